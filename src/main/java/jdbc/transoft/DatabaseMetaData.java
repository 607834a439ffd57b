/*
 * Answers java.sql.DatabaseMetaData for one connection in three ways: fixed values the driver
 * decides, catalog calls that send a command over a fresh statement and return its rows, and
 * capability questions looked up in a table fetched from the server. info() fills that table on
 * the first server-answered question and serves every later lookup from memory, while infoBool and
 * infoInt turn its text into boolean or int. catalog() builds the request, sends it through the
 * shared TsInet and hands the reply to a driver ResultSet bound to the new statement. Methods with
 * no server counterpart return an EmptyResultSet and send nothing.
 */
package jdbc.transoft;

import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Metadata of one connection. What only the server knows comes from a single MSG_GETINFO
 * SQL_INFO_GET_ALL_JDBC exchange, made on first use and kept: its reply names each answer after
 * the java.sql.DatabaseMetaData method it answers. Catalog functions run on a statement handle of
 * their own and return a ResultSet over it; those handles are freed when the connection closes.
 * What the driver's own classes decide is answered here.
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData, sql {
	/**
	 * Transport shared with the connection; the info exchange and every catalog request travel
	 * over it.
	 */
	private TsInet Inet;
	/**
	 * Handle the info exchange is sent on; catalog requests use the handle of the statement they
	 * create instead.
	 */
	private int handle;
	/**
	 * Returned unchanged by getURL.
	 */
	private String url;
	/**
	 * Gives the closed check before the info exchange, creates the statements catalog calls run
	 * on, and is what getConnection returns.
	 */
	private Connection con;
	/**
	 * Null until the first exchange has been read in full; afterwards it holds only the answers
	 * whose value was not null, so a missing key and a null answer look the same.
	 */
	private Hashtable info = null;
	/**
	 * Every lookup through info() is written to this log with the name asked and the answer found.
	 */
	private Logging l = Logging.getReference();

	/**
	 * Only stores references; nothing is sent to the server until the first server-answered
	 * question or catalog call.
	 */
	DatabaseMetaData(TsInet Inet, int handle, String url, Connection con) {
		this.Inet = Inet;
		this.handle = handle;
		this.url = url;
		this.con = con;
	}

	/**
	 * The reply holds a long count, then that many pairs of strings: the method name and its
	 * answer as text. A method the server could not answer is missing and reads as null.
	 */
	private String info(String name) throws SQLException {
		// The closed check and the exchange happen only while the table is still empty; once
		// loaded, answers come from memory even after the connection has closed.
		if (info == null) {
			if (con.isClosed())
				throw new SQLException(name+" failed - Connection closed", "08003", 1);
			// One round trip answers every server-side question for the life of this object.
			Imsg inMsg = Inet.Tx(handle, TsInet.MSG_GETINFO, SQL_INFO_GET_ALL_JDBC);
			// Built in a local table and published only after the loop ends, so a reply that fails
			// partway leaves info null and the next call sends the exchange again.
			Hashtable t = new Hashtable();
			// The count is read first and drives the loop; with a count of 3 the loop reads six
			// strings, a key and its value three times, and a count of 0 gives an empty table that
			// is still kept.
			for (int n = inMsg.getLong(); n > 0; n--) {
				String key = inMsg.getString();
				String value = inMsg.getString();
				// A later pair with the same key replaces the earlier one.
				if (value != null) t.put(key, value);
			}
			info = t;
		}
		l.log("DatabaseMetaData "+name+" ["+info.get(name)+"]");
		// Names are matched exactly, so a key spelled differently from the server's reads as null.
		return (String)info.get(name);
	}

	private boolean infoBool(String name) throws SQLException {
		// Only the exact text "true" gives true; "TRUE", "1" or a missing answer all give false.
		return "true".equals(info(name));
	}

	private int infoInt(String name) throws SQLException {
		// A missing answer gives 0; "255" gives 255, and text that is not a whole number makes
		// Integer.parseInt throw NumberFormatException out of the getter.
		String s = info(name);
		return s == null ? 0 : Integer.parseInt(s);
	}

	/**
	 * Sends a catalog function on a new statement handle: the handle, the count of arguments, then
	 * each argument as a string. The reply is read as the reply to an exec, and the rows are
	 * fetched as for any query.
	 */
	private java.sql.ResultSet catalog(short command, String[] args) throws SQLException {
		// A new statement per call, cast to the driver's Statement so its handle can be sent and
		// its rs field set below.
		Statement s = (Statement)con.createStatement();
		// Size handed to Imsg: 50 plus 8 and the string length for each argument; for the
		// arguments "", "%", "T" and null that is 50 + 8 + 9 + 9 + 8 = 84.
		int len = 50;
		for (int i = 0; i < args.length; i++)
			len += 8 + (args[i] == null ? 0 : args[i].length());
		Imsg imsg = new Imsg(len);
		// The command code chosen by the caller, for example MSG_TABLES or MSG_COLUMNS, opens the
		// message.
		imsg.addCommand(command, 0);
		// The statement handle goes first so the server runs the catalog function on that
		// statement and its rows can be fetched from it.
		imsg.addLong(s.handle);
		// The argument count lets the server tell calls of different arity apart, such as the six
		// arguments of getCrossReference and none for getTypeInfo.
		imsg.addShort(args.length);
		for (int i = 0; i < args.length; i++)
			imsg.addString(args[i]);
		// The command and then the message must be closed before MsgTx sends it; MsgTx returns the
		// reply, which replaces imsg.
		imsg.endCommand();
		imsg.endMsg();
		imsg = Inet.MsgTx(imsg);
		// Positions reading at the reply to this command, where the column count and binary flag
		// that initColumns reads begin.
		imsg.startRxMsg(command);
		// Catalog rows have no SQL text, hence the empty string; forward only and read only, so
		// any move other than next() is refused.
		ResultSet rs = new ResultSet(s.handle, Inet, "", java.sql.ResultSet.TYPE_FORWARD_ONLY,
				java.sql.ResultSet.CONCUR_READ_ONLY, s);
		// Reads the column count and describes each column over the statement's handle, so
		// getMetaData and findColumn work on catalog rows.
		rs.initColumns(imsg, Inet, s.handle);
		// Recording the result set as the statement's current one keeps it open: it counts as
		// closed as soon as the statement's rs points elsewhere.
		s.rs = rs;
		return rs;
	}

	/**
	 * ODBC's SQLTables: "%" as the only catalog lists the catalogs, "%" as the only schema the
	 * schemas, and "%" as the only table type the table types.
	 */
	public java.sql.ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern,
			String[] types) throws SQLException {
		// Null types stays null so no type filter is sent; an empty array gives "" instead.
		String t = null;
		if (types != null) {
			t = "";
			// Joins the types with commas: {"TABLE", "VIEW"} becomes "TABLE,VIEW", and a single
			// type is sent as it is.
			for (int i = 0; i < types.length; i++)
				t += (i > 0 ? "," : "") + types[i];
		}
		return catalog(TsInet.MSG_TABLES, new String[] {catalog, schemaPattern, tableNamePattern, t});
	}

	public java.sql.ResultSet getSchemas() throws SQLException {
		// Empty strings fill the other positions; only the schema position holds "%".
		return catalog(TsInet.MSG_TABLES, new String[] {"", "%", "", ""});
	}

	public java.sql.ResultSet getCatalogs() throws SQLException {
		// Only the catalog position holds "%", which asks for the list of catalogs.
		return catalog(TsInet.MSG_TABLES, new String[] {"%", "", "", ""});
	}

	public java.sql.ResultSet getTableTypes() throws SQLException {
		// Only the type position holds "%", which asks for the list of table types.
		return catalog(TsInet.MSG_TABLES, new String[] {"", "", "", "%"});
	}

	public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern,
			String columnNamePattern) throws SQLException {
		// Four arguments in JDBC order: catalog, schema pattern, table pattern, column pattern.
		return catalog(TsInet.MSG_COLUMNS,
				new String[] {catalog, schemaPattern, tableNamePattern, columnNamePattern});
	}

	public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
		// Three arguments; the table name is exact, not a pattern.
		return catalog(TsInet.MSG_PRIMARYKEYS, new String[] {catalog, schema, table});
	}

	/**
	 * ODBC's SQLForeignKeys takes the primary key table, then the foreign key table; a null table
	 * name leaves that side open.
	 */
	public java.sql.ResultSet getCrossReference(String parentCatalog, String parentSchema,
			String parentTable, String foreignCatalog, String foreignSchema, String foreignTable)
			throws SQLException {
		// All six arguments are sent as given, the primary key side first; nulls stay null so the
		// server sees an open side.
		return catalog(TsInet.MSG_FOREIGNKEYS, new String[] {parentCatalog, parentSchema, parentTable,
				foreignCatalog, foreignSchema, foreignTable});
	}

	public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
		// The primary key side is left open and the given table is the foreign key side, which
		// lists the keys it imports.
		return getCrossReference(null, null, null, catalog, schema, table);
	}

	public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
		// The given table is the primary key side and the foreign key side is left open, which
		// lists the keys other tables import from it.
		return getCrossReference(catalog, schema, table, null, null, null);
	}

	public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique,
			boolean approximate) throws SQLException {
		// The two flags travel as the text "true" or "false", like every argument of a catalog
		// call.
		return catalog(TsInet.MSG_STATISTICS, new String[] {catalog, schema, table,
				String.valueOf(unique), String.valueOf(approximate)});
	}

	public java.sql.ResultSet getTypeInfo() throws SQLException {
		// No arguments: the message carries the handle and a count of 0.
		return catalog(TsInet.MSG_GETTYPEINFO, new String[0]);
	}

	/**
	 * ODBC's SQLSpecialColumns: SQL_BEST_ROWID or SQL_ROWVER comes first.
	 */
	public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope,
			boolean nullable) throws SQLException {
		// The identifier type comes first, then catalog, schema and table, then scope as decimal
		// text and nullable as "true" or "false": six arguments in all.
		return catalog(TsInet.MSG_SPECIALCOLUMNS, new String[] {String.valueOf(SQL_BEST_ROWID), catalog,
				schema, table, String.valueOf(scope), String.valueOf(nullable)});
	}

	public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table)
			throws SQLException {
		// Only four arguments: SQL_ROWVER with catalog, schema and table; no scope or nullable is
		// sent.
		return catalog(TsInet.MSG_SPECIALCOLUMNS,
				new String[] {String.valueOf(SQL_ROWVER), catalog, schema, table});
	}

	public java.sql.ResultSet getProcedures(String catalog, String schemaPattern,
			String procedureNamePattern) throws SQLException {
		// Three arguments, the procedure name a pattern.
		return catalog(TsInet.MSG_PROCEDURES, new String[] {catalog, schemaPattern, procedureNamePattern});
	}

	public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern,
			String procedureNamePattern, String columnNamePattern) throws SQLException {
		// Four arguments, the last a column pattern.
		return catalog(TsInet.MSG_PROCEDURECOLUMNS,
				new String[] {catalog, schemaPattern, procedureNamePattern, columnNamePattern});
	}

	public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern,
			String tableNamePattern) throws SQLException {
		// Three arguments, schema and table as patterns.
		return catalog(TsInet.MSG_TABLEPRIVILEGES, new String[] {catalog, schemaPattern, tableNamePattern});
	}

	public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table,
			String columnNamePattern) throws SQLException {
		// Four arguments; here the table name is exact and only the column is a pattern.
		return catalog(TsInet.MSG_COLUMNPRIVILEGES,
				new String[] {catalog, schema, table, columnNamePattern});
	}

	// Metadata with no counterpart on the server: no rows

	public java.sql.ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		// A new empty result set on each call; it is bound to no statement and sends nothing to
		// the server.
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern,
			int[] types) throws SQLException {
		// The requested types are not looked at; the result is always empty.
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern)
			throws SQLException {
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern)
			throws SQLException {
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern,
			String attributeNamePattern) throws SQLException {
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getFunctions(String catalog, String schemaPattern,
			String functionNamePattern) throws SQLException {
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern,
			String functionNamePattern, String columnNamePattern) throws SQLException {
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern) throws SQLException {
		return new EmptyResultSet();
	}

	public java.sql.ResultSet getClientInfoProperties() throws SQLException {
		return new EmptyResultSet();
	}

	// Answered by the driver

	public String getURL() throws SQLException {
		// The URL given at construction; no server call.
		return url;
	}

	public java.sql.Connection getConnection() throws SQLException {
		// The connection that created this object, even after it closes.
		return con;
	}

	public String getDriverName() throws SQLException {
		// A fixed name, not asked of the server.
		return "jdbc.transoft";
	}

	public String getDriverVersion() throws SQLException {
		// Major and minor joined by a dot: major 1 and minor 2 give "1.2".
		return getDriverMajorVersion()+"."+getDriverMinorVersion();
	}

	public int getDriverMajorVersion() {
		// Asks a new Driver instance each time, so these values match what the Driver class itself
		// reports.
		return new Driver().getMajorVersion();
	}

	public int getDriverMinorVersion() {
		return new Driver().getMinorVersion();
	}

	public int getJDBCMajorVersion() throws SQLException {
		// Fixed values; together they report JDBC 4.3.
		return 4;
	}

	public int getJDBCMinorVersion() throws SQLException {
		return 3;
	}

	/**
	 * Scroll insensitive result sets are turned into scroll sensitive ones by Connection.
	 */
	public boolean supportsResultSetType(int type) throws SQLException {
		// TYPE_SCROLL_INSENSITIVE gives false here, as does any value outside the three ResultSet
		// type constants.
		return type == java.sql.ResultSet.TYPE_FORWARD_ONLY
			|| type == java.sql.ResultSet.TYPE_SCROLL_SENSITIVE;
	}

	/**
	 * Updatable result sets must be forward only.
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		// Traced: (SCROLL_SENSITIVE, UPDATABLE) gives false and (FORWARD_ONLY, UPDATABLE) gives
		// true.
		if (concurrency == java.sql.ResultSet.CONCUR_UPDATABLE)
			return type == java.sql.ResultSet.TYPE_FORWARD_ONLY;
		// Read only is allowed for every type that supportsResultSetType accepts;
		// (SCROLL_SENSITIVE, READ_ONLY) gives true, while any unknown concurrency value gives
		// false.
		return concurrency == java.sql.ResultSet.CONCUR_READ_ONLY && supportsResultSetType(type);
	}

	/**
	 * The levels Connection.setTransactionIsolation accepts.
	 */
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		// Every other level, including REPEATABLE_READ, SERIALIZABLE and NONE, gives false.
		return level == java.sql.Connection.TRANSACTION_READ_UNCOMMITTED
			|| level == java.sql.Connection.TRANSACTION_READ_COMMITTED;
	}

	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		// Only CLOSE_CURSORS_AT_COMMIT gives true, since that is the one holdability
		// getResultSetHoldability reports.
		return holdability == getResultSetHoldability();
	}

	public int getResultSetHoldability() throws SQLException {
		// The same fixed value ResultSet.getHoldability returns.
		return java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public boolean supportsBatchUpdates() throws SQLException {
		// Answered without asking the server.
		return true;
	}

	public boolean supportsSavepoints() throws SQLException {
		return false;
	}

	public boolean supportsStoredProcedures() throws SQLException {
		return false;
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		return false;
	}

	public boolean supportsNamedParameters() throws SQLException {
		return false;
	}

	public boolean supportsGetGeneratedKeys() throws SQLException {
		return false;
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return false;
	}

	public boolean supportsMultipleOpenResults() throws SQLException {
		return false;
	}

	public boolean supportsMultipleResultSets() throws SQLException {
		return false;
	}

	public boolean supportsStatementPooling() throws SQLException {
		return false;
	}

	public boolean locatorsUpdateCopy() throws SQLException {
		return false;
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		return false;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException {
		return RowIdLifetime.ROWID_UNSUPPORTED;
	}

	public int getSQLStateType() throws SQLException {
		// The constant comes from the sql interface this class implements.
		return sqlStateXOpen;
	}

	/**
	 * Result sets are never changed through the driver, so no change of its own or of others is
	 * seen or detected.
	 */
	public boolean ownUpdatesAreVisible(int type) throws SQLException { return false; }
	public boolean ownDeletesAreVisible(int type) throws SQLException { return false; }
	public boolean ownInsertsAreVisible(int type) throws SQLException { return false; }
	public boolean othersUpdatesAreVisible(int type) throws SQLException { return false; }
	public boolean othersDeletesAreVisible(int type) throws SQLException { return false; }
	public boolean othersInsertsAreVisible(int type) throws SQLException { return false; }
	public boolean updatesAreDetected(int type) throws SQLException { return false; }
	public boolean deletesAreDetected(int type) throws SQLException { return false; }
	public boolean insertsAreDetected(int type) throws SQLException { return false; }

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only this object itself can be unwrapped; there is no inner object behind it.
		if (iface.isInstance(this)) return iface.cast(this);
		// SQLState IM001 marks the interface as one this object does not implement.
		throw new SQLException("Not a wrapper for "+iface.getName(), "IM001");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// True for DatabaseMetaData, java.sql.DatabaseMetaData, sql, Wrapper and Object; false for
		// every other interface.
		return iface.isInstance(this);
	}

	// Answered by the server

	public String getDatabaseProductName() throws SQLException { return info("getDatabaseProductName"); }
	/**
	 * Every getter below passes its own method name as the key, so the name string must match the
	 * server's key exactly; the first of them to be called triggers the one exchange.
	 */
	public String getDatabaseProductVersion() throws SQLException { return info("getDatabaseProductVersion"); }
	/**
	 * Integer answers fall back to 0 when the server sent none.
	 */
	public int getDatabaseMajorVersion() throws SQLException { return infoInt("getDatabaseMajorVersion"); }
	public int getDatabaseMinorVersion() throws SQLException { return infoInt("getDatabaseMinorVersion"); }
	public String getUserName() throws SQLException { return info("getUserName"); }
	/**
	 * Boolean answers fall back to false when the server sent none.
	 */
	public boolean isReadOnly() throws SQLException { return infoBool("isReadOnly"); }
	public String getSQLKeywords() throws SQLException { return info("getSQLKeywords"); }
	public String getNumericFunctions() throws SQLException { return info("getNumericFunctions"); }
	public String getStringFunctions() throws SQLException { return info("getStringFunctions"); }
	public String getSystemFunctions() throws SQLException { return info("getSystemFunctions"); }
	public String getTimeDateFunctions() throws SQLException { return info("getTimeDateFunctions"); }
	public String getSearchStringEscape() throws SQLException { return info("getSearchStringEscape"); }
	public String getExtraNameCharacters() throws SQLException { return info("getExtraNameCharacters"); }
	public String getIdentifierQuoteString() throws SQLException { return info("getIdentifierQuoteString"); }
	public String getSchemaTerm() throws SQLException { return info("getSchemaTerm"); }
	public String getProcedureTerm() throws SQLException { return info("getProcedureTerm"); }
	public String getCatalogTerm() throws SQLException { return info("getCatalogTerm"); }
	public String getCatalogSeparator() throws SQLException { return info("getCatalogSeparator"); }
	public boolean isCatalogAtStart() throws SQLException { return infoBool("isCatalogAtStart"); }
	/**
	 * A missing answer gives 0, the value of Connection.TRANSACTION_NONE.
	 */
	public int getDefaultTransactionIsolation() throws SQLException { return infoInt("getDefaultTransactionIsolation"); }
	public boolean allProceduresAreCallable() throws SQLException { return infoBool("allProceduresAreCallable"); }
	public boolean allTablesAreSelectable() throws SQLException { return infoBool("allTablesAreSelectable"); }
	public boolean nullsAreSortedHigh() throws SQLException { return infoBool("nullsAreSortedHigh"); }
	public boolean nullsAreSortedLow() throws SQLException { return infoBool("nullsAreSortedLow"); }
	public boolean nullsAreSortedAtStart() throws SQLException { return infoBool("nullsAreSortedAtStart"); }
	public boolean nullsAreSortedAtEnd() throws SQLException { return infoBool("nullsAreSortedAtEnd"); }
	public boolean nullPlusNonNullIsNull() throws SQLException { return infoBool("nullPlusNonNullIsNull"); }
	public boolean usesLocalFiles() throws SQLException { return infoBool("usesLocalFiles"); }
	public boolean usesLocalFilePerTable() throws SQLException { return infoBool("usesLocalFilePerTable"); }
	public boolean supportsMixedCaseIdentifiers() throws SQLException { return infoBool("supportsMixedCaseIdentifiers"); }
	public boolean storesUpperCaseIdentifiers() throws SQLException { return infoBool("storesUpperCaseIdentifiers"); }
	public boolean storesLowerCaseIdentifiers() throws SQLException { return infoBool("storesLowerCaseIdentifiers"); }
	public boolean storesMixedCaseIdentifiers() throws SQLException { return infoBool("storesMixedCaseIdentifiers"); }
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return infoBool("supportsMixedCaseQuotedIdentifiers"); }
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return infoBool("storesUpperCaseQuotedIdentifiers"); }
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return infoBool("storesLowerCaseQuotedIdentifiers"); }
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return infoBool("storesMixedCaseQuotedIdentifiers"); }
	public boolean supportsAlterTableWithAddColumn() throws SQLException { return infoBool("supportsAlterTableWithAddColumn"); }
	public boolean supportsAlterTableWithDropColumn() throws SQLException { return infoBool("supportsAlterTableWithDropColumn"); }
	public boolean supportsColumnAliasing() throws SQLException { return infoBool("supportsColumnAliasing"); }
	public boolean supportsConvert() throws SQLException { return infoBool("supportsConvert"); }
	/**
	 * Both type codes go unused; the answer is the same as for supportsConvert().
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException { return infoBool("supportsConvert"); }
	public boolean supportsTableCorrelationNames() throws SQLException { return infoBool("supportsTableCorrelationNames"); }
	public boolean supportsDifferentTableCorrelationNames() throws SQLException { return infoBool("supportsDifferentTableCorrelationNames"); }
	public boolean supportsExpressionsInOrderBy() throws SQLException { return infoBool("supportsExpressionsInOrderBy"); }
	public boolean supportsOrderByUnrelated() throws SQLException { return infoBool("supportsOrderByUnrelated"); }
	public boolean supportsGroupBy() throws SQLException { return infoBool("supportsGroupBy"); }
	public boolean supportsGroupByUnrelated() throws SQLException { return infoBool("supportsGroupByUnrelated"); }
	public boolean supportsGroupByBeyondSelect() throws SQLException { return infoBool("supportsGroupByBeyondSelect"); }
	public boolean supportsLikeEscapeClause() throws SQLException { return infoBool("supportsLikeEscapeClause"); }
	public boolean supportsMultipleTransactions() throws SQLException { return infoBool("supportsMultipleTransactions"); }
	public boolean supportsNonNullableColumns() throws SQLException { return infoBool("supportsNonNullableColumns"); }
	public boolean supportsMinimumSQLGrammar() throws SQLException { return infoBool("supportsMinimumSQLGrammar"); }
	public boolean supportsCoreSQLGrammar() throws SQLException { return infoBool("supportsCoreSQLGrammar"); }
	public boolean supportsExtendedSQLGrammar() throws SQLException { return infoBool("supportsExtendedSQLGrammar"); }
	public boolean supportsANSI92EntryLevelSQL() throws SQLException { return infoBool("supportsANSI92EntryLevelSQL"); }
	public boolean supportsANSI92IntermediateSQL() throws SQLException { return infoBool("supportsANSI92IntermediateSQL"); }
	public boolean supportsANSI92FullSQL() throws SQLException { return infoBool("supportsANSI92FullSQL"); }
	public boolean supportsIntegrityEnhancementFacility() throws SQLException { return infoBool("supportsIntegrityEnhancementFacility"); }
	public boolean supportsOuterJoins() throws SQLException { return infoBool("supportsOuterJoins"); }
	public boolean supportsFullOuterJoins() throws SQLException { return infoBool("supportsFullOuterJoins"); }
	public boolean supportsLimitedOuterJoins() throws SQLException { return infoBool("supportsLimitedOuterJoins"); }
	public boolean supportsSchemasInDataManipulation() throws SQLException { return infoBool("supportsSchemasInDataManipulation"); }
	public boolean supportsSchemasInProcedureCalls() throws SQLException { return infoBool("supportsSchemasInProcedureCalls"); }
	public boolean supportsSchemasInTableDefinitions() throws SQLException { return infoBool("supportsSchemasInTableDefinitions"); }
	public boolean supportsSchemasInIndexDefinitions() throws SQLException { return infoBool("supportsSchemasInIndexDefinitions"); }
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return infoBool("supportsSchemasInPrivilegeDefinitions"); }
	public boolean supportsCatalogsInDataManipulation() throws SQLException { return infoBool("supportsCatalogsInDataManipulation"); }
	public boolean supportsCatalogsInProcedureCalls() throws SQLException { return infoBool("supportsCatalogsInProcedureCalls"); }
	public boolean supportsCatalogsInTableDefinitions() throws SQLException { return infoBool("supportsCatalogsInTableDefinitions"); }
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return infoBool("supportsCatalogsInIndexDefinitions"); }
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return infoBool("supportsCatalogsInPrivilegeDefinitions"); }
	public boolean supportsPositionedDelete() throws SQLException { return infoBool("supportsPositionedDelete"); }
	public boolean supportsPositionedUpdate() throws SQLException { return infoBool("supportsPositionedUpdate"); }
	public boolean supportsSelectForUpdate() throws SQLException { return infoBool("supportsSelectForUpdate"); }
	public boolean supportsSubqueriesInComparisons() throws SQLException { return infoBool("supportsSubqueriesInComparisons"); }
	public boolean supportsSubqueriesInExists() throws SQLException { return infoBool("supportsSubqueriesInExists"); }
	public boolean supportsSubqueriesInIns() throws SQLException { return infoBool("supportsSubqueriesInIns"); }
	public boolean supportsSubqueriesInQuantifieds() throws SQLException { return infoBool("supportsSubqueriesInQuantifieds"); }
	public boolean supportsCorrelatedSubqueries() throws SQLException { return infoBool("supportsCorrelatedSubqueries"); }
	public boolean supportsUnion() throws SQLException { return infoBool("supportsUnion"); }
	public boolean supportsUnionAll() throws SQLException { return infoBool("supportsUnionAll"); }
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return infoBool("supportsOpenCursorsAcrossCommit"); }
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return infoBool("supportsOpenCursorsAcrossRollback"); }
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return infoBool("supportsOpenStatementsAcrossCommit"); }
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return infoBool("supportsOpenStatementsAcrossRollback"); }
	/**
	 * Server answer; this does not consult Connection.setTransactionIsolation or
	 * supportsTransactionIsolationLevel.
	 */
	public boolean supportsTransactions() throws SQLException { return infoBool("supportsTransactions"); }
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return infoBool("supportsDataDefinitionAndDataManipulationTransactions"); }
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return infoBool("supportsDataManipulationTransactionsOnly"); }
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return infoBool("dataDefinitionCausesTransactionCommit"); }
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return infoBool("dataDefinitionIgnoredInTransactions"); }
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return infoBool("doesMaxRowSizeIncludeBlobs"); }
	/**
	 * For each maximum, 0 is returned when the server sent no answer, which JDBC reads as no limit
	 * or unknown.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException { return infoInt("getMaxBinaryLiteralLength"); }
	public int getMaxCharLiteralLength() throws SQLException { return infoInt("getMaxCharLiteralLength"); }
	public int getMaxColumnNameLength() throws SQLException { return infoInt("getMaxColumnNameLength"); }
	public int getMaxColumnsInGroupBy() throws SQLException { return infoInt("getMaxColumnsInGroupBy"); }
	public int getMaxColumnsInIndex() throws SQLException { return infoInt("getMaxColumnsInIndex"); }
	public int getMaxColumnsInOrderBy() throws SQLException { return infoInt("getMaxColumnsInOrderBy"); }
	public int getMaxColumnsInSelect() throws SQLException { return infoInt("getMaxColumnsInSelect"); }
	public int getMaxColumnsInTable() throws SQLException { return infoInt("getMaxColumnsInTable"); }
	public int getMaxConnections() throws SQLException { return infoInt("getMaxConnections"); }
	public int getMaxCursorNameLength() throws SQLException { return infoInt("getMaxCursorNameLength"); }
	public int getMaxIndexLength() throws SQLException { return infoInt("getMaxIndexLength"); }
	public int getMaxSchemaNameLength() throws SQLException { return infoInt("getMaxSchemaNameLength"); }
	public int getMaxProcedureNameLength() throws SQLException { return infoInt("getMaxProcedureNameLength"); }
	public int getMaxCatalogNameLength() throws SQLException { return infoInt("getMaxCatalogNameLength"); }
	public int getMaxRowSize() throws SQLException { return infoInt("getMaxRowSize"); }
	public int getMaxStatementLength() throws SQLException { return infoInt("getMaxStatementLength"); }
	public int getMaxStatements() throws SQLException { return infoInt("getMaxStatements"); }
	public int getMaxTableNameLength() throws SQLException { return infoInt("getMaxTableNameLength"); }
	public int getMaxTablesInSelect() throws SQLException { return infoInt("getMaxTablesInSelect"); }
	/**
	 * Same lookup pattern as the other maximums: name as key, missing gives 0.
	 */
	public int getMaxUserNameLength() throws SQLException { return infoInt("getMaxUserNameLength"); }
}
