package com.lantelio.java2com;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Reads the class and member name maps from a parsed mapping configuration.
 * The first five child nodes must exist, the sixth is optional.
*/
class ClassMappingLoader {
	XmlElement classesNode;
	XmlElement mappingsNode;
	XmlElement bridgeNode;
	XmlElement packageNode;
	XmlElement fieldsNode;
	XmlElement extraNode;  // may be missing, then null

	Hashtable nameMap=new Hashtable();
	Hashtable memberNameMap=new Hashtable();

	/**
	 * Reads the name maps from the given configuration root.
	 * @param root the root node of the parsed configuration.
	 */
	ClassMappingLoader(XmlElement root) {
		classesNode = (XmlElement)root.children.elementAt(0);
		mappingsNode = (XmlElement)root.children.elementAt(1);
		bridgeNode = (XmlElement)root.children.elementAt(2);
		packageNode = (XmlElement)root.children.elementAt(3);
		fieldsNode = (XmlElement)root.children.elementAt(4);
		
		// Element[5] doesn't exist in some config files
		try {
			extraNode = (XmlElement)root.children.elementAt(5);
		}
		catch (Exception e) {
			extraNode = null;
		}

		for(Enumeration e = packageNode.children.elements(); e.hasMoreElements();) {
			XmlElement element=(XmlElement)e.nextElement();
			// map one attribute of each node to another
			nameMap.put(element.attributes.get(decrypt("")), element.attributes.get(decrypt("")));
		}

		for(Enumeration e = fieldsNode.children.elements(); e.hasMoreElements();) {
			XmlElement element=(XmlElement)e.nextElement();
			// map the member name to its three describing attributes
			String input = element.attributes.get(decrypt("")) + "";
			String output = element.attributes.get(decrypt("")) + "";
			String type = element.attributes.get(decrypt("")) + "";
			String signature = element.attributes.get(decrypt("")) + "";

			String[] custom = {output,type,signature};
			memberNameMap.put(input, custom);
		}
	}

	/**
	 * Decodes an obfuscated string.
	 */
	private static String decrypt(String v) {
		char[] data=v.toCharArray();
		int mask[] = {57, 24, 53, 80, 22};
		for(int i=0; i<data.length; i++)
			data[i]=(char)(data[i]^mask[i%5]);
		return new String(data);
	}
}
