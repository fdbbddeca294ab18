/*
 * Uses reflection to collect a Java class's public methods, fields and constants, then writes IDL
 * declarations and a generated source file that exposes the class to COM. The constructor does the
 * analysis: it takes UUIDs from the shared cache, decides whether only an interface is produced,
 * computes names, registers members, and queues every referenced type in Main.classesToAnalyze.
 * The write methods and generate() then emit text. To name other types they look up those types'
 * generators in Main.classesAnalyzed. setNameMappings must run before any instance is built. The
 * static dispatch-id counters and caches are shared by every instance, and every output fragment
 * is built through decode.
 */
package com.lantelio.java2com;

import com.lantelio.jintegra.Uuid;
import com.lantelio.jintegra.Version;

import java.awt.TextField;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Analyzes a Java class and writes the IDL declarations and the COM wrapper
 * sources for it.
 */
class ComWrapperGenerator {

	/**
	 * Base for the dispatch ids of methods declared on classes; getMethodDispId adds a counter
	 * that runs across the whole run.
	 */
	final static int classMethodIdBase = 0x60030000;

	/**
	 * Base for interface method ids; getMethodDispId adds memberIdCounter, which callers reset to
	 * 1 per interface, so the first member is 0x50030001.
	 */
	final static int interfaceMethodIdBase = 0x50030000;

	/**
	 * Base for field property ids; writeFieldDecl adds a 1-based field index, so the third field
	 * gets 0x40030003 for its getter and any setters.
	 */
	final static int fieldIdBase = 0x40030000;

	/**
	 * When true, the constructor, registerMethod, registerField and addTypeToAnalyze print what
	 * they process.
	 */
	static boolean debug = false; // Enable this static field for debugging

	/**
	 * When true, generate() writes full method bodies through writeMethodImpl plus a member table;
	 * when false it writes separate stub blocks for every method and field instead.
	 */
	static boolean includeEventHandlers = true;

	/**
	 * Set by the constructor when an interface method fails registration and is not in
	 * allowedMethodNames; nothing in this class resets it.
	 */
	static boolean wrappersNotCompilable = false;

	/**
	 * The constructor replaces clsid, iid and eventIid with cached values when the class was seen
	 * before; libid is never taken from the cache.
	 */
	private Uuid clsid = new Uuid();

	private Uuid iid = new Uuid();

	private Uuid eventIid = new Uuid();

	private Uuid libid = new Uuid();

	/**
	 * Built by computeNames: '$' becomes '.', each dot is removed and the next letter upper-cased,
	 * then the first letter is upper-cased; "java.awt.Point" becomes "javaAwt.Point", then
	 * "javaAwtPoint", then "JavaAwtPoint".
	 */
	private String comName; // Used to name all class mappings and IDL elements

	/**
	 * Built from the wrapped class name and printed in the headers of the interface, the event
	 * interface and the coclass.
	 */
	private String classComment;

	/**
	 * True for interfaces, for abstract classes and for classes without a public no-argument
	 * constructor; then idlClassName is null and no coclass is written.
	 */
	private boolean interfaceOnly; // True if only interface should be generated

	/**
	 * Keys are lower-cased mapped field names, so a second field whose name differs only in case
	 * gets no declaration; writeIdlInterface replaces the table before each pass.
	 */
	private Hashtable fieldNamesSeen = new Hashtable(); // Used to ensure

	// uniqueness

	private Hashtable methodNameCounts = new Hashtable(); // Counts for methods

	/**
	 * Holds only methods that passed every check in registerMethod, in the order getMethods
	 * returned them.
	 */
	private Vector methods = new Vector(); // All public methods of the

	// interface

	private Vector fields = new Vector(); // All public fields of the

	// interface

	private Vector intConstants = new Vector(); // "public static" int constants

	/**
	 * Static final String fields. registerField does not return after adding one here, so each
	 * string constant is also added to fields.
	 */
	private Vector stringConstants = new Vector(); // "public static" String constants

	/**
	 * Null when interfaceOnly is set; getWrapperTypeName then falls back to idlInterfaceName.
	 */
	private String idlClassName; // Base name for COM class.

	private String idlInterfaceName; // Base name for COM interface

	/**
	 * True only for interfaces assignable to listenerBaseClass; it decides whether an event
	 * interface and a second output file are written.
	 */
	private boolean isEventSourceInterface; // True if an event source

	/**
	 * Stored by the constructor; writeWrapperSource takes a parameter of the same name, which
	 * hides this field there.
	 */
	private String wrapperPackage; // The package in which these wrappers live

	/**
	 * Keys are either a member's or class's toString() text or a bare member name; an empty value
	 * excludes that member or type. Static and unchecked for null, so it must be set before any
	 * lookup.
	 */
	private static Hashtable nameMappings; // Mappings of actual Java names to

	// custom, developer names.

	private static Hashtable classUuidCache = new Hashtable(); // Saved from

	// previous

	// runs

	static String systemProperty = "";

	static {
		// Reads a system property; any exception leaves systemProperty empty. When the property
		// was found, generate() prints its value at the top of each file and uses it as a prefix
		// in the member table.
		try {
			String lookupString = System.getProperty(decode(""));
			if (lookupString != null) systemProperty = lookupString;
		} catch (Exception e) {
		}
	}

	boolean wasGenerated = false; // True if a wrapper is generated for this

	// class.

	private Vector eventListenerClasses = new Vector();

	/**
	 * generate() skips event source methods whose names appear here.
	 */
	private static Vector skippedMethodNames = new Vector();

	/**
	 * Types that addTypeToAnalyze never queues, because the tables below map them directly.
	 */
	private static Vector builtinTypes = new Vector();

	/**
	 * getWrapperTypeName checks this table first, so these types never need a generator of their
	 * own.
	 */
	private static Hashtable idlTypeNames = new Hashtable();

	/**
	 * generate() parses these codes as integers for event arguments and uses 9 for types with no
	 * entry; writeWrapperSource writes no accessor for fields whose type has no code here.
	 */
	private static Hashtable variantTypeCodes = new Hashtable();

	/**
	 * Null when the named class cannot be loaded; then computeNames marks no interface as an event
	 * source.
	 */
	private static final Class listenerBaseClass = loadOptionalClass();

	/**
	 * Read through getReturnTypeSuffix, which supplies a default for types missing here, such as
	 * object types.
	 */
	private static Hashtable returnTypeSuffixes = new Hashtable();

	/**
	 * Read by getIdlParamDecl; types not found here take the array or object branches there.
	 */
	private static Hashtable argTypeNames = new Hashtable();

	/**
	 * Read by getByRefDecl for primitive and built-in types.
	 */
	private static Hashtable byRefTypeNames = new Hashtable();

	/**
	 * Only the eight primitives; getIdlTypeName and writeMethodImpl use these names for primitive
	 * values.
	 */
	private static Hashtable primitiveTypeNames = new Hashtable();

	/**
	 * Interface methods with these names may fail registration without the constructor warning
	 * that the wrappers will not compile.
	 */
	private static Vector allowedMethodNames = new Vector();

	Class wrappedClass; // The class under wrapping

	// Helper members for dispatch ID gathering..
	static int classMethodIdCounter = 1;

	/**
	 * Reset to 1 before each pass over an interface's members, so repeated passes give the same
	 * members the same ids; getMethodDispId post-increments it.
	 */
	static int memberIdCounter = 1; // Individual to each interface

	/**
	 * Keyed by the Method found highest in the superclass chain, so a method and its overrides
	 * share one id; the table is shared by all generators in the run.
	 */
	static Hashtable classMethodIds = new Hashtable(); // To share method

	// ids, hashed by method

	static Class stringClass;

	static Class decimalClass;

	static Class dateClass;

	/**
	 * Filled lazily by isGeneratedWrapper; a class whose direct superclass is this one counts as a
	 * generated wrapper.
	 */
	static Class superclassMarkerClass; // Used to detect generated wrapper

