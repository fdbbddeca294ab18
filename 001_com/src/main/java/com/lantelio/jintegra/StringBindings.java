/*
 * Holds a table of tower entries (a protocol id and a string) and a table of security entries
 * (authentication and authorization service ids and a principal name). Entries come from the
 * reading constructor or from addTowerEntry and addSecurityBinding, and write emits them in the
 * order the constructor reads them. The tower with id 7 becomes binding, which drives equals,
 * hashCode and the address and port lookups. The reading constructor keeps the first such tower,
 * while addTowerEntry replaces binding with each one it is given. A port set through setPort is
 * appended to binding.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.Serializable;

final class StringBindings implements Serializable {
	static final int TOWERID_TCP = 7;
	static final int MAX_PORT = 65535;
	static final int FLAG_4 = 4;
	static final int FLAG_8 = 8;
	static final int FLAG_10 = 10;
	static final int FLAG_12 = 12;
	static final int FLAG_13 = 13;
	static final int FLAG_14 = 14;
	static final int FLAG_18 = 18;
	static final int FLAG_31 = 31;

	/**
	 * Capacity of both tables; the reading constructor throws once either count reaches this
	 * value.
	 */
	private static final int MAX_BINDINGS = 255;
	private String binding;
	/**
	 * Filled on the first toString call and returned unchanged afterwards.
	 */
	private String cachedString = null;
	/**
	 * Index of the last tower returned by nextNetworkAddress; -1 makes the next call start at slot
	 * 0.
	 */
	private int cursor = -1;
	/**
	 * -1 means no port has been set.
	 */
	private int port = -1;
	private int towerCount = 0;
	private int[] towerIds = new int[MAX_BINDINGS];
	private String[] towerStrings = new String[MAX_BINDINGS];
	private int securityCount = 0;
	private int[] authnServices = new int[MAX_BINDINGS];
	private int[] authzServices = new int[MAX_BINDINGS];
	private String[] principalNames = new String[MAX_BINDINGS];
	StringBindings() {
	}

	public String toString() {
		if (cachedString != null)
			return cachedString;
		cachedString = decryptString("");
		for (int i = 0; i < towerCount; i++) {
			if (i != 0)
				cachedString += decryptString("");
			cachedString +=
				(decryptString("") +
				Integer.toHexString(towerIds[i]) +
				decryptString("") +
				towerStrings[i] +
				"");
		}
		cachedString += decryptString("");
		for (int i = 0; i < securityCount; i++) {
			if (i != 0)
				cachedString += decryptString("");
			cachedString +=
				(decryptString("") +
				Integer.toHexString(authnServices[i]) +
				decryptString("") +
				Integer.toHexString(authzServices[i]) +
				decryptString("") +
				principalNames[i] +
				"");
		}
		return cachedString += "";
	}

	public boolean equals(Object obj) {
		StringBindings other = (StringBindings) obj;
		if (other == null)
			return false;
		// Compares only binding, which keeps equals consistent with hashCode.
		return binding.equals(other.binding);
	}

	public int hashCode() {
		return binding.hashCode();
	}

	void resetCursor() {
		cursor = -1;
	}

	/**
	 * Skips forward to the next tower whose id is 7. Slots past towerCount hold id 0, so they
	 * never match, and the scan returns null once it passes the array end. After the reading
	 * constructor, cursor already points at the first id 7 tower, so call resetCursor to include
	 * it.
	 */
	String nextNetworkAddress() {
		cursor++;
		while (true) {
			if (cursor >= towerStrings.length)
				return null;
			if (towerIds[cursor] == TOWERID_TCP)
				break;
			cursor++;
		}
		String binding = towerStrings[cursor];
		int idx = binding.indexOf("");
		return idx == -1 ? binding : binding.substring(0, idx);
	}

	String getBinding() {
		return binding;
	}

	String getNetworkAddress() {
		if (binding == null)
			return null;
		int idx = binding.indexOf("");
		return idx == -1 ? binding : binding.substring(0, idx);
	}

	void setPort(int port) {
		this.port = port;
		if (binding == null)
			return;
		if (binding.indexOf("") == -1 && this.port != -1)
			binding += ("" + this.port + "");
	}

	int getPort() {
		int idx = binding.indexOf("");
		// No port marker in binding: fall back to the port field, which must have been set.
		if (idx == -1) {
			if (port == -1)
				throw new RuntimeException(decryptString("") + this);
			return port;
		} else {
			idx++;
			int idx2 = binding.indexOf("");
			return Integer.parseInt(binding.substring(idx, idx2));
		}
	}

	void addSecurityBinding(int authnSvc, int authzSvc, String princ) {
		authnServices[securityCount] = authnSvc;
		authzServices[securityCount] = authzSvc;
		principalNames[securityCount++] = princ;
	}

	void addTowerEntry(int protseq, String binding) {
		if (protseq == TOWERID_TCP) {
			this.binding = binding;
			if (this.binding.indexOf("") == -1 &&
				this.port != -1)
				this.binding += ("" + this.port + "");
		}
		towerIds[towerCount] = protseq;
		towerStrings[towerCount++] = binding;
	}

	/**
	 * Size words count two-byte units, hence the doubling. For example, with the position at 100
	 * after both size words and strSize 10, expectEnd is 117 and the tower loop stops once the
	 * position reaches 115.
	 */
	StringBindings(MarshalReader reader) throws IOException {
		reader.beginStruct(decryptString(""));
		int towerSize = reader
				.readUnsignedShort(decryptString(""), decryptString(""));
		int strSize = reader
				.readUnsignedShort(decryptString(""), decryptString(""));
		int expectEnd = reader.getPosition() + 2 * strSize - 3;
		int endBindings = reader.getPosition() + 2 * towerSize - 2;
		for (;;) {
			if (reader.getPosition() >= expectEnd - 2)
				break;

			reader.beginStruct(decryptString(""));
			towerIds[towerCount] = reader.readUnsignedShort(
					decryptString(""), decryptString(""));
			towerStrings[towerCount] = reader.readString(decryptString(""));
			if (towerIds[towerCount] == TOWERID_TCP &&
				binding == null) {
				cursor = towerCount;
				binding = towerStrings[towerCount];
				if (binding.indexOf("") == -1 && port != -1)
					binding += ("" + port + "");
			}
			// The count is checked after the entry is stored, so a 255th entry throws.
			if (++towerCount == MAX_BINDINGS)
				throw new RuntimeException(ErrorMessages.
						TOO_MANY_STRING_BINDINGS);
			reader.endStruct();
		}
		// Consumes the word that closes the tower list.
		reader.readUnsignedShort(decryptString(""), decryptString(""));
		// authentication
		for (;;) {
			if (reader.getPosition() >= endBindings - 2)
				break;
			reader.beginStruct(decryptString(""));
			authnServices[securityCount] = reader.readUnsignedShort(
				decryptString(""), decryptString(""));
			authzServices[securityCount] = reader.readUnsignedShort(
				decryptString(""), decryptString(""));
			principalNames[securityCount] = reader.readString(
				decryptString(""));
			if (++securityCount == MAX_BINDINGS)
				throw new RuntimeException(ErrorMessages.
						TOO_MANY_SECURITY_BINDINGS);
			reader.endStruct();
		}
		// Consumes the word that closes the security list.
		reader.readUnsignedShort(decryptString(""), decryptString(""));
		reader.endStruct();
	}

	/**
	 * Size in two-byte units. The 4 covers the fixed words, and each entry adds its id words, its
	 * characters and a terminator. For example, a single tower "abc" with no security entries
	 * gives 4 + 5 = 9, and write sends 7.
	 */
	int getWireSize() {
		int size = 2 + 2;
		for (int i = 0; i < towerCount; i++)
			size += (1 + towerStrings[i].length() + 1);
		for (int i = 0; i < securityCount; i++)
			size += (2 + principalNames[i].
					length() + 1);
		return size;
	}

	/**
	 * Tower part only, plus 1 for the closing zero word; a single tower "abc" gives 6.
	 */
	private int getStringBindingsSize() {
		int size = 0;
		for (int i = 0; i < towerCount; i++)
			size += (1 +
				towerStrings[i].length() + 1);
		size += 1;
		return size;
	}

	void write(MarshalWriter writer) throws IOException {
		writer.beginStruct(decryptString(""));
		// An empty tower table is written as a single zero unsigned int instead of the two size
		// words.
		if (towerCount == 0) {
			writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
			writer.endStruct();
			return;
		}
		writer.writeUnsignedShort(getWireSize() - 2, decryptString(""), decryptString(""));
		// Size of string bindings follows
		writer.writeUnsignedShort(getStringBindingsSize(), decryptString(""), decryptString(""));
		for (int i = 0; i < towerCount; i++) {
			writer.beginStruct(decryptString(""));
			writer.writeUnsignedShort(towerIds[i], decryptString(""), decryptString(""));
			writer.writeString(towerStrings[i] + "", decryptString(""));
			writer.endStruct();
		}
		writer.writeUnsignedShort(0, decryptString(""), decryptString(""));
		for (int i = 0; i < securityCount; i++) {
			writer.beginStruct(decryptString(""));
			writer.writeUnsignedShort(authnServices[i], decryptString(""), decryptString(""));
			writer.writeUnsignedShort(authzServices[i], decryptString(""), decryptString(""));
			writer.writeString(principalNames[i] + "", decryptString(""));
			writer.endStruct();
		}
		writer.writeUnsignedShort(0, decryptString(""), decryptString(""));
		writer.endStruct();
	}

	/**
	 * Same mechanism as in the enumerator, but with a different set of five XOR constants.
	 */
	private static String decryptString(String s) {
		char[] chars = s.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			switch (i % 5) {
			default: chars[i] ^= 0x28; break;
			case 0: chars[i] ^= 0x4b; break;
			case 1: chars[i] ^= 0x62; break;
			case 2: chars[i] ^= 0x53; break;
			case 3: chars[i] ^= 0x7c; break;
			}
		}
		return new String(chars);
	}

}
