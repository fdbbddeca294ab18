package coldfusion.runtime;

/** A charset name that Java does not know. */
public class EncodingException extends ExpressionException {
	public String encoding;

	public EncodingException(String encoding) {
		super("The encoding " + encoding + " is not supported.");
		this.encoding = encoding;
	}
}
