package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class FactoredNodeAggregation extends Node {
	private String callSite;

	/** The nodes move under this one, which takes their place under parent. */
	FactoredNodeAggregation(Node parent, Node[] nodes) {
		super(FACTOREDNODE);
		for (int i = 0; i < nodes.length; i++)
			jjtAddChild(nodes[i], i);
		jjtSetParent(parent);
	}

	void setCallSite(String callSite) {
		this.callSite = callSite;
	}

}
