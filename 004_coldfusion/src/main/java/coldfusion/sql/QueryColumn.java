package coldfusion.sql;

import java.util.Vector;

/** One column of a QueryTable: its name, SQL type and a value per row (rows count from 0). */
public class QueryColumn
    {
    protected String name;
    protected int type;
    protected Vector values = new Vector();

    public QueryColumn(String name, int type)
        {
        this.name = name;
        this.type = type;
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
