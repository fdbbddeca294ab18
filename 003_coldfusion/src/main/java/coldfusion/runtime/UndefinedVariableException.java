package coldfusion.runtime;

/** A variable was read that no scope defines. */
public class UndefinedVariableException extends ExpressionException {
	public String name;

	public UndefinedVariableException(String name) {
		super("Variable " + name + " is undefined.");
		this.name = name;
	}
}
