/*
 * Drives the classic java2com window and its names dialog directly, by setting their public fields
 * and firing ActionEvents on their buttons instead of using a mouse. Generate is checked by
 * reading the IDL it writes, whose coclass and method names follow the options table; that table
 * is keyed by the toString text of a Class or Method. The names test checks that the shared
 * mappings table changes only when OK is pressed, and that ClassWrapper.getMappedName then finds
 * the new name. The @Before assumption skips every test on a headless JVM, including the
 * XmlElement one.
 */
package com.lantelio.java2com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The other parts' java2com window (ClassicMainDialog): its Generate writes the files through
 * Main.writeTypeLib; its Names dialog (NameMappingsDialog) edits a copy of the mappings and on OK stores
 * a member's COM name under the key that ClassWrapper reads.
 */
public class ClassicMainDialogTest
{
	/**
	 * Its public field label is the member that the names test renames.
	 */
	public static class Gauge
	{
		public String label = "";
	}

	/**
	 * No class mapping is given for Dial, so its coclass takes the default name built from its
	 * package and nested-class name; area is renamed and sides keeps its own name.
	 */
	public static class Dial
	{
		public int value;

		public double area(double w, double h)
		{
			return w * h;
		}

		public int sides()
		{
			return 4;
		}
	}

	@Before
	public void display()
	{
		Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
	}

	@Test(timeout = 60000)
	public void generateWritesTheLibraryFiles() throws Exception
	{
		ClassicMainDialog window = new ClassicMainDialog();
		try
		{
			File dir = Files.createTempDirectory("java2com-classic").toFile();
			// two classes, as Classes... leaves them, and a class name set in Names...
			window.typelibName.setText(Gauge.class.getName() + " " + Dial.class.getName());
			// Building each key with + "" uses toString, so the class key reads "class ..." and
			// the method key holds the full signature; both must match exactly, or the default
			// names are used.
			window.options = new Hashtable();
			window.options.put(Gauge.class + "", "Meter");
			window.options.put(Dial.class.getMethod("area", double.class, double.class) + "", "Surface");
			window.idlFileName.setText("gaugelib");
			window.outputDirField.setText(dir.getPath());
			// The test reads the status field and the IDL right after this call, so it relies on
			// generation finishing inside actionPerformed.
			window.actionPerformed(new ActionEvent(window.generateButton, ActionEvent.ACTION_PERFORMED, ""));
			assertTrue(window.statusField.getText(), window.statusField.getText().startsWith("Generation complete"));
			String idl = new String(Files.readAllBytes(new File(dir, "gaugelib.idl").toPath()));
			assertTrue(idl, idl.contains("coclass Meter "));
			assertTrue(idl, idl.contains("coclass ComLantelioJava2comClassicMainDialogTest_Dial "));
			// The renamed method must appear only under its new name, never under area.
			assertTrue(idl, idl.contains("HRESULT Surface(") && idl.contains("HRESULT sides(") && !idl.contains("HRESULT area("));
		}
		finally
		{
			window.dispose();
		}
	}

	@Test(timeout = 60000)
	public void namesDialogStoresAMemberNameUnderClassWrappersKeyOnOk() throws Exception
	{
		Hashtable mappings = new Hashtable();
		// analyzeClasses fills the class table that the dialog shows, and mappings starts empty.
		Hashtable classes = Main.analyzeClasses(Gauge.class.getName(), null, "gaugelib", mappings);
		Frame owner = new Frame();
		try
		{
			NameMappingsDialog names = new NameMappingsDialog(owner, classes, mappings);
			ClassPropertyPanel panel = names.propertyPanel;
			// Selecting the tree row labelled with Gauge's name makes the editor table list
			// Gauge's members.
			for (int i = 0; i < panel.tree.getRowCount(); i++)
				if (panel.tree.getPathForRow(i).getLastPathComponent().toString().equals(Gauge.class.getName()))
					panel.tree.setSelectionRow(i);
			MappingTableModel model = panel.editor.tableModel;
			int row = 0;
			while (!model.getValueAt(row, MappingTableModel.COLUMN_FIELD_NAME).equals("label"))
				row++;
			model.setValueAt("Caption", row, MappingTableModel.COLUMN_COM_NAME);
			Field label = Gauge.class.getField("label");
			// Editing the table cell alone must leave the shared mappings untouched.
			assertNull(mappings.get(label.toString()));
			// okButton is private, so reflection is needed to use it as the event source.
			Field ok = NameMappingsDialog.class.getDeclaredField("okButton");
			ok.setAccessible(true);
			names.actionPerformed(new ActionEvent(ok.get(names), ActionEvent.ACTION_PERFORMED, ""));
			assertEquals("Caption", mappings.get(label.toString()));
			// ClassWrapper's lookup returns the same name that OK stored, keyed by the field's
			// toString.
			assertEquals("Caption", ClassWrapper.getMappedName(label));
		}
		finally
		{
			owner.dispose();
		}
	}

	/** A settings file's text keeps a '<' that came from an entity; it is not read as a tag. */
	@Test(timeout = 60000)
	public void settingsTextKeepsAnEscapedLessThan() throws Exception
	{
		XmlElement root = new XmlElement(new java.io.PushbackReader(new java.io.StringReader("<a>x&;y<b/></a>"), 2));
		assertEquals("x<y", root.text);
		assertEquals(1, root.children.size());
	}
}
