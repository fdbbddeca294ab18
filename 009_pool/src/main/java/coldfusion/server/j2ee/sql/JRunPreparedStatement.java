package coldfusion.server.j2ee.sql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A prepared statement of a pooled connection, handed out as getPreparedStatement(). Closing it
 * gives the native statement, its parameters cleared, to the pool's statement pool (which closes
 * it when statements are not pooled); an SQLException from it is a connection error.
 */
public class JRunPreparedStatement implements InvocationHandler
{
	private final JRunConnection connection;
	private final Connection handle;
	private final String sql;
	private final PreparedStatement nativeStatement;
	private final PreparedStatement proxy;
	private boolean closed;

	JRunPreparedStatement(JRunConnection connection, Connection handle, String sql, PreparedStatement nativeStatement)
	{
		this.connection = connection;
		this.handle = handle;
		this.sql = sql;
		this.nativeStatement = nativeStatement;
		proxy = (PreparedStatement) Proxy.newProxyInstance(PreparedStatement.class.getClassLoader(), new Class[] { PreparedStatement.class }, this);
	}

	public String getSQL() { return sql; }

	public PreparedStatement getNativePreparedStatement() { return nativeStatement; }

	public PreparedStatement getPreparedStatement() { return proxy; }

	public Object invoke(Object p, Method method, Object[] args) throws Throwable
	{
		String name = method.getName();
		if (method.getDeclaringClass() == Object.class)
			return name.equals("equals") ? Boolean.valueOf(p == args[0]) : name.equals("hashCode") ? (Object) Integer.valueOf(System.identityHashCode(p)) : "JRunPreparedStatement " + sql;
		if (name.equals("close"))
		{
			if (!closed)
			{
				closed = true;
				nativeStatement.clearParameters();
				connection.pool.returnPooledStatement(this);
			}
			return null;
		}
		if (name.equals("isClosed"))
			return Boolean.valueOf(closed);
		if (closed)
			throw new SQLException("The statement is closed");
		if (name.equals("getConnection"))
			return handle;
		return connection.call(nativeStatement, method, args);
	}
}
