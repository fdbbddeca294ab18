/*
 * Runs one incoming request on the server side. schedule picks an execution context and hands the
 * call to the dispatcher's scheduler, which later invokes execute. The request then goes either to
 * the registry's own reference-count and interface handlers, when its target id equals the process
 * id, or to the proxy registered for that id. After dispatch it may read an authentication
 * trailer, rebuilds the response with an error header in front of the body already written, and
 * sends it through the responder. ResponseException becomes a fault reply, I/O errors are only
 * logged, and the causality id is cleared in the finally block.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

import java.io.IOException;

final class ServerCall implements Executable {
    private RequestContext responder;
    private IpidRegistry exporter;
    private NdrReader requestStream;
    private NdrWriter responseStream;
    private int opnum;
    private long callId;
    private int callFlags;
    private Uuid ipid;
    /**
     * Nonzero means an authentication trailer follows the request body; its id is passed on to
     * sendPdu.
     */
    private int authRequired;
    private Uuid activityId;
    CallerCredentials credentials;

    ServerCall(IpidRegistry registry, RequestContext responder, NdrReader requestStream, NdrWriter responseStream, int opnum, long callId, int callFlags, Uuid ipid, Uuid activityId, int authRequired, CallerCredentials credentials) {

        this.responder = responder;
        this.exporter = registry;
        this.requestStream = requestStream;
        this.responseStream = responseStream;
        this.opnum = opnum;
        this.callId = callId;
        this.callFlags = callFlags;
        this.ipid = ipid;
        this.activityId = activityId;
        this.authRequired = authRequired;
        this.credentials = credentials;
    }

    private ServerCall() {
    }

    public void execute() {
        handleRequest();
    }

    private void handleRequest() {
        AutomationException exception = null;

        try {
            // Set before any handler writes, so the result body is marshalled with alignment.
            responseStream.setAligned(true);

            if (ipid == null) {
                Log.log(1, ErrorMessages.RECEIVED_A_REQUEST_WITH_NO_IPID);
                throw new ResponseException(2147549459L);
            }

            // Set before dispatch so handlers run under the caller's activity id; the finally
            // block clears it whichever way the method exits.
            CausalityIds.setCausalityId(activityId);

            // Calls addressed to the process-level id are served by the registry itself: opnum 3
            // queries interfaces, 4 releases and 5 adds references, and any other opnum is
            // refused.
            if (ipid.equals(IpidRegistry.getProcessUuid())) {
                switch (opnum) {
                case 5:
                    exporter.handleRemAddRef(requestStream, responseStream);
                    break;

                case 4:
                    exporter.handleRemRelease(requestStream, responseStream);
                    break;

                case 3:
                    exporter.handleQueryInterface(requestStream, responseStream);
                    break;

                default:
                    Log.log(1, ErrorMessages.translate(ErrorMessages.RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD, Integer.toString(opnum)));

                    throw new ResponseException(1745L);
                }

            } else {
                // Any other id must name a registered proxy; advise writes the result body and
                // returns an exception, or null, that goes into the header written later.
                RemoteObjectProxy entry = IpidRegistry.getEntryByUuid(ipid);

                if (entry == null) {
                    Log.log(1, ErrorMessages.translate(ErrorMessages.RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID, ipid, Integer.toString(opnum)));

                    Log.log(1, ErrorMessages.translate(ErrorMessages.OBJECT_EXPORTER_IPID_IS, IpidRegistry.getProcessUuid()));

                    throw new ResponseException(2147549459L);
                }

                exception = entry.advise(requestStream, responseStream, ipid, opnum);
            }

            // Zero is what sendPdu receives when the request carries no trailer.
            long authId1 = 0L;

            // Must come after dispatch: readAuthTrailer skips all unread bytes except the last 24,
            // so calling it earlier would swallow the handler's arguments.
            if (authRequired != 0) {
                authId1 = readAuthTrailer(requestStream);
            }

            // The error status is only known after dispatch, so the finished body is captured, a
            // fresh writer gets the header first, and the body is appended behind it.
            byte[] src = responseStream.getBytes();
            responseStream = responseStream.newWriter();
            responseStream.setAligned(true);

            RequestContext.writeErrorResponse(responseStream, exception);

            responseStream.writeBytes(src, 0, src.length, null);

            responder.sendPdu(responseStream, callId, callFlags,
                    authId1);
        } catch (ResponseException e) {
            // Covers the faults thrown above for a missing id, an unknown id or an unknown opnum;
            // only a fault is sent, with no body.
            responder.sendResponse(e, callId, callFlags);
        } catch (IOException e) {
            // No reply is sent here; the caller gets no response for this call.
            Log.log(1, ErrorMessages.translate(ErrorMessages.UNEXPECTED_IO_EXCEPTION_WHILE_HANDLING_A_REQUEST, e));

            return;
        } finally {
            CausalityIds.clearCausalityId();
        }
    }

    /**
     * Skips every remaining byte except the final 24, then reads the trailer: an auth type byte
     * (values other than 10 are only logged), three bytes that are discarded, the id returned, and
     * a 16-byte signature that is read and dropped. Example: with 60 bytes unread, 36 are skipped.
     */
    long readAuthTrailer(NdrReader r) throws IOException {
        r.beginStruct(xorDecode(""));

        int length = r.available() - 24;

        // Fewer than 24 bytes leaves no room for a trailer; the IOException is logged by
        // handleRequest and no reply goes out.
        if (length < 0) {
            Log.logInfo(ErrorMessages.NOT_ENOUGH_DATA_IN_PDU);
            throw new IOException(String.valueOf(ErrorMessages.NOT_ENOUGH_DATA_IN_PDU));
        }

        byte[] buf = new byte[length];
        r.readBytes(buf, xorDecode(""));

        int authType = r.readUnsignedByte(xorDecode(""), xorDecode(""));
        if (authType != 10) {
            Log.logInfo(ErrorMessages.translate(ErrorMessages.SANITY_CHECK_ON_AUTH_TYPE_FAILED, authType));
        }

        r.readUnsignedByte(xorDecode(""), xorDecode(""));
        r.readUnsignedByte(xorDecode(""), xorDecode(""));

        r.readUnsignedByte(xorDecode(""), xorDecode(""));

        long authId1 = r.readLong(xorDecode(""), xorDecode(""));

        byte[] signature = new byte[16];

        r.readBytes(signature, xorDecode(""));

        r.endStruct();

        return authId1;
    }

    /**
     * Read once when the class loads; later configuration changes do not affect scheduling.
     */
    private static boolean useThreadContext = Config.isRunInParentsContext();

    /**
     * The context is the target proxy's thread context when that option is on and the id is
     * registered, otherwise the activity id. If the scheduler refuses the call, a fault reply is
     * sent, and a failure while sending that fault is only logged.
     */
    static void schedule(ServerCall call) {
        Object context = null;

        if (useThreadContext) {
            ObjectProxy entry = IpidRegistry.getEntryByUuid(call.ipid);
            if (entry == null)
                context = call.activityId;
            else
                context = entry.getThreadContext();
        }

        else {
            context = call.activityId;
        }

        if (!Dispatch.getScheduler().executeOnce(call, context, call.credentials))
            try {
                call.responder.sendResponse(new ResponseException(2147549185L), call.callId, call.callFlags);
            } catch (Throwable t) {
                Log.logInfo(ErrorMessages.translate(ErrorMessages.EXCEPTION_REJECTING_CALL, t));
            }
    }

    /**
     * XORs each character with one of five fixed keys, chosen by the index mod 5; applying it
     * twice returns the input.
     */
    private static String xorDecode(String s) {
        char[] cc = s.toCharArray();
        for (int i = 0, n = cc.length; i < n; i++) {
            switch (i % 5) {
            case 0:
                cc[i] ^= 74;
                break;
            case 1:
                cc[i] ^= 52;
                break;
            case 2:
                cc[i] ^= 35;
                break;
            case 3:
                cc[i] ^= 111;
                break;
            default:
                cc[i] ^= 73;
                break;
            }
        }
        return new String(cc);
    }
}
