package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class CompilerInternalException extends RuntimeException {
	public Node node;

	public CompilerInternalException(Node node) {
		super("internal compiler error at " + node.getClass().getName());
		this.node = node;
	}
}
