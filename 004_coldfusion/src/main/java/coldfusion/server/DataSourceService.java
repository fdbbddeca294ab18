package coldfusion.server;

import coldfusion.sql.InOutParameter;
import coldfusion.sql.InParameter;
import coldfusion.sql.OutParameter;
import coldfusion.sql.ParameterList;
import coldfusion.sql.QueryTable;
import coldfusion.sql.Table;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.sql.DataSource;

/**
 * The server's data sources by name, and the running of statements on their connections.
 */
public class DataSourceService
{
	private final Hashtable datasources = new Hashtable();

	/** The data source of that name (ignoring case), or null. */
	public DataSource getDatasource(String name)
	{
		return name == null ? null : (DataSource) datasources.get(name.toUpperCase());
	}

	/** Makes a data source known under a name (as the server's settings name it). */
	public void setDatasource(String name, DataSource ds)
	{
		datasources.put(name.toUpperCase(), ds);
	}

	/** Runs sql on a named data source's connection; such a data source reads every value whole. */
	public Table executeQuery(Connection c, String sql, ParameterList params, Integer maxrows,
			Integer timeout, Integer fetch, int[] rsets, String datasrc) throws SQLException
	{
		return executeQuery(c, sql, params, maxrows, timeout, fetch, rsets, -1, -1, true, true);
	}

	/**
	 * Runs sql with its parameters and returns the result sets listed in rsets (positions from 0;
	 * null: the first), chained in that order, or null when it gives none. maxrows (null: all) bounds
	 * each one; maxChars/maxBytes and readClobs/readBlobs say how large values are read (see
	 * QueryTable).
	 */
	public Table executeQuery(Connection c, String sql, ParameterList params, Integer maxrows,
			Integer timeout, Integer fetch, int[] rsets, int maxChars, int maxBytes, boolean readClobs,
			boolean readBlobs) throws SQLException
	{
		PreparedStatement st = c.prepareStatement(sql);
		try {
			prepare(st, params, timeout, fetch);
			if (maxrows != null)
				st.setMaxRows(maxrows.intValue());
			int max = maxrows == null ? -1 : maxrows.intValue();
			return results(st, st.execute(), rsets, null, max, maxChars, maxBytes, readClobs, readBlobs);
		} finally {
			st.close();
		}
	}

	/** Calls a procedure on a named data source's connection (see executeQuery). */
	public Table executeCall(Connection c, String sql, ParameterList params, int[] rsetRows,
			Integer timeout, Integer fetch, int[] rsets, String datasrc) throws SQLException
	{
		return executeCall(c, sql, params, rsetRows, timeout, fetch, rsets, -1, -1, true, true);
	}

	/**
	 * Calls a procedure ({call ...} escape): binds IN values, registers OUT parameters, returns the
	 * result sets listed in rsets, each bounded by the rsetRows entry at the same index, and leaves
	 * each OUT value in its parameter.
	 */
	public Table executeCall(Connection c, String sql, ParameterList params, int[] rsetRows,
			Integer timeout, Integer fetch, int[] rsets, int maxChars, int maxBytes, boolean readClobs,
			boolean readBlobs) throws SQLException
	{
		CallableStatement st = c.prepareCall(sql);
		try {
			prepare(st, params, timeout, fetch);
			Table table = results(st, st.execute(), rsets, rsetRows, -1, maxChars, maxBytes, readClobs,
					readBlobs);
			ArrayList list = params == null ? new ArrayList() : params.getAllParameters();
			for (int i = 0; i < list.size(); i++)
				if (list.get(i) instanceof OutParameter)
					((OutParameter) list.get(i)).setOutput(st.getObject(i + 1));
			return table;
		} finally {
			st.close();
		}
	}

	private static void prepare(PreparedStatement st, ParameterList params, Integer timeout,
			Integer fetch) throws SQLException
	{
		if (timeout != null)
			st.setQueryTimeout(timeout.intValue());
		if (fetch != null)
			st.setFetchSize(fetch.intValue());
		ArrayList list = params == null ? new ArrayList() : params.getAllParameters();
		for (int i = 0; i < list.size(); i++) {
			Object p = list.get(i);
			if (p instanceof InParameter) {
				InParameter in = (InParameter) p;
				bind(st, i + 1, in.getObject(), in.getSqltype(), in.getScale());
			} else if (p instanceof OutParameter) {
				OutParameter out = (OutParameter) p;
				if (p instanceof InOutParameter)
					bind(st, i + 1, ((InOutParameter) p).getObject(), out.getSqltype(), out.getScale());
				if (out.getScale() >= 0)
					((CallableStatement) st).registerOutParameter(i + 1, out.getSqltype(), out.getScale());
				else
					((CallableStatement) st).registerOutParameter(i + 1, out.getSqltype());
			}
		}
	}

	private static void bind(PreparedStatement st, int index, Object value, int sqltype, int scale)
			throws SQLException
	{
		if (value == null)
			st.setNull(index, sqltype);
		else if (scale >= 0)
			st.setObject(index, value, sqltype, scale);
		else
			st.setObject(index, value, sqltype);
	}

	/** Reads the statement's results in order and keeps the result sets that rsets lists. */
	private static Table results(PreparedStatement st, boolean isResultSet, int[] rsets, int[] rsetRows,
			int maxrows, int maxChars, int maxBytes, boolean readClobs, boolean readBlobs)
			throws SQLException
	{
		if (rsets == null)
			rsets = new int[] { 0 };
		QueryTable first = null, last = null;
		for (int n = 0; isResultSet || st.getUpdateCount() != -1; n++) {
			if (isResultSet) {
				for (int k = 0; k < rsets.length; k++) {
					if (rsets[k] != n)
						continue;
					int max = rsetRows != null && k < rsetRows.length ? rsetRows[k] : maxrows;
					QueryTable t = new QueryTable(st.getResultSet(), max, maxChars, maxBytes, readClobs,
							readBlobs);
					if (first == null)
						first = t;
					else
						last.setNextTable(t);
					last = t;
				}
			} else {
				n--;
			}
			isResultSet = st.getMoreResults();
		}
		return first;
	}
}
