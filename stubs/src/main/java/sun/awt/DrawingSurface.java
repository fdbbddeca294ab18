package sun.awt;

/**
 * Stand-in for the JDK 1.1-1.3 internal type sun.awt.DrawingSurface (a component peer that gives
 * access to its native drawing surface), gone from later JDKs. Only what the bridge's canvas code calls.
 */
public interface DrawingSurface {

    DrawingSurfaceInfo getDrawingSurfaceInfo();
}
