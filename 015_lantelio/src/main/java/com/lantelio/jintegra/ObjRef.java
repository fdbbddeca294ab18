/*
 * Holds one DCOM interface reference (IID, IPID, OID, OXID, public reference count and string
 * binding) and converts it to and from NDR. Reading starts at the MInterfacePointer wrapper and
 * checks the signature. It then reads either a standard reference with its dual string array or a
 * custom one, which carries error info or is skipped. Standard references from other exporters are
 * registered with Pinger as they are read. Writing emits a standard reference with the local or
 * stored binding, writeErrorCustomObjRef marshals an AutomationException as a custom reference,
 * and split() hands out reference counts two at a time.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * This represents an NDR marshalled ObjRef/StdObjRef
 */
final class ObjRef {

	Uuid iid;

	/**
	 * Defaults to 1; readStdObjRef replaces it with the marshalled count, and the three-array
	 * constructor sets 5.
	 */
	long publicRefs = 1;
	Uuid ipid;
	/**
	 * oid and oxid hold 8 raw bytes as marshalled; getOidAsLong and getOxidAsLong decode them with
	 * an NdrReader.
	 */
	byte[] oid;
	byte[] oxid;
	/**
	 * A host[port] string followed by a null character, or null when there is none; getBindingName
	 * and getPort parse it.
	 */
	String binding;
	boolean resolved = false;

	private static final Uuid nullUuid = new Uuid("00000000-0000-0000-0000-000000000000");

	private long flags;
	/**
	 * Set only by readError, when a custom reference carries error info.
	 */
	AutomationException error;

	/**
	 * Set through setLocalHost with a null appended; written as the binding of references owned by
	 * this process.
	 */
	static String localHost;

	private static final int MAX_SIZE = 4096;

	/**
	 * Copies identity and binding only: publicRefs starts at its default 1 and flags at 0.
	 */
	ObjRef(ObjRef copyFrom) {
		this.oid = copyFrom.oid;
		this.oxid = copyFrom.oxid;
		this.ipid = copyFrom.ipid;
		this.binding = copyFrom.binding;
		this.iid = copyFrom.iid;
	}

	ObjRef(Uuid ipid) {
		this.ipid = ipid;
	}

	ObjRef(byte[] oid,byte[] oxid,Uuid ipid) {
		this.oid = oid;
		this.oxid = oxid;
		this.ipid = ipid;

		publicRefs = 5;
	}

	ObjRef(boolean hasLength, NdrReader buffer) throws IOException {
		this(true,hasLength,buffer);
	}

	ObjRef(NdrReader buffer) throws IOException {
		readStdObjRef(buffer);
	}

	/**
	 * isRid reads an offset word before the length, and hasOffset reads a second length word after
	 * it, matching the two or three words write() emits.
	 */
	ObjRef(boolean isRid,boolean hasOffset,NdrReader buffer) throws IOException {
		buffer.begin("MInterfacePointer **ppInterfaceData");

		if (isRid) {
			buffer.readUInt32("u_int32","<array offset>");
		}

		buffer.readUInt32("u_int32","<array length>");

		if (hasOffset) {
			buffer.readUInt32("u_int32","<array length>");
		}
		buffer.begin("OBJREF abData[]");
		// Because of the short-circuit &&, the second word is read only when the first is not the
		// signature, so the signature is accepted in either of the first two words.
		if (buffer.readUInt32("u_int32","Cheshire")!=0x574f454d  &&
				buffer.readUInt32("u_int32","Cheshire")!=0x574f454d) {
			Log.logError("Internal Jintegra error reading a DCOM message.  Didn't find ObjRef MEOW as expected.");
			throw new RuntimeException("Didn't find objref sig as expected");
		}

		// Type 1 selects a standard reference and type 4 a custom one; any other type throws.
		int type = (int)buffer.readUInt32("u_int32","flags");
		iid = buffer.readUuid("GUID","iid");

		switch (type) {
    		case 1:
	    		buffer.begin("case(OBJREF_STANDARD)]");
			    readStdObjRef(buffer);

			    binding = readBindings(buffer);

                // only ping remote objects that are not flagged as not needing pings (0x1000)
			    if (binding != null && getOxidAsLong() != ObjectExporter.getOxid() && ((flags & 0x1000L)==0L)) {
				    // References without a binding, or on this process's own exporter OXID, are
				    // never registered.
				    Pinger.addReference(binding,this);
			    }

			    buffer.end();

			    break;

    		case 4:
	    		buffer.begin("case(OBJREF_CUSTOM)]");
                // Read errors as a CUSTOM OBJECTREFERENCES

			    Uuid clsid = buffer.readUuid("CLSID","clsid");
			    buffer.readUInt32("u_int32","cbExtension");

                long size = buffer.readUInt32("u_int32","size");

                if (clsid.equals(IidConstants.ERROR_HANDLER_CLSID)) {
                    readError(buffer);
                } else {
                    Log.logError("Internal Jintegra error reading a DCOM message.  Custom ObjRef received with unknown CLSID: "+clsid+". "+size+" bytes.");
			        byte[] pData = new byte[MAX_SIZE];
			        // Unknown custom data is read and discarded, at most MAX_SIZE bytes per read;
			        // for example, size 10000 leaves 9984 bytes, read as 4096, 4096 and 1792.
			        long remaining = size - 16;
			        while (remaining > 0) {
			            int chunk = (int)Math.min(remaining, (long)pData.length);
			            buffer.readBytes(pData,0,chunk,"pData");
			            remaining -= chunk;
			        }
                }

			    break;

    		default:
	    		Log.logError("Internal Jintegra error reading a DCOM message. Cannot read OBJREFs of type "+type);
		    	throw new RuntimeException("Cannot read OBJREFs of type "+type);
		}
        // These two end() calls close the OBJREF and MInterfacePointer sections begun above; each
        // case closes its own inner section.
        buffer.end();
		buffer.end();

	}

