/*
 * Defines a checked exception, a subclass of IOException, that carries a numeric error code, a
 * source string and a description, together with one static table that maps codes to message text.
 * The static initializer fills that table once, when the class loads. The package-private
 * constructors that take only a code (and perhaps a source) look the text up there, and store an
 * empty description when the code has no entry. The public constructors take an explicit
 * description, or wrap another exception and store its stack trace as the source. The static wrap
 * method turns any Throwable into an instance, and toString renders the code in hex with the
 * description and any source.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

/**
 *  Thrown to indicate an error reported by an ActiveX server or by this package. This class extends
 *  <code>java.io.IOException</code>, so catch blocks for it must come <b>before</b> any <code>IOException</code> catch blocks.
 */

public class AutomationException extends IOException {

  /**
   * The error code.
   */
  long code;

  /**
   * The error message.
   */
  String description;

  /**
   *  Invalid index passed to IDispatch.Invoke().
   */
  static final long invalidIndex = 0x8002000BL;

  /**
   *  Exception occurred; used for exceptions wrapped by {@link #AutomationException(Exception)}.
   */
  static final long exceptionOccurred = 0x80020009L;

  /**
   * Each of these four package-private constants equals a key in the IDispatch block of the table
   * below. 0x80020007L is the key built there as 0x80020000L + 7, whose text is "No named
   * arguments.", so new AutomationException(noNamedArguments) picks up that description through
   * the lookup constructors. The L suffix keeps the value positive: read as an int literal it
   * would be negative, and once widened to a long it would no longer equal the table key.
   */
  static final long noNamedArguments = 0x80020007L;
  /**
   * Equals the key 0x80020000L + 4 in the IDispatch block, so a lookup by this constant yields
   * "Parameter not found.". toString prints it as "0x80020004" because Long.toHexString writes the
   * positive long value without a sign.
   */
  static final long parameterNotFound = 0x80020004L;
  /**
   * wrap uses this code for every IllegalArgumentException, including subclasses such as
   * NumberFormatException. The table text for this key (0x80020000L + 5) is "Type mismatch.", but
   * wrap passes its own message as the description, so that text only appears when this constant
   * goes through a lookup constructor.
   */
  static final long typeMismatch = 0x80020005L;
  /**
   * Equals the key 0x80020000L + 6, whose text is "Unknown name.". Worked value: 0x80020006L is
   * 2147614726 as a long. The same digits as an int literal are -2147352570, which after widening
   * would miss the key, because Long.equals compares numeric values.
   */
  static final long unknownName = 0x80020006L;

  /**
   *  No such interface supported.
   */
  static final long noInterfaceError = 0x80004002L;

  /**
   *  No such interface supported (old style code).
   */
  static final long noInterfaceLegacy = 0x80000004L;

  /**
   *  Not implemented.
   */
  static final long notImplemented = 0x80004001L;

  /**
   *  Maps error codes to their messages.
   */
  static Hashtable messages = new Hashtable();

  /**
   *  The requested object or interface does not exist.
   */
  static final long objectNotFound = 0x80010113L;

  /**
   *  The requested object does not exist.
   */
  static final long objectMissing = 0x80010114L;

  /**
   *  The object exporter specified was not found.
   */
  static final long objectExporterNotFound = 0x80070776L;

  /**
   *  The object resolver set specified was not found.
   */
  static final long resolverSetNotFound = 0x80070778L;

  /**
   *  The server threw an exception.
   */
  static final long serverException = 0x80010105L;

  /**
   * No key in messages has this value: every table key is either a small decimal number or lies
   * below 0x90000000. The lookup constructors therefore store an empty description for it, and
   * toString prints "AutomationException: 0xc002002e - ", because Long.toHexString uses lower-case
   * digits.
   */
  static final long unknownDispatchError = 0xC002002EL;

  /**
   * Neither 1 nor 0 is a key in messages. The smallest Win32 key is 5, and the success-code block
   * starts at 0x00040000. A lookup with either value therefore stores an empty description, and
   * toString shows "0x1 - " or "0x0 - " with nothing after the dash.
   */
  static final long unitValue = 0x1L;
  static final long zeroValue = 0x0L;

  /**
   * The location where the error originated.
   */
  String source;

