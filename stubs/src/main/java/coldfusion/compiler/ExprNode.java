package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class ExprNode extends Node {
	public ExprNode() {
		super(JJTEXPRESSION);
	}
}
