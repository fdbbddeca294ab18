package com.lantelio.jintegra;

import java.io.IOException;

final class Handshake implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    Authentication payload;
    long timestamp;
    byte[] clientChallenge;
    byte[] serverChallenge;
    String username;
    String domain;
    String workstation;
    int length;
    
    int getLength() {
        return this.length;
    }
    
    Handshake(final Authentication payload, final long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
    }
    
    Handshake(final NdrReader ndrReader, final FragmentHeader fragmentHeader) throws IOException {
        ndrReader.readTag(decrypt(""));
        ndrReader.readFully(new byte[4], decrypt(""));
        int unusedFlag = 1;
        ndrReader.readTag(decrypt(""));
        ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        ndrReader.readUnsignedByte(decrypt(""), decrypt(""));
        ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        ndrReader.readTag(decrypt(""));
        ndrReader.readFully(new byte[8], decrypt(""));
        final long messageType = ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        if (messageType != 3L) {
            Log.logError(ComErrorStrings.translate(ComErrorStrings.UNEXPECTED_MESSAGE_TYPE_IN_SPDU, Long.toString(messageType)));
            return;
        }
        final int clientChallengeLength = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        final int serverChallengeLength = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        final int usernameLength = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        final long usernameOffset = ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        final int domainLength = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        final int workstationLength = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
        ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
        // an offset of 52 means the message carries no session key and no flags
        final boolean shortHeader = usernameOffset == 52L;
        if (shortHeader) {
            Log.log(3, decrypt(""));
        }
        int sessionKeyLength = 0;
        boolean byteStrings = true;
        if (!shortHeader) {
            sessionKeyLength = ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
            ndrReader.readUnsignedShort(decrypt(""), decrypt(""));
            ndrReader.readUnsignedInt(decrypt(""), decrypt(""));
            byteStrings = ((ndrReader.readUnsignedInt(decrypt(""), decrypt("")) & 0x1L) == 0x0L);
        }
        this.username = (byteStrings ? ndrReader.readBytesAsString(usernameLength, decrypt("")) : ndrReader.readWideChars(decrypt(""), usernameLength / 2));
        this.domain = (byteStrings ? ndrReader.readBytesAsString(domainLength, decrypt("")) : ndrReader.readWideChars(decrypt(""), domainLength / 2));
        this.workstation = (byteStrings ? ndrReader.readBytesAsString(workstationLength, decrypt("")) : ndrReader.readWideChars(decrypt(""), workstationLength / 2));
        if (!shortHeader) {
            ndrReader.readFully(new byte[sessionKeyLength], decrypt(""));
        }
        ndrReader.readFully(this.clientChallenge = new byte[clientChallengeLength], decrypt(""));
        ndrReader.readFully(this.serverChallenge = new byte[serverChallengeLength], decrypt(""));
        ndrReader.endMessage();
        ndrReader.endMessage();
        ndrReader.endMessage();
    }
    
    final void writeTo(final NdrWriter ndrWriter) throws IOException {
        ndrWriter.writeTag(decrypt(""));
        final IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        new FragmentHeader(obj.getValue(8), 0, 0L).writeTo(ndrWriter);
        ndrWriter.writeBytes(new byte[0], 0, 8, decrypt(""));
        ndrWriter.writeTag(decrypt(""));
        ndrWriter.writeOctet(10, decrypt(""), decrypt(""));
        ndrWriter.writeOctet(2, decrypt(""), decrypt(""));
        ndrWriter.writeOctet(0, decrypt(""), decrypt(""));
        ndrWriter.writeOctet(0, decrypt(""), decrypt(""));
        ndrWriter.writeUnsignedInt(this.timestamp, decrypt(""), decrypt(""));
        final int position = ndrWriter.position();
        this.payload.sendAuthTrailer(ndrWriter);
        this.length = ndrWriter.position() - position;
        ndrWriter.endMessage();
        ndrWriter.endMessage();
    }
    
    
    private static String decrypt(final String s) {
    final char[] charArray = s.toCharArray();
    for (int length = charArray.length, i = 0; i < length; ++i) {
      charArray[i] ^= 
        "X\u0001 NE".charAt(i % 5);
    } 
    return new String(charArray);
  }
}
