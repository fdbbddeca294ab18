/*
 * Each stream wraps either an NdrWriter or an NdrReader, depending on the constructor used, so a
 * read on a writing stream, or a write on a reading one, dereferences a null field. Both
 * constructors call setReady(true) on their stream before any value goes through. Scalars map
 * one-to-one onto reader and writer calls that carry an NDR type label and the caller's
 * description. Pointer-carried values write a new nextId, or zero for null, and a zero read back
 * gives null. throwException turns a failing HRESULT, plus any fault from the ORPCTHAT, into an
 * AutomationException.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Date;

/**
 * The stream a generated wrapper marshals a vtable call through: on the calling side it collects
 * the [in] parameters and then reads the [out] values and the HRESULT; on the serving side the
 * wrapper's invoke_opNum methods read the parameters and write the results. Values are NDR, with
 * alignment on; strings, objects and VARIANTs go behind a pointer id.
 */
public class MarshalStream {

    /**
     * Set only by the writing constructor; null on a reading stream.
     */
    private NdrWriter out;
    /**
     * Set only by the reading constructor; null on a writing stream.
     */
    private NdrReader in;
    /**
     * Held only for setCid and getCid; nothing else in this class reads it.
     */
    private Uuid cid;
    /** Error information the response carried in its ORPCTHAT, if any. */
    AutomationException fault;

    MarshalStream(NdrWriter out) {
        this.out = out;
        out.setReady(true);
    }

    MarshalStream(NdrReader in) {
        this.in = in;
        in.setReady(true);
    }

    /**
     * Everything written so far. It works only on a writing stream, because out is null on a
     * reading one.
     */
    byte[] getRequestData() {
        return out.getBytes();
    }

    Uuid getCid() {
        return cid;
    }

    void setCid(Uuid cid) {
        this.cid = cid;
    }

    /** Throws the failure that a non-zero HRESULT reports, with the server's text when it sent one. */
    void throwException(long result) throws AutomationException {
        // readERROR returns a signed int, so the failure 0x80004005 arrives here as -2147467259;
        // the mask restores 2147500037.
        result &= 0xFFFFFFFFL; // the HRESULT that readERROR gave as an int, unsigned
        // The thrown code is always this HRESULT; the fault supplies only its source and
        // description.
        if (fault != null)
            throw new AutomationException(result, fault.getSource(), fault.getDescription());
        throw new AutomationException(result);
    }

    /**
     * Signed, so throwException has to mask the value back to unsigned.
     */
    public int readERROR(String desc) throws IOException {
        return in.readInt32("HRESULT", desc);
    }

    public void writeERROR(long value, String desc) throws IOException {
        out.writeUInt32(value, "HRESULT", desc);
    }

    /**
     * Any non-zero VARIANT_BOOL counts as true, not only -1.
     */
    public boolean readBOOL(String desc) throws IOException {
        return in.readInt16("VARIANT_BOOL", desc) != 0;
    }

    public void writeBOOL(boolean value, String desc) throws IOException {
        // VARIANT_TRUE is -1, so true goes out with all 16 bits set.
        out.writeInt16(value ? -1 : 0, "VARIANT_BOOL", desc);
    }

    public byte readUI1(String desc) throws IOException {
        // readUInt8 gives 0..255, and the cast folds 128..255 into negative bytes, e.g. 200
        // becomes -56.
        return (byte) in.readUInt8("u_int8", desc);
    }

    public void writeUI1(byte value, String desc) throws IOException {
        // The mask undoes the sign, so -56 goes out as 200 again.
        out.writeUInt8(value & 0xFF, "u_int8", desc);
    }

    public short readI2(String desc) throws IOException {
        return in.readInt16("short", desc);
    }

    public void writeI2(short value, String desc) throws IOException {
        out.writeInt16(value, "short", desc);
    }

    public char readI2AsChar(String desc) throws IOException {
        // Read unsigned, so a character above 0x7FFF keeps its value instead of sign-extending.
        return (char) in.readUInt16("short", desc);
    }

    public void writeI2AsChar(char value, String desc) throws IOException {
        out.writeInt16(value, "short", desc);
    }

    public int readI4(String desc) throws IOException {
        return in.readInt32("long", desc);
    }

    public void writeI4(int value, String desc) throws IOException {
        out.writeInt32(value, "long", desc);
    }

