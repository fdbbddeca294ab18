/*
 * Builds and parses an alter-context PDU by reusing BindPdu's body layout, changing only how the
 * header and the auth section are written. Outgoing instances take call, context and association
 * data from a ClientConnection and pass no AuthBase to BindPdu. Incoming instances are parsed from
 * a reader whose header the caller has already consumed.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class AlterContextPdu extends BindPdu {

  String getPduName() {
    return decode2("");
  }

  void writeHeader(MarshalWriter writer, long callId) throws IOException {
    // Works like BindPdu.writeHeader, but takes the common header object's value at index 6
    // instead of index 3, with the same 0 and call id arguments.
    new PduHeader(((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(6), 0,callId).write(writer);
  }

  AlterContextPdu(Uuid interfaceId, int contextId, ClientConnection connection){
    super(interfaceId, contextId, connection, null);
  }
  
  /**
   * Unlike BindPdu(MarshalReader), this neither reads nor checks the header. readBody then takes
   * the call id and auth length from the header passed in.
   */
  AlterContextPdu(MarshalReader reader, PduHeader header ) throws IOException {

    // the header was already read by the caller
    reader.begin(getPduName());

    // read body
    readBody(reader,header);

    reader.end();
  }

  /**
   * Writes a fixed verifier instead of AuthBase output: a string, a zero octet, the value 3, then
   * 52 zero bytes with byte 40 set to 23. authLength is the writer's position after end() minus
   * pos.
   */
  void writeAuth(MarshalWriter writer ) throws IOException {
    writer.begin(decode2(""));
    int pos = writer.position();
    writer.writeString(decode2(""), decode2(""));
    writer.writeOctet(0, decode2(""), decode2(""));
    writer.writeUInt32Traced(3, decode2(""), decode2(""));
    byte tmp[] = new byte[52];
    // 40+12 = 52
    tmp[40] = 23;
    writer.writeBytes(tmp, 0, tmp.length, decode2(""));
    writer.end();
    authLength  = writer.position() - pos;
  }

  /**
   * XORs each character with keys, cycling by index, so index 6 uses keys[1].
   */
  private static String decode2(String data) {
    char[] chars = data.toCharArray();
    int size = chars.length;
    for (int i = 0; i < size; i++)
      chars[i] = (char) (chars[i] ^ keys[i % keys.length]);
    return new String(chars);
  }

  final private static int[] keys = { 94, 101, 41, 62, 90, };
}