  static {
    // Win32 error codes.
    messages.put(new Long(5),
      "Access is denied.");

    // Win32 codes are keyed by their plain decimal value, boxed as Long. The lookup constructor
    // builds new Long(code) and calls Hashtable.get, which matches on Long.equals, so new
    // AutomationException(12) finds "The access code is invalid.". A key boxed as Integer would
    // never match, which is why every put here and the get in the constructor both use Long.
    messages.put(new Long(12),
      "The access code is invalid.");

    // Hashtable keeps no insertion order, so the order of the puts in this block has no effect on
    // lookups. The only thing order decides is that a later put with an equal key replaces the
    // earlier text, so a maintainer adding an entry must check that the key is not already
    // present.
    messages.put(new Long(14),
      "Not enough storage is available to complete this operation.");

    messages.put(new Long(32),
      "The process cannot access the file because it is being used by another process.");

    messages.put(new Long(33),
      "The process cannot access the file because another process has locked a portion of the file.");

    messages.put(new Long(58),
      "The specified server cannot perform the requested operation.");

    messages.put(new Long(59),
      "An unexpected network error occurred.");

    messages.put(new Long(64),
      "The specified network name is no longer available.");

    messages.put(new Long(65),
      "Network access is denied.");

    messages.put(new Long(67),
      "The network name cannot be found.");

    messages.put(new Long(68),
      "The name limit for the local computer network adapter card was exceeded.");

    messages.put(new Long(69),
      "The network BIOS session limit was exceeded.");

    messages.put(new Long(70),
      "The remote server has been paused or is in the process of being started.");

    messages.put(new Long(71),
      "No more connections can be made to this remote computer at this time because there are already as many connections as the computer can accept.");

    messages.put(new Long(86),
      "The specified network password is not correct.");

    messages.put(new Long(89),
      "The system cannot start another process at this time.");

    messages.put(new Long(100),
      "Cannot create another system semaphore.");

    messages.put(new Long(101),
      "The exclusive semaphore is owned by another process.");

    messages.put(new Long(102),
      "The semaphore is set and cannot be closed.");

    messages.put(new Long(103),
      "The semaphore cannot be set again.");

    // The table is a single static Hashtable shared by every instance and every thread. Hashtable
    // synchronizes its get and put, and the static initializer finishes before any constructor can
    // run. A lookup therefore sees every entry written in this block, whichever thread raises the
    // first exception.
    messages.put(new Long(109),
      "The pipe has been ended.");

    messages.put(new Long(111),
      "The file name is too long.");

    messages.put(new Long(230),
      "The pipe state is invalid.");

    messages.put(new Long(231),
      "All pipe instances are busy.");

    messages.put(new Long(232),
      "The pipe is being closed.");

    messages.put(new Long(233),
      "No process is on the other end of the pipe.");

    messages.put(new Long(234),
      "More data is available.");

    messages.put(new Long(240),
      "The session was cancelled.");

    messages.put(new Long(995),
      "The I/O operation has been aborted because of either a thread exit or an application request.");

    messages.put(new Long(996),
      "Overlapped I/O event is not in a signalled state.");

    messages.put(new Long(997),
      "Overlapped I/O operation is in progress.");

    messages.put(new Long(998),
      "Invalid access to memory location.");

    messages.put(new Long(1001),
      "Recursion too deep, stack overflowed.");

    messages.put(new Long(1056),
      "An instance of the service is already running.");

    messages.put(new Long(1057),
      "The account name is invalid or does not exist.");

    messages.put(new Long(1058),
      "The specified service is disabled and cannot be started.");

    messages.put(new Long(1059),
      "Circular service dependency was specified.");

    messages.put(new Long(1060),
      "The specified service does not exist as an installed service.");

    messages.put(new Long(1061),
      "The service cannot accept control messages at this time.");

    messages.put(new Long(1062),
      "The service has not been started.");

    messages.put(new Long(1064),
      "An exception occurred in the service when handling the control request.");

    messages.put(new Long(1067),
      "The process terminated unexpectedly.");

    messages.put(new Long(1069),
      "The service did not start due to a logon failure.");

    messages.put(new Long(1070),
      "After starting, the service hung in a start-pending state.");

    messages.put(new Long(1114),
      "A dynamic link library (DLL) initialization routine failed.");

    messages.put(new Long(1115),
      "A system shutdown is in progress.");

    messages.put(new Long(1150),
      "The specified program requires a newer version of Windows.");

    messages.put(new Long(1151),
      "The specified program is not a Windows or MS-DOS program.");

    messages.put(new Long(1152),
      "Cannot start more than one instance of the specified program.");

    messages.put(new Long(1153),
      "The specified program was written for an older version of Windows.");

    messages.put(new Long(1154),
      "One of the library files needed to run this application is damaged.");

    messages.put(new Long(2202),
      "The specified username is invalid.");

    messages.put(new Long(2250),
      "This network connection does not exist.");

    messages.put(new Long(2401),
      "This network connection has files open or requests pending.");

    messages.put(new Long(2402),
      "Active connections still exist.");

    messages.put(new Long(2404),
      "The device is in use by an active process and cannot be disconnected.");

    // These keys (1200 and up) come after 2404 in the source, but only the key value matters to
    // Hashtable.get, so new AutomationException(1203) still returns "No network provider accepted
    // the given network path.".
    messages.put(new Long(1200),
      "The specified device name is invalid.");

    messages.put(new Long(1201),
      "The device is not currently connected but it is a remembered connection.");

    messages.put(new Long(1203),
      "No network provider accepted the given network path.");

    messages.put(new Long(1204),
      "The specified network provider name is invalid.");

    messages.put(new Long(1205),
      "Unable to open the network connection profile.");

    messages.put(new Long(1206),
      "The network connection profile is corrupt.");

    messages.put(new Long(1209),
      "The format of the specified group name is invalid.");

    messages.put(new Long(1210),
      "The format of the specified computer name is invalid.");

    messages.put(new Long(1211),
      "The format of the specified event name is invalid.");

    messages.put(new Long(1212),
      "The format of the specified domain name is invalid.");

    messages.put(new Long(1213),
      "The format of the specified service name is invalid.");

    messages.put(new Long(1214),
      "The format of the specified network name is invalid.");

    messages.put(new Long(1216),
      "The format of the specified password is invalid.");

    messages.put(new Long(1217),
      "The format of the specified message name is invalid.");

    messages.put(new Long(1218),
      "The format of the specified message destination is invalid.");

    messages.put(new Long(1219),
      "The credentials supplied conflict with an existing set of credentials.");

    messages.put(new Long(1220),
      "An attempt was made to establish a session to a network server, but there are already too many sessions established to that server.");

    messages.put(new Long(1221),
      "The workgroup or domain name is already in use by another computer on the network.");

    messages.put(new Long(1222),
      "The network is not present or not started.");

    messages.put(new Long(1223),
      "The operation was cancelled by the user.");

    messages.put(new Long(1225),
      "The remote system refused the network connection.");

    messages.put(new Long(1226),
      "The network connection was gracefully closed.");

    messages.put(new Long(1228),
      "An address has not yet been associated with the network endpoint.");

    messages.put(new Long(1229),
      "An operation was attempted on a non-existent network connection.");

    messages.put(new Long(1230),
      "An invalid operation was attempted on an active network connection.");

    messages.put(new Long(1231),
      "The remote network is not reachable by the transport.");

    messages.put(new Long(1232),
      "The remote system is not reachable by the transport.");

    messages.put(new Long(1233),
      "The remote system does not support the transport protocol.");

    messages.put(new Long(1234),
      "No service is operating at the destination network endpoint on the remote system.");

    messages.put(new Long(1235),
      "The request was aborted.");

    messages.put(new Long(1236),
      "The network connection was aborted by the local system.");

    messages.put(new Long(1237),
      "The operation could not be completed.  A retry should be performed.");

    messages.put(new Long(1238),
      "A connection to the server could not be made because the limit on the number of concurrent connections for this account has been reached.");

    messages.put(new Long(1239),
      "Attempting to login during an unauthorized time of day for this account.");

    messages.put(new Long(1240),
      "The account is not authorized to login from this station.");

    messages.put(new Long(1241),
      "The network address could not be used for the operation requested.");

    messages.put(new Long(1242),
      "The service is already registered.");

    messages.put(new Long(1243),
      "The specified service does not exist.");

    messages.put(new Long(1244),
      "The operation being requested was not performed because the user has not been authenticated.");

    messages.put(new Long(1245),
      "The operation being requested was not performed because the user has not logged on to the network.");

    // Keys in the 1300 range are looked up the same way as the rest. For example,
    // AutomationException(1326, "logon") stores "Logon failure: unknown user name or bad
    // password." with source "logon", and toString renders "AutomationException: 0x52e - Logon
    // failure: unknown user name or bad password. in 'logon'", since 1326 decimal is 0x52e.
    messages.put(new Long(1300),
      "Not all privileges referenced are assigned to the caller.");

    messages.put(new Long(1301),
      "Some mapping between account names and security IDs was not done.");

    messages.put(new Long(1302),
      "No system quota limits are specifically set for this account.");

    messages.put(new Long(1303),
      "No encryption key is available.  A well-known encryption key was returned.");

    messages.put(new Long(1304),
      "The NT password is too complex to be converted to a LAN Manager password.  The LAN Manager password returned is a NULL string.");

    messages.put(new Long(1305),
      "The revision level is unknown.");

    messages.put(new Long(1306),
      "Indicates two revision levels are incompatible.");

    messages.put(new Long(1307),
      "This security ID may not be assigned as the owner of this object.");

    messages.put(new Long(1308),
      "This security ID may not be assigned as the primary group of an object.");

    messages.put(new Long(1309),
      "An attempt has been made to operate on an impersonation token by a thread that is not currently impersonating a client.");

    messages.put(new Long(1310),
      "The group may not be disabled.");

    messages.put(new Long(1311),
      "There are currently no logon servers available to service the logon request.");

    // The texts for 1312 to 1314 begin with a space and are stored exactly as written. toString
    // places them right after " - ", so the rendered line shows two spaces, and getDescription
    // returns the leading space too.
    messages.put(new Long(1312),
      " A specified logon session does not exist.  It may already have been terminated.");

    messages.put(new Long(1313),
      " A specified privilege does not exist.");

    messages.put(new Long(1314),
      " A required privilege is not held by the client.");

    messages.put(new Long(1315),
      "The name provided is not a properly formed account name.");

    messages.put(new Long(1316),
      "The specified user already exists.");

    messages.put(new Long(1317),
      "The specified user does not exist.");

    messages.put(new Long(1318),
      "The specified group already exists.");

    messages.put(new Long(1319),
      "The specified group does not exist.");

    messages.put(new Long(1320),
      "Either the specified user account is already a member of the specified group, or the specified group cannot be deleted because it contains a member.");

    messages.put(new Long(1321),
      "The specified user account is not a member of the specified group account.");

    messages.put(new Long(1322),
      "The last remaining administration account cannot be disabled or deleted.");

    messages.put(new Long(1323),
      "Unable to update the password.  The value provided as the current password is incorrect.");

    messages.put(new Long(1324),
      "Unable to update the password.  The value provided for the new password contains values that are not allowed in passwords.");

    messages.put(new Long(1325),
      "Unable to update the password because a password update rule has been violated.");

    messages.put(new Long(1326),
      "Logon failure: unknown user name or bad password.");

    messages.put(new Long(1327),
      "Logon failure: user account restriction.");

    messages.put(new Long(1328),
      "Logon failure: account logon time restriction violation.");

    messages.put(new Long(1329),
      "Logon failure: user not allowed to log on to this computer.");

    messages.put(new Long(1330),
      "Logon failure: the specified account password has expired.");

    messages.put(new Long(1331),
      "Logon failure: account currently disabled.");

    messages.put(new Long(1332),
      "No mapping between account names and security IDs was done.");

    messages.put(new Long(1333),
      "Too many local user identifiers (LUIDs) were requested at one time.");

    messages.put(new Long(1334),
      "No more local user identifiers (LUIDs) are available.");

    messages.put(new Long(1335),
      "The subauthority part of a security ID is invalid for this particular use.");

    messages.put(new Long(1336),
      "The access control list (ACL) structure is invalid.");

    messages.put(new Long(1337),
      "The security ID structure is invalid.");

    messages.put(new Long(1338),
      "The security descriptor structure is invalid.");

    messages.put(new Long(1340),
      "The inherited access control list (ACL) or access control entry (ACE) could not be built.");

    messages.put(new Long(1341),
      "The server is currently disabled.");

    messages.put(new Long(1342),
      "The server is currently enabled.");

    messages.put(new Long(1343),
      "The value provided was an invalid value for an identifier authority.");

    messages.put(new Long(1344),
      "No more memory is available for security information updates.");

    messages.put(new Long(1345),
      "The specified attributes are invalid, or incompatible with the attributes for the group as a whole.");

    messages.put(new Long(1346),
      "Either a required impersonation level was not provided, or the provided impersonation level is invalid.");

    messages.put(new Long(1347),
      "Cannot open an anonymous level security token.");

    messages.put(new Long(1348),
      "The validation information class requested was invalid.");

    messages.put(new Long(1349),
      "The type of the token is inappropriate for its attempted use.");

    messages.put(new Long(1350),
      "Unable to perform a security operation on an object which has no associated security.");

    messages.put(new Long(1351),
      "Indicates a Windows NT Server could not be contacted or that objects within the domain are protected such that necessary information could not be retrieved.");

    messages.put(new Long(1352),
      "The security account manager (SAM) or local security authority (LSA) server was in the wrong state to perform the security operation.");

    messages.put(new Long(1353),
      "The domain was in the wrong state to perform the security operation.");

    messages.put(new Long(1354),
      "This operation is only allowed for the Primary Domain Controller of the domain.");

    messages.put(new Long(1355),
      "The specified domain did not exist.");

    messages.put(new Long(1356),
      "The specified domain already exists.");

    messages.put(new Long(1357),
      "An attempt was made to exceed the limit on the number of domains per server.");

    messages.put(new Long(1358),
      "Unable to complete the requested operation because of either a catastrophic media failure or a data structure corruption on the disk.");

    messages.put(new Long(1359),
      "The security account database contains an internal inconsistency.");

    messages.put(new Long(1360),
      "Generic access types were contained in an access mask which should already be mapped to non-generic types.");

    messages.put(new Long(1361),
      "A security descriptor is not in the right format (absolute or self-relative).");

    messages.put(new Long(1362),
      "The requested action is restricted for use by logon processes only.  The calling process has not registered as a logon process.");

    messages.put(new Long(1363),
      "Cannot start a new logon session with an ID that is already in use.");

    messages.put(new Long(1364),
      "A specified authentication package is unknown.");

    messages.put(new Long(1365),
      "The logon session is not in a state that is consistent with the requested operation.");

    messages.put(new Long(1366),
      "The logon session ID is already in use.");

    messages.put(new Long(1367),
      "A logon request contained an invalid logon type value.");

    messages.put(new Long(1368),
      "Unable to impersonate via a named pipe until data has been read from that pipe.");

    messages.put(new Long(1369),
      "The transaction state of a Registry subtree is incompatible with the requested operation.");

    messages.put(new Long(1370),
      "An internal security database corruption has been encountered.");

    messages.put(new Long(1371),
      "Cannot perform this operation on built-in accounts.");

    messages.put(new Long(1372),
      "Cannot perform this operation on this built-in special group.");

    messages.put(new Long(1373),
      "Cannot perform this operation on this built-in special user.");

    messages.put(new Long(1374),
      "The user cannot be removed from a group because the group is currently the user's primary group.");

    messages.put(new Long(1375),
      "The token is already in use as a primary token.");

    messages.put(new Long(1376),
      "The specified local group does not exist.");

    messages.put(new Long(1377),
      "The specified account name is not a member of the local group.");

    messages.put(new Long(1378),
      "The specified account name is already a member of the local group.");

    messages.put(new Long(1379),
      "The specified local group already exists.");

    messages.put(new Long(1380),
      "Logon failure: the user has not been granted the requested logon type at this computer.");

    messages.put(new Long(1381),
      "The maximum number of secrets that may be stored in a single system has been exceeded.");

    messages.put(new Long(1382),
      "The length of a secret exceeds the maximum length allowed.");

    messages.put(new Long(1383),
      "The local security authority database contains an internal inconsistency.");

    messages.put(new Long(1384),
      "During a logon attempt, the user's security context accumulated too many security IDs.");

    // Two distinct keys may carry identical text: 1380 and 1385 both map to the same logon-type
    // message. A description therefore does not identify a code on its own; callers that branch on
    // the error must compare getCode(), not getDescription().
    messages.put(new Long(1385),
      "Logon failure: the user has not been granted the requested logon type at this computer.");

    messages.put(new Long(1386),
      "A cross-encrypted password is necessary to change a user password.");

    messages.put(new Long(1387),
      "A new member could not be added to a local group because the member does not exist.");

    messages.put(new Long(1388),
      "A new member could not be added to a local group because the member has the wrong account type.");

    messages.put(new Long(1389),
      "Too many security IDs have been specified.");

    messages.put(new Long(1390),
      "A cross-encrypted password is necessary to change this user password.");

    messages.put(new Long(1391),
      "Indicates an ACL contains no inheritable components");

    messages.put(new Long(1392),
      "The file or directory is corrupt and non-readable.");

    messages.put(new Long(1393),
      "The disk structure is corrupt and non-readable.");

    messages.put(new Long(1394),
      "There is no user session key for the specified logon session.");

    messages.put(new Long(1395),
      "The service being accessed is licensed for a particular number of connections.  No more connections can be made to the service at this time because there are already as many connections as the service can accept.");

    messages.put(new Long(1459),
      "This operation requires an interactive windowstation.");

    messages.put(new Long(1460),
      "This operation returned because the timeout period expired.");

    // The 1700 to 1832 run is contiguous except for a few skipped values, such as 1729, 1731 and
    // 1738. A lookup with a skipped value returns null from Hashtable.get, which the
    // three-argument internal constructor turns into an empty description.
    messages.put(new Long(1700),
      "The string binding is invalid.");

    messages.put(new Long(1701),
      "The binding handle is not the correct type.");

    messages.put(new Long(1702),
      "The binding handle is invalid.");

    messages.put(new Long(1703),
      "The RPC protocol sequence is not supported.");

    messages.put(new Long(1704),
      "The RPC protocol sequence is invalid.");

    messages.put(new Long(1705),
      "The string universal unique identifier (UUID) is invalid.");

    messages.put(new Long(1706),
      "The endpoint format is invalid.");

    messages.put(new Long(1707),
      "The network address is invalid.");

    messages.put(new Long(1708),
      "No endpoint was found.");

    messages.put(new Long(1709),
      "The timeout value is invalid.");

    messages.put(new Long(1710),
      "The object universal unique identifier (UUID) was not found.");

    messages.put(new Long(1711),
      "The object universal unique identifier (UUID) has already been registered.");

    messages.put(new Long(1712),
      "The type universal unique identifier (UUID) has already been registered.");

    messages.put(new Long(1713),
      "The RPC server is already listening.");

    messages.put(new Long(1714),
      "No protocol sequences have been registered.");

    messages.put(new Long(1715),
      "The RPC server is not listening.");

    messages.put(new Long(1716),
      "The manager type is unknown.");

    messages.put(new Long(1717),
      "The interface is unknown.");

    messages.put(new Long(1718),
      "There are no bindings.");

    messages.put(new Long(1719),
      "There are no protocol sequences.");

    messages.put(new Long(1720),
      "The endpoint cannot be created.");

    messages.put(new Long(1721),
      "Not enough resources are available to complete this operation.");

    messages.put(new Long(1722),
      "The RPC server is unavailable.");

    messages.put(new Long(1723),
      "The RPC server is too busy to complete this operation.");

    messages.put(new Long(1724),
      "The network options are invalid.");

    messages.put(new Long(1725),
      "There is not a remote procedure call active in this thread.");

    messages.put(new Long(1726),
      "The remote procedure call failed.");

    messages.put(new Long(1727),
      "The remote procedure call failed and did not execute.");

    messages.put(new Long(1728),
      "A remote procedure call (RPC) protocol error occurred.");

    messages.put(new Long(1730),
      "The transfer syntax is not supported by the RPC server.");

    messages.put(new Long(1732),
      "The universal unique identifier (UUID) type is not supported.");

    messages.put(new Long(1733),
      "The tag is invalid.");

    messages.put(new Long(1734),
      "The array bounds are invalid.");

    messages.put(new Long(1735),
      "The binding does not contain an entry name.");

    messages.put(new Long(1736),
      "The name syntax is invalid.");

    messages.put(new Long(1737),
      "The name syntax is not supported.");

    messages.put(new Long(1739),
      "No network address is available to use to construct a universal unique identifier (UUID).");

    messages.put(new Long(1740),
      "The endpoint is a duplicate.");

    messages.put(new Long(1741),
      "The authentication type is unknown.");

    messages.put(new Long(1742),
      "The maximum number of calls is too small.");

    messages.put(new Long(1743),
      "The string is too long.");

    messages.put(new Long(1744),
      "The RPC protocol sequence was not found.");

    messages.put(new Long(1745),
      "The procedure number is out of range.");

    messages.put(new Long(1746),
      "The binding does not contain any authentication information.");

    messages.put(new Long(1747),
      "The authentication service is unknown.");

    messages.put(new Long(1748),
      "The authentication level is unknown.");

    messages.put(new Long(1749),
      "The security context is invalid.");

    messages.put(new Long(1750),
      "The authorization service is unknown.");

    messages.put(new Long(1751),
      "The entry is invalid.");

    messages.put(new Long(1752),
      "The server endpoint cannot perform the operation.");

    messages.put(new Long(1753),
      "There are no more endpoints available from the endpoint mapper.");

    messages.put(new Long(1754),
      "No interfaces have been exported.");

    messages.put(new Long(1755),
      "The entry name is incomplete.");

    messages.put(new Long(1756),
      "The version option is invalid.");

    messages.put(new Long(1757),
      "There are no more members.");

    messages.put(new Long(1758),
      "There is nothing to unexport.");

    messages.put(new Long(1759),
      "The interface was not found.");

    messages.put(new Long(1760),
      "The entry already exists.");

    messages.put(new Long(1761),
      "The entry is not found.");

    messages.put(new Long(1762),
      "The name service is unavailable.");

    messages.put(new Long(1763),
      "The network address family is invalid.");

    messages.put(new Long(1764),
      "The requested operation is not supported.");

    messages.put(new Long(1765),
      "No security context is available to allow impersonation.");

    messages.put(new Long(1766),
      "An internal error occurred in a remote procedure call (RPC).");

    messages.put(new Long(1767),
      "The RPC server attempted an integer division by zero.");

    messages.put(new Long(1768),
      "An addressing error occurred in the RPC server.");

    messages.put(new Long(1769),
      "A floating-point operation at the RPC server caused a division by zero.");

    messages.put(new Long(1770),
      "A floating-point underflow occurred at the RPC server.");

    messages.put(new Long(1771),
      "A floating-point overflow occurred at the RPC server.");

    messages.put(new Long(1772),
      "The list of RPC servers available for the binding of auto handles has been exhausted.");

    messages.put(new Long(1773),
      "Unable to open the character translation table file.");

    messages.put(new Long(1774),
      "The file containing the character translation table has fewer than 512 bytes.");

    messages.put(new Long(1775),
      "A null context handle was passed from the client to the host during a remote procedure call.");

    messages.put(new Long(1777),
      "The context handle changed during a remote procedure call.");

    messages.put(new Long(1778),
      "The binding handles passed to a remote procedure call do not match.");

    messages.put(new Long(1779),
      "The stub is unable to get the remote procedure call handle.");

    messages.put(new Long(1780),
      "A null reference pointer was passed to the stub.");

    messages.put(new Long(1781),
      "The enumeration value is out of range.");

    messages.put(new Long(1782),
      "The byte count is too small.");

    messages.put(new Long(1783),
      "The stub received bad data.");

    messages.put(new Long(1784),
      "The supplied user buffer is not valid for the requested operation.");

    messages.put(new Long(1785),
      "The disk media is not recognized.  It may not be formatted.");

    messages.put(new Long(1786),
      "The workstation does not have a trust secret.");

    messages.put(new Long(1787),
      "The SAM database on the Windows NT Server does not have a computer account for this workstation trust relationship.");

    messages.put(new Long(1788),
      "The trust relationship between the primary domain and the trusted domain failed.");

    messages.put(new Long(1789),
      "The trust relationship between this workstation and the primary domain failed.");

    messages.put(new Long(1790),
      "The network logon failed.");

    messages.put(new Long(1791),
      "A remote procedure call is already in progress for this thread.");

    messages.put(new Long(1792),
      "An attempt was made to logon, but the network logon service was not started.");

    messages.put(new Long(1793),
      "The user's account has expired.");

    messages.put(new Long(1794),
      "The redirector is in use and cannot be unloaded.");

    messages.put(new Long(1795),
      "The specified printer driver is already installed.");

    messages.put(new Long(1796),
      "The specified port is unknown.");

    messages.put(new Long(1797),
      "The printer driver is unknown.");

    messages.put(new Long(1798),
      "The print processor is unknown.");

    messages.put(new Long(1799),
      "The specified separator file is invalid.");

    messages.put(new Long(1800),
      "The specified priority is invalid.");

    messages.put(new Long(1801),
      "The printer name is invalid.");

    messages.put(new Long(1802),
      "The printer already exists.");

    messages.put(new Long(1803),
      "The printer command is invalid.");

    messages.put(new Long(1804),
      "The specified datatype is invalid.");

    messages.put(new Long(1805),
      "The Environment specified is invalid.");

    messages.put(new Long(1806),
      "There are no more bindings.");

    messages.put(new Long(1807),
      "The account used is an interdomain trust account.  Use your global user account or local user account to access this server.");

    messages.put(new Long(1808),
      "The account used is a Computer Account.  Use your global user account or local user account to access this server.");

    messages.put(new Long(1809),
      "The account used is an server trust account.  Use your global user account or local user account to access this server.");

    messages.put(new Long(1810),
      "The name or security ID (SID) of the domain specified is inconsistent with the trust information for that domain.");

    messages.put(new Long(1811),
      "The server is in use and cannot be unloaded.");

    messages.put(new Long(1812),
      "The specified image file did not contain a resource section.");

    messages.put(new Long(1813),
      "The specified resource type can not be found in the image file.");

    messages.put(new Long(1814),
      "The specified resource name can not be found in the image file.");

    messages.put(new Long(1815),
      "The specified resource language ID cannot be found in the image file.");

    messages.put(new Long(1816),
      "Not enough quota is available to process this command.");

    messages.put(new Long(1817),
      "No interfaces have been registered.");

    messages.put(new Long(1818),
      "The server was altered while processing this call.");

    messages.put(new Long(1819),
      "The binding handle does not contain all required information.");

    messages.put(new Long(1820),
      "Communications failure.");

    messages.put(new Long(1821),
      "The requested authentication level is not supported.");

    messages.put(new Long(1822),
      "No principal name registered.");

    messages.put(new Long(1823),
      "The error specified is not a valid Windows NT RPC error code.");

    messages.put(new Long(1824),
      "A UUID that is valid only on this computer has been allocated.");

    messages.put(new Long(1825),
      "A security package specific error occurred.");

    messages.put(new Long(1826),
      "Thread is not cancelled.");

    messages.put(new Long(1827),
      "Invalid operation on the encoding/decoding handle.");

    messages.put(new Long(1828),
      "Incompatible version of the serializing package.");

    messages.put(new Long(1829),
      "Incompatible version of the RPC stub.");

    messages.put(new Long(1830),
      "The idl pipe object is invalid or corrupted.");

    messages.put(new Long(1831),
      "The operation is invalid for a given idl pipe object.");

    messages.put(new Long(1832),
      "The idl pipe version is not supported.");

    messages.put(new Long(1898),
      "The group member was not found.");

    messages.put(new Long(1899),
      "The endpoint mapper database could not be created.");

    messages.put(new Long(1900),
      "The object universal unique identifier (UUID) is the nil UUID.");

    messages.put(new Long(1901),
      "The specified time is invalid.");

    messages.put(new Long(1902),
      "The specified Form name is invalid.");

    messages.put(new Long(1903),
      "The specified Form size is invalid");

    messages.put(new Long(1904),
      "The specified Printer handle is already being waited on");

    messages.put(new Long(1905),
      "The specified Printer has been deleted");

    messages.put(new Long(1906),
      "The state of the Printer is invalid");

    messages.put(new Long(1907),
      "The user must change his password before he logs on the first time.");

    messages.put(new Long(1908),
      "Could not find the domain controller for this domain.");

    messages.put(new Long(1909),
      "The referenced account is currently locked out and may not be logged on to.");

    // The texts of 1910 and 1912 match the doc comments of objectExporterNotFound and
    // resolverSetNotFound, but those constants hold 0x80070776L and 0x80070778L, and neither value
    // is a key here. A lookup by the constant gets an empty description, while a lookup by 1910 or
    // 1912 gets this text.
    messages.put(new Long(1910),
      "The object exporter specified was not found.");

    messages.put(new Long(1911),
      "The object specified was not found.");

    messages.put(new Long(1912),
      "The object resolver set specified was not found.");

    messages.put(new Long(1913),
      "Some data remains to be sent in the request buffer.");

    // This is the last Win32 entry; the keys that follow are 0x8… and 0x000… values written as
    // long literals. The two kinds never collide: the largest Win32 key here is 6118, and the
    // smallest of the others is 0x00040000, which is 262144.
    messages.put(new Long(6118),
      "The list of servers for this workgroup is not currently available");


    // General HRESULT codes.
    messages.put(new Long(0x8000FFFFL),
      "Catastrophic failure");

    // The key 0x80004001L equals the notImplemented constant, so
    // AutomationException(notImplemented) stores "Not implemented". Worked value: 0x80004001L is
    // 2147500033. Without the L suffix the int literal would be -2147467263, and new Long of that
    // int would box the negative value and never match.
    messages.put(new Long(0x80004001L),
      "Not implemented");

    messages.put(new Long(0x8007000EL),
      "Ran out of memory (NT BUG returns this error: CHECK THAT 'SYSTEM' is 'allowed access' to the application, using dcomcnfg.)");

    messages.put(new Long(0x80070057L),
      "One or more arguments are invalid");

    // The key 0x80004002L equals noInterfaceError, and the key 0x80000004L a few entries further
    // down equals noInterfaceLegacy. Both carry the text "No such interface supported", so either
    // constant produces the same description through a lookup constructor, while toString still
    // tells them apart by their hex codes.
    messages.put(new Long(0x80004002L),
      "No such interface supported");

    messages.put(new Long(0x80004003L),
      "Invalid pointer");

    messages.put(new Long(0x80070006L),
      "Invalid handle");

    messages.put(new Long(0x80004004L),
      "Operation aborted");

    messages.put(new Long(0x80004005L),
      "Unspecified error");

    messages.put(new Long(0x80070005L),
      "General access denied error");

    // The keys 0x80000001L to 0x8000000AL repeat the texts of the 0x80004001L and 0x80070057L
    // style entries above under different keys. Each value is looked up independently, so adding
    // text under one key never changes what the other returns.
    messages.put(new Long(0x80000001L),
      "Not implemented");

    messages.put(new Long(0x80000002L),
      "Ran out of memory");

    messages.put(new Long(0x80000003L),
      "One or more arguments are invalid");

    messages.put(new Long(0x80000004L),
      "No such interface supported");

    messages.put(new Long(0x80000005L),
      "Invalid pointer");

    messages.put(new Long(0x80000006L),
      "Invalid handle");

    messages.put(new Long(0x80000007L),
      "Operation aborted");

    messages.put(new Long(0x80000008L),
      "Unspecified error");

    messages.put(new Long(0x80000009L),
      "General access denied error");

    messages.put(new Long(0x8000000AL),
      "The data necessary to complete this operation is not yet available.");

    messages.put(new Long(0x80004006L),
      "Thread local storage failure");

    messages.put(new Long(0x80004007L),
      "Get shared memory allocator failure");

    messages.put(new Long(0x80004008L),
      "Get memory allocator failure");

    messages.put(new Long(0x80004009L),
      "Unable to initialize class cache");

    messages.put(new Long(0x8000400AL),
      "Unable to initialize RPC services");

    messages.put(new Long(0x8000400BL),
      "Cannot set thread local storage channel control");

    messages.put(new Long(0x8000400CL),
      "Could not allocate thread local storage channel control");

    messages.put(new Long(0x8000400DL),
      "The user supplied memory allocator is unacceptable");

    messages.put(new Long(0x8000400EL),
      "The OLE service mutex already exists");

    messages.put(new Long(0x8000400FL),
      "The OLE service file mapping already exists");

    messages.put(new Long(0x80004010L),
      "Unable to map view of file for OLE service");

    messages.put(new Long(0x80004011L),
      "Failure attempting to launch OLE service");

    // The message texts name the library calls and registry settings exactly as they should appear
    // to the user. They are stored verbatim, including the doubled backslash in the RunAs text
    // further down, which the Java literal turns into a single backslash in the stored string.
    messages.put(new Long(0x80004012L),
      "There was an attempt to call CoInitialize a second time while single threaded");

    messages.put(new Long(0x80004013L),
      "A Remote activation was necessary but was not allowed");

    messages.put(new Long(0x80004014L),
      "A Remote activation was necessary but the server name provided was invalid");

    messages.put(new Long(0x80004015L),
      "The class is configured to run as a security id different from the caller");

    messages.put(new Long(0x80004016L),
      "Use of Ole1 services requiring DDE windows is disabled");

    messages.put(new Long(0x80004017L),
      "A RunAs specification must be <domain name>\\<user name> or simply <user name>");

    messages.put(new Long(0x80004018L),
      "The server process could not be started.  The pathname may be incorrect.");

    messages.put(new Long(0x80004019L),
      "The server process could not be started as the configured identity.  The pathname may be incorrect or unavailable.");

    messages.put(new Long(0x8000401AL),
      "The server process could not be started because the configured identity is incorrect.  Check the username and password.");

    messages.put(new Long(0x8000401BL),
      "The client is not allowed to launch this server.");

    messages.put(new Long(0x8000401CL),
      "The service providing this server could not be started.");

    messages.put(new Long(0x8000401DL),
      "This computer was unable to communicate with the computer providing the server.");

    messages.put(new Long(0x8000401EL),
      "The server did not respond after being launched.");

    messages.put(new Long(0x8000401FL),
      "The registration information for this server is inconsistent or incomplete.");

    messages.put(new Long(0x80004020L),
      "The registration information for this interface is inconsistent or incomplete.");

    messages.put(new Long(0x80004021L),
      "The operation attempted is not supported.");


    // OLE error codes.
    messages.put(new Long(0x80040000L + 0x0000),
      "Invalid OLEVERB structure");

    // OLE keys are computed as base plus offset when the class loads. 0x80040000L is a long, so
    // the int offset is widened and added in long arithmetic, and no sign problem arises. For
    // example, 0x80040000L + 0x0001 is 2147745793 (0x80040001), the exact long a caller must pass
    // to get "Invalid advise flags".
    messages.put(new Long(0x80040000L + 0x0001),
      "Invalid advise flags");

    messages.put(new Long(0x80040000L + 0x0002),
      "Can't enumerate any more, because the associated data is missing");

    messages.put(new Long(0x80040000L + 0x0003),
      "This implementation doesn't take advises");

    messages.put(new Long(0x80040000L + 0x0004),
      "There is no connection for this connection ID");

    messages.put(new Long(0x80040000L + 0x0005),
      "Need to run the object to perform this operation");

    messages.put(new Long(0x80040000L + 0x0006),
      "There is no cache to operate on");

    messages.put(new Long(0x80040000L + 0x0007),
      "Uninitialized object");

    messages.put(new Long(0x80040000L + 0x0008),
      "Linked object's source class has changed");

    messages.put(new Long(0x80040000L + 0x0009),
      "Not able to get the moniker of the object");

    messages.put(new Long(0x80040000L + 0x000A),
      "Not able to bind to the source");

    messages.put(new Long(0x80040000L + 0x000B),
      "Object is static); operation not allowed");

    messages.put(new Long(0x80040000L + 0x000C),
      "User cancelled out of save dialog");

    messages.put(new Long(0x80040000L + 0x000D),
      "Invalid rectangle");

    messages.put(new Long(0x80040000L + 0x000E),
      "compobj.dll is too old for the ole2.dll initialized");

    messages.put(new Long(0x80040000L + 0x000F),
      "Invalid window handle");

    messages.put(new Long(0x80040000L + 0x0010),
      "Object is not in any of the inplace active states");

    messages.put(new Long(0x80040000L + 0x0011),
      "Not able to convert object");

    messages.put(new Long(0x80040000L + 0x0012),
      "Not able to perform the operation because object is not given storage yet");

    // Offsets in this block are written in hex and jump from 0x0012 to 0x0064. The keys are
    // therefore not contiguous, and a code between the two, such as 0x80040013, has no entry and
    // yields an empty description.
    messages.put(new Long(0x80040000L + 0x0064),
      "Invalid FORMATETC structure");

    messages.put(new Long(0x80040000L + 0x0065),
      "Invalid DVTARGETDEVICE structure");

    messages.put(new Long(0x80040000L + 0x0066),
      "Invalid STDGMEDIUM structure");

    messages.put(new Long(0x80040000L + 0x0067),
      "Invalid STATDATA structure");

    messages.put(new Long(0x80040000L + 0x0068),
      "Invalid lindex");

    messages.put(new Long(0x80040000L + 0x0069),
      "Invalid tymed");

    messages.put(new Long(0x80040000L + 0x006A),
      "Invalid clipboard format");

    messages.put(new Long(0x80040000L + 0x006B),
      "Invalid aspect(s)");

    messages.put(new Long(0x80040000L + 0x006C),
      "tdSize parameter of the DVTARGETDEVICE structure is invalid");

    messages.put(new Long(0x80040000L + 0x006D),
      "Object doesn't support IViewObject interface");

    messages.put(new Long(0x80040000L + 0x0110),
      "Class does not support aggregation (or class object is remote)");

    messages.put(new Long(0x80040000L + 0x0111),
      "ClassFactory cannot supply requested class");

    messages.put(new Long(0x80040000L + 0x0140),
      "Error drawing view");

    messages.put(new Long(0x80040000L + 0x0150),
      "Could not read key from registry");

    messages.put(new Long(0x80040000L + 0x0151),
      "Could not write key to registry");

    messages.put(new Long(0x80040000L + 0x0152),
      "Could not find the key in the registry");

    messages.put(new Long(0x80040000L + 0x0153),
      "Invalid value for registry");

    // Worked lookup: 0x80040000L + 0x0154 = 2147745792 + 340 = 2147746132, which is 0x80040154. So
    // new AutomationException(0x80040154L) stores "Class not registered", and toString prints
    // "AutomationException: 0x80040154 - Class not registered".
    messages.put(new Long(0x80040000L + 0x0154),
      "Class not registered");

    messages.put(new Long(0x80040000L + 0x0155),
      "Interface not registered");

    messages.put(new Long(0x80040000L + 0x0170),
      "Cache not updated");

    messages.put(new Long(0x80040000L + 0x0180),
      "No verbs for OLE object");

    messages.put(new Long(0x80040000L + 0x0181),
      "Invalid verb for OLE object");

    messages.put(new Long(0x80040000L + 0x01A0),
      "Undo is not available");

    messages.put(new Long(0x80040000L + 0x01A1),
      "Space for tools is not available");

    messages.put(new Long(0x80040000L + 0x01C0),
      "OLESTREAM Get method failed");

    messages.put(new Long(0x80040000L + 0x01C1),
      "OLESTREAM Put method failed");

    messages.put(new Long(0x80040000L + 0x01C2),
      "Contents of the OLESTREAM not in correct format");

    messages.put(new Long(0x80040000L + 0x01C3),
      "There was an error in a Windows GDI call while converting the bitmap to a DIB");

    messages.put(new Long(0x80040000L + 0x01C4),
      "Contents of the IStorage not in correct format");

    messages.put(new Long(0x80040000L + 0x01C5),
      "Contents of IStorage is missing one of the standard streams");

    messages.put(new Long(0x80040000L + 0x01D0),
      "OpenClipboard Failed");

    messages.put(new Long(0x80040000L + 0x01D1),
      "EmptyClipboard Failed");

    messages.put(new Long(0x80040000L + 0x01D2),
      "SetClipboard Failed");

    messages.put(new Long(0x80040000L + 0x01D3),
      "Data on clipboard is invalid");

    messages.put(new Long(0x80040000L + 0x01D4),
      "CloseClipboard Failed");

    messages.put(new Long(0x80040000L + 0x01E0),
      "Moniker needs to be connected manually");

    messages.put(new Long(0x80040000L + 0x01E1),
      "Operation exceeded deadline");

    messages.put(new Long(0x80040000L + 0x01E2),
      "Moniker needs to be generic");

    messages.put(new Long(0x80040000L + 0x01E3),
      "Operation unavailable");

    messages.put(new Long(0x80040000L + 0x01E4),
      "Invalid syntax");

    messages.put(new Long(0x80040000L + 0x01E5),
      "No object for moniker");

    messages.put(new Long(0x80040000L + 0x01E6),
      "Bad extension for file");

    messages.put(new Long(0x80040000L + 0x01E7),
      "Intermediate operation failed");

    messages.put(new Long(0x80040000L + 0x01E8),
      "Moniker is not bindable");

    messages.put(new Long(0x80040000L + 0x01E9),
      "Moniker is not bound");

    messages.put(new Long(0x80040000L + 0x01EA),
      "Moniker cannot open file");

    messages.put(new Long(0x80040000L + 0x01EB),
      "User input required for operation to succeed");

    messages.put(new Long(0x80040000L + 0x01EC),
      "Moniker class has no inverse");

    messages.put(new Long(0x80040000L + 0x01ED),
      "Moniker does not refer to storage");

    messages.put(new Long(0x80040000L + 0x01EE),
      "No common prefix");

    messages.put(new Long(0x80040000L + 0x01EF),
      "Moniker could not be enumerated");

    // The table only supplies text; nothing in this class checks whether the code came from a
    // given subsystem. Any long can be passed to a lookup constructor, and codes outside these
    // blocks just get the empty description.
    messages.put(new Long(0x80040000L + 0x01F0),
      "CoInitialize has not been called.");

    messages.put(new Long(0x80040000L + 0x01F1),
      "CoInitialize has already been called.");

    messages.put(new Long(0x80040000L + 0x01F2),
      "Class of object cannot be determined");

    messages.put(new Long(0x80040000L + 0x01F3),
      "Invalid class string");

    messages.put(new Long(0x80040000L + 0x01F4),
      "Invalid interface string");

    messages.put(new Long(0x80040000L + 0x01F5),
      "Application not found");

    messages.put(new Long(0x80040000L + 0x01F6),
      "Application cannot be run more than once");

    messages.put(new Long(0x80040000L + 0x01F7),
      "Some error in application program");

    messages.put(new Long(0x80040000L + 0x01F8),
      "DLL for class not found");

    messages.put(new Long(0x80040000L + 0x01F9),
      "Error in the DLL");

    messages.put(new Long(0x80040000L + 0x01FA),
      "Wrong OS or OS version for application");

    messages.put(new Long(0x80040000L + 0x01FB),
      "Object is not registered");

    messages.put(new Long(0x80040000L + 0x01FC),
      "Object is already registered");

    messages.put(new Long(0x80040000L + 0x01FD),
      "Object is not connected to server");

    messages.put(new Long(0x80040000L + 0x01FE),
      "Application was launched but it didn't register a class factory");

    messages.put(new Long(0x80040000L + 0x01FF),
      "Object has been released");

    // OLE success codes.
    messages.put(new Long(0x00040000L + 0x0000),
      "Use the registry database to provide the requested information");

    // Success-code keys use the base 0x00040000L, so they are small positive values: 0x00040000L +
    // 0x0001 is 262145, which maps to "Success, but static". The constructors do not distinguish
    // success codes from failures, so an exception can be built and thrown with one of these codes
    // like any other.
    messages.put(new Long(0x00040000L + 0x0001),
      "Success, but static");

    messages.put(new Long(0x00040000L + 0x0002),
      "Macintosh clipboard format");

    messages.put(new Long(0x00040000L + 0x0100),
      "Successful drop took place");

    messages.put(new Long(0x00040000L + 0x0101),
      "Drag-drop operation canceled");

    messages.put(new Long(0x00040000L + 0x0102),
      "Use the default cursor");

    messages.put(new Long(0x00040000L + 0x0130),
      "Data has same FORMATETC");

    messages.put(new Long(0x00040000L + 0x0140),
      "View is already frozen");

    messages.put(new Long(0x00040000L + 0x0170),
      "FORMATETC not supported");

    messages.put(new Long(0x00040000L + 0x0171),
      "Same cache");

    messages.put(new Long(0x00040000L + 0x0172),
      "Some cache(s) not updated");

    // The key 0x00040180 ("Invalid verb for OLE object") and the failure key 0x80040181 share
    // nearly the same wording but are different longs. They differ in the high bits, so a lookup
    // with one never returns the other's entry.
    messages.put(new Long(0x00040000L + 0x0180),
      "Invalid verb for OLE object");

    messages.put(new Long(0x00040000L + 0x0181),
      "Verb number is valid but verb cannot be done now");

    messages.put(new Long(0x00040000L + 0x0182),
      "Invalid window handle passed");

    messages.put(new Long(0x00040000L + 0x01A0),
      "Message is too long); some of it had to be truncated before displaying");

    messages.put(new Long(0x00040000L + 0x01C0),
      "Unable to convert OLESTREAM to IStorage");

    messages.put(new Long(0x00040000L + 0x01E2),
      "Moniker reduced to itself");

    messages.put(new Long(0x00040000L + 0x01E4),
      "Common prefix is this moniker");

    messages.put(new Long(0x00040000L + 0x01E5),
      "Common prefix is input moniker");

    messages.put(new Long(0x00040000L + 0x01E6),
      "Common prefix is both monikers");

    messages.put(new Long(0x00040000L + 0x01E7),
      "Moniker is already registered in running object table");

    // OLE service and storage error codes.
    messages.put(new Long(0x80080000L + 1),
      "Attempt to create a class object failed");

    // Offsets in this block are decimal. 0x80080000L + 16 is 0x80080010, not 0x80080016, so the
    // "invalid link pointer" text lives at 0x80080010, and the values 0x8008000A to 0x8008000F
    // have no entry.
    messages.put(new Long(0x80080000L + 2),
      "OLE service could not bind object");

    messages.put(new Long(0x80080000L + 3),
      "RPC communication failed with OLE service");

    messages.put(new Long(0x80080000L + 4),
      "Bad path to object");

    messages.put(new Long(0x80080000L + 5),
      "Server execution failed.  Note that Windows 95 does not support automatic launch of a server, it must be running already");

    messages.put(new Long(0x80080000L + 6),
      "OLE service could not communicate with the object server");

    messages.put(new Long(0x80080000L + 7),
      "Moniker path could not be normalized");

    messages.put(new Long(0x80080000L + 8),
      "Object server is stopping when OLE service contacts it");

    messages.put(new Long(0x80080000L + 9),
      "An invalid root block pointer was specified");

    messages.put(new Long(0x80080000L + 16),
      "An allocation chain contained an invalid link pointer");

    messages.put(new Long(0x80080000L + 17),
      "The requested allocation size was too large");

    // This key is written as a full literal with no base-plus-offset form. It is a small positive
    // long (0x00080012 = 524306), so it cannot collide with the negative-looking 0x8008… keys
    // above, which are stored as positive longs above 2147483648.
    messages.put(new Long(0x00080012L),
      "Not all the requested interfaces were available");


    // IDispatch error codes.
    messages.put(new Long(0x80020000L + 1),
      "Unknown interface.");

    // The IDispatch offsets are decimal and line up with the constants at the top of the class.
    // 0x80020000L + 9 equals exceptionOccurred, + 11 equals invalidIndex, and + 4 to + 7 equal
    // parameterNotFound, typeMismatch, unknownName and noNamedArguments. A lookup by any of those
    // constants therefore finds the text in this block.
    messages.put(new Long(0x80020000L + 3),
      "Member not found.");

    messages.put(new Long(0x80020000L + 4),
      "Parameter not found.");

    messages.put(new Long(0x80020000L + 5),
      "Type mismatch.");

    messages.put(new Long(0x80020000L + 6),
      "Unknown name.");

    messages.put(new Long(0x80020000L + 7),
      "No named arguments.");

    messages.put(new Long(0x80020000L + 8),
      "Bad variable type.");

    messages.put(new Long(0x80020000L + 9),
      "Exception occurred.");

    // Decimal 10 gives 0x8002000A, "Out of present range.", and decimal 11 on the next entry gives
    // 0x8002000B, which is invalidIndex. A maintainer adding codes here must convert to decimal or
    // switch the offset to hex, or the key will land on a different value.
    messages.put(new Long(0x80020000L + 10),
      "Out of present range.");

    messages.put(new Long(0x80020000L + 11),
      "Invalid index.");

    messages.put(new Long(0x80020000L + 12),
      "Unknown language.");

    messages.put(new Long(0x80020000L + 13),
      "Memory is locked.");

    messages.put(new Long(0x80020000L + 14),
      "Invalid number of parameters.");

    messages.put(new Long(0x80020000L + 15),
      "Parameter not optional.");

    messages.put(new Long(0x80020000L + 16),
      "Invalid callee.");

    messages.put(new Long(0x80020000L + 17),
      "Does not support a collection.");

    // Type library error codes.
    messages.put(new Long(0x80028016L),
      "Buffer too small.");

    // Type-library keys are written as full literals. 0x80028018L and 0x80028019L share the text
    // "Old format or invalid type library.", and "Type mismatch." appears again under 0x8002802AL
    // and 0x80028CA0L. Each of these differs from the typeMismatch constant 0x80020005L that wrap
    // assigns.
    messages.put(new Long(0x80028018L),
      "Old format or invalid type library.");

    messages.put(new Long(0x80028019L),
      "Old format or invalid type library.");

    messages.put(new Long(0x8002801CL),
      "Error accessing the OLE registry.");

    messages.put(new Long(0x8002801DL),
      "Library not registered.");

    messages.put(new Long(0x80028027L),
      "Bound to unknown type.");

    messages.put(new Long(0x80028028L),
      "Qualified name disallowed.");

    messages.put(new Long(0x80028029L),
      "Invalid forward reference, or reference to uncompiled type.");

    messages.put(new Long(0x8002802AL),
      "Type mismatch.");

    messages.put(new Long(0x8002802BL),
      "Element not found.");

    messages.put(new Long(0x8002802CL),
      "Ambiguous name.");

    messages.put(new Long(0x8002802DL),
      "Name already exists in the library.");

    messages.put(new Long(0x8002802EL),
      "Unknown LCID.");

    messages.put(new Long(0x8002802FL),
      "Function not defined in specified DLL.");

    messages.put(new Long(0x800288BDL),
      "Wrong module kind for the operation.");

    messages.put(new Long(0x800288C5L),
      "Size may not exceed 64K.");

    messages.put(new Long(0x800288C6L),
      "Duplicate ID in inheritance hierarchy.");

    messages.put(new Long(0x800288CFL),
      "Incorrect inheritance depth in standard OLE hmember.");

    // This block goes back to base plus offset: 0x80028CA0L + 3 is 0x80028CA3, "Error creating
    // unique tmp file.". The values are widened to long before the add, exactly as in the OLE
    // blocks.
    messages.put(new Long(0x80028CA0L + 0),
      "Type mismatch.");

    messages.put(new Long(0x80028CA0L + 1),
      "Invalid number of arguments.");

    messages.put(new Long(0x80028CA0L + 2),
      "I/O Error.");

    messages.put(new Long(0x80028CA0L + 3),
      "Error creating unique tmp file.");

    messages.put(new Long(0x80029C4AL),
      "Error loading type library/DLL.");

    messages.put(new Long(0x80029C83L),
      "Inconsistent property functions.");

    messages.put(new Long(0x80029C84L),
      "Circular dependency between types/modules.");


    // RPC_E error codes.
    messages.put(new Long((long) 0x80010001L),
      "Call was rejected by callee.");

    // The (long) cast on a literal that already ends in L leaves the value unchanged. These keys
    // equal the same values written without the cast, so lookups behave exactly as for the other
    // blocks.
    messages.put(new Long((long) 0x80010002L),
      "Call was canceled by the message filter.");

    messages.put(new Long((long) 0x80010003L),
      "The caller is dispatching an intertask SendMessage call and cannot call out via PostMessage.");

    messages.put(new Long((long) 0x80010004L),
      "The caller is dispatching an asynchronous call and cannot make an outgoing call on behalf of this call.");

    messages.put(new Long((long) 0x80010005L),
      "It is illegal to call out while inside message filter.");

    messages.put(new Long((long) 0x80010006L),
      "The connection terminated or is in a bogus state and cannot be used any more. Other connections are still valid.");

    messages.put(new Long((long) 0x80010007L),
      "The callee (server [not server application]) is not available and disappeared); all connections are invalid.  The call may have executed.");

    messages.put(new Long((long) 0x80010008L),
      "The caller (client) disappeared while the callee (server) was processing a call.");

    messages.put(new Long((long) 0x80010009L),
      "The data packet with the marshalled parameter data is incorrect.");

    messages.put(new Long((long) 0x8001000AL),
      "The call was not transmitted properly); the message queue was full and was not emptied after yielding.");

    messages.put(new Long((long) 0x8001000BL),
      "The client (caller) cannot marshall the parameter data - low memory, etc.");

    messages.put(new Long((long) 0x8001000CL),
      "The client (caller) cannot unmarshall the return data - low memory, etc.");

    messages.put(new Long((long) 0x8001000DL),
      "The server (callee) cannot marshall the return data - low memory, etc.");

    messages.put(new Long((long) 0x8001000EL),
      "The server (callee) cannot unmarshall the parameter data - low memory, etc.");

    messages.put(new Long((long) 0x8001000FL),
      "Received data is invalid); could be server or client data.");

    messages.put(new Long((long) 0x80010010L),
      "A particular parameter is invalid and cannot be (un)marshalled.");

    messages.put(new Long((long) 0x80010011L),
      "There is no second outgoing call on same channel in DDE conversation.");

    messages.put(new Long((long) 0x80010012L),
      "The callee (server [not server application]) is not available and disappeared); all connections are invalid.  The call did not execute.");

    messages.put(new Long((long) 0x80010100L),
      "System call failed.");

    messages.put(new Long((long) 0x80010101L),
      "Could not allocate some required resource (memory, events, ...)");

    messages.put(new Long((long) 0x80010102L),
      "Attempted to make calls on more than one thread in single threaded mode.");

    messages.put(new Long((long) 0x80010103L),
      "The requested interface is not registered on the server object.");

    messages.put(new Long((long) 0x80010104L),
      "RPC could not call the server or could not return the results of calling the server.");

    // The key 0x80010105L equals the serverException constant, so
    // AutomationException(serverException, src) stores "The server threw an exception." with the
    // given source. toString then renders "AutomationException: 0x80010105 - The server threw an
    // exception. in 'src'" whenever src is not empty.
    messages.put(new Long((long) 0x80010105L),
      "The server threw an exception.");

    messages.put(new Long((long) 0x80010106L),
      "Cannot change thread mode after it is set.");

    messages.put(new Long((long) 0x80010107L),
      "The method called does not exist on the server.");

    messages.put(new Long((long) 0x80010108L),
      "The object invoked has disconnected from its clients.");

    messages.put(new Long((long) 0x80010109L),
      "The object invoked chose not to process the call now.  Try again later.");

    messages.put(new Long((long) 0x8001010AL),
      "The message filter indicated that the application is busy.");

    messages.put(new Long((long) 0x8001010BL),
      "The message filter rejected the call.");

    messages.put(new Long((long) 0x8001010CL),
      "A call control interfaces was called with invalid data.");

    messages.put(new Long((long) 0x8001010DL),
      "An outgoing call cannot be made since the application is dispatching an input-synchronous call.");

    messages.put(new Long((long) 0x8001010EL),
      "The application called an interface that was marshalled for a different thread.");

    messages.put(new Long((long) 0x8001010FL),
      "CoInitialize has not been called on the current thread.");

    messages.put(new Long((long) 0x80010110L),
      "The version of OLE on the client and server machines does not match.");

    messages.put(new Long((long) 0x80010111L),
      "OLE received a packet with an invalid header.");

    messages.put(new Long((long) 0x80010112L),
      "OLE received a packet with an invalid extension.");

    // The keys 0x80010113L and 0x80010114L on this entry and the next equal objectNotFound and
    // objectMissing. The texts stored here match the doc comments of those constants, so a lookup
    // by either constant yields the documented description.
    messages.put(new Long((long) 0x80010113L),
      "The requested object or interface does not exist.");

    messages.put(new Long((long) 0x80010114L),
      "The requested object does not exist.");

    messages.put(new Long((long) 0x80010115L),
      "OLE has sent a request and is waiting for a reply.");

    messages.put(new Long((long) 0x80010116L),
      "OLE is waiting before retrying a request.");

    messages.put(new Long((long) 0x80010117L),
      "Call context cannot be accessed after call completed.");

    messages.put(new Long((long) 0x80010118L),
      "Impersonate on unsecure calls is not supported.");

    messages.put(new Long((long) 0x80010119L),
      "Security must be initialized before any interfaces are marshalled or unmarshalled.  It cannot be changed once initialized.");

    messages.put(new Long((long) 0x8001011AL),
      "No security packages are installed on this machine or the user is not logged on or there are no compatible security packages between the client and server.");

    // Some texts embed configuration hints in single quotes. toString also wraps the source in
    // single quotes, so a rendered line can contain several quoted parts; code that parses
    // toString output cannot rely on the first quote marking the source.
    messages.put(new Long((long) 0x8001011BL),
      "Access is denied.  Check that dcomcnfg 'default connection level' is 'Connect' or 'Anonymous'");

    messages.put(new Long((long) 0x8001011CL),
      "Remote calls are not allowed for this process.");

    messages.put(new Long((long) 0x8001011DL),
      "The marshaled interface data packet (OBJREF) has an invalid or unknown format.");

    // This key is written without the cast used by its neighbours; the value is the same kind of
    // positive long. Its text "An internal error occurred." is repeated under 0x80090020L in the
    // cryptography block, so again only getCode() tells the two apart.
    messages.put(new Long(0x8001FFFFL),
      "An internal error occurred.");

    // Cryptography error codes.
    messages.put(new Long((long) 0x80090001L),
      "Bad UID.");

    // The cryptography keys run contiguously from 0x80090001L to 0x80090021L. Any code in that
    // range therefore has an entry, while 0x80090000L and 0x80090022L upward do not, and they
    // yield the empty description.
    messages.put(new Long((long) 0x80090002L),
      "Bad Hash.");

    messages.put(new Long((long) 0x80090003L),
      "Bad Key.");

    messages.put(new Long((long) 0x80090004L),
      "Bad Length.");

    messages.put(new Long((long) 0x80090005L),
      "Bad Data.");

    messages.put(new Long((long) 0x80090006L),
      "Invalid Signature.");

    messages.put(new Long((long) 0x80090007L),
      "Bad Version of provider.");

    messages.put(new Long((long) 0x80090008L),
      "Invalid algorithm specified.");

    messages.put(new Long((long) 0x80090009L),
      "Invalid flags specified.");

    messages.put(new Long((long) 0x8009000AL),
      "Invalid type specified.");

    messages.put(new Long((long) 0x8009000BL),
      "Key not valid for use in specified state.");

    messages.put(new Long((long) 0x8009000CL),
      "Hash not valid for use in specified state.");

    messages.put(new Long((long) 0x8009000DL),
      "Key does not exist.");

    messages.put(new Long((long) 0x8009000EL),
      "Insufficient memory available for the operation.");

    messages.put(new Long((long) 0x8009000FL),
      "Object already exists.");

    messages.put(new Long((long) 0x80090010L),
      "Access denied.");

    messages.put(new Long((long) 0x80090011L),
      "Object was not found.");

    messages.put(new Long((long) 0x80090012L),
      "Data already encrypted.");

    messages.put(new Long((long) 0x80090013L),
      "Invalid provider specified.");

    messages.put(new Long((long) 0x80090014L),
      "Invalid provider type specified.");

    messages.put(new Long((long) 0x80090015L),
      "Provider's public key is invalid.");

    messages.put(new Long((long) 0x80090016L),
      "Keyset does not exist");

    messages.put(new Long((long) 0x80090017L),
      "Provider type not defined.");

    messages.put(new Long((long) 0x80090018L),
      "Provider type as registered is invalid.");

    messages.put(new Long((long) 0x80090019L),
      "The keyset is not defined.");

    messages.put(new Long((long) 0x8009001AL),
      "Keyset as registered is invalid.");

    messages.put(new Long((long) 0x8009001BL),
      "Provider type does not match registered value.");

    messages.put(new Long((long) 0x8009001CL),
      "The digital signature file is corrupt.");

    messages.put(new Long((long) 0x8009001DL),
      "Provider DLL failed to initialize correctly.");

    messages.put(new Long((long) 0x8009001EL),
      "Provider DLL could not be found.");

    messages.put(new Long((long) 0x8009001FL),
      "The Keyset parameter is invalid.");

    messages.put(new Long((long) 0x80090020L),
      "An internal error occurred.");

    messages.put(new Long((long) 0x80090021L),
      "A base error occurred.");

    // Trust and certificate error codes.
    messages.put(new Long((long) 0x800B0001L),
      "The specified trust provider is not known on this system.");

    // The trust and certificate keys fall into two runs, 0x800B0001L to 0x800B000BL and
    // 0x800B0100L to 0x800B010AL. A value between the runs, such as 0x800B0050, has no text.
    messages.put(new Long((long) 0x800B0002L),
      "The trust verification action specified is not supported by the specified trust provider.");

    messages.put(new Long((long) 0x800B0003L),
      "The form specified for the subject is not one supported or known by the specified trust provider.");

    messages.put(new Long((long) 0x800B0004L),
      "The subject is not trusted for the specified action.");

    messages.put(new Long((long) 0x800B0005L),
      "Error due to problem in ASN.1 encoding process.");

    messages.put(new Long((long) 0x800B0006L),
      "Error due to problem in ASN.1 decoding process.");

    messages.put(new Long((long) 0x800B0007L),
      "Reading / writing Extensions where Attributes are appropriate, and visa versa.");

    messages.put(new Long((long) 0x800B0008L),
      "Unspecified cryptographic failure.");

    messages.put(new Long((long) 0x800B0009L),
      "The size of the data could not be determined.");

    messages.put(new Long((long) 0x800B000AL),
      "The size of the indefinite-sized data could not be determined.");

    messages.put(new Long((long) 0x800B000BL),
      "This object does not read and write self-sizing data.");

    messages.put(new Long((long) 0x800B0100L),
      "No signature was present in the subject.");

    messages.put(new Long((long) 0x800B0101L),
      "A required certificate is not within its validity period.");

    messages.put(new Long((long) 0x800B0102L),
      "The validity periods of the certification chain do not nest correctly.");

    messages.put(new Long((long) 0x800B0103L),
      "A certificate that can only be used as an end-entity is being used as a CA or visa versa.");

    messages.put(new Long((long) 0x800B0104L),
      "A path length constraint in the certification chain has been violated.");

    messages.put(new Long((long) 0x800B0105L),
      "An extension of unknown type that is labeled 'critical' is present in a certificate.");

    messages.put(new Long((long) 0x800B0106L),
      "A certificate is being used for a purpose other than that for which it is permitted.");

    messages.put(new Long((long) 0x800B0107L),
      "A parent of a given certificate in fact did not issue that child certificate.");

    messages.put(new Long((long) 0x800B0108L),
      "A certificate is missing or has an empty value for an important field, such as a subject or issuer name.");

    messages.put(new Long((long) 0x800B0109L),
      "A certification chain processed correctly, but terminated in a root certificate which isn't trusted by the trust provider.");

    // This is the last entry; the static block ends right after it. The JVM runs the whole
    // initializer before the first constructor or static call on this class, so wrap and every
    // lookup constructor see the complete table.
    messages.put(new Long((long) 0x800B010AL),
      "A chain of certs didn't chain as they should in a certain application of chaining.");
  }

