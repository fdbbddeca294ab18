package com.lantelio.java2com;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The editor panel for class and field mapping.
 * <p/>
 * It shows a title with the current class name, a toolbar and the mapping table.
 * For the global mapping node the toolbar has buttons to add and remove global
 * mappings; for a class node it has a checkbox to enable the class and a field
 * for its COM name.
 */
class MappingEditorPanel
   extends JPanel
      implements ActionListener, FocusListener, ListSelectionListener {

   final static Color darkTextColor = Color.black; // for TEXT
   final static Color gridLineColor = new Color(186, 216, 246);
   final static Color headerBackground = new Color(194, 228, 248);
   final static Color toolbarBorderColor = new Color(15398138);
   final static Color titleBackground = new Color(2073599);
   final static Color panelBorderColor = new Color(4569595);

   ClassNode currentNode = null;
   Hashtable mappings = null;
   JLabel statusLabel = null;

   JTable mappingTable = null;
   MappingTableModel tableModel = null;
   HeaderCellRenderer headerRenderer = null;
   JScrollPane tableScroll = null;

   JLabel titleLabel = null;
   JPanel titlePanel = null;  // contains the title and the toolbar

   JToolBar globalToolBar = null;
   JButton addButton = null; // used when global is selected
   JButton removeButton = null;  // used when global is selected
   JToolBar classToolBar = null;
   JCheckBox enableCheckBox = null;  // used when class node is selected
   JTextField comNameField = null;
   JLabel hintLabel = null;

   int globalMappingCount = 0;
   ImageIcon fieldIcon = new ImageIcon(getClass().getResource(decrypt("")));

   /**
    * Construct the mappings panel, its scroll pane, table model, renderer
    * and toolbars.
    *
    * @param mappings  the mappings for display in the table.
    * @param statusBar to display status for fields, if applicable.
    */
   MappingEditorPanel(Hashtable mappings, JLabel statusBar) {

      this.mappings = mappings;
      statusLabel = statusBar;

      // the main panel
      setLayout(new BorderLayout());

      // the global toolbar
      globalToolBar = new JToolBar();
      globalToolBar.setFloatable(false);

      addButton = new JButton(decrypt(""),
         new ImageIcon(getClass().getResource(decrypt(""))));
      removeButton = new JButton(decrypt(""),
         new ImageIcon(getClass().getResource(decrypt(""))));
      globalToolBar.add(addButton);
      globalToolBar.add(removeButton);
      addButton.addActionListener(this);
      removeButton.addActionListener(this);
      styleButton(addButton, null, toolbarBorderColor, 1, null, 1);
      styleButton(removeButton, null, toolbarBorderColor, 1, null, 1);
      styleComponent(globalToolBar, null, toolbarBorderColor, 2, null);

      // the class toolbar
      classToolBar = new JToolBar();
      classToolBar.setFloatable(false);
      comNameField = new JTextField();
      enableCheckBox = new JCheckBox(decrypt(""));

      hintLabel = new JLabel(decrypt(""));

      styleComponent(classToolBar, null, toolbarBorderColor, 2, null);
      styleComponent(enableCheckBox, null, toolbarBorderColor, 2, null);
      styleComponent(hintLabel, null, null, -1, null);
      styleComponent(comNameField, null, null, 1, headerBackground);

      classToolBar.add(enableCheckBox);
      classToolBar.addSeparator();
      classToolBar.add(hintLabel);
      classToolBar.add(comNameField);
      comNameField.addActionListener(this);
      comNameField.addFocusListener(this);
      enableCheckBox.addActionListener(this);

      // the table model, table, renderers & header
      tableModel = new MappingTableModel(mappings);
      mappingTable = new JTable(tableModel);
      mappingTable.setShowHorizontalLines(true);
      mappingTable.setShowVerticalLines(false);
      mappingTable.setGridColor(gridLineColor);
      mappingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      styleComponent(mappingTable, null, Color.white, -1, null);
      mappingTable.getSelectionModel().addListSelectionListener(this);

      // the column headers
      styleComponent(mappingTable.getTableHeader(), null, headerBackground, -1, null);
      headerRenderer = new HeaderCellRenderer(headerBackground);
      mappingTable.getTableHeader().setDefaultRenderer(headerRenderer);

      mappingTable.getColumnModel().getColumn(0).setMinWidth(1);
      mappingTable.getColumnModel().getColumn(0).setPreferredWidth(35);

      styleComponent(this, null, Color.white, -1, null);

      tableScroll = new JScrollPane(mappingTable);
      tableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      styleComponent(tableScroll, null, headerBackground, 0, null);
      tableScroll.getViewport().setBackground(Color.white);
      add(tableScroll, null); // a hidden BorderLayout constraint reads as not set (null: the centre)

      // create a title bar and put it above the class table
      titleLabel = new JLabel();
      styleComponent(titleLabel, titleBackground, Color.white, -1, null);
      titleLabel.setFont(new Font(decrypt(""), Font.PLAIN, 20));
      titleLabel.setHorizontalTextPosition(JLabel.CENTER);
      titleLabel.setHorizontalAlignment(JLabel.CENTER);

      // use a border layout for titlepanel label and toolbar
      titlePanel = new JPanel(new BorderLayout());
      styleComponent(titlePanel, null, Color.white, 1, panelBorderColor);
      titlePanel.add(titleLabel, null);
      add(titlePanel, null);

   }

   /**
    * helper method for styling this panel
    *
    * @param classComponent the component to style
    */
   private void styleComponent(JComponent classComponent, Color foreground,
                               Color background, int borderSize, Color borderPaint) {


      if (foreground != null) {
         classComponent.setForeground(foreground);
      }
      if (background != null) {
         classComponent.setBackground(background);
      }

      classComponent.setFont(new Font(decrypt(""), Font.PLAIN, 10));
      if (borderSize == -1) {
         classComponent.setBorder(null);
         return;
      }
      if (borderPaint == null) {
         classComponent.
            setBorder(BorderFactory.
                      createEmptyBorder(borderSize, borderSize, borderSize, borderSize));
         return;
      }
      classComponent.setBorder(BorderFactory.createLineBorder(borderPaint, borderSize));
   }

   /**
    * helper method for styling this panel's buttons
    *
    * @param classButton the button to style.
    */
   private void styleButton(AbstractButton classButton, Color paint, Color fill,
                            int border, Color frame, int margin) {

      styleComponent(classButton, paint, fill, border, frame);
      classButton.setMargin(new Insets(margin, margin, margin, margin));
      if (border == -1) {
         classButton.setBorderPainted(false);
      }
   }

   /**
    * Switch to mapping a new class node: show its name, the matching toolbar
    * and its fields in the table.
    */
   public void setCurrentClassNode(ClassNode currentNode) {

      // the table may be in editing mode, so stop editing first
      if (null != mappingTable.getCellEditor())
         // this saves the user mappings
         mappingTable.getCellEditor().stopCellEditing();
      mappingTable.getSelectionModel().clearSelection();

      this.currentNode = currentNode;
      tableModel.setCurrentClassNode(currentNode);
      titleLabel.setText(currentNode.getFullClassname());
      titlePanel.add(this.currentNode.isGlobalMapping() ? globalToolBar : classToolBar,
                     null);
      titlePanel.remove(this.currentNode.isGlobalMapping() ? classToolBar : globalToolBar);
      globalToolBar.setVisible(this.currentNode.isGlobalMapping());
      classToolBar.setVisible(!this.currentNode.isGlobalMapping());

      if (currentNode.isClass()) {

         // set the class toolbar state from the mappings
         String comName = (String)mappings.get(currentNode.getFullClassname());
         if (null != comName) {
            comNameField.setText(comName);
            enableCheckBox.setSelected(!comName.equals(""));
         }
         else {
            enableCheckBox.setSelected(true);
            comNameField.setText(this.currentNode.getCOMName());
         }
         setEnabled(!"".equals(comName));
      }
      repaint();
   }

   /**
    * Handle COM name changes, add and remove buttons, and enable class checkbox
    */
   public void actionPerformed(ActionEvent arg) {
      // handle enable checkbox - an empty mapping disables the class
      if (arg.getSource() == enableCheckBox) {
         setEnabled(enableCheckBox.isSelected());
         if (enableCheckBox.isSelected()) {
            mappings.remove(currentNode.getFullClassname());
            // revert to proposed mapping
            comNameField.setText(currentNode.getCOMName());
         }
         else {
            mappings.put(currentNode.getFullClassname(), "");
         }
      }

      // handle new global mapping
      if (arg.getSource() == addButton) {
         globalMappingCount++;
         tableModel.addGlobalMapping(decrypt("") + globalMappingCount, decrypt("") + globalMappingCount);
         // redraw to include new
         mappingTable.scrollRectToVisible(new Rectangle((int)mappingTable.getVisibleRect().getWidth(),(int)mappingTable.getVisibleRect().getHeight(), 0, mappingTable.getHeight()));
         return;
      }
      if (arg.getSource() == removeButton) {

         // ignore if nothing selected
         if (mappingTable.getSelectedRow() == -1) {
            return;
         }
         // remove entry from mappings table and update table model
         tableModel.removeGlobalMapping((String)tableModel.getValueAt(
            mappingTable.getSelectedRow(), 1));

      }

      // changing the com name for the class
      if (arg.getSource() == comNameField) {
         updateComName(comNameField.getText());
      }

   }

   /**
    * Disable or enable the table and COM name field.
    */
   public void setEnabled(boolean state) {
      if (state == true) {
         mappingTable.setEnabled(true);
         mappingTable.setForeground(darkTextColor);
         mappingTable.setGridColor(gridLineColor);
         headerRenderer.setBackground(headerBackground);
         mappingTable.getTableHeader().repaint();

         comNameField.setEnabled(true);
         hintLabel.setForeground(Color.black);
      }
      else {

         comNameField.setEnabled(false);
         mappingTable.setEnabled(false);
         mappingTable.setForeground(Color.lightGray);
         mappingTable.setGridColor(Color.lightGray);
         headerRenderer.setBackground(Color.lightGray);
         hintLabel.setForeground(Color.lightGray);
         mappingTable.getTableHeader().repaint();
      }
   }

   // store the com name unless it equals the proposed one
   private void updateComName(String comName) {
      String key = currentNode.getFullClassname();
      mappings.remove(key);
      if (!comName.equals(currentNode.getCOMName())) {
         mappings.put(key, comName);
      }
   }

   // just implemented to satisfy focusListener
   public void focusGained(FocusEvent e) {

   }

   // update the com name if you tab out
   public void focusLost(FocusEvent e) {

      if (e.getSource() == comNameField) {
         updateComName(comNameField.getText());
      }

   }

   /**
    * Show a hint in the status label when the selected field of a class
    * has a global mapping, otherwise clear it.
    */
   public void valueChanged(ListSelectionEvent event) {
      if (mappingTable.getSelectedRow() == -1 ||
         tableModel.getGlobalMapping(mappingTable.getSelectedRow()) == null ||
         tableModel.getCurrentNode().isGlobalMapping() == true) {
         statusLabel.setText("");
         statusLabel.setIcon(null);
         return;
      }
      else {
         String field = tableModel.getCurrentNode().
            getFieldName(
               mappingTable.
               getSelectedRow());
         if (field.indexOf('(') != -1) {
            field = field.substring(0, field.indexOf('('));
         }
         statusLabel.setText(decrypt("") +
            field
            +
            decrypt(""));
         statusLabel.setIcon(fieldIcon);
      }

   }

   /**
    * Decodes an obfuscated string.
    */
   private static String decrypt(String v) {
      char[] data = v.toCharArray();
      int mask[] = {124, 58, 69, 99, 59};
      for (int i = 0; i < data.length; i++) {
         data[i] = (char)(data[i] ^ mask[i % 5]);
      }
      return new String(data);
	}
}
