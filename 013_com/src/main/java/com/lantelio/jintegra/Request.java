/*
 * Holds one RPC call: its operation number, its method name, and either a pre-encoded payload that
 * writeBody sends unchanged or parameter types and values. readBody reads the reply through
 * readResponse and then keeps the reader in nis, so getNdrStream returns null until a reply has
 * been read.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class Request extends Rpc {

  public int opNum;
  byte[] payload;

  public NdrReader nis;
  public Object[] paramValues;
  public Param[] paramTypes;
  public String methodName;
  String getMethodName() {
    return methodName;
  }

  NdrReader getNdrStream() {
    return nis;
  }

  /**
   * Sets the object UUID on the Rpc base; the parameter fields stay null with this constructor.
   */
  Request(int opNum,
		    byte[] payload,
		    String methodName,
		    Uuid uuid) {
    super.setObjectUuid(uuid);
    this.opNum = opNum;
    this.payload = payload;
    this.methodName = methodName;
  }

  Request(String m, int opNum,
		    Param[] paramTypes,
		    Object[] paramValues) {
    this.opNum = opNum;
    this.methodName = m;
    this.paramTypes = paramTypes;
    this.paramValues = paramValues;

    // When both arrays are present and equal in length, any array or by-reference parameter whose
    // value is null gets a one-element Object[] holder; this changes the caller's array, since no
    // copy is made.
    if (paramTypes != null && paramTypes.length > 0
	&& paramValues != null && paramValues.length == paramTypes.length) {
      for (int i = 0; i < paramTypes.length; i++) {
	if ((paramTypes[i].isArray() || paramTypes[i].isByRef()) && paramValues[i] == null) {
	  this.paramValues[i] = new Object[1];
	}
      }
    }
  }

  void writeBody(NdrWriter out) throws IOException {
    out.writeBytes(payload, 0, payload.length, null);
  }

  void readBody(NdrReader in) throws IOException {
    in.beginRead(methodName + decode(""));
    // nis is assigned only after readResponse returns, so a failed read leaves it unset.
    readResponse(in);
    nis = in;
  }

  int getOpnum() {
    return this.opNum;
  }

  // Restores a string hidden with a rotating XOR key.
  private static String decode(String s) {
     char[] ch = s.toCharArray();
     int len = ch.length;
     for (int i = 0; i < len; i++) {
	ch[i] ^= compose[i % 5];
     }
     return new String(ch);
  }
  private static final int compose[] = { 93, 26, 78, 60, 120 };
}
