/*
 * Defines the numeric codes used for ODBC-style calls: return codes, SQL and C data type tags,
 * column attribute and info selectors, capability bit masks, and statement and connection options
 * with their defaults. Interface fields are implicitly public, static and final, so callers write
 * sql.SQL_SUCCESS or implement the interface to use the bare names. Each value is a compile-time
 * constant, so the compiler copies it into every class that reads it. A changed value therefore
 * reaches those classes only after they are recompiled. Aliases, offsets and MIN/MAX bounds are
 * computed from other constants here, also at compile time.
 */
package jdbc.transoft;

/**
 * Declares no methods and holds only constants, so a class that implements it gains the names
 * without qualification and takes on no behaviour.
 */
public interface sql
{
	//----------------------------------------------------------
	// SQL Data Type definitions
	//----------------------------------------------------------

	// These are ODBC SQL types, used in conjuction with sqldatatype
	int SQL_SQLSTATE_SIZE				= 5;  	// SQLSTATE
	/**
	 * These are length limits, not codes, so they are compared with string or buffer lengths
	 * rather than with return values.
	 */
	int SQL_MAX_MESSAGE_LENGTH			= 512;	// max message length,ODBC v3.0
	int SQL_MAX_DSN_LENGTH                      	= 32;	// max dsn length,ODBC v3.0

	/**
	 * Failure codes are negative and the success family is zero or positive, so a test such as rc
	 * < 0 separates failure from the rest.
	 */
	int SQL_INVALID_HANDLE                      	= -2;	// invalid handle return value
	int SQL_ERROR                           	= -1;	// returned function return value

	int SQL_SUCCESS                             	= 0;
	int SQL_SUCCESS_WITH_INFO                   	= 1;
	int SQL_SUCCESS_WITH_PARAMS                 	= 2;
	/**
	 * SQL_NEED_DATA (99) and SQL_NO_DATA_FOUND (100) are positive but are not plain success. A
	 * check like rc >= 0 accepts both, so a fetch loop must test for 100 explicitly or it will
	 * keep going past the last row.
	 */
	int SQL_NEED_DATA                           	= 99;
	int SQL_NO_DATA_FOUND                       	= 100;

	// ODBC SQL Type definitions from sqlext.h
	int SQL_CHAR                            	= 1;
	/**
	 * SQL-side type tags for column and parameter descriptions; the date, time and wider types are
	 * added further down with values 9 to 11 and -1 to -7.
	 */
	int SQL_NUMERIC                         	= 2;
	int SQL_DECIMAL                         	= 3;
	int SQL_INTEGER                         	= 4;
	int SQL_SMALLINT                        	= 5;
	int SQL_FLOAT                           	= 6;
	int SQL_REAL                            	= 7;
	int SQL_DOUBLE                          	= 8;
	int SQL_VARCHAR                         	= 12;
	/**
	 * Bounds for range checks over the base type codes. A check of SQL_TYPE_MIN..SQL_TYPE_MAX
	 * (1..12) alone also accepts the later codes 9, 10 and 11, and it rejects every negative code
	 * such as SQL_BIGINT (-5).
	 */
	int SQL_TYPE_MIN                        	= 1;
	int SQL_TYPE_NULL                       	= 0;
	int SQL_TYPE_MAX                        	= 12;

	// These are for SQLBindCol, SQLBindParam, SQLGetData, SQLSetParam
	int SQL_C_CHAR                              	= 1;
	int SQL_C_LONG                              	= 4;
	int SQL_C_SHORT                             	= 5;
	int SQL_C_FLOAT                             	= 7;
	int SQL_C_DOUBLE                            	= 8;
	int SQL_C_DEFAULT                           	= 99;

	// values for nullable in SQLColumns & SQLColAttributes
	int SQL_NO_NULLS                            	= 0;
	int SQL_NULLABLE                            	= 1;
	int SQL_NULLABLE_UNKNOWN                    	= 2;

	//  params used by SQLBindParam, SQLParamData, SQLPutData, SQLDescribeParam,
	int SQL_NULL_DATA                               = -1;	// e.g., -1
	int SQL_DATA_AT_EXEC                            = -2;
	int SQL_NTS                                     = -3;


	//  Constants for SQLFreeStmt.
	//  Values specified by SQL_CLOSE, SQL_DROP, SQL_UNBIND,
	int SQL_CLOSE                               	= 0;

	/**
	 * Options for freeing a statement, compared as single values: 0 closes the cursor and 3 resets
	 * bound parameters. They are not bits to combine.
	 */
	int SQL_DROP                                	= 1;
	int SQL_UNBIND                              	= 2;
	int SQL_RESET_PARAMS                        	= 3;

	//  Constants for SQLEndTran.

	short SQL_COMMIT                            	= 0;
	short SQL_ROLLBACK                          	= 1;

	//  Constants as follows are used for SQLColAttributes.  Note that those labeled
	//   as Desc only apply to SQLColAttributes whereas others apply both
	//    to it and to SQLBindCol.
	short SQL_COLUMN_COUNT                      	= 0;	//      (DESC)
	/**
	 * Column attribute selectors run from 0 to 18. Entries marked DESC are only meaningful when
	 * asking for a column attribute, not when binding.
	 */
	short SQL_COLUMN_NAME                       	= 1;	//      (Same as SQL_DESC_NAME)
	short SQL_COLUMN_TYPE                       	= 2;
	short SQL_COLUMN_LENGTH                     	= 3;
	short SQL_COLUMN_PRECISION                  	= 4;
	short SQL_COLUMN_SCALE                      	= 5;
	short SQL_COLUMN_DISPLAY_SIZE               	= 6;
	short SQL_COLUMN_NULLABLE                   	= 7;
	short SQL_COLUMN_UNSIGNED                   	= 8;
	short SQL_COLUMN_MONEY                      	= 9;
	short SQL_COLUMN_UPDATABLE                  	= 10;
	short SQL_COLUMN_AUTO_INCREMENT             	= 11;
	short SQL_COLUMN_CASE_SENSITIVE             	= 12;
	short SQL_COLUMN_SEARCHABLE                 	= 13;
	short SQL_COLUMN_TYPE_NAME                  	= 14;	//      (DESC)
	short SQL_COLUMN_TABLE_NAME                 	= 15;	//      (DESC)
	short SQL_COLUMN_OWNER_NAME                 	= 16;	//      (DESC)
	short SQL_COLUMN_QUALIFIER_NAME             	= 17;	//      (DESC)
	short SQL_COLUMN_LABEL                      	= 18;	//      (DESC)
	/**
	 * SQL_COLATT_OPT_MAX equals SQL_COLUMN_LABEL (18), and together with SQL_COLATT_OPT_MIN (0) it
	 * bounds the standard selectors.
	 */
	short SQL_COLATT_OPT_MAX                    	= 18;
	/**
	 * Selectors from 1000 up lie outside 0..18, so code that range-checks attributes must handle
	 * them before that check rejects them.
	 */
	int SQL_COLUMN_DRIVER_START                 	= 1000;