    public long readCY(String desc) throws IOException {
        // The CY value is passed as its raw 64-bit integer, with no scaling here.
        return in.readInt64("CY", desc);
    }

    public void writeCY(long value, String desc) throws IOException {
        out.writeInt64(value, "CY", desc);
    }

    public float readR4(String desc) throws IOException {
        return in.readFloatTraced("float", desc);
    }

    public void writeR4(float value, String desc) throws IOException {
        out.writeFloat(value, "float", desc);
    }

    public double readR8(String desc) throws IOException {
        return in.readDouble("double", desc);
    }

    public void writeR8(double value, String desc) throws IOException {
        out.writeDouble(value, "double", desc);
    }

    public Date readDATE(String desc) throws IOException {
        return in.readDate(desc);
    }

    public void writeDATE(Date value, String desc) throws IOException {
        out.writeDate(value, desc);
    }

    public String readBSTR(String desc) throws IOException {
        // A zero referent id means a null BSTR. Any other id is consumed, but its value is not
        // checked.
        if (in.readUInt32("u_int32", "<ptr id>") == 0)
            return null;
        return in.readBstr(desc);
    }

    public void writeBSTR(String value, String desc) throws IOException {
        // Null writes id 0 and nothing more; otherwise a fresh id comes before the string body,
        // matching readBSTR.
        out.writeUInt32(value == null ? 0 : out.nextId(), "u_int32", "<ptr id>");
        if (value != null)
            out.writeBstr(value, desc);
    }

    public Object readVARIANT(String desc) throws IOException {
        // A zero id gives null. Otherwise the VARIANT body starts on an 8-byte boundary, matching
        // the padTo(8) in writeVARIANT.
        if (in.readUInt32("u_int32", "<ptr id>") == 0)
            return null;
        in.alignTo(8);
        Variant v = new Variant(desc);
        v.readFrom(in);
        return v.getVARIANT();
    }

    public void writeVARIANT(Object value, String desc) throws IOException {
        // Unlike writeBSTR, a non-zero id is always written, so even a null value goes out as a
        // wrapped VARIANT.
        out.writeUInt32(out.nextId(), "u_int32", "<ptr id>");
        out.padTo(8);
        // An existing Variant is written as it is; any other value is wrapped as VT_VARIANT, and
        // Variant decides how to encode it.
        Variant v = value instanceof Variant ? (Variant) value : new Variant(desc, Variant.VT_VARIANT, value);
        v.writeTo(out);
    }

    public Object readDISPATCH(String desc) throws IOException {
        if (in.readUInt32("u_int32", "<ptr id>") == 0)
            return null;
        // If ObjectExporter.unmarshalObject resolves the OBJREF to a Java object, that object is
        // returned; otherwise a RemoteObject wraps the OBJREF.
        ObjRef objRef = new ObjRef(false, in);
        Object local = ObjectExporter.unmarshalObject(objRef);
        return local != null ? local : new RemoteObject(objRef);
    }

    /** Reads an object reference and wraps a remote one in the named generated wrapper. */
    public Object readDISPATCH(String desc, String wrapperName) throws IOException {
        Object obj = readDISPATCH(desc);
        // Only RemoteObject results are wrapped, so the caller may get null or a local Java object
        // instead of an instance of wrapperName.
        if (obj == null || !(obj instanceof RemoteObject))
            return obj;
        try {
            // The wrapper needs a public one-Object constructor. Any reflection failure, including
            // one thrown inside that constructor, becomes an IOException naming the class.
            return Class.forName(wrapperName).getConstructor(new Class[] { Object.class })
                    .newInstance(new Object[] { obj });
        } catch (Exception e) {
            throw new IOException("Cannot create " + wrapperName + ": " + e);
        }
    }

    public void writeDISPATCH(Object value, String desc) throws IOException {
        writeDISPATCH(value, desc, null);
    }

