/*
 * Serves DCE RPC connections on behalf of exported objects. The listening constructor binds a
 * server socket on the first free port from the given one, or hands listening to the PDUManager
 * service provider when one is installed; run() then accepts connections and passes each to the
 * subclass's handleConnection. An instance built on an accepted socket runs processRequests, which
 * answers the bind and then loops over whole requests rebuilt from fragments. In that loop it
 * answers alter-context PDUs, logs the AUTH3 caller, and passes each request to dispatchCall with
 * its opnum, call id, IPID and the causality id from ORPCTHIS. Replies go out through
 * sendFragments or sendFault, or through the RequestContext when one is set.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

/**
* RpcServer is a class for exporting Java objects as RPC
* servers capable of receiving client requests to connect
* and call their methods.
* Most applications do not need to use this class directly.
*/
abstract class RpcServer implements Runnable
{
  private static final boolean DEBUG = false;

  private static String localHostAddress;

  /**
   * If the property read throws, the address stays empty; if it returns null and the local host
   * lookup throws, the address is null. Either way the listening constructor returns without
   * opening a port.
   */
  static
  {
    localHostAddress = "";

    try
    {
      // the bridge's host setting (the local host override), else this machine's address
      localHostAddress = Config.readProperty("JINTEGRA_LOCAL_HOST");
      if (localHostAddress == null) localHostAddress = InetAddress.getLocalHost().getHostAddress();
    }
    catch (Throwable t)
    {
      Log.logError("Cannot get local host address: " + t);
    }
  }

  // carries the connections instead of the bridge's own server sockets when a service provider is installed
  static final com.lantelio.spi.PDUManager pduManager =
    (com.lantelio.spi.PDUManager) com.lantelio.spi.Manager.get(RpcServer.class, com.lantelio.spi.PDUManager.class);

  private static volatile int instanceCount;
  
  PrintStream traceStream;
  
  /**
   * Starts at 1024, becomes the port actually bound or the provider's port, and is sent
   * NUL-terminated in every bind and alter-context acknowledgement.
   */
  private int listenPort = 1024;
  private ServerSocket serverSocket;
  private Socket socket;
  private String endpoint;
  /**
   * Each bind acknowledgement takes the next value, starting at 1; sendBindAck is synchronized so
   * concurrent binds get distinct numbers.
   */
  private int assocGroupCounter = 1;
  
  /**
   * The client's maximum receive fragment size from its bind; sendFragments sizes each response
   * fragment from it.
   */
  private int maxFragmentSize;
  
  private int connectionId;
  
  /**
   * An entry exists only between the first and last fragment of a fragmented request; its buffer
   * holds the first fragment followed by the bodies of later ones.
   */
  Hashtable fragmentBuffers = new Hashtable();  // call id -> ByteArrayOutputStream fragmentBuffer
  
  abstract String getName();
  
  String getRemoteAddress()
  {
    return socket.getInetAddress().getHostAddress() + ":" +
      socket.getPort();
  }
  
  int getListenPort()
  {
    return listenPort;
  }
  
  Socket getSocket()
  {
    return socket;
  }
  
  String getEndpoint()
  {
    return endpoint;
  }
  
  abstract void dispatchCall(NdrReader in, int opNum, long callId, 
    int pContextId, Uuid destinationIPID, Uuid causalityId, int authLength);

  /** Set on an instance that answers a request read by a RequestContext: the replies go to it. */
  RequestContext context;
  
