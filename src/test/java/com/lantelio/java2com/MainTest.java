/*
 * Runs java2com's Main in a child JVM with this test's class path and a temp directory as the
 * working directory, then checks the files written there: the IDL, the .reg file, one generated
 * wrapper source and the HTML readme. run gathers the child's stdout and stderr together, and read
 * decodes a file as UTF-8. Calc, run and read are package-visible so that MainDialogTest can reuse
 * them.
 */
package com.lantelio.java2com;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MainTest
{
	public static class Calc
	{
		public int add(int a, int b) { return a + b; }
		public String getName() { return "calc"; }
		public short half(short a) { return (short) (a / 2); }
	}

	/**
	 * This builds the command java -cp <class path> Main followed by args; because the working
	 * directory is dir, the output files land there.
	 */
	static String run(File dir, String... args) throws Exception
	{
		String[] cmd = new String[4 + args.length];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = Main.class.getName();
		System.arraycopy(args, 0, cmd, 4, args.length);
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the child cannot block on a full pipe.
		byte[] out = readAll(p);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return new String(out, "UTF-8");
	}

	static byte[] readAll(Process p) throws Exception
	{
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = p.getInputStream().read(buf)) > 0; )
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	@Test
	public void commandLineWritesRegIdlWrapperAndReadme() throws Exception
	{
		File dir = Files.createTempDirectory("java2com").toFile();
		// The arguments are the class and the JVM ID, so every file is named TestJvm.
		String out = run(dir, Calc.class.getName(), "TestJvm");
		assertTrue(out, out.contains("Generation complete."));

		String idl = read(new File(dir, "TestJvm.idl"));
		assertTrue(idl, idl.contains("library TestJvm {"));
		assertTrue(idl, idl.contains("interface IComLantelioJava2comMainTest_Calc : IDispatch {"));
		assertTrue(idl, idl.contains("HRESULT add([in] long p1,"));
		assertTrue(idl, idl.contains("HRESULT getName([out, retval] BSTR *retVal);"));
		// a short is two bytes in the IDL, as the wrapper marshals it
		assertTrue(idl, idl.contains("HRESULT half([in] short p1,"));

		String reg = read(new File(dir, "TestJvm.reg"));
		assertTrue(reg, reg.startsWith("REGEDIT4"));
		assertTrue(reg, reg.contains("\"progId\"=\"TestJvm."));
		// The .reg text doubles each backslash, and Java escaping doubles it again.
		assertTrue(reg, reg.contains("@=\"C:\\\\jintegra\\\\bin\\\\JINTACT.EXE\""));
		assertTrue(reg, reg.contains("[HKEY_CLASSES_ROOT\\CLSID\\{"));

		// The one class gives exactly one wrapper source.
		File[] wrappers = dir.listFiles((d, n) -> n.startsWith("IID") && n.endsWith("Wrapper.java"));
		assertTrue(wrappers.length == 1);
		assertTrue(read(wrappers[0]).contains("target.add(p0, p1)"));
		assertTrue(read(new File(dir, "TestJvm.html")).contains("C:\\jintegra\\bin\\regtlb TestJvm.tlb"));
	}

	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception
	{
		File dir = Files.createTempDirectory("java2com").toFile();
		String out = run(dir, "OnlyOne");
		// A single argument is the wrong count, so only usage is printed and dir stays empty.
		assertTrue(out, out.startsWith("JAVA2COM version 1.2 Parameters:"));
		assertTrue(dir.list().length == 0);
	}
}
