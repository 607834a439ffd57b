/*
 * Exercises PreparedStatement through connections from StandInTest. Values passed to each setter
 * are read back through a plain Statement. Queries, updates, batches, metadata before execution
 * and parameter checks run against three tables created once for the class. tables runs after
 * StandInTest.startStandIn, because JUnit runs a superclass's @BeforeAll first. Each test then
 * opens its own connection. queriesReturnTheMatchingRows changes row 3 of words, so the other
 * tests read only ids and row counts from that table.
 */
package jdbc.transoft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PreparedStatementTest extends StandInTest {

	@BeforeAll
	static void tables() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			s.executeUpdate("create table words(id int primary key, v varchar(10))");
			// Three rows with ids 1 to 3; the id filters in the tests below count on exactly
			// these.
			s.executeUpdate("insert into words values(1,'a'),(2,'b'),(3,'c')");
			// bin has one binary column and mixed puts an int beside one;
			// rawModeTakesOnlyBinaryParameters needs both shapes.
			s.executeUpdate("create table bin(data varbinary(10))");
			s.executeUpdate("create table mixed(id int, data varbinary(10))");
		}
	}

	/**
	 * Drains r, reading column V of each row; the caller's result set is spent afterwards.
	 */
	private static List<String> words(ResultSet r) throws SQLException {
		List<String> found = new ArrayList<>();
		while (r.next()) found.add(r.getString("V"));
		return found;
	}

	@Test
	void everySetterStoresItsValue() throws Exception {
		try (java.sql.Connection c = connect()) {
			// One column per setter below, seventeen in all, matching the seventeen markers in the
			// insert.
			c.createStatement().executeUpdate("create table p(b boolean, sm smallint, i int, bi bigint, r real,"
					+ " d double, n decimal(10,2), v varchar(20), dt date, o int, z varchar(5), w int,"
					+ " tb tinyint, tm time, ts timestamp, sn varchar(5), on2 varchar(5))");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into p values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			ps.setBoolean(1, true);
			ps.setShort(2, (short) -3);
			ps.setInt(3, 70000);
			// Above the int range, so the bigint column must keep more than 32 bits.
			ps.setLong(4, 5_000_000_000L);
			ps.setFloat(5, 1.25f);
			ps.setDouble(6, -2.5);
			ps.setBigDecimal(7, new BigDecimal("99.95"));
			ps.setString(8, "hello");
			ps.setDate(9, Date.valueOf("2023-12-31"));
			// setObject with an Integer goes into int column o and reads back as 42.
			ps.setObject(10, 42);
			ps.setNull(11, Types.VARCHAR);
			// null is sent whatever type the parameter held before
			ps.setInt(12, 5);
			ps.setNull(12, Types.INTEGER);
			ps.setByte(13, (byte) -7);
			ps.setTime(14, Time.valueOf("13:14:15"));
			// Six fractional digits of seconds, which the read-back of column 15 must keep
			// unchanged.
			ps.setTimestamp(15, Timestamp.valueOf("2026-12-17 10:11:12.345678"));
			// setString(null) and setObject(null) both store SQL NULL, which reads back as null
			// from the varchar columns.
			ps.setString(16, null);
			ps.setObject(17, null);
			assertEquals(1, ps.executeUpdate());
			ResultSet r = c.createStatement().executeQuery("select * from p");
			assertTrue(r.next());
			assertTrue(r.getBoolean(1));
			assertEquals(-3, r.getShort(2));
			assertEquals(70000, r.getInt(3));
			assertEquals(5_000_000_000L, r.getLong(4));
			assertEquals(1.25f, r.getFloat(5));
			assertEquals(-2.5, r.getDouble(6));
			assertEquals(new BigDecimal("99.95"), r.getBigDecimal(7));
			assertEquals("hello", r.getString(8));
			assertEquals(Date.valueOf("2023-12-31"), r.getDate(9));
			assertEquals(42, r.getInt(10));
			assertNull(r.getString(11));
			// getInt on a NULL still returns a number, so only wasNull tells the null apart.
			r.getInt(12);
			assertTrue(r.wasNull());
			assertEquals(-7, r.getByte(13));
			assertEquals(Time.valueOf("13:14:15"), r.getTime(14));
			assertEquals(Timestamp.valueOf("2026-12-17 10:11:12.345678"), r.getTimestamp(15));
			assertNull(r.getString(16));
			assertNull(r.getString(17));
		}
	}

	@Test
	void queriesReturnTheMatchingRows() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.PreparedStatement q = c.prepareStatement("select v from words where id > ? order by id");
			// ids above 1 are 2 and 3, in that order.
			q.setInt(1, 1);
			assertEquals(List.of("b", "c"), words(q.executeQuery()));
			// After clearParameters the marker has no value and must be set again; the second run,
			// with 2, leaves only row 3.
			q.clearParameters();
			q.setInt(1, 2);
			// execute reports true for a query and leaves its rows for getResultSet.
			assertTrue(q.execute());
			assertEquals(List.of("c"), words(q.getResultSet()));
			java.sql.PreparedStatement u = c.prepareStatement("update words set v = ? where id = ?");
			u.setString(1, "C");
			u.setInt(2, 3);
			// An update gives false, and its row count comes through getUpdateCount instead.
			assertFalse(u.execute());
			assertEquals(1, u.getUpdateCount());
		}
	}

	@Test
	void parameterCountMustMatchTheMarkers() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.PreparedStatement q = c.prepareStatement("select v from words where id between ? and ?");
			q.setInt(1, 1);
			// Only one of the two markers has a value, so the run fails with SQLState 07001.
			assertState("07001", q::executeQuery);
			q.setInt(2, 2);
			// ids between 1 and 2 inclusive give two rows.
			assertEquals(2, words(q.executeQuery()).size());
			q.clearParameters();
			// clearParameters unsets both markers, so execute fails just as executeQuery did.
			assertState("07001", q::execute);
		}
	}

	@Test
	void batchInsertsEverySet() throws Exception {
		try (java.sql.Connection c = connect()) {
			c.createStatement().executeUpdate("create table queued(id int)");
			java.sql.PreparedStatement ps = c.prepareStatement("insert into queued values(?)");
			// Each pass binds one id and queues the current values, so ids 1, 2 and 3 go in.
			for (int i = 1; i <= 3; i++) {
				ps.setInt(1, i);
				ps.addBatch();
			}
			// One count per queued set, each inserting one row; the sum 1+2+3=6 shows that every
			// set reached the table.
			assertArrayEquals(new int[] {1, 1, 1}, ps.executeBatch());
			ResultSet r = c.createStatement().executeQuery("select sum(id) from queued");
			assertTrue(r.next());
			assertEquals(6, r.getInt(1));
		}
	}

	@Test
	void metaDataBeforeExecute() throws Exception {
		try (java.sql.Connection c = connect()) {
			// getMetaData is called before any execute, with the marker still unset.
			java.sql.ResultSetMetaData md = c.prepareStatement("select id, v from words where id = ?").getMetaData();
			assertEquals(2, md.getColumnCount());
			assertEquals("ID", md.getColumnName(1));
			assertEquals(Types.VARCHAR, md.getColumnType(2));
			assertEquals("WORDS", md.getTableName(2));
		}
	}

	@Test
	void bytesGoRawAndComeBackEqual() throws Exception {
		// 0, -1 and both ends of the signed byte range must come back byte for byte.
		byte[] data = {0, -1, 127, -128, 10};
		try (java.sql.Connection c = connect()) {
			java.sql.PreparedStatement ps = c.prepareStatement("insert into bin values(?)");
			ps.setBytes(1, data);
			assertEquals(1, ps.executeUpdate());
			ResultSet r = c.createStatement().executeQuery("select data from bin");
			assertTrue(r.next());
			assertArrayEquals(data, r.getBytes(1));
		}
	}

	@Test
	void rawModeTakesOnlyBinaryParameters() throws Exception {
		try (java.sql.Connection c = connect()) {
			// every parameter binary: the prepare reply puts the statement in raw mode
			java.sql.PreparedStatement raw = c.prepareStatement("insert into bin values(?)");
			raw.setString(1, "text");
			SQLException e = assertThrows(SQLException.class, raw::executeUpdate);
			// The refusal comes when the statement is run, not at setString, since assertThrows
			// wraps executeUpdate.
			assertEquals("Parameter 1 is not LONGVARBINARY.", e.getMessage());
			// a statement with any other parameter is not, until setBytes turns the mode on
			java.sql.PreparedStatement mixed = c.prepareStatement("insert into mixed values(?, ?)");
			mixed.setInt(1, 1);
			// setNull on the binary column leaves the statement out of raw mode, so the int and
			// the null both go in.
			mixed.setNull(2, Types.VARBINARY);
			assertEquals(1, mixed.executeUpdate());
			mixed.setBytes(2, new byte[] {1});
			e = assertThrows(SQLException.class, mixed::executeUpdate);
			// The message names parameter 1, the int, though setBytes touched parameter 2: once
			// raw mode is on, the int parameter is refused.
			assertEquals("Parameter 1 is not LONGVARBINARY.", e.getMessage());
		}
	}

	@Test
	void unsupportedParametersStayRefused() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.PreparedStatement ps = c.prepareStatement("select v from words where v = ?");
			// Stream setters fail at the setter itself with SQLState IM001, before any execute.
			assertState("IM001", () -> ps.setAsciiStream(1, new ByteArrayInputStream(new byte[1]), 1));
			assertState("IM001", () -> ps.setBinaryStream(1, new ByteArrayInputStream(new byte[1]), 1));
			assertState("IM001", () -> ps.setCharacterStream(1, new StringReader("x"), 1));
		}
	}
}
