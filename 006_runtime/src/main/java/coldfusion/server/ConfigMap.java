package coldfusion.server;

import java.util.Hashtable;

/**
 * A map of a service's settings, kept in the service's settings file. Once a listener is set,
 * each change is stored through it.
 */
public class ConfigMap extends Hashtable {
	private transient ServiceBase listener;
	private String name;

	/** Ties the map to its service under its name in the service's resource bundle. */
	public void init(ServiceBase service, String name) {
		this.name = name;
	}

	public void setConfigMapListener(ServiceBase listener) {
		this.listener = listener;
	}

	public synchronized Object put(Object key, Object value) {
		Object old = super.put(key, value);
		if (listener != null)
			listener.store();
		return old;
	}
}
