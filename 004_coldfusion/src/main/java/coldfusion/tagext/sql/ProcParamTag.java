package coldfusion.tagext.sql;

import coldfusion.runtime.ApplicationException;
import coldfusion.tagext.GenericTag;

import java.sql.Types;

import javax.servlet.jsp.JspException;

/**
 * One parameter of the enclosing stored procedure call: IN (the default), OUT or INOUT, of a
 * CF_SQL_ type. An OUT value goes to the page variable named by the variable attribute; with
 * dbvarname the parameter takes the place of the procedure's column of that name.
 */
public class ProcParamTag extends GenericTag {
    protected StoredProcTag ancestor;
    protected String type = "IN";
    protected String cfsqltype = "CF_SQL_CHAR";
    protected Object value;
    protected String dbvarname;
    protected int maxlength = -1;
    protected int scale = -1;
    protected boolean isNull = false;
    /** The place (from 1) that the value took among the call's parameters. */
    protected int position;

    public void setAncestor(StoredProcTag tag) {
        this.ancestor = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCfsqltype(String cfsqltype) {
        this.cfsqltype = cfsqltype;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The page variable that receives an OUT value. */
    public void setVariable(String variable) {
        setId(variable);
    }

    public void setDbvarname(String dbvarname) {
        this.dbvarname = dbvarname;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull;
    }

    /** The java.sql.Types value of a CF_SQL_ type name. */
    static int sqlType(String cfsqltype) {
        String name = cfsqltype.toUpperCase();
        name = name.startsWith("CF_SQL_") ? name.substring(7) : name;
        if (name.startsWith("MONEY"))
            return Types.DECIMAL;
        if (name.equals("IDSTAMP"))
            return Types.CHAR;
        if (name.equals("REFCURSOR"))
            return Types.OTHER;
        try {
            return Types.class.getField(name).getInt(null);
        } catch (Exception e) {
            throw new ApplicationException("Invalid CFSQLTYPE " + cfsqltype + ".");
        }
    }

    public int doStartTag() throws JspException {
        StoredProcTag proc = ancestor != null ? ancestor
                : (StoredProcTag) findAncestorWithClass(this, StoredProcTag.class);
        int sqltype = sqlType(cfsqltype);
        Object in = isNull ? null : value;
        int pos = dbvarname == null ? 0 : proc.findPosition(dbvarname);
        if ("OUT".equalsIgnoreCase(type)) {
            if (pos > 0)
                proc.impl.setOutParam(pos, sqltype, scale, cfsqltype);
            else
                proc.impl.setOutParam(sqltype, scale, cfsqltype);
        } else if ("INOUT".equalsIgnoreCase(type)) {
            if (pos > 0)
                proc.impl.setInOutParam(pos, in, sqltype, scale, cfsqltype);
            else
                proc.impl.setInOutParam(in, sqltype, scale, cfsqltype);
        } else if (pos > 0) {
            proc.impl.setInParam(pos, in, sqltype, scale, cfsqltype);
        } else {
            proc.impl.setInParam(in, sqltype, scale, cfsqltype);
        }
        position = pos > 0 ? pos : proc.impl.getParamList().length();
        proc.registerParameter(this);
        return SKIP_BODY;
    }

    public void release() {
        ancestor = null;
        type = "IN";
        cfsqltype = "CF_SQL_CHAR";
        value = null;
        dbvarname = null;
        maxlength = -1;
        scale = -1;
        isNull = false;
        super.release();
    }
}
