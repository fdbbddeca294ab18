/*
 * Turns one Java class, found by reflection, into the parts of a COM binding: IDL for a dual
 * interface, an event dispinterface and a coclass; Windows registry entries; HTML rows of Visual
 * Basic and C++ usage; and Java wrapper sources that marshal each call. The constructor works out
 * whether the class can be created, builds its COM names and collects its public methods. While
 * collecting, it queues every class it meets that is not yet handled in Main.classesToAnalyze, so
 * the caller can keep analysing until no classes are left. The write methods run later and look up
 * other classes' generators in Main.classesAnalyzed to name their COM types, so every referenced
 * class must be analysed before IDL or wrappers are written. The static tables map Java types to
 * IDL type names, marshal calls and default literals, and are shared by all instances.
 */
package com.lantelio.java2com;

import com.lantelio.jintegra.Uuid;

import java.awt.TextField;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Generates the IDL, registry entries, usage samples and Java wrapper sources for one Java class.
 */
class ClassWrapperGenerator {
    /**
     * Classes with a direct IDL mapping (String, Object, Date), so collectClass never queues them
     * for their own wrapper.
     */
    private static Vector knownClasses = new Vector();
    /**
     * Identifier of the coclass, written into the IDL and used as the registry key for creatable
     * classes.
     */
    private Uuid clsid = new Uuid();
    private String description;
    /**
     * Identifier of the event dispinterface, used only when hasDispInterface is true; it also
     * names the event wrapper source file through formatIid.
     */
    private Uuid dispId;
    private boolean hasDispInterface;
    /**
     * Resolved once when the class loads; initNames tests the target against it to decide whether
     * an event dispinterface is needed.
     */
    private static final Class eventListenerClass = loadEventListenerClass();
    private String coClassName;
    private String interfaceName;
    private Uuid iid = new Uuid();
    private boolean notCreatable;
    /**
     * Java literal for each primitive type, used to give the generated retVal a value before the
     * target call runs.
     */
    private static Hashtable defaultValues = new Hashtable();
    /**
     * Opening text of the read call for each type; readExpression appends the quoted variable name
     * and the closing parenthesis.
     */
    private static Hashtable unmarshalReaders = new Hashtable();
    /**
     * Opening text of the write call for each type; writeExpression appends the value, the quoted
     * name and the closing parenthesis.
     */
    private static Hashtable marshalWriters = new Hashtable();
    /**
     * IDL type for each scalar type that maps directly; note that int maps to IDL long, long to
     * CURRENCY and char to short.
     */
    private static Hashtable idlTypes = new Hashtable();
    private String packagePrefix;
    /**
     * Method names that collectMethod and the event wrapper skip, so methods inherited from Object
     * never reach the IDL.
     */
    private static Vector objectMethodNames = new Vector();
    /**
     * Per-block counter of how often each COM method name has been used; writeIdl resets it before
     * each interface block.
     */
    private Hashtable overloadCounts;
    private Vector methods;
    private String progId;
    private String shortName;
    /**
     * Parameter types of the addXxxListener methods, i.e. the listener types this class fires
     * events to, in reverse order of discovery.
     */
    private Vector eventSources;
    private Class targetClass;
    /** COM names given to classes in the window's Names dialog, keyed as ClassWrapper keys them. */
    private static Hashtable nameMappings = new Hashtable();

