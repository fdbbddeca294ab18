/*
 * Turns one Java class or interface into IDL declarations and generated wrapper source, working
 * from reflection data gathered once in the constructor. The constructor takes the class,
 * interface and event UUIDs from the shared uuidCache or records fresh ones, decides whether the
 * type is abstract, computes its IDL names and collects its usable public methods and fields. Each
 * type those members use is queued in Main.classesToAnalyze, and the writers later look those
 * types up in Main.classesAnalyzed, so every referenced type needs its own analysed wrapper before
 * output starts. The writer methods (writeHeader, writeConstants, writeIdlFiles, writeInterface,
 * generate) only print from the collected vectors and from static tables filled in the static
 * initializer, numbering members with static counters that several writers reset and share.
 * setNameMappings must be called before any instance is built, because the constructor and
 * getMappedName read nameMappings.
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

/** Wrapper generator.
  * Takes a Class instance and generates from it IDL declarations and
  * wrapper source files.
  */
class ClassWrapper {

  /**
   * Each dispatch id is one of these bases plus a counter: getDispId adds nextInterfaceId or
   * nextMethodId, and the field writers add a field's 1-based position, so the first field gets
   * 0x40030001 and the first interface method in a listing gets 0x50030001.
   */
  static final int
    /** Base of the dispatch ids of class methods. */
    DISPATCH_BASE_METHOD = 0x60030000,
    /** Base of the dispatch ids of interface methods. */
    DISPATCH_BASE_INTERFACE = 0x50030000,
    /** Base of the dispatch ids of fields. */
    DISPATCH_BASE_FIELD = 0x40030000;

  /**
   * Static, so one setting applies to every wrapper in the run; the constructor sets
   * wrappersBroken and never clears it, so once raised it stays true for the rest of the run.
   */
  static boolean
    /** Run in debugging mode. */
    DEBUG = false,
    /** Selects which of the two forms of wrapper code is generated. */
    dispatchMode = true,
    /** At least one generated wrapper is broken. */
    wrappersBroken = false;

  /**
   * Fresh ids are made for every instance, but the constructor replaces clsid, iid and eventIid
   * with cached values when uuidCache already holds the class; libid is not part of that cache.
   */
  private Uuid
    /** Class ID. */
    clsid = new Uuid(),
    /** Dispatch interface ID. */
    iid = new Uuid(),
    /** IID for event interfaces. */
    eventIid = new Uuid(),
    libid = new Uuid();

  /**
   * Both are set by computeNames; shortName is the capitalised dotless class name and is also used
   * as a fallback IDL name.
   */
  private String
    /** Name of the underlying Java class or interface. */
    shortName,
    /** Full name of the underlying Java class or interface. */
    qualifiedName;
  
  /**
   * Set in the constructor before computeNames runs; it decides whether an IDL class name exists
   * and whether writeInterface stops after the interface part.
   */
  private boolean
    /** Underlying construct is an interface, an abstract class or not instantiable. */
    isAbstract;

  /** Mapping of used field names (case-insensitive). */
  private Hashtable
    usedFieldNames = new Hashtable(),
    usedMethodNames = new Hashtable();

  /**
   * Filled by collectMethod and collectField in the order reflection returns members; a String
   * constant lands both in stringConstants and in fields, while an integral constant lands only in
   * intConstants.
   */
  private Vector 
    /** Methods of the underlying class. */
    methods = new Vector(),
    /** Fields of the underlying class. */
    fields = new Vector(),
    /** Integer constant fields of the underlying class. */
    intConstants = new Vector(),
    /** String constant fields of the underlying class. */
    stringConstants = new Vector();

  /**
   * idlClassName stays null for abstract types, so callers such as idlTypeOf fall back to
   * idlInterfaceName.
   */
  private String
    /** IDL name of the class. */
    idlClassName,
    /** IDL name of the interface. */
    idlInterfaceName;

  /**
   * Can only end up true for interfaces, since computeNames clears it on the non-abstract branch.
   */
  private boolean
    /** Whether the underlying interface is an event interface. */
    hasEvents;


  private String
    sourceFileName;

  /**
   * Keys in nameMappings are Member.toString() strings, bare member names and Class.toString()
   * strings; a value of length zero means the member or type is left out. uuidCache maps a dotted
   * class name to a three-element String array.
   */
  private static Hashtable
    /** Name mappings. */
    nameMappings,
    /** Cached Uuids of already-seen classes. */
    uuidCache = new Hashtable();
  
  /**
   * Replaces the table for every instance; saveNameMappings later writes generated names back into
   * the same object.
   */
  static void
  setNameMappings(Hashtable x1) {
    nameMappings = x1;
  }

  /**
   * Lets a caller seed the ids before wrappers are constructed; the constructor only adds entries
   * for classes not yet present.
   */
  static void
  setUuidCache(Hashtable y1) {
    uuidCache = y1;
  }

  /**
   * Returns the live table, including the entries added by constructors during this run.
   */
  static Hashtable
  getUuidCache() {
    return uuidCache;
  }

  /**
   * Returns isAbstract, so this is also true for abstract classes and for classes without a public
   * no-argument constructor.
   */
  public boolean
  isInterface() {
    return isAbstract;
  }

  public Uuid
  getIid() {
    return iid;
  }

  /** Get the IDL-name for the class.
    *
    * @return IDL-name, or null if non-existent.
    */
  public String
  getIdlClassName() {
    return idlClassName;
  }

  /**
    * Get the IDL-name for the interface.
    *
    * @return IDL-name.
    */
  public String
  getIdlInterfaceName() {
    return idlInterfaceName;
  }

  /** Get the Java methods of the class.
    *
    * @return Method vector.
    */
  public Vector
  getMethods() {
    return methods;
  }
  
  /** Get the Java fields of the class.
    *
    * @return Field vector.
    */
  public Vector
  getFields() {
    return fields;
  }

  /** Record a unique mapped name for every method that has no mapping yet. */
  public void
  saveNameMappings() {
    // Every method without an entry keyed by its full signature gets one, made unique with a
    // numeric suffix; for example, unmapped add(int) and add(String) record add and add2 when no
    // other method is already mapped to add2.
    for (Enumeration e= methods.elements(); e.hasMoreElements(); ) {
      Method m= (Method)e.nextElement();

      String okName= getMappedName(m);

      // Methods that already have a signature entry keep it and only mark their name as used.
      if (nameMappings.get(m.toString()) == null) {
        Integer usedCount= (Integer)usedMethodNames.get(okName);

        if (usedCount == null) {
          usedMethodNames.put(okName, new Integer(1));
        }
        else {
          // add/increment a counter postfix until no method has that name
          usedCount= new Integer(usedCount.intValue() + 1);
          // Builds name plus counter and scans the mapped names of all methods; on a clash the
          // counter grows and the scan starts again, so the loop ends at the first suffix no
          // method uses.
          while (true) {
            String newName= okName + usedCount;

            boolean unique= true;
            for (Enumeration e1= methods.elements(); e1.hasMoreElements(); ) {
              Method m1= (Method)e1.nextElement();
              if (getMappedName(m1).equals(newName)) {
                usedCount= new Integer(usedCount.intValue() + 1);
                unique= false;
                break;
              }
            }
            if (unique)
              break;
          }
          // Stores the last suffix handed out, so the next duplicate of the same base name starts
          // counting from it.
          usedMethodNames.remove(okName);
          usedMethodNames.put(okName, usedCount);
          okName= okName + usedCount;
        }
        // Keying by the full signature keeps overloads apart, and getMappedName's first lookup
        // will now return the suffixed name.
        nameMappings.put(m.toString(), okName);
      }
      else {
        usedMethodNames.put(okName, new Integer(1));
      }
    }
  }

  /** Write the header of the IDL file for this interface.
    */
  void
  writeHeader(PrintStream out) {
    // Prints one line for the interface name, a second only for event interfaces, and a class line
    // only when the type is instantiable.
    out.println(decodeText("") + idlInterfaceName + "");
    if (hasEvents) {
      out.println(decodeText("") + idlInterfaceName +
                    "");
    }
    if (idlClassName != null) {
      out.println(decodeText("") + idlClassName + "");
    }
  }

  /** Get the mapped name of a member, or null when it is mapped to an
    * empty name.
    */
  static String
  getMappedName(Member m) {
    // Looks up the full member text first, then the bare name, then falls back to the Java name;
    // '$' becomes '.' so nested-class names print dotted. A null result tells collectMethod and
    // collectField to drop the member.
    String mappedName= (String)nameMappings.get(m+"");
    if (mappedName != null)
      return (mappedName.length() == 0)?null:mappedName.replace('$', '.');

    // also accept just the java method's name
    mappedName= (String)nameMappings.get(m.getName().replace('$', '.'));
    if (mappedName != null)
      return (mappedName.length() == 0)?null:mappedName.replace('$', '.');

    return m.getName().replace('$', '.');
  }

