/*
 * Pools PooledConnection entries under a user and password and listens for their events. add
 * records an entry that is already in use, lookup hands out the first idle match without an error
 * and marks it in use, connectionClosed marks an entry idle again, and connectionErrorOccurred
 * marks it as failed. Searches lock the conns Vector.
 */
package jdbc.transoft;

import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

class ConnectionCache implements ConnectionEventListener {

    class PooledConnectionEntry {
        PooledConnection pooledConnection;
        boolean inUse;
        boolean error;
        String user;
        String password;
    }

    Vector conns = new Vector();

    public ConnectionCache() {
    }

    public void connectionClosed(ConnectionEvent event) {
        Object source = event.getSource();

        synchronized(conns) {
            for (int i=0 ; i<conns.size() ; i++) {
                PooledConnectionEntry pce = (PooledConnectionEntry) conns.elementAt(i);
                // Matches by identity with the event source, not by equals.
                if (pce.pooledConnection == source) {
                    // An entry with an error stays in use, so lookup never returns it again.
                    if (!pce.error)
                      pce.inUse = false;
                    return;
                }
            }
        }
    }

    public void connectionErrorOccurred(ConnectionEvent event) {
        Object source = event.getSource();

        synchronized(conns) {
            for (int i=0 ; i<conns.size() ; i++) {
                PooledConnectionEntry pce = (PooledConnectionEntry) conns.elementAt(i);
                if (pce.pooledConnection == source) {
                    if (!pce.error) {
                        pce.error = true;
                    }
                    return;
                }
            }
        }
    }

    public java.sql.Connection lookup(String user, String password) throws SQLException {
        synchronized(conns) {
            for (int i=0 ; i<conns.size() ; i++) {
                PooledConnectionEntry pce = (PooledConnectionEntry) conns.elementAt(i);
                if (pce.inUse || pce.error) continue;
                // The stored user and password must be non-null, because equals is called on them.
                if (pce.user.equals(user) && pce.password.equals(password)) {
                    pce.inUse = true;
                    return pce.pooledConnection.getConnection();
                }
            }
        }
        // Null means no idle match, and the caller must create and add a new connection.
        return null;
    }

    public void add(PooledConnection pooledConnection, String user, String password) {
        PooledConnectionEntry pce = new PooledConnectionEntry();

        pce.pooledConnection = pooledConnection;
        pce.user = user;
        pce.password = password;
        // Marked in use at once because the caller that adds the entry is already using it.
        pce.inUse = true;
        pce.error = false;

        conns.add(pce);
    }
}
