/*
 * Implements the client side of an NTLM exchange using the credentials held by an AuthInfo.
 * sendAuth writes the negotiate message. receiveAuth then parses the server's challenge and stores
 * the OEM flag, the eight-byte challenge and the target name in fields. sendAuthTrailer reads
 * those fields to lay out the authenticate message, so it must run after receiveAuth. Each
 * response comes from computeResponse, which splits a padded password hash into three DES keys
 * through desEncryptChallenge and a DES implementation looked up with Manager; equality and
 * hashing delegate to the wrapped AuthInfo.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.DES;
import com.lantelio.spi.Manager;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
   NTLM authentication based on an <code>AuthInfo</code>.  Reads the
   server's challenge and writes the negotiate and authenticate
   messages.
*/

public class PureAuth extends Authentication {

  /**
   * Set by receiveAuth from the challenge flags; when true, the authenticate message carries the
   * user name at one byte per character instead of two.
   */
  private boolean oem;
  /**
   * Stays null until receiveAuth has read the server's challenge.
   */
  private byte[] challenge;
  private String domain;
  String target;

  private AuthInfo authInfo;

  /**
   * These bits are ORed into the 32-bit flags words of the outgoing messages; FLAG_OEM is also
   * tested against the flags word in the challenge.
   */
  private final static long
    FLAG_UNICODE           = 0x00000001,
    FLAG_OEM               = 0x00000002;

  final static long VERSION_THREE = 0x00000003;
  final static long FLAG_REQUEST_TARGET = 0x00000001;
  final static long FLAG_SIGN            = 0x00000002;
  final static long FLAG_SEAL            = 0x00000004;
  private final static long FLAG_LM_KEY        = 0x00000010;
  private final static long FLAG_NTLM          = 0x00000020;
  private final static long FLAG_DOMAIN_SUPPLIED
                                               = 0x00000040;
  private final static long FLAG_WORKSTATION_SUPPLIED
                                          = 0x00000080;
  private final static long FLAG_LOCAL_CALL = 0x00000100;
  private final static long FLAG_ALWAYS_SIGN   = 0x00000200;
  final static long FLAG_TARGET_TYPE_SERVER  = 0x00001000;
  final static long FLAG_TARGET_TYPE_DOMAIN  = 0x00002000;
  private final static long FLAG_NTLM2 = 0x00004000;
  private final static long FLAG_TARGET_INFO = 0x00008000;
  final static long FLAG_VERSION = 0x00010000;

  /**
   * Lookup keys for Manager.get, filled lazily on the first call to desEncryptChallenge and reused
   * afterwards.
   */
  static Class desClass;
  static Class desProviderClass;

  /**
   * Returns the 24-byte response that computeResponse builds from the NT hash, or an empty array
   * when AuthInfo has no NT hash.
   */
  public byte[] ntResponseForChallenge(byte[] serverChallenge) {
    byte[] ntHash = authInfo.getNtHash();
    return ntHash == null ? new byte[0] : computeResponse(serverChallenge, ntHash);
  }

  /**
   * Same as ntResponseForChallenge, but uses the LM hash.
   */
  byte[] lmResponseForChallenge(byte[] serverChallenge) {
    byte[] lmHash = authInfo.getLmHash();
    return lmHash == null ? new byte[0] : computeResponse(serverChallenge, lmHash);
  }

  /**
   * Reads the challenge fields in wire order and discards the ones not needed; it keeps only the
   * target length, the OEM bit, the challenge bytes and the target name, which is read with the
   * earlier length.
   */
  void receiveAuth(NdrReader in) throws IOException {
    in.beginRead(decode(""));
    in.readString(7, decode(""));
    in.align(4);
    in.readUnsignedInt(decode(""), decode(""));
    int targetLength = in.readUnsignedShort(decode(""), decode(""));
    in.readUnsignedShort(decode(""), decode(""));
    in.readUnsignedInt(decode(""), decode(""));
    oem = (in.readUnsignedInt(decode(""), decode("")) & FLAG_OEM) != 0;
    // Exactly eight bytes, one DES block, which desEncryptChallenge encrypts as a whole.
    challenge = new byte[8];
    in.readBytes(challenge, decode(""));
    domain = in.readString(targetLength, decode(""));
    in.endRead();
  }

