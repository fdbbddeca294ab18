package coldfusion.runtime;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A scope that holds its own variables; names are matched ignoring case. Each name has one
 * Variable, kept once bound, that holds its value.
 */
public class LocalScope extends Scope {
	private final Hashtable values = new Hashtable();

	protected Object resolveName(String name) {
		Variable v = (Variable) values.get(name.toUpperCase());
		return v == null ? null : v.value;
	}

	protected boolean containsName(String name) {
		Variable v = (Variable) values.get(name.toUpperCase());
		return v != null && v.isDefined();
	}

	protected void bindName(String name, Object value) {
		Variable v = bind(name);
		v.name = name;
		v.value = value;
	}

	protected void unbindName(String name) {
		Variable v = (Variable) values.get(name.toUpperCase());
		if (v != null)
			v.value = null;
	}

	/** The names of the defined variables as they were last bound. */
	protected Enumeration getNames() {
		Vector names = new Vector();
		for (Iterator i = values.values().iterator(); i.hasNext();) {
			Variable v = (Variable) i.next();
			if (v.isDefined())
				names.add(v.name);
		}
		return names.elements();
	}

	public int size() {
		int size = 0;
		for (Enumeration e = getNames(); e.hasMoreElements(); e.nextElement())
			size++;
		return size;
	}

	public void clear() {
		for (Iterator i = values.values().iterator(); i.hasNext();)
			((Variable) i.next()).value = null;
	}

	/** The Variable of that name in this scope, made (undefined) on first use. */
	public synchronized Variable bind(String name) {
		Variable v = (Variable) values.get(name.toUpperCase());
		if (v == null) {
			v = new Variable(name);
			v.inScope = true;
			values.put(name.toUpperCase(), v);
		}
		return v;
	}
}
