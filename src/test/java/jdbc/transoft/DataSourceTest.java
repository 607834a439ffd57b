/*
 * Checks TSDataSource, the pooled data source and its handles, the naming factory and
 * ConnectionCache against the server that StandInTest runs. Session ids from session() tell
 * whether two handles share one physical connection. The last two tests drive the pool classes
 * with no server connection, by building TSPooledConnection from null.
 */
package jdbc.transoft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.Reference;
import javax.naming.spi.NamingManager;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DataSourceTest extends StandInTest {

	/** The pool keeps its physical connections open; a new stand-in frees their licences. */
	@AfterEach
	void freshStandIn() throws Exception {
		stopStandIn();
		startStandIn();
	}

	/**
	 * Sets the four properties that getReference and TSObjectFactory carry. Returning the same
	 * typed instance lets callers keep a TSConnectionPoolDS without a cast.
	 */
	private static <T extends TSDataSource> T dataSource(T ds, String udd) {
		ds.setServerName("127.0.0.1");
		ds.setPortNumber(server.getPort());
		ds.setDatabaseName(udd);
		ds.setDescription("stand-in " + udd);
		return ds;
	}

	private static int session(java.sql.Connection c) throws SQLException {
		ResultSet r = c.createStatement().executeQuery("select session_id()");
		assertTrue(r.next());
		return r.getInt(1);
	}

	@Test
	void dataSourceConnects() throws Exception {
		TSDataSource ds = dataSource(new TSDataSource(), "test");
		try (java.sql.Connection c = ds.getConnection("sa", "pw")) {
			session(c);
		}
		// The anonymous database is opened through getConnection() with no user or password.
		try (java.sql.Connection c = dataSource(new TSDataSource(), "anonymous").getConnection()) {
			session(c);
		}
		// The same data source, pointed at a port with no listener, gives 08001.
		ds.setPortNumber(closedPort());
		assertState("08001", () -> ds.getConnection("sa", "pw"));
	}

	@Test
	void poolHandsOutTheSamePhysicalConnectionAgain() throws Exception {
		TSConnectionPoolDS ds = dataSource(new TSConnectionPoolDS(), "test");
		java.sql.Connection first = ds.getConnection("sa", "pw");
		int physical = session(first);
		// Closing the handle makes it unusable (08003) while its physical connection goes back to
		// the pool. The next request with the same login gets the same session, and a request made
		// while that one is out gets a new one. A different login (bob) gets neither.
		first.close();
		assertState("08003", first::createStatement);
		java.sql.Connection again = ds.getConnection("sa", "pw");
		assertEquals(physical, session(again));
		java.sql.Connection second = ds.getConnection("sa", "pw");
		assertNotEquals(physical, session(second));
		again.createStatement().executeUpdate("create user bob password 'pw2' admin");
		int bob = session(ds.getConnection("bob", "pw2"));
		assertNotEquals(physical, bob);
		assertNotEquals(session(second), bob);
	}

	@Test
	void pooledConnectionTellsItsListenersOfClose() throws Exception {
		// Closing the handle, not pc itself, fires exactly one connectionClosed event, and its
		// source is the pooled connection.
		PooledConnection pc = dataSource(new TSConnectionPoolDS(), "anonymous").getPooledConnection();
		assertInstanceOf(TSPooledConnection.class, pc);
		List<ConnectionEvent> heard = new ArrayList<>();
		pc.addConnectionEventListener(new ConnectionEventListener() {
			public void connectionClosed(ConnectionEvent event) {
				heard.add(event);
			}

			public void connectionErrorOccurred(ConnectionEvent event) {
			}
		});
		java.sql.Connection handle = pc.getConnection();
		session(handle);
		handle.close();
		assertEquals(1, heard.size());
		assertSame(pc, heard.get(0).getSource());
		pc.close();
	}

	@Test
	void namingServiceRebuildsTheDataSource() throws Exception {
		TSDataSource ds = dataSource(new TSDataSource(), "test");
		// The reference from getReference becomes a new data source with the same four properties,
		// and it can still connect. A pool reference comes back as TSConnectionPoolDS, and a
		// reference to any other class gives null.
		TSDataSource found = assertInstanceOf(TSDataSource.class,
				NamingManager.getObjectInstance(ds.getReference(), null, null, null));
		assertEquals(ds.getServerName(), found.getServerName());
		assertEquals(ds.getPortNumber(), found.getPortNumber());
		assertEquals(ds.getDatabaseName(), found.getDatabaseName());
		assertEquals(ds.getDescription(), found.getDescription());
		try (java.sql.Connection c = found.getConnection("sa", "pw")) {
			session(c);
		}
		assertInstanceOf(TSConnectionPoolDS.class, NamingManager.getObjectInstance(
				dataSource(new TSConnectionPoolDS(), "test").getReference(), null, null, null));
		assertNull(new TSObjectFactory().getObjectInstance(new Reference("java.lang.String"), null, null, null));
	}

	@Test
	void cacheSkipsEntriesInUseOrInError() throws Exception {
		ConnectionCache cache = new ConnectionCache();
		TSPooledConnection broken = new TSPooledConnection(null);
		TSPooledConnection free = new TSPooledConnection(null);
		broken.addConnectionEventListener(cache);
		free.addConnectionEventListener(cache);
		// Newly added entries count as in use, so the first lookup is null. An entry that reported
		// an error stays out even after it closes. The free one is found only with its own user
		// and password, and once handed out it is in use again.
		cache.add(broken, "u", "p");
		cache.add(free, "u", "p");
		assertNull(cache.lookup("u", "p"));
		broken.connectionError(new SQLException("down"));
		broken.connectionClosed();
		assertNull(cache.lookup("u", "p"));
		free.connectionClosed();
		assertNull(cache.lookup("u", "other"));
		assertNotNull(cache.lookup("u", "p"));
		assertNull(cache.lookup("u", "p"));
	}

	@Test
	void aPooledConnectionHasOneOpenHandle() throws Exception {
		TSPooledConnection pc = new TSPooledConnection(null);
		// Asking for a second handle closes the first one.
		java.sql.Connection a = pc.getConnection();
		java.sql.Connection b = pc.getConnection();
		assertTrue(a.isClosed());
		assertFalse(b.isClosed());
	}
}
