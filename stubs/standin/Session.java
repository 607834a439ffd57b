/*
 * STAND-IN: one client of the stand-in application server (see AppServer). It reads the driver's
 * requests and answers them through an H2 connection.
 *
 * Requests come in frames of 22, 187, a 2-byte length that counts the 4-byte header, then the
 * payload. A request over 3996 bytes comes in several frames whose payloads start with a 2-byte
 * marker, 0 while more frames follow; the rest of each payload is joined. The first 2 bytes of a
 * request are dropped the same way, so a request starts with its command, then the handle.
 *
 * Replies are magic 0x16bb, overall length, length, command, handle (4 bytes), return code, then
 * the payload. Return code 0 is success, -2 an unknown handle, 3011 a refused licence and -1 an
 * error, whose payload is H2's error code, SQLState and message.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

class Session implements Runnable {

    // Command ids, as the driver's TsInet numbers them
    static final int ALLOCSTMT = 3, COLATTRIBUTES = 6, CONNECT = 7, DESCRIBECOL = 8, DISCONNECT = 9,
            EXECDIRECT = 11, EXECUTE = 12, FETCH = 13, FREESTMT = 16, GETCURSORNAME = 17, PREPARE = 19,
            ROWCOUNT = 20, SETCURSORNAME = 21, TRANSACT = 23, LICINFO = 25, COLUMNS = 40,
            GETCONNECTOPTION = 42, GETINFO = 45, GETSTMTOPTION = 46, GETTYPEINFO = 47,
            SETCONNECTOPTION = 50, SETSTMTOPTION = 51, SPECIALCOLUMNS = 52, STATISTICS = 53, TABLES = 54,
            COLUMNPRIVILEGES = 56, EXTENDEDFETCH = 59, FOREIGNKEYS = 60, PRIMARYKEYS = 65,
            PROCEDURECOLUMNS = 66, PROCEDURES = 67, TABLEPRIVILEGES = 70, DIRECTFILE = 73;

    /** The command that carries the protocol version ahead of MSG_CONNECT. */
    static final int VERSION_COMMAND = 1001;

    static final Set<Integer> CONNECTION_COMMANDS = Set.of(ALLOCSTMT, DISCONNECT, TRANSACT, LICINFO,
            GETCONNECTOPTION, GETINFO, SETCONNECTOPTION);

    /** A statement handle: the H2 statement, its open cursor and the columns it describes. */
    static class Stmt {
        Statement st;
        ResultSet rs;
        ResultSetMetaData md;
        String cursorName;
        int updateCount = -1;
        Map<Integer, Integer> options = new HashMap<>();
    }

    private final AppServer server;
    private final Socket socket;
    private Connection h2;
    private int handle;
    private boolean licensed = false;
    private boolean ending = false;
    private final Map<Integer, Stmt> stmts = new HashMap<>();

    Session(AppServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (!ending) {
                out.write(answer(readRequest(in)));
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            end();
        }
    }

    private void freeLicence() {
        if (licensed) {
            server.freeLicence();
            licensed = false;
        }
    }

    /** Frees the licence place, closes the H2 connection and the socket. */
    synchronized void end() {
        freeLicence();
        try {
            if (h2 != null) {
                h2.close();
            }
        } catch (SQLException e) {
            // closing anyway
        }
        h2 = null;
        stmts.clear();
        try {
            socket.close();
        } catch (IOException e) {
            // closing anyway
        }
        server.remove(this);
    }

    static ByteBuffer readRequest(DataInputStream in) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        while (true) {
            byte[] head = new byte[4];
            in.readFully(head);
            if ((head[0] & 0xff) != 22 || (head[1] & 0xff) != 187) {
                throw new IOException("bad frame");
            }
            byte[] payload = new byte[(((head[2] & 0xff) << 8) | (head[3] & 0xff)) - 4];
            in.readFully(payload);
            data.write(payload, 2, payload.length - 2);
            if (payload[0] != 0 || payload[1] != 0) {
                return ByteBuffer.wrap(data.toByteArray());
            }
        }
    }

    /** Answers one request with a whole reply frame. */
    synchronized byte[] answer(ByteBuffer req) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(bytes);
        int cmd = req.getShort();
        int h = 0;
        int ret;
        try {
            if (cmd == VERSION_COMMAND) {
                cmd = CONNECT;
                ret = connect(req, o);
                h = handle;
            } else {
                h = req.getInt();
                ret = command(cmd, h, req, o);
            }
        } catch (SQLException e) {
            bytes.reset();
            o.writeInt(e.getErrorCode());
            str(o, e.getSQLState());
            if (cmd == LICINFO) {
                o.write(0);
            }
            str(o, e.getMessage());
            ret = -1;
        }
        int total = 14 + bytes.size();
        if (total > Short.MAX_VALUE) {
            bytes.reset();
            o.writeInt(0);
            str(o, "HY090");
            str(o, "Reply of " + total + " bytes is too long for a frame");
            total = 14 + bytes.size();
            ret = -1;
        }
        ByteBuffer b = ByteBuffer.allocate(total);
        b.putShort((short) 0x16bb).putShort((short) total).putShort((short) total).putShort((short) cmd);
        b.putInt(h).putShort((short) ret).put(bytes.toByteArray());
        return b.array();
    }

    /**
     * The version command (maxRcv, version, a long), then MSG_CONNECT with its length and id, the
     * UDD, user and password, and strings the stand-in does not need. The UDD's H2 database checks
     * the user and password.
     */
    private int connect(ByteBuffer req, DataOutputStream o) throws SQLException, IOException {
        req.getShort();
        int version = req.getShort();
        req.getInt();
        req.getShort();
        req.getShort();
        String udd = str(req);
        Properties login = new Properties();
        login.setProperty("user", nvl(str(req)));
        login.setProperty("password", nvl(str(req)));
        h2 = new org.h2.Driver().connect("jdbc:h2:mem:" + server.getPort() + "_" + udd + ";DB_CLOSE_DELAY=-1", login);
        handle = server.newHandle();
        o.writeShort(version);
        o.writeInt(0);
        return 0;
    }

    private int command(int cmd, int h, ByteBuffer req, DataOutputStream o) throws SQLException, IOException {
        if (CONNECTION_COMMANDS.contains(cmd) ? h2 == null || h != handle : !stmts.containsKey(h)) {
            return -2;
        }
        Stmt s = stmts.get(h);
        switch (cmd) {
        case GETINFO:
            return info(req.getShort(), o);
        case LICINFO:
            if (!licensed && !server.takeLicence()) {
                str(o, "The maximum licensed user count has been reached");
                ending = true;
                return 3011;
            }
            licensed = true;
            return 0;
        case SETCONNECTOPTION: {
            int option = req.getShort();
            req.get();
            int value = req.getInt();
            if (option == 102) {
                h2.setAutoCommit(value == 1);
            } else if (option == 108) {
                h2.setTransactionIsolation(value);
            } else {
                throw new SQLException("Option type out of range", "HY092");
            }
            return 0;
        }
        case GETCONNECTOPTION: {
            int option = req.getShort();
            if (option != 102 && option != 108) {
                throw new SQLException("Option type out of range", "HY092");
            }
            o.write(3);
            o.writeInt(option == 102 ? (h2.getAutoCommit() ? 1 : 0) : h2.getTransactionIsolation());
            return 0;
        }
        case TRANSACT:
            if (req.getShort() == 0) {
                h2.commit();
            } else {
                h2.rollback();
            }
            return 0;
        case DISCONNECT:
            // The place is free before the reply; the rest ends once the reply is sent.
            freeLicence();
            ending = true;
            return 0;
        case ALLOCSTMT: {
            Stmt n = new Stmt();
            n.st = h2.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            int id = server.newHandle();
            stmts.put(id, n);
            o.writeInt(id);
            return 0;
        }
        case SETSTMTOPTION: {
            int option = req.getShort();
            req.get();
            int value = req.getInt();
            if (option == 1) {
                s.st.setMaxRows(value);
            } else {
                s.options.put(option, value);
            }
            return 0;
        }
        case GETSTMTOPTION: {
            int option = req.getShort();
            o.write(4);
            o.writeInt(option == 1 ? s.st.getMaxRows() : s.options.getOrDefault(option, 0));
            return 0;
        }
        case EXECDIRECT:
            req.getShort();
            closeCursor(s);
            executed(s, s.st.execute(str(req)));
            columns(s, false, o);
            return 0;
        case PREPARE: {
            int maxRows = s.st.getMaxRows();
            closeCursor(s);
            s.st.close();
            PreparedStatement ps = h2.prepareStatement(str(req), ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            ps.setMaxRows(maxRows);
            s.st = ps;
            s.md = ps.getMetaData();
            ParameterMetaData pm = ps.getParameterMetaData();
            boolean binary = pm.getParameterCount() > 0;
            for (int i = 1; i <= pm.getParameterCount(); i++) {
                int t = pm.getParameterType(i);
                binary &= t == Types.BINARY || t == Types.VARBINARY || t == Types.LONGVARBINARY || t == Types.BLOB;
            }
            columns(s, binary, o);
            return 0;
        }
        case EXECUTE:
        case DIRECTFILE: {
            if (!(s.st instanceof PreparedStatement)) {
                throw new SQLException("Function sequence error", "HY010");
            }
            PreparedStatement ps = (PreparedStatement) s.st;
            closeCursor(s);
            ps.clearParameters();
            if (cmd == EXECUTE) {
                bindParameters(ps, req);
            } else {
                for (int i = 1, n = req.getShort(); i <= n; i++) {
                    byte[] b = new byte[req.getInt()];
                    req.get(b);
                    ps.setBytes(i, b);
                }
            }
            executed(s, ps.execute());
            return 0;
        }
        case ROWCOUNT:
            o.writeInt(s.updateCount);
            return 0;
        case DESCRIBECOL: {
            int c = req.getShort();
            ResultSetMetaData md = describing(s);
            String label = md.getColumnLabel(c);
            str(o, label);
            o.writeShort(label.length());
            o.writeShort(odbcType(md.getColumnType(c)));
            o.writeInt(md.getPrecision(c));
            o.writeShort(md.getScale(c));
            o.writeShort(md.isNullable(c) == ResultSetMetaData.columnNoNulls ? 0 : 1);
            return 0;
        }
        case COLATTRIBUTES: {
            int c = req.getShort();
            if (req.getShort() != 15) {
                throw new SQLException("Invalid descriptor field identifier", "HY091");
            }
            fetchStr(o, describing(s).getTableName(c));
            return 0;
        }
        case FETCH:
            row(s, cursor(s).next(), o);
            return 0;
        case EXTENDEDFETCH:
            row(s, scroll(cursor(s), req.getShort(), req.getInt()), o);
            return 0;
        case FREESTMT: {
            int option = req.getShort();
            if (option == 0) {
                closeCursor(s);
            } else if (option == 1) {
                s.st.close();
                stmts.remove(h);
            }
            return 0;
        }
        case SETCURSORNAME:
            s.cursorName = str(req);
            return 0;
        case GETCURSORNAME:
            str(o, s.cursorName != null ? s.cursorName : "SQL_CUR" + h);
            return 0;
        case TABLES:
        case COLUMNS:
        case PRIMARYKEYS:
        case FOREIGNKEYS:
        case STATISTICS:
        case GETTYPEINFO:
        case SPECIALCOLUMNS:
        case PROCEDURES:
        case PROCEDURECOLUMNS:
        case TABLEPRIVILEGES:
        case COLUMNPRIVILEGES: {
            String[] a = new String[req.getShort()];
            for (int i = 0; i < a.length; i++) {
                a[i] = str(req);
            }
            closeCursor(s);
            s.rs = catalog(cmd, a, h2.getMetaData());
            s.md = s.rs.getMetaData();
            columns(s, false, o);
            return 0;
        }
        default:
            throw new SQLException("Function " + cmd + " is not supported by the stand-in", "IM001");
        }
    }

    /**
     * 1002 (licence info) answers "1", 1003 the server version, 1009 every no-argument answer of
     * H2's DatabaseMetaData as pairs of method name and text. Each reply starts with a long.
     */
    private int info(int type, DataOutputStream o) throws SQLException, IOException {
        if (type == 1002 || type == 1003) {
            o.writeInt(0);
            str(o, type == 1002 ? "1" : AppServer.VERSION);
            return 0;
        }
        if (type != 1009) {
            throw new SQLException("Information type out of range", "HY096");
        }
        DatabaseMetaData md = h2.getMetaData();
        ByteArrayOutputStream pairs = new ByteArrayOutputStream();
        DataOutputStream p = new DataOutputStream(pairs);
        int n = 0;
        for (Method m : DatabaseMetaData.class.getMethods()) {
            Class<?> r = m.getReturnType();
            if (m.getParameterCount() != 0 || (r != String.class && r != int.class && r != boolean.class)) {
                continue;
            }
            Object value;
            try {
                value = m.invoke(md);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            str(p, m.getName());
            str(p, value == null ? null : value.toString());
            n++;
        }
        o.writeInt(n);
        o.write(pairs.toByteArray());
        return 0;
    }

    /** ODBC's catalog functions, answered by H2's matching DatabaseMetaData call. */
    private static ResultSet catalog(int cmd, String[] a, DatabaseMetaData md) throws SQLException {
        switch (cmd) {
        case TABLES:
            if ("%".equals(a[0]) && "".equals(a[1]) && "".equals(a[2])) {
                return md.getCatalogs();
            }
            if ("".equals(a[0]) && "%".equals(a[1]) && "".equals(a[2])) {
                return md.getSchemas();
            }
            if ("".equals(a[0]) && "".equals(a[1]) && "".equals(a[2]) && "%".equals(a[3])) {
                return md.getTableTypes();
            }
            return md.getTables(a[0], a[1], a[2], a[3] == null ? null : a[3].split(","));
        case COLUMNS:
            return md.getColumns(a[0], a[1], a[2], a[3]);
        case PRIMARYKEYS:
            return md.getPrimaryKeys(a[0], a[1], a[2]);
        case FOREIGNKEYS:
            if (a[2] == null) {
                return md.getImportedKeys(a[3], a[4], a[5]);
            }
            if (a[5] == null) {
                return md.getExportedKeys(a[0], a[1], a[2]);
            }
            return md.getCrossReference(a[0], a[1], a[2], a[3], a[4], a[5]);
        case STATISTICS:
            return md.getIndexInfo(a[0], a[1], a[2], Boolean.parseBoolean(a[3]), Boolean.parseBoolean(a[4]));
        case GETTYPEINFO:
            return md.getTypeInfo();
        case SPECIALCOLUMNS:
            if ("1".equals(a[0])) {
                return md.getBestRowIdentifier(a[1], a[2], a[3], Integer.parseInt(a[4]), Boolean.parseBoolean(a[5]));
            }
            return md.getVersionColumns(a[1], a[2], a[3]);
        case PROCEDURES:
            return md.getProcedures(a[0], a[1], a[2]);
        case PROCEDURECOLUMNS:
            return md.getProcedureColumns(a[0], a[1], a[2], a[3]);
        case TABLEPRIVILEGES:
            return md.getTablePrivileges(a[0], a[1], a[2]);
        default:
            return md.getColumnPrivileges(a[0], a[1], a[2], a[3]);
        }
    }

    /**
     * After the handle: per parameter its index, its type, then either the null layout (255 as a
     * long, 0, 1, four shorts of 65535) or a preamble (length, 0, type, the length twice as bytes)
     * and the value; text (bigint included) has its length as a long, 0, 1, the length twice, then
     * the string. A time is three shorts, a timestamp six shorts and a long of nanoseconds. Index 0
     * ends the list.
     */
    private static void bindParameters(PreparedStatement ps, ByteBuffer req) throws SQLException {
        for (int i = req.getShort(); i != 0; i = req.getShort()) {
            int type = req.getShort();
            req.getInt();
            req.getShort();
            int layout = req.getShort();
            if (req.get(req.position()) == (byte) 0xff) {
                req.position(req.position() + 8);
                ps.setNull(i, Types.NULL);
                continue;
            }
            if (layout != 1) {
                req.getShort();
            }
            switch (type) {
            case -7:
                ps.setBoolean(i, req.getShort() != 0);
                break;
            case -6:
            case 5:
                ps.setShort(i, req.getShort());
                break;
            case 4:
                ps.setInt(i, req.getInt());
                break;
            case 6:
            case 8:
                ps.setDouble(i, req.getDouble());
                break;
            case 9:
                ps.setDate(i, Date.valueOf(LocalDate.of(req.getShort(), req.getShort(), req.getShort())));
                break;
            case 10:
                ps.setTime(i, Time.valueOf(LocalTime.of(req.getShort(), req.getShort(), req.getShort())));
                break;
            case 11:
                ps.setTimestamp(i, Timestamp.valueOf(LocalDateTime.of(req.getShort(), req.getShort(), req.getShort(),
                        req.getShort(), req.getShort(), req.getShort(), req.getInt())));
                break;
            default:
                len(req);
                len(req);
                ps.setString(i, str(req));
            }
        }
    }

    private static void executed(Stmt s, boolean hasResult) throws SQLException {
        s.rs = hasResult ? s.st.getResultSet() : null;
        s.md = hasResult ? s.rs.getMetaData() : null;
        s.updateCount = hasResult ? -1 : s.st.getUpdateCount();
    }

    private static void closeCursor(Stmt s) throws SQLException {
        if (s.rs != null) {
            s.rs.close();
            s.rs = null;
        }
    }

    private static ResultSet cursor(Stmt s) throws SQLException {
        if (s.rs == null) {
            throw new SQLException("Invalid cursor state", "24000");
        }
        return s.rs;
    }

    private static ResultSetMetaData describing(Stmt s) throws SQLException {
        if (s.md == null) {
            throw new SQLException("Invalid descriptor index", "07009");
        }
        return s.md;
    }

    /** The exec and prepare reply: the column count, then 1 when every parameter is binary. */
    private static void columns(Stmt s, boolean binary, DataOutputStream o) throws SQLException, IOException {
        o.writeShort(s.md == null ? 0 : s.md.getColumnCount());
        o.writeShort(binary ? 1 : 0);
    }

    /** SQL_FETCH_NEXT 1, FIRST 2, LAST 3, PRIOR 4, ABSOLUTE 5, RELATIVE 6. */
    private static boolean scroll(ResultSet rs, int orientation, int offset) throws SQLException {
        switch (orientation) {
        case 1:
            return rs.next();
        case 2:
            return rs.first();
        case 3:
            return rs.last();
        case 4:
            return rs.previous();
        case 5:
            return rs.absolute(offset);
        case 6:
            return rs.relative(offset);
        default:
            throw new SQLException("Fetch type out of range", "HY106");
        }
    }

    /**
     * The fetch reply: 1 when on a row, the row number, flags (1 before the first row, 2 after the
     * last, 4 on the last), then each value in the layout the driver reads for its type: a length
     * byte and a short, long or double, or text with a length ahead; a null number is four bytes
     * of 0xFF, a null text one byte more.
     */
    private static void row(Stmt s, boolean on, DataOutputStream o) throws SQLException, IOException {
        ResultSet rs = s.rs;
        o.writeShort(on ? 1 : 0);
        o.writeInt(on ? rs.getRow() : 0);
        o.writeShort((rs.isBeforeFirst() ? 1 : 0) | (rs.isAfterLast() ? 2 : 0) | (on && rs.isLast() ? 4 : 0));
        for (int i = 1; on && i <= s.md.getColumnCount(); i++) {
            int type = odbcType(s.md.getColumnType(i));
            String text;
            switch (type) {
            case 5:
            case -6:
            case -7:
            case 4: {
                int v = rs.getInt(i);
                if (rs.wasNull()) {
                    o.writeInt(-1);
                } else if (type == 4) {
                    o.write(4);
                    o.writeInt(v);
                } else {
                    o.write(2);
                    o.writeShort(v);
                }
                continue;
            }
            case 6:
            case 7:
            case 8: {
                double v = rs.getDouble(i);
                if (rs.wasNull()) {
                    o.writeInt(-1);
                } else {
                    o.write(8);
                    o.writeDouble(v);
                }
                continue;
            }
            case 9:
                text = text(rs.getDate(i));
                break;
            case 10:
                text = text(rs.getTime(i));
                break;
            case 11:
                text = text(rs.getTimestamp(i));
                break;
            case -2:
            case -3:
            case -4:
                byte[] b = rs.getBytes(i);
                text = b == null ? null : new String(b, StandardCharsets.ISO_8859_1);
                break;
            default:
                text = rs.getString(i);
            }
            fetchStr(o, text);
        }
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    /** H2's java.sql.Types as the ODBC codes the driver reads; anything else travels as text. */
    static int odbcType(int t) {
        switch (t) {
        case Types.DATE:
            return 9;
        case Types.TIME:
        case Types.TIME_WITH_TIMEZONE:
            return 10;
        case Types.TIMESTAMP:
        case Types.TIMESTAMP_WITH_TIMEZONE:
            return 11;
        case Types.BOOLEAN:
            return -7;
        case Types.NCHAR:
            return 1;
        case Types.CLOB:
        case Types.NCLOB:
            return -1;
        case Types.BLOB:
            return -4;
        case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 12:
        case -1: case -2: case -3: case -4: case -5: case -6: case -7:
            return t;
        default:
            return 12;
        }
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    /** A length: one byte below 128, else four bytes with the top bit set. */
    static int len(ByteBuffer b) {
        int first = b.get(b.position());
        return (first & 0x80) != 0 ? b.getInt() & 0x7fffffff : b.get();
    }

    /** A string: its length, then one byte per character; null is four bytes of 0xFF. */
    static String str(ByteBuffer b) {
        if (b.get(b.position()) == (byte) 0xff) {
            b.position(b.position() + 4);
            return null;
        }
        byte[] s = new byte[len(b)];
        b.get(s);
        return new String(s, StandardCharsets.ISO_8859_1);
    }

    static void len(DataOutputStream o, int n) throws IOException {
        if (n < 128) {
            o.write(n);
        } else {
            o.writeInt(n | 0x80000000);
        }
    }

    static void str(DataOutputStream o, String s) throws IOException {
        if (s == null) {
            o.writeInt(-1);
            return;
        }
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        len(o, b.length);
        o.write(b);
    }

    /** A fetched string has a length of its own ahead of the string; a null one has 0xFF there. */
    static void fetchStr(DataOutputStream o, String s) throws IOException {
        if (s != null) {
            len(o, s.length());
        } else {
            o.write(0xFF);
        }
        str(o, s);
    }
}
