/*
 * Carries a COM or Automation failure as an IOException with a numeric error code, a description
 * and a source. A static table maps codes to message text. It is filled once when the class loads
 * and is read by the constructors that take only a code, so a caller can raise a failure by number
 * alone. wrap turns any Throwable into an AutomationException: it unwraps reflection failures,
 * lets an optional static interceptor map the exception first, returns an existing
 * AutomationException as is, and otherwise builds one from the throwable's message and stack
 * trace. The interceptor and the table are static, so setExceptionInterceptor changes the result
 * of every later wrap call in the process, and toString renders the code in hexadecimal with the
 * description and source.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
* Thrown to indicate an exception occurred at the Automation/COM/DCOM layer.
*
*/
public class AutomationException extends IOException
{
	/**
	 * codeMessages has no entry under this value, so building an exception from it through a
	 * code-only constructor yields an empty description rather than table text.
	 */
	static final long unmappedCodeA = 2147942672L;
	/**
	 * Set by every constructor and changeable later through setCode. It is a long because the
	 * table's codes run past Integer.MAX_VALUE, for example 2147614729 for the exception-occurred
	 * case. toString prints it in hexadecimal.
	 */
	long errorCode;					// unique error code 
	/**
	 * The (String, String, long) constructor turns a null description into "", and the Throwable
	 * constructor fills it from String.valueOf. The public (long, String, String) constructor
	 * stores the argument unchanged, so a null can reach this field there, and toString then
	 * prints the word null after the dash.
	 */
	String description;			// error message
	/**
	 * Holds "" when built from a code alone, and the full stack trace text when built by the
	 * Throwable constructor or by wrap. toString appends it in quotes only when it is neither null
	 * nor empty.
	 */
	String source;				// source of the exception

	/**
	* Invalid index.
	*/
	static final long invalidIndexCode = 2147614731L;

	/**
	* Exception occurred during the processing of an Automation method.
	*/
	static final long exceptionOccurredCode = 2147614729L;

	/**
	* A method was invoked with named arguments where none are allowed.
	*/
	static final long noNamedArgumentsCode = 2147614727L;

	/**
	* The indicated parameter cannot be found.
	*/
	static final long parameterNotFoundCode = 2147614724L;

	/**
	* A property or method is being invoked with an inconsistent argument type.
	*/
	static final long typeMismatchCode = 2147614725L;

	/**
	* The name representing a method is not recognized.
	*/
	static final long unknownNameCode = 2147614726L;

	/**
	* No such interface supported.
	*/
	static final long noSuchInterfaceCode = 2147500034L;

	/**
	* No such interface supported (alternative code).
	*/
	static final long noSuchInterfaceAltCode = 2147483652L;

	/**
	* An unimplemented method is invoked.
	*/
	static final long notImplementedCode = 2147500033L;

	/**
	* Catastrophic failure.
	*/
	static final long catastrophicFailureCode = 2147549183L;

  /**
   * An interceptor to handle some Java exceptions and map them
   * to some relevant AutomationException if possible.
   */
  static ExceptionInterceptor interceptor;

  /**
  * A table of Automation error messages, keyed by error code.
  */
  static Hashtable codeMessages = new Hashtable();

