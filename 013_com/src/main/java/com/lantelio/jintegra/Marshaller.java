/*
 * Marshals the arguments and results of a COM method call to and from NDR buffers, driven by a
 * member description that gives each parameter's type code, direction and array shape. Outgoing
 * calls go through setVersion, setUuid and buildRequest, then readOutArgs; incoming calls go
 * through readInArgs and then writeResult. Each parameter is handled in two passes: the first
 * covers inline values and pointer ids, the second the data those pointers refer to. The shared
 * firstPass flag tells writeValue, readValue, writeStruct and readStruct which pass is running.
 * Pointer ids read on the first pass wait in pointerIds and are taken in order on the second, so
 * both passes must visit values in the same sequence.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * Instances carry per-call state (args, the pass flag and the pending pointer queue), so two calls
 * running on one instance at the same time would mix each other's pass flag and pointer ids.
 */
public class Marshaller {

    /**
     * Describes the method being marshalled; its params array has one entry per parameter, and the
     * last entry may be the return value, which writeResult treats separately.
     */
    MemberDesc memberDesc;
    Uuid uuid;
    /**
     * Indexed like memberDesc.params; by-reference slots hold one-element holder arrays that
     * writeParam unwraps and readOutArgs fills.
     */
    Object args[];
    /**
     * buildRequest refuses to run while majorVersion is 0, so setVersion must be called before a
     * request is built.
     */
    int majorVersion = 0, minorVersion = 0;
    static volatile int sequence;
    NdrReader channel;
    /**
     * Set to true at the start of writeParam and readParam and cleared before the second pass; the
     * value and struct methods branch on it rather than taking a parameter.
     */
    boolean firstPass;         // true while the first of the two passes over the data is (un)marshalled
    /**
     * First-in, first-out queue of pointer ids read on the first pass; the second pass removes
     * them from the front, and a non-empty queue after a whole call is reported as an error.
     */
    Vector pointerIds = new Vector();
    /**
     * Resolved once through loadClass the first time readOutArgs needs it, then reused.
     */
    static Class enumArrayClass;


    /**
     * Looks the member up by interface id and method index; args must already hold one entry per
     * parameter that buildRequest will write.
     */
    Marshaller(Uuid uuid, int methodIndex, Object args[]) throws IOException, AutomationException {
        memberDesc = InterfaceDesc.getMember(uuid, methodIndex);
        Log.log(3, decryptString("") + memberDesc);
        this.args = args;
    }


    Marshaller(MemberDesc memberDesc) throws IOException, AutomationException {
        this.memberDesc = memberDesc;
        Log.log(3, decryptString("") + memberDesc);
    }


    /**
     * The id set here is written into the request header by buildRequest.
     */
    void setUuid(Uuid uuid) {
        this.uuid = uuid;
    }


    String getMemberName() {
        return memberDesc.name;
    }


    void setVersion(int major, int minor) {
        majorVersion = major;
        minorVersion = minor;
    }


    /**
     * Sets only the reader; memberDesc stays null, so methods that walk memberDesc.params cannot
     * be used on an instance built this way.
     */
    Marshaller(NdrReader channel) {
        this.channel = channel;
    }


    // unmarshals the in-arguments of a call; out-only arguments get an empty holder
    Object[] readInArgs(NdrReader channel) throws IOException {
        // When this flag is set, out-only parameters are still read from the stream and
        // by-reference values are stored unwrapped rather than in holders.
        boolean b0 = Dispatch.flowFlag;
        Object oldArgs[] = this.args;
        // One slot fewer than there are parameters, so the last parameter is never read here; for
        // example three params give two argument slots.
        this.args = new Object[memberDesc.params.length - 1];
        // Values from a previous args array are carried over so ignored parameters keep what the
        // caller placed there.
        if (oldArgs != null) {
            for (int i = 0; i < oldArgs.length && i < this.args.length; i++)
                this.args[i] = oldArgs[i];
        }
        this.channel = channel;
        Class types[] = memberDesc.paramTypes;
        // Reflected parameter types take precedence over the described ones when a Java method is
        // attached; the component types are used to build holder arrays.
        if (memberDesc.method != null)
            types = memberDesc.method.getParameterTypes();
        for (int i = 0; i < this.args.length; i++) {
            if (!memberDesc.params[i].isIn()) {
                // Out-only parameters receive an empty one-element holder of the matching
                // component type for the callee to fill.
                this.args[i] = Array.newInstance(types[i].getComponentType(), 1);
                if (!b0)
                    continue;
            }
            Object arg = readParam(memberDesc.name, memberDesc.params[i]);
            Log.log(3, decryptString("") + i + decryptString("") + memberDesc.params[i].name + decryptString("") + arg);
            // Ignored parameters are still read so the stream stays in step, but their value is
            // dropped.
            if (!memberDesc.params[i].isIgnored()) {
                if (memberDesc.params[i].isByRef()) {
                    // By-reference values go into a one-element holder; with the flag set the
                    // holder is replaced by the plain value.
                    this.args[i] = Array.newInstance(types[i].getComponentType(), 1);
                    Array.set(this.args[i], 0, arg);
                    if (b0)
                        this.args[i] = arg;
                } else
                    this.args[i] = arg;
            }
        }
        // Every pointer id queued on a first pass must have been taken by a second pass; leftovers
        // mean the two passes drifted apart.
        if (!pointerIds.isEmpty())
            throw new RuntimeException(Messages.UNCLAIMED_POINTER_IDS);
        return this.args;
    }


