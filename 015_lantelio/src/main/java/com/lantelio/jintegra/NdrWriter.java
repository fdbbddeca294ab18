/*
 * Encodes values into an in-memory ByteArrayOutputStream in the layout NdrReader decodes. It keeps
 * the inherited offset in step with the bytes written, so padTo can insert zero bytes up to a 2-,
 * 4- or 8-byte boundary whenever ready is set. Most primitive writers split integers into bytes in
 * the order littleEndian gives, advance offset, and trace when hasStream is set. BSTR, date,
 * double, decimal and string writers are composed from those primitives. getBytes returns what has
 * been written so far, while newWriter and copy start a fresh, empty writer. nextId hands out
 * identifiers from one counter shared by all writers, and the one-line members at the end are
 * alternate names for the same encoders.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A data stream for use in writing the DCE/C NDR wire data format.
 */
final class NdrWriter extends PacketBuffer {

  /**
   * Holds every byte written. offset counts the same bytes, and padTo relies on the two staying in
   * step.
   */
  ByteArrayOutputStream buffer = new ByteArrayOutputStream();
  /**
   * Static, so one lock and one counter serve every NdrWriter in the process.
   */
  static Object lock = new Object();
  static long counter = 1;

  /**
   * Does nothing unless ready. Otherwise it writes alignPadding(align) zero bytes through
   * writeBytes, which advances offset and traces them as padding.
   */
  final void padTo(int align) throws IOException {
    if (!ready)
       return;
    int len = alignPadding(align);
    if (len > 0) {
      writeBytes(new byte[len], 0, len, "alignment to " + align + " padding");
    }
  }

  NdrWriter(boolean littleEndian, java.io.PrintStream trace) {
    super(littleEndian, trace);
  }

  /**
   * ByteArrayOutputStream keeps everything in memory, so flushing leaves the buffer's contents as
   * they were.
   */
  final void flushBuffer() throws IOException {
      buffer.flush();
  }

   /**
    * Returns values in 1..65534, because counter restarts at 1 once it reaches 65535. Example:
    * with counter at 65534 this returns 65534 and leaves 65535; the next call resets it and
    * returns 1.
    */
   long nextId() {
        long tmp;
        synchronized (lock) {
          if (counter == 65535)
             counter = 1;
          tmp = counter++;
        }
        return tmp;
    }

  /**
   * Either way the new writer starts with an empty buffer and keeps littleEndian, trace and ready;
   * shareState only decides whether the stack is shared.
   */
  NdrWriter copy(boolean shareState) {
    if (!shareState)
        return newWriter();
    NdrWriter out = newWriter();
    out.stack = this.stack;
    return out;
  }

  /**
   * The new writer has a fresh, empty buffer; its byte order, trace stream and ready flag come
   * from this writer.
   */
  NdrWriter newWriter() {
    NdrWriter out = new NdrWriter(littleEndian, trace);
    out.ready = ready;
    return out;
  }


  /**
   * ByteArrayOutputStream.toByteArray returns a copy, so later writes do not change an array
   * already returned.
   */
  byte[] getBytes() {
    return buffer.toByteArray();
  }

    /**
     * No alignment; the slice b[off..off+len) is appended and offset grows by len.
     */
    final void writeBytes(byte b[], int off, int len, String desc) throws IOException {
    buffer.write(b, off, len);
    offset += len;
    if (hasStream && (desc != null)) {
        byte[] require = new byte[len];
        System.arraycopy(b, off, require, 0, len);
        writeByteArray("byte", desc, require);
    }
  }

    /**
     * String.getBytes uses the platform default charset. offset and the traced count use the
     * encoded byte length, not s.length(). No terminator or alignment is written.
     */
    final void writeAscii(String s, String desc) throws IOException {
        byte[] buf = s.getBytes();
        buffer.write(buf, 0, buf.length);
        offset+=buf.length;
        if (hasStream) {
            writeString("byte", desc + "[" + buf.length + "]", s);
        }
  }

    /**
     * This method adds no alignment of its own, whereas NdrReader.readUuid aligns to 4 when ready.
     */
    void writeUuid(Uuid uuid, String desc) throws IOException {
        uuid.write(this);
        if (hasStream)
          writeString("uuid_t", desc, uuid.toString());
  }

