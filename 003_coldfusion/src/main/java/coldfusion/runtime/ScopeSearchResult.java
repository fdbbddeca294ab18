package coldfusion.runtime;

/**
 * A lookup of a name through the scopes: the name (and the path below it, if any) that is looked
 * for, and once found, its value and the number of the scope it was found in.
 */
public class ScopeSearchResult {
	private final String name;
	private final String[] path;
	private Object value;
	private int scope;

	public ScopeSearchResult(String name) {
		this(name, null);
	}

	public ScopeSearchResult(String name, String[] path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	/** The path below the name, or null for a simple name. */
	public String[] getPath() {
		return path;
	}

	public void set(Object value, int scope) {
		this.value = value;
		this.scope = scope;
	}

	public Object get() {
		return value;
	}

	public int getScope() {
		return scope;
	}
}
