/*
 * Holds one bind PDU's fragment sizes, association group, presentation context and optional auth
 * trailer, and moves it between MarshalReader and MarshalWriter. Outgoing PDUs are built from a
 * ClientConnection and serialized by write. write calls writeHeader and writeAuth, so
 * AlterContextPdu can replace just those two steps. Incoming PDUs go through readHeader and
 * readBody, which fill the fields the getters return. Every begin opened on the reader or writer
 * is closed by a matching end in nesting order.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class BindPdu implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
  int getContextId() {
    return contextId;
  }

  int getNegotiatedXmitFrag() {
    return negotiatedXmitFrag;
  }

  int getNegotiatedRecvFrag() {
    return negotiatedRecvFrag;
  }

  long getAssocGroup() {
    return assocGroup;
  }

  Uuid getInterfaceId() {
    return interfaceId;
  }

  long getCallId() {
    return callId;
  }

  long getAuthContextId() {
    return authContextId;
  }

  long getFlags() {
    return flags;
  }

  Uuid getTransferSyntaxId() {
    return transferSyntaxId;
  }

  /**
   * Set only by readBody from the peer's two fragment size fields. write sends the static
   * maxXmitFrag instead of these.
   */
  int negotiatedXmitFrag, negotiatedRecvFrag;

  /**
   * Flags as read from the auth message, with bit 0x02000000 cleared by readBody after it has been
   * noted.
   */
  long flags;

  Uuid transferSyntaxId;

  private long assocGroup;

  /**
   * After readBody this holds the header's auth level value. After writeAuth it holds the byte
   * count of the auth data written. It stays 0 when no trailer is handled.
   */
  int authLength = 0;

  private Uuid interfaceId;

  private int contextId;

  private long authContextId;

  private long callId;

  /**
   * Read from p_cont_elem_t on input, or looked up on the connection for interfaceId on output,
   * and written back into p_cont_elem_t by write.
   */
  private int contextIndex;

  final int getAuthLength() {
    return authLength;
  }

  private AuthBase auth;

  BindPdu() {

  }

  String getPduName() {
    return decode("");
  }

  /**
   * Reads a whole bind PDU, header included, inside one section named by getPduName.
   */
  BindPdu(MarshalReader reader) throws IOException {
    reader.begin(getPduName());

    PduHeader header = readHeader(reader);
    // Logs and then throws RuntimeException when the fragment index is not the common header's
    // value at index 3.
    if (header.getFragmentIndex() != ((IRpcCommonHeader) InternalInstanciator.getObj(this))
        .getValue(3)) {
      Log.logInfo(ErrorMessages.translate(ErrorMessages.RPC_EXPECTED_BIND_BUT_GOT,
          Integer.toString(header.getFragmentIndex())));
      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_BIND_BUT_GOT,
          Integer.toString(header.getFragmentIndex())));
    }

    readBody(reader, header);
    reader.end();
  }

  /**
   * Accepts a header only if its fragment index equals the common header's value at index 3, which
   * is the same value writeHeader puts into outgoing bind headers.
   */
  PduHeader readHeader(MarshalReader reader) throws IOException {
    PduHeader header = new PduHeader(reader);
    if (header.getFragmentIndex() != ((IRpcCommonHeader) InternalInstanciator.getObj(this))
        .getValue(3)) {
      Log.logInfo(ErrorMessages.translate(ErrorMessages.RPC_EXPECTED_BIND_BUT_GOT,
          Integer.toString(header.getFragmentIndex())));
      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_BIND_BUT_GOT,
          Integer.toString(header.getFragmentIndex())));
    }
    return header;
  }

  /**
   * Expects the reader to be positioned just after the header. Values that are not stored are
   * still read, so that later reads start at the right offset.
   */
  void readBody(MarshalReader reader, PduHeader header) throws IOException {
    // The call id comes from the header's timestamp, and authLength comes from its auth level. A
    // nonzero auth level later selects the trailer branch.
    callId = header.getTimestamp();
    authLength = header.getAuthLevel();

    // maxXmitFrag, maxRecvFrag
    negotiatedXmitFrag = reader
        .readUnsignedShort(decode(""),
            decode(""));

    negotiatedRecvFrag = reader
        .readUnsignedShort(decode(""),
            decode(""));

    assocGroup = reader.readLong(decode(""),
        decode(""));

    // BEGIN p_cont_list_t
    reader
        .begin(decode(""));

    reader.readUnsignedByte(decode(""),
        decode(""));

    reader.readUnsignedByte(decode(""), decode(""));

    // unsignedShort
    reader.readUnsignedShort(decode(""),
        decode(""));

    // BEGIN p_cont_elem_t
    reader
        .begin(decode(""));

    contextIndex = reader.readUnsignedShort(decode(""),
        decode(""));

    // exactly one transfer syntax is accepted
    if (reader.readUnsignedByte(decode(""),
        decode("")) != 1) {
      Log.logInfo(ErrorMessages.RPC_BIND_PROTOCOL_ERROR);
      throw new RuntimeException(ErrorMessages.RPC_BIND_ERROR);
    }

    reader.readUnsignedByte(decode(""),
        decode(""));

    reader.begin(decode(""));
    transferSyntaxId = reader.readUuid(decode(""),
        decode(""));
    reader.readLong(decode(""),
        decode(""));

    reader.begin(decode(""));
    this.interfaceId = reader.readUuid(
        decode(""),
        decode(""));
    // The long that follows the interface uuid is narrowed to int.
    contextId = (int) reader.readLong(
        decode(""),
        decode(""));
    reader.end();
    reader.end();
    // END p_cont_elem_t
    reader.end();

    // END p_cont_list_t
    reader.end();

    // The trailer is parsed only when the header's auth level is nonzero.
    if (authLength != 0) {
      // SEC_TRAILER
      reader.begin(decode(""));
      // authType
      reader.readUnsignedByte(
          decode(""),
          decode(""));
      reader
          .readUnsignedByte(decode(""),
              decode(""));
      reader
          .readUnsignedByte(decode(""),
              decode(""));
      reader
          .readUnsignedByte(decode(""),
              decode(""));

      this.authContextId = reader.readLong(
          decode(""),
          decode(""));

      // Reads a 7-character fixed string, then aligns to a 4-byte boundary before the next long
      // reads.
      reader.readFixedString(7, decode(""));
      reader.align(4);
      // begin NTLM message

      reader.readLong(
          decode(""),
          decode(""));
      flags = reader.readLong(decode(""),
          decode(""));

      // Bit 0x02000000 decides whether an 8-character fixed string is read after the descriptors.
      // Clearing the bit means getFlags returns flags without it.
      boolean indicateUnicode = false;
      if ((flags & 0x02000000L) != 0) {
        indicateUnicode = true;
        flags &= ~0x02000000L;
      }

      int domainLength = 0;
      // Each descriptor (length, max, offset) is read only if its bit is set: 0x1000 for the
      // domain, 0x2000 for the workstation. When a bit is clear, that length stays 0 for the later
      // readFixedString call.
      if ((flags & 0x1000L) != 0) {
        domainLength = reader.readUnsignedShort(
            decode(""),
            decode(""));
        // max
        reader.readUnsignedShort(
            decode(""),
            decode(""));
        // offset
        reader.readLong(
            decode(""),
            decode(""));
      }

      int workstationLength = 0;
      if ((flags & 0x2000L) != 0) {
        workstationLength = reader.readUnsignedShort(
            decode(""),
            decode(""));
        // max
        reader.readUnsignedShort(
            decode(""),
            decode(""));
        // offset
        reader.readLong(decode(""),
            decode(""));
      }
      if (indicateUnicode == true)
        reader.readFixedString(8, decode(""));

      // The workstation string is read before the domain string, the reverse of the descriptor
      // order.
      reader.readFixedString(workstationLength,
          decode(""));

      reader.readFixedString(domainLength,
          decode(""));
      // end NTLM message
      // } sec_trailer
      reader.end();
    }
  }

  /**
   * Uses the common header's value at index 3, the same value readHeader checks for.
   * AlterContextPdu overrides this to use index 6.
   */
  void writeHeader(MarshalWriter writer, long callIdLong) throws IOException {
    new PduHeader(((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(3), 0,
    		callIdLong).write(writer);

  }

  /**
   * Writes the fields in the same order readBody reads them. The header goes first, and authLength
   * changes only inside writeAuth, near the end.
   */
  final void write(MarshalWriter writer) throws IOException {
    writer.begin(getPduName());

    writeHeader(writer, this.callId);

    writer.writeShortTraced(maxXmitFrag, decode(""),
        decode(""));
    writer.writeShortTraced(maxXmitFrag, decode(""),
        decode(""));

    writer.writeUInt32Traced(assocGroup, decode(""),
        decode(""));

    // p_cont_list_t
    writer.begin(decode(""));
    // p_cont_list_t::n_context_elem
    writer.writeOctet(1, decode(""),
        decode(""));
    writer.writeOctet(0, decode(""),
        decode(""));
    writer.writeShortTraced(0, decode(""),
        decode(""));

    // p_cont_elem_t
    writer.begin(decode(""));
    writer.writeShortTraced(this.contextIndex,
        decode(""),
        decode(""));
    // p_cont_elem_t::n_transfer_syn
    writer.writeOctet(1, decode(""),
        decode(""));
    // reserved
    writer.writeOctet(0, decode(""),
        decode(""));

    // p_syntax_id_t
    writer.begin(decode(""));

    writer.writeUuid(interfaceId,
        decode(""));
    writer
        .writeUInt32Traced(
            contextId,
            decode(""),
            decode(""));

    // transfer syntax
    writer.begin(decode(""));
    // Always writes the static ndrSyntaxId followed by the value 2, whatever transferSyntaxId
    // holds.
    writer.writeUuid(ndrSyntaxId, decode(""));
    writer.writeUInt32Traced(2L, decode(""), decode(""));
    writer.end();

    // } p_syntax_id_t
    writer.end();

    // } p_cont_elem_t
    writer.end();
    // } p_cont_list_t
    writer.end();
    // The trailer is written only when an AuthBase other than NullAuth was supplied. The auth type
    // 10 and level 2 are written as literals.
    if (auth != null && auth instanceof NullAuth == false) {
      // sec_trailer auth_verifier
      writer.begin(decode(""));
      // auth_type
      writer.writeOctet(10, decode(""),
          decode(""));
      // auth_level
      writer.writeOctet(2, decode(""),
          decode(""));
      // auth_pad_length
      writer
          .writeOctet(0, decode(""),
              decode(""));
      // auth_rsrvd
      writer.writeOctet(0, decode(""),
          decode(""));
      // auth_context_id
      writer.writeUInt32Traced(authContextId,
          decode(""),
          decode(""));

      // Must run inside the trailer section, after auth_context_id, so that the auth bytes follow
      // the trailer fields.
      writeAuth(writer);

      // end of sec_trailer auth_verifier
      writer.end();
    }
  }

  /**
   * Overridden by AlterContextPdu
   * 
   * @param writer
   * @throws IOException
   */
  void writeAuth(MarshalWriter writer) throws IOException {
    // authLength is the change in writer position. For example, positions 100 before and 160 after
    // set authLength to 60.
    int pos = writer.position();
    auth.write(writer);
    authLength = writer.position() - pos;
  }

  static final int authType = 10;

  /**
   * Reads the call id, auth context id, context index for interfaceId and association group from
   * the connection once. write later uses only these stored values.
   */
  BindPdu(Uuid interfaceId, int contextId, ClientConnection connection,
      AuthBase auth) {
    this.interfaceId = interfaceId;
    this.contextId = contextId;

    this.callId = connection.getCallId();
    this.authContextId = connection.getAuthContextId();
    this.contextIndex = connection.getContextIndex(interfaceId);
    this.assocGroup = connection.getAssocGroup();
    this.auth = auth;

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

  final private static int[] keys = { 48, 126, 61, 104, 105, };

  /**
   * Fragment size sent by write. The peer's sizes go to negotiatedXmitFrag and negotiatedRecvFrag
   * instead.
   */
  final private static int maxXmitFrag = 5840;

  final private static int maxRecvFrag = 5840;

  /**
   * Built once when the class loads, from decode's output.
   */
  final private static Uuid ndrSyntaxId = new Uuid(decode(""));

  final private static int authLevel = 2;

}