   /**
    * Writes the char count, the byte count (two per char), the char count again, then the UTF-16
    * units with no terminator. Example: "ab" gives 2, 4, 2 and four bytes of characters.
    * NdrReader.readBstr reads the string back using the first count.
    */
   final void writeBstr(String s, String desc)
                    throws IOException {
        begin("BSTR " + desc);
        // write a BSTR, or a null pointer BSTR if no string at all
        if (s != null) {
            writeUInt32(s.length(), "u_int32", "nr chars");
            writeUInt32(s.length() * 2, "u_int32", "nr bytes");
            writeUInt32(s.length(), "u_int32", "nr chars");
            writeUnicodeString(s, "contents");
        } else {
            writeUInt32(0, "u_int32", "nr chars");
            // -1 passed as a long goes out as FF FF FF FF; both char counts are 0 and no
            // characters follow.
            writeUInt32(-1, "u_int32", "nr bytes");
            writeUInt32(0, "u_int32", "nr chars");
            writeUnicodeString("", "contents");
        }
        end();
  }

  /**
   * Goes through writeInt64, so the bits are 8-aligned when ready and ordered as any other hyper.
   */
  final void writeDouble(double value, String dataType, String desc) throws IOException {
    writeInt64(Double.doubleToLongBits(value), dataType, desc);
  }

      /**
       * Writes a single byte, 1 or 0, with no alignment and no trace.
       */
      final void writeBoolean(boolean value) throws IOException {
          buffer.write(value ? 1 : 0);
          offset++;
      }

      /**
       * padTo runs before any byte, so with ready set the value starts on an 8-byte boundary;
       * offset then grows by exactly 8.
       */
      final void writeInt64(long value, String dataType, String desc) throws IOException {
        OutputStream s = buffer;
        padTo(8);
        if (littleEndian) {
          s.write((int)(value & 0xFF));
          s.write((int)((value >>> 8) & 0xFF));
          s.write((int)((value >>> 16) & 0xFF));
          s.write((int)((value >>> 24) & 0xFF));
          s.write((int)((value >>> 32) & 0xFF));
          s.write((int)((value >>> 40) & 0xFF));
          s.write((int)((value >>> 48) & 0xFF));
          s.write((int)((value >>> 56) & 0xFF));
        } else {
          s.write((int)((value >>> 56) & 0xFF));
          s.write((int)((value >>> 48) & 0xFF));
          s.write((int)((value >>> 40) & 0xFF));
          s.write((int)((value >>> 32) & 0xFF));
          s.write((int)((value >>> 24) & 0xFF));
          s.write((int)((value >>> 16) & 0xFF));
          s.write((int)((value >>> 8) & 0xFF));
          s.write((int)(value & 0xFF));
        }
        offset+=8;
        if (hasStream)
          writeLong(dataType, desc, value);
      }

      /**
       * Writes the same bytes as writeInt64 but never traces.
       */
      final void writeInt64Raw(long value) throws IOException {
        OutputStream s = buffer;
        padTo(8);
        if (littleEndian) {
          s.write(((int)value) & 0xFF);
          s.write(((int)(value >>> 8)) & 0xFF);
          s.write(((int)(value >>> 16)) & 0xFF);
          s.write(((int)(value >>> 24)) & 0xFF);
          s.write(((int)(value >>> 32)) & 0xFF);
          s.write(((int)(value >>> 40)) & 0xFF);
          s.write(((int)(value >>> 48)) & 0xFF);
          s.write(((int)(value >>> 56)) & 0xFF);
        } else {
          s.write(((int)(value >>> 56)) & 0xFF);
          s.write(((int)(value >>> 48)) & 0xFF);
          s.write(((int)(value >>> 40)) & 0xFF);
          s.write(((int)(value >>> 32)) & 0xFF);
          s.write(((int)(value >>> 24)) & 0xFF);
          s.write(((int)(value >>> 16)) & 0xFF);
          s.write(((int)(value >>> 8)) & 0xFF);
          s.write(((int)value) & 0xFF);
        }
        offset+=8;
      }

      /**
       * With littleEndian true the least-significant byte goes first, matching NdrReader with the same
       * flag.
       */
      final void writeInt32(int value, String dataType, String desc) throws IOException {
        OutputStream s = buffer;
        padTo(4);
        if (littleEndian) {
          s.write(value & 0xFF);
          s.write((value >>> 8) & 0xFF);
          s.write((value >>> 16) & 0xFF);
          s.write((value >>> 24) & 0xFF);
        } else {
          s.write((value >>> 24) & 0xFF);
          s.write((value >>> 16) & 0xFF);
          s.write((value >>> 8) & 0xFF);
          s.write(value & 0xFF);
        }
        offset+=4;
        if (hasStream)
          writeInt(dataType, desc, value);
      }

