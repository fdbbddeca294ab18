/*
 * Adapts a java.util.List to the Collectionable operations: 1-based item lookup, insertion before
 * or after a position or element, count, enumeration and removal. canHandle is the entry point and
 * must come first, because it stores the list that every other method reads; on a fresh instance
 * those methods would hit a null list. Failures are reported as AutomationException with one
 * shared code, and some carry a Messages key. When Dispatch.fallThrough is set, numeric
 * before/after arguments are searched for as elements instead of used as positions, and a numeric
 * remove also attempts a removal by value.
 */
package com.lantelio.jintegra;

import java.lang.reflect.Array;
import java.util.Enumeration;

public class JavaUtilListCollector implements Collectionable
{

    /**
     * Set only by canHandle when it returns true. It is shared by every other method.
     */
    java.util.List list;


    JavaUtilListCollector() throws ClassNotFoundException
    {
        // Class.forName here is what lets the constructor declare ClassNotFoundException.
        Class.forName(java.util.List.class.getName());
    }

    /**
     * Returns the element at a 1-based position. For example, item(1) gives list.get(0). A
     * position outside the list fails inside List.get with that list's own exception, not an
     * AutomationException.
     */
    public Object item(Object indexItem) throws AutomationException
    {
        // An argument that arrives as an array is reduced to its first element, so an array
        // holding 3 is treated as 3. An empty array makes Array.get throw.
        if (indexItem != null && indexItem.getClass().isArray())
        {
            indexItem = Array.get(indexItem, 0);
        }
        if (indexItem != null && indexItem instanceof Number)
        {
            int index = ((Number) indexItem).intValue() - 1; //allow for zero base

            Object rtnVal = list.get(index);
            // A null element is reported as an error instead of being returned.
            if (rtnVal == null)
            {
                throw new AutomationException(2147614725L);
            }

            return rtnVal;

        }
        else
        {
            // Unlike the Vector adapter, this logs the bad argument before throwing.
            Log.logError(Messages.translate(Messages.PARAMETER_NOT_A_NUMBER, indexItem));
            throw new AutomationException(2147614725L);
        }
    }

    /**
     * Inserts objectToInsert in one of three ways: before a position or element, after one, or at
     * the end when both are null. A key is never accepted.
     */
    public void add(Object objectToInsert, Object key, Object before, Object after) throws AutomationException
    {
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
            // A numeric before is a 1-based position. before=2 becomes index 1, so the new object
            // lands in front of the current second element.
            if (before instanceof Number && !Dispatch.fallThrough)
            {
                insertPos = ((Number) before).intValue();
                insertPos--;
                list.add(insertPos, objectToInsert);
                return;
            }
            else
            {
                // Here before is matched with indexOf, so the first equal element decides the
                // position.
                insertPos = list.indexOf(before);
                if (insertPos == -1)
                {
                    throw new AutomationException(2147614725L, Messages.BEFORE_OBJECT_NOT_FOUND);
                }
                list.add(insertPos, objectToInsert);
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
                // A numeric after is used unchanged as the 0-based index. after=2 inserts at index
                // 2, which is just behind the current second element.
                insertPos = ((Number) after).intValue();
                list.add(insertPos, objectToInsert);
                return;
            }
            else
            {
                insertPos = list.indexOf(after);
                if (insertPos == -1)
                {
                    throw new AutomationException(2147614725L, Messages.AFTER_OBJECT_NOT_FOUND);
                }
                // The index is moved one step so the insert lands behind the matched element
                // rather than in front of it.
                insertPos++;
                list.add(insertPos, objectToInsert);
                return;
            }
        }
        else
        {
            list.add(objectToInsert);
        }

    }

    public int count()throws AutomationException
    {
        return list.size();
    }

    /**
     * Enumerates the list through its list iterator wrapped twice. Changing the list while
     * enumerating is left to that iterator's rules.
     */
    public Enumeration _NewEnum() throws AutomationException
    {
        return new EnumerationWrapper(new IteratorEnumeration(list.listIterator()));
    }

    /**
     * Removes by 1-based position when given a Number; otherwise removes the first element equal
     * to the argument.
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
            list.remove(index);
            // When fallThrough is set, the same Number is also removed as a value. If no equal
            // element exists, this throws even though the positional removal has already happened.
            if (!Dispatch.fallThrough) return;// if it works ok don't do next one too
        }

        boolean removedOk = list.remove(indexItem);

        if(!removedOk)
        {
            throw new AutomationException(2147614725L, Messages.OBJECT_NOT_FOUND);
        }
    }

    /**
     * This test has a side effect: on success it binds the list that all later calls use.
     */
    public boolean canHandle(Object object)
    {
        if (object instanceof java.util.List)
        {
            list = (java.util.List) object;
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns a copy of s in which each character is XORed with one of five fixed keys, picked by
     * its position modulo 5. Applying it twice gives back the input.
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
                    key = 80;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
