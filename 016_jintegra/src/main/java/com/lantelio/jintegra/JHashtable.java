package com.lantelio.jintegra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Dictionary;
import java.util.Enumeration;

/**
 * This class implements a hashtable, which maps keys to values. Any
 * object can be used as a key and any non-<code>null</code> object as a value. <p>
 *
 * JHashtable has the same behavior
 * as Hashtable but, in JHashtable, hashCode
 * returns a unique integral identifier associated with the object (by calling
 * <code>System.identityHashCode</code>), and the object is considered "equal" 
 * if it occupies the same location in memory as the sought-after object (i.e. <code>==</code>).<p>
 *
 * An instance of <code>JHashtable</code> has two parameters that affect its
 * performance: <i>initial capacity</i> and <i>load factor</i>.  The
 * <code>capacity</code> is the number of <i>buckets</i> in the hash table, and the
 * <i>initial capacity</i> is simply the capacity at the time the hash table
 * is created.  Note that the hash table is <i>open</i>: in the case a "hash
 * collision", a single bucket stores multiple entries, which are searched
 * sequentially.  The <i>load factor</i> is a measure of how full the hash
 * table is allowed to get before its capacity is automatically increased.
 * The initial capacity and load factor parameters are merely hints to
 * the implementation.  The exact details as to when and whether the rehash
 * method is invoked are implementation-dependent.<p>
 *
 * Generally, the default load factor of .75 offers a good tradeoff between
 * time and space costs. Higher values decrease the space overhead but
 * increase the time cost to look up an entry (which is reflected in most
 * <tt>JHashtable</tt> operations, including <tt>get</tt> and <tt>put</tt>).<p>
 *
 * The initial capacity controls a tradeoff between wasted space and the
 * need for <code>rehash</code> operations, which are time-consuming.
 * No <code>rehash</code> operations will <i>ever</i> occur if the initial
 * capacity is greater than the maximum number of entries the
 * <tt>JHashtable</tt> will contain divided by its load factor.  However,
 * setting the initial capacity too high can waste space.<p>
 *
 * If many entries are to be made into a <code>JHashtable</code>,
 * creating it with a sufficiently large capacity may allow the
 * entries to be inserted more efficiently than letting it perform
 * automatic rehashing as needed to grow the table. <p>
 *
 * This example creates a hashtable of numbers. It uses the names of
 * the numbers as keys: <p>
 * <pre><code>
 *      JHashtable numbers
 *        = new JHashtable();
 *      numbers.put("one", new Integer(1));
 *      numbers.put("two", new Integer(2));
 *      numbers.put("three", new Integer(3));
 * </code></pre> <p>
 * To retrieve a number, use the following code: <p>
 * <pre><code>
 *      Integer n = (Integer)numbers.get("two");
 *      if (n != null) {
 *        System.out.println("two = " + n);
 *      }
 * </code></pre><p>
 *
 * JHashtable's <code>keys</code> and <code>elements</code> methods return
 * <code>Enumeration</code>s. These enumerations are not synchronized;
 * however, because it is possible that a thread obtains the enumeration and then a second thread obtains the enumeration and removes an object from the JHashtable, the first thread's use of the enumeration is susceptible to errors and will throw either an exception (if a value was removed before it was visited) or continue as if nothing had happened (if the value was not removed until after the enumeration visted the affected entry).<p>
 * 
 * @see java.util.Enumeration
 * @see com.lantelio.jintegra.JHashtable#rehash()
 */
