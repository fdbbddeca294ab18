/*
 * Tracks the reference counts this process holds on one remote exporter's objects and sends
 * add-ref, release and query-interface calls to it through IRemUnknown. Counts are kept twice
 * under the instance lock: per object uuid in exported and per owner id in exportedById.
 * addReference raises both tables, and releaseReference lowers both and drops an entry that
 * reaches zero. Releases are sent right away, gathered in batchedRefs for flushBatch, or handed to
 * the scheduler as a DeferredRelease. Every remote call runs ensureBound before building its
 * BindContext. After releaseAll, queryInterface and sendRemoteQuery throw.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents an object exporter. This class encapsulates some knowledge about the activation
 * side usage of IRemUnknown. A structure which keeps track of all the reference counts taken is
 * also built up locally so that all the object references can be released together.
 * <p>
 * Methods in this class which access the reference count tables are synchronized on the ObjectExporter instance.
 */
final class ObjectExporter {
  /**
   * Passed as the exporter id to every invoke, printed in hex by toString, and used as the key for
   * connection.removeObject.
   */
  private long exporterId;
  /**
   * Set only by the two-argument constructor; it supplies the major and minor version given to
   * every Rpc and resolves the transport in ensureBound.
   */
  private OxidResolver connection;
  private Uuid objectId;
  /**
   * ensureBound treats null as not yet bound; rebind replaces it.
   */
  private DualStringArray transport;

  /**
   * Read by checkNotReleased, which makes later queries and remote calls throw once this is true.
   */
  private boolean released = false;

  /**
   * Read once at class load; when true, releaseReference drops this exporter from the connection
   * once both count tables are empty.
   */
  private static boolean trackReleases = RuntimeSettings.isFlag10();

  //  Hashtables for IntCounters containing total references taken out
  //     on all proxies for a given object.
  //  The first of these tables is keyed on the object uuid
  //  The second is keyed on the owner id.
  private Hashtable exported = new Hashtable();

  /**
   * Keys are Long owner ids; each value is an IntCounter separate from the one stored in exported.
   */
  private Hashtable exportedById = new Hashtable();

  /**
   * Maps uuid to the count of releases waiting for flushBatch. It is guarded by locking the table
   * object itself, not this, and flushBatch replaces it wholesale.
   */
  private Hashtable batchedRefs = new Hashtable();

  /**
   * Passed to resolveOxid in ensureBound; releaseAll and flushBatch build their bindings with null
   * auth instead.
   */
  AuthInfo authInfo; // means of authenticating to remote

  /**
   * Read once; when true, a non-synchronous sendRelease is handed to the scheduler instead of
   * being sent inline.
   */
  static boolean asyncRelease = Dispatch.isAsyncReleaseEnabled();

  long getExporterId() {
    return exporterId;
  }

  /**
   * The major version, paired with the minor version from getConnectionLimit, is the first
   * argument of setVersion on every Rpc this class sends.
   */
  int getConnectionStatus() {
    return connection.getMajorVersion();
  }

  int getConnectionLimit() {
    return connection.getMinorVersion();
  }

  void addReference(Uuid uuid, long ownerId, int count) {
    boolean needsDebugLog = Dispatch.debugMode;
    Log.log(2,
            new StringBuffer()
                    .append(unscramble(""))
                    .append(count)
                    .append(unscramble(""))
                    .append(uuid)
                    .append(unscramble(""))
                    .append(ownerId)
                    .toString()
    );
    // Two separate counters are built before taking the lock, so the two tables never share one
    // object; each starts at count.
    IntCounter uuidC = new IntCounter(count);
    IntCounter proxyC = new IntCounter(count);
    int uuidIsNew = 0;
    int ownerIsNew = 0;
    Long oid = new Long(ownerId);
    int uuidTotal;
    int proxyTotal;

    synchronized (this) {
      IntCounter uc = (IntCounter) exported.get(uuid);
      Log.log(3, unscramble("") + uc);
      if (uc == null) {
        uuidIsNew = 1;
      }
      if (uuidIsNew != 0) {
        exported.put(uuid, uuidC);
        if (needsDebugLog) {
          uc.add(count);
        }
      } else {
        uc.add(count);
      }
      // A new entry's total is count because its stored counter was created with that value; for
      // an existing uuid with 2, adding 3 gives 5.
      uuidTotal = uuidIsNew != 0 ? count : uc.value;
      IntCounter pc = (IntCounter) exportedById.get(oid);
      Log.log(3, unscramble("") + pc);
      if (pc == null) {
        ownerIsNew = 1;
      }
      if (ownerIsNew != 0) {
        exportedById.put(oid, proxyC);
        if (needsDebugLog) {
          pc.add(count);
        }
      } else {
        pc.add(count);
      }
      proxyTotal = ownerIsNew != 0 ? count : pc.value;
    }

    // Built after the lock is released, from totals captured inside it.
    String uuidLog = unscramble("") + uuid + unscramble("") + uuidTotal;
    Log.log(3, uuidLog
            + unscramble("")
            + ownerId + unscramble("")
            + proxyTotal
    );
  }

