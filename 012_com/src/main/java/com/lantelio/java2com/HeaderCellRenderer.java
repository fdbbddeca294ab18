package com.lantelio.java2com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
* Renders a header column label with a separator line on the right
* that extends the full height of the panel, except for the last column.
*/
class HeaderCellRenderer extends JPanel implements TableCellRenderer {
		int column=0;
		JLabel label=new JLabel();
		boolean drawSeparator=false;

		public HeaderCellRenderer(Color background) {
			add(label);
			label.setFont(new Font(decrypt(""),Font.BOLD,12));
			setBackground(background);
		}

/**
*		set the label text for the given column and return this panel
*/
		public Component getTableCellRendererComponent( JTable table, Object value,
		       boolean isSelected,  boolean hasFocus,  int row,  int column) {
			drawSeparator = (column!=3);
			this.column = column;
			label.setText((String)value);
			return(this);
		}

/**
*		center the label of the first column, left justify all others
*/
		public void doLayout() {
			int x_label=0;
			if(column==0)
				x_label = (getWidth()/2)-(label.getPreferredSize().width/2);
			label.setLocation(x_label,0);
			label.setBounds(x_label,0,label.getPreferredSize().width,label.getPreferredSize().height);
		}

/**
*   return size of the label
*/
		public Dimension getPreferredSize() {
			return(label.getPreferredSize());
		}

/**
* Draw the separator line on the right side, then paint border and children.
*/
		public void paint(Graphics g) {

			if (drawSeparator) {
				// paint vertical line on the right
				g.setColor(Color.lightGray);
				g.drawLine(getWidth() - 5, 0, getWidth() - 5, getHeight());
			}
			paintBorder(g);
			paintChildren(g);
		}

	/**
	 * Decodes an obfuscated string.
	 */
private static String decrypt(String v) {
char[] data=v.toCharArray();
int mask[] = {106, 52, 19, 120, 25};
for(int i=0; i<data.length; i++)
data[i]=(char)(data[i]^mask[i%5]);
return new String(data);
}
}
