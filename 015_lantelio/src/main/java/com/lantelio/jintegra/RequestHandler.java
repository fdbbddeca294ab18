/*
 * Queues incoming ORPC requests and runs them on a pool of daemon worker threads whose cap is read
 * once from configuration. enqueue adds a request and starts a worker only when all existing
 * workers are busy and the cap allows. Each worker loops in run, taking requests in arrival order
 * through dequeue and processing them in handle. handle routes by IPID to the exporter's
 * IRemUnknown handlers, to an object found by IPID, or to a stub, then sends ORPCTHAT followed by
 * the [out] data. execute lets an outside executor run one request directly.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Vector;

/**
 * Handles incoming ORPC requests on a pool of daemon threads.  The number of
 * threads is limited by the JINTEGRA_MAX_REQUEST_HANDLERS system property
 * (default 20).
 */
final class RequestHandler implements Runnable, com.lantelio.spi.Executable
{
	private ObjectExporter sender;
	private NdrReader ndrIn;
	private NdrWriter response;

	private int opnum;
	private long callId;
	private int callFlags;
	private Uuid ipid;
	private int authLevel;
	private Uuid activityId;

	/**
	 * Both counters change only inside synchronized(pendingRequests); a new thread is counted busy
	 * before it starts, and dequeue decrements busyHandlers when it begins to wait.
	 */
	static volatile int busyHandlers;
	static volatile int handlerCount;
	
	static private int maxHandlers;
	static Vector pendingRequests;
	/**
	 * Once true, enqueue drops requests and dequeue returns null, which ends run.
	 */
	static boolean shutdown = false;
	
	static
	{
		String maxText = null;
		// A missing, unreadable, non-numeric, zero or negative setting all fall back to 20; for
		// example "abc" or "0" gives 20.
		maxHandlers = 20;
		try 
		{
			maxText = Config.readProperty("JINTEGRA_MAX_REQUEST_HANDLERS");
		} 
		catch (Throwable ignored) {}
		if (maxText == null) 
		{
			maxHandlers = 20;
		}
		else
		{
			try
			{
				maxHandlers = Integer.parseInt(maxText);
				if (maxHandlers <= 0)
				{
					Log.logError("JINTEGRA_MAX_REQUEST_HANDLERS must be greater than zero.  Defaulting to 20."); //$NON-NLS-1$
					maxHandlers = 20;
				}
			}
			catch (NumberFormatException ex)
			{
				Log.logError("JINTEGRA_MAX_REQUEST_HANDLERS must be a number.  Defaulting to 20."); //$NON-NLS-1$
				maxHandlers = 20;
			}
		}
		Log.log(3, "Maximum number of request handler threads is set to "+maxHandlers); //$NON-NLS-1$
		pendingRequests = new Vector();
	}
	
	RequestHandler(ObjectExporter sender, NdrReader ndrIn, NdrWriter response,
		int opnum, long callId, int callFlags, Uuid ipid, Uuid activityId, int authLevel)
	{
		this.sender = sender;
		this.ndrIn = ndrIn;
		this.response = response;
		this.opnum = opnum;
		this.callId = callId;
		this.callFlags = callFlags;
		this.ipid = ipid;
		this.activityId = activityId;
		this.authLevel = authLevel;
	}
	/**
	 * Creates a worker for run only; its per-request fields stay unset and handle is never called
	 * on it.
	 */
	private RequestHandler()
	{
	}
    
