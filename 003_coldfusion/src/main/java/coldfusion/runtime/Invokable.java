package coldfusion.runtime;

import javax.servlet.jsp.PageContext;

/** A value whose methods the page calls by name with positional arguments. */
public interface Invokable {
	Object invoke(String methodName, Object[] args, PageContext pageContext) throws Throwable;
}
