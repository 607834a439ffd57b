package jdbc.transoft;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Prepared statement whose parameters are kept client side, keyed by 1-based index, and serialized
 * into every execute message.
 */
public class PreparedStatement extends Statement
	implements java.sql.PreparedStatement, sql {

	/**
	 * Highest parameter index touched so far, not the number of values set; any getParam read or
	 * write can raise it.
	 */
	int nParams = 0;
	Hashtable paramTable;
	/**
	 * A missing index is created and recorded on lookup, so merely reading a parameter registers
	 * it and may raise nParams.
	 */
	private Param getParam(int i) {
		Integer I = new Integer(i);
		if (paramTable.containsKey(I)) {
			return (Param)paramTable.get(I);
		}
		else {
			Param p = new Param();
			p.isNull = false;
			this.setParam(i, p);
			return p;
		}
	}

	private void setParam(int i, Param p) {
		paramTable.put(new Integer(i), p);
		if (nParams < i)
			nParams = i;
	}
	
	/**
	 * Compares the highest touched index with the count of '?' markers, so with three markers,
	 * setting only index 3 passes and indexes 1 and 2 are sent as default Params.
	 */
	private void checkParamCount() throws SQLException {
		if (nParams != paramsInSQLStr)
			throw new SQLException
				("Parameter error "+Integer.toString(paramsInSQLStr)+
				 " parameters in statement "+Integer.toString(nParams)+
				 " defined", "07001");
	}
	String sql;
	private int paramsInSQLStr = 0;
	ResultSet masterRs = null;
	private ArrayList batch = null;

	/**
	 * Fixed-width header ahead of a numeric value: length as a long, 0, the type code, then the
	 * length twice as single bytes.
	 */
	private void preAmble(Imsg imsg, int len, int sqlType) {
		imsg.addLong(len);
		imsg.addShort(0);
		imsg.addShort(sqlType);
		imsg.addByte((byte)len);
		imsg.addByte((byte)len);
	}
	/**
	 * Buffer estimate: 8 plus, per parameter, its bufSize and 4 bytes of index and type; two
	 * parameters of bufSize 4 and 10 give 8+8+14 = 30.
	 */
	private int dumpParamBufSize() {
		int len = 8;
		for (int i=1; i<=nParams; i++)
			len += getParam(i).bufSize()+4;
		return len;
	}
	
	/**
	 * Raw byte mode writes only a count and length-prefixed byte arrays, with no per-parameter
	 * type code, hence the LONGVARBINARY check.
	 */
	private void dumpHexParameters(Imsg imsg) 
		throws SQLException
		{
		imsg.addShort(nParams);
		for (int i=1; i<=nParams; i++) {
			// only LONGVARBINARY parameters can be sent this way
			if (getParam(i).SQLType != SQL_LONGVARBINARY) {
				throw new SQLException("Parameter "+i+" is not LONGVARBINARY.");
			}
			imsg.addLong(getParam(i).byteValue.length);
			imsg.addBytes(getParam(i).byteValue);
		}
	}

	/**
	 * Each parameter is written as index, type, then either a null marker or a typed value, in
	 * index order 1..nParams.
	 */
	private void dumpParameters(Imsg imsg) 
		throws SQLException
	{
		for (int i=1; i<=nParams; i++) {
			imsg.addShort(i);
			imsg.addShort(getParam(i).SQLType);
			if (getParam(i).isNull) {
				// Null marker layout: 255 as a long, 0, 1, then four 65535 shorts; the type code
				// written just before is still whatever the parameter last held.
				imsg.addLong(255);
				imsg.addShort(0);
				imsg.addShort(1);
				imsg.addShort(65535);
				imsg.addShort(65535);
				imsg.addShort(65535);
				imsg.addShort(65535);
			}
			else { // data
				int dataLen;
				switch(getParam(i).SQLType) {
				// BIT, TINYINT and SMALLINT all go out as a 2-byte value under SMALLINT, so a
				// boolean travels as 0 or 1.
				case SQL_BIT:
				case SQL_TINYINT:
				case SQL_SMALLINT:
					preAmble(imsg, 2, SQL_SMALLINT);
					imsg.addShort(getParam(i).integerValue);
					break;
				// INTEGER goes out as a 4-byte value.
				case SQL_INTEGER:
					preAmble(imsg, 4, SQL_INTEGER);
					imsg.addLong(getParam(i).integerValue);
					break;
				// FLOAT and DOUBLE both go out as an 8-byte double under DOUBLE.
				case SQL_FLOAT:
				case SQL_DOUBLE:
					preAmble(imsg, 8, SQL_DOUBLE);
					imsg.addDouble(getParam(i).doubleValue);
					break;
				case SQL_DATE:
					preAmble(imsg, 6, SQL_DATE);
					// Date.getYear counts from 1900 and getMonth from 0, so both are shifted to
					// calendar values before sending.
					imsg.addShort(getParam(i).dateValue.getYear()+1900);
					imsg.addShort(getParam(i).dateValue.getMonth()+1);
					imsg.addShort(getParam(i).dateValue.getDate());
					break;
				// A time is hour, minute, second; a timestamp is the date, the time, then the
				// nanoseconds as a long.
				case SQL_TIME:
					preAmble(imsg, 6, SQL_TIME);
					imsg.addShort(getParam(i).timeValue.getHours());
					imsg.addShort(getParam(i).timeValue.getMinutes());
					imsg.addShort(getParam(i).timeValue.getSeconds());
					break;
				case SQL_TIMESTAMP:
					preAmble(imsg, 16, SQL_TIMESTAMP);
					imsg.addShort(getParam(i).timestampValue.getYear()+1900);
					imsg.addShort(getParam(i).timestampValue.getMonth()+1);
					imsg.addShort(getParam(i).timestampValue.getDate());
					imsg.addShort(getParam(i).timestampValue.getHours());
					imsg.addShort(getParam(i).timestampValue.getMinutes());
					imsg.addShort(getParam(i).timestampValue.getSeconds());
					imsg.addLong(getParam(i).timestampValue.getNanos());
					break;
				// The decimal is rendered to text and overwrites stringValue, then shares the
				// string encoding below.
				case SQL_NUMERIC:
					getParam(i).stringValue = 
						getParam(i).bigDecimalValue.toString();
					// falls through: sent as a string
				// setLong keeps its value as text, so all 64 bits are sent.
				case SQL_BIGINT:
				case SQL_VARCHAR:
				case SQL_CHAR:
					// Length is String.length(), a count of UTF-16 chars, written once as a long
					// and twice via addLen.
					dataLen = getParam(i).stringValue.length();
					imsg.addLong(dataLen);
					imsg.addShort(0);
					imsg.addShort(1);
					imsg.addLen(dataLen);
					imsg.addLen(dataLen);
					imsg.addString(getParam(i).stringValue);
					break;
				default:
					throw new SQLException("Error! can't dump parameter of type "+
										   getParam(i).SQLType);
				}
			}
		}
		// A zero index ends the list; real indexes start at 1, so it cannot collide with one.
		imsg.addShort(0);
	}
	
	
//===============================================================================
	
	PreparedStatement() throws SQLException {
	}

	/**
	 * Chosen from the prepare reply and also forced on by setBytes; nothing here turns it back
	 * off, not even clearParameters.
	 */
	private boolean usingHexEdit = false;
	/**
	 * Creates a Statement with information specified.
	 */
	public PreparedStatement(int connectionH, 
							 TsInet inet, 
							 Connection con, 
							 String newSql,
							 int resultSetType,
							 int resultSetConcurrency) 
		throws SQLException 
	{
		this.Inet = inet;
		this.con = con;
		
		lg.log("Preparing "+newSql);
		
		// Markers are counted in the text returned by checkForUpdate, which is also what is
		// prepared and stored in sql.
		String sk = checkForUpdate(newSql);
// count parameters in SQL string
		boolean quoted = false;
		for (int i=0; i<sk.length(); i++) {
			// Every '?' character in that text outside a quoted literal counts as one marker.
			if (sk.charAt(i) == '\'')
				quoted = !quoted;
			if (sk.charAt(i) == '?' && !quoted) {
				paramsInSQLStr++;
			}
		}
// now prepare the statement by sending the prepare message; the reply
// carries the column attributes

		this.connectionH = connectionH;
		// Runs before any message that carries this.handle.
		alocStatement();
		inet.Tx(this.handle, TsInet.MSG_SETSTMTOPTION, SQL_CURSOR_TYPE,
				(byte)3, SQL_CURSOR_DYNAMIC);

		// Size estimate for the prepare message: 30 bytes of framing plus the SQL text.
		int len =  30+sk.length();
		rs = null;

		sql = sk;
		Imsg imsg = new Imsg(len);
		imsg.addCommand(TsInet.MSG_PREPARE, 0);
		imsg.addLong(handle);
		imsg.addString(sk);
		imsg.endCommand();
		imsg.endMsg();
		imsg = inet.MsgTx(imsg);
		try {
			if (imsg.startRxMsg(TsInet.MSG_PREPARE) == 0xffffffff) {
				rs.get_params = 1;
			}
			// Column descriptions from the prepare reply are kept here and copied into each
			// ResultSet built by executeQuery.
			masterRs = new ResultSet(this.handle, Inet, sk);
			masterRs.initColumns(imsg, Inet, handle);
		} catch (SQLException e) {
			// No statement is handed out, so its server handle is dropped here.
			inet.Tx(this.handle, TsInet.MSG_FREESTMT, (short)SQL_DROP);
			throw e;
		}
		usingHexEdit = masterRs.checkHexEdit();
		
		// Set only after the prepare round trip; if it throws, these stay null.
		paramTable = new Hashtable();
		batch = new ArrayList();
		this.resultSetType = resultSetType;
		this.resultSetConcurrency = resultSetConcurrency;
		this.resultSetCursor = "DEFAULT";
	}

	
	/**
	 * Executes a Statement that returns data.
	 */
	public java.sql.ResultSet executeQuery()
		throws SQLException {
		
		checkIsClosed("executeQuery");
		
		// check that nparams == number of stored params
		checkParamCount();
		
		// No SQL text is appended on this path, unlike executeUpdate.
		int len = dumpParamBufSize()+24;
		Imsg imsg = new Imsg(len);
		short msgType = usingHexEdit ? TsInet.MSG_DIRECTFILE : TsInet.MSG_EXECUTE;
		imsg.addCommand(msgType, 0);
		imsg.addLong(handle);
		
		if (usingHexEdit) dumpHexParameters(imsg);
		else dumpParameters(imsg);
		
		imsg.endCommand();
		imsg.endMsg();
		imsg = Inet.MsgTx(imsg);
		imsg.startRxMsg(msgType);
		rs = new ResultSet(handle, Inet, masterRs.sql, 
							resultSetType, resultSetConcurrency, this);
		rs.initColumns(masterRs.noOfColumns, masterRs.cols);
		return rs;
	}

	/**
	 * Executes a Statement that does not return data.
	 */
	public int executeUpdate()
		throws SQLException {
		checkIsClosed("executeUpdate");

		// check that nparams == number of stored params
		checkParamCount();

		// The SQL text is appended after the parameters in normal mode, so its length is added to
		// the estimate.
		int len = sql.length()+24+dumpParamBufSize();
		Imsg imsg = new Imsg(len);
		short msgType = usingHexEdit ? TsInet.MSG_DIRECTFILE : TsInet.MSG_EXECUTE;
		imsg.addCommand(msgType, 0);
		imsg.addLong(handle);
		
		if (usingHexEdit) dumpHexParameters(imsg);
		else {
			dumpParameters(imsg);
			imsg.addString(sql);
		}
		
		imsg.endCommand();
		imsg.endMsg();
		imsg = Inet.MsgTx(imsg);
		imsg.startRxMsg(msgType);

		// reuse the message to ask for the row count
		imsg.offset = 0;
		// Second round trip on the same buffer, rewound to offset 0, to fetch the affected row
		// count.
		imsg.addCommand(TsInet.MSG_ROWCOUNT, 0);
		imsg.addLong(handle);	
		imsg.endCommand();
		imsg.endMsg();

		imsg = Inet.MsgTx(imsg);
		imsg.startRxMsg(TsInet.MSG_ROWCOUNT);
		return imsg.getLong();
	}
	
	/**
	 * Sets parameter idx to SQL NULL.
	 */
	public void setNull(int parameterIndex, int sqlType)
		throws SQLException {
		checkIsClosed("setNull");		
		// The sqlType argument is not recorded; the parameter keeps its previous type code.
		getParam(parameterIndex).isNull = true;
	}
	
	/**
	 * Sets parameter idx to the boolean value passed.
	 */
	public void setBoolean(int parameterIndex, boolean val)
		throws SQLException {
		checkIsClosed("setBoolean");		
		// Each setter clears isNull so a value overrides an earlier setNull.
		getParam(parameterIndex).SQLType = SQL_BIT;
		getParam(parameterIndex).integerValue = val ? 1 : 0;
		getParam(parameterIndex).isNull = false;
	}
	
	/**
	 * Sets parameter idx to the byte value passed.
	 */
	public void setByte(int parameterIndex, byte val)
		throws SQLException {
		checkIsClosed("setByte");		
		getParam(parameterIndex).SQLType = SQL_TINYINT;
		getParam(parameterIndex).integerValue = val;
		getParam(parameterIndex).isNull = false;
	}
	
	/**
	 * Sets parameter idx to the short value passed.
	 */
	public void setShort(int parameterIndex, short val)
		throws SQLException {
		checkIsClosed("setShort");		
		getParam(parameterIndex).SQLType = SQL_SMALLINT;
		getParam(parameterIndex).integerValue = val;
		getParam(parameterIndex).isNull = false;
	}
	
	public void setInt(int parameterIndex, int val)
		throws SQLException {
		checkIsClosed("setInt("+Integer.toString(val)+")");		
		getParam(parameterIndex).SQLType = SQL_INTEGER;
		getParam(parameterIndex).integerValue = val;
		getParam(parameterIndex).isNull = false;
	}
	
	public void setLong(int parameterIndex, long val)
		throws SQLException {
		checkIsClosed("setLong");		
		getParam(parameterIndex).SQLType = SQL_BIGINT;
		getParam(parameterIndex).stringValue = Long.toString(val);
		getParam(parameterIndex).isNull = false;
	}
	
	public void setFloat(int parameterIndex, float val)
		throws SQLException {
		checkIsClosed("setFloat");		
		getParam(parameterIndex).SQLType = SQL_FLOAT;
		getParam(parameterIndex).doubleValue = val;
		getParam(parameterIndex).isNull = false;
	}
	
	public void setDouble(int parameterIndex, double val)
		throws SQLException {
		checkIsClosed("setDouble("+Double.toString(val)+")");		
		getParam(parameterIndex).SQLType = SQL_DOUBLE;
		getParam(parameterIndex).doubleValue = val;
		getParam(parameterIndex).isNull = false;
	}
	
	public void setBigDecimal(int parameterIndex, BigDecimal val)
		throws SQLException {
		checkIsClosed("setBigDecimal");		
		getParam(parameterIndex).SQLType = SQL_NUMERIC;
		getParam(parameterIndex).bigDecimalValue = val;
		getParam(parameterIndex).isNull = (val == null);
	}
	
	public void setString(int parameterIndex, String val)
		throws SQLException {
		checkIsClosed("setString");		
		getParam(parameterIndex).SQLType = SQL_VARCHAR;
		getParam(parameterIndex).stringValue = val;
		getParam(parameterIndex).isNull = (val == null);
	}
	
	public void setBytes(int parameterIndex, byte x[])
		throws SQLException {
		checkIsClosed("setBytes");		
		// Switches every later execute of this statement to MSG_DIRECTFILE, where all parameters
		// must be byte arrays.
		usingHexEdit = true;
		getParam(parameterIndex).SQLType = SQL_LONGVARBINARY;
		getParam(parameterIndex).byteValue = x;
		getParam(parameterIndex).isNull = false;
	}
	
	public void setDate(int parameterIndex, Date val)
		throws SQLException {
		checkIsClosed("setDate");		
		getParam(parameterIndex).SQLType = SQL_DATE;
		getParam(parameterIndex).dateValue = val;
		getParam(parameterIndex).isNull = (val == null);
	}
	
	public void setTime(int parameterIndex, Time val)
		throws SQLException {
		checkIsClosed("setTime");		
		getParam(parameterIndex).SQLType = SQL_TIME;
		getParam(parameterIndex).timeValue = val;
		getParam(parameterIndex).isNull = (val == null);
	}
	
	public void setTimestamp(int parameterIndex, Timestamp val)
		throws SQLException {
		checkIsClosed("setTimestamp");		
		getParam(parameterIndex).SQLType = SQL_TIMESTAMP;
		getParam(parameterIndex).timestampValue = val;
		getParam(parameterIndex).isNull = (val == null);
	}
	
	public void setAsciiStream(int parameterIndex, InputStream x, 
							   int length)
		throws SQLException {
		checkIsClosed("setAsciiStream");		
		throw new SQLException("Driver does not support setAsciiStream",
							   "IM001");
	}
	
	/**
	 * @deprecated
	 */
	public void setUnicodeStream(int parameterIndex, InputStream x, 
								 int length)
		throws SQLException {
		checkIsClosed("setUnicodeStream");		
		throw new SQLException("Driver does not support setUnicodeStream",
							   "IM001");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, 
								int length)
		throws SQLException {
		checkIsClosed("setBinaryStream");		
		throw new SQLException("Driver does not support setBinaryStream", "IM001");
	}

	public void clearParameters() throws SQLException {
		checkIsClosed("clearParams");		
        // After this, checkParamCount fails until the highest marker index is set again.
        this.nParams = 0;
		paramTable.clear();
	}
	
	public void setObject(int parameterIndex, Object x, int targetSqlType, 
						  int scale)
		throws SQLException {
		checkIsClosed("setObject");		
		// Every object is sent as VARCHAR text from toString; targetSqlType and scale are not
		// used, and a null x is sent as NULL.
		getParam(parameterIndex).SQLType = SQL_VARCHAR;
		getParam(parameterIndex).stringValue = x == null ? null : x.toString();
		getParam(parameterIndex).isNull = (x == null);
	}
	
	public void setObject(int parameterIndex, Object x, int targetSqlType) 
		throws SQLException {
		checkIsClosed("setObject");		
		setObject(parameterIndex, x, targetSqlType, 0);
	}
	
	public void setObject(int parameterIndex, Object x) 
		throws SQLException {
		checkIsClosed("setObject");		
		setObject(parameterIndex, x, java.sql.Types.CHAR, 0);
	}
	
	public boolean execute() throws SQLException {
		checkIsClosed("execute");		
		checkParamCount();
		StringTokenizer st = new StringTokenizer(this.sql);
		// Only a first token equal to select, in any case, goes to executeQuery; empty SQL makes
		// nextToken throw NoSuchElementException.
		if (st.nextToken().equalsIgnoreCase("select")) {
			this.rs = (jdbc.transoft.ResultSet)this.executeQuery();
			updCount = -1;
			return true;
		}
		else {
			updCount = executeUpdate();
			return false;
		}
	}

	public void
		clearBatch() throws SQLException {
		checkIsClosed("clearBatch");		
		batch.clear();
	}
	
	public void
		addBatch() throws SQLException {
		checkIsClosed("addBatch");		
		Hashtable batchItem = new Hashtable();
		
		for (int i=1; i<=nParams; i++) {
			// Cloned so that later setter calls do not change sets already queued; gaps up to
			// nParams are filled by getParam.
			batchItem.put(new Integer(i), (getParam(i)).clone());
		}
		batch.add(batchItem);
	}
	
	/**
	 * Runs the batched parameter sets and throws if any of them returns a result set
	 */
	public int[]
		executeBatch() throws SQLException {
		checkIsClosed("executeBatch");		
		int[] updCounts = new int[batch.size()];
		   
		java.util.Iterator bi = batch.iterator();
		int i = 0;
		while(bi.hasNext()) {
			// Each queued set replaces the live parameter table, so after the loop the last set
			// stays current while nParams is left unchanged.
			paramTable = (Hashtable)bi.next();
			this.execute();
			if (updCount < 0) throw new BatchUpdateException("Batch statement returned a result set",
															 "IM001", updCounts);
			// Sets that ran are removed, so after a failure only unexecuted sets remain, and
			// updCounts holds zeros past the last success.
			bi.remove();
			updCounts[i++] = updCount;					 
		}

		return updCounts;
	}
	
	public void setCharacterStream(int parameterIndex,
								   java.io.Reader reader,
								   int length) throws SQLException {
		checkIsClosed("setCharacterStream");		
		throw new SQLException("Driver does not support setCharacterStream", 
							   "IM001");
	}
	
	public void setUnicodeStream(int parameterIndex,
								 java.io.Reader reader,
								 int length) throws SQLException {
		checkIsClosed("setUnicodeStream");		
		throw new SQLException("Driver does not support setUnicodeStream",
							   "IM001");
	}
	
	public void setRef(int parameterIndex, Ref value) throws SQLException {
		checkIsClosed("setRef");		
		throw new SQLException("Driver does not support setRef", "IM001");
	}
	
	public void setBlob(int parameterIndex, Blob value) throws SQLException{
		checkIsClosed("setBlob");		
		throw new SQLException("Driver does not support setBlob", "IM001");
	}
	
	public void setClob(int parameterIndex, Clob value) throws SQLException {
		checkIsClosed("setClob");		
		throw new SQLException("Driver does not support setClob", "IM001");
	}
	
	public void setArray(int parameterIndex, Array value) throws SQLException {
		checkIsClosed("setArray");		
		throw new SQLException("Driver does not support setArray", "IM001");
	}
	
	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		checkIsClosed("getMetaData");		
		// Available before any execute, since it comes from the prepare reply.
		if (masterRs != null) return masterRs.getMetaData();
		else {
			throw new SQLException("No result set to retrieve Meta Data from",
								   "IM001");
		}
	}
	
	public void setDate(int parameterIndex, Date x, Calendar cal)
		throws SQLException {
		checkIsClosed("setDate");		
		throw new SQLException("Driver does not support setDate", "IM001");
	}
	
	public void setTime(int parameterIndex, Time x, Calendar cal)
		throws SQLException {
		checkIsClosed("setTime");		
		throw new SQLException("Driver does not support setTime", "IM001");
	}
	
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
		throws SQLException {
		checkIsClosed("setTimestamp");		
		throw new SQLException("Driver does not support setTimestamp", "IM001");
	}
	
	public void setNull(int paramIndex, int sqlType, String typeName)
		throws SQLException {
		checkIsClosed("setNull");		
		throw new SQLException("Driver does not support setNull", "IM001");
	}
	
	public void setURL(int parameterIndex, URL x) throws SQLException {
		throw new SQLException("Unsupported JDBC3.0 feature", "IM001");
	}
	
	public ParameterMetaData getParameterMetaData() throws SQLException {
		throw new SQLException("Unsupported JDBC3.0 feature", "IM001");
	}	
	

	/* JDBC 4 methods */

	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		checkIsClosed("setRowId");
		throw new SQLException("Driver does not support setRowId", "IM001");
	}

	public void setNString(int parameterIndex, String value) throws SQLException {
		checkIsClosed("setNString");
		throw new SQLException("Driver does not support setNString", "IM001");
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		checkIsClosed("setNCharacterStream");
		throw new SQLException("Driver does not support setNCharacterStream", "IM001");
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		checkIsClosed("setNCharacterStream");
		throw new SQLException("Driver does not support setNCharacterStream", "IM001");
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		checkIsClosed("setNClob");
		throw new SQLException("Driver does not support setNClob", "IM001");
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		checkIsClosed("setNClob");
		throw new SQLException("Driver does not support setNClob", "IM001");
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		checkIsClosed("setNClob");
		throw new SQLException("Driver does not support setNClob", "IM001");
	}

	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		checkIsClosed("setClob");
		throw new SQLException("Driver does not support setClob", "IM001");
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		checkIsClosed("setClob");
		throw new SQLException("Driver does not support setClob", "IM001");
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		checkIsClosed("setBlob");
		throw new SQLException("Driver does not support setBlob", "IM001");
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		checkIsClosed("setBlob");
		throw new SQLException("Driver does not support setBlob", "IM001");
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		checkIsClosed("setSQLXML");
		throw new SQLException("Driver does not support setSQLXML", "IM001");
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		checkIsClosed("setAsciiStream");
		throw new SQLException("Driver does not support setAsciiStream", "IM001");
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		checkIsClosed("setAsciiStream");
		throw new SQLException("Driver does not support setAsciiStream", "IM001");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		checkIsClosed("setBinaryStream");
		throw new SQLException("Driver does not support setBinaryStream", "IM001");
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		checkIsClosed("setBinaryStream");
		throw new SQLException("Driver does not support setBinaryStream", "IM001");
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		checkIsClosed("setCharacterStream");
		throw new SQLException("Driver does not support setCharacterStream", "IM001");
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		checkIsClosed("setCharacterStream");
		throw new SQLException("Driver does not support setCharacterStream", "IM001");
	}

}
