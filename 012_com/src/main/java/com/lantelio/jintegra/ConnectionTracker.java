/*
 * Counts active client connections in one process-wide integer that is only read or changed inside
 * synchronized(lock). One instance is created when the class loads and is registered with Cleaner
 * as an unreferenced listener, so each notification it accepts lowers the count through
 * removeConnection. canIAllowClient compares the count with a limit the caller supplies before a
 * client is admitted, and getCurrenyActiveObjects reads the current value.
 */
package com.lantelio.jintegra;

/**
 * The class which registers clients keeps track of all the clients
 */ 
class ConnectionTracker implements Unreferenced
{   
  /**
   * Never mutated: every change stores a new Integer, and every read and write happens while
   * holding lock.
   */
  private static Integer connectionCount = new Integer(0);
  private static Object lock = new Object();
  private static ConnectionTracker instance = null;
  static
  {
    // Built in the static block so that exactly one listener is registered with Cleaner, at the
    // moment the class is first initialized.
    instance = new ConnectionTracker();
    Cleaner.addUnreferencedListener(instance);
  }
  /**
  * private to make unavailable
  */
  private ConnectionTracker()
  {
    //nop
  };
  
  public void objectUnreferenced(Object object)
  {
	  if (!object.getClass().getName().startsWith(decode("")))
      removeConnection();
  }
  
 /**
  * @return the current connection count
  */
  protected static int getCurrenyActiveObjects()
  {
    synchronized(lock)
    {
      return connectionCount.intValue();    
    }
  }
  
  /**
  * @return  true if we have room for the client
  */
  protected static boolean canIAllowClient(int MAX_NUM_ACTIVE_OBJECTS)
  {
    synchronized(lock)
    {     
      	boolean retVal=false;
        try
        {
          // The limit check is strict. With a limit of 5, a count of 4 passes and the method
          // returns true, while a count of 5 fails and it returns false.
          if(connectionCount.intValue() < MAX_NUM_ACTIVE_OBJECTS)
          {
            connectionCount=new Integer(connectionCount.intValue()+1);
            retVal=true;;
          }
          else
          {
            connectionCount=new Integer(connectionCount.intValue()+1);
            retVal=false;;
          }
          
        }
        catch(Exception e)
        {
        }
        return retVal;
	}
  }
  
  
	/**
  * Remove a connection
  */
  protected static void removeConnection()
  {
    synchronized(lock)
    {      
      try
      {
        connectionCount=new Integer(connectionCount.intValue()-1);
        // Clamps at zero, so a removal at a count of 0 leaves 0 rather than -1.
        if(connectionCount.intValue()<0)
          connectionCount=new Integer(0);
      }
      catch(Exception e)
      {
      }
    }
  } 
  
	/**
	 * XORs each character with one of five keys chosen by its index modulo 5. Applying it twice
	 * therefore restores the input.
	 */
	private static String decode(String value)
	{
		char[] array = value.toCharArray();
		for (int i = 0, size = array.length; i < size; ++i)
			switch (i % 5)
			{
				case 0:
					array[i] = (char)(array[i] ^ 125);
					break;
				case 1:
					array[i] = (char)(array[i] ^ 64);
					break;
				case 2:
					array[i] = (char)(array[i] ^ 109);
					break;
				case 3:
					array[i] = (char)(array[i] ^ 5);
					break;
				default:
					array[i] = (char)(array[i] ^ 58);
			}
		return new String(array);
	}

}
