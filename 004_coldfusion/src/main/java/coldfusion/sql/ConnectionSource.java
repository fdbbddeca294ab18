package coldfusion.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** Where SqlImpl takes its connections from. */
public interface ConnectionSource
    {
    /** Fails when no connection can be had from this source. */
    public void validate() throws SQLException;

    /** A connection as the given user; a null user takes the source's own login. */
    public Connection getConnection(String username, String password) throws SQLException;
    }