  // code local to this class
	static final long monikerNotObtainedCode = 2147745801L;
	/**
	 * The table below gives this code the message "The requested object or interface does not
	 * exist.", so a code-only constructor given this constant produces that description.
	 */
	static final long objectNotExistCode = 2147549459L;
	/**
	 * The table maps this value to "The requested object does not exist.", which differs from the
	 * entry for the constant above by one word and one key.
	 */
	static final long objectDoesNotExistCode = 2147549460L;
	/**
	 * Neither this value nor the next has an entry in codeMessages, so a code-only constructor
	 * given either yields an empty description.
	 */
	static final long unmappedCodeS = 2147944310L;
	static final long unmappedCodeT = 2147944312L;
	/**
	 * The table maps this code to "The server threw an exception.", which is the description a
	 * code-only constructor produces for it.
	 */
	static final long serverExceptionCode = 2147549445L;
	/**
	 * The table maps this value to "An internal error occurred."; a second key further down
	 * carries the same text, and each key is looked up on its own.
	 */
	static final long internalErrorCode = 2147614719L;
	/**
	 * The value is small enough to fit an int. The table's entry for it reads "An internal error
	 * occurred in a remote procedure call (RPC)."
	 */
	static final long rpcInternalErrorCode = 1766L;
	/**
	 * The table maps this value to "The procedure number is out of range.", so it sits among the
	 * small keys rather than the large ones.
	 */
	static final long procedureOutOfRangeCode = 1745L;
	static final long valueOne = 1L;
	static final long valueZero = 0L;


  
  /**
   * Runs once, during class initialization, before any constructor or wrap in this class can read
   * the table. The JVM's class-initialization locking makes the filled table visible to every
   * thread that later uses the class. Keys must be Long objects, because the lookup in the (long,
   * String) constructor builds a new Long. An Integer key would never be equal to it, and that
   * code would silently get no message. A later put with a key already present replaces the
   * earlier message.
   */
  static
  {
    // An int literal such as 5 is widened to long by the Long(long) constructor, so it yields the
    // same key as new Long(5L). The lookup in the (long, String) constructor therefore finds it
    // for a code of 5.
    codeMessages.put(new Long(5), "Access is denied.");
    codeMessages.put(new Long(12), "The access code is invalid.");
    codeMessages.put(new Long(14), "Not enough storage is available to complete this operation.");
    codeMessages.put(new Long(32), "The process cannot access the file because it is being used by another process.");
    codeMessages.put(new Long(33), "The process cannot access the file because another process has locked a portion of the file.");
    codeMessages.put(new Long(58), "The specified server cannot perform the requested operation.");
    codeMessages.put(new Long(59), "An unexpected network error occurred.");
    codeMessages.put(new Long(64), "The specified network name is no longer available.");
    codeMessages.put(new Long(65), "Network access is denied.");
    // Keys here skip 66, so a code of 66 has no entry. The null lookup result becomes an empty
    // description in the (String, String, long) constructor.
    codeMessages.put(new Long(67), "The network name cannot be found.");
    codeMessages.put(new Long(68), "The name limit for the local computer network adapter card was exceeded.");
    codeMessages.put(new Long(69), "The network BIOS session limit was exceeded.");
    codeMessages.put(new Long(70), "The remote server has been paused or is in the process of being started.");
    codeMessages.put(new Long(71), "No more connections can be made to this remote computer at this time because there are already as many connections as the computer can accept.");
    codeMessages.put(new Long(86), "The specified network password is not correct.");
    codeMessages.put(new Long(89), "The system cannot start another process at this time.");
    codeMessages.put(new Long(100), "Cannot create another system semaphore.");
    codeMessages.put(new Long(101), "The exclusive semaphore is owned by another process.");
    codeMessages.put(new Long(102), "The semaphore is set and cannot be closed.");
    codeMessages.put(new Long(103), "The semaphore cannot be set again.");
    // Keys jump from 111 in the next line to 230, and from 240 to 995 further down. Codes in those
    // gaps have no message and produce an empty description.
    codeMessages.put(new Long(109), "The pipe has been ended.");
    codeMessages.put(new Long(111), "The file name is too long.");
    codeMessages.put(new Long(230), "The pipe state is invalid.");
    codeMessages.put(new Long(231), "All pipe instances are busy.");
    codeMessages.put(new Long(232), "The pipe is being closed.");
    codeMessages.put(new Long(233), "No process is on the other end of the pipe.");
    codeMessages.put(new Long(234), "More data is available.");
    codeMessages.put(new Long(240), "The session was cancelled.");
    // Keys from 995 to 1001 are not contiguous: 999 and 1000 have no entry.
    codeMessages.put(new Long(995), "The I/O operation has been aborted because of either a thread exit or an application request.");
    codeMessages.put(new Long(996), "Overlapped I/O event is not in a signalled state.");
    codeMessages.put(new Long(997), "Overlapped I/O operation is in progress.");
    codeMessages.put(new Long(998), "Invalid access to memory location.");
    codeMessages.put(new Long(1001), "Recursion too deep, stack overflowed.");
    codeMessages.put(new Long(1056), "An instance of the service is already running.");
    codeMessages.put(new Long(1057), "The account name is invalid or does not exist.");
    codeMessages.put(new Long(1058), "The specified service is disabled and cannot be started.");
    codeMessages.put(new Long(1059), "Circular service dependency was specified.");
    codeMessages.put(new Long(1060), "The specified service does not exist as an installed service.");
    codeMessages.put(new Long(1061), "The service cannot accept control messages at this time.");
    codeMessages.put(new Long(1062), "The service has not been started.");
    codeMessages.put(new Long(1064), "An exception occurred in the service when handling the control request.");
    codeMessages.put(new Long(1067), "The process terminated unexpectedly.");
    codeMessages.put(new Long(1069), "The service did not start due to a logon failure.");
    codeMessages.put(new Long(1070), "After starting, the service hung in a start-pending state.");
    // The run skips from 1070 to 1114, so codes between them get an empty description when built
    // from the code alone.
    codeMessages.put(new Long(1114), "A dynamic link library (DLL) initialization routine failed.");
    codeMessages.put(new Long(1115), "A system shutdown is in progress.");
    codeMessages.put(new Long(1150), "The specified program requires a newer version of Windows.");
    codeMessages.put(new Long(1151), "The specified program is not a Windows or MS-DOS program.");
    codeMessages.put(new Long(1152), "Cannot start more than one instance of the specified program.");
    codeMessages.put(new Long(1153), "The specified program was written for an older version of Windows.");
    codeMessages.put(new Long(1154), "One of the library files needed to run this application is damaged.");
    // These four keys sit between 1154 and 1200 in the source. Hashtable lookup does not depend on
    // insertion order, so entries may be added in any order without changing which message a code
    // gets.
    codeMessages.put(new Long(2202), "The specified username is invalid.");
    codeMessages.put(new Long(2250), "This network connection does not exist.");
    codeMessages.put(new Long(2401), "This network connection has files open or requests pending.");
    codeMessages.put(new Long(2402), "Active connections still exist.");
    codeMessages.put(new Long(2404), "The device is in use by an active process and cannot be disconnected.");
    // The run starting here continues through 1245, with gaps at 1202, 1207, 1208, 1215, 1224 and
    // 1227.
    codeMessages.put(new Long(1200), "The specified device name is invalid.");
    codeMessages.put(new Long(1201), "The device is not currently connected but it is a remembered connection.");
    codeMessages.put(new Long(1203), "No network provider accepted the given network path.");
    codeMessages.put(new Long(1204), "The specified network provider name is invalid.");
    codeMessages.put(new Long(1205), "Unable to open the network connection profile.");
    codeMessages.put(new Long(1206), "The network connection profile is corrupt.");
    codeMessages.put(new Long(1209), "The format of the specified group name is invalid.");
    codeMessages.put(new Long(1210), "The format of the specified computer name is invalid.");
    codeMessages.put(new Long(1211), "The format of the specified event name is invalid.");
    codeMessages.put(new Long(1212), "The format of the specified domain name is invalid.");
    codeMessages.put(new Long(1213), "The format of the specified service name is invalid.");
    codeMessages.put(new Long(1214), "The format of the specified network name is invalid.");
    codeMessages.put(new Long(1216), "The format of the specified password is invalid.");
    codeMessages.put(new Long(1217), "The format of the specified message name is invalid.");
    codeMessages.put(new Long(1218), "The format of the specified message destination is invalid.");
    codeMessages.put(new Long(1219), "The credentials supplied conflict with an existing set of credentials.");
    codeMessages.put(new Long(1220), "An attempt was made to establish a session to a network server, but there are already too many sessions established to that server.");
    codeMessages.put(new Long(1221), "The workgroup or domain name is already in use by another computer on the network.");
    codeMessages.put(new Long(1222), "The network is not present or not started.");
    codeMessages.put(new Long(1223), "The operation was cancelled by the user.");
    codeMessages.put(new Long(1225), "The remote system refused the network connection.");
    codeMessages.put(new Long(1226), "The network connection was gracefully closed.");
    codeMessages.put(new Long(1228), "An address has not yet been associated with the network endpoint.");
    codeMessages.put(new Long(1229), "An operation was attempted on a non-existent network connection.");
    codeMessages.put(new Long(1230), "An invalid operation was attempted on an active network connection.");
    codeMessages.put(new Long(1231), "The remote network is not reachable by the transport.");
    codeMessages.put(new Long(1232), "The remote system is not reachable by the transport.");
    codeMessages.put(new Long(1233), "The remote system does not support the transport protocol.");
    codeMessages.put(new Long(1234), "No service is operating at the destination network endpoint on the remote system.");
    codeMessages.put(new Long(1235), "The request was aborted.");
    codeMessages.put(new Long(1236), "The network connection was aborted by the local system.");
    codeMessages.put(new Long(1237), "The operation could not be completed.  A retry should be performed.");
    codeMessages.put(new Long(1238), "A connection to the server could not be made because the limit on the number of concurrent connections for this account has been reached.");
    codeMessages.put(new Long(1239), "Attempting to login during an unauthorized time of day for this account.");
    codeMessages.put(new Long(1240), "The account is not authorized to login from this station.");
    codeMessages.put(new Long(1241), "The network address could not be used for the operation requested.");
    codeMessages.put(new Long(1242), "The service is already registered.");
    codeMessages.put(new Long(1243), "The specified service does not exist.");
    codeMessages.put(new Long(1244), "The operation being requested was not performed because the user has not been authenticated.");
    codeMessages.put(new Long(1245), "The operation being requested was not performed because the user has not logged on to the network.");
    // A long contiguous run of security and logon messages starts here. Message strings are stored
    // exactly as written, including the leading space on some of the entries below, and
    // getDescription returns them unchanged.
    codeMessages.put(new Long(1300), "Not all privileges referenced are assigned to the caller.");
    codeMessages.put(new Long(1301), "Some mapping between account names and security IDs was not done.");
    codeMessages.put(new Long(1302), "No system quota limits are specifically set for this account.");
    codeMessages.put(new Long(1303), "No encryption key is available.  A well-known encryption key was returned.");
    codeMessages.put(new Long(1304), "The NT password is too complex to be converted to a LAN Manager password.  The LAN Manager password returned is a NULL string.");
    codeMessages.put(new Long(1305), "The revision level is unknown.");
    codeMessages.put(new Long(1306), "Indicates two revision levels are incompatible.");
    codeMessages.put(new Long(1307), "This security ID may not be assigned as the owner of this object.");
    codeMessages.put(new Long(1308), "This security ID may not be assigned as the primary group of an object.");
    codeMessages.put(new Long(1309), "An attempt has been made to operate on an impersonation token by a thread that is not currently impersonating a client.");
    codeMessages.put(new Long(1310), "The group may not be disabled.");
    codeMessages.put(new Long(1311), "There are currently no logon servers available to service the logon request.");
    // The leading space in this text and the next two is part of the stored description, so
    // toString shows two spaces after the dash for these codes.
    codeMessages.put(new Long(1312), " A specified logon session does not exist.  It may already have been terminated.");
    codeMessages.put(new Long(1313), " A specified privilege does not exist.");
    codeMessages.put(new Long(1314), " A required privilege is not held by the client.");
    codeMessages.put(new Long(1315), "The name provided is not a properly formed account name.");
    codeMessages.put(new Long(1316), "The specified user already exists.");
    codeMessages.put(new Long(1317), "The specified user does not exist.");
    codeMessages.put(new Long(1318), "The specified group already exists.");
    codeMessages.put(new Long(1319), "The specified group does not exist.");
    codeMessages.put(new Long(1320), "Either the specified user account is already a member of the specified group, or the specified group cannot be deleted because it contains a member.");
    codeMessages.put(new Long(1321), "The specified user account is not a member of the specified group account.");
    codeMessages.put(new Long(1322), "The last remaining administration account cannot be disabled or deleted.");
    codeMessages.put(new Long(1323), "Unable to update the password.  The value provided as the current password is incorrect.");
    codeMessages.put(new Long(1324), "Unable to update the password.  The value provided for the new password contains values that are not allowed in passwords.");
    codeMessages.put(new Long(1325), "Unable to update the password because a password update rule has been violated.");
    codeMessages.put(new Long(1326), "Logon failure: unknown user name or bad password.");
    codeMessages.put(new Long(1327), "Logon failure: user account restriction.");
    codeMessages.put(new Long(1328), "Logon failure: account logon time restriction violation.");
    codeMessages.put(new Long(1329), "Logon failure: user not allowed to log on to this computer.");
    codeMessages.put(new Long(1330), "Logon failure: the specified account password has expired.");
    codeMessages.put(new Long(1331), "Logon failure: account currently disabled.");
    codeMessages.put(new Long(1332), "No mapping between account names and security IDs was done.");
    codeMessages.put(new Long(1333), "Too many local user identifiers (LUIDs) were requested at one time.");
    codeMessages.put(new Long(1334), "No more local user identifiers (LUIDs) are available.");
    codeMessages.put(new Long(1335), "The subauthority part of a security ID is invalid for this particular use.");
    codeMessages.put(new Long(1336), "The access control list (ACL) structure is invalid.");
    codeMessages.put(new Long(1337), "The security ID structure is invalid.");
    codeMessages.put(new Long(1338), "The security descriptor structure is invalid.");
    codeMessages.put(new Long(1340), "The inherited access control list (ACL) or access control entry (ACE) could not be built.");
    codeMessages.put(new Long(1341), "The server is currently disabled.");
    codeMessages.put(new Long(1342), "The server is currently enabled.");
    codeMessages.put(new Long(1343), "The value provided was an invalid value for an identifier authority.");
    codeMessages.put(new Long(1344), "No more memory is available for security information updates.");
    codeMessages.put(new Long(1345), "The specified attributes are invalid, or incompatible with the attributes for the group as a whole.");
    codeMessages.put(new Long(1346), "Either a required impersonation level was not provided, or the provided impersonation level is invalid.");
    codeMessages.put(new Long(1347), "Cannot open an anonymous level security token.");
    codeMessages.put(new Long(1348), "The validation information class requested was invalid.");
    codeMessages.put(new Long(1349), "The type of the token is inappropriate for its attempted use.");
    codeMessages.put(new Long(1350), "Unable to perform a security operation on an object which has no associated security.");
    codeMessages.put(new Long(1351), "Indicates a Windows NT Server could not be contacted or that objects within the domain are protected such that necessary information could not be retrieved.");
    codeMessages.put(new Long(1352), "The security account manager (SAM) or local security authority (LSA) server was in the wrong state to perform the security operation.");
    codeMessages.put(new Long(1353), "The domain was in the wrong state to perform the security operation.");
    codeMessages.put(new Long(1354), "This operation is only allowed for the Primary Domain Controller of the domain.");
    codeMessages.put(new Long(1355), "The specified domain did not exist.");
    codeMessages.put(new Long(1356), "The specified domain already exists.");
    codeMessages.put(new Long(1357), "An attempt was made to exceed the limit on the number of domains per server.");
    codeMessages.put(new Long(1358), "Unable to complete the requested operation because of either a catastrophic media failure or a data structure corruption on the disk.");
    codeMessages.put(new Long(1359), "The security account database contains an internal inconsistency.");
    codeMessages.put(new Long(1360), "Generic access types were contained in an access mask which should already be mapped to non-generic types.");
    codeMessages.put(new Long(1361), "A security descriptor is not in the right format (absolute or self-relative).");
    codeMessages.put(new Long(1362), "The requested action is restricted for use by logon processes only.  The calling process has not registered as a logon process.");
    codeMessages.put(new Long(1363), "Cannot start a new logon session with an ID that is already in use.");
    codeMessages.put(new Long(1364), "A specified authentication package is unknown.");
    codeMessages.put(new Long(1365), "The logon session is not in a state that is consistent with the requested operation.");
    codeMessages.put(new Long(1366), "The logon session ID is already in use.");
    codeMessages.put(new Long(1367), "A logon request contained an invalid logon type value.");
    codeMessages.put(new Long(1368), "Unable to impersonate via a named pipe until data has been read from that pipe.");
    codeMessages.put(new Long(1369), "The transaction state of a Registry subtree is incompatible with the requested operation.");
    codeMessages.put(new Long(1370), "An internal security database corruption has been encountered.");
    codeMessages.put(new Long(1371), "Cannot perform this operation on built-in accounts.");
    codeMessages.put(new Long(1372), "Cannot perform this operation on this built-in special group.");
    codeMessages.put(new Long(1373), "Cannot perform this operation on this built-in special user.");
    codeMessages.put(new Long(1374), "The user cannot be removed from a group because the group is currently the user's primary group.");
    codeMessages.put(new Long(1375), "The token is already in use as a primary token.");
    codeMessages.put(new Long(1376), "The specified local group does not exist.");
    codeMessages.put(new Long(1377), "The specified account name is not a member of the local group.");
    codeMessages.put(new Long(1378), "The specified account name is already a member of the local group.");
    codeMessages.put(new Long(1379), "The specified local group already exists.");
    // The same text is stored under 1380 here and again under 1385 below. The two keys are
    // independent, so editing one message leaves the other as it was.
    codeMessages.put(new Long(1380), "Logon failure: the user has not been granted the requested logon type at this computer.");
    codeMessages.put(new Long(1381), "The maximum number of secrets that may be stored in a single system has been exceeded.");
    codeMessages.put(new Long(1382), "The length of a secret exceeds the maximum length allowed.");
    codeMessages.put(new Long(1383), "The local security authority database contains an internal inconsistency.");
    codeMessages.put(new Long(1384), "During a logon attempt, the user's security context accumulated too many security IDs.");
    codeMessages.put(new Long(1385), "Logon failure: the user has not been granted the requested logon type at this computer.");
    codeMessages.put(new Long(1386), "A cross-encrypted password is necessary to change a user password.");
    codeMessages.put(new Long(1387), "A new member could not be added to a local group because the member does not exist.");
    codeMessages.put(new Long(1388), "A new member could not be added to a local group because the member has the wrong account type.");
    codeMessages.put(new Long(1389), "Too many security IDs have been specified.");
    codeMessages.put(new Long(1390), "A cross-encrypted password is necessary to change this user password.");
    codeMessages.put(new Long(1391), "Indicates an ACL contains no inheritable components");
    codeMessages.put(new Long(1392), "The file or directory is corrupt and non-readable.");
    codeMessages.put(new Long(1393), "The disk structure is corrupt and non-readable.");
    codeMessages.put(new Long(1394), "There is no user session key for the specified logon session.");
    codeMessages.put(new Long(1395), "The service being accessed is licensed for a particular number of connections.  No more connections can be made to the service at this time because there are already as many connections as the service can accept.");
    // Keys skip from 1395 to 1459, so codes in between produce an empty description.
    codeMessages.put(new Long(1459), "This operation requires an interactive windowstation.");
    codeMessages.put(new Long(1460), "This operation returned because the timeout period expired.");
    // The RPC run begins here. It skips 1729, 1731, 1738 and 1776, so those codes produce an empty
    // description.
    codeMessages.put(new Long(1700), "The string binding is invalid.");
    codeMessages.put(new Long(1701), "The binding handle is not the correct type.");
    codeMessages.put(new Long(1702), "The binding handle is invalid.");
    codeMessages.put(new Long(1703), "The RPC protocol sequence is not supported.");
    codeMessages.put(new Long(1704), "The RPC protocol sequence is invalid.");
    codeMessages.put(new Long(1705), "The string universal unique identifier (UUID) is invalid.");
    codeMessages.put(new Long(1706), "The endpoint format is invalid.");
    codeMessages.put(new Long(1707), "The network address is invalid.");
    codeMessages.put(new Long(1708), "No endpoint was found.");
    codeMessages.put(new Long(1709), "The timeout value is invalid.");
    codeMessages.put(new Long(1710), "The object universal unique identifier (UUID) was not found.");
    codeMessages.put(new Long(1711), "The object universal unique identifier (UUID) has already been registered.");
    codeMessages.put(new Long(1712), "The type universal unique identifier (UUID) has already been registered.");
    codeMessages.put(new Long(1713), "The RPC server is already listening.");
    codeMessages.put(new Long(1714), "No protocol sequences have been registered.");
    codeMessages.put(new Long(1715), "The RPC server is not listening.");
    codeMessages.put(new Long(1716), "The manager type is unknown.");
    codeMessages.put(new Long(1717), "The interface is unknown.");
    codeMessages.put(new Long(1718), "There are no bindings.");
    codeMessages.put(new Long(1719), "There are no protocol sequences.");
    codeMessages.put(new Long(1720), "The endpoint cannot be created.");
    codeMessages.put(new Long(1721), "Not enough resources are available to complete this operation.");
    codeMessages.put(new Long(1722), "The RPC server is unavailable.");
    codeMessages.put(new Long(1723), "The RPC server is too busy to complete this operation.");
    codeMessages.put(new Long(1724), "The network options are invalid.");
    codeMessages.put(new Long(1725), "There is not a remote procedure call active in this thread.");
    codeMessages.put(new Long(1726), "The remote procedure call failed.");
    codeMessages.put(new Long(1727), "The remote procedure call failed and did not execute.");
    codeMessages.put(new Long(1728), "A remote procedure call (RPC) protocol error occurred.");
    // 1729 has no entry: a code of 1729 looks up null, and the (String, String, long) constructor
    // replaces that null with "".
    codeMessages.put(new Long(1730), "The transfer syntax is not supported by the RPC server.");
    codeMessages.put(new Long(1732), "The universal unique identifier (UUID) type is not supported.");
    codeMessages.put(new Long(1733), "The tag is invalid.");
    codeMessages.put(new Long(1734), "The array bounds are invalid.");
    codeMessages.put(new Long(1735), "The binding does not contain an entry name.");
    codeMessages.put(new Long(1736), "The name syntax is invalid.");
    codeMessages.put(new Long(1737), "The name syntax is not supported.");
    codeMessages.put(new Long(1739), "No network address is available to use to construct a universal unique identifier (UUID).");
    codeMessages.put(new Long(1740), "The endpoint is a duplicate.");
    codeMessages.put(new Long(1741), "The authentication type is unknown.");
    codeMessages.put(new Long(1742), "The maximum number of calls is too small.");
    codeMessages.put(new Long(1743), "The string is too long.");
    codeMessages.put(new Long(1744), "The RPC protocol sequence was not found.");
    // 1745 is the value of procedureOutOfRangeCode, so this entry gives that constant its message.
    codeMessages.put(new Long(1745), "The procedure number is out of range.");
    codeMessages.put(new Long(1746), "The binding does not contain any authentication information.");
    codeMessages.put(new Long(1747), "The authentication service is unknown.");
    codeMessages.put(new Long(1748), "The authentication level is unknown.");
    codeMessages.put(new Long(1749), "The security context is invalid.");
    codeMessages.put(new Long(1750), "The authorization service is unknown.");
    codeMessages.put(new Long(1751), "The entry is invalid.");
    codeMessages.put(new Long(1752), "The server endpoint cannot perform the operation.");
    codeMessages.put(new Long(1753), "There are no more endpoints available from the endpoint mapper.");
    codeMessages.put(new Long(1754), "No interfaces have been exported.");
    codeMessages.put(new Long(1755), "The entry name is incomplete.");
    codeMessages.put(new Long(1756), "The version option is invalid.");
    codeMessages.put(new Long(1757), "There are no more members.");
    codeMessages.put(new Long(1758), "There is nothing to unexport.");
    codeMessages.put(new Long(1759), "The interface was not found.");
    codeMessages.put(new Long(1760), "The entry already exists.");
    codeMessages.put(new Long(1761), "The entry is not found.");
    codeMessages.put(new Long(1762), "The name service is unavailable.");
    codeMessages.put(new Long(1763), "The network address family is invalid.");
    codeMessages.put(new Long(1764), "The requested operation is not supported.");
    codeMessages.put(new Long(1765), "No security context is available to allow impersonation.");
    // 1766 is the value of rpcInternalErrorCode, so an exception built from that constant alone
    // gets this description.
    codeMessages.put(new Long(1766), "An internal error occurred in a remote procedure call (RPC).");
    codeMessages.put(new Long(1767), "The RPC server attempted an integer division by zero.");
    codeMessages.put(new Long(1768), "An addressing error occurred in the RPC server.");
    codeMessages.put(new Long(1769), "A floating-point operation at the RPC server caused a division by zero.");
    codeMessages.put(new Long(1770), "A floating-point underflow occurred at the RPC server.");
    codeMessages.put(new Long(1771), "A floating-point overflow occurred at the RPC server.");
    codeMessages.put(new Long(1772), "The list of RPC servers available for the binding of auto handles has been exhausted.");
    codeMessages.put(new Long(1773), "Unable to open the character translation table file.");
    codeMessages.put(new Long(1774), "The file containing the character translation table has fewer than 512 bytes.");
    codeMessages.put(new Long(1775), "A null context handle was passed from the client to the host during a remote procedure call.");
    codeMessages.put(new Long(1777), "The context handle changed during a remote procedure call.");
    codeMessages.put(new Long(1778), "The binding handles passed to a remote procedure call do not match.");
    codeMessages.put(new Long(1779), "The stub is unable to get the remote procedure call handle.");
    codeMessages.put(new Long(1780), "A null reference pointer was passed to the stub.");
    codeMessages.put(new Long(1781), "The enumeration value is out of range.");
    codeMessages.put(new Long(1782), "The byte count is too small.");
    codeMessages.put(new Long(1783), "The stub received bad data.");
    codeMessages.put(new Long(1784), "The supplied user buffer is not valid for the requested operation.");
    codeMessages.put(new Long(1785), "The disk media is not recognized.  It may not be formatted.");
    codeMessages.put(new Long(1786), "The workstation does not have a trust secret.");
    codeMessages.put(new Long(1787), "The SAM database on the Windows NT Server does not have a computer account for this workstation trust relationship.");
    codeMessages.put(new Long(1788), "The trust relationship between the primary domain and the trusted domain failed.");
    codeMessages.put(new Long(1789), "The trust relationship between this workstation and the primary domain failed.");
    codeMessages.put(new Long(1790), "The network logon failed.");
    codeMessages.put(new Long(1791), "A remote procedure call is already in progress for this thread.");
    codeMessages.put(new Long(1792), "An attempt was made to logon, but the network logon service was not started.");
    codeMessages.put(new Long(1793), "The user's account has expired.");
    codeMessages.put(new Long(1794), "The redirector is in use and cannot be unloaded.");
    // The small-key run from here to 1913 mixes printer, trust and endpoint messages. Codes 1833
    // to 1897 are absent.
    codeMessages.put(new Long(1795), "The specified printer driver is already installed.");
    codeMessages.put(new Long(1796), "The specified port is unknown.");
    codeMessages.put(new Long(1797), "The printer driver is unknown.");
    codeMessages.put(new Long(1798), "The print processor is unknown.");
    codeMessages.put(new Long(1799), "The specified separator file is invalid.");
    codeMessages.put(new Long(1800), "The specified priority is invalid.");
    codeMessages.put(new Long(1801), "The printer name is invalid.");
    codeMessages.put(new Long(1802), "The printer already exists.");
    codeMessages.put(new Long(1803), "The printer command is invalid.");
    codeMessages.put(new Long(1804), "The specified datatype is invalid.");
    codeMessages.put(new Long(1805), "The Environment specified is invalid.");
    codeMessages.put(new Long(1806), "There are no more bindings.");
    codeMessages.put(new Long(1807), "The account used is an interdomain trust account.  Use your global user account or local user account to access this server.");
    codeMessages.put(new Long(1808), "The account used is a Computer Account.  Use your global user account or local user account to access this server.");
    codeMessages.put(new Long(1809), "The account used is an server trust account.  Use your global user account or local user account to access this server.");
    codeMessages.put(new Long(1810), "The name or security ID (SID) of the domain specified is inconsistent with the trust information for that domain.");
    codeMessages.put(new Long(1811), "The server is in use and cannot be unloaded.");
    codeMessages.put(new Long(1812), "The specified image file did not contain a resource section.");
    codeMessages.put(new Long(1813), "The specified resource type can not be found in the image file.");
    codeMessages.put(new Long(1814), "The specified resource name can not be found in the image file.");
    codeMessages.put(new Long(1815), "The specified resource language ID cannot be found in the image file.");
    codeMessages.put(new Long(1816), "Not enough quota is available to process this command.");
    codeMessages.put(new Long(1817), "No interfaces have been registered.");
    codeMessages.put(new Long(1818), "The server was altered while processing this call.");
    codeMessages.put(new Long(1819), "The binding handle does not contain all required information.");
    codeMessages.put(new Long(1820), "Communications failure.");
    codeMessages.put(new Long(1821), "The requested authentication level is not supported.");
    codeMessages.put(new Long(1822), "No principal name registered.");
    codeMessages.put(new Long(1823), "The error specified is not a valid Windows NT RPC error code.");
    codeMessages.put(new Long(1824), "A UUID that is valid only on this computer has been allocated.");
    codeMessages.put(new Long(1825), "A security package specific error occurred.");
    codeMessages.put(new Long(1826), "Thread is not cancelled.");
    codeMessages.put(new Long(1827), "Invalid operation on the encoding/decoding handle.");
    codeMessages.put(new Long(1828), "Incompatible version of the serializing package.");
    codeMessages.put(new Long(1829), "Incompatible version of the RPC stub.");
    codeMessages.put(new Long(1830), "The idl pipe object is invalid or corrupted.");
    codeMessages.put(new Long(1831), "The operation is invalid for a given idl pipe object.");
    codeMessages.put(new Long(1832), "The idl pipe version is not supported.");
    codeMessages.put(new Long(1898), "The group member was not found.");
    codeMessages.put(new Long(1899), "The endpoint mapper database could not be created.");
    codeMessages.put(new Long(1900), "The object universal unique identifier (UUID) is the nil UUID.");
    codeMessages.put(new Long(1901), "The specified time is invalid.");
    codeMessages.put(new Long(1902), "The specified Form name is invalid.");
    codeMessages.put(new Long(1903), "The specified Form size is invalid");
    codeMessages.put(new Long(1904), "The specified Printer handle is already being waited on");
    codeMessages.put(new Long(1905), "The specified Printer has been deleted");
    codeMessages.put(new Long(1906), "The state of the Printer is invalid");
    codeMessages.put(new Long(1907), "The user must change his password before he logs on the first time.");
    codeMessages.put(new Long(1908), "Could not find the domain controller for this domain.");
    codeMessages.put(new Long(1909), "The referenced account is currently locked out and may not be logged on to.");
    codeMessages.put(new Long(1910), "The object exporter specified was not found.");
    codeMessages.put(new Long(1911), "The object specified was not found.");
    codeMessages.put(new Long(1912), "The object resolver set specified was not found.");
    codeMessages.put(new Long(1913), "Some data remains to be sent in the request buffer.");

    // The last small key before the large ones. Keys below still use literals, and the ones above
    // Integer.MAX_VALUE need the L suffix.
    codeMessages.put(new Long(6118), "The list of servers for this workgroup is not currently available");
    // The value equals catastrophicFailureCode. It is larger than Integer.MAX_VALUE (2147483647),
    // so the literal needs the L suffix or it does not compile.
    codeMessages.put(new Long(2147549183L), "Catastrophic failure");
    // The value equals notImplementedCode. Another key, 2147483649, stores the same text a few
    // lines down.
    codeMessages.put(new Long(2147500033L), "Not implemented");
    codeMessages.put(new Long(2147942414L), "Ran out of memory (NT BUG returns this error: CHECK THAT 'SYSTEM' is 'allowed access' to the application, using dcomcnfg.)");
    codeMessages.put(new Long(2147942487L), "One or more arguments are invalid");
    // The value equals noSuchInterfaceCode. The key equal to noSuchInterfaceAltCode, 2147483652,
    // stores the same text, so both constants produce identical descriptions.
    codeMessages.put(new Long(2147500034L), "No such interface supported");
    codeMessages.put(new Long(2147500035L), "Invalid pointer");
    codeMessages.put(new Long(2147942406L), "Invalid handle");
    codeMessages.put(new Long(2147500036L), "Operation aborted");
    codeMessages.put(new Long(2147500037L), "Unspecified error");
    codeMessages.put(new Long(2147942405L), "General access denied error");
    // Keys from here through 2147483658 repeat several messages already stored under other keys.
    // Each key is matched exactly, so both spellings of a code resolve to text.
    codeMessages.put(new Long(2147483649L), "Not implemented");
    codeMessages.put(new Long(2147483650L), "Ran out of memory");
    codeMessages.put(new Long(2147483651L), "One or more arguments are invalid");
    codeMessages.put(new Long(2147483652L), "No such interface supported");
    codeMessages.put(new Long(2147483653L), "Invalid pointer");
    codeMessages.put(new Long(2147483654L), "Invalid handle");
    codeMessages.put(new Long(2147483655L), "Operation aborted");
    codeMessages.put(new Long(2147483656L), "Unspecified error");
    codeMessages.put(new Long(2147483657L), "General access denied error");
    codeMessages.put(new Long(2147483658L), "The data necessary to complete this operation is not yet available.");
    codeMessages.put(new Long(2147500038L), "Thread local storage failure");
    codeMessages.put(new Long(2147500039L), "Get shared memory allocator failure");
    codeMessages.put(new Long(2147500040L), "Get memory allocator failure");
    codeMessages.put(new Long(2147500041L), "Unable to initialize class cache");
    codeMessages.put(new Long(2147500042L), "Unable to initialize RPC services");
    codeMessages.put(new Long(2147500043L), "Cannot set thread local storage channel control");
    codeMessages.put(new Long(2147500044L), "Could not allocate thread local storage channel control");
    codeMessages.put(new Long(2147500045L), "The user supplied memory allocator is unacceptable");
    codeMessages.put(new Long(2147500046L), "The OLE service mutex already exists");
    codeMessages.put(new Long(2147500047L), "The OLE service file mapping already exists");
    codeMessages.put(new Long(2147500048L), "Unable to map view of file for OLE service");
    codeMessages.put(new Long(2147500049L), "Failure attempting to launch OLE service");
    codeMessages.put(new Long(2147500050L), "There was an attempt to call CoInitialize a second time while single threaded");
    codeMessages.put(new Long(2147500051L), "A Remote activation was necessary but was not allowed");
    codeMessages.put(new Long(2147500052L), "A Remote activation was necessary but the server name provided was invalid");
    codeMessages.put(new Long(2147500053L), "The class is configured to run as a security id different from the caller");
    codeMessages.put(new Long(2147500054L), "Use of Ole1 services requiring DDE windows is disabled");
    codeMessages.put(new Long(2147500055L), "A RunAs specification must be <domain name>\\<user name> or simply <user name>");
    codeMessages.put(new Long(2147500056L), "The server process could not be started.  The pathname may be incorrect.");
    codeMessages.put(new Long(2147500057L), "The server process could not be started as the configured identity.  The pathname may be incorrect or unavailable.");
    codeMessages.put(new Long(2147500058L), "The server process could not be started because the configured identity is incorrect.  Check the username and password.");
    codeMessages.put(new Long(2147500059L), "The client is not allowed to launch this server.");
    codeMessages.put(new Long(2147500060L), "The service providing this server could not be started.");
    codeMessages.put(new Long(2147500061L), "This computer was unable to communicate with the computer providing the server.");
    codeMessages.put(new Long(2147500062L), "The server did not respond after being launched.");
    codeMessages.put(new Long(2147500063L), "The registration information for this server is inconsistent or incomplete.");
    codeMessages.put(new Long(2147500064L), "The registration information for this interface is inconsistent or incomplete.");
    codeMessages.put(new Long(2147500065L), "The operation attempted is not supported.");
    codeMessages.put(new Long(2147745792L), "Invalid OLEVERB structure");
    codeMessages.put(new Long(2147745793L), "Invalid advise flags");
    codeMessages.put(new Long(2147745794L), "Can't enumerate any more, because the associated data is missing");
    codeMessages.put(new Long(2147745795L), "This implementation doesn't take advises");
    codeMessages.put(new Long(2147745796L), "There is no connection for this connection ID");
    codeMessages.put(new Long(2147745797L), "Need to run the object to perform this operation");
    codeMessages.put(new Long(2147745798L), "There is no cache to operate on");
    codeMessages.put(new Long(2147745799L), "Uninitialized object");
    codeMessages.put(new Long(2147745800L), "Linked object's source class has changed");
    // The value equals monikerNotObtainedCode, so that constant's code-only exception reads "Not
    // able to get the moniker of the object".
    codeMessages.put(new Long(2147745801L), "Not able to get the moniker of the object");
    codeMessages.put(new Long(2147745802L), "Not able to bind to the source");
    codeMessages.put(new Long(2147745803L), "Object is static); operation not allowed");
    codeMessages.put(new Long(2147745804L), "User cancelled out of save dialog");
    codeMessages.put(new Long(2147745805L), "Invalid rectangle");
    codeMessages.put(new Long(2147745806L), "compobj.dll is too old for the ole2.dll initialized");
    codeMessages.put(new Long(2147745807L), "Invalid window handle");
    codeMessages.put(new Long(2147745808L), "Object is not in any of the inplace active states");
    codeMessages.put(new Long(2147745809L), "Not able to convert object");
    codeMessages.put(new Long(2147745810L), "Not able to perform the operation because object is not given storage yet");
    codeMessages.put(new Long(2147745892L), "Invalid FORMATETC structure");
    codeMessages.put(new Long(2147745893L), "Invalid DVTARGETDEVICE structure");
    codeMessages.put(new Long(2147745894L), "Invalid STDGMEDIUM structure");
    codeMessages.put(new Long(2147745895L), "Invalid STATDATA structure");
    codeMessages.put(new Long(2147745896L), "Invalid lindex");
    codeMessages.put(new Long(2147745897L), "Invalid tymed");
    codeMessages.put(new Long(2147745898L), "Invalid clipboard format");
    codeMessages.put(new Long(2147745899L), "Invalid aspect(s)");
    codeMessages.put(new Long(2147745900L), "tdSize parameter of the DVTARGETDEVICE structure is invalid");
    codeMessages.put(new Long(2147745901L), "Object doesn't support IViewObject interface");
    codeMessages.put(new Long(2147746064L), "Class does not support aggregation (or class object is remote)");
    codeMessages.put(new Long(2147746065L), "ClassFactory cannot supply requested class");
    codeMessages.put(new Long(2147746112L), "Error drawing view");
    codeMessages.put(new Long(2147746128L), "Could not read key from registry");
    codeMessages.put(new Long(2147746129L), "Could not write key to registry");
    codeMessages.put(new Long(2147746130L), "Could not find the key in the registry");
    codeMessages.put(new Long(2147746131L), "Invalid value for registry");
    codeMessages.put(new Long(2147746132L), "Class not registered");
    codeMessages.put(new Long(2147746133L), "Interface not registered");
    codeMessages.put(new Long(2147746160L), "Cache not updated");
    codeMessages.put(new Long(2147746176L), "No verbs for OLE object");
    codeMessages.put(new Long(2147746177L), "Invalid verb for OLE object");
    codeMessages.put(new Long(2147746208L), "Undo is not available");
    codeMessages.put(new Long(2147746209L), "Space for tools is not available");
    codeMessages.put(new Long(2147746240L), "OLESTREAM Get method failed");
    codeMessages.put(new Long(2147746241L), "OLESTREAM Put method failed");
    codeMessages.put(new Long(2147746242L), "Contents of the OLESTREAM not in correct format");
    codeMessages.put(new Long(2147746243L), "There was an error in a Windows GDI call while converting the bitmap to a DIB");
    codeMessages.put(new Long(2147746244L), "Contents of the IStorage not in correct format");
    codeMessages.put(new Long(2147746245L), "Contents of IStorage is missing one of the standard streams");
    codeMessages.put(new Long(2147746256L), "OpenClipboard Failed");
    codeMessages.put(new Long(2147746257L), "EmptyClipboard Failed");
    codeMessages.put(new Long(2147746258L), "SetClipboard Failed");
    codeMessages.put(new Long(2147746259L), "Data on clipboard is invalid");
    codeMessages.put(new Long(2147746260L), "CloseClipboard Failed");
    codeMessages.put(new Long(2147746272L), "Moniker needs to be connected manually");
    codeMessages.put(new Long(2147746273L), "Operation exceeded deadline");
    codeMessages.put(new Long(2147746274L), "Moniker needs to be generic");
    codeMessages.put(new Long(2147746275L), "Operation unavailable");
    codeMessages.put(new Long(2147746276L), "Invalid syntax");
    codeMessages.put(new Long(2147746277L), "No object for moniker");
    codeMessages.put(new Long(2147746278L), "Bad extension for file");
    codeMessages.put(new Long(2147746279L), "Intermediate operation failed");
    codeMessages.put(new Long(2147746280L), "Moniker is not bindable");
    codeMessages.put(new Long(2147746281L), "Moniker is not bound");
    codeMessages.put(new Long(2147746282L), "Moniker cannot open file");
    codeMessages.put(new Long(2147746283L), "User input required for operation to succeed");
    codeMessages.put(new Long(2147746284L), "Moniker class has no inverse");
    codeMessages.put(new Long(2147746285L), "Moniker does not refer to storage");
    codeMessages.put(new Long(2147746286L), "No common prefix");
    codeMessages.put(new Long(2147746287L), "Moniker could not be enumerated");
    codeMessages.put(new Long(2147746288L), "CoInitialize has not been called.");
    codeMessages.put(new Long(2147746289L), "CoInitialize has already been called.");
    codeMessages.put(new Long(2147746290L), "Class of object cannot be determined");
    codeMessages.put(new Long(2147746291L), "Invalid class string");
    codeMessages.put(new Long(2147746292L), "Invalid interface string");
    codeMessages.put(new Long(2147746293L), "Application not found");
    codeMessages.put(new Long(2147746294L), "Application cannot be run more than once");
    codeMessages.put(new Long(2147746295L), "Some error in application program");
    codeMessages.put(new Long(2147746296L), "DLL for class not found");
    codeMessages.put(new Long(2147746297L), "Error in the DLL");
    codeMessages.put(new Long(2147746298L), "Wrong OS or OS version for application");
    codeMessages.put(new Long(2147746299L), "Object is not registered");
    codeMessages.put(new Long(2147746300L), "Object is already registered");
    codeMessages.put(new Long(2147746301L), "Object is not connected to server");
    codeMessages.put(new Long(2147746302L), "Application was launched but it didn't register a class factory");
    codeMessages.put(new Long(2147746303L), "Object has been released");
    // 262144 fits in an int, so no L suffix is needed. It is still widened to a Long key and
    // matched by the same lookup as the large codes.
    codeMessages.put(new Long(262144), "Use the registry database to provide the requested information");
    codeMessages.put(new Long(262145), "Success, but static");
    codeMessages.put(new Long(262146), "Macintosh clipboard format");
    codeMessages.put(new Long(262400), "Successful drop took place");
    codeMessages.put(new Long(262401), "Drag-drop operation canceled");
    codeMessages.put(new Long(262402), "Use the default cursor");
    codeMessages.put(new Long(262448), "Data has same FORMATETC");
    codeMessages.put(new Long(262464), "View is already frozen");
    codeMessages.put(new Long(262512), "FORMATETC not supported");
    codeMessages.put(new Long(262513), "Same cache");
    codeMessages.put(new Long(262514), "Some cache(s) not updated");
    codeMessages.put(new Long(262528), "Invalid verb for OLE object");
    codeMessages.put(new Long(262529), "Verb number is valid but verb cannot be done now");
    codeMessages.put(new Long(262530), "Invalid window handle passed");
    codeMessages.put(new Long(262560), "Message is too long); some of it had to be truncated before displaying");
    codeMessages.put(new Long(262592), "Unable to convert OLESTREAM to IStorage");
    codeMessages.put(new Long(262626), "Moniker reduced to itself");
    codeMessages.put(new Long(262628), "Common prefix is this moniker");
    codeMessages.put(new Long(262629), "Common prefix is input moniker");
    codeMessages.put(new Long(262630), "Common prefix is both monikers");
    codeMessages.put(new Long(262631), "Moniker is already registered in running object table");
    codeMessages.put(new Long(2148007937L), "Attempt to create a class object failed");
    codeMessages.put(new Long(2148007938L), "OLE service could not bind object");
    codeMessages.put(new Long(2148007939L), "RPC communication failed with OLE service");
    codeMessages.put(new Long(2148007940L), "Bad path to object");
    codeMessages.put(new Long(2148007941L), "Server execution failed.  Note that Windows 95 does not support automatic launch of a server, it must be running already");
    codeMessages.put(new Long(2148007942L), "OLE service could not communicate with the object server");
    codeMessages.put(new Long(2148007943L), "Moniker path could not be normalized");
    codeMessages.put(new Long(2148007944L), "Object server is stopping when OLE service contacts it");
    codeMessages.put(new Long(2148007945L), "An invalid root block pointer was specified");
    codeMessages.put(new Long(2148007952L), "An allocation chain contained an invalid link pointer");
    codeMessages.put(new Long(2148007953L), "The requested allocation size was too large");
    // A lone key between the large runs, stored as an int literal widened to Long.
    codeMessages.put(new Long(524306), "Not all the requested interfaces were available");
    codeMessages.put(new Long(2147614721L), "Unknown interface.");
    codeMessages.put(new Long(2147614723L), "Member not found.");
    // This key and the next three equal parameterNotFoundCode, typeMismatchCode, unknownNameCode
    // and noNamedArgumentsCode in turn, giving those constants their table text.
    codeMessages.put(new Long(2147614724L), "Parameter not found.");
    // typeMismatchCode is what wrap assigns to an IllegalArgumentException. "Type mismatch." is
    // also stored under two other keys below, each independent of this one.
    codeMessages.put(new Long(2147614725L), "Type mismatch.");
    codeMessages.put(new Long(2147614726L), "Unknown name.");
    codeMessages.put(new Long(2147614727L), "No named arguments.");
    codeMessages.put(new Long(2147614728L), "Bad variable type.");
    // The value equals exceptionOccurredCode, the default code used by wrap and by the Throwable
    // constructor. Those paths set their own description instead of reading this entry.
    codeMessages.put(new Long(2147614729L), "Exception occurred.");
    codeMessages.put(new Long(2147614730L), "Out of present range.");
    // The value equals invalidIndexCode, so an exception built from that constant alone reads
    // "Invalid index."
    codeMessages.put(new Long(2147614731L), "Invalid index.");
    codeMessages.put(new Long(2147614732L), "Unknown language.");
    codeMessages.put(new Long(2147614733L), "Memory is locked.");
    codeMessages.put(new Long(2147614734L), "Invalid number of parameters.");
    codeMessages.put(new Long(2147614735L), "Parameter not optional.");
    codeMessages.put(new Long(2147614736L), "Invalid callee.");
    codeMessages.put(new Long(2147614737L), "Does not support a collection.");
    codeMessages.put(new Long(2147647510L), "Buffer too small.");
    codeMessages.put(new Long(2147647512L), "Old format or invalid type library.");
    codeMessages.put(new Long(2147647513L), "Old format or invalid type library.");
    codeMessages.put(new Long(2147647516L), "Error accessing the OLE registry.");
    codeMessages.put(new Long(2147647517L), "Library not registered.");
    codeMessages.put(new Long(2147647527L), "Bound to unknown type.");
    codeMessages.put(new Long(2147647528L), "Qualified name disallowed.");
    codeMessages.put(new Long(2147647529L), "Invalid forward reference, or reference to uncompiled type.");
    codeMessages.put(new Long(2147647530L), "Type mismatch.");
    codeMessages.put(new Long(2147647531L), "Element not found.");
    codeMessages.put(new Long(2147647532L), "Ambiguous name.");
    codeMessages.put(new Long(2147647533L), "Name already exists in the library.");
    codeMessages.put(new Long(2147647534L), "Unknown LCID.");
    codeMessages.put(new Long(2147647535L), "Function not defined in specified DLL.");
    codeMessages.put(new Long(2147649725L), "Wrong module kind for the operation.");
    codeMessages.put(new Long(2147649733L), "Size may not exceed 64K.");
    codeMessages.put(new Long(2147649734L), "Duplicate ID in inheritance hierarchy.");
    codeMessages.put(new Long(2147649743L), "Incorrect inheritance depth in standard OLE hmember.");
    codeMessages.put(new Long(2147650720L), "Type mismatch.");
    codeMessages.put(new Long(2147650721L), "Invalid number of arguments.");
    codeMessages.put(new Long(2147650722L), "I/O Error.");
    codeMessages.put(new Long(2147650723L), "Error creating unique tmp file.");
    codeMessages.put(new Long(2147654730L), "Error loading type library/DLL.");
    codeMessages.put(new Long(2147654787L), "Inconsistent property functions.");
    codeMessages.put(new Long(2147654788L), "Circular dependency between types/modules.");
    codeMessages.put(new Long(2147549185L), "Call was rejected by callee.");
    codeMessages.put(new Long(2147549186L), "Call was canceled by the message filter.");
    codeMessages.put(new Long(2147549187L), "The caller is dispatching an intertask SendMessage call and cannot call out via PostMessage.");
    codeMessages.put(new Long(2147549188L), "The caller is dispatching an asynchronous call and cannot make an outgoing call on behalf of this call.");
    codeMessages.put(new Long(2147549189L), "It is illegal to call out while inside message filter.");
    codeMessages.put(new Long(2147549190L), "The connection terminated or is in a bogus state and cannot be used any more. Other connections are still valid.");
    codeMessages.put(new Long(2147549191L), "The callee (server [not server application]) is not available and disappeared); all connections are invalid.  The call may have executed.");
    codeMessages.put(new Long(2147549192L), "The caller (client) disappeared while the callee (server) was processing a call.");
    codeMessages.put(new Long(2147549193L), "The data packet with the marshalled parameter data is incorrect.");
    codeMessages.put(new Long(2147549194L), "The call was not transmitted properly); the message queue was full and was not emptied after yielding.");
    codeMessages.put(new Long(2147549195L), "The client (caller) cannot marshall the parameter data - low memory, etc.");
    codeMessages.put(new Long(2147549196L), "The client (caller) cannot unmarshall the return data - low memory, etc.");
    codeMessages.put(new Long(2147549197L), "The server (callee) cannot marshall the return data - low memory, etc.");
    codeMessages.put(new Long(2147549198L), "The server (callee) cannot unmarshall the parameter data - low memory, etc.");
    codeMessages.put(new Long(2147549199L), "Received data is invalid); could be server or client data.");
    codeMessages.put(new Long(2147549200L), "A particular parameter is invalid and cannot be (un)marshalled.");
    codeMessages.put(new Long(2147549201L), "There is no second outgoing call on same channel in DDE conversation.");
    codeMessages.put(new Long(2147549202L), "The callee (server [not server application]) is not available and disappeared); all connections are invalid.  The call did not execute.");
    codeMessages.put(new Long(2147549440L), "System call failed.");
    codeMessages.put(new Long(2147549441L), "Could not allocate some required resource (memory, events, ...)");
    codeMessages.put(new Long(2147549442L), "Attempted to make calls on more than one thread in single threaded mode.");
    codeMessages.put(new Long(2147549443L), "The requested interface is not registered on the server object.");
    codeMessages.put(new Long(2147549444L), "RPC could not call the server or could not return the results of calling the server.");
    // The value equals serverExceptionCode.
    codeMessages.put(new Long(2147549445L), "The server threw an exception.");
    codeMessages.put(new Long(2147549446L), "Cannot change thread mode after it is set.");
    codeMessages.put(new Long(2147549447L), "The method called does not exist on the server.");
    codeMessages.put(new Long(2147549448L), "The object invoked has disconnected from its clients.");
    codeMessages.put(new Long(2147549449L), "The object invoked chose not to process the call now.  Try again later.");
    codeMessages.put(new Long(2147549450L), "The message filter indicated that the application is busy.");
    codeMessages.put(new Long(2147549451L), "The message filter rejected the call.");
    codeMessages.put(new Long(2147549452L), "A call control interfaces was called with invalid data.");
    codeMessages.put(new Long(2147549453L), "An outgoing call cannot be made since the application is dispatching an input-synchronous call.");
    codeMessages.put(new Long(2147549454L), "The application called an interface that was marshalled for a different thread.");
    codeMessages.put(new Long(2147549455L), "CoInitialize has not been called on the current thread.");
    codeMessages.put(new Long(2147549456L), "The version of OLE on the client and server machines does not match.");
    codeMessages.put(new Long(2147549457L), "OLE received a packet with an invalid header.");
    codeMessages.put(new Long(2147549458L), "OLE received a packet with an invalid extension.");
    // This key and the next equal objectNotExistCode and objectDoesNotExistCode, giving them their
    // two similar messages.
    codeMessages.put(new Long(2147549459L), "The requested object or interface does not exist.");
    codeMessages.put(new Long(2147549460L), "The requested object does not exist.");
    codeMessages.put(new Long(2147549461L), "OLE has sent a request and is waiting for a reply.");
    codeMessages.put(new Long(2147549462L), "OLE is waiting before retrying a request.");
    codeMessages.put(new Long(2147549463L), "Call context cannot be accessed after call completed.");
    codeMessages.put(new Long(2147549464L), "Impersonate on unsecure calls is not supported.");
    codeMessages.put(new Long(2147549465L), "Security must be initialized before any interfaces are marshalled or unmarshalled.  It cannot be changed once initialized.");
    codeMessages.put(new Long(2147549466L), "No security packages are installed on this machine or the user is not logged on or there are no compatible security packages between the client and server.");
    codeMessages.put(new Long(2147549467L), "Access is denied.  Check that dcomcnfg 'default connection level' is 'Connect' or 'Anonymous'");
    codeMessages.put(new Long(2147549468L), "Remote calls are not allowed for this process.");
    codeMessages.put(new Long(2147549469L), "The marshaled interface data packet (OBJREF) has an invalid or unknown format.");
    // The value equals internalErrorCode. The key 2148073504 further down carries the same text.
    codeMessages.put(new Long(2147614719L), "An internal error occurred.");
    codeMessages.put(new Long(2148073473L), "Bad UID.");
    codeMessages.put(new Long(2148073474L), "Bad Hash.");
    codeMessages.put(new Long(2148073475L), "Bad Key.");
    codeMessages.put(new Long(2148073476L), "Bad Length.");
    codeMessages.put(new Long(2148073477L), "Bad Data.");
    codeMessages.put(new Long(2148073478L), "Invalid Signature.");
    codeMessages.put(new Long(2148073479L), "Bad Version of provider.");
    codeMessages.put(new Long(2148073480L), "Invalid algorithm specified.");
    codeMessages.put(new Long(2148073481L), "Invalid flags specified.");
    codeMessages.put(new Long(2148073482L), "Invalid type specified.");
    codeMessages.put(new Long(2148073483L), "Key not valid for use in specified state.");
    codeMessages.put(new Long(2148073484L), "Hash not valid for use in specified state.");
    codeMessages.put(new Long(2148073485L), "Key does not exist.");
    codeMessages.put(new Long(2148073486L), "Insufficient memory available for the operation.");
    codeMessages.put(new Long(2148073487L), "Object already exists.");
    codeMessages.put(new Long(2148073488L), "Access denied.");
    codeMessages.put(new Long(2148073489L), "Object was not found.");
    codeMessages.put(new Long(2148073490L), "Data already encrypted.");
    codeMessages.put(new Long(2148073491L), "Invalid provider specified.");
    codeMessages.put(new Long(2148073492L), "Invalid provider type specified.");
    codeMessages.put(new Long(2148073493L), "Provider's public key is invalid.");
    codeMessages.put(new Long(2148073494L), "Keyset does not exist");
    codeMessages.put(new Long(2148073495L), "Provider type not defined.");
    codeMessages.put(new Long(2148073496L), "Provider type as registered is invalid.");
    codeMessages.put(new Long(2148073497L), "The keyset is not defined.");
    codeMessages.put(new Long(2148073498L), "Keyset as registered is invalid.");
    codeMessages.put(new Long(2148073499L), "Provider type does not match registered value.");
    codeMessages.put(new Long(2148073500L), "The digital signature file is corrupt.");
    codeMessages.put(new Long(2148073501L), "Provider DLL failed to initialize correctly.");
    codeMessages.put(new Long(2148073502L), "Provider DLL could not be found.");
    codeMessages.put(new Long(2148073503L), "The Keyset parameter is invalid.");
    codeMessages.put(new Long(2148073504L), "An internal error occurred.");
    codeMessages.put(new Long(2148073505L), "A base error occurred.");
    codeMessages.put(new Long(2148204545L), "The specified trust provider is not known on this system.");
    codeMessages.put(new Long(2148204546L), "The trust verification action specified is not supported by the specified trust provider.");
    codeMessages.put(new Long(2148204547L), "The form specified for the subject is not one supported or known by the specified trust provider.");
    codeMessages.put(new Long(2148204548L), "The subject is not trusted for the specified action.");
    codeMessages.put(new Long(2148204549L), "Error due to problem in ASN.1 encoding process.");
    codeMessages.put(new Long(2148204550L), "Error due to problem in ASN.1 decoding process.");
    codeMessages.put(new Long(2148204551L), "Reading / writing Extensions where Attributes are appropriate, and visa versa.");
    codeMessages.put(new Long(2148204552L), "Unspecified cryptographic failure.");
    codeMessages.put(new Long(2148204553L), "The size of the data could not be determined.");
    codeMessages.put(new Long(2148204554L), "The size of the indefinite-sized data could not be determined.");
    codeMessages.put(new Long(2148204555L), "This object does not read and write self-sizing data.");
    codeMessages.put(new Long(2148204800L), "No signature was present in the subject.");
    codeMessages.put(new Long(2148204801L), "A required certificate is not within its validity period.");
    codeMessages.put(new Long(2148204802L), "The validity periods of the certification chain do not nest correctly.");
    codeMessages.put(new Long(2148204803L), "A certificate that can only be used as an end-entity is being used as a CA or visa versa.");
    codeMessages.put(new Long(2148204804L), "A path length constraint in the certification chain has been violated.");
    codeMessages.put(new Long(2148204805L), "An extension of unknown type that is labeled 'critical' is present in a certificate.");
    codeMessages.put(new Long(2148204806L), "A certificate is being used for a purpose other than that for which it is permitted.");
    codeMessages.put(new Long(2148204807L), "A parent of a given certificate in fact did not issue that child certificate.");
    codeMessages.put(new Long(2148204808L), "A certificate is missing or has an empty value for an important field, such as a subject or issuer name.");
    codeMessages.put(new Long(2148204809L), "A certification chain processed correctly, but terminated in a root certificate which isn't trusted by the trust provider.");
    codeMessages.put(new Long(2148204810L), "A chain of certs didn't chain as they should in a certain application of chaining.");
    // These entries store a symbolic name instead of a sentence. getDescription and toString
    // return that name verbatim.
    codeMessages.put(new Long(2147803138L), "CONTEXT_E_ABORTED");
    codeMessages.put(new Long(2147803139L), "CONTEXT_E_ABORTING");
    codeMessages.put(new Long(2147803140L), "CONTEXT_E_NOCONTEXT");
    codeMessages.put(new Long(2147803141L), "CONTEXT_E_NOTREGISTERED");
    codeMessages.put(new Long(2147803143L), "CONTEXT_E_OLDREF");
    codeMessages.put(new Long(2147803148L), "CONTEXT_E_ROLENOTFOUND");
    codeMessages.put(new Long(2147803149L), "CONTEXT_E_NOSECURITY");
    codeMessages.put(new Long(2147803150L), "CONTEXT_E_WRONGTHREAD");
    codeMessages.put(new Long(2147803151L), "CONTEXT_E_TMNOTAVAILABLE");
    codeMessages.put(new Long(2147803168L), "CONTEXT_E_INSUFFICIENTLICENSES");
  }
  
