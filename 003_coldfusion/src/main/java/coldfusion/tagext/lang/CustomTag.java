package coldfusion.tagext.lang;

/** A custom tag, named by its template (cf_name). */
public abstract class CustomTag extends ModuleTag {
	public abstract String getName();
}
