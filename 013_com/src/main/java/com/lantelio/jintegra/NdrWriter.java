package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UTFDataFormatException;

/**
 *   Extension to the NDR stream where some features are needed for
 *   writing only.
 *
 */

final class NdrWriter extends NDRStream
{

	NdrWriter(boolean ndr64, PrintStream logStream)
	{
		super(ndr64, logStream);
	}

	/**
	 *  Takes the accumulated bytes and returns them.
	 */
	byte[] getBuffer()
	{
		return buffer.toByteArray();
	}

	/**
	 *  Gets an id for a new call
	 */
	long nextCallId()
	{
		synchronized(callIdLock)
		{
			if ( callId == 0xffffL )
				callId = 1 ;
			return callId++ ;
		}
	}

	/**
	 * Creates a new NdrWriter using the same basic attributes as this instance.
	 */
	NdrWriter derive()
	{
		NdrWriter n = new NdrWriter(littleEndian, NDRStream.logStream);
		n.alignEnabled = this.alignEnabled;
		return n;
	}

	/**
	 * Creates a new NdrWriter using the same basic attributes as this instance.  If copyLogFlag
	 * is true, then the log flag is copied from this instance to the new instance. Otherwise, the
	 * log flag is not copied.
	 */
	NdrWriter deriveWithFlag(boolean copyLogFlag)
	{
		if ( !copyLogFlag ) return derive();
		NdrWriter n = derive();
		n.logFlag = this.logFlag;
		return n;
	}

	/**
	 *  Writes zero bytes up to the given alignment when alignment is enabled.
	 */
	final void writePadding(int align) throws java.io.IOException
	{
		if ( !alignEnabled ) return;
		int n = paddingFor(align);
		if ( n > 0 )
			writeBytes
				( new byte[n], 0, n
				, decode("") + align + decode("")
				);
	}

	/**
	 *  Flushes the buffer.
	 */
	final void flush() throws java.io.IOException
	{
		buffer.flush();
	}

	static void putShort(byte[] buf,int off,int value,boolean bigEndian)
	{
		if ( bigEndian )
		{
			buf[off+0] = (byte)((value >>>  0) & 0xff );
			buf[off+1] = (byte)((value >>>  8) & 0xff );
			if ( !Dispatch.flowFlag )
				return;
		}
		buf[off+0] = (byte)((value >>>  8) & 0xff );
		buf[off+1] = (byte)((value >>>  0) & 0xff );
	}

	/**
	 *  Writes the bytes. When logging is on and descrip is not null, a copy
	 *  of the written bytes is logged with descrip.
	 */
	final void writeBytes(byte[] bytes,int off,int len,String descrip) throws java.io.IOException
	{
		buffer.write(bytes, off, len);
		this.index += len;
		if ( logging && descrip != null )
		{
			byte[] desc = new byte[len];
			System.arraycopy(bytes, off, desc, 0, len);
			log(decode(""), descrip, desc);
		}
	}

	/**
	 *  Also increments index.
	 */
	final void writeRawString(String str,String info) throws java.io.IOException
	{
		byte[] ascii = str.getBytes();
		buffer.write(ascii, 0, ascii.length);
		this.index += ascii.length;
		if ( logging )
			log(decode(""), info + "" + ascii.length + "", str);
	}

	final void writeBoolean(boolean b) throws java.io.IOException
	{
		buffer.write(b ? 0x01 : 0x00);
		this.index += 1;
	}

	/**
	 *  Writes a signed int64 without padding or logging.
	 */
	final void writeLongUnlogged(long value) throws java.io.IOException
	{
		final java.io.OutputStream os = buffer;
		if ( littleEndian )
		{
			os.write((int)(value >>>  0) & 0xff);
			os.write((int)(value >>>  8) & 0xff);
			os.write((int)(value >>> 16) & 0xff);
			os.write((int)(value >>> 24) & 0xff);
			os.write((int)(value >>> 32) & 0xff);
			os.write((int)(value >>> 40) & 0xff);
			os.write((int)(value >>> 48) & 0xff);
			os.write((int)(value >>> 56) & 0xff);
			if ( !Dispatch.flowFlag )
			{
				this.index += 8;
				return;
			}
		}
		os.write((int)(value >>> 56) & 0xff);
		os.write((int)(value >>> 48) & 0xff);
		os.write((int)(value >>> 40) & 0xff);
		os.write((int)(value >>> 32) & 0xff);
		os.write((int)(value >>> 24) & 0xff);
		os.write((int)(value >>> 16) & 0xff);
		os.write((int)(value >>>  8) & 0xff);
		os.write((int)(value >>>  0) & 0xff);
		this.index += 8;
	}

