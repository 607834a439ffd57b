/*
 * Tests the driver's URL parsing, the Imsg message buffer and the TsInet framing directly.
 * Driver.acceptsURL fills the driver's server, port, udd and props fields. Values written into an
 * Imsg with the add methods are read back with the get and fetch methods after offset is rewound
 * to 0. startRxMsg is driven with replies built by hand. The last test plays the server's part on
 * a loopback socket: it reads the frames TsInet sends and answers with a bare reply header.
 */
package jdbc.transoft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

/** The rules of the wire format and of URL parsing, without a server. */
class ProtocolTest {

	@Test
	void driverTakesHostPortUddAndOptionsFromTheUrl() {
		Driver d = new Driver();
		// The host follows '@', the port follows ':', the udd follows '/', and each name=value
		// pair after '?' or '&' goes into props.
		assertTrue(d.acceptsURL("jdbc:transoft:@db.example:9012/sales?logfile=/tmp/x.log&netlog=y"));
		assertEquals("db.example", d.server);
		assertEquals(9012, d.port);
		assertEquals("sales", d.udd);
		assertEquals("/tmp/x.log", d.props.getProperty("logfile"));
		assertEquals("y", d.props.getProperty("netlog"));
		// parsing stops at a last segment without '='
		assertTrue(d.acceptsURL("JDBC:TRANSOFT://db.example:1/u?a=1&plain"));
		assertEquals(1, d.props.size());
	}

	@Test
	void lengthsAndStringsAt128AndAbove() {
		// A length below 128 takes one byte; 128 takes four, the first of them 0x80, as the
		// expected array shows.
		Imsg m = new Imsg(1000);
		m.addLen(127);
		m.addLen(128);
		assertArrayEquals(new byte[] {127, (byte) 0x80, 0, 0, (byte) 128}, Arrays.copyOf(m.msg, 5));
		// The empty string, null and lengths on both sides of 128 must all read back as written,
		// with null and the empty string kept apart.
		String[] values = {"", null, "x".repeat(127), "y".repeat(128), "z".repeat(300)};
		m = new Imsg(1000);
		for (String s : values) m.addString(s);
		// Rewinding offset to 0 lets the same buffer be read from the start.
		m.offset = 0;
		for (String s : values) assertEquals(s, m.getString());
	}

	@Test
	void fetchedValuesAndTheirNullMarker() {
		Imsg m = new Imsg(100);
		m.addByte((byte) 2);
		m.addShort(-5);
		// Written as four bytes of 0xFF. The second fetch meets 0xFF, the null marker used again
		// at 353, and returns 0 with wasNull set.
		m.addLong(-1);
		m.addByte((byte) 4);
		m.addLong(70000);
		m.addByte((byte) 3);
		m.addString("abc");
		m.addByte((byte) 0xFF);
		m.addString(null);
		m.offset = 0;
		assertEquals(-5, m.fetchGetShort());
		assertFalse(m.wasNull);
		assertEquals(0, m.fetchGetLong());
		assertTrue(m.wasNull);
		assertEquals(70000, m.fetchGetLong());
		assertFalse(m.wasNull);
		assertEquals("abc", m.fetchGetString());
		assertFalse(m.wasNull);
		assertNull(m.fetchGetString());
		assertTrue(m.wasNull);
		// The offset after the five reads fixes how many bytes they consume in all.
		assertEquals(22, m.offset);
	}

	/**
	 * Builds a reply: magic, the total length twice, the command, the long 77, the return code,
	 * then the payload; the header alone is 14 bytes.
	 */
	private static Imsg reply(int magic, int command, int ret, byte[] payload) {
		Imsg m = new Imsg(14 + payload.length);
		m.addShort(magic);
		m.addShort(14 + payload.length);
		m.addShort(14 + payload.length);
		m.addShort(command);
		m.addLong(77);
		m.addShort(ret);
		m.addBytes(payload);
		return m;
	}

	/**
	 * Error payload: error code 42, the SQLState, one extra byte when licinfo is true, then the
	 * message; only the bytes written are returned.
	 */
	private static byte[] error(String state, String message, boolean licinfo) {
		Imsg m = new Imsg(200);
		m.addLong(42);
		m.addString(state);
		if (licinfo) m.addByte((byte) 0);
		m.addString(message);
		return Arrays.copyOf(m.msg, m.offset);
	}

