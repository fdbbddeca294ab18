/*
 * Builds and parses the NTLM messages of an authentication exchange for one AuthInfo. marshalAuth
 * writes the negotiate message, unmarshal reads the server's challenge and keeps its 8 challenge
 * bytes and OEM flag, and marshal then writes the authenticate message, whose responses are the
 * challenge DES-encrypted under the stored password hash; so unmarshal must run before marshal.
 * equals and hashCode defer to the AuthInfo.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class NtlmAuth extends AuthHandler {
   static final long messageTypeAuthenticate = 3;
   private static final long flagOem = 2;
   private static final long flagUnicode = 1;
   private static final long flagNtlm2 = 32768;
   private static final long flagSign = 64;
   private static final long flagSeal = 128;
   private static final long flagKeyExchange = 16384;
   private static final long flagAlwaysSign = 256;
   private static final long flagNtlmKey = 512;
   private static final long flagOemAlt = 2;
   private static final long flagLmKey = 4096;
   private static final long flagTargetInfo = 8192;
   private static final long flagSign32 = 32;
   private static final long flagSign16 = 16;
   static final long messageTypeNegotiate = 1;
   private static final long flagRequestTarget = 4;

   private byte[] challenge;
   private AuthInfo authInfo;
   /**
    * True when the challenge flags carry flagOem; the user name is then sent as platform-default
    * bytes instead of two bytes per character.
    */
   private boolean oem;
   String targetName;
   private String domain;

   NtlmAuth(AuthInfo a) {
      authInfo = a;
   }

   // Pads the hash to 21 bytes and encrypts the challenge with each of its three 7-byte DES keys
   private byte[] encryptChallenge(byte[] challenge, byte[] hash) {
      byte[] key = new byte[21];
      System.arraycopy(hash, 0, key, 0, hash.length);
      byte[] first = desEncrypt(challenge, key, 0);
      byte[] second = desEncrypt(challenge, key, 7);
      byte[] third = desEncrypt(challenge, key, 14);
      // Three 8-byte DES blocks at offsets 0, 8 and 16 form the 24-byte response; a hash longer
      // than 21 bytes makes the copy above throw.
      byte[] response = new byte[24];
      System.arraycopy(first, 0, response, 0, first.length);
      System.arraycopy(second, 0, response, 8, first.length);
      System.arraycopy(third, 0, response, 16, first.length);
      return response;
   }

   /**
    * Encrypts the first 8 bytes of plainData with a DES key built from the 7 bytes of key starting
    * at keyOffset, and returns the 8-byte block.
    */
   static byte[] desEncrypt(byte[] plainData, byte[] key, int keyOffset) {
      int[] subKeys = new int[32];
      DesCipher c = new DesCipher(false);
      byte[] plain = new byte[8];
      byte[] keyBytes = new byte[8];
      int[] k = new int[7];
      // Reading through the stream gives unsigned values 0 to 255, so the right shifts below bring
      // in no sign bits.
      ByteArrayInputStream bis = new ByteArrayInputStream(key, keyOffset, 7);
      for (int i = 0; i < 7; i++) {
         k[i] = bis.read();
      }
      // Spread the 56 key bits over 8 bytes, leaving the lowest bit of each byte clear
      keyBytes[0] = (byte)(k[0] >> 1);
      keyBytes[1] = (byte)(((k[0] & 0x01) << 6 & 0xFF) | (k[1] >> 2));
      keyBytes[2] = (byte)(((k[1] & 0x03) << 5 & 0xFF) | (k[2] >> 3));
      keyBytes[3] = (byte)(((k[2] & 0x07) << 4 & 0xFF) | (k[3] >> 4));
      keyBytes[4] = (byte)(((k[3] & 0x0F) << 3 & 0xFF) | (k[4] >> 5));
      keyBytes[5] = (byte)(((k[4] & 0x1F) << 2 & 0xFF) | (k[5] >> 6));
      keyBytes[6] = (byte)(((k[5] & 0x3F) << 1 & 0xFF) | (k[6] >> 7));
      keyBytes[7] = (byte)(k[6] & 0x7F);
      // Example: k[0] = 0xFF gives keyBytes[0] = 0x7F, which this shift turns into 0xFE.
      for (int i = 0; i < 8; i++) {
         keyBytes[i] = (byte)(keyBytes[i] << 1);
      }
      c.expandKey(keyBytes, subKeys);
      c.encrypt(plainData, plain, subKeys);
      return plain;
   }

   public boolean equals(Object o) {
      if (!(o instanceof NtlmAuth)) {
         return false;
      }
      NtlmAuth a = (NtlmAuth)o;
      if ((a.authInfo == null) && (authInfo == null)) {
         return true;
      }
      return authInfo.equals(a.authInfo);
   }

   AuthInfo getAuthInfo() {
      return authInfo;
   }

   int getLevel() {
      return (authInfo.getAuthenticationLevel());
   }

   public int hashCode() {
      return authInfo.hashCode();
   }

   byte[] computeLmResponse(byte[] challenge) {
      byte[] hash = authInfo.getLmHash();
      // With no hash the response is empty rather than an error; computeNtResponse does the same.
      if (hash == null) {
         return new byte[0];
      }
      return encryptChallenge(challenge, hash);
   }

   byte[] computeNtResponse(byte[] challenge) {
      byte[] hash = authInfo.getNtHash();
      if (hash == null) {
         return new byte[0];
      }
      return encryptChallenge(challenge, hash);
   }

   void readChallenge(NdrReader reader) throws IOException {
      reader.beginSection("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");
      reader.readString(7, "Signature");
      // Aligns to a 4-byte boundary past the 7-byte signature before the message type.
      reader.align(4);
      reader.readUInt32("u_int32", "MessageType (should be CHALLENGE = 2");
      int domainLength = reader.readUInt16("u_int16", "domain length");
      reader.readUInt16("u_int16", "max domain length");
      reader.readUInt32("u_int32", "domain offset");
      long negotiateFlags = reader.readUInt32("u_int32", "Negociate Flags");
      // Only flagOem is kept from the server's flags; the rest are read and dropped.
      oem = ((negotiateFlags & flagOem) != 0);
      challenge = new byte[8];
      reader.readBytes(challenge, "challenge");
      // The domain is read straight after the challenge using the length above; the offset field
      // read earlier is not used to find it.
      domain = reader.readString(domainLength, "domain");
      reader.endSection();
   }

   void release() {
   }

   public String toString() {
      return authInfo + "";
   }

   void writeAuthenticate(NdrWriter writer) throws IOException {
      byte[] ntKey = authInfo.getNtHash();
      byte[] empty = new byte[0];
      byte[] nt;
      // Without an NT hash both responses are empty and their lengths are written as 0.
      if (ntKey == null) {
         nt = empty;
      } else {
         nt = encryptChallenge(challenge, ntKey);
      }
      // The LM field carries a copy of the NT response; the LM hash is not used
      byte[] lm = nt;
      String domain = authInfo.getDomain();
      String user = authInfo.getUser();
      String host = AuthInfo.getLocalHostName();
      // Starts from the OEM or Unicode flag to match the challenge, then flagNtlm2 and flagNtlmKey
      // are added below.
      long negotiateFlags = (oem ? flagOem : flagUnicode);
      writer.beginSection("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");
      // The fixed header written below is 64 bytes: 8 for signature and terminator, 4 for the
      // type, six 8-byte length/length/offset fields and 4 for the flags. Payload follows in the
      // order domain, user, host, LM, NT.
      int domainOffset = 0x40;
      // Domain and host count two bytes per character because they are always written as Unicode.
      // Example: domain "DOM", Unicode user "bob", host "PC1" and 24-byte responses give user 70,
      // host 76, LM 82, NT 106, session key 130.
      int userOffset = domainOffset + domain.length() * 2;
      byte[] oemUser = user.getBytes();
      int userLength = (oem ? oemUser.length : user.length() * 2);
      int hostOffset = userOffset + userLength;
      int lmOffset = hostOffset + host.length() * 2;
      int ntOffset = lmOffset + lm.length;
      int skOffset = ntOffset + nt.length;
      negotiateFlags |= flagNtlm2 | flagNtlmKey;
      writer.writeAscii("NTLMSSP", "Signature");
      writer.writeUInt8(0, "u_int8", "sig terminator");
      writer.writeUInt32(messageTypeAuthenticate, "u_int32", "MessageType (NTLM_MESSAGE_TYPE_AUTHENTICATE)");
      writer.writeUInt16(lm.length, "u_int16", "LM response length?");
      writer.writeUInt16(lm.length, "u_int16", "LM response length?");
      writer.writeUInt32(lmOffset, "u_int32", "LM Response offset");
      writer.writeUInt16(nt.length, "u_int16", "NT response length?");
      writer.writeUInt16(nt.length, "u_int16", "NT response length?");
      writer.writeUInt32(ntOffset, "u_int32", "NT Response offset");
      writer.writeUInt16(domain.length() * 2, "u_int16", "domain length?");
      writer.writeUInt16(domain.length() * 2, "u_int16", "domain length?");
      writer.writeUInt32(domainOffset, "u_int32", "Domain offset");
      writer.writeUInt16(userLength, "u_int16", "user length?");
      writer.writeUInt16(userLength, "u_int16", "user length?");
      writer.writeUInt32(userOffset, "u_int32", "User offset");
      writer.writeUInt16(host.length() * 2, "u_int16", "host length?");
      writer.writeUInt16(host.length() * 2, "u_int16", "host length?");
      writer.writeUInt32(hostOffset, "u_int32", "Host offset");
      // No session key is sent; its offset points just past the NT response.
      writer.writeUInt16(0, "u_int16", "SessionKey length");
      writer.writeUInt16(0, "u_int16", "SessionKey length");
      writer.writeUInt32(skOffset, "u_int32", "SessionKey offset");
      writer.writeUInt32(negotiateFlags, "u_int32", "NegotiateFlags");
      writer.writeUnicodeString(domain, "domain");
      if (oem) {
         writer.writeBytes(oemUser, 0, oemUser.length, "user");
      } else {
         writer.writeUnicodeString(user, "user");
      }
      writer.writeUnicodeString(host, "host");
      writer.writeBytes(lm, 0, lm.length, "LM response");
      writer.writeBytes(nt, 0, nt.length, "NT Response");
      writer.endSection();
   }

   void writeNegotiate(NdrWriter writer) throws IOException {
      writer.beginSection("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");
      String domain = authInfo.getDomain();
      String host = AuthInfo.getLocalHostName();
      // Offers both OEM and Unicode; readChallenge later keeps whether the server set OEM.
      long negotiateFlags = flagUnicode | flagOem;
      negotiateFlags |= (flagNtlm2 | flagNtlmKey | flagLmKey
         | flagTargetInfo);
      writer.writeAscii("NTLMSSP", "Signature");
      writer.writeUInt8(0, "u_int8", "sig terminator");
      writer.writeUInt32(messageTypeNegotiate, "u_int32", "MessageType = NTLM_MESSAGE_TYPE_NEGOCIATE");
      writer.writeUInt32(negotiateFlags, "u_int32", "NegotiateFlags = NtLmNegotiate");
      // Domain and host are written as ASCII, so their lengths are plain character counts.
      writer.writeUInt16(domain.length(), "u_int16", "Domain length");
      writer.writeUInt16(domain.length(), "u_int16", "Domain length");
      // Header is 32 bytes (8 signature, 4 type, 4 flags, two 8-byte length/length/offset fields);
      // host sits at 32 and the domain follows, so host "PC1" puts the domain at 35.
      int domainOffset = 32 + host.length();
      writer.writeUInt32(domainOffset, "u_int32", "Domain Offset");
      writer.writeUInt16(host.length(), "u_int16", "Host length");
      writer.writeUInt16(host.length(), "u_int16", "Host length");
      int hostOffset = 32;
      writer.writeUInt32(hostOffset, "u_int32", "Host Offset");
      writer.writeAscii(host, "Host");
      writer.writeAscii(domain, "Domain");
      writer.endSection();
   }

   void marshal(NdrWriter out) throws IOException {
      writeAuthenticate(out);
   }

   void marshalAuth(NdrWriter out) throws IOException {
      writeNegotiate(out);
   }

   void unmarshal(NdrReader in) throws IOException {
      readChallenge(in);
   }
}
