package coldfusion.tagext.validation;

/** Stand-in for the compiler's tag library (the compiler is not rebuilt): the rule for one attribute's value. */
public interface CFTypeValidator {
	void validate(Object value) throws CFTypeValidationException;
}
