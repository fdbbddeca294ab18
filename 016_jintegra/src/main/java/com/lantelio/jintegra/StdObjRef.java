/*
 * Holds one DCOM interface reference (OBJREF) and converts it between its in-memory form and the
 * NDR wire form. Readers parse standard OBJREFs into OXID, OID, IPID, public reference count and
 * string bindings, or custom OBJREFs carrying error or record data; writers emit the same layouts.
 * Public references are counted per object: getRef and the copy constructor split one off, while
 * writeObjRef, release and finalize pass the rest on to the receiver or back to the OxidEntry
 * table. Once released, getRef, invoke, queryInterface, release and writeInterfacePointer throw,
 * so a reference can be sent or released only once.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This is class represents the MINTERFACEPOINTER data structure found in DCOM
 * messages. In memory it holds the interface properties of what should be
 * marshalled as a MINTERFACEPOINTER.
 */
class StdObjRef implements Externalizable
{
   /**
    * Number of public references this object holds on the exporter; getRef, the copy constructor
    * and the read path change it.
    */
   private int publicRefCount = 1;
   protected Uuid iid;
   private Uuid ipid;
   private long oid;
   /**
    * String bindings of the exporter; null until read, attached or passed to a constructor.
    */
   private DualStringArray marshaller = null;
   private long oxid;
   Uuid recordUuid;
   /**
    * Set by release, writeObjRef and finalize; afterwards getRef, invoke, queryInterface, release
    * and writeInterfacePointer throw.
    */
   private boolean released = false;
   /**
    * Replaced by the stack captured at release, so a later use of a released reference can be
    * traced to where it was released.
    */
   private String trace = "not available";
   /**
    * Reference table of a remote exporter; stays null when the OXID is the local exporter's, and
    * writeObjRef clears it once the references are written out.
    */
   private OxidEntry refTable = null;
   /**
    * Written as the STDOBJREF flags by writeExternalObjRef, together with a public count of zero.
    */
   static final int MAX_MARSHAL_FLAGS = 4096;
   private long flags;
   AutomationException errorInfo;
   int typelibMajor;
   int typelibMinor;
   Uuid typelibUuid;

   /**
    * Total custom OBJREF length for an error: a 72-byte header, the body from errorDataSize and 16
    * trailing bytes; for source "App" and description "Bad" that is 72 + 76 + 16 = 164.
    */
   static int customObjRefSize(AutomationException automationException)
   {
      return 72 // The MEOW header
            + errorDataSize(automationException) + 16;// data
   }

   /**
    * How big is the marshalled error data
    * 
    * @param automationException The error to be marshalled
    * @return size in bytes.
    */
   static int errorDataSize(AutomationException automationException)
   {
      // Each string takes two bytes per character plus a two-byte terminator; "App" and "Bad" give
      // 16 + 8 + 4 + 12 + 8 + 4 + 24 = 76.
      return 16// GUID
            + (automationException.getSource().length() + 1) * 2 // Source
            + 4 // length string = 0
            + 12 // filler
            + (automationException.getDescription().length() + 1) * 2 // description
            + 4 // help file length = 0
            + 24; // Padding filler
   }

   /**
    * Accepts only "objref:", Base64 text and a closing ":"; strips the seven-character prefix and
    * the final colon, decodes the rest and parses it as an OBJREF.
    */
   static StdObjRef fromString(String str) throws IOException
   {
      if (str.startsWith("objref:") && str.endsWith(":"))
      {
         str = str.substring(7);
         byte[] buff = java.util.Base64.getDecoder().decode(str.substring(0, str.length() - 1));
         ByteArrayInputStream bio = new ByteArrayInputStream(buff);
         NdrReader ndr = new NdrReader(true, bio, null);
         StdObjRef out = new StdObjRef();
         out.readObjRef(ndr);
         return out;
      }
      else
         throw new AutomationException(0x8000FFFFL); // E_UNEXPECTED
   }

   /**
    * Two StdObjRefs are equal if they refer to the same object.
    */
   public boolean equals(Object o)
   {
      if (o == null)
         return false;
      // Wrappers are unwrapped first, RemoteObjRef to its Dispatch and Dispatch to its StdObjRef,
      // so a reference compares equal to proxies built on it.
      if (o instanceof RemoteObjRef)
         o = ((RemoteObjRef) o).getJintegraDispatch();
      if (o instanceof Dispatch)
         o = ((Dispatch) o).getObjRef();
      if (o != null && o instanceof StdObjRef)
      {
         StdObjRef that = (StdObjRef) o;
         // Identity is object ID, exporter ID and bindings; the IID and reference counts are
         // ignored, so two interfaces of one object compare equal.
         return oid == that.oid && oxid == that.oxid
               && java.util.Objects.equals(marshaller, that.marshaller);
      }
      return false;
   }

