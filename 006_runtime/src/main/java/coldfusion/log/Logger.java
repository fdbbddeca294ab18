package coldfusion.log;

import java.util.logging.Level;

/** A named log of the server. */
public class Logger {
	private final java.util.logging.Logger log;

	public Logger(String name) {
		log = java.util.logging.Logger.getLogger(name);
	}

	public void info(String message) {
		log.log(Level.INFO, message);
	}
}
