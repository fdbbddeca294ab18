package coldfusion.sql;

/**
 * One column of a query: its values by 0-based row. (Only the members that the page runtime of
 * part 003 calls; the query tags' part adds the rest.)
 */
public abstract class QueryColumn {
	public abstract QueryTable getParentTable();

	public abstract Object get(int row);

	public abstract void set(int row, Object value);
}
