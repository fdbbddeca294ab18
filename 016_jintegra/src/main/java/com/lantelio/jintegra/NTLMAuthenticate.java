package com.lantelio.jintegra;

import java.io.PrintStream;

public class NTLMAuthenticate {

    PrintStream debugOut = null;

    private short callId = 0;
    private static long idCounter = 1;
    private java.net.Socket socket;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (java.io.IOException e) {
            }
            socket = null;
        }
    }

    private byte[] encodeNetbiosName(String name) {
        if (name == null || name.length() == 0)
            throw new RuntimeException("Invalid name: " + name);
        if (name.length() > 16) {
            name = name.substring(0, 16);
        }
        name += "                ".substring(0, 16 - name.length());
        int idx = 0;
        byte[] result = new byte[32];
        byte origb, ob;
        for (int i = 0; i < name.length(); i++) {
            origb = (byte) name.charAt(i);
            ob = (byte) ((origb & 0xF0) >> 4 & 0xF);
            ob += 65;
            result[idx++] = (byte) (ob & 0xFF);
            ob = (byte) (origb & 0xF);
            ob += 65;
            result[idx++] = (byte) (ob & 0xFF);
        }
        return result;
    }

    byte[] negotiate() throws java.io.IOException {
        NdrWriter nw = new NdrWriter(false, debugOut);
        nw.beginSection("C negotiate");
        writeNbtHeader(nw, 0);
        writeSmbHeader(nw, 0x72, 0, 0, 0, 0x601, 0);
        nw.writeValue(0, "UCHAR", "WordCount");
        nw.writeField(12, "USHORT", "ByteCount");
        nw.writeAscii("\u0002NT LM 0.12\u0000", "Dialect");
        nw.finish();
        byte[] b = nw.toByteArray();
        setPacketLength(b);
        if (debugOut != null) {
            PacketBuffer.dump(b, b.length, debugOut);
        }
        socket.getOutputStream().write(b);
        socket.getOutputStream().flush();
        NdrReader nr = new NdrReader(false, socket.getInputStream(), debugOut);
        nr.beginSection("R negotiate");
        nr.beginSection("NBT Header");
        int packet_type = nr.readValue("UCHAR", "Packet type");
        nr.readValue("UCHAR", "Packet flags");
        nr.readShort("Short", "Packet Length");
        nr.end();
        if (packet_type != 0) {
            throw new java.io.IOException("Negotiate request failed.  Response packet type is "+packet_type);
        }
        nr.beginPacket(true);
        int protlen = nr.readValue("UCHAR", "Protocol Start");
        String protocol = nr.readString(3, "Protocol");
        if (protlen != -1 || !protocol.equals("SMB")) {
            throw new java.io.IOException("Invalid response to negotiate request (no 0xFF SMB): " + protlen + "/" + protocol);
        }
        nr.readValue("UCHAR", "Command Code");
        nr.readLong("ULONG", "Status");
        nr.readValue("UCHAR", "Flags");
        nr.readShort("USHORT", "Flags2");
        nr.readBytes(new byte[12], "Padding");
        nr.readShort("USHORT", "");
        nr.readShort("USHORT", "Pid");
        nr.readShort("USHORT", "Uid");
        nr.readShort("USHORT", "Mid");
        nr.readValue("UCHAR", "WordCount");
        nr.readShort("USHORT", "DialectIndex");
        nr.readValue("USMALL", "SecurityMode");
        nr.readShort("USHORT", "MaxMpxCount");
        nr.readShort("USHORT", "MaxNumberVcs");
        nr.readUlong("ULONG", "MaxBufferSize");
        nr.readUlong("ULONG", "MaxRawSize");
        nr.readUlong("ULONG", "SessionKey");
        nr.readUlong("ULONG", "Capabilities");
        nr.readUlong("ULONG", "SystemTimeLow");
        nr.readUlong("ULONG", "SystemTimeHigh");
        nr.readShort("USHORT", "ServerTimeZone");
        nr.readValue("USMALL", "EncryptionKeyLength");
        int bytecount = nr.readShort("USHORT", "ByteCount");
        byte[] response_nonce = new byte[8];
        nr.readBytes(response_nonce, "EncryptionKey");
        nr.readBytes(new byte[bytecount - 8], "domain");
        nr.end();
        return response_nonce;
    }

    public NTLMAuthenticate(String host) throws java.net.UnknownHostException, java.io.IOException {
        Log.log(3, "Opening a connection to '" + host + "' to perform authentication");
        socket = new java.net.Socket(host, 139);
        NdrWriter nw = new NdrWriter(false, debugOut);
        nw.beginSection("SS: Sesion Request");
        writeNbtHeader(nw, 0x81);
        byte[] calledname = encodeNetbiosName("*SMBSERVER");
        nw.writeValue(0x20, "USHORT", "CalledName Length");
        nw.writeBytes(calledname, 0, calledname.length, "Called Name (*SMBSERVER)");
        nw.writeValue(0, "UCHAR", "Terminator");
        String sCallingName = AuthInfo.getDefaultName();
        byte[] callingname = encodeNetbiosName(sCallingName);
        nw.writeValue(0x20, "USHORT", "Calling Name Length");
        nw.writeBytes(callingname, 0, callingname.length, "Calling Name (" + sCallingName + ")");
        nw.writeValue(0, "UCHAR", "Terminator");
        nw.finish();
        byte[] b = nw.toByteArray();
        setPacketLength(b);
        if (debugOut != null) {
            PacketBuffer.dump(b, b.length, debugOut);
        }
        socket.getOutputStream().write(b);
        NdrReader nr = new NdrReader(false, socket.getInputStream(), debugOut);
        nr.beginSection("SS: Session Response");
        nr.beginSection("NBT Header");
        int packet_type = nr.readValue("UCHAR", "Packet type");
        nr.readValue("UCHAR", "Packet flags");
        nr.readShort("Short", "Packet Length");
        nr.end();
        nr.end();
        if ((packet_type & 0xff) != 0x82) {
            throw new java.io.IOException("NBT Session request failed.  Packet type is " + packet_type);
        }
        synchronized (NTLMAuthenticate.class) {
            callId = (short) (idCounter++);
        }
    }

    void setPacketLength(byte[] b) {
        NdrWriter.fillLength(b, 2, b.length - 4, false);
    }

    // Patches the SMB word count and the byte count that follows the words.
    void writeRequestFields(byte[] b, int wordcount, int bytecount) {
        if (wordcount != 0) {
            b[36] = (byte) (wordcount & 0xFF);
        }
        if (bytecount != 0) {
            NdrWriter.fillLength(b, 37 + wordcount * 2, bytecount, true);
        }
    }

    public static void validate(String host, String domain, String user, String password) throws java.io.IOException {
        NTLMAuthenticate ntlm = new NTLMAuthenticate(host);
        byte[] server_nonce = ntlm.negotiate();
        Log.log(3, "Got hash");
        AuthInfo ai = new AuthInfo(domain, user, password);
        AuthHandler auth = new NtlmAuth(ai);
        if (auth instanceof NtlmAuth) {
            NtlmAuth nauth = (NtlmAuth) auth;
            byte[] ntresp = nauth.computeNtResponse(server_nonce);
            // The LM field carries a copy of the NT response; the LM hash is not used
            byte[] lmresp = ntresp;
            if (!ntlm.sessionSetup(user, lmresp, ntresp)) {
                throw new SecurityException("Domain/User/Password incorrect");
            }
            return;
        }
        throw new RuntimeException("Unable to establish pure authentication");
    }

    // Server side of an NTLM bind (ServerConnection, on AUTH3): checks the caller's responses to the
    // challenge that negotiate() fetched. The caller passes the NT response first, sessionSetup the LM one.
    boolean verify(String user, byte[] ntresp, byte[] lmresp) throws java.io.IOException {
        return sessionSetup(user, lmresp, ntresp);
    }

    // No AUTH3 followed the bind: the session opened for its challenge is dropped.
    void finish() {
        close();
    }

    synchronized boolean sessionSetup(String user, byte[] lmresp, byte[] ntresp) throws java.io.IOException {
        try {
            NdrWriter nw = new NdrWriter(false, debugOut);
            nw.beginSection("C session setup & X");
            writeNbtHeader(nw, 0);
            writeSmbHeader(nw, 0x73, 0, 0, 0, 0x601, 0x10);
            nw.writeValue(13, "UCHAR", "WordCount");
            nw.beginSection("Word Parameters");
            nw.writeValue(0xFF, "UCHAR", "AndXCommand");
            nw.writeValue(0, "UCHAR", "AndXReserved");
            nw.writeField(144, "USHORT", "AndXAndXOffsetReserved");
            nw.writeField(2920, "USHORT", "MaxBufferSize");
            nw.writeField(50, "USHORT", "MaxMpxCount");
            nw.writeField(1, "USHORT", "VcNumber");
            nw.writeUlong(0, "ULONG", "SessionKey");
            nw.writeField(lmresp.length, "USHORT", "CaseInsensitivePasswordLength");
            nw.writeField(ntresp.length, "USHORT", "CaseSensitivePasswordLength");
            nw.writeUlong(0, "ULONG", "Reserved");
            nw.writeUlong(5, "ULONG", "Capabilities");
            nw.finish();
            nw.writeField(0, "USHORT", "ByteCount (filled in later)");
            int bytecount_offset = nw.position();
            nw.beginSection("Byte Parameters");
            nw.writeBytes(lmresp, 0, lmresp.length, "CaseInsensitivePassword");
            nw.writeBytes(ntresp, 0, ntresp.length, "CaseSensitivePassword");
            nw.writeAscii(user + "\0", "AccountName");
            nw.writeAscii("\0", "PrimaryDomain");
            nw.writeAscii("\0", "NativeOS");
            nw.writeAscii("\0", "");
            nw.finish();
            nw.finish();
            byte[] b = nw.toByteArray();
            writeRequestFields(b, 13, b.length - bytecount_offset);
            setPacketLength(b);
            if (debugOut != null) {
                PacketBuffer.dump(b, b.length, debugOut);
            }
            socket.getOutputStream().write(b);
            socket.getOutputStream().flush();

            NdrReader nr = new NdrReader(false, socket.getInputStream(), debugOut);
            nr.beginSection("R Session Setup");
            nr.beginSection("NBT Header");
            nr.readValue("UCHAR", "Packet type");
            nr.readValue("UCHAR", "Packet flags");
            nr.readShort("Short", "Packet Length");
            nr.end();

            int protlen = nr.readValue("UCHAR", "Protocol Start");
            String protocol = nr.readString(3, "Protocol");
            if (protlen != -1 || !protocol.equals("SMB")) {
                throw new java.io.IOException("Invalid response to negotiate request (no 0xFF SMB): " + protlen + "/" + protocol);
            }
            nr.readValue("UCHAR", "Command Code");
            long status = nr.readLong("ULONG", "Status");
            return status == 0L;
        } finally {
            socket.close();
            socket = null;
        }
    }

    void writeNbtHeader(NdrWriter nw, int request_type) throws java.io.IOException {
        nw.beginPacket(true);
        nw.beginSection("NBT Header");
        nw.writeValue(request_type, "UCHAR", "Request type");
        nw.writeValue(0, "UCHAR", "Flags");
        nw.writeField(0, "USHORT", "Packet Length (filled in later)");
        nw.finish();
    }

    void writeSmbHeader(NdrWriter nw, int command_code, int tree_id, int pid, int uid, int mid, int flags) throws java.io.IOException {
        nw.beginPacket(true);
        nw.beginSection("SMB Header");
        nw.writeValue(0xFF, "UCHAR", "Protocol");
        nw.writeAscii("SMB", "Protocol");
        nw.writeValue(command_code, "UCHAR", "Command");
        nw.writeLongField(0L, "ULONG", "Status");
        nw.writeValue(flags, "UCHAR", "Flags");
        nw.writeField(0, "USHORT", "Flags2");
        nw.writeBytes(new byte[12], 0, 12, "Padding");
        nw.writeField(tree_id, "USHORT", "");
        nw.writeField(pid, "USHORT", "Pid");
        nw.writeField(uid, "USHORT", "Uid");
        nw.writeField(mid, "USHORT", "Mid");
        nw.finish();
    }

    static Class selfClass;

    /** The name of the server this negotiation was made with (part 013's bind acknowledgement). */
    String getServerName() {
        return socket.getInetAddress().getHostName();
    }
}