    // marshals the by-reference arguments and the return value of a call
    void writeResult(NdrWriter writer, Object result) throws IOException {
        // Writes 8 as a leading long before the results, then the by-reference values and the
        // return value in parameter order.
        writer.writeLong(8);
        // Loops over args, which readInArgs sized to exclude the last parameter, so the
        // return-value slot is handled only by the block below.
        for (int i = 0; i < args.length; i++) {
            if (memberDesc.params[i].isByRef()) {
                Log.log(3, decryptString("") + i + decryptString("") + memberDesc.params[i].name + decryptString("") + Array.get(args[i], 0));
                writeParam(memberDesc.name, memberDesc.params[i], args[i], writer);
            }
        }
        int last = memberDesc.params.length - 1;
        // The return value is written only when the last parameter is flagged as retval and its
        // type code is not 24; the result is put in a one-element array, the same shape as a
        // by-reference holder.
        if (last >= 0 && memberDesc.params[last].isRetval() && memberDesc.params[last].vt != 24) {
            Log.log(3, decryptString("") + result);
            writeParam(memberDesc.name, memberDesc.params[last], new Object[]{result}, writer);
        }
    }


    // marshals the request header and the in-arguments into a new writer
    NdrWriter buildRequest() throws IOException {
        // A fresh writer per request, so the header and arguments start at offset zero.
        NdrWriter writer = new NdrWriter(true, null);

        // Guards against building a request before setVersion has supplied the version.
        if (majorVersion == 0)
            throw new RuntimeException(Messages.COM_VERSION_NOT_INITIALIZED);

        // Header section: a leading long of 40, the header flag, three strings and the major and
        // minor version, closed by endSection.
        writer.writeLong(40);
        writer.writeHeaderFlag(true);
        writer.writeString(memberDesc.name + decryptString(""));
        writer.writeString(decryptString(""));
        writer.writeString(decryptString(""));
        writer.writeUnsignedShort(majorVersion, decryptString(""), decryptString(""));
        writer.writeUnsignedShort(minorVersion, decryptString(""), decryptString(""));
        writer.endSection();

        // Two zero words, then the interface uuid from setUuid and one more zero word form the
        // second header section.
        writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
        writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));

        writer.writeUuid(uuid, decryptString(""));
        writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
        writer.endSection();

        // Only in-parameters are written, and args is indexed by parameter position, so args must
        // have a slot for every in-parameter.
        for (int i = 0; i < memberDesc.params.length; i++)
            if (memberDesc.params[i].isIn())
                writeParam(memberDesc.name, memberDesc.params[i], args[i], writer);
        return writer;
    }


    /**
     * Writes one parameter in two passes, first values and pointer ids, then referents, choosing
     * between dynamic arrays, fixed arrays, arrays sized by another argument and single values.
     */
    private void writeParam(String tag, Param p, Object val, NdrWriter writer) throws IOException {
        boolean b0 = Dispatch.flowFlag;
        Log.log(3, decryptString("") + p.name);
        firstPass = true;
        // Clears bit 0x4000 so comparisons below use the base type code.
        int vt = p.vt & ~0x4000;
        if (p.isByRef()) {
            Log.log(3, decryptString("") + p.name);
            // By-reference parameters arrive as one-element holders; the value inside is what gets
            // written.
            val = Array.get(val, 0);
        }
        // Arrays without fixed dimensions are written in one call through Variant rather than by
        // the two-pass loops below.
        if (p.isArray() && p.fixedArrayDimensions == null) {
            Variant array = new Variant(p.name, vt | 0x2000, val);
            array.writeArray(writer, p.name);
            return;
        }
        // Fixed arrays are padded to the element alignment once, then every element is written on
        // the first pass and again on the second.
        if (p.isArray()) {
            writer.writePadding(getAlignment(p));
            for (int i = 0; i < p.fixedArrayDimensions[0]; i++)
                writeValue(p, Array.get(val, i), tag + decryptString("") + p.name + "" + i + "", writer);
            firstPass = false;
            for (int i = 0; i < p.fixedArrayDimensions[0]; i++)
                writeValue(p, Array.get(val, i), tag + decryptString("") + p.name + "" + i + "", writer);
        } else {
            // A conformant array whose length comes from another argument at arraySizeParamIndex.
            if (p.arraySizeParamIndex != -1) {
                int count;
                // The count argument is unwrapped from its holder when that parameter is
                // by-reference, unless the flag says args hold plain values.
                if (memberDesc.params[p.arraySizeParamIndex].isByRef()) {
                    count = ((Number) Array.get(args[p.arraySizeParamIndex], 0)).intValue();
                    if (b0) {
                        count = ((Number) args[p.arraySizeParamIndex]).intValue();
                    }
                } else {
                    count = ((Number) args[p.arraySizeParamIndex]).intValue();
                }
                // The count is written, then zero, then the count again; for example three
                // elements give 3, 0, 3 before the elements.
                writer.writeUnsignedInt((long) count, decryptString(""), decryptString(""));
                writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
                writer.writeUnsignedInt((long) count, decryptString(""), decryptString(""));

                // a single element may be passed without an enclosing array
                if (count == 1 && !val.getClass().isArray()) {
                    writeValue(p, val, tag + decryptString("") + p.name, writer);
                    firstPass = false;
                    writeValue(p, val, tag + decryptString("") + p.name, writer);
                    return;
                }
                // Each element is written in the first pass, then each again in the second, so
                // pointer referents follow all inline values.
                for (int i = 0; i < count; i++)
                    writeValue(p, Array.get(val, i), tag + decryptString("") + p.name + "" + i + "", writer);
                firstPass = false;
                for (int i = 0; i < count; i++)
                    writeValue(p, Array.get(val, i), tag + decryptString("") + p.name + "" + i + "", writer);
            } else {
                // A single value goes through writeValue twice, once per pass.
                writeValue(p, val, tag + decryptString("") + p.name, writer);
                firstPass = false;
                writeValue(p, val, tag + decryptString("") + p.name, writer);
            }
        }
    }


    /**
     * Writes a struct's fields in declared order using the field list from StructDesc, honouring
     * whatever pass the caller set in firstPass.
     */
    void writeStruct(Object struct, NdrWriter writer) throws IOException {
        StructDesc structDesc = StructDesc.forClass(struct.getClass());
        Param params[] = structDesc.fields;
        // A class with no field list cannot be marshalled, so this fails before any bytes are
        // written.
        if (params == null)
            throw new RuntimeException(Messages.translate(Messages.DO_NOT_KNOW_HOW_TO_MARSHAL, structDesc));
        // Alignment padding belongs to the inline part, so it is only written on the first pass.
        if (firstPass)
            writer.writePadding(structDesc.alignment());
        writer.writeString(decryptString("") + structDesc.targetClass);
        for (int i = 0; i < params.length; i++) {
            Log.log(3, decryptString("") + params[i]);

            Object val;
            try {
                // Field values are read by reflection; an access failure is logged and rethrown
                // unchecked.
                val = params[i].field.get(struct);
            } catch (IllegalAccessException e) {
                Log.logError(Messages.translate(Messages.MARSHALLER_CANNOT_GET_FIELD, e, params[i].field));
                throw new RuntimeException(Messages.translate(Messages.MARSHALLER_CANNOT_GET_FIELD, e, params[i].field));
            }
            int vt = params[i].vt & ~0x4000;
            if (params[i].isArray()) {
                if (params[i].fixedArrayDimensions == null) {
                    // On the first pass a dynamic array field takes only 4-byte padding and a
                    // raw-string placeholder; its data follows in the second pass.
                    if (firstPass) {
                        writer.writePadding(4);
                        writer.writeRawString(decryptString(""), decryptString(""));
                        continue;
                    }
                    // the array is marshalled into a separate buffer and then copied in
                    Variant variant = new Variant(params[i].name, vt | 0x2000, val);
                    // The array data is produced in a nested writer so it can be copied in after
                    // padding the outer buffer to 4 bytes.
                    NdrWriter nested = writer.createNested();
                    variant.writeArrayData(nested, params[i].name);
                    writer.writePadding(4);
                    byte bytes[] = nested.getBuffer();
                    writer.writeBytes(bytes, 0, bytes.length, decryptString(""));
                    continue;
                }
                // Fixed array fields are inline: the first pass pads and writes every element, and
                // the second pass writes every element again for any referents.
                if (firstPass) {
                    writer.writePadding(getAlignment(params[i]));
                    for (int j = 0; j < params[i].fixedArrayDimensions[0]; j++)
                        writeValue(params[i], Array.get(val, j), params[i].name, writer);
                    continue;
                }
                for (int j = 0; j < params[i].fixedArrayDimensions[0]; j++)
                    writeValue(params[i], Array.get(val, j), params[i].name + "" + j + "", writer);

                continue;
            }

            // Plain fields use writeValue under the current pass.
            writeValue(params[i], val, params[i].name, writer);
        }

        writer.endSection();
    }


    /**
     * Reads the by-reference results of a call and stores each into the caller's holder in args,
     * using the same two-pass order as writeParam.
     */
    void readOutArgs(NdrReader channel) throws IOException {
        this.channel = channel;
        for (int i = 0; i < memberDesc.params.length; i++) {
            // Only by-reference parameters come back in the response, so all others are skipped.
            if (!memberDesc.params[i].isByRef())
                continue;
            Object arg = readParam(memberDesc.name, memberDesc.params[i]);
            Log.log(3, decryptString("") + i + decryptString("") + memberDesc.params[i].name + decryptString("") + arg);

            try {
                // A missing holder is replaced by an Object holder so the value still has a place
                // to go.
                if (args[i] == null) {
                    Object holder[] = {null};
                    args[i] = holder;
                }
                // Throws IllegalArgumentException when the value does not fit the holder's
                // component type; the handler below tries two conversions.
                Array.set(args[i], 0, arg);
            } catch (IllegalArgumentException e) {
                // A holder of the enumeration array class receives the value wrapped in
                // VariantEnumeration.
                if (args[i].getClass() == (enumArrayClass == null ? (enumArrayClass = loadClass(decryptString(""))) : enumArrayClass)) {
                    Array.set(args[i], 0, new VariantEnumeration(arg));
                    continue;
                }

                // Otherwise conversion is tried only when the holder holds arrays and the value is
                // an array; the value is coerced to the holder's element type, and any failure
                // becomes a cannot-set-value error.
                Class baseType = args[i].getClass().getComponentType();
                if (!baseType.isArray() || !arg.getClass().isArray())
                    throw new RuntimeException(Messages.translate(Messages.MARSHALLER_CANNOT_SET_VALUE, new Object[]{arg, args[i], memberDesc.params[i]}));

                try {
                    Array.set(args[i], 0, Variant.coerceArray(arg, baseType.getComponentType()));
                } catch (Throwable ex) {
                    throw new RuntimeException(Messages.translate(Messages.MARSHALLER_CANNOT_SET_VALUE, new Object[]{arg, args[i], memberDesc.params[i]}));
                }
            }
        }
        // Any pointer id not taken by a second pass means the response was read out of step.
        if (!pointerIds.isEmpty())
            throw new RuntimeException(Messages.translate(Messages.UNCLAIMED_POINTER_IDS, this.pointerIds));
    }

    /**
     * Leaves every field at its default, including majorVersion 0, so buildRequest cannot be used
     * until setVersion is called.
     */
    Marshaller() {}


    /**
     * Reads a struct in the current pass: the first pass creates the instance and reads inline
     * fields, and the second pass reuses the same instance passed as oldStruct and fills in
     * referents.
     */
    Object readStruct(Class structClass, Object oldStruct) throws IOException {
        StructDesc structDesc = StructDesc.forClass(structClass);
        Param params[] = structDesc.fields;
        if (params == null)
            throw new RuntimeException(Messages.translate(Messages.DO_NOT_KNOW_HOW_TO_MARSHAL, structClass));
        // Padding is only present before the inline part, so alignment happens on the first pass.
        if (firstPass)
            channel.align(structDesc.alignment());

        // The label passed to readString is built from the target class and the current pass.
        channel.readString(decryptString("") + structDesc.targetClass + decryptString("") + firstPass);

        Object struct;
        // A null struct on the second pass means the first pass did not produce one, so reading
        // cannot continue.
        if (oldStruct == null) {
            if (!firstPass)
                throw new RuntimeException(Messages.STRUCTURE_NULL_ON_SECOND_PASS);
            try {
                // Requires an accessible no-argument constructor; both reflection failures are
                // logged and rethrown unchecked.
                struct = structClass.newInstance();
            } catch (InstantiationException e) {
                Log.logError(Messages.translate(Messages.CREATE_INSTANCE_EXCEPTION, e, structClass));
                throw new RuntimeException(Messages.translate(Messages.CREATE_INSTANCE_EXCEPTION, e, structClass));
            } catch (IllegalAccessException e) {
                Log.logError(Messages.translate(Messages.CREATE_INSTANCE_EXCEPTION, e, structClass));
                throw new RuntimeException(Messages.translate(Messages.CREATE_INSTANCE_EXCEPTION, e, structClass));
            }
        } else
            struct = oldStruct;
        for (int i = 0; i < params.length; i++) {
            Log.log(3, decryptString("") + params[i]);

            Object val = null;
            if (params[i].isArray()) {
                if (params[i].fixedArrayDimensions != null) {
                    // Only one-dimensional fixed arrays are supported.
                    if (params[i].fixedArrayDimensions.length != 1)
                        throw new RuntimeException(Messages.CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS);
                    // The first pass allocates a new array of the declared length; the second
                    // reads the array the first pass stored in the field.
                    if (firstPass) {
                        Log.log(3, decryptString("") + params[i].field);
                        val = Array.newInstance(params[i].field.getType().getComponentType(), params[i].fixedArrayDimensions[0]);
                    } else {
                        Log.log(3, decryptString("") + params[i].field);
                        try {
                            val = params[i].field.get(struct);
                            if (val == null)
                                Log.logError(Messages.translate(Messages.INTERNAL_ERROR_ON, struct));
                        } catch (IllegalAccessException e) {
                            Log.logError(Messages.translate(Messages.MARSHALLER_CANNOT_GET_FIELD, e, params[i].field));
                            throw new RuntimeException(Messages.translate(Messages.MARSHALLER_CANNOT_GET_FIELD, e, params[i].field));
                        }
                    }
                    if (firstPass)
                        channel.align(getAlignment(params[i]));
                    for (int j = 0; j < params[i].fixedArrayDimensions[0]; j++) {
                        Object oldValue = null;
                        // On the second pass each element's earlier value is passed in so
                        // readValue can return it or fill its referent.
                        if (!firstPass)
                            oldValue = Array.get(val, j);
                        Object newVal = readValue(params[i], oldValue, params[i].name + "" + j + "");
                        // Null results, such as pointers queued on the first pass, leave the array
                        // slot untouched.
                        if (newVal != null)
                            Array.set(val, j, newVal);
                    }
                } else if (firstPass) {
                    // A dynamic array field is only a pointer id on the first pass; the id is
                    // queued for the second pass.
                    int pointerId = channel.readInt(params[i].name + decryptString(""), decryptString(""));
                    Log.log(3, decryptString("") + pointerId + decryptString("") + params[i].name);
                    pointerIds.addElement(new Integer(pointerId));
                } else {
                    // Takes the id queued for this field on the first pass; zero means no array
                    // follows and the field stays unset.
                    int pointerId = ((Integer) pointerIds.firstElement()).intValue();
                    pointerIds.removeElementAt(0);
                    Log.log(3, decryptString("") + pointerId + decryptString("") + params[i].name);
                    if (pointerId != 0) {
                        val = new Variant(params[i].name).readArray(channel, params[i].vt);
                    }
                }
            } else {

                // On the second pass the field's current value from the first pass is handed to
                // readParamValue.
                if (!firstPass)
                    try {
                        val = params[i].field.get(struct);
                    } catch (IllegalAccessException e) {
                        Log.logError(Messages.translate(Messages.MARSHALLER_CANNOT_GET_FIELD, e, params[i].field));
                        throw new RuntimeException(Messages.translate(Messages.MARSHALLER_CANNOT_GET_FIELD, e, params[i].field));
                    }
                val = readParamValue(params[i], val);
            }
            // Null results are not written back, so a field keeps its earlier value when nothing
            // was read for it.
            if (val != null) {
                try {
                    Log.log(3, decryptString("") + params[i].name + decryptString("") + val);
                    params[i].field.set(struct, val);
                } catch (IllegalAccessException e) {
                    Log.logError(Messages.translate(Messages.MARSHALLER_CANNOT_SET_FIELD, e, params[i].field));
                    throw new RuntimeException(Messages.translate(Messages.MARSHALLER_CANNOT_SET_FIELD, e, params[i].field));
                }
            }
        }
        channel.endSection();
        return struct;
    }


    /**
     * Reads one parameter in two passes, mirroring writeParam's cases for dynamic arrays, fixed
     * arrays, arrays sized by another argument and single values.
     */
    private Object readParam(String tag, Param p) throws IOException {
        firstPass = true;
        int vt = p.vt & ~0x4000;

        if (p.isArray()) {
            if (p.fixedArrayDimensions == null) {
                // A zero pointer id means a null array with no data following.
                int arrayPointerId = channel.readInt(p.name + decryptString(""), decryptString(""));
                Log.log(3, decryptString("") + arrayPointerId + decryptString("") + p.name);
                if (arrayPointerId != 0)
                    return new Variant(p.name).readArray(channel, p.vt);
                return null;
            }
            if (p.fixedArrayDimensions.length != 1)
                throw new RuntimeException(Messages.CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS);
            // The element type is taken from the parameter's field type, so fixed arrays here need
            // a Param with a field.
            Object array = Array.newInstance(p.field.getType().getComponentType(), p.fixedArrayDimensions[0]);
            channel.align(getAlignment(p));
            for (int j = 0; j < p.fixedArrayDimensions[0]; j++) {
                Object val = readValue(p, null, p.name + "" + j + "");
                if (val != null)
                    Array.set(array, j, val);
            }
            // The second pass passes each element back in so referents land in the same slots.
            firstPass = false;
            for (int j = 0; j < p.fixedArrayDimensions[0]; j++) {
                Object val = readValue(p, Array.get(array, j), p.name + "" + j + "");
                if (val != null)
                    Array.set(array, j, val);
            }
            return array;
        }
        if (p.arraySizeParamIndex != -1) {
            channel.readUnsignedInt(decryptString(""), decryptString(""));
            channel.readUnsignedInt(decryptString(""), decryptString(""));
            // Of the three header words, the third is taken as the element count.
            long count = channel.readUnsignedInt(decryptString(""), decryptString(""));
            // Counts above Integer.MAX_VALUE cannot index a Java array; for example 2147483648 is
            // rejected before any elements are read.
            if (count > Integer.MAX_VALUE)
                throw new IOException("Array size out of range: " + count);
            firstPass = true;
            // elements are collected as they are read, so the storage grows with the data actually received
            Vector elements = new Vector();
            for (int j = 0; j < count; j++)
                elements.addElement(readValue(p, null, p.name + "" + j + ""));
            // The element array's type comes from assocClass and its length from the number of
            // elements actually collected.
            Object array = Array.newInstance(p.assocClass, elements.size());
            for (int j = 0; j < elements.size(); j++)
                Array.set(array, j, elements.elementAt(j));
            firstPass = false;
            for (int j = 0; j < count; j++)
                Array.set(array, j, readValue(p, Array.get(array, j), p.name + "" + j + ""));
            return array;
        }
        // The first-pass result is fed into the second pass, which either returns it or reads its
        // referent.
        Object val = readValue(p, null, p.name);
        firstPass = false;
        return readValue(p, val, p.name);
    }


    /**
     * Reads with the parameter's own name as the tag under the current pass.
     */
    private Object readParamValue(Param p, Object asIs) throws IOException {
        return readValue(p, asIs, p.name);
    }


    // on the first pass reads values and pointer ids, on the second pass the referents of the pointers
    private Object readValue(Param p, Object asIs, String tag) throws IOException {
        // Returns boxed scalars, strings and structs on the first pass; pointer types queue an id
        // and return null, and the second pass returns the scalar unchanged or reads the
        // pointed-to data.
        int vt = p.vt & ~0x4000;
        if (firstPass) {
            switch (vt) {

                case 2:
                case 18:
                    return new Short(channel.readShort(decryptString(""), tag));

                case 3:
                case 19:
                case 22:
                case 23:
                    return new Integer(channel.readInt(decryptString(""), tag));

                case 4:
                    return new Float(channel.readFloat(decryptString(""), tag));

                case 5:
                    return new Double(channel.readDouble(decryptString(""), tag));

                case 6:
                case 20:
                case 21:
                    return new Long(channel.readInt64(decryptString(""), tag));

                case 7:
                    return channel.readDate(tag);

                // These type codes are pointers inline; breaking out reads and queues a pointer id
                // below.
                case 8:
                case 9:
                case 12:
                case 13:
                    break;

                case 10:
                case 25:
                    return new Long(channel.readUnsignedInt(tag, decryptString("")));

                case 11:
                    return new Boolean(channel.readShort(tag, decryptString("")) != 0);

                case 14:
                    return channel.readDecimal(tag);

                case 16:
                case 17:
                    return new Byte((byte) channel.readOctet(decryptString(""), tag));

                case 29:
                    // Kinds 3, 4 and 5 are read as pointer ids, kind 1 as an inline struct, and
                    // any other kind is an error.
                    if (p.assocKind != 4 && p.assocKind != 3 && p.assocKind != 5) {
                        if (p.assocKind == 1)
                            return readStruct(p.assocClass, asIs);
                        throw new RuntimeException(Messages.translate(Messages.TKIND_NOT_SUPPORTED, Integer.toString(p.assocKind), p));
                    }
                    int pointerId = channel.readInt(tag + decryptString(""), decryptString(""));
                    Log.log(3, decryptString("") + pointerId + decryptString("") + tag);
                    pointerIds.addElement(new Integer(pointerId));
                    return null;

                // Three header words come first and the first is used as the character count.
                case 30: {
                    int length = (int) channel.readUnsignedInt(decryptString(""), decryptString(""));
                    channel.readUnsignedInt(decryptString(""), decryptString(""));
                    channel.readUnsignedInt(decryptString(""), decryptString(""));
                    String s = channel.readRawString(length, tag);
                    // A trailing NUL character is removed; for example a count of 6 reading
                    // "hello" plus NUL returns "hello".
                    if (length != 0 && s.charAt(length - 1) == '\000')
                        s = s.substring(0, length - 1);
                    return s;
                }

                case 31: {
                    int length = (int) channel.readUnsignedInt(decryptString(""), decryptString(""));
                    channel.readUnsignedInt(decryptString(""), decryptString(""));
                    channel.readUnsignedInt(decryptString(""), decryptString(""));
                    String s = channel.readUtf16(tag, length);
                    if (length != 0 && s.charAt(length - 1) == '\000')
                        s = s.substring(0, length - 1);
                    return s;
                }

                case 36:
                    return readStruct(p.assocClass, asIs);

                default:
                    throw new RuntimeException(Messages.translate(Messages.CANNOT_HANDLE_COM_TYPE, tag, Integer.toString(vt)));
            }
            int pointerId = channel.readInt(tag + decryptString(""), decryptString(""));
            Log.log(3, decryptString("") + pointerId + decryptString("") + tag);
            pointerIds.addElement(new Integer(pointerId));
            return null;
        }
        // Scalars and strings were fully read on the first pass, so the second pass returns them
        // as given.
        switch (vt) {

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
                return asIs;

            case 36:
                return readStruct(p.assocClass, asIs);
        }
        // an inline struct queued no pointer id on the first pass
        if (vt == 29 && p.assocKind == 1)
            return readStruct(p.assocClass, asIs);
        // The id at the head of the queue belongs to this value because the second pass visits
        // values in first-pass order.
        int pointerId = ((Integer) pointerIds.firstElement()).intValue();
        pointerIds.removeElementAt(0);
        // A zero pointer id means null with no referent in the stream.
        if (pointerId == 0)
            return null;
        switch (vt) {

            case 8:
                return channel.readBstr(tag);

            case 9:
            case 13: {
                // An object reference that maps back to a local object returns that object;
                // otherwise a proxy is created for the reference's interface id.
                StdObjRef stdObject = new StdObjRef(false, channel);
                Object alias = ObjectExporter2.objectOf(stdObject);
                return (alias == null) ? InterfaceDesc.createProxy(stdObject, stdObject.iid) : alias;
            }

            case 12: {
                Variant v = new Variant(tag);
                // The variant data is read after aligning the reader to 8 bytes.
                channel.align(8);
                v.read(channel);
                return v.getVARIANT();
            }

            case 29: {
                if (p.assocKind != 4 && p.assocKind != 3 && p.assocKind != 5) {
                    if (p.assocKind == 1)
                        return readStruct(p.assocClass, asIs);
                    throw new RuntimeException(Messages.translate(Messages.TKIND_NOT_SUPPORTED, Integer.toString(p.assocKind), p));
                }
                StdObjRef stdObject = new StdObjRef(false, channel);
                Object alias = ObjectExporter2.objectOf(stdObject);
                if (alias != null)
                    return alias;
                // A known associated class wraps the reference; without one a proxy is built from
                // the parameter's associated uuid.
                if (p.assocClass != null)
                    return p.wrap(stdObject);
                return InterfaceDesc.createProxy(stdObject, p.assocUuid);
            }
        }
        // Type codes with no second-pass handling end here.
        throw new RuntimeException(Messages.translate(Messages.CANNOT_HANDLE_COM_TYPE, tag, Integer.toString(vt)));
    }


    // on the first pass writes values and pointer ids, on the second pass the referents of the pointers
    private void writeValue(Param p, Object val, String tag, NdrWriter writer) throws IOException {
        // Writes one value for the current pass: the first pass writes scalars, strings, inline
        // structs and pointer ids, and the second pass writes the referents of those pointers.
        boolean b0 = Dispatch.flowFlag;
        int vt = p.vt & ~0x4000;
        Uuid uuid = p.assocUuid;

        if (firstPass) {
            // Non-numbers become 0 for the numeric writers, except a Character when the flag is
            // clear, which becomes its char code; for example 'A' is written as 65.
            Number number = (val instanceof Number) ? (Number) val : null;
            if (number == null) {
                if (val instanceof Character && !b0)
                    number = new Short((short) ((Character) val).charValue());
                else
                    number = new Long(0L);
            }
            switch (vt) {

                case 2:
                case 18:
                    writer.writeShort(number.shortValue(), tag, decryptString(""));
                    return;

                case 3:
                case 19:
                case 22:
                case 23:
                case 24:
                    writer.writeInt(number.intValue(), tag, decryptString(""));
                    return;

                case 4:
                    writer.writeFloat(number.floatValue(), tag, decryptString(""));
                    return;

                case 5:
                    writer.writeDouble(number.doubleValue(), tag, decryptString(""));
                    return;

                case 6:
                case 20:
                case 21:
                    writer.writeAlignedInt64(number.longValue(), tag, decryptString(""));
                    return;

                case 7:
                    writer.writeDate((Date) val, tag);
                    return;

                // The first pass writes only 4-byte padding and a placeholder; the value itself
                // follows in the second pass.
                case 8:
                case 12:
                    writer.writePadding(4);
                    writer.writeRawString(decryptString(""), decryptString(""));
                    return;

                // A null object writes a pointer id of 0; otherwise an id is taken from
                // writer.nextCallId().
                case 9:
                case 13:
                    writer.writePadding(4);
                    writer.writeUnsignedInt((val == null) ? 0L : writer.nextCallId(), decryptString(""), decryptString(""));
                    return;

                case 10:
                case 25:
                    writer.writeUnsignedInt(number.longValue(), tag, decryptString(""));
                    return;

                case 11:
                    // True is written as -1 and false or null as 0.
                    writer.writeShort((val != null && ((Boolean) val).booleanValue()) ? -1 : 0, tag, decryptString(""));
                    return;

                case 14:
                    writer.writeDecimal((BigDecimal) val, tag);
                    return;

                case 16:
                case 17:
                    writer.writeOctet(number.byteValue(), tag, decryptString(""));
                    return;

                case 29:
                    if (p.assocKind == 1) {
                        writeStruct(val, writer);
                        return;
                    }
                    writer.writePadding(4);
                    writer.writeUnsignedInt((val == null) ? 0L : writer.nextCallId(), decryptString(""), decryptString(""));
                    return;

                case 30: {
                    // Null strings are sent as empty strings.
                    String str = (String) val;
                    if (str == null)
                        str = "";
                    if (str.length() == 0 || str.charAt(str.length() - 1) != 0)
                        str = str + "";
                    // The length is written, then zero, then the length again, before the
                    // characters.
                    writer.writeUnsignedInt((long) str.length(), decryptString(""), decryptString(""));
                    writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
                    writer.writeUnsignedInt((long) str.length(), decryptString(""), decryptString(""));
                    writer.writeRawString(str, tag);
                    return;
                }

                case 31: {
                    String str = (String) val;
                    if (str == null)
                        str = "";
                    if (str.length() == 0 || str.charAt(str.length() - 1) != 0)
                        str = str + "";
                    writer.writeUnsignedInt((long) str.length(), decryptString(""), decryptString(""));
                    writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
                    writer.writeUnsignedInt((long) str.length(), decryptString(""), decryptString(""));
                    writer.writeUtf16(str, tag);
                    return;
                }

                case 36:
                    writeStruct(val, writer);
                    return;

                default:
                    throw new RuntimeException(Messages.translate(Messages.CANNOT_HANDLE_COM_TYPE, tag, Integer.toString(vt)));
            }
        }
        // Only pointer-carrying types write data on the second pass.
        switch (vt) {

            case 8:
                writer.writeBstr((String) val, tag);
                return;

            case 9:
                if (val != null) {
                    // Without an associated uuid the reference is marshalled for IID_IDISPATCH.
                    Uuid iid = (uuid == null) ? ComInterfaces.IID_IDISPATCH : uuid;
                    ObjectExporter2.getObjRef2(val, iid, null).marshal(writer, iid, false);
                }
                return;

            case 12: {
                // a missing VARIANT is sent as an error value
                Variant variant = (val == null) ? new Variant(tag, 10, 2147614724L) : new Variant(tag, 12, val);
                // The variant is padded to 8 bytes before its data, matching the reader's 8-byte
                // alignment.
                writer.writePadding(8);
                variant.write(writer);
                return;
            }

            case 13:
                if (val != null) {
                    Uuid iid = (uuid == null) ? ComInterfaces.IID_IUNKNOWN : uuid;
                    ObjectExporter2.getObjRef2(val, iid, null).marshal(writer, iid, false);
                }
                return;

            case 29:
                if (p.assocKind == 1) {
                    writeStruct(val, writer);
                    return;
                }
                // Nothing is written for null because the first pass already sent a zero pointer
                // id.
                if (val != null)
                    ObjectExporter2.getObjRef2(val, uuid, null).marshal(writer, uuid, false);
                return;

            case 36:
                writeStruct(val, writer);
                return;

            // Scalars and strings were complete after the first pass.
            default:
                return;
        }
    }


    /**
     * Returns the byte alignment for a parameter's base type: 1, 2, 4 or 8 for scalars, 4 for
     * arrays and pointer kinds, otherwise the associated struct's alignment.
     */
    static int getAlignment(Param p) {
        switch (p.vt & ~0x4000) {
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
                // Kinds 3, 4 and 5 are pointers aligned to 4; other kinds fall through to the
                // array or struct rule.
                if (p.assocKind != 4 && p.assocKind != 3 && p.assocKind != 5)
                    break;
                return 4;
            case 36:
                break;
            default:
                // Unknown type codes are logged and give 0.
                Log.logError(Messages.translate(Messages.UNKNOWN_ALIGNMENT_FOR, p));
                return 0;
        }
        // Arrays of struct-typed elements still align to 4.
        if (p.isArray())
            return 4;
        return StructDesc.alignmentOf(p.assocClass);
    }


    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError so callers need not handle a
     * checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * XORs each character with one of five keys chosen by position modulo 5; XOR is its own
     * inverse, so applying the method twice returns the input.
     */
    private static String decryptString(String s) {
        char c[] = s.toCharArray();
        int i = c.length;
        for (int u = 0; u < i; u++) {
            int key;
            switch (u % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 56;
                    break;
            }
            c[u] = (char) (c[u] ^ key);
        }
        return new String(c);
    }
}
