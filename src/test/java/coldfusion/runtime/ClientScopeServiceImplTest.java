/*
 * Tests the client variables service end to end. Before the class, a page body is installed that
 * reads and increments a string counter "visits" in the client scope of the store the request
 * names, and replies with isNew, visits and hitcount. Two of the tests drive that body through
 * HTTP requests to ScopeHost. The other two check tokens, settings and ids on the service
 * directly. The static service is shared by all tests, so a test that replaces it restarts the
 * uuid-token service before it leaves.
 */
package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import coldfusion.sql.QueryTable;
import coldfusion.tagext.lang.RegistryException;

import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Client variables as the server keeps them for a request: read from a store, written back at its end. */
public class ClientScopeServiceImplTest {
	private static ClientScopeServiceImpl service;

	@BeforeClass
	public static void start() throws Exception {
		// Loads the service with uuid tokens, installs it as the server's client scope service and
		// starts Jetty if it is not already running.
		service = ScopeHost.start(true);
		// the page counts its visits in the client scope of the store named in the URL
		ScopeHost.body = (pc, req) -> {
			Properties props = new Properties();
			// With no store parameter, clientstorage stays unset and the service's default store
			// is used, which is the database store "cfsql" here.
			if (req.getParameter("store") != null)
				props.setProperty("clientstorage", req.getParameter("store"));
			ClientScope client = service.GetClientScope(pc,
					new ClientScopeKey(req.getParameter("cfid"), "shop", req.getParameter("cftoken")), props);
			Object visits = client.get("visits");
			// Client scope values come back as strings, so the counter is parsed, incremented and
			// stored as a string again; the first visit stores "1".
			client.put("visits", visits == null ? "1" : Integer.toString(Integer.parseInt(visits.toString()) + 1));
			// ScopeHost puts the HTTP status in front, so a first visit answers "200 true 1 0".
			return client.isNew() + " " + client.get("visits") + " " + client.get("hitcount");
		};
	}

	@AfterClass
	public static void stop() throws Exception {
		ScopeHost.stop();
	}

	@Test
	public void clientVariablesComeBackFromEachStore() throws Exception {
		for (String store : new String[] { "", "&store=cookie", "&store=registry" }) {
			// Each round takes a new client id and token, so every store begins with a client it
			// has not seen.
			String ids = "c?cfid=" + service.GetClientId(null) + "&cftoken=" + service.GetCFTOKEN() + store;
			// A new cookie jar for each store keeps cookies set while testing one store out of the
			// requests for the next.
			Map<String, String> cookies = ScopeHost.cookies();
			// the database store has disable_globals: its hit count stays as made
			String hits = store.length() == 0 ? "0" : "1";
			assertEquals(store, "200 true 1 0", ScopeHost.get(ids, cookies));
			assertEquals(store, "200 false 2 " + hits, ScopeHost.get(ids, cookies));
			assertEquals(store, "200 false 3 " + (store.length() == 0 ? "0" : "2"), ScopeHost.get(ids, cookies));
		}
		// another client of the database store starts anew
		assertEquals("200 true 1 0", ScopeHost.get("c?cfid=1&cftoken=other", ScopeHost.cookies()));
	}

	@Test
	public void tokensFollowTheSetting() throws Exception {
		// With uuid tokens the token is up to 16 lowercase hex digits, a dash and a 36-character
		// uppercase block.
		assertTrue(service.GetCFTOKEN(), service.GetCFTOKEN().matches("[0-9a-f]{1,16}-[0-9A-F-]{36}"));
		// Starting again replaces the service registered in ServiceFactory and rewrites
		// ScopeHost.ini, so the shared service must be restored afterwards.
		ClientScopeServiceImpl eight = ScopeHost.start(false);
		try {
			assertTrue(eight.GetCFTOKEN().matches("[1-9][0-9]{7}"));
		} finally {
			// Restored in finally, so later tests see the uuid-token service even when the
			// assertion above fails.
			service = ScopeHost.start(true);
		}
	}

	@Test
	public void settingsAreStoredWhenChangedAndIdsGoOnAfterARestart() throws Exception {
		// "CFSQL" is accepted although the store is configured as "cfsql", so the name lookup
		// ignores case.
		assertTrue(service.IsValidDSN("CFSQL"));
		assertFalse(service.IsValidDSN("nosuchstore"));
		assertEquals("cfsql", service.GetDefaultDSN());
		int id = service.GetClientId(null);
		service.getSettings().put("default", "cookie");
		// A second service loads from the same settings file; it sees "cookie" only if the put
		// above wrote the settings back.
		ClientScopeServiceImpl restarted = new ClientScopeServiceImpl(ScopeHost.ini);
		restarted.load();
		assertEquals("cookie", restarted.GetDefaultDSN());
		// Ids carry on across a restart: the next id is one past the last one handed out.
		assertEquals(id + 1, restarted.GetClientId(null));
		// Puts the default back so requests without a store parameter reach the database store
		// again, whatever order the tests run in.
		service.getSettings().put("default", "cfsql");
	}

	/**
	 * Reads every string entry of a branch through the registry tag into the query "r", and
	 * returns the value of the entry whose name matches ignoring case, or null. A branch that does
	 * not exist makes doStartTag throw RegistryException, which the purge test depends on.
	 */
	private static String registryValue(String branch, String entry) throws Exception {
		RegistryTagInternal tag = new RegistryTagInternal();
		tag.setAction("getall");
		tag.setType("string");
		tag.setBranch(branch);
		tag.setName("r");
		tag.doStartTag();
		QueryTable rs = (QueryTable) tag.getVariable("r");
		while (rs.next())
			if (rs.getString("entry").equalsIgnoreCase(entry))
				return rs.getString("value");
		return null;
	}

	@Test
	public void purgeRemovesRegistryClientsPastTheirTimeout() throws Exception {
		ScopeHost.get("c?cfid=7&cftoken=fresh&store=registry", ScopeHost.cookies());
		ScopeHost.get("c?cfid=7&cftoken=old&store=registry", ScopeHost.cookies());
		// A registry client lives under its own branch named cfid, colon, cftoken, with a
		// subbranch for each application.
		String old = RegistryHelper.CLIENTS_ROOT + "\\7:old";
		RegistryTagInternal set = new RegistryTagInternal();
		set.setAction("set");
		set.setBranch(old);
		set.setEntry("lastvisit");
		set.setValue("2020-01-01 00:00:00"); // past the registry store's 90 days
		set.doStartTag();
		assertEquals("1", registryValue(old + "\\shop", "visits"));

		// Only stores with purge on are purged; the registry store has purge on and a 90-day
		// timeout.
		service.PurgeExpiredClients();

		assertEquals("1", registryValue(RegistryHelper.CLIENTS_ROOT + "\\7:fresh\\shop", "visits"));
		try {
			// The expired client's whole branch is gone, so reading it throws instead of returning
			// null.
			registryValue(old, "lastvisit");
			throw new AssertionError("the expired client is still there");
		} catch (RegistryException gone) {
		}
		// The fresh client's branch still exists, so a missing entry there reads as null rather
		// than throwing.
		assertNull(registryValue(RegistryHelper.CLIENTS_ROOT + "\\7:fresh", "nosuchentry"));
	}
}
