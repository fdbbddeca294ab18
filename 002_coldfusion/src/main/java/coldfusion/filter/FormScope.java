/*
 * Builds the form scope of a request from a POST body, either multipart/form-data read part by
 * part through a MultipartParser or a url-encoded body parsed into an ordered table of names to
 * raw values. fillMultipart must run before fillForm: it marks the servlet input stream and
 * creates the parser that fillForm drains. fillForm writes uploaded files to temp files tracked by
 * field name. For url-encoded bodies the parsed table stays in postHt, and parseHTMLFormData turns
 * it into upper-cased keys with comma-joined values, decoded in the current charset.
 * processSpecialFields then copies values of prefixed control fields to their target names and
 * runs suffix validators, and setEncoding with a request repeats all of this under a new charset.
 */
package coldfusion.filter;

import coldfusion.runtime.ExpressionException;
import coldfusion.runtime.LocalScope;
import coldfusion.runtime.NeoException;
import coldfusion.runtime.RuntimeServiceImpl;
import coldfusion.util.FastHashtable;
import coldfusion.util.OrderedProperties;

import com.oreilly.servlet.multipart.FilePart;
import com.oreilly.servlet.multipart.MultipartParser;
import com.oreilly.servlet.multipart.ParamPart;
import com.oreilly.servlet.multipart.Part;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.Tag;

public class FormScope extends LocalScope {

	/**
	 * Thrown by parseHTMLFormData when values cannot be decoded; charset holds the name that was
	 * in effect.
	 */
	public static class UnsupportedCharacterEncodingException extends ExpressionException {
		public String charset;

		UnsupportedCharacterEncodingException(String s) {
			charset = s;
		}
	}

	/**
	 * Created by fillMultipart only for multipart content; while it is null, fillForm reads no
	 * parts.
	 */
	public MultipartParser parser;
 
	/**
	 * Every part read by fillForm, in arrival order, kept until clear.
	 */
	public ArrayList  partsArray = new ArrayList();
	/**
	 * Holds the body stream so it can be read again: the servlet stream for multipart, a
	 * ByteArrayInputStream for url-encoded data.
	 */
	private InputStream sis = null;

	/**
	 * Re-decodes postHt under the new charset first; if a body stream is still held and can be
	 * rewound, it clears the scope, deleting temp files, and parses the whole body again. If the
	 * Content-Type carries a charset parameter, fillForm replaces s with it. The finally block
	 * drops sis, so a later call only re-decodes postHt.
	 */
	public void setEncoding(String s, HttpServletRequest req, ServletContext sc) throws java.io.IOException {
		charset = s;
		parseHTMLFormData();
		processSpecialFields();
		if (sis != null) {
			try {
				if (sis.markSupported()) {
					// Rewinding works only while no more bytes than the mark limit have been read
					// since mark.
					sis.reset(); 
					this.clear();
					fillMultipart(req);
					fillForm(req, sc);
					processSpecialFields();
				}
			} catch (java.io.IOException e) { throw e; } 
			  finally { sis = null; }
		}
	}
 
	/**
	 * Sets only the charset and reparses nothing; fillForm uses this while it reads the
	 * Content-Type.
	 */
	public void setEncoding(String s) {
		charset = s;
	}

	/**
	 * Used both by convert and by the multipart parser.
	 */
	private String charset = RuntimeServiceImpl.getDefaultCharset();

	/**
	 * Created lazily by getTempFiles; maps an upper-cased field name to its temp file.
	 */
	private FastHashtable tempFileFHt;

	public String getEncoding() {
		return charset;
	}

	public FastHashtable getTempFiles()	{
		if (tempFileFHt == null) tempFileFHt = new FastHashtable();
		return tempFileFHt;
	}

	/**
	 * The tag argument is not used; the scope comes from the current FusionContext.
	 */
	public static FormScope getFormScope(Tag t) {
		return FusionContext.getCurrent().formScope;
	}

