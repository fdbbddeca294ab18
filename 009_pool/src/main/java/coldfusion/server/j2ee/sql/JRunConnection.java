package coldfusion.server.j2ee.sql;

import coldfusion.server.j2ee.sql.pool.JDBCPool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * A pooled physical connection. getConnection() hands out a handle on it; closing the handle tells
 * the listeners (the pool) that the connection is free, and an SQLException on it or on its
 * statements tells them of an error. prepareStatement(sql) on a handle takes a statement of this
 * connection from the pool's statement pool when one is idle; closing it gives it back.
 */
public class JRunConnection implements PooledConnection
{
	private final Connection physical;
	final JDBCPool pool;
	private final Vector listeners = new Vector();
	private String username;
	private String password;
	private boolean connectionError;
	private Handle current;

	public JRunConnection(Connection physical, JDBCPool pool)
	{
		this.physical = physical;
		this.pool = pool;
	}

	public Connection getPhysicalConnection() { return physical; }

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }

	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	public boolean isConnectionError() { return connectionError; }
	public void setConnectionError(boolean connectionError) { this.connectionError = connectionError; }

	/** A new handle; an earlier one no longer gives the connection back when it is closed. */
	public synchronized Connection getConnection()
	{
		current = new Handle();
		return current.proxy;
	}

	/**
	 * Readies the connection for its next user: uncommitted work is rolled back and auto-commit
	 * is set again. False when it is not handed out (it was given back already). A connection
	 * that cannot be reset is marked in error, so that validation drops it.
	 */
	public synchronized boolean clean()
	{
		if (current == null)
			return false;
		current = null;
		if (!connectionError)
		{
			try
			{
				if (!physical.getAutoCommit())
				{
					physical.rollback();
					physical.setAutoCommit(true);
				}
				physical.clearWarnings();
			}
			catch (SQLException e)
			{
				connectionError = true;
			}
		}
		return true;
	}

	/** Closes the physical connection, after dropping its statements from the pool's statement pool. */
	public void close() throws SQLException
	{
		try
		{
			pool.cleanPooledStatements(physical);
		}
		finally
		{
			physical.close();
		}
	}

	public void addConnectionEventListener(ConnectionEventListener listener) { listeners.add(listener); }
	public void removeConnectionEventListener(ConnectionEventListener listener) { listeners.remove(listener); }

	public void addStatementEventListener(StatementEventListener listener) { }
	public void removeStatementEventListener(StatementEventListener listener) { }

	void fireConnectionError(SQLException e)
	{
		Object[] l = listeners.toArray();
		for (int i = 0; i < l.length; i++)
			((ConnectionEventListener) l[i]).connectionErrorOccurred(new ConnectionEvent(this, e));
	}

	private void fireConnectionClosed()
	{
		Object[] l = listeners.toArray();
		for (int i = 0; i < l.length; i++)
			((ConnectionEventListener) l[i]).connectionClosed(new ConnectionEvent(this));
	}

	/** Runs a call on the physical object; an SQLException from it is reported as a connection error. */
	Object call(Object target, Method method, Object[] args) throws Throwable
	{
		try
		{
			return method.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			if (e.getTargetException() instanceof SQLException)
				fireConnectionError((SQLException) e.getTargetException());
			throw e.getTargetException();
		}
	}

	private class Handle implements InvocationHandler
	{
		final Connection proxy = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class }, this);
		private boolean closed;

		public Object invoke(Object p, Method method, Object[] args) throws Throwable
		{
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class)
				return name.equals("equals") ? Boolean.valueOf(p == args[0]) : name.equals("hashCode") ? (Object) Integer.valueOf(System.identityHashCode(p)) : "JRunConnection handle of " + physical;
			if (name.equals("close"))
			{
				boolean giveBack;
				synchronized (JRunConnection.this)
				{
					giveBack = !closed && current == this;
					closed = true;
				}
				if (giveBack)
					fireConnectionClosed();
				return null;
			}
			if (name.equals("isClosed"))
				return Boolean.valueOf(closed || physical.isClosed());
			if (closed)
				throw new SQLException("The connection is closed");
			if (name.equals("prepareStatement") && args.length == 1)
				return prepareStatement((String) args[0]);
			return call(physical, method, args);
		}

		private PreparedStatement prepareStatement(String sql) throws Throwable
		{
			PreparedStatement ps = pool.requestPooledStatement(sql);
			if (ps != null && ps.getConnection() != physical)
			{
				// an idle statement of another connection stays in the pool
				pool.returnPooledStatement(new JRunPreparedStatement(JRunConnection.this, proxy, sql, ps));
				ps = null;
			}
			if (ps == null)
				ps = (PreparedStatement) call(physical, Connection.class.getMethod("prepareStatement", new Class[] { String.class }), new Object[] { sql });
			return new JRunPreparedStatement(JRunConnection.this, proxy, sql, ps).getPreparedStatement();
		}
	}
}
