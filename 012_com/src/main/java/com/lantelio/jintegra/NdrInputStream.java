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
 * Reads various NDR data types from an input stream, using the
 * appropriate byte ordering.
 */
final class NdrInputStream extends PacketBuffer
{
    /**
     * The underlying input stream.
     */
    private InputStream source;

    /**
     * An optional label for this stream.
     */
    String label;

    String getLabel() { return label; }

    /* Create an NdrInputStream from the given byte[].
     */
    NdrInputStream fromBytes(byte[] b) {
        ByteArrayInputStream source = new ByteArrayInputStream(b);
        NdrInputStream rc = new NdrInputStream(littleEndian, source, trace);
        rc.stack = stack;
        return rc;
    }

    /**
     * Create a new NdrInputStream which reads from the given
     * InputStream.
     *
     * @param isLittleEndian Determines if reading of shorts, int,
     * longs, etc, will be done in Intel (little endian) or Motorola
     * (big endian) order.
     * @param source The source of the bytes from which the input stream
     * extracts information.
     * @param debugger The stream used for trace output.
     */
    NdrInputStream(boolean isLittleEndian, InputStream source, PrintStream debugger) {
        super(isLittleEndian, debugger);
        this.source = source;
        this.littleEndian = isLittleEndian;
    }

    /**
     * Create a new NdrInputStream with the given label and which reads
     * from the given InputStream.
     *
     * @param isLittleEndian Determines if reading of shorts, int,
     * longs, etc, will be done in Intel (little endian) or Motorola
     * (big endian) order.
     * @param source The source of the bytes from which the input stream
     * extracts information.
     * @param debugger The stream used for trace output.
     * @param label The label of this stream.
     */
    NdrInputStream(boolean isLittleEndian, InputStream source, PrintStream debugger, String label) {
        super(isLittleEndian, debugger);
        this.source = source;
        this.littleEndian = isLittleEndian;
        this.label = label;
    }

    final int available() throws IOException {
        return source.available();
    }

    /**
     * Align the stream on the specified boundary.  If the current
     * position is already aligned on that boundary, then no padding
     * is read.
     *
     * @param length The boundary to which alignment is being done.
     */
    final void align(int length) throws IOException {

        int nonAligned = offset % length;

        if (nonAligned != 0) {

            int bytesRequired = length - nonAligned;

            if (bytesRequired != 0) {

                // Consume the padding bytes.
                byte[] scratchBuffer = new byte[bytesRequired];
                readBytes(scratchBuffer, decodeTag(""));
            }
        }
    }

    /**
     * Read a UUID.
     *
     * @param tag The tag used for trace output.
     * @param description The description used for trace output.
     *
     * @exception IOException if any error occurs during reading
     */
    Uuid readUuid(String tag, String description) throws IOException {

        if (ready) {
            align(4);
        }

        Uuid rc = new Uuid(this);

        if (hasStream) {
            trace(tag, description, rc.toString());
        }
        return rc;
    }

    // Converts the NDR data to a BigDecimal number
    BigDecimal readCurrency(String tag) throws IOException {
        beginLevel(decodeTag("") + tag);

        if (ready) {
            align(8);
        }

        // Skip the leading short
        readShort(decodeTag(""), decodeTag(""));
        int scale = readByte(decodeTag(""), decodeTag(""));
        int sign = readByte(decodeTag(""), decodeTag(""));
        long low64BitsOfHigh128Bits = readUnsignedInt(decodeTag(""), decodeTag(""));
        long low128Bits = readAlignedInt64(decodeTag(""), decodeTag(""));

        endLevel();

        BigDecimal rc = toBigDecimal(scale, sign,
            low64BitsOfHigh128Bits, low128Bits);

        return rc;
    }

    /**
     * Read a fixed length string of 8-bit characters.
     *
     * @param length The length of the string to read
     * @param description The description used for trace output.
     *
     * @exception IOException if any error occurs during reading
     */
    String readFixedString(int length, String description) throws IOException {

        byte[] stringBytes = new byte[length];

        readBytes(stringBytes, null);

        String s = new String(stringBytes);

        if (hasStream) {
            trace(decodeTag(""), description, s);
        }
        return s;
    }

