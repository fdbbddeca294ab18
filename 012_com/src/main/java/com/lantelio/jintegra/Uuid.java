package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

/**
 * This class encapsulates a UUID.
 */

public final class Uuid {

    /**
     * Cached hash code and the UUID fields.
     */
    
    private int hash;
    private long timeLow;
    private int timeMid;
    private int timeHiAndVersion;
    private int clockSeqHi;
    private int clockSeqLow;
    private int[] node = null;
    private String cachedString = null;
    
    /**
     * The local node for the version 1 UUIDs.
     */
        
    private static int[] localNode;

    /**
     * A suffix string for the version 1 UUIDs.
     */
    
    private static String localSuffix;
    
    /**
     * Sequence number and its lock.
     */
    
    private static Object sequenceLock;
    private static int sequence = 0;
    byte[] bytes;
    
    /**
     * Whether to use the old format for UUIDs.
     */
    
    static boolean useOldFormat;
    
    /**
     * Static fields initialization.
     */
    
    static{
        // initialize the UUID generator
        localNode = new int[6];
        sequenceLock = new Object();
        
        // try and retrieve IP address of machine
        byte[] addr = null;
        try {
            addr = InetAddress.getLocalHost().getAddress();
        }
        catch (Throwable e) {
            Log.logError(
                Messages.translate(Messages.CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS, e));
            addr = new byte[6];
            (new Random()).nextBytes(addr);
        }
        
        // place the IP address into the local node member var
        for(int i=0; !(i >= addr.length || i >= 6); ++i) {
            localNode[i] = (int)addr[i] & 0xff;
        }

        // save the string suffix of the above array as a string
        // so it doesn't need to regenerated on each call to
        // oldToString
        StringBuffer buf = new StringBuffer();
        for(int i=0; i < localNode.length; ++i) {
            buf.append(localNode[i] < 16 ? "" : "");
            buf.append(Integer.toHexString(((int)localNode[i]) & 0xff));
        }
        Uuid.localSuffix = buf.toString();
        
        // check whether to use old format for UUIDs
        useOldFormat = false;
        useOldFormat = RuntimeOptions.isDebugEnabled();
    }
        
    /**
     * Parse a substring as a hexadecimal integer.
     */
    
    private static int parseHex(String str, int start, int endPlusOne) 
    { 
        return Integer.parseInt(str.substring(start, endPlusOne), 16); 
    }

    /**
     * Construct a UUID from the supplied string.
     */
    
    public Uuid(String s) {
        cachedString = s.toLowerCase().intern();
        hash = cachedString.hashCode();
    }
    
    /**
     * Read a UUID off the network.
     */
    
    Uuid(MarshalReader in) throws IOException
    {
        timeLow = in.readUnsignedInt(null, null);
        timeMid = in.readUnsignedShort(null, null);
        timeHiAndVersion = in.readUnsignedShort(null, null);
        clockSeqHi = in.readUnsignedByte(null, null);
        clockSeqLow = in.readUnsignedByte(null, null);
        
        byte[] nodeBytes = new byte[6];
        in.readBytes(nodeBytes, null);
        ByteArrayInputStream bis = new ByteArrayInputStream(nodeBytes);
        node = new int[6];
        for(int i=0; i < 6; ++i) {
            node[i] = bis.read();
        }
        
        hash = toString().hashCode();
    }
    
    /**
     * Read a UUID off a DataInputStream.
     */
    
    Uuid(DataInputStream dis) throws IOException {
        timeLow = dis.readInt() & 0xffffffffL;
        timeMid = dis.readUnsignedShort();
        timeHiAndVersion = dis.readUnsignedShort();
        clockSeqHi = dis.readUnsignedByte();
        clockSeqLow = dis.readUnsignedByte();
        
        node = new int[6];
        for(int i=0; i < 6; ++i) {
            node[i] = dis.read();
        }
        hash = toString().hashCode();
    }

    /**
     * Static method to convert a string UUID to an array of bytes 
     * suitable for writing to the network.
     */
    