  /**
      * Write constants for all integer and {@link String String} constant fields in the class.
      *
      * @param out Output PrintStream
      */
  void
  writeConstants(PrintStream out) {
    // Integer constants are written before String constants; each part prints nothing at all when
    // its vector is empty.
    writeIntConstants(out);
    writeStringConstants(out);
  }

  /**
      * Write Integer constants for all Integer fields in the class.
      *
      * @param out Output PrintStream
      */
  void
  writeIntConstants(PrintStream out) {

    // Returns before the opening line, so no empty block is written for classes without integer
    // constants.
    if (intConstants.size()==0) return;

    out.println(decodeText("") + idlInterfaceName 
      + decodeText(""));

    // Names already written; when two fields map to the same name only the first is emitted.
    Vector vNames = new Vector();

    for (Enumeration e= intConstants.elements(); e.hasMoreElements();) {

      Field f= (Field)e.nextElement();

      try {
        String name= getMappedName(f);

        if ((name == null) || (vNames.indexOf(name) != -1))
          continue;

        // Reading with a null receiver works because collectField only puts static final fields
        // here, and it already checked that the value fits in an int.
        Number n= (Number)f.get(null);
        out.println(decodeText("") + idlInterfaceName
                    + "" + name + 
	      decodeText("") + n.longValue() + "");
        vNames.addElement(name);
      }
      catch (Exception x) {
        // A failure on one field is reported and the loop goes on, so the block is still closed
        // below.
        System.out.println(Messages.translate(Messages.UNEXPECTED_EXCEPTION, x));
      }
    }
    out.println(decodeText("") + idlInterfaceName
                + decodeText(""));
    out.println("");
  }

    /**
      * Write String constants for all {@link String String fields} in the class.
      *
      * @param out Output PrintStream
      */
  void
  writeStringConstants(PrintStream out) {

    // Same shape as writeIntConstants, but each value is escaped and the lines use shortName
    // rather than idlInterfaceName.
    if (stringConstants.size()==0) return;

    out.println(decodeText("") + idlInterfaceName
                + decodeText(""));

    Vector vNames = new Vector();

    for (Enumeration e= stringConstants.elements(); e.hasMoreElements();) {

      Field f= (Field)e.nextElement();

      try {
        String name= getMappedName(f);

        if ((name == null) || (vNames.indexOf(name) != -1))
          continue;

        // collectField only adds fields whose value was a String when it read them.
        String s= (String)f.get(null);
        String tmp= "";

        // Escape the special characters

        for (int i= 0; i < s.toCharArray().length; ++i) {
            
          // Backslash, newline, carriage return, tab and form feed are each replaced by an escape
          // text, and every other character is copied as is; for "a<TAB>b" the result is 'a', the
          // tab escape, then 'b'.
          char aChar= s.toCharArray()[i];
            
          switch (aChar) {
            case '\\':
              tmp += decodeText("");
              break;

            case '\n':
              tmp += decodeText("");
              break;

            case '\r':
              tmp += decodeText("");
              break;

            case '\t':
              tmp += decodeText("");
              break;

            case '\f':
              tmp += decodeText("");
              break;

            default:
              tmp += aChar;
          }
        }

        out.println(decodeText("") + shortName + ""
          + name + decodeText("") + tmp 
          + decodeText(""));
        vNames.addElement(name);
      }
      catch (Exception x) {
        System.out.println(Messages.translate(Messages.UNEXPECTED_EXCEPTION, x));
      }
    }

    out.println(decodeText(""));
    out.println("");
  }


  /**
    * Write the IDL header for the interface corresponding to this class.
    * Includes all the properties corresponding to the public fields of
    * this interface.
    *
    */
  void
  writeIdlFiles(PrintStream aidl, PrintStream ajava, String timestamp) {
    // Writes the library header with libid, the given timestamp and the dotted source class name
    // to aidl, and a matching header to ajava.
    aidl.println(decodeText(""));
    aidl.println(decodeText("") + libid + decodeText(""));
    aidl.println(decodeText("") + timestamp + decodeText(""));
    aidl.println(decodeText(""));
    aidl.println(decodeText(""));
    aidl.println(decodeText("") + sourceClass.getName().replace('$', '.') + decodeText(""));
    aidl.println(decodeText(""));

    ajava.println(decodeText(""));
    ajava.println("");
    ajava.println(decodeText("") + libid + "");
    ajava.println("");
    ajava.println(decodeText(""));
    ajava.println("");

    Hashtable usedNames= new Hashtable();

    for (Enumeration e= fields.elements(); e.hasMoreElements(); ) {
      Field f= (Field)e.nextElement();

      // typeCodes is keyed by exact Class objects, so wrapped classes and other types absent from
      // the table get null here and are skipped.
      String typeCode= (String)typeCodes.get(f.getType());

      // array fields, fields of unknown type and one special type code are skipped
      if (f.getType().isArray() || typeCode == null || typeCode.equals(decodeText(""))) {
        continue;
      }

      // Not null, because collectField already left out fields whose mapped name is empty.
      String propertyName= getMappedName(f);

      ajava.println(decodeText("") + idlTypeOf(f.getType()) + " "
        + propertyName + "");

      // The aidl line uses the raw Java field name, while the ajava line above uses the mapped
      // name.
      aidl.println(decodeText("") + f.getName().replace('$', '.')
        + decodeText("") + typeCode + decodeText(""));
    }

    aidl.println(decodeText(""));
    ajava.println(decodeText("") + idlClassName + decodeText(""));
  }

  /** Write the interface description.
    */
  void
  writeInterface(PrintStream out) {
    // Prints the dispatch interface, then an optional event interface, then a class block for
    // instantiable types, in that order.
    out.println("");
    out.println(decodeText(""));
    out.println(decodeText("") + iid + decodeText(""));
    out.println(decodeText("") + qualifiedName + decodeText(""));
    out.println(decodeText(""));
    out.println(decodeText(""));
    out.println("");

    out.println(decodeText("") + idlInterfaceName +
      decodeText(""));

    // Pre-registering two fixed names means a Java method mapped to either of them gets a numeric
    // suffix in writeMethodSignature when Main.mapAll is false.
    usedMethodNames.put(decodeText(""), new Integer(1));
    usedMethodNames.put(decodeText(""), new Integer(1));

    // Starts at 1 so the first field gets DISPATCH_BASE_FIELD + 1, the same id generate computes
    // from methodIndex + 1.
    int methodCount= 1;

    // Interface-declared methods take a new id from this counter on every getDispId call, so
    // resetting it makes this listing number them 1, 2, 3 in vector order, as generate does.
    nextInterfaceId= 1;
    for (Enumeration e= methods.elements(); e.hasMoreElements(); ) {
      Method m= (Method)e.nextElement();
      writeMethodSignature(out, m, getDispId(m));
    }

    // A fresh table per call keeps a second call from treating every field name as already used.
    usedFieldNames = new Hashtable();

    for (Enumeration e= fields.elements(); e.hasMoreElements(); ) {
      Field f= (Field)e.nextElement();
      // The counter advances even when writeFieldProperty skips a name clash, so each field keeps
      // the id tied to its position in the fields vector.
      writeFieldProperty(out, f, methodCount++);
    }

    out.println(decodeText(""));

    // Only interfaces can reach this point with hasEvents set, so the isAbstract return below
    // always follows an event interface.
    if (hasEvents) {
      // Generate event interface
      out.println("");
      out.println(decodeText("") + eventIid + decodeText(""));
      out.println(decodeText("") + qualifiedName + decodeText(""));
      out.println("");
      out.println(decodeText("") + idlInterfaceName +
        decodeText(""));
      out.println(decodeText(""));
      out.println(decodeText(""));

      // New table so names used by the first listing do not gain suffixes in the event listing.
      usedMethodNames= new Hashtable();
      usedMethodNames.put(decodeText(""), new Integer(1));
      usedMethodNames.put(decodeText(""), new Integer(1));

      nextInterfaceId= 1;
      for (Enumeration e= methods.elements(); e.hasMoreElements(); ) {
        Method m = (Method)e.nextElement();
        writeMethodSignature(out, m, getDispId(m));
      }
      out.println(decodeText(""));
    }

    // Abstract types get no class block, since nothing can be constructed from them.
    if (isAbstract) {
      out.println("");
      return;
    }
    out.println("");
    out.println(decodeText("") + clsid + decodeText(""));
    out.println(decodeText("") + qualifiedName + decodeText(""));
    out.println("");

    out.println(decodeText("") + idlClassName + decodeText(""));
    out.println(decodeText("") + idlInterfaceName +
                "");
    // superInterfaces comes from collectMethod; each entry must already be analysed, otherwise a
    // RuntimeException stops the output midway.
    for (Enumeration e= superInterfaces.elements(); e.hasMoreElements(); ) {
      Class ifc= (Class)e.nextElement();
      ClassWrapper ifcw= (ClassWrapper)Main.classesAnalyzed.get(ifc);
      if (ifcw == null) {
        throw new RuntimeException(
          Messages.translate(Messages.CANNOT_FIND_WRAPPER_FOR_SOURCE_INTERFACE, ifc));
      }
      String progId= ifcw.idlInterfaceName;
      out.println(decodeText("") + progId +
                  "");
    }
    out.println(decodeText(""));
    out.println("");
  }