  /**
   * Creates an exception from the given error code with an empty source.
   * The display message is generated from the code.
   *
   * @param code The error code.
   */
  AutomationException(long code)
  {
    // Delegates with an empty source, so toString omits the quoted source suffix for exceptions
    // built this way.
    this(code, "");
  }

  /**
   * Creates an exception from the given error code and source.  The display
   * message is generated from the code.
   *
   * @param code The error code.
   * @param source The error source.
   */
  AutomationException(long code, String source)
  {
    // Calls the (String, String, long) constructor; its different argument order is what selects
    // that overload over the public (long, String, String) one. The lookup gives the table text,
    // for example code 5 gives "Access is denied.". A code without an entry, such as 1729, gives
    // null, which the target constructor stores as "".
    this(
      source,
      (String)codeMessages.get(new Long(code)), code);
  }

	/**
   * Creates an exception from the given error code, source and description.
   *
   * @param code The error code.
   * @param source The error source.
   * @param description The error description.
   */
	public AutomationException(long code, String source, String description)
	{
    // Sets the Throwable message, which getMessage returns, with a fixed prefix. The description
    // field below is stored exactly as given, with no null guard.
    super("AutomationException: " + description);
		this.errorCode = code;
		this.source = source;
		this.description = description;	
	}

	/**
   * Creates an exception from the given source, description and error code.
   *
   * @param source The error source.
   * @param description The error description.
   * @param code The error code.
   */
	AutomationException(String source, String description, long code)
	{
    // Java requires the super call to come first, so the message text is built from the
    // description as received. The guard below changes only the stored field.
    super("AutomationException: " + description);

    // Replaces a null from a missed table lookup with "", so getDescription returns an empty
    // string and toString shows nothing after the dash.
    if(description == null)
      description = "";

    this.source = source;
    this.description = description;
    this.errorCode = code;	
	}
	