      /**
       * Only the low 16 bits of value are written, so 65535 and -1 produce the same bytes.
       */
      final void writeInt16(int value, String dataType, String desc) throws IOException {
        OutputStream s = buffer;
        padTo(2);
        if (littleEndian) {
          s.write(value & 0xFF);
          s.write((value >>> 8) & 0xFF);
        } else {
          s.write((value >>> 8) & 0xFF);
          s.write(value & 0xFF);
        }
        offset+=2;
        if (hasStream)
          writeInt(dataType, desc, value);
      }

      /**
       * ByteArrayOutputStream.write(int) keeps only the low 8 bits; no alignment is applied.
       */
      final void writeByte(int value, String dataType, String desc) throws IOException {
          buffer.write(value);
          offset+=1;
        if (hasStream)
          writeInt(dataType, desc, value);
      }

      /**
       * Takes a long, so values up to 4294967295 fit; any bits above 32 are dropped.
       */
      final void writeUInt32(long value, String dataType, String desc) throws IOException {
        OutputStream s = buffer;
        padTo(4);
        if (littleEndian) {
          s.write((int)(value & 0xFF));
          s.write((int)((value >>> 8) & 0xFF));
          s.write((int)((value >>> 16) & 0xFF));
          s.write((int)((value >>> 24) & 0xFF));
        } else {
          s.write((int)((value >>> 24) & 0xFF));
          s.write((int)((value >>> 16) & 0xFF));
          s.write((int)((value >>> 8) & 0xFF));
          s.write((int)(value & 0xFF));
        }
        offset+=4;
        if (hasStream)
          writeLong(dataType, desc, value);
      }

      final void writeUInt16(int value, String dataType, String desc) throws IOException {
          writeInt16(value, dataType, desc);
      }

      final void writeUInt8(int value, String dataType, String desc) throws IOException {
          writeByte(value, dataType, desc);
      }

      final void writeFloat(float value, String dataType, String desc) throws IOException {
        writeInt32(Float.floatToIntBits(value), dataType, desc);
      }

      /**
       * Untraced 16-bit write that writeUnicodeString uses once per character.
       */
      final void writeUInt16Raw(int value) throws IOException {
        OutputStream s = buffer;
        padTo(2);
        if (littleEndian) {
          s.write(value & 0xFF);
          s.write((value >>> 8) & 0xFF);
        } else {
          s.write((value >>> 8) & 0xFF);
          s.write(value & 0xFF);
        }
        offset+=2;
      }

  /**
   * Each char goes out as one 16-bit unit; only the first can need padding, since every unit is 2
   * bytes. Example: "A" with littleEndian gives 41 00. No count or terminator is added.
   */
  final void writeUnicodeString(String s, String desc) throws IOException {
    int strlen = s.length();
    int c;
    for (int i = 0; i < strlen; i++) {
        c = (int) s.charAt(i);
        writeUInt16Raw(c);
    }
    if (hasStream)
        writeString("Unicode String", desc, s);
  }

      /**
       * Writes modified UTF-8 as DataOutput.writeUTF does. The byte-count header is big-endian
       * whatever littleEndian says, followed by 1, 2 or 3 bytes per char. U+0000 takes the 2-byte
       * form because the 1-byte range starts at 1. No alignment and no trace.
       */
      final void writeUtf(String str) throws IOException {
        OutputStream out = buffer;
        int strlen = str.length();
        int utflen = 0;
        int c;
        /* use charAt instead of copying String to char array */
        for (int i = 0; i < strlen; i++) {
          c = str.charAt(i);
          if ((c >= 0x0001) && (c <= 0x007F)) {
            utflen++;
          } else if (c > 0x07FF) {
            utflen += 3;
          } else {
            utflen += 2;
          }
        }
        // The header holds only 16 bits, so more than 65535 encoded bytes throws before anything
        // is written.
        if (utflen > 65535)
          throw new java.io.UTFDataFormatException();
        out.write((utflen >>> 8) & 0xFF);
        out.write(utflen & 0xFF);
        for (int i = 0; i < strlen; i++) {
          c = str.charAt(i);
          if ((c >= 0x0001) && (c <= 0x007F)) {
            out.write(c);
          } else if (c > 0x07FF) {
            out.write(0xE0 | ((c >> 12) & 0x0F));
            out.write(0x80 | ((c >>  6) & 0x3F));
            out.write(0x80 | ((c >>  0) & 0x3F));
            // The extra bytes of multi-byte chars are added to offset here; the strlen + 2 below
            // adds one per char plus the header, for a total of utflen + 2. Example: "é" adds 1
            // here and 3 below, 4 bytes in all.
            offset += 2;
          } else {
            out.write(0xC0 | ((c >>  6) & 0x1F));
            out.write(0x80 | ((c >>  0) & 0x3F));
            offset += 1;
          }
        }
        offset+=strlen+2;
      }