	/**
	 *  Writes a signed int64 aligned to 8 bytes, without logging.
	 */
	final void writeAlignedLongUnlogged(long value) throws java.io.IOException
	{
		writePadding(8);
		writeLongUnlogged(value);
	}

	final void writeShortUnlogged(int value) throws java.io.IOException
	{
		final ByteArrayOutputStream buffer = this.buffer;
		writePadding(2);
		if ( littleEndian )
		{
			buffer.write((int)((value >>>  0) & 0xff));
			buffer.write((int)((value >>>  8) & 0xff));
			if ( Dispatch.flowFlag )
			{
				buffer.write((int)((value >>>  8) & 0xff));
				buffer.write((int)((value >>>  0) & 0xff));
			}
		}
		else
		{
			buffer.write((int)((value >>>  8) & 0xff));
			buffer.write((int)((value >>>  0) & 0xff));
		}
		this.index += 2;
	}

	/**
	 *  Writes each character of the string as an unlogged int16,
	 *  then logs the whole string.
	 */
	final void writeUtf16(String s,String info) throws java.io.IOException
	{
		final int strlen = s.length();
		final ByteArrayOutputStream buffer = this.buffer;
		int c;
		for ( int i = 0; i < strlen; i++ )
		{
			c = s.charAt(i);
			writeShortUnlogged(c);
		}
		if ( logging )
			log(decode(""), info, s);
	}

	/**
	 *  Writes the string in Java's modified UTF-8 form, preceded by
	 *  its encoded length as two bytes.
	 */
	final void writeUtf8(String s) throws java.io.IOException
	{
		final int strlen = s.length();
		final ByteArrayOutputStream buffer = this.buffer;
		int c, count = 0;
		for (int i = 0; i < strlen; i++)
		{
			c = s.charAt(i);
			if ((c >= 0x0001) && (c <= 0x007F))
				count++;
			else if (c > 0x07FF)
			{
				count += 3;
				if(Dispatch.flowFlag)
				{
					count += 2;
				}
			}
			else
				count += 2;
		}
		if (count > 0xFFFF)
			throw new UTFDataFormatException();
		buffer.write((count >>> 8) & 0xFF);
		buffer.write((count >>> 0) & 0xFF);

		for (int i = 0; i < strlen; i++)
		{
			c = s.charAt(i);
			if ((c >= 0x0001) && (c <= 0x007F))
				buffer.write(c);
			else if (c > 0x07FF)
			{
				buffer.write(0xE0 | ((c >> 12) & 0x0F));
				buffer.write(0x80 | ((c >>  6) & 0x3F));
				buffer.write(0x80 | ((c >>  0) & 0x3F));
				this.index += 2;
				if (Dispatch.flowFlag)
				{
					buffer.write(0xC0 | ((c >>  6) & 0x1F));
					buffer.write(0x80 | ((c >>  0) & 0x3F));
					this.index += 1;
				}
			}
			else
			{
				buffer.write(0xC0 | ((c >>  6) & 0x1F));
				buffer.write(0x80 | ((c >>  0) & 0x3F));
				this.index += 1;
			}
		}
		this.index += strlen + 2;
	}