  /**
   * Without an exception, writes flags 0 and a null extensions pointer. With one, writes a single
   * extent holding the exception as an error custom ObjRef: a separate writer first encodes it
   * only to measure its size, and the bytes appended come from a second writer made by nw.copy.
   */
  void writeOrpcThat(NdrWriter nw, AutomationException excep) throws IOException
  {
    nw.beginStruct("ORPCTHAT *ORPCthat");
    nw.writeUInt32(0,"u_int32","flags");
    if(null == excep){
      nw.writeUInt32(0, "<ptr id>", "extensions");
      nw.endStruct();
      return;
    }
    long ptrId = nw.nextId();
    nw.writeUInt32(ptrId, "u_int32", "ptr id");
    nw.beginStruct("ORPC_EXTENT_ARRAY *extensions");
    nw.writeUInt32(1, "u_int32", "size");
    nw.writeUInt32(0,"u_int32", "reserved");
    nw.beginStruct("ORPC_EXTENT");
    nw.writeUuid(new Uuid("6d727453-0002-0000-444b-617900000000"),"id");
    NdrWriter extentWriter = new NdrWriter(true, null);
    ObjRef.writeErrorCustomObjRef(extentWriter,excep);
    byte[] objRefBytes = extentWriter.getBytes();
    // size without the leading 4 bytes, padded to a multiple of 8
    int size = objRefBytes.length - 4;
    // Example: 45 encoded bytes give size 41, 41 % 8 = 1, padding 7, and 48 is written; a size of
    // 40 gives padding 8, which counts as 0, so 40 is written.
    int paddingNeeded = 8 - (size % 8);
    
    nw.writeUInt32(size+(paddingNeeded==8?0:paddingNeeded),"u_int32","size");
    nw.writeUuid(new Uuid("0000031c-0000-0000-c000-000000000046"),"another ID");
    
    NdrWriter objWriter = nw.copy(true);
    ObjRef.writeErrorCustomObjRef(objWriter,excep);
    byte[] bytes = objWriter.getBytes();
    nw.writeBytes(bytes, 0, bytes.length, null);
  }
  
  /** 
  *  Read and dispatch client requests until the connection is closed.
  */
  private void processRequests()
  {     
    try
    {
      // The first PDU on a connection is taken as the bind, and its maximum receive fragment size
      // is kept for the responses.
      NdrReader in = readFullRequest();
      BindPdu bindPdu = new BindPdu(in);
      maxFragmentSize = bindPdu.getMaxRecvFrag();
      
      // The acknowledgement is kept because its ntlmAuthenticate state is needed to check a later
      // AUTH3 or to end the session.
      BindAckPdu bindAck = sendBindAck(bindPdu);
      bindPdu.getAbstractSyntaxId();
      // Stays true until an AUTH3 or the first request arrives, so the NTLM session is finished
      // only when a request comes without an AUTH3 before it.
      boolean isFirstRequest = true;
      
      while (true)
      {
        in = readFullRequest();
        
        RpcCommonHeader commonHeader = new RpcCommonHeader(in);
        if (commonHeader.getPtype() == 14)  // ALTER_CONTEXT
        {
          // Answers in the association group the client named; the fragment length is patched into
          // the bytes after writing because only then is the size known.
          AlterContextPdu almesg = new AlterContextPdu(in, commonHeader.toRpcHeader());
          BindAckPdu response = new AlterContextRespPdu(almesg,
            almesg.getAssocGroupId(),
            listenPort+"\0");
          NdrWriter out = new NdrWriter(true, traceStream);
          response.writeTo(out);
          byte[] b = out.getBytes();
          RpcCommonHeader.setFragmentLength(b, b.length, 0, true);
          out.trace(b);
          socket.getOutputStream().write(b);
        }
        else if(commonHeader.getPtype() == 16) // AUTH3
                {
                    // no reply is sent
                    NtlmSecretPdu secret = new NtlmSecretPdu(in, commonHeader);
                    // False when the bind issued no challenge or the AUTH3 has no NT response; the
                    // result only picks the log text, and later calls are dispatched either way.
                    boolean secretIsGood = bindAck.ntlmAuthenticate != null && secret.ntResponse != null
                        && bindAck.ntlmAuthenticate.verify(secret.user, secret.ntResponse, secret.lmResponse);
                    Log.log(3, "COM Caller is " + secret.domain + "\\" + secret.user + (secretIsGood ? " (authenticated)" : " (not authenticated)"));
                    isFirstRequest = false;
                }
                else if (commonHeader.getPtype() != 0) 
        {
          Log.logError(getName()+connectionId+" RPC protocol error.  Expected a request PDU in connection server, but received "+commonHeader.getPtype());
          // This is not an IOException, so it leaves processRequests and run(); the finally block
          // still closes the socket.
          throw new RuntimeException("Expected REQUEST, got: "+commonHeader.getPtype());
        }
          else {
            // no AUTH3 came: the session opened for the challenge is dropped
            if (isFirstRequest && bindAck.ntlmAuthenticate != null)
              bindAck.ntlmAuthenticate.finish();
            isFirstRequest = false;
            in.readUInt32("u_int32", "alloc_hint" );
            int pContextId = in.readUInt16("p_context_id_t", "p_cont_id" );
            int opNum = in.readUInt16("u_int16", "opnum" );

            Uuid destinationIPID = null;
            Uuid causalityId = null;
            // The IPID and ORPCTHIS are present only when the header flags an object UUID;
            // otherwise both stay null for dispatchCall.
            if (commonHeader.hasObjectUuid()) {
              destinationIPID = in.readUuid( "Uuid", "ipid" );
              in.setAligned(true);
              causalityId = readOrpcThis(in);
            }
            in.setAligned(true);
          
          dispatchCall(in, opNum, commonHeader.getCallId(), pContextId, destinationIPID, causalityId, commonHeader.getAuthLength());
        }
      }
    }
    catch (EOFException e)
    {
    }
    catch (IOException e)
    {
    }
    finally
    {
      // Reached on end of stream, on any IOException and on the protocol error above; each ends
      // the connection by closing the socket.
      try
      {
        socket.close();
      }
      catch (IOException e)
      {
      }
    }
  }
  
