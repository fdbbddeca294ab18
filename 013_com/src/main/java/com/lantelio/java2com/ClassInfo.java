/*
 * Reads one Java class by reflection, sorts its public methods, fields and constants, and writes
 * IDL-style descriptions and Java wrapper sources for it. The constructor fills the member lists
 * through addMethod and addField, and addType appends each newly referenced type to
 * Main.classesToAnalyze, so analysis spreads through the type graph. The write methods and
 * generate later look up the ClassInfo of referenced types in Main.classesAnalyzed, so those types
 * must be analyzed before output starts, or a RuntimeException ends it. All instances share static
 * state: the name mappings, which must be installed before the first instance is built, the UUID
 * cache, and the dispatch-id counters and map that getDispId uses so writeIdlInterface and
 * generate number members alike.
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
 * Holds one wrapped class's kept members, its UUIDs and derived names; the constructor fills this
 * state once and the write methods only read it, apart from the naming tables.
 */
class ClassInfo
{
	/**
	 * Installs the table that getMemberName, initNames and isExcludedType consult; keys are
	 * toString forms or bare member names, and a zero-length value marks the member or type as
	 * excluded. The constructor reads this table, so this must run first.
	 */
	static void setNameMappings (Hashtable nameMappings)
	{
		ClassInfo.nameMappings = nameMappings;
	}
	
	/**
	 * Entries map a class name to three strings in the order classId, iid, libId, so passing in a
	 * table filled earlier keeps those ids for the same class names.
	 */
	static void setUuidCache (Hashtable uuidCache)
	{
		ClassInfo.uuidCache = uuidCache;
	}
	
	/**
	 * Returns the live table, including the entries the constructor added for classes seen for the
	 * first time.
	 */
	static Hashtable getUuidCache ()
	{
		return ClassInfo.uuidCache;
	}
	
	/**
	 * Also true for abstract classes and classes without a public no-argument constructor, as the
	 * constructor decides.
	 */
	public boolean isInterface ()
	{
		return interfaceFlag;
	}
	
	public Uuid getIid ()
	{
		return iid;
	}
	
	public String getIdlClassName ()
	{
		return idlClassName;
	}
	
	public String getIdlInterfaceName ()
	{
		return idlInterfaceName;
	}
	
	/**
	 * Returns the internal vector itself, not a copy, so a caller that changes it changes what the
	 * write methods and generate emit.
	 */
	public Vector getMethods ()
	{
		return methods;
	}
	
	public Vector getFields ()
	{
		return fields;
	}
	
	/**
	 * Stores a name for every unmapped method in the shared nameMappings under its toString, so
	 * later getMemberName calls return it; counts per base name live in methodNameCounts. Example:
	 * unmapped foo(int) then foo(String), and no method named foo2: the first keeps foo with count
	 * 1, the second becomes foo2 and the count becomes 2.
	 */
	public void saveNameMappings ()
	{
		for (Enumeration e=methods.elements(); e.hasMoreElements();)
		{
			Method method = (Method) e.nextElement();
			String memberName = getMemberName (method);
				
			// Overloaded methods without an explicit mapping get a numbered
			// name that no other method of this class uses.
		
			if (nameMappings.get (method.toString()) == null)
			{
				// The first occurrence keeps its name unchanged, but that name is still written
				// into nameMappings below.
				if (methodNameCounts.get (memberName) == null)
				{
					// Initialize method count for this method family
					methodNameCounts.put (memberName, new Integer (1));
				}
				else
				{
					Integer index = (Integer) methodNameCounts.get (memberName);
					Integer newIndex = new Integer (index.intValue() + 1);
					String newMemberName;
					
					// Find unused index
					for (boolean indexConflict=true; indexConflict;)
					{
						// Candidates are checked against the current member name of every method
						// in this class, so a real method already named foo2 pushes the candidate
						// on to foo3.
						newMemberName = memberName + newIndex;
						indexConflict = false;
						for (Enumeration e2=methods.elements(); e2.hasMoreElements();)
						{
							Method method2 = (Method) e2.nextElement();
							if (getMemberName (method2).equals (newMemberName))
							{
								indexConflict = true;
								break;
							}
						}
						if (!indexConflict)
							break;
						newIndex = new Integer (newIndex.intValue() + 1);
					}
					
					// Update method count for this method family
					methodNameCounts.remove (memberName);
					// The stored count is the index actually used, so the next overload starts its
					// search one past it.
					methodNameCounts.put (memberName, newIndex);
					
					// Combine the method name with its index to form a
					// unique name.
					memberName += newIndex;
				}
				
				// Indicate the unique name that this method should be mapped to.
				nameMappings.put (method.toString(), memberName);
			}
			else
			{
				// An explicitly mapped method only records its name with count 1, so a later
				// unmapped method with the same name is numbered from 2.
				methodNameCounts.put (memberName, new Integer (1));
			}
		}
	}
	
	/**
	 * One line for the interface name, a second when the type is an event listener interface, and
	 * one for the class name unless the type is treated as an interface.
	 */
	void writeHeader (PrintStream s)
	{
		s.println (decodeString("") + idlInterfaceName + "");
		if (hasEvents)
			s.println (decodeString("") + idlInterfaceName + "");
		if (idlClassName != null)
			s.println (decodeString("") + idlClassName + "");
	}
	
	/**
	 * Looks up the member's full toString form first, then its bare name, and otherwise uses the
	 * bare name. A zero-length mapping yields null, which callers treat as excluded. Each '$'
	 * becomes '_', so a field named a$b is emitted as a_b.
	 */
	static String getMemberName (Member member)
	{
		String explicitName = (String) nameMappings.get (member + "");

		// A mapping for the full signature wins over a name-only one, so a single overload can be
		// renamed or dropped without touching the others.
		if (explicitName != null)
			return explicitName.length() == 0? null : explicitName.replace ('$', '_');
		
		explicitName = (String) nameMappings.get (member.getName());
		if (explicitName != null)
			return explicitName.length() == 0? null : explicitName.replace ('$', '_');
		
		return member.getName().replace ('$', '_');
	}
	
	void writeConstants (PrintStream s)
	{
		writeIntConstants (s);
		writeStringConstants (s);
	}
	
	/**
	 * Writes one line per integer constant between an opening and a closing line built from
	 * idlInterfaceName, and writes nothing when there are no integer constants.
	 */
	void writeIntConstants (PrintStream s)
	{
		if (intConstants.size() == 0)
			return;
			
		s.println (decodeString("") + idlInterfaceName + decodeString(""));
		
		// Holds the names already written, so when two fields map to one name only the first is
		// written.
		Vector writtenFields = new Vector();
		
		for (Enumeration e=intConstants.elements(); e.hasMoreElements();)
		{
			Field field = (Field) e.nextElement();
			try
			{
				String name = getMemberName (field);
				if (name == null)
					continue;
				// Skip names that were already written
				if (writtenFields.indexOf (name) != -1)
					continue;

				// A static field, so get takes null; addField has already limited these fields to
				// Integer, Long, Short or Byte values within int range, so longValue loses
				// nothing.
				Number value = (Number) field.get (null);
				s.println (decodeString("") + idlInterfaceName + "" + name + decodeString("") + value.longValue() + "");

				writtenFields.addElement (name);
			}
			catch (Exception e2)
			{
				// A field that fails is reported and skipped; the remaining constants are still
				// written.
				System.out.println (Messages.translate (Messages.UNEXPECTED_EXCEPTION, e2));
			}
		}
		
		s.println (decodeString("") + idlInterfaceName + decodeString(""));
		s.println ( "" );
	}
		

