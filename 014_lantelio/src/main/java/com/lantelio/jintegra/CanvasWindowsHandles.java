/*
 * Returns the native Windows handle of an AWT Canvas by passing it to
 * NativeObjRef.getJdk13WindowsHandle.
 */
package com.lantelio.jintegra;

class CanvasWindowsHandles implements WindowsHandleGettable
{
    public long getHandleForCanvas(java.awt.Canvas canvas)
    {
        return NativeObjRef.getJdk13WindowsHandle(canvas);
    }
}
