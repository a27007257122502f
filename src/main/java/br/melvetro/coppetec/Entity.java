package br.melvetro.coppetec;

/**
 * Base para os Value Objects e Transferires Objects
 * 
 * @see ValueObject
 */
public interface Entity extends DataObject
{

}
