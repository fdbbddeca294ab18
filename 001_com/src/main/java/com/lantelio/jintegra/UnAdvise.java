/*
 * Builds the RPC call with operation number 6, which sends one cookie. The request writes the bind
 * data and then the cookie, and the response reads the bind acknowledgement and then one long
 * value. Section and field labels come from decode.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class UnAdvise extends Rpc {
   long cookie;

   UnAdvise(long cookie) {
      this.cookie = cookie;
   }

   public long getCookie() {
      return this.cookie;
   }

   String getMethodName() {
      return decode("");
   }

   void writeRequestBody(MarshalWriter writer) throws IOException {
      writer.beginSection(decode(""));
      this.writeBind(writer);
      // The cookie field is a long, but it goes out through the 32-bit unsigned writer.
      writer.writeUInt32Traced(this.cookie, decode(""), decode(""));
      writer.endSection();
   }

   void readResponseBody(MarshalReader reader) throws IOException {
      reader.beginSection(decode(""));
      this.readBindAck(reader);
      // The value read here is not stored. The read only keeps the reader in step with the
      // response layout.
      reader.readLong(decode(""), decode(""));
      reader.endSection();
   }

   int getOpnum() {
      return 6;
   }

   /**
    * XORs each char with one of five keys, picked by its index modulo five, and returns a new
    * string. An empty input yields an empty string.
    */
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int target = index;
         char current = chars[index];
         int key;
         switch(index % 5) {
            case 0:
               key = 44;
               break;
            case 1:
               key = 39;
               break;
            case 2:
               key = 69;
               break;
            case 3:
               key = 114;
               break;
            default:
               key = 104;
         }

         chars[target] = (char)(current ^ key);
      }

      return new String(chars);
   }
}
