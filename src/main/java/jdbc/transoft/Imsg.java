package jdbc.transoft;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * Imsg is a private class used to send or receive an inet message.
 */
public class Imsg implements sql {
	/** Offset in msg */
	public int offset;

	/** Offset in msg of the current command's length field */
	public int lenOffset;

	/** Length in Bytes of the current inet message */
	public int len;

	/** Overall length field read from a received message */
	public int overallLen;

	/** Array of the inet message bytes */
	public byte[] msg;

	/** Last parsed DATA item is NULL ? */
	public boolean wasNull;

	/**
	 * Receive array allocation.
	 * 
	 * @param ag_len
	 *           Length of the message to receive
	 */
	Imsg(int ag_len) {
		// The buffer keeps this size. The add methods write at offset without bounds checks, so it
		// must be large enough for the whole outbound message or an ArrayIndexOutOfBoundsException
		// results.
		msg = new byte[ag_len];
		offset = 0;
		len = ag_len;
	}

	/**
	 * Parse an inet response message starting at 0. The message starts with the magic number, the
	 * overall length, the length and the command, followed by the handle and the return value.
	 * 
	 * @param command
	 *           The command to compare with the response so they should be equal
	 * @exception SQLException
	 *               if the return value or the command are not as expected
	 * @return the handle i.e. an int, handle for further requests to the driver, or -1 if the
	 *         return value is 2
	 */
	int startRxMsg(int command) throws SQLException {
		// The header is read in this order: magic (2 bytes), overall length (2), length (2),
		// command (2), handle (4), return code (2). That is 14 bytes before any payload.
		offset = 0;
		int magic = getShort();
		if (magic != 0x16bb) {
			throw new SQLException("Net frame error - bad magic", "01000");
		}
		overallLen = getShort();
		len = getShort();
		int cmd = getShort();
		// For MSG_EXTENDEDFETCH any command code in the reply is accepted.
		if (cmd != command && command != TsInet.MSG_EXTENDEDFETCH) {
			throw new SQLException("Net frame error - "
					+ "bad command ("
					+ cmd
					+ "). Expected "
					+ command, "01000");
		}
		int handle = getLong();
		int ret = getShort();
		// Code 0 returns the handle and 2 returns -1. Code -2 and every other value throw.
		if (ret == 2) {
			return -1;
		} else if (ret == -2) {
			throw new SQLException("Invalid handle", "01000", -2);
		} else if (ret != 0) {
			if (command == TsInet.MSG_LICINFO && ret == 3011) {
				// The string that follows code 3011 is read and discarded before throwing.
				getString();
				throw new SQLException(
						"Licensing Problem!.(E3011) The maximum licensed user count has been reached..Contact your supplier.",
						"E3011", 0);
			} else {
				/*
				 * Error
				 */
				int nativeError = getLong();
				// The error payload runs: native error (4 bytes), SQL state string, one extra byte
				// for MSG_LICINFO only, then the message string.
				String SQLState = getString();
				if (command == TsInet.MSG_LICINFO) {
					/*
					 * rpc_name
					 */
					offset += 1;
				}
				String errMsg = getString();
				throw new SQLException("Native Error : " + ret + ", " + errMsg, SQLState, nativeError);
			}
		} else {
			return handle;
		}
	}

	/**
	 * Adds a command to an outbound message at the "offset" position. Two bytes are reserved for
	 * the command length, then the command is written as a short, followed by a short with the
	 * maximum number of records to receive if that is not 0. The offset of the length field is
	 * remembered to update the length later.
	 * 
	 * @param command
	 *           The command ID to add at the offset position
	 * @param maxRcv
	 *           The maximum number of records to receive
	 */
	void addCommand(short command, int maxRcv) {
		// Two bytes are left blank here for endCommand, and the length written there counts those
		// two bytes too. A command followed by a non-zero maxRcv and no payload gives length 6.
		lenOffset = offset;
		offset += 2; /* memorize offset for command length */
		addShort(command);
		// A zero maxRcv omits the field entirely, so the receiver must know per command whether it
		// is present.
		if (maxRcv != 0) {
			addShort(maxRcv);
		}
	}

	/**
	 * This function is the oposite of the addCommand. It marks the end of the current command, so to
	 * activate it is the last thing that is done. The oposite of the beginning of a command : where
	 * we memorized the offset at the begining of a command. Saves the offset to a temp variable. Sets
	 * the offset to the beginning of the current command. Adds the command length to the top of the
	 * message. Gets back the old offset.
	 */
	void endCommand() {
		// Must run after the command's last field and before the next addCommand, which overwrites
		// lenOffset.
		int cmdLen = offset - lenOffset;
		int saveOffset = offset;
		offset = lenOffset;
		addShort(cmdLen);
		offset = saveOffset;
	}

