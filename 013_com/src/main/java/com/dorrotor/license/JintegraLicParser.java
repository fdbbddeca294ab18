/*
 * Loads a license document once per JVM. It parses the stream as XML, builds a JintegraCrypto from
 * a key element, and then decrypts license entries, serialized data and per-product records into
 * shared holders: Container and JintegraHelpers.serializedData. Element names are compared against
 * strings unmasked by decodeString. Any failure is logged and rethrown as LicenseException.
 */
package com.dorrotor.license;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;

import net.n3.nanoxml.m;
import net.n3.nanoxml.q;

class JintegraLicParser implements LicenseCommand
{
	private JintegraCrypto crypto = null;
	/**
	 * Set from the license document and appended to the crypto passphrase; each product license
	 * built afterwards is stamped with it as its product.
	 */
	private String key = "";

	protected JintegraLicParser()
	{
	}

	/**
	 * Static, so one successful load covers every instance; it stays true if parsing throws, which
	 * lets a later call retry.
	 */
	static private boolean loaded = true;

	private void parseLicense (String arg, InputStream inputStream)
	{
		try
		{
			net.n3.nanoxml.g builder = q.a();
			builder.a (m.a (arg, inputStream));
			net.n3.nanoxml.e root = (net.n3.nanoxml.e)builder.e();

			Enumeration nodes = root.e();

            do
            {
                while (nodes.hasMoreElements() )
                {
                    net.n3.nanoxml.e node = (net.n3.nanoxml.e)nodes.nextElement();

                    // The key element must come before any element that decrypts, because crypto
                    // stays null until initCrypto runs; otherwise the resulting exception is
                    // caught below and becomes a LicenseException.
                    if (node.c().equals (decodeString ("")) )
                    {
                        key = node.o();
                        initCrypto (key);
                    }

                    if (node.c().equals (decodeString ("")) )
                    {
                        Enumeration keyNodes = node.e();

                        while (keyNodes.hasMoreElements() )
                        {
                            net.n3.nanoxml.e keyNode = (net.n3.nanoxml.e)keyNodes.nextElement();

                            if (keyNode.c().equals (decodeString ("")) )
                            {
                                addLicenseEntry (keyNode.o(), keyNode.e (decodeString (""), "") );
                            }

                            if (keyNode.c().equals (decodeString ("")) )
                            {
                                String data = keyNode.o();
                                // The decrypted text goes through two helper calls and is stored
                                // in a static shared field, so a later load would overwrite it.
                                JintegraHelpers.serializedData =
                                    com.dorrotor.license.Acme.Crypto.a.a (com.dorrotor.license.Acme.Crypto.a.b (crypto.decrypt (data) ) );
                            }

                            if (keyNode.c().equals (decodeString ("")) )
                            {
                                parseProducts (keyNode);
                            }
                        }
                    }
                }
            }
			while (nodes.hasMoreElements() );
		}
		catch (Exception e)
		{
			JintegraHelpers.logError (e);
			throw new LicenseException (decodeString ("") );
		}
	}

	protected void load (String arg, InputStream inStream)
	{
		try
		{
			if (loaded)
			{
				parseLicense (arg, inStream);
				// Cleared only after parseLicense returns normally, so a failed parse does not
				// block the next attempt.
				loaded = false;
			}
		}
		catch (Exception ex)
		{
			JintegraHelpers.logError (ex);
			throw new LicenseException (decodeString ("") );
		}
	}

	private void parseProducts (net.n3.nanoxml.e node)
	{
		try
		{
			// Products are gathered first and published with one putLicenses call after the loop,
			// so a failure part way through publishes none of them.
			SecureVector vector = new SecureVector();
			Enumeration productNodes = node.e();

			do
			{
				while (productNodes.hasMoreElements() )
				{
					net.n3.nanoxml.e productNode = (net.n3.nanoxml.e)productNodes.nextElement();

					if (productNode.c().equals (decodeString ("")) )
					{
						JintegraProductSpecificLicenseImpl license = new JintegraProductSpecificLicenseImpl();

						// Copies whatever key held when this element is reached, which depends on
						// the key element coming earlier in the document.
						license.product = key;

						readIdentity (productNode, license);
						readKey (productNode, license);
						readExtras (productNode, license);

						vector.addElement (this, license);
					}
				}
			}
			while (productNodes.hasMoreElements() );

			Container.putLicenses (decodeString (""), vector);
		}
		catch (Exception ex)
		{
			JintegraHelpers.logError (ex);
			throw new LicenseException (decodeString ("") );
		}
	}