  /**
   *  Creates an exception with the given code, source and description.
   *
   * @param  code         The error code.
   * @param  source       The location where the error originated.
   * @param  description  A description of the error.
   */
  public AutomationException(long code, String source, String description) {
    // The IOException message is built from the raw description, so getMessage() returns, for
    // example, "AutomationException: Access is denied.". The three fields are assigned after the
    // super call, which must come first in a Java constructor. A null description or source is
    // stored as given, which later makes getDescription() or getSource() return null.
    super("AutomationException: " + description);
    this.code = code;
    this.source = source;
    this.description = description;
  } // AutomationException()

  /**
   *  Wraps an exception; its stack trace becomes the source.
   *
   * @param  e  The wrapped exception.
   */
  public AutomationException(Exception e) {
    // This constructor has no explicit super call, so the implicit IOException() runs and leaves
    // the Throwable message unset. getMessage() returns null here, while toString still reports
    // the code, description and source from the fields.
    this.code = exceptionOccurred;
    // The wrapped exception's stack trace is rendered into an in-memory StringWriter and kept as
    // the source text. toString then appends the whole multi-line trace inside " in '…'". If e is
    // null, the printStackTrace call throws a NullPointerException before any field is set.
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    this.source = sw.toString();
    // String.valueOf(e) calls e.toString(), so an IllegalStateException("boom") gives the
    // description "java.lang.IllegalStateException: boom". Unlike wrap, this constructor always
    // uses exceptionOccurred, even for an IllegalArgumentException.
    this.description = String.valueOf(e);
  } // AutomationException()

