/*
 * Decodes NDR values from an InputStream. It counts every byte consumed in the inherited offset,
 * so alignTo can skip ahead to a 2-, 4- or 8-byte boundary, but only while ready is set. Most
 * primitive readers fetch raw bytes, assemble them in the order littleEndian selects, advance
 * offset, and pass the value with its dataType and desc to the inherited trace writers. Composite
 * readers for BSTRs, counted and zero-terminated strings, dates, doubles, decimals and UUIDs are
 * built from those primitives. createReader spins off a reader over a byte array that shares this
 * reader's stack field. The one-line members at the end are alternate names that delegate to the
 * same primitives and read the same bytes.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;

/**
 * Reads NDR data and tracks the byte offset so alignment can be computed. With littleEndian true,
 * integers and chars arrive least-significant byte first.
 */
final class NdrReader extends PacketBuffer {

    /**
     * Source of all bytes. Every reader except readUtf and the static decoders consumes it, and
     * offset tracks only what is read through it.
     */
    private InputStream stream;
    String name;

    /**
     * Skips to the next multiple of align, measured from offset. Example: offset 6 with align 4
     * gives r 2 and pad 2, landing on 8. skipBytes leaves offset untouched, so it is advanced here
     * instead.
     */
    final void alignTo(int align) throws IOException {
        int r = offset % align;
        if (r != 0) {
            int pad = align - r;
            skipBytes(pad);
            offset += pad;
            if ((pad != 0) && hasStream)
                writeString("u_int8[" + pad + "]",
                             "<alignment padding>", "");
        }
    }

    /**
     * InputStream.available only reports how much can be read without blocking. For the
     * ByteArrayInputStream that createReader builds, it is the exact number of unread bytes.
     */
    final int remaining() throws IOException {
        return stream.available();
    }

    /** 013's name of remaining(). */
    final int available() throws IOException {
        return remaining();
    }

    NdrReader(boolean littleEndian, InputStream stream, java.io.PrintStream trace) {
        super(littleEndian, trace);
        this.stream = stream;
        this.littleEndian = littleEndian;
    }

    /**
     * name is stored only so that getName can return it.
     */
    NdrReader(boolean littleEndian, InputStream stream, java.io.PrintStream trace, String name) {
        super(littleEndian, trace);
        this.stream = stream;
        this.littleEndian = littleEndian;
        this.name = name;
    }

    /**
     * Uses the array only, never the stream or offset. Example: bytes 01 00 00 00 give 1 with
     * littleEndian true and 16777216 otherwise.
     */
    static long decodeUInt32(boolean littleEndian, byte[] data, int offset) {
        long j0 = data[offset + 0] & 0xFF;
        long j1 = data[offset + 1] & 0xFF;
        long j2 = data[offset + 2] & 0xFF;
        long j3 = data[offset + 3] & 0xFF;
        if (littleEndian)
            return ((j3 << 24) | (j2 << 16) | (j1 << 8) | j0);
        else
            return ((j0 << 24) | (j1 << 16) | (j2 << 8) | j3);
    }

    String getName() {
        return name;
    }

    /**
     * The new reader takes this reader's byte order and trace stream and shares its stack. Its
     * ready flag is not copied from this reader, unlike NdrWriter.newWriter.
     */
    NdrReader createReader(byte[] data) {
        InputStream stream = new ByteArrayInputStream(data);
        NdrReader reader = new NdrReader(littleEndian, stream, trace);
        reader.stack = this.stack;
        return reader;
    }

    /**
     * Reads a character count, an offset word, a second count, then that many 16-bit units. Only
     * the first count decides how many units are read. With ready set, each word is 4-aligned and
     * each unit 2-aligned.
     */
    String readBstr(String desc) throws IOException {
            begin("BSTR");
            java.lang.StringBuffer sb;
            long len1 = readUInt32("u_int32",  "bstr len");
            sb = new java.lang.StringBuffer();
            // the offset and the repeated length are read but not used
            readUInt32("u_int32", "offset");
            readUInt32("u_int32",  "bstr len");
            // A count of 0 reads no units and yields an empty string. Each unit is cast straight
            // to a char.
            for (int j = 0; j < len1; j++)
                sb.append((char)readUInt16(null,null));
            writeString("BSTR", desc, sb.toString());
            end();
            return sb.toString();
    }