    public void writeDISPATCH(Object value, String desc, String iid) throws IOException {
        if (value == null) {
            // A null object is just a zero pointer id, with no OBJREF after it.
            out.writeUInt32(0, "u_int32", "<ptr id>");
            return;
        }
        // Without an iid, the OBJREF is written as IDispatch, and marshalObject is given null
        // rather than that uuid.
        Uuid uuid = iid == null ? IidConstants.IID_IDISPATCH : new Uuid(iid);
        ObjRef objRef;
        // References that already stand for remote COM objects pass on their OBJREF through
        // getObjRefForOther; only other Java objects are exported here.
        if (value instanceof RemoteObjRef)
            objRef = ((RemoteObjRef) value).getJintegraDispatch().getRemoteObject().getObjRefForOther();
        else if (value instanceof Dispatch)
            objRef = ((Dispatch) value).getRemoteObject().getObjRefForOther();
        else if (value instanceof RemoteObject)
            objRef = ((RemoteObject) value).getObjRefForOther();
        else
            objRef = ObjectExporter.marshalObject(value, iid == null ? null : uuid);
        // The pointer id is taken only after the OBJREF is obtained, so if marshalObject throws,
        // nothing has been written for this value.
        out.writeUInt32(out.nextId(), "u_int32", "<ptr id>");
        objRef.write(out, uuid, false);
    }

    /*
     * The generated wrappers' array readers and writers. The IDL declares these types as VARIANT, so
     * they go as a VARIANT holding a SAFEARRAY; a char[] goes as the short[] of its characters.
     */

    public boolean[] readBOOLArray(String desc) throws IOException {
        // A null pointer gives null. Otherwise the cast assumes the VARIANT held an array of
        // exactly this element type, and any other type throws ClassCastException.
        return (boolean[]) readVARIANT(desc);
    }

    public void writeBOOLArray(boolean[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public byte[] readUI1Array(String desc) throws IOException {
        return (byte[]) readVARIANT(desc);
    }

    public void writeUI1Array(byte[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public short[] readI2Array(String desc) throws IOException {
        return (short[]) readVARIANT(desc);
    }

    public void writeI2Array(short[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public int[] readI4Array(String desc) throws IOException {
        return (int[]) readVARIANT(desc);
    }

    public void writeI4Array(int[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public long[] readCYArray(String desc) throws IOException {
        return (long[]) readVARIANT(desc);
    }

    public void writeCYArray(long[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public float[] readR4Array(String desc) throws IOException {
        return (float[]) readVARIANT(desc);
    }

    public void writeR4Array(float[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public double[] readR8Array(String desc) throws IOException {
        return (double[]) readVARIANT(desc);
    }

    public void writeR8Array(double[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public String[] readBSTRArray(String desc) throws IOException {
        return (String[]) readVARIANT(desc);
    }

    public void writeBSTRArray(String[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public Object[] readVARIANTArray(String desc) throws IOException {
        return (Object[]) readVARIANT(desc);
    }

    public void writeVARIANTArray(Object[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public Date[] readDATEArray(String desc) throws IOException {
        return (Date[]) readVARIANT(desc);
    }

    public void writeDATEArray(Date[] value, String desc) throws IOException {
        writeVARIANT(value, desc);
    }

    public char[] readI2AsCharArray(String desc) throws IOException {
        // A null array stays null, and each short is cast to char, so -1 becomes character 0xFFFF.
        short[] values = readI2Array(desc);
        char[] chars = values == null ? null : new char[values.length];
        for (int i = 0; chars != null && i < chars.length; i++)
            chars[i] = (char) values[i];
        return chars;
    }

    public void writeI2AsCharArray(char[] value, String desc) throws IOException {
        // This is the inverse: chars above 0x7FFF become negative shorts, e.g. 0xFFFF becomes -1,
        // so the round trip keeps every value.
        short[] values = value == null ? null : new short[value.length];
        for (int i = 0; values != null && i < values.length; i++)
            values[i] = (short) value[i];
        writeI2Array(values, desc);
    }

    /** Copies the elements of an array VARIANT into an array of the named component type. */
    public Object coerceArray(Object array, String componentType) throws IOException {
        if (array == null)
            return null;
        try {
            // This needs the VARIANT to have produced an Object[]; a primitive array throws a
            // ClassCastException that is not caught here.
            Object[] values = (Object[]) array;
            // The component class is loaded by name, and arraycopy throws ArrayStoreException if
            // an element is not of that type.
            Object result = java.lang.reflect.Array.newInstance(Class.forName(componentType), values.length);
            System.arraycopy(values, 0, result, 0, values.length);
            return result;
        } catch (ClassNotFoundException e) {
            throw new IOException("Unknown component type " + componentType);
        }
    }
}
