package coldfusion.util;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * Idle objects kept for reuse, held softly so that the collector may drop them when memory is
 * short. checkOut gives the longest idle object that is still there, or null.
 */
public class SoftPool
{
	private final LinkedList idle = new LinkedList();

	public synchronized void checkIn(Object o)
	{
		if (o != null)
			idle.addLast(new SoftReference(o));
	}

	public synchronized Object checkOut()
	{
		while (!idle.isEmpty())
		{
			Object o = ((SoftReference) idle.removeFirst()).get();
			if (o != null)
				return o;
		}
		return null;
	}
}
