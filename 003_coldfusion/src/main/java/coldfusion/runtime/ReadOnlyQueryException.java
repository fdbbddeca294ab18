package coldfusion.runtime;

/** A query's columns cannot be assigned as a whole. */
public class ReadOnlyQueryException extends ExpressionException {
	public String type;

	public ReadOnlyQueryException(String type) {
		super("A query (" + type + ") cannot be assigned to by index.");
		this.type = type;
	}
}
