/*
 * Serves one inbound DCE RPC connection: newPDU reads each PDU from the stream, answers bind and
 * alter-context PDUs itself, records NTLM caller credentials from auth PDUs, and reassembles
 * request fragments by call ID before parsing them. Requests carrying an object UUID go to the
 * object exporter and the rest to the OXID resolver; the first resolver call is also when
 * registered listeners hear of the connection. Replies go out through sendPdu or sendResponse,
 * which frame them and write to the shared output stream under this object's lock. A bind must
 * come first, since it sets the fragment size for replies and the bind ack whose NTLM state later
 * PDUs read.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.PDUFeedable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class RequestContext implements PDUFeedable, D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
    private String[] bindings;
    private int bindingPort;
    private OutputStream out;
    private PrintStream logStream;
    private String ownerName = "Unknown";
    /**
     * True until the first request without an object UUID arrives; that request switches ownerName
     * and notifies listeners, once per connection.
     */
    private boolean oxidResolverPending = true;
    private InetAddress remoteAddress;
    private CallerCredentials callerCredentials;
    /**
     * The last bind ack sent; its ntlmAuthenticate holds the NTLM state that handleAuthRequest
     * verifies against and that the first request PDU finishes.
     */
    private BindAckPdu currentRequest;
    private int remotePort;
    private Uuid connectionUuid;
    /**
     * Largest fragment the peer accepts, taken from its bind; sendPdu subtracts 24 header bytes
     * from it to size outgoing fragments.
     */
    private int maxFragmentSize;
    /**
     * Call IDs for bind acks, starting at 1 and incremented on each bind.
     */
    private int callIdCounter = 1;

    /**
     * Static, so every connection reports to the same set of listeners.
     */
    private static Vector listeners = new Vector();
    /**
     * Maps a call ID, boxed as Long, to the buffer collecting that request's fragments; the entry
     * is removed when the last fragment arrives.
     */
    private Hashtable fragmentBuffers = new Hashtable();
    /**
     * Counts PDUs read on this connection and appears only in log messages.
     */
    private int pduCount;

    RequestContext(OutputStream o, String[] b, int p, InetAddress r, int rp) {
        bindings = b;
        bindingPort = p;
        out = o;
        remoteAddress = r;
        remotePort = rp;
    }

    /**
     * The ack is written before connectionUuid is updated, so an IOException from the write leaves
     * the previous UUID in place.
     */
    private final void handleBind(NdrReader in) throws IOException {
        BindPdu b = new BindPdu(in);
        maxFragmentSize = b.getMaxRecvFrag();
        sendBindAck(b);
        connectionUuid = b.getAbstractSyntaxId();
    }

    private final BindAckPdu sendBindAck(BindPdu b) throws IOException {
        NdrWriter m = new NdrWriter(true, logStream);
        // Storing the ack lets later auth and request PDUs reach its NTLM context; the binding
        // port is passed as decimal text with a trailing NUL, so port 1350 becomes "1350\0".
        currentRequest = new BindAckPdu(b, callIdCounter++, bindingPort + "\0");
        currentRequest.writeTo(m);

        byte[] bytes = m.toByteArray();

        // Lengths are patched into the serialised header only now, because the total size is known
        // only after writeTo; the auth length comes from the ack itself.
        RpcCommonHeader.setLengths(bytes, bytes.length, currentRequest.getAuthLength(), true);
        m.trace(bytes);
        out.write(bytes);
        return currentRequest;
    }

    private final void handleAuthRequest(NdrReader in) throws IOException{
        RpcCommonHeader pdu=new RpcCommonHeader(in);
        NtlmSecretPdu auth=new NtlmSecretPdu(in,pdu);
        // The login is verified only when the bind ack held an NTLM context and the caller sent an
        // NT response; a caller without an NT response is stored as unauthenticated.
        if(currentRequest.ntlmAuthenticate!=null && auth.ntResponse!=null){
          boolean winLogin=currentRequest.ntlmAuthenticate.verify(auth.user, auth.ntResponse, auth.lmResponse);
          Log.log(3,"COM Caller is "+auth.domain+"\\"+auth.user+(winLogin ? " (authenticated)" : " (not authenticated)"));
          callerCredentials=new CallerCredentialsImpl(auth.domain, auth.user, winLogin);
          return;
        }
        Log.log(3,"COM Caller is "+auth.domain+"\\"+auth.user+" (not authenticated)");
        callerCredentials=new CallerCredentialsImpl(auth.domain, auth.user, false);
    }

    private final void handleAlterContext(NdrReader in)
        throws IOException {
        // Parsed like a bind, but the reply is an alter-context response carrying the caller's
        // association group ID with auth length 0; maxFragmentSize and currentRequest keep the
        // values the bind set.
        RpcCommonHeader r1 = new RpcCommonHeader(in);
      AlterContextPdu r2 = new AlterContextPdu(in, r1.toRpcHeader());
        connectionUuid = r2.getAbstractSyntaxId();
      BindAckPdu b = new AlterContextRespPdu(r2, r2.getAssocGroupId(), bindingPort + "\0");
        NdrWriter m = new NdrWriter(true, logStream);
        b.writeTo(m);
        byte[] bytes = m.toByteArray();
        RpcCommonHeader.setLengths(bytes, bytes.length, 0, true);
        m.trace(bytes);
        out.write(bytes);
  }

    /**
     * Does nothing; listeners are not called from here.
     */
    public void connectionClosed() {
    }

    static void addListener(ConnectionListener l) {
        listeners.addElement(l);
    }

    static void removeListener(ConnectionListener l) {
        listeners.removeElement(l);
    }

    /**
     * With b true each listener may veto the connection, and the first one returning false ends
     * the loop with an IOException that propagates out of newPDU; domain and user are null and
     * authentication false if no auth PDU was seen. With b false each listener is only told the
     * remote address.
     */
    private final void notifyListeners(boolean b) throws IOException {
        for (Enumeration e = listeners.elements(); e.hasMoreElements();) {
            ConnectionListener l = (ConnectionListener) e.nextElement();
            if (b) {
                String callerDomain = callerCredentials == null ? null : callerCredentials.getCallerDomain();
                String callerUser = callerCredentials == null ? null : callerCredentials.getCallerUser();
                boolean isCallerAuthenticated = callerCredentials == null ?
                                                false :
                                                callerCredentials.isCallerAuthenticated();

                if (!l.newConnection(
                    remoteAddress,
                    callerDomain,
                    callerUser,
                    isCallerAuthenticated)) {
                    throw new IOException(Messages.CONNECTION_LISTENER_REJECTED_CONNECTION);
                }
            } else {
                l.connectionClosed(remoteAddress);
            }
        }
    }


    /**
     * Reads the request fields that follow the common header; alloc_hint is read only to move past
     * it.
     */
    private final void handleRequest(NdrReader in)
        throws IOException {
        RpcCommonHeader r = new RpcCommonHeader(in);

        in.readUInt32("u_int32", "alloc_hint");
        int cid = in.readUInt16("p_context_id_t", "p_cont_id");
        int opnum = in.readUInt16("u_int16", "opnum");
        Uuid oid = null;
        Uuid ipid = null;
        // The object UUID is passed on as oid, and the cid that readOrpcHeader returns is what is
        // passed on as ipid.
        if (r.hasObjectUuid()) {
            oid = in.readUuid("Uuid", "ipid");
            in.setAligned(true);
            ipid = readOrpcHeader(in);
        }
        // Aligned reading is switched on for both paths before the stub data is handed on.
        in.setAligned(true);

        // Object calls are queued through scheduleCall together with the caller credentials and do
        // not notify listeners.
        if (oid != null) {
            ownerName = Messages.PRODUCT_NAME + " Object Exporter";
            RpcDispatch.objectExporter.scheduleCall(this, in, opnum, r.getCallId(), cid, oid, ipid, r.getAuthLength(), callerCredentials, logStream);
            return;
        }


        // send to oxidResolver
        if (oxidResolverPending) {
            ownerName = Messages.PRODUCT_NAME + "OXID Resolver";
            oxidResolverPending = false;
            notifyListeners(true);
        }
        // Resolver calls carry no credentials; oid and ipid are null on this path.
        RpcDispatch.oxidResolver.dispatchCall(this, in, opnum, r.getCallId(), cid, oid, ipid, r.getAuthLength(), logStream);
    }

    /**
     * Consumes an ORPCTHIS header and returns its cid; version, flags and extension contents are
     * read only to skip past them.
     */
    private final Uuid readOrpcHeader(NdrReader in) throws IOException {
        in.beginStruct("ORPCTHIS *ORPCthis");

        in.beginStruct("COMVERSION version");
        in.readUInt16("u_int16", "major");
        in.readUInt16("u_int16", "minor");

        in.endStruct();

        in.readUInt32("u_int32", "flags");
        in.readUInt32("u_int32", "reserved1");

        Uuid cid = in.readUuid("uuid", "cid");

        // A zero pointer id means no extension array follows.
        if (in.readUInt32("u_int32", "extent array ptr id") != 0) {
            in.beginStruct("ORPC_EXTENT_ARRAY *extensions");
          long elements = in.readUInt32("unsigned long",  "size");
            in.readUInt32("unsigned long",  "reserved");

          for (long x=0; x<elements; x++) {
                in.beginStruct("ORPC_EXTENT");
                in.readUuid("GUID", "id");
                long length = in.readUInt32("unsigned long", "size");

                // read a GUID
                in.readUuid("GUID", "another ID?");
                in.readUInt32("unsigned long", "size");

                // read 'size' bytes, a buffer at a time
                byte[] extension = new byte[(int) Math.min(length, 4096L)];
                long remaining = length;
                while (remaining > 0) {
                    int chunk = (int) Math.min(remaining, (long) extension.length);
                    in.readFully(extension, 0, chunk, "extension data");
                    remaining -= chunk;
                }
          }

            // if there was an array then it will have been padded to maintain
            // an 8-byte alignment
            in.align(8);
            in.endStruct();
        }

        in.endStruct();

        return cid;
    }

    /**
     * Reads the fixed-size header first, with its size taken from the table, then the rest of the
     * PDU up to the fragment length stored in that header.
     */
    public void newPDU(InputStream src) throws IOException {
        IRpcCommonHeader v = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        pduCount++;
        NdrReader in = new NdrReader(true, src, logStream);
        byte[] base = new byte[v.getValue(21)];
        in.readFully(base, 0, base.length, null);
        int actualLength = RpcCommonHeader.getFragmentLength(base, true);
        byte[] pduData = new byte[actualLength];
        // A fragment length shorter than the header already read is logged and the PDU dropped
        // without throwing.
        if (actualLength < base.length) {
            Object[] params = new Object[]{ownerName, Integer.toString(pduCount), Integer.toString(base.length), Integer.toString(actualLength)};
            Log.logError(Messages.translate(Messages.PDU_HEADER_LARGER_THAN_BODY, params));
            in.trace(base);
            return;
        }

        System.arraycopy(base, 0, pduData, 0, base.length);
        in.readFully(pduData, base.length, actualLength - base.length, null);
        int pduType = RpcCommonHeader.getPacketType(pduData);
        // PDU type codes come from the common header table
        if (pduType == v.getValue(3)) {
            in.trace(pduData);
            handleBind(new NdrReader(true, new ByteArrayInputStream(pduData), logStream));
            return;
        }
        if (pduType == v.getValue(6)) {
            handleAlterContext(new NdrReader(true, new ByteArrayInputStream(pduData), logStream));
            return;
        }
        if (pduType == v.getValue(8)){
            handleAuthRequest(new NdrReader(true, new ByteArrayInputStream(pduData), logStream));
            return;
        }
        // Any type other than a request is traced and logged, then ends processing with a
        // RuntimeException.
        if (pduType != v.getValue(0)) {
            in.trace(pduData);
            Object[] params = new Object[]{ownerName, Integer.toString(pduCount), Integer.toString(pduType)};
            Log.logError(Messages.translate(Messages.NON_REQUEST_PDU_RECEIVED_IN_CONNECTION_SERVER, params));
            throw new RuntimeException(Messages.translate(Messages.EXPECTED_REQUEST_BUT_GOT, Integer.toString(pduType)));
        }

        // A request means NTLM negotiation is over, so the pending context is finished and
        // cleared; any later auth PDU then records unauthenticated credentials.
        if (currentRequest.ntlmAuthenticate !=null) {
            // Delete unclaimed continuation context
            currentRequest.ntlmAuthenticate.finish();
            currentRequest.ntlmAuthenticate = null;
        }

        // process fragments
        Long callId = new Long(RpcCommonHeader.getCallId(pduData, true));
        ByteArrayOutputStream temp = (ByteArrayOutputStream) fragmentBuffers.get(callId);

        boolean firstFragment = false;

        // No buffer for this call ID plus the last-fragment flag means a complete request, handled
        // at once without buffering.
        if (temp == null) {
            if (RpcCommonHeader.isLastFragment(pduData)) {
                Log.log(3,ownerName + pduCount + " received an unfragmented request with call ID " + callId);
                in.trace(pduData);
                handleRequest(new NdrReader(true, new ByteArrayInputStream(pduData), logStream));
                return;
            }
            // new fragment
            firstFragment = true;
        }

        NdrReader inCopy = in.createReader(pduData);
        RpcCommonHeader inr = new RpcCommonHeader(inCopy);
        // len is the auth trailer to strip: the auth length plus the 8 bytes of auth fields that
        // sendPdu also writes, so 16 becomes 24; with no auth it stays 0.
        int len = inr.getAuthLength();
        if (len != 0) {
            len += 8;
        }
        // Later fragments skip their own 24-byte request header, plus 16 when an object UUID is
        // present, so only the first fragment's header ends up in the buffer.
        int signatureOffset = 24 + (inr.hasObjectUuid() ? 16 : 0);

        if (firstFragment) {
            Log.log(3,ownerName + pduCount + " received first fragment in request with call ID " + callId);
            inCopy.readUInt32("u_int32", "alloc_hint");
            // the buffer grows as further fragments arrive
            temp = new ByteArrayOutputStream(pduData.length);
            fragmentBuffers.put(callId, temp);
            // The first fragment is kept whole apart from its auth trailer, so the reassembled
            // bytes begin with a header that handleRequest can parse.
            temp.write(pduData, 0, pduData.length-len);
            return;
        }
        if (!RpcCommonHeader.isLastFragment(pduData)) {
            Log.log(3,ownerName + pduCount + " received another fragment in request with call ID " + callId);
            // A 1000-byte middle fragment with an object UUID and auth length 16 adds 1000 - 24 -
            // 40 = 936 bytes.
            temp.write(pduData, signatureOffset, pduData.length-len-signatureOffset);
            return;
        }
        Log.log(3,ownerName + pduCount + " received final fragment in request with call ID " + callId);
        temp.write(pduData, signatureOffset, pduData.length-len-signatureOffset);
        // Removing the entry frees the call ID for a later request.
        fragmentBuffers.remove(callId);
        pduData = temp.toByteArray();
        inCopy.trace(pduData);
        handleRequest(new NdrReader(true, new ByteArrayInputStream(pduData), logStream));
    }

    /**
     * Serialises the fault body first, then prefixes a common header with the fault type and flags
     * from the table and patches its lengths. Synchronised like sendPdu so replies from concurrent
     * calls do not interleave on the stream; write failures are dropped.
     */
    synchronized void sendResponse(
        DceFaultException result, long callId, int context) {
        IRpcCommonHeader v = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        try {
        NdrWriter m1 = new NdrWriter(true, logStream);
            result.writeTo(m1);
            byte[] out = m1.toByteArray();
          NdrWriter m = new NdrWriter(true, logStream);
            RpcCommonHeader r = new RpcCommonHeader(v.getValue(2), v.getValue(26), callId);
            r.writeHeader(m);
            m.writeBytes(out, 0, out.length, null);
            byte[] bytes = m.toByteArray();
            RpcCommonHeader.setLengths(bytes, bytes.length, 0, true);

            m.trace(bytes);
            out = bytes;
            this.out.write(out);
            this.out.flush();
        }
        catch (IOException err) {
            // No point doing anything here
        }
  }

    /** A fault under part 001's exception type (its code is getOxid). */
    void sendResponse(ResponseException error, long callId, int context) {
        sendResponse(new DceFaultException(error.getOxid()), callId, context);
    }

    /** A fault under part 013's exception type. */
    final void sendResponse(RpcException error, long callId, int context) {
        sendResponse(new DceFaultException(error.getErrorCode()), callId, context);
    }

    /**
     * Writes the ORPCTHAT reply header; a null error gives flags 0 and a null extensions pointer,
     * otherwise a single extent carries the error object.
     */
    static void writeErrorResponse(
        NdrWriter m,
        AutomationException error) throws IOException{
        m.beginStruct("ORPCTHAT *ORPCthat");
        m.writeUInt32(0L, "u_int32", "flags");
    if(error==null){
        m.writeUInt32(0L, "<ptr id>", "extensions");
        m.endStruct();
        return;
           }

        m.writeUInt32(m.nextId(), "u_int32", "ptr id");

        // ORPC_EXTENT_ARRAY *extensions
        m.beginStruct("ORPC_EXTENT_ARRAY *extensions");
        m.writeUInt32(1L, "u_int32",    "size");
        m.writeUInt32(0L, "u_int32",    "reserved");
        // ORPC_EXTENT
        m.beginStruct("ORPC_EXTENT");
        m.writeUuid(new Uuid("6d727453-0002-0000-444b-617900000000"), "id");

        // write the error object once to find the body length
        NdrWriter m2 = new NdrWriter(true, null);
        ObjRef.writeErrorCustomObjRef(m2, error);
        byte[] chunk = m2.toByteArray();
        // The first 4 bytes of the trial output are left out of the size.
        int size = chunk.length - 4;

        // round the size up to a multiple of eight
        int padding = 8 - ( size % 8);

        // A remainder of 0 gives padding 8, which is dropped; a 45-byte trial output gives size
        // 41, padding 7 and a written size of 48.
        m.writeUInt32(size + (padding == 8 ? 0 : padding), "u_int32", "size");
        m.writeUuid(new Uuid("0000031c-0000-0000-c000-000000000046"), "another ID");

        // The error object is written a second time through m.copy(true), and those bytes, not the
        // trial ones, are appended to m.
        m2 = m.copy(true);
        ObjRef.writeErrorCustomObjRef(m2, error);

        chunk = m2.toByteArray();
        m.writeBytes(chunk, 0, chunk.length, null);
    }

    /**
     * Splits m1's bytes into response fragments, each with its own header, alloc_hint set to the
     * whole body length, and an optional auth trailer.
     */
    synchronized void sendPdu(NdrWriter m1,long callId, int context,long authContextId) {
        IRpcCommonHeader v = (IRpcCommonHeader) InternalInstanciator.getObj(this);

        byte[] data;
      NdrWriter m;
        byte[] out;

        int bytesRequired;
        int totalBytesSent = 0;
        int flags = 0;
        // 24 bytes per fragment go to the header fields written below; a maxRecvFrag of 4280
        // leaves 4256 body bytes, so a 10000-byte body goes out as 4256, 4256 and 1488.
        int maxFragmentSize = this.maxFragmentSize - 24;
        try {
            data = m1.toByteArray();
                // fragment pdu
            while(totalBytesSent < data.length) {
                bytesRequired = data.length - totalBytesSent;
                if(bytesRequired > maxFragmentSize) bytesRequired = maxFragmentSize;
                flags = 0;
                // First-fragment flag on the first pass and last-fragment flag when the rest fits,
                // so a single fragment gets both.
                if(totalBytesSent == 0) {
                    flags |= v.getValue(24);
                }
                if(bytesRequired == (data.length - totalBytesSent)) {
                    flags |= v.getValue(25);
                }
                m = new NdrWriter(true, logStream);
                RpcCommonHeader r = new RpcCommonHeader(
                    v.getValue(1),
                    flags,
                    callId);
                r.writeHeader(m);
                m.writeUInt32(data.length, "u_int32", "alloc_hint");
                m.writeUInt16(context, "p_context_id_t", "p_cont_id");
                m.writeUInt8(0, "u_int8", "cancel_count");
                m.writeUInt8(0, "u_int8", "reserved");

                m.writeBytes(data, totalBytesSent, bytesRequired, null);
                // append the auth verifier trailer
                if (authContextId != 0) {
                    m.beginStruct("authInfo");
                    int authsizepos = m.position();
                    m.setAligned(true);
                    m.padTo(16);
                    int authsize = m.position() - authsizepos;
                    m.writeUInt8(10, "u_int8", "auth_type");
                    m.writeUInt8(2, "u_int8", "auth_level");
                    m.writeUInt8(authsize, "u_int8", "auth_pad_length");
                    m.writeUInt8(0, "u_int8", "auth_reserved");
                    m.writeUInt32(authContextId, "u_int32", "auth_context_id");
                    byte[] verifier = new byte[16];
                    verifier[0]=1;
                    m.writeBytes(verifier, 0, 16, "Auth Verifier");
                    m.endStruct();
                }
                out = m.toByteArray();
                RpcCommonHeader.setLengths(out, out.length, authContextId == 0 ? 0 : 16, true);
                m.trace(out);

                this.out.write(out);
                this.out.flush();
                totalBytesSent += bytesRequired;
            }
        }
        catch (IOException err) {
            // No point doing anything here
        }
    }

}
