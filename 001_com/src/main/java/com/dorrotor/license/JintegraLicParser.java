/*
 * Reads a license XML stream once per JVM, decrypting its parts and publishing the results. load
 * guards parseStream with the static firstLoad flag, which is cleared only after a parse returns
 * normally, so a failed parse leaves it set and a later load tries again. parseStream walks the
 * root's children: one element supplies the key that initCrypto turns into the shared crypto,
 * another supplies the checksum, and a third holds entries, serialized data and products, all
 * decrypted through that crypto. The key element must therefore come before any encrypted content,
 * or crypto is still null. Results go to Container and JintegraHelpers, and every failure is
 * logged and rethrown as LicenseException.
 */
package com.dorrotor.license;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;

import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

class JintegraLicParser implements LicenseCallback {
	private JintegraCrypto crypto = null;
	private String key                = "";
	private String checksum           = "";
	/**
	 * Static, so one successful load by any instance makes every later load on any instance do
	 * nothing.
	 */
	private static boolean firstLoad = true;

	protected JintegraLicParser() {
	}

	protected void load(String name, InputStream in) {
		try {
			if (firstLoad) {
				parseStream(name, in);
				firstLoad = false;
			}
		}
		catch (Exception ex) {
			JintegraHelpers.logError(ex);
			throw new LicenseException(decode(""));
		}
	}

	private void parseStream(String name, InputStream in) {
		try {
			net.n3.nanoxml.IXMLParser parser = XMLParserFactory.createDefaultXMLParser();
			parser.setReader(new StdXMLReader(in));
			Enumeration children = ( (net.n3.nanoxml.IXMLElement) parser.parse()).enumerateChildren();
			while (children.hasMoreElements()) {
				net.n3.nanoxml.IXMLElement el = (net.n3.nanoxml.IXMLElement) children.nextElement();
				if (el.getName().equals(decode(""))) {
					key = el.getContent();
					// Builds crypto from this key; each decrypt call below depends on it having
					// run first.
					initCrypto(key);
				}

				if (el.getName().equals(decode(""))) {
					checksum = el.getContent();
					JintegraHelpers.register(checksum);
				}

				if (el.getName().equals(decode(""))) {
					Enumeration entries = el.enumerateChildren();
					while (entries.hasMoreElements()) {
						net.n3.nanoxml.IXMLElement entry = (net.n3.nanoxml.IXMLElement) entries.nextElement();
						if (entry.getName().equals(decode("")))
							parseEntry(entry.getContent(), entry.getAttribute(decode(""), ""));
						if (entry.getName().equals(decode(""))) {
							String data = entry.getContent();
							// The decrypted content passes through b and then a, and the result
							// replaces the shared JintegraHelpers.serializedData.
							JintegraHelpers.serializedData = com.dorrotor.license.Acme.Crypto.a.a(
								com.dorrotor.license.Acme.Crypto.a.b(crypto.decrypt(data)));
						}
						if (entry.getName().equals(decode("")))
							parseProducts(entry);
					}
				}
			}
		}
		catch (Exception ex) {
			JintegraHelpers.logError(ex);
			throw new LicenseException(decode(""));
		}
	}

	private void parseProducts(net.n3.nanoxml.IXMLElement top) {
		try {
			SecureVector list = new SecureVector();
			Enumeration children = top.enumerateChildren();
			while (children.hasMoreElements()) {
				net.n3.nanoxml.IXMLElement el = (net.n3.nanoxml.IXMLElement) children.nextElement();
				if (el.getName().equals(decode(""))) {
					final JintegraProductSpecificLicenseImpl license = new
						JintegraProductSpecificLicenseImpl();
					// Copies the key and checksum already read at document level, so those
					// elements must precede the products element; otherwise these fields keep
					// their initial values.
					license.productVersion = key;
					license.licenseKey = checksum;
					readIdentity(el, license);
					readEncrypted(el, license);
					readSecrets(el, license);
					list.addElement(this, license);
				}
			}
			// Stored even when no child matched, so the container always receives a list once this
			// method completes.
			Container.put(decode(""), list);
		}
		catch (Exception ex) {
			JintegraHelpers.logError(ex);
			throw new LicenseException(decode(""));
		}
	}

