package com.lantelio.java2com;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <code>NameMappingsDialog</code> provides the UI for changing the names
 * of Java classes and their members.
 */
class NameMappingsDialog extends Dialog implements ActionListener {

  // The currently defined name mappings
  private Hashtable nameMappings;

  // The buts for the bottom of the pane.
  private JButton okButton = new JButton (decodeString (""));

  // The "Cancel" button.
  private JButton cancelButton = new JButton (Messages.CANCEL);

  // The panel of name mappings
  ClassPropertyPanel propertyPanel;

  // Resources
  JLabel messageLabel = null;
  ImageIcon messageIcon = new ImageIcon ((resourceClass == null
      ? (resourceClass = NameMappingsDialog.class)
      : resourceClass).getResource (decodeString ("")));

  /**
   * Create the dialog with the specified parent frame.
   *
   * @param frame The parent frame that this dialog belongs to.
   * @param classInfos The class/member information for the Java interface
   * that is being converted to a COM type library.
   * @param nameMappings The currently defined name mappings.
   */
  NameMappingsDialog (Frame frame, Hashtable classInfos, Hashtable nameMappings) {
    super (frame, true);
    setTitle (decodeString (""));

    this.nameMappings = nameMappings;

    // Use a border layout
    setLayout (new BorderLayout());

    // Add the name mappings panel to the dialog.
    JPanel container = new JPanel();
    container.setBorder (BorderFactory.createTitledBorder
                          (decodeString ("")));
    messageLabel = new JLabel ("", null, SwingConstants.LEFT);
    messageLabel.setAlignmentX (JLabel.LEFT_ALIGNMENT);
    messageLabel.setFont (new Font (decodeString (""), Font.BOLD, 10));
    propertyPanel = new ClassPropertyPanel (nameMappings, messageLabel);
    container.setLayout (new BorderLayout());
    container.add (propertyPanel, null); // a hidden BorderLayout constraint reads as not set (null: the centre)
    add (container, null);

    // The buts for the bottom of the pane.
    okButton.addActionListener (this);
    cancelButton.addActionListener (this);
    Container panel = new JPanel (new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.gridx = 0;
    constraints.insets = new Insets (2,2,2,2);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets (2,10,2,2);
    panel.add (messageLabel, constraints);
    constraints.gridx = 1;
    constraints.weightx = 0.0;
    constraints.insets = new Insets (2,2,2,2);
    constraints.anchor = GridBagConstraints.EAST;
    panel.add (cancelButton, constraints);
    constraints.gridx = 2;
    panel.add (okButton, constraints);
    add (panel, null);

    // Go with a good guess at size.
    setSize (600, 400);

    // Sort and add all the classes to the property panel
    Vector classes = new Vector (classInfos.values());
    Collections.sort (classes, new ClassComparator (this));
    for (int i = 0; i < classes.size(); i++) {
      ClassWrapper wrapper = (ClassWrapper) classes.get (i);
      propertyPanel.addClass (wrapper);
    } /* for */

    addWindowListener (new WindowCloser(this));

  }

  /**
   * Displays a message in the message label.
   *
   * @param message The message to display in the message label.
   */
  public void displayMessage (String message) {
    messageLabel.setText (message);
    messageLabel.setIcon (messageIcon);
  }

  /**
   * Clears the message from the message label.
   */
  public void clearMessage() {
    messageLabel.setText ("");
    messageLabel.setIcon (null);
  }

  /**
   * Event handler that is called by the actions associated with the buttons
   * in this dialog.
   *
   * @param e The action event that should be processed.
   */
  public void actionPerformed (ActionEvent e) {
    if (e.getSource() == okButton) {
      nameMappings.clear();
      nameMappings.putAll (propertyPanel.getNameMappings());
      dispose();
    } else if (e.getSource() == cancelButton) {
      dispose();
    }
  }

  static Class loadClass(String className)  {
    try  {
      return Class.forName(className);
    }
    catch(ClassNotFoundException cnfe)  {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  // Cached class used to locate the icon resource
  static Class resourceClass;

  
      private static String decodeString (String str) {
	char[] charArray = str.toCharArray();
        int len = charArray.length;
        for (int ix=0; ix<len; ix++) {
          int replace;
          switch  (ix  % 5)  {
          case  0:
            replace = 105;
            break;
          case  1:
            replace = 96;
            break;
          case  2:
            replace = 27;
            break;
          case  3:
            replace = 35;
            break;
          case  4:
          default: 
            replace = 118;
            break;
          }
          charArray[ix] = (char) (charArray[ix] ^ replace);
        }
        return new String (charArray);
      }

}
