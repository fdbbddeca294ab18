/*
 * Builds and parses a bind request. The client constructors take the call id, context id and
 * association group from a connection. writeTo then emits the header through the overridable
 * writeHeader and one presentation context proposing interfaceId with the NDR transfer syntax.
 * Unless authHandler is null or a NullAuth, it also emits a verifier whose body comes from
 * writeAuthTrailer. The reading constructor rejects anything but a BIND header, and parseBody
 * fills the fields, including the NTLM negotiate flags that BindAckPdu copies. AlterContextPdu
 * reuses parseBody and overrides writeHeader and writeAuthTrailer.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class BindPdu
{
	private Uuid interfaceId;
	private int interfaceVersion;
	private long assocGroupId;
	private AuthHandler authHandler;
	static final int NTLM_AUTH_TYPE = 10;
	private long authContextId;

    /**
     * Set by parseBody from the header, or by writeAuthTrailer after the trailer is written; the
     * header written by writeTo comes first and so does not carry the value computed there.
     */
    int authLength = 0;

	private long callId;
	private int contextId;

	Uuid abstractSyntaxId;

	/**
	 * writeTo always sends these defaults; the maxRecvFrag and maxXmitFrag fields are filled only
	 * by parseBody.
	 */
	private static final int DEFAULT_XMIT_FRAG = 5840;
	private static final int DEFAULT_RECV_FRAG = 5840;
    int maxRecvFrag;
	int maxXmitFrag;

	static final Uuid NDR_TRANSFER_SYNTAX = 
		new Uuid("8a885d04-1ceb-11c9-9fe8-08002b104860");
	private static final int NDR_VERSION = 0x2;

    int authFlags;


	/**
	 * Leaves every field at its default; AlterContextPdu's reading constructor relies on it and
	 * then calls parseBody.
	 */
	BindPdu() {}

	BindPdu(NdrReader in) throws IOException
	{
		in.beginStruct(getPduName());

		// readHeader logs and throws a RuntimeException for any packet type other than BIND.
		RpcHeader header = readHeader(in);
        if (header.getPacketType() != RpcHeader.PTYPE_BIND)
		{
			Log.logError(
				"RPC Protocol error.  Expected BIND, got: "
					+ header.getPacketType());
			throw new RuntimeException(
				"Expected BIND, got: " + header.getPacketType());
		}
		parseBody(in, header);
		in.endStruct();
	}

    BindPdu(Uuid interfaceId, int interfaceVersion,
				RpcConnection connection, AuthHandler authHandler)
	{
		this.interfaceId = interfaceId;
		this.interfaceVersion = interfaceVersion;
		callId = connection.nextLongId();
		authContextId = connection.getCallIdBase();
		contextId = connection.getContextId(interfaceId);
		assocGroupId = connection.getAssocGroupId();
		this.authHandler = authHandler;
	}

    /** The same bind on part 015's client connection. */
    BindPdu(Uuid interfaceId, int interfaceVersion,
				DcomConnection connection, AuthHandler authHandler)
	{
		this.interfaceId = interfaceId;
		this.interfaceVersion = interfaceVersion;
		callId = connection.nextCallId();
		authContextId = connection.getCallId();
		contextId = connection.getContextId(interfaceId);
		assocGroupId = connection.getAssocGroup();
		this.authHandler = authHandler;
	}

    Uuid getInterfaceId()
	{
		return interfaceId;
	}

    int getInterfaceVersion()
	{
		return interfaceVersion;
	}

    long getAssocGroupId()
	{
		return assocGroupId;
	}

    long getAuthContextId()
    {
        return authContextId;
    }

    final int getAuthLength()
    {
        return authLength;
    }

    long getCallId()
	{
		return callId;
	}

    Uuid getAbstractSyntaxId()
	{
		return abstractSyntaxId;
	}

    int getMaxRecvFrag()
	{
		return maxRecvFrag;
	}

    int getMaxXmitFrag()
	{
		return maxXmitFrag;
	}

    int getAuthFlags()
    {
        return authFlags;
    }


    String getPduName() {return "rpc bind pdu";}

	/**
	 * The caller must already have consumed the common header; the call id and auth length come
	 * from it, and the body is read in wire order.
	 */
	void parseBody(NdrReader in, RpcHeader header)
		throws IOException
	{
		callId = header.getCallId();
        authLength = header.getAuthLength();

		maxXmitFrag = in.readUnsignedShort("u_int16", "max_xmit_frag");
		maxRecvFrag = in.readUnsignedShort("u_int16", "max_recv_frag");
		assocGroupId = in.readUnsignedInt("u_int32", "assoc_group_id");

		in.beginStruct("p_cont_list_t  p_context_elem");
        // The element count is not kept; exactly one context element is parsed.
        in.readUnsignedByte("u_int8", "n_context_elem");
		in.readUnsignedByte("u_int8", "reserved");
        in.readUnsignedShort("u_short", "reserved2");

		in.beginStruct("p_cont_elem_t p_cont_elem[]");
		contextId = in.readUnsignedShort("p_context_id_t", "p_cont_id");
        // More than one proposed transfer syntax is logged and rejected with a RuntimeException.
        if (in.readUnsignedByte("u_int8", "n_transfer_syn") != 1)
		{
			Log.logError("RPC Protocol error. RPC Bind -- expected only one n_transfer_syn");
			throw new RuntimeException("RPC Bind -- expected only one n_transfer_syn");
		}

        in.readUnsignedByte("u_int8", "reserved");

		in.beginStruct("p_syntax_id_t    abstract_syntax");
		// The abstract syntax id goes to abstractSyntaxId, while interfaceId and interfaceVersion
		// take the transfer syntax read next.
		abstractSyntaxId = in.readUuid("UUID", "if_uuid");
		in.readUnsignedInt("u_int32", "if_version");

		in.beginStruct("p_syntax_id_t transfer_syntaxes[]");
		interfaceId = in.readUuid("UUID", "if_uuid");
		interfaceVersion = (int) in.readUnsignedInt("u_int32", "if_version");

		in.endStruct();
		in.endStruct();
		in.endStruct();
		in.endStruct();

        // The verifier is parsed only when the header's auth_length is nonzero, and is laid out as
        // an NTLM negotiate message.
        if (authLength != 0) {

            in.beginStruct("auth_verifier_co_t   auth_verifier");

            in.readUnsignedByte("u_int8",  "auth_type");
            in.readUnsignedByte("u_int8",  "auth_level");
            in.readUnsignedByte("u_int8",  "auth_pad_length");
            in.readUnsignedByte("u_int8",  "auth_reserved");
            authContextId = in.readUnsignedInt("u_int32", "auth_context_id");

            // The 7-character signature is followed by padding to a 4-byte boundary.
            in.readString(7, "ntlmssp");

            in.align(4);

            in.readUnsignedInt("u_int32", "???");
            in.readUnsignedShort("u_int16", "??? Always 0xb203");
            // Kept so BindAckPdu can echo these flags in its challenge.
            authFlags = in.readUnsignedShort("u_int16", "???");

            // Each length appears twice and only the first copy is used; the offsets are read and
            // ignored, and the host is read before the domain.
            int domainLength = in.readUnsignedShort("u_int16", "Domain length");
            in.readUnsignedShort("u_int16", "Domain length");
            in.readUnsignedInt("u_int32", "Domain Offset");

            int hostLength = in.readUnsignedShort("u_int16", "Host length");
            in.readUnsignedShort("u_int16", "Host length");
            in.readUnsignedInt("u_int32", "Host Offset");

            in.readString(hostLength, "Host");
            in.readString(domainLength, "Domain");

            // Is there additional data stored at the Offsets for domain and host
            // - here?

            in.endStruct();

        }

	}

    RpcHeader readHeader(NdrReader in) throws IOException {
        RpcHeader header = new RpcHeader(in);
        if (header.getPacketType() != RpcHeader.PTYPE_BIND)
		{
			Log.logError(
				"RPC Protocol error. Expected BIND, got: "
					+ header.getPacketType());
			throw new RuntimeException(
				"Expected BIND, got: " + header.getPacketType());
		}
        return header;
    }

	/**
	 * Final, so subclasses change only the header and the trailer, through writeHeader and
	 * writeAuthTrailer.
	 */
	final void writeTo(NdrWriter out) throws IOException
	{
		out.beginStruct(getPduName());
        writeHeader(out, callId);
		out.writeUnsignedShort(DEFAULT_XMIT_FRAG, "u_int16", "max_xmit_frag");
		out.writeUnsignedShort(DEFAULT_RECV_FRAG, "u_int16", "max_recv_frag");
		out.writeUnsignedInt(assocGroupId, "u_int32", "assoc_group_id");

		out.beginStruct("p_cont_list_t  p_context_elem");
        out.writeUnsignedByte(1, "u_int8", "n_context_elem");
		out.writeUnsignedByte(0, "u_int8", "reserved");
        out.writeUnsignedShort(0, "u_short", "reserved2");

		out.beginStruct("p_cont_elem_t p_cont_elem[]");
		out.writeUnsignedShort(contextId, "p_context_id_t", "p_cont_id");

        // One transfer syntax, NDR version 2, so parseBody's single-syntax rule accepts what this
        // writes.
        out.writeUnsignedByte(1, "u_int8", "n_transfer_syn");
		out.writeUnsignedByte(0, "u_int8", "reserved");

		out.beginStruct("p_syntax_id_t    abstract_syntax");
		out.writeUuid(interfaceId, "if_uuid");
		out.writeUnsignedInt(interfaceVersion, "u_int32", "if_version");

		out.beginStruct("p_syntax_id_t transfer_syntaxes[]");
		out.writeUuid(NDR_TRANSFER_SYNTAX, "if_uuid");
		out.writeUnsignedInt(NDR_VERSION, "u_int32", "if_version");

		out.endStruct();
		out.endStruct();
		out.endStruct();
		out.endStruct();

        // A null handler or a NullAuth produces no verifier, and authLength then stays as it was.
        if (authHandler != null &&
			!(authHandler instanceof NullAuth))
		{
			out.beginStruct("auth_verifier_co_t   auth_verifier");

            out.writeUnsignedByte(NTLM_AUTH_TYPE, "u_int8",  "auth_type");
            out.writeUnsignedByte(2,              "u_int8",  "auth_level");
            out.writeUnsignedByte(0,              "u_int8",  "auth_pad_length");
			out.writeUnsignedByte(0,              "u_int8",  "auth_reserved");
            out.writeUnsignedInt(authContextId,  "u_int32", "auth_context_id");

            writeAuthTrailer(out);

            out.endStruct();
		}
		out.endStruct();
	}

    /**
     * Measures the bytes the handler writes; authHandler is non-null here because writeTo checks
     * it first.
     */
    void writeAuthTrailer(NdrWriter out) throws IOException
	{
		int start = out.getPosition();
		authHandler.marshalAuth(out);
        authLength = out.getPosition() - start;
    }

    void writeHeader(NdrWriter out, long callId) throws IOException
    {
		// Flags 0 and, through the three-argument constructor, zero frag and auth lengths.
		RpcHeader header = new RpcHeader(RpcHeader.PTYPE_BIND, 0, callId);
		header.writeTo(out);
    }

}
