/*
 * Pools JDBC connections for one configured database, wrapping each physical connection in a
 * JRunConnection that reports close and error events back to this pool, which then cleans the
 * connection and checks it in. Callers go through requestConnection to checkOut, which retries
 * _checkOut. That method reuses a validated idle connection with matching credentials, creates one
 * while under the size limit, or replaces the oldest idle one when the pool is full. In this
 * class, the inherited unlocked and locked maps and the count field are changed only by the
 * synchronized _checkOut. The pool also keeps a per-SQL cache of native prepared statements, and
 * init() loads the metadata, runs any initial pool SQL and binds the data source in JNDI.
 */
package coldfusion.server.j2ee.sql.pool;

import coldfusion.server.j2ee.pool.ObjectPool;
import coldfusion.server.j2ee.pool.PoolMetaData;
import coldfusion.server.j2ee.sql.JRunConnection;
import coldfusion.server.j2ee.sql.JRunDataSource;
import coldfusion.server.j2ee.sql.JRunPreparedStatement;
import coldfusion.util.RB;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

public class JDBCPool extends ObjectPool implements ConnectionEventListener
{
	private JRunDataSource datasource = null;
	private boolean deployedDataSource = false;

	/**
	 * Casts the inherited metadata field; field initializers run after the superclass constructor
	 * returns, so this sees whatever value that constructor left there.
	 */
	private JDBCPoolMetaData info = (JDBCPoolMetaData) metadata;
	/**
	 * Maps SQL text to an ArrayList of native PreparedStatements that are free for reuse; each
	 * list has its own lock, separate from the lock on the table.
	 */
	private Hashtable preparedStatementPool = new Hashtable();
	private TwoFishCryptor encrypter;

    public JDBCPoolMetaData getJDBCPoolMetaData(){
        return info;
    }

	public JDBCPool(PoolMetaData metadata)
	{
		super(metadata);
		// Without a JNDI name no data source is built, so deployDataSource and undeployDataSource
		// return at once and getDataSource throws.
		if(null != info.getJNDIName()){
			datasource = new JRunDataSource(info.getDbname(), info.getJNDIName());
		} else {
			System.out.println(RB.getString(this, "JDBCPool.noJNDI", info.getDbname()));
		}

		// Startup failures are only logged, so the pool object still exists when init() fails part
		// way.
		try
		{
			init();
		}
		catch(Exception e)
		{
			System.err.println(RB.getString(this, "JDBCPool.initError"));
			System.err.println(e.getMessage());
		}
	}

	public void init() throws Exception
	{
		info.init();
		initEncrypter();

		// The initial-connection SQL on entry is kept here and written back once start-up and the
		// initial pool SQL have run.
		String tmp = info.getInitialConnectionSql();

		super.init();

		if (info.getInitialPoolSql() != null)
		{
			try
			{
				// Makes a throwaway connection with the configured credentials just to run the
				// pool SQL; it is closed in the finally block and never checked in.
				JRunConnection jrconn = (JRunConnection) create();
				java.sql.Connection c = jrconn.getPhysicalConnection();
				Statement s = null;
				try
				{
					s = c.createStatement();
					s.execute(info.getInitialPoolSql());
				}
				finally
				{
					closeResources(c, s, null);
				}
				s = null;
				c = null;
				jrconn = null;
			}
			catch (SQLException e)
			{
				// Only the text of the driver error is carried into the new exception.
				throw new SQLException(RB.getString(this, "JDBCPool.initSQLError", e.toString()));
			}
		}

		info.setInitialConnectionSql(tmp);

		// With pooling disabled, statement pooling is turned off too, so returnPooledStatement
		// closes statements instead of caching them.
		if (info.isDisablePooling())
			info.setPoolStatements(false);

		deployDataSource();
	}

    /**
     * If you want to use your own instance of a JRunDataSource
     */
    public void setDataSource(JRunDataSource ds)
    {
        // Replaces the data source without binding it; call deployDataSource to publish it under
        // the JNDI name.
        datasource = ds;
    }

