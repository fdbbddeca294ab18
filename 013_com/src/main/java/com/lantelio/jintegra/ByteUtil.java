/*
 * Decodes NDR-encoded values from an InputStream: integers, floats, DECIMALs, UUIDs, dates and
 * several string layouts. The primitive readers pull bytes one at a time, throw EOFException at
 * end of stream, assemble the value in the byte order chosen by littleEndian, add the bytes
 * consumed to the inherited offset counter and trace the result. When the ready flag is set, most
 * primitive reads first call align, which uses that same offset to skip padding. The composite
 * readers (readDecimal, readWideString, readDate and the rest) are built on these primitives, so
 * they inherit both the alignment and the counting.
 */
package com.lantelio.jintegra;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;

/**
 * Reads NDR encoded values from an input stream, keeping a count of the bytes read.
 */
final class ByteUtil extends PacketBuffer {

	
	private java.io.InputStream input;
	
	/**
	 * Creates a reader over the given bytes with the settings of this one.
	 */
	ByteUtil fromBytes(byte[] bytes) {
		// The new reader starts on its own byte array with this reader's byte order and trace
		// stream, and it shares the same stack object; sourceName is not carried over.
		java.io.InputStream inputStream = new java.io.ByteArrayInputStream(bytes);
		ByteUtil byteUtil = new ByteUtil(this.littleEndian, inputStream, trace);
		byteUtil.stack = this.stack;
		return byteUtil;
	}
	
	ByteUtil(boolean littleEndian, java.io.InputStream inputStream, java.io.PrintStream logStream) {
		super(littleEndian, logStream);
		input = inputStream;
		this.littleEndian = littleEndian;
	}
	
	ByteUtil(boolean littleEndian, java.io.InputStream inputStream, java.io.PrintStream logStream, String sourceName) {
		super(littleEndian, logStream);
		input = inputStream;
		this.littleEndian = littleEndian;
	
		this.sourceName = sourceName;
	}
	
	
	String sourceName;
	String getSourceName() {
		return sourceName;
	}
	
	final int available() throws IOException {
		return input.available();
	}
	
	/*
	 * Skips padding bytes until the byte counter is a multiple of the boundary.
	 */
	final void align(int boundary) throws IOException {
		// Example: offset 5 and boundary 4 give m = 1 and pad = 3, so three bytes are read and
		// readFully moves offset to 8. The boundary must be positive, because the modulo by zero
		// throws ArithmeticException.
		int pad =  0;
		int m = offset % boundary;
		if( m != 0){
			pad = boundary - m;
		} else {
			// we know we are aligned
			return;
		}
		if( pad != 0){
			byte[] b = new byte[pad];
			readFully(b,xorDecode(""));
		}
	
	}
	
	Uuid readUuid(String msg, String vtName) throws IOException {
		int alignment = 4;
		if( ready){
			align(alignment);
		}
		// The Uuid constructor is handed this reader, so its bytes come from the same stream after
		// the 4-byte alignment.
		Uuid ret = new Uuid(this);
		if( hasStream){
			trace(msg, vtName, ret.toString());
		}
		return ret;
	
	}
	/**
	 * Read a DECIMAL type into a BigDecimal
	 */
	java.math.BigDecimal readDecimal(String msg) throws IOException {
		beginTrace(xorDecode("") + msg);
		int alignment = 8;
		if( ready){
			align(alignment);
		}
		// [2 bytes]wReserved
		short wReserved = readShort(xorDecode(""),(xorDecode("")));
	
		// Number of decimal digits right of the decimal point
		// [1 byte]scale
		int scale = readByte(xorDecode(""), xorDecode(""));
	
		// Decimal sign (0x00 = positive; 0x80 = negative)
		// [1 byte]sign
		int sign = readByte(xorDecode(""), xorDecode(""));
	
		// High order 4 bytes of 96 bit integer
		// [4 bytes]Hi32
		long h32 = (long) readUnsignedInt(xorDecode(""),
				(xorDecode("")));
	
		// Low order 8 bytes of 96 bit integer
		// [8 bytes]Lo64
		long l32 = readAlignedLong(xorDecode(""), (xorDecode("")));
	
		Log.log(3, (xorDecode("")) + wReserved);
		Log.log(3, (xorDecode("")) + sign);
		Log.log(3, (xorDecode("")) + scale);
		Log.log(3, (xorDecode("")) + h32);
		Log.log(3, (xorDecode("")) + l32);
	
		endTrace();
		// The three numeric parts and the scale are combined into the BigDecimal by
		// PacketBuffer.toBigDecimal.
		return PacketBuffer.toBigDecimal(scale, sign, h32, l32);
	
	}
	