    /**
     * Inverse of NdrReader.readDate: days since the Unix epoch plus 25569.0. Example: getTime 0
     * gives 25569.0, and 129600000 gives 25570.5.
     */
    final void writeDate(java.util.Date value, String desc) throws IOException {
        double dval = 25569.0 + (double)value.getTime()
                            / (1000 * 60 * 60 * 24);
        writeDouble(dval, null, null);
        writeString("Date", desc, value.toString());
    }

    /** Aligns as padTo does (the callers turn alignment on first). */
    final void alignTo(int align) throws IOException { padTo(align); }
    /** Buffers are not pooled: nothing to give back. */
    void recycle(byte[] data) { }
    /** The buffer grows as needed; nothing to reserve ahead. */
    void reserve(int size) { }
    /** Tracing follows the trace stream given at construction. */
    void setTracing(boolean tracing) { }

    final void writeValue(int value, String dataType, String desc) throws IOException {
        writeUInt8(value, dataType, desc);
    }

    final void writeField(int value, String dataType, String desc) throws IOException {
        writeUInt16(value, dataType, desc);
    }

    final void writeUlong(long value, String dataType, String desc) throws IOException {
        writeUInt32(value, dataType, desc);
    }

    final void writeLongField(long value, String dataType, String desc) throws IOException {
        writeUInt32(value, dataType, desc);
    }

    byte[] toByteArray() {
        return getBytes();
    }

    /** Puts a 16-bit length into b at offset, least significant byte first when littleEndian. */
    static void fillLength(byte[] b, int offset, int value, boolean littleEndian) {
        // Example: value 0x0102 with littleEndian gives b[offset] 0x02 and b[offset+1] 0x01; bits
        // above 16 are dropped.
        b[offset + (littleEndian ? 0 : 1)] = (byte) value;
        b[offset + (littleEndian ? 1 : 0)] = (byte) (value >>> 8);
    }

    /** 016's string form: the UTF-16 characters of s as given; callers append the terminator. */
    final void writeString(String s, String desc) throws IOException {
        writeUnicodeString(s, desc);
    }