	/**
	 * For a source "App" and description "Bad", errorDataSize is 76, so the result is 72 + 76 + 16
	 * = 164.
	 */
	static int errorPduSize(AutomationException e) {
		return 72 + errorDataSize(e) + 16;
	}

	/**
	 * Each string costs two bytes per character plus a two-byte null; a 3-character source adds 8.
	 */
	static int errorDataSize(AutomationException e) {
		int bytesUsed = 0;
		bytesUsed += 16;

		bytesUsed += (e.getSource().length() + 1) * 2;
		bytesUsed += 4 + 12;	// wrapping up the source and description

		bytesUsed += (e.getDescription().length() + 1) * 2;
		bytesUsed += 4;			//	pad

		bytesUsed += 24;		// trailing zero bytes

		return bytesUsed;
	}

	/**
	 * Equality rests only on the OID decoded as a long; hashCode hashes the same 8 bytes, so equal
	 * references hash alike.
	 */
	public boolean equals(Object other) {
    		if (other != null && (other instanceof ObjRef)) {
	    		ObjRef that = (ObjRef) other;
		    	if (getOidAsLong() != that.getOidAsLong()) {
		    		return false;
			    }
    			return true;
	    	} else {
		    	return false;
    		}
	}

	long getRefCount() {
		return publicRefs;
	}

	static int getLocalHostSize() {
		return bindingSize(localHost);
	}

	// size of the marshalled bindings, in 16-bit units
	static int bindingSize(String binding) {
		if (binding == null) {
			return 4;	// zero counts followed by the two zero terminators
		}

		// The sum is binding.length() + 8 units: two header counts, tower id, string, two
		// terminators and three security words. An 11-character binding gives 19 units, or 38
		// bytes.
		return 1 + binding.length() + 1 + 1 + 1 + 1 + 1 + 2;
	}

	Uuid getIid() {
		return iid;
	}

	Uuid getIpid() {
		return ipid;
	}

	byte[] getOid() {
		return oid;
	}

	/**
	 * Decodes the 8 OID bytes as a 64-bit integer through a throwaway reader and turns an
	 * IOException into a RuntimeException.
	 */
	long getOidAsLong() {
        try {
    		return (new NdrReader(true, new ByteArrayInputStream(this.oid),null)).readInt64(null,null);
        } catch (IOException ex) {
            throw new RuntimeException("Error converting oid to long");
        }
	}

	String getBindingName() {
		// For example, "host[1234]" followed by a null gives "host"; a binding without a bracket
		// is returned whole, null included.
		if (binding == null) {
			return null;
		}
		int bracket = binding.indexOf("[");
		if (bracket == -1) {
			return binding;
		}
		return binding.substring(0,bracket);
	}

	/**
	 * For example, "host[1234]" gives 1234; with no bracket, the SCM port 135 is assumed. binding
	 * must not be null here.
	 */
	int getPort() {
		int bracket = binding.indexOf("[");
		if (bracket == -1) {
			return 135;	// SCM port
		}
		int end = binding.indexOf("]");
		return Integer.parseInt(binding.substring(bracket+1,end));
	}

