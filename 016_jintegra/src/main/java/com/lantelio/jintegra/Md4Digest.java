/*
 * Computes MD4 digests and folds the 16-byte result into the 8-byte shortDigest by XORing byte i
 * with byte i+8. A digest comes from reset, then one or more update calls, then finish. update
 * buffers input in buffer and feeds each full 64-byte block to processBlock, which runs the three
 * rounds built from the step functions over the four state words. finish pads the message, appends
 * the bit length, writes state into digest and zeros the working state, so reset must run again
 * before the next message.
 */
package com.lantelio.jintegra;

/**
 *  MD4 message digest, with helpers that fold the 16 byte
 *  digest into an 8 byte short digest.
 */
class Md4Digest
{
   /**
    * buffer holds input not yet forming a full 64-byte block; bitCount is the message length in
    * bits as low and high words; state holds the four chaining words.
    */
   byte[] buffer = new byte[64];
   int bitCount[] = new int[2];
   int state[] = new int[4];
   byte shortDigest[] = new byte[8];

   int shiftR1A = 3;
   int shiftR1B = 7;
   int shiftR1C = 11;
   int shiftR1D = 19;

   /**
    * Packs bytes into words little-endian, so bytes 01 02 03 04 become 0x04030201; len is consumed
    * four bytes at a time.
    */
   void bytesToWords(int[] buf, byte[] inp, int len)
   {
      int i, j;

      for (i = j = 0; j < len; i++, j += 4) {
         buf[i] = 0;
         buf[i] = inp[j+3] & 0xff;
         buf[i]<<= 8;
         buf[i]|= inp[j+2] & 0xff;
         buf[i]<<= 8;
         buf[i]|= inp[j+1] & 0xff;
         buf[i]<<= 8;
         buf[i]|= inp[j] & 0xff;
      }
   }

   void wordsToBytes(byte[] out, int[]inp, int len)
   {
      int i, j;

      for (i = j = 0; j < len; i++, j += 4) {
         out[j] = (byte) (inp[i]&0xff);
         out[j+1] = (byte) ((inp[i]>>8)&0xff);
         out[j+2] = (byte) ((inp[i]>>16)&0xff);
         out[j+3] = (byte) ((inp[i]>>24)&0xff);
      }
   }

   /**
    * Round-one selector: each bit of x picks the matching bit from y where set and from z where
    * clear.
    */
   int funcF(
      int x,
      int y,
      int z)
   {
      return (x&y) | (~x&z);
   }

   int stepF(
      int a,
      int b,
      int c,
      int d,
      int x,
      int s)
   {
      a+= funcF(b, c, d) + x;
      return rotateLeft(a, s);
   }

   int shiftR2A = 3;
   int shiftR2B = 5;
   int shiftR2C = 9;
   int shiftR2D = 13;

   /**
    * Round-two majority: each result bit is set when at least two of x, y and z have it set.
    */
   int funcG(
      int x,
      int y,
      int z)
   {
      return (x&y) | (x&z) | (y&z);
   }

   int stepG(
      int a,
      int b,
      int c,
      int d,
      int x,
      int s)
   {
      a+= funcG(b, c, d)+x+(0x5A827999);
      return rotateLeft(a, s);
   }

   int shiftR3A = 3;
   int shiftR3B = 9;
   int shiftR3C = 11;
   int shiftR3D = 15;

   int funcH(
      int x,
      int y,
      int z)
   {
      return x^y^z;
   }

   int stepH(
      int a,
      int b,
      int c,
      int d,
      int x,
      int s)
   {
      a+= funcH(b, c, d)+x+(0x6ED9EBA1);
      return rotateLeft(a, s);
   }
   char[] hexDigits = { '0','1','2','3','4','5','6','7',
			                        '8','9','A','B','C','D','E','F' };

   byte[] padding = new byte[64];
   byte[] lengthBuffer = new byte[8];
   byte[] digest = new byte[16];

   /**
    * Hashes the current eight bytes of shortDigest and folds that digest back into shortDigest, so
    * each call replaces the value with a hash of the previous one.
    */
   void computeShortDigest()
   {
      reset();
      update(shortDigest, 8);
      finish();

      shortDigest[0] = (byte)(digest[0]^digest[8]);
      shortDigest[1] = (byte)(digest[1]^digest[9]);
      shortDigest[2] = (byte)(digest[2]^digest[10]);
      shortDigest[3] = (byte)(digest[3]^digest[11]);
      shortDigest[4] = (byte)(digest[4]^digest[12]);
      shortDigest[5] = (byte)(digest[5]^digest[13]);
      shortDigest[6] = (byte)(digest[6]^digest[14]);
      shortDigest[7] = (byte)(digest[7]^digest[15]);
   }

