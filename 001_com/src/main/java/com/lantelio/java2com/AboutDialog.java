package com.lantelio.java2com;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The About dialog of ClassicMainDialog: the product and tool names, the version and the
 * copyright lines of UiStrings, closed by its OK button.
 */
class AboutDialog extends Dialog implements ActionListener
{
    AboutDialog(Frame owner)
    {
        super(owner, UiStrings.ABOUT_DIALOG_TITLE, true);
        setLayout(new GridLayout(0, 1));
        add(new Label(UiStrings.ABOUT_PRODUCT_NAME, Label.CENTER));
        add(new Label(UiStrings.ABOUT_TOOL_NAME, Label.CENTER));
        add(new Label(UiStrings.translate(UiStrings.PRODUCT_VERSION, com.lantelio.jintegra.Version.getVersion()), Label.CENTER));
        add(new Label(UiStrings.ABOUT_COPYRIGHT_1, Label.CENTER));
        add(new Label(UiStrings.ABOUT_COPYRIGHT_2, Label.CENTER));
        Panel buttons = new Panel();
        Button ok = new Button(UiStrings.OK);
        ok.addActionListener(this);
        buttons.add(ok);
        add(buttons);
        pack();
    }

    public void actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
