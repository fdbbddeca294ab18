/*
 * DataSourceService registers this parameter by its type, with a scale only when the scale is 0 or
 * more. After the call it stores the statement's value at this position with setOutput; before
 * that, getOutput returns null.
 */
package coldfusion.sql;

/** A parameter registered for output; the call leaves its value here. */
public class OutParameter
    {
    protected int sqltype;
    protected int scale;
    protected String sqltype_name;
    /**
     * InOutParameter extends this class, so its value comes back here too.
     */
    protected Object output;

    public OutParameter(int sqltype, int scale, String sqltype_name)
        {
        this.sqltype = sqltype;
        this.scale = scale;
        this.sqltype_name = sqltype_name;
        }

    public int getSqltype()
        {
        return this.sqltype;
        }

    public int getScale()
        {
        return this.scale;
        }

    public String getSqltypeName()
        {
        return this.sqltype_name;
        }

    public Object getOutput()
        {
        return this.output;
        }

    public void setOutput(Object output)
        {
        this.output = output;
        }
    }
