/*
 * Holds one PDU header and reads or writes it in a fixed field order. fragmentIndex holds the
 * packet type. The maxFrag and authLevel values are written in the frag-length and auth-length
 * slots, and timestamp in the call-id slot. The static helpers read single fields straight from a
 * raw buffer at fixed offsets without building a header. writeFragLengths patches the two length
 * fields into an already encoded buffer once the final sizes are known.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.IOException;

final class PduHeader
    implements PduPart
{
    /**
     * Holds the packet type passed to the constructors, not a fragment number.
     */
    private int fragmentIndex;
    private int flags;
    private byte[] authValue = { 0x10, 0, 0, 0 }; // packed_drep: little-endian, ASCII, IEEE
    /**
     * Every constructor overwrites this value.
     */
    private int maxFrag = 72;
    private int authLevel;
    private long timestamp;

    private static final int FRAG_LENGTH_OFFSET
        = 8;

    private static final int AUTH_LENGTH_OFFSET
        = 10;

    private static final int CALL_ID_OFFSET
        = 12;

    /**
     * Used minus one, so getPacketType reads buf[2].
     */
    private static final int PTYPE_REQUEST
        = 3;

    /**
     * isLastFragment and isRequest read buf[3] (this minus one), while isFragmented reads buf[4].
     */
    private static final int PFC_FLAGS_OFFSET
        = 4;

    int getMaxFrag()
    {
        return maxFrag;
    }

    int getAuthLevel()
    {
        return authLevel;
    }

    int getFragmentIndex()
    {
        return fragmentIndex;
    }

    long getTimestamp()
    {
        return timestamp;
    }

    boolean hasFlags()
    {
        IRpcCommonHeader rh = (IRpcCommonHeader)InternalInstanciator.getObj(this);
        // True only if every bit of mask 27 is set. For example, mask 0x3 with flags 0x1 gives
        // false.
        return (flags & rh.getValue(27))
            == rh.getValue(27);
    }

    static boolean isLastFragment(byte[] buf)
        throws IOException
    {
        HeaderProbeA probeA = new HeaderProbeA();
        IRpcCommonHeader prA = (IRpcCommonHeader)InternalInstanciator.getObj(probeA);
        // True if any bit of mask 27 is set in byte 3.
        return (buf[PFC_FLAGS_OFFSET - 1] &
            prA.getValue(27)) != 0;
    }

    static boolean isFragmented(byte[] bytes)
    {
        if (bytes.length < 4)
        {
            int i = 1;
        }
        // Tests the upper four bits of byte 4: 0x10 gives true and 0x0F gives false.
        return (bytes[PFC_FLAGS_OFFSET] & 0xf0) != 0;
    }

    static byte getPacketType(byte[] buf)
        throws IOException
    {
        return buf[PTYPE_REQUEST - 1];
    }

    static int readFragLength(
        byte[] buf,
        boolean isLittleEndian)
        throws IOException
    {
        // Decodes the two bytes at offset 8 in the given byte order. For example, little-endian
        // 0x48 0x00 gives 72.
        ByteArrayInputStream bais
            = new ByteArrayInputStream(buf,
                FRAG_LENGTH_OFFSET, 2);
        MarshalReader r = new MarshalReader(
            isLittleEndian,
            bais,
            null);
        return r.readUnsignedShort(null, null);
    }

    static long readSequence(
        byte[] buf,
        boolean isLittleEndian)
        throws IOException
    {
        // Decodes the unsigned 32-bit call id at offset 12.
        return MarshalReader.decodeUInt32(
            isLittleEndian,
            buf, CALL_ID_OFFSET);
    }

    static boolean isRequest(byte[] buf)
        throws IOException
    {
        HeaderProbeB probeB = new HeaderProbeB();
        IRpcCommonHeader prB = (IRpcCommonHeader)InternalInstanciator.getObj(probeB);
        return (buf[PFC_FLAGS_OFFSET - 1] &
            prB.getValue(25)) != 0;
    }

    static void writeFragLengths(
        byte[] buf,
        int fragLength,
        int authLength,
        boolean isLittleEndian)
        throws IOException
    {
        MarshalWriter w = new MarshalWriter(isLittleEndian, null);
        // Both values go into a scratch writer, whose bytes 0-1 are then copied to offset 8 and
        // bytes 2-3 to offset 10.
        w.writeShortTraced(fragLength,
            null, null);
        w.writeShortTraced(authLength,
            null, null);
        byte[] bytes = w.getBytes();
        System.arraycopy(bytes, 0, buf,
            FRAG_LENGTH_OFFSET, 2);
        System.arraycopy(bytes, 2, buf,
            AUTH_LENGTH_OFFSET, 2);
    }

    PduHeader(int rpcPacketType,
        int flags,
        long timestamp)
        throws IOException
    {
        // maxFrag and authLevel default to 0.
        this(rpcPacketType, flags, timestamp, 0, 0);
    }

    PduHeader(
        int rpcPacketType,
        int flags,
        long timestamp,
        int maxFrag)
        throws IOException
    {
        this(rpcPacketType, flags, timestamp, maxFrag, 0);
    }

    PduHeader(
        int rpcPacketType,
        int flags,
        long timestamp,
        int maxFrag,
        int authLevel)
        throws IOException
    {
        this.fragmentIndex = rpcPacketType;
        this.flags = flags;
        this.maxFrag = maxFrag;
        this.authLevel = authLevel;
        this.timestamp = timestamp;
    }

    final void write(MarshalWriter w)
        throws IOException
    {
        w.writeAscii(decode(""));
        IRpcCommonHeader rh = (IRpcCommonHeader)InternalInstanciator.getObj(this);
        w.writeOctet(rh.getValue(22),
            decode(""),
            decode(""));
        w.writeOctet(rh.getValue(23),
            decode(""),
            decode(""));
        w.writeOctet(fragmentIndex,
            decode(""),
            decode(""));
        w.writeOctet(flags,
            decode(""),
            decode(""));

        w.writeBytes(authValue, 0, 4,
            decode(""));

        w.writeShortTraced(maxFrag,
            decode(""),
            decode(""));
        w.writeShortTraced(authLevel,
            decode(""),
            decode(""));
        // The call id is left out when the packet type equals entry 8.
        if (fragmentIndex != rh.getValue(8))
        {
            w.writeUInt32Traced(timestamp,
                decode(""),
                decode(""));
        }

        w.endStructure();
    }

    PduHeader(MarshalReader r)
        throws IOException
    {
        r.expectString(decode(""));
        r.readUnsignedByte(
            decode(""),
            decode(""));
        r.readUnsignedByte(
            decode(""),
            decode(""));
        fragmentIndex = r.readUnsignedByte(
            decode(""),
            decode(""));
        flags = r.readUnsignedByte(
            decode(""),
            decode(""));

        // Fills the existing 4-byte array in place, replacing the default data representation.
        r.readBytes(authValue,
            decode(""));
        maxFrag = r.readUnsignedShort(
            decode(""),
            decode(""));
        authLevel = r.readUnsignedShort(
            decode(""),
            decode(""));
        timestamp = r.readLong(
            decode(""),
            decode(""));

        r.endStructure();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode (String string) {
        char chars[]=string.toCharArray();
        int j = chars.length;
        for(int i=0;i<j;i++) {
            chars[i]^=(new char[] { 99,'Y','G',27,'6'}) [i%5];
        }
        return new String(chars);
    }

}