    static byte[] stringToBytes(String uuid) throws IOException {
        return new Uuid(uuid).toBytes();
    }
    
    /**
     * Convert the UUID to an array of bytes suitable for writing to the network.
     */
    
    byte[] toBytes() throws IOException
    {
        if(bytes == null) {
            MarshalWriter out = new MarshalWriter(true, null);
            writeFields(out);
            bytes = out.bufferBytes();
        }
        return bytes;
    }
    
    /**
     * Create a new UUID from the current time, a sequence number and the
     * local node derived from the IP address.
     */
    
    public Uuid() {
        
        long currentTime = System.currentTimeMillis();
        int seqNumber = 0;
        synchronized(Uuid.sequenceLock) {
            if(Uuid.sequence >= 16384) {
                Uuid.sequence = 1;
            }
            seqNumber = Uuid.sequence++;
        }
        
        // assign time
        timeLow = currentTime & 0xffffffffL;
        timeMid = (int)((currentTime >>> 32) & 0xffff);
        timeHiAndVersion = (int)((currentTime >>> 48) & 0xfff);
        timeHiAndVersion |= (1 << 12);
        
        // assign clock seq and hi
        clockSeqLow = seqNumber & 0xff;
        clockSeqHi = (seqNumber >>> 8) & 0x3f;
        clockSeqHi |= 0x50;
        
        // assign node
        node = Uuid.localNode;
        hash = toString().hashCode();
    }
    
    /**
     * Return the string representation of a UUID.
     */
    
    public String oldToString()
    {
        if(cachedString != null) {
            return cachedString;
        }
        
        StringBuffer buf = new StringBuffer(36);
        
        StringBuffer tmp1 = new StringBuffer(Long.toHexString(timeLow));
        switch(tmp1.length()) 
        {
            case 1:
                tmp1.insert(0, decodeString(""));
                break;
            case 2:
                tmp1.insert(0, decodeString(""));
                break;
            case 3:
                tmp1.insert(0, decodeString(""));
                break;
            case 4:
                tmp1.insert(0, decodeString(""));
                break;
            case 5:
                tmp1.insert(0, decodeString(""));
                break;
            case 6:
                tmp1.insert(0, decodeString(""));
                break;
            case 7:
                tmp1.insert(0, "");
            default:
                // nothing
        }
        buf.append(tmp1 + "");
        
        StringBuffer tmp2 = new StringBuffer(Integer.toHexString(timeMid));
        switch(tmp2.length()) 
        {
            case 1:
                tmp2.insert(0, decodeString(""));
                break;
            case 2:
                tmp2.insert(0, decodeString(""));
                break;
            case 3:
                tmp2.insert(0, "");
            default:
                // nothing
        }
        buf.append(tmp2 + "");
        
        StringBuffer tmp3 = new StringBuffer(Integer.toHexString(timeHiAndVersion));
        switch(tmp3.length()) 
        {
            case 1:
                tmp3.insert(0, decodeString(""));
                break;
            case 2:
                tmp3.insert(0, decodeString(""));
                break;
            case 3:
                tmp3.insert(0, "");
            default:
                // nothing
        }
        buf.append(tmp3 + "");
         
        // append clock seq hi and low
        StringBuffer tmp4 = new StringBuffer(Integer.toHexString((int)clockSeqHi));
        if(tmp4.length() == 1) {
            tmp4.insert(0, "");
        }
        buf.append(tmp4);
        
        StringBuffer tmp5 = new StringBuffer(Integer.toHexString((int)clockSeqLow));
        if(tmp5.length() == 1) {
            tmp5.insert(0, "");
        }
        buf.append(tmp5 + "");
        
        if(node == Uuid.localNode) {
            buf.append(Uuid.localSuffix);
        }
        else {
            for(int i=0; i < node.length; ++i) {
                buf.append(node[i] < 16 ? "" : "");
                buf.append(Integer.toHexString(((int)node[i]) & 0xff));
            }
        }
        cachedString = buf.toString().intern();
        return cachedString;
    }

    /**
     * Return the string representation of a UUID.
     */
    
