/*
 * Implements java.sql.CallableStatement on top of this package's PreparedStatement by refusing
 * every call-specific operation. Every method declared here throws a new SQLException with the
 * same message and SQLState IM001, the ODBC state for a function the driver does not support. That
 * covers registering OUT parameters, reading them back by index or name, binding by parameter
 * name, and the stream, national-character, RowId and SQLXML variants. No method keeps or shares
 * state. Index-based setters (other than setUnicodeStream) and the execute methods are not
 * declared here, so those calls resolve to the inherited implementations.
 */
package jdbc.transoft;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The class is public but its constructor is package-private, so only code in jdbc.transoft can
 * create instances; code outside sees them through the java.sql.CallableStatement interface.
 */
public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement
{
    /**
     * The body is empty: the implicit super() call to PreparedStatement's no-argument constructor
     * does all the setup, and the throws clause lets an SQLException from it reach the caller.
     */
    CallableStatement() throws SQLException
    {
    }
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException
    {
        // Each refusal builds a new exception instead of reusing a shared one, so its stack trace
        // names the method actually called. Message and SQLState are identical across the class,
        // so the trace is the only way to tell which method failed.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException
    {
        // The scale form is refused too. Because no OUT parameter can ever be registered, none of
        // the getters below would have a value to return even if they did not throw.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public boolean wasNull() throws SQLException
    {
        // wasNull normally follows a getter call, but every getter here throws first. A caller
        // reaching this method therefore has no earlier read to ask about, and it throws as well.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public String getString(int parameterIndex) throws SQLException
    {
        // The index is never checked, so an index of zero or one past the last parameter gets the
        // same IM001 error as a valid index.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public boolean getBoolean(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public byte getByte(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public short getShort(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public int getInt(int parameterIndex) throws SQLException
    {
        // Primitive getters here never fall back to a default such as 0 or false; the exception is
        // the only outcome.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public long getLong(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public float getFloat(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public double getDouble(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException
    {
        // This scale-taking getBigDecimal is deprecated in the JDBC interface in favour of the
        // one-argument form; both refuse identically.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public byte[] getBytes(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Date getDate(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Time getTime(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Timestamp getTimestamp(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Object getObject(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Object getObject(int parameterIndex, Map map) throws SQLException
    {
        // The type map is never read, so passing null or an empty map makes no difference.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Ref getRef(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Blob getBlob(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Clob getClob(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Array getArray(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException
    {
        // The Calendar argument is ignored entirely, including when it is null, in this and the
        // other Calendar overloads.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void registerOutParameter(int paramIndex, int sqlType, String typeName) throws SQLException
    {
        // Registration by SQL type name, used for user-defined types, is refused in the same way
        // as the other registration forms.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setUnicodeStream(int parameterIndex, InputStream reader, int length) throws SQLException
    {
        // This is the only index-based setter declared here, so on a callable statement it throws
        // instead of using any inherited version. Its stream and length are never read.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException
    {
        // Parameter names are not resolved or validated, so an unknown, empty or null name gets
        // the same error as a real one.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public URL getURL(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setURL(String parameterName, URL val) throws SQLException
    {
        // Name-based setters start here. Because every one of them fails, a caller can only bind
        // inputs through the index-based setters inherited from PreparedStatement.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNull(String parameterName, int sqlType) throws SQLException
    {
        // sqlType is not compared against java.sql.Types, so an invalid type code does not produce
        // a different error.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBoolean(String parameterName, boolean x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setByte(String parameterName, byte x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setShort(String parameterName, short x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setInt(String parameterName, int x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setLong(String parameterName, long x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setFloat(String parameterName, float x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setDouble(String parameterName, double x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBigDecimal(String paramenterName, BigDecimal x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setString(String parameterName, String x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    /**
     * The array is neither copied nor read, so a null or empty byte array is refused the same way
     * as a full one.
     */
    public void setBytes(String parameterName, byte[]x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setDate(String paramenterName, Date x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setTime(String parameterName, Time x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException
    {
        // Length arguments on the stream setters are never checked, so a negative length gets no
        // separate error. The stream is left unread and open, and closing it remains the caller's
        // job.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException
    {
        // Neither targetSqlType nor scale is inspected, so an unsupported type code gives IM001
        // rather than a type-specific error.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setObject(String parameterName, Object x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setCharacterStream(String parameterName, Reader x, int length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setDate(String paramenterName, Date x, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setTime(String paramenterName, Time x, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setTimestamp(String paramenterName, Timestamp x, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
    {
        // The typeName overload of setNull, meant for user-defined parameters, refuses just like
        // the two-argument form.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public String getString(String parameterName) throws SQLException
    {
        // Name-based getters mirror the index-based ones above, with no mapping from a name to a
        // position.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public boolean getBoolean(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public byte getByte(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public short getShort(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public int getInt(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public long getLong(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public float getFloat(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public double getDouble(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public byte[] getBytes(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Date getDate(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Time getTime(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Timestamp getTimestamp(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Object getObject(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public BigDecimal getBigDecimal(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Object getObject(String parameterName, Map map) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Ref getRef(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Blob getBlob(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Clob getClob(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Array getArray(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Date getDate(String parameterName, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Time getTime(String parameterName, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public URL getURL(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    /**
     * The JDBC 4 methods are refused in the same way.
     */
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
    {
        // The requested class is ignored, so no conversion is attempted and a null type is not
        // reported separately.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Reader getCharacterStream(int parameterIndex) throws SQLException
    {
        // Reader getters never open a stream, so after the failure there is nothing for the caller
        // to close.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Reader getCharacterStream(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Reader getNCharacterStream(int parameterIndex) throws SQLException
    {
        // The N-prefixed national-character getters behave exactly like their plain counterparts.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public Reader getNCharacterStream(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public String getNString(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public String getNString(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public NClob getNClob(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public NClob getNClob(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public RowId getRowId(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public RowId getRowId(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public SQLXML getSQLXML(int parameterIndex) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public SQLXML getSQLXML(String parameterName) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException
    {
        // The name-based stream setters without a length, or with a long length, behave like the
        // int-length forms: each throws before touching its stream.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBlob(String parameterName, Blob x) throws SQLException
    {
        // setBlob and setClob by name accept either a ready object or a stream or reader. All six
        // forms throw before reading their argument.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBlob(String parameterName, InputStream inputStream) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setCharacterStream(String parameterName, Reader reader) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setClob(String parameterName, Clob x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setClob(String parameterName, Reader reader) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setClob(String parameterName, Reader reader, long length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNCharacterStream(String parameterName, Reader value) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNClob(String parameterName, NClob value) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNClob(String parameterName, Reader reader) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNClob(String parameterName, Reader reader, long length) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setNString(String parameterName, String value) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setRowId(String parameterName, RowId x) throws SQLException
    {
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
    public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException
    {
        // Like every method in this class, this setter throws without changing anything on the
        // statement.
        throw new SQLException("Driver does not support Callable Statement", "IM001");
    }
}
