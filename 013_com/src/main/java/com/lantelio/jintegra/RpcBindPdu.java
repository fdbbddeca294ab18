package com.lantelio.jintegra;

import java.io.IOException;

class RpcBindPdu implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
	
	private Uuid interfaceId;
	private int interfaceVersion;
	private long associationGroup;
	private DcomConnection bindContext;

	/**
	 * MaxTransmitFrag field of the Bind PDU as defined by the DCE/RPC
	 * specification.
	 */
	private static final int maxTransmitFrag = 5840;
	/**
	 * MaxReceiveFrag field of the Bind PDU as defined by the DCE/RPC 
	 * specification.
	 */
	private static final int maxReceiveFrag = 5840;
	/**
	 * The Uuid representing the transfer syntax.
	 */
	private static final Uuid transferSyntaxId = BindPdu.NDR_TRANSFER_SYNTAX;
	/**
	 * The version of the transfer syntax in <code>transferSyntaxId</code>.
	 */
	private static final int transferSyntaxVersion = 2;

	private long callId;
	int authLength = 0;
	private  long authContextId;
	private int contextIndex;
	private Authentication auth;

	/**
	 * NTLM authentication type.
	 */
	static final int authTypeNtlm = 10;
	
	/**
	 * MaxTransmitFrag field of the Bind PDU as defined by the DCE/RPC 
	 * specification.
	 */
	int assocMaxTransmitFrag;	
	/**
	 * MaxReceiveFrag field of the Bind PDU as defined by the DCE/RPC 
	 * specification.
	 */
	int assocMaxReceiveFrag;
	/**
	 * Flags read from the authentication data of the PDU.
	 */
	long assocFlags;
	/**
	 * UUID field of the Bind PDU as defined by the DCE/RPC 
	 * specification.
	 */
	Uuid assocUuid;

	/**
	 * Returns the UUID - used internally by the bridge
	 */
	Uuid getAssocUuid() { return assocUuid; }

	/**
	 * Returns the flags read from the authentication data - used internally by the bridge.
	 */
	long getAssocFlags() { return assocFlags; }

	/**
	 * Returns the Association Group field of the Bind PDU as defined by the DCE/RPC 
	 * specification - used internally by the bridge.
	 */
	long getAssocGroup() { return associationGroup; }

	/**
	 * Returns the MaxTransmitFrag field of the Bind PDU as defined by the DCE/RPC 
	 * specification -  used internally by the bridge.
	 */
	int getAssocMaxTransmitFrag() { return assocMaxTransmitFrag; }

	/**
	 * Returns the MaxReceiveFrag field of the Bind PDU as defined by the DCE/RPC 
	 * specification -  used internally by the bridge.
	 */
	int getAssocMaxReceiveFrag() { return assocMaxReceiveFrag; }
	
	/**
	 * Returns the UUID of the interface - used internally by the bridge.
	 */
	Uuid getInterfaceId() {
		return interfaceId;
	}
	
	/**
	 * Returns the version of the interface - used internally by the bridge.
	 */
	int getInterfaceVersion() {
		return interfaceVersion;
	}
	
	/**
	 * Returns the PDU's auth context Id.
	 */
	long getContextId() {
		return authContextId;
	}

	/**
	 * Returns the PDU's call Id as defined by the DCE/RPC specification.
	 */
	long getCallId() {
		return callId;
	}

	FragmentHeader readHeader(NdrReader reader) throws IOException {
		FragmentHeader header = new FragmentHeader(reader);
		
		if (header.getType() != ((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(3)) {
			Log.logError(Messages.translate(ComErrorStrings.RPC_EXPECTED_BIND_BUT_GOT, Integer.toString(header.getType())));
			throw new RuntimeException(Messages.translate(Messages.EXPECTED_BIND_BUT_GOT, Integer.toString(header.getType())));
		}
		return header;
	}

	void readBody(NdrReader reader, FragmentHeader header) throws IOException {
		callId = header.getCallId();

		authLength = header.getFragmentIndex();

		// Now read body.

		assocMaxTransmitFrag = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));  
		assocMaxReceiveFrag = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));
		associationGroup = reader.readUnsignedInt(decodeString(""), decodeString(""));

		reader.readStringTag(decodeString(""));

		reader.readUnsignedByte(decodeString(""), decodeString("")); 

		reader.readUnsignedByte(decodeString(""), decodeString(""));

		reader.readUnsignedShort(decodeString(""), decodeString(""));

		reader.readStringTag(decodeString(""));	

		contextIndex = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));

		if (reader.readUnsignedByte(decodeString(""), decodeString("")) != 1) {
			Log.logError(ComErrorStrings.RPC_BIND_PROTOCOL_ERROR);
			throw new RuntimeException(ComErrorStrings.RPC_BIND_ERROR);
		}

		reader.readUnsignedByte(decodeString(""), decodeString(""));

		reader.readStringTag(decodeString(""));

		assocUuid = reader.readUuid(decodeString(""), decodeString(""));

		reader.readUnsignedInt(decodeString(""), decodeString(""));

		reader.readStringTag(decodeString(""));	

		interfaceId = reader.readUuid(decodeString(""), decodeString(""));

		interfaceVersion = (int) reader.readUnsignedInt(decodeString(""), decodeString(""));

		reader.endBlock();

		reader.endBlock();

		reader.endBlock();

		reader.endBlock();

		// Read auth data if there is any

		if (authLength != 0) {
			
			reader.readStringTag(decodeString(""));
			
			reader.readUnsignedByte(decodeString(""), decodeString(""));
			reader.readUnsignedByte(decodeString(""), decodeString(""));

			reader.readUnsignedByte(decodeString(""), decodeString(""));

			reader.readUnsignedByte(decodeString(""), decodeString(""));

			authContextId = reader.readUnsignedInt(decodeString(""), decodeString(""));
			
			reader.readBytesAsString(7, decodeString(""));
			
			reader.align(4);

			reader.readUnsignedInt(decodeString(""), decodeString("")); 
			assocFlags = reader.readUnsignedInt(decodeString(""), decodeString(""));	
			
			// OEM domain and workstation fields, if flagged
			int oemDomSize = 0;
			if ((assocFlags & 0x00001000) != 0) {
				oemDomSize = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));
				reader.readUnsignedShort(decodeString(""), decodeString(""));
				reader.readUnsignedInt(decodeString(""), decodeString(""));
			}
			
			int oemWorkSize = 0;
			if ((assocFlags & 0x00002000) != 0) {
				oemWorkSize = (int) reader.readUnsignedShort(decodeString(""), decodeString(""));
				reader.readUnsignedShort(decodeString(""), decodeString(""));
				reader.readUnsignedInt(decodeString(""), decodeString(""));
			}
		
			reader.readBytesAsString(oemWorkSize, decodeString(""));
			reader.readBytesAsString(oemDomSize, decodeString(""));
			
			reader.endBlock();
			
		}
	}
	
	RpcBindPdu() {
	}

	RpcBindPdu(NdrReader reader) throws IOException {
		
		reader.readStringTag(getTypeName());
		
		FragmentHeader header = readHeader(reader);
		
		if (header.getType() != ((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(3)) {
			Log.logError(Messages.translate(ComErrorStrings.RPC_EXPECTED_BIND_BUT_GOT, Integer.toString(header.getType())));
			throw new RuntimeException(Messages.translate(Messages.EXPECTED_BIND_BUT_GOT, Integer.toString(header.getType())));
		}
		
        readBody(reader, header);
		reader.endBlock();
	}

	RpcBindPdu(Uuid interfaceId, int interfaceVersion,
				DcomConnection bindContext, Authentication auth) {
		this.interfaceId = interfaceId;
		this.interfaceVersion = interfaceVersion;
		
		callId = bindContext.nextCallId();
		this.authContextId = bindContext.getAuthContextId();

		contextIndex = bindContext.getContextIndex(interfaceId);
		associationGroup = bindContext.getAssociationGroup();
		this.auth = auth;
	}
	
	final int getAuthLength( ){
		return authLength;
	}
	
	void writeFragment(NdrWriter out, long callId) throws IOException {
		FragmentHeader header =
			new FragmentHeader(
				((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(3),
				0,
				callId);
		header.writeTo(out);
	}
	
	String getTypeName() {
		return decodeString("");                             
	}

	final void write(NdrWriter out) throws IOException {

		out.writeString(getTypeName());

		writeFragment(out, callId);

		out.writeAlignedShort(maxTransmitFrag, decodeString(""), decodeString(""));          

		out.writeAlignedShort(maxReceiveFrag, decodeString(""), decodeString(""));           

		out.writeUnsignedInt(associationGroup, decodeString(""), decodeString(""));            

		out.writeString(decodeString(""));             

		out.writeOctet(1, decodeString(""), decodeString(""));            

		out.writeOctet(0, decodeString(""), decodeString(""));            

		out.writeAlignedShort(0, decodeString(""), decodeString(""));               

		out.writeString(decodeString(""));          

		out.writeAlignedShort(contextIndex, decodeString(""), decodeString("")); 

		out.writeOctet(1, decodeString(""), decodeString(""));            

		out.writeOctet(0, decodeString(""), decodeString(""));            

		out.writeString(decodeString(""));          

		out.writeUuid(interfaceId, decodeString(""));  

		out.writeUnsignedInt(interfaceVersion, decodeString(""), decodeString(""));      

		out.writeString(decodeString(""));          

		out.writeUuid(transferSyntaxId, decodeString(""));      

		out.writeUnsignedInt(transferSyntaxVersion, decodeString(""), decodeString(""));
		
		out.endBlock();
		out.endBlock();
		out.endBlock();
		out.endBlock();
		
		if (auth != null && !((AuthHandler) auth instanceof NullAuth)) {
		
			out.writeString(decodeString(""));
			out.writeOctet(authTypeNtlm, decodeString(""), decodeString(""));
			out.writeOctet(2, decodeString(""), decodeString(""));
			out.writeOctet(0, decodeString(""), decodeString(""));
			out.writeOctet(0, decodeString(""), decodeString(""));
			out.writeUnsignedInt(authContextId, decodeString(""), decodeString(""));
	
			writeAuth(out);
			
			out.endBlock();
			
		}
	}
		
	void writeAuth(NdrWriter out) throws IOException {

		int start = out.position();
		auth.sendAuth(out);
		authLength = out.position() - start;
	}
	private static String decodeString(String str) {
		char[] chars = str.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] ^= new int[] {
				107,
				2,
				10,
				88,
				110
			
			}[i%5];
		}
		return new String(chars);
	}

}
