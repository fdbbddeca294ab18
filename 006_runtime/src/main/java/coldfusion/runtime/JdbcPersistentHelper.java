/*
 * Reads and writes a client's variables in the data source named by dsn, opening a connection for
 * each Get or Store and closing it in finally. Get selects the globals row by client id and the
 * application row by id and app, then decodes both into one scope. Store saves both rows by trying
 * an UPDATE and inserting when no row changed. Any SQLException surfaces as a DatabaseException.
 */
package coldfusion.runtime;

import coldfusion.sql.DataSrcImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Keeps client variables in a data source (tables of clientstore.sql beside this file): the
 * globals and the last visit in CGLOBAL, one row a client, the application's variables in CDATA,
 * one row a client and application.
 */
class JdbcPersistentHelper extends PersistentHelper {
	private final String dsn;

	JdbcPersistentHelper(String dsn) {
		this.dsn = dsn;
	}

	private Connection connect() throws SQLException {
		DataSrcImpl proxy = DataSrcImpl.getSqlProxy();
		proxy.setDatasrc(dsn);
		proxy.validate();
		return proxy.getConnection();
	}

	/** The data column of the one row that sql selects with the parameters; null without a row. */
	private static String select(Connection cn, String sql, String[] params) throws SQLException {
		PreparedStatement ps = cn.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++)
				ps.setString(i + 1, params[i]);
			ResultSet rs = ps.executeQuery();
			// Only the first row is read; with no row the result is null, which decode treats as
			// no variables.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			ps.close();
		}
	}

	private static int update(Connection cn, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = cn.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	ClientScope Get(NeoPageContext ctx, ClientScopeKey key) {
		try {
			Connection cn = connect();
			try {
				String id = key.getClientId();
				String globals = select(cn, "SELECT data FROM CGLOBAL WHERE cfid = ?", new String[] { id });
				String data = select(cn, "SELECT data FROM CDATA WHERE cfid = ? AND app = ?",
						new String[] { id, key.appName });
				// The scope counts as new only when neither table has a row; decode skips a null,
				// so one missing row still yields the other row's variables.
				ClientScope scope = new ClientScope(key, globals == null && data == null);
				decode(globals, scope);
				decode(data, scope);
				return scope;
			} finally {
				cn.close();
			}
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	void Store(NeoPageContext ctx, ClientScope scope) {
		String id = scope.getKey().getClientId();
		String app = scope.getKey().appName;
		try {
			Connection cn = connect();
			try {
				// One timestamp per Store records the client's last visit in CGLOBAL.
				Timestamp now = new Timestamp(System.currentTimeMillis());
				String globals = encode(scope, true);
				// Zero rows updated means this client has no row yet, so the insert follows; a
				// first visit makes both inserts, and later visits only update.
				if (update(cn, "UPDATE CGLOBAL SET data = ?, lvisit = ? WHERE cfid = ?",
						new Object[] { globals, now, id }) == 0)
					update(cn, "INSERT INTO CGLOBAL (cfid, data, lvisit) VALUES (?, ?, ?)",
							new Object[] { id, globals, now });
				String data = encode(scope, false);
				if (update(cn, "UPDATE CDATA SET data = ? WHERE cfid = ? AND app = ?",
						new Object[] { data, id, app }) == 0)
					update(cn, "INSERT INTO CDATA (cfid, app, data) VALUES (?, ?, ?)",
							new Object[] { id, app, data });
			} finally {
				cn.close();
			}
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}
}
