/*
 * Computes MD4 digests of byte and string input and can fold a 16-byte digest into an 8-byte
 * checksum. Callers call reset to load the initial chaining words, feed data with update, then
 * call finishDigest, which pads the message, appends the bit length and writes the result into the
 * shared digest array. Input is cut into 64-byte blocks, and each block goes through the three
 * 16-step rounds of transformBlock. The hashing state lives in instance fields, so one instance
 * handles one message at a time.
 */
package com.lantelio.jintegra;

public class Md4Digest
{
  /**
   * The four chaining words A to D; transformBlock adds each block's result into them, and
   * finishDigest writes them out little-endian as the 16 digest bytes.
   */
  int state [] = new int [4];

  /**
   * Count of message bits hashed so far: element 0 holds the low 32 bits and element 1 the high
   * bits. Bits 3 to 8 of element 0 give the byte position inside the current 64-byte block.
   */
  int bitCount [] = new int [2];

  /**
   * Holds the bytes of an unfinished block until update has gathered 64 of them.
   */
  byte blockBuffer [] = new byte [64];

  /**
   * The 8-byte result of both checksum methods; computeChecksum also reads it as its input.
   */
  byte checksum [] = new byte [8];

  int round1Shift0 = 3, round1Shift1 = 7, round1Shift2 = 11, round1Shift3 = 19;

  int round2Shift0 = 3, round2Shift1 = 5, round2Shift2 = 9,  round2Shift3 = 13;

  int round3Shift0 = 3, round3Shift1 = 9, round3Shift2 = 11, round3Shift3 = 15;

