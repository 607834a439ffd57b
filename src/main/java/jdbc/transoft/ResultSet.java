/*
 * Holds the rows of one server statement handle and converts each fetched value into the Java type
 * a getter asks for. next() and the scroll methods send a fetch through TsInet and pass the reply
 * to readRow, which stores the row's values and the cursor position (onRow, row, position) that
 * the is-methods and getRow read. Getters go through value(), which checks that the result set is
 * open, the index is valid and a row is current, and records wasNull before each type's
 * conversion. The result set counts as closed once close() runs, its statement closes, or the
 * statement's rs points at another result set. Label getters resolve a name with findColumn and
 * then use the index getter.
 */
package jdbc.transoft;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Rows of one server statement handle, fetched one at a time into the Column objects that describe
 * them. next() sends MSG_FETCH; the other moves send MSG_EXTENDEDFETCH and are refused on a
 * FORWARD_ONLY result set. Updates and streams are not supported.
 */
public class ResultSet implements java.sql.ResultSet, sql {

	/**
	 * Set to 1 by PreparedStatement when the prepare reply returns code 2; it is set through a
	 * reference that is still null, hence static.
	 */
	static int get_params = 0;

	/**
	 * Zero until initColumns runs; every index check and loop is bounded by it.
	 */
	int noOfColumns = 0;
	/** Column descriptions, 1-based; the current row's values are held in them as well. */
	Column[] cols = new Column[1];
	/**
	 * The query text given by the creator; catalog result sets pass "".
	 */
	String sql;

	/**
	 * Server statement handle; every fetch, cursor name request and free is sent on it.
	 */
	private int handle;
	private TsInet Inet;
	/**
	 * Stays FORWARD_ONLY when the three-argument constructor is used, so scroll methods are
	 * refused.
	 */
	private int type = TYPE_FORWARD_ONLY;
	/**
	 * Reported by getConcurrency; nothing in this class changes rows whatever it holds.
	 */
	private int concurrency = CONCUR_READ_ONLY;
	/**
	 * Null when built without a statement; then only the closed flag decides whether the result
	 * set is closed.
	 */
	private Statement stmt = null;
	private boolean closed = false;
	/**
	 * Set by initColumns from the exec or prepare reply and read through checkHexEdit.
	 */
	private boolean hexEdit = false;
	/**
	 * Null state of the column read by the latest successful value() call.
	 */
	private boolean wasNull = false;
	/**
	 * Returned by getWarnings; clearWarnings sets it back to null.
	 */
	private SQLWarning warning = null;
	/**
	 * Reported back by getFetchSize; fetching ignores it.
	 */
	private int fetchSize = 0;
	private Logging lg = Logging.getReference();

	/**
	 * Position as the last fetch reply gave it. Until the first fetch the cursor is taken to be
	 * before the first row.
	 */
	private boolean onRow = false;
	/**
	 * Row number from the latest fetch reply; getRow and isFirst use it only while onRow is true.
	 */
	private int row = 0;
	/**
	 * Starts at BEFORE_FIRST, so isBeforeFirst is true before any fetch, even if the result set
	 * turns out to have no rows.
	 */
	private int position = BEFORE_FIRST;
	/**
	 * The three values are separate bits tested with &, so one reply can set more than one of
	 * them.
	 */
	private static final int BEFORE_FIRST = 1;
	private static final int AFTER_LAST = 2;
	private static final int LAST = 4;

	/**
	 * Leaves type FORWARD_ONLY, concurrency READ_ONLY and stmt null.
	 */
	public ResultSet(int handle, TsInet Inet, String sql) throws SQLException {
		this.handle = handle;
		this.Inet = Inet;
		this.sql = sql;
	}

	public ResultSet(int handle, TsInet Inet, String sql, int type, int concurrency, Statement stmt)
		throws SQLException {
		// Delegates the common fields first, then overrides the defaults set there.
		this(handle, Inet, sql);
		this.type = type;
		this.concurrency = concurrency;
		this.stmt = stmt;
	}

	/**
	 * Reads an exec or prepare reply: the column count, then a short that is 1 when every parameter
	 * of the statement is binary. Each column is then described with MSG_DESCRIBECOL.
	 */
	void initColumns(Imsg reply, TsInet Inet, int handle) throws SQLException {
		// The two shorts must be read in this order before anything else, since the reply is read
		// in sequence.
		noOfColumns = reply.getShort();
		hexEdit = (reply.getShort() == 1);
		// One slot more than the column count, so a result set of 3 columns gets an array of 4 and
		// cols[0] stays null.
		cols = new Column[noOfColumns + 1];
		// A count of 0 leaves the loop empty and no column is described.
		for (int i = 1; i <= noOfColumns; i++) {
			cols[i] = new Column(i, Inet, handle);
		}
	}

