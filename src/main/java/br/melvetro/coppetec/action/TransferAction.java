package br.melvetro.coppetec.action;

/**
 * Base dos movimentos de transferencia de informacao entre a camada apresentacao
 * e business
 */
public interface TransferAction
{

}
