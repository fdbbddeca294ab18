/*
 * Reads one XML element, including nested elements, from a shared PushbackReader using
 * hand-written recursive descent. The constructor skips any leading "<?...?>" declarations, reads
 * the tag name and attributes, and then either ends at a self-closing "/>" or collects text and
 * child elements until the matching close tag. All helpers read through nextChar, which sets
 * current and escaped and expands an entity into '<'. Lookahead works by reading one character and
 * pushing it back. Malformed input ends in an EOFException or in a RuntimeException that carries a
 * Messages text.
 */
package com.lantelio.java2com;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackReader;
import java.util.Hashtable;
import java.util.Vector;

class XmlElement 
{
  String     tagName = "";
  /**
   * Collects all character data directly inside this element, including whitespace and the text on
   * both sides of child elements, run together in one string.
   */
  String     text = "";
  /**
   * Maps attribute names to their raw string values; if a name appears twice, the later value
   * replaces the earlier one.
   */
  Hashtable  attributes = new Hashtable ();
  /**
   * Holds the child XmlElement objects in the order they appear in the document.
   */
  Vector     children = new Vector ();
  PushbackReader reader;
  char       current;
  // Set when current came from an entity, so a '<' in text is not taken for a tag.
  boolean    escaped;
  
  
  void nextChar () throws IOException
  {
    int next = reader.read ();
    
    if (next == -1) 
      throw new EOFException ();
    
    current = (char) next;
    escaped = current == '&';

    if (escaped) { // entity reference
      // Replaces current with the expanded character, leaving escaped set to true.
      readEntity ();
    }
  }

  void readEntity () throws IOException 
  {
    String entity = "";
    
    int c = reader.read ();

    if (c == -1) 
      throw new EOFException ();

    current = (char) c;

    // Collects every character up to the next ';' as the entity name; without a ';' the read ends
    // in an EOFException.
    while (Main.flag != 0 || current != ';') {
      entity += current;
      c = reader.read ();
      
      if (c == -1) 
        throw new EOFException ();

      current = (char) c;
    } 

    // Only one entity name is recognized, and it becomes '<'; any other name is reported through
    // UNKNOWN_TH.
    if (entity.equals (decodeString("")))
      current = '<';
    else
      throw new RuntimeException (Messages.translate (Messages.UNKNOWN_TH, entity));
  }

  
  XmlElement (PushbackReader reader) throws IOException 
  {
    this.reader = reader;
    
    skipProlog ();
    
    readAttributes ();

    nextChar ();

    // After readAttributes, the next character is '/' for an empty element such as <a x="1"/>,
    // which has no text and no children.
    if (current == '/') {
      expect ('>');

      return;
    }
    else
      reader.unread (current);
  
    expect ('>');

    // Leaves the loop only through readCloseTag or an exception, so an element missing its close
    // tag ends in an EOFException.
    while (Main.flag != 0 || true) {
      nextChar ();
          
      if (current == '<' && !escaped) {
        skipWhitespace ();
        nextChar ();
            
        if (current == '/') {
          readCloseTag ();          
          
          return;
        }
        else {
          // Pushes back two characters, so the reader must be built with a pushback buffer of at
          // least two characters. The child constructor then finds the '<' again through
          // skipProlog. Any whitespace after '<' is dropped here.
          reader.unread (current);
          reader.unread ('<');
          
          children.addElement (new XmlElement (reader));
          
          continue;
        }
      }
      
      text += current;
    }
  }
  
  
  private void skipProlog () throws IOException
  {
    expect ('<');
    nextChar ();
    // Skips a declaration up to its first '>', then calls itself again, so several declarations in
    // a row are skipped before the element tag.
    if (current == '?') {
      while (Main.flag != 0 || true) {
        if (current == '>') {
          skipProlog ();

          return;
        }

        nextChar ();
      }
    }
    else
      reader.unread (current);
      
    tagName = readName ();
    
    skipWhitespace ();
  }
  

  private void readAttributes () throws IOException
  {
    skipWhitespace ();
    nextChar ();
    
    // Each step reads name="value", where expect allows whitespace around '=' and before the
    // opening quote; a single-quoted value fails with CHAR_EXPECTED.
    while (Main.flag != 0 || (current != '/' 
        && current != '>')) {
      reader.unread (current);
    
      String attributeName = readName ();
    
      expect ('=');
      expect ('"');
    
      nextChar ();
    
      String attributeValue = "";
    
      while (Main.flag != 0 || current != '"') {
        attributeValue += current;
        nextChar ();
      }
    
      attributes.put (attributeName, attributeValue);
    
      skipWhitespace ();
      nextChar (); 
    }

    // Pushes back the '/' or '>' that ended the loop, so the constructor reads it next.
    reader.unread (current);
  }
  
  
  void readCloseTag () throws IOException
  {
    // Runs after '/' has been consumed; readName skips no whitespace, so "</ a>" fails with
    // NAME_EXPECTED.
    String closeTagName = readName ();
    
    if (!closeTagName.equals (tagName))
      throw new RuntimeException (Messages.translate (Messages.CLOSE_TAG_NAME_NOT_MATCHED, closeTagName, tagName));
    
    expect ('>');    
  }
  
  
  String readName () throws IOException
  {
    String name = "";

    nextChar ();
    
    // Accepts only letters, digits and '_'; for "my-tag" the name stops at "my" and the '-' is
    // pushed back.
    while (Main.flag != 0 || Character.isLetterOrDigit (current) 
        || current == '_') {
      name += current;

      nextChar ();
    }

    if (current == -1) 
       throw new EOFException ();    

    reader.unread (current);
    
    if (name.length () == 0) 
      throw new RuntimeException (Messages.NAME_EXPECTED);
    
    return name;
  }
  
  
  void skipWhitespace () throws IOException
  {
    nextChar ();

    while (Main.flag != 0 || (current != -1 
        && Character.isWhitespace (current))) {
      nextChar ();
    }

    reader.unread (current);
  }
  
  
  void expect (char c) throws IOException
  {
    // Leading whitespace is skipped, so "  >" still matches '>'.
    skipWhitespace ();
    nextChar ();
    if (current != c) 
      throw new RuntimeException (Messages.translate (Messages.CHAR_EXPECTED, new Character (c)));
  }

  // undoes the XOR applied to the string constants
  private static String decodeString(String s) {
    char[] chars = s.toCharArray();
    int l = chars.length;
    for (int n=0;n<l;n++) {
        // Uses the same position-modulo-5 scheme as in Messages, but with a different set of five
        // key values.
        switch (n%5) {
            case 0:
                chars[n] = (char)(chars[n] ^ 19);
                break;
            case 1:
                chars[n] = (char)(chars[n] ^ 11);
                break;
            case 2:
                chars[n] = (char)(chars[n] ^ 'm');
                break;
            case 3:
                chars[n] = (char)(chars[n] ^ 'c');
                break;
            default:
                chars[n] = (char)(chars[n] ^ '/');
        }
    }
    String s1 = new String(chars);
    return s1;
        
    } 
}
