/*
 * Runs one received ORPC request on an executor thread and sends its reply. scheduleExecution
 * picks a thread context and queues the request, rejecting it with an error if the executor
 * refuses. handleRequest sends requests addressed to the machine UUID to the exporter's
 * QueryInterface, AddRef and Release handlers, and all others to the proxy registered for the
 * IPID. After dispatch it reads any auth trailer, then writes a reply with the response header in
 * front of the body the handler wrote, or sends an RPC error response.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

import java.io.IOException;

final class ServerRequest
    implements Executable
{
    private ObjectExporter2 exporter;
    /**
     * Request body positioned after the header; handlers read their arguments from it and
     * readAuthTrailer reads what remains.
     */
    private NdrReader buffer;
    /**
     * Receives the reply body from the handler; handleRequest later replaces it with a derived
     * writer that carries the header followed by that body.
     */
    private NdrWriter channel;
    private int opnum;
    private long callId;
    private int flags;
    private Uuid ipid;
    private int authPresent;
    private Uuid causalityId;
    /**
     * Sends the finished reply PDU or an error response for this call id.
     */
    private RequestContext responder;
    CallerCredentials credentials;

    ServerRequest(ObjectExporter2 exporter, RequestContext responder,
        NdrReader buffer, NdrWriter channel, int opnum, long callId, int flags,
        Uuid ipid, Uuid causalityId, int authPresent,
        CallerCredentials credentials)
    {
        this.responder = responder;
        this.exporter = exporter;
        this.buffer = buffer;
        this.channel = channel;
        this.opnum = opnum;
        this.callId = callId;
        this.flags = flags;
        this.ipid = ipid;
        this.causalityId = causalityId;
        this.authPresent = authPresent;
        this.credentials = credentials;
    }

    private ServerRequest()
    {
    }

    /**
     * The executor's entry point; all work and error handling are in handleRequest.
     */
    public void execute()
    {
        handleRequest();
    }

    private void handleRequest()
    {
        try
        {
            channel.setActive(true);
            AutomationException fault = null;

            // A request without an IPID cannot be routed and is answered with an RPC error.
            if (ipid == null)
            {
                Log.log(1, Messages.RECEIVED_A_REQUEST_WITH_NO_IPID);
                throw new RpcException(2147549459L);
            }

            // Set on the executing thread for the dispatch and always cleared in the finally
            // block, so a pooled thread does not carry it into the next request.
            CausalityTracker.setCausalityId(causalityId);
            Log.log(3, decodeString("") + ipid + decodeString("") + opnum);
            // The machine UUID addresses the exporter itself; only opnums 3, 4 and 5 are handled
            // there and any other opnum is rejected.
            if (ipid.equals(ObjectExporter2.getMachineUuid()))
            {
                switch (opnum)
                {
                    case 3:
                        exporter.handleQueryInterface(buffer, channel);
                        break;
                    case 4:
                        exporter.handleAddRef(buffer,
                            channel);
                        break;
                    case 5:
                        exporter.handleRelease(buffer, channel);
                        break;
                    default:
                        Log.log(1, ComErrorStrings.translate(Messages.RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD, Integer.toString(opnum)));
                        throw new RpcException(1745L);
                }
            }
            else
            {
                ServerObjectProxy proxy = ObjectExporter2.lookupByUuid(ipid);
                if (proxy != null)
                {
                    // The proxy returns an AutomationException rather than throwing it, so an
                    // application fault still produces a normal response carrying that fault.
                    fault = proxy.dispatchRequest(buffer, channel, ipid, opnum);
                }
                else
                {
                    Log.log(1, ComErrorStrings.translate(Messages.RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID, ipid, Integer.toString(opnum)));
                    Log.log(1, ComErrorStrings.translate(Messages.OBJECT_EXPORTER_IPID_IS, ObjectExporter2.getMachineUuid()));
                    throw new RpcException(2147549459L);
                }
            }

            long dst = 0;
            // The trailer follows the arguments, so it can only be read after the handler has
            // consumed them; without it dst stays 0.
            if (authPresent != 0)
                dst = readAuthTrailer(buffer);

            // The body is taken out first so the response header, which includes the fault, can be
            // written ahead of it in a fresh writer.
            byte[] buf = channel.getBuffer();
            channel = channel.derive();
            channel.setActive(true);
            RequestContext.writeErrorResponse(channel, fault);
            channel.writeBytes(buf, 0, buf.length, null);
            responder.sendPdu(channel, callId, flags, dst);
        }
        catch (RpcException rpe)
        {
            responder.sendResponse(rpe, callId, flags);
        }
        catch (IOException e)
        {
            // I/O failures are only logged, and no response is sent for the call.
            Log.log(1, ComErrorStrings.translate(ComErrorStrings.UNEXPECTED_IO_EXCEPTION_WHILE_HANDLING_A_REQUEST, e));
        }
        finally
        {
            CausalityTracker.clearCausalityId();
        }
    }

    /**
     * Treats the last 24 bytes as the trailer: skips everything before them, checks the auth type
     * byte, skips three bytes, returns the 4-byte value and discards the 16-byte context. Example:
     * 100 bytes left means 76 are skipped; fewer than 24 is an error.
     */
    long readAuthTrailer(NdrReader buf)
        throws IOException
    {
        buf.begin(decodeString(""));
        int len = buf.available();
        int k = len - 24;
        if (k < 0)
        {
            Log.logError(Messages.NOT_ENOUGH_DATA_IN_PDU);
            throw new IOException(String.valueOf(Messages.NOT_ENOUGH_DATA_IN_PDU));
        }
        byte[] authHeader = new byte[k];
        buf.readFully(authHeader, decodeString(""));
        int authType = buf.readUnsignedByte(decodeString(""), decodeString(""));
        // A mismatch is only logged, and parsing continues.
        if (authType != 10)
        {
            Log.logError(ComErrorStrings.translate(ComErrorStrings.SANITY_CHECK_ON_AUTH_TYPE_FAILED, authType));
        }
        buf.readUnsignedByte(decodeString(""), decodeString(""));
        buf.readUnsignedByte(decodeString(""), decodeString(""));
        buf.readUnsignedByte(decodeString(""), decodeString(""));
        long dst = buf.readUnsignedInt(decodeString(""), decodeString(""));
        byte[] context = new byte[16];
        buf.readFully(context, decodeString(""));
        buf.end();
        return dst;
    }

    /**
     * If the flag is set and a proxy exists for the IPID, its thread context is used; otherwise
     * the causality id is used.
     */
    static void scheduleExecution(ServerRequest request)
    {
        final Object context;
        if (useProxyContext)
        {
            ObjectProxy proxy = ObjectExporter2.lookupByUuid(request.ipid);
            if (proxy == null)
                context = request.causalityId;
            else
                context = proxy.getThreadContext();
        }
        else
            context = request.causalityId;

        Log.logDebug(decodeString("") + context);
        // When the executor refuses the request, the caller gets an RPC error at once; a failure
        // while sending it is logged and not rethrown.
        if (!Dispatch.getExecutor().executeOnce(request, context,
            request.credentials))
        {
            try
            {
                request.responder.sendResponse(
                    new RpcException(2147549185L), request.callId, request.flags);
            }
            catch (Throwable e)
            {
                Log.logError(ComErrorStrings.translate(ErrorMessages.EXCEPTION_REJECTING_CALL, e));
            }
        }
    }

    private static boolean useProxyContext = RuntimeSettings.isFlag8();

    /**
     * Same position-keyed XOR scheme as in the resolver, with its own five constants.
     */
    private static String decodeString(String s)
    {
        char[] ch = s.toCharArray();
        int len = ch.length;
        for (int i = 0; i < len; i++)
        {
            char c = ch[i];
            int j = i % 5;
            switch (j)
            {
                case 0:
                    j = 56;
                    break;
                case 1:
                    j = 56;
                    break;
                case 2:
                    j = 70;
                    break;
                case 3:
                    j = 73;
                    break;
                default:
                    j = 107;
                    break;
            }
            ch[i] = (char)(c ^ j);
        }
        return new String(ch);
    }
}
