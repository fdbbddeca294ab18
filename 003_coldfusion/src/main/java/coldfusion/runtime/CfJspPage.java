package coldfusion.runtime;

import coldfusion.compiler.ExprClassLoader;
import coldfusion.filter.FusionContext;
import coldfusion.filter.FusionFilter;
import coldfusion.license.LicenseManager;
import coldfusion.sql.QueryColumn;
import coldfusion.sql.QueryTable;
import coldfusion.tagext.lang.CustomTag;
import coldfusion.tagext.lang.ImportedTag;
import coldfusion.tagext.lang.ModuleTag;
import coldfusion.tagext.validation.CFMLTagLibrary;
import coldfusion.tagext.validation.CFMLTagValidator;
import coldfusion.tagext.validation.CFTypeValidationException;
import coldfusion.tagext.validation.CFTypeValidator;
import coldfusion.tagext.validation.IllegalAttributeValueException;
import coldfusion.util.FastHashtable;
import coldfusion.xml.XmlNodeArray;
import coldfusion.xml.XmlNodeList;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TryCatchFinally;

public abstract class CfJspPage
        extends FusionFilter
        implements Metadata {

    public CfJspPage() {
        super(null); //dont' really need a filter here
    }

    /**
     * pagecontext for this page
     */
    public NeoPageContext pageContext;
    /**
     * parent tag for this page
     */
    public Tag parent;
    /**
     * tag stack for this page
     */
    public String _tagStack;
    /**
     * initialize tag and pageContext
     */
    public NeoPageContext initialize (PageContext pc, Tag parent) {
    	// The NeoPageContext is created once and reused across initializations. Each call rebinds
    	// it to the current page and wrapped context.
    	if (pageContext == null)
	        this.pageContext = new NeoPageContext (pc.getServletContext(), this, varScope, FusionContext.getCurrent());
    	
        this.pageContext.initializeWith (this, pc, varScope);

        // Since we're using a subclass of PageContext now, which is cached
        // instead of unique for each compiled CFM, we need to reset the
        // CF system scopes cached in that subclass to the correct values
        // for this particular compiled CFM. If this is not done, then both
        // the Evaluator and the CFDynamic object take on the scope values
        // of the last CFM page that was executed, regardless of the current
        // CFM in context.
        NeoPageContext npc = (NeoPageContext) pc;
        this.pageContext.setImplicitCFScopes(npc.getCFScopes());

        this.parent = parent;

        return this.pageContext;
    }

    /**
     * release pagecontext
     */
    public void release () {
        if (this.pageContext != null) {
            this.pageContext.release();
        }
        // Only tag handlers created without a pool key are tracked in udfTags, and they are
        // released here in reverse order of creation.
        if (udfTags != null) {
        	while (!udfTags.isEmpty()) {
        		((Tag)udfTags.pop()).release();
        	}
        }
    }

    /**
     * execute this class as if it were an Invokable (an expression).
     *
     * returnValue will get what is returned by cfreturn
     */
    public void invoke (FusionContext ctx) throws Throwable {
        // The caller's page path and page context are saved and restored in finally. A nested
        // invocation that throws still leaves the outer page's context in place.
        String _pagePath = ctx.getPagePath();
        NeoPageContext _pageContext = ctx.pageContext;
        ctx.setPagePath (getPagePath ());
        ctx.pageContext = this.pageContext;

        try {
            ctx.returnValue = runPage ();
        } finally {
            ctx.setPagePath (_pagePath);
            ctx.pageContext = _pageContext;
        }

        return;
    }

    /**
     * This method must be implemented by a subclass to do the real work.
     */
    protected abstract Object runPage ()
            throws Throwable;


// ----- Simple gets, sets, and comparisons ---------------------------------

    /**
     * get the value of a symbol from pagecontext using String name
     */
    public final Object _get (String name) {
        // A null from findAttribute counts as undefined, so a stored null cannot be told apart
        // from a missing name.
        Object obj = pageContext.findAttribute (name);

        if (obj != null) {
            return obj;
        }

        throw new UndefinedVariableException (name);
    }

    /**
     * get the value of a symbol from pagecontext using a Variable object
     * and cache it into the object.
     */
    public final Object _get (Variable v) {
        Object obj = null;

        // A Variable already bound in scope and defined is read straight from its cache, without a
        // scope search.
        if (v.inScope && v.isDefined()) {
            obj = v.value;
        }
        else {
            ScopeSearchResult res = new ScopeSearchResult (v.name);

            if (pageContext.searchScopes (res) == true) {
                obj = res.get();

                // only values found in scope 1 are cached
                if (res.getScope() == 1) {
                    v.value = obj;
                }
            }
            else {
                throw new UndefinedVariableException (v.name);
            }
        }

        return obj;
    }

    /**
     * set a symbol into the *Local* varScope using name String.
     *
     */
    public final void _set (String name, Object obj) {
        pageContext.setAttribute (name, _arrayAssign (obj));
    }

    /**
     * set a symbol into the *Local* varScope using using name String
     *
     */
    public final void _set (String name, double value) {
        Double dbl = new Double (value);
        pageContext.setAttribute (name, dbl);
    }

    /**
     * compare an object reference to another object reference.
     */
    public static double _compare (Object lhs, Object rhs) {
        double result;

        // Numeric comparison is used only when both sides look boolean, numeric or date-like.
        // Otherwise the comparison is on strings, ignoring case. For example, "10" against "9"
        // gives 1.0 here, where a string comparison would put "10" first.
        if ((internalIsBoolean (rhs) || internalIsNumericDate (rhs)) &&
                (internalIsBoolean (lhs) || internalIsNumericDate (lhs))) {
            double dubRhs;

            dubRhs = Cast._double (rhs);
            result = Cast._double (lhs) - dubRhs;
        } else {
            String strRhs;
            String strLhs;

            strRhs = Cast._String (rhs);
            strLhs = Cast._String (lhs);
            result = strLhs.compareToIgnoreCase (strRhs);
        }

        return result;
    }

    /**
     * compare an  object reference to an primitive double.
     */
    public static double _compare (Object lhs, double rhs) {

		if (internalIsBoolean(lhs) || internalIsNumericDate(lhs)) {
            double result;

            result = Cast._double (lhs) - rhs;

            return result;
        } else {
            String strLhs;
            String strRhs;

            strLhs = Cast._String (lhs);
            strRhs = Cast._String (rhs);

            return strLhs.compareToIgnoreCase (strRhs);
        }
    }

    /**
     * compare a primitive double to object reference
     *
     */
    public static double _compare (double lhs, Object rhs) {
        // The operands are swapped and the sign is negated, so the result keeps the order lhs
        // relative to rhs.
        return -_compare (rhs, lhs);
    }

    /**
     * compare an object reference to a primitive string value.
     */
    public static double _compare (Object lhs, String rhs) {
        String strLhs;

        strLhs = Cast._String (lhs);

        return strLhs.compareToIgnoreCase (rhs);
    }

    /**
     * compare an object reference to a primitive string value
     */
    public static double _compare (String lhs, Object rhs) {
        String strRhs;

        strRhs = Cast._String (rhs);

        return lhs.compareToIgnoreCase (strRhs);
    }

    /**
     * check for one string contains another, case insensitive
     */
    public static boolean _contains (String lhs, String rhs) {
        boolean result;
        int lhsLength;
        int rhsLength;

        lhsLength = rhs.length();
        rhsLength = lhs.length();

        // This returns true when rhs occurs in lhs, ignoring case. An empty rhs always matches,
        // and a null argument throws.
        if (lhsLength > rhsLength) {
            result = false;
        } else {
            result = false;

	// Every start position up to lhs.length() - rhs.length() is tried. For example, lengths 5 and
	// 2 try positions 0 to 3.
	for (int iCount = 0; iCount <= (rhsLength - lhsLength); iCount++) {
	    if (lhs.regionMatches(true, iCount, rhs, 0, lhsLength)) {
	        result = true;
		break;
	    }
	}
    	}

        return result;
    }

// ----- Array get and set methods ------------------------------------------

    /**
     * get an object reference from Coldfusion array whose Variable
     * is supplied
     */
    public final Object _arrayGetAt (Variable a, Object indices[]) throws IllegalAccessException {
        return _arrayGetAt(_get(a), indices);
    }

    /**
     * get an object reference from Coldfusion array whose name String is
     * supplied
     */
    public final Object _arrayGetAt (String name, Object indices[]) throws IllegalAccessException {
        return _arrayGetAt(_get(name), indices);
    }

    public static final Object _arrayGetAt (Object obj, Object indices[]) {
        Object result = obj;

        for (int iCount = 0; iCount < indices.length; iCount++) {
            try {
                result = _arrayGetAt(result, indices[iCount]);
            } catch (ArrayBoundException exception) {
                // Failed dimensions are reported 1-based. For a[2][5] failing on the 5, the
                // dimension is 2.
                exception.setFailedDimension (iCount+1);
                throw exception;
            }
        }

        return result;
    }

    /**
     * get an object reference from Coldfusion array whose name String is
     * supplied
     */
    public final Object _arrayGetAt (String name, Object idx) throws IllegalAccessException {
        return _arrayGetAt(_get(name), idx);
    }

    /**
     * get an object reference from Coldfusion array whose Variable
     * is supplied
     */
    public final Object _arrayGetAt (Variable a, Object idx) throws IllegalAccessException {
        Object obj;

        try {
            obj = _arrayGetAt(_get(a), idx);
        } catch (ArrayBoundException exception) {
            exception.setVariableName (a.name);
            // A single-index access always fails in dimension 1.
            exception.setFailedDimension (1);
            throw exception;
        }

        return obj;
    }

    /**
     * used by _arrayGetAt
     * @param container the collection being searched
     * @param idx the index of the element being fetched
     * @param isLvalue true if we are indexing basically an lvalue; when true, synthesize structs for
     *      missing elements and throw an exception if the element doesn't otherwise exist.  When not
     *      an lvalue, just throw the exception.
     * @return the element or throws an UndefinedElementException
     */
    private static final Object ArrayGetAt(Object container, Object idx, boolean isLvalue) {
        Object obj;

        if (container.getClass().isArray()) {
            container = Cast._List (container);
        }

        if (container instanceof List) {
            try {
                // CF indices are 1-based, so idx 1 reads list element 0.
                obj = ((List)container).get (Cast._int (idx)-1);
            } catch (ArrayIndexOutOfBoundsException e) {
                // For a multi-dimensional Array, a missing row is created one dimension lower and
                // stored, so reading a[5] on a 2-dimensional array yields an empty 1-dimensional
                // array.
                if (container instanceof Array && Array.dimensionOf(container) > 1) {
                    Object newArray = new Array(Array.dimensionOf(container) - 1);
                    _arrayset(container, idx, newArray, true);
                    obj = newArray;
                } else
                    throw new ArrayBoundException(Cast._int (idx));
            }
        } else if (container instanceof ArgumentCollection) {
            return ((ArgumentCollection) container).arrayGetAt(idx);
        } else if (container instanceof QueryTable) {
            QueryTable qc = (QueryTable) container;
            // A query is indexed by column name, and a name outside 1..getColumnCount() is
            // rejected.
            int column = qc.findColumn(Cast._String(idx));

            if (column < 1 || column > qc.getColumnCount())
                throw new IllegalArgumentException(container + " is not indexable by " + idx);

            obj = qc.getColumn(column);
        } else if (container instanceof XmlNodeList) {
            obj = ((XmlNodeList) container).ArrayGet(idx);
        } else {
            try {
                obj = Cast._Map(container).get(Cast._String(idx));
                // Only an lvalue lookup creates a missing struct member. A plain read leaves the
                // Map unchanged.
                if (isLvalue && (obj == null)) {
                    obj = new Struct();
                    Cast._Map(container).put(Cast._String(idx), obj);
                }
            } catch (ClassCastException e2) {
                throw new ArrayNotIndexableException(container, idx);
            }
        }

        // A null element is reported as undefined, so this method never returns null.
        if (obj != null)
            return obj;
        else
            throw new UndefinedElementException(container, Cast._String(idx));

    }

    public static final Object _arrayGetAt (Object container, Object idx) {
        return ArrayGetAt(container, idx, false);
    }

    /**
     * set an object reference to a Coldfusion array  using an Object idx
     */
    public static final void _arrayset (Object container, Object idx, Object value,
            boolean copyIsNotNecessary)
    throws ClassCastException {

        if (container.getClass().isArray()) {
            container = Cast._List (container);
        }

        if (container instanceof Vector) {
            Array.checkArrayAssignmentDimensionality(container, value);
            idx = new Integer(Cast._int(idx) - 1);
            Vector ca = (Vector) container;
            // The growth rule matches the 1-based CF index converted just above. Setting a[5] on a
            // vector of size 2 grows it to size 5. In a multi-dimensional Array, slots 2 and 3 are
            // filled with new arrays one dimension lower, and slot 4 receives the value.
            if (ca.size() <= ((Integer) idx).intValue()) {
                int oldSize = ca.size();
                ca.setSize(((Integer) idx).intValue()+1);
                if (ca instanceof Array && Array.dimensionOf(ca) > 1) {
                    int dimensionOf = Array.dimensionOf(ca) - 1;
                    for (int i=oldSize; i<((Integer) idx).intValue(); i++) {
                        ca.setElementAt(new Array(dimensionOf), i);
                    }
                }
            }

            ca.setElementAt (_arrayAssign (value, copyIsNotNecessary), ((Integer) idx).intValue());
        } else if (container instanceof ArrayList) {
	        idx = new Integer(Cast._int(idx) - 1);
            ArrayList ca = (ArrayList) container;
            if (ca.size() <= ((Integer) idx).intValue()) {
                ca.ensureCapacity(((Integer) idx).intValue()+1);
                // ArrayList has no setSize, so nulls are appended until the 0-based target index
                // exists.
                while (ca.size() <= ((Integer) idx).intValue())
                    ca.add (null);
            }
            ca.set(((Integer) idx).intValue(), _arrayAssign (value, copyIsNotNecessary));
        } else if (container instanceof  Object[]) {
            ((Object[])container)[Cast._int(idx) - 1] =
            	_arrayAssign (value, copyIsNotNecessary);
        } else if (container instanceof QueryTable) {
            throw new ReadOnlyQueryException(container.getClass().toString());
        } else if (container instanceof QueryColumn) {
            ((QueryColumn)container).set(Cast._int(idx) - 1, value);
        } else if (container instanceof XmlNodeList) {
            ((XmlNodeList) container).ArraySet(idx, value, copyIsNotNecessary);
        } else if (container instanceof XmlNodeArray) {
            // XmlNodeArray takes a 0-based boxed Integer, unlike the 1-based CF index it receives.
            idx = Cast._int(idx) -1;
            ((XmlNodeArray)container).set((Integer)idx, value);
        } else {
            // Any other container is treated as a Map with a string key. Cast._Map decides what
            // happens for containers that cannot be one.
            Cast._Map(container).put (Cast._String(idx), _arrayAssign (value, copyIsNotNecessary));
        }
    }

    /**
     * copy Array values on assignment.
     */
    public static final Object _arrayAssign (Object src) {
        return _arrayAssign (src, false);
    }
    
    
    public static final Object _arrayAssign (Object src, boolean copyIsNotNecessary) {
        // Arrays are copied on assignment, so two variables never share one Array. Callers that
        // pass a container they have just created set copyIsNotNecessary to skip the copy.
        if (!copyIsNotNecessary && (src instanceof Array)) {
            return Array.copy ((Array) src);
        } else {
            return src;
        }
    }

// ----- Switch statement helpers -------------------------------------------

    /**
     * used to generate switch statements from cfswitch and cfcase.
     * @param knownValues The hashtable mapping case values to ordinal positions
     */
    public static final int __caseValue (FastHashtable knownValues, Object value) {
        Object key;
        Object ordinal;

        // Values are normalised the same way the case table is expected to be keyed. Anything that
        // parses as a number becomes a Double key, so "1" and 1 match the same case. Anything else
        // is looked up by its String form.
        try {
            key = new Double (Cast._double (value));
        } catch (Exception e) {
            key = Cast._String (value);
        }

        ordinal = knownValues.get (key);

        if (ordinal != null) {
            return ((Integer) ordinal).intValue();
        } else {
            // -1 means no case matched, and the generated switch then takes its default branch.
            return -1;
        }
    }

// ----- internal expression type checking helpers --------------------------

    /**
     * check whether an object is in the form of a boolean value.
     * i.e. a Boolean, or a String like "true", "false", "yes" or "No", or a
     * Number
     */
    static final boolean internalIsBoolean (Object o) {
        boolean result;

        // Every Number counts as a boolean. The non-short-circuit | makes no difference here
        // because both tests are plain instanceof checks.
        if ((o instanceof Number) | (o instanceof Boolean)) {
            result = true;
        } else if (o instanceof String) {
            String oStr;
            int oLen;
            char cChar;

            // An empty string maps to Character.MAX_VALUE, which falls to the default branch and
            // gives false.
            cChar = (oStr = ((String) o)).length() == 0
                    ? Character.MAX_VALUE
                    : oStr.charAt (0);

            switch (cChar) {
            case 'F':
            case 'f':

                if (oStr.equalsIgnoreCase ("false")) {
                    result = true;
                } else {
                    result = false;
                }

                break;

            case 'T':
            case 't':

                if (oStr.equalsIgnoreCase ("true")) {
                    result = true;
                } else {
                    result = false;
                }

                break;

            case 'Y':
            case 'y':

                if (oStr.equalsIgnoreCase ("yes")) {
                    result = true;
                } else {
                    result = false;
                }

                break;

            case 'N':
            case 'n':

                if (oStr.equalsIgnoreCase ("no")) {
                    result = true;
                } else {
                    result = false;
                }

                break;

            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
            case '-':
            case '+':
            case '.':
                try {
                    // A numeric string counts only when it parses to a finite value. Parse
                    // failures give false rather than propagating.
                    result = Double.isInfinite (CFDouble.parseDouble (oStr)) == false;
                } 
                 catch (RuntimeException exc) {
                    result = false;
                }

                break;

            default:
                result = false;
                break;
            }
        } else {
            result = false;
        }

        return result;
    }

    public static class ComplexObjectException
            extends ExpressionException {
    }

    /**
     * check whether a string in a numeric or date or odbc date or time
     * rather than duplicate code here we could call MX's Utils.isDate()
     * but that uses exceptions.
     *
     */
    static final boolean internalIsNumericDate (Object o) {
        boolean result;
        String oStr;
        char cChar;

        if ((o instanceof Date)) {
            result = true;
        } else if (internalIsNumeric (o)) {
            result = true;
        } else if (o instanceof String) {
            oStr = ((String) o).trim();
            // The string is trimmed first, and its first character is a cheap filter before the
            // costlier date parse. Strings starting with '+', '-', '.', 't', 'y' or any other
            // unlisted character are never treated as dates.
            cChar = oStr.length() == 0
                    ? ' '
                    : oStr.charAt(0);

            // no date starting with + or -
            // no date starting with "."
            switch (cChar) {
                case 'D':
                case 'd':
                    result = OleDateTime.parseCrazyDate(oStr) != null;
                    break;
                    
                case 'F':
                case 'f':
                    // "false" and "no" are excluded explicitly, so they stay booleans and do not
                    // reach the date parser.
                    if (oStr.equalsIgnoreCase("false")) {
                        result = false;
                    } else {
                        result = OleDateTime.parseCrazyDate(oStr) != null;
                    }
                    break;
                    
                case 'N':
                case 'n':
                    if (oStr.equalsIgnoreCase("no")) {
                        result = false;
                    } else {
                        result = OleDateTime.parseCrazyDate(oStr) != null;
                    }
                    break;
                    
                case 'M':
                case 'm':
                case 'J':
                case 'j':
                case 'A':
                case 'a':
                case 'O':
                case 'o':
                case 'S':
                case 's':
                case '0': case '1': case '2': case '3': case '4':
                case '5': case '6': case '7': case '8': case '9':
                case '{':
                    result = OleDateTime.parseCrazyDate(oStr) != null;
                    break;

                case '+':
                case '-':
                case '.':
                default:
                    result = false;
                    break;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * check whether a String refers to a numeric value, or if the boolean
     * is a numeric true or false
     */
    public static final boolean internalIsNumeric (Object val) {
        if (val instanceof Number) {
            return true;
        } else if (val instanceof String) {
            try {
                String str = (String) val;
                // The empty string is rejected before parsing, and the trim is applied only to
                // non-empty input.
                if (str.length() == 0) {
                    return false;
                }
                return Double.isInfinite (CFDouble.parseDouble(str.trim())) == false;
            } catch (RuntimeException exc) {
                return false;
            }
        } else {
            return false;
        }
    }

    
    public static boolean isNotMap (Object o) {
    	// Every operand of | is evaluated, so a null argument reaches o.getClass() and throws
    	// NullPointerException.
    	if ((o instanceof Number) | (o instanceof Boolean) | (o instanceof Date) |
    	        (o instanceof String) | (o instanceof List) |
    	        (o.getClass().isArray())) {
    		return true;
    	} else {
    		return false;
    	}
    }

    // ----- data type conversions ---------------------------------------------------

    public static byte [] _Binary (String str, String encoding) {
        try {
            return str.getBytes (encoding);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is reported as an EncodingException.
            throw new EncodingException(encoding);
        }
    }

    public static class BinaryConversionException
            extends ExpressionException {
        public final Class sourceType;

        BinaryConversionException (Class sourceType) {
            this.sourceType = sourceType;
        }
    }

    // ----- auto scalerization ------------------------------------------------------

    /**
     * according to rules of scalerization, check whether a reference refers to
     * a QueryColumn, and if so return the 0th element of the column, or the
     * current row of the default query.
     */
    public final Object _autoscalarize (Object obj) {
        Object result;

        if ((obj instanceof QueryColumn)) {
            QueryColumn wcolumn;

            wcolumn = (QueryColumn) (obj);

            QueryVector qvector;
            int qRow;

            qvector = pageContext.getDefaultQuery();

            // Inside a loop over the default query, a column of that query yields the value in its
            // current row, converted from 1-based to 0-based: row 3 gives element 2. Any other
            // column yields its first element.
            if (qvector != null && 
                (wcolumn.getParentTable().equals ((qvector.getQuery ())))) {
                qRow =  qvector.getQuery ().getCurrentRow () - 1; 
            } else {
                qRow = 0;
            }

            result = wcolumn.get (qRow);
        } else {
            result = obj;
        }

        return result;
    }

    /**
     * check whether a reference refers to a QueryColumn, and if so
     * return the 0th element of the column, or field get from a token
     * query result.
     */
    public final Object _autoscalarize (Variable v) {
        return _autoscalarize (_get (v));
    }

    /**
     * check whether a reference refers to a QueryColumn, and if so
     * return the 0th element of the column, or field get from a token
     * query result.
     */
    public final Object _autoscalarize (String varname) {
        return _autoscalarize (_get (varname));
    }

// ----- variable scope resolution, LHS and RHS------------------------------

    /**
     * resolve a split name for left hand side use only.  i.e. where we will assign
     * stuff on the lhs.
     */
    public final Object _LhsResolve (Map topScope, String path[]) {
        return DotResolver.LhsResolve (topScope, path, 0);
    }

    public final Object _LhsResolve (Variable v, String path[]) {
        Map topScope = StructStemGet(v);

        return _LhsResolve (topScope, path);
    }
 
    public final Object _LhsResolve (String name, String path[]) {
        Map topScope = pageContext.SymTab_getMapFromSimpleValidName(name);
        return _LhsResolve (topScope, path);
    }

    /**
     * resolve a split name starting from the given hashtable of a given scope
     */
    public final Object _resolve (Map topScope, String path[])//scope
    {
        // A one-element path is read directly from the Map. A missing or null entry throws.
        if (path.length == 1) {
            Object result = topScope.get(path[0]);
            if (result != null) return result;
            throw new UndefinedElementException(topScope, path[0]);
        }
        else
        return DotResolver.resolveSplitNameInMap (topScope, path);
    }

    public final Object _resolve (Variable v, String path[]) {
        Object result = null;

        try {
            if (v.inScope && v.isDefined()) {
                result = DotResolver.resolveSplitNameInMap (Cast._Map (v.value),
                        path);
            } else {
                result = resolveCanonicalName (v.getKey().toString(),
                        path);
            }
        } catch (UndefinedElementException exception) {
            // The variable's name is attached so the error names the root of the failed path.
            exception.setBaseName (v.getKey().toString());
            throw exception;
        }

        return result;
    }

    /**
     * resolve a canonical name
     */
    public final Object _resolve (String baseName, String path[]) {
        return resolveCanonicalName (baseName, path);
    }

    /**
     * resolve a canonical name.
     *
     * @param baseName is the name of the (root) object
     * @param path is the array denoting the sequence of lookups from the object
     */
    public final Object resolveCanonicalName (String baseName,
            String path[]) {
        Object result;

        // A single path element is resolved by searching the scopes for baseName together with
        // that element.
        if (path.length == 1) {
            ScopeSearchResult res = new ScopeSearchResult (baseName, path);

            if (pageContext.searchScopes (res) == true) {
                result = res.get();
            } else {
                throw new UndefinedElementException (path, path[0]);
            }
        } else {
            // The base name is prepended to the path: base "a" with path ["b","c"] becomes
            // ["a","b","c"].
            String newPath[] = new String[path.length + 1];
            System.arraycopy(path, 0, newPath, 1, path.length);
            newPath[0] = baseName;
            result = pageContext.SymTab_resolveSplitName(newPath);
            if (result == null) {
                // no object corresponding to the path. the cause could be
                // the absence of the top level or the absence of the top
                // level + some path element (which is of no consequence as
                // the final value returned would be null in either case)
                try {
                    // This lookup only checks whether the path exists with a null value. Its own
                    // lookup failures are swallowed, so the error below is the one reported.
                    Object topScope = _get(baseName);
                    // 2: the element exists but holds a null value
                    if (DotResolver.containsKey(Cast._Map(topScope), path) == 2)
                        return null;
                } catch (UndefinedElementException e) {
                } catch (ScopeCastException e) {
                }
        }
            if (result == null) {
                throw new UndefinedElementException (path, path);
            }
    
        }
        return result;
    }

// ----- combined resolve/autoscalerize---------------------------------------

    /**
     * resolve canonical name from given topScope name and perform scalerization.
     *
     * this is intended to be used for expressions that require immediate
     * value (as opposed to a reference to the value) of a field within the scope.
     * it also does autoscalerize.
     */
    public final Object _resolveAndAutoscalarize (Map topScope, String path[]) {
        Object result;

        try {
            result = _autoscalarize (_resolve (topScope, path));
        } catch (UndefinedElementException exception) {
            throw exception;
        }

        return result;
    }

    /**
     * resolve canonical name and perform scalerization.
     * 
     * this is intended to be used for expressions that require immediate
     * value (as opposed to a reference to the value) of a field within the scope.
     * it also does autoscalerize.
     */
    public final Object _resolveAndAutoscalarize (Variable v, String path[]) {
        Object result;

        try {
            result = _autoscalarize (_resolve (v, path));
        } catch (UndefinedElementException exception) {
            exception.setBaseName (v.getKey().toString());
            throw exception;
        }

        return result;
    }

    /**
     * resolve a canonical name and perform scalerization.
     *
     * this is intended to be used for expressions that require immediate
     * value (as opposed to a reference to the value) of a field within the scope.
     * it also does autoscalerize.
     */
    public final Object _resolveAndAutoscalarize (String baseName, String path[]) {
        Object result;

        try {
            result = _autoscalarize (_resolve (baseName, path));
        } catch (UndefinedElementException exception) {
            exception.setBaseName (baseName);
            throw exception;
        }

        return result;
    }

// ----- Tag support --------------------------------------------------------

    /**
     * check whether caller is top-level. useful for scope resolution.
     */
    protected boolean _isTopPage () {
        Tag parent = this.parent;

        // Any ModuleTag among the ancestors means the page is running as a custom tag rather than
        // at top level.
        while (parent != null) {
            if (parent instanceof ModuleTag) {
                return false;
            }
            
            parent = parent.getParent();
        }

        return true;
    }

    public Tag _initTag (Class tagClass, int poolKey, Tag parent) throws IOException {
        Tag tag = null;

        try {
        	// A poolKey of -1 means a new unpooled instance, which requires an accessible
        	// no-argument constructor. Other keys fetch a handler from the page context.
        	if (poolKey != -1)
        		tag = (Tag) pageContext.getTagHandlerInstance(tagClass, poolKey);
        	else 
        		tag = (Tag) tagClass.newInstance ();
        } catch (IOException e) {
        	// let tag handlers throw IO exceptions without eating them up
        	throw e; 
        } catch (Exception e) {
        	throw new TagHandlerCreateException(tagClass, e);
        } 

        tag.setPageContext  (this.pageContext);
        tag.setParent  (parent);
        // Unpooled handlers are remembered so that release() can free them when the page ends.
        if (poolKey == -1) {
	        if (udfTags == null)
	        	udfTags = new Stack();
	        udfTags.push(tag);
        }

        return tag;
    }
    
    public final JspWriter _pushBody (BodyTag tag, int code, JspWriter out)
            throws JspException {

        // Pushing and popping must be called with the same code, or the page context's body stack
        // is left unbalanced.
        if (code == BodyTag.EVAL_BODY_BUFFERED) {
            BodyContent newOut = pageContext.pushBody();

            tag.setBodyContent (newOut);
            tag.doInitBody();

            return newOut;
        }

        return out;
    }

    public final JspWriter _popBody (int code, JspWriter out) {
        if (code == BodyTag.EVAL_BODY_BUFFERED) {
            return pageContext.popBody();
        }

        return out;
    }
    
    public static class TagHandlerCreateException extends ExpressionException {
        public Class tagClass;
        public Exception rootCause;
        
        TagHandlerCreateException(Class tc, Exception rc) {
            rootCause = rc;
            tagClass = tc;
        }
    }

    /**
     * Validate a tag attribute value.
     *
     * @param tagName name of the tag
     * @param attrName name of the attribute
     * @param value the value of the attribute that must be validated
     *
     * @return the input object reference
     */
    public static final Object _validateTagAttrValue (String tagName,
            String attrName,
            Object value) {

        CFMLTagValidator tv;
        CFTypeValidator av;

        tv = CFMLTagLibrary.lookup (tagName);

        // An unknown tag or an attribute without a constraint is not validated, and the value
        // passes through unchanged.
        if (tv != null) {
            av = tv.getAttrConstraint (attrName);
        } else {
            av = null;
        }

        if ((av != null)) {
            try {
                av.validate (value);
            } catch (CFTypeValidationException e) {
                // The reported reason is the validator's message immediately followed by its
                // detail.
                throw new IllegalAttributeValueException (
                        tagName,
                        attrName,
                        e.getMessage() + e.getDetail());
            }
        }

        return value;
    }

    public static final String _validateTagAttrConfiguration (String tagName,
            String attrName,
            String s) {
        CFMLTagValidator tv;

        tv = CFMLTagLibrary.lookup (tagName);

        if (tv != null) {
            // The configuration string is read as a comma-separated list. The attribute name is
            // returned, not the list.
            tv.validateAttrConfiguration (attrName,
                    coldfusion.runtime.ListFunc.ListToArray (s, ","));
        }

        return attrName;
    }

    public static final double _validateTagAttrValue (String tagName,
            String attrName,
            double value) {
        // The primitive overloads box the value only for validation and return the original, so
        // the call can sit inline in an expression.
        _validateTagAttrValue (tagName, attrName, new Double (value));

        return value;
    }

    public static final int _validateTagAttrValue (String tagName,
            String attrName,
            int value) {
        _validateTagAttrValue (tagName, attrName, new Integer (value));

        return value;
    }

    public static final boolean _validateTagAttrValue (String tagName,
            String attrName,
            boolean value) {
        _validateTagAttrValue (tagName, attrName, value ? Boolean.TRUE : Boolean.FALSE);

        return value;
    }

    public static final String _validateTagAttrValue (String tagName,
            String attrName,
            String value) {
        _validateTagAttrValue (tagName, attrName, (Object) value);

        return value;
    }

    public static final Date _validateTagAttrValue (String tagName,
            String attrName,
            Date value) {
        _validateTagAttrValue (tagName, attrName, (Object) value);

        return value;
    }

    /**
     * Wrap a potentially non-Map-producing expression. See the use in cfloop.
     */
    public static final Map _validatingMap (Object val) {
        try {
            return Cast._Map (val);
        } catch (Exception e) {
            // Any failure to treat the value as a Map is reported as an invalid loop collection,
            // naming the value's string form.
            throw new InvalidLoopCollectionException (val.toString());
        }
    }

    public static class InvalidLoopCollectionException extends ExpressionException {
        public String invalid;

        public InvalidLoopCollectionException (String invalid) {
            this.invalid = invalid;
        }
    }

// ----- Common exception types ---------------------------------------------

    public static class UnsupportedBaseTypeException 
            extends ExpressionException {
        public String methodName;
        public Object instance;

        private final CfJspPage page;

        public UnsupportedBaseTypeException (CfJspPage page, String methodName,
                Object instance) {
            this.page = page;
            this.methodName = methodName;
            this.instance = instance;
        }

    }


//----- Variable setting -----------------------------------------
    
     public final void _arraySetAt(Variable v, Object index[], Object value)
        throws IllegalAccessException {
        
        Object obj;

        try {
            // An undefined target is created on demand instead of raising an error. The new value
            // is cached straight into the Variable.
            obj = _get(v);
        } catch (UndefinedVariableException e) {
            obj = createInitialValue(index);
            v.value = obj;
        }

        try {
            _arraySetAt(obj, index, value);
        } catch (ArrayBoundException exception) {
            exception.setVariableName (v.name);
            throw exception;
        }
    }
    
     public final void _arraySetAt(String name, Object index[], Object value)
        throws IllegalAccessException {
        Object obj;
        
        try {
            obj = _get(name);
        } catch (UndefinedVariableException e) {
            // Here the new container is stored through the page context, because there is no
            // Variable to cache it in.
            obj = createInitialValue(index);
            pageContext.setAttribute(name, obj);
        }
    
        try {
            _arraySetAt(obj, index, value);
        } catch (ArrayBoundException exception) {
            exception.setVariableName (name);
            throw exception;
        }
    }
    
    /**
     * Only the first index decides the type. A numeric first index gives an Array with one
     * dimension per index, so x[1][2] on an undefined x gives a 2-dimensional Array. Any other
     * first index, such as x["k"][1], gives a Struct.
     */
    public final Object createInitialValue(Object index[]) {
        Object o;
    	try {
            Cast._int (index [0]);
            o = new Array(index.length);
        } catch (Exception e) {
            o = new Struct();
        }
        
        return o;
    }
    
    public final void _arraySetAt (Object obj, Object index[], Object value)
        throws IllegalAccessException {

        int iCount;

        for (iCount = 0; iCount < (index.length - 1); iCount++) {
            try {
                // Any failure to fetch an intermediate element, not only a missing one, makes this
                // step create a fresh container and store it under that index.
                obj = _arrayGetAt(obj, index[iCount]);
            } catch (Exception e) {
                Object newObj;

                try {
                	// index is a number so make it array
                	Cast._int (index [iCount]);
                    // A numeric index creates an Array one dimension lower than its parent. For
                    // example, a missing row of a 3-dimensional array becomes a 2-dimensional
                    // Array.
                    newObj = new Array(Array.dimensionOf(obj) - 1);
                } catch (Exception e2) {
                    if (obj instanceof XmlNodeList)
                        newObj = new XmlNodeList((XmlNodeList) obj, Cast._String(index[iCount]));
                    else
                        newObj = new Struct();
                }
                // A freshly created container is stored without a copy (copyIsNotNecessary true),
                // so obj keeps pointing at the stored instance.
                _arrayset(obj, index[iCount], newObj, true);
                obj = newObj;
            }
        }

        /* --------------------------------------------- Now obj should be a
         * container. Check whether the final index is at the proper bounds.
         * --------------------------------------------- */
        try {
            // The last index is stored with copyIsNotNecessary false, so an Array value is copied
            // and the target gets its own copy. Only the final index is bounds-checked here, and
            // the 1-based index is reported.
            _arrayset(obj, index[iCount], value, false);
        } catch (ArrayIndexOutOfBoundsException indexOutOfBounds) {
            throw new ArrayBoundException(Cast._int (index[iCount]));
        }
    }
    
     private Map StructStemGet(Variable v) {
         Map topScope;

         if (v.inScope && v.isDefined()) {
        	topScope = pageContext.SymTab_setValidSimpleNameIfNonexistent(v.name, v.value);
         } else {
        	 topScope = pageContext.SymTab_getMapFromSimpleValidName(v.name);
         }

        return topScope;
    }
    
     public final void _structSetAt(Variable v, Object index[], Object value)
                throws IllegalAccessException {
        Map topScope = StructStemGet(v);

        pageContext.SymTab_setSplitNameInMap (topScope, index, value);
    }

     public final void _structSetAt(String name, Object index[], Object value)
                throws IllegalAccessException {
        pageContext.SymTab_setValidatedSplitNameInString (name, index, value);
    }

     public final void _structSetAt (Object obj, Object index[],
                                            Object value)
                throws IllegalAccessException {
        Map topScope = Cast._Map (obj);
        pageContext.SymTab_setSplitNameInMap (topScope, index, value);
    }
    
    // for SQL escaping only ... search for odbc date and time syntax
    // match "{t", "{d", or "{ts"
    private static final Pattern ODBC_DATETIME =
        Pattern.compile("\\{(d|t|ts)\\s*'[0-9:.\\- ]*'\\s*\\}");

    private static boolean StringCouldBeODBCDateTime (String aString) {
        return ODBC_DATETIME.matcher(aString.trim()).matches();
    }

    /* 
     * escape a string for SQL having regard for ODBC datetime escape query
     * syntax.
     */
    public static Object _escapeSingleQuotes(Object param) {
        if (param instanceof String) {
            return _escapeSingleQuotes ((String) param);
        } else {
            return param;
        }
    }

    public static String _escapeSingleQuotes(String param) {

        // if there are no single quotes
        // or it is a possible odbc date or time value
        // param is simply returned
        if ((param.indexOf( '\'' ) == -1) || (StringCouldBeODBCDateTime (param))){
           return param; 
        } else {
           // Every run of one or two quotes becomes exactly two, so quotes already doubled stay as
           // they are. For example, O'Brien becomes O''Brien, O''Brien is unchanged, and three
           // quotes in a row become four (a pair, then a single that is doubled).
           return StringFunc.REReplace(param, "'{1,2}", "''", "ALL", true);
        }
    }

    /**
     * invocation of a method with named arguments on a generic object.
     */
    public final Object _invoke (Object obj, String methodName, Map argList)
            throws Throwable {
        Object result;

        if (obj instanceof NamedInvokable) {
            result = ((NamedInvokable) obj).invoke (methodName, argList, pageContext);
        } else {
            // Named arguments are supported only by NamedInvokable receivers.
            throw new CannotUseNamedArgsException (obj, methodName);
        }

        return result;
    }

    public static class CannotUseNamedArgsException extends ExpressionException {
        public String methodName;
        public String instanceType;
        public Object instance;

        public CannotUseNamedArgsException (Object obj, String methodName) {
            instance = obj;
            instanceType = obj.getClass().getName();
            this.methodName = methodName;
        }
    }

    /**
     * invocation of a Java method on a generic object.
     */
    public final Object _invoke (Object obj, String methodName, Object args[])
            throws Throwable {
        Object result;

        // Dispatch order: an Invokable handles the call itself. Then a UDF stored as a struct
        // member is tried, then the first node of an XML node list, and finally reflection through
        // StructBean.
        if (obj instanceof Invokable) {
            result = ((Invokable) obj).invoke (methodName, args, pageContext);
        } else { // this might be a UDFMethod--members of a struct,
			// and at run time we don't really know it's a function
			if (obj instanceof Map) {
				Object member = ((Map) obj).get (methodName);
				// Only a UDFMethod member is invoked as a function. Any other member falls through
				// to reflective invocation on the Map itself.
				if (member != null && member instanceof UDFMethod) {
   				    // This requires the running page to be a CFPage, or the cast throws.
   				    result = _invokeUDF (member, methodName, (CFPage) this, args);
   				    return result;
   				}
   			} else if (obj instanceof XmlNodeList) {
   			    obj = ((XmlNodeList)obj).getNode(0);
   			}

    		StructBean helper = new StructBean (obj);

            try {
                result = helper.invoke (methodName, args);
            } catch (NoSuchMethodException nsme) {
                throw new UnsupportedBaseTypeException (this, methodName, obj);
            }
        }

        return result;
    }


    public void registerUDFs ()
    {
    }

    protected void bindPageVariables (VariableScope varScope)
    {
        this.varScope = varScope;
    }

    private VariableScope varScope;

    protected final void registerUDF (String key, UDFMethod value)
    {
        Variable pageVariable =
        ((LocalScope)varScope).bind (key);

        // A name that is already defined in the local scope cannot be redefined unless
        // allowOverrides is set. bindPageVariables must have supplied a LocalScope first.
        if ((pageVariable.isDefined ()) && (allowOverrides == false)
        	)
        {
            throw (new coldfusion.runtime.CfJspPage.DynamicDuplicateFunctionDefinitionException
            		(value.getName ()));
        }
        else
        	pageVariable.setValue (value);
    }

    private Stack udfTags;
    
    boolean allowOverrides = false;

    public static class DynamicDuplicateFunctionDefinitionException
            extends ApplicationException {
        public String routineName;

        DynamicDuplicateFunctionDefinitionException (String routineName) {
            this.routineName = routineName;
        }
    }

    public static final Object _invokeUDF (Object obj,
            String methodName,
            CFPage page, 
            Map argList)
            throws Throwable {
        Object result;

        if (obj instanceof UDFMethod) {
            result = ((UDFMethod) obj).invoke (null, methodName, page, argList);
        } else {
            throw new CfJspPage.UninvocableEntityException (methodName);
        }

        return result;
    }

    public static final Object _invokeUDF (Object obj,
            String methodName,
            CFPage page, 
            Object args[])
            throws Throwable {
        Object result;

        if (obj instanceof UDFMethod) {
            result = ((UDFMethod) obj).invoke (null, methodName, page, args);
        } else {
            throw new CfJspPage.UninvocableEntityException (methodName);
        }

        return result;
    }

    public static class UninvocableEntityException
            extends ApplicationException {
        public String symbolName;

        UninvocableEntityException (String symbolName) {
            this.symbolName = symbolName;
        }
    }

    public static class NoSuchTemplateException
            extends ApplicationException {
        public String missingFileName;

        NoSuchTemplateException (String missingFileName) {
            this.missingFileName = missingFileName;
        }
    }

    public static Object GetMetaData (Object value) {
        Object metadata;
        // null has no metadata. Types that implement Metadata describe themselves, and all other
        // values yield their Class.
        if (value == null) {
            metadata = null;
            
        } else if (value instanceof Metadata) {
            metadata = ((Metadata) value).getMetadata();
            
        } else {
            metadata = value.getClass();
        }
        return metadata;
    }
    
    public abstract Object getMetadata();

    public String getPagePath () {
        ClassLoader cl;

        cl = getClass().getClassLoader();

        // The page class must have been loaded by a TemplateClassLoader, or the cast throws.
        return ((TemplateClassLoader) cl).getPagePath ();
    }

    protected String getExtends () {
        return null;
    }

    protected String getOutput() {
        return null;
    }

    public void _whitespace(Writer w, String s) throws IOException {
        pageContext.emitWhitespace(w, s);
    }

    public static boolean _emptyTag(Tag tag) throws JspException {
            Tag t = (Tag)tag;
            t.doStartTag();
            // The tag has no body, so start and end run back to back. A true result means the page
            // must stop, because the end tag returned SKIP_PAGE.
            return (t.doEndTag() == Tag.SKIP_PAGE);
    }

    public static boolean _emptyTcfTag(Tag tag) throws Throwable {
        // The cast happens before the try block, so a handler that does not implement
        // TryCatchFinally throws immediately.
        TryCatchFinally t = (TryCatchFinally)tag;
        try {
            tag.doStartTag();
            return (tag.doEndTag() == Tag.SKIP_PAGE);
        } catch (Throwable exc) {
            // A throwable from start or end is handed to doCatch and false is returned. Whatever
            // doCatch throws propagates. doFinally runs in every case.
            t.doCatch(exc);
            return false;
        } 
		finally {
            t.doFinally();
        }
    }

    public String _templateName(Tag parent) {
        String tname;

        if (parent instanceof ImportedTag) {
            // An imported tag without a prefix is named "cf" plus its name. One with a prefix is
            // named "cf_" plus its name.
            if (((ImportedTag) parent).getPrefix() == null) {
                tname = "cf" +  ((ImportedTag)parent).getName();
            } else {
                tname = "cf_" + ((ImportedTag)parent).getName();
            }
        } else if (parent instanceof CustomTag) {
            tname = ((CustomTag) parent).getName();
            // Custom tag names already starting with "cfa_" are kept. All others get the "cf_"
            // prefix.
            if (tname.startsWith("cfa_") == false)
                tname = "cf_" + tname;
        } else if (parent instanceof coldfusion.tagext.lang.ModuleTag) {
            tname = coldfusion.runtime.TemplateName.getTemplateName(
                    ((ModuleTag) parent).getTemplate().getPagePath(), _isTopPage());
        } else {
            tname = null;
        }
        
        return tname;
    }

    private static final int getQueryParamCount (String url) {
        int countQuery = 0;

        // Each '=' is counted as one query parameter. For example, "p.cfm?x=1&y=2" counts 2.
        for (int iCount = 0; iCount < url.length(); iCount++) {
            if (url.charAt(iCount) == '=') countQuery++;
        }
        
        return countQuery;
    }

    public final String urlSessionFormat (String url) {
        return urlSessionFormat(url, pageContext);
    }

   public static final String urlSessionFormat (String url, PageContext pc) {
        String newURL;
        StringBuffer temp = new StringBuffer();
        boolean isTokenPresent = false;
        
        String newURL1 = ((HttpServletResponse) pc
                                .getResponse()).encodeURL(url);
        Object client = pc.findAttribute("client");

        temp.append(newURL1);
        int countQuery = getQueryParamCount(newURL1);
                
        // Request is for new CLient ID
        if (client != null && client instanceof ClientScope) {
            ClientScope cScope = (ClientScope) client;
            if (cScope.isNew() || cScope.isClientIdFromUrl()) {
                // If jsession id is there, then there will be 2 parameters
                if (newURL1.indexOf("jsessionid") > 0 || newURL1.indexOf("JSESSIONID") > 0) {
                    if (countQuery > 1) temp.append("&");
                    else temp.append("?");
                }
                else {
                    if (countQuery > 0) temp.append("&");
                    else temp.append("?");
                }
                                    
                temp.append(cScope.resolveName("urltoken"));
                isTokenPresent = true;
            }
        }
        
        // Request is for new SESSION ID
        Object session = pc.findAttribute("session");
        if (session != null && session instanceof SessionScope) {
        SessionScope sScope = (SessionScope) session;
            // The session token is added only for a non-J2EE session, and only when no client
            // token was already appended, so the URL gets at most one token.
            if (!sScope.IsJ2eeSession() && !isTokenPresent && (sScope.isNew() || sScope.isIdFromURL())) {
                // If jsession id is there, then there will be 2 parameters
                if (newURL1.indexOf("jsessionid") > 0 || newURL1.indexOf("JSESSIONID") > 0) {
                    if (countQuery > 1) temp.append("&");
                    else temp.append("?");
                }
                else {
                    if (countQuery > 0) temp.append("&");
                    else temp.append("?");
                }
                                    
                temp.append(sScope.resolveName("urltoken"));
            }
        }
        newURL = temp.toString();
        return newURL;
    }


    // ----- Operators ---------------------------------------------------------------

    public static double _div (double lhs, double rhs) {
        // Double division by zero would quietly give an infinity or NaN, so zero is rejected
        // first.
        if (rhs == 0.0) {
            throw new DivideByZeroException();
        }
        
        return lhs / rhs;
    }

    public static int _idiv (int lhs, int rhs) {
        if (rhs == 0) {
            throw new DivideByZeroException();
        }
        
        // Java integer division truncates toward zero: -7 and 2 give -3.
        return (int) (lhs / rhs);
    }

    public static int _mod (int lhs, int rhs) {
        if (rhs == 0) {
            throw new DivideByZeroException();
        }
        
        // The remainder takes the sign of lhs: -7 and 3 give -1.
        return lhs % rhs;
    }

    public static void checkRequestTimeout (String template) {
        // A request already marked as timed out is aborted at this check, and the template is
        // named in the error.
        if (RequestMonitor.isRequestTimedOut()) {
            throw new coldfusion.runtime.RequestTimedOutException(template);
        }
    }

    // ----- Echo items---------------------------------------------------------------
    public static long _echoExpr (long in) {
        return in;
    }

    public static double _echoExpr (double in) {
        return in;
    }

    public static boolean _echoExpr (boolean in) {
        return in;
    }

    public static Object _echoExpr (Object in) {
        return in;
    }

// ----- Parameters ---------------------------------------------------------

    public static Object _checkParam (String name, Object defaultValue, CFPage page) {
        Object o = ((CfJspPage) page).pageContext.findAttribute(name);
        // if name is something like a[1], may have to evaluate it
        if (o == null && name.indexOf("[") != -1) {
            try {
                o = ExprClassLoader.evaluate(name, page);
            } catch (Exception e) {
                // ignore
            }
        }
        if (o == null) {
            // A non-null default is stored and returned. A null default means the parameter is
            // required, so its absence throws.
            if (defaultValue != null) {
                o = defaultValue;
                try {
                    ((CfJspPage) page).pageContext.setAttribute(name, o);
                } catch (Exception exc) { // fall back to setting it as a page variable
                    page.SetVariable(name, o); // page variable
                }
            } else {
                throw new ParameterNotFoundException(name);
            }
        }
        return o;
    }

    public void checkSimpleParameter(Variable v, Object defaultValue) {
        try {
            _get(v);
        } catch (UndefinedVariableException x) {
            // The default is stored through the Variable only when the variable is undefined.
            if (defaultValue != null) v.set(defaultValue);
            else throw new ParameterNotFoundException(v.name);
        }
    }

    public void checkSimpleParameter(Variable v, String key, String msgKey, Object defaultValue) {
        try {
            Map s = Cast._Map(_get(v));
            if (!s.containsKey(key)) {
                if (defaultValue != null) s.put(key, defaultValue);
                else throw new ParameterNotFoundException(msgKey);
            }
        } catch (Exception x1) {
            // defaultValue has to be a string, structs are never
            // going to be defined
            _checkParam(msgKey, defaultValue, (CFPage) this);
        }
    }
    
    public static class ParameterNotFoundException
            extends ExpressionException {
        public String paramName;

        ParameterNotFoundException (String paramName) {
            this.paramName = paramName;
        }
    }

    public static class ArrayBoundException
            extends ExpressionException {
        public int aIndex;
        public int aDimension = -1;
        public String aName;

        ArrayBoundException (int aIndex) {
            this.aIndex = aIndex;
        }

        void setVariableName (String aName) {
            this.aName = aName;
        }

        void setFailedDimension (int adim) {
            aDimension = adim;
        }

        public String getMessage () {
            // One of four message keys is chosen, depending on whether a variable name and a
            // failed dimension were recorded.
            if (aName != null) {
                if (aDimension != -1)
                    return NeoException.getString(this, "messageDimName", locale);
                else
                    return NeoException.getString(this, "messageName", locale);
            } else {
                if (aDimension != -1) {
                    return NeoException.getString(this, "messageDim", locale);
                } else
                    return NeoException.getString(this, "message", locale);
            }
        }
    }

	//checked at runtime instead of compile - time
	public void _checkCFImport() {
		LicenseManager.checkCFImport();
	}
        
	// obtain true or false from start,end,step of condition rather than calling function imbetween
	public static final boolean _checkCondition(double step, double start, double end){
		// This is the loop test for the given start, end and step. A positive step continues while
		// start <= end; a zero or negative step continues while start >= end. Step 1 from 1 to 10
		// gives true, and step -1 from 1 to 10 gives false.
		return ((step>0 && start<=end) || (step<=0 && start>=end));
	}
}