	/**
	 * An int initialized from a short constant; the value is widened to 0, so the 0..18 bounds can
	 * be compared with int selectors directly.
	 */
	int SQL_COLATT_OPT_MIN                      	= SQL_COLUMN_COUNT;

	//  SQL_COLUMN_UPDATABLE values.
	int SQL_ATTR_READONLY                       	= 0;
	int SQL_ATTR_WRITE                          	= 1;
	int SQL_ATTR_READWRITE_UNKNOWN              	= 2;

	//  SQL_COLUMN_SEARCHABLE values
	int SQL_UNSEARCHABLE                        	= 0;
	int SQL_LIKE_ONLY                           	= 1;
	int SQL_ALL_EXCEPT_LIKE                     	= 2;
	int SQL_SEARCHABLE                          	= 3;

	/**
	 * A handle value of 0 stands for no handle for environment, connection and statement alike.
	 */
	int SQL_NULL_HENV                           	= 0;
	int SQL_NULL_HDBC                           	= 0;
	int SQL_NULL_HSTMT                          	= 0;

	//max str length of keywords in driver
	int SQL_MAX_OPTION_STRING_LENGTH            	= 256;
	int SQL_STILL_EXECUTING                     	= 2;

	/**
	 * Date and time types take 9 to 11, and the wider and binary types take negative codes from -1
	 * to -7.
	 */
	int SQL_DATE                            	= 9;
	int SQL_TIME                            	= 10;
	int SQL_TIMESTAMP                       	= 11;
	int SQL_LONGVARCHAR                         	= (-1);
	int SQL_BINARY                              	= (-2);
	int SQL_VARBINARY                           	= (-3);
	int SQL_LONGVARBINARY                       	= (-4);
	int SQL_BIGINT                              	= (-5);
	int SQL_TINYINT                             	= (-6);
	int SQL_BIT                                 	= (-7);

	/**
	 * SQL_TYPE_DRIVER_START is -80. The two offsets are added to a base C type code to form its
	 * signed or unsigned variant below.
	 */
	int SQL_TYPE_DRIVER_START                   	= (-80);
	int SQL_SIGNED_OFFSET                                  	= (-20);
	int SQL_UNSIGNED_OFFSET                                 	= (-22);

	/**
	 * Each C tag here is an alias of the SQL code with the same number, so one value serves both
	 * sides of a conversion.
	 */
	int SQL_C_DATE                          	= SQL_DATE;
	int SQL_C_TIME                          	= SQL_TIME;
	int SQL_C_TIMESTAMP                     	= SQL_TIMESTAMP;
	int SQL_C_BINARY                            	= SQL_BINARY;
	int SQL_C_BIT                               	= SQL_BIT;
	int SQL_C_TINYINT                           	= SQL_TINYINT;

	/**
	 * Worked values: SQL_C_SLONG = 4 + (-20) = -16, SQL_C_SSHORT = 5 - 20 = -15, and
	 * SQL_C_STINYINT = -6 - 20 = -26. The unsigned forms use -22 instead, giving SQL_C_ULONG -18,
	 * SQL_C_USHORT -17 and SQL_C_UTINYINT -28.
	 */
	int SQL_C_SLONG                             	= (SQL_C_LONG + SQL_SIGNED_OFFSET);
	int SQL_C_SSHORT                            	= (SQL_C_SHORT + SQL_SIGNED_OFFSET);
	int SQL_C_STINYINT                          	= (SQL_TINYINT + SQL_SIGNED_OFFSET);
	int SQL_C_ULONG                             	= (SQL_C_LONG + SQL_UNSIGNED_OFFSET);
	int SQL_C_USHORT                            	= (SQL_C_SHORT + SQL_UNSIGNED_OFFSET);
	int SQL_C_UTINYINT                          	= (SQL_TINYINT + SQL_UNSIGNED_OFFSET);
	/**
	 * SQL_C_BOOKMARK is the same tag as SQL_C_ULONG (-18), so a switch over C types cannot list
	 * both as separate cases.
	 */
	int SQL_C_BOOKMARK                          	= SQL_C_ULONG;

	/**
	 * Prompt modes for a driver connect call, a single value from 0 to 3 rather than flags.
	 */
	int SQL_ALL_TYPES                           	= 0;
	int SQL_DRIVER_NOPROMPT                    		= 0;
	int SQL_DRIVER_COMPLETE                     	= 1;
	int SQL_DRIVER_PROMPT                           = 2;
	int SQL_DRIVER_COMPLETE_REQUIRED                = 3;

	/**
	 * These negative sentinels share numbers with some type codes; SQL_NO_TOTAL and
	 * SQL_LONGVARBINARY are both -4. Read them only in a length or indicator slot, never as a
	 * type.
	 */
	int SQL_NO_TOTAL                        	= (-4);
	int SQL_DEFAULT_PARAM                       	= (-5);
	int SQL_IGNORE                              	= (-6);

