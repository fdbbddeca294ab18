package coldfusion.runtime;

import java.io.File;

/** How a template is named in messages and tag stacks. */
public final class TemplateName {
	private TemplateName() {
	}

	/** A top page by its path; a template run as a custom tag by its file name without extension. */
	public static String getTemplateName(String pagePath, boolean isTopPage) {
		if (isTopPage)
			return pagePath;
		String name = new File(pagePath).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}
}
