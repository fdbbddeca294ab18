/*
 * Asks for the bindings of one OXID as opnum 4. On success it keeps the returned string bindings
 * and resolver id for the getters. writeRequestBody requests a single protocol sequence.
 * readResponseBody throws when the first long is zero, and otherwise reads the binding array, the
 * resolver uuid and the trailing fields in order. Both getters return null until a successful
 * response has been read.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class ResolveOxidRequest extends Rpc {

  String getMethodName() {
    return decode("");
  }

  Uuid getResolverId() {
    return resolverId;
  }

  StringBindings getBindings() {
    return bindings;
  }

  private Uuid resolverId;
  private StringBindings bindings;

  long oxid;

  ResolveOxidRequest(long oxid) {
    this.oxid = oxid;
  }

  /**
   * Requests exactly one protocol sequence: a count of 1, an array max count of 1, then the
   * sequence id 7.
   */
  void writeRequestBody(MarshalWriter writer) throws IOException {
    writer.begin(decode(""));
    writer.writeAlignedInt64Traced(oxid, decode(""),
        decode(""));
    // NumRequestedProtseqs
    writer
        .writeShortTraced(1, decode(""), decode(""));
    // RequestedProtseq Array MaxCount
    writer
        .writeUInt32Traced(1, decode(""), decode(""));
    // requested protocol sequence
    writer
        .writeShortTraced(
            7,
            decode(""),
            decode(""));
    writer.end();
  }

  void readResponseBody(MarshalReader reader) throws IOException {

    reader.begin(decode(""));

    // A zero here throws before anything is stored, so bindings and resolverId stay null.
    if (reader.readLong(decode(""),
        decode("")) == 0) {
      throw new RuntimeException(ErrorMessages.IOXID_RESOLVER_NO_DUAL_STRING_ARRAY);
    } else {

      reader.readLong(decode(""),
          decode(""));
      // StringBindings reads the binding array from the reader itself, and the resolver id is read
      // immediately after it.
      bindings = new StringBindings(reader);
      resolverId = reader.readUuid(
          decode(""),
          decode(""));
      reader.readLong(decode(""),
          decode(""));
      // Two unsigned shorts inside a nested section are read and discarded, then one more long is
      // read before the outer section closes.
      reader.begin(decode(""));
      reader.readUnsignedShort(decode(""), //$NON-NLS-1$
          decode("")); //$NON-NLS-1$
      reader
          .readUnsignedShort(decode(""), //$NON-NLS-1$
              decode(""));
      reader.end();
      reader
          .readLong(decode(""),
              decode(""));

      reader.end();
     }

  }

  int getOpnum() {
    return 4;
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

  private final static int[] keys = { 67, 92, 38, 20, 38 };
}
