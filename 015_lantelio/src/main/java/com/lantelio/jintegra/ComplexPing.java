package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.Vector;

// ComplexPing represents a IOXIDResolver::ComplexPing call.
class ComplexPing extends OrpcCall {

  void writeRequest(NdrWriter stream) throws java.io.IOException {
    stream.begin("IOXIDResolver::ComplexPing request [out]");
    stream.writeInt64(this.setId, "SETID", "pSetId");
    // The sequence number comes from a counter shared by all instances, so every request written
    // takes the next value, even when the same object is written again.
    stream.writeUInt16(nextSequenceNum(), "u_int16", "SequenceNum");
    stream.writeUInt16(this.addToSet.size(), "u_int16", "cAddToSet");
    stream.writeUInt16(this.delFromSet.size(), "u_int16", "cDelFromSet");

    // write in the addToSet array
    stream.writeUInt32(stream.nextId(), "u_int32", "<ptr id>");
    // This repeats the count written as cAddToSet. Both come from the same Vector size, so the
    // vector must not change during the write.
    stream.writeUInt32(addToSet.size(), "u_int32", "<array length>");
    stream.begin("OID AddToSet[]");
    byte[] b;
    for (Enumeration en = addToSet.elements(); en.hasMoreElements();) {
      // Each element must be a byte[] holding one encoded OID, or this cast throws
      // ClassCastException.
      b = (byte[]) en.nextElement();
      stream.writeBytes(b, 0, b.length, "OID");
    }
    stream.end();

    // write delFromSet array
    stream.writeUInt32(stream.nextId(), "u_int32", "<ptr id>");
    stream.writeUInt32(delFromSet.size(), "u_int32", "<array length>");
    stream.begin("OID DelFromSet[]");
    for (Enumeration en = delFromSet.elements(); en.hasMoreElements();) {
      b = (byte[]) en.nextElement();
      stream.writeBytes(b, 0, b.length, "OID");
    }
    stream.end();

    stream.end();
  }

  /**
   * Returns the live vector rather than a copy, so changes made through it appear in the next
   * writeRequest.
   */
  public Vector getAdd() {
    return this.addToSet;
  }

  public Vector getDel() {
    return this.delFromSet;
  }

  private synchronized static int nextSequenceNum() {
    // Synchronized so concurrent callers never get the same value. The post-increment makes the
    // first value 0.
    return ComplexPing.sequenceCounter++;
  }

  // Gets the opnum for the request.
  int getOpnum() {
    return 2;
  }

  long getSetId() {
    return this.setId;
  }

  // Gets the canonical name of the request.
  String getName() {
    return "IOXIDResolver::ComplexPing";
  }

  void readRequest(NdrReader stream) throws java.io.IOException {
    stream.begin("IOXIDResolver::ComplexPing request [in]");

    addToSet = new Vector();
    delFromSet = new Vector();

    this.setId = stream.readInt64("SETID", "pSetId");
    this.sequenceNum = stream.readUInt16("u_int16", "SequenceNum");

    // These header counts, not the array lengths read later, set how many OIDs are read.
    int addSetSize = stream.readUInt16("u_int16", "cAddToSet");
    int delFromSetSize = stream.readUInt16("u_int16", "cDelFromSet");

    long addSetPtrId = stream.readUInt32("u_int32", "<ptr id>");
    long numElts = stream.readUInt32("u_int32", "<array length>");

    // read in addToSet array as id's.
    long id;
    stream.begin("OID AddToSet[]");
    for (int i = 0; i < addSetSize; i++) {
      id = stream.readInt64("OID", "oid");
      // OIDs are stored here as Long, while writeRequest casts each element to byte[].
      addToSet.addElement(new Long(id));
    }
    stream.end();

    long delSetPtrId = stream.readUInt32("u_int32", "<ptr id>");
    numElts = stream.readUInt32("u_int32", "<array length>");

    // read in the delFromSet array
    stream.begin("OID DelFromSet[]");
    stream.begin("OID AddToSet[]");
    for (int i = 0; i < delFromSetSize; i++) {
      id = stream.readInt64("OID", "oid");
      delFromSet.addElement(new Long(id));
    }
    stream.end();
    stream.end();
  };

  // Reads the response from a stream.
  void readResponse(NdrReader stream) throws java.io.IOException {
    stream.begin("IOXIDResolver::ComplexPing response [in]");
    this.setId = stream.readInt64("SETID", "setId");
    this.pingBackoffFactor = stream.readUInt16("u_int16", "pPingBackoffFactor");
    stream.end();
  }

  // Sets the set id.
  void setSetId(long setId) {
    this.setId = setId;
  }

  // Writes the response for the call.
  void writeResponse(NdrWriter stream, long errorCode)
      throws java.io.IOException {
    stream.begin("IOXIDResolver::ComplexPing response [out]");
    stream.writeInt64(this.setId, "SETID", "setId");

    // Responses written here always carry a backoff factor of 0.
    stream.writeUInt16(0, "u_int16", "pPingBackoffFactor");
    stream.writeUInt32(errorCode, "u_int32", "HRESULT");
    stream.end();
  }

  // Constructs an empty ComplexPing.
  ComplexPing() {
    super();
    addToSet = new Vector();
    delFromSet = new Vector();
  }

  // Constructs a ComplexPing.
  ComplexPing(Vector add, Vector del, long setId) {
    // The vectors are stored by reference, so the caller and this call share them.
    this.addToSet = add;
    this.delFromSet = del;
    this.setId = setId;
  }

  static private Object lock = new Object();

  // sequence counter; incremented for every ComplexPing request
  static private int sequenceCounter = 0;

  // set of oids to add to set
  Vector addToSet;

  // set of oids to delete from set
  Vector delFromSet;

  // sequence number
  int sequenceNum;

  // ping factor
  int pingBackoffFactor;

  // Set id
  long setId;
};
