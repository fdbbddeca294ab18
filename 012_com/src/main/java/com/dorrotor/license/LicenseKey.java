/*
 * Builds and reads 13-byte license records carried as strings of 5-bit characters. generateAt
 * packs a filtered seven-character product name, a random 13-bit nonce and a 24-bit minute count,
 * then appends four bytes taken from an i object fed those first nine bytes. It passes the record
 * through f built from the key and encodes it. The constructor reverses the path with decode, f's
 * d method and parse. verify recomputes the four trailing bytes and compares them, and the same
 * key string must be used to generate and to read.
 */
package com.dorrotor.license;

import com.dorrotor.license.Acme.Crypto.i;

import java.util.Date;
import java.util.GregorianCalendar;

public class LicenseKey {
    private String licenseText = null;
    private String key = null;
    private String productName = null;
    private Date issueDate = null;
    /**
     * Stays -1 until parse runs, so -1 marks a key that failed verification or came from the
     * no-argument constructor.
     */
    private int nonce=-1;
    private static final String EMPTY = "";
    public LicenseKey(String licenseStr,String key) throws Exception{
	this.licenseText=licenseStr;
	this.key = key;
	// parse calls verify again, so a valid key is checked twice; a failed check leaves the getters
	// returning null and -1 instead of throwing, though malformed text still throws from decode.
	if (verify())
	    parse();
       
    }
    public LicenseKey(){
    }
    public static LicenseKey generate(String productName, String key) throws Exception{
	return generateAt( productName, new Date(),key) ;
    }
    /**
     * Byte layout: bytes 0-3 plus the top 3 bits of byte 4 hold seven 5-bit name codes, the low 5
     * bits of byte 4 and all of byte 5 hold the nonce, bytes 6-8 hold minutes and bytes 9-12 come
     * from digest.
     */
    public static LicenseKey generateAt(String productName, Date date,String key) throws Exception{
	byte inLicense[] = new byte[13];
	int idx=0;
	productName = productName.toUpperCase();
	byte productBytes[] = productName.getBytes();
	// keep A-Z and spaces, replace everything else with '_'
	for (int i = 0; i < productName.length(); i++) {
	    if ((productBytes[i]<'A' && productBytes[i]!=' ') || productBytes[i]>'Z')
		productBytes[i]='_';
	}
	productName = new String(productBytes);
	
	int upperByteNonce;
	
	// Padding guarantees packBits always finds seven characters; longer names are cut to their
	// first seven because packBits reads only seven.
	if (productName.length()<7){
	    int padding = 7-productName.length();
	    for (int i = 0; i < padding; i++)
		productName += " ";
	}
	byte packedProductBytes[] =  new byte[Math.min(5, productName.length())];
	packBits(productName,packedProductBytes ,7);
	for (int i = 0; i < packedProductBytes.length; i++) 
	    inLicense[idx++] = packedProductBytes[i];
	
	
	
	// Yields 0..8191, which fits 13 bits; for example 1340 (0x53C) puts 5 into the low bits of
	// byte 4 and 0x3C into byte 5.
	int nonce = (int) (Math.random()*100000) % 8192;
	upperByteNonce = nonce >> 8;
	// OR rather than assignment, because the top three bits of byte 4 already hold the last name
	// code.
	inLicense[idx-1] |= upperByteNonce;
	inLicense[idx++] = (byte)nonce;
	
	//use number of minutes since Dec 31, 1999 for date
	Date startDate = new GregorianCalendar(2000,0,0,0,0,0).getTime();
	// Seconds are truncated, and only the low 24 bits survive the three bytes below, e.g. 0x0A1B2C
	// is stored as 0x0A, 0x1B, 0x2C; parse therefore recovers minutes modulo 16,777,216, about
	// 31.9 years.
	int minutes = (int) ((date.getTime() - startDate.getTime())/1000/60);
	for (int i = 0; i < 3; i++) 
	    inLicense[idx++] = (byte) (minutes >> (2 - i)*8);
	
	    //checksum over the first 9 bytes
	i digest = new i();
	digest.d(inLicense,0,idx);
	
        //pack 32-bit checksum into inLicense[9-12]
	for (int i = 0; i < 4; i++) 
	    inLicense[idx++] = digest.d()[i];
		
		
	byte licenseBytes[] = new byte[13];
	// The 13 output bytes encode to 21 characters (104 bits over 5, rounded up), a length decode
	// accepts because 21 % 8 is 5.
	new com.dorrotor.license.Acme.Crypto.f(key).c(inLicense,0,licenseBytes,0,13);
	String lic =  encode(licenseBytes);
	// The constructor re-verifies and re-parses, so the returned fields come from the decoded
	// text: the name comes back uppercased, filtered, padded or cut to seven, and the date rounded
	// down to the minute.
	return new LicenseKey(lic,key);
    }
    
