/*
 * Implements java.sql.Connection over a TsInet message link to the server. The constructor sends a
 * version check and a connect request in one Imsg, keeps the handle the server returns, asks for
 * server info, sends a licence and naming message, and only then clears the Closed flag. Each
 * server-backed method calls checkIsClosed and then sends a request tagged with that handle
 * through Inet.Tx. Statements get the same handle and TsInet and are kept in a Vector, so close
 * can close them all before disconnecting. Read-only, catalog and schema are only stored locally,
 * and many JDBC 3 and 4 features throw SQLException with state IM001.
 */
package jdbc.transoft;

import java.net.InetAddress;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executor;

/**
 * SQL_AUTOCOMMIT, SQL_COMMIT, SQL_INFO_TSLIC and the other constants used here are not declared in
 * this class, so they are inherited through the sql interface.
 */
public class Connection implements java.sql.Connection, sql {

    private static int TYPE_STR= 0;
    private static int TYPE_SHT= 1;
    private static int TYPE_INT= 2;
    /**
     * Starts true, so every checked method fails with 08003 until the constructor has finished all
     * of its exchanges.
     */
    private boolean Closed= true;
    private boolean ReadOnly= false;

    /**
     * Holds the last value passed to setAutoCommit; getAutoCommit asks the server instead of
     * reading this field.
     */
    private boolean gAutoCommit= true;
    private int TRANSACTION_NONE= 0;
    private String Catalog;
    private String Schema;
    private SQLWarning warning= null;
    /**
     * Cached by setTransactionIsolation; getTransactionIsolation only logs it and returns the
     * server's answer.
     */
    private int TransactionIsolation= 1;
    private TsInet Inet;
    /**
     * Server-assigned id taken from the connect reply; it is sent with every request and passed to
     * each statement and to the metadata object.
     */
    private int handle;
    private DatabaseMetaData tsDMD;
    private Logging l= Logging.getReference();
    /**
     * Open statements, added by the create and prepare methods and closed together by
     * closeAllStatements during close.
     */
    private Vector statements;
    /**
     *  Get a Connection to the server
     *
     *@param  url            JDBC URL of the connection
     *@param  host           Server name
     *@param  port           TCP port
     *@param  udd            Identifier for UDD
     *@param  user           mtxuser/dba username
     *@param  password       password for username
     *@param  GRuser         Username for GR authenication
     *@param  GRpassword     Password for GR authe..
     *@exception  SQLException  problem logging in
     */
    Connection(String url,String host, int port, String udd, String user, String password, String GRuser, String GRpassword)
             throws SQLException {
        l.log("Connecting to "+host+":"+Integer.toString(port)+"/"+udd);
        // Closed stays true until the last step, so an exception partway through leaves an object
        // that rejects every checked call.
        Closed= true;
        statements= new Vector();
        Inet= new TsInet(host, port);
        Imsg outMsg= new Imsg(1000);
        Imsg inMsg;
        // command 1001 carries the protocol version (300)
        outMsg.addCommand((short) 1001, 4000);
        outMsg.addShort(300);
        outMsg.addLong(0);
        outMsg.endCommand();
        // now connect
        outMsg.addCommand(Inet.MSG_CONNECT, 0);
        outMsg.addString(udd);
        outMsg.addString(user);
        outMsg.addString(password);
        outMsg.addString("MTENG=RW");
        outMsg.addString(GRuser);
        outMsg.addString(GRpassword);
        outMsg.addString("DSN="+udd+";");
        outMsg.endCommand();
        outMsg.endMsg();
        inMsg= Inet.MsgTx(outMsg);
        // startRxMsg returns the handle from the connect reply; the short that follows must equal
        // the version 300 sent above, or the SQLException with state 01000 is thrown.
        handle= inMsg.startRxMsg(Inet.MSG_CONNECT);
        if (inMsg.getShort() != 300) {
            throw new SQLException("Server/Client version mismatch","01000"); }
        // Reads past the long that follows the version, matching the addLong(0) in the request.
        inMsg.getLong();
        inMsg= Inet.Tx(handle, Inet.MSG_GETINFO,SQL_INFO_TSLIC);
        // Skips four bytes of the GETINFO reply to reach its string answer.
        inMsg.offset+=4;
	String s=inMsg.getString();
	if (s.equals("1")) { 
// SQL_INFO_TSLIC answered "1", so also query SQL_INFO_SERV_VER
        	inMsg= Inet.Tx(handle, Inet.MSG_GETINFO,SQL_INFO_SERV_VER);
	} 
        // Get the relevant Info
        // Now name connection
        outMsg= new Imsg(1000);
        // A second message names the connection: it carries the handle, fixed strings, the local
        // IP address and the local host name.
        outMsg.addCommand(Inet.MSG_LICINFO, 0);
        outMsg.addLong(handle);
        outMsg.addShort(1);
        outMsg.addString("3.10.0305");
	// If the local address lookup fails, an empty string is sent, so resolver problems do not stop
	// the connection.
	String str="";
	try {
		str=InetAddress.getLocalHost().getHostAddress();
	}
	catch (Exception e) { }
        outMsg.addString(str);
        outMsg.addShort(4);
        outMsg.addString("Unix Serial");
        outMsg.addByte((byte) 'A');
        outMsg.addByte((byte) 0x06);
        outMsg.addShort(0);
        outMsg.addShort(0);
        outMsg.addString("RW");
	str="";
	try {
		str=InetAddress.getLocalHost().getHostName();
	}
        catch (Exception e) { }
        outMsg.addString(str);
        outMsg.endCommand();
        outMsg.endMsg();
        inMsg= Inet.MsgTx(outMsg);
	// The reply is only checked by startRxMsg; nothing in it is read.
	inMsg.startRxMsg(Inet.MSG_LICINFO);
	Closed= false;
	// The metadata object shares this TsInet and handle and is built only once per connection.
	tsDMD= new DatabaseMetaData(Inet, handle, url, this);
	l.log("Connected");
    }