	/**
	 * With no explicit super call, IOException's no-argument constructor runs, so no message is
	 * set. Unlike wrap, this does not unwrap InvocationTargetException, does not consult the
	 * interceptor, and wraps even an AutomationException argument anew.
	 */
	public AutomationException(Throwable t)
  {
    // Every exception built this way reports the generic exception-occurred code, whatever the
    // type of t.
    errorCode = exceptionOccurredCode;
    // printStackTrace writes the whole trace into the PrintWriter. The StringWriter collects it in
    // memory so it can be stored as text.
    StringWriter stackTraceSW = new StringWriter();
    PrintWriter pw = new PrintWriter(stackTraceSW);
    t.printStackTrace(pw);
    // The full multi-line trace becomes the source, so toString includes it inside the quoted
    // suffix.
    this.source = stackTraceSW.toString();
    // String.valueOf calls t.toString(), the class name followed by the message when there is one.
    // For example, new IllegalStateException("x") gives "java.lang.IllegalStateException: x".
    this.description = String.valueOf(t);
	}
	
	/**
   * Returns the passed in throwable in an AutomationException if the passed
   * in Throwable is not an AutomationException.  Three events take place:
   * <ol>
   * <li>If the passed in object is an InvocationTargetException its target
   * exception is used instead.</li>
   * <li>If an Automation interceptor is installed and returns a non-null value
   * when invoked with the given exception, that value is returned.</li>
   * <li>If the passed in exception is not an AutomationException, a new
   * AutomationException is constructed with a description of the passed in
   * exception.  If the passed in exception is an IllegalArgumentException, the
   * resulting AutomationException has a code of type mismatch, otherwise the
   * default exception occurred error is applied.</li>
   * </ol>
   *
   * @param t The throwable to convert.
   * @return An AutomationException object for the passed in throwable.
   */
  static AutomationException wrap(Throwable t)
  {
    // step into invocation target exception
    if(t instanceof InvocationTargetException)
      t = ((InvocationTargetException)t).getTargetException();

    // null means "not yet mapped". Each step below fills it only while it is still null, which
    // fixes the order: interceptor first, then an existing AutomationException, then a new one.
    AutomationException ex = null;

    // give the interceptor a chance to map the exception
    if(interceptor != null)
      ex = interceptor.handleException(t);

    // if still no exception then...
    if(ex == null)
    {
      // trap AutomationExceptions already in memory
      if(t instanceof AutomationException)
        ex = (AutomationException)t;
      else
      {
        // no common mapping, so build exception
        StringWriter stackTraceSW = new StringWriter();
        // The trace is captured the same way as in the Throwable constructor. It is captured for
        // the unwrapped target, so it shows where the reflected method failed rather than the
        // reflection call.
        PrintWriter pw = new PrintWriter(stackTraceSW);
        t.printStackTrace(pw);
        String description = stackTraceSW.toString();
        
        // The message of the unwrapped exception becomes the description when present.
        String msg = t.getMessage();
        
        // Falls back to the exception's toString when the message is missing or empty. For
        // example, new RuntimeException() gives "java.lang.RuntimeException".
        if(msg == null || msg.length() == 0)
          msg = String.valueOf(t);

        // The generic code applies unless the type check below matches.
        long code = exceptionOccurredCode;
        
        // detect type mismatch
        if(t instanceof IllegalArgumentException)
          code = typeMismatchCode;
        
        // The public constructor takes (code, source, description), so the stack trace is stored
        // as the source and msg as the description. A NumberFormatException from
        // Integer.parseInt("x") is an IllegalArgumentException subclass, so it gets
        // typeMismatchCode with "For input string: \"x\"" as description.
        ex = new AutomationException(code, description, msg);
      }
    }
      
    // The result is the interceptor's value, the same AutomationException instance that was passed
    // in (or found as a target), or a newly built one.
    return ex;
  }
	
