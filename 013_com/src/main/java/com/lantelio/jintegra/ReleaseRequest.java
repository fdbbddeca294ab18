/*
 * Releases references held on remote interfaces, as operation 5. The table maps each ipid to an
 * IntCounter, either supplied whole or built from one ipid and count; writeBody writes the entry
 * count and then one ipid, count and zero per entry. The response carries only the ORPC header.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

class ReleaseRequest
  extends Rpc {

  Hashtable refCounts;

  /**
   * The caller's table is kept, not copied, so entries it changes before writeBody appear in the
   * message.
   */
  ReleaseRequest(Hashtable refCounts) {
    this.refCounts = refCounts;
  }

  ReleaseRequest(Uuid ipid, int refCount) {
    refCounts = new Hashtable();
    refCounts.put(ipid, new IntCounter(refCount));
  }

  String getMethodName() {
    return decode13("");
  }

  void writeBody(NdrWriter rpcMsg) throws IOException {

    rpcMsg.writeText(decode13(""));

    writeRequestHeader(rpcMsg);

    // The entry count is written twice, as a short and as an int; three entries write 3 in both
    // places.
    int length = refCounts.size();
    rpcMsg.writeAlignedShort(length, decode13(""), decode13(""));
    rpcMsg.writeUnsignedInt(length, decode13(""), decode13(""));

    rpcMsg.writeText(decode13(""));
    Log.log(3,
            decode13("") + length +
            decode13(""));

    // Hashtable enumeration order is unspecified, so entries go on the wire in whatever order the
    // table yields; keys must be Uuid and values IntCounter or the casts fail.
    for (Enumeration e = refCounts.keys(); e.hasMoreElements(); ) {
      Uuid ipid = (Uuid)e.nextElement();
      int refCount = ( (IntCounter)refCounts.get(ipid)).value;
      Log.log(3,
              decode13("") + refCount +
              decode13("") + ipid);

      rpcMsg.writeUuid(ipid, decode13(""));
      rpcMsg.writeUnsignedInt(refCount, decode13(""), decode13(""));
      // Each entry ends with a zero after its count.
      rpcMsg.writeUnsignedInt(0x00000000L, decode13(""), decode13(""));
    }

    rpcMsg.writeEnd();
    rpcMsg.writeEnd();


  }

  void readResponse(NdrReader rpcMsg) throws IOException {
    rpcMsg.readText(decode13(""));

    readOrpcThat(rpcMsg);

    rpcMsg.readEnd();
  }

  int getOpNum() {
    return 5;
  }


  private static String decode13(String source) {
    char[] sourceBytes = source.toCharArray();
    int keyIndex = 0;
    int length = sourceBytes.length;
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          keyIndex = 125; break;
        case 1:
          keyIndex = 17; break;
        case 2:
          keyIndex = 65; break;
        case 3:
          keyIndex = 62; break;
        default:
          keyIndex = 76; break;
      }
      sourceBytes[i] ^= keyIndex;
    }
    return new String(sourceBytes);
  }


}