   /**
    * Records the current call stack into trace by printing a throwaway exception; any failure
    * leaves the previous text in place.
    */
   void captureStackTrace()
   {
      try
      {
         Exception o = new Exception("Deliberate exception to print stack trace.  NO ERROR");
         StringWriter writer = new StringWriter();
         PrintWriter pw = new PrintWriter(writer);
         o.printStackTrace(pw);
         pw.close();
         trace = writer.toString();
      }
      catch (Throwable xx)
      {
      }
   }

   /**
    * Gives back the public references still held when the object is collected without an explicit
    * release; released is set first, and every exception is swallowed, including one from a null
    * refTable.
    */
   protected void finalize() throws Throwable
   {
      if (released)
         return;
      released = true;
      try
      {
         super.finalize();
         refTable.releaseRefs(ipid, oid, publicRefCount, false, null);
      }
      catch (Throwable xx)
      {
      }
   }

   /**
    * Both counters come from the OxidEntry, so they need a remote reference whose refTable is set.
    */
   int getPrivateRefs()
   {
      return refTable.getPrivateRefs();
   }

   int getSharedRefs()
   {
      return refTable.getSharedRefs();
   }

   public int getCPublicRefs()
   {
      return publicRefCount;
   }

   Uuid getIid()
   {
      return iid;
   }

   public String getIIDString()
   {
      return "" + iid;
   }

   Uuid getIpid()
   {
      return ipid;
   }

   long getOid()
   {
      return oid;
   }

   DualStringArray getMarshaller()
   {
      return marshaller;
   }

   long getOxid()
   {
      return oxid;
   }

   Uuid getRecordUuid()
   {
      return recordUuid;
   }

   /**
    * Returns a new StdObjRef owning exactly one public reference. With more than one held, one is
    * split off; otherwise five more are first requested from the exporter, so a count of 1 becomes
    * 6, then 5 after the split.
    */
   synchronized StdObjRef getRef(AuthInfo authinfo) throws IOException
   {
      if (released)
      {
         Log.logError("Attempt to getRef on a released object " + this);
         throw new RuntimeException("Attempt to getRef on a released object " + this);
      }
      if (publicRefCount > 1)
         return new StdObjRef(this);
      refTable.addRefs(ipid, oid, 5, authinfo);
      publicRefCount += 5;
      return new StdObjRef(this);
   }

   String getTrace()
   {
      return trace;
   }

   AutomationException getErrorInfo()
   {
      return errorInfo;
   }

   /**
    * Built from oid and oxid only, both of which equals also compares, so equal references hash
    * alike.
    */
   public int hashCode()
   {
      return ("" + oid + "" + oxid).hashCode();
   }

   /**
    * Sends the call through the reference table with this reference's IPID; the iid argument names
    * the interface the call targets.
    */
   void invoke(Rpc rpc, Uuid iid, AuthInfo authInfo) throws IOException
   {
      if (released)
      {
         Log.logError("Attempt to invoke " + rpc + " on a released object " + this);
         throw new RuntimeException("Attempt to invoke " + rpc
               + " on a released object " + this);
      }
      refTable.invoke(ipid, rpc, iid, authInfo);
   }

   /**
    * The 64 fixed bytes are what writeStandardObjRef writes before the bindings: signature 4,
    * flags 4, IID 16 and the 40-byte STDOBJREF.
    */
   int getMarshalSize()
   {
      return 64 + marshaller.byteSize() * 2;
   }

   /**
    * Asking for the interface already held only splits off a reference through getRef; any other
    * IID goes to the exporter through the reference table.
    */
   StdObjRef queryInterface(Uuid iid, AuthInfo authInfo) throws IOException
   {
      if (released)
      {
         Log.logError("Attempt to queryInterface on a released object " + this);
         throw new RuntimeException("Attempt to queryInterface on a released object "
               + this);
      }
      if (this.iid.equals(iid))
         return getRef(authInfo);
      else
         return refTable.queryInterface(ipid, iid, authInfo);
   }

