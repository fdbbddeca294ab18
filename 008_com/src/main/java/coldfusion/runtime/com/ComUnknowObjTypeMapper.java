/*
 * Converts CFML call arguments into J-Integra Variant parameters for COM calls and copies
 * out-parameter results back into page attributes afterwards. map reads each parameter's packed
 * flags word (variant type in the high 16 bits, COM parameter flags in the low byte) and picks a
 * value. For out or by-reference parameters that value is the page attribute named by the
 * argument. It then hands the value to mapObj, which casts it to the Java type for that variant
 * type and puts it in a one-element array when passing by reference. After the call, unWrap
 * applies the same flag test to write each out or by-reference result back under the argument's
 * name, while two further methods serve targets without parameter type information.
 */
package coldfusion.runtime.com;

import coldfusion.runtime.Cast;
import coldfusion.runtime.ExpressionException;
import coldfusion.runtime.NeoPageContext;
import coldfusion.runtime.java.ClassUtility;
import coldfusion.runtime.java.JavaProxy;

import com.lantelio.jintegra.Variant;

import java.lang.reflect.Method;
import java.util.Date;

import javax.servlet.jsp.PageContext;

/**
 * Wrap, getHighBits and getLowBits are called unqualified and are not declared here, so they come
 * from ComObjectTypeMapper.
 */
public class ComUnknowObjTypeMapper extends ComObjectTypeMapper
{
    /**
     * Shared instance; stays null until the first getUnknowObjMapper call creates it.
     */
    private static ComUnknowObjTypeMapper mapper = null;
    /**
     * Cached Class for java.lang.Integer, filled through classForName the first time
     * mapUnknownInfoObjDispatch compares an argument against it.
     */
    static Class integerClass;
    /**
     * Cached Class for java.lang.String, filled the same lazy way as integerClass.
     */
    static Class stringClass;

    /**
     * Returns the same instance on every call after the first; apart from it, the only fields are
     * the two cached Class objects, so sharing it carries no per-call data between calls.
     */
    public static ComUnknowObjTypeMapper getUnknowObjMapper() {
        if (ComUnknowObjTypeMapper.mapper == null) {
            ComUnknowObjTypeMapper.mapper = new ComUnknowObjTypeMapper();
        }
        return ComUnknowObjTypeMapper.mapper;
    }
    
    /**
     * Builds one in-Variant per argument, choosing by exact runtime class: an Integer becomes type
     * 3 with its int value, a String type 8, and anything else is passed through Wrap with false
     * and sent as type 12. Example: {5, "a", a Date} gives types 3, 8 and 12. A null element fails
     * at getClass and, like every other failure here, comes back as FieldAccessException.
     */
    public Variant[] mapUnknownInfoObjDispatch(final Object[] args, final PageContext pageContext) throws ExpressionException {
        final Variant[] variants = new Variant[args.length];
        try {
            for (int i = 0; i < args.length; ++i) {
                // The class is compared with ==, so only an object whose class is exactly Integer
                // takes this path; a Long or Short falls through to Wrap.
                if (args[i].getClass() == ((ComUnknowObjTypeMapper.integerClass == null) ? (ComUnknowObjTypeMapper.integerClass = classForName("java.lang.Integer")) : ComUnknowObjTypeMapper.integerClass)) {
                    variants[i] = new Variant("in", 3, ((Integer)ClassUtility.cast(args[i], Integer.TYPE)).intValue());
                }
                else if (args[i].getClass() == ((ComUnknowObjTypeMapper.stringClass == null) ? (ComUnknowObjTypeMapper.stringClass = classForName("java.lang.String")) : ComUnknowObjTypeMapper.stringClass)) {
                    variants[i] = new Variant("in", 8, (String)ClassUtility.cast(args[i], new String().getClass()));
                }
                else {
                    variants[i] = new Variant("in", 12, (Object)Wrap(args[i], pageContext, false));
                }
            }
        }
        catch (ExpressionException ex) {
            // Every failure, including an ExpressionException from casting, is rethrown wrapped in
            // FieldAccessException; the NoClassDefFoundError from classForName is an Error and
            // passes through these catches.
            throw new FieldAccessException(ex);
        }
        catch (RuntimeException ex2) {
            throw new FieldAccessException(ex2);
        }
        catch (Exception ex3) {
            throw new FieldAccessException(ex3);
        }
        return variants;
    }
    
