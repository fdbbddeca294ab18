package coldfusion.compiler;

import java.util.Enumeration;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public interface NamedAttributeNode {
	Enumeration getAttrNames();

	Node getNamedAttribute(String name);
}
