/*
 * Tests SqlImpl against the in-memory HSQLDB data source "cfsql" that TestPage registers. The
 * class setup recreates table ITEMS. Each test builds an SqlImpl through impl, binds values with
 * setInParam in the order of the ? placeholders, and calls execute. select reads a row back by ID
 * on a fresh data source, so a test can check what another statement left behind. The tests use
 * different IDs, 1 and 2, so the rows they add do not collide.
 */
package coldfusion.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import coldfusion.server.ServiceFactory;
import coldfusion.tagext.sql.TestPage;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import org.junit.BeforeClass;
import org.junit.Test;

/** SqlImpl on the in-process HSQLDB data source "cfsql". */
public class SqlImplTest {

	@BeforeClass
	public static void createTable() throws SQLException {
		// Calling TestPage first also runs its static setup, which registers "cfsql". Dropping the
		// table if it exists lets the class start from an empty ITEMS on the shared in-memory
		// database.
		TestPage.sql("drop table ITEMS if exists", "create table ITEMS (ID int primary key, NAME varchar(20))");
	}

	/**
	 * The connection source is set before the SQL text. validate and execute both depend on these
	 * two settings.
	 */
	private static SqlImpl impl(ConnectionSource src, String sql) {
		SqlImpl impl = new SqlImpl();
		impl.setConnectionSource(src);
		impl.setSql(sql);
		return impl;
	}

	private static QueryTable select(int id) throws SQLException {
		SqlImpl impl = impl(new DataSrcImpl("cfsql"), "select NAME from ITEMS where ID = ?");
		// The ID is bound to the single placeholder, so for example select(1) reads the row
		// inserted with ID 1.
		impl.setInParam(new Integer(id), Types.INTEGER, -1, null);
		// For a select, execute returns the result as a QueryTable, which the caller walks with
		// next.
		return (QueryTable) impl.execute(false);
	}

	@Test
	public void runsAnUpdateAndAQueryThroughADataSource() throws SQLException {
		SqlImpl impl = impl(new DataSrcImpl("cfsql"), "insert into ITEMS (ID, NAME) values (?, ?)");
		impl.setInParam(new Integer(1), Types.INTEGER, -1, null);
		impl.setInParam("lamp", Types.VARCHAR, -1, null);
		impl.validate();
		// An insert yields no result table, so execute returns null.
		assertNull(impl.execute(false));

		QueryTable table = select(1);
		assertEquals(1, table.getRowCount());
		table.next();
		// The column was created as NAME but is read as "name", so the lookup by name ignores
		// case.
		assertEquals("lamp", table.getString("name"));
	}

	@Test
	public void refusesAMissingOrUnknownSource() {
		try {
			// With no connection source set, validate throws an SQLException instead of failing
			// later in execute.
			new SqlImpl().validate();
			fail();
		} catch (SQLException expected) {
		}
		try {
			// A data source name that the service does not know is also refused at validate time.
			impl(new DataSrcImpl("nosuch"), "select 1 from ITEMS").validate();
			fail();
		} catch (SQLException expected) {
		}
	}

	/** In manual-commit mode execute commits, unless an enclosing transaction owns the work. */
	@Test
	public void commitsOnlyOutsideATransaction() throws SQLException {
		// The connection source switches autocommit off, so any commit must come from SqlImpl
		// itself.
		ConnectionSource manual = new ConnectionSource() {
			public void validate() {
			}

			public Connection getConnection(String username, String password) throws SQLException {
				Connection c = ServiceFactory.getDataSourceService().getDatasource("cfsql").getConnection();
				c.setAutoCommit(false);
				return c;
			}
		};
		SqlImpl impl = impl(manual, "insert into ITEMS (ID, NAME) values (?, 'desk')");
		impl.setInParam(new Integer(2), Types.INTEGER, -1, null);
		// Run with true, the insert is left uncommitted, so the separate select sees no row with
		// ID 2.
		impl.execute(true);
		assertEquals(0, select(2).getRowCount());
		// Run again with false, the same statement is committed and the row becomes visible.
		impl.execute(false);
		assertEquals(1, select(2).getRowCount());
	}
}