	byte[] getOxidBytes() {
		return oxid;
	}

	long getOxidAsLong() {
        try {
    		return (new NdrReader(true, new ByteArrayInputStream(this.oxid),null)).readInt64(null,null);
        } catch (IOException ex) {
            throw new RuntimeException("Error converting oxid to long");
        }
	}

	/**
	 * Synchronized so concurrent splits cannot hand out the same counts. For example, 5 refs leave
	 * 3 here and give 2 to the copy; with 2 or fewer, null is returned and nothing changes.
	 */
	synchronized ObjRef split() {
        // always inspect result of call to split() to know whether or not to
        // send an explicit reference along
		if (this.publicRefs > 2) {
			ObjRef newObj = new ObjRef(this);

			this.publicRefs -= 2;
			newObj.publicRefs = 2;

			return newObj;
		} else {
			return null;
		}
	}

	AutomationException getError() {
		return error;
	}

	public int hashCode() {
		return Arrays.hashCode(oid);
	}

	/**
	 * The 64 bytes cover the signature, flags, IID and the 40-byte STDOBJREF; the binding adds two
	 * bytes per unit, so an 11-character binding gives 64 + 19 * 2 = 102. The binding counted
	 * matches the one write() emits.
	 */
	int getMarshalledSize() {
		if (getOxidAsLong() == ObjectExporter.getOxid()) {
			return 64 + getLocalHostSize() * 2;
		} else {
			return 64 + bindingSize(binding) * 2;
		}
	}

	/**
	 * Returns the last binding with tower id 7, with a null appended, or null if there is none.
	 */
	static String readBindings(NdrReader buffer) throws IOException {
		// DUALSTRINGARRAY **ppdsaOxidBindings;
            String result = null;

		buffer.begin("DUALSTRINGARRAY **ppdsaOxidBindings");

		int dataLength = buffer.readUInt16("u_int16","wNumEntries");
		int secLength = buffer.readUInt16("u_int16","wSecurityOffset");

		// Both end positions are measured from just after the two counts; the counts are in 16-bit
		// units, hence the doubling.
		int dataEndPos = buffer.getPosition() + secLength*2 - 3;
		int secEndPos = buffer.getPosition() + dataLength*2 - 2;

		// list of wTowerId(uint16) + pszNetworkAddr(wchar)
		while (buffer.getPosition()<dataEndPos - 2) {
			buffer.begin("String binding");

			int towerId = buffer.readUInt16("u_int16","wTowerId");

            String netAddr = buffer.readUnicodeString("aNetworkAddr");
			if (towerId == 7) {
				// keep the binding null terminated
	    		result = netAddr + '\0';
			}
            buffer.end();
		}
		// wTowerId 0 terminated list
		buffer.readUInt16("u_int16", "terminator");

		// list of wAuthnSvc(uint16) + wAuthzSvc(uint16) + aPrincName(wchar)
		while (buffer.getPosition()<secEndPos - 2) {
			buffer.begin("Security binding");
			buffer.readUInt16("u_int16", "wAuthnSvc");
			buffer.readUInt16("u_int16", "wAuthzSvc");
			buffer.readUnicodeString("aPrincName");
            buffer.end();
		}
		// wAuthnSvc 0 terminated list
		buffer.readUInt16("u_int16", "terminator");
		buffer.end();

        return result;
	}

	/**
	 * Each non-zero marker word means the matching string follows; the help file is read only to
	 * move past it. Alignment is off while reading and is restored before returning.
	 */
	void readError(NdrReader buffer) throws IOException {
		// Error info marshalled by value inside a custom objref
		buffer.setAlignment(false);
		String source = null;
		String description = null;
		buffer.begin("Error info marshalled by value");
		buffer.readUInt32("u_int32","pad");
		buffer.readUInt32("u_int32","context");
		buffer.readUuid("GUID","iid?");
		if (buffer.readUInt32("Marker?","u_int32") != 0L) {
			source = buffer.readString("Source");
		}
		if (buffer.readUInt32("Marker?","u_int32") != 0L) {
			description = buffer.readString("Description");
		}
		if (buffer.readUInt32("Marker?","u_int32") != 0L) {
			buffer.readString("HelpFile");
		}
		// The error code is always 0; source or description stays null when its marker was 0.
		error = new AutomationException(0L, source, description);
		buffer.setAlignment(true);
		buffer.end();
	}