   /**
    * Parses the error body of a custom OBJREF with alignment off; source, description and help
    * file are each present only when their marker word is non-zero. The help file is read only to
    * move past it, and the resulting AutomationException carries code 0.
    */
   void readErrorInfo(NdrReader ndr) throws IOException
   {
      ndr.setAlign(false);
      String description = null;
      String source = null;
      Object helpFile = null;
      ndr.begin("Error info marshalled by value");
      ndr.readUInt32("u_int32", "pad");
      ndr.readUInt32("u_int32", "context");
      ndr.readUuid("GUID", "iid?");
      long sourceMarker = ndr.readUInt32("Marker?", "u_int32");
      if (sourceMarker != 0)
         source = ndr.readString("Source");
      long descriptionMarker = ndr.readUInt32("Marker?", "u_int32");
      if (descriptionMarker != 0)
         description = ndr.readString("Description");
      long helpMarker = ndr.readUInt32("Marker?", "u_int32");
      if (helpMarker != 0)
         ndr.readString("HelpFile");
      this.errorInfo = new AutomationException(0L, source, description);
      ndr.setAlign(true);
      ndr.end();
   }

   /**
    * Reverses writeExternal: the serialized form is one byte array holding a single OBJREF.
    */
   public void readExternal(ObjectInput in)
         throws IOException, ClassNotFoundException
   {
      Log.log(3, "ReadingExternal an StdObjRef");
      byte buff[] = (byte[]) in.readObject();
      ByteArrayInputStream bio = new ByteArrayInputStream(buff);
      NdrReader ndr = new NdrReader(true, bio, null);
      readObjRef(ndr);
      Log.log(3, "ReadExternal: " + this);
   }

   /**
    * After the signature check, reads the OBJREF type and IID, then branches: type 1 is a standard
    * reference, type 4 a custom one, and any other type throws.
    */
   private void readObjRef(NdrReader ndr) throws IOException
   {
      ndr.begin("OBJREF abData[]");
      // 1464812877 is the "MEOW" signature
      if (ndr.readUInt32("u_int32", "Cheshire") != 1464812877L
            && ndr.readUInt32("u_int32", "Cheshire") != 1464812877L)
      {
         Log.logError("Internal Jintegra error reading a DCOM message.  Didn't find ObjRef MEOW as expected.");
         throw new RuntimeException("Didn't find objref sig as expected");
      }
      int objRefType = (int) ndr.readUInt32("u_int32", "flags");
      iid = ndr.readUuid("GUID", "iid");
      switch (objRefType)
      {
      case 1: // OBJREF_STANDARD
         ndr.begin("case(OBJREF_STANDARD)]");
         readStdObjRef(ndr);
         marshaller = new DualStringArray(ndr);
         marshaller.setPort(135);
         // References to the local exporter get no reference table; remote ones are tied to the
         // OxidEntry that the resolver for these bindings holds for the OXID.
         if (oxid != ObjectExporter.getOxid())
         {
            refTable = RemOxidResolver.getResolver(marshaller, null).getEntry(oxid);
            // A received count of zero, as writeExternalObjRef produces, brings no references, so
            // five are acquired here; otherwise the received references are registered as held by
            // this object.
            if (publicRefCount == 0)
            {
               refTable.addRefs(ipid, oid, 5, null);
               publicRefCount += 5;
            }
            else
               refTable.registerRefs(ipid, oid, publicRefCount);
         }
         ndr.end();// end .case()
         break;// OBJECT_STANDARD
      case 4:// Custom marshaller
         ndr.begin("case(OBJREF_CUSTOM)]");
         Uuid clsid = ndr.readUuid("CLSID", "clsid");
         ndr.readUInt32("u_int32", "cbExtension");
         // dataSize is the byte count of the custom body; the unknown-CLSID branch uses it to skip
         // the body.
         long dataSize = ndr.readUInt32("u_int32", "size");
         if (clsid.equals(IidConstants.ERROR_HANDLER_CLSID))
         { // Error info
            readErrorInfo(ndr);
         }
         else if (clsid.equals(IidConstants.RECORD_HANDLER_CLSID))
            readRecordInfo(ndr, (int) dataSize);
         else
         {
            Log.logError("Internal Jintegra error reading a DCOM message.  Custom ObjRef received with unknown CLSID: "
                  + clsid + ". " + dataSize + " bytes.");
            // Skips dataSize minus 16 bytes through a buffer of at most 4096 bytes; a dataSize of
            // 10000 leaves 9984, read as 4096, 4096 and 1792. A size below 16 throws instead.
            long remaining = dataSize - 16;
            if (remaining < 0)
               throw new IOException("Invalid custom OBJREF size: " + dataSize);
            byte[] pData = new byte[(int) Math.min(remaining, 4096L)];
            while (remaining > 0)
            {
               int count = (int) Math.min(remaining, (long) pData.length);
               ndr.readBytes(pData, 0, count, "pData");
               remaining -= count;
            }
         }
         break;
      default:
         Log.logError("Internal Jintegra error reading a DCOM message. Cannot read OBJREFs of type "
               + objRefType);
         throw new RuntimeException("Cannot read OBJREFs of type " + objRefType);
      }
      ndr.end();// END OBJREF
   }

