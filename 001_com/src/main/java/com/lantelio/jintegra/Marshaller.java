/*
 * Converts one COM method call to and from a two-pass wire format: MarshalWriter and MarshalReader
 * do the byte work, and the MemberDesc and Param metadata choose what goes out or comes in. On the
 * client side the flow is the (uuid, methodIndex) constructor, then setUuid and setVersion, then
 * buildRequest, and later readOutputs for the reply. On the server side it is readArgs for the
 * request and then writeReturn. Each value goes through writeValue or readValueAt twice: the run
 * with secondPass true handles fixed-size data and pointer ids, and the run with secondPass false
 * handles what those pointers refer to. Pointer ids read in the first run wait in the FIFO
 * pointerIds queue until the second run consumes them.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * Keeps per-call mutable state in fields (args, desc, out, secondPass, pointerIds), and the read
 * and write methods depend on it, so the calls for one marshalling job must run in sequence on the
 * same instance.
 */
public class Marshaller {

    static volatile int sharedCount;

    // class looked up once by readOutputs
    static Class cachedArgClass;

    /**
     * Holds the call arguments in parameter order, where out parameters are held as one-element
     * arrays; readArgs replaces this array, and writeReturn and readOutputs index into it with the
     * same positions as desc.params.
     */
    Object[] args;
    /**
     * Looks up the member description from the class uuid and method index, and every other method
     * relies on desc; args are kept as given, including the one-element holders for out
     * parameters.
     */
    Marshaller(Uuid classUuid, int methodIndex, Object[] args)
            throws java.io.IOException, AutomationException {
        desc = InterfaceDesc.getMember(classUuid, methodIndex);
        this.args = args;
    }

    /**
     * Interface identifier that buildRequest writes into the request header; it must be set before
     * buildRequest runs.
     */
    Uuid uuid;
    void setUuid(Uuid uuid) {
        this.uuid = uuid;
    }

    String getName() {
        return desc.name;
    }

    /**
     * A major version of 0 means "not set", and buildRequest throws in that case, so setVersion
     * with a nonzero major must be called first.
     */
    int major = 0, minor = 0;
    void setVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    /*****************************************
    * marshals the call and its input parameters into a request
    *****************************************/
    MarshalWriter buildRequest() throws IOException {
        // The writer is created before the version check, so a missing version fails only after it
        // has been allocated.
        MarshalWriter out = new MarshalWriter(true, null);
        if (major == 0) {
            throw new RuntimeException(ErrorMessages.COM_VERSION_NOT_INITIALIZED);
        }
        // A fixed 64-bit leading value comes before the traced header fields that follow.
        out.writeInt64(40);
        out.setMode(true);
        // The header written under these contexts is, in order: major and minor as shorts, two
        // zero 32-bit fields, the uuid, and one more zero 32-bit field.
        out.pushContext(desc.name + xorDecode(""));
        out.pushContext(xorDecode(""));
        out.pushContext(xorDecode(""));
        out.writeShortTraced(major, xorDecode(""), xorDecode(""));
        out.writeShortTraced(minor, xorDecode(""), xorDecode(""));
        out.popContext();
        out.writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
        out.writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
        out.writeUuid(uuid, xorDecode(""));
        out.writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
        out.popContext();
        // Only in parameters are written, in declaration order, and args[i] is taken to line up
        // with desc.params[i].
        for (int i = 0; i < desc.params.length; i++) {
            if (desc.params[i].isIn()) {
                writeParam(desc.name, desc.params[i],args[i],out);
            }
        }
        return out;
    }

    MemberDesc desc;
    /**
     * Leaves args null, so readArgs has to run before writeReturn, because writeReturn loops over
     * args.length.
     */
    Marshaller(MemberDesc desc) throws java.io.IOException, AutomationException {
        this.desc = desc;
    }

    /**
     * Despite its name this is the reader that the read methods use; readArgs, readOutputs and the
     * reader constructor set it.
     */
    MarshalReader out;

    /*****************************************
    * marshals the output arguments and the return value of a response
    *****************************************/
    void writeReturn(MarshalWriter out, Object retValue) throws IOException {
        // A fixed 64-bit leading value is written before the out parameters.
        out.writeInt64(8);
        // The loop is bounded by args.length, which is one less than desc.params.length after
        // readArgs, so the trailing return slot is skipped here and handled below.
        for (int i = 0; i < args.length; i++) {
            
            boolean output = desc.params[i].isOut();
            
            if (output) {
                writeParam(desc.name, desc.params[i],args[i],out);
            }
        }
        // return is at the last parameter
        int resultIndex = desc.params.length - 1;
        if (resultIndex >= 0) {
            // 24 is VT_VOID
            if ((desc.params[resultIndex].isRetval()) && (desc.params[resultIndex].vt != 24)) {
                // The return value is wrapped in a one-element array, the form that writeParam
                // unwraps when the parameter is marked out.
                writeParam(desc.name, desc.params[resultIndex], new Object[]{retValue}, out);
            }
        }        
    }

