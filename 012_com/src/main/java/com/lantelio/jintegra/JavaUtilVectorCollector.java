/*
 * Adapts a java.util.Vector to the same one-based collection operations as the List collector,
 * using the Vector-specific methods elementAt, insertElementAt and removeElementAt. canHandle must
 * succeed before any other call, since it sets v. Dispatch.fallbackFlag again decides whether a
 * numeric argument is used purely as a position or also as an element value.
 */
package com.lantelio.jintegra;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

public class JavaUtilVectorCollector implements Collectionable
{
	Vector v;
	/**
	 * An array index is reduced to its first element. item(1) reads elementAt(0), and a null
	 * stored at that position is treated as an error.
	 */
	public Object item(Object index) throws AutomationException
	{
		if (index != null && index.getClass().isArray())
			index = Array.get(index, 0);
		if (index != null && index instanceof Number)
		{
			int i = ((Number)index).intValue() -1;
			Object o = null;
			o = v.elementAt(i);
			if (o == null) 
				throw new AutomationException(0x80020005L);
				
			return o;
		}
		// Unlike the List collector, a non-numeric index is rejected without being logged.
		throw new AutomationException(0x80020005L);
	}
	public void add(Object o, Object key, Object before, Object after) throws AutomationException
	{
		if (key != null) 
			throw new AutomationException(0x80020005L, ErrorMessages.KEY_CANNOT_BE_SPECIFIED);
		// idx is the index in the collection to insert the added object
		int idx = -1;
		if (before != null)
		{
			if (after != null) 
				throw new AutomationException(0x80020005L, ErrorMessages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);
			if (before instanceof Number)
			{
				idx = ((Number)before).intValue() - 1;
				if (!Dispatch.fallbackFlag)
				{
					v.insertElementAt(o, idx);
					return;
				}
			}
			idx = v.indexOf(before);
			if (idx == -1)	throw new AutomationException(0x80020005L, ErrorMessages.BEFORE_OBJECT_NOT_FOUND);
			v.insertElementAt(o, idx);
		} else
		{
			if (after != null)
			{
				if (before != null) throw new AutomationException(0x80020005L, ErrorMessages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);
				if (after instanceof Number)
				{
                    // after=2 gives idx 1, and the insertion at idx+1=2 puts o right behind the
                    // second element.
                    idx = ((Number)after).intValue() - 1;
                    if (!Dispatch.fallbackFlag)
                    {
                        v.insertElementAt(o,idx+1);
                        return;
                    }
				}
				idx = v.indexOf(after);
				if (idx == -1)
					throw new AutomationException(0x80020005L, ErrorMessages.AFTER_OBJECT_NOT_FOUND);
				v.insertElementAt(o,idx+1);
			} else
			{
				// With no before or after, o is appended.
				v.addElement(o);
				return;
			}
		}
	}
	public int count()  throws AutomationException
	{

		return(v.size());
	}
	/**
	 * Enumerates the Vector's elements directly through its own Enumeration.
	 */
	public Enumeration _NewEnum()  throws AutomationException
	{
		return new com.lantelio.jintegra.EnumerationWrapper(v.elements());
	}

	/**
	 * Removes by one-based position for a Number, or by element otherwise, and throws if the
	 * element is not found.
	 */
	public void remove(Object o) throws AutomationException
	{
		if (o == null)
			throw new AutomationException(0x80020005L);
		int idx = -1;
		if (o instanceof Number)
		{
			idx = ((Number)o).intValue() - 1;
			v.removeElementAt(idx);
			// With fallbackFlag set, the Number is also removed as an element after the positional
			// removal.
			if (!Dispatch.fallbackFlag) return;
		}			
		if (!v.removeElement(o))
			throw new AutomationException(0x80020005L, ErrorMessages.OBJECT_NOT_FOUND);
	}
	/**
	 * Records the Vector that later calls operate on.
	 */
	public boolean canHandle(Object o)
	{
		if (o instanceof Vector)
		{
			v = (Vector)o;
			return true;
		}
		return false;
	}
}
