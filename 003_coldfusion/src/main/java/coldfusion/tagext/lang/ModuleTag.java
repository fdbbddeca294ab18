package coldfusion.tagext.lang;

import coldfusion.runtime.CfJspPage;

import javax.servlet.jsp.tagext.TagSupport;

/** A tag that runs a template as its body (a module); the template's page runs as a custom tag. */
public abstract class ModuleTag extends TagSupport {
	/** The page of the template that this tag runs. */
	public abstract CfJspPage getTemplate();
}
