package coldfusion.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message lookup by key in the bundle named RB in the caller's package (the caller is a class or
 * an instance of it). A missing bundle or key gives the key itself; the arguments fill {0}, {1}.
 */
public final class RB {

	private RB() {
	}

	public static String getString(Object caller, String key) {
		return format(caller, key, new Object[0]);
	}

	public static String getString(Object caller, String key, Object arg0) {
		return format(caller, key, new Object[] { arg0 });
	}

	public static String getString(Object caller, String key, Object arg0, Object arg1) {
		return format(caller, key, new Object[] { arg0, arg1 });
	}

	private static String format(Object caller, String key, Object[] args) {
		Class c = caller instanceof Class ? (Class) caller : caller.getClass();
		String name = c.getName();
		String bundle = name.substring(0, name.lastIndexOf('.') + 1) + "RB";
		try {
			return MessageFormat.format(ResourceBundle.getBundle(bundle, java.util.Locale.getDefault(),
					c.getClassLoader()).getString(key), args);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
