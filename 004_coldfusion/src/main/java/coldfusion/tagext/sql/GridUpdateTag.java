/*
 * Applies the row changes that a submitted grid posts in the FORM scope to one database table.
 * doStartTag reads the grid's per-row action list and gets the table's columns and primary keys
 * from driver metadata. It keeps only the columns the form posted, splits them into key and value
 * columns, and for each row builds and runs a parameterized insert, delete or update through the
 * inherited impl statement. New values come from the grid's column arrays and where-clause values
 * from its ORIGINAL arrays, so rows are matched as they were before editing. The tablename,
 * tableowner and tablequalifier attributes give the table name parts, and release resets them so
 * the tag can be reused.
 */
package coldfusion.tagext.sql;

import coldfusion.filter.FormScope;
import coldfusion.runtime.Array;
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
import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.jsp.JspException;

public class GridUpdateTag extends QueryTag
{
	/**
	 * Classification of text in substituteForBoolean; text that is invalid ends up treated like
	 * true.
	 */
	private static final int BIT_TRUE = 1;
	private static final int BIT_FALSE = 2;
	private static final int BIT_INVALID = 3;

	/**
	 * A single permission instance shared by every tag and returned by getPermission.
	 */
	private static final GenericTagPermission tp = new GenericTagPermission("cfgridupdate");

	@Override
	protected Permission getPermission()
	{
		return tp;
	}
	protected String table_name, table_owner, table_qualifier, grid;
    /**
     * When true, updates match rows on key columns only; when false, the original value of every
     * non-key column must also match.
     */
    protected boolean keyOnly = false;

    private static final String debugDisplayName = "CFGRIDUPDATE";
    /**
     * Created at tag start only when the debugging check passes, so its stack trace marks where
     * the tag ran; it goes to the debugger with each timed statement.
     */
    private Exception loc = null;

	public void setKeyonly(boolean keyOnly)
	{
		this.keyOnly = keyOnly;
	}

	public void setGrid(String grid)
	{
		this.grid = grid;
	}

	/**
	 * Splits a dotted name. 'T' sets only the name and leaves owner and qualifier as they were,
	 * 'dbo.T' sets owner dbo and clears the qualifier, and 'cat.dbo.T' gives qualifier cat, owner
	 * dbo, name T. With more dots, the text between the first and last dot becomes the owner, so
	 * 'a.b.c.d' gives owner b.c. A later setTableowner or setTablequalifier call overwrites the
	 * parts set here.
	 */
	public void setTablename(String name)
	{
		if (name == null)
			table_name = null;
		else
		{
			int index = name.lastIndexOf(".");
			if (index != -1)
			{
				int firstdot = name.indexOf('.');
				if (firstdot == index)
				{
					this.table_name = name.substring(index + 1);
                    this.table_owner = name.substring(0, index);
                    this.table_qualifier = null;
				}
				else
				{
					this.table_name = name.substring(index +1);
					this.table_qualifier = name.substring(0,firstdot);
					this.table_owner =  name.substring(firstdot+1, index);
				}
			}
			else
				this.table_name = name;
		}
	}

	public void setTableowner(String owner)
	{
		this.table_owner = owner;
	}

	public void setTablequalifier(String s)
	{
		this.table_qualifier = s;
	}

    /**
     * Clears the table, grid and keyonly attributes before the superclass release, so a reused
     * instance starts with defaults.
     */
    @Override
	public void release()
	{
		this.table_name = this.table_owner = this.table_qualifier = this.grid = null;
		this.keyOnly = false;

    	super.release();
	}

	/**
	 * Maps boolean text for a BIT column to '1' or '0', ignoring case and surrounding spaces.
	 * 'Yes', ' on ' and '-1' give '1', 'off' and '0' give '0', and text in neither list, such as
	 * 'maybe', also gives '1'.
	 */
	protected String substituteForBoolean(String pval, int stype)
	{
		String val = pval.toString().trim();
		int type = BIT_TRUE;

		if (val.equalsIgnoreCase("TRUE"))
			type = BIT_TRUE;
		else if (val.equalsIgnoreCase("YES"))
			type = BIT_TRUE;
		else if (val.equalsIgnoreCase("-1"))
			type = BIT_TRUE;
		else if (val.equalsIgnoreCase("ON"))
			type = BIT_TRUE;
		else if (val.equalsIgnoreCase("1"))
			type = BIT_TRUE;
		else if (val.equalsIgnoreCase("FALSE"))
			type = BIT_FALSE;
		else if (val.equalsIgnoreCase("NO"))
			type = BIT_FALSE;
		else if (val.equalsIgnoreCase("OFF"))
			type = BIT_FALSE;
		else if (val.equalsIgnoreCase("0"))
			type = BIT_FALSE;
		else
			type = BIT_INVALID;

		if ((type == BIT_TRUE) || (type == BIT_INVALID))
			return "1";

		return "0";
	}