    /**
     * Reads as many bytes from the stream as fit into the given
     * byte array.
     *
     * @param a The byte array into which the read bytes will be placed
     * @param description The description used for trace output, or null.
     *
     * @exception IOException if an error occurs (including an EOF)
     */
    final void readBytes(byte a[], String description) throws IOException {
        readBytesFully(a, 0, a.length, description);
    }

    /**
     * Reads <code>length</code> bytes from the stream into the given byte
     * array, starting at the given offset.
     *
     * @param b The byte array into which the read bytes will be placed
     * @param start The starting index at which bytes will be placed in
     * <code>b</code>.
     * @param length The number of bytes to read
     * @param description The description used for trace output, or null.
     *
     * @exception IOException if an error occurs (including an EOF)
     */
    final void readBytesFully(byte b[], int start, int length, String description) throws IOException {

        int alreadyRead = 0;

        for (int leftToRead = length;
            alreadyRead < length;
            leftToRead = length - alreadyRead) {

            int justRead = source.read(b, start + alreadyRead, leftToRead);
            if (justRead < 0) {
                throw new EOFException();
            }
            alreadyRead += justRead;
        }
        offset += length;

        if (hasStream && description != null) {
            byte tempBytes[] = new byte[alreadyRead];
            System.arraycopy(b, start, tempBytes, 0, alreadyRead);
            trace(decodeTag(""), description, tempBytes);
        }
    }

    // return a boolean valued from the data in the stream
    final boolean readBoolean() throws IOException {

        if (ready) {
            align(2);
        }

        int x = source.read();
        if (x < 0) {
            throw new EOFException();
        }
        offset++;
        return x != 0;
    }

    // return an int valued from the data in the stream
    final int readInt(String tag, String description) throws IOException {

        if (ready) {
            align(4);
        }

        int ch1 = source.read();
        int ch2 = source.read();
        int ch3 = source.read();
        int ch4 = source.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }

        // Build the integer, in little-endian mode if required
        int x;