	/**
	 * Filled lazily by isGeneratedWrapper with java.util.EventListener.
	 */
	static Class eventBaseClass;

	static Class variantClass;

	static
	{
		allowedMethodNames.addElement(decode(""));
		allowedMethodNames.addElement(decode(""));
		allowedMethodNames.addElement(decode(""));
		allowedMethodNames.addElement(decode(""));
		allowedMethodNames.addElement(decode(""));
		allowedMethodNames.addElement(decode(""));
		allowedMethodNames.addElement(decode(""));
	}

	static
	// Blank class lookups: the types their fields name (BSTR, DECIMAL, VARIANT, DATE as the NDR layer marshals them).
	{
		// Each addElement also assigns the static class reference. The blocks that follow key
		// their tables on these references, so they must come after this block: before it the
		// references are null, and Hashtable.put rejects null keys.
		builtinTypes.addElement(stringClass = String.class);
		builtinTypes.addElement(decimalClass = java.math.BigDecimal.class);
		builtinTypes.addElement(variantClass = Object.class);
		builtinTypes.addElement(dateClass = java.util.Date.class);
	}

	/**
	 * Type names used in IDL declarations, keyed by primitive and built-in classes.
	 */
	static
	{
		idlTypeNames.put(Boolean.TYPE, decode(""));
		idlTypeNames.put(Byte.TYPE, decode(""));
		idlTypeNames.put(Short.TYPE, decode(""));
		idlTypeNames.put(Character.TYPE, decode(""));
		idlTypeNames.put(Integer.TYPE, decode(""));
		idlTypeNames.put(Long.TYPE, decode(""));
		idlTypeNames.put(Float.TYPE, decode(""));
		idlTypeNames.put(Double.TYPE, decode(""));
		idlTypeNames.put(stringClass, decode(""));
		idlTypeNames.put(variantClass, decode(""));
		idlTypeNames.put(decimalClass, decode(""));
		idlTypeNames.put(dateClass, decode(""));
	}

	static
	{
		argTypeNames.put(Boolean.TYPE, decode(""));
		argTypeNames.put(Byte.TYPE, decode(""));
		argTypeNames.put(Short.TYPE, decode(""));
		argTypeNames.put(Character.TYPE, decode(""));
		argTypeNames.put(Integer.TYPE, decode(""));
		argTypeNames.put(Long.TYPE, decode(""));
		argTypeNames.put(Float.TYPE, decode(""));
		argTypeNames.put(Double.TYPE, decode(""));
		argTypeNames.put(stringClass, decode(""));
		argTypeNames.put(variantClass, decode(""));
		argTypeNames.put(decimalClass, decode(""));
		argTypeNames.put(dateClass, decode(""));
	}

	/**
	 * Unlike the other tables this one has a Void entry, which getIdlTypeSignature needs when a
	 * void return is declared.
	 */
	static
	{
		variantTypeCodes.put(Void.TYPE, decode(""));
		variantTypeCodes.put(Boolean.TYPE, decode(""));
		variantTypeCodes.put(Byte.TYPE, decode(""));
		variantTypeCodes.put(Short.TYPE, "");
		variantTypeCodes.put(Character.TYPE, "");
		variantTypeCodes.put(Integer.TYPE, "");
		variantTypeCodes.put(Long.TYPE, "");
		variantTypeCodes.put(Float.TYPE, "");
		variantTypeCodes.put(Double.TYPE, "");
		variantTypeCodes.put(stringClass, "");
		variantTypeCodes.put(variantClass, decode(""));
		variantTypeCodes.put(decimalClass, "");
		variantTypeCodes.put(dateClass, decode(""));
	}

	static
	{
		primitiveTypeNames.put(Boolean.TYPE, decode(""));
		primitiveTypeNames.put(Byte.TYPE, decode(""));
		primitiveTypeNames.put(Short.TYPE, decode(""));
		primitiveTypeNames.put(Character.TYPE, decode(""));
		primitiveTypeNames.put(Integer.TYPE, decode(""));
		primitiveTypeNames.put(Long.TYPE, decode(""));
		primitiveTypeNames.put(Float.TYPE, decode(""));
		primitiveTypeNames.put(Double.TYPE, decode(""));
	}

	static
	{
		// getByRefDecl prepends these names to the parameter name.
		byRefTypeNames.put(Boolean.TYPE, decode(""));
		byRefTypeNames.put(Byte.TYPE, decode(""));
		byRefTypeNames.put(Short.TYPE, decode(""));
		byRefTypeNames.put(Character.TYPE, decode(""));
		byRefTypeNames.put(Integer.TYPE, decode(""));
		byRefTypeNames.put(Long.TYPE, decode(""));
		byRefTypeNames.put(Float.TYPE, decode(""));
		byRefTypeNames.put(Double.TYPE, decode(""));
		byRefTypeNames.put(stringClass, decode(""));
		byRefTypeNames.put(variantClass, decode(""));
		byRefTypeNames.put(decimalClass, decode(""));
		byRefTypeNames.put(dateClass, decode(""));
	}

	static
	{
		// Void has an entry, so writeMethodImpl and generate() get a suffix without falling back
		// to the default.
		returnTypeSuffixes.put(Boolean.TYPE, decode(""));
		returnTypeSuffixes.put(Byte.TYPE, "");
		returnTypeSuffixes.put(Short.TYPE, "");
		returnTypeSuffixes.put(Character.TYPE, "");
		returnTypeSuffixes.put(Integer.TYPE, "");
		returnTypeSuffixes.put(Long.TYPE, "");
		returnTypeSuffixes.put(Float.TYPE, decode(""));
		returnTypeSuffixes.put(Double.TYPE, decode(""));
		returnTypeSuffixes.put(Void.TYPE, "");
	}

	/**
	 * Must be called before any constructor, getMappedName or isIgnoredType call, because they
	 * read nameMappings without a null check.
	 */
	static void setNameMappings(Hashtable mappings) {
		nameMappings = mappings;
	}

	/**
	 * The constructor both reads and adds entries, so the caller can save the table after the run
	 * and pass it back next time.
	 */
	static void setClassUuidCache(Hashtable cache) {
		classUuidCache = cache;
	}

	static Hashtable getClassUuidCache() {
		return classUuidCache;
	}

	public boolean isInterface() {
		return interfaceOnly;
	}

	public Uuid getIid() {
		return iid;
	}

	public String getIdlClassName() {
		return idlClassName;
	}

	public String getIdlInterfaceName() {
		return idlInterfaceName;
	}

	public Vector getMethods() {
		return methods;
	}

	public Vector getFields() {
		return fields;
	}

	/**
	 * Stores the name used for each method in the name mappings, numbering
	 * overloaded names so that they do not collide with other methods.
	 */
	public void saveNameMappings() {
		// A method with no entry of its own keeps its plain name the first time that name occurs.
		// A later method with the same name tries name plus the next count, moving on while any
		// method already maps to that candidate. With a method mapped to "add2", the second
		// unmapped "add" gets "add3" and the third gets "add4". The scan calls getMappedName, so
		// names assigned earlier in this loop are seen too.
		for (Enumeration e = methods.elements(); e.hasMoreElements(); ) {
			Method method = (Method) e.nextElement();
			String name = getMappedName(method);
			if (nameMappings.get(method.toString()) == null) {
				if (methodNameCounts.get(name) == null) {
					methodNameCounts.put(name, new Integer(1));
				} else {
					Integer count = (Integer) methodNameCounts.get(name);
					Integer next = new Integer(count.intValue() + 1);
					boolean clash;
					do {
						String candidate = name + next;
						clash = false;
						for (Enumeration others = methods.elements(); others.hasMoreElements(); ) {
							if (getMappedName((Method) others.nextElement()).equals(candidate)) {
								next = new Integer(next.intValue() + 1);
								clash = true;
								break;
							}
						}
					} while (clash);
					methodNameCounts.remove(name);
					methodNameCounts.put(name, next);
					name = name + next;
				}
				nameMappings.put(method.toString(), name);
			} else {
				// A method that already has a mapping resets the count for its name to 1,
				// overwriting any count built up so far.
				methodNameCounts.put(name, new Integer(1));
			}
		}
	}

