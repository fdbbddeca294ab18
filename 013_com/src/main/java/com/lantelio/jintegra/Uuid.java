/*
 * Holds a 128-bit identifier either as lowercase interned text or as its field set (32-bit time
 * low, two 16-bit words, two clock-sequence bytes, six node bytes), converting between them
 * lazily. The no-arg constructor fills the fields from the clock, a shared counter and a node
 * computed once from the local host address; the stream constructors read the fields in wire
 * order. toString builds and caches the text, write parses that text back into fields when they
 * are absent before emitting them, and toBytes caches the encoding. Equality and hashing rest on
 * the interned text.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

/**
 * Represents a UUID or GUID.
 */

public final class Uuid
{
	/**
	 * Set in every constructor from the text form, so hashCode never recomputes it.
	 */
	private int hash;
	private long timeLow;
	private int timeMid;
	private int timeHiAndVersion;
	private int clockSeqHiAndReserved;
	private int clockSeqLow;
	/**
	 * Null for a Uuid built from a string until write parses the text; generated ids share the
	 * localNode array itself, which the formatters detect by identity.
	 */
	private int[] node;
	/**
	 * Zero-padded when the host address is shorter than six bytes: a 4-byte IPv4 address fills
	 * four entries and leaves two zeros.
	 */
	private static int[] localNode;
	private static String localSuffix;
	private static Object lock;
	/**
	 * Guarded by lock; reset to 1 on reaching 0x4000 so it fits the 14 clock-sequence bits.
	 */
	private static int sequence;
	byte[] bytes;
	static boolean useOldFormat;
	/**
	 * Interned, so equals can compare it by reference.
	 */
	private String text;

	static
	{
		localNode = new int[6];

		lock = new Object();
		sequence = 0;

		byte[] macAddr = null;
		try
		{
			macAddr = InetAddress.getLocalHost().getAddress();
		}
		catch (Throwable t)
		{
			// When the host address cannot be read, the error is logged and six random bytes take
			// the node's place.
			Log.logError(ComErrorStrings.translate(ComErrorStrings.CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS, t));
			macAddr = new byte[6];
			Random r = new Random();
			r.nextBytes(macAddr);
		}

		int i = 0;
		// Copies at most six bytes, masking each to 0..255 because Java bytes are signed.
		while (i < macAddr.length && i < 6)
		{
			localNode[i] = macAddr[i] & 0xFF;
			i++;
		}

		StringBuffer buf = new StringBuffer();
		i = 0;
		while (i < localNode.length)
		{
			buf.append(localNode[i] < 16 ? "" : "");
			buf.append(Integer.toHexString(localNode[i] & 0xFF));

			i++;
		}
		localSuffix = buf.toString();

		useOldFormat = false;
		useOldFormat = RuntimeSettings.useOldUuidFormat();
	}

	private static int parseHex(String p1, int start, int end)
	{
		return Integer.parseInt(p1.substring(start, end), 16);
	}

	/** Creates a Uuid from a string representation. */

	public Uuid(String s)
	{
		// Lowercasing plus interning makes differently cased inputs equal by reference; the fields
		// stay unset until write parses them.
		text = s.toLowerCase().intern();
		hash = text.hashCode();
	}

	Uuid(NdrReader in) throws IOException
	{
		timeLow = in.readUnsignedInt(null, null);
		timeMid = in.readUnsignedShort(null, null);
		timeHiAndVersion = in.readUnsignedShort(null, null);
		clockSeqHiAndReserved = in.readUnsignedByte(null, null);
		clockSeqLow = in.readUnsignedByte(null, null);

		// The six node bytes are read as one raw block.
		byte[] buf = new byte[6];
		in.readFully(buf, null);
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		node = new int[6];

		int i = 0;
		while (i < 6)
		{
			node[i] = bais.read();
			i++;
		}

		// Computing the hash also builds and caches text, which equals relies on.
		hash = toString().hashCode();
	}

