/*
 * Checks the driver's DatabaseMetaData over connections from StandInTest.connect(). Answers about
 * the database itself are compared one by one with an in-memory H2 connection opened with the same
 * login. Catalog queries run against tables that the test creates, with a foreign key and an
 * index. Answers the driver gives by itself are checked against fixed values. Each test opens its
 * own connection and closes it when its try block ends.
 */
package jdbc.transoft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class DatabaseMetaDataTest extends StandInTest {

	/**
	 * Drains r by calling next until it returns false, so r is spent afterwards; the list keeps
	 * the order the rows arrive in.
	 */
	private static List<String> column(ResultSet r, String name) throws Exception {
		List<String> values = new ArrayList<>();
		while (r.next()) values.add(r.getString(name));
		return values;
	}

	@Test
	void serverAnswersAreH2s() throws Exception {
		// Same user and password as connect(), so getUserName can match on both sides.
		Properties login = new Properties();
		login.setProperty("user", "sa");
		login.setProperty("password", "pw");
		try (java.sql.Connection c = connect();
				java.sql.Connection h2 = new org.h2.Driver().connect("jdbc:h2:mem:compare", login)) {
			java.sql.DatabaseMetaData ours = c.getMetaData();
			java.sql.DatabaseMetaData theirs = h2.getMetaData();
			// Each pair calls the same method on both connections with H2's answer as the expected
			// value, so a mismatch reports what H2 said.
			assertEquals(theirs.getDatabaseProductName(), ours.getDatabaseProductName());
			assertEquals(theirs.getDatabaseProductVersion(), ours.getDatabaseProductVersion());
			assertEquals(theirs.getUserName(), ours.getUserName());
			assertEquals(theirs.getIdentifierQuoteString(), ours.getIdentifierQuoteString());
			assertEquals(theirs.getSQLKeywords(), ours.getSQLKeywords());
			assertEquals(theirs.getDefaultTransactionIsolation(), ours.getDefaultTransactionIsolation());
			assertEquals(theirs.supportsGroupBy(), ours.supportsGroupBy());
			assertEquals(theirs.supportsFullOuterJoins(), ours.supportsFullOuterJoins());
			assertEquals(theirs.nullsAreSortedLow(), ours.nullsAreSortedLow());
			assertEquals(theirs.storesUpperCaseIdentifiers(), ours.storesUpperCaseIdentifiers());
		}
	}

	@Test
	void catalogFunctionsListTablesKeysAndIndexes() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.Statement s = c.createStatement();
			s.executeUpdate("create table dept(id int primary key, name varchar(20))");
			s.executeUpdate("create table emp(id int primary key, dept int references dept(id), name varchar(20))");
			s.executeUpdate("create index emp_name on emp(name)");
			java.sql.DatabaseMetaData md = c.getMetaData();
			// Pattern % with null types matches every table; containsAll still passes when other
			// tables are listed too.
			assertTrue(column(md.getTables(null, null, "%", null), "TABLE_NAME").containsAll(List.of("DEPT", "EMP")));
			ResultSet cols = md.getColumns(null, null, "EMP", null);
			// Columns come back in declaration order. DATA_TYPE 4 and 12 are java.sql.Types
			// INTEGER and VARCHAR. Names are upper case, though the DDL wrote them in lower case.
			List<String> found = new ArrayList<>();
			while (cols.next()) found.add(cols.getString("COLUMN_NAME") + " " + cols.getInt("DATA_TYPE"));
			assertEquals(List.of("ID 4", "DEPT 4", "NAME 12"), found);
			assertEquals(List.of("ID"), column(md.getPrimaryKeys(null, null, "EMP"), "COLUMN_NAME"));
			// The single foreign key of emp, whose column dept points to table DEPT; the second
			// next() proves there is no other row.
			ResultSet fk = md.getImportedKeys(null, null, "EMP");
			assertTrue(fk.next());
			assertEquals("DEPT", fk.getString("PKTABLE_NAME"));
			assertEquals("DEPT", fk.getString("FKCOLUMN_NAME"));
			assertFalse(fk.next());
			assertEquals(List.of("EMP"), column(md.getExportedKeys(null, null, "DEPT"), "FKTABLE_NAME"));
			// unique=false asks for all indexes, not only unique ones, so the plain index EMP_NAME
			// must be among them.
			assertTrue(column(md.getIndexInfo(null, null, "EMP", false, false), "INDEX_NAME").contains("EMP_NAME"));
			assertTrue(md.getTypeInfo().next());
			// A pattern that matches nothing gives an empty result, not an error.
			assertFalse(md.getTables(null, null, "NO_SUCH%", null).next());
		}
	}

	@Test
	void driverAnswersFollowItsCode() throws Exception {
		try (java.sql.Connection c = connect()) {
			java.sql.DatabaseMetaData md = c.getMetaData();
			// The driver reports the URL it was given, as built by url("test"), and the very
			// Connection object that made it.
			assertEquals(url("test"), md.getURL());
			assertSame(c, md.getConnection());
			assertEquals(2, md.getDriverMajorVersion());
			assertEquals(1, md.getDriverMinorVersion());
			// Of the four isolation levels, only READ_UNCOMMITTED and READ_COMMITTED are reported
			// as supported.
			assertTrue(md.supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED));
			assertTrue(md.supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_READ_COMMITTED));
			assertFalse(md.supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_REPEATABLE_READ));
			assertFalse(md.supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_SERIALIZABLE));
			assertTrue(md.supportsResultSetType(ResultSet.TYPE_FORWARD_ONLY));
			assertTrue(md.supportsResultSetType(ResultSet.TYPE_SCROLL_SENSITIVE));
			// TYPE_SCROLL_INSENSITIVE is refused, which fits StatementTest: asking for it there
			// yields a TYPE_SCROLL_SENSITIVE statement.
			assertFalse(md.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE));
			assertFalse(md.supportsResultSetConcurrency(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE));
			assertTrue(md.supportsBatchUpdates());
			assertFalse(md.supportsSavepoints());
			assertFalse(md.getSuperTables(null, null, "%").next());
		}
	}
}
