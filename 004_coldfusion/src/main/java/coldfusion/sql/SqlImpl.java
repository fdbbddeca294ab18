/*
 * Holds the settings for one SQL statement (connection source, credentials, SQL text, row, timeout
 * and fetch limits, result-set lists and bound parameters) and runs it through the data source
 * service. Callers fill the fields through setters, may call validate, then call execute for a
 * query or executeCall for a call. Each of those gets a connection from the source and runs the
 * statement. It commits or rolls back only when the connection is not in auto-commit and no outer
 * transaction is active, and it closes the connection when close_con is set. clear and
 * clearSqlParams reset the object so it can be reused for another statement.
 */
package coldfusion.sql;

import coldfusion.server.ServiceFactory;
import coldfusion.util.RB;

import java.sql.Connection;
import java.sql.SQLException;

public class SqlImpl
    {
    /**
     * Supplies connections; execute and executeCall choose a different service overload when this
     * is a DataSrcImpl.
     */
    protected ConnectionSource src;
    protected String username;
    protected String password;
    protected String sql;
    /**
     * Boxed so that null can stand for a value that was never set; clear puts it back to null.
     */
    protected Integer maxrows;
    protected Integer timeout;
    protected Integer fetch;
    /**
     * Passed to the service by both execute and executeCall; executeCall also passes rset_rows in
     * the position where execute passes maxrows.
     */
    protected int [] rset_list;
    protected int [] rset_rows;
    /**
     * When true, execute and executeCall close the connection they obtained on every exit path;
     * when false it is left open.
     */
    protected boolean close_con = true;
    /**
     * Created lazily by the first parameter setter; it stays null if nothing is ever bound, and
     * getParamList then returns null.
     */
    protected ParameterList params;
    
    public SqlImpl() {}
    
    public void setConnectionSource(ConnectionSource s)
        {
        this.src = s;
        }
    public ConnectionSource getConnectionSource()
        {
        return this.src;
        }
    public void setUsername(String u)
        {
        this.username = u;
        }
    public String getUsername()
        {
        return this.username;
        }
    public void setPassword(String p)
        {
        this.password = p;
        }
    public String getPassword()
        {
        return this.password;
        }
    public void setSql(String s)
        {
        this.sql = s;
        }
    public String getSql()
        {
        return this.sql;
        }
    public void setMaxrows(Integer r)
        {
        this.maxrows = r;
        }
    public Integer getMaxrows()
        {
        return this.maxrows;
        }
    public void setTimeout(Integer to)
        {
        this.timeout = to;
        }
    public Integer getTimeout()
        {
        return this.timeout;
        }
    public void setFetchsize(Integer f)
        {
        this.fetch = f;
        }
    public Integer getFetchsize()
        {
        return this.fetch;
        }
    /**
     * The debug flag is not stored: the argument is ignored and getDebug returns false.
     */
    public void setDebug(boolean d)
        {
        }
    public boolean getDebug()
        {
        return false;
        }
    public void setCloseConnection(boolean c)
        {
        this.close_con = c;
        }
    public boolean getCloseConnection()
        {
        return this.close_con;
        }
    public ParameterList getParamList()
        {
        return this.params;
        }
    
    /**
     * Each parameter setter creates the list on first use, so no setup call is needed before
     * binding; the overloads without pos leave placement to ParameterList.
     */
    public void setInParam(Object value, int sqltype, int scale,
                           String sqltype_name)
        {
        if (this.params == null)
            this.params = new ParameterList();
        
        this.params.setInParam(value, sqltype, scale, sqltype_name);
        }
    public void setInOutParam(Object value, int sqltype, int scale,
                              String sqltype_name)
        {
        if (this.params == null)
            this.params = new ParameterList();
        
        this.params.setInOutParam(value, sqltype, scale, sqltype_name);
        }
    public void setOutParam(int sqltype, int scale, String sqltype_name)
        {
        if (this.params == null)
            this.params = new ParameterList();
        
        this.params.setOutParam(sqltype, scale, sqltype_name);
        }
    public void setInParam(int pos, Object value, int sqltype, int scale,
                           String sqltype_name)
        {
        if (this.params == null)
            this.params = new ParameterList();
        
        this.params.setInParam(pos, value, sqltype, scale, sqltype_name);
        }
    public void setInOutParam(int pos, Object value, int sqltype, int scale,
                              String sqltype_name)
        {
        if (this.params == null)
            this.params = new ParameterList();
        
        this.params.setInOutParam(pos, value, sqltype, scale, sqltype_name);
        }
    public void setOutParam(int pos, int sqltype, int scale,
                            String sqltype_name)
        {
        if (this.params == null)
            this.params = new ParameterList();

        this.params.setOutParam(pos, sqltype, scale, sqltype_name);
        }
    public void setResultSetList(int [] list)
        {
        this.rset_list = list;
        }
    public void setResultSetRows(int [] list)
        {
        this.rset_rows = list;
        }
    
    /**
     * Fails with a localized message when no connection source is set, otherwise defers to the
     * source's own check; getConnection, execute and executeCall dereference src without a null
     * check.
     */
    public void validate() throws SQLException
        {
        if (this.src == null)
            throw new SQLException(RB.getString(this, "SqlImpl.1"));
        
        this.src.validate();
        }
    
    /**
     * Opens a connection with the stored credentials; unlike execute it ignores close_con, so
     * closing this connection is left to the caller.
     */
    public Connection getConnection() throws SQLException
        {
        return this.src.getConnection(this.username, this.password);
        }
    
    /**
     * Runs sql as a query on a connection from the source. inTxn true means an enclosing
     * transaction owns commit and rollback, so this method commits or rolls back only when inTxn
     * is false and the connection is not in auto-commit mode.
     */
    public Table execute(boolean inTxn)
        throws SQLException
        {
        Connection c = this.src.getConnection(this.username, this.password);
        boolean auto;
        Table table;

        try {
            // Read once up front so that later commit and rollback decisions use the mode the
            // connection had when obtained; if this read fails the connection is still released.
            auto = c.getAutoCommit();
            } catch (SQLException ex) {
            if (this.close_con)
                {
                c.close();
                }

            throw ex;
            }
        
        try {
            // DataSrcImpl sources pass their own data source object, and any other source uses the
            // overload with fixed trailing arguments.
            if (this.src instanceof DataSrcImpl) {
                table = ServiceFactory.getDataSourceService().executeQuery(
                    c, this.sql, this.params,
                    this.maxrows, this.timeout, this.fetch,
                    this.rset_list, ((DataSrcImpl) this.src).getDatasrc());
            } else {
                table = ServiceFactory.getDataSourceService().executeQuery(
                    c, this.sql, this.params,
                    this.maxrows, this.timeout, this.fetch,
                    this.rset_list,
                    -1, -1, true, true);
                
            }
            } catch (SQLException ex) {
            // A failed statement is rolled back only when this method owns the transaction; a
            // rollback failure is swallowed so the caller sees the statement's own error.
            if (!auto && !inTxn)
                {
                try
                    {
                    c.rollback();
                    }
                catch (SQLException ex2)
                    {
                    // eat exception, throw original
                    }
                }

            if (this.close_con)
                {
                c.close();
                }

            throw ex;
            }

        try
            {
            // Commit happens after the table is built, so a commit failure discards the result and
            // triggers a rollback.
            if (! auto && ! inTxn)
                {
                c.commit();
                }  
            }
         catch (SQLException ex)
            {
            if (!auto && !inTxn)
                {
                try
                    {
                    c.rollback();
                    }
                catch (SQLException ex2)
                    {
                    // eat exception, throw original
                    }
                }

            throw ex;
            }
        finally
            {
            // Runs after commit succeeds or fails; the earlier catch blocks close the connection
            // themselves and rethrow before reaching this try.
            if (this.close_con)
                {
                c.close();
                }
            }

        return table;
        }
    
    /**
     * Follows the same connection, commit, rollback and close sequence as execute, but uses the
     * service's call path and passes rset_rows where execute passes maxrows.
     */
    public Table executeCall(boolean inTxn)
        throws SQLException
        {
        Connection c = this.src.getConnection(this.username, this.password);
        boolean auto;
        Table table;
        
        try {
            auto = c.getAutoCommit();
            } catch (SQLException ex) {
            if (this.close_con)
                {
                c.close();
                }

            throw ex;
            }

        try {
            if (this.src instanceof DataSrcImpl) {
                table = ServiceFactory.getDataSourceService()
                    .executeCall(c, this.sql, this.params,
                                this.rset_rows, this.timeout, this.fetch,
                                this.rset_list,
                                ((DataSrcImpl) this.src).getDatasrc());
                } else {
                table = ServiceFactory.getDataSourceService().executeCall(
                    c, this.sql, this.params,
                    this.rset_rows, this.timeout, this.fetch, this.rset_list,
                    -1, -1, true, true);
                }
            } catch (SQLException ex) {
            if (! auto && ! inTxn)
                {
                try
                    {
                    c.rollback();
                    }
                catch (SQLException ex2)
                    {
                    // eat exception, throw original
                    }
                }

            if (this.close_con)
                {
                c.close();
                }

            throw ex;
            }

        try
            {
            if (! auto && ! inTxn)
                {
                c.commit();
                }  
            }
        catch (SQLException ex)
            {
            if (! auto && ! inTxn)
                {
                try
                    {
                    c.rollback();
                    }
                catch (SQLException ex2)
                    {
                    // eat exception, throw original
                    }
                }

            throw ex;
            }
        finally
            {
            if (this.close_con)
                {
                c.close();
                }
            }
        
        return table;
        }
    
    /**
     * Empties the existing list rather than dropping it, so after an earlier bind getParamList
     * returns an empty list, not null.
     */
    public void clearSqlParams()
        {
        if (this.params != null)
            this.params.clear();
        }
    /**
     * Resets every statement setting and empties any bound parameters; the connection source is
     * kept for the next statement, and close_con returns to true.
     */
    public void clear()
        {
        this.username	= null;
        this.password	= null;
        this.sql	= null;
        this.maxrows	= null;
        this.timeout	= null;
        this.fetch	= null;
        this.rset_list	= null;
        this.rset_rows	= null;
        this.close_con	= true;
        clearSqlParams();
        }
    
    }
