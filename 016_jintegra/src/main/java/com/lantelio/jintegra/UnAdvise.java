/*
 * Builds the IConnectionPoint::UnAdvise call, operation 6: the request carries the ORPC header and
 * the connection cookie, and the response is read as the ORPC reply header followed by a status
 * word that is not kept.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class UnAdvise extends Rpc
{
   long cookie;

   void writeBody(NdrWriter ndr) throws IOException
   {
      ndr.begin("IConnectionPoint::UnAdvise request");
      writeOrpcThis(ndr);
      ndr.writeUInt32(cookie, "uint_32", "cookie");
      ndr.end();
   }

   public long getCookie()
   {
      return cookie;
   }

   int getOpNum()
   {
      return 6;
   }

   String getMethodName()
   {
      return "IConnectionPoint::UnAdvise";
   }

   void readResponse(NdrReader ndr) throws IOException
   {
      ndr.begin("IConnectionPoint::UnAdvise response");
      readOrpcThat(ndr);
      ndr.readUInt32("u_int32", "status");
      ndr.end();
   }

   UnAdvise(long cookie)
   {
      this.cookie = cookie;
   }
}
