package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Stack;

/**
 * Tracks the byte offset that alignment is computed from. hasStream is true only when a trace
 * stream is supplied.
 */
class PacketBuffer
{
    int offset;
    int savedOffset;
    boolean hasStream;
    boolean littleEndian;
    PrintStream trace;
    boolean ready = false;
    Stack stack = new Stack();

    void writeBytes(byte[] bytes, int amount)
    {
    }
    final void writeLong(String typeName, String n, long value)
        throws IOException
    {
    }
    final void writeString(String typeName, String n, String value)
        throws IOException
    {
    }

    void writeRaw(byte[] bytes)
    {
    }

    final void writeInt(String typeName, String n, int value)
        throws IOException
    {
    }
    final void begin(String n)
        throws IOException
    {
    }
    final void end()
        throws IOException
    {
    }
    final void writeByteArray(String typeName, String n, byte[] bytes)
        throws IOException
    {
    }
    private static final boolean DEBUG = false;
    static void dump(byte[] buf, int length, PrintStream trace)
    {
        trace.flush();
    }
    /**
     * Always two lower-case digits, with sign bits masked: -1 gives "ff" and 10 gives "0a".
     */
    static String toHexByte(int i)
    {
        String hexByte = Integer.toHexString(i & 0xFF);
        if(hexByte.length() == 1)
            hexByte = "0" + hexByte;
        return hexByte;
    }

    PacketBuffer(boolean littleEndian, PrintStream trace)
    {
        this.littleEndian = littleEndian;
        this.trace = trace;
        hasStream = trace != null;
    }

    /**
     * Resets savedOffset along with offset.
     */
    void setOffset(int newOffset)
    {
        offset = newOffset;
        savedOffset = newOffset;
    }

    /**
     * Bytes needed to reach the next multiple of alignment. Offset 13 with alignment 8 gives 3,
     * and offset 16 gives 0. alignment must be non-zero.
     */
    final int alignPadding(int alignment)
    {
        int extra = offset % alignment;
        return extra == 0 ? 0 : alignment - extra;
    }

    final void close()
        throws IOException
    {
    }

    void setReady(boolean ready)
    {
        this.ready = ready;
    }

    int getOffset()
    {
        return offset;
    }

    // The callers name the same steps in several ways; these hand on to the members above.
    final void beginStruct(String n) throws IOException { begin(n); }
    final void endStruct() throws IOException { end(); }
    final void beginSection(String n) throws IOException { begin(n); }
    final void endSection() throws IOException { end(); }
    final int getPosition() { return offset; }
    final void setAligned(boolean ready) { setReady(ready); }
    final void setAlignment(boolean ready) { setReady(ready); }
    final void setFlag(boolean ready) { setReady(ready); }
    final void trace(byte[] data) { if (hasStream) dump(data, data.length, trace); }
    final void finish() throws IOException { end(); }
    /** 013's name of begin: opens a traced section. */
    final void writeString(String n) throws IOException { begin(n); }
    final int position() { return offset; }
    /** Starts a packet whose integers follow the given byte order (SMB after its big-endian NBT header). */
    final void beginPacket(boolean littleEndian) { this.littleEndian = littleEndian; }
    /** Part 012's names (NdrInputStream) for the trace and level calls above. */
    final void trace(String typeName, String n, String value) throws IOException { writeString(typeName, n, value); }
    final void trace(String typeName, String n, long value) throws IOException { writeLong(typeName, n, value); }
    final void trace(String typeName, String n, byte[] value) throws IOException { writeByteArray(typeName, n, value); }
    final void beginLevel(String n) throws IOException { begin(n); }
    final void endLevel() throws IOException { end(); }
    /** Part 016's names for the same steps. */
    final void push(String n) throws IOException { begin(n); }
    final void pop() throws IOException { end(); }
    final void dump(byte[] data) { trace(data); }
    final void setAlign(boolean ready) { setReady(ready); }
    final void setAligning(boolean ready) { setReady(ready); }
    final void setAlignmentStart(boolean ready) { setReady(ready); }
    /** Part 013's names (ByteUtil) for the level calls above. */
    final void beginTrace(String n) throws IOException { begin(n); }
    final void endTrace() throws IOException { end(); }
    /** ... and the names its wire classes give the same level calls and the alignment switch. */
    final void writeTag(String n) throws IOException { begin(n); }
    final void readTag(String n) throws IOException { begin(n); }
    final void readStringTag(String n) throws IOException { begin(n); }
    final void writeText(String n) throws IOException { begin(n); }
    final void readText(String n) throws IOException { begin(n); }
    final void startSection(String n) throws IOException { begin(n); }
    final void beginWrite(String n) throws IOException { begin(n); }
    final void beginRead(String n) throws IOException { begin(n); }
    final void endMessage() throws IOException { end(); }
    final void endBlock() throws IOException { end(); }
    final void writeEnd() throws IOException { end(); }
    final void readEnd() throws IOException { end(); }
    final void endWrite() throws IOException { end(); }
    final void endRead() throws IOException { end(); }
    final void writeFlag(boolean ready) { setReady(ready); }
    final void setActive(boolean ready) { setReady(ready); }
    final int bytesToAlign(int alignment) { return alignPadding(alignment); }
    /** The padding up to the next multiple of alignment, as alignPadding (016 callers pad to 4 when it is 4 or more, else to 8). */
    final int alignmentOffset(int alignment) { return alignPadding(alignment); }

