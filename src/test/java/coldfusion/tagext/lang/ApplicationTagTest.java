/*
 * Tests ApplicationTag by serving a page through ScopeHost. start installs a page body that copies
 * the request's query parameters into tag attributes and runs doStartTag. It then raises a counter
 * n in the application, session and client scopes and prints them followed by a urltoken. Each
 * test sends requests with ScopeHost.get and a cookie map from ScopeHost.cookies, which keeps one
 * browser's CFID and CFTOKEN between requests. Each test then compares the status and body it gets
 * back. Two tests change runtime settings and put them back in finally blocks so the other tests
 * still see those features enabled.
 */
package coldfusion.tagext.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import coldfusion.runtime.ScopeHost;
import coldfusion.server.ServiceFactory;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** cfapplication on a page: application, session and client scopes across requests. */
public class ApplicationTagTest {

	@BeforeClass
	public static void start() throws Exception {
		ScopeHost.start(false);
		// the page runs cfapplication with the attributes of its URL, then counts its visits in each scope
		ScopeHost.body = (pc, req) -> {
			ApplicationTag tag = new ApplicationTag();
			tag.setPageContext(pc);
			tag.setName(req.getParameter("name"));
			tag.setSessionmanagement(req.getParameter("session") != null);
			tag.setClientmanagement(req.getParameter("client") != null);
			if (req.getParameter("storage") != null)
				tag.setClientstorage(req.getParameter("storage"));
			if (req.getParameter("days") != null)
				tag.setSessiontimeout(Double.parseDouble(req.getParameter("days")));
			if (req.getParameter("nocookies") != null)
				tag.setSetclientcookies(false);
			if (req.getParameter("login") != null)
				tag.setLoginstorage(req.getParameter("login"));
			// doStartTag must run before the scope lookups, because the scopes the loop reads only
			// exist after it.
			tag.doStartTag();
			StringBuilder sb = new StringBuilder();
			for (String scope : new String[] { "application", "session", "client" }) {
				Map map = (Map) pc.findAttribute(scope);
				// A scope that findAttribute cannot find at all is printed as "none". For example,
				// a session whose timeout is 0 shows "session=none".
				if (map == null) {
					sb.append(scope).append("=none ");
					continue;
				}
				Object n = map.get("n");
				// The counter is stored as a string and parsed on each visit, so "1" becomes "2".
				// A no-operation scope ignores the put, so reading n back prints null.
				map.put("n", n == null ? "1" : Integer.toString(Integer.parseInt(n.toString()) + 1));
				sb.append(scope).append('=').append(map.get("n")).append(' ');
			}
			// The client's urltoken is preferred. The session's token is used only when the client
			// has none and a session scope exists. With no-operation scopes both are null, so the
			// body ends in "null".
			Object token = ((Map) pc.findAttribute("client")).get("urltoken");
			return sb.append(token != null || pc.findAttribute("session") == null ? token
					: ((Map) pc.findAttribute("session")).get("urltoken")).toString();
		};
	}

	@AfterClass
	public static void stop() throws Exception {
		ScopeHost.stop();
	}

	@Test
	public void applicationSessionAndClientScopesLastAcrossRequests() throws Exception {
		Map<String, String> ann = ScopeHost.cookies();
		// The first request fills the cookie map with CFID and CFTOKEN. The urltoken printed at
		// the end of the body is built from them.
		String first = ScopeHost.get("p?name=shop&session&client&storage=cfsql", ann);
		String ids = "CFID=" + ann.get("CFID") + "&CFTOKEN=" + ann.get("CFTOKEN");
		assertTrue(ann.get("CFTOKEN"), ann.get("CFTOKEN").matches("[0-9]{8}"));
		// Every counter starts at 1, and the printed token equals "CFID=…&CFTOKEN=…" with the
		// cookie values.
		assertEquals("200 application=1 session=1 client=1 " + ids, first);
		assertEquals("200 application=2 session=2 client=2 " + ids, ScopeHost.get("p?name=shop&session&client", ann));
		// another browser: the same application, its own session and client
		Map<String, String> bo = ScopeHost.cookies();
		// "SHOP" reaches the same application as "shop", so its counter reaches 3. This browser
		// has no cookies yet, so its session and client start at 1.
		assertTrue(ScopeHost.get("p?name=SHOP&session&client", bo).startsWith("200 application=3 session=1 client=1 "));
		// the ids in the URL name the client rather than the cookies
		assertTrue(ScopeHost.get("p?name=shop&session&client&" + ids, bo).startsWith("200 application=4 session=3 client=3 "));
		// without management the scopes are the no-operation ones
		assertEquals("200 application=5 session=null client=null null", ScopeHost.get("p?name=shop", ann));
	}