  /**
  *  Create a server working on an already connected socket.
  */
  RpcServer(Object socket2)
  {
    // Used for accepted connections: run() sees the socket, serves it and returns without touching
    // a server socket.
    socket = (Socket)socket2;
  }

  /**
  *  Create a server that answers the requests of a RequestContext (a connection of the
  *  PDUManager service provider), through it.
  */
  RpcServer(RequestContext context, PrintStream trace)
  {
    // No socket is set here; sendFragments and sendFault forward replies to the context instead.
    this.context = context;
    traceStream = trace;
  }
  
  /** 
  *  Make an RpcServer ready to accept connections on the first free port
  *  starting at listenPort.
  *  Throws an IOException if no free port can be found.
  */
  RpcServer(int listenPort) throws IOException
  {
    // no local host address: do not listen
    if(localHostAddress == null || localHostAddress.length() == 0) return;
    // With a service provider no socket is opened: the port and the first host name come from the
    // provider, and serverSocket stays null so run() returns at once.
    if (pduManager != null)
    {
      RpcDispatch.initialize(pduManager, listenPort);
      this.listenPort = pduManager.getLocalPort();
      endpoint = pduManager.getLocalHostNames()[0] + "[" + this.listenPort + "]";
      return;
    }
    
    this.listenPort = listenPort;
    // Tries ports upward: an IOException such as a port in use moves to the next one, a
    // SecurityException stops the search. Example: with 1024 and 1025 taken, the socket binds 1026
    // and the endpoint becomes address[1026].
    while (this.listenPort < 65536)
    {
      try
      {
        serverSocket = new ServerSocket(this.listenPort, 50, InetAddress.getByName(localHostAddress));
        
        break;
      }
      catch (IOException e) 
      {
          this.listenPort++;
      }
      catch (SecurityException e3)
      {
        Log.logError(getName()+connectionId+" SecurityException while trying to listen on a port, to receive calls (in an Applet, perhaps?)");
        break;
      }
    }
    
    if (serverSocket == null)
    {
      Log.logError(getName()+connectionId+" unable to receive calls");
      throw new IOException("Cannot receive calls");
    }
    else
    {
      endpoint = localHostAddress + "[" + this.listenPort + "]"; 
    }
  }

  /**
  *  Handle a newly accepted connection.
  */
  abstract void handleConnection(Object socket2); 

