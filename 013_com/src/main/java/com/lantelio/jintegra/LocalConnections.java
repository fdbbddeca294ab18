package com.lantelio.jintegra;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.Manager;
import com.lantelio.spi.PDUFeedable;
import com.lantelio.spi.PDUManager;

import java.io.OutputStream;
import java.net.InetAddress;

// A single implementation for all use of local host and port.

class LocalConnections implements ConnectionHandler {
    
    /** used in initialization and later */
    private static int  localPort;
    private static String [] localHosts;
    private static String [] stringBindings;
    
    static boolean initialized = false;
    
    public static void setLocalHosts(String [] addr)
    {
        localHosts = addr;
    }
    
    public static void setLocalPort(int i)
    {
        localPort = i;
    }
    
    public static String [] getLocalHosts()
    {
        return localHosts;
    }
    
    public static int getLocalPort()
    {
        return localPort;
    }
    
    public static String [] getStringBindings()
    {
        return stringBindings;
    }
    
    // SPI extensions.
    
    static Class managerClass;
    
    static Class pduManagerClass;
    
    /**
        Implement the ConnectionHandler interface.
    
        SIDE EFFECT: This is called by the PDUManager.
    */
    
    public PDUFeedable newConnection(OutputStream stream, InetAddress inetAddress, int port) {
        return new RequestContext(stream, localHosts, localPort, inetAddress, port);
    }

    static synchronized
    void initialize(int options) {
        if (initialized) {
            return;
        } else {
            initialized = true;
        }
        
        PDUManager pduManager = (PDUManager) Manager.get(
            managerClass == null ? (managerClass = loadClass(decodeString("")))
                : managerClass,
            pduManagerClass == null ? (pduManagerClass = loadClass(decodeString("")))
                : pduManagerClass);
        if (pduManager == null) {
            throw new RuntimeException(ErrorMessages.NO_SPI_DES);
        }
        
        // Init the stack in the selected manager.
        pduManager.init(options);
        // Remember the result for later use.
        localHosts = pduManager.getLocalHostNames();
        localPort = pduManager.getLocalPort();
        // Remember that when a connection request comes to the manager, it must come to this class..
        pduManager.registerConnectionHandler(new LocalConnections());

        stringBindings = new String[localHosts.length];
        for (int i = 0; i < localHosts.length; i++) {
            // Build the string binding for each local host.
            stringBindings[i] = localHosts[i] + "" + localPort + "";
        }
        
        PeriodicCleanupTask.scheduleSelf();
    }
    
    static
    Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }
    
    private static
    String decodeString(String arg0) {
        String encodedString = arg0;
        char chars[] = encodedString.toCharArray();
        int masks[] = {93, 33, 39, 74, 88};
        for (int i1 = 0, index = 0, maskIndex = 0, length = chars.length; i1 < length; i1++, maskIndex = i1 % masks.length) {
            index = i1;
            char ch = chars[index];
            ch = (char) (ch ^ masks[maskIndex]);
            chars[index] = ch;
        }
        return new String(chars);
    }
}
