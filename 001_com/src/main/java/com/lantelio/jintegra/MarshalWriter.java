package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UTFDataFormatException;
import java.math.BigDecimal;
import java.util.Date;

final class MarshalWriter extends PacketBuffer {
    ByteArrayOutputStream buffer;
    static long sequenceCounter;
    static Object sequenceLock;

    byte[] getBytes() {
        return buffer.toByteArray();
    }

    long nextSequence() {
        synchronized(sequenceLock) {
            if(sequenceCounter == 65535L)
                sequenceCounter = 1L;
            return sequenceCounter++;
        }
    }

    MarshalWriter copyStream() {
        MarshalWriter child;
        child = new MarshalWriter(littleEndian, trace);
        child.ready = ready;
        return child;
    }

    MarshalWriter copyStreamWithFlag(boolean shareContext) {
        if(!shareContext)
            return copyStream();
        MarshalWriter child = copyStream();
        child.stack = stack;
        return child;
    }

    MarshalWriter(boolean littleEndian, PrintStream debugOut) {
        super(littleEndian, debugOut);
        buffer = new ByteArrayOutputStream();
    }

    // Pads the stream with zero bytes up to the given alignment.
    final void writeHeader(int sizeAlign)
        throws IOException
    {
        if(!ready)
            return;
        int sizeNeeded = alignPadding(sizeAlign);
        if(sizeNeeded > 0)
            writeBytes(new byte[sizeNeeded], 0, sizeNeeded, (new StringBuffer(xorDecode("")))
                    .append(sizeAlign).append(xorDecode("")).toString());
    }

    final void flush()
        throws IOException
    {
        buffer.flush();
    }

    static void putShort(byte array[], int offset, int value, boolean littleEndian) {
        if(littleEndian) {
            array[offset] = (byte)(value >>> 0 & 0xff);
            array[offset + 1] = (byte)(value >>> 8 & 0xff);
            if(!Dispatch.flowFlag)
                return;
        }
        array[offset] = (byte)(value >>> 8 & 0xff);
        array[offset + 1] = (byte)(value >>> 0 & 0xff);
    }

    final void writeBytes(byte array[], int offset, int length, String things)
        throws IOException
    {
        buffer.write(array, offset, length);
        this.offset += length;
        if(hasStream && things != null) {
            byte copyOfBytesWritten[] = new byte[length];
            System.arraycopy(array, offset, copyOfBytesWritten, 0, length);
            writeTrace(xorDecode(""), things, copyOfBytesWritten);
        }
    }

    final void writeString(String string, String things)
        throws IOException
    {
        byte bytes[] = string.getBytes();
        buffer.write(bytes, 0, bytes.length);
        offset += bytes.length;
        if(hasStream)
            writeTrace(xorDecode(""), (new StringBuffer()).append(things).append("").append(bytes.length).append("").toString(), string);
    }

    final void writeBoolean(boolean value)
        throws IOException
    {
        buffer.write(value ? 1 : 0);
        offset++;
    }

    final void writeInt64(long value)
        throws IOException
    {
        ByteArrayOutputStream localOS = buffer;
        if(littleEndian) {
            localOS.write((int)(value >>> 0) & 0xff);
            localOS.write((int)(value >>> 8) & 0xff);
            localOS.write((int)(value >>> 16) & 0xff);
            localOS.write((int)(value >>> 24) & 0xff);
            localOS.write((int)(value >>> 32) & 0xff);
            localOS.write((int)(value >>> 40) & 0xff);
            localOS.write((int)(value >>> 48) & 0xff);
            localOS.write((int)(value >>> 56) & 0xff);
            if(Dispatch.flowFlag) {
                localOS.write((int)(value >>> 56) & 0xff);
                localOS.write((int)(value >>> 48) & 0xff);
                localOS.write((int)(value >>> 40) & 0xff);
                localOS.write((int)(value >>> 32) & 0xff);
                localOS.write((int)(value >>> 24) & 0xff);
                localOS.write((int)(value >>> 16) & 0xff);
                localOS.write((int)(value >>> 8) & 0xff);
                localOS.write((int)(value >>> 0) & 0xff);
            }
        } else {
            localOS.write((int)(value >>> 56) & 0xff);
            localOS.write((int)(value >>> 48) & 0xff);
            localOS.write((int)(value >>> 40) & 0xff);
            localOS.write((int)(value >>> 32) & 0xff);
            localOS.write((int)(value >>> 24) & 0xff);
            localOS.write((int)(value >>> 16) & 0xff);
            localOS.write((int)(value >>> 8) & 0xff);
            localOS.write((int)(value >>> 0) & 0xff);
        }
        offset += 8;
    }

    final void writeAlignedInt64(long value)
        throws IOException
    {
        writeHeader(8);
        writeInt64(value);
    }

