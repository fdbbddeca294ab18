package coldfusion.filter;

import coldfusion.runtime.ApplicationException;

import java.util.List;

/** Posted values failed the checks that the form's special hidden fields asked for. */
public class FormValidationException extends ApplicationException {
	public List failures;

	public FormValidationException(List failures) {
		super("Form entries are incomplete or invalid: " + failures);
		this.failures = failures;
	}
}
