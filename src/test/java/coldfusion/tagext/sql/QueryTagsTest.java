package coldfusion.tagext.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import coldfusion.filter.FormScope;
import coldfusion.filter.FusionContext;
import coldfusion.sql.DataSrcImpl;
import coldfusion.sql.QueryTable;
import coldfusion.runtime.NeoPageContext;
import coldfusion.runtime.VariableScope;
import coldfusion.sql.SqlImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.SQLException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import org.junit.Before;
import org.junit.Test;

/** cfinsert, cfupdate and cfgridupdate on the in-process HSQLDB data source "cfsql". */
public class QueryTagsTest {
	private final FormScope form = new FormScope();
	private NeoPageContext page;

	@Before
	public void createTables() throws SQLException {
		TestPage.sql("drop table PEOPLE if exists", "drop table LOG if exists", "drop table PAIRS if exists",
				"create table PEOPLE (ID int primary key, NAME varchar(20), BORN date, NOTE varchar(20))",
				"create table LOG (LINE varchar(20))",
				"create table PAIRS (A int, B int, VAL varchar(20), primary key (A, B))",
				"insert into PEOPLE (ID, NAME) values (1, 'Bob')", "insert into PEOPLE (ID, NAME) values (3, 'Cy')",
				"insert into LOG values ('one')");
		page = TestPage.page(form);
	}

	private String rows(String table, String columns) throws SQLException {
		SqlImpl impl = new SqlImpl();
		impl.setConnectionSource(new DataSrcImpl("cfsql"));
		impl.setSql("select " + columns + " from " + table + " order by 1");
		QueryTable t = (QueryTable) impl.execute(false);
		StringBuffer sb = new StringBuffer();
		while (t.next()) {
			for (int c = 1; c <= columns.split(",").length; c++)
				sb.append(c == 1 ? "" : " ").append(t.getString(c));
			sb.append(';');
		}
		return sb.toString();
	}

	private void form(String... namesAndValues) {
		for (int i = 0; i < namesAndValues.length; i += 2)
			form.put(namesAndValues[i], namesAndValues[i + 1]);
	}

	private void run(QueryTag tag, String table) throws Exception {
		tag.setPageContext(page);
		tag.setDatasource("cfsql");
		if (tag instanceof GridUpdateTag)
			((GridUpdateTag) tag).setTablename(table);
		else
			((InsertTag) tag).setTablename(table);
		tag.doStartTag();
		tag.doEndTag();
	}

	private void fails(QueryTag tag, String table, Class expected) throws Exception {
		try {
			run(tag, table);
			fail("expected " + expected.getName());
		} catch (RuntimeException e) {
			assertEquals(expected, e.getClass());
		}
	}

	@Test
	public void insertsTheFormFieldsThatAreColumns() throws Exception {
		form("FIELDNAMES", "ID,NAME,BORN,NOTE", "ID", "2", "NAME", "Ann", "BORN", "{d '2024-03-05'}", "NOTE", "");
		run(new InsertTag(), "PEOPLE");
		assertEquals("1 Bob null;2 Ann 2024-03-05;3 Cy null;", rows("PEOPLE", "ID,NAME,BORN"));
	}

	@Test
	public void insertRefusesUnknownDataSourcesTablesAndFields() throws Exception {
		InsertTag unknown = new InsertTag();
		unknown.setPageContext(page);
		unknown.setDatasource("nosuch");
		try {
			unknown.doStartTag();
			fail();
		} catch (QueryTag.DataSourceException expected) {
		}
		form("ID", "2");
		fails(new InsertTag(), "NOSUCH", InsertTag.ColumnsNotFoundException.class);
		form("COLOUR", "red");
		fails(new InsertTag(), "PEOPLE", InsertTag.FieldNameNotFoundException.class);
		InsertTag listed = new InsertTag();
		listed.setFormfields("ID,COLOUR");
		fails(listed, "PEOPLE", InsertTag.InvalidColumnNameException.class);
		// a listed name that is neither a column nor a form field is dropped; a column without one is null
		InsertTag dropped = new InsertTag();
		dropped.setFormfields("ID,NAME,SHOE");
		run(dropped, "PEOPLE");
		assertEquals("1 Bob;2 null;3 Cy;", rows("PEOPLE", "ID,NAME"));
	}

	@Test
	public void insertAndUpdateTakeAnOwnerQualifiedTableAndASpacedFieldList() throws Exception {
		form("ID", "2", "NAME", "Ann");
		InsertTag insert = new InsertTag();
		insert.setFormfields("ID, NAME, SHOE");
		run(insert, "PUBLIC.PEOPLE");
		form("NAME", "Al");
		UpdateTag update = new UpdateTag();
		update.setFormfields("ID, NAME, SHOE");
		run(update, "PUBLIC.PEOPLE");
		assertEquals("1 Bob;2 Al;3 Cy;", rows("PEOPLE", "ID,NAME"));
	}

