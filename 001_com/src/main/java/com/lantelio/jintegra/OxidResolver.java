package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The OXID resolver.
 */
final class OxidResolver
{
  // -------------------------------------------------------------------
  // STATIC VARIABLES
  // -------------------------------------------------------------------

  private final static Uuid RESOLVER_IID = new Uuid(decode(""));

  static boolean registered = false;

  static boolean running = false;

  /**
   * The single instance of the OXID resolver.
   */
  static OxidResolver INSTANCE = new OxidResolver();

  /**
   * The OXID resolver's registry of OXIDs.
   */
  static ObjectRegistry oxidStore;

  /**
   * The address table for the local machine.
   */
  private static StringBindings addressTable;

  /**
   * Used for ping set management.
   */
  private static Hashtable setTable;

  static Uuid resolverId;

  private static Hashtable pendingTable;

  /**
   * An OXID accepted without a warning besides the current one.
   */
  static final long LOCAL_OXID = 7021788454466775370L;

  static
  {
    LocalConnectionHandler.initialize(-1);
    addressTable = new StringBindings();
    String[] protocols = LocalConnectionHandler.getStringBindings();
    for (int i = 0; i < protocols.length; i++)
    {
      addressTable.addTowerEntry(7, protocols[i]);
    }
    addressTable.addSecurityBinding(10, 65535, "");//$NON-NLS-1$
    addressTable.addSecurityBinding(0, 0, "");//$NON-NLS-1$
    oxidStore = new ObjectRegistry(addressTable);
    setTable = new Hashtable();

    resolverId = new Uuid();
    pendingTable = new Hashtable();
  }

  // -------------------------------------------------------------------
  // PRIVATE VARIABLES
  // -------------------------------------------------------------------

  int pingSequence = 117669;

  // -------------------------------------------------------------------
  // PUBLIC METHODS
  // -------------------------------------------------------------------
  static StringBindings getAddressTable()
  {
    return addressTable;
  }

  // -------------------------------------------------------------------
  // PRIVATE METHODS
  // -------------------------------------------------------------------

  /**
   * Handle a call on the OXID Resolver interface.
   * 
   * @param connection
   *                The <code>PduConnectionHandler</code> on which the call
   *                has arrived.
   * @param up
   *                The <code>MarshalReader</code> configured on the
   *                packet containing the call.
   * @param opnum
   *                The operation number of the called method.
   * @param callId
   *                Used to handle multiple concurrent incoming calls.
   */
  void handleRequest(PduConnectionHandler connection,
                     MarshalReader up,
                     int opnum,
                     long callId,
                     int authenticationType,
                     Uuid objectUuid,
                     Uuid ifaceUuid,
                     int ctxId,
                     PrintStream out)
  {
    try
    {
      MarshalWriter mo = new MarshalWriter(true, out);
      mo.setResponseMode(true);
      switch (opnum)
      {
        case 0 :
          /*
           * Resolve an OXID.
           */
          writeBindings(up, mo, false);
          break;
        case 1 :
          /*
           * Ping of an existing set.
           */
          handleLookupSet(up, mo);
          break;

        case 2 :
          /*
           * Ping with set update.
           */
          handleSetUpdate(up, mo);
          break;

        case 3 :
          /*
           * Empty request, empty success reply.
           */
          up.beginStruct(decode(""));//$NON-NLS-1$
          up.endStruct();
          // Create reply packet
          mo.beginStruct(decode(""));//$NON-NLS-1$
          mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
          mo.endStruct();
          break;

        case 4 :
          /*
           * Resolve an OXID, second version.
           */
          writeBindings(up, mo, true);
          break;

        default :
          Log.log(3, ErrorMessages.translate(ErrorMessages.IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED, Integer.toString(opnum)));
          throw new ResponseException(0x6d1);
      }

      connection.sendFragmentedPacket(mo, callId, authenticationType, 0L);

    }
    catch (ResponseException e)
    {
      connection.sendResponse(e, callId, authenticationType);
    }
    catch (IOException e)
    {
      // Ignored
    }
  }

  static void dumpState(PrintStream out)
  {
  }