	private void parseEntry(String key, String owner) {
		String dek = crypto.decrypt(key);
		String ok;
		// A missing owner attribute defaults to the empty string and is kept as is, not decrypted.
		if (! (owner.equals("")))
			ok = crypto.decrypt(owner);
		else
			ok = owner;
		LicenseRecord lr = new LicenseRecord();
		StringTokenizer st = new StringTokenizer(dek, "");
		// first token is the provider, second the value
		for (int c = 1; st.hasMoreTokens(); ++c) {
			String value = st.nextToken();
			if (c == 1)
				lr.provider = value;
			if (c == 2)
				lr.value = value;
		}

		lr.owner = ok;
		Container.put(decode(""), lr);
	}

	private void initCrypto(String key) {
		JintegraConstants jc = new JintegraConstants();
		StringBuffer sb = new StringBuffer();
		// The string passed to JintegraCrypto is seven formatted messages, a decoded suffix, then
		// the key, in that order. Reordering these appends yields a different string.
		sb.append(jc.formatMessage(decode(""), this));
		sb.append(jc.formatMessage(decode(""), this));
		sb.append(jc.formatMessage(decode(""), this));
		sb.append(jc.formatMessage(decode(""), this));
		sb.append(jc.formatMessage(decode(""), this));
		sb.append(jc.formatMessage(decode(""), this));
		sb.append(jc.formatMessage(decode(""), this));
		sb.append(decode(""));
		sb.append(key);
		crypto = new JintegraCrypto(sb.toString());
	}

	private void readIdentity(net.n3.nanoxml.IXMLElement head, JintegraProductSpecificLicenseImpl jpsl) {
		// Both attributes default to empty when absent.
		String name = head.getAttribute(decode(""), "");
		String lickey = head.getAttribute(decode(""), "");
		jpsl.productName = name;
		jpsl.licenseType = lickey;
	}

	private void readEncrypted(net.n3.nanoxml.IXMLElement top, JintegraProductSpecificLicenseImpl
							   jpsl) {
		Enumeration children = top.enumerateChildren();
		while (children.hasMoreElements()) {
			net.n3.nanoxml.IXMLElement el = (net.n3.nanoxml.IXMLElement) children.nextElement();
			if (el.getName().equals(decode(""))) {
				String val = el.getContent();
				// Every matching child is decrypted and fed to parseLicense in document order.
				jpsl.parseLicense(crypto.decrypt(val));
			}
		}
	}

	private void readSecrets(net.n3.nanoxml.IXMLElement top, JintegraProductSpecificLicenseImpl
							 jpsl) {
		Enumeration children = top.enumerateChildren();
		while (children.hasMoreElements()) {
			net.n3.nanoxml.IXMLElement el = (net.n3.nanoxml.IXMLElement) children.nextElement();
			if (el.getName().equals(decode(""))) {
				// If several children match, the last one wins for owner and for company.
				jpsl.owner = crypto.decrypt(el.getContent());
			}
			if (el.getName().equals(decode(""))) {
				jpsl.company = crypto.decrypt(el.getContent());
			}
		}
	}
	/** Decodes an obfuscated string literal. */
private static String decode(String s) {
		// Each char is XORed with one of five key chars chosen by i % 5. For example, i = 7 gives
		// 7 % 5 = 2 and uses the third. Since XOR undoes itself, applying decode twice returns the
		// input.
		char[] sa = s.toCharArray();
		int n = s.length();
		for (int i = 0; i < n; i++) {
			char c = sa[i];
			char k;
			switch (i % 5) {
			case 0:
				k = '<';
				break;
			case 1:
				k = 'J';
				break;
			case 2:
				k = 'E';
				break;
			case 3:
				k = '.';
				break;
			default:
				k = '-';
			}
			sa[i] = (char) (c ^ k);
		}
		return new String(sa);
	}
}
