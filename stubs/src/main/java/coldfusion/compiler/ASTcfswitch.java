package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class ASTcfswitch extends TagNode {
	public ASTcfswitch(ExprNode switchExpression) {
		super(JJTCFSWITCH, "cfswitch");
		setNamedAttribute("expression", switchExpression);
	}

	Node getSwitchexpression() {
		return getNamedAttribute("expression");
	}
}