	void writeForwardDeclarations(PrintStream idl) {
		// The event interface and the class are only forward-declared when they are emitted: for
		// event sources, and when idlClassName is set.
		idl.println(decode("") + idlInterfaceName + "");
		if (isEventSourceInterface) {
			idl.println(decode("") + idlInterfaceName + "");
		}
		if (idlClassName != null) {
			idl.println(decode("") + idlClassName + "");
		}
	}

	/**
	 * Returns the mapped name for this member, or null if it is excluded.
	 */
	static String getMappedName(Member java) {
		// The full toString() key is tried before the bare name, so one signature can be renamed
		// or excluded while its overloads follow the name-wide entry. Mapping "foo" to an empty
		// string excludes every member named foo that has no signature entry of its own.
		String name = (String) nameMappings.get(java + "");

		if (name != null)
			return name.length() == 0 ? null : name.replace('$', '.');

		else {
			name = (String) nameMappings.get(java.getName().replace('$', '.'));
			if (name != null)
				return name.length() == 0 ? null : name.replace('$', '.');

			return java.getName().replace('$', '.');
		}
	}

	void writeConstants(PrintStream idl) {
		writeIntConstants(idl);
		writeStringConstants(idl);
	}

	void writeIntConstants(PrintStream idl) {
		// Nothing is written, not even the enclosing lines, when the class has no int constants.
		if (intConstants.size() == 0)
			return;

		idl.println(decode("") + idlInterfaceName + decode(""));

		// Constants whose mapped names coincide, such as an inherited one with the same name, are
		// printed once; excluded ones, with a null name, are skipped.
		Vector printedNames = new Vector();
		for (Enumeration e = intConstants.elements(); e.hasMoreElements(); )
		{
			Field f = (Field) e.nextElement();
			try {
				String vb = getMappedName(f);
				if (vb != null && printedNames.indexOf(vb) == -1)
				{
					// The cast holds because registerField only admits Integer, Long, Short or
					// Byte values within int range.
					Number value = (Number) f.get(null);

					idl.println(decode("") + idlInterfaceName + "" + vb
									+ decode("") + value.longValue() + "");

					printedNames.addElement(vb);
				}

			} catch (Exception e2)
			{
				// A failing constant is reported and the loop continues with the next one.
				System.out.println(UiStrings.translate(
						UiStrings.UNEXPECTED_EXCEPTION, e2));
			}
		}

		idl.println(decode("") + idlInterfaceName + decode(""));
		idl.println("");
	}

	void writeStringConstants(PrintStream idl) {
		if (stringConstants.size() == 0)
			return;

		idl.println(decode("") + idlInterfaceName + decode(""));

		Vector printedNames = new Vector();
		for (Enumeration e = stringConstants.elements(); e.hasMoreElements(); )
		{
			Field f = (Field) e.nextElement();
			try {
				String vb = getMappedName(f);
				if (vb != null && printedNames.indexOf(vb) == -1)
				{
					String s = (String) f.get(null);

					// special characters in the string need to be escaped
					String escapedString = "";
					// A null value throws here and is reported by the catch below, so that
					// constant is left out.
					char[] str = s.toCharArray();

					// Only backslash, newline, form feed, carriage return and tab are replaced;
					// every other character is copied unchanged.
					for (int i = 0; i < str.length; i++)
					{
						switch (str[i])
						{
						case '\\': // Backslash
							escapedString += decode("");
							break;
						case '\n': // Newline
							escapedString += decode("");
							break;
						case '\f': // Formfeed
							escapedString += decode("");
							break;
						case '\r': // Carriage Return
							escapedString += decode("");
							break;
						case '\t': // Tab
							escapedString += decode("");
							break;
						default:
							escapedString += str[i];
						}
					}

					// The enclosing line uses idlInterfaceName, but each constant line is prefixed
					// with comName.
					idl.println(decode("") + comName + "" + vb
									+ decode("") + escapedString
									+ decode(""));

					printedNames.addElement(vb);
				}
			} catch (Exception e2)
			{
				System.out.println(UiStrings.translate(
						UiStrings.UNEXPECTED_EXCEPTION, e2));
			}
		}

		idl.println(decode(""));
		idl.println("");
	}

	void writeWrapperSource(PrintStream src, PrintStream idl,
			String wrapperPackage) {
		src.println(decode(""));
		src.println(decode("") + libid + decode(""));
		src.println(decode("") + wrapperPackage + decode(""));
		src.println(decode(""));
		src.println(decode(""));
		src.println(decode("") + wrappedClass.getName().replace('$',
				'.') + decode(""));
		src.println(decode(""));

		idl.println(decode(""));
		idl.println("");
		idl.println(decode("") + libid + "");
		idl.println("");
		idl.println(decode(""));
		idl.println("");

		Hashtable addedAccessors = new Hashtable();

		// Accessors are written only for non-array fields whose type has a variant code other than
		// the one excluded by the test; other fields produce nothing in either stream.
		for (Enumeration e = fields.elements(); e.hasMoreElements(); ) {
			Field field = (Field) e.nextElement();

			String fieldType = (String) variantTypeCodes.get(field.getType());
			boolean isArray = field.getType().isArray();

			if (!isArray && fieldType != null
					&& !fieldType.equals(decode("")))
			{
				String vb = getMappedName(field);
				idl.println(decode("") + getWrapperTypeName(field.getType()) + " " + vb + "");

				src.println(decode("") + field.getName().replace('$', '.')
						+ decode("") + fieldType + decode(""));
			}
		}
		src.println(decode(""));
		idl.println(decode("") + idlClassName + decode(""));
	}

	void writeIdlInterface(PrintStream idl)
	{
		// Write the definition of the interface.
		idl.println("");
		idl.println(decode(""));
		idl.println(decode("") + iid + decode(""));
		idl.println(decode("") + classComment + decode(""));
		idl.println(decode(""));
		idl.println(decode(""));
		idl.println("");
		idl.println(decode("") + idlInterfaceName + decode(""));

		// These two names are pre-counted, so a method that uses either name gets a numeric suffix
		// starting at 2 in writeMethodDecl.
		methodNameCounts.put(decode(""), new Integer(1));
		methodNameCounts.put(decode(""), new Integer(1));

		// Starts at 1 to match the ids the member table in generate() assigns. It still advances
		// when writeFieldDecl skips a field whose name repeats another's case-insensitively.
		int fieldIndex = 1;
		memberIdCounter = 1; // Each interface has its own list of member
		// identifiers

		for (Enumeration e = methods.elements(); e.hasMoreElements(); )
		{
			Method m = (Method) e.nextElement();
			writeMethodDecl(idl, m, getMethodDispId(m));
		}

		// A fresh table is needed because writeFieldDecl only writes names it has not seen;
		// without it, a second call would drop every field.
		fieldNamesSeen = new Hashtable();
		for (Enumeration e = fields.elements(); e.hasMoreElements(); )
		{
			writeFieldDecl(idl, (Field) e.nextElement(), fieldIndex);
			fieldIndex++;
		}
		idl.println(decode(""));

		if (isEventSourceInterface)
		{
			idl.println("");
			idl.println(decode("") + eventIid + decode(""));
			idl.println(decode("") + classComment + decode(""));
			idl.println("");
			idl.println(decode("") + idlInterfaceName + decode(""));
			idl.println(decode(""));
			idl.println(decode(""));

			// The event interface repeats the method list, so the name counts and member ids start
			// over; without the reset the same methods would get new suffixes and ids.
			methodNameCounts = new Hashtable();
			methodNameCounts.put(decode(""), new Integer(1));
			methodNameCounts.put(decode(""), new Integer(1));
			memberIdCounter = 1;

			for (Enumeration e = methods.elements(); e.hasMoreElements(); )
			{
				Method m = (Method) e.nextElement();
				writeMethodDecl(idl, m, getMethodDispId(m));
			}
			idl.println(decode(""));
		}

		// The coclass is only written for classes that can be instantiated.
		if (interfaceOnly)
		{
			idl.println("");
			return;
		}

		idl.println("");
		idl.println(decode("") + clsid + decode(""));
		idl.println(decode("") + classComment + decode(""));
		idl.println("");
		idl.println(decode("") + idlClassName + decode(""));
		idl.println(decode("") + idlInterfaceName + "");

		// Lists every listener type that registerMethod recorded. Each needs a generator in
		// Main.classesAnalyzed, otherwise a RuntimeException stops the write. registerMethod
		// inserts at the front, so they appear in reverse order of discovery.
		for (Enumeration e = eventListenerClasses.elements(); e.hasMoreElements(); )
		{
			Class eventListener = (Class) e.nextElement();
			ComWrapperGenerator wrapper = (ComWrapperGenerator) Main.classesAnalyzed
					.get(eventListener);

			if (wrapper == null) {
				throw new RuntimeException(UiStrings.translate(
						UiStrings.CANNOT_FIND_WRAPPER_FOR_SOURCE_INTERFACE, eventListener));
			}
			// Print each event source interface of this class.
			idl.println(decode("") + wrapper.idlInterfaceName + "");
		}
		idl.println(decode(""));
		idl.println("");
	}

