/*
 * Builds and parses a bind-style PDU body: fragment sizes, association group, a length-prefixed
 * address string, one result entry with an interface id, and an optional NTLM auth trailer. One
 * constructor copies values from a bind request for write to emit, and the other reads the same
 * layout back, rejecting any result count other than one and any non-zero acceptance result. write
 * also fills the auth fields and replaces authLength with the byte count it measured, so
 * getAuthLength is meaningful only after write. Subclasses change the section name and header type
 * by overriding getPacketName and getPacketType.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

class BindPacket implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
    private static final int authTrailerSize = 40;
    /**
     * Read once when the class loads; when it is null, write skips NTLM negotiation and sends
     * random bytes with an empty server name.
     */
    private static String ntlmCredentials = Settings.getHostName();
    NTLMAuthenticate ntlmAuth;
    String authMessage;
    long authFlags;
    private int contextId;
    private Uuid interfaceUuid;
    int maxXmitFrag;
    int maxRecvFrag;
    String userName;
    long assocGroup;
    long sessionId;
    int authLength;
    long sessionKey;
    byte[] authBlob;
    boolean authenticated = false;
    /**
     * Shared by every instance; it supplies the eight random bytes sent when no negotiate token
     * was produced.
     */
    static Random random = new SecureRandom();

    final int getAuthLength() {
        return this.authLength;
    }

    boolean isAuthenticated() {
        return this.authenticated;
    }

    long getAssocGroup() {
        return this.assocGroup;
    }

    long getSessionKey() {
        return this.sessionKey;
    }

    int getMaxXmitFrag() {
        return this.maxXmitFrag;
    }

    String getPacketName() {
        return decode("");
    }

    BindPacket(RpcBindPdu bindReq, long assocGroup, String userName) {
        this.interfaceUuid = bindReq.getInterfaceId();
        this.contextId = bindReq.getInterfaceVersion();
        this.maxXmitFrag = bindReq.getAssocMaxTransmitFrag();
        this.maxRecvFrag = bindReq.getAssocMaxReceiveFrag();
        this.sessionId = bindReq.getCallId();
        this.assocGroup = assocGroup;
        this.userName = userName;
        this.sessionKey = bindReq.getContextId();
        this.authFlags = bindReq.getAssocFlags();
        // The 40 only marks that a trailer is wanted; write overwrites it with the size it
        // actually writes.
        if (bindReq.getAuthLength() != 0) {
            this.authLength = 40;
        }

    }

    int getPacketType() {
        return ((IRpcCommonHeader)InternalInstanciator.getObj(this)).getValue(4);
    }

    void write(NdrWriter writer) throws IOException {
        writer.beginSection(this.getPacketName());
        IRpcCommonHeader ch = (IRpcCommonHeader)InternalInstanciator.getObj(this);
        (new PduHeader(this.getPacketType(), ch.getValue(26), this.sessionId)).write(writer);
        writer.writeShortField(this.maxXmitFrag, decode(""), decode(""));
        writer.writeShortField(this.maxRecvFrag, decode(""), decode(""));
        writer.writeIntField(this.assocGroup, decode(""), decode(""));
        writer.beginSection(decode(""));
        writer.writeShortField(this.userName.length(), decode(""), decode(""));
        writer.writeAscii(this.userName, decode(""));
        writer.endSection();
        writer.setAligned(true);
        // The address string has variable length, so the result block is padded to four bytes,
        // matching the align(4) in the reading constructor.
        writer.align(4);
        writer.beginSection(decode(""));
        // Writes a result count of one, the only count the reading constructor accepts, followed
        // by a zero result and reason, which it requires for acceptance.
        writer.writeByteField(1, decode(""), decode(""));
        writer.writeByteField(0, decode(""), decode(""));
        writer.writeShortField(0, decode(""), decode(""));
        writer.beginSection(decode(""));
        writer.writeShortField(0, decode(""), decode(""));
        writer.writeShortField(0, decode(""), decode(""));
        writer.beginSection(decode(""));
        writer.writeUuid(this.interfaceUuid, decode(""));
        writer.writeIntField((long)this.contextId, decode(""), decode(""));
        writer.endSection();
        writer.endSection();
        writer.endSection();

        // Bit value 4 of the request flags selects the identity form that carries the server name.
        boolean connectionAuth = (this.authFlags & (long) 4) != 0;
        if (this.authLength != 0) {
            // Any failure while negotiating is only logged; the trailer is still written with
            // whatever authBlob and authMessage held when it failed.
            try {
                this.authMessage = "";
                if (ntlmCredentials != null) {
                    this.ntlmAuth = new NTLMAuthenticate(ntlmCredentials);
                    this.authBlob = this.ntlmAuth.negotiate();
                    this.authMessage = this.ntlmAuth.getServerName();
                }
            } catch (Exception e) {
                Log.logError(ErrorMessages.translate(ErrorMessages.INITIALIZING_AUTH_EXCEPTION, e));
            }

            writer.beginSection(decode(""));
            writer.writeByteField(10, decode(""), decode(""));
            writer.writeByteField(2, decode(""), decode(""));
            writer.writeByteField(0, decode(""), decode(""));
            writer.writeByteField(0, decode(""), decode(""));
            writer.writeIntField(this.sessionKey, decode(""), decode(""));
            // Marks where the identity data starts, so its size can be measured once writing ends.
            int identityRef = writer.getPosition();
            writer.writeAscii("NTLMSSP\0", decode(""));
            writer.align(4);
            writer.writeIntField(2L, decode(""), decode(""));
            if (connectionAuth) {
                writer.writeShortField(this.authMessage.length(), decode(""), decode(""));
                writer.writeShortField(this.authMessage.length(), decode(""), decode(""));
                // With no alignment padding, 48 is the name's offset from identityRef when only
                // this block is written: 8 signature bytes, 4 for the type, 12 here, 16 for the
                // two eight-byte values and 8 for the two trailing ints.
                writer.writeIntField(48L, decode(""), decode(""));
                long flags = this.authFlags;
                // Sets bit 16 and clears bit 0 of the copied flags, so request flags 0x5 become
                // 0x10004.
                flags |= 0x10000L;
                flags &= -2L;
                writer.writeIntField(flags, decode(""), decode(""));
            }
            // Written when connection auth is off, and also after the block above when
            // Dispatch.controlFlag is set, so both blocks can appear together.
            if (!connectionAuth || Dispatch.controlFlag) {
                writer.writeShortField(0, decode(""), decode(""));
                writer.writeShortField(0, decode(""), decode(""));
                writer.writeIntField(40L, decode(""), decode(""));
                writer.writeIntField(this.authFlags, decode(""), decode(""));
            }

            // Without an NTLM negotiate token, a random 8-byte value is sent instead
            if (this.authBlob == null) {
                this.authBlob = new byte[8];
                random.nextBytes(this.authBlob);
            }

            writer.writeBytes(this.authBlob, 0, 8, decode(""));
            // The second eight-byte value is all zeros, and authBlob keeps those zeros afterwards,
            // so the token or random bytes are no longer held once write returns.
            this.authBlob = new byte[8];
            writer.writeBytes(this.authBlob, 0, 8, decode(""));
            if (connectionAuth) {
                writer.writeIntField(0L, decode(""), decode(""));
                // A six-character name gives 54 here, the offset just past the name.
                writer.writeIntField(48L + this.authMessage.length(), decode(""), decode("")); // the empty target info sits after the name
                writer.writeAscii(this.authMessage, decode(""));
            }

            writer.endSection();
            // Without connection auth and without padding this comes to 40; with only the
            // connection-auth block it is 48 plus the name length.
            this.authLength = writer.getPosition() - identityRef;
        }

        writer.endSection();
    }

    /**
     * getPacketName is dispatched to the subclass during construction, which works because it only
     * calls the static decode. With a null auth handler, the trailer's session key is read but
     * nothing after it.
     */
    BindPacket(NdrReader reader, PduHeader header, AuthHandler authContext) throws IOException {
        reader.beginSection(this.getPacketName());
        this.maxXmitFrag = reader.readUnsignedShort(decode(""), decode(""));
        this.maxRecvFrag = reader.readUnsignedShort(decode(""), decode(""));
        this.assocGroup = reader.readUnsignedInt(decode(""), decode(""));
        reader.beginSection(decode(""));
        int addressLength = reader.readUnsignedShort(decode(""), decode(""));
        reader.readString(addressLength, decode(""));
        reader.endSection();
        reader.align(4);
        reader.beginSection(decode(""));
        int contextResults = reader.readUnsignedByte(decode(""), decode(""));
        reader.readUnsignedByte(decode(""), decode(""));
        reader.readUnsignedShort(decode(""), decode(""));
        // Exactly one result entry is accepted; any other count stops parsing with a
        // RuntimeException, not an IOException.
        if (contextResults != 1) {
            throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT, Integer.toString(contextResults)));
        } else {
            reader.beginSection(decode(""));
            int acceptResult = reader.readUnsignedShort(decode(""), decode(""));
            int reason = reader.readUnsignedShort(decode(""), decode(""));
            if (acceptResult != 0) {
                Log.logError(ErrorMessages.translate(ErrorMessages.EXPECTED_ACCEPTANCE_BUT_GOT, acceptResult, reason));
                throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_ACCEPTANCE_BUT_GOT, acceptResult, reason));
            } else {
                reader.beginSection(decode(""));
                // The interface id and version are consumed but not stored, so interfaceUuid stays
                // null and contextId stays 0 in a parsed packet.
                reader.readUuid(decode(""), decode(""));
                reader.readUnsignedInt(decode(""), decode(""));
                reader.endSection();
                reader.endSection();
                reader.endSection();
                // The trailer is read only when the header gave a non-zero auth length; otherwise
                // sessionKey stays 0.
                if (header.getAuthLength() != 0) {
                    this.readBody(reader, authContext);
                }

                reader.endSection();
            }
        }
    }

    void readBody(NdrReader reader, AuthHandler authContext) throws IOException {
        reader.beginSection(decode(""));
        // These four bytes correspond to the 10, 2, 0, 0 that write emits before the session key,
        // and are read and ignored.
        reader.readUnsignedByte(decode(""), decode(""));
        reader.readUnsignedByte(decode(""), decode(""));
        reader.readUnsignedByte(decode(""), decode(""));
        reader.readUnsignedByte(decode(""), decode(""));
        this.sessionKey = reader.readUnsignedInt(decode(""), decode(""));
        this.readPayload(reader, authContext);
        reader.endSection();
    }

    void readPayload(NdrReader reader, AuthHandler authContext) throws IOException {
        // A packet read without an auth handler (BindAckPacket's reading constructor) leaves the auth data unread
        if (authContext != null)
            authContext.unmarshal(reader);
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encString) {
        char[] chars = encString.toCharArray();
        int len = chars.length;

        // Keys repeat every five characters, so index 5 uses the key of index 0; because XOR
        // undoes itself, applying decode twice returns the input.
        for(int i = 0; i < len; ++i) {
            int index = i;
            char ch = chars[index];
            byte key = 0;
            switch(i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 29;
            }

            chars[index] = (char)(ch ^ key);
        }

        return new String(chars);
    }
}
