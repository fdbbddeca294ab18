package com.lantelio.jintegra;

import java.awt.Canvas;

/**
 * Retrieves the window handle for a Canvas through NativeObjRef.
 */
class WindowsCanvasHandle implements WindowsHandleGettable {
    public long getHandleForCanvas(java.awt.Canvas canvas) {
        return NativeObjRef.getJdk13WindowsHandle(canvas);
    }
}
