package br.melvetro.coppetec.example;

/**
 * Business interface of the example service.
 */
public interface GreeterBI
{
    /**
     * GreeterBean answers "Hello, " + name + "!".
     */
    public String greet(String name);
}