    /**
     * new String(byte[]) decodes with the platform default charset, so bytes above 0x7F may not
     * map one-to-one to chars. No alignment is applied before the bytes.
     */
    String readBytes(int length, String desc) throws IOException {
            byte[] data = new byte[length];
            readFully(data, null);
            String s = new String(data);
            if (hasStream)
                writeString("byte[]", desc, s);
            return s;
    }

    /**
     * The double counts days, with 25569.0 standing for the Unix epoch. Example: 25570.5 gives 1.5
     * days, which is 129600000 ms after the epoch; Math.round drops sub-millisecond fractions.
     */
    final java.util.Date readDate(String desc) throws IOException {
        double dval = readDouble(null, null);
        // days between 30/12/1899 and 1/1/1970
        dval -= 25569.0;
        java.util.Date date = new java.util.Date(Math.round(dval
                * (1000 * 60 * 60 * 24)));
        writeString("Date", desc, date.toString());
        return date;
    }

    final double readDouble(String dataType, String desc) throws IOException {
        // The 64 bits come through readInt64, so the double is 8-aligned and its words follow the
        // same order as a hyper.
        double val = Double.longBitsToDouble(readInt64(null, null));
        writeString(dataType, desc, String.valueOf(val));
        return val;
    }

    /**
     * InputStream.read may return fewer bytes than asked, so the loop repeats until len bytes have
     * arrived. A -1 before then throws EOFException and leaves offset unchanged. No alignment is
     * done here.
     */
    final void readFullyAt(byte b[], int off, int len, String desc) throws IOException {
        InputStream s = stream;
        int total = 0;
        while (total < len) {
          int count = s.read(b, off + total,len - total);
          if (count < 0)
            throw new EOFException();
          total += count;
        }
        offset += len;
        if (hasStream && (desc != null)) {
            // Only the filled slice b[off..off+len) is copied out for the trace.
            byte[] require = new byte[len];
            System.arraycopy(b, off, require, 0, len);
            writeByteArray("byte", desc, require);
        }
    }

    final void readFully(byte b[], String desc) throws IOException {
        readFullyAt(b, 0, b.length, desc);
    }

    /**
     * Any non-zero byte reads as true. Only one byte is consumed, whatever the alignment.
     */
    final boolean readBoolean() throws IOException {
      if (ready)
        alignTo(2);
      int ch = stream.read();
      if (ch < 0)
        throw new EOFException();
      offset++;
      return (ch == 0) ? false : true;
    }

    /**
     * After the 8-byte alignment both 4-byte reads are already aligned. With littleEndian true the
     * first word is the low half. Traces only when dataType and desc are both given.
     */
    long readInt64(String dataType, String desc) throws IOException {
        // Example with littleEndian true: words 1 then 2 give (2 << 32) + 1 = 8589934593.
        alignTo(8);
        long i1 = readUInt32(null, null);
        long i2 = readUInt32(null, null);
        long i;
        if (littleEndian)
            i = (i2 << 32) + (i1 & 0xFFFFFFFFL);
        else
            i = (i1 << 32) + (i2 & 0xFFFFFFFFL);
        if ((desc != null) && (dataType != null))
            writeLong(dataType, desc, i);
        return i;
    }

    /**
     * The result is signed because b4 << 24 can set the sign bit. Bytes FF FF FF FF give -1 here,
     * whereas readUInt32 gives 4294967295 for the same bytes.
     */
    final int readInt32(String dataType, String desc) throws IOException {
      if (ready)
        alignTo(4);
      InputStream s = stream;
      int b1 = s.read();
      int b2 = s.read();
      int b3 = s.read();
      int b4 = s.read();
      // read returns -1 only at end of stream, and OR-ing keeps any negative value, so this one
      // check covers all four bytes.
      if ((b1 | b2 | b3 | b4) < 0)
          throw new EOFException();
      int i;
      if (littleEndian)
          i = ((b4 << 24) + (b3 << 16) + (b2 << 8) + b1);
      else
          i = ((b1 << 24) + (b2 << 16) + (b3 << 8) + b4);
      offset+=4;
      writeInt(dataType, desc, i);
      return i;
    }