    /**
     * Finds the first method declared by the proxied object's class whose name equals methodName
     * ignoring case. It returns an array sized to that method's parameter count, holding the given
     * arguments first and then one VT_ERROR marker Variant per missing argument. Example: a
     * 3-parameter method called with 1 argument gives {arg0, marker, marker}. It returns null when
     * no name matches. Inherited methods are not searched, and with overloads the pick depends on
     * the order getDeclaredMethods returns, which Java leaves unspecified.
     */
    public Object[] mapUnknownInfoObjJavaProxy(final Object[] args, final JavaProxy javaProxy, final String methodName) throws ExpressionException {
        Object[] result = null;
        final int count = 0;
        try {
            final Method[] declaredMethods = javaProxy.getObject().getClass().getDeclaredMethods();
            for (int i = 0; i < declaredMethods.length; ++i) {
                if (declaredMethods[i].getName().compareToIgnoreCase(methodName) == 0) {
                    final int length = declaredMethods[i].getParameterTypes().length;
                    result = new Object[length];
                    // More arguments than parameters runs past the end of result; the index
                    // exception is wrapped as FieldAccessException below.
                    for (int j = 0; j < args.length; ++j) {
                        result[j] = args[j];
                    }
                    if (args.length < length) {
                        // missing arguments are passed as VT_ERROR with DISP_E_PARAMNOTFOUND
                        for (int k = args.length; k < length; ++k) {
                            result[k] = new Variant("optional", 10, new Long(2147614724L).longValue());
                        }
                    }
                    return result;
                }
            }
            return result;
        }
        catch (ExpressionException ex) {
            throw new FieldAccessException(ex);
        }
        catch (RuntimeException ex2) {
            throw new FieldAccessException(ex2);
        }
        catch (Exception ex3) {
            throw new FieldAccessException(ex3);
        }
    }
    
