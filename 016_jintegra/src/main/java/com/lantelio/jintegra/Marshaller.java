/*
 * Converts method parameters between Java objects and the NDR wire form of COM calls, in both
 * directions. buildRequest writes input parameters into a request and unmarshalOutputs reads
 * by-ref results back into the caller's holders; unmarshalInputs reads inputs from a stream and
 * marshalReply writes outputs and the return value. Every parameter is handled in two passes
 * driven by the shared firstPass flag: the first pass moves inline values and pointer IDs, and the
 * second moves the data those pointers refer to. While reading, first-pass pointer IDs are queued
 * in pointerIds and the second pass takes them off in the same order, so both passes must visit
 * parameters and struct fields identically.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * The class that handles marshalling of parameters from java to COM type
 */
public class Marshaller
{
	/**
	 * Source for every unmarshal method; set by the NdrReader constructor and replaced on each
	 * unmarshalInputs or unmarshalOutputs call.
	 */
	NdrReader stream;
    Uuid classId;
    /**
     * COM version written into the request header; buildRequest refuses to run while comMajor is
     * still 0, so setComVersion must be called first.
     */
    int  comMajor = 0;
    int  comMinor = 0;
    MemberDesc memberDesc;
    /**
     * Parameter values indexed like memberDesc.params; by-ref entries are one-element arrays whose
     * element 0 holds the value.
     */
    Object []params;
    /**
     * True while the current pass handles inline values and pointer IDs, false while it handles
     * the deferred pointed-to data; unmarshalParam and marshalParam reset it to true for each
     * parameter.
     */
    boolean firstPass;
    /**
     * Holds the pointer IDs read on the first pass until the second pass claims them
     */
    Vector pointerIds = new Vector();

	static volatile int sequence;

	String getName() { return memberDesc.memberName; }
	
	
	/**
	 * Returns the alignment of the parameter.
	 */
	static int alignmentOf(Param p)
	{
		// The 0x4000 flag bit is masked off so by-ref and direct forms of a type share one case;
		// for example vt 0x4003 becomes 3 and yields 4.
		switch (p.vt & ~0x4000)
		{
			case 2:
			case 11:
			case 18:
				return 2;
			case 3:
			case 4:
			case 8:
			case 9:
			case 10:
			case 13:
			case 19:
			case 22:
			case 23:
			case 25:
				return 4;
			case 5:
			case 6:
			case 7:
			case 12:
			case 20:
			case 21:
				return 8;
			case 16:
			case 17:
				return 1;
			case 29:
				// Kinds 3, 4 and 5 travel as 4-byte pointer IDs; any other kind falls through to
				// the size lookup below.
				if (p.assocKind == 4 || p.assocKind == 3 || p.assocKind == 5)
					return 4;
				// other kinds use the alignment of the associated struct
				break;
			// Type 36 also takes its alignment from the associated class's struct size.
			case 36:
				break;
			default:
				// Unknown types log an error and return 0, which callers pass straight to align.
				Log.logError("Unknown alignment for " + p);
				return 0;
		}
	
		// Alignment is the struct size reported by StructDesc, used for type 36 and the
		// non-pointer kinds of type 29.
		return StructDesc.sizeOf(p.assocClass);
	}

	/**
	 * Cached class of Enumeration[], loaded lazily by unmarshalOutputs the first time a holder
	 * rejects a value.
	 */
	static Class enumArrayClass;
	
