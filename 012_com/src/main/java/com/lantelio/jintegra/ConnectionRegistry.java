/*
 * Sets up the transport once. initialize obtains a PDUManager from Manager using two lazily loaded
 * classes, initializes it with the address authentication mode, and copies its local host names
 * and port into static fields. It then registers a new ConnectionRegistry as the connection
 * handler, builds one binding string per local host and schedules PeriodicCleanupTask. The PDU
 * manager then calls newConnection for each accepted connection, and each call gets a fresh
 * RequestContext built from the static host list and port. The setters replace those static
 * values, which affects only connections created afterwards.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.Manager;
import com.lantelio.spi.PDUFeedable;
import com.lantelio.spi.PDUManager;

import java.io.OutputStream;
import java.net.InetAddress;

/**
 * Registers with the PDU manager and creates protocol handlers for incoming connections.
 */
class ConnectionRegistry implements ConnectionHandler
{
    private static String[] bindingStrings;
    private static String[] localHosts;
    private static int localPort;

    static boolean initialized = false;
    
    /**
     * Cached lookup of the manager class
     */
    static Class managerClass;
    
    /**
     * Cached lookup of the handler class
     */
    static Class handlerClass;

    public static void setLocalHosts( String[] localHosts )
    {
        ConnectionRegistry.localHosts = localHosts;
    }
    
    public static void setLocalPort( int localPort )
    {
        ConnectionRegistry.localPort = localPort;
    }

    public static String[] getLocalHosts()
    {
        return localHosts;
    }
    
    public static int getLocalPort()
    {
        return localPort;
    }
    
    public static String[] getStringBindings()
    {
        return bindingStrings;
    }

    public PDUFeedable newConnection( OutputStream os, InetAddress remoteHost, int remotePort )
    {
        return new RequestContext( os, localHosts , localPort , remoteHost , remotePort );
    }
    
    static synchronized void initialize( int addressAuthenticationMode )
    {
        boolean doneOneOffWork = Dispatch.controlFlag;
        if (initialized)
            return;
        
        // Set before any work is done. If Manager.get returns null or a later step throws, every
        // later call returns at once and nothing is retried.
        initialized = true;
        
        // Both class lookups are cached in static fields, and a missing class becomes
        // NoClassDefFoundError.
        PDUManager pduManager = (PDUManager)Manager.get( ConnectionRegistry.managerClass == null ? ConnectionRegistry.managerClass = loadClass( decrypt("") ) : managerClass , handlerClass == null ? handlerClass = loadClass( decrypt("") ) : handlerClass);
        if (pduManager == null)
        {
            throw new RuntimeException( ErrorMessages.NO_SPI_DES );
        }
        
        pduManager.init( addressAuthenticationMode );
        localHosts = pduManager.getLocalHostNames();
        localPort = pduManager.getLocalPort();
        
        // Registered only after localHosts and localPort are set, so newConnection passes the
        // manager's values to each RequestContext.
        pduManager.registerConnectionHandler( new ConnectionRegistry() );
        
        // One entry per local host. Each entry joins that host name with the port number.
        bindingStrings = new String[localHosts.length];
        int i = 0;
        boolean checkBound = !doneOneOffWork;
        // Trace with two hosts when the flag is false: i=0 passes the bound check and fills entry
        // 0; i=1 fills entry 1; at i=2 the check fails, cleanup is scheduled and the method
        // returns.
        while (true)
        {
            if (checkBound)
            {
                if (i < localHosts.length)
                {
                    checkBound = false;
                    continue;
                }
                // Scheduled once, after every binding string has been filled.
                PeriodicCleanupTask.scheduleSelf();
                if (!doneOneOffWork)
                    return;
            }
            else
            {
                bindingStrings[i] = localHosts[i] + "" + localPort + "";
            }
            i++;
            checkBound = true;
        }
    }
    
    static Class loadClass(String clsName)
    {
        try
        {
            return Class.forName( clsName );
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

private static String decrypt(String text) {
char[] chars = text.toCharArray();
for(int i=0, length=chars.length; i<length; i++) {
    switch(i % 5) {
      case 0: chars[i] ^= 59; break;
      case 1: chars[i] ^= 40; break;
      case 2: chars[i] ^= 40; break;
      case 3: chars[i] ^= 58; break;
      default: chars[i] ^= 123; break;
    }}
return(new String(chars));
}
}
