/*
 * Wraps a COM automation object behind the IContainer interface by passing its calls to one
 * IContainerProxy held in proxy. Constructors build that proxy either from a server name and
 * optional authentication, with the object identifier produced by decodeString, or from an
 * existing object. The static factories getActiveObject and bindUsingMoniker feed a Dispatch into
 * that second form. Most delegating methods catch AutomationException, and NoSuchFieldException
 * for property reads, refresh its stack trace and rethrow it. release hands the proxy to Cleaner.
 */
package com.lantelio.ocxhost;

import com.lantelio.jintegra.Cleaner;
import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.RemoteObjRef;

public class Container implements RemoteObjRef, IContainer
{
   private static final String emptyText = "";
   /**
    * Set by every constructor and never reassigned. getAsIContainer and getJintegraDispatch both
    * return this same object. equals compares against it, and answers false while it is null.
    */
   private IContainerProxy proxy = null;

   protected String getJintegraVersion() {
      return decodeString("");
   }

   public IContainer getAsIContainer(){
      return proxy;
   }

   public boolean equals(Object obj){
      return proxy == null ? false : proxy.equals(obj);
   }

   /**
    * Asks Dispatch for an already running object under the decoded identifier and wraps the result
    * through the Object constructor.
    */
   public static Container getActiveObject() throws com.lantelio.jintegra.AutomationException, java.io.IOException  {
      return new Container(Dispatch.getActiveObject(decodeString("")));
   }

   public static Container bindUsingMoniker(String monikerName)
      throws com.lantelio.jintegra.AutomationException, java.io.IOException  {
      return new Container(Dispatch.bindUsingMoniker(monikerName));
   }

   public Dispatch getJintegraDispatch(){
      return proxy;
   }

   /**
    * The no-argument, server-only and auth-only constructors all chain to the (server, auth) form,
    * passing null for whatever was not supplied.
    */
   public Container()
      throws java.io.IOException, java.net.UnknownHostException {
      this(decodeString(""), null);
   }

   public Container(String server)
      throws java.io.IOException, java.net.UnknownHostException {
      this(server, null);
   }

   public Container(com.lantelio.jintegra.AuthInfo auth)
      throws java.io.IOException, java.net.UnknownHostException {
      this(decodeString(""), auth);
   }

   public Container(String server, com.lantelio.jintegra.AuthInfo auth)
      throws java.io.IOException, java.net.UnknownHostException {
      // The decoded identifier goes first, and server and auth are passed through unchanged, so a
      // null server or null auth reaches the proxy as is.
      proxy = new IContainerProxy(decodeString(""), server, auth);
   }

   public Container(Object fromObject)
      throws java.io.IOException {

      proxy = new IContainerProxy(fromObject);
   }

   /**
    * Passes the shared proxy to Cleaner.release. The field itself is not cleared, so the wrapper
    * still holds the same reference afterwards.
    */
   public void release(){
      Cleaner.release(proxy);
   }

   public Object getPropertyByName(String name)
      throws NoSuchFieldException, java.io.IOException, com.lantelio.jintegra.AutomationException {
      try {
         return proxy.getPropertyByName(name);
      }
      catch(com.lantelio.jintegra.AutomationException e) {
         // fillInStackTrace records the current thread's stack, so the rethrown exception's trace
         // starts in this wrapper method rather than inside the proxy call. The same pattern
         // repeats in the methods below.
         e.fillInStackTrace();
         throw e;
      }
      catch(NoSuchFieldException e) {
         e.fillInStackTrace();
         throw e;
      }
   }

   public Object getPropertyByName(String name, Object param)
      throws NoSuchFieldException, java.io.IOException, com.lantelio.jintegra.AutomationException {
      try {
         return proxy.getPropertyByName(name, param);
      }
      catch(com.lantelio.jintegra.AutomationException e) {
         e.fillInStackTrace();
         throw e;
      }
      catch(NoSuchFieldException e) {
         e.fillInStackTrace();
         throw e;
      }
   }

   public Object invokeMethodByName(String name, Object[] parameters)
      throws NoSuchMethodException, java.io.IOException, com.lantelio.jintegra.AutomationException {
      // Unlike its neighbours, this method lets exceptions pass through untouched, so their traces
      // keep the frames from inside the proxy.
      return proxy.invokeMethodByName(name, parameters);
   }

   public Object create(String className)
      throws java.io.IOException, com.lantelio.jintegra.AutomationException {
      try {
         return proxy.create(className);
      }
      catch(com.lantelio.jintegra.AutomationException e) {
         e.fillInStackTrace();
         throw e;
      }
   }

   public void setVisible(boolean visible)
      throws java.io.IOException, com.lantelio.jintegra.AutomationException {
      try {
         proxy.setVisible(visible);
      }
      catch(com.lantelio.jintegra.AutomationException e) {
         e.fillInStackTrace();
         throw e;
      }
   }

   public void move(int x, int y, int width, int height)
      throws java.io.IOException, com.lantelio.jintegra.AutomationException {
      try {
         proxy.move(x, y, width, height);
      }
      catch(com.lantelio.jintegra.AutomationException e) {
         e.fillInStackTrace();
         throw e;
      }
   }

   public IContainer newContainer()
      throws java.io.IOException, com.lantelio.jintegra.AutomationException {
      try {
         // The returned IContainer comes straight from the proxy and is not wrapped in a new
         // Container.
         return proxy.newContainer();
      }
      catch(com.lantelio.jintegra.AutomationException e) {
         e.fillInStackTrace();
         throw e;
      }
   }

   // XORs each character with a repeating five-value key.
   private static String decodeString(String s) {
      char[] chars = s.toCharArray();
      int size = chars.length;

      for(int i = 0; i < size; i++) {
         char ch = chars[i];
         char c;
         // The key entry is chosen by i % 5. For example, i = 7 gives 7 % 5 = 2, which selects the
         // third value. The pattern restarts every five characters.
         switch(i % 5) {
            case 0 : 
               c = (char)57;
               break;
            case 1 : 
               c = (char)77;
               break;
            case 2 : 
               c = (char)54;
               break;
            case 3 : 
               c = (char)27;
               break;
            default : 
               c = (char)14;
         }
         // XOR with the same key undoes itself, so running a result through this method a second
         // time gives back the original input.
         chars[i] = (char)(ch ^ c);
      }
      return new String(chars);
   }
}
