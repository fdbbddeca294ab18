/*
 * Exchanges PDUs over TCP sockets, and each instance takes one of two roles set by its
 * constructor: a listener that holds a server socket, or a reader that holds a socket and the
 * PDUFeedable it feeds. startListening does its work once per process: it binds the first free
 * port from the configured one upward and starts a daemon listener thread. For each accepted
 * socket the listener asks the shared static connection handler for a feedable and starts a daemon
 * reader for it. openConnection starts the same kind of reader for an outgoing socket and returns
 * that socket's output stream for writing. Readers split the byte stream into PDUs by the length
 * in each fixed-size header and pass every PDU to their feedable.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.PDUFeedable;
import com.lantelio.spi.PDUManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * PDUManager implementation that exchanges PDUs over TCP/IP sockets.
 *
 */
public class PDUManagerImpl 
        implements PDUManager, Runnable, D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {

    private static final int defaultPort = 5840;

    /**
     * Static and volatile so the listener thread sees a handler set through any instance; it stays
     * null until registerConnectionHandler runs.
     */
    private static volatile ConnectionHandler connectionHandler;
    private static String localHostNames[];
    /**
     * Port tried first; startListening raises it past busy ports, so after a successful bind it
     * holds the port that getLocalPort reports.
     */
    private static int localPort = Config.getDcomPort(-1);
    private static int lookupMode = 0;

    private ServerSocket serverSocket;
    private PDUFeedable feedable;
    private Socket socket;

    /**
     * Guarded by the class lock in startListening; once it is set, later calls return at once,
     * even if the earlier bind failed.
     */
    private static boolean initialized = false;

    /**
     * Public default constructor
     */
    public PDUManagerImpl() {
	}

    private PDUManagerImpl( ServerSocket serverSocket ) {
        this.serverSocket = serverSocket;
    }

    private PDUManagerImpl( PDUFeedable feedable, Socket socket ) {
        this.feedable = feedable;
        this.socket = socket;
    }

    /** Part 001's form of the reading constructor (its SocketOpener's); the third argument is not kept. */
    PDUManagerImpl( PDUFeedable feedable, Socket socket, Object action ) {
        this( feedable, socket );
    }

    /**
     * Requests that received PDU's be delivered to the specified
     * connection handler.
     */
    public void registerConnectionHandler( ConnectionHandler connectionHandler ) {
        // Listening starts before the handler is stored, so a connection accepted in between is
        // closed by run instead of handled.
        startListening();
        // This writes the static field that every instance shares.
        this.connectionHandler = connectionHandler;
    }

    static synchronized void startListening() {
        if( initialized ) {
            // already listening on the ports
            return;
        }

        // Set before any binding is tried, so a failed attempt is never retried by a later call.
        initialized = true;
        // only set when the local host was configured explicitly
        boolean gotAddresses = false;

        try {
            String localHost = Config.getLocalHostOverride();
            if( localHost != null ) {
                localHostNames = new String[] { localHost };
            }

            lookupMode = Config.getLookupMode();

            // With no override, every address the local host name resolves to is recorded as text,
            // yet the socket below binds to all interfaces.
            if(localHostNames == null) {
                InetAddress[] localhost = InetAddress.getAllByName(
                    InetAddress.getLocalHost().getHostName()
                );
                localHostNames = new String[localhost.length];
                for( int i = 0; i < localhost.length; i++ ) {
                    localHostNames[i] = localhost[i].getHostAddress();
                }
            }
            else {
                gotAddresses = true;
            }
        }
        catch( Throwable t ) {
            // A lookup failure is only logged; localHostNames may then stay null, and binding
            // still goes ahead on all interfaces.
            Log.logError( Messages.translate( 
                Messages.CANNOT_GET_LOCAL_HOST_ADDRESSES, t 
            ) );
        }

        ServerSocket serverSocket  = null;

        while( true ) {
            try {
                // port maximum valid value is 65535
                if( localPort >= 65536 ) {
                    break;
                }
                
                // Only an explicit host override binds the socket to one address, with a backlog
                // of 50.
                if( gotAddresses ) {
                    serverSocket = new ServerSocket(
                        localPort, 50, InetAddress.getByName(localHostNames[0])
                    );
                }

                else {
                    serverSocket = new ServerSocket( localPort );
                }
            }
            catch( IOException ioe ) {
                // A busy port moves the search up by one, for example 5840 taken so 5841 is tried,
                // until 65536 ends the search with no socket.
                localPort += 1;
                continue;
            }
            catch( SecurityException se ) {
                Log.logError( Messages.translate( 
                    Messages.SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT, 
                    "PDU Manager Impl", ""  ) );
                break;
            }
            
            break;
        }

        // Reached when every port up to 65535 failed or the security check refused to listen.
        if( serverSocket == null ) {
            Log.logError( Messages.translate( Messages.UNABLE_TO_RECEIVE_CALLS, 
                "PDU Manager Implementation", "1" ) );
            return;
        }

        Log.log( 2, 
            "PDU Manager started.  Listening on port " + localPort );

        // A daemon thread, so the listener does not keep the JVM alive.
        Thread listenThread = new Thread( new PDUManagerImpl( serverSocket ) );
        listenThread.setDaemon( true );
        listenThread.start();
    }

    public String[] getLocalHostNames() {
        return localHostNames;
    }

    public int getLocalPort() {
        return localPort;
    }

    /**
     * Which role runs depends on which fields the constructor set; any IOException ends the
     * thread, and in the reader role it also closes the socket.
     */
    public void run() {
        final IRpcCommonHeader properties = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        try {
            if( serverSocket != null ) {
                // listening on a socket
                do {
                    // The loop only ends when accept throws, because serverSocket is never set
                    // back to null.
                    Socket socket = serverSocket.accept();
                    if( connectionHandler == null ) {
                        // no handler registered yet
                        socket.close();
                        continue;
                    }
                    try {

                    Log.logVerbose( "Got new connection.  Handler is " + connectionHandler );

                    // The handler gets the socket's output stream and peer address and port; the
                    // feedable it returns receives the PDUs that the new reader thread reads from
                    // this socket.
                    PDUFeedable feedable =
                        connectionHandler.newConnection(
                            socket.getOutputStream(),
                            socket.getInetAddress(),
                            socket.getPort()
                        );

                    Thread feederThread = new Thread(
                        new PDUManagerImpl( feedable, socket )
                    );
                    feederThread.setDaemon( true );
                    feederThread.start();
                    }
                    catch( IOException ioe ) {
                        Log.logVerbose( "Connection terminated " + ioe );
                        try { socket.close(); } catch( IOException e ) {}
                    }
                }
                while( serverSocket != null );
            }

            if( feedable != null && socket != null ) {
                // reading PDU's from a socket

                InputStream socketIn = socket.getInputStream();
                DataInputStream din = new DataInputStream( socketIn );

                byte[] buf = new byte[defaultPort];

                do {
                    // the fixed-size header holds the length of the whole PDU
                    int headerLength = properties.getValue(21);
                    din.readFully( buf, 0, headerLength );

                    // Total length of the PDU fragment, header included, taken from the header
                    // just read.
                    int len = RpcCommonHeader.getFragLength( buf, true );

                    // A length shorter than the header already read cannot frame a PDU, so the
                    // connection is ended.
                    if( len < headerLength ) {
                        throw new IOException( "Invalid PDU length " + len );
                    }

                    // the buffer grows only as the PDU body actually arrives
                    int received = headerLength;
                    while( received < len ) {
                        // When the buffer is full, it doubles unless doubling would pass len, in
                        // which case it grows to exactly len; with a 5840-byte buffer and len
                        // 20000, reads fill 5840, then 11680, then 20000.
                        if( received == buf.length ) {
                            int newSize = buf.length > len - buf.length
                                ? len : buf.length * 2;
                            byte[] newBuf = new byte[newSize];
                            System.arraycopy(
                                buf, 0, newBuf, 0, received
                            );
                            buf = newBuf;
                        }
                        int end = Math.min( buf.length, len );
                        din.readFully( buf, received, end - received );
                        received = end;
                    }

                    // The stream covers exactly the len bytes of this PDU, header included.
                    feedable.newPDU( new ByteArrayInputStream( buf, 0, len ) );
                }
                while( true );
            }
        }
        catch( IOException ioe ) {
            Log.logVerbose( "Connection terminated " + ioe );
            if( socket != null ) {
                try { socket.close(); } catch( IOException e ) {}
            }
            return;
        }
    }

    /**
     * Starts listening, on the given port unless it is -1.
     */
    public void init( int localPort ) {
        // -1 keeps the configured port; this assignment writes the static field and only takes
        // effect before the first startListening.
        if( localPort != -1 ) {
            this.localPort = localPort;
        }
        startListening();
    }

    public OutputStream openConnection( String remoteHost,
        int port, int localPort, int timeout, PDUFeedable feedable ) 
        throws java.net.BindException, IOException 
    {
        Log.log( 3, "Opening a TCP/IP connection to " + remoteHost +
            "[" + port + "] using local port: " + localPort );

        Socket socket;
        // -1 lets the system choose the local port; any other value binds the local host address
        // at that port.
        if( localPort == -1 ) {
            socket = new Socket( remoteHost, port );
        }
        else {
            socket = new Socket( remoteHost, port, 
                InetAddress.getLocalHost(), localPort );
        }

        // The timeout applies to the reader thread's blocking reads; when it expires a
        // SocketTimeoutException, which is an IOException, ends that thread and closes the socket.
        socket.setSoTimeout(timeout);
        Thread clientThread = new Thread( new PDUManagerImpl( feedable, socket ) );
        clientThread.setDaemon( true );
        clientThread.start();

        // The caller writes requests on this stream while the reader thread delivers incoming PDUs
        // to the feedable.
        return socket.getOutputStream();
    }
}
