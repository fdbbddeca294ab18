/*
 * Marshals the request that asks a remote host to create an instance of clsid and return interface
 * iid. It then reads the reply into the OXID, optional string bindings, the IRemUnknown IPID, the
 * server version and the object reference. writeBody chooses one of two request layouts, fixed
 * once per class load from a system property; readResponse is the same for both. The getters hold
 * values only after readResponse has run.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Encapsulates the details of an RPC request for activation on a remote host.
 */

class RemoteActivationRpc extends Rpc {
    private Uuid clsid;
    private Uuid iid;
    private Uuid ipidRemUnknown;
    private StdObjRef objRef;
    private static boolean useOldActivation = false;
    private long oxid;
    private DualStringArray stringBindings;
    int majorVersion2;
    int minorVersion2;

    static {
        try {
            // Any value of the property, including an empty one, selects the legacy layout. A
            // property that cannot be read leaves the default.
            useOldActivation = System.getProperty("JINTEGRA_OLD_ACTIVATE") != null;
        } catch (Throwable t) {
             // system properties may not be accessible
        }
    }

    /**
     * Create a new RemoteActivationRpc request for the given CLSID for
     * the given IID.
     */
    RemoteActivationRpc(Uuid clsid, Uuid iid) {
        this.clsid = clsid;
        this.iid = iid;
    }

    void writeBody(NdrWriter wtr) throws IOException {
        if (useOldActivation) {
            Log.log(3, "Using old activation marshalling code");
            writeLegacyRequest(wtr);
            return;
        }
        // Current layout: null object name and storage pointers, one interface behind a pointer,
        // and one TCP/IP protocol sequence.
        wtr.push("RemoteActivationRequest in");

        // orpcthis
        writeOrpcThis(wtr);

        wtr.writeUuid(clsid, "clsid");

        /* pointer to unicode string */
        wtr.writeUInt32(0L, "u_int32", "<ptr to pwszObjectName>");

        wtr.writeUInt32(0L, "u_int32", "<ptr to pObjectStorage>");

        // client implementation level
        AuthHandler authHandler = connection.getAuth();
        String impLevel = "clientImpLevel";
        int impLevelDW;
        // A NullAuth handler is sent as level 1; any other handler supplies its own impersonation
        // level.
        if (authHandler instanceof NullAuth) {
            impLevelDW = 1; // anonymous
        } else {
            impLevelDW = authHandler.getImpersonationLevel();
        }
        wtr.writeUInt32((long) impLevelDW, "u_int32", impLevel);

        // mode
        wtr.writeUInt32(0L, "u_int32", "mode");

        // number of interfaces
        wtr.writeUInt32(1L, "u_int32", "interfaces");

        // ptr to interfaces
        wtr.writeUInt32(wtr.nextPointerId(), "u_int32", "interfaces ptr id");

        //number of elements
        wtr.writeUInt32(1L, "u_int32", "array count");

        // interface (max one currently)
        wtr.writeUuid(iid, "iid");

        // number of requested protocol sequences
        wtr.writeUInt16(1, "u_int16", "cRequestedProtSeqs");

        // elements
        wtr.writeUInt32(1L, "u_int32", "nr elements");

        // tcp/ip
        wtr.writeUInt32(7L, "u_int32", "prot seq (TCP/IP)");
        wtr.pop();
    }

    Uuid getIpidRemUnknown() {
        return ipidRemUnknown;
    }

    /**
     * Set only when readResponse reaches the end of the reply with a zero HRESULT.
     */
    StdObjRef getObjRef() {
        return objRef;
    }

    int getOpNum() {
        return 0;
    }

    long getOxid() {
        return oxid;
    }

    DualStringArray getStringBindings() {
        return stringBindings;
    }

    String getMethodName() {
        return "IRemoteActivation::RemoteActivation";
    }

    /**
     * Legacy layout: in place of null pointers it writes inline zero offsets, counts and a pointer
     * id for the name and storage. It also sends mode as -1, writes the iid without an array
     * pointer, and writes the protocol sequence as a u_int16.
     */
    void writeLegacyRequest(NdrWriter wtr) throws IOException {
        wtr.push("RemoteActivationRequest in");

        // orpcthis
        writeOrpcThis(wtr);

        wtr.writeUuid(clsid, "clsid");

        wtr.push("pwszObjectName");
        wtr.writeUInt32(0L, "u_int32", "offset");
        wtr.writeUInt32(0L, "u_int32", "actualCount");
        wtr.pop();

        wtr.push("pwszObjectName");
        wtr.writeUInt32(0L, "u_int32", "ulCntData");
        wtr.writeUInt32(0L, "u_int32", "<ptr id>");
        wtr.pop();

        // client implementation level
        AuthHandler authHandler = connection.getAuth();
        String impLevel = "clientImpLevel";
        int impLevelDW;
        // In this layout only a null handler falls back to level 1.
        if (authHandler == null) {
            impLevelDW = 1; // anonymous
        } else {
            impLevelDW = authHandler.getImpersonationLevel();
        }
        wtr.writeUInt32((long) impLevelDW, "u_int32", impLevel);

        // mode
        wtr.writeUInt32(-1L, "u_int32", "mode");

        // interfaces
        wtr.writeUInt32(1L, "u_int32", "interfaces");

        // interface (max one currently)
        wtr.writeUuid(iid, "iid");

        // number of requested protocol sequences
        wtr.writeUInt16(1, "u_int16", "cRequestedProtSeqs");

        // elements
        wtr.push("RequestedProtSeqs[]");
        wtr.writeUInt32(1L, "u_int32", "nr elements");

        // tcp/ip
        wtr.writeUInt16(7, "u_int16", "prot seq (TCP/IP)");

        wtr.pop();
    }

    void readResponse(NdrReader rdr) throws IOException, AutomationException {
        rdr.push("RemoteActivationRequest out");
        readOrpcThat(rdr);
        oxid = rdr.readHyper("hyper", "oxid");
        long ptrId = rdr.readUInt32("u_int32", "<ptrId>");
        // The bindings are optional; with a zero pointer, stringBindings stays null.
        if (ptrId != 0L) {
            rdr.readUInt32("u_int32", "size");
            stringBindings = new DualStringArray(rdr);
        }
        ipidRemUnknown = rdr.readUuid("IPID", "pipidRemUnknown");

        rdr.readUInt32("u_int32", "pAuthnHint");

        // COMVERSION *pServerVersion
        rdr.push("COMVERSION *pServerVersion");
        // Kept in majorVersion2 and minorVersion2 and logged; they play no further part in
        // parsing.
        majorVersion2 = rdr.readUInt16("u_int16", "MajorVersion");
        minorVersion2 = rdr.readUInt16("u_int16", "MinorVersion");
        Log.log(3, new StringBuffer("Remote server's version: ").append(majorVersion2).append(".").append(minorVersion2).toString());
        rdr.pop(); // COMVERSION *pServerVersion
        long hresult = rdr.readUInt32("u_int32", "result"); // HRESULT
        // An error HRESULT stops parsing before objRef is read, so getObjRef then returns null.
        if (hresult != 0L) {
            throw new AutomationException(hresult);
        }
        rdr.readUInt32("u_int32", "ulCntData");
        rdr.readUInt32("u_int32", "<ptrId>");
        objRef = new StdObjRef(false, rdr);
        rdr.readUInt32("u_int32", "<array length>");
        rdr.readUInt32("u_int32", "result");
        rdr.pop();
    }
}