    // pointer ids read in the first pass and claimed in the second
    Vector pointerIds = new Vector();
    
    // fill in result buffer
    Object[] readArgs(MarshalReader in) throws IOException {
        // The new array has one slot fewer than the parameters, because the last parameter is
        // treated as the return slot; for example, 4 params give 3 args, and earlier values are
        // copied into the first min(old, 3) slots.
        Object[] origArgs = args;
        args = new Object[desc.params.length - 1];
        if (origArgs != null) {
            for (int i = 0; i < origArgs.length && i < args.length; i++) {
                args[i] = origArgs[i];
            }
        }
        out = in;
        // Parameter classes taken from the reflected method win over the descriptor's list when a
        // method is present; they are used only to build holder arrays for out parameters.
        Class[] realParamClasses = desc.parameterTypes;
        if (desc.method != null) {
            realParamClasses = desc.method.getParameterTypes();
        }
        for (int i = 0; i < args.length; i++) {
            Object val = null;
            boolean usePointer = desc.params[i].isIn();
            // Out-only parameters read nothing from the request and get an empty one-element
            // holder of the parameter's component type, which the callee fills in.
            if (!usePointer) {
                args[i] = Array.newInstance(realParamClasses[i].getComponentType(), 1);
            } else {
                val = readParam(desc.name, desc.params[i]);
                // Ignored parameters are still read so that the stream stays in step, but their
                // values are dropped, so the slot keeps any copied original value or null.
                if (!desc.params[i].isIgnored()) {
                    if (desc.params[i].isOut()) {
                        args[i] = Array.newInstance(realParamClasses[i].getComponentType(), 1);
                        Array.set(args[i], 0, val);
                    } else {
                        args[i] = val;
                    }
                }
            }
        }
        // Any pointer id still queued means a referent was never read, so the two passes fell out
        // of step.
        if (!pointerIds.isEmpty()) {
            throw new RuntimeException(ErrorMessages.UNCLAIMED_POINTER_IDS);
        }
        return args;
    }
    
    // set while the first of the two marshalling passes runs
    boolean secondPass;

    /**
     * Writes one parameter by running the same walk twice: first with secondPass true for
     * fixed-size parts and pointer ids, then with secondPass false for the referents, in the same
     * element order so that ids and bodies match up.
     */
    private void writeParam(String nativeMemberName,Param param, Object val, MarshalWriter out) throws IOException {
        secondPass = true;
        // An out parameter arrives as its one-element holder and is unwrapped just below before
        // anything is written.
        int vartype = param.vt & ~0x4000;
        // strip the reference information
        if (param.isOut())
            val = Array.get(val, 0);
        // SafeArray parameters are handed whole to Variant with the 0x2000 array flag, which
        // writes the entire encoding itself instead of using the two-pass loops here.
        if (param.isArray() && param.fixedArrayDimensions == null) {    // SafeArray
            Variant safeArray = new Variant(param.name, 0x2000 | vartype, val);
            safeArray.marshal(out, param.name);
        } else if (param.isArray()) {                                // Fixed sized array
            // Fixed-size arrays use only the first dimension; each element is written in both
            // passes, and in the second pass it is the referent for its own pointer id.
            out.writeHeader(alignmentOf(param));
            for (int i = 0; i < param.fixedArrayDimensions[0]; i++)
                writeValue(param, Array.get(val, i), nativeMemberName + xorDecode("") + param.name + "" + i + "", out);
            secondPass = false;
            for (int i = 0; i < param.fixedArrayDimensions[0]; i++)
                writeValue(param, Array.get(val, i), nativeMemberName + xorDecode("") + param.name + "" + i + "", out);
        } else {                                                    // Array sized by another parameter
            // For an array whose size sits in another parameter, the header is three 32-bit
            // values: size, 0, size. With a size of 3 that gives 3, 0, 3, then three first-pass
            // elements, then three second-pass elements.
            if (param.arraySizeParamIndex != -1) {
                int arraySize;
                if (desc.params[param.arraySizeParamIndex].isOut()) {
                    // The size parameter may itself be an out parameter, in which case its number
                    // is read from inside its holder array.
                    arraySize = ((Number) Array.get(args[param.arraySizeParamIndex], 0)).intValue();
                } else {
                    arraySize = ((Number) args[param.arraySizeParamIndex]).intValue();
                }
                out.writeUInt32Traced(arraySize, xorDecode(""), xorDecode(""));
                out.writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
                out.writeUInt32Traced(arraySize, xorDecode(""), xorDecode(""));
                // A plain non-array value is accepted when the size is 1, and it is written as the
                // single element without using Array.get.
                if (arraySize == 1 && !val.getClass().isArray()) { // single value passed for a one-element array
                    writeValue(param, val, nativeMemberName + xorDecode("") + param.name, out);
                    secondPass = false;
                    writeValue(param, val, nativeMemberName + xorDecode("") + param.name, out);
                } else {
                    for (int i = 0; i < arraySize; i++)
                        writeValue(param, Array.get(val, i), nativeMemberName + xorDecode("") + param.name + "" + i + "", out);
                    secondPass = false;
                    for (int i = 0; i < arraySize; i++) {
                        writeValue(param, Array.get(val, i), nativeMemberName + xorDecode("") + param.name + "" + i + "", out);
                    }
                }
            } else {                                    // simple case: scalar or object
                writeValue(param, val, nativeMemberName + xorDecode("") + param.name, out);
                secondPass = false;
                writeValue(param, val, nativeMemberName + xorDecode("") + param.name, out);
            }
        }
    }

