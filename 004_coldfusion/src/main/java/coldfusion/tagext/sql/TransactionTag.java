package coldfusion.tagext.sql;

/**
 * The transaction that encloses the running tag. The transaction tag's body is not in this build,
 * so no transaction is ever current and each query tag commits its own work.
 */
public class TransactionTag {

    private static final ThreadLocal current = new ThreadLocal();

    public static TransactionTag getCurrent() {
        return (TransactionTag) current.get();
    }
}