    /** Part 001's names (MarshalReader/MarshalWriter) for the trace and level calls above. */
    final void writeTrace(String typeName, String n, String value) throws IOException { writeString(typeName, n, value); }
    final void writeTrace(String typeName, String n, long value) throws IOException { writeLong(typeName, n, value); }
    final void writeTrace(String typeName, String n, byte[] value) throws IOException { writeByteArray(typeName, n, value); }
    final void writeTrace(String n) throws IOException { begin(n); }
    final void endTraceGroup() throws IOException { end(); }
    final void traceBegin(String n) throws IOException { begin(n); }
    final void traceEnd() throws IOException { end(); }
    /** Part 012's names (SessionPdu) for begin. */
    final void readMarker(String n) throws IOException { begin(n); }
    final void writeMarker(String n) throws IOException { begin(n); }
    /** Part 001's names (its PDU and call classes) for begin and end. */
    final void writeAscii(String n) throws IOException { begin(n); }
    final void expectString(String n) throws IOException { begin(n); }
    final void readLabel(String n) throws IOException { begin(n); }
    final void endStructure() throws IOException { end(); }
    final void checkEnd() throws IOException { end(); }
    final void padToAlign() throws IOException { end(); }
    /** Part 012's names (its ORPC requests) for begin and end. */
    final void writeLabel(String n) throws IOException { begin(n); }
    final void checkLabel(String n) throws IOException { begin(n); }
    final void endRecord() throws IOException { end(); }

    /** The inverse of comDateToJavaDate: the Java epoch is COM day 25569. */
    static double javaDateToComDate(java.util.Date date) {
        return 25569.0 + (double) date.getTime() / (1000 * 60 * 60 * 24);
    }

    /** A COM date counts days from 30 December 1899 (25569 days before the Java epoch). */
    static java.util.Date comDateToJavaDate(double comDate) {
        return new java.util.Date(Math.round((comDate - 25569.0) * (1000 * 60 * 60 * 24)));
    }

    /**
     * A DECIMAL: the 96-bit magnitude (high 32 bits, low 64 bits, unsigned) over 10^scale, negative
     * when sign is 0x80.
     */
    static java.math.BigDecimal toBigDecimal(int scale, int sign, long high32, long low64) {
        java.math.BigInteger magnitude = java.math.BigInteger.valueOf(high32 & 0xFFFFFFFFL).shiftLeft(64)
            .or(java.math.BigInteger.valueOf(low64 >>> 1).shiftLeft(1)).or(java.math.BigInteger.valueOf(low64 & 1));
        java.math.BigDecimal value = new java.math.BigDecimal(magnitude, scale);
        return (sign & 0x80) != 0 ? value.negate() : value;
    }
}