	/**
	 * A data-at-execution length is encoded as SQL_LEN_DATA_AT_EXEC_OFFSET minus the length. For a
	 * 50-byte value that is -100 - 50 = -150, which lies below every other sentinel.
	 */
	int SQL_LEN_DATA_AT_EXEC_OFFSET             	= (-100);
	/**
	 * Info type selectors start at SQL_INFO_FIRST (0), which is the same number as
	 * SQL_ACTIVE_CONNECTIONS.
	 */
	int SQL_INFO_FIRST                          	= 0;
	int SQL_ACTIVE_CONNECTIONS                  	= 0;
	int SQL_ACTIVE_STATEMENTS                   	= 1;
	int SQL_DATA_SOURCE_NAME                     	= 2;
	int SQL_DRIVER_HDBC                         	= 3;
	int SQL_DRIVER_HENV                         	= 4;
	int SQL_DRIVER_HSTMT                        	= 5;
	int SQL_DRIVER_NAME                         	= 6;
	int SQL_DRIVER_VER                          	= 7;
	int SQL_FETCH_DIRECTION                     	= 8;
	int SQL_ODBC_API_CONFORMANCE                	= 9;
	int SQL_ODBC_VER                            	= 10;
	int SQL_ROW_UPDATES                         	= 11;
	int SQL_ODBC_SAG_CLI_CONFORMANCE            	= 12;
	int SQL_SERVER_NAME                         	= 13;
	int SQL_SEARCH_PATTERN_ESCAPE               	= 14;
	int SQL_ODBC_SQL_CONFORMANCE                	= 15;

	/**
	 * The value 16 is skipped here; SQL_DATABASE_NAME takes it near the end of this interface.
	 */
	int SQL_DBMS_NAME                               = 17;
	int SQL_DBMS_VER                                = 18;
	int SQL_ACCESSIBLE_TABLES	             	= 19;
	int SQL_ACCESSIBLE_PROCEDURES    	  	= 20;
	int SQL_PROCEDURES                        	= 21;
	int SQL_CONCAT_NULL_BEHAVIOR              	= 22;
	int SQL_CURSOR_COMMIT_BEHAVIOR            	= 23;
	int SQL_CURSOR_ROLLBACK_BEHAVIOR          	= 24;
	int SQL_DATA_SOURCE_READ_ONLY             	= 25;
	int SQL_DEFAULT_TXN_ISOLATION             	= 26;
	int SQL_EXPRESSIONS_IN_ORDERBY            	= 27;
	int SQL_IDENTIFIER_CASE                   	= 28;
	int SQL_IDENTIFIER_QUOTE_CHAR             	= 29;
	int SQL_MAX_COLUMN_NAME_LEN               	= 30;
	int SQL_MAX_CURSOR_NAME_LEN               	= 31;
	int SQL_MAX_OWNER_NAME_LEN                	= 32;
	int SQL_MAX_PROCEDURE_NAME_LEN            	= 33;
	int SQL_MAX_QUALIFIER_NAME_LEN            	= 34;
	int SQL_MAX_TABLE_NAME_LEN                	= 35;
	int SQL_MULT_RESULT_SETS                  	= 36;
	int SQL_MULTIPLE_ACTIVE_TXN               	= 37;
	int SQL_OUTER_JOINS                       	= 38;
	int SQL_OWNER_TERM                        	= 39;
	int SQL_PROCEDURE_TERM                    	= 40;
	int SQL_QUALIFIER_NAME_SEPARATOR          	= 41;
	int SQL_QUALIFIER_TERM                    	= 42;
	int SQL_SCROLL_CONCURRENCY                	= 43;
	int SQL_SCROLL_OPTIONS                    	= 44;
	int SQL_TABLE_TERM                        	= 45;
	int SQL_TXN_CAPABLE                       	= 46;
	int SQL_USER_NAME                         	= 47;
	int SQL_CONVERT_FUNCTIONS                 	= 48;
	int SQL_NUMERIC_FUNCTIONS                 	= 49;
	int SQL_STRING_FUNCTIONS                  	= 50;
	int SQL_SYSTEM_FUNCTIONS                  	= 51;
	int SQL_TIMEDATE_FUNCTIONS                	= 52;
	/**
	 * Each SQL_CONVERT_* selector asks which target types one source type converts to. The answer
	 * is an OR of SQL_CVT_* bits.
	 */
	int SQL_CONVERT_BIGINT                    	= 53;
	int SQL_CONVERT_BINARY                    	= 54;
	int SQL_CONVERT_BIT                       	= 55;
	int SQL_CONVERT_CHAR                      	= 56;
	int SQL_CONVERT_DATE                      	= 57;
	int SQL_CONVERT_DECIMAL                   	= 58;
	int SQL_CONVERT_DOUBLE                    	= 59;
	int SQL_CONVERT_FLOAT                     	= 60;
	int SQL_CONVERT_INTEGER                   	= 61;
	int SQL_CONVERT_LONGVARCHAR               	= 62;
	int SQL_CONVERT_NUMERIC                   	= 63;
	int SQL_CONVERT_REAL                      	= 64;
	int SQL_CONVERT_SMALLINT                  	= 65;
	int SQL_CONVERT_TIME                      	= 66;
	int SQL_CONVERT_TIMESTAMP                 	= 67;
	int SQL_CONVERT_TINYINT                   	= 68;
	int SQL_CONVERT_VARBINARY                 	= 69;
	int SQL_CONVERT_VARCHAR                   	= 70;
	int SQL_CONVERT_LONGVARBINARY             	= 71;
	/**
	 * The answer for this selector is a mask of SQL_TXN_* bits, while SQL_DEFAULT_TXN_ISOLATION
	 * returns just one of those bits.
	 */
	int SQL_TXN_ISOLATION_OPTION              	= 72;
	int SQL_ODBC_SQL_OPT_IEF                  	= 73;
	int SQL_CORRELATION_NAME                  	= 74;
	int SQL_NON_NULLABLE_COLUMNS              	= 75;

