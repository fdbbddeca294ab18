package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public abstract class StatementNode extends Node {
	protected StatementNode(int id) {
		super(id);
	}

	/** The nearest enclosing loop, which a break leaves; without one this is a misplaced break. */
	Node getEnclosingStatement() {
		for (Node p = jjtGetParent(); p != null; p = p.jjtGetParent())
			if (p.id == JJTCFLOOP)
				return p;
		throw new IllegalStateException("no enclosing loop");
	}
}