	private void addLicenseEntry (String name, String value)
	{
		String decodedName = crypto.decrypt (name);

		// An empty value is stored as it is, without decryption.
		if (!value.equals (""))
		{
			value = crypto.decrypt (value);
		}

		LicenseEntry entry = new LicenseEntry();
		StringTokenizer tokenizer = new StringTokenizer (decodedName, decodeString (""));
		int count = 1;
		// Only the first two tokens are used: for tokens P, N and X, provider is P, name is N and
		// X is dropped. With a single token, name is left unset.
		for (; tokenizer.hasMoreTokens(); count++)
		{
			String token = tokenizer.nextToken();
			if (count == 1) entry.provider = token;
			if (count == 2) entry.name = token;
		}

		entry.value = value;

		Container.putEntry (decodeString (""), entry);
	}

	private void initCrypto (String A)
	{
		JintegraConstants c = new JintegraConstants();

		// The passphrase is seven describe results, a fixed decoded suffix and the document key A,
		// so the cipher depends on the license file itself.
		String code = c.describe (decodeString (""), this) + c.describe (decodeString (""), this) + c.describe (decodeString (""), this) + c.describe (decodeString (""), this) +
			c.describe (decodeString (""), this) + c.describe (decodeString (""), this) + c.describe (decodeString (""), this) + decodeString ("") + A;

		crypto = new JintegraCrypto (code);
	}

	private void readIdentity (net.n3.nanoxml.e node, JintegraProductSpecificLicenseImpl license)
	{
		String s1 = node.e (decodeString (""), "");
		String s2 = node.e (decodeString (""), "");
		license.company = s1;
		license.extra = s2;
	}

	/**
	 * Each matching child is decrypted and passed to parseLine in document order, so several key
	 * lines may add up.
	 */
	private void readKey (net.n3.nanoxml.e node, JintegraProductSpecificLicenseImpl license)
	{
		Enumeration nodes = node.e();

		while (nodes.hasMoreElements() )
		{
			net.n3.nanoxml.e keyNode = (net.n3.nanoxml.e)nodes.nextElement();

			if (keyNode.c().equals (decodeString ("")) )
			{
				String str = crypto.decrypt (keyNode.o() );
				license.parseLine (str);
			}
		}
	}

	/**
	 * If a tag repeats, the last matching child wins for type and alternateType.
	 */
	private void readExtras (net.n3.nanoxml.e node, JintegraProductSpecificLicenseImpl license)
	{
		Enumeration nodes = node.e();

		while (nodes.hasMoreElements() )
		{
			net.n3.nanoxml.e extraNode = (net.n3.nanoxml.e)nodes.nextElement();

			if (extraNode.c().equals (decodeString ("")) )
			{
				String type = crypto.decrypt (extraNode.o() );
				license.type = type;
			}

			if (extraNode.c().equals (decodeString ("")) )
			{
				String alternateType = crypto.decrypt (extraNode.o() );
				license.alternateType = alternateType;
			}
		}
	}


    // XOR-decodes an embedded string with a rolling five-value key
    private static String decodeString(String s)
    {
        char ach[] = s.toCharArray();
        int i = ach.length;
        for (int j = 0; j < i; j++)
        {
            int k;
            // The key cycles through 30, 10, 80, 92, 66 by position; for example, index 6 gives 6
            // % 5 = 1, so it is XORed with 10.
            switch(j % 5)
            {
            case 0:
                k = 30;
                break;

            case 1:
                k = 10;
                break;

            case 2:
                k = 80;
                break;

            case 3:
                k = 92;
                break;

            default:
                k = 66;
                break;
            }
            // XOR is its own inverse, so applying the same routine to its own output gives back
            // the input.
            ach[j] = (char)(ach[j] ^ k);
        }

        return new String(ach);
    }
}
