package coldfusion.sql;

/** The rows a statement returned; a statement with several result sets chains one table each. */
public interface Table
    {
    /** The table of the next result set, or null after the last. */
    public Table nextTable();
    }
