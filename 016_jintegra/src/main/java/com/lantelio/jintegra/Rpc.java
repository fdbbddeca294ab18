/*
 * Builds, sends and decodes one connection-oriented DCE RPC call that carries a COM ORPC message.
 * sendAndReceive has the subclass encode its stub through writeBody. It then splits those bytes
 * into fragments sized to the connection's maximum, leaving room for an optional auth verifier,
 * and finally gathers the response fragments, strips their headers and passes the joined stub to
 * readResponse. readOrpcThat parses the response extensions and turns a recognised
 * error-information extension into the exception that getException returns. A finally block frees
 * the causality id and the connection however the call ends.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
  DCE RPC message
 */
abstract class Rpc {
    /**
     * Writes nothing for null authentication. Otherwise it pads to a 16-byte boundary and records
     * how many bytes that took. It then writes the type and level bytes, the connection's call id
     * base as context id, and a 16-byte token whose first byte is 1 and whose other bytes are
     * zero. With the 8 fixed bytes this makes the 24-byte trailer that sendAndReceive allows for.
     */
    private final void writeAuthVerifier(RpcConnection c, NdrWriter s) throws java.io.IOException {

        if (c.getAuth() instanceof NullAuth)
            return;
        // Auth Verifier co_t
        s.setAligning(true);
        s.beginStruct("auth_verifier_co_t   auth_verifier");
        long callId = c.getCallIdBase();
        int bodyPos = s.position();
        s.align(alignment); // auth_pad
        // The pad count must be measured before the trailer fields are written, so that
        // auth_pad_length matches the bytes that align actually skipped.
        int n = s.position() - bodyPos;

        s.writeUInt8(0x0a, "u_int8",  "auth_type");
        s.writeUInt8(0x02, "u_int8",  "auth_level");
        s.writeUInt8(n, "u_int8", "auth_pad_length");
        s.writeUInt8(0x00, "u_int8",  "auth_reserved");
        s.writeUInt32(callId, "u_int32", "auth_context_id");
        byte []authdata = new byte[16];
        authdata[0] = (byte)1; // version
        s.writeBytes(authdata, 0, 16, "Auth Verifier");
        s.endStruct();
    }
    int majorVersion = 0;
    int minorVersion = 0;
    /**
     * The 24 bytes are the common header plus alloc_hint, p_context_id and opnum, which every
     * request fragment writes; an object uuid adds 16 more.
     */
    private static int headerSize = 24;
    /**
     * Boundary to which each fragment's stub is padded before the auth verifier.
     */
    private static int alignment = 16;
    RpcConnection connection;
    /**
      Causality id sent in the ORPCTHIS of this call
      @see #setObjectId(Uuid)
     */
    Uuid alias = null;
    /**
     * Both are null until sendAndReceive sets them. requestData is the whole encoded stub before
     * it is split. responseData is the reassembled response stub, and its length also bounds the
     * extension sizes readOrpcThat accepts.
     */
    private byte []requestData, responseData;
    byte[] getRequestData() {
        return requestData;
    }
    byte[] getResponseData() {
        return responseData;
    }
    /**
     * Writes the same field that writeOrpcThis later replaces with an acquired causality id.
     */
    void setObjectId(Uuid objectId) {
        alias = objectId;
    }
    /**
      exception carried in an error information extension of the response
     */
    AutomationException exception;
    /**
      @return the exception returned with the response to this Rpc
      or null if no exception was thrown.
     */
    AutomationException getException() {return exception;}
    /**
      Override in sub-class to write operation parameters
     */
    abstract void writeBody(NdrWriter s) throws java.io.IOException;

    /**
      Operation number of this call
     */
    abstract int getOpNum();

    /**
      Names this Rpc in log messages
     */
    abstract String getMethodName();

    /**
      @return true if no response is expected for this request
     */
    boolean expectsNoResponse() {return false;}