	/**
	 * With no security manager the metadata call runs directly; otherwise it runs inside
	 * doPrivileged, and the wrapper exception is unwrapped so callers still get the driver's
	 * SQLException. The '%' pattern asks for every column of tname.
	 */
	private ResultSet getColumns(final DatabaseMetaData meta, final String tname)
		throws SQLException
	{
		if (System.getSecurityManager() == null) {
		return meta.getColumns(this.table_qualifier,this.table_owner,tname,"%");
		}

		try {
			return (ResultSet) AccessController.doPrivileged(
				new PrivilegedExceptionAction() {
			public Object run() throws SQLException {
				return meta.getColumns(table_qualifier,table_owner,tname,"%");
			}
			});
		} catch (PrivilegedActionException ex) {
			throw (SQLException) ex.getException();
			}
	}

	/**
	 * Follows the same privileged pattern as getColumns, but takes the table name from the field.
	 */
	private ResultSet getPrimaryKeys(final DatabaseMetaData meta)
		throws SQLException
	{
		if (System.getSecurityManager() == null) {
			return meta.getPrimaryKeys(this.table_qualifier,
						this.table_owner,
						this.table_name);
		}

		try {
			return (ResultSet) AccessController.doPrivileged(
				new PrivilegedExceptionAction() {
			public Object run() throws SQLException {
				return meta.getPrimaryKeys(table_qualifier,table_owner,table_name);
			}
			});
		} catch (PrivilegedActionException ex) {
			throw (SQLException) ex.getException();
			}
	}

	/**
	 * Fallback key lookup used when getPrimaryKeys throws; it asks for scope 0 with nullable
	 * columns excluded.
	 */
	private ResultSet getBestRowIdentifier(final DatabaseMetaData meta)
		throws SQLException
	{
		if (System.getSecurityManager() == null) {
		return meta.getBestRowIdentifier(this.table_qualifier,this.table_owner,this.table_name, 0, false);
		}

		try {
			return (ResultSet) AccessController.doPrivileged(
				new PrivilegedExceptionAction() {
			public Object run() throws SQLException {
				return meta.getBestRowIdentifier(table_qualifier,table_owner,table_name, 0, false);
			}
			});
		} catch (PrivilegedActionException ex) {
			throw (SQLException) ex.getException();
			}
	}

	/**
	 * Closes a result set with the same privilege handling as the metadata calls that produced it.
	 */
	private void resultSetClose(final ResultSet rset)
		throws SQLException
	{
		if (System.getSecurityManager() == null) {
		rset.close();
		} else {
		try {
			AccessController.doPrivileged(
				new PrivilegedExceptionAction() {
			public Object run() throws SQLException {
				rset.close();
				return null;
			}
			});
		} catch (PrivilegedActionException ex) {
			throw (SQLException) ex.getException();
				}
		}
	}

