package coldfusion.tagext.sql;

import coldfusion.runtime.DatabaseException;

/** The data source lists no procedure of that name. */
public class StoredProcNotFoundException extends DatabaseException {
    public String procedure;

    public StoredProcNotFoundException(String procedure) {
        this.procedure = procedure;
    }
}
