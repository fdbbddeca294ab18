/*
 * Decodes NDR data from an InputStream into Java integers, floats, doubles, strings, dates,
 * decimals and UUIDs. Most read methods pull bytes straight from the stream, add what they
 * consumed to the inherited position counter, and pass the value to logValue. When littleEndian is
 * set, which the constructors copy from the win32 flag, multi-byte values are assembled low byte
 * first. When the inherited aligned flag is set, most fixed-size reads first call align. align
 * skips padding computed from position, so position must match the bytes actually consumed.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UTFDataFormatException;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Reads NDR-formatted data from an input stream.
 */
final class NdrReader extends NDRStream {
	String name;
	private InputStream input;

	/**
	 * Align to <i>n</i> bytes.  For example: an alignment of 8 will ensure that the stream is
	 *aligned next on an 8 byte boundary.
	 *
	 * @param n The number of bytes to which the following data is to be aligned.
	 */
	final void align(int n) throws java.io.IOException {
		// position counts bytes this reader has consumed; for example, at position 13 with n = 8,
		// 13 % 8 = 5, so 3 padding bytes are skipped to reach 16.
		int align = position % n;
		if (align != 0) {
			int toSkip = n - align;
			if (toSkip != 0) {
				readBytes(new byte[toSkip], "<alignment padding>");
			}
		}
	}

	/**
	 * 	Returns the number of bytes remaining in this stream.
	 */
	final int available() throws java.io.IOException {
		// Reports whatever the underlying stream's available() returns.
		return input.available();
	}

