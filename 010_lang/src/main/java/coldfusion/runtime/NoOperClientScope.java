package coldfusion.runtime;

/** The client scope of an application without client management: it holds nothing. */
public class NoOperClientScope extends NoOperScope {

	public NoOperClientScope(String name) {
		super(name);
	}
}