	Uuid(DataInputStream in) throws IOException
	{
		// The mask keeps time low unsigned, so a read of -1 becomes 4294967295.
		timeLow = in.readInt() & 0xffffffffL;
		timeMid = in.readUnsignedShort();
		timeHiAndVersion = in.readUnsignedShort();
		clockSeqHiAndReserved = in.readUnsignedByte();
		clockSeqLow = in.readUnsignedByte();

		node = new int[6];
		int i = 0;
		while (i < 6)
		{
			node[i] = in.read();
			i++;
		}

		hash = toString().hashCode();
	}

	static byte[] fromString(String s) throws IOException
	{
		return new Uuid(s).toBytes();
	}

	byte[] toBytes() throws IOException
	{
		// Encoded once; later calls return the same array.
		if (bytes == null)
		{
			NdrWriter out = new NdrWriter(true, null);
			write(out);
			bytes = out.getBuffer();
		}
		return bytes;
	}

	/**
	 * Constructs a Uuid from the current time, a per-process
	 * sequence counter and the local IP address.
	 */

	public Uuid()
	{
		long time = System.currentTimeMillis();
		int snapshot;
		synchronized (lock)
		{
			if (sequence >= 0x4000) sequence = 1;
			// Snapshots run 0..0x3FFF on the first pass and 1..0x3FFF after each reset.
			snapshot = sequence++;
		}

		// Splits the millisecond time: bits 0-31 to timeLow, 32-47 to timeMid, 48-59 to
		// timeHiAndVersion.
		timeLow = time & 0xFFFFFFFFL;
		timeMid = (int) (time >>> 32) & 0xFFFF;
		timeHiAndVersion = (int) (time >>> 48) & 0xFFF;
		// Places 1 in the top four bits of timeHiAndVersion.
		timeHiAndVersion |= (1 << 12);
		clockSeqLow = snapshot & 0xFF;
		// For snapshot 0x1234, clockSeqLow is 0x34 and clockSeqHiAndReserved is 0x12 | 0x50 =
		// 0x52.
		clockSeqHiAndReserved = (snapshot >>> 8) & 0x3F;
		clockSeqHiAndReserved |= 0x50;

		node = localNode;
		hash = toString().hashCode();
	}

	public String oldToString()
	{
		// The first format produced is cached, so it sticks for the object's lifetime.
		if (text != null) return text;

		StringBuffer buf = new StringBuffer(36);

		// Each field gets a prefix chosen by the length of its hex digits.
		StringBuffer str = new StringBuffer(Long.toHexString(timeLow));
		switch (str.length())
		{
			case 1: str.insert(0, decode("")); break;
			case 2: str.insert(0, decode("")); break;
			case 3: str.insert(0, decode("")); break;
			case 4: str.insert(0, decode("")); break;
			case 5: str.insert(0, decode("")); break;
			case 6: str.insert(0, decode("")); break;
			case 7: str.insert(0, ""); break;
		}
		buf.append(str + "");

		str = new StringBuffer(Integer.toHexString(timeMid));
		switch (str.length())
		{
			case 1: str.insert(0, decode("")); break;
			case 2: str.insert(0, decode("")); break;
			case 3: str.insert(0, ""); break;
		}
		buf.append(str + "");

		str = new StringBuffer(Integer.toHexString(timeHiAndVersion));
		switch (str.length())
		{
			case 1: str.insert(0, decode("")); break;
			case 2: str.insert(0, decode("")); break;
			case 3: str.insert(0, ""); break;
		}
		buf.append(str + "");

		str = new StringBuffer(Integer.toHexString(clockSeqHiAndReserved));
		if (str.length() == 1) str.insert(0, "");
		buf.append(str);

		str = new StringBuffer(Integer.toHexString(clockSeqLow));
		if (str.length() == 1) str.insert(0, "");
		buf.append(str + "");

		// Identity with localNode selects the precomputed suffix instead of formatting each byte.
		if (node == localNode)
		{
			buf.append(Uuid.localSuffix);
		}
		else
		{
			int i = 0;
			while (i < node.length)
			{
				buf.append(node[i] < 16 ? "" : "");
				buf.append(Integer.toHexString(node[i] & 0xFF));

				i++;
			}
		}

		text = buf.toString().intern();
		return text;
	}

