package coldfusion.tagext.validation;

/** Stand-in for the compiler's tag library (the compiler is not rebuilt): a value that breaks an attribute's rule. */
public class CFTypeValidationException extends Exception {
	private final String detail;

	public CFTypeValidationException(String message, String detail) {
		super(message);
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