	@Test
	public void updatesTheRowNamedByTheKeyFields() throws Exception {
		form("ID", "3", "NAME", "Cyd", "BORN", "2001-02-03 10:00:00");
		run(new UpdateTag(), "PEOPLE");
		assertEquals("1 Bob null;3 Cyd 2001-02-03;", rows("PEOPLE", "ID,NAME,BORN"));
	}

	@Test
	public void updateRefusesMissingOrIncompleteKeys() throws Exception {
		form("NAME", "Cyd");
		fails(new UpdateTag(), "PEOPLE", UpdateTag.MissingPrimaryKeyException.class);
		form.clear();
		form("LINE", "two");
		fails(new UpdateTag(), "LOG", UpdateTag.FailToFindPrimaryKeyException.class);
		form.clear();
		form("A", "1", "VAL", "x");
		fails(new UpdateTag(), "PAIRS", UpdateTag.IncompletePrimaryKeyException.class);
		// key A is missing although the field name VAL contains it
		form.clear();
		form("B", "1", "VAL", "x");
		fails(new UpdateTag(), "PAIRS", UpdateTag.IncompletePrimaryKeyException.class);
	}

	private static String grid(String columns, String... rows) {
		StringBuffer sb = new StringBuffer(columns.replace(',', '\u0001'));
		for (String row : rows)
			sb.append('\u0002').append(row.replace(',', '\u0001'));
		return sb.toString();
	}

	/** Runs cfgridupdate on PEOPLE for the grid PEOPLEGRID of each posted form. */
	public static class GridServlet extends HttpServlet {
		protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			String out = "ok";
			try {
				FusionContext ctx = FusionContext.startRequest(req, getServletContext());
				NeoPageContext host = new NeoPageContext(getServletContext(), null, new VariableScope(), ctx);
				host.initialize(this, ctx.request, resp, null, false, 8192, true);
				GridUpdateTag tag = new GridUpdateTag();
				tag.setPageContext(host);
				tag.setDatasource("cfsql");
				tag.setTablename("PEOPLE");
				tag.setGrid("PeopleGrid");
				tag.doStartTag();
				tag.doEndTag();
			} catch (Exception e) {
				out = e.toString();
			} finally {
				FusionContext.endRequest();
			}
			resp.getWriter().write(out);
		}
	}

	private static String post(URL url, String field, String value) throws IOException {
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setConnectTimeout(5000);
		c.setReadTimeout(10000);
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write((field + "=" + URLEncoder.encode(value, "UTF-8")).getBytes("ISO-8859-1"));
		InputStream in = c.getInputStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int n; (n = in.read()) >= 0;)
			b.write(n);
		return b.toString("UTF-8");
	}

	@Test(timeout = 30000)
	public void gridUpdateInsertsUpdatesAndDeletesThePostedGridsRows() throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new GridServlet()), "/grid");
		server.setHandler(context);
		server.start();
		try {
			URL url = new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/grid");
			assertEquals("ok", post(url, "__CFGRID__F__PEOPLEGRID",
					grid("ID,NAME", "I,5,5,Eve,Eve", "U,1,1,Rob,Bob", "D,3,3,Cy,Cy")));
			assertEquals("1 Rob;5 Eve;", rows("PEOPLE", "ID,NAME"));
			// an update whose row no longer holds the original values changes nothing
			assertEquals("ok", post(url, "__CFGRID__F__PEOPLEGRID", grid("ID,NAME", "U,1,1,Bo,Bob")));
			assertEquals("1 Rob;5 Eve;", rows("PEOPLE", "ID,NAME"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void gridUpdateFindsARowWhoseKeyWasEditedByItsOriginalKey() throws Exception {
		GridUpdateTag tag = new GridUpdateTag();
		tag.setGrid("G");
		form("__CFGRID__F__G", grid("ID,NAME", "U,7,1,Rob,Bob"));
		form.processSpecialFields();
		run(tag, "PEOPLE");
		assertEquals("1 Rob;3 Cy;", rows("PEOPLE", "ID,NAME"));
	}

	@Test
	public void gridUpdateRefusesMissingGridsAndKeys() throws Exception {
		GridUpdateTag tag = new GridUpdateTag();
		tag.setGrid("G");
		fails(tag, "PEOPLE", GridUpdateTag.GridNotFoundException.class);
		form("__CFGRID__F__G", grid("LINE", "U,two,one"));
		form.processSpecialFields();
		fails(tag, "LOG", UpdateTag.NoPrimaryKeyException.class);
		form.clear();
		form("__CFGRID__F__G", grid("NAME", "D,Bob,Bob"));
		form.processSpecialFields();
		fails(tag, "PEOPLE", GridUpdateTag.GridUpdateMissingKeysException.class);
		form.clear();
		form("__CFGRID__F__G", grid("ID,NAME", "U,1,1,Rob"));
		try {
			form.processSpecialFields();
			fail();
		} catch (FormScope.CorruptFieldException expected) {
		}
	}
}
