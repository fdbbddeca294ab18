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
 * A dialog for editing mappings from Java class and member names to COM names.
 */
class NameMapDialog extends Dialog implements ItemListener, ActionListener, TextListener
{
  /**
   * Creates a dialog using the specified hashtables for mapping Java names to COM names.
   *
   *  @param frame            the Frame that owns this dialog.
   *  @param classMap         the hashtable whose keys are the Class objects offered for mapping and whose values are
   *                          the ClassWrapper objects describing their methods and fields.
   *  @param memberMap        the hashtable of name mappings. If this dialog's Close button is pressed, this hashtable
   *                          will have all of its keys removed and then will have new key/value pairs inserted based
   *                          on the user's activity in this dialog. The values are the COM names.
   */
  NameMapDialog(Frame frame, Hashtable classMap, Hashtable memberMap)
  {
    super(frame, true);

    setTitle(Messages.NAMES_DIALOG_TITLE);

    this.classMap = classMap;
    this.memberMap = memberMap;

    //
    // Add interface components.
    //

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1.0;

    GridBagLayout gbLayout = new GridBagLayout();
    setLayout(gbLayout);

    Panel classNamePanel = new Panel(new BorderLayout());
    classNamePanel.add(new Label(Messages.JAVA_CLASS_INTERFACE), null); // a hidden BorderLayout constraint reads as not set (null: the centre)
    classNamePanel.add(classChoice, null);
    gbLayout.setConstraints(classNamePanel, gbc);
    add(classNamePanel);

    Panel memberPanel = new Panel(new BorderLayout());
    memberPanel.add(new Label(Messages.MEMBER), null);
    cardPanel.setLayout(new CardLayout());
    cardPanel.add(decode(""), memberNameField);
    cardPanel.add(decode(""), memberChoice);
    memberPanel.add(cardPanel, null);
    gbLayout.setConstraints(memberPanel, gbc);
    add(memberPanel);

    classNamePanel = new Panel(new BorderLayout());
    classNamePanel.add(new Label(Messages.COM_NAME), null);
    classNamePanel.add(comNameField, null);
    gbLayout.setConstraints(classNamePanel, gbc);
    add(classNamePanel);

    Panel buttonPanel = new Panel(new FlowLayout());
    buttonPanel.add(addClassButton);
    buttonPanel.add(addMemberButton);
    gbLayout.setConstraints(buttonPanel, gbc);
    add(buttonPanel);

    Label l = new Label(Messages.EXISTING_NAME_CHANGES);
    gbLayout.setConstraints(l, gbc);
    add(l);

    gbLayout.setConstraints(changesList, gbc);
    add(changesList);

    buttonPanel = new Panel(new FlowLayout());
    buttonPanel.add(removeButton);
    buttonPanel.add(closeButton);
    buttonPanel.add(cancelButton);
    gbLayout.setConstraints(buttonPanel, gbc);
    add(buttonPanel);

    //
    // Add each class to the class Choice component.
    //

    classChoice.add("");

    for (Enumeration e = classMap.keys();  e.hasMoreElements();) {
      addClassItem(((Class) e.nextElement()).getName());
    }

    //
    // Add the members to the List.
    //

    for (Enumeration e = memberMap.keys();  e.hasMoreElements();)
    {
      String key = e.nextElement() + "";
      String memberName = key;

      if (key.indexOf(" ") == -1) {
        memberName = decode("") + key;
      }

      insertChange(memberName + decode("") + memberMap.get(key) + "");
    }

    //
    // Set up listeners for the various interface Components.
    //

    classChoice.addItemListener(this);
    memberChoice.addItemListener(this);
    changesList.addItemListener(this);
    addClassButton.addActionListener(this);
    addMemberButton.addActionListener(this);
    removeButton.addActionListener(this);
    closeButton.addActionListener(this);
    cancelButton.addActionListener(this);
    comNameField.addTextListener(this);
    memberNameField.addTextListener(this);

    //
    // Disable buttons that aren't applicable initially.
    //

    addClassButton.setEnabled(false);
    addMemberButton.setEnabled(false);
    removeButton.setEnabled(false);

    pack();
  }


