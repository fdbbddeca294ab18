package com.lantelio.java2com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
* A tree cell renderer that displays a cell which
* has a checkbox and a label.  Leaf nodes get a class icon.
*/
class ClassTreeCellRenderer extends JPanel implements TreeCellRenderer {
		protected ImageIcon classIcon=null;
		protected DirtyCheckBox check;
		protected JLabel   label;
		DefaultTreeCellRenderer defaultRenderer=new DefaultTreeCellRenderer();

/**
* Constructor which creates the checkbox and embedded node label
* within the cell.
*/
		public ClassTreeCellRenderer() {
			super();
			setLayout(null);
			add(check=new DirtyCheckBox());
			add(label=new JLabel());
			check.setBackground(UIManager.getColor(decrypt("")));
			classIcon=new ImageIcon(getClass().getResource(decrypt("")));
		}

/**
* Build the tree cell with a checkbox and label when the node is a
* checkable CheckableNode, otherwise use standard node rendering.
*/
		public Component getTreeCellRendererComponent(JTree   tree,
																									Object  value,
																									boolean sel,
																									boolean expanded,
																									boolean leaf,
																									int     row,
																									boolean hasFocus)
		{
			if ((value instanceof CheckableNode)==false || !((CheckableNode)value).checkable) {
				return defaultRenderer.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
			}

			CheckableNode node = (CheckableNode)value;

			setEnabled(tree.isEnabled());
			check.setSelected(node.isSelected());
			check.setDirty(node.isDirty());
			String s=tree.convertValueToText(node,sel,expanded,leaf,row,hasFocus);
			label.setFont(tree.getFont());
			label.setText(s);
			if(leaf)
				label.setIcon(classIcon);
			else if (expanded)
				label.setIcon(UIManager.getIcon(decrypt("")));
			else
				label.setIcon(UIManager.getIcon(decrypt("")));

			return(this);
		}

///////////////////////// custom layout manager ///////////////////////////

/**
*		return size of cell
*/
		public Dimension getPreferredSize() {
			Dimension d_check = check.getPreferredSize();
			Dimension d_label = label.getPreferredSize();
			return(new Dimension((d_check.width+d_label.width),
																																		(d_check.height<d_label.height)?
																																		d_label.height:d_check.height));
		}
																
/**
*		center the smaller of check and label vertically
*/
		public void doLayout() {
			Dimension d_check = check.getPreferredSize();
			Dimension d_label = label.getPreferredSize();
			int y_check = 0;
			int y_label = 0;

			if(d_check.height<d_label.height) {
				y_check = (d_label.height-d_check.height)/2;
			}
			else {
				y_check = 0;
				y_label = (d_check.height-d_label.height)/2;
			}
			check.setLocation(0,y_check);
			check.setBounds(0,y_check,d_check.width,d_check.height);
			label.setLocation(d_check.width,y_label);
			label.setBounds(d_check.width,y_label,d_label.width,d_label.height);
		}

///////////////////////// custom layout manager ///////////////////////////

		public void setBackground(Color color) {
			// don't accept ColorUIResource
			if (color instanceof ColorUIResource)
				color = null;
					
			super.setBackground(color);
		}

	/**
	 * Decodes an obfuscated string.
	 */
	private static String decrypt(String v) {
		char[] data=v.toCharArray();
		int mask[] = {55, 85, 124, 113, 78};
		for(int i=0; i<data.length; i++)
			data[i]=(char)(data[i]^mask[i%5]);
		return new String(data);
	}
}