	/**
	 * Follows writeIntConstants, but each string value is escaped character by character and the
	 * constant lines use simpleName instead of idlInterfaceName.
	 */
	void writeStringConstants (PrintStream s)
	{
		if (stringConstants.size() == 0)
			return;
			
		s.println (decodeString("") + idlInterfaceName + decodeString(""));
		
		Vector writtenFields = new Vector();
		
		for (Enumeration e=stringConstants.elements(); e.hasMoreElements();)
		{
			Field field = (Field) e.nextElement();
			try
			{
				String name = getMemberName (field);
				if (name == null)
					continue;
				// Skip names that were already written
				if (writtenFields.indexOf (name) != -1)
					continue;

				// A null value throws in toCharArray below and is caught, which skips that field.
				String value = (String) field.get (null);
				String escapedValue = "";
				char [] chars;
				// Backslash, carriage return, line feed, form feed and tab are each replaced by a
				// fixed sequence, and every other character is copied. Example: a tab followed by
				// 'x' becomes the tab's sequence followed by x.
				for (int c=0; c<(chars=value.toCharArray()).length; c++)
				{
					switch (chars[c])
					{
					case '\\':
						escapedValue += decodeString("");
						break;
						
					case '\r':
						escapedValue += decodeString("");
						break;
						
					case '\n':
						escapedValue += decodeString("");
						break;
						
					case '\f':
						escapedValue += decodeString("");
						break;
						
					case '\t':
						escapedValue += decodeString("");
						break;
						
					default:
						escapedValue += chars[c];
					}
				}
					
				s.println (decodeString("") + simpleName + "" + name + decodeString("") + escapedValue + decodeString(""));

				writtenFields.addElement (name);
			}
			catch (Exception e2)
			{
				System.out.println (Messages.translate (Messages.UNEXPECTED_EXCEPTION, e2));
			}
		}
		
		s.println (decodeString(""));
		s.println ( "" );
	}
	
	/**
	 * Writes two companion sources together: s1 gets one line per field that pairs the Java field
	 * name with its variantTypes entry, and s2 gets a matching declaration with the IDL type and
	 * the mapped name.
	 */
	void writeSourceFiles (PrintStream s1, PrintStream s2, String sourceDir)
	{
		s1.println (decodeString(""));
		s1.println (decodeString("") + eventSinkId + decodeString(""));
		s1.println (decodeString("") + sourceDir + decodeString(""));
		s1.println (decodeString(""));
		s1.println (decodeString(""));
		s1.println (decodeString("") + wrappedClass.getName() + decodeString(""));
		s1.println (decodeString(""));
		
		s2.println (decodeString(""));
		s2.println ( "" );
		s2.println (decodeString("") + eventSinkId + "");
		s2.println ( "" );
		s2.println (decodeString(""));
		s2.println ( "" );
		
		Hashtable fieldNames = new Hashtable();
		for (Enumeration e=fields.elements(); e.hasMoreElements();)
		{
			Field field = (Field) e.nextElement();
			// Array fields, fields whose type has no variantTypes entry and fields whose entry
			// equals one fixed string are left out of both outputs.
			String subst = (String) variantTypes.get (field.getType());
			boolean isArray = field.getType().isArray();
			if (isArray)
				continue;
			if (subst == null)
				continue;
			if (subst.equals (decodeString("")))
				continue;

			String memberName = getMemberName (field);
			// Every type that reaches this point also has an idlTypes entry, so getIdlTypeName
			// cannot throw here for want of a wrapper.
			s2.println (decodeString("") + getIdlTypeName(field.getType()) + " " + memberName + "");
			
			if (subst == null)
				subst = "";
				
			s1.println (decodeString("") + field.getName() + decodeString("") + subst + decodeString(""));
		}
		
		s1.println (decodeString(""));
		s2.println (decodeString("") + idlClassName + decodeString(""));
	}
	
	/**
	 * Writes the interface block tagged with iid, then an events block when hasEvents is set, then
	 * a class block unless interfaceFlag is set. Method ids come from getDispId; field ids are
	 * fieldIdBase plus a running count from 1.
	 */
	void writeIdlInterface (PrintStream s)
	{
		s.println ( "" );
		s.println (decodeString(""));
		s.println (decodeString("") + iid + decodeString(""));
		s.println (decodeString("") + qualifiedName + decodeString(""));
		s.println (decodeString(""));
		s.println (decodeString(""));
		s.println ( "" );
		s.println (decodeString("") + idlInterfaceName + decodeString(""));
		
		// Seeds two names with count 1, so the first method using either one is numbered 2 by
		// writeMethodEntry. The table is not cleared first, so counts left by saveNameMappings
		// carry over.
		methodNameCounts.put (decodeString(""), new Integer (1));
		methodNameCounts.put (decodeString(""), new Integer (1));
		
		// Fields are numbered 1, 2, 3 in vector order, so writeFieldEntry tags them 40030001,
		// 40030002 and so on.
		int dispId = 0x1;
		// Reset so interface-declared methods get ids from 0x50030001 in method order, the order
		// generate repeats.
		nextInterfaceMemberId = 1;
		Hashtable processedMembers = new Hashtable();
		for (Enumeration e=methods.elements(); e.hasMoreElements();)
		{
			Method method = (Method) e.nextElement();
			writeMethodEntry (s, method, getDispId(method));
		}
		
		lowerFieldNames = new Hashtable();
		for (Enumeration e=fields.elements(); e.hasMoreElements();)
		{
			Field field = (Field) e.nextElement();
			// dispId advances even when writeFieldEntry skips a case-insensitive duplicate, so
			// later fields keep the ids generate gives them.
			writeFieldEntry (s, field, dispId++);
		}
		
		s.println (decodeString(""));
		
		if (hasEvents)
		{
			s.println ( "" );
			s.println (decodeString("") + libId + decodeString(""));
			s.println (decodeString("") + qualifiedName + decodeString(""));
			s.println ( "" );
			s.println (decodeString("") + idlInterfaceName + decodeString(""));
			s.println (decodeString(""));
			s.println (decodeString(""));
			
			// A fresh table, so overload numbering in the events block does not continue from the
			// interface block.
			methodNameCounts = new Hashtable();
			methodNameCounts.put (decodeString(""), new Integer (1));
			methodNameCounts.put (decodeString(""), new Integer (1));
			
			// The reset makes the events block reuse the ids the interface block gave each method.
			nextInterfaceMemberId = 1;
			for (Enumeration e=methods.elements(); e.hasMoreElements();)
			{
				Method method = (Method) e.nextElement();
				writeMethodEntry (s, method, getDispId(method));
			}
			
			s.println (decodeString(""));
		}
		
		if (interfaceFlag)
		{
			s.println ( "" );
			return;
		}
		
		// Output the class
		s.println ( "" );
		s.println (decodeString("") + classId + decodeString(""));
		s.println (decodeString("") + qualifiedName + decodeString(""));
		s.println ( "" );
		s.println (decodeString("") + idlClassName + decodeString(""));
		s.println (decodeString("") + idlInterfaceName + "");
			
		// Each listener type recorded by addMethod is listed by its own wrapper's interface name,
		// so that type must already be in Main.classesAnalyzed.
		for (Enumeration e=listenerTypes.elements(); e.hasMoreElements();)
		{
			Class listenerType = (Class) e.nextElement();
			ClassInfo classInfo = (ClassInfo) Main.classesAnalyzed.get (listenerType);
			if (classInfo == null)
				throw new RuntimeException (Messages.translate (Messages.CANNOT_FIND_WRAPPER_FOR_SOURCE_INTERFACE, listenerType));
			s.println (decodeString("") + classInfo.idlInterfaceName + "");
		}
		s.println (decodeString(""));
		
		s.println ( "" );
	}
	
	/**
	 * Writes one to three entries that share the id fieldIdBase + dispId: one always, a second for
	 * non-final fields, and a third when that field's type is also wrappable. Example: dispId 3 on
	 * a non-final field of an analyzed class type gives three entries tagged 40030003.
	 */
	void writeFieldEntry (PrintStream s, Field field, int dispId)
	{
		String helpstring = field.toString();
		// Help text longer than 200 characters is cut to its first 200 and marked with an appended
		// suffix.
		if (helpstring.length() > 200)
			helpstring = helpstring.substring (0, 200) + decodeString("");
		// addField never keeps a field whose mapped name is null, so the lowercasing below has a
		// name to work on.
		String fieldName = getMemberName (field);
		
		// Skip fields whose names differ only in case from one already written
		
		String lowerCase = fieldName.toLowerCase();
		// Of fields whose names differ only in case, such as Count and count, only the first
		// writes anything.
		if (lowerFieldNames.get (lowerCase) != null)
		{
			return;
		}
		else
			lowerFieldNames.put (lowerCase, new Integer (1));
					
		s.println (decodeString("") +
				   Integer.toHexString (fieldIdBase + dispId) +
				   decodeString("") + helpstring +
				   decodeString(""));
		s.println (decodeString("") + fieldName + decodeString("") +
				   getIdlTypeName(field.getType()) + decodeString(""));
		s.println ( "" );
		
		if (!Modifier.isFinal (field.getModifiers()))
		{
			s.println (decodeString("") +
				   Integer.toHexString (fieldIdBase + dispId) +
				   decodeString("") + helpstring +
				   decodeString(""));
			s.println (decodeString("") + fieldName + decodeString("") +
				   getIdlTypeName(field.getType()) + decodeString(""));
			s.println ( "" );
			
			if (isWrappableType (field.getType()))
			{
				s.println (decodeString("") +
					   Integer.toHexString (fieldIdBase + dispId) +
					   decodeString("") + helpstring +
					   decodeString(""));
				s.println (decodeString("") + fieldName + decodeString("") +
					   getIdlTypeName(field.getType()) + decodeString(""));
				s.println ( "" );
			}
		}
	}
	
