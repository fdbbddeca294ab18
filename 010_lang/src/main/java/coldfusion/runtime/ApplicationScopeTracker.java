package coldfusion.runtime;

import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletContext;

/** The running applications by name (ignoring case); an expired one is gone when next asked for. */
public final class ApplicationScopeTracker {
	private static final Map applications = new Hashtable();

	private ApplicationScopeTracker() {
	}

	public static synchronized ApplicationScope getApplicationScope(String name) {
		ApplicationScope scope = (ApplicationScope) applications.get(name.toUpperCase());
		if (scope != null && scope.isExpired()) {
			applications.remove(name.toUpperCase());
			return null;
		}
		return scope;
	}

	/** Starts the application of that name in the web application of context. */
	public static synchronized ApplicationScope createApplication(String name, ServletContext context) {
		ApplicationScope scope = new ApplicationScope();
		applications.put(name.toUpperCase(), scope);
		return scope;
	}
}
