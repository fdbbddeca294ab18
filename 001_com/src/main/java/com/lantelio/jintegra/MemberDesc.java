package com.lantelio.jintegra;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * <p>
 * This class is a description of a member, a method or a field, given by its name, its Java 
 * parameter types and its COM parameter descriptions. It can be resolved against a class.  
 * </p>
 */
public class MemberDesc {

	String name;
	int modifiers;
	Class[] parameterTypes;
	Param[] params;
	boolean isField;
	Member member;
	Method method;
	Constructor constructor;
	static Class constructorArgType;
	
	/**
	 * Create a MemberDesc for the named method, the Java parameter types of the method, and the COM parameter types.
	 * @param name the name of the method
	 * @param parameterTypes the Java parameter types of the method
	 * @param param the COM parameter types of the method
	 */
	public MemberDesc( String name, Class[] parameterTypes, Param[] param) { 
		this( name, 0, parameterTypes, param); 
	}
		
	/**
	 * Create a MemberDesc for the named method, the Java parameter types of the method, whether the method is a field.
	 * @param name the name of the method
	 * @param parameterTypes the Java parameter types of the method
	 * @param param the COM parameter types of the method
	 * @param isField true when the member is a field
	 */
	public MemberDesc( String name, Class[] parameterTypes, Param[] param, boolean isField) { 
		this( name, 0, parameterTypes, param, isField); 
	}
	

	/**
	 * Create a MemberDesc for the named method, with the specified modifiers, Java parameter types of the method, 
	 * and the COM parameter types.
	 * @param name the name of the method
	 * @param modifiers the method modifiers
	 * @param parameterTypes the Java parameter types of the method
	 * @param params the COM parameter types of the method
	 */
	public MemberDesc( String name, int modifiers, Class[] parameterTypes, Param[] params) { 
		this( name, modifiers, parameterTypes, params, false);	
		
	}
	
	/**
	 * Create a MemberDesc for the named method, with the specified modifiers, Java parameter types of the method, 
	 * the COM parameter types, and whether the member is a field.
	 * @param name the name of the method
	 * @param modifiers the method modifiers
	 * @param parameterTypes the Java parameter types of the method
	 * @param params the COM parameter types of the method
	 * @param isField true when the member is a field
	 */
	public MemberDesc( String name, int modifiers, Class[] parameterTypes, Param[] params, boolean isField) { 

		this.name = name; 	
		this.parameterTypes = parameterTypes; 	
		this.params = params; 	
		this.isField = isField;
		this.modifiers = modifiers;
	}

	/**
	 * Resolve the member by attempting to find a Method or Field that matches the one described by this object.
	 *  
	 * @param p the class to search
	 * @param resolveConstructor true when a constructor and a method of the single parameter type are also to be resolved
	 * @throws NoSuchMethodException when the method is not found
	 * @throws NoSuchFieldException when the field is not found
	 */
	public synchronized void resolve( Class p, boolean resolveConstructor) throws NoSuchMethodException, NoSuchFieldException {

		if( isField == false) {
			member = p.getMethod( name, parameterTypes);

			if( resolveConstructor == false || parameterTypes.length != 1 || parameterTypes[0].isPrimitive()) return;
	
			try {
				constructor = parameterTypes[0].getConstructor(constructorArgType==null?(constructorArgType=loadClass(decodeString( ""))):constructorArgType );
	
				Method[] methods = parameterTypes[0].getMethods();
	
				for( int i=0; i<methods.length; ++i) {
	
					if( methods[i].getName().equals( decodeString( "")) == false) continue;
	
					method = methods[i]; 
	
					return; 
				}
			}
			catch( NoSuchMethodException exception) { 
				return;
			}
			return;
		}
		
		member = p.getField( name);
	}


	/**
	 * Get a descriptive string for the method descriptor.
	 * @return a descriptive string
	 */
	public String toString() {

		if( parameterTypes == null) return name + "";

		String returnString = name + "";

		for( int i=0; i<parameterTypes.length; ++i) {

			if( i != 0) returnString += decodeString( "");

			returnString += parameterTypes[i];
		}

		return returnString + "";
	}	
	
	static Class loadClass( String p) {
	    	try {
		    return Class.forName( p);
	    	}
	    	catch( ClassNotFoundException exception) {
		    throw new NoClassDefFoundError( exception.getMessage());
	    	}
	}

	private static String decodeString( String value) {

		final char[] array = value.toCharArray();

		for( int i=0, max = array.length; i < max; ++i)
			array[i] ^= ((i % 5) ==0) ? 'i' : (((i % 5)==1) 
			                                        ? 'V' : (((i%5)==2) 
							                                       ? '-' : (((i%5)==3) 
												                                  ? '.' : 0xe)));

		return new String( array);
	}

}