  /** 
  *  Read an ORPCTHIS (basically an RPC extensions structure) from an NDR pdu stream.
  */
  Uuid readOrpcThis(NdrReader in) throws IOException {
    // Reads ORPCTHIS and returns only its causality id; version, flags and every extension are
    // read and discarded.
    in.beginStruct("ORPCTHIS *ORPCthis");
      
      in.beginStruct("COMVERSION version"); {
      in.readUInt16(
        "u_int16", "major");
      in.readUInt16(
        "u_int16", "minor");
      in.endStruct();
    }

    in.readUInt32("u_int32", "flags");

    in.readUInt32("u_int32", "reserved1");
    Uuid cid = in.readUuid("uuid", "cid");
      
    long ext_offset = in.readUInt32("u_int32", "extent array ptr id");
    if (ext_offset != 0)
    {
      in.beginStruct("ORPC_EXTENT_ARRAY *extensions");
      long size = in.readUInt32("unsigned long", "size");
      in.readUInt32("unsigned long", "reserved");
      for (int i=0; i<size; i++)
      {
        in.beginStruct("ORPC_EXTENT"); {
          in.readUuid( "GUID", "id");
          long ext_size = in.readUInt32("unsigned long", "size");
          in.readUuid(
            "GUID", "another ID?");
          
          in.readUInt32("unsigned long", "size");
           
          // Skips the extension body in chunks of at most 4096 bytes, so a large declared size
          // needs no large array; 10000 bytes are read as 4096, 4096 and 1808.
          for (long remaining = ext_size; remaining > 0; )
          {
            byte[] buffer = new byte[(int)Math.min(remaining, 4096)];
            in.readFully(buffer, "extension data");
            remaining -= buffer.length;
          }
        }
      }
      in.alignTo( 8 );
      in.endStruct();
    }
    
    in.endStruct();
    
    return cid;
  }



  /** 
  *  Read a full request from the socket, joining request fragments,
  *  and return it for decoding.
  */
  private NdrReader readFullRequest() throws IOException
  {
    // Each pass reads one PDU: the 16-byte common header, the fragment length from it, then the
    // rest. The loop repeats until a whole PDU or a completed fragmented request can be returned.
    while (true)
    {
      NdrReader in = new NdrReader(true, socket.getInputStream(), traceStream);

      byte[] header = new byte[16];
      in.readFullyAt(header, 0, header.length, null);
      
      // get the fragment length
      int fragLength = RpcCommonHeader.getFragmentLength(header, true);
      
      // A length shorter than the header cannot hold a PDU; it is logged and the next header is
      // read from the stream.
      if (fragLength < header.length)
      {
        Log.logError(getName()+connectionId+" RPC Protocol Error -- received a PDU whose header ("+header.length+" bytes)" +
          " was larger than the body ("+fragLength+" bytes)." );
        in.trace(header);
        continue;
      }
      
      byte[] data = new byte[fragLength];
      System.arraycopy(header, 0, data, 0, header.length);
      in.readFullyAt(data, header.length, fragLength - header.length, null);

      // only requests are joined from fragments
      if (RpcCommonHeader.getPacketType(data) != 0)
      {
        in.trace(data);
        return new NdrReader(true, new ByteArrayInputStream(data), traceStream);
      }
        
      // check the call id to see if there are any previous fragments
      Long callId = new Long(RpcCommonHeader.readCallId(data, true));
      ByteArrayOutputStream fragmentBuffer = (ByteArrayOutputStream)fragmentBuffers.get(callId);
        
      boolean firstFragment = false;
        
      if (fragmentBuffer == null)
      {
        // With no earlier fragments, a PDU flagged as last is a complete request and is returned
        // unchanged.
        if (RpcCommonHeader.isLastFragment(data))
        {
          // a single unfragmented request
          Log.log(3, getName()+connectionId+" received an unfragmented request with call ID " + callId);
          in.trace(data);
          return new NdrReader(true, new ByteArrayInputStream(data), traceStream);
        }
        else
        {
          firstFragment = true;
        }
      }
        
      NdrReader dataIn = in.createReader(data);
      RpcCommonHeader commonHeader =  new RpcCommonHeader(dataIn);
                          
      int authLength = commonHeader.getAuthLength();
      // The auth trailer is the auth length plus its 8-byte auth header, cut from the end of each
      // fragment; auth length 16 removes 24 bytes.
      if (authLength != 0) authLength += 8;
        
      // offset of the request body in each later fragment
      int pos = 24 + (commonHeader.hasObjectUuid() ? 16 : 0);

      // The first fragment is kept whole, header included, so the joined bytes start with a
      // request header and decode like an unfragmented request.
      if (firstFragment)
      {
        Log.log(3, getName()+connectionId+" received first fragment in request with call ID " + callId);
        dataIn.readUInt32("u_int32", "alloc_hint");
        // 24 is start of request
        fragmentBuffer = new ByteArrayOutputStream(data.length);
        fragmentBuffers.put(callId, fragmentBuffer);
        fragmentBuffer.write(data, 0, data.length-authLength);
        continue;
      }

      if (RpcCommonHeader.isLastFragment(data))
      {
        Log.log(3, getName() + connectionId + " received final fragment in request with call ID " + callId);
        // The last fragment completes the request: its body is appended, the entry is removed so
        // the call id can be reused, and the joined bytes are returned.
        fragmentBuffer.write(data, pos, data.length-authLength-pos);
        fragmentBuffers.remove(callId);
        data = fragmentBuffer.toByteArray();
        dataIn.trace(data);
          
        return new NdrReader(true, new ByteArrayInputStream(data), traceStream);
      }
        
      Log.log(3, getName() + connectionId + " received another fragment in request with call ID " + callId);
        
      fragmentBuffer.write(data, pos, data.length-authLength-pos);
    }
  }