	private void readStdObjRef(NdrReader buffer) throws IOException {
		buffer.begin("STDOBJREF std");

		flags = buffer.readUInt32("u_int32","flags");
		publicRefs = buffer.readUInt32("u_int32","cPublicRefs");

		oxid = new byte[8];
		buffer.readBytes(oxid,"oxid");

		oid = new byte[8];
		buffer.readBytes(oid, "oid");

		ipid = buffer.readUuid("IPID","ipid");
		buffer.end();

		Log.log(3,"Received ipid "+ipid+". Count: "+publicRefs+" on OXID " + Long.toHexString(getOxidAsLong()));
	}

	void setIid(Uuid iid) {
		this.iid = iid;
	}

	void setIpid(Uuid ipid) {
		this.ipid = ipid;
	}

	static void setLocalHost(String localHost) {
		// The appended null makes local bindings match the null-terminated form that readBindings
		// produces.
		ObjRef.localHost = localHost+"\0";
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("StdObjRef(oid=");

		for (int x=0;x<oid.length;x++) {
			result.append(PacketBuffer.toHexByte(oid[x]));
		}

		result.append(" oxid=");

		for (int x=0;x<oxid.length;x++) {
			result.append(PacketBuffer.toHexByte(oxid[x]));
		}

		result.append(" ipid="+ipid);
        result.append(" or binding="+binding);
		result.append(") Count: "+publicRefs);
		return result.toString();
	}

    /**
     * Takes over the binding of the given reference if this one has none.
     */
    void copyBindingFrom(ObjRef parentRef) {
        if (binding == null) {
    		binding = parentRef.binding;
        }
    }

	/**
	 * Writes an OBJREF_STANDARD from the given STDOBJREF fields and string binding (host[port]
	 * followed by a null), as GetJvmMoniker builds the moniker of a JVM.
	 */
	static void marshal(NdrWriter buffer, Uuid iid, long flags, long publicRefs, long oxid, long oid,
			Uuid ipid, String binding) throws IOException {
		// Unlike write(), no MInterfacePointer length words are written before the OBJREF here.
		buffer.begin("OBJREF abData[]");
		buffer.writeUInt32(0x574f454d,"u_int32","Cheshire");
		buffer.writeUInt32(1,"u_int32","flags");
		buffer.writeUuid(iid,"iid");
		buffer.begin("case(OBJREF_STANDARD)]");
		buffer.begin("STDOBJREF std");
		buffer.writeUInt32(flags,"u_int32","flags");
		buffer.writeUInt32(publicRefs,"u_int32","cPublicRefs");
		buffer.writeInt64(oxid,"hyper","oxid");
		buffer.writeInt64(oid,"hyper","oid");
		buffer.writeUuid(ipid,"ipid");
		buffer.end();
		writeBindings(buffer, binding);
		buffer.end();
		buffer.end();
	}

	void write(NdrWriter buffer,Uuid iid, boolean hasLength) throws IOException {
		buffer.begin("MInterfacePointer **ppInterfaceData");

		// The same size is written as the offset and the length, with a third copy when hasLength
		// is set.
		buffer.writeUInt32(getMarshalledSize(),"u_int32","<array offset>");
		buffer.writeUInt32(getMarshalledSize(),"u_int32","<array length>");
		if (hasLength) {
		    buffer.writeUInt32(getMarshalledSize(),"u_int32","<array length>");
		}

		buffer.begin("OBJREF abData[]");
		buffer.writeUInt32(0x574f454d,"u_int32","Cheshire");
		buffer.writeUInt32(1,"u_int32","flags");

		buffer.writeUuid(iid,"iid");

		buffer.begin("case(OBJREF_STANDARD)]");
		writeStdObjRef(buffer);

		// References owned by this process carry the local host binding; others carry the binding
		// they arrived with.
		if (getOxidAsLong() == ObjectExporter.getOxid()) {
			writeLocalBindings(buffer);
		} else {
			writeBindings(buffer, binding);
		}

		buffer.end();
		buffer.end();
		buffer.end();
	}

	void write(NdrWriter buffer,Uuid iid) throws IOException {
		write(buffer,iid,true);
	}

