/*
 * Maps a key to a LicenseLoader: create returns a new JintegraLicenseManager when the key equals
 * its one accepted value and null otherwise. Any exception, including one from a null key, is
 * rethrown as a LicenseException.
 */
package com.dorrotor.license;

public class LicenseManagerFactory {

	/**
	 * Private so the class is used only through its static create.
	 */
	private LicenseManagerFactory() {
	}

	public static LicenseLoader create(String key) {
		try {
			return
				(key.equals(decodeString("")) ? ((LicenseLoader)new com.dorrotor.license.JintegraLicenseManager()) : null);
		}
		catch(Exception e) {
			throw new LicenseException(e.getMessage());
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
			case 0:         r = 4^44;
						    break;

			case 1:         r = 85;
						    break;

			case 2:         r = 2^32;
						    break;

			case 3:         r = 1^108;
						    break;

			default:	    r = 110;
						    break;
		}
		x[i] = (char)(x[i] ^ r);
	}
	
	return new String(x);
	}
}
