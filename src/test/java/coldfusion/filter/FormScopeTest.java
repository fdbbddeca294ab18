/*
 * Runs FormScope against real HTTP posts. A Jetty server on a loopback port hosts FormServlet,
 * which starts a request through FusionContext and writes FIELDNAMES and every named field as
 * plain text. The servlet answers 400 with the exception text when the form scope raises a
 * NeoException. Tests build urlencoded or multipart bodies, post them through post(), and compare
 * the returned text or look for error messages in it.
 */
package coldfusion.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import coldfusion.runtime.NeoException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Posts to a servlet on Jetty that starts each request through FusionContext. */
public class FormScopeTest {

	/** Answers with FIELDNAMES and each field; a file field answers with the uploaded content. */
	public static class FormServlet extends HttpServlet {
		protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			StringBuffer out = new StringBuffer();
			try {
				// startRequest is paired with endRequest in the finally block, so the request
				// context is ended even when reading the form throws.
				FusionContext ctx = FusionContext.startRequest(req, getServletContext());
				FormScope form = ctx.formScope;
				// The test-only X-Form-Charset header is how a client asks for the form to be
				// decoded again in another charset through setEncoding.
				if (req.getHeader("X-Form-Charset") != null)
					form.setEncoding(req.getHeader("X-Form-Charset"), ctx.request, getServletContext());
				String names = (String) form.get("FIELDNAMES");
				out.append("FIELDNAMES=").append(names).append('\n');
				for (StringTokenizer t = new StringTokenizer(names, ","); t.hasMoreTokens();) {
					String name = t.nextToken();
					Object value = form.get(name);
					// For an uploaded file the field value is a path to a temporary file, so the
					// servlet reads that file as UTF-8 and the response shows the uploaded content
					// instead of the path.
					if (form.getTempFiles().containsKey(name))
						value = new String(Files.readAllBytes(new File((String) value).toPath()), "UTF-8");
					out.append(name).append('=').append(value).append('\n');
				}
			} catch (NeoException e) {
				// Only NeoException becomes a 400; the exception's text becomes the body that the
				// failure tests search.
				resp.setStatus(400);
				out.append(e);
			} finally {
				FusionContext.endRequest();
			}
			resp.setContentType("text/plain; charset=UTF-8");
			resp.getOutputStream().write(out.toString().getBytes("UTF-8"));
		}
	}

	private static Server server;
	private static URL url;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the operating system pick a free port, and the real port is read back from
		// the first connector to build the URL.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new FormServlet()), "/form");
		server.setHandler(context);
		server.start();
		url = new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/form");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Posts body with the given content type and optional X-Form-Charset, asserts the status, and
	 * returns the body decoded as UTF-8. For a non-200 status it reads the error stream, because
	 * HttpURLConnection's getInputStream throws for error responses.
	 */
	static String post(String contentType, byte[] body, String formCharset, int expectedStatus) throws IOException {
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setConnectTimeout(5000);
		c.setReadTimeout(10000);
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", contentType);
		if (formCharset != null)
			c.setRequestProperty("X-Form-Charset", formCharset);
		OutputStream os = c.getOutputStream();
		os.write(body);
		os.close();
		assertEquals(expectedStatus, c.getResponseCode());
		InputStream in = expectedStatus == 200 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int n; (n = in.read()) >= 0;)
			b.write(n);
		return new String(b.toByteArray(), "UTF-8");
	}

	/**
	 * Each row is {name, value} or {name, value, filename}, and a filename adds a text/plain
	 * Content-Type line. Every part starts with a --boundary line and ends with CRLF, and a final
	 * --boundary-- closes the body. ISO-8859-1 writes each character as one byte, so ö becomes the
	 * single byte 0xF6.
	 */
	static byte[] multipart(String boundary, String[][] parts) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < parts.length; i++) {
			String disposition = "Content-Disposition: form-data; name=\"" + parts[i][0] + "\""
					+ (parts[i].length > 2 ? "; filename=\"" + parts[i][2] + "\"\r\nContent-Type: text/plain" : "");
			b.write(("--" + boundary + "\r\n" + disposition + "\r\n\r\n").getBytes("ISO-8859-1"));
			b.write(parts[i][1].getBytes("ISO-8859-1"));
			b.write("\r\n".getBytes("ISO-8859-1"));
		}
		b.write(("--" + boundary + "--\r\n").getBytes("ISO-8859-1"));
		return b.toByteArray();
	}

	@Test(timeout = 30000)
	public void multipartPostFillsFieldsAndUploadedFile() throws Exception {
		byte[] body = multipart("XyZ", new String[][] { { "name", "Ann" }, { "color", "red" },
				{ "color", "blue" }, { "upload", "file content\nline 2", "notes.txt" }, { "name_required", "" } });
		// Names come back in upper case. The two color parts are joined as red,blue, and COLOR is
		// listed in FIELDNAMES once per part.
		assertEquals("FIELDNAMES=NAME,COLOR,COLOR,UPLOAD,NAME_REQUIRED\nNAME=Ann\nCOLOR=red,blue\nCOLOR=red,blue\n"
				+ "UPLOAD=file content\nline 2\nNAME_REQUIRED=\n",
				post("multipart/form-data; boundary=XyZ", body, null, 200));
		// The same body posted in Latin-1 reads wrong in the default charset and is re-decoded
		body = multipart("XyZ", new String[][] { { "city", "K\u00f6ln" } });
		// In the default decoding the lone byte 0xF6 comes back as U+FFFD, and once ISO-8859-1 is
		// named the same byte reads as ö.
		assertEquals("FIELDNAMES=CITY\nCITY=K\ufffdln\n", post("multipart/form-data; boundary=XyZ", body, null, 200));
		assertEquals("FIELDNAMES=CITY\nCITY=K\u00f6ln\n", post("multipart/form-data; boundary=XyZ", body, "ISO-8859-1", 200));
	}

	@Test(timeout = 30000)
	public void urlencodedPostIsReDecodedInAnotherCharset() throws Exception {
		// %C3%B6 is the UTF-8 encoding of ö, and + decodes to a space. Read as ISO-8859-1, those
		// two bytes become Ã (U+00C3) and ¶ (U+00B6). The age_integer check field is not listed in
		// FIELDNAMES, and no AGE field is sent, so nothing is refused.
		byte[] body = "city=K%C3%B6ln&tag=a&tag=b+c&age_integer=Age+must+be+whole".getBytes("ISO-8859-1");
		assertEquals("FIELDNAMES=CITY,TAG\nCITY=K\u00f6ln\nTAG=a,b c\n",
				post("application/x-www-form-urlencoded", body, null, 200));
		assertEquals("FIELDNAMES=CITY,TAG\nCITY=K\u00c3\u00b6ln\nTAG=a,b c\n",
				post("application/x-www-form-urlencoded", body, "ISO-8859-1", 200));
	}

	@Test(timeout = 30000)
	public void failedHiddenFieldChecksRefuseTheRequest() throws Exception {
		// Each value fails its companion check field except day, which passes as a European date:
		// name is empty, 12.5 is not an integer, 11 is outside MIN=1 MAX=10, and 25:00 is not a
		// time. %3D decodes to =. All four messages are expected in a single response.
		byte[] body = ("name=&name_required=Please+enter+your+name&age=12.5&age_integer=&size=11"
				+ "&size_range=MIN%3D1+MAX%3D10&day=31/12/2024&day_eurodate=&when=25:00&when_time=")
				.getBytes("ISO-8859-1");
		String error = post("application/x-www-form-urlencoded", body, null, 400);
		assertTrue(error, error.contains("Please enter your name"));
		assertTrue(error, error.contains("AGE field must be an integer"));
		assertTrue(error, error.contains("SIZE field must be a number within MIN=1 MAX=10"));
		assertTrue(error, error.contains("WHEN field must be a time"));
		assertTrue(error, !error.contains("DAY"));
	}

	@Test(timeout = 30000)
	public void corruptSpecialFieldAndUnknownCharsetAreRefused() throws Exception {
		// The 400 status shows that both the __cftext__ field name and the unknown charset reach
		// the servlet as NeoException.
		byte[] body = "__cftext__x=1".getBytes("ISO-8859-1");
		assertTrue(post("application/x-www-form-urlencoded", body, null, 400).contains("CorruptFieldException"));
		body = "city=K%C3%B6ln".getBytes("ISO-8859-1");
		assertTrue(post("application/x-www-form-urlencoded", body, "no-such-charset", 400)
				.contains("UnsupportedCharacterEncodingException"));
	}
}
