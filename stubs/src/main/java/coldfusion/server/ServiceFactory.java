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

	// ----- added for client variables and cfapplication (parts 006, 010) -----

	private static final LoggingService loggingService = new LoggingService();
	private static final SchedulerService schedulerService = new SchedulerService();
	private static final RuntimeService runtimeService = new coldfusion.runtime.RuntimeServiceImpl();
	private static coldfusion.runtime.ClientScopeService clientScopeService;

	public static LoggingService getLoggingService() {
		return loggingService;
	}

	public static SchedulerService getSchedulerService() {
		return schedulerService;
	}

	public static RuntimeService getRuntimeService() {
		return runtimeService;
	}

	/** The client variables service that the server loaded from its settings at its start. */
	public static coldfusion.runtime.ClientScopeService getClientScopeService() {
		return clientScopeService;
	}

	public static void setClientScopeService(coldfusion.runtime.ClientScopeService service) {
		clientScopeService = service;
	}
}
