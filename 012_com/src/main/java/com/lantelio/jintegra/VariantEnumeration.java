package com.lantelio.jintegra;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * Provides a java.util.Enumeration interface for use with 
 * the IEnumVARIANT COM interface.
 */
 	
public class VariantEnumeration extends Dispatch
implements java.util.Enumeration
{
	private boolean hasMore = true;
	private Object nextValue = null;

	static boolean legacyMode=false;

	static {
		// load a class by name, ignoring any failure
		try {
			Class.forName(decodeString(""));
		} 
		catch (Throwable t) {
		}
		legacyMode = Settings.isTraceEnabled();
	}
	
	protected byte[] getLicense() { return null; }

	protected String getLicensee() { return ""; }

	protected byte[] getLicenseVerifier() { return null; }

	protected String getJintegraVersion() {
	
		return ErrorMessages.INTERNAL_VERSION;
	}

    /**
     * Construct a VariantEnumeration for the supplied COM object. Note that the object must 
     * implement the IEnumVARIANT interface.
     * @param enumerableCOMObject the object you wish to enumerate over.
     */

	public VariantEnumeration(Object enumerableCOMObject) throws IOException {
		super(enumerableCOMObject, IidConstants.IID_IENUM_VARIANT.toString());

		if(legacyMode) {
			// prefetch next value
			nextValue = fetchNext();
			hasMore = nextValue != null;
		}
	}


	/**
	 * Return whether more elements are available. 
	 */

	public boolean hasMoreElements() {
		// Without the look-ahead, the next element is fetched here so that the answer is exact.
		if (hasMore && !legacyMode && nextValue == null) {
			nextValue = fetchNext();
			hasMore = nextValue != null;
		}
		return hasMore;
	}

	/**
	 * Return java object for next COM item in enumeration. Raise a NoSuchElementException
	 * exception exception if no more elements are left.
	 */

	public Object nextElement() throws NoSuchElementException {

		if (!hasMore) {
			throw new NoSuchElementException();
		}

		if (!legacyMode && nextValue != null) {
			Object fetched = nextValue;
			nextValue = null;
			return fetched;
		}

		Object rtn = fetchNext();
 		
		if (legacyMode) {
		
			Object tmp = nextValue;
			nextValue = rtn;
			hasMore = rtn != null;

			return tmp;
		}
		
		if(rtn == null) {
		    hasMore = false;
			throw new NoSuchElementException();
		}
		
		return rtn;
	}

    /**
     * Retrieve the next VARIANT from the IEnumVARIANT interfaces.
     */

	private Object fetchNext() {

		Object[] enumerationResult = new Object[1];
	
		Object[] data = new Object[4];
		data[0] = (new Integer(1));
		data[1] = (enumerationResult);
		data[2] = (new int[1]);
		data[3] = (new Object[1]);
		try {
			vtblInvoke(decodeString(""), 3, data);
			int res = ((int[])data[2])[0];
			if (res == 0) {
				return null;
			}
			else {
			
				Object tmp = enumerationResult[0];
				if (tmp instanceof Object[]) {
					return((Object[])tmp)[0];
				}
				else {
					return(tmp);
				}
			}
		}
		catch (IOException ex) {
		}
		return null;
	}
	private static String decodeString(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0, limit = chars.length; i < limit; i++) {
		int k;
		switch(i % 5) {
			case 0: k = 31; break;
			case 1: k = 27; break;
			case 2: k = 94; break;
			case 3: k = 23; break;
			default: k = 21;
		}
		chars[i] ^= k;
	}
	return new String(chars);
}
}
