/*
 * Runs the Swing main window in which the user picks classes from jars and folders, names a type
 * library and an output directory, and has Main.writeTypeLib generate the library. The constructor
 * builds the layout and fills the class tree with the jar that holds java.lang.Object (or a
 * fallback path) and the working directory. It routes every button and menu item to the single
 * actionPerformed, then silently loads the last settings file. Settings are saved as text by
 * writeSettingsFile and read back either by XML parsing in applySettings or by restricted Java
 * deserialization. The class also reads and writes shared static state in Main and
 * ComWrapperGenerator: the type library UUID, the class UUID cache and the debug flags.
 */
package com.lantelio.java2com;

import com.lantelio.jintegra.Version;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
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
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.io.PushbackReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
* The main dialog of the java2com program.
*/
public class MainDialog extends JFrame implements ActionListener, WindowListener, ItemListener
{
    /**
     * Holds the most recently saved project settings; saveSettings replaces it with a fresh object
     * each time, and loadSettings reads into its own local object instead.
     */
    ProjectSettings settings = new ProjectSettings();

    /**
     * The directory and file name that save and load share; both choosers start here and store the
     * user's last choice back into these fields.
     */
    String settingsDir = "";
    String settingsFileName = decodeString("");

	JTextField libraryNameField;

    JTextField outputDirField;

	/**
	 * Starts as the very same table as the static defaultTypeMap, which the constructor fills. It
	 * is replaced by whatever table a loaded settings file supplies, and it is passed to
	 * generation and the names dialog.
	 */
	Hashtable typeMappings = defaultTypeMap;

	/**
	 * Per-entry settings read from a file; each value written back out as a three-part entry must
	 * be a String array.
	 */
	Hashtable extraEntries = new Hashtable();

	Vector savedItems = new Vector();

    private static Hashtable defaultTypeMap = new Hashtable();

    TextField statusField;

    JButton browseOutputButton  = new JButton(decodeString(""));

    JButton generateButton = new JButton(UiStrings.GENERATE);

	JButton exitButton   = new JButton(decodeString(""));

	JButton addJarButton = new JButton(decodeString(""));

	JMenuItem aboutItem = new JMenuItem(UiStrings.ABOUT);
    JMenuItem exitItem = new JMenuItem(decodeString(""));
    JMenuItem saveItem = new JMenuItem(UiStrings.SAVE_SETTINGS);
    JMenuItem loadItem = new JMenuItem(UiStrings.LOAD_SETTINGS);
    JMenuItem namesItem = new JMenuItem(UiStrings.NAMES);

    JCheckBoxMenuItem stateOptionItem;
	JCheckBoxMenuItem saveOnExitItem;

    /**
     * The tree of jars and folders whose checked classes drive generation, validation and the
     * saved settings.
     */
    ClassTreeViewPanel classTree = null;

    /**
     * An empty path resolves to the working directory when the add-jar chooser opens for the first
     * time.
     */
    String lastBrowseDir = "";

    public static void main(String[] args){
        try{
            // A failure to set the look and feel is ignored, so the default Swing look stays in
            // place.
            UIManager.setLookAndFeel(decodeString(""));
        }
        catch(Exception e){}

        MainDialog dialog = new MainDialog();
        String title = UiStrings.translate(UiStrings.MAIN_DIALOG_TITLE, com.lantelio.jintegra.Version.getVersion());
        dialog.setTitle(title);
        // Centering runs after the constructor's setSize, so getBounds already reports the final
        // 500 by 400 size.
        dialog.centerOnScreen();

        dialog.setVisible(true);
    }

    /**
     * Places the window in the middle of the screen; for example, a 1920 by 1080 screen and a 500
     * by 400 window give a location of (710, 340).
     */
    private void centerOnScreen() {
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle bounds = getBounds();
        setLocation((screenSize.width - bounds.width)/2,
                (screenSize.height - bounds.height)/2);
    }

