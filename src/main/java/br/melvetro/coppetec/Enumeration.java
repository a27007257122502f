package br.melvetro.coppetec;

import java.io.Serializable;

/**
 * Define um Enumerate dentro da aplicacao
 */
public interface Enumeration extends Serializable
{
    /**
     * Implementations must keep equals, hashCode and compareTo consistent so enums compare by
     * value.
     */
    public boolean equals(Object obj);
    
    public int hashCode();
    
    public int compareTo(Object o);
    
    /**
     * Retorna a chave de internacionalizacao para cada Enum.
     * 
     * @return  retorna a chave
     */
    public String getInternationalizationKey();
}
