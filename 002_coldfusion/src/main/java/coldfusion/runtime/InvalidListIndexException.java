package coldfusion.runtime;

/** A list function was given a position outside 1 to the list's element count. */
public class InvalidListIndexException extends ExpressionException {
	public String functionName;
	public int index;
	public int listLength;

	public InvalidListIndexException(String functionName, int index, int listLength) {
		super("Invalid list index " + index + " in " + functionName + ": the list has " + listLength
				+ " elements.");
		this.functionName = functionName;
		this.index = index;
		this.listLength = listLength;
	}
}
