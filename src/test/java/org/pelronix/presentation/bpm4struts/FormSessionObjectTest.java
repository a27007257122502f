/*
 * Checks that FormSessionObject counts down from its start value and resets the counter whenever
 * the form is read or replaced.
 */
package org.pelronix.presentation.bpm4struts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormSessionObjectTest
{
    @Test
    public void countsDownAndEveryUseRestarts()
    {
        FormSessionObject holder = new FormSessionObject("key", "form", 2);
        holder.decrementCounter();
        assertEquals(Integer.valueOf(1), holder.getCounter());
        holder.decrementCounter();
        assertEquals(Integer.valueOf(0), holder.getCounter());

        // Reading the form puts the counter back to 2, the value given at construction.
        assertEquals("form", holder.getForm());
        assertEquals(Integer.valueOf(2), holder.getCounter());

        holder.decrementCounter();
        // After a decrement to 1, setForm also restores the counter to 2.
        holder.setForm("other");
        assertEquals(Integer.valueOf(2), holder.getCounter());
        assertEquals("other", holder.getForm());
    }
}
