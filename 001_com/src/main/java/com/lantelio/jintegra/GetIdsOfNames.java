/*
 * Builds a request that looks up the dispatch id of one member name, and reads the reply back into
 * this object. writeRequestBody writes the bind data, then the name null-terminated and framed by
 * its length. readResponseBody reads the bind acknowledgement, a count, the id and a status, and
 * sets failed when the count or the status is wrong. Callers should check isFailed before trusting
 * getId.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Looks up the dispatch id of a member name.
 */
class GetIdsOfNames extends Rpc {

    public int id;

    /**
     * Getter for id.
     */
    int getId() {
	return id;
    }

    /**
     * Setter for id.
     */
    void setId(int id) {
	this.id = id;
    }

    /**
     * Starts false and is set only by readResponseBody, on a count other than one or a nonzero
     * status.
     */
    public boolean failed = false;

    boolean isFailed() {
	return failed;
    }

    public String name;

    String getName() {
	return name;
    }

    /**
     * Initializes GetIdsOfNames with the name of a member.
     */
    GetIdsOfNames(String name) {
	this.name = name;
    }

    String getMethodName() {
	return decodeString3("");
    }

    void writeRequestBody(NDROutputStream buffer) throws IOException {
	buffer.begin(decodeString3(""));

	writeBind(buffer);

	buffer.writeUuid(Constants.NULL_UUID, decodeString3(""));

	// The leading count of 1 matches the single name sent, and readResponseBody likewise expects
	// exactly one id back.
	buffer.writeUnsignedInt(1L, decodeString3(""),
            decodeString3(""));
	buffer.writeUnsignedInt(buffer.getReferentId(), decodeString3(""),
            decodeString3(""));

	// the name is sent null-terminated
	String longName = name;
	// An empty name throws StringIndexOutOfBoundsException here and a null name throws
	// NullPointerException; "Foo" becomes "Foo\0".
	if (name.charAt(name.length()-1) != 0) {
	    longName = longName + '\0';
	}
	// The padded length is written twice with a zero between, so "Foo\0" is framed as 4, 0, 4
	// before its four characters.
	buffer.writeUnsignedInt((long)longName.length(),
            decodeString3(""),
            decodeString3(""));
	buffer.writeUnsignedInt(0L, decodeString3(""),
            decodeString3(""));
	buffer.writeUnsignedInt((long)longName.length(),
            decodeString3(""),
            decodeString3(""));
	buffer.writeString(longName, decodeString3(""));
	buffer.writeUnsignedInt(1L, decodeString3(""),
            decodeString3(""));
	buffer.writeUnsignedInt(1033L,
            decodeString3(""),
            decodeString3(""));
	buffer.end();
    }

    void readResponseBody(NDRInputStream buffer) throws IOException {
	buffer.begin(decodeString3(""));

	readBindAck(buffer);

	long length = buffer.readUnsignedInt(decodeString3(
            ""), decodeString3(""));

	// On a bad count, id keeps whatever value it held before, and the rest of the reply is left
	// unread.
	if (length != 1) {
	    Log.logInfo(ErrorMessages.translate(
                ErrorMessages.RESPONSE_LENGTH_WAS_NOT_ONE,
                name,
                Long.toString(length)));
	    failed = true;
	    return;
	}

	// id is stored before the status is checked, so a nonzero status leaves the returned id in
	// place with failed set to true.
	id = buffer.readInt(decodeString3(""),
            decodeString3(""));
	long hresult = buffer.readUnsignedInt(decodeString3(
            ""), decodeString3(""));
	if (hresult != 0) {
	    Log.logInfo(ErrorMessages.translate(
                ErrorMessages.RESPONSE_STATUS_NOT_OK,
                name,
                Long.toString(hresult)));
	    failed = true;
	    return;
	}
    }
    /**
     * The opnum of this RPC (5).
     */
    int getOpnum() { return 5;}

/**
 * XORs each character with one of five constants chosen by its index mod 5, so applying it twice
 * gives back the input.
 */
private static String decodeString3(String s) {
    char[] data = s.toCharArray();
    int length = data.length;
    
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          data[i] ^= 39;
          break;
        case 1:
          data[i] ^= 84;
          break;
        case 2:
          data[i] ^= 52;
          break;
        case 3:
          data[i] ^= 56;
          break;
        default:
          data[i] ^= 7;
          break;
      }
    }
    
    return new String(data);
  }
}