   Md4Digest()
   {
   }
   
   /**
    * Hashes host followed by usersGUID; this getBytes overload keeps only the low eight bits of
    * each char, so z is exactly as long as the joined string.
    */
   void hashStrings(String host, String usersGUID)
   {
   	StringBuffer sb = new StringBuffer(host);
   	byte[] z = new byte[host.length() + usersGUID.length()];
      sb.append(usersGUID);
      String s = sb.toString();
      s.getBytes(0, s.length(), z, 0);
      reset();
      update(z, z.length);
      finish();

      shortDigest[0] = (byte)(digest[0]^digest[8]);
      shortDigest[1] = (byte)(digest[1]^digest[9]);
      shortDigest[2] = (byte)(digest[2]^digest[10]);
      shortDigest[3] = (byte)(digest[3]^digest[11]);
      shortDigest[4] = (byte)(digest[4]^digest[12]);
      shortDigest[5] = (byte)(digest[5]^digest[13]);
      shortDigest[6] = (byte)(digest[6]^digest[14]);
      shortDigest[7] = (byte)(digest[7]^digest[15]);
   }

   void copyBytes(byte[] dst, byte[] src, int count)
   {
      for (int i = 0; i < count; i++) dst[i] = src[i];
   }

   void copyBytesRange(byte[] dst, int dstOffset, byte[] src, int srcOffset, int count)
   {
      for (int i = 0; i < count; i++) dst[i+dstOffset] = src[i+srcOffset];
   }
   
   void fillInts(int[] inp, int value, int count)
   {
      for (int i = 0; i < count; i++) inp[i] = value;
   }

   /**
    * Copies the 64 bytes at inp[offset] into a scratch array so processBlock can read them from
    * index 0.
    */
   void processBlockFrom(int[] state, byte[] inp, int offset)
   {
      int i;

      // Copy the 64 byte block starting at offset
      byte[] tmp = new byte[256];
      for (i = offset; i < offset + 64; i++) {
         tmp[i-offset] = inp[i];
      }
   
      processBlock(state, tmp);
   }

   /**
    * Runs one 64-byte block through the three 16-step rounds, then adds the result into state,
    * which chains this block onto all earlier ones.
    */
   void processBlock(int[]state, byte[]inp)
   {
      int a, b, c, d;
      a = state[0];
      b = state[1];
      c = state[2];
      d = state[3];

      int[] x = new int[16];

      bytesToWords(x, inp, 64);

      a = stepF(a, b, c, d, x[0], shiftR1A);
      d = stepF(d, a, b, c, x[1], shiftR1B);
      c = stepF(c, d, a, b, x[2], shiftR1C);
      b = stepF(b, c, d, a, x[3], shiftR1D);
      a = stepF(a, b, c, d, x[4], shiftR1A);
      d = stepF(d, a, b, c, x[5], shiftR1B);
      c = stepF(c, d, a, b, x[6], shiftR1C);
      b = stepF(b, c, d, a, x[7], shiftR1D);
      a = stepF(a, b, c, d, x[8], shiftR1A);
      d = stepF(d, a, b, c, x[9], shiftR1B);
      c = stepF(c, d, a, b, x[10], shiftR1C);
      b = stepF(b, c, d, a, x[11], shiftR1D);
      a = stepF(a, b, c, d, x[12], shiftR1A);
      d = stepF(d, a, b, c, x[13], shiftR1B);
      c = stepF(c, d, a, b, x[14], shiftR1C);
      b = stepF(b, c, d, a, x[15], shiftR1D);

      a = stepG(a, b, c, d, x[0], shiftR2A);
      d = stepG(d, a, b, c, x[4], shiftR2B);
      c = stepG(c, d, a, b, x[8], shiftR2C);
      b = stepG(b, c, d, a, x[12], shiftR2D);
      a = stepG(a, b, c, d, x[1], shiftR2A);
      d = stepG(d, a, b, c, x[5], shiftR2B);
      c = stepG(c, d, a, b, x[9], shiftR2C);
      b = stepG(b, c, d, a, x[13], shiftR2D);
      a = stepG(a, b, c, d, x[2], shiftR2A);
      d = stepG(d, a, b, c, x[6], shiftR2B);
      c = stepG(c, d, a, b, x[10], shiftR2C);
      b = stepG(b, c, d, a, x[14], shiftR2D);
      a = stepG(a, b, c, d, x[3], shiftR2A);
      d = stepG(d, a, b, c, x[7], shiftR2B);
      c = stepG(c, d, a, b, x[11], shiftR2C);
      b = stepG(b, c, d, a, x[15], shiftR2D);

      a = stepH(a, b, c, d, x[0], shiftR3A);
      d = stepH(d, a, b, c, x[8], shiftR3B);
      c = stepH(c, d, a, b, x[4], shiftR3C);
      b = stepH(b, c, d, a, x[12], shiftR3D);
      a = stepH(a, b, c, d, x[2], shiftR3A);
      d = stepH(d, a, b, c, x[10], shiftR3B);
      c = stepH(c, d, a, b, x[6], shiftR3C);
      b = stepH(b, c, d, a, x[14], shiftR3D);
      a = stepH(a, b, c, d, x[1], shiftR3A);
      d = stepH(d, a, b, c, x[9], shiftR3B);
      c = stepH(c, d, a, b, x[5], shiftR3C);
      b = stepH(b, c, d, a, x[13], shiftR3D);
      a = stepH(a, b, c, d, x[3], shiftR3A);
      d = stepH(d, a, b, c, x[11], shiftR3B);
      c = stepH(c, d, a, b, x[7], shiftR3C);
      b = stepH(b, c, d, a, x[15], shiftR3D);

      state[0]+= a;
      state[1]+= b;
      state[2]+= c;
      state[3]+= d;
      fillInts(x, 0, 16);
   }
   
