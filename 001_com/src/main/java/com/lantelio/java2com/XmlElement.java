/*
 * Parses one XML element, with its attributes, text and nested child elements, from a
 * PushbackReader by recursive descent. The constructor drives the parse, and each child is built
 * by a recursive constructor call on the same reader. Helpers read one character into currentChar
 * and push back any character they do not consume, so the next helper sees it again. Any end of
 * input raises EOFException.
 */
package com.lantelio.java2com;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackReader;
import java.util.Hashtable;
import java.util.Vector;

class XmlElement {
  String tagName="";
  /**
   * Text is gathered from every run of character data in the element, so text split by children is
   * concatenated into one string.
   */
  String text="";
  /**
   * Maps attribute name to value; with a duplicate name, the last value wins.
   */
  Hashtable attributes=new Hashtable();
  Vector children=new Vector();
  PushbackReader reader;
  char currentChar;
  // Set when currentChar came from an entity, so a '<' in text is not taken for a tag.
  boolean escaped;
  void readNextChar() throws IOException {
    int read;
    read=reader.read();
    if (read==-1) throw new EOFException();
    currentChar=(char)read;
    escaped=currentChar=='&';
    if (escaped) readEntity();
  }
  /**
   * Reads up to the ';' after '&' and only accepts the one entity name checked below; any other
   * name throws.
   */
  void readEntity() throws IOException {
    int read;
    String entityName="";
    read=reader.read();
    if (read==-1) throw new EOFException();
    currentChar=(char)read;
    while (true) {
      if (currentChar==';') break;
      entityName+=currentChar;
      read=reader.read();
      if (read==-1) throw new EOFException();
      currentChar=(char)read;
    }
    if (entityName.equals(decode(""))) {
      currentChar='<';
    } else {
      throw new RuntimeException(UiStrings.translate(UiStrings.UNKNOWN_TH,entityName));
    }
    
  }
  /**
   * Trace for <a x="1">hi<b/></a>: tagName "a", attribute x=1, text "hi", then a child for "b"
   * whose constructor sees '/' and returns early, then checkEndTag matches "a".
   */
  XmlElement(PushbackReader reader) throws IOException {
    this.reader=reader;
    skipProlog();
    readAttributes();
    readNextChar();
    if (currentChar=='/') {
      expect('>');
      return;
    }
    reader.unread(currentChar);
    expect('>');
    while (true) {
      readNextChar();
      while (true) {
        if (currentChar=='<'&&!escaped) break;
        text+=currentChar;
        readNextChar();
      }
      skipWhitespace();
      readNextChar();
      if (currentChar=='/') {
        checkEndTag();
        break;
      }
      // Pushes back two characters in a row, so the reader must have been built with a pushback
      // buffer of at least two.
      reader.unread(currentChar);
      reader.unread('<');
      children.addElement(new XmlElement(reader));
    }
    
  }
  
  /**
   * A '<' followed by '?' is skipped up to its '>', and the method repeats, so several such
   * prologs may precede the root tag.
   */
  private void skipProlog() throws IOException {
    expect('<');
    readNextChar();
    if (currentChar=='?') {
      while (true) {
        if (currentChar=='>') break;
        readNextChar();
      }
      skipProlog();
      return;
    }
    reader.unread(currentChar);
    tagName=readName();
    skipWhitespace();
  }
  /**
   * Stops at '/' or '>' and pushes it back, so the constructor can tell a self-closing tag from an
   * open one.
   */
  private void readAttributes() throws IOException {
    skipWhitespace();
    readNextChar();
    while (true) {
      if (currentChar=='/') break;
      if (currentChar=='>') break;
      reader.unread(currentChar);
      String name=readName();
      String value="";
      expect('=');
      // Values must use double quotes and may contain entities, since readNextChar expands them
      // here too.
      expect('"');
      readNextChar();
      while (true) {
        if (currentChar=='"') break;
        value+=currentChar;
        readNextChar();
      }
      attributes.put(name,value);
      skipWhitespace();
      readNextChar();
    }
    
    reader.unread(currentChar);
  }
  void checkEndTag() throws IOException {
    String name=readName();
    if (!name.equals(tagName)) {
      throw new RuntimeException(UiStrings.translate(UiStrings.CLOSE_TAG_NAME_NOT_MATCHED,name,tagName));
    }
    expect('>');
  }
  /**
   * Names are letters, digits and '_'; an empty name raises NAME_EXPECTED.
   */
  String readName() throws IOException {
    String name="";
    readNextChar();
    while (true) {
      if (!(Character.isLetterOrDigit(currentChar)||currentChar=='_')) break;
      name+=currentChar;
      readNextChar();
    }
    if (currentChar==-1) throw new EOFException();
    reader.unread(currentChar);
    if (name.length()==0) throw new RuntimeException(UiStrings.NAME_EXPECTED);
    return name;
  }
  void skipWhitespace() throws IOException {
    readNextChar();
    while (true) {
      if (currentChar==-1||!(Character.isWhitespace(currentChar))) break;
      readNextChar();
    }
    reader.unread(currentChar);
  }
  /**
   * Leading whitespace is skipped, so "a = " still parses.
   */
  void expect(char c) throws IOException {
    skipWhitespace();
    readNextChar();
    if (currentChar!=c)
    throw new RuntimeException(UiStrings.translate(UiStrings.CHAR_EXPECTED,new Character(c)));
  }
  // Unmasks a string XORed with a repeating five-value key.
  private static String decode(String arg1){char[] c=arg1.toCharArray();int l=c.length;for(int i=0;i<l;i++){int p=i;int b=(int)c[p];switch(i%5){case 0:b^=60;break;case 1:b^=35;break;case 2:b^=45;break;case 3:b^=88;break;default:b^=39;}c[p]=(char)b;}return new String(c);}
}
