/*
 * STAND-IN: a replacement for the database application server that the jdbc.transoft driver talks
 * to, which cannot be had here. It listens on 127.0.0.1, speaks the driver's frames (see Session)
 * and hands every piece of SQL, metadata and transaction work to H2 in-memory databases, one per
 * UDD. It is for the tests and the README's example, not a product.
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class AppServer implements Runnable {

    /** Concurrent sessions the server is licensed for; fixed, with no key or setting to raise it. */
    static final int LICENSED_USERS = 4;

    static final String VERSION = "stand-in 1.0";

    private final ServerSocket listener;
    private final List<Session> sessions = new ArrayList<>();
    private int licensed = 0;
    private int nextHandle = 1;

    /** Listens on 127.0.0.1; port 0 takes any free port. */
    public AppServer(int port) throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    /** Accepts clients on a background thread. */
    public AppServer start() {
        Thread t = new Thread(this, "stand-in " + getPort());
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** One thread per client socket. */
    public void run() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                Session session = new Session(this, s);
                synchronized (this) {
                    sessions.add(session);
                }
                Thread t = new Thread(session, "stand-in session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // the listener was closed
            }
        }
    }

    /** Stops listening and ends every session. */
    public void close() throws IOException {
        listener.close();
        List<Session> open;
        synchronized (this) {
            open = new ArrayList<>(sessions);
        }
        for (Session s : open) {
            s.end();
        }
    }

    synchronized boolean takeLicence() {
        if (licensed >= LICENSED_USERS) {
            return false;
        }
        licensed++;
        return true;
    }

    synchronized void freeLicence() {
        licensed--;
    }

    synchronized int newHandle() {
        return nextHandle++;
    }

    synchronized void remove(Session s) {
        sessions.remove(s);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.parseInt(args[0]));
        System.out.println("Stand-in application server listening on 127.0.0.1:" + server.getPort());
        server.run();
    }
}
