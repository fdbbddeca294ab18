package com.lantelio.java2com;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing a dialog's window drops it, as its Cancel button does. */
class WindowCloser extends WindowAdapter
{
    private Window window;

    WindowCloser(Window window)
    {
        this.window = window;
    }

    public void windowClosing(WindowEvent e)
    {
        window.dispose();
    }
}