  /**
   *  Internal constructor; a null description is stored as an empty string.
   *
   * @param  source       The location where the error originated.
   * @param  description  A description of the error.
   * @param  code         The error code.
   */
  AutomationException(String source, String description, long code) {
    // super receives the description before the null check below. When the table has no entry,
    // getMessage() returns "AutomationException: null", while getDescription() returns "" and
    // toString ends in " - ".
    super("AutomationException: " + description);
    // Replacing null with "" means instances built through this constructor, and through the two
    // lookup constructors that delegate to it, never hold a null description. toString therefore
    // prints nothing after the dash instead of the word "null".
    if (description == null) {
      description = "";
    }
    // The fields are assigned from the reordered parameters (source, description, code). That
    // order is the reverse of the public constructor's (code, source, description), and the two
    // overloads are told apart only by parameter position and type.
    this.source = source;
    this.description = description;
    this.code = code;
  } // AutomationException()

  /**
   *  Looks up the description for the code in <code>messages</code>.
   *
   * @param  code    The error code.
   * @param  source  The location where the error originated.
   */
  AutomationException(long code, String source) {
    // Boxes the code as a Long so that Hashtable.get matches the Long keys built in the static
    // initializer, then casts the stored Object back to String. Example:
    // AutomationException(0x80020005L, "x") stores code 0x80020005, source "x" and description
    // "Type mismatch."; an unknown code stores "".
    this(source, (String) messages.get(new Long(code)), code);
  }

