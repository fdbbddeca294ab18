/*
 * Runs a database stored procedure as a JSP tag. doStartTag starts a JDBC call-escape string and,
 * when a return code is requested, sets up an integer OUT parameter for it. registerParameter and
 * registerResultSet collect parameter and result set names by position. doEndTag adds one
 * placeholder per remaining parameter, executes through impl and passes the results to
 * setQueryResult, which stores tables and OUT values as page attributes and reports to the
 * debugger when debugging is on. release runs at the end of every doEndTag, even on failure, so
 * the collected state never carries over.
 */
package coldfusion.tagext.sql;

import coldfusion.runtime.RequestTimedOutException;
import coldfusion.runtime.Struct;
import coldfusion.server.DebuggingService;
import coldfusion.server.ServiceFactory;
import coldfusion.sql.InOutParameter;
import coldfusion.sql.InParameter;
import coldfusion.sql.OutParameter;
import coldfusion.sql.ParameterList;
import coldfusion.sql.QueryTable;
import coldfusion.sql.Table;
import coldfusion.tagext.GenericTagPermission;

import java.security.Permission;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.jsp.JspException;

public class StoredProcTag
extends QueryTag {
    /**
     * Permission object shared by every instance and returned by getPermission.
     */
    private static final GenericTagPermission tp = new GenericTagPermission("cfstoredproc");
    /**
     * Variable names by zero-based position (tag position minus one); null marks an unnamed slot,
     * which setQueryResult skips.
     */
    protected ArrayList params;
    /**
     * Maxlength per parameter, aligned with params; -1 means no truncation.
     */
    protected ArrayList maxlenList;
    protected StringBuffer sql;
    protected String procedure;

    @Override
    protected Permission getPermission() {
        return tp;
    }
    protected boolean returncode = false;
    /**
     * Result set names keyed by zero-based result set index; the TreeMap keeps keys ascending,
     * which fixes the order in which returned tables are assigned and in which both getResultSet
     * methods list them.
     */
    protected TreeMap rs_name_list;
    protected TreeMap rs_name_maxrows;
    /**
     * Stack capture taken in doStartTag only when debugging is on; passed to the debugger as the
     * call's location, otherwise null.
     */
    private Exception loc = null;
    private long startTime = 0l;
    private QueryTable param_table;

    public void setProcedure(String name) {
        this.procedure = name;
    }

    public String getProcedure() {
        return this.procedure;
    }

    public void setReturncode(boolean b) {
        this.returncode = b;
    }

    public boolean isReturncode() {
        return this.returncode;
    }

    /**
     * After release startTime is 0, so this then returns the full current epoch time in
     * milliseconds rather than a duration.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }

    @Override
    public void release() {
        // Lists are cleared rather than dropped, so a reused instance starts with empty ones;
        // super.release runs only after this class's state is reset.
        this.procedure = null;
        if (this.params != null) {
            this.params.clear();
        }
        if (this.maxlenList != null) {
            this.maxlenList.clear();
        }
        if (this.rs_name_list != null) {
            this.rs_name_list.clear();
        }
        if (this.rs_name_maxrows != null) {
            this.rs_name_maxrows.clear();
        }
        this.returncode = false;
        this.param_table = null;
        this.startTime = 0l;
        super.release();
    }

    @Override
    public int doStartTag()
    throws JspException {
        DebuggingService debuggingService = ServiceFactory.getDebuggingService();
        // Debugging counts as on when debugState is positive, or when it is -1 and check(4)
        // passes; setQueryResult uses the same test before reporting.
        if (this.debugState > 0 || this.debugState == -1 && debuggingService.check(4)) {
            this.loc = new Exception();
        }
        this.startTime = System.currentTimeMillis();
        int val = super.doStartTag();
        this.sql = new StringBuffer();
        // With a return code the first "?" of "{? = call" stands for the status code, and its OUT
        // tag is set up here, before the body runs; CFSTOREDPROC.StatusCode receives the value.
        if (this.returncode) {
            this.sql.append("{? = call ");
            ProcParamTag ppt = new ProcParamTag();
            ppt.setAncestor(this);
            ppt.setCfsqltype("CF_SQL_INTEGER");
            ppt.setType("OUT");
            ppt.setVariable("CFSTOREDPROC.StatusCode");
            ppt.doStartTag();
            ppt.doEndTag();
        } else {
            this.sql.append("{call ");
        }
        this.sql.append(this.procedure);
        // A request for a buffered body (2) becomes EVAL_BODY_INCLUDE (1), so the body runs
        // without a BodyContent; other results pass through.
        return val == 2 ? 1 : val;
    }

    @Override
    public int doAfterBody() throws JspException {
        return 0;
    }

    @Override
    public int doEndTag()
    throws JspException {
        boolean inTxn = TransactionTag.getCurrent() != null;
        ParameterList plist = this.impl.getParamList();
        int len = plist != null ? plist.length() : 0;
        // With a return code, parameter 0 is already in "{? = call", so only the rest go in
        // parentheses: len 3 gives "{? = call proc(?, ?)}", a return code alone gives "{? = call
        // proc}", and no parameters give "{call proc}".
        int start = this.returncode ? 1 : 0;
        for (int i = start; plist != null && i < len; ++i) {
            if (i == start) {
                this.sql.append("(");
            }
            this.sql.append("?");
            if (i != len - 1) {
                this.sql.append(", ");
                continue;
            }
            this.sql.append(")");
        }
        this.sql.append("}");
        this.debug(this.sql.toString());
        this.impl.setSql(this.sql.toString());
        // The two arrays line up index by index because both TreeMaps share keys and are walked in
        // ascending order.
        this.impl.setResultSetList(this.getResultSetList());
        this.impl.setResultSetRows(this.getResultSetRows());
        System.currentTimeMillis();
        try {
            this.setQueryResult(this.impl.executeCall(inTxn));
        }
        catch (RequestTimedOutException ex) {
            throw this.setRequestTimedOutTagName(ex);
        }
        catch (SQLException ex) {
            throw new QueryTag.DatabaseQueryException(this, ex, this.impl, this.datasource);
        }
        finally {
            // release runs after setQueryResult has read params and maxlenList, and also when
            // execution fails.
            this.release();
        }
        // EVAL_PAGE: the rest of the page continues.
        return 6;
    }

    /**
     * Marks the timeout as raised by CFSTOREDPROC and returns the same exception so the caller can
     * throw it in one expression.
     */
    protected RequestTimedOutException setRequestTimedOutTagName(RequestTimedOutException ex) {
        ex.tname = "CFSTOREDPROC";
        return ex;
    }

    /**
     * params and maxlenList are parallel lists. setQueryResult reads both at index j against the
     * j-th entry of the impl parameter list, so each parameter's name and maxlength go to the
     * index that its value took there.
     */
    protected void registerParameter(ProcParamTag tag) {
        if (this.params == null) {
            this.params = new ArrayList();
        }
        if (this.maxlenList == null) {
            this.maxlenList = new ArrayList();
        }
        // Pads both lists up to the 1-based position: position 3 on empty lists adds three null/-1
        // entries, then fills index 2; a repeated position overwrites the earlier entry.
        while (this.params.size() < tag.position) {
            this.params.add(null);
            this.maxlenList.add(new Integer(-1));
        }
        this.params.set(tag.position - 1, tag.getId());
        this.maxlenList.set(tag.position - 1, new Integer(tag.getMaxlength()));
    }

    protected void registerResultSet(ProcResultTag tag) {
        String rs_name = tag.getId();
        int rs_pos = tag.getResultset();
        int rs_row = tag.getMaxrows();
        if (this.rs_name_list == null) {
            this.rs_name_list = new TreeMap();
        }
        // Tag numbers are 1-based and stored zero-based; a second tag with the same number
        // replaces both name and maxrows.
        this.rs_name_list.put(new Integer(rs_pos - 1), rs_name);
        if (this.rs_name_maxrows == null) {
            this.rs_name_maxrows = new TreeMap();
        }
        this.rs_name_maxrows.put(new Integer(rs_pos - 1), new Integer(rs_row));
    }

    /**
     * Null when nothing is registered, otherwise the zero-based indexes in ascending order.
     */
    protected int[] getResultSetList() {
        if (this.rs_name_list == null) {
            return null;
        }
        int[] intar = new int[this.rs_name_list.size()];
        int k = 0;
        Iterator i = this.rs_name_list.keySet().iterator();
        while (i.hasNext()) {
            intar[k] = (Integer)i.next();
            ++k;
        }
        return intar;
    }

    /**
     * Maxrows values in the same ascending key order as getResultSetList, or null when none is
     * registered.
     */
    protected int[] getResultSetRows() {
        if (this.rs_name_maxrows == null) {
            return null;
        }
        int[] intar = new int[this.rs_name_maxrows.size()];
        int k = 0;
        Iterator i = this.rs_name_maxrows.values().iterator();
        while (i.hasNext()) {
            intar[k] = (Integer)i.next();
            ++k;
        }
        return intar;
    }

    @SuppressWarnings(value={"unchecked"})
    protected void setQueryResult(Table table) {
        DebuggingService debuggingService = ServiceFactory.getDebuggingService();
        Table outtable = table;
        Iterator i = null;
        if (this.rs_name_list != null) {
            i = this.rs_name_list.keySet().iterator();
        }
        // Tables are matched to names by rank, not by index: with result sets 1 and 3 registered,
        // the first returned table goes to the name for 1 and the next to the name for 3;
        // assignment stops when tables or names run out.
        while (i != null && i.hasNext() && outtable != null) {
            this.pageContext.setAttribute((String)this.rs_name_list.get(i.next()), (Object)outtable);
            outtable = outtable.nextTable();
        }
        ParameterList pl = this.impl.getParamList();
        ArrayList list = pl == null ? null : pl.getAllParameters();
        String name = null;
        int maxlength = -1;
        int size = list == null ? 0 : list.size();
        Object obj = null;
        for (int j = 0; j < size; ++j) {
            name = (String)this.params.get(j);
            maxlength = (Integer)this.maxlenList.get(j);
            Object outValue = null;
            // Only OUT parameters with a registered name produce a variable; IN parameters and
            // unnamed slots are skipped.
            if (!((obj = list.get(j)) instanceof OutParameter) || name == null) continue;
            if (obj == null) {
                this.pageContext.setAttribute(name, (Object)"");
                continue;
            }
            outValue = ((OutParameter)obj).getOutput();
            // A null output becomes an empty string, so the variable still exists.
            if (outValue == null) {
                this.pageContext.setAttribute(name, (Object)"");
                continue;
            }
            if (outValue instanceof String) {
                String outString = (String)outValue;
                int out_len = outString.length();
                // Strings longer than a set maxlength are cut, then trimmed: maxlength 4 turns "ab
                // cdef" into "ab  " and then "ab".
                if (maxlength == -1 || out_len <= maxlength) {
                    this.pageContext.setAttribute(name, outValue);
                    continue;
                }
                this.pageContext.setAttribute(name, (Object)outString.substring(0, maxlength).trim());
                continue;
            }
            this.pageContext.setAttribute(name, outValue);
        }
        long endTime = System.currentTimeMillis();
        this.debug("START TIME:" + this.startTime);
        // Milliseconds from doStartTag to here, execution included.
        this.pageContext.setAttribute("CFSTOREDPROC.ExecutionTime", (Object)(endTime - this.startTime));
        if (debuggingService == null || debuggingService.getDebugger() == null || this.debugState <= 0 && (this.debugState != -1 || !debuggingService.check(4))) {
            return;
        }
        Vector vParameters = new Vector();
        for (int k = 0; k < size; ++k) {
            Struct stParam = new Struct();
            Object valObj = "NULL";
            // IN parameters are reported with their value, or the text "NULL" when it is null.
            if ((obj = list.get(k)) instanceof InParameter) {
                stParam.put("type", "IN");
                if (((InParameter)obj).getObject() != null) {
                    valObj = ((InParameter)obj).getObject();
                }
                stParam.put("value", valObj);
                stParam.put("sqlType", ((InParameter)obj).getSqltypeName());
            } else if ((obj = list.get(k)) instanceof OutParameter) {
                name = (String)this.params.get(k);
                // The status-code parameter and unnamed OUT parameters leave the struct empty, so
                // they are not reported.
                if (name != null && !"CFSTOREDPROC.StatusCode".equals(name)) {
                    if (obj instanceof InOutParameter) {
                        stParam.put("type", "INOUT");
                        if (((InOutParameter)obj).getObject() != null) {
                            valObj = ((InOutParameter)obj).getObject();
                        }
                        stParam.put("value", valObj);
                    } else {
                        stParam.put("type", "OUT");
                    }
                    stParam.put("variable", name);
                    stParam.put("sqlType", ((OutParameter)obj).getSqltypeName());
                }
            }
            if (stParam.isEmpty()) continue;
            vParameters.add(stParam);
        }
        Vector vResults = new Vector();
        if (this.rs_name_list != null) {
            i = this.rs_name_list.keySet().iterator();
        }
        int foo = -1;
        while (i != null && i.hasNext()) {
            foo = (Integer)i.next();
            Struct stResult = new Struct();
            stResult.put("name", (String)this.rs_name_list.get(new Integer(foo)));
            // Reported positions go back to the 1-based numbers given in the tags.
            stResult.put("resultSet", new Integer(foo + 1));
            vResults.add(stResult);
        }
        debuggingService.getDebugger().storedproc(this.procedure, this.datasource, vResults, vParameters, this.loc, this.startTime, endTime);
    }

    /*
     * Looks up the procedure's column metadata and exposes it as CFSTOREDPROC.ProcedureColumns.
     */
    private void setupStoredProc() {
        String dbProcedureCatalog = "";
        String dbProcedureSchema = "";
        String dbProcedureName = "";
        Connection con = null;
        ResultSet rs = null;
        try {
            con = this.impl.getConnection();
            DatabaseMetaData dbmd = con.getMetaData();
            rs = dbmd.getProcedures(null, null, this.procedure);
            boolean found = false;
            while (rs.next()) {
                dbProcedureCatalog = rs.getString(1);
                dbProcedureSchema = rs.getString(2);
                dbProcedureName = rs.getString(3);
                // Takes the first row whose name starts with the requested name, ignoring case,
                // and keeps that row's catalog and schema for the column lookup.
                if (dbProcedureName.toLowerCase().startsWith(this.procedure.toLowerCase())) {
                    found = true;
                    break;
                }
            }
            rs.close();
            if (found) {
                // "%" asks for every column of the procedure, in the driver's order.
                rs = dbmd.getProcedureColumns(dbProcedureCatalog, dbProcedureSchema, dbProcedureName, "%");
                this.param_table = new QueryTable(rs);
                this.pageContext.setAttribute("CFSTOREDPROC.ProcedureColumns", (Object)this.param_table);
                return;
            }
            // The variable is set to an empty string before the not-found exception is thrown.
            this.pageContext.setAttribute("CFSTOREDPROC.ProcedureColumns", (Object)"");
            throw new StoredProcNotFoundException(this.procedure);
        }
        catch (SQLException ex) {
            throw new QueryTag.DatabaseQueryException(this, ex, this.impl, this.datasource);
        }
        finally {
            // Closes whichever result set rs last held, on success the column result set after
            // param_table was built from it; close errors are ignored.
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ex) {}
            }
        }
    }

    protected int findPosition(String dbvarname) {
        // Metadata is fetched only on the first lookup; param_table stays set until release.
        if (this.param_table == null) {
            this.setupStoredProc();
        }
        int position = 0;
        int i = 1;
        while (this.param_table.next()) {
            // Column 4 of JDBC procedure-column metadata is COLUMN_NAME.
            String name = this.param_table.getString(4);
            if (!name.equalsIgnoreCase(dbvarname)) {
                ++i;
                continue;
            }
            // The 1-based row number of the first case-insensitive match, counting every metadata
            // row before it; 0 means no match.
            position = i;
            break;
        }
        // Closed after each search, match or not.
        this.param_table.close();
        return position;
    }
}