	/**
   * Gets the unique error code.
   *
   * @return A COM/DCOM defined error code.
   */
  public long getCode()
  {
    // Returns the value set at construction or by the most recent setCode.
    return errorCode;
  }
	
	/**
   * Gets the error description.
   *
   * @return The error description.
   */
  public String getDescription()
  {
    // For code-only construction this is the table text at construction time, or "" when the code
    // had no entry.
    return description;
  }
	
	/**
   * Gets the error source.
   *
   * @return The error source.
   */
  public String getSource()
  {
    // Empty for code-only construction, and a full stack trace for the Throwable constructor and
    // wrap.
    return source;
  }
	
	/**
   * Sets the error code.
   *
   * @param code The COM/DCOM error code.
   */
  void setCode(long code)
  {
    // Only the code changes. The description chosen from the table at construction stays as it
    // was, so after this call it may no longer match the table entry for the new code.
    this.errorCode = code;
  }

  /**
   * Sets the global exception interceptor.
   *
   * @param interceptor the interceptor to set
   */
  public static void setExceptionInterceptor(ExceptionInterceptor interceptor)
  {
    // The field is static, so the interceptor applies to every later wrap call from any thread.
    // Passing null turns interception off, and wrap then falls back to its own mapping.
    AutomationException.interceptor = interceptor;
  }
  
  /**
   * Replaces Throwable.toString, so the first line printed by printStackTrace uses this format
   * instead of the getMessage prefix built in the constructors.
   */
  public String toString()
  {
    // Long.toHexString gives lowercase digits with no zero padding. A code of 1766 with its table
    // description prints as "AutomationException: 0x6e6 - An internal error occurred in a remote
    // procedure call (RPC)."
    String s = "AutomationException: 0x" + 
      Long.toHexString(errorCode) + " - " + description;
    
    // The quoted source is added only when it is non-empty. A source of "server" gives "... -
    // Access is denied. in 'server'", and for wrap results the whole stack trace appears inside
    // the quotes.
    if(source != null && source.length() != 0)
      s += " in '" + source + "'";
    
    // Builds the string on each call; nothing is cached, so a later setCode is reflected in the
    // next call.
    return s;
  }
}