        if (littleEndian) {
            x = ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));

            if (Dispatch.controlFlag) {
                x = ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
            }
        } else {
            // big endian order
            x = ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
        }

        offset += 4;

        trace(tag, description, x);

        return x;
    }

    // return a short valued from the data in the stream
    final short readShort(String tag, String description) throws IOException {

        if (ready) {
            align(2);
        }

        int ch1 = source.read();
        int ch2 = source.read();
        if ((ch1 | ch2) < 0)
            throw new EOFException();

        // build the short, in little-endian mode if required
        short x;
        if (littleEndian) {
            x = (short) ((ch2 << 8) + (ch1 << 0));
            if (Dispatch.controlFlag) {

                x = (short) ((ch1 << 8) + (ch2 << 0));
            }
        } else {
            // big endian order
            x = (short) ((ch1 << 8) + (ch2 << 0));
        }
        offset += 2;

        trace(tag, description, x);
        return x;
    }

    // return a float valued from the data in the stream
    final float readFloatRaw() throws IOException {
        return Float.intBitsToFloat(readInt(null, null));
    }

    // return a byte valued from the data in the stream
    final int readByte(String tag, String description) throws IOException {

        int x = source.read();
        if (x < 0) {
            throw new EOFException();
        }
        offset++;
        trace(tag, description, x);
        return (byte) x;
    }

    // return a char valued from the data in the stream
    final char readChar() throws IOException {
        int ch1 = source.read();
        int ch2 = source.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        offset += 2;
        return (char) (littleEndian ? ((ch2 << 8) + (ch1 << 0)) : ((ch1 << 8) + (ch2 << 0)));
    }

    // return an unsigned int as a long from the data in the stream
    final long readUnsignedInt(String tag, String description) throws IOException {

        if (ready) {
            align(4);
        }

        long ch1 = source.read();
        long ch2 = source.read();
        long ch3 = source.read();
        long ch4 = source.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }

        // build the int, in little-endian mode if required
        long x;
        if (littleEndian) {
            x = (ch4 << 24) | (ch3 << 16) | (ch2 << 8) | (ch1 << 0);
            if (Dispatch.controlFlag) {
                x = (ch1 << 24) | (ch2 << 16) | (ch3 << 8) | (ch4 << 0);
            }
        } else {
            x = (ch1 << 24) | (ch2 << 16) | (ch3 << 8) | (ch4 << 0);
        }

        offset += 4;
        trace(tag, description, x);
        return x;
    }

    // return an unsigned short as an int from the data in the stream
    final int readUnsignedShort(String tag, String description) throws IOException {

        if (ready) {
            align(2);
        }

        int ch1 = source.read();
        int ch2 = source.read();
        if ((ch1 | ch2) < 0)
            throw new EOFException();

        // build the short, in little-endian mode if required
        int x;
        if (littleEndian) {
            x = (ch2 << 8) + (ch1 << 0);
            if (Dispatch.controlFlag) {
                x = (ch1 << 8) + (ch2 << 0);
            }
        } else {
            // big endian order
            x = (ch1 << 8) + (ch2 << 0);
        }

        offset += 2;
        trace(tag, description, x);
        return x;
    }

    // return an unsigned byte from the data in the stream
    final int readUnsignedByte(String tag, String description) throws IOException {
        int x = source.read();
        if (x < 0) {
            throw new EOFException();
        }
        offset++;
        trace(tag, description, x);
        return x;
    }

    /**
     * Reads a modified UTF-8 string preceded by its unsigned 16-bit
     * byte length.
     */
    final String readUtf8(final DataInput in) throws IOException {
        final int utfCount = in.readUnsignedShort();
        final char[] out = new char[utfCount];
        int utfc = 0, outc = 0;
        while (utfc < utfCount) {
            int b1 = in.readUnsignedByte();
            switch (b1 >> 4) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    ++utfc;
                    out[outc++] = (char) b1;
                    break;
                case 12:
                case 13:
                    {
                        utfc += 2;
                        if (utfc > utfCount) {
                            throw new UTFDataFormatException();
                        }
                        final int b2 = in.readUnsignedByte();
                        if ((b2 & 0xC0) != 0x80) {
                            throw new UTFDataFormatException();
                        }
                        out[outc++] = (char) (((b1 & 0x1F) << 6) | ((b2 & 0x3F) << 0));
                        break;
                    }
                case 14:
                    {
                        utfc += 3;
                        if (utfc > utfCount) {
                            throw new UTFDataFormatException();
                        }
                        final int b2 = in.readUnsignedByte();
                        final int b3 = in.readUnsignedByte();
                        if ((b2 & 0xC0) != 0x80 || (b3 & 0xC0) != 0x80) {
                            throw new UTFDataFormatException();
                        }
                        out[outc++] = (char) (((b1 & 0x0F) << 12) | ((b2 & 0x3F) << 6) | ((b3 & 0x3F) << 0));
                        break;
                    }
                default:
                    throw new UTFDataFormatException();
            }
        }

        return new String(out, 0, outc);
    }

    final int skipBytes(int n) throws IOException {

        int alreadySkipped = 0;

        while (alreadySkipped < n) {

            int justSkipped = (int) source.skip(n - alreadySkipped);
            if (justSkipped <= 0) {
                if (source.read() < 0) {
                    throw new EOFException();
                }
                justSkipped = 1;
            }
            alreadySkipped += justSkipped;
        }
        return n;
    }

    // return an unsigned int as a long from the given buffer
    static long bytesToUnsignedInt(boolean littleEndian, byte[] buffer, int start) {

        long ch1 = buffer[0 + start] & 0xff;
        long ch2 = buffer[1 + start] & 0xff;
        long ch3 = buffer[2 + start] & 0xff;
        long ch4 = buffer[3 + start] & 0xff;

        // build the int, in little-endian mode if required
        long x;
        if (littleEndian) {
            x = (ch4 << 24) | (ch3 << 16) | (ch2 << 8) | (ch1 << 0);
            if (Dispatch.controlFlag) {
                x = (ch1 << 24) | (ch2 << 16) | (ch3 << 8) | (ch4 << 0);
            }
        } else {
            x = (ch1 << 24) | (ch2 << 16) | (ch3 << 8) | (ch4 << 0);
        }

        return x;
    }

    // read a conformant varying string of 16-bit characters
    String readConformantString(String description) throws IOException {

        beginLevel(decodeTag(""));

        StringBuffer tempd = new StringBuffer();

        long totalCount = readUnsignedInt(decodeTag(""), decodeTag(""));
        readUnsignedInt(decodeTag(""), decodeTag(""));
        readUnsignedInt(decodeTag(""), decodeTag(""));

        for (int i = 0; i < totalCount; i++) {
            int c = (int) readUnsignedShort(null, null);
            tempd.append((char) c);
        }
        trace(decodeTag(""), description,
            tempd.toString());
        endLevel();
        return tempd.toString();
    }

    // read a null-terminated string of 8-bit characters
    String readNarrowString(String description) throws IOException {

        beginLevel(decodeTag(""));
        StringBuffer tempd = new StringBuffer();

        int c = source.read();
        while (c != 0) {
            if (c < 0) {
                throw new EOFException();
            }
            tempd.append((char) c);
            c = source.read();
        }
        offset += tempd.length() + 1;

        trace(decodeTag(""), description,
            tempd.toString());
        endLevel();
        return tempd.toString();
    }

    // read a null-terminated string of 16-bit characters
    String readWideString(String description) throws IOException {

        StringBuffer tempd = new StringBuffer();

        int c = (int) readUnsignedShort(null, null);
        while (c != 0) {
            tempd.append((char) c);
            c = (int) readUnsignedShort(null, null);
        }

        trace(decodeTag(""), description,
            tempd.toString());
        return tempd.toString();
    }

    // read the given number of 16-bit characters
    String readFixedWideString(String description, int characterCount) throws IOException {

        StringBuffer tempd = new StringBuffer();

        for (int i = 0; i < characterCount; ++i) {
            tempd.append((char) readUnsignedShort(null, null));
        }

        trace(decodeTag(""), description,
            tempd.toString());

        return tempd.toString();
    }

    // return a long valued from the data in the stream
    long readInt64(String tag, String description) throws IOException {

        long ch1 = source.read();
        long ch2 = source.read();
        long ch3 = source.read();
        long ch4 = source.read();
        long ch5 = source.read();
        long ch6 = source.read();
        long ch7 = source.read();
        long ch8 = source.read();

        if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) < 0)
            throw new EOFException();

        // build the long, in little-endian mode if required
        long x;

        if (littleEndian) {
            x = (ch8 << 56) | (ch7 << 48) | (ch6 << 40) |
                (ch5 << 32) | (ch4 << 24) | (ch3 << 16) |
                (ch2 << 8) | (ch1 << 0);

            if (Dispatch.controlFlag) {
                x = (ch1 << 56) | (ch2 << 48) | (ch3 << 40) |
                    (ch4 << 32) | (ch5 << 24) | (ch6 << 16) |
                    (ch7 << 8) | (ch8 << 0);
            }

        } else {
            // build the long in big-endian mode
            x = (ch1 << 56) | (ch2 << 48) | (ch3 << 40) |
                (ch4 << 32) | (ch5 << 24) | (ch6 << 16) |
                (ch7 << 8) | (ch8 << 0);
        }
        offset += 8;

        trace(tag, description, x);

        return x;
    }

    // return a long valued from the data in the stream, aligned to 8 bytes
    long readAlignedInt64(String tag, String description) throws IOException {

        align(8);

        return readInt64(tag, description);
    }

    // return a float valued from the data in the stream
    final float readFloat(String tag, String description) throws IOException {

        float x = Float.intBitsToFloat(readInt(null, null));

        trace(tag, description, x + "");

        return x;
    }

    //-----------------------------------
    // return a double valued from the data in the stream
    // Note alignment is performed in this method.
    final double readDouble(String tag, String description)
        throws IOException {

        double x = Double.longBitsToDouble(readAlignedInt64(null, null));
        trace(tag, description, x + "");
        return x;
    }

    //-----------------------------------
    // return a Date valued from the data in the stream
    final Date readDate(String tag) throws IOException {
        Date javaDate = comDateToJavaDate(readDouble(null, null));
        trace(decodeTag(""), tag, javaDate.toString());
        return javaDate;
    }

    private static String decodeTag(final String src) {
        final char[] r = src.toCharArray();
        for (int i=0,l=r.length; i<l; i++) {
            final char c = r[i];
            r[i] = (char)(c ^ (i%5==0 ? 0x77 :
                               i%5==1  ? 0x29 :
                               i%5==2  ? 0x7e :
                               i%5==3  ? (char)0x4d : 4));
        }
        return new String(r);
    }

}
