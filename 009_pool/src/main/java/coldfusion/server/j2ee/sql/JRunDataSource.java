package coldfusion.server.j2ee.sql;

import coldfusion.server.j2ee.pool.ObjectPool;
import coldfusion.server.j2ee.sql.pool.JDBCPool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * The data source of a connection pool: hands out connections of the pool named dbname (the
 * one JDBCPool.init made known), which go back to the pool when they are closed. The login
 * timeout bounds how long the pool waits for a new physical connection.
 */
public class JRunDataSource implements DataSource
{
	private String dbname;
	private String jndiName;
	private int loginTimeout;
	private PrintWriter logWriter;

	public JRunDataSource(String dbname, String jndiName)
	{
		this.dbname = dbname;
		this.jndiName = jndiName;
	}

	public String getJNDIName()
	{
		return jndiName;
	}

	private JDBCPool getPool() throws SQLException
	{
		ObjectPool pool = ObjectPool.getPool(dbname);
		if (!(pool instanceof JDBCPool))
			throw new SQLException("No connection pool for the data source " + dbname);
		return (JDBCPool) pool;
	}

	public Connection getConnection() throws SQLException
	{
		return getPool().requestConnection();
	}

	/** Only the pool's own user name and (plain) password are let in. */
	public Connection getConnection(String username, String password) throws SQLException
	{
		JDBCPool pool = getPool();
		pool.checkCredentials(username, password);
		return pool.requestConnection(username, password);
	}

	public int getLoginTimeout() { return loginTimeout; }
	public void setLoginTimeout(int seconds) { loginTimeout = seconds; }

	public PrintWriter getLogWriter() { return logWriter; }
	public void setLogWriter(PrintWriter out) { logWriter = out; }

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}

	public Object unwrap(Class iface) throws SQLException
	{
		if (!iface.isInstance(this))
			throw new SQLException("Not a wrapper of " + iface.getName());
		return this;
	}

	public boolean isWrapperFor(Class iface)
	{
		return iface.isInstance(this);
	}
}
