/*
 * Sets up the local endpoint once. initialize loads two classes by name, gets a PDUManager through
 * Manager.get, initialises it with the protocol sequence, copies its host names and port into
 * static fields, registers a handler, builds one binding string per host and schedules periodic
 * cleanup. Each new incoming connection becomes a RequestContext carrying the current hosts and
 * port. The static setters can replace hosts and port, but stringBindings is built only in
 * initialize.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.Manager;
import com.lantelio.spi.PDUFeedable;
import com.lantelio.spi.PDUManager;

import java.io.OutputStream;
import java.net.InetAddress;

class LocalConnectionHandler implements ConnectionHandler {
  private static String stringBindings[];
  private static String[] localHosts;
  private static int localPort;
  static boolean initialized = false;
  static Class pduManagerClass, pduManagerFactoryClass;
  
  public static void setLocalHosts(String[] hosts) {
    localHosts = hosts;
  }  
  
  public static void setLocalPort(int port) {
    localPort = port;
  }
  
  public static String[] getLocalHosts() {
    return localHosts;
  }  
  
  public static int getLocalPort() {
    return localPort;
  }
 
  public static String[] getStringBindings() {
    return stringBindings;
  }
  
  public PDUFeedable newConnection(
    OutputStream out, InetAddress inetAddr, int index) {
    return new RequestContext(out, localHosts, localPort, inetAddr, index);
  }
   
  /**
   * initialized is set before any work is done, so if a later step throws, further calls return at
   * once without retrying.
   */
  static synchronized void initialize(int protocolSequence) {
    if (initialized)
      return;
    initialized = true;
    // Classes already assigned to these static fields are kept, so they can be supplied before the
    // first call.
    if(pduManagerClass == null) {
    	pduManagerClass = loadClass(decode(""));
    }
    if(pduManagerFactoryClass == null) {
    	pduManagerFactoryClass = loadClass(decode(""));
    }
    PDUManager pdum = (PDUManager) Manager.get(pduManagerClass,pduManagerFactoryClass);
    
    // A missing manager is raised as an unchecked RuntimeException.
    if (pdum == null)
    	throw new RuntimeException(ErrorMessages.NO_SPI_DES);

    pdum.init(protocolSequence);
    localHosts = pdum.getLocalHostNames();
    localPort = pdum.getLocalPort();
    
    pdum.registerConnectionHandler(new LocalConnectionHandler());

    // One entry per host, joining the host name and the port with fixed separators.
    stringBindings = new String[localHosts.length];
    
    for (int i = 0; i < localHosts.length; i++) {
      stringBindings[i] = localHosts[i] + "" + localPort + "";
    }
    PeriodicCleanupTask.scheduleSelf();
  }
  
  /**
   * A missing class is rethrown as NoClassDefFoundError, an Error, so callers are not forced to
   * catch it.
   */
  static Class loadClass(String name){
  	Class cls;
  	try {
  		cls = Class.forName(name);
  	}
  	catch(ClassNotFoundException ex) {
  		throw new NoClassDefFoundError(ex.getMessage());
  	}
  	return cls;
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String s) {
    char[] a = s.toCharArray();
    for(int i=0, len=a.length; i<len; i++) {
      char c;
      switch (i%5) {
        case 0: c = (char) 0x65; break;
        case 1: c = (char) 0x49; break;
        case 2: c = (char) 0x36; break;
        case 3: c = (char) 0x3B; break;
        default: c = (char) 0x1C;
      }
      a[i] = (char) (a[i] ^ c);
    }
 
    return new String(a);
  }
}
