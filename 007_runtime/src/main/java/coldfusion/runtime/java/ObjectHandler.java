package coldfusion.runtime.java;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public fields and methods of one class, looked up by name ignoring case, as CFML names
 * them. Methods of a name are kept in the order of their signatures, so a lookup that several
 * could answer always answers the same.
 */
public class ObjectHandler implements Introspectable {
	private final Map fields = new HashMap();
	private final Map methods = new HashMap();

	public ObjectHandler(Class type) {
		Field[] f = type.getFields();
		for (int i = 0; i < f.length; i++) {
			String key = f[i].getName().toUpperCase();
			if (!fields.containsKey(key))
				fields.put(key, f[i]);
		}
		Method[] m = type.getMethods();
		Arrays.sort(m, new Comparator() {
			public int compare(Object a, Object b) {
				return a.toString().compareTo(b.toString());
			}
		});
		for (int i = 0; i < m.length; i++) {
			String key = m[i].getName().toUpperCase();
			List named = (List) methods.get(key);
			if (named == null)
				methods.put(key, named = new ArrayList());
			named.add(m[i]);
		}
	}

	public Field getField(String name) {
		return (Field) fields.get(name.toUpperCase());
	}

	/**
	 * Each argument must be an instance of its parameter's type (a wrapper stands for its
	 * primitive; null for any object type). Among those that fit, the one whose parameter types
	 * are the arguments' own classes most often wins.
	 */
	public Method findMethod(String name, Object[] args) {
		Method best = null;
		int bestExact = -1;
		for (Method m : candidates(name, args)) {
			Class[] types = m.getParameterTypes();
			int exact = 0;
			boolean fits = true;
			for (int i = 0; fits && i < types.length; i++) {
				Class type = ClassUtility.wrapperOf(types[i]);
				if (args[i] == null)
					fits = !types[i].isPrimitive();
				else if (!type.isInstance(args[i]))
					fits = false;
				else if (type == args[i].getClass())
					exact++;
			}
			if (fits && exact > bestExact) {
				best = m;
				bestExact = exact;
			}
		}
		return best;
	}

	/**
	 * The first method of that name and argument count whose parameter types all the arguments
	 * convert to, by ClassUtility.cast.
	 */
	public Method findMethodUsingCFMLRules(String name, Object[] args) throws NoSuchMethodException {
		for (Method m : candidates(name, args)) {
			try {
				ClassUtility.ReInterpret(args, m.getParameterTypes());
				return m;
			} catch (RuntimeException notConvertible) {
			}
		}
		throw new NoSuchMethodException(name);
	}

	private List<Method> candidates(String name, Object[] args) {
		List<Method> result = new ArrayList<Method>();
		List named = (List) methods.get(name.toUpperCase());
		if (named != null) {
			for (int i = 0; i < named.size(); i++) {
				Method m = (Method) named.get(i);
				if (m.getParameterTypes().length == args.length)
					result.add(m);
			}
		}
		return result;
	}
}