    private void parse() throws Exception {
	if (!verify())
	    throw new IllegalArgumentException(xorDecode(EMPTY)+licenseText+xorDecode(EMPTY));
	
	byte [] licenseBytes =  decode(licenseText);
	byte [] mergedLicense = new byte[13];
	// Mirrors the f call in generateAt, using d on the encoded bytes where generation used c.
	new com.dorrotor.license.Acme.Crypto.f(key).d(licenseBytes,0,mergedLicense,0,13);
	
	byte [] productBytes = new byte[5];
	for (int i = 0; i < 5; i++) 
	    productBytes[i] = mergedLicense[i];
	
	// Clears the five nonce bits so byte 4 contributes only the top three bits of the last name
	// code.
	productBytes[4] &= 0xE0;
	productName = unpackBits(productBytes,7);
	
	// Shift binds tighter than the mask, so only byte 4's low five bits survive; e.g. byte 4 =
	// 0xA5 and byte 5 = 0x3C give 0x500 | 0x3C = 1340.
	nonce = ( ((int)mergedLicense[4]) << 8 & 0x1FFF) |  ( 0xFF & ((int)mergedLicense[5]));
	
	int minutes = 0; 
	for (int i = 0; i < 3; i++) 
	    minutes |= ((0xFF & ((int)mergedLicense[(i+6)])) << (2 - i)*8);
        
	Date startDate = new GregorianCalendar(2000,0,0,0,0,0).getTime();
	// Long arithmetic is needed, since 16,777,215 minutes times 60,000 exceeds the int range.
	issueDate = new Date(startDate.getTime()+minutes*60L*1000L);
	
	
    }
    /**
     * Reads bytes 9-12 as a big-endian int, feeds bytes 0-8 to a fresh i object, rebuilds an int
     * from its four returned bytes and reports whether the two match.
     */
    public boolean verify() throws Exception{
        
	
	byte [] mergedLicense = new byte[13];
	byte licenseBytes[] = decode(licenseText);
	new com.dorrotor.license.Acme.Crypto.f(key).d(licenseBytes,0,mergedLicense,0,13);
	
	//verify checksum stored in the license
	int checkSum=0;
	    for (int i = 0; i < 4; i++) 
		checkSum |= (((int)mergedLicense[9+i]) & 0xFF) << (3 - i)*8;
	    //compute checksum again
	    i digest = new i();
	    digest.d(mergedLicense,0,9);
	    int checkSum2 = 0;
	    for (int i = 0; i < 4; i++) {
		checkSum2 |= (0xFF & ((int)digest.d()[i])) << (3 - i)*8;
		
	    }
	    
	    
	   return checkSum2 == checkSum;
    }
    