  public void textValueChanged(TextEvent e)
  {
    boolean classNameVld = isClassNameValid();

    if (classChoice.getSelectedItem().equals("")) {
      addClassButton.setEnabled(false);
      addMemberButton.setEnabled(isMemberNameValid() && classNameVld);
    } else {
      addClassButton.setEnabled(classNameVld);
      addMemberButton.setEnabled(classNameVld);
    }
  }


  private boolean isMemberNameValid()
  {
    boolean valid = false;
    char[] input = memberNameField.getText().trim().toCharArray();

    if (input.length != 0) {
      valid = true;

      for (int i = 0;  i < input.length;  i++) {
        if (Character.isJavaIdentifierPart(input[i]) == false) {
          valid = false;
          break;
        }
      }
    }

    return (valid);
  }


  private boolean isClassNameValid()
  {
    boolean valid = true;
    char[] input = comNameField.getText().trim().toCharArray();

    for (int i = 0;  i < input.length;  i++) {
      if (Character.isJavaIdentifierPart(input[i]) == false) {
        valid = false;
        break;
      }
    }

    return (valid);
  }


  /**
   * Adds the passed in class name to the Choice menu.
   */
  void addClassItem(String className)
  {
    int nameCount = classChoice.getItemCount();
    int i = 0;

    while (i < nameCount) {
      if (className.compareTo(classChoice.getItem(i++)) < 0)
      {
        classChoice.insert(className, i - 1);
        return;
      }
    }

    //
    // The class name is greater than anything else in the Choice menu, so just add it to the end of the menu.
    //

    classChoice.add(className);
  }


