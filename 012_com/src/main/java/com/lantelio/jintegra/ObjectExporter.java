/*
 * Tracks how many references this side holds on each remote object and on each long reference key,
 * and sends the matching add-ref, release and query-interface requests to one remote exporter.
 * Counts live in two tables guarded by the instance lock. Releases either go out at once or, when
 * batching is on and the release is not idle, are handed to a ReleaseTask on the executor. Batched
 * counts sit in a third table that flushBatch swaps out and sends as one request. Every remote
 * call first passes through ensureConnected, which asks the transport to resolve a still-null
 * endpoint.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps the endpoint of a remote object exporter, and allows queries and release on its objects.
 */
final class ObjectExporter {
   /**
    * Target id passed to rpc.invoke for every IRemUnknown request; set by the three-argument
    * constructor or by setEndpoint.
    */
   private Uuid oid;
   /**
    * Stays null until a constructor or setEndpoint supplies it, and ensureConnected resolves while
    * it is null.
    */
   private StringBindingArray endpoint;
   private long id;

   /**
    * Set at the end of releaseAll, even when that request failed; checkNotReleased then blocks
    * queryInterface and sendCall.
    */
   private boolean released = false;

   /**
    * Assigned only by the two-argument constructor; it supplies the protocol versions, endpoint
    * resolution, the oxid and idle removal.
    */
   private ResolverEndpoint transport;

   /**
    * Read once at class load; when true, releaseRef removes this exporter from the transport as
    * soon as both counter tables are empty.
    */
   private static boolean collectWhenIdle = Settings.isReleaseOnIdle();

   AuthInfo authInfo;

   /**
    * Maps each object Uuid to its RefCount; an entry is removed when its count reaches exactly
    * zero.
    */
   private Hashtable strongRefs = new Hashtable();
   /**
    * Same counting as strongRefs, but keyed by the boxed long reference.
    */
   private Hashtable longRefs = new Hashtable();
   /**
    * Pending batched counts per object Uuid; flushBatch replaces the whole table rather than
    * clearing it.
    */
   private Hashtable batchedRefs = new Hashtable();

   /**
    * Read once at class load; when true, non-idle releases are deferred to the executor.
    */
   static boolean useBatching = Dispatch.isAsyncReleaseEnabled();

   long getId() {
      return id;
   }

   int getMajorVersion() {
      return transport.getClientVersion();
   }

   int getMinorVersion() {
      return transport.getMinVersion();
   }

   /**
    * Adds count to both the object's counter and the long key's counter under the instance lock. A
    * key with no counter gets a new RefCount seeded with count. For example, an object at 3 plus a
    * count of 2 reaches 5.
    */
   void addRef(Uuid oid, long longRef, int count) {
      boolean debug = Dispatch.debugFlag;
      RefCount sc = new RefCount(count);
      RefCount lc = new RefCount(count);

      int sct = 0;
      int lct = 0;

      String s = "";

      // Long keys compare by value, so a new box for the same number finds the existing entry.
      Long longId = new Long(longRef);

      synchronized (this) {
         RefCount sc1 = (RefCount) strongRefs.get(oid);

         if (sc1 == null) {
            sct = 1;
         }

         if (sct != 0) {
            strongRefs.put(oid, sc);
            if (debug) {
               sc1.add(count);
            }
         } else {
            sc1.add(count);
         }

         sct = (sct != 0) ? count : sc1.count;

         RefCount lc1 = (RefCount) longRefs.get(longId);

         if (lc1 == null) {
            lct = 1;
         }

         if (lct != 0) {
            longRefs.put(longId, lc);
            if (debug) {
               lc1.add(count);
            }
         } else {
            lc1.add(count);
         }

         lct = (lct != 0) ? count : lc1.count;
      }

      s += decodeXor("") + oid + decodeXor("") + sct;
      s += decodeXor("") + longRef + decodeXor("") + lct;
   }