    /**
     * Closes the connection when it is garbage-collected and ignores any error; close does nothing
     * if the connection is already closed.
     */
    public void finalize() {
	try {
		close();
	}
        catch (Exception e) { }
    }

    /**
     *  Create a Statement object for sending SQL statements to the database.
     *
     *@return                   The statement created
     *@exception  SQLException  if the connection is closed
     */
    public java.sql.Statement createStatement() throws SQLException {
	// Delegates with forward-only, read-only defaults, so the checkType adjustment and statement
	// tracking still apply.
	return createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY,java.sql.ResultSet.CONCUR_READ_ONLY);
    }


    public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
        return prepareStatement(sql,java.sql.ResultSet.TYPE_FORWARD_ONLY,java.sql.ResultSet.CONCUR_READ_ONLY);
    }


    public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
        // The closed check runs first, so a closed connection reports 08003 rather than IM001.
        checkIsClosed("prepareCall");
        throw new SQLException("Driver does not support Callable Statements", "IM001");
    }

    public String nativeSQL(String sql) throws SQLException {
	checkIsClosed("nativeSQL");
        // The SQL is returned unchanged; no translation is done.
        return sql;
    }
    /**
     *  Set the Commit mode
     *
     *@param  autoCommit        Set the commit mode
     *@exception  SQLException  if the connection is closed or the server
     *      request fails
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        checkIsClosed("setAutoCommit");
	// Sends the option as a type byte 3 followed by a short of 1 or 0; the local flag is updated
	// only if Tx returns without throwing.
	Inet.Tx(handle,Inet.MSG_SETCONNECTOPTION,SQL_AUTOCOMMIT,(byte) 3,(short)(autoCommit?1:0));
	gAutoCommit= autoCommit;
        l.log("end setAutoCommit");
    }


    public boolean getAutoCommit() throws SQLException {
	int ac;
        checkIsClosed("getAutoCommit");
	Imsg inMsg= Inet.Tx(handle,Inet.MSG_GETCONNECTOPTION,SQL_AUTOCOMMIT);
	// Skips one byte of the reply before the long value.
	inMsg.offset++;
	ac= inMsg.getLong();
        l.log("end getAutoCommit "+Integer.toString(ac));
        // Only 1 and 0 are accepted; any other value from the server throws SQLException with
        // state 01000.
        if (ac==1) { return true; }
        else if (ac==0) { return false; }
	throw new SQLException("Bad AutoCommit Value","01000"); 
    }

    /**
     *  commit a transaction
     *
     *@exception  SQLException  if the connection is closed or the server
     *      request fails
     */
    public void commit() throws SQLException {
        checkIsClosed("commit");
	// Sent whatever the auto-commit setting is; the server decides what a commit means in that
	// mode.
	Inet.Tx(handle,Inet.MSG_TRANSACT,SQL_COMMIT);
        l.log("end commit");
    }


    /**
     * Logs "start" plus the method name on every call, even when the connection is closed, and
     * throws 08003 with vendor code 1 when it is closed.
     */
    private void checkIsClosed(String func) throws SQLException {
        l.log("start "+func);
        if (Closed) {
            throw new SQLException(func + " failed - Connection closed", "08003", 1);
        }
    }

    /**
     *  rollback a transaction
     *
     *@exception  SQLException  if the connection is closed or the server
     *      request fails
     */
    public void rollback() throws SQLException {
        checkIsClosed("rollback");
	/* Rollback */
	Inet.Tx(handle,Inet.MSG_TRANSACT,SQL_ROLLBACK);
        l.log("end rollback");
    }

    /**
     *  Closes the Connection
     *
     *@exception  SQLException  error logging off server
     */
    public void close() throws SQLException {
	// Statements are closed before the disconnect request, and the finally block closes the TsInet
	// link even if either step throws.
	if (!Closed) {
	try {
	closeAllStatements();
	Inet.Tx(handle,Inet.MSG_DISCONNECT);
	} finally {
	Inet.close(); } }
	// After a normal close the flag is true, so any later close call skips the block.
	Closed= true;
    }


    /**
     * Reads the flag without any server call or closed check.
     */
    public boolean isClosed() throws SQLException {
        return Closed;
    }


    public java.sql.DatabaseMetaData getMetaData() throws SQLException {
	checkIsClosed("getMetaData");
        return tsDMD;
    }


    public void setReadOnly(boolean readOnly) throws SQLException {
	checkIsClosed("setReadOnly");
        // Only stored; nothing is sent to the server.
        ReadOnly= readOnly;
    }


    public boolean isReadOnly() throws SQLException {
	checkIsClosed("isReadOnly");
        return ReadOnly;
    }


    public void setCatalog(String catalog) throws SQLException {
	checkIsClosed("setCatalog");
        // Only stored for getCatalog; nothing is sent to the server.
        Catalog= catalog;
    }


    public String getCatalog() throws SQLException {
	checkIsClosed("getCatalog");
        return Catalog;
    }

    /**
     * These instance fields have the same values as the java.sql.Connection constants and hide
     * those constants inside this class.
     */
    int TRANSACTION_READ_UNCOMMITTED= 1;
    int TRANSACTION_READ_COMMITTED= 2;
    int TRANSACTION_REPEATABLE_READ= 4;
    int TRANSACTION_SERIALIZABLE= 8;

    public void setTransactionIsolation(int level) throws SQLException {
	checkIsClosed("setTransactionIsolation");
	// Only READ_COMMITTED (2) and READ_UNCOMMITTED (1) are accepted; for example, 8 throws S1009
	// without contacting the server.
	if (level != TRANSACTION_READ_COMMITTED &&
	    level != TRANSACTION_READ_UNCOMMITTED ) {
	    throw new SQLException( "Invalid Transaction Isolation Level","S1009");
	}
	// The level is sent after the same type byte 3 used by setAutoCommit, and the cache is updated
	// only if Tx returns.
	Inet.Tx(handle,Inet.MSG_SETCONNECTOPTION,SQL_TXN_ISOLATION,(byte) 3,level);
    	TransactionIsolation= level;
    }


    public int getTransactionIsolation() throws SQLException {
	    int ti;
	    checkIsClosed("getTransactionIsolation");
            l.log("end getTransactionIsolation "+Integer.toString(TransactionIsolation));
	    Imsg inMsg= Inet.Tx(handle,Inet.MSG_GETCONNECTOPTION,SQL_TXN_ISOLATION);
	    // As in getAutoCommit, one reply byte is skipped before the long; the value is returned
	    // without any range check.
	    inMsg.offset++;
	    ti= inMsg.getLong();
            l.log("end getAutoCommit "+Integer.toString(ti));
        return ti;
    }

    /**
     *  Gets the warnings for the connection
     *
     *@return    The warnings value
     */
    public SQLWarning getWarnings() throws SQLException {
	checkIsClosed("getWarnings");
        // Returns the head of the chain built by addWarning, which holds checkType's warnings from
        // statement creation.
        return warning;
    }


    public void clearWarnings() throws SQLException {
        // There is no closed check, so warnings can be cleared after close.
        warning= null;
    }

    /**
     * The first warning becomes the head; later ones are appended with setNextWarning and keep
     * their order.
     */
    private void addWarning(SQLWarning w) {
	if (warning == null) {
	    warning= w;
	} else {
	    warning.setNextWarning(w);
	}
    }

    /**
     * Creates a DatabaseStatement using this connection object.
     * @param rsType {@link java.sql.ResultSet#TYPE_FORWARD_ONLY}, {@link java.sql.ResultSet#TYPE_SCROLL_INSENSITIVE}, or {@link java.sql.ResultSet#TYPE_SCROLL_SENSITIVE}
     * @param rsConcurrency {@link java.sql.ResultSet#CONCUR_READ_ONLY}, {@link java.sql.ResultSet#CONCUR_UPDATABLE}
     */
    public java.sql.Statement createStatement(int rsType, int rsConcurrency) throws SQLException {
        checkIsClosed("createStatement");
    	rsType=checkType(rsType, rsConcurrency);
        // The statement gets the adjusted type but the requested concurrency, and it is registered
        // so close can close it.
        Statement s= new Statement(handle, Inet, this, rsType, rsConcurrency);
        addStatement(s);
        return s;
    }

    /**
     * Example: SCROLL_INSENSITIVE with CONCUR_UPDATABLE becomes FORWARD_ONLY with one warning, and
     * the second rule is not reached. SCROLL_INSENSITIVE with CONCUR_READ_ONLY becomes
     * SCROLL_SENSITIVE. Concurrency is never changed.
     */
    private int checkType(int resultSetType , int resultSetConcurrency) {
	if (resultSetConcurrency==java.sql.ResultSet.CONCUR_UPDATABLE &&
		resultSetType != java.sql.ResultSet.TYPE_FORWARD_ONLY) {
		addWarning(new SQLWarning("Updatable result sets must be forward only",
                		"01000"));
		resultSetType=java.sql.ResultSet.TYPE_FORWARD_ONLY;
        }
	if (resultSetType ==java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE) {
		addWarning(new SQLWarning("Scroll Insensitive record sets are not supported",
                                "01000"));
		resultSetType=java.sql.ResultSet.TYPE_SCROLL_SENSITIVE;
	}
	return resultSetType;
    }

    public java.sql.PreparedStatement prepareStatement(String sql,int resultSetType, int resultSetConcurrency) throws SQLException {
        checkIsClosed("PreparedStatement");
	resultSetType=checkType(resultSetType, resultSetConcurrency);
        // Built the same way as createStatement: the adjusted type, this handle and link, and
        // registration in statements.
        PreparedStatement s= new PreparedStatement(handle, Inet, this, sql,resultSetType, resultSetConcurrency);
        addStatement(s);
        return s;
    }


    public java.sql.CallableStatement prepareCall(String sql,int resultSetType, int resultSetConcurrency) throws SQLException {
        // Unlike the one-argument form there is no closed check; it always throws IM001.
        throw new SQLException("Driver does not support Callable Statements", "IM001");
    }

    public Map getTypeMap() throws SQLException {
        throw new SQLException("Driver does not support getTypeMap", "IM001");
    }


    public void setTypeMap(Map map) throws SQLException {
        throw new SQLException("Driver does not support setTypeMap", "IM001");
    }

    /* JDBC 3 methods */


    public int getHoldability() throws SQLException {
        // A fixed answer, with no closed check and no server call.
        return java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }


    public void setHoldability(int holdability) throws SQLException {
    	// Only CLOSE_CURSORS_AT_COMMIT is accepted; any other value throws IM001.
    	if (holdability != getHoldability()) {
        	throw new SQLException("Holdability not supported","IM001");
    	}
    }

    public Savepoint setSavepoint() throws SQLException {
        return setSavepoint(null);
    }


    public Savepoint setSavepoint(String name) throws SQLException {
        throw new SQLException("Save points not supported","IM001");
    }


    public void rollback(Savepoint savePoint) throws SQLException {
        throw new SQLException("Save points not supported","IM001");
    }


    public void releaseSavepoint(Savepoint savePoint) throws SQLException {
        throw new SQLException("Save points not supported","IM001");
    }

    public java.sql.Statement createStatement(int resultSetType,int resultSetConcurrency,int resultSetHoldability) throws SQLException {
        // Holdability is checked first, so an unsupported value fails before any statement is
        // created.
        setHoldability(resultSetHoldability);
        return createStatement(resultSetType, resultSetConcurrency);
    }

    public java.sql.CallableStatement prepareCall(String sql,int rsType,int rsConcur,int rsHoldability) throws SQLException {
        // The extra arguments are ignored; prepareCall(sql) checks the closed flag and then throws
        // IM001.
        return prepareCall(sql);
    }


    public java.sql.PreparedStatement prepareStatement(String sql,int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        // Holdability is ignored here, not checked as it is in the three-argument createStatement.
        return prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("Unsupported JDBC3.0 feature","IM001");
    }

    public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("Unsupported JDBC3.0 feature","IM001");
    }

    public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("Unsupported JDBC3.0 feature","IM001");
    }

    /* JDBC 4 methods */

    public Clob createClob() throws SQLException {
        // This method and the other create methods below always throw IM001, with no closed check.
        throw new SQLException("Driver does not support createClob", "IM001");
    }

    public Blob createBlob() throws SQLException {
        throw new SQLException("Driver does not support createBlob", "IM001");
    }

    public NClob createNClob() throws SQLException {
        throw new SQLException("Driver does not support createNClob", "IM001");
    }

    public SQLXML createSQLXML() throws SQLException {
        throw new SQLException("Driver does not support createSQLXML", "IM001");
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw new SQLException("Driver does not support createArrayOf", "IM001");
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw new SQLException("Driver does not support createStruct", "IM001");
    }

    /**
     * Answered locally from the closed flag; nothing is sent to the server.
     */
    public boolean isValid(int timeout) throws SQLException {
        // The timeout is not used.
        return !Closed;
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // The null is the map of properties that failed, which is left empty.
        throw new SQLClientInfoException("Driver does not support setClientInfo", "IM001", null);
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new SQLClientInfoException("Driver does not support setClientInfo", "IM001", null);
    }

    public String getClientInfo(String name) throws SQLException {
        throw new SQLException("Driver does not support getClientInfo", "IM001");
    }

    public Properties getClientInfo() throws SQLException {
        throw new SQLException("Driver does not support getClientInfo", "IM001");
    }

    public void setSchema(String schema) throws SQLException {
	checkIsClosed("setSchema");
        // Only stored for getSchema; nothing is sent to the server.
        Schema= schema;
    }


    public String getSchema() throws SQLException {
	checkIsClosed("getSchema");
        return Schema;
    }

    public void abort(Executor executor) throws SQLException {
        throw new SQLException("Driver does not support abort", "IM001");
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw new SQLException("Driver does not support setNetworkTimeout", "IM001");
    }

    public int getNetworkTimeout() throws SQLException {
        throw new SQLException("Driver does not support getNetworkTimeout", "IM001");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; it wraps no other object.
        if (iface.isInstance(this)) { return iface.cast(this); }
        throw new SQLException("Not a wrapper for "+iface.getName(), "IM001");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    void addStatement(java.sql.Statement s) {
        statements.add(s);
    }

    /**
     * Package-private, so other classes in the package can deregister a statement.
     */
    void removeStatement(java.sql.Statement s) {
        statements.remove(s);
    }
    void closeAllStatements() throws SQLException {
      // Iterates over a snapshot array, so the loop is not disturbed if closing a statement
      // removes it from the Vector.
      java.sql.Statement s[] = (java.sql.Statement[])statements.toArray(new java.sql.Statement[0]);
      for (int i=0 ; i<s.length ; i++) {
        // An exception from one statement stops the loop and propagates to close, whose finally
        // block still closes the link.
        s[i].close();
      }
    }
}