    // reads param - parameter vartype is in param.vt
    private Object readParam(String nativeMemberName, Param param) throws IOException {
        secondPass = true;
        int vartype = param.vt & ~0x4000;
        // strip the reference information
        if (param.isArray()) {
            // SafeArray
            if (param.fixedArrayDimensions == null) {         
                // A zero leading 32-bit value means a null SafeArray; anything else is followed by
                // the array body, which Variant decodes.
                if (out.readInt32(param.name + xorDecode(""), xorDecode("")) != 0) {
                    Variant v = new Variant(param.name);
                    return v.unmarshalArray(out, param.vt);
                } else {
                    return null;
                }
            }
            else {            
                // Only one-dimensional fixed arrays are supported; the element type comes from the
                // struct field's array component type.
                if (param.fixedArrayDimensions.length != 1)
                    throw new RuntimeException(ErrorMessages.CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS);
                Object arr = Array.newInstance(param.field.getType().getComponentType(), param.fixedArrayDimensions[0]);
                out.align(alignmentOf(param));
                for (int i = 0; i < param.fixedArrayDimensions[0]; i++) {
                    // First-pass results are stored only when they are non-null, so elements whose
                    // contents are still pending keep their default values until the second loop.
                    Object curSized = readValueAt(param, null, param.name + "" + i + "");
                    if (curSized != null) Array.set(arr, i, curSized);
                }
                secondPass = false;
                for (int i = 0; i < param.fixedArrayDimensions[0]; i++) {
                    Object curSized = Array.get(arr, i);
                    curSized = readValueAt(param, curSized, param.name + "" + i + "");
                    if (curSized != null) Array.set(arr, i, curSized);
                }
                return arr;
            }
        }
        else if (param.arraySizeParamIndex != -1) {
            // The first two header values are skipped; the third is the element count, and
            // checkedLength rejects a negative value or one above Integer.MAX_VALUE before any
            // allocation.
            out.readUInt32(xorDecode(""), xorDecode(""));
            out.readUInt32(xorDecode(""), xorDecode(""));
            int arraySize = checkedLength(out.readUInt32(xorDecode(""), xorDecode("")));
            secondPass = true;
            Vector elements = new Vector();
            for (int i = 0; i < arraySize; i++)
                elements.addElement(readValueAt(param, null, param.name + "" + i + ""));
            // The result array uses the parameter's associated class as its element type, and its
            // length is the count of elements actually read.
            Object arr = Array.newInstance(param.assocClass, elements.size());
            for (int i = 0; i < arraySize; i++)
                Array.set(arr, i, elements.elementAt(i));
            secondPass = false;
            for (int i = 0; i < arraySize; i++)
                Array.set(arr, i, readValueAt(param, Array.get(arr, i), param.name + "" + i + ""));
            return arr;
        }
        // A scalar or object reads its first-pass form, then passes that to the second pass, which
        // either returns it as is or reads the referent for a queued pointer id.
        Object nullVal = readValueAt(param, null, param.name);
        secondPass = false;
        return readValueAt(param, nullVal, param.name);
    }