  /**
   * Computes every payload offset first, writes the header and six length/length/offset
   * descriptors followed by the flags, then writes the payload in the same order as the offsets.
   */
  void sendAuthTrailer(NdrWriter out) throws IOException {
    byte[] ntHash = authInfo.getNtHash();
    byte[] emptyResponse = new byte[0];

    byte[] ntResponse = ntHash == null
      ? emptyResponse : computeResponse(challenge, ntHash);

    // The LM field carries a copy of the NT response; the LM hash is not used
    byte[] lmResponse = ntResponse;

    String userDomain = authInfo.getDomain();
    String user = authInfo.getUser();
    String workstation = AuthInfo.getHostName();

    out.beginWrite(decode(""));

    // Example: domain "AB", Unicode user "joe", workstation "PC1" and 24-byte responses give
    // domain 64, user 68 (length 6), workstation 74, LM 80, NT 104 and session key 128.
    int domainOffset = 64; // offset of encoded strings from start of message
    int userOffset = domainOffset + userDomain.length() * 2;
    // Matches the writeAsciiString branch below, which writes one byte per character in OEM mode.
    int userLength = oem ? user.length() : user.length() * 2;
    int workstationOffset = userOffset + userLength;
    int lmOffset = workstationOffset + workstation.length() * 2;
    int ntOffset = lmOffset + lmResponse.length;
    int sessionKeyOffset = ntOffset + ntResponse.length;

    out.writeAsciiString(decode(""), decode(""));
    out.writeByte(0, decode(""), decode(""));
    out.writeUnsignedInt(VERSION_THREE, decode(""), decode(""));

    // Each field is described by its length written twice, then its offset from the start of the
    // message.
    out.writeUnsignedShort(lmResponse.length, decode(""), decode(""));
    out.writeUnsignedShort(lmResponse.length, decode(""), decode(""));
    out.writeUnsignedInt(
		lmOffset, decode(""), decode(""));

    out.writeUnsignedShort(ntResponse.length, decode(""), decode(""));
    out.writeUnsignedShort(ntResponse.length, decode(""), decode(""));
    out.writeUnsignedInt(
		ntOffset, decode(""), decode(""));

    out.writeUnsignedShort(userDomain.length() * 2, decode(""), decode(""));
    out.writeUnsignedShort(userDomain.length() * 2, decode(""), decode(""));
    out.writeUnsignedInt(
		domainOffset, decode(""), decode(""));

    out.writeUnsignedShort(userLength, decode(""), decode(""));
    out.writeUnsignedShort(userLength, decode(""), decode(""));
    out.writeUnsignedInt(
		userOffset, decode(""), decode(""));

    out.writeUnsignedShort(workstation.length() * 2, decode(""), decode(""));
    out.writeUnsignedShort(workstation.length() * 2, decode(""), decode(""));
    out.writeUnsignedInt(
		workstationOffset, decode(""), decode(""));

    // The session key field is empty: both lengths are zero and the offset points just past the NT
    // response.
    out.writeUnsignedShort(0, decode(""), decode(""));
    out.writeUnsignedShort(0, decode(""), decode(""));
    out.writeUnsignedInt(
		sessionKeyOffset, decode(""), decode(""));

    // Echoes the character set the challenge selected, OEM or Unicode, and never both.
    out.writeUnsignedInt(FLAG_TARGET_INFO | FLAG_ALWAYS_SIGN
		   | (oem ? FLAG_OEM : FLAG_UNICODE), decode(""), decode(""));

    // Payload order must match the offsets computed above, or each descriptor would point at the
    // wrong bytes.
    out.writeUnicodeString(userDomain, decode(""));
    if (oem) {
      out.writeAsciiString(user, decode(""));
      if (Dispatch.flowFlag) {
        out.writeUnicodeString(user, decode(""));
      }
    } else {
      out.writeUnicodeString(user, decode(""));
    }
    out.writeUnicodeString(workstation, decode(""));

    out.writeBytes(lmResponse, 0, lmResponse.length, decode(""));
    out.writeBytes(ntResponse, 0, ntResponse.length, decode(""));

    out.endWrite();
  }

  // The 24-byte response is the challenge encrypted under three DES keys
  // taken from the zero-padded password hash.
  private byte[] computeResponse(byte[] rawChallenge,
				 byte[] challengeResponse) {
    // Copies the hash into 21 zero-filled bytes so a 16-byte hash yields three 7-byte keys at
    // offsets 0, 7 and 14; arraycopy throws if the hash is longer than 21 bytes.
    byte[] v = new byte[21];
    System.arraycopy(challengeResponse, 0, v, 0,
		     challengeResponse.length);
    byte[] rr1 = desEncryptChallenge(rawChallenge, v, 0);
    byte[] rr2 = desEncryptChallenge(rawChallenge, v, 7);
    byte[] rr3 = desEncryptChallenge(rawChallenge, v, 14);
    // Each DES result is one eight-byte block, placed at offsets 0, 8 and 16.
    byte[] rr = new byte[24];
    System.arraycopy(rr1, 0, rr, 0,                 rr1.length);
    System.arraycopy(rr2, 0, rr, 0 + 8,             rr1.length);
    System.arraycopy(rr3, 0, rr, 0 + 16,            rr1.length);
    return rr;
  }