	/**
	 * Reads the given number of bytes and turns them into a string using the
	 * platform's default charset.
	 */
	String readBytesAsString(int wavBlength, String msg) throws IOException {
		byte[] bytes = new byte[wavBlength];
		// A null log message makes readFullyAt skip the byte dump, though offset still grows by
		// wavBlength.
		this.readFully(bytes, null);
		String ret = new String(bytes);
		if( hasStream){
			trace(xorDecode(""), msg, ret);
		}
		return ret;
	}
	
	final void readFully(byte[] bytes,String logMsg)
			throws IOException {
		this.readFullyAt(bytes, 0, bytes.length, logMsg);
	}
	
	final void readFullyAt(byte[] array, int off, int bytes, String logMsg)
		throws IOException {
		java.io.InputStream in = this.input;
		int ctr = 0;
	
		if( Dispatch.flowFlag){
			// the first read comes before the length check and the method never returns
			do {
				int read = in.read(array, ctr + off, bytes - ctr);
				if (read < 0)
					throw new EOFException();
				ctr += read;
			} while (ctr < bytes);
			while (true) {
				offset += bytes;
			}
		} else {
	
			// InputStream.read may return fewer bytes than requested, so the loop keeps reading
			// until the whole slice is filled, and a -1 before that point becomes EOFException.
			while (ctr < bytes) {
				
				int read = in.read(array, ctr + off, bytes - ctr);
				
				
				if (read < 0)
					throw new EOFException();
				ctr += read;
	
			}
		}
		// The counter is advanced by the requested count only after the slice is complete, which
		// keeps it in step with the stream for later align calls.
		offset += bytes;
		if( hasStream){
			if( logMsg != null) {
				// A copy of just the filled slice is traced, so bytes outside off..off+bytes are
				// never logged.
				byte[] buff = new byte[bytes];
				System.arraycopy(array, off, buff, 0, bytes);
				trace(xorDecode(""),logMsg,buff);
			}
		}
	}
	
	final boolean readBoolean() throws IOException{
		if( ready){
			// Alignment is to 2 even though only one byte is consumed; any nonzero byte reads as
			// true.
			align(2);
		}
		int ch = input.read();
		if (ch < 0){
			throw new EOFException();
		}
		offset++;
	
		return (ch != 0);
	}
	
	final int readInt(String msg, String vtName) throws IOException{
		if( ready){
			align(4);
		}
		java.io.InputStream in = this.input;
	
		int ch4 = in.read();
		int ch3 = in.read();
		int ch2 = in.read();
		int ch1 = in.read();
		if ((ch4 | ch3 | ch2 | ch1) < 0){
			throw new EOFException();
		}
		int ret = 0;
		
		if( littleEndian){
			// ch4 is the first byte read, so in little-endian order it is the low byte. Example:
			// bytes 01 00 00 00 give 1, and in big-endian order the same bytes give 16777216.
			ret = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
			if( Dispatch.flowFlag){
				ret = (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0);
			}
		} else {
			ret = (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0);
		}
	
		offset += 4;
		trace(msg, vtName, ret);
		return ret;
	
	}
	
	final short readShort(String msg, String vtName) throws IOException {
		
		if( ready){
			align(2);
		}
		
		java.io.InputStream in = this.input;
		
	
		int ch2 = in.read();
		int ch1 = in.read();
		if ((ch2 | ch1) < 0) {
			throw new EOFException();
		}
		short ret = 0;
		
		if( littleEndian){
			// Example: bytes 34 12 in little-endian order give 0x1234. The cast to short makes FF
			// FF come out as -1.
			ret = (short) ((ch1 << 8) + (ch2 << 0));
			if( Dispatch.flowFlag){
				ret = (short) ((ch2 << 8) + (ch1 << 0));
			}
			
		} else {
			ret = (short) ((ch2 << 8) + (ch1 << 0));
		}
		
	
		offset += 2;
		trace(msg, vtName, ret);
		return ret;
	}
	
	final float readFloat() throws IOException {
		int intValue = this.readInt(null,null);
		return Float.intBitsToFloat(intValue);
	};
	
	/**
	 * Reads one byte and returns it sign extended.
	 */
	final int readByte(String msg, String vtName) throws IOException {
		// No alignment happens here. Example: byte 0xFF returns -1, while readUnsignedByte returns
		// 255 for it.
		int ch = input.read();
		if (ch < 0)
			throw new EOFException();
		offset += 1;
		trace(msg, vtName, ch);
		return (byte)(ch );
	}
	
