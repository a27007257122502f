package br.melvetro.coppetec.to;

import br.melvetro.coppetec.Entity;

/**
 * Classe abstrata base com todos os metodos usados nos TO
 */
public abstract class AbstractTO implements Entity
{

    /**
     * recupera o nome da classe
     */
    public abstract String getEntityClassName();

    /**
     * indica que TO foi atualizado
     */
    public abstract Boolean isUpdated();

    /**
     * indica o inicio da inicializacao
     */
    public abstract void beginInitialization();

    /**
     * indica termino da inicializacao
     */
    public abstract void finishInitialization();

    /**
     * controle da inicializacao
     */
    public abstract Boolean isInitializing();
    
    /**
     * Identifier of the transfer object; may be null.
     */
    public abstract Long getId();

}
