/*
 * Adapts an enumerator object, reached through Dispatch, to java.util.Enumeration by fetching one
 * element at a time through vtable slot 3. The debug flag, read once at class load, chooses
 * between two modes. In legacy mode one element is always fetched ahead, starting in the
 * constructor. Otherwise hasMoreElements fetches on demand, and nextElement hands over the pending
 * element. Once a fetch yields null, hasMore stays false and nextElement throws.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class VariantEnumeration extends Dispatch implements Enumeration {
   /**
    * Only ever goes from true to false, after a fetch returns null.
    */
   private boolean hasMore = true;
   /**
    * An element already fetched but not yet returned. A null element value cannot be told apart
    * from the end and stops the enumeration.
    */
   private Object pending = null;
   // When set, one element is always fetched ahead, starting in the constructor.
   static boolean legacyMode = false;

   static {
      try {
         // Tries to load a class at startup and ignores any failure.
         Class.forName(decode(""));
      } catch (Throwable ex) {
      }

      legacyMode = RuntimeSettings.hasDebugFlag();
   }

   protected String getJintegraVersion() {
      return LocalizedMessages.INTERNAL_VERSION;
   }

   public VariantEnumeration(Object unknownOrDispatch) throws IOException {
      super(unknownOrDispatch, decode(""));
      if (legacyMode) {
         this.pending = this.fetchNext();
         this.hasMore = this.pending != null;
      }

   }

   public boolean hasMoreElements() {
      // Without the look-ahead, the next element is fetched here so that the answer is exact.
      if (this.hasMore && !legacyMode && this.pending == null) {
         this.pending = this.fetchNext();
         this.hasMore = this.pending != null;
      }
      return this.hasMore;
   }

   /**
    * In legacy mode each call fetches the next element and returns the previous one. With elements
    * A and B, the constructor holds A. The first call fetches B and returns A. The second fetches
    * null, sets hasMore to false and returns B. The third throws.
    */
   public Object nextElement() throws NoSuchElementException {
      if (!this.hasMore) {
         throw new NoSuchElementException();
      } else if (!legacyMode && this.pending != null) {
         Object fetched = this.pending;
         this.pending = null;
         return fetched;
      } else {
         Object result = this.fetchNext();
         if (legacyMode) {
            Object last = this.pending;
            this.pending = result;
            if (result == null) {
               this.hasMore = false;
            }

            return last;
         } else if (result == null) {
            this.hasMore = false;
            throw new NoSuchElementException();
         } else {
            return result;
         }
      }
   }

   // Fetches one element through vtable slot 3; returns null when none was fetched or the call failed.
   private Object fetchNext() {
      // Single-slot arrays act as out-parameters. The call passes the value 1, the element holder
      // and the fetched counter.
      Object[] resultHolder = new Object[]{null};
      Object[] varHolder = {null};
      int[] fetched = new int[]{0};
      Object[] params = new Object[]{new Integer(1), varHolder, fetched, resultHolder};

      try {
         this.vtblInvoke(decode(""), 3, params);
      } catch (IOException e) {
         return null;
      }

      // A fetched count of zero means no element came back.
      if (fetched[0] == 0) {
         return null;
      }

      // The holder may come back wrapped in an array, in which case its first entry is the
      // element.
      if (varHolder[0] instanceof Object[]) {
         return ((Object[])varHolder[0])[0];
      } else {
         return varHolder[0];
      }
   }

   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int target = index;
         char current = chars[index];
         int key;
         switch(index % 5) {
            case 0:
               key = 78;
               break;
            case 1:
               key = 59;
               break;
            case 2:
               key = 65;
               break;
            case 3:
               key = 57;
               break;
            default:
               key = 102;
         }

         chars[target] = (char)(current ^ key);
      }

      return new String(chars);
   }
}
