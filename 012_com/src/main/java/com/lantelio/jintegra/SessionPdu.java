/*
 * Represents one session PDU, either read from an NdrReader or written to an NdrWriter. The
 * reading constructor reads, inside three markers, a version block, four byte fields and an
 * unsigned int, an 8-byte request id and a message type. It then reads a series of length records
 * and the three names, payload and auxiliary data whose sizes those records give; of these, only
 * the names, payload and auxData are stored. The other constructor stores an AuthHandler and a
 * request id for write. write emits a PduHeader, fixed bytes and the request id, lets the session
 * marshal itself, and records in size how many bytes that took.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * A session PDU, read from a MarshalReader or written to a MarshalWriter.
 */
final class SessionPdu implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    /**
     * Used only by write, which delegates the body of the PDU to session.marshal.
     */
    AuthHandler session;
    long requestId;
    
    /**
     * Set only by write, so it stays 0 on a PDU built by the reading constructor.
     */
    int size;
    String nameOne, nameTwo, nameThree;
    byte[] payload, auxData;
    
    int getSize() {
        return size;
    }
    
    SessionPdu(AuthHandler session, long requestId)
    {
        this.session = session;
        this.requestId = requestId;
    }

    SessionPdu( NdrReader mr, PduHeader pduHeader )
        throws IOException
    {
        mr.readMarker (decrypt(""));
        byte[] versionBytes = new byte[ 4 ];
        mr.readBytes (versionBytes, decrypt(""));

        mr.readMarker (decrypt(""));
        mr.readUnsignedByte( decrypt("") , decrypt(""));
        mr.readUnsignedByte( decrypt("") , decrypt(""));
        mr.readUnsignedByte( decrypt("") , decrypt(""));
        mr.readUnsignedByte( decrypt("") , decrypt(""));
        mr.readUnsignedInt( decrypt("") , decrypt(""));

        mr.readMarker( decrypt(""));
        byte[] requestId = new byte[8];
        mr.readBytes( requestId,  decrypt("") );
        // Only type 3 is parsed further. Any other type is logged and the constructor returns
        // early, leaving the names and both byte arrays null.
        long messageType = mr.readUnsignedInt( decrypt(""), decrypt(""));
        
        if (messageType != 3L)
        {
            Log.logError( ErrorMessages.translate( ErrorMessages.UNEXPECTED_MESSAGE_TYPE_IN_SPDU, Long.toString(messageType)));
            return;
        }
    
        // Each record holds an unsigned short used as a length, then a second unsigned short and
        // an unsigned int, which are discarded. The five records give the payload, auxiliary data
        // and three name lengths in that order; only the third record's int is kept, as flagsOne.
        int payloadLength = mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedInt(decrypt(""),decrypt(""));

        int auxDataLength = mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedInt(decrypt(""),decrypt(""));

        int nameOneLength = mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedShort(decrypt(""),decrypt(""));
        long flagsOne = mr.readUnsignedInt(decrypt(""),decrypt(""));

        int nameTwoLength = mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedInt(decrypt(""),decrypt(""));

        int nameThreeLength = mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedShort(decrypt(""),decrypt(""));
        mr.readUnsignedInt(decrypt(""),decrypt(""));

        int repBufferLength = 0;
        long repBufferFlags2 = 0;
        // Messages whose flags equal 0x34 carry no reply buffer header
        boolean isSimpleMessage = ( flagsOne == 0x34 );
        // Simple messages always use narrow strings; otherwise bit 0 of repBufferFlags2 decides.
        boolean isnarrow = isSimpleMessage;
        if (!isSimpleMessage)
        {
            // Present only in non-simple messages. Its length is used at the end to skip over the
            // reply buffer.
            repBufferLength = mr.readUnsignedShort( decrypt(""),decrypt("") );
            mr.readUnsignedShort( decrypt(""), decrypt(""));
            mr.readUnsignedInt( decrypt(""),decrypt("") );
            repBufferFlags2 = mr.readUnsignedInt( decrypt(""),decrypt("") );
            // Strings are narrow when bit 0 of the flags is clear
            isnarrow = ((repBufferFlags2 & 0x01) == 0);
        }
        
        // repBufferFlags2 stays 0 for simple messages, so this 8-byte string is read only when a
        // reply buffer header sets bit 25. Its value is discarded.
        if ((repBufferFlags2 & 0x02000000) != 0)
        {
            mr.readFixedString( 8, decrypt("") );
        }
        
        // Lengths are in bytes, so a wide string has half as many characters; a length of 12 gives
        // a 6-character string.
        nameOne = isnarrow ? mr.readFixedString( nameOneLength, decrypt(""))
                : mr.readFixedWideString( decrypt(""),nameOneLength / 2 );
        nameTwo = isnarrow ? mr.readFixedString( nameTwoLength, decrypt("") )
                : mr.readFixedWideString( decrypt(""), nameTwoLength / 2 );
        nameThree = isnarrow ? mr.readFixedString( nameThreeLength, decrypt("") )
                : mr.readFixedWideString( decrypt("") , nameThreeLength / 2 ) ;

        // Arrays are sized directly from the unsigned shorts, so each holds 0 to 65535 bytes, and
        // a zero length gives an empty array.
        this.payload = new byte[ payloadLength ];
        mr.readBytes( payload, decrypt("") );

        this.auxData = new byte[ auxDataLength ];
        mr.readBytes( auxData, decrypt("") );

        if( !isSimpleMessage )
        {
            // Read only to move the reader past the reply buffer; the bytes are dropped.
            byte[] outputBuffer = new byte[repBufferLength];
            mr.readBytes( outputBuffer, decrypt(""));
        }

        // Three finish calls, one for each readMarker above.
        mr.finish();
        mr.finish();
        mr.finish();
    }

    final void write( NdrWriter mw )
        throws java.io.IOException
    {
        mw.writeMarker (decrypt(""));
        // The common header object is obtained for this PDU, and its value at 8 seeds the
        // PduHeader.
        IRpcCommonHeader commonHeader = (IRpcCommonHeader)InternalInstanciator.getObj( this );
        
        PduHeader header = new PduHeader( commonHeader.getValue( 8 ), 0x0, 0x0L );
        header.write( mw );

        // A constant 8-byte block, written unchanged on every PDU before the second marker.
        mw.writeBytes( new byte[] { 0, 0, 0x10, 0, (byte) 0xd0, 0x16, (byte) 0xd0, 0x16 }, 0, 8, decrypt("") );
        mw.writeMarker (decrypt(""));
        
        mw.writeByteField( 0x0a, decrypt("") , decrypt(""));
        mw.writeByteField( 0x02, decrypt(""), decrypt(""));
        mw.writeByteField( 0x00, decrypt(""), decrypt(""));
        mw.writeByteField( 0x00, decrypt(""), decrypt(""));
        // The request id is written as a 64-bit long after the four byte fields.
        mw.writeLong( requestId,  decrypt(""), decrypt(""));

        // size counts only the bytes that session.marshal writes; a position of 40 before and 104
        // after gives 64.
        int offsetChange = mw.position();
        session.marshal( mw  );
        size = mw.position() - offsetChange;

        // Two finish calls, one for each writeMarker above.
        mw.finish();
        mw.finish();
    }

private static String decrypt(String text) {
char[] chars = text.toCharArray();
for(int i=0, length=chars.length; i<length; i++) {
    switch(i % 5) {
      case 0: chars[i] ^= 71; break;
      case 1: chars[i] ^= 125; break;
      case 2: chars[i] ^= 85; break;
      case 3: chars[i] ^= 27; break;
      default: chars[i] ^= 40; break;
    }}
return(new String(chars));
}
}
