package jdbc.transoft;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class TSPooledConnection implements PooledConnection, Serializable {

    private java.sql.Connection conn;
    private ConnectionHandle ch = null;
    private Vector events;

    TSPooledConnection(java.sql.Connection connection) {
        conn   = connection;
        events = new Vector();
    }

    /**
     * At most one logical handle is open at a time: asking for another closes the previous one
     * first.
     */
    public java.sql.Connection getConnection() throws SQLException {

	    if (ch != null && !ch.isClosed())
		    ch.close();

	    ch = new ConnectionHandle(conn, this);
	    return ch;
	}
	
    public void close() throws SQLException {
	
		if (ch != null) {
	    	if (!ch.isClosed())
				ch.close();
	    
	    	ch = null;
		}
	
		// If the physical close fails, listeners get connectionErrorOccurred before the exception
		// is rethrown, and conn stays set, so a later close tries again.
		if (conn != null) {
	    	try {
				conn.close();
				conn = null;
	    	} catch (SQLException ex) {
				connectionError(ex);
				throw ex;
    		}
		}
    }

    public void addConnectionEventListener(ConnectionEventListener listener) {
			// Duplicates are kept, so a listener added twice receives each event twice;
			// removeElement drops only the first copy.
			events.add(listener);
	}

    public void removeConnectionEventListener(ConnectionEventListener listener) {
   			events.removeElement(listener);
	}

    /**
     * Notifies every listener in the order they were added, with this object as the event source.
     */
    void connectionClosed() {
		ConnectionEvent e = new ConnectionEvent(this);
		for (int i = 0; i < events.size(); i++) {
    	    	ConnectionEventListener l = (ConnectionEventListener) events.get(i);
    	    	l.connectionClosed(e);
		}
    }
	
    void connectionError(SQLException ex) {
	
		ConnectionEvent e = new ConnectionEvent(this, ex);
		for (int i = 0; i < events.size(); i++) {
			ConnectionEventListener l =	(ConnectionEventListener) events.get(i);
			l.connectionErrorOccurred(e);
	    }
    }

    /**
     * Statements are not pooled, so no statement event is ever sent and the listener is not kept.
     */
    public void addStatementEventListener(StatementEventListener listener) {
    }

    public void removeStatementEventListener(StatementEventListener listener) {
    }
}