  /**
   * Builds an eight-byte DES key from the seven bytes of v that begin at start, then encrypts the
   * eight-byte block in with that key in ECB mode.
   */
  static byte[] desEncryptChallenge(byte[] in,
						byte[] v, int start) {

    boolean flowFlag = Dispatch.flowFlag;
    int[] rrk = new int[32];
    byte[] rr = new byte[8];
    byte[] k = new byte[8];

    int[] t = new int[7];
    // ByteArrayInputStream.read returns 0 to 255, so the right shifts below never pull in sign
    // bits.
    ByteArrayInputStream bis = new ByteArrayInputStream(v, start, 7);
    for (int i = 0; !flowFlag; i++) {
      if (i >= 7) {
	break;
      }
      t[i] = bis.read();
    }

    // spread the 56 key bits over 8 bytes, 7 bits each
    k[0] =  (byte)(t[0] >> 1);
    // Example: t[0]=0x01, t[1]=0x80 gives 0x40 | 0x20 = 0x60, that is the low bit of t[0] followed
    // by the top six bits of t[1].
    k[1] =  (byte)(((t[0] & 0x01) << 6) & 0xFF | (t[1] >> 2));
    k[2] =  (byte)(((t[1] & 0x03) << 5) & 0xFF | (t[2] >> 3));
    k[3] =  (byte)(((t[2] & 0x07) << 4) & 0xFF | (t[3] >> 4));
    k[4] =  (byte)(((t[3] & 0x0F) << 3) & 0xFF | (t[4] >> 5));
    k[5] =  (byte)(((t[4] & 0x1F) << 2) & 0xFF | (t[5] >> 6));
    k[6] =  (byte)(((t[5] & 0x3F) << 1) & 0xFF | (t[6] >> 7));
    k[7] =  (byte)( (t[6] & 0x7F));

    int key;
    // Shifting each 7-bit group to the top of its byte leaves the low bit, the DES parity bit, as
    // zero.
    for (key = 0; !flowFlag; key++) {
      if (key >= 8) {
	break;
      }
      k[key] = (byte)(k[key] << 1);
    }

    // Throws a RuntimeException rather than returning an unencrypted result when Manager.get finds
    // no DES provider.
    DES des = (DES)Manager.get(desClass == null
		? (desClass = PureAuth.class) : desClass,
		desProviderClass == null ? (desProviderClass = DES.class) : desProviderClass);
    if (des == null) {
      throw new RuntimeException(ComErrorStrings.NO_SPI_DES);
    }

    // setKey fills the 32-int key schedule rrk, and ecbEncrypt needs that schedule, so the two
    // calls must stay in this order.
    des.setKey(k, rrk);
    des.ecbEncrypt(in, rr, rrk);
    return rr;
  }

  /**
   * No resources are held, so there is nothing to free.
   */
  void release() {
  }

  public String toString() {
    return ""+ authInfo +"";
  }

  /**
   * Two instances are equal when their AuthInfo objects are equal or both are null.
   */
  public boolean equals(Object o) {
    if (!(o instanceof PureAuth)) return false;
    PureAuth auth = (PureAuth)o;
    if (auth.authInfo == null && authInfo == null) return true;
    return authInfo.equals(auth.authInfo);
  }

  /**
   * Delegates to AuthInfo, in line with equals.
   */
  public int hashCode() {
    return authInfo.hashCode();
  }

  AuthInfo getAuthInfo() {
    return authInfo;
  }

  /**
     Creates an authentication from the given <code>AuthInfo</code>.
  */

  public PureAuth(AuthInfo authInfo) {
    this.authInfo = authInfo;
  }

  /**
   * Writes the negotiate message: the header, type 1, flags offering both OEM and Unicode, and
   * then the domain and workstation as single-byte strings.
   */
  void sendAuth(NdrWriter out) throws IOException {
    out.beginWrite(decode(""));

    String userDomain = authInfo.getDomain();
    String workstation = AuthInfo.getHostName();

    out.writeAsciiString(decode(""), decode(""));
    out.writeByte(0, decode(""), decode(""));
    out.writeUnsignedInt(1, decode(""), decode(""));

    out.writeUnsignedInt(FLAG_TARGET_INFO | FLAG_TARGET_TYPE_DOMAIN
		   | FLAG_TARGET_TYPE_SERVER | FLAG_ALWAYS_SIGN
		   | FLAG_OEM | FLAG_UNICODE, decode(""), decode(""));

    // The lengths are character counts because both strings are written as ASCII; the workstation
    // sits at offset 32 and the domain follows it.
    out.writeUnsignedShort(userDomain.length(), decode(""), decode(""));
    out.writeUnsignedShort(userDomain.length(), decode(""), decode(""));
    out.writeUnsignedInt(
		32 + workstation.length(), decode(""), decode(""));

    out.writeUnsignedShort(workstation.length(), decode(""), decode(""));
    out.writeUnsignedShort(workstation.length(), decode(""), decode(""));
    out.writeUnsignedInt(
		32, decode(""), decode(""));

    out.writeAsciiString(workstation, decode(""));
    out.writeAsciiString(userDomain, decode(""));

    out.endWrite();
  }

  int getAuthLevel() {
    return authInfo.getLevel();
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no catch
   * block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Restores a string hidden with a rotating XOR key.
  private static String decode(String s) {
     // XOR undoes itself, so applying decode twice with the same key gives back the input.
     char[] ch = s.toCharArray();
     int len = ch.length;
     for (int i = 0; i < len; i++) {
	ch[i] ^= compose[i % 5];
     }
     return new String(ch);
  }
  private static final int compose[] = { 88, 38, 50, 121, 68 };
}
