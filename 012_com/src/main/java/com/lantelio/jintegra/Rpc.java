/*
 * Builds, sends and reads back one remote call over a connection handed in by the caller, with
 * subclasses supplying the opnum, the method name and the body marshalling. invoke marshals the
 * body through writeBody, splits the bytes into fragments sized to the connection's transmit
 * limit, adds a header and an optional auth trailer to each, and sends them. Unless isFragmentable
 * returns true, it then collects the reply fragments, joins their payloads into responseData and
 * hands them to readBody. writeHeader pushes a causality entry whose UUID is kept in objectUuid,
 * and invoke's finally block pops that entry and always releases the connection handler.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

abstract class Rpc implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    /**
     * Computed once by the static initializer from a common-header value plus 8; invoke adds it to
     * the per-fragment overhead.
     */
    private static int headerSize = 0;

    /**
     * Block size in bytes used both to pad the auth trailer and to size fragments when
     * authentication is active.
     */
    private static int blockSize = 16;

    /**
     * Set by invoke to the handler passed in, so it refers to the connection of the latest call.
     */
    BindSource connectionHandler;

    /**
     * Filled only by readFault from the returned fault object reference; it stays null when no
     * fault entry was decoded.
     */
    AutomationException error;

    /**
     * Causality key: writeHeader pushes under it, and invoke pops under the same handle if it is
     * nonzero.
     */
    long handle;

    /**
     * Replaced by writeHeader with the UUID returned from pushCausality; while it stays null the
     * finally block in invoke skips the pop.
     */
    Uuid objectUuid = null;

    int majorVersion = 0;

    int minorVersion = 0;

    /**
     * Full marshalled body before fragmentation, kept after invoke so getRequestData can return
     * it.
     */
    private byte[] requestData;

    /**
     * Joined reply payload; checkedLength also uses its length as an upper bound for result
     * lengths.
     */
    private byte[] responseData;

    abstract int getOpnum();

    abstract String getMethodName();

    AutomationException getError()
    {
        return error;
    }

    void setObjectUuid(Uuid uuid)
    {
        objectUuid = uuid;
    }

    void setVersion(int  major, int minor)
    {
        majorVersion = major;
        minorVersion = minor;
    }

    final void writeHeader(MarshalWriter mw)
        throws IOException
    {
        // setVersion must have been called with a nonzero major version before the header is
        // marshalled.
        if (majorVersion == 0)
        {
            throw new RuntimeException(ErrorMessages.COM_VERSION_NOT_INITIALIZED_IN_RPC);
        }

        // Outer struct holds the version pair, two zero ulongs, the causality UUID and a final
        // zero ulong, in that order.
        mw.beginStruct(xorString(""));

        mw.beginStruct(xorString(""));
        mw.writeShort(majorVersion, xorString(""), xorString(""));
        mw.writeShort(minorVersion, xorString(""), xorString(""));

        mw.endStruct();

        mw.writeULong(0L, xorString(""), xorString(""));
        mw.writeULong(0L, xorString(""), xorString(""));

        // push a new causality entry onto the causality tracker
        objectUuid = CausalityTracker.pushCausality(handle, getMethodName());

        mw.writeUuid(objectUuid, xorString(""));

        mw.writeULong(0L, xorString(""), xorString(""));

        mw.endStruct();
    }

    /**
     * Returns without writing anything for unauthenticated connections; invoke makes the same test
     * when it counts trailer bytes, so the two must stay in step.
     */
    private final void writeAuthTrailer(BindSource cHandler, MarshalWriter mw)
        throws IOException
    {
        if (cHandler.getAuthenticator() instanceof NullAuth)
        {
            return;
        }

        mw.setAlignment(true);

        mw.beginStruct(xorString(""));

        // remember this position
        long ctxHandle = cHandler.getAuthContextId();
        // Position before padding; the difference after align gives the pad count written into the
        // trailer, e.g. a position of 40 pads to 48 and records 8.
        int    this_pos = mw.getPosition();

        // pad to a 16 bytes block
        mw.align(blockSize);

        // number of pad bytes just added
        int    trailer_size = mw.getPosition() - this_pos;

        // auth type
        mw.writeByte(10, xorString(""), xorString(""));

        // auth level
        mw.writeByte(2, xorString(""), xorString(""));

        // auth pad length
        mw.writeByte(trailer_size, xorString(""), xorString(""));

        // auth reserved
        mw.writeByte(0, xorString(""), xorString(""));

        // auth context id
        mw.writeULong(ctxHandle, xorString(""), xorString(""));

        // 16 bytes verifier
        byte[] nonce = new byte[16];
        // The verifier is all zero except its first byte, which is set to 1.
        nonce[0] = 1;
        mw.writeBytes(nonce, 0, 16, xorString(""));

        mw.endStruct();
    }

    /**
     * Walks the top-level union of results; entries that are not faults are read and discarded,
     * and fault entries are decoded by readFault.
     */
    void readResponse(MarshalReader mReader)
        throws IOException
    {
        // align for constructed type
        mReader.beginStruct(xorString(""));

        // length of top level type ptr
        mReader.readULong(xorString(""), xorString(""));

        // top level pointer
        if (mReader.readULong(xorString(""), xorString("")) != 0)
        {
            // union length
            mReader.beginStruct(xorString(""));

            // length passed in the union
            long u_length = mReader.readULong(xorString(""), xorString(""));

            // switch value passed again
            mReader.readULong(xorString(""), xorString(""));

            // loop through results
            for (int number_of_results = 0;
                 number_of_results < u_length;
                 number_of_results++)
            {
                // align for constructed type
                mReader.beginStruct(xorString(""));
                // A delegate UUID is present only before the first result, so later entries
                // compare against NULL_UUID in the fault test below.
                mReader.align(8);

                // Delegate UUID only the first time
                Uuid delegateUuid = ComConstants.NULL_UUID;
                if (number_of_results == 0)
                {
                    delegateUuid = mReader.readUuid(xorString(""), xorString(""));
                }

                // result length
                long result_length = mReader.readULong(xorString(""), xorString(""));

                // IPID of the returned interface
                Uuid uuid = mReader.readUuid(xorString(""), xorString(""));

                // check for fault message
                if (!uuid.equals(ComConstants.ERR_UUID3)
                    || (!(delegateUuid.equals(ComConstants.ERR_UUID1)
                        || delegateUuid.equals(ComConstants.ERR_UUID2)
                        || delegateUuid.equals(ComConstants.NULL_UUID))))
                {
                    // and the results
                    mReader.readULong(xorString(""), xorString(""));
                    // Non-fault entry: the extra ulong and the result bytes are consumed only to
                    // advance the reader.
                    mReader.readBytes(new byte[checkedLength(result_length)], xorString(""));

                    mReader.endStruct();

                    continue;
                }

                // Fault entry, taken only when the IPID equals ERR_UUID3 and the delegate UUID is
                // ERR_UUID1, ERR_UUID2 or NULL_UUID; the raw bytes go to readFault.
                byte[] oxr = new byte[checkedLength(result_length)];
                mReader.readBytes(oxr, null);
                readFault(mReader, oxr);

                mReader.endStruct();
            }

            mReader.align(8);
            mReader.endStruct();
        }

        mReader.endStruct();
    }

    /**
     * Rejects lengths that are negative, above Integer.MAX_VALUE, or, once responseData is set,
     * longer than the whole reply; e.g. a length of 5000 against a 4096-byte reply throws
     * IOException before any array is allocated.
     */
    private int checkedLength(long length)
        throws IOException
    {
        if (length < 0 || length > Integer.MAX_VALUE
            || (responseData != null && length > responseData.length))
        {
            throw new IOException("Invalid result length: " + length);
        }
        return (int) length;
    }

    /**
     * Parses a standard object reference from a sub-reader over the fault bytes, skips whatever
     * follows it, and stores the converted exception in error for getError.
     */
    void readFault(MarshalReader mReader, byte[] data)
        throws IOException
    {
        MarshalReader unmarshalFaultBuffer = mReader.createSubReader(data);

		unmarshalFaultBuffer.setAlignment(true);

        StdObjRef faultObjRef = new StdObjRef(false,false,unmarshalFaultBuffer);

        // forget about the rest of the data of the OBJREFERENCE - just get the error

        byte[] dummy = new byte[data.length - unmarshalFaultBuffer.getPosition()];
        unmarshalFaultBuffer.readBytes(dummy, xorString(""));
        error = faultObjRef.toAutomationException();
    }

    /**
     * Subclasses returning true make invoke discard the call id after sending instead of waiting
     * for a reply.
     */
    boolean isFragmentable()
    {
        return false;
    }

    byte[] getRequestData()
    {
        return requestData;
    }

    byte[] getResponseData()
    {
        return responseData;
    }

    /**
     * Requires a handler already marked in use; the handler is released in the finally block even
     * when marshalling, sending or parsing throws.
     */
    void invoke(BindSource cHandler, Uuid uuid, long handle, Uuid ipid)
        throws IOException
    {
        if (!cHandler.inUse)
        {
             throw new RuntimeException(ErrorMessages.ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE);
        }

        try
        {
            connectionHandler = cHandler;

            this.handle = handle;

            cHandler.setIpid(ipid);

            MarshalWriter mw = cHandler.createWriter();

            // prepare ndr buffer
            mw.setAlignment(true);
            // Leaves room at the front of the writer; the extra 16 bytes match the optional UUID
            // that each fragment header carries when uuid is non-null.
            mw.skip(uuid == null ? 24: 40);

            writeBody(mw);

            this.requestData = mw.toByteArray();

            int pdu_pos = 0;
            Vector<byte[]> pduVector = new Vector();

            // get max_xmit_value
            int max_xmit_value = cHandler.getMaxXmitFrag();

            // take the PDU header and auth trailer and subtract from max_xmit_value
            int frag_size = headerSize + (uuid==null? 0: 16);
            // Counts the auth trailer as 8 fixed bytes plus the 16-byte verifier written by
            // writeAuthTrailer.
            int auth_trailer_size = cHandler.getAuthenticator() instanceof NullAuth ? 0: 8 + 16;
            max_xmit_value -= frag_size + auth_trailer_size;

            // must drop in 16 bytes block
            if (auth_trailer_size != 0)
            {
                // Subtracts blockSize minus the remainder of (payload limit + frag_size) modulo
                // 16, unless that remainder is zero; e.g. a remainder of 8 removes 8 and a
                // remainder of 2 removes 14.
                int align_size = blockSize - (max_xmit_value + frag_size) % blockSize;
                max_xmit_value -= align_size == blockSize ? 0 : align_size;
            }

            // One call id is shared by every fragment of this request and is later used to match
            // and collect the reply fragments.
            long ctxHandle = cHandler.nextCallId();

            // An empty body sends no fragment; otherwise each pass sends up to max_xmit_value
            // bytes starting at cnt.
            for (int cnt = 0; cnt < requestData.length;)
            {
                int data_size  = requestData.length - cnt;

                // b4 is the payload carried by this fragment: the whole remainder if it fits,
                // otherwise the limit.
                int b4 = data_size > max_xmit_value ? max_xmit_value : data_size;

                int this_fragment_size = b4 + frag_size + auth_trailer_size;

                // must be multiple of 16 if auth_trailer is appended
                if (auth_trailer_size != 0)
                {
                    // Rounds payload plus header up to the next multiple of 16, e.g. 100 becomes
                    // 112 by adding 12.
                    int align_size = blockSize - (b4 + frag_size) % blockSize;
                    this_fragment_size += align_size == blockSize ? 0 : align_size;
                }

                // is this the last fragment?
                boolean last_fragment = data_size <= max_xmit_value;

                IRpcCommonHeader commonHeader = (IRpcCommonHeader) InternalInstanciator.getObj(this);
                // The first fragment gets one flag and the last another, so a single-fragment call
                // carries both; the UUID flag is set on all fragments when uuid is given.
                int flags = (pdu_pos == 0 ? commonHeader.getValue(24) : 0)
                            | (last_fragment ? commonHeader.getValue(25) : 0)
                            | (uuid != null ? commonHeader.getValue(27) : 0);

                PduHeader h = new PduHeader(commonHeader.getValue(0), flags, ctxHandle,
                                            this_fragment_size,
                                            cHandler.getAuthenticator() instanceof NullAuth ? 0 : 16);

                // A fresh writer per fragment, so each sent buffer holds exactly one header, its
                // payload slice and its trailer.
                mw = cHandler.createWriter();

                // write header
                h.write(mw);

                // alloc hint
                mw.writeULong((long) requestData.length, xorString(""), xorString(""));

                // context id
                mw.writeShort(cHandler.getContextId(ipid), xorString(""), xorString(""));

                // opnum
                mw.writeShort(getOpnum(), xorString(""), xorString(""));

                // optional UUID
                if (uuid != null)
                {
                    mw.writeUuid(uuid, xorString(""));
                }

                mw.writeBytes(requestData, cnt, b4, null);

                cnt += b4;
                pdu_pos++;

                mw.setAlignment(true);

                writeAuthTrailer(cHandler, mw);

                cHandler.send(mw.toByteArray());

                mw.dump(mw.toByteArray());
            }

            // One-way path: the call id is dropped and no reply is read, so responseData stays as
            // it was.
            if (isFragmentable())
            {
                cHandler.discardCall(new Long(ctxHandle));
                return;
            }

            // now wait for the fragments of the reply coming and defragment
            pduVector = cHandler.receiveFragments(new Long(ctxHandle));

            // check if ok
            byte[] rb = pduVector.firstElement();

            // Only the first reply fragment is parsed for the header; the rest are used only for
            // their payload bytes.
            MarshalReader unmarshalFaultBuffer = cHandler.createReader(rb);

            boolean auth_flag = unmarshalFaultBuffer.getFormatFlag();

            // read the header
            PduHeader rh = new PduHeader(unmarshalFaultBuffer);

            IRpcCommonHeader commonHeader = (IRpcCommonHeader) InternalInstanciator.getObj(this);

            // Anything other than the expected response type is an error: one known type is
            // decoded as a resolver fault and thrown as AutomationException, any other type throws
            // RuntimeException.
            if (rh.getPacketType() != commonHeader.getValue(1))
            {
                if (rh.getPacketType() == commonHeader.getValue(2))
                {
                    // get the ResolverFault
                    ResolverFault rf = new ResolverFault(unmarshalFaultBuffer);

                    mw.dump(rb);

                    Object params[] =
                        {Long.toString(rf.getStatus()), getMethodName(), Long.toString(ctxHandle)};
                    Log.logError(ErrorMessages.translate(ErrorMessages.RPC_FAULT_RECEIVED, params));

                    throw new AutomationException(rf.getStatus(), ErrorMessages.INVOKE);
                }

                Object params[] = {getMethodName(), Long.toString(ctxHandle), Integer.toString(rh.getPacketType())};

                Log.logError(ErrorMessages.translate(ErrorMessages.RPC_PROTOCOL_ERROR, params));

                throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_RESPONSE_BUT_GOT,
                                           Integer.toString(rh.getPacketType())));
            }
            else
            {
                // alloc hint
                int alloc_hint = (int)unmarshalFaultBuffer.readULong(xorString(""), xorString(""));

                // context id
                unmarshalFaultBuffer.readShort(xorString(""), xorString(""));

                // cancel count
                unmarshalFaultBuffer.readByte(xorString(""), xorString(""));

                // reserved
                unmarshalFaultBuffer.readByte(xorString(""), xorString(""));

                // allocate a ByteBuffer and do fragment defragmentation copying the
                // data between the headers, again do not copy header data
                int auth_size = (rh.getAuthLength() == 0) ? 0 : rh.getAuthLength() + 8;
                // Bytes to drop from each fragment: 24 header bytes plus, when auth is present,
                // the auth length and its 8 fixed bytes.
                int hsize = 24 + auth_size;
                int received_size = 0;
                for (byte[] frag : pduVector)
                {
                    // Used only to pre-size the buffer, capped by the alloc hint so a large hint
                    // cannot force a large allocation.
                    received_size += Math.max(0, frag.length - hsize);
                }
                ByteArrayOutputStream defragBuffer =
                    new ByteArrayOutputStream(Math.max(0, Math.min(alloc_hint, received_size)));

                Enumeration e = pduVector.elements();

                // loop through the fragments
                while (e.hasMoreElements())
                {
                    // Each fragment contributes the bytes after its 24-byte header, minus the auth
                    // trailer at its end.
                    rb = (byte[])e.nextElement();

                    // write this frag to ByteArrayOutputStream
                    defragBuffer.write(rb, 24, rb.length - hsize);
                }

                responseData = defragBuffer.toByteArray();

                mw.dump(responseData);

                // The body reader takes the format flag read from the first reply fragment.
                MarshalReader mReader = cHandler.createBodyReader(responseData, auth_flag);

                mReader.setAlignment(true);

                readBody(mReader);
            }
        }
        finally
        {
            // Uses the handle passed to this call and the UUID from writeHeader, so a call that
            // never reached writeHeader pushes nothing and pops nothing.
            if ((handle != 0) && (objectUuid != null))
            {
                // pop this causality value from the tracker
                CausalityTracker.popCausality(handle, getMethodName(), objectUuid);
            }
            BindSource.release(cHandler);
        }
    }

    abstract void writeBody(MarshalWriter mw) throws IOException;

    abstract void readBody(MarshalReader mReader) throws IOException;

    /**
     * Runs once at class load, so headerSize is fixed before any invoke computes fragment sizes.
     */
    static
    {
        headerSize = ((IRpcCommonHeader) InternalInstanciator.getObj(new CommonHeaderImpl())).getValue(21) + 8;
    }
    
/**
 * XORs each character with a five-character key that repeats along the string; running the result
 * through again gives back the input.
 */
private static String xorString(String s)
{
  char [] array = s.toCharArray();
  char [] keyArray = new char[] {24, 101, 30, 81, 33};
  int arrayLength = array.length;

  for (int i = 0; i < arrayLength; i++)
  {
    array[i] = (char) (array[i] ^ keyArray[i % keyArray.length]);
  }

  return new String(array); 
}    
}
