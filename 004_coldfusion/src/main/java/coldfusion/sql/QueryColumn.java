package coldfusion.sql;

import java.util.Vector;

/** One column of a QueryTable: its name, SQL type and a value per row (rows count from 0). */
public class QueryColumn
    {
    protected QueryTable table;
    protected String name;
    protected int type;
    protected Vector values = new Vector();

    public QueryColumn(QueryTable table, String name, int type)
        {
        this.table = table;
        this.name = name;
        this.type = type;
        }

    /** The table the column belongs to. */
    public QueryTable getParentTable()
        {
        return this.table;
        }

    public String getName()
        {
        return this.name;
        }

    public Object get(int row)
        {
        return this.values.get(row);
        }

    public void set(int row, Object value)
        {
        this.values.set(row, value);
        }
    }