    /**
     * Returns one Variant slot per declared parameter (paramFlags.length), which may exceed
     * args.length. Slots for given arguments are filled through mapObj, and trailing slots get a
     * default value or the not-found marker. A given argument whose parameter is retval and not
     * by-reference leaves its slot null. paramFlags and paramTypes must have at least args.length
     * entries.
     */
    public Variant[] map(final Object[] args, final int[] paramFlags, final PageContext pageContext, final int[] paramTypes, final Object[] optionalValues) throws ExpressionException {
        final Variant[] variants = new Variant[paramFlags.length];
        try {
            for (int i = 0; i < args.length; ++i) {
                final int flags = paramFlags[i];
                final int type = paramTypes[i];
                // high word: variant type, low byte: parameter flags
                final int vt = flags >> 16 & 0xFFFF;
                final int flagBits = flags & 0xFF;
                final boolean isByRefType = (vt & 0x4000) != 0x0;
                // Flag bits follow COM parameter flags: 0x1 in, 0x2 out, 0x4 lcid, 0x8 retval,
                // 0x10 optional.
                final boolean isOut = (flagBits & 0x2) != 0x0;
                final boolean isRetval = (flagBits & 0x8) != 0x0;
                final boolean isIn = (flagBits & 0x1) != 0x0;
                final boolean isOptional = (flagBits & 0x10) != 0x0;
                final boolean isLcid = (flagBits & 0x4) != 0x0;
                Object value = null;
                boolean byRef = false;
                String attributeName = "";
                if ((isOut && !isRetval) || isByRefType) {
                    // out parameters are named by a page attribute
                    Object found = null;
                    try {
                        // If the argument cannot be cast to a name or the lookup throws, the error
                        // is ignored and the raw argument is used; attributeName stays "" only
                        // when the cast itself failed.
                        attributeName = (String)Cast._String(args[i]);
                        found = pageContext.findAttribute(attributeName);
                    }
                    catch (Exception ex) {}
                    // Example: argument "total" with a page attribute total=7 sends 7; with no
                    // such attribute the string "total" itself is sent. Either way attributeName
                    // is "total", which unWrap later writes back to.
                    if (found != null) {
                        value = found;
                    }
                    else {
                        value = args[i];
                    }
                    byRef = true;
                }
                else if ((!isOptional && !isIn) || isOut) {
                    if (isRetval) {
                        continue;
                    }
                    value = args[i];
                }
                else {
                    value = args[i];
                    byRef = false;
                }
                // The high and low parts of the declared type are recombined by addition inside
                // mapObj to form the Variant type.
                final int highBits = getHighBits(type);
                // vt still carries the 0x4000 bit here, so a by-reference type matches none of
                // mapObj's listed cases and is resolved in its default branch from the declared
                // type.
                variants[i] = this.mapObj(vt, byRef, value, getLowBits(type), highBits, attributeName, pageContext);
            }
            // Trailing parameters are filled only when fewer arguments than parameters were given.
            if (args.length < paramFlags.length) {
                int optionalIndex = 0;
                final int optionalCount = (optionalValues == null) ? 0 : optionalValues.length;
                // Example: 5 parameters and 2 arguments. With 4 default values, 2+4 exceeds 5, so
                // reading starts at index 2; with 3 values, 2+3 does not, and reading starts at
                // index 0.
                if (args.length + optionalCount > paramFlags.length) {
                    optionalIndex = args.length;
                }
                for (int j = args.length; j < paramFlags.length; ++j) {
                    // 0x20 is the COM has-default flag; parameters without it get the marker and
                    // leave optionalIndex unchanged.
                    if (!((paramFlags[j] & 0xFF & 0x20) != 0x0)) {
                        // no default value: VT_ERROR with DISP_E_PARAMNOTFOUND
                        variants[j] = new Variant("optional", 10, new Long(2147614724L).longValue());
                    }
                    else if (optionalValues != null && optionalValues[optionalIndex] != null) {
                        // A non-null default is sent as type 12. A null one falls through to the
                        // not-found marker and still uses its place. The index advances for each
                        // parameter with a default, so it is not tied to j.
                        variants[j] = new Variant("optional", 12, optionalValues[optionalIndex]);
                        ++optionalIndex;
                    }
                    else {
                        variants[j] = new Variant("optional", 10, new Long(2147614724L).longValue());
                        if (optionalValues != null)
                            ++optionalIndex;
                    }
                }
            }
        }
        catch (ExpressionException ex2) {
            // As in the other mappers, any failure is rethrown wrapped in FieldAccessException.
            throw new FieldAccessException(ex2);
        }
        catch (RuntimeException ex3) {
            throw new FieldAccessException(ex3);
        }
        catch (Exception ex4) {
            throw new FieldAccessException(ex4);
        }
        return variants;
    }
    