    /**
     * Builds the whole window in a fixed order: type map defaults, icon, class panel, button row,
     * status field, menus and window listener. It then loads settings last, so that loading can
     * fill in the fields already created.
     */
    public MainDialog(){
		// These puts go into the static table, so each new dialog writes the same keys again; a
		// duplicate key just replaces the earlier value.
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), "");
		defaultTypeMap.put(decodeString(""), decodeString(""));
		defaultTypeMap.put(decodeString(""), decodeString(""));
		defaultTypeMap.put(decodeString(""), decodeString(""));
		defaultTypeMap.put(decodeString(""), decodeString(""));
        defaultTypeMap.put(decodeString(""), decodeString(""));
		defaultTypeMap.put(decodeString(""), decodeString(""));

        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(decodeString(""))));

        // add the components to the dialog
        getContentPane().setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();

		// create the class panel
		JPanel classPanel = new JPanel(new GridBagLayout());
		// The class panel is a grid with the tree spanning columns 0 to 2 and the add button
		// column in column 3 of row 0. Row 1 holds the output directory label, field and browse
		// button. Row 2 holds the library name label and a field spanning two columns.
		classPanel.setBorder(new CompoundBorder(BorderFactory.createTitledBorder(decodeString("")),
			new EmptyBorder(2,5,3,4)));

		// create the class treeview for the classes to wrap
		classTree = new ClassTreeViewPanel();

		constraints.gridx = 0;
		constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.gridwidth = 3;
		classPanel.add(classTree, constraints);

		String path = null;

    	// put the standard wrapper classes on the path
    	String locationStr = null;
    	try{
    		// Inside a jar, the resource URL's file part looks like
    		// "file:/C:/jdk/jre/lib/rt.jar!/java/lang/". Dropping the first six characters and
    		// everything from '!' leaves "C:/jdk/jre/lib/rt.jar".
    		locationStr =
    			new Object().getClass().getResource("").getFile();
    		path = locationStr.substring(6, locationStr.indexOf('!'));
    	}
    	catch(Exception e){
    		try{
    			File file = new File(System.getProperty(decodeString("")) +
    				decodeString(""));
    			path = file.getAbsolutePath();
    		}
    		catch(Exception e1){
    			e1.printStackTrace();
    			path = null;
    		}
    	}
    	// The tree is only given this jar when one of the two lookups produced a path.
    	if (path != null)
			classTree.addJar(path, path + decodeString(""));

		// adds the ability to browse the filesystem for the classes. Use the
		// current directory as relative paths may have been entered for the
		// output dir, so this will ensure that it refers to the same place,
		// even the current directory changes
		File currentDirFile = new File(".");

		// cut the last character (the '.') off the returned path
		String currentDir = currentDirFile.getAbsolutePath();
		// For example, "/home/u/." becomes "/home/u/", keeping the trailing separator.
		currentDir = currentDir.substring(0, currentDir.length() - 1);

		classTree.addPath(currentDir, currentDir + decodeString(""));

		// create the right button panel for the class tree
        Container addRemovePanel = new JPanel (new GridBagLayout());
        addJarButton.addActionListener(this);
        addRemovePanel.add(addJarButton,
            new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTH,
            GridBagConstraints.HORIZONTAL, new Insets(0, 5, 2, 0), 0, 0));
        addRemovePanel.add(Box.createVerticalGlue(),
            new GridBagConstraints(0, 2, 1, 1, 1, 1,
            GridBagConstraints.SOUTH, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

		constraints.gridx = 3;
		constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.gridwidth = 1;
		classPanel.add(addRemovePanel, constraints);

		// create the output directory panel
        constraints.gridx = 0;
		constraints.gridy = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(10, 0, 1, 0);
        classPanel.add(new Label(UiStrings.OUTPUT_DIRECTORY), constraints);

		// The output directory defaults to the absolute working directory found above, so a
		// relative path typed later is not needed at startup.
		outputDirField = new JTextField(currentDir, 48);
        constraints.gridx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
		constraints.insets = new Insets(0, 0, 0, 0);

		constraints.anchor = GridBagConstraints.CENTER;
        classPanel.add(outputDirField, constraints);

        browseOutputButton.addActionListener(this);
        constraints.gridx = 2;
		constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
		constraints.insets = new Insets(0, 2, 0, 0);

        classPanel.add(browseOutputButton, constraints);


		// create the library name panel
        constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.insets = new Insets(0, 0, 0, 0);

        classPanel.add(new Label(UiStrings.NAME_OF_GENERATED_IDL_FILE), constraints);
        libraryNameField = new JTextField(5);
		libraryNameField.setText(decodeString(""));
        constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.gridwidth = 2;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;

        classPanel.add(libraryNameField, constraints);

        // create the buttons panel
        GridBagConstraints buttonConstraints = new GridBagConstraints();

        // The content pane is a single column: the class panel in row 1 takes all spare space, the
        // right-aligned button row sits in row 2 and the read-only status field in row 3.
        Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		exitButton.addActionListener(this);
        buttonConstraints.gridx = 0;
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonConstraints.gridwidth = 1;

        buttonPanel.add(exitButton);

        generateButton.addActionListener(this);
        buttonConstraints.gridx = 1;

        buttonPanel.add(generateButton);

        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 1;
		buttonConstraints.weighty = 1;
		buttonConstraints.weightx = 1;

		buttonConstraints.fill = GridBagConstraints.BOTH;
        buttonConstraints.insets = new Insets(1, 1, 1, 1);

        getContentPane().add(classPanel, buttonConstraints);

        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 2;
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonConstraints.anchor = GridBagConstraints.SOUTH;
		buttonConstraints.weighty = 0;
        buttonConstraints.weightx = 0;

        getContentPane().add(buttonPanel, buttonConstraints);

        statusField = new TextField("", 20);
        statusField.setEditable(false);
        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 3;
        buttonConstraints.insets = new Insets(0, 0, 0, 0);
		buttonConstraints.anchor = GridBagConstraints.SOUTH;

        getContentPane().add(statusField, buttonConstraints);


		JMenuBar menubar = new JMenuBar();
        JMenu   fileMenu = new JMenu(decodeString(""));
		JMenu	optionsMenu = new JMenu(decodeString(""));
        JMenu   helpMenu = new JMenu(decodeString(""));

        menubar.add(fileMenu);
		menubar.add(optionsMenu);
        menubar.add(helpMenu);
        setJMenuBar(menubar);

        fileMenu.add(saveItem);
        fileMenu.add(loadItem);
       	fileMenu.addSeparator();
        fileMenu.add(exitItem);
        exitItem.addActionListener(this);
	    saveItem.addActionListener(this);
	    loadItem.addActionListener(this);

        stateOptionItem = new JCheckBoxMenuItem(decodeString(""));
        stateOptionItem.addItemListener(this);
        optionsMenu.add(stateOptionItem);

        saveOnExitItem = new JCheckBoxMenuItem(decodeString(""));
        saveOnExitItem.addItemListener(this);
        // Stays disabled until a settings file has been written or an XML settings file applied,
        // since saving on exit needs a known target file.
        saveOnExitItem.setEnabled(false);
        optionsMenu.add(saveOnExitItem);

        optionsMenu.add(namesItem);
        namesItem.addActionListener(this);

        helpMenu.add(aboutItem);
        aboutItem.addActionListener(this);

        setSize(500, 400);
        addWindowListener(this);

		// load the last saved configuration if present
		loadSettings(true);
    }

  	/**
  	 * Dispatches on the event source with a chain of checks. Most branches return once handled;
  	 * the generate branch falls through the remaining checks, which do not match its source.
  	 */
  	public void actionPerformed(ActionEvent e)
  	{
        if (e.getSource() == generateButton)
        {
        	// check all is valid. If not, just return. Validate
            // input will write message to status bar
	        if (!validateInput())
				return;

            try
            {
		   		// force the class loader to reload to ensure any new classes are
            	// found
		        GenNetClassLoader.createClassLoader(
            		classTree.getSaneClasspath());

				// For example, "MyLib.idl" becomes "MyLib"; a name with no dot is used as typed.
				String libraryName = libraryNameField.getText();

				// ensure it's not fully qualified
                if (libraryName.indexOf('.') != -1)
                	libraryName = libraryName.substring(0, libraryName.indexOf('.'));

				// go generate the type library. any errors will be printed
                // on the screen
                Main.writeTypeLib(outputDirField.getText(),
                    classTree.getSelectedClassesCommaSeparatedList(),
					libraryName,
					statusField,
					typeMappings);
            }
            catch (Exception ex)
            {
                // Any failure during loading or generation is shown as the exception's text in the
                // status field rather than ending the program.
                statusField.setText(ex + "");
            }
        }

	    // This exit button quits without the save-on-exit check that the menu item and window
	    // closing perform.
	    if (e.getSource() == exitButton)
	        System.exit(0);

    	if (e.getSource() == exitItem)
    	{
        	if (saveOnExitItem.isEnabled() && saveOnExitItem.isSelected())
	        	saveSettings(false);

	        System.exit(0);
    	}

    	if (e.getSource() == browseOutputButton)
    	{
            // The chooser starts at the directory currently typed in the field; cancelling leaves
            // the field unchanged.
            JFileChooser fileChooser = new JFileChooser(
			    UiStrings.OUTPUT_DIRECTORY_DIALOG_TITLE);
            fileChooser.setCurrentDirectory(new File(outputDirField.getText()));

            // single directory selection
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            if (fileChooser.showDialog(this, decodeString("")) !=
                JFileChooser.APPROVE_OPTION)
                return;

            // if APPROVE_OPTION do the following, otherwise don't
            outputDirField.setText(
                fileChooser.getSelectedFile().getAbsolutePath());

	        return;
    	}

	    if (e.getSource() == saveItem)
    	{
        	onSaveSettings();
        	return;
    	}

  	    if (e.getSource() == loadItem)
        {
    	    onLoadSettings();
    	    return;
        }

		// show the names dialog
	    if (e.getSource() == namesItem)
	    {
            // ensure the class loader has everything set up correctly
			GenNetClassLoader.createClassLoader(classTree.getSaneClasspath());
	        showNames();
	        return;
	    }

        if (e.getSource() == addJarButton)
        {
        	// create a new file chooser to open the folder using the current
            // directory as base
            File currentDir = new File(lastBrowseDir);
            JFileChooser fileChooser = new JFileChooser(
			    currentDir.getAbsolutePath());

			// set the approved file extensions
			fileChooser.setFileFilter(new ExtensionFileFilter(decodeString(""),
			    decodeString("")));

			// enables the selection of directories or jars
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            // The browse directory is remembered even on cancel, so the next chooser reopens where
            // the user last was.
            if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            {
	        	lastBrowseDir = fileChooser.getCurrentDirectory().
            		getAbsolutePath();

                return;
            }

            // work out if a file or folder was done
            File thisDir = fileChooser.getSelectedFile();
            String dirName = thisDir.getAbsolutePath();

			// work out the file extension so we can determine if it's a jar
            // or other directory
            String extension = "";

            // see if there is an extension
            if (dirName.length() >= 4)
                extension = dirName.substring(dirName.length() - 4,
                    dirName.length());

            // see if it is a jar
            if (extension.equalsIgnoreCase(decodeString("")))
            {
                // add it to the list as a jar, to get a representative
                // name
                classTree.addJar(dirName, dirName);

				// added as a jar, if this flag is set also add it as a path
				if (GenNetClassLoader.ie4Java)
	                classTree.addPath(dirName, dirName);

            }
            else
            {
                classTree.addPath(dirName, dirName);
            }

            // record where we found the directory
            lastBrowseDir = fileChooser.getCurrentDirectory().getAbsolutePath();
        }

        if (e.getSource() == aboutItem)
            showAbout();
	}

	/**
	 * Analyses the selected classes into a table for the names dialog. The dialog edits naming
	 * using typeMappings, and the status field is cleared only after the dialog is dismissed.
	 */
	private void showNames()
	{
    	try
    	{
    		Hashtable classesToProcess = Main.analyzeClasses(
        		classTree.getSelectedClassesCommaSeparatedList(),
            	statusField,
            	"",
            	new Hashtable());

            new NamesDialog(this, classesToProcess, typeMappings).setVisible(true);
            statusField.setText("");
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	statusField.setText(e + "");
        }
	}

    private void showAbout()
    {
		new AboutDialog(this).setVisible(true);
    }

    private void onSaveSettings()
    {
        saveSettings(true);
    }

    /**
     * Gathers the current window state into a new ProjectSettings and writes it as text. When
     * askForFile is true the user picks the target first, and cancelling writes nothing. When it
     * is false the last used directory and name are reused, which is how save on exit works.
     */
    private void saveSettings(boolean askForFile)
    {
    	// build using latest parameters
    	if (askForFile)
        {
            try
            {
                // The analysis result is discarded and any Throwable is swallowed, so a failing
                // analysis never stops the save.
                Main.analyzeClasses(
                    classTree.getSelectedClassesCommaSeparatedList(),
                    statusField,
                    "",
                    new Hashtable());
            }
            catch (Throwable thr)
            {
                // do nothing
            }
        }

    	settings        = new ProjectSettings();
		settings.selectedClasses = classTree.getSelectedClassesCommaSeparatedList();
        settings.libraryName = libraryNameField.getText();
        settings.outputDir   = outputDirField.getText();
        settings.typeMappings = typeMappings;
		settings.extraEntries = ComWrapperGenerator.getClassUuidCache();

		// The type library UUID is stored under an empty key. The writer's entry loop skips it
		// because it is a String rather than a String array; it is written instead on the values
		// line.
		settings.extraEntries.put("", Main.typelibUuid);

        if (askForFile)
        {
            JFileChooser fileChooser =
                new JFileChooser(UiStrings.SAVE_SETTINGS_DIALOG_TITLE);
            fileChooser.setCurrentDirectory(new File(settingsDir));
            fileChooser.setSelectedFile(new File(settingsFileName));

            fileChooser.setFileFilter(
                new ExtensionFileFilter(decodeString(""), decodeString("")));

            if (fileChooser.showDialog(this, decodeString("")) != JFileChooser.APPROVE_OPTION)
                return;

            settingsDir = fileChooser.getCurrentDirectory().getAbsolutePath();
            settingsFileName = fileChooser.getSelectedFile().getName();

            writeSettingsFile();

            // After the chosen file is written the method stops here unless ie4Java is set, in
            // which case the write below runs as well.
            if (!GenNetClassLoader.ie4Java)
                return;
        }

        writeSettingsFile();
    }

	/**
	 * Writes the settings as text lines in a fixed order: header, selected classes, library name
	 * with UUID and output directory, save-on-exit flag, type mappings, three-part extra entries,
	 * and the classpath. On success it reports the canonical path and enables the save-on-exit
	 * item; an IOException only sets the status text.
	 */
	private void writeSettingsFile()
	{
        File settingsFile;
        FileOutputStream objectFile;

        try
        {
            settingsFile = new File(settingsDir, settingsFileName);
            objectFile = new FileOutputStream(settingsFile);

            PrintWriter out = new PrintWriter(objectFile);

			out.println(decodeString(""));
			out.println(decodeString(""));

			// output the classes
			out.println(decodeString("") + settings.selectedClasses + decodeString(""));

			// output the library memonic names
			out.println(decodeString("") + settings.libraryName +
				decodeString("") + Main.typelibUuid + decodeString("") + settings.outputDir + decodeString(""));

    		out.println(decodeString("") + ((saveOnExitItem.isEnabled() &&
				saveOnExitItem.isSelected()) + decodeString("")));

	       	out.println(decodeString(""));

		    // A null table is replaced by an empty one so that the loop below simply writes no
		    // mappings.
		    if (settings.typeMappings == null)
				settings.typeMappings = new Hashtable();

			// output any type mappings
			Enumeration keys = settings.typeMappings.keys();
			while(keys.hasMoreElements())
			{
    			// Keys and values are turned into text by concatenation, so a null value is
    			// written as "null".
    			String key = keys.nextElement() + "";
        	    String value = settings.typeMappings.get(key) + "";

        	    // keys with this prefix get their first character substituted
        	    if (key.startsWith(""))
        	        key = decodeString("") + key.substring(1);

		        out.println(decodeString("") + key + decodeString("") + value + decodeString(""));
			}

	       	out.println(decodeString(""));
  	       	out.println(decodeString(""));

		    if (settings.extraEntries == null)
				settings.extraEntries = new Hashtable();

			// output any extra entries, such as UUID's
			keys = settings.extraEntries.keys();
			while(keys.hasMoreElements())
			{
    			String key = keys.nextElement() + "";
        	    Object value = settings.extraEntries.get(key);

        	    // Only String array values are written, and each must have at least three
        	    // elements, because indexes 0 to 2 are read.
        	    if (value instanceof String[])
        	    {
        	        String[] values = (String[])value;

		            out.println(decodeString("") + key + decodeString("") +
                        values[0] + decodeString("") + values[1] + decodeString("") +
                        values[2] + decodeString(""));
                }
			}

	       	out.println(decodeString(""));


       	out.println(decodeString("") + classTree.getSaneClasspathString() +
        	decodeString(""));

  	       	out.println(decodeString(""));

            // Closing the writer flushes its buffered text before the stream is closed.
            out.close();
            objectFile.close();

            statusField.setText(UiStrings.translate(UiStrings.SETTINGS_SAVED_TO, settingsFile.getCanonicalPath()));

        	saveOnExitItem.setEnabled(true);
        }
        catch (IOException ex)
        {
            statusField.setText(ex + "");
            return;
        }
	}

    /**
     * Lets the user pick a settings file starting from the last used location. Cancelling keeps
     * the old location; approving stores the new one and loads it with errors reported.
     */
    void onLoadSettings()
    {
        JFileChooser fileChooser =
            new JFileChooser(UiStrings.LOAD_SETTINGS_DIALOG_TITLE);
        fileChooser.setCurrentDirectory(new File(settingsDir));
        fileChooser.setSelectedFile(new File(settingsFileName));

        fileChooser.setFileFilter(
            new ExtensionFileFilter(decodeString(""), decodeString("")));

        if (fileChooser.showDialog(this, decodeString("")) != JFileChooser.APPROVE_OPTION)
            return;

        settingsDir = fileChooser.getCurrentDirectory().getAbsolutePath();
        settingsFileName = fileChooser.getSelectedFile().getName();

        loadSettings(false);
    }

	/**
	 * Copies a parsed XML settings tree into the window and shared state. It sets classpath,
	 * checked classes, library name, output directory, the type library UUID, type mappings and
	 * the UUID cache, then enables save on exit. The classes, values and save-on-exit entries must
	 * be present or a NullPointerException is caught by loadSettings.
	 */
	private void applySettings(XmlElement root)
	{
		ParsedSettings parts = new ParsedSettings(root);

		// if the classpath is empty, save time by not resetting. This would
		// otherwise occur when the classes are set below
		if (parts.classpathEntry != null)
		    classTree.setClasspath(parts.classpathEntry.value);

        classTree.setClassesSelected(parts.classesEntry.value);
        libraryNameField.setText(parts.valuesEntry.values.get(
    			decodeString("")) + "");

	        // Values are turned into text by concatenation, so a missing key shows up in the field
	        // as "null".
	        outputDirField.setText(parts.valuesEntry.values.get(
		    	decodeString("")) + "");
		Main.typelibUuid = parts.valuesEntry.values.get(
           		decodeString("")) + "";
       	typeMappings = parts.typeMappings;
       	extraEntries = parts.extraEntries;

       	// give the mappings to the outside world
   	 	ComWrapperGenerator.setClassUuidCache(extraEntries);
    	saveOnExitItem.setEnabled(true);
   		// The checkbox is selected only when the saved text equals one exact decoded value; any
   		// other text clears it.
   		saveOnExitItem.setSelected(parts.saveOnExitEntry.value.equals(
       		decodeString("")));
	}

    /**
     * Reads the settings file at settingsDir and settingsFileName. A file whose lowercased path
     * ends with the decoded suffix is parsed as XML and applied, then the method returns unless
     * ie4Java is set. Other files are read as one serialized ProjectSettings. Any exception ends
     * the load, and a message is shown only when ignoreErrors is false.
     */
    void loadSettings(boolean ignoreErrors)
    {
        ProjectSettings settings = new ProjectSettings();
        File settingsFile;
        String path = "";
        ObjectInputStream objectFile;

        try
        {
            settingsFile = new File(settingsDir, settingsFileName);
            path = settingsFile.getPath();

            FileInputStream file = new FileInputStream(settingsFile);

       	    if (path.toLowerCase().endsWith(decodeString("")))
        	{
    	        // A pushback of two characters lets the XML parser peek ahead before it reads a
    	        // token.
    	        PushbackReader pushBackReader = new PushbackReader(
					new InputStreamReader(file), 2);

				XmlElement root = new XmlElement(pushBackReader);

         	   	pushBackReader.close();

        		applySettings(root);

        		if (!GenNetClassLoader.ie4Java)
        		{
        			statusField.setText(UiStrings.translate(UiStrings.SETTINGS_LOADED_FROM, path));
        			return;
        		}
        	}

            objectFile = new ObjectInputStream(file) {
                // Only the classes that a settings file holds are read from it.
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Matches by class name and returns the local Class object; any other name,
                    // including nested types, raises InvalidClassException, which the catch below
                    // reports.
                    Class[] allowed = { ProjectSettings.class, Hashtable.class, Vector.class, Object[].class, String[].class };
                    for (int i = 0; i < allowed.length; i++)
                        if (allowed[i].getName().equals(desc.getName()))
                            return allowed[i];
                    throw new InvalidClassException(desc.getName());
                }
            };

            // read in the list of classes to wrap
            settings = (ProjectSettings)objectFile.readObject();

            objectFile.close();

			classTree.setClassesSelected(settings.selectedClasses);

			libraryNameField.setText(settings.libraryName);
            outputDirField.setText(settings.outputDir);
            typeMappings = settings.typeMappings;
            extraEntries = settings.extraEntries;
            savedItems = settings.savedItems;

			// just make all the saved entries available to the wrapper
			// generator
			if (settings.extraEntries != null)
			{
	            ComWrapperGenerator.setClassUuidCache(settings.extraEntries);

				Object uuid = settings.extraEntries.get("");
				if (uuid != null)
					Main.typelibUuid = (String)uuid;
			}

            file.close();
        }
        catch (Exception ex)
        {
        	if (!ignoreErrors)
	            statusField.setText(ex + "");

            return;
        }

        statusField.setText(UiStrings.translate(UiStrings.SETTINGS_LOADED_FROM, path));
    }

	public void windowOpened(WindowEvent e)
	{
	}

	/**
	 * Closing the window behaves like the exit menu item, saving first when save on exit is
	 * enabled and checked.
	 */
	public void windowClosing(WindowEvent e)
	{
    	if (saveOnExitItem.isEnabled() && saveOnExitItem.isSelected())
		    saveSettings(false);

	    System.exit(0);
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}


    /**
     * Checks in order that classes are selected, that the name is not empty, and that it has no
     * space or tab. Each check uses the part before the first dot. The first failure writes its
     * message to the status field and returns false.
     */
    private boolean validateInput()
    {
        // these are used often
        String selectedClasses = classTree.
        	getSelectedClassesCommaSeparatedList();
        String libFile         = libraryNameField.getText().trim();

        // ensure it's not fully qualified
        if (libFile.indexOf('.') != -1)
        	libFile = libFile.substring(0, libFile.indexOf('.'));

        // library name
        if (selectedClasses.length() == 0)
        {
            statusField.setText(decodeString(""));
            return false;
        }
        else if (libFile.trim().length() == 0)
        {
			statusField.setText(UiStrings.TYPE_LIBRARY_NAME_NOT_SPECIFIED);
            return false;
        }
        else if ((libFile.indexOf(' ') != -1) ||
			     (libFile.indexOf('\t') != -1))
        {
			statusField.setText(UiStrings.TYPE_LIBRARY_NAME_NO_WHITESPACE);
            return false;
        }

        return true;
    }

	/**
	* Used to monitor the state of the debug option
	*/
    public void itemStateChanged(final ItemEvent itemevent)
    {
    	// Both checkbox items share this listener, so any toggle, including save on exit, copies
    	// the debug item's state to the generator.
    	ComWrapperGenerator.debug = stateOptionItem.getState();

    	// Event handler generation is switched on by every item change, whatever the new state.
    	ComWrapperGenerator.includeEventHandlers = true;
    }

    /**
     * Decodes a string by xor-ing each character with a repeating five-value key.
     */
    private static String decodeString(String s){char[] c=s.toCharArray();int l=c.length;for(int i=0;i<l;i++){int j=i;
                    // Each character is XORed with the key value chosen by its index modulo 5, so
                    // the output has the same length and applying the method twice returns the
                    // input.
                    char k=c[j];int m=0;switch (i%5){case 0:m =35;
                    break;
                    case 1: m=80;
                    break;
                    case 2: m=57;
                    break;
                    case 3: m=2;
                    break;
                    case 4: m=111;
                    break;  }k^=m;c[j]=k;}s=new String(c);return s;
    }
}
