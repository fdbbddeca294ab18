package coldfusion.runtime;

import coldfusion.filter.FusionContext;
import coldfusion.server.ConfigMap;
import coldfusion.server.ServiceFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Test helper playing the server: on Jetty it starts each request, runs the test's page body on
 * the request's page context, writes the client variables back at the request's end and answers
 * with what the body returned. Also loads the client variables service from a settings file with
 * the stores cookie, registry and the data source "cfsql" (HSQLDB, tables of clientstore.sql).
 */
public class ScopeHost {
	public interface Body {
		String run(NeoPageContext pc, HttpServletRequest req) throws Exception;
	}

	public static volatile Body body;
	/** The settings file of the service that start loaded last. */
	public static File ini;
	private static Server server;
	private static String base;

	public static class HostServlet extends HttpServlet {
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			FusionContext ctx = FusionContext.startRequest(req, getServletContext());
			NeoPageContext host = new NeoPageContext(getServletContext(), null, new VariableScope(), ctx);
			try {
				host.initialize(this, ctx.request, resp, null, false, 8192, true);
				ctx.pageContext = host;
				host.getOut().write(body.run(host, ctx.request));
				ServiceFactory.getClientScopeService().PersistClientVariablesForRequest();
			} catch (Throwable e) {
				host.getOut().clearBuffer();
				resp.setStatus(500);
				host.getOut().write(e.getClass().getName());
			} finally {
				host.getOut().flush();
				FusionContext.endRequest();
			}
		}
	}

	private static ConfigMap map(Object... keysAndValues) {
		ConfigMap map = new ConfigMap();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	/** Loads the service with uuidtoken as given and starts Jetty once. */
	public static ClientScopeServiceImpl start(boolean uuidtoken) throws Exception {
		coldfusion.tagext.sql.TestPage.class.getName(); // registers the data source "cfsql"
		try {
			for (String sql : new String(java.nio.file.Files.readAllBytes(new File(
					"006_runtime/src/main/java/coldfusion/runtime/clientstore.sql").toPath()), "UTF-8").split(";"))
				if (sql.trim().length() > 0)
					coldfusion.tagext.sql.TestPage.sql(sql);
		} catch (java.sql.SQLException alreadyThere) {
		}
		ConfigMap stores = map(
				"cookie", map("name", "cookie", "type", "cookie", "timeout", 10, "disable_globals", false, "purge", false),
				"registry", map("name", "registry", "type", "registry", "timeout", 90, "disable_globals", false, "purge", true),
				"cfsql", map("name", "cfsql", "type", "jdbc", "timeout", 10, "disable_globals", true, "purge", true));
		Vector settings = new Vector();
		settings.add(stores);
		settings.add(map("default", "cfsql", "uuidtoken", uuidtoken));
		ini = File.createTempFile("client", ".ser");
		ini.deleteOnExit();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(ini));
		out.writeObject(settings);
		out.close();
		ClientScopeServiceImpl service = new ClientScopeServiceImpl(ini);
		service.load();
		ServiceFactory.setClientScopeService(service);
		if (server == null) {
			server = new Server(new InetSocketAddress("127.0.0.1", 0));
			ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
			context.addServlet(new ServletHolder(new HostServlet()), "/*");
			server.setHandler(context);
			server.start();
			base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
		}
		return service;
	}

	public static void stop() throws Exception {
		if (server != null)
			server.stop();
		server = null;
	}

	/**
	 * GETs path with the cookies given (name to value) and takes the cookies that the answer
	 * sets into them; gives the status and the body.
	 */
	public static String get(String path, Map<String, String> cookies) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setConnectTimeout(5000);
		c.setReadTimeout(10000);
		StringBuilder header = new StringBuilder();
		for (Map.Entry<String, String> e : cookies.entrySet())
			header.append(header.length() > 0 ? "; " : "").append(e.getKey()).append('=').append(e.getValue());
		if (header.length() > 0)
			c.setRequestProperty("Cookie", header.toString());
		InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;)
			out.write(b);
		List<String> set = c.getHeaderFields().get("Set-Cookie");
		for (int i = 0; set != null && i < set.size(); i++) {
			String pair = set.get(i).split(";")[0];
			cookies.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		return c.getResponseCode() + " " + out.toString("UTF-8");
	}

	public static Map<String, String> cookies() {
		return new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	}
}
