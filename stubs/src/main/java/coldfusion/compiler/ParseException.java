package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class ParseException extends RuntimeException {
	public Token currentToken;

	public ParseException(Token currentToken) {
		this.currentToken = currentToken;
	}
}
