package coldfusion.runtime.java;

/**
 * A Java class as a CFML value, with the instance of it once there is one: code that needs an
 * instance creates it and hands it back with setInstance.
 */
public class JavaProxy {
	private final Class clazz;
	private Object object;

	public JavaProxy(Class clazz) {
		this.clazz = clazz;
	}

	public Class getClazz() {
		return clazz;
	}

	/** The instance, or null while none has been made. */
	public Object getObject() {
		return object;
	}

	public void setInstance(Object instance) {
		object = instance;
	}

	// ----- added for web-service calls (part 011) -----

	/** A proxy of an instance there is already (of no class when it is null). */
	public JavaProxy(Object instance) {
		this(instance == null ? null : instance.getClass());
		object = instance;
	}
}
