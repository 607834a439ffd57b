/*
 * Holds one result column's metadata and slots for the current row's value in several Java types.
 * The first constructor fetches the metadata from the server through TsInet; the second
 * constructor and clone make copies of an existing column. The value slots are public fields that
 * nothing here fills. getType reports the column's type, remapping only the date, time and
 * timestamp codes.
 */
package jdbc.transoft;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

class Column implements Cloneable
{
    /**
     * Metadata fields. Neither constructor sets cType or offset, so both stay 0 until other code
     * assigns them.
     */
    public String name;
    public int nameLen;
    public int len;
    public int scale;
    public int SQLType;
    public int cType;
    public int offset;
    public boolean nullable;
    /**
     * Value slots for a row, none of them set here; isNull marks an SQL NULL.
     */
    public String stringValue;
    public int integerValue;
    public double doubleValue;
    public boolean isNull;
    public Date dateValue;
    public Time timeValue;
    public Timestamp timestampValue;
    public byte[] byteValue;
   
    private TsInet Inet;

    /**
     * Sends MSG_DESCRIBECOL for column no, narrowed to short so numbers above 32767 wrap. It then
     * reads name, name length, type, length, scale and nullable in that order, which must match
     * the reply layout: swapping two reads misreads every later field.
     */
    public Column(int no, TsInet tsInet, int handle) throws SQLException
    {
        Inet = tsInet;
        Imsg inMsg = Inet.Tx(handle, TsInet.MSG_DESCRIBECOL, (short) no);
        name = inMsg.getString();
        nameLen = inMsg.getShort();
        SQLType = inMsg.getShort();
        len = inMsg.getLong();
        scale = inMsg.getShort();
        // Any nonzero short counts as nullable.
        nullable = (inMsg.getShort() != 0);
    }
    /**
     * Copies metadata only. no is unused, and the value fields, cType and offset keep their
     * defaults, so the copy carries no row value.
     */
    public Column(int no, Column col) throws SQLException
    {
        Inet = col.Inet;
        name = col.name;
        nameLen = col.nameLen;
        SQLType = col.SQLType;
        len = col.len;
        scale = col.scale;
        nullable = col.nullable;
    }


    /**
     * super.clone copies the primitives and the shared Inet reference. The string, date, time,
     * timestamp and byte fields are then replaced by fresh copies, so changing them on one column
     * leaves the other alone.
     */
    public Object clone()
    {
        Column copy;
        try
        {
            copy = (Column) super.clone();
            copy.name = new String(name);
	    if (stringValue != null) copy.stringValue = new String(stringValue);
            if (dateValue != null) copy.dateValue = (Date) dateValue.clone();
            if (timeValue != null) copy.timeValue = (Time) timeValue.clone();
            if (timestampValue != null) copy.timestampValue = (Timestamp) timestampValue.clone();
            if (byteValue != null)
            {
                copy.byteValue = new byte[byteValue.length];
                System.arraycopy(byteValue, 0, copy.byteValue, 0, byteValue.length);
            }
        }
        catch (CloneNotSupportedException e)
        {
            // Never reached, because Column implements Cloneable.
            return null;
        }
        return copy;
    }

    // Maps the server's date, time and timestamp codes to java.sql.Types DATE, TIME and TIMESTAMP.
    public int getType()
    {
        // Every other code is returned unchanged.
        switch (SQLType)
	{
        case sql.SQL_DATE:
          return java.sql.Types.DATE;
        case sql.SQL_TIME:
          return java.sql.Types.TIME;
        case sql.SQL_TIMESTAMP:
          return java.sql.Types.TIMESTAMP;
        default:
          return SQLType;
	}
    }
}