    /**
     * Copies results back after a call. Each parameter that passes map's first-branch test (out
     * but not retval, or by-reference) has element 0 read from the Variant getter for its base
     * type and stored as a page attribute named by names[i]. Other parameters are left untouched.
     * For those parameters values[i] must be a Variant and names[i] a String. The loop runs to
     * names.length, so values and paramFlags need at least that many entries.
     */
    public void unWrap(final Object[] names, final Object[] values, final int[] paramFlags, final PageContext pageContext) throws ExpressionException {
        for (int i = 0; i < names.length; ++i) {
            final int flags = paramFlags[i];
            final int vt = flags >> 16 & 0xFFFF;
            final int flagBits = flags & 0xFF;
            final boolean isByRefType = (vt & 0x4000) != 0x0;
            final boolean isOut = (flagBits & 0x2) != 0x0;
            final boolean isRetval = (flagBits & 0x8) != 0x0;
            final boolean isIn = (flagBits & 0x1) != 0x0;
            // An invalid attribute name skips only that parameter and the loop continues; other
            // exceptions, such as a ClassCastException when values[i] is not a Variant, reach the
            // caller unwrapped.
            try {
                // The by-reference bit is cleared first, so 0x4003 and 3 both take the integer
                // case.
                switch (vt & ~0x4000) {
                    case 0:
                    case 1:
                    case 24: {
                        if (isOut && !isRetval || isByRefType) {
                            // This group reads a single int through getINT rather than an array,
                            // matching mapObj, which sends a plain named int for this group when
                            // passing by reference.
                            final int intValue = ((Variant)values[i]).getINT();
                            pageContext.setAttribute((String)names[i], new Integer(intValue));
                            break;
                        }
                        break;
                    }
                    case 2:
                    case 18: {
                        if (isOut && !isRetval || isByRefType) {
                            final short[] i2Array = ((Variant)values[i]).getI2Array();
                            // Only the first array element is kept; the page attribute holds a
                            // boxed Short.
                            pageContext.setAttribute((String)names[i], new Short(i2Array[0]));
                            break;
                        }
                        break;
                    }
                    case 3:
                    case 19: {
                        if (isOut && !isRetval || isByRefType) {
                            final int[] i4Array = ((Variant)values[i]).getI4Array();
                            pageContext.setAttribute((String)names[i], new Integer(i4Array[0]));
                            break;
                        }
                        break;
                    }
                    case 7: {
                        if (isOut && !isRetval || isByRefType) {
                            final Date[] dateArray = ((Variant)values[i]).getDATEArray();
                            pageContext.setAttribute((String)names[i], dateArray[0]);
                            break;
                        }
                        break;
                    }
                    case 8:
                    case 30:
                    case 31: {
                        if (isOut && !isRetval || isByRefType) {
                            final String[] bstrArray = ((Variant)values[i]).getBSTRArray();
                            pageContext.setAttribute((String)names[i], bstrArray[0]);
                            break;
                        }
                        break;
                    }
                    case 11: {
                        if (isOut && !isRetval || isByRefType) {
                            final boolean[] boolArray = ((Variant)values[i]).getBOOLArray();
                            pageContext.setAttribute((String)names[i], new Boolean(boolArray[0]));
                            break;
                        }
                        break;
                    }
                    case 16: {
                        if (isOut && !isRetval || isByRefType) {
                            final byte[] i1Array = ((Variant)values[i]).getI1Array();
                            // Signed bytes are stored as a Byte.
                            pageContext.setAttribute((String)names[i], new Byte(i1Array[0]));
                            break;
                        }
                        break;
                    }
                    case 17: {
                        if (isOut && !isRetval || isByRefType) {
                            final byte[] ui1Array = ((Variant)values[i]).getUI1Array();
                            // Unsigned bytes are also stored as a signed Java Byte.
                            pageContext.setAttribute((String)names[i], new Byte(ui1Array[0]));
                            break;
                        }
                        break;
                    }
                    case 6:
                    case 20:
                    case 21:
                    case 25: {
                        if (isOut && !isRetval || isByRefType) {
                            final long[] cyArray = ((Variant)values[i]).getCYArray();
                            // The currency and 64-bit groups are read through getCYArray and
                            // stored as a Long.
                            pageContext.setAttribute((String)names[i], new Long(cyArray[0]));
                            break;
                        }
                        break;
                    }
                    case 10: {
                        if (isOut && !isRetval || isByRefType) {
                            final long error = ((Variant)values[i]).getERROR();
                            // The error group stores its code as a Long.
                            pageContext.setAttribute((String)names[i], new Long(error));
                            break;
                        }
                        break;
                    }
                    case 4: {
                        if (isOut && !isRetval || isByRefType) {
                            final float[] r4Array = ((Variant)values[i]).getR4Array();
                            pageContext.setAttribute((String)names[i], new Float(r4Array[0]));
                            break;
                        }
                        break;
                    }
                    case 5: {
                        if (isOut && !isRetval || isByRefType) {
                            final double[] r8Array = ((Variant)values[i]).getR8Array();
                            pageContext.setAttribute((String)names[i], new Double(r8Array[0]));
                            break;
                        }
                        break;
                    }
                    case 9: {
                        if (isOut && !isRetval || isByRefType) {
                            final Object[] dispatchArray = ((Variant)values[i]).getDISPATCHArray();
                            // Dispatch, variant and unknown results go through Wrap with false
                            // before storage, so the page sees the wrapped form rather than the
                            // raw COM object.
                            pageContext.setAttribute((String)names[i], Wrap(dispatchArray[0], pageContext, false));
                            break;
                        }
                        break;
                    }
                    case 12:
                    case 27: {
                        if (isOut && !isRetval || isByRefType) {
                            final Object[] variantArray = ((Variant)values[i]).getVARIANTArray();
                            pageContext.setAttribute((String)names[i], Wrap(variantArray[0], pageContext, false));
                            break;
                        }
                        break;
                    }
                    case 13: {
                        if (isOut && !isRetval || isByRefType) {
                            final Object[] unknownArray = ((Variant)values[i]).getUNKNOWNArray();
                            pageContext.setAttribute((String)names[i], Wrap(unknownArray[0], pageContext, false));
                            break;
                        }
                        break;
                    }
                    case 22:
                    case 23: {
                        if (isOut && !isRetval || isByRefType) {
                            final int[] intArray = ((Variant)values[i]).getINTArray();
                            pageContext.setAttribute((String)names[i], new Integer(intArray[0]));
                            break;
                        }
                        break;
                    }
                    // Any base type not listed is read as an unknown array and wrapped the same
                    // way.
                    default: {
                        if (isOut && !isRetval || isByRefType) {
                            final Object[] unknownArray = ((Variant)values[i]).getUNKNOWNArray();
                            pageContext.setAttribute((String)names[i], Wrap(unknownArray[0], pageContext, false));
                            break;
                        }
                        break;
                    }
                }
            }
            catch (NeoPageContext.InvalidVariableNameException ex) {}
        }
    }
    
