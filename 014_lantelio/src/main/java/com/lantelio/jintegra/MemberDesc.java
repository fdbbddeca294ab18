package com.lantelio.jintegra;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * Description of a Java level method or field. A description of a field is also used for properties.
 */
public class MemberDesc {
	/**
	 * The name of the method.
	 */
	String name;

	/**
	 * The parameter types.
	 */
	Class paramTypes[];

	/**
	 * The respective parameters.
	 */
	Param params[];

	/**
	 * The resolved Method or Field found by reflection.
	 */
	Member member;

	/**
	 * Whether that the named method was actually a field.
	 */
	boolean isField;

	/**
	 * The modifiers (like Modifier.FINAL) that indicate a certain kind of method.
	 */
	int modifiers;

	/**
	 * The init method in arrayOut methods.
	 */
	Method initMethod;

	/**
	 * The constructor taking an Object of the arrayOut parameter type.
	 */
	Constructor initConstructor;

	/**
	 * Create a method description without modifiers.
	 */
	public MemberDesc(String name, Class[] paramTypes, Param[] params) {
		this(name, 0, paramTypes, params, false);
	}

	/**
	 * Create a member description without modifiers.
	 */
	public MemberDesc(String name, Class paramTypes[], Param params[], boolean isField) {
		this(name, 0, paramTypes, params, isField);
	}

	/**
	 * Create a method description with modifiers.
	 */
	public MemberDesc(String name, int modifiers, Class paramTypes[], Param params[]) {
		this(name, modifiers, paramTypes, params, false);
	}

	/**
	 * Create a member description with modifiers.
	 */
	public MemberDesc(String name, int modifiers, Class paramTypes[], Param params[], boolean isField) {
		// The arrays are stored by reference, so later changes by the caller show through.
		this.name = name;

		// Keep all params
		this.paramTypes = paramTypes;

		this.params = params;

		this.isField = isField;

		this.modifiers = modifiers;
	}

	/**
	 * Resolve the Method or Field using reflection.
	 */
	public synchronized void resolve(Class cls, boolean isArrayOut) throws NoSuchMethodException, NoSuchFieldException {
		// For a method, the lookup matches public methods by exact parameter types. For a field,
		// only the public field lookup at the end runs.
		if (!isField) {
			member = cls.getMethod(name, paramTypes);

			// arrayOut support

			if (!isArrayOut || paramTypes.length != 1 || paramTypes[0].isPrimitive()) {
				// init support applies only to arrayOut methods with exactly one non-primitive
				// parameter.
				return;
			}

			// Without a constructor taking Object, initConstructor stays null and init is not
			// searched.
			try {
				// Throws NoSuchMethodException if there is no constructor taking an Object

				initConstructor = paramTypes[0].getConstructor(Object.class);

				// Look for a method named init

				Method[] methods = paramTypes[0].getMethods();

				for (int i = 0; i < methods.length; i++) {
					// The match is by name only, at any arity. getMethods order is unspecified, so
					// with overloads the choice is arbitrary.
					if (methods[i].getName().equals("init")) {
						initMethod = methods[i];

						return;
					}
				}
			} catch (NoSuchMethodException ex) {
				// shortcut
			}

			// With alternateFlow set, this falls through and replaces member with a public field
			// of the same name. NoSuchFieldException is thrown if there is none.
			if (!Dispatch.alternateFlow) {
				// A missing init method or constructor is not an error

				return;
			}
		}

		member = cls.getField(name);
	}

	/**
	 * Generated from parameters.
	 */
	public String toString() {
		// Generate pretty version of name

		if (paramTypes == null)
			return name + "";

		// Generate name

		String s = name + "(";

		for (int i = 0; i < paramTypes.length; i++) {

			// Separator

			if (i != 0)
				s += ", ";

			// Class.toString gives, for example, "foo(int, class java.lang.String)".
			s += paramTypes[i];

		}

		s += ")";

		// Done

		return s;

	}
}
