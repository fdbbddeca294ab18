package coldfusion.sql;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The rows of a result set, read whole, with a cursor over them. Rows and columns count from 1
 * as in a result set; the cursor starts before the first row, and close() puts it back there so
 * the table can be scanned again.
 */
public class QueryTable implements Table
    {
    protected QueryColumn[] columns;
    protected int rowCount;
    protected int row;
    protected Table next;

    public QueryTable(ResultSet rs) throws SQLException
        {
        this(rs, -1, -1, -1, true, true);
        }

    /**
     * Reads at most maxRows rows (all when below 1). With readClobs or readBlobs a CLOB becomes
     * its text and a BLOB its bytes, cut to maxChars or maxBytes when those are not negative.
     */
    public QueryTable(ResultSet rs, int maxRows, int maxChars, int maxBytes, boolean readClobs,
                      boolean readBlobs) throws SQLException
        {
        ResultSetMetaData meta = rs.getMetaData();
        this.columns = new QueryColumn[meta.getColumnCount()];
        for (int c = 0; c < this.columns.length; c++)
            this.columns[c] = new QueryColumn(this, meta.getColumnLabel(c + 1), meta.getColumnType(c + 1));
        while ((maxRows < 1 || this.rowCount < maxRows) && rs.next())
            {
            for (int c = 0; c < this.columns.length; c++)
                {
                Object value = rs.getObject(c + 1);
                if (value instanceof Clob && readClobs)
                    {
                    Clob clob = (Clob) value;
                    long len = maxChars < 0 ? clob.length() : Math.min(clob.length(), maxChars);
                    value = clob.getSubString(1, (int) len);
                    }
                else if (value instanceof Blob && readBlobs)
                    {
                    Blob blob = (Blob) value;
                    long len = maxBytes < 0 ? blob.length() : Math.min(blob.length(), maxBytes);
                    value = blob.getBytes(1, (int) len);
                    }
                this.columns[c].values.add(value);
                }
            this.rowCount++;
            }
        }

    public Table nextTable()
        {
        return this.next;
        }

    public void setNextTable(Table next)
        {
        this.next = next;
        }

    public int getRowCount()
        {
        return this.rowCount;
        }

    public int getRecordCount()
        {
        return this.rowCount;
        }

    public boolean next()
        {
        if (this.row <= this.rowCount)
            this.row++;
        return this.row <= this.rowCount;
        }

    public void beforeFirst()
        {
        this.row = 0;
        }

    public void close()
        {
        beforeFirst();
        }

    public int getRow()
        {
        return this.row;
        }

    /** The column's number (from 1), or 0 when the table has no column of that name. */
    public int findColumn(String name)
        {
        for (int c = 0; c < this.columns.length; c++)
            if (this.columns[c].name.equalsIgnoreCase(name))
                return c + 1;
        return 0;
        }

    public QueryColumn getColumn(String name)
        {
        int c = findColumn(name);
        return c == 0 ? null : this.columns[c - 1];
        }

    public Object getObject(int column)
        {
        return this.columns[column - 1].get(this.row - 1);
        }

    /** The current row's value in that column; null when there is no such column. */
    public Object getObject(String name)
        {
        int c = findColumn(name);
        return c == 0 ? null : getObject(c);
        }

    public String getString(int column)
        {
        Object value = getObject(column);
        return value == null ? null : value.toString();
        }

    /** The current row's value in that column as text; an unknown column is an error. */
    public String getString(String name) throws SQLException
        {
        Object value = getObject(column(name));
        return value == null ? null : value.toString();
        }

    public int getInt(String name) throws SQLException
        {
        Object value = getObject(column(name));
        if (value == null)
            return 0;
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        }

    private int column(String name) throws SQLException
        {
        int c = findColumn(name);
        if (c == 0)
            throw new SQLException("Column " + name + " is not in the table.");
        return c;
        }
    
    // ----- for the page runtime (part 003) and web-service results (part 011) -----

    /** An empty table of rows rows (fields set with setField) and the given columns. */
    public QueryTable(int rows, String[] columnNames)
        {
        this.columns = new QueryColumn[columnNames.length];
        for (int c = 0; c < columnNames.length; c++)
            {
            this.columns[c] = new QueryColumn(this, columnNames[c], java.sql.Types.OTHER);
            this.columns[c].values.setSize(rows);
            }
        this.rowCount = rows;
        }

    public String[] getColumnList()
        {
        String[] names = new String[this.columns.length];
        for (int c = 0; c < names.length; c++)
            names[c] = this.columns[c].name;
        return names;
        }

    /** The row (from 1) that a loop over the query is at. */
    public int getCurrentRow()
        {
        return this.row;
        }

    public int getColumnCount()
        {
        return this.columns.length;
        }

    /** The column of that number (from 1). */
    public QueryColumn getColumn(int column)
        {
        return this.columns[column - 1];
        }

    /** The value at a row and column (both from 1). */
    public Object getField(int row, int column)
        {
        return this.columns[column - 1].get(row - 1);
        }

    public void setField(int row, int column, Object value)
        {
        this.columns[column - 1].set(row - 1, value);
        }

    // ----- for client variables (part 006) -----

    /** Moves to the last row; false when there is none. */
    public boolean last()
        {
        this.row = this.rowCount;
        return this.rowCount > 0;
        }
    }