	@Test
	public void sessionsEndAfterTheirTimeout() throws Exception {
		Map<String, String> cy = ScopeHost.cookies();
		ScopeHost.get("p?name=quick&session&days=0.00002", cy); // one second
		assertTrue(ScopeHost.get("p?name=quick&session", cy).contains("session=2"));
		// The 2100 ms sleep outlasts the short timeout set two requests earlier, so the next visit
		// finds a fresh session at 1.
		Thread.sleep(2100);
		assertTrue(ScopeHost.get("p?name=quick&session", cy).contains("session=1"));
		// a timeout of 0 ends the session at once
		assertTrue(ScopeHost.get("p?name=quick&session&days=0", cy).contains("session=none"));
		// After the zero-timeout request, the next visit starts a new session at 1.
		assertTrue(ScopeHost.get("p?name=quick&session", cy).contains("session=1"));
	}

	@Test
	public void aDisabledApplicationScopeHoldsNothing() throws Exception {
		Map settings = ServiceFactory.getRuntimeService().getVariables();
		// While applicationEnabled is false, even the application scope prints null.
		settings.put("applicationEnabled", Boolean.FALSE);
		try {
			assertEquals("200 application=null session=null client=null null",
					ScopeHost.get("p?name=shop", ScopeHost.cookies()));
		} finally {
			settings.put("applicationEnabled", Boolean.TRUE);
		}
	}

	@Test
	public void invalidSettingsRaiseTheirErrors() throws Exception {
		Map<String, String> c = ScopeHost.cookies();
		// Failures come back as status 500 followed by the exception's class name. Each request
		// breaks one rule: a login storage that is not accepted, session login storage without
		// session management, an empty client storage, cookie storage with client cookies off, an
		// unknown storage name, and a CFID containing a semicolon (the %3B).
		assertEquals("500 coldfusion.tagext.lang.ApplicationTag$InvalidLoginStorage",
				ScopeHost.get("p?name=shop&login=disk", c));
		assertEquals("500 coldfusion.tagext.lang.ApplicationTag$SessionNotEnabled",
				ScopeHost.get("p?name=shop&login=session", c));
		assertEquals("500 coldfusion.runtime.ClientStorageException", ScopeHost.get("p?name=shop&client&storage=", c));
		assertEquals("500 coldfusion.tagext.lang.ApplicationTagInvalidClientSetting",
				ScopeHost.get("p?name=shop&client&storage=cookie&nocookies", c));
		assertEquals("500 coldfusion.tagext.lang.InvalidClientStorageException",
				ScopeHost.get("p?name=shop&client&storage=nosuchstore", c));
		assertEquals("500 coldfusion.tagext.lang.ApplicationTag$InvalidClientIdentifier",
				ScopeHost.get("p?name=shop&client&cfid=1%3B2&cftoken=3", c));
		Map settings = ServiceFactory.getRuntimeService().getVariables();
		// Asking for session management while sessions are disabled in the runtime settings raises
		// its own error.
		settings.put("sessionEnabled", Boolean.FALSE);
		try {
			assertEquals("500 coldfusion.tagext.lang.ApplicationTag$SessionScopeDisabledException",
					ScopeHost.get("p?name=shop&session", c));
		} finally {
			settings.put("sessionEnabled", Boolean.TRUE);
		}
	}
}
