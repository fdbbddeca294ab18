/*
 * Loads the client-store and client-setting config maps from a serialized file. It caches client
 * scopes per request, keyed by the current FusionContext, and at request end updates globals and
 * writes each scope through a PersistentHelper chosen by that scope's properties. load must run
 * before the other methods, since it sets the two maps and mFactory and schedules the purger; each
 * purge run then reschedules itself an hour later. store writes both maps back in the same order
 * load reads them.
 */
package coldfusion.runtime;

import coldfusion.filter.FusionContext;
import coldfusion.server.ConfigMap;
import coldfusion.server.ServiceException;
import coldfusion.server.ServiceFactory;
import coldfusion.sql.DataSrcImpl;
import coldfusion.sql.QueryTable;
import coldfusion.tagext.lang.RegistryException;
import coldfusion.util.UUIDUtils;

import java.io.File;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public final class ClientScopeServiceImpl extends ClientScopeServiceBase implements ClientScopeService {

	/**
	 * One shared generator serves both CFTOKEN formats.
	 */
	private static SecureRandom _rand = new SecureRandom();
	/**
	 * Holds a scope, keyed by its ClientScopeKey, only while PersistClientVariables is writing it.
	 */
	private Hashtable mCachedUpdates = null;
	/**
	 * Maps each FusionContext to a Hashtable of key to ClientScope for that request; the entry is
	 * dropped in PersistClientVariablesForRequest.
	 */
	private Hashtable mClientScopeMapByRequest = null;

	private File mFile = null;
	private ConfigMap mClientStores = null;
	private ConfigMap mClientSettings = null;
	private PersistenceFactory mFactory = null;
	private ClientScopePurger mPurger = null;
	/**
	 * 1000 * 3600 = 3,600,000 ms between the end of one purge and the start of the next.
	 */
	private static int PurgeInterval = 1000 * 3600; // 1 hour
	/**
	 * Rows fetched per registry getall page; a page of exactly this size means more pages may
	 * follow.
	 */
	private static int BatchSize = 5000;

	public ClientScopeServiceImpl(File ini) {
		super();
		mCachedUpdates = new Hashtable();
		mClientScopeMapByRequest = new Hashtable();
		mFile = ini;
		this.mPurger = new ClientScopePurger(this);
	}

	public Map getClientstores() {
		return this.mClientStores;
	}

	public Map getSettings() {
		return this.mClientSettings;
	}

	public void load() throws ServiceException {
		try {
			// The file holds a Vector with the stores at index 0 and the settings at index 1, the
			// same order store writes.
			Vector confStobject = (Vector) deserialize(mFile);
			mClientStores = (ConfigMap) confStobject.elementAt(0);
			mClientSettings = (ConfigMap) confStobject.elementAt(1);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException(e);
		}
		mClientStores.init(this, "client_stores");
		initMap(mClientStores, "client_stores");
		mClientSettings.init(this, "client_settings");
		mClientStores.setConfigMapListener(this);
		mClientSettings.setConfigMapListener(this);
		mFactory = new PersistenceFactory(mClientSettings);
		// The first purge runs one hour after load; PurgeExpiredClients then schedules each later
		// run.
		ServiceFactory.getSchedulerService().schedule(this.mPurger,
				System.currentTimeMillis() + PurgeInterval);
	}

	public String GetDefaultDSN() {
		return (String) mClientSettings.get("default");
	}

	public boolean IsValidDSN(String dsn) {
		// Matching ignores case, so "Registry" and "registry" name the same store.
		Enumeration enumer = mClientStores.elements();
		boolean ret = false;
		while (enumer.hasMoreElements()) {
			if (((String) ((ConfigMap) enumer.nextElement()).get("name"))
					.equalsIgnoreCase(dsn)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public void store() throws ServiceException {
		// Saves the client id state first, then the two config maps.
		super.store();
		Vector datum = new Vector();
		datum.addElement(this.mClientStores);
		datum.addElement(this.mClientSettings);
		this.serialize(datum, mFile);
	}

	private Map getPerThreadClientScopes() {
		// Keyed on the FusionContext instance, so it must be called on the request's own thread to
		// find that request's map; the map is created on first use.
		FusionContext ctx = FusionContext.getCurrent();
		Hashtable ret = null;
		if (this.mClientScopeMapByRequest.containsKey(ctx))
			ret = (Hashtable) this.mClientScopeMapByRequest.get(ctx);
		else {
			ret = new Hashtable();
			this.mClientScopeMapByRequest.put(ctx, ret);
		}
		return ret;
	}

	public ClientScope GetClientScope(NeoPageContext ctx, ClientScopeKey key,
			Properties props) {
		// Lookup order is this request's map, then a scope being stored by another request, then
		// the persistent store.
		Map scope = getPerThreadClientScopes();
		ClientScope scp = (ClientScope) scope.get(key);
		if (scp == null) {
			scp = (ClientScope) mCachedUpdates.get(key);
		}
		if (scp == null) {
			scp = mFactory.getPersistentHelper(props).Get(ctx, key);
		}
		// Every returned scope is put into the request map so PersistClientVariablesForRequest
		// writes it; its persist settings are replaced with the latest props on each call.
		scope.put(key, scp);
		scp.setPersistSettings(props);
		return scp;
	}

	public void PersistClientVariablesForRequest() {
		FusionContext ctx = FusionContext.getCurrent();
		if (mClientScopeMapByRequest.containsKey(ctx)) {
			Enumeration enumer = ((Hashtable) mClientScopeMapByRequest
					.get(ctx)).elements();
			while (enumer.hasMoreElements()) {
				ClientScope scope = (ClientScope) enumer.nextElement();
				UpdateGlobals(ctx.pageContext, scope);
				PersistClientVariables(ctx.pageContext, scope);
			}
		}
		// Runs even when no entry exists, so a later GetClientScope on this context starts a fresh
		// map.
		mClientScopeMapByRequest.remove(ctx);
	}

	private void PersistClientVariables(NeoPageContext ctx, ClientScope scope) {
		// Putting the scope in before Store and removing it after means another request's
		// GetClientScope gets this object during the write instead of reading older stored data.
		mCachedUpdates.put(scope.getKey(), scope);
		Properties props = scope.getPersistSettings();
		PersistentHelper helper = mFactory.getPersistentHelper(props);
		helper.Store(ctx, scope);
		mCachedUpdates.remove(scope.getKey());
	}

	public void UpdateGlobals(NeoPageContext ctx, ClientScope scope) {
		String defaultDsn = (String) mClientSettings.get("default");
		// The store name comes from the scope's clientstorage property, falling back to the
		// default store name.
		String dsn = scope.getPersistSettings().getProperty("clientstorage",
				defaultDsn);
		Enumeration enumer = mClientStores.elements();
		// If no store name matches, this stays FALSE and the globals are still updated.
		Boolean disableGlobals = Boolean.FALSE;
		while (enumer.hasMoreElements()) {
			ConfigMap map = (ConfigMap) enumer.nextElement();
			if (((String) map.get("name")).equalsIgnoreCase(dsn)) {
				disableGlobals = (Boolean) map.get("disable_globals");
				break;
			}
		}
		if (!disableGlobals.booleanValue())
			scope.UpdateGlobals();
	}

	// --- REGISTRY CLEANUP --------------------------------------------

	private void DeleteClient(String registryBranch) {
		// Deletes the whole registry branch for one client; every error is swallowed so the purge
		// carries on.
		RegistryTagInternal regTag = new RegistryTagInternal();
		regTag.setAction("delete");
		regTag.setType("any");
		regTag.setBranch(registryBranch);

		try {
			regTag.doStartTag();
		} catch (RegistryException e1) {
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the parsed lastvisit value under the branch, or null when it is absent, fails to
	 * parse or the read fails; callers treat null as expired.
	 */
	private Date CheckClient(String registryBranch) throws SQLException {
		Date lastvisit = null;

		RegistryTagInternal regTag = new RegistryTagInternal();

		regTag.setAction("getall");
		regTag.setType("string");
		regTag.setBranch(registryBranch);
		regTag.setName("_ClientValue");

		try {
			regTag.doStartTag();
		} catch (RegistryException e1) {
			mLogger.info(e1.getMessage());
		} catch (Exception e) {
			mLogger.info(e.getMessage());
		}

		QueryTable rs = (QueryTable) regTag.getVariable("_ClientValue");
		if (rs != null) {
			while (rs.next()) {
				String entry = rs.getString("entry").toLowerCase();
				String value = rs.getString("value");
				if (entry.equalsIgnoreCase("lastvisit")) {
					try {
						lastvisit = CFPage.ParseDateTime(value);

					} catch (Exception e) {
						lastvisit = null;
					}
					// Stops at the first lastvisit entry even when its value failed to parse.
					break;
				}
			}
		}

		return lastvisit;
	}

	/**
	 * Pages through client keys under CLIENTS_ROOT in batches of BatchSize and deletes each client
	 * whose lastvisit is older than the registry store's timeout in days.
	 */
	private void PurgeRegistry() {
		Enumeration enumer = mClientStores.elements();
		Number timeout = null;
		// With no store named "registry", this stays FALSE and the method returns early.
		Boolean purge = Boolean.FALSE;
		ConfigMap map;

		Date now = new Date();

		while (enumer.hasMoreElements()) {
			map = (ConfigMap) enumer.nextElement();
			if (((String) map.get("name")).equalsIgnoreCase("registry")) {
				timeout = (Number) map.get("timeout");
				purge = (Boolean) map.get("purge");
				break;
			}
		}

		if (!purge.booleanValue())
			return; // purge=No -> quit

		// must ensure timeout NOT NULL at this point!
		if (timeout == null) {
			mLogger.info("Error: Registry client variable [timeout] value set to null.");
			return;
		}

		double timeoutDays = timeout.doubleValue();
		// Days to milliseconds, keeping fractions: a timeout of 2 gives 172,800,000 ms and 0.5
		// gives 43,200,000 ms.
		double timeoutMillis = 1000.0 * 60.0 * 60.0 * 24.0 * timeoutDays;

		// Cleared only on RegistryException, taken to mean nothing to read; other exceptions are
		// logged and the loop still runs.
		int success = 1;

		// get the first 5000 client GUIDs from the registry
		RegistryTagInternal regTag = new RegistryTagInternal();
		try {
			regTag.setAction("getall");
			regTag.setBranch(RegistryHelper.CLIENTS_ROOT);
			regTag.setType("key");
			regTag.setName("_ClientKeys");
			regTag.setStartrow("0");
			regTag.setMaxrows(Integer.toString(BatchSize));
			regTag.doStartTag();
		} catch (RegistryException e) {
			success = 0;
		} catch (Exception e1) {
			mLogger.info(e1.getMessage());
		}
		// nothing to purge -> quit
		if (success == 0)
			return;

		String lastEntry = null;

		while (true) {
			try {

				QueryTable rs = (QueryTable) regTag.getVariable("_ClientKeys");
				if (rs == null) {
					// A null result with a saved key means the next page is fetched from that key
					// and the loop retries.
					if (lastEntry == null)
						return;// exit from loop -> registry purge completed
					else {
						// get the next 5000 client GUIDs from the registry
						regTag.setAction("getall");
						regTag.setBranch(RegistryHelper.CLIENTS_ROOT);
						regTag.setType("key");
						regTag.setName("_ClientKeys");
						regTag.setMaxrows(Integer.toString(BatchSize));
						regTag.setGetAllStartKeyStr(lastEntry);

						regTag.doStartTag();
						continue;
					}
				}

				int rc = rs.getRowCount();

				// no client GUIDs retrieved -> purge complete (avoid infinite
				// loop for lastentry!=null && rc ==0)
				if (rc == 0) {
					return;
				}

				// The saved key was the last row of the previous full page, which the inner loop
				// left unprocessed, so it is checked here before the new page is walked.
				if (lastEntry != null) {
					String clientDir = RegistryHelper.CLIENTS_ROOT + "\\"
							+ lastEntry;

					Date clientTimeStored = CheckClient(clientDir);

					if (clientTimeStored != null) {
						if ((now.getTime() - clientTimeStored.getTime()) > timeoutMillis)
							DeleteClient(clientDir);
					} else
						DeleteClient(clientDir);

				}

				// wrap last retrieved entry for next loop
				if (rc == BatchSize) {
					// A full page: remember its last key as the start of the next fetch, then
					// rewind to walk this page. Fewer rows than BatchSize means this is the final
					// page.
					rs.last();

					lastEntry = rs.getString("entry").toLowerCase();

					rs.beforeFirst();
				}
				else
					lastEntry = null;// last retrieval before upper-limit of
										// 5000 -> do not loop again!

				// get client ID from each beyond timeout and delete
				while (rs.next()) {
					String guid = rs.getString("entry").toLowerCase();
					// The last row of a full page is left for the next round, where it is checked
					// once.
					if (lastEntry != null && lastEntry.equals(guid))
						break;// wrapped result set!
					String clientDir = RegistryHelper.CLIENTS_ROOT + "\\"
							+ guid;

					// A missing or unreadable lastvisit counts as expired, so the client is
					// deleted.
					Date clientTimeStored = CheckClient(clientDir);

					if (clientTimeStored != null) {
						if ((now.getTime() - clientTimeStored.getTime()) > timeoutMillis)
							DeleteClient(clientDir);
					} else
						DeleteClient(clientDir);

				}

				if (lastEntry == null)
					return;// exit from loop -> registry purge completed
				else {

					// get the next 5000 client GUIDs from the registry
					regTag.setAction("getall");
					regTag.setBranch(RegistryHelper.CLIENTS_ROOT);
					regTag.setType("key");
					regTag.setName("_ClientKeys");
					regTag.setMaxrows(Integer.toString(BatchSize));
					regTag.setGetAllStartKeyStr(lastEntry);

					regTag.doStartTag();
				}
			} catch (RegistryException e3) {
				// Registry errors end the purge; any other exception is logged and the loop goes
				// round again.
				mLogger.info(e3.getMessage());
				return;
			} catch (Exception e5) {
				mLogger.info(e5.getMessage());
			}

		}
	}

	/**
	 * Purges the registry first, then each store of type jdbc that has purge on, and always
	 * reschedules itself at the end, even when every store is skipped.
	 */
	public void PurgeExpiredClients() {

		// purge registry client variable data
		PurgeRegistry();

		// iterate over JDBC stores and purge expired client data from CDATA and CGLOBAL
		Enumeration enumer = mClientStores.elements();
		String dsn;
		Date now = new Date();
		Boolean purge = Boolean.FALSE;

		while (enumer.hasMoreElements()) {
			ConfigMap map = (ConfigMap) enumer.nextElement();
			dsn = (String) map.get("name");
			String type = ((String) map.get("type")).toLowerCase();
			if (type.equalsIgnoreCase("jdbc")) {
				Number timeout = (Number) map.get("timeout");
				purge = (Boolean) map.get("purge");
				if (!purge.booleanValue())
					continue; // purge=No -> skip to next dsn

				if (timeout == null) {
					mLogger
							.info("Error: Database client variable [timeout] value null for datasource "
									+ dsn);
					continue;
				}

				long timeoutDays = timeout.longValue();
				// Unlike the registry purge, days are truncated to whole numbers: a timeout of 2.7
				// becomes 2, giving 172,800,000 ms.
				long timeoutMillis = 1000L * 60L * 60L * 24L * timeoutDays;

				Connection cn = null;
				PreparedStatement ps = null;
				try {

					DataSrcImpl proxy = DataSrcImpl.getSqlProxy();
					proxy.setDatasrc(dsn);
					proxy.validate();

					cn = proxy.getConnection();

					// The multi-table delete removes the CDATA and CGLOBAL rows for each cfid
					// whose last visit is before the cutoff.
					String sql = "delete FROM CDATA, CGLOBAL WHERE (CGLOBAL.cfid=CDATA.cfid) and CGLOBAL.lvisit < ?";

					ps = cn.prepareStatement(sql);
					Timestamp exprTime = new Timestamp(now.getTime()
							- timeoutMillis);
					// Rebuilds the cutoff field by field with nanos set to 0, dropping the
					// sub-second part; the deprecated getters and the constructor both use the
					// default time zone.
					ps.setTimestamp(1, new Timestamp(exprTime.getYear(),
							exprTime.getMonth(), exprTime.getDate(), exprTime
									.getHours(), exprTime.getMinutes(),
							exprTime.getSeconds(), 0));
					ps.executeUpdate();
					ps.close();

				} catch (Exception ex) {
					mLogger.info(ex.getMessage());
				} finally {
					try {
						if (ps != null)
							ps.close();
					} catch (SQLException sqle) {
						mLogger.info(sqle.getMessage());
					}
					try {
						if (cn != null)
							cn.close();
					} catch (SQLException sqle) {
						mLogger.info(sqle.getMessage());
					}
				}
			}
		}
		// Scheduled from when this run ends, so runs are spaced an hour apart from completion
		// rather than from start.
		ServiceFactory.getSchedulerService().schedule(this.mPurger,
				System.currentTimeMillis() + PurgeInterval);
	}

	private final String GetEightDigitRandom() {
		// nextInt(90000000) gives 0 to 89,999,999; adding 10,000,000 gives 10,000,000 to
		// 99,999,999, so the result always has eight digits.
		return Integer.toString(_rand.nextInt(90000000) + 10000000);
	}

	private final String GetSixteenDigitRandom() {
		// The hex string has at most 16 digits and fewer when leading digits are zero; negative
		// values print as unsigned two's complement.
		return Long.toHexString(_rand.nextLong());
	}

	public String GetCFTOKEN() {
		// The uuidtoken setting selects the random hex plus "-" plus UUID form; otherwise an
		// eight-digit number is used.
		if (((Boolean) this.mClientSettings.get("uuidtoken"))
				.booleanValue()) {
			return GetSixteenDigitRandom() + "-"
					+ UUIDUtils.createUUID(true);
		} else
			return GetEightDigitRandom();
	}

	public Map getResourceBundle() {
		// Built once, on first call. Each formatter list lines up position by position with its
		// keys list; for example, timeout is the fifth key and uses NumberFormatter.
		if (rb == null) {
			rb = new HashMap<Object, Object>();
			rb.put("client_stores.keys", "");
			rb.put("client_stores.types", "");
			rb.put("client_stores.formats",
					"coldfusion.server.MapFormatter");
			rb.put("client_stores.value", "client_store");

			rb.put("client_store.keys",
					"name,type,description,dsn,timeout,disable_globals,purge");
			rb.put("client_store.types", "");
			rb
					.put(
							"client_store.formats",
							"coldfusion.server.StringFormatter,coldfusion.server.StringFormatter,coldfusion.server.StringFormatter,coldfusion.server.StringFormatter,coldfusion.server.NumberFormatter,coldfusion.server.BooleanFormatter,coldfusion.server.BooleanFormatter");

			rb.put("client_settings.keys", "default,uuidtoken");
			rb.put("client_settings.types", "");
			rb.put("client_settings.formats",
					"coldfusion.server.StringFormatter,coldfusion.server.BooleanFormatter");
		}
		return rb;
	}

	/**
	 * Scheduled task that logs and then calls PurgeExpiredClients, which schedules this same
	 * instance again.
	 */
	final class ClientScopePurger implements Runnable {
		private ClientScopeService service = null;

		public ClientScopePurger(ClientScopeService conn) {
			this.service = conn;
		}

		public void run() {
			mLogger.info("Run Client Storage Purge");
			service.PurgeExpiredClients();
		}
	}

}
