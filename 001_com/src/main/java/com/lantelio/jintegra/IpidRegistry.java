/*
 * Keeps static tables of exported-object proxies and answers remote interface-query and
 * reference-count requests against them. Each handler reads a struct of IPIDs from an NdrReader,
 * looks each one up in the by-UUID table, and writes per-entry status codes back through an
 * NdrWriter. marshal turns a local object into an object reference, reusing its proxy in
 * objectProxies or creating one through createEntry, which an installed export checker may veto.
 * Two sweep methods walk objectProxies, and one of them expires proxies whose countZeroTime has
 * passed.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executor;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

class IpidRegistry
{
    /**
     * Both tables are static, so every instance and every thread shares them; Hashtable
     * synchronizes single calls but not a lookup followed by a put.
     */
    private static Hashtable         entriesById = new Hashtable();
    private static Hashtable         entriesByUuid = new Hashtable();   

	private static Uuid processUuid = new Uuid();
	private static long startTimeMillis = System.currentTimeMillis();
    
    private int counter;
    private static volatile int generation;
    private static Executor executor = Dispatch.getExecutor();
    private static ObjectExportChecker exportChecker = null;

	
	private static StringBindings runtime;
	/**
	 * Keyed by the local Java object itself; marshal and createEntry change it under its own lock.
	 */
	static JHashtable objectProxies = new JHashtable();

    static String describeTables()
    {
        // Concatenates the sizes of the by-id and by-UUID tables with decoded label text.
        return decryptString("") + entriesById.size() + decryptString("") + entriesByUuid.size();
    }

    static void dumpState(PrintStream out)
    {
    }

    /**
     * Only one checker can ever be installed: a second call throws even with the same checker,
     * while installing null leaves the slot free for a later call.
     */
    static synchronized void setExportChecker(ObjectExportChecker exportChecker) throws SecurityException
    {
        if (IpidRegistry.exportChecker != null)
        {
            throw new SecurityException(ErrorMessages.OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED);
        }
        IpidRegistry.exportChecker = exportChecker;
    }

	static void reset()
	{
	}

	static Object resolveRef(StdObjRef ref)
	{
		// A null reference resolves to null without calling the exporter.
		if (ref == null)
		{
			return null;
		}
		return ObjectExporter.resolveObjRef(ref);
	}

	static long getStartTimeMillis()
	{
		return startTimeMillis;
	}

	static void putEntryByUuid(Uuid uuid, RemoteObjectProxy entry)
	{
		entriesByUuid.put(uuid, entry);
	}
	
	static void putEntryById(long id, RemoteObjectProxy entry)
	{
		// The id is boxed to Long, so getEntryById must be given a Long of equal value to find the
		// entry.
		entriesById.put(new Long(id), entry);
	}
	
	/** Part 012's DispatchProxy (this table's other proxy twin; nothing creates one) registers under the same names. */
	static void putEntryByUuid(Uuid uuid, DispatchProxy entry)
	{
		entriesByUuid.put(uuid, entry);
	}

	static void putEntryById(long id, DispatchProxy entry)
	{
		entriesById.put(new Long(id), entry);
	}

	static void removeEntryByUuid(Uuid uuid)
	{
		entriesByUuid.remove(uuid);
	}
	
	static void removeEntryById(long id)
	{
		entriesById.remove(new Long(id));
	}

	static Uuid getProcessUuid()
	{
		return processUuid;
	}


	static RemoteObjectProxy getEntryByUuid(Uuid uuid)
	{
		return (RemoteObjectProxy)entriesByUuid.get(uuid);
	}
	
	static RemoteObjectProxy getEntryById(Long id)
	{
		return (RemoteObjectProxy)entriesById.get(id);
	}
	

	static StringBindings getRuntime()
	{
		return runtime;
	}

	/**
	 * Each construction overwrites the shared static runtime, so getRuntime returns the bindings
	 * of the most recently built instance.
	 */
	IpidRegistry(StringBindings bindings)
	{
		runtime = bindings;
	}

	void scheduleRequest(RequestContext connection, NdrReader req, int opnum, long callId, int flags, Uuid ipid, Uuid activityId, int authLevel, CallerCredentials callerCredentials, PrintStream out)
	{
		// A fresh response writer is made for each request and handed with the request reader to a
		// ServerCall, which carries this registry along.
		NdrWriter resp = new NdrWriter(true, out);
		resp.setFlag(true);
		ServerCall.schedule(new ServerCall(this, connection, req, resp, opnum, callId, flags, ipid, activityId, authLevel, callerCredentials));
	}


	void handleQueryInterface(NdrReader reader, NdrWriter writer) throws IOException
	{
		reader.beginStruct(decryptString(""));
		Uuid ipid = reader.readUuid(decryptString(""), decryptString(""));
		
		reader.readUInt32(decryptString(""), decryptString(""));
		int inRefsSize = reader.readInt32(decryptString(""), decryptString(""));
		reader.readUInt32(decryptString(""), decryptString(""));

		// A negative count is rejected before any loop or allocation that uses it.
		checkCount(inRefsSize);
		Uuid[] iids = new Uuid[0];
		for (int i = 0; i < inRefsSize; i++)
		{
			// The array grows only as IIDs are actually read, so a large declared count does not
			// allocate its full size up front.
			iids = ensureLength(iids, i + 1, inRefsSize);
			iids[i] = reader.readUuid(decryptString(""), decryptString("") + i + "");
		}
		reader.endStruct();
		
		writer.beginStruct(decryptString(""));
		writer.beginStruct(decryptString(""));
		
		// Only the by-UUID table is consulted; an unknown IPID takes the error path after the if
		// block.
		RemoteObjectProxy proxy = getEntryByUuid(ipid);
		if (proxy != null)
		{
			writer.writeInt32Traced(writer.nextSequence(), decryptString(""), decryptString(""));
			writer.writeUInt32Traced((long) inRefsSize, decryptString(""), decryptString(""));
			
			boolean allFailed = true;
			boolean allSucceeded = true;

			for (int i = 0; i < inRefsSize; i++)
			{
				// A null reference means the proxy cannot supply this IID; the entry still takes
				// its slot in the reply so positions stay aligned with the request.
				StdObjRef ref = proxy.marshalInterface(iids[i]);
				if (ref == null)
				{
					Object[] vars = new Object[] {ipid, proxy, iids[i]};
					Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_IID_NOT_SUPPORTED, vars));
					
					// E_NOINTERFACE followed by an empty interface reference
					writer.writeUInt32Traced(2147500034L, decryptString(""), decryptString(""));
					writer.writeHeader(8);
					writer.writeUInt32Traced(0, decryptString(""), decryptString(""));
					writer.writeUInt32Traced(0, decryptString(""), decryptString(""));
					writer.writeInt64(0, decryptString(""), decryptString(""));
					writer.writeInt64(0, decryptString(""), decryptString(""));
					writer.writeUuid(Constants.NULL_UUID, decryptString(""));
					allSucceeded = false;
					continue;
				}
				
				// A successful entry is a zero status, a sequence number, then the serialized
				// reference.
				writer.writeUInt32Traced(0, decryptString(""), decryptString(""));
				writer.writeInt32Traced(writer.nextSequence(), decryptString(""), decryptString(""));
				ref.writeStdObjRef(writer);
				allFailed = false;
			}
			
			// S_FALSE unless every interface succeeded or every one failed
			long result = 1;
			// With three IIDs of which one fails, both flags end false and the result stays 1;
			// with a count of zero both stay true and the result is 0.
			if (allSucceeded)
			{
				result = 0;
			}
			else if (allFailed)
			{
				result = 2147500034L;
			}

			writer.writeUInt32Traced(result, decryptString(""), decryptString(""));

			writer.endStruct();
			writer.endStruct();
			return;
		}
		
		// An unknown IPID gets a zero followed by a fixed error code instead of per-interface
		// entries.
		Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID, decryptString(""), ipid));
		writer.writeUInt32Traced(0, decryptString(""), decryptString(""));
		writer.writeUInt32Traced(2147549460L, decryptString(""), decryptString(""));
		
		writer.endStruct();
		writer.endStruct();
	}
	
	void handleRemRelease(NdrReader reader, NdrWriter writer) throws IOException
	{
		reader.beginStruct(decryptString(""));
		
		int inRefsSize = reader.readInt32(decryptString(""), decryptString(""));
		reader.readUInt32(decryptString(""), decryptString(""));
		
		checkCount(inRefsSize);
		long[] newResults = new long[0];
		
		for (int i = 0; i < inRefsSize; i++)
		{
			reader.beginStruct(decryptString("") + i + "");
			Uuid uuid = reader.readUuid(decryptString(""), decryptString(""));
			
			// The public count is cast to int before it reaches the proxy, so values above
			// Integer.MAX_VALUE turn negative.
			long publicRefs = reader.readUInt32(decryptString(""), decryptString(""));
			// private references are read but not tracked
			reader.readUInt32(decryptString(""), decryptString(""));
			
			RemoteObjectProxy proxy = getEntryByUuid(uuid);
			// Results default to 0 in a fresh array; each slot is set to 0 for a known IPID or 1
			// for an unknown one.
			newResults = ensureLength(newResults, i + 1, inRefsSize);
			if (proxy != null)
			{
				newResults[i] = 0;
				proxy.addRefs((int)publicRefs);
			}
			else
			{
				Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID, decryptString(""), uuid));
				newResults[i] = 1L;
			}
						
			reader.endStruct();
		}
		
		writer.beginStruct(decryptString(""));
		
		// The reply gives the element count first, then one status per request entry in request
		// order, then a trailing zero.
		writer.writeUInt32Traced((long) newResults.length, decryptString(""), decryptString(""));
		for (int i = 0; i < newResults.length; i++)
		{
			writer.writeUInt32Traced(newResults[i], decryptString(""), decryptString("") + i + "");
		}
		writer.writeUInt32Traced(0, decryptString(""), decryptString(""));
		
		writer.endStruct();
	}
	

	void handleRemAddRef(NdrReader reader, NdrWriter writer) throws IOException
	{
		reader.beginStruct(decryptString(""));
		
		int inRefsSize = reader.readInt32(decryptString(""), decryptString(""));
		reader.readUInt32(decryptString(""), decryptString(""));
		checkCount(inRefsSize);
		long[] newResults = new long[0];
		for (int i = 0; i < inRefsSize; i++)
		{
			reader.beginStruct(decryptString("") + i + "");
			Uuid uuid = reader.readUuid(decryptString(""), decryptString(""));
			long publicRefs = reader.readUInt32(decryptString(""), decryptString(""));
			// private references are read but not tracked
			reader.readUInt32(decryptString(""), decryptString(""));
			
			RemoteObjectProxy proxy = getEntryByUuid(uuid);
			newResults = ensureLength(newResults, i + 1, inRefsSize);
			if (proxy != null)
			{
				newResults[i] = 0;
				// The proxy update happens under the objectProxies lock, the same lock marshal
				// holds while it looks up and creates proxies.
				synchronized (objectProxies)
				{
					proxy.release((long)(int)publicRefs);
				}
			}
			else
			{
				Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID, decryptString(""), uuid));
				newResults[i] = 1L;
			}
			
			reader.endStruct();
		}
		
		writer.beginStruct(decryptString(""));
		// Unlike the other reference handler, this reply writes no count before the per-entry
		// statuses.
		for (int i = 0; i < newResults.length; i++)
		{
			writer.writeUInt32Traced(newResults[i], decryptString(""), decryptString("") + i + "");
		}
		writer.writeUInt32Traced(0, decryptString(""), decryptString(""));
		writer.endStruct();
	}
	


	private static void checkCount(int count) throws IOException
	{
		if (count < 0)
		{
			throw new IOException("Negative interface reference count: " + count);
		}
	}

	/**
	 * Doubles the array but never beyond total: with total 5, requesting 1, 2, 3, 5 gives lengths
	 * 1, 2, 4, 5. Existing values are copied; new slots start at zero.
	 */
	private static long[] ensureLength(long[] values, int needed, int total)
	{
		if (needed <= values.length)
		{
			return values;
		}
		long[] grown = new long[Math.min(total, Math.max(needed, values.length * 2))];
		System.arraycopy(values, 0, grown, 0, values.length);
		return grown;
	}

	private static Uuid[] ensureLength(Uuid[] values, int needed, int total)
	{
		if (needed <= values.length)
		{
			return values;
		}
		Uuid[] grown = new Uuid[Math.min(total, Math.max(needed, values.length * 2))];
		System.arraycopy(values, 0, grown, 0, values.length);
		return grown;
	}

	static void removeProxy(Object localObject)
	{
		objectProxies.remove(localObject);
	}
	
	static ObjectProxy getProxy(Object localObject)
	{
		// In native mode proxies come from NativeObjectProxy and objectProxies is not read;
		// otherwise the result is null for an unexported object.
		if (Dispatch.isNativeMode(false))
		{
			return NativeObjectProxy.proxyFor(localObject);
		}
		return (ObjectProxy)objectProxies.get(localObject);
	}

	
	static void putProxy(Object localObject, RemoteObjectProxy proxy)
	{
		objectProxies.put(localObject, proxy);
	}
	
	static StdObjRef marshal(Object localObject, Uuid iid, AuthInfo authInfo) throws IOException
	{
		StdObjRef ref = null;
		// Objects that already carry a reference are not proxied; their reference is asked for the
		// requested IID instead.
		if (localObject instanceof RemoteObjRef)
		{
			ref = ((RemoteObjRef)localObject).getJintegraDispatch().getObjRef();
		}
		else if (localObject instanceof Dispatch)
		{
			ref = ((Dispatch)localObject).getObjRef();
		}
		else if (localObject instanceof StdObjRef)
		{
			ref = (StdObjRef)localObject;
		}
		if (ref != null)
		{
			return ref.queryInterface(iid, authInfo);
		}

		if (Dispatch.isNativeMode(false))
		{
			// A null IID defaults to IDispatch here, and a thunk id of 0 yields a null reference.
			if (iid == null)
			{
				iid = Constants.IID_IDISPATCH;
			}
			long thunkId = NativeObjectProxy.thunkFor(localObject, iid.toString());
			return (thunkId == 0) ? null : new NativeObjRef(iid.toString(), 0, thunkId);
		}
		RemoteObjectProxy proxy = null;
		try
		{
			// Lookup and creation share one lock so two threads marshalling the same object end up
			// with a single proxy.
			synchronized (objectProxies)
			{
				proxy = (RemoteObjectProxy)objectProxies.get(localObject);
				if (proxy == null)
				{
					proxy = createEntry(localObject);
					// A reused proxy always gains one reference here; a new one gains it only when
					// branchFlag is set.
					if (Dispatch.branchFlag)
					{
						proxy.addRefs(1);
					}
				}
				else
				{
					proxy.addRefs(1);
				}
			}
			if (iid == null)
			{
				return proxy.getStdObjRef();
			}
			return proxy.marshalInterface(iid);
		}
		finally
		{
			// One reference is released whenever a proxy was obtained, including when
			// marshalInterface throws.
			if (proxy != null)
			{
				proxy.release(1L);
			}
		}
	}

    private static RemoteObjectProxy createEntry(Object targetObject) throws ResponseException
    {
        // A veto throws before any proxy is created or stored, so the object stays unexported.
        if (exportChecker != null)
        {
            if (!exportChecker.exportAllowed(targetObject))
            {
                throw new ResponseException(2147549467L);
            }
        }
        // The proxy records the executor's thread context, or the current causality id when there
        // is none.
        Object context = executor.getCurrentThreadContext();
        if (context == null)
        {
            context = CausalityIds.currentCausalityId();
        }
        RemoteObjectProxy proxy = new RemoteObjectProxy(targetObject, context);
        // Stored here rather than by the caller, which holds the objectProxies lock around this
        // call.
        objectProxies.put(targetObject, proxy);
        return proxy;
    }

	static void expireUnused()
	{
		long now = System.currentTimeMillis();
		// Every value is cast to RemoteObjectProxy; the return value of getIdleTimeout is not
		// used.
		for (Enumeration elements = objectProxies.elements(); elements.hasMoreElements();)
		{
			RemoteObjectProxy proxy = (RemoteObjectProxy)elements.nextElement();
			// proxies owned by a Jvm context are skipped
			if (!(proxy.getTarget() instanceof Jvm))
			{
				proxy.getIdleTimeout(now);
			}
		}
	}


	static void releaseIdleProxies()
	{
		long now = System.currentTimeMillis();
		for (Enumeration elements = objectProxies.elements(); elements.hasMoreElements();)
		{
			ObjectProxy proxy = (ObjectProxy)elements.nextElement();
			synchronized (proxy)
			{
				// Both -1 and 0 mean no pending expiry; only a positive time already in the past
				// triggers expiry.
				if ((proxy.countZeroTime != -1) && (proxy.countZeroTime != 0) && (proxy.countZeroTime < now))
				{
					// Resetting to -1 before expire keeps later sweeps from expiring the same
					// proxy again.
					proxy.countZeroTime = -1;
					proxy.expire();
				}
			}		
		}
	}
	
	private static String decryptString(
	String arg0)
	{
		// Each character is XORed with a key that cycles through five values by index modulo 5, so
		// applying this twice returns the input.
		char[] chars = arg0.toCharArray();
		int max = chars.length;
		for (int index = 0; index < max; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 66;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 49;
					break;
				default:
					key = 36;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
		}
		return new String(chars);
	}

}
