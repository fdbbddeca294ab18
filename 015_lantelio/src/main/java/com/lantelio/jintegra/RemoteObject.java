package com.lantelio.jintegra;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A wrapper for ObjRef which handles the reference counting stuff, and also, 
 * most importantly, provides finalize() which will tell the DCOM server when 
 * you lose all the references to a remote object.
 */
class RemoteObject
{
	private AuthInfo authInfo;

	// OXID -> DcomConnection
	static Hashtable bindingsByOxid = new Hashtable();

	// OXID -> Vector of RemoteObject (contains all the RemoteObject which
	// use this OXID)
	static Hashtable refsByOxid = new Hashtable();

	// OXID -> Uuid (IPID of the RemUnknown service)
	static Hashtable remUnknownIpids = new Hashtable();

	// at exit, the references still held go back to their servers (part 012's ShutdownHook)
	static { Runtime.getRuntime().addShutdownHook(new ShutdownHook()); }

	// Well known UUIDs
	private static final Uuid activatorUuid = new Uuid("4d9f4ab8-7d1c-11cf-861e-0020af6e7c57");
	private static final Uuid unknownUuid =   new Uuid("00000000-0000-0000-C000-000000000046");
	private static final Uuid remUnknownUuid = new Uuid("00000131-0000-0000-C000-000000000046");
	private static final Uuid scmUuid =       new Uuid("99fcfec4-5260-101b-bbcb-00aa0021347a");

	private Uuid ipid;
	DcomConnection connection;
	ObjRef objRef;

	/**
	 * Connections are shared between all objects living on the same OXID.
	 */
	private static final boolean reuseConnections = true;

	/**
	 * Used when an object reference needs to be sent from this process to a 
	 * client, either as an output parameter or the result from a server method.
	 *
	 * Marshals an ObjRef and passes it to the client app.  Uses an opnum 4 call
	 * of the IRemUnknown interface if needs be.
	 */
	public synchronized ObjRef getObjRefForOther() 
		throws IOException
	{
		if (objRef == null) throw new IllegalStateException("The remote object reference has been released."); //$NON-NLS-1$
		Log.log(3, "Passing a reference to a remote object"); //$NON-NLS-1$
		// First find out whether we can split this ObjRef or whether we 
		// need to fall back to calling IRemUnknown->AddRef().
		ObjRef obj = objRef.split();
		if (obj == null)
		{
			// that failed, so we need to use IRemUnknown->RemAddRef()
			ensureConnected();
			if (ipid == null) ensureRemUnknownIpid();

			// send the RemUnknown->RemAddRef 
			Log.log(3, "Sending a IRemUnknown::RemAddRef on "+objRef); //$NON-NLS-1$
			new RemAddRef(objRef).invoke(connection, ipid, remUnknownUuid);

			// try again
			obj = objRef.split();
		}
		return obj;
	}

	/**
	 * Allows access to an un-wrapped ObjRef.
	 */
	ObjRef getObjRef() 
	{ 
		return objRef; 
	}

	/**
	 * Calls the queryInterface method and returns the result as a wrapped ObjRef.
	 */
	public synchronized RemoteObject queryInterface(Uuid iid) throws IOException
	{
		ObjRef ref = queryInterfaceForObjRef(iid);
		return ref == null ? null : new RemoteObject(ref, this);
	}

