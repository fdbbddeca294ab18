/*
 * Encodes a lookup of one name and decodes the single dispid that comes back. writeBody marshals
 * the name with a trailing null character, along with fixed counts and a fixed final value.
 * readBody stores the id, or sets failed when the reply count is not exactly one or the status is
 * non-zero. Failure is reported through the flag rather than an exception, so id means something
 * only when failed is false.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Translate names to dispids.
 * 
 */
class GetIdsOfNames extends Rpc
{
	/** Flag to track failure */
	public boolean failed = false;
	
	boolean getFailed() {
		return failed;
	}

	/** Dispid returned */
	public int id;

	int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}
	
	/** Name of required method/property */
	public String name;
	
	String getName() {
		return name;
	}
	
	GetIdsOfNames(String name) {
		this.name = name;
	}

	String getMethodName() {
		return decrypt("");
	}
	
	void writeBody(NDROutputStream out) throws IOException {
		out.begin(decrypt(""));
		writeHeader(out);

		out.writeUuid(ComConstants.NULL_UUID, decrypt(""));
		// The name count is fixed at 1, matching the single name sent below.
		out.writeLong(1, decrypt(""), decrypt(""));
		out.writeLong(out.nextCallId(), decrypt(""), decrypt(""));

		// Append a null terminator.

		String numberTerminatedName = name;

		// Appends "\0" only when it is missing: "Foo" goes out as 4 characters, and "Foo\0" is not
		// doubled. An empty name makes charAt(-1) throw StringIndexOutOfBoundsException.
		if (name.charAt(name.length() - 1) != 0) {
			numberTerminatedName += "\0";
		}

		// The length written here and again two lines below includes the terminator, so it equals
		// the number of characters writeWideString emits.
		out.writeLong(numberTerminatedName.length(), decrypt(""), decrypt(""));
		out.writeLong(0, decrypt(""), decrypt(""));
		out.writeLong(numberTerminatedName.length(), decrypt(""), decrypt(""));
		out.writeWideString(numberTerminatedName, decrypt(""));
		out.writeLong(1, decrypt(""), decrypt(""));
		// Written as a fixed value, whatever the name.
		out.writeLong(0x409, decrypt(""), decrypt(""));
		out.end();
	}

	void readBody(NdrInputStream in) throws IOException {
		in.begin(decrypt(""));
		readResponse(in);
		long maxCount = in.readUnsignedInt(decrypt(""), decrypt(""));

		// Since one name was sent, exactly one id is expected; otherwise the method stops before
		// reading the id.
		if (maxCount != 1) {
			Log.logError(ErrorMessages.translate(ErrorMessages.RESPONSE_LENGTH_WAS_NOT_ONE, name, Long.toString(maxCount)));
			failed = true;
			return;
		}

		id = in.readInt(decrypt(""), decrypt(""));

		// The status comes after the id, so on a non-zero status id still holds the value just
		// read, but failed is set.
		long sc = in.readUnsignedInt(decrypt(""), decrypt(""));

		if (sc != 0) {
			Log.logError(ErrorMessages.translate(ErrorMessages.RESPONSE_STATUS_NOT_OK, name, Long.toString(sc)));
			failed = true;
			return;
		}
	}

	int getOpnum()
    {
        // 5 is the operation number for this call, the next one after FindConnectionPoint's 4.
        return 5;
    }	

    private static String decrypt(String s) {
        char[] temp = s.toCharArray();
        int len = temp.length;
        
        for (int i=0; i<len; i++) {
            int x = 33;
            
            switch (i%5) {
                case 0:
                    x = 78;
                    break;
                case 1:
                    x = 47;
                    break;
                case 2:
                    x = 97;
                    break;
                case 3:
                    x = 81;
                    break;
                default:
                    x = 42;
                    break;
            }
            
            temp[i] = (char) (x ^  temp[i]);
        }
        
        return new String(temp);
    }
}
