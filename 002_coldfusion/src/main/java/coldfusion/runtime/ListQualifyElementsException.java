package coldfusion.runtime;

/** ListQualify was given an elements argument other than "char" or "all". */
public class ListQualifyElementsException extends ExpressionException {
	public String elements;

	public ListQualifyElementsException(String elements) {
		super("Invalid elements argument " + elements + " to ListQualify: it must be char or all.");
		this.elements = elements;
	}
}