  /**
   *  Looks up the description for the code, with an empty source.
   *
   * @param  code  The error code.
   */
  AutomationException(long code) {
    // Passes an empty source rather than null, so toString's length check skips the " in '…'"
    // suffix. new AutomationException(5) renders "AutomationException: 0x5 - Access is denied.".
    this(code, "");
  }

  /**
   * @return    The error code.
   */
  public long getCode() {
    // Returns the long exactly as stored; codes built from 0x8… long literals are positive.
    // Callers comparing against their own constants must use long literals with the L suffix, or
    // the comparison fails for the high codes.
    return code;
  }

  /**
   * @return    The description of the error.
   */
  public String getDescription() {
    // Can return null only for instances built by the public three-argument constructor with a
    // null description. The lookup constructors store "", and wrap and the exception-wrapping
    // constructor always produce non-null text.
    return description;
  }

  /**
   * @return    The location where the error originated.
   */
  public String getSource() {
    // For instances built from another exception, or through wrap, this is a full multi-line stack
    // trace rather than a short location name. It may be null when the public three-argument
    // constructor was given null.
    return source;
  }

  /**
   *  Sets the error code.
   *
   * @param  code  The new error code.
   */
  void setCode(long code) {
    // Changes only the code; the description found by an earlier table lookup stays. For example,
    // after new AutomationException(5) followed by setCode(12), toString prints "0xc - Access is
    // denied.", so a caller wanting matching text must build a new instance.
    this.code = code;
  }

