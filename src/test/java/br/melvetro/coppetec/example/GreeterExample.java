package br.melvetro.coppetec.example;

import java.io.Serializable;

import javax.naming.InitialContext;

import br.melvetro.coppetec.ServiceLocator;

/**
 * Binds the local home of a small service, as the container would, then gets the service through
 * the ServiceLocator by its business interface and prints its greeting for the first argument.
 */
public class GreeterExample
{
    /**
     * Serializable, so create() over RMI can return it by value.
     */
    public static class GreeterBean implements GreeterBI, Serializable
    {
        public String greet(String name)
        {
            return "Hello, " + name + "!";
        }
    }

    /**
     * A home whose create() hands out the given service; bound as local or as remote home.
     */
    public static class HomeBean implements GreeterHome
    {
        private final GreeterBI service;

        public HomeBean(GreeterBI service)
        {
            this.service = service;
        }

        public GreeterBI create()
        {
            // Always the same instance, which lets tests check it with assertSame.
            return this.service;
        }
    }

    public static void main(String[] args) throws Exception
    {
        // Bound under the local name the locator finds for GreeterBI.
        new InitialContext().bind(GreeterBI.class.getPackageName() + ".GreeterLocal",
                new HomeBean(new GreeterBean()));
        GreeterBI greeter = ServiceLocator.instance().getServiceBI(GreeterBI.class);
        // With no arguments it prints "Hello, world!".
        System.out.println(greeter.greet(args.length > 0 ? args[0] : "world"));
    }
}