	final char readChar() throws IOException {
		// There is no alignment and no trace. In little-endian order the second byte read is the
		// high byte.
		int ch1 = input.read();
		int ch2 = input.read();
		if ((ch2 | ch1) < 0)
			throw new EOFException();
		offset += 2;
	
		if( littleEndian){
			return (char) ((ch2 << 8) + (ch1 << 0));
		} else {
			return (char) ((ch1 << 8) + (ch2 << 0));
		}
	
	}
	
	final long readUnsignedInt(String msg, String vtName) throws IOException {
		if( ready){
			align(4);
		}
		
		java.io.InputStream in = this.input;
		// A long holds the result so values above Integer.MAX_VALUE stay positive; bytes FF FF FF
		// FF give 4294967295.
		long ch4 = in.read();
		long ch3 = in.read();
		long ch2 = in.read();
		long ch1 = in.read();
		if ((ch4 | ch3 | ch2 | ch1) < 0)
			throw new EOFException();
	
		long ret = 0;
		
	
		if( littleEndian){
			ret = (ch1 << 24) | (ch2 << 16) | (ch3 << 8) | (ch4 << 0);
			if( Dispatch.flowFlag){
				ret = (ch4 << 24) | (ch3 << 16) | (ch2 << 8) | (ch1 << 0);
			}
			
		} else {
			ret = (ch4 << 24) | (ch3 << 16) | (ch2 << 8) | (ch1 << 0);
		}
		
	
		offset += 4;
		trace(msg, vtName, ret);
		return ret;
	}
	
	final int readUnsignedShort(String msg, String vtName) throws IOException {
		
		if( ready){
			align(2);
		}
		
		java.io.InputStream in = this.input;
		int ch2 = in.read();
		int ch1 = in.read();
		if ((ch2 | ch1) < 0)
			throw new EOFException();
	
		int ret = 0;
		
		if( littleEndian){
			// The result is 0 to 65535 and is not sign extended, unlike readShort.
			ret = (ch1 << 8) | (ch2 << 0);
			if( Dispatch.flowFlag){
				ret = (ch2 << 8) | (ch1 << 0);
			}
			
		} else {
			ret = (ch2 << 8) | (ch1 << 0);
		}
		offset += 2;
		trace(msg, vtName, ret);
		return ret;
	}
	
	final int readUnsignedByte(String msg, String vtName) throws IOException {
		int ch = input.read();
		if (ch < 0)
			throw new EOFException();
		offset += 1;
		trace(msg, vtName, ch);
		
		return ch;
		
	}
	
