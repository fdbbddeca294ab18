/*
 * Sends a ping carrying a 64-bit set identifier as operation 1 and expects no response body.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class PingRequest
  extends Rpc {

  long setId;

  PingRequest(long setId) {
    this.setId = setId;
  }

  String getMethodName() {
    return decode15("");
  }

  void writeBody(NdrWriter rpcMsg) throws IOException {
    rpcMsg.writeText(decode15(""));
    // setId is written as one aligned 64-bit value.
    rpcMsg.writeAlignedInt64(setId, decode15(""), decode15(""));
    rpcMsg.writeEnd();
  }

  /**
   * Consumes nothing, so the reader is left where the caller passed it.
   */
  void readResponse(NdrReader rpcMsg) throws IOException { /* Nothing to read */ }

  int getOpNum() {
    return 1;
  }



  /**
   * Same position-modulo-5 XOR scheme as the other request classes, with its own five keys.
   */
  private static String decode15(String source) {
    char[] sourceBytes = source.toCharArray();
    int keyIndex = 0;
    int length = sourceBytes.length;
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          keyIndex = 20; break;
        case 1:
          keyIndex = 27; break;
        case 2:
          keyIndex = 12; break;
        case 3:
          keyIndex = 75; break;
        default:
          keyIndex = 8; break;
      }
      sourceBytes[i] ^= keyIndex;
    }
    return new String(sourceBytes);
  }


}
