package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class ASTcfscriptStatement extends StatementNode {
	private final int statementType;

	/** statementType: 9 a break; 5, 6, 7 and 10 the loops that a break leaves. */
	public ASTcfscriptStatement(int statementType) {
		super(JJTCFSCRIPTSTATEMENT);
		this.statementType = statementType;
	}

	int getStatementType() {
		return statementType;
	}
}
