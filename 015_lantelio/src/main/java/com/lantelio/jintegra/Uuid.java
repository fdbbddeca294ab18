/*
 * Holds a UUID as its time, clock-sequence and node fields. It can be built from several NDR
 * readers, a big-endian DataInputStream, the current clock or a hex string, and is written back in
 * the same field order. Each constructor ends by caching the hash of toString, so hashCode agrees
 * with equals, which compares the fields. The private fields are set only in constructors. The
 * static initializer fetches the local address the clock-based constructor uses, and class loading
 * fails with RuntimeException if that lookup fails.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;

public final class Uuid
{
    // Don't let anyone from outside the package call this constructor!
    Uuid(NdrReader stream) throws IOException
    {
        timeLow = stream.readUInt32(null, null);
        timeMid = stream.readUInt16(null, null);
        timeHigh = stream.readUInt16(null, null);
        clockSeqHigh = stream.readUInt8(null, null);
        clockSeqLow = stream.readUInt8(null, null);
        byte tempNode [] = new byte [6];
        stream.readFully(tempNode, null);
        // ByteArrayInputStream.read returns each byte as 0 to 255, so node values are never
        // negative.
        ByteArrayInputStream in = new ByteArrayInputStream(tempNode);
        for(int i=0; i<6; i++)
            node[i] = in.read();

        // Set the hashCode
        cachedHash = toString().hashCode();

    }
    /** The same wire order read through part 012's NDR reader. */
    Uuid(NdrInputStream stream) throws IOException
    {
        timeLow = stream.readUnsignedInt(null, null);
        timeMid = stream.readUnsignedShort(null, null);
        timeHigh = stream.readUnsignedShort(null, null);
        clockSeqHigh = stream.readUnsignedByte(null, null);
        clockSeqLow = stream.readUnsignedByte(null, null);
        byte tempNode [] = new byte [6];
        stream.readBytes(tempNode, null);
        // The mask keeps node bytes in 0 to 255, so equals and toString see the same values
        // whichever constructor made the Uuid.
        for(int i=0; i<6; i++)
            node[i] = tempNode[i] & 0xFF;
        cachedHash = toString().hashCode();
    }
    /** The same wire order read through part 001's NDR reader. */
    Uuid(MarshalReader stream) throws IOException
    {
        timeLow = stream.readLong(null, null);
        timeMid = stream.readUnsignedShort(null, null);
        timeHigh = stream.readUnsignedShort(null, null);
        clockSeqHigh = stream.readUnsignedByte(null, null);
        clockSeqLow = stream.readUnsignedByte(null, null);
        byte tempNode [] = new byte [6];
        stream.readBytes(tempNode, null);
        for(int i=0; i<6; i++)
            node[i] = tempNode[i] & 0xFF;
        cachedHash = toString().hashCode();
    }
    Uuid(DataInputStream stream) throws IOException
    {
        // Reads big-endian values, not the NDR reader's little-endian ones.
        timeLow = stream.readInt() & 0xffffffffL;
        timeMid = stream.readUnsignedShort();
        timeHigh = stream.readUnsignedShort();
        clockSeqHigh = stream.readUnsignedByte();
        clockSeqLow = stream.readUnsignedByte();
        for(int i=0; i<6; i++)
            node[i] = stream.read();
        // Set the hashCode
        cachedHash = toString().hashCode();
    }
    /** The same wire order read through part 013's NDR reader. */
    Uuid(ByteUtil stream) throws IOException
    {
        timeLow = stream.readUnsignedInt(null, null);
        timeMid = stream.readUnsignedShort(null, null);
        timeHigh = stream.readUnsignedShort(null, null);
        clockSeqHigh = stream.readUnsignedByte(null, null);
        clockSeqLow = stream.readUnsignedByte(null, null);
        byte tempNode [] = new byte [6];
        stream.readFully(tempNode, null);
        for(int i=0; i<6; i++)
            node[i] = tempNode[i] & 0xFF;
        cachedHash = toString().hashCode();
    }
    public Uuid()
    {
        // Only the low 60 bits of the millisecond clock are used: 32 go in timeLow, 16 in timeMid
        // and 12 in timeHigh, under version nibble 1.
        long systemTime = System.currentTimeMillis();
        int s;
        // The shared counter is taken under lock, so concurrent constructors get distinct clock
        // sequences until it wraps after 16384 values.
        synchronized(lock)
        {
            if (sequence >= 16384) // the sequence fills 14 bits of the clock sequence
            {
                sequence = 1;  // wrap around
            }
            s = sequence++;
        }
        timeLow = systemTime & 0xffffffffL;
        timeMid = (int)((systemTime >>> 32) & 0xffffL);
        timeHigh = (int)((systemTime >>> 48)  & 0xfffL);
        // set the UUID version
        timeHigh |= 0x1000;
        // Example: s = 0x1234 gives clockSeqLow 0x34 and clockSeqHigh (0x12 & 0x3f) | 0x80 = 0x92.
        clockSeqLow = s &0x00ff;
        clockSeqHigh = ((s>>>8) & 0x3f);
        // Together with the 0x3f mask, this sets the top two bits of clockSeqHigh to 10, the
        // variant bits.
        clockSeqHigh |= 0x80;

        // use the localhost address for the node address
        for(int i=0; i<localAddress.length && i<6; i++)
            node[i] = ((int)localAddress[i]) & 0xff;
        cachedHash = toString().hashCode();
    }
    public Uuid(String s)
    {
        // Parses the 8-4-4-4-12 hex form by fixed offsets. The characters at 8, 13, 18 and 23 are
        // skipped unchecked, and the clock-sequence bytes sit at 19 and 21. A short or malformed
        // string throws from substring or the number parse.
        timeLow = ((Long)Long.valueOf(s.substring(0,8),16)).longValue();
        timeMid = parseHex(s, 9, 13);
        timeHigh = parseHex(s,14, 18);
        clockSeqHigh = parseHex(s,19, 21);
        clockSeqLow = parseHex(s,21, 23);
        for(int i=0; i<node.length; i++)
            node[i] = parseHex(s,24 + i*2, 24 + i*2 + 2);
        cachedHash = toString().hashCode();
    }
    public boolean equals(Object ooo)
    {
        if(ooo == null || !(ooo instanceof Uuid))
            return false;
        Uuid other = (Uuid) ooo;
        // cachedHash is not compared, so equality rests on the fields alone.
        if(
           other.timeLow != timeLow ||
           other.timeMid != timeMid ||
           other.timeHigh != timeHigh ||
           other.clockSeqHigh != clockSeqHigh ||
           other.clockSeqLow != clockSeqLow
           )
            return false;
        for(int i=0; i<node.length; i++)
        {
            if(other.node[i] != node[i])
                return false;
        }

        return true;
    }
    private static int parseHex(String str, int begin, int end)
    {
        Integer i = Integer.valueOf(str.substring(begin, end), 16);
        return i.intValue();
    }
    public int hashCode()
    {
        return cachedHash;
    }
    public String toString()
    {
        // Each field is zero-padded to its width, so a timeMid of 0x1a prints as 001a. The
        // lower-case result uses the same layout the String constructor parses.
        StringBuffer answer = new StringBuffer();
        StringBuffer g = new StringBuffer(Long.toHexString(timeLow));
        while(g.length()<8)g.insert(0, "0");
        answer.append(g + "-");
        g = new StringBuffer(Integer.toHexString(timeMid));
        while(g.length()<4)g.insert(0, "0");
        answer.append(g + "-");
        g = new StringBuffer(Integer.toHexString(timeHigh));
        while(g.length()<4) g.insert(0, "0");
        answer.append(g + "-");
        g = new StringBuffer(Integer.toHexString(clockSeqHigh));
        while(g.length()<2) g.insert(0, "0");
        answer.append(g);
        g = new StringBuffer(Integer.toHexString(clockSeqLow));
        while(g.length()<2) g.insert(0, "0");
        answer.append(g + "-");
        for(int i=0; i<node.length; i++)
            answer.append((node[i]<16?"0":"") + Integer.toHexString(node[i]&0xff));
        return answer.toString();
    }
    final void write(NdrWriter out) throws IOException
    {
        // Writes the fields in the order the NdrReader constructor reads them.
        out.writeUInt32(timeLow, null, null);
        out.writeUInt16(timeMid, null, null);
        out.writeUInt16(timeHigh, null, null);
        out.writeUInt8(clockSeqHigh, null, null);
        out.writeUInt8(clockSeqLow, null, null);
        for(int i=0; i<node.length; i++)
            out.writeUInt8(node[i], null, null);
    }

    /** write's wire order through part 001's NDR writer. */
    final void writeTo(MarshalWriter out) throws IOException
    {
        out.writeUInt32Traced(timeLow, null, null);
        out.writeUInt16Traced(timeMid, null, null);
        out.writeUInt16Traced(timeHigh, null, null);
        out.writeOctetTraced(clockSeqHigh, null, null);
        out.writeOctetTraced(clockSeqLow, null, null);
        for(int i=0; i<node.length; i++)
            out.writeOctetTraced(node[i], null, null);
    }

    private long timeLow;
    private int timeMid;
    private int timeHigh;
    private int clockSeqHigh;
    private int clockSeqLow;
    private int[] node = new int[6];

    /**
     * Set by each constructor from toString's hash and returned by hashCode.
     */
    int cachedHash;
    static private Object lock = new Object();
    /**
     * Filled once by the static initializer and read only by the no-argument constructor.
     */
    private static byte[] localAddress;
    /**
     * Starts at 0 and counts up to 16383 before wrapping to 1; it is guarded by lock.
     */
    private static int sequence;
    static
    {
        try
        {
            // A lookup failure is logged and rethrown, so the class fails to initialize and no
            // Uuid can be made.
            localAddress = InetAddress.getLocalHost().getAddress();
        }
        catch(Throwable t)
        {
            Log.logError("Cannot generate UUID: " + t);
            throw new RuntimeException("Cannot generate UUID: " + t);
        }
    }
}