  /**
  *  Serve the connected socket if there is one, otherwise accept
  *  connections on the server socket and hand each to handleConnection().
  */
  public void run()
  {
    // A per-connection instance serves its socket once and returns; a listening instance without a
    // server socket, as with the provider or no local address, has nothing to do.
    if (socket != null)
    {
      processRequests();
      return;
    }
    if (serverSocket == null) return;

    while (true)
    {
      try
      {
        // An IOException from accept, for example when the server socket is closed, ends the loop
        // and the thread.
        Socket socket2 = serverSocket.accept();
        Log.log(3, getName()+connectionId+" received a new connection");
        handleConnection(socket2);
      }
      catch (IOException e)
      {
        return;
      }
    }
  }
    
  synchronized BindAckPdu sendBindAck(BindPdu bindPdu) throws IOException
  {
    NdrWriter writer = new NdrWriter(true, traceStream);
    
    // The acknowledgement takes the next association group id and this server's port; the fragment
    // length is patched afterwards, including the acknowledgement's auth length.
    BindAckPdu bindAckResponse = new BindAckPdu(bindPdu, assocGroupCounter++, listenPort+"\0");
    bindAckResponse.writeTo(writer);

    byte[] b = writer.getBytes();
    RpcCommonHeader.setFragmentLength(b, b.length, bindAckResponse.getAuthLength(), true);
    writer.trace(b);
    socket.getOutputStream().write(b);      
    return bindAckResponse;
  }
  
