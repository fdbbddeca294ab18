package coldfusion.runtime;

import coldfusion.util.FastHashtable;

/** A CFML structure: a map of names to values. */
public class Struct extends FastHashtable {

	public Struct() {
	}
}
