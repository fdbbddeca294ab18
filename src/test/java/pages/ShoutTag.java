package pages;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** A tag that writes its text in capitals; text ending in "!" ends the page. */
public class ShoutTag extends TagSupport {
	private String text;

	public void setText(String text) {
		this.text = text;
	}

	public int doStartTag() throws JspException {
		try {
			pageContext.getOut().write(text.toUpperCase());
		} catch (IOException e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
	}

	public int doEndTag() {
		return text.endsWith("!") ? SKIP_PAGE : EVAL_PAGE;
	}
}
