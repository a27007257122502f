/*
 * Tests how ServiceLocator finds a service by its business interface: each test binds a HomeBean
 * under the local name, the remote name or neither, then checks what getServiceBI returns or
 * throws. Homes are bound through the default InitialContext, and the @After method removes both
 * names so no test sees another's home, whatever the run order. One test swaps in CountingFactory
 * to check that contexts get closed, and another serves the home from a loopback RMI registry.
 */
package br.melvetro.coppetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.junit.After;
import org.junit.Test;

import br.melvetro.coppetec.example.GreeterBI;
import br.melvetro.coppetec.example.GreeterExample.GreeterBean;
import br.melvetro.coppetec.example.GreeterExample.HomeBean;
import br.melvetro.coppetec.example.GreeterHome;

public class ServiceLocatorTest
{
    /**
     * The tests bind homes under these names and expect a lookup by GreeterBI.class to find them,
     * so LOCAL reads br.melvetro.coppetec.example.GreeterLocal.
     */
    private static final String REMOTE = "br.melvetro.coppetec.example.Greeter";
    private static final String LOCAL = REMOTE + "Local";

    /**
     * Runs after every test; a NamingException for a name that was never bound is ignored, so the
     * loop still reaches the other name.
     */
    @After
    public void unbind() throws NamingException
    {
        Context context = new InitialContext();
        for (String name : new String[] { LOCAL, REMOTE })
        {
            try
            {
                context.unbind(name);
            }
            catch (NamingException notBound)
            {
            }
        }
    }

    @Test
    public void localHomeGivesTheServiceItCreates() throws NamingException
    {
        GreeterBI service = new GreeterBean();
        new InitialContext().bind(LOCAL, new HomeBean(service));
        assertSame(service, ServiceLocator.instance().getServiceBI(GreeterBI.class));
    }

    /** Hands out simple-jndi contexts and counts those not yet closed. */
    public static class CountingFactory implements InitialContextFactory
    {
        /**
         * Static because the locator builds its own contexts through the system property; after a
         * lookup it is zero only if each context the locator got was closed.
         */
        static int open;

        public Context getInitialContext(Hashtable<?, ?> env) throws NamingException
        {
            // Works on a copy, so the caller's table keeps its factory entry while the copy points
            // at the simple-jndi memory factory.
            Hashtable<Object, Object> memory = new Hashtable<Object, Object>(env);
            memory.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
            open++;
            return new InitialContext(memory)
            {
                @Override
                public void close() throws NamingException
                {
                    open--;
                    super.close();
                }
            };
        }
    }

    @Test
    public void localLookupClosesItsContexts() throws NamingException
    {
        new InitialContext().bind(LOCAL, new HomeBean(new GreeterBean()));
        // Set only after the bind, so the home goes through the default factory while the
        // locator's own contexts come from CountingFactory; the finally block clears it so later
        // tests use the default again.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, CountingFactory.class.getName());
        try
        {
            ServiceLocator.instance().getServiceBI(GreeterBI.class);
        }
        finally
        {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }
        assertEquals(0, CountingFactory.open);
    }

    @Test
    public void remoteHomeIsNarrowedAndCreates() throws NamingException
    {
        GreeterBI service = new GreeterBean();
        // Only the remote name is bound, so the locator is expected to find the home there when no
        // local home is present.
        new InitialContext().bind(REMOTE, new HomeBean(service));
        assertSame(service, ServiceLocator.instance().getServiceBI(GreeterBI.class));
    }

    @Test
    public void noHomeGivesTheMessageKey()
    {
        try
        {
            ServiceLocator.instance().getServiceBI(GreeterBI.class);
            fail();
        }
        catch (RuntimeException e)
        {
            assertEquals("erro.na.recuperacao.do.servico", e.getMessage());
        }
    }

    @Test
    public void remoteHomeByNameInRmiRegistry() throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        RMIServerSocketFactory loopback = port -> new ServerSocket(port, 0,
                InetAddress.getLoopbackAddress());
        int port;
        // Opening port 0 lets the system pick a free port; the socket is closed at once so the
        // registry can take that port.
        try (ServerSocket free = loopback.createServerSocket(0))
        {
            port = free.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port, null, loopback);
        HomeBean home = new HomeBean(new GreeterBean());
        try
        {
            registry.bind(REMOTE, UnicastRemoteObject.exportObject(home, 0, null, loopback));
            Hashtable<String, String> env = new Hashtable<String, String>();
            env.put(Context.INITIAL_CONTEXT_FACTORY,
                    "com.sun.jndi.rmi.registry.RegistryContextFactory");
            env.put(Context.PROVIDER_URL, "rmi://localhost:" + port);

            GreeterBI service = (GreeterBI) ServiceLocator.instance().getServiceBI(env, REMOTE,
                    GreeterHome.class);
            // GreeterBean is Serializable but not a remote object, so create() comes back over RMI
            // as a copy; hence the test compares the greeting rather than using assertSame.
            assertEquals("Hello, rmi!", service.greet("rmi"));
            try
            {
                ServiceLocator.instance().getServiceBI(env, REMOTE + "Unbound", GreeterHome.class);
                fail();
            }
            catch (EJBException expected)
            {
            }
        }
        finally
        {
            // A forced unexport frees the ports of the home and the registry even if calls are
            // still in progress.
            UnicastRemoteObject.unexportObject(home, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
