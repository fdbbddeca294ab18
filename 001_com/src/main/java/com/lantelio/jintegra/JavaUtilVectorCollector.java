/*
 * Adapts a java.util.Vector to the Collectionable interface using one-based positions. canHandle
 * binds the vector, and item, add, remove, count and _NewEnum then work on that bound vector.
 * canHandle must succeed before any other call, because the others use the vector field without a
 * null check. Lookup failures and bad arguments raise AutomationException, all with the same error
 * code.
 */
package com.lantelio.jintegra;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

public class JavaUtilVectorCollector implements Collectionable {

	Vector vector;

	public Object item( Object index) throws AutomationException  { 

		// An array index is reduced to its first element. A Number n then maps to zero-based n-1,
		// so item(1) returns element 0.
		if( index != null && index.getClass().isArray())
			index = Array.get( index, 0);

		if( index != null && index instanceof Number) {
			int i = ((Number) index).intValue() -1 ;

			Object obj = vector.elementAt( i);

			// A null element, or an index that is not a Number, raises the error.
			if( obj != null) 
                            return obj;
                        else throw new AutomationException(2147614725L);
		}
		else throw new AutomationException(2147614725L);
	}

	public void add( Object newItem, Object key, Object before, Object after) throws AutomationException {

		if( key != null) throw new AutomationException(2147614725L, ErrorMessages.KEY_CANNOT_BE_SPECIFIED);

		int i=-1;

		if( before != null) {

			if( after != null) throw new AutomationException(2147614725L, ErrorMessages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);

			// A Number before-position of 3 inserts at zero-based 2, so newItem takes the place of
			// the old third element. When Dispatch.controlFlag is zero, this returns without
			// searching for before as an element.
			if( before instanceof Number) {
				i = ((Number) before).intValue() -1;
                                if (Dispatch.controlFlag == 0)
                                    { vector.insertElementAt( newItem, i); return; }
			}

			// Otherwise before is matched with equals, and newItem takes its index, moving it back
			// one place.
			i = vector.indexOf( before);

			if( i == -1) throw new AutomationException(2147614725L, ErrorMessages.BEFORE_OBJECT_NOT_FOUND);

			vector.insertElementAt( newItem, i);
		}

		else if( after != null) {

			if( before != null) throw new AutomationException(2147614725L, ErrorMessages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);

			// After-position n inserts at n, just past the one-based nth element, so after=1 gives
			// index 1.
			if( after instanceof Number) { 
				i = ((Number) after).intValue() -1;
                                if (Dispatch.controlFlag == 0)
                                    { vector.insertElementAt( newItem, i+1); return;}
			}

			i = vector.indexOf( after);

			if( i == -1) throw new AutomationException(2147614725L, ErrorMessages.AFTER_OBJECT_NOT_FOUND);

			vector.insertElementAt( newItem, i+1);
		}

		else vector.addElement( newItem);
	}

	public int count() throws AutomationException  {

		return vector.size();
	}

	public Enumeration _NewEnum() throws AutomationException {

		return new EnumerationWrapper( vector.elements());
	}

	public void remove( Object removeThis) throws AutomationException  {

		if( removeThis == null) throw new AutomationException(2147614725L);

		int i = -1;
		if( removeThis instanceof Number) {
			i = ((Number) removeThis).intValue()  -1;
                        vector.removeElementAt( i);
                        if (Dispatch.controlFlag == 0)
                            { return; }
		}

		if( vector.removeElement( removeThis) == false) throw new AutomationException(2147614725L, ErrorMessages.OBJECT_NOT_FOUND);
	}

	public boolean canHandle( Object collection) {

		// Binds the collection only when it is a Vector, and a later successful call replaces the
		// earlier binding.
		if( collection instanceof Vector) {
			vector = (Vector) collection;
			return true;
		}
		return false;
	}
}