   /**
    * Reads the 44-byte record body with alignment off: typelib UUID, major and minor version,
    * record UUID and two filler words. dataSize only feeds the end offset shown in the trace
    * label.
    */
   void readRecordInfo(NdrReader ndr, int dataSize) throws IOException
   {
      int lastByteAddr = ndr.getPosition() + dataSize;
      ndr.setAlign(false);
      ndr.begin("Record Info marshalled by value" + " (last byte = "
            + Integer.toHexString(lastByteAddr) + ")");
      typelibUuid = ndr.readUuid("Typelib UUID", "iid");
      typelibMajor = ndr.readUInt16("u_int16", "typelibMajorVersion");
      typelibMinor = ndr.readUInt16("u_int16", "typelibMinorVersion");
      recordUuid = ndr.readUuid("GUID", "Record UUID");
      ndr.readFiller("filler", "u_int32");
      ndr.readFiller("filler", "u_int32");
      ndr.setAlign(true);
      ndr.end();
   }

   /**
    * Fills the 40-byte STDOBJREF fields in wire order; the count read here replaces the default of
    * one.
    */
   private void readStdObjRef(NdrReader ndr) throws IOException
   {
      ndr.begin("STDOBJREF std");
      flags = ndr.readUInt32("u_int32", "flags");
      publicRefCount = (int) ndr.readUInt32("u_int32", "cPublicRefs");
      oxid = ndr.readHyper("hyper", "oxid");
      oid = ndr.readHyper("hyper", "oid");
      ipid = ndr.readUuid("IPID", "ipid");
      ndr.end();// END STDOBJREF std
   }

   /**
    * The object is marked released before the table is asked to drop its public references, so an
    * IOException from the table is only logged, the object stays released and finalize does
    * nothing more.
    */
   void release(AuthInfo authInfo)
   {
      if (released)
      {
         Log.logError("Attempt to release a released object " + this);
         throw new RuntimeException("Attempt to release a released object " + this);
      }
      try
      {
         captureStackTrace();
         released = true;
         refTable.releaseRefs(ipid, oid, publicRefCount, true, authInfo);
      }
      catch (IOException ex)
      {
         Log.logError("Failed to release " + this + ": " + ex);
      }
   }

   /**
    * Reads only the bare STDOBJREF, leaving iid, bindings and reference table unset; attach
    * supplies them.
    */
   StdObjRef(NdrReader ndr) throws IOException
   {
      this.readStdObjRef(ndr);
   }

   /**
    * Explicit no-arg constructor required by <code>Externalizable</code>.
    */
   public StdObjRef()
   {
   }

   /**
    * Starts with five public references and no reference table; attach later registers them.
    */
   StdObjRef(long oid, long oxid, DualStringArray marshaller, Uuid ipid)
   {
      this.marshaller = marshaller;
      this.oid = oid;
      this.oxid = oxid;
      this.ipid = ipid;
      publicRefCount = 5;
   }

   /**
    * Reads the array header of an MInterfacePointer, an optional offset word, a length word and an
    * optional second length word, then the OBJREF bytes.
    */
   StdObjRef(boolean secondSizeField, boolean thirdSizeField, NdrReader ndr)
         throws IOException
   {
      ndr.begin("MInterfacePointer **ppInterfaceData");
      if (secondSizeField)
         ndr.readUInt32("u_int32", "<array offset>");
      ndr.readUInt32("u_int32", "<array length>");
      if (thirdSizeField)
         ndr.readUInt32("u_int32", "<array length>");
      // the OBJREF is a byte array: its hypers are not aligned to the stream
      boolean aligned = ndr.ready;
      ndr.setAlign(false);
      readObjRef(ndr);
      ndr.setAlign(aligned);
      ndr.end();// END MInterfacePointer **ppInterfaceData
   }

