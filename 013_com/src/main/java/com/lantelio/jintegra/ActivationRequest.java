/*
 * Builds the activation call that asks a remote server to create an object of the given class and
 * hand back the requested interface, and parses what the server returns. The caller supplies a
 * class ID and interface ID, writeBody marshals the request into an NdrWriter, and readResponse
 * then fills oxid, ipid, objRef, propertyData and the two version fields that the getters expose.
 * When the logging flag is set, writeBody delegates to writeFull, which writes a different field
 * layout. A non-zero status in the response raises AutomationException before the object reference
 * is parsed.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class ActivationRequest
  extends Rpc {

  /**
   * Read once when the class loads; while true, every writeBody call takes the writeFull path
   * instead of the compact layout.
   */
  private static boolean logging = RuntimeSettings.isFlag9();

  /**
   * Filled by readResponse from two unsigned shorts and logged there; they stay 0 until a response
   * has been read.
   */
  int majorVersion2;
  int minorVersion2;

  /**
   * These stay at their defaults until readResponse runs; propertyData also stays null when the
   * response's pointer to it is zero.
   */
  private long oxid;
  private Uuid ipid;
  private StdObjRef objRef;
  private DualStringArray propertyData;

  long getOxid() {
    return oxid;
  }

  Uuid getIpid() {
    return ipid;
  }

  StdObjRef getObjRef() {
    return objRef;
  }

  DualStringArray getPropertyData() {
    return propertyData;
  }

  private Uuid clsid;
  private Uuid iid;

  // Allocate an ActivationRequest object for a COM object specified
  // by a class ID.
  //
  ActivationRequest(Uuid clsid, Uuid iid) {
    this.clsid = clsid;
    this.iid = iid;
  }

  String getMethodName() {
    return decode11("");
  }

  /**
   * Differs from writeBody: it opens two extra text blocks holding zero pairs, defaults the level
   * when getAuth returns null, writes 0xFFFFFFFF where writeBody writes 0, and never takes a call
   * id from the writer.
   */
  void writeFull(NdrWriter rpcMsg) throws IOException {

    rpcMsg.writeText(decode11(""));

    writeRequestHeader(rpcMsg);

    rpcMsg.writeUuid(clsid, decode11(""));

    rpcMsg.writeText(decode11(""));

    rpcMsg.writeUnsignedInt(0L, decode11(""),
                            decode11(""));

    rpcMsg.writeUnsignedInt(0L, decode11(""),
                            decode11(""));

    rpcMsg.writeEnd();

    rpcMsg.writeText(decode11(""));

    rpcMsg.writeUnsignedInt(0L, decode11(""),
                            decode11(""));

    rpcMsg.writeUnsignedInt(0L, decode11(""),
                            decode11(""));
    rpcMsg.writeEnd();

    // Without an authentication object the level defaults to 1.
    AuthHandler authentication = connection.getAuth();
    // Only a null handler falls back to 1; any other handler supplies its own level.
    int authType = (authentication == null) ?
        1 : authentication.getAuthLevel();
    rpcMsg.writeUnsignedInt(authType,
                            decode11(""),
                            decode11(""));

    rpcMsg.writeUnsignedInt(0x0FFFFFFFF,
                            decode11(""),
                            decode11(""));
    rpcMsg.writeUnsignedInt(1L,
                            decode11(""),
                            decode11(""));

    rpcMsg.writeUuid(iid,
                     decode11(""));

    rpcMsg.writeAlignedShort(1,
                             decode11(""),
                             decode11(""));

    rpcMsg.writeText(decode11(""));

    rpcMsg.writeUnsignedInt(1L,
                            decode11(""),
                            decode11(""));


    rpcMsg.writeAlignedShort(7,
                             decode11(""),
                             decode11(""));
    rpcMsg.writeEnd();

  }

  void writeBody(NdrWriter rpcMsg) throws IOException {
    if (logging) {
      Log.log(3,
              decode11(""));
      // Returning here keeps the body from being written a second time by the compact path below.
      writeFull(rpcMsg);
      return;
    }

    rpcMsg.writeText(decode11(""));

    writeRequestHeader(rpcMsg);

    rpcMsg.writeUuid(clsid, decode11(""));


    rpcMsg.writeUnsignedInt(0L, decode11(""), decode11(""));

    rpcMsg.writeUnsignedInt(0L, decode11(""), decode11(""));

    // A NullAuth authentication object uses level 1.
    AuthHandler authentication = connection.getAuth();
    // Here a NullAuth instance maps to level 1, and every other handler is asked for its level.
    int authType = (authentication instanceof NullAuth) ?
        1 : authentication.getAuthLevel();

    rpcMsg.writeUnsignedInt(authType, decode11(""), decode11(""));

    rpcMsg.writeUnsignedInt(0x00000000L, decode11(""), decode11(""));

    rpcMsg.writeUnsignedInt(1L, decode11(""), decode11(""));

    // Each call to writeBody takes a fresh id from the writer, so writing the same request twice
    // gives two different ids.
    rpcMsg.writeUnsignedInt(rpcMsg.nextCallId(), decode11(""), decode11(""));

    rpcMsg.writeUnsignedInt(1L, decode11(""), decode11(""));

    rpcMsg.writeUuid(iid, decode11(""));

    rpcMsg.writeAlignedShort(1, decode11(""), decode11(""));

    rpcMsg.writeUnsignedInt(1L, decode11(""), decode11(""));

    rpcMsg.writeUnsignedInt(7L, decode11(""), decode11(""));


    rpcMsg.writeEnd();
  }


  /**
   * The reader is sequential, so fields must be consumed in exactly this order: header text, ORPC
   * header, oxid, optional bindings, ipid, versions, then status and object reference.
   */
  void readResponse(NdrReader rpcMsg) throws IOException, AutomationException {
    rpcMsg.readText(decode11(""));

    readOrpcThat(rpcMsg);

    oxid = rpcMsg.readAlignedLong(decode11(""), decode11(""));

    // A non-zero pointer is followed by the bindings.
    if (rpcMsg.readUnsignedInt(decode11(""), decode11(""))
        != 0L) {
      // One unsigned int is consumed before the string array itself is parsed from the same
      // reader.
      rpcMsg.readUnsignedInt(decode11(""), decode11(""));
      propertyData = new DualStringArray(rpcMsg);
    }

    ipid = rpcMsg.readUuid(decode11(""), decode11(""));

    rpcMsg.readUnsignedInt(decode11(""), decode11(""));

    rpcMsg.readText(decode11(""));

    majorVersion2 = rpcMsg.readUnsignedShort(decode11(""), decode11(""));
    minorVersion2 = rpcMsg.readUnsignedShort(decode11(""), decode11(""));
    Log.log(3,
            decode11("") + majorVersion2 + "" + minorVersion2);

    rpcMsg.readEnd();

    long hresult = rpcMsg.readUnsignedInt(decode11(""), decode11(""));

    // Throwing here leaves objRef null, although oxid, ipid and the version fields are already
    // set.
    if (hresult != 0L) {
      throw new AutomationException(hresult);
    }

    rpcMsg.readUnsignedInt(decode11(""), decode11(""));
    rpcMsg.readUnsignedInt(decode11(""), decode11(""));

    objRef = new StdObjRef(false, rpcMsg);

    rpcMsg.readUnsignedInt(decode11(""), decode11(""));
    rpcMsg.readUnsignedInt(decode11(""), decode11(""));

    rpcMsg.readEnd();
  }

  int getOpNum() {
    return 0;
  }



  /**
   * Each char is XORed with a key picked by its position modulo 5, so the key repeats every five
   * chars; because XOR undoes itself, running the result through again gives back the input.
   */
  private static String decode11(String source) {
    char[] sourceBytes = source.toCharArray();
    int keyIndex = 0;
    int length = sourceBytes.length;
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          keyIndex = 46; break;
        case 1:
          keyIndex = 6; break;
        case 2:
          keyIndex = 102; break;
        case 3:
          keyIndex = 2; break;
        default:
          keyIndex = 67; break;
      }
      sourceBytes[i] ^= keyIndex;
    }
    return new String(sourceBytes);
  }


}
