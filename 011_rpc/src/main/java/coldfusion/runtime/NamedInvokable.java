package coldfusion.runtime;

import java.util.Map;

import javax.servlet.jsp.PageContext;

/** An object that carries out a method call of a page itself, with arguments by name. */
public interface NamedInvokable
{
	Object invoke(String methodName, Map args, PageContext pc) throws Throwable;
}
