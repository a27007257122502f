/*
 * Finds EJB components through JNDI and turns a home object into a service by calling its
 * no-argument create method through reflection. getServiceBI drives the search. It first tries a
 * local binding under the name plus "Local", then a remote binding under the plain name with the
 * given environment. At each stage it falls back from the created service to the raw looked-up
 * object. Each lookup opens its own InitialContext and closes it before returning, and the class
 * hands out one shared instance built on the first call to instance().
 */
package br.melvetro.coppetec;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.util.Hashtable;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.lang.StringUtils;

/**
 * Singleton Service Locator para separar as chamadas de dependencia em busca de
 * componentes no container EJB em tempo de execucao
 */
public class ServiceLocator
{

    private static ServiceLocator instance = null;

    protected ServiceLocator()
    {
    }

    public static ServiceLocator instance()
    {
        // The instance is built on the first call and the same object is returned on every later
        // call.
        if (instance == null)
        {
            instance = new ServiceLocator();
        }
        return instance;
    }

    protected Object getService(Hashtable environment, String jndiName,
            Class narrowTo)
    {
        try
        {
            Object home = lookupHome(environment, jndiName, narrowTo);
            Class cls = home.getClass();

            // getMethod finds only a public create taking no arguments; if the home has none, the
            // NoSuchMethodException is wrapped below like any lookup failure.
            Method meth = cls.getMethod("create");

            return meth.invoke(home);
        }
        catch (Exception ex)
        {
            throw new EJBException(ex);
        }
    }

    protected Object getServiceLocal(String jndiName)
    {
        try
        {
            // The local binding is expected under the JNDI name with "Local" appended, so
            // "a.b.Foo" is looked up as "a.b.FooLocal".
            Object home = lookupLocalHome(jndiName + "Local");
            Class cls = home.getClass();

            Method meth = cls.getMethod("create");

            return meth.invoke(home);
        }
        catch (Exception ex)
        {
            throw new EJBException(ex);
        }
    }

    protected static Object lookupHome(Hashtable environment, String jndiName,
            Class narrowTo) throws NamingException
    {

        InitialContext initialContext = new InitialContext(environment);

        try
        {
            Object object = initialContext.lookup(jndiName);
            // Narrowing is done only when the target type extends Remote; any other object is
            // returned as looked up.
            if (Remote.class.isAssignableFrom(narrowTo))
            {
                object = PortableRemoteObject.narrow(object, narrowTo);
            }
            return object;
        }
        finally
        {
            // Closing in finally releases the context whether the lookup returns or throws.
            initialContext.close();
        }
    }

    protected static Object lookupLocalHome(String jndiName)
            throws NamingException
    {

        InitialContext initialContext = new InitialContext(null);

        try
        {
            return initialContext.lookup(jndiName);
        }
        finally
        {
            initialContext.close();
        }
    }

    public <T> T getServiceBI(Class<T> clazz)
    {
        try
        {
            // For "a.b.FooBI" the JNDI name becomes "a.b.Foo"; a name without the BI suffix is
            // left unchanged.
            String serviceClass = StringUtils.removeEnd(clazz
                    .getCanonicalName(), "BI");
            Class narrowTo = null;

            try
            {
                // The home interface "a.b.FooHome" is preferred as the narrowing type; if that
                // class cannot be loaded, the service class itself is used.
                narrowTo = Class.forName(serviceClass + "Home");
            }
            catch (Exception e)
            {
                narrowTo = Class.forName(serviceClass);
            }

            // A null environment makes the remote stage use the default InitialContext settings.
            return (T) getServiceBI(null, serviceClass, narrowTo);
        }
        catch (Exception e)
        {
            // Any failure, including a class that cannot be loaded, reaches the caller only as
            // this message key, without the cause.
            throw new RuntimeException("erro.na.recuperacao.do.servico");
        }
    }

    public Object getServiceBI(Hashtable environment, String jndiName,
            Class narrowTo)
    {
        Object bi = null;
        try
        {
            // recuperando local
            try
            {
                // Stage one is the local home plus create; if that fails, the bare local binding
                // is returned instead.
                bi = this.getServiceLocal(jndiName);
            }
            catch (Exception ex1)
            {
                bi = this.lookupLocalHome(jndiName + "Local");
            }
        }
        catch (Exception ex1)
        {
            // tentando remoto
            try
            {
                // Stage two runs only when both local attempts fail: it tries the remote create
                // first, then returns the narrowed remote home itself.
                try
                {
                    bi = this.getService(environment, jndiName, narrowTo);
                }
                catch (Exception ex2)
                {
                    bi = lookupHome(environment, jndiName, narrowTo);
                }
            }
            catch (Exception ex2)
            {
                // Only the failure of the last remote attempt is kept as the cause.
                throw new EJBException(ex2);
            }
        }
        return bi;
    }
}
