/*
 * Wraps a physical java.sql.Connection as the logical handle that a TSPooledConnection gives out.
 * Nearly every call checks the connected flag and then forwards to the wrapped connection. close
 * does not close the physical connection: it notifies the owner through connectionClosed and marks
 * this handle unusable, so later calls fail with 08003. Holdability, savepoints and the JDBC 3
 * generated-key overloads are answered here without forwarding.
 */
package jdbc.transoft;

import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

class ConnectionHandle implements java.sql.Connection
{
  /**
   * The physical connection; this class never closes it.
   */
  private java.sql.Connection conn;
  /**
   * True from construction until close and never set back, so each handle can be used for only one
   * session.
   */
  private boolean connected;
  private TSPooledConnection owner;

  ConnectionHandle(java.sql.Connection connection, TSPooledConnection pooled)
  {
    super();
    conn=connection;
    owner=pooled;
    connected=true;
  }

  private void checkClosed() throws SQLException {
        if (!connected) {
      // Uses the same state 08003 and vendor code 1 as the physical Connection's closed error.
      throw new SQLException("Call failed - Pooled Connection closed","08003",1);
        }
    }

  public java.sql.Statement createStatement() throws SQLException
  {
    checkClosed();return conn.createStatement();
  }

  public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException
  {
    checkClosed();return conn.prepareStatement(sql);
  }

  public java.sql.CallableStatement prepareCall(String sql) throws SQLException
  {
    // Forwarded after the check; the physical Connection then throws IM001.
    checkClosed();return conn.prepareCall(sql);
  }

  public java.lang.String nativeSQL(java.lang.String sql) throws SQLException
  {
    checkClosed();return conn.nativeSQL(sql);
  }

  public void setAutoCommit(boolean ac) throws SQLException
  {
    checkClosed();conn.setAutoCommit(ac);
  }

  public boolean getAutoCommit() throws SQLException
  {
    checkClosed();return conn.getAutoCommit();
  }

  public void commit() throws SQLException
  {
    checkClosed();conn.commit();
  }

  public void rollback() throws SQLException
  {
    checkClosed();conn.rollback();
  }

  public void close() throws SQLException
  {
    // The check comes first, so a second close throws 08003 instead of being ignored. The owner is
    // told before the flag clears, so if connectionClosed throws, the handle stays usable.
    checkClosed();owner.connectionClosed();connected=false;
  }

  public boolean isClosed() throws SQLException
  {
    // Reflects only this handle; the physical connection may still be open.
    return !connected;
  }

  public java.sql.DatabaseMetaData getMetaData() throws SQLException
  {
    checkClosed();return conn.getMetaData();
  }

  public void setReadOnly(boolean readOnly) throws SQLException
  {
    checkClosed();conn.setReadOnly(readOnly);
  }

  public boolean isReadOnly() throws SQLException
  {
    checkClosed();return conn.isReadOnly();
  }

  public void setCatalog(java.lang.String cat) throws SQLException
  {
    checkClosed();conn.setCatalog(cat);
  }

  public java.lang.String getCatalog() throws SQLException
  {
    checkClosed();return conn.getCatalog();
  }

  public void setTransactionIsolation(int level) throws SQLException
  {
    checkClosed();conn.setTransactionIsolation(level);
  }

  public int getTransactionIsolation() throws SQLException
  {
    checkClosed();return conn.getTransactionIsolation();
  }

  public SQLWarning getWarnings() throws SQLException
  {
    checkClosed();return conn.getWarnings();
  }

  public void clearWarnings() throws SQLException
  {
    checkClosed();conn.clearWarnings();
  }