	/**
	 *	Decode a UInt32 from an offset in a byte buffer.
	 */
	static long decodeUInt32(boolean minor, byte buf[], int offset) {
		// Masking with 0xFF undoes the byte's sign extension. For bytes 01 02 03 04, minor (low
		// byte first) gives 0x04030201 and otherwise 0x01020304; the result is never negative.
		long b1 = (long)buf[offset] & 0xFFL;
		long b2 = (long)buf[offset + 1] & 0xFFL;
		long b3 = (long)buf[offset + 2] & 0xFFL;
		long b4 = (long)buf[offset + 3] & 0xFFL;
    	return minor ? (b4 << 24) | (b3 << 16) | (b2 << 8) | b1 : (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }

	/**
	 * 	The name associated with this reader.
	 */
	String getName() {
		return name;
	}

	/**
	 *	Construct an NdrReader which has the same endianness and debugger as the current NdrReader but
	 *	reads from the given buffer.
	 */
	NdrReader newReader(byte buf[]) {
		// The new reader gets its own stream over buf and shares the byte order, debug stream and
		// debugger, but not the name.
		NdrReader r = new NdrReader(this.littleEndian, new ByteArrayInputStream(buf), this.debugStream);
		r.debugger = this.debugger;
		return r;

	}

	/**
	 * 	Read a BSTR string.
	 */
	String readBstr(String name) throws java.io.IOException {
		beginSection("BSTR");
		StringBuffer sb = new StringBuffer();

		// Three 32-bit header words come before the characters. Only the first, the character
		// count, is used, and that many 16-bit code units follow.
		long len1 = readUInt32("u_int32", "bstr len");
		readUInt32("u_int32", "offset");
		readUInt32("u_int32", "bstr len");

		for (int i = 0; i < len1; i++) {
			final int ch = readUnsignedShort(null, null);
			sb.append((char)ch);
		}
		logValue("BSTR", name, sb.toString());
		endSection();
		return sb.toString();
	}

	/**	Read in a fixed size string.*/
	String readFixedString(int length, String name) throws java.io.IOException {
		byte b[] = new byte[length];
		readBytes(b, null);
		// Decodes the bytes with the platform default charset.
		String result = new String(b);
		if (debug) {
			logValue("byte[]", name, result);
		}
		return result;
	}

	/**	Read in a date and convert to a Java Date. */
	final Date readDate(String name) throws java.io.IOException {
		// The COM date travels as a double, so it inherits readDouble's 8-byte alignment.
		Date date = NDRStream.comDateToJavaDate(readDouble(null, null));
		logValue("Date", name, date.toString());
		return date;
	}

	BigDecimal readDecimal(String name) throws java.io.IOException {
		beginSection("DECIMAL " + name);
		if (aligned) {
			align(8);
		}

		// These fields up to Hi32 take 8 bytes, so after the 8-byte alignment above, Lo64 lands on
		// an 8-byte boundary and readUInt64 adds no padding.
		short wReserved = readUInt16		("USHORT", "wReserved");
		int scale		= readInt8			("byte", "Scale");
		int sign		= readInt8			("byte", "sign");
		long hi32		= readUInt32		("ULONG", "Hi32");
		long lo64		= readUInt64		("ULONGLONG", "Lo64");

		Log.log(3, "wReserved = " + wReserved);
		Log.log(3, "scale = " + scale);
		Log.log(3, "sign = " + sign);
		Log.log(3, "hi32 = " + hi32);
		Log.log(3, "lo64 = " + lo64);
		endSection();
		return toBigDecimal(scale, sign, hi32, lo64);
	}

	/** Read in a double.  Always 8 byte aligned. */
	final double readDouble(String type, String name) throws java.io.IOException {
		// The raw bits come through readUInt64, which aligns to 8 even when aligned is false.
		double d = Double.longBitsToDouble(readUInt64(null, null));
		logValue(type, name, String.valueOf(d));
		return d;
	}

	final void readBytes(byte buf[], String name) throws java.io.IOException {
		readBytes(buf, 0, buf.length, name);
	}

	final void readBytes(byte buf[], int start, int length, String name) throws java.io.IOException {
		InputStream local = input;
		int j = 0;

		while (j < length) {
			// read may return fewer bytes than asked for, so the loop repeats until length bytes
			// are in; -1 means the stream ended early.
			int result = local.read(buf, start + j, length - j);
			if (result < 0) {
				throw new EOFException();
			}
			j += result;
		}

		// position moves only after every byte has arrived; if EOFException is thrown it is left
		// unchanged.
		position += length;

		if (debug && (name != null)) {
			byte copy[] = new byte[length];
			System.arraycopy(buf, start, copy, 0, length);
			logValue("byte", name, copy);
		}
	}

	String readLpStr(String name) throws java.io.IOException {
		beginSection("LPBSTR");
		StringBuffer sb = new StringBuffer();

		// Reads single bytes without alignment up to a zero terminator, mapping each byte to the
		// char of the same value.
		int c = input.read();
		while (c != 0) {
			if (c < 0) {
				throw new EOFException();
			}
			sb.append((char)c);
			c = input.read();
		}
		// Adds 1 for the terminator, which is consumed but not returned.
		position += sb.length() + 1;
		logValue("LPSTR", name, sb.toString());
		endSection();
		return sb.toString();
	}

	final boolean readBoolean() throws java.io.IOException {
		// A boolean takes one byte but is aligned to 2 when aligned is set.
		if (aligned) {
			align(2);
		}
		int value = input.read();
		if (value < 0) {
			throw new EOFException();
		}
		position++;
		return (value != 0);
	}

	long readUInt64(String type, String name) throws java.io.IOException {
		// Calls align unconditionally; align itself does not check the aligned flag.
		align(8);
		return readUInt64Words(type, name);
	}

	final int readInt32(String type, String name) throws java.io.IOException {

		if (aligned) {
			align(4);
		}

		InputStream local = input;
		int c1 = local.read();
		int c2 = local.read();
		int c3 = local.read();
		int c4 = local.read();
		// read returns -1 only at end of stream and 0 to 255 otherwise, so OR-ing the four results
		// is negative exactly when any byte is missing.
		if ((c1 | c2 | c3 | c4) < 0) {
			throw new EOFException();
		}

		int value;
		if (littleEndian) {
			// For example, little-endian bytes 78 56 34 12 give 0x12345678.
			value = (c4 << 24) + (c3 << 16) + (c2 << 8) + c1;
		}
		else {
			value = (c1 << 24) + (c2 << 16) + (c3 << 8) + c4;
		}
		position += 4;
		logValue(type, name, value);
		return value;
	}

	final short readUInt16(String type, String name) throws IOException {

		if (aligned) {
			align(2);
		}

		InputStream local = input;

		int c1 = local.read();
		int c2 = local.read();

		if ((c1 | c2) < 0) {
			throw new EOFException();
		}

		if (littleEndian) {
			// Cast to short, so 0xFFFF comes back as -1; readUnsignedShort gives 65535 for the
			// same bytes.
			short i2 = (short)((c2 << 8) + c1);
			position += 2;
			logValue(type, name, i2);
			return i2;
		}
		else {
			short i2 = (short)((c1 << 8) + c2);
			position += 2;
			logValue(type, name, i2);
			return i2;
		}
	}

	final float readFloat() throws java.io.IOException {
		return Float.intBitsToFloat(readInt32(null, null));
	}

	final int readInt8(String type, String name) throws java.io.IOException {
		int value = input.read();
		if (value < 0) {
			throw new EOFException();
		}
		position++;
		logValue(type, name, value);
		// Logs the unsigned byte but returns it sign-extended: 0xFF logs 255 and returns -1.
		return (byte)value;
	}

	final char readChar() throws java.io.IOException {
		// Reads two bytes with no alignment and no logging.
		InputStream local = input;

		int c1 = local.read();
		int c2 = local.read();

		if ((c1 | c2) < 0) {
			throw new EOFException();
		}
		position += 2;
		if (littleEndian) {
			return (char)((c2 << 8) + c1);
		}
		else {
			return (char)((c1 << 8) + c2);
		}
	}

	final long readUInt32(String type, String name) throws IOException {
		if (aligned) {
			align(4);
		}
		InputStream local = input;
		// Held as longs so a value above 0x7FFFFFFF stays positive: FF FF FF FF gives 4294967295.
		long b1 = local.read();
		long b2 = local.read();
		long b3 = local.read();
		long b4 = local.read();
		if ((b1 | b2 | b3 | b4) < 0) {
			throw new EOFException();
		}
		long result;
		if (littleEndian) {
			result = (b4 << 24) | (b3 << 16) | (b2 << 8) | b1;
		}
		else {
			result = (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
		}

		position += 4;
		logValue(type, name, result);
		return result;
	}

	final int readUnsignedShort(String type, String name) throws java.io.IOException {

		if (aligned) {
			align(2);
		}

		InputStream local = input;

		int c1 = local.read();
		int c2 = local.read();

		if ((c1 | c2) < 0) {
			throw new EOFException();
		}
		int result;
		if (littleEndian) {
			result = (c2 << 8) + c1;
		}
		else {
			result = (c1 << 8) + c2;
		}
		position += 2;

		logValue(type, name, result);
		return result;
	}

	final int readUInt8(String type, String name) throws java.io.IOException {

		// Unlike readInt8, the byte is returned unsigned, 0 to 255, and it is never aligned.
		int result = input.read();

		if (result < 0) {
			throw new EOFException();
		}
		position++;

		logValue(type, name, result);
		return result;
	}

	/**
	 *  Read in a modified UTF-8 string.
	 *
	 * @param input The DataInput to read from.
	 * @return The resulting string.
	 * @throws UTFDataFormatException If the UTF-8 stream cannot be decoded for some reason.
	 */
	final String readModifiedUtf(DataInput input) throws java.io.IOException {
		// Reads from the given DataInput rather than this reader's stream, so position does not
		// change. The two-byte prefix is the encoded length in bytes, and charBuf has that size
		// because each character takes at least one byte.
		int utfSize = input.readUnsignedShort();
		char charBuf[] = new char[utfSize];
		int count = 0;
		int strlen = 0;

		while (count < utfSize) {
			int c = input.readUnsignedByte();
			// The high four bits of the lead byte select the form: 0 to 7 mean one byte, 12 and 13
			// two bytes, and 14 three bytes. Any other value cannot start a character.
			switch (c >> 4) {
				case 0:
					// fall through
				case 1:
					// fall through
				case 2:
					// fall through
				case 3:
					// fall through
				case 4:
					// fall through
				case 5:
					// fall through
				case 6:
					// fall through
				case 7:
					count++;
					charBuf[strlen++] = (char)c;
					break;
				case 12:
					// fall through
				case 13:
					count += 2;
					// The size is checked before the continuation bytes are read, so a sequence
					// running past the declared length fails instead of consuming later data.
					if (count > utfSize) {
						throw new UTFDataFormatException();
					}
					int c2 = input.readUnsignedByte();
					if ((c2 & 0xC0) != 0x80) {
						throw new UTFDataFormatException();
					}
					// For example, C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
					charBuf[strlen++] = (char)(((c & 0x1F) << 6) | (c2 & 0x3F));
					break;
				case 14:
					count += 3;
					if (count > utfSize) {
						throw new UTFDataFormatException();
					}
					int c2_ = input.readUnsignedByte();
					int c3 = input.readUnsignedByte();
					if (((c2_ & 0xC0) != 0x80) || ((c3 & 0xC0) != 0x80)) {
						throw new UTFDataFormatException();
					}
					charBuf[strlen++] = (char)(((c & 0x0F) << 12) | ((c2_ & 0x3F) << 6) | ((c3 & 0x3F) << 0));
					break;
				default:
					throw new UTFDataFormatException();
			}
		}
		return new String(charBuf, 0, strlen);
	}

	final float readFloat(String type, String name) throws java.io.IOException {
		float f = Float.intBitsToFloat(readInt32(null, null));
		logValue(type, name, String.valueOf(f));
		return f;
	}

	long readUInt64Words(String type, String name) throws java.io.IOException {

		// Each word comes from readUInt32, so each is aligned to 4 when aligned is set; in
		// little-endian order the first word holds the low 32 bits.
		long first = readUInt32(null, null);
		long second = readUInt32(null, null);
		long result = 0;

		if (littleEndian) {
			result = (second << 32) + (first & 0xFFFFFFFFL);
		}
		else {
			result = (first << 32) + (second & 0xFFFFFFFFL);
		}
		// Logged only when both labels are given; readDouble passes nulls and logs the converted
		// value itself.
		if ((name != null) && (type != null)) {
			logValue(type, name, result);
		}
		return result;
	}

	String readCharString(String name, int count) throws java.io.IOException {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			// count is in 16-bit code units, not bytes.
			sb.append((char)readUnsignedShort(null, null));
		}
		logValue("String", name, sb.toString());
		return sb.toString();
	}

	String readWideZString(String name) throws java.io.IOException {
		StringBuffer sb = new StringBuffer();
		int i = readUnsignedShort(null, null);

		// Stops at a zero code unit, which is consumed but left out of the result.
		while (i != 0x00) {
			sb.append((char)i);
			i = readUnsignedShort(null, null);
		}
		logValue("String", name, sb.toString());
		return sb.toString();
	}

	Uuid readUuid(String type, String name) throws IOException {
		if (aligned) {
			align(4);
		}

		// The Uuid constructor reads the value from this reader after the 4-byte alignment.
		Uuid result = new Uuid(this);
		if (debug) {
			logValue(type, name, result.toString());
		}
		return result;
	}

	final int skipBytes(int n) throws java.io.IOException {
		InputStream local = input;
		int j = 0;

		while (j < n) {
			// skip may return 0 before the stream has ended, so one byte is read to tell a stall
			// from end of stream. Unlike readBytes, nothing is added to position.
			int k = (int)local.skip(n - j);
			if (k <= 0) {
				if (local.read() < 0) {
					throw new EOFException();
				}
				k = 1;
			}
			j += k;
		}
		return n;
	}

	NdrReader(boolean win32, InputStream input, PrintStream out) {
		super(win32, out);
		this.input = input;
		// win32 selects little-endian byte order.
		this.littleEndian = win32;

	}

	NdrReader(boolean win32, InputStream input, PrintStream out, String name) {
		super(win32, out);
		this.input = input;
		this.littleEndian = win32;
		this.name = name;
	}


}