    /**
     * Get the dataSource associated with this object pool
     */
    public javax.sql.DataSource getDataSource() throws java.sql.SQLException
    {
        if (datasource == null)
            throw new java.sql.SQLException(RB.getString(this, "JDBCPool.noDataSource", info.getDbname()));

        return datasource;
    }

	public void deployDataSource()
	{
		if (datasource == null)
			return;

		try
		{
			InitialContext c = new InitialContext();
			// rebind replaces any object already bound under the name, and deployedDataSource is
			// set only when the bind succeeds.
			c.rebind(info.getJNDIName(), datasource);
			deployedDataSource = true;
		}
		catch(Exception e)
		{
			System.err.println(RB.getString(this, "JDBCPool.unableToBind", info.getJNDIName(), e.getMessage()));
		}
	}

	public void undeployDataSource()
	{
		if (datasource == null)
			return;

		try
		{
			InitialContext c = new InitialContext();
			c.unbind(info.getJNDIName());
			deployedDataSource = false;
			System.out.println(RB.getString(this, "JDBCPool.unboundDataSource", info.getJNDIName()));
		}
		catch(Exception e)
		{
			// A failed unbind is logged, not thrown, and deployedDataSource keeps its old value.
			System.err.println(RB.getString(this, "JDBCPool.unableToUnbind", info.getJNDIName(), e.getMessage()));
		}
	}

	public boolean isDataSourceDeployed()
	{
		return deployedDataSource;
	}

	public void initEncrypter()
	{
		encrypter = new TwoFishCryptor();
	}

	// Getter Methods
	public String getDriver(){return info.getDriver();}
	public String getURL(){return info.getURL();}
	public String getUserName(){return info.getUserName();}
	public String getPassword(){return info.getPassword();}
	public int getIsolationLevel()
	{
		// Falls back to READ_COMMITTED when the metadata cannot give an integer isolation level.
		int retval = java.sql.Connection.TRANSACTION_READ_COMMITTED;

		try	{
			retval = info.getIntIsolationLevel();
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}

		return retval;
	}
	public boolean isUsingNativeResults(){return info.isNativeResults();}

	/*
	 * Transaction-related getter
	 */
	public String getTransactionDomain(){return info.getTransactionDomain();}

   /**
     * Returns true if the passed object is a JDBCPool that is the
     * same as this instance.  It tests URL, username, password and
     * driver type.
     *
     * @param   obj   the reference object with which to compare.
     * @return  <code>true</code> if this object is the same as the obj
     *          argument; <code>false</code> otherwise, including when obj
     *          is null or not a JDBCPool.
     */
	public boolean equals(Object obj)
	{
		try
		{
		    // A non-JDBCPool argument throws ClassCastException and null throws
		    // NullPointerException, and both are caught below as false; a null field in either
		    // pool ends the same way.
		    JDBCPool pool = (JDBCPool)obj;
			if (!pool.getURL().equals(getURL()))
				return false;
			if (!pool.getUserName().equals(getUserName()))
				return false;
			if (!pool.getPassword().equals(getPassword()))
				return false;
			if (!pool.getDriver().equals(getDriver()))
				return false;
			return true;
		}
		catch (Exception e)
		{
		    // class cast exception will occur if it's not a JDBCPool
			return false;
		}
	}

	public void checkCredentials(String username, String password) throws java.sql.SQLException
	{
		// A stored encrypted password is decrypted before comparing, and the error message masks
		// the supplied password.
		if (!info.getUserName().equals(username) ||
			!(info.isEncrypted() ? encrypter.decrypt(getPassword()) : getPassword()).equals(password))
		{

			throw new SQLException(RB.getString(this, "JDBCPool.credentialsFailed", username, "********"));
		}
	}

	// PROCESSING CALLBACKS FROM JRUNCONNECTIONS

	// Implement the ConnectionEventListener's connectionClosed method.
	public void connectionClosed(ConnectionEvent event)
	{
		JRunConnection jrconn = (JRunConnection) event.getSource();

		returnConnection(jrconn);
	}

