/*
 * Marshals the arguments of a COM method call to and from a wire buffer, handling each parameter
 * in two passes. The first pass writes or reads inline values and pointer referent ids; the second
 * handles the pointed-to data such as strings, interfaces, variants and struct contents. A
 * MemberDesc and its Param list drive every step: buildMessage and writeArgs write through a
 * MarshalWriter, while readArgs and readOutParams consume the MarshalReader kept in channel.
 * Referent ids read on the first pass wait in pendingIds and are claimed front-first on the second
 * pass, so both passes must visit values in the same order. buildMessage needs setVersion with a
 * nonzero major and setIid first.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

public class Marshaller
{
  /**
   * Describes the method being marshalled; readArgs treats the last entry of its params array as
   * the return slot and builds args for the entries before it.
   */
  MemberDesc memberDesc;
  /**
   * One slot per parameter; by-reference and out parameters are held as one-element arrays whose
   * element 0 carries the value.
   */
  Object[] args;
  // COM version, must be set before a request is built
  int versionMajor = 0;
  int versionMinor = 0;
  static volatile int sequence;

  /**
   * Written into the request header by buildMessage; only setIid assigns it, so the constructor
   * taking a Uuid does not store its argument here.
   */
  Uuid iid;

  /**
   * Source for readParam, readValueNamed and readStruct; readArgs, readOutParams and the reader
   * constructor assign it.
   */
  MarshalReader channel;

  /**
   * Used as a first-in first-out queue: ids are appended on the first pass and removed from index
   * 0 on the second. An id of 0 marks a null referent, for which nothing further is read.
   */
  Vector pendingIds = new Vector(); // referent ids read on the first pass, claimed on the second

  boolean firstPass; // true while the first of the two marshalling passes runs

  	Marshaller(MemberDesc memberDesc)
          throws IOException, AutomationException
  {
    this.memberDesc = memberDesc;
  }

  	/**
  	 * Resolves the member from the interface id and method number; the args array is stored as
  	 * given, so the caller's array is the one later filled by readOutParams.
  	 */
  	Marshaller(Uuid iid, int methodNo, Object[] args)
          throws IOException, AutomationException
  {
    this.memberDesc = InterfaceDesc.getMemberDesc(iid, methodNo);
    this.args = args;
  }

  	void setIid(Uuid iid)
  {
    this.iid = iid;
  }

  	String getName()
  {
    return this.memberDesc.name;
  }

  	/**
  	 * buildMessage throws if major is still 0, so this must run before any request is built.
  	 */
  	void setVersion(int major, int minor)
  {
    versionMajor = major;
    versionMinor = minor;
  }

  	/**
  	 * Leaves memberDesc null, so any method that reads it, such as readArgs or writeArgs, would
  	 * throw NullPointerException on this instance.
  	 */
  	Marshaller(MarshalReader reader)
  {
    channel = reader;
  }

  	Marshaller()
  {
  }

  	/**
  	 * Reads the in parameters of an incoming call into a new args array with one slot fewer than
  	 * params; for example, 3 params give 2 slots. Values from the previous args are copied over
  	 * where the indices overlap. Out-only parameters get a fresh one-element array for the callee
  	 * to fill.
  	 */
  	Object[] readArgs(MarshalReader reader)
          throws IOException
  {
    Object[] args = this.args;
    this.args = new Object[this.memberDesc.params.length - 1];
    if (args != null)
      for (int i = 0; (i < args.length) && (i < this.args.length); i++)
        this.args[i] = args[i];
    this.channel = reader;
    // The Java parameter types come from the reflected Method when one is present, otherwise from
    // the descriptor, and supply the component types for the one-element arrays.
    Class[] params = this.memberDesc.paramTypes;
    if (this.memberDesc.method != null)
      params = this.memberDesc.method.getParameterTypes();
    for (int i = 0; i < this.args.length; i++)
    {
      if (!this.memberDesc.params[i].isIn())
      {
        this.args[i] = Array.newInstance(params[i].getComponentType(), 1);
        continue;
      }
      Param param1 = this.memberDesc.params[i];
              Object obj = readParam(this.memberDesc.name, param1);
      // For an empty-array parameter the value just read is dropped, and the slot keeps what the
      // copy above left in it.
      if (param1.isEmptyArray())
        continue;
      // A by-reference parameter arrives as a plain value and is wrapped into a one-element array
      // of the declared component type.
      if (param1.isSimpleArray())
      {
        this.args[i] = Array.newInstance(params[i].getComponentType(), 1);
        Array.set(this.args[i], 0, obj);
        continue;
      }
      this.args[i] = obj;
    }

    // Every id queued on a first pass must have been claimed by its second pass; anything left
    // over means the passes read in different orders.
    if (!this.pendingIds.isEmpty()) // assert
    {
      throw new RuntimeException(Messages.UNCLAIMED_POINTER_IDS);
    }
    return this.args;
  }

  	/**
  	 * Writes the reply. It starts with a 64-bit value of 8, then each by-reference argument's
  	 * current value, then the return value obj. The loop covers only the args slots, which exclude
  	 * the last Param, so the return slot is never written twice.
  	 */
  	void writeArgs(MarshalWriter writer, Object obj)
          throws IOException
  {
    writer.writeInt64(8);
    for (int i = 0; i < this.args.length; i++)
    {
      if (this.memberDesc.params[i].isSimpleArray())
        writeParam(this.memberDesc.name, this.memberDesc.params[i], this.args[i], writer);
    }
    // the return value (unless void) is written last
    int i = this.memberDesc.params.length - 1;
    // The return value is written only when the last Param is flagged retval and its type code is
    // not 24; obj is wrapped in a one-element array, the same shape as by-reference arguments.
    if ((i >= 0) && (this.memberDesc.params[i].isRetval())
            && (this.memberDesc.params[i].vt != 24))
      writeParam(this.memberDesc.name, this.memberDesc.params[i], new Object[]
              {
                obj
              }, writer);
  }

	// builds the request: header followed by the in parameters
  	MarshalWriter buildMessage()
    throws IOException
  {
    MarshalWriter writer = new MarshalWriter(true, null);
    // Checked before anything is written, so a missing setVersion fails without producing a
    // partial message.
    if (this.versionMajor == 0)
      throw new RuntimeException(Messages.COM_VERSION_NOT_INITIALIZED);
    // The header follows: a leading 64-bit 40, segmented mode, nested sections holding the version
    // shorts, then zero longs and the interface id.
    writer.writeInt64(40);
    writer.setSegmented(true);
    writer.begin(new StringBuffer().append(this.memberDesc.name)
            .append(decodeString("")).toString());
    writer.begin(decodeString(""));
    writer.begin(decodeString(""));
    writer.writeShortField(this.versionMajor,
            decodeString(""), decodeString(""));
    writer.writeShortField(this.versionMinor,
            decodeString(""), decodeString(""));
    writer.end();
    writer.writeLong(0L, decodeString(""),
            decodeString(""));
    writer.writeLong(0L, decodeString(""),
            decodeString(""));

    // iid comes only from setIid; none of the constructors sets it.
    writer.writeUuid(this.iid, decodeString(""));
    writer.writeLong(0L, decodeString(""), decodeString(""));
    writer.end();
    // In parameters are written in declaration order, each one completing both passes before the
    // next. args therefore needs an entry at every in-parameter index.
    for (int i = 0; i < this.memberDesc.params.length; i++)
    {
      if (this.memberDesc.params[i].isIn())
        writeParam(this.memberDesc.name, this.memberDesc.params[i], this.args[i], writer);
    }
    return writer;
  }

  	// the first pass writes the inline data, the second pass the referents
  	private void writeParam(String name, Param param, Object obj, MarshalWriter writer)
            throws IOException
	{
		// Every call starts on the inline pass; each branch below flips the flag once, after all
		// inline data of this parameter is out.
		firstPass = true;
		// Clearing the 0x4000 bit marshals a by-reference parameter as its base type.
		int vt = param.vt & ~0x4000; // strip VT_BYREF
    		// A by-reference argument carries its value in element 0 of its holder array.
    		if (param.isSimpleArray()) {
      			obj = Array.get(obj, 0);
    		}
		// An array without fixed dimensions is handed whole to Variant.writeArray with bit 0x2000
		// added to the type and takes no second pass here.
		if (param.isArray() && param.fixedArrayDimensions==null) {
			Variant var = new Variant(param.name, vt | 0x2000, obj);
			var.writeArray(writer, param.name);
			return;
		}
		// Fixed-size array: one alignment for the element type, all inline element values, then
		// all element referents. For three ints that is 4-byte alignment and three ints, and the
		// second pass writes nothing because its switch has no int case.
		if (param.isArray()) {
			writer.align(alignmentOf(param));
			for (int i=0; i<param.fixedArrayDimensions[0]; i++) {
				writeValue(param, Array.get(obj, i), 
				  name + decodeString("") + param.name + "" + i + "", writer);
			}
			firstPass = false;
			for (int i=0; i<param.fixedArrayDimensions[0]; i++) {
				writeValue(param, Array.get(obj, i), 
				  name + decodeString("") + param.name + "" + i + "", writer);
			}
		} else if (param.arraySizeParamIndex != -1) {
			// The element count comes from another argument, read from its element 0 when that
			// argument is by-reference. The count is written three times as len, 0, len, matching
			// the alloced, offset and actual longs readParam consumes. For len 2 this gives 2, 0,
			// 2 followed by two elements.
			int len;
			if (memberDesc.params[param.arraySizeParamIndex].isSimpleArray()) {
				len = ((Number)Array.get(this.args[param.arraySizeParamIndex], 0)).intValue();
			} else {
				len = ((Number)this.args[param.arraySizeParamIndex]).intValue();
			}
			writer.writeLong(len, decodeString(""), decodeString(""));
			writer.writeLong(0, decodeString(""), decodeString(""));
			writer.writeLong(len, decodeString(""), decodeString(""));
			// a single element may be passed without an array around it
			if ((len == 1) && !obj.getClass().isArray()) {
                                writeValue(param, obj, name + decodeString("") + param.name, writer);
				firstPass = false;
                                writeValue(param, obj, name + decodeString("") + param.name, writer);
			} else {
				// obj must hold at least len elements, or Array.get throws
				// ArrayIndexOutOfBoundsException.
				for (int i=0; i<len; i++) {
	                                writeValue(param, Array.get(obj, i), name + decodeString("") + param.name + "" + i + "", writer);
				}
			 	firstPass = false;
			 	for (int i=0; i<len; i++) {
					writeValue(param, Array.get(obj, i), 
				  	name + decodeString("") + param.name + "" + i + "", writer);
			 	}
			}
		} else {
                        // A scalar gets its inline value, then any referent data.
                        writeValue(param, obj, name + decodeString("") + param.name, writer);
			firstPass = false;
                        writeValue(param, obj, name + decodeString("") + param.name, writer);
		}
	}

  	/**
  	 * Mirrors writeParam on the reading side and returns the value; channel must already be set.
  	 */
  	private Object readParam(String name, Param param)
            throws IOException
  {
    	firstPass = true;
	int vt = param.vt & ~0x4000;
    	if (param.isArray()) {
      		if (param.fixedArrayDimensions == null) {
			// A leading nonzero int means the array is present and is read by Variant with the
			// unstripped type code; zero yields null.
			if (channel.readInt(param.name + decodeString(""), decodeString("")) != 0) {
        			Variant var = new Variant(param.name);
		        	return var.readArray(channel, param.vt);
			} else {
				return null;
			}
		}

      		if (param.fixedArrayDimensions.length != 1)
        		throw new RuntimeException(Messages.CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS);
		// The element type comes from param.field, so a fixed array parameter needs that field
		// set.
		Object obj = Array.newInstance(param.field.getType().getComponentType(), param.fixedArrayDimensions[0]);
		channel.align(alignmentOf(param));
		// Pointer-typed elements return null on this pass and keep the default value; their ids
		// sit queued for the loop below.
		for (int i=0; i<param.fixedArrayDimensions[0]; i++) {
			Object val = readValueNamed(param, null, param.name + "" + i + "");
			if (val != null) {
				Array.set(obj, i, val);
			}
		}
		firstPass = false;
		// Each element found in the first pass, such as a struct instance, is handed back so the
		// second pass can fill its referents.
		for (int i=0; i<param.fixedArrayDimensions[0]; i++) {
			Object val = Array.get(obj, i);
			val = readValueNamed(param, val, param.name + "" + i + "");
			if (val != null) {
				Array.set(obj, i, val);
			}
		}
		return obj;
    	} 
	else if (param.arraySizeParamIndex != -1) {
		// Only the third long, the actual count, sets the length. The range check keeps the cast
		// and the allocation valid, so a negative count or one above Integer.MAX_VALUE raises
		// IOException, while a count of 0 gives an empty array.
		channel.readLong(decodeString(""), decodeString("")); // alloced
		channel.readLong(decodeString(""), decodeString("")); // offset
		long len = channel.readLong(decodeString(""), decodeString("")); // actual
		if (len < 0 || len > Integer.MAX_VALUE) {
			throw new IOException("Invalid array length " + len + " for " + param.name);
		}
		firstPass = true;
		Vector elements = new Vector();
                for (int i=0; i<len; i++) {
                        elements.addElement(readValueNamed(param, null, param.name + "" + i + ""));
 		}
		// The element class is param.assocClass, and the first-pass results are copied in from the
		// Vector in read order.
		Object array = Array.newInstance(param.assocClass, elements.size());
		for (int i=0; i<elements.size(); i++) {
			Array.set(array, i, elements.elementAt(i));
		}
		firstPass = false;
 		for (int i=0; i<len; i++) {
			Object val = Array.get(array, i);
 			val = readValueNamed(param, val, param.name + "" + i + "");
  		        // Unlike fixed arrays, every element is stored back here, including null results.
  		        Array.set(array, i, val);
		}
		return array;

	} else {
                // A scalar is read inline first, then passed back for its referent.
                Object obj = readValueNamed(param, null, param.name);
                firstPass = false;
                return readValueNamed(param, obj, param.name);
	}

  }

  /**
   * Reads a value under the parameter's own name; readStruct uses it for non-array fields.
   */
  private Object readValue(Param param, Object obj)
          throws IOException
  {
    return readValueNamed(param, obj, param.name);
  }

  /**
   * On the first pass this writes the inline form chosen by the type code. On the second pass it
   * writes referent data only for the string, interface, variant and struct codes, and writes
   * nothing for the others.
   */
  private void writeValue(Param param, Object obj, String name, MarshalWriter writer)
          throws IOException
  {
    int vt = param.vt & ~0x4000;
    Uuid iid = param.assocUuid;
    if (firstPass)
    {
      // Numeric codes take their value from a Number. A Character becomes its code as a short, so
      // 'A' is written as 65, and anything else, including null, becomes 0.
      Number number = (Number) ((obj instanceof Number) ? (Number) obj : null);
      if (number == null)
        if (obj instanceof Character)
        {
          char c = ((Character) obj).charValue();
          number = new Short((short) c);
        }
        else
          number = new Long(0L);
      switch (vt)
      {
        case 2:
        case 18:
          writer.writeShort(number.shortValue(), name,
                  decodeString(""));
          break;

        case 3:
        case 19:
        case 22:
        case 23:
        case 24:
          writer.writeInt(number.intValue(), name,
                  decodeString(""));
          break;

        case 4:
          writer.writeFloat(number.floatValue(), name, decodeString(""));
          break;

        case 5:
          writer.writeDouble(number.doubleValue(), name, decodeString(""));
          break;

        case 6:
        case 20:
        case 21:
          // 64-bit values go through writeAlignedInt64Tagged; the 32-bit and smaller cases rely on
          // the writer's own methods.
          writer.writeAlignedInt64Tagged(number.longValue(), name, decodeString(""));
          break;

        case 7:
          writer.writeDate(((Date) obj), name);
          break;

        // Only an aligned call to writeStringBytes with constant arguments is made here; the
        // string itself is written by writeBstr on the second pass.
        case 8:
          writer.align(4);
          writer.writeStringBytes(decodeString(""), decodeString(""));
          break;

        case 9:
          writer.align(4);
          // A null object gets pointer id 0 and a non-null one a fresh id; the second pass exports
          // only non-null objects, so the two stay consistent.
          writer.writeLong((obj == null) ? 0L : writer.nextPointerId(), decodeString(""),
                  decodeString(""));
          break;

        case 10:
        case 25:
          writer.writeLong(number.longValue(), name, decodeString(""));
          break;

        case 11:
          // true is written as -1 and false as 0; null is written as -1.
          if (obj != null)
            writer.writeShort(((Boolean) obj).booleanValue() ? (short) -1 : 0,
                    name, decodeString(""));
          else
            writer.writeShort((short) -1, name, decodeString(""));
          break;

        case 12:
          writer.align(4);
          writer.writeStringBytes(decodeString(""), decodeString(""));
          break;

        case 13:
          writer.align(4);
          writer.writeLong((obj == null) ? 0L : writer.nextPointerId(), decodeString(""),
                  decodeString(""));
          break;

        case 14:
          writer.writeDecimal(((BigDecimal) obj), name);
          break;

        case 16:
        case 17:
          writer.writeByte(number.byteValue(), name, decodeString(""));
          break;

        case 29:
          if (param.assocKind == 1)
          {
            writeStruct(obj, writer);
            break;
          }
          writer.align(4);
          writer.writeLong((obj == null) ? 0L : writer.nextPointerId(), decodeString(""),
                  decodeString(""));
          break;

        // A null string is treated as empty. The length of s after the adjustment is written as
        // count, 0, count, then the bytes, the layout read back under code 30.
        case 30:
          {
            String s = (String) obj;
            if (s == null)
              s = "";
            if ((s.length() == 0) || (s.charAt(s.length() - 1) != 0))
              s = new StringBuffer().append(s).append("").toString();
            writer.writeLong(s.length(), decodeString(""), decodeString(""));
            writer.writeLong(0L, decodeString(""), decodeString(""));
            writer.writeLong(s.length(), decodeString(""), decodeString(""));
            writer.writeStringBytes(s, name);
          }
          break;

        // Same layout as code 30, but the characters go out through writeWideString.
        case 31:
          {
            String s = (String) obj;
            if (s == null)
              s = "";
            if ((s.length() == 0) || (s.charAt(s.length() - 1) != 0))
              s = new StringBuffer().append(s).append("").toString();
            writer.writeLong(s.length(), decodeString(""), decodeString(""));
            writer.writeLong(0L, decodeString(""), decodeString(""));
            writer.writeLong(s.length(), decodeString(""), decodeString(""));
            writer.writeWideString(s, name);
          }
          break;

        case 36:
          writeStruct(obj, writer);
          break;

        default:
          throw new RuntimeException(Messages.translate(
                  Messages.CANNOT_HANDLE_COM_TYPE, name,
                  Integer.toString(vt)));
      }
    }
    else
      switch (vt)
      {
        // Second pass: only codes with referent data write anything; all others leave the buffer
        // unchanged.
        case 8:
          writer.writeBstr((String) obj, name);
          break;

        case 9:
          if (obj != null)
          {
            // Without an associated interface id the object is exported as IID_IDISPATCH, then its
            // reference is marshalled.
            Uuid i = (iid == null) ? ComConstants.IID_IDISPATCH : iid;
            OxidRegistry.export(obj, i, null).marshal(writer, i, false);
          }
          break;

        case 12:
          // null, or a Variant of type 10 with that exact returnValue, becomes a fresh type-10
          // Variant with the same constant. Any other value, including another Variant, is wrapped
          // in a new type-12 Variant. The variant is written after 8-byte alignment.
          Variant var;
          if (obj instanceof Variant)
          {
            var = (Variant) obj;
            if ((var.vt != 10)
                    || (var.returnValue != 2147614724L))
              var = new Variant(name, 12, obj);
            else
              var = new Variant(name, 10,
                      2147614724L);
          }
          else if (obj == null)
            var = new Variant(name, 10,
                    2147614724L);
          else
            var = new Variant(name, 12, obj);
          writer.align(8);
          var.write(writer);
          break;

        case 13:
          if (obj != null)
          {
            // Defaults to IID_IUNKNOWN when no interface id is associated.
            Uuid i = (iid == null) ? ComConstants.IID_IUNKNOWN : iid;
            OxidRegistry.export(obj, i, null).marshal(writer, i, false);
          }
          break;

        case 29:
          if (param.assocKind == 1)
          {
            writeStruct(obj, writer);
            break;
          }
          if (obj != null)
            OxidRegistry.export(obj, iid, null).marshal(writer, iid, false);
          break;

        case 36:
          writeStruct(obj, writer);
          break;
      }
  }

  /**
   * Writes a struct's fields in descriptor order by reflection, inside a begin/end section. The
   * struct is aligned only on the first pass. It is called once per pass, so pointer fields write
   * their ids first and their data later; obj must be non-null because its class selects the
   * StructDesc.
   */
  void writeStruct(Object obj, MarshalWriter writer)
          throws IOException
  {
    StructDesc desc = StructDesc.forClass(obj.getClass());
    Param[] params = desc.fields;
    if (params == null)
      throw new RuntimeException(Messages.translate(
              Messages.DO_NOT_KNOW_HOW_TO_MARSHAL, desc));
    if (firstPass)
      writer.align(desc.alignment());
    writer.begin(new StringBuffer().append(decodeString("")).append(desc.targetClass)
            .toString());
    for (int i = 0; i < params.length; i++)
    {
      Object obj2 = null;
      try
      {
        obj2 = params[i].field.get(obj);
      }
      catch (IllegalAccessException exception)
      {
        Log.logError(Messages.translate(
                Messages.MARSHALLER_CANNOT_GET_FIELD, exception,
                params[i].field));
        throw new RuntimeException(Messages.translate(
                Messages.MARSHALLER_CANNOT_GET_FIELD, exception,
                params[i].field));
      }
      // The 0x4000 bit is cleared before the type is used for the dynamic array variant.
      int j = params[i].vt & ~0x4000;
      if (params[i].isArray())
      {
        if (params[i].fixedArrayDimensions == null)
        {
          // A dynamic array field makes an aligned writeStringBytes call on the first pass. On the
          // second pass its data is rendered into writer.duplicate() and the buffer bytes are
          // copied in after 4-byte alignment.
          if (firstPass)
          {
            writer.align(4);
            writer.writeStringBytes(decodeString(""), decodeString(""));
          }
          else
          {
            Variant variant = new Variant(params[i].name, j
                    | 0x2000, obj2);
            MarshalWriter tempChan = writer.duplicate();
            variant.writeArrayData(tempChan, params[i].name);
            writer.align(4);
            byte[] bytes = tempChan.bufferBytes();
            writer
                    .writeBytes(bytes, 0, bytes.length, decodeString(""));
          }
        }
        else if (firstPass)
        {
          // A fixed array field is aligned once for its element type, then its elements are
          // written one after another.
          writer.align(alignmentOf(params[i]));
          for (int k = 0; k < params[i].fixedArrayDimensions[0]; k++)
          {
            writeValue(params[i], Array.get(obj2, k), params[i].name, writer);
          }
        }
        else
        {
          for (int k = 0; k < params[i].fixedArrayDimensions[0]; k++)
          {
            writeValue(params[i], Array.get(obj2, k), params[i].name + ""
                               + k + "", writer);
          }
        }
      }
      else
        writeValue(params[i], obj2, params[i].name, writer);
    }
    writer.end();
  }

  /**
   * On the first pass this returns the inline value, or queues a referent id and returns null for
   * pointer types. On the second pass it returns obj unchanged for scalar codes, refills structs,
   * or claims the next queued id and reads its referent.
   */
  private Object readValueNamed(Param param, Object obj, String name)
          throws IOException
  {
    int vt = param.vt & ~0x4000;
    if (firstPass)
    {
      switch (vt)
      {
        case 2:
        case 18:
          return new Short(channel.readShort(decodeString(""), name));

        case 3:
        case 19:
        case 22:
        case 23:
          return new Integer(channel.readInt(decodeString(""), name));

        case 4:
          return new Float(channel.readFloat(decodeString(""), name));

        case 5:
          return new Double(channel.readDouble(decodeString(""), name));

        case 6:
        case 20:
        case 21:
          return new Long(channel.readHyper(decodeString(""), name));

        case 7:
          return channel.readDate(name);

        // These codes carry only a referent id inline; the switch breaks out to the shared id read
        // below.
        case 8:
        case 9:
        case 12:
        case 13:
          break;

        case 10:
        case 25:
          return new Long(channel.readLong(name, decodeString("")));

        // Any nonzero short reads as true.
        case 11:
          return new Boolean(channel.readShort(name, decodeString("")) != 0);

        case 14:
          return channel.readDecimal(name);

        case 16:
        case 17:
          return new Byte((byte) channel.readByte(decodeString(""), name));

        case 29:
          // Associated kinds 3, 4 and 5 are read as referenced objects and kind 1 as an inline
          // struct; any other kind throws.
          if ((param.assocKind == 4) || (param.assocKind == 3)
                  || (param.assocKind == 5))
          {
            int referentId = channel.readInt(name + decodeString(""), decodeString(""));
            pendingIds.addElement(new Integer(referentId));
            return null;
          }
          if (param.assocKind == 1)
          {
            return readStruct(param.assocClass, obj);
          }
          throw new RuntimeException(Messages.translate(
                  Messages.TKIND_NOT_SUPPORTED, Integer
                  .toString(param.assocKind), param));

        case 30:
          {
            // The first long gives the character count and the next two are skipped; a trailing
            // zero character is dropped, so count 4 with "abc\0" yields "abc".
            int count = (int) channel.readLong(decodeString(""), decodeString(""));
            channel.readLong(decodeString(""), decodeString(""));
            channel.readLong(decodeString(""), decodeString(""));
            String s = channel.readString(count, name);
            if ((count != 0) && (s.charAt(count - 1) == 0))
              s = s.substring(0, count - 1);
            return s;
          }

        case 31:
          {
            int count = (int) channel.readLong(decodeString(""), decodeString(""));
            channel.readLong(decodeString(""), decodeString(""));
            channel.readLong(decodeString(""), decodeString(""));
            String s = channel.readWideString(name, count);
            if ((count != 0) && (s.charAt(count - 1) == 0))
              s.substring(0, count - 1);
          }
          break;

        case 36:
          // An inline struct is read in place, creating the instance when obj is null.
          return readStruct(param.assocClass, obj);

        default:
          throw new RuntimeException(Messages.translate(
                  Messages.CANNOT_HANDLE_COM_TYPE, name,
                  Integer.toString(vt)));
      }

      // pointer types: only the referent id is read on the first pass
      int referentId = channel.readInt(name + decodeString(""), decodeString(""));
      pendingIds.addElement(new Integer(referentId));
      return null;
    }
    else
    {
      // These codes were complete after the first pass, so the value read then is returned as is.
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
          return obj;

        case 36:
          return readStruct(param.assocClass, obj);
      }
      // an inline struct queued no pointer id on the first pass
      if (vt == 29 && param.assocKind == 1)
        return readStruct(param.assocClass, obj);
      // The front id belongs to this value only if both passes visit values in the same order; an
      // empty queue makes firstElement throw NoSuchElementException.
      int objRefId = ((Integer) pendingIds.firstElement()).intValue();
      pendingIds.removeElementAt(0);
      if (objRefId == 0)
        return null;
      switch (vt)
      {
        case 8:
          return channel.readBstr(name);

        case 9:
        case 13:
          {
            // An object that OxidRegistry already holds for this reference is returned; otherwise
            // a proxy is built for the interface id carried in the reference.
            StdObjRef objRef = new StdObjRef(false, channel);
            Object oxe = OxidRegistry
                    .lookup(objRef);
            if (oxe != null)
              obj = oxe;
            else
              obj = InterfaceDesc.createProxy(objRef, objRef.iid);
          }
          return obj;

        case 29:
          if ((param.assocKind == 4) || (param.assocKind == 3)
                  || (param.assocKind == 5))
          {
            StdObjRef objRef = new StdObjRef(false, channel);
            Object oxe = OxidRegistry
                    .lookup(objRef);
            if (oxe != null)
              obj = oxe;
            else
            {
              // With a Java class associated, the reference is wrapped by the Param; otherwise a
              // proxy for the Param's interface id is created.
              if (param.assocClass != null)
                obj = param.wrap(objRef);
              else
                obj = InterfaceDesc.createProxy(objRef, param.assocUuid);
            }
            return obj;
          }
          if (param.assocKind == 1)
          {
            obj = readStruct(param.assocClass, obj);
            return obj;
          }
          throw new RuntimeException(Messages.translate(
                  Messages.TKIND_NOT_SUPPORTED, Integer
                  .toString(param.assocKind), param));

        case 12:
          Variant var = new Variant(name);
          // The variant body is 8-byte aligned, matching the writer, and the call returns the Java
          // value that getVARIANT extracts.
          channel.align(8);
          var.read(channel);
          obj = var.getVARIANT();
          return obj;

        default:
          throw new RuntimeException(Messages.translate(
                  Messages.CANNOT_HANDLE_COM_TYPE, name,
                  Integer.toString(vt)));
      }
    }
  }

  /**
   * On the first pass this creates the instance when obj is null and fills inline fields while
   * queueing pointer ids. The second pass needs that same instance and fills in the referents. A
   * field is set only when its read returns non-null, so pointer fields stay untouched on the
   * first pass.
   */
  Object readStruct(Class clazz, Object obj)
          throws IOException
  {
    StructDesc structDesc = StructDesc.forClass(clazz);
    Param[] fields = structDesc.fields;
    if (fields == null)
      throw new RuntimeException(Messages.translate(
              Messages.DO_NOT_KNOW_HOW_TO_MARSHAL, clazz));
    if (firstPass)
      channel.align(structDesc.alignment());
    // The section label includes the pass flag, so the two reads of one struct get different
    // labels.
    channel.begin(new StringBuffer().append(decodeString("")).append(structDesc.targetClass)
            .append(decodeString("")).append(firstPass).toString());
    if (obj == null) // if on first pass, need to create instance, null on secound pass is error
      if (!firstPass)
        throw new RuntimeException(Messages.STRUCTURE_NULL_ON_SECOND_PASS);
      else
      {
        try
        {
          // Needs an accessible no-argument constructor; failures are logged and rethrown
          // unchecked.
          obj = clazz.newInstance();
        }
        catch (InstantiationException exception)
        {
          Log.logError(Messages.translate(
                  Messages.CREATE_INSTANCE_EXCEPTION, exception,
                  clazz));
          throw new RuntimeException(Messages.translate(
                  Messages.CREATE_INSTANCE_EXCEPTION, exception,
                  clazz));
        }
        catch (IllegalAccessException exception)
        {
          Log.logError(Messages.translate(
                  Messages.CREATE_INSTANCE_EXCEPTION, exception,
                  clazz));
          throw new RuntimeException(Messages.translate(
                  Messages.CREATE_INSTANCE_EXCEPTION, exception,
                  clazz));
        }
      }
    for (int i = 0; i < fields.length; i++) // read fields
    {
      Object value = null; // object value
      if (fields[i].isArray())
      {
        if (fields[i].fixedArrayDimensions != null) // fixed size array
        {
          if (fields[i].fixedArrayDimensions.length != 1)
            throw new RuntimeException(Messages.CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS);
          if (firstPass)
          {
            // The first pass allocates the fixed array; the second fetches the same array back
            // from the field to complete its elements.
            value = Array.newInstance(fields[i].field.getType()
                    .getComponentType(), fields[i].fixedArrayDimensions[0]);
          }
          else
          {
            try
            {
              value = fields[i].field.get(obj);
              if (value == null)
                Log.logError(Messages.translate(
                        Messages.INTERNAL_ERROR_ON, obj));
            }
            catch (IllegalAccessException exception)
            {
              Log.logError(Messages.translate(
                      Messages.MARSHALLER_CANNOT_GET_FIELD, exception,
                      fields[i].field));
              throw new RuntimeException(Messages.translate(
                      Messages.MARSHALLER_CANNOT_GET_FIELD, exception,
                      fields[i].field));
            }
          }
          if (firstPass)
          {
            channel.align(alignmentOf(fields[i]));
          }
          for (int k = 0; k < fields[i].fixedArrayDimensions[0]; k++)
          {
            Object arrayElement = null;
            if (!firstPass)
              arrayElement = Array.get(value, k);
            Object arrayReturnVal = readValueNamed(fields[i], arrayElement,
                    fields[i].name + "" + k + "");
            if (arrayReturnVal != null)
            {
              Array.set(value, k, arrayReturnVal);
            }
          }
        }
        else
        // single dimensional dynamic array
        {
          if (firstPass)
          {
            // The int read here is the pointer id, not a length; the second pass claims it, and id
            // 0 leaves the field null.
            int len = channel.readInt(fields[i].name + decodeString(""), decodeString("")); // handle pointer
            pendingIds.addElement(new Integer(len));
          }
          else
          {
            int id = ((Integer) pendingIds.firstElement()).intValue();
            pendingIds.removeElementAt(0);
            if (id == 0)
              value = null;
            else
            {
              Variant variant = new Variant(fields[i].name);
              value = variant.readArray(channel, fields[i].vt);
            }
          }
        }
      }
      else // read value
      {
        // The second pass passes the field's current value so readValue can return it unchanged or
        // complete a nested struct.
        if (!firstPass)
        {
          try
          {
            value = fields[i].field.get(obj);
          }
          catch (IllegalAccessException exception)
          {
            Log.logError(Messages.translate(
                    Messages.MARSHALLER_CANNOT_GET_FIELD, exception,
                    fields[i].field));
            throw new RuntimeException(Messages.translate(
                    Messages.MARSHALLER_CANNOT_GET_FIELD, exception,
                    fields[i].field));
          }
        }
        value = readValue(fields[i], value);
      }
      if (value != null)
      {
        try
        {
          fields[i].field.set(obj, value);
        }
        catch (IllegalAccessException exception)
        {
          Log.logError(Messages.translate(
                  Messages.MARSHALLER_CANNOT_SET_FIELD, exception,
                  fields[i].field));
          throw new RuntimeException(Messages.translate(
                  Messages.MARSHALLER_CANNOT_SET_FIELD, exception,
                  fields[i].field));
        }
      }
    }
    channel.end();
    return obj;
  }

  /**
   * Reads the reply values of the by-reference parameters in declaration order into element 0 of
   * their args holders, creating an Object[1] when a slot is null. args must have an entry at
   * every such index.
   */
  void readOutParams(MarshalReader reader)
          throws IOException
  {
    channel = reader;
    for (int i = 0; i < this.memberDesc.params.length; i++)
      if (this.memberDesc.params[i].isSimpleArray())
      {
        Param param = this.memberDesc.params[i];
        Object obj = readParam(this.memberDesc.name, param);
        try
        {
          if (this.args[i] == null)
          {
            Object obj2[] = {null};
            this.args[i] = obj2;
          }
          Array.set(this.args[i], 0, obj);
        }
        catch (IllegalArgumentException exception)
        {
          // When the holder's element type rejects the value, a holder of the class cached in
          // variantEnumClass receives a VariantEnumeration. A holder of arrays receives the value
          // coerced with Variant.coerceArray; any other mismatch throws.
          if (this.args[i].getClass() == (variantEnumClass == null
                  ? (variantEnumClass = classForName(decodeString("")))
                  : variantEnumClass))
          {
            Array.set(this.args[i], 0, new VariantEnumeration(obj));
            continue;
          }
          Class componentType = this.args[i].getClass().getComponentType();
          if (!componentType.isArray() || !obj.getClass().isArray())
            throw new RuntimeException(Messages.translate(
                    Messages.MARSHALLER_CANNOT_SET_VALUE, new Object[]
                    {
                      obj, this.args[i], this.memberDesc.params[i]
                    }));
          try
          {
            Array.set(this.args[i], 0, Variant.coerceArray(
                    obj, componentType.getComponentType()));
          }
          catch (Throwable error)
          {
            throw new RuntimeException(Messages.translate(
                    Messages.MARSHALLER_CANNOT_SET_VALUE, new Object[]
                    {
                      obj, this.args[i], this.memberDesc.params[i]
                    }));
          }
        }
      }
    // Every queued id must be claimed once all out parameters are read.
    if (!pendingIds.isEmpty()) // assert
      throw new RuntimeException(Messages.translate(
              Messages.UNCLAIMED_POINTER_IDS, pendingIds));
  }

  /**
   * Returns the byte alignment for a type code: 1, 2, 4 or 8, so code 5 gives 8. Associated kinds
   * 3, 4 and 5 give 4. Struct codes fall through to 4 for arrays or to the struct's own alignment.
   * Unknown codes are logged and give 0.
   */
  static int alignmentOf(Param param)
  {
    switch (param.vt & ~0x4000)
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
        if ((param.assocKind == 4) || (param.assocKind == 3)
                || (param.assocKind == 5))
          return 4;
        break;

      case 36:
        break;

      default:
        Log.logError(Messages.translate(
                Messages.UNKNOWN_ALIGNMENT_FOR, param));
        return 0;
    }
    if (param.isArray())
      return 4;
    else
      return StructDesc.alignmentOf(param.assocClass);
  }

  /**
   * Converts ClassNotFoundException into NoClassDefFoundError, so callers need no
   * checked-exception handling.
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Filled the first time readOutParams needs it, then reused.
   */
  static Class variantEnumClass;
  /**
   * XORs each character with one of five keys chosen by its index modulo 5. Because XOR undoes
   * itself, applying this twice returns the input.
   */
  private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int len = chars.length;
    for (int i = 0; i < len; i++) {
      char ch = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 7;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 79;
          break;
        case 3:
          key = 75;
          break;
        default:
          key = 59;
          break;
      }
      chars[i] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}
