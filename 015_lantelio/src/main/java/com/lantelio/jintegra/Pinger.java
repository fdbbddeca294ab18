package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One pinger and one daemon thread exist per endpoint string. Every pingInterval the thread
 * reports the current set of OIDs to the resolver on that host.
 */
class Pinger
  implements Runnable
{
  private static final Uuid resolverIid =
    new Uuid ("99fcfec4-5260-101b-bbcb-00aa0021347a");

  // private constructor - instances are only created via the static methods

  private Pinger (String s)
  {
    needsSetId = true;
    // The registry map uses the untrimmed string as its key, but the host is parsed from the
    // trimmed string.
    endpoint = s.trim ();
  }


  /**
   * The class lock serialises lookups and inserts in pingers. A daemon thread does not keep the
   * JVM alive.
   */
  synchronized static void addReference (String endpoint, ObjRef objRef)
  {
    Object pinger = pingers.get (endpoint);

    if (pinger == null) {
      pinger = new Pinger (endpoint);
      Thread thread = new Thread ((Runnable)pinger,
        "Jintegra Pinger to " + endpoint);
      thread.setDaemon (true);
      thread.start ();

      pingers.put (endpoint, pinger);
    }

    ((Pinger) pinger).recordAdd (objRef);
  }

/**
 * Remove objref to be pinged.
 */

  synchronized static void removeReference (String endpoint, ObjRef objRef)
  {
    // The pinger stays registered even after its refCount returns to zero.
    Object pinger = pingers.get (endpoint);

    if (pinger != null) {

      ((Pinger) pinger).recordRemove (objRef);

    }
    else {

      // This should never occur - if it does it implies that we are
      // trying to remove an objref which is not currently being
      // pinged

      throw new RuntimeException ("Pinger: Attempt to remove a non-existing objref");
    }

  }


  /**
   * Uses the same lock as the send-and-clear block in run, so an OID queued during a ping is not
   * lost.
   */
  synchronized private void recordAdd (ObjRef objRef)
  {
    addedRefs.addElement (objRef.getOid ());
    refCount++;
  }


/**
 * Remove objref to be pinged.
 */

  synchronized private void recordRemove (ObjRef objRef)
  {
    removedRefs.addElement (objRef.getOid ());
    refCount--;
  }


/**
 * Returns the number given in brackets after the host, or the default
 */

  int getSetSize ()
  {
    // Endpoints take the form "host[number]". For example "srv[1234]" gives 1234. A '[' must be
    // followed by ']' enclosing a decimal number.
    int
      posStart = endpoint.indexOf ("["),
      posEnd   = endpoint.indexOf ("]");

    if(posStart == -1)
      return defaultSetSize;
    else
      return Integer.parseInt (endpoint.substring ((posStart + 1), posEnd));
  }


  /**
   * For example "srv[1234]" gives "srv", and an endpoint with no '[' is returned whole.
   */
  String getHost ()
  {
    int
      pos = endpoint.indexOf ("["),
      end = endpoint.indexOf ("]");

    if (pos == -1)
      pos = endpoint.length ();

    return endpoint.substring (0, pos);
  }


/**
 * This is meant to be run as its own thread
 */

  public void run ()
  {
    while (true) {
      try {
        Thread.currentThread ().sleep (sleepTime);
      }
      catch (InterruptedException e) {
        // An interrupt ends the thread, and pinging stops for this endpoint.
        break;
      }

      // Nothing is sent while no references are held and no changes are pending. refCount becomes
      // nonzero only through a queued add or remove, so the first ping sent is always a
      // ComplexPing.
      if (refCount != 0 || addedRefs.size() != 0 || removedRefs.size() != 0) {
        try {

          DcomConnection connection = new DcomConnection (getHost (),
            getSetSize (), resolverIid, null);
          try {

          if (addedRefs.size () == 0 && removedRefs.size () == 0) {

            Log.log (2, "Jintegra DCOM Pinger is sending a SimplePing " +
                        "to " + getHost () + " for set ID " + setId);

            SimplePingRequest message = new SimplePingRequest (setId);
            message.invoke (connection, null, resolverIid);
          }
          else {

            Log.log (2, "Jintegra DCOM Pinger is sending a ComplexPing " +
                        "to " + getHost () + " for set ID " + setId);

            ComplexPing message = new ComplexPing (addedRefs, removedRefs, setId);
            synchronized (this) {
              message.invoke (connection, null, resolverIid);
              // Lists are cleared only after invoke returns. If invoke throws an IOException, the
              // changes stay queued for the next period.
              addedRefs.removeAllElements ();
              removedRefs.removeAllElements ();
            }

            // the first ComplexPing returns the set ID to use from now on

            if (needsSetId)
            {
              setId = message.getSetId ();
              Log.log (3, "Jintegra DCOM Pinger - new set ID is " + setId);
              needsSetId = false;
            }
          }

          }
          finally {
            connection.close ();
          }

        }
        catch(IOException ioe) {
          // A failed ping is only logged, and the loop retries after the next sleep.
          Log.logError ("Jintegra is having problems Pinging OXID Resolver on '" +
                        endpoint + " :" + ioe);
        }
      }
    }

  }


  private int refCount;

  private boolean needsSetId;

  private String endpoint;

  private static Hashtable pingers = new Hashtable ();


/**
 * vector of Oids added in the last ping period
 */

  private Vector addedRefs = new Vector ();

/**
 * vector of Oids removed in the last ping period
 */

  private Vector removedRefs = new Vector ();

/**
 * Used when the endpoint has no bracketed number
 */

  private static final int defaultSetSize = 135;

/**
 * SetId for client - this is returned to the server(s) for the client in each ping - should not change once received
 */

  private long setId;

  /**
   * Milliseconds between pings, which is two minutes.
   */
  private static long pingInterval = 120000;

  /**
   * Copied at construction, so changing pingInterval later does not affect existing pingers.
   */
  private long sleepTime = pingInterval;

}