	// Implement the ConnectionEventListener's connectionErrorOccurred method.
	public void connectionErrorOccurred(ConnectionEvent event)
	{
		// Error events are ignored unless remove-on-exceptions is configured.
		if (info.isRemoveOnExceptions())
		{
			JRunConnection jrconn = (JRunConnection) event.getSource();

			// A connection already flagged is skipped, so repeated error events close and return
			// it only once.
			if (jrconn.isConnectionError())
				return;

			try
			{
				jrconn.getPhysicalConnection().close();
			}
			catch (SQLException e) { return; }
			finally
			{
				jrconn.setConnectionError(true);
				returnConnection(jrconn);
				System.out.println(RB.getString(this, "JDBCPool.removedOnException", info.getDbname()));
			}
		}
	}

	// POOL METHODS


	protected synchronized Object checkOut(String username, String password) throws Exception
	{
		// See if connection is available
		Object returnObject = null;

		//Will attempt to get a connection numRetries times.
		int numRetries = 10;

		// Ten attempts with up to one second of waiting each give a caller roughly ten seconds
		// before the exception; wait releases this object's monitor while it waits.
		for(int i=0; i<numRetries; i++)
		{
			returnObject = _checkOut(username, password);
			if(returnObject == null)
				wait(1000);
			else
				return returnObject;
		}

		throw new ConnectionCreationException(info.getName(), info.getMaximumSize());
	}

	protected synchronized Object _checkOut(String username, String password) throws Exception
	{
		// See if connection is available
		Object o = null;
		Iterator iter;
		long now = System.currentTimeMillis();
		Map.Entry ke = null;

		// unlocked maps each idle connection to the time it was put there; the scan keeps the
		// entry with the smallest time in ke.
		iter = unlocked.entrySet().iterator();
		if(unlocked.size() > 0)
		{
            while (iter.hasNext())
            {
            	Map.Entry current = (Map.Entry)iter.next();
            	o = current.getKey();

            	// remember the entry with the oldest timestamp
            	if(ke == null)
            		ke = current;
            	else
            	{
            		if(((Long)ke.getValue()).compareTo((Long)current.getValue()) > 0)
    				{
    					ke = current;
    				}
            	}
            	// holdingLock returns false in every case, so this branch never skips an entry.
            	if(holdingLock(o)) {
            		o = null;
            		continue;
            	}

            	// Reuse needs exact username and password equality with the credentials the
            	// connection was created with.
            	if(matchSecurityInfo(username, password, o) != false)
            	{
            		if(validate(o) != false)
            		{
            			unlocked.remove(o);
            			locked.put(o, new Long(now));
            			break;
            		}
            		else
            		{
              			// An idle connection that fails validation leaves the pool and lowers the
              			// count, making room for a new connection.
              			count--;
            			unlocked.remove(o);
            			expire(o);
            			o = null;
            		}
            	}
            	else
            	{
            		o = null;
                }
            }
        }

        // Reached with o set only after the loop breaks on a valid match; every other path through
        // the loop leaves o null.
        if(o != null)
        {
        	return o;
        }
        else if(count < metadata.getMaximumSize())
        {
        	// Below the size limit a new connection is created and counted; for example, with a
        	// maximum of 10 and count 7 this branch runs and count becomes 8.
        	o = create(username, password);
            locked.put(o, new Long(now));
            count++;
            return o;
        }
        else if(unlocked.size() > 0)
        {
             // pool is full: replace the oldest idle connection
             Object od = ke.getKey();
                       unlocked.remove(od);
                       expire(od);
                       Object tmp = create(username, password);
                       locked.put(tmp, new Long(now));
                       return tmp;
        }
        else
        {
        	// With a soft maximum the pool grows past its limit; otherwise null makes checkOut
        	// wait and retry.
        	if(metadata.isMaximumSoft() != false)
            {
                o = create(username, password);
                locked.put(o, new Long(now));
                count++;
                return o;
            }
            else
            {
                return null;
            }

        }
	}

