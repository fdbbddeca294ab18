/*
 * Carries one DCE RPC request in one of two forms: stub bytes that were already encoded, which
 * writeBody copies out unchanged, or a method name with parameter types and values kept for other
 * code to encode. On the response path, readResponse reads the ORPCTHAT header and keeps the
 * reader for getResponse callers.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
  DCE RPC request message
 */
class Request extends Rpc {
    /** @see #getOpNum() */
    public int opNum;
    /** @see #getMethodName() */
    public String methodName;
    byte[] stubData;

    void writeBody(NdrWriter s)
            throws java.io.IOException {
        s.writeBytes(stubData, 0, stubData.length, null);
    }
    public NdrReader nis;
    /**
      @return the reader over the decoded response data
     */
    NdrReader getResponse() {return nis;};
    int getOpNum() {return opNum;}
    String getMethodName() {return methodName;}
    void readResponse(NdrReader s) throws IOException {
        s.beginStruct(methodName + " response in");
        readOrpcThat(s);
        // Keeps the same reader, already positioned past the ORPCTHAT, so that later reads
        // continue with the output data.
        nis = s;
    }
    Request(int opNum, byte[] stubData, String methodName, Uuid objectId) {
        super.setObjectId(objectId);
        this.opNum = opNum;
        this.stubData = stubData;
        this.methodName = methodName;
    }

    Request(String methodName, int opNum,
            Param[] paramTypes, Object[] paramValues) {
        this.opNum = opNum;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.paramValues = paramValues;
    }

    public Param []paramTypes;
    public Object []paramValues;
}
