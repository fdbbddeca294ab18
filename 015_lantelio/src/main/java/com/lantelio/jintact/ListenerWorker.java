package com.lantelio.jintact;

import com.lantelio.jintegra.AuthInfo;
import com.lantelio.jintegra.AutomationException;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;

/**
 * An Activator Listener worker (server side).
 *
 * Listens for requests to register a JVM, and also serves as the default Instanciator,
 * creating objects through their no-argument constructor.
 */

class ListenerWorker implements Instanciator, Runnable
{

	private ServerSocket serverSocket = null;
	private AuthInfo authInfo = null;
	private Instanciator instanciator = null;
	
	
	ListenerWorker()
	{
	}
	
	ListenerWorker(ServerSocket serverSocket, AuthInfo authInfo, Instanciator instance)
	{
		this.serverSocket = serverSocket;
		this.authInfo = authInfo;
		this.instanciator = instance;
	}
	
	public java.lang.Object instanciate(java.lang.String className) throws AutomationException
	{
		try
		{
			return Class.forName(className).newInstance();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new AutomationException(e);
		}
	}
	
// threadable listener loop:
	public void run()
	{
		Socket socket = null;

		while(true)
		{
			try
			{
				socket = serverSocket.accept();
				// a client that stalls its message is dropped after ten seconds, so the next one is served
				socket.setSoTimeout(10000);

				socket.getInetAddress().getHostAddress();

				int len = 0;
				DataInputStream stream = new DataInputStream(socket.getInputStream());

				// the first byte gives the length of the message
				len = stream.read();

				byte[] msg = new byte[len];

				stream.readFully(msg);

				String msgString = new String(msg);

				socket.close();



				/*
				 * We use the hostmachine name obtained from getInetAddress & initiate a request to register a JVM and instanciator on activator.
				 */
				StringTokenizer st = new StringTokenizer(msgString);

				st.nextToken();
				st.nextToken();
				String jvm = st.nextToken();
				
				new Activator(socket.getInetAddress().getHostName(), authInfo).
						registerJVM(jvm, instanciator);
			}
			catch(Exception e)
			{
				System.out.println("Jintact Listener got an exception:");
				e.printStackTrace();
				try
				{
					if(socket != null)
						socket.close();
				}
				catch(Exception ignored)
				{
				}
			}
		}

	}
}
