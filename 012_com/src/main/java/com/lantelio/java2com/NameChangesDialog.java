package com.lantelio.java2com;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The dialog for adding/removing name mappings.
 */
class NameChangesDialog extends Dialog implements ItemListener,
                                                  ActionListener, TextListener {

  // The class/member information for the Java interface that was converted
  private Hashtable classInfos;

  // The currently defined name mappings
  private Hashtable nameMappings;

  // The currently selected Java class name for which name changes are being made.
  private Choice classChoice = new Choice();

  // The currently selected class member name for which a name change is being
  // made.
  private Choice memberChoice = new Choice();
  private Vector memberObjects;
  private TextField nameField = new TextField();

  Panel cardPanel = new Panel();

  // The new COM name that will be associated with the selected Java
  // class/member.
  private TextField comNameField = new TextField();

  // The list of currently defined name mappings.
  private List nameChangesList = new List (15);

  // The "Add Class Name Mapping" button.
  private Button addClassButton = new Button (Messages.ADD_CLASS_NAME_MAP);

  // The "Add Member Name Mapping" button.
  private Button addMemberButton = new Button (Messages.ADD_MEMBER_NAME_MAP);

  // The "Remove Selected" button.
  private Button removeButton = new Button (Messages.REMOVE_SELECTED);

  // The "Close" button.
  private Button closeButton = new Button (Messages.CLOSE);

  // The "Cancel" button.
  private Button cancelButton = new Button (Messages.CANCEL);

  /**
   * Create the dialog with the specified parent frame.
   *
   * @param frame The parent frame that this dialog belongs to.
   * @param classInfos The class/member information for the Java interface
   * that is being converted to a COM type library.
   * @param nameMappings The currently defined name mappings.
   */
  NameChangesDialog (Frame frame, Hashtable classInfos, Hashtable nameMappings) {
    super (frame, true);
    setTitle (Messages.NAMES_DIALOG_TITLE);

    this.classInfos = classInfos;
    this.nameMappings = nameMappings;

    // Need a GridBagLayout and a gridbag contraints object to use it.
    GridBagConstraints cons = new GridBagConstraints();
    cons.fill = GridBagConstraints.BOTH;
    cons.gridwidth = GridBagConstraints.REMAINDER;
    cons.weightx = 1;
    GridBagLayout gridbag = new GridBagLayout();
    setLayout (gridbag);  // use a gridbag layout

    // The choice and label
    Panel panel = new Panel(new BorderLayout());
    panel.add (new Label (Messages.JAVA_CLASS_INTERFACE), decodeString (""));
    panel.add (classChoice, decodeString (""));
    gridbag.setConstraints (panel, cons);
    add (panel);

    panel = new Panel(new BorderLayout());
    panel.add (new Label (Messages.MEMBER), decodeString (""));
    cardPanel.setLayout (new CardLayout());
    cardPanel.add (decodeString (""), nameField);
    cardPanel.add (decodeString (""), memberChoice);
    panel.add (cardPanel, decodeString (""));
    gridbag.setConstraints (panel, cons);
    add (panel);

    // The select change and new name
    panel = new Panel(new BorderLayout());
    panel.add (new Label (Messages.COM_NAME), decodeString (""));
    panel.add (comNameField, decodeString (""));
    gridbag.setConstraints (panel, cons);
    add (panel);

    // The add class name change button
    panel = new Panel(new FlowLayout());
    panel.add (addClassButton);
    panel.add (addMemberButton);
    gridbag.setConstraints (panel, cons);
    add (panel);

    // The list of name changes
    Label changesLabel = new Label (Messages.EXISTING_NAME_CHANGES);
    gridbag.setConstraints (changesLabel, cons);
    add (changesLabel);
    gridbag.setConstraints (nameChangesList, cons);
    add (nameChangesList);

    // The buts for the bottom of the pane.
    panel = new Panel(new FlowLayout());
    panel.add (removeButton);
    panel.add (closeButton);
    panel.add (cancelButton);
    gridbag.setConstraints (panel, cons);
    add (panel);

    // Initialize the java class choices with an empty value at the top to
    // represent methods that are not members of any specific java interface.
    classChoice.add ("");

    // add and sort all the class names
    Enumeration cEnum = classInfos.keys();
    while (cEnum.hasMoreElements()) {
      Class clz = (Class) cEnum.nextElement();
      String clzName = clz.getName();
      addClassSorted (clzName);
    }

    // Add name mappings that were previously defined.
    Enumeration keyEnum = nameMappings.keys();
    while (keyEnum.hasMoreElements()) {
      String key = keyEnum.nextElement() + "";
      String nameDef = key;
      if (key.indexOf (" ") == -1) {
        nameDef = decodeString ("") + key;
      }
      Object value = nameMappings.get (key);
      addNameChange (nameDef + decodeString ("") + value + "");
    }

    // Set the handlers
    classChoice.addItemListener (this);
    memberChoice.addItemListener (this);
    nameChangesList.addItemListener (this);
    addClassButton.addActionListener (this);
    addMemberButton.addActionListener (this);
    removeButton.addActionListener (this);
    closeButton.addActionListener (this);
    cancelButton.addActionListener (this);
    comNameField.addTextListener (this);
    nameField.addTextListener (this);

    // Set the initial enable states
    addClassButton.setEnabled (false);
    addMemberButton.setEnabled (false);
    removeButton.setEnabled (false);

    pack(); // prefer the preferred width and height
  }

  public void textValueChanged (TextEvent e) {
    boolean comValid = isComNameValid();
    if (classChoice.getSelectedItem().equals ("")) {
      addClassButton.setEnabled (false);
      addMemberButton.setEnabled (isNameFieldValid() && comValid);
    } else {
      addClassButton.setEnabled (comValid);
      addMemberButton.setEnabled (comValid);
    }
  } /* textValueChanged() */


  private boolean isNameFieldValid() {
    boolean valid = true;
    char[] nm = nameField.getText().trim().toCharArray();
    valid = (nm.length != 0);
    for (int i = 0; valid && i<nm.length; i++) {
      valid = Character.isJavaIdentifierPart (nm[i]);
    }
    return valid;
  }

  private boolean isComNameValid() {
    boolean valid = true;
    char[] nm = comNameField.getText().trim().toCharArray();
    for (int i = 0; valid && i<nm.length; i++) {
      valid = Character.isJavaIdentifierPart (nm[i]);
    }
    return valid;
  } /* isComNameValid() */

  /**
   * Adds a class name to the list of class and interface names available in
   * the drop down so that the names are sorted alphabetically.
   *
   * @param clsName The name of the class or interface to add.
   */
  void addClassSorted (String clsName)
  {

    // Insert the class name in the correct position in the list.
    int num = classChoice.getItemCount();
    boolean done = false;
    for (int i = 0; !done && i < num; i++) {
      if (clsName.compareTo (classChoice.getItem (i)) < 0) {
        done = true;
        classChoice.insert (clsName, i);
      }
    } /* for */

    // If the class was not inserted, must belong at the end.
    if (!done) classChoice.add (clsName);
  }

  /**
   * Adds a name change to the list of name changes so that the entries
   * are sorted alphabetically.
   *
   * @param nameChange The name change entry to add.
   * @return The position at which the entry was added.
   */
  int addNameChange (String nameChange)
  {
    // Insert the name change in the correct position in the list.
    int num = nameChangesList.getItemCount();
    boolean done = false;
    for (int i = 0; !done && i < num; i++) {
      if (nameChange.compareTo (nameChangesList.getItem (i)) < 0) {
        done = true;
        nameChangesList.addItem (nameChange, i);
        return i; // name change was inserted at position "i"
      }
    } /* for */

    // If the class was not inserted, must belong at the end.
    nameChangesList.add (nameChange);
    return nameChangesList.getItemCount()-1;
  }

  public void actionPerformed (ActionEvent e) {
    if (e.getSource() == closeButton) {
      nameMappings.clear();
      String items[] = nameChangesList.getItems();
      for (int i = 0; i < items.length; i++) {
        String cls = items[i].substring (0, items[i].indexOf (decodeString ("")));
        if (cls.startsWith (decodeString (""))) cls = cls.substring (2);
        String com = items[i].substring (items[i].indexOf (decodeString ("")) + 3);
        com = com.substring (0, com.length() - 1);  // Remove the trailing character
        nameMappings.put (cls, com);
      } /* for */
      dispose();
    } else if (e.getSource() == cancelButton) {
      dispose();
    } else if (e.getSource() == addClassButton) {
      String clsname = classChoice.getSelectedItem();
      try {
        Class clazz = GenNetClassLoader.getClassForName (clsname);
        String members[] = nameChangesList.getItems();
        boolean deleted = false;
        for (int i = 0; !deleted && i<members.length;  i++) {
          String internal = clazz + "";
          if (members[i].startsWith (internal + decodeString ("")))  {
            nameChangesList.remove  (i);
            deleted = true;
          }
        }
        int index = addNameChange (clazz + decodeString ("") +
                                   comNameField.getText().trim() + "");

        // Select the new addition
        nameChangesList.select (index);
        removeButton.setEnabled (true);
      }
      catch  (ClassNotFoundException  nf) {
        // Nothing to add if the class cannot be loaded
      }
    } else if (e.getSource() == addMemberButton) {
      String clsname = classChoice.getSelectedItem();
      String memname = "";
      if (clsname.equals ("")) {
        memname = decodeString ("") + nameField.getText();
      }
      else {
        int idx = memberChoice.getSelectedIndex();
        Object obj = memberObjects.elementAt (idx);
        memname = obj + "";
      }
      memname = memname + decodeString ("");
      String members[] = nameChangesList.getItems();
      boolean delete = false;
      for (int i = 0; !delete && i<members.length;  i++) {
        if (members[i].startsWith (memname))  {
          nameChangesList.remove  (i);
          delete = true;
        }
      }

      // Add the new name change in sorted order and select it.
      int index = addNameChange (memname + "" +
                                 comNameField.getText().trim() + "");
      nameChangesList.select (index);
      removeButton.setEnabled (true);

    } else if (e.getSource() == removeButton) {
      int selectedIndex = nameChangesList.getSelectedIndex();
      nameChangesList.remove (selectedIndex);

      // Need to enforce range constraints by hand
      if (selectedIndex >= nameChangesList.getItemCount()) {
        selectedIndex = nameChangesList.getItemCount()-1;
      }
      if (selectedIndex >= 0) { // is there a selection now?
        nameChangesList.select (selectedIndex);
      } else {
        // selection has been removed, remove enabled
        removeButton.setEnabled (false);
      }
    } /* if...then...else */
  }

  public void itemStateChanged (ItemEvent e) {
    if (e.getSource() == classChoice) {
      comNameField.setText("");
      memberChoice.removeAll();
      memberObjects = null;
      String clsname = classChoice.getSelectedItem();
      if (clsname.equals ("")) {
        CardLayout l = (CardLayout) cardPanel.getLayout();
        l.show (cardPanel, decodeString (""));
        addClassButton.setEnabled (false);

      } else {
        addClassButton.setEnabled (true);

        // Add all the method names for the selected java interface
        CardLayout l = (CardLayout) cardPanel.getLayout();
        l.show (cardPanel, decodeString (""));
        try {
          ClassWrapper clazz = (ClassWrapper) classInfos.get
                               (GenNetClassLoader.getClassForName (clsname));
          Vector methods = clazz.getMethods();
          memberObjects = new Vector();
          Enumeration e2 = methods.elements();
          while (e2.hasMoreElements()) {
            Method method = (Method) e2.nextElement();
            String mname = method + "";
            mname = mname.substring (mname.indexOf (""));
            mname = mname.substring (0, mname.indexOf ("")+1);
            memberChoice.add ((method.getName() + mname));
            memberObjects.addElement (method);
          }

          // Add the fields
          Vector fields = clazz.getFields();

          Enumeration e3 = fields.elements();
          while (e3.hasMoreElements()) {
            Field field = (Field) e3.nextElement();
            memberChoice.add (field.getName());
            memberObjects.addElement (field);
          }
        }
        catch  (ClassNotFoundException cnf)  {
        }
      } /* if...then...else */
      addClassButton.setEnabled (true);

    } else if (e.getSource() == memberChoice) {
      comNameField.setText("");

    } else if (e.getSource() == nameChangesList) {

      // something selected, must be able to remove
      removeButton.setEnabled (true);
    } /* if...then...else */
  } /* itemStateChanged() */

  
      private static String decodeString (String str) {
	char[] charArray = str.toCharArray();
        int len = charArray.length;
        for (int ix=0; ix<len; ix++) {
          int replace;
          switch  (ix  % 5)  {
          case  0:
            replace = 96;
            break;
          case  1:
            replace = 119;
            break;
          case  2:
            replace = 26;
            break;
          case  3:
            replace = 22;
            break;
          case  4:
          default: 
            replace = 58;
            break;
          }
          charArray[ix] = (char) (charArray[ix] ^ replace);
        }
        return new String (charArray);
      }

}
