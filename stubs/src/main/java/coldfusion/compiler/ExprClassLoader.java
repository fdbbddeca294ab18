package coldfusion.compiler;

import coldfusion.runtime.CFPage;

/**
 * Stand-in for the compiler's expression loader, which compiles a CFML expression at run time
 * and runs it on a page. The compiler is not rebuilt, so no expression can be evaluated here.
 */
public final class ExprClassLoader {
	private ExprClassLoader() {
	}

	public static Object evaluate(String expression, CFPage page) {
		throw new UnsupportedOperationException("no expression compiler to evaluate " + expression);
	}
}