	int SQL_DRIVER_HLIB                       = 76;
	int SQL_DRIVER_ODBC_VER                 	= 77;
	int SQL_LOCK_TYPES                      	= 78;
	int SQL_POS_OPERATIONS                  	= 79;
	int SQL_POSITIONED_STATEMENTS            	= 80;
	int SQL_GETDATA_EXTENSIONS               	= 81;
	int SQL_BOOKMARK_PERSISTENCE              	= 82;
	int SQL_STATIC_SENSITIVITY                	= 83;
	int SQL_FILE_USAGE                        	= 84;
	int SQL_NULL_COLLATION                    	= 85;
	int SQL_ALTER_TABLE                       	= 86;
	int SQL_COLUMN_ALIAS                      	= 87;
	int SQL_GROUP_BY                          	= 88;
	int SQL_KEYWORDS                          	= 89;
	int SQL_ORDER_BY_COLUMNS_IN_SELECT        	= 90;
	int SQL_OWNER_USAGE                       	= 91;
	int SQL_QUALIFIER_USAGE                   	= 92;
	int SQL_QUOTED_IDENTIFIER_CASE            	= 93;
	int SQL_SPECIAL_CHARACTERS                	= 94;
	int SQL_SUBQUERIES                        	= 95;
	int SQL_UNION                             	= 96;
	int SQL_MAX_COLUMNS_IN_GROUP_BY           	= 97;
	int SQL_MAX_COLUMNS_IN_INDEX              	= 98;
	int SQL_MAX_COLUMNS_IN_ORDER_BY           	= 99;
	int SQL_MAX_COLUMNS_IN_SELECT             	= 100;
	int SQL_MAX_COLUMNS_IN_TABLE              	= 101;
	int SQL_MAX_INDEX_SIZE                    	= 102;
	int SQL_MAX_ROW_SIZE_INCLUDES_LONG        	= 103;
	int SQL_MAX_ROW_SIZE                      	= 104;
	int SQL_MAX_STATEMENT_LEN								= 105;
	int SQL_MAX_TABLES_IN_SELECT              = 106;
	int SQL_MAX_USER_NAME_LEN                 = 107;
	int SQL_MAX_CHAR_LITERAL_LEN              = 108;
	int SQL_TIMEDATE_ADD_INTERVALS            = 109;
	int SQL_TIMEDATE_DIFF_INTERVALS           = 110;
	int SQL_NEED_LONG_DATA_LEN                = 111;
	int SQL_MAX_BINARY_LITERAL_LEN            = 112;
	int SQL_LIKE_ESCAPE_CLAUSE                = 113;
	int SQL_QUALIFIER_LOCATION                = 114;
	/**
	 * SQL_INFO_LAST is SQL_QUALIFIER_LOCATION (114), so the standard info selectors cover 0..114.
	 * Driver-specific ones start at 1000.
	 */
	int SQL_INFO_LAST                         = SQL_QUALIFIER_LOCATION;

	int SQL_INFO_DRIVER_START                 = 1000;
	/**
	 * These driver-specific selectors are short. All of them are at or below 1009, well under the
	 * short limit of 32767.
	 */
	short SQL_INFO_ESCAPE                               =  1001;
	short SQL_INFO_TSLIC                                =  1002;
	short SQL_INFO_SERV_VER                             =  1003;
	short SQL_INFO_GET_PACKET                           =  1005;
	short SQL_INFO_GET_ALL_JDBC                  = 1009;		// gets all JDBC

	/**
	 * Conversion capability bits, one per target type, combined with |. For example, a type that
	 * converts only to CHAR and INTEGER reports 0x0001 | 0x0008 = 0x0009.
	 */
	int SQL_CVT_CHAR                  	= 0x0001;
	int SQL_CVT_NUMERIC               	= 0x0002;
	int SQL_CVT_DECIMAL               	= 0x0004;
	int SQL_CVT_INTEGER               	= 0x0008;
	int SQL_CVT_SMALLINT              	= 0x0010;
	int SQL_CVT_FLOAT                 	= 0x0020;
	int SQL_CVT_REAL                  	= 0x0040;
	int SQL_CVT_DOUBLE                	= 0x0080;
	int SQL_CVT_VARCHAR               	= 0x0100;
	int SQL_CVT_LONGVARCHAR           	= 0x0200;
	int SQL_CVT_BINARY                	= 0x0400;
	int SQL_CVT_VARBINARY             	= 0x0800;
	int SQL_CVT_BIT                   	= 0x1000;
	int SQL_CVT_TINYINT               	= 0x2000;
	int SQL_CVT_BIGINT                	= 0x4000;
	int SQL_CVT_DATE                  	= 0x8000;
	/**
	 * From SQL_CVT_TIME up the bits exceed 0xFFFF, so a full conversion mask needs an int and is
	 * truncated if stored in a short.
	 */
	int SQL_CVT_TIME                  	= 0x10000;
	int SQL_CVT_TIMESTAMP             	= 0x20000;
	int SQL_CVT_LONGVARBINARY         	= 0x40000;

	/**
	 * The bit families below reuse the same low bits, with SQL_FN_CVT_CONVERT and
	 * SQL_FN_STR_CONCAT both 1. A mask is only meaningful against the info selector it came from.
	 */
	int SQL_FN_CVT_CONVERT            			  = 0x00000001;
	int SQL_FN_STR_CONCAT             		  = 0x00000001;
	int SQL_FN_STR_INSERT                =0x00000002;
	int SQL_FN_STR_LEFT                  =0x00000004;
	int SQL_FN_STR_LTRIM                 =0x00000008;
	int SQL_FN_STR_LENGTH                =0x00000010;
	int SQL_FN_STR_LOCATE                =0x00000020;
	int SQL_FN_STR_LCASE                 =0x00000040;
	int SQL_FN_STR_REPEAT                =0x00000080;
	int SQL_FN_STR_REPLACE               =0x00000100;
	int SQL_FN_STR_RIGHT                 =0x00000200;
	int SQL_FN_STR_RTRIM                 =0x00000400;
	int SQL_FN_STR_SUBSTRING             =0x00000800;
	int SQL_FN_STR_UCASE                 =0x00001000;
	int SQL_FN_STR_ASCII                 =0x00002000;
	int SQL_FN_STR_CHAR                  =0x00004000;
	/**
	 * This value sets two bits, one of them the same as SQL_FN_STR_CONCAT. A test for it therefore
	 * has to require both: (mask & SQL_FN_TSO_TRIM) == SQL_FN_TSO_TRIM.
	 */
	int SQL_FN_TSO_TRIM                  =0x01000001;
	int SQL_FN_STR_DIFFERENCE            =0x00008000;
	int SQL_FN_STR_LOCATE_2              =0x00010000;
	int SQL_FN_STR_SOUNDEX               =0x00020000;
	int SQL_FN_STR_SPACE                 =0x00040000;
	int SQL_FN_STR_POSITION              =0x00800000;

