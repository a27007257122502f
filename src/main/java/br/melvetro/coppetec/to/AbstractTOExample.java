package br.melvetro.coppetec.to;

/** 
 * Exemplo de estrutura basica para outros Example
 */
public abstract class AbstractTOExample
{
    /**
     * Any two instances of the same concrete class are equal, whatever their fields.
     */
    @Override
    public boolean equals(Object object)
    {
        if (object != null && this.getClass().equals(object.getClass()))
            return true;
        return false;
    }

    @Override
    public int hashCode()
    {
        return this.getClass().hashCode();
    }

}
