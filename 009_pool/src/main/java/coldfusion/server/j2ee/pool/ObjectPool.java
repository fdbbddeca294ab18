package coldfusion.server.j2ee.pool;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A pool of objects of one kind. Objects handed out are in locked, idle ones in unlocked, each
 * with the time it went there; count is the number of objects the pool has made and not dropped.
 * A subclass makes, checks and expires the objects and hands them out. An initialised pool can be
 * found by its name until its resources are closed.
 */
public abstract class ObjectPool
{
	private static final Hashtable pools = new Hashtable();

	protected PoolMetaData metadata;
	protected int count;
	protected Map locked = new ConcurrentHashMap();
	// Checkout removes entries while it walks this map, so its iterators must tolerate that.
	protected Map unlocked = new ConcurrentHashMap();

	public ObjectPool(PoolMetaData metadata)
	{
		this.metadata = metadata;
	}

	/** Makes the pool known by its name. */
	public void init() throws Exception
	{
		pools.put(getPoolname(), this);
	}

	public static ObjectPool getPool(String name)
	{
		return name == null ? null : (ObjectPool) pools.get(name);
	}

	public String getPoolname()
	{
		return metadata.getName();
	}

	/** Expires an object the pool no longer keeps. */
	protected abstract void expire(Object o);

	/**
	 * Takes back an object that was handed out and wakes the callers waiting for one. Objects the
	 * pool did not hand out are ignored; with pooling disabled the object is expired.
	 */
	public synchronized void checkIn(Object o)
	{
		if (locked.remove(o) == null)
			return;
		if (metadata.isDisablePooling())
		{
			count--;
			expire(o);
		}
		else
			unlocked.put(o, new Long(System.currentTimeMillis()));
		notifyAll();
	}

	/** Expires every object, idle or handed out, and forgets the pool's name. */
	public synchronized void closeAllResources()
	{
		ArrayList all = new ArrayList(unlocked.keySet());
		all.addAll(locked.keySet());
		unlocked.clear();
		locked.clear();
		count = 0;
		for (Iterator i = all.iterator(); i.hasNext();)
			expire(i.next());
		if (getPool(getPoolname()) == this)
			pools.remove(getPoolname());
	}
}
