package com.lantelio.ocxhost;

import com.lantelio.jintegra.AutomationException;

import java.io.IOException;

/**
 * The ActiveX host's container window: it creates a control in itself, is shown, hidden and moved,
 * and creates further containers.
 */
public interface IContainer {

    Object create(String name) throws IOException, AutomationException;

    void setVisible(boolean visible) throws IOException, AutomationException;

    void move(int left, int top, int width, int height) throws IOException, AutomationException;

    IContainer newContainer() throws IOException, AutomationException;
}
