package com.lantelio.java2com;

import java.awt.Font;

import javax.swing.JCheckBox;

/** The checkbox of a class tree cell; a dirty one (its node has name changes) is drawn bold. */
class DirtyCheckBox extends JCheckBox
{
    void setDirty(boolean dirty)
    {
        setFont(getFont().deriveFont(dirty ? Font.BOLD : Font.PLAIN));
    }
}