	/**
	 * The mark limit is twice the content length (a 1000-byte body allows 2000 bytes before reset
	 * fails). The parser cap is 1 << 30, which is 1,073,741,824 bytes.
	 */
	void fillMultipart(HttpServletRequest request) throws java.io.IOException {
		String contentType = request.getContentType();		
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
			sis = request.getInputStream();
			if (sis.markSupported()) {
				sis.mark(request.getContentLength() * 2);
			}
			parser = new MultipartParser(request,1 << 30);
		}
	}
	
	void fillForm(HttpServletRequest request,ServletContext Ctx) throws java.io.IOException {
		// Requests other than POST leave the scope unchanged.
		if ("post".equalsIgnoreCase(request.getMethod()) == false) return;
		String mediatype="";
		try {
			String contentType = request.getContentType();
			if (contentType != null) {
				ContentType type = new ContentType(contentType);
				mediatype = type.getBaseType();
				String charset = type.getParameter("charset");
				if (charset != null) {
					setEncoding(charset);
				}
			}
		} 
		catch (ParseException e) { }
		if (mediatype.equalsIgnoreCase("multipart/form-data")) {			
			StringBuffer sb = new StringBuffer();
			Part part = null;
			File file = null;
			// If this attribute is absent, createTempFile falls back to the default system temp
			// directory.
			File dir = (File)Ctx.getAttribute("javax.servlet.context.tempdir");
			if (parser != null) {
				String encoding = getEncoding();
				parser.setEncoding(encoding);
				while ((part = parser.readNextPart()) != null) {
					partsArray.add(part);
					String name = part.getName().toUpperCase();
					// A file part is stored as its temp file path. A first non-empty parameter
					// value sets the field, and a later value that is not blank is appended after
					// a comma. An empty value only creates a missing key. For example, a=1, a=" ",
					// a=2 gives "1,2".
					if (part.isFile()) {
						// If a name repeats, the earlier temp file is deleted, so only the last
						// upload for each name stays on disk.
						file = File.createTempFile("neotmp", ".tmp", dir);
						((FilePart) part).writeTo(file);
						File prev = (File) this.getTempFiles().get(name);
						if (prev != null) prev.delete();
						this.getTempFiles().put(name,file);
						//adding canonicalPath to the scope
						if (((FilePart)part).getFileName() != null)
							put(name,file.getCanonicalPath());
						else
							put(name,"");
					} else if (!this.containsKey(name) && ((ParamPart) part).getStringValue().length() > 0) {
						put(name,((ParamPart) part).getStringValue());
					} else if (((ParamPart) part).getStringValue().trim().length() > 0) {
						put(name,((String) this.get(name) + "," + ((ParamPart) part).getStringValue()));
					} else if (!this.containsKey(name) && ((ParamPart) part).getStringValue().length() == 0) {
						put(name,"");
					}
					// Unlike the url-encoded path, every part name is listed here, duplicates
					// included, in arrival order.
					if (sb.length() > 0) sb.append(',');
					sb.append(name);
				}
			}
			this.put("FIELDNAMES",sb.toString());
			// Rewinds after the parser has consumed the body so that setEncoding can parse it
			// again.
			if (sis != null && sis.markSupported())
					{
						sis.reset();
					}
		} 
		else if (mediatype.equalsIgnoreCase("application/x-www-form-urlencoded"))
			{
				// Reads the body buffered in FusionContext, not the servlet stream; an empty body
				// returns without setting FIELDNAMES.
				byte[] requestContent = FusionContext.getCurrent().getRequestContent();
				if(requestContent.length == 0)
					return;
				sis = new ByteArrayInputStream(requestContent);
				int contentLength = request.getContentLength();
				// A declared length above the buffered size is rejected; a smaller one means only
				// that many bytes are parsed, and -1 parses nothing.
				if (contentLength > requestContent.length)
					throw new IllegalArgumentException("err.io.short_read");
				if (sis.markSupported()) {
				sis.mark(contentLength * 2);
				}
				// Raw values are kept in postHt so that a change of charset can re-decode them
				// without reading the body again.
				postHt = parsePostData(contentLength, sis);
				parseHTMLFormData();
			}
	}

	/**
	 * Keys are url-decoded names; each value is a String[] of the raw values in arrival order.
	 */
	private OrderedProperties postHt;
	/**
	 * Loops because read may return fewer bytes than asked; an early end of stream throws
	 * "err.io.short_read".
	 */
	private OrderedProperties parsePostData(int len, java.io.InputStream is) {
		if (len <= 0)
			return new OrderedProperties(); // nothing to do
		if (is == null)
			throw new IllegalArgumentException();

		// the caller checks len against the request content it has read

		byte[] postedBytes = new byte[len];
		try {
			int offset = 0;

			do {
				int inputLen = is.read(postedBytes, offset, len - offset);
				if (inputLen <= 0) {
					throw new IllegalArgumentException("err.io.short_read");
				}
				offset += inputLen;
			} while ((len - offset) > 0);
		} catch (java.io.IOException e) {
			throw new IllegalArgumentException(e.getMessage());
		}

		try {
			String inString = new String(postedBytes, 0, len, getEncoding());
			return parseQueryString(inString);
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	/**
	 * StringTokenizer skips empty tokens, so "a=1&&b=2" gives two pairs; a token with no '='
	 * throws. A repeated key grows its array by copying, so "a=1&a=2" maps a to {"1","2"}.
	 */
	private OrderedProperties parseQueryString(String s) {
		String vals[];

		if (s == null)
			throw new IllegalArgumentException();
		OrderedProperties ht = new OrderedProperties();
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(s, "&");
		while (st.hasMoreTokens()) {
		String pair = (String) st.nextToken();
		int pos = pair.indexOf('=');
			if (pos == -1) {
				throw new IllegalArgumentException();
			}
			String key = parseName(pair.substring(0, pos), sb);
			String val = parseName(pair.substring(pos + 1, pair.length()), sb);
			if (ht.containsKey(key)) {
				String oldVals[] = (String[]) ht.get(key);
				vals = new String[oldVals.length + 1];
				for (int i = 0; i < oldVals.length; i++)
					vals[i] = oldVals[i];
				vals[oldVals.length] = val;
			} else {
				vals = new String[1];
				vals[0] = val;
			}
			ht.put(key, vals);
		}
		return ht;
	}

	/**
	 * Turns '+' into a space and each %XX into one char in the range 0 to 255, which convert later
	 * reassembles as bytes. A truncated escape at the end is kept literally: in "a%4", "%4" is
	 * appended and i skips past it. A non-hex escape such as "%zz" throws. The shared buffer is
	 * reset on each call, so callers must copy the result, which toString does.
	 */
	private static String parseName(String s, StringBuffer sb) {
		sb.setLength(0);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				
				case '+' :				
					sb.append(' ');
				  break;
				case '%' :				
					try {
					sb.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
					i += 2;
				  } catch (NumberFormatException e) {

					throw new IllegalArgumentException();
				  } catch (StringIndexOutOfBoundsException e) {
						String rest = s.substring(i);
						sb.append(rest);
						if (rest.length() == 2)
							i++;
				  }				
					break;
				default :
					sb.append(c);
					break;
			}
		}
		return sb.toString();
	}

	/**
	 * Clears the whole scope, deleting temp files, only when postHt exists. Each key's values are
	 * joined, with an empty first value and any later blank values skipped: {"", "x"} gives "x"
	 * and {" ", "y"} gives " ,y".
	 */
	private void parseHTMLFormData() {
		StringBuffer fieldNames = new StringBuffer();
		HashSet fieldNamesSet = new HashSet();
		if (postHt != null)
			{
				clear();
				String key;
				String[] values;
				try {
					Enumeration e = postHt.propertyNames();
					while (e.hasMoreElements()) {
						key = (String) e.nextElement();
						values = (String[]) postHt.get(key);
						if (values != null) {
							StringBuffer sb = new StringBuffer();
							for (int i = 0; i < values.length; i++) {
								if ((values[i].trim().length() > 0 || i == 0) && values[i].length() > 0) {
								if (i > 0 && sb.length() != 0)
									sb.append(",");
									sb.append(convert(values[i]));
								}
							}
							// Raw keys that differ only in case, such as "a" and "A", merge here,
							// and the second is appended only if it is not blank.
							String uKey = convert(key).toUpperCase();

							if (!this.containsKey(uKey)) {
								put(uKey,sb.toString());
							} else if (sb.toString().trim().length() > 0) {
								put(uKey,(String) this.get(uKey) + "," + sb.toString());
							}

							// Each upper-cased name appears once in FIELDNAMES, unless
							// FieldValidator.isSpecialValidator reports true for it.
							if ((fieldNamesSet.contains(uKey) == false) && FieldValidator.isSpecialValidator(uKey) == false) {					
								if (fieldNames.length() > 0) fieldNames.append(',');
								fieldNames.append(uKey);
								fieldNamesSet.add(uKey);
							}
						}
					}
				} catch (IllegalArgumentException ex) {
					throw new UnsupportedCharacterEncodingException(charset);
				}  catch (UnsupportedEncodingException e) {
					throw new UnsupportedCharacterEncodingException(charset);
				}

			}
		// When postHt is null nothing is cleared, so FIELDNAMES from a multipart parse survives
		// the first step of setEncoding.
		if (fieldNames.toString().length() > 0)
			put("FIELDNAMES",fieldNames.toString());
	}
	
	/**
	 * Also drops stored parts and deletes every recorded temp file; the temp-file table keeps its
	 * entries.
	 */
	public synchronized void clear() {
		super.clear();
		partsArray.clear();
		Enumeration e = getTempFiles().elements();
		while (e.hasMoreElements()) ((File) e.nextElement()).delete();
	}

	
	public static class CorruptFieldException extends NeoException {
		public String control, fieldName, fieldValue;
		public CorruptFieldException(String contr, String fName, String fVal) {
			this.control = contr; this.fieldName = fName; this.fieldValue = fVal;
		}
		public CorruptFieldException(String contr, String fName) {
			this(contr, fName, null);
		}
	}	
	
	public void processSpecialFields() {
		FieldValidator validator = null;
		ArrayList  failures = new ArrayList();
		Enumeration e = getNames();
		while(e.hasMoreElements()){
			String name = e.nextElement().toString();
			if((name.startsWith("__CFGRID__"))) {
				GridFieldProcessor.decode(this, name);
			} else if((name.startsWith("__CFTREE__"))) {
				// The target name follows the next "__" found from index 10: "__CFTREE__X__MYTREE"
				// has it at 11, giving "MYTREE".
				String value = this.get(name).toString();
				if (name.length() < 14)
					throw new CorruptFieldException( "cftree", name);
				int decNdx = name.indexOf("__", 10);
				if (decNdx == -1 || name.length() <= (decNdx + 2) || name.substring(decNdx, decNdx + 2).equals("__") == false)
					throw new CorruptFieldException( "cftree", name);
				String fName = name.substring( decNdx +2);
				if (fName.length() == 0) 
					throw new CorruptFieldException( "cftree", name);
				FastHashtable treeDs = new FastHashtable();
				if (value == null || value.length() == 0) {
					treeDs.put("path", "");
					treeDs.put("node", "");
					put(fName, treeDs);
				} else {
					// Path is taken from index 5 up to the first ';', and node from 7 past that
					// ';': "12345p;123456n" gives path "p" and node "n".
					treeDs.put("path", value.substring(5, value.indexOf(";")));
					treeDs.put("node", value.substring(value.indexOf(";") + 7, value.length()));
					put(fName, treeDs);
				}
			} else if((name.startsWith("__CFAPPLET__"))) {
				// Same scheme, searching from index 12: "__CFSLIDER__S__VOL" finds "__" at 13 and
				// copies the value to "VOL". The minimum lengths leave room for at least one
				// character on each side of the marker.
				if (name.length() < 16)
					throw new CorruptFieldException( "cfapplet", name);
				int decNdx = name.indexOf("__", 12);
				if (decNdx == -1 || name.length() <= (decNdx + 2) || name.substring(decNdx, decNdx + 2).equals("__") == false)
					throw new CorruptFieldException( "cfapplet", name);
				String fName = name.substring( decNdx +2);
				if (fName.length() == 0) 
					throw new CorruptFieldException( "cfapplet", name);
				put(fName, this.get(name).toString());
			} else if((name.startsWith("__CFTEXT__"))) {
				if (name.length() < 14)
					throw new CorruptFieldException( "cftextinput", name);
				int decNdx = name.indexOf("__", 10);
				if (decNdx == -1 || name.length() <= (decNdx + 2) || name.substring(decNdx, decNdx + 2).equals("__") == false)
					throw new CorruptFieldException( "cftextinput", name);
				String fName = name.substring( decNdx +2);
				if (fName.length() == 0) 
					throw new CorruptFieldException( "cftextinput", name);
				put(fName, this.get(name).toString());
			} else if((name.startsWith("__CFSLIDER__"))) {
				if (name.length() < 16)
					throw new CorruptFieldException( "cfslider", name);
				int decNdx = name.indexOf("__", 12);
				if (decNdx == -1 || name.length() <= (decNdx + 2) || name.substring(decNdx, decNdx + 2).equals("__") == false)
					throw new CorruptFieldException( "cfslider", name);
				String fName = name.substring( decNdx +2);
				if (fName.length() == 0) 
					throw new CorruptFieldException( "cfslider", name);
				put(fName, this.get(name).toString());
			}				
			else if (name.length() >= 6 && name.indexOf("_") != -1) {
				String sufStr = name.substring(name.lastIndexOf("_")).toUpperCase();
				if (FieldValidator.suffixes.contains(sufStr)) {
					if (validator == null) validator = new FieldValidator();
					String failureMsg = validator.validate(name, sufStr, this);
					if (failureMsg != null) failures.add(failureMsg);
				}
			}
		}
		if (failures.size() > 0)
			throw new FormValidationException(failures);
	}	  


	/**
	 * Each char is turned back into its ISO-8859-1 byte, and the bytes are decoded in charset, so
	 * under UTF-8 the two chars from "%C3%A9" become "é".
	 */
	private String convert(final String inString) throws UnsupportedEncodingException {
		if (charset != null) {
			return new String(inString.getBytes("ISO-8859-1"), charset);
		} else {
			return inString;
		}
	}
	
}
