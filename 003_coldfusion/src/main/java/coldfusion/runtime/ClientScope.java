package coldfusion.runtime;

/** The client scope: variables kept for one browser across its visits. */
public abstract class ClientScope extends Scope {
	/** The client was first seen in this request. */
	public abstract boolean isNew();

	/** The client's id came in the URL, not in a cookie. */
	public abstract boolean isClientIdFromUrl();
}