	@Test
	void replyHeaderAndErrorPaths() throws SQLException {
		byte[] none = new byte[0];
		// Return code 0 yields the long from the header; code 2 yields -1 instead of throwing.
		assertEquals(77, reply(0x16bb, 11, 0, none).startRxMsg(11));
		assertEquals(-1, reply(0x16bb, 11, 2, none).startRxMsg(11));
		// A reply with command 13 is accepted when MSG_EXTENDEDFETCH is the expected command.
		assertEquals(77, reply(0x16bb, 13, 0, none).startRxMsg(TsInet.MSG_EXTENDEDFETCH));
		SQLException e = assertThrows(SQLException.class, () -> reply(0x1234, 11, 0, none).startRxMsg(11));
		assertTrue(e.getMessage().contains("bad magic"));
		e = assertThrows(SQLException.class, () -> reply(0x16bb, 12, 0, none).startRxMsg(11));
		assertTrue(e.getMessage().contains("bad command"));
		// A negative code other than -1, with no payload, becomes the exception's error code.
		e = assertThrows(SQLException.class, () -> reply(0x16bb, 11, -2, none).startRxMsg(11));
		assertEquals(-2, e.getErrorCode());
		Imsg lic = new Imsg(20);
		lic.addString("full");
		// Return code 3011 on command 25, with a string payload, gives SQLState E3011.
		e = assertThrows(SQLException.class,
				() -> reply(0x16bb, 25, 3011, Arrays.copyOf(lic.msg, lic.offset)).startRxMsg(25));
		assertEquals("E3011", e.getSQLState());
		// Code -1 makes the parser read the error payload: the state and error code come from it,
		// and the message ends with its text.
		e = assertThrows(SQLException.class,
				() -> reply(0x16bb, 11, -1, error("42S02", "no table", false)).startRxMsg(11));
		assertEquals("42S02", e.getSQLState());
		assertEquals(42, e.getErrorCode());
		assertTrue(e.getMessage().endsWith("no table"));
		// On command 25 the payload has the extra byte between state and message, and the parser
		// must step over it to reach the message.
		e = assertThrows(SQLException.class,
				() -> reply(0x16bb, 25, -1, error("28000", "refused", true)).startRxMsg(25));
		assertEquals("28000", e.getSQLState());
		assertTrue(e.getMessage().endsWith("refused"));
	}

	@Test
	void messageOver3996BytesGoesInFrames() throws Exception {
		// MsgTx returns the reply, so it runs on a second thread while this one reads the frames
		// and writes the answer.
		ExecutorService pool = Executors.newSingleThreadExecutor();
		try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			TsInet inet = new TsInet("127.0.0.1", ss.getLocalPort());
			Socket peer = ss.accept();
			// After the command header the loop fills the message up to 9000 bytes, each byte the
			// low 8 bits of its own offset, so a misplaced byte shows in the comparison.
			Imsg out = new Imsg(9000);
			out.addCommand(TsInet.MSG_EXECDIRECT, 0);
			while (out.offset < 9000) out.addByte((byte) out.offset);
			out.endCommand();
			out.endMsg();
			// Copied before sending, as the bytes the received data is compared with.
			byte[] sent = out.msg.clone();
			Future<Imsg> answer = pool.submit(() -> inet.MsgTx(out));

			DataInputStream in = new DataInputStream(peer.getInputStream());
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			List<Integer> sizes = new ArrayList<>();
			byte[] payload;
			do {
				byte[] head = new byte[4];
				in.readFully(head);
				assertEquals(22, head[0]);
				assertEquals((byte) 187, head[1]);
				// Each frame has a 4-byte header: 22 and 187, the two bytes of 0x16bb, then a
				// big-endian frame length that counts the header, so the payload is 4 bytes
				// shorter.
				payload = new byte[(((head[2] & 0xff) << 8) | (head[3] & 0xff)) - 4];
				in.readFully(payload);
				sizes.add(payload.length);
				// The first two payload bytes are left out of the data; while both are zero,
				// another frame follows.
				data.write(payload, 2, payload.length - 2);
			} while (payload[0] == 0 && payload[1] == 0);
			// each frame after the first starts 3994 bytes on; the last one with its own length
			assertEquals(List.of(3996, 3996, 1012), sizes);
			// The last frame carries its own payload length, 1012, in those two bytes. The data
			// comes to 3994 + 3994 + 1010 = 8998 bytes: the message without its first two bytes.
			assertEquals(1012, ((payload[0] & 0xff) << 8) | (payload[1] & 0xff));
			assertArrayEquals(Arrays.copyOfRange(sent, 2, 9000), data.toByteArray());

			// The first 14 bytes of a reply with return code 0 are enough for MsgTx to return, and
			// the long 77 comes back.
			peer.getOutputStream().write(Arrays.copyOf(reply(0x16bb, 11, 0, new byte[0]).msg, 14));
			assertEquals(77, answer.get().startRxMsg(TsInet.MSG_EXECDIRECT));
			inet.close();
			peer.close();
		} finally {
			pool.shutdown();
		}
	}
}
