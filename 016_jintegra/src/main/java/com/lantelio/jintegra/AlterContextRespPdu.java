package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Represents an AlterContextResp PDU in the dcom protocol.
 */
final class AlterContextRespPdu extends BindAckPdu
{

	/**
	 * Build from arguments.
	 */
	AlterContextRespPdu(AlterContextPdu pdu, long assocGroupId, String portSpec)
	{
		super(pdu, assocGroupId, portSpec);
	}

	AlterContextRespPdu(NdrReader in, RpcHeader header) throws IOException
	{
		// No auth handler is passed, so the parsed response must not carry an auth verifier.
		super(in, header, null);
	}

	/**
	 * Get the pdu type.
	 */
    int getPduType() {return RpcHeader.PTYPE_ALTER_CONTEXT_RESP;}

	/**
	 * Provide a name for this class--for debugging
	 */
    String getPduName() {return "alter_context_resp";}

	/**
	 * NO auth trailer
	 */
	void skipAuthTrailer(NdrReader in) throws IOException
	{
	}
}