  /**
   * Subtracts count from both counters. An entry that reaches exactly zero is removed, while one
   * that goes negative stays and is logged. For example, a counter at 2 released by 3 ends at -1
   * and reports too many releases.
   */
  void releaseReference(Uuid uuid, long ownerId, int count) {
    boolean risky = Dispatch.debugMode;
    Log.log(3,
            new StringBuffer()
                    .append(unscramble(""))
                    .append(count)
                    .append(unscramble(""))
                    .append(uuid)
                    .append(unscramble(""))
                    .append(ownerId)
                    .toString()
    );

    String s = "";
    Long oid = new Long(ownerId);
    int total1 = 0;
    int total2 = 0;
    IntCounter uc;
    IntCounter proxyC;

    // Both tables change in one synchronized block, so another thread never sees one updated
    // without the other.
    synchronized (this) {
      uc = (IntCounter) exported.get(uuid);

      if (uc != null) {
        uc.subtract(count);
        total1 = uc.value;
        if (total1 == 0) {
          exported.remove(uuid);
        }
      }
      proxyC = (IntCounter) exportedById.get(oid);
      if (proxyC != null) {
        proxyC.subtract(count);
        total2 = proxyC.value;
        if (total2 == 0) {
          exportedById.remove(oid);
        }
      }
      if (trackReleases) {
        if (exported.size() == 0 && exportedById.size() == 0) {
          connection.removeObject(exporterId);
        }
      }
    }
    // The log messages are written after the lock is released, from values captured inside it.
    if (uc == null) {
      Log.logError(
              Messages.translate(
                      Messages.ATTEMPT_TO_RELEASE_NON_EXISTENT,
                      unscramble(""),
                      uuid
              )
      );
    }
    if (uc != null || risky) {
      s = unscramble("") + uuid + unscramble("") + total1;
    }
    if (total1 < 0) {
      Log.logError(
              Messages.translate(
                      Messages.ATTEMPT_TO_RELEASE_TOO_MANY_TIMES,
                      unscramble(""),
                      uuid
              )
      );
    }

    if (proxyC == null) {
      Log.logError(Messages.translate(Messages.ATTEMPT_TO_RELEASE_NON_EXISTENT, unscramble(""), Long.toString(ownerId)));
    }
    if (proxyC != null || risky) {
      s = s + unscramble("") + oid + unscramble("") + total2;
    }
    if (total2 < 0) {
      Log.logError(
              Messages.translate(
                      Messages.ATTEMPT_TO_RELEASE_TOO_MANY_TIMES,
                      unscramble(""), Long.toString(ownerId)));
    }
    Log.log(3, s);
  }

  /**
   * The static disable stops every DeferredRelease not yet run, for all exporters. The pending
   * batch is flushed, then the whole exported table goes out as one ReleaseRequest. released is
   * set even when the RPC fails. If exported is empty, the method returns before that line and
   * released stays false.
   */
  synchronized void releaseAll() {
    DeferredRelease.setDisabled(true);
    flushBatch();
    if (exported.size() == 0) {
      return;
    }
    Log.log(3, unscramble(""
    ) + exported.size()
            + unscramble(""
            )
    );
    // The request is built from the live exported table; the local tables are not cleared here.
    Rpc ReleaseRequestRpc = new ReleaseRequest(exported);
    ReleaseRequestRpc.setVersion(getConnectionStatus(), getConnectionLimit());
    try {
      ensureBound();
      BindContext bc = BindContext.create(transport, ComInterfaces.IID_IREM_UNKNOWN, null);
      ReleaseRequestRpc.invoke(bc, objectId, exporterId, ComInterfaces.IID_IREM_UNKNOWN);
    } catch (IOException e) {
      Log.logError(
              Messages.translate(
                      Messages.ERROR_RELEASING_ALL_OBJ_REFS,
                      e
              )
      );
    }
    released = true;
  }

