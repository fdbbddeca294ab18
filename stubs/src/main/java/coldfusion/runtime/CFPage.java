package coldfusion.runtime;

/**
 * Stand-in for the page machinery's CFPage, the functions a compiled page calls; it holds only
 * what the pieces in the build call and hands on to the project's own functions.
 */
public abstract class CFPage {

	// ----- added for the trees (part 005) -----

	/** The position (from 1) of value in a comma list, ignoring case; 0 when it is not there. */
	public static int ListFindNoCase(String list, String value) {
		return ListFunc.ListFindNoCase(list, value, ",");
	}
}
