/*
 * Sends a ping for one OXID as opnum 1. The request body is only the 64-bit oxid, written aligned
 * inside a named section, and no response fields are read.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class PingRequest extends Rpc {

  PingRequest(long oxid) {
    this.oxid = oxid;
  }

  String getMethodName() {
    return decode("");
  }

  long oxid;

  void writeRequestBody(MarshalWriter writer) throws IOException {
    writer.begin(decode(""));
    // The oxid set by the constructor is the only value written.
    writer.writeAlignedInt64Traced(oxid, decode(""),
        decode(""));
    writer.end();
  }

  void readResponseBody(MarshalReader reader) throws IOException {
    // the response carries nothing that is read here
  }

  int getOpnum() {
    return 1;
  }

  /**
   * XORs each character with keys, cycling by index.
   */
  private static String decode(String data) {
    char[] chars = data.toCharArray();
    int size = chars.length;
    for (int i = 0; i < size; i++)
      chars[i] = (char) (chars[i] ^ keys[i % keys.length]);
    return new String(chars);
  }

  final private static int[] keys = { 120, 102, 4, 105, 11, };

}
