/*
 * Holds one COM VARIANT value in Java and converts it to and from its wire form. Each constructor
 * checks the requested VT code against the Java type it receives and stores the value in the field
 * for that type. By-reference values live in element 0 of one-element arrays, so readFrom writes
 * into the array the constructor was given, and array values sit whole in objectValue. readFrom
 * and writeTo handle the VARIANT header and value through NdrReader and NdrWriter, hand SAFEARRAY
 * bodies to readSafeArray and writeSafeArray, and recurse for nested variants. convertTo,
 * getVARIANT and the typed getters turn the stored value back into Java objects; all of them
 * dispatch on vt, so vt must name the live field.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 @exclude
 */
public class Variant {
	/**
	 * VARIANT type codes as carried in the vt field. A scalar code may be combined with the
	 * VT_ARRAY or VT_BYREF flag by bitwise OR, so VT_BYREF|VT_I4 is 0x4003 and VT_ARRAY|VT_BSTR is
	 * 0x2008.
	 */
	static final int VT_EMPTY = 0;
	static final int VT_NULL = 1;
	static final int VT_I2 = 2;
	static final int VT_I4 = 3;
	static final int VT_R4 = 4;
	static final int VT_R8 = 5;
	static final int VT_CY = 6;
	static final int VT_DATE = 7;
	static final int VT_BSTR = 8;
	static final int VT_DISPATCH = 9;
	static final int VT_ERROR = 10;
	static final int VT_BOOL = 11;
	static final int VT_VARIANT = 12;
	static final int VT_UNKNOWN = 13;
	static final int VT_UI1 = 17;
	static final int VT_INT = 22;
	/**
	 * Flag bits rather than types: isArrayVT and isByRef test them with a mask, and makeByRef ORs
	 * VT_BYREF into an existing code.
	 */
	static final int VT_ARRAY = 0x2000;
	static final int VT_BYREF = 0x4000;
	
	// Element types of a wire SAFEARRAY
	static final int SF_I2 = 2;
	/**
	 * The sfType codes of a wire SAFEARRAY union, on which readSafeArray switches. Several VT
	 * element types share one code: writeSafeArray sends VT_I4, VT_INT, VT_R4 and VT_ERROR arrays
	 * as SF_I4, and VT_BOOL arrays as SF_I2.
	 */
	static final int SF_I4 = 3;
	static final int SF_BSTR = 8;
	static final int SF_DISPATCH = 9;
	static final int SF_ERROR = 10;
	static final int SF_VARIANT = 12;
	static final int SF_UNKNOWN = 13;
	/**
	 * Used only for VT_UI1 arrays, with one byte per element.
	 */
	static final int SF_I1 = 16;
	/**
	 * Carries every eight-byte element type that writeSafeArray sends: VT_R8, VT_CY and VT_DATE
	 * arrays.
	 */
	static final int SF_I8 = 20;
	
	/**
	 * Class objects that convertTo compares by identity against the requested class. The static
	 * initializer below assigns them once.
	 */
	static final Class boolArrayClass;
	static final Class byteArrayClass;
	static final Class shortArrayClass;
	static final Class charArrayClass;
	static final Class intArrayClass;
	static final Class longArrayClass;
	static final Class floatArrayClass;
	static final Class doubleArrayClass;
	static final Class objectClass;
	static final Class objectArrayClass;
	static final Class stringArrayClass;
    static final Class dateArrayClass;
    private static final Class dateClass;
    /**
     * convertTo compares it with equals to pick the String conversion through toStringValue.
     */
    private static final Class stringClass = "".getClass();
	
	private final static long VERSION_STAMP = 2147614723L;
    
    /**
     * Shared by every instance. convertTo uses it to parse a BSTR into a Date, and because the
     * no-argument SimpleDateFormat is used, the string must match that default pattern or a
     * ParseException follows.
     */
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat();

	/**
	 * Selects which value field below is live. The constructors, readFrom and makeByRef set it,
	 * while the getters, convertTo, toStringValue, toNumber and writeTo all dispatch on it.
	 */
	int vt;
	/**
	 * Used only in log messages, exception texts and the section names passed to the reader and
	 * writer.
	 */
	String description;
	
	/**
	 * One field per scalar type; only the field that matches vt has meaning and the others keep
	 * their defaults. VT_I4 uses int32Value while VT_INT uses intValue, VT_CY uses currencyValue
	 * and VT_ERROR uses scode.
	 */
	String stringValue;
	int int32Value;
	short shortValue;
	boolean boolValue;
	long currencyValue;
	Date dateValue;
	long scode;
	byte byteValue;
	int intValue;
	float floatValue;
	double doubleValue;
	/**
	 * Holds the whole Java array whenever vt has VT_ARRAY set, for example an int[] for
	 * VT_ARRAY|VT_I4 or Object[][] for a two-dimensional variant array; getVARIANT returns it
	 * unchanged.
	 */
	Object objectValue;
	int spareValue;
	
	/**
	 * Marshalled object reference for VT_DISPATCH and VT_UNKNOWN and their by-reference forms.
	 * writeTo writes it, and getDISPATCH and getUNKNOWN resolve it.
	 */
	ObjRef objRef;
	
	// flags
	private int features;
	/**
	 * features keeps the fFeatures bits that readSafeArray reads, and writeSafeArray writes them
	 * back unchanged. The exception is interface and variant arrays, where a zero value is
	 * replaced by FADF_UNKNOWN, FADF_DISPATCH or FADF_VARIANT.
	 */
	static final int FADF_AUTO    = 0x0001;// V1 or V2 arrays. array allocated on the stack
	static final int FADF_STATIC  = 0x0002;// V1 or V2 arrays. array statically allocated
	static final int FADF_EMBEDDED    = 0x0004;// the SAFEARRAY structure embedded as a field
	
	static final int FADF_FIXEDSIZE   = 0x0010;// V2 arrays. array should not be allowed grow
	
	static final int FADF_BSTR      = 0x0100;// String array - this is an array of BSTRs
	
	static final int FADF_UNKNOWN    = 0x0200;// Unknown interface - this is an array of IUnknown *.
	
	static final int FADF_DISPATCH     = 0x0400;// Dispatch interface - this is an array of IDispatch *.
	static final int FADF_VARIANT    = 0x0800;// VARIANT - this is an array of VARIANTs
	
	// Arrays
	byte[] byteArray = new byte[1];
	/**
	 * By-reference values live in element 0 of these one-element arrays. The array constructors
	 * store the caller's array itself, so makeByRef, readFrom and convertTo all read and write the
	 * same object the caller holds.
	 */
	short[] shortArray = new short[1];
	int[] int32Array = new int[1];
	int[] intArray = new int[1];
	float[] floatArray = new float[1];
	double[] doubleArray = new double[1];
	boolean[] boolArray = new boolean[1];
	long[] scodeArray = new long[1];
	long[] longArray = new long[1];
	/**
	 * The reference-typed arrays start with one null element, so makeByRef and readFrom can store
	 * into index 0 without allocating.
	 */
	Date[] dateArray = new Date[]{null};
	String[] stringArray = new String[]{null};
	ObjRef[] objRefArray = new ObjRef[]{null};
	Variant[] variantArray = new Variant[]{null};
	
