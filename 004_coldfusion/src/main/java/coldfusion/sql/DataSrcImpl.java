package coldfusion.sql;

import coldfusion.server.ServiceFactory;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/** A data source known to the data source service by its name. */
public class DataSrcImpl implements ConnectionSource
    {
    protected String datasrc;

    public DataSrcImpl(String datasrc)
        {
        this.datasrc = datasrc;
        }

    public String getDatasrc()
        {
        return this.datasrc;
        }

    public void validate() throws SQLException
        {
        getDataSource();
        }

    public Connection getConnection(String username, String password) throws SQLException
        {
        DataSource ds = getDataSource();
        return username == null ? ds.getConnection() : ds.getConnection(username, password);
        }

    private DataSource getDataSource() throws SQLException
        {
        DataSource ds = ServiceFactory.getDataSourceService().getDatasource(this.datasrc);
        if (ds == null)
            throw new SQLException("Data source " + this.datasrc + " could not be found.");
        return ds;
        }
    }
