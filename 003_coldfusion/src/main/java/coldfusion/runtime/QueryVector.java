package coldfusion.runtime;

import coldfusion.sql.QueryTable;

/** The query that an enclosing query loop runs over. */
public interface QueryVector {
	QueryTable getQuery();
}
