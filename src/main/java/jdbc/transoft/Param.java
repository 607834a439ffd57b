package jdbc.transoft;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Parameters structures, handled by the PreparedStatement.
 */

class Param implements sql, Cloneable {
    public int SQLType = 0;

    /** Related C type number for that SQL type number in PreparedStatment */
    public int cType;

    /** Varchar and text fields, and bigint as text. */
    public String stringValue = null;

    /** Boolean, tinyint, smallint and byte. */
    public int integerValue = 0;

    /** REal, Float, double. */
    public double doubleValue = 0;

    /** Decimal and numeric. */
    public java.math.BigDecimal bigDecimalValue;

    /** Binary and imbinary. */
    public byte[] byteValue = null;

    /* Date, Time, Timestamp (class java.sql.*) */
    public Date dateValue;
    public Time timeValue;
    public Timestamp timestampValue;

    /** Is the parameter equal to null ? */
    public boolean isNull = false;

    public Param() {
    }

    /**
     * Date, Time, Timestamp and BigDecimal values are copied so the clone can be changed
     * independently. byteValue still refers to the same array as the original.
     */
    public Object clone() {
        try {
            Param o = (Param) super.clone();
            if (this.stringValue != null)
                o.stringValue = new String(this.stringValue);
            if (this.bigDecimalValue != null)
                o.bigDecimalValue = new BigDecimal(this.bigDecimalValue.toString());
            if (this.dateValue != null)
                o.dateValue = (Date) this.dateValue.clone();
            if (this.timeValue != null)
                o.timeValue = (Time) this.timeValue.clone();
            if (this.timestampValue != null)
                o.timestampValue = (Timestamp) this.timestampValue.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /*
     * Estimated number of bytes the parameter takes in an inet message.
     */
    public int bufSize() {

        // A null parameter counts a flat 16 bytes whatever its type.
        if (isNull)
            return 16;

        switch (SQLType) {
        case SQL_FLOAT:
        case SQL_DOUBLE:
            return 18;
        case SQL_TIMESTAMP:
            return 26;
        case SQL_BIGINT: /* sent as text */
        case SQL_CHAR:
        case SQL_VARCHAR:
            // For these types the matching value field must be non-null unless isNull is set. The
            // string "abc" gives 19.
            return 16 + stringValue.length();
        case SQL_LONGVARBINARY:
            return 16 + byteValue.length;
        case SQL_NUMERIC:
            // Sized by the decimal text, so 123.45 gives 16 + 6 = 22.
            return 16 + bigDecimalValue.toString().length();
        }
        return 16;
    }
}
