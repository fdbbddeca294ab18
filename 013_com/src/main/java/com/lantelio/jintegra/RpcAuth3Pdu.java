/*
 * Writes and parses a DCE/RPC PDU made of a bind-style body and an optional NTLM auth trailer. To
 * send, the first constructor copies negotiated values from an earlier RpcBindPdu, and write
 * serializes the header and body. Write adds the NTLM token only when that PDU carried auth data.
 * To receive, the reading constructor parses the body and rejects any result other than 1 and any
 * nonzero acceptance code. When the header's auth field is nonzero, it hands the trailer to the
 * Authentication. Subclasses change only the tag and header type, through getTypeName and
 * getAuthHeaderIndex.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

class RpcAuth3Pdu implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {

	/**
	 * Stands in as authLen until write measures the real token length.
	 */
	private static final int AUTH_TRAILER_SIZE = 40;
	/**
	 * Read once when the class loads; when null, no NTLMAuthenticate is built and a random key is
	 * used.
	 */
	private static String ntlmCredentials = RuntimeSettings.getTextSetting2();
	private Uuid interfaceId;
	private int interfaceVersion;
	int maxTransmitFrag;	
	int maxReceiveFrag;
	long callId;
	byte[] ntlmSessionKey;
	String ntlmMac;
	long authContextId;
	boolean sealed = false;
	String serverPrincipal;
	long callIdAuth;
	int authLen;
	long assocFlags;
	NTLMAuthenticate ntlmAuth;
	/**
	 * Shared by all instances to make the fallback session key.
	 */
	static Random random = new SecureRandom();
	final int getAuthLength( ){ return authLen; }
	
	boolean isSealed() { return sealed; }

	long getCallId() { return callId; }

	long getAuthContextId() { return authContextId; }

	int getMaxTransmitFrag() { return maxTransmitFrag; }

	String getTypeName() { return decodeString(""); }
	
	/**
	 * Header type taken from common header index 4; RpcBindAckPdu overrides this with index 7.
	 */
	int getAuthHeaderIndex() {
		return ((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(4);
	}

	/**
	 * The fragment header uses the earlier PDU's call id (callIdAuth), while the callId argument
	 * goes into the body. A nonzero auth length there sets authLen, which is what enables the
	 * trailer in write.
	 */
	RpcAuth3Pdu(RpcBindPdu ack, long callId, String serverPrincipal) {
		this.interfaceId = ack.getInterfaceId();
		this.interfaceVersion = ack.getInterfaceVersion();
		this.maxTransmitFrag = ack.getAssocMaxTransmitFrag();
		this.maxReceiveFrag = ack.getAssocMaxReceiveFrag();
		this.callIdAuth = ack.getCallId();
		this.callId = callId;
		this.serverPrincipal = serverPrincipal;
		this.authContextId = ack.getContextId();
		this.assocFlags = ack.getAssocFlags();
		if (ack.getAuthLength() != 0) {
			authLen = AUTH_TRAILER_SIZE;
		}
	}
	
	void write(NdrWriter out) throws IOException {
		out.writeString(getTypeName());
	
		// The middle header field comes from common header index 26 rather than the measured
		// authLen.
		FragmentHeader header =
			new FragmentHeader(
				getAuthHeaderIndex(),
				((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(26),
				callIdAuth);
		header.writeTo(out);

		out.writeAlignedShort(maxTransmitFrag, decodeString(""), decodeString(""));          
	
		out.writeAlignedShort(maxReceiveFrag, decodeString(""), decodeString(""));           
	
		out.writeUnsignedInt(callId, decodeString(""), decodeString(""));            
	
		out.writeString(decodeString(""));          
	
		// The length prefix is followed by the raw characters, so serverPrincipal must be
		// non-null.
		out.writeAlignedShort(serverPrincipal.length(), decodeString(""), decodeString("")); 
	
		out.writeRawString(serverPrincipal, decodeString(""));
	
		out.endBlock();
	
		out.writeFlag(true);
	
		out.writePadding(4);
		
		out.writeString(decodeString(""));	

		out.writeOctet(1, decodeString(""), decodeString(""));           
	
		out.writeOctet(0, decodeString(""), decodeString(""));            
	
		out.writeAlignedShort(0, decodeString(""), decodeString(""));               
	
		out.writeString(decodeString(""));         
	
		out.writeAlignedShort(0, decodeString(""), decodeString(""));        
 
		out.writeAlignedShort(0, decodeString(""), decodeString(""));              
	
		out.writeString(decodeString(""));           
	
		out.writeUuid(interfaceId, decodeString(""));   
	
		out.writeUnsignedInt(interfaceVersion, decodeString(""), decodeString(""));
		
		out.endBlock();
	
		out.endBlock();
	
		out.endBlock();
	
		// Bit 0x4 of the flags picks the longer token layout, which carries the server name and
		// adjusted flags.
		boolean readFiller = (assocFlags & 0x4) != 0;

		// Now do actual auth
		if (authLen != 0) {

			// Any negotiate failure is logged and not rethrown. ntlmMac then stays empty and the
			// key falls back to random bytes below.
			try {
					this.ntlmMac = ""; 
					if (ntlmCredentials != null) {
						ntlmAuth = new NTLMAuthenticate(ntlmCredentials);
						ntlmSessionKey = ntlmAuth.negotiate();
						this.ntlmMac = ntlmAuth.getServerName();	
					}
			} 
			catch (Exception ex) {
				Log.logError(Messages.translate(Messages.INITIALIZING_AUTH_EXCEPTION, ex));
			}

			out.writeString(decodeString(""));

			out.writeOctet(RpcBindPdu.authTypeNtlm, decodeString(""), decodeString(""));	

			out.writeOctet(2, decodeString(""), decodeString(""));	

			out.writeOctet(0, decodeString(""), decodeString(""));	

			out.writeOctet(0, decodeString(""), decodeString(""));	

			out.writeUnsignedInt(authContextId, decodeString(""), decodeString("")); 	

			// Taken after the auth header fields, so authLen covers only the token.
			int start = out.position();

			out.writeRawString(decodeString(""), decodeString(""));	

			out.writePadding(4);

			out.writeUnsignedInt(2, decodeString(""), decodeString("")); 

			if (readFiller){
				out.writeAlignedShort(this.ntlmMac.length(), decodeString(""), decodeString(""));	

				out.writeAlignedShort(this.ntlmMac.length(), decodeString(""), decodeString(""));

				// Offset 48 leaves room for the extra fields written in this branch; the short
				// layout uses 40.
				out.writeUnsignedInt(48, decodeString(""), decodeString(""));   

				// Sets bit 0x10000 and clears bit 0; for example, flags 0x5 become 0x10004.
				out.writeUnsignedInt((assocFlags | 0x10000L) & ~1L, decodeString(""), decodeString("")); 
            }
            else{
				out.writeAlignedShort(0, decodeString(""), decodeString(""));	

				out.writeAlignedShort(0, decodeString(""), decodeString(""));

				out.writeUnsignedInt(40, decodeString(""), decodeString(""));   

				out.writeUnsignedInt(assocFlags, decodeString(""), decodeString(""));
            }

			// Used when no credentials are configured or negotiate returned no key.
			if (ntlmSessionKey == null) {
				ntlmSessionKey = new byte[8];
				random.nextBytes(ntlmSessionKey);
			}

			out.writeBytes(ntlmSessionKey, 0, 8, decodeString(""));

			// The second eight-byte field is all zeros, and ntlmSessionKey now refers to that zero
			// array.
			ntlmSessionKey = new byte[8];
			out.writeBytes(ntlmSessionKey, 0, 8, decodeString(""));

			if (readFiller){
				out.writeUnsignedInt(0, decodeString(""), decodeString(""));

				
				// With a 6-character server name this offset is 48 + 6 = 54.
				out.writeUnsignedInt(48 + this.ntlmMac.length(), decodeString(""), decodeString("")); // the empty target info sits after the name
			
				out.writeRawString(ntlmMac, decodeString(""));	
			}
			out.endBlock();	

			// After write, getAuthLength reports the measured token size instead of 40.
			authLen = out.position() - start;

		}

		out.endBlock();

	}

	/**
	 * Parses the fields in the same order write emits them. The auth argument is used only when
	 * the header's auth field is nonzero.
	 */
	RpcAuth3Pdu(NdrReader reader,
				FragmentHeader header,
				Authentication auth) throws IOException {

		reader.readStringTag(getTypeName());

		maxTransmitFrag = (int) reader.readUnsignedShort(decodeString(""), decodeString("")); 

		maxReceiveFrag = (int) reader.readUnsignedShort(decodeString(""), decodeString("")); 

		callId = reader.readUnsignedInt(decodeString(""), decodeString("")); 
 
		reader.readStringTag(decodeString(""));
 
		// The secondary address length tells how many bytes to skip next.
		int secAddr = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));  

		reader.readBytesAsString(secAddr, decodeString(""));

		reader.endBlock();  

		// Realigns to a 4-byte boundary after the variable-length address.
		reader.align(4);

		reader.readStringTag(decodeString(""));	

		int result = (int) reader.readUnsignedByte(decodeString(""), decodeString(""));   

		reader.readUnsignedByte(decodeString(""), decodeString(""));	

		reader.readUnsignedShort(decodeString(""), decodeString(""));                 

		// Any result other than 1 aborts parsing with a RuntimeException.
		if (result != 1)
			throw new RuntimeException(Messages.translate(Messages.EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT, Integer.toString(result)));
			
		reader.readStringTag(decodeString(""));

		int accepted = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));       
		int scanTime = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));    



		// The failure is logged and also thrown, so callers see the same codes.
		if (accepted != 0) {
			Log.logError(Messages.translate(Messages.EXPECTED_ACCEPTANCE_BUT_GOT, accepted, scanTime));
			throw new RuntimeException(Messages.translate(Messages.EXPECTED_ACCEPTANCE_BUT_GOT, accepted, scanTime));
		}

		reader.readStringTag(decodeString(""));

		reader.readUuid(decodeString(""), decodeString("")); 

		reader.readUnsignedInt(decodeString(""), decodeString(""));

		reader.endBlock();

		reader.endBlock();

		reader.endBlock();

		if (header.getFragmentIndex() != 0)
			readAuthBody(reader, auth);
		
		reader.endBlock();
	}

	void readAuthBody(NdrReader reader, Authentication auth) throws IOException {

		reader.readStringTag(decodeString(""));

		reader.readUnsignedByte(decodeString(""), decodeString(""));  

		reader.readUnsignedByte(decodeString(""), decodeString(""));  

		reader.readUnsignedByte(decodeString(""), decodeString(""));  

		reader.readUnsignedByte(decodeString(""), decodeString(""));  

		// Replaces any context id taken from the earlier PDU with the one in the trailer.
		authContextId = reader.readUnsignedInt(decodeString(""), decodeString("")); 

		readAuthPayload(reader, auth);

		reader.endBlock();

	}

	void readAuthPayload(NdrReader reader, Authentication auth) throws IOException {

		// Parsing of the token itself is left to the Authentication, which must be non-null here.
		auth.receiveAuth(reader);
	}
	/**
	 * XORs each character with a five-entry key chosen by i % 5 and returns a new String.
	 */
	private static String decodeString(String str) {
		char[] chars = str.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] ^= new int[] {
				4,
				15,
				9,
				104,
				23
			
			}[i%5];
		}
		return new String(chars);
	}

}