	/**
	 * Writes the hex id with the help text, then the mapped name, parameters numbered from 1, and
	 * a return entry for non-void methods. Continuation lines are indented to the width of the
	 * printed name prefix, so parameters line up.
	 */
	void writeMethodEntry (PrintStream s, Method method, int dispId)
	{
		String helpstring = method.toString();
		if (helpstring.length() > 200)
			helpstring = helpstring.substring (0, 200) + decodeString("");
			
		s.println (decodeString("") + Integer.toHexString (dispId) +
				   decodeString("") + helpstring +
				   decodeString(""));

		String idlMethodName = getMemberName (method);
		// With Main.mapAll set no numbering happens here, so names must already be unique, for
		// example through saveNameMappings.
		if (!Main.mapAll)
		{
			// Example: three overloads named get, in that order, become get, get2 and get3, and
			// the count ends at 3.
			Integer index = (Integer) methodNameCounts.get (idlMethodName);
			if (index == null)
			{
				// Initialize method count for this method family
				methodNameCounts.put (idlMethodName, new Integer (1));
			}
			else
			{
				// Number the overloaded name
				Integer newIndex = new Integer (index.intValue() + 1);
				methodNameCounts.remove (idlMethodName);
				methodNameCounts.put (idlMethodName, newIndex);
				idlMethodName += newIndex;
			}
		}
		idlMethodName = decodeString("") + idlMethodName + "";
		s.print (idlMethodName);
		String indent = "";
		for (int x=0; x<idlMethodName.length(); x++)
			indent += " ";
			
		Class params[] = method.getParameterTypes();
		for (int x=0; x<params.length; x++)
		{
			if (x != 0)
			{
				s.println ("");
				s.print (indent);
			}
			s.print (decodeString("") + getIdlTypeName(params[x]) + decodeString("") + (x+1));
		}
		Class retType = method.getReturnType();
		if (retType != Void.TYPE)
		{
			if (params.length != 0)
			{
				s.println ("");
				s.print (indent);
			}
			s.print (decodeString("") + getIdlTypeName(retType) + decodeString(""));
		}
		s.println (decodeString(""));
		s.println ("");
	}
	
	/**
	 * True only for reference types that are not arrays and not stringClass, numberClass or
	 * dateClass; such non-final fields get the third accessor entry.
	 */
	private boolean isWrappableType (Class type)
	{
		if (!type.isPrimitive() && !type.isArray())
		{
			if (type == stringClass || type == numberClass || type == dateClass)
				return false;
			else
				return true;
		}
		return false;
	}
	
	/**
	 * Uses the fixed names in idlTypes first, one fixed name for every array, and otherwise the
	 * class name of the type's own ClassInfo, or its interface name when the class name is null. A
	 * type missing from Main.classesAnalyzed throws a RuntimeException.
	 */
	private String getIdlTypeName (Class type)
	{
		String returnType = (String) idlTypes.get (type);
		if (returnType != null)
			return returnType;
		
		if (type.isArray())
			return decodeString("");

		ClassInfo returnInfo = (ClassInfo) Main.classesAnalyzed.get (type);
		if (returnInfo == null)
			throw new RuntimeException (Messages.translate (Messages.CANNOT_FIND_WRAPPER_FOR, type));
		String typeName = (returnInfo.idlClassName != null) ?
					 (returnInfo.idlClassName) :
					 (returnInfo.idlInterfaceName);
		return typeName + "";
	}
	
	/**
	 * Adds a prefix to the UUID text and then overwrites indexes 11, 16, 21 and 26 with
	 * underscores; the string must be at least 27 characters long, or setCharAt throws
	 * StringIndexOutOfBoundsException. generate builds its file names from the result.
	 */
	static String formatUuid (Uuid uuid)
	{
		StringBuffer buf = new StringBuffer (decodeString("") + uuid);
		buf.setCharAt (11, '_');
		buf.setCharAt (16, '_');
		buf.setCharAt (21, '_');
		buf.setCharAt (26, '_');
		return buf.toString();
	}
	
	/**
	 * Writes the parameter descriptors of one method, each named from a prefix plus its zero-based
	 * index and flagged as an input, followed by the return descriptor, void included, through
	 * formatIdlParam with isRetVal set.
	 */
	void writeTypeInfoStub (Method method, int dispId, PrintStream s)
	{
		s.println (decodeString(""));
		Class params[] = method.getParameterTypes();
		for (int x=0; x<params.length; x++)
		{
			s.print (decodeString(""));
			s.print (formatIdlParam (params [x],
									 decodeString("") + x,
									 false));
			s.println (decodeString(""));
		}
		s.print (decodeString(""));
		s.print (formatIdlParam (method.getReturnType(),
								 decodeString(""),true));
		s.println ("");
		s.println (decodeString(""));
	}
	
	/**
	 * Writes one wrapper call body: a result line from the return base class and returnTypeSuffix,
	 * an argument list with primitives named through primitiveNames, the invoke line with the
	 * method name and dispId, an error line with the unexpected-exception text, and a closing line
	 * for non-void methods.
	 */
	void writeInvokeStub (Method method, int dispId, PrintStream s)
	{
		Class returnType = method.getReturnType();
		if (returnType != Void.TYPE)
		{
			s.println (decodeString("") + getBaseClassName (returnType) + decodeString("") + returnTypeSuffix(returnType) + decodeString(""));
		}
		else
		{
			s.println (decodeString(""));
		}

		Class params[] = method.getParameterTypes();
		s.print (decodeString(""));
		for (int x=0; x<params.length; x++)
		{
			if (params[x].isPrimitive())
			{
				s.print (decodeString("") + primitiveNames.get (params[x]) + decodeString("") + x + decodeString(""));
			}
			else
			{
				s.print ("" + x + decodeString(""));
			}
		}
		
		s.println (decodeString(""));
		s.println (decodeString(""));
		s.println (decodeString("") + method.getName() + decodeString("") + dispId + decodeString(""));
		s.println (decodeString(""));
		s.println (decodeString("") + Messages.UNEXPECTED_EXCEPTION_TEXT + decodeString(""));
		s.println (decodeString(""));
		if (returnType != Void.TYPE)
		{
			s.println (decodeString("") + getBaseClassName (returnType) + decodeString(""));
		}
	}
	
