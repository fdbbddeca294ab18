package coldfusion.xml;

import org.w3c.dom.Node;

/** The child elements of an XML node as a 0-based array (xmlChildren). */
public class XmlNodeArray {
	private final Node parent;

	public XmlNodeArray(Node parent) {
		this.parent = parent;
	}

	/** The node takes the place of the index-th child element, or is added just past the last. */
	public void set(Integer index, Object value) {
		Node node = (Node) value;
		if (node.getOwnerDocument() != parent.getOwnerDocument())
			node = parent.getOwnerDocument().importNode(node, true);
		int i = 0;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && i++ == index.intValue()) {
				parent.replaceChild(node, n);
				return;
			}
		}
		if (i != index.intValue())
			throw new IndexOutOfBoundsException("child " + index + " of " + i);
		parent.appendChild(node);
	}
}
