package jdbc.transoft;

import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * getConnection reuses cached connections keyed by user and password. getPooledConnection always
 * opens a new physical connection.
 */
public class TSConnectionPoolDS extends TSDataSource implements ConnectionPoolDataSource {

    private String dataSourceName = null;
    private ConnectionCache cache = null;

    public TSConnectionPoolDS() {
        super();
        cache = new ConnectionCache();
    }

    public PooledConnection getPooledConnection() throws SQLException {

        // Open the physical connection directly, bypassing this class's pooled getConnection(user, password)
        return new TSPooledConnection(super.getConnection("", ""));
    }

    public PooledConnection getPooledConnection(String user, String password)
        throws SQLException {

        return new TSPooledConnection(super.getConnection(user, password));
    }

    public java.sql.Connection getConnection() throws SQLException {

		// The no-argument form uses the key ("", ""), the same key getConnection("", "") uses.
		java.sql.Connection conn = cache.lookup("","");
		if (conn == null) {
			PooledConnection pc = getPooledConnection();
			pc.addConnectionEventListener(cache);
			cache.add(pc, "", "");
			conn = pc.getConnection();
		}	

		return conn;
    }

    public java.sql.Connection getConnection(String user, String password ) throws SQLException {

		java.sql.Connection conn = cache.lookup(user,password);
		if (conn == null) {
			PooledConnection pc = getPooledConnection(user, password);
			// The cache is registered as a listener before it stores the connection, so close and
			// error events from this connection reach it.
			pc.addConnectionEventListener(cache);
			cache.add(pc, user, password);
			conn = pc.getConnection();
		}	

		return conn;
	}
}
