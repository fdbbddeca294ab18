package pages;

import coldfusion.runtime.CFPage;

/** import.cfm, which imports a JSP tag library (&lt;cfimport taglib="..." prefix="t"&gt;), as the compiler writes it. */
public final class ImportPage extends CFPage {
	protected Object runPage() throws Throwable {
		_checkCFImport();
		pageContext.getOut().write("imported");
		return null;
	}

	public Object getMetadata() {
		return null;
	}
}
