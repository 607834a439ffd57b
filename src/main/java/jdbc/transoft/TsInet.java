/*
 * Implements the client side of a framed request/reply socket protocol and reports failures as
 * SQLException with SQLState codes. The Tx overloads build an Imsg holding a command id, a handle
 * and typed arguments. They pass it to MsgTx, which holds the socket lock while it splits the
 * buffer into chunks, sends each one through MsgSend with a 4-byte frame header, and reads the
 * reply with rcvMsg. rcvMsg reads a fixed-size header, takes the total length from it, then reads
 * the body into a new Imsg. Raw traffic can be copied to net.in/net.out through the per-instance
 * logging flag, or to netlog.in/netlog.out through static streams opened by setNetLogging.
 */
package jdbc.transoft;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.sql.SQLException;

class TsInet
{
    // Command message ids

    public static short	MSG_ALLOCCONNECT	= 1;
    public static short	MSG_ALLOCENV		= 2;
    public static short	MSG_ALLOCSTMT		= 3;
    public static short	MSG_BINDCOL		= 4;
    public static short	MSG_CANCEL 		= 5;
    public static short	MSG_COLATTRIBUTES	= 6;
    public static short	MSG_CONNECT		= 7;
    public static short	MSG_DESCRIBECOL		= 8;
    public static short	MSG_DISCONNECT		= 9;
    public static short	MSG_ERROR 		= 10;
    public static short	MSG_EXECDIRECT		= 11;
    public static short	MSG_EXECUTE		= 12;
    public static short	MSG_FETCH 		= 13;
    public static short	MSG_FREECONNECT		= 14;
    public static short	MSG_FREEENV 		= 15;
    public static short	MSG_FREESTMT 		= 16;
    public static short	MSG_GETCURSORNAME	= 17;
    public static short	MSG_NUMRESULTCOLS	= 18;
    public static short	MSG_PREPARE 		= 19;
    public static short	MSG_ROWCOUNT		= 20;
    public static short	MSG_SETCURSORNAME	= 21;
    public static short	MSG_SETPARAM		= 22;
    public static short	MSG_TRANSACT		= 23;
    public static short   MSG_GETVERSION          = 24;
    public static short   MSG_LICINFO             = 25;    

    // ODBC function ids
    public static short MSG_COLUMNS             = 40;
    public static short MSG_DRIVERCONNECT    	= 41;
    public static short MSG_GETCONNECTOPTION 	= 42;
    public static short MSG_GETDATA          	= 43;
    public static short MSG_GETFUNCTIONS     	= 44;
    public static short MSG_GETINFO          	= 45;
    public static short MSG_GETSTMTOPTION    	= 46;
    public static short MSG_GETTYPEINFO      	= 47;
    public static short MSG_PARAMDATA        	= 48;
    public static short MSG_PUTDATA          	= 49;
    public static short MSG_SETCONNECTOPTION 	= 50;
    public static short MSG_SETSTMTOPTION    	= 51;
    public static short MSG_SPECIALCOLUMNS	= 52;
    public static short MSG_STATISTICS       	= 53;
    public static short MSG_TABLES           	= 54;
    public static short MSG_BROWSECONNECT    	= 55;
    public static short MSG_COLUMNPRIVILEGES 	= 56;
    public static short MSG_DATASOURCES      	= 57;
    public static short MSG_DESCRIBEPARAM    	= 58;
    public static short MSG_EXTENDEDFETCH    	= 59;
    public static short MSG_FOREIGNKEYS      	= 60;
    public static short MSG_MORERESULTS      	= 61;
    public static short MSG_NATIVESQL        	= 62;
    public static short MSG_NUMPARAMS        	= 63;
    public static short MSG_PARAMOPTIONS     	= 64;
    public static short MSG_PRIMARYKEYS      	= 65;
    public static short MSG_PROCEDURECOLUMNS 	= 66;
    public static short MSG_PROCEDURES       	= 67;
    public static short MSG_SETPOS           	= 68;
    public static short MSG_SETSCROLLOPTIONS 	= 69;
    public static short MSG_TABLEPRIVILEGES  	= 70;

