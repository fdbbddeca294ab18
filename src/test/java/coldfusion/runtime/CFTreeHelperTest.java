package coldfusion.runtime;

import static org.junit.Assert.assertEquals;

import coldfusion.sql.DataSrcImpl;
import coldfusion.sql.QueryTable;
import coldfusion.sql.SqlImpl;
import coldfusion.tagext.sql.TestPage;

import java.sql.SQLException;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Trees built from the rows of queries on the in-process HSQLDB data source "cfsql". */
public class CFTreeHelperTest {

	@BeforeClass
	public static void createTables() throws SQLException {
		TestPage.sql("drop table CITIES if exists", "drop table NODES if exists",
				"create table CITIES (REGION varchar(10), CITY varchar(10))",
				"insert into CITIES values ('East', 'Boston')", "insert into CITIES values ('East', 'Albany')",
				"insert into CITIES values ('West', 'Reno')",
				"create table NODES (ITEM varchar(10), TREEVALUE varchar(10), LABEL varchar(10), PARENT varchar(10))",
				"insert into NODES values ('fruit', 'fruit', 'Fruit', '')",
				"insert into NODES values ('apple', 'apple', 'Apple', 'fruit')",
				"insert into NODES values ('apple', 'apple', 'Crab', 'fruit')");
	}

	private static QueryTable query(String sql) throws SQLException {
		SqlImpl impl = new SqlImpl();
		impl.setConnectionSource(new DataSrcImpl("cfsql"));
		impl.setSql(sql);
		return (QueryTable) impl.execute(false);
	}

	private static Array array(Object... items) {
		Array a = new Array();
		for (Object item : items)
			a.add(item);
		return a;
	}

	private static Struct struct(Object... namesAndValues) {
		Struct s = new Struct();
		for (int i = 0; i < namesAndValues.length; i += 2)
			s.put(namesAndValues[i], namesAndValues[i + 1]);
		return s;
	}

	/** Shows the tree string with its separators as |, ; and ~. */
	private static String shown(String tree) {
		return tree.replace('\u0001', '|').replace('\u0002', ';').replace('\u0003', '~');
	}

	@Test
	public void buildsATreeFromTheKeyColumnsOfAQuery() throws SQLException {
		Map stTrees = struct("cities", struct("stChildren", new Struct(), "children", new Array()));
		CFTreeHelper.query2map(stTrees, query("select REGION, CITY from CITIES order by REGION, CITY"), "cities",
				array("REGION", "CITY"), array("REGION", "CITY"), new Array(), new Array(), array("r.cfm"),
				new Array(), array("yes", "no"));
		Array vRoot = CFTreeHelper.getRootElements(array(struct("query", "cities", "parent", "", "queryAsRoot", "no")),
				array(stTrees), new Struct(), "");
		assertEquals(";-1|East|East|~|~|r.cfm|~|~;0|Albany|Albany|~|~|~|~|H;0|Boston|Boston|~|~|~|~|H"
				+ ";-1|West|West|~|~|r.cfm|~|~;0|Reno|Reno|~|~|~|~|H", shown(CFTreeHelper.getCFTreeString(vRoot)));
	}

	/** Rows name their parents; a repeated value is made unique and its treevalue follows. */
	@Test
	public void relatesRowsToTheirParentsAndMakesValuesUnique() throws SQLException {
		QueryTable nodes = query("select * from NODES order by LABEL desc");
		Map stTrees = CFTreeHelper.query2map(new Struct(), nodes, "ITEM", "TREEVALUE", "LABEL", "PARENT", true, "",
				"", "", "", "yes");
		CFTreeHelper.defineRelationShips(stTrees, nodes);
		nodes.beforeFirst();
		nodes.next();
		nodes.next();
		nodes.next();
		assertEquals("apple_1", nodes.getObject("TREEVALUE"));
		Array info = array(struct("value", "fruit", "parent", ""), struct("value", "apple", "parent", "fruit"));
		Array vRoot = CFTreeHelper.getRootElements(info, new Array(), stTrees, "fruit,apple");
		assertEquals(";-1|fruit|Fruit|~|~|~|~|~;0|apple|Crab|~|~|~|~|~;0|apple|Apple|~|~|~|~|~",
				shown(CFTreeHelper.getCFTreeString(vRoot)));
	}
}