   /**
    * Splits one public reference off that: the copy holds one and that loses one, so the total
    * held is unchanged. Flags, error and record data are not copied either.
    */
   StdObjRef(StdObjRef that)
   {
      // don't copy trace
      this.oid = that.oid;
      this.oxid = that.oxid;
      this.ipid = that.ipid;
      this.marshaller = that.marshaller;
      this.iid = that.iid;
      this.refTable = that.refTable;
      this.publicRefCount = 1;
      that.publicRefCount--;
   }

   /**
    * Carries only an interface ID: oid and oxid are -1, with no IPID, bindings, table or
    * references.
    */
   StdObjRef(Uuid iid)
   {
      this.oid = -1;
      this.oxid = -1;
      this.ipid = null;
      this.publicRefCount = 0;
      this.iid = iid;
   }

   /**
    * Always reads the offset word; isArray decides whether the second length word is read.
    */
   StdObjRef(boolean isArray, NdrReader ndr) throws IOException
   {
      this(true, isArray, ndr);
   }

   public String toString()
   {
      return "A COM object reference via iid " + iid
            + " (see http://docs.example/doc/faq.html#returnedref)";
   }

   /**
    * Sets the interface, bindings and reference table, and registers the
    * public references with that table.
    */
   void attach(DualStringArray marshaller, OxidEntry refTable, Uuid iid)
   {
      this.iid = iid;
      this.marshaller = marshaller;
      this.refTable = refTable;
      refTable.registerRefs(ipid, oid, publicRefCount);
   }

   void marshal(NdrWriter ndr, Uuid riid) throws IOException
   {
      // Marshalling always writes the offset word as well as both length words.
      writeInterfacePointer(ndr, riid, true);
   }

   /**
    * Writes this reference as an MInterfacePointer.
    */
   void writeInterfacePointer(NdrWriter ndr, Uuid riid, boolean isArray) throws IOException
   {
      // Write out the OBJREF.
      if (this.released)
      {
         Log.logError("Attempt to send a reference to a released object " + this);
         throw new RuntimeException("Attempt to send a reference to a released object "
               + this);
      }
      ndr.begin("MInterfacePointer **ppInterfaceData");
      // Every header word carries getMarshalSize, the OBJREF length in bytes.
      if (isArray)
         ndr.writeUInt32((long) getMarshalSize(), "u_int32", "<array offset>");
      ndr.writeUInt32((long) getMarshalSize(), "u_int32", "<array length>");
      ndr.writeUInt32((long) getMarshalSize(), "u_int32", "<array length>");
      // the OBJREF is a byte array: its hypers are not aligned to the stream
      boolean aligned = ndr.ready;
      ndr.setAlign(false);
      // writeObjRef passes the public references to the receiver and marks this object released,
      // so each reference can be written once.
      writeObjRef(ndr, riid);
      ndr.setAlign(aligned);
      ndr.end();// end pointer
   }