	/**
	 * Numeric function bits, read from the SQL_NUMERIC_FUNCTIONS answer.
	 */
	int SQL_FN_NUM_ABS                   =0x00000001;
	int SQL_FN_NUM_ACOS                  =0x00000002;
	int SQL_FN_NUM_ASIN                  =0x00000004;
	int SQL_FN_NUM_ATAN                  =0x00000008;
	int SQL_FN_NUM_ATAN2                 =0x00000010;
	int SQL_FN_NUM_CEILING               =0x00000020;
	int SQL_FN_NUM_COS                   =0x00000040;
	int SQL_FN_NUM_COT                   =0x00000080;
	int SQL_FN_NUM_EXP                   =0x00000100;
	int SQL_FN_NUM_FLOOR                 =0x00000200;
	int SQL_FN_NUM_LOG                   =0x00000400;
	int SQL_FN_NUM_MOD                   =0x00000800;
	int SQL_FN_NUM_SIGN                  =0x00001000;
	int SQL_FN_NUM_SIN                   =0x00002000;
	int SQL_FN_NUM_SQRT                  =0x00004000;
	int SQL_FN_NUM_TAN                   =0x00008000;
	int SQL_FN_NUM_PI                    =0x00010000;
	int SQL_FN_NUM_RAND                  =0x00020000;
	int SQL_FN_NUM_DEGREES               =0x00040000;
	int SQL_FN_NUM_LOG10                 =0x00080000;
	int SQL_FN_NUM_POWER                 =0x00100000;
	int SQL_FN_NUM_RADIANS               =0x00200000;
	int SQL_FN_NUM_ROUND                 =0x00400000;
	int SQL_FN_NUM_TRUNCATE              =0x00800000;

	/**
	 * Date and time function bits, read from the SQL_TIMEDATE_FUNCTIONS answer.
	 */
	int SQL_FN_TD_NOW                    =0x00000001;
	int SQL_FN_TD_CURDATE                =0x00000002;
	int SQL_FN_TD_DAYOFMONTH             =0x00000004;
	int SQL_FN_TD_DAYOFWEEK              =0x00000008;
	int SQL_FN_TD_DAYOFYEAR              =0x00000010;
	int SQL_FN_TD_MONTH                  =0x00000020;
	int SQL_FN_TD_QUARTER                =0x00000040;
	int SQL_FN_TD_WEEK                   =0x00000080;
	int SQL_FN_TD_YEAR                   =0x00000100;
	int SQL_FN_TD_CURTIME                =0x00000200;
	int SQL_FN_TD_HOUR                   =0x00000400;
	int SQL_FN_TD_MINUTE                 =0x00000800;
	int SQL_FN_TD_SECOND                 =0x00001000;
	int SQL_FN_TD_TIMESTAMPADD           =0x00002000;
	int SQL_FN_TD_TIMESTAMPDIFF          =0x00004000;
	int SQL_FN_TD_DAYNAME                =0x00008000;
	int SQL_FN_TD_MONTHNAME              =0x00010000;

	int SQL_FN_SYS_USERNAME              =0x00000001;
	int SQL_FN_SYS_DBNAME                =0x00000002;
	int SQL_FN_SYS_IFNULL                =0x00000004;

	/**
	 * Interval bits, read from the SQL_TIMEDATE_ADD_INTERVALS and SQL_TIMEDATE_DIFF_INTERVALS
	 * answers.
	 */
	int SQL_FN_TSI_FRAC_SECOND           =0x00000001;
	int SQL_FN_TSI_SECOND                =0x00000002;
	int SQL_FN_TSI_MINUTE                =0x00000004;
	int SQL_FN_TSI_HOUR                  =0x00000008;
	int SQL_FN_TSI_DAY                   =0x00000010;
	int SQL_FN_TSI_WEEK                  =0x00000020;
	int SQL_FN_TSI_MONTH                 =0x00000040;
	int SQL_FN_TSI_QUARTER               =0x00000080;
	int SQL_FN_TSI_YEAR                  =0x00000100;

	/**
	 * From here to the cursor behaviour values the constants are enumerations, not bits: each
	 * answer is exactly one of them, so compare with ==.
	 */
	int SQL_OAC_NONE                     =0x0000;
	int SQL_OAC_LEVEL1                   =0x0001;
	int SQL_OAC_LEVEL2                   =0x0002;

	int SQL_OSCC_NOT_COMPLIANT           =0x0000;
	int SQL_OSCC_COMPLIANT               =0x0001;

	int SQL_OSC_MINIMUM                  =0x0000;
	int SQL_OSC_CORE                     =0x0001;
	int SQL_OSC_EXTENDED                 =0x0002;

	int SQL_CB_NULL                      =0x0000;
	int SQL_CB_NON_NULL                  =0x0001;

	int SQL_CB_DELETE                    =0x0000;
	int SQL_CB_CLOSE                     =0x0001;
	int SQL_CB_PRESERVE                  =0x0002;

	/**
	 * Identifier case values 1 to 4 are enumerated. SQL_IC_SENSITIVE (3) has the bits of both
	 * UPPER and LOWER, so a bit test would misread it as either one.
	 */
	int SQL_IC_UPPER                     =0x0001;
	int SQL_IC_LOWER                     =0x0002;
	int SQL_IC_SENSITIVE                 =0x0003;
	int SQL_IC_MIXED                     =0x0004;

	/**
	 * Transaction capability is one value from 0 to 4; SQL_TC_NONE being 0 means no bit test can
	 * detect it.
	 */
	int SQL_TC_NONE                      =0x0000;
	int SQL_TC_DML                       =0x0001;
	int SQL_TC_ALL                       =0x0002;
	int SQL_TC_DDL_COMMIT                =0x0003;
	int SQL_TC_DDL_IGNORE                =0x0004;

	/**
	 * Scroll option bits, combinable; for example, forward-only plus static is 0x01 | 0x10 = 0x11.
	 */
	int SQL_SO_FORWARD_ONLY              =0x00000001;
	int SQL_SO_KEYSET_DRIVEN             =0x00000002;
	int SQL_SO_DYNAMIC                   =0x00000004;
	int SQL_SO_MIXED                     =0x00000008;
	int SQL_SO_STATIC                    =0x00000010;

	int SQL_SCCO_READ_ONLY               =0x00000001;
	int SQL_SCCO_LOCK                    =0x00000002;
	int SQL_SCCO_OPT_ROWVER              =0x00000004;
	int SQL_SCCO_OPT_VALUES              =0x00000008;

