package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Represents an Alter Context PDU in the dcom protocol.
 */
final class AlterContextPdu extends BindPdu
{
	/**
	 * Build from arguments.
	 */
    AlterContextPdu(Uuid interfaceId, int interfaceVersion,
					RpcConnection connection)
	{
		// There is no auth handler, so the inherited writeTo never emits an auth verifier.
		super(interfaceId, interfaceVersion, connection, null);
	}

    /** The same on part 015's client connection. */
    AlterContextPdu(Uuid interfaceId, int interfaceVersion,
					DcomConnection connection)
	{
		super(interfaceId, interfaceVersion, connection, null);
	}

	/**
	 * Provide a name for this class--for debugging
	 */
    String getPduName() {return "rpc alter context pdu";}

	/**
	 * Write a fixed NTLMSSP auth value.
	 */
    void writeAuthTrailer(NdrWriter out) throws IOException
	{
		// authLength covers everything from the signature through the 52-byte buffer. The buffer
		// is zero apart from the one byte set below.
		out.beginStruct("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");

		int start = out.getPosition();

		out.writeAscii("NTLMSSP", "???");
		out.writeUnsignedByte(0, "u_int8", "pad");
		out.writeUnsignedInt(3, "u_int32", "???");

		byte[] buffer = new byte[52];
		buffer[40] = 0x17;
		out.writeBytes(buffer, 0, buffer.length, "buffer");

		out.endStruct();

        authLength = out.getPosition() - start;
    }

    void writeHeader(NdrWriter out, long callId) throws IOException
    {
		RpcHeader header = new RpcHeader(RpcHeader.PTYPE_ALTER_CONTEXT,
										 0, callId);
		header.writeTo(out);
    }

	/**
	 * Build from input stream
	 */
	AlterContextPdu(NdrReader in, RpcHeader header) throws IOException
	{
		// Unlike the stream constructor of BindPdu, this one expects the caller to have already
		// read the header and pass it in.
		in.beginStruct(getPduName());
		parseBody(in, header);
		in.endStruct();
	}

}
