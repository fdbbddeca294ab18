package com.lantelio.jintegra;

// IConnectionPointContainer::EnumConnectionPoints() call.
class EnumConnectionPoints extends OrpcCall {
  // Writes the request to a stream.
  void writeRequest(NdrWriter stream) throws java.io.IOException {
    stream.begin("IConnectionPointContainer::EnumConnectionPoints in");
    writeOrpcThis(stream);
    stream.end();
  }
  // Gets the opnum for the request.
  int getOpnum() {
    // Opnum 7 selects EnumConnectionPoints on IConnectionPointContainer.
    return 7;
  }

  // Gets the enumerator.
  ObjRef getEnumerator() {
    return connectionPoints;
  }
  // Gets the canonical name of the call.
  String getName() {
    return "IConnectionPointContainer::EnumConnectionPoints";
  }
  
  // Reads the response.
  void readResponse(NdrReader stream) throws java.io.IOException {
    stream.begin("IConnectionPointContainer::EnumConnectionPoints out");
    readOrpcThat(stream);
    stream.begin("IEnumConnectionPoints **ppEnum");
    long ptrId = stream.readUInt32("u_int32", "<ptrId>");
    // A zero pointer id means no interface reference was marshalled, so there is nothing to
    // unmarshal.
    if (ptrId == 0)
      throw new RuntimeException("no ppCP in response");
    // ObjRef reads from this stream, so it must run before the enclosing sections are closed.
    connectionPoints = new ObjRef(false, stream);
    stream.end();
    stream.end();
  }
  // The enumerator.
  ObjRef connectionPoints;
};