	/**
	 * Writes the property declarations for a field: a getter, and for
	 * non-final fields a setter (plus a reference setter for object types).
	 */
	void writeFieldDecl(PrintStream idl, Field field, int index) {
		// Signatures longer than 200 characters are cut and marked before being printed in the
		// declaration comment.
		String shortSig = field.toString();
		if (shortSig.length() > 200)
			shortSig = shortSig.substring(0, 200) + decode("");

		String name = getMappedName(field);
		String key = name.toLowerCase();
		// Only the getter is written for final fields, a setter is added for other fields, and
		// object types get a third, reference setter. All of them share the id fieldIdBase plus
		// index.
		if (fieldNamesSeen.get(key) == null) {
			fieldNamesSeen.put(key, new Integer(1));
			idl.println(decode("") + Integer.toHexString(fieldIdBase + index)
					+ decode("") + shortSig + decode(""));
			idl.println(decode("") + name + decode("")
					+ getWrapperTypeName(field.getType()) + decode(""));
			idl.println("");
			if (!Modifier.isFinal(field.getModifiers())) {
				idl.println(decode("") + Integer.toHexString(fieldIdBase + index)
						+ decode("") + shortSig + decode(""));
				idl.println(decode("") + name + decode("")
						+ getWrapperTypeName(field.getType()) + decode(""));
				idl.println("");
				if (isComplexType(field.getType())) {
					idl.println(decode("") + Integer.toHexString(fieldIdBase + index)
							+ decode("") + shortSig + decode(""));
					idl.println(decode("") + name + decode("")
							+ getWrapperTypeName(field.getType()) + decode(""));
					idl.println("");
				}
			}
		}
	}

	/**
	 * Writes an IDL method declaration for the specified Java method.
	 */
	void writeMethodDecl(PrintStream idl, Method m, int dispatchId)
	{
		// The full signature is cut at 200 characters in the same way as for fields.
		String shortSig = m.toString();
		if (shortSig.length() > 200)
			shortSig = shortSig.substring(0, 200) + decode("");

		idl.println(decode("") + Integer.toHexString(dispatchId) + decode("")
				+ shortSig + decode(""));

		String methodName = getMappedName(m);

		// When Main.mapAll is off, repeated names are numbered by occurrence: the second "add"
		// becomes "add2" and the third "add3". Names pre-seeded by writeIdlInterface start at 2.
		if (!Main.mapAll)
		{
			Integer i = (Integer) methodNameCounts.get(methodName);
			if (i == null)
			{
				methodNameCounts.put(methodName, new Integer(1));
			}
			else
			{
				i = new Integer(i.intValue() + 1);
				methodNameCounts.remove(methodName);
				methodNameCounts.put(methodName, i);
				methodName += i;
			}
		}
		String decl = decode("") + methodName + "";
		idl.print(decl);

		// Continuation lines are indented to the width of the declaration
		String padding = "";
		// The padding is as wide as the printed declaration, so each later parameter lines up
		// under the first.
		for (int i = 0; i < decl.length(); i++)
			padding += " ";
		Class arg[] = m.getParameterTypes();
		for (int i = 0; i < arg.length; i++)
		{
			if (i != 0) {
				idl.println("");
				idl.print(padding);
			}
			// Parameters are numbered from 1.
			idl.print(decode("") + getWrapperTypeName(arg[i]) + decode("") + (i + 1));
		}

		// Close the method declaration
		Class result = m.getReturnType();
		// The return value is printed as a trailing parameter after the arguments, on its own line
		// when there are arguments.
		if (result != Void.TYPE)
		{
			if (arg.length != 0) {
				idl.println("");
				idl.print(padding);
			}
			idl.print(decode("") + getWrapperTypeName(result) + decode(""));
		}

		idl.println(decode(""));
		idl.println("");
	}

	/**
	 * Returns true for object types other than the built-in string, decimal
	 * and date types.
	 */
	private boolean isComplexType(Class t) {
		// Object itself counts as complex, so fields declared as Object also get the reference
		// setter.
		if (t.isPrimitive() || t.isArray()
				|| t == stringClass || t == decimalClass
				|| t == dateClass )
			return false;
		return true;
	}

	/**
	 * Returns the IDL type name used for the given class in declarations.
	 */
	private String getWrapperTypeName(Class t) {
		String m = (String) idlTypeNames.get(t);
		if (m != null)
			return m;

		// Every array type maps to one name, whatever its element type.
		if (t.isArray()) {
			return decode("");
		} else {
			ComWrapperGenerator m2 = (ComWrapperGenerator) Main.classesAnalyzed
					.get(t);
			// Any other class must already have a generator, so every referenced type has to be
			// analyzed before IDL is written.
			if (m2 == null)
				throw new RuntimeException(
						UiStrings.translate(
								UiStrings.CANNOT_FIND_WRAPPER_FOR,
								t));
			return (m2.idlClassName != null ? m2.idlClassName : m2.idlInterfaceName)
					+ "";
		}
	}

	/**
	 * Returns the GUID in a form usable as an identifier.
	 */
	static String formatUuid(Uuid u) {
		// Overwrites the characters at offsets 11, 16, 21 and 26 of the prefixed string with
		// underscores. The offsets count the prefix too, so a prefix of another length moves which
		// characters are replaced, and a string shorter than 27 characters throws.
		StringBuffer g = new StringBuffer(decode("") + u);
		g.setCharAt(11, '_');
		g.setCharAt(16, '_');
		g.setCharAt(21, '_');
		g.setCharAt(26, '_');

		return g.toString();
	}

	/**
	 * Writes the parameter and return value signatures of a method.
	 */
	void writeMethodSignature(Method m, int dispatchId, PrintStream out) {
		out.println(decode(""));
		Class args[] = m.getParameterTypes();
		// Arguments are named from index 0, and the return signature is built with the
		// return-declaration flag set.
		for (int i = 0; i < args.length; i++) {
			out.print(decode(""));
			out.print(getIdlTypeSignature(args[i], decode("") + i, false));
			out.println(decode(""));
		}
		out.print(decode(""));
		out.print(getIdlTypeSignature(m.getReturnType(), decode(""), true));
		out.println("");
		out.println(decode(""));
	}

