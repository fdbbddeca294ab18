package coldfusion.runtime;

/** The request ran past its time limit; tags that catch it set tname to their own name. */
public class RequestTimedOutException extends NeoException {
	public String template;
	public String tname;

	public RequestTimedOutException(String template) {
		super("The request has exceeded the allowable time limit in " + template + ".");
		this.template = template;
	}
}
