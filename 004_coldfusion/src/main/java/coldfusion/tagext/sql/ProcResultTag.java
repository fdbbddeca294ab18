package coldfusion.tagext.sql;

import coldfusion.tagext.GenericTag;

import javax.servlet.jsp.JspException;

/** Names one result set (from 1) of the enclosing stored procedure call, with its row limit. */
public class ProcResultTag extends GenericTag {
    protected int resultset = 1;
    protected int maxrows = -1;

    /** The page variable that receives the result set. */
    public void setName(String name) {
        setId(name);
    }

    public void setResultset(int resultset) {
        this.resultset = resultset;
    }

    public int getResultset() {
        return resultset;
    }

    public void setMaxrows(int maxrows) {
        this.maxrows = maxrows;
    }

    public int getMaxrows() {
        return maxrows;
    }

    public int doStartTag() throws JspException {
        ((StoredProcTag) findAncestorWithClass(this, StoredProcTag.class)).registerResultSet(this);
        return SKIP_BODY;
    }

    public void release() {
        resultset = 1;
        maxrows = -1;
        super.release();
    }
}