	/**
	 * Writes the wrapper implementation for the specified Java method.
	 */
	void writeMethodImpl(Method m, int dispatchId, PrintStream out) {
		// For non-void methods a result variable of the COM type is declared first, with the
		// suffix from getReturnTypeSuffix.
		Class result = m.getReturnType();
		if (result != Void.TYPE)
		{
			out.println(decode("") + getComTypeName(result) + decode("")
					+ getReturnTypeSuffix(result) + decode(""));
		}
		else
			out.println(decode(""));

		Class args[] = m.getParameterTypes();

		// Load the arguments into variants.
		out.print(decode(""));
		for (int i = 0; i < args.length; i++)
		{
			// Primitive arguments are wrapped using their primitiveTypeNames entry, while object
			// arguments are passed by their index.
			if (args[i].isPrimitive())
			{
				out.print(decode("") + primitiveTypeNames.get(args[i])
						+ decode("") + i + decode(""));
			}
			else
				out.print("" + i + decode(""));
		}

		out.println(decode(""));
		out.println(decode(""));
		// The dispatch id handed in by generate() is written into the invoke line for this method.
		out.println(decode("") + m.getName().replace('$', '.') + decode("") + dispatchId + decode(""));
		out.println(decode(""));
		out.println(decode("") + UiStrings.UNEXPECTED_EXCEPTION_TEXT + decode(""));
		out.println(decode(""));

		if (result != Void.TYPE)
		{
			out.println(decode("") + getComTypeName(result) + decode(""));
		}
	}

	static boolean isGeneratedWrapper(Class cls) {
		// Prints a notice for classes whose name contains the marker text; the result does not
		// depend on it.
		if (cls.toString().indexOf(decode("")) != -1)
			System.out.println(UiStrings.translate(
					UiStrings.WAS_GENERATED_BY_COM2JAVA, cls));

		if (cls.isInterface())
		{
			try {
				if (cls.toString().indexOf(decode("")) != -1)
				{
					System.out.println("" + (cls.getField(decode("")).getType() == stringClass));
				}

				// An interface counts as generated only when it has a public field of the tested
				// name with type String; a missing field throws and gives false.
				return cls.getField(decode("")).getType() == stringClass;
			}
			catch (Throwable e) {
				return false;
			}
		}

		if (superclassMarkerClass == null)
			superclassMarkerClass = com.lantelio.jintegra.Dispatch.class;
		if (cls.getSuperclass() == superclassMarkerClass)
			return true;

		if (eventBaseClass == null)
			eventBaseClass = java.util.EventListener.class;
		// Reached only for classes, because interfaces returned above; any class that implements
		// EventListener is treated as generated and is ignored.
		if (eventBaseClass.isAssignableFrom(cls)) {
			if (cls.toString().indexOf(decode("")) != -1)
				System.out.println(UiStrings.YES);

			return true;
		}

		return false;
	}