    /**
     * The ids below are not contiguous: values 71 and 72 are skipped.
     */
    public static short MSG_DIRECTFILE = 73;

    public static short MSG_DIRECTFETCH       = 74;

    /**
     * Copies the value 73 from MSG_DIRECTFILE when the class initializes; the fields are not
     * final, so later changes to either field do not affect the other.
     */
    public static short      MSG_ID_MAX              = MSG_DIRECTFILE;


    /**
     * Base capacity of each outgoing Imsg; the String overloads add the string's length to it.
     */
    private static int     BUFFER_SIZE         = 50;

    /**
     * Shared by every instance and incremented once per socket that opens, so the first connection
     * gets number 1.
     */
    private static int     connectionCount = 0;

    private int      connectionNumber = 0;
    private Socket         s;
    private InputStream    inputS;
    private OutputStream   outputS;

    /**
     * When set, MsgSend appends every outgoing frame to net.out and rcvMsg appends every incoming
     * message to net.in; clearLogging also makes the constructor truncate both files.
     */
    public  boolean logging = false;
    public  boolean clearLogging = true;
	
    /**
     * Static streams shared by all instances; they stay null until setNetLogging runs, and while
     * null, logWrite and logRead return at once.
     */
    private static OutputStream		outNetLog = null;
    private static OutputStream		inNetLog = null;

    /**
     * Any failure while opening or configuring the socket, including an unknown host or a refused
     * connection, is rethrown as SQLState 08001.
     */
    TsInet( String server, int port ) throws SQLException
    {
        try {   			
            s = new Socket( server, port );
            if ( s == null )
                throw new SQLException( "Unable to connect to data source", "08001" );

            connectionNumber = ++connectionCount;
				
            // infinite time out
            s.setSoTimeout( 0 );
            inputS = s.getInputStream();
            outputS = s.getOutputStream();

            // remove the log files if required
            if (logging && clearLogging) {
                // Opening with append set to false truncates the file to zero length; the stream
                // is closed at once because later writes reopen it in append mode.
                FileOutputStream fileout = new FileOutputStream( "net.in", false );
                fileout.close();
                FileOutputStream fileout2 = new FileOutputStream( "net.out", false );
                fileout2.close();
            }
        } catch ( Exception ex ) {
            throw new SQLException( "Unable to connect to data source", "08001" );
        }
    }
	
    public void close() throws SQLException
    {
        try {
            // Locks the same socket object as MsgTx, so closing cannot interleave with a request
            // that is being sent or with its reply being read.
            synchronized (s) {
                inputS.close();
                outputS.close();
                s.close();
            }
        }
        catch( Exception ex ) {
            throw new SQLException( "Unable to close connection", "01002" );
        }
    }