	static void writeBindings(NdrWriter buffer,String binding) throws IOException {
		buffer.begin("DUALSTRINGARRAY **ppdsaOxidBindings");

		if (binding == null) {
			buffer.writeUInt32(0,"u_int32","empty");
			buffer.writeUInt32(0,"u_int32","terminators");
			buffer.end();
			return;
		}

		buffer.writeUInt16(bindingSize(binding) - 2,"u_int16","wNumEntries");
		buffer.writeUInt16(binding.length() + 2,"u_int16","wSecurityOffset");

		buffer.begin("String binding");
		buffer.writeUInt16(7,"u_int16","wTowerId");
		buffer.writeUnicodeString(binding,"aNetworkAddr");
		buffer.end();

		buffer.writeUInt16(0x0000,"u_int16", "terminator");

		buffer.begin("Security binding");
		buffer.writeUInt16(0x000a,"u_int16", "wAuthnSvc");
		buffer.writeUInt16(0xffff,"u_int16", "wAuthzSvc");
		buffer.writeUInt16(0x0000,"u_int16", "aPrincName");
		buffer.end();

		buffer.writeUInt16(0x0000,"u_int16", "terminator");

		buffer.end();
	}

    static void writeLocalBindings(NdrWriter buffer) throws IOException {
		writeBindings(buffer,localHost);
	}

	/**
	 * Writes an AutomationException as a custom OBJREF under the error handler CLSID, which the
	 * reading constructor routes to readError. Alignment is off for the whole body.
	 */
	public static void writeErrorCustomObjRef(NdrWriter buffer, AutomationException e) throws IOException {
		buffer.begin("MInterfacePointer **ppInterfaceData out");
		buffer.setAlignment(false);
		// errorPduSize and errorDataSize must agree with the bytes written below.
		buffer.writeUInt32(errorPduSize(e),"u_int32","<array length>");

		buffer.begin("OBJREF abData[]");

		buffer.writeUInt32(0x574f454d,"u_int32","Cheshire");
		buffer.writeUInt32(0x00000004,"u_int32","flags");   // flags = OBJREF_CUSTOM
        buffer.writeUuid(IidConstants.IID_IUNKNOWN,"iid");

		buffer.begin("case(OBJREF_CUSTOM)]");
		buffer.writeUuid(IidConstants.ERROR_HANDLER_CLSID,"CLSID");
		buffer.writeUInt32(0,"u_int32","cbExtension");
		buffer.writeUInt32(errorDataSize(e),"u_int32","<size>");

		buffer.begin("Error info marshalled by value");
		buffer.writeUInt32(0x00000000,"u_int32","pad");

		buffer.writeUInt32(1000440L,"u_int32","help context");

		buffer.writeUuid(IidConstants.NULL_UUID,"iid");

		buffer.writeUInt32(0xFFFFFFFF,"u_int32","Marker");

		// Each string is framed as length, offset 0 and length, counting the terminating null;
		// "App" gives 4.
		buffer.writeUInt32(e.getSource().length() + 1,"u_int32","length");
		buffer.writeUInt32(0x00000000,"u_int32","offset");
		buffer.writeUInt32(e.getSource().length() + 1,"u_int32","length");

		buffer.writeUnicodeString(e.getSource()+'\0',"Source");

		buffer.writeUInt32(0xFFFFFFFF,"u_int32","Marker");

		buffer.writeUInt32(e.getDescription().length() + 1,"u_int32","length");
		buffer.writeUInt32(0x00000000,"u_int32","offset");
		buffer.writeUInt32(e.getDescription().length() + 1,"u_int32","length");

		buffer.writeUnicodeString(e.getDescription()+'\0',"Description");

		// A zero marker means no help file string follows, matching the third marker check in
		// readError.
		buffer.writeUInt32(0x00000000,"u_int32","Marker");

		buffer.writeBytes(new byte[3*8],0,3*8,"?");
		buffer.end();

		buffer.writeBytes(new byte[2*8],0,2*8,"?");
		buffer.end();

		buffer.end();
		// Pads until the position minus the leading four bytes is a multiple of 8; position 171
		// gives 167 % 8 = 7 and one pad byte, while 172 gives none.
		int padding = (8 - (buffer.getPosition() - 4) % 8);
		if (padding == 8) {
			padding = 0;
		}

		buffer.writeBytes(new byte[padding],0,padding,"Padding");
	}

	void writeStdObjRef(NdrWriter buffer ) throws IOException {
		buffer.begin("STDOBJREF std");
		// Flags are always written as 0, whatever was read, so no reference written here carries
		// the 0x1000 bit.
		buffer.writeUInt32(0,"u_int32","flags");
		buffer.writeUInt32(publicRefs,"u_int32","cPublicRefs");
		buffer.writeBytes(oxid,0,oxid.length,"oxid");
		buffer.writeBytes(oid,0,oid.length,"oid");
		buffer.writeUuid(ipid,"ipid");
		buffer.end();
	}
}