    /**
     * A non-zero extensions pointer means an extent array follows. A declared count larger than
     * the whole response is rejected, which bounds the loop on bad input. Only the first extent's
     * GUID is read from the stream; later extents are compared as NULL_UUID. Extents that do not
     * match the error ids are read and dropped, and a matching one is decoded by
     * readExtensionData, which sets exception.
     */
    void readOrpcThat(NdrReader s) throws IOException {
        s.beginStruct("ORPCTHAT *ORPCthat");
        s.readUInt32("u_int32",  "flags");
        long extPtr = s.readUInt32("<ptr id>",  "extensions");
        if (extPtr != 0) {
            s.beginStruct("ORPC_EXTENT_ARRAY *extensions");
            long size = s.readUInt32("unsigned long",  "size");
            if (responseData != null && size > responseData.length) {
                throw new IOException("Extension count " + size
                                      + " exceeds response length " + responseData.length);
            }
            s.readUInt32("unsigned long",  "reserved");
            for (int i = 0; i < size; i++) {
                s.beginStruct("ORPC_EXTENT");
                // Every extent starts on an 8-byte boundary.
                s.align(8);
                Uuid id, id2;
                if (i == 0) {
                    id = s.readUuid("GUID", "id");
                } else {
                    id = IidConstants.NULL_UUID;
                }
                long sizeOfData = s.readUInt32("unsigned long", "size");
                id2 = s.readUuid("GUID", "another ID?");
                Log.log(3, "Handling extension.  Id: " + id + ", id2: " + id2);

                if (! (id.equals(IidConstants.ERR_UUID1)
                        || id.equals(IidConstants.ERR_UUID2))
                        || !id2.equals(IidConstants.ERR_UUID3)) {

                    // Not recognised
                    s.readUInt32("unsigned long", "size");
                    s.readBytes(new byte[extensionLength(sizeOfData)], "extension data");
                } else {
                    byte[] extData = new byte[extensionLength(sizeOfData)];
                    s.readBytes(extData, null);
                    readExtensionData(s, extData);
                }
                s.endStruct();
            }
            s.align(8);
            s.endStruct();
        }
        s.endStruct();
    }
    /**
     * Turns an unsigned 32-bit size into an array length. It refuses negatives and anything beyond
     * the response length, or Integer.MAX_VALUE when no response is stored, so the cast cannot
     * overflow. Example: size 40 with a 200-byte response returns 40, while size 300 throws.
     */
    private int extensionLength(long sizeOfData) throws IOException {
        long limit = responseData == null ? Integer.MAX_VALUE : responseData.length;
        if (sizeOfData < 0 || sizeOfData > limit) {
            throw new IOException("Extension data length " + sizeOfData
                                  + " exceeds response length " + limit);
        }
        return (int)sizeOfData;
    }
    /**
     * Decodes in a separate reader over only the extension bytes, so alignment counts from the
     * extension start. The object reference is read first and any bytes it left unread are
     * consumed before its error info becomes exception.
     */
    void readExtensionData(NdrReader s, byte[] extData) throws java.io.IOException {
        NdrReader er = s.newReader(extData);
        er.setAligning(true);
        // error information is carried as a standard object reference
        StdObjRef stdObjRef = new StdObjRef(false, false, er);
        er.readBytes(new byte[extData.length - er.position()], "rest of extension data");
        exception = stdObjRef.getErrorInfo();
    }
    /**
      Sends the request, split into fragments as needed, then reads
      and decodes the response
     */
    void sendAndReceive(RpcConnection rpcCount, Uuid ipid, long callId, Uuid interfaceKey) 
                    throws java.io.IOException {
        // The caller must mark the connection in use first, because the finally block always
        // releases it.
        if (! rpcCount.inUse) {
            throw new RuntimeException(
                "Attempt to use connection handler which was not marked as in use");
        }
        try {
            // Send the request

            this.connection = rpcCount;
            this.callId = callId;
            // Selects the interface's context before encoding; every fragment later writes
            // getContextId for the same key.
            rpcCount.alterContext(interfaceKey);

            NdrWriter s = rpcCount.newOutputWriter();
            s.setAligning(true);
            // room for the fragment header
            s.reserve(ipid == null ? 24 : 40);
            writeBody(s);
            // The whole stub is encoded once here, and the loop below cuts slices from it.
            this.requestData = s.toByteArray();
            Vector<byte[]> fragments = new Vector<byte[]>();
            int headerSize = Rpc.headerSize
                + (ipid == null? 0 : 16) /* object id */;

            int maxFrag = rpcCount.getMaxFragmentSize();
            boolean firstFragment = true;
            // 24 is the auth_verifier_co_t size: 8 fixed bytes plus the 16-byte token written by
            // writeAuthVerifier.
            int verifierSize = rpcCount.getAuth() instanceof NullAuth? 0 : 24 /* auth_verifier_co_t */;
            // Example with maxFrag 5840 and an object id: headerSize 40 and verifier 24 leave a
            // payload of 5776. Header plus payload is 5816, and 5816 % 16 is 8, so the pad is 8
            // and the payload shrinks to 5768, making header plus payload 5808, a multiple of 16.
            // A pad equal to alignment means it is already aligned.
            int payloadSize = maxFrag - headerSize - verifierSize;
            // Leave room for the auth pad
            if (verifierSize != 0) {
                int overhead = headerSize + payloadSize;
                int pad_length = alignment - (overhead) % alignment;
                // Padded fragment:
                // [header
                // [stub_data
                // [auth_pad (pad)
                // [auth_verifier_co_t (if present)
                //		auth_type;
                //		auth_level;
                //		auth_pad_length; : uint8;
                //		auth_reserved;   : uint8;
                //		auth_context_id; : UINT32;

                payloadSize = payloadSize - (pad_length == alignment?
                    0 : pad_length);
            }
            // This channel id goes into every fragment header and keys the response lookup. The
            // callId parameter is used only for the causality id registry.
            long channelCallId = rpcCount.nextLongId();
            Log.log(2, "Sending " + getMethodName() + " request, with RPC call id " + channelCallId + " on ipid " + ipid);
            int start = 0;
            // An empty stub sends no fragment.
            while (start < requestData.length) {
                // Fragment if necc
                int caboose = requestData.length - start;
                if (caboose > payloadSize) {
                    caboose = payloadSize;
                }
                int fragmentLength = caboose + headerSize 
                    + verifierSize;
                // Set auth pad again ...
                if (verifierSize != 0) {
                    int overhead = caboose + headerSize;
                    // Example: a 100-byte slice with headerSize 24 gives overhead 124, and 124 %
                    // 16 is 12, so the pad is 4 and fragmentLength is 100+24+24+4=152.
                    int pad_length = alignment - (overhead) % alignment;
                    fragmentLength += (pad_length == alignment? 0 
                                       : pad_length);
                }

                // A slice is last when the remaining bytes fit in one payload; a single-fragment
                // request is both first and last.
                boolean last = requestData.length - start <= payloadSize;
                // Fragment progress is logged only when the request spans more than one fragment.
                if (!firstFragment || !last) {
                    if (firstFragment) {
                        Log.log(3,"Sending first fragment in " 
                                        + getMethodName() + " request, with RPC call id " + channelCallId);
                    } else if (last) {
                        Log.log(3,"Sending last fragment in " 
                                        + getMethodName() + " request, with RPC call id " + channelCallId);
                    } else {
                        Log.log(3,"Sending a fragment in " 
                                        + getMethodName() + " request, with RPC call id " + channelCallId);
                    }
                }
                int ipidPtr = ((ipid != null)?128:0);
                // Bit 1 marks the first fragment, bit 2 the last, and bit 128 a present object
                // uuid; an unsplit request without an object id gets 3.
                int pfcFlags 
                    = ((firstFragment?1:0)
                       | ((last?2:0)
                          | ipidPtr));
                firstFragment = false;
                RpcHeader h = new RpcHeader(0 /* packet type: request */, pfcFlags, channelCallId, 
                                                            fragmentLength, rpcCount.getAuth() instanceof NullAuth? 0 : 16);

                s = rpcCount.newOutputWriter();
                h.writeTo(s);
                // Every fragment carries the full stub length as alloc_hint, not the length of its
                // own slice.
                s.writeUInt32(requestData.length, 
                                                     "u_int32", "alloc_hint");
                s.writeUInt16(rpcCount.getContextId(interfaceKey), 
                             "p_context_id_t", "p_context_id");
                s.writeUInt16(getOpNum(), 
                             "u_int16", "opnum");
                if (ipid != null) {
                    // object uuid
                    s.writeUuid(ipid, "Object");
                }
                s.writeBytes(requestData, start, caboose, null);
                start += caboose;
                s.setAligning(true);
                writeAuthVerifier(rpcCount, s);
                rpcCount.send(s.toByteArray());
                s.dump(s.toByteArray());
            }
            if (expectsNoResponse()) {
                // The channel id is recorded as pending so that the connection can track a
                // response it will not read here; the finally block still runs.
                rpcCount.addPendingCallId(new Long(channelCallId));
                return; // This Rpc has finished -- won't have a Response
            }
            Vector<byte[]> responses = rpcCount.receive(new Long(channelCallId));
            // Only the first fragment's header is checked, and the auth size found there is
            // applied when stripping every fragment.
            byte[] b = (byte[])responses.firstElement();
            NdrReader ndrReader = rpcCount.newInputReader(b);
            RpcHeader header = new RpcHeader(ndrReader);

            if (header.getPacketType() != 2 /* packet type: response */) {
                if (header.getPacketType() == 3 /* packet type: fault */) {
                    DceFaultException fault = new DceFaultException(ndrReader);			
                    s.dump(b);			
                    Log.logError("Received a fault (code:" + fault.getStatus() 
                                     + ") in response to " 
                                     + getMethodName() + " request, with RPC call id " + channelCallId);
                    throw new AutomationException(fault.getStatus(), "Invoke");
                }
                Log.logError("RPC protocol error. Expected RPC Response in response to "
                                 + getMethodName() + " request, with RPC call id " + channelCallId
                                 + ", but received " 
                                 + header.getPacketType());
                throw new RuntimeException("Expected Response, got: " 
                                           + header.getPacketType());
            }
            Log.log(2,"Received the response to " 
                            + getMethodName() + " request, with RPC call id " + channelCallId);
            int size = (int)ndrReader.readUInt32("u_int32", "alloc_hint");
            ndrReader.readUInt16("p_context_id_t", "p_cont_id");
            ndrReader.readUInt8("u_int8", "cancel_count");
            ndrReader.readUInt8("u_int8", "reserved");
            // A non-zero auth length adds the 8 fixed verifier bytes.
            int authSize = (header.getAuthLength()==0? 0 : header.getAuthLength() + 8);
            // Example: auth length 16 gives authSize 24 and hdrSize 48, so a 1048-byte fragment
            // contributes 1000 stub bytes.
            int hdrSize = Rpc.headerSize + authSize;

            // Reassemble response(s)
            int total = 0;
            for (Enumeration i = responses.elements(); i.hasMoreElements();) {
                total += Math.max(0, ((byte[])i.nextElement()).length - hdrSize);
            }
            ByteArrayOutputStream reassembledStream = new ByteArrayOutputStream(
                (size >= 0 && size <= total) ? size : total);
            for (Enumeration i = responses.elements(); i.hasMoreElements();) {
                b = (byte[])i.nextElement();
                // Copying starts after the 24-byte header and stops before the auth trailer.
                reassembledStream.write(b, Rpc.headerSize, b.length - hdrSize);
            }

            // Stored before readResponse so that readOrpcThat can bound extension sizes by the
            // response length.
            this.responseData = reassembledStream.toByteArray();
            s.dump(responseData); 
            NdrReader argDecoder = rpcCount.newInputReader(responseData);
            // Decode the response
            argDecoder.setAligning(true);
            readResponse(argDecoder);
        } finally {
            // alias is non-null once writeOrpcThis or setObjectId has set it, and callId stays 0
            // unless sendAndReceive set it.
            if (callId != 0 && alias != null) {
                CausalityIdRegistry.clearOxid(callId, getMethodName(), alias);
            }
            RpcConnection.release(rpcCount);
        }
    }
    abstract void readResponse(NdrReader s) throws IOException;

