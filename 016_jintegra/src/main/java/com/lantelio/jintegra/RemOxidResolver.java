/*
 * One instance per resolver address, held in a static table and run as a daemon thread. Every 10
 * seconds the thread calls periodicCheck on each OXID entry, and every 120 seconds it gathers the
 * entries' OIDs and pings them as a ping set. activate performs a remote activation and registers
 * the result with the resolver for the object's own address; releaseAll stops every thread and
 * releases all entries.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class RemOxidResolver extends Thread {
   private DualStringArray address;
   private static final int pingIntervalMs = 10000;
   private Hashtable entries;
   private Vector pingSet;
   private static final long pingSetPeriodMs = 120000;
   /**
    * Lowered by activate when a server reports an older minor version, and copied to the resolver
    * for the activated object.
    */
   int majorVersion = 5;
   int minorVersion = 4;
   private static Hashtable resolvers = new Hashtable(); // Map<DualStringArray, RemOxidResolver>
   private Object lock = new Object();
   /**
    * 0 means no ping set exists; the next ping then creates one from all current OIDs. Failures
    * reset it to 0.
    */
   private long pingSetId = 0;
   /**
    * Static, so releasing any resolver stops the threads of all of them.
    */
   private static boolean released = false;

   public void run() {
      try {
         // timeToPing advances by exactly one period instead of being reset to now, so pings keep
         // a fixed schedule; after a long stall they catch up one per 10-second wake.
         long timeToPing = System.currentTimeMillis();
         while (!released) {
            try {
               Thread.sleep(pingIntervalMs);
               if (released) {
                  Log.log(2, "Pinger shutting down -- returning");
                  return;
               }
               Enumeration x = entries.elements();
               while (x.hasMoreElements()) {
                  ((OxidEntry)x.nextElement()).periodicCheck();
               }
               if (System.currentTimeMillis() - timeToPing >= pingSetPeriodMs) {
                  timeToPing += pingSetPeriodMs;
                  sendPing();
               }
            } catch (InterruptedException e) {
            }
         }
      } catch (Throwable e) {
         Log.logError(this + " terminating with exception: " + e);
      }
   }

   public String toString() {
      return "Jintegra RemOXIDResolver for: " + address;
   }

   private RemOxidResolver(DualStringArray address) {
      entries = new Hashtable();
      Log.log(3, "New RemOxidResolver initialised for " + address);
      this.address = address;
      // entries is assigned before start() because run reads it; the thread starts before
      // getResolver puts this instance in the table.
      setDaemon(true);
      setPriority(Thread.NORM_PRIORITY + 1);
      start();
   }

   StdObjRef activate(Uuid clsid, Uuid iid, AuthInfo authInfo) throws IOException, AutomationException {
      RpcConnection c = RpcConnection.acquire(address, IidConstants.IID_IOXID_RESOLVER, authInfo);
      Log.log(2, "Sending RemoteActivation request to " + address + " to activate cls/iid " + clsid + "/" + iid);
      RemoteActivationRpc activation = new RemoteActivationRpc(clsid, iid);
      // Major version goes out as stored, minor as 1; the reply may lower minorVersion below.
      activation.setVersion(majorVersion, 1);
      activation.sendAndReceive(c, null, 0, IidConstants.IID_IREMOTE_ACTIVATION);
      if (activation.minorVersion2 < minorVersion) {
         minorVersion = activation.minorVersion2;
         Log.logError("Server has older minor version " + minorVersion);
      }
      // The activated object may be served from another address; its resolver is found or created,
      // given these versions, and its OXID entry filled with the returned IPID and bindings, with
      // the activation address registered as fallback.
      DualStringArray addr = activation.getObjRef().getMarshaller();
      RpcConnection.registerFallback(addr, address);
      RemOxidResolver y = getResolver(addr, authInfo);
      y.address = addr;
      y.majorVersion = majorVersion;
      y.minorVersion = minorVersion;
      y.getEntry(activation.getOxid()).update(activation.getIpidRemUnknown(), activation.getStringBindings());
      return activation.getObjRef();
   }

   static synchronized RemOxidResolver getResolver(DualStringArray address, AuthInfo authInfo) throws IOException {
      RemOxidResolver x = (RemOxidResolver)resolvers.get(address);
      if (x == null) {
         x = new RemOxidResolver(address);
         resolvers.put(address, x);
      }
      return x;
   }

   /**
    * The same OXID always yields the same entry; a missing one is created bound to this resolver.
    */
   synchronized OxidEntry getEntry(long oxid) throws IOException {
      Long key = new Long(oxid);
      OxidEntry x = (OxidEntry)entries.get(key);
      if (x != null) {
         return x;
      }
      x = new OxidEntry(oxid, this);
      entries.put(key, x);
      return x;
   }

   /** Drops the entry of oxid (part 001's RemoteRefManager, once no reference is left on it). */
   synchronized void removeEntry(long oxid) {
      entries.remove(new Long(oxid));
   }

   /**
    * Unlike getEntry's callers, an existing entry is returned unchanged and ipid and
    * ipidRemUnknown are ignored for it.
    */
   synchronized OxidEntry createEntry(long oxid, Uuid ipid, DualStringArray ipidRemUnknown) {
      Long key = new Long(oxid);
      OxidEntry x = (OxidEntry)entries.get(key);
      if (x != null) {
         return x;
      }
      x = new OxidEntry(oxid, ipid, ipidRemUnknown);
      entries.put(key, x);
      return x;
   }

   static synchronized RemOxidResolver getResolverForHost(String address) throws IOException {
      // A string without '[' is taken as a host name: it is replaced by its numeric address when
      // lookup succeeds, otherwise kept, and "[135]" is appended. A string with '[' is used as
      // given.
      if (address.indexOf("[") == -1) {
         try {
            address = InetAddress.getByName(address).getHostAddress();
         } catch (Throwable e) {
         }
         address = address + "[135]";
      }
      DualStringArray addr = new DualStringArray();
      addr.addBinding(7, address);
      RemOxidResolver y = (RemOxidResolver)resolvers.get(addr);
      if (y == null) {
         y = new RemOxidResolver(addr);
         resolvers.put(addr, y);
      }
      return y;
   }

   DualStringArray getAddress() {
      return address;
   }

   int getMajorVersion() {
      return majorVersion;
   }

   int getMinorVersion() {
      return minorVersion;
   }

   private void sendPing() {
      // sDelta is the full set of OIDs all entries want pinged now, not a difference.
      Vector sDelta = new Vector();
      {
         Enumeration x = entries.elements();
         while (x.hasMoreElements()) {
            ((OxidEntry)x.nextElement()).collectOids(sDelta);
         }
      }

      // No set yet: an empty collection sends nothing, otherwise every OID is added in one complex
      // ping and the reply's set ID is kept. A failure leaves pingSetId at 0, so the next period
      // tries again.
      if (pingSetId == 0) {
         if (sDelta.size() == 0) {
            return;
         }
         ComplexPingRpc r = new ComplexPingRpc(sDelta, new Vector(), pingSetId);
         try {
            Log.log(2, this + " performing initial complex ping for OIDs: " + sDelta);
            r.sendAndReceive(RpcConnection.acquire(address, IidConstants.IID_IOXID_RESOLVER, null), null, 0, IidConstants.IID_IOXID_RESOLVER);
            if (r.hresult != 0) {
               throw new AutomationException(r.hresult);
            }
            pingSet = sDelta;
            pingSetId = r.getSetId();
            Log.log(2, this + " created ping set ID:" + pingSetId);
         } catch (IOException e) {
            Log.logError(this + " error performing initial complex ping to create ping set: " + e);
         }
         return;
      }

      // Example: pingSet {A, B} and current {B, C} give added {C} and removed {A}.
      Vector added = new Vector();
      Vector removed = new Vector();
      Enumeration x = sDelta.elements();
      while (x.hasMoreElements()) {
         Object l = x.nextElement();
         if (!pingSet.contains(l)) {
            added.addElement(l);
         }
      }

      x = pingSet.elements();
      while (x.hasMoreElements()) {
         Object l = x.nextElement();
         if (!sDelta.contains(l)) {
            removed.addElement(l);
         }
      }

      if ((added.size() != 0) || (removed.size() != 0)) {
         ComplexPingRpc r = new ComplexPingRpc(added, removed, pingSetId);
         try {
            // Commit the changes into the next set
            x = added.elements();
            while (x.hasMoreElements()) {
               pingSet.addElement(x.nextElement());
            }
            x = removed.elements();
            while (x.hasMoreElements()) {
               pingSet.removeElement(x.nextElement());
            }

            Log.log(2, this + " performing additional complex ping on set " + pingSetId + " (adding: " + added + ", removing: " + removed);
            r.sendAndReceive(RpcConnection.acquire(address, IidConstants.IID_IOXID_RESOLVER, null), null, 0, IidConstants.IID_IOXID_RESOLVER);
            if (r.hresult != 0) {
               pingSetId = 0;
               throw new AutomationException(r.hresult);
            }
         } catch (IOException e) {
            pingSetId = 0;
            Log.logError(this + " error performing subsequent complex ping: " + e);
         }
      } else {
         // Unchanged and non-empty: a simple ping refreshes the existing set by ID; an unchanged
         // empty set sends nothing.
         if (pingSet.size() != 0) {
            Rpc r = new SimplePingRpc(pingSetId);
            try {
               Log.log(2, this + " performing simple ping on set: " + pingSetId);
               r.sendAndReceive(RpcConnection.acquire(address, IidConstants.IID_IOXID_RESOLVER, null), null, 0, IidConstants.IID_IOXID_RESOLVER);
            } catch (IOException e) {
               pingSetId = 0;
               Log.logError(this + " error performing simple ping: " + e);
            }
         }
      }
   }

   static void releaseAll() {
      Log.log(3, "ReleaseAll called");
      released = true;
      Enumeration x = resolvers.elements();
      while (x.hasMoreElements()) {
         RemOxidResolver r = (RemOxidResolver)x.nextElement();
         r.release();
      }
   }

   private void release() {
      released = true;

      Enumeration x = entries.elements();
      while (x.hasMoreElements()) {
         ((OxidEntry)x.nextElement()).release();
      }
   }

   void refreshEntry(OxidEntry y, AuthInfo authInfo) throws IOException {
      Rpc r = new ResolveOxid2Rpc(y.getOxid());
      r.sendAndReceive(RpcConnection.acquire(address, IidConstants.IID_IOXID_RESOLVER, authInfo), null, 0, IidConstants.IID_IOXID_RESOLVER);
      y.update(((ResolveOxid2Rpc)r).getIpidRemUnknown(), ((ResolveOxid2Rpc)r).getBindings());
   }
}
