/*
 * Keeps a set of tagged strings plus security bindings (major, minor, name) in fixed parallel
 * arrays. The set is either read from an NdrReader by the stream constructor or built through
 * addString and addBinding, and write marshals it back in the same layout the constructor parses.
 * The two size helpers produce the two length shorts that write puts first, and the constructor
 * uses those shorts to find where each section ends. The first STRING_TAG string becomes the key,
 * which equals and hashCode compare and to which a number set through setNumber may be appended.
 * nextString walks the STRING_TAG entries through cursor, which reset rewinds, and toString caches
 * its text in description.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.Serializable;

final class StringBindingArray implements Serializable {
    static final int TAG_4 = 4;
    static final int TAG_8 = 8;
    static final int TAG_10 = 10;
    static final int TAG_12 = 12;
    static final int TAG_13 = 13;
    static final int TAG_14 = 14;
    static final int STRING_TAG = 7; // Tag of the string that becomes the key
    static final int TAG_18 = 18;
    /**
     * Capacity of each of the five arrays; the stream constructor throws as soon as a count
     * reaches it, so it accepts at most 254 strings and 254 bindings.
     */
    private static final int MAX_BINDINGS = 255;
    static final int HASH_MULTIPLIER = 31;
    static final int MAX_UNSIGNED_SHORT = 65535;
    private String key;
    private String description = null;
    /**
     * Index of the string last returned by nextString; -1 means the walk starts from index 0.
     */
    private int cursor = -1; // Used to indicate the next string to be returned
    /**
     * -1 means no number was set; parseNumber throws when it needs this fallback and it is still
     * -1.
     */
    private int number = -1;
    private int stringCount = 0;
    /**
     * Only the first stringCount slots are filled; unused slots keep tag 0, which never equals
     * STRING_TAG.
     */
    private int[] stringTypes = new int[MAX_BINDINGS];
    private String[] stringValues = new String[MAX_BINDINGS];
    private int bindingCount = 0;
    /**
     * The three binding arrays share the index bindingCount, so entry i is the triple (major,
     * minor, name) at i.
     */
    private int[] bindingMajors = new int[MAX_BINDINGS];
    private int[] bindingMinors = new int[MAX_BINDINGS];
    private String[] bindingNames = new String[MAX_BINDINGS];

    /**
     * Equality depends only on key, matching hashCode, so two arrays with the same key but
     * different bindings compare equal.
     */
    public boolean equals(Object obj) {
        StringBindingArray sba = (StringBindingArray) obj;
        if (sba == null) {
            return false; // Ensure null parameter won't throw exception
        }
        return this.key.equals(sba.key);
    }

    public int hashCode() {
        return key.hashCode();
    }

    void reset() {
        cursor = -1; // No string yet
    }

    /**
     * Scans forward from the slot after cursor for a STRING_TAG entry and leaves cursor on it; for
     * tags [7, 4, 7] after reset, calls return slot 0, then slot 2, then null.
     */
    String nextString() {
        ++cursor;
        while (cursor < stringValues.length) {
            if (stringTypes[cursor] == STRING_TAG) {
                String stringVal = stringValues[cursor];
                int pos = stringVal.indexOf("");
                if (pos == -1) {
                    return stringVal;
                } else {
                    return stringVal.substring(0, pos);
                }
            }
            cursor++;
        }
        return null;
    }

    String getKey() {
        return key;
    }

    /**
     * Returns null until a STRING_TAG string has been stored as key.
     */
    String getName() {
        if (key == null) {
            return null;
        }
        int i = key.indexOf("");
        if (i == -1) {
            return key;
        }
        return key.substring(0, i);
    }

    /**
     * The number is stored even when key is still null, and addString or the stream constructor
     * appends it when they later set the key.
     */
    void setNumber(int number) {
        this.number = number;
        if (key == null) {
            return;
        }
        if (key.indexOf("") == -1 && this.number != -1) {
            key = key + "" + this.number + "";
        }
    }

    /**
     * If the key has no appended number, falls back to the number field. Otherwise it parses the
     * text between the two found positions as a decimal int, and NumberFormatException propagates
     * if that text is not a number.
     */
    int parseNumber() {
        int i = key.indexOf("");
        if (i == -1) {
            if (number == -1) {
                throw new RuntimeException(unscramble("") + this);
            }
            return number;
        }

        int j = key.indexOf("");
        return Integer.parseInt(key.substring(i + 1, j));
    }

    StringBindingArray() {
    }

    /**
     * Appends at bindingCount, then increments it.
     */
    void addBinding(int major, int minor, String name) {
        bindingMajors[bindingCount] = major;
        bindingMinors[bindingCount] = minor;
        bindingNames[bindingCount++] = name;
    }

    /**
     * Unlike the stream constructor, which keeps the first STRING_TAG string, each STRING_TAG
     * string added here replaces the key.
     */
    void addString(int tag, String value) {
        if (tag == STRING_TAG) {
            this.key = value;
            if (this.key.indexOf("") == -1 && this.number != -1) {
                this.key = this.key + "" + this.number + "";
            }
        }
        stringTypes[stringCount] = tag;
        stringValues[stringCount++] = value;
    }

    /**
     * Reads two length shorts counted in 2-byte units: first the whole structure, held in the
     * local named key, which is not the key field, then the string section. Example: with position
     * 10 after both reads, secLen 8 and key 20, stringEnd is 23 and bindEnd is 48.
     */
    StringBindingArray(NdrReader mreader) throws IOException {
        mreader.begin(unscramble(""));
        int key = mreader.readShort(unscramble(""), unscramble(""));
        int secLen = mreader.readShort(unscramble(""), unscramble(""));
        int stringEnd = mreader.getPosition() + 2 * secLen - 3;
        int bindEnd = mreader.getPosition() + 2 * key - 2;

        while (mreader.getPosition() < stringEnd - 2) {
            mreader.begin(unscramble(""));
            stringTypes[stringCount] = mreader.readShort(unscramble(""), unscramble(""));
            stringValues[stringCount] = mreader.readCString(unscramble(""));
            // Is this the first key-tagged string?  If so, it is the key
            if (stringTypes[stringCount] == STRING_TAG && this.key == null) {
                // Pointing cursor at the key makes the first nextString return the STRING_TAG
                // entry after it.
                cursor = stringCount;
                this.key = stringValues[stringCount];
                if (this.key.indexOf("") == -1 && this.number != -1) {
                    this.key = this.key + "" + this.number + "";
                }
            }
            ++stringCount;
            if (stringCount == MAX_BINDINGS) {
                throw new RuntimeException(ErrorMessages.TOO_MANY_STRING_BINDINGS);
            }
            mreader.end();
        }

        // Consumes the zero short that write puts between the string and binding sections.
        mreader.readShort(unscramble(""), unscramble(""));
        while (mreader.getPosition() < bindEnd - 2) {
            mreader.begin(unscramble(""));
            bindingMajors[bindingCount] = mreader.readShort(unscramble(""), unscramble(""));
            bindingMinors[bindingCount] = mreader.readShort(unscramble(""), unscramble(""));
            bindingNames[bindingCount] = mreader.readCString(unscramble(""));
            ++bindingCount;
            if (bindingCount == MAX_BINDINGS) {
                throw new RuntimeException(ErrorMessages.TOO_MANY_SECURITY_BINDINGS);
            }
            mreader.end();
        }
        // Consumes the final zero short that write emits after the bindings.
        mreader.readShort(unscramble(""), unscramble(""));
        mreader.end();
    }

    /** The same bindings as part 016's DualStringArray, which the client-side RPC layer takes. */
    DualStringArray toDualStringArray() {
        // Copies strings first and then bindings, in stored order; key and number are not passed
        // on.
        DualStringArray dual = new DualStringArray();
        for (int i = 0; i < stringCount; i++)
            dual.addBinding(stringTypes[i], stringValues[i]);
        for (int j = 0; j < bindingCount; j++)
            dual.addSecurityBinding(bindingMajors[j], bindingMinors[j], bindingNames[j]);
        return dual;
    }

    /**
     * Example: one string "ab" and one binding "x" give 4 + (1+2+1) + (2+1+1) = 12, and write
     * emits 10.
     */
    int computeSecuritySize() {
        // For MarshalWriter.writeShort(stringBinding.computeSecuritySize() - 2);
        // Doesn't include the 2 bytes used by MarshalWriter.writeShort for the size.
        int size = 4; // two 2-byte zero terminators
        for (int i = 0; i < stringCount; i++) {
            // 1 byte for stringType, 1 byte null terminator
            size += 1 + stringValues[i].length() + 1;
        }
        for (int j = 0; j < bindingCount; j++) {
            // + 2 == 2 byte tag, + 1 == 1 byte null terminator
            size += 2 + bindingNames[j].length() + 1;
        }
        return size;
    }

    /**
     * Sums the per-string sizes and adds one; a single string "ab" gives 1+2+1+1 = 5.
     */
    private int computeStringSize() {
        int size = 0;
        for (int i = 0; i < stringCount; i++) {
            // 1 byte for stringType, 1 byte null terminator
            size += 1 + stringValues[i].length() + 1;
        }
        size++;
        return size;
    }

    void write(NdrWriter mwriter) throws IOException {
        mwriter.begin(unscramble(""));
        // With no strings, a single long zero is written and nothing else.
        if (stringCount == 0) {
            mwriter.writeLong(0L, unscramble(""), unscramble(""));
            mwriter.end();
            return;
        }
        int size = computeSecuritySize();
        // Emits the same two length shorts that the stream constructor reads to compute bindEnd
        // and stringEnd.
        mwriter.writeShort(size - 2, unscramble(""), unscramble("")); // This is a short integer ...
        mwriter.writeShort(computeStringSize(), unscramble(""), unscramble("")); // short integer
        for (int i = 0; i < stringCount; i++) {
            mwriter.begin(unscramble(""));
            mwriter.writeShort(stringTypes[i], unscramble(""), unscramble(""));
            // A NUL character is appended to each value as its terminator.
            mwriter.writeString(stringValues[i] + "\0", unscramble(""));
            mwriter.end();
        }
        // Zero short that closes the string section.
        mwriter.writeShort(0, unscramble(""), unscramble(""));
        for (int j = 0; j < bindingCount; j++) {
            mwriter.begin(unscramble(""));
            mwriter.writeShort(bindingMajors[j], unscramble(""), unscramble(""));
            mwriter.writeShort(bindingMinors[j], unscramble(""), unscramble(""));
            mwriter.writeString(bindingNames[j] + "\0", unscramble(""));
            mwriter.end();
        }
        mwriter.writeShort(0, unscramble(""), unscramble(""));
        mwriter.end();
    }

    public String toString() {
        // Built once and cached, so strings or bindings added after the first call do not appear.
        if (description != null) {
            return description;
        }
        description = unscramble("");
        for (int i = 0; i < stringCount; i++) {
            if (i != 0) {
                description = description + unscramble("");
            }
            // Tags, majors and minors are shown in hexadecimal.
            description = description + unscramble("") + Integer.toHexString(stringTypes[i]) +
                unscramble("") + stringValues[i] + "";
        }
        description = description + unscramble("");
        for (int j = 0; j < bindingCount; j++) {
            if (j != 0) {
                description = description + unscramble("");
            }
            description = description + unscramble("") + Integer.toHexString(bindingMajors[j]) +
                unscramble("") + Integer.toHexString(bindingMinors[j]) +
                unscramble("") + bindingNames[j] + "";
        }
        description = description + "";
        return description;
    }

    // Reverses the XOR scrambling applied to string literals.
    private static String unscramble(String s) {
        // XORs each character with one of five masks picked by its index mod 5, so running the
        // routine twice returns the input; an empty string comes back empty.
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int pos = i;
            char ch = cs[pos];
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 88;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 52;
                    break;
                case 3:
                    mask = 117;
                    break;
                default:
                    mask = 65;
                    break;
            }
            cs[pos] = (char) (ch ^ mask);
        }
        return new String(cs);
    }
}
