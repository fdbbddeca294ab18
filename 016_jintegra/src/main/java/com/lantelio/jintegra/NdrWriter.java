package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UTFDataFormatException;
import java.math.BigDecimal;
import java.util.Date;

/**
 *  The NdrWriter is used to write NDR-formatted data to a byte array.
 *
 */
final class NdrWriter extends NDRStream {
	/**
	 * sequence is shared by all writers and is guarded by LOCK.
	 */
	static long sequence = 1;
	static Object LOCK = new Object();
	/**
	 * Each writer, children included, owns its own buffer.
	 */
	ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * Align to <i>n</i> bytes.  For example: an alignment of 8 will ensure that the stream is
	 *aligned next on an 8 byte boundary.
	 *
	 * @param n The number of bytes to which the following data is to be aligned.
	 */
	final void align(int n) throws java.io.IOException {
		// When aligned is false, every alignment call in this class writes nothing.
		if (!aligned) {
			return;
		}
		int align = paddingFor(n);
		if (align > 0) {
			final byte buf[] = new byte[align];
			writeBytes(buf, 0, buf.length, "alignment to " + n + " padding");
		}
	}

	final void flushOutput() throws java.io.IOException {
		output.flush();
	}

	/** Returns the next sequence number.  'sequence' wraps around from 65535 back to 1; '0' is
	* never returned.
	*/
	long nextSequence() {
		synchronized (LOCK) {
			// sequence is reset when it reaches 0xFFFF, before any value is returned. Returned
			// values therefore run 1..65534: after 65534 is returned, the next call returns 1.
			if (sequence == 0xFFFFL) {
				sequence = 1;
			}
			return sequence++;
		}
	}

	/**
	 * 	Construct a child NdrWriter with the same byte order and alignment as the current NdrWriter.
	 */
	NdrWriter createChild() {
		// The debugger is not copied here; copyWriter(true) adds it.
		NdrWriter w = new NdrWriter(this.littleEndian, this.debugStream);
		w.aligned = this.aligned;
		return w;
	}

	/**
	 * 	Construct a new NdrWriter that has the same attributes as this NdrWriter.
	 *
	 * @param copyDebugger If true, the new NdrWriter also shares this NdrWriter's debugger.
	 *
	 */
	NdrWriter copyWriter(boolean copyDebugger) {
		if (!copyDebugger) {
			return createChild();
		}
		else {
			NdrWriter w = createChild();

			w.debugger = this.debugger;
			return w;
		}
	}

	byte[] toByteArray() {
		return output.toByteArray();
	}

	NdrWriter(boolean win32, PrintStream debugger) {
		super(win32, debugger);
	}

	void writeUuid(Uuid value, String name) throws java.io.IOException {
		value.writeTo(this);
		if (debug) {
			logValue("uuid_t", name, value.toString());
		}
	}

	/** Writes the string's bytes in the platform default encoding. Warning:  the stream is not aligned in any way.  Also, no
	*	null terminated char is written.
	*/
	final void writeAscii(String s, String name) throws java.io.IOException {
		byte b[] = s.getBytes();
		output.write(b, 0, b.length);
		position += b.length;
		if (debug) {
			logValue("byte", name + "[" + b.length + "]", s);
		}
	}

	final void writeBytes(byte[] buf, int start, int length, String name) throws java.io.IOException {
		output.write(buf, start, length);
		position += length;
		if (debug && (name != null)) {
			byte copy[] = new byte[length];
			System.arraycopy(buf, start, copy, 0, length);
			logValue("byte", name, copy);
		}
	}

