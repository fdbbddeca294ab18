/*
 * Resolves an oxid to the bindings and ipid needed to reach it, as operation 4. writeBody writes
 * the oxid as a 64-bit value plus fixed fields; readResponse requires a non-zero pointer, reads
 * the string array and ipid, and discards the remaining version and trailing values.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class ResolveOxidRequest
  extends Rpc {

  long oxid;
  private Uuid ipid;
  private DualStringArray bindings;

  String getMethodName() {
    return decode14("");
  }

  Uuid getIpid() {
    return ipid;
  }

  DualStringArray getBindings() {
    return bindings;
  }

  ResolveOxidRequest(long oxid) {
    this.oxid = oxid;
  }

  void writeBody(NdrWriter rpcMsg) throws IOException {
    rpcMsg.writeText(decode14(""));
    rpcMsg.writeAlignedInt64(oxid, decode14(""), decode14(""));
    rpcMsg.writeAlignedShort(0x0001, decode14(""), decode14(""));

    rpcMsg.writeUnsignedInt(1L, decode14(""), decode14(""));
    rpcMsg.writeAlignedShort(7, decode14(""), decode14(""));

    rpcMsg.writeEnd();
  }

  void readResponse(NdrReader rpcMsg) throws IOException {
    rpcMsg.readText(decode14(""));

    // A zero pointer throws, leaving bindings and ipid null.
    if (rpcMsg.readUnsignedInt(decode14(""), decode14(""))
        == 0x0) {
      throw new RuntimeException(Messages.IOXID_RESOLVER_NO_DUAL_STRING_ARRAY);
    }
    rpcMsg.readUnsignedInt(decode14(""), decode14(""));

    bindings = new DualStringArray(rpcMsg);

    ipid = rpcMsg.readUuid(decode14(""), decode14(""));

    rpcMsg.readUnsignedInt(decode14(""), decode14(""));

    rpcMsg.readText(decode14(""));

    // Both version shorts are read and thrown away, unlike the activation response, which stores
    // them.
    rpcMsg.readUnsignedShort(decode14(""), decode14(""));
    rpcMsg.readUnsignedShort(decode14(""), decode14(""));

    rpcMsg.readEnd();

    rpcMsg.readUnsignedInt(decode14(""), decode14(""));

    rpcMsg.readEnd();
  }

  int getOpNum() {
    return 4;
  }



  /**
   * Same position-modulo-5 XOR scheme, with this class's five keys.
   */
  private static String decode14(String source) {
    char[] sourceBytes = source.toCharArray();
    int keyIndex = 0;
    int length = sourceBytes.length;
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          keyIndex = 42; break;
        case 1:
          keyIndex = 114; break;
        case 2:
          keyIndex = 62; break;
        case 3:
          keyIndex = 83; break;
        default:
          keyIndex = 112; break;
      }
      sourceBytes[i] ^= keyIndex;
    }
    return new String(sourceBytes);
  }


}
