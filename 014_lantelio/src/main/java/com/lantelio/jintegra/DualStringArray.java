/*
 * Models a DUALSTRINGARRAY as two lists: string bindings, each a tower id with a network address,
 * and security bindings, each an authn service, an authz service and a principal. It is filled
 * either by parsing a MarshalInput or through the add methods, and write emits it again. One TCP
 * address becomes bindingString, which may carry a "[port]" suffix and drives host and port
 * lookup, equality and hashing. A port set separately is folded into bindingString when the
 * address has no bracket. nextTcpHost walks the TCP entries with a cursor that resetIndex rewinds.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * holds a IDL struct DUALSTRINGARRAY which is a string binding and security binding pair
 */
final class DualStringArray implements java.io.Serializable
{

    /* IDL struct DUALSTRINGARRAY */
    /* 255 is est max of bindings */
    private static final int MAX_BINDINGS = 255;
    static final int TOWER_ID_8 = 8;
    static final int TOWER_TCP = 7;
    static final int TOWER_ID_14 = 14;
    static final int TOWER_ID_12 = 12;
    static final int TOWER_ID_18 = 18;
    static final int TOWER_ID_13 = 13;
    static final int HEADER_SIZE = 4;
    static final int MAX_PACKED_INDEX = 31;
    static final int MAX_UINT16 = 65535;
    static final int TOWER_ID_10 = 10;
    /**
     * TCP address, possibly suffixed with "[port]"; it alone decides equals and hashCode.
     */
    private String bindingString;
    /**
     * Built on the first toString call and returned unchanged on every later call.
     */
    private String cachedString;
    /**
     * Cursor of nextTcpHost; -1 means the next call starts at entry 0.
     */
    private int tcpIndex;
    /**
     * -1 means no port has been set.
     */
    private int port;
    private int stringCount;
    /**
     * Parallel to networkAddresses; only the first stringCount slots are filled.
     */
    private int[] towerIds;
    private String[] networkAddresses;
    private int securityCount;
    /**
     * authnServices, authzServices and principalNames are parallel; only the first securityCount
     * slots are filled.
     */
    private int[] authnServices;
    private int[] authzServices;
    private String[] principalNames;

    public String toString()
    {

        if (cachedString != null)
        {
            return cachedString;
        }
        // Example output for tower 7 at "host[135]" and security {10, 65535, "ab"}: Net={{ 0x7,
        // host[135]}} Sec={{ 0xa, 0xffff, ab}}.
        cachedString = "Net={";
        for (int i = 0; i < stringCount; i++)
        {
            if (i != 0)
            {
                cachedString += ", ";
            }
            cachedString +=
                    "{ 0x" + Integer.toHexString(towerIds[i]) + ", " + networkAddresses[i] + "}";
        }
        cachedString += "} Sec={";
        for (int i = 0; i < securityCount; i++)
        {
            if (i != 0)
            {
                cachedString += ", ";
            }
            cachedString += "{ 0x" + Integer.toHexString(authnServices[i]) + ", 0x"
                    + Integer.toHexString(authzServices[i]) + ", " + principalNames[i] + "}";
        }
        cachedString += "}";
        return cachedString;
    }

    public boolean equals(Object obj)
    {

        DualStringArray other = (DualStringArray) obj;
        if (other == null)
        {
            return false;
        }
        // Two arrays with the same TCP address and port are equal even if their other bindings
        // differ; hashCode uses the same field.
        return bindingString.equals(other.bindingString);
    }

    public int hashCode()
    {
        return bindingString.hashCode();
    }

    void resetIndex()
    {
        tcpIndex = -1;
    }

    /**
     * Moves the cursor to the next TCP entry and returns its address with any bracketed port cut
     * off, or null once none remain. After parsing, the cursor already sits on the first TCP
     * entry, so that entry is skipped unless resetIndex is called first.
     */
    String nextTcpHost()
    {
        tcpIndex++;
        // The scan runs to the array length rather than stringCount; unfilled slots hold tower id
        // 0, so they never match TOWER_TCP.
        for (; tcpIndex < networkAddresses.length; tcpIndex++)
        {
            if (towerIds[tcpIndex] == TOWER_TCP)
            {
                String s = networkAddresses[tcpIndex];
                int j = s.indexOf("[");
                if (j == -1)
                {
                    return s;
                }
                else
                {
                    return s.substring(0, j);
                }
            }
        }

        return null;
    }

