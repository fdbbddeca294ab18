/*
 * Holds a statement's parameters in a list whose index plus one is the "?" number that
 * DataSourceService binds. The position-free setters append in call order, and the positioned ones
 * go through set.
 */
package coldfusion.sql;

import java.util.ArrayList;

/**
 * A statement's parameters in "?" order. Parameters without a position are appended; one with a
 * position (from 1) takes that place, and the places before it stay empty until set.
 */
public class ParameterList
    {
    protected ArrayList params = new ArrayList();

    public void setInParam(Object value, int sqltype, int scale, String sqltype_name)
        {
        this.params.add(new InParameter(value, sqltype, scale, sqltype_name));
        }

    public void setInOutParam(Object value, int sqltype, int scale, String sqltype_name)
        {
        this.params.add(new InOutParameter(value, sqltype, scale, sqltype_name));
        }

    public void setOutParam(int sqltype, int scale, String sqltype_name)
        {
        this.params.add(new OutParameter(sqltype, scale, sqltype_name));
        }

    public void setInParam(int pos, Object value, int sqltype, int scale, String sqltype_name)
        {
        set(pos, new InParameter(value, sqltype, scale, sqltype_name));
        }

    public void setInOutParam(int pos, Object value, int sqltype, int scale, String sqltype_name)
        {
        set(pos, new InOutParameter(value, sqltype, scale, sqltype_name));
        }

    public void setOutParam(int pos, int sqltype, int scale, String sqltype_name)
        {
        set(pos, new OutParameter(sqltype, scale, sqltype_name));
        }

    private void set(int pos, Object param)
        {
        // Pads with nulls up to pos. For example, set(3, p) on an empty list gives [null, null,
        // p]. Null entries are neither IN nor OUT, so they are skipped when binding.
        while (this.params.size() < pos)
            this.params.add(null);
        // A position that is already filled is replaced, not shifted.
        this.params.set(pos - 1, param);
        }

    public int length()
        {
        return this.params.size();
        }

    public ArrayList getAllParameters()
        {
        // Returns the list itself, so changes made through it change this ParameterList.
        return this.params;
        }

    public void clear()
        {
        this.params.clear();
        }
    }