	protected boolean holdingLock(Object o) {
		try{
			JRunConnection jrk = (JRunConnection)o;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Creates a new connection instance of the connection type handled by the pool.
	 */
	protected Object create() throws java.sql.SQLException
	{
		// Uses the configured account, decrypting the stored password when it is marked encrypted.
		return create(info.getUserName(), info.isEncrypted()?encrypter.decrypt(info.getPassword()):info.getPassword());
	}

	protected Object create(String username, String password) throws java.sql.SQLException
	{
		// getDataSource throws when no data source exists, so creating connections needs a JNDI
		// name or setDataSource.
		int timeout = getDataSource().getLoginTimeout();
		java.sql.Connection c = null;

		if (timeout > 0)
		{
			ConnectionRunner runner = new ConnectionRunner();
			// With a positive login timeout the connection is opened through a ConnectionRunner
			// given that timeout.
			c = runner.fetchConnection(this, username, password, timeout);
		}
		else
		{
			c = createPhysicalConnection(username, password);
		}

		JRunConnection jrkc=new JRunConnection(c, this);
		// Registering the pool as listener routes the wrapper's close and error events to
		// connectionClosed and connectionErrorOccurred.
		jrkc.addConnectionEventListener(this);
		// The stored credentials are what matchSecurityInfo compares when the connection is later
		// offered for reuse.
		jrkc.setUsername(username);
		jrkc.setPassword(password);
		return jrkc;
	}

	protected java.sql.Connection createPhysicalConnection(String username, String password) throws java.sql.SQLException
	{
		java.sql.Connection connection = null;
		if(info.getDriver()==null || info.getURL()==null)
		{
			throw new SQLException(RB.getString(this, "JDBCPool.noDriver"));
		}
		try
		{
			// Loads and instantiates the driver through the thread's context class loader.
			java.sql.Driver driver = (java.sql.Driver) Class.forName(info.getDriver(), true, Thread.currentThread().getContextClassLoader()).newInstance();

			if (driver.acceptsURL(info.getURL()))
			{
				Properties p = new Properties();
				// Null credentials are left out of the connection properties instead of being
				// passed as null values.
				if (username != null)
					p.put("user", username);
				if (password != null)
					p.put("password", password);

				connection = driver.connect(info.getURL(), p);
			}
			else
			{
				Class.forName(info.getDriver(), true, Thread.currentThread().getContextClassLoader()).newInstance();
				// When the driver instance rejects the URL, DriverManager picks a registered
				// driver for it.
				connection = DriverManager.getConnection(info.getURL(), username, password);
}
			try
			{
				if(connection != null) {
					// A failure to set the isolation level is ignored, and the connection keeps
					// the driver's default.
					connection.setTransactionIsolation(info.getIntIsolationLevel());
				}//end if
			}
			catch (Exception e)
			{
			}
			if (info.getInitialConnectionSql() != null)
			{
				Statement s = null;
				try
				{
					s = connection.createStatement();
					s.execute(info.getInitialConnectionSql());
					s.close();
					s = null;
				}
				catch (SQLException sqle)
				{
					closeResources(connection, s, null);
					// This RuntimeException is caught by the last catch block below and comes out
					// as an SQLException with its message.
					throw new RuntimeException("Init SQL Suffered a SQLException: " + sqle);
				}
			}
			return connection;
		}
		catch (ClassNotFoundException e)
		{
			System.err.println(RB.getString(this, "JDBCPool.noDriverFound", info.getDbname()));
			System.err.println(e.getMessage());
			throw new SQLException(RB.getString(this, "JDBCPool.noDriverFound", info.getDbname(), e.getMessage()));
		}
		catch (SQLException se)
		{
			String driverErrorMsg = RB.getString(this, "JDBCPool.driverError", se.toString());
			System.err.println(driverErrorMsg);
			System.err.println(se.getMessage());
			throw se;
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
			throw new SQLException(e.getMessage());
		}
	}

	public boolean validateJRunConnection(JRunConnection jrconn)
	{
		return validate(jrconn);
	}

	protected boolean matchSecurityInfo(String username,
										 String password,
										 Object o) {

		 boolean retval = false;
		 JRunConnection jrconn = (JRunConnection) o;
		 // A null username or password never matches, so such checkouts never reuse an idle
		 // connection.
		 if (username != null
			 && password != null
			 && username.equals(jrconn.getUsername())
			 && password.equals(jrconn.getPassword())) {
			 retval = true;
		 }
		 return retval;
	 }




	protected boolean validate(Object o)
	{
		boolean retval = false;
		JRunConnection jrconn = (JRunConnection) o;

		try
		{
			// A flagged or closed connection fails at once, without running the validation query.
			if (jrconn.isConnectionError() == false && jrconn.getPhysicalConnection().isClosed() == false)
				retval = true;
		}
		catch (SQLException e)
		{
		}

		if (retval == true)
		{
			// An empty or missing validation query means the open-and-unflagged check alone
			// decides.
			if (info.getValidationQuery() != null && !info.getValidationQuery().equals(""))
			{
				Connection c = null;
				Statement query = null;
				ResultSet result = null;
			
				try
				{
					c = jrconn.getPhysicalConnection();
					query = c.createStatement();
					query.execute(info.getValidationQuery());
					retval = true;
				}
				catch(Exception e)
				{
					// Any failure of the query, including a driver exception, marks the connection
					// invalid.
					retval = false;
				}
				finally 
				{
					closeResources(query,result);
				}
			}
		}
		return retval;
	}

	protected void expire(Object o)
	{
		try
		{
			JRunConnection jrk = (JRunConnection) o;
			// Detaching the listener first keeps this close from producing an event that would
			// hand the connection back to the pool.
			jrk.removeConnectionEventListener(this);
			jrk.close();
		}
		catch (Exception e) { }
	}

	public void closeConnection(Object o)
	{
		try
		{
			JRunConnection jrk = (JRunConnection) o;
			jrk.removeConnectionEventListener(this);
			// Closes the physical connection directly rather than the wrapper, after detaching the
			// pool as listener.
			jrk.getPhysicalConnection().close();
		}
		catch (Exception e) { }
	}

	public Connection requestConnection() throws SQLException
	{
		try
		{
			String username = info.getUserName();
			String password = (info.isEncrypted() ? encrypter.decrypt(info.getPassword()) : info.getPassword());

			JRunConnection checkOutConn = (JRunConnection) checkOut(username, password);
			// Hands back the connection object from the checked-out wrapper rather than the
			// wrapper itself.
			return checkOutConn.getConnection();
		}
		catch (SQLException sqle)
		{
			System.err.println(sqle.getMessage());
			throw sqle;
		}
		catch (Exception e)
		{
			System.err.println(RB.getString(this, "JDBCPool.nonSQLError", info.getDbname()));
			System.err.println(e.getMessage());
			// Errors that are not SQLExceptions are logged and re-raised as SQLExceptions carrying
			// only their message.
			throw new SQLException(e.getMessage());
		}
	}

	public Connection requestConnection(String username, String password) throws SQLException
	{
		try
		{
			JRunConnection checkOutConn = (JRunConnection) checkOut(username, password);
			return checkOutConn.getConnection();
		}
		catch (SQLException sqle)
		{
			System.err.println(sqle.getMessage());
			throw sqle;
		}
		catch (Exception e)
		{
			System.err.println(RB.getString(this, "JDBCPool.nonSQLError", info.getDbname()));
			System.err.println(e.getMessage());
			throw new SQLException(e.getMessage());
		}
	}

	public void returnConnection(JRunConnection jrconn)
	{
		// Clean the connection before putting it back
		if (jrconn.clean())
			this.checkIn(jrconn);
	}

	public PreparedStatement requestPooledStatement(String sql)
	{
		PreparedStatement retval = null;

		// Returns null when nothing is cached for this SQL, so the caller must prepare a fresh
		// statement.
		if (preparedStatementPool.containsKey(sql))
		{
			ArrayList available = (ArrayList) preparedStatementPool.get(sql);
			synchronized(available)
			{
				if (available.size() > 0)
					retval = (PreparedStatement) available.remove(0);
			}
		}

		return retval;
	}

	public void returnPooledStatement(JRunPreparedStatement jrps)
	{
		ArrayList available = null;

		if (info.getPoolStatements())
		{
			// Finding or creating the list under the table lock stops two threads from creating
			// separate lists for the same SQL.
			synchronized(preparedStatementPool)
			{
				if (preparedStatementPool.containsKey(jrps.getSQL()))
					available = (ArrayList) preparedStatementPool.get(jrps.getSQL());
				else
				{
					available = new ArrayList();
					preparedStatementPool.put(jrps.getSQL(), available);
				}
			}

			synchronized(available)
			{
				available.add(jrps.getNativePreparedStatement());
				preparedStatementPool.put(jrps.getSQL(), available);
			}
		}
		else
		{
			// Statement pooling is off, so close the statement

			this.closeStatement(jrps.getNativePreparedStatement());
		}
	}

	public void cleanPooledStatements(Connection c) throws SQLException
	{
		// With statement pooling off, nothing is cached, so there is nothing to remove.
		if (!info.getPoolStatements())
			return;

		Object[] statementPools = preparedStatementPool.values().toArray();

		for (int i=0; i<statementPools.length; i++)
		{
			ArrayList pool = (ArrayList) statementPools[i];
			// Iterating over a copy lets statements be removed from the live list without
			// disturbing the loop.
			ArrayList copy = new ArrayList(pool);
			Connection check = null;

			for (int j=0, n=copy.size(); j<n; j++)
			{
				PreparedStatement ps = (PreparedStatement)copy.get(j);

				try
				{
					check = ps.getConnection();
				}
				catch (SQLException sqle)
				{
					System.err.println(RB.getString(JDBCPool.class, "JDBCPool.errorCleaningStatementPool", getPoolname()) + " " + sqle.getMessage());
					// A failure stops the scan, leaving the remaining statements and lists
					// unchecked.
					throw sqle;
				}

				if (c.equals(check))
					pool.remove(ps);

				check = null;
			}
			copy.clear();
			copy = null;
			pool = null;
		}
	}

	public int numStatementPools()
	{
		// Counts distinct SQL strings, including those whose list is now empty.
		return preparedStatementPool.size();
	}

	public int numPooledStatements(String sql)
	{
		int count = 0;
		if (preparedStatementPool.containsKey(sql))
		{
			ArrayList pool = (ArrayList) preparedStatementPool.get(sql);
			count = pool.size();
			pool = null;
		}
		return count;
	}

	public void closeAllResources()
	{
		// Unbinds the JNDI entry before the superclass releases the pooled objects.
		undeployDataSource();
		super.closeAllResources();
	}

	public static void closeResources(Connection c,Statement s,ResultSet r) 
	{
	    // Closes dependents first, the result set, then the statement, then the connection; null
	    // arguments are skipped and close errors are swallowed.
	    closeResultSet(r);
	    closeStatement(s);
	    closeConnection(c);
	}
	
	public static void closeResources(Statement s,ResultSet r)
	{
	    closeResultSet(r);
	    closeStatement(s);
	}
	
	public static void closeConnection(Connection c)
	{
	    try {
		    if (c != null) {
		        c.close();
		    }
		} catch (SQLException e){} 
	}	
	
	public static void closeStatement(Statement s)
	{
	    try {
		    if (s != null) {
		        s.close();
		    }
		} catch (SQLException e){} 
	}	
		
	public static void closeResultSet(ResultSet r) 
	{
	    try {
		    if (r != null) {
		        r.close();
		    }
		} catch (SQLException e){} 
	}	

	static Class class$(String className) {
	    try {
	        // Loads a class by name, turning a missing class into NoClassDefFoundError.
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    } 
	}
	
	/**
	 * Raised by checkOut after its retries, carrying the pool name and the configured maximum
	 * size.
	 */
	public static class ConnectionCreationException extends coldfusion.runtime.DatabaseException
	{
		public String name;
		public int connections;

		ConnectionCreationException(String inputName, int inputConnections)
		{
			name = inputName;
			connections = inputConnections;
		}

		public String getName()
		{
			return name;
		}

		public int getConnections()
		{
			return connections;
		}
	}

}
