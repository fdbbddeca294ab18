package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class TagNode extends StatementNode {
	private final String tagName;

	public TagNode(int id, String tagName) {
		super(id);
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}
}
