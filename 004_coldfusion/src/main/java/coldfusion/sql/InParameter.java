/*
 * Holds one IN value until DataSourceService binds it at its place in the list, using getSqltype
 * and getScale.
 */
package coldfusion.sql;

/** A value bound to a statement's "?" with its java.sql.Types type (scale -1: none). */
public class InParameter
    {
    protected Object value;
    protected int sqltype;
    protected int scale;
    protected String sqltype_name;

    public InParameter(Object value, int sqltype, int scale, String sqltype_name)
        {
        // A null value is bound as SQL NULL of sqltype.
        this.value = value;
        this.sqltype = sqltype;
        // A negative scale binds the value without a scale.
        this.scale = scale;
        this.sqltype_name = sqltype_name;
        }

    public Object getObject()
        {
        return this.value;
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
    }
