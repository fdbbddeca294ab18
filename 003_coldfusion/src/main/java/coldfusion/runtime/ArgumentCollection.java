package coldfusion.runtime;

/**
 * The arguments of one call of a user-defined function, by parameter name and by position:
 * arguments[2] is the second parameter's value.
 */
public class ArgumentCollection extends Struct {
	private final String[] names;

	public ArgumentCollection(String[] names) {
		this.names = names;
	}

	/** A number is a 1-based position among the parameters, anything else a name. */
	public Object arrayGetAt(Object idx) {
		String name;
		try {
			int position = Cast._int(idx);
			if (position < 1)
				throw new UndefinedElementException(this, Cast._String(idx));
			name = position > names.length ? String.valueOf(position) : names[position - 1];
		} catch (Cast.NumberConversionException notANumber) {
			name = Cast._String(idx);
		}
		Object value = get(name.toUpperCase());
		if (value == null)
			throw new UndefinedElementException(this, name);
		return value;
	}
}
