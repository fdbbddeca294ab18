package sun.awt;

/**
 * Stand-in for the JDK 1.1-1.3 internal Windows type sun.awt.Win32DrawingSurface (a drawing surface
 * that is a Win32 window), gone from later JDKs. Only what the bridge's canvas code calls.
 */
public interface Win32DrawingSurface extends DrawingSurface {

    int getHWnd();
}
