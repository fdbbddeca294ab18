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
}
