package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Finds the connection point an object offers for a particular IID.
 */
class FindConnectionPoint extends Rpc {
    /**
     * The IID we are trying to find a connection point for.
     */
    Uuid iid;

    public String getRIIDString() {return iid + "";}

    /**
     * The PPCP representing the connection point returned by
     * the FindConnectionPoint operation.
     */
    StdObjRef connectionPoint;

    /**
     * Getter for returned PPCP from FindConnectionPoint operation.
     */
    StdObjRef getConnectionPoint() {
	return connectionPoint;
    }

    /**
     * Sets the connection point.
     */
    public void setConnectionPoint(StdObjRef connectionPoint) {
	this.connectionPoint = connectionPoint;
    }

    FindConnectionPoint(Uuid iid) {
	this.iid = iid;
    }

    String getMethodName() {
	return decodeString2("");
    }

    void writeRequestBody(NDROutputStream buffer) throws IOException {
	buffer.begin(decodeString2(""));

	writeBind(buffer);

	buffer.writeUuid(iid, decodeString2(""));
	buffer.end();
    }

    void readResponseBody(NDRInputStream buffer) throws IOException {
	buffer.begin(decodeString2(""));

	readBindAck(buffer);

	buffer.begin(decodeString2(""));

	long referentId = buffer.readUnsignedInt(decodeString2(
            ""), decodeString2(""));

	if (referentId == 0) {
	    long errorCode = 0;
	    try {
		errorCode = buffer.readUnsignedInt(decodeString2(""),
                    decodeString2(""));
	    }
	    catch (IOException exception) {
	    }
	    Log.logInfo(ErrorMessages.translate(
                ErrorMessages.NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT,
                Long.toString(errorCode)));
	    throw new RuntimeException(
                ErrorMessages.NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT_TEXT);
	}

	connectionPoint = new StdObjRef(false, buffer);
	buffer.end();
	buffer.end();
    }

    /**
     * The opnum of this RPC (4).
     */
    int getOpnum() { return 4;}

private static String decodeString2(String s) {
    char[] data = s.toCharArray();
    int length = data.length;
    
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          data[i] ^= 43;
          break;
        case 1:
          data[i] ^= 112;
          break;
        case 2:
          data[i] ^= 55;
          break;
        case 3:
          data[i] ^= 109;
          break;
        default:
          data[i] ^= 61;
          break;
      }
    }
    
    return new String(data);
  }
}
