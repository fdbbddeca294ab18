/*
 * Opens a TCP socket as a PrivilegedExceptionAction, so it can run inside
 * AccessController.doPrivileged. It then starts a daemon thread running a new PDUManagerImpl built
 * from the feedable and the socket, and returns the socket's output stream to the caller for
 * writing.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.PDUFeedable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.PrivilegedExceptionAction;

class SocketOpener implements PrivilegedExceptionAction
{
	private final int localPort;
	private final String host;
	private final int remotePort;
	private final int timeout;
	private final PDUFeedable feedable;
	private final PDUManagerImpl manager;

	SocketOpener(PDUManagerImpl pduManager, int localPort, String host, int remotePort, int timeout, PDUFeedable pduFeedable)
	{
		this.manager = pduManager;
		this.localPort = localPort;
		this.host = host;
		this.remotePort = remotePort;
		this.timeout = timeout;
		this.feedable = pduFeedable;
	}

	public Object run() throws IOException
	{
		// A localPort of -1 lets the system pick the local port; any other value binds to the
		// local host address at that port.
		Socket socket = localPort == -1 ? new Socket(host, remotePort) : new Socket(host, remotePort, InetAddress.getLocalHost(),
				localPort);

		// The timeout applies to blocking reads on the socket, and a value of 0 waits
		// indefinitely.
		socket.setSoTimeout(timeout);

		socket.setTcpNoDelay(Config.isTcpNodelay());

		// When the flag is set the thread is placed in the executor's main thread group; a
		// SecurityException falls back to the creating thread's default group.
		if (RuntimeSettings.isFlag19())
		{
			try
			{
				Thread thread = new Thread(ExecutorThread.getMainThreadGroup(), new PDUManagerImpl(feedable, socket, null),
						decodeString(""));

				// Daemon, so the connection thread does not keep the JVM running.
				thread.setDaemon(true);
				thread.start();
			}
			catch (SecurityException e)
			{
				// Fall back to the default thread group
				Thread thread = new Thread(new PDUManagerImpl(feedable, socket, null), decodeString(""));

				thread.setDaemon(true);
				thread.start();
			}
		}
		else
		{
			Thread thread = new Thread(new PDUManagerImpl(feedable, socket, null), decodeString(""));

			thread.setDaemon(true);
			thread.start();
		}

		return socket.getOutputStream();
	}

	/**
	 * Position-keyed XOR as in the other classes, with this class's own key cycle.
	 */
	private static String decodeString(String str)
	{
		char[] str2 = str.toCharArray();
		for (int inc = 0, len = str2.length; inc < len; inc += 1)
		{
			int key;
			switch (inc % 5)
			{
				case 0:
					key = 42;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 80;
					break;
				case 3:
					key = 36;
					break;
				default:
					key = 121;
					break;
			}
			str2[inc] = (char) (str2[inc] ^ key);
		}

		return new String(str2);
	}
}