	/**
	 *  Writes a decimal.
	 */
	final void writeDecimal(java.math.BigDecimal decimal,String paramInfo) throws java.io.IOException
	{
		beginLog(decode("") + paramInfo);
		if ( alignEnabled )
			writePadding(8);
		writeShort(14, decode(""), decode(""));

		writeByte ( decimal.scale(), decode(""), decode(""));

		if ( decimal.signum() < 0 )
		{
			writeByte(0x80, decode(""), decode(""));
			if( Dispatch.flowFlag )
				writeByte(0x00, decode(""), decode(""));
		}
		else
			writeByte ( 0x00, decode(""), decode(""));

		decimal.toBigInteger();

		byte[] intBytes = decimal.movePointRight(decimal.scale()).toBigInteger().abs().toByteArray();

		// The magnitude must fit in 12 bytes; a leading 0 sign byte is dropped.
		if ( intBytes.length > 12 && ! ( intBytes.length == 13 && intBytes[0] == 0x00 ) )
		{
			throw new NumberFormatException(Messages.translate(Messages.SIZE_EXCEEDED_COM_DECIMALS_MAX_SIZE, decimal, Integer.toString(intBytes.length)));
		}
		else
		{
			final byte[] buf = intBytes;
			intBytes = new byte[12];
			final int srcOff;
			final int srcLen;
			if ( buf[0] == 0x0 )
			{
				srcOff = 1;
			}
			else
			{
				srcOff = 0;
			}
			srcLen = buf.length - srcOff;
			int destOff = 12 - srcLen;
			if ( srcLen != 0 ) System.arraycopy(buf, srcOff, intBytes, destOff, srcLen);
		}

		final long intLow = ByteUtil.decodeUnsignedInt(false, intBytes, 0<<2);
		final long intMidHi = (ByteUtil.decodeUnsignedInt(false, intBytes, 1<<2) << 32) | ByteUtil.decodeUnsignedInt(false, intBytes, 2<<2);

		writeUnsignedInt(intLow,  decode(""), decode(""));
		writeAlignedInt64(intMidHi,  decode(""), decode(""));
		endLog();
	}

	/**
	 *  Writes a signed int32
	 */
	final void writeInt(int value,String descrip,String desc) throws java.io.IOException
	{
		final java.io.OutputStream os = buffer;
		writePadding(4);
		if ( littleEndian )
		{
			os.write((int)((value >>>  0) & 0xff));
			os.write((int)((value >>>  8) & 0xff));
			os.write((int)((value >>> 16) & 0xff));
			os.write((int)((value >>> 24) & 0xff));
			if( Dispatch.flowFlag )
			{
				os.write((int)((value >>>  24) & 0xff));
				os.write((int)((value >>>  16) & 0xff));
				os.write((int)((value >>>  8) & 0xff));
				os.write((int)((value >>>  0) & 0xff));
			}
		}
		else
		{
			os.write((int)((value >>>  24) & 0xff));
			os.write((int)((value >>>  16) & 0xff));
			os.write((int)((value >>>  8) & 0xff));
			os.write((int)((value >>>  0) & 0xff));
		}
		this.index += 4;
		if ( logging ) log(descrip,desc,value);
	}

	/**
	 *  Writes a signed int16
	 */
	final void writeShort(int value,String descrip,String desc) throws java.io.IOException
	{
		final java.io.OutputStream os = buffer;
		writePadding(2);
		if ( littleEndian )
		{
			os.write((int)((value >>>  0) & 0xff));
			os.write((int)((value >>>  8) & 0xff));
			if( Dispatch.flowFlag )
			{
				os.write((int)((value >>>  8) & 0xff));
				os.write((int)((value >>>  0) & 0xff));
			}
		}
		else
		{
			os.write((int)((value >>>  8) & 0xff));
			os.write((int)((value >>>  0) & 0xff));
		}
		this.index += 2;
		if ( logging ) log(descrip,desc,value);
	}

	/**
	 *  Writes a signed 8-bit byte
	 */
	final void writeByte(int value,String descrip,String desc) throws java.io.IOException
	{
		buffer.write(value);
		this.index += 1;
		if ( logging ) log(descrip,desc,value);
	}

	/**
	 *  Writes an unsigned int32
	 */
	final void writeUnsignedInt(long value,String descrip,String desc) throws java.io.IOException
	{
		final java.io.OutputStream os = buffer;
		writePadding(4);
		if ( littleEndian )
		{
			os.write((int)((value >>>  0) & 0xff));
			os.write((int)((value >>>  8) & 0xff));
			os.write((int)((value >>> 16) & 0xff));
			os.write((int)((value >>> 24) & 0xff));
			if( Dispatch.flowFlag )
			{
				os.write((int)((value >>>  24) & 0xff));
				os.write((int)((value >>>  16) & 0xff));
				os.write((int)((value >>>  8) & 0xff));
				os.write((int)((value >>>  0) & 0xff));
			}
		}
		else
		{
			os.write((int)((value >>>  24) & 0xff));
			os.write((int)((value >>>  16) & 0xff));
			os.write((int)((value >>>  8) & 0xff));
			os.write((int)((value >>>  0) & 0xff));
		}
		this.index += 4;
		if ( logging ) log(descrip,desc,value);
	}

