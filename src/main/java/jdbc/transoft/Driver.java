/*
 * Registers a Driver with DriverManager when the class loads and turns jdbc:transoft URLs into
 * Connection objects. unpackUrl parses a URL into the shared server, port, udd and props fields.
 * connect copies those fields under the driver's lock, applies the logfile and netlog options, and
 * builds a Connection from the user, password and GR credentials in the caller's Properties.
 * acceptsURL runs the same parser and keeps only its yes or no answer.
 */
package jdbc.transoft;

import java.net.URL;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 *  Driver class. This is the TranSoft JDBC driver implementation
 */
public class Driver implements java.sql.Driver {

  public static final String charEncoding = "ISO-8859-1";

    static {
	try {
	  	// If registration fails, the exception is ignored and the class still loads.
	  	DriverManager.registerDriver(new Driver ());
	}
	catch (SQLException ex) {
	}
    }

  String server;
  String udd;
  int port;

  Properties props= null;

  Logging l = Logging.getReference();
  private DriverPropertyInfo PI[];

  public java.sql.Connection connect(String url, java.util.Properties info) throws SQLException {
    // Connection url of format
    // jdbc:transoft:@servername:port/udd or jdbc:transoft://servername:port/udd
    // where 'servername' is of the Appserver
    // and udd is the udd connecting to

    String server, udd;
    int port;
    Properties props;
    // unpackUrl fills the shared fields, so they are copied while no other thread can refill them.
    synchronized (this) {
      // Returning null tells DriverManager that this driver does not handle the URL, so other
      // drivers are tried.
      if(!unpackUrl(url)) return null; // url not for us
      server = this.server; port = this.port; udd = this.udd; props = this.props;
    }

    // logfile and netlog come from the URL's query part, not from info.
    String logfile= props.getProperty("logfile");
    if (logfile!= null) { l.setLogfile(logfile); }

    String netlog = props.getProperty("netlog");
    // netlog is enabled for any case of "y", through a static call on TsInet.
    if (netlog!= null && netlog.equalsIgnoreCase("y")) { TsInet.setNetLogging();  }

    // gr_user and gr_password default to empty strings; user and password are passed through even
    // when they are null.
    return new Connection(
      url,
      server, port,
      udd,
      info.getProperty("user"),
      info.getProperty("password"),
      info.getProperty("gr_user",""),
      info.getProperty("gr_password","")
      );
  }

  public boolean acceptsURL(String url) {
    if(!unpackUrl(url)) return false;
    return true;
  }

  private synchronized boolean unpackUrl(String url) {
    try {
      // A URL shorter than 14 characters throws here, and the catch below turns that into false.
      String s = url.substring(0,14);
      if (!s.equalsIgnoreCase("jdbc:transoft:")) return false;
      url = url.substring(14);
      s = url.substring(0,1);
      if(s.equals("@"))
        url = "http://" + url.substring(1);
      else
        url = "http:" + url;
      URL u = new URL(url);
      server = u.getHost();
      // getPort gives -1 when the URL has no port, and that is rejected below.
      port = u.getPort();
      String file = u.getFile();

      udd = getUdd(file);

      props = getProperties(file);

      // Drops the leading slash, so "/sales" becomes udd "sales".
      if(udd != "" && udd.substring(0,1).equals("/"))
        udd = udd.substring(1);

      // A URL is accepted only when it has a host, an explicit port and a non-empty udd.
      if (server.length() == 0 || port == -1 || udd.length() == 0)
        return false;
      return true;
    }
    catch(Exception e) {
      return false;
    }
  }

  private String getUdd(String file) {
      // Returns the text before '?'; when '?' is at index 0 or 1, the whole string is returned.
      int pos= file.indexOf('?');
      if (pos > 1)
          return file.substring(0,pos);
      return file;
  }

  /**
   * Parses the text after '?' as key=value pairs separated by '&'. For example, "?a=1&b=2" gives
   * a=1 and b=2. A last pair with no '&' takes the rest of the string, and parsing stops when no
   * further '=' is found.
   */
  private Properties getProperties(String file) {
	Properties props=new Properties();
        int pos= file.indexOf('?');
	int eq,amp;
	String key,value;
        if (pos < 0) { return props; }
        pos++;
        do {
            eq= file.indexOf('=',pos);
            if (eq < 0) { return props; }
            key=file.substring(pos,eq);
            pos=eq+1;
            amp= file.indexOf('&',pos);
	    if (amp < pos) {
		    value= file.substring(pos);
	    } else {
		value= file.substring(pos, amp);
		pos= amp+1;
	    }
            props.put(key,value);
        } while(true);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return PI;
  }

  public int getMajorVersion() {
    return 2;
  }

  public int getMinorVersion() {
    return 1;
  }

  public boolean jdbcCompliant() {
    return true;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException("Driver does not support getParentLogger", "IM001");
  }

}
