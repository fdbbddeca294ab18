package com.lantelio.jintegra;

import java.io.IOException;

/**
 * IConnectionPoint::Advise call; the sink goes out as an interface pointer of this JVM's exporter
 * and the cookie of the new connection comes back.
 */
class Advise extends Rpc
{
   StdObjRef objRef;
   long cookie;
   long status;

   void writeBody(NdrWriter ndr) throws IOException
   {
      ndr.begin("IConnectionPoint::Advise request");
      writeOrpcThis(ndr);
      ndr.writeUInt32(ndr.nextId(), "u_int32", "<ptr id>");
      objRef.writeInterfacePointer(ndr, IidConstants.IID_IUNKNOWN, false);
      ndr.end();
   }

   long getCookie()
   {
      return cookie;
   }

   StdObjRef getObjRef()
   {
      return objRef;
   }

   int getOpNum()
   {
      return 5;
   }

   String getMethodName()
   {
      return "IConnectionPoint::Advise";
   }

   void readResponse(NdrReader ndr) throws IOException
   {
      ndr.begin("IConnectionPoint::Advise response");
      readOrpcThat(ndr);
      cookie = ndr.readUInt32("u_int32", "cookie");
      status = ndr.readUInt32("u_int32", "status");
      ndr.end();
   }

   Advise(Object sink) throws IOException
   {
      objRef = ObjectExporter.createObjRef(sink, IidConstants.IID_IUNKNOWN, null);
   }
}