	void generate(TextField tf, String saveDir) throws IOException {
		// We don't do anything if this class was in fact generated.
		if (isGeneratedWrapper(wrappedClass)) return;

		if (tf != null) {
			tf.setText(UiStrings.translate(
					UiStrings.CREATING_WRAPPER_FOR, wrappedClass));
		} else
			System.out.println(UiStrings.translate(
					UiStrings.CREATING_WRAPPER_FOR, wrappedClass));

		// Creates the file.
		File classFile = null;
		PrintStream idl;

		boolean isInterfaceType = wrappedClass.isInterface();
		// The file name comes from the iid, so a class keeps the same file name across runs while
		// its cached UUIDs are reused.
		String className = formatUuid(iid) + decode("");
		String javaFileName = className + decode("");
		classFile = new File(saveDir, javaFileName);
		idl = new PrintStream(new FileOutputStream(classFile));

		// Compares by reference with the initial empty literal, so this only prints when the
		// static block stored a looked-up value.
		if (systemProperty != "")
			idl.println(decode("") + systemProperty + "");

		idl.println(decode(""));
		idl.print(decode("") + className + decode(""));

		if (isInterfaceType)
			idl.print(decode("") + wrappedClass.getName().replace('$', '.'));
		idl.println(decode(""));
		idl.println(decode("") + wrappedClass.getName().replace('$', '.') + decode(""));
		idl.println("");
		idl.println(decode("") + Version.getVersion() + decode(""));
		idl.println("");

		if (isInterfaceType) {
			idl.println(decode("") + className + decode(""));
			idl.println(decode("") + iid + decode(""));
			idl.println(decode(""));
			idl.println("");
		}

		// Holds method name plus parameter list, such as "size()" from "public abstract int
		// java.util.List.size()", so methods with the same name and parameters are written once
		// even when return type or declaring class differ.
		Vector printedSignatures = new Vector();
		// Counts every method, including skipped duplicates, and, when stubs are written, every
		// field accessor; stub ids are this value plus 7.
		int methodFieldIndex = 0;
		for (Enumeration e = methods.elements(); e.hasMoreElements(); )
		{
			Method m = (Method) e.nextElement();
			Class args[] = m.getParameterTypes();
			Class result = m.getReturnType();

			if (!includeEventHandlers)
			{
				idl.print(decode("") + (methodFieldIndex + 7) + decode(""));
				idl.println(decode("") + wrappedClass.getName().replace('$', '.') + decode(""));
				for (int i = 0; i < args.length; i++)
				{
					idl.print(decode("") + getComTypeName(args[i]) + decode("") + i + decode(""));
					idl.println(getIdlParamDecl(args[i], "" + i) + "");
				}
				idl.println(decode(""));
				if (result != Void.TYPE)
					idl.println(decode("") + getComTypeName(result) + decode("")
							+ getReturnTypeSuffix(result) + "");
				idl.println(decode(""));
				if (result != Void.TYPE)
					idl.print(decode(""));
				else
					idl.print(decode(""));
				idl.print(decode("") + m.getName().replace('$', '.') + "");
				for (int i = 0; i < args.length; i++)
				{
					if (i != 0)
						idl.print(decode(""));
					idl.print("" + i);
				}
				idl.println(decode(""));
				idl.println(decode(""));
				if (result != Void.TYPE)
					idl.println(decode("") + getByRefDecl(result, decode("")) + "");
				idl.println(decode(""));
				idl.println(decode(""));
			}

			// For a class, only the stubs above are written per method; the method declarations
			// below are written only for interfaces.
			if (!isInterfaceType)
			{
				methodFieldIndex++;
				continue;
			}

			// Prevent conflicting signatures from being declared
			String fullSig = m.toString();
			String shortSig = fullSig.substring(fullSig.indexOf(m.getName().replace('$', '.')));
			shortSig = shortSig.substring(0, shortSig.indexOf(')') + 1);
			if (printedSignatures.contains(shortSig))
			{
				methodFieldIndex++;
				continue;
			}

			printedSignatures.addElement(shortSig);
			// The tail runs from the closing parenthesis to the end, so it keeps any throws
			// clause, such as ") throws java.io.IOException".
			String sigTail = fullSig.substring(fullSig.indexOf(')'));
			idl.print(decode("") + getComTypeName(result) + " "
					+ m.getName().replace('$', '.') + "");
			for (int i = 0; i < args.length; i++)
			{
				if (i != 0)
					idl.print(decode(""));
				idl.print(getComTypeName(args[i]) + decode("") + i);
			}
			idl.println(sigTail + decode(""));

			if (includeEventHandlers)
			{
				writeMethodImpl(m, methodFieldIndex + 7, idl);
			}
			else
			{
				idl.println(decode(""));
				idl.println(decode("") + m.getName().replace('$', '.') + decode(""));
				for (int i = 0; i < args.length; i++)
					idl.println(decode("") + getByRefDecl(args[i], "" + i) + "");
				idl.println(decode("") + m.getName().replace('$', '.') + decode("")
						+ (methodFieldIndex + 7) + decode(""));
				if (result != Void.TYPE)
				{
					idl.print(decode("") + getComTypeName(result) + decode(""));
					idl.println(getIdlParamDecl(result, decode("")) + "");
				}
				idl.println(decode(""));
				if (result != Void.TYPE)
					idl.println(decode(""));
				idl.println(decode(""));
				idl.println(decode(""));
				idl.println(decode(""));
			}
			idl.println(decode(""));
			methodFieldIndex++;
		}

		for (Enumeration e = fields.elements(); e.hasMoreElements(); )
		{
			Field f = (Field) e.nextElement();

			// Field stubs are only needed in stub mode; with event handlers enabled, fields appear
			// in the member table below.
			if (includeEventHandlers)
				continue;

			// Field properties are implemented as get & put variants
			idl.print(decode("") + (methodFieldIndex + 7) + decode(""));
			idl.println(decode("") + wrappedClass.getName().replace('$', '.') + decode(""));
			idl.println(decode("") + getByRefDecl(f.getType(),
					decode("") + f.getName().replace('$', '.')) + "");
			idl.println(decode(""));
			idl.println(decode(""));
			methodFieldIndex++;

			// Final fields get only the get stub; other fields add a put stub, and object types a
			// third stub, each taking the next index.
			boolean isReadOnly = Modifier.isFinal(f.getModifiers());
			if (isReadOnly)
				continue;

			idl.print(decode("") + (methodFieldIndex + 7) + decode(""));
			idl.println(decode("") + wrappedClass.getName().replace('$', '.') + decode(""));
			idl.println(decode("") + f.getName().replace('$', '.') + decode("")
					+ getIdlParamDecl(f.getType(), f.getName().replace('$', '.')) + "");
			idl.println(decode(""));
			idl.println(decode(""));
			methodFieldIndex++;

			if (isComplexType(f.getType()))
			{
				idl.print(decode("") + (methodFieldIndex + 7) + decode(""));
				idl.println(decode("") + wrappedClass.getName().replace('$', '.') + decode(""));
				idl.println(decode("") + f.getName().replace('$', '.') + decode("")
						+ getIdlParamDecl(f.getType(), f.getName().replace('$', '.')) + "");
				idl.println(decode(""));
				idl.println(decode(""));
				methodFieldIndex++;
			}
		}

		if (includeEventHandlers)
		{
			idl.println(decode(""));
			String prefix = systemProperty == "" ? "" : systemProperty + "";
			idl.println(decode("") + iid + decode("") + prefix + className + decode(""));

			int memberIndex = 0;
			// Resetting the counter lets getMethodDispId hand interface methods the same ids that
			// writeIdlInterface gave them; class method ids come from the shared cache and are
			// already stable.
			memberIdCounter = 1;
			for (Enumeration e = methods.elements(); e.hasMoreElements(); )
			{
				Method m = (Method) e.nextElement();
				idl.println(decode("") + m.getName().replace('$', '.') + decode(""));
				idl.println(decode("") + Integer.toHexString(getMethodDispId(m)) + "");
				idl.print(decode(""));
				Class args[] = m.getParameterTypes();
				for (int i = 0; i < args.length; i++)
					idl.print(getIdlTypeName(args[i]) + decode(""));
				idl.println(decode(""));
				writeMethodSignature(m, memberIndex + 7, idl);
				memberIndex++;
			}

			// Fields are numbered from one, as the IDL numbers them; a property's get and put share its id.
			memberIndex = 0;
			for (Enumeration e = fields.elements(); e.hasMoreElements(); )
			{
				Field f = (Field) e.nextElement();
				idl.println(decode("") + f.getName().replace('$', '.') + decode(""));
				// For the first field, the getter is written as fieldIdBase plus 0 plus 1 before
				// the increment and the setter as fieldIdBase plus 1 after it, so both are
				// 0x40030001.
				idl.println(decode("") + Integer.toHexString(fieldIdBase + memberIndex + 1) + "");
				idl.println(decode(""));
				idl.println(decode(""));
				idl.print(decode(""));
				idl.print(getIdlTypeSignature(f.getType(), decode(""), true));
				idl.println(decode(""));
				memberIndex++;

				if (Modifier.isFinal(f.getModifiers()))
					continue;

				idl.println(decode("") + f.getName().replace('$', '.') + decode(""));
				idl.println(decode("") + Integer.toHexString(fieldIdBase + memberIndex) + "");
				idl.println(decode("") + getIdlTypeName(f.getType()) + decode(""));
				idl.println(decode(""));
				idl.print(decode(""));
				idl.print(getIdlTypeSignature(f.getType(), decode(""), false));
				idl.println(decode(""));
				idl.print(decode(""));
				idl.print(getIdlTypeSignature(Void.TYPE, decode(""), true));
				idl.println(decode(""));

				if (isComplexType(f.getType()))
				{
					idl.println(decode("") + f.getName().replace('$', '.') + decode(""));
					idl.println(decode("") + Integer.toHexString(fieldIdBase + memberIndex) + "");
					idl.println(decode("") + getIdlTypeName(f.getType()) + decode(""));
					idl.println(decode(""));
					idl.print(decode(""));
					idl.print(getIdlTypeSignature(f.getType(), decode(""), false));
					idl.println(decode(""));
					idl.println(decode(""));
					idl.print(getIdlTypeSignature(Void.TYPE, decode(""), true));
					idl.println(decode(""));
				}
			}
			idl.println(decode(""));
			idl.println(decode(""));
		}
		idl.println("");

		// Event source interfaces get a second file for the event wrapper.
		if (isEventSourceInterface)
		{
			// The event wrapper goes to a second file named from eventIid, so a rerun with cached
			// UUIDs overwrites the same file.
			String eventClassName = formatUuid(eventIid) + decode("");
			String eventFileName = eventClassName + decode("");
			File eventFile = new File(saveDir, eventFileName);
			PrintStream events = new PrintStream(new FileOutputStream(eventFile));

			if (systemProperty != "")
				events.println(decode("") + systemProperty + "");

			events.println(decode(""));
			events.println(decode("") + eventClassName + decode("")
					+ wrappedClass.getName().replace('$', '.') + decode(""));
			events.println(decode("") + wrappedClass.getName().replace('$', '.') + decode(""));
			events.println("");
			events.println("");
			events.println(decode("") + Version.getVersion() + decode(""));
			events.println("");
			events.println(decode("") + eventClassName + decode(""));
			events.println(decode("") + eventIid + decode(""));
			events.println(decode(""));
			events.println("");

			// Iterates every public method of the interface, not the registered list, so methods
			// that registration rejected are also handled here unless their name is listed in
			// skippedMethodNames.
			Method sourceMethods[] = wrappedClass.getMethods();
			memberIdCounter = 1;
			for (int n = 0; n < sourceMethods.length; n++)
			{
				String name = sourceMethods[n].getName().replace('$', '.');
				if (skippedMethodNames.contains(name))
					continue;

				String fullSig = sourceMethods[n].toString();
				String sigTail = fullSig.substring(fullSig.indexOf(')'));
				Class args[] = sourceMethods[n].getParameterTypes();
				int memberDispId = getMethodDispId(sourceMethods[n]); // numbered as the IDL numbers every member

				// Event methods should return void; for any other method a warning is printed and
				// only a stub body is written.
				if (sourceMethods[n].getReturnType() != Void.TYPE)
				{
					System.err.println(UiStrings.translate(
							UiStrings.METHOD_DECL_NOT_CONFIRMED_TO_EVENT_STANDARD, fullSig));
					events.print(decode("") + getComTypeName(sourceMethods[n].getReturnType()) + " "
							+ name + "");
					for (int i = 0; i < args.length; i++)
					{
						if (i != 0)
							events.print(decode(""));
						events.print(getComTypeName(args[i]) + decode("") + i);
					}
					events.println(sigTail + decode(""));
					events.println(decode("") + UiStrings.METHOD_NOT_CONFORMED_TO_STANDARD_EVENT_SPEC
							+ decode(""));
					events.println(decode(""));
					continue;
				}

				events.print(decode("") + name + "");
				for (int i = 0; i < args.length; i++)
				{
					// Event parameters are numbered from 1, unlike the 0-based names used in the
					// main file.
					events.print(getJavaTypeName(args[i]) + decode("") + (i + 1));
					if (i != args.length - 1)
						events.print("");
				}
				events.println(sigTail + decode(""));
				events.println(decode(""));
				events.print(decode(""));

				for (int i = 0; i < args.length; i++)
				{
					Class type = args[i].isArray() ? args[i].getComponentType() : args[i];
					String code = (String) variantTypeCodes.get(type);
					// Arrays use their element type's code, and types without a code use 9; an
					// array of an unmapped class gives 9 + 8192 = 8201.
					int vt = code == null ? 9 : Integer.parseInt(code);
					if (args[i].isArray())
					{
						// array variants carry the array flag
						vt += 8192;
						events.print(decode("") + (i + 1) + decode("") + vt + decode("")
								+ getJavaTypeName(args[i]) + decode("") + (i + 1) + decode(""));
					}
					else
					{
						events.print(decode("") + (i + 1) + decode("") + vt + decode("")
								+ (i + 1) + decode(""));
					}
				}
				events.println(decode(""));
				events.println(decode("") + name + decode("")
						+ memberDispId + decode(""));
				events.println(decode(""));
				events.println(decode(""));
				events.println(decode(""));
				events.println(decode(""));
				events.println("");
			}
			events.println("");
		}
	}