  void
  writeFieldProperty(PrintStream out, Field f, int methodIndex) {

    // Signatures longer than 200 characters are cut there and a marker text is appended.
    String proto= f.toString();
    if (proto.length()> 200)
      proto= proto.substring(0, 200) + decodeText("");

    String nameProp= getMappedName(f);
    // The clash check uses the lower-case name, so fields Size and size count as one and the
    // second is skipped completely.
    String name= nameProp.toLowerCase();

    Integer usedCount= (Integer)usedFieldNames.get(name);
    if (usedCount == null) {
      usedFieldNames.put(name, new Integer(1));
    }
    else {
      return;
    }

    // The read entry is always written; the write entry follows only for non-final fields, and a
    // third entry only for wrappable types, all with the same id.
    out.println(decodeText("") + Integer.toHexString(DISPATCH_BASE_FIELD + methodIndex) +
      decodeText("") + proto + decodeText(""));
    out.println(decodeText("") + nameProp + decodeText("")
                + idlTypeOf(f.getType()) + decodeText(""));
    out.println("");

    if (!Modifier.isFinal(f.getModifiers())) {
      out.println(decodeText("") + Integer.toHexString(DISPATCH_BASE_FIELD + methodIndex) +
      decodeText("") + proto + decodeText(""));
      out.println(decodeText("") + nameProp + decodeText("")
                + idlTypeOf(f.getType()) + decodeText(""));
      out.println("");

      if (isWrappable(f.getType())) {
        out.println(decodeText("") + Integer.toHexString(DISPATCH_BASE_FIELD + methodIndex) +
      decodeText("") + proto + decodeText(""));
        out.println(decodeText("") + nameProp + decodeText("")
                    + idlTypeOf(f.getType()) + decodeText(""));
        out.println("");
      }
    }
  }

  void
  writeMethodSignature(PrintStream out, Method m, int methodDispId) {

    // Writes the id in hex with the Java signature, then the mapped name, one line per parameter,
    // and the return type last.
    String proto = m.toString();

    if (proto.length()>200)
      proto = proto.substring(0,200) + decodeText("");

	// the method signature, cut to 200 characters
    out.println(decodeText("") + Integer.toHexString(methodDispId)
      + decodeText("") + proto + decodeText(""));

    String name= getMappedName(m);

	// With Main.mapAll set, names are used exactly as mapped; otherwise a repeated name gets the
	// running count appended, so a second add becomes add2 and a third add3.
	if (!Main.mapAll)
	{
	  Integer usedCount= (Integer)usedMethodNames.get(name);
	  if (usedCount == null)
	  {
		usedMethodNames.put(name, new Integer(1));
	  }
	  else
	  {
		usedCount= new Integer(usedCount.intValue() + 1);
		usedMethodNames.remove(name);
		usedMethodNames.put(name, usedCount);
		name= name + usedCount;
	  }
	}

    // Parameter lines after the first are indented by as many spaces as this prefix has
    // characters, so a 12-character prefix gives 12 spaces.
    String p = decodeText("") + name + "";
	out.print(p);

	// continuation lines are indented to the width of the prefix
	String tabs = "";

	for (int k=0; k<p.length(); k++)
		tabs = tabs + " ";

	Class[] params = m.getParameterTypes();

	// Parameters are numbered from 1 here, while writeMethodDeclaration numbers them from 0.
	for (int j=0; j<params.length; j++)
	{
		if (j!=0)
		{
			out.println("");
			out.print(tabs);
		}
    out.print(decodeText("") + idlTypeOf(params[j])
      + decodeText("") + (j+1));
	}

	// write return type
	Class returnType = m.getReturnType();

	// Void methods get no return entry; otherwise it goes on its own indented line when parameters
	// were printed.
	if (returnType != void.class)
	{
		if (params.length != 0)
		{
			out.println("");
			out.print(tabs);
		}
    out.print(decodeText("") + idlTypeOf(returnType) + decodeText(""));
	}
	out.println(decodeText(""));
	out.println("");
  }

  private boolean
  isWrappable(Class type) {
    // Primitives, arrays, String, Number and Integer are not wrappable; every other reference
    // type, Object included, is.
    if (type.isPrimitive() || type.isArray()) {
      return false;
    }

    // Each ternary uses the cached Class and only calls loadClass if the field is still null.
    if (type == (stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass)
        || type == (numberClass == null ? (numberClass= loadClass(decodeText(""))) : numberClass)
        || type == (integerClass == null ? (integerClass= loadClass(decodeText(""))) : integerClass)) {
      return false;
    }

    return true;
  }

  private String
  idlTypeOf(Class type) {
    // Known types come from idlTypes, every array maps to one fixed text, and any other type must
    // already have a wrapper, whose class name is preferred over its interface name.
    String t= (String)idlTypes.get(type);
    if (t != null) {
      return t;
    }

    if (type.isArray()) {
      return decodeText("");
    }

    // Not a well-known type, presume it is some sort of class/interface

    ClassWrapper cw= (ClassWrapper)Main.classesAnalyzed.get(type);
    if (cw == null) {
      // Thrown when a parameter or field type was queued but has not been analysed yet.
      throw new RuntimeException(Messages.translate(Messages.CANNOT_FIND_WRAPPER_FOR, type));
    }

    return (cw.idlClassName != null ? cw.idlClassName : cw.idlInterfaceName) + "";
    }


  static String
  formatUuid(Uuid uuid) {
    // Four characters at offsets 11, 16, 21 and 26 of the prefixed text become underscores;
    // generate uses the result as the base of its file names.
    StringBuffer guid= new StringBuffer(decodeText("") + uuid);
    guid.setCharAt(11, '_');
    guid.setCharAt(16, '_');
    guid.setCharAt(21, '_');
    guid.setCharAt(26, '_');
    return guid.toString();
  }

  void
  writeMethodDeclaration(Method m, int propertyId, PrintStream out) {
    // Parameters are written with the parameter flag and numbered from 0, and the return value is
    // written last with the return flag.
    out.println(decodeText(""));
    Class[] paramTypes= m.getParameterTypes();
    for (int j= 0; j < paramTypes.length; ++j) {
      out.print(decodeText(""));
      out.print(formatParam(paramTypes[j], decodeText("") + j, false));
      out.println(decodeText(""));
    }
    // return value
    out.print(decodeText(""));
    out.print(formatParam(m.getReturnType(), decodeText(""), true));
    out.println("");

    out.println(decodeText(""));
  }


  void
  writeMethodBody(Method m, int propertyId, PrintStream out) {

    // Non-void methods first declare a result set to defaultValueFor, so the generated code has a
    // value to return even when the call fails.
    Class returnType= m.getReturnType();
    if (returnType != void.class) {
      out.println(decodeText("") + getJavaTypeName(returnType) + decodeText("")
                  + defaultValueFor(returnType) + decodeText(""));
    }
    else {
      out.println(decodeText(""));
    }
    Class[] paramTypes= m.getParameterTypes();
    out.print(decodeText(""));
    // Primitive arguments are wrapped using the type's javaPrimitiveNames entry; other arguments
    // are passed by index.
    for (int j= 0; j < paramTypes.length; ++j) {
      if (paramTypes[j].isPrimitive()) {
        out.print(decodeText("") + javaPrimitiveNames.get(paramTypes[j]) + decodeText("")
                  + j + decodeText(""));
      }
      else {
        out.print("" + j + decodeText(""));
      }
    }
    out.println(decodeText(""));
    out.println(decodeText(""));
    // The call names the Java method and passes propertyId, which generate computes as methodCount
    // + 7.
    out.println(decodeText("") + m.getName().replace('$', '.')
                + decodeText("") + propertyId + decodeText(""));
    out.println(decodeText(""));
    out.println(decodeText("") + Messages.UNEXPECTED_EXCEPTION_TEXT
                + decodeText(""));
    out.println(decodeText(""));

    if (returnType != void.class) {
      out.println(decodeText("") + getJavaTypeName(returnType) + decodeText(""));
    }
  }