	final void writeBstr(String name, String identifier) throws java.io.IOException {
		beginSection("BSTR " + identifier);

		// Example: "ab" writes 2, 4, 2 and then 4 bytes of UTF-16.
		if (name != null) {
			// Write 3 longs: length in chars, length in bytes, length in chars again
			writeUInt32((long)name.length(), "u_int32", "nr chars");
			writeUInt32((long)name.length() * 2, "u_int32", "nr bytes");
			writeUInt32((long)name.length(), "u_int32", "nr chars");
			writeUnicode(name, "contents");
		}
		else {
			// Write 3 longs: 0, -1, 0 to signify a null string value.
			writeUInt32(0L, "u_int32", "nr chars");
			// A null string is told apart from "" only by this field. -1L is written as its low 32
			// bits, FF FF FF FF.
			writeUInt32(-1L, "u_int32", "nr bytes");
			writeUInt32(0L, "u_int32", "nr chars");
			writeUnicode("", "contents");
		}
		endSection();
	}

	final void writeDecimal(BigDecimal value, String identifier) throws java.io.IOException {
		beginSection("DECIMAL " + identifier);

		if (aligned) {
			align(8);
		}

		// The field layout matches NdrReader.readDecimal.
		writeUInt16(14, "USHORT", "wReserved");
		// Only the low 8 bits of the scale are written.
		writeUInt8(value.scale(), "byte", "scale");

		// Store -ve sign bit in MSB of sign byte if value is negative.
		if (value.signum() < 0) {
			writeUInt8(128, "byte", "sign");
		}
		else {
			writeUInt8(0, "byte", "sign");
		}

		// The unscaled magnitude as bytes; the sign is stored separately.

		value.toBigInteger();
		// This gives the unscaled value. Example: 12.345 with scale 3 becomes 12345.
		BigDecimal absVal = value.movePointRight(value.scale());
		// toByteArray is big-endian two's complement. A positive magnitude may carry a leading 0
		// sign byte, which is why 13 bytes are allowed when the first byte is 0.
		byte val[] = absVal.toBigInteger().abs().toByteArray();

		if ((val.length > 12) && ((val.length != 13) || (val[0] != 0))) {
			throw new NumberFormatException("COM Decimals have a maximum size of 12 bytes.  " + "This is too big: " + value + " (" + val.length + " bytes)");
		}

		// Copy these into a 12 byte array (or 13, of which 0 will be stripped)
		byte buf[] = new byte[12];

		// The magnitude is right-aligned into 12 bytes. Example: 12345 = 0x3039 gives copy 2 and
		// dest 10. Zero gives {0}, so offset is 1, copy is 0, and buf stays all zero.
		int offset = (val[0] == 0) ? 1 : 0;
		int copy = val.length - offset;
		int dest = 12 - copy;

		if (copy != 0) {
			System.arraycopy(val, offset, buf, dest, copy);
		}

		// The bytes are decoded big-endian (minor false) to match toByteArray. For 0x3039: hi32 =
		// 0 and lo64 = 0x3039.
		long hi32 = NdrReader.decodeUInt32(false, buf, 0);
		long hi64 = NdrReader.decodeUInt32(false, buf, 4);
		long lo32 = NdrReader.decodeUInt32(false, buf, 8);
		long lo64 = (hi64 << 32) | lo32;

		writeUInt32(hi32, "ULONG", "Hi32");
		writeUInt64(lo64, "ULONGLONG", "Lo64");
		endSection();
	}

	final void writeDouble(double value, String dataType, String name) throws java.io.IOException {
		long constant = Double.doubleToLongBits(value);
		writeUInt64(constant, dataType, name);
	}

	final void writeBool(boolean value) throws java.io.IOException {
		// Written as one byte with no alignment.
		output.write(value ? 1 : 0);
		position++;
	}

	/** Aligns and writes a 64bit Java long. */
	final void writeAlignedUInt64(long value) throws java.io.IOException {
		align(8);
		// The raw write skips logging.
		writeRawUInt64(value);
	}

	final void writeUInt64(long value, String dataType, String name) throws java.io.IOException {
		align(8);
		writeUInt64Impl(value, dataType, name);
	}

	final void writeInt32(int value, String dataType, String name) throws java.io.IOException {
		OutputStream out = output;

		align(4);
		if (littleEndian) {
			out.write((value) & 0xFF);
			out.write((value >>> 8) & 0xFF);
			out.write((value >>> 16) & 0xFF);
			out.write((value >>> 24) & 0xFF);
		}
		else {
			out.write((value >>> 24) & 0xFF);
			out.write((value >>> 16) & 0xFF);
			out.write((value >>> 8) & 0xFF);
			out.write((value) & 0xFF);
		}
		position += 4;
		if (debug) {
			logValue(dataType, name, (int)value);
		}
	}