	/**
	 * The DataInput parameter hides the input field, and offset is not advanced here. The leading
	 * unsigned short counts encoded bytes, not characters.
	 */
	final String readModifiedUtf(DataInput input) throws IOException {
		boolean flowFlag = Dispatch.flowFlag;
		int utflen = input.readUnsignedShort();
		char[] str = new char[utflen];
		int count = 0;
		int strlen = 0;
		int a = 0;
		int b = 0;
		int c = 0;
	
		while (true) {
			// with the flow flag set the first character is read without the length check
			if (!flowFlag && count >= utflen)
				break;
			a = 0xff & input.readUnsignedByte();
			// with the flow flag set the cases fall through
			switch (a >> 4) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				/* 0xxxxxxx */
				count++;
				str[strlen++] = (char) a;
				if (!flowFlag)
					break;
			case 12:
			case 13:
				/* 110x xxxx 10xx xxxx */
				count += 2;
				// This check makes a multibyte sequence fail instead of running past the declared
				// byte length.
				if (count > utflen)
					throw new UTFDataFormatException();
				b = input.readUnsignedByte();
				if ((b & 0xC0) != 0x80)
					throw new UTFDataFormatException();
				// Example: bytes C3 A9 give ((0x03) << 6) | 0x29 = 0xE9.
				str[strlen++] = (char) (((a & 0x1F) << 6) | (b & 0x3F));
				if (!flowFlag)
					break;
			case 14:
				/* 1110 xxxx 10xx xxxx 10xx xxxx */
				count += 3;
				if (count > utflen)
					throw new UTFDataFormatException();
				b = input.readUnsignedByte();
				c = input.readUnsignedByte();
				if ((b & 0xC0) != 0x80 || (c & 0xC0) != 0x80)
					throw new UTFDataFormatException();
				str[strlen++] = (char) (((a & 0x0F) << 12)
						| ((b & 0x3F) << 6) | ((c & 0x3F) << 0));
				if (!flowFlag)
					break;
			default:
				/* 10xx xxxx, 1111 xxxx */
				throw new UTFDataFormatException();
			}
			
		}
		// The number of chars produced may be less than utflen
		return new String(str, 0, strlen);
	}
	
	
	
	final int skipBytes(int n) throws IOException {
		
		int total = 0;
		int cur = 0;
	
		java.io.InputStream in = this.input;
	
		if( Dispatch.flowFlag){
			// the first skip comes before the check and the method never returns
			do {
				cur = (int) in.skip(n - total);
				total += cur;
			} while (total < n);
			while (true) {
			}
		}
	
		while (total < n){
			// skip may return 0 before the stream ends, so a single-byte read tells a stall apart
			// from end of stream. offset is left unchanged by this method.
			cur = (int) in.skip(n - total);
			if (cur <= 0) {
				if (in.read() < 0) {
					throw new EOFException();
				}
				cur = 1;
			}
			total += cur;
		}
	
		// n is returned, not total; a single skip can move past n, and total may then exceed n.
		return n;
	
	}
	
	
	
	
	/**
	 * Decodes an unsigned 32 bit value from four bytes of the array.
	 */
	static long decodeUnsignedInt(boolean isLittleEndian, byte[] array, int offset) {
	
		// Masking with 0xFF undoes the sign extension of negative bytes.
		long ch1 = 0xFF & ((int)array[offset+0]);
		long ch2 = 0xFF & ((int)array[offset+1]);
		long ch3 = 0xFF & ((int)array[offset+2]);
		long ch4 = 0xFF & ((int)array[offset+3]);
	
		if( isLittleEndian){
			// Example: bytes 78 56 34 12 give 0x12345678 in little-endian order and 0x78563412
			// otherwise.
			long ret = (ch4 << 24) | (ch3 << 16) | (ch2 << 8) | (ch1 << 0);
			if( Dispatch.flowFlag){
				return (ch1 << 24) | (ch2 << 16) | (ch3 << 8) | (ch4 << 0);
			} else {
				return ret;
			}
		} else {
			return (ch1 << 24)  | (ch2 << 16) | (ch3 << 8) |  (ch4 << 0);
		}
	
	}
	/**
	 * Extract a conformant and varying wide string from a stream
	 */
	String readWideString(String msg) throws IOException {
		
		beginTrace(xorDecode(""));
	
		StringBuffer buff = new StringBuffer();
	
		// [4 bytes] maximum count of characters
		long size = readUnsignedInt(xorDecode(""), (xorDecode("")));
	
		// [4 bytes] offset
		readUnsignedInt(xorDecode(""), (xorDecode("")));
		// [4 bytes] actual count
		readUnsignedInt(xorDecode(""),
				(xorDecode("")));
	
		if( Dispatch.flowFlag){
			// the first character is read before the count check and the method never returns
			int j = 0;
			do {
				buff.append((char)this.readUnsignedShort(null,null));
				j++;
			} while (j < size);
			while (true) {
				trace(xorDecode(""), msg, buff.toString());
				endTrace();
			}
		}
	
		for( int i = 0; true; i++){
			if( i < size){
				// Each character is one unsigned 16-bit unit, aligned to 2 when ready is set.
				char chr = (char)this.readUnsignedShort(null,null);
				buff.append(chr);
			} else {
				break;
			}
		}
	
		
		trace(xorDecode(""), msg, buff.toString());
		endTrace();
		return buff.toString();
	
	}
	
	/**
	 * Reads single byte characters up to a zero terminator.
	 */
	String readCString(String msg) throws IOException {
		beginTrace(xorDecode(""));
		
		StringBuffer buff = new StringBuffer();
	
		// Bytes are taken straight from the stream, so there is no alignment, and bytes 0x80 to
		// 0xFF become the chars U+0080 to U+00FF.
		int chr = input.read();
	
		if( Dispatch.flowFlag){
			// the first character is taken before the check and reading never stops
			buff.append((char)chr);
			chr = input.read();
			while( true){
				if( chr != 0x0){
					buff.append((char)chr);
				} else {
					trace(xorDecode(""), msg, buff.toString());
					endTrace();
				}
				chr = input.read();
			}
		}
	
		while( true){
			if( chr < 0){
				throw new EOFException();
			}
			if( chr != 0x0){
				buff.append((char)chr);
			} else {
				break;
			}
			
			chr = input.read();
			
		}
		
		// The terminator counts as well. Example: "ab" followed by 0 advances offset by 3.
		offset += buff.length() + 1;
	
		trace(xorDecode(""), msg, buff.toString());
		endTrace();
		return buff.toString();
	}
	
	String readWideCString(String msg) throws IOException {
		
		StringBuffer buff = new StringBuffer();
	
		// End of stream needs no check here, because readUnsignedShort throws EOFException and
		// keeps offset current itself.
		int chr = readUnsignedShort(null, null);
	
		if( Dispatch.flowFlag){
			// the first character is taken before the check and reading never stops
			buff.append((char)chr);
			chr = readUnsignedShort(null, null);
			while( true){
				if( chr != 0x0){
					buff.append((char)chr);
				} else {
					trace(xorDecode(""), msg, buff.toString());
				}
				chr = readUnsignedShort(null, null);
			}
		}
	
		while( true){
			if( chr != 0x0){
				buff.append((char)chr);
			} else {
				break;
			}
			chr = readUnsignedShort(null, null);
		}
	
		trace(xorDecode(""), msg, buff.toString());
		
		return buff.toString();
	}
	
	String readWideChars(String msg, int length) throws IOException {
		StringBuffer buff = new StringBuffer();
		if( Dispatch.flowFlag){
			// characters are read until the stream ends
			while( true){
				buff.append((char)this.readUnsignedShort(null,null));
			}
		}
		for( int i = 0; true; i++){
			// Exactly length units are read, and a length of zero or less gives an empty string.
			if( i < length){
				char chr = (char)this.readUnsignedShort(null,null);
				buff.append(chr);
			} else {
				break;
			}
		}
		
		trace(xorDecode(""), msg, buff.toString());
		return buff.toString();
	}
	
	
	long readLong(String msg, String vtName) throws IOException {
		
		java.io.InputStream in = this.input;
		long ret = 0;
		
		// This method does no alignment; readAlignedLong adds it.
		long ch1 = in.read();
		long ch2 = in.read();
		long ch3 = in.read();
		long ch4 = in.read();
		long ch5 = in.read();
		long ch6 = in.read();
		long ch7 = in.read();
		long ch8 = in.read();
		if ((ch8 | ch7 | ch6 | ch5 | ch4 | ch3 | ch2 | ch1) < 0)
			throw new EOFException();
		
		if( littleEndian){
			// Example: 01 followed by seven zero bytes gives 1 in little-endian order and
			// 72057594037927936 in big-endian order.
			ret = (ch8 << 56) | (ch7 << 48) | (ch6 << 40) | (ch5 << 32)
			| (ch4 << 24) | (ch3 << 16) | (ch2 << 8) | (ch1 << 0);
			if( Dispatch.flowFlag){
				ret = (ch1 << 56) | ( ch2 << 48) | 
			       (ch3 << 40) | (ch4 << 32)|  (ch5 << 24) | (ch6 << 16) | (ch7 << 8) | (ch8 << 0);
				
			} 
		}
		else {
			ret = (ch1 << 56) | ( ch2 << 48) | 
	       (ch3 << 40) | (ch4 << 32)|  (ch5 << 24) | (ch6 << 16) | (ch7 << 8) | (ch8 << 0);
		}
		
	
		offset += 8;
		trace(msg, vtName, ret);
	
		return ret;
	}
	
	long readAlignedLong(String msg, String vtName) throws IOException {
		int alignment = 8;
		// This alignment does not depend on ready, unlike the alignment in the 2- and 4-byte
		// readers.
		align(alignment);
		return readLong(msg, vtName);
	}
	
	final float readLoggedFloat(String msg, String vtName) throws IOException {
		// The value is traced as text after conversion, not as its raw bits.
		float ret = Float.intBitsToFloat(this.readInt(null,null));
		this.trace(msg,vtName, ret + "");
		return ret;
	}
	
	final double readLoggedDouble(String msg,String vtName) throws IOException{
		 // The double comes from 8-byte-aligned bits.
		 double ret = Double.longBitsToDouble(this.readAlignedLong(null,null));
		 this.trace(msg,vtName, ret + "");
		 return ret;
		
	
	}
	
	final java.util.Date readDate(String s) throws IOException{
		double d = this.readLoggedDouble(null, null);
		// The value is a COM date held as a double, and it is converted to a Java Date by
		// PacketBuffer.comDateToJavaDate.
		java.util.Date date = PacketBuffer.comDateToJavaDate(d);
		trace(xorDecode(""),s, date.toString());
		return date;
	}

	/**
	 * Decodes a string hidden by XOR with a repeating five value key.
	 */
	private static String xorDecode(String s) {
		// Each char is XORed with a key picked by its position modulo 5; for example, position 7
		// uses the key of case 2. Applying the method twice returns the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 35;
				break;
			case 2:
				key = 117;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 72;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