	/**
	 * Copies the descriptions of a prepared statement's columns.
	 */
	void initColumns(int noOfColumns, Column[] cols) throws SQLException {
		// Replaces the count and array given by the first initColumns or the field defaults.
		this.noOfColumns = noOfColumns;
		// A new array of new Column objects, so this result set's array is not the one passed in.
		this.cols = new Column[noOfColumns + 1];
		for (int i = 1; i <= noOfColumns; i++) {
			this.cols[i] = new Column(i, cols[i]);
		}
	}

	/**
	 * Whether the prepare reply asked for the parameters as raw bytes (MSG_DIRECTFILE).
	 */
	boolean checkHexEdit() {
		return hexEdit;
	}

	/**
	 * A result set is closed by close(), by closing its statement, or by the statement running
	 * another query, which takes over the server cursor.
	 */
	private void checkIsClosed(String func) throws SQLException {
		// Every public call that checks closed state logs its start here.
		lg.log("start "+func);
		// Traced: after the statement runs a second query its rs points at the new result set, so
		// any call on this one throws with SQLState 08003.
		if (closed || (stmt != null && (stmt.isClosed() || stmt.rs != this)))
			throw new SQLException(func+" failed - ResultSet closed", "08003", 1);
	}

	private void refuse(String func) throws SQLException {
		// A closed result set reports that it is closed rather than that the method is
		// unsupported.
		checkIsClosed(func);
		throw new SQLException("Driver does not support "+func, "IM001");
	}

