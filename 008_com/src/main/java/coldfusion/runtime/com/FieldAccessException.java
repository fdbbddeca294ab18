package coldfusion.runtime.com;

import coldfusion.runtime.ExpressionException;

/** A property of a COM object could not be read or set, or an argument could not be mapped. */
public class FieldAccessException extends ExpressionException {

	public FieldAccessException(Throwable cause) {
		super(cause);
	}
}