  /**
   * When debugMode is false, appends to vTable each owner id from exportedById that it does not
   * already hold. The walk runs over a clone, so later changes to the table do not disturb it.
   */
  void collectStale(Vector vTable) {
    boolean risky = Dispatch.debugMode;

    Enumeration objKeys = ((Hashtable) (exportedById.clone())).keys();

    // newLoop alternates between testing for another key and taking one.
    boolean newLoop = !risky;
    while (true) {
      if (newLoop) {
        if (!objKeys.hasMoreElements()) {
          return;
        }
        newLoop = false;
        continue;
      }
      Object key = objKeys.nextElement();
      // add each owner id that is not yet in the table
      while (!vTable.contains(key)) {
        if (!risky) {
          vTable.addElement(key);
          break;
        }
      }
      newLoop = true;
    }
  }

  /**
   * Leaves connection unset; the transport and object id are known up front.
   */
  ObjectExporter(long exporterId, Uuid objectId, DualStringArray transport) {
    Log.log(2, unscramble(""
    ) + exporterId + unscramble(""
    ) + objectId + unscramble(""
    ) + transport);
    this.exporterId = exporterId;
    this.objectId = objectId;
    this.transport = transport;
  }

  /**
   * Leaves transport null, so the first remote call resolves it through ensureBound.
   */
  ObjectExporter(long exporterId, OxidResolver connection) {
    Log.log(2, unscramble(""
    ) + exporterId + unscramble(""
    ) + connection
    );
    this.exporterId = exporterId;
    this.connection = connection;
  }

  /**
   * Later calls bind to the new object id and transport.
   */
  void rebind(Uuid objectId, DualStringArray transport) {
    Log.log(2, unscramble(""
    ) + exporterId + unscramble("") + objectId + unscramble("") + transport.getPrincipal());
    this.objectId = objectId;
    this.transport = transport;
  }

  /**
   * Make sure the connection binding is looked up, unless
   * we already have it.
   *
   * @throws IOException if the lookup fails
   */
  private void ensureBound()
          throws IOException {
    // The first test skips the lock when already bound; the second, inside the lock, stops two
    // threads from both resolving.
    if (transport == null) {
      Log.log(3, unscramble(""
      ) + this);
      synchronized (this) {
        if (transport == null) { // may have been set in other thread
          connection.resolveOxid(this, authInfo);
        }
      }
    }
  }

  /**
   * Local counts are raised only after invoke returns normally, so a failed call leaves the tables
   * unchanged.
   */
  void sendAddRef(Uuid uuid, long ownerId, int count, AuthInfo authInfo)
          throws IOException {
    Log.log(3, unscramble("") + uuid);
    Rpc rpc = new RemRelease(uuid, count);
    rpc.setVersion(getConnectionStatus(), getConnectionLimit());
    ensureBound();
    BindContext bc = BindContext.create(transport, ComInterfaces.IID_IREM_UNKNOWN, authInfo);
    rpc.invoke(bc, objectId, exporterId, ComInterfaces.IID_IREM_UNKNOWN);
    addReference(uuid, ownerId, count);
  }

  /**
   * Adds a reference on the uuid to the batch.
   *
   * @param uuid    Object to add reference to.
   * @param ownerId Owner id.
   * @param count   Reference count.
   */
  void batchReference(Uuid uuid, long ownerId, int count) {
    // Adds count to the pending total for uuid; ownerId is not recorded and the local count tables
    // are not touched. Batching 1 and then 2 for the same uuid sends 3.
    IntCounter batchedCount = new IntCounter(count);
    synchronized (batchedRefs) {
      IntCounter nCount = (IntCounter) batchedRefs.get(uuid);
      if (nCount == null) {
        batchedRefs.put(uuid, batchedCount);
        if (Dispatch.debugMode) {
          nCount.add(count);
        }
      } else {
        nCount.add(count);
      }
    }
  }

  /**
   * Flush any batched references.
   */
  void flushBatch() {
    Log.log(3, unscramble(""));
    // The current table is detached and a fresh one installed, so batchReference calls that follow
    // go into the new table while this one is sent.
    Hashtable refs = batchedRefs;
    Hashtable newHshtbl = new Hashtable();

    synchronized (refs) {
      batchedRefs = newHshtbl;
    }
    // An empty batch sends no RPC.
    if (refs.size() == 0) {
      Log.log(3, unscramble(""
      ));
      return;
    }
    Log.log(2, ""
            + this
            + unscramble(""
            )
            + refs.size()
            + unscramble(""
            )
    );
    Rpc rpc = new ReleaseRequest(refs);
    rpc.setVersion(getConnectionStatus(), getConnectionLimit());
    BindContext bc;
    try {
      Log.log(3, this + unscramble(""));
      ensureBound();
      Log.log(3, this + unscramble(""));
      bc = BindContext.create(transport, ComInterfaces.IID_IREM_UNKNOWN, null);
      Log.log(3, this + unscramble(""));
      rpc.invoke(bc, objectId, exporterId, ComInterfaces.IID_IREM_UNKNOWN);
      Log.log(3, unscramble(""));
    } catch (IOException e) {
      // On failure the detached references are only logged, not put back into the batch.
      Log.logError(
              Messages.translate(
                      Messages.ERROR_RELEASING_BATCHED_OBJ_REFS,
                      refs,
                      e
              )
      );
    }
  }

