package coldfusion.tagext;

import java.security.Permission;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base of the server's tags. The page starts a tag as a JSP tag: setPageContext, its attribute
 * setters, doStartTag, the body, doEndTag and release.
 */
public abstract class GenericTag extends BodyTagSupport {

	/** The permission a page needs to use this tag; null when it needs none. */
	protected Permission getPermission() {
		return null;
	}

	/** Checks the tag's permission when a security manager guards the pages. */
	protected void validate() {
		SecurityManager sm = System.getSecurityManager();
		Permission p = getPermission();
		if (sm != null && p != null)
			sm.checkPermission(p);
	}
}
