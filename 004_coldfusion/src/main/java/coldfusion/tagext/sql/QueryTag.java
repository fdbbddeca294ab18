package coldfusion.tagext.sql;

import coldfusion.runtime.DatabaseException;
import coldfusion.runtime.RequestTimedOutException;
import coldfusion.sql.DataSrcImpl;
import coldfusion.sql.SqlImpl;
import coldfusion.tagext.GenericTag;

import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;

/**
 * Base of the tags that run SQL on a data source: the datasource, username and password
 * attributes and the SqlImpl that runs the statement.
 */
public abstract class QueryTag extends GenericTag {
    protected SqlImpl impl = new SqlImpl();
    protected DataSrcImpl dimpl;
    protected String datasource;
    protected String name;
    /** 1 when the debug attribute is on, 0 when off, -1 when the server's settings decide. */
    protected int debugState = -1;

    public void setDatasource(String datasource) {
        this.datasource = datasource;
        this.dimpl = new DataSrcImpl(datasource);
        impl.setConnectionSource(dimpl);
    }

    public void setUsername(String username) {
        impl.setUsername(username);
    }

    public void setPassword(String password) {
        impl.setPassword(password);
    }

    public void setDebug(boolean debug) {
        this.debugState = debug ? 1 : 0;
    }

    /** Checks the tag and its data source; the body is evaluated into a buffer. */
    public int doStartTag() throws JspException {
        validate();
        try {
            impl.validate();
        } catch (SQLException e) {
            throw new DataSourceException(this, e, datasource);
        }
        return EVAL_BODY_BUFFERED;
    }

    /** Names the tag in a timeout; each tag sets its own name. */
    protected RequestTimedOutException setRequestTimedOutTagName(RequestTimedOutException ex) {
        return ex;
    }

    /** Writes a message to the server's log when the tag's debug attribute is on. */
    protected void debug(String message) {
        if (debugState > 0)
            pageContext.getServletContext().log(message);
    }

    public void release() {
        impl.clear();
        datasource = null;
        dimpl = null;
        name = null;
        debugState = -1;
        super.release();
    }

    /**
     * A date, time or timestamp value as its JDBC text: a Date, an ODBC literal such as
     * {ts '2024-01-02 10:30:00'} or plain text, cut to its date or time part, or given a time.
     */
    public static Object processSpecialSqlTypes(Object value, int sqltype) {
        String s = value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value)
                : value.toString().trim();
        if (s.startsWith("{") && s.indexOf('\'') != s.lastIndexOf('\''))
            s = s.substring(s.indexOf('\'') + 1, s.lastIndexOf('\''));
        int space = s.indexOf(' ');
        boolean hasDate = s.indexOf('-') > 0;
        if (sqltype == Types.DATE)
            return hasDate && space != -1 ? s.substring(0, space) : s;
        if (sqltype == Types.TIME)
            return hasDate && space != -1 ? s.substring(space + 1) : s;
        return s.indexOf(':') > 0 ? s : s + " 00:00:00";
    }

    /** The data source cannot be had. */
    public static class DataSourceException extends DatabaseException {
        public String datasource;
        private final GenericTag tag;

        public DataSourceException(GenericTag tag, SQLException cause, String datasource) {
            super(cause);
            this.tag = tag;
            this.datasource = datasource;
        }
    }

    /** A statement failed; the driver's error is the cause. */
    public static class DatabaseQueryException extends DatabaseException {
        public String sql;
        public String datasource;
        public String sqlState;
        public int errorCode;
        private final GenericTag tag;

        public DatabaseQueryException(GenericTag tag, SQLException cause, SqlImpl impl, String datasource) {
            super(cause);
            this.tag = tag;
            this.sql = impl.getSql();
            this.datasource = datasource;
            this.sqlState = cause.getSQLState();
            this.errorCode = cause.getErrorCode();
        }
    }
}