    /**
     * Builds the Variant for one argument: variantType is highBits + lowBits, and vt selects the
     * Java type the value is cast to through ClassUtility.cast. By reference, the result is a
     * Variant named by name holding a one-element array; otherwise it is named "in" and holds the
     * scalar. Example: vt 5, byRef true, value 2.5 gives a Variant named after the attribute with
     * a double array {2.5}.
     */
    private Variant mapObj(final int vt, boolean byRef, final Object value, final int lowBits, final int highBits, final String name, final PageContext pageContext) throws Exception {
        Variant variant = null;
        final int variantType = highBits + lowBits;
        switch (vt) {
            case 0:
            case 1:
            case 24: {
                if (byRef) {
                    variant = new Variant(name, variantType, ((Integer)ClassUtility.cast(value, Integer.TYPE)).intValue());
                    break;
                }
                // By value this group casts to Void.TYPE; by reference it sends a named plain int
                // rather than an array.
                variant = new Variant("in", variantType, (Void)ClassUtility.cast(value, Void.TYPE));
                break;
            }
            case 2:
            case 18: {
                if (byRef) {
                    final short[] shorts = new short[1];
                    shorts[0] = (Short)ClassUtility.cast(value, Short.TYPE);
                    variant = new Variant(name, variantType, shorts);
                    break;
                }
                variant = new Variant("in", variantType, ((Short)ClassUtility.cast(value, Short.TYPE)).shortValue());
                break;
            }
            case 3:
            case 19:
            case 22:
            case 23: {
                if (byRef) {
                    final int[] ints = new int[1];
                    ints[0] = (Integer)ClassUtility.cast(value, Integer.TYPE);
                    variant = new Variant(name, variantType, ints);
                    break;
                }
                variant = new Variant("in", variantType, ((Integer)ClassUtility.cast(value, Integer.TYPE)).intValue());
                break;
            }
            case 4: {
                if (byRef) {
                    final float[] floats = new float[1];
                    floats[0] = (Float)ClassUtility.cast(value, Float.TYPE);
                    variant = new Variant(name, variantType, floats);
                    break;
                }
                variant = new Variant("in", variantType, ((Float)ClassUtility.cast(value, Float.TYPE)).floatValue());
                break;
            }
            case 5: {
                if (byRef) {
                    final double[] doubles = new double[1];
                    doubles[0] = (Double)ClassUtility.cast(value, Double.TYPE);
                    variant = new Variant(name, variantType, doubles);
                    break;
                }
                variant = new Variant("in", variantType, ((Double)ClassUtility.cast(value, Double.TYPE)).doubleValue());
                break;
            }
            case 29: {
                // type not known: try int, then boolean, then string, then a wrapped object
                if (byRef) {
                    try {
                        // Each later step runs only when the previous conversion threw its own
                        // conversion exception. The type comes from highBits plus 3, 11, 8 or 12,
                        // so lowBits is ignored here. Example: value 42 converts to int and is
                        // sent as type highBits + 3.
                        final int intValue = Cast._int(value);
                        final int[] i4Array = { intValue };
                        variant = new Variant(name, highBits + 3, i4Array);
                        break;
                    }
                    catch (Cast.NumberConversionException ex) {
                        try {
                            final boolean booleanValue = Cast._boolean(value);
                            final boolean[] boolArray = { booleanValue };
                            variant = new Variant(name, highBits + 11, boolArray);
                            break;
                        }
                        catch (Cast.BooleanConversionException ex2) {
                            try {
                                final String string = Cast._String(value);
                                final String[] bstrArray = { string };
                                variant = new Variant(name, highBits + 8, bstrArray);
                            }
                            catch (Exception ex3) {
                                // Wrapped objects go into an Object array under type highBits +
                                // 12.
                                final int objectType = highBits + 12;
                                final Object[] dispatchArray = { Wrap(value, pageContext, false) };
                                variant = new Variant(name, objectType, dispatchArray);
                            }
                            break;
                        }
                    }
                }
                // Reached only when byRef is false, because every by-reference outcome above ends
                // in break; the same order is then tried with scalar "in" Variants.
                try {
                    final int intValue2 = Cast._int(value);
                    variant = new Variant("in", highBits + 3, intValue2);
                }
                catch (Cast.NumberConversionException ex4) {
                    try {
                        final boolean booleanValue2 = Cast._boolean(value);
                        variant = new Variant("in", highBits + 11, booleanValue2);
                    }
                    catch (Cast.BooleanConversionException ex5) {
                        try {
                            final String string2 = Cast._String(value);
                            variant = new Variant("in", highBits + 8, string2);
                        }
                        catch (Exception ex6) {
                            variant = new Variant("in", highBits + 12, (Object)Wrap(value, pageContext, false));
                        }
                    }
                }
                break;
            }
            case 6:
            case 10:
            case 20:
            case 21:
            case 25: {
                if (byRef) {
                    final long[] longs = new long[1];
                    // The error, currency and 64-bit groups are all cast to a Java long.
                    longs[0] = (Long)ClassUtility.cast(value, Long.TYPE);
                    variant = new Variant(name, variantType, longs);
                    break;
                }
                variant = new Variant("in", variantType, ((Long)ClassUtility.cast(value, Long.TYPE)).longValue());
                break;
            }
            case 7: {
                if (byRef) {
                    final Date[] dates = new Date[1];
                    // The value is cast to java.util.Date, taking the target class from a fresh
                    // Date.
                    dates[0] = (Date)ClassUtility.cast(value, new Date().getClass());
                    variant = new Variant(name, variantType, dates);
                    break;
                }
                variant = new Variant("in", variantType, ((Date)ClassUtility.cast(value, new Date().getClass())));
                break;
            }
            case 8:
            case 30:
            case 31: {
                if (byRef) {
                    final String[] strings = new String[1];
                    strings[0] = (String)ClassUtility.cast(value, new String().getClass());
                    variant = new Variant(name, variantType, strings);
                    break;
                }
                variant = new Variant("in", variantType, (String)ClassUtility.cast(value, new String().getClass()));
                break;
            }
            case 11: {
                if (byRef) {
                    final boolean[] booleans = new boolean[1];
                    booleans[0] = (Boolean)ClassUtility.cast(value, Boolean.TYPE);
                    variant = new Variant(name, variantType, booleans);
                    break;
                }
                variant = new Variant("in", variantType, ((Boolean)ClassUtility.cast(value, Boolean.TYPE)).booleanValue());
                break;
            }
            case 16:
            case 17: {
                if (byRef) {
                    final byte[] bytes = new byte[1];
                    // Signed and unsigned byte groups share the same Java byte cast.
                    bytes[0] = (Byte)ClassUtility.cast(value, Byte.TYPE);
                    variant = new Variant(name, variantType, bytes);
                    break;
                }
                variant = new Variant("in", variantType, ((Byte)ClassUtility.cast(value, Byte.TYPE)).byteValue());
                break;
            }
            case 9:
            case 12:
            case 13:
            case 27: {
                if (byRef) {
                    // Object-like types are wrapped with false before being placed in the
                    // one-element array.
                    final Object[] objects = { Wrap(value, pageContext, false) };
                    variant = new Variant(name, variantType, objects);
                    break;
                }
                variant = new Variant("in", variantType, (Object)Wrap(value, pageContext, false));
                break;
            }
            default: {
                // For an unlisted vt, the declared type is split again. A 0x4000 bit in its high
                // part forces by-reference. A low part in the listed ranges that differs from vt is
                // mapped again with that low part as vt. Anything else is wrapped with true as the third Wrap
                // argument, unlike every other path.
                final int typeHighBits = getHighBits(variantType);
                final int typeLowBits = getLowBits(variantType);
                if ((typeHighBits & 0x4000) != 0x0) {
                    byRef = true;
                }
                // The typeLowBits != vt test ends the recursion: a rerun with a vt that is still
                // unlisted splits the same type again, gets a low part equal to its vt, and wraps
                // instead of recursing.
                if (typeLowBits != vt && ((typeLowBits >= 0 && typeLowBits <= 31) || typeLowBits == 36 || (typeLowBits >= 64 && typeLowBits <= 72) || typeLowBits == 75)) {
                    // Example: if the declared type splits into a high part with 0x4000 and a low
                    // part of 8, the rerun uses vt 8 with byRef true and yields a named
                    // String-array Variant of type high part + 8.
                    variant = this.mapObj(typeLowBits, byRef, value, typeLowBits, typeHighBits, name, pageContext);
                    break;
                }
                if (byRef) {
                    final Object[] objects2 = { Wrap(value, pageContext, true) };
                    variant = new Variant(name, variantType, objects2);
                    break;
                }
                variant = new Variant("in", variantType, (Object)Wrap(value, pageContext, true));
                break;
            }
        }
        return variant;
    }
    
    /**
     * Loads a class by name, turning the checked ClassNotFoundException into NoClassDefFoundError
     * so callers need no handler; as an Error it escapes the catch (Exception) blocks in the
     * mapping methods.
     */
    static Class classForName(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