	final void writeUInt16(int value, String dataType, String name) throws java.io.IOException {
		OutputStream out = output;

		align(2);

		if (littleEndian) {
			out.write((value) & 0xFF);
			out.write((value >>> 8) & 0xFF);
		}
		else {
			out.write((value >>> 8) & 0xFF);
			out.write((value) & 0xFF);
		}
		position += 2;

		if (debug) {
			logValue(dataType, name, value);
		}
	}

	/**
	 * Static and stateless: it writes into buf and does not touch position. win32 means low byte
	 * first.
	 */
	static void encodeUInt16(byte[] buf, int start, int value, boolean win32) {
		if (win32) {
			buf[start] = (byte)((value) & 0xFF);
			buf[start + 1] = (byte)((value >>> 8) & 0xFF);
		}
		else {
			buf[start] = (byte)((value >>> 8) & 0xFF);
			buf[start + 1] = (byte)((value) & 0xFF);
		}
	}

	final void writeUInt8(int value, String dataType, String name) throws java.io.IOException {
		// OutputStream.write keeps only the low 8 bits, so 256 writes 0.
		output.write(value);
		position++;
		if (debug) {
			logValue(dataType, name, (int)value);
		}
	}

	final void writeUInt32(long value, String dataType, String name) throws java.io.IOException {
		OutputStream out = output;

		// Only the low 32 bits of value are written.
		align(4);
		if (littleEndian) {
			out.write((int)((value) & 0xFFL));
			out.write((int)((value >>> 8) & 0xFFL));
			out.write((int)((value >>> 16) & 0xFFL));
			out.write((int)((value >>> 24) & 0xFFL));
		}
		else {
			out.write((int)((value >>> 24) & 0xFFL));
			out.write((int)((value >>> 16) & 0xFFL));
			out.write((int)((value >>> 8) & 0xFFL));
			out.write((int)((value) & 0xFFL));
		}
		position += 4;
		if (debug) {
			logValue(dataType, name, value);
		}
	}

	final void writeWord(int value, String dataType, String name) throws java.io.IOException {
		writeUInt16(value, dataType, name);
	}

	final void writeByte(int value, String dataType, String name) throws java.io.IOException {
		writeUInt8(value, dataType, name);
	}

	final void writeFloat(float value, String dataType, String name) throws java.io.IOException {
		writeInt32(Float.floatToIntBits(value), dataType, name);
	}

	final void writeRawUInt64(long value) throws java.io.IOException {
		OutputStream out = output;

		if (littleEndian) {
			out.write(((int)value) & 0xFF);
			out.write(((int)(value >>> 8)) & 0xFF);
			out.write(((int)(value >>> 16)) & 0xFF);
			out.write(((int)(value >>> 24)) & 0xFF);
			out.write(((int)(value >>> 32)) & 0xFF);
			out.write(((int)(value >>> 40)) & 0xFF);
			out.write(((int)(value >>> 48)) & 0xFF);
			out.write(((int)(value >>> 56)) & 0xFF);
		}
		else {
			out.write(((int)(value >>> 56)) & 0xFF);
			out.write(((int)(value >>> 48)) & 0xFF);
			out.write(((int)(value >>> 40)) & 0xFF);
			out.write(((int)(value >>> 32)) & 0xFF);
			out.write(((int)(value >>> 24)) & 0xFF);
			out.write(((int)(value >>> 16)) & 0xFF);
			out.write(((int)(value >>> 8)) & 0xFF);
			out.write(((int)(value)) & 0xFF);
		}
		position += 8;
	}

