package coldfusion.runtime;

/** The variables scope of a page: its own, unscoped variables. */
public class VariableScope extends LocalScope {
}
