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
}