public class JHashtable
    extends Dictionary
    implements Cloneable, Serializable
{
    /*
     * Constructs a new, empty hashtable with a default capacity and load
     * factor, which is <code>0.75</code>.
     */
    public JHashtable()
    {
        this(101, 0.75f);
    }

    /*
     * Constructs a new, empty hashtable with the specified initial
     * capacity and default load factor, which is <code>0.75</code>.
     * @param     initialCapacity   the initial capacity of the hashtable.
     */
    public JHashtable(int initialCapacity)
    {
        this(initialCapacity, 0.75f);
    }

    /**
     * writeObject and readObject define the stream form; this value must stay fixed for older
     * streams to read back.
     */
    private static final long serialVersionUID = 1421746759512286392L;

    /*
     * The hash table data.
     */
    private transient HashEntry table[];

    /*
     * The total number of entries in the hash table.
     */
    private transient int count;

    /*
     * The table is rehashed when its size exceeds this threshold.  (The
     * value of this field is (int)(capacity * loadFactor).)
     *
     * @serial
     */
    private int threshold;

    /*
     * The load factor for the hashtable.
     *
     * @serial
     */
    private float loadFactor;

    /*
     * Constructs a new, empty hashtable with the specified initial capacity
     * and the specified load factor.
     * @param     initialCapacity   the initial capacity of the hashtable.
     * @param     loadFactor        the load factor of the hashtable.
     * @exception IllegalArgumentException if the initial capacity is less
     *              than or equal to zero, or if the load factor is less than
     *              or equal to zero.
     */
    public JHashtable(int initialCapacity, float loadFactor)
    {
        if ((initialCapacity <= 0) || (loadFactor <= 0.0))
            throw new IllegalArgumentException();

        this.loadFactor = loadFactor;
        table = new HashEntry[initialCapacity];
        // With the defaults, 101 * 0.75 gives 75. A small capacity can give 0, for example 1 *
        // 0.75, in which case the first put rehashes first.
        threshold = (int) (initialCapacity * loadFactor);
    }

    /*
     * Clears this hashtable so that it contains no keys.
     */
    public synchronized void clear()
    {
        HashEntry tab[] = table;
        int index = tab.length;

        // Capacity and threshold are left unchanged; only the entries are dropped.
        while (--index >= 0)
            tab[index] = null;

        count = 0;
    }

    /*
     * Creates a shallow copy of this hashtable. All the structure of the
     * hashtable itself is copied, but the keys and values are not cloned.
     * This is a relatively expensive operation.
     *
     * @return  a clone of the hashtable.
     */
    public synchronized Object clone()
    {
        try
        {
            JHashtable t = (JHashtable) super.clone();
            // The copy gets its own bucket array, so later puts and removes on either table do not
            // touch the other's slots.
            t.table = new HashEntry[table.length];

            for (int i = table.length; i-- > 0;)
                t.table[i] = (table[i] != null)
                    ? (HashEntry) table[i].clone() : null;

            return t;
        }
        catch (CloneNotSupportedException e)
        {
            // Should never happen
            throw new InternalError();
        }
    }

    /*
     * Tests if some key maps into the specified value in this hashtable.
     * This operation is more expensive than the <code>containsKey</code>
     * method.
     *
     * @param      value   a value to search for.
     * @return     <code>true</code> if and only if some key maps to the
     *              <code>value</code> argument in this hashtable as
     *              determined by <code>==</code>;
     *              <code>false</code> otherwise.
     * @exception  NullPointerException  if the value is <code>null</code>.
     * @see        JHashtable#containsKey(java.lang.Object)
     */
    public synchronized boolean contains(Object value)
    {
        if (value == null)
            throw new NullPointerException();

        HashEntry tab[] = table;

        for (int i = tab.length; i-- > 0;)
        {
            for (HashEntry e = tab[i]; e != null; e = e.next)
                if (e.value == value)
                    return true;
        }

        return false;
    }

    /*
     * Tests if the specified object is a key in this hashtable.
     * Uses direct <code>==</code> to determine equivalence.
     *
     * @param   key   possible key.
     * @return  <code>true</code> if and only if the specified object
     *          is a key in this hashtable, as determined by
     *          <code>==</code>; <code>false</code> otherwise.
     */
    public synchronized boolean containsKey(Object key)
    {
        HashEntry tab[] = table;
        int hash = System.identityHashCode(key);
        // identityHashCode may be negative; clearing the sign bit keeps the modulo a valid index.
        // A null key hashes to 0 and is found by == like any other key.
        int index = (hash & 0x7fffffff) % tab.length;

        // Matching is by reference identity, so two equal strings that are distinct objects are
        // distinct keys.
        for (HashEntry e = tab[index] ; e != null ; e = e.next)
            if ((e.hash == hash) && (e.key == key))
                return true;

        return false;
    }

    /*
     * Returns an enumeration of the values in this hashtable.
     * Use the Enumeration methods on the returned object to fetch the elements
     * sequentially.
     *
     * @return  an enumeration of the values in this hashtable.
     * @see     java.util.Enumeration
     * @see     JHashtable#keys()
     */
    public synchronized Enumeration elements()
    {
        // Passes the current bucket array itself, not a copy.
        return new HashtableEnumerator(table, false);
    }

    /*
     * Returns the value to which the specified key is mapped in this hashtable.
     *
     * @param   key   a key in the hashtable.
     * @return  the value to which the key is mapped in this hashtable;
     *          <code>null</code> if the key is not mapped to any value in
     *          this hashtable.
     * @see     JHashtable#put(java.lang.Object, java.lang.Object)
     */
    public synchronized Object get(Object key)
    {
        HashEntry tab[] = table;
        int hash = System.identityHashCode(key);
        int index = (hash & 0x7fffffff) % tab.length;

        for (HashEntry e = tab[index] ; e != null ; e = e.next)
        {
            if ((e.hash == hash) && (e.key == key))
                return e.value;
        }

        return null;
    }

    /*
     * Tests if this hashtable maps no keys to values.
     *
     * @return  <code>true</code> if this hashtable maps no keys to values;
     *          <code>false</code> otherwise.
     */
    public boolean isEmpty()
    {
        // Reads count without taking the lock, unlike the other accessors.
        return (count == 0);
    }

    /*
     * Returns an enumeration of the keys in this hashtable.
     *
     * @return  an enumeration of the keys in this hashtable.
     * @see     java.util.Enumeration
     * @see     JHashtable#elements()
     */
    public synchronized Enumeration keys()
    {
        return new HashtableEnumerator(table, true);
    }

    /*
     * Maps the specified <code>key</code> to the specified
     * <code>value</code> in this hashtable. The
     * value can not be <code>null</code>. <p>
     *
     * The value can be retrieved by calling the <code>get</code> method
     * with the same key object as the original key.
     *
     * @param      key     the hashtable key.
     * @param      value   the value.
     * @return     the previous value of the specified key in this hashtable,
     *             or <code>null</code> if it did not have one.
     * @exception  NullPointerException  if the value is
     *               <code>null</code>.
     * @see     JHashtable#get(java.lang.Object)
     */
    public synchronized Object put(Object key, Object value)
    {
        // Make sure the value is not null
        if (value == null)
            throw new NullPointerException();

        // Makes sure the key is not already in the hashtable.
        HashEntry tab[] = table;
        int hash = System.identityHashCode(key);
        int index = (hash & 0x7fffffff) % tab.length;

        for (HashEntry e = tab[index] ; e != null ; e = e.next)
        {
            if ((e.hash == hash) && (e.key == key))
            {
                Object old = e.value;
                e.value = value;
                return old;
            }
        }

        // A full table is grown before the new entry is linked, so count never exceeds threshold
        // after an insert.
        if (count >= threshold)
        {
            // Rehash the table if the threshold is exceeded
            rehash();
            // The index and bucket array above belong to the old table once rehash runs, so the
            // put is retried against the new table. Each retry doubles the capacity until
            // threshold rises above count.
            return put(key, value);
        }

        // Creates the new entry.
        HashEntry e = new HashEntry();
        e.hash = hash;
        e.key = key;
        e.value = value;
        // New entries go to the head of the bucket chain.
        e.next = tab[index];
        tab[index] = e;
        count++;
        return null;
    }

    /*
     * Reconstitute the <tt>JHashtable</tt> instance from a stream
     * (i.e., deserialize it).
     */
    private synchronized void readObject(ObjectInputStream s)
                                 throws IOException, ClassNotFoundException
    {
        // Read in the threshold and loadfactor
        s.defaultReadObject();

        // Read the original length of the array and number of elements
        int origlength = s.readInt();
        int elements = s.readInt();

        // Compute new size with a bit of room 5% to grow but
        // no larger than the original size.  Make the length
        // odd if it's large enough, this helps distribute the entries.
        // Guard against the length ending up zero, that's not valid.
        int length = (int) (elements * loadFactor) + (elements / 20) + 3;
        if (length > elements && (length & 1) == 0)
            length--;
        if (origlength > 0 && length > origlength)
            length = origlength;

        // threshold keeps the value read by defaultReadObject and is not recomputed for this
        // length, so put may rehash while reading.
        table = new HashEntry[length];
        count = 0;

        // Read all the key/value objects
        for (; elements > 0; elements--)
        {
            Object key = s.readObject();
            Object value = s.readObject();
            // put rehashes as needed and throws NullPointerException on a null value, which would
            // abort deserialization.
            put(key, value);
        }
    }

    /*
     * Rehashes the contents of the table into a new table with a larger
     * capacity. This method is called automatically when the
     * number of keys in the hashtable exceeds this hash table's capacity
     * and load factor.
     */
    protected void rehash()
    {
        int oldCapacity = table.length;
        HashEntry[] oldTable = table;

        // Keeps the capacity odd: 101 becomes 203, with threshold (int)(203 * 0.75) = 152.
        int newCapacity = oldCapacity * 2 + 1;
        HashEntry[] newTable = new HashEntry[newCapacity];
        threshold = (int) (newCapacity * loadFactor);
        table = newTable;

        // Entries are relinked into the new array, not copied, so the order within a chain
        // reverses.
        for (int i = oldCapacity ; i-- > 0 ;)
        {
            for (HashEntry old = oldTable[i] ; old != null ;)
            {
                HashEntry e = old;
                old = old.next;

                int index = (e.hash & 0x7FFFFFFF) % newCapacity;
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

    /*
     * Removes the key (and its corresponding value) from this hashtable.
     * This method does nothing if the key is not in the hashtable.
     *
     * @param   key   the key that needs to be removed.
     * @return  the value to which the key had been mapped in this hashtable,
     *          or <code>null</code> if the key did not have a mapping.
     */
    public synchronized Object remove(Object key)
    {
        HashEntry tab[] = table;
        int hash = System.identityHashCode(key);
        int index = (hash & 0x7fffffff) % tab.length;

        for (HashEntry e = tab[index], prev = null ; e != null ;
             prev = e, e = e.next)
        {
            if ((e.hash == hash) && (e.key == key))
            {
                if (prev != null)
                    prev.next = e.next;
                else
                    tab[index] = e.next;

                // The removed entry is unlinked from its chain; its value is returned.
                count--;
                return e.value;
            }
        }

        return null;
    }

    /*
     * Returns the number of keys in this hashtable.
     *
     * @return  the number of keys in this hashtable.
     */
    public int size()
    {
        return count;
    }

    /*
     * Returns a rather long string representation of this hashtable.
     *
     * @return  a string representation of this hashtable.
     */
    public synchronized String toString()
    {
        // The pairs line up only because keys() and elements() walk the same table in the same
        // order. An empty table gives max = -1 and prints "{}".
        int max = size() - 1;
        StringBuffer buf = new StringBuffer();
        Enumeration k = keys();
        Enumeration e = elements();
        buf.append("{");

        for (int i = 0 ; i <= max ; ++i)
        {
            String s1 = String.valueOf(k.nextElement());
            String s2 = e.nextElement().toString();
            buf.append(s1 + "=" + s2);

            if (i < max)
                buf.append(", ");
        }

        buf.append("}");
        return buf.toString();
    }

    /*
     * Save the state of the <tt>JHashtable</tt> instance to a stream
     * (i.e., serialize it).
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException
    {
        // Write out the threshold and loadfactor
        s.defaultWriteObject();

        // Write out the length and count of elements
        s.writeInt(table.length);
        // readObject reads exactly this many key/value pairs, so count must match the entries
        // written below.
        s.writeInt(count);

        // Write out the element key/value objects
        for (int index = table.length - 1; index >= 0; index--)
        {
            for (HashEntry entry = table[index]; entry != null; entry = entry.next)
            {
                s.writeObject(entry.key);
                s.writeObject(entry.value);
            }
        }
    }
}
