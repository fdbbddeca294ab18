package coldfusion.runtime;

import java.util.Enumeration;
import java.util.Vector;

/** A scope that is turned off: it holds nothing, and what is set in it is dropped. */
public class NoOperScope extends Scope {
	private final String name;

	public NoOperScope(String name) {
		this.name = name;
	}

	protected Object resolveName(String name) {
		return null;
	}

	protected boolean containsName(String name) {
		return false;
	}

	protected void bindName(String name, Object value) {
	}

	protected void unbindName(String name) {
	}

	protected Enumeration getNames() {
		return new Vector().elements();
	}
}
