package com.lantelio.jintegra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import org.junit.Assume;
import org.junit.Test;

import com.lantelio.ocxhost.Container;

/**
 * The ActiveX host path on an AWT canvas (run it under xvfb-run; skipped without a display):
 * native mode is asked for, the canvas's window handle is asked of the native library, which is
 * not there, and the container is created as far as the bridge's checks let it.
 */
public class CanvasContainerTest {

    @Test(timeout = 30000)
    public void containerOnACanvasReachesTheNativeCall() throws Exception {
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        Frame frame;
        try {
            frame = new Frame("container");
        } catch (Throwable t) {
            Assume.assumeNoException(t);
            return;
        }
        System.setProperty("JINTEGRA_NATIVE_MODE", "true");
        try {
            Canvas canvas = new Canvas();
            canvas.setSize(200, 150);
            frame.add(canvas);
            frame.pack();
            frame.setVisible(true);
            assertTrue(canvas.isDisplayable());

            // Native mode is asked for, but COM can't be initialised through the missing library.
            assertTrue(Config.isNativeMode());
            assertFalse(Dispatch.checkNativeAccess(true));

            WindowsHandleGettable handles = new CanvasWindowsHandles();
            try {
                handles.getHandleForCanvas(canvas);
                fail("the native library answered");
            } catch (UnsatisfiedLinkError e) {
                // the native call is reached and the library is not there
            }

            // Creating the container object goes through the proxy's licence check, which stays in force.
            try {
                new Container("127.0.0.1");
                fail("the container was created past the licence check");
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().indexOf("expired") >= 0);
            }
        } finally {
            System.clearProperty("JINTEGRA_NATIVE_MODE");
            frame.dispose();
        }
    }
}
