/*
 * Keeps a list of typed string bindings and a list of security bindings (authentication service,
 * authorization service, principal). The lists are filled either by parsing NdrReader data or
 * through the add methods, and write serializes them back. A TYPE_NETADDR binding supplies the
 * principal, which alone drives equals and hashCode and from which getHost and getPort are
 * derived. nextNetworkAddress visits only TYPE_NETADDR bindings through a cursor that reset
 * rewinds.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.Serializable;

final class DualStringArray implements Serializable {
	
	/**
	 * Capacity of every fixed array; parsing throws when a count reaches it, so at most 254
	 * entries per section are accepted.
	 */
	private static final int MAX_ENTRIES = 255;
	static final int HEADER_VERSION = 0x8;
	static final int TYPE_NETADDR = 0x7;
	static final int OFFSET_A = 0xe;
	static final int OFFSET_B = 0xc;
	static final int HEADER_SIZE = 0x12;
	static final int OFFSET_C = 0xd;
	static final int SIZE_FIELD = 0x4;
	static final int MASK_BITS = 0x1f;
	static final int MASK_16 = 0xffff;
	static final int LENGTH_UNIT = 0xa;

	/**
	 * Sole input to equals and hashCode, so it must be set before either is called.
	 */
	private String principal;
	
    /**
     * Cached toString result, built once and never cleared, so bindings added later do not appear
     * in it.
     */
    private String text;

	/**
	 * Index of the binding nextNetworkAddress last returned; -1 makes the next call start at index
	 * 0.
	 */
	private int cursor;
	/**
	 * Port used when the principal embeds none; -1 means unknown.
	 */
	private int port;
	
	private int stringCount;
	/**
	 * stringTypes and stringValues are parallel arrays filled up to stringCount.
	 */
	private int[] stringTypes;
	private String[] stringValues;
	
	private int securityCount;
	/**
	 * The three security arrays are parallel and share securityCount as their fill level.
	 */
	private int[] securityAuthnSvcs;
	private int[] securityAuthzSvcs;
	private String[] securityPrincipals;
	
    /**
     * Returns a string representation of the object.
     *
     * @return
     *      a string representation of the object
     */
	public String toString() {
        if (text != null) return text;

		text = decrypt("");
		for (int i = 0; i < stringCount; i++) {
			if (i != 0) text = text + decrypt("");
			text = text
				+ decrypt("")
				+ Integer.toHexString(stringTypes[i])
				+ decrypt("")
				+ stringValues[i]
				+ "";
		
		}
		text = text + decrypt("");
		for (int i = 0; i < securityCount; i++) {
			if (i != 0) text = text + decrypt("");
			text = text
				+ decrypt("")
				+ Integer.toHexString(securityAuthnSvcs[i])
				+ decrypt("")
				+ Integer.toHexString(securityAuthzSvcs[i])
				+ decrypt("")
				+ securityPrincipals[i]
				+ "";
		
		}
		text = text + "";
		return text;
	}
    
    /**
     * Compares the specified object with this object for equality.
     *
     * @param o
     *      the object to compare this object to
     *
     * @return
     *      true if the objects are equal, otherwise false
     */
	public boolean equals(Object o) {
        // Compares principals only; bindings and the stored port are ignored.
        DualStringArray d = (DualStringArray) o;
        return (d == null) ? false : principal.equals(d.principal);
	}
    
    /**
     * Returns a hash code value for this object.
     *
     * @return
     *      a hash code value for this object
     */
	public int hashCode() {
		return principal.hashCode();
	}
	
	void reset() {
		// After the parsing constructor, the cursor rests on the principal's binding, so reset is
		// needed for nextNetworkAddress to return that binding too.
		cursor = -1;
	}

	/**
	 * Advances to the next network address string binding.
	 *
	 * @return
	 *      the next network address, or null if there is none
	 */
	String nextNetworkAddress() {
		// The pre-increment skips the binding returned last time. Once the end is passed, null is
		// returned and the cursor stays past the end, so later calls keep returning null until
		// reset.
		cursor++;
		while (cursor < stringValues.length) {
			if (stringTypes[cursor] == TYPE_NETADDR) {
				String value = stringValues[cursor];
				int offset = value.indexOf("");
				if (offset == -1) return value;
				return value.substring(0, offset);
			}
			cursor++;
		}
		return null;
	}

    /**
     * Returns the principal for this object.
     *
     * @see #nextNetworkAddress
     * @see #getHost
     *
     * @return
     *  the principal
     */
	String getPrincipal() {
		return principal;
	}
	
    /**
     * Returns the host for this object.
     *
     * @see #getPort
     *
     * @return
     *      the host
     */
	String getHost() {
        // A null principal yields null here instead of an exception.
        if (principal == null) return null;
		int offset = principal.indexOf("");
		if (offset == -1) return principal;
		return principal.substring(0, offset);
	}
    
    /**
     * Sets the port for this object and, where the principal lacks one, appends it.
     *
     * @see #getPort
     *
     * @param port
     *      the port
     */
	void setPort(int port) {
        this.port = port;
        // The port is stored even without a principal, so a later addStringBinding can append it.
        if (principal == null) return;
        if (principal.indexOf("") == -1) {
            if (this.port != -1) {
                principal = principal + ""
                        + this.port
                        + "";
            }
        }
	}
    
    /**
     * Returns the port for this object.
     *
     * @see #getHost
     *
     * @return
     *      the port
     */
    int getPort() {
		// A port embedded in the principal takes precedence. The stored field is used only when
		// none is embedded, and -1 there raises a RuntimeException that includes this object's
		// toString text.
		int offset = principal.indexOf("");
		if (offset == -1) {
            if (port == -1) throw new RuntimeException(decrypt("") + this);
            else return port;
		}

		int offsetEnd = principal.indexOf("");
		String strPort = principal.substring(offset + 1, offsetEnd);
		// A non-numeric substring makes parseInt throw NumberFormatException.
		return Integer.parseInt(strPort);
	}

	/**
	 * Empty instance with zero counts and port and cursor at -1, meant to be filled through the
	 * add methods.
	 */
	DualStringArray() {
		text = null;
        cursor = -1;
        port = -1;
		stringCount = 0;
		stringTypes = new int[MAX_ENTRIES];
		stringValues = new String[MAX_ENTRIES];
		securityCount = 0;
		securityAuthnSvcs = new int[MAX_ENTRIES];
		securityAuthzSvcs = new int[MAX_ENTRIES];
		securityPrincipals = new String[MAX_ENTRIES];
	}
	
	void addSecurityBinding(int authnSvc, int authzSvc, String principal) {
		securityAuthnSvcs[securityCount] = authnSvc;
		securityAuthzSvcs[securityCount] = authzSvc;
		securityPrincipals[securityCount++] = principal;
	}
	
	void addStringBinding(int type, String value) {
		// Every network-address binding overwrites the principal, so the last one added wins;
		// parsing instead keeps the first one read.
		if (type == TYPE_NETADDR) {
			principal = value;
            if (principal.indexOf("") == -1) {
                if (port != -1) {
                    principal = principal + ""
                            + port
                            + "";
                }
            }
		}
		stringTypes[stringCount] = type;
		stringValues[stringCount++] = value;
	}
	
	/**
	 * Reads a marker and two length shorts, then string bindings, a closing short, security
	 * bindings, another closing short and padding.
	 */
	DualStringArray(NdrReader reader) throws IOException {
		text = null;
        cursor = -1;
        port = -1;
		stringCount = 0;
		stringTypes = new int[MAX_ENTRIES];
		stringValues = new String[MAX_ENTRIES];
		securityCount = 0;
		securityAuthnSvcs = new int[MAX_ENTRIES];
		securityAuthzSvcs = new int[MAX_ENTRIES];
		securityPrincipals = new String[MAX_ENTRIES];

		reader.readMarker(decrypt(""));
		int stringTotal = reader.readUnsignedShort(decrypt(""), decrypt(""));
		int securityOffset = reader.readUnsignedShort(decrypt(""), decrypt(""));
		// end positions of the string and security binding sections
		int stringCount = reader.position() + securityOffset * 2 - 3;
		int securityCount = reader.position() + stringTotal * 2 - 2;

		// The loop stops SIZE_FIELD/2 = 2 positions before the end, leaving room for the closing
		// short; with an end of 47 it runs while the position is below 45.
		while (reader.position() < stringCount - SIZE_FIELD / 2) {

			reader.readMarker(decrypt(""));

			stringTypes[this.stringCount] = reader.readUnsignedShort(decrypt(""), decrypt(""));

			stringValues[this.stringCount] =
				reader.readWideCString(decrypt(""));

			// Only the first network-address binding read sets the principal and the cursor.
			if (stringTypes[this.stringCount] == TYPE_NETADDR && principal == null) {

				cursor = this.stringCount;
				principal = stringValues[this.stringCount];
                if (principal.indexOf("") == -1) {
                    if (port != -1) {
                        principal = principal + ""
                                + port
                                + "";
                    }
                }

			}

			// Hitting MAX_ENTRIES aborts with a RuntimeException before the arrays can overflow.
			if (++this.stringCount == MAX_ENTRIES) {
				throw new RuntimeException(ComErrorStrings.TOO_MANY_STRING_BINDINGS);
			}

			reader.skipPadding();
		}

		// Discards the short that closes the string section, which write emits as 0.
		reader.readUnsignedShort(decrypt(""), decrypt(""));

		while (reader.position() < securityCount - (SIZE_FIELD / 2)) {

			reader.readMarker(decrypt(""));
			securityAuthnSvcs[this.securityCount] =
				reader.readUnsignedShort(decrypt(""), decrypt(""));
			securityAuthzSvcs[this.securityCount] =
				reader.readUnsignedShort(decrypt(""), decrypt(""));
			securityPrincipals[this.securityCount] = reader.readWideCString(decrypt(""));

			if (++this.securityCount == MAX_ENTRIES) {
				throw new RuntimeException(ComErrorStrings.TOO_MANY_SECURITY_BINDINGS);
			}

			reader.skipPadding();

		}
		// Discards the short that closes the security section, then realigns the reader.
		reader.readUnsignedShort(decrypt(""), decrypt(""));
		reader.skipPadding();

	}
	
	/**
	 * Adds 4 for the fixed shorts, 1 + length + 1 per string binding and 2 + length + 1 per
	 * security binding; one 10-char value and one 5-char principal give 4 + 12 + 8 = 24.
	 */
	int getSerializedLength() {
		int textLength = 4;
		for (int i = 0; i < stringCount; i++) {
			textLength = textLength + 1
				+ stringValues[i].length() + 1;
		}
		for (int i = 0; i < securityCount; i++) {
			textLength = textLength + 2
				+ securityPrincipals[i].length() + 1;
		}
		return textLength;
	}
	
	/**
	 * Uses the same per-string sum plus one for the closing short; a single 10-char value gives 1
	 * + 10 + 1 + 1 = 13.
	 */
	private int getStringBindingsLength() {
		int textLength = 0;
		for (int i = 0; i < stringCount; i++) {
			textLength = textLength + 1
				+ stringValues[i].length() + 1;
		}
		textLength++;
		return textLength;
	}
	
	void write(NdrWriter writer) throws IOException {
		writer.writeTag(decrypt(""));
		// Without string bindings, only one zero unsigned int is written, so any security bindings
		// are dropped.
		if (stringCount == 0) {
		writer.writeUnsignedInt(0L, decrypt(""), decrypt(""));
		writer.finish();
		return;
		}
		// The first short is the serialized length minus SIZE_FIELD/2 = 2 and the second is the
		// string-section length; the parsing constructor uses them to bound the security and
		// string sections.
		writer.writeAlignedShort(
			getSerializedLength() - SIZE_FIELD / 2, decrypt(""), decrypt(""));
		writer.writeAlignedShort(
			getStringBindingsLength(), decrypt(""), decrypt(""));
		for (int i = 0; i < stringCount; i++) {
			writer.writeTag(decrypt(""));
			writer.writeAlignedShort(
				stringTypes[i], decrypt(""), decrypt(""));
			writer.writeUtf16(stringValues[i] + "",
				decrypt(""));
			writer.finish();
		}
		// Zero short that closes the string section, discarded on read.
		writer.writeAlignedShort(0, decrypt(""), decrypt(""));
		for (int i = 0; i < securityCount; i++) {
			writer.writeTag(decrypt(""));
			writer.writeAlignedShort(securityAuthnSvcs[i], decrypt(""), decrypt(""));
			writer.writeAlignedShort(securityAuthzSvcs[i], decrypt(""), decrypt(""));
			writer.writeUtf16(securityPrincipals[i] + "", decrypt(""));
			writer.finish();
		}
		writer.writeAlignedShort(0, decrypt(""), 
			decrypt(""));
		writer.finish();
	}
	
	/**
	 * XOR-decodes an encoded string literal.
	 */
	private static String decrypt(final String s) {
	    // XORs each character with one of five fixed values chosen by its index mod 5, so applying
	    // it twice restores the input.
	    char[] ca = s.toCharArray();
	    int l = ca.length;
	    for (int i=0; i<l; i++)
	        switch (i%5) {
	            case 0: ca[i] = (char)((int)ca[i] ^ 44); break;
	            case 1: ca[i] = (char)((int)ca[i] ^ 95); break;
	            case 2: ca[i] = (char)((int)ca[i] ^ 60); break;
	            case 3: ca[i] = (char)((int)ca[i] ^ 82); break;
	            default: ca[i] = (char)((int)ca[i] ^ 65); break;
	        }
	    return new String(ca);
	}
    
}
