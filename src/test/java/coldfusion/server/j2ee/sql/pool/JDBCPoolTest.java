/*
 * Tests JDBCPool on H2 in-memory databases, one named database for each test so tables and users
 * do not leak between them. The settings helper builds pool settings with an encrypted password
 * and creates table T through the initial pool SQL. Comparing unwrapped physical connections shows
 * when the pool reuses or replaces one. The tests cover reuse, cached prepared statements, hard
 * and soft limits, broken connections and refused logins. Each test closes all pool resources
 * before it ends.
 */
package coldfusion.server.j2ee.sql.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class JDBCPoolTest {

	private static final String INSERT = "INSERT INTO T VALUES(?)";

	/** A password as the pool's settings store it encrypted. */
	static String encrypt(String password) throws Exception {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new TwofishEngine());
		cipher.init(true, new KeyParameter(TwoFishCryptor.KEY));
		byte[] in = password.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int n = cipher.processBytes(in, 0, in.length, out, 0);
		// doFinal writes the padded last block, and n counts every byte written, so only those
		// bytes are hex-encoded even if getOutputSize overestimates.
		n += cipher.doFinal(out, n);
		return Hex.toHexString(out, 0, n);
	}

	private static JDBCPoolMetaData settings(String name, int max) throws Exception {
		JDBCPoolMetaData md = new JDBCPoolMetaData();
		md.setName(name);
		md.setJNDIName("jdbc/" + name);
		md.setDriver("org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the database after its last connection closes, so a later pool
		// of the same name sees the same tables, users and aliases.
		md.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		md.setUserName("sa");
		md.setPassword(encrypt("secret"));
		md.setEncrypted(true);
		md.setMaximumSize(max);
		// IF NOT EXISTS, because each new pool on the same database runs this again.
		md.setInitialPoolSql("CREATE TABLE IF NOT EXISTS T(ID INT)");
		md.setValidationQuery("SELECT 1");
		return md;
	}

	private static int count(DataSource ds) throws SQLException {
		// A pooled connection, closed in finally, so count never keeps one out of the pool.
		Connection c = ds.getConnection();
		try {
			ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM T");
			rs.next();
			return rs.getInt(1);
		} finally {
			c.close();
		}
	}

	@Test
	public void poolsConnectionsAndPreparedStatementsOfADatabase() throws Exception {
		JDBCPoolMetaData md = settings("pooljob", 2);
		md.setIsolationLevel("SERIALIZABLE");
		JDBCPool pool = new JDBCPool(md);
		DataSource ds = pool.getDataSource();
		ds.setLoginTimeout(5);
		try {
			Connection c1 = ds.getConnection();
			// The physical connection behind the pooled one; assertSame on these shows whether the
			// pool reused it.
			Connection p1 = c1.unwrap(Connection.class);
			assertEquals(Connection.TRANSACTION_SERIALIZABLE, c1.getTransactionIsolation());
			PreparedStatement ps = c1.prepareStatement(INSERT);
			ps.setInt(1, 1);
			ps.executeUpdate();
			ps.close();
			// After close, the prepared statement stays cached in the pool under its SQL text.
			assertEquals(1, pool.numPooledStatements(INSERT));
			c1.close();

			// the idle connection and its statement are used again
			Connection c2 = ds.getConnection("sa", "secret");
			// Explicit credentials equal to the configured ones still reuse the idle connection.
			assertSame(p1, c2.unwrap(Connection.class));
			Connection c3 = ds.getConnection();
			// c2 is still out, so this is a second physical connection, which the maximum of 2
			// allows.
			assertNotSame(p1, c3.unwrap(Connection.class));
			c3.close();
			ps = c2.prepareStatement(INSERT);
			// Preparing the same SQL took the cached statement, so none is left in the cache while
			// it is in use.
			assertEquals(0, pool.numPooledStatements(INSERT));
			c2.setAutoCommit(false);
			ps.setInt(1, 2);
			ps.executeUpdate();
			ps.close();
			// work left uncommitted is rolled back when the connection goes back
			c2.close();
			// Only row 1 remains, since row 2 was never committed.
			assertEquals(1, count(ds));
			// Autocommit is back on for the connection handed out next.
			assertTrue(ds.getConnection().getAutoCommit());
		} finally {
			pool.closeAllResources();
		}
	}

	@Test(timeout = 30000)
	public void hardMaximumWaitsForAReturnSoftMaximumGrowsAndAFullPoolReplacesTheOldestIdle() throws Exception {
		JDBCPool pool = new JDBCPool(settings("poollimits", 1));
		final DataSource ds = pool.getDataSource();
		try {
			final Connection c1 = ds.getConnection();
			Connection p1 = c1.unwrap(Connection.class);
			// Closes c1 after 300 ms, so the getConnection below waits and then receives the same
			// physical connection.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(300);
						c1.close();
					} catch (Exception e) {
					}
				}
			}.start();
			Connection c2 = ds.getConnection();
			assertSame(p1, c2.unwrap(Connection.class));
			long start = System.currentTimeMillis();
			try {
				ds.getConnection();
				fail("a second connection past the hard maximum");
			} catch (SQLException e) {
				// With the maximum of 1 reached, the refusal comes only after waiting at least 9
				// s; the 30 s test timeout bounds this wait.
				assertTrue(System.currentTimeMillis() - start >= 9000);
			}
			// User B supplies the other credentials used below.
			c2.createStatement().execute("CREATE USER IF NOT EXISTS B PASSWORD 'b' ADMIN");
			c2.close();

			// the pool is full and its idle connection is of other credentials
			Connection other = pool.requestConnection("B", "b");
			// The only slot holds an idle connection of sa, so asking for B closes it to make
			// room.
			assertTrue(p1.isClosed());
			other.close();

			// With a soft maximum the pool grows past 1, so a, b and c are all out at once.
			pool.getJDBCPoolMetaData().setMaximumSoft(true);
			Connection a = ds.getConnection();
			Connection b = pool.requestConnection("B", "b");
			Connection c = ds.getConnection();
			assertNotSame(a.unwrap(Connection.class), c.unwrap(Connection.class));
			a.close();
			b.close();
			c.close();
		} finally {
			pool.closeAllResources();
		}
	}

	@Test
	public void brokenIdleConnectionsAreReplacedAndErrorsRemoveTheConnection() throws Exception {
		JDBCPoolMetaData md = settings("poolerrors", 2);
		JDBCPool pool = new JDBCPool(md);
		DataSource ds = pool.getDataSource();
		try {
			Connection c1 = ds.getConnection();
			Connection p1 = c1.unwrap(Connection.class);
			c1.close();
			// Closes the physical connection behind the idle one; the pool must hand out another
			// instead of the broken one.
			p1.close();
			Connection c2 = ds.getConnection();
			Connection p2 = c2.unwrap(Connection.class);
			assertNotSame(p1, p2);

			// With this on, an SQLException from the connection closes the physical connection.
			md.setRemoveOnExceptions(true);
			try {
				c2.prepareStatement("SELECT * FROM MISSING");
				fail("a missing table");
			} catch (SQLException e) {
			}
			assertTrue(p2.isClosed());
			c2.close();
			Connection c3 = ds.getConnection();
			// The next connection is a new, working physical connection.
			assertFalse(c3.unwrap(Connection.class).isClosed());
			assertNotSame(p2, c3.unwrap(Connection.class));
			c3.close();
		} finally {
			pool.closeAllResources();
		}
	}

	@Test(timeout = 20000)
	public void refusesWrongCredentialsMissingDriversAndSlowLogins() throws Exception {
		JDBCPool pool = new JDBCPool(settings("poolrefusals", 2));
		DataSource ds = pool.getDataSource();
		Connection c = ds.getConnection();
		// SLEEP maps to Thread.sleep and stays in the database for the later pool of the same
		// name.
		c.createStatement().execute("CREATE ALIAS IF NOT EXISTS SLEEP FOR 'java.lang.Thread.sleep'");
		c.close();
		try {
			ds.getConnection("sa", "wrong");
			fail("wrong password");
		} catch (SQLException e) {
			// The pool's message carries the key "credentialsFailed".
			assertTrue(e.getMessage().contains("credentialsFailed"));
		}
		pool.closeAllResources();

		JDBCPoolMetaData slow = settings("poolrefusals", 2);
		slow.setInitialPoolSql(null);
		// Every new connection first runs a 3-second sleep.
		slow.setInitialConnectionSql("CALL SLEEP(3000)");
		pool = new JDBCPool(slow);
		// With a 1-second login timeout the request is refused well before the sleep ends, under
		// 2.5 s.
		pool.getDataSource().setLoginTimeout(1);
		long start = System.currentTimeMillis();
		try {
			pool.requestConnection();
			fail("login past its timeout");
		} catch (SQLException e) {
			assertTrue(e.getMessage().contains("login timeout"));
			assertTrue(System.currentTimeMillis() - start < 2500);
		}
		pool.closeAllResources();

		JDBCPoolMetaData missing = settings("poolnodriver", 2);
		// No class of that name can be loaded, so no connection can be opened.
		missing.setDriver("no.such.Driver");
		pool = new JDBCPool(missing);
		try {
			pool.requestConnection();
			fail("no driver");
		} catch (SQLException e) {
			assertTrue(e.getMessage().contains("noDriverFound"));
		}
		pool.closeAllResources();
	}
}
