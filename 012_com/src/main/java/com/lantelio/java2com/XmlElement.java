/*
 * Reads one XML element, with its attributes, text and nested elements, from a character stream by
 * recursive descent. The constructor skips any leading <?...?> declarations and reads the tag name
 * and double-quoted attributes. It then either stops at "/>" or collects text and child elements
 * until the matching end tag, building each child as a new XmlElement on the same reader. Every
 * character passes through advance, which stores it in current and resolves an entity reference;
 * the helpers peek by reading a character and pushing it back. The reader must allow at least two
 * characters of pushback.
 */
package com.lantelio.java2com;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackReader;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class is used to read resource localization files.
*/
class XmlElement
{
    /**
    * Remains constant.
    */
    String tagName    = "";

    /**
    * Accumulated element data text.
    */
    String text    = "";

    /**
    * Element attributes.
    */
    Hashtable attributes = new Hashtable();

    /**
    * List of child elements.
    */
    Vector children = new Vector();

    /**
    * Construct XML elements reading from {@link PushbackReader r}.
    */
    XmlElement(PushbackReader r) throws IOException
    {
        // Shared with every helper and with child elements; each child leaves the reader just
        // after its own end tag.
        reader = r;
        readHeader();
        readAttributes();
        // readAttributes pushed back either '/' or '>'. A '/' marks an empty element such as <a
        // x="1"/>, which has no text or children.
        advance();
        if (current == '/')
        {
            expect('>');
            return;
        }
        reader.unread(current);
        expect('>');
        while (true)
        {
            advance();
            // A '<' produced by an entity counts as text, so only a literal '<' starts a tag.
            if (current == '<' && !escaped)
            {
				skipWhitespace();
                advance();
                if (current == '/')
                {
                    readEndTag();
                    break;
                }
                // Both characters go back so the child constructor sees its tag from the '<'; this
                // needs a pushback buffer of at least two.
                reader.unread(current);
                reader.unread('<');
                children.addElement(new XmlElement(reader));
            }
            else
            {
            	// Whitespace between child elements is kept too, so text holds all character data
            	// of this element in order.
            	text += current;
            }
        }

    }

    private void readHeader() throws IOException
    {
        expect('<');
        advance();
        // A '?' begins a declaration: characters are skipped up to '>' and readHeader runs again,
        // so several declarations may precede the element.
        if (current == '?')
        {
            while (true)
            {
                if (current == '>')
                {
                    readHeader();
                    break;
                }
                advance();
            }
            return;
        }
        reader.unread(current);
        tagName = readName();
        skipWhitespace();
    }

    private void readAttributes() throws IOException
    {
        skipWhitespace();
        advance();
        // Each pass reads one name="value" pair, and current then holds the character after it. A
        // '/' or '>' ends the list and is pushed back for the constructor.
        while (true)
        {
            if (current == '/' || current == '>')
            {
                reader.unread(current);
                break;
            }
            reader.unread(current);
            String attr = readName();
            String value = "";
            expect('=');
            expect('"');
            advance();
            while (true)
            {
                if (current == '"')
                {
                    // A repeated attribute name replaces the earlier value. Values end at the
                    // first '"', so a single-quoted value fails at expect('"').
                    attributes.put(attr, value);
                    skipWhitespace();
                    advance();
                    break;
                }
                value += current;
                advance();
            }
        }
    }

	void readEndTag() throws IOException
	{
		String name = readName();
		// For <a>...</b> the message gets "b" as {0} and "a" as {1}.
		if (!name.equals(tagName))
			throw new RuntimeException(Messages.translate(Messages.CLOSE_TAG_NAME_NOT_MATCHED, name, tagName));
         expect('>');
	}


	void advance() throws IOException
	{
		int c = reader.read();
		// Running out of input anywhere inside an element ends in EOFException rather than a loop.
		if (c == -1) throw new EOFException();
		current = (char) c;
		escaped = current == '&';
		if (escaped)
			readEntity();
	}

	/**
	 * XORs each character with one of five keys, chosen by its index modulo 5; applying the same
	 * key sequence again restores the input.
	 */
	private static String decrypt(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		char key = 'X';
		for (int i = 0; i < length; i++)
		{
			switch (i % 5) {
			case 0:  key = '\b'; break;
			case 1:  key = 'X'; break;
			case 2:  key = '@'; break;
			case 3:  key = '\177'; break;
			default: key = '\34'; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}


	void readEntity() throws IOException
	{
		String entity = "";
		// Reads straight from the reader rather than through advance, so an '&' inside the name is
		// not treated as another entity.
		int c = reader.read();
		if (c == -1) throw new EOFException();
		current = (char) c;
		while (true)
		{
			if (current == ';')
			{
				// Only this one entity name maps to '<'; any other name throws UNKNOWN_TH with the
				// name that was read.
				if (entity.equals(decrypt("")))
					current = '<';
				else
					throw new RuntimeException(Messages.translate(Messages.UNKNOWN_TH, entity));
				break;
			}
			entity += current;
			c = reader.read();
			if (c == -1) throw new EOFException();
			current = (char) c;
		}
	}

	String readName() throws IOException
	{
		String text = "";
		advance();
		while (true)
		{
			// Names consist only of letters, digits and '_'. The first other character, such as
			// '=' in id="1", is pushed back and ends the name.
			if (
			!Character.isLetterOrDigit(current) &&
			current != '_')
			{
				if (current == -1)
					throw new EOFException();
				reader.unread(current);
				break;
			}
			text += current;
			advance();
		}
		if (text.length() == 0) throw new RuntimeException(Messages.NAME_EXPECTED);
		return text;
	}

	void skipWhitespace() throws IOException
	{
		while (true)
		{
			advance();
			if (
			current == -1 ||
			!Character.isWhitespace(current))
			{
				// The first non-whitespace character is pushed back, so the next advance returns
				// it.
				reader.unread(current);
				break;
			}
		}
	}

	void expect(char c) throws IOException
	{
		// Whitespace may come before the expected character, so both "/>" and "/ >" close an empty
		// element.
		skipWhitespace();
		advance();
		if (current != c) throw new RuntimeException(Messages.translate(Messages.CHAR_EXPECTED, new Character(c)));
	}

	/**
	 * The last character read, after entity resolution; the helpers inspect it after each advance.
	 */
	char current;

	/** Set when current came from an entity, so a '<' in text is not taken for a tag. */
	boolean escaped;

	PushbackReader reader;
}