    /**
     * setVersion must run first, since a major version of 0 marks it unset. this.callId should
     * already hold the call's id, because the causality id is acquired under it. Flags are zero
     * and the extensions pointer is null, so no extent array follows.
     */
    final void writeOrpcThis(NdrWriter s) throws java.io.IOException {	
        if (majorVersion == 0) {
            // Should have been set by now
            throw new RuntimeException("J-Integra internal error: " +
                "COM version not initialized in RPC");
        }
        s.beginStruct("ORPCTHIS *ORPCthis");
        s.beginStruct("COMVERSION version");
        s.writeUInt16(majorVersion,
                                     "u_int16", "major");
        s.writeUInt16(minorVersion,
                                     "u_int16", "minor");
        s.endStruct();
        s.writeUInt32(0,  "u_int32", "flags");
        s.writeUInt32(0,  "u_int32", "reserved1");
        alias = CausalityIdRegistry.acquireCausalityId(this.callId, getMethodName());
        s.writeUuid(alias, "cid");
        s.writeUInt32(0,  "u_int32", "extent array ptr id");
        s.endStruct();
    }
    /** Part 013's name (its IRemUnknown and activation requests) for writeOrpcThis. */
    final void writeRequestHeader(NdrWriter s) throws java.io.IOException {
        writeOrpcThis(s);
    }

    /**	@param major COM major version
      @param minor COM minor version
     */
    void setVersion(int major, int minor) {
        majorVersion = major;
        minorVersion = minor;
    }

    /**
     * Set by sendAndReceive before writeBody. Links the causality id acquired in writeOrpcThis to
     * its release in the finally block.
     */
    long callId;
}
