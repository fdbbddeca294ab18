/*
 * Runs the TCP side of a PDU transport: one static listener on the first port that can be bound,
 * plus one daemon reader thread per connection that splits the byte stream into length-prefixed
 * fragments. startListening is reached through init or registerConnectionHandler. It binds a
 * ServerSocket and starts a thread whose run loop accepts clients, asks the static
 * ConnectionHandler for a PDUFeedable and starts a reader for each. openConnection starts the same
 * kind of reader for an outgoing socket and returns that socket's output stream. Static fields
 * hold the port, host names, timeout and a one-time initialized flag shared by all instances.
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
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PDUManagerImpl
         implements PDUManager, Runnable, D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{

    public PDUManagerImpl()
    {
    }


    /**
     * Builds the listener instance; its run method takes the accept-loop branch because
     * serverSocket is non-null.
     */
    private PDUManagerImpl(ServerSocket aServerSocket)
    {
        serverSocket = aServerSocket;
    }


    /**
     * Builds a reader instance for one connection; run uses the fragment-reading branch only when
     * both arguments are non-null.
     */
    private PDUManagerImpl(PDUFeedable feedable, Socket socket)
    {
        this.feedable = feedable;
        this.socket = socket;
    }


    /**
     * @see com.lantelio.spi.PDUManager#registerConnectionHandler(ConnectionHandler)
     */
    public void registerConnectionHandler(ConnectionHandler aConnectionHandler)
    {
        // startListening returns at once after its first call, so registering again only replaces
        // the handler used for later accepted clients.
        PDUManagerImpl.startListening();
        PDUManagerImpl.connectionHandler = aConnectionHandler;
    }


    /**
     * Synchronized together with the initialized flag, so the host lookup, port search and thread
     * start happen at most once per class, even if several threads call it.
     */
    static synchronized void startListening() {
        if (initialized)
        {
            return;
        }
        initialized = true;
        ServerSocket serverSocket = null;
        boolean hostNamesFound = false;
        try
        {
            // A non-null configured value becomes the single host name and later fixes the bind
            // address; otherwise every address of the local host name is collected.
            String s = RuntimeSettings.getTextOrFallback();

            if (s != null) {
                localHostNames = new String[] { s };
            }

            // attempt to set the soTimeout
            soTimeout = RuntimeSettings.getSoTimeout();

            if (localHostNames == null) {
                InetAddress[] addresses;
                addresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
                localHostNames = new String[addresses.length];
                for (int i = 0; i < addresses.length; i++)
                {
                    String host = addresses[i].getHostAddress();
                    localHostNames[i] = host;
                }
            }
            else
            {
                // a configured address: bind the listener to it only
                hostNamesFound = true;
            }

        }
        catch (Throwable err)
        {
            // A lookup failure is only logged; the port search below still runs, binding to all
            // interfaces unless a configured address was already accepted.
            Log.logError(Messages.translate(Messages.CANNOT_GET_LOCAL_HOST_ADDRESSES, err));
        }

        boolean done = false;

        // try the ports upwards from localPort until one can be bound
        while (!done) {
            // The value 2 means a socket was bound or the port range ran out, and 1 means a
            // SecurityException; both end the loop. An IOException leaves it at 0 and retries.
            int exceptionType = 0;
            try
            {
                // Ports stop at 65535; for example, if every port from the start value upward
                // fails, the loop ends here with serverSocket still null.
                if (localPort>=65536) {
                    exceptionType=2;
                } else if (hostNamesFound)
                {
                    // The backlog of 50 queued connections applies only to this configured-address
                    // case; the constructor at 106 uses the ServerSocket default.
                    serverSocket = new ServerSocket(localPort, 50, InetAddress.getByName(localHostNames[0]));
                    exceptionType=2;
                } else
                {
                    serverSocket = new ServerSocket(localPort);
                    exceptionType=2;
                }
            }
            catch (IOException e)
            {
                // A busy port moves the search up by one, so if 4000 is taken and 4001 is free,
                // localPort ends at 4001 and getLocalPort reports the port actually bound.
                localPort++;
            }
            catch (SecurityException se)
            {
                exceptionType=1;
            }
            switch(exceptionType) {
                case 1:
                    Log.logError(Messages.translate(Messages.SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT,
                                unscramble(""), ""));
                    // fall through
                case 2:
                    done = true;
                    break;
            }
        }
        if (serverSocket == null)
        {
            Log.logError(Messages.translate(Messages.UNABLE_TO_RECEIVE_CALLS, unscramble(""), ""));
            return;
        }
        Log.log(2, unscramble("") + localPort);
        // A SecurityException while creating the thread in the main group is logged, and control
        // falls through to start the listener in the caller's thread group instead.
        if (RuntimeSettings.useMainThreadGroup())
        {
            try
            {
                PDUManagerImpl listener = new PDUManagerImpl(serverSocket);
                Thread listenerThread = new Thread(ExecutorWorker.getMainThreadGroup(), listener, unscramble(""));
                // Daemon threads do not keep the JVM running after the application's own threads
                // finish.
                listenerThread.setDaemon(true);
                listenerThread.start();
                return;
            }
            catch (SecurityException ex)
            {
                Log.log(3, unscramble("") + ex.getMessage());
            }
        }

        // use the current thread group
        PDUManagerImpl listener = new PDUManagerImpl(serverSocket);
        Thread listenerThread = new Thread(listener, unscramble(""));
        listenerThread.setDaemon(true);
        listenerThread.start();
    }


    /**
     * @return the string representations of the local IP-addresses, or <code>null</code>
     */
    public String[] getLocalHostNames()
    {
        // Stays null until startListening has set it, so callers must handle a null result.
        return localHostNames;
    }


    /**
     * @return the local port in use
     */
    public int getLocalPort()
    {
        return localPort;
    }


    /**
     * Instances act in one of two roles, decided by which constructor filled the fields. A
     * listener accepts clients until accept throws. A reader delivers fragments until the stream
     * fails. The catch at the end handles shutdown for both roles.
     */
    public void run()
    {
        // Only getValue(21) is used from this object: it is the number of header bytes read before
        // the fragment length can be decoded.
        IRpcCommonHeader rpcspi = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        try
        {
            // We are listening for connections
            if (serverSocket != null)
            {
                while (serverSocket != null)
                {
                    Socket aClientSocket = serverSocket.accept();
                    try
                    {
                    // Every accepted socket gets the shared static timeout and no-delay setting
                    // read during startup.
                    aClientSocket.setSoTimeout(soTimeout);
                    aClientSocket.setTcpNoDelay(tcpNoDelay);
                    Log.logDebug(unscramble("") + connectionHandler);
                    // The handler receives only the output side; incoming data reaches the
                    // returned PDUFeedable through the reader thread started below.
                    PDUFeedable connection = connectionHandler.newConnection(aClientSocket.getOutputStream(),
                            aClientSocket.getInetAddress(), aClientSocket.getPort());
                    if (RuntimeSettings.useMainThreadGroup())
                    {
                        try
                        {
                            Thread listenerThread = new Thread(ExecutorWorker.getMainThreadGroup(),
                                    new PDUManagerImpl(connection, aClientSocket), unscramble(""));
                            listenerThread.setDaemon(true);
                            listenerThread.start();
                            // Skips the fallback thread creation at 209, which runs only when the
                            // main-group attempt threw.
                            continue;
                        }
                        catch (SecurityException ex)
                        {
                            Log.log(3, unscramble("") + ex.getMessage());
                        }
                    }
                    Thread listenerThread = new Thread(new PDUManagerImpl(connection, aClientSocket),
                            unscramble(""));
                    listenerThread.setDaemon(true);
                    listenerThread.start();
                    }
                    catch (IOException ex)
                    {
                        // one client's failed setup closes its socket and leaves the accept loop running
                        try { aClientSocket.close(); } catch (IOException e) {}
                    }
                }
            }
            else if (feedable != null && socket !=null) {
                // A read timeout arrives as SocketTimeoutException, an IOException, so it ends
                // this loop and closes the connection through the catch below.
                InputStream inputStream = socket.getInputStream();
                DataInputStream dis = new DataInputStream(inputStream);
                byte[] buffer = new byte[BUFFER_SIZE];
                while (true) {
                    // Reads exactly the header prefix; readFully blocks until those bytes arrive
                    // and throws EOFException if the peer closes first.
                    dis.readFully(buffer, 0, rpcspi.getValue(21));
                    boolean hasExtension = FragmentHeader.hasExtension(buffer);
                    int length = FragmentHeader.readFragmentLength(buffer, hasExtension);
                    // A decoded length shorter than the header already read cannot describe a
                    // valid fragment, so the connection is dropped through the IOException path.
                    if (length < rpcspi.getValue(21)) {
                        throw new IOException("Invalid fragment length: " + length);
                    }
                    // The buffer starts at BUFFER_SIZE bytes (5840) and only grows. A fragment of
                    // 8000 bytes, for example, gets a new 8000-byte buffer with the header prefix
                    // copied over, and that buffer is then reused.
                    if (length > buffer.length) {
                        byte[]oldBuffer = buffer;
                        buffer = new byte[length];
                        System.arraycopy(oldBuffer, 0, buffer, 0, rpcspi.getValue(21));
                    }
                    // Reads the rest of the fragment after the prefix, so buffer[0..length) holds
                    // one complete PDU.
                    dis.readFully(buffer, rpcspi.getValue(21), length-rpcspi.getValue(21));
                    // ByteArrayInputStream wraps the reused buffer without copying it, so its
                    // bytes are overwritten by the next read on this thread.
                    feedable.newPDU(new ByteArrayInputStream(buffer, 0, length));
                }
            }
        }
        catch (IOException e2)
        {
            try
            {
                // Only reader instances have a socket here; when a listener's accept fails, its
                // thread simply ends without closing the server socket.
                if (socket != null)
                {
                    socket.close();
                }
            }
            catch (Throwable ignore)
            {
            }
            Log.logDebug(unscramble("") + e2);
            // Tells the consumer its connection is gone. This happens on every read failure,
            // including a timeout or an invalid length.
            if (feedable != null)
            {
                feedable.connectionClosed();
            }
        }
    }


    /**
     * Try to setup a listener at localPort, or at the next free port above it.
     * <br/>
     * If <code>port</code> is set to a value different than <code>-1</code> then
     * it replaces the default start port.
     *
     * @param port   the port for port discovery
     */
    public void init(int port)
    {
        // With -1 the start port stays the value chosen from RuntimeSettings when the class
        // loaded.
        if (port != -1)
        {
            localPort = port;
        }

        startListening();
    }


    public OutputStream openConnection(String host_a, int port, int bindPort, int soTimeout,
            PDUFeedable aFeedable) throws BindException, IOException
    {
        Socket aClientSocket;
        Log.log(3, unscramble("")
                + host_a + "" + port
                + unscramble("") + bindPort);
        // A bindPort of -1 lets the system pick the local port; any other value binds the socket
        // to the local host address at that port.
        if (bindPort == -1)
        {
            aClientSocket = new Socket(host_a, port);
        }
        else
        {
            aClientSocket = new Socket(host_a, port, InetAddress.getLocalHost(), bindPort);
        }
        // This parameter shadows the static soTimeout, so outgoing connections can use a timeout
        // different from accepted ones; 0 means reads wait indefinitely.
        aClientSocket.setSoTimeout(soTimeout);
        aClientSocket.setTcpNoDelay(tcpNoDelay);

        if (RuntimeSettings.useMainThreadGroup())
        {
            try
            {
                Thread listenerThread = new Thread(ExecutorWorker.getMainThreadGroup(),
                        new PDUManagerImpl(aFeedable, aClientSocket), unscramble(""));
                listenerThread.setDaemon(true);
                listenerThread.start();
            }
            catch (SecurityException ex)
            {
                Log.log(3, unscramble("") + ex.getMessage());
                Thread listenerThread = new Thread(new PDUManagerImpl(aFeedable, aClientSocket),
                        unscramble(""));
                listenerThread.setDaemon(true);
                listenerThread.start();
            }
        }
        else
        {
            Thread listenerThread = new Thread(new PDUManagerImpl(aFeedable, aClientSocket),
                    unscramble(""));
            listenerThread.setDaemon(true);
            listenerThread.start();
        }
        // The caller writes requests to this stream, while replies are delivered to aFeedable by
        // the reader thread started above.
        return aClientSocket.getOutputStream();
    }


    // XOR with a key that cycles through five values
    private static String unscramble(String s)
    {
        // Each character is XORed with the key chosen by its index mod 5; for example, index 7
        // gives 7 % 5 = 2 and key 124. Applying the method twice restores the input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            char c = chars[i];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }


    /**
     * The ServerSocket
     */
    private ServerSocket serverSocket;

    private PDUFeedable feedable;

    private Socket socket;

    /**
     * The connection handler. The connection handler will be called to create client
     * connections.
     */
    private static ConnectionHandler connectionHandler;

    private static final int BUFFER_SIZE = 0x16D0;

    /**
     * The local host names found.
     */
    private static String[] localHostNames;

    /**
     * The localPort that we try to set up at
     */
    private static int localPort = RuntimeSettings.choosePort(-1);

    /**
     * Flag indicating whether we are initialized.
     */
    private static boolean initialized = false;

    /**
     * Set once in startListening and applied to every accepted client socket.
     */
    private static int soTimeout = 0;

    /**
     * Read once when the class loads and applied to both accepted and outgoing sockets.
     */
    private static boolean tcpNoDelay = RuntimeSettings.isTcpNoDelay();

}
