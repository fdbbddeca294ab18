/*
 * Tests how parse-tree nodes weigh their generated code, move runs of children into aggregations
 * once a page grows heavy, choose where tags such as cfbreak and cfcatch may be factored, and
 * borrow start tokens from ancestors. Pages are built by hand from TagNode, ExprNode and ASTstart
 * nodes, so no parser is involved.
 */
package coldfusion.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class NodeTest implements cfml40TreeConstants {

	/** A query tag weighs 100; with an expression attribute 105. */
	private static Node query(boolean withAttribute) {
		Node n = new TagNode(JJTCFQUERY, "cfquery");
		if (withAttribute)
			n.setNamedAttribute("sql", new ExprNode());
		return n;
	}

	private static void add(Node parent, Node child) {
		// Appending at index jjtGetNumChildren keeps children in the order they were added, which
		// the index-based assertions below rely on.
		parent.jjtAddChild(child, parent.jjtGetNumChildren());
	}

	@Test
	public void largePageIsFactoredIntoAggregations() {
		Node start = new ASTstart();
		Node[] queries = new Node[70];
		for (int i = 0; i < queries.length; i++)
			add(start, queries[i] = query(false));
		// The 70 query tags weigh 70 × 100 = 7000, and the asserted total of 7005 leaves 5 for the
		// start node itself.
		assertEquals(7005, start.getCodeSizeWeight());

		Map factored = new HashMap();
		start.factorNodes(factored);

		// the first 6000 of weight went into one aggregation that stands where they stood
		assertEquals(1, factored.size());
		Node aggregation = (Node) factored.get("_factor0");
		// Sixty queries weigh 6000 and go into the aggregation, so the start node keeps that
		// aggregation plus the 70 − 60 = 10 remaining queries, which makes 11 children.
		assertEquals(11, start.jjtGetNumChildren());
		assertSame(aggregation, start.jjtGetChild(0));
		assertSame(start, aggregation.jjtGetParent());
		assertEquals(60, aggregation.jjtGetNumChildren());
		assertSame(queries[59], aggregation.jjtGetChild(59));
		assertSame(aggregation, queries[0].jjtGetParent());
		assertSame(queries[60], start.jjtGetChild(1));
	}

	@Test
	public void smallPageIsLeftAlone() {
		Node start = new ASTstart();
		// Fifty tags of 105 weigh 5250, and factorNodes is expected to leave the page unchanged
		// and the map empty.
		for (int i = 0; i < 50; i++)
			add(start, query(true));
		Map factored = new HashMap();
		start.factorNodes(factored);
		assertEquals(0, factored.size());
		assertEquals(50, start.jjtGetNumChildren());
	}

	@Test
	public void casesOfASwitchAreHoisted() {
		// 12 cases of 510 under a switch of 6140: each case's body moves into its own aggregation
		ASTcfswitch cfswitch = new ASTcfswitch(new ExprNode());
		for (int c = 0; c < 12; c++) {
			Node cfcase = new ASTcfcase();
			for (int i = 0; i < 5; i++)
				add(cfcase, query(false));
			add(cfswitch, cfcase);
		}
		// Five queries weigh 500, and the asserted 510 per case and 6140 for the switch (12 × 510
		// + 20) come from the node weights.
		assertEquals(6140, cfswitch.getCodeSizeWeight());
		Map factored = new HashMap();
		cfswitch.factorNodes(factored);
		// Aggregation keys are numbered from _factor0, so the twelfth case's body is stored under
		// _factor11.
		assertEquals(12, factored.size());
		Node lastCase = cfswitch.jjtGetChild(11);
		assertTrue(lastCase instanceof ASTcfcase);
		assertEquals(1, lastCase.jjtGetNumChildren());
		assertSame(factored.get("_factor11"), lastCase.jjtGetChild(0));
		assertEquals(5, lastCase.jjtGetChild(0).jjtGetNumChildren());
	}

	@Test
	public void breakTargetsItsLoopAndCatchNeedsATry() {
		Node start = new ASTstart();
		Node loop = new TagNode(JJTCFLOOP, "cfloop");
		Node cfbreak = new TagNode(JJTCFBREAK, "cfbreak");
		add(start, loop);
		add(loop, cfbreak);
		// cfbreak is factored together with its enclosing cfloop, and a loop targets itself.
		assertSame(loop, cfbreak.getFactoringTarget());
		assertSame(loop, loop.getFactoringTarget());

		Node strayBreak = new TagNode(JJTCFBREAK, "cfbreak");
		add(start, strayBreak);
		try {
			// With no cfloop above it, the exception names both the tag it looked for and the tag
			// that looked.
			strayBreak.getFactoringTarget();
			fail();
		} catch (Node.AncestorNotFoundException e) {
			assertEquals("cfloop", e.parentTagName);
			assertEquals("cfbreak", e.childTagName);
		}

		start = new ASTstart();
		Node cfcatch = new TagNode(JJTCFCATCH, "cfcatch");
		cfcatch.setStartToken(new Token(12));
		add(start, cfcatch);
		try {
			start.isSelfContained();
			fail();
		} catch (Node.AncestorNotFoundException e) {
			assertEquals("cftry", e.parentTagName);
			assertEquals("cfcatch", e.childTagName);
			assertEquals(12, e.currentToken.beginLine);
		}

		// inside a function definition everything stays with the function
		Node function = new ASTfunctionDefinition();
		Node cftry = new TagNode(JJTCFTRY, "cftry");
		Node inner = new TagNode(JJTCFCATCH, "cfcatch");
		add(function, cftry);
		add(cftry, inner);
		// The function definition overrides the cftry that would otherwise be the target.
		assertSame(function, inner.getFactoringTarget());
	}

	@Test
	public void tokensAreBorrowedFromAncestors() {
		Node start = new ASTstart();
		Node child = query(false);
		add(start, child);
		try {
			// Neither the child nor any ancestor has a start token yet, so the lookup fails with
			// CompilerInternalException.
			child.getStartToken();
			fail();
		} catch (CompilerInternalException expected) {
		}
		Token token = new Token(3);
		start.setStartToken(token);
		// Once the parent has a token, the child returns that same token, and its line number
		// comes from that token.
		assertSame(token, child.getStartToken());
		assertEquals(3, child.getLine());
	}
}
