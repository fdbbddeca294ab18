/*
 * Asks a remote host to create an instance of a class id and return a reference for one interface
 * id. The fields then hold what the reply carries: a session id, optional binding strings, an
 * oxid, two hints and the object reference. writeRequestBody picks one of two request layouts by a
 * static flag read once from RuntimeSettings when the class loads. Both layouts write the class
 * id, the connection's authentication level and the interface id, in different shapes.
 * readResponseBody fills the fields in reply order and throws AutomationException on a nonzero
 * result before the reference is read.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 Implementation of the <code>RemoteActivation()</code> call.
 */
class RemoteActivationRpc extends Rpc {
    private Uuid clsid, iid;
    private long sessionId;
    private StdObjRef objRef;
    private Uuid oxid;
    private StringBindings serverInfo;
    /**
     * Read once when the class is initialized, so later changes to the setting do not switch the
     * layout.
     */
    private static boolean legacyStyle = RuntimeSettings.hasLoggingFlag();
    /**
     * Both hints come from unsigned 16-bit reads, so each holds a value in 0..65535.
     */
    int authnHint;
    int authzHint;

    long getSessionId() {
        return sessionId;
    }

    Uuid getOxid() {
        return oxid;
    }

    StdObjRef getObjRef() {
        return objRef;
    }

    StringBindings getServerInfo() {
        return serverInfo;
    }

    RemoteActivationRpc(Uuid clsid, Uuid iid) {
        this.clsid = clsid;
        this.iid = iid;
    }

    String getMethodName() {
        return decodeString8("");
    }

    /**
     * Unlike writeRequestBody, this layout wraps two pairs of zeros in their own labelled
     * structures and writes some counts as shorts.
     */
    void writeLegacyRequest(MarshalWriter out)
            throws IOException {
        /* protected referent */
        out.writeLabel(decodeString8(""));
        writeBind(out);

        out.writeUuid(clsid, decodeString8(""));

        out.writeLabel(decodeString8(""));
        out.writeUInt32Traced(0, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(0, decodeString8(""), decodeString8(""));
        out.endStructure(); // referent

        out.writeLabel(decodeString8(""));
        out.writeUInt32Traced(0, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(0, decodeString8(""), decodeString8(""));
        out.endStructure();

        AuthBase authBase = connection.getException();
        // A null AuthBase falls back to level 1; otherwise the level comes from the connection's
        // AuthBase.
        long authn_level = (authBase == null ? 1 : authBase.getAuthnLevel());
        out.writeUInt32Traced(authn_level, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(-1L, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(1, decodeString8(""), decodeString8(""));
        out.writeUuid(iid, decodeString8(""));
        out.writeShortTraced(1, decodeString8(""), decodeString8(""));
        out.writeLabel(decodeString8(""));
        out.writeUInt32Traced(1, decodeString8(""), decodeString8(""));
        out.writeShortTraced(7, decodeString8(""), decodeString8(""));

        out.endStructure();
    }

    void writeRequestBody(MarshalWriter out)
            throws IOException {
        // The legacy layout replaces the whole default body; nothing below runs in that case.
        if (legacyStyle) {
            writeLegacyRequest(out);
            return;
        }
        /* protected referent */
        out.writeLabel(decodeString8(""));
        writeBind(out);

        out.writeUuid(clsid, decodeString8(""));
        out.writeUInt32Traced(0, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(0, decodeString8(""), decodeString8(""));
        AuthBase authBase = connection.getException();
        // Here the fallback to level 1 applies when the AuthBase is a NullAuth, not when it is
        // null.
        long authn_level = (authBase instanceof NullAuth ? 1 : authBase.getAuthnLevel());
        out.writeUInt32Traced(authn_level, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(0, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(1, decodeString8(""), decodeString8(""));
        // The value comes from out.nextSequence() at write time, so it depends on the writer's
        // state, not on this object.
        out.writeUInt32Traced(out.nextSequence(), decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(1, decodeString8(""), decodeString8(""));
        out.writeUuid(iid, decodeString8(""));
        out.writeShortTraced(1, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(1, decodeString8(""), decodeString8(""));
        out.writeUInt32Traced(7, decodeString8(""), decodeString8(""));

        out.endStructure();
    }

    void readResponseBody(MarshalReader in)
            throws IOException, com.lantelio.jintegra.AutomationException {
        /* protected referent */
        in.readLabel(decodeString8(""));
        readBindAck(in);

        // The session id is read as an aligned 64-bit value, unlike the plain readLong calls
        // around it.
        sessionId = in.readAlignedInt64(decodeString8(""), decodeString8(""));

        long serverInfoPtr = in.readLong(decodeString8(""), decodeString8(""));

        // A zero pointer means no binding strings were sent; serverInfo then stays null and
        // nothing is read for it.
        if (serverInfoPtr != 0) {
            in.readLong(decodeString8(""), decodeString8(""));
            serverInfo = new StringBindings(in);
        }
        oxid = in.readUuid(decodeString8(""), decodeString8(""));

        in.readLong(decodeString8(""), decodeString8(""));

        // The two hints sit inside their own labelled structure, closed right after both are read.
        in.readLabel(decodeString8(""));

        authnHint = in.readUnsignedShort(decodeString8(""), decodeString8(""));
        authzHint = in.readUnsignedShort(decodeString8(""), decodeString8(""));
        in.endStructure();

        long result = in.readLong(decodeString8(""), decodeString8(""));
        // A nonzero result aborts here, so objRef stays null while sessionId, serverInfo, oxid and
        // both hints are already set.
        if (result != 0) throw new com.lantelio.jintegra.AutomationException(result);
        in.readLong(decodeString8(""), decodeString8(""));
        in.readLong(decodeString8(""), decodeString8(""));
        // The two values before the reference are skipped; it is parsed with its first flag false.
        objRef = new StdObjRef(false, in);
        in.readLong(decodeString8(""), decodeString8(""));
        in.readLong(decodeString8(""), decodeString8(""));

        in.endStructure(); // referent
    }

    /**
     * Operation number 0 for this call.
     */
    int getOpnum() {
        return 0;
    }

    /**
     * XORs each char with a mask picked by its index modulo 5; the char at index 4 uses 103 and
     * index 5 wraps to 117.
     */
    private static String decodeString8(String source) {
        char[] elements = source.toCharArray();
        int count = elements.length;
        for (int index = 0; index < count; index++) {
            char current = elements[index];
            int mask = 0;
            switch (index % 5) {
                case 0:
                    mask = 117;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 70;
                    break;

                default:
                    mask = 103;
                    break;
            }
            elements[index] = (char) (current ^ mask);
        }
        return new String(elements);
    }
}
