package coldfusion.runtime.com;

import coldfusion.runtime.ObjectException;

/** No member of the COM object fits the name (or the number of arguments) of a call. */
public class MethodSelectionException extends ObjectException {
	public final String methodName;

	public MethodSelectionException(String methodName) {
		this.methodName = methodName;
	}

	public String getMessage() {
		return "No method " + methodName + " fits the call";
	}
}
