package coldfusion.compiler;

import java.io.File;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class NeoTranslationContext {
	private final File pageFile;

	public NeoTranslationContext(File pageFile) {
		this.pageFile = pageFile;
	}

	public File getPageFile() {
		return pageFile;
	}
}
