/*
 * Provides one shared logger, created on first request, that appends timestamped lines to a file
 * named at runtime; until setLogfile gets a non-null name, log drops every message.
 */
package jdbc.transoft;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Simple logging returned as a singleton.
 * 
 */
class Logging {

	private static Logging l = null;
	private PrintStream out = null;

	private Logging() {
	}

	public static Logging getReference() {
		if (l == null) {
			l = new Logging();
		}
		return l;
	}

	public void setLogfile(String s) {
		if (out != null)
			out.close();
		if (s == null) {
			out = null;
		} else {

			// try appending to the file
			try {
				// Cleared first so a failed open leaves logging off instead of keeping the
				// just-closed stream.
				out = null;
				// Append mode keeps earlier entries; autoflush writes each line at once.
				out = new PrintStream(new FileOutputStream(s, true), true);
				log("*** Logging Started ***");
			} catch (IOException e) {
				System.err.println("JDBC Logging could not start!" + e);
			}
		}
	}

	public void log(String s) {
		if (out != null) {
			out.println("[" + getDate() + "] " + s);
		}
	}
	
	private SimpleDateFormat df=new SimpleDateFormat("yy/MM/dd HH:mm:ss");

	private String getDate() {
		return df.format(Calendar.getInstance().getTime());
	}
}
