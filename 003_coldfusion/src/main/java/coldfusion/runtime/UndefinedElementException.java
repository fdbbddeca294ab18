package coldfusion.runtime;

/** An element was read that its structure, array or scope does not hold. */
public class UndefinedElementException extends ExpressionException {
	public String key;
	public String baseName;

	public UndefinedElementException(Object container, String key) {
		this.key = key;
	}

	public UndefinedElementException(String[] path, String key) {
		this.key = key;
	}

	/** The whole path is missing. */
	public UndefinedElementException(String[] path, String[] missing) {
		this.key = join(missing);
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public String getMessage() {
		return "Element " + key + " is undefined" + (baseName == null ? "." : " in " + baseName + ".");
	}

	private static String join(String[] path) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < path.length; i++)
			b.append(i == 0 ? "" : ".").append(path[i]);
		return b.toString();
	}
}