    // packs each char as a 5-bit value (A-Z -> 0-25, space -> 26)
    private static int packBits(String text, byte out[],int chars){
	byte bytes[] = text.getBytes();
	int offset=0;;
	for (int i = 0; i < chars; i++) {
	    byte c = 0;
	    // Other non-letters arrive as '_', which gives code 30 here and comes back as '_' in
	    // unpackBits.
	    if (bytes[i]==' ')
		c = 26;
	    else 
		c = (byte) (bytes[i]-'A');
	    // Bit offsets 0-3 fit the 5-bit code inside one byte; offsets 4-7 split it, ORing the high
	    // part into this byte and assigning the low part to the next. E.g. offset 5 puts c>>2 into
	    // byte 0 and c<<6 into byte 1.
	    if (offset%8 <= 3){
		out[offset/8] |= c << (3-offset%8);
	    }else {
		out[offset/8] |= c >> ((offset%8)-3);
		out[offset/8+1] = (byte) (c << (8+3-offset%8));
	    }
	    
	    offset += 5;
	}
       
	// For seven characters this is 35 % 8 = 3; generateAt ignores the result.
	return offset%8;
    }
    private static String unpackBits(byte in[], int chars){
	byte out[] = new byte[chars];
	int offset=0;
	for (int i = 0; i < out.length; i++, offset+=5) {
	    int value = 0;
	    // Cases 0-3 read the code from one byte, and the mask discards sign-extended bits; cases
	    // 4-7 join two bytes, with a missing next byte read as zero.
	    switch (offset%8) {
	    case 0:
		value = 0x1F & (in[offset/8] >>> (3-offset%8));	
		
		break;
	    case 1:
		value = 0x1F & (in[offset/8] >>> (3-offset%8));	
		
		break;
	    case 2:
		value = 0x1F & (in[offset/8] >>> (3-offset%8));	
		
		break;
	    case 3 :
		value = 0x1F & (in[offset/8] >>> (3-offset%8));	
		
		break;
	    case 4:
		// E.g. offset 5: the mask keeps byte 0's low three bits, shifted left by 2, and the next
		// byte shifted right by 6 supplies two more bits.
		int mask = 0xFF >>> (offset%8);
		 value = (in[offset/8]&mask ) << offset%8-3 |
		     ((offset/8+1 < in.length ? 0xFF & in[offset/8+1] : 0) >>> 8+8-offset%8-5);

		
		break;
	    case 5:
		mask = 0xFF >>> (offset%8);
		 value = (in[offset/8]&mask ) << offset%8-3 |
		( (offset/8+1 < in.length ? 0xFF & in[offset/8+1] : 0) >>> 8+8-offset%8-5);
		
		break;
	    case 6:
		mask = 0xFF >>> (offset%8);
		value = (in[offset/8]&mask ) << offset%8-3 |
		    ((offset/8+1 < in.length ? 0xFF & in[offset/8+1] : 0) >>> 8+8-offset%8-5);
		
		
		break;
	    case 7:
		mask = 0xFF >>> (offset%8);
		
		
		value = (in[offset/8]&mask ) << offset%8-3 |
		    ((offset/8+1 < in.length ? 0xFF & in[offset/8+1] : 0) >>> 8+8-offset%8-5);
		break;
	    }
	out[i] = (byte) (value+'A');
	// Code 26 lands on '[', the character after 'Z', and is turned back into the space that
	// packBits mapped to 26.
	if (out[i]=='[')
	    out[i] = ' ';
	}
	return new String(out);
    }
    public String toString(){
	return licenseText;
    }
    public String getProductName(){
	return productName;
    }
    public int getNonce(){
	return nonce; 
    }
    public Date getIssueDate(){
	return issueDate;
    }
    
    
    // 5-bit encoding of the license bytes
    private static String encode(byte[] bytes) {
	// Capacity is the character count rounded up, e.g. 21 for 13 bytes.
	StringBuffer str = new StringBuffer((bytes.length*8+5-1)/5);
	int i = 0;
	while (true) {
	if (i >= bytes.length)
	    break;
	// Each pass turns up to five bytes into eight 5-bit values; when bytes run out mid-group, the
	// leftover bits are emitted left-aligned with zero fill, which decode insists on.
	int b = bytes[i++] & 255;
	str.append(xorDecode(EMPTY).charAt(b >> 3));
	b = ((b & 7) << 2);
	if (i >= bytes.length) {
	    str.append(xorDecode(EMPTY).charAt(b));
	    break;
	}
	int next = bytes[i++] & 255;
	str.append(xorDecode(EMPTY).charAt(b | next >> 6));
	str.append(xorDecode(EMPTY).charAt((next >> 1) & 0x1F));
	b = ((next & 1) << 4);
	if (i >= bytes.length) {
	    str.append(xorDecode(EMPTY).charAt(b));
	    break;
	}
	next = bytes[i++] & 0xFF;
	str.append(xorDecode(EMPTY).charAt(b | next >> 4));
	b = ((next & 0xF) << 1);
	if (i >= bytes.length) {
	    str.append(xorDecode(EMPTY).charAt(b));
	    break;
	}
	next = bytes[i++] & 0xFF;
	str.append(xorDecode(EMPTY).charAt(b | next >> 7));
	str.append(xorDecode(EMPTY).charAt((next >> 2) & 0x1F));
	b = ((next & 3) << 3);
	if (i >= bytes.length) {
	    str.append(xorDecode(EMPTY).charAt(b));
	    break;
	}
	next = bytes[i++] & 0xFF;
	str.append(xorDecode(EMPTY).charAt(b | next >> 5));
	str.append(xorDecode(EMPTY).charAt(next & 0x1F));
	}
	return str.toString();
	
		
    }
	

    
    
