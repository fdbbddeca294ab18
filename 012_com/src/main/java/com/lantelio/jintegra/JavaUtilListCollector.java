/*
 * Presents a java.util.List as a one-based collection with item, add, count, enumeration and
 * remove operations. canHandle must accept a List first, because it stores that list in v and
 * every other method reads v. Numeric positions are converted from one-based to zero-based before
 * the list is touched. Dispatch.fallbackFlag decides whether a numeric before, after or remove
 * argument is used only as a position, or whether control goes on to treat the number as an
 * element to look up.
 */
package com.lantelio.jintegra;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.List;

public class JavaUtilListCollector implements Collectionable
{
	List v;
	/**
	 * Loads a class whose name comes from xorString; if the lookup fails, the
	 * ClassNotFoundException propagates and no collector is built.
	 */
	JavaUtilListCollector() throws ClassNotFoundException
	{
		Class.forName(xorString(""));
	}
	/**
	 * Takes the first element when the index arrives as an array, then reads the list at one-based
	 * positions. A stored null counts as a failure, and any non-numeric index is logged before the
	 * exception is thrown.
	 */
	public Object item(Object index) throws AutomationException
	{
		if (index != null && index.getClass().isArray())
			index = Array.get(index, 0);
		if (index != null && index instanceof Number)
		{
			// One-based to zero-based, so item(1) returns v.get(0).
			int i = ((Number)(index)).intValue() -1;
			Object rc = v.get(i);
			if (rc == null)
				throw new AutomationException (0x80020005L);
				
			return(rc);
		}
		Log.logError(ErrorMessages.translate(ErrorMessages.PARAMETER_NOT_A_NUMBER, index));
		throw new AutomationException (0x80020005L);
	}
	/**
	 * A key is always rejected, and only one of before and after may be given. With neither, o is
	 * appended to the end of the list.
	 */
	public void add(Object o, Object key, Object before, Object after) throws AutomationException
	{
		if (key != null) throw new AutomationException(0x80020005L, ErrorMessages.KEY_CANNOT_BE_SPECIFIED);
		// idx is the index in the collection to insert the added object
		int idx = -1;
		if (before != null)
		{
			if (after != null) throw new AutomationException(0x80020005L, ErrorMessages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);
			if (before instanceof Number)
			{
				// before=3 gives index 2, so o takes the third slot and the old third element
				// moves down.
				idx = ((Number)before).intValue() - 1;
				if (!Dispatch.fallbackFlag)
				{
					v.add(idx, o);
					return;
				}
			}
			// Here before is looked up as an element, and o goes in front of its first occurrence.
			idx = v.indexOf(before);
			if (idx == -1)	throw new AutomationException(0x80020005L, ErrorMessages.BEFORE_OBJECT_NOT_FOUND);
			v.add(idx, o);
		} else
		{
			if (after != null)
			{
				if (before != null) throw new AutomationException(0x80020005L, ErrorMessages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);
				if (after instanceof Number)
				{
					// after=2 inserts at index 2, which is right behind the second element.
					idx = ((Number)after).intValue(); // no - needed since inserted after if use non-out of range value eg 0
					if (!Dispatch.fallbackFlag)
					{
						v.add(idx, o);
						return;
					}
				}
				idx = v.indexOf(after);
				if (idx == -1) throw new AutomationException(0x80020005L, ErrorMessages.AFTER_OBJECT_NOT_FOUND);
				v.add(idx + 1, o);
			} else v.add(o);
		}
	}
	public int count()  throws AutomationException
	{
		return(v.size());
	}
	public Enumeration _NewEnum()  throws AutomationException
	{
		return new com.lantelio.jintegra.EnumerationWrapper(new ListIteratorAdapter(v.listIterator()));
	}
	/**
	 * A Number is taken as a one-based position; anything else is removed as an element, and the
	 * call throws if that element is absent.
	 */
	public void remove(Object o) throws AutomationException
	{
		if (o == null)
			throw new AutomationException(0x80020005L);
		int idx = -1;
		if (o instanceof Number)
		{
			idx = ((Number)o).intValue()-1;		
			v.remove(idx);
			// When fallbackFlag is set, control goes on to remove the Number itself as an element,
			// and it throws if no such element exists.
			if (!Dispatch.fallbackFlag) return;
		}
		if (!v.remove(o))
			throw new AutomationException(0x80020005L, ErrorMessages.OBJECT_NOT_FOUND);
	}
	/**
	 * Stores the accepted list as the target of all later calls; an object that is not a List
	 * leaves v unchanged.
	 */
	public boolean canHandle(Object o)
	{
		if (o instanceof List)
		{
			v = (List)o;
			return true;
		}
		return false;
	}
	/**
	 * XORs each character with one of five keys, chosen by its position modulo 5. Applying the
	 * function twice restores the input.
	 */
	private static String xorString(String s) {
	    char a[] = s.toCharArray();
	    int i=0, len=a.length;
	    while (i<len) {
	        switch (i % 5) {
	        case 0:
	            a[i] ^= 26;
	            break;
	        case 1:
	            a[i] ^= 90;
	            break;
	        case 2:
	            a[i] ^= 101;
	            break;
	        case 3:
	            a[i] ^= 92;
	            break;
	        default:    
	            a[i] ^= 60;
	        }
	        i++;
	    }
	    return new String(a);
	}
}
