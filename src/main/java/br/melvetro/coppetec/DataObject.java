package br.melvetro.coppetec;

import java.io.Serializable;

/**
 * define a base de toda transferencia interna da arquitetura
 */

public interface DataObject extends Serializable
{
}
