package com.lantelio.jintact;

import com.lantelio.jintegra.AuthInfo;

import java.io.IOException;

/**
* <p>
* This class contains static methods to facilitate the call to <em>registerJVM()</em> on
* the Activator.
*/
public class Helper
{

	/**
	* Call registerJVM on the Activator of the given host, with no authentication.
	* This convenience method does the following 3 things:
	* <ol>
	* <li>Create an <em>Activator</em> instance on the given hostname,</li>
	* <li>supply it with a <em>ListenerWorker</em> Instanciator instance and given JVM name, and</li>
	* <li>call <em>registerJVM(String, Object)</em> on it.</li>
	* </ol>
	*
	* @param jvmId the name under which the JVM is registered.
	* @param hostName the name of the host machine running the Activator to receive this
	* 				registration.
	*/
	public static void registerJvm( String jvmId, String hostName ) throws IOException
	{
		registerJvm(jvmId, new ListenerWorker(), hostName, null);
	}

	/**
	* Call registerJVM on the Activator of the given host, with the given authentication.
	*
	* This convenience method does the following 3 things:
	* <ol>
	* <li>Create an <em>Activator</em> instance on the given hostname,</li>
	* <li>supply it with a <em>ListenerWorker</em> Instanciator instance and given JVM name, and</li>
	* <li>call <em>registerJVM(String, Object)</em> on it.</li>
	* </ol>
	*
	* @param jvmId the name under which the JVM is registered.
	* @param hostName the name of the host machine running the Activator to receive this
	* 				registration.
	* @param authInfo the client's authorization, can be null.
	*/
	public static void registerJvm( String jvmId, String hostName, AuthInfo authInfo ) throws IOException
	{
		registerJvm(jvmId, new ListenerWorker(), hostName, authInfo);
	}

	/**
	* Call registerJVM on the Activator of the given host, with no authentication.
	* This convenience method does the following 3 things:
	* <ol>
	* <li>Create an <em>Activator</em> instance on the given hostname,</li>
	* <li>supply it with the given Instanciator instance and given JVM name, and</li>
	* <li>call <em>registerJVM(String, Object)</em> on it.</li>
	* </ol>
	*
	* @param jvmId the name under which the JVM is registered.
	* @param instance an object implementing Instanciator interface
	* @param hostName the name of the host machine running the Activator to receive this
	* 				registration.
	*/
	public static void registerJvm( String jvmId, Instanciator instance, String hostName ) throws IOException
	{
		registerJvm(jvmId, instance, hostName, null);
	}

	/**
	* Call registerJVM on the Activator of the given host, with the given authentication.
	*
	* This convenience method does the following 3 things:
	* <ol>
	* <li>Create an <em>Activator</em> instance on the given hostname,</li>
	* <li>supply it with the given Instanciator instance and given JVM name, and</li>
	* <li>call <em>registerJVM(String, Object)</em> on it.</li>
	* </ol>
	*
	* @param jvmId the name under which the JVM is registered.
	* @param instance an object implementing Instanciator interface.
	* @param hostName the name of the host machine running the Activator to receive this
	* 				registration.
	* @param authInfo the client's authorization, can be null.
	*/
	public static void registerJvm( String jvmId, Instanciator instance, String hostName, AuthInfo authInfo ) throws IOException
	{
		Activator activator = new Activator(hostName, authInfo);
		activator.registerJVM(jvmId, instance);
	}

	private Helper()
	{
	}
}
