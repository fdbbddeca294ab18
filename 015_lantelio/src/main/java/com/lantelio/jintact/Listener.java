package com.lantelio.jintact;

import com.lantelio.jintegra.AuthInfo;

import java.io.IOException;
import java.net.ServerSocket;

/**
* An Activator Listener (server side).
* <p>
* This class contains static methods, <code>listen(...)</code>, that start a daemon thread listening
* for registration requests at a given port.
* <p>
* For every accepted connection the listener reads a length-prefixed message, takes its third
* token as the JVM name and calls registerJVM on the Activator of the connecting host.
*/
public class Listener
{

	/**
	* Launch the Activator Listener at a given port.
	* Calls the more complex related method.
	* @param port The port number on which to receive Activator messages.
	*/
	public static void listen( int port ) throws IOException
	{
		listen(port, null, new ListenerWorker());
	}
	
	/**
	* Launch the Activator Listener at a given port.
	* Calls the more complex related method.
	* @param port The port number on which to receive Activator messages.
	* @param authInfo object containing the client's authorization - can be null.
	*/
	public static void listen( int port, AuthInfo authInfo ) throws IOException
	{
		listen(port, authInfo, new ListenerWorker());
	}
	
	/**
	* Launch the Activator Listener at a given port.
	*
	* Calls the more complex related method.
	* @param port The port number on which to receive Activator messages.
	* @param instance an object implementing the Instanciator interface.
	*/
	public static void listen( int port, Instanciator instance ) throws IOException
	{
		listen(port, null, instance);
	}

	/**
	* Launch the Activator Listener at a given port.
	*
	* @param port The port number on which to receive Activator messages.
	* @param authInfo object containing the client's authorization - can be null.
	* @param instance an object implementing the Instanciator interface.
	*/
	public static void listen( int port, AuthInfo authInfo, Instanciator instance ) throws IOException
	{
		Runnable worker = new ListenerWorker(new ServerSocket(port), authInfo, instance);
		Thread listener = new Thread(worker);
		listener.setDaemon(true);
		listener.start();
	}
	
	private Listener()
	{
	}
}