	/**
	 * Reads a fetch reply: a short that is 1 when a row follows, the row number as a long, a short
	 * of position flags (1 before the first row, 2 after the last, 4 on the last row), then the
	 * values, each in the layout of its column's type. Dates, times and timestamps come as their
	 * JDBC escape text, binary values as text of one character per byte.
	 */
	private boolean readRow(Imsg in) throws SQLException {
		// The three header fields are always read, so the position is updated even when no row
		// follows.
		onRow = (in.getShort() == 1);
		row = in.getLong();
		position = in.getShort();
		// Values of the previous row stay in the columns, but onRow false makes value() refuse
		// them.
		if (!onRow) return false;
		for (int i = 1; i <= noOfColumns; i++) {
			Column c = cols[i];
			// The column's type picks the wire layout: smallint, tinyint and bit as a short,
			// integer as a long, the floating types as a double, everything else, bigint and
			// decimal included, as a string.
			switch (c.SQLType) {
			case SQL_SMALLINT:
			case SQL_TINYINT:
			case SQL_BIT:
				c.integerValue = in.fetchGetShort();
				break;
			case SQL_INTEGER:
				c.integerValue = in.fetchGetLong();
				break;
			case SQL_FLOAT:
			case SQL_REAL:
			case SQL_DOUBLE:
				c.doubleValue = in.fetchGetDouble();
				break;
			default:
				c.stringValue = in.fetchGetString();
			}
			// Imsg records wasNull on the fetchGet call just made, so it must be copied before the
			// next value is read.
			c.isNull = in.wasNull;
			// Conversions below run only for non-null values, since Date.valueOf and the other
			// parsers would fail on missing text.
			if (c.isNull) continue;
			switch (c.SQLType) {
			case SQL_DATE:
				// The escape text must parse or the IllegalArgumentException escapes from the
				// fetch call itself.
				c.dateValue = Date.valueOf(c.stringValue);
				break;
			case SQL_TIME:
				c.timeValue = Time.valueOf(c.stringValue);
				break;
			case SQL_TIMESTAMP:
				c.timestampValue = Timestamp.valueOf(c.stringValue);
				break;
			case SQL_BINARY:
			case SQL_VARBINARY:
			case SQL_LONGVARBINARY:
				c.byteValue = c.stringValue.getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		return true;
	}

	public boolean next() throws SQLException {
		checkIsClosed("next");
		// A plain fetch carries no orientation; at the end of the rows it returns false and leaves
		// onRow false.
		return readRow(Inet.Tx(handle, TsInet.MSG_FETCH));
	}

	private boolean scroll(String func, short orientation, int offset) throws SQLException {
		checkIsClosed(func);
		// The type check comes before any traffic, so a forward-only result set sends nothing for
		// these calls.
		if (type == TYPE_FORWARD_ONLY)
			throw new SQLException(func+" failed - ResultSet is forward only", "IM001");
		// The offset matters only for absolute and relative; the other moves pass 0.
		return readRow(Inet.Tx(handle, TsInet.MSG_EXTENDEDFETCH, orientation, offset));
	}

	public boolean previous() throws SQLException {
		// Direction constants come from the sql interface and travel to the server as given.
		return scroll("previous", SQL_FETCH_PRIOR, 0);
	}

	public boolean first() throws SQLException {
		return scroll("first", SQL_FETCH_FIRST, 0);
	}

	public boolean last() throws SQLException {
		return scroll("last", SQL_FETCH_LAST, 0);
	}

	public boolean absolute(int row) throws SQLException {
		// The row number is sent as given; how a negative number is read is up to the server.
		return scroll("absolute", SQL_FETCH_ABSOLUTE, row);
	}

	public boolean relative(int rows) throws SQLException {
		return scroll("relative", SQL_FETCH_RELATIVE, rows);
	}

	/**
	 * Row 0 is the position before the first row.
	 */
	public void beforeFirst() throws SQLException {
		// Sends absolute 0; no return value is reported.
		scroll("beforeFirst", SQL_FETCH_ABSOLUTE, 0);
	}

	/**
	 * No orientation lands after the last row, so this goes to the last row and one further.
	 */
	public void afterLast() throws SQLException {
		// With no rows the move to last returns false and no further fetch is made; position then
		// holds what that reply sent.
		if (scroll("afterLast", SQL_FETCH_LAST, 0))
			next();
	}

	public int getRow() throws SQLException {
		checkIsClosed("getRow");
		// Zero when not on a row, whatever number the last reply carried.
		return onRow ? row : 0;
	}

	public boolean isFirst() throws SQLException {
		checkIsClosed("isFirst");
		// Taken from the row number alone: row 1 while on a row.
		return onRow && row == 1;
	}

	public boolean isLast() throws SQLException {
		checkIsClosed("isLast");
		// Needs both a current row and the LAST bit from the last reply.
		return onRow && (position & LAST) != 0;
	}

	public boolean isBeforeFirst() throws SQLException {
		checkIsClosed("isBeforeFirst");
		// Reads only the flag from the last reply, or the starting value before any fetch.
		return (position & BEFORE_FIRST) != 0;
	}

	public boolean isAfterLast() throws SQLException {
		checkIsClosed("isAfterLast");
		// True only after a reply that set the AFTER_LAST bit.
		return (position & AFTER_LAST) != 0;
	}

	/**
	 * Closes the server cursor (MSG_FREESTMT SQL_CLOSE); the statement stays usable. A result set
	 * that another query has replaced no longer owns the cursor and sends nothing.
	 */
	public void close() throws SQLException {
		// Nothing is sent on a second close, without a transport, or when the statement is closed
		// or now owns another result set.
		if (!closed && Inet != null && (stmt == null || (!stmt.isClosed() && stmt.rs == this)))
			Inet.Tx(handle, TsInet.MSG_FREESTMT, (short)SQL_CLOSE);
		// Set after the free; if Tx throws, the flag stays false and close can be called again.
		closed = true;
	}

	public boolean isClosed() throws SQLException {
		// Reports only this object's own flag; closing the statement or running another query is
		// seen by checkIsClosed, not here.
		return closed;
	}

	public boolean wasNull() throws SQLException {
		checkIsClosed("wasNull");
		return wasNull;
	}

	/**
	 * The column of the current row, after checking the index and that there is a row.
	 */
	private Column value(int column) throws SQLException {
		// The order is fixed: closed first, then the index, then the current row; wasNull changes
		// only when all three pass.
		checkIsClosed("get");
		// Index 0 or noOfColumns + 1 gives SQLState S1009.
		if (column < 1 || column > noOfColumns)
			throw new SQLException("Invalid column index "+column, "S1009");
		// Before the first fetch or after the rows run out there is no current row, SQLState
		// 24000.
		if (!onRow)
			throw new SQLException("No current row", "24000");
		wasNull = cols[column].isNull;
		return cols[column];
	}

	private static boolean isInteger(Column c) {
		// Bit counts as an integer, so getInt on a bit column gives 0 or 1.
		return c.SQLType == SQL_SMALLINT || c.SQLType == SQL_TINYINT || c.SQLType == SQL_BIT
			|| c.SQLType == SQL_INTEGER;
	}

	private static boolean isDouble(Column c) {
		return c.SQLType == SQL_FLOAT || c.SQLType == SQL_REAL || c.SQLType == SQL_DOUBLE;
	}

	private static BigDecimal toDecimal(String s) throws SQLException {
		try {
			// Surrounding blanks are removed first: "  12.50 " becomes 12.50, while "abc" gives an
			// SQLException with S1009.
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			throw new SQLException("Cannot convert ["+s+"] to a number", "S1009");
		}
	}

	public String getString(int column) throws SQLException {
		Column c = value(column);
		// A null value gives null; the numeric getters below give 0 instead and callers use
		// wasNull to tell them apart.
		if (c.isNull) return null;
		if (isInteger(c)) return Integer.toString(c.integerValue);
		// Going through float keeps the text short: the stored double of 0.1f prints as "0.1"
		// rather than "0.10000000149011612".
		if (c.SQLType == SQL_REAL) return Float.toString((float)c.doubleValue);
		if (isDouble(c)) return Double.toString(c.doubleValue);
		return c.stringValue;
	}

	/**
	 * Numbers are true when not zero; text is read as true, false or a number.
	 */
	public boolean getBoolean(int column) throws SQLException {
		// Works from the text form, so a numeric column gives, for example, "0" or "2.5".
		String s = getString(column);
		if (s == null) return false;
		s = s.trim();
		if (s.equalsIgnoreCase("true")) return true;
		if (s.equalsIgnoreCase("false")) return false;
		// Traced: " 0 " gives false, "2.5" gives true, and "yes" fails in toDecimal with S1009.
		return toDecimal(s).signum() != 0;
	}

	public long getLong(int column) throws SQLException {
		Column c = value(column);
		// Null gives 0; wasNull tells it apart from a real zero.
		if (c.isNull) return 0;
		if (isInteger(c)) return c.integerValue;
		// The cast drops the fraction toward zero: 2.9 gives 2 and -2.9 gives -2.
		if (isDouble(c)) return (long)c.doubleValue;
		// Text columns go through BigDecimal, which also drops the fraction: "12.7" gives 12.
		return toDecimal(c.stringValue).longValue();
	}

	public int getInt(int column) throws SQLException {
		// Narrowing keeps the low 32 bits: 4294967297 gives 1.
		return (int)getLong(column);
	}

	public short getShort(int column) throws SQLException {
		// Keeps the low 16 bits: 65537 gives 1.
		return (short)getLong(column);
	}

	public byte getByte(int column) throws SQLException {
		// Keeps the low 8 bits: 300 gives 44.
		return (byte)getLong(column);
	}

	public double getDouble(int column) throws SQLException {
		Column c = value(column);
		if (c.isNull) return 0;
		if (isInteger(c)) return c.integerValue;
		if (isDouble(c)) return c.doubleValue;
		// Text is parsed as BigDecimal and then converted, so "1e3" gives 1000.0.
		return toDecimal(c.stringValue).doubleValue();
	}

	public float getFloat(int column) throws SQLException {
		return (float)getDouble(column);
	}

	public BigDecimal getBigDecimal(int column) throws SQLException {
		Column c = value(column);
		if (c.isNull) return null;
		// Integer types give a scale of 0.
		if (isInteger(c)) return BigDecimal.valueOf(c.integerValue);
		// valueOf uses the double's shortest text, so 0.1 becomes 0.1 and not the longer exact
		// binary value.
		if (isDouble(c)) return BigDecimal.valueOf(c.doubleValue);
		return toDecimal(c.stringValue);
	}

	/**
	 * @deprecated
	 */
	public BigDecimal getBigDecimal(int column, int scale) throws SQLException {
		BigDecimal d = getBigDecimal(column);
		// HALF_UP rounding: a value of 2.345 with scale 2 gives 2.35; null stays null.
		return d == null ? null : d.setScale(scale, RoundingMode.HALF_UP);
	}

	public Date getDate(int column) throws SQLException {
		Column c = value(column);
		if (c.isNull) return null;
		if (c.SQLType == SQL_DATE) return c.dateValue;
		// Keeps the timestamp's milliseconds, time of day included.
		if (c.SQLType == SQL_TIMESTAMP) return new Date(c.timestampValue.getTime());
		try {
			// Any other type is parsed from its getString text, trimmed; the text must be in the
			// yyyy-[m]m-[d]d form.
			return Date.valueOf(getString(column).trim());
		} catch (IllegalArgumentException e) {
			// The failing text is read again for the message.
			throw new SQLException("Cannot convert ["+getString(column)+"] to a date", "S1009");
		}
	}

	public Time getTime(int column) throws SQLException {
		Column c = value(column);
		if (c.isNull) return null;
		if (c.SQLType == SQL_TIME) return c.timeValue;
		// Keeps the full milliseconds of the timestamp, date part included.
		if (c.SQLType == SQL_TIMESTAMP) return new Time(c.timestampValue.getTime());
		try {
			// Other types are parsed from their text in hh:mm:ss form.
			return Time.valueOf(getString(column).trim());
		} catch (IllegalArgumentException e) {
			throw new SQLException("Cannot convert ["+getString(column)+"] to a time", "S1009");
		}
	}

	public Timestamp getTimestamp(int column) throws SQLException {
		Column c = value(column);
		if (c.isNull) return null;
		if (c.SQLType == SQL_TIMESTAMP) return c.timestampValue;
		// The date's milliseconds carry over unchanged into the timestamp.
		if (c.SQLType == SQL_DATE) return new Timestamp(c.dateValue.getTime());
		try {
			// Other types must be in the JDBC timestamp escape form.
			return Timestamp.valueOf(getString(column).trim());
		} catch (IllegalArgumentException e) {
			throw new SQLException("Cannot convert ["+getString(column)+"] to a timestamp", "S1009");
		}
	}

	public byte[] getBytes(int column) throws SQLException {
		Column c = value(column);
		if (c.isNull) return null;
		// Binary columns return the bytes decoded at fetch time; the same array is returned on
		// each call for that row.
		if (c.byteValue != null) return c.byteValue;
		// Other types are encoded from their text: an integer 42 gives {0x34, 0x32}, and
		// characters above 255 become '?'.
		return getString(column).getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * Gives the class that ResultSetMetaData.getColumnClassName names; for the types it leaves as
	 * java.lang.Object, the plain Java type of the value.
	 */
	public Object getObject(int column) throws SQLException {
		Column c = value(column);
		if (c.isNull) return null;
		// The Java type depends on the column type alone; the same value read through getString
		// gives text.
		switch (c.SQLType) {
		case SQL_NUMERIC:
		case SQL_DECIMAL:
			return getBigDecimal(column);
		case SQL_INTEGER:
		case SQL_SMALLINT:
		case SQL_TINYINT:
			// Small integer types are also returned as Integer, not Short or Byte.
			return Integer.valueOf(c.integerValue);
		case SQL_BIT:
			// Any nonzero bit value gives true.
			return Boolean.valueOf(c.integerValue != 0);
		case SQL_BIGINT:
			// Bigint arrives as text and is parsed: "9000000000" gives Long 9000000000.
			return Long.valueOf(getLong(column));
		case SQL_REAL:
			return Float.valueOf((float)c.doubleValue);
		case SQL_FLOAT:
		case SQL_DOUBLE:
			return Double.valueOf(c.doubleValue);
		case SQL_DATE:
			return c.dateValue;
		case SQL_TIME:
			return c.timeValue;
		case SQL_TIMESTAMP:
			return c.timestampValue;
		case SQL_BINARY:
		case SQL_VARBINARY:
		case SQL_LONGVARBINARY:
			return c.byteValue;
		}
		// Character types and any type not listed fall through to the fetched text.
		return c.stringValue;
	}

	public int findColumn(String columnLabel) throws SQLException {
		// Checked here as well, so label getters fail as closed before any name lookup.
		checkIsClosed("findColumn");
		for (int i = 1; i <= noOfColumns; i++) {
			// Case is ignored and the first match wins, so with two columns of the same name the
			// lower index is found.
			if (cols[i].name.equalsIgnoreCase(columnLabel)) return i;
		}
		// An unknown label gives SQLState S1009, the same as a bad index.
		throw new SQLException("Column ["+columnLabel+"] not found", "S1009");
	}

	public String getString(String columnLabel) throws SQLException {
		// Each label getter resolves the name first and then applies the index getter's rules.
		return getString(findColumn(columnLabel));
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		return getBoolean(findColumn(columnLabel));
	}

	public byte getByte(String columnLabel) throws SQLException {
		return getByte(findColumn(columnLabel));
	}

	public short getShort(String columnLabel) throws SQLException {
		return getShort(findColumn(columnLabel));
	}

	public int getInt(String columnLabel) throws SQLException {
		return getInt(findColumn(columnLabel));
	}

	public long getLong(String columnLabel) throws SQLException {
		return getLong(findColumn(columnLabel));
	}

	public float getFloat(String columnLabel) throws SQLException {
		return getFloat(findColumn(columnLabel));
	}

	public double getDouble(String columnLabel) throws SQLException {
		return getDouble(findColumn(columnLabel));
	}

	/**
	 * @deprecated
	 */
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		return getBigDecimal(findColumn(columnLabel), scale);
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return getBigDecimal(findColumn(columnLabel));
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		return getBytes(findColumn(columnLabel));
	}

	public Date getDate(String columnLabel) throws SQLException {
		return getDate(findColumn(columnLabel));
	}

	public Time getTime(String columnLabel) throws SQLException {
		return getTime(findColumn(columnLabel));
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return getTimestamp(findColumn(columnLabel));
	}

	public Object getObject(String columnLabel) throws SQLException {
		return getObject(findColumn(columnLabel));
	}

	public SQLWarning getWarnings() throws SQLException {
		checkIsClosed("getWarnings");
		return warning;
	}

	public void clearWarnings() throws SQLException {
		checkIsClosed("clearWarnings");
		warning = null;
	}

	public String getCursorName() throws SQLException {
		checkIsClosed("getCursorName");
		// One round trip on each call; the name is not kept.
		Imsg inMsg = Inet.Tx(handle, TsInet.MSG_GETCURSORNAME);
		return inMsg.getString();
	}

	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		checkIsClosed("getMetaData");
		// Built each call from this result set's count and column array, without a server call
		// here.
		return new ResultSetMetaData(handle, Inet, noOfColumns, cols);
	}

	public java.sql.Statement getStatement() throws SQLException {
		checkIsClosed("getStatement");
		return stmt;
	}

	public int getType() throws SQLException {
		checkIsClosed("getType");
		return type;
	}

	public int getConcurrency() throws SQLException {
		checkIsClosed("getConcurrency");
		return concurrency;
	}

	public int getHoldability() throws SQLException {
		checkIsClosed("getHoldability");
		// Fixed, matching DatabaseMetaData.getResultSetHoldability.
		return CLOSE_CURSORS_AT_COMMIT;
	}

	/**
	 * Only FETCH_FORWARD is accepted, as on Statement.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		checkIsClosed("setFetchDirection");
		// Only FETCH_FORWARD passes, even on a scroll sensitive result set.
		if (direction != FETCH_FORWARD)
			throw new SQLException("Invalid Fetch Direction", "IM001");
	}

	public int getFetchDirection() throws SQLException {
		checkIsClosed("getFetchDirection");
		return FETCH_FORWARD;
	}

	/**
	 * Stored locally only; rows are fetched one at a time.
	 */
	public void setFetchSize(int rows) throws SQLException {
		checkIsClosed("setFetchSize");
		// Zero is accepted; only negative values are refused with IM001.
		if (rows < 0)
			throw new SQLException("Cannot set fetch size to a negative value", "IM001");
		fetchSize = rows;
	}

	public int getFetchSize() throws SQLException {
		checkIsClosed("getFetchSize");
		return fetchSize;
	}

	/**
	 * Rows are never changed through a result set, so none is seen as updated, inserted or deleted.
	 */
	public boolean rowUpdated() throws SQLException {
		checkIsClosed("rowUpdated");
		// Fixed false for every row, after the closed check.
		return false;
	}

	public boolean rowInserted() throws SQLException {
		checkIsClosed("rowInserted");
		return false;
	}

	public boolean rowDeleted() throws SQLException {
		checkIsClosed("rowDeleted");
		return false;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only this object itself can be unwrapped.
		if (iface.isInstance(this)) return iface.cast(this);
		throw new SQLException("Not a wrapper for "+iface.getName(), "IM001");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// True for this class, the interfaces it implements and Object.
		return iface.isInstance(this);
	}

	// Getters the driver does not support

	public InputStream getAsciiStream(int column) throws SQLException { refuse("getAsciiStream"); return null; }
	/**
	 * Every method in this group checks closed state and then throws IM001; the return after
	 * refuse is never reached.
	 */
	public InputStream getAsciiStream(String columnLabel) throws SQLException { refuse("getAsciiStream"); return null; }
	/**
	 * @deprecated
	 */
	public InputStream getUnicodeStream(int column) throws SQLException { refuse("getUnicodeStream"); return null; }
	/**
	 * @deprecated
	 */
	public InputStream getUnicodeStream(String columnLabel) throws SQLException { refuse("getUnicodeStream"); return null; }
	public InputStream getBinaryStream(int column) throws SQLException { refuse("getBinaryStream"); return null; }
	public InputStream getBinaryStream(String columnLabel) throws SQLException { refuse("getBinaryStream"); return null; }
	public Reader getCharacterStream(int column) throws SQLException { refuse("getCharacterStream"); return null; }
	public Reader getCharacterStream(String columnLabel) throws SQLException { refuse("getCharacterStream"); return null; }
	public Reader getNCharacterStream(int column) throws SQLException { refuse("getNCharacterStream"); return null; }
	public Reader getNCharacterStream(String columnLabel) throws SQLException { refuse("getNCharacterStream"); return null; }
	public Object getObject(int column, Map map) throws SQLException { refuse("getObject"); return null; }
	public Object getObject(String columnLabel, Map map) throws SQLException { refuse("getObject"); return null; }
	public <T> T getObject(int column, Class<T> type) throws SQLException { refuse("getObject"); return null; }
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException { refuse("getObject"); return null; }
	public Ref getRef(int column) throws SQLException { refuse("getRef"); return null; }
	public Ref getRef(String columnLabel) throws SQLException { refuse("getRef"); return null; }
	public Blob getBlob(int column) throws SQLException { refuse("getBlob"); return null; }
	public Blob getBlob(String columnLabel) throws SQLException { refuse("getBlob"); return null; }
	public Clob getClob(int column) throws SQLException { refuse("getClob"); return null; }
	public Clob getClob(String columnLabel) throws SQLException { refuse("getClob"); return null; }
	public NClob getNClob(int column) throws SQLException { refuse("getNClob"); return null; }
	public NClob getNClob(String columnLabel) throws SQLException { refuse("getNClob"); return null; }
	public Array getArray(int column) throws SQLException { refuse("getArray"); return null; }
	public Array getArray(String columnLabel) throws SQLException { refuse("getArray"); return null; }
	public URL getURL(int column) throws SQLException { refuse("getURL"); return null; }
	public URL getURL(String columnLabel) throws SQLException { refuse("getURL"); return null; }
	public RowId getRowId(int column) throws SQLException { refuse("getRowId"); return null; }
	public RowId getRowId(String columnLabel) throws SQLException { refuse("getRowId"); return null; }
	public SQLXML getSQLXML(int column) throws SQLException { refuse("getSQLXML"); return null; }
	public SQLXML getSQLXML(String columnLabel) throws SQLException { refuse("getSQLXML"); return null; }
	public String getNString(int column) throws SQLException { refuse("getNString"); return null; }
	public String getNString(String columnLabel) throws SQLException { refuse("getNString"); return null; }
	/**
	 * The Calendar forms are refused, so dates and times are only given through the getters
	 * without a Calendar.
	 */
	public Date getDate(int column, Calendar cal) throws SQLException { refuse("getDate"); return null; }
	public Date getDate(String columnLabel, Calendar cal) throws SQLException { refuse("getDate"); return null; }
	public Time getTime(int column, Calendar cal) throws SQLException { refuse("getTime"); return null; }
	public Time getTime(String columnLabel, Calendar cal) throws SQLException { refuse("getTime"); return null; }
	public Timestamp getTimestamp(int column, Calendar cal) throws SQLException { refuse("getTimestamp"); return null; }
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException { refuse("getTimestamp"); return null; }

	// Changes through the result set: the driver does not support them

	public void insertRow() throws SQLException { refuse("insertRow"); }
	/**
	 * Each change method checks closed state and then throws IM001, whatever the concurrency
	 * reported by getConcurrency.
	 */
	public void updateRow() throws SQLException { refuse("updateRow"); }
	public void deleteRow() throws SQLException { refuse("deleteRow"); }
	public void refreshRow() throws SQLException { refuse("refreshRow"); }
	public void cancelRowUpdates() throws SQLException { refuse("cancelRowUpdates"); }
	public void moveToInsertRow() throws SQLException { refuse("moveToInsertRow"); }
	public void moveToCurrentRow() throws SQLException { refuse("moveToCurrentRow"); }
	public void updateNull(int column) throws SQLException { refuse("updateNull"); }
	public void updateNull(String columnLabel) throws SQLException { refuse("updateNull"); }
	public void updateBoolean(int column, boolean x) throws SQLException { refuse("updateBoolean"); }
	public void updateBoolean(String columnLabel, boolean x) throws SQLException { refuse("updateBoolean"); }
	public void updateByte(int column, byte x) throws SQLException { refuse("updateByte"); }
	public void updateByte(String columnLabel, byte x) throws SQLException { refuse("updateByte"); }
	public void updateShort(int column, short x) throws SQLException { refuse("updateShort"); }
	public void updateShort(String columnLabel, short x) throws SQLException { refuse("updateShort"); }
	public void updateInt(int column, int x) throws SQLException { refuse("updateInt"); }
	public void updateInt(String columnLabel, int x) throws SQLException { refuse("updateInt"); }
	public void updateLong(int column, long x) throws SQLException { refuse("updateLong"); }
	public void updateLong(String columnLabel, long x) throws SQLException { refuse("updateLong"); }
	public void updateFloat(int column, float x) throws SQLException { refuse("updateFloat"); }
	public void updateFloat(String columnLabel, float x) throws SQLException { refuse("updateFloat"); }
	public void updateDouble(int column, double x) throws SQLException { refuse("updateDouble"); }
	public void updateDouble(String columnLabel, double x) throws SQLException { refuse("updateDouble"); }
	public void updateBigDecimal(int column, BigDecimal x) throws SQLException { refuse("updateBigDecimal"); }
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException { refuse("updateBigDecimal"); }
	public void updateString(int column, String x) throws SQLException { refuse("updateString"); }
	public void updateString(String columnLabel, String x) throws SQLException { refuse("updateString"); }
	public void updateNString(int column, String x) throws SQLException { refuse("updateNString"); }
	public void updateNString(String columnLabel, String x) throws SQLException { refuse("updateNString"); }
	public void updateBytes(int column, byte[] x) throws SQLException { refuse("updateBytes"); }
	public void updateBytes(String columnLabel, byte[] x) throws SQLException { refuse("updateBytes"); }
	public void updateDate(int column, Date x) throws SQLException { refuse("updateDate"); }
	public void updateDate(String columnLabel, Date x) throws SQLException { refuse("updateDate"); }
	public void updateTime(int column, Time x) throws SQLException { refuse("updateTime"); }
	public void updateTime(String columnLabel, Time x) throws SQLException { refuse("updateTime"); }
	public void updateTimestamp(int column, Timestamp x) throws SQLException { refuse("updateTimestamp"); }
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException { refuse("updateTimestamp"); }
	/**
	 * Refused whatever type the object has.
	 */
	public void updateObject(int column, Object x) throws SQLException { refuse("updateObject"); }
	public void updateObject(String columnLabel, Object x) throws SQLException { refuse("updateObject"); }
	public void updateObject(int column, Object x, int scaleOrLength) throws SQLException { refuse("updateObject"); }
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException { refuse("updateObject"); }
	public void updateRef(int column, Ref x) throws SQLException { refuse("updateRef"); }
	public void updateRef(String columnLabel, Ref x) throws SQLException { refuse("updateRef"); }
	public void updateArray(int column, Array x) throws SQLException { refuse("updateArray"); }
	public void updateArray(String columnLabel, Array x) throws SQLException { refuse("updateArray"); }
	public void updateRowId(int column, RowId x) throws SQLException { refuse("updateRowId"); }
	public void updateRowId(String columnLabel, RowId x) throws SQLException { refuse("updateRowId"); }
	public void updateSQLXML(int column, SQLXML x) throws SQLException { refuse("updateSQLXML"); }
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException { refuse("updateSQLXML"); }
	public void updateBlob(int column, Blob x) throws SQLException { refuse("updateBlob"); }
	public void updateBlob(String columnLabel, Blob x) throws SQLException { refuse("updateBlob"); }
	/**
	 * Stream and Reader forms are refused before the stream is read.
	 */
	public void updateBlob(int column, InputStream x) throws SQLException { refuse("updateBlob"); }
	public void updateBlob(String columnLabel, InputStream x) throws SQLException { refuse("updateBlob"); }
	public void updateBlob(int column, InputStream x, long length) throws SQLException { refuse("updateBlob"); }
	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException { refuse("updateBlob"); }
	public void updateClob(int column, Clob x) throws SQLException { refuse("updateClob"); }
	public void updateClob(String columnLabel, Clob x) throws SQLException { refuse("updateClob"); }
	public void updateClob(int column, Reader x) throws SQLException { refuse("updateClob"); }
	public void updateClob(String columnLabel, Reader x) throws SQLException { refuse("updateClob"); }
	public void updateClob(int column, Reader x, long length) throws SQLException { refuse("updateClob"); }
	public void updateClob(String columnLabel, Reader x, long length) throws SQLException { refuse("updateClob"); }
	public void updateNClob(int column, NClob x) throws SQLException { refuse("updateNClob"); }
	public void updateNClob(String columnLabel, NClob x) throws SQLException { refuse("updateNClob"); }
	public void updateNClob(int column, Reader x) throws SQLException { refuse("updateNClob"); }
	public void updateNClob(String columnLabel, Reader x) throws SQLException { refuse("updateNClob"); }
	public void updateNClob(int column, Reader x, long length) throws SQLException { refuse("updateNClob"); }
	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException { refuse("updateNClob"); }
	public void updateAsciiStream(int column, InputStream x) throws SQLException { refuse("updateAsciiStream"); }
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException { refuse("updateAsciiStream"); }
	public void updateAsciiStream(int column, InputStream x, int length) throws SQLException { refuse("updateAsciiStream"); }
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException { refuse("updateAsciiStream"); }
	public void updateAsciiStream(int column, InputStream x, long length) throws SQLException { refuse("updateAsciiStream"); }
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException { refuse("updateAsciiStream"); }
	public void updateBinaryStream(int column, InputStream x) throws SQLException { refuse("updateBinaryStream"); }
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException { refuse("updateBinaryStream"); }
	public void updateBinaryStream(int column, InputStream x, int length) throws SQLException { refuse("updateBinaryStream"); }
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException { refuse("updateBinaryStream"); }
	public void updateBinaryStream(int column, InputStream x, long length) throws SQLException { refuse("updateBinaryStream"); }
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException { refuse("updateBinaryStream"); }
	public void updateCharacterStream(int column, Reader x) throws SQLException { refuse("updateCharacterStream"); }
	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException { refuse("updateCharacterStream"); }
	public void updateCharacterStream(int column, Reader x, int length) throws SQLException { refuse("updateCharacterStream"); }
	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException { refuse("updateCharacterStream"); }
	public void updateCharacterStream(int column, Reader x, long length) throws SQLException { refuse("updateCharacterStream"); }
	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException { refuse("updateCharacterStream"); }
	public void updateNCharacterStream(int column, Reader x) throws SQLException { refuse("updateNCharacterStream"); }
	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException { refuse("updateNCharacterStream"); }
	public void updateNCharacterStream(int column, Reader x, long length) throws SQLException { refuse("updateNCharacterStream"); }
	/**
	 * Last of the refused change methods; like the others it never reaches the server.
	 */
	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException { refuse("updateNCharacterStream"); }
}
