package coldfusion.runtime;

/**
 * Stand-in for the base class of compiled pages (the page machinery is not rebuilt): the
 * compiler writes each page as a subclass of it. It holds what the runtime calls on a page.
 */
public abstract class CFPage extends CfJspPage {
	/** Sets a variable by its name, which may be dotted (a.b.c sets c in the structure a.b). */
	public Object SetVariable(String name, Object value) {
		String[] parts = name.split("\\.");
		if (parts.length == 1) {
			pageContext.setAttribute(name, value);
		} else {
			Object[] index = new Object[parts.length - 1];
			System.arraycopy(parts, 1, index, 0, index.length);
			pageContext.SymTab_setValidatedSplitNameInString(parts[0], index, value);
		}
		return value;
	}

	// ----- added for the trees (part 005) -----

	/** The position (from 1) of value in a comma list, ignoring case; 0 when it is not there. */
	public static int ListFindNoCase(String list, String value) {
		return ListFunc.ListFindNoCase(list, value, ",");
	}
}
