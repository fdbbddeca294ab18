/*
 * Builds and parses a bind-style RPC PDU that may carry an authentication trailer. The outgoing
 * constructor copies the fields of an RpcBindPdu. write then emits a PduHeader, the fragment
 * sizes, the association group, the length-prefixed name and one context element. When auth is
 * expected it also emits a trailer and stores the trailer's measured size in authLength2. The
 * reading constructor consumes a reply in the same order and throws RuntimeException unless the
 * result is 1 and the acceptance is 0. It reads the auth trailer only when the header's auth
 * length is nonzero. getAuthLength reports the measured size only after write has run.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

class BindRequestPdu
    implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    /**
     * 8 + 24 + 8 = 40. This nonzero value only marks that auth is expected; write later replaces
     * it with the real trailer size.
     */
    static private final int authLength
        = (8 + 24
        + 8);

    private Uuid interfaceId;
    private int contextId;

    int maxXmitFrag;
    int maxRecvFrag;
    long assocGroup;
    String pduName;
    boolean complete = false;
    /**
     * Holds the challenge from NTLMAuthenticate.negotiate or from random bytes. After write has
     * sent it, it is replaced with eight zero bytes.
     */
    byte[] clientChallenge;
    long sequenceNumber;
    long callTimestamp;
    long negotiateFlags;
    /**
     * Zero when the bind had no auth, otherwise 40 until write measures the trailer.
     */
    int authLength2;
    String ntlmMessage;
    NTLMAuthenticate ntlmAuthenticate;

    final int getAuthLength()
    {
        return authLength2;
    }

    boolean isComplete()
    {
        return complete;
    }

    long getAssocGroup()
    {
        return assocGroup;
    }

    long getSequenceNumber()
    {
        return sequenceNumber;
    }

    int getMaxXmitFrag()
    {
        return maxXmitFrag;
    }

    String getPduType()
    {
        return decode("");
    }

    int getPacketType()
    {
        return ((IRpcCommonHeader)InternalInstanciator.getObj(this)).
            getValue(4);
    }

    void write(
        NdrWriter w)
        throws IOException
    {
        w.writeAscii(getPduType());

        // Entry 26 of the common header table supplies the header flags octet.
        IRpcCommonHeader rh = (IRpcCommonHeader)InternalInstanciator.getObj(this);

        // Write PDU header
        PduHeader header = new PduHeader(
            getPacketType(),
            rh.getValue(26),
            callTimestamp);

        header.write(w);

        // Write body
        w.writeShortTraced(maxXmitFrag,
            decode(""),
            decode(""));
        w.writeShortTraced(maxRecvFrag,
            decode(""),
            decode(""));
        w.writeUInt32Traced(assocGroup,
            decode(""),
            decode(""));
        w.writeAscii(decode(""));
        // The length goes before the name so the reading side can pass it to readFixedString.
        w.writeShortTraced(pduName.length(),
            decode(""),
            decode(""));
        w.writeAscii(pduName,
            decode(""));
        w.endStructure();
        // The four-byte alignment here matches the reader's align(4) after the name.
        w.setAligned(true);

        w.writeHeader(4);

        w.writeAscii(decode(""));
        // The first octet, 1, sits in the same place as the result byte that the reading
        // constructor requires to equal 1.
        w.writeOctet(1,
            decode(""),
            decode(""));
        w.writeOctet(0,
            decode(""),
            decode(""));
        w.writeShortTraced(0,
            decode(""),
            decode(""));

        w.writeAscii(decode(""));
        w.writeShortTraced(0,
            decode(""),
            decode(""));
        w.writeShortTraced(0,
            decode(""),
            decode(""));
        w.writeAscii(decode(""));
        // contextId here holds the interface version copied in the constructor.
        w.writeUuid(interfaceId,
            decode(""));
        w.writeUInt32Traced((long) contextId,
            decode(""),
            decode(""));

        // Closes, in turn, the context element, the context list and the PDU body opened above.
        w.endStructure();
        w.endStructure();
        w.endStructure();

        // Bit 0x4 of the negotiate flags picks the extended trailer layout below.
        boolean useExtendedSecurity = (negotiateFlags & 4L) != 0;

        if (authLength2 != 0)
        {
            try
            {
                // Starts empty, so the name lengths written below are 0 when there is no host name
                // or negotiate fails.
                ntlmMessage = "";
                if (authUsername != null)
                {
                    ntlmAuthenticate = new NTLMAuthenticate(authUsername);
                    clientChallenge = ntlmAuthenticate.negotiate();
                    ntlmMessage = ntlmAuthenticate.getServerName();
                }
            }
            catch (Exception e)
            {
                // A failure is only logged, and writing goes on; a missing challenge is filled
                // with random bytes further down.
                Log.logInfo(ErrorMessages.translate(ErrorMessages.INITIALIZING_AUTH_EXCEPTION, e));
            }

            w.writeAscii(decode(""));
            w.writeOctet(10,
                decode(""),
                decode(""));
            w.writeOctet(2,
                decode(""),
                decode(""));
            w.writeOctet(0,
                decode(""),
                decode(""));
            w.writeOctet(0,
                decode(""),
                decode(""));

            // sequenceNumber was taken from bindPdu.getContextId().
            w.writeUInt32Traced(sequenceNumber,
                decode(""),
                decode(""));

            // Start of the trailer contents; authLength2 is computed from this position
            // afterwards.
            int pos = w.position();
            {
                w.writeAscii(decode(""),
                    decode(""));
                w.writeHeader(4);

                w.writeUInt32Traced(2L,
                    decode(""),
                    decode(""));

                if (useExtendedSecurity)
                {
                    w.writeShortTraced(ntlmMessage.length(),
                        decode(""),
                        decode(""));
                    w.writeShortTraced(ntlmMessage.length(),
                        decode(""),
                        decode(""));
                    w.writeUInt32Traced(0x30L,
                        decode(""),
                        decode(""));
                    // Sets bit 0x10000 and clears bit 0x1. For example, flags 0x5 become (0x5 |
                    // 0x10000) & ~1 = 0x10004.
                    w.writeUInt32Traced(((negotiateFlags | 0x10000L)
                        & ~1L),
                        decode(""),
                        decode(""));
                }
                else
                {
                    w.writeShortTraced(0, decode(""),
                        decode(""));
                    w.writeShortTraced(0, decode(""),
                        decode(""));
                    // Offset 0x28 (40) and the flags unchanged; with no name, both length fields
                    // are 0.
                    w.writeUInt32Traced(0x28L,
                        decode(""),
                        decode(""));
                    w.writeUInt32Traced(negotiateFlags,
                        decode(""),
                        decode(""));
                }

                if (null == clientChallenge)
                {
                    clientChallenge = new byte[8];
                    // Eight bytes from the shared SecureRandom when negotiate gave nothing.
                    random.nextBytes(clientChallenge);
                }
                // Write challenge
                w.writeBytes(clientChallenge, 0, 8,
                    decode(""));

                // Write eight zero bytes
                clientChallenge = new byte[8];
                w.writeBytes(clientChallenge, 0, 8,
                    decode(""));

                if (useExtendedSecurity)
                {
                    w.writeUInt32Traced(0, decode(""),
                        decode(""));
                    // The empty target info sits after the name
                    w.writeUInt32Traced(0x30L + ntlmMessage.length(),
                        decode(""),
                        decode(""));
                    w.writeAscii(ntlmMessage,
                        decode(""));
                }
            }
            w.endStructure();

            // Bytes written since pos; getAuthLength returns this from now on.
            authLength2 = (w.position() - pos);
        }

        w.endStructure();
    }

    BindRequestPdu(
        RpcBindPdu bindPdu,
        long assocGroup,
        String pduName)
    {
        // contextId takes the interface version, callTimestamp the call id and sequenceNumber the
        // bind's context id, so the field names do not match their sources.
        interfaceId = bindPdu.getInterfaceId();
        contextId = bindPdu.getInterfaceVersion();
        maxXmitFrag = bindPdu.getAssocMaxTransmitFrag();
        maxRecvFrag = bindPdu.getAssocMaxReceiveFrag();
        callTimestamp = bindPdu.getCallId();
        this.assocGroup = assocGroup;
        this.pduName = pduName;

        this.sequenceNumber = bindPdu.getContextId();
        this.negotiateFlags = bindPdu.getAssocFlags();

        // Check authentification expectation
        if (bindPdu.getAuthLength() != 0)
        {
            // Any nonzero auth length on the bind gives 40, whatever its actual value.
            this.authLength2 = authLength;
        }
    }

    BindRequestPdu(
        NdrReader r,
        PduHeader h,
        AuthHandler auth)
        throws IOException
    {
        // Reads the sizes and the association group, then discards the length-prefixed name and
        // aligns to four bytes.
        r.expectString(getPduType());
            maxXmitFrag = r.readUnsignedShort(
                decode(""),
                decode(""));
            maxRecvFrag = r.readUnsignedShort(
                decode(""),
                decode(""));
            assocGroup = r.readLong(
                decode(""),
                decode(""));

            r.expectString(decode(""));
            {
                r.readFixedString(
                    r.readUnsignedShort(
                        decode(""),
                        decode("")),
                    decode(""));
            }
            r.endStructure();
            r.align(4);

            r.expectString(decode(""));
            {
                int acceptance = r.readUnsignedByte(
                    decode(""),
                    decode(""));
                r.readUnsignedByte(
                    decode(""),
                    decode(""));
                r.readUnsignedShort(
                    decode(""),
                    decode(""));
                // For example, a result byte of 2 throws with the text "2".
                if (acceptance != 1)
                {
                    throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT,
                        Integer.toString(acceptance)));
                }

                r.expectString(decode(""));
                {
                    acceptance = r.readUnsignedShort(
                        decode(""),
                        decode(""));

                    int rejectReason = r.readUnsignedShort(
                        decode(""),
                        decode(""));

                    // A nonzero acceptance is logged and then thrown together with its reject
                    // reason; the UUID and long that follow are read only on success.
                    if (acceptance != 0)
                    {
                        Log.logInfo(ErrorMessages.translate(ErrorMessages.EXPECTED_ACCEPTANCE_BUT_GOT,
                            acceptance, rejectReason));
                        throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_ACCEPTANCE_BUT_GOT,
                            acceptance, rejectReason));
                    }

                    r.expectString(decode(""));
                    r.readUuid(
                        decode(""),
                        decode(""));
                    r.readLong(
                        decode(""),
                        decode(""));
                }
                r.endStructure();
            }
            r.endStructure();
            r.endStructure();

        // The trailer is present only when the already parsed header reports a nonzero auth
        // length.
        if (h.getAuthLength() != 0)
        {
            readBody(r, auth);
        }

        r.endStructure();
    }

    void readBody(
        NdrReader r,
        AuthHandler auth)
        throws IOException
    {
        r.expectString(decode(""));
        {
            r.readUnsignedByte(
                decode(""),
                decode(""));
            r.readUnsignedByte(
                decode(""),
                decode(""));
            r.readUnsignedByte(
                decode(""),
                decode(""));

            r.readUnsignedByte(
                decode(""),
                decode(""));

            // Overwrites sequenceNumber with the value from the trailer after four single bytes
            // have been skipped.
            sequenceNumber = r.readLong(
                decode(""),
                decode(""));

            readPayload(r, auth);

            r.endStructure();
        }
    }

    void readPayload(
        NdrReader r,
        AuthHandler auth)
        throws IOException
    {
        // Hands the rest of the trailer to the auth handler.
        auth.unmarshal(r);
    }

    /**
     * Shared by all instances; used only when no challenge was obtained.
     */
    static Random random = new SecureRandom();

    /**
     * Read once when the class loads; when it is null, write creates no NTLMAuthenticate.
     */
    private static String authUsername = Settings.getHostName();

    // XOR-decodes an obfuscated string literal
    private static String decode (String string) {
        char chars[]=string.toCharArray();
        int j = chars.length;
        for(int i=0;i<j;i++) {
            chars[i]^=(new char[] { 'v','G','@',15,'m'}) [i%5];
        }
        return new String(chars);
    }

}
