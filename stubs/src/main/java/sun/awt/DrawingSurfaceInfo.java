package sun.awt;

/**
 * Stand-in for the JDK 1.1-1.3 internal type sun.awt.DrawingSurfaceInfo (locks a peer's native
 * drawing surface and hands it out), gone from later JDKs. Only what the bridge's canvas code calls.
 */
public interface DrawingSurfaceInfo {

    int lock();

    void unlock();

    DrawingSurface getSurface();
}
