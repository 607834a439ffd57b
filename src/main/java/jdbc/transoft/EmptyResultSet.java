package jdbc.transoft;

import java.sql.SQLException;

/**
 * A result set with no rows and no columns. Every cursor move reports false and every position
 * query reports no row, so callers can handle "no result" like any other result set.
 */
class EmptyResultSet extends ResultSet {
	private Logging lg = Logging.getReference();

	public EmptyResultSet() throws SQLException {
		super(0, null, "");
		// Set after the superclass constructor has run, so anything reading the column count sees
		// zero.
		noOfColumns = 0;
	}

	/**
	 * Jump to the next row.
	 * 
	 * @return Always returns false.
	 */
	public boolean next() throws SQLException {
		lg.log("EmptyResultSet next()");
		// With no rows the cursor never moves, so the very first call already signals the end.
		return false;
	}

	/**
	 * Always returns null.
	 */
	public String getCursorName() throws SQLException {
		lg.log("EmptyResultSet getCursorName");
		return null;
	}

	/**
	 * Always returns null.
	 */
	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		lg.log("EmptyResultSet getMetaData");
		// Callers must cope with a null metadata object here rather than one describing zero
		// columns.
		return null;
	}

	/**
	 * Always returns false. A empty result set is
	 * not before the first row and there is no rows anyway.
	 */
	public boolean isBeforeFirst() throws SQLException {
		lg.log("EmptyResultSet isBeforeFirst()");
		return false;
	}

	/**
	 * Always returns false. A empty result set is
	 * not after the last row and there is no rows anyway.
	 */
	public boolean isAfterLast() throws SQLException {
		lg.log("EmptyResultSet isAfterLast()");
		return false;
	}

	/**
	 * Always returns false. A empty result set is
	 * not first and there is no rows anyway.
	 */
	public boolean isFirst() {
		lg.log("EmptyResultSet isFirst()");
		return false;
	}

	/**
	 * Always returns false. A empty result set is
	 * not last and there is no rows anyway.
	 */
	public boolean isLast() {
		lg.log("EmptyResultSet isLast()");
		return false;
	}

	/**
	 * Does nothing since there is no rows.
	 */
	public void beforeFirst() throws SQLException {
		lg.log("EmptyResultSet beforeFirst()");
		// no-op
	}

	/**
	 * Does nothing since there is no rows.
	 */
	public void afterLast() throws SQLException {
		lg.log("EmptyResultSet afterLast()");
		// no-op
	}

	/**
	 * Always returns false. A empty result set has no first row.
	 */
	public boolean first() throws SQLException {
		lg.log("EmptyResultSet first()");
		return false;
	}

	/**
	 * Always returns false. A empty result set has no last row.
	 */
	public boolean last() throws SQLException {
		lg.log("EmptyResultSet last()");
		return false;
	}

	/**
	 * Always returns 0. A empty result set has no rows.
	 */
	public int getRow() throws SQLException {
		lg.log("EmptyResultSet getRow()");
		// 0 means there is no current row, as JDBC defines for getRow.
		return 0;
	}

	/*
	 * Always return false. A empty result set has no rows.
	 */
	public boolean absolute(int row) throws SQLException {
		lg.log("EmptyResultSet absolute()");
		return false;
	}

	/**
	 * Always returns false. A empty result set has no rows.
	 */
	public boolean relative(int row) throws SQLException {
		lg.log("EmptyResultSet relative");
		return false;
	}

	/**
	 * Always returns false. A empty result set has no rows.
	 */
	public boolean previous() throws SQLException {
		lg.log("EmptyResultSet previous");
		return false;
	}

	/*
	 * Always returns null.
	 */
	public java.sql.Statement getStatement() throws SQLException {
		lg.log("EmptyResultSet getStatement()");
		// Callers asking for the owning statement get null and must not dereference it.
		return null;
	}

}