	static {
		// getClass on a fresh instance returns the same Class object as the matching class
		// literal, which lets convertTo compare these fields with ==.
		dateClass = new Date().getClass();
		objectClass = new Object().getClass();
		objectArrayClass = new Object[0].getClass();
		stringArrayClass = new String[0].getClass();
        dateArrayClass = new Date[0].getClass();
		byteArrayClass = new byte[1].getClass();
		shortArrayClass = new short[1].getClass();
		charArrayClass = new char[1].getClass();
		intArrayClass = new int[1].getClass();
		longArrayClass = new long[1].getClass();
		floatArrayClass = new float[1].getClass();
		doubleArrayClass = new double[1].getClass();
		boolArrayClass = new boolean[1].getClass();
	}
	
	
	/**
	 * Constructs an empty (VT_EMPTY) variant.
	 *
	 * @param description The parameter description.
	 */
	public Variant(String description){
		vt = VT_EMPTY;
		this.description = description;
	}
	
	
	/**
	 * Constructs a variant of the given type without a value.
	 *
	 * @param vt The VARIANT id.
	 */
	public Variant(String description, int vt){
		// No value field is set here, so the getter for the chosen type returns the Java default
		// (0, false or null) until readFrom fills the variant.
		this.vt = vt;
		this.description = description;
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, long value){
		// Only VT_CY and VT_ERROR are accepted. Any vt other than VT_CY is checked against
		// VT_ERROR, so passing VT_I4 with a long throws from checkVT before scode is set.
		if(vt == Variant.VT_CY){
			checkVT("currency", description, vt, Variant.VT_CY);
			this.currencyValue = value;
		}else{
			checkVT("Scode", description, vt, Variant.VT_ERROR);
			this.scode = value;
		}
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, int value){
		// VT_INT goes to intValue, and anything else must be VT_I4 and goes to int32Value. Keeping
		// the two fields apart lets writeTo send back the same code that was given.
		if(vt == Variant.VT_INT){
			checkVT("int", description, vt, Variant.VT_INT);
			intValue = value;
		}else{
			checkVT("int", description, vt, Variant.VT_I4);
			int32Value = value;
		}
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, boolean value){
		// checkVT sets vt and description on success; on a mismatch it throws before the value
		// field is touched.
		checkVT("boolean", description, vt, Variant.VT_BOOL);
		this.boolValue = value;
	}	
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, short value){
		checkVT("short", description, vt, Variant.VT_I2);
		this.shortValue = value;
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, String value){
		checkVT("String", description, vt, Variant.VT_BSTR);
		this.stringValue = value;
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, String[] values){
		// The array must have exactly one element and element 0 must be non-null. A null array
		// fails when checkSingleElement reads its length.
		checkSingleElement(description, values);
		
		checkVT("String[]", description, vt, Variant.VT_BYREF|Variant.VT_BSTR);
		this.stringArray = values;
	}
	
	
	/**
	 * @param values An array of size one.
	 */ 
	public Variant(String description, int vt, Object[] values) throws IOException{
		// Unlike the String[] form, this overload rejects a null array with a message that names
		// the parameter before checkSingleElement runs.
		if(values == null){
			throw new IllegalArgumentException("Parameter " + description + " should not be null");
		}
				
		checkSingleElement(description, values);
		
		// Only three by-reference kinds are accepted: BSTR, DISPATCH and VARIANT. Every other vt
		// logs and throws.
		switch(vt){
		
			case Variant.VT_BYREF|Variant.VT_BSTR:
				checkVT("String[]", description, vt, Variant.VT_BYREF|Variant.VT_BSTR);
				// The cast needs the runtime array type to be String[]; an Object[] that merely
				// holds a String throws ClassCastException even though the VT code matches.
				this.stringArray = (String[])values;
				break;
				
			case Variant.VT_BYREF|Variant.VT_DISPATCH:
				// vt and description are set directly because checkVT is not called on this path.
				// The exported reference goes into both objRef and objRefArray[0], since writeTo
				// reads the first and getVARIANT reads the second.
				this.vt = vt;
				this.description = description;
				this.objRef = ObjectExporter.marshalObject(values[0], null);
				objRefArray[0] = objRef;
				break;
				
			case Variant.VT_BYREF|Variant.VT_VARIANT:
				this.vt = vt;
				this.description = description;
				// A fresh one-element array replaces the default, and it holds a Variant whose
				// type the Object constructor infers from the element. For example, an Integer
				// element becomes VT_I4.
				variantArray = new Variant[1];
				variantArray[0] = new Variant(description, Variant.VT_VARIANT, values[0]);
				break;
				
			default:
				Log.logError("Jintegra internal error.  Please contact us regarding Variant support for " + description);
				throw new RuntimeException("Jintegra internal error.  Please contact us regarding Variant support for " + description);
				
		}
	}
	
	
	/**
	 * @param values An array of size one, or a whole array when vt is VT_ARRAY|VT_BOOL.
	 */
	public Variant(String description, int vt, boolean[] values){
		// For VT_ARRAY|VT_BOOL the whole array is stored in objectValue with no length check. Any
		// other vt takes the one-element by-reference path below.
		if(vt == (Variant.VT_ARRAY|Variant.VT_BOOL)){
			this.vt = vt;
			objectValue = values;
		}else{
			if(values == null || values.length != 1){
				throw new IllegalArgumentException("Parameter '" + description + "' must be a single element array");
			}
			
			checkVT("boolean[]", description, vt, Variant.VT_BYREF|Variant.VT_BOOL);
			this.boolArray = values;
		}
	}
	
	
	/**
	 * @param variant The variant that is referenced by this Variant.
	 */
	public Variant(String description, Variant variant){
		// Wraps an existing Variant as VT_BYREF|VT_VARIANT. writeTo sends the wrapped variant
		// nested after a pointer id, and convertTo delegates to it.
		this.description = description;
		vt = Variant.VT_BYREF|Variant.VT_VARIANT;
		variantArray = new Variant[1];
		variantArray[0] = variant;
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, Date[] values){
		
		// Same one-element, non-null-element rule as the String[] form, with vt required to be
		// VT_BYREF|VT_DATE.
		checkSingleElement(description, values);
		
		checkVT("Date[]", description, vt, Variant.VT_BYREF|Variant.VT_DATE);
		this.dateArray = values;
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, Date value){
		checkVT("date", description, vt, Variant.VT_DATE);
		this.dateValue = value;
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, double[] values){
		
		if(values == null || values.length != 1){
			throw new IllegalArgumentException("Parameter '" + description + "' must be a single element array");
		}
		
		// Requires VT_BYREF|VT_R8; doubleArray then aliases the caller's array.
		checkVT("float[]", description, vt, Variant.VT_BYREF|Variant.VT_R8);
		this.doubleArray = values;
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, float[] values){
		
		if(values == null || values.length != 1){
			throw new IllegalArgumentException("Parameter '" + description + "' must be a single element array");
		}
		
		// Requires VT_BYREF|VT_R4; floatArray then aliases the caller's array.
		checkVT("float[]", description, vt, Variant.VT_BYREF|Variant.VT_R4);
		this.floatArray = values;
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, long[] values){
		
		if(values == null || values.length != 1){
			throw new IllegalArgumentException("Parameter '" + description + "' must be a single element array");
		}
		
		// VT_BYREF|VT_CY stores into longArray. Anything else must be VT_BYREF|VT_ERROR and stores
		// into scodeArray, so currency and error codes keep separate fields.
		if(vt == (Variant.VT_BYREF|Variant.VT_CY)){
			checkVT("long[]", description, vt, Variant.VT_BYREF|Variant.VT_CY);
			this.longArray = values;
		}else{
			checkVT("long[]", description, vt, Variant.VT_BYREF|Variant.VT_ERROR);
			this.scodeArray = values;
		}
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, int[] values){

		if(values == null || values.length != 1){
			throw new IllegalArgumentException("Parameter '" + description + "' must be a single element array");
		}
		
		// VT_BYREF|VT_INT stores into intArray. Anything else must be VT_BYREF|VT_I4 and stores
		// into int32Array, mirroring the scalar int constructor.
		if(vt == (Variant.VT_BYREF|Variant.VT_INT)){
			checkVT("int[]", description, vt, Variant.VT_BYREF|Variant.VT_INT);
			this.intArray = values;
		}else{
			checkVT("int[]", description, vt, Variant.VT_BYREF|Variant.VT_I4);
			this.int32Array = values;
		}
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, short[] values){
		
		if(values == null || values.length != 1){
			throw new IllegalArgumentException("Parameter '" + description + "' must be a single element array");
		}
		
		checkVT("short[]", description, vt, Variant.VT_BYREF|Variant.VT_I2);
		this.shortArray = values;
	}
	
	
	/**
	 * @param values An array of size one.
	 */
	public Variant(String description, int vt, byte[] values){
		
		if(values == null || values.length != 1){
			throw new IllegalArgumentException("Parameter '" + description + "' must be a single element array");
		}
		
		// The byte is sent as VT_UI1, so a Java byte of -1 travels as the unsigned value 255.
		checkVT("unsigned char[]", description, vt, Variant.VT_BYREF|Variant.VT_UI1);
		this.byteArray = values;
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, double value){
		checkVT("double", description, vt, Variant.VT_R8);
		this.doubleValue = value;
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, float value){
		checkVT("float", description, vt, Variant.VT_R4);
		this.floatValue = value;
	}
	
	
	/**
	 * @param value The 'value' of this Variant.
	 */
	public Variant(String description, int vt, byte value){
		checkVT("unsigned char", description, vt, Variant.VT_UI1);
		this.byteValue = value;
	}
	
	
	/**
	 * @param value The Java object that describes the contents of the Variant
	 * or null.
	 */
	public Variant(String description, int vt, Object value) throws IOException{
		
		// There are three paths. An array vt stores the value as given with no check that its Java
		// type matches the element code. VT_DISPATCH resolves an object reference. Any other vt
		// must be VT_VARIANT, and the concrete type is then inferred from the value.
		if((vt & Variant.VT_ARRAY) != 0){

			// a safe array
			this.vt = vt;
			objectValue = value;
		}else if(vt == Variant.VT_DISPATCH){
			this.vt = vt;
			
			// Objects that already wrap a remote reference reuse it through getObjRefForOther.
			// Anything else is exported through ObjectExporter.marshalObject with a null second
			// argument.
			if(value instanceof RemoteObjRef){
				objRef = ((RemoteObjRef)value).getJintegraDispatch().getRemoteObject().getObjRefForOther();				
			}else if(value instanceof Dispatch){
				objRef = ((Dispatch)value).getRemoteObject().getObjRefForOther();				
			}else if(value instanceof RemoteObject){
				objRef = ((RemoteObject)value).getObjRefForOther();
			}else{
				objRef = ObjectExporter.marshalObject(value, null);
			}
		}else{
			// checkVT sets vt to VT_VARIANT here, and each branch below replaces it with the
			// inferred code. A value that matches no branch before the final else leaves
			// VT_VARIANT in place.
			checkVT("Variant", description, vt, Variant.VT_VARIANT);

			// Figure out the type from the value
			
			if(value instanceof Number){
				Number number = (Number)value;
				
				// The tests check boxed types one by one. A Number subclass not listed here leaves
				// vt at the VT_VARIANT that checkVT set.
				if(value instanceof Double){
					doubleValue = number.doubleValue();
					this.vt = VT_R8;
				}else if(value instanceof Float){
					floatValue = number.floatValue();
					this.vt = VT_R4;
				}else if(value instanceof Integer){
					int32Value = number.intValue();
					this.vt = VT_I4;
				}else if(value instanceof Byte){
					byteValue = number.byteValue();
					this.vt = VT_UI1;
				}else if(value instanceof Short){
					shortValue = number.shortValue();
					this.vt = VT_I2;
				}else if(value instanceof Long){
					// A Long is sent as VT_CY with the raw long stored as currencyValue, so new
					// Long(5) yields VT_CY with currencyValue 5.
					currencyValue = number.longValue();
					this.vt = VT_CY;
				}
				// BigDecimal and BigInteger are not handled.
				
			}else if(value instanceof Character){
				// A Character travels as VT_I4 holding its UTF-16 code unit, so 'A' becomes 65.
				int32Value = ((Character)value).charValue();
				this.vt = VT_I4;
			}else if(value instanceof String){
				stringValue = (String)value;
				this.vt = VT_BSTR;
			}else if(value instanceof Date){
				dateValue = (Date)value;
				this.vt = VT_DATE;
			}else if(value instanceof Boolean){
				boolValue = ((Boolean)value).booleanValue();
				this.vt = VT_BOOL;
			}else if(value instanceof byte[]){
				// Primitive arrays become safe arrays of the matching element type. long[] maps to
				// VT_ARRAY|VT_CY, and boolean[] is tested after the object arrays, which is
				// harmless because a primitive array never matches Object[].
				objectValue = (byte[])value;
				this.vt = VT_ARRAY|VT_UI1;
			}else if(value instanceof short[]){
				objectValue = (short[])value;
				this.vt = VT_ARRAY|VT_I2;
			}else if(value instanceof int[]){
				objectValue = (int[])value;
				this.vt = VT_ARRAY|VT_I4;
			}else if(value instanceof long[]){
				objectValue = (long[])value;
				this.vt = VT_ARRAY|VT_CY;
			}else if(value instanceof float[]){
				objectValue = (float[])value;
				this.vt = VT_ARRAY|VT_R4;
			}else if(value instanceof double[]){
				objectValue = (double[])value;
				this.vt = VT_ARRAY|VT_R8;
			}else if(value instanceof Date[]){
				// Date[] and String[] must be tested before Object[], because both are also
				// instances of Object[] and would otherwise be sent as variant arrays.
				objectValue = (Date[])value;
				this.vt = VT_ARRAY|VT_DATE;
			}else if(value instanceof String[]){
				objectValue = (String[])value;
				this.vt = VT_ARRAY|VT_BSTR;
			}else if(value instanceof boolean[]){
				objectValue = (boolean[])value;
				this.vt = VT_ARRAY|VT_BOOL;
			}else if(value instanceof Object[]){
				
				if(((Object[])value).length == 0){
					// An empty array is sent as VT_EMPTY
					this.vt = VT_EMPTY;
				}else{
					// Any non-empty Object[] becomes VT_ARRAY|VT_VARIANT, including an Object[][].
					// writeSafeArray later checks for Object[][] to decide whether to send two
					// dimensions.
					objectValue = (Object[])value;
					this.vt = VT_ARRAY|VT_VARIANT;				
				}
					
			}else if(value == null){
				// null fails every instanceof test above, so it reaches this branch and is sent as
				// VT_EMPTY.
				this.vt = VT_EMPTY;
			}else if(!value.getClass().isArray()){
				// a dispatch interface
				this.vt = Variant.VT_DISPATCH;
				
				// Any remaining non-array object is treated as a dispatch interface and resolved
				// the same way as the explicit VT_DISPATCH path above.
				if(value instanceof RemoteObjRef){
					objRef = ((RemoteObjRef)value).getJintegraDispatch().getRemoteObject().getObjRefForOther();				
				}else if(value instanceof Dispatch){
					objRef = ((Dispatch)value).getRemoteObject().getObjRefForOther();				
				}else if(value instanceof RemoteObject){
					objRef = ((RemoteObject)value).getObjRefForOther();
				}else{
					objRef = ObjectExporter.marshalObject(value, null);
				}
			}else{
				// Only primitive arrays with no branch above reach here; for example, a char[] is
				// rejected.
				Log.logError("Cannot create a variant for " + value + "(" + value.getClass() + ")");
				throw new RuntimeException("Cannot create a variant for " + value + "(" + value.getClass() + ")");
			}
		}
	}
	
	
	/**
	 * Enforces the one-element rule for object arrays: length 1 and a non-null element 0, so
	 * {null} and {} are both rejected.
	 */
	private void checkSingleElement(String parameterName, Object[] values){
		if(values.length != 1 || values[0] == null){
			throw new IllegalArgumentException("Parameter '" + parameterName + "' must be a one element array, with a value in element 0");
		}
	}
	
	
	/**
	 * vt1 is the code the caller requested and vt is the code this constructor supports. Only on
	 * an exact match are vt and description stored, so a combined flag such as VT_BYREF|VT_I2
	 * never matches a plain VT_I2 check.
	 */
	void checkVT(String parameterType, String parameterName, int vt1, int vt){
		if(vt1 != vt){
			Log.logError("Attempting to construct a " + parameterType + " variant, but VT is " + vt1 + " for " + parameterName + " in Variant.checkVT");
			throw new RuntimeException("Attempting to construct a " + parameterType + " variant, but VT is " + vt1 + " for " + parameterName);
		}
		this.vt = vt1;
		description = parameterName;
	}
	
	
	/**
	 * Typed getters call this before reading their field. The match must be exact, so getI4 on a
	 * VT_BYREF|VT_I4 variant throws even though int32Array[0] holds the value.
	 */
	void checkGetVT(int vt){
		if(this.vt != vt){
			Log.logError("Variant: Mismatch getting VT. Getting " + vt + " but actual is " + this.vt + " for " + description);
			throw new RuntimeException("Mismatch getting VT. Getting " + vt + " but actual is " + this.vt + " for " + description);
		}
	}
	
	
	/**
	 * The checks run in order. An array variant with an array target returns objectValue. A
	 * by-reference variant with an array target returns the live one-element array so the caller
	 * can update it. VT_VARIANT delegates to the wrapped variant. Primitive, String and Date
	 * targets are converted case by case. Everything else falls back to getVARIANT.
	 */
	Object convertTo(Class desiredClass){

		// isArrayVariant tests only the VT_ARRAY bit, so by-reference safe arrays are also
		// returned here unchanged.
		if(isArrayVariant() && desiredClass.isArray()){
			// Sometimes we represent arrays of double, etc as arrays of objects.  For cases like these, we don't
			// try to be smart.  We just return the array as is, and it's up to the programmer to cast the result to an array of the
			// correct type and extract the value.
			return getVARIANT();
		}else if(isByRef() && desiredClass.isArray()){
            // Return a reference to Java arrays (eg intArray) so that the value can be updated if necessary.
			
			if(desiredClass == boolArrayClass && vt == (VT_BYREF|VT_BOOL)){
				return boolArray;
			}else if(desiredClass == stringArrayClass && vt == (VT_BYREF|VT_BSTR)){
				return stringArray;
			}else if(desiredClass == dateArrayClass && vt == (VT_BYREF|VT_DATE)){
				return dateArray;				
			}else if(desiredClass == byteArrayClass && vt == (VT_BYREF|VT_UI1)){
				return byteArray;				
			}else if(desiredClass == shortArrayClass && vt == (VT_BYREF|VT_I2)){
				return shortArray;				
			}else if(desiredClass == charArrayClass && vt == (VT_BYREF|VT_I2)){
				// A char[] target for a VT_BYREF|VT_I2 variant gets a new array, so writes to it
				// never reach shortArray. For example, a shortArray[0] of 65 gives {'A'}.
				return new char[]{(char)shortArray[0]};
			}else if(desiredClass == intArrayClass && vt == (VT_BYREF|VT_I4)){
				return int32Array;				
			}else if(desiredClass == longArrayClass && vt == (VT_BYREF|VT_CY)){
				return longArray;				
			}else if(desiredClass == floatArrayClass && vt == (VT_BYREF|VT_R4)){
				return floatArray;				
			}else if(desiredClass == doubleArrayClass && vt == (VT_BYREF|VT_R8)){
				return doubleArray;				
			}else if(desiredClass == boolArrayClass && vt == (VT_BYREF|VT_BOOL)){
				return boolArray;
			}else{
				// Any other pairing of array class and by-reference code throws. For example, a
				// long[] target matches only VT_BYREF|VT_CY, so VT_BYREF|VT_ERROR with long[]
				// fails.
				throw new IllegalArgumentException("Cannot convert from COM VT " + vt + " to Java type: " + desiredClass);				
			}
			
		}
        
        // Both the plain and the by-reference VT_VARIANT forms delegate to the variant in
        // variantArray[0], recursing until a concrete type converts.
        if(vt == VT_VARIANT){
            return variantArray[0].convertTo(desiredClass);
        }

		if(vt == (VT_BYREF|VT_VARIANT)){
            return variantArray[0].convertTo(desiredClass);
        }
		
		// parseNumber can throw NumberFormatException for a BSTR that is not numeric. The catch
		// below turns it into IllegalArgumentException naming the vt and the target class.
		try{
			if(desiredClass.equals(stringClass)){
				return toStringValue();
			}else if(desiredClass.equals(dateClass)){
				// A Date target accepts a date directly or parses a BSTR, plain or by reference.
				// Parse failures become IllegalArgumentException, and any other vt throws after
				// the inner try.
				if(vt == VT_DATE){
					return dateValue;
				}else if(vt == (VT_BYREF|VT_DATE)){
					return dateArray[0];
				}else{
					try{
						if(vt == VT_BSTR){
							return dateFormatter.parse(stringValue);
						}else if(vt == (VT_BYREF|VT_BSTR)){
							return dateFormatter.parse(stringArray[0]);
						}
					}catch(ParseException e){
						throw new IllegalArgumentException(String.valueOf(e));
					}
					
					throw new IllegalArgumentException("Cannot convert from COM VT " + vt + " to Java type: " + desiredClass);
				}
				
			}else if(desiredClass == char.class){

				// A char target taken from a BSTR needs exactly one character: "x" gives 'x',
				// while "" or "xy" throws.
				if(vt == VT_BSTR){
					if(stringValue.length() != 1){
						throw new IllegalArgumentException("Can only convert single element string to a character");
					}
					return new Character(stringValue.charAt(0));
				}else if(vt == (VT_BYREF|VT_BSTR)){
					if(stringArray[0].length() != 1){
						throw new IllegalArgumentException("Can only convert single element string to a character");
					}
					return new Character(stringArray[0].charAt(0));
				}else{
					// Non-string types go through toNumber and are narrowed to a UTF-16 unit. For
					// example, VT_I4 66 gives 'B', and VT_EMPTY gives the zero character because
					// toNumber maps it to 0.
					Number numValue = toNumber(desiredClass);
					
					if(numValue == null){
						return null;
					}else{
						return new Character((char)numValue.intValue());
					}
				}
			
			}else if(desiredClass == boolean.class){
				
				// new Boolean(String) yields true only for "true" in any case, so a BSTR "1" gives
				// false. Numeric types are true when nonzero, so VT_I2 -1 gives true and VT_EMPTY
				// gives false.
				if(vt == VT_BOOL){
					return new Boolean(boolValue);
				}else if(vt == (VT_BYREF|VT_BOOL)){
					return new Boolean(boolArray[0]);
				}else if(vt == VT_BSTR){
					return new Boolean(stringValue);
				}else if(vt == (VT_BYREF|VT_BSTR)){
					return new Boolean(stringArray[0]);
				}else{
					Number numValue = toNumber(desiredClass);
					
					if(numValue == null){
						return null;
					}else{
						return new Boolean(numValue.intValue() != 0);
					}
				}
				

			}else if(desiredClass == byte.class){
				// toNumber returns null only for the two BSTR codes, so the string is then parsed
				// by parseNumber. The result is narrowed by byteValue, so VT_I4 300 becomes 44.
				Number number = toNumber(desiredClass);
				
				if(number == null && vt == VT_BSTR){
					number = parseNumber(stringValue);
				}
				
				if(number == null && vt == (VT_BYREF|VT_BSTR)){
					number = parseNumber(stringArray[0]);
				}
				
				if(number == null){
					return null;
				}else{
					return new Byte(number.byteValue());
				}
				
			}else if(desiredClass == short.class){
				// Same pattern as byte, narrowed with shortValue. A BSTR "70000" parses to Long
				// 70000 and becomes 4464.
				Number number = toNumber(desiredClass);

				if(number == null && vt == VT_BSTR){
					number = parseNumber(stringValue);
				}
				
				if(number == null && vt == (VT_BYREF|VT_BSTR)){
					number = parseNumber(stringArray[0]);
				}
				
				if(number == null){
					return null;
				}else{
					return new Short(number.shortValue());
				}
				
			}else if(desiredClass == int.class){
				// A BSTR containing a dot parses as Double and is truncated by intValue, so "3.9"
				// gives 3.
				Number number = toNumber(desiredClass);
				
				if(number == null && vt == VT_BSTR){
					number = parseNumber(stringValue);
				}
				
				if(number == null && vt == (VT_BYREF|VT_BSTR)){
					number = parseNumber(stringArray[0]);
				}
				
				if(number == null){
					return null;
				}else{
					return new Integer(number.intValue());
				}

				
			}else if(desiredClass == long.class){
				// longValue keeps every integer type exactly, and truncates a double such as 2.7
				// to 2.
				Number number = toNumber(desiredClass);

				if(number == null && vt == VT_BSTR){
					number = parseNumber(stringValue);
				}
				
				if(number == null && vt == (VT_BYREF|VT_BSTR)){
					number = parseNumber(stringArray[0]);
				}

				if(number == null){
					return null;
				}else{
					return new Long(number.longValue());
				}

				
			}else if(desiredClass == float.class){
				// floatValue can round: a VT_CY long of 16777217 becomes 1.6777216E7.
				Number number = toNumber(desiredClass);

				if(number == null && vt == VT_BSTR){
					number = parseNumber(stringValue);
				}
				
				if(number == null && vt == (VT_BYREF|VT_BSTR)){
					number = parseNumber(stringArray[0]);
				}
				
				if(number == null){
					return null;
				}else{
					return new Float(number.floatValue());
				}

			}else if(desiredClass == double.class){
				// A BSTR "12" parses as a Long and widens to 12.0.
				Number number = toNumber(desiredClass);

				if(number == null && vt == VT_BSTR){
					number = parseNumber(stringValue);
				}
				
				if(number == null && vt == (VT_BYREF|VT_BSTR)){
					number = parseNumber(stringArray[0]);
				}

				if(number == null){
					return null;
				}else{
					return new Double(number.doubleValue());
				}
			}
			
			// handle unknown or null ...
		}catch(NumberFormatException e){
			throw new IllegalArgumentException("Cannot convert from COM VT " + vt + " to Java type: " + desiredClass + ": " + e);	
		}

		// Targets not handled above, such as Object, wrapper classes or interfaces, get the
		// generic value from getVARIANT.
		Object value = getVARIANT();

		if(value == null){
			return value;
		}else if(desiredClass.isArray() || (vt & VT_BYREF) == 0 || (vt & VT_ARRAY) != 0 || !value.getClass().isArray()){
			return value;
		}else{
			// A by-reference scalar is held in a one element array
			return Array.get(value, 0);
		}
	}
	
	
	/**
	 * The cases use the numeric VT codes, with 0 and 1 for VT_EMPTY and VT_NULL. VT_EMPTY and
	 * VT_NULL give null, a VT_R8 of 2.5 gives "2.5", and a null dateValue gives the text "null"
	 * through String.valueOf.
	 */
	private String toStringValue(){
		switch(vt){
			case 0:
			case 1:
				return null;
			case 2:
				return String.valueOf(shortValue);
			case 3:
				return String.valueOf(int32Value);
			case 4:
				return String.valueOf(floatValue);
			case 5:
				return String.valueOf(doubleValue);
			case 6:
				return String.valueOf(currencyValue);
			case 7:
				return String.valueOf(dateValue);
			case 8:
				return stringValue;
			case 10:
				return String.valueOf(scode);
			case 11:
				return String.valueOf(boolValue);
			case 17:
				return String.valueOf(byteValue);
			case 22:
				return String.valueOf(intValue);
			case VT_BYREF|VT_I2:
				return String.valueOf(shortArray[0]);
			case VT_BYREF|VT_I4:
				return String.valueOf(int32Array[0]);
			case VT_BYREF|VT_R4:
				return String.valueOf(floatArray[0]);
			case VT_BYREF|VT_R8:
				return String.valueOf(doubleArray[0]);
			case VT_BYREF|VT_CY:
				return String.valueOf(longArray[0]);
			case VT_BYREF|VT_DATE:
				return String.valueOf(dateArray[0]);
			case VT_BYREF|VT_BSTR:
				return stringArray[0];
			case VT_BYREF|VT_ERROR:
				return String.valueOf(scodeArray[0]);
			case VT_BYREF|VT_BOOL:
				return String.valueOf(boolArray[0]);
			case VT_BYREF|VT_UI1:
				return String.valueOf(byteArray[0]);
			case VT_BYREF|VT_INT:
				return String.valueOf(intArray[0]);
			// Interface, variant and safe-array codes have no string form here and throw.
			default:
				throw new IllegalArgumentException("Cannot convert from COM VT " + vt + " to Java type: " + stringClass);	
		}
	}
	
	
	/**
	 * VT_EMPTY and VT_NULL count as 0, and booleans become 1 or 0. Both BSTR forms return null so
	 * each caller can parse the string itself. VT_DATE and the interface and array codes throw;
	 * desiredClass is used only in the message.
	 */
	Number toNumber(Class desiredClass){
		switch(vt){
			case 0:
			case 1:
				return new Integer(0);
			case 2:
				return new Short(shortValue);
			case 3:
				return new Integer(int32Value);	
			case 4:
				return new Float(floatValue);	
			case 5:
				return new Double(doubleValue);	
			case 6:
				return new Long(currencyValue);	
			case 8:
			case VT_BYREF|VT_BSTR:
				return null;	
			case 10:
				return new Long(scode);
			case 11:
				return new Integer(boolValue?1:0);
			case 17:
				return new Byte(byteValue);
			case 22:
				return new Integer(intValue);
			case VT_BYREF|VT_I2:
				return new Short(shortArray[0]);
			case VT_BYREF|VT_I4:
				return new Integer(int32Array[0]);
			case VT_BYREF|VT_R4:
				return new Float(floatArray[0]);
			case VT_BYREF|VT_R8:
				return new Double(doubleArray[0]);
			case VT_BYREF|VT_CY:
				return new Long(longArray[0]);
			case VT_BYREF|VT_ERROR:
				return new Long(scodeArray[0]);	
			case VT_BYREF|VT_BOOL:
				return new Integer(boolArray[0]?1:0);	
			case VT_BYREF|VT_UI1:
				return new Byte(byteArray[0]);
			case VT_BYREF|VT_INT:
				return new Integer(intArray[0]);
			default:
				throw new IllegalArgumentException("Cannot convert from COM VT " + vt + " to Java type: " + desiredClass);	
		}
	}
	
	
	/**
	 * Returns the VT_BOOL value.
	 *
	 * @return The VT_BOOL value.
	 */
	public boolean getBOOL(){
		checkGetVT(VT_BOOL);
		return boolValue;
	}
	
	
	/**
	 * Gets the VT_BSTR value.
	 *
	 * @return The VT_BSTR value.
	 */
	public String getBSTR(){
		// VT_EMPTY and VT_NULL return null before the type check, so an absent string does not
		// throw; any other non-BSTR code still does.
		if(vt == Variant.VT_EMPTY || vt == Variant.VT_NULL){
			return null;
		}
		
		checkGetVT(VT_BSTR);
		return stringValue;
	}
	
	
	/**
	 * Gets the VT_CY value.
	 *
	 * @return The VT_CY value
	 */
	public long getCY(){
		checkGetVT(VT_CY);
		return currencyValue;
	}
	
	
	/**
	 * Gets the VT_DATE value.
	 *
	 * @return The VT_DATE value
	 */
	public java.util.Date getDATE(){

		// As with getBSTR, an empty or null variant yields null rather than failing checkGetVT.
		if(vt == Variant.VT_EMPTY || vt == Variant.VT_NULL){
			return null;
		}
		
		checkGetVT(VT_DATE);
		return dateValue;
	}
	
	
	/**
	 * Gets the IDispatch  value.
	 *
	 * @return The IDispatch object
	 */
	public Object getDISPATCH(){

		// Empty or null variants yield null. A VT_DISPATCH read from a zero pointer id also has a
		// null objRef, which is handled next.
		if(vt == Variant.VT_EMPTY || vt == Variant.VT_NULL){
			return null;
		}
		
		checkGetVT(VT_DISPATCH);
		
		if(objRef == null){
			return null;
		}
		
		// A non-null result from unmarshalObject is returned; otherwise the reference is wrapped
		// in a new RemoteObject.
		Object object = ObjectExporter.unmarshalObject(objRef);

		if(object == null){
			return new RemoteObject(objRef);
		}else{
			return object;
		}
	}
	
	
	/**
	 * Returns the VT_ERROR value.
	 *
	 * @return The VT_ERROR value.
	 */
	public long getERROR(){
		checkGetVT(VT_ERROR);
		return scode;
	}
	
	
	/**
	 * Returns the VT_I2 value.
	 *
	 * @return The VT_I2 value.
	 */
	public short getI2(){
		checkGetVT(VT_I2);
		return shortValue;
	}
	
	
	/**
	 * Returns the VT_I4 value.
	 *
	 * @return The VT_I4 value.
	 */
	public int getI4(){
		checkGetVT(VT_I4);
		return int32Value;
	}
	
	
	/**
	 * Returns the VT_INT value.
	 *
	 * @return The VT_INT value.
	 */
	public int getINT(){
		checkGetVT(VT_INT);
		return intValue;
	}
	
	
	/**
	 * Returns the VT_R4 value.
	 *
	 * @return The VT_R4 value.
	 */
	public float getR4(){
		checkGetVT(VT_R4);
		return floatValue;
	}
	
	
	/**
	 * Returns the VT_R8 value.
	 *
	 * @return The VT_R8 value.
	 */
	public double getR8(){
		checkGetVT(VT_R8);
		return doubleValue;
	}

	
	/**
	 * Returns the VT_UI1 value.
	 *
	 * @return The VT_UI1 value.
	 */
	public byte getUI1(){
		checkGetVT(VT_UI1);
		return byteValue;
	}
	
	
	/**
	 * Gets the IUnknown  value.
	 *
	 * @return The IUnknown object
	 */
	public Object getUNKNOWN(){

		if(vt == Variant.VT_EMPTY || vt == Variant.VT_NULL){
			return null;
		}
		
		// Same resolution as getDISPATCH, but checked against VT_UNKNOWN.
		checkGetVT(VT_UNKNOWN);
		
		if(objRef == null){
			return null;
		}
		
		Object object = ObjectExporter.unmarshalObject(objRef);

		if(object == null){
			return new RemoteObject(objRef);
		}else{
			return object;
		}
	}
	
	
	/**
	 * Returns the VARIANT value.
	 *
	 * @return The VARIANT value.
	 */
	public Object getVARIANT(){
		// Safe arrays return objectValue unchanged. Scalars come back boxed in new wrapper
		// objects, and by-reference scalars return their live one-element array rather than a
		// copy.
		if(isArrayVT(vt)){
			return  objectValue;
		}else{
			switch(vt){
				case Variant.VT_EMPTY:
				case Variant.VT_NULL:
					return null;
				case Variant.VT_I2:
					return new Short(shortValue);
				case Variant.VT_I4:
					return new Integer(int32Value);
				case Variant.VT_R4:
					return new Float(floatValue);
				case Variant.VT_R8:
					return new Double(doubleValue);
				case Variant.VT_CY:
					return new Long(currencyValue);
				case Variant.VT_DATE:
					return dateValue;
				case Variant.VT_BSTR:
					return stringValue;
				case Variant.VT_DISPATCH:
				case Variant.VT_UNKNOWN:{
					// Resolved the same way as getDISPATCH: unmarshalObject first, with
					// RemoteObject as the fallback.
					Object object = ObjectExporter.unmarshalObject(objRef);

					if(object == null){
						return new RemoteObject(objRef);
					}else{
						return object;
					}
				}
				case Variant.VT_ERROR:
					return new Long(scode);
				case Variant.VT_BOOL:
					return new Boolean(boolValue);
				case Variant.VT_UI1:
					return new Byte(byteValue);
				case Variant.VT_INT:
					return new Integer(intValue);
				case VT_BYREF|VT_I2:
					return shortArray;
				case VT_BYREF|VT_I4:
					return int32Array;
				case VT_BYREF|VT_R4:
					return floatArray;
				case VT_BYREF|VT_R8:
					return doubleArray;
				case VT_BYREF|VT_CY:
					return longArray;
				case VT_BYREF|VT_DATE:
					return dateArray;
				case VT_BYREF|VT_BSTR:
					return stringArray;
				case VT_BYREF|VT_DISPATCH:
				case VT_BYREF|VT_UNKNOWN:{
					// Reads objRefArray[0], which the Object[] constructor and makeByRef fill.
					Object object = ObjectExporter.unmarshalObject(objRefArray[0]);

					if(object == null){
						return new RemoteObject(objRefArray[0]);
					}else{
						return object;
					}
				}
				case VT_BYREF|VT_ERROR:
					return scodeArray;
				case VT_BYREF|VT_BOOL:
					return boolArray;
				case VT_BYREF|VT_VARIANT:
					// Builds a new one-element Object[] on each call, holding the inner variant's
					// value, so writes to it do not reach variantArray.
					return new Object[]{variantArray[0].getVARIANT()};
				case VT_BYREF|VT_UI1:
					return byteArray;
				case VT_BYREF|VT_INT:
					return intArray;
				default:
					// Any code without a case, such as plain VT_VARIANT, logs and throws.
					Log.logError("Jintegra internal error. Cannot handle getting a variant if vt is " + vt);	
					throw new RuntimeException("Cannot handle getting a variant if vt is " + vt);
			}
		}
	}
	
	
	int getVarType(){
		return vt;
	}
	
	
	boolean isArrayVariant(){
		// Tests only the VT_ARRAY bit, so it is also true for by-reference arrays.
		return (vt & VT_ARRAY) == 0?false:true;
	}
	
	
	static boolean isArrayVT(int vt){
		// Static form of the same test, used where only a code is at hand, as in getVARIANT and
		// readFrom.
		return (vt & VT_ARRAY) == 0?false:true;
	}
	
	
	boolean isByRef(){
		// True for by-reference scalars and by-reference arrays alike.
		return (vt & VT_BYREF) == 0?false:true;
	}
	
	
	boolean isEmpty(){
		return vt == Variant.VT_EMPTY?true:false;
	}
	
	
	/**
	 * Copies the value into its one element array and marks the variant as by reference.
	 */
	void makeByRef(){

		if((vt & VT_ARRAY) != 0){
			// Safe arrays keep their value in objectValue; only the flag changes.
			vt |= VT_BYREF;
			return;
		}
				
		// Copies the scalar into element 0 of its array so that writeTo's by-reference case reads
		// it. For example, VT_I4 7 becomes int32Array[0] = 7 with vt 0x4003.
		switch(vt){
			case VT_EMPTY:
			case VT_NULL:
				// Empty and null carry no value, so only the flag is added. VT_NULL becomes
				// VT_BYREF|VT_NULL, which writeTo lists.
				break;
			case VT_BSTR:
				stringArray[0] = stringValue;
				break;
			case VT_DISPATCH:
				objRefArray[0] = objRef;
				break;
			case VT_UI1:
				byteArray[0] = byteValue;
				break;
			case VT_I2:
				shortArray[0] = shortValue;
				break;
			case VT_I4:
				int32Array[0] = int32Value;
				break;
			case VT_INT:
				intArray[0] = intValue;
				break;
			case VT_R4:
				floatArray[0] = floatValue;
				break;
			case VT_R8:
				doubleArray[0] = doubleValue;
				break;
			case VT_BOOL:
				boolArray[0] = boolValue;
				break;
			case VT_CY:
				longArray[0] = currencyValue;
				break;
			case VT_DATE:
				dateArray[0] = dateValue;
				break;
			case VT_ERROR:
				scodeArray[0] = scode;
				break;
			default:
				// Any other code throws, including VT_UNKNOWN and an already flagged code such as
				// 0x4003, so this must run at most once per variant.
				throw new IllegalArgumentException("Cannot send with vt: 0x" + Integer.toHexString(vt) + " for " + description);
		}
	   
		vt |= VT_BYREF;
	}
	
	
	/**
	 * Reads the header (clSize, a reserved word, the 16-bit vt, three reserved shorts and a 32-bit
	 * word), then the value selected by the vt just read. The stream, not the constructor, decides
	 * the final type. By-reference values are preceded by one extra 32-bit word, which is
	 * discarded.
	 */
	void readFrom(NdrReader reader) throws java.io.IOException{
		reader.beginSection("Variant (" + description + ")");
		
		reader.readUInt32("DWORD", "clSize");
		reader.readUInt32("DWORD", "reserved");
		
		// Overwrites whatever vt the constructor set, so a variant built as VT_I4 can come back
		// holding a BSTR.
		vt = reader.readUInt16("USHORT", "vt");
		reader.readUInt16("USHORT", "reserved");
		reader.readUInt16("USHORT", "reserved");
		reader.readUInt16("USHORT", "reserved");
		
		// The second vt word is read and ignored; writeHeader writes the plain code there for
		// scalars and VT_BYREF|VT_ARRAY for flagged types.
		reader.readUInt32("DWORD", "vt");
		
		switch(vt){
			
			case VT_EMPTY:
			case VT_NULL:
				break;
	
			case VT_I2:
				shortValue = reader.readInt16("USHORT", "short value");
				break;
				
			case VT_I4:
				int32Value = reader.readInt32("INT", "int value");
				break;
				
			case VT_R4:
				floatValue = reader.readFloatTraced("float", "float value");
				break;
				
			case VT_R8:
				// A 32-bit word precedes eight-byte values and is discarded before the double.
				reader.readInt32("u_int32", "???");
				doubleValue = reader.readDouble("double", "double value");
				break;
				
			case VT_CY:
				reader.readInt32("u_int32", "???");
				currencyValue = reader.readInt64("CY", "value");
				break;
				
			case VT_DATE:
				reader.readInt32("u_int32", "???");
				dateValue = reader.readDate("value");
				break;
				
			case VT_BSTR:
				// A zero pointer id means no string follows. stringValue is then left untouched,
				// which for a fresh variant is null.
				if(reader.readInt32("u_int32", "<ptr id>") != 0){
					stringValue = reader.readBstr("value");
				}
				break;
				
			case VT_DISPATCH:
			case VT_UNKNOWN:
				// A zero pointer id gives a null objRef; otherwise an ObjRef is parsed from the
				// following bytes.
				objRef = reader.readInt32("u_int32", "<ptr id>") == 0 ? null : new ObjRef(false, reader);
				break;
				
			case VT_ERROR:
				scode = reader.readUInt32("SCODE", "value");
				break;
				
			case VT_BOOL:
				// Any nonzero short is true here, while writeTo itself sends -1 for true.
				boolValue = reader.readInt16("bool", "value") != 0;
				break;
				
			case VT_UI1:
				// The unsigned byte is cast to a signed Java byte, so 200 becomes -56.
				byteValue = (byte)reader.readUInt8("u_int8", "value");
				break;
				
			case VT_INT:
				intValue = reader.readInt32("INT", "int value");
				break;
	
			case VT_BYREF|VT_I2:
				reader.readInt32("u_int32", "???");
				shortArray[0] = reader.readInt16("USHORT", "short value");
				break;
			
			case VT_BYREF|VT_I4:
				reader.readInt32("u_int32", "???");
				int32Array[0] = reader.readInt32("INT", "int value");
				break;
				
			case VT_BYREF|VT_R4:
				reader.readInt32("u_int32", "???");
				floatArray[0] = reader.readFloatTraced("float", "float value");
				break;
				
			case VT_BYREF|VT_R8:
				reader.readInt32("u_int32", "???");
				doubleArray[0] = reader.readDouble("double", "double value");
				break;
				
			case VT_BYREF|VT_CY:
				reader.readInt32("u_int32", "???");
				longArray[0] = reader.readInt64("CY", "value");
				break;
				
			case VT_BYREF|VT_DATE:
				reader.readInt32("u_int32", "???");
				dateArray[0] = reader.readDate("value");
				break;
					
			case VT_BYREF|VT_BSTR:
				reader.readInt32("u_int32", "???");

				if(reader.readUInt32("u_int32", "<ptr id>") != 0){
					stringArray[0] = reader.readBstr("value");
				}
				break;
	
			case VT_BYREF|VT_DISPATCH:
			case VT_BYREF|VT_UNKNOWN:
				reader.readInt32("u_int32", "???");
				objRef = reader.readInt32("u_int32", "<ptr id>") == 0 ? null : new ObjRef(false, reader);
				// Both by-reference interface forms are stored in objRef and vt is changed to
				// plain VT_DISPATCH, so getDISPATCH works on the result.
				vt = VT_DISPATCH;
				break;
				
			case VT_BYREF|VT_ERROR:
				reader.readInt32("u_int32", "???");
				scodeArray[0] = reader.readUInt32("SCODE", "value");
				break;
					
			case VT_BYREF|VT_BOOL:
				reader.readInt32("u_int32", "???");
				boolArray[0] = reader.readInt16("bool", "value") != 0;
				break;
				
			case VT_BYREF|VT_VARIANT:{
				// Skips the extra word and the pointer id, aligns to eight bytes, then reads the
				// nested variant recursively into variantArray[0].
				reader.readInt32("u_int32", "???");
				reader.readInt32("u_int32", "<ptr id>");
				reader.alignTo(8);
				Variant variant = new Variant("A Variant");
				variant.readFrom(reader);
				variantArray[0] = variant;
				break;
			}
					
			case VT_BYREF|VT_UI1:
				reader.readInt32("u_int32", "???");
				byteArray[0] = (byte)reader.readUInt8("u_int8", "value");
				break;
				
			case VT_BYREF|VT_INT:
				reader.readInt32("u_int32", "???");
				intArray[0] = reader.readInt32("INT", "int value");
				break;
			
			default:
			
				// A flagged array code reads one extra word when it is by reference, then parses
				// the SAFEARRAY body into objectValue.
				if(Variant.isArrayVT(vt)){
					if(isByRef()){
						reader.readInt32("u_int32", "???");
					}
					
					objectValue = readSafeArray(reader, vt);
				}else{
					// Any other code, such as plain VT_VARIANT, cannot be read and throws.
					Log.logError("Cannot read vt: " + vt + " for " + description);		
					throw new RuntimeException("Cannot read vt: " + vt + " for " + description);
				}
		}	
		
		reader.endSection();
	}

	
	/**
	 * Reads two pointer ids (either zero gives a null array), a count, cDims, fFeatures,
	 * cbElements and cLocks, then the union led by sfType. sfType chooses the wire element size,
	 * and the element type taken from vt chooses the Java array type, so SF_I4 with VT_R4 yields a
	 * float[].
	 */
	Object readSafeArray(NdrReader reader, int vt) throws IOException{
		reader.beginSection("_wireSAFEARRAY");
		Object arrayObj = null;
		
		if(reader.readUInt32("u_int32", "<ptr id>") == 0){
			return null;
		}
		
		if(reader.readUInt32("u_int32", "<ptr id>") == 0){
			return null;
		}
		
		
		reader.readUInt32("u_int32", "<nr elements (always 1)>");
		int dims =  reader.readUInt16("USHORT", "cDims");
		
		// Kept on the instance so that writeSafeArray sends the same feature bits if this variant
		// is written again.
		features = reader.readUInt16("USHORT", "fFeatures");
		
		long cbElements = reader.readUInt32("ULONG", "cbElements");
		long cLocks= reader.readUInt32("ULONG", "cLocks");
		
		reader.beginSection("SAFEARRAYUNION uArrayStructs");
		
		int sfType = reader.readInt32("ULONG", "sfType");
		
		// Only variant arrays may have more than one dimension, and none may have more than two,
		// so a two-dimensional int array is rejected by the first check.
		if(sfType != Variant.SF_VARIANT && dims != 1){
			throw new RuntimeException("Multi-dimensional arrays are currently only supported for Variants.  Please tell us if you need this functionality");
		}
		
		if(dims > 2){
			throw new RuntimeException("Arrays with more than two dimensions are not supported.  Please tell us if you need this functionality");
		}
		
		// element type without the array and by-reference flags
		int value = vt & ~VT_BYREF & ~VT_ARRAY;
		
		switch(sfType){
			case Variant.SF_I2:{
				// checkElementCount validates the first count before it sizes the array. The
				// pointer id, maximum count, offset and actual count that follow are read and
				// discarded.
				long nrElements = checkElementCount(reader.readInt32("u_int32", "<nr elements>"));
				reader.readUInt32("u_int32", "<ptr id>");
				reader.readUInt32("u_int32", "<nr elements>");
				reader.readUInt32("u_int32", "<offset>");
				reader.readUInt32("u_int32", "<nr elements>");
				
				if(value == Variant.VT_I2){
					short[] tempArray = new short[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						tempArray[i] = reader.readInt16("int16", "value");
					}
					
					arrayObj = tempArray;
				}else if(value == Variant.VT_BOOL){
					boolean[] tempArray = new boolean[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						// Only -1 maps to true; any other value, including 1, gives false.
						tempArray[i] = reader.readInt16("int16", "value") == -1;
					}
					
					arrayObj = tempArray;
				}else{
					Log.logError("Jintegra internal error.  Arrays of type " + value + " not currently supported");		
					throw new RuntimeException("Arrays of type " + value + " not currently supported");
				}
				break;
			}
				
			case Variant.SF_I4:{
				long nrElements = checkElementCount(reader.readInt32("u_int32", "<nr elements>"));
				reader.readUInt32("u_int32", "<ptr id>");
				reader.readUInt32("u_int32", "<nr elements>");
				reader.readUInt32("u_int32", "<offset>");
				reader.readUInt32("u_int32", "<nr elements>");
				
				// SF_I4 carries four-byte elements: VT_R4 as float, VT_I4 and VT_INT as int, and
				// VT_ERROR as an unsigned value held in a long.
				if(value == Variant.VT_R4){
					float[] tempArray = new float[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						tempArray[i] = reader.readFloatTraced("float", "value");
					}
					
					arrayObj = tempArray;
				}else if(value == Variant.VT_I4 ||
					value == Variant.VT_INT){

					int[] tempArray = new int[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						tempArray[i] = reader.readInt32("int32", "value");
					}
					
					arrayObj = tempArray;				
				}else if(value == Variant.VT_ERROR){
					long[] tempArray = new long[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						// readUInt32 into a long keeps large codes positive, so 0xFFFFFFFF is
						// stored as 4294967295.
						tempArray[i] = reader.readUInt32("u_int32", "value");
					}
					
					arrayObj = tempArray;						
				}else{
					Log.logError("Jintegra internal error.  Arrays of type " + value + " not currently supported");		
					throw new RuntimeException("Arrays of type " + value + " not currently supported");
				}
				break;
			}
				
			case Variant.SF_I8:{
				long nrElements = checkElementCount(reader.readInt32("u_int32", "<nr elements>"));
				reader.readUInt32("u_int32", "<ptr id>");
				reader.readUInt32("u_int32", "<nr elements>");
				reader.readUInt32("u_int32", "<offset>");
				reader.readUInt32("u_int32", "<nr elements>");
				
				// SF_I8 carries eight-byte elements: VT_R8 as double, VT_DATE through readDate,
				// and VT_CY or VT_ERROR as int64 longs.
				if(value == Variant.VT_R8){
					double[] tempArray = new double[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						tempArray[i] = reader.readDouble("double", "value");
					}
					
					arrayObj = tempArray;
				}else if(value == Variant.VT_DATE){
					Date[] tempArray = new Date[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						tempArray[i] = reader.readDate("value");
					}
					
					arrayObj = tempArray;
				}else if(value == Variant.VT_CY ||
					value == Variant.VT_ERROR){
						
					long[] tempArray = new long[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						tempArray[i] = reader.readInt64("int64", "value");
					}
					
					arrayObj = tempArray;					
									
				}else{
					Log.logError("Jintegra internal error.  Arrays of type " + value + " not currently supported");		
					throw new RuntimeException("Arrays of type " + value + " not currently supported");
				}
				break;
			}
				
			case Variant.SF_I1:{
				long nrElements = checkElementCount(reader.readInt32("u_int32", "<nr elements>"));
				reader.readUInt32("u_int32", "<ptr id>");
				reader.readUInt32("u_int32", "<nr elements>");
				reader.readUInt32("u_int32", "<offset>");
				reader.readUInt32("u_int32", "<nr elements>");

				// SF_I1 is decoded only for VT_UI1, with each unsigned byte cast to a signed Java
				// byte.
				if(value == Variant.VT_UI1){
					byte[] tempArray = new byte[(int)nrElements];
					
					for(int i = 0;i < nrElements;i++){
						tempArray[i] = (byte)reader.readUInt8("int8", "value");
					}
					
					arrayObj = tempArray;

				}else{
					Log.logError("Jintegra internal error.  Arrays of type " + value + " not currently supported");		
					throw new RuntimeException("Arrays of type " + value + " not currently supported");
				}
				break;				
			}
				
			case Variant.SF_BSTR:{
				// In this layout the count that sizes the array comes last, after the pointer id,
				// maximum count and offset. All element pointer ids are read first, and string
				// bodies follow only for nonzero ids, so a zero id leaves a null element.
				reader.readUInt32("u_int32", "<ptr id>");
				reader.readUInt32("u_int32", "<nr elements>");
				reader.readUInt32("u_int32", "<offset>");
				reader.readUInt32("u_int32", "<nr elements>");
				long nrElements = checkElementCount(reader.readUInt32("ULONG", "<nr elements>"));
				long[] stringPtrs = new long[(int)nrElements];
				String[] tempArray = new String[(int)nrElements];

				for(int i = 0;i < nrElements;i++){
					stringPtrs[i] = reader.readUInt32("u_int32", "<ptr id>");
				}
				
				for(int i = 0;i < nrElements;i++){
					
					if(stringPtrs[i] != 0){
						tempArray[i] = reader.readBstr("value");
					}
				}
				
				arrayObj = tempArray;
				break;
			}
			
			case Variant.SF_VARIANT:{
				// The total count is validated first, then the size of each dimension. After that
				// the repeated count is read, and the product of the dimensions must equal the
				// total, so 3 by 2 needs 6.
				long nrElements = checkElementCount(reader.readUInt32("u_int32", "<nr elements>"));
				reader.readUInt32("u_int32", "<ptr id>");
				int dim1Size = (int)checkElementCount(reader.readUInt32("u_int32", "<dim 0 nr elements>"));
				reader.readUInt32("u_int32", "<dim 0 offset>");
				int dim2Size = 0;
				
				if(dims == 2){
					
					dim2Size = (int)checkElementCount(reader.readUInt32("u_int32", "<dim 1 nr elements>"));
					reader.readUInt32("u_int32", "<dim 1 offset>");
				}
				
				reader.readUInt32("u_int32", "<nr elements>");
				
				// Widening to long before multiplying keeps the product of two large bounds from
				// wrapping in int arithmetic.
				if(dims == 1 ? dim1Size != nrElements : (long)dim1Size * dim2Size != nrElements){
					throw new IOException("SAFEARRAY bounds do not match element count: " + nrElements);
				}
				
				
				for(int i = 0;i < nrElements;i++){
					// Each element is preceded by a four-byte marker, which writeSafeArray writes
					// as "User" and which is skipped here.
					reader.readBytes(4, "'User'");
				}
				
				// Each element is eight-byte aligned. Alignment runs before the first element and
				// between elements, but not after the last one.
				reader.alignTo(8);
				
				if(dims == 1){
					Object[] tempArray1 = new Object[dim1Size];
					
					// Each element is decoded by a fresh Variant and stored through getVARIANT, so
					// scalars arrive boxed and nested safe arrays as Java arrays.
					for(int i = 0;i < nrElements;i++){
						Variant variant4 = new Variant("element[" + i + "]");
						variant4.readFrom(reader);
						tempArray1[i] = variant4.getVARIANT();
						
						if(i != nrElements - 1){
							reader.alignTo(8);
						}
					}
					
					arrayObj = tempArray1;
				}else{
					
					// The first index varies fastest on the wire, so a 2 by 2 array is read in the
					// order [0][0], [1][0], [0][1], [1][1]. This matches the loop order in
					// writeSafeArray.
					Object[][] tempArray1 = new Object[dim1Size][dim2Size];			
					
					for(int j = 0;j < dim2Size;j++){
						
						for(int i = 0;i < dim1Size;i++){
							Variant variant4 = new Variant("element[" + i + "," + j + "]");
							variant4.readFrom(reader);
							tempArray1[i][j] = variant4.getVARIANT();
						
							if(i != dim1Size - 1 || j != dim2Size - 1){
								reader.alignTo(8);
							}						
						}
					}
					
					arrayObj = tempArray1;
				}

				break;
			}
				
			case Variant.SF_DISPATCH:
			case Variant.SF_UNKNOWN:{
				// All pointer ids come first, then one ObjRef for each nonzero id. Each is
				// resolved through unmarshalObject, with RemoteObject as the fallback, and a zero
				// id leaves a null element.
				reader.readUInt32("u_int32", "<nr elements>");
				reader.readUInt32("u_int32", "<ptr id>");
				long nrElements = checkElementCount(reader.readUInt32("ULONG", "<nr elements>"));
				reader.readUInt32("u_int32", "<offset>");
				reader.readUInt32("u_int32", "<nr elements>");
				long[] objectPtrs = new long[(int)nrElements];
				Object[] objectTempArray = new Object[(int)nrElements];
				
				for(int i = 0;i < nrElements;i++){
					objectPtrs[i] = reader.readUInt32("u_int32", "<ptr id>");
				}
				
				for(int i = 0;i < nrElements;i++){
					
					if(objectPtrs[i] != 0){
						ObjRef inObjRef = new ObjRef(false, reader);
						
						Object obj = ObjectExporter.unmarshalObject(inObjRef);

						if(obj == null){
							obj = new RemoteObject(inObjRef);
						}

						objectTempArray[i] = obj;
					}
				}
				
				arrayObj = objectTempArray;
				break;
			}
				
			default:
				// Any other sfType, such as a string code inside a variant-only layout, throws.
				Log.logError("Arrays of type " + sfType + " not currently supported");		
				throw new RuntimeException("Arrays of type " + sfType + " not currently supported");								
		}
		
		// Two sections close here: the union and the _wireSAFEARRAY section opened at the start.
		reader.endSection();
		reader.endSection();
		
		return arrayObj;
	}
	
	
	private static long checkElementCount(long count) throws IOException{
		// Rejects negatives and values above Integer.MAX_VALUE so the (int) casts used for
		// allocation cannot wrap. An unsigned 2147483648 is refused, and so is a signed -1 from
		// readInt32.
		if(count < 0 || count > Integer.MAX_VALUE){
			throw new IOException("Invalid SAFEARRAY element count: " + count);
		}
		return count;
	}
	
	
	Number parseNumber(String numStr){

		// A dot selects Double, otherwise Long. "2.5" gives 2.5, "42" gives 42, and "1e3" throws
		// NumberFormatException, which convertTo reports as IllegalArgumentException.
		if(numStr.indexOf('.') != -1){
			return new Double(numStr);
		}else{
			return new Long(numStr);
		}
	}


	void writeTo(NdrWriter writer) throws java.io.IOException{
		// Pads to an eight-byte boundary before the header. clSize counts eight-byte units, as the
		// BSTR size below shows: 24 bytes give 3, the value used for simple scalars.
		writer.padTo(8);
		writer.beginSection("Variant (" + description + ")");
	
		switch(vt){
			case Variant.VT_EMPTY:
			case Variant.VT_NULL:
			case Variant.VT_BYREF|Variant.VT_NULL:
				// Empty and null variants send only the header; VT_BYREF|VT_NULL from makeByRef is
				// sent the same way.
				writeHeader(writer, 3, vt);
				break;

			case Variant.VT_I2:
				writeHeader(writer, 3, vt);
				writer.writeInt16(shortValue, "int16", "value");
				break;

			case Variant.VT_I4:
				writeHeader(writer, 3, vt);
				writer.writeInt32(int32Value, "int32", "value");
				break;

			case Variant.VT_R4:
				writeHeader(writer, 3, vt);
				writer.writeFloat(floatValue, "float", "value");
				break;

			case Variant.VT_R8:
				// Eight-byte values use a clSize of 4 instead of 3.
				writeHeader(writer, 4, vt);
				writer.writeDouble(doubleValue, "double", "value");
				break;

			case Variant.VT_CY:
				writeHeader(writer, 4, vt);
				writer.writeInt64(currencyValue, "CY", "value");
				break;

			case Variant.VT_DATE:
				writeHeader(writer, 4, vt);
				writer.writeDate(dateValue, "value");
				break;

			case Variant.VT_BSTR:{
				// The size counts the string at two bytes per char and rounds up to eight-byte
				// units, so "abc" gives 36 + 6 = 42 bytes and a clSize of 6. A null string gives
				// 3.
				int byteCount = stringValue == null ? 24 : 36 + stringValue.length() * 2;
				int uint32Count = byteCount / 8 + (byteCount % 8 > 0?1:0);
				writeHeader(writer, uint32Count, vt);
				// A nonzero id from nextId marks a present string, and 0 marks null, which
				// readFrom treats as no string.
				writer.writeUInt32(stringValue == null ? 0 : writer.nextId(), "u_int32", "<ptr id>");
				if(stringValue != null){
					writer.writeBstr(stringValue, "value");
				}
				break;
			}

			case Variant.VT_DISPATCH:{
				int byteCount = objRef.getMarshalledSize() + 24 + 12;
				writeHeader(writer, 16, vt);
				// The interface id stored on objRef is used when present; otherwise the reference
				// is written as IDispatch.
				Uuid uuid = objRef.getIid();

				if(uuid == null){
					objRef.write(writer, IidConstants.IID_IDISPATCH);
				}else{
					objRef.write(writer, uuid);
				}

				break;
			}

			case Variant.VT_ERROR:
				writeHeader(writer, 3, vt);
				writer.writeUInt32(scode, "Error", "value");
				break;

			case Variant.VT_BOOL:
				writeHeader(writer, 3, vt);
				// True is sent as -1 and false as 0.
				writer.writeInt16(boolValue?-1:0, "boolean", "value");
				break;

			case Variant.VT_UNKNOWN:{
				int byteCount = objRef.getMarshalledSize() + 24 + 12;
				writeHeader(writer, 16, vt);
				objRef.write(writer, IidConstants.IID_IUNKNOWN);
				break;
			}

			case Variant.VT_UI1:
				writeHeader(writer, 3, vt);
				writer.writeUInt8(byteValue, "int8", "value");
				break;

			case Variant.VT_INT:
				writeHeader(writer, 3, vt);
				writer.writeInt32(intValue, "int32", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_I2:
				// By-reference scalars use clSize 4 and put a 32-bit word ahead of the value: 4
				// for most types and 8 for R8 and DATE. readFrom discards this word.
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeInt16(shortArray[0], "int16", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_I4:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeInt32(int32Array[0], "int32", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_R4:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeFloat(floatArray[0], "float", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_R8:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(8, "int32", "twiddlesticks");
				writer.writeDouble(doubleArray[0], "double", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_CY:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeInt64(longArray[0], "CY", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_DATE:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(8, "int32", "twiddlesticks");
				writer.writeDate(dateArray[0], "value");
				break;

			case Variant.VT_BYREF|Variant.VT_BSTR:{
				// stringArray[0] must be non-null because its length is taken here. Two chars give
				// 40 + 4 = 44 bytes, which rounds up to a clSize of 6.
				int byteCount = 40 + stringArray[0].length() * 2;
				int uint32Count = byteCount / 8 + (byteCount % 8 > 0?1:0);

				writeHeader(writer, uint32Count, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeBstr(stringArray[0], "value");
				break;
			}

			case Variant.VT_BYREF|Variant.VT_DISPATCH:{
				int byteCount = objRef.getMarshalledSize() + 24 + 12;
				writeHeader(writer, 16, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				Uuid uuid = objRef.getIid();

				if(uuid == null){
					objRef.write(writer, IidConstants.IID_IDISPATCH);
				}else{
					objRef.write(writer, uuid);
				}

				break;
			}

			case Variant.VT_BYREF|Variant.VT_ERROR:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeUInt32(scodeArray[0], "Error", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_BOOL:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeInt16(boolArray[0]?-1:0, "boolean", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_VARIANT:
				// The nested variant follows a pointer id and an eight-byte pad, and is written
				// recursively by its own writeTo.
				writeHeader(writer, 6, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks"); 
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.padTo(8);
				variantArray[0].writeTo(writer);
				break;

			case Variant.VT_BYREF|Variant.VT_UNKNOWN:{
				int byteCount = objRef.getMarshalledSize() + 24 + 12;
				writeHeader(writer, 16, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				objRef.write(writer, IidConstants.IID_IUNKNOWN);
				break;
			}

			case Variant.VT_BYREF|Variant.VT_UI1:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeUInt8(byteArray[0], "int8", "value");
				break;

			case Variant.VT_BYREF|Variant.VT_INT:
				writeHeader(writer, 4, vt);
				writer.writeUInt32(4, "int32", "twiddlesticks");
				writer.writeInt32(intArray[0], "int32", "value");
				break;

			default:

				// The body is written to a separate writer whose offset is where the body will
				// land: the current position plus the 20-byte header, plus 4 for the by-reference
				// word. This makes internal padding match. The size is bytes / 8 + 3, rounded up,
				// so 100 bytes give 16.
				if(Variant.isArrayVT(vt)){
					// write the safearray to a separate writer first to find out how big it is
					NdrWriter tempWriter = writer.newWriter();
					tempWriter.setOffset(writer.getPosition() + 20 + ((vt & VT_BYREF) == 0?0:4));
					writeSafeArray(tempWriter, "");

					byte[] tempBytes = tempWriter.getBytes();
					int tempWriterSize = tempBytes.length / 8 + 3;

					if(tempBytes.length % 8 != 0){
						tempWriterSize = tempWriterSize + 1;
					}

					writeHeader(writer, tempWriterSize, vt);

					if((vt & VT_BYREF) != 0){
						writer.writeUInt32(4, "int32", "twiddlesticks");
					}

					writer.writeBytes(tempBytes, 0, tempBytes.length, "contents");
					break;
				}
				
				if(vt == (Variant.VT_BYREF|Variant.VT_VARIANT)){
					throw new RuntimeException("Passing Variants by reference is not supported in this release");
				}
				
				// Any other code, such as a plain VT_VARIANT left by constructor inference, cannot
				// be sent and throws.
				throw new RuntimeException("Not supported.  Sending parameters with vt: " + vt + " for " + description);

		}

		writer.endSection();
	}

	
	static void writeEmptyParam(NdrWriter writer) throws java.io.IOException{
		writer.beginSection("Variant");
		// Writes a bare VT_EMPTY header with clSize 3. Unlike writeTo, no eight-byte pad is
		// written first.
		writeHeader(writer, 3, Variant.VT_EMPTY);
		writer.endSection();
	}
	
	
	static void writeEmptyResult(NdrWriter writer) throws java.io.IOException{
		writer.beginSection("Variant");
		// Identical to writeEmptyParam apart from its name.
		writeHeader(writer, 3, Variant.VT_EMPTY);
		writer.endSection();
	}
	
	
	/** A SAFEARRAY parameter (part 016's Marshaller): its pointer, then the array as writeSafeArray writes it. */
	void writeArray(NdrWriter writer, String variantDesc) throws java.io.IOException{
		// Writes a pointer id ahead of the same body that writeSafeArray produces, so the array
		// can be sent directly rather than inside a VARIANT.
		writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
		writeSafeArray(writer, variantDesc);
	}

	/**
	 * Writes two equal pointer ids, the count and cDims, then per type fFeatures, cbElements and
	 * zero locks. The union follows: sfType, count, pointer id, count, offset 0, count, then the
	 * elements. It returns the byteSize set by the branch, which stays 1 where a branch does not
	 * set it.
	 */
	int writeSafeArray(NdrWriter writer, String variantDesc) throws java.io.IOException{
		int byteSize = 1;
		writer.beginSection("_wireSAFEARRAY " + variantDesc);
		long ptr1 = writer.nextId();
		writer.writeUInt32(ptr1, "u_int32", "<ptr id>");
		writer.writeUInt32(ptr1, "u_int32", "<ptr id>");
		int numElements = 1;
		int dims = 1;
		
		// we always send a single dimensional array unless we are a 2 dim variant array
		
		if(vt == (Variant.VT_ARRAY|Variant.VT_VARIANT) && objectValue instanceof Object[][]){
			numElements = 2;
			dims = 2;
		}
		
		writer.writeUInt32(numElements, "u_int32", "<nr elements (always 1????)>");
		writer.writeUInt16(dims, "u_int16", "cDims");
	
		switch(vt){
			case Variant.VT_ARRAY|Variant.VT_I2:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_I2:{
				byteSize = 4;
				// The cast needs objectValue to be the Java array type this vt implies. The Object
				// constructor stores array values without checking, so a mismatch throws
				// ClassCastException here.
				short[] shortData = (short[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(2, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
				
				writer.writeUInt32(SF_I2, "u_int32", "SF_I2");
				writer.writeUInt32(shortData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(shortData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(shortData.length, "u_int32", "<nr elements>");
				for(int i = 0;i < shortData.length;i++){
					writer.writeInt16(shortData[i], "int16", "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
			  
			case Variant.VT_ARRAY|Variant.VT_I4:
			case Variant.VT_ARRAY|Variant.VT_INT:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_I4:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_INT:{
				byteSize = 4;
				// VT_I4 and VT_INT arrays share the int[] layout with four-byte elements under
				// SF_I4.
				int[] intData = (int[])objectValue;
				
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(4, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
				writer.writeUInt32(SF_I4, "u_int32", "SF_I2");
				writer.writeUInt32(intData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(intData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(intData.length, "u_int32", "<nr elements>"); 
				
				for(int i = 0;i < intData.length;i++){
					writer.writeInt32(intData[i], "int32", "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
		
			case Variant.VT_ARRAY|Variant.VT_R4:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_R4:{
				byteSize = 4;
				float[] floatData = (float[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(4, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
				
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
				// Floats travel under the SF_I4 code as four-byte elements, and readSafeArray
				// turns them back into a float[] when the element type is VT_R4.
				writer.writeUInt32(SF_I4, "u_int32", "SF_I2");
				writer.writeUInt32(floatData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(floatData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(floatData.length, "u_int32", "<nr elements>");
	
				for(int i = 0;i < floatData.length;i++){
					writer.writeFloat(floatData[i], "float", "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
		
			case Variant.VT_ARRAY|Variant.VT_R8:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_R8:{
				byteSize = 8;
				double[] doubleData = (double[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(8, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
				writer.writeUInt32(SF_I8, "u_int32", "SF_I8");
				writer.writeUInt32(doubleData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(doubleData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(doubleData.length, "u_int32", "<nr elements>");
	
				for(int i = 0;i < doubleData.length;i++){
					writer.writeDouble(doubleData[i], "double", "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
	
			case Variant.VT_ARRAY|Variant.VT_CY:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_CY:{
				byteSize = 8;
				long[] longData = (long[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(8, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
				writer.writeUInt32(SF_I8, "u_int32", "SF_I8");
				writer.writeUInt32(longData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(longData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(longData.length, "u_int32", "<nr elements>");
	
				for(int i = 0;i < longData.length;i++){
					writer.writeInt64(longData[i], "Hyper", "element[" + i + "]");  
				}
				
				writer.endSection();
				break;
			}
	
			case Variant.VT_ARRAY|Variant.VT_DATE:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_DATE:{
				byteSize = 8;
				Date[] dates = (Date[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(8, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
				writer.writeUInt32(SF_I8, "u_int32", "SF_I2");
				writer.writeUInt32(dates.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(dates.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(dates.length, "u_int32", "<nr elements>");
	
				for(int i = 0;i < dates.length;i++){
					
					// A null element has no date encoding and is rejected before anything is
					// written for it.
					if(dates[i] == null){
						throw new IllegalArgumentException("Element in Date array is null");
					}
					
					writer.writeDate(dates[i], "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
			
			case Variant.VT_ARRAY|Variant.VT_BSTR:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_BSTR:{
				byteSize = 4;
				String[] data = (String[])objectValue;
				
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(4, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
				
				writer.writeUInt32(SF_BSTR, "u_int32", "SF_BSTR");
				writer.writeUInt32(data.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(data.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(data.length, "u_int32", "<nr elements>"); 
				
				for(int i = 0;i < data.length;i++){
					// Null strings get pointer id 0 and no body, which is how readSafeArray
					// restores them as null elements.
					writer.writeUInt32(data[i] == null ? 0 : writer.nextId(), "u_int32", "<ptr id>");
				}
				
				for(int i = 0;i < data.length;i++){
					
					if(data[i] != null){
						writer.writeBstr(data[i], "value");
					}
				}
				
				writer.endSection();
				break;
			}
	
			case Variant.VT_ARRAY|Variant.VT_DISPATCH:
			case Variant.VT_ARRAY|Variant.VT_UNKNOWN:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_DISPATCH:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_UNKNOWN:{
				byteSize = 4;
				Object[] objectData = (Object[])objectValue;
				
				// A zero features value is replaced with the IUnknown flag 0x200 or the IDispatch
				// flag 0x400. A nonzero value, such as one kept from readSafeArray, is left alone.
				if((vt & ~(VT_ARRAY|VT_BYREF)) == Variant.VT_UNKNOWN){
					features = features == 0?0x200:features;
				}else{
					features = features == 0?0x400:features;
				}
				
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(4, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
				
				if((vt & ~(VT_ARRAY|VT_BYREF)) == Variant.VT_UNKNOWN){
					writer.writeUInt32(SF_UNKNOWN, "u_int32", "SF_UNKNOWN");
				}else{
					writer.writeUInt32(SF_DISPATCH, "u_int32", "SF_DISPATCH");
				}
				
				writer.writeUInt32(objectData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(objectData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(objectData.length, "u_int32", "<nr elements>"); 
	
				for(int i = 0;i < objectData.length;i++){
					writer.writeUInt32(objectData[i] == null ? 0 : writer.nextId(), "u_int32", "<ptr id>");
				}
				  
				for(int i = 0;i < objectData.length;i++){
					
					if(objectData[i] != null){

						if((vt & ~(VT_ARRAY|VT_BYREF)) == Variant.VT_UNKNOWN){
							// Each non-null element is exported and written as an IUnknown or
							// IDispatch reference, matching the sfType chosen above.
							ObjectExporter.marshalObject(objectData[i], null).write(writer, IidConstants.IID_IUNKNOWN, false);
						}else{
							ObjectExporter.marshalObject(objectData[i], IidConstants.IID_IDISPATCH).write(writer, IidConstants.IID_IDISPATCH, false);
						}
					}
				}
				
				writer.endSection();
				break;
			}
			
			case Variant.VT_ARRAY|Variant.VT_ERROR:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_ERROR:{
				byteSize = 4;
				long[] scodeData = (long[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(4, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
				writer.writeUInt32(SF_I4, "u_int32", "SF_I2");
				writer.writeUInt32(scodeData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(scodeData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(scodeData.length, "u_int32", "<nr elements>");
	
				for(int i = 0;i < scodeData.length;i++){
					// Error codes are held as longs but sent as 32-bit values under SF_I4, and
					// readSafeArray reads them back with readUInt32.
					writer.writeUInt32(scodeData[i], "int32", "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
		
			case Variant.VT_ARRAY|Variant.VT_BOOL:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_BOOL:{
				byteSize = 4;
				boolean[] boolData = (boolean[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				// Booleans are two-byte elements under SF_I2, with -1 for true and 0 for false,
				// which is the only value readSafeArray reads back as true.
				writer.writeUInt32(2, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
				
				writer.writeUInt32(SF_I2, "u_int32", "SF_I2");
				writer.writeUInt32(boolData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(boolData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(boolData.length, "u_int32", "<nr elements>");
				for(int i = 0;i < boolData.length;i++){
					writer.writeInt16(boolData[i]?-1:0, "int16", "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
	
			case Variant.VT_ARRAY|Variant.VT_VARIANT:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_VARIANT:
				
				// Dimension 0 is variants.length and dimension 1 is variants[0].length, so every
				// row is assumed to have the first row's length. Three rows of two send a total of
				// 6.
				if(objectValue instanceof Object[][]){
					Object[][] variants = (Object[][])objectValue;
					
					features = features == 0?0x800:features; // FADF_VARIANT
					
					writer.writeUInt16(features, "u_int16", "fFeatures");
					writer.writeUInt32(16, "u_int32", "cbElements");
					writer.writeUInt32(0, "u_int32", "locks");
		
					writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
					writer.writeUInt32(SF_VARIANT, "u_int32", "SF_VARIANT");
					writer.writeUInt32(variants.length * variants[0].length, "u_int32", "<nr elements>");
					writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
					
					writer.writeUInt32(variants.length, "u_int32", "<dim 0 nr elements>");
					writer.writeUInt32(0, "u_int32", "<dim 0  offset>");
					writer.writeUInt32(variants[0].length, "u_int32", "<dim 1 nr elements>");
					writer.writeUInt32(0, "u_int32", "<dim 1  offset>");
					
					writer.writeUInt32(variants.length * variants[0].length, "u_int32", "<nr elements>");
				
					for(int j = 0;j < variants.length;j++){
						
						for(int i = 0;i < variants[0].length;i++){
							// One four-byte marker per element, matching the bytes readSafeArray
							// skips before the elements.
							writer.writeAscii("User", "User");
						}
					}
					
					writer.padTo(8);

					// The outer loop walks the second index and the inner loop the first, so the
					// first index varies fastest, matching readSafeArray.
					for(int i = 0;i < variants[0].length;i++){
						
						for(int j = 0;j < variants.length;j++){
							// Each element is wrapped in a VT_VARIANT Variant, which infers its
							// concrete type, so a null element is sent as VT_EMPTY.
							Variant variant6 = new Variant("element[" + j + "][" + i + "]", VT_VARIANT, variants[j][i]);
							writer.padTo(8);
							variant6.writeTo(writer);
						}
					}
					
					writer.endSection();
				}else{
					byteSize = 4;
					// A one-dimensional array of any element types; each element's type is
					// inferred separately when it is wrapped below.
					Object[] variants = (Object[])objectValue;
					
					features = features == 0?0x800:features; // FADF_VARIANT
					
					writer.writeUInt16(features, "u_int16", "fFeatures");
					writer.writeUInt32(16, "u_int32", "cbElements");
					writer.writeUInt32(0, "u_int32", "locks");
		
					writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
					writer.writeUInt32(SF_VARIANT, "u_int32", "SF_VARIANT");
					writer.writeUInt32(variants.length, "u_int32", "<nr elements>");
					writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
					writer.writeUInt32(variants.length, "u_int32", "<nr elements>");
					writer.writeUInt32(0, "u_int32", "<offset>");
					writer.writeUInt32(variants.length, "u_int32", "<nr elements>");
				
					for(int i = 0;i < variants.length;i++){
						writer.writeAscii("User", "User");
					}
					
					writer.padTo(8);

					for(int i = 0;i < variants.length;i++){
						// Each element is padded to eight bytes before it is written; writeTo pads
						// again, which has no effect once the writer is aligned.
						Variant variant6 = new Variant("element[" + i + "]", VT_VARIANT, variants[i]);
						writer.padTo(8);
						variant6.writeTo(writer);
					}
					
					writer.endSection();
				}
					
				break;
		
			case Variant.VT_ARRAY|Variant.VT_UI1:
			case Variant.VT_BYREF|Variant.VT_ARRAY|Variant.VT_UI1:{
				byteSize = 1;
				// One byte per element under SF_I1, and VT_UI1 is the only element type read back
				// from that code.
				byte[] byteData = (byte[])objectValue;
				writer.writeUInt16(features, "u_int16", "fFeatures");
				writer.writeUInt32(1, "u_int32", "cbElements");
				writer.writeUInt32(0, "u_int32", "locks");
	
				writer.beginSection("SAFEARRAYUNION uArrayStructs");
	
				writer.writeUInt32(SF_I1, "u_int32", "SF_I1");
				writer.writeUInt32(byteData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
				writer.writeUInt32(byteData.length, "u_int32", "<nr elements>");
				writer.writeUInt32(0, "u_int32", "<offset>");
				writer.writeUInt32(byteData.length, "u_int32", "<nr elements>");
				
				for(int i = 0;i < byteData.length;i++){
					writer.writeUInt8(byteData[i], "int8", "element[" + i + "]");
				}
				
				writer.endSection();
				break;
			}
	
			default:
				// Array codes without a branch, such as VT_ARRAY|VT_NULL, throw.
				Log.logError("Jintegra internal error.  Sending arrays of type 0x" + Integer.toHexString(vt) + " not currently supported");		
				throw new RuntimeException("Sending arrays of type 0x" + Integer.toHexString(vt) + " not currently supported");	
		}
		
		writer.endSection();
		return byteSize;
	}
	
	
	/**
	* Writes the VARIANT wire header.
	* @param writer 
	* @param size 
	* @param vt 
	* @exception java.io.IOException 
	*/
	private static void writeHeader(NdrWriter writer, int size, int vt) throws java.io.IOException{
		// clSize leads, followed by a zero reserved word, the 16-bit vt and three fixed reserved
		// shorts.
		writer.writeUInt32(size, "DWORD", "clSize");
		writer.writeUInt32(0, "DWORD", "rpcReserved");
		writer.writeUInt16(vt, "USHORT", "vt"); 
		writer.writeUInt16(98, "USHORT", "wReserved1");
		writer.writeUInt16( 54081, "USHORT", "wReserved2");
		writer.writeUInt16(4029, "USHORT", "wReserved3");
			
		// The final 32-bit word is the plain code for scalars and VT_BYREF|VT_ARRAY (0x6000) for
		// any flagged type, so VT_BYREF|VT_I4 writes 0x4003 and then 0x6000.
		if((vt & (VT_BYREF | VT_ARRAY)) == 0){
			writer.writeUInt32(vt, "u_int32", "vt");
		}else{
			writer.writeUInt32(VT_BYREF | VT_ARRAY, "u_int32", "vt");
		}
	}
	
	/**
	 0x0 	VT_EMPTY	No value
	 0x1 	VT_NULL	Null (SQL style)
	 0x2 	VT_I2	2 byte signed int
	 0x3 	VT_I4	4 byte signed int
	 0x4 	VT_R4	4 byte real
	 0x5 	VT_R8	8 byte real
	 0x6 	VT_CY	Currency
	 0x7 	VT_DATE	Date
	 0x8 	VT_BSTR	Binary String
	 0x9 	VT_DISPATCH	IDispatch
	 0xA 	VT_ERROR	Scode
	 0xB 	VT_BOOL	Boolean
	 0xC 	VT_VARIANT	(Used only with VT_ARRAY or VT_BYREF) VARIANT*
	 0xD 	VT_UNKNOWN	 IUnknown
	 0x10 	VT_I1	Signed char
	 0x11 	VT_UI1	Unsigned char
	 0x2000 	VT_ARRAY	To be added to another VT
	 0x4000 	VT_BYREF	To be added to another VT (pass by reference)
	**/
	

	// ----- the by-reference values, read back after a call (callers: ComUnknowObjTypeMapper.unWrap) -----

	public short[] getI2Array() { return shortArray; }
	/**
	 * Each getter returns the field itself rather than a copy, so callers see element 0 exactly as
	 * readFrom left it.
	 */
	public int[] getI4Array() { return int32Array; }
	public int[] getINTArray() { return intArray; }
	public float[] getR4Array() { return floatArray; }
	public double[] getR8Array() { return doubleArray; }
	public long[] getCYArray() { return longArray; }
	public boolean[] getBOOLArray() { return boolArray; }
	/**
	 * getI1Array and getUI1Array return the same byteArray.
	 */
	public byte[] getI1Array() { return byteArray; }
	public byte[] getUI1Array() { return byteArray; }
	public Date[] getDATEArray() { return dateArray; }
	public String[] getBSTRArray() { return stringArray; }
	/**
	 * Always builds a new RemoteObject around objRef without trying unmarshalObject, unlike
	 * getDISPATCH. A null objRef gives {null}.
	 */
	public Object[] getDISPATCHArray() { return new Object[] { objRef == null ? null : new RemoteObject(objRef) }; }
	/**
	 * Delegates to getDISPATCHArray, since both interface kinds are kept in the single objRef
	 * field.
	 */
	public Object[] getUNKNOWNArray() { return getDISPATCHArray(); }
	/**
	 * A new one-element array holds the inner variant's value, or null when no inner variant is
	 * set, so writes to it do not reach variantArray.
	 */
	public Object[] getVARIANTArray() { return new Object[] { variantArray[0] == null ? null : variantArray[0].getVARIANT() }; }
}