  public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
  {
    // Forwarded, so checkType warnings land on the physical connection's chain, which getWarnings
    // here reads through the same forwarding.
    checkClosed();return conn.createStatement(resultSetType,resultSetConcurrency);
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
  {
    checkClosed();
    return conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
  }

  public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
  {
    checkClosed();return conn.prepareCall(sql,resultSetType,resultSetConcurrency);
  }

  public Map getTypeMap() throws SQLException
  {
    checkClosed();return conn.getTypeMap();
  }

  public void setTypeMap(Map map) throws SQLException
  {
    checkClosed();conn.setTypeMap(map);
  }

  public int getHoldability() throws SQLException
  {
    // Answered locally, with no closed check, and gives the same fixed value as Connection.
    return java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT;
  }

  public void setHoldability(int holdability) throws SQLException
  {
    // Rejects every value except CLOSE_CURSORS_AT_COMMIT, without forwarding.
    if (holdability != getHoldability()) {
      throw new SQLException("Holdability not supported", "IM001");
    }
  }

  public Savepoint setSavepoint() throws SQLException
  {
    return setSavepoint(null);
  }

  public Savepoint setSavepoint(String name) throws SQLException
  {
    // Thrown here without a closed check or forwarding.
    throw new SQLException("Save points not supported","IM001");
  }

  public void rollback(Savepoint savePoint) throws SQLException
  {
    throw new SQLException("Save points not supported","IM001");
  }

  public void releaseSavepoint(Savepoint savePoint) throws SQLException
  {
    throw new SQLException("Save points not supported","IM001");
  }

  public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    // Holdability is checked before the closed check in createStatement, so a bad value is
    // reported even on a closed handle.
    setHoldability(resultSetHoldability);
    return createStatement(resultSetType, resultSetConcurrency);
  }

  public java.sql.CallableStatement prepareCall(String sql, int rsType, int rsConcur, int rsHoldability) throws SQLException
  {
    // The extra arguments are dropped; only the SQL is forwarded.
    return prepareCall(sql);
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    return prepareStatement(sql,resultSetType,resultSetConcurrency);
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
  {
    // Thrown locally, whether or not the handle is closed.
    throw new SQLException("Unsupported JDBC3.0 feature","IM001");
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int columnIndexes[]) throws SQLException
  {
    throw new SQLException("Unsupported JDBC3.0 feature","IM001");
  }

  public java.sql.PreparedStatement prepareStatement(String sql, String columnNames[]) throws SQLException
  {
    throw new SQLException("Unsupported JDBC3.0 feature","IM001");
  }

  /* JDBC 4 methods */

  public Clob createClob() throws SQLException
  {
    // Forwarded, so support depends on the wrapped connection.
    checkClosed();return conn.createClob();
  }

  public Blob createBlob() throws SQLException
  {
    checkClosed();return conn.createBlob();
  }

  public NClob createNClob() throws SQLException
  {
    checkClosed();return conn.createNClob();
  }

  public SQLXML createSQLXML() throws SQLException
  {
    checkClosed();return conn.createSQLXML();
  }

  public Array createArrayOf(String typeName, Object[] elements) throws SQLException
  {
    checkClosed();return conn.createArrayOf(typeName,elements);
  }

  public Struct createStruct(String typeName, Object[] attributes) throws SQLException
  {
    checkClosed();return conn.createStruct(typeName,attributes);
  }

  public boolean isValid(int timeout) throws SQLException
  {
    // A closed handle is not valid; no check, so this works after close.
    return connected && conn.isValid(timeout);
  }

  public void setClientInfo(String name, String value) throws SQLClientInfoException
  {
    // The closed check is written inline because this method may only throw
    // SQLClientInfoException; the null is the map of failed properties.
    if (!connected) {
      throw new SQLClientInfoException("Call failed - Pooled Connection closed","08003",null);
    }
    conn.setClientInfo(name,value);
  }

  public void setClientInfo(Properties properties) throws SQLClientInfoException
  {
    if (!connected) {
      throw new SQLClientInfoException("Call failed - Pooled Connection closed","08003",null);
    }
    conn.setClientInfo(properties);
  }

  public String getClientInfo(String name) throws SQLException
  {
    checkClosed();return conn.getClientInfo(name);
  }

  public Properties getClientInfo() throws SQLException
  {
    checkClosed();return conn.getClientInfo();
  }

  public void setSchema(String schema) throws SQLException
  {
    checkClosed();conn.setSchema(schema);
  }

  public String getSchema() throws SQLException
  {
    checkClosed();return conn.getSchema();
  }

  public void abort(Executor executor) throws SQLException
  {
    // The handle stays connected after abort; only close clears the flag.
    checkClosed();conn.abort(executor);
  }

  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
  {
    checkClosed();conn.setNetworkTimeout(executor,milliseconds);
  }

  public int getNetworkTimeout() throws SQLException
  {
    checkClosed();return conn.getNetworkTimeout();
  }

  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    // Only the handle itself can be unwrapped; the physical connection is not exposed this way.
    if (iface.isInstance(this)) {
      return iface.cast(this);
    }
    throw new SQLException("Not a wrapper for "+iface.getName(),"IM001");
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException
  {
    return iface.isInstance(this);
  }

}