  /**
   *  Returns the code in hex, the description and, if present, the source.
   *
   * @return    The string representation.
   */
  public String toString() {
    // Long.toHexString gives lower-case digits with no zero padding: code 5 prints as "0x5", and
    // 0x80040154L as "0x80040154". A negative code, such as an int HRESULT widened with sign
    // extension, prints sixteen digits, for example "0xffffffff80020009".
    String msg = ("AutomationException: 0x") + Long.toHexString(code) + " - " + description;

    // The null test must come before length() so that a null source, allowed by the public
    // constructor, does not throw here. An empty source, as set by the single-argument
    // constructor, also leaves the suffix off.
    if (source != null && source.length() != 0) {
      msg += " in '" + source + "'";
    }

    // Throwable.printStackTrace prints toString() as its first line. That first line therefore
    // shows this hex-code form, not the getMessage() text passed to super.
    return msg;
  }

  /**
   *  The throwable as an AutomationException (part 016's callers): the target of an
   *  InvocationTargetException is taken, an AutomationException is returned as it is, an
   *  IllegalArgumentException gets the type-mismatch code and anything else exceptionOccurred,
   *  with the stack trace as source.
   */
  static AutomationException wrap(Throwable t) {
    // Method.invoke reports an exception thrown by the called method as an
    // InvocationTargetException; taking its target makes the code and text describe the real
    // failure. Only one level is removed, so a target that is itself an InvocationTargetException
    // is handled as an ordinary throwable below.
    if (t instanceof java.lang.reflect.InvocationTargetException)
      t = ((java.lang.reflect.InvocationTargetException) t).getTargetException();
    // An AutomationException, whether given directly or found as the invocation target, is
    // returned as the same object. Its code, source and description are kept, and a code set by
    // the server is not replaced by exceptionOccurred.
    if (t instanceof AutomationException)
      return (AutomationException) t;
    // The trace printed here is that of the unwrapped throwable, so the source points at the
    // failing method rather than at the reflective call site. If the invocation target was null,
    // this call throws a NullPointerException.
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    // Falls back to the throwable's toString when it has no message. For example, new
    // NullPointerException() has a null message, so the description becomes
    // "java.lang.NullPointerException", and an empty message is replaced the same way.
    String msg = t.getMessage();
    if (msg == null || msg.length() == 0)
      msg = String.valueOf(t);
    // IllegalArgumentException and its subclasses get typeMismatch, and every other throwable gets
    // exceptionOccurred. The public constructor is used, so the description is the throwable's own
    // message, not the table text. An IllegalArgumentException("bad") yields toString
    // "AutomationException: 0x80020005 - bad in '<trace>'".
    return new AutomationException(t instanceof IllegalArgumentException ? typeMismatch : exceptionOccurred,
        sw.toString(), msg);
  }
} // AutomationException
