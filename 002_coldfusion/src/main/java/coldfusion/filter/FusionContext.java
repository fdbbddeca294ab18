package coldfusion.filter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The state of one request, current on the thread that serves it. A request starts here: the
 * body is read once and kept, and the form scope is filled from it.
 */
public class FusionContext {
	private static final ThreadLocal current = new ThreadLocal();

	/** The request as the pages see it: its input stream reads the kept body and can be reset. */
	public final HttpServletRequest request;
	public FormScope formScope;
	private final HttpServletRequest original;
	private byte[] requestContent;

	public FusionContext(HttpServletRequest request) {
		this.original = request;
		this.request = new BufferedRequest(request);
	}

	public static FusionContext getCurrent() {
		return (FusionContext) current.get();
	}

	/**
	 * Makes a new context current for this request and fills its form scope from a POST body
	 * (multipart or urlencoded), then checks the special form fields; a failed check throws.
	 */
	public static FusionContext startRequest(HttpServletRequest request, ServletContext context)
			throws IOException {
		FusionContext ctx = new FusionContext(request);
		current.set(ctx);
		ctx.formScope = new FormScope();
		ctx.formScope.fillMultipart(ctx.request);
		ctx.formScope.fillForm(ctx.request, context);
		ctx.formScope.processSpecialFields();
		return ctx;
	}

	/** Ends the current request: the uploaded temporary files go, and no context is current. */
	public static void endRequest() {
		FusionContext ctx = getCurrent();
		if (ctx != null && ctx.formScope != null)
			ctx.formScope.clear();
		current.set(null);
	}

	/** The request body, read whole on first use. */
	public byte[] getRequestContent() throws IOException {
		if (requestContent == null) {
			InputStream in = original.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			requestContent = out.toByteArray();
		}
		return requestContent;
	}

	private class BufferedRequest extends HttpServletRequestWrapper {
		private ServletInputStream in;

		BufferedRequest(HttpServletRequest request) {
			super(request);
		}

		public ServletInputStream getInputStream() throws IOException {
			if (in == null) {
				final ByteArrayInputStream bytes = new ByteArrayInputStream(getRequestContent());
				in = new ServletInputStream() {
					public int read() {
						return bytes.read();
					}

					public int read(byte[] b, int off, int len) {
						return bytes.read(b, off, len);
					}

					public boolean markSupported() {
						return true;
					}

					public synchronized void mark(int limit) {
						bytes.mark(limit);
					}

					public synchronized void reset() {
						bytes.reset();
					}
				};
			}
			return in;
		}
	}

	// ----- added for the page runtime (part 003) -----

	/** The page context of the page that runs now, and what the last page or function returned. */
	public coldfusion.runtime.NeoPageContext pageContext;
	public Object returnValue;
	private String pagePath;

	/** The path of the template that runs now. */
	public String getPagePath() {
		return pagePath;
	}

	public void setPagePath(String pagePath) {
		this.pagePath = pagePath;
	}
}
