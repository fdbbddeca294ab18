/*
 * Sends a SimplePing request that carries only a set id, under operation number 1; readResponse
 * reads nothing from the reply.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class SimplePingRpc extends Rpc {

    long setId;
	
    /** Creates a new SimplePing request */
    SimplePingRpc(long setId) {
        this.setId = setId;
    }

    void writeBody(NdrWriter wtr) throws IOException {
	 wtr.push("IOXIDResolver::SimplePing in");
	 wtr.writeHyper(setId, "SETID", "setID");
	 wtr.pop();
    }
	
	 
    int getOpNum() {
	 return 1;
    }

    String getMethodName() {
    	return "IOXIDResolver::SimplePing";
    }
	
	 /**
	  * Empty, so nothing is consumed from the reply, including any status.
	  */
	 void readResponse(NdrReader rdr) throws IOException {
	 }
}
