/*
 * Represents one session PDU. The reading constructor parses nested sections, checks the message
 * type, reads a table of length and offset fields, an optional extension block, then three names,
 * the payload and extra bytes. write emits a PDU header, a fixed eight-byte block, four shorts and
 * the session id, then lets the owning AuthBase write its body and records how many bytes that
 * body took.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class SessionPdu implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
  long sessionId;
  byte[] payload;
  int encodedLength;
  	/**
  	 * Set only by write, to the number of bytes that owner.write produced.
  	 */
  	int getEncodedLength() { return encodedLength; }  
  AuthBase owner;											
  String initiatorName;										
  String responderName;										
  String hostName;												
  byte[] extraData;
    									
  SessionPdu(AuthBase owner, long sessionId) { 
    this.owner = owner;
    this.sessionId = sessionId;
  }
  
  /**
   * Reading happens inside three begin levels, which are all closed by the three end calls at the
   * bottom.
   */
  SessionPdu(MarshalReader buf, PduHeader header) throws IOException {
    buf.begin(decode(""));
    buf.readBytes(new byte[4], decode(""));
    buf.begin(decode(""));
        
    buf.readShort(decode(""), decode(""));
    buf.readShort(decode(""), decode(""));
    buf.readShort(decode(""), decode(""));
    buf.readShort(decode(""), decode(""));
    buf.readUnsignedInt(decode(""), decode(""));
    buf.begin(decode(""));
    buf.readBytes(new byte[8], decode(""));
	
    long messageType = buf.readUnsignedInt(decode(""), 
      decode(""));
    // Any message type other than 3 is logged and the constructor returns early, leaving the
    // names, payload and extraData null.
    if (messageType != 3L) {
    	Log.logInfo(ErrorMessages.translate(
        ErrorMessages.UNEXPECTED_MESSAGE_TYPE_IN_SPDU, 
        Long.toString(messageType)));
      return;
    }

    // Of each length/offset group only the first unsigned short, the length, is kept; the short
    // and int after it are read and discarded.
    int cbPayloadData = buf.readUnsignedShort(decode(""), 
      decode(""));
    buf.readUnsignedShort(decode(""), 
      decode(""));
    buf.readUnsignedInt(decode(""), decode(""));

    int cbToInitiator = buf.readUnsignedShort(decode(""), 
      decode(""));
    buf.readUnsignedShort(decode(""), 
      decode(""));
    buf.readUnsignedInt(decode(""), 
      decode(""));
      
    int cbInitiatorName = buf.readUnsignedShort(decode(""), 
      decode(""));
    buf.readUnsignedShort(decode(""), 
      decode(""));
      
    // Kept only to decide below whether the extension block is present.
    long initiatorObjRef_flags = buf.readUnsignedInt(
      decode(""),
      decode(""));

    int cbResponderName = buf.readUnsignedShort(decode(""), 
      decode(""));
    buf.readUnsignedShort(decode(""), 
      decode(""));
      
    buf.readUnsignedInt(decode(""), 
      decode(""));

    int cbHostName = buf.readUnsignedShort(decode(""), 
      decode(""));
    buf.readUnsignedShort(decode(""), 
      decode(""));
      
    buf.readUnsignedInt(decode(""), 
      decode(""));
      
    // the extension block is absent when the flags read above equal 52
    boolean noExtension = (initiatorObjRef_flags == 52L);
    boolean asciiStrings = true;

    long nFlagsExtensions = 0;                        
    int cbExtensionData = 0;

    if (!noExtension) {  
      cbExtensionData = buf.readUnsignedShort(decode(""), 
        decode(""));
      
      buf.readUnsignedShort(decode(""), decode(""));
      
      buf.readUnsignedInt(decode(""), decode(""));

      nFlagsExtensions = 
        buf.readUnsignedInt(decode(""), 
          decode(""));
      
      // Bit 0 of the extension flags selects UTF-16 names, read as length/2 characters:
      // cbInitiatorName of 12 gives 6 characters. With no extension block, names are read as
      // single-byte strings.
      asciiStrings = ((nFlagsExtensions & 1) == 0);
    }                           

    // When bit 0x2000000 is set, eight more bytes come before the names. The flags are 0 unless
    // the extension block was read.
    if ((nFlagsExtensions & 0x2000000L) != 0)
      buf.readString(8, decode(""));

  	initiatorName = asciiStrings ? 
  	  buf.readString(cbInitiatorName, decode("")) :
  	  buf.readUnicodeString(decode(""), cbInitiatorName / 2);
  	  
  	responderName = asciiStrings ? 
  	  buf.readString(cbResponderName, decode("")) : 
  	  buf.readUnicodeString(decode(""), cbResponderName / 2);
  		
  	hostName = asciiStrings ? 
  	  buf.readString(cbHostName, decode("")) :
		  buf.readUnicodeString(decode(""), cbHostName / 2);
  		
	  // The payload and extra data follow the names, sized by the lengths read earlier; a length
	  // of 0 gives an empty array.
	  payload = new byte [cbPayloadData];
	  buf.readBytes(payload, decode(""));
		
	  extraData = new byte [cbToInitiator];
	  buf.readBytes(extraData, decode(""));
	  // Extension data is read past and not kept.
	  if (!noExtension)
	    buf.readBytes(new byte[cbExtensionData], decode(""));
	  buf.end();
	  buf.end();
	  buf.end();
  }

  /**
   * Writes only the header and session fields plus the owner's body; the names and payload parsed
   * by the reading constructor are not written back.
   */
  final void write(MarshalWriter buf) throws IOException {    
    buf.begin(decode(""));
	
  	// The first PduHeader argument comes from getValue(8) on the object that InternalInstanciator
  	// returns for this PDU.
  	IRpcCommonHeader commonHeader = (IRpcCommonHeader) 
  		InternalInstanciator.getObj(this);
    PduHeader hdr = new PduHeader(
  	  commonHeader.getValue(8), 
  		0, 0L);
  	hdr.write(buf);

    buf.writeBytes(new byte[] { 0, 0, 0x10, 0, (byte) 0xd0, 0x16, (byte) 0xd0, 0x16 }, 0, 8,
      decode(""));
	  buf.begin(decode(""));
	  buf.writeShort(10, decode(""), decode(""));
	  buf.writeShort(2, decode(""), decode(""));
      buf.writeShort(0, 
        decode(""), 
        decode(""));
      buf.writeShort(0, 
        decode(""), 
        decode(""));

      // The session id passed to the constructor is written last, just before the owner's body.
      buf.writeUnsignedInt(this.sessionId, decode(""),
        decode(""));

    // start and the later position bracket only owner.write, so encodedLength leaves out the
    // header and session fields written above.
    int start = buf.getPosition();
    owner.write(buf);

	  encodedLength = buf.getPosition() - start;
	    
	  // Closes the two sections opened by begin, innermost first.
	  buf.end();
	  buf.end();
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String s) {
    char[] a = s.toCharArray();
    for(int i=0, len=a.length; i<len; i++) {
      char c;
      switch (i%5) {
        case 0: c = (char) 0x5D; break;
        case 1: c = (char) 0x24; break;
        case 2: c = (char) 0x27; break;
        case 3: c = (char) 0x0D; break;
        default: c = (char) 0x2D;
      }
      a[i] = (char) (a[i] ^ c);
    }
 
    return new String(a);
  }
}
