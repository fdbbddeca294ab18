/*
 * Reads the native window handle of an AWT Canvas from its peer's drawing surface, holding the
 * surface lock only while the handle is fetched.
 */
package com.lantelio.jintegra;

import java.awt.Canvas;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.Win32DrawingSurface;

class CanvasWindowHandle implements WindowsHandleGettable {

  private long windowHandle;

  /**
  * Retrieves the window handle for the specified canvas.
  */
  public long getHandleForCanvas(Canvas canvas) {
    DrawingSurface ds = (DrawingSurface)canvas.getPeer();
    DrawingSurfaceInfo dsi = ds.getDrawingSurfaceInfo();
    if (dsi == null)
      throw new RuntimeException(Messages.FAILED_TO_GET_DRAWING_SURFACE_INFO);
    // If native access is refused, no lock is taken and the handle stored by an earlier call is
    // returned, or 0 on a fresh instance.
    if (Dispatch.checkNativeAccess(true)) {
      try {
        dsi.lock();
        Win32DrawingSurface wds = (Win32DrawingSurface)dsi.getSurface();
        windowHandle = wds.getHWnd();
      }
      finally {
        dsi.unlock();
      }
    }
    return windowHandle;
  }
}
