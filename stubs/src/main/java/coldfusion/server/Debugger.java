package coldfusion.server;

/** Stand-in for the application server's debugger: what it is told of goes to standard error. */
public class Debugger {
	/** An error that the code did not expect but went on past. */
	public void unexpected(Throwable t) {
		t.printStackTrace();
	}

	// ----- added for the database tags (parts 004, 005) -----

	/** A statement a tag ran (location: where the tag ran), with its start and end times. */
	public void sql(String sql, String tagName, String datasource, Exception location, long start, long end) {
		System.err.println(tagName + " " + datasource + " (" + (end - start) + " ms): " + sql);
	}

	/** A procedure call with its result sets and parameters (structs), with its times. */
	public void storedproc(String procedure, String datasource, java.util.Vector results,
			java.util.Vector parameters, Exception location, long start, long end) {
		System.err.println("CFSTOREDPROC " + datasource + " (" + (end - start) + " ms): " + procedure + " "
				+ parameters + " " + results);
	}
}
