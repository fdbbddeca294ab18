package coldfusion.util;

import java.util.Hashtable;

/** The server's synchronized map, the base of structures. */
public class FastHashtable extends Hashtable {

	public FastHashtable() {
	}

	public FastHashtable(int initialCapacity) {
		super(initialCapacity);
	}
}
