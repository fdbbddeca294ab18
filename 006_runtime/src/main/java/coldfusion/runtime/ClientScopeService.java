package coldfusion.runtime;

import java.util.Properties;

/**
 * Client variables: the ids and tokens of new clients, each request's client scopes read from
 * their storage and written back when the request ends, and the purge of expired clients.
 */
public interface ClientScopeService {

	String GetDefaultDSN();

	boolean IsValidDSN(String dsn);

	int GetClientId(NeoPageContext pageContext);

	String GetCFTOKEN();

	ClientScope GetClientScope(NeoPageContext ctx, ClientScopeKey key, Properties props);

	void PersistClientVariablesForRequest();

	void PurgeExpiredClients();
}
