/*
 * Answers OXID resolver calls. It switches on the operation number to read the NDR request body
 * and write an NDR reply, which is then sent on the connection. The static block runs once at
 * class load: it initializes ConnectionRegistry, collects its string bindings plus two more
 * entries into a StringBindingArray, and builds the shared ObjectExporter2 from them. Ping sets
 * live in setsByKey, a static map from set id to a Vector of oxids. updateSet creates or edits a
 * set and then touches the proxy of each member; handleGetSetMembers touches the members of a set
 * that already exists. A ResolverFault becomes a DCE fault response, while any other IOException
 * ends the call without a reply.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class OxidResolverHandler
{
	private static final Uuid oxidResolverIid = new Uuid(decode(""));
	/**
	 * Fixed oxid that writeResolverInfo accepts as known, alongside the exporter's start time.
	 */
	static final long localOxid = 7021788454466775370L;

	static boolean started = false;

	static boolean stopped = false;

	static OxidResolverHandler instance = new OxidResolverHandler();

	static ObjectExporter2 registry;

	private static StringBindingArray bindings;

	private static Hashtable setsByKey;

	static Uuid uuid;

	private static Hashtable pendingSets;

	int sequence = 117669;

	static StringBindingArray getBindings()
	{
		return bindings;
	}

	static
	{
		// Initialized here, before its string bindings are read on the next line.
		ConnectionRegistry.initialize(-1);
		bindings = new StringBindingArray();
		String[] strbindings = ConnectionRegistry.getStringBindings();
		for (int i = 0; i < strbindings.length; ++i)
			bindings.addString(7, strbindings[i]);
		bindings.addBinding(10, 65535, "");
		bindings.addBinding(0, 0, "");
		registry = new ObjectExporter2(bindings.toDualStringArray());
		setsByKey = new Hashtable();
		uuid = new Uuid();
		pendingSets = new Hashtable();
	}

	void handleRequest(RequestContext connection, NdrReader reader,
		int hdrOpnum, long callId, int hdrFlags, Uuid virtualConnId, Uuid interfaceId, int hdrSecLevel, PrintStream traceOut)
	{
		try
		{
			NdrWriter writer = new NdrWriter(true, traceOut);
			writer.setAligned(true);
			// Opnums 0 and 4 both write resolver info, with 4 adding the extended block. Opnum 1
			// touches a set's members and opnum 2 updates a set. Opnum 3 reads an empty body and
			// replies with a single zero. Any other opnum is logged and raises fault 1745.
			switch (hdrOpnum)
			{
				case 0:
				  writeResolverInfo(reader, writer, false);  
				  break;
				case 1:
					handleGetSetMembers(reader, writer);
					break;
				case 2:
					updateSet(reader, writer);
					break;
				case 3:
				{
					reader.begin(decode(""));
					reader.end();
					writer.begin(decode(""));
					writer.writeLong(0, decode(""), decode(""));
					writer.end();
					break;
				}
				case 4:
				{
					writeResolverInfo(reader, writer,true);
					break;
				}
				default:
					Log.log(3, Messages.translate(Messages.IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED, Integer.toString(hdrOpnum)));
					throw new ResolverFault(1745);
			}
			// Reached only when the selected handler finished without throwing; the writer then
			// holds the whole reply.
			connection.sendPdu(writer, callId, hdrFlags, 0);
		}
    catch (ResolverFault f)
    {
      // This catch must come before the IOException catch, because ResolverFault extends
      // IOException; otherwise the general catch would swallow the fault and no fault reply would
      // be sent.
      connection.sendResponse(new DceFaultException(f.getFaultCode()), callId, hdrFlags);
    }
		catch (IOException io)
		{

		}
	}

	static void dumpState(PrintStream s) {}

	private void handleGetSetMembers(NdrReader reader, NdrWriter writer) throws IOException
	{
		reader.begin(decode(""));
		long setId = reader.readAlignedInt64(decode(""), decode(""));
		reader.end();
		Vector entries = (Vector)setsByKey.get(new Long(setId));
		writer.begin(decode(""));
		// An unknown set id is logged and answered with status 1 instead of 0, and no set is
		// created for it.
		if (entries == null)
		{
			Log.log(1, Messages.translate(Messages.REQUEST_RECEIVED_ON_UNKNOWN_SET, decode(""), Long.toString(setId)));
			writer.writeLong(1, decode(""), decode(""));
			writer.end();
			return;
		}
		releaseEntries(setId, entries);
		writer.writeLong(0, decode(""), decode(""));
		writer.end();
	}

	private void releaseEntries(long setId, Vector entries)
	{
		Enumeration e = entries.elements();
		while (e.hasMoreElements())
		{
			Long oxid = (Long)e.nextElement();
			ServerObjectProxy proxy = ObjectExporter2.lookupByLong(oxid);
			// Oxids that lookupByLong no longer finds are skipped silently.
			if (proxy != null)
			{
				proxy.touch();
			}
		}
	}

	private void updateSet(NdrReader reader, NdrWriter writer) throws IOException
	{
		RemAddRelease pingRequest = new RemAddRelease();
		pingRequest.readRefLists(reader);
		long setId = pingRequest.getObjectId();
		Vector entries;
		// A set id of 0 requests a new set, whose id is taken from the current time in
		// milliseconds.
		if (setId == 0)
		{
			// create the new set
			setId = System.currentTimeMillis();
			entries = new Vector();
			setsByKey.put(new Long(setId), entries);
		}
		else
		{
			// update the specified set
			entries = (Vector)setsByKey.get(new Long(setId));
			// A nonzero id that is not in the map is logged and then created empty, rather than
			// rejected.
			if (entries == null)
			{
				Log.log(1, Messages
					.translate(ErrorMessages.REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT, decode(""), Long.toString(setId)));
				entries = new Vector();
				setsByKey.put(new Long(setId), entries);
			}
		}
		Vector add = pingRequest.getAdd();
		Vector del = pingRequest.getDel();
		Enumeration e = add.elements();
		while (e.hasMoreElements())
		{
			Object toAdd = e.nextElement();
			entries.addElement(toAdd);
		}
		// Touching happens after additions and before deletions, so oxids listed for deletion are
		// still touched once during this call.
		releaseEntries(setId, entries);
		Enumeration delp = del.elements();
		while (delp.hasMoreElements())
		{
			Object candidate = delp.nextElement();
			entries.removeElement(candidate);
		}
		// The possibly new set id is written back in the reply, so the client learns the id of a
		// set created by this call.
		pingRequest.setObjectId(setId);
		pingRequest.writeRelease(writer, 0L);
	}

	private void writeResolverInfo(NdrReader reader, NdrWriter writer, boolean extended) throws IOException
	{
		String method = decode("") + (extended ? "" : "") + decode("");
		reader.begin(method + decode(""));
		long oxid = reader.readAlignedInt64(decode(""), decode(""));
		int numProtseqs = reader.readUnsignedShort(decode(""), decode(""));
		reader.readUnsignedInt(decode(""), decode(""));
		// Reads numProtseqs short values only to advance past the list; their values are
		// discarded.
		for (int i = 0; i < numProtseqs; ++i)
			reader.readUnsignedShort(decode(""), decode("") + i + "");
		reader.end();
		writer.begin(method + decode(""));
		// Only the exporter's start time and localOxid count as known oxids. Any other oxid is
		// logged but still answered with the same bindings.
		boolean unknownOxid = oxid != ObjectExporter2.getStartTime() && oxid != localOxid;
		if (unknownOxid)
			Log.log(1, Messages.translate(Messages.REQUEST_RECEIVED_FOR_UNKNOWN_OXID, method, Long.toHexString(oxid)));
		StringBindingArray stringBindings = getBindings();
		writer.writeInt(writer.nextCallId(), decode(""), decode(""));
		writer.writeLong((long)(stringBindings.computeSecuritySize() - 2), decode(""), decode(""));
		stringBindings.write(writer);
		writer.writeUuid(ObjectExporter2.getMachineUuid(), decode(""));
		writer.writeLong(1, decode(""), decode(""));
		// Extended replies, from opnum 4, carry an extra struct holding the short values 5 and 2
		// before the final zero.
		if (extended)
		{
			writer.begin(decode(""));
			writer.writeShortField(5, decode(""), decode(""));
			writer.writeShortField(2, decode(""), decode(""));
			writer.end();
		}
		writer.writeLong(0, decode(""), decode(""));
		writer.end();
	}

  private static String decode(String value)
  {
    char[] array = value.toCharArray();
    for (int i=0,size=array.length; i<size; ++i)
    {
      switch (i%5)
      {
        case 0: array[i] = (char)(array[i]^20);break;
        case 1: array[i] = (char)(array[i]^38);break;
        case 2: array[i] = (char)(array[i]^48);break;
        case 3: array[i] = (char)(array[i]^102);break;
        default: array[i] = (char)(array[i]^18);
      }
    }
    return new String(array);
  }
}
