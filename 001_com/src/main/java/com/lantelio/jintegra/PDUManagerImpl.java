/*
 * Accepts TCP connections and turns each connection's byte stream into PDUs handed to a
 * PDUFeedable. startListening reads host names and a timeout from RuntimeSettings, finds a free
 * port, and starts a daemon thread on an instance holding the server socket. That thread accepts
 * sockets, asks the shared connectionHandler for a PDUFeedable, and starts a daemon reader thread
 * on an instance holding that feedable and socket. Each reader reads length-prefixed fragments,
 * passes each one to newPDU, and calls connectionClosed on an IOException. Outbound connections
 * are opened through OpenConnectionAction inside AccessController.doPrivileged.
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
import java.security.AccessController;
import java.security.PrivilegedActionException;

/**
 * The constructor used decides the instance's role: with serverSocket set it runs the accept loop,
 * and with feedable and socket set it reads PDUs.
 */
public class PDUManagerImpl implements PDUManager, Runnable, D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
	private ServerSocket serverSocket;     
	private PDUFeedable feedable;     
	private Socket socket;

	public PDUManagerImpl() {}

	private PDUManagerImpl(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}

	private PDUManagerImpl(PDUFeedable feedable, Socket socket) {
		this.feedable = feedable;
		this.socket = socket;
	}

	/**
	 * Static, so it is shared by every instance; connections that arrive while it is null are
	 * closed at once.
	 */
	private static volatile ConnectionHandler connectionHandler;
	public void registerConnectionHandler(ConnectionHandler connectionHandler) { 
		// Listening starts before the handler is stored, so a connection arriving in between is
		// closed.
		PDUManagerImpl.startListening();		 
		this.connectionHandler = connectionHandler;
	}     

	private static boolean initialized = false;

	/**
	 * The initialized flag limits the body to one run per class, even though both init and
	 * registerConnectionHandler call it.
	 */
	static synchronized void startListening() {
		if (initialized) 
			return; 
		initialized = true;  

		// bind to a specific address only when a host name is configured
		boolean doBind = false;
		try {
			// A configured host name skips the address lookup and also makes the server socket
			// bind to that address only.
			String hostToBind = RuntimeSettings.getFallbackString();
			if (hostToBind != null) {
				localHostNames = new String[] { hostToBind };
			}
			
			soTimeout = RuntimeSettings.getTimeoutSeconds();

			// Without a configured name, every address of the local host name is recorded and the
			// socket listens on all interfaces.
			if (localHostNames == null) {
				InetAddress[] localAddresses = 
					InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
				localHostNames = new String[localAddresses.length];
				for (int i = 0; i < localAddresses.length; i++) 
					localHostNames[i] = localAddresses[i].getHostAddress();
			} else {
				doBind = true;
			}
		} catch (Throwable t) {
			Log.logInfo(ErrorMessages.translate(
							ErrorMessages.CANNOT_GET_LOCAL_HOST_ADDRESSES, t));                
		}

		ServerSocket srvSock = null;

		// try successive ports until one can be listened on
		while (port < 65536) {
			try {
				if (doBind) {                         
					srvSock = new ServerSocket(port,50, InetAddress.getByName(localHostNames[0])); // 50 = backlog 
				} else {                             
					srvSock = new ServerSocket(port);
				}                   
				break;
			} catch (IOException e) {                   
				port++;
			} catch (SecurityException se) {           
				Log.logInfo(ErrorMessages.translate(
								ErrorMessages.SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT, 
								unscramble(""), ""));
				break;
			}
		}
		if (srvSock == null) {                
			Log.logInfo(ErrorMessages.translate(
							ErrorMessages.UNABLE_TO_RECEIVE_CALLS,
							unscramble(""), ""));
			return;
		}
		// With the stats flag set, the thread joins ExecutorThread's main group, and falls back to
		// the default group if that is refused.
		if (RuntimeSettings.hasStatsFlag()) {
			try {
				Thread t = new Thread(ExecutorThread.getMainThreadGroup(), new PDUManagerImpl(srvSock), 
				                      unscramble(""));
				t.setDaemon(true);
				t.start();
			} catch (SecurityException se) {
				Thread t = new Thread(new PDUManagerImpl(srvSock), 
				                      unscramble(""));
				t.setDaemon(true);
				t.start();
			}
		} else {
			Thread t = new Thread(new PDUManagerImpl(srvSock), 
			                      unscramble(""));
			t.setDaemon(true);
			t.start();
		}
	}      

	private static String[] localHostNames;
	public String[] getLocalHostNames() {
		return localHostNames;
	}

	/**
	 * init can overwrite this value before listening starts.
	 */
	private static int port = RuntimeSettings.getPortOrRandom(-1);     

	public int getLocalPort() {
		return port; 
	}

	private static int soTimeout = 0;
	private static boolean tcpNoDelay = RuntimeSettings.hasProxyFlag();

	private static final int PACKET_SIZE = 5840;
	public void run() {
		IRpcCommonHeader rpc = (IRpcCommonHeader) InternalInstanciator.getObj(this);
		
		try {
			if (serverSocket != null) {
				// server socket instance 
				while (serverSocket != null) {
					// Only an IOException from accept ends this loop, because serverSocket is
					// assigned only in a constructor.
					Socket s = serverSocket.accept();
					if (connectionHandler == null) {
						// no handler registered yet
						s.close();
						continue;
					}
					try {
					s.setSoTimeout(soTimeout);
					s.setTcpNoDelay(tcpNoDelay);
					OutputStream os = s.getOutputStream();    
					// The handler gets the output side of the socket, and the new reader thread
					// consumes the input side.
					PDUFeedable feedable = connectionHandler.newConnection(os, s.getInetAddress(), s.getPort());
					// create a thread that reads PDUs from Socket for this connection
					if (RuntimeSettings.hasStatsFlag()) {
						try {
							Thread t = new Thread(ExecutorThread.getMainThreadGroup(), new PDUManagerImpl(feedable, s), 
							                      unscramble(""));
							t.setDaemon(true);
							t.start();
						} catch (SecurityException se) {
							Thread t = new Thread(new PDUManagerImpl(feedable, s), 
							                      unscramble(""));
							t.setDaemon(true);
							t.start();
						}
					} else {
						Thread t = new Thread(new PDUManagerImpl(feedable, s), 
						                      unscramble(""));
						t.setDaemon(true);
						t.start();
					}
					} catch (IOException e) {
						// one client's failed setup closes its socket and leaves the accept loop running
						try { s.close(); } catch (IOException ignored) {}
					}
				}
			} else {
				// client socket instance 
				if (feedable == null || socket == null) return;
				InputStream istream = socket.getInputStream();
				DataInputStream dis = new DataInputStream(istream);              
				byte fragLen[] = new byte[PACKET_SIZE];                
				while (true) {                     
					// A prefix of rpc.getValue(21) bytes is read first so that FragmentHeader can
					// take the whole fragment length from it; that length includes the prefix.
					dis.readFully(fragLen, 0, rpc.getValue(21));                
					int remainingLen = FragmentHeader.readFragLength(fragLen, FragmentHeader.isFragmented(fragLen));                    
					// A length shorter than the prefix is rejected, which closes the connection
					// through the catch below.
					if (remainingLen < rpc.getValue(21)) {
						throw new IOException("Invalid fragment length: " + remainingLen);
					}
					// The buffer only grows: a 9000-byte fragment replaces the 5840-byte array
					// with a 9000-byte one and copies the prefix already read, and later fragments
					// reuse it.
					if (remainingLen > fragLen.length) {
						byte[] oldFragLen = fragLen;
						fragLen = new byte[remainingLen];
						System.arraycopy(oldFragLen, 0, fragLen, 0, rpc.getValue(21));                            
					}
					dis.readFully(fragLen, rpc.getValue(21), remainingLen - rpc.getValue(21));
					// The same array is refilled by the next fragment, so this stream's bytes
					// change once the loop reads again.
					feedable.newPDU(new ByteArrayInputStream(fragLen, 0, remainingLen));                     
				} 
			}
		} catch (IOException ioe) {
			// Any read failure, including the end of the stream in readFully, closes the socket
			// and reports the closure to the feedable.
			try {
				if (socket != null) socket.close(); 
			} catch (Throwable t) {}
			if (feedable != null)
				feedable.connectionClosed();
		}
	}

	/**
	 * Passing -1 keeps the port from RuntimeSettings; any other value becomes the first port
	 * tried.
	 */
	public void init(int localPortNum) {
		if (localPortNum != -1)         
			port = localPortNum;
		startListening();
	}

	public OutputStream openConnection(String remoteHost, int remotePort, int port, int affinity, PDUFeedable feedable)                                      
	throws BindException, IOException {
		try {
			return (OutputStream) AccessController.doPrivileged(new OpenConnectionAction(this, port, remoteHost, remotePort, affinity, feedable));
		} catch (PrivilegedActionException pae) {
			// A checked exception thrown inside the privileged action arrives wrapped and is
			// rethrown here as an IOException.
			throw (IOException) pae.getException();
		}
	}

	static boolean getTcpNoDelay() {
		return tcpNoDelay;
	}

	/**
	 * The action is not stored; this builds the same reader instance as the private two-argument
	 * constructor.
	 */
	PDUManagerImpl(PDUFeedable feedable, Socket socket, OpenConnectionAction action) {
		this(feedable, socket);
	}

	/**
	 * XORs each character with a key chosen by position modulo 5: positions 0 to 4 use 98, 66, 80,
	 * 91 and 72, then the cycle repeats, so position 7 uses 80. Running it twice returns the
	 * input.
	 */
	private static String unscramble(String text) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char ch = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 66;
					break;
				case 2:
					key = 80;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 72;
					break;
			}
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}

}