	/**
	 * Fetch direction bits line up with the fetch orientations defined later: bit = 1 <<
	 * (orientation - 1). SQL_FETCH_ABSOLUTE (5) maps to 1 << 4 = 0x10 = SQL_FD_FETCH_ABSOLUTE.
	 */
	int SQL_FD_FETCH_NEXT                =0x00000001;
	int SQL_FD_FETCH_FIRST               =0x00000002;
	int SQL_FD_FETCH_LAST                =0x00000004;
	int SQL_FD_FETCH_PRIOR               =0x00000008;
	int SQL_FD_FETCH_ABSOLUTE            =0x00000010;
	int SQL_FD_FETCH_RELATIVE            =0x00000020;
	int SQL_FD_FETCH_RESUME              =0x00000040;
	int SQL_FD_FETCH_BOOKMARK            =0x00000080;

	/**
	 * Isolation bits. A mask of 0x0A means READ_COMMITTED (0x02) and SERIALIZABLE (0x08) are both
	 * offered.
	 */
	int SQL_TXN_READ_UNCOMMITTED         =0x00000001;
	int SQL_TXN_READ_COMMITTED           =0x00000002;
	int SQL_TXN_REPEATABLE_READ          =0x00000004;
	int SQL_TXN_SERIALIZABLE             =0x00000008;
	int SQL_TXN_VERSIONING               =0x00000010;

	int SQL_CN_NONE                      =0x0000;
	int SQL_CN_DIFFERENT                 =0x0001;
	int SQL_CN_ANY                       =0x0002;

	int SQL_NNC_NULL                     =0x0000;
	int SQL_NNC_NON_NULL                 =0x0001;

	/**
	 * Null collation values include 0, which cannot be found with a bit test, so compare the
	 * answer with ==.
	 */
	int SQL_NC_HIGH                      =0x0000;
	int SQL_NC_LOW                       =0x0001;
	int SQL_NC_START                     =0x0002;
	int SQL_NC_END                       =0x0004;

	int SQL_FILE_NOT_SUPPORTED           =0x0000;
	int SQL_FILE_TABLE                   =0x0001;
	int SQL_FILE_QUALIFIER               =0x0002;

	int SQL_GD_ANY_COLUMN                =0x00000001;
	int SQL_GD_ANY_ORDER                 =0x00000002;
	int SQL_GD_BLOCK                     =0x00000004;
	int SQL_GD_BOUND                     =0x00000008;

	int SQL_AT_ADD_COLUMN                =0x00000001;
	int SQL_AT_DROP_COLUMN               =0x00000002;

	int SQL_PS_POSITIONED_DELETE         =0x00000001;
	int SQL_PS_POSITIONED_UPDATE         =0x00000002;
	int SQL_PS_SELECT_FOR_UPDATE         =0x00000004;

	/**
	 * Group-by support is one value from 0 to 3; SQL_GB_COLLATE (4) is added among the later
	 * constants.
	 */
	int SQL_GB_NOT_SUPPORTED             =0x0000;
	int SQL_GB_GROUP_BY_EQUALS_SELECT    =0x0001;
	int SQL_GB_GROUP_BY_CONTAINS_SELECT  =0x0002;
	int SQL_GB_NO_RELATION               =0x0003;

	/**
	 * Owner usage bits. The SQL_SU_* constants near the end use the same numbers 1, 2, 4, 8 and
	 * 16, as do the SQL_CU_* ones for the SQL_QU_* set.
	 */
	int SQL_OU_DML_STATEMENTS            =0x00000001;
	int SQL_OU_PROCEDURE_INVOCATION      =0x00000002;
	int SQL_OU_TABLE_DEFINITION          =0x00000004;
	int SQL_OU_INDEX_DEFINITION          =0x00000008;
	int SQL_OU_PRIVILEGE_DEFINITION      =0x00000010;

	int SQL_QU_DML_STATEMENTS            =0x00000001;
	int SQL_QU_PROCEDURE_INVOCATION      =0x00000002;
	int SQL_QU_TABLE_DEFINITION          =0x00000004;
	int SQL_QU_INDEX_DEFINITION          =0x00000008;
	int SQL_QU_PRIVILEGE_DEFINITION      =0x00000010;

	int SQL_SQ_COMPARISON                =0x00000001;
	int SQL_SQ_EXISTS                    =0x00000002;
	int SQL_SQ_IN                        =0x00000004;
	int SQL_SQ_QUANTIFIED                =0x00000008;
	int SQL_SQ_CORRELATED_SUBQUERIES     =0x00000010;

	int SQL_U_UNION                      =0x00000001;
	int SQL_U_UNION_ALL                  =0x00000002;

	int SQL_BP_CLOSE                     =0x00000001;
	int SQL_BP_DELETE                    =0x00000002;
	int SQL_BP_DROP                      =0x00000004;
	int SQL_BP_TRANSACTION               =0x00000008;
	int SQL_BP_UPDATE                    =0x00000010;
	int SQL_BP_OTHER_HSTMT               =0x00000020;
	int SQL_BP_SCROLL                    =0x00000040;

	int SQL_SS_ADDITIONS                 =0x00000001;
	int SQL_SS_DELETIONS                 =0x00000002;
	int SQL_SS_UPDATES                   =0x00000004;

	/**
	 * Lock type bits. SQL_LOCK_NO_CHANGE and SQL_LOCK_EXCLUSIVE near the end number these as 0 and
	 * 1 instead, so one kind cannot be used in place of the other.
	 */
	int SQL_LCK_NO_CHANGE                =0x00000001;
	int SQL_LCK_EXCLUSIVE                =0x00000002;
	int SQL_LCK_UNLOCK                   =0x00000004;

	/**
	 * Positioned operation bits. The plain operation codes SQL_POSITION..SQL_ADD below number the
	 * same actions 0 to 4, for example SQL_UPDATE 2 against SQL_POS_UPDATE 4.
	 */
	int SQL_POS_POSITION                 =0x00000001;
	int SQL_POS_REFRESH                  =0x00000002;
	int SQL_POS_UPDATE                   =0x00000004;
	int SQL_POS_DELETE                   =0x00000008;
	int SQL_POS_ADD                      =0x00000010;

	int SQL_QL_START                     =0x0001;
	int SQL_QL_END                       =0x0002;