   /**
    * Writes an error as a custom OBJREF with the error-handler CLSID, taking its length fields
    * from customObjRefSize and errorDataSize.
    */
   public static void writeErrorCustomObjRef(NdrWriter ndr,
         AutomationException automationException) throws IOException
   {
      ndr.begin("MInterfacePointer **ppInterfaceData out");
      ndr.setAlign(false);
      ndr.writeUInt32((long) customObjRefSize(automationException), "u_int32",
            "<array length>");

      ndr.begin("OBJREF abData[]");
      ndr.writeUInt32(1464812877L, "u_int32", "Cheshire");
      ndr.writeUInt32(4L, "u_int32", "flags"); // OBJREF_CUSTOM
      ndr.writeUuid(IidConstants.IID_IUNKNOWN, "iid");
      ndr.begin("case(OBJREF_CUSTOM)]");
      ndr.writeUuid(IidConstants.ERROR_HANDLER_CLSID, "CLSID");
      ndr.writeUInt32(0L, "u_int32", "cbExtension");
      ndr.writeUInt32((long) errorDataSize(automationException), "u_int32", "<size>");
      ndr.begin("Error info marshalled by value");
      ndr.writeUInt32(0L, "u_int32", "pad");
      ndr.writeUInt32(1000440L, "u_int32", "help context");
      ndr.writeUuid(IidConstants.NULL_UUID, "iid");
      // Each string goes out as a -1 marker, its length in characters including the terminator, a
      // zero offset and the length again, then the characters and a NUL.
      ndr.writeUInt32(-1L, "u_int32", "Marker");
      ndr.writeUInt32((long) automationException.getSource().length() + 1, "u_int32", "length");
      ndr.writeUInt32(0L, "u_int32", "offset");
      ndr.writeUInt32((long) automationException.getSource().length() + 1, "u_int32", "length");
      ndr.writeString(automationException.getSource() + (char) 0, "Source");
      ndr.writeUInt32(-1L, "u_int32", "Marker");
      ndr.writeUInt32((long) automationException.getDescription().length() + 1, "u_int32",
            "length");
      ndr.writeUInt32(0L, "u_int32", "offset");
      ndr.writeUInt32((long) automationException.getDescription().length() + 1, "u_int32",
            "length");
      ndr.writeString(automationException.getDescription() + (char) 0, "Description");
      // A zero marker means no help file; the 24 and 16 zero bytes that follow match the padding
      // counted by errorDataSize and customObjRefSize.
      ndr.writeUInt32(0L, "u_int32", "Marker");
      ndr.writeBytes(new byte[24], 0, 24, "?");
      ndr.end();
      ndr.writeBytes(new byte[16], 0, 16, "?");
      ndr.end(); // end OBJREF case(OBJREF_CUSTOM)
      ndr.end();

      // Padding
      int startPos = ndr.getPosition();
      // Pads until the position minus 4 is a multiple of 8; at position 170, (170 - 4) % 8 = 6
      // gives 2 bytes, reaching 172, and a remainder of 0 gives 8, which becomes 0.
      int newPos = 8 - (startPos - 4) % 8;
      if (newPos == 8)
         newPos = 0;
      ndr.writeBytes(new byte[newPos], 0, newPos, "Padding");
   }

   public void writeExternal(ObjectOutput out) throws IOException
   {
      // Serializes the reference with the MAX_MARSHAL_FLAGS flags and a public count of zero,
      // without releasing it; the reading side acquires its own references in readObjRef.
      Log.log(3, "WritingExternal: " + this);
      NdrWriter ndr = new NdrWriter(true, null);
      writeExternalObjRef(ndr, iid);
      out.writeObject(ndr.toByteArray());
   }

   /**
    * The same OBJREF as part 015's ObjRef, for its proxies (Dispatch); the references go with it.
    */
   ObjRef toObjRef() throws IOException
   {
      NdrWriter ndr = new NdrWriter(true, null);
      writeObjRef(ndr, iid);
      return toObjRef(ndr.toByteArray());
   }

   /** Part 015's ObjRef of the given OBJREF bytes. */
   static ObjRef toObjRef(byte[] objref) throws IOException
   {
      // ObjRef reads a size word before the OBJREF
      byte[] data = new byte[objref.length + 4];
      // Little-endian size word with only the low two bytes set, so it carries lengths up to
      // 65535; the OBJREF starts at offset 4.
      data[0] = (byte) objref.length;
      data[1] = (byte) (objref.length >> 8);
      System.arraycopy(objref, 0, data, 4, objref.length);
      return new ObjRef(false, false, new NdrReader(true, new ByteArrayInputStream(data), null));
   }

   void writeObjRef(NdrWriter ndr, Uuid riid) throws IOException
   {
      // Flags are 0 and every held public reference is written, passing them all to the receiver.
      writeStandardObjRef(ndr, riid, 0, publicRefCount, oxid, oid, ipid, marshaller);
      released = true;
      if (refTable != null)
      {
         // The written references are unregistered from the table, which is then dropped, so
         // finalize and release have nothing left to give back.
         refTable.unregisterRefs(ipid, oid, publicRefCount);
         refTable = null;
      }
   }