	static Class loadClass(String name)
	{
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e)
		{
			// Rethrows as an unchecked error so callers need no checked-exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	Marshaller() { }
	
	/**
	 *  creates a marshaller 
	 */
	Marshaller(MemberDesc memberDesc) throws IOException,AutomationException
	{
        this.memberDesc = memberDesc;
        
        Log.log(3, "Marshaller initialised for " + memberDesc);
	}

	/**
	 *  creates a marshaller 
	 */
	Marshaller(Uuid uuid, int index, Object[] parameters) throws IOException,AutomationException
	{
        // Looks up the member descriptor by interface Uuid and method index; the given parameters
        // are kept for buildRequest.
        this.memberDesc = InterfaceDesc.getMemberDesc(uuid, index);
        
        Log.log(3, "Marshaller initialised for " + memberDesc);
		
		this.params = parameters;
	}

	Marshaller(NdrReader input)
	{
		// Leaves memberDesc and params null, so only the struct methods, which need no member
		// descriptor, can run before those are set.
		stream = input;
	}

	
	/**
	 * Reads the parameters from the stream
	 * @return parameters that were read from stream
	 */
	Object[] unmarshalInputs(NdrReader in) throws IOException
	{
	    // Keep the parameters that were supplied by the caller
	    Object[] oldParams = params;
	    // One slot fewer than the descriptor has entries, so the last descriptor entry is never
	    // read as an input here; marshalReply writes that entry as the return value. With four
	    // descriptor entries, slots 0 to 2 are filled.
	    params = new Object[memberDesc.params.length-1];
	    // Copying the caller's values first means hidden inputs, which are read but not stored
	    // below, keep whatever the caller supplied.
	    if (oldParams != null)
	    {
	    	for (int i=0; i < oldParams.length && i < params.length; i++)
	    		params[i] = oldParams[i];
	    }
	    
	    stream = in;
        for (int i=0; i<params.length; i++)
        {
        	// Output-only parameters consume nothing from the stream; they get a fresh one-element
        	// holder of the parameter type's component class for the callee to fill.
        	if (!memberDesc.params[i].isIn())
        	{
		    	// Create instance of the array in which the by-reffed parameter
		    	// will be returned
				params[i] = Array.newInstance(memberDesc.paramTypes[i].getComponentType(), 1);
        	} else
        	{
	    		// input
    			Object in1 = unmarshalParam(memberDesc.memberName, memberDesc.params[i]);
			
			    Log.log(3, "Input Parameter " + i+ " (" + memberDesc.params[i].name + ") = " + in1);
        	
        		// Hidden parameters are still read so the stream position stays right, but their
        		// value is discarded.
        		if (!memberDesc.params[i].isHidden())
        		{
	    			// For by-ref single primitives, we want to hold the single Object within
	    			// an array of single.
	    			// In all other cases, set the entire parameter in one go
	    			if (memberDesc.params[i].isByRef())
	    			{
	    				// A by-ref input is wrapped in a one-element array of the declared
	    				// component type so the callee can replace it, and marshalReply later
	    				// unwraps element 0.
	    				params[i] = Array.newInstance(memberDesc.paramTypes[i].getComponentType(), 1);
	    				Array.set(params[i], 0, in1);
	    			} else
	    			{
			    		// input only
	    				params[i] = in1;
	    			}
				}
			}
		}
		
		// Each pointer ID queued on a first pass must have been taken by its second pass;
		// leftovers mean the passes walked the data differently.
		if (!pointerIds.isEmpty())
			throw new RuntimeException("J-Integra internal error: unclaimed pointer IDs");

	    return params;
	}

	/**
	 * Sets the output parameters
	 */
	void unmarshalOutputs(NdrReader in) throws IOException
	{
	    stream = in;
	    // Walks every descriptor entry, including the last, and relies on params already holding
	    // one-element holders at each by-ref index.
	    for (int i=0; i<memberDesc.params.length; i++)
	    {
	    	// Output parameters
			if (memberDesc.params[i].isByRef())
	        {
				Object out = unmarshalParam(memberDesc.memberName, memberDesc.params[i]);

				Log.log(3, "Output Parameter " + i+ " (" + memberDesc.params[i].name + ") = " + out);
	       	
	            try {
	           		// Storing into element 0 of the caller's holder is how a by-ref value reaches
	           		// the caller.
	           		Array.set(params[i], 0, out);
    			} catch (IllegalArgumentException e)
    			{
					// If the holder is an Enumeration array, the received value is wrapped in a
					// VariantEnumeration; any other mismatch is reported as an internal error.
					if (params[i].getClass() == (enumArrayClass!=null? enumArrayClass : (enumArrayClass = loadClass("[Ljava.util.Enumeration;"))))
					{
						Array.set(params[i], 0, new VariantEnumeration(out));
					}
					else
                        throw new RuntimeException("J-Integra internal error: setting value '" + out + "' for param " + params[i] + " using " + memberDesc.params[i]);
    			}
	        }
	    }

		// Same leftover-ID check as on the input side, here listing the unclaimed IDs.
		if (!pointerIds.isEmpty())
		{
			throw new RuntimeException("J-Integra internal error: unclaimed pointer IDs: "+pointerIds);
		}

	}
	
	private Object unmarshalParam(String methodName, Param param) throws IOException 	
	{
		// Every parameter starts on the first pass; the branches below switch to the second pass
		// themselves.
		firstPass = true;
		
		int vt = param.vt & ~0x4000;

		if (param.isArray())
		{
			// An array without fixed dimensions is sent as a pointer ID followed at once by its
			// safe array, so it is read in one step rather than in two passes; ID 0 means a null
			// array.
			if (param.fixedArrayDimensions == null)
			{
				int userId = stream.readInt32(param.name + " ptr id", "int32");
   				Log.log(3, "Read ptr ID: " + userId + " for " + param.name);
				if (userId != 0)
					return new Variant(param.name).readSafeArray(stream, param.vt);
				return null;				
			}
	
			// Only one-dimensional fixed arrays are handled; the element count is
			// fixedArrayDimensions[0].
			if (param.fixedArrayDimensions.length != 1)
				throw new RuntimeException("Can not currently handle multi-dimensional arrays in structs.  We can easily add such support.  Please contact support@lantelio.com");
	
			Object a = Array.newInstance(param.field.getType().getComponentType(), param.fixedArrayDimensions[0]);
			
			stream.align(alignmentOf(param));
	
			// First pass: inline elements come back as values and pointer elements as null after
			// queuing their IDs; nulls are not stored, so primitive slots keep their default.
			for (int j=0; j<param.fixedArrayDimensions[0]; j++)
			{
				Object r = unmarshalValueNamed(param, null, param.name+"["+j+"]");
				if (r != null)
					Array.set(a, j, r);
			}
			
			firstPass = false;
			// Second pass: each element's first-pass value is passed back, so inline values return
			// unchanged and pointer elements read their queued data.
			for (int j=0; j<param.fixedArrayDimensions[0]; j++)
			{
				Object r = unmarshalValueNamed(param, Array.get(a, j), param.name+"["+j+"]");
				if (r != null)
				Array.set(a, j, r);
			}
				
			return a;
		}

		// The wire header is maximum count, offset and actual count; only the actual count sizes
		// the array, and values above Integer.MAX_VALUE are rejected before the int-indexed loops.
		if (param.arraySizeParamIndex != -1)
		{
			// Array with a variable length size param
			stream.readUInt32("max", "u_int32");
			stream.readUInt32("offset", "u_int32");
			long a_size = stream.readUInt32("count", "u_int32");
			if (a_size < 0 || a_size > Integer.MAX_VALUE)
				throw new IOException("Invalid array count " + a_size + " for " + param.name);

			firstPass = true;

			// First pass to unmarshall the references; the elements are collected
			// as they are read so that storage grows only with the data present
			Vector elements = new Vector();
			for (int j=0; j<a_size; j++)
			{
				Object o = unmarshalValueNamed(param, null, param.name+"["+j+"]");
				elements.addElement(o);
			}

			// The array uses the associated class as element type, so a count of 3 gives an
			// assocClass array of length 3 holding the first-pass results.
			Object a = Array.newInstance(param.assocClass, elements.size());
			for (int j=0; j<elements.size(); j++)
			{
				Array.set(a, j, elements.elementAt(j));
			}

			// Second pass to unmarshall the values
			firstPass = false;
			// Unlike the fixed-array case, the second-pass result is stored even when null.
			for (int j=0; j<a_size; j++)
			{
				Object o = unmarshalValueNamed(param, Array.get(a, j), param.name + "[" + j + "]");
				Array.set(a, j, o);
			}
			
			return a;
		}

		// A scalar is read twice: the first call returns the inline value or queues a pointer ID,
		// the second returns that value or reads the pointed-to data.
		Object result = unmarshalValueNamed(param, null, param.name);
		firstPass = false;
		result = unmarshalValueNamed(param, result, param.name);
		return result;		
	}
	
	Object unmarshalStruct(Class clazz, Object de2) throws IOException
	{
		// Uses only the struct descriptor, stream, firstPass and pointerIds, and is called once
		// per pass on the same instance.
		StructDesc sd = StructDesc.findByClass(clazz);
    	Param[] ps = sd.params;
	    if (ps == null)
	        throw new RuntimeException("Do not know how to marshal: " + clazz);
	
    	// Alignment is applied only on the first pass, before the inline fields are read.
    	if (firstPass)
		{
			stream.align(sd.getSize());
		}
    
	    stream.beginSection("Struct " + sd.javaClass + " firstPass:" + firstPass);
	
	    // The instance is created on the first pass through its no-argument constructor and must
	    // be passed back on the second.
	    if (de2 == null)
	    {
	    	if (!firstPass)
	    		throw new RuntimeException("J-Integra Internal error -- structure is null on second pass"); 
	    	
	        // create an instance of the class
	        try
	        {
	            de2 = clazz.newInstance();
	        } catch (InstantiationException e)
	        {
	        	Log.logError("Unexpected: " + e + " trying to create an instance of " + clazz);
	            throw new RuntimeException("Unexpected: " + e + " trying to create an instance of " + clazz);         
	        } catch (IllegalAccessException e)
	        {
	        	Log.logError("Unexpected: " + e + " trying to create an instance of " + clazz);
	            throw new RuntimeException("Unexpected: " + e + " trying to create an instance of " + clazz);         
	        }
	    }

	    // Unmarshal each field
	    for (int i=0; i<ps.length; i++)
	    {
	        Object p = null;
	       
	        Log.log(3, "Processing field " + ps[i]);

	        // Fixed arrays are filled in place across both passes; pointer arrays queue an ID
	        // first and read a safe array second.
	        if (ps[i].isArray())
		        if (ps[i].fixedArrayDimensions != null)
		        {
					if (ps[i].fixedArrayDimensions.length != 1)
						throw new RuntimeException("Can not currently handle multi-dimensional arrays in structs.  We can easily add such support.  Please contact support@lantelio.com");

					// The first pass allocates a new array of the field's component type; the
					// second reuses the array stored into the field at the end of the first.
					if (firstPass)
					{
						Log.log(3, "First pass Field type " + ps[i].field);
						p = Array.newInstance(ps[i].field.getType().getComponentType(), ps[i].fixedArrayDimensions[0]);
					} else
					{
						Log.log(3, "Second pass Field type " + ps[i].field);
						try {
							p = ps[i].field.get(de2);
							if (p == null)
								Log.logError("J-Integra internal error on " + de2);
						} catch (IllegalAccessException e)
						{
							Log.logError("Unexpected: " + e + " trying to get " + ps[i].field);
							throw new RuntimeException("Unexpected: " + e + " trying to get " + ps[i].field);
						}
					}
					
					if (firstPass)
						stream.align(alignmentOf(ps[i]));
					// Each element gets its first-pass value back on the second pass, and only
					// non-null results are stored.
					for (int j=0; j<ps[i].fixedArrayDimensions[0]; j++)
					{
	   					Object a = null;
	   					if (!firstPass)
	   						a = Array.get(p, j);
						Object r = unmarshalValueNamed(ps[i], a, ps[i].name+"["+j+"]");
						if (r != null)
							Array.set(p, j, r);
					}
		        } else
				{
			    	if (firstPass)
			    	{
						int userId = stream.readInt32(ps[i].name + " ptr id", "int32");
						Log.log(3, "Read ptr ID: " + userId + " for " + ps[i].name);
						pointerIds.addElement(new Integer(userId));
					} else
					{
						// Takes the oldest queued ID, which belongs to this field because the
						// first pass queued IDs in field order.
						int userId = ((Integer)pointerIds.firstElement()).intValue();
						pointerIds.removeElementAt(0);
						Log.log(3, "Using ptr ID: " + userId + " for " + ps[i].name);
						// A zero ID skips the field, leaving it as the first pass set it.
						if (userId == 0)
							continue;

						p = new Variant(ps[i].name).readSafeArray(stream, ps[i].vt);
					}
				}	        
	        else {
	        	// On the second pass the field's first-pass value is fetched so unmarshalValue can
	        	// return it unchanged or fill it in.
	        	if (!firstPass)
	        	{
					try {
						p = ps[i].field.get(de2);
					} catch (IllegalAccessException e)
					{
						Log.logError("Unexpected: " + e + " trying to get " + ps[i].field);
						throw new RuntimeException("Unexpected: " + e + " trying to get " + ps[i].field);
					}
	        	}

				p = unmarshalValue(ps[i], p);
	        }
			
			// A null result, as first-pass pointer fields return, leaves the field as it is.
			if (p != null)
				try {
					Log.log(3, "Setting field " + ps[i].name + " to " + p);
					ps[i].field.set(de2, p);
				} catch (IllegalAccessException e)
				{
					Log.logError("Unexpected: " + e + " trying to set " + ps[i].field);
					throw new RuntimeException("Unexpected: " + e + " trying to set " + ps[i].field);
				}
	    }
		
		stream.endSection();
	
	    return de2;
	}

	private Object unmarshalValue(Param param, Object v) throws IOException
	{
		return unmarshalValueNamed(param, v, param.name);
	
	}
	
	/**
	 * Reads one value. The first pass reads inline values and pointer IDs,
	 * the second pass reads the data the pointers refer to.
	 */
	private Object unmarshalValueNamed(Param param, Object v, String name) throws IOException
	{
		int vt = param.vt & ~0x4000;

		if (firstPass)
		{
			switch (vt)
			{
			case 2:
			case 18:
				return new Short(stream.readInt16("USHORT", name));
			case 3:
			case 19:
			case 22:
			case 23:
				return new Integer(stream.readInt32("INT", name));
			case 4:
				return new Float(stream.readFloat("single", name));
			case 5:
				return new Double(stream.readDouble("double", name));
			case 6:
			case 20:
			case 21:
				return new Long(stream.readInt64("u_int64", name));
			case 7:
				return stream.readDate(name);
			case 8:
			case 9:
			case 12:
			case 13:
				// only the pointer ID is read on the first pass
				break;
			case 10:
			case 25:
	            // Types 10 and 25 are read unsigned and boxed as Long so values above
	            // Integer.MAX_VALUE stay positive.
	            return new Long(stream.readUInt32(name, "u_int32"));
			case 11:
	            // Any non-zero 16-bit value counts as true.
	            return new Boolean(stream.readInt16(name, "int16 (boolean)") != 0);
			case 14:
				return stream.readDecimal(name);
			case 16:
			case 17:
				return new Byte((byte) stream.readUInt8("uint8", name));
			case 29:
				{
					// Kind 1 is an inline struct; kinds 3, 4 and 5 fall through to queue a pointer
					// ID; any other kind is rejected.
					if (param.assocKind != 4 && param.assocKind != 3 && param.assocKind != 5)
					{
						if (param.assocKind == 1)
							return unmarshalStruct(param.assocClass, v);
						throw new RuntimeException("TKIND " + param.assocKind + " is not currently supported in " + param);
					}
					int userId = stream.readInt32(name + " ptr id", "int32");
					Log.log(3, "Read ptr ID: " + userId + " for " + name);
					pointerIds.addElement(new Integer(userId));
					return null;
				}
			case 30:
				{
					// The header is three 32-bit words; the first gives the character count, which
					// includes a trailing NUL when the sender added one.
					int n_chars = (int)stream.readUInt32("len", "u_int32");
					stream.readUInt32("offset", "u_int32");
					stream.readUInt32("len", "u_int32");
					String str = stream.readLpstr(n_chars, name);
					// For example a count of 4 over the characters a, b, c and NUL returns "abc";
					// a count of 0 skips the check.
					if (n_chars != 0 && str.charAt(n_chars-1) == '\0')
						str = str.substring(0, n_chars-1);
					return str;
				}
			case 31:
				{
					int n_chars = (int)stream.readUInt32("len", "u_int32");
					stream.readUInt32("offset", "u_int32");
					stream.readUInt32("len", "u_int32");
					String str = stream.readLpwstr(name, n_chars);
					// Same trimming as the single-byte case, here for wide characters.
					if (n_chars != 0 && str.charAt(n_chars-1) == '\0')
						str = str.substring(0, n_chars-1);
					return str;
				}
			case 36:
				return unmarshalStruct(param.assocClass, v);

			default:
				throw new RuntimeException("Can not handle the type of " + name + ". COM type is: " + vt);
			}
			
			// Reached only by types 8, 9, 12 and 13, whose data is deferred; the ID is queued for
			// the second pass and null is returned in place of a value.
			int userId = stream.readInt32(name + " ptr id", "int32");
			Log.log(3, "Read ptr ID: " + userId + " for " + name);
			pointerIds.addElement(new Integer(userId));
			return null;
		} else
		{
			// Second pass: inline types were fully read on the first pass, so their value is
			// passed back unchanged.
			switch (vt)
			{
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
			case 14:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 25:
			case 30:
			case 31:
				return v;

			case 36:
				return unmarshalStruct(param.assocClass, v);
				
			default:
				{			
                    // An inline struct queued no pointer ID on the first pass.
                    if (vt == 29 && param.assocKind == 1)
                    	return unmarshalStruct(param.assocClass, v);
                    // Every deferred type consumes exactly one queued ID, in the order the first
                    // pass queued them.
                    int userId = ((Integer)pointerIds.firstElement()).intValue();
                    pointerIds.removeElementAt(0);
                    // A null pointer ID means there is no value
                    if (userId == 0)
                    	return null;

					switch (vt)
					{
					case 8:
						return stream.readBstr(name);
					case 9:
					case 13:
						{
			        		// resolveObjRef is tried first; when it yields null, a wrapper is made
			        		// from the reference using the IID carried in the reference itself.
			        		StdObjRef objectRef = new StdObjRef(false, stream);
			        		Object value = ObjectExporter.resolveObjRef(objectRef);
			        		if (value == null)
			        			value = InterfaceDesc.wrap(objectRef, objectRef.iid);
			        		return value;
						}
					case 12:
						{
							Variant variant = new Variant(name);
							// Variants are aligned to 8 before reading.
							stream.align(8);
							variant.readFrom(stream);
							return variant.getVARIANT();
						}
			        case 29:
			        	{
			        		if (param.assocKind != 4 && param.assocKind != 3 && param.assocKind != 5)
			        		{
			        			if (param.assocKind == 1)
			        				return unmarshalStruct(param.assocClass, v);
			        			throw new RuntimeException("TKIND " + param.assocKind + " is not currently supported in " + param);	
			        		}
		
							// Unlike types 9 and 13, the wrapper here uses the parameter's
							// associated class or Uuid rather than the IID in the reference.
							StdObjRef objectRef = new StdObjRef(false, stream);
	
							Object value = ObjectExporter.resolveObjRef(objectRef);
	
							// If we know the instance that we have received, then return it
							if (value != null)
								return value;
					
		                    // If there is a class associated with this parameter, then wrap it, else wrap its Uuid
							if (param.assocClass != null)
								return param.wrap(objectRef);
							return InterfaceDesc.wrap(objectRef, param.assocUuid);
			        	}
					default:
						throw new RuntimeException("Can not handle the type of " + name + ". COM type is: " + vt);
					}
				}
			}
		}
	}

	/**
	 * Uuid of co-class
	 */
	void setClassId(Uuid cid)
	{
		// Written as the cid field of the request header by buildRequest.
		this.classId = cid;
	}
	
	/**
	 * Used in the marshalling of the request packet
	 */
	void setComVersion(int major, int minor)
	{
		this.comMajor = major;
		this.comMinor = minor;
	}

    /**
     * Builds the request packet with the input parameters
     */
    NdrWriter buildRequest() throws IOException
    {
        NdrWriter out = new NdrWriter(true, null);

        // Guards against building a header before setComVersion.
        if (comMajor == 0)
            throw new RuntimeException("J-Integra internal error: COM version not initialized");
        
        out.setFlags(40);
        out.setRequest(true);

        out.beginSection(memberDesc.memberName + " request out");

        // The request starts with a header: version, two zero words, the class ID and a null
        // extent pointer, so no extents follow.
        out.beginSection("ORPCTHIS *ORPCthis");
        out.beginSection("COMVERSION version");
        out.writeUInt16(comMajor, "u_int16", "major");
        out.writeUInt16(comMinor, "u_int16", "minor");
        out.endSection();
        out.writeUInt32(0L, "u_int32", "flags");
        out.writeUInt32(0L, "u_int32", "reserved1");
        
        out.writeUuid(classId, "cid");
        out.writeUInt32(0L, "u_int32", "extent array ptr id");
        // No empty array
        out.endSection();

        // Only input parameters are written, each read from this.params at the same index, so
        // params must cover every input index.
        for (int i=0; i<memberDesc.params.length; i++)
        {
        	// Input parameters
        	if (memberDesc.params[i].isIn())
        	{
        		marshalParam(memberDesc.memberName, memberDesc.params[i], this.params[i], out);
        	}
        }

        return out;
    }

/**
 * Marshalls the reply onto the stream: the output parameters, followed by
 * the return value if the last parameter is a non-void retval.
 */
    void marshalReply(NdrWriter out, Object retVal) throws IOException
    {
        out.setFlags(8);

        // Loops over params, which after unmarshalInputs is one shorter than the descriptor, so
        // the return-value entry is not written here.
        for (int i=0; i<params.length; i++)
        {
        	// Output parameters
        	if (memberDesc.params[i].isByRef())
			{
				Log.log(3, "Output Parameter " + i + " (" + memberDesc.params[i].name + ") = " + Array.get(params[i], 0));
				// The holder array is passed whole; marshalParam unwraps element 0 because the
				// descriptor is by-ref.
				marshalParam(memberDesc.memberName, memberDesc.params[i], this.params[i], out);	
        	}
		}

		int last = memberDesc.params.length - 1;
		// Written only when the last descriptor entry is flagged as retval and its vt is not 24;
		// retVal is boxed into a one-element array to match the holder shape marshalParam unwraps
		// for by-ref descriptors.
		if (last >= 0 && memberDesc.params[last].isRetval() && memberDesc.params[last].vt != 24)
		{
			Log.log(3, "Return value = " + retVal);

			marshalParam(memberDesc.memberName, memberDesc.params[last], new Object[]{retVal} , out);
		}
	}


	private void marshalParam(String methodName, Param param, Object o, NdrWriter out) throws IOException
	{
		Log.log(3, "Processing parameter " + param.name);

		// Every parameter starts on the first pass; each branch below clears the flag for its own
		// second pass.
		firstPass = true;

		int vt = param.vt & ~0x4000;

		if (param.isByRef())
		{
			Log.log(3, "Processing byref parameter " + param.name);
			// By-ref values arrive in one-element holders; from here on o is the value itself.
			o =	Array.get(o, 0);
		}
		
		// An array without fixed dimensions is written by Variant in one step, with the element
		// type combined with the 0x2000 flag; no second pass follows.
		if (param.isArray() && param.fixedArrayDimensions == null)
		{
			new Variant(param.name, vt | 0x2000, o).writeArray(out, param.name);
			return;
		}
		
		if (param.isArray())
		{		
			out.align(alignmentOf(param));
			for (int j=0; j<param.fixedArrayDimensions[0]; j++)
			{
				marshalValue(param, Array.get(o, j), methodName + " parameter " + param.name + "["+j+"]", out);
			}
			
			firstPass = false;
			for (int j=0; j<param.fixedArrayDimensions[0]; j++)
			{
				marshalValue(param, Array.get(o, j), methodName + " parameter " + param.name + "["+j+"]", out);
			}
			return;
		}

		if (param.arraySizeParamIndex != -1)
		{
			// Array with a variable length size param
			int a_size;
			// The element count comes from the sibling parameter at arraySizeParamIndex, unwrapped
			// from its holder if by-ref; a size parameter holding 3 writes 3, 0 and 3 as maximum,
			// offset and count.
			if (memberDesc.params[param.arraySizeParamIndex].isByRef())
				a_size =  ((Number)Array.get(params[param.arraySizeParamIndex], 0)).intValue();
			else
				a_size =  ((Number)params[param.arraySizeParamIndex]).intValue();

			out.writeUInt32((long) a_size, "max", "u_int32");
			out.writeUInt32(0L, "offset", "u_int32");
			out.writeUInt32((long) a_size, "count", "u_int32");
			
			// With a size of 1, a plain object is accepted in place of a one-element array.
			if (a_size == 1 && !o.getClass().isArray())
			{
				marshalValue(param, o, methodName + " parameter " + param.name, out);
				// A single element that was not passed as an array
				firstPass = false;
				marshalValue(param, o, methodName + " parameter " + param.name, out);
				return;
			}
			
			// First pass to marshall the references
			for (int j=0; j<a_size; j++)
			{
				marshalValue(param, Array.get(o, j), methodName + " parameter " + param.name + "["+j+"]", out);
			}
			
			// Second pass to marshall the values
			firstPass = false;
			for (int j=0; j<a_size; j++)
			{
				marshalValue(param, Array.get(o, j), methodName + " parameter " + param.name + "["+j+"]", out);
			}
			
			return;
		}

		marshalValue(param, o, methodName + " parameter " + param.name, out);
		firstPass = false;
		marshalValue(param, o, methodName + " parameter " + param.name, out);
	}

	void marshalStruct(Object o, NdrWriter out) throws IOException
	{
		// The descriptor is found from the runtime class of o, so o must be non-null.
		StructDesc sd = StructDesc.findByClass(o.getClass());
		Param[] ps = sd.params;
		if (ps == null)
		   throw new RuntimeException("Do not know how to marshal: " + sd);

		// Output structs are aligned to their StructDesc size on the first pass only.
		if (firstPass)
			out.align(sd.getSize());
			
		out.beginSection("Struct " + sd.javaClass);
	
		for (int i=0; i<ps.length; i++)
		{
			Log.log(3, "Processing field " + ps[i]);
		
			Object p = null;		// temp value
			try {
				// Each field is read reflectively on both passes and handed to marshalValue under
				// the current pass.
				p = ps[i].field.get(o);
			} catch (IllegalAccessException e)
			{
				Log.logError("Unexpected: " + e + " trying to get " + ps[i].field);
				throw new RuntimeException("Unexpected: " + e + " trying to get " + ps[i].field);
			}
			int vt = ps[i].vt & ~0x4000;
			
			if (ps[i].isArray())
			{
				if (ps[i].fixedArrayDimensions != null)
				{					
					if (firstPass)
					{
						out.align(alignmentOf(ps[i]));
						for (int j=0; j<ps[i].fixedArrayDimensions[0]; j++)
							marshalValue(ps[i], Array.get(p, j), ps[i].name, out);
					} else
					{
						for (int j=0; j<ps[i].fixedArrayDimensions[0]; j++)
							marshalValue(ps[i], Array.get(p, j), ps[i].name+"["+j+"]", out);
					}
				} else
				{					
					// A pointer array leaves a placeholder in the inline part on the first pass
					// and its safe array on the second.
					if (firstPass)
					{
		    			out.align(4);
		    			out.writeChars("User", "ptr id");
					} else
					{
new Variant(ps[i].name, vt | 0x2000, p).writeSafeArray(out, ps[i].name);
					}
				}
			} else
				marshalValue(ps[i], p, ps[i].name, out);
		}
		
		out.endSection();
	}

    /**
     * Writes one value. The first pass writes inline values and pointer IDs,
     * the second pass writes the data the pointers refer to.
     */
    private void marshalValue(Param param, Object o, String name, NdrWriter out) throws IOException
    {
		int vt = param.vt & ~0x4000;
		Uuid assocUuid = param.assocUuid;
   
    	if (firstPass)
    	{
    		// Non-numbers and null map to a zero Long, so numeric cases never see null; the
    		// non-numeric cases below use o directly.
    		Number number = o instanceof Number ? (Number) o : null;
    		if (number == null)
    			number = new Long(0L);	// Handle nulls for all primitives
    		
	        switch (vt)
    		{
			case 2:
			case 18:
	            out.writeInt16(number.shortValue(), name, "int16");
	            break;
			case 3:
			case 19:
			case 22:
			case 23:
			case 24:
	            out.writeInt32(number.intValue(), name, "int32");
	            break;
	    	case 4:
	    		out.writeFloat(number.floatValue(), name, "single");
	    		break;
	    	case 5:
	    		out.writeDouble(number.doubleValue(), name, "double");
	    		break;
	    	case 6:
	    	case 20:
			case 21:
	    		out.writeInt64(number.longValue(), name, "int64");
	    		break;
    		case 7:
	    		out.writeDate((Date)o, name);
	    		break;
	    	case 8:
	    		// Types 8 and 12 write an aligned placeholder in the inline part, with their data
	    		// following on the second pass.
	    		out.align(4);
	            out.writeChars("User" , "ptr id");
	            break;
	    	case 9:
				out.align(4);
	            // A null object writes pointer ID 0 and the second pass writes nothing for it;
	            // otherwise a fresh referent ID is taken from the writer.
	            out.writeUInt32(o == null ? 0L : out.nextReferentId(), "ptr id", "u_int32");
	            break;
			case 10:
			case 25:
	            out.writeUInt32(number.longValue(), name, "u_int32");
	            break;
			case 11:
	    		// True is written as -1 and false as 0; the reader treats any non-zero value as
	    		// true.
	    		out.writeInt16(((Boolean) o).booleanValue() ? -1 : 0, name, "int16 (boolean)");
	    		break;
	    	case 12:
	    		out.align(4);
	            out.writeChars("User" , "ptr id");
	            break;
	    	case 13:
				out.align(4);
	            out.writeUInt32(o == null ? 0L : out.nextReferentId(), "ptr id", "u_int32");
	            break;
	    	case 14:
		   		out.writeDecimal((BigDecimal)o, name);
	            break;
	    	case 16:
	    	case 17:
	            out.writeUInt8(number.byteValue(), name, "u_int8");
	            break;
    		case 29:
    			// Kind 1 is an inline struct written in place; other kinds are written as
    			// pointers, like types 9 and 13.
    			if (param.assocKind == 1)
    			{
        			marshalStruct(o, out);
        			break;
    			}
            	out.align(4);
            	out.writeUInt32(o == null ? 0L : out.nextReferentId(), "ptr id", "u_int32");
            	break;
	    	case 30:
	    		{
					// A NUL is appended unless present, and the resulting length is written as
					// both counts; for example "ab" is sent as 3, 0, 3, then a, b and NUL, and a
					// null string becomes a lone NUL with counts of 1.
					String str = (String)o;
					if (str == null)
						str = "";
				
					// Append a null terminator unless one already exists
					if (str.length() == 0 || str.charAt(str.length()-1) != '\0')
						str += "\0";
					out.writeUInt32((long) str.length(), "u_int32", "len");
					out.writeUInt32(0L, "u_int32","offset");
					out.writeUInt32((long) str.length(), "u_int32","len");
		           	out.writeChars(str, name);
		           	break;
	    		}
 			case 31:
 				// A null string of this type is sent as a single NUL.
 				{
					String str2 = (String)o;
					if (str2 == null)
						str2 = "";// handle nulls
				
					if (str2.length() == 0 || str2.charAt(str2.length()-1) != '\0')
						str2 += "\0";// must have terminating zero
				
					// Same layout as type 30, but the characters are written wide.
					out.writeUInt32((long) str2.length(), "u_int32", "len");
					out.writeUInt32(0L, "u_int32", "offset");
					out.writeUInt32((long) str2.length(), "u_int32","len");
					out.writeWideChars(str2, name);
 				}
				break;
 			case 36:
 				marshalStruct(o, out);
 				break;

	    	default:
				throw new RuntimeException("Can not handle the type of " + name + ". COM type is: " + vt);        
			}
    		return;
    	} else // second pass
    	{
    		switch (vt)
    		{
	    	case 8:
				out.writeBstr((String)o, name);
				return;
			case 9:
				if (o != null)
				{
					// Without an associated Uuid the object is exported under
					// IidConstants.IID_IDISPATCH.
					Uuid iidToUse = assocUuid == null ? IidConstants.IID_IDISPATCH : assocUuid;
					ObjectExporter.createObjRef(o, iidToUse, null).writeInterfacePointer(out, iidToUse, false);
				}
				return;
	    	case 12:
	    		{
		            // A missing value is sent as VT_ERROR with DISP_E_PARAMNOTFOUND
		            Variant v2 = o == null ? new Variant(name, 10, 2147614724L) : new Variant(name, 12, o);
		            // Aligned to 8, matching the alignment the reader applies before a variant.
		            out.align(8);
		            v2.writeTo(out);
					return;
	    		}
	    	case 13:
				if (o != null)
				{
					// Without an associated Uuid the object is exported under
					// IidConstants.IID_IUNKNOWN.
					Uuid iidToUse = assocUuid == null ? IidConstants.IID_IUNKNOWN : assocUuid;
					ObjectExporter.createObjRef(o, iidToUse, null).writeInterfacePointer(out, iidToUse, false);
				}
				return;
			case 29:
				if (param.assocKind == 1)
				{
	    			marshalStruct(o, out);
				} else if (o != null)
				{				
					// Non-struct kinds are exported under the parameter's associated Uuid.
					ObjectExporter.createObjRef(o, assocUuid, null).writeInterfacePointer(out, assocUuid, false);
				}
				return;
			case 36:
				marshalStruct(o, out);
				return;

			default:
				// Nothing more to write for values that were written on the first pass
				return;
			}
    	}
    }
}
