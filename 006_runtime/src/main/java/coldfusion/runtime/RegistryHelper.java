package coldfusion.runtime;

/** Where the registry client store keeps its clients: one key a client under this branch. */
public final class RegistryHelper {
	public static final String CLIENTS_ROOT = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Server\\CurrentVersion\\Clients";

	private RegistryHelper() {
	}
}
