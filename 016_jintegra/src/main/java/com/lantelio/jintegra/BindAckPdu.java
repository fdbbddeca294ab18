/*
 * Reads and writes the bind acknowledgement of a connection-oriented RPC exchange. The reading
 * constructor parses fragment sizes, the association group, the secondary address and a single
 * result, and rejects anything but one accepted result. It passes any auth verifier to the
 * supplied AuthHandler. The building constructor copies ids, fragment sizes and auth settings from
 * a parsed BindPdu so that writeTo can answer it. When that bind carried auth data, writeTo adds
 * an NTLMSSP trailer whose 8 challenge bytes come from an NTLMAuthenticate on the configured host,
 * or else from a shared SecureRandom.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

class BindAckPdu
{
	long callId;

	private Uuid interfaceId;
	private int interfaceVersion;

	boolean authenticated = false;

	long assocGroupId;
	String portSpec;

	int authFlags;
	long authContextId;
	int authLength;

    int maxXmitFrag;
    int maxRecvFrag;

	/**
	 * Becomes authLength whenever the answered bind carried auth data; within this class writeTo
	 * only tests authLength against zero, so the trailer it writes is not sized from this value.
	 */
	private static final int AUTH_TRAILER_LENGTH = 40;

	private static String ntAuthHost;

	/**
	 * Looks the NT auth host up once per class load; any Throwable leaves ntAuthHost null, and
	 * writeTo then uses random challenge bytes.
	 */
	static
	{
		try
		{
			ntAuthHost = Config.getNtAuthHost();
		}
		catch (Throwable e)
		{}
	}

	NTLMAuthenticate ntlmAuthenticate;

	/**
	 * Set during writeTo to the challenge sent; after writeTo it holds the 8 zero bytes written
	 * last. The SecureRandom below is shared by every instance.
	 */
	byte[] challenge;
	static Random random = new SecureRandom();

	/**
	 * The caller must already have parsed the common header and pass it in, because its
	 * auth_length decides whether a verifier follows; the fields below are read in wire order.
	 */
	BindAckPdu(NdrReader in, RpcHeader header, AuthHandler authHandler)
		throws IOException
	{
		in.beginStruct(getPduName());
		maxXmitFrag = in.readUnsignedShort("u_int16", "max_xmit_frag");
		maxRecvFrag = in.readUnsignedShort("u_int16", "max_recv_frag");
		assocGroupId = in.readUnsignedInt("u_int32", "assoc_group_id");

		in.beginStruct("port_any_t sec_addr");

		// The port string is read only to advance the stream; portSpec stays null on this path.
		int len = in.readUnsignedShort("u_int16", "length");
		in.readString(len, "port_spec");

		in.endStruct();
        // Pads past the variable-length port string to the next multiple of 4, e.g. a position of
        // 30 moves to 32, before the result list.
        in.align(4);

		in.beginStruct("p_result_list_t p_result_list");

		int numResults = in.readUnsignedByte("u_int8", "n_results");
		in.readUnsignedByte("u_int8", "reserved");
        in.readUnsignedShort("u_int16", "reserved2");

		// A result count other than 1 throws a RuntimeException rather than an IOException.
		if (numResults != 1) throw new RuntimeException(
				"Expected 1 result, got: "
				+ numResults);

		in.beginStruct("p_result_t p_results[]");

		int result = in.readUnsignedShort("p_cont_def_result_t", "result");
		int reason = in.readUnsignedShort("p_provider_reason_t", "reason");

		// Any nonzero result is a refusal: it is logged and thrown, so no object is built for a
		// refused context.
		if (result != 0)
		{
			Log.logError("Expected acceptance, got: "
						 + result + " reason=" + reason);
			throw new RuntimeException(
				"Expected acceptance, got: "
				+ result + " reason=" + reason);
		}
		// The returned syntax id and version are read but not kept; interfaceId stays null on the
		// reading path.
		in.beginStruct("p_syntax_id_t transfer_syntax");
		Uuid uuid = in.readUuid("uuid_t", "if_uuid");
		long version = in.readUnsignedInt("u_int32", "if_version");
		in.endStruct();
		in.endStruct();

		in.endStruct();

        // A zero auth_length means no verifier follows, and authContextId then stays 0.
        if (header.getAuthLength() != 0)
        {
            readAuthVerifier(in, authHandler);
        }

		in.endStruct();

	}

	/**
	 * Echoes the bind's call id, fragment sizes, auth context id and flags so the answer matches
	 * the request it acknowledges.
	 */
	BindAckPdu(BindPdu bindPdu, long assocGroupId, String portSpec)
	{
		interfaceId = bindPdu.getInterfaceId();
		interfaceVersion = bindPdu.getInterfaceVersion();
        maxXmitFrag = bindPdu.getMaxXmitFrag();
        maxRecvFrag = bindPdu.getMaxRecvFrag();

		callId = bindPdu.getCallId();
		this.assocGroupId = assocGroupId;
		this.portSpec = portSpec;
        authContextId = bindPdu.getAuthContextId();
        authFlags     = bindPdu.getAuthFlags();

        if (bindPdu.getAuthLength() != 0)
        {
            authLength    = AUTH_TRAILER_LENGTH;
        }
	}

    boolean isAuthenticated()
	{
		return authenticated;
	}

    long getAssocGroupId() {return assocGroupId;}

    long getAuthContextId() {return authContextId;}

    final int getAuthLength() {return authLength;}

    int getMaxXmitFrag() {return maxXmitFrag;}

    int getPduType() {return RpcHeader.PTYPE_BIND_ACK;}

    String getPduName() {return "bind_ack";}

    /**
     * The whole trailer is left to the handler, so authHandler must be non-null whenever the
     * header has a nonzero auth_length.
     */
    void readAuthTrailer(NdrReader in, AuthHandler authHandler)
		throws IOException
	 {
		 authHandler.unmarshal(in);
	 }

	/**
	 * Reads the 8-byte verifier header, keeps only the context id, then hands the rest to
	 * readAuthTrailer.
	 */
	void readAuthVerifier(NdrReader in, AuthHandler authHandler)
		throws IOException
    {
        in.beginStruct("auth_verifier_co_t   auth_verifier");

        in.readUnsignedByte("u_int8",   "auth_type");
        in.readUnsignedByte("u_int8",   "auth_level");
        in.readUnsignedByte("u_int8",   "auth_pad_length");
        in.readUnsignedByte("u_int8",   "auth_reserved");
		authContextId = in.readUnsignedInt("u_int32",  "auth_context_id");

		readAuthTrailer(in, authHandler);

        in.endStruct();
    }

    /**
     * The header carries flags 3 (PFC_FIRST_FRAG | PFC_LAST_FRAG) and, through the three-argument
     * RpcHeader constructor, frag and auth lengths of 0.
     */
    void writeTo(NdrWriter out) throws IOException
	{
		out.beginStruct(getPduName());

        (new RpcHeader(getPduType(), 3, callId)).writeTo(out);

		out.writeUnsignedShort(maxXmitFrag, "u_int16", "max_xmit_frag");
		out.writeUnsignedShort(maxRecvFrag, "u_int16", "max_recv_frag");
		out.writeUnsignedInt(assocGroupId, "u_int32", "assoc_group_id");

		out.beginStruct("port_any_t sec_addr");
		// The length written is the character count of portSpec, which must be non-null, as it is
		// only after the building constructor.
		out.writeUnsignedShort(portSpec.length(), "u_int16", "length");
		out.writeAscii(portSpec, "port_spec");
		out.endStruct();
        out.setAligned(true);
        // Matches the align(4) the reading constructor performs after the port string.
        out.align(4);

		out.beginStruct("p_result_list_t p_result_list");
        // Always answers with one accepted result; the syntax echoed is the interfaceId and
        // version copied from the bind, which BindPdu.parseBody fills from the proposed transfer
        // syntax.
        out.writeUnsignedByte(1, "u_int8", "nr_results");
		out.writeUnsignedByte(0, "u_int8", "reserved");
        out.writeUnsignedShort(0, "u_int16", "reserved");

		out.beginStruct("p_result_t p_results[]");
		out.writeUnsignedShort(0, "p_cont_def_result_t", "result");
		out.writeUnsignedShort(0, "p_provider_reason_t", "reason");
		out.beginStruct("p_syntax_id_t transfer_syntax");
		out.writeUuid(interfaceId, "if_uuid");
		out.writeUnsignedInt(interfaceVersion, "u_int32", "if_version");
		out.endStruct();
		out.endStruct();
		out.endStruct();

        // A trailer is written only when the answered bind carried auth data.
        if (authLength != 0) {
			out.beginStruct("auth_verifier_co_t   auth_verifier");

            out.writeUnsignedByte(BindPdu.NTLM_AUTH_TYPE, "u_int8",  "auth_type");
            out.writeUnsignedByte(2,                      "u_int8",  "auth_level");
            out.writeUnsignedByte(0,                      "u_int8",  "auth_pad_length");
            out.writeUnsignedByte(0,                      "u_int8",  "auth_reserved");
			out.writeUnsignedInt(authContextId,          "u_int32", "auth_context_id");

			out.writeAscii("NTLMSSP", "ntlmssp");

			// Pads after the signature, mirroring the align(4) that BindPdu.parseBody performs
			// after reading 7 signature characters.
			out.align(4);

            out.writeUnsignedInt(2, "u_int32", "???");
            out.writeUnsignedShort(0, "u_int16", "domain length");
            out.writeUnsignedShort(0, "u_int16", "domain length");
            out.writeUnsignedInt(0x28, "u_int32", "???");
            out.writeUnsignedShort(0x8201, "u_int16", "???");
			// Echoes the negotiate flags read from the bind.
			out.writeUnsignedShort(authFlags, "u_int16", "???");

			// A new NTLMAuthenticate is made on every write; any exception is only logged, leaving
			// challenge null for the fallback below.
			try
			{
				if (ntAuthHost != null)
				{
					ntlmAuthenticate = new NTLMAuthenticate(ntAuthHost);
					challenge = ntlmAuthenticate.negotiate();
				}
			}
			catch (Exception e)
			{
				Log.logError("Exception while initializing authentication: " + e);
			}

			// no challenge from the NT host: use random bytes
			if (challenge == null)
			{
				challenge = new byte[8];
				random.nextBytes(challenge);
			}

			// Exactly 8 bytes from offset 0 of the challenge are written.
			out.writeBytes(challenge, 0, 8, "Challenge");

			challenge = new byte[8];
			out.writeBytes(challenge, 0, 8, "Other Stuff?");
			out.endStruct();

		}

		out.endStruct();
	}

}