	@Override
	public int doStartTag()
		throws JspException
	{
		DebuggingService debuggingService = ServiceFactory.getDebuggingService();
		if(debuggingService.check(4))
		{
		    loc = new Exception();
		}
		// Tag attribute checks run first, then the statement's own check on its connection source;
		// a failure of the latter is reported as a data source error.
		validate();

		try
		{
			this.impl.validate();

			// Sets a one-element result-set list holding 0 on the shared statement before any row
			// runs.
			int [] intar = new int [1];
			intar[0] = 0;
			this.impl.setResultSetList(intar);
		}
		catch (SQLException ex)
		{
			throw new DataSourceException(this, ex, this.datasource);
		}

		FormScope form = (FormScope) pageContext.findAttribute("FORM");

		// Holds one action code per submitted row: 'I' insert, 'D' delete, 'U' update. Its size is
		// the number of rows processed, and the row index is used with every column array.
		Array actions = (Array) form.get(this.grid + ".ROWSTATUS.ACTION");

		// without a row status list the grid was not submitted
		if (actions == null)
			throw new GridNotFoundException(this, this.grid);

		int actionsSize = actions.size();
		// An empty action list skips all metadata and SQL work.
		if (actionsSize > 0)
		{
			Connection con = null;
			ResultSet rset = null;
			QueryTable columnQueryTable = null;
			QueryTable pkQueryTable = null;

			try
			{
				// Metadata is read over a connection from getConnection; each row's statement
				// later gets its own connection through execute.
				con = this.impl.getConnection();
				DatabaseMetaData meta = con.getMetaData();
				rset = getColumns(meta, this.table_name);
				columnQueryTable = new QueryTable(rset);

				// If the driver reports no columns for the table, for example because the name is
				// misspelled, the tag fails before any row is touched.
				if (columnQueryTable.getRowCount() <= 0)
					throw new InsertTag.ColumnsNotFoundException(this.table_name);

				// Closed before rset is reused for the key query, so the finally block has only
				// the key result set left to close.
				resultSetClose(rset);

				// When the primary-key lookup throws, the best row identifier is tried next; only
				// a failure of that second lookup is reported.
				try
				{
					rset = getPrimaryKeys(meta);
				}
				catch (SQLException se)
				{
					try
					{
						rset = getBestRowIdentifier(meta);
					}
					catch (SQLException bestEx)
					{
						throw new UpdateTag.PrimaryKeyNotFoundException(bestEx, this.table_name);
					}
				}

				pkQueryTable = new QueryTable(rset);
			}
			catch (SQLException ex)
			{
			    throw new DatabaseMetaDataException(ex);
			}
			finally
			{
				// Close failures are swallowed on every path, including when the try block has
				// already thrown.
				try
				{
					if (rset != null)
						resultSetClose(rset);
				}
				catch (SQLException ex)
				{}
			}

			ArrayList columns = new ArrayList();
			ArrayList pkColumns = new ArrayList();
			ArrayList valueColumns = new ArrayList();
			HashSet pkColumnNames = new HashSet();

			boolean bNoTablePKs = false;
			boolean bMissingPKs = false;
			String missingPKs = "";

			try
			{
				String columnName;

				// Keeps only table columns that the grid posted, in the driver's column order;
				// that order fixes the insert column list and the order of bound values.
				while (columnQueryTable.next())
				{
					columnName = columnQueryTable.getString("COLUMN_NAME");
					
					// if the form doesn't contain this column, skip it
					if (!form.containsKey(this.grid + "." + columnName.toUpperCase()))
						continue;					

					int dataType = columnQueryTable.getInt("DATA_TYPE");
					Array columnData = (Array) form.get(this.grid + "." + columnName);
					Array origColumnData = (Array) form.get(this.grid + ".ORIGINAL." + columnName);

					columns.add(new Column(columnName, dataType, columnData, origColumnData, null));
				}

				
				// With no key rows, deletes and updates cannot be built; the flag is checked per
				// row, so inserts still run.
				if (pkQueryTable.getRecordCount() == 0)
				{
					bNoTablePKs = true;
				}
				else
				{
					// it's highly unlikely that a grid will ever be updated without it's keys, but
					// check if the keys are in the form anyway
					while (pkQueryTable.next())
					{
						columnName = pkQueryTable.getString("COLUMN_NAME");
						pkColumnNames.add(columnName);
						
						
						// Key names the form lacks are collected for the error message, for
						// example 'ID, REGION'. The error is raised only when a delete or update
						// row is reached, so rows before it have already been written.
						if (!form.containsKey(this.grid + "." + columnName.toUpperCase()))
						{
							if (bMissingPKs)
								missingPKs += ", ";
	
							missingPKs += columnName;
							bMissingPKs = true;
						}
					}
				}
			}
			catch (SQLException ex)
			{
				throw new DatabaseMetaDataException(ex);
			}

			int columnsSize = columns.size();
			StringBuffer lColumns = new StringBuffer();
			Column column;

			// Splits the posted columns into key and value columns by name, and builds the
			// comma-separated list used by inserts, such as 'ID, NAME, AGE'.
			for (int i = 0; i < columnsSize; i++)
			{
				column = (Column) columns.get(i);
				if (pkColumnNames.contains(column.name))
				{
					pkColumns.add(column);
				}
				else
				{
					valueColumns.add(column);
				}

				lColumns.append(column.name);

				if (i != columnsSize - 1)
					lColumns.append(", ");
			}

			// Qualifier and owner are prefixed only when non-empty, giving 'T', 'dbo.T' or
			// 'cat.dbo.T'.
			String tableString = ((table_qualifier != null && table_qualifier.length() != 0) ? (table_qualifier + ".") : "")
								+ ((table_owner != null && table_owner.length() != 0) ? (table_owner + ".") : "")
								+ table_name;

			for (int row = 0; row < actionsSize; row++)
			{
				String action = (String) actions.get(row);
				StringBuffer sql = new StringBuffer();
				ArrayList inParams = new ArrayList();

				// Parameters from the previous row are cleared, so each statement binds only its
				// own values.
				this.impl.clearSqlParams();
				
				// Inserts use the new value of every posted column, key or not, for example
				// 'insert into T (ID, NAME) values (?,?)'.
				if (action.equals("I"))
				{
					sql.append("insert into " + tableString + " (" + lColumns.toString() + ") values (");

					for (int iCol = 0; iCol < columnsSize; iCol++)
					{
						column = (Column) columns.get(iCol);
						inParams.add(new InParam((String) column.data.get(row), column.sqltype, null));
						sql.append("?");
						if (iCol != columnsSize - 1)
							sql.append(",");
					}
					
					sql.append(")");
				}
				else if (action.equals("D"))
				{
                    if (bNoTablePKs)
                        throw new UpdateTag.NoPrimaryKeyException(table_name);
                    else
                    if (bMissingPKs)
                        throw new GridUpdateMissingKeysException(this, missingPKs);

					// Deletes match on the original key values only, for example 'delete from T
					// where ID = ? and REGION = ?'.
					sql.append("delete from " + tableString + " where ");

					int pkColumnsSize = pkColumns.size();
					for (int iCol = 0; iCol < pkColumnsSize; iCol++)
					{
						column = (Column) pkColumns.get(iCol);
						inParams.add(new InParam((String) column.origData.get(row), column.sqltype, null));
						sql.append(column.name + " = ?");

						if (iCol != pkColumnsSize - 1)
						{
							sql.append(" and ");
						}
					}
				}
				else if (action.equals("U"))
				{
                    if (bNoTablePKs)
                        throw new UpdateTag.NoPrimaryKeyException(table_name);
                    else
                    if (bMissingPKs)
                        throw new GridUpdateMissingKeysException(this, missingPKs);

					// With key ID, value columns NAME and AGE, and keyonly false, the result is
					// 'update T set NAME = ?, AGE = ? where ID = ? and NAME = ? and AGE = ?'. It
					// binds new NAME, new AGE, original ID, original NAME and original AGE, in
					// that order.
					sql.append("update " + tableString + " set ");

					int valueColumnsSize = valueColumns.size();
					
					for (int iCol = 0; iCol < valueColumnsSize; iCol++)
					{
						column = (Column) valueColumns.get(iCol);
						inParams.add(new InParam((String) column.data.get(row), column.sqltype, null));
						sql.append(column.name + " = ?");
						if (iCol != valueColumnsSize - 1){
							sql.append(", ");
						}
					}

					sql.append(" where ");
 
					int pkColumnsSize = pkColumns.size();
					for (int iCol = 0; iCol < pkColumnsSize; iCol++)
					{
						column = (Column) pkColumns.get(iCol);
						inParams.add(new InParam((String) column.origData.get(row), column.sqltype, null));
						sql.append(column.name + " = ?");

						if (iCol != pkColumnsSize - 1)
						{
							sql.append(" and ");
						}
					}

					// Because original non-key values must also match, a row changed by someone
					// else since the grid was loaded is not updated.
					if (!this.keyOnly)
					{
						// Joins the key clause and the value clause only when a key clause was
						// written.
						if ( pkColumnsSize > 0 ) {
							sql.append(" and ");
						}
						
						for (int iCol = 0; iCol < valueColumnsSize; iCol++)
						{
							column = (Column) valueColumns.get(iCol);
							inParams.add(new InParam((String) column.origData.get(row), column.sqltype, null));
							sql.append(  column.name + " = ?" );
							if (iCol != valueColumnsSize - 1){
								sql.append(" and ");
							}
						}
					}
				}

				this.impl.setSql(sql.toString());
				QueryTable qt = null;

				try
				{
					int inParamsSize = inParams.size();
					// Values are bound in the order their placeholders were appended, after
					// addInParam converts them.
					for (int i = 0; i < inParamsSize; i++)
						addInParam((InParam) inParams.get(i));

					// Inside an enclosing transaction tag, execute leaves commit and rollback to
					// that transaction.
					boolean inTxn = TransactionTag.getCurrent() != null;

					// Statements with nothing bound are not run; this covers unknown action codes,
					// which build no SQL and add no values.
					if (this.impl.getParamList() != null && this.impl.getParamList().length() > 0)
					{
                        long startTime = 0;
                        // With debugging on, the statement is timed and reported along with its
                        // SQL text and the location captured at tag start.
                        if( debuggingService!=null
                            && debuggingService.getDebugger() !=null
                            && debuggingService.check(4) )
                        {
                            startTime = System.currentTimeMillis();
                            qt = (QueryTable) this.impl.execute(inTxn);
                            debuggingService.getDebugger()
                                  .sql(this.impl.getSql(),
                                       debugDisplayName,
                                       this.datasource,
                                       loc,
                                       startTime,
                                       System.currentTimeMillis());
                        }
                        else
                        {
                            qt = (QueryTable) this.impl.execute(inTxn);
                        }
					}
				}
				catch (RequestTimedOutException ex)
				{
					// Timeouts are rethrown with this tag's name set; other SQL errors are wrapped
					// with the statement and data source for reporting.
					throw setRequestTimedOutTagName(ex);
				}
				catch (SQLException ex)
				{
					throw new DatabaseQueryException(this, ex, this.impl, this.datasource);
				}
			}
		}

		return SKIP_BODY;
	}

