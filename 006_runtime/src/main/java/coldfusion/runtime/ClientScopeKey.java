package coldfusion.runtime;

/** Names one client's variables of one application: its id, the application and its token. */
public final class ClientScopeKey {
	public final String cfid;
	public final String appName;
	public final String cftoken;

	public ClientScopeKey(String cfid, String appName, String cftoken) {
		this.cfid = cfid;
		this.appName = appName;
		this.cftoken = cftoken;
	}

	/** The client's id in storage: id and token together. */
	public String getClientId() {
		return cfid + ":" + cftoken;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ClientScopeKey))
			return false;
		ClientScopeKey k = (ClientScopeKey) o;
		return getClientId().equals(k.getClientId()) && appName.equalsIgnoreCase(k.appName);
	}

	public int hashCode() {
		return getClientId().hashCode() ^ appName.toUpperCase().hashCode();
	}
}
