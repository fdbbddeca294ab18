package coldfusion.tagext.sql;

import coldfusion.filter.FormScope;
import coldfusion.runtime.NeoPageContext;
import coldfusion.runtime.VariableScope;
import coldfusion.server.ServiceFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.hsqldb.jdbc.JDBCDataSource;

/**
 * Test helper: registers the in-process HSQLDB data source "cfsql", runs SQL on it and gives tags
 * outside a request the page machinery's page context with a form scope of the test's.
 */
public class TestPage {
	static {
		JDBCDataSource ds = new JDBCDataSource();
		ds.setUrl("jdbc:hsqldb:mem:cfsql");
		ds.setUser("SA");
		ds.setPassword("");
		ServiceFactory.getDataSourceService().setDatasource("cfsql", ds);
	}

	/** Runs SQL statements on the "cfsql" data source. */
	public static void sql(String... statements) throws SQLException {
		Connection c = ServiceFactory.getDataSourceService().getDatasource("cfsql").getConnection();
		try {
			Statement st = c.createStatement();
			for (String s : statements)
				st.execute(s);
		} finally {
			c.close();
		}
	}

	/** A page's context whose request scopes are just form, as a page takes them over from the host's. */
	public static NeoPageContext page(FormScope form) {
		NeoPageContext pc = new NeoPageContext(null, null, new VariableScope(), null);
		Map scopes = new HashMap();
		scopes.put("FORM", form);
		pc.setImplicitCFScopes(scopes);
		return pc;
	}
}
