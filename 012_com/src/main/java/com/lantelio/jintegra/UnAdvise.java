package com.lantelio.jintegra;

import java.io.IOException;

/**
 * A class to encapsulate the COM IConnectionPoint::UnAdvise call.
 */

class UnAdvise
extends Rpc
{
    /**
     * The cookie to use in the unadvise call.
     */
    
    long cookie;
    
    /**
     * Construct an unadvise object.
     */
    
    UnAdvise(
        long cookie)
    {
        this.cookie = cookie;
    }
    
    /**
     * Public method to get the cookie
     */
        
    public long getCookie() {
        return(cookie);
    }
    
    /*
     * Methods required by Rpc
     */

    String getMethodName() {return decodeString("");}
    void writeBody(NdrWriter out) throws IOException {

        out.writeString(decodeString(""));
        writeOrpcThis(out);
        out.writeLong(cookie, decodeString(""), decodeString(""));

        out.finish();
    }
    void readResponse(NdrReader in) throws IOException {

        in.begin(decodeString(""));
        readOrpcThat(in);
        in.readUnsignedInt(decodeString(""), decodeString(""));

        in.finish();
    }
    int getOpNum() {return 6;}
    private static String decodeString(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0, limit = chars.length; i < limit; i++) {
		int k;
		switch(i % 5) {
			case 0: k = 84; break;
			case 1: k = 13; break;
			case 2: k = 106; break;
			case 3: k = 111; break;
			default: k = 42;
		}
		chars[i] ^= k;
	}
	return new String(chars);
}
}
