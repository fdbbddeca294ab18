package coldfusion.tagext.lang;

/** A custom tag brought in by cfimport, called with its prefix (prefix:name) or without one. */
public abstract class ImportedTag extends CustomTag {
	/** The prefix it is called with, or null. */
	public abstract String getPrefix();
}
