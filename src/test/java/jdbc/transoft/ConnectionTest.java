/*
 * Opens connections through DriverManager to the server that StandInTest runs, and checks URL
 * handling, login failures, the user limit, connection settings and logging. Calls that must fail
 * are passed to assertState together with the SQL state the test expects.
 */
package jdbc.transoft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConnectionTest extends StandInTest {

	@Test
	void connectsWithEitherUrlFormAndLeavesOtherUrls() throws Exception {
		Properties login = new Properties();
		login.setProperty("user", "sa");
		login.setProperty("password", "pw");
		String at = "jdbc:transoft:@127.0.0.1:" + server.getPort() + "/test";
		for (String u : new String[] {url("test"), at}) {
			try (java.sql.Connection c = DriverManager.getConnection(u, login)) {
				assertFalse(c.isClosed());
			}
		}
		Driver d = new Driver();
		// These URLs lack the transoft prefix, the port or the database name, so connect returns
		// null rather than throwing, as JDBC asks of a driver for URLs it does not take.
		for (String u : new String[] {"jdbc:other://127.0.0.1:1/test", "jdbc:transoft://127.0.0.1/test",
				"jdbc:transoft://127.0.0.1:1/"}) {
			assertFalse(d.acceptsURL(u), u);
			assertNull(d.connect(u, login), u);
		}
	}

	@Test
	void eachConnectionReachesItsOwnUddWhileOtherThreadsParseUrls() throws Exception {
		DriverManager.getConnection(url("beta"), "sa", "pw").close();
		Driver d = (Driver) DriverManager.getDriver(url("alpha"));
		// This thread keeps the shared Driver parsing a beta URL while the loop opens fifty alpha
		// connections. Every database() result must still end in _ALPHA, so parsing one URL must
		// not reach another call's connection.
		Thread other = new Thread(() -> {
			while (!Thread.interrupted()) d.acceptsURL(url("beta"));
		});
		other.start();
		try {
			for (int i = 0; i < 50; i++) {
				try (java.sql.Connection c = DriverManager.getConnection(url("alpha"), "sa", "pw")) {
					java.sql.ResultSet r = c.createStatement().executeQuery("select database()");
					assertTrue(r.next());
					assertTrue(r.getString(1).endsWith("_ALPHA"), r.getString(1));
				}
			}
		} finally {
			other.interrupt();
			other.join();
		}
	}

	@Test
	void wrongPasswordAndNoListenerAreRefused() throws Exception {
		// This first connect succeeds, so the 28000 below comes from the wrong password alone.
		connect().close();
		assertState("28000", () -> DriverManager.getConnection(url("test"), "sa", "wrong"));
		int port = closedPort();
		assertState("08001", () -> DriverManager.getConnection("jdbc:transoft://127.0.0.1:" + port + "/test", "sa", "pw"));
	}

	@Test
	void licensedUserCountHoldsUntilOneCloses() throws Exception {
		java.sql.Connection[] open = new java.sql.Connection[4];
		// With four connections open a fifth gets E3011. Closing one frees a place for the next
		// connect, and the rest are closed at the end.
		for (int i = 0; i < open.length; i++) open[i] = connect();
		assertState("E3011", StandInTest::connect);
		open[0].close();
		connect().close();
		for (int i = 1; i < open.length; i++) open[i].close();
	}

	@Test
	void settingsRoundTripAndCloseEndsTheSession() throws Exception {
		java.sql.Connection c = connect();
		c.setAutoCommit(false);
		assertFalse(c.getAutoCommit());
		c.setAutoCommit(true);
		assertTrue(c.getAutoCommit());
		// Levels 1 and 2 are the JDBC read-uncommitted and read-committed constants, while 4
		// (repeatable read) and 8 (serializable) give S1009.
		for (int level : new int[] {1, 2}) {
			c.setTransactionIsolation(level);
			assertEquals(level, c.getTransactionIsolation());
		}
		assertState("S1009", () -> c.setTransactionIsolation(4));
		assertState("S1009", () -> c.setTransactionIsolation(8));
		c.setReadOnly(true);
		c.setCatalog("CAT");
		c.setSchema("SCH");
		assertTrue(c.isReadOnly());
		assertEquals("CAT", c.getCatalog());
		assertEquals("SCH", c.getSchema());
		c.close();
		assertTrue(c.isClosed());
		assertState("08003", c::createStatement);
		assertState("08003", c::getAutoCommit);
	}

	@Test
	void logfileAndNetlogRecordTheTraffic(@TempDir Path dir) throws Exception {
		Path log = dir.resolve("jdbc.log");
		try (java.sql.Connection c = DriverManager.getConnection(url("test") + "?logfile=" + log + "&netlog=y", "sa", "pw")) {
			c.createStatement().close();
		} finally {
			// Resetting in finally keeps later tests from writing to this temporary file.
			Logging.getReference().setLogfile(null);
		}
		String text = Files.readString(log);
		assertTrue(text.contains("Connecting to 127.0.0.1:" + server.getPort() + "/test"), text);
		assertTrue(text.contains("start createStatement"), text);
		// the tests run in target/
		byte[] out = Files.readAllBytes(Path.of("netlog.out"));
		// netlog=y writes netlog.out and netlog.in to the working directory. Both files must start
		// with the same two bytes, written once in decimal and once in hex.
		byte[] in = Files.readAllBytes(Path.of("netlog.in"));
		assertEquals(22, out[0]);
		assertEquals((byte) 187, out[1]);
		assertEquals(0x16, in[0]);
		assertEquals((byte) 0xbb, in[1]);
	}
}
