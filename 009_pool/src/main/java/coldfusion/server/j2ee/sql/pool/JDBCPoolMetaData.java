package coldfusion.server.j2ee.sql.pool;

import coldfusion.server.j2ee.pool.PoolMetaData;

/**
 * The settings of a pool of database connections. The data source is known by the pool's name.
 * The isolation level is a name of the TRANSACTION_ levels of java.sql.Connection, with or
 * without that prefix (READ_COMMITTED, SERIALIZABLE, ...).
 */
public class JDBCPoolMetaData extends PoolMetaData
{
	private String jndiName;
	private String driver;
	private String url;
	private String userName;
	private String password;
	private boolean encrypted;
	private String isolationLevel;
	private String initialConnectionSql;
	private String initialPoolSql;
	private boolean poolStatements = true;
	private String validationQuery;
	private boolean removeOnExceptions;
	private boolean nativeResults;
	private String transactionDomain;

	/** The settings are plain values; nothing is derived from them before the pool starts. */
	public void init()
	{
	}

	public String getDbname() { return getName(); }

	public String getJNDIName() { return jndiName; }
	public void setJNDIName(String jndiName) { this.jndiName = jndiName; }

	public String getDriver() { return driver; }
	public void setDriver(String driver) { this.driver = driver; }

	public String getURL() { return url; }
	public void setURL(String url) { this.url = url; }

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }

	/** As stored: encrypted by TwoFishCryptor when isEncrypted(). */
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	public boolean isEncrypted() { return encrypted; }
	public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }

	public String getIsolationLevel() { return isolationLevel; }
	public void setIsolationLevel(String isolationLevel) { this.isolationLevel = isolationLevel; }

	/** The level's java.sql.Connection constant; an unset or unknown name throws. */
	public int getIntIsolationLevel() throws Exception
	{
		String name = isolationLevel.trim().toUpperCase();
		return java.sql.Connection.class.getField(name.startsWith("TRANSACTION_") ? name : "TRANSACTION_" + name).getInt(null);
	}

	public String getInitialConnectionSql() { return initialConnectionSql; }
	public void setInitialConnectionSql(String sql) { this.initialConnectionSql = sql; }

	public String getInitialPoolSql() { return initialPoolSql; }
	public void setInitialPoolSql(String sql) { this.initialPoolSql = sql; }

	public boolean getPoolStatements() { return poolStatements; }
	public void setPoolStatements(boolean poolStatements) { this.poolStatements = poolStatements; }

	public String getValidationQuery() { return validationQuery; }
	public void setValidationQuery(String validationQuery) { this.validationQuery = validationQuery; }

	public boolean isRemoveOnExceptions() { return removeOnExceptions; }
	public void setRemoveOnExceptions(boolean removeOnExceptions) { this.removeOnExceptions = removeOnExceptions; }

	public boolean isNativeResults() { return nativeResults; }
	public void setNativeResults(boolean nativeResults) { this.nativeResults = nativeResults; }

	public String getTransactionDomain() { return transactionDomain; }
	public void setTransactionDomain(String transactionDomain) { this.transactionDomain = transactionDomain; }
}