	int SQL_OJ_LEFT                      =0x00000001;
	int SQL_OJ_RIGHT                     =0x00000002;
	int SQL_OJ_FULL                      =0x00000004;
	int SQL_OJ_NESTED                    =0x00000008;
	int SQL_OJ_NOT_ORDERED               =0x00000010;
	int SQL_OJ_INNER                     =0x00000020;
	int SQL_OJ_ALL_COMPARISON_OPS        =0x00000040;

	//---------------------------------------------------------
	// SQL Statement Attributes (ODBC)
	//---------------------------------------------------------
	short SQL_QUERY_TIMEOUT                          =  0;
	/**
	 * Statement attribute selectors run from 0 to 14, bounded by SQL_STMT_OPT_MIN and
	 * SQL_STMT_OPT_MAX. The MAX equals SQL_ROW_NUMBER.
	 */
	short SQL_MAX_ROWS											    =  1;
	short SQL_NOSCAN												    =  2;
	short SQL_MAX_LENGTH										    =  3;
	short SQL_ASYNC_ENABLE									      =  4;
	short SQL_BIND_TYPE											    =  5;
	short SQL_CURSOR_TYPE										      =  6;
	short SQL_CONCURRENCY										    =  7;
	short SQL_KEYSET_SIZE										    =  8;
	short SQL_ROWSET_SIZE										    =  9;
	short SQL_SIMULATE_CURSOR								    =  10;
	short SQL_RETRIEVE_DATA									    =  11;
	short SQL_USE_BOOKMARKS									    =  12;
	short SQL_GET_BOOKMARK									    =  13;
	short SQL_ROW_NUMBER	 									      =  14;
	short SQL_STMT_OPT_MAX                           =  14;
	short SQL_STMT_OPT_MIN                           =  0;

	//---------------------------------------------------------
	// default values for Statement Attributes (ODBC)
	//---------------------------------------------------------

	int SQL_QUERY_TIMEOUT_DEFAULT						=  0;
	/**
	 * A default of 0 for limits such as rows or length is a plain number to compare with, not a
	 * flag.
	 */
	int SQL_MAX_ROWS_DEFAULT							    =  0;
	int SQL_NOSCAN_OFF									      =  0;
	int SQL_NOSCAN_ON									      =  1;
	/**
	 * Defaults are aliases of one of the on/off values, so a change to the default needs only this
	 * line edited.
	 */
	int SQL_NOSCAN_DEFAULT								    =  SQL_NOSCAN_OFF;
	int SQL_MAX_LENGTH_DEFAULT							=  0;
	int SQL_ASYNC_ENABLE_OFF							    =  0;
	int SQL_ASYNC_ENABLE_ON							      =  1;
	int SQL_ASYNC_ENABLE_DEFAULT					      =  SQL_ASYNC_ENABLE_OFF;
	int SQL_BIND_BY_COLUMN								    =  0;
	/**
	 * Concurrency codes 1 to 4. SQL_CONCUR_TIMESTAMP near the end is 3, the same value as
	 * SQL_CONCUR_ROWVER.
	 */
	int SQL_CONCUR_READ_ONLY							    =  1;
	int SQL_CONCUR_LOCK									      =  2;
	int SQL_CONCUR_ROWVER								      =  3;
	int SQL_CONCUR_VALUES								      =  4;
	/**
	 * Cursor types number 0 to 3. The SQL_SCROLL_* constants near the end use 0, -1, -2 and -3 for
	 * similar names, so keep each set to the option it belongs to.
	 */
	int SQL_CURSOR_FORWARD_ONLY						  =  0;
	int SQL_CURSOR_KEYSET_DRIVEN					    =  1;
	int SQL_CURSOR_DYNAMIC								    =  2;
	int SQL_CURSOR_STATIC								      =  3;
	int SQL_ROWSET_SIZE_DEFAULT						    =  1;
	int SQL_KEYSET_SIZE_DEFAULT							  =  0;
	int SQL_SC_NON_UNIQUE								      =  0;
	int SQL_SC_TRY_UNIQUE								      =  1;
	int SQL_SC_UNIQUE									        =  2;
	int SQL_RD_OFF										            =  0;
	int SQL_RD_ON										              =  1;
	int SQL_RD_DEFAULT									          =  SQL_RD_ON;
	int SQL_UB_OFF										            =  0;
	int SQL_UB_ON											            =  1;
	int SQL_UB_DEFAULT									          =  SQL_UB_OFF;

	//---------------------------------------------------------
	// used by SQLSetConnectOption()
	//---------------------------------------------------------
	short SQL_ACCESS_MODE			=  (short)101;   	 // Access mode (RO, RW)
	/**
	 * Connection option selectors run from 101 to 112. SQL_CONN_OPT_MIN (101) and SQL_CONN_OPT_MAX
	 * (112) bound them.
	 */
	short SQL_AUTOCOMMIT			=  (short)102;    // Autocommit mode (ON, OFF)
	short SQL_LOGIN_TIMEOUT		  =  (short)103;  	 // Time out on logins
	short SQL_OPT_TRACE			=  (short)104;
	short SQL_OPT_TRACEFILE			=  (short)105;
	short SQL_TRANSLATE_DLL			=  (short)106;
	short SQL_TRANSLATE_OPTION	  =  (short)107;
	short SQL_TXN_ISOLATION			=  (short)108;
	short SQL_CURRENT_QUALIFIER	  =  (short)109;
	short SQL_ODBC_CURSORS  		=  (short)110;	  /* short connection option,ODBC v3.0 */
	short SQL_QUIET_MODE      		=  (short)111;
	short SQL_PACKET_SIZE     		=  (short)112;
	short SQL_CONN_OPT_MAX    		=  (short)112;

	/**
	 * Connection options from 1000 up lie outside 101..112 and need their own handling before a
	 * range check.
	 */
	short SQL_CONNECT_OPT_DRVR_START = (short)1000;

	int SQL_CONN_OPT_MIN			=  SQL_ACCESS_MODE;

	int SQL_MODE_READ_WRITE			=  0;
	int SQL_MODE_READ_ONLY			=  1;
	int SQL_MODE_DEFAULT			=  SQL_MODE_READ_WRITE;
	int SQL_AUTOCOMMIT_OFF			=  0;
	int SQL_AUTOCOMMIT_ON			=  1;
	int SQL_AUTOCOMMIT_DEFAULT		=  SQL_AUTOCOMMIT_ON;
	int SQL_LOGIN_TIMEOUT_DEFAULT		=  15;		// 15 seconds
	int SQL_CUR_USE_IF_NEEDED		=  0;
	int SQL_CUR_USE_ODBC			=  1;
	int SQL_CUR_USE_DRIVER			=  2;
	/**
	 * The cursor library default is SQL_CUR_USE_DRIVER (2).
	 */
	int SQL_CUR_DEFAULT			=  SQL_CUR_USE_DRIVER;