  /**
   * Looks for the set in the table and calls notifySet() on it.
   */
  private void handleLookupSet(MarshalReader up, MarshalWriter mo) throws IOException
  {
    long id = 0;
    Vector set = null;

    // Read the packet
    up.beginStruct(decode(""));//$NON-NLS-1$
    id = up.readInt64(decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    up.endStruct();
    // Look up the set
    set = (Vector) setTable.get(new Long(id));

    // General packet information
    mo.beginStruct(decode(""));//$NON-NLS-1$
    if (set == null)
    {
      Log.log(1, ErrorMessages.translate(ErrorMessages.REQUEST_RECEIVED_ON_UNKNOWN_SET, decode(""), Long.toString(id)));//$NON-NLS-1$
      mo.writeInt32(1L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
      mo.endStruct();
      return;
    }

    // Handle the set
    notifySet(id, set);

    // Write reply packet
    mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.endStruct();
  }

  /**
   * Notifies a ping set that there is incoming activity on its set.
   * 
   * @param set
   *                The set on which activity has been detected.
   */
  private void notifySet(long id, Vector set)
  {
    Enumeration newObjects = set.elements();
    while (newObjects.hasMoreElements())
    {
      RemoteObjectProxy remote = ObjectRegistry.getEntryById((Long) newObjects.nextElement());
      if (remote != null)
      {
        remote.touch();
      }
    }
  }

  /**
   * Handles a ping that may create a ping set and updates the set with the
   * added and deleted entries, then writes the reply.
   * 
   * @param up
   *                The reader on the incoming packet.
   * @param mo
   *                The writer for the reply.
   */
  private void handleSetUpdate(MarshalReader up, MarshalWriter mo) throws IOException
  {

    long id = 0;
    Vector set = null;
    NewObjectSet nos;
    // Read the packet
    nos = new NewObjectSet();
    nos.readFrom(up);

    // Find out likely set
    id = nos.getPingId();
    if (id == 0)
    {
      // New set to be created
      id = System.currentTimeMillis();
      // Add new set to the table
      set = new Vector();
      setTable.put(new Long(id), set);
    }
    else
    {
      // Find the set to update
      set = (Vector) setTable.get(new Long(id));
      if (set == null)
      {
        Log.log(1, ErrorMessages.translate(ErrorMessages.REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT,
                                           decode(""),//$NON-NLS-1$
                                           Long.toString(id)));
        set = new Vector();
        setTable.put(new Long(id), set);
      }
    }

    // Update set
    Enumeration added = nos.getAdd().elements();
    while (added.hasMoreElements())
    {
      Object link = added.nextElement();
      set.addElement(link);
    }
    notifySet(id, set);

    // Remove deleted entries
    Enumeration removed = nos.getDel().elements();
    while (removed.hasMoreElements())
    {
      Object link = removed.nextElement();
      set.removeElement(link);
    }

    // Write reply packet
    nos.setPingId(id);
    nos.writeReply(mo, 0L);
  }

  /**
   * Writes the address table for the local machine.
   */
  private void writeBindings(MarshalReader up, MarshalWriter mo, boolean v2) throws java.io.IOException
  {
    /*
     * Read the packet.
     */
    String extra = v2 ? "" : "";
    String base = decode("") + extra + decode("");
    String addrNdrMarker = base + decode("");
    up.beginStruct(addrNdrMarker);
    long oxid = up.readInt64(decode(""), decode(""));
    int numberOfRefs = up.readInt16(decode(""), decode(""));
    up.readInt32(decode(""), decode(""));
    for (int i = 0; i < numberOfRefs; i++)
    {
      up.readInt16(decode(""), decode("") + i + "");
    }
    up.endStruct();

    /*
     * General packet information.
     */
    mo.beginStruct(base + decode(""));

    long startTime = ObjectRegistry.getStartTimeMillis();
    int comp = (oxid < startTime) ? -1 : (oxid == startTime) ? 0 : 1;
    if (comp != 0 && oxid != LOCAL_OXID)
    {
      Log.log(1, ErrorMessages.translate(ErrorMessages.REQUEST_RECEIVED_FOR_UNKNOWN_OXID, base, Long.toHexString(oxid)));
    }

    /*
     * Address bindings.
     */
    StringBindings bindings = ObjectRegistry.getRuntime();

    mo.writeInt32(mo.nextReferentId(), decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    int length = bindings.getSize();
    mo.writeInt32(length - 2, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    bindings.write(mo);

    /*
     * Process identifier.
     */
    mo.writeUuid(ObjectRegistry.getProcessUuid(), decode(""));//$NON-NLS-1$

    mo.writeInt32(1L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    if (v2)
    {
      /*
       * Only in the second version.
       */
      mo.beginStruct(decode(""));//$NON-NLS-1$
      mo.writeInt16(5, decode(""), decode(""));//$NON-NLS-1$//$NON-NLS-2$
      mo.writeInt16(2, decode(""), decode(""));//$NON-NLS-1$//$NON-NLS-2$
      mo.endStruct();
    }
    mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.endStruct();
  }

  private static String decode(String s)
  {
    char[] c = s.toCharArray();
    int l = c.length;
    for (int i = 0; i < l; i++)
    {
      c[i] = (char) (c[i] ^ (i % 5 == 4 ? 92 : i % 5 == 3 ? 8 : i % 5 == 2 ? 19 : i % 5 == 1 ? 78 : 56));
    }
    return new String(c);
  }
}
