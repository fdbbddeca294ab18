package coldfusion.runtime;

import java.util.Iterator;
import java.util.Map;

/**
 * A user-defined function: the compiler writes one subclass per cffunction, whose runFunction
 * holds the body. A call binds the arguments to the parameters, by position or by name (upper
 * case); missing ones stay undefined.
 */
public abstract class UDFMethod {
	private final String name;
	private final String[] parameterNames;

	protected UDFMethod(String name, String[] parameterNames) {
		this.name = name;
		this.parameterNames = parameterNames;
	}

	public String getName() {
		return name;
	}

	/** Extra arguments past the parameters are kept under their 1-based position. */
	public Object invoke(Object instance, String methodName, CFPage page, Object[] args) throws Throwable {
		ArgumentCollection arguments = new ArgumentCollection(parameterNames);
		for (int i = 0; i < args.length; i++) {
			String key = i < parameterNames.length ? parameterNames[i] : String.valueOf(i + 1);
			if (args[i] != null)
				arguments.put(key.toUpperCase(), args[i]);
		}
		return runFunction(page, arguments);
	}

	public Object invoke(Object instance, String methodName, CFPage page, Map argList) throws Throwable {
		ArgumentCollection arguments = new ArgumentCollection(parameterNames);
		for (Iterator i = argList.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			if (e.getValue() != null)
				arguments.put(e.getKey().toString().toUpperCase(), e.getValue());
		}
		return runFunction(page, arguments);
	}

	/** The function's body, run on the calling page; returns what cfreturn gives. */
	protected abstract Object runFunction(CFPage page, ArgumentCollection arguments) throws Throwable;
}