    String getBindingString()
    {
        return bindingString;
    }

    /**
     * Strips the port suffix, e.g. "host[135]" gives "host"; null when no TCP binding exists.
     */
    String getHostName()
    {
        if (bindingString == null)
        {
            return null;
        }
        int j = bindingString.indexOf("[");
        if (j == -1)
        {
            return bindingString;
        }
        else
        {
            return bindingString.substring(0, j);
        }
    }

    /**
     * With binding "host", setPort(1234) makes it "host[1234]". If a bracket is already present,
     * only the port field changes. If no TCP binding exists yet, the port is appended when one is
     * later added or parsed.
     */
    void setPort(int p)
    {
        port = p;
        if (bindingString == null)
        {
            return;
        }
        if ((bindingString.indexOf("[") == -1) && (port != -1))
        {
            bindingString += "[" + port + "]";
        }
    }

    /**
     * A bracketed value wins over the port field: "host[135]" returns 135 whatever port holds.
     * Without a bracket the port field is used, and -1 there throws.
     */
    int getPort()
    {
        int j = bindingString.indexOf("[");
        if (j == -1)
        {
            if (port == -1)
            {
                throw new RuntimeException(
                        "getNonexistentPortFromStringBinding" + DualStringArray.this);
            }
            return port;
        }

        int k = bindingString.indexOf("]");
        // return (int) string binding as port number
        return Integer.parseInt(bindingString.substring(j + 1, k));
    }

    /**
     * Creates an empty array with room for MAX_BINDINGS entries of each kind, to be filled through
     * the add methods.
     */
    DualStringArray()
    {
        cachedString = null;
        tcpIndex = -1;
        port = -1;
        stringCount = 0;
        towerIds = new int[MAX_BINDINGS];
        networkAddresses = new String[MAX_BINDINGS];
        securityCount = 0;
        authnServices = new int[MAX_BINDINGS];
        authzServices = new int[MAX_BINDINGS];
        principalNames = new String[MAX_BINDINGS];
    }

    /**
     * There is no bound check here, so a call after MAX_BINDINGS entries throws
     * ArrayIndexOutOfBoundsException.
     */
    void addSecurityBinding(int authnSvc, int authzSvc, String principal)
    {
        authnServices[securityCount] = authnSvc;
        authzServices[securityCount] = authzSvc;
        principalNames[securityCount++] = principal;
    }

    /**
     * Every TCP address replaces bindingString, so the last one added wins. This differs from
     * parsing, which keeps the first.
     */
    void addStringBinding(int towerId, String networkAddr)
    {
        if (towerId == TOWER_TCP)
        {
            bindingString = networkAddr;
            if ((bindingString.indexOf("[") == -1) && (port != -1))
            {
                bindingString += "[" + port + "]";
            }
        }
        towerIds[stringCount] = towerId;
        networkAddresses[stringCount++] = networkAddr;
    }

