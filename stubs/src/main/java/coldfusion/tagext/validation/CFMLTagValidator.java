package coldfusion.tagext.validation;

import coldfusion.runtime.Array;

/** Stand-in for the compiler's tag library (the compiler is not rebuilt): the attribute rules of one tag. */
public interface CFMLTagValidator {
	/** The rule for one attribute's value, or null. */
	CFTypeValidator getAttrConstraint(String attrName);

	/** Checks a configuration attribute given as a list of settings. */
	void validateAttrConfiguration(String attrName, Array settings);
}
