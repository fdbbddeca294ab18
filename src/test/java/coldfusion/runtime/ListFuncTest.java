/*
 * Checks the list functions on literal lists. Every character of a delimiter string counts as a
 * delimiter, and empty elements do not count as elements. The second test checks that positions
 * outside the list, an unknown qualify mode and a non-numeric value in a numeric sort each throw a
 * typed exception that carries the offending argument.
 */
package coldfusion.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ListFuncTest {

	@Test
	public void listFunctionsWithDefaultAndCustomDelimiters() {
		assertEquals("a,b,c", ListFunc.ListAppend("a,b", "c", ","));
		// With several delimiter characters, the appended element is joined with the first one,
		// ";".
		assertEquals("a,b;c", ListFunc.ListAppend("a,b", "c", ";,"));
		// Empty elements and the trailing delimiter are dropped: "a,,b," becomes "a-b".
		assertEquals("a-b", ListFunc.ListChangeDelims("a,,b,", "-"));
		assertEquals("a::b::c", ListFunc.ListChangeDelims("a;b|c", "::", ";|"));
		// ListContains matches a substring: "nan" is found inside "banana", the second element.
		assertEquals(2, ListFunc.ListContains("apple,banana", "nan", ","));
		assertEquals(2, ListFunc.ListContainsNoCase("apple|BANANA", "nan", "|"));
		assertEquals("a,c", ListFunc.ListDeleteAt("a,b,c", 2, ","));
		assertEquals("a;b", ListFunc.ListDeleteAt("a;b;c", 3, ";"));
		assertEquals(3, ListFunc.ListFind("a,b,c", "c", ","));
		assertEquals(0, ListFunc.ListFind("a,b,c", "C", ","));
		// " x" is two delimiters, space and x, so "a x b x C" splits into a, b, C, and "c" matches
		// the third ignoring case.
		assertEquals(3, ListFunc.ListFindNoCase("a x b x C", "c", " x"));
		assertEquals("a", ListFunc.ListFirst(",,a,b", ","));
		// Positions count only non-empty elements, so position 2 of "a,,b,c" is "b".
		assertEquals("b", ListFunc.ListGetAt("a,,b,c", 2, ","));
		assertEquals("a;x;b", ListFunc.ListInsertAt("a;b", 2, "x", ";,"));
		assertEquals("c", ListFunc.ListLast("a/b/c/", "/"));
		assertEquals(3, ListFunc.ListLen("a,,b,c,", ","));
		assertEquals("x,a,b", ListFunc.ListPrepend("a,b", "x", ","));
		// "char" quotes only non-numeric elements; "ALL" quotes every element, the mode is matched
		// ignoring case, and empty elements are dropped.
		assertEquals("'a',1,2.5", ListFunc.ListQualify("a,1,2.5", "'", ",", "char"));
		assertEquals("'a';'b'", ListFunc.ListQualify("a;;b", "'", ";,", "ALL"));
		// ListRest returns the text after the first element unchanged, including empty elements
		// and the trailing delimiter.
		assertEquals("b,,c,", ListFunc.ListRest("a,b,,c,", ","));
		assertEquals("a;x;c", ListFunc.ListSetAt("a;b;;c", 2, "x", ";,"));
		assertEquals("1,2,10", ListFunc.ListSort("10,2,1", "numeric", "asc", ","));
		// A "text" sort is case-sensitive: descending puts b, then a, then B.
		assertEquals("b;a;B", ListFunc.ListSort("a;B;b", "text", "desc", ";,"));
		assertEquals("a,b,C", ListFunc.ListSort("b,C,a", "textnocase", "asc", ","));
		assertEquals(3, ListFunc.ListToArray("x|y||z", "|").size());
		assertEquals(2, ListFunc.ListValueCount("a,b,a,A", "a", ","));
		assertEquals(3, ListFunc.ListValueCountNoCase("a,b,a,A", "a", ","));
	}

	@Test
	public void positionsOutsideTheListAndBadArgumentsThrow() {
		String[] functions = { "ListGetAt", "ListSetAt", "ListDeleteAt", "ListInsertAt" };
		// Parallel to functions and lists: 0 is below the first position, 4 is past the three
		// elements of "a,b,,c", 3 is past the two of "a,,b", and an empty list has no position 1.
		int[] positions = { 0, 4, 3, 1 };
		String[] lists = { "a,b", "a,b,,c", "a,,b", "" };
		for (int i = 0; i < functions.length; i++) {
			try {
				if (i == 0)
					ListFunc.ListGetAt(lists[i], positions[i], ",");
				else if (i == 1)
					ListFunc.ListSetAt(lists[i], positions[i], "x", ",");
				else if (i == 2)
					ListFunc.ListDeleteAt(lists[i], positions[i], ",");
				else
					ListFunc.ListInsertAt(lists[i], positions[i], "x", ",");
				fail(functions[i]);
			} catch (InvalidListIndexException e) {
				assertEquals(functions[i], e.functionName);
				assertEquals(positions[i], e.index);
			}
		}
		try {
			// "some" is neither of the accepted modes, "char" and "all".
			ListFunc.ListQualify("a,b", "'", ",", "some");
			fail();
		} catch (ListQualifyElementsException e) {
			assertEquals("some", e.elements);
		}
		try {
			ListFunc.ListSort("1,x", "numeric", "asc", ",");
			fail();
		} catch (Cast.NumberConversionException e) {
			assertEquals("x", e.value);
		}
	}
}