	/**
	 *  Writes a signed int64
	 */
	final void writeInt64(long value,String descrip,String desc) throws java.io.IOException
	{
		final java.io.OutputStream os = buffer;
		if ( littleEndian )
		{
			os.write((int)((value >>>  0) & 0xff));
			os.write((int)((value >>>  8) & 0xff));
			os.write((int)((value >>> 16) & 0xff));
			os.write((int)((value >>> 24) & 0xff));
			os.write((int)((value >>> 32) & 0xff));
			os.write((int)((value >>> 40) & 0xff));
			os.write((int)((value >>> 48) & 0xff));
			os.write((int)((value >>> 56) & 0xff));
			if( Dispatch.flowFlag )
			{
				os.write((int)((value >>>  56) & 0xff));
				os.write((int)((value >>>  48) & 0xff));
				os.write((int)((value >>>  40) & 0xff));
				os.write((int)((value >>>  32) & 0xff));
				os.write((int)((value >>>  24) & 0xff));
				os.write((int)((value >>>  16) & 0xff));
				os.write((int)((value >>>  8) & 0xff));
				os.write((int)((value >>>  0) & 0xff));
			}
		}
		else
		{
			os.write((int)((value >>>  56) & 0xff));
			os.write((int)((value >>>  48) & 0xff));
			os.write((int)((value >>>  40) & 0xff));
			os.write((int)((value >>>  32) & 0xff));
			os.write((int)((value >>>  24) & 0xff));
			os.write((int)((value >>>  16) & 0xff));
			os.write((int)((value >>>  8) & 0xff));
			os.write((int)((value >>>  0) & 0xff));
		}
		this.index += 8;
		if ( logging ) log(descrip,desc,value);
	}

	/**
	 *  Writes a signed 8-bit byte
	 */
	final void writeOctet(int value, String desc1, String desc2) throws IOException
     {
         writeByte(value, desc1, desc2);
     }

	/**
	 *  Writes a signed int16
	 */
	final void writeAlignedShort(int value, String desc1, String desc2) throws IOException
     {
		writeShort(value, desc1, desc2);
     }

    /**
     *  Writes a signed int64
     */
    final void writeAlignedInt64(long value, String desc1, String desc2) throws IOException
    {
    	writePadding(8);
        writeInt64(value, desc1, desc2);
    }

	/**
	 *  Writes a VT_DATE, which is a double
	 */
	final void writeDate(java.util.Date jDate,String type) throws java.io.IOException
	{
		double value = javaDateToComDate(jDate);
		writeDouble(value, null, null);
		log(decode(""), type, jDate + "");
	}

	/**
	 *  Writes a signed 32-bit IEEE single
	 */
	final void writeFloat(float f,String desc1,String desc2) throws java.io.IOException
	{
		writeInt(Float.floatToIntBits(f), desc1, desc2);
	}

	/**
	 *  Writes a signed 64-bit IEEE double
	 */
	final void writeDouble(double d,String desc1,String desc2) throws java.io.IOException
	{
		writeAlignedInt64(Double.doubleToLongBits(d), desc1, desc2);
	}

	void writeUuid(Uuid uuid,String desc) throws java.io.IOException
	{
		uuid.write(this);
		if(logging)
			log(decode(""), desc, uuid.toString());
	}

	/**
	 *  Writes a BSTR: max count, byte length, actual count and the characters.
	 *  A null value is written as an empty string with byte length -1.
	 */
	final void writeBstr(String value,String description) throws java.io.IOException
	{
		beginLog(decode("") + description);
		if ( value != null )
		{
			final int jLen = value.length();
			writeUnsignedInt(jLen, decode(""), decode(""));
			writeUnsignedInt(jLen * 2, decode(""), decode(""));
			writeUnsignedInt(jLen, decode(""), decode(""));
			writeUtf16(value, decode(""));
			if ( !Dispatch.flowFlag )
			{
				endLog();
				return;
			}
		}
		writeUnsignedInt(0, decode(""), decode(""));
		writeUnsignedInt(-1L, decode(""), decode(""));
		writeUnsignedInt(0, decode(""), decode(""));
		writeUtf16("", decode(""));
		endLog();
	}

	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		int length = cs.length;
		for ( int i = 0; i < length; i++ )
		{
			int pos = i;
			char ch = cs[pos];
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 50;
					break;
				case 1:
					key = 5;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 87;
					break;
			}
			cs[pos] = (char)(ch ^ key);
		}
		return new String(cs);
	}

	ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	/**
	 * Counter for call ids; wraps back to 1 at 0xffff.
	 */
	static long callId = 1;

	static Object callIdLock = new Object(); // Used for synchronization

}
