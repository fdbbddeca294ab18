package coldfusion.server;

/**
 * Stand-in for the application server's service registry: the server sets up each service at
 * its start, and the pieces get them from here.
 */
public final class ServiceFactory {
	private static SecurityService securityService = new SecurityService(false, false, null);

	private static final DebuggingService debuggingService = new DebuggingService();

	private ServiceFactory() {
	}

	public static SecurityService getSecurityService() {
		return securityService;
	}

	public static void setSecurityService(SecurityService service) {
		securityService = service;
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
