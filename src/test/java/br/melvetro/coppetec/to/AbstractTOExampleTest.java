/*
 * Checks that AbstractTOExample subclasses are equal, with equal hash codes, only to instances of
 * the same concrete class, and never to null.
 */
package br.melvetro.coppetec.to;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AbstractTOExampleTest
{
    static class AExample extends AbstractTOExample
    {
    }

    static class BExample extends AbstractTOExample
    {
    }

    @Test
    public void equalOnlyToTheSameConcreteClass()
    {
        assertEquals(new AExample(), new AExample());
        assertEquals(new AExample().hashCode(), new AExample().hashCode());
        // Both empty subclasses hold the same state, so only their class tells them apart.
        assertNotEquals(new AExample(), new BExample());
        assertNotEquals(new AExample(), null);
    }
}