    static {
        objectMethodNames.addElement("getClass");
        objectMethodNames.addElement("hashCode");
        objectMethodNames.addElement("equals");
        objectMethodNames.addElement("toString");
        objectMethodNames.addElement("notify");
        objectMethodNames.addElement("notifyAll");
        objectMethodNames.addElement("wait");
        objectMethodNames.addElement("union");

        knownClasses.addElement("".getClass());
        knownClasses.addElement(new Object().getClass());
        knownClasses.addElement(new java.util.Date().getClass());

        idlTypes.put(boolean.class, "VARIANT_BOOL");
        idlTypes.put(byte.class, "BYTE");
        idlTypes.put(short.class, "short");
        idlTypes.put(char.class, "short");
        idlTypes.put(int.class, "long");
        idlTypes.put(long.class, "CURRENCY");
        idlTypes.put(float.class, "float");
        idlTypes.put(double.class, "double");
        idlTypes.put("".getClass(), "BSTR");
        idlTypes.put(new Object().getClass(), "VARIANT");
        idlTypes.put(new java.util.Date().getClass(), "DATE");

        unmarshalReaders.put(boolean.class, "marshalStreamIn.readBOOL(");
        unmarshalReaders.put(byte.class, "marshalStreamIn.readUI1(");
        unmarshalReaders.put(short.class, "marshalStreamIn.readI2(");
        unmarshalReaders.put(char.class, "marshalStreamIn.readI2AsChar(");
        unmarshalReaders.put(int.class, "marshalStreamIn.readI4(");
        unmarshalReaders.put(long.class, "marshalStreamIn.readCY(");
        unmarshalReaders.put(float.class, "marshalStreamIn.readR4(");
        unmarshalReaders.put(double.class, "marshalStreamIn.readR8(");
        unmarshalReaders.put("".getClass(), "marshalStreamIn.readBSTR(");
        unmarshalReaders.put(new Object().getClass(), "marshalStreamIn.readVARIANT(");
        unmarshalReaders.put(new java.util.Date().getClass(), "marshalStreamIn.readDATE(");

        unmarshalReaders.put(new boolean[0].getClass(), "marshalStreamIn.readBOOLArray(");
        unmarshalReaders.put(new byte[0].getClass(), "marshalStreamIn.readUI1Array(");
        unmarshalReaders.put(new short[0].getClass(), "marshalStreamIn.readI2Array(");
        unmarshalReaders.put(new char[0].getClass(), "marshalStreamIn.readI2AsCharArray(");
        unmarshalReaders.put(new int[0].getClass(), "marshalStreamIn.readI4Array(");
        unmarshalReaders.put(new long[0].getClass(), "marshalStreamIn.readCYArray(");
        unmarshalReaders.put(new float[0].getClass(), "marshalStreamIn.readR4Array(");
        unmarshalReaders.put(new double[0].getClass(), "marshalStreamIn.readR8Array(");
        unmarshalReaders.put(new String[0].getClass(), "marshalStreamIn.readBSTRArray(");
        unmarshalReaders.put(new Object[0].getClass(), "marshalStreamIn.readVARIANTArray(");
        unmarshalReaders.put(new Date[0].getClass(), "marshalStreamIn.readDATEArray(");

        marshalWriters.put(boolean.class, "marshalStreamOut.writeBOOL(");
        marshalWriters.put(byte.class, "marshalStreamOut.writeUI1(");
        marshalWriters.put(short.class, "marshalStreamOut.writeI2(");
        marshalWriters.put(char.class, "marshalStreamOut.writeI2AsChar(");
        marshalWriters.put(int.class, "marshalStreamOut.writeI4(");
        marshalWriters.put(long.class, "marshalStreamOut.writeCY(");
        marshalWriters.put(float.class, "marshalStreamOut.writeR4(");
        marshalWriters.put(double.class, "marshalStreamOut.writeR8(");
        marshalWriters.put("".getClass(), "marshalStreamOut.writeBSTR(");
        marshalWriters.put(new Object().getClass(), "marshalStreamOut.writeVARIANT(");
        marshalWriters.put(new Date().getClass(), "marshalStreamOut.writeDATE(");

        marshalWriters.put(new boolean[0].getClass(), "marshalStreamOut.writeBOOLArray(");
        marshalWriters.put(new byte[0].getClass(), "marshalStreamOut.writeUI1Array(");
        marshalWriters.put(new short[0].getClass(), "marshalStreamOut.writeI2Array(");
        marshalWriters.put(new char[0].getClass(), "marshalStreamOut.writeI2AsCharArray(");
        marshalWriters.put(new int[0].getClass(), "marshalStreamOut.writeI4Array(");
        marshalWriters.put(new long[0].getClass(), "marshalStreamOut.writeCYArray(");
        marshalWriters.put(new float[0].getClass(), "marshalStreamOut.writeR4Array(");
        marshalWriters.put(new double[0].getClass(), "marshalStreamOut.writeR8Array(");
        marshalWriters.put(new String[0].getClass(), "marshalStreamOut.writeBSTRArray(");
        marshalWriters.put(new Object[0].getClass(), "marshalStreamOut.writeVARIANTArray(");
        marshalWriters.put(new Date[0].getClass(), "marshalStreamOut.writeDATEArray(");

        defaultValues.put(boolean.class, "false");
        defaultValues.put(byte.class, "0");
        defaultValues.put(short.class, "0");
        defaultValues.put(char.class, "0");
        defaultValues.put(int.class, "0");
        defaultValues.put(long.class, "0");
        defaultValues.put(float.class, "0.0F");
        defaultValues.put(double.class, "0.0");
    }

