/*
 * Base class for the driver tests that need a server. It starts one AppServer per test class,
 * closes it after the class's tests, and gives helpers to build the URL, connect and check
 * SQLStates.
 */
package jdbc.transoft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.function.Executable;

import standin.AppServer;

/** Runs a stand-in server for each test class; the driver reaches it through DriverManager. */
abstract class StandInTest {
	/**
	 * Shared by every test in the class and by the helpers; set by startStandIn.
	 */
	static AppServer server;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Loads the driver class before any connect() goes through DriverManager.
		Class.forName("jdbc.transoft.Driver");
		// Starts on port 0; url() reads the real port back through getPort.
		server = new AppServer(0).start();
	}

	@AfterAll
	static void stopStandIn() throws Exception {
		server.close();
	}

	static String url(String udd) {
		return "jdbc:transoft://127.0.0.1:" + server.getPort() + "/" + udd;
	}

	static java.sql.Connection connect() throws SQLException {
		return DriverManager.getConnection(url("test"), "sa", "pw");
	}

	static int closedPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Checks the SQLState and shows the exception's message on a mismatch; returns the exception
	 * for further checks.
	 */
	static SQLException assertState(String state, Executable call) {
		SQLException e = assertThrows(SQLException.class, call);
		assertEquals(state, e.getSQLState(), e.getMessage());
		return e;
	}
}