  /**
   * Decides whether a type is already a generated wrapper. An interface counts when it has a
   * public field of the fixed name whose type is String; a class counts when its direct superclass
   * is superclassProbe or when it implements EventListener.
   */
  static boolean isComWrapped(Class q) {
    if (q.toString().indexOf(decodeText("")) != -1)
      System.out.println(Messages.translate(Messages.WAS_GENERATED_BY_COM2JAVA, q));
    if (q.isInterface()) {
      try {
        if (q.toString().indexOf(decodeText("")) != -1)
          System.out.println("" + (q.getField(decodeText("")).getType()
            == (stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass)));
        // getField also finds inherited public fields; a missing field throws and ends in the
        // catch below, giving false.
        return q.getField(decodeText("")).getType()
          == (stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass);
      }
      catch (Throwable t) {

      }
      return false;
    }
    else {
      if (q.getSuperclass()
          == (superclassProbe == null ? (superclassProbe= loadClass(decodeText(""))) : superclassProbe)) {
        return true;
      }
      if ((eventListenerClass == null ? (eventListenerClass= loadClass(decodeText(""))) : eventListenerClass)
          .isAssignableFrom(q)) {
        if (q.toString().indexOf(decodeText("")) != -1)
          System.out.println(Messages.YES);
        return true;
      }
      return false;
    }
  }