    /**
     * Every overload follows the same steps: command with 0, the handle, then its arguments in
     * parameter order, endCommand and endMsg. It sends the message through MsgTx and calls
     * startRxMsg with the same command on the reply before returning it.
     */
    public Imsg Tx( int handle, short command ) throws SQLException
    {
        Imsg outMsg = new Imsg(BUFFER_SIZE);

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    public Imsg Tx( int handle, short command, short value ) throws SQLException
    {
        Imsg outMsg = new Imsg(BUFFER_SIZE);

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.addShort(value);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    public Imsg Tx( int handle, short command, int value ) throws SQLException
    {
        Imsg outMsg = new Imsg(BUFFER_SIZE);

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.addLong(value);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    public Imsg Tx( int handle, short command, String value ) throws SQLException
    {
        // The buffer grows by the string's length so longer values fit; a null value throws
        // NullPointerException here, before anything is sent.
        Imsg outMsg = new Imsg(BUFFER_SIZE + value.length());

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.addString(value);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    public Imsg Tx( int handle, short command, short value1, short value2) throws SQLException
    {
        Imsg outMsg = new Imsg(BUFFER_SIZE);

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.addShort(value1);
        outMsg.addShort(value2);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    public Imsg Tx( int handle, short command, short value1, int value2) throws SQLException
    {
        Imsg outMsg = new Imsg(BUFFER_SIZE);

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.addShort(value1);
        outMsg.addLong(value2);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    /**
     * Argument order on the wire is short, then the type byte, then the int value.
     */
    public Imsg Tx( int handle, short command, short value1, byte type, int value2) throws SQLException
    {
        Imsg outMsg = new Imsg(BUFFER_SIZE);

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.addShort(value1);
        outMsg.addByte(type);
        outMsg.addLong(value2);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    public Imsg Tx( int handle, short command, short value1, String value2) throws SQLException
    {
        Imsg outMsg = new Imsg(BUFFER_SIZE + value2.length());

        outMsg.addCommand(command, 0);
        outMsg.addLong(handle);
        outMsg.addShort(value1);
        outMsg.addString(value2);
        outMsg.endCommand();
        outMsg.endMsg();

        Imsg inMsg = MsgTx(outMsg);
        inMsg.startRxMsg(command);
        return inMsg;
    }

    Imsg MsgTx(Imsg outBuf) throws SQLException
    {
        // Transmit data in chunks of at most 3996 bytes, then receive the reply.
        int				len           = outBuf.len;
        int				offset        = 0;
        
        // The whole send and receive runs under one lock, so threads that share this instance
        // cannot mix their replies.
        synchronized (s) {
            // split message buffer into chunks if too large
            while (len > 3996) {
                outBuf.msg[offset]     = 0;
                outBuf.msg[offset + 1] = 0;
                MsgSend(outBuf.msg,3996,offset,0);
                len -= 3994;
                offset += 3994;
                outBuf.msg[offset]     = (byte)((len & 0xff00) >> 8);
                outBuf.msg[offset + 1] = (byte)( len & 0xff);
            }
            MsgSend(outBuf.msg,len,offset,0);
            return MsgRcv();
        }
    }

    private void MsgSend ( byte[] outBuf, int len, int offset, int rcvMax) throws SQLException
    {
        //
        // Send the data
        //

        byte[] tmpBuf = new byte[4096];

        // The length in the frame header counts the header itself, so a 10-byte payload is sent as
        // a 14-byte frame.
        len += 4;

        // Two fixed marker bytes, followed by the frame length in big-endian order in bytes 2 and
        // 3.
        tmpBuf[0] = (byte)22;
        tmpBuf[1] = (byte)187;
        tmpBuf[2] = (byte)((len & 0xff00) >> 8);
        tmpBuf[3] = (byte)(len & 0xff);

        // copy the payload in after the 4 byte header

        for (int i = 4; i < len; i++)
        {
            // Payload byte i-4 of the chunk starting at offset lands after the 4-byte header.
            tmpBuf[i] = outBuf[i -4 + offset];
        }

        try
        {
            outputS.write( tmpBuf, 0, len );
            // The header is included here, so netlog.out holds the exact bytes written to the
            // socket.
            logWrite( len, tmpBuf );

            if (logging) {
                try {
                    FileOutputStream fileout = new FileOutputStream( "net.out", true );
                    fileout.write( tmpBuf, 0, len );	// add to the end of the file
                    fileout.close();
                }
                catch ( Exception ex ) {
                    ex.printStackTrace();
                }
            }
        } catch ( IOException ex ) {
            // Write failures are mapped to SQLState 08S01.
            throw new SQLException( "I/O error occurred during write - " + ex.getMessage(), "08S01" );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads one more message from the socket without sending anything, expecting a 6-byte header
     * instead of the 8-byte one used for normal replies.
     */
    public Imsg rcvMore() throws SQLException
    {
        return rcvMsg( 6 );
    }

    private Imsg MsgRcv() throws SQLException
    {
        return rcvMsg( 8 );
    }

    private Imsg rcvMsg( int headerLen ) throws SQLException
    {
        int		len = 0;

        byte[]      inBuf = new byte[headerLen];

        try {
            //
            // Receive the response header.
            //
            int count = 0;
            // A single read can return fewer bytes than asked for, so it loops until the whole
            // header is in.
            while( count < headerLen ) {
                int ret = inputS.read( inBuf, count, headerLen-count );
                // Logging happens before the end-of-stream check; with ret of -1 the loop in
                // logRead runs zero times.
                logRead( ret, inBuf, count );
                if ( ret < 0 )
                    throw new SQLException( "Network error - received " + Integer.toString( ret ) +
                                            " of " + headerLen, "01000" );
                count += ret;
            }

            // There is all the header read so calculate the message length
            len = (short)((inBuf[2] & 0xff) << 8);
            len += inBuf[3] & 0xff;

            // The length covers the header, so anything shorter than the header cannot be a valid
            // message.
            if ( len < headerLen )
                throw new SQLException( "Network error - invalid message length " + Integer.toString( len ) +
                                        " for header of " + headerLen, "08S01" );

            // Now we know the message length create a message buffer

            Imsg inMsg = new Imsg(len);
            count = 0;
            // Example: a length of 20 with an 8-byte header gives Imsg(20), and 12 body bytes are
            // read into positions 8 to 19.
            len = len - headerLen;    // we already have read in the header

            //
            // Receive remainder of response.
            //

            while( count < len ) {
                int ret = inputS.read( inMsg.msg, headerLen+count, len - count );
                logRead( ret, inMsg.msg, headerLen + count );
                if (  ret < 0 )
                    throw new SQLException( "Network error - received " + Integer.toString( ret ) +
                                            " of " + Integer.toString( len - headerLen ) , "01000" );
                count += ret;
            }

            // Copy the header into the start of the message buffer

            for (int i=0; i < headerLen; i++)
            {
                // The header was read into a separate buffer before the full length was known, so
                // it is copied into the first headerLen bytes to give a complete message.
                inMsg.msg[i] = inBuf[i];
            }

            if (logging) {
                // add to the end of the file
                FileOutputStream fileout = new FileOutputStream( "net.in", true );
                // len was reduced by headerLen earlier, so adding headerLen back writes the full
                // message, header included.
                fileout.write( inMsg.msg, 0, len + headerLen );
                fileout.close();
            }

            return inMsg;

        }
        catch( IOException excpt ) {
            // Read failures on the socket are mapped to SQLState 08S01.
            throw new SQLException( "Network error - read failed - " + excpt.getMessage(), "08S01" );
        }
    }
    
    /**
     * Writes count bytes of b from position off to netlog.in one byte at a time; write errors are
     * ignored so that logging never interrupts the exchange.
     */
    private void logRead(int count, byte[] b, int off)
	{
		if (inNetLog == null) {
			return;
		}
		try {
			for (int i = off; i < off + count; i++) {
				inNetLog.write(b[i]);
			}
		} catch (IOException e) { /* can't help it */	}
	}
	
	/**
	 * Writes the first count bytes of b to netlog.out one byte at a time, ignoring write errors.
	 */
	private void logWrite(int count, byte[] b)
	{
		if (outNetLog == null) {
			return;
		}

		try {
			for (int i = 0; i < count; i++) {
				outNetLog.write(b[i]);
			}
		} catch (IOException e) {/* can't help it */}
	}
	
	// Method available to driver classes to force net logging to be on
	protected static void setNetLogging() {
		// Opening without append truncates any existing netlog files; because the streams are
		// static, logging then covers every instance, including ones created earlier.
		try {
		    inNetLog = new FileOutputStream("netlog.in");
		    outNetLog = new FileOutputStream("netlog.out");
		} catch (IOException e)  {/* can't help it */}
	}
}
