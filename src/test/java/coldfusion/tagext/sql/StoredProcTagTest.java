/*
 * Tests StoredProcTag with nested ProcParamTag and ProcResultTag against procedure BONUS.
 * createProcedure recreates BONUS and table STAFF before each test. BONUS selects the NAME for
 * P_ID into P_NAME and adds 10 to P_AMOUNT. It also returns a cursor over the STAFF rows whose ID
 * is at least P_ID. Each test follows the order a page uses: start opens the procedure tag, the
 * child tags take it as parent and run doStartTag, and end runs doAfterBody then doEndTag. OUT
 * values and result sets are then read back as page attributes.
 */
package coldfusion.tagext.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import coldfusion.filter.FormScope;
import coldfusion.runtime.NeoPageContext;
import coldfusion.sql.QueryTable;

import java.sql.SQLException;
import java.util.Map;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Before;
import org.junit.Test;

/** cfstoredproc with cfprocparam and cfprocresult on an HSQLDB SQL/PSM procedure. */
public class StoredProcTagTest {
	private NeoPageContext page;
	private StoredProcTag proc;

	@Before
	public void createProcedure() throws SQLException {
		TestPage.sql("drop procedure BONUS if exists", "drop table STAFF if exists",
				"create table STAFF (ID int primary key, NAME varchar(20))",
				"insert into STAFF values (1, 'Bob')", "insert into STAFF values (3, 'Cy Young')",
				"create procedure BONUS(in P_ID int, out P_NAME varchar(20), inout P_AMOUNT int)"
						+ " reads sql data dynamic result sets 1 begin atomic"
						+ " declare RESULT cursor with return for select ID, NAME from STAFF where ID >= P_ID order by ID;"
						+ " select NAME into P_NAME from STAFF where ID = P_ID;"
						+ " set P_AMOUNT = P_AMOUNT + 10; open RESULT; end");
		// The form scope is empty because cfstoredproc reads no form fields here.
		page = TestPage.page(new FormScope());
	}

	private void start(String procedure) throws Exception {
		proc = new StoredProcTag();
		proc.setPageContext(page);
		proc.setDatasource("cfsql");
		proc.setProcedure(procedure);
		// The start tag must return EVAL_BODY_INCLUDE so that the child parameter and result tags
		// get to run.
		assertEquals(Tag.EVAL_BODY_INCLUDE, proc.doStartTag());
	}

	private ProcParamTag param(String type, String cfsqltype, Object value, String variable, String dbvarname) throws Exception {
		ProcParamTag p = new ProcParamTag();
		p.setPageContext(page);
		p.setParent(proc);
		p.setType(type);
		p.setCfsqltype(cfsqltype);
		p.setValue(value);
		p.setVariable(variable);
		// dbvarname is set only when given. Without it a parameter's place comes from the order of
		// the tags.
		if (dbvarname != null)
			p.setDbvarname(dbvarname);
		return p;
	}

	private void end() throws Exception {
		proc.doAfterBody();
		proc.doEndTag();
	}

	@Test
	public void callsWithInOutAndInoutParametersAndReadsTheResultSet() throws Exception {
		start("BONUS");
		// Positional order matches BONUS: P_ID, P_NAME, then P_AMOUNT.
		param("IN", "CF_SQL_INTEGER", "1", null, null).doStartTag();
		param("OUT", "CF_SQL_VARCHAR", null, "who", null).doStartTag();
		// With P_ID 1, P_NAME becomes Bob and the amount goes from 5 to 5 + 10 = 15.
		param("INOUT", "CF_SQL_INTEGER", "5", "amount", null).doStartTag();
		ProcResultTag result = new ProcResultTag();
		result.setPageContext(page);
		result.setParent(proc);
		result.setName("staff");
		// The result tag names the page attribute "staff" for the procedure's returned cursor.
		result.doStartTag();
		end();

		assertEquals("Bob", page.getAttribute("who"));
		assertEquals(15, ((Number) page.getAttribute("amount")).intValue());
		QueryTable staff = (QueryTable) page.getAttribute("staff");
		assertEquals(2, staff.getRowCount());
		staff.next();
		// IDs 1 and 3 are both at least 1, so the cursor holds two rows, and the second next
		// reaches Cy Young.
		staff.next();
		assertEquals("Cy Young", staff.getString("NAME"));
		// as a page reads cfstoredproc.executionTime: the structure, then its element
		assertTrue(((Map) page.findAttribute("cfstoredproc")).get("executionTime") instanceof Long);
	}

	/**
	 * dbvarname finds the parameter's place in the procedure, whatever the tags' order; maxlength
	 * cuts an OUT string.
	 */
	@Test
	public void placesParametersByNameAndCutsLongOutValues() throws Exception {
		start("BONUS");
		ProcParamTag name = param("OUT", "CF_SQL_VARCHAR", null, "who", "P_NAME");
		name.setMaxlength(3);
		name.doStartTag();
		param("INOUT", "CF_SQL_INTEGER", "1", "amount", "P_AMOUNT").doStartTag();
		// The lowercase name p_id still finds P_ID, so matching by dbvarname ignores case.
		param("IN", "CF_SQL_INTEGER", "3", null, "p_id").doStartTag();
		end();
		assertEquals("Cy", page.getAttribute("who"));
		// The INOUT value 1 comes back as 1 + 10 = 11.
		assertEquals(11, ((Number) page.getAttribute("amount")).intValue());
		// The procedure's column description is published as a query under
		// CFSTOREDPROC.ProcedureColumns.
		assertTrue(page.findAttribute("CFSTOREDPROC.ProcedureColumns") instanceof QueryTable);
	}

	@Test
	public void refusesAnUnknownProcedure() throws Exception {
		start("NOSUCH");
		try {
			// With a dbvarname, the procedure is looked up as soon as the parameter tag starts, so
			// an unknown name fails there.
			param("IN", "CF_SQL_INTEGER", "1", null, "P_ID").doStartTag();
			fail();
		} catch (StoredProcNotFoundException e) {
			assertEquals("NOSUCH", e.procedure);
		}
		// After the failed lookup the ProcedureColumns entry is the empty string rather than a
		// query.
		assertEquals("", page.findAttribute("CFSTOREDPROC.ProcedureColumns"));
		start("NOSUCH");
		try {
			// Without parameters nothing is looked up early, so the error appears only at the
			// call, carrying its SQL text "{call NOSUCH}".
			end();
			fail();
		} catch (QueryTag.DatabaseQueryException e) {
			assertEquals("{call NOSUCH}", e.sql);
		}
	}
}
