package coldfusion.runtime.java;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** What a class offers by name: its public fields and the method that takes given arguments. */
public interface Introspectable {
	/** The public field of that name, ignoring case, or null. */
	Field getField(String name);

	/** The public method of that name, ignoring case, whose parameters take the arguments as they are, or null. */
	Method findMethod(String name, Object[] args);
}
