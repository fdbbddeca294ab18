/*
 * Describes COM record types for marshalling and keeps two process-wide registries of them, one by
 * struct UUID and one by Java class, both filled by add. Lookups throw a logged RuntimeException
 * for unknown keys and otherwise run init, which resolves each field parameter against the Java
 * class once. getSize computes a value from the parameters on first use and caches it.
 */
package com.lantelio.jintegra;

import java.util.Hashtable;

public class StructDesc
{
   Param[] params;
   private int cachedSize = -1;
   static Hashtable structsByClass;

   static
   {
      structsByClass = new Hashtable();
   }

   boolean initialized = false;
   Class javaClass;
   int majorVersion;
   int minorVersion;
   Uuid libraryUuid;
   Uuid structUuid;
   static Hashtable structsByUuid = new Hashtable();

   public static void add(StructDesc structDesc)
   {
      // A later descriptor with the same UUID or class replaces the earlier one in that map.
      structsByUuid.put(structDesc.structUuid, structDesc);
      structsByClass.put(structDesc.javaClass, structDesc);
   }

   static StructDesc findByUuid(Uuid uuid)
   {
      StructDesc out = (StructDesc) structsByUuid.get(uuid);
      if (out == null)
      {
         String message = "Unknown struct UUID: " + uuid;
         Log.logError(message);
         throw new RuntimeException(message);
      }
      out.init();
      return out;
   }

   static StructDesc findByClass(Class structClass)
   {
      StructDesc desc = (StructDesc) structsByClass.get(structClass);
      if (desc == null)
      {
         String message = "Unknown struct class: " + structClass;
         Log.logError(message);
         throw new RuntimeException(message);
      }
      desc.init();
      return desc;
   }

   int getSize()
   {
      // -1 marks an uncomputed size, and the recheck under the lock lets one thread compute it.
      // The result is the largest Marshaller.alignmentOf among the parameters, or 0 when there are
      // none.
      if (cachedSize != -1)
         return cachedSize;
      synchronized (this)
      {
         if (cachedSize == -1)
         {
            int size = 0;
            for (int i = 0; i < params.length; i++)
            {
               int alignment = Marshaller.alignmentOf(params[i]);
               if (alignment > size)
                  size = alignment;
            }
            cachedSize = size;
         }
         return cachedSize;
      }
   }

   static int sizeOf(Class c)
   {
      return findByClass(c).getSize();
   }

   static boolean isStruct(Object o)
   {
      // Only the exact runtime class matches; subclasses of a registered class are not found.
      Class c = o.getClass();
      return structsByClass.get(c) != null;
   }

   void init()
   {
      if (initialized)
         return;
      // Set before the loop, so later lookups skip resolution.
      initialized = true;
      for (int i = 0; i < params.length; i++)
         params[i].resolve(javaClass);
   }

   public StructDesc(String structUuid, String libraryUuid, int majorVersion, int minorVersion, Class javaClass, Param[] params)
   {
      this.structUuid = new Uuid(structUuid);
      this.libraryUuid = new Uuid(libraryUuid);
      this.majorVersion = majorVersion;
      this.minorVersion = minorVersion;
      this.javaClass = javaClass;
      this.params = params;
   }
}
