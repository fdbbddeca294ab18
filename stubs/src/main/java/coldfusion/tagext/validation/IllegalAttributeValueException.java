package coldfusion.tagext.validation;

import coldfusion.runtime.ApplicationException;

/** Stand-in for the compiler's tag library (the compiler is not rebuilt): a tag got a value that breaks one of its attribute's rules. */
public class IllegalAttributeValueException extends ApplicationException {
	public String tagName, attrName, reason;

	public IllegalAttributeValueException(String tagName, String attrName, String reason) {
		super("Attribute " + attrName + " of " + tagName + ": " + reason);
		this.tagName = tagName;
		this.attrName = attrName;
		this.reason = reason;
	}
}
