/*
 * Base class for the CFML parser's tree nodes. It keeps parent links, an indexed child array and a
 * table of named attribute children, and lends an ancestor's tokens and parser to nodes that lack
 * them. On top of the tree it estimates each node's code size and works out each node's factoring
 * target, which is lifted to an enclosing function definition when there is one. factorNodes uses
 * both: once a subtree's weight reaches a threshold, it factors the children first, then moves
 * runs of self-contained children into FactoredNodeAggregation nodes stored under generated
 * call-site names in the caller's map. Weights and targets are cached on first use, so the tree
 * should be complete before factoring.
 */
package coldfusion.compiler;

import coldfusion.server.ServiceFactory;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class Node implements cfml40TreeConstants, NamedAttributeNode {
	/**
	 * Node ids beyond the parser's own; getSelfFactoringTarget gives a TAGBODY node its parent as
	 * target.
	 */
	static final int	FACTOREDNODE	= 100;
	static final int	TAGBODY			= 101;
	private Node		parent;
	CFMLParserBase		parser;

	/**
	 * Slots may be null when jjtAddChild fills indexes out of order; walkChildren skips them and
	 * jjtGetNumChildren counts them.
	 */
	Node[]				children;
	int					id;

	/**
	 * Created lazily by setNamedAttribute; maps attribute names to attribute nodes, each parented
	 * to this node.
	 */
	private Hashtable	namedChildren;

	private Token		startToken;
	private Token		endToken;
	private boolean		escapeSingleQuotes;

	void setEscapeSingleQuotes(boolean b) {
		escapeSingleQuotes = b;
	}

	/**
	 * Walks up to the nearest tag attribute, function definition or node
	 * that has the escape flag set; only the last one yields true.
	 */
	boolean isEscapeSingleQuotes() {
		// Starts at the parent, so this node's own flag is never consulted.
		Node n = jjtGetParent();
		while (n != null) {
			if (n instanceof ASTtagAttribute)
				return false;
			else if (n instanceof ASTfunctionDefinition)
				return false;
			else if (n.escapeSingleQuotes)
				return true;
			n = n.jjtGetParent();
		}
		return false;
	}

	/**
	 * -1 means not yet computed; factorNodes later lowers the cached value as it moves weight out.
	 */
	protected int	codeSizeWeight					= -1;
	protected Node	selfFactoringTarget;
	private Node	aggregateFactoringTarget;
	/**
	 * A subtree at or above the default weight is factored; per-child limits never drop below the
	 * minimum, and a gathered run must exceed it.
	 */
	private static final int	FACTORING_DEFAULT_THRESHOLD	= 6000;
	private static final int	FACTORING_MINIMUM_THRESHOLD	= 600;

	protected Node(int i) {
		id = i;
	}

	void jjtOpen() {
	}

	/**
	 * called when this node closes; subclasses override it to do
	 * whatever they need to do.
	 */
	void jjtClose() {

	}

	void jjtSetParent(Node n) {
		parent = n;
		// A node keeps a parser it already has, otherwise it takes the parent's, so it can still
		// reach the translation context.
		if (parser == null && parent != null && parent.parser != null) {
			parser = parent.parser;
		}
	}

	Node jjtGetParent() {
		return parent;
	}

	/**
	 * idx is zero based!
	 * @see #children
	 */
	void jjtAddChild(Node n, int idx) {
		// E.g. children of length 2 and idx 3: an array of 4 is made, the old two are copied, slot
		// 3 is set and slot 2 stays null.
		if (children == null) {
			children = new Node[idx + 1];
		} else if (idx >= children.length) {
			Node c[] = new Node[idx + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[idx] = n;
		if (n != null) {
			n.jjtSetParent(this);
		}
	}

	public Node jjtGetChild(int i) {
		return children[i];
	}

	public int jjtGetNumChildren() {
		return (children == null) ? 0 : children.length;
	}

	protected boolean isValidChildIndex(int i) {
		return (children != null && i < children.length);
	}

	void setParser(CFMLParserBase p) {
		parser = p;
	}

	void setStartToken(Token t) {
		startToken = t;
	}

	void setEndToken(Token t) {
		endToken = t;
	}

	public Token getStartToken() {
		// Inherits and caches the nearest ancestor's start token; throws CompilerInternalException
		// if no ancestor has one.
		if (startToken == null) {
			Node ancestor = jjtGetParent();
			while (ancestor != null && ancestor.startToken == null) {
				ancestor = ancestor.jjtGetParent();
			}
			if (ancestor == null) {
				throw new CompilerInternalException(this);
			}
			startToken = ancestor.startToken;
		}
		return startToken;
	}

	/**
	* Get the start line of this token
	*/
	int getLine() {
		// Unlike getStartToken there is no ancestor lookup; -1 means neither token was set on this
		// node.
		if (startToken != null)
			return startToken.beginLine;
		else if (endToken != null) // fall back to the end token's line
			return endToken.beginLine;
		return -1;
	}

	public Token getEndToken() {
		// Same inheritance and caching as getStartToken, but fails with IllegalStateException.
		if (endToken == null) {
			Node ancestor = jjtGetParent();
			while (ancestor != null && ancestor.endToken == null) {
				ancestor = ancestor.jjtGetParent();
			}
			if (ancestor == null) {
				throw new IllegalStateException(
					"no token or parent associated with this node: "
					+ getClass());
			}
			endToken = ancestor.endToken;
		}
		return endToken;
	}

	public void accept(JJTreeVisitor visitor) throws ParseException {
		walkChildren(visitor);
	}

	void walkChildren(JJTreeVisitor visitor) throws ParseException {
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				Node n = children[i];
				if (n != null) {
					n.accept(visitor);
				}
			}
		}
	}


	NeoTranslationContext getTranslationContext() {
		// The context lives on the parser, so a node with no parser of its own or inherited cannot
		// reach it; both errors name the class and node id.
		if (parser == null) {
			throw new IllegalStateException("parser not set on "
				+ getClass().getName() + " " + id);
		} else if (parser.translationContext == null) {
			throw new IllegalStateException(
				"translation context not set on " + getClass().getName() + " " + id);
		} else {
			return parser.translationContext;
		}
	}

	public boolean hasAncestor(String tagName) {
		Node node = jjtGetParent();
		while (node != null) {
			if (node instanceof TagNode) {
				// Only proper ancestors are checked, and tag names compare case-insensitively.
				if (tagName.equalsIgnoreCase(((TagNode) node).getTagName())) {
					return true;
				}
			}
			// keep going up
			node = node.jjtGetParent();
		}
		return false;
	}

	Node findAncestor(int child, int ancestor) {
		Node node = jjtGetParent();
		while (node != null) {
			if (node.id == ancestor) {
				return node;
			}
			// keep going up
			node = node.jjtGetParent();
		}
		// The exception carries this node's own start token field, which may still be null here.
		throw new AncestorNotFoundException(this, ancestor, child, startToken);
	}

	public static class AncestorNotFoundException extends ParseException {
		public String	childTagName;
		public String	parentTagName;
		private final Node	owner;

		/**
		 * Both names are looked up in jjtNodeName by node id, so both ids must be valid indexes
		 * there.
		 */
		AncestorNotFoundException(Node owner, int parent, int child, Token tok) {
			super(tok);
			this.owner = owner;
			parentTagName = jjtNodeName[parent];
			childTagName = jjtNodeName[child];
		}
	}

	protected boolean isCFScript(){
		Node p = jjtGetParent();
		while(p != null){
			if (p instanceof ASTcfscript)
				return true;
			else
				p = p.jjtGetParent();
		}
		return false;
	}

	/**
	 * get the nearest enclosing function definition, or null if the start
	 * node is reached first
	 */
	protected ASTfunctionDefinition getFunctionDef(){
		Node p = jjtGetParent();
		while(true){
			// Running past the root without meeting either kind of node throws rather than
			// returning null.
			if (p == null)
				throw new IllegalStateException("no parent");
			else if (p instanceof ASTfunctionDefinition)
				return (ASTfunctionDefinition)p;
			else if (p instanceof ASTstart)
				return null;
			else
				p = p.jjtGetParent();
		}
	}


	public File getPageFile(){
		return getTranslationContext().getPageFile();
	}

	/**
	 * Given 2 possible parent nodes, figure out which one is the real
	 * parent.
	 * 
	 * @return the node that is an ancestor of the other one, or
	 * null if neither is.
	 */
	protected Node sortOutParent(Node possibleA, Node possibleB){
		// E.g. if possibleA is nested somewhere inside possibleB, the upward walk from A meets B
		// and B is returned; null means the two sit in separate branches.
		Node actualA = (Node)possibleA.jjtGetParent();
		while (actualA != null) {
			if (actualA == possibleB) {
				return possibleB;
			}
			actualA = (Node)actualA.jjtGetParent();
		}

		Node actualB = possibleB.jjtGetParent();
		while (actualB != null) {
			if (actualB == possibleA) {
				return possibleA;
			}
			actualB = (Node)actualB.jjtGetParent();
		}

		// nowhere to be found
		return null;
	}

	/**
	 * get a rough estimate of how much this node contributes to the
	 * code size on its own
	 */
	private int getSelfCodeSizeWeight() {
		int result = 0;

		// Ids not listed weigh 5, id 1 weighs 100, ids 4, 14, 17, 18 and 20 add nothing beyond
		// their children, and id 12 is cast to ASTcfswitch.
		switch (id) {
			case 1:
				result = 100;
				break;

			// these only have the weight of their children
			case 4:
			case 14:
			case 17:
			case 18:
			case 20:
				result = 0;
				break;

			case 10:
				result = 20;
				break;

			// also count the switch expression
			case 12:
				{
					Node n = (Node)((ASTcfswitch)this).getSwitchexpression();
					result = 10 + n.getCodeSizeWeight();
					break;
				}

			case 13:
				result = 10;
				break;

			case 216:
			case 217:
				result = 10;
				break;

			default:
				result = 5;
				break;
		}

		return result;
	}

	protected int getCodeSizeWeight() {
		// Computed once as own weight plus every named attribute's and child's weight; e.g. a
		// default node (5) with children weighing 20 and 100 caches 125.
		if (codeSizeWeight == -1) {
			int result = getSelfCodeSizeWeight();

			if (this instanceof NamedAttributeNode) {
				NamedAttributeNode child = (NamedAttributeNode)this;
				for (Enumeration e = child.getAttrNames();
					e != null && e.hasMoreElements();) {
					try {
						result +=
							child
							.getNamedAttribute(e.nextElement().toString())
							.getCodeSizeWeight();
					} catch (Exception x) {
						// An exception from one attribute is reported and that attribute adds
						// nothing, while the rest still count.
						unexpected(x);
					}
				}
			}
			for (int i = 0; isValidChildIndex(i); i++) {
				result += children[i].getCodeSizeWeight();
			}
			codeSizeWeight = result;
		}

		return codeSizeWeight;
	}

	protected Node getSelfFactoringTarget() {
		if (selfFactoringTarget == null) {
			Node tmp = null;
			// Chooses a base target by id: id 3 of type 9, and id 7 inside script, use
			// findScriptBreakTarget; id 7 elsewhere uses its enclosing statement; ids 10, 11 and
			// 13 use their ancestors with ids 9, 10 and 12; TAGBODY uses its parent; all else uses
			// itself.
			switch (id) {
			case 3:
				switch (((ASTcfscriptStatement)this).getStatementType()) {
				case 9:
					tmp = findScriptBreakTarget();
					break;
				default:
					tmp = this;
				}
				break;
			case 7:
				if (isCFScript())
					tmp = findScriptBreakTarget();
				else{
					try{
						tmp = (Node)((StatementNode)this).getEnclosingStatement();
					}catch(IllegalStateException ia) {
						// A missing enclosing statement surfaces as a parse error naming ancestor
						// id 8 rather than an IllegalStateException.
						throw new AncestorNotFoundException(this, 8, this.id, startToken);
					}
				}
				break;
			case 10:
				tmp = findAncestor(this.id, 9);
				break;
			case 11:
				tmp = findAncestor(this.id, 10);
				break;
			case 13:
				tmp = findAncestor(this.id, 12);
				break;
			case TAGBODY:
				tmp = jjtGetParent();
				break;
			default:
				tmp = this;
				break;
			}
			// The nearest function definition above the base target, if any, replaces it, since
			// the walk stops at the first one.
			Node p = tmp.jjtGetParent();
			while (p != null) {
				if (p instanceof ASTfunctionDefinition) {
					tmp = p;
					break;
				}
				p = p.jjtGetParent();
			}
			selfFactoringTarget = tmp;
		}
		return selfFactoringTarget;
	}

	private Node findScriptBreakTarget() {
		// Only an id 3 statement of type 9 counts as a break here; for it an ASTcfswitch ancestor
		// is passed over.
		boolean isBreak =
			(id == 3
				&& ((ASTcfscriptStatement)this).getStatementType() == 9);
		Node p = jjtGetParent();
		while (p != null) {
			// Returns the nearest statement of type 7, 5, 6 or 10, the nearest script block or
			// function definition, or null once the root is passed.
			if (p instanceof ASTcfscriptStatement) {
				int statementType = ((ASTcfscriptStatement)p).getStatementType();
				if (statementType == 7
					|| statementType == 5
					|| statementType == 6
					|| statementType == 10) {
					return p;
				}
			} else if (p instanceof ASTcfscript || p instanceof ASTfunctionDefinition) {
				return p;
			} else if (p instanceof ASTcfswitch && isBreak == false) {
				return p;
			}
			p = p.jjtGetParent();
		}
		return p;
	}

	protected Node getFactoringTarget() {
		if (aggregateFactoringTarget == null) {
			// Merges this node's own target with every child's and named attribute's; the child
			// loop stops once the result is null, but the attribute loop does not.
			aggregateFactoringTarget = getSelfFactoringTarget();
			for (int i = 0; aggregateFactoringTarget != null && isValidChildIndex(i); i++) {
				updateAggregateFactoringTarget(children[i]);
			}
			for (Enumeration e = getAttrNames();
				e != null && e.hasMoreElements();
				) {
				Node n = getNamedAttribute(e.nextElement().toString());
				if (n != null){
					updateAggregateFactoringTarget(n);
				}
			}
		}
		return aggregateFactoringTarget;
	}

	private void updateAggregateFactoringTarget(Node child) {
		// A child target equal to this node or the child itself stays inside and changes nothing.
		Node tmp = child.getFactoringTarget();
		if (tmp == null) {
			// A null target from a statement child makes the whole aggregate null; from any other
			// child it is ignored.
			if (child instanceof StatementNode) {
				aggregateFactoringTarget = null;
			}
		} else if (tmp != this && tmp != child) {
			if (aggregateFactoringTarget != null
				&& tmp != aggregateFactoringTarget) {
				// Two different outer targets collapse to whichever encloses the other, or null if
				// neither does.
				aggregateFactoringTarget =
					sortOutParent(aggregateFactoringTarget, tmp);
			} else {
				aggregateFactoringTarget = tmp;
			}
		}
	}

	protected boolean isSelfContained() {
		// Only children passing this test are gathered into aggregations by factorNodes.
		return getFactoringTarget() == this;
	}

	final void factorNodes(Map factoredNodesMap){
		factorNodes(factoredNodesMap, FACTORING_DEFAULT_THRESHOLD);
	}

	private void factorNodes(Map factoredNodesMap, int threshold) {
		// Leaves and subtrees lighter than the threshold are left alone.
		if (!(this.children != null && getCodeSizeWeight() >= threshold))
			return;

		int childrenLimit = threshold;
		if (children != null) {
			// E.g. the default 6000 with 4 children gives each child 1500; with 20 children, 300
			// is raised to 600.
			childrenLimit =
				Math.max(threshold / children.length, FACTORING_MINIMUM_THRESHOLD);
		}
		// factor the children first
		for (int j = 0; isValidChildIndex(j); j++) {
			children[j].factorNodes(factoredNodesMap, childrenLimit);
		}
		// now factor up
		int freeI = 0;
		// Loops on the cached weight, which is lowered after each move, until it falls to the
		// threshold or no child is left.
		while (getCodeSizeWeight() > threshold) {
			// attempt to hoist cases
			while (isValidChildIndex(freeI) && !children[freeI].isSelfContained()) {
				if(canHoist(children[freeI], this)) {
					int childCodeWeight = children[freeI].getCodeSizeWeight();
					codeSizeWeight -= childCodeWeight;
					children[freeI] = (Node)children[freeI].hoistControlFlow(factoredNodesMap);
				}
				freeI++;
			}
			if (isValidChildIndex(freeI)) {
				// gather following self-contained children while they fit
				int tmpI = freeI + 1;
				int tmpCodeWeight = children[freeI].getCodeSizeWeight();
				// The run always takes the child at freeI, then adds following self-contained
				// children while the total stays below the threshold.
				while (isValidChildIndex(tmpI) && children[tmpI].isSelfContained()
					&& tmpCodeWeight < threshold) {
					tmpCodeWeight += children[tmpI].getCodeSizeWeight();
					tmpI++;
				}
				// A run of 600 or less is skipped and the scan resumes after it.
				if (tmpCodeWeight > FACTORING_MINIMUM_THRESHOLD) {
					factorChildren(factoredNodesMap, freeI, tmpI - 1);
					codeSizeWeight -= tmpCodeWeight;
					// The whole run now sits in the single slot freeI, so one step reaches the
					// next unscanned child.
					freeI++;
				} else {
					freeI = tmpI;
				}
			} else if (getCodeSizeWeight() > threshold) {
				// Reported, not thrown, so compilation goes on with the oversized node.
				unexpected(
					new IllegalStateException("Unable to factor " + toString()));
				break;
			} else {
				break;
			}
		}
		factorNamedChildren(factoredNodesMap, threshold);
	}

	private void factorNamedChildren(Map factoredNodesMap, int threshold) {
		for (Enumeration e = getAttrNames(); e != null && e.hasMoreElements();) {
			Node n = getNamedAttribute(e.nextElement().toString());
			if(n == null || (n instanceof ExprNode)){
				continue;
			}
			n.factorNodes(factoredNodesMap, threshold);
		}
	}

	private void factorChildren(Map factoredNodesMap, int start, int end) {
		// E.g. 10 children, start 2, end 5: four move into the aggregation, and the new array has
		// 7 slots: 0–1 kept, 2 the aggregation, 3–6 from old 6–9.
		int factoredLength = end + 1 - start;
		Node[] factorChildren = new Node[factoredLength];

		System.arraycopy(children, start, factorChildren, 0, factoredLength);
		Node parent =
			new FactoredNodeAggregation(this, factorChildren);
		// Names count the map's entries, e.g. a map holding 3 yields "_factor3", so they stay
		// distinct only while entries are only added.
		String callSite = "_factor" + factoredNodesMap.size();
		((FactoredNodeAggregation) parent).setCallSite(callSite);
		factoredNodesMap.put(callSite, (FactoredNodeAggregation) parent);
		Node newChildren[] = new Node[children.length + 1 - factoredLength];
		if (start > 0) {
			System.arraycopy(children, 0, newChildren, 0, start);
		}
		newChildren[start] = parent;
		if (start + 1 < newChildren.length) {
			System.arraycopy(
				children,
				end + 1,
				newChildren,
				start + 1,
				newChildren.length - start - 1);
		}
		children = newChildren;
	}

	public static void unexpected(Throwable t) {
		try {
			// Any failure while reporting is swallowed so it cannot stop compilation.
			ServiceFactory.getDebuggingService().getDebugger().unexpected(t);
		} catch (Throwable ignore) {
		}
	}

	private boolean canHoist(Node child, Node target) {
		return child.getFactoringTarget() == target
			&& child instanceof ASTcfcase;
	}

	private Node hoistControlFlow(Map factoredNodesMap) {
		ASTcfcase source = (ASTcfcase) this;
		// All of the case's children move into one aggregation, and the case node keeps its slot.
		if (this.children != null) {
			factorChildren(factoredNodesMap, 0, this.children.length - 1);
		}
		return this;
	}

	private static Enumeration emptyEnumeration = new Enumeration() {
		public boolean hasMoreElements() {
			return false;
		}
		public Object nextElement() {
			throw new NoSuchElementException();
		}
	};

	public Enumeration getAttrNames() {
		if (namedChildren == null || namedChildren.isEmpty()) {
			return emptyEnumeration;
		} else {
			return namedChildren.keys();
		}
	}

	public Node getNamedAttribute(String name) {
		if (namedChildren == null) {
			return null;
		}
		return (Node) namedChildren.get(name);
	}

	public void setNamedAttribute(String name, Node node) {
		if (namedChildren == null) {
			namedChildren = new Hashtable();
		}
		// Null removes the attribute; a non-null node is parented to this node and may inherit its
		// parser.
		if (node != null) {
			namedChildren.put(name, node);
			node.jjtSetParent(this);
		} else {
			namedChildren.remove(name);
		}
	}

}