	final void writeUInt64Impl(long value, String dataType, String name) throws java.io.IOException {
		OutputStream out = output;

		if (littleEndian) {
			out.write((int)((value) & 0xFFL));
			out.write((int)((value >>> 8) & 0xFFL));
			out.write((int)((value >>> 16) & 0xFFL));
			out.write((int)((value >>> 24) & 0xFFL));
			out.write((int)((value >>> 32) & 0xFFL));
			out.write((int)((value >>> 40) & 0xFFL));
			out.write((int)((value >>> 48) & 0xFFL));
			out.write((int)((value >>> 56) & 0xFFL));
		}
		else {
			out.write((int)((value >>> 56) & 0xFFL));
			out.write((int)((value >>> 48) & 0xFFL));
			out.write((int)((value >>> 40) & 0xFFL));
			out.write((int)((value >>> 32) & 0xFFL));
			out.write((int)((value >>> 24) & 0xFFL));
			out.write((int)((value >>> 16) & 0xFFL));
			out.write((int)((value >>> 8) & 0xFFL));
			out.write((int)((value) & 0xFFL));
		}
		position += 8;
		if (debug) {
			logValue(dataType, name, value);
		}
	}

	final void writeRawUInt16(int value) throws java.io.IOException {
		OutputStream out = output;

		// Aligns before every unit. After the first unit of a string the stream stays even, so no
		// further padding is added.
		align(2);
		if (littleEndian) {
			out.write((value) & 0xFF);
			out.write((value >>> 8) & 0xFF);
		}
		else {
			out.write((value >>> 8) & 0xFF);
			out.write((value) & 0xFF);
		}
		position += 2;
	}

	/**	Write a Java string as a sequence of UTF-16 code units. */
	final void writeUnicode(String value, String name) throws java.io.IOException {
		OutputStream out = output;
		int len = value.length();
		int ch;
		// Each char is one UTF-16 code unit; surrogate pairs go out as two units. No length and no
		// terminator are written.
		for (int i = 0; i < len; i++) {
			ch = value.charAt(i);
			writeRawUInt16(ch);
		}
		if (debug) {
			logValue("Unicode String", name, value);
		}
	}

	/**
	 *  Write proper "modified UTF-8"
	 *
	 * @param str The string to write.
	 * @throws UTFDataFormatException If the encoded string is longer than 65535 bytes.
	 */
	final void writeModifiedUtf(String str) throws java.io.IOException {
		OutputStream out = output;
		int strlen = str.length();
		int utfCount = 0;
		char ch;

		// The first pass only counts bytes, so the length prefix can be written before the data.
		// 0x0000 falls outside 1..0x7F and costs two bytes (C0 80).
		for (int i = 0; i < strlen; i++) {
			ch = str.charAt(i);
			if ((ch >= 0x0001) && (ch <= 0x007F)) {
				utfCount++;
			}
			else {
				if (ch > 0x07FF) {
					utfCount += 3;
				}
				else {
					utfCount += 2;
				}
			}
		}
		if (utfCount > 65535) {
			throw new UTFDataFormatException();
		}

		// The length prefix is always big-endian, whatever littleEndian is, and it is not aligned.
		out.write((utfCount >>> 8) & 0xFF);
		out.write(utfCount & 0xFF);

		for (int i = 0; i < strlen; i++) {
			ch = str.charAt(i);
			if ((ch >= 0x0001) && (ch <= 0x007F)) {
				out.write(ch);
			}
			else
			if (ch > 0x07FF) {
				out.write(0xE0 | ((ch >> 12) & 0x0F));
				out.write(0x80 | ((ch >> 6) & 0x3F));
				out.write(0x80 | ((ch >> 0) & 0x3F));
				position += 2;
			}
			else {
				out.write(0xC0 | ((ch >> 6) & 0x1F));
				out.write(0x80 | ((ch >> 0) & 0x3F));
				position += 1;
			}
		}
		position += (strlen + 2);
	}

	/**	Write a date in COM-format. */
	final void writeDate(Date date, String name) throws java.io.IOException {
		double converted = NDRStream.javaDateToComDate(date);
		writeDouble(converted, null, null);
		logValue("Date", name, String.valueOf(date));
	}

}
