package coldfusion.server;

/**
 * Stand-in for the application server's service registry: the server sets up each service at
 * its start, and the pieces get them from here.
 */
public final class ServiceFactory {
	private static final DebuggingService debuggingService = new DebuggingService();

	private ServiceFactory() {
	}

	public static DebuggingService getDebuggingService() {
		return debuggingService;
	}

	// ----- added for the database tags (parts 004, 005) -----

	private static final DataSourceService dataSourceService = new DataSourceService();

	public static DataSourceService getDataSourceService() {
		return dataSourceService;
	}
}
