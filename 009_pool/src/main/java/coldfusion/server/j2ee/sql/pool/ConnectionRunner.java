package coldfusion.server.j2ee.sql.pool;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Opens a physical connection on a thread of its own, so that the pool stops waiting for it once
 * the data source's login timeout has passed. A connection that arrives too late is closed.
 */
class ConnectionRunner implements Runnable
{
	private JDBCPool pool;
	private String username;
	private String password;
	private Connection connection;
	private SQLException error;
	private boolean done;
	private boolean abandoned;

	/** @param timeout seconds to wait for the connection */
	Connection fetchConnection(JDBCPool pool, String username, String password, int timeout) throws SQLException
	{
		this.pool = pool;
		this.username = username;
		this.password = password;
		Thread t = new Thread(this, "JDBCPool connection " + pool.getPoolname());
		t.setDaemon(true);
		long end = System.currentTimeMillis() + timeout * 1000L;
		synchronized (this)
		{
			t.start();
			long left;
			while (!done && (left = end - System.currentTimeMillis()) > 0)
			{
				try
				{
					wait(left);
				}
				catch (InterruptedException e)
				{
					break;
				}
			}
			if (!done)
			{
				abandoned = true;
				throw new SQLException("No connection to " + pool.getPoolname() + " within the login timeout of " + timeout + " seconds");
			}
			if (error != null)
				throw error;
			return connection;
		}
	}

	public void run()
	{
		Connection c = null;
		SQLException e = null;
		try
		{
			c = pool.createPhysicalConnection(username, password);
		}
		catch (SQLException sqle)
		{
			e = sqle;
		}
		synchronized (this)
		{
			done = true;
			connection = c;
			error = e;
			notifyAll();
			if (abandoned)
				JDBCPool.closeConnection(c);
		}
	}
}
