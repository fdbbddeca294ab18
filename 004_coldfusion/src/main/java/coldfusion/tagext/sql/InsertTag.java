/*
 * Implements the cfinsert tag, which inserts one row into a database table using values from the
 * request's FORM scope. doStartTag runs a fixed sequence. retrieveDatabaseMetaData loads the
 * table's column metadata into table_info, and setColumnList settles the comma-separated column
 * list in fields and a matching list of ? placeholders in values. convertSqlType then binds each
 * column's form value through impl, and setSql assembles the INSERT text from the current fields
 * and values. The column list comes either from the formfields attribute, checked against the
 * metadata, or from every FORM key that names a column. Binding can drop columns whose form value
 * is empty, so setSql must run after convertSqlType.
 */
package coldfusion.tagext.sql;

import coldfusion.filter.FieldValidator;
import coldfusion.filter.FormScope;
import coldfusion.runtime.DatabaseException;
import coldfusion.runtime.RequestTimedOutException;
import coldfusion.server.DebuggingService;
import coldfusion.server.ServiceFactory;
import coldfusion.sql.QueryTable;
import coldfusion.tagext.GenericTagPermission;

import java.security.AccessController;
import java.security.Permission;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class InsertTag extends QueryTag {

    /**
     * One shared permission instance, named cfinsert, is returned by getPermission for every
     * InsertTag.
     */
    private static final GenericTagPermission tp = new GenericTagPermission("cfinsert");

	protected Permission getPermission() {
		return tp;
	}

    /**
     * When the column list is built from the FORM scope, form keys with these names are not
     * reported as unknown columns; see isReservedFieldName.
     */
    private static final String FLD_ODBC_DSN = "DATASOURCE";
    private static final String FLD_ODBC_TABLE = "TABLENAME";
    private static final String FLD_ODBC_TABLE_OWNER = "TABLEOWNER";
    private static final String FLD_ODBC_TABLE_QUALIFIER = "TABLEQUALIFIER";
    private static final String FLD_NEXTPAGE = "NEXTPAGE";
    private static final String FLD_NAMES = "FIELDNAMES";

    //Bit state of Boolean Value
    private static final int BIT_TRUE        = 1;
    private static final int BIT_FALSE       = 2;
    /**
     * BIT_INVALID marks a value that matches none of the known words, and substituteForBoolean
     * maps it to "1" just like BIT_TRUE.
     */
    private static final int BIT_INVALID     = 3;

    // TAG
    // cfinsert DATASOURCE="odbcdsn" TABLENAME="table name">

    protected String fields = "";
    /**
     * Tokenizer over fields: setColumnList recreates it after rebuilding the list, and
     * convertSqlType consumes it, so it must be fresh before binding starts.
     */
    protected Enumeration fields_enum;
    /**
     * Comma-separated ? placeholders, one per name in fields; setFormfields, setColumnList and
     * setInParam each recount it from the commas in fields.
     */
    protected String values = "";
    protected String table_name;
    protected String table_owner;
    protected String table_qualifier;
    /**
     * Column metadata rows from DatabaseMetaData.getColumns; scans read COLUMN_NAME and DATA_TYPE,
     * and every scan in this class calls close() on it when done.
     */
    protected QueryTable table_info;
    private static final String debugDisplayName = "CFINSERT";
    /**
     * Set only when debugging check 4 is on and passed to the debugger with the SQL record; a new
     * Exception captures the call stack at the point the tag ran.
     */
    private Exception loc = null;
    protected String getDebugDisplayName() {
        return debugDisplayName;
    }


    /**
     * Placeholders are counted from the commas: "a,b,c" has two commas, so the loop appends "?,"
     * three times and the trailing comma is cut, giving "?,?,?". A null argument leaves fields and
     * values as they were.
     */
    public void setFormfields(String s) {
        if (s != null) {
            int position = -1;
            StringBuffer bufQuestionMarks = new StringBuffer();

            do {
                bufQuestionMarks.append("?,");
            } while ((position = s.indexOf(',', position + 1)) != -1);
            this.fields = s;
            this.values = bufQuestionMarks.substring(0, bufQuestionMarks.length() - 1);
        }
    }

    public String getFormfields() {
        return fields;
    }

    /**
     * parse table name agains:
     *   <tablequalifier>.<tableowner>.<tablename>
     *   <tableowner>.<tablename>
     *   <tablename> 
     *  - precriptiv CFML behaviour.
     */
    public void setTablename(String s) {
        // A null name clears only table_name; owner and qualifier keep whatever values they
        // already had.
        if(s == null){
            table_name = null; 
            return;
        }
        // With no dot, only the name is set, and an owner or qualifier from their own attributes
        // is kept. With one dot, "dbo.users" gives owner "dbo" and name "users", and qualifier is
        // cleared. With two or more dots, "db.dbo.users" gives qualifier "db", owner
        // "dbo", name "users", and "a.b.c.d" gives owner "b.c".
        int posLast = s.lastIndexOf(".");
        if(posLast == -1) 
            table_name = s;
        else {
            int posFirst = s.indexOf('.');

            if(posFirst == posLast){
                table_name = s.substring(posLast + 1);
                table_owner = s.substring(0, posFirst);
                table_qualifier = null;
            }else{
                table_name = s.substring(posLast + 1);
                table_qualifier = s.substring(0, posFirst);
                table_owner = s.substring(posFirst + 1, posLast);
            }
        }
    }

    public String getTablename() {
        return table_name;
    }

    public void setTableowner(String s) {
        this.table_owner = s;
    }

    public String getTableowner(){
        return table_owner;
    }

    public void setTablequalifier(String s) {
        this.table_qualifier = s;
    }

    public String getTablequalifier() {
        return table_qualifier;
    }

    /**
     * Clearing the column list, placeholders, cursor and metadata means a reused tag instance
     * starts its next insert with none of the previous insert's state.
     */
    public void release() {
        fields = "";
        fields_enum = null;
        values = "";
        table_owner = null;
        table_qualifier = null;
        table_info = null;
        super.release();
    }



    /**
     * Checks if field name is reserved for CF usage
     */

    private boolean isReservedFieldName( String columnName )
    {
        // Names claimed by a FieldValidator special validator count as reserved first; the
        // comparison with the tag's own attribute names ignores case, so "tablename" is reserved
        // too.
        if( FieldValidator.isSpecialValidator(columnName) )
            return true;
        if( columnName.equalsIgnoreCase(FLD_NAMES) ||
                columnName.equalsIgnoreCase(FLD_ODBC_DSN) ||
                columnName.equalsIgnoreCase(FLD_ODBC_TABLE) ||
                columnName.equalsIgnoreCase(FLD_ODBC_TABLE_OWNER) ||
                columnName.equalsIgnoreCase(FLD_ODBC_TABLE_QUALIFIER) ||
                columnName.equalsIgnoreCase(FLD_NEXTPAGE) )
            return true;
        else
            return false;
    }



    /**
     * The column lookup passes table_qualifier as the catalog and table_owner as the schema, and
     * the "%" pattern matches every column of tname. Under a security manager the call runs inside
     * doPrivileged, and the exception it throws is unwrapped and rethrown as SQLException.
     */
    private java.sql.ResultSet getColumns(final DatabaseMetaData meta, final String tname) throws java.sql.SQLException
    {
        if (System.getSecurityManager() == null)
            return meta.getColumns(/*catalog*/table_qualifier, /*schema*/table_owner, tname, "%");
        try {
            return (ResultSet)AccessController.doPrivileged( new PrivilegedExceptionAction() {
                public Object run() throws Exception {
                    return meta.getColumns(table_qualifier, table_owner, tname, "%") ;
                }//end of run
            });//end of doPrivileged
        }//end of try
        catch(PrivilegedActionException ex) {
            throw (SQLException)ex.getException();
        }//end of catch
    }



    /**
     * Copies the metadata rows into table_info; an empty result, as for a table the metadata does
     * not list, raises ColumnsNotFoundException.
     */
    protected void retrieveDatabaseMetaData()
            throws SQLException, ColumnsNotFoundException
    {
        ResultSet rs = null;

        try {
            Connection impl_conn = impl.getConnection();

            DatabaseMetaData meta = impl_conn.getMetaData();
            rs = getColumns(meta, table_name);

            // get all columnNames and store in table_info
            table_info = new QueryTable(rs);

            if( table_info.getRowCount() <= 0 )
                throw new ColumnsNotFoundException(table_name);
        } finally {
            // If getColumns threw, rs is still null; the exception from close is swallowed by the
            // same catch, so the original exception is the one that propagates.
            try { rs.close(); }
            catch (Exception ignore) {}
        }
    }

    // checks whether the given field name is a column of the table
    protected boolean validateGivenFormfields(String fieldname)
    {
        // Matching ignores case. Any exception during the scan is swallowed and counts as no
        // match, and table_info is closed on both the early-return path and the fall-through path.
        try {
            while (table_info.next()) {
                if (fieldname.equalsIgnoreCase(table_info.getString("COLUMN_NAME"))) {
                    table_info.close();
                    return true;
                }
            }
        }
        catch (Exception ignore) {
        }
        table_info.close();
        return false;
    }



    /*
    *  validating field names given to tag against variable scopes in pageContext
    */
    protected boolean invalidFieldNameCheck(String fieldname)
    {
            // Returns true when the FORM scope has a key equal to fieldname, ignoring case, and
            // false when there is no FORM scope. For a listed name that is not a column,
            // setColumnList throws if this returns true and silently drops the name if it returns
            // false.
            FormScope f = (FormScope)pageContext.findAttribute("FORM");
            if(f != null) {
                Enumeration fields = f.keys();
                while(fields.hasMoreElements()) {
                    String name = (String)fields.nextElement();
                    if(name.equalsIgnoreCase(fieldname))
                        return true;
                }//end of while
            }//end of if

        return false;
    }



    /**
     * Removes one name and one adjacent comma, using the index from indexFieldNameOf. For "a,bb,c"
     * and "bb" the index is 2, giving "a," plus "c", which is "a,c". A leading name drops the
     * comma after it, a trailing name drops the comma before it, and a list holding only the name
     * becomes empty.
     */
    protected String stripInvalidStringFrFormfields(String string, String fieldname)
    {
        String formfields = string;
        int position = indexFieldNameOf(formfields, fieldname);
        String newformfields;
        if(position == 0) {
            newformfields = formfields.substring(position + fieldname.length());
            if(newformfields.length() > 0)
                newformfields = newformfields.substring(1);
        } else if(position == formfields.length() - fieldname.length()) {
            newformfields = formfields.substring(0, position - 1);
        }else
            newformfields = new StringBuffer().append(formfields.substring(0, position)).append(formfields.substring(1 + position + fieldname.length())).toString();
        return newformfields;
    }



    // retrieve all fields names from Form.Var and check if it exist in the database
    // and return them in a comma delimited string
    // if no columns names are given use FIELDNAMES auto variable set
    protected String getFieldsEnum() throws SQLException
    {
        // Each FORM key is compared with every column, ignoring case. A match is appended unless
        // buf already holds it, checked on upper-cased copies so "Name" and "NAME" are added once.
        // The local fields_enum shadows the field, which stays unchanged, and with no FORM scope
        // the result is empty.
        StringBuffer buf = new StringBuffer();
        Enumeration fields_enum;
            FormScope f = (FormScope)pageContext.findAttribute("FORM");
            if(f != null) {
                fields_enum = f.keys();
                // loop through all columns names
                while(fields_enum.hasMoreElements()) {
                    name = (String)fields_enum.nextElement();
                    boolean found = false;
                    // loop through all columns in table
                    while (table_info.next()) {
                        // is field name the same as column name
                        if (name.equalsIgnoreCase(table_info.getString("COLUMN_NAME"))) {
                            found = true;

                            if (buf.length() == 0)
                                buf.append(name);
                            else if ( indexFieldNameOf(buf.toString().toUpperCase(), name.toUpperCase()) == -1 )
                                buf.append(",").append(name);
                        }
                    }
                    table_info.close();

                    // throw exception, if column is not found and is not
                    // a special CF reserved fieldName
                    if (found == false && !isReservedFieldName(name)){
                        throw new FieldNameNotFoundException(this, name, table_name);
                    }
                }
            }

        return buf.toString();
    }



    /**
     * With a formfields list, each trimmed name must be a column. The untrimmed entry is what gets
     * stripped, because fields still holds the raw text. StringTokenizer keeps the string it was
     * built from, so rewriting fields inside the loop does not disturb the iteration.
     */
    protected void setColumnList() throws SQLException
    {
        if(fields != null && fields.length() > 0){
            Enumeration columns = new StringTokenizer(fields, ",");
            while(columns.hasMoreElements()){
                String entry = (String)columns.nextElement();
                String columnName = entry.trim();
                if(!validateGivenFormfields(columnName)){
                    if(invalidFieldNameCheck(columnName))
                        throw new InvalidColumnNameException(this, columnName, table_name);
                    else
                        fields = stripInvalidStringFrFormfields(fields, entry);
                }
            }
        }else
            fields = getFieldsEnum();
        // convert column names into ? values.
        fields_enum = new StringTokenizer(fields, ",");
        // Rebuilds both lists from the trimmed tokens: " a , b" becomes "a,b" with values "?,?",
        // and an empty list gives two empty strings.
        StringBuffer fieldBuf = new StringBuffer();
        StringBuffer valuesBuf = new StringBuffer();
        while (fields_enum.hasMoreElements()) {
            fieldBuf.append(((String)fields_enum.nextElement()).trim());
            fieldBuf.append(',');
            valuesBuf.append("?,");
        }

        fields = fieldBuf.length() != 0 ? fieldBuf.substring(0,fieldBuf.length()-1) : "";
        values = valuesBuf.length() != 0 ? valuesBuf.substring(0,valuesBuf.length()-1) : "";

        // A second fresh tokenizer over the cleaned list, which convertSqlType consumes exactly
        // once.
        fields_enum = new StringTokenizer(fields, ",");
    }

    /**
     * For qualifier "db", owner "dbo", name "users" and fields "a,b", this yields "insert into
     * db.dbo.users (a,b) values (?,?)". A null or empty qualifier or owner is left out together
     * with its dot, and fields and values are read as they stand after convertSqlType has dropped
     * empty columns.
     */
    protected void setSql()
    {
      impl.setSql( new StringBuffer()
        .append("insert into ")
        .append( (table_qualifier!=null && table_qualifier.length()!=0) ? new StringBuffer().append(table_qualifier).append(".").toString() : "" )
        .append( (table_owner!=null && table_owner.length()!=0) ? new StringBuffer().append(table_owner).append(".").toString() : "" )
        .append( table_name )
        .append(" (")
        .append(fields).
        append(") values (")
        .append(values)
        .append(")")
        .toString() );
    }

    // loop through all fields and such, and put their values into the server side statement object
    protected void convertSqlType() throws SQLException
    {
        // bind and convert types
        while (fields_enum.hasMoreElements()) {
          // Binding follows list order; a column dropped for an empty value binds nothing and
          // loses its placeholder, so the remaining binds still line up with the rebuilt values
          // list.
          String columnName = ((String)fields_enum.nextElement()).trim();
          setInParam(columnName);
        }
    }

    /*
     * Substitue the string value boolean that are equal to TRUE/FALSE/YES/NO/OFF/ON/0/1
     * to suitable intrepretation
     * For all BIT_TRUE state will return SQL TRUE= "1" (for example ON/YES/TRUE/1)
     * For all BIT_FALSE state will return SQL FALSE= "0" (for example OFF/NO/FALSE/0)
     */
    protected Object substituteForBoolean( Object value, int datatype)
    {
        // Words are matched after trimming and ignoring case. "Yes", "-1" or "on" give "1", and
        // "off" or "0" give "0". Anything else, such as "maybe", also gives "1".
        String fieldValue = (value.toString()).trim();
        int state = BIT_TRUE;

        if( fieldValue.equalsIgnoreCase("TRUE"))
            state = BIT_TRUE;
        else if(fieldValue.equalsIgnoreCase("YES"))
            state = BIT_TRUE;
        else if(fieldValue.equalsIgnoreCase("-1"))
            state = BIT_TRUE;
        else if(fieldValue.equalsIgnoreCase("ON"))
            state = BIT_TRUE;
        else if(fieldValue.equalsIgnoreCase("1"))
            state = BIT_TRUE;
        else if(fieldValue.equalsIgnoreCase("FALSE"))
            state = BIT_FALSE;
        else if(fieldValue.equalsIgnoreCase("NO"))
            state = BIT_FALSE;
        else if(fieldValue.equalsIgnoreCase("OFF"))
            state = BIT_FALSE;
        else if(fieldValue.equalsIgnoreCase("0"))
            state = BIT_FALSE;
        else
            state = BIT_INVALID;


        if(state == BIT_TRUE || state == BIT_INVALID)
            return "1";
        else
            { 
                return "0"; 
            }
    }


    protected void setInParam(String columnName) throws SQLException
    {
        // The value -1234 remains only if no metadata row names the column, and in that case
        // nothing is bound for it.
        int datatype = -1234;
        while(table_info.next()){
            if(columnName.equalsIgnoreCase(table_info.getString("COLUMN_NAME"))) {
                datatype = table_info.getInt("DATA_TYPE");

                // get values from client

                String var = "FORM." + columnName;
                // The value is looked up by the scoped name FORM.<column> through the page
                // context.
                Object value = pageContext.findAttribute(var);

                // Date, time and timestamp values go through QueryTag.processSpecialSqlTypes, and
                // BIT values go through substituteForBoolean, but only when they are non-null and
                // non-empty, so empty strings reach the drop branch unchanged.
                if( (datatype==Types.TIME || datatype==Types.TIMESTAMP || datatype==Types.DATE)
                    && value != null
                    && !value.toString().equalsIgnoreCase(""))
                {
                  value = QueryTag.processSpecialSqlTypes(value, datatype);
                }
				else if(datatype==Types.BIT && value != null && !value.toString().equalsIgnoreCase("")) {
					value = substituteForBoolean(value, datatype);
				}

                if (value == null) {
                    // A missing form value is bound as SQL null with the column's JDBC type, so
                    // its placeholder stays in the statement.
                    impl.setInParam(null, datatype, -1, null);
                }
                else if (value.toString().equalsIgnoreCase(""))
                {
                    // exclude from list -- we are setting "null"
                    
                    int position = indexFieldNameOf(fields, columnName);
                    int fieldNameLen = columnName.length();
                    // Cuts the name out of fields, then removes one surplus comma. Dropping "b"
                    // from "a,b,c" gives "a,,c" and then "a,c", while dropping "a" gives ",b,c"
                    // and dropping "c" gives "a,b,", each trimmed at its edge. This works because
                    // setColumnList left fields holding trimmed names.
                    StringBuffer misMatchSb = new StringBuffer(fields).delete(position, position + fieldNameLen);
                    
                    if( misMatchSb.length() == 0 )
                    {               
                      fields = "";
                      values = "";
                    }
                    else
                    {
                      if( misMatchSb.charAt(0) == ',' )
                        misMatchSb = misMatchSb.deleteCharAt(0);  
                      else if( misMatchSb.charAt( misMatchSb.length() - 1 ) == ',' )            
                        misMatchSb = misMatchSb.deleteCharAt( misMatchSb.length() - 1 );
                      else if( misMatchSb.toString().indexOf(",,")!= -1 )                        
                        misMatchSb = misMatchSb.deleteCharAt( misMatchSb.toString().indexOf(",,") );
                        
                      fields = misMatchSb.toString();
                    
                      // Placeholders are recounted from the commas of the shortened list, so "a,c"
                      // gives "?,?".
                      int position1 = 0;
                      StringBuffer bufQuestionMarks = new StringBuffer();
                      do {
                          bufQuestionMarks.append("?,");
                      } while ((position1 = fields.indexOf(',', position1 + 1)) != -1);
                      this.values = bufQuestionMarks.substring(0, bufQuestionMarks.length() - 1);
                    }
                }
                else {
                    impl.setInParam(value, datatype, -1, null);
                }
                // Only the first matching column is handled, and leaving the loop here still
                // reaches the close below.
                break;
            }
        }
        table_info.close();
    }


    /**
     * The tag's own attributes are validated first, then impl. A SQLException from impl.validate
     * is reported as a DataSourceException for the datasource.
     */
    public int doStartTag() throws JspException {
        DebuggingService debugService = ServiceFactory.getDebuggingService();

        if (debugService.check(4)) {
            loc = new Exception();
        }


        validate();

        try {
            impl.validate();
        }
        catch (SQLException sqle) {
            throw new DataSourceException(this, sqle, datasource);
        }

        // The steps must run in this order: metadata before any column check, the column list
        // before binding, and binding before setSql, because binding can shorten fields and
        // values.
        try {
            // obtain Connection and DatabaseMetaData object
            retrieveDatabaseMetaData();
            // build list of query columns, values and types
            setColumnList();
            // converting sql types
            convertSqlType();
            // APPEND SQL STATEMENT
            setSql();

            boolean insideTran = (TransactionTag.getCurrent() != null);
            // The statement runs only when impl holds a non-null, non-empty parameter list. With
            // debugging check 4 on, the SQL text, loc, and the start and end times are passed to
            // the debugger.
            if(impl.getParamList() != null && impl.getParamList().length() > 0) {
            
                long start = 0;

                if (debugService != null && debugService.getDebugger() != null &&
                                    debugService.check(4)) {
                    		start = System.currentTimeMillis();
                    		impl.execute(insideTran);
                    		debugService.getDebugger().sql(impl.getSql(), getDebugDisplayName(), datasource, loc, start, System.currentTimeMillis());
                }
                else {
                    impl.execute(insideTran);
                }
            }
        } catch (RequestTimedOutException rte){
            // Timeouts are rethrown carrying the name CFINSERT; other SQL errors are wrapped
            // together with the tag, impl and datasource.
            throw setRequestTimedOutTagName(rte);
        } catch (SQLException e) {
            throw new DatabaseQueryException(this,e,impl,datasource);
        }

        return Tag.SKIP_BODY;
    }
    
    protected RequestTimedOutException setRequestTimedOutTagName(RequestTimedOutException rte){
    	rte.tname=debugDisplayName;
    	return rte;
    }

    public int doEndTag() throws JspException   {
        return 6; // EVAL_PAGE;
    }


    /*-------------------------------------------------------------------------------
     *     private methods
     * ------------------------------------------------------------------------------*/
    /**
     * Returns the index within that String of the first occurrence of the
     * column name
     * @param String a comma delimited list column names
     * @param String field name;
     * @return int that is specific index of provied columnName
     */
    private int indexFieldNameOf(String commaDelimiterColumns, String columnName){
        // Both strings are wrapped in commas so only whole names match. In "userid,id", the name
        // "id" is found as ",id," at index 7, which is also where "id" starts in the unwrapped
        // list, while the "id" inside "userid" is skipped. The comparison is case-sensitive and
        // returns -1 when the name is absent.
        StringBuffer emptyStringBuf = new StringBuffer();
        emptyStringBuf.append(',');
        emptyStringBuf.append(commaDelimiterColumns);
        emptyStringBuf.append(',');
        StringBuffer emptyStringBufForColumn = new StringBuffer();
        emptyStringBufForColumn.append(',');
        emptyStringBufForColumn.append(columnName);
        emptyStringBufForColumn.append(',');
        return  emptyStringBuf.toString().indexOf(emptyStringBufForColumn.toString());
    }


    /**
     * Thrown by retrieveDatabaseMetaData when the metadata lists no columns for the table; tblname
     * holds that table's name.
     */
    public static class ColumnsNotFoundException extends DatabaseException {
        public String tblname;

        ColumnsNotFoundException(String tblname) {
            this.tblname = tblname;
        }
    }


    /**
     * InvalidColumnNameException
     */
    public static class InvalidColumnNameException extends DatabaseException {
        /**
         * Thrown by setColumnList for a formfields name that is a FORM key but not a column of the
         * table.
         */
        public String colname;
        public String tblname;
        private final InsertTag tag;

        protected InvalidColumnNameException(InsertTag tag,
                                             String     colname,
                                             String     tblname) {
            this.tag = tag;
            this.colname = colname;
            this.tblname = tblname;
        }
    }


    /**
     * FieldNameNotFoundException
     */
    public static class FieldNameNotFoundException extends DatabaseException {
      /**Containing tag*/
      private final InsertTag tag;
      /**
       * Thrown by getFieldsEnum for a FORM key that matches no column and is not reserved;
       * fieldname and tblname hold the two names.
       */
      public String fieldname;
      public String tblname;

      protected FieldNameNotFoundException(InsertTag tag, String fieldname, String tblname) {
        this.tag = tag;
        this.fieldname = fieldname;
        this.tblname = tblname;
      }
  }
}
