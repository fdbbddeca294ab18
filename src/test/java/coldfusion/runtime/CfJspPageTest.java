/*
 * Runs compiled template classes from the pages package inside Jetty, the way a server would serve
 * a requested template. PageServlet maps the path to a page class, drives the page through bind,
 * registerUDFs, initialize, invoke and release, and turns any Throwable into a 500 whose body is
 * only the exception's class and message. Other tests call CfJspPage's static helpers directly to
 * check comparisons, arithmetic, array and structure access, UDF arguments and duplicate function
 * definitions.
 */
package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import coldfusion.filter.FusionContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Compiled pages run on Jetty through their lifecycle, as the server runs a requested template. */
public class CfJspPageTest {

	/** The host: starts the request, loads the template's page class, runs it and ends the request. */
	public static class PageServlet extends HttpServlet {
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			// A path of /hello gives the name hello and the class pages.HelloPage, loaded for the
			// template /pages/hello.cfm.
			String name = req.getPathInfo().substring(1);
			String className = "pages." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Page";
			FusionContext ctx = FusionContext.startRequest(req, getServletContext());
			NeoPageContext host = new NeoPageContext(getServletContext(), null, null, ctx);
			try {
				// Output is buffered with a buffer of 8192, which lets the catch block discard
				// output the page had already written.
				host.initialize(this, ctx.request, resp, null, false, 8192, true);
				TemplateClassLoader loader = new TemplateClassLoader("/pages/" + name + ".cfm", className,
						getClass().getClassLoader());
				CfJspPage page = (CfJspPage) loader.loadClass(className).newInstance();
				// Variables must be bound before registerUDFs, and both must happen before
				// initialize and invoke. release runs in the inner finally even when invoke
				// throws.
				page.bindPageVariables(new VariableScope());
				page.registerUDFs();
				page.initialize(host, null);
				try {
					page.invoke(ctx);
				} finally {
					page.release();
				}
			} catch (Throwable e) {
				// Clearing the buffer drops partial page output, so an error response holds
				// exactly the class name and message that the tests compare.
				host.getOut().clearBuffer();
				resp.setStatus(500);
				host.getOut().write(e.getClass().getName() + ": " + e.getMessage());
			} finally {
				// The flush sends whatever the buffer holds, on success and on error alike, and
				// endRequest balances startRequest.
				host.getOut().flush();
				FusionContext.endRequest();
			}
		}
	}

	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new PageServlet()), "/pages/*");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/pages/";
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Returns the status code, a space, and the body decoded as UTF-8, reading the error stream
	 * for any status other than 200.
	 */
	private static String get(String path) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setConnectTimeout(5000);
		c.setReadTimeout(10000);
		InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;)
			out.write(b);
		return c.getResponseCode() + " " + out.toString("UTF-8");
	}

	@Test
	public void pageRunsWithVariablesOperatorsTagAndFunction() throws IOException {
		assertEquals("200 Hello, Ann: total 12, ratio 3, calc.twice(5) 10\ncontains hello\nbig\nHELLO, ANN\nafter",
				get("hello?name=Ann&count=3&divisor=4"));
		// a tag whose end says SKIP_PAGE ends the page; a small total is not "big"
		assertEquals("200 Hello, Bo!: total 2, ratio 0.5, calc.twice(5) 10\ncontains hello\nHELLO, BO!",
				get("hello?name=Bo!&count=1&divisor=4"));
	}

	@Test
	public void undefinedVariableAndDivisionByZeroStopThePage() throws IOException {
		// Leaving out the name parameter makes the page stop with a 500 that carries only the
		// exception's class and message.
		assertEquals("500 coldfusion.runtime.UndefinedVariableException: Variable NAME is undefined.",
				get("hello?count=3&divisor=4"));
		assertEquals("500 coldfusion.runtime.DivideByZeroException: Division by zero.",
				get("hello?name=Ann&count=3&divisor=0"));
	}

	@Test
	public void cfimportIsRefusedWithoutALicence() throws IOException {
		// The import template is expected to fail with FeatureNotLicensedException.
		String answer = get("import");
		assertTrue(answer, answer.startsWith("500 coldfusion.license.LicenseManager$FeatureNotLicensedException: "));
	}

	@Test
	public void anArgumentPastTheParametersIsReadByItsPosition() throws Throwable {
		UDFMethod third = new UDFMethod("THIRD", new String[] { "A" }) {
			protected Object runFunction(CFPage page, ArgumentCollection arguments) {
				// The UDF declares only A, yet index 3 (passed as a Double) still reaches the
				// third positional argument, so the call with a, b, c returns c.
				return CfJspPage._arrayGetAt(arguments, (Object) new Double(3));
			}
		};
		assertEquals("c", CfJspPage._invokeUDF(third, "THIRD", null, new Object[] { "a", "b", "c" }));
	}

	@Test
	public void operatorsFollowTheCfmlRules() {
		// numbers, numeric strings and booleans compare as numbers, anything else as text ignoring case
		assertEquals(1.0, CfJspPage._compare((Object) "10", (Object) "9"), 0);
		// Because "9a" is not numeric, the comparison is done as text, and the character 1 sorts
		// before 9.
		assertTrue(CfJspPage._compare((Object) "10", (Object) "9a") < 0);
		assertEquals(0.0, CfJspPage._compare((Object) "ABC", (Object) "abc"), 0);
		assertEquals(0.0, CfJspPage._compare((Object) "yes", 1), 0);
		assertTrue(CfJspPage._compare(2, (Object) "10") < 0);
		// The result is positive, whereas a plain text comparison of 2 against J would be
		// negative, so these strings are compared as dates.
		assertTrue(CfJspPage._compare((Object) "2024-01-02", (Object) "January 1, 2024") > 0);
		// a string literal on either side compares as text, keeping the order lhs against rhs
		assertTrue(CfJspPage._compare("b", (Object) "A") > 0);
		assertTrue(CfJspPage._compare((Object) "b", "A") > 0);
		assertTrue(CfJspPage._contains("Hello", "LL"));
		assertTrue(!CfJspPage._contains("He", "Hello"));
		// Integer division truncates toward zero (−7 / 2 gives −3, not −4), and the remainder
		// takes the sign of the dividend (−7 mod 3 gives −1).
		assertEquals(-3, CfJspPage._idiv(-7, 2));
		assertEquals(-1, CfJspPage._mod(-7, 3));
		assertTrue(CfJspPage._checkCondition(-1, 3, 1));
		assertTrue(!CfJspPage._checkCondition(1, 3, 1));
		// The apostrophe in O'Brien is doubled, while a value in the {d '...'} form is returned
		// unchanged.
		assertEquals("O''Brien {d '2024-01-01'}", CfJspPage._escapeSingleQuotes("O'Brien") + " "
				+ CfJspPage._escapeSingleQuotes("{d '2024-01-01'}"));
		try {
			CfJspPage._mod(1, 0);
			throw new AssertionError();
		} catch (DivideByZeroException expected) {
		}
	}

	@Test
	public void aStructureElementIsFoundWhateverTheCaseOfItsKey() {
		Struct prices = new Struct();
		prices.put("PEN", new Double(2));
		prices.put("Pen", new Double(3));
		// Keys ignore case: putting Pen replaces the value stored under PEN with 3, but the key
		// keeps its first spelling, PEN.
		assertEquals(new Double(3), CfJspPage._arrayGetAt(prices, (Object) "pen"));
		assertEquals("[PEN]", prices.keySet().toString());
	}

	@Test
	public void arraysAndStructuresAreMadeAndCopiedOnAssignment() throws Exception {
		CfJspPage page = new pages.ImportPage();
		Array grid = new Array(2);
		// grid[2][3] = "x": row 1 is made empty, row 2 grows to three cells
		page._arraySetAt(grid, new Object[] { new Double(2), new Double(3) }, "x");
		assertEquals(2, grid.size());
		assertEquals(0, ((Array) grid.get(0)).size());
		assertEquals("x", CfJspPage._arrayGetAt(grid, new Object[] { new Double(2), new Double(3) }));
		try {
			// Cell [2][1] lies within the row's bounds but was never set, so reading it throws
			// UndefinedElementException.
			CfJspPage._arrayGetAt(grid, new Object[] { new Double(2), new Double(1) });
			throw new AssertionError();
		} catch (UndefinedElementException expected) {
		}
		try {
			// Row 2 is one-dimensional with three cells, so index 9 is reported as dimension 1.
			CfJspPage._arrayGetAt(grid.get(1), new Object[] { new Double(9) });
			throw new AssertionError();
		} catch (CfJspPage.ArrayBoundException e) {
			assertEquals(9, e.aIndex);
			assertEquals(1, e.aDimension);
		}
		Object copy = CfJspPage._arrayAssign(grid);
		assertEquals(grid, copy);
		// The copy is equal to the original, but the outer array and its rows are new objects.
		assertTrue(copy != grid && ((Array) copy).get(1) != grid.get(1));

		Struct s = new Struct();
		// The path a.b makes a nested structure under key a.
		page._arraySetAt(s, new Object[] { "a", "b" }, "y");
		assertEquals("y", ((Struct) s.get("a")).get("b"));

		// a function name is bound once per page
		CfJspPage hello = new pages.HelloPage();
		hello.bindPageVariables(new VariableScope());
		hello.registerUDFs();
		try {
			// Registering the same page's functions a second time fails, and the exception names
			// the function TWICE.
			hello.registerUDFs();
			throw new AssertionError();
		} catch (CfJspPage.DynamicDuplicateFunctionDefinitionException e) {
			assertEquals("TWICE", e.routineName);
		}
	}
}
