/*
 * Base class for one remote call. A subclass marshals its arguments in writeRequestBody. invoke
 * splits those bytes into request fragments no larger than the connection's maximum fragment
 * length and sends them. It then joins the response fragments and hands the joined body to
 * readResponseBody. invoke requires a connection already marked in use and always releases it in
 * its finally block, also ending the causality when a nonzero context and an objectUuid are both
 * present.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

abstract class Rpc implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {

    /**
     * Set by invoke for the duration of the call; the connection is released when invoke finishes.
     */
    ClientConnection connection;
    /**
     * Holds the context passed to invoke and is used for causality tracking, not as the call id in
     * the PDU headers, which comes from connection.nextCallId.
     */
    long callId;
    /**
     * Filled only by readStdObjRef from an error entry in a reply; stays null otherwise.
     */
    AutomationException exception;
    /**
     * Also overwritten by writeBind with the causality id; invoke's finally block ends causality
     * only when this is non-null.
     */
    Uuid objectUuid = null;
    int majorVersion = 0;
    int minorVersion = 0;

    private byte[] requestData;
    private byte[] responseData;
    /**
     * Computed once per class load from the common header provider; invoke adds 16 to it when an
     * object UUID follows the header.
     */
    private static int headerLength = 0;
    /**
     * Authentication trailers and padded PDU lengths are aligned to this many bytes.
     */
    private static int alignment = 16;

    static {
        IRpcCommonHeader commonHeader = (IRpcCommonHeader) InternalInstanciator.getObj(new CommonHeaderProvider());
        headerLength = commonHeader.getValue(21) + 8;
    }

    abstract int getOpnum();
    AutomationException getException() { return exception; }
    abstract String getMethodName();

    void setObjectUuid(Uuid uuid) { objectUuid = uuid; }
    void setVersion(int major, int minor) { majorVersion = major; minorVersion = minor; }

    /**
     * Requires setVersion to have been called with a nonzero major version, otherwise it throws
     * before writing anything. The causality id it starts is stored in objectUuid so invoke can
     * end it later.
     */
    final void writeBind(NDROutputStream out) throws IOException {
        if(majorVersion == 0) throw new RuntimeException(ErrorMessages.COM_VERSION_NOT_INITIALIZED_IN_RPC);
        out.beginStruct(decodeString(""));
        out.beginStruct(decodeString(""));
        out.writeShort(majorVersion, decodeString(""), decodeString(""));
        out.writeShort(minorVersion, decodeString(""), decodeString(""));
        out.endStruct();
        out.writeInt(0, decodeString(""), decodeString(""));
        out.writeInt(0, decodeString(""), decodeString(""));
        objectUuid = CausalityIds.beginCausality(callId, getMethodName());
        out.writeUuid(objectUuid, decodeString(""));
        out.writeInt(0, decodeString(""), decodeString(""));
        out.endStruct();
    }

    /**
     * Writes nothing for NullAuth connections. Otherwise it pads to a 16-byte boundary and records
     * the pad count in the trailer. The 8 fixed bytes plus the 16-byte block make up the 24 bytes
     * that invoke reserves per fragment, and the header's auth length of 16 covers the block.
     */
    private final void writeAuthVerifier(ClientConnection c, NDROutputStream out) throws IOException {
        if (c.getAuthenticator() instanceof NullAuth)
            return;
        out.setMarshalMode(true);
        out.beginStruct(decodeString(""));
        long ctx = c.getAuthContextId();
        int auStart = out.getPosition();
        out.align(alignment);
        int auStartPadded = out.getPosition();
        // For example, a position of 70 aligns to 80, so a pad count of 10 is written.
        int padding = auStartPadded - auStart;
        out.writeByte(10, decodeString(""), decodeString(""));
        out.writeByte(2, decodeString(""), decodeString(""));
        out.writeByte(padding, decodeString(""), decodeString(""));
        out.writeByte(0, decodeString(""), decodeString(""));
        out.writeInt(ctx, decodeString(""), decodeString(""));
        byte[] reserved = new byte[16];
        reserved[0] = 1;
        out.writeBytes(reserved, 0, reserved.length, decodeString(""));
        out.endStruct();
    }

    /**
     * Reads a counted list of entries. Only the first entry carries its own UUID; later ones
     * compare against NULL_UUID instead. An entry matching the error UUIDs is decoded as an object
     * reference into exception, and any other entry has its int and byte block skipped.
     */
    void readBindAck(NdrReader in) throws IOException {
        int flag = Dispatch.flowFlag;
        in.beginStruct(decodeString(""));
        in.readInt(decodeString(""), decodeString(""));
        long ctxItems = in.readInt(decodeString(""), decodeString(""));
        if(ctxItems != 0L) {
            in.beginStruct(decodeString(""));
            long numTransferSyntaxes = in.readInt(decodeString(""), decodeString(""));
            in.readInt(decodeString(""), decodeString(""));
            int idx = 0;
            // The cdt flag drives the loop. While entries remain it falls to the else branch to
            // open the next entry's struct; once idx reaches the count it aligns, closes the list
            // struct and leaves.
            boolean cdt = flag == 0;
            while(true) {
                if (cdt) {
                    if (idx < numTransferSyntaxes) {
                        cdt = false;
                        continue;
                    }
                    in.align(8);
                    if (flag == 0) {
                        in.endStruct();
                        break;
                    }
                } else {
                    in.beginStruct(decodeString(""));
                }
                in.align(8);
                Uuid scTransferSyntax = (idx == 0) ? in.readUuid(decodeString(""), decodeString("")) : Constants.NULL_UUID;
                long ver = in.readInt(decodeString(""), decodeString(""));
                // Rejects negative lengths and lengths beyond an int before they are used to size
                // byte arrays.
                if (ver < 0L || ver > Integer.MAX_VALUE)
                    throw new IOException("Invalid length " + ver);
                Uuid oinq = in.readUuid(decodeString(""), decodeString(""));
                if( (scTransferSyntax.equals(Constants.ERR_UUID1) || scTransferSyntax.equals(Constants.ERR_UUID2) || scTransferSyntax.equals(Constants.NULL_UUID))
                        && oinq.equals(Constants.ERR_UUID3)) {
                    byte[] prefix = new byte[(int)ver];
                    in.readBytes(prefix, null);
                    readStdObjRef(in, prefix);
                    if (flag != 0) {
                        in.readInt(decodeString(""), decodeString(""));
                        byte[] reason = new byte[(int) ver];
                        in.readBytes(reason, decodeString(""));
                    }
                }
                else {
                    in.readInt(decodeString(""), decodeString(""));
                    byte[] reason = new byte[(int)ver];
                    in.readBytes(reason, decodeString(""));
                }
                in.endStruct();
                idx++;
                cdt = true;
            }
        }
        in.endStruct();
    }

    /**
     * Parses a reference from the prefix bytes through a sub-reader. Any bytes the parse leaves
     * unread are consumed so the prefix is fully read, and the result is turned into the stored
     * exception.
     */
    void readStdObjRef(NdrReader context, byte[] prefix) throws IOException {
        NdrReader stream = context.subReader(prefix);
        stream.setMarshalMode(true);
        StdObjRef sor = new StdObjRef(false, false, stream);
        byte[] remainder = new byte[prefix.length - stream.getPosition()];
        stream.readBytes(remainder, decodeString(""));
        exception = sor.toException();
    }

    /**
     * Subclasses returning true make invoke discard the response instead of reading it.
     */
    boolean isBatched() { return false; }

    byte[] getRequestData() { return requestData; }
    byte[] getResponseData() { return responseData; }

    /**
     * Marshals the body once, then sends one fragment per capacity-sized slice. The first slice is
     * flagged as first, and the slice where the remaining length fits is flagged as last. Once the
     * whole body is sent, it receives all fragments for the call id and joins them.
     */
    void invoke(ClientConnection connection, Uuid iid, long ctx, Uuid currentInterfaceId)throws IOException {
        int flag = Dispatch.flowFlag;
        if(!connection.inUse)
            throw new RuntimeException(ErrorMessages.ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE);
        try {
            this.connection = connection;
            callId = ctx;
            connection.bindInterface(currentInterfaceId);
            NDROutputStream out = connection.newOutputStream();
            out.setMarshalMode(true);
            out.setBaseOffset((iid == null) ? 24 : 40); // 16 more when an object UUID follows the header
            writeRequestBody(out);
            requestData = out.toByteArray();
            Vector<byte[]> responseFragments = new Vector();
            boolean first = true;
            int maxLength = connection.getMaxFragmentLength();
            int offset = 0;
            int thisDataLength = 0;
            int pduLength = 0;
            // Capacity is what is left for body bytes after the header and auth trailer. With
            // authentication it is shrunk so header plus body ends on a 16-byte boundary. For
            // example, a max of 100 and a header size of 24 give 100-24-24=52; (52+24)%16 is 12,
            // so the pad is 4 and capacity becomes 48.
            int headerSize = headerLength + ((iid == null) ? 0 : 16);
            int capacity = maxLength - headerSize;
            int am = (connection.getAuthenticator() instanceof NullAuth) ? 0 : 24;
            capacity -= am;
            if(am != 0) {
                int pad = (alignment - (capacity + headerSize) % alignment);
                capacity -= (pad == alignment) ? 0 : pad;
            }
            // This local shadows the callId field; it numbers the PDUs, and its response fragments
            // are received or discarded under this id.
            long callId = connection.nextCallId();
            boolean cdt = flag == 0;
            while(true) {
                int fragLength;
                if (cdt) {
                    if (offset < requestData.length) {
                        cdt = false;
                        continue;
                    }
                    boolean batched = isBatched();
                    if (flag == 0) {
                        // A batched call returns without reading a reply; the finally block still
                        // ends causality and releases the connection.
                        if (batched) {
                            connection.discardResponse(new Long(callId));
                            return;
                        }
                        Vector v = connection.receiveFragments(new Long(callId));
                        byte[] frag = (byte[])v.firstElement();
                        NdrReader in = connection.newInputStream(frag);
                        boolean msbf = in.isBigEndian();
                        PduHeader pdu = new PduHeader(in);
                        IRpcCommonHeader commonHeader = (IRpcCommonHeader) InternalInstanciator.getObj(this);
                        // Only the expected response type is read further. The fault type is
                        // logged and thrown as an AutomationException carrying its code, and any
                        // other type is a RuntimeException.
                        if(pdu.getPacketType() != commonHeader.getValue(1)) {
                            if(pdu.getPacketType() == commonHeader.getValue(2)) {
                                ResponseException e = new ResponseException(in);
                                out.logBytes(frag);
                                Object[] objs = new Object[]{ Long.toString(e.getOxid()), getMethodName(), Long.toString(callId) };
                                Log.logInfo(ErrorMessages.translate(ErrorMessages.RPC_FAULT_RECEIVED, objs));
                                throw new AutomationException(e.getOxid(), ErrorMessages.INVOKE);
                            }
                            else {
                                Object[] objs = new Object[]{ getMethodName(), Long.toString(callId), Integer.toString(pdu.getPacketType()) };
                                Log.logInfo(ErrorMessages.translate(ErrorMessages.RPC_PROTOCOL_ERROR, objs));
                                throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_RESPONSE_BUT_GOT, Integer.toString(pdu.getPacketType())));
                            }
                        }
                        long allocHint = in.readInt(decodeString(""), decodeString(""));
                        in.readShort(decodeString(""), decodeString(""));
                        in.readByte(decodeString(""), decodeString(""));
                        in.readByte(decodeString(""), decodeString(""));
                        // fixUp is computed from the first fragment's auth length and applied to
                        // every fragment. It counts the 24 leading header bytes plus the auth
                        // trailer and its 8 fixed bytes. For example, a 100-byte fragment with
                        // auth length 16 gives fixUp 48, so bytes 24 through 75 (52 bytes) are
                        // copied.
                        int fixUp = pdu.getAuthLength();
                        if(fixUp != 0) fixUp += 8;
                        fixUp += 24;
                        long received = 0L;
                        for (Enumeration fragments = v.elements(); fragments.hasMoreElements();)
                            received += ((byte[]) fragments.nextElement()).length;
                        // The buffer is pre-sized to the smaller of the allocation hint and the
                        // total bytes received, never below zero.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream((int)Math.max(0L, Math.min(allocHint, received)));
                        Enumeration results = v.elements();
                        cdt = flag == 0;
                        while(true) {
                            if (cdt) {
                                if (results.hasMoreElements()) {
                                    cdt = false;
                                    continue;
                                }
                                responseData = baos.toByteArray();
                                out.logBytes(responseData);
                                in = connection.newInputStream(responseData, msbf);
                                in.setMarshalMode(true);
                                readResponseBody(in);
                                if (flag == 0) break;
                            } else {
                                frag = (byte[])results.nextElement();
                            }
                            baos.write(frag, 24, frag.length - fixUp);
                            cdt = true;
                        }
                        return;
                    }
                    fragLength = batched ? 1 : 0;
                } else {
                    fragLength = requestData.length - offset;
                }

                // pduLength adds header, body and trailer and is padded to a 16-byte multiple when
                // authenticating. For example, 30 body bytes with a header size of 24 give 54;
                // 54%16 is 6, so 10 is added, and with the 24 trailer bytes the total is 88.
                thisDataLength = (fragLength > capacity) ? capacity : fragLength;
                pduLength = thisDataLength + headerSize + am;
                if (am != 0) {
                    int pad = alignment - (thisDataLength + headerSize) % alignment;
                    pduLength += (pad == alignment) ? 0 : pad;
                }
                // A slice is last when the remaining length fits in one fragment, so the final
                // fragment can be smaller than capacity.
                boolean last = fragLength <= capacity;
                int flags = 0;
                IRpcCommonHeader commonHeader = (IRpcCommonHeader) InternalInstanciator.getObj(this);
                flags |= (first ? commonHeader.getValue(24) : 0) | (last ? commonHeader.getValue(25) : 0) | (iid == null ? 0 : commonHeader.getValue(27));
                first = false;
                PduHeader pdu = new PduHeader(commonHeader.getValue(0), flags, callId, pduLength, (connection.getAuthenticator() instanceof NullAuth) ? 0 : 16);
                out = connection.newOutputStream();
                pdu.write(out);
                out.writeInt(requestData.length, decodeString(""), decodeString(""));
                out.writeShort(connection.getContextId(currentInterfaceId), decodeString(""), decodeString(""));
                out.writeShort(getOpnum(), decodeString(""), decodeString(""));
                if (iid != null) out.writeUuid(iid, decodeString(""));
                out.writeBytes(requestData, offset, thisDataLength, null);
                offset += thisDataLength;
                out.setMarshalMode(true);
                writeAuthVerifier(connection, out);
                connection.send(out.toByteArray());
                out.logBytes(out.toByteArray());
                cdt = true;
            }
        }
        finally {
            // Ends the causality only when a context was passed in and an objectUuid exists, then
            // always returns the connection.
            if(ctx != 0 && objectUuid != null) CausalityIds.endCausality(ctx, getMethodName(), objectUuid);
            ClientConnection.release(connection);
        }
    }

    abstract void writeRequestBody(NDROutputStream stub) throws IOException;
    abstract void readResponseBody(NdrReader stub) throws IOException;

    /**
     * XORs each character with one of five keys, chosen by the character's position modulo 5;
     * applying it twice restores the input.
     */
    private static String decodeString(String input) {
        char[] chars = input.toCharArray();
        int key;
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    key = 0x7E;
                    break;
                case 1:
                    key = 0x09;
                    break;
                case 2:
                    key = 0x26;
                    break;
                case 3:
                    key = 0x57;
                    break;
                default:
                    key = 0x38;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
