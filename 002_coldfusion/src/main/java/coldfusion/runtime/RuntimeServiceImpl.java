package coldfusion.runtime;

/** The runtime's settings. */
public class RuntimeServiceImpl {

	/** The charset that form and URL data are decoded in unless a request names another. */
	public static String getDefaultCharset() {
		return "UTF-8";
	}
}