	@Override
	public int doEndTag()
		throws JspException
	{
		return EVAL_PAGE;
	}

	/**
	 * Converts one value before binding. Non-empty date, time and timestamp text goes through the
	 * inherited processSpecialSqlTypes, and non-empty BIT text becomes '1' or '0'. Null and empty
	 * values are bound unchanged, with scale -1 and no type name.
	 */
	protected void addInParam(InParam inParam) throws SQLException
	{
		if ((inParam.sqltype == Types.TIMESTAMP) || 
				(inParam.sqltype == Types.DATE) ||
				(inParam.sqltype == Types.TIME))
		{
			if (((inParam.param != null) && (!inParam.param.toString().equalsIgnoreCase(""))))
				inParam.param = (String) processSpecialSqlTypes(inParam.param, inParam.sqltype);
		}

		if ((inParam.sqltype == Types.BIT) && (inParam.param != null) && (!inParam.param.toString().equalsIgnoreCase("")))
			inParam.param = substituteForBoolean(inParam.param, inParam.sqltype);


		this.impl.setInParam(inParam.param, inParam.sqltype, -1, null);
	}

	/**
     * Sets the name of the Tag.
     * @param ex RequestTimedOutException
     */
	@Override
    protected RequestTimedOutException setRequestTimedOutTagName(RequestTimedOutException ex)
	{
		ex.tname = "CFGRIDUPDATE";
		return ex;	
	}