	/**
	 * Mark the end of an inet message by setting its length to the current offset.
	 */
	void endMsg() {
		// Uses the current offset, so call this after the last endCommand.
		len = offset;
	}

	/**
	 * Adds a Byte to an inet message.
	 * 
	 * @param i
	 *           The byte to add
	 */
	void addByte(byte i) {
		msg[offset++] = i;
	}

	/**
	 * Add a Byte array to an inet message.
	 * 
	 * @param b
	 *           The byte array to add
	 */
	void addBytes(byte[] b) {
		System.arraycopy(b, 0, msg, offset, b.length);
		offset += b.length;
	}

	/**
	 * Adds a Short to an inet message at start position in msg.
	 * 
	 * @param i
	 *           The int containing the short to add to the message
	 */
	void addShort(int i) {
		// Big-endian, and only the low 16 bits of i are kept: 0x1234 is written as 0x12, 0x34.
		msg[offset++] = (byte) ((i & 0xff00) >> 8);
		msg[offset++] = (byte) (i & 0xff);
	}

	/**
	 * Adds a Long to an inet message.
	 * 
	 * @param i
	 *           The int containing the long to add
	 */
	void addLong(int i) {
		msg[offset++] = (byte) ((i & 0xff000000) >> 24);
		msg[offset++] = (byte) ((i & 0xff0000) >> 16);
		msg[offset++] = (byte) ((i & 0xff00) >> 8);
		msg[offset++] = (byte) (i & 0xff);
	}

	/**
	 * Adds a long integer value on 8 bytes to the inet message.
	 * 
	 * @param i
	 *           the long value to add
	 */
	void addVLong(long i) {
		msg[offset++] = (byte) ((i & 0xff00000000000000L) >> 56);
		msg[offset++] = (byte) ((i & 0xff000000000000L) >> 48);
		msg[offset++] = (byte) ((i & 0xff0000000000L) >> 40);
		msg[offset++] = (byte) ((i & 0xff00000000L) >> 32);
		msg[offset++] = (byte) ((i & 0xff000000L) >> 24);
		msg[offset++] = (byte) ((i & 0xff0000L) >> 16);
		msg[offset++] = (byte) ((i & 0xff00L) >> 8);
		msg[offset++] = (byte) (i & 0xffL);
	}

	/**
	 * Adds a variable length value to the inet message. If less than 128 write the length on 1 byte
	 * otherwise write it on 4 bytes with the high bit set.
	 * 
	 * @param len
	 *           the length of an object to write
	 */
	void addLen(int len) {
		// Lengths below 128 take one byte. Larger ones take four bytes with the top bit set: 200
		// becomes 0x80 0x00 0x00 0xC8.
		if (len < 128) {
			msg[offset++] = (byte) len;
		} else {
			addLong(len | 0x80000000);
		}
	}

	/**
	 * Place a string into the inet message. If null write 4 bytes of 0xFF. If not, write the
	 * length first (1byte <=01111111 or 4bytes<=1xxxxxxx) then the string.
	 * 
	 * @param s
	 *           The string to add to msg
	 */
	void addString(String s) {
		// A null string is written as four 0xFF bytes. The readers recognise it from the first
		// byte.
		if (s == null) {
			for (int i = 0; i < 4; i++)
				msg[offset++] = (byte) 0xFF;
		} else {
			// The length written is a character count. ISO-8859-1 gives one byte per character, so
			// it equals the number of bytes copied.
			addLen(s.length());
			byte[] b;
			try {
				b = s.getBytes("ISO-8859-1");
			} catch (java.io.UnsupportedEncodingException e) {
				b = s.getBytes();
			}
			System.arraycopy(b, 0, msg, offset, s.length());
			offset += s.length();
		}
	}

	/**
	 * Gets a short integer from an inet message.
	 * 
	 * @return the short value in the msg at offset position
	 */
	int getShort() {
		// The short cast sign-extends, so 0xFF 0xFE reads as -2. This is how startRxMsg sees the
		// -2 return code.
		short i = (short) ((msg[offset++] & 0xff) << 8);
		i += msg[offset++] & 0xff;
		return i;
	}

