/*
 * Holds a fragment header and moves it to and from the wire. The layout is four octets (two fixed
 * ones from the constants object, then type and flags), four reserved bytes, a 16-bit fragment
 * length, a 16-bit fragment index and a 32-bit call id. Instances are written with writeTo or read
 * with the NdrReader constructor. The static helpers inspect or patch a raw header byte array at
 * fixed offsets, so both paths must keep the same layout. Flag masks and fixed octets come from
 * the IRpcCommonHeader object returned by InternalInstanciator.getObj.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.IOException;

final class FragmentHeader implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    private int type;
    private int flags;
    /**
     * These bytes are sent at offsets 4 to 7, and the reading constructor overwrites them with the
     * bytes that arrive.
     */
    private byte[] reserved = { 0x10, 0, 0, 0 };
    private int fragmentLength = 72;
    private int fragmentIndex;
    private long callId;
    /**
     * The offsets follow from writeTo: octets sit at 0-3 and reserved bytes at 4-7, so the length
     * lands at 8, the index at 10 and the call id at 12.
     */
    private static final int FRAG_LENGTH_OFFSET = 8;
    private static final int FRAG_INDEX_OFFSET = 10;
    private static final int CALL_ID_OFFSET = 12;
    private static final int FLAGS_INDEX = 3;
    private static final int LENGTH_INDEX = 4;
    
    int getFragmentLength() {
        return this.fragmentLength;
    }
    
    int getFragmentIndex() {
        return this.fragmentIndex;
    }
    
    int getType() {
        return this.type;
    }
    
    long getCallId() {
        return this.callId;
    }
    
    boolean isFinal() {
        final IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        // True only when every bit of the mask is set, unlike hasLastFlag, which accepts any one
        // of them.
        return (this.flags & obj.getValue(27)) == obj.getValue(27);
    }
    
    static boolean hasLastFlag(final byte[] array) throws IOException {
        // Static code has no this, so a fresh ConstantsHolder is passed to reach the constants.
        final IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(new ConstantsHolder());
        return (array[FragmentHeader.FLAGS_INDEX] & obj.getValue(27)) != 0x0;
    }
    
    static boolean hasExtension(final byte[] array) {
        if (array.length < FragmentHeader.LENGTH_INDEX) {
            int shortHeader = 1;
        }
        // Tests the high nibble of byte 4, the first reserved byte; with the default reserved
        // value 0x10 the result is true.
        return (array[FragmentHeader.LENGTH_INDEX] & 0xF0) != 0x0;
    }
    
    static byte getPacketType(final byte[] array) throws IOException {
        return array[2];
    }
    
    static int readFragmentLength(final byte[] header, final boolean byteOrderFlag) throws IOException {
        // Reads exactly the two bytes at offsets 8 and 9 in the given byte order, so the header
        // must hold at least 10 bytes.
        return new NdrReader(byteOrderFlag, new ByteArrayInputStream(header, FragmentHeader.FRAG_LENGTH_OFFSET, 2), null).readUnsignedShort(null, null);
    }
    
    static long readCallId(final byte[] array, final boolean byteOrderFlag) throws IOException {
        // The array needs at least 16 bytes, because the call id occupies offsets 12 to 15.
        return NdrReader.decodeUnsignedInt(byteOrderFlag, array, FragmentHeader.CALL_ID_OFFSET);
    }
    
    static boolean hasAuthFlag(final byte[] array) throws IOException {
        final IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(new ConstantsHolder());
        return (array[FragmentHeader.FLAGS_INDEX] & obj.getValue(25)) != 0x0;
    }
    
    static void writeLengths(final byte[] array, final int fragmentLength, final int fragmentIndex, final boolean byteOrderFlag) throws IOException {
        // Encodes both values through a scratch NdrWriter so they get the caller's byte order,
        // then copies them over offsets 8-9 and 10-11 of a header that is already built. For
        // example, a length of 72 becomes the bytes 0x48, 0x00 in one order or 0x00, 0x48 in the
        // other.
        final NdrWriter ndrWriter = new NdrWriter(byteOrderFlag, null);
        ndrWriter.writeAlignedShort(fragmentLength, null, null);
        ndrWriter.writeAlignedShort(fragmentIndex, null, null);
        final byte[] buffer = ndrWriter.getBuffer();
        System.arraycopy(buffer, 0, array, FragmentHeader.FRAG_LENGTH_OFFSET, 2);
        System.arraycopy(buffer, 2, array, FragmentHeader.FRAG_INDEX_OFFSET, 2);
    }
    
    FragmentHeader(final int type, final int flags, final long callId) throws IOException {
        this(type, flags, callId, 0, 0);
    }
    
    FragmentHeader(final int type, final int flags, final long callId, final int fragmentLength) throws IOException {
        this(type, flags, callId, fragmentLength, 0);
    }
    
    FragmentHeader(final int type, final int flags, final long callId, final int fragmentLength, final int fragmentIndex) throws IOException {
        this.type = type;
        this.flags = flags;
        this.fragmentLength = fragmentLength;
        this.fragmentIndex = fragmentIndex;
        this.callId = callId;
    }
    
    final void writeTo(final NdrWriter ndrWriter) throws IOException {
        ndrWriter.writeTag(decrypt(""));
        final IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        ndrWriter.writeOctet(obj.getValue(22), decrypt(""), decrypt(""));
        ndrWriter.writeOctet(obj.getValue(23), decrypt(""), decrypt(""));
        ndrWriter.writeOctet(this.type, decrypt(""), decrypt(""));
        ndrWriter.writeOctet(this.flags, decrypt(""), decrypt(""));
        ndrWriter.writeBytes(this.reserved, 0, 4, decrypt(""));
        ndrWriter.writeAlignedShort(this.fragmentLength, decrypt(""), decrypt(""));
        ndrWriter.writeAlignedShort(this.fragmentIndex, decrypt(""), decrypt(""));
        // For the type given by getValue(8) the call id is left out, so that header is 12 bytes
        // long instead of 16.
        if (this.type != obj.getValue(8)) {
            ndrWriter.writeUnsignedInt(this.callId, decrypt(""), decrypt(""));
        }
        ndrWriter.endMessage();
    }
    
    FragmentHeader(final NdrReader ndrReader) throws IOException {
        ndrReader.readTag(decrypt(""));
        ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        this.type = ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        this.flags = ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        ndrReader.readFully(this.reserved, decrypt(""));
        this.fragmentLength = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        this.fragmentIndex = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        // Unlike writeTo, reading always expects the call id, whatever the type.
        this.callId = ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        ndrReader.endMessage();
    }
    
    
    private static String decrypt(final String s) {
    final char[] charArray = s.toCharArray();
    for (int length = charArray.length, i = 0; i < length; ++i) {
      charArray[i] ^= 
        "Oc:O-".charAt(i % 5);
    } 
    return new String(charArray);
  }
}