   static void writeStandardObjRef(NdrWriter ndr, Uuid riid, long flags,
         long publicRefs, long oxid, long oid, Uuid ipid,
         DualStringArray marshaller) throws IOException
   {
      // Emits a type-1 OBJREF: signature, flags, requested IID, the STDOBJREF with the given flags
      // and count, then the bindings; no instance field is read, so callers choose every value.
      ndr.begin("OBJREF abData[]");
      ndr.writeUInt32(1464812877L, "u_int32", "Cheshire");
      ndr.writeUInt32(1L, "u_int32", "flags"); // OBJREF_STANDARD
      ndr.writeUuid(riid, "iid");
      ndr.begin("case(OBJREF_STANDARD)]");
      writeStdObjRefFields(ndr, flags, publicRefs, oxid, oid, ipid); // STDOBJREF std
      marshaller.write(ndr);// sbColl
      ndr.end();
      ndr.end();
   }

   void writeExternalObjRef(NdrWriter ndr, Uuid riid) throws IOException
   {
      writeStandardObjRef(ndr, riid, MAX_MARSHAL_FLAGS, 0, oxid, oid, ipid, marshaller);
   }

   public static void writeRecordCustomObjRef(StructDesc record, NdrWriter ndr)
         throws IOException
   {
      // Fixed-size record OBJREF: the body is 16 + 2 + 2 + 16 + 4 + 4 = 44 bytes, and the array
      // length 92 adds signature 4, flags 4, IID 16, CLSID 16, cbExtension 4 and size 4.
      ndr.begin("MInterfacePointer **ppInterfaceData out");
      ndr.setAlign(false);
      ndr.writeUInt32(92L, "u_int32", "<array length>");
      ndr.begin("OBJREF abData[]");
      ndr.writeUInt32(1464812877L, "u_int32", "Cheshire");
      ndr.writeUInt32(4L, "u_int32", "flags"); // OBJREF_CUSTOM
      ndr.writeUuid(IidConstants.RECORD_HANDLER_CLSID, "iid");
      ndr.begin("case(OBJREF_CUSTOM)]");
      ndr.writeUuid(IidConstants.RECORD_HANDLER_CLSID2, "CLSID");
      ndr.writeUInt32(0L, "u_int32", "cbExtension");
      ndr.writeUInt32(44L, "u_int32", "<size>");
      ndr.begin("Record info marshalled by value");
      ndr.writeUuid(record.libraryUuid, "Typelib UUID");
      ndr.writeUInt16(record.majorVersion, "u_int16", "Typelib major");
      ndr.writeUInt16(record.minorVersion, "u_int16", "Typelib minor");
      ndr.writeUuid(record.structUuid, "Record UUID");
      ndr.writeUInt32(0L, "u_int32", "Filler");
      ndr.writeUInt32(0L, "u_int32", "Filler");
      ndr.end();
      ndr.end(); // end OBJREF case(OBJREF_CUSTOM)
      ndr.end();
   }

   void writeRecordInfo(NdrWriter ndr, StructDesc record) throws IOException
   {
      // Same 44-byte record body as writeRecordCustomObjRef without the OBJREF header; alignment
      // is off during the body and on afterwards.
      ndr.setAlign(false);
      ndr.begin("Record Info marshalled by value");
      ndr.writeUuid(record.libraryUuid, "Typelib UUID");
      ndr.writeShort(record.majorVersion, "typelib major version", "u_int16");
      ndr.writeShort(record.minorVersion, "typelib minor version", "u_int16");
      ndr.writeUuid(record.structUuid, "Struct UUID");
      ndr.writeInt(0, "filler", "u_int32");
      ndr.writeInt(0, "filler", "u_int32");
      ndr.setAlign(true);
      ndr.end();
   }

   /**
    * Marshall us, without objref header.
    */
   void writeStdObjRef(NdrWriter ndr) throws IOException
   {
      // Unlike writeObjRef, this leaves the object unreleased and its references registered.
      writeStdObjRefFields(ndr, 0, publicRefCount, oxid, oid, ipid);
   }

   /**
    * Always 40 bytes: flags 4, count 4, OXID 8, OID 8 and IPID 16.
    */
   static void writeStdObjRefFields(NdrWriter ndr, long flags,
         long publicRefs, long oxid, long oid,
         Uuid ipid) throws IOException
   {
      ndr.begin("STDOBJREF std");
      ndr.writeUInt32(flags, "u_int32", "flags");
      ndr.writeUInt32(publicRefs, "u_int32", "cPublicRefs");
      ndr.writeHyper(oxid, "hyper", "oxid");
      ndr.writeHyper(oid, "hyper", "oid");
      ndr.writeUuid(ipid, "ipid");
      ndr.end();
   }
}