  char hexDigits [] =
  { '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

  /**
   * Only element 0 is ever set (to 0x80 in reset); the other 63 bytes keep Java's default zero.
   */
  byte padding [] = new byte [64];

  byte lengthBytes [] = new byte [8];

  byte digest [] = new byte [16];


  public Md4Digest () {};


  /**
   * Packs each 4 bytes into one int, least significant byte first: bytes 01 02 03 04 give
   * 0x04030201. The & 0xff drops the sign extension of negative bytes.
   */
  void bytesToWords (int [] words, byte [] bytes, int length)
  {
    int i;

    for (i = 0;  i < length;  i += 4) {
      words [i >> 2]  = 0;
      words [i >> 2] |= (bytes [i + 3] & 0xff);
      words [i >> 2] <<= 8;
      words [i >> 2] |= (bytes [i + 2] & 0xff);
      words [i >> 2] <<= 8;
      words [i >> 2] |= (bytes [i + 1] & 0xff);
      words [i >> 2] <<= 8;
      words [i >> 2] |= (bytes [i] & 0xff);
    }
  }


  void copyBytes (byte [] destination, byte [] source, int len)
  {
    for (int i = 0;  i < len;  i++) {
      destination [i] = source [i];
    }
  }


  void copyBytesAt (byte [] destination, int destPos,
    byte [] source, int srcPos, int len)
  {
    for (int i = 0;  i < len;  i++) {
      destination [i + destPos] = source [i + srcPos];
    }
  }


  void computeChecksum ()
  {
    // Hashes the current 8 checksum bytes and then folds the 16-byte digest to 8 bytes by XORing
    // byte i with byte i+8.
    reset ();    // MD4 initialization
    update (checksum, 8);
    finishDigest ();

    checksum [0] = (byte) (digest [0] ^ digest [8]);
    checksum [1] = (byte) (digest [1] ^ digest [9]);
    checksum [2] = (byte) (digest [2] ^ digest [10]);
    checksum [3] = (byte) (digest [3] ^ digest [11]);
    checksum [4] = (byte) (digest [4] ^ digest [12]);
    checksum [5] = (byte) (digest [5] ^ digest [13]);
    checksum [6] = (byte) (digest [6] ^ digest [14]);
    checksum [7] = (byte) (digest [7] ^ digest [15]);
  }


  void computeChecksumOf (String s1, String s2)
  {
    StringBuffer sb = new StringBuffer (s1);
    // Buffer size is the total char count because getBytes(int, int, byte[], int) stores one byte
    // per char, the low 8 bits.
    byte [] inputData = new byte [s1.length () + s2.length ()];

    sb.append (s2);
    s1 = sb.toString ();
    s1.getBytes (0, s1.length (), inputData, 0);

    reset ();    // MD4 initialization
    update (inputData, inputData.length);
    finishDigest ();

    checksum [0] = (byte) (digest [0] ^ digest [8]);
    checksum [1] = (byte) (digest [1] ^ digest [9]);
    checksum [2] = (byte) (digest [2] ^ digest [10]);
    checksum [3] = (byte) (digest [3] ^ digest [11]);
    checksum [4] = (byte) (digest [4] ^ digest [12]);
    checksum [5] = (byte) (digest [5] ^ digest [13]);
    checksum [6] = (byte) (digest [6] ^ digest [14]);
    checksum [7] = (byte) (digest [7] ^ digest [15]);
  }


  /**
   * The bit count must be encoded before padding, because the update calls that follow change
   * bitCount. Padding runs the length to 56 mod 64, and the 8 length bytes then close the block.
   * For example, 3 bytes hashed gives index 3, padLen 53, and 3 + 53 + 8 = 64. For index 60,
   * padLen is 60, so two blocks are hashed.
   */
  byte [] finishDigest ()
  {
    byte bits [] = new byte [8];
    int  index, padLen;

    wordsToBytes (bits, bitCount, 8);
    index = (int)((bitCount [0] >> 3) & 0x3f);
    padLen = (index < 56) ? (56 - index) : (120 - index);
    update (padding, padLen);
    update (bits, 8);
    wordsToBytes (digest, state, 16);

    // Clears the state to zero, not to the initial values, so reset must run before the next
    // message. The returned array is the shared field and is overwritten by the next finish.
    bitCount [0] = bitCount [1] = 0;
    state [0] = 0;
    state [1] = 0;
    state [2] = 0;
    state [3] = 0;

    for (int i = 0;  i < 64;  i++) {
      blockBuffer [i] = 0;
    }

    return digest;
  }


  void fillInts (int [] dest, int value, int len)
  {
    for (int i = 0;  i < len;  i++) {
      dest [i] = value;
    }
  }


  /**
   * For each bit, picks y where x is 1 and z where x is 0.
   */
  int funcF (int x, int y, int z)
  {
    return (x & y) | ((~x) & z);
  }


  /**
   * Each result bit is 1 when at least two of x, y and z are 1 there.
   */
  int funcG (int x, int y, int z)
  {
    return (x & y) | (x & z) | (y & z);
  }


  int funcH (int x, int y, int z)
  {
    return x ^ y ^ z;
  }


  /**
   * Must come before the first update, since the constructor leaves state and bitCount at zero.
   */
  void reset ()
  {
    bitCount [0] = bitCount [1] = 0;

    state [0] = 0x67452301;
    state [1] = 0xefcdab89;
    state [2] = 0x98badcfe;
    state [3] = 0x10325476;

    padding [0] = (byte)0x80;
    // I won't declare all the other elements of this array...
  }


  /**
   * Shifts are masked to 5 bits, so this is a true 32-bit rotation; the callers pass only 3 to 19.
   */
  int rotateLeft (int value, int rotateBits)
  {
    int result;

    result = (value << rotateBits) |
              (value >>> (32 - rotateBits));
    return result;
  }


  /**
   * The three step helpers differ only in their boolean function and the constant added: none
   * here, then a fixed one in each of the later two rounds.
   */
  int roundStep1 (int a, int b, int c, int d, int x, int shiftBits)
  {
    int result = a + funcF (b, c, d) + x;
    result = rotateLeft (result, shiftBits);
    return result;
  }


  int roundStep2 (int a, int b, int c, int d, int x, int shiftBits)
  {
    int result = a + funcG (b, c, d) + x + 0x5a827999;
    result = rotateLeft (result, shiftBits);
    return result;
  }


  int roundStep3 (int a, int b, int c, int d, int x, int shiftBits)
  {
    int result = a + funcH (b, c, d) + x + 0x6ed9eba1;
    result = rotateLeft (result, shiftBits);
    return result;
  }


  /**
   * Updates the digest using the specified bytes.
   */

  public void update (byte [] input, int inputLen)
  {
    int i, index, partLen;

    /* Compute number of bytes mod 64 */
    index = (int)((bitCount [0] >> 3) & 0x3f);

    /* Update number of bits */
    if ((bitCount [0] += (inputLen << 3)) < (inputLen << 3)) {
      bitCount [1]++;
    }
    bitCount [1] += (inputLen >> 29);
    partLen = 64 - index;

    /* Transform as many times as possible */
    if (inputLen >= partLen) {
      copyBytesAt (blockBuffer, index, input, 0, partLen);
      transformBlock (state, blockBuffer);

      for (i = partLen;  i + 63 < inputLen;  i += 64) {
        transformBlockAt (state, input, i);
      }
      index = 0;
    }
    else
      i = 0;

    /* Buffer remaining input */
    copyBytesAt (blockBuffer, index, input, i, inputLen - i);
  }


  /**
   * Updates the digest using the bytes in the specified string.
   *
   * @param s        the string of bytes for updating the digest
   * @param length   ignored; the whole string is used
   */

  void updateString (String s, int length)
  {
    byte [] temp = new byte [s.length ()];

    s.getBytes (0, s.length (), temp, 0);
    update (temp, s.length ());
  }


  /**
   * Runs the 48 steps on a copy of the chaining words, turning the variables a, d, c, b in that
   * order with each step. It then adds the results into the passed state array in place.
   */
  void transformBlock (int [] state, byte [] block)
  {
    int a = state [0];
    int b = state [1];
    int c = state [2];
    int d = state [3];
    int x [] = new int [16];

    bytesToWords (x, block, 64);

    /* Round 1 */
    a  = roundStep1 (a, b, c, d, x [ 0], round1Shift0); /* 1 */
    d  = roundStep1 (d, a, b, c, x [ 1], round1Shift1); /* 2 */
    c  = roundStep1 (c, d, a, b, x [ 2], round1Shift2); /* 3 */
    b  = roundStep1 (b, c, d, a, x [ 3], round1Shift3); /* 4 */
    a  = roundStep1 (a, b, c, d, x [ 4], round1Shift0); /* 5 */
    d  = roundStep1 (d, a, b, c, x [ 5], round1Shift1); /* 6 */
    c  = roundStep1 (c, d, a, b, x [ 6], round1Shift2); /* 7 */
    b  = roundStep1 (b, c, d, a, x [ 7], round1Shift3); /* 8 */
    a  = roundStep1 (a, b, c, d, x [ 8], round1Shift0); /* 9 */
    d  = roundStep1 (d, a, b, c, x [ 9], round1Shift1); /* 10 */
    c  = roundStep1 (c, d, a, b, x [10], round1Shift2); /* 11 */
    b  = roundStep1 (b, c, d, a, x [11], round1Shift3); /* 12 */
    a  = roundStep1 (a, b, c, d, x [12], round1Shift0); /* 13 */
    d  = roundStep1 (d, a, b, c, x [13], round1Shift1); /* 14 */
    c  = roundStep1 (c, d, a, b, x [14], round1Shift2); /* 15 */
    b  = roundStep1 (b, c, d, a, x [15], round1Shift3); /* 16 */

    /* Round 2 */
    a  = roundStep2 (a, b, c, d, x [ 0], round2Shift0); /* 17 */
    d  = roundStep2 (d, a, b, c, x [ 4], round2Shift1); /* 18 */
    c  = roundStep2 (c, d, a, b, x [ 8], round2Shift2); /* 19 */
    b  = roundStep2 (b, c, d, a, x [12], round2Shift3); /* 20 */
    a  = roundStep2 (a, b, c, d, x [ 1], round2Shift0); /* 21 */
    d  = roundStep2 (d, a, b, c, x [ 5], round2Shift1); /* 22 */
    c  = roundStep2 (c, d, a, b, x [ 9], round2Shift2); /* 23 */
    b  = roundStep2 (b, c, d, a, x [13], round2Shift3); /* 24 */
    a  = roundStep2 (a, b, c, d, x [ 2], round2Shift0); /* 25 */
    d  = roundStep2 (d, a, b, c, x [ 6], round2Shift1); /* 26 */
    c  = roundStep2 (c, d, a, b, x [10], round2Shift2); /* 27 */
    b  = roundStep2 (b, c, d, a, x [14], round2Shift3); /* 28 */
    a  = roundStep2 (a, b, c, d, x [ 3], round2Shift0); /* 29 */
    d  = roundStep2 (d, a, b, c, x [ 7], round2Shift1); /* 30 */
    c  = roundStep2 (c, d, a, b, x [11], round2Shift2); /* 31 */
    b  = roundStep2 (b, c, d, a, x [15], round2Shift3); /* 32 */

    /* Round 3 */
    a  = roundStep3 (a, b, c, d, x [ 0], round3Shift0); /* 33 */
    d  = roundStep3 (d, a, b, c, x [ 8], round3Shift1); /* 34 */
    c  = roundStep3 (c, d, a, b, x [ 4], round3Shift2); /* 35 */
    b  = roundStep3 (b, c, d, a, x [12], round3Shift3); /* 36 */
    a  = roundStep3 (a, b, c, d, x [ 2], round3Shift0); /* 37 */
    d  = roundStep3 (d, a, b, c, x [10], round3Shift1); /* 38 */
    c  = roundStep3 (c, d, a, b, x [ 6], round3Shift2); /* 39 */
    b  = roundStep3 (b, c, d, a, x [14], round3Shift3); /* 40 */
    a  = roundStep3 (a, b, c, d, x [ 1], round3Shift0); /* 41 */
    d  = roundStep3 (d, a, b, c, x [ 9], round3Shift1); /* 42 */
    c  = roundStep3 (c, d, a, b, x [ 5], round3Shift2); /* 43 */
    b  = roundStep3 (b, c, d, a, x [13], round3Shift3); /* 44 */
    a  = roundStep3 (a, b, c, d, x [ 3], round3Shift0); /* 45 */
    d  = roundStep3 (d, a, b, c, x [11], round3Shift1); /* 46 */
    c  = roundStep3 (c, d, a, b, x [ 7], round3Shift2); /* 47 */
    b  = roundStep3 (b, c, d, a, x [15], round3Shift3); /* 48 */

    state [0] += a;
    state [1] += b;
    state [2] += c;
    state [3] += d;

    // Clears the decoded message words once the block is finished.
    fillInts (x, 0, 16);
  }


  /**
   * Reads 64 bytes starting at offset, so offset + 64 must not be past the end of in.
   */
  void transformBlockAt (int [] state, byte [] in, int offset)
  {
    int i = offset;
    byte [] temp = new byte [256];
    int j = 0;

    // copy one 64-byte block starting at offset
    while (j < 64) {
      temp [j] = in [i];
      i++;
      j++;
    }
    transformBlock (state, temp);
  }


  /**
   * Writes the contents of the `inInts' array of integers to the
   * `outBytes' array.  The first four bytes (outBytes [0]..[3])
   * are set equal to the four bytes of inInts [0], least significant
   * byte first; and so on
   * as the four bytes of each successive element of inInts are written.
   * For this operation, `outLen' should be four times the length of
   * `inInts'.
   */

  void wordsToBytes (byte [] outBytes, int [] inInts, int outLen)
  {
    int j, i;

    for (i = 0;  i < outLen;  i += 4) {
      j = i >> 2;
      outBytes [i]      = (byte)(0xff & inInts [j]);
      outBytes [i + 1]  = (byte)(0xff & (inInts [j] >> 8));
      outBytes [i + 2]  = (byte)(0xff & (inInts [j] >> 16));
      outBytes [i + 3]  = (byte)(0xff & (inInts [j] >> 24));
    }
  }

  /** LicenseImpl's names for reset, updateString and finishDigest; public for the java2com licence dialogs' Digest. */
  public void init () { reset (); }

  void update (String s, int length) { updateString (s, length); }

  /**
   * Same effect as finishDigest, so the same reset is needed before reuse.
   */
  public byte [] digest () { return finishDigest (); }
}
