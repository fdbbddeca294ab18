package com.lantelio.java2com;

import com.lantelio.jintegra.Log;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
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
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.io.PushbackReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ClassicMainDialog extends Frame implements ActionListener,WindowListener,ItemListener
{

    Settings settings = new Settings();
    String settingsDir = "";
    String settingsFile = decrypt("");

    TextField typelibName;
    TextField idlFileName;
    TextField outputDirField;

    Hashtable options = defaultMappings;
    Hashtable extraSettings = new Hashtable();
    Vector selectedClasses = new Vector();

    Checkbox dumpAnalysisBox;
    Checkbox autoSaveBox;

    TextField statusField;
    Button browseButton = new Button(decrypt(""));

    Button generateButton = new Button(UiStrings.GENERATE);
    Button aboutButton = new Button(UiStrings.ABOUT);
    Button closeButton = new Button(UiStrings.CLOSE);

    Button saveButton = new Button(UiStrings.SAVE_SETTINGS);
    Button loadButton = new Button(UiStrings.LOAD_SETTINGS);

    Button namesButton = new Button(UiStrings.NAMES);
    Button classesButton = new Button(decrypt(""));


    private static java.util.Hashtable defaultMappings
    = new java.util.Hashtable();

    public static void main( String[] av )
    {
        ClassicMainDialog main = new ClassicMainDialog();
        main.setTitle(UiStrings.translate(UiStrings.MAIN_DIALOG_TITLE,
                                         com.lantelio.jintegra.Version.getVersion()));

        main.setVisible(true);

    }

    public ClassicMainDialog()
    {
        super();

        boolean oldTemplates = GenNetClassLoader.useTemplatesFromCp;

        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""),"");
        defaultMappings.put(decrypt(""), decrypt(""));
        defaultMappings.put(decrypt(""), decrypt(""));
        defaultMappings.put(decrypt(""), decrypt(""));
        defaultMappings.put(decrypt(""), decrypt(""));
        defaultMappings.put(decrypt(""), decrypt(""));
        defaultMappings.put(decrypt(""), decrypt(""));

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        Panel panel = new Panel(layout);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;

        // identify the java classes
        Panel components = new Panel(new BorderLayout());
        components.add(new Label(UiStrings.JAVA_CLASSES_AND_INTERFACES),
                       null);; // a hidden BorderLayout constraint reads as not set (null: the centre)

        typelibName = new TextField(10);
        components.add(typelibName);

        components.add(classesButton, null);
        classesButton.addActionListener(this);
        layout.setConstraints(components, constraints);
        panel.add(components);


        // idl file name
        Panel idlName = new Panel(new BorderLayout());
        idlName.add(new Label(UiStrings.NAME_OF_GENERATED_IDL_FILE),
            null);

        idlFileName = new TextField(5);
        idlName.add(idlFileName);
        layout.setConstraints(idlName, constraints);
        panel.add(idlName);

        // output directory
        Panel directoryName = new Panel(new BorderLayout());
        directoryName.add(new Label(UiStrings.OUTPUT_DIRECTORY), null);

        outputDirField = new TextField("", 48);
        directoryName.add(outputDirField);
        directoryName.add(browseButton, null);
        browseButton.addActionListener(this);
        layout.setConstraints(directoryName, constraints);
        panel.add(directoryName);


        // dump analysis
        Panel options = new Panel(new BorderLayout());
        dumpAnalysisBox = new Checkbox(UiStrings.DUMP_ANALYSIS);
        options.add(dumpAnalysisBox,null);
        dumpAnalysisBox.addItemListener(this);
        autoSaveBox = new Checkbox(UiStrings.AUTO_SAVE_SETTINGS_ON_EXIT);
        options.add(autoSaveBox);
        autoSaveBox.addItemListener(this);
        autoSaveBox.setEnabled(false);
        layout.setConstraints(options, constraints);
        panel.add(options);


        // buttons
        Panel buttons = new Panel();

        generateButton.addActionListener(this);
        buttons.add(generateButton);
        aboutButton.addActionListener(this);
        buttons.add(aboutButton);
        closeButton.addActionListener(this);
        buttons.add(closeButton);

        buttons.add(saveButton);
        saveButton.addActionListener(this);
        loadButton.addActionListener(this);
        buttons.add(loadButton);

        buttons.add(namesButton);
        namesButton.addActionListener(this);

        // create a panel from the bottom button and status field
        GridBagLayout gg = new GridBagLayout();
        Panel panel2 = new Panel(gg);

        gg.setConstraints(buttons, constraints);
        panel2.add(buttons);

        Panel status = new Panel(new GridLayout(1,1));
        statusField = new TextField("", 20);
        statusField.setEditable(false);
        status.add(statusField);
        gg.setConstraints(status, constraints);
        panel2.add(status);

        // layout the main andbottom panels
        GridBagLayout layout2 = new GridBagLayout();
        setLayout(layout2);

        layout2.setConstraints(panel, constraints);
        layout2.setConstraints(panel2, constraints);

        add(panel);
        add(panel2);
        pack();
        addWindowListener(this);

        readSettings(true);

        if (Log.defaultLevel!=0) GenNetClassLoader.useTemplatesFromCp=!oldTemplates;

    }

    public void actionPerformed(ActionEvent evt)
    {
        // handle the generate button
        if (evt.getSource() == generateButton) {
            if (validateInputs() == false) return;

            try {

                // write the typelib
                Main.writeTypeLib(outputDirField.getText(),
                                  typelibName.getText(),
                                  idlFileName.getText(),
                                  statusField,
                                  options);

            }
            catch (Exception e) {
                statusField.setText(e+"");
                e.printStackTrace();
            }
        }

        // close button
        if (evt.getSource() == closeButton) {
            if (autoSaveBox.isEnabled() && autoSaveBox.getState())
                storeSettings(false);

            System.exit(0);
        }

        // browse button
        if (evt.getSource() == browseButton) {
            FileDialog dialog = new FileDialog(this, UiStrings.OUTPUT_DIRECTORY_DIALOG_TITLE, FileDialog.SAVE);
            dialog.setDirectory(outputDirField.getText());
            dialog.setFile(decrypt(""));
            dialog.show();
            if (dialog.getFile() != null)
                outputDirField.setText(dialog.getDirectory());
            return;
        }

        // store settings button
        if (evt.getSource() == saveButton) {
            saveSettings();
            return;
        }
        if (evt.getSource() == loadButton) {
            loadSettings();
            return;
        }

        // names button
        if (evt.getSource() == namesButton) {
            showNames();
            return;
        }

        // classes button
        if (evt.getSource() == classesButton) {
            editClassList();
            return;
        }

        // about
        if (evt.getSource() == aboutButton) {
            showAbout();
            return;
        }

    }

    private void showNames()
    {
        try {

            Hashtable javaClasses = Main.analyzeClasses(typelibName.getText(),
                                          statusField, "", new Hashtable());

           NameMappingsDialog dialog = new NameMappingsDialog(this, javaClasses, options);
            dialog.setVisible(true);
            statusField.setText("");
        }
        catch (Exception e) {
            statusField.setText(e+"");
        }

    }

    private void editClassList()
    {
        try {
            StringBuffer list = new StringBuffer(typelibName.getText());
            ClassListDialog dialog = new ClassListDialog(this, list);
            dialog.setVisible(true);

            typelibName.setText(list+"");
            statusField.setText("");
        }
        catch (Exception e) {
            e.printStackTrace();
            statusField.setText(e+"");
        }
    }

    private void showAbout()
    {
        AboutDialog d = new AboutDialog(this);
        d.setVisible(true);

        return;
    }

    private void saveSettings()
    {

        storeSettings(true);
    }

    private void storeSettings(boolean writeXml)
    {
        if (writeXml) {
            try {
                Main.analyzeClasses(typelibName.getText(), statusField, "", new Hashtable());
            }
            catch (Throwable ee) {
            }
        }

        settings = new Settings();
        settings.typelibName = typelibName.getText();
        settings.idlFileName = idlFileName.getText();
        settings.outputDir = outputDirField.getText();
        settings.options = options;

        settings.extraSettings = ComWrapperGenerator.getClassUuidCache();

        // add typelib UUID to settings map:
        settings.extraSettings.put("",Main.typelibUuid);

        if (writeXml) {

            FileDialog dialog = new FileDialog(this, UiStrings.SAVE_SETTINGS_DIALOG_TITLE, FileDialog.SAVE);
            dialog.setDirectory(settingsDir);
            dialog.setFile(settingsFile);
            dialog.show();
            if (dialog.getFile()==null) return;

            settingsDir = dialog.getDirectory();
            settingsFile = dialog.getFile();

            writeSettingsFile();
            if (!GenNetClassLoader.useTemplatesFromCp) return;
        }

        writeSettingsFile();

    }

    private void writeSettingsFile()
    {
        // write settings

        File file;
        FileOutputStream writeFileStream;

        try {
            file = new File(settingsDir, settingsFile);
            writeFileStream = new FileOutputStream(file);
            PrintWriter w = new PrintWriter(writeFileStream);

            w.println(decrypt(""));
            w.println(decrypt(""));
            w.println(decrypt("")+settings.typelibName+decrypt(""));
            w.println(decrypt("")+settings.idlFileName+decrypt("")
                      +Main.typelibUuid
                      +decrypt("")+settings.outputDir+decrypt(""));
            w.println(decrypt("")
                      +(autoSaveBox.isEnabled() && autoSaveBox.getState()) +decrypt(""));
            w.println(decrypt(""));

            if (settings.options==null) settings.options = new java.util.Hashtable();
            Enumeration keys = settings.options.keys();
            while (keys.hasMoreElements()) {
                String key = keys.nextElement()+"";

                String value = settings.options.get(key)+"";

                if (key.startsWith("")) {
                    key = decrypt("") + key.substring(1);
                }

                w.println(decrypt("") + key + decrypt("") + value + decrypt(""));
            }
            w.println(decrypt(""));

            w.println(decrypt(""));

            if (settings.extraSettings==null) settings.extraSettings = new java.util.Hashtable();
            Enumeration mappings = settings.extraSettings.keys();
            while (mappings.hasMoreElements()) {
                String className = mappings.nextElement()+"";
                Object values = settings.extraSettings.get(className);
                if (values instanceof String[]) {
                    String[] strings = (String[])values;
                    w.println(decrypt("") + className
                              + decrypt("") + strings[0]
                              + decrypt("") + strings[1]
                              + decrypt("") + strings[2]
                              + decrypt(""));
                }
            }

            w.println(decrypt(""));
            w.println(decrypt(""));
            w.close();
            writeFileStream.close();

            statusField.setText(UiStrings.translate(UiStrings.SETTINGS_SAVED_TO,
                file.getCanonicalPath()));
            autoSaveBox.setEnabled(true);

            return;
        }
        catch (IOException e) {
            statusField.setText(e+"");
        }

    }

    void loadSettings()
    {
        FileDialog dialog = new FileDialog(this, UiStrings.LOAD_SETTINGS_DIALOG_TITLE, FileDialog.LOAD);
        dialog.setDirectory(settingsDir);
        dialog.setFile(settingsFile);
        dialog.show();
        if (dialog.getFile()==null) return;

        settingsDir = dialog.getDirectory();
        settingsFile = dialog.getFile();

        readSettings(false);

    }

    /**
     * Apply an XML structure of settings to this dialog
     */
    private void applySettings(XmlElement element)
    {
        ClassMappingLoader parsed = new ClassMappingLoader(element);

        typelibName.setText(parsed.classesNode.text);
        idlFileName.setText(parsed.mappingsNode.attributes.get(decrypt("")) + "");
        outputDirField.setText(parsed.mappingsNode.attributes.get(decrypt("")) + "");
        Main.typelibUuid = parsed.mappingsNode.attributes.get(decrypt("")) + "";

        options = parsed.nameMap;
        extraSettings = parsed.memberNameMap;
        ComWrapperGenerator.setClassUuidCache(extraSettings);

        autoSaveBox.setEnabled(true);
        autoSaveBox.setState(parsed.bridgeNode.text.equals(decrypt("")));

    }

    void readSettings(boolean ignoreFailures)
    {
        FileInputStream in;

        Settings settings = new Settings();
        String path = "";
        try {
            File file = new File(settingsDir, settingsFile);
            path = file.getPath();
            in = new FileInputStream(file);

            if (path.toLowerCase().endsWith(decrypt(""))) {
                XmlElement rootElement;
                PushbackReader reader = new PushbackReader(new InputStreamReader(in), 2);
                rootElement = new XmlElement(reader);
                reader.close();

                applySettings(rootElement);
                if (!GenNetClassLoader.useTemplatesFromCp) {
                    statusField.setText(UiStrings.translate(UiStrings.SETTINGS_LOADED_FROM, path));
                    return;
                }
            }

            try {
            ObjectInputStream stream

                   = new ObjectInputStream(in) {
                       // Only the classes that a settings file holds are read from it.
                       protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                           Class[] allowed = { Settings.class, Hashtable.class, Vector.class, Object[].class, String[].class };
                           for (int i = 0; i < allowed.length; i++)
                               if (allowed[i].getName().equals(desc.getName()))
                                   return allowed[i];
                           throw new InvalidClassException(desc.getName());
                       }
                   };
            settings = (Settings)stream.readObject();
            stream.close();
            } finally {
                in.close();
            }

            typelibName.setText(settings.typelibName);
            idlFileName.setText(settings.idlFileName);
            outputDirField.setText(settings.outputDir);

            options = settings.options;
            extraSettings = settings.extraSettings;
            selectedClasses = settings.selectedClasses;

            if (settings.extraSettings!=null) {
                ComWrapperGenerator.setClassUuidCache(settings.extraSettings);
                Object wId = settings.extraSettings.get("");
                if (wId!=null) {
                    Main.typelibUuid = (String)wId;
                }
            }

            in.close();
        }
        catch (Exception e) {
            if (ignoreFailures) return;
            statusField.setText(e+"");
            return;
        }

        statusField.setText(UiStrings.translate(UiStrings.SETTINGS_LOADED_FROM, path));

    }

    public void windowOpened(WindowEvent evt)
    {
    }

    public void windowClosing(WindowEvent evt)
    {
        if (autoSaveBox.isEnabled() && autoSaveBox.getState())
            storeSettings(false);

        System.exit(0);
    }

    public void windowClosed(WindowEvent evt)
    {
    }

    public void windowIconified(WindowEvent evt)
    {
    }

    public void windowDeiconified(WindowEvent evt)
    {
    }

    public void windowActivated(WindowEvent evt)
    {
    }

    public void windowDeactivated(WindowEvent evt)
    {
    }

    private boolean validateInputs()
    {
        String typelibName = this.typelibName.getText().trim();
        String idlFileName = this.idlFileName.getText().trim();

        if (typelibName.length() == 0) {
            statusField.setText(decrypt(""));
            return false;
        }
        if (idlFileName.trim().length()==0) {
            statusField.setText(UiStrings.TYPE_LIBRARY_NAME_NOT_SPECIFIED);
            return false;
        }

        if (idlFileName.indexOf(' ')==-1 &&
            idlFileName.indexOf('\t')==-1)

            return true;

        statusField.setText(UiStrings.TYPE_LIBRARY_NAME_NO_WHITESPACE);

        return false;

    }

    public void itemStateChanged(ItemEvent evt)
    {
        ComWrapperGenerator.debug = dumpAnalysisBox.getState();

        boolean useEventHandlers = true;
        ComWrapperGenerator.includeEventHandlers = useEventHandlers;

    }

    private static String decrypt( String s /* encoded */)
    {
        char[] ca = s.toCharArray();

        for (int x=0, len=ca.length; x<len; x++) {
            int c = (int)ca[x];
            switch (x % 5) {
                case 0: c ^= '\u0055'; break;
                case 3: c ^= '\u0050'; break;
                case 4: c ^= '\u005d'; break;
                case 1: c ^= '\u0001'; break;
                case 2: c ^= '\u0007'; break;
            }

            ca[x] = (char)c;
        }

        return new String(ca);
    }

}
