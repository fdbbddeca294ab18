package coldfusion.runtime;

/** A value was used as a scope or structure that is none. */
public class ScopeCastException extends ExpressionException {
}
