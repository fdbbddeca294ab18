/*
 * Holds the main window's form values as strings for Java serialization; MainDialog writes a fresh
 * instance on each save and copies a loaded one back into its controls, comparing launchMode and
 * windowState against the constants below.
 */
package com.lantelio.java2com;

import java.io.Serializable;

class Settings
    implements Serializable
{
    static final String registerMode = "register";
    static final String commandMode = "command";
    static final String hostMode = "host";
    /**
     * Short codes stored in windowState; a value matching none of them loads as normal.
     */
    static final String invisibleMode = "inv";
    static final String maximisedMode = "max";
    static final String minimisedMode = "min";
    static final String normalMode = "nrm";
    static final String defaultCommand =
	"c:\\jdk1.1.6\\bin\\java -classpath "+
	"c:\\jdk1.1.6\\lib\\classes.zip;"+
	"c:\\jintegra\\lib\\jintegra.jar;CLASSPATH CLASS";
    static final String defaultBinDir = "c:\\windows\\bin";

    String className;
    String spare;
    String binDirectory = defaultBinDir;
    String jvmId;
    String command = defaultCommand;
    String windowState;
    String host;
    String port;
    String outputDirectory;
    String launchMode = registerMode;

    /** The project settings of the other parts' window (ClassicMainDialog), saved in the same object. */
    String typelibName;
    String idlFileName;
    String outputDir;
    java.util.Hashtable options;
    java.util.Hashtable extraSettings;
    java.util.Vector selectedClasses;
}
