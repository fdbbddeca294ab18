package coldfusion.tagext.sql;

import coldfusion.filter.FormScope;
import coldfusion.filter.FusionContext;
import coldfusion.server.ServiceFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

import org.hsqldb.jdbc.JDBCDataSource;

/**
 * Test helper: the smallest page a tag runs in (the page machinery's stand-in belongs to its own part). FORM names the form scope and FORM.x its field
 * x; other names are page variables. Also registers the in-process HSQLDB data source "cfsql".
 */
public class TestPage extends PageContext {
	/** The form scope of the current request, if one is running (else an empty one). */
	public final FormScope form = FusionContext.getCurrent() != null ? FusionContext.getCurrent().formScope
			: new FormScope();
	public final Map variables = new HashMap();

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

	public Object findAttribute(String name) {
		if (name.equalsIgnoreCase("FORM"))
			return form;
		if (name.toUpperCase().startsWith("FORM."))
			return form.get(name.substring(5));
		return variables.get(name);
	}

	public void setAttribute(String name, Object value) {
		variables.put(name, value);
	}

	public Object getAttribute(String name) {
		return variables.get(name);
	}

	public void initialize(Servlet s, ServletRequest q, ServletResponse r, String e, boolean n, int b, boolean f) {
	}

	public void release() {
	}

	public HttpSession getSession() {
		return null;
	}

	public Object getPage() {
		return null;
	}

	public ServletRequest getRequest() {
		return null;
	}

	public ServletResponse getResponse() {
		return null;
	}

	public Exception getException() {
		return null;
	}

	public ServletConfig getServletConfig() {
		return null;
	}

	public ServletContext getServletContext() {
		return null;
	}

	public void forward(String path) {
	}

	public void include(String path) {
	}

	public void include(String path, boolean flush) {
	}

	public void handlePageException(Exception e) {
	}

	public void handlePageException(Throwable t) {
	}

	public void setAttribute(String name, Object value, int scope) {
		setAttribute(name, value);
	}

	public Object getAttribute(String name, int scope) {
		return getAttribute(name);
	}

	public void removeAttribute(String name) {
		variables.remove(name);
	}

	public void removeAttribute(String name, int scope) {
		removeAttribute(name);
	}

	public int getAttributesScope(String name) {
		return PAGE_SCOPE;
	}

	public Enumeration getAttributeNamesInScope(int scope) {
		return null;
	}

	public JspWriter getOut() {
		return null;
	}

	public ExpressionEvaluator getExpressionEvaluator() {
		return null;
	}

	public VariableResolver getVariableResolver() {
		return null;
	}

	public ELContext getELContext() {
		return null;
	}
}
