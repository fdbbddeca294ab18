package coldfusion.runtime;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/** A CFML array: a growable vector of one or more dimensions. */
public class Array extends Vector {
	private final int dimension;

	public Array() {
		this(1);
	}

	public Array(int dimension) {
		this.dimension = dimension;
	}

	/**
	 * Sorts in place. sortType is "numeric", "text" or "textnocase", sortOrder "asc" or "desc",
	 * both ignoring case; any other value throws.
	 */
	public static boolean ArraySort(Array array, String sortType, String sortOrder) {
		Comparator order;
		if (sortType.equalsIgnoreCase("numeric")) {
			order = new Comparator() {
				public int compare(Object a, Object b) {
					return Double.compare(Cast._double(a), Cast._double(b));
				}
			};
		} else if (sortType.equalsIgnoreCase("text")) {
			order = new Comparator() {
				public int compare(Object a, Object b) {
					return a.toString().compareTo(b.toString());
				}
			};
		} else if (sortType.equalsIgnoreCase("textnocase")) {
			order = new Comparator() {
				public int compare(Object a, Object b) {
					return a.toString().compareToIgnoreCase(b.toString());
				}
			};
		} else {
			throw new InvalidSortException("sort type", sortType);
		}
		if (sortOrder.equalsIgnoreCase("desc"))
			order = Collections.reverseOrder(order);
		else if (!sortOrder.equalsIgnoreCase("asc"))
			throw new InvalidSortException("sort order", sortOrder);
		Collections.sort(array, order);
		return true;
	}

	/** The elements joined by delimiter. */
	public static String ArrayToList(Array array, String delimiter) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < array.size(); i++) {
			if (i > 0)
				buffer.append(delimiter);
			buffer.append(array.elementAt(i));
		}
		return buffer.toString();
	}

	/** ArraySort was given a sort type or order that it doesn't know. */
	public static class InvalidSortException extends ExpressionException {
		public String argument, value;

		public InvalidSortException(String argument, String value) {
			super("Invalid " + argument + " " + value + ".");
			this.argument = argument;
			this.value = value;
		}
	}

	// ----- added for the page runtime (part 003) -----

	/** The dimensions of an array; any other list counts as one. */
	public static int dimensionOf(Object array) {
		return array instanceof Array ? ((Array) array).dimension : 1;
	}

	/** Arrays are values: a copy holds copies of the arrays nested in it. */
	public static Array copy(Array array) {
		Array copy = new Array(array.dimension);
		for (int i = 0; i < array.size(); i++) {
			Object element = array.elementAt(i);
			copy.addElement(element instanceof Array ? copy((Array) element) : element);
		}
		return copy;
	}

	/** An element of an array of n > 1 dimensions must be an array of n - 1 dimensions. */
	public static void checkArrayAssignmentDimensionality(Object container, Object value) {
		int dimension = dimensionOf(container);
		if (dimension > 1 && !(value instanceof Array && dimensionOf(value) == dimension - 1))
			throw new ArrayDimensionMismatchException(dimension - 1);
	}

	/** An element of a multi-dimensional array was given a value of the wrong dimensions. */
	public static class ArrayDimensionMismatchException extends ExpressionException {
		public int expected;
		public ArrayDimensionMismatchException(int expected) {
			super("The value must be an array of " + expected + " dimension(s).");
			this.expected = expected;
		}
	}
}
