package br.melvetro.coppetec.example;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote home of the example service, the narrow type for GreeterBI.
 */
public interface GreeterHome extends Remote
{
    /**
     * RMI requires every method of a Remote interface to declare RemoteException.
     */
    public GreeterBI create() throws RemoteException;
}
