package coldfusion.compiler;

/* Stand-in for a class of the CFML compiler (the compiler itself is not rebuilt): just what Node calls. */
public interface cfml40TreeConstants {
	int JJTSTART = 0;
	int JJTCFQUERY = 1;
	int JJTFUNCTIONDEFINITION = 2;
	int JJTCFSCRIPTSTATEMENT = 3;
	int JJTCFSCRIPT = 4;
	int JJTTAGATTRIBUTE = 5;
	int JJTCFSET = 6;
	int JJTCFBREAK = 7;
	int JJTCFLOOP = 8;
	int JJTCFTRY = 9;
	int JJTCFCATCH = 10;
	int JJTCFRETHROW = 11;
	int JJTCFSWITCH = 12;
	int JJTCFCASE = 13;
	int JJTCFDEFAULTCASE = 14;
	int JJTEXPRESSION = 15;

	String[] jjtNodeName = { "start", "cfquery", "functionDefinition", "cfscriptStatement", "cfscript",
			"tagAttribute", "cfset", "cfbreak", "cfloop", "cftry", "cfcatch", "cfrethrow", "cfswitch",
			"cfcase", "cfdefaultcase", "expression" };
}