	static void enqueue(RequestHandler request)
	{
		if (shutdown) return;
		synchronized (pendingRequests) 
		{
			pendingRequests.addElement(request); 
			Log.log(3, "There are "+handlerCount+" request handler threads, of which "+busyHandlers+" are currently busy."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Example: with 3 threads and 3 busy, a fourth thread starts; with 3 threads and 2
			// busy, notify wakes the idle one instead.
			if (handlerCount < maxHandlers && busyHandlers == handlerCount) 
			{ 
				Log.log(3, "Creating a new request handler thread."); //$NON-NLS-1$
				Thread thread = new Thread(new RequestHandler(),
					"Jintegra Request Handler number "+handlerCount); //$NON-NLS-1$
				thread.setDaemon(true);
				thread.start();
				busyHandlers++; 
				handlerCount++; 
			}
			pendingRequests.notify();
		}
	}
	/** Run by the executor service provider (ObjectExporter.scheduleCall). */
	public void execute()
	{
		handle();
	}

	private void handle()
	{
		try
		{
			response.setReady(true);
			AutomationException ourFault = null;
			if (ipid == null) 
			{
				// requests without an IPID are not supported
				Log.log(1, "Received a request with no IPID"); //$NON-NLS-1$
				// Without an IPID no target can be chosen, so the catch below answers with a fault
				// packet.
				throw new DceFaultException(2147549459L);
			}
			// Cleared in the finally block so the id does not stay on this pooled thread.
			CausalityTracker.setCausalityId(activityId);
			// The exporter's own IPID addresses its IRemUnknown; only opnums 3, 4 and 5 are
			// served, any other gets a fault.
			if (ipid.equals(sender.getExporterId())) 
			{
                switch (opnum) 
                {
                case 3: // RemQueryInterface
                    sender.handleRemQueryInterface(ndrIn, response);
					break;
				case 4: // RemAddRef
					sender.handleRemAddRef(ndrIn, response);
					break;
				case 5: // RemRelease
					sender.handleRemRelease(ndrIn, response);
					break;
				default:
					Log.log(1, "Received attempt to invoke IRemUnknown method number "+opnum+".  This method is not supported"); //$NON-NLS-1$ //$NON-NLS-2$
					throw new DceFaultException(3221356590L);
				}
			}
			else if (ObjectExporter.findByIpid(ipid) != null)
			{
				// an object exported through part 016's path (ObjectExporter.createObjRef)
				ourFault = ObjectExporter.findByIpid(ipid).dispatchCall(ndrIn, response, ipid, opnum);
			}
			else
			{
				ComObjectStub os = sender.getStubByIpid(ipid);
				if (os == null) 
				{
					Log.log(1, "Received an ORPC request on an unknown IPID "+ipid); //$NON-NLS-1$
					throw new DceFaultException(2147549459L);
				}
				
				ourFault = os.dispatchRequest(ndrIn, response, ipid, opnum);
			}
			
			// Stays 0 without authentication; otherwise the request's auth context id is read
			// after dispatch has consumed the arguments.
			long endCallId = 0;
			if (authLevel != 0)
			{
				// read the auth info so we can output it again
				endCallId = readAuthInfo(ndrIn);
			}
			// The [out] data written during dispatch is saved and a fresh writer started so that
			// ORPCTHAT, which carries ourFault, can come before it.
			byte[] responseBytes = response.getBytes();
			response = response.newWriter();
			response.setReady(true);
			
			// want: ORPCTHAT
			sender.writeOrpcThat(response, ourFault);
			// then the [out] parameters are printed.
			response.writeBytes(responseBytes, 0, responseBytes.length, null);
			// now: trailer
			sender.sendFragments(response, callId, callFlags, endCallId);
		}
		catch (DceFaultException ex)
		{
			// generate a fault packet
			sender.sendFault(ex, callId, callFlags);
		}
		catch (IOException ex)
		{
			// the exception is not passed back to the client, only logged
			Log.log(1, "Unexpected IO Exception while handling a request. "+ex); //$NON-NLS-1$
		}
		finally
		{
			// remove causality ID from the thread
			CausalityTracker.clearCausalityId();
		}
	}
    
	private static RequestHandler dequeue() 
	{
		synchronized (pendingRequests) 
		{
			// Marked idle before waiting so enqueue does not start a thread while this one is
			// free; incremented again on taking a request.
			busyHandlers--;
			try { while (!shutdown && pendingRequests.size() == 0) pendingRequests.wait(); }
			catch (InterruptedException ex) { return null; }
			if (!shutdown)
			{
				busyHandlers++; 
				RequestHandler ret = (RequestHandler) pendingRequests.firstElement();
				pendingRequests.removeElementAt(0); 
				return ret;
			}
			return null;
		}
	}

	/**
	 * Skips the remaining stub data, reads the auth verifier trailer and
	 * returns its context ID.
	 */
	long readAuthInfo(NdrReader in) throws IOException
	{
		in.beginStruct("authInfo");
		// 24 = size of the auth verifier trailer
		int nbytes = in.remaining() - 24;
		if (nbytes < 0)
		{
			Log.logError("Not enough data in PDU when attempting to read AuthInfo");
			throw new IOException("Not enough data in PDU when attempting to read AuthInfo");
		}
		byte[] stubData = new byte[nbytes];
		in.readFully(stubData, "who knows");

		int authType = in.readUInt8("u_int8", "auth_type");
		// A mismatch is only logged; reading continues.
		if (authType != 10) 
		{
			Log.logError("Sanity check on authType failed.  Expected NTLM, got: "
				+authType);
		}
		in.readUInt8("u_int8", "auth_level");
		in.readUInt8("u_int8", "auth_pad_length");
		in.readUInt8("u_int8", "auth_reserved"); 
		long authContextId = in.readUInt32("u_int32", "auth_context_id");

		byte[] authenticationVerifier = new byte[16];
		in.readFully(authenticationVerifier, "Auth Verifier");
	
		in.endStruct();
		return authContextId;
	}
	
	public void run() 
	{
		while (!shutdown) 
		{
			// null comes from shutdown or an interrupted wait, and ends this worker.
			RequestHandler next = dequeue();
			if (next == null) return;
			next.handle();
		} 
	}

}
