package coldfusion.runtime;

import javax.servlet.jsp.PageContext;

/** An object that carries out a method call of a page itself, with positional arguments. */
public interface Invokable
{
	Object invoke(String methodName, Object[] args, PageContext pc) throws Throwable;
}
