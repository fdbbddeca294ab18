/*
 * Acts as the client side of an NTLM exchange, writing and reading its tokens through NdrWriter
 * and NdrReader. marshalAuth writes the NEGOTIATE message with the host and domain from authInfo.
 * unmarshal reads the server's CHALLENGE and keeps its 8-byte challenge and OEM flag. marshal then
 * writes the AUTHENTICATE message from those fields, so the calls must come in that order. The NT
 * response is built with DES from the NT password hash that authInfo supplies.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class NtlmAuthHandler extends AuthHandler
{
  private AuthInfo authInfo;
  private String   domain;
  /**
   * Set by unmarshal from the CHALLENGE message; marshal encrypts it to build the NT response.
   */
  private byte[]   challenge;
  /**
   * True when the challenge carried flag bit 2 (NEGOTIATE_OEM); marshal then sends the user name
   * as one byte per character instead of UTF-16.
   */
  private boolean  oem;
  
  String serverName;
  
  private static final long NEGOTIATE_SIGN_SEAL       = 3;
  private static final long NEGOTIATE_NTLM2           = 2;
  
  private static final long NEGOTIATE_UNICODE    = 0x00000001;
  private static final long NEGOTIATE_OEM        = 0x00000002;
  private static final long NEGOTIATE_REQUEST_TARGET = 0x00000004;
  private static final long NEGOTIATE_SIGN           = 0x00000010;
  private static final long NEGOTIATE_SEAL           = 0x00000020;
  private static final long NEGOTIATE_DATAGRAM       = 0x00000040;
  private static final long NEGOTIATE_LM_KEY         = 0x00000080;
  private static final long NEGOTIATE_USE_LSA        = 0x00000100;
  private static final long NEGOTIATE_NTLM           = 0x00000200;
  private static final long NEGOTIATE_DOMAIN_SUPPLIED = 0x00001000;
  private static final long NEGOTIATE_ALWAYS_SIGN    = 0x00008000;
  private static final long NEGOTIATE_LOCAL_CALL     = 0x00004000;
  
  private static final long NEGOTIATE_ALWAYS_SIGN_LOCAL = 8192;
  private static final long NEGOTIATE_FLAG_BIT0 = 1;
  
  /**
   * Builds the 24-byte response: the hash is copied into a zero-filled 21-byte buffer, which is
   * cut into three 7-byte DES keys at offsets 0, 7 and 14. Each key encrypts the challenge to 8
   * bytes, and the three results go to 0, 8 and 16. A 16-byte hash leaves five zero bytes in the
   * last key; a hash longer than 21 bytes makes the first arraycopy throw.
   */
  private byte[] computeNtResponse(byte[] c, byte[] hash)
  {
  	  byte[] hash2 = new byte[21];
	  System.arraycopy(hash, 0, hash2, 0, hash.length);
	  byte[] e0 = encryptChallenge(c, hash2, 0);
	  byte[] e1 = encryptChallenge(c, hash2, 7);
	  byte[] e2 = encryptChallenge(c, hash2, 14);

	  byte[] out = new byte[24];
	  System.arraycopy(e0, 0, out, 0, e0.length);
	  System.arraycopy(e1, 0, out, 8, e0.length);
	  System.arraycopy(e2, 0, out, 16, e0.length);
	  
	  return out;
  }
  
  // DES-encrypts the challenge with the 7 key bytes starting at offset
  static byte[] encryptChallenge(byte[] c, byte[] k, int offset)
  {
  	DesCipher des = new DesCipher(false);
  	int[] k3 = new int[32];
	byte[] e = new byte[8];
    byte[] k2 = new byte[8];
    int[] key = new int[7];
    
    ByteArrayInputStream is = new ByteArrayInputStream(k, offset, 7);
    for (int j = 0; j < 7; j++)
    {
      key[j] = is.read();
    }
    // Spreads the 56 key bits over eight bytes of 7 bits each, most significant first; for example
    // seven 0xFF bytes give eight 0x7F bytes.
    k2[0] = (byte)(key[0] >> 1);
    k2[1] = (byte)((key[0] & 0x01) << 6 & 0xFF | key[1] >> 2);
    k2[2] = (byte)((key[1] & 0x03) << 5 & 0xFF | key[2] >> 3);
    k2[3] = (byte)((key[2] & 0x07) << 4 & 0xFF | key[3] >> 4);
    k2[4] = (byte)((key[3] & 0x0F) << 3 & 0xFF | key[4] >> 5);
    k2[5] = (byte)((key[4] & 0x1F) << 2 & 0xFF | key[5] >> 6);
    k2[6] = (byte)((key[5] & 0x3F) << 1 & 0xFF | key[6] >> 7);
    k2[7] = (byte)(key[6] & 0x7F);
    // Moves each 7-bit group into the top bits, leaving the low bit, which DES uses only as
    // parity, set to 0; 0x7F becomes 0xFE.
    for (int j = 0; j < 8; j++)
    	k2[j] = ((byte)(k2[j] << 1));
    des.expandKey(k2, k3);
    des.encrypt(c, e, k3);
    return e;
  }
  
  NtlmAuthHandler(AuthInfo authInfo)
  {
  	this.authInfo = authInfo;
  }
  
  int getAuthLevel()
  {
    return authInfo.getAuthLevel();
  }
  
  void unmarshal(NdrReader in) throws IOException
  {
    in.beginStruct("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");
        
    in.readString(7, "Signature");

    in.alignTo(4);
    in.readUInt32("u_int32", "MessageType (should be CHALLENGE = 2");
    
    // Only the domain length is used; the stored offset is read and not used, and the domain is
    // read right after the challenge.
    int domainLength = in.readUInt16("u_int16", "domain length");
    in.readUInt16("u_int16", "max domain length");
    in.readUInt32("u_int32", "domain offset");
    
    long negociateFlags = in.readUInt32("u_int32", "Negociate Flags");
    oem = (negociateFlags & 2) != 0;
    
    challenge = new byte[8];
    in.readFully(challenge, "challenge");
    
    domain = in.readString(domainLength, "domain");
    
    in.endStruct();
  }
  
  void release()
  {
  }
  
  /**
   * Writes the AUTHENTICATE message: a 64-byte header of length, length and offset fields for each
   * item, then the payload in offset order. With no NT password hash both responses are empty and
   * their lengths are 0.
   */
  void marshal(NdrWriter out) throws IOException
  {
    byte[] ntResponse;
    byte[] lanManagerResponse;
    byte[] pwd = authInfo.getNtPasswordHash();
    if (pwd == null)
      ntResponse = new byte[0];
    else
      ntResponse = computeNtResponse(challenge, pwd);
    
    // The LM field carries a copy of the NT response; the LM hash is not used
    lanManagerResponse = ntResponse;
    
    // These shadow the domain field: the domain sent comes from authInfo, not from the challenge.
    String domain = authInfo.getDomain();
    String user = authInfo.getUser();
    String host = authInfo.getHost();
    
    out.beginStruct("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");
    // The header is 8 signature bytes, the 4-byte type, six 8-byte field descriptors and 4 flag
    // bytes, 64 in all. For domain "AB", Unicode user "joe", host "PC" and 24-byte responses, the
    // domain sits at 64, the user at 68, the host at 74, the LM response at 78, the NT response at
    // 102 and the empty session key at 126.
    int offset = 64; // ntlm header length
    int domainOffset = offset;
    offset += domain.length()*2;
    int userOffset = offset;
    int userLength = oem ? user.length() : (user.length()*2);
    offset += userLength;
    int hostOffset = offset;
    offset += host.length()*2;
    int lanManagerResponseOffset = offset;
    offset += lanManagerResponse.length;
    int ntResponseOffset = offset;
    offset += ntResponse.length;
    int sessionKeyOffset = offset;
    
    out.writeAscii("NTLMSSP", "Signature");

    out.writeUInt8(0, "u_int8", "sig terminator");
    out.writeUInt32(3, "u_int32", "MessageType (NTLM_MESSAGE_TYPE_AUTHENTICATE)");    

    out.writeUInt16(lanManagerResponse.length, "u_int16", "LM response length?");
    out.writeUInt16(lanManagerResponse.length, "u_int16", "LM response length?");
    out.writeUInt32(lanManagerResponseOffset, "u_int32", "LM Response offset");
    
    out.writeUInt16(ntResponse.length, "u_int16", "NT response length?");
    out.writeUInt16(ntResponse.length, "u_int16", "NT response length?");
    
    out.writeUInt32(ntResponseOffset, "u_int32", "NT Response offset");

    out.writeUInt16(domain.length()*2, "u_int16", "domain length?");
    out.writeUInt16(domain.length()*2, "u_int16", "domain length?");
    out.writeUInt32(domainOffset, "u_int32", "Domain offset");

    out.writeUInt16(userLength, "u_int16", "user length?");
    out.writeUInt16(userLength, "u_int16", "user length?");
    out.writeUInt32(userOffset, "u_int32", "User offset");

    out.writeUInt16(host.length()*2, "u_int16", "host length?");
    out.writeUInt16(host.length()*2, "u_int16", "host length?");

    out.writeUInt32(hostOffset, "u_int32", "Host offset");

    out.writeUInt16(0, "u_int16", "SessionKey length");
    out.writeUInt16(0, "u_int16", "SessionKey length");
    out.writeUInt32(sessionKeyOffset, "u_int32", "SessionKey offset");

    // 0x8200 is NEGOTIATE_ALWAYS_SIGN with NEGOTIATE_NTLM from the constants above, plus the
    // character set bit that matches the challenge.
    out.writeUInt32(0x8200 |
    		        ((oem ? NEGOTIATE_OEM : NEGOTIATE_UNICODE)),
    		        "u_int32", "NegotiateFlags");
    
    out.writeUnicodeString(domain, "domain");
    if (oem)
      out.writeAscii(user, "user");
    else
      out.writeUnicodeString(user, "user");
    
    out.writeUnicodeString(host, "host");
    
	out.writeBytes(lanManagerResponse, 0, lanManagerResponse.length, "LM response");
	out.writeBytes(ntResponse, 0, ntResponse.length, "NT Response");	
    
    out.endStruct();
  }
  
  /**
   * Writes the NEGOTIATE message: a 32-byte header, then the host and then the domain, each in
   * ASCII. With host "PC" and domain "AB" the host offset is 32 and the domain offset 34.
   */
  void marshalAuth(NdrWriter out) throws IOException
  {
    out.beginStruct("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");
    String domain = authInfo.getDomain();
    String servername = authInfo.getHost();
    
    out.writeAscii("NTLMSSP", "Signature");

    out.writeUInt8(0, "u_int8", "sig terminator");
    
    out.writeUInt32(1, "u_int32", "MessageType = NTLM_MESSAGE_TYPE_NEGOCIATE");
    out.writeUInt32(0x0000B203, "u_int32", "NegotiateFlags = NtLmNegotiate");
    out.writeUInt16(domain.length(), "u_int16", "Domain length");
    out.writeUInt16(domain.length(), "u_int16", "Domain length");
    out.writeUInt32(32+servername.length(), "u_int32", "Domain Offset");
    
    out.writeUInt16(servername.length(), "u_int16", "Host length");
    out.writeUInt16(servername.length(), "u_int16", "Host length");
    out.writeUInt32(32, "u_int32", "Host Offset");
        
    out.writeAscii(servername, "Host");
    out.writeAscii(domain, "Domain");
    out.endStruct();
  }
  
}