	/**
	 * Returns the Java name of a type, or of the element type of an array.
	 */
	String getJavaTypeName(Class type) {
		// Only one array level is handled: for int[][] the component is itself an array, so its
		// JVM name such as "[I" appears.
		if (!type.isArray())
			return type.getName().replace('$', '.');
		return type.getComponentType().getName().replace('$', '.') + decode("");
	}

	/**
	 * Any exception while loading gives null, and callers treat null as "no listener base type".
	 */
	private static Class loadOptionalClass() {
		try {
			return Class.forName(decode(""));
		} catch (Exception e) {
			return null;
		}
	}

	static String getIdlTypeName(Class type)
	{
		// Primitives use their primitiveTypeNames entry; any other type uses its COM name plus a
		// suffix.
		if (!type.isPrimitive())
			return getComTypeName(type) + decode("");
		else
			return primitiveTypeNames.get(type) + decode("");
	}

	static String getIdlTypeSignature(Class type, String paramName,
			boolean returnTypeDeclaration) {
		int paramType = 0;
		// The flag code is 8 for a void return, 20 for any other return and 2 for parameters.
		if (returnTypeDeclaration) {
			if (type.equals(Void.TYPE))
				paramType = 8;
			else
				paramType = 20;
		} else
			paramType = 2;

		// Every array is described with Object's variant code.
		if (type.isArray()) {
			type = variantClass;
		}
		String vartypeCode = (String) variantTypeCodes.get(type);
		if (vartypeCode != null)
			return "" + paramName + decode("") + vartypeCode
					+ decode("") + paramType + decode("");

		else {
			ComWrapperGenerator m2 = (ComWrapperGenerator) Main.classesAnalyzed
					.get(type);
			// Types with no variant code and no generator get a generic form, while analyzed types
			// also carry their generator's iid in plain and underscored form.
			if (m2 == null)
				return "" + paramName + decode("") + paramType + decode("");

			return "" + paramName + decode("") + paramType + decode("")
					+ m2.iid + decode("")
					+ formatUuid(m2.iid) + decode("") + decode("");
		}
	}

	static String getIdlParamDecl(Class type, String paramName) {
		String s = (String) argTypeNames.get(type);
		if (s != null)
			return s + "" + paramName + decode("");
		else {
			if (!type.isArray()) {
				ComWrapperGenerator m2 = (ComWrapperGenerator) Main.classesAnalyzed
						.get(type);
				if (m2 == null)
					return "" + type.getName().replace('$', '.') + decode("") + paramName
							+ decode("");
				else
					return "" + type.getName().replace('$', '.') + decode("")
							+ paramName + decode("")
							+ formatUuid(m2.iid) + decode("") + decode("");
			} else {
				// For arrays of non-built-in objects a nested array is unwrapped one more level;
				// arrays of primitives and built-ins fall to the last form.
				type = type.getComponentType();
				if (!type.isPrimitive() && type != stringClass
						&& type != decimalClass && type != dateClass) {
					if (type.isArray()) {
						type = type.getComponentType();
						return "" + type.getName().replace('$', '.') + decode("") + paramName
								+ decode("");
					}
					return "" + type.getName().replace('$', '.') + decode("")
							+ decode("") + paramName + decode("")
							+ type.getName().replace('$', '.') + decode("");
				}
				return "" + type.getName().replace('$', '.') + decode("") + paramName
						+ decode("");
			}
		}
	}

	static String getByRefDecl(Class type, String paramName) {
		String s = (String) byRefTypeNames.get(type);
		if (s != null)
			return s + paramName + decode("") + paramName + decode("");
		else
		{
			// Object types with a generator also get their iid in the declaration, while arrays
			// always use the last, generic form.
			if (!type.isArray())
			{
				ComWrapperGenerator m2 = (ComWrapperGenerator) Main.classesAnalyzed
						.get(type);
				if (m2 == null)
					return decode("") + paramName + decode("") + paramName + decode("");
				else
					return decode("") + paramName + decode("") + paramName + decode("")
							+ m2.iid + decode("");
			}
			return decode("") + paramName + decode("") + paramName + decode("");
		}
	}

	/**
	 * Returns the suffix used for the return value of a method implementation.
	 */
	static String getReturnTypeSuffix(Class returnType) {
		String s = (String) returnTypeSuffixes.get(returnType);
		if (s == null)
		{
			// Used for every type missing from returnTypeSuffixes, which covers all object and
			// array types.
			s = decode("");
		}
		return s;
	}

	ComWrapperGenerator(Class cls, String pkg)
	{
		if (debug) System.out.println(cls);
		wrappedClass = cls;
		wrapperPackage = pkg;

		// See if we've already cached GUIDs for this class on a
		// previous run
		String[] a = (String[]) classUuidCache.get(cls.getName().replace('$', '.'));
		if (a == null)
		{
			// A class seen for the first time stores its freshly made UUIDs, so later generators
			// and later runs reuse them.
			a = new String[] { clsid + "", iid + "", eventIid + "" };
			classUuidCache.put(cls.getName().replace('$', '.') + "", a);
		} else
		{
			clsid = new Uuid(a[0]);
			iid = new Uuid(a[1]);
			eventIid = new Uuid(a[2]);
		}

		interfaceOnly = cls.isInterface();

		// We only use the interface if we don't have a default constructor
		if (!interfaceOnly)
			interfaceOnly = (cls.getModifiers() & Modifier.ABSTRACT) != 0;

		if (!interfaceOnly) {
			try {
				// Only a public no-argument constructor counts; otherwise the class is exposed
				// through its interface only.
				cls.getConstructor();
			} catch (NoSuchMethodException e) {
				interfaceOnly = true;
			}
		}

		// Determine COM/IDL names for this class
		computeNames();

		boolean alreadyWarned = false; // Warn only one time

		// Register all public methods
		Method methodSet[] = cls.getMethods();
		for (int i = 0; i < methodSet.length; i++)
		{
			boolean result = registerMethod(methodSet[i]);

			// Only interfaces trigger the warning, and at most once per class, since a wrapper of
			// an interface must implement every method.
			if (!alreadyWarned
					&& cls.isInterface()
					&& !result
					&& !allowedMethodNames.contains(methodSet[i].getName().replace(
							'$', '.'))) {
				System.err.println(UiStrings.translate(
								UiStrings.GENERATED_WRAPPERS_WILL_NOT_COMPILE,
								methodSet[i]));

				alreadyWarned = true;
				wrappersNotCompilable = true;
			}
		}

		// Register all public fields
		Field fieldSet[] = cls.getFields();
		for (int i = 0; i < fieldSet.length; i++)
			registerField(fieldSet[i]);
	}

