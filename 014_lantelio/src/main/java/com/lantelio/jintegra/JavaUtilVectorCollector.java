package com.lantelio.jintegra;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An implementation of the Collection impersonator pattern for java.util.Vector .
 */
public class JavaUtilVectorCollector implements Collectionable {

    // The java.util.Vector being controlled 

    Vector vector;

    /**
     * Returns the element at a 1-based index, after unwrapping a one-element array. A non-numeric
     * key and a stored null raise the same automation error. An index outside 1..count throws
     * ArrayIndexOutOfBoundsException from Vector.elementAt instead.
     */
    public Object item(Object item) throws AutomationException {

        // Unwrap a value passed by reference as a one-element array

        if (item != null && item.getClass().isArray()) {

            item = Array.get(item, 0);

        }

        if (item != null && item instanceof Number) {

            // intValue truncates, so 2.7 selects the second element (index 1).
            int number = ((Number) item).intValue();

            // COM indexes count from 1

            Object result = vector.elementAt(number - 1);

            if (result == null) {

                throw new AutomationException(2147614725L);

            }

            return result;

        }

        throw new AutomationException(2147614725L);

    }

    /**
     * key must be null, and at most one of before and after may be given. A numeric value is a
     * 1-based position. Any other value is found by equals, and the new element goes next to it.
     */
    public void add(Object object, Object key, Object before, Object after) throws AutomationException {

        // Cannot have key

        Log.log(3, "Key is " + key);

        if (key != null) {

            throw new AutomationException(2147614725L, Messages.KEY_CANNOT_BE_SPECIFIED);

        }

        // Add before

        if (before != null) {

            // Cannot have both before and after

            if (after != null) {

                throw new AutomationException(2147614725L, Messages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);

            }

            int index = -1;

            if (before instanceof Number) {

                // before=1 gives index 0, so the new element goes to the front. before=count+1
                // appends.
                index = ((Number) before).intValue() - 1;

                // Zero based offsets

                if (!Dispatch.alternateFlow) {

                    vector.insertElementAt(object, index);

                    return;

                }

            }

            // With Dispatch.alternateFlow set, a Number is also searched for as an element rather
            // than used as a position.
            index = vector.indexOf(before);

            if (index == -1) {

                throw new AutomationException(2147614725L, Messages.BEFORE_OBJECT_NOT_FOUND);

            }

            vector.insertElementAt(object, index);

            return;

        }

        // Add after

        if (after != null) {

            // Cannot have both before and after

            if (before != null) {

                throw new AutomationException(2147614725L, Messages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);

            }

            int index = -1;

            if (after instanceof Number) {

                // Zero based offsets but also insert after so +1

                index = ((Number) after).intValue() - 1;

                if (!Dispatch.alternateFlow) {

                    // after=1 inserts at index 1, just behind the first element. after=count
                    // appends.
                    vector.insertElementAt(object, index + 1);

                    return;

                }

            }

            index = vector.indexOf(after);

            if (index == -1) {

                throw new AutomationException(2147614725L, Messages.AFTER_OBJECT_NOT_FOUND);

            }

            // Zero based offsets but also insert after so +1

            vector.insertElementAt(object, index + 1);

            return;

        }

        // Normal add 

        vector.addElement(object);

    }

    public int count() throws AutomationException {

        return vector.size();

    }

    public java.util.Enumeration _NewEnum() throws AutomationException {

        return new EnumerationWrapper(vector.elements());

    }

    public void remove(Object object) throws AutomationException {

        if (object == null) {

            throw new AutomationException(2147614725L);

        }

        // Remove by index

        int integer = -1;

        if (object instanceof Number) {

            // Zero based offsets

            integer = ((Number) object).intValue() - 1;

            // An index outside 1..count throws from Vector rather than raising an automation
            // error.
            vector.removeElementAt(integer);

            if (!Dispatch.alternateFlow) return;

        }

        // Else remove specific object

        if (!vector.removeElement(object)) {

            throw new AutomationException(2147614725L, Messages.OBJECT_NOT_FOUND);

        }

    }

    /**
     * Accepting a Vector also binds it, so the other methods work on whichever Vector was last
     * accepted.
     */
    public boolean canHandle(Object object) {

        // Does this implementation handle this class ?

        if (object instanceof Vector) {

            vector = (Vector) object;

            return true;

        } else {

            return false;

        }

    }

}
