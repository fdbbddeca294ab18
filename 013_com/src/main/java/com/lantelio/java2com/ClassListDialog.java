package com.lantelio.java2com;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A dialog for managing a list of class names held in a StringBuffer.  The dialog lets the user add and remove
 * class and interface names from the list.
 */
class ClassListDialog extends Dialog implements ItemListener, ActionListener, TextListener
{
  /**
   * Creates a dialog for managing a list of class names.
   *
   *  @param frame        the Frame that owns this dialog.
   *  @param names        the buffer holding the class names to be managed.  When this dialog's OK button is pressed,
   *                      its contents are replaced with the names in the dialog's list, each followed by a space.
   */
  ClassListDialog(Frame frame, StringBuffer names)
  {
    super(frame, true);

    classNames = names;

    setTitle(Messages.CLASS_DIALOG_TITLE);

    //
    // Create an entry for each name that was passed in (if any).
    //

    StringTokenizer tokens = new StringTokenizer(classNames + "", decode(""));

    while (tokens.hasMoreTokens()) {
      entries.addElement(tokens.nextToken());
    }

    //
    // Add Components to the dialog.
    //

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1.0;

    GridBagLayout gbLayout = new GridBagLayout();
    setLayout(gbLayout);

    Label l = new Label(Messages.NEW_NAME);
    gbLayout.setConstraints(l, gbc);
    add(l);

    gbLayout.setConstraints(nameField, gbc);
    add(nameField);

    l = new Label(Messages.EXISTING_CLASSES_INTERFACES);
    gbLayout.setConstraints(l, gbc);
    add(l);

    gbLayout.setConstraints(classList, gbc);
    add(classList);

    Panel panel = new Panel(new FlowLayout());
    panel.add(addButton);
    panel.add(removeButton);
    panel.add(okButton);
    panel.add(cancelButton);
    gbLayout.setConstraints(panel, gbc);
    add(panel);

    //
    // Add class names to the List (alphabetically sorted) from the Vector that we created earlier from the
    // buffer passed in to us.
    //

    for (Enumeration e = entries.elements();  e.hasMoreElements();)
      insertSorted(e.nextElement().toString());

    //
    // Set up listeners for the various interface Components.
    //

    classList.addItemListener(this);
    addButton.addActionListener(this);
    removeButton.addActionListener(this);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    nameField.addTextListener(this);

    //
    // Disable the Add and Remove buttons initially because there is nothing to add and nothing in the list to remove.
    //

    addButton.setEnabled(false);
    removeButton.setEnabled(false);

    pack();
  }


  public void textValueChanged(TextEvent te)
  {
    //
    // The contents of the "New Name" field changed, so see whether the class name entered is valid by trying to load the class.  If the
    // class cannot be loaded, the Add button is disabled.  If the class name is valid, the Add button is enabled.
    //

    boolean addEnabled = true;

    String className = nameField.getText().trim();

    if (className.length() != 0) {
      try {
        Class.forName(className);
      } catch (Exception e) {
        addEnabled = false;
      }
    } else {
      addEnabled = false;
    }

    addButton.setEnabled(addEnabled);
  }


  int insertSorted(String name)
  {
    int labelCount = classList.getItemCount();
    int index = 0;

    while (index < labelCount) {
      String s = classList.getItem(index);

      if (name.equals(s)) {
        return index;
      }

      // add the class name in the right position in the list

      if (name.compareTo(s) < 0)
      {
        classList.addItem(name, index);
        return index;
      }

      index++;
    }

    //
    // the class name is greater than all of the other elements in the list, so add it at the end
    //
    classList.add(name);
    return (classList.getItemCount() - 1);
  }


  public void itemStateChanged(ItemEvent ie)
  {
    if (ie.getSource() == classList) {
      removeButton.setEnabled(true);
    }
  }


  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == okButton) {
      //
      // Replace the buffer contents with the names in the List, each followed by a space.
      //

      classNames.setLength(0);

      int labelCount = classList.getItemCount();

      for (int i = 0;  i < labelCount;  i++) {
        classNames.append(classList.getItem(i) + " ");
      }

      dispose();
    }
    else if (ae.getSource() == cancelButton) {
      dispose();
    }
    else if (ae.getSource() == addButton) {
      //
      // Add the typed-in name to the list
      //

      insertSorted(nameField.getText().trim());
    }
    else if (ae.getSource() == removeButton) {
      //
      // Find the index of the entry we want to remove and remove it from the list.
      //

      int index = classList.getSelectedIndex();
      classList.remove(index);

      if (index >= classList.getItemCount()) {
        index = classList.getItemCount() - 1;
      }

      if (index >= 0) {
        classList.select(index);
      } else {
        removeButton.setEnabled(false);
      }
    }
  }


  private Vector entries = new Vector();  // the names parsed from the buffer passed in to the dialog.

  private TextField nameField = new TextField();
  private List classList = new List(15);
  private Button removeButton = new Button(Messages.REMOVE);
  private Button addButton = new Button(Messages.ADD);
  private Button okButton = new Button(Messages.OK);
  private Button cancelButton = new Button(Messages.CANCEL);

  StringBuffer classNames;

  //
  // This method decodes all encoded String
  //

  private static String decode(String encodedStr1)
  {
    char[] tempBuf = encodedStr1.toCharArray();

    //
    // Decode the string
    //

    for (int count = 0, len = tempBuf.length; count < len; count++)
    {
      switch (count % 5)
      {
      case 0: tempBuf[count] ^= 99; break;
      case 1: tempBuf[count] ^= 29; break;
      case 2: tempBuf[count] ^= 24; break;
      case 3: tempBuf[count] ^= 121; break;
      default: tempBuf[count] ^= 54; break;
      }
    }

    return (new String(tempBuf));
  }
}
