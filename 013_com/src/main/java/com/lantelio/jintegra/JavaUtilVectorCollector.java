/*
 * Adapts a java.util.Vector to the Collectionable operations with 1-based positions. It mirrors
 * the List adapter but uses Vector's element methods. canHandle must succeed first, since it
 * stores the vector that item, add, count, _NewEnum and remove all read. Errors become
 * AutomationException with a shared code, and Dispatch.fallThrough switches numeric before/after
 * arguments to lookup by value and adds a by-value attempt to numeric removal.
 */
package com.lantelio.jintegra;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

public class JavaUtilVectorCollector implements Collectionable
{

    /**
     * Set only by canHandle. Until then it is null.
     */
    Vector vector;

    /**
     * Returns the element at a 1-based position: item(1) reads elementAt(0). A position out of
     * range makes elementAt throw its own exception.
     */
    public Object item(Object indexItem) throws AutomationException
    {
        // A one-element array argument is unwrapped to its first element before the type check.
        if (indexItem != null && indexItem.getClass().isArray())
        {
            indexItem = Array.get(indexItem, 0);
        }
        if (indexItem != null && indexItem instanceof Number)
        {
            int index = ((Number) indexItem).intValue() - 1; //allow for zero base

            Object rtnVal = vector.elementAt(index);
            // A null element is reported as an error instead of being returned.
            if (rtnVal == null)
            {
                throw new AutomationException(2147614725L);
            }

            return rtnVal;

        }
        else
        {
            // Null or non-numeric arguments are rejected here without logging, unlike the List
            // adapter.
            throw new AutomationException(2147614725L);
        }
    }

    public void add(Object objectToInsert, Object key, Object before, Object after) throws AutomationException
    {
        // The key is logged at debug level before it is rejected, so a bad call still leaves a
        // trace.
        Log.log(Log.LEVEL_DEBUG, JavaUtilVectorCollector.decodeString("") + key);

        if (key != null ) {
            throw new AutomationException(2147614725L, Messages.KEY_CANNOT_BE_SPECIFIED);
        }
        if (before != null)
        {
            if (after != null)
            {
                throw new AutomationException(2147614725L, Messages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);
            }

            int insertPos = -1;
            // A numeric before is 1-based. before=3 inserts at index 2, in front of the current
            // third element.
            if (before instanceof Number && !Dispatch.fallThrough)
            {
                insertPos = ((Number) before).intValue();
                insertPos--;
                vector.insertElementAt(objectToInsert, insertPos);
                return;
            }
            else
            {
                // Vector.indexOf finds the first equal element. If there is none, the insert is
                // refused.
                insertPos = vector.indexOf(before);
                if (insertPos == -1)
                {
                    throw new AutomationException(2147614725L, Messages.BEFORE_OBJECT_NOT_FOUND);
                }
                vector.insertElementAt(objectToInsert, insertPos);
                return;
            }

        }
        else if (after != null)
        {
            if (before != null)
            {
                throw new AutomationException(2147614725L, Messages.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED);
            }

            int insertPos = -1;
            if (after instanceof Number && !Dispatch.fallThrough)
            {
                // A numeric after is turned into a 0-based index and then moved forward by one.
                // after=3 gives index 2 and an insert at 3, right behind the third element, which
                // matches the List adapter's result.
                insertPos = ((Number) after).intValue();
                insertPos--;
                vector.insertElementAt(objectToInsert, insertPos + 1);
                return;
            }
            else
            {
                insertPos = vector.indexOf(after);
                if (insertPos == -1)
                {
                    throw new AutomationException(2147614725L, Messages.AFTER_OBJECT_NOT_FOUND);
                }
                // Inserting at the found index plus one places the new object directly behind the
                // matched element.
                vector.insertElementAt(objectToInsert, insertPos + 1);
                return;
            }
        }
        else
        {
            vector.addElement(objectToInsert);
        }
    }

    public int count()throws AutomationException
    {
        return vector.size();
    }

    public Enumeration _NewEnum() throws AutomationException
    {
        // Enumerates over Vector.elements(), wrapped for the caller.
        return new EnumerationWrapper(vector.elements());
    }

    /**
     * Numeric arguments are 1-based positions. Anything else is removed by equality, and removal
     * fails when no equal element exists.
     */
    public void remove (Object indexItem)throws AutomationException
    {
        if (indexItem == null)
        {
            throw new AutomationException(2147614725L);
        }
        if (indexItem instanceof Number)
        {
            int index = ((Number) indexItem).intValue() - 1; //allow for zero base
            vector.removeElementAt(index);
            // With fallThrough set, the Number is then also removed as a value, so a missing equal
            // element throws after the positional removal.
            if (!Dispatch.fallThrough) return;// if it works ok don't do next one too
        }

        boolean removedOk = vector.removeElement(indexItem);

        if(!removedOk)
        {
            throw new AutomationException(2147614725L, Messages.OBJECT_NOT_FOUND);
        }
    }

    /**
     * On success this binds the vector that all later calls work on.
     */
    public boolean canHandle(Object object)
    {
        if (object instanceof Vector)
        {
            vector = (Vector) object;
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * XORs each character with one of five fixed keys chosen by position modulo 5 and returns a
     * new string. A second pass restores the input.
     */
    private static String decodeString(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
