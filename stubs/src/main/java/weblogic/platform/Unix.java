package weblogic.platform;

/**
 * Stand-in for the application server's Unix platform type.
 */
public class Unix extends OperatingSystem {
}
