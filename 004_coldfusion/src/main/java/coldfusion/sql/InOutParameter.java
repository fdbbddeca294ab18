package coldfusion.sql;

/** An output parameter that is also bound to a value on the way in. */
public class InOutParameter extends OutParameter
    {
    protected Object value;

    public InOutParameter(Object value, int sqltype, int scale, String sqltype_name)
        {
        super(sqltype, scale, sqltype_name);
        this.value = value;
        }

    public Object getObject()
        {
        return this.value;
        }
    }