    final void writeDecimal(BigDecimal value, String things)
        throws IOException
    {
        writeTrace((new StringBuffer(xorDecode(""))).append(things).toString());
        if(ready)
            writeHeader(8);
        writeUInt16Traced(14, xorDecode(""), xorDecode(""));
        writeOctetTraced(value.scale(), xorDecode(""), xorDecode(""));
        if(value.signum() < 0) {
            writeOctetTraced(128, xorDecode(""), xorDecode(""));
            if(Dispatch.flowFlag) {
                writeOctetTraced(0, xorDecode(""), xorDecode(""));
            }
        } else {
            writeOctetTraced(0, xorDecode(""), xorDecode(""));
        }
        value.toBigInteger();
        byte unscaledBytes[] = value.movePointRight(value.scale()).toBigInteger().abs().toByteArray();
        if(unscaledBytes.length > 12 && (unscaledBytes.length != 13 || unscaledBytes[0] != 0))
            throw new NumberFormatException(ErrorMessages.translate(ErrorMessages.SIZE_EXCEEDED_COM_DECIMALS_MAX_SIZE, value, Integer.toString(unscaledBytes.length)));
        byte copy[] = unscaledBytes;

        // The 96-bit magnitude is right-aligned in a 12 byte big-endian buffer, skipping a leading sign byte.
        byte unscaledBuffer[] = new byte[12];
        boolean mangleFlag = copy[0] == 0;
        int i = mangleFlag ? 1 : 0;
        int len = copy.length - i;
        int destinationOffset = unscaledBuffer.length - len;
        if(len != 0)
            System.arraycopy(copy, i, unscaledBuffer, destinationOffset, len);
        long hi32 = MarshalReader.decodeUInt32(false, unscaledBuffer, 0);
        long lo64 = (MarshalReader.decodeUInt32(false, unscaledBuffer, 4) << 32) | MarshalReader.decodeUInt32(false, unscaledBuffer, 8);
        writeUInt32Traced(hi32, xorDecode(""), xorDecode(""));
        writeAlignedInt64Traced(lo64, xorDecode(""), xorDecode(""));
        endTraceGroup();
    }

    final void writeInt32Traced(int value, String things, String name)
        throws IOException
    {
        ByteArrayOutputStream localOS = buffer;
        writeHeader(4);
        if(littleEndian) {
            localOS.write(value >>> 0 & 0xff);
            localOS.write(value >>> 8 & 0xff);
            localOS.write(value >>> 16 & 0xff);
            localOS.write(value >>> 24 & 0xff);
            if(Dispatch.flowFlag) {
                localOS.write(value >>> 24 & 0xff);
                localOS.write(value >>> 16 & 0xff);
                localOS.write(value >>> 8 & 0xff);
                localOS.write(value >>> 0 & 0xff);
            }
        } else {
            localOS.write(value >>> 24 & 0xff);
            localOS.write(value >>> 16 & 0xff);
            localOS.write(value >>> 8 & 0xff);
            localOS.write(value >>> 0 & 0xff);
        }
        offset += 4;
        if(hasStream)
            writeTrace(things, name, value);
    }

    final void writeUInt16Traced(int value, String things, String name)
        throws IOException
    {
        ByteArrayOutputStream localOS = buffer;
        writeHeader(2);
        if(littleEndian) {
            localOS.write(value >>> 0 & 0xff);
            localOS.write(value >>> 8 & 0xff);
            if(Dispatch.flowFlag) {
                localOS.write(value >>> 8 & 0xff);
                localOS.write(value >>> 0 & 0xff);
            }
        } else {
            localOS.write(value >>> 8 & 0xff);
            localOS.write(value >>> 0 & 0xff);
        }
        offset += 2;
        if(hasStream)
            writeTrace(things, name, value);
    }

    final void writeOctetTraced(int value, String things, String name)
        throws IOException
    {
        buffer.write(value);
        offset++;
        if(hasStream)
            writeTrace(things, name, value);
    }

    final void writeUInt32Traced(long value, String things, String name)
        throws IOException
    {
        ByteArrayOutputStream localOS = buffer;
        writeHeader(4);
        if(littleEndian) {
            localOS.write((int)(value >>> 0 & 255L));
            localOS.write((int)(value >>> 8 & 255L));
            localOS.write((int)(value >>> 16 & 255L));
            localOS.write((int)(value >>> 24 & 255L));
            if(Dispatch.flowFlag) {
                localOS.write((int)(value >>> 24 & 255L));
                localOS.write((int)(value >>> 16 & 255L));
                localOS.write((int)(value >>> 8 & 255L));
                localOS.write((int)(value >>> 0 & 255L));
            }
        } else {
            localOS.write((int)(value >>> 24 & 255L));
            localOS.write((int)(value >>> 16 & 255L));
            localOS.write((int)(value >>> 8 & 255L));
            localOS.write((int)(value >>> 0 & 255L));
        }
        offset += 4;
        if(hasStream)
            writeTrace(things, name, value);
    }