	int SQL_BEST_ROWID		=  1;
	int SQL_ROWVER		 	=  2;

	int SQL_SCOPE_CURROW	 	=  0;
	int SQL_SCOPE_TRANSACTION	=  1;
	int SQL_SCOPE_SESSION		=  2;

	int SQL_ENTIRE_ROWSET		=  0;

	/**
	 * Operation codes for positioned row actions, one value per call; they are not combinable.
	 */
	int SQL_POSITION		=  0;
	int SQL_REFRESH			=  1;
	int SQL_UPDATE			=  2;
	int SQL_DELETE			=  3;
	int SQL_ADD			=  4;

	int SQL_CASCADE			=  0;
	int SQL_RESTRICT		=  1;
	int SQL_SET_NULL		=  2;

	//---------------------------------------------------------
	//  Parameter type
	//---------------------------------------------------------
	int SQL_PARAM_TYPE_UNKNOWN  	=  0;
	int SQL_PARAM_INPUT         	=  1;
	int SQL_PARAM_INPUT_OUTPUT   	=  2;
	int SQL_RESULT_COL         	=  3;
	int SQL_PARAM_OUTPUT       	=  4;
	int SQL_RETURN_VALUE         	=  5;
	/**
	 * Parameters with no stated direction default to SQL_PARAM_INPUT_OUTPUT (2).
	 */
	int SQL_PARAM_TYPE_DEFAULT		=  SQL_PARAM_INPUT_OUTPUT;

	//---------------------------------------------------------
	// SQLSetParam() special value for Decimal Digits prm (ODBC)
	//---------------------------------------------------------
	int SQL_SETPARAM_VALUE_MAX  =	(-1);  // e.g., maximum unsigned int value

	//--------------------------------------------------------
	// SQL_INDEX_... Used with SQLStatistics() (ODBC)
	//--------------------------------------------------------
	int SQL_INDEX_UNIQUE		=  0;
	/**
	 * Selectors for an index statistics query: unique-only or all indexes, and quick or ensured
	 * counts.
	 */
	int SQL_INDEX_ALL		=  1;

	int SQL_QUICK			=  0;
	int SQL_ENSURE			=  1;

	/**
	 * Row kinds in a statistics result; 0 marks the table summary row rather than an index.
	 */
	int SQL_TABLE_STAT			=  0;
	int SQL_INDEX_CLUSTERED		=  1;
	int SQL_INDEX_HASHED		=  2;
	int SQL_INDEX_OTHER			=  3;

	//----------------------------------------------------
	// Params for: SQLProcedures()  (ODBC)
	//----------------------------------------------------
	int SQL_PT_UNKNOWN	=  0;
	/**
	 * Procedure and pseudo-column kinds. SQL_PC_NON_PSEUDO near the end repeats SQL_PC_NOT_PSEUDO
	 * (1).
	 */
	int SQL_PT_PROCEDURE	=  1;
	int SQL_PT_FUNCTION	=  2;
	int SQL_PC_UNKNOWN	=  0;
	int SQL_PC_NOT_PSEUDO	=  1;
	int SQL_PC_PSEUDO	=  2;

	/**
	 * Fetch orientations 1 to 6 are short; SQL_FETCH_RESUME below adds 7 as an int.
	 */
	short SQL_FETCH_NEXT	=   1;
	short SQL_FETCH_FIRST	=   2;
	short SQL_FETCH_LAST	=   3;
	short SQL_FETCH_PRIOR	=   4;
	short SQL_FETCH_ABSOLUTE	=   5;
	short SQL_FETCH_RELATIVE	=   6;
	// end of scrollable cursor stuff

	int SQL_DATABASE_NAME = 16;

	// ODBC 3.0 constants
	int SQL_CONCUR_TIMESTAMP = 3;
	int SQL_SCCO_OPT_TIMESTAMP = 4;
	/**
	 * The SQL_CC_* and SQL_CR_* pairs have the same values 0, 1 and 2 as SQL_CB_DELETE,
	 * SQL_CB_CLOSE and SQL_CB_PRESERVE, so an answer may be compared with either set.
	 */
	int SQL_CC_DELETE = 0;
	int SQL_CR_DELETE = 0;
	int SQL_CC_CLOSE = 1;
	int SQL_CR_CLOSE = 1;
	int SQL_CC_PRESERVE = 2;
	int SQL_CR_PRESERVE = 2;
	int SQL_FETCH_RESUME = 7;
	int SQL_SCROLL_FORWARD_ONLY = 0;
	/**
	 * Negative scroll values mark cursor kinds, with 0 meaning forward-only. They are distinct
	 * from the SQL_CURSOR_* numbering used for the cursor type attribute.
	 */
	int SQL_SCROLL_KEYSET_DRIVEN = -1;
	int SQL_SCROLL_DYNAMIC = -2;
	int SQL_SCROLL_STATIC = -3;
	int SQL_PC_NON_PSEUDO = 1;
	int SQL_GB_COLLATE = 4;
	/**
	 * Schema usage bits, combinable like the owner usage bits they repeat; for example, DML plus
	 * table definitions is 1 | 4 = 5.
	 */
	int SQL_SU_DML_STATEMENTS = 1;
	int SQL_SU_PROCEDURE_INVOCATION = 2;
	int SQL_SU_TABLE_DEFINITION = 4;
	int SQL_SU_INDEX_DEFINITION = 8;
	int SQL_SU_PRIVILEGE_DEFINITION = 16;
	int SQL_CU_DML_STATEMENTS = 1;
	int SQL_CU_PROCEDURE_INVOCATION = 2;
	int SQL_CU_TABLE_DEFINITION = 4;
	int SQL_CU_INDEX_DEFINITION = 8;
	int SQL_CU_PRIVILEGE_DEFINITION = 16;
	int SQL_LOCK_NO_CHANGE = 0;
	int SQL_LOCK_EXCLUSIVE = 1;
	//end more odbc 3.0 cons //
}