	private void computeNames()
	{
		// Since identifiers in IDL cannot contain dots (.), we need to strip
		// those out and capitalize the letters that follow them.

		comName = wrappedClass.getName().replace('$', '.');
		for (int i = comName.indexOf('.'); i != -1; i = comName.indexOf('.'))
		{
			comName = comName.substring(0, i)
					+ comName.substring(i + 1, i + 2).toUpperCase()
					+ comName.substring(i + 2);
		}

		comName = comName.substring(0, 1).toUpperCase()
				+ comName.substring(1);

		classComment = decode("") + wrappedClass.getName().replace('$', '.') + decode("");

		isEventSourceInterface = wrappedClass.isInterface() && listenerBaseClass != null
				&& listenerBaseClass.isAssignableFrom(wrappedClass);

		// The class entry is keyed by the class's toString(), such as "class java.awt.Point";
		// without one, comName is used.
		String name = (String) nameMappings.get(wrappedClass + "");
		if (name == null)
			name = comName;

		if (interfaceOnly) {
			idlInterfaceName = name;
			idlInterfaceName = idlInterfaceName.replace('$', '.');
			idlClassName = null;
			return;
		}

		idlInterfaceName = "" + name;
		idlInterfaceName = idlInterfaceName.replace('$', '.');
		idlClassName = name;
		idlClassName = idlClassName.replace('$', '.');
		// A class that gets a coclass is never an event source interface.
		isEventSourceInterface = false;
	}

	/**
	 * Returns true if the method was registered as a member of the interface.
	 */
	private boolean registerMethod(Method method) {

		if (debug)
			System.out.println(decode("") + method);

		// Totally exclude this method if the generator does not know how to map
		// it.
		if (getMappedName(method) == null)
			return false;

		String shortName = method.getName().replace('$', '.');
		Class arg[] = method.getParameterTypes();

		// Classes do not register methods with this prefix and suffix; interfaces do, since their
		// wrappers must implement every method.
		if (shortName.startsWith(decode("")) && shortName.endsWith(decode(""))
				&& !wrappedClass.isInterface()) {
			return false;
		}

		// Methods that match the event source pattern are included to gather
		// their arguments.
		if (shortName.startsWith(decode("")) && shortName.endsWith(decode("")) && arg.length == 1) {
			addTypeToAnalyze(arg[0]);

			if (!wrappedClass.isInterface()) {
				eventListenerClasses.insertElementAt(arg[0], 0);
				return false;
			}
		}

		// Remove if return type is not compatible.
		if (isIgnoredType(method.getReturnType()))
			return false;

		// Remove if a parameter is of a non-compatible type
		for (int i = 0; i < arg.length; i++) {
			if (isIgnoredType(arg[i])) return false;
		}

		// Added only after the return type and every parameter type have passed the ignore checks.
		methods.addElement(method);

		// Queue all of the related types in this method for analysis.
		addTypeToAnalyze(method.getReturnType());
		for (int i = 0; i < arg.length; i++)
			addTypeToAnalyze(arg[i]);

		return true;
	}

	/**
	 * Registers a field. Unless it is an int or String constant, registers it
	 * at the interface level.
	 */
	private void registerField(Field field) {
		if (debug)
			System.out.println(decode("") + field);

		// Totally exclude this field if the generator does not know how to map it.
		if (getMappedName(field) == null) return;

		if (isIgnoredType(field.getType())) return;

		// See if it is a constant
		if ((field.getModifiers() & Modifier.FINAL) != 0
				&& (field.getModifiers() & Modifier.STATIC) != 0) {

			try {
				Object o = field.get(null);
				if (o instanceof Integer || o instanceof Long
						|| o instanceof Short || o instanceof Byte) {
					long l = ((Number) o).longValue();
					if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
						intConstants.addElement(field);
						addTypeToAnalyze(field.getType());
						return;
					}
				}

				else if (o instanceof String)
					stringConstants.addElement(field);

			} catch (Exception e)
			{
				// A failing read is reported, and the field is still registered as an ordinary
				// field below.
				System.err.println(UiStrings.translate(
						UiStrings.UNEXPECTED_EXCEPTION, e));
			}
		}

		fields.addElement(field);
		addTypeToAnalyze(field.getType());
	}

	/**
	 * Returns the name used for this class, as referenced by other COM
	 * elements.
	 */
	static String getComTypeName(Class cls)
	{
		// One or two array levels are reduced to the element name with a suffix; deeper arrays
		// keep the JVM name of the remaining array component.
		if (cls.isArray()) {
			Class base = cls.getComponentType();
			if (base.isArray()) {
				base = base.getComponentType();
				return base.getName().replace('$', '.')
						+ decode("");
			}
			return base.getName().replace('$', '.') + decode("");
		} else
			return cls.getName().replace('$', '.');
	}

	/**
	 * Returns true if a type is a generated wrapper class or is excluded by
	 * the name mappings.
	 */
	static boolean isIgnoredType(Class cls)
	{
		// Exclude if this is a generated wrapper class
		if (isGeneratedWrapper(cls)) return true;
		while (cls.isArray()) cls = cls.getComponentType();

		// Also exclude if explicitly set up this way by the developer
		String s = (String) nameMappings.get(cls + "");
		// Only an empty mapping excludes a type; a non-empty mapping just renames it. Array types
		// are checked through their element class.
		if (s != null && s.length() == 0)
			return true;

		return false;
	}

	/**
	 * Queues a type seen during reflection, so that the complete set of
	 * related types gets included in the resulting generation.
	 */
	static void addTypeToAnalyze(Class cls)
	{
		// Arrays are reduced to their element type, so int[][] is treated as int and never queued.
		while (cls.isArray())
			cls = cls.getComponentType();

		// Do not add if this (or its element) is ignorable per developer
		// naming choices
		if (isIgnoredType(cls))
			return;

		// Do not add built-in types
		if (cls.isPrimitive()
				|| Main.classesToAnalyze.contains(cls)
				|| Main.classesAnalyzed.containsKey(cls)
				|| builtinTypes.contains(cls))
			return;

		if (debug)
			System.out.println(decode("") + UiStrings.translate(
					UiStrings.ADDING_TYPE, cls));
		Main.classesToAnalyze.addElement(cls);
	}

	/**
	 * Returns the dispatch id of a method. Methods of classes share the id of
	 * the method they override in a superclass.
	 */
	static int getMethodDispId(Method method) {
		Method p = method;
		String methodName = method.getName().replace('$', '.');
		Class[] paramTypes = method.getParameterTypes();
		Class parentClass = method.getDeclaringClass();

		// Interface methods take the next per-interface id, so the order of calls decides the ids
		// and callers must reset memberIdCounter first.
		if (parentClass.isInterface())
			return interfaceMethodIdBase + memberIdCounter++;

		try
		{
			// Walks up the superclasses, stopping before Object, and keeps the highest public
			// method with the same name and parameters. If B extends A and both declare run(),
			// B.run resolves to A.run and shares its id; the first superclass without the method
			// ends the walk.
			Class ip = parentClass.getSuperclass();
			while (ip != null && ip != variantClass)
			{
				p = ip.getMethod(methodName, paramTypes);
				ip = ip.getSuperclass();
			}
		} catch (NoSuchMethodException e)
		{
		}

		Integer id = (Integer) classMethodIds.get(p);
		if (id == null)
		{
			id = new Integer(classMethodIdBase + classMethodIdCounter++);
			classMethodIds.put(p, id);
		}

		return id.intValue();
	}

	static Class loadRequiredClass(String name) {
		Class clazz = null;
		try {
			clazz = Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// Converts the checked exception into an error carrying the same message, so callers
			// need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return clazz;
	}

	/**
	 * Decodes a string constant.
	 */
	private static String decode(String s) {
		// XORs each character with a key chosen by its position modulo 5. Applying it twice gives
		// back the input, and it works on a copy of the characters.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 53;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 103;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