    /**
     * notCreatable must be settled before initNames runs, because initNames picks the interface
     * and coclass names from it; nameMappings must also be set by then.
     */
    ClassWrapperGenerator(Class targetClass, String packagePrefix) {
        dispId = new Uuid();
        methods = new Vector();
        eventSources = new Vector();
        this.targetClass = targetClass;
        this.packagePrefix = packagePrefix;
        // Interfaces, abstract classes and classes without a public no-argument constructor cannot
        // be created from COM; they get no coclass and no registry entries.
        notCreatable = targetClass.isInterface();
        if (!notCreatable) {
            notCreatable = (targetClass.getModifiers() & Modifier.ABSTRACT) != 0;
        }
        if (!notCreatable) {
            try {
                // getConstructor with no arguments only finds a public no-argument constructor, so
                // a class with only non-public or parameterised constructors becomes not
                // creatable.
                targetClass.getConstructor();
            } catch (NoSuchMethodException e) {
                notCreatable = true;
            }
        }
        initNames();
        // getMethods returns the public methods, inherited ones included, so collectMethod also
        // sees those from superclasses and superinterfaces.
        Method methods[] = targetClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            collectMethod(methods[i]);
        }
    }

    /**
     * Sorts one public method: Object methods are dropped, listener add/remove pairs become event
     * sources, and all others become COM methods whose types are queued for analysis.
     */
    private void collectMethod(Method method) {
        String name = method.getName();
        if (objectMethodNames.contains(name)) {
            return;
        }
        Class parameters[] = method.getParameterTypes();
        // Listener removal methods have no COM form; adding is modelled instead as a source
        // interface on the coclass.
        if (name.startsWith("remove") && name.endsWith("Listener")) {
            return;
        }
        // An addXxxListener(X) method with exactly one parameter marks X as an event source; with
        // any other parameter count it is treated as an ordinary method.
        if (name.startsWith("add") && name.endsWith("Listener") && parameters.length == 1) {
            collectClass(parameters[0]);
            eventSources.insertElementAt(parameters[0], 0);
            return;
        }
        methods.addElement(method);
        collectClass(method.getReturnType());
        for (int i = 0; i < parameters.length; i++) {
            collectClass(parameters[i]);
        }
    }

    /**
     * Adds a referenced class to the work queue unless it is primitive, already queued, already
     * analysed or mapped directly. For example, Foo[][] is reduced to Foo first, so the wrapper
     * serves the element type.
     */
    static void collectClass(Class newClass) {
        Class cls = newClass;
        // Strips every array dimension so the element type decides; int[][] ends as int and
        // returns at the primitive check.
        for (cls = newClass; cls.isArray(); cls = cls.getComponentType()) {
        }
        if (cls.isPrimitive()) {
            return;
        }
        if (Main.classesToAnalyze.contains(cls)) {
            return;
        }
        if (Main.classesAnalyzed.containsKey(cls)) {
            return;
        }
        if (knownClasses.contains(cls)) {
            return;
        } else {
            // Queued here and handled later by the caller, which is how the analysis spreads
            // through every type the public API reaches.
            Main.classesToAnalyze.addElement(cls);
            return;
        }
    }

    /**
     * Primitives get their zero literal (false, 0, 0.0F, 0.0) and all other types "null", so the
     * generated local is always assigned.
     */
    static String getDefaultValue(Class cls) {
        String result = (String)defaultValues.get(cls);
        if (result == null) {
            result = "null";
        }
        return result;
    }

    /**
     * Writes the dual interface block, the event dispinterface when there is one, and, for
     * creatable classes, a coclass that lists the interface and each event source. Dispatch ids
     * start at 1 and follow the order of methods, the same order used for the stub numbers in
     * generateWrapper.
     */
    void writeIdl(PrintStream out) {
        out.println("[");
        out.println("  odl,");
        out.println(new StringBuffer("  uuid(")
                    .append(iid).append("),").toString());
        out.println(new StringBuffer("  helpstring(\"Interface for ")
                    .append(description).append("\"),").toString());
        out.println("  dual,");
        out.println("  oleautomation");
        out.println("]");
        out.println(new StringBuffer("interface ")
                    .append(interfaceName).append(" : IDispatch {").toString());
        // Reset so the first overload in this block keeps its plain name; the dispinterface below
        // resets it again and repeats the same numbering.
        overloadCounts = new Hashtable();
        int i = 1;
        Enumeration e = methods.elements();
        while (e.hasMoreElements()) {
            Method method = (Method)e.nextElement();
            writeMethod(out, method, i++);
        }
        out.println("};");

        // Only set for listener interfaces; it repeats the same methods under the name prefixed
        // with an underscore, which coclasses reference as a source.
        if (hasDispInterface) {
            out.println("[");
            out.println(new StringBuffer("  uuid(")
                        .append(dispId).append("),").toString());
            out.println(new StringBuffer("  helpstring(\"Dispinterface for ")
                        .append(description).append("\")").toString());
            out.println("]");
            out.println(new StringBuffer("dispinterface _")
                        .append(interfaceName).append(" {").toString());
            out.println("  properties:");
            out.println("  methods:");
            overloadCounts = new Hashtable();
            i = 1;
            e = methods.elements();
            while (e.hasMoreElements()) {
                Method method = (Method)e.nextElement();
                writeMethod(out, method, i++);
            }
            out.println("};");
        }

        // Interfaces, abstract classes and classes without a public no-argument constructor end
        // here with no coclass.
        if (notCreatable) {
            out.println("");
            return;
        }
        out.println("[");
        out.println(new StringBuffer("  uuid(")
                    .append(clsid).append("),").toString());
        out.println("]");
        out.println(new StringBuffer("coclass ")
                    .append(coClassName).append(" {").toString());
        out.println(new StringBuffer("    interface ")
                    .append(interfaceName).append(";").toString());
        // Each source must already have its own generator, whose interfaceName gives the
        // dispinterface name; a missing one stops the whole write with a RuntimeException.
        e = eventSources.elements();
        while (e.hasMoreElements()) {
            Class cls = (Class)e.nextElement();
            ClassWrapperGenerator generator = (ClassWrapperGenerator)Main.classesAnalyzed.get(cls);
            if (generator == null) {
                throw new RuntimeException(new StringBuffer("Cannot find wrapper for source interface: ").append(cls).toString());
            }
            out.println(new StringBuffer("    [source] dispinterface _")
                        .append(generator.interfaceName).append(";").toString());
        }
        out.println("};");
        out.println("");
    }

    /**
     * Writes one IDL method. The name comes from the Names mapping or from Java, a counter is
     * appended for overloads, and the parameters are named p1, p2 and so on. A non-void result
     * becomes a final [out, retval] pointer.
     */
    void writeMethod(PrintStream out, Method method, int id) {
        String typeName = method.toString();
        // The Java signature goes into a helpstring, so very long ones are cut at 200 characters
        // and marked with " ...".
        if (typeName.length() > 200) {
            typeName = new StringBuffer(typeName.substring(0, 200)).append(" ...").toString();
        }
        // The id is written in hex, so method 10 appears as id(0xa).
        out.println(new StringBuffer("  [id(0x")
                    .append(Integer.toHexString(id)).append("), helpstring(\"Java method: ").append(typeName).append("\")]").toString());
        String methodName;
        // The name set in Names... by full signature, else by plain name (ClassWrapper.getMappedName);
        // an empty one leaves the Java name.
        String mappedName = (String)nameMappings.get(method + "");
        if (mappedName == null)
            mappedName = (String)nameMappings.get(method.getName());
        if (mappedName == null || mappedName.length() == 0)
            mappedName = method.getName();
        // Overloads are told apart by count: the first "get" stays "get", the second becomes
        // "get2", the third "get3". Counting is per mapped name, so two Java names mapped to the
        // same COM name are numbered as well.
        Integer overloadCount = (Integer)overloadCounts.get(mappedName);
        if (overloadCount == null) {
            methodName = mappedName;
            overloadCounts.put(mappedName, new Integer(1));
        } else {
            Integer newOverloadCount = new Integer(overloadCount.intValue() + 1);
            methodName = new StringBuffer(mappedName).append(newOverloadCount).toString();
            overloadCounts.remove(mappedName);
            overloadCounts.put(mappedName, newOverloadCount);
        }
        // '$' cannot appear in an IDL identifier, so inner-class style names get '_' instead.
        methodName = methodName.replace('$', '_');
        String prefix = new StringBuffer("  HRESULT ").append(methodName).append("(").toString();
        out.print(prefix);
        // Spaces equal in width to the "  HRESULT name(" prefix, so each later parameter lines up
        // under the first one.
        String emptyPrefix = "";
        for (int i = 0; i < prefix.length(); i++) {
            emptyPrefix = new StringBuffer(emptyPrefix).append(" ").toString();
        }
        Class params[] = method.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            if (i != 0) {
                out.println(",");
                out.print(emptyPrefix);
            }
            // IDL parameters are numbered from 1 here, while the generated Java code numbers its
            // locals from 0.
            out.print(new StringBuffer("[in] ")
                      .append(getIdlType(params[i])).append(" p")
                      .append(i + 1).toString());
        }
        Class returnType = method.getReturnType();
        // The retval goes last; a comma and indent precede it only when there were parameters
        // before it.
        if (returnType != Void.TYPE) {
            if (params.length != 0) {
                out.println(",");
                out.print(emptyPrefix);
            }
            out.print(new StringBuffer("[out, retval] ")
                        .append(getIdlType(returnType)).append(" *retVal").toString());
        }
        out.println(");");
        out.println("");
    }

    /**
     * Declares the names up front so IDL blocks can refer to each other's types in any order; the
     * coclass line appears only for creatable classes, the only ones with a coClassName.
     */
    void writeForwardDeclarations(PrintStream out) {
        out.println(new StringBuffer("interface ").append(interfaceName).append(";").toString());
        if (hasDispInterface) {
            out.println(new StringBuffer("dispinterface _").append(interfaceName).append(";").toString());
        }
        if (coClassName != null) {
            out.println(new StringBuffer("coclass ").append(coClassName).append(";").toString());
        }
    }

    /**
     * Writes a Visual Basic late-binding example through the ProgID; classes that cannot be
     * created get no row.
     */
    void writeVbCreateObjectRow(PrintStream out) {
        if (!notCreatable) {
            out.println(new StringBuffer("<TR><TD>")
                        .append(targetClass).append("</TD><TD><CODE>Dim o as Object<BR>Set o = CreateObject(\"")
                        .append(progId).append("\")</CODE></TD></TR>").toString());
        }
    }

    /**
     * Writes a Visual Basic early-binding example: creatable classes get New on the coclass, plus
     * a WithEvents variable when they have event sources; others can only be held through their
     * interface type.
     */
    void writeVbDimRow(PrintStream out) {
        out.print(new StringBuffer("<TR><TD>")
                  .append(targetClass).append("</TD><TD><PRE><CODE>").toString());
        if (!notCreatable) {
            out.print(new StringBuffer("Dim o as New ")
                      .append(packagePrefix).append(".").append(coClassName).toString());
            if (eventSources.size() != 0) {
                out.println("");
                out.print(new StringBuffer("Dim WithEvents evs as ")
                          .append(packagePrefix).append(".").append(coClassName).toString());
            }
        } else {
            out.print(new StringBuffer("Dim i as ")
                      .append(packagePrefix).append(".").append(interfaceName).toString());
        }
        out.print("</CODE></PRE></TD></TR>");
    }

    /**
     * Writes a C++ example: creatable classes are made with CoCreateInstance on the coclass CLSID,
     * others are obtained by QueryInterface on an object the caller already holds.
     */
    void writeCppUsageRow(PrintStream out) {
        out.print(new StringBuffer("<TR><TD>")
                  .append(targetClass).append("</TD><TD><PRE><CODE>").toString());
        if (!notCreatable) {
            out.println(new StringBuffer()
                        .append(interfaceName).append("* p")
                        .append(interfaceName).append(" = 0;").toString());
            out.println(new StringBuffer("HRESULT st = CoCreateInstance(CLSID_")
                        .append(coClassName).append(",").toString());
            out.println(new StringBuffer("                              NULL, CLSCTX_ALL, IID_")
                        .append(interfaceName).append(",").toString());
            out.print(new StringBuffer("                              (void**)&p")
                      .append(interfaceName).append(");").toString());
        } else {
            out.println(new StringBuffer()
                        .append(interfaceName).append("* p")
                        .append(interfaceName).append(" = 0;").toString());
            out.println(new StringBuffer("HRESULT st = anObject->QueryInterface(IID_")
                        .append(interfaceName).append(",").toString());
            out.print(new StringBuffer("                                      (void**)&p")
                      .append(interfaceName).append(");").toString());
        }
        out.print("</CODE></PRE></TD></TR>");
    }

    /**
     * Writes .reg-format entries for creatable classes only. Per-user keys map the CLSID to the
     * Java class name and to packagePrefix, and list the class under packagePrefix by shortName.
     * The class-root keys register the ProgID, a versioned ProgID with ".1" that CurVer points to,
     * and the CLSID with its ProgID.
     */
    void writeRegistry(PrintStream out, String jvmPrefix) {
        if (notCreatable) {
            return;
        }
        out.println(new StringBuffer("[HKEY_CURRENT_USER\\Software\\Linar\\JintAct\\CLSIDs\\{")
                    .append(clsid).append("}\\javaClass]").toString());
        // In .reg syntax "@" is the key's default value.
        out.println(new StringBuffer("@=\"").append(targetClass.getName())
                    .append('"').toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CURRENT_USER\\Software\\Linar\\JintAct\\CLSIDs\\{")
                    .append(clsid).append("}\\jvmid]").toString());
        out.println(new StringBuffer("@=\"").append(packagePrefix)
                    .append('"').toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CURRENT_USER\\Software\\Linar\\JintAct\\JVMs\\")
                    .append(packagePrefix).append("\\")
                    .append(shortName).append("]").toString());
        out.println(new StringBuffer("@=\"").append(targetClass
                    .getName()).append('"').toString());
        out.println(new StringBuffer("\"clsid\"=\"{").append(clsid)
                    .append("}\"").toString());
        out.println(new StringBuffer("\"progId\"=\"").append(progId)
                    .append('"').toString());
        out.println(new StringBuffer("\"description\"=\"")
                    .append(description).append("\"").toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\")
                    .append(progId).append("]").toString());
        out.println(new StringBuffer("@=\"").append(description).append('"').toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\")
                    .append(progId).append("\\CLSID]").toString());
        out.println(new StringBuffer("@=\"{").append(clsid).append("}\"").toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\")
                    .append(progId).append("\\CurVer]").toString());
        out.println(new StringBuffer("@=\"").append(progId)
                    .append(".1\"").toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\")
                    .append(progId).append(".1]").toString());
        out.println(new StringBuffer("@=\"").append(description)
                    .append('"').toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\")
                    .append(progId).append(".1\\CLSID]").toString());
        out.println(new StringBuffer("@=\"{").append(clsid).append("}\"").toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\CLSID\\{")
                    .append(clsid).append("}]").toString());
        out.println(new StringBuffer("@=\"")
                    .append(description).append('"').toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\CLSID\\{")
                    .append(clsid).append("}\\InprocServer32]").toString());
        // The in-process server is a fixed DLL name placed under jvmPrefix, so jvmPrefix must end
        // with a path separator for the path to join up.
        out.println(new StringBuffer("@=\"").append(jvmPrefix)
                    .append("JintCF.dll\"").toString());
        out.println("");
        out.println(new StringBuffer("[HKEY_CLASSES_ROOT\\CLSID\\{")
                    .append(clsid).append("}\\ProgID]").toString());
        out.println(new StringBuffer("@=\"").append(progId)
                    .append(".1\"").toString());
        out.println("");
    }

    /**
     * Writes the wrapper source named after iid and, for listener interfaces, a second source
     * named after dispId. For each collected method it emits a static stub, invoke_opNumN, that
     * unmarshals the arguments, calls the target and marshals the result. When the target is an
     * interface it also emits a proxy method that implements it by marshalling out through invoke.
     */
    void generateWrapper(TextField statusBar, String outputDirectory,
                         String packageName) throws IOException {
        // Progress goes to the window's status field when one is given, otherwise to standard
        // output.
        if (statusBar != null) {
            statusBar.setText(new StringBuffer("Creating wrapper for ").append(targetClass).append(" ...").toString());
        } else {
            System.out.println(new StringBuffer("Creating wrapper for ").append(targetClass).append(" ...").toString());
        }
        boolean isInterface = targetClass.isInterface();
        // The file and class name come from the IID, so they stay valid Java identifiers whatever
        // the Java class is called.
        String wrapperName = new StringBuffer(formatIid(iid)).append("Wrapper").toString();
        String wrapperSourceFileName = new StringBuffer(wrapperName).append(".java").toString();
        File wrapperSourceFile = new File(outputDirectory, wrapperSourceFileName);
        // The file is opened without try/finally, so an exception while writing leaves it open and
        // partly written.
        PrintStream printStream = new PrintStream(new FileOutputStream(wrapperSourceFile));
        if (packageName.length() != 0) {
            printStream.println(new StringBuffer("package ").append(packageName).append(";").toString());
        }
        printStream.println("import com.lantelio.jintegra.*;");
        printStream.print(new StringBuffer("public class ")
                          .append(wrapperName).append(" extends com.lantelio.jintegra.Dispatch").toString());
        // Only interfaces can be implemented by a proxy; for a class the wrapper carries only the
        // static stubs.
        if (isInterface) {
            printStream.print(new StringBuffer(" implements ").append(targetClass.getName()).toString());
        }
        printStream.println("    {");
        printStream.println("  public static final Class targetClass = getTargetClass();");
        printStream.print("  static Class getTargetClass() { try { return Class.forName(\"");
        printStream.println(new StringBuffer(targetClass.getName()).append("\"); } catch(Exception e) { return null; }}").toString());
        printStream.println("");
        printStream.println("");
        printStream.println("  protected String getJintegraVersion() { return \"1.2\"; }");
        printStream.println("");
        printStream.println("  public String getLicensee() { return \"\"; }");
        printStream.println("  public byte[] getLicenseVerifier() { byte[] lv = null; return lv; }");
        printStream.println("  public byte[] getLicense() { byte[] l = null; return l; }");

        printStream.println("");
        if (isInterface) {
            printStream.println(new StringBuffer("  public ").append(wrapperName).append("(Object obj) throws java.io.IOException {").toString());
            printStream.println(new StringBuffer("    super(obj, \"").append(iid).append("\");").toString());
            printStream.println("  }");
            printStream.println("");
        }
        // Holds "name(params)" strings so an interface that inherits the same method twice gets
        // just one proxy method, as Java allows only one.
        Vector seenMethods = new Vector();
        int opnum = 0;
        Enumeration e = methods.elements();
        while (e.hasMoreElements()) {
            Method method = (Method)e.nextElement();
            // Stub numbers start at 7 and rise by one for each entry in methods; the proxy passes
            // the same opnum + 7 to invoke, which keeps the stub and proxy paired.
            printStream.print(new StringBuffer("  ")
                              .append("public static Throwable invoke_opNum").append(opnum + 7)
                              .append("(MarshalStream marshalStreamIn, ").toString());
            printStream.println(new StringBuffer("MarshalStream marshalStreamOut, ")
                                .append(targetClass.getName()).append(" target, Object eventSource) throws java.io.IOException {").toString());
            Class parameterTypes[] = method.getParameterTypes();
            // Arguments are read in declaration order into p0, p1 and so on, under the same names
            // the proxy's writeExpression calls use.
            for (int i = 0; i < parameterTypes.length; i++) {
                printStream.print(new StringBuffer("    ")
                                  .append(getJavaTypeName(parameterTypes[i])).append(" p").append(i).append(" = ").toString());
                printStream.println(new StringBuffer(readExpression(parameterTypes[i], new StringBuffer("p").append(i).toString())).append(";").toString());
            }
            printStream.println("    Throwable result = null;");
            Class returnType = method.getReturnType();
            // retVal starts at the type's default so it is assigned even if the call throws, since
            // it is still written back after the catch.
            if (returnType != Void.TYPE) {
                printStream.println(new StringBuffer("    ")
                                    .append(getJavaTypeName(returnType)).append(" retVal = ")
                                    .append(getDefaultValue(returnType)).append(";").toString());
            }
            printStream.println("    try {");
            if (returnType != Void.TYPE) {
                printStream.print("      retVal = ");
            } else {
                printStream.print("      ");
            }
            printStream.print(new StringBuffer("target.")
                              .append(method.getName()).append("(").toString());
            for (int i = 0; i < parameterTypes.length; i++) {
                if (i != 0) {
                    printStream.print(", ");
                }
                printStream.print(new StringBuffer("p").append(i).toString());
            }
            printStream.println(");");
            // Any Throwable from the target is caught and returned to the caller of the stub
            // rather than thrown, and the return value is still marshalled after it.
            printStream.println("    } catch(Throwable t) { result = t; }");
            if (returnType != Void.TYPE) {
                printStream.println(new StringBuffer("    ")
                                    .append(writeExpression(returnType, "retVal")).append(";").toString());
            }
            printStream.println("    return result;");
            printStream.println("  }");
            if (isInterface) {
                /* Form the string "name(parameterTypes)". */
                String m = method.toString();
                // Starts at the first place the method name occurs in toString(), which skips the
                // modifiers and return type, and stops at the closing parenthesis, e.g.
                // "foo(int,java.lang.String)".
                String s = m.substring(m.indexOf(method.getName()));
                s = s.substring(0, s.indexOf(')') + 1);
                /* Check whether this method has already been seen. */
                if (seenMethods.contains(s)) {
                    // A duplicate still uses up its stub number, so later proxies stay aligned
                    // with their stubs.
                    opnum++;
                    continue;
                }
                seenMethods.addElement(s);
                // From the closing parenthesis to the end, e.g. ") throws java.io.IOException", so
                // the proxy keeps the interface method's throws clause.
                String tail = m.substring(m.indexOf(')'));
                printStream.print(new StringBuffer()
                                  .append("  public ").append(getJavaTypeName(returnType)).append(" ").append(method.getName()).append("(").toString());
                for (int i = 0; i < parameterTypes.length; i++) {
                    if (i != 0) {
                        printStream.print(", ");
                    }
                    printStream.print(new StringBuffer(getJavaTypeName(parameterTypes[i])).append(" p").append(i).toString());
                }
                printStream.println(new StringBuffer(tail).append(" {").toString());
                printStream.println("    try {");
                printStream.println(new StringBuffer()
                                    .append("      MarshalStream marshalStreamOut = newMarshalStream(\"")
                                    .append(method.getName())
                                    .append("\");").toString());
                for (int i = 0; i < parameterTypes.length; i++) {
                    printStream.println(new StringBuffer("      ")
                                        .append(writeExpression(parameterTypes[i], new StringBuffer("p").append(i).toString())).append(";").toString());
                }
                // Sends the marshalled arguments under the method name and stub number and gets
                // the reply stream from which the result and HRESULT are read.
                printStream.println(new StringBuffer()
                                    .append("      MarshalStream marshalStreamIn = invoke(\"")
                                    .append(method.getName())
                                    .append("\", ").append(opnum + 7).append(", marshalStreamOut);").toString());
                if (returnType != Void.TYPE) {
                    printStream.print(new StringBuffer("      ")
                                      .append(getJavaTypeName(returnType)).append(" returnValue = ").toString());
                    // The return value is read before the HRESULT check, in the order the reply
                    // stream is laid out by the stub.
                    printStream.println(new StringBuffer(readExpression(returnType, "return value")).append(";").toString());
                }
                printStream.println("      checkException(marshalStreamIn, marshalStreamIn.readERROR(\"HRESULT\"));");
                if (returnType != Void.TYPE) {
                    printStream.println("      return returnValue;");
                }
                // The proxy cannot declare IOException beyond the interface's own throws clause,
                // so transport failures are rethrown as RuntimeException.
                printStream.println("    } catch(java.io.IOException ioException) {");
                printStream.println("      throw new RuntimeException(ioException.toString());");
                printStream.println("    }");
                printStream.println("  }");
            }
            opnum++;
        }
        printStream.println("};");
        printStream.close();
        // The event wrapper implements the listener interface and forwards each event method into
        // COM through the dispinterface.
        if (hasDispInterface) {
            String dispWrapperName = new StringBuffer(formatIid(dispId)).append("Wrapper").toString();
            String dispWrapperFileName = new StringBuffer(dispWrapperName).append(".java").toString();
            File dispWrapperFile = new File(outputDirectory, dispWrapperFileName);
            printStream = new PrintStream(new FileOutputStream(dispWrapperFile));
            if (packageName.length() != 0) {
                printStream.println(new StringBuffer("package ").append(packageName).append(";").toString());
            }
            printStream.println("import com.lantelio.jintegra.*;");
            printStream.println(new StringBuffer("public class ")
                                .append(dispWrapperName)
                                .append(" extends com.lantelio.jintegra.Dispatch implements ")
                                .append(targetClass.getName()).append(" {").toString());
            printStream.println("  public static final Class targetClass = getTargetClass();");
            printStream.print("  static Class getTargetClass() { try { return Class.forName(\"");
            printStream.println(new StringBuffer(targetClass.getName()).append("\"); } catch(Exception e) { return null; }}").toString());
            printStream.println("");
            printStream.println("");
            printStream.println("  protected String getJintegraVersion() { return \"1.2\"; }");
            printStream.println("");
            printStream.println("  public String getLicensee() { return \"\"; }");
            printStream.println("  public byte[] getLicenseVerifier() { byte[] lv = null; return lv; }");
            printStream.println("  public byte[] getLicense() { byte[] l = null; return l; }");
            printStream.println("");
            printStream.println(new StringBuffer("  public ").append(dispWrapperName).append("(Object obj) throws java.io.IOException {").toString());
            printStream.println(new StringBuffer("    super(obj, \"").append(dispId).append("\");").toString());
            printStream.println("  }");
            printStream.println("");
            // Iterates getMethods() on its own rather than methods, so the event ids come from
            // this array's order and may differ from the IDL ids that writeIdl numbered from
            // methods.
            Method events[] = targetClass.getMethods();
            for (int i = 0; i < events.length; i++) {
                String methodName = events[i].getName();
                if (objectMethodNames.contains(methodName)) {
                    continue;
                }
                String m = events[i].toString();
                String tail = m.substring(m.indexOf(')'));
                Class parameterTypes[] = events[i].getParameterTypes();
                // Events must take exactly one argument, the event object; other methods are
                // skipped with a warning and get no forwarding method.
                if (parameterTypes.length != 1) {
                    System.err.println(new StringBuffer("Warning: ")
                                       .append(m).append(" does not confirm to event standard.").toString());
                    continue;
                }
                printStream.print(new StringBuffer("  public void ")
                                  .append(methodName).append("(").toString());
                printStream.println(new StringBuffer(parameterTypes[0].getName())
                                    .append(" theEvent").append(tail).append(" {").toString());
                printStream.println("    try {");
                printStream.println("      Variant[] parameter = { new Variant(\"theEvent\", 9, theEvent) };");
                // The dispatch id is i + 1 from the getMethods index, so skipped Object methods
                // and warned methods leave gaps in the numbering.
                printStream.println(new StringBuffer("      invoke(\"").append(methodName)
                                    .append("\", ").append(i + 1).append(", 1, parameter);").toString());
                printStream.println("    } catch(java.io.IOException ioException) {");
                printStream.println("      throw new RuntimeException(ioException.toString());");
                printStream.println("    }");
                printStream.println("  }");
                printStream.println("");
            }
            printStream.println("}");
            printStream.close();
        }
    }

    /**
     * One HTML index row pairing the generated wrapper file name with the Java class it wraps.
     */
    void writeIndexRow(PrintStream out) {
        String wrapperName = new StringBuffer(formatIid(iid)).append("Wrapper").toString();
        out.println(new StringBuffer("<TR><TD>")
                    .append(wrapperName).append(".java</TD><TD>Java ")
                    .append(targetClass).append("</TD></TR>").toString());
    }

    /**
     * Loads the listener base type by name and returns null instead of throwing if it cannot be
     * found.
     */
    private static Class loadEventListenerClass() {
        try {
            return Class.forName("java.util.EventListener");
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Writes the source-code spelling of a type: int[] becomes "int[]" and String[] becomes
     * "java.lang.String[]", not the "[I" style of Class.getName. Arrays of arrays throw.
     */
    static String getJavaTypeName(Class cls) {
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            if (componentType.isArray()) {
                throw new RuntimeException(new StringBuffer("Cannot handle ").append(componentType).toString());
            } else {
                return new StringBuffer(componentType.getName()).append("[]").toString();
            }
        } else {
            return cls.getName();
        }
    }

    /**
     * Picks the IDL type for a parameter or result: a direct mapping first, then VARIANT for any
     * array, otherwise a pointer to the wrapper type of an analysed class. It prefers the coclass
     * name and falls back to the interface name, e.g. a creatable com.x.Foo becomes "ComXFoo*".
     */
    private String getIdlType(Class cls) {
        String result = (String)idlTypes.get(cls);
        if (result != null) {
            return result;
        }
        if (cls.isArray()) {
            return "VARIANT";
        }
        ClassWrapperGenerator generator = (ClassWrapperGenerator)Main.classesAnalyzed.get(cls);
        if (generator == null) {
            // Any class with no table entry and no generator stops IDL writing, so everything
            // collectClass queued must have been analysed first.
            throw new RuntimeException(new StringBuffer("Cannot find wrapper for ").append(cls).toString());
        }
        String name = generator.coClassName;
        if (name == null) {
            name = generator.interfaceName;
        }
        return new StringBuffer(name).append("*").toString();
    }

    /**
     * Prefixes "IID" to the UUID text and replaces four characters with '_'; for a hyphenated
     * 8-4-4-4-12 string, positions 11, 16, 21 and 26 are exactly the hyphens, giving a Java
     * identifier such as IID12345678_1234_....
     */
    static String formatIid(Uuid uuid) {
        StringBuffer result = new StringBuffer(new StringBuffer("IID").append(uuid).toString());
        result.setCharAt(11, '_');
        result.setCharAt(16, '_');
        result.setCharAt(21, '_');
        result.setCharAt(26, '_');
        return result.toString();
    }

    /**
     * Replaces the shared table for every generator; it only affects generators built afterwards
     * and IDL written afterwards.
     */
    static void setNameMappings(Hashtable mappings) {
        nameMappings = mappings;
    }

    /**
     * Derives shortName by removing each dot and upper-casing the following character, then
     * upper-casing the first one: "java.util.Date" becomes "JavaUtilDate". A creatable class then
     * gets interface "IJavaUtilDate" and coclass "JavaUtilDate", with ProgID packagePrefix +
     * ".JavaUtilDate".
     */
    private void initNames() {
        shortName = targetClass.getName();
        int dotPosition = shortName.indexOf('.');
        while (dotPosition != -1) {
            String part1 = shortName.substring(0, dotPosition);
            String part2 = shortName.substring(dotPosition + 1);
            // Throws if a dot is the last character, since substring(0, 1) of an empty string
            // fails.
            part2 = new StringBuffer(part2.substring(0, 1)
                                     .toUpperCase()).append(part2.substring(1)).toString();
            shortName = new StringBuffer(part1).append(part2).toString();
            dotPosition = shortName.indexOf('.');
        }
        shortName = new StringBuffer(shortName.substring(0, 1).
                                     toUpperCase()).append(shortName.substring(1)).toString();
        String nameProp = (String)nameMappings.get(targetClass + "");
        // An empty mapping names no class (ClassWrapper.getMappedName): the name made above stays.
        if (nameProp != null && nameProp.length() != 0) {
            shortName = nameProp;
        }
        // Built from shortName before '$' is replaced, so ProgID and registry keys can still
        // contain '$' while the IDL names do not.
        progId = new StringBuffer(packagePrefix).append(".").append(shortName).toString();
        description = new StringBuffer("Java class ")
                      .append(targetClass.getName()).append(" (via Jintegra)").toString();
        // Only listener interfaces get a dispinterface; they are never creatable, so the creatable
        // branch below simply clears the flag.
        hasDispInterface = targetClass.isInterface() &&
                           eventListenerClass.isAssignableFrom(targetClass);
        // A non-creatable type is exposed under its short name as a plain interface without the
        // "I" prefix, and has no coclass.
        if (notCreatable) {
            interfaceName = shortName;
            interfaceName = interfaceName.replace('$', '_');
            coClassName = null;
        } else {
            interfaceName = new StringBuffer("I").append(shortName).toString();
            interfaceName = interfaceName.replace('$', '_');
            coClassName = shortName;
            coClassName = coClassName.replace('$', '_');
            hasDispInterface = false;
        }
    }

    /**
     * Builds the generated-code expression that reads one value named variableName. A mapped type
     * gives e.g. marshalStreamIn.readI4("p0"). An unmapped array is read as a VARIANT and coerced
     * by element-type name, and any other object is read as a dispatch pointer and cast.
     */
    static String readExpression(Class cls, String variableName) {
        String marshalser = (String)unmarshalReaders.get(cls);
        if (marshalser != null) {
            return new StringBuffer(marshalser)
                   .append("\"").append(variableName).append("\")").toString();
        } else if (cls.isArray()) {
            // Only element types that are not in the table reach here, e.g. Foo[], and the result
            // is cast back to Foo[].
            Class componentType = cls.getComponentType();
            return new StringBuffer("(").append(componentType.getName()).append("[])marshalStreamIn.coerceArray(")
                   .append("marshalStreamIn.readVARIANT(\"")
                   .append(variableName)
                   .append("\"), \"")
                   .append(componentType.getName())
                   .append("\")")
                   .toString();
        } else {
            ClassWrapperGenerator paramWrapperGenerator = (ClassWrapperGenerator)Main.classesAnalyzed.get(cls);
            if (paramWrapperGenerator == null) {
                /* No wrapper generated for this class: read without a wrapper name. */
                return new StringBuffer("(").append(cls.getName())
                       .append(")marshalStreamIn.readDISPATCH(\"").append(variableName)
                       .append("\")").toString();
            } else {
                // The wrapper class name lets the reader wrap the incoming pointer in the matching
                // generated wrapper.
                return new StringBuffer("(").append(cls.getName())
                       .append(")marshalStreamIn.readDISPATCH(\"").append(variableName)
                       .append("\", \"").append(formatIid(paramWrapperGenerator.iid))
                       .append("Wrapper").append("\")").toString();
            }
        }
    }

    /**
     * Builds the matching write expression, e.g. marshalStreamOut.writeI4(retVal, "retVal").
     * Arrays not in the table are written as a VARIANT, and other objects as a dispatch pointer
     * that carries the wrapper's IID when one exists, where the read side uses the wrapper class
     * name instead.
     */
    static String writeExpression(Class cls, String variableName) {
        String marshaler = (String)marshalWriters.get(cls);
        if (marshaler != null) {
            return new StringBuffer(marshaler)
                   .append(variableName).append(", \"").append(variableName)
                   .append("\")").toString();
        } else if (cls.isArray()) {
            return new StringBuffer("marshalStreamOut.writeVARIANT(")
                   .append(variableName).append(", \"").append(variableName)
                   .append("\")").toString();
        } else {
            ClassWrapperGenerator paramWrapperGenerator = (ClassWrapperGenerator)Main.classesAnalyzed.get(cls);
            if (paramWrapperGenerator == null) {
                /* No wrapper generated for this class: write without an interface id. */
                return new StringBuffer("marshalStreamOut.writeDISPATCH(")
                       .append(variableName).append(", \"").append(variableName)
                       .append("\")").toString();
            } else {
                return new StringBuffer("marshalStreamOut.writeDISPATCH(")
                       .append(variableName).append(", \"").append(variableName)
                       .append("\", \"").append(paramWrapperGenerator.iid).append("\")").toString();
            }
        }
    }
}