    /**
     * With secondPass true this writes the fixed-size form for the vartype; with it false it
     * writes only referents (BSTR, interface, VARIANT, struct) and nothing for plain scalars.
     */
    private void writeValue(Param param, Object val, String name, MarshalWriter out) throws IOException {
        int vartype = param.vt & ~0x4000;
        Uuid uuidAssoc = param.assocUuid;
        if (secondPass) {
            Number nval;
            // Numeric encodings take a Number directly and a Character as its 16-bit code;
            // anything else, including null, becomes 0.
            if (val instanceof Number)
                nval = (Number) val;
            else if (val instanceof Character)
                nval = new Short((short) ((Character) val).charValue());
            else
                nval = new Long(0);
            switch (vartype) {
                case 2 :
                case 18 :
                    out.writeUInt16Traced(nval.shortValue(), name, xorDecode(""));
                    break;
                case 3 :
                case 19 :
                case 22 :
                case 23 :
                case 24 :
                    out.writeInt32Traced(nval.intValue(), name, xorDecode(""));
                    break;
                case 4 :
                    out.writeFloat(nval.floatValue(), name, xorDecode(""));
                    break;
                case 5 :
                    out.writeDouble(nval.doubleValue(), name, xorDecode(""));
                    break;
                case 6 :
                case 20 :
                case 21 :
                    out.writeAlignedInt64Traced(nval.longValue(), name, xorDecode(""));
                    break;
                case 7 :
                    Date dval = (Date) val;
                    out.writeDate(dval, name);
                    break;
                case 8 :
                case 12 :
                    // Only an aligned marker is written in this pass; the string or variant body
                    // follows when writeValue runs again with secondPass false.
                    out.writeHeader(4);
                    out.writeString(xorDecode(""), xorDecode(""));
                    break;
                case 10 :
                case 25 :
                    out.writeUInt32Traced(nval.longValue(), name, xorDecode(""));
                    break;
                case 11 :
                    if (val != null) {
                        Boolean bval = (Boolean) val;
                        // True is encoded as -1 (all bits set) and false as 0; null is also
                        // written as false.
                        out.writeUInt16Traced(bval.booleanValue() ? -1 : 0, name, xorDecode(""));
                    } else
                        out.writeUInt16Traced(0, name, xorDecode(""));
                    break;
                case 9 :
                case 13 :
                    out.writeHeader(4);
                    // A null object gets pointer id 0 and any other gets a fresh sequence number;
                    // the second pass writes an object reference only when the value is non-null,
                    // so the two agree.
                    out.writeUInt32Traced(val == null ? 0L : out.nextSequence(), xorDecode(""), xorDecode(""));
                    break;
                case 14 :
                    out.writeDecimal((BigDecimal) val, name);
                    break;
                case 16 :
                case 17 :
                    out.writeOctet(nval.byteValue(), name, xorDecode(""));
                    break;
                case 29 :
                    // An associated kind of 1 is a struct written inline; other kinds are sent as
                    // an interface pointer id, like an object.
                    if (param.assocKind == 1) {
                        writeStruct(val, out);
                    } else {
                        out.writeHeader(4);
                        out.writeUInt32Traced(val == null ? 0L : out.nextSequence(), xorDecode(""), xorDecode(""));
                    }
                    break;
                case 30 : {
                    String str = (String) val;
                    // A null string is treated as empty; the header is length, 0, length, computed
                    // after the terminator check, and then the characters follow.
                    if (str == null)
                        str = "";
                    if (str.length() == 0 || str.charAt(str.length() - 1) != '\0')
                        str = str + "";
                    out.writeUInt32Traced((long) str.length(), xorDecode(""), xorDecode(""));
                    out.writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
                    out.writeUInt32Traced((long) str.length(), xorDecode(""), xorDecode(""));
                    out.writeString(str, name);
                    break;
                }
                case 31 : {
                    // Same layout as the narrow string case above, except that the characters are
                    // written as wide characters.
                    String str = (String) val;
                    if (str == null)
                        str = "";
                    if (str.length() == 0 || str.charAt(str.length() - 1) != '\0')
                        str = str + "";
                    out.writeUInt32Traced((long) str.length(), xorDecode(""), xorDecode(""));
                    out.writeUInt32Traced(0L, xorDecode(""), xorDecode(""));
                    out.writeUInt32Traced((long) str.length(), xorDecode(""), xorDecode(""));
                    out.writeWideString(str, name);
                    break;
                }
                case 36 :
                    writeStruct(val, out);
                    break;
                default :
                    // Any vartype without an encoding stops the call with an error that gives the
                    // value's trace name and its number.
                    throw new RuntimeException(ErrorMessages.translate(ErrorMessages.CANNOT_HANDLE_COM_TYPE, name, Integer.toString(vartype)));
            }
        }
        else{
            switch (vartype) {
                case 8 :
                    // The string body that the first pass's marker refers to.
                    out.writeBstr((String) val, name);
                    break;
                case 9 :
                    if (val != null) {
                        // With no associated uuid the reference is marshalled as IDispatch; a null
                        // value writes nothing, matching the pointer id 0 written earlier.
                        Uuid auiid = uuidAssoc == null ? StandardIids.IID_IDISPATCH : uuidAssoc;
                        IpidRegistry.marshal(val, auiid, null).writeTo(out, auiid, false);
                    }
                    break;
                case 12 :
                    Variant tmp;
                    // A null VARIANT argument is sent as the missing-argument error variant, not
                    // as an empty variant.
                    if (val == null) {
                        // VT_ERROR with DISP_E_PARAMNOTFOUND marks a missing argument
                        tmp = new Variant(name, 10, 2147614724L);
                    } else {
                        tmp = new Variant(name, 12, val);
                    }
                    // The VARIANT body is aligned to 8 bytes before it is written.
                    out.writeHeader(8);
                    tmp.marshalVariant(out);
                    break;
                case 13 :
                    if (val != null) {
                        // With no associated uuid the reference is marshalled as IUnknown.
                        Uuid auiid = uuidAssoc == null ? StandardIids.IID_IUNKNOWN : uuidAssoc;
                        IpidRegistry.marshal(val, auiid, null).writeTo(out, auiid, false);
                    }
                    break;
                case 29 :
                    if (param.assocKind == 1) {
                        writeStruct(val, out);
                    } else if (val != null) {
                        // Interface-kind values are marshalled under their associated uuid only
                        // when they are non-null.
                        IpidRegistry.marshal(val, uuidAssoc, null).writeTo(out, uuidAssoc, false);
                    }
                    break;
                case 36 :
                    writeStruct(val, out);
                    break;
                default :
                    // Scalars were written in full during the first pass, so there is nothing more
                    // to write for them.
                    break;
            }
        }
    }
    