   /**
    * The bit count is encoded before padding because the padding update calls also advance
    * bitCount.
    */
   byte[] finish()
   {
      byte[] bc = new byte[8];

      wordsToBytes(bc, bitCount, 8);

      int index = (int) ((bitCount[0]>>3) & 0x03F);
      // Pads to 56 bytes mod 64 to leave room for the 8-byte length: 20 bytes buffered gives
      // padLen 36 and one final block; 60 buffered gives padLen 60, so 60+60+8 = 128 bytes, two
      // blocks.
      int padLen = (index < 56) ? (56-index) : (120-index);
      update(padding, padLen);
      update(bc, 8);
      wordsToBytes(digest, state, 16);

      // Zero bit count and state so this instance can be reused
      bitCount[0] = bitCount[1] = 0;
      state[0] = state[1] = state[2] = state[3] = 0;
      for (int i = 0; i < 64; i++) {
         buffer[i] = 0;
      }

      return digest;
   }

   /**
    * Loads the standard MD4 starting words and zeros the count; padding becomes 0x80 followed by
    * zeros.
    */
   void reset()
   {
      bitCount[0] = bitCount[1] = 0;
      state[0] = 0x67452301;
      state[1] = 0xefcdab89;
      state[2] = 0x98badcfe;
      state[3] = 0x10325476;
      padding[0] = (byte)0x80;

   }
   
   
   /**
    * Hashes the low byte of each char of inp; the length passed to update comes from inp, not from
    * len.
    */
   void updateString(String inp, int len)
   {
   	byte[] bits = new byte[inp.length()];
      inp.getBytes(0, inp.length(), bits, 0);
      update(bits, inp.length());
   }

   /**
    * index is how many bytes already sit in buffer. With 50 buffered and len 100, partLen 14 fills
    * and processes buffer, bytes 14 to 77 go straight to processBlockFrom, and the last 22 are
    * copied to buffer[0].
    */
   void update(byte[] inp, int len)
   {
      int index = (int) ((bitCount[0]>>3) & 0x3F);

      // The low word gains len*8 and the high word is bumped when the new low value compares below
      // the amount added; len>>29 carries the bits of len*8 beyond 32.
      if ((bitCount[0]+= len<<3) < (len<<3)) bitCount[1]++;
      bitCount[1]+= len>>29;

      int partLen = 64-index;

      int i = 0;
      if (len >= partLen) {
         copyBytesRange(buffer, index, inp, 0, partLen);
         processBlock(state, buffer);

         for (i = partLen; i+63 < len; i+= 64) processBlockFrom(state, inp, i);

         index = 0;

      } else i = 0;

      copyBytesRange(buffer, index, inp, i, len-i);

   }

   /**
    * bits must lie between 1 and 31 for the two shifts to combine as a rotation; the callers pass
    * 3 to 19.
    */
   int rotateLeft(
      int inp,
      int bits)
   {
      return (inp << bits) | (inp >>> (32-bits));
   }

}
