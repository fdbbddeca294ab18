package coldfusion.runtime;

/**
 * A named slot for a value. Bound in a scope (inScope), it is where that scope keeps the value,
 * so compiled code reads and writes it without a lookup; null means undefined.
 */
public class Variable {
	public String name;
	public Object value;
	public boolean inScope;

	public Variable(String name) {
		this.name = name;
	}

	public boolean isDefined() {
		return value != null;
	}

	public Object getKey() {
		return name;
	}

	public void set(Object value) {
		this.value = value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
