/*
 * Hands out one Logger per name, creating it on first request; synchronized so concurrent callers
 * share a single instance.
 */
package coldfusion.server;

import coldfusion.log.Logger;

import java.util.HashMap;
import java.util.Map;

/** The server's logs by name. */
public class LoggingService {
	private final Map loggers = new HashMap();

	public synchronized Logger getLogger(String name) {
		Logger logger = (Logger) loggers.get(name);
		if (logger == null)
			loggers.put(name, logger = new Logger(name));
		return logger;
	}
}