    /**
     * The short cast makes bytes FF FF read as -1; readUInt16 returns 65535 for the same bytes.
     */
    final short readInt16(String dataType, String desc) throws IOException {
      if (ready)
        alignTo(2);
      InputStream s = stream;
      int b1 = s.read();
      int b2 = s.read();
      if ((b1 | b2) < 0)
          throw new EOFException();
      short j;
      if (littleEndian)
          j = (short) ((b2 << 8) + b1);
      else
          j = (short) ((b1 << 8) + b2);
      offset+=2;
      writeInt(dataType, desc, j);
      return j;
    }

    /**
     * Goes through readInt32, so the value is 4-aligned when ready, and the trace receives a null
     * type and description.
     */
    final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt32(null, null));
    }

    /**
     * No alignment, since single bytes never need it. The byte cast sign-extends, so 0x80 gives
     * -128.
     */
    final int readSByte() throws IOException {
        int i = stream.read();
        if (i < 0)
            throw new EOFException();
        offset++;
        return (byte)i;
    }

    /**
     * No alignment. With littleEndian true the first byte is the high one, unlike the integer readers.
     */
    final char readChar() throws IOException {
        InputStream s = stream;
        int b1 = s.read();
        int b2 = s.read();
        if ((b1 | b2) < 0)
          throw new EOFException();
        offset+=2;
        // In this branch b1, the first byte read, becomes the low half: bytes 41 00 give 'A'.
        if (littleEndian)
            return(char) ((b2 << 8) + b1);
        else
            return (char) ((b1 << 8) + b2);
    }

    /**
     * The bytes are assembled in a long, so the result stays in 0..4294967295 and is never
     * negative.
     */
    final long readUInt32(String dataType, String desc) throws IOException {
      if (ready)
          alignTo(4);
      InputStream s = stream;
      long b1 = s.read();
      long b2 = s.read();
      long b3 = s.read();
      long b4 = s.read();
      if ((b1 | b2 | b3 | b4) < 0L)
          throw new EOFException();
      long j;
      if (littleEndian)
          j = ((b4 << 24) | (b3 << 16) | (b2 << 8) | b1);
      else
          j = ((b1 << 24) | (b2 << 16) | (b3 << 8) | b4);
      offset+=4;
      writeLong(dataType, desc, j);
      return j;
    }

    /**
     * The result stays in 0..65535 because it is built from two unsigned bytes in an int.
     */
    final int readUInt16(String dataType, String desc) throws IOException {
      if (ready)
          alignTo(2);
      InputStream s = stream;
      int b1 = s.read();
      int b2 = s.read();
      if ((b1 | b2) < 0)
          throw new EOFException();
      int i;
      if (littleEndian)
          i = (int) ((b2 << 8) + b1);
      else
          i = (int) ((b1 << 8) + b2);
      offset+=2;
      writeInt(dataType, desc, i);
      return i;
    }

    /**
     * No alignment; the result is in 0..255.
     */
    final int readUInt8(String dataType, String desc) throws IOException {
      int i = stream.read();
      if (i < 0)
          throw new EOFException();
      offset++;
      writeInt(dataType, desc, i);
      return i;
    }


    /**
     * Decodes Java's modified UTF-8 from the given DataInput, not from this reader's stream, so
     * neither offset nor the trace is touched. The leading unsigned short is a byte count, and
     * each lead byte's top nibble selects a 1-, 2- or 3-byte form.
     */
    final String readUtf(DataInput in) throws IOException {
        int utflen = in.readUnsignedShort();
        char str[] = new char[utflen];
        int count = 0;
        int strlen = 0;
        while (count < utflen) {
            int c = in.readUnsignedByte();
            int char2, char3;
            switch (c >> 4) {
              case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
                /* 0xxxxxxx*/
                count++;
                str[strlen++] = (char)c;
                break;
              case 12: case 13:
                /* 110x xxxx   10xx xxxx*/
                count += 2;
                // Rejects a 2-byte form that would run past the declared utflen bytes, before
                // reading its second byte.
                if (count > utflen)
                  throw new UTFDataFormatException();
                char2 = in.readUnsignedByte();
                if ((char2 & 0xC0) != 0x80)
                  throw new UTFDataFormatException();
                // Example: bytes C3 A9 give (0x03 << 6) | 0x29 = 0xE9.
                str[strlen++] = (char)(((c & 0x1F) << 6) |
                                       (char2 & 0x3F));
                break;
              case 14:
                /* 1110 xxxx  10xx xxxx  10xx xxxx */
                count += 3;
                if (count > utflen)
                  throw new UTFDataFormatException();
                char2 = in.readUnsignedByte();
                char3 = in.readUnsignedByte();
                if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
                  throw new UTFDataFormatException();
                str[strlen++] = (char)(((c & 0x0F) << 12) |
                                       ((char2 & 0x3F) << 6) |
                                       ((char3 & 0x3F) << 0));
                break;
              default:
                /* 10xx xxxx,  1111 xxxx */
                throw new UTFDataFormatException();
            }
        }
        // The number of chars produced may be less than utflen
        return new String(str, 0, strlen);
    }

    final float readFloatTraced(String dataType, String desc) throws IOException {
        float val = Float.intBitsToFloat(readInt32(null, null));
        writeString(dataType, desc, String.valueOf(val));
        return val;
    }

    /**
     * Reads 16-bit units until a zero unit, which is consumed but not returned. With ready set,
     * each unit is 2-aligned.
     */
    String readCString(String desc) throws IOException {
         int c;
         StringBuffer sb = new StringBuffer();
         c = (int) readUInt16(null, null);
         while (c != 0) {
            sb.append((char) c);
            c = (int) readUInt16(null, null);
        }
        writeString("String", desc, sb.toString());
        return sb.toString();
    }


  /**
   * Read a 128-bit UUID (universally unique identifier)
   * @param dataType data type to write in the trace log
   * @param desc description to write in the trace log
   * @return the UUID as a Java object
   */
  Uuid readUuid(String dataType, String desc) throws IOException {
      // Uuid's constructor reads its own fields from this reader, starting after this 4-byte
      // alignment.
      if (ready)
          alignTo(4);
      Uuid uuid = new Uuid(this);
      if (hasStream)
          writeString(dataType, desc, uuid.toString());
        return uuid;
  }

    /**
     * When skip makes no progress, reading one byte tells a stalled skip apart from end of stream.
     * offset is not changed here; callers such as alignTo add n themselves.
     */
    final int skipBytes(int n) throws IOException {
      InputStream s = stream;
      int total = 0;
      while (total < n) {
        long k = s.skip(n - total);
        if (k <= 0) {
          if (s.read() < 0)
            throw new EOFException();
          k = 1;
        }
        total += k;
      }
        return n;
    }

    /** Reads a counted string (max count, offset, actual count, characters) without its NUL. */
    String readString(String desc) throws IOException {
        String s = readBstr(desc);
        // readBstr returns every counted unit, so a terminating NUL included in the count shows up
        // as the last char and is cut off here.
        return s.endsWith("\0") ? s.substring(0, s.length() - 1) : s;
    }

    String readString(int length, String desc) throws IOException {
        return readBytes(length, desc);
    }

    String readUnicodeString(String desc) throws IOException {
        return readCString(desc);
    }

    final void readBytes(byte[] b, int off, int len, String desc) throws IOException {
        readFullyAt(b, off, len, desc);
    }

    final void readBytes(byte[] b, String desc) throws IOException {
        readFully(b, desc);
    }

    /** A signed byte: 0xFF reads as -1. */
    final int readValue(String dataType, String desc) throws IOException {
        return (byte) readUInt8(dataType, desc);
    }

    final int readShort(String dataType, String desc) throws IOException {
        return readUInt16(dataType, desc);
    }

    final long readUlong(String dataType, String desc) throws IOException {
        return readUInt32(dataType, desc);
    }

    final long readLong(String dataType, String desc) throws IOException {
        return readUInt32(dataType, desc);
    }

    final void align(int n) throws IOException {
        alignTo(n);
    }

    /** nChars UTF-16 characters, no count or terminator on the wire (NTLM message fields). */
    String readUnicodeString(String desc, int nChars) throws IOException {
        // Reads nChars * 2 bytes and decodes them as UTF-16LE whatever littleEndian says; no
        // alignment is applied.
        byte[] b = new byte[nChars * 2];
        readFully(b, desc);
        return new String(b, "UTF-16LE");
    }

    /** length 8-bit characters, no count or terminator on the wire. */
    String readByteString(int length, String desc) throws IOException {
        return readBytes(length, desc);
    }

    // Part 016's names for the members above, reading the same bytes.
    /** A hyper aligned to 8 only where this reader aligns, as the writer's: an OBJREF's bytes are not aligned to the stream. */
    long readHyper(String dataType, String desc) throws IOException {
        if (ready)
            return readInt64(dataType, desc);
        // When not ready, neither readUInt32 call aligns, so the hyper is read at the current
        // offset with its words ordered as in readInt64.
        long i1 = readUInt32(null, null);
        long i2 = readUInt32(null, null);
        long i = littleEndian ? (i2 << 32) + (i1 & 0xFFFFFFFFL) : (i1 << 32) + (i2 & 0xFFFFFFFFL);
        if ((desc != null) && (dataType != null))
            writeLong(dataType, desc, i);
        return i;
    }
    final int readUnsignedByte(String dataType, String desc) throws IOException { return readUInt8(dataType, desc); }
    final int readUnsignedShort(String dataType, String desc) throws IOException { return readUInt16(dataType, desc); }
    final long readUnsignedInt(String dataType, String desc) throws IOException { return readUInt32(dataType, desc); }
    final long readFiller(String dataType, String desc) throws IOException { return readUInt32(dataType, desc); }
    final int readInt(String dataType, String desc) throws IOException { return readInt32(dataType, desc); }
    final int readByte(String dataType, String desc) throws IOException { return readValue(dataType, desc); }
    final float readFloat(String dataType, String desc) throws IOException { return readFloatTraced(dataType, desc); }
    final void readFully(byte[] b, int off, int len, String desc) throws IOException { readFullyAt(b, off, len, desc); }
    /** 8-bit characters, no count or terminator on the wire (the "User" marker, an LPSTR body). */
    String readChars(int length, String desc) throws IOException { return readByteString(length, desc); }
    String readLpstr(int length, String desc) throws IOException { return readByteString(length, desc); }
    String readLpwstr(String desc, int nChars) throws IOException { return readUnicodeString(desc, nChars); }
    /** Reads past n bytes, counting them in the offset. */
    final void skip(int n, String desc) throws IOException { readFully(new byte[n], desc); }
    final void skip(int n) throws IOException { skip(n, null); }
    static long readUnsignedIntAt(boolean littleEndian, byte[] data, int offset) { return decodeUInt32(littleEndian, data, offset); }
    NdrReader newReader(byte[] data) { return createReader(data); }
    /** Part 012's names (its packet classes) for the members above, reading the same bytes. */
    static long getUnsignedInt(boolean littleEndian, byte[] data, int offset) { return decodeUInt32(littleEndian, data, offset); }
    String readFixedString(int length, String desc) throws IOException { return readByteString(length, desc); }
    String readFixedWideString(String desc, int nChars) throws IOException { return readUnicodeString(desc, nChars); }
    /** A DECIMAL as NdrWriter.writeDecimal writes it. */
    java.math.BigDecimal readDecimal(String desc) throws IOException {
        // Reads the 16-byte layout that NdrWriter.writeDecimal produces.
        begin("DECIMAL " + desc);
        if (ready)
            alignTo(8);
        readUInt16("USHORT", "wReserved");
        // readValue sign-extends, so a sign byte of 0x80 arrives as -128.
        int scale = readValue("byte", "Scale");
        int sign = readValue("byte", "sign");
        long hi32 = readUInt32("ULONG", "Hi32");
        // If the start was 8-aligned, the 2+1+1+4 bytes before this point keep offset aligned, so
        // readInt64's own alignTo(8) skips nothing.
        long lo64 = readInt64("ULONGLONG", "Lo64");
        end();
        return toBigDecimal(scale, sign, hi32, lo64);
    }
    /** begin/end (push/pop) trace nothing here, so there is nothing to ignore. */
    void setIgnorePushPop(boolean ignore) { }
    /** Part 013's names (its wire classes; ByteUtil is its reader) for the members above. */
    String readBytesAsString(int length, String desc) throws IOException { return readBytes(length, desc); }
    String readRaw(int length, String desc) throws IOException { return readBytes(length, desc); }
    String readWideChars(String desc, int nChars) throws IOException { return readUnicodeString(desc, nChars); }
    final long readUnsignedLong(String dataType, String desc) throws IOException { return readUInt32(dataType, desc); }
    long readAlignedLong(String dataType, String desc) throws IOException { return readInt64(dataType, desc); }
    static long decodeUnsignedInt(boolean littleEndian, byte[] data, int offset) { return decodeUInt32(littleEndian, data, offset); }
    /** Part 001's name (its ORPC calls) for readInt64. */
    long readAlignedInt64(String dataType, String desc) throws IOException { return readInt64(dataType, desc); }
}
