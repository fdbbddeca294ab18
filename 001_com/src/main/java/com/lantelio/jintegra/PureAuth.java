/*
 * Runs the client side of a three-message challenge-response login over MarshalWriter and
 * MarshalReader. writeNegotiate sends the opening message. read parses the server's reply and
 * keeps its challenge, domain and unicode setting in fields. write then builds the answer from
 * those fields, so the three must be called in that order on one instance. Responses come from
 * computeResponse, which cuts the NT hash from AuthInfo into three DES keys through
 * encryptChallenge. Every marshal call also receives strings passed through decrypt.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.DES;
import com.lantelio.spi.Manager;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class PureAuth extends AuthBase {

    private AuthInfo authInfo;
    private String domain;
    /**
     * Set by read to the 8 bytes sent by the server; write depends on it, so it stays null until
     * read has run.
     */
    private byte[] challenge;
    /**
     * Set by read from the server's flags word; write uses it to choose how the user name is
     * written and counted, and which flag to send back.
     */
    private boolean unicode;
    private static final long FLAG_NEGOTIATE_OEM = 2L;
    static final long FLAG_REQUEST_TARGET = 4L;
    private static final long FLAG_NEGOTIATE_SIGN = 16L;
    private static final long FLAG_NEGOTIATE_SEAL = 32L;
    private static final long FLAG_NEGOTIATE_DATAGRAM = 64L;
    private static final long FLAG_NEGOTIATE_LM_KEY = 128L;
    private static final long FLAG_NEGOTIATE_NETWARE = 256L;
    private static final long FLAG_NEGOTIATE_NTLM = 512L;
    static final long FLAG_NEGOTIATE_ALWAYS_SIGN = 4096L;
    static final long FLAG_NEGOTIATE_TARGET_INFO = 8192L;
    private static final long FLAG_NEGOTIATE_VERSION = 16384L;
    private static final long FLAG_NEGOTIATE_KEY_EXCH = 32768L;
    static final long FLAG_NEGOTIATE_128 = 65536L;
    static final long FLAG_NEGOTIATE_56 = 33554432L;
    /**
     * Both are loaded through loadClass on the first encryptChallenge call and cached here for
     * every later key.
     */
    static Class desSpiClass;
    static Class desImplClass;
    static final long MAX_VERSION = 3L;
    static final long TYPE_UNICODE = 1L;
    static final long TYPE_OEM = 2L;
    private static final long FLAG_NEGOTIATE_UNICODE = 1L;
    String hostName;

    /**
     * Returns an empty array when AuthInfo has no NT hash; otherwise returns the 24-byte result of
     * computeResponse.
     */
    public byte[] ntResponseForChallenge(byte[] challenge) {
        byte[] response = authInfo.getNtHash();
        if (response == null) {
            response = new byte[0];
        } else {
            response = computeResponse(challenge, response);
        }
        return response;
    }

    /**
     * Works like ntResponseForChallenge but is keyed by the LM hash; write does not call it.
     */
    byte[] lmResponseForChallenge(byte[] challenge) {
        byte[] response = authInfo.getLmHash();
        if (response == null) {
            response = new byte[0];
        } else {
            response = computeResponse(challenge, response);
        }
        return response;
    }

    // Reads the server's challenge message: header, target name buffer, flags and the 8-byte challenge.
    void read(MarshalReader in) throws IOException {
        in.readSignature(decrypt(""));
        in.readUtf16(7, decrypt(""));
        in.align(4);
        in.readLong(decrypt(""), decrypt(""));
        // This length is not used until the end of the method, after the challenge, where it is
        // passed to readUtf16 for the domain.
        int domainLength = in.readShort(decrypt(""), decrypt(""));
        in.readShort(decrypt(""), decrypt(""));
        in.readLong(decrypt(""), decrypt(""));
        // unicode is true when the bit with value 2 is set in the flags word.
        unicode = (in.readLong(decrypt(""), decrypt("")) & FLAG_NEGOTIATE_OEM) != 0;
        challenge = new byte[8];
        in.readBytes(challenge, decrypt(""));
        domain = in.readUtf16(domainLength, decrypt(""));
        in.finish();
    }

    void writeNegotiate(MarshalWriter out) throws IOException {
        out.writeSignature(decrypt(""));
        String domain = authInfo.getDomain();
        String workstation = AuthInfo.getWorkstation();
        out.writeString(decrypt(""), decrypt(""));
        out.writeOctet(0, decrypt(""), decrypt(""));
        out.writeUInt32Traced(TYPE_UNICODE, decrypt(""), decrypt(""));
        // The flags OR to 32768+8192+4096+512+2+1 = 45571 (0xB203).
        out.writeUInt32Traced(FLAG_NEGOTIATE_KEY_EXCH | FLAG_NEGOTIATE_TARGET_INFO |
            FLAG_NEGOTIATE_ALWAYS_SIGN | FLAG_NEGOTIATE_NTLM |
            FLAG_NEGOTIATE_OEM | FLAG_NEGOTIATE_UNICODE,
            decrypt(""), decrypt(""));
        // Each buffer is described by its length, the same length again, then an offset. The
        // workstation sits at offset 32 and the domain directly after it, so a 3-character
        // workstation puts the domain at 35.
        out.writeShortTraced(domain.length(), decrypt(""), decrypt(""));
        out.writeShortTraced(domain.length(), decrypt(""), decrypt(""));
        out.writeUInt32Traced(32 + workstation.length(), decrypt(""), decrypt(""));
        out.writeShortTraced(workstation.length(), decrypt(""), decrypt(""));
        out.writeShortTraced(workstation.length(), decrypt(""), decrypt(""));
        out.writeUInt32Traced(32, decrypt(""), decrypt(""));
        // The payload order must match the offsets above: workstation first, then domain.
        out.writeString(workstation, decrypt(""));
        out.writeString(domain, decrypt(""));

        out.finish();
    }

    // Pads the key to 21 bytes and encrypts the challenge with each 7-byte third, giving a 24-byte response.
    private byte[] computeResponse(byte[] challenge, byte[] key) {
        byte[] p21 = new byte[21];
        // The key may be at most 21 bytes, or arraycopy throws. A 16-byte hash leaves bytes 16 to
        // 20 as zero padding.
        System.arraycopy(key, 0, p21, 0, key.length);
        byte[] r1 = encryptChallenge(challenge, p21, 0);
        byte[] r2 = encryptChallenge(challenge, p21, 7);
        byte[] r3 = encryptChallenge(challenge, p21, 14);
        byte[] result = new byte[24];
        // The three 8-byte blocks go to offsets 0, 8 and 16; r1.length << 1 is 16.
        System.arraycopy(r1, 0, result, 0, r1.length);
        System.arraycopy(r2, 0, result, r1.length, r1.length);
        System.arraycopy(r3, 0, result, r1.length << 1, r1.length);
        return result;
    }

    // Spreads 7 key bytes over an 8-byte DES key and DES-encrypts the challenge with it.
    static byte[] encryptChallenge(byte[] challenge, byte[] p21, int offset) {
      int flag = Dispatch.controlFlag;
      // Offsets 0, 7 and 14 always leave 7 bytes in the 21-byte array, so read never returns -1
      // here and each entry is 0 to 255.
      ByteArrayInputStream in = new ByteArrayInputStream(p21, offset, 7);
      DES des;
      int[] s1 = new int[32];
      byte[] enc;
      int[] bytes = new int[7];
      byte[] keyBytes = new byte[8];

      for (int x = 0; x < 7; x++) {
          bytes[x] = in.read();
      }
      // does not return while the control flag is set
      while (true) {
        // The 56 input bits are spread into eight 7-bit groups, one per byte. For example, seven
        // 0xFF bytes give eight 0x7F bytes.
        keyBytes[0] = (byte)(bytes[0] >> 1);
        keyBytes[0] &= 0xff;
        keyBytes[1] = (byte)((bytes[0] & 0x01) << 6);
        keyBytes[1] &= 0xff;
        keyBytes[1] |= bytes[1] >> 2;
        keyBytes[2] = (byte)(((bytes[1] & 0x03) << 5));
        keyBytes[2] &= 0xff;
        keyBytes[2] |= bytes[2] >> 3;
        keyBytes[3] = (byte)((bytes[2] & 0x07) << 4);
        keyBytes[3] &= 0xff;
        keyBytes[3] |= bytes[3] >> 4;
        keyBytes[4] = (byte)((bytes[3] & 0x0f) << 3);
        keyBytes[4] &= 0xff;
        keyBytes[4] |= bytes[4] >> 5;
        keyBytes[5] = (byte)((bytes[4] & 0x1f) << 2);
        keyBytes[5] &= 0xff;
        keyBytes[5] |= bytes[5] >> 6;
        keyBytes[6] = (byte)((bytes[5] & 0x3f) << 1);
        keyBytes[6] &= 0xff;
        keyBytes[6] |= bytes[6] >> 7;
        keyBytes[7] = (byte)(bytes[6] & 0x7f);
        if (flag == 0) {
           // Shifting left moves each group into the top seven bits and leaves bit 0, the DES
           // parity bit, as zero; 0x7F becomes 0xFE.
           for (int x = 0; x < 8; x++) {
              keyBytes[x] <<= 1;
           }
          // The first call loads and caches both classes, and later calls reuse the cached fields.
          des = (DES)Manager.get(desSpiClass != null ? desSpiClass : (desSpiClass = loadClass(decrypt(""))), desImplClass != null ? desImplClass : (desImplClass = loadClass(decrypt(""))));
          if (des == null) {
             throw new RuntimeException(Messages.NO_SPI_DES);
          }
          // setKey fills s1, and the same array must then be handed to ecbEncrypt.
          des.setKey(keyBytes, s1);
          enc = new byte[8];
          des.ecbEncrypt(challenge, enc, s1);
          return enc;
        }
      }
    }

    /**
     * Holds no resources, so there is nothing to free.
     */
    void release() {}

    /**
     * Shows only AuthInfo; string concatenation prints a null AuthInfo as null.
     */
    public String toString() {
        return authInfo + "";
    }

    /**
     * Two instances are equal when both hold no AuthInfo or when their AuthInfo objects are equal.
     * Handshake state such as challenge, domain and unicode is ignored.
     */
    public boolean equals(Object o) {
        if (!(o instanceof PureAuth)) {
            return false;
        }
        PureAuth auth = (PureAuth)o;
        if (auth.authInfo == null && authInfo == null) {
            return true;
        } else {
            return authInfo.equals(auth.authInfo);
        }
    }

    /**
     * Delegates to AuthInfo, which keeps it consistent with equals whenever AuthInfo is set.
     */
    public int hashCode() {
        return authInfo.hashCode();
    }

    AuthInfo getAuthInfo() {
        return authInfo;
    }


    /**
     * Stores AuthInfo as given; challenge and unicode stay unset until read runs.
     */
    public PureAuth(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    void write(MarshalWriter out) throws IOException {
        byte[] r0 = authInfo.getNtHash();
        byte[] empty = new byte[0];
        // With no NT hash the response is empty, so lm and nt have zero length and their offsets
        // coincide.
        byte[] nt = (r0 == null) ? empty : computeResponse(challenge, r0);
        // The LM field carries a copy of the NT response; the LM hash is not used
        byte[] lm = nt;

        String domain = authInfo.getDomain();
        String user = authInfo.getUser();
        String workstation = AuthInfo.getWorkstation();

        out.writeSignature(decrypt(""));
        // The payload starts at 64, with fields in the order domain, user, workstation, LM, NT.
        // For example, domain AB (4), user joe with unicode false (6), workstation PC1 (6) and
        // 24-byte responses give offsets 64, 68, 74, 80 and 104.
        int baseOffset = 64;

        int domainOffset = baseOffset;
        int domainLength = domain.length() << 1;

        int usernameOffset = domainOffset + domainLength;
        // When unicode is set, the user name is written with writeString and counted at one per
        // character; otherwise it is written as UTF-16 and counted at two.
        int usernameLength = unicode ? user.length() : user.length() << 1;

        int workstationOffset = usernameOffset + usernameLength;
        int workstationLength = workstation.length() << 1;

        int lmOffset = workstationOffset + workstationLength;
        int lmLength = lm.length;

        int ntOffset = lmOffset + lmLength;
        int ntLength = nt.length;


        out.writeString(decrypt(""), decrypt(""));
        out.writeOctet(0, decrypt(""), decrypt(""));
        out.writeUInt32Traced(3, decrypt(""), decrypt(""));
        out.writeShortTraced(lm.length, decrypt(""), decrypt(""));
        out.writeShortTraced(lm.length, decrypt(""), decrypt(""));
        out.writeUInt32Traced(lmOffset, decrypt(""), decrypt(""));
        out.writeShortTraced(nt.length, decrypt(""), decrypt(""));
        out.writeShortTraced(nt.length, decrypt(""), decrypt(""));
        out.writeUInt32Traced(ntOffset, decrypt(""), decrypt(""));
        out.writeShortTraced(domainLength, decrypt(""), decrypt(""));
        out.writeShortTraced(domainLength, decrypt(""), decrypt(""));
        out.writeUInt32Traced(domainOffset, decrypt(""), decrypt(""));
        out.writeShortTraced(usernameLength, decrypt(""), decrypt(""));
        out.writeShortTraced(usernameLength, decrypt(""), decrypt(""));
        out.writeUInt32Traced(usernameOffset, decrypt(""), decrypt(""));
        out.writeShortTraced(workstationLength, decrypt(""), decrypt(""));
        out.writeShortTraced(workstationLength, decrypt(""), decrypt(""));
        out.writeUInt32Traced(workstationOffset, decrypt(""), decrypt(""));
        // A zero-length buffer placed at the end of the payload, which is 104 + 24 = 128 in the
        // example above.
        out.writeShortTraced(0, decrypt(""), decrypt(""));
        out.writeShortTraced(0, decrypt(""), decrypt(""));
        out.writeUInt32Traced(ntOffset + ntLength, decrypt(""), decrypt(""));

        // Sends 32768|512|2 = 33282 when unicode is set and 32768|512|1 = 33281 otherwise.
        out.writeUInt32Traced(FLAG_NEGOTIATE_KEY_EXCH | FLAG_NEGOTIATE_NTLM |
            (unicode ? FLAG_NEGOTIATE_OEM : FLAG_NEGOTIATE_UNICODE),
            decrypt(""), decrypt(""));
        // The payload order must match the offsets computed above.
        out.writeUtf16(domain, decrypt(""));
        if (unicode) {
            out.writeString(user, decrypt(""));
            if (Dispatch.controlFlag!=0) {
               out.writeUtf16(user, decrypt(""));
            }
        } else {
            out.writeUtf16(user, decrypt(""));
        }
        out.writeUtf16(workstation, decrypt(""));
        out.writeBytes(lm, 0, lm.length, decrypt(""));
        out.writeBytes(nt, 0, nt.length, decrypt(""));
        out.finish();
    }

    int getFlags() {
        return authInfo.getFlags();
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * caching expression in encryptChallenge needs no throws clause.
     */
    static Class loadClass(String name){
         try{
             return Class.forName(name);
         }catch(ClassNotFoundException e){
             throw new NoClassDefFoundError(e.getMessage());
         }
    }

   /**
    * XORs each character with the key character at position i mod 5. The length is unchanged, and
    * applying the method twice gives back the input.
    */
   private static String decrypt(String s) {
      char rgs[] = s.toCharArray();
      for (int i = 0, j = rgs.length; i < j; i++) {
         rgs[i] ^= "\u007fb\\9]".charAt(i % 5);
      }
      return new String(rgs);
   }
}
