/*
 * Asks the remote side for another interface on the object named by ipid, as operation 3, and
 * keeps the returned reference for getResult. writeBody writes the request header, the ipid and
 * the requested iid; readResponse walks the reply's pointer, count, status and object reference. A
 * zero pointer dumps the leftover bytes and throws, while a non-zero status is only logged and
 * leaves result null.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class QueryInterfaceRequest
  extends Rpc {

  Uuid ipid;
  Uuid iid;
  StdObjRef result;

  StdObjRef getResult() {
    return result;
  }

  QueryInterfaceRequest(Uuid ipid, Uuid iid) {
    this.ipid = ipid;
    this.iid = iid;
  }

  String getMethodName() {
    return decode12("");
  }

  void writeBody(NdrWriter rpcMsg) throws IOException {
    rpcMsg.writeText(decode12(""));

    writeRequestHeader(rpcMsg);

    rpcMsg.writeUuid(ipid, decode12(""));
    rpcMsg.writeUnsignedInt(30L, decode12(""), decode12(""));

    rpcMsg.writeAlignedShort(1, decode12(""), decode12(""));


    rpcMsg.writeText(decode12(""));

    rpcMsg.writeUnsignedInt(1L, decode12(""), decode12(""));

    rpcMsg.writeUuid(iid, decode12(""));
    // The two writeEnd calls match the two writeText calls above.
    rpcMsg.writeEnd();
    rpcMsg.writeEnd();
  }

  void readResponse(NdrReader rpcMsg) throws IOException {
    rpcMsg.readText(decode12(""));

    readOrpcThat(rpcMsg);


    rpcMsg.readText(decode12(""));

    if (rpcMsg.readUnsignedInt(decode12(""),
                               decode12("")) ==
        0L) {
      // No result: dump the remaining bytes and fail.
      StringBuffer rawPacket = new StringBuffer();
      // Every remaining byte is drained as hex followed by a space, so a leftover byte of 10
      // appends "a " to the dump.
      int count = rpcMsg.available();
      for (int i = 0; i < count; i++) {
        rawPacket.append(Integer.toHexString(rpcMsg.readByte(null, null))
                         + " ");
      }

      String message = ComErrorStrings.translate(Messages.NO_QI_RESULT, rawPacket);
      Log.logError(message);
      throw new RuntimeException(Messages.NO_QI_RESULTS_IN_RESPONSE);
    }

    // Only when this value is 1 are a status and an object reference read; any other value goes
    // straight to the closing reads.
    if (rpcMsg.readUnsignedInt(decode12(""),
                               decode12("")) ==
        1L) {

      long hresult = rpcMsg.readUnsignedInt(decode12(""),
                                            decode12(""));
      // A failed status returns at once, skipping both readEnd calls and leaving result null.
      if (hresult != 0L) {
        Log.logError(decode12("") + hresult);
        return;
      }
      // The reader is moved to an 8-byte boundary before the object reference is parsed.
      rpcMsg.align(8);
      result = new StdObjRef(rpcMsg);
      Log.log(3,
              decode12("") + result);
    }

    rpcMsg.readEnd();

    rpcMsg.readUnsignedInt(decode12(""),
                           decode12(""));

    rpcMsg.readEnd();
  }

  int getOpNum() {
    return 3;
  }


  private static String decode12(String source) {
    char[] sourceBytes = source.toCharArray();
    int keyIndex = 0;
    int length = sourceBytes.length;
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          keyIndex = 120; break;
        case 1:
          keyIndex = 84; break;
        case 2:
          keyIndex = 93; break;
        case 3:
          keyIndex = 85; break;
        default:
          keyIndex = 90; break;
      }
      sourceBytes[i] ^= keyIndex;
    }
    return new String(sourceBytes);
  }


}