  void
  generate(TextField status, String outputDir) throws IOException {
    // isSkippedType rejects the same types, so members using wrapper types were never collected
    // either.
    if (isComWrapped(sourceClass)) {
      return; // skip classes that are themselves wrappers
    }
    
    if (status != null) {
      status.setText(Messages.translate(Messages.CREATING_WRAPPER_FOR, sourceClass));
    }
    else {
      System.out.println(Messages.translate(Messages.CREATING_WRAPPER_FOR, sourceClass));
    }
    // Uses the real interface flag, not isAbstract, so abstract classes get the class form of the
    // file.
    boolean isInterface= sourceClass.isInterface();

    // The file name comes from iid, so a cached iid from uuidCache gives the same file name on
    // every run.
    String interfaceFilename= formatUuid(iid) + decodeText("");
    String iidFile= interfaceFilename + decodeText("");
    File file= new File(outputDir, iidFile);
    // FileOutputStream replaces any existing file of that name.
    PrintStream out= new PrintStream(new FileOutputStream(file));

    // The header line is written only when headerText is not the empty default.
    if (headerText != "") {
      out.println(decodeText("") + headerText + "");
    }
    out.println(decodeText(""));
    out.print(decodeText("") + interfaceFilename + decodeText(""));
    if (isInterface) {
      out.print(decodeText("") + sourceClass.getName().replace('$', '.'));
    }
    out.println(decodeText(""));
    out.println(decodeText("") + sourceClass.getName().replace('$', '.')
                + decodeText(""));
    out.println("");
    out.println(decodeText("") + Version.getVersion()
                + decodeText(""));
    out.println("");

    if (isInterface) {
      out.println(decodeText("")
                  + interfaceFilename
                  + decodeText(""));
      out.println(decodeText("") + iid + decodeText(""));
      out.println(decodeText(""));
      out.println("");
    }

    // signatures already written, to skip duplicates
    Vector signatures= new Vector();
    // Counts every entry of methods, duplicates and class members included, so methodCount + 7
    // stays tied to the method's position; the third method gets 9, the same number the dispatch
    // part below passes as methodIndex + 7.
    int methodCount= 0;

    for (Enumeration e= methods.elements(); e.hasMoreElements(); ) {
      Method m= (Method)e.nextElement();
      Class[] paramTypes= m.getParameterTypes();
      Class returnType= m.getReturnType();

      // Without dispatch mode, each method first gets an inline block that copies its arguments
      // in, calls the method and copies any result out.
      if (!dispatchMode) {
        out.print(decodeText("") + (methodCount + 7) + decodeText(""));
        out.println(decodeText("") + sourceClass.getName().replace('$', '.')
                    + decodeText(""));
        for (int j= 0; j < paramTypes.length; ++j) {
          out.print(decodeText("") + getJavaTypeName(paramTypes[j])
                    + decodeText("") + j + decodeText(""));
          out.println(formatField(paramTypes[j], "" + j) + "");
        }
        out.println(decodeText(""));
        if (returnType != void.class) {
          out.println(decodeText("") + getJavaTypeName(returnType) + decodeText("")
                      + defaultValueFor(returnType) + "");
        }
        out.println(decodeText(""));
        if (returnType != void.class) {
          out.print(decodeText(""));
        }
        else {
          out.print(decodeText(""));
        }
        out.print(decodeText("") + m.getName().replace('$', '.') + "");
        for (int j= 0; j < paramTypes.length; ++j) {
          if (j != 0) {
            out.print(decodeText(""));
          }
          out.print("" + j);
        }
        out.println(decodeText(""));
        out.println(decodeText(""));
        if (returnType != void.class) {
          out.println(decodeText("") + formatPropertyAccess(returnType, decodeText("")) + "");
        }
        out.println(decodeText(""));
        out.println(decodeText(""));
      }

      // Classes only advance the counter; method stubs are written for interfaces only.
      if (!isInterface) {
        ++methodCount;
        continue;
      }

      // For "public void p.Foo.run(int) throws java.io.IOException" this gives "run(int) throws
      // java.io.IOException", then signature "run(int)", and cleanedProto ") throws
      // java.io.IOException".
      String prototype= m.toString();
      String nameAndParams= prototype.substring(prototype.indexOf(m.getName().replace('$', '.')));
      String signature= nameAndParams.substring(0, nameAndParams.indexOf(')') + 1);
      // A method with the same name and parameters, as when two super-interfaces declare it, is
      // written once; the counter still advances to keep positions aligned.
      if (signatures.contains(signature)) {
        ++methodCount;
        continue;
      }
      signatures.addElement(signature);
      String cleanedProto= prototype.substring(prototype.indexOf(')'));

      out.print(decodeText("") + getJavaTypeName(returnType) + " "
                + m.getName().replace('$', '.') + "");
      for (int j= 0; j < paramTypes.length; ++j) {
        if (j != 0) {
          out.print(decodeText(""));
        }
        out.print(getJavaTypeName(paramTypes[j]) + decodeText("") + j);
      }
      // Appending cleanedProto copies the throws clause of the Java declaration into the stub.
      out.println(cleanedProto + decodeText(""));

      // Dispatch mode delegates the body to writeMethodBody; the other branch writes the call
      // inline with the same method number.
      if (dispatchMode) {
        writeMethodBody(m, methodCount + 7, out);
      }
      else {
        out.println(decodeText(""));
        out.println(decodeText("") + m.getName().replace('$', '.') + decodeText(""));
        for (int j= 0; j < paramTypes.length; ++j) {
          out.println(decodeText("") + formatPropertyAccess(paramTypes[j], "" + j) + "");
        }
        out.println(decodeText("") + m.getName().replace('$', '.') + decodeText("")
                    + (methodCount + 7) + decodeText(""));
        if (returnType != void.class) {
          out.print(decodeText("") + getJavaTypeName(returnType) + decodeText(""));
          out.println(formatField(returnType, decodeText("")) + "");
        }
        out.println(decodeText(""));
        if (returnType != void.class) {
          out.println(decodeText(""));
        }
        out.println(decodeText(""));
        out.println(decodeText(""));
        out.println(decodeText(""));
      }
      out.println(decodeText(""));
      ++methodCount;
    }

    // This loop writes something only when dispatchMode is false; each accessor it emits takes the
    // next methodCount value.
    for (Enumeration e= fields.elements(); e.hasMoreElements(); ) {
      Field f= (Field)e.nextElement();

      if (dispatchMode) {
        continue;
      }

      out.print(decodeText("") + (methodCount + 7) + decodeText(""));
      out.println(decodeText("") + sourceClass.getName().replace('$', '.') + decodeText(""));
      out.println(decodeText("") + formatPropertyAccess(f.getType(),
                  decodeText("") + f.getName().replace('$', '.')) + "");
      out.println(decodeText(""));
      out.println(decodeText(""));
      ++methodCount;

      if (Modifier.isFinal(f.getModifiers())) {
        continue;
      }

      out.print(decodeText("") + (methodCount + 7) + decodeText(""));
      out.println(decodeText("") + sourceClass.getName().replace('$', '.') + decodeText(""));
      out.println(decodeText("") + f.getName().replace('$', '.') + decodeText("")
                  + formatField(f.getType(), f.getName().replace('$', '.')) + "");
      out.println(decodeText(""));
      out.println(decodeText(""));
      ++methodCount;

      if (isWrappable(f.getType())) {
        out.print(decodeText("") + (methodCount + 7) + decodeText(""));
        out.println(decodeText("") + sourceClass.getName().replace('$', '.') + decodeText(""));
        out.println(decodeText("") + f.getName().replace('$', '.') + decodeText("")
                    + formatField(f.getType(), f.getName().replace('$', '.')) + "");
        out.println(decodeText(""));
        out.println(decodeText(""));
        ++methodCount;
      }
    }

    // Writes the dispatch table: for each method its hex id from getDispId, its parameter type
    // list and its full declaration, then the field accessors.
    if (dispatchMode) {

      out.println(decodeText(""));

      String ifaceLabel= headerText == "" ? "" : (headerText+"");

      out.println(decodeText("") + iid + decodeText("")
                  + ifaceLabel + interfaceFilename + decodeText(""));

      int methodIndex= 0;

      // Reset so interface method ids start at 1 again and match the ids writeInterface printed
      // for the same methods in the same order.
      nextInterfaceId= 1;
      for (Enumeration e= methods.elements(); e.hasMoreElements(); ) {
        Method m= (Method)e.nextElement();

        out.println(decodeText("") + m.getName().replace('$', '.')
                    + decodeText(""));
        out.println(decodeText("") + Integer.toHexString(getDispId(m))
                    + "");

        out.print(decodeText(""));

        Class[] m_param_types = m.getParameterTypes();
        for (int i=0; i < m_param_types.length; i++)
        {
          out.print(formatPrimitiveType(m_param_types[i]) + decodeText(""));
        }
        out.println(decodeText(""));

        writeMethodDeclaration(m, methodIndex + 7, out);

        methodIndex++;
      }

      // Fields are numbered from one, as writeInterface numbers them; a property's get and put share its id.
      methodIndex= 0;
      for (Enumeration e= fields.elements(); e.hasMoreElements(); ) {
        Field f= (Field)e.nextElement();

        out.println(decodeText("") + f.getName().replace('$', '.')
                    + decodeText(""));
        // The third field, at index 2, gets DISPATCH_BASE_FIELD + 3, written as 40030003.
        out.println(decodeText("") + Integer.toHexString(DISPATCH_BASE_FIELD + methodIndex + 1)
                    + "");

        out.println(decodeText(""));
        out.println(decodeText(""));

        out.print(decodeText(""));
        out.print(formatParam(f.getType(), decodeText(""), true));
        out.println(decodeText(""));

        // Incremented before the put entries, so they reuse the read entry's id rather than taking
        // a new one.
        methodIndex++;

        if (!Modifier.isFinal(f.getModifiers())) {

          out.println(decodeText("") + f.getName().replace('$', '.') + decodeText(""));
          out.println(decodeText("") + Integer.toHexString(DISPATCH_BASE_FIELD + methodIndex) + "");
          out.println(decodeText("") + formatPrimitiveType(f.getType()) + decodeText(""));
          out.println(decodeText(""));

          out.print(decodeText(""));
          out.print(formatParam(f.getType(), decodeText(""), false));
          out.println(decodeText(""));

          out.print(decodeText(""));
          out.print(formatParam(void.class, decodeText(""), true));
          out.println(decodeText(""));

          // Mirrors writeFieldProperty: the extra entry exists only for non-final fields whose
          // type isWrappable accepts.
          if (isWrappable(f.getType())) {
            out.println(decodeText("") + f.getName().replace('$', '.') + decodeText(""));
            out.println(decodeText("") + Integer.toHexString(DISPATCH_BASE_FIELD + methodIndex) + "");
            out.println(decodeText("") + formatPrimitiveType(f.getType()) + decodeText(""));
            out.println(decodeText(""));
            out.print(decodeText(""));
            out.print(formatParam(f.getType(), decodeText(""), false));
            out.println(decodeText(""));

            out.println(decodeText(""));

            out.print(formatParam(void.class, decodeText(""), true));
            out.println(decodeText(""));
          }
        }

      }

      out.println(decodeText(""));
      out.println(decodeText(""));
    }

    out.println("");

    // Event interfaces get a second file named from eventIid, holding one handler per event
    // method.
    if (hasEvents) {
      String eventIidFile= formatUuid(eventIid) + decodeText("");
      String eventFileName= eventIidFile + decodeText("");
      file= new File(outputDir, eventFileName);
      out= new PrintStream(new FileOutputStream(file));

      if (headerText != "") {
        out.println(decodeText("") + headerText + "");
      }
      out.println(decodeText(""));
      out.println(decodeText("") +
                            eventIidFile + decodeText("") + sourceClass.getName().replace('$', '.') +
                  decodeText(""));
      out.println(decodeText("") + sourceClass.getName().replace('$', '.') +
                  decodeText(""));
      out.println("");
      out.println("");

      out.println(decodeText("") + Version.getVersion()
                  + decodeText(""));
      out.println("");

      out.println(decodeText("") + eventIidFile +
                          decodeText(""));
      out.println(decodeText("") + eventIid + decodeText(""));
      out.println(decodeText(""));
      out.println("");

      // Reads all public methods straight from the class instead of the collected vector, so
      // methods that collectMethod rejected appear here too unless their name is in
      // ignoredMethodNames.
      Method methods[]= sourceClass.getMethods();

      // Reset so the ids here follow the same 1, 2, 3 sequence that writeInterface used for the
      // event interface listing.
      nextInterfaceId= 1;
      for (int i= 0; i < methods.length; ++i) {

        String name= methods[i].getName().replace('$', '.');

        if (ignoredMethodNames.contains(name))
          continue;

        String prototype1= methods[i].toString();
        String cleanedProto= prototype1.substring(prototype1.indexOf(')'));

        Class[] meth_params= methods[i].getParameterTypes();
        // Taken before the return-type test, so non-void methods also use up an id and later
        // methods keep their numbers.
        int memberDispId= getDispId(methods[i]); // numbered as the IDL numbers every member

        // Methods returning a value are reported on standard error and get a stub whose body
        // carries the not-conforming message text.
        if (methods[i].getReturnType() != void.class) {
          System.err.println(Messages.translate(Messages.METHOD_DECL_NOT_CONFIRMED_TO_EVENT_STANDARD, prototype1));

          out.print(decodeText("") + getJavaTypeName(methods[i].getReturnType())
                    + " " + methods[i].getName().replace('$', '.') + "");
          for (int j= 0; j < meth_params.length; ++j) {
            if (j != 0) {
              out.print(decodeText(""));
            }
            out.print(getJavaTypeName(meth_params[j]) + decodeText("") + j);
          }
          out.println(cleanedProto + decodeText(""));
          out.println(decodeText("") + Messages.METHOD_NOT_CONFORMED_TO_STANDARD_EVENT_SPEC
                      + decodeText(""));
          out.println(decodeText(""));

        }
        else {
          // Handler parameters are numbered from 1 and named with javaTypeName.
          out.print(decodeText("") + name + "");
          for (int j= 0; j < meth_params.length; ++j) {
            out.print(javaTypeName(meth_params[j]) + decodeText("") + (j + 1));
            if (j != meth_params.length - 1) {
              out.print("");
            }
          }
          out.println(cleanedProto + decodeText(""));

          out.println(decodeText(""));

          out.print(decodeText(""));
          for (int j= 0; j < meth_params.length; ++j) {
            Class paramType= meth_params[j];
            // Arrays look up the type code of their element type; a type missing from typeCodes
            // uses 9.
            if (paramType.isArray()) {
              paramType= paramType.getComponentType();
            }
            String typeCode= (String)typeCodes.get(paramType);
            int variantType= typeCode == null ? 9 : Integer.parseInt(typeCode);

            if (meth_params[j].isArray()) {
              // Array parameters add 0x2000 to the element code, so an array of a type without a
              // code gives 9 + 8192 = 8201.
              variantType+= 0x2000;
              out.print(decodeText("") + (j + 1) + decodeText("")
                        + variantType +
                        decodeText("") + javaTypeName(meth_params[j])
                        + decodeText("") + (j + 1) +
                        decodeText(""));
            }
            else {
              out.print(decodeText("") + (j + 1) + decodeText("") + variantType +
                        decodeText("") + (j + 1) + decodeText(""));
            }
          }
          out.println(decodeText(""));
          out.println(decodeText("") + name + decodeText("")
                      + memberDispId + decodeText(""));
          out.println(decodeText(""));
          out.println(decodeText(""));
          out.println(decodeText(""));
          out.println(decodeText(""));

          out.println("");
        }
      }

      out.println("");
    }
  }

  /**
   * Strips a single array level and appends a suffix; getJavaTypeName handles two levels.
   */
  String
  javaTypeName(Class q) {
    if (!q.isArray()) {
      return q.getName().replace('$', '.');
    }
    else {
      return q.getComponentType().getName().replace('$', '.') + decodeText("");
    }
  }

