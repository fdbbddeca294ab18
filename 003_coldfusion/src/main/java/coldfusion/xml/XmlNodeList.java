package coldfusion.xml;

import coldfusion.runtime.Cast;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The child elements of one name under an XML node, as a 1-based CFML array (a.b[2]). */
public class XmlNodeList {
	private final Node parent;
	private final String name;
	private final List nodes = new ArrayList();

	/** The elements named name among the children of the first node of parent. */
	public XmlNodeList(XmlNodeList parent, String name) {
		this.parent = parent.getNode(0);
		this.name = name;
		for (Node n = this.parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name))
				nodes.add(n);
	}

	public Node getNode(int index) {
		return (Node) nodes.get(index);
	}

	public Object ArrayGet(Object idx) {
		return getNode(Cast._int(idx) - 1);
	}

	/**
	 * Puts value at a 1-based position, or adds it just past the last: a node takes the place of
	 * the element there (a copy unless copyIsNotNecessary), any other value becomes its text.
	 */
	public void ArraySet(Object idx, Object value, boolean copyIsNotNecessary) {
		int i = Cast._int(idx) - 1;
		Document doc = parent.getNodeType() == Node.DOCUMENT_NODE ? (Document) parent : parent.getOwnerDocument();
		Node old = i < nodes.size() ? getNode(i) : null;
		if (old == null && i != nodes.size())
			throw new IndexOutOfBoundsException("element " + (i + 1) + " of " + nodes.size());
		Node node;
		if (value instanceof Node) {
			node = (Node) value;
			if (node.getOwnerDocument() != doc)
				node = doc.importNode(node, true);
			else if (!copyIsNotNecessary)
				node = node.cloneNode(true);
		} else {
			Element e = doc.createElement(name);
			e.setTextContent(Cast._String(value));
			node = e;
		}
		if (old != null) {
			parent.replaceChild(node, old);
			nodes.set(i, node);
		} else {
			parent.appendChild(node);
			nodes.add(node);
		}
	}
}
