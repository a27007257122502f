package br.melvetro.coppetec;

 public class CommonDAOException extends Exception
{
	/**
	 * Empacotar a exception que sera apresentada para a camada superior
	 */
	public CommonDAOException(Exception e)
	{
		// Wraps the cause so the layer above keeps the original exception and its stack trace.
		super(e);
	}
	
	
	public CommonDAOException(String errorCodeMessage)
	{
		super(errorCodeMessage);
	}
	
}
