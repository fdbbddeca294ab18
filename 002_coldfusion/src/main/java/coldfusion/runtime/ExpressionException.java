package coldfusion.runtime;

/** An error in evaluating an expression or calling a built-in function. */
public class ExpressionException extends NeoException {

	public ExpressionException() {
	}

	public ExpressionException(String message) {
		super(message);
	}

	public ExpressionException(Throwable cause) {
		super(cause);
	}
}