	/**
	 * Get a Long integer from inet message.
	 * 
	 * @return the long value in the msg at offset position
	 */
	int getLong() {
		// Big-endian, so 0x00 0x00 0x01 0x00 reads as 256.
		int i = (msg[offset++] & 0xff) << 24;
		i += (msg[offset++] & 0xff) << 16;
		i += (msg[offset++] & 0xff) << 8;
		i += msg[offset++] & 0xff;
		return i;
	}

	/**
	 * Get an 8 byte long integer from inet message.
	 * 
	 * @return the long value in the msg at offset position
	 */
	long getVLong() {
		/*
		 * Each byte is masked as a long so the shift is done on 64 bits.
		 */
		long i = (msg[offset++] & 0xffL) << 56;
		i += (msg[offset++] & 0xffL) << 48;
		i += (msg[offset++] & 0xffL) << 40;
		i += (msg[offset++] & 0xffL) << 32;
		i += (msg[offset++] & 0xffL) << 24;
		i += (msg[offset++] & 0xffL) << 16;
		i += (msg[offset++] & 0xffL) << 8;
		i += msg[offset++] & 0xffL;
		return i;
	}

	/**
	 * Get a byte array from an inet message.
	 * 
	 * @param buflen
	 *           the length of the array to create
	 * @return a byte array from the inet message with buflen size
	 */
	byte[] getBytes(int buflen) {
		byte[] b = new byte[buflen];
		System.arraycopy(msg, offset, b, 0, buflen);
		offset += buflen;
		return b;
	}

	/**
	 * Gets a Double type from the inet message.
	 * 
	 * @return the double at the offset position in msg
	 */
	double getDouble() {
		// Eight big-endian bytes holding the IEEE 754 bit pattern, matching addDouble.
		return Double.longBitsToDouble(getVLong());
	}

	/**
	 * Addes a Double type to an inet message.
	 * 
	 * @param d
	 *           the double to add to msg
	 */
	void addDouble(double d) {
		addVLong(Double.doubleToLongBits(d));
	}

	/**
	 * Reads a string as defined in addString.
	 * 
	 * @return the string at offset position in msg
	 */
	String getString() {
		int len = msg[offset++] & 0xFF;

		switch (len) {
		case 0xFF:
			offset += 3;
			return null;

		// A first byte of 128 means a four-byte length. The next byte is skipped and the last two
		// give the length, so 0x80 0x00 0x00 0xC8 reads as 200.
		case 128:
			offset++;
			len = getShort();
			break;

		default:
			break;
		}
		String s;
		try {
			s = new String(msg, offset, len, "ISO-8859-1");
		} catch (java.io.UnsupportedEncodingException ex) {
			s = new String(msg, offset, len);
		}
		offset += len;
		return s;
	}

	private boolean checkNull() {
		// Bytes are signed, so a 0xFF marker reads as -1. A null field consumes the marker and
		// three more bytes. Otherwise only the marker is consumed and the value follows it.
		int len = msg[offset++];

		switch (len) {
		case -1:
		case 0xFF:
			offset += 3;
			wasNull = true;
			return true;
		}
		wasNull = false;
		return false;
	}

	/**
	 * Gets a short integer from an inet message. It is the same as getShort but a null marker is
	 * checked first; if the field is null 0 is returned.
	 * 
	 * @return the short value in the msg at offset position
	 */
	int fetchGetShort() {
		// A null field reads as 0, so the result alone does not tell null apart from a real zero.
		if (checkNull())
			return 0;
		return getShort();
	}

	/**
	 * Get a Long integer from inet message. like fetchGetShort.
	 * 
	 * @return the long value in the msg at offset position
	 */
	int fetchGetLong() {
		if (checkNull())
			return 0;
		return getLong();
	}

	/**
	 * Gets a Double type from the inet message. like fetchGetShort.
	 * 
	 * @return the double at the offset position in msg
	 */
	double fetchGetDouble() {
		if (checkNull())
			return 0;
		return getDouble();
	}

	/**
	 * Reads a string as defined in addString, after skipping a leading length field.
	 * 
	 * @return the string at offset position in msg
	 */
	String fetchGetString() {
		// A fetched string is preceded by its own length field (one byte, or four when the first
		// byte is 128). That field is skipped before the string is read in addString format.
		int len = msg[offset++] & 0xFF;

		switch (len) {
		case 128:
			offset += 3;
		default:
			break;
		}
		String s = getString();
		wasNull = (s == null);
		return s;
	}

	public int getBufLen() {
		return msg.length;
	}

	public int getOffset() {
		return offset;
	}
}