    final void writeInt64Traced(long value, String things, String name)
        throws IOException
    {
        ByteArrayOutputStream localOS = buffer;
        if(littleEndian) {
            localOS.write((int)(value >>> 0 & 255L));
            localOS.write((int)(value >>> 8 & 255L));
            localOS.write((int)(value >>> 16 & 255L));
            localOS.write((int)(value >>> 24 & 255L));
            localOS.write((int)(value >>> 32 & 255L));
            localOS.write((int)(value >>> 40 & 255L));
            localOS.write((int)(value >>> 48 & 255L));
            localOS.write((int)(value >>> 56 & 255L));
            if(Dispatch.flowFlag) {
                localOS.write((int)(value >>> 56 & 255L));
                localOS.write((int)(value >>> 48 & 255L));
                localOS.write((int)(value >>> 40 & 255L));
                localOS.write((int)(value >>> 32 & 255L));
                localOS.write((int)(value >>> 24 & 255L));
                localOS.write((int)(value >>> 16 & 255L));
                localOS.write((int)(value >>> 8 & 255L));
                localOS.write((int)(value >>> 0 & 255L));
            }
        } else {
            localOS.write((int)(value >>> 56 & 255L));
            localOS.write((int)(value >>> 48 & 255L));
            localOS.write((int)(value >>> 40 & 255L));
            localOS.write((int)(value >>> 32 & 255L));
            localOS.write((int)(value >>> 24 & 255L));
            localOS.write((int)(value >>> 16 & 255L));
            localOS.write((int)(value >>> 8 & 255L));
            localOS.write((int)(value >>> 0 & 255L));
        }
        offset += 8;
        if(hasStream)
            writeTrace(things, name, value);
    }

    final void writeAlignedInt64Traced(long value, String things, String name)
        throws IOException
    {
        writeHeader(8);
        writeInt64Traced(value, things, name);
    }

    final void writeShortTraced(int value, String things, String name)
        throws IOException
    {
        writeUInt16Traced(value, things, name);
    }

    final void writeOctet(int value, String things, String name)
        throws IOException
    {
        writeOctetTraced(value, things, name);
    }

    final void writeFloat(float value, String things, String name)
        throws IOException
    {
        writeInt32Traced(Float.floatToIntBits(value), things, name);
    }

    final void writeDouble(double value, String things, String name)
        throws IOException
    {
        writeAlignedInt64Traced(Double.doubleToLongBits(value), things, name);
    }

    final void writeShortRaw(int value)
        throws IOException
    {
        ByteArrayOutputStream localOS = buffer;
        writeHeader(2);
        if(littleEndian) {
            localOS.write(value >>> 0 & 0xff);
            localOS.write(value >>> 8 & 0xff);
            if(Dispatch.flowFlag) {
                localOS.write(value >>> 8 & 0xff);
                localOS.write(value >>> 0 & 0xff);
            }
        } else {
            localOS.write(value >>> 8 & 0xff);
            localOS.write(value >>> 0 & 0xff);
        }
        offset += 2;
    }

    final void writeUtf16(String s, String things)
        throws IOException
    {
        int flowFlag = Dispatch.flowFlag ? 1 : 0;
        int length = s.length();
        int index = 0;
        int atLoopTest;
        if(flowFlag != 0) {
            atLoopTest = 0;
        } else {
            atLoopTest = 1;
        }
        while(true) {
            int value;
            if(atLoopTest != 0) {
                if(index < length) {
                    atLoopTest = 0;
                    continue;
                }
                value = hasStream ? 1 : 0;
                if(flowFlag == 0) {
                    if(value != 0) {
                        writeTrace(xorDecode(""), things, s);
                    }
                    return;
                }
            } else {
                value = s.charAt(index);
            }
            writeShortRaw(value);
            index++;
            atLoopTest = 1;
        }
    }