	/**
	 * An interface passes if it has a public field of one fixed name whose type is stringClass,
	 * and any failure in that lookup counts as no. A class passes if its direct superclass is
	 * componentClass or it is assignable to eventSourceInterface. The printouts do not affect the
	 * result.
	 */
	static boolean isComClass (Class theClass)
	{
		// See if the class was generated by com2java
		if (theClass.toString().indexOf (decodeString("")) != -1)
		{
			System.out.println (Messages.translate (Messages.WAS_GENERATED_BY_COM2JAVA, theClass));
		}
		
		if (theClass.isInterface())
		{
			try
			{
				if (theClass.toString().indexOf (decodeString("")) != -1)
				{
					System.out.println (""+(theClass.getField (decodeString("")).getType() == stringClass));
				}
				return theClass.getField (decodeString("")).getType() == stringClass;
			}
			catch (Throwable t)
			{
				return false;
			}
		}
		
		// Loaded on first use; if the class is absent, loadClass throws NoClassDefFoundError out
		// of this call.
		if (componentClass == null)
			componentClass = loadClass (decodeString(""));
		// Only the direct superclass is compared here; a deeper descendant of componentClass does
		// not match this test.
		if (theClass.getSuperclass() == componentClass)
			return true;
		
		if (eventSourceInterface == null)
			eventSourceInterface = loadClass (decodeString(""));
		if (eventSourceInterface.isAssignableFrom (theClass))
		{
			if (theClass.toString().indexOf (decodeString("")) != -1)
			{
				System.out.println (Messages.YES);
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Writes the wrapper source to a file named from formatUuid(iid) in destination, and when
	 * hasEvents is set an events file named from formatUuid(libId). Types that isComClass accepts
	 * are skipped. An IOException from opening either file goes to the caller.
	 */
	void generate (TextField status, String destination) throws IOException
	{
		// No wrappers for classes that are already COM classes
		if (isComClass (wrappedClass))
			return;
		
		// Progress goes to the text field when one is given, and to standard output otherwise.
		if (status != null)	
		{
			status.setText (Messages.translate (Messages.CREATING_WRAPPER_FOR, wrappedClass));
		}
		else
			System.out.println (Messages.translate (Messages.CREATING_WRAPPER_FOR, wrappedClass));
				
		boolean isInterface = wrappedClass.isInterface();

		String idlFileName = formatUuid (iid) + decodeString("");
		String javaFileName = idlFileName + decodeString("");
	
		File sourceFile = new File (destination, javaFileName);
		PrintStream javaStream = new PrintStream (new FileOutputStream (sourceFile));

		// The package line is skipped while packageName still holds its initial literal; the
		// static block can replace it from a system property.
		if (packageName != "")
			javaStream.println (decodeString("") + packageName + "");
				
		javaStream.println (decodeString(""));
		javaStream.print (decodeString("") + idlFileName + decodeString(""));
		if (isInterface)
		{
			javaStream.print (decodeString("") + wrappedClass.getName());
		}
		javaStream.println (decodeString(""));
		javaStream.println (decodeString("") + wrappedClass.getName() + decodeString(""));
		javaStream.println ("");
		javaStream.println (decodeString("") + Version.getVersion() + decodeString(""));
		javaStream.println ( "" );
		
		if (isInterface)
		{
			javaStream.println (decodeString("") + idlFileName + decodeString(""));
			javaStream.println (decodeString("") + iid + decodeString(""));
			javaStream.println (decodeString(""));
			javaStream.println ("");
		}
			
		Vector wrappedMethods = new Vector();
		// index counts every method in vector order, skipped ones included, and then every field
		// accessor; each emitted slot is index + 7, so the first method uses 7.
		int index = 0;

		for (Enumeration e=methods.elements(); e.hasMoreElements();)
		{
			Method method = (Method) e.nextElement();

			Class params[] = method.getParameterTypes();
			Class returnType = method.getReturnType();

			// This per-method block appears only when emitInheritedMembers is off, which is not
			// its initial value.
			if (!emitInheritedMembers)
			{
				javaStream.print (decodeString("") + (index + 7) + decodeString(""));
				javaStream.println (decodeString("") + wrappedClass.getName() + decodeString(""));
				for (int x=0; x<params.length; x++)
				{
					javaStream.print (decodeString("") + getBaseClassName(params[x]) + decodeString("") + x + decodeString(""));
					javaStream.println (formatVariableType (params[x], "" + x) + "");
				}
				
				javaStream.println (decodeString(""));
				if (returnType != Void.TYPE)
				{
					javaStream.println (decodeString("") + getBaseClassName(returnType) + decodeString("") + returnTypeSuffix(returnType) + "");
				}
				
				javaStream.println (decodeString(""));
				if (returnType != Void.TYPE)
				{
					javaStream.print (decodeString(""));
				}
				else
				{
					javaStream.print (decodeString(""));
				}
				javaStream.print (decodeString("") + method.getName() + "");
				
				for (int x=0; x<params.length; x++)
				{
					if (x != 0)
						javaStream.print (decodeString(""));
					javaStream.print ("" + x);
				}
				
				javaStream.println (decodeString(""));
				javaStream.println (decodeString(""));

				if (returnType != Void.TYPE)
				{
					javaStream.println (decodeString("") + formatByRefType (returnType, decodeString("")) + "");
				}
				
				javaStream.println (decodeString(""));
				javaStream.println (decodeString(""));
			}
			
			// For types not treated as interfaces only the block above is written, but the slot
			// still advances.
			if (!isInterface)
			{
				index++;
				continue;
			}
			
			// Builds a name-and-parameters key to drop repeats. Example: "public abstract void
			// a.B.run(int) throws java.io.IOException" is cut to "run(int) throws
			// java.io.IOException" and then to "run(int)". A repeat, such as one method reached
			// through two superinterfaces, still takes a slot.
			String signature = method.toString();
			signature = signature.substring (signature.indexOf (method.getName()));
			signature = signature.substring (0, signature.indexOf (')') + 1);
			if (wrappedMethods.contains (signature))
			{
				index++;
				continue;
			}
			
			wrappedMethods.addElement (signature);
			
			// Keeps everything from the closing parenthesis on, such as ") throws
			// java.io.IOException", so the emitted declaration repeats the throws clause.
			signature = method.toString();
			signature = signature.substring (signature.indexOf (')'));

			javaStream.print (decodeString("") + getBaseClassName(returnType) + " " + method.getName() + "");
			for (int x=0; x<params.length; x++)
			{
				if (x != 0)
					javaStream.print (decodeString(""));
				javaStream.print (getBaseClassName(params[x]) + decodeString("") + x);
			}

			javaStream.println (signature + decodeString(""));

			// Under the initial setting the call body comes from writeInvokeStub; otherwise it is
			// written inline with the same slot number.
			if (emitInheritedMembers)
			{
				writeInvokeStub (method, index + 7, javaStream);
			}
			else
			{
				javaStream.println (decodeString(""));
				javaStream.println (decodeString("") + method.getName() + decodeString(""));
				for (int x=0; x<params.length; x++)
				{
					javaStream.println (decodeString("") + formatByRefType (params[x], "" + x) + "");
				}
				javaStream.println (decodeString("") + method.getName() + decodeString("") + (index + 7) + decodeString(""));
				if (returnType != Void.TYPE)
				{
					javaStream.print (decodeString("") + getBaseClassName(returnType) + decodeString(""));
					javaStream.println (formatVariableType (returnType, decodeString("")) + "");
				}
				javaStream.println (decodeString(""));
				if (returnType != Void.TYPE)
				{
					javaStream.println (decodeString(""));
				}
				javaStream.println (decodeString(""));
				javaStream.println (decodeString(""));
				javaStream.println (decodeString(""));
			}
			javaStream.println (decodeString(""));
			index++;
		}
				
		// Each field takes one slot, a non-final field one more, and a non-final wrappable field a
		// third, following the entries of writeFieldEntry. When emitInheritedMembers is on,
		// nothing here runs.
		for (Enumeration e=fields.elements(); e.hasMoreElements();)
		{
			Field field = (Field) e.nextElement();
			if (emitInheritedMembers)
				continue;
			
			javaStream.print (decodeString("") + (index + 7) + decodeString(""));
			javaStream.println (decodeString("") + wrappedClass.getName() + decodeString(""));
			javaStream.println (decodeString("") + formatByRefType (field.getType(), decodeString("") + field.getName()) + "");
			javaStream.println (decodeString(""));
			javaStream.println (decodeString(""));
			index++;
			
			if (Modifier.isFinal (field.getModifiers()))
				continue;
			
			javaStream.print (decodeString("") + (index + 7) + decodeString(""));
			javaStream.println (decodeString("") + wrappedClass.getName() + decodeString(""));
			javaStream.println (decodeString("") + field.getName() + decodeString("") + formatVariableType (field.getType(), field.getName()) + "");
			javaStream.println (decodeString(""));
			javaStream.println (decodeString(""));
			index++;
			
			if (isWrappableType (field.getType()))
			{
				javaStream.print (decodeString("") + (index + 7) + decodeString(""));
				javaStream.println (decodeString("") + wrappedClass.getName() + decodeString(""));
				javaStream.println (decodeString("") + field.getName() + decodeString("") + formatVariableType (field.getType(), field.getName()) + "");
				javaStream.println (decodeString(""));
				javaStream.println (decodeString(""));
				index++;
			}
		}

		// Writes the type-info list. The interface counter is reset, so interface-declared methods
		// get the ids writeIdlInterface gave them, and class-declared methods reuse their ids from
		// dispIdMap.
		if (emitInheritedMembers)
		{
			javaStream.println (decodeString(""));
			String prefix = packageName == "" ? "" : packageName + "";
			javaStream.println (decodeString("") + iid + decodeString("") + prefix + idlFileName + decodeString(""));
			
			int memberIndex = 0;
			nextInterfaceMemberId = 1;
			for (Enumeration e=methods.elements(); e.hasMoreElements();)
			{
				Method method = (Method) e.nextElement();
				javaStream.println (decodeString("") + method.getName() + decodeString(""));
				javaStream.println (decodeString("") + Integer.toHexString (getDispId (method)) + "");
				javaStream.print (decodeString(""));
				Class params[] = method.getParameterTypes();
				for (int x=0; x<params.length; x++)
				{
					javaStream.print (getTypeDeclaration (params[x]) + decodeString(""));
				}
				javaStream.println (decodeString(""));
				// The method loop above advances index once per method, so memberIndex + 7 is the
				// same slot it used.
				writeTypeInfoStub (method, memberIndex + 7, javaStream);
				memberIndex++;
			}
			
			// Fields are numbered from one, as the IDL numbers them; a property's get and put share its id.
			memberIndex = 0;
			// No case-insensitive skip happens here; because writeIdlInterface also counts skipped
			// fields, the first field is 40030001 in both places and the second 40030002.
			for (Enumeration e=fields.elements(); e.hasMoreElements();)
			{
				Field field = (Field) e.nextElement();
				javaStream.println (decodeString("") + field.getName() + decodeString(""));
				javaStream.println (decodeString("") + Integer.toHexString (fieldIdBase + memberIndex + 1) + "");
				javaStream.println (decodeString(""));
				javaStream.println (decodeString(""));
				javaStream.print (decodeString(""));
				javaStream.print (formatIdlParam (field.getType(), decodeString(""), true));
				javaStream.println (decodeString(""));
				memberIndex++;
				
				// The put entry, and the extra entry for wrappable types, reuse the id just given
				// to the get entry, because memberIndex was already advanced.
				if (!Modifier.isFinal (field.getModifiers()))
				{
					javaStream.println (decodeString("") + field.getName() + decodeString(""));
					javaStream.println (decodeString("") + Integer.toHexString (fieldIdBase + memberIndex) + "");
					javaStream.println (decodeString("") + getTypeDeclaration (field.getType()) + decodeString(""));
					javaStream.println (decodeString(""));
					javaStream.print (decodeString(""));
					javaStream.print (formatIdlParam (field.getType(), decodeString(""), false));
					javaStream.println (decodeString(""));
					javaStream.print (decodeString(""));
					javaStream.print (formatIdlParam (Void.TYPE, decodeString(""), true));
					javaStream.println (decodeString(""));
					
					if (isWrappableType (field.getType()))
					{
						javaStream.println (decodeString("") + field.getName() + decodeString(""));
						javaStream.println (decodeString("") + Integer.toHexString (fieldIdBase + memberIndex) + "");
						javaStream.println (decodeString("") + getTypeDeclaration (field.getType()) + decodeString(""));
						javaStream.println (decodeString(""));
						javaStream.print (decodeString(""));
						javaStream.print (formatIdlParam (field.getType(), decodeString(""), false));
						javaStream.println (decodeString(""));
						javaStream.println (decodeString(""));
						javaStream.print (formatIdlParam (Void.TYPE, decodeString(""), true));
						javaStream.println (decodeString(""));
					}
				}
			}
			
			javaStream.println (decodeString(""));
			javaStream.println (decodeString(""));
		}
	
		javaStream.println ("");
		
		if (hasEvents)
		{
			// The events source walks getMethods of the wrapped interface again instead of the
			// filtered methods vector, and skips only names in excludedNames.
			String eventsFileName = formatUuid (libId) + decodeString("");
			String eventJavaFileName = eventsFileName + decodeString("");
	
			File eventsSourceFile = new File (destination, eventJavaFileName);
			PrintStream eventJavaStream = new PrintStream (new FileOutputStream (eventsSourceFile));

			if (packageName != "")
			{
				eventJavaStream.println (decodeString("") + packageName + "");
			}
			eventJavaStream.println (decodeString(""));
			eventJavaStream.println (decodeString("") + eventsFileName + decodeString("") + wrappedClass.getName() + decodeString(""));
			eventJavaStream.println (decodeString("") + wrappedClass.getName() + decodeString(""));
			eventJavaStream.println ("");
			eventJavaStream.println ("");
			eventJavaStream.println (decodeString("") + Version.getVersion() + decodeString(""));
			eventJavaStream.println ( "" );
			eventJavaStream.println (decodeString("") + eventsFileName + decodeString(""));
			eventJavaStream.println (decodeString("") + libId + decodeString(""));
			eventJavaStream.println (decodeString(""));
			eventJavaStream.println ("");
		
			// Emit the event methods
			
			Method wrapperClassMethods[] = wrappedClass.getMethods();
			// Reset so getDispId numbers these methods from 0x50030001 in getMethods order.
			nextInterfaceMemberId = 1;
			for (int x=0; x<wrapperClassMethods.length; x++)
			{
				String methodName = wrapperClassMethods[x].getName();
				if (!excludedNames.contains (methodName))
				{
					String methodString = wrapperClassMethods[x].toString();
					String signature = methodString.substring (methodString.indexOf (')'));
			
					Class params[] = wrapperClassMethods[x].getParameterTypes();
					int memberDispId = getDispId (wrapperClassMethods[x]); // numbered as the IDL numbers every member
					
					// A method that returns a value is reported on standard error and gets a stub
					// with a fixed message instead of an event dispatch.
					if (wrapperClassMethods[x].getReturnType() != Void.TYPE)
					{
						System.err.println (Messages.translate (Messages.METHOD_DECL_NOT_CONFIRMED_TO_EVENT_STANDARD, methodString));
						
						eventJavaStream.print (decodeString("") + getBaseClassName (wrapperClassMethods[x].getReturnType()) + " " + wrapperClassMethods[x].getName() + "");
						for (int y=0; y<params.length; y++)
						{
							if (y != 0)
								eventJavaStream.print (decodeString(""));
							eventJavaStream.print (getBaseClassName(params [y]) +
										  decodeString("") + y);
						}
						eventJavaStream.println (signature + decodeString(""));
						eventJavaStream.println (decodeString("") + Messages.METHOD_NOT_CONFORMED_TO_STANDARD_EVENT_SPEC + decodeString(""));
						eventJavaStream.println (decodeString(""));
					}
					else
					{
						eventJavaStream.print (decodeString("") + methodName + "");
						for (int y=0; y<params.length; y++)
						{
							eventJavaStream.print (getTypeName(params [y]) +
											  decodeString("") + (y+1));
							if (y != params.length - 1)
								eventJavaStream.print ("");
						}
						eventJavaStream.println (signature + decodeString(""));
						eventJavaStream.println (decodeString(""));
						eventJavaStream.print (decodeString(""));
						for (int y=0; y<params.length; y++)
						{
							// Each argument's flag is the variantTypes entry of its element type,
							// or 9 when there is none, and arrays add 0x2000. Example: an array of
							// an analyzed class type has no entry, so its flag is 9 + 0x2000 =
							// 8201.
							Class baseType = params[y].isArray() ? params[y].getComponentType() : params[y];
							String variantType = (String) variantTypes.get (baseType);
							int flags = variantType == null ? 9 : Integer.parseInt (variantType);
							
							if (params[y].isArray())
							{
								flags += 0x2000;
								eventJavaStream.print (decodeString("") + (y+1) + decodeString("") + flags +
												  decodeString("") + getTypeName (params[y]) +
												  decodeString("") + (y+1) + decodeString(""));
							}
							else
							{
								eventJavaStream.print (decodeString("") + (y+1) + decodeString("") + flags +
												  decodeString("") + (y+1) + decodeString(""));
							}
						}
						eventJavaStream.println (decodeString(""));
						eventJavaStream.println (decodeString("") + methodName + decodeString("") + memberDispId + decodeString(""));
						eventJavaStream.println (decodeString(""));
						eventJavaStream.println (decodeString(""));
						eventJavaStream.println (decodeString(""));
						eventJavaStream.println (decodeString(""));
						eventJavaStream.println ("");
					}
				}
			}
			
			eventJavaStream.println ( "" );
		}
	}
	
	/**
	 * Only one array level is unwrapped, so int[][] is named from int[]'s binary name "[I" plus
	 * the suffix.
	 */
	String getTypeName (Class theClass)
	{
		if (!theClass.isArray())
			return theClass.getName();
		else
			return theClass.getComponentType().getName() + decodeString("");
	}
	
	/**
	 * Returns null when loading fails; initNames calls isAssignableFrom on the result for each
	 * interface, so interfaces can be processed only if this class loaded.
	 */
	private static Class loadEventListenerClass ()
	{
		try
		{
			return Class.forName (decodeString(""));
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Reference types use getBaseClassName and primitives their primitiveNames entry, each
	 * followed by a fixed suffix.
	 */
	static String getTypeDeclaration (Class theType)
	{
		if (!theType.isPrimitive())
			return getBaseClassName (theType) + decodeString("");
		else
			return primitiveNames.get (theType) + decodeString("");
	}
	
	/**
	 * The flag is 0x2 for a parameter, 0x8 for a void return and 0x14 for any other return, and
	 * arrays are described as objectClass. A type with a variantTypes entry uses that entry; an
	 * analyzed type adds its wrapper's iid and formatUuid name; any other type gets the flags-only
	 * form.
	 */
	static String formatIdlParam (Class typeParam, String argName, boolean isRetVal)
	{
		Class type = typeParam;
		int flags;
		if (isRetVal)
		{
			if (type.equals (Void.TYPE))
				flags = 0x8;
			else
				flags = 0x14;
		}
		else
		{
			flags = 0x2;
		}

		if (type.isArray())
			type = objectClass;

		String returnType = (String) variantTypes.get (type);
		if (returnType != null)
		{
			return "" + argName + decodeString("") + returnType + decodeString("") + flags + decodeString("");
		}
		
		ClassInfo wrapper = (ClassInfo) Main.classesAnalyzed.get (type);
		if (wrapper == null)
		{
			return "" + argName + decodeString("") + flags + decodeString("");
		}

		return "" + argName + decodeString("") + flags + decodeString("") + wrapper.iid + decodeString("") + formatUuid (wrapper.iid) + decodeString("") + decodeString("");
	}
	
	/**
	 * Types in inParamTypes use their fixed base. Other non-array types use their class name,
	 * adding the wrapper's formatUuid name when the type was analyzed. Arrays of primitives,
	 * stringClass, numberClass or dateClass use the component name, and other object arrays name
	 * the component class twice.
	 */
	static String formatVariableType (Class theType, String theName)
	{
		String baseClass = (String) inParamTypes.get (theType);
		if (baseClass != null)
		{
			return baseClass + "" + theName + decodeString("");
		}
		
		if (!theType.isArray())
		{
			ClassInfo wrapper = (ClassInfo) Main.classesAnalyzed.get (theType);
			if (wrapper == null)
			{
				return "" + theType.getName() + decodeString("") + theName + decodeString("");
			}

			return "" + theType.getName() + decodeString("") + theName + decodeString("") + formatUuid (wrapper.iid) + decodeString("") + decodeString("");
		}
		else
		{
			theType = theType.getComponentType();
			if (theType.isPrimitive() ||
				theType == stringClass ||
				theType == numberClass ||
				theType == dateClass)
			{
				return "" + theType.getName() + decodeString("") + theName + decodeString("");
			}
			else if (theType.isArray())
			{
				// A two-level array is named by its innermost type: for long[][] the name used is
				// long.
				theType = theType.getComponentType();
				return "" + theType.getName() + decodeString("") + theName + decodeString("");
			}
			else
			{
				return "" + theType.getName() + decodeString("") + decodeString("") + theName + decodeString("") + theType.getName() + decodeString("");
			}
		}
	}
	
	/**
	 * Types in byRefTypes use their fixed prefix and repeat theName; other non-array types take
	 * one of two forms, the second adding the wrapper's iid; every array shares one form.
	 */
	static String formatByRefType (Class theType, String theName)
	{
		String baseClass = (String) byRefTypes.get (theType);
		if (baseClass != null)
		{
			return baseClass + theName + decodeString("") + theName +
				   decodeString("");
		}
		
		if (!theType.isArray())
		{
			ClassInfo wrapper = (ClassInfo) Main.classesAnalyzed.get (theType);
			if (wrapper == null)
			{
				return decodeString("") + theName +
				   decodeString("") + theName + decodeString("");
			}

			return decodeString("") + theName +
				   decodeString("") + theName + decodeString("") +
				   wrapper.iid + decodeString("");
		}
		else
		{
			return decodeString("") + theName +
			   decodeString("") + theName + decodeString("");
		}
	}
	
	/**
	 * Types missing from returnSuffixes, such as every reference type, get one fixed fallback
	 * suffix.
	 */
	static String returnTypeSuffix (Class returnType)
	{
		String suffix = (String) returnSuffixes.get (returnType);
		if (suffix == null)
			suffix = decodeString("");
		return suffix;
	}
	
	/**
	 * Takes or creates the class's three UUIDs, decides interfaceFlag, derives names, then
	 * collects the public methods and fields. Because addMethod and addField call addType,
	 * building one instance can append more types to Main.classesToAnalyze.
	 */
	ClassInfo (Class theClass, String sourceTag)
	{
		if (debug)
			System.out.println (theClass);
		wrappedClass = theClass;
		this.sourceTag = sourceTag;
		
		// Reuse the UUIDs already recorded for this class, if any
		String[] uuids = (String[]) uuidCache.get (theClass.getName());
		// The first time a name is seen, the UUIDs just created by the field initializers are
		// stored as strings; later instances for that name reuse them. eventSinkId is never cached
		// and is new for each instance.
		if (uuids == null)
		{
			uuids = new String[] {classId + "", iid + "", libId + ""};
			uuidCache.put (theClass.getName() + "", uuids);
		}
		else
		{
			classId = new Uuid (uuids[0]);
			iid = new Uuid (uuids[1]);
			libId = new Uuid (uuids[2]);
		}
		
		// Abstract classes and classes without a public no-arg
		// constructor are treated like interfaces
		interfaceFlag = theClass.isInterface();
		// 0x400 is the Modifier.ABSTRACT bit.
		if (!interfaceFlag)
			interfaceFlag = (theClass.getModifiers() & 0x400) != 0;
		if (!interfaceFlag)
		{
			try
			{
				// Throws NoSuchMethodException unless the class has a public no-argument
				// constructor.
				theClass.getConstructor();
			}
			catch (NoSuchMethodException e)
			{
				interfaceFlag = true;
			}
		}
		// Must come after interfaceFlag is settled, because initNames picks the names and clears
		// hasEvents by it.
		initNames();
		
		Method[] classMethods = theClass.getMethods();
		boolean reported = false;
		for (int x=0; x<classMethods.length; x++)
		{
			boolean added = addMethod (classMethods[x]);
			// Only the first rejected interface method whose name is not in wellKnownNames is
			// reported, and that sets the static hasUncompilableWrappers flag.
			if (!reported && theClass.isInterface() && !added && !wellKnownNames.contains (classMethods[x].getName()))
			{
				System.err.println (Messages.translate (Messages.GENERATED_WRAPPERS_WILL_NOT_COMPILE, classMethods[x]));
				reported = true;
				hasUncompilableWrappers = true;
			}
		}
		
		Field[] classFields = theClass.getFields();
		for (int x=0; x<classFields.length; x++)
			addField (classFields[x]);
	}
	
	/**
	 * Example: com.acme.util.Widget becomes comAcmeUtilWidget and then ComAcmeUtilWidget once the
	 * first letter is raised. A mapping keyed by the Class toString form, such as "class
	 * com.acme.util.Widget", replaces that default name.
	 */
	private void initNames ()
	{
		// Join the parts of the class name, capitalizing each one
		simpleName = wrappedClass.getName();
		int dot = simpleName.indexOf ('.');
		while (dot != -1)
		{
			String head = simpleName.substring (0, dot);
			String tail = simpleName.substring (dot + 1);
			String capitalized = tail.substring (0, 1).toUpperCase() + tail.substring (1);
			simpleName = head + capitalized;
			dot = simpleName.indexOf ('.');
		}
		simpleName = simpleName.substring (0, 1).toUpperCase() + simpleName.substring (1);
		qualifiedName = decodeString("") + wrappedClass.getName() + decodeString("");
		// Only interfaces that extend eventListenerClass get events; for types treated as classes
		// it is switched off below.
		hasEvents = wrappedClass.isInterface() && eventListenerClass.isAssignableFrom (wrappedClass);
		
		String name = (String) nameMappings.get (wrappedClass + "");
		if (name == null)
			name = simpleName;
		
		// Types treated as interfaces get no class name, which writeHeader and getIdlTypeName test
		// for.
		if (interfaceFlag)
		{
			idlInterfaceName = name;
			idlInterfaceName = idlInterfaceName.replace ('$', '_');
			idlClassName = null;
			return;
		}
		
		idlInterfaceName = "" + name;
		idlInterfaceName = idlInterfaceName.replace ('$', '_');
		idlClassName = name;
		idlClassName = idlClassName.replace ('$', '_');
		hasEvents = false;
	}
	
	/**
	 * Returns true only when the method is kept. It is dropped when its mapped name is null, when
	 * a class method's name has a certain prefix and suffix, when it registers a listener on a
	 * class, or when its return type or any parameter type is excluded.
	 */
	private boolean addMethod (Method method)
	{
		if (debug)
			System.out.println (decodeString("") + method);
		
		if (getMemberName (method) == null)
			return false;
		
		String name = method.getName();
		Class params[] = method.getParameterTypes();
		
		if (name.startsWith (decodeString("")) && name.endsWith (decodeString("")) && !wrappedClass.isInterface())
			return false;
		
		// Listener registration methods record the listener type as an event source
		if (name.startsWith (decodeString("")) && name.endsWith (decodeString("")) && params.length == 1)
		{
			// The listener type is queued even when the method is rejected afterwards.
			addType (params[0]);
			if (!wrappedClass.isInterface())
			{
				// Inserting at the front leaves listenerTypes in reverse getMethods order.
				listenerTypes.insertElementAt (params[0], 0);
				return false;
			}
		}
		
		if (isExcludedType (method.getReturnType()))
			return false;
		
		for (int x=0; x<params.length; x++)
		{
			if (isExcludedType (params[x]))
				return false;
		}
		
		methods.addElement (method);
		addType (method.getReturnType());
		for (int x=0; x<params.length; x++)
			addType (params[x]);
		return true;
	}
	
	/**
	 * Static final Integer, Long, Short or Byte values that fit in an int go to intConstants only;
	 * static final strings go to stringConstants and also to fields; every other field, such as a
	 * long of 5000000000L, goes to fields.
	 */
	private void addField (Field field)
	{
		if (debug)
			System.out.println (decodeString("") + field);
		
		if (getMemberName (field) == null)
			return;
		
		if (isExcludedType (field.getType()))
			return;
		
		if (Modifier.isFinal (field.getModifiers()) && Modifier.isStatic (field.getModifiers()))
		{
			try
			{
				Object value = field.get (null);
				// A null value matches none of these tests and ends up in fields.
				if (!(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Short) && !(value instanceof Byte))
				{
					if (value instanceof String)
						stringConstants.addElement (field);
				}
				else
				{
					// Only values that fit in an int become integer constants
					long longValue = ((Number) value).longValue();
					if (longValue >= -2147483648L && longValue <= 2147483647L)
					{
						intConstants.addElement (field);
						addType (field.getType());
						return;
					}
				}
			}
			catch (Exception e)
			{
				// A field that cannot be read is reported and still joins fields.
				System.err.println (Messages.translate (Messages.UNEXPECTED_EXCEPTION, e));
			}
		}
		
		fields.addElement (field);
		addType (field.getType());
	}
	
	/**
	 * Arrays are named by their element type, unwrapped up to two levels, plus a fixed suffix;
	 * other types use getName.
	 */
	static String getBaseClassName (Class type)
	{
		if (type.isArray())
		{
			Class componentType = type.getComponentType();
			if (componentType.isArray())
			{
				Class innerType = componentType.getComponentType();
				return innerType.getName() + decodeString("");
			}
			return componentType.getName() + decodeString("");
		}
		return type.getName();
	}
	
	/**
	 * isComClass sees the type as given, arrays included; the mapping test uses the element type,
	 * keyed by its Class toString form.
	 */
	static boolean isExcludedType (Class type)
	{
		if (isComClass (type))
			return true;
		
		while (type.isArray())
			type = type.getComponentType();
		
		// An empty mapping excludes the type
		String mapping = (String) nameMappings.get (type + "");
		if (mapping != null && mapping.length() == 0)
			return true;
		return false;
	}
	
	/**
	 * Primitives, excluded types, builtinTypes and types already queued or analyzed are not added,
	 * so each type is queued at most once.
	 */
	static void addType (Class type)
	{
		while (type.isArray())
			type = type.getComponentType();
		
		if (isExcludedType (type))
			return;
		
		if (!type.isPrimitive() && !Main.classesToAnalyze.contains (type)
				&& !Main.classesAnalyzed.containsKey (type) && !builtinTypes.contains (type))
		{
			if (debug)
				System.out.println (decodeString("") + Messages.translate (Messages.ADDING_TYPE, type));
			Main.classesToAnalyze.addElement (type);
		}
	}
	
	/**
	 * Interface-declared methods take the next interface id, so callers reset
	 * nextInterfaceMemberId before each pass. Class-declared methods are keyed in dispIdMap by
	 * their topmost superclass declaration. Example: with an empty map and the counter at 1, A.run
	 * gets 0x60030001, and B.run overriding it finds A.run and gets the same id.
	 */
	static int getDispId (Method method)
	{
		Method baseMethod = method;
		String name = method.getName();
		Class params[] = method.getParameterTypes();
		Class declaringClass = method.getDeclaringClass();
		
		if (declaringClass.isInterface())
			return interfaceMemberIdBase + nextInterfaceMemberId++;
		
		// Use the topmost superclass declaration so overrides share an ID
		try
		{
			Class superclass = declaringClass.getSuperclass();
			// Each superclass that still has a public method with this name and these parameters
			// replaces baseMethod; the first that lacks one throws and ends the walk, keeping the
			// last match.
			while (superclass != null && superclass != objectClass)
			{
				baseMethod = superclass.getMethod (name, params);
				superclass = superclass.getSuperclass();
			}
		}
		catch (NoSuchMethodException e)
		{
		}
		
		Integer id = (Integer) dispIdMap.get (baseMethod);
		if (id == null)
		{
			id = new Integer (classMemberIdBase + nextClassMemberId++);
			dispIdMap.put (baseMethod, id);
		}
		return id;
	}
	
	/**
	 * A missing class becomes a NoClassDefFoundError, which ends class initialization when this
	 * runs from the static block.
	 */
	static Class loadClass (String name)
	{
		try
		{
			return Class.forName (name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError (e.getMessage());
		}
	}
	
	/**
	 * The class whose members this instance describes; set once by the constructor.
	 */
	Class wrappedClass;
	private Uuid classId = new Uuid();
	private Uuid iid = new Uuid(); // uuid of interface
	private Uuid libId = new Uuid();
	private Uuid eventSinkId = new Uuid();
	/**
	 * The dotted class name joined into one capitalized identifier; it is the default IDL name and
	 * appears in the string constant lines.
	 */
	private String simpleName;
	private String qualifiedName;
	private boolean interfaceFlag; // true for interfaces, abstract classes and classes without a public no-arg constructor
	/**
	 * Lowercased field names already written in the current writeIdlInterface pass.
	 */
	private Hashtable lowerFieldNames = new Hashtable();
	/**
	 * Maps a member name to the highest index used so far; saveNameMappings and writeMethodEntry
	 * share it, and the events block replaces it.
	 */
	private Hashtable methodNameCounts = new Hashtable(); // # of each method already mapped
	private Vector methods = new Vector(); // java.lang.reflect.Method objects for public methods
	private Vector fields = new Vector(); // java.lang.reflect.Field objects
	private Vector intConstants = new Vector(); // field objects for int constants
	private Vector stringConstants = new Vector(); // field objects for string constants
	private String idlClassName; // IDL class name
	private String idlInterfaceName; // IDL interface name
	private boolean hasEvents; // true if the class is an event listener interface
	private String sourceTag;
	
	/**
	 * Null until setNameMappings runs, and getMemberName dereferences it, so the constructor
	 * throws before then.
	 */
	private static Hashtable nameMappings; // Maps class or member names to aliases
	/**
	 * Class name to its classId, iid and libId as strings.
	 */
	private static Hashtable uuidCache = new Hashtable();
	static String packageName = "";
	
	boolean generated = false;
	private Vector listenerTypes = new Vector(); // listener types this class is an event source for
	
	private static Vector excludedNames = new Vector();
	static private Vector builtinTypes = new Vector();
	static private Hashtable idlTypes = new Hashtable();
	static private Hashtable variantTypes = new Hashtable();
	private static final Class eventListenerClass =
			loadEventListenerClass();
	
	private static Hashtable returnSuffixes = new Hashtable();
	private static Hashtable inParamTypes = new Hashtable();
	private static Hashtable byRefTypes = new Hashtable();
	private static Hashtable primitiveNames = new Hashtable();
	private static Vector wellKnownNames = new Vector();
	
	/**
	 * Class member ids count from 0x60030001, interface member ids from 0x50030001 and field ids
	 * from 0x40030001.
	 */
	final static int classMemberIdBase = 0x60030000;
	final static int interfaceMemberIdBase = 0x50030000;
	final static int fieldIdBase = 0x40030000;
	
	/**
	 * Shared by all instances and never reset in this class, so class member ids stay distinct
	 * across every wrapped class.
	 */
	static int nextClassMemberId; // used for class member IDs
	static int nextInterfaceMemberId; // used for interface member ids
	/**
	 * Topmost declaring Method to the class member id it was given.
	 */
	static Hashtable dispIdMap;
	
	static Class stringClass;
	static Class numberClass;
	static Class dateClass;
	static Class componentClass;
	static Class eventSourceInterface;
	static Class objectClass;
	
	static boolean debug = false;
	/**
	 * Initially on, so generate uses writeInvokeStub bodies and the type-info list instead of the
	 * inline blocks.
	 */
	static boolean emitInheritedMembers = true;
	static boolean hasUncompilableWrappers = false;

	/**
	 * Runs after the static field initializers above, so the tables exist when this fills them.
	 * The builtin classes are loaded before the tables that key on them are filled; a missing one
	 * stops class initialization through loadClass.
	 */
	static
	{
		try
		{
			// Lets a system property replace packageName; any exception while reading it leaves
			// the default.
			String override = System.getProperty (decodeString(""));
			if (override != null)
				packageName = override;
		}
		catch (Exception e)
		{
		}
		
		wellKnownNames.addElement (decodeString(""));
		wellKnownNames.addElement (decodeString(""));
		wellKnownNames.addElement (decodeString(""));
		wellKnownNames.addElement (decodeString(""));
		wellKnownNames.addElement (decodeString(""));
		wellKnownNames.addElement (decodeString(""));
		wellKnownNames.addElement (decodeString(""));
		
		builtinTypes.addElement (stringClass =
				loadClass (decodeString("")));
		builtinTypes.addElement (numberClass =
				loadClass (decodeString("")));
		builtinTypes.addElement (objectClass =
				loadClass (decodeString("")));
		builtinTypes.addElement (dateClass =
				loadClass (decodeString("")));
		
		// These tables are keyed by Class objects, so only exact types match: a subclass of
		// numberClass finds no entry.
		idlTypes.put (boolean.class, decodeString(""));
		idlTypes.put (byte.class, decodeString(""));
		idlTypes.put (short.class, decodeString(""));
		idlTypes.put (char.class, decodeString(""));
		idlTypes.put (int.class, decodeString(""));
		idlTypes.put (long.class, decodeString(""));
		idlTypes.put (float.class, decodeString(""));
		idlTypes.put (double.class, decodeString(""));
		idlTypes.put (stringClass, decodeString(""));
		idlTypes.put (objectClass, decodeString(""));
		idlTypes.put (numberClass, decodeString(""));
		idlTypes.put (dateClass, decodeString(""));

		inParamTypes.put (boolean.class, decodeString(""));
		inParamTypes.put (byte.class, decodeString(""));
		inParamTypes.put (short.class, decodeString(""));
		inParamTypes.put (char.class, decodeString(""));
		inParamTypes.put (int.class, decodeString(""));
		inParamTypes.put (long.class, decodeString(""));
		inParamTypes.put (float.class, decodeString(""));
		inParamTypes.put (double.class, decodeString(""));
		inParamTypes.put (stringClass, decodeString(""));
		inParamTypes.put (objectClass, decodeString(""));
		inParamTypes.put (numberClass, decodeString(""));
		inParamTypes.put (dateClass, decodeString(""));
		
		// Void.TYPE has an entry, so formatIdlParam takes its first branch for void returns.
		variantTypes.put (Void.TYPE, decodeString(""));
		variantTypes.put (boolean.class, decodeString(""));
		variantTypes.put (byte.class, decodeString(""));
		variantTypes.put (short.class, "");
		variantTypes.put (char.class, "");
		variantTypes.put (int.class, "");
		variantTypes.put (long.class, "");
		variantTypes.put (float.class, "");
		variantTypes.put (double.class, "");
		variantTypes.put (stringClass, "");
		variantTypes.put (objectClass, decodeString(""));
		variantTypes.put (numberClass, "");
		variantTypes.put (dateClass, decodeString(""));
		
		primitiveNames.put (boolean.class, decodeString(""));
		primitiveNames.put (byte.class, decodeString(""));
		primitiveNames.put (short.class, decodeString(""));
		primitiveNames.put (char.class, decodeString(""));
		primitiveNames.put (int.class, decodeString(""));
		primitiveNames.put (long.class, decodeString(""));
		primitiveNames.put (float.class, decodeString(""));
		primitiveNames.put (double.class, decodeString(""));
		
		byRefTypes.put (boolean.class, decodeString(""));
		byRefTypes.put (byte.class, decodeString(""));
		byRefTypes.put (short.class, decodeString(""));
		byRefTypes.put (char.class, decodeString(""));
		byRefTypes.put (int.class, decodeString(""));
		byRefTypes.put (long.class, decodeString(""));
		byRefTypes.put (float.class, decodeString(""));
		byRefTypes.put (double.class, decodeString(""));
		byRefTypes.put (stringClass, decodeString(""));
		byRefTypes.put (objectClass, decodeString(""));
		byRefTypes.put (numberClass, decodeString(""));
		byRefTypes.put (dateClass, decodeString(""));

		returnSuffixes.put (boolean.class, decodeString(""));
		returnSuffixes.put (byte.class, "");
		returnSuffixes.put (short.class, "");
		returnSuffixes.put (char.class, "");
		returnSuffixes.put (int.class, "");
		returnSuffixes.put (long.class, "");
		returnSuffixes.put (float.class, decodeString(""));
		returnSuffixes.put (double.class, decodeString(""));
		returnSuffixes.put (Void.TYPE, "");
	
		// Counters start at 1, so the first id of each kind is its base plus 1.
		nextClassMemberId = 1;
		nextInterfaceMemberId = 1;
		dispIdMap = new Hashtable();
	}
	
	/**
	 * Returns a copy of s in which each character is XORed with a key picked by position modulo 5:
	 * 60, 19, 64, 61, 68, repeating. Example: index 7 uses key 64, since 7 mod 5 is 2. Running it
	 * twice restores the input.
	 */
	private static String decodeString (String s)
	{
		char[] c = s.toCharArray();
		for (int z=0; z<c.length; z++)
		{
			int key;
			switch (z % 5)
			{
			case 0:
				key = 60;
				break;
			case 1:
				key = 19;
				break;
			case 2:
				key = 64;
				break;
			case 3:
				key = 61;
				break;
			default:
				key = 68;
				break;
			}
			c[z] ^= key;
		}
		return new String (c);
	}
}
