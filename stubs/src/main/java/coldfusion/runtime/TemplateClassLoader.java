package coldfusion.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the server's template class loader (the compiler and its class cache are not
 * rebuilt): it defines an already compiled page class, with its inner classes, from the class
 * files that its parent loader finds, as the class of the template at pagePath. Other classes
 * come from the parent.
 */
public class TemplateClassLoader extends ClassLoader {
	private final String pagePath;
	private final String pageClassName;

	public TemplateClassLoader(String pagePath, String pageClassName, ClassLoader parent) {
		super(parent);
		this.pagePath = pagePath;
		this.pageClassName = pageClassName;
	}

	public String getPagePath() {
		return pagePath;
	}

	protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!name.equals(pageClassName) && !name.startsWith(pageClassName + "$"))
			return super.loadClass(name, resolve);
		Class c = findLoadedClass(name);
		if (c == null) {
			InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class");
			if (in == null)
				throw new ClassNotFoundException(name);
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					bytes.write(buffer, 0, n);
				in.close();
				c = defineClass(name, bytes.toByteArray(), 0, bytes.size());
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
		if (resolve)
			resolveClass(c);
		return c;
	}
}
