package pages;

import coldfusion.runtime.ArgumentCollection;
import coldfusion.runtime.CFPage;
import coldfusion.runtime.Cast;
import coldfusion.runtime.Struct;
import coldfusion.runtime.UDFMethod;
import coldfusion.runtime.Variable;
import coldfusion.runtime.VariableScope;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * hello.cfm as the compiler writes it:
 * <pre>
 * &lt;cfset greeting = "Hello, " &amp; name&gt;
 * &lt;cfset total = 0&gt;
 * &lt;cfloop index="i" from="1" to="#count#"&gt;&lt;cfset total = total + twice(i)&gt;&lt;/cfloop&gt;
 * &lt;cfset calc = StructNew()&gt;&lt;cfset calc.twice = twice&gt;
 * &lt;cfset ratio = total / divisor&gt;
 * &lt;cfoutput&gt;#greeting#: total #total#, ratio #ratio#, calc.twice(5) #calc.twice(5)#
 * &lt;cfif greeting contains "hello"&gt;contains hello&lt;/cfif&gt;
 * &lt;cfif total GT 10&gt;big&lt;/cfif&gt;&lt;/cfoutput&gt;
 * &lt;cf_shout text="#greeting#"&gt;
 * after
 * &lt;cffunction name="twice"&gt;&lt;cfargument name="n"&gt;&lt;cfreturn n * 2&gt;&lt;/cffunction&gt;
 * </pre>
 */
public final class HelloPage extends CFPage {
	private Variable TOTAL;

	private static final UDFMethod TWICE = new UDFMethod("TWICE", new String[] { "N" }) {
		protected Object runFunction(CFPage page, ArgumentCollection arguments) {
			return new Double(Cast._double(_arrayGetAt(arguments, (Object) new Double(1))) * 2);
		}
	};

	protected void bindPageVariables(VariableScope varScope) {
		super.bindPageVariables(varScope);
		TOTAL = varScope.bind("TOTAL");
	}

	public void registerUDFs() {
		registerUDF("TWICE", TWICE);
	}

	protected Object runPage() throws Throwable {
		JspWriter out = pageContext.getOut();
		Tag parent = this.parent;
		_set("GREETING", "Hello, " + Cast._String(_get("NAME")));
		TOTAL.set(new Double(0));
		double to = Cast._double(_get("COUNT"));
		for (double i = 1; _checkCondition(1, i, to); i++) {
			_set("I", i);
			TOTAL.set(new Double(Cast._double(_get(TOTAL))
					+ Cast._double(_invokeUDF(_get("TWICE"), "TWICE", this, new Object[] { new Double(i) }))));
		}
		_set("CALC", new Struct());
		_structSetAt("CALC", new Object[] { "TWICE" }, _get("TWICE"));
		_set("RATIO", _div(Cast._double(_get(TOTAL)), Cast._double(_get("DIVISOR"))));
		out.write(Cast._String(_get("GREETING")));
		out.write(": total ");
		out.write(Cast._String(_autoscalarize(TOTAL)));
		out.write(", ratio ");
		out.write(Cast._String(_get("RATIO")));
		out.write(", calc.twice(5) ");
		out.write(Cast._String(_invoke(_get("CALC"), "TWICE", new Object[] { new Double(5) })));
		_whitespace(out, "\n");
		if (_contains(Cast._String(_get("GREETING")), "hello"))
			out.write("contains hello\n");
		if (_compare(_get(TOTAL), 10) > 0)
			out.write("big\n");
		ShoutTag shout = (ShoutTag) _initTag(ShoutTag.class, 0, parent);
		shout.setText(Cast._String(_get("GREETING")));
		if (_emptyTag(shout))
			return null;
		out.write("\nafter");
		return null;
	}

	public Object getMetadata() {
		return null;
	}
}