    public String toString() {
        if(cachedString != null) {
            return cachedString;
        }
        
        if(Uuid.useOldFormat) {
            return oldToString();
        }
        
        char[] buf = "".toCharArray();
        
        // right-align time low in the first 8 chars
        char[] tempTimeLow = Long.toHexString(timeLow).toCharArray();
        System.arraycopy(tempTimeLow, 0, buf, 
            8 - tempTimeLow.length, 
            tempTimeLow.length);
        
        // right-align time mid in the next 4 chars
        char[] tempTimeMid = Integer.toHexString(timeMid).toCharArray();
        System.arraycopy(tempTimeMid, 0, buf, 
            13 - tempTimeMid.length, 
            tempTimeMid.length);
        
        // right-align time hi and ver in the next 4 chars
        char[] tempTimeHiAndVer = Integer.toHexString(timeHiAndVersion).toCharArray();
        System.arraycopy(tempTimeHiAndVer, 0, buf, 
            18 - tempTimeHiAndVer.length, 
            tempTimeHiAndVer.length);
        
        // right-align the high clock seq
        char[] tempClockSeqHi = Integer.toHexString(clockSeqHi).toCharArray();
        System.arraycopy(tempClockSeqHi, 0, buf, 
            21 - tempClockSeqHi.length, 
            tempClockSeqHi.length);
        
        // right-align the low clock seq
        char[] tempClockSeqLow = Integer.toHexString(clockSeqLow).toCharArray();
        System.arraycopy(tempClockSeqLow, 0, buf, 
            23 - tempClockSeqLow.length, 
            tempClockSeqLow.length);
        
        if(node == Uuid.localNode) {
            char[] localSuffixChars = Uuid.localSuffix.toCharArray();
            System.arraycopy(localSuffixChars, 0, buf, 24, localSuffixChars.length);
        }
        else {
            StringBuffer sb = new StringBuffer();
            for(int i=0; i < node.length; ++i) {
                sb.append(node[i] < 16 ? "" : "");
                sb.append(Integer.toHexString(((int)node[i]) & 0xff));
            }
            
            // append node
            char[] nodeChars = sb.toString().toCharArray();
            System.arraycopy(nodeChars, 0, buf, 24, nodeChars.length);
        }
        cachedString = new String(buf).intern();
        return cachedString;
    }
    
    /**
     * Write a UUID to the RPC stream.
     */
    
    final void writeFields(MarshalWriter out) throws IOException 
    {
        if(node == null) {
            timeLow = Long.valueOf(cachedString.substring(0, 8), 16).longValue();
            timeMid = Uuid.parseHex(cachedString, 9, 13);
            timeHiAndVersion = Uuid.parseHex(cachedString, 14, 18);
            clockSeqHi = Uuid.parseHex(cachedString, 19, 21);
            clockSeqLow = Uuid.parseHex(cachedString, 21, 23);
            node = new int[6];
            for(int i=0; i < node.length; ++i) {
                node[i] = Uuid.parseHex(cachedString, 24 + (i*2), 24 + (i*2) + 2);
            }
        }
        
        out.writeLong(timeLow, null, null);
        out.writeShortField(timeMid, null, null);
        out.writeShortField(timeHiAndVersion, null, null);
        out.writeByteField(clockSeqHi, null, null);
        out.writeByteField(clockSeqLow, null, null);
        for(int i=0; i < node.length; ++i) {
            out.writeByteField(node[i], null, null);
        }
    }
    
    /**
     * A cached hash code for the string representation.
     */
    
    public int hashCode() {
        return hash;
    }
    
    /**
     * Standard equality methed.
     */
    
    public boolean equals(Object obj) {
        return obj instanceof Uuid && ((Uuid)obj).cachedString == cachedString;
    }
    private static String decodeString(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0, limit = chars.length; i < limit; i++) {
		int k;
		switch(i % 5) {
			case 0: k = 45; break;
			case 1: k = 90; break;
			case 2: k = 5; break;
			case 3: k = 24; break;
			default: k = 120;
		}
		chars[i] ^= k;
	}
	return new String(chars);
}
}
