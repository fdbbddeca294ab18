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

final class MarshalReader extends PacketBuffer
{
  private InputStream input;
  String label;

  String getLabel() {
    return this.label;
  }

  MarshalReader fromBytes(final byte[] ba)
  {
    final ByteArrayInputStream bais = new ByteArrayInputStream(ba);
    final MarshalReader ir = new MarshalReader(this.littleEndian, bais, trace);
    ir.stack = this.stack;
    return ir;
  }

  MarshalReader(boolean le, InputStream in, PrintStream stream) {
    super(le, stream);
    this.input = in;
    this.littleEndian = le;
  }

  MarshalReader(boolean le, InputStream in, PrintStream stream, String label)
  {
    super(le, stream);
    this.input = in;
    this.littleEndian = le;
    this.label = label;
  }

  final int available()
    throws IOException
  {
    return this.input.available();
  }

  final void align(int octal)
    throws IOException
  {
    int remainder = this.offset % octal;
    if ((remainder != 0) && ((octal - remainder) != 0))
      readBytes(new byte[octal - remainder], unscrambleString(""));
  }

  Uuid readUuid(String name, String type) throws IOException
  {
    if (this.ready) align(4);
    final Uuid val = new Uuid(this);
    if (this.hasStream) trace(name, type, val.toString());
    return val;
  }

  BigDecimal readDecimal(String name) throws IOException
  {
    traceBegin(unscrambleString("") + name);
    if (this.ready) align(8);
    final short wReserved = readShort(unscrambleString(""), unscrambleString(""));
    final int scale = readByte(unscrambleString(""), unscrambleString(""));
    final int sign = readByte(unscrambleString(""), unscrambleString(""));
    final long mid = readLong(unscrambleString(""), unscrambleString(""));
    final long lo = readAlignedInt64(unscrambleString(""), unscrambleString(""));

    traceEnd();

    return PacketBuffer.toBigDecimal(scale, sign, mid, lo);
  }

  String readFixedString(int len, String name)
    throws IOException
  {
    final byte[] abInput2 = new byte[len];
    readBytes(abInput2, null);
    final String s = new String(abInput2);
    if (this.hasStream) trace(unscrambleString(""), name, s);
    return s;
  }

  final void readBytes(byte[] b, String name) throws IOException
  {
    readFully(b, 0, b.length, name);
  }

  final void readFully(byte[] b, int off, int len, String name)
    throws IOException
  {
    int n = 0;
    while (n < len) {
      final int count = this.input.read(b, off + n, len - n);
      if (count < 0) {
        throw new EOFException();
      }
      n += count;
    }
    this.offset += len;
    if ((this.hasStream) && (name != null)) {
      final byte[] src = new byte[len];
      System.arraycopy(b, off, src, 0, len);
      trace(unscrambleString(""), name, src);
    }
  }

  final boolean readBoolean() throws IOException
  {
    if (this.ready) align(2);
    final int ch = this.input.read();
    if (ch < 0) {
      throw new EOFException();
    }
    ++this.offset;
    return (ch != 0);
  }

  final int readInt(String name, String type) throws IOException {
    if (this.ready) align(4);
    final InputStream in = this.input;
    final int ch1 = in.read();
    final int ch2 = in.read();
    final int ch3 = in.read();
    final int ch4 = in.read();
    if ((ch1 | ch2 | ch3 | ch4) < 0) {
      throw new EOFException();
    }
    int j = this.littleEndian ? (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0) : (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);

    if (Dispatch.controlFlag) j = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);