    // Writes a two byte length followed by the modified UTF-8 form of the string.
    final void writeUtf8(String s)
        throws IOException
    {
        int flowFlag = Dispatch.flowFlag ? 1 : 0;
        OutputStream localOS = buffer;
        int length = s.length();
        int count = 0;
        int index = 0;
        int atLoopTest;
        if(flowFlag != 0) {
            atLoopTest = 0;
        } else {
            atLoopTest = 1;
        }
        while(true) {
            int value;
            if(atLoopTest != 0) {
                if(index < length) {
                    atLoopTest = 0;
                    continue;
                }
                value = count;
                if(flowFlag == 0) {
                    if(value > 65535) {
                        throw new UTFDataFormatException();
                    }
                    localOS.write(count >>> 8 & 0xff);
                    localOS.write(count >>> 0 & 0xff);
                    int writeIndex = 0;
                    int atWriteTest;
                    if(flowFlag != 0) {
                        atWriteTest = 0;
                    } else {
                        atWriteTest = 1;
                    }
                    while(true) {
                        if(atWriteTest != 0) {
                            if(writeIndex >= length) {
                                offset += length + 2;
                                return;
                            }
                            atWriteTest = 0;
                            continue;
                        }
                        char ch = s.charAt(writeIndex);
                        written: {
                            if(ch >= '\u0001' && ch <= '\u007f') {
                                localOS.write(ch);
                                if(flowFlag == 0) {
                                    break written;
                                }
                            }
                            if(ch > '\u07ff') {
                                localOS.write(0xe0 | ch >> 12 & 0xf);
                                localOS.write(0x80 | ch >> 6 & 0x3f);
                                localOS.write(0x80 | ch >> 0 & 0x3f);
                                offset += 2;
                                if(flowFlag != 0) {
                                    localOS.write(0xc0 | ch >> 6 & 0x1f);
                                    localOS.write(0x80 | ch >> 0 & 0x3f);
                                    offset++;
                                }
                            } else {
                                localOS.write(0xc0 | ch >> 6 & 0x1f);
                                localOS.write(0x80 | ch >> 0 & 0x3f);
                                offset++;
                            }
                        }
                        writeIndex++;
                        atWriteTest = 1;
                    }
                }
            } else {
                value = s.charAt(index);
            }
            counted: {
                if(value >= 1 && value <= 127) {
                    count++;
                    if(flowFlag == 0) {
                        break counted;
                    }
                }
                if(value > 2047) {
                    count += 3;
                    if(flowFlag != 0) {
                        count += 2;
                    }
                } else {
                    count += 2;
                }
            }
            index++;
            atLoopTest = 1;
        }
    }

    void writeUuid(Uuid value, String name)
        throws IOException
    {
        value.writeTo(this);
        if(hasStream)
            writeTrace(xorDecode(""), name, value.toString());
    }

    final void writeBstr(String s, String things)
        throws IOException
    {
        writeTrace((new StringBuffer(xorDecode(""))).append(things).toString());
        if(s != null) {
            writeUInt32Traced((long)s.length(), xorDecode(""), xorDecode(""));
            writeUInt32Traced((long)(s.length() * 2), xorDecode(""), xorDecode(""));
            writeUInt32Traced((long)s.length(), xorDecode(""), xorDecode(""));
            writeUtf16(s, xorDecode(""));
            if(!Dispatch.flowFlag) {
                endTraceGroup();
                return;
            }
        }
        writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
        writeUInt32Traced(-1L, xorDecode(""), xorDecode(""));
        writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
        writeUtf16("", xorDecode(""));
        endTraceGroup();
    }

    final void writeDate(Date date, String things)
        throws IOException
    {
        writeDouble(PacketBuffer.javaDateToComDate(date), null, null);
        writeTrace(xorDecode(""), things, (new StringBuffer()).append(date).append("").toString());
    }

    // The names part 001's PDU and call classes give the members above: same bytes, same trace.
    final void replaceBuffer(byte[] bytes) { trace(bytes); }
    final void setMarker(boolean ready) { setReady(ready); }
    final void align(int sizeAlign) throws IOException { writeHeader(sizeAlign); }
    long nextPointerId() { return nextSequence(); }
    byte[] toByteArray() { return getBytes(); }
    final void writeUnsignedInt(long value, String things, String name) throws IOException { writeUInt32Traced(value, things, name); }
    final void writeInt32(long value, String things, String name) throws IOException { writeUInt32Traced(value, things, name); }
    final void writeUnsignedShort(int value, String things, String name) throws IOException { writeUInt16Traced(value, things, name); }
    final void writeInt16(int value, String things, String name) throws IOException { writeUInt16Traced(value, things, name); }
    final void writeInt8(int value, String things, String name) throws IOException { writeOctetTraced(value, things, name); }

    private static String xorDecode(String s) {
        char buf[] = s.toCharArray();
        for(int l = buf.length, p = 0; p < l; p++) {
            char key;
            switch(p % 5) {
            case 0:
                key = '\177';
                break;
            case 1:
                key = 'B';
                break;
            case 2:
                key = '\033';
                break;
            case 3:
                key = 's';
                break;
            default:
                key = 'O';
                break;
            }
            buf[p] ^= key;
        }

        return new String(buf);
    }

    static  {
        sequenceCounter = 1L;
        sequenceLock = new Object();
    }
}
