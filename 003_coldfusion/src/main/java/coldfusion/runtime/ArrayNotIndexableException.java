package coldfusion.runtime;

/** A value that is no array, structure or query was indexed. */
public class ArrayNotIndexableException extends ExpressionException {
	public Object container;
	public Object index;

	public ArrayNotIndexableException(Object container, Object index) {
		super("A " + container.getClass().getName() + " cannot be indexed by " + index + ".");
		this.container = container;
		this.index = index;
	}
}