  /** Base type whose sub-interfaces are treated as event interfaces; null if it cannot be loaded. */
  private static final Class eventBaseClass= loadEventBase();

  /**
   * Returns null instead of failing when the class cannot be found, and the static field keeps
   * that null.
   */
  private static Class
  loadEventBase() {
    try {
      return Class.forName(decodeText(""));
    }
    catch (Exception t) {
      return null;
    }
  }

  /**
   * Reference types use their dotted Java name and primitives their javaPrimitiveNames entry, each
   * with the same suffix.
   */
  static String
  formatPrimitiveType(Class paramType) {
    if (!paramType.isPrimitive()) {
      return getJavaTypeName(paramType) + decodeText("");
    }
    return javaPrimitiveNames.get(paramType) + decodeText("");
  }

  /**
   * The flag is 2 for every parameter, 8 for a void return and 20 for any other return value; an
   * int return, for instance, is formatted with 20.
   */
  static String
  formatParam(Class paramType, String name, boolean isReturn) {
    int flags;
    if (!isReturn) {
      flags= 2;
    }
    else if (paramType.equals(void.class)) {
      flags= 8;
    }
    else {
      flags= 20;
    }

    // Every array is described as variantClass, so its element type does not affect the result.
    if (paramType.isArray()) {
      paramType= variantClass == null ? (variantClass= loadClass(decodeText(""))) : variantClass;
    }

    // Known types yield name, type code and flags; an unanalysed type yields a generic form; an
    // analysed type adds its wrapper's iid and formatted UUID.
    String typeCode= (String)typeCodes.get(paramType);
    if (typeCode != null) {
      return "" + name +
        decodeText("") + typeCode + decodeText("") + flags +
        decodeText("");
    }

    // Not a well-known type, presume it is some sort of class/interface

    ClassWrapper cw= (ClassWrapper)Main.classesAnalyzed.get(paramType);
    if (cw == null) {
      return "" + name +
        decodeText("") + flags +
        decodeText("");
    }
    return "" + name +
      decodeText("") + flags + decodeText("") + cw.iid + decodeText("") + formatUuid(cw.iid)
                    + decodeText("") + decodeText("");
  }

  static String
  formatField(Class paramType, String name) {
    // Types in paramTypeNames are handled by the table; non-array types are then split by whether
    // a wrapper exists, and arrays by their element type.
    String typeName= (String)paramTypeNames.get(paramType);
    if (typeName != null) {
      return typeName + "" + name + decodeText("");
    }

    if (!paramType.isArray()) {
      ClassWrapper cw= (ClassWrapper)Main.classesAnalyzed.get(paramType);
      if (cw == null) {
        return "" + paramType.getName().replace('$', '.') +
                            decodeText("") +
          name + decodeText("");
      }

      return "" + paramType.getName().replace('$', '.') + decodeText("") +
        name + decodeText("") + formatUuid(cw.iid) + decodeText("") + decodeText("");
    }

    Class compType= paramType.getComponentType();
    // Arrays of reference types other than String, Number and Integer use the object-array form;
    // primitive arrays and arrays of those three types fall to the last return.
    if (!compType.isPrimitive() &&
        compType != (stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass) &&
        compType != (numberClass == null ? (numberClass= loadClass(decodeText(""))) : numberClass) &&
        compType != (integerClass == null ? (integerClass= loadClass(decodeText(""))) : integerClass)) {
      // Only two array levels are named: for a two-dimensional array the inner element type is
      // written.
      if (compType.isArray()) { // multi-dimensional array
        Class compType2= compType.getComponentType();
        return "" + compType2.getName().replace('$', '.') +
                            decodeText("") + name + decodeText("");
      }
      return "" + compType.getName().replace('$', '.') +
                          decodeText("") + decodeText("") + name +
                          decodeText("") + compType.getName().replace('$', '.') + decodeText("");
    }

    return "" + compType.getName().replace('$', '.') +
                        decodeText("") +
           name + decodeText("");
  }

  static String
  formatPropertyAccess(Class type, String name) {
    // Known types use their propertyTypeNames entry; analysed wrapper types include their iid;
    // arrays and unanalysed types use generic forms.
    String typeName= (String)propertyTypeNames.get(type);
    if (typeName != null) {
      return typeName + name + decodeText("") + name + decodeText("");
    }
    if (!type.isArray()) {
      ClassWrapper cw= (ClassWrapper)Main.classesAnalyzed.get(type);
      if (cw == null) {
        return decodeText("") + name + decodeText("") + name + decodeText("");
      }
      else {
        return decodeText("") + name + decodeText("") + name +
          decodeText("") + cw.iid + decodeText("");
      }
    }

    return decodeText("") + name + decodeText("") + name + decodeText("");
  }

  static String
  defaultValueFor(Class type) {
    // Types without an entry, which covers every reference type, get one shared fallback text.
    String value= (String)defaultReturnValues.get(type);
    if (value == null) {
      value= decodeText("");
    }
    return value;
  }

  /** Java class being wrapped. */
  Class sourceClass;

  /** Analyse the specified Java class.
    */
  ClassWrapper(Class sourceClass, String sourceFileName) {
    if (DEBUG) {
      System.out.println(sourceClass);
    }
    this.sourceClass= sourceClass;
    this.sourceFileName= sourceFileName;

    // See if we already have uuids for this class

    String[] uuids= (String[])uuidCache.get(sourceClass.getName().replace('$', '.'));

    // The cache key is the dotted class name and the array holds clsid, iid and eventIid in that
    // order; a first sighting stores this instance's freshly generated ids.
    if (uuids == null) {
      uuids= new String[] {
        clsid + "",
        iid + "",
        eventIid + "",
      };
      uuidCache.put(sourceClass.getName().replace('$', '.') + "", uuids);
    }
    else {
      // Reusing cached ids keeps the generated file names and IDL ids the same for a class seen
      // before.
      clsid= new Uuid(uuids[0]);
      iid= new Uuid(uuids[1]);
      eventIid= new Uuid(uuids[2]);
    }

    // Interfaces, abstract classes and classes without a public
    // no-argument constructor are treated as abstract.

    isAbstract= sourceClass.isInterface();
    // Interfaces and abstract classes are abstract; other classes are abstract only when
    // getConstructor finds no public no-argument constructor.
    if (!isAbstract)
      isAbstract= (sourceClass.getModifiers() & Modifier.ABSTRACT) != 0;

    if (!isAbstract) {
      try {
        sourceClass.getConstructor();
      }
      catch (NoSuchMethodException x) {
        isAbstract= true;
      }
    }

    // Must run after isAbstract is known, because the IDL names and hasEvents depend on it.
    computeNames();

    boolean reportedMethodWarning= false;

    // getMethods returns public methods, inherited ones included, so inherited members are
    // collected too.
    Method[] methods2= sourceClass.getMethods();
    for (int j= 0; j < methods2.length; ++j) {
      boolean collected= collectMethod(methods2[j]);
      // Only the first interface method that is not collected and not in knownMethodNames is
      // reported, and it also raises the static wrappersBroken flag.
      if (!reportedMethodWarning && sourceClass.isInterface() && !collected) {
        if (!knownMethodNames.contains(methods2[j].getName().replace('$', '.'))) {
          System.err.println(Messages.translate(Messages.GENERATED_WRAPPERS_WILL_NOT_COMPILE, methods2[j]));
          reportedMethodWarning= true;
          wrappersBroken= true;
        }
      }
    }

    // getFields also returns inherited public fields.
    Field[] fields2= sourceClass.getFields();
    for (int j= 0; j < fields2.length; ++j) {
      collectField(fields2[j]);
    }
  }

