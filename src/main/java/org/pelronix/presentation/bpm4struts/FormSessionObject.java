/*
 * Holds a form under a session key together with a countdown that starts at the given iteration
 * count. Setting or reading the form restarts the countdown, and each decrementCounter call lowers
 * it by one.
 */
package org.pelronix.presentation.bpm4struts;

import java.io.Serializable;

public class FormSessionObject implements Serializable
{
    public final String SESSION_KEY;
    private Integer counter;
    private final Integer iterations;
    private Object form;
    
    public FormSessionObject(String sessionKey, Object form, int iterations)
    {
        this.SESSION_KEY = sessionKey;
        this.iterations = iterations;
        this.form = form;
        this.resetCounter();
    }
    
    public void setForm(Object form)
    {
        this.form = form;
        this.resetCounter();
    }
    
    public Object getForm()
    {
        // Reading counts as use, so it restarts the countdown just as setForm does.
        this.resetCounter();
        return this.form;
    }
    
    public void resetCounter()
    {
        this.counter = this.iterations;
    }
    
    public void decrementCounter()
    {
        // No lower bound is applied, so the counter can go below zero.
        this.counter--;
    }
    
    public Integer getCounter()
    {
        return this.counter;
    }
}
