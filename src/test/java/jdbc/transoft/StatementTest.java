/*
 * Runs plain Statement and ResultSet calls against the server from StandInTest, with one table of
 * five rows created for the class. The tests cover typed reads and conversions, execute and
 * batches, max rows and cursor names, and result set metadata. They also cover how requests for a
 * result set type or concurrency are changed with a warning, scrolling, transactions, SQL longer
 * than one frame, and the order of closing. Each test opens its own connection, except
 * closingClosesWhatDependsOnIt, which closes things by hand. SQLStates are checked through
 * assertState.
 */
package jdbc.transoft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StatementTest extends StandInTest {

	@BeforeAll
	static void fiveRows() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			s.executeUpdate("create table five(id int primary key, word varchar(10))");
			// The words mix text, a number, a boolean word and zero so that textAndNumbersConvert
			// can try each conversion; executeUpdate counts all five rows inserted.
			assertEquals(5, s.executeUpdate("insert into five values(1,'one'),(2,'2'),(3,'true'),(4,'0'),(5,'x')"));
		}
	}

	/**
	 * Drains r and returns how many rows it had.
	 */
	private static int count(ResultSet r) throws Exception {
		int n = 0;
		while (r.next()) n++;
		return n;
	}

	@Test
	void updatesAndQueriesReadBackEveryType() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			// DDL returns an update count of 0.
			assertEquals(0, s.executeUpdate("create table types(i int, sm smallint, b boolean, bi bigint, r real,"
					+ " d double, n decimal(10,2), v varchar(20), dt date, tm time, ts timestamp, bin varbinary(8))"));
			assertEquals(1, s.executeUpdate("insert into types values(7, -3, true, 9000000000, 1.5, 2.25, 12.34,"
					+ " 'text', DATE '2024-01-02', TIME '10:11:12', TIMESTAMP '2024-01-02 10:11:12.5', X'00FF80')"));
			// A second row with only i given, so every other column is null.
			assertEquals(1, s.executeUpdate("insert into types(i) values(null)"));
			// nulls last puts the full row first, whatever order the server would otherwise give
			// nulls.
			ResultSet r = s.executeQuery("select * from types order by i nulls last");
			assertTrue(r.next());
			assertEquals(7, r.getInt("I"));
			// The int 7 read as a byte fits, so getByte returns it unchanged.
			assertEquals((byte) 7, r.getByte(1));
			assertEquals((short) -3, r.getShort(2));
			assertTrue(r.getBoolean(3));
			assertEquals(9000000000L, r.getLong(4));
			assertEquals(1.5f, r.getFloat(5));
			assertEquals(2.25, r.getDouble(6));
			assertEquals(new BigDecimal("12.34"), r.getBigDecimal(7));
			assertEquals("text", r.getString(8));
			assertEquals(Date.valueOf("2024-01-02"), r.getDate(9));
			assertEquals(Time.valueOf("10:11:12"), r.getTime(10));
			assertEquals(Timestamp.valueOf("2024-01-02 10:11:12.5"), r.getTimestamp(11));
			assertArrayEquals(new byte[] {0, -1, -128}, r.getBytes(12));
			// getObject maps smallint to Integer, real to Float, double to Double and decimal to
			// BigDecimal; the binary column is left out of this list.
			Object[] objects = {7, -3, true, 9000000000L, 1.5f, 2.25, new BigDecimal("12.34"), "text",
					Date.valueOf("2024-01-02"), Time.valueOf("10:11:12"), Timestamp.valueOf("2024-01-02 10:11:12.5")};
			for (int i = 0; i < objects.length; i++) assertEquals(objects[i], r.getObject(i + 1));
			assertFalse(r.wasNull());
			assertTrue(r.next());
			// Column 1 is skipped; columns 2 to 12 are all null, and each read sets wasNull.
			for (int i = 2; i <= 12; i++) {
				assertNull(r.getObject(i));
				assertTrue(r.wasNull());
			}
			// A null read as a number gives 0, and read as a string gives null.
			assertEquals(0, r.getInt(4));
			assertNull(r.getString(8));
			assertFalse(r.next());
			// After next has returned false there is no current row, so reads fail with 24000.
			assertState("24000", () -> r.getInt(1));
			assertState("42S02", () -> s.executeQuery("select * from no_such_table"));
		}
	}

	@Test
	void textAndNumbersConvert() throws Exception {
		try (java.sql.Connection c = connect()) {
			ResultSet r = c.createStatement().executeQuery("select id, word from five order by id");
			assertTrue(r.next());
			// The int 1 reads as the string "1" and as boolean true.
			assertEquals("1", r.getString(1));
			assertTrue(r.getBoolean("ID"));
			// 'one' is not a number, column 3 does not exist in this two-column query, and NONE
			// names no column: all three give S1009.
			assertState("S1009", () -> r.getInt(2));
			assertState("S1009", () -> r.getInt(3));
			assertState("S1009", () -> r.getString("NONE"));
			assertTrue(r.next());
			// '2' converts to the int 2 and to the double 2.0.
			assertEquals(2, r.getInt(2));
			assertEquals(2.0, r.getDouble("WORD"));
			assertTrue(r.next());
			// 'true' reads as true and, on the next row, '0' as false.
			assertTrue(r.getBoolean(2));
			assertTrue(r.next());
			assertFalse(r.getBoolean(2));
		}
	}

	@Test
	void executePicksByFirstWordAndBatchesCount() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			// create gives false with update count 0; SELECT in upper case gives true with update
			// count -1, so case does not affect the choice.
			assertFalse(s.execute("create table batch(id int)"));
			assertEquals(0, s.getUpdateCount());
			assertTrue(s.execute("SELECT count(*) from batch"));
			assertEquals(-1, s.getUpdateCount());
			ResultSet r = s.getResultSet();
			assertTrue(r.next());
			assertEquals(0, r.getInt(1));
			s.addBatch("insert into batch values(1)");
			s.addBatch("insert into batch values(2),(3)");
			// One count per SQL string, and the second string inserts two rows.
			assertArrayEquals(new int[] {1, 2}, s.executeBatch());
			s.addBatch("insert into batch values(4)");
			s.addBatch("select * from batch");
			s.addBatch("insert into batch values(5)");
			// The select in the middle stops the batch; only the count of the insert before it
			// comes back.
			BatchUpdateException e = assertThrows(BatchUpdateException.class, s::executeBatch);
			assertArrayEquals(new int[] {1}, e.getUpdateCounts());
		}
	}

	@Test
	void maxRowsAndCursorNameGoThroughTheServer() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			// Five rows in five, two returned.
			s.setMaxRows(2);
			assertEquals(2, s.getMaxRows());
			assertEquals(2, count(s.executeQuery("select * from five")));
			s.setCursorName("CUR_FIVE");
			// The cursor name set on the statement comes back from its result set.
			assertEquals("CUR_FIVE", s.executeQuery("select * from five").getCursorName());
		}
	}

	@Test
	void resultSetMetaDataDescribesTheColumns() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			s.executeUpdate("create table people(id int, name varchar(20), born date, score double, price decimal(8,2))");
			java.sql.ResultSetMetaData md = s.executeQuery("select * from people").getMetaData();
			assertEquals(5, md.getColumnCount());
			String[] names = {"ID", "NAME", "BORN", "SCORE", "PRICE"};
			// java.sql.Types codes INTEGER, VARCHAR, DATE, DOUBLE and DECIMAL; the double column
			// is named FLOAT yet maps to java.lang.Double.
			int[] types = {4, 12, 91, 8, 3};
			String[] typeNames = {"INTEGER", "VARCHAR", "DATE", "FLOAT", "DECIMAL"};
			String[] classes = {"java.lang.Integer", "java.lang.String", "java.sql.Date", "java.lang.Double",
					"java.math.BigDecimal"};
			for (int i = 1; i <= 5; i++) {
				assertEquals(names[i - 1], md.getColumnName(i));
				assertEquals(types[i - 1], md.getColumnType(i));
				assertEquals(typeNames[i - 1], md.getColumnTypeName(i));
				assertEquals(classes[i - 1], md.getColumnClassName(i));
			}
			assertEquals("PEOPLE", md.getTableName(2));
			// A computed column with no table still reports its type name.
			assertEquals("BIGINT", s.executeQuery("select cast(1 as bigint)").getMetaData().getColumnTypeName(1));
		}
	}

	@Test
	void scrollInsensitiveBecomesScrollableWithAWarning() throws Exception {
		try (java.sql.Connection c = connect()) {
			// Asking for TYPE_SCROLL_INSENSITIVE gives a TYPE_SCROLL_SENSITIVE statement and a
			// warning on the connection.
			java.sql.Statement s = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			assertEquals(ResultSet.TYPE_SCROLL_SENSITIVE, s.getResultSetType());
			assertNotNull(c.getWarnings());
			ResultSet r = s.executeQuery("select id from five order by id");
			// Walks rows 1 to 5 with each kind of move: last is id 5, previous is 4, absolute(2)
			// is row 2 and relative(-1) goes back to the first row; then past the end, first, and
			// before the first row again.
			assertTrue(r.last());
			assertEquals(5, r.getInt(1));
			assertTrue(r.isLast());
			assertTrue(r.previous());
			assertEquals(4, r.getInt(1));
			assertTrue(r.absolute(2));
			assertEquals(2, r.getRow());
			assertTrue(r.relative(-1));
			assertTrue(r.isFirst());
			r.afterLast();
			assertTrue(r.isAfterLast());
			assertFalse(r.next());
			assertTrue(r.first());
			assertEquals(1, r.getInt(1));
			r.beforeFirst();
			assertTrue(r.isBeforeFirst());
			assertTrue(r.next());
			assertEquals(1, r.getRow());
		}
	}

	@Test
	void checkTypeCoercionsAndForwardOnlyRefusals() throws Exception {
		try (java.sql.Connection c = connect()) {
			// Updatable wins over scrolling: the statement becomes forward only, and the
			// connection holds exactly one warning.
			java.sql.Statement s = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
			assertEquals(ResultSet.TYPE_FORWARD_ONLY, s.getResultSetType());
			SQLWarning w = c.getWarnings();
			assertEquals("Updatable result sets must be forward only", w.getMessage());
			assertNull(w.getNextWarning());
			c.clearWarnings();
			// A plain createStatement after clearWarnings adds no warning.
			c.createStatement();
			assertNull(c.getWarnings());
			// updatable goes out "for update"; changes through the result set are refused
			ResultSet r = s.executeQuery("select * from five where id = 1");
			assertTrue(r.next());
			// Updates, stream getters and every move other than next fail with IM001 on this
			// forward-only result set.
			assertState("IM001", () -> r.updateInt(1, 9));
			assertState("IM001", () -> r.getAsciiStream(1));
			assertState("IM001", r::previous);
			assertState("IM001", r::first);
			assertState("IM001", r::last);
			assertState("IM001", () -> r.absolute(1));
			assertState("IM001", () -> r.relative(1));
			assertState("IM001", r::beforeFirst);
			assertState("IM001", r::afterLast);
		}
	}

	@Test
	void transactionsCommitAndRollBack() throws Exception {
		try (java.sql.Connection c = connect(); java.sql.Connection other = connect()) {
			java.sql.Statement s = c.createStatement();
			s.executeUpdate("create table tx(id int)");
			c.setAutoCommit(false);
			s.executeUpdate("insert into tx values(1)");
			// rollback drops the insert of 1, so c itself then counts no rows.
			c.rollback();
			assertEquals(0, count(s.executeQuery("select * from tx")));
			s.executeUpdate("insert into tx values(2)");
			c.commit();
			// other counts one row: only the committed insert of 2.
			assertEquals(1, count(other.createStatement().executeQuery("select * from tx")));
		}
	}

	@Test
	void sqlLongerThanOneFrameRuns() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			s.executeUpdate("create table longtext(v varchar(6000))");
			// 5000 characters, more than the 3994 data bytes one frame carries in ProtocolTest, so
			// both the insert and the select go out in more than one frame.
			String text = "abcdefghij".repeat(500);
			assertEquals(1, s.executeUpdate("insert into longtext values('" + text + "')"));
			ResultSet r = s.executeQuery("select v from longtext where v = '" + text + "'");
			assertTrue(r.next());
			assertEquals(text, r.getString(1));
		}
	}

	@Test
	void closingClosesWhatDependsOnIt() throws Exception {
		// No try-with-resources, because the order of closing is what is tested.
		java.sql.Connection c = connect();
		java.sql.Statement s = c.createStatement();
		ResultSet r = s.executeQuery("select * from five");
		r.close();
		// A closed result set refuses next with 08003.
		assertState("08003", r::next);
		// Closing the result set leaves its statement usable.
		ResultSet again = s.executeQuery("select * from five");
		assertTrue(again.next());
		java.sql.Statement other = c.createStatement();
		ResultSet fromOther = other.executeQuery("select * from five");
		other.close();
		// Closing a statement closes the result set it made.
		assertState("08003", fromOther::next);
		c.close();
		// Closing the connection closes its statements as well.
		assertTrue(s.isClosed());
		assertState("08003", () -> s.executeQuery("select * from five"));
	}
}