    // used for both top level structures and embedded ones
    void writeStruct(Object val, MarshalWriter out) throws IOException {
        // The descriptor comes from the value's runtime class, so val must not be null.
        StructDesc descs = StructDesc.forClass(val.getClass());
        Param[] params = descs.fields;
        if (params == null) {
            throw new RuntimeException(ErrorMessages.translate(ErrorMessages.DO_NOT_KNOW_HOW_TO_MARSHAL, descs));
        } else {
            // The struct's alignment is applied only in the first pass; the second pass writes
            // only referents and is not aligned here.
            if (secondPass) {
                out.writeHeader(descs.alignment());
            }
            out.pushContext(xorDecode("") + descs.targetClass);
            for (int j = 0; j < params.length; j++) {
                Object attr = null;
                try {
                    // Field values are read by reflection; an access failure is logged and then
                    // turned into a RuntimeException.
                    attr = params[j].field.get(val);
                }
                catch (IllegalAccessException e) {
                    Log.logInfo(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_GET_FIELD, e, params[j].field));
                      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_GET_FIELD, e, params[j].field));
                }
                int vartype = params[j].vt & ~0x4000;
                // strip the reference information
                if (params[j].isArray()) {
                    if (params[j].fixedArrayDimensions == null) {         
                        // In the first pass a SafeArray field contributes only an aligned marker.
                        if (secondPass) {
                            out.writeHeader(4);
                            out.writeString(xorDecode(""), xorDecode(""));
                        } else {
                            // convert to safe array.
                            Variant sav = new Variant(params[j].name, vartype | 0x2000, attr);
	                        // In the second pass the array body is built in a child writer and
	                        // copied in with 4-byte alignment, so the body is written in one piece
	                        // after the fixed part.
	                        MarshalWriter valOut = out.createChild();
	                        sav.marshalBody(valOut, params[j].name);
	                        out.writeHeader(4);
	                        byte[] data = valOut.getBytes();
	                        out.writeBytes(data, 0, data.length, xorDecode(""));
                        }
                    }
                    else{
                        // A fixed array field is written inline in both passes, with the element
                        // loop bounded by the first dimension.
                        if (secondPass) {
                            out.writeHeader(alignmentOf(params[j]));
                            for (int k = 0; k < params[j].fixedArrayDimensions[0]; k++) {
                                writeValue(params[j], Array.get(attr, k), params[j].name, out);
                            }
                        }
                        else {
                            for (int k = 0; k < params[j].fixedArrayDimensions[0]; k++) {
                                writeValue(params[j], Array.get(attr, k), params[j].name + "" + k + "", out);
                            }
                        }
                    }
                } else {
                    // Scalar and object fields reuse writeValue in the current pass, so an
                    // embedded struct repeats the same two-pass split.
                    writeValue(params[j], attr, params[j].name, out);
                }                                                        
            }
        }
        out.popContext();
    }

    /*****************************************
    * reads response arguments of synchronous call
    *****************************************/    
    void readOutputs(MarshalReader in) throws IOException {
        // Reuses the per-call reader so that readParam and readStruct read from this reply.
        out = in;
        for (int i = 0; i < desc.params.length; i++) {
            Object val = null;
            // Only out parameters are present in a reply, and they are read in declaration order.
            boolean usePointer = desc.params[i].isOut();
            if (usePointer) {
                val = readParam(desc.name, desc.params[i]);
                // A caller that passed null for an out parameter gets a fresh one-element Object
                // array to receive the value.
                boolean directOutput = args[i] == null;
                try {
                    if (directOutput) {
                        args[i] = new Object[1];
                    }
                    Array.set(args[i], 0, val);
                } catch (IllegalArgumentException e) {
                    // When the holder's type rejects the value, a holder of the class named by
                    // classForName gets the value wrapped in a VariantEnumeration; that class is
                    // resolved once and cached.
                    if (args[i].getClass() == (cachedArgClass == null
                            ? (cachedArgClass = classForName(xorDecode("")))
                            : cachedArgClass)) {
                        Array.set(args[i], 0, new VariantEnumeration(val));
                    } else {
                        Class comp = args[i].getClass().getComponentType();
                        // Nested array holders get the value converted to their element type by
                        // Variant.coerceArray; any failure, or any other mismatch, fails with the
                        // value, the holder and the parameter.
                        if (comp.isArray() && val.getClass().isArray()) {
                            try {
                                Array.set(args[i], 0, Variant.coerceArray(val, comp.getComponentType()));
                            } catch (Throwable e2) {
                                Object[] details = new Object[] {val, args[i], desc.params[i]};
                                throw new RuntimeException(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_SET_VALUE, details));
                            }
                        } else {
                            Object[] details = new Object[] {val, args[i], desc.params[i]};
                            throw new RuntimeException(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_SET_VALUE, details));
                        }
                    }
                }
            }
        }
        // Every pointer id from the reply must have been consumed by the second pass.
        if (!pointerIds.isEmpty()) {
            throw new RuntimeException(ErrorMessages.translate(ErrorMessages.UNCLAIMED_POINTER_IDS, pointerIds));
        }
    }

    /**
     * Sets only the reader, which is enough for readStruct and the value readers; they use out and
     * pointerIds but not desc.
     */
    Marshaller(MarshalReader in) {
       this.out = in;
    }
    
    /**
     * Leaves every field unset; writeStruct still works because it takes the writer as an
     * argument.
     */
    Marshaller() {
    }

    /**
     * Fills a struct in both passes. The first pass (secondPass true) creates the instance when
     * val is null and reads fixed data. The second pass must receive that instance back, and a
     * null val there throws.
     */
    Object readStruct(Class type, Object val) throws IOException {
        StructDesc descs = StructDesc.forClass(type);
        Param[] params = descs.fields;
        if (params == null) {
            throw new RuntimeException(ErrorMessages.translate(ErrorMessages.DO_NOT_KNOW_HOW_TO_MARSHAL, type));
        } else {
            if (secondPass) {
                out.align(descs.alignment());
            }
            // The trace context includes the pass flag, so the two reads of one struct can be told
            // apart in traces.
            out.pushContext(xorDecode("") + descs.targetClass + xorDecode("") + secondPass);
            if (val == null) {
                if (!secondPass)
                    throw new RuntimeException(ErrorMessages.STRUCTURE_NULL_ON_SECOND_PASS);
                try {
                    // The struct class needs an accessible no-argument constructor; a failure is
                    // logged and then rethrown as a RuntimeException.
                    val = type.newInstance();
                } catch (InstantiationException e) {
                    Log.logInfo(ErrorMessages.translate(ErrorMessages.CREATE_INSTANCE_EXCEPTION, e, type));
                      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.CREATE_INSTANCE_EXCEPTION, e, type));
                } catch (IllegalAccessException e) {
                    Log.logInfo(ErrorMessages.translate(ErrorMessages.CREATE_INSTANCE_EXCEPTION, e, type));
                      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.CREATE_INSTANCE_EXCEPTION, e, type));
                }
            }
            for (int j = 0; j < params.length; j++) {
                Object attr = null;
                if (params[j].isArray()) {
                    if (params[j].fixedArrayDimensions != null) {
                        if (params[j].fixedArrayDimensions.length != 1)
                                throw new RuntimeException(ErrorMessages.CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS);
                        // The first pass reads into a fresh array; the second pass works on the
                        // array already stored in the field, so first-pass elements can be
                        // completed in place.
                        if (secondPass)
                            attr = Array.newInstance(params[j].field.getType().getComponentType(), params[j].fixedArrayDimensions[0]);                                
                        else {
                            try {
                                attr = params[j].field.get(val);
                                if (attr == null) {
                                    Log.logInfo(ErrorMessages.translate(ErrorMessages.INTERNAL_ERROR_ON, val));
                                }
                            }
                            catch (IllegalAccessException e) {
                                Log.logInfo(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_GET_FIELD, e, params[j].field));
                                  throw new RuntimeException(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_GET_FIELD, e, params[j].field));
                            }
                        }
                        // Alignment is applied only in the first pass, the one that reads the
                        // fixed part.
                        if (secondPass)
                            out.align(alignmentOf(params[j]));
                        for (int k = 0; k < params[j].fixedArrayDimensions[0]; k++) {
                            Object arrVal = secondPass ? null : Array.get(attr, k);
                            arrVal = readValueAt(params[j], arrVal, params[j].name + "" + k + "");
                            if (arrVal != null) Array.set(attr, k, arrVal);
                        }
                    }
                    else {
                        if (secondPass) {
                            // A SafeArray field's pointer id is queued in the first pass and taken
                            // in the second; this only works if both passes visit fields in the
                            // same order.
                            int ptrId = out.readInt32(params[j].name + xorDecode(""), xorDecode(""));
                            pointerIds.addElement(new Integer(ptrId));
                        } else {
                            // The id taken from the head of the queue decides presence: 0 leaves
                            // the field's value as it is, and any other value means an array body
                            // follows.
                            boolean present = ((Integer)pointerIds.firstElement()).intValue() != 0;
                            pointerIds.removeElementAt(0);
                            if (present) {
                                Variant v = new Variant(params[j].name);
                                attr = v.unmarshalArray(out, params[j].vt);                            
                            }
                        }
                    }
                } else {
                    // In the second pass a scalar starts from the value the first pass stored in
                    // the field, which readValueAt returns unchanged or replaces with a referent.
                    if (!secondPass) {
                        try {
                            attr = params[j].field.get(val);
                        }
                        catch (IllegalAccessException e) {
                            Log.logInfo(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_GET_FIELD, e, params[j].field));
                              throw new RuntimeException(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_GET_FIELD, e, params[j].field));
                        }
                    }                    
                    attr = readValue(params[j], attr);
                }
                // A null result never overwrites the field, so values from the first pass survive
                // a second pass that has nothing to add.
                if (attr != null) {
                    try {
                        params[j].field.set(val, attr);
                    }
                    catch (IllegalAccessException e) {
                        Log.logInfo(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_SET_FIELD, e, params[j].field));
                          throw new RuntimeException(ErrorMessages.translate(ErrorMessages.MARSHALLER_CANNOT_SET_FIELD, e, params[j].field));
                    }
                }                                                            
            }
        }
        out.popContext();
        return val;
    }

    // reads param, given struct type
    private Object readValue(Param param, Object attr) throws IOException {
        // Uses the parameter's own name as the trace label, where callers that read array elements
        // pass an indexed name instead.
        return readValueAt(param, attr, param.name);
    }

    // first pass reads scalars and stores pointer ids, second pass reads the referents
    private Object readValueAt(Param param, Object curSized, String nameOrIndex) throws IOException {
        int vartype = param.vt & ~0x4000;
        // In the first pass fixed-size values are read and returned; the pointer types 8, 9, 12
        // and 13 break out of the switch to read and queue their pointer id.
        if (secondPass) {
            switch (vartype) {
                case 2 :
                case 18 :
                    return new Short(out.readInt16(xorDecode(""), nameOrIndex));
                case 3 :
                case 19 :
                case 22 :
                case 23 :
                    return new Integer(out.readInt32(xorDecode(""), nameOrIndex));
                case 4 :
                    return new Float(out.readFloat(xorDecode(""), nameOrIndex));
                case 5 :
                    return new Double(out.readDouble(xorDecode(""), nameOrIndex));
                case 6 :
                case 20 :
                case 21 :
                    return new Long(out.readInt64(xorDecode(""), nameOrIndex));
                case 7 :
                    return out.readDate(nameOrIndex);
                case 8 :
                case 9 :
                case 12 :
                case 13 :
                    break;
                case 10 :
                case 25 :
                    return new Long(out.readUInt32(nameOrIndex, xorDecode("")));
                case 11 :
                    // Any nonzero 16-bit value reads as true.
                    return new Boolean(out.readInt16(nameOrIndex, xorDecode("")) != 0);
                case 14 :
                    return out.readDecimal(nameOrIndex);
                case 16 :
                case 17 :
                    return new Byte((byte) out.readOctet(xorDecode(""), nameOrIndex));
                case 29 : {
                    if (param.assocKind != 4 && param.assocKind != 3 && param.assocKind != 5) {
                        // An associated kind of 1 is a struct read inline; kinds 3, 4 and 5 are
                        // interface pointers whose id is queued; any other kind throws.
                        if (param.assocKind == 1)
                            return readStruct(param.assocClass, curSized);
                        throw new RuntimeException(ErrorMessages.translate(ErrorMessages.TKIND_NOT_SUPPORTED, Integer.toString(param.assocKind), param));
                    }
                    // Store pointerId for later processing
                    int ptrId = out.readInt32(nameOrIndex + xorDecode(""), xorDecode(""));
                    pointerIds.addElement(new Integer(ptrId));
                    return null;
                }
                case 30 : {
                    // The first header value is the character count and the other two are skipped.
                    // For example, a count of 4 with "abc\0" returns "abc", because a trailing NUL
                    // is removed.
                    int len = checkedLength(out.readUInt32(xorDecode(""), xorDecode("")));
                    out.readUInt32(xorDecode(""), xorDecode(""));
                    out.readUInt32(xorDecode(""), xorDecode(""));
                    String str = out.readString(len, nameOrIndex);
                    if (len != 0 && str.charAt(len - 1) == '\0')
                        str = str.substring(0, len - 1);
                    return str;
                }
                case 31 : {
                    int len = checkedLength(out.readUInt32(xorDecode(""), xorDecode("")));
                    out.readUInt32(xorDecode(""), xorDecode(""));
                    out.readUInt32(xorDecode(""), xorDecode(""));
                    String str = out.readWideString(nameOrIndex, len);
                    if (len != 0 && str.charAt(len - 1) == '\0')
                        str = str.substring(0, len - 1);
                    return str;
                }
                case 36 :
                    return readStruct(param.assocClass, curSized);
                default :
                    throw new RuntimeException(ErrorMessages.translate(ErrorMessages.CANNOT_HANDLE_COM_TYPE, nameOrIndex, Integer.toString(vartype)));
            }
            // Store pointerId for later processing
            int ptrId = out.readInt32(nameOrIndex + xorDecode(""), xorDecode(""));
            // The queued id is returned as null here; the matching second-pass call takes it from
            // the head of the queue.
            pointerIds.addElement(new Integer(ptrId));
            return null;
        }
        else{
            // In the second pass scalars and strings are already complete, so the first-pass value
            // comes back unchanged.
            switch (vartype) {
                case 2 :
                case 3 :
                case 4 :
                case 5 :
                case 6 :
                case 7 :
                case 10 :
                case 11 :
                case 14 :
                case 16 :
                case 17 :
                case 18 :
                case 19 :
                case 20 :
                case 21 :
                case 22 :
                case 23 :
                case 25 :
                case 30 :
                case 31 :
                    return curSized;
                case 36 :
                    return readStruct(param.assocClass, curSized);
                default : {
                    // an inline struct queued no pointer id on the first pass
                    if (vartype == 29 && param.assocKind == 1)
                        return readStruct(param.assocClass, curSized);
                    // Ids are consumed in FIFO order; an id of 0 stands for a null pointer with no
                    // referent in the stream, so nothing is read for it.
                    int ptrId = ((Integer)pointerIds.firstElement()).intValue();
                    pointerIds.removeElementAt(0);
                    if (ptrId == 0)
                        return null;
                    switch (vartype) {
                        case 8 :
                            return out.readBstr(nameOrIndex);
                        case 9 :
                        case 13 : {
                            // An object reference becomes the local object registered for it when
                            // there is one, and otherwise a proxy for the reference's own iid.
                            StdObjRef ref = new StdObjRef(false,out);
                            Object obj = IpidRegistry.resolveRef(ref);
                            return obj != null ? obj : InterfaceDesc.createProxy(ref, ref.iid);
                        }
                        case 12 : {
                            Variant v = new Variant(nameOrIndex);
                            // A VARIANT referent is aligned to 8 bytes before it is decoded.
                            out.align(8);
                            v.unmarshal(out);
                            return v.getVARIANT();
                        }
                        case 29 : {
                            if (param.assocKind != 4 && param.assocKind != 3 && param.assocKind != 5) {
                                // An inline struct here is completed from curSized; interface
                                // kinds resolve locally first, then are wrapped by the parameter
                                // when it has an associated class, and otherwise proxied under the
                                // associated uuid.
                                if (param.assocKind == 1)
                                    return readStruct(param.assocClass, curSized);
                                throw new RuntimeException(ErrorMessages.translate(ErrorMessages.TKIND_NOT_SUPPORTED, Integer.toString(param.assocKind), param));
                            }
                            StdObjRef ref = new StdObjRef(false,out);
                            Object jaw = IpidRegistry.resolveRef(ref);
                            if (jaw != null) {
                                return jaw;
                            } else {
                                if (param.assocClass != null)
                                    return param.wrap(ref);
                                else
                                    return InterfaceDesc.createProxy(ref, param.assocUuid);
                            }
                        }
                        default :
                            throw new RuntimeException(ErrorMessages.translate(ErrorMessages.CANNOT_HANDLE_COM_TYPE, nameOrIndex, Integer.toString(vartype)));
                    }
                }
            }
        }
    }
    
    /**
     * Returns the alignment in bytes for a parameter's wire form; 0 means unknown and is logged.
     */
    static int alignmentOf(Param param) {
        switch (param.vt & ~0x4000) {
            case 2 :
            case 11 :
            case 18 :
                return 2;
            case 3 :
            case 4 :
            case 8 :
            case 9 :
            case 10 :
            case 13 :
            case 19 :
            case 22 :
            case 23 :
            case 25 :
                return 4;
            case 5 :
            case 6 :
            case 7 :
            case 12 :
            case 20 :
            case 21 :
                return 8;
            case 16 :
            case 17 :
                return 1;
            case 29 :
                // Interface kinds 3, 4 and 5 align like pointers (4); other kinds of type 29 fall
                // through to the struct rule below.
                if (param.assocKind != 4 && param.assocKind != 3 && param.assocKind != 5)
                    break;
                return 4;
            case 36 :
                break;
            default:
                Log.logInfo(ErrorMessages.translate(ErrorMessages.UNKNOWN_ALIGNMENT_FOR, param));
                return 0;
        }
        // Arrays that reach this point align to 4, and anything else takes the alignment of its
        // associated struct class.
        if (param.isArray())
            return 4;
        else
            return StructDesc.alignmentOf(param.assocClass);
    }

    /**
     * Narrows an unsigned 32-bit length from the wire to an int, or fails; for example, 4294967295
     * is above Integer.MAX_VALUE and causes an IOException, not a negative int.
     */
    private static int checkedLength(long size) throws IOException {
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new IOException("Invalid length: " + size);
        }
        return (int) size;
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, so callers need no
     * checked-exception handling.
     */
    static Class classForName(String fqn) {
        try {
            return Class.forName(fqn);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * XORs each character with one of five keys, chosen by its index modulo 5; because XOR undoes
     * itself, applying the routine twice returns the input.
     */
    static private String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
