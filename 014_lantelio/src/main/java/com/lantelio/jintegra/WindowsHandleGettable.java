package com.lantelio.jintegra;

/**
 * Gives the native window handle of a canvas, so that a COM control can be shown in it.
 */
interface WindowsHandleGettable {

    long getHandleForCanvas(java.awt.Canvas canvas);
}