    // Part 016's names for the members above, with the same bytes on the wire.
    final void align(int n) throws IOException { padTo(n); }
    /**
     * Each of these delegates unchanged, so alignment, byte order and tracing follow the method it
     * calls.
     */
    final void writeHyper(long value, String dataType, String desc) throws IOException { writeInt64(value, dataType, desc); }
    final void writeShort(int value, String dataType, String desc) throws IOException { writeInt16(value, dataType, desc); }
    final void writeUnsignedByte(int value, String dataType, String desc) throws IOException { writeUInt8(value, dataType, desc); }
    final void writeUnsignedShort(int value, String dataType, String desc) throws IOException { writeUInt16(value, dataType, desc); }
    final void writeUnsignedInt(long value, String dataType, String desc) throws IOException { writeUInt32(value, dataType, desc); }
    /** A 32-bit value; the trace call writeLong(String, String, long) takes its arguments the other way round. */
    final void writeLong(long value, String dataType, String desc) throws IOException { writeUInt32(value, dataType, desc); }
    final void writeInt(long value, String dataType, String desc) throws IOException { writeUInt32(value, dataType, desc); }
    /** 8-bit characters (the "User" marker of a user-marshalled value, an LPSTR body). */
    final void writeChars(String s, String desc) throws IOException { writeAscii(s, desc); }
    final void writeUserMarker(String s, String desc) throws IOException { writeAscii(s, desc); }
    final void writeWideChars(String s, String desc) throws IOException { writeUnicodeString(s, desc); }
    /** Part 012's names (its packet classes), with the same bytes on the wire. */
    final void writeByteField(int value, String dataType, String desc) throws IOException { writeUInt8(value, dataType, desc); }
    final void writeShortField(int value, String dataType, String desc) throws IOException { writeUInt16(value, dataType, desc); }
    final void writeIntField(long value, String dataType, String desc) throws IOException { writeUInt32(value, dataType, desc); }
    byte[] bufferBytes() { return getBytes(); }
    /**
     * All these names draw on the single counter behind nextId, so ids do not repeat across names
     * until the counter wraps.
     */
    long nextPointerId() { return nextId(); }
    long nextPtrId() { return nextId(); }
    long nextReferentId() { return nextId(); }
    NdrWriter createSubWriter(boolean shareState) { return copy(shareState); }
    /**
     * A DECIMAL (part 016's Marshaller, VT_DECIMAL): wReserved 14, scale, sign (0x80 when negative),
     * then the 96-bit unscaled magnitude as Hi32 and Lo64; 16 bytes from an 8-byte boundary.
     */
    final void writeDecimal(java.math.BigDecimal value, String desc) throws IOException {
        // Example: -1.5 has unscaled value 15 and scale 1, so this writes 14, 1, 128, then Hi32 0
        // and Lo64 15.
        begin("DECIMAL " + desc);
        padTo(8);
        writeUInt16(14, "USHORT", "wReserved");
        writeUInt8(value.scale(), "byte", "scale");
        writeUInt8(value.signum() < 0 ? 128 : 0, "byte", "sign");
        java.math.BigInteger magnitude = value.unscaledValue().abs();
        // A magnitude over 96 bits cannot fit in Hi32 and Lo64, so this throws
        // NumberFormatException; the header bytes above are already in the buffer by then.
        if (magnitude.bitLength() > 96)
            throw new NumberFormatException("COM Decimals have a maximum size of 12 bytes.  This is too big: " + value);
        writeUInt32(magnitude.shiftRight(64).longValue(), "ULONG", "Hi32");
        // longValue keeps the low 64 bits. After 8 bytes from an 8-aligned start, writeInt64's
        // padTo adds nothing.
        writeInt64(magnitude.longValue(), "ULONGLONG", "Lo64");
        end();
    }
    /** Part 016 sets these before a request or reply; nothing reads them, the bytes do not depend on them. */
    void setFlags(int flags) { }
    void setRequest(boolean request) { }
    /** A reply is NDR-aligned, as every other reply writer sets (setFlag). */
    void setResponseMode(boolean response) { setReady(response); }
    /** Part 013's names (its wire classes) for the members above, with the same bytes on the wire. */
    final void writeOctet(int value, String dataType, String desc) throws IOException { writeUInt8(value, dataType, desc); }
    final void writeAlignedShort(int value, String dataType, String desc) throws IOException { writeInt16(value, dataType, desc); }
    final void writeUnsignedLong(long value, String dataType, String desc) throws IOException { writeUInt32(value, dataType, desc); }
    final void writeAlignedInt64(long value, String dataType, String desc) throws IOException { writeInt64(value, dataType, desc); }
    final void writeRawString(String s, String desc) throws IOException { writeAscii(s, desc); }
    final void writeAsciiString(String s, String desc) throws IOException { writeAscii(s, desc); }
    final void writePadding(int align) throws IOException { padTo(align); }
    long nextCallId() { return nextId(); }
    byte[] getBuffer() { return getBytes(); }
    NdrWriter derive() { return newWriter(); }
    /** Part 001's names (its ORPC calls), with the same bytes on the wire. */
    final void writeShortTraced(int value, String dataType, String desc) throws IOException { writeUInt16(value, dataType, desc); }
    final void writeUInt32Traced(long value, String dataType, String desc) throws IOException { writeUInt32(value, dataType, desc); }
    final void writeInt32Traced(long value, String dataType, String desc) throws IOException { writeUInt32(value, dataType, desc); }
    final void writeAlignedInt64Traced(long value, String dataType, String desc) throws IOException { writeInt64(value, dataType, desc); }
    long nextSequence() { return nextId(); }
    final void writeHeader(int align) throws IOException { padTo(align); }
}
