package coldfusion.runtime;

/** Division or modulus by zero. */
public class DivideByZeroException extends ExpressionException {
	public DivideByZeroException() {
		super("Division by zero.");
	}
}
