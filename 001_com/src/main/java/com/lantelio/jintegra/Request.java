/*
 * Holds one remote call. It carries either a prebuilt raw body that writeRequestBody sends as is,
 * or a method name, operation number and typed parameters. readResponseBody checks the reply
 * against a signature built from methodName, runs readBindAck, and keeps the reader so that
 * getInput can return it for unmarshalling the results.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class Request extends Rpc {

    /**
     * Null until readResponseBody runs.
     */
    public MarshalReader nis;
    public String methodName;
    public int opNum;
    public Param[] paramTypes;
    public Object[] paramValues;
    byte[] rawBody;

    String getMethodName() {
        return methodName;
    }

    MarshalReader getInput() {
        return nis;
    }

    Request(int opNum, byte[] rawBody, String methodName, Uuid objectUuid) {
        super.setObjectUuid(objectUuid);
        this.opNum = opNum;
        this.rawBody = rawBody;
        this.methodName = methodName;
    }

    Request(String methodName, int opNum, Param[] paramTypes, Object[] paramValues) {
        this.opNum = opNum;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.paramValues = paramValues;
        // Returns early, skipping the holder fill, when parameter types are absent or the number
        // of values differs from the number of types.
        if (paramTypes == null || paramTypes.length <= 0 || paramValues == null || paramValues.length != paramTypes.length) {
            return;
        }

        // missing array and by-reference values get a one-element holder
        for (int i = 0 ; i < paramTypes.length ; i++) {
            if (paramTypes[i].isArray() || paramTypes[i].isByRef()) {
                if (paramValues[i] == null) {
                    paramValues[i] = new Object[1];
                }
            }
        }
    }

    void writeRequestBody(MarshalWriter out) throws IOException {
        // rawBody is set only by the raw-body constructor; the other constructor leaves it null.
        out.writeBytes(rawBody, 0, rawBody.length, null);
    }

    void readResponseBody(MarshalReader in) throws IOException {
        // The expected signature is methodName followed by a fixed suffix, so each method gets its
        // own signature.
        in.readSignature(methodName + decrypt(""));

        readBindAck(in);

        this.nis = in;
    }

    int getOpnum() {
        return opNum;
    }

   /**
    * Uses the same XOR scheme as in PureAuth with a different 5-character key, so applying it
    * twice gives back the input.
    */
   private static String decrypt(String s) {
      char rgs[] = s.toCharArray();
      for (int i = 0, j = rgs.length; i < j; i++) {
         rgs[i] ^= " &]\r\u001c".charAt(i % 5);
      }
      return new String(rgs);
   }
}