	/**
	 * Calls the IRemUnknown->RemQueryInterface() method to ask for another interface.
	 * @return an unwrapped ObjRef.
	 */
	public synchronized ObjRef queryInterfaceForObjRef(Uuid iid) 
		throws IOException
	{
		if (objRef == null) 
		{
			throw new IllegalStateException("The remote object reference has been released."); //$NON-NLS-1$
		}
		if (iid.equals(objRef.iid)) 
		{
			return getObjRefForOther();
		}
		ensureConnected();
		if (ipid == null) ensureRemUnknownIpid();

		// send a call to IRemUnknown of RemQueryInterface
		Log.log(3, "Sending RemQueryInterface for iid "+iid); //$NON-NLS-1$
		RemQueryInterface request = new RemQueryInterface(objRef.getIpid(), iid);
		request.invoke(connection, ipid, remUnknownUuid);

		// if the response is NULL then the server doesn't support the interface
		if (request.getObjRef() == null)
		{
			Log.logError("Response from RemQueryInterface for iid "+iid+" on "+this+" is negative"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return null;
		}

		// alter the DCE/RPC context to include the new interface UUID
		connection.alterContext(iid);

		ObjRef ret = request.getObjRef();
		ret.setIid(iid);
		ret.copyBindingFrom(objRef);
		return ret;
	}

	/**
	 * Releases the remote reference.
	 * @param synchronous set to true to invoke the RemRelease on the calling
	 * thread, false to invoke it on a separate daemon thread.
	 */
	void release(boolean synchronous)
	{
		synchronized (RemoteObject.class) { synchronized (this) {
		if (objRef == null) return;

		unregisterRef(this);

		try
		{
			if (ipid == null) ensureRemUnknownIpid();
		}
		catch (IOException e)
		{
			return; // caught an exception trying to connect
		}

		OrpcCall releaseRequest = new RemReleaseRequest(objRef);
		if (synchronous) 
		{
			try
			{
				ensureConnected();
				releaseRequest.invoke(connection, ipid, remUnknownUuid);
			}
			catch (IOException e) 
			{
				// failures while releasing are ignored
			}
		}
		else
		{
			// fire and forget
			Thread t = new AsyncInvoker(releaseRequest, connection, new ObjRef(ipid), remUnknownUuid);
			t.setDaemon(true);
			t.start();
		}
		objRef = null;
		} }
	}

	/**
	 * Releases every registered remote reference, grouped by OXID.
	 */
	static synchronized void releaseAll() throws IOException
	{
		Enumeration oxids = refsByOxid.keys();
		while (oxids.hasMoreElements())
		{
			try
			{
				Long oxid = (Long) oxids.nextElement();
				// release all references to the given OXID
				Vector refs = (Vector) refsByOxid.get(oxid);

				// we may have to reconnect, so remember where the objects live
				String host=null;
				int port=0;
				ObjRef firstObjRef = null;
				Uuid remUnkIpid = null;
				DcomConnection existingConnection = (DcomConnection)bindingsByOxid.get(oxid);
				AuthInfo existingAuth = null;
			
				Vector objRefs = new Vector();

				Enumeration en = refs.elements();
				while (en.hasMoreElements())
				{
					RemoteObject ro = (RemoteObject) en.nextElement();
					ObjRef or = ro.objRef; firstObjRef = or;
					if (or != null && or.binding != null) Pinger.removeReference(or.binding, or);
					// synchronized so that no call on the object sees a
					// half-released reference
					synchronized (ro) { ro.objRef = null; }
					if (remUnkIpid == null && ro.ipid != null) remUnkIpid = ro.ipid;
					if (existingAuth == null && ro.authInfo != null) 
						existingAuth = ro.authInfo;
					if (or != null)
					{
						objRefs.insertElementAt(or, 0);
						if (host == null && or.getBindingName() != null)
						{
							host = or.getBindingName();
							port = or.getPort();
						}
					}
				}
				refs.removeAllElements();
				
				if (objRefs.size() == 0) 
				{
					continue;
				}

				// if we can use the existing DcomConnection then try that
				DcomConnection rConnection = null;
				Uuid rOxid = null;
				if (existingConnection != null && remUnkIpid != null)
				{
					rConnection = existingConnection;
					rOxid = remUnkIpid;
				}
				// otherwise fall back to resolving the OXID through the SCM
				else
				{
					if (host == null || port == 0)
					{
						Log.logError("Cannot release some object references because host/port =null/0"); //$NON-NLS-1$
						continue;
					}
					// talk to SCM
					rConnection = new DcomConnection(host, port, scmUuid, existingAuth);
					existingConnection = null;
					ResolveOxid2Packet rop2 = new ResolveOxid2Packet(firstObjRef.getOxidBytes());
					rop2.invoke(rConnection, null, scmUuid);
					rConnection.close();
					rConnection = null;
					rOxid = rop2.getOxid();

					// talk to actual object
					rConnection = new DcomConnection(rop2.getHostname(), rop2.getPort(), 
													 remUnknownUuid, existingAuth);
				}

				Log.log(3, "releasing "+objRefs.size()+" references"); //$NON-NLS-1$ //$NON-NLS-2$
				RemReleaseRequest releasePacket = new RemReleaseRequest(objRefs);
				// synchronous
				try
				{
					releasePacket.invoke(rConnection, rOxid, remUnknownUuid);
				}
				finally
				{
					if (rConnection != existingConnection) rConnection.close();
				}
			}
			catch (IOException e)
			{
				Log.logError("Caught exception '"+e+"' whilst releasing objects. Continuing ..."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}
	
	synchronized void ensureConnected() throws IOException
	{
		if (objRef == null) throw new IllegalStateException("The remote object reference has been released."); //$NON-NLS-1$
		Long oxid = new Long(objRef.getOxidAsLong());
		// if we have an existing connection to this server then reuse it
		connection = (DcomConnection) bindingsByOxid.get(oxid);
		// a connection that has ended is not reused (every JVM's activator moniker has the same OXID)
		if (connection != null && connection.closed)
		{
			bindingsByOxid.remove(oxid);
			connection = null;
		}
		
		boolean inProgress = CausalityTracker.containsOxid(oxid);
		// if there is a call in progress on the connection then open another
		// socket connection rather than multiplex on the same socket.
		
		if (connection != null && !inProgress)
		{
			// we could reuse the connection
			ipid = (Uuid) remUnknownIpids.get(oxid);
			Log.log(3, "Reusing existing connection to "+connection.getHost()+":"+connection.getPort());
			return;
		}

		// if we don't already have a connection for this bindingList then
		// we need to query the SCM for the bindingList for the objref that was
		// returned in the response packet.

		String host = objRef.getBindingName();
		// the binding name may carry a trailing null byte, which is removed
		if (host.endsWith("\u0000")) //$NON-NLS-1$
		{
			host = host.substring(0, host.length()-1);
		}
		int port = objRef.getPort();
		
		if (inProgress)
		{
			Log.log(2, "Call is already in progress to OXID "+oxid+" on "+host+":"+port);
		}
		
		if (connection != null)
		{
			// open a second connection to the same server
			connection = new DcomConnection(connection.getHost(), connection.getPort(), remUnknownUuid, authInfo);
			ipid = (Uuid) remUnknownIpids.get(oxid);
		}
		else
		{
			Log.log(3, "Talking to SCM on '"+host+"' to get string bindings for OXID "+objRef.getOxidBytes()); //$NON-NLS-1$ //$NON-NLS-2$
			connection = new DcomConnection(host, port, scmUuid, authInfo);
			ResolveOxid2Packet resolve = new ResolveOxid2Packet(objRef.getOxidBytes());
			resolve.invoke(connection, null, scmUuid);
			connection.close();
			connection = null;
			ipid = resolve.getOxid();
			if (remUnknownIpids.get(oxid) == null)
			{
				remUnknownIpids.put(oxid, ipid);
			}
			
			// reconnect to the resolved binding
			connection = new DcomConnection(resolve.getHostname(), resolve.getPort(), 
											remUnknownUuid, authInfo);

			// add the connection object to a static list so that it can be 
			// reused
			if (reuseConnections) bindingsByOxid.put(oxid, connection);
		}

		connection.setOxid(oxid);
	}

	/**
	 * These are here because they are necessary to enable the Hashtable of
	 * RemoteObject to work.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null || objRef == null) return false;

		if (obj instanceof RemoteObject)
		{
			RemoteObject other = (RemoteObject) obj;
			return objRef.equals(other.objRef);
		}
		else if (obj instanceof ObjRef)
		{
			return objRef.equals(obj);
		}
		else if (obj instanceof Dispatch)
		{
			Dispatch d = (Dispatch) obj;
			return objRef.equals(d.getRemoteObject().objRef);
		}
		else if (obj instanceof RemoteObjRef)
		{
			RemoteObjRef ro = (RemoteObjRef) obj;
			Dispatch d = ro.getJintegraDispatch();
			return objRef.equals(d.getRemoteObject().objRef);
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		return objRef == null ? 0 : objRef.hashCode();
	}

    protected void finalize()
    {
        release(false);
    }
	
	/**
	 * Registers a reference to a remote object under its OXID so that we know
	 * which active references to remote objects exist.
	 */
	static synchronized void registerRef(RemoteObject ref)
	{
		// register reference
		Long oxid = new Long(ref.objRef.getOxidAsLong());
		Vector bucket = (Vector) refsByOxid.get(oxid);
		if (bucket == null) 
		{
			bucket = new Vector();
			refsByOxid.put(oxid, bucket);
		}
		bucket.addElement(ref);
	}
	
	/**
	 * Opposite of registerRef().
	 */
	static synchronized void unregisterRef(RemoteObject ref)
	{
		// remove from cross reference
		Long oxid = new Long(ref.objRef.getOxidAsLong());
		Vector bucket = (Vector) refsByOxid.get(oxid);
		// this reference itself: another one to the same object is equal to it
		for (int i = 0; i < bucket.size(); i++)
			if (bucket.elementAt(i) == ref) bucket.removeElementAt(i--);
		// get rid of the binding so that tracking on this
		// object no longer takes place.
		if (ref.objRef.binding != null)
			Pinger.removeReference(ref.objRef.binding, ref.objRef);
	}
	
	public String toString()
	{
		if (objRef != null && objRef.getIid() != null)
			return "A reference to a remote object through COM IID "+objRef.getIid(); //$NON-NLS-1$
		else
			return "A reference to a remote object"; //$NON-NLS-1$
	}

    /**
	 * Wraps an ObjRef, e.g. one obtained when unmarshalling an object
	 * parameter, and registers it.
	 */
    RemoteObject(ObjRef ref)
    {
        this.objRef = ref;
        registerRef(this);
    }
    
    /**
     * Exists to allow a RemoteObject to be duplicated with a different IPID,
     * so that it is able to be queried to a new interface.
     */
    RemoteObject(ObjRef oref, RemoteObject oldRO) 
    {
        this.objRef = oref;
        this.connection = oldRO.connection;
        this.ipid = oldRO.ipid;
        this.authInfo = oldRO.authInfo;
        registerRef(this);
    }

	/**
	 * Activates the given object on the given host through the SCM.
	 */
	RemoteObject(Uuid clsid, Uuid iid, String host, 
				 AuthInfo authIn) 
		throws UnknownHostException, IOException
	{
		this.authInfo = authIn;
		try
		{
			// means contact server and activate
			Log.log(3, "Talking to SCM on "+host+" to activate CLSID/IID "+clsid+"/"+iid); //$NON-NLS-1$ //$NON-NLS-2$
			connection = new DcomConnection(host, 135, activatorUuid, authInfo);

			RemoteActivation remoteActivation =
				new RemoteActivation(clsid, iid);
			try
			{
				remoteActivation.invoke(connection, null, activatorUuid);
			}
			finally
			{
				connection.close(); 
			}
			connection = null;
			objRef = remoteActivation.getObjRef();
			ipid = remoteActivation.getRemUnknownIpid();
			Long oxid = new Long(objRef.getOxidAsLong());
			if (remUnknownIpids.get(oxid) == null)
			{
				remUnknownIpids.put(oxid, ipid);
			}

			// if we already have a binding for the given OXID then reuse it 
			connection = (DcomConnection) bindingsByOxid.get(oxid);
			if (connection == null || !reuseConnections)
			{
				// make it so that the next host we connect to will contact 
				// the same host as the current one
				DcomConnection.addHostAlias(remoteActivation.getHost(), host);
	
				connection = new DcomConnection(remoteActivation.getHost(), 
												remoteActivation.getPort(), iid, authInfo);
				if (reuseConnections) bindingsByOxid.put(oxid, connection);
				connection.setOxid(oxid);
                
                // change the context to IRemUnknown
                connection.alterContext(remUnknownUuid);
			}
		}
		catch (AutomationException e)
		{
			e.fillInStackTrace();
			throw e;
		}
		registerRef(this);
	}

	private synchronized void ensureRemUnknownIpid() throws IOException
	{
		if (objRef == null) throw new IllegalStateException("The remote object reference has been released."); //$NON-NLS-1$
		if (ipid != null) return;
		Long oxid = new Long(objRef.getOxidAsLong());
		ipid = (Uuid) remUnknownIpids.get(oxid);
		if (ipid != null) return;
		
		// talk to SCM
		String host = objRef.getBindingName();
		int port = objRef.getPort();
		DcomConnection rConnection = new DcomConnection(host, port, scmUuid, authInfo);
		ResolveOxid2Packet rop2 = new ResolveOxid2Packet(objRef.getOxidBytes());
		try
		{
			rop2.invoke(rConnection, null, scmUuid);
		}
		finally
		{
			rConnection.close();
		}
		ipid = rop2.getOxid();
		remUnknownIpids.put(oxid, ipid);
		Log.log(3, "Got remUnknownIpid "+ipid+" for OXID "+objRef.getOxidBytes()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
