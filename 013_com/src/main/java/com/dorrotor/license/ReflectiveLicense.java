/*
 * Implements License by calling a named method on a bound object through reflection. bind must run
 * first to set the target and method name. check then finds a public method of that name whose two
 * parameters are both of the class held in bufferClass, and calls it with the two buffers. A false
 * flag and every failure end as a LicenseException, keeping the message of any LicenseException
 * thrown here or inside the invoked method.
 */
package com.dorrotor.license;

import com.lantelio.spi.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveLicense implements License {
        protected Object target = null;
        protected Object methodName = null;

	/**
	 * method must be a String, since check casts methodName to String when looking it up.
	 */
	protected void bind(Object obj, Object method) {
		target = obj;
		methodName = method;
	}

        public boolean check(boolean flag, StringBuffer buffer, StringBuffer buffer2) {
		if (!flag)
			throw new LicenseException(decodeString(""));

		try {
			Class tclass = target.getClass();
			// bufferClass is loaded once, then reused; the second array element sees the value set
			// by the first.
			Class methodArgTypes[] = { (null == bufferClass?(bufferClass = loadClass(decodeString(""))):bufferClass),(null == bufferClass?(bufferClass = loadClass(decodeString(""))):bufferClass)};
			Object methodArgVals[] = { buffer, buffer2 };
			// getMethod finds only public methods; a missing one throws and ends as the generic
			// LicenseException below.
			Method m = tclass.getMethod((String)methodName, methodArgTypes);

			// The invoked method's return value is ignored; success means only that no exception
			// was thrown.
			m.invoke(target, methodArgVals);

			return true;
		}
		catch (Throwable t) {
			com.dorrotor.license.JintegraHelpers.logException(t);

			if (t instanceof LicenseException)
				throw new LicenseException(t.getMessage());

			// Unwraps exceptions thrown inside the invoked method so that a LicenseException from
			// it keeps its message.
			if (t instanceof InvocationTargetException)  {
				InvocationTargetException ite = (InvocationTargetException)t;
				com.dorrotor.license.JintegraHelpers.logException(ite.getTargetException());
				if (ite.getTargetException() instanceof LicenseException)
					throw new LicenseException(ite.getTargetException().getMessage());
			}
		    throw new LicenseException(decodeString(""));
		}
	}

	static Class bufferClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError; check's catch of Throwable then
     * turns that into a LicenseException.
     */
    static Class loadClass(String name) {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	
    /**
     * XORs each character with a position-dependent key that repeats every five characters.
     */
    private static String  decodeString (String obj) {
		char[]		x = obj.toCharArray();
		int		    len = x.length;


		for (int i=0; i<len; i++) {
			int r = 0;
			switch (i%5) { 
				case 0:         r = 1^120;
							    break;

				case 1:         r = 1^94;
							    break;

				case 2:         r = 72;
							    break;

				case 3:         r = 2^79;
							    break;

				default:	    r = 8^78;
							    break;
			}
			x[i] = (char)(x[i] ^ r);
		}

		return new String(x);
		}
}
