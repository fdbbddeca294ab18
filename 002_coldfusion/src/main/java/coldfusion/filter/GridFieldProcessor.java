package coldfusion.filter;

import coldfusion.runtime.Array;

/**
 * Decodes the hidden field that a cfgrid posts (__CFGRID__form__grid) into the per-column arrays
 * that cfgridupdate reads: GRID.ROWSTATUS.ACTION (I, U or D per changed row), GRID.COLUMN (the
 * row's values) and GRID.ORIGINAL.COLUMN (the values it had before the edit).
 * The field's value is the column names, then one entry per changed row, entries parted by
 * \u0002: the names parted by \u0001, and a row as its action followed by the value and the
 * original value of each column, all parted by \u0001.
 */
class GridFieldProcessor {

	static final String ROW_SEPARATOR = String.valueOf('\u0002');

	static final String COLUMN_SEPARATOR = String.valueOf('\u0001');

	static void decode(FormScope form, String name) {
		int decNdx = name.indexOf("__", 10);
		if (name.length() < 14 || decNdx == -1 || name.length() <= decNdx + 2)
			throw new FormScope.CorruptFieldException("cfgrid", name);
		String grid = name.substring(decNdx + 2);
		String value = form.get(name).toString();
		String[] rows = value.split(ROW_SEPARATOR, -1);
		String[] columns = rows[0].split(COLUMN_SEPARATOR, -1);
		Array actions = new Array();
		Array[] data = new Array[columns.length];
		Array[] original = new Array[columns.length];
		for (int c = 0; c < columns.length; c++) {
			data[c] = new Array();
			original[c] = new Array();
		}
		for (int r = 1; r < rows.length; r++) {
			String[] fields = rows[r].split(COLUMN_SEPARATOR, -1);
			if (fields.length != 1 + 2 * columns.length)
				throw new FormScope.CorruptFieldException("cfgrid", name, value);
			actions.add(fields[0]);
			for (int c = 0; c < columns.length; c++) {
				data[c].add(fields[1 + 2 * c]);
				original[c].add(fields[2 + 2 * c]);
			}
		}
		form.put(grid + ".ROWSTATUS.ACTION", actions);
		for (int c = 0; c < columns.length; c++) {
			if (columns[c].length() == 0)
				throw new FormScope.CorruptFieldException("cfgrid", name, value);
			form.put(grid + "." + columns[c].toUpperCase(), data[c]);
			form.put(grid + ".ORIGINAL." + columns[c].toUpperCase(), original[c]);
		}
	}
}