  synchronized void sendFragments(NdrWriter responseWriter, long responseCallId, int responseContextId, long authContextId)
  {
    if (context != null)
    {
      context.sendPdu(responseWriter, responseCallId, responseContextId, authContextId);
      return;
    }
    // Each fragment carries at most maxFragmentSize minus the 24-byte response header. Example:
    // maxFragmentSize 4280 and a 10000-byte body give fragments of 4256, 4256 and 1488 bytes with
    // flags 1, 0 and 2; a 100-byte body gives one fragment with flags 3, and an empty body sends
    // nothing.
    int availableFragmentSize = maxFragmentSize - 24;
    try
    {
      byte[] responseBody = responseWriter.getBytes();
	    byte[] fragmentData;
      for (int offset = 0; offset < responseBody.length; )
      {
          int fragmentSize = responseBody.length - offset;
          if (fragmentSize > availableFragmentSize) fragmentSize = availableFragmentSize;
          
              
          int flags = 0;
          if (offset == 0) flags |= 1;             // PFC_FIRST_FRAG
          if (fragmentSize == responseBody.length - offset)  flags |= 2;      // PFC_LAST_FRAG

          NdrWriter msgWriter = new NdrWriter(true, traceStream);
			
          (new RpcCommonHeader(2, flags, responseCallId)).writeHeader(msgWriter);   // 2 = response
          // alloc_hint carries the full body length in every fragment, not the size of this
          // fragment.
          msgWriter.writeUInt32(responseBody.length, "u_int32", "alloc_hint");
          msgWriter.writeUInt16(responseContextId, "p_context_id_t", "p_cont_id");
          msgWriter.writeUInt8( 0, "u_int8", "cancel_count" );
          msgWriter.writeUInt8( 0, "u_int8", "reserved" );

          msgWriter.writeBytes(responseBody, offset, fragmentSize, null);
          offset += fragmentSize;
                              
          // With an auth context, the fragment is padded to a 16-byte boundary, the pad count goes
          // into auth_pad_length, and an 8-byte auth header plus a 16-byte verifier whose first
          // byte is 1 follow; the 16 passed to setFragmentLength matches that verifier.
          if (authContextId != 0)
          {
            msgWriter.beginStruct("authInfo");
            int authPos = msgWriter.getPosition();
            msgWriter.setAligned(true);
            msgWriter.alignTo(16);
            int authLength = msgWriter.getPosition() - authPos;
            
            msgWriter.writeUInt8(10, "u_int8", "auth_type");
            msgWriter.writeUInt8(2, "u_int8", "auth_level");
            msgWriter.writeUInt8(authLength, "u_int8", "auth_pad_length");
            msgWriter.writeUInt8(0, "u_int8", "auth_reserved");
            msgWriter.writeUInt32(authContextId, "u_int32", "auth_context_id");
            
            byte[] sign = new byte[16];
            sign[0] = 0x01;
            msgWriter.writeBytes(sign, 0, sign.length, "Auth Verifier");
            msgWriter.endStruct();
          }
          
          fragmentData = msgWriter.getBytes();
        
          // Fill in actual fragment length
        
          RpcCommonHeader.setFragmentLength(fragmentData, fragmentData.length, (authContextId == 0 ? 0 : 16), true);
          msgWriter.trace(fragmentData);
          
          Log.log(3, getName() + connectionId + " sending " + fragmentData.length + " bytes");
          
          // Each fragment is flushed before the next is built; an IOException stops the loop and
          // is swallowed, so the caller is not told.
          socket.getOutputStream().write(fragmentData);      
          socket.getOutputStream().flush();      
      }
    }
    catch (IOException e)
    {
    }
  }

  /**
  *  Send an RPC fault response carrying the given fault body.
  */
  synchronized void sendFault(DceFaultException fault, long callId, int pContextId) 
  {
    if (context != null)
    {
      context.sendResponse(fault, callId, pContextId);
      return;
    }
    try
    {
      // The fault goes out as a single PDU of type 3 with flags 3, first and last fragment at
      // once, so a fault body is not split.
      NdrWriter out2 = new NdrWriter(true, traceStream);
      fault.write(out2);
      byte[] body = out2.getBytes();

      NdrWriter out3 = new NdrWriter(true, traceStream);
      (new RpcCommonHeader(3, 3, callId)).writeHeader(out3);    // 3 = fault
      
      out3.writeBytes(body, 0, body.length, null);
      
      byte[] responseBytes = out3.getBytes();
      RpcCommonHeader.setFragmentLength(responseBytes, responseBytes.length, 0, true);
      out3.trace(responseBytes);

      socket.getOutputStream().write(responseBytes);      
      socket.getOutputStream().flush();      
    }
    catch (IOException e)
    {
    }
  }
  
  /**
  *  Start run() in a new daemon thread with the given name.
  */
  void startDaemon(String prefix)
  {
    Thread daemonThread = new Thread(this, prefix);
    // Marked daemon so the accept or request loop does not keep the JVM running once the other
    // threads end.
    daemonThread.setDaemon(true);
    daemonThread.start();
  }
}
