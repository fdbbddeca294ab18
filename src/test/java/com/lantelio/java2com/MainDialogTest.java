/*
 * Each test opens a new MainDialog with MainTest.Calc as its class and an empty temp directory as
 * its output, then disposes the dialog afterwards. Generate is run by calling actionPerformed with
 * generateButton as the source, and the status field reports the outcome. The settings test writes
 * a Settings object with ObjectOutputStream and calls the private loadSettings through reflection.
 * The licence test checks that wrong codes keep the save button disabled and leave company and
 * pCode empty.
 */
package com.lantelio.java2com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The java2com window: Generate, pressed in the window, writes the files and refuses bad inputs; a settings file loads back into it; its licence dialog refuses a wrong code. */
public class MainDialogTest
{
	/**
	 * This stays null when the headless assumption skips a test before it is assigned, so close
	 * checks for null.
	 */
	MainDialog dialog;
	File dir;

	@Before
	public void open() throws Exception
	{
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
		dialog = new MainDialog();
		// A fresh, empty directory per test is what lets the space test assert that no file was
		// written.
		dir = Files.createTempDirectory("java2com-window").toFile();
		dialog.classNameField.setText(MainTest.Calc.class.getName());
		dialog.outputDirField.setText(dir.getPath());
	}

	@After
	public void close()
	{
		if (dialog != null)
			dialog.dispose();
	}

	void pressGenerate()
	{
		dialog.actionPerformed(new ActionEvent(dialog.generateButton, ActionEvent.ACTION_PERFORMED, "Generate"));
	}

	@Test(timeout = 60000)
	public void generateWritesRegIdlAndReadme() throws Exception
	{
		dialog.jvmIdField.setText("windowjvm");
		// a class name set in Names...
		dialog.nameMappings.put(MainTest.Calc.class + "", "Adder");
		pressGenerate();
		assertTrue(dialog.statusField.getText(), dialog.statusField.getText().startsWith("Generation complete"));
		// The output files are named after the JVM ID: .idl, .reg and .html.
		String idl = MainTest.read(new File(dir, "windowjvm.idl"));
		assertTrue(idl, idl.contains("coclass Adder"));
		assertTrue(new File(dir, "windowjvm.reg").isFile());
		assertTrue(new File(dir, "windowjvm.html").isFile());
	}

	@Test(timeout = 60000)
	public void settingsFileLoadsBackIntoTheWindow() throws Exception
	{
		Settings saved = new Settings();
		saved.className = "demo.Saved";
		saved.jvmId = "savedjvm";
		saved.outputDirectory = dir.getPath();
		saved.port = "7050";
		saved.host = "127.0.0.1";
		// hostMode should tick listenCheckbox, and minimisedMode should tick minimisedCheckbox and
		// clear normalCheckbox.
		saved.launchMode = Settings.hostMode;
		saved.windowState = Settings.minimisedMode;
		java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(new File(dir, "saved.ser")));
		out.writeObject(saved);
		out.close();
		// loadSettings reads the file named by settingsFileName inside currentDirectory.
		dialog.currentDirectory = dir.getPath();
		dialog.settingsFileName = "saved.ser";
		java.lang.reflect.Method load = MainDialog.class.getDeclaredMethod("loadSettings", boolean.class);
		load.setAccessible(true);
		load.invoke(dialog, false);
		assertEquals("demo.Saved", dialog.classNameField.getText());
		assertEquals("savedjvm", dialog.jvmIdField.getText());
		assertEquals("7050", dialog.portField.getText());
		assertTrue(dialog.listenCheckbox.getState());
		assertTrue(dialog.minimisedCheckbox.getState());
		assertFalse(dialog.normalCheckbox.getState());
	}

	@Test(timeout = 60000)
	public void generateRefusesJvmIdWithSpaces()
	{
		dialog.jvmIdField.setText("two words");
		pressGenerate();
		assertEquals("The JVM ID must not contain embedded white space", dialog.statusField.getText());
		assertFalse(new File(dir, "two words.idl").exists());
		// A refused ID writes nothing at all, not only no IDL.
		assertEquals(0, dir.list().length);
	}

	@Test(timeout = 60000)
	public void licenseDialogRefusesAWrongCode()
	{
		// Pressing licenseButton creates dialog.license and shows its frame.
		dialog.actionPerformed(new ActionEvent(dialog.licenseButton, ActionEvent.ACTION_PERFORMED, "License ..."));
		License2 license = dialog.license;
		try
		{
			assertTrue(license.frame.isVisible());
			license.companyField.setText("Example Ltd");
			license.emailField.setText("it@example.com");
			license.licenseCodeField.setText("0123456789abcdef0123456789abcdef");
			// This is called by hand so that the save button's state is worked out again from the
			// fields just set.
			license.textValueChanged(null);
			assertFalse(license.saveButton.isEnabled());
			assertFalse(license.checkLicense());
			assertEquals("", license.company);
			// This code is also 32 characters long, but it is not hex, so it is refused as well.
			license.licenseCodeField.setText("not a hex code but 32 chars long");
			assertFalse(license.checkLicense());
			assertEquals("", license.pCode);
		}
		finally
		{
			license.frame.dispose();
		}
	}
}
