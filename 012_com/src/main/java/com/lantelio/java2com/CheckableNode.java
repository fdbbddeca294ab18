package com.lantelio.java2com;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node that ClassTreeCellRenderer draws with a checkbox when it is checkable: the box is
 * ticked when the node is selected and marked when the node is dirty.
 */
class CheckableNode extends DefaultMutableTreeNode
{
    boolean checkable;

    CheckableNode(Object userObject, boolean checkable)
    {
        super(userObject);
        this.checkable = checkable;
    }

    boolean isSelected()
    {
        return false;
    }

    boolean isDirty()
    {
        return false;
    }
}
