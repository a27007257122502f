package br.melvetro.coppetec;

/**
 * Entidade usada para transferir dados atravez do acesso a estas em forma de
 * Anemic Domain Model
 */
public interface ValueObject extends DataObject
{
}