	/** Gets the string representation of the Uuid. */

	public String toString()
	{
		if (text != null) return text;

		// Either path stores its result in text.
		if (useOldFormat) return oldToString();

		char[] buf = {};

		// Each field's digits are right-aligned to end at a fixed column: 8 for timeLow, 13, 18,
		// 21 and 23 for the rest, with the node starting at 24; timeMid 0x2a lands in columns
		// 11-12.
		char[] str = Long.toHexString(timeLow).toCharArray();
		System.arraycopy(str, 0, buf, 8 - str.length, str.length);

		str = Integer.toHexString(timeMid).toCharArray();
		System.arraycopy(str, 0, buf, 13 - str.length, str.length);

		str = Integer.toHexString(timeHiAndVersion).toCharArray();
		System.arraycopy(str, 0, buf, 18 - str.length, str.length);

		str = Integer.toHexString(clockSeqHiAndReserved).toCharArray();
		System.arraycopy(str, 0, buf, 21 - str.length, str.length);

		str = Integer.toHexString(clockSeqLow).toCharArray();
		System.arraycopy(str, 0, buf, 23 - str.length, str.length);

		if (node == localNode)
		{
			str = Uuid.localSuffix.toCharArray();
			System.arraycopy(str, 0, buf, 24, str.length);
		}
		else
		{
			StringBuffer sbuf = new StringBuffer();
			int i = 0;
			while (i < node.length)
			{
				sbuf.append(node[i] < 16 ? "" : "");
				sbuf.append(Integer.toHexString(node[i] & 0xFF));

				i++;
			}
			str = sbuf.toString().toCharArray();
			System.arraycopy(str, 0, buf, 24, str.length);
		}

		text = new String(buf).intern();
		return text;
	}

	final void write(NdrWriter out) throws IOException
	{
		// Fields are parsed from fixed text offsets, two hex digits per node byte from 24; the
		// node array then stays set, so later calls skip parsing.
		if (node == null)
		{
			// Long.valueOf accepts values above 0x7fffffff that Integer.parseInt would reject.
			timeLow = Long.valueOf(text.substring(0, 8), 16).longValue();
			timeMid = parseHex(text, 9, 13);
			timeHiAndVersion = parseHex(text, 14, 18);
			clockSeqHiAndReserved = parseHex(text, 19, 21);
			clockSeqLow = parseHex(text, 21, 23);
			node = new int[6];

			int i = 0;
			while (i < node.length)
			{
				node[i] = parseHex(text, 24 + i * 2, 24 + i * 2 + 2);
				i++;
			}
		}

		// Written in the same order the NdrReader constructor reads them.
		out.writeUnsignedInt(timeLow, null, null);
		out.writeAlignedShort(timeMid, null, null);
		out.writeAlignedShort(timeHiAndVersion, null, null);
		out.writeOctet(clockSeqHiAndReserved, null, null);
		out.writeOctet(clockSeqLow, null, null);

		int i = 0;
		while (i < node.length)
		{
			out.writeOctet(node[i], null, null);
			i++;
		}
	}

	/** {@inheritDoc} */

	public int hashCode()
	{
		return hash;
	}

	/** {@inheritDoc} */

	public boolean equals(Object o)
	{
		// Reference comparison holds because every constructor leaves an interned text.
		return ((Uuid) o).text == text;
	}

	/** Unscrambles an obfuscated string literal. */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 1; break;
				case 1: key = 123; break;
				case 2: key = 46; break;
				case 3: key = 113; break;
				default: key = 4; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