  /**
    * Compute and store the full (qualified) and short (unqualified) names of
    * the underlying Java class or interface.
    *
    */
  private void
  computeNames() {
    // The short name drops the dots and capitalizes each part,
    // e.g. java.awt.Button >> JavaAwtButton

    shortName= sourceClass.getName().replace('$', '.');
    // For a.b.c: "a" plus "B.c" gives "aB.c", then "aB" plus "C" gives "aBC", and the final
    // capital makes "ABC".
    int i;
    while ((i= shortName.indexOf('.')) != -1) 
    {
      String s1= shortName.substring(0, i);
      String s2= shortName.substring(i + 1);
      s2= new StringBuffer(s2.substring(0, 1).toUpperCase()).append(s2.substring(1)).toString();
      shortName= s1 + s2;
    }
    shortName= new StringBuffer(shortName.substring(0, 1).toUpperCase()).append(
      shortName.substring(1)).toString();

    qualifiedName= decodeText("") + sourceClass.getName().replace('$', '.')
                 + decodeText("");

    // Only interfaces that extend eventBaseClass have events; the non-abstract branch below clears
    // the flag anyway.
    this.hasEvents= sourceClass.isInterface() && eventBaseClass.isAssignableFrom(sourceClass);

    // The mapping is keyed by Class.toString(), so the key includes the class or interface
    // keyword; without a mapping the shortName is used.
    String nameProp= (String)nameMappings.get(sourceClass+"");
    if (nameProp == null) {
      nameProp= shortName;
    }

    // Abstract types get only an interface name; instantiable types get both names, and
    // idlClassName stays null in the first case.
    if (isAbstract) {
      this.idlInterfaceName= nameProp;
      this.idlInterfaceName= this.idlInterfaceName.replace('$', '.');
      this.idlClassName= null;
    }
    else {
      this.idlInterfaceName= "" + nameProp;
      this.idlInterfaceName= this.idlInterfaceName.replace('$', '.');
      this.idlClassName= nameProp;
      this.idlClassName= this.idlClassName.replace('$', '.');
      this.hasEvents= false;
    }

  }

  boolean
  generated= false;

  /**
   * collectMethod inserts at the front, so entries end up in reverse order of discovery.
   */
  private Vector
  /** Super-interfaces listed in the class declaration (if it is a class). */
  superInterfaces = new Vector();

  /** Method names skipped in event interfaces. */
  private static Vector
  ignoredMethodNames = new Vector();

  /** Types that are never queued for analysis. */
  private static Vector
  excludedTypes = new Vector();

  /** Map of Java to IDL fundamental type names. */
  private static Hashtable
  idlTypes= new Hashtable();

  /** Numeric type codes of the well-known types. */
  private static Hashtable
  typeCodes= new Hashtable();

  /**
   * Default result values by primitive type, read by defaultValueFor.
   */
  private static Hashtable
  defaultReturnValues= new Hashtable();

  /** Type names used by formatField. */
  private static Hashtable
  paramTypeNames= new Hashtable();

  /** Type names used by formatPropertyAccess. */
  private static Hashtable
  propertyTypeNames= new Hashtable();

  /** Names for the primitive types. */
  private static Hashtable
  javaPrimitiveNames= new Hashtable();

  /**
   * Interface method names that may be left uncollected without raising wrappersBroken.
   */
  private static Vector
  knownMethodNames= new Vector();

  /** Header text written at the top of generated files. */
  static String
  headerText;

  // Classes loaded on first use.

  static Class 
    stringClass = String.class;

  static Class 
    numberClass = Number.class;

  static Class 
    integerClass = Integer.class;

  static Class
    superclassProbe = com.lantelio.jintegra.Dispatch.class; // what the generated wrappers extend (015's generator)

  static Class
    eventListenerClass = java.util.EventListener.class;

  /** Special case for arrays. */
  static Class
    variantClass = Object.class;

  static {
    // Optional header text for the generated files, from a system property.

    String headerText2= "";
    // A missing property keeps the empty default, and an exception while reading it is ignored
    // with the same result.
    try {
      String s= System.getProperty(decodeText(""));
      if (s != null) 
      {
        headerText2= s;
      }
    }
    catch (Exception t) {
    }
    headerText = headerText2;

    knownMethodNames.addElement(decodeText(""));
    knownMethodNames.addElement(decodeText(""));
    knownMethodNames.addElement(decodeText(""));
    knownMethodNames.addElement(decodeText(""));
    knownMethodNames.addElement(decodeText(""));
    knownMethodNames.addElement(decodeText(""));
    knownMethodNames.addElement(decodeText(""));

    // These types are never queued by addTypeToAnalyze, since their handling comes from the tables
    // below.
    excludedTypes.addElement(stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass);
    excludedTypes.addElement(numberClass == null ? (numberClass= loadClass(decodeText(""))) : numberClass);
    excludedTypes.addElement(variantClass == null ? (variantClass= loadClass(decodeText(""))) : variantClass);
    excludedTypes.addElement(integerClass == null ? (integerClass= loadClass(decodeText(""))) : integerClass);

    // Covers the eight primitives plus String, Object, Number and Integer; idlTypeOf needs an
    // analysed wrapper for any other type.
    idlTypes.put(Boolean.TYPE, decodeText(""));
    idlTypes.put(Byte.TYPE, decodeText(""));
    idlTypes.put(Short.TYPE, decodeText(""));
    idlTypes.put(Character.TYPE, decodeText(""));
    idlTypes.put(Integer.TYPE, decodeText(""));
    idlTypes.put(Long.TYPE, decodeText(""));
    idlTypes.put(Float.TYPE, decodeText(""));
    idlTypes.put(Double.TYPE, decodeText(""));

    idlTypes.put(stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass, decodeText(""));
    idlTypes.put(variantClass == null ? (variantClass= loadClass(decodeText(""))) : variantClass, decodeText(""));
    idlTypes.put(numberClass == null ? (numberClass= loadClass(decodeText(""))) : numberClass, decodeText(""));
    idlTypes.put(integerClass == null ? (integerClass= loadClass(decodeText(""))) : integerClass, decodeText(""));

    paramTypeNames.put(Boolean.TYPE, decodeText(""));
    paramTypeNames.put(Byte.TYPE, decodeText(""));
    paramTypeNames.put(Short.TYPE, decodeText(""));
    paramTypeNames.put(Character.TYPE, decodeText(""));
    paramTypeNames.put(Integer.TYPE, decodeText(""));
    paramTypeNames.put(Long.TYPE, decodeText(""));
    paramTypeNames.put(Float.TYPE, decodeText(""));
    paramTypeNames.put(Double.TYPE, decodeText(""));

    paramTypeNames.put(stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass, decodeText(""));
    paramTypeNames.put(variantClass == null ? (variantClass= loadClass(decodeText(""))) : variantClass, decodeText(""));
    paramTypeNames.put(numberClass == null ? (numberClass= loadClass(decodeText(""))) : numberClass, decodeText(""));
    paramTypeNames.put(integerClass == null ? (integerClass= loadClass(decodeText(""))) : integerClass, decodeText(""));

    // Void has a code too, so formatParam can describe a void return through this table.
    typeCodes.put(Void.TYPE, decodeText(""));
    typeCodes.put(Boolean.TYPE, decodeText(""));
    typeCodes.put(Byte.TYPE, decodeText(""));
    typeCodes.put(Short.TYPE, "");
    typeCodes.put(Character.TYPE, "");
    typeCodes.put(Integer.TYPE, "");
    typeCodes.put(Long.TYPE, "");
    typeCodes.put(Float.TYPE, "");
    typeCodes.put(Double.TYPE, "");

    typeCodes.put(stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass, "");
    typeCodes.put(variantClass == null ? (variantClass= loadClass(decodeText(""))) : variantClass, decodeText(""));

    typeCodes.put(numberClass == null ? (numberClass= loadClass(decodeText(""))) : numberClass, "");
    typeCodes.put(integerClass == null ? (integerClass= loadClass(decodeText(""))) : integerClass, decodeText(""));

    javaPrimitiveNames.put(Boolean.TYPE, decodeText(""));
    javaPrimitiveNames.put(Byte.TYPE, decodeText(""));
    javaPrimitiveNames.put(Short.TYPE, decodeText(""));
    javaPrimitiveNames.put(Character.TYPE, decodeText(""));
    javaPrimitiveNames.put(Integer.TYPE, decodeText(""));
    javaPrimitiveNames.put(Long.TYPE, decodeText(""));
    javaPrimitiveNames.put(Float.TYPE, decodeText(""));
    javaPrimitiveNames.put(Double.TYPE, decodeText(""));

    propertyTypeNames.put(Boolean.TYPE, decodeText(""));
    propertyTypeNames.put(Byte.TYPE, decodeText(""));
    propertyTypeNames.put(Short.TYPE, decodeText(""));
    propertyTypeNames.put(Character.TYPE, decodeText(""));
    propertyTypeNames.put(Integer.TYPE, decodeText(""));
    propertyTypeNames.put(Long.TYPE, decodeText(""));
    propertyTypeNames.put(Float.TYPE, decodeText(""));
    propertyTypeNames.put(Double.TYPE, decodeText(""));

    propertyTypeNames.put(stringClass == null ? (stringClass= loadClass(decodeText(""))) : stringClass, decodeText(""));
    propertyTypeNames.put(variantClass == null ? (variantClass= loadClass(decodeText(""))) : variantClass, decodeText(""));

    propertyTypeNames.put(numberClass == null ? (numberClass= loadClass(decodeText(""))) : numberClass, decodeText(""));
    propertyTypeNames.put(integerClass == null ? (integerClass= loadClass(decodeText(""))) : integerClass, decodeText(""));

    defaultReturnValues.put(Boolean.TYPE, decodeText(""));
    defaultReturnValues.put(Byte.TYPE, "");
    defaultReturnValues.put(Short.TYPE, "");
    defaultReturnValues.put(Character.TYPE, "");
    defaultReturnValues.put(Integer.TYPE, "");
    defaultReturnValues.put(Long.TYPE, "");
    defaultReturnValues.put(Float.TYPE, decodeText(""));
    defaultReturnValues.put(Double.TYPE, decodeText(""));
    defaultReturnValues.put(Void.TYPE, "");
  }

