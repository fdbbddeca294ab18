package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class ASTtagAttribute extends Node {
	public ASTtagAttribute() {
		super(JJTTAGATTRIBUTE);
	}
}
