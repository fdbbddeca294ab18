package coldfusion.runtime;

import java.util.Map;

import javax.servlet.jsp.PageContext;

/** A value whose methods the page calls by name with named arguments. */
public interface NamedInvokable {
	Object invoke(String methodName, Map args, PageContext pageContext) throws Throwable;
}
