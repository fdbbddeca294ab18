package com.lantelio.java2com;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The panel of NameMappingsDialog: a tree of the global node and the classes on the left, the
 * MappingEditorPanel of the selected node on the right. It edits a copy of the name mappings, which
 * the dialog takes back with getNameMappings when OK is pressed.
 */
class ClassPropertyPanel extends JPanel implements TreeSelectionListener
{
    private Hashtable mappings;
    private DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private DefaultTreeModel treeModel = new DefaultTreeModel(root);
    JTree tree = new JTree(treeModel);
    MappingEditorPanel editor;

    ClassPropertyPanel(Hashtable nameMappings, JLabel messageLabel)
    {
        super(new BorderLayout());
        mappings = new Hashtable(nameMappings);
        editor = new MappingEditorPanel(mappings, messageLabel);
        root.add(new ClassNode(mappings));
        tree.setRootVisible(false);
        tree.setCellRenderer(new ClassTreeCellRenderer());
        tree.addTreeSelectionListener(this);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), editor);
        split.setDividerLocation(180);
        add(split, BorderLayout.CENTER);
        treeModel.reload();
        tree.setSelectionRow(0);
    }

    void addClass(ClassWrapper wrapper)
    {
        treeModel.insertNodeInto(new ClassNode(wrapper, mappings), root, root.getChildCount());
    }

    Hashtable getNameMappings()
    {
        return mappings;
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        Object node = tree.getLastSelectedPathComponent();
        if (node instanceof ClassNode)
            editor.setCurrentClassNode((ClassNode) node);
        tree.repaint();
    }
}
