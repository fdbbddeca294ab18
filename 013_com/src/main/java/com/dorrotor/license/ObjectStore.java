/*
 * Serializes an object, hands JintegraHelpers.digest the result of a.c applied to those bytes,
 * fetches a LicenseRecord from Container, and registers this object with JintegraHelpers. Every
 * failure inside store is logged through logError and not rethrown.
 */
package com.dorrotor.license;

import com.dorrotor.license.Acme.Crypto.a;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class ObjectStore implements LicenseCallback {

	protected ObjectStore() 
	{
	}
	

	protected void store(Object obj) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// The object must be serializable; otherwise writeObject throws and the catch logs it
			// before digest runs.
			oos.writeObject(obj);
			byte data[] = baos.toByteArray();
			com.dorrotor.license.JintegraHelpers.digest(a.c(data));
			data = null;
			// A value that is not a LicenseRecord makes this cast throw, and registerVerifier is
			// then skipped.
			Object obj2 =  (LicenseRecord) Container.getValue(decodeString(""));
			com.dorrotor.license.JintegraHelpers.registerVerifier(this);
		}  catch (Exception e) {
			com.dorrotor.license.JintegraHelpers.logError(e);
		}
	}


	/**
	 * XORs each character with a key chosen by its position modulo 5; applying it twice restores
	 * the input.
	 */
	private static String  decodeString (String obj) {
	char[]		x = obj.toCharArray();
	int		    len = x.length;


	for (int i=0; i<len; i++) {
		int r = 0;
		switch (i%5) { 
			case 0:         r = 86;
						    break;

			case 1:         r = 6^99;
						    break;

			case 2:         r = 5^37;
						    break;

			case 3:         r = 100;
						    break;

			default:	    r = 9^111;
						    break;
		}
		x[i] = (char)(x[i] ^ r);
	}
	
	return new String(x);
	}
}