  /**
   * nextMethodId is never reset in the code here, so class method ids stay unique across every
   * wrapper in the run, while the writers reset nextInterfaceId before each listing.
   */
  static int
    nextMethodId= 1,
    nextInterfaceId= 1;

  /**
   * Keyed by the topmost superclass declaration that getDispId finds, so overrides share one id.
   */
  static Hashtable
    methodIds= new Hashtable();

  /**
   * Record a method of the underlying class.
   *
   *    @param m java.lang.reflect.Method
   *    @return true if the method was recorded
   *
   */
  private boolean
  collectMethod(Method m) {
    if (DEBUG) {
      System.out.println(decodeText("") + m);
    }

    // A member mapped to an empty name is left out completely.
    if (getMappedName(m) == null)
      return false;

    String mloc= m.getName().replace('$', '.');
    Class[] parms= m.getParameterTypes();

    // For classes, methods whose names start and end with these two fixed texts are rejected.
    if (mloc.startsWith(decodeText("")) && mloc.endsWith(decodeText("")) && !sourceClass.isInterface()) {
      return false;
    }

    // A one-parameter method matching this pattern always queues its parameter type; in a class
    // that type is also recorded as a super-interface and the method itself is not collected.
    if (mloc.startsWith(decodeText("")) && mloc.endsWith(decodeText("")) && parms.length == 1) {
      addTypeToAnalyze(parms[0]);

      if (!sourceClass.isInterface()) // implementation class
      {
        superInterfaces.insertElementAt(parms[0], 0);
        return false;
      }
    }

    // A skipped type in the return or in any parameter rejects the whole method.
    if (isSkippedType(m.getReturnType())) {
      return false;
    }

    for (int i= 0; i < parms.length; ++i) {
      if (isSkippedType(parms[i])) {
        return false;
      }
    }

    // Queued only after every check passes; a void return type is primitive, so addTypeToAnalyze
    // does not queue it.
    methods.addElement(m);
    addTypeToAnalyze(m.getReturnType());
    for (int i= 0; i < parms.length; ++i) {
      addTypeToAnalyze(parms[i]);
    }

    return true;

  }

  /**
   * Record a field of the underlying class.
   *
   *    @param f java.lang.reflect.Field
   *
   */
  private void
  collectField(Field f) {
    if (DEBUG) {
      System.out.println(decodeText("") + f);
    }

    if (getMappedName(f) == null)
      return;

    // Fields of skipped types are dropped before any constant handling.
    if (isSkippedType(f.getType()))
      return;

    // Catch constants and create constants instead of properties.
    if (Modifier.isFinal(f.getModifiers()) &&
        Modifier.isStatic(f.getModifiers())) {
      try {
        Object value= f.get(null);
        if (value instanceof Integer ||
            value instanceof Long ||
            value instanceof Short ||
            value instanceof Byte) {
          // Integer, Long, Short and Byte values within int range become constants only; 5L
          // qualifies, while Long.MAX_VALUE falls through and is recorded as a property.
          long longValue= ((Number)value).longValue();

          if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
            intConstants.addElement(f);
            addTypeToAnalyze(f.getType());
            return;
          }
        }
        else if (value instanceof String) {
          // String constants are also kept as properties; other static finals, such as doubles,
          // become ordinary properties.
          stringConstants.addElement(f);
          // Fall through to record as a property
        }
      }
      catch (Exception x) {
        // If the value cannot be read, the field is still recorded as a property below.
        System.err.println(Messages.translate(Messages.UNEXPECTED_EXCEPTION, x));
      }
    }

    fields.addElement(f);
    addTypeToAnalyze(f.getType());

  }

  /**
   * Method getJavaTypeName
   *
   *
   *    @param q java.lang.Class
   *    @return java.lang.String
   *
   */
  static String
  getJavaTypeName(Class q) {
    // Non-arrays give their dotted name; one- and two-dimensional arrays give their innermost
    // element name plus an array suffix.
    if (!q.isArray()) {
      return q.getName().replace('$', '.');
    }

    Class comp= q.getComponentType();
    if (comp.isArray()) {
      Class comp2= comp.getComponentType();
      return comp2.getName().replace('$', '.') + decodeText("");
    }
    return comp.getName().replace('$', '.') + decodeText("");
  }

  /**
   * Method isSkippedType
   *
   *
   *    @param sc java.lang.Class
   *    @return boolean
   *
   */
  static boolean
  isSkippedType(Class sc) {
    // Wrapper types are always skipped, and the return ends the loop on its first pass.
    while (isComWrapped(sc)) {
      return true;
    }

    // Reduces any array to its element type, so String[][] is judged as String.
    while (sc.isArray()) {
      sc= sc.getComponentType();
    }

    // A type mapped to an empty name is skipped, the same rule getMappedName applies to members.
    String mappedName= (String)nameMappings.get(sc+"");
    if (mappedName != null && mappedName.length() == 0) {
      return true;
    }

    return false;
  }

  /**
   * Method addTypeToAnalyze
   *
   *
   *    @param c java.lang.Class
   *
   */
  static void
  addTypeToAnalyze(Class c) {
    // Strips array levels until an element type remains, then queues it once unless it is skipped,
    // primitive, already queued, already analysed or excluded.
    while (true) {
      if (!c.isArray()) {
        if (isSkippedType(c)) {
          break;
        }
        if (!c.isPrimitive() && !Main.classesToAnalyze.contains(c) && !Main.classesAnalyzed.containsKey(c)
            && !excludedTypes.contains(c)) {
          if (DEBUG) {
            System.out.println(decodeText("")
                               + Messages.translate(Messages.ADDING_TYPE, c));
          }
          Main.classesToAnalyze.addElement(c);
        }
        break;
      }
      c= c.getComponentType();
    }
  }

  /**
   * Method getDispId
   *
   *
   *    @param m java.lang.reflect.Method
   *    @return int
   *
   */
  static int
  getDispId(Method m) {
    String methodName= m.getName().replace('$', '.');
    Class[] paramTypes= m.getParameterTypes();
    Class declaringClass= m.getDeclaringClass();

    // Interface methods get a new id on every call with no caching, so callers reset
    // nextInterfaceId and walk methods in the same order to reproduce the same ids.
    if (declaringClass.isInterface()) {
      return DISPATCH_BASE_INTERFACE + nextInterfaceId++;
    }

    Method lookupMethod= m;

    // key the id on the declaration in the topmost superclass that has the method
    try {
      // Climbs the superclasses up to but not including Object, keeping the highest declaration
      // getMethod finds; for A.run overridden in B, with C extending B, both B.run and C.run
      // resolve to A.run and share one id.
      Class sc= declaringClass.getSuperclass();
      while (sc != null
             && sc != (variantClass == null ? (variantClass= loadClass(decodeText(""))) : variantClass)) {
        lookupMethod= sc.getMethod(methodName, paramTypes);
        sc= sc.getSuperclass();
      }
    }
    catch (NoSuchMethodException x) {
    }

    // The first request for a declaration takes the next nextMethodId value; later requests return
    // the stored id.
    Integer dispId= (Integer)methodIds.get(lookupMethod);
    if (dispId == null) {
      dispId= new Integer(DISPATCH_BASE_METHOD + nextMethodId++);
      methodIds.put(lookupMethod, dispId);
    }
    return dispId.intValue();
  }

  /**
   * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so catch blocks written
   * for Exception do not catch it.
   */
  static Class
  loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  /**
   * Each character is XORed with one of five keys chosen by its index modulo 5, so indexes 0 and 5
   * use the same key; XOR makes the transform its own inverse and keeps the length.
   */
  private static String unescapeStr(String s) {
    char[] sc = s.toCharArray();
    int m = sc.length;
    for (int i = 0; i < m; ++i) {
      int key;
      switch (i % 5) {
        case 0:
          key = 29;
          break;
        case 1:
          key = 18;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 105;
          break;
        default:
          key = 66;
          break;
      }
      sc[i] = (char) (sc[i] ^ key);
    }
    return new String(sc);
  }
  /**
   * Every fixed text this generator prints or looks up goes through this method.
   */
  private static String decodeText(String s) {
    return unescapeStr(s);
  }

}