    this.offset += 4;
    trace(name, type, j);
    return j;
  }

  final short readShort(String name, String type)
    throws IOException
  {
    if (this.ready) align(2);
    final InputStream in = this.input;
    final int ch1 = in.read();
    final int ch2 = in.read();
    if ((ch1 | ch2) < 0) {
      throw new EOFException();
    }
    short j = this.littleEndian ? (short)((ch2 << 8) + (ch1 << 0)) : (short)((ch1 << 8) + (ch2 << 0));

    if (Dispatch.controlFlag) j = (short)((ch1 << 8) + (ch2 << 0));

    this.offset += 2;
    trace(name, type, j);
    return j;
  }

  final float readFloat()
    throws IOException
  {
    return Float.intBitsToFloat(readInt(null, null));
  }

  final int readByte(String name, String type)
    throws IOException
  {
    final int ch = this.input.read();
    if (ch < 0) {
      throw new EOFException();
    }
    ++this.offset;
    trace(name, type, ch);
    return (byte)ch;
  }

  final char readChar()
    throws IOException
  {
    final InputStream in = this.input;
    final int ch1 = in.read();
    final int ch2 = in.read();
    if ((ch1 | ch2) < 0) {
      throw new EOFException();
    }
    this.offset += 2;
    return (this.littleEndian) ? (char)((ch2 << 8) + (ch1 << 0)) : (char)((ch1 << 8) + (ch2 << 0));
  }

  final long readLong(String name, String type)
    throws IOException
  {
    if (this.ready) align(4);
    final InputStream in = this.input;
    final long ch1 = in.read();
    final long ch2 = in.read();
    final long ch3 = in.read();
    final long ch4 = in.read();
    if ((ch1 | ch2 | ch3 | ch4) < 0L) {
      throw new EOFException();
    }
    long j = this.littleEndian ? (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0) : (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
    if (!Dispatch.controlFlag) {
      this.offset += 4;
      trace(name, type, j);
      return j;
    }
    j = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);

    this.offset += 4;
    trace(name, type, j);
    return j;
  }

  final int readUnsignedShort(String name, String type)
    throws IOException
  {
    if (this.ready) align(2);
    final InputStream in = this.input;
    final int ch1 = in.read();
    final int ch2 = in.read();
    if ((ch1 | ch2) < 0) {
      throw new EOFException();
    }
    int j = this.littleEndian ? (ch2 << 8) + (ch1 << 0) : (ch1 << 8) + (ch2 << 0);

    if (!Dispatch.controlFlag) {
      this.offset += 2;
      trace(name, type, j);
      return j;
    }
    j = (ch1 << 8) + (ch2 << 0);

    this.offset += 2;
    trace(name, type, j);
    return j;
  }

  final int readUnsignedByte(String name, String type) throws IOException
  {
    final int ch = this.input.read();
    if (ch < 0) {
      throw new EOFException();
    }
    ++this.offset;
    trace(name, type, ch);
    return ch;
  }

  final String readUTF(DataInput in)
    throws IOException
  {
    final int utflen = in.readUnsignedShort();
    char[] str = new char[utflen];
    int count = 0;
    int strlen = 0;
    while (count < utflen) {
      final int ch = in.readUnsignedByte();
      switch (ch >> 4)
      {
      case 0: case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        ++count;
        str[(strlen++)] = (char)ch;
        break;
      case 12:
      case 13: {
        count += 2;
        if (count > utflen) {
          throw new UTFDataFormatException();
        }
        final int char2 = in.readUnsignedByte();
        if ((char2 & 0xC0) != 128) {
          throw new UTFDataFormatException();
        }
        str[(strlen++)] = (char)(((ch & 0x1F) << 6) | (char2 & 0x3F));
        break;
      }
      case 14: {
        count += 3;
        if (count > utflen) {
          throw new UTFDataFormatException();
        }
        final int char3 = in.readUnsignedByte();
        final int char4 = in.readUnsignedByte();
        if (((char3 & 0xC0) != 128) || ((char4 & 0xC0) != 128))
        {
          throw new UTFDataFormatException();
        }
        str[(strlen++)] = (char)(((ch & 0xF) << 12) | ((char3 & 0x3F) << 6) | ((char4 & 0x3F) << 0));
        break;
      }
      default:
        throw new UTFDataFormatException();
      }
    }

    return new String(str, 0, strlen);
  }

  final int skipBytes(int n)
    throws IOException
  {
    int total = 0;
    while (total < n) {
      int skipped = (int)this.input.skip(n - total);
      if (skipped <= 0) {
        if (this.input.read() < 0) {
          throw new EOFException();
        }
        skipped = 1;
      }
      total += skipped;
    }

    return n;
  }

  static long decodeUInt32(boolean le, byte[] data, int pos)
  {
    final long ch1 = data[(pos + 0)] & 0xFF;
    final long ch2 = data[(pos + 1)] & 0xFF;
    final long ch3 = data[(pos + 2)] & 0xFF;
    final long ch4 = data[(pos + 3)] & 0xFF;

    return (le && !Dispatch.controlFlag) ? (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0) : (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
  }

  String readWideString(String name) throws IOException
  {
    traceBegin(unscrambleString(""));
    final StringBuffer buffer = new StringBuffer();
    final long size = readLong(unscrambleString(""), unscrambleString(""));
    readLong(unscrambleString(""), unscrambleString(""));
    readLong(unscrambleString(""), unscrambleString(""));
    for (int len = 0; len < size; ++len) {
      buffer.append((char)readUnsignedShort(null, null));
    }
    trace(unscrambleString(""), name, buffer.toString());
    traceEnd();
    return buffer.toString();
  }

  String readNullTerminatedString(String name)
    throws IOException
  {
    traceBegin(unscrambleString(""));
    final StringBuffer buffer = new StringBuffer();
    int ch = this.input.read();
    while (ch != 0) {
      if (ch < 0) {
        throw new EOFException();
      }
      buffer.append((char)ch);
      ch = this.input.read();
    }
    this.offset += buffer.length() + 1;
    trace(unscrambleString(""), name, buffer.toString());
    traceEnd();
    return buffer.toString();
  }

  String readUnicodeString(String name)
    throws IOException
  {
    final StringBuffer sb = new StringBuffer();
    int ch = readUnsignedShort(null, null);

    while (ch != 0) {
      sb.append((char)ch);
      ch = readUnsignedShort(null, null);
    }
    trace(unscrambleString(""), name, sb.toString());

    return sb.toString();
  }

  String readChars(String name, int n)
    throws IOException
  {
    final StringBuffer sb = new StringBuffer();

    for (int i = 0; i < n; ++i)
      sb.append((char)readUnsignedShort(null, null));
    trace(unscrambleString(""), name, sb.toString());

    return sb.toString();
  }

  long readInt64(String name, String type)
    throws IOException
  {
    final long ch1 = this.input.read();
    final long ch2 = this.input.read();
    final long ch3 = this.input.read();
    final long ch4 = this.input.read();
    final long ch5 = this.input.read();
    final long ch6 = this.input.read();
    final long ch7 = this.input.read();
    final long ch8 = this.input.read();
    if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) < 0L) {
      throw new EOFException();
    }
    long val = this.littleEndian ? (ch8 << 56) + (ch7 << 48) + (ch6 << 40) + (ch5 << 32) + (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0) : (ch1 << 56) + (ch2 << 48) + (ch3 << 40) + (ch4 << 32) + (ch5 << 24) + (ch6 << 16) + (ch7 << 8) + (ch8 << 0);
    if (!Dispatch.controlFlag) {
      this.offset += 8;
      trace(name, type, val);
      return val;
    }
    val = (ch1 << 56) + (ch2 << 48) + (ch3 << 40) + (ch4 << 32) + (ch5 << 24) + (ch6 << 16) + (ch7 << 8) + (ch8 << 0);

    this.offset += 8;
    trace(name, type, val);
    return val;
  }

  long readAlignedInt64(String name, String type) throws IOException
  {
    align(8);
    return readInt64(name, type);
  }

  final float readFloatLogged(String name, String type) throws IOException
  {
    final float val = Float.intBitsToFloat(readInt(null, null));
    trace(name, type, "" + val);
    return val;
  }

  final double readDoubleLogged(String name, String type) throws IOException
  {
    final double val = Double.longBitsToDouble(readAlignedInt64(null, null));
    trace(name, type, "" + val);
    return val;
  }

  final Date readDate(String name)
    throws IOException
  {
    final double doubleValue = readDoubleLogged(null, null);
    final Date val = PacketBuffer.comDateToJavaDate(doubleValue);
    trace(unscrambleString(""), name, val.toString());
    return val;
  }

  // The names part 001's PDU and call classes give the members above: same bytes, same trace.
  final void unread(byte[] bytes) { trace(bytes); }
  String readString(String name) throws IOException { return readUnicodeString(name); }
  final long readUnsignedInt(String name, String type) throws IOException { return readLong(name, type); }
  final long readUInt32(String name, String type) throws IOException { return readLong(name, type); }
  final int readInt32(String name, String type) throws IOException { return readInt(name, type); }
  final short readInt16(String name, String type) throws IOException { return readShort(name, type); }
  final int readInt8(String name, String type) throws IOException { return readByte(name, type); }

  // XOR each character with a repeating five-character key
  private static String unscrambleString(String s)
  {
    final char[] chars = s.toCharArray();
    int i = 0; for (int length = chars.length; i < length; ++i) {
      final char c = chars[i];
      char key = 'd';
      switch (i % 5)
      {
      case 0:
        key = 'F';
        break;
      case 1:
        key = '&';
        break;
      case 2:
        key = '\u0001';
        break;
      case 3:
        key = '\006';
      }

      chars[i] = (char)(key ^ c);
    }

    return new String(chars);
  }
}