  /**
   * On the synchronous path the local counts are lowered before sending, so they change even
   * though an IOException from the RPC is swallowed. Otherwise uuid, owner and count go to a
   * DeferredRelease run once by the scheduler.
   */
  void sendRelease(Uuid uuid, long ownerId, int count, boolean synchronous, AuthInfo authInfo)
          throws IOException {
    // The call is synchronous when async release is off or the caller asks for it.
    if (!asyncRelease || synchronous) {
      releaseReference(uuid, ownerId, count);

      Rpc rpc = new ReleaseRequest(uuid, count);
      rpc.setVersion(getConnectionStatus(), getConnectionLimit());
      try {
        ensureBound();
        BindContext bc = BindContext.create(transport, ComInterfaces.IID_IREM_UNKNOWN, authInfo);
        rpc.invoke(bc, objectId, exporterId, ComInterfaces.IID_IREM_UNKNOWN);
      } catch (IOException e) {
        //  Errors while sending the release are ignored
      }
    } else {
      DeferredRelease dr = new DeferredRelease(this, uuid, ownerId, count);
      Dispatch.getScheduler().executeOnce(dr, null, null);
    }
  }

  /**
   * Throws if released, and throws NullPointerException for a null iid before any RPC. A null
   * result is logged and returned as null. Otherwise the reference is attached to the connection's
   * binding and this exporter.
   */
  StdObjRef queryInterface(Uuid oxid, Uuid iid, AuthInfo authInfo)
          throws IOException {
    checkNotReleased();
    Log.log(3, unscramble("")
            + iid + unscramble("")
            + oxid);
    if (iid == null) {
      throw new NullPointerException();
    }

    Rpc rpc = new QueryInterfaceRequest(oxid, iid);
    rpc.setVersion(getConnectionStatus(), getConnectionLimit());
    BindContext bc;
    ensureBound();
    bc = BindContext.create(transport, ComInterfaces.IID_IREM_UNKNOWN, authInfo);
    rpc.invoke(bc, objectId, exporterId, ComInterfaces.IID_IREM_UNKNOWN);
    if (((QueryInterfaceRequest) rpc).getResult() == null) {
      Log.logError(
              Messages.translate(
                      Messages.RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID,
                      iid,
                      oxid
              )
      );
      return null;
    }
    StdObjRef ref = ((QueryInterfaceRequest) rpc).getResult();
    ref.attach(connection.getBinding(), this, iid);
    return ref;
  }

  /**
   * Unlike the other calls, this binds to and invokes on the caller's iid and uuid rather than
   * IRemUnknown and objectId.
   */
  void sendRemoteQuery(Uuid uuid, Rpc rpc, Uuid iid, AuthInfo authInfo)
          throws IOException {
    checkNotReleased();
    ensureBound();
    BindContext bc = BindContext.create(transport, iid, authInfo);
    bc.setInterface(iid);
    rpc.setVersion(getConnectionStatus(), getConnectionLimit());
    rpc.invoke(bc, uuid, exporterId, iid);
  }

  /**
   * Logs the message before throwing, so the failure is recorded even if the caller catches the
   * exception.
   */
  private void checkNotReleased() {
    if (released) {
      final String MESSAGE = Messages.translate(Messages.CANNOT_USE_COM_OBJS,
              unscramble(""));
      Log.logError(MESSAGE);
      throw new RuntimeException(MESSAGE);
    }
  }

  public String toString() {
    return Messages.translate(
            Messages.REM_OBJECT_EXPORTER_TO_STRING,
            Long.toHexString(exporterId),
            transport
    );
  }

  /**
   * Simple XOR-based decryption of strings
   *
   * @param text Encrypted text
   * @return decrypted string
   */
  private static String unscramble(String text) {
    // XORs each character with one of five keys chosen by position mod 5; applying it twice
    // returns the input.
    char[] input = text.toCharArray();
    for (int pos = 0, len = input.length; pos < len; pos++) {
      int key;
      switch (pos % 5) {
        case 0:
          key = 54;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 42;
          break;
        case 3:
          key = 61;
          break;
        default:
          key = 89;
          break;
      }
      input[pos] = (char) (input[pos] ^ key);
    }
    return new String(input); //convert array to string
  }

} // end class ObjectExporter
