package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class for RPC calls.
 */

abstract class Rpc implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    private static int requestHeaderSize = 0;
    private static int alignment = 16;

    static 
    {
        IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(new RpcMarker());
        requestHeaderSize = obj.getValue(21) + 8;
    }
    
    /**
     * @return the opnum
     */    
    abstract int getOpnum();

    /**
     * Used to throw method exception if they occur
     */
    AutomationException error;

    /**
     * @return the error
     */
    AutomationException getError()
    {
        return error;
    }
    
    /**
     * Used to write the arguments in the request
     * @param writer the NDR stream to write the data to
     * @throws IOException
     */    
    abstract void writeBody(NdrWriter writer) throws IOException;
    
    /**
     * @return a human readable name of the method
     */    
    abstract String getMethodName();
    
    Uuid objectUuid = null;
    
    int majorVersion = 0;
    int minorVersion = 0;
    
    void setObjectUuid(Uuid uuid)
    {
        this.objectUuid = uuid;
    }
    
    void setVersion(int major, int minor)
    {
        majorVersion = major;
        minorVersion = minor;
    }
        
    final void writeRequestHeader(NdrWriter writer) throws IOException
    {
		if (majorVersion == 0)
			throw new RuntimeException(ComErrorStrings.COM_VERSION_NOT_INITIALIZED_IN_RPC);

        writer.writeString(decode(""));
        writer.writeString(decode(""));
        writer.writeAlignedShort(majorVersion, decode(""),
        		decode(""));      // short versionMajor;
        writer.writeAlignedShort(minorVersion, decode(""),
        		decode(""));      // short versionMinor;
        writer.endSection();

        writer.writeUnsignedInt(0, decode(""), decode(""));
        writer.writeUnsignedInt(0, decode(""), decode(""));
        objectUuid = CausalityTracker.pushCausalityId(refId, getMethodName());
        writer.writeUuid(objectUuid, decode("")); // causality id
        writer.writeUnsignedInt(0, decode(""), decode(""));
        writer.endSection();
    }
    
    private final void writeAuthTrailer(BindContext context, NdrWriter writer) throws IOException
    {
    	if (context.getAuth() instanceof NullAuth)
    		return;
    	
    	writer.setAligned(true);
        writer.writeString(decode(""));
    	
        long contextId = context.getContextId();
        int startPos = writer.position();
        writer.writePadding(alignment);
        int paddingLength = writer.position() - startPos;
        
        writer.writeOctet(10, decode(""),
        		decode(""));
        writer.writeOctet(2, decode(""),
        		decode(""));
        writer.writeOctet(paddingLength, decode(""),
        		decode("")); // paddingLength
        writer.writeOctet(0, decode(""), decode(""));

        writer.writeUnsignedInt(contextId, decode(""),
        		decode("")); // context id

    	byte[] signatureLess = new byte[16];
    	signatureLess[0] = 1;
    	writer.writeBytes(signatureLess, 0, signatureLess.length,
    			decode("")); // Fake signature-less SSP signature
    	writer.endSection();
    }
    
    /**
     * Used to set the field values based on the response
     * @param reader the NDR stream to read the data from
     * @throws IOException
     */
    void readResponse(NdrReader reader) throws IOException
    {
        reader.readString(decode(""));
        reader.readUnsignedInt(decode(""),
        		decode(""));
        
        long sz = reader.readUnsignedInt(decode(""),
        		decode(""));
        if (sz != 0)
        {
            reader.readString(decode(""));
            long entries = reader.readUnsignedInt(decode(""),
            		decode(""));
            reader.readUnsignedInt(decode(""),
            		decode(""));
            
            for (int i = 0; i < entries; i++)
            {
                reader.readString(decode(""));
                reader.align(8);
                Uuid std = (i == 0) ? reader.readUuid(decode(""),
                		decode("")) : ComInterfaces.NULL_UUID;
                
                long length = reader.readUnsignedInt(decode(""),
                		decode(""));
                Uuid syntax = reader.readUuid(decode(""),
                		decode(""));
                Log.log(3, decode("") + std + decode("") + syntax);

                if ((std.equals(ComInterfaces.ERR_UUID1) ||
                    std.equals(ComInterfaces.ERR_UUID2) ||
                    std.equals(ComInterfaces.NULL_UUID)) && 
                    syntax.equals(ComInterfaces.ERR_UUID3))
                {
                    byte[] ba = newExtentArray(length);
                    reader.readFully(ba, null);
                    readErrorInfo(reader, ba);
                }
                else
                {
                    reader.readUnsignedInt(decode(""),
                    		decode(""));
                    byte[] ba = newExtentArray(length);
                    reader.readFully(ba, decode(""));
                }
                reader.endSection();
            }
            reader.align(8);
            reader.endSection();
        }
        reader.endSection();
    }

    /**
     * Allocates the buffer for an extent, checking its announced length against the response size
     * @param length the length read from the response
     * @return a byte array of the given length
     * @throws IOException if the length cannot fit in the response
     */
    private byte[] newExtentArray(long length) throws IOException
    {
        if (length < 0 || length > Integer.MAX_VALUE
                || (responseBytes != null && length > responseBytes.length))
            throw new IOException("Extent length " + length + " exceeds the size of the response");
        return new byte[(int) length];
    }

    /**
     * Used to set the error field based on the marsheled error received on the response
     * @param reader the NDR stream to read the data frmo
     * @throws IOException
     */
    void readErrorInfo(NdrReader reader, byte[] serialError) throws IOException
    {
        NdrReader markerReader = reader.fromBytes(serialError);
        markerReader.setAligned(true);
        
        // Read the STDOBJREF
        StdObjRef aeRef = new StdObjRef(false, false, markerReader);
        
        // Skip the remaining bytes
        byte[] ba = new byte[serialError.length - markerReader.position()];
        markerReader.readFully(ba, decode(""));

    	error = aeRef.toException();
    }

    /**
     * Indicates if the call returns without reading a response
     * @return a boolean
     */        
    boolean supportsFragments()
    {
        return false;
    }

    /**
     * Returns the request bytes
     * @return a byte array
     */        
    byte[] getRequestBytes()
    {
        return requestBytes;
    }

    /**
     * Returns the response bytes
     * @return a byte array
     */        
    byte[] getResponseBytes()
    {
        return responseBytes;
    }

	BindContext connection;
    long refId;
    
    /**
     * Does the wirring of the call. If the service provides the results in multiple fragment, they are 
     * all concocted in one response buffer.
     * @param connection the connection to send the request to
     * @param refId a 64bits number to use a an identifier
     * @throws IOException
     */
    void invoke(BindContext connection, Uuid uuid, long refId, Uuid iid) throws IOException
    {
        if (!connection.inUse)
            throw new RuntimeException(ComErrorStrings.ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE);
        try
        {
            // Remember the connection, for fragmentation and reassembly
            this.connection = connection;
            this.refId = refId;

            connection.selectInterface(iid);
            
            // Make the request message and its body
            NdrWriter writer = connection.newWriter();
            writer.setAligned(true);

            // Calculate the size of the full orpc
            int sz = uuid == null ?
            		24
        			:
        			40;

            writer.writeLength(sz);
            writeBody(writer);
            requestBytes = writer.getBuffer();

            // Send the request, fragmenting if necessary            
            Vector<byte[]> fragments = new Vector<byte[]>();
            long callId = 0;

            boolean isFirst = true;
            int fragOffset = 0;
            int maxFragSize = 0;

            int hdrSpace = requestHeaderSize + ((uuid == null) ? 0 :
					16);
			int authHeaderSpace = (connection.getAuth() instanceof NullAuth) ?
					0
					:
					24;
			
            maxFragSize = connection.getBufferSize() - hdrSpace - authHeaderSpace;
			if (authHeaderSpace != 0)
			{
				// We now need to have the end of the request body alignable on 16 byte boundary
				int offset = (maxFragSize + hdrSpace) % alignment;
				int padding = alignment - offset;
				maxFragSize -= (padding == alignment) ? 0 : padding;
			}
			
	        // Write out the fragments
            int fragSize = 0;
        	boolean isLast = false;

            {
                callId = connection.getCallId();
            	Log.log(2, 
            			decode("") +
                		getMethodName() +
                        decode("") +
                        callId +
                        decode("") +
                        uuid);
            }
            
        	while (fragOffset < requestBytes.length)
        	{
        		fragSize = requestBytes.length - fragOffset;
                isLast = fragSize <= maxFragSize;
				if (fragSize > maxFragSize)
					fragSize = maxFragSize;
				int length = hdrSpace + fragSize + authHeaderSpace;
				if (authHeaderSpace != 0)
				{
					// We now need to have the end of the request body alignable on 16 byte boundary
					int offset = (hdrSpace + fragSize) % alignment;
					int padding = alignment - offset;
					length += (padding == alignment) ? 0 : padding;
				}

                if (!(isFirst && isLast))
                {
                    if (isFirst)
                    {
                        Log.log(3, decode("") +
                                getMethodName() +
                                decode("") +
                                callId);
                    }
                    else if (isLast)
                    {
                        Log.log(3, decode("") +
                                getMethodName() +
                                decode("") +
                                callId);
                    }
                    else
                    {
                        Log.log(3, decode("") +
                                getMethodName() +
                                decode("") +
                                callId);
                    }
                }

				IRpcCommonHeader hdr = (IRpcCommonHeader) InternalInstanciator.getObj(this);

                int flags = 0;
                if (isFirst)
                    flags |= hdr.getValue(24);
                if (isLast)
                    flags |= hdr.getValue(25);
				if (uuid != null)
                        flags |= hdr.getValue(27);

                FragmentHeader requestHeader = new FragmentHeader(
                        hdr.getValue(0),
                        flags,
                        callId,
						length,
						(connection.getAuth() instanceof NullAuth) ?
								0
								:
								16	// Auth length
						);

                // Write the request header
                writer = connection.newWriter();
                requestHeader.writeTo(writer); 

                isFirst = false;

                // Prepare the request       
                writer.writeUnsignedInt(requestBytes.length, decode(""),
                		decode("")); // alloc_hint

				writer.writeAlignedShort(connection.getInterfaceId(iid),
						decode(""), decode("")); // context id
                
                writer.writeAlignedShort(getOpnum(), decode(""), decode("")); // opnum

				if (uuid != null)
                    writer.writeUuid(uuid, decode(""));
                
                // Write the data for the fragment  
                writer.writeBytes(requestBytes, fragOffset, fragSize, null);
                fragOffset += fragSize;

                writer.setAligned(true);
                writeAuthTrailer(connection, writer);
                connection.sendBuffer(writer.getBuffer());

                // Write the whole packet in to the buffer for "call level" logging
                writer.writeBuffer(writer.getBuffer());
        	} // end while


            // If no response is expected, just return.
            if (supportsFragments())
            {
            	connection.removeCall(new Long(callId));
            	return;
            }
                        
            // Now receive the response
            Vector<byte[]> responseFragments = connection.getFragments(new Long(callId));

            {
                byte[] fragData = (byte[]) responseFragments.firstElement();
                NdrReader reader = connection.newReader(fragData);
                boolean alignRefs = reader.isSecure();
            
                // Read the fragment header
				FragmentHeader fragmentHeader = new FragmentHeader(reader);  
                // Work out whether or not the response packet contains a reply to the request, 
                // or contains an exception
				IRpcCommonHeader commonHeader = (IRpcCommonHeader)InternalInstanciator.getObj(this);
                if (fragmentHeader.getType() != commonHeader.getValue(1))
                {
                    if (fragmentHeader.getType() == commonHeader.getValue(2))
                    {
                        RpcException e = new RpcException(reader);
                        // Write the fragment to the buffer for "call level" logging
                        writer.writeBuffer(fragData);
                
						Object[] msgObj = {Long.toString(e.getErrorCode()), getMethodName(), Long.toString(callId)};
						Log.logError(ComErrorStrings.translate(ComErrorStrings.RPC_FAULT_RECEIVED, msgObj));
                        throw new AutomationException(e.getErrorCode(),
                        		ComErrorStrings.INVOKE);
                    }
					Object[] msgObj = {getMethodName(), Long.toString(callId), Integer.toString(fragmentHeader.getType())};
					Log.logError(ComErrorStrings.translate(ComErrorStrings.RPC_PROTOCOL_ERROR, msgObj));
					throw new RuntimeException(ComErrorStrings.translate(ComErrorStrings.EXPECTED_RESPONSE_BUT_GOT,
							Integer.toString(fragmentHeader.getType())));
                }

                {
                    Log.log(2, 
                            decode("") +
                            getMethodName() +
                            decode("") +
                            callId);

                }

            long length = reader.readUnsignedInt(decode(""),
            		decode(""));
                int cbRem = (int) length;
                
            reader.readUnsignedShort(decode(""),
            		decode(""));
            
            reader.readUnsignedByte(decode(""),
            		decode(""));
                
            reader.readUnsignedByte(decode(""),
            		decode(""));
            	
				int posInFirstFrag = fragmentHeader.getFragmentIndex();
				if (posInFirstFrag != 0)
				{
					posInFirstFrag += 8;
				}
				posInFirstFrag += 24; // 24 = size of responses fragments headers

				int receivedSize = 0;
				for (byte[] frag : responseFragments)
				{
					receivedSize += frag.length;
				}
				if (cbRem < 0 || cbRem > receivedSize)
					cbRem = receivedSize;
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream(cbRem);
				
            Enumeration e = responseFragments.elements();
            
            while (e.hasMoreElements())
            {
                fragData = (byte[]) e.nextElement();
            	
            	// Save the response body
            	outputStream.write(fragData, 24, fragData.length - posInFirstFrag);
            } // end while

            responseBytes = outputStream.toByteArray();            

            writer.writeBuffer(responseBytes);

            reader = connection.newReader(responseBytes, alignRefs);
            reader.setAligned(true);
            readBody(reader);

            }
        }
        finally
        {
            if (this.refId != 0 && this.objectUuid != null)
                CausalityTracker.popCausalityId(this.refId, getMethodName(), this.objectUuid);
            BindContext.releaseContext(this.connection);
        }
    }

    /**
     * Used to fill the response field based on the bytes read on the response body
     * @param reader the NDR stream to read the data from
     * @throws IOException
     */    
    abstract void readBody(NdrReader reader) throws IOException;
    
	  private static String decode(String s)
	  {
		      char[] arrayOfChar = s.toCharArray();
		      int j = arrayOfChar.length;
		      for (int i = 0; i < j; i++) {
		        arrayOfChar[i] = (char)(arrayOfChar[i] ^ (i % 5 == 0 ? 0x4E : i % 5 == 1 ? 0x14 : i % 5 == 2 ? 0x62 : i % 5 == 3 ? 0x60 : 0x16));
		      }
		      return new String(arrayOfChar);
	  }

	private byte[] requestBytes;
	private byte[] responseBytes;

}