    DualStringArray(MarshalInput in) throws IOException
    {
        cachedString = null;
        tcpIndex = -1;
        port = -1;
        stringCount = 0;
        towerIds = new int[MAX_BINDINGS];
        networkAddresses = new String[MAX_BINDINGS];
        securityCount = 0;
        authnServices = new int[MAX_BINDINGS];
        authzServices = new int[MAX_BINDINGS];
        principalNames = new String[MAX_BINDINGS];

        in.begin("DUALSTRINGARRAY **ppdsaOxidBindings");

        // struct dualstringarray
        int i =
                in.readNumber("u_int16", "wNumEntries");
        int j =
                in.readNumber("u_int16", "wSecurityOffset");
        // Both ends are measured from the position after the two header shorts. With position P,
        // wSecurityOffset 7 gives k = P+11, so string bindings are read while the position is
        // below P+9. wNumEntries 13 gives l = P+24, so security bindings are read while it is
        // below P+22.
        int k = in.getPosition() + j * 2 - 3;
        int l = in.getPosition() + i * 2 - 2;

        // string bindings
        while (in.getPosition() < k - 2)
        {
            // struct stringBinding
            in.begin("String binding");
            towerIds[stringCount] =
                    in.readNumber("u_int16", "wTowerId");
            networkAddresses[stringCount] =
                    in.readString("aNetworkAddr");

            // Only the first TCP entry sets bindingString and tcpIndex; later TCP entries are
            // stored but ignored here.
            if ((towerIds[stringCount] == TOWER_TCP) && (bindingString == null))
            {
                tcpIndex = stringCount;
                bindingString = networkAddresses[stringCount];
                if ((bindingString.indexOf("[") == -1) && (port != -1))
                {
                    bindingString += "[" + port + "]";
                }
            }
            // check for array overflow
            if (++stringCount == MAX_BINDINGS)
            {
                throw new RuntimeException(Messages.TOO_MANY_STRING_BINDINGS);
            }
            in.end();
        }

        // two byte terminator
        in.readNumber("u_int16", "terminator");

        // security bindings
        while (in.getPosition() < l - 2)
        {
            // struct securityBinding
            in.begin("Security binding");
            authnServices[securityCount] = in.readNumber("u_int16", "wAuthnSvc");
            authzServices[securityCount] = in.readNumber("u_int16", "wAuthzSvc");
            principalNames[securityCount] =
                    in.readString("aPrincName");

            // check for array overflow
            if (++securityCount == MAX_BINDINGS)
            {
                throw new RuntimeException(Messages.TOO_MANY_SECURITY_BINDINGS);
            }
            in.end();
        }

        // two byte terminator
        in.readNumber("u_int16", "terminator");
        in.end();
        return;
    }

    /**
     * With one binding "host" and one principal "ab" the total is 4 + (2+4) + (3+2) = 15.
     */
    int computeStringBindingsLength()
    {
        // compute string binding length in bytes
        int i = HEADER_SIZE;
        for (int j = 0; j < stringCount; j++)
        {
            i += 2 + networkAddresses[j].length();
        }
        for (int k = 0; k < securityCount; k++)
        {
            i += 3 + principalNames[k].length();
        }
        return i;
    }

    private int computeSecurityOffset()
    {
        // compute offset to security bindings in shorts
        int i = 0;
        // Each binding counts the tower id, its characters and its terminator, e.g. "host" gives
        // 1+4+1 = 6, and the method returns 7.
        for (int j = 0; j < stringCount; j++)
        {
            i += 1 + networkAddresses[j].length() + 1;
        }
        // two byte terminator
        return 1 + i;
    }

    void write(MarshalOutput out) throws IOException
    {

        // struct dualstringarray
        out.begin("DUALSTRINGARRAY **ppdsaOxidBindings");

        // empty string bindings
        if (stringCount == 0)
        {
            out.writeLong(0L, "u_int32", "empty");
            out.end();
            return;
        }

        // string bindings
        out.writeInt(computeStringBindingsLength() - 2,
                "u_int16",
                "wNumEntries");
        out.writeInt(computeSecurityOffset(), "u_int16", "wSecurityOffset");
        for (int i = 0; i < stringCount; i++)
        {
            // struct stringBinding
            out.begin("String binding");
            out.writeInt(towerIds[i], "u_int16", "wTowerId");
            // The terminating "\0" is appended explicitly, because the stored strings do not
            // contain it.
            out.writeString(networkAddresses[i] + "\0", "aNetworkAddr");
            out.end();
        }

        // two byte terminator
        out.writeInt(0, "u_int16", "terminator");

        // security bindings
        for (int j = 0; j < securityCount; j++)
        {
            out.begin("Security binding");
            out.writeInt(authnServices[j], "u_int16", "wAuthnSvc");
            out.writeInt(authzServices[j], "u_int16", "wAuthzSvc");
            out.writeString(principalNames[j] + "\0", "aPrincName");
            out.end();
        }

        // two byte terminator
        out.writeInt(0, "u_int16", "terminator");
        out.end();
    }
}