  private static final byte decodeTable[] = new byte[] 
  {
      
      26, 
      27,
      28, 
      29, 
      30, 
      31, 
      -1, 
      -1, 
      -1, 
      -1,
      -1,
      -1, 
      -1, 
      -1, 
      -1, 
      0, 
      1, 
      2,
      3, 
      4, 
      5, 
      6, 
      7, 
      8, 
      9, 
      10, 
      11, 
      12, 
      13, 
      14, 
      15, 
      16, 
      17, 
      18, 
      19, 
      20, 
      21, 
      22, 
      23, 
      24,
      25,
      -1, 
      -1, 
      -1,
      -1, 
      -1, 
      -1, 
      0, 
      1, 
      2, 
      3, 
      4, 
      5, 
      6, 
      7, 
      8,
      9, 
      10, 
      11, 
      12, 
      13, 
      14, 
      15, 
      16, 
      17, 
      18, 
      19, 
      20, 
      21, 
      22,
      23,
      24,
      25
  };   
    
    
  private static byte [] decode(String str) throws IllegalArgumentException {
      byte[] bytes;
      // Remainders 1, 3 and 6 cannot come from whole bytes, since 1 to 5 bytes encode to 2, 4, 5,
      // 7 and 8 characters.
      switch(str.length() % 8) {
      // case 0 is OK.

          
      case 1:
      case 3:
      case 6:
	  throw new IllegalArgumentException(xorDecode(EMPTY));
      default:
	  bytes = new byte[(str.length() * 5) / 8];
      }
      int i = 0, b, n;
      byte nb;
      for (int sp = 0;;) {
	  if (sp >= str.length())
	      break;
          // Each character is turned into an index by subtracting '2'; an index outside the table
          // or an entry of -1 rejects the whole string.
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          nb = (byte)(b<<3);
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          bytes[i++] = (byte)(nb | (b<<0) >> 2);
          nb = (byte)((b&3)<<6);
	  if (sp >= str.length()) {
	      // Bits left after the last whole byte must be zero, matching encode's zero padding; this
	      // also rejects strings that differ only in those bits.
	      if (nb != 0)
		  throw new IllegalArgumentException(xorDecode(EMPTY));
	      else
		  break;
	  }
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          nb |= (byte)(b<<1);
	  
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          bytes[i++] = (byte)(nb | (b>>4));
          nb = (byte)((b&15)<<4);
	  if (sp >= str.length()) {
	      if (nb != 0)
		  throw new IllegalArgumentException(xorDecode(EMPTY));
	      else
		  break;
	  }
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          bytes[i++] = (byte)(nb | (b>>1));
          nb = (byte)((b&1)<<7);
          
	  if (sp >= str.length()) {
	      if (nb != 0)
		  throw new IllegalArgumentException(xorDecode(EMPTY));
	      else
		  break;
	  }
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          nb |= (byte)(b<<2);
	  
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          bytes[i++] = (byte)(nb | (b>>3));
          nb = (byte)((b&7)<<5);
	  if (sp >= str.length()) {
	      if (nb != 0)
		  throw new IllegalArgumentException(xorDecode(EMPTY));
	      else
		  break;
	  }
          n = (str.charAt(sp++) - '2');
	  if (n < 0 || n >= decodeTable.length || decodeTable[n] == -1)
	      throw new IllegalArgumentException(xorDecode(EMPTY));
          b = decodeTable[n];
          bytes[i++] = (byte)(nb | b);
      }
      return bytes;
  }

    /**
     * XORs each character with a key that repeats every five positions, so applying it twice
     * returns the input.
     */
    private static String xorDecode(String s) {
	char xorChars[] = s.toCharArray();
	for (int i = 0, len = xorChars.length; i < len; ++i) {

	    int key2;	
	    switch (i % 5) {
	    case 0:
		key2 = 'y';
		break;
	    case 1:
	    case 2:
		key2 = '_';
		break;
	    case 3:
		key2 = '#';
		break;
	    default:
		key2 = ' ';
	    }
	    xorChars[i] = (char) (xorChars[i] ^ key2);
	}

	return new String(xorChars);
    }
    
}
