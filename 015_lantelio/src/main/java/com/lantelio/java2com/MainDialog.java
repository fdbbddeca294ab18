/*
 * Builds an AWT window that collects the inputs for generating wrapper files for a Java class,
 * saves and restores them as a serialized Settings object, and passes them to Main.generateFiles.
 * The constructor lays out the controls and registers this object as listener on every button and
 * launch-mode checkbox. It then makes a quiet attempt to load the settings file from the working
 * directory. actionPerformed routes clicks by comparing the event source; Generate runs
 * validateInputs first, which can rewrite the bin field, then turns the two checkbox groups into
 * mode strings. Errors and results go to the read-only status field rather than being thrown.
 */
package com.lantelio.java2com;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;

public class MainDialog
    extends Frame
    implements ItemListener, ActionListener, WindowListener
{
    Button exitButton;
    CardLayout cardLayout;
    Panel cardPanel;
    Button generateButton;
    Button helpButton;
    TextField classNameField;
    /**
     * Created in the constructor but never added to a panel, so it keeps its text unless code sets
     * it; its value still goes to generateFiles and into Settings.spare.
     */
    TextField spareField;
    TextField binDirField;

    TextField jvmIdField;
    Checkbox launchCheckbox;

    TextField commandField;
    Checkbox invisibleCheckbox;
    Checkbox maximisedCheckbox;
    Checkbox minimisedCheckbox;
    Checkbox normalCheckbox;
    Checkbox listenCheckbox;
    TextField hostField;
    TextField portField;
    Button loadButton;
    /**
     * Holds the register, launch and listen checkboxes, so exactly one is selected; the else
     * branches that map to hostMode rely on this.
     */
    CheckboxGroup modeGroup;
    TextField outputDirField;
    Checkbox registerCheckbox;
    Button saveButton;
    // The class list and name dialogs of the other parts' main window, joined to this one.
    Button classListButton;
    Button namesButton;
    // The licence dialog, which nothing opened; one copy, so a licence loaded into it stays for the session.
    Button licenseButton;
    License2 license = new License2();
    /**
     * One table for the window's lifetime: showNames fills and edits it, and Generate hands the
     * same table to ClassWrapperGenerator; saveSettings does not write it.
     */
    java.util.Hashtable nameMappings = new java.util.Hashtable();
    Button binBrowseButton;
    Button outputBrowseButton;
    private Settings settings = new Settings();
    /**
     * Starts at the working directory and a fixed name so the constructor's quiet load has a file
     * to try; load and save dialogs overwrite both, so the next dialog opens where the last one
     * left off.
     */
    String currentDirectory = ".";
    String settingsFileName = "java2com.ser";
    TextField statusField;

    /**
     * Clicks are matched by identity against evt.getSource(); Generate and Close are separate ifs
     * ahead of the else-if chain, so after Generate the remaining tests simply fail.
     */
    public void actionPerformed(ActionEvent evt)
    {
	// Verify that we have valid inputs:

	if (evt.getSource() == generateButton)
	{
	    // validateInputs has already put its reason in the status field, so nothing more is
	    // reported here.
	    if (!validateInputs())
	    {
		return;
	    }

	    String modeParam;
	    String windowParam;

	    // The launch radio picks the mode string: register gives registerMode, launch gives
	    // commandMode, and the only remaining case, listen, gives hostMode.
	    if (registerCheckbox.getState())
	    {
		modeParam = Settings.registerMode;
	    }
	    else if (launchCheckbox.getState())
	    {
		modeParam = Settings.commandMode;
	    }
	    else
	    {
		modeParam = Settings.hostMode;
	    }

	    // The four window-state boxes share one group, so at most one of these is true; if max,
	    // min and invisible are all clear, normal is used.
	    if (maximisedCheckbox.getState())
	    {
		windowParam = Settings.maximisedMode;
	    }
	    else if (minimisedCheckbox.getState())
	    {
		windowParam = Settings.minimisedMode;
	    }
	    else if (invisibleCheckbox.getState())
	    {
		windowParam = Settings.invisibleMode;
	    }
	    else
	    {
		windowParam = Settings.normalMode;
	    }

	    // Generate the files:

	    try
	    {
		// Passes the untrimmed field text, but binDirField already ends in a backslash after
		// validateInputs. The class names set in Names... go to the generator, as Main.writeTypeLib hands them.
		ClassWrapperGenerator.setNameMappings(nameMappings);
		Main.generateFiles
		    (outputDirField.getText(), classNameField.getText(),
		     jvmIdField.getText(), spareField.getText(),
		     binDirField.getText(), modeParam, hostField.getText(),
		     portField.getText(), commandField.getText(),
		     windowParam, statusField);
	    }
	    catch (Exception e)
	    {
		// Any failure in generation replaces the status text with the exception's toString.
		statusField.setText(String.valueOf(e));
	    }
	}
	
	if (evt.getSource() == exitButton)
	{
	    // Exits at once; unsaved form values are not written.
	    System.exit(0);
	}

	if (evt.getSource() == binBrowseButton)
	{
	    // The dialog is only used to reach a folder: a cancelled dialog gives a null file and
	    // leaves the field alone, otherwise just the directory part is kept and the chosen file
	    // name is dropped.
	    FileDialog fileDialog = new FileDialog
		(this, "Select the jintact.exe file in the Jintegra bin directory"); 

	    fileDialog.setDirectory(binDirField.getText());
	    fileDialog.setFile("jintact.exe");
	    fileDialog.show();
	    if (fileDialog.getFile() != null)
	    {
		binDirField.setText(fileDialog.getDirectory());
	    }
	}
	else if (evt.getSource() == outputBrowseButton)
	{
	    // A SAVE dialog accepts a name that need not exist, so any folder can be confirmed with
	    // the prefilled placeholder; only the directory is kept.
	    FileDialog fileDialog = new FileDialog
		(this, "Select the output directory", FileDialog.SAVE);

	    fileDialog.setDirectory(outputDirField.getText());
	    fileDialog.setFile("this.directory");
	    fileDialog.show();
	    if (fileDialog.getFile() != null)
	    {
		outputDirField.setText(fileDialog.getDirectory());
	    }
	}
	else if (evt.getSource() == saveButton)
	{
	    saveSettings();
	}
	else if (evt.getSource() == loadButton)
	{
	    browseLoadSettings();
	}
	else if (evt.getSource() == classListButton)
	{
	    // The field's text goes in through a buffer and is read back from that same buffer once
	    // setVisible returns.
	    StringBuffer list = new StringBuffer(classNameField.getText());
	    new ClassListDialog(this, list).setVisible(true);
	    classNameField.setText((list + "").trim()); // the list ends in a space; Generate takes the name as typed
	}
	else if (evt.getSource() == namesButton)
	{
	    showNames();
	}
	else if (evt.getSource() == licenseButton)
	{
	    license.showDialog();
	}
	else if (evt.getSource() == helpButton)
	{
	    statusField.setText
		("Please see the online documentation: " +
		 "http://docs.example/jintegra/doc/");
	}
    }   

    /** Opens the name mappings dialog on the classes named in the class field and those they
     * use, each described by its ClassWrapper (Main.analyzeClasses). */
    void showNames()
    {
	try
	{
	    // The same nameMappings table is passed to the analysis and to the dialog, so edits made
	    // there are what Generate later hands to the generator.
	    Main.analyzeClasses(classNameField.getText(), null, jvmIdField.getText(), nameMappings);
	    new NameMapDialog(this, Main.classesAnalyzed, nameMappings).setVisible(true);
	    // Clears an earlier error once the dialog has been shown without an exception.
	    statusField.setText("");
	}
	catch (Exception e)
	{
	    statusField.setText(e + "");
	}
    }

    /**
     * Only a newly selected box switches the card; deselection events are ignored. Card names:
     * register shows an empty panel, launch the command and window-state panel, listen the port
     * and host panel.
     */
    public void itemStateChanged (ItemEvent e)
    {
	if (e.getStateChange() == e.DESELECTED)
	{
	    return;
	}

	if (e.getSource() == registerCheckbox)
	{
	    cardLayout.show(cardPanel, "register");
	}
	else if (e.getSource() == launchCheckbox)
	{
	    cardLayout.show(cardPanel, "launch");
	}
	else if (e.getSource() == listenCheckbox)
	{
	    cardLayout.show(cardPanel, "listen");
	}
    }

    private void browseLoadSettings ()
    {
	FileDialog fileDialog = new FileDialog
	    (this, "Load settings from", FileDialog.LOAD);

	fileDialog.setDirectory(currentDirectory);
	fileDialog.setFile(settingsFileName);
	fileDialog.show();

	// Cancel returns before the remembered directory and name change.
	if (fileDialog.getFile() == null)
	{
	    return;
	}

	currentDirectory = fileDialog.getDirectory();
	settingsFileName = fileDialog.getFile();

	// Not quiet, so a failed user-chosen load is reported in the status field.
	loadSettings(false);
    }

    /**
     * quiet suppresses the error message, which lets the startup load fail silently when no file
     * exists. Any failure, such as a missing file, a rejected class or a cast error, returns
     * before any control is touched, so the form keeps its values.
     */
    private void loadSettings (boolean quiet)
    {
	String settingsFileFullPath = "";

	Settings s;

	try
	{
	    File settingsFile = new File(currentDirectory, settingsFileName);
	    settingsFileFullPath = settingsFile.getPath();
	    FileInputStream fis = new FileInputStream(settingsFile);
	    try
	    {
		ObjectInputStream is = new ObjectInputStream(fis)
		{
			// Only the classes that a settings file holds are read from it.
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				// Names are compared as strings and the locally loaded class is returned for a
				// match.
				Class[] allowed = { Settings.class, java.util.Hashtable.class, java.util.Vector.class, Object[].class, String[].class };
				for (int i = 0; i < allowed.length; i++)
					if (allowed[i].getName().equals(desc.getName()))
						return allowed[i];
				// A class not in the list throws here; the exception reaches the outer catch, so
				// the whole file is rejected.
				throw new InvalidClassException(desc.getName());
			}
		};

		s = (Settings) is.readObject();
	    }
	    finally
	    {
		// Closes the file whether or not readObject succeeded.
		fis.close();
	    }
	}
	catch (Exception e)
	{
	    if (!quiet)
	    {
		statusField.setText(String.valueOf(e));
	    }

	    return;
	}

	classNameField.setText(s.className);
	jvmIdField.setText(s.jvmId);
	outputDirField.setText(s.outputDirectory);
	binDirField.setText(s.binDirectory);
	commandField.setText(s.command);
	portField.setText(s.port);
	hostField.setText(s.host);
	// Normal is selected first so it stays selected when windowState matches none of the three
	// codes. Example: "min" keeps normal after the max call, the min call moves the group to
	// minimised, and the inv call changes nothing.
	normalCheckbox.setState(true);
	maximisedCheckbox.setState(s.windowState.equals(Settings.maximisedMode));
	minimisedCheckbox.setState(s.windowState.equals(Settings.minimisedMode));
	invisibleCheckbox.setState(s.windowState.equals(Settings.invisibleMode));
	
	statusField.setText
	    (new StringBuffer("Settings loaded from ")
	     .append(settingsFileFullPath).toString());

	// Any launchMode other than the register and command values, hostMode included, selects the
	// listen box.
	if (s.launchMode.equals(Settings.registerMode))
	{
	    // Setting the group from code does not fire itemStateChanged, so the matching card is
	    // shown here as well.
	    modeGroup.setSelectedCheckbox(registerCheckbox);
	    cardLayout.show(cardPanel, "register");
	}
	else if (s.launchMode.equals(Settings.commandMode))
	{
	    modeGroup.setSelectedCheckbox(launchCheckbox);
	    cardLayout.show(cardPanel, "launch");
	}
	else
	{
	    modeGroup.setSelectedCheckbox(listenCheckbox);
	    cardLayout.show(cardPanel, "listen");
	}
    }

    public static void main(String args[])
    {
	MainDialog mainDialog = new MainDialog();
	mainDialog.setTitle
	    ("Jintegra[tm] java2com version 1.2.  Copyright (c) 1999 Example Corp.");
	mainDialog.setVisible(true);
    }
    
    /**
     * Stacks three full-width rows: the field and mode panel, the card panel, and the button row
     * with the status field. The container variables are reused for each sub-panel as it is built.
     */
    public MainDialog()
    {
	GridBagLayout gbg; 
	GridBagConstraints gbc;
	Container containerA;
	Container containerB;
	Container containerC;
	Container containerD;
			    
	modeGroup = new CheckboxGroup ();
	registerCheckbox = new Checkbox ("JVM will register itself",
					 true, modeGroup);
	launchCheckbox = new Checkbox ("JVM should be launched",
				       false, modeGroup);
	listenCheckbox = new Checkbox
	    ("JVM should listen, and register on demand",
	     false, modeGroup);
	outputBrowseButton = new Button ("..."); 
	binBrowseButton = new Button ("...");
	generateButton = new Button ("Generate");
	exitButton = new Button ("Close");
	helpButton = new Button ("Help");
	saveButton = new Button ("Save settings ...");
	loadButton = new Button ("Load settings ...");
	// labelled as 001's window labels them (its Classes label is hidden in place, so none here)
	classListButton = new Button ();
	namesButton = new Button (UiStrings.NAMES);
	licenseButton = new Button ("License ...");
	gbg = new GridBagLayout ();
	// One constraints object serves every layout because GridBagLayout.setConstraints stores a
	// copy; REMAINDER puts each component on its own row.
	gbc = new GridBagConstraints ();
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = gbc.REMAINDER;
	gbc.weightx = 1;
	containerA = new Panel (gbg);
	containerD = new Panel (new BorderLayout ());
	containerD.add (new Label ("Java Class to be analyzed:"), "West");
	classNameField = new TextField (10);
	containerD.add (classNameField);
	gbg.setConstraints (containerD, gbc);
	containerA.add (containerD);
	containerD = new Panel (new BorderLayout ());
	containerD.add (new Label ("JVM ID used when registering this JVM:"),
			"West");
	jvmIdField = new TextField (5);
	containerD.add (jvmIdField);
	gbg.setConstraints (containerD, gbc);
	containerA.add (containerD);	
	spareField = new TextField (10);
	containerD = new Panel (new BorderLayout ());
	containerD.add (new Label ("Output Directory:"),
			"West");
	outputDirField = new TextField (".", 10);
	containerD.add (outputDirField);
	containerD.add (outputBrowseButton, "East");
	outputBrowseButton.addActionListener (this);
	gbg.setConstraints (containerD, gbc);
	containerA.add (containerD);	
	containerD = new Panel (new BorderLayout ());
	containerD.add
	    (new Label ("Jintegra 'bin' directory on COM clients:"),
	     "West");
	// validateInputs appends a trailing backslash to this value before generation.
	binDirField = new TextField ("c:\\jintegra\\bin", 10);
	containerD.add (binDirField);
	binBrowseButton.addActionListener (this);
	containerD.add (binBrowseButton, "East");	
	gbg.setConstraints (containerD, gbc);
	containerA.add (containerD);	
	containerC = new Panel ();
	registerCheckbox.addItemListener (this);
	launchCheckbox.addItemListener (this);
	listenCheckbox.addItemListener (this);
	containerC.add (registerCheckbox);
	containerC.add (launchCheckbox);
	containerC.add (listenCheckbox);
	gbg.setConstraints (containerC, gbc);
	containerA.add (containerC);
	gbg = new GridBagLayout ();
	containerB = new Panel (gbg);
	containerD = new Panel (new BorderLayout ());
	
	containerD.add (new Label ("DOS Command:"), "West");
	
	commandField = new TextField
	    ("c:\\\\jdk1.1.6\\\\bin\\\\java.exe -classpath c:\\\\jdk1.1.6\\\\lib\\\\classes.zip;c:\\\\jintegra\\\\lib\\\\jintegra.jar;YOURCLASSPATH YOURCLASS", 10);

	containerD.add (commandField);
	gbg.setConstraints (containerD, gbc);
	containerB.add (containerD);
	  containerC = new Panel ();
	// The group itself is local; the state is read back only through the four checkbox fields.
	CheckboxGroup windowStateGroup = new CheckboxGroup ();
	normalCheckbox = new Checkbox ("normal", true, windowStateGroup);
	minimisedCheckbox = new Checkbox ("minimised", false, windowStateGroup);
	maximisedCheckbox = new Checkbox ("maximised", false, windowStateGroup);
	invisibleCheckbox = new Checkbox ("invisible", false, windowStateGroup);
	containerC.add (normalCheckbox);
	containerC.add (minimisedCheckbox);
	containerC.add (maximisedCheckbox);
	containerC.add (invisibleCheckbox);
	gbg.setConstraints (containerC, gbc);
	containerB.add (containerC);	
	gbg = new GridBagLayout ();
	containerC = new Panel (gbg);
	containerD = new Panel (new BorderLayout ());
	gbg.setConstraints (containerD, gbc);
	containerD.add (new Label ("JVM will listen on TCP/IP port:"), "West");
	portField = new TextField ("", 10);
	containerD.add (portField);
	gbg.setConstraints (containerD, gbc);
	containerC.add (containerD);
	containerD = new Panel (new BorderLayout ());
	containerD.add (new Label ("JVM will run on TCP/IP host:"), "West");
	hostField = new TextField ("", 10);
	containerD.add (hostField);
	gbg.setConstraints (containerD, gbc);
	containerC.add (containerD);
	// These card names must match the strings used in itemStateChanged and loadSettings; register
	// mode needs no extra input, so its card is empty.
	cardLayout = new CardLayout ();
	cardPanel = new Panel (cardLayout);
	cardPanel.add ("register", new Panel ());
	cardPanel.add ("launch", containerB);
	cardPanel.add ("listen", containerC);
	containerD = new Panel ();
        generateButton.addActionListener (this);
	containerD.add (generateButton);
        exitButton.addActionListener (this);
	containerD.add (exitButton);
	containerD.add (saveButton);
	saveButton.addActionListener (this);
      	loadButton.addActionListener (this);
	containerD.add (loadButton);
	for (Button b : new Button[] { classListButton, namesButton, licenseButton, helpButton })
	{
	    b.addActionListener (this);
	    containerD.add (b);
	}

	gbg = new GridBagLayout ();
	containerB = new Panel (gbg);
	gbg.setConstraints (containerD, gbc);
	containerB.add (containerD);
	containerD = new Panel (new GridLayout (1, 1));
	statusField = new TextField ("", 10);
	// Messages only; users cannot type here.
	statusField.setEditable (false);
	containerD.add (statusField);
	gbg.setConstraints (containerD, gbc);
	containerB.add (containerD);

	gbg = new GridBagLayout (); 
	setLayout (gbg);
	gbg.setConstraints (containerA, gbc);
	gbg.setConstraints (cardPanel, gbc);
	gbg.setConstraints (containerB, gbc);
	add (containerA);
	add (cardPanel);
	add (containerB);
	pack ();

        addWindowListener (this);

	// Runs last because loadSettings writes to every control, and they must already exist; quiet
	// keeps a missing file at startup from showing an error.
	loadSettings(true);
    }

    /**
     * The form is copied into a new Settings before the dialog appears, so Cancel discards it;
     * Settings fields not set here keep their defaults, for example typelibName stays null.
     */
    private void saveSettings ()
    {
	Settings s = new Settings ();

	s.className = classNameField.getText ();
	s.jvmId = jvmIdField.getText ();
	s.spare = spareField.getText ();
	s.outputDirectory = outputDirField.getText ();
	s.binDirectory = binDirField.getText ();
	s.port = portField.getText ();
	s.host = hostField.getText ();

	if (registerCheckbox.getState())
	{
	    s.launchMode = Settings.registerMode;
	}
	else if (launchCheckbox.getState())
	{
	    s.launchMode = Settings.commandMode;
	}
	else
	{
	    s.launchMode = Settings.hostMode;
	}

	s.command = commandField.getText ();

	if (maximisedCheckbox.getState())
	{
	    s.windowState = Settings.maximisedMode;
	}
	else if (minimisedCheckbox.getState())
	{
	    s.windowState = Settings.minimisedMode;
	}
	else if (invisibleCheckbox.getState())
	{
	    s.windowState = Settings.invisibleMode;
	}
	else
	{
	    s.windowState = Settings.normalMode;
	}

	FileDialog fileDialog = new FileDialog
	    (this, "Save settings to", FileDialog.SAVE); 

	fileDialog.setDirectory(currentDirectory);
	fileDialog.setFile(settingsFileName);
	fileDialog.show();

	if (fileDialog.getFile() == null)
	{
	    return;
	}

	// The new directory and name are remembered even if the write below fails.
	currentDirectory = fileDialog.getDirectory();
	settingsFileName = fileDialog.getFile();

	try
	{
	    File settingsFile = new File
		(fileDialog.getDirectory(), fileDialog.getFile());

	    ObjectOutputStream os = new ObjectOutputStream
		(new FileOutputStream(settingsFile));

	    os.writeObject(s);
	    // Closing flushes the stream; if writeObject throws, the IOException text is shown in the
	    // status field.
	    os.close();
	    statusField.setText
		(new StringBuffer("Settings saved to ")
		 .append(fileDialog.getFile()).toString());
	}
	catch (IOException e)
	{
	    statusField.setText(String.valueOf(e));
	}
    }

    /**
     * The checks run in order and the first failure puts its message in the status field and
     * returns false. As a side effect the bin directory is trimmed and given a trailing backslash,
     * and that is written back before the mode checks, so the field changes even when a later
     * check fails.
     */
    private boolean validateInputs()
    {
	String className = classNameField.getText().trim();
	String jvmId = jvmIdField.getText().trim();

	if (className.length() == 0)
	{
	    statusField.setText("Please specify a Java class");
	    return false;
	}

	if (jvmIdField.getText().trim().length() == 0)
	{
	    statusField.setText("Please specify a JVM ID");
	    return false;
	}

	// The ID is trimmed first, so only inner blanks fail: " ab " passes, "a b" is rejected; other
	// whitespace characters are not checked.
	if (jvmId.indexOf(' ') != -1 || jvmId.indexOf('\t') != -1)
	{
	    statusField.setText("The JVM ID must not contain embedded white space");
	    return false;
	}

	String binDirectory = binDirField.getText().trim();
    
	if (binDirectory.length() == 0)
	{
	    statusField.setText("Please specify the Jintegra bin directory");
	    return false;
	}

	// Example: "c:\dir" becomes "c:\dir\"; a value already ending in a backslash is left as it is.
	if (!binDirectory.endsWith("\\"))
	{
	    binDirectory = new StringBuffer(binDirectory).append("\\").toString();
	}

	binDirField.setText(binDirectory);

	// Register mode needs no further input.
	if (registerCheckbox.getState())
	{
	    ;
	}
	else if (launchCheckbox.getState())
	{
	    if (commandField.getText().trim().length() == 0)
	    {
		statusField.setText
		    ("Please specify the command which will be used to launch the JVM");
		return false;
	    }
	}
	else
	{
	    if (hostField.getText().trim().length() == 0)
	    {
		statusField.setText
		    ("Please specify the host on which the JVM will run");
		return false;
	    }

	    // Only checks that the port is present; it is not parsed as a number.
	    if (portField.getText().trim().length() == 0) 
	    {
		statusField.setText
		    ("Please specify the port on which the JVM will listen");
		return false;
	    }
	}

	return true;
    }

    public void windowActivated (WindowEvent e) {}

    public void windowClosed (WindowEvent e) {}

    /**
     * Closing the window ends the process, just as Close does; the other WindowListener methods
     * are empty.
     */
    public void windowClosing (WindowEvent e) {

	System.exit(0);
    }

    public void windowDeactivated (WindowEvent e) {}

    public void windowDeiconified (WindowEvent e) {}

    public void windowIconified (WindowEvent e) {}

    public void windowOpened (WindowEvent e) {}
}
