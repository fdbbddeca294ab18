package com.lantelio.jintegra;

import java.io.IOException;

/**
 * RemActivationRequest is an RPC request.
 */
class RemActivationRequest extends Rpc {

    /**
     * Construct a request.
     *
     * @param clsid the classid.
     * @param iid   the required interface.
     */
    RemActivationRequest(Uuid clsid, Uuid iid) {
        this.clsid = clsid;
        this.iid = iid;
    }

    /**
     * Returns the session id.
     */
    long getSessionId() {
        return sessionId;
    }

    /**
     * Returns the inteface pointer id.
     */
    Uuid getIpid() {
        return ipid;
    }

    /**
     * Returns the object reference.
     */
    StdObjRef getObjRef() {
        return objRef;
    }

    /**
     * Returns the authentication information.
     */
    StringBindingArray getAuthInfo() {
        return authInfo;
    }

    /**
     * Returns the request method name.
     */
    String getMethodName() {
        return s_("");
    }

    /**
     * Writes the request body.
     */
    void writeBody(NdrWriter out) throws IOException {

        // the alternative layout is selected by a static setting
        if (useAltWriter) {
            writeToFull(out);
            return;
        }

        out.writeLabel(s_(""));
        writeOrpcThis(out);
        out.writeUuid(clsid, s_(""));
        out.writeLong(0L, s_(""), s_(""));
        out.writeLong(0L, s_(""), s_(""));

        AuthHandler auth = connection.getAuth();
        out.writeLong((long) (auth instanceof NullAuth ?
                        1 :
                        auth.getImpersonationLevel()),
                s_(""), s_(""));
        out.writeLong(0L, s_(""), s_(""));
        out.writeLong(1L, s_(""), s_(""));
        out.writeLong(out.nextPointerId(), s_(""), s_(""));

        out.writeLong(1L, s_(""), s_(""));

        out.writeUuid(iid, s_(""));

        out.writeShortField(1, s_(""), s_(""));

        out.writeLong(1L, s_(""), s_(""));
        out.writeLong(7L, s_(""), s_(""));
        out.endRecord();
    }

    /**
     * Writes the request body in the alternative layout.
     */
    void writeToFull(NdrWriter out) throws IOException {
        out.writeLabel(s_(""));
        writeOrpcThis(out);
        out.writeUuid(clsid, s_(""));

        out.writeLabel(s_(""));
        out.writeLong(0L, s_(""), s_(""));
        out.writeLong(0L, s_(""), s_(""));
        out.endRecord();

        out.writeLabel(s_(""));
        out.writeLong(0L, s_(""), s_(""));
        out.writeLong(0L, s_(""), s_(""));
        out.endRecord();

        AuthHandler tos = connection.getAuth();
        out.writeLong((long) (tos == null ? 1 : tos.getImpersonationLevel()),
                s_(""), s_(""));

        out.writeLong(-1L, s_(""), s_(""));
        out.writeLong(1L, s_(""), s_(""));

        out.writeUuid(iid, s_(""));

        out.writeShortField(1, s_(""), s_(""));

        out.writeLabel(s_(""));
        out.writeLong(1L, s_(""), s_(""));
        out.writeShortField(7, s_(""), s_(""));

        out.endRecord();
    }

    /**
     * Reads the request body.
     */
    void readResponse(NdrReader in)
            throws IOException, AutomationException {
        in.checkLabel(s_(""));
        readOrpcThat(in);

        sessionId = in.readInt64(s_(""), s_(""));

        if (in.readUnsignedInt(
                s_(""), s_("")) != 0) {

            in.readUnsignedInt(s_(""), s_(""));

            authInfo = new StringBindingArray(in);
        }

        ipid = in.readUuid(s_(""), s_(""));

        in.readUnsignedInt(s_(""), s_(""));

        in.checkLabel(s_(""));

        versionMajor = in.readUnsignedShort(s_(""), s_(""));

        versionMinor = in.readUnsignedShort(s_(""), s_(""));

        in.endRecord();

        long hresult = in.readUnsignedInt(s_(""), s_(""));

        if (hresult != 0) {
            throw new AutomationException(hresult);
        }

        in.readUnsignedInt(s_(""), s_(""));
        in.readUnsignedInt(s_(""), s_(""));

        objRef = new StdObjRef(false
                , in);


        in.readUnsignedInt(s_(""), s_(""));

        in.readUnsignedInt(s_(""), s_(""));
        in.endRecord();
    }

    /**
     * Returns the method opnum.
     */
    int getOpNum() {
        return 0;
    }

    /**
     * Decodes an encoded string literal.
     */
    private static String s_(String s) {
        char[] a = s.toCharArray();
        final char c[] = ".E\u0011\u000fv".toCharArray();
        for (int i = 0, l = a.length;
             i < l;
             i++) {
            a[i] = (char) (a[i] ^ c[i % 5]);
        }
        return new String(a);
    }

    private static boolean useAltWriter =
            Settings.isCompressionEnabled();
    private Uuid clsid;
    private Uuid iid;
    private long sessionId;
    private Uuid ipid;
    private StdObjRef objRef;
    private StringBindingArray authInfo;
    int versionMajor;
    int versionMinor;
}
