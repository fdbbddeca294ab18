package coldfusion.filter;

/**
 * Decodes the hidden field that a cfgrid posts (__CFGRID__form__grid) into the per-column arrays
 * that cfgridupdate reads. That encoding comes with the cfgridupdate job; until then such a
 * field is refused as corrupt.
 */
class GridFieldProcessor {

	static void decode(FormScope form, String name) {
		throw new FormScope.CorruptFieldException("cfgrid", name);
	}
}