   /**
    * Subtracts count from both counters and removes any entry that lands on exactly zero. A
    * counter pushed below zero stays in its table. For example, 3 released by 1 keeps 2, and 3
    * released by 3 removes the entry.
    */
   void releaseRef(Uuid oid, long longRef, int count) {
      boolean debug = Dispatch.debugFlag;

      String s = "";

      Long longId = new Long(longRef);

      int sct = 0;
      int lct = 0;

      RefCount sc;
      RefCount lc;

      synchronized (this) {

         sc = (RefCount) strongRefs.get(oid);

         if (sc != null) {
            sc.release(count);
            sct = sc.count;
            if (sct == 0) {
               strongRefs.remove(oid);
            }
         }

         lc = (RefCount) longRefs.get(longId);
         if (lc != null) {
            lc.release(count);
            lct = lc.count;
            if (lct == 0) {
               longRefs.remove(longId);
            }
         }

         // The emptiness test and the removal share the lock that addRef takes, so no reference
         // can be added between them.
         if (collectWhenIdle && (strongRefs.size() == 0) && (longRefs.size() == 0)) {
            transport.removeEntry(id);
         }
      }

      // Logging happens after the lock is released. A missing counter and a negative total are
      // reported separately for the object id and for the long key.
      if (sc == null) {
         Log.logError(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_NON_EXISTENT,
               decodeXor(""), oid));
      }
      if ((sc != null) || debug) {
         s += decodeXor("") + oid + decodeXor("") + sct;
      }
      // sct stays 0 when no counter existed, so only an existing counter driven below zero reaches
      // this log.
      if (sct < 0) {
         Log.logError(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_TOO_MANY_TIMES,
               decodeXor(""), oid));
      }

      if (lc == null) {
         Log.logError(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_NON_EXISTENT,
               decodeXor(""), Long.toString(longRef)));
      }
      if ((lc != null) || debug) {
         s += decodeXor("") + longId + decodeXor("") + lct;
      }
      if (lct < 0) {
         Log.logError(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_TOO_MANY_TIMES,
               decodeXor(""), Long.toString(longRef)));
      }
   }

   /**
    * Sets ReleaseTask's shutdown flag before anything else, so queued tasks that have not started
    * do nothing. It then sends pending batched counts, then one release covering every strong
    * counter. With no strong counters it returns without marking the exporter released.
    */
   synchronized void releaseAll() {
      ReleaseTask.setShutdown(true);
      flushBatch();

      if (strongRefs.size() == 0) {
         return;
      }

      Rpc rpc = new RemReleaseRequest(strongRefs);
      rpc.setVersion(getMajorVersion(), getMinorVersion());
      try {
         ensureConnected();
         BindSource bind = BindSource.create(endpoint,
               ComConstants.IID_IREM_UNKNOWN, null);
         rpc.invoke(bind, oid, id, ComConstants.IID_IREM_UNKNOWN);
      } catch (IOException e) {
         Log.logError(ErrorMessages.translate(ErrorMessages.ERROR_RELEASING_ALL_OBJ_REFS, e));
      }
      released = true;
   }

   void addMissingKeys(Vector missing) {
      boolean debug = Dispatch.debugFlag;
      // Iterates a clone, so concurrent changes to longRefs cannot disturb the enumeration. With
      // debug off, each key not already in missing is appended once.
      Enumeration keys = ((Hashtable) longRefs.clone()).keys();
      boolean flag = !debug;

      while (true) {
         if (flag && !keys.hasMoreElements()) {
            return;
         }
         Object key = keys.nextElement();
         while (!missing.contains(key)) {
            if (!debug) {
               missing.addElement(key);
               break;
            }
         }
         flag = true;
      }
   }

   ObjectExporter(long id, Uuid oid, StringBindingArray endpoint) {
      this.id = id;
      this.oid = oid;
      this.endpoint = endpoint;
   }

   ObjectExporter(long id, ResolverEndpoint transport) {
      this.id = id;
      this.transport = transport;
   }

   /**
    * Once this sets a non-null endpoint, ensureConnected stops asking the transport to resolve.
    */
   void setEndpoint(Uuid oid, StringBindingArray endpoint) {
      this.oid = oid;
      this.endpoint = endpoint;
   }

   /**
    * The unlocked null test skips the lock on the usual path. The second test, inside the lock,
    * stops two threads from both sending a resolve.
    */
   private void ensureConnected() throws IOException {
      if (endpoint == null) {
         synchronized (this) {
            if (endpoint == null) {
               transport.sendResolve(this, authInfo);
            }
         }
      }
   }

   /**
    * Sends an add-ref request for count, then records it locally only after invoke returns. A
    * failed request therefore throws IOException and leaves the local counts unchanged.
    */
   void sendRelease(Uuid oid, long longRef, int count, AuthInfo a) throws IOException {
      Rpc rpc = new RemAddRefRequest(oid, count);
      rpc.setVersion(getMajorVersion(), getMinorVersion());
      ensureConnected();
      BindSource bind = BindSource.create(endpoint, ComConstants.IID_IREM_UNKNOWN,
            a);
      rpc.invoke(bind, this.oid, id, ComConstants.IID_IREM_UNKNOWN);
      addRef(oid, longRef, count);
   }

   /**
    * Accumulates counts per object under the batch table's own lock, not the instance lock; for
    * example, counts of 1 and then 2 for one object queue 3.
    */
   void queueBatchedRef(Uuid oid, long longRef, int count) {
      RefCount lc = new RefCount(count);

      synchronized (batchedRefs) {
         RefCount lc1 = (RefCount) batchedRefs.get(oid);
         if (lc1 == null) {
            batchedRefs.put(oid, lc);

            if (Dispatch.debugFlag) {
               lc1.add(count);
            }
         } else {
            lc1.add(count);
         }
      }
   }

   /**
    * After the swap, new queueBatchedRef calls fill the fresh table while the old one is sent as a
    * single RemReleaseRequest. A failure is logged with the batch and is not rethrown, and the
    * entries are not put back.
    */
   void flushBatch() {
      Hashtable batch = batchedRefs;
      Hashtable fresh = new Hashtable();
      synchronized (batch) {
         batchedRefs = fresh;
      }

      if (batch.size() == 0) {
         return;
      }

      Rpc rpc = new RemReleaseRequest(batch);
      rpc.setVersion(getMajorVersion(), getMinorVersion());

      try {
         ensureConnected();
         BindSource bind = BindSource.create(endpoint,
               ComConstants.IID_IREM_UNKNOWN, null);
         rpc.invoke(bind, oid, id, ComConstants.IID_IREM_UNKNOWN);
      } catch (IOException e) {
         Log.logError(ErrorMessages.translate(ErrorMessages.ERROR_RELEASING_BATCHED_OBJ_REFS,
               batch, e));
      }
   }

   /**
    * In the batched case this returns at once and the local counts change only when the task runs.
    * Otherwise local counts drop first, and any IOException from resolving or sending is
    * swallowed, so they stay reduced.
    */
   void release(Uuid oid, long longRef, int count, boolean idle, AuthInfo a) throws IOException {

      if (useBatching && !idle) {
         Dispatch.getExecutor().executeOnce(new ReleaseTask(this, oid, longRef, count), null, null);
         return;
      }

      releaseRef(oid, longRef, count);

      Rpc rpc = new RemReleaseRequest(oid, count);
      rpc.setVersion(getMajorVersion(), getMinorVersion());
      try {
         ensureConnected();
         BindSource bind = BindSource.create(endpoint,
               ComConstants.IID_IREM_UNKNOWN, a);
         rpc.invoke(bind, this.oid, id, ComConstants.IID_IREM_UNKNOWN);
      } catch (IOException e) {
         // Errors from the remote release are ignored.
      }
   }

   StdObjRef queryInterface(Uuid oid, Uuid iid, AuthInfo a) throws IOException {
      checkNotReleased();

      // Dereferencing a null iid throws NullPointerException before any request is built.
      if (iid == null) {
         iid.toString();
      }

      QueryInterfaceRequest rpc = new QueryInterfaceRequest(oid, iid);
      rpc.setVersion(getMajorVersion(), getMinorVersion());
      ensureConnected();
      BindSource bind = BindSource.create(endpoint, ComConstants.IID_IREM_UNKNOWN, a);
      rpc.invoke(bind, this.oid, id, ComConstants.IID_IREM_UNKNOWN);

      if (rpc.getObjRef() == null) {
         Log.logError(
               ErrorMessages.translate(ErrorMessages.RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID,
                     iid, oid));
         return null;
      }

      StdObjRef objRef = rpc.getObjRef();

      // The returned reference is tied to this exporter, its oxid and the requested interface id.
      objRef.attach(transport.getOxid(), this, iid);

      return objRef;
   }

   /**
    * Unlike the IRemUnknown calls, this targets clsid and binds to the caller's interface id.
    */
   void sendCall(Uuid clsid, Rpc rpc, Uuid iid, AuthInfo a) throws IOException {
      checkNotReleased();
      ensureConnected();
      BindSource bind = BindSource.create(endpoint, iid, a);
      bind.setInterface(iid);
      rpc.setVersion(getMajorVersion(), getMinorVersion());
      rpc.invoke(bind, clsid, id, iid);
   }

   /**
    * Logs the message and then throws it as an unchecked exception.
    */
   private void checkNotReleased() {
      if (released) {
         String msg = ErrorMessages.translate(ErrorMessages.CANNOT_USE_COM_OBJS,
               decodeXor(""));
         Log.logError(msg);
         throw new RuntimeException(msg);
      }
   }

   public String toString() {
      return ErrorMessages.translate(ErrorMessages.REM_OBJECT_EXPORTER_TO_STRING,
            Long.toHexString(id), endpoint);
   }

   /**
    * XORs the character at position i with one of five fixed constants chosen by i mod 5; applying
    * it twice returns the input.
    */
   private static String decodeXor(String s) {
      char[] a = s.toCharArray();
      for (int i = 0, n = a.length; i < n; i++) {
         a[i] ^= i % 5 == 0 ? 68 : i % 5 == 1 ? 4 : i % 5 == 2 ? 6 : i % 5 == 3 ? 117 : 127;
      }
      return new String(a);
   }
}
