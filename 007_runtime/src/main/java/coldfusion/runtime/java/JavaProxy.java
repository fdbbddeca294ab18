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

	// ----- called by name from COM proxies (part 008) -----

	private Object[] outArgs;

	/**
	 * Calls the public method of that name (in any case) that takes as many arguments, each cast
	 * to its parameter type; "init" without an instance makes it with the constructor that fits.
	 */
	public Object invoke(String methodName, Object[] args, javax.servlet.jsp.PageContext pageContext) throws Throwable {
		try {
			if (object == null && methodName.equalsIgnoreCase("init")) {
				java.lang.reflect.Constructor[] constructors = clazz.getConstructors();
				for (int i = 0; i < constructors.length; i++) {
					Object[] cast = castAll(args, constructors[i].getParameterTypes());
					if (cast != null) {
						outArgs = cast;
						object = constructors[i].newInstance(cast);
						return this;
					}
				}
			}
			java.lang.reflect.Method method = ((ObjectHandler) ReflectionCache.get(clazz)).findMethodUsingCFMLRules(methodName, args);
			outArgs = (Object[]) ClassUtility.ReInterpret(args, method.getParameterTypes());
			return method.invoke(object, outArgs);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** The arguments of the last call as they were passed (after the casts). */
	public Object[] getOutArgs() {
		return outArgs;
	}

	private static Object[] castAll(Object[] args, Class[] types) {
		try {
			return args.length == types.length ? (Object[]) ClassUtility.ReInterpret(args, types) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
