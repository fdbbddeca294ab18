/*
 * Holds a 16-byte UUID made in one of three ways: from text, from marshalled or stream bytes, or
 * from the current time, a shared counter and the local host address. The static initializer fills
 * the shared localNode from the host address, or from random bytes, and precomputes its hex text.
 * Every constructor leaves the interned text in cachedString and derives hash from it, which is
 * what equals and hashCode rely on. UUIDs built from text parse their numeric fields only when
 * writeTo first needs them, and getBytes caches the resulting encoding.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

public final class Uuid {
   /**
    * Fixed at construction from the interned text, so it matches equals.
    */
   private int hash;
   private long timeLow;
   private int timeMid;
   private int timeHi;
   private int clockSeqHi;
   private int clockSeqLow;
   /**
    * Stays null for text-built instances until writeTo parses the text. Null is the signal that
    * parsing is still needed.
    */
   private int[] node;
   /**
    * Shared by every generated instance. toString and oldToString test this array by identity to
    * reuse localNodeString.
    */
   private static int[] localNode;
   private static String localNodeString;
   private static Object counterLock;
   /**
    * Guarded by counterLock. It holds 0..16384, and the constructor resets it to 1 before use once
    * it reaches 16384.
    */
   private static int counter;
   /**
    * Filled once by getBytes and then returned as the same array on each call.
    */
   byte[] encodedBytes;
   // When set, toString() delegates to oldToString().
   static boolean legacyFormat;
   private String cachedString;

   static {
      localNode = new int[6];
      counterLock = new Object();
      counter = 0;
      byte[] address;
      try {
         InetAddress localHost = InetAddress.getLocalHost();
         address = localHost.getAddress();
      } catch (Throwable e) {
         Log.logInfo(LocalizedMessages.translate(LocalizedMessages.CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS, e));
         // The address lookup failed, so six random bytes serve as the node for this JVM's
         // generated UUIDs.
         address = new byte[6];
         (new Random()).nextBytes(address);
      }

      // Copies at most six bytes. A four-byte IPv4 address fills localNode[0..3] and leaves the
      // last two entries at zero.
      for(int index = 0; index < address.length && index < 6; ++index) {
         localNode[index] = address[index] & 255;
      }

      StringBuffer nodeText = new StringBuffer();

      for(int index = 0; index < localNode.length; ++index) {
         nodeText.append(localNode[index] < 16 ? "" : "");
         nodeText.append(Integer.toHexString(localNode[index] & 255));
      }

      localNodeString = nodeText.toString();
      // Read once at class load, so changing the setting later only takes effect by assigning
      // legacyFormat directly.
      legacyFormat = RuntimeSettings.hasTraceFlag();
   }

   /**
    * Parses characters start (inclusive) to end (exclusive) as base 16. Non-hex or short text
    * throws NumberFormatException or StringIndexOutOfBoundsException.
    */
   private static int parseHex(String text, int start, int end) {
      return Integer.parseInt(text.substring(start, end), 16);
   }

   public Uuid(String text) {
      this.node = null;
      this.cachedString = null;
      // Lowercasing and interning make texts that differ only in case share one instance, so
      // equals can compare references. The text is not validated here, and malformed input only
      // fails later in writeTo.
      this.cachedString = text.toLowerCase().intern();
      this.hash = this.cachedString.hashCode();
   }

   /**
    * Reads the fields in wire order: timeLow, two unsigned shorts, two unsigned bytes, then six
    * node bytes.
    */
   Uuid(MarshalReader reader) throws IOException {
      this.node = null;
      this.cachedString = null;
      this.timeLow = reader.readLong(null, null);
      this.timeMid = reader.readUnsignedShort(null, null);
      this.timeHi = reader.readUnsignedShort(null, null);
      this.clockSeqHi = reader.readUnsignedByte(null, null);
      this.clockSeqLow = reader.readUnsignedByte(null, null);
      byte[] nodeBytes = new byte[6];
      reader.readBytes(nodeBytes, null);
      // Reading back through a stream turns each signed byte into 0..255. For example, byte -1
      // becomes 255.
      ByteArrayInputStream nodeStream = new ByteArrayInputStream(nodeBytes);
      this.node = new int[6];

      for(int index = 0; index < 6; ++index) {
         this.node[index] = nodeStream.read();
      }

      // The toString call also sets cachedString, so equals works for this instance.
      this.hash = this.toString().hashCode();
   }

   Uuid(DataInputStream stream) throws IOException {
      this.node = null;
      this.cachedString = null;
      // The mask keeps timeLow unsigned: an int of -1 becomes 4294967295.
      this.timeLow = stream.readInt() & 0xffffffffL;
      this.timeMid = stream.readUnsignedShort();
      this.timeHi = stream.readUnsignedShort();
      this.clockSeqHi = stream.readUnsignedByte();
      this.clockSeqLow = stream.readUnsignedByte();
      this.node = new int[6];

      for(int index = 0; index < 6; ++index) {
         // Each read gives 0..255, or -1 if the stream ends first.
         this.node[index] = stream.read();
      }

      this.hash = this.toString().hashCode();
   }

   /**
    * Round-trips text through the marshalled form, so the text must have the layout writeTo
    * parses.
    */
   static byte[] fromStringBytes(String text) throws IOException {
      Uuid uuid = new Uuid(text);
      return uuid.getBytes();
   }

   /**
    * The first call marshals via writeTo and caches the bytes. Later calls return the same array,
    * which callers therefore share.
    */
   byte[] getBytes() throws IOException {
      if (this.encodedBytes == null) {
         MarshalWriter writer = new MarshalWriter(true, null);
         this.writeTo(writer);
         this.encodedBytes = writer.toByteArray();
      }

      return this.encodedBytes;
   }

   /**
    * Generates a UUID from the millisecond clock and a 14-bit sequence taken under counterLock.
    * Two calls in the same millisecond differ by sequence.
    */
   public Uuid() {
      this.node = null;
      this.cachedString = null;
      long now = System.currentTimeMillis();
      int sequence;
      synchronized(counterLock) {
         // After the first pass through 0..16383, the sequence cycles through 1..16383. At 16384
         // the counter resets to 1, so this call gets 1 and leaves the counter at 2.
         if (counter >= 16384) {
            counter = 1;
         }

         sequence = counter++;
      }

      // Splits the time into its low 32 bits, the next 16 bits and the next 12 bits. With now =
      // 0x19012345678, timeLow = 0x12345678, timeMid = 0x190 and timeHi = 0, which becomes 0x1000
      // after the next line.
      this.timeLow = now & 4294967295L;
      this.timeMid = (int)(now >>> 32 & 65535L);
      this.timeHi = (int)(now >>> 48 & 4095L);
      // Sets bit 12, the lowest bit of the top nibble of the 16-bit field.
      this.timeHi |= 4096;
      this.clockSeqLow = sequence & 255;
      // Keeps the low 8 bits in clockSeqLow and the next 6 in clockSeqHi, then ORs in 0x50. For
      // sequence 300 (0x12C), clockSeqLow = 0x2C and clockSeqHi = 0x01 | 0x50 = 0x51.
      this.clockSeqHi = sequence >>> 8 & 63;
      this.clockSeqHi |= 80;
      // Sharing the localNode array, rather than copying it, lets the identity checks in the
      // string builders pick the precomputed localNodeString.
      this.node = localNode;
      this.hash = this.toString().hashCode();
   }

   /**
    * Formats each field in hex, adds a prefix chosen by its digit count, and caches the interned
    * result.
    */
   public String oldToString() {
      if (this.cachedString != null) {
         return this.cachedString;
      } else {
         StringBuffer result = new StringBuffer(36);
         StringBuffer timeLowText = new StringBuffer(Long.toHexString(this.timeLow));
         switch(timeLowText.length()) {
            case 1:
               timeLowText.insert(0, decode(""));
               break;
            case 2:
               timeLowText.insert(0, decode(""));
               break;
            case 3:
               timeLowText.insert(0, decode(""));
               break;
            case 4:
               timeLowText.insert(0, decode(""));
               break;
            case 5:
               timeLowText.insert(0, decode(""));
               break;
            case 6:
               timeLowText.insert(0, decode(""));
               break;
            case 7:
               timeLowText.insert(0, "");
               break;
            default:
               break;
         }

         result.append(timeLowText + "");
         StringBuffer timeMidText = new StringBuffer(Integer.toHexString(this.timeMid));
         switch(timeMidText.length()) {
            case 1:
               timeMidText.insert(0, decode(""));
               break;
            case 2:
               timeMidText.insert(0, decode(""));
               break;
            case 3:
               timeMidText.insert(0, "");
               break;
            default:
               break;
         }

         result.append(timeMidText + "");
         StringBuffer timeHiText = new StringBuffer(Integer.toHexString(this.timeHi));
         switch(timeHiText.length()) {
            case 1:
               timeHiText.insert(0, decode(""));
               break;
            case 2:
               timeHiText.insert(0, decode(""));
               break;
            case 3:
               timeHiText.insert(0, "");
               break;
            default:
               break;
         }

         result.append(timeHiText + "");
         StringBuffer clockSeqHiText = new StringBuffer(Integer.toHexString(this.clockSeqHi));
         if (clockSeqHiText.length() == 1) {
            clockSeqHiText.insert(0, "");
         }

         result.append(clockSeqHiText);
         StringBuffer clockSeqLowText = new StringBuffer(Integer.toHexString(this.clockSeqLow));
         if (clockSeqLowText.length() == 1) {
            clockSeqLowText.insert(0, "");
         }

         result.append(clockSeqLowText + "");
         // Identity test: only generated UUIDs reuse the precomputed node text.
         if (this.node == localNode) {
            result.append(localNodeString);
            this.cachedString = result.toString().intern();
            return this.cachedString;
         } else {
            for(int index = 0; index < this.node.length; ++index) {
               result.append(this.node[index] < 16 ? "" : "");
               result.append(Integer.toHexString(this.node[index] & 255));
            }

            this.cachedString = result.toString().intern();
            return this.cachedString;
         }
      }
   }

   /**
    * Returns the cached text if present, or delegates to oldToString when legacyFormat is set.
    * Otherwise it right-aligns each field's hex digits so they end before offsets 8, 13, 18, 21
    * and 23, and places the node text from offset 24. For example, timeMid 0x190 has three digits
    * and lands at positions 10..12.
    */
   public String toString() {
      if (this.cachedString != null) {
         return this.cachedString;
      } else if (legacyFormat) {
         return this.oldToString();
      } else {
         char[] result = new char[]{};
         char[] part = Long.toHexString(this.timeLow).toCharArray();
         System.arraycopy(part, 0, result, 8 - part.length, part.length);
         part = Integer.toHexString(this.timeMid).toCharArray();
         System.arraycopy(part, 0, result, 13 - part.length, part.length);
         part = Integer.toHexString(this.timeHi).toCharArray();
         System.arraycopy(part, 0, result, 18 - part.length, part.length);
         part = Integer.toHexString(this.clockSeqHi).toCharArray();
         System.arraycopy(part, 0, result, 21 - part.length, part.length);
         part = Integer.toHexString(this.clockSeqLow).toCharArray();
         System.arraycopy(part, 0, result, 23 - part.length, part.length);
         if (this.node == localNode) {
            part = localNodeString.toCharArray();
            System.arraycopy(part, 0, result, 24, part.length);
         } else {
            StringBuffer nodeText = new StringBuffer();

            for(int index = 0; index < this.node.length; ++index) {
               nodeText.append(this.node[index] < 16 ? "" : "");
               nodeText.append(Integer.toHexString(this.node[index] & 255));
            }

            part = nodeText.toString().toCharArray();
            System.arraycopy(part, 0, result, 24, part.length);
         }

         // Interning is what lets equals compare by reference.
         this.cachedString = (new String(result)).intern();
         return this.cachedString;
      }
   }

   /**
    * Text-built UUIDs first parse their fields from fixed offsets: 0-8, 9-13, 14-18, 19-21, 21-23,
    * then two characters per node byte from 24, so node[2] comes from 28-30. Setting node stops
    * any later call from parsing again. The method then writes a 32-bit timeLow, two shorts and
    * eight octets.
    */
   final void writeTo(MarshalWriter writer) throws IOException {
      int index;
      if (this.node == null) {
         this.timeLow = Long.valueOf(this.cachedString.substring(0, 8), 16);
         this.timeMid = parseHex(this.cachedString, 9, 13);
         this.timeHi = parseHex(this.cachedString, 14, 18);
         this.clockSeqHi = parseHex(this.cachedString, 19, 21);
         this.clockSeqLow = parseHex(this.cachedString, 21, 23);
         this.node = new int[6];

         for(index = 0; index < this.node.length; ++index) {
            this.node[index] = parseHex(this.cachedString, 24 + index * 2, 24 + index * 2 + 2);
         }
      }

      writer.writeUInt32Traced(this.timeLow, null, null);
      writer.writeShortTraced(this.timeMid, null, null);
      writer.writeShortTraced(this.timeHi, null, null);
      writer.writeOctet(this.clockSeqHi, null, null);
      writer.writeOctet(this.clockSeqLow, null, null);

      for(index = 0; index < this.node.length; ++index) {
         writer.writeOctet(this.node[index], null, null);
      }

   }

   public int hashCode() {
      return this.hash;
   }

   /**
    * Compares the interned texts by reference. This gives the same answer as comparing the
    * strings, because every constructor interns cachedString.
    */
   public boolean equals(Object other) {
      return ((Uuid)other).cachedString == this.cachedString;
   }

   /**
    * Same XOR scheme as the other decode helpers, with a different set of five keys.
    */
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int target = index;
         char current = chars[index];
         int key;
         switch(index % 5) {
            case 0:
               key = 116;
               break;
            case 1:
               key = 112;
               break;
            case 2:
               key = 110;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 114;
         }

         chars[target] = (char)(current ^ key);
      }

      return new String(chars);
   }
}
