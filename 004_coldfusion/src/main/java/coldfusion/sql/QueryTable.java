package coldfusion.sql;

/**
 * A query result: named columns over rows, with a current row while a loop runs over it. (Only
 * the members that the page runtime of part 003 calls; the query tags' part adds the rest.)
 */
public abstract class QueryTable {
	/** The 1-based index of the column of that name, ignoring case; 0 when there is none. */
	public abstract int findColumn(String name);

	public abstract int getColumnCount();

	/** The column at a 1-based index. */
	public abstract QueryColumn getColumn(int column);

	/** The 1-based row that a loop over the query is at. */
	public abstract int getCurrentRow();
}