	/** One table column that the grid posted: its new and original value per row. */
	static class Column
	{
		String name;
		int sqltype;
		Array data;
		/**
		 * Values from the grid's ORIGINAL arrays, indexed by row like data; only where clauses use
		 * them.
		 */
		Array origData;
		String sqltypeName;

		Column(String name, int sqltype, Array data, Array origData, String sqltypeName)
		{
			this.name = name;
			this.sqltype = sqltype;
			this.data = data;
			this.origData = origData;
			this.sqltypeName = sqltypeName;
		}
	}

	/** One value to bind, with its column's SQL type. */
	static class InParam
	{
		/**
		 * Replaced in place by addInParam when a date, time or BIT conversion applies.
		 */
		String param;
		int sqltype;
		String sqltypeName;

		InParam(String param, int sqltype, String sqltypeName)
		{
			this.param = param;
			this.sqltype = sqltype;
			this.sqltypeName = sqltypeName;
		}
	}

	/** The form holds no rows of that grid. */
	public static class GridNotFoundException extends DatabaseException
	{
		public String grid;
		private final GridUpdateTag tag;

		GridNotFoundException(GridUpdateTag tag, String grid)
		{
			this.tag = tag;
			this.grid = grid;
		}
	}

	/** The grid did not post the key columns listed, so its rows cannot be updated or deleted. */
	public static class GridUpdateMissingKeysException extends DatabaseException
	{
		public String keys;
		private final GridUpdateTag tag;

		GridUpdateMissingKeysException(GridUpdateTag tag, String keys)
		{
			this.tag = tag;
			this.keys = keys;
		}
	}

	/** Reading the table's columns or keys from the driver failed. */
	public static class DatabaseMetaDataException extends DatabaseException
	{
		DatabaseMetaDataException(SQLException cause)
		{
			super(cause);
		}
	}
}