  /**
   * Inserts the passed in String in to the List.
   */
  int insertChange(String item)
  {
    int labelCount = changesList.getItemCount();
    int i = 0;

    while (i < labelCount) {
      String s = changesList.getItem(i);

      if (item.compareTo(s) < 0)
      {
        changesList.addItem(item, i);
        return i;
      }

      i++;
    }

    changesList.add(item);
    return (changesList.getItemCount() - 1);
  }


  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == closeButton)
    {
      //
      // Clear out the hashtable of name mappings and put one entry back for each name mapping entered by the user.
      //

      memberMap.clear();
      String[] memberNames = changesList.getItems();

      for (int i = 0;  i < memberNames.length;  i++)
      {
        String cls = memberNames[i].substring(0, memberNames[i].indexOf(decode("")));

        if (cls.startsWith(decode("")))
          cls = cls.substring(2);

        String mth = memberNames[i].substring(memberNames[i].indexOf(decode("")) + 3);
        String line = mth.substring(0, mth.length() - 1);

        memberMap.put(cls, line);
      }

      dispose();
    }
    else if (ae.getSource() == cancelButton)
    {
      dispose();
    }
    else if (ae.getSource() == addClassButton)
    {
      //
      // Map the selected class to the entered COM name, replacing any existing mapping for it.
      //

      String className = classChoice.getSelectedItem();
      Class cls = null;

      try
      {
        cls = Class.forName(className);

        className = cls + "";

        String[] mapping = changesList.getItems();

        for (int i = 0;  i < mapping.length;  i++)
        {
          if (mapping[i].startsWith(className + decode("")))
          {
            changesList.remove(i);
            break;
          }
        }

        int index = insertChange(className + decode("") + comNameField.getText().trim() + "");
        changesList.select(index);
        removeButton.setEnabled(true);
      }
      catch (ClassNotFoundException exc)
      {
        // do nothing
      }
    }

    else if (ae.getSource() == addMemberButton)
    {
      //
      // Construct the hashtable key string for the member and save the name.
      //

      String key = "";

      if (classChoice.getSelectedItem().equals(""))
      {
        key = decode("") + memberNameField.getText();
      }
      else
      {
        key = memberEntries.elementAt(memberChoice.getSelectedIndex()) + "";
      }

      key += decode("");

      String[] memberList = changesList.getItems();

      for (int i = 0;  i < memberList.length;  i++)
      {
        if (memberList[i].startsWith(key))
        {
          changesList.remove(i);
          break;
        }
      }

      int index = insertChange(key + "" + comNameField.getText().trim() + "");
      changesList.select(index);
      removeButton.setEnabled(true);
    }
    else if (ae.getSource() == removeButton)
    {
      //
      // Find the index of the entry we want to remove and remove it from the list.
      //

      int index = changesList.getSelectedIndex();
      changesList.remove(index);

      if (index >= changesList.getItemCount())
        index = changesList.getItemCount() - 1;

      if (index >= 0)
      {
        changesList.select(index);
      }
      else
      {
        removeButton.setEnabled(false);
      }
    }
  }


  public void itemStateChanged(ItemEvent ie)
  {
    if (ie.getSource() == classChoice)
    {
      comNameField.setText("");
      memberChoice.removeAll();
      memberEntries = null;

      String className = classChoice.getSelectedItem();

      if (className.equals(""))
      {
        CardLayout cl = (CardLayout)cardPanel.getLayout();
        cl.show(cardPanel, decode(""));

        addClassButton.setEnabled(false);
        return;
      }

      addClassButton.setEnabled(true);

      CardLayout cl = (CardLayout)cardPanel.getLayout();
      cl.show(cardPanel, decode(""));

      try
      {
        ClassWrapper mapDefinition = (ClassWrapper)classMap.get(Class.forName(className));

        Vector methods = mapDefinition.getMethods();
        memberEntries = new Vector();

        for (Enumeration e = methods.elements(); e.hasMoreElements(); )
        {
          Method m = (Method)e.nextElement();
          String methodName = m + "";
          methodName = methodName.substring(methodName.indexOf(""));
          methodName = methodName.substring(0, methodName.indexOf("") + 1);
          memberChoice.add(m.getName() + methodName);
          memberEntries.addElement(m);
        }

        Vector fields = mapDefinition.getFields();

        for (Enumeration e = fields.elements(); e.hasMoreElements(); )
        {
          Field f = (Field)e.nextElement();
          memberChoice.add(f.getName());
          memberEntries.addElement(f);
        }
      }
      catch (ClassNotFoundException exc)
      {
      }

      addClassButton.setEnabled(true);
    }
    else if (ie.getSource() == memberChoice)
    {
      comNameField.setText("");
    }
    else if (ie.getSource() == changesList)
    {
      removeButton.setEnabled(true);
    }
  }


  private Hashtable classMap; // Class objects mapped to the ClassWrapper describing their members
  private Hashtable memberMap; // name mappings that were passed to the dialog

  private Vector memberEntries; // the methods and fields of the current class in the class Choice component.

  private Choice classChoice = new Choice();
  private Choice memberChoice = new Choice();
  private TextField memberNameField = new TextField();
  Panel cardPanel = new Panel();
  private TextField comNameField = new TextField();
  private List changesList = new List(15);

  private Button addClassButton = new Button(Messages.ADD_CLASS_NAME_MAP);
  private Button addMemberButton = new Button(Messages.ADD_MEMBER_NAME_MAP);
  private Button removeButton = new Button(Messages.REMOVE_SELECTED);
  private Button closeButton = new Button(Messages.CLOSE);
  private Button cancelButton = new Button(Messages.CANCEL);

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
      case 0: tempBuf[count] ^= 3; break;
      case 1: tempBuf[count] ^= 18; break;
      case 2: tempBuf[count] ^= 119; break;
      case 3: tempBuf[count] ^= 124; break;
      default: tempBuf[count] ^= 28; break;
      }
    }

    return (new String(tempBuf));
  }
}
