/*
 * Opens an outgoing TCP socket as a privileged action and starts a daemon thread that runs a
 * PDUManagerImpl, which feeds incoming data to the given PDUFeedable. run returns the socket's
 * output stream for sending. A localPort of -1 lets the system pick the local port; any other
 * value binds to that port on the local host address. In fail-fast mode the thread is first placed
 * in the executor's main thread group.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.PDUFeedable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.PrivilegedExceptionAction;

class SocketConnector implements PrivilegedExceptionAction
{
	private final PDUManagerImpl 	manager;
	private final int 	localPort;
	private final String host;
	private final int 	port;
	private final int 	timeout;
	private final PDUFeedable 	feedable;

	SocketConnector (PDUManagerImpl manager, int localPort, String host, int port, int timeout, PDUFeedable feedable)
	{
		this.manager 	 = manager;
		this.localPort = localPort;
		this.host 		 = host;
		this.port 		 = port;
		this.timeout 	 = timeout;
		this.feedable = feedable;
	}
	
	public Object run ()		throws IOException
	{
		Socket socket = (localPort == -1 ?
				(new Socket (host, port)) : 
        (new Socket (host, port, InetAddress.getLocalHost (), localPort)));

		// The read timeout applies to the reader thread's blocking reads, and 0 means no timeout.
		socket.setSoTimeout (timeout);
		socket.setTcpNoDelay (Config.isTcpNodelay());
		
		if (Settings.isFailFast ())
		{
			try
			{
				Thread thread = new Thread (ExecutorThread.getMainThreadGroup (), 
            new PDUManagerImpl (feedable, socket, null),
					decode(""));
				// Daemon, so reader threads do not keep the JVM alive.
				thread.setDaemon(true); 
				thread.start ();
				return socket.getOutputStream ();				
			}
			catch (SecurityException e)
			{
				// fall back to a thread in the current group
			}
		}	

		// Reached when fail-fast is off or the group could not be used, and uses the current
		// thread's group.
		Thread thread = new Thread (new PDUManagerImpl (feedable, socket, null),
			decode (""));
		thread.setDaemon (true);
		thread.start ();
		return socket.getOutputStream ();	
	}

	
	
 private static String decode(String s) {
			// Same per-character XOR scheme as the other classes, with its own five-character key.
			char szDecoded[] = s.toCharArray();
			for (int i=0,j=szDecoded.length; i<j; i++)
			{
				switch (i % 5)
				{
					case 0 :{ szDecoded[i] ^= (char) 'p'; break; }
					case 1 : { szDecoded[i] ^= (char) ';'; break; }
					case 2 : { szDecoded[i] ^= (char) '_'; break; }
					case 3 : { szDecoded[i] ^= (char) 22; break; }
					default : { szDecoded[i] ^= (char) 9; break; }
				};
			}
			return new String(szDecoded);
		}

}
