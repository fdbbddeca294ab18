package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public class CFMLParserBase {
	NeoTranslationContext translationContext;
}
