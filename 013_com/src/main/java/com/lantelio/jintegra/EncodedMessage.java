/*
 * Builds and parses a short message made of a fragment header followed by a sequence number, two
 * octets and a four-byte value. The outgoing form takes a bind PDU's call id and a sequence chosen
 * by the caller. The incoming form is read field by field from an NdrReader and closed with
 * endMessage.
 */
package com.lantelio.jintegra;

import java.io.EOFException;
import java.io.IOException;

final class EncodedMessage implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    int sequence;
    long timestamp;
    long nonce;
    
    EncodedMessage(final RpcBindPdu rpcBindPdu, final int sequence)
    {
        // The call id becomes the nonce that writeTo puts in the call id slot of the fragment
        // header.
        this.nonce = rpcBindPdu.getCallId();
        this.sequence = sequence;
    }
    
    EncodedMessage(final NdrReader ndrReader) throws IOException
    {
        ndrReader.readTag(decrypt(""));
        this.sequence = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        // A message that ends before the timestamp is still accepted, and timestamp then stays 0.
        try {
            ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
            ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
            this.timestamp = ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        }
        catch (EOFException ex) {}
        ndrReader.endMessage();
    }
    
    void writeTo(final NdrWriter ndrWriter) throws IOException {
        ndrWriter.writeTag(decrypt(""));
        final IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        new FragmentHeader(obj.getValue(5), obj.getValue(26), this.nonce, 20).writeTo(ndrWriter);
        ndrWriter.writeAlignedShort(this.sequence, decrypt(""), decrypt(""));
        ndrWriter.writeOctet(obj.getValue(22), decrypt(""), decrypt(""));
        ndrWriter.writeOctet(obj.getValue(23), decrypt(""), decrypt(""));
        ndrWriter.writeUnsignedInt(5L, decrypt(""), decrypt(""));
        ndrWriter.endMessage();
    }
    
    
    private static String decrypt(final String s) {
    final char[] charArray = s.toCharArray();
    for (int length = charArray.length, i = 0; i < length; ++i) {
      charArray[i] ^= 
        "=sV?:".charAt(i % 5);
    } 
    return new String(charArray);
  }
}
