package windows.ole;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Windows running object table (ole32 RegisterActiveObject / GetActiveObject),
 * which this machine does not have. It is machine-wide as the real one: one file per CLSID in the
 * directory named by the setting windows.rot.dir (default: the temp directory's "rot"), holding
 * the objref moniker of the running object.
 */
public final class RunningObjectTable {
	private RunningObjectTable() {
	}

	private static File entry(String classId) {
		String dir = System.getProperty("windows.rot.dir", System.getProperty("java.io.tmpdir") + File.separator + "rot");
		return new File(dir, classId.replace("{", "").replace("}", "").trim().toLowerCase());
	}

	/** Registers a running object of the given class by its objref moniker. */
	public static void registerActiveObject(String classId, String moniker) throws IOException {
		File f = entry(classId);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), moniker.getBytes(StandardCharsets.US_ASCII));
	}

	/** The moniker of the running object of the given class, or null when none is registered. */
	public static String getActiveObject(String classId) throws IOException {
		File f = entry(classId);
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII).trim() : null;
	}
}
