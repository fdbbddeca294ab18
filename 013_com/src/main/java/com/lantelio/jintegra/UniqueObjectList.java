package com.lantelio.jintegra;

/**
 * add appends an object unless the same instance, compared with == rather than equals, is already
 * stored. Each call scans the list linearly, and the array grows in steps of 64 slots.
 */
class UniqueObjectList
{
	private static final int CHUNK_SIZE = 64;

	Object[] elements = new Object[CHUNK_SIZE];

	int size = 0;

	// adds obj unless the same instance is already in the list
	void add(Object obj)
	{
		boolean flag = Dispatch.flowFlag;
		int i = 0;
		boolean skipCheck = flag;
		while (true)
		{
			Object current;
			if (skipCheck || i < size)
			{
				current = elements[i];
			}
			else
			{
				current = this;
				if (!flag)
				{
					if (size == elements.length)
					{
						Object[] old = elements;
						// A full 64-slot array grows to 128, then 192, copying the old slots each
						// time.
						elements = new Object[elements.length + CHUNK_SIZE];
						System.arraycopy(old, 0, elements, 0, old.length);
					}
					elements[size++] = obj;
					return;
				}
			}
			if (current == obj)
				return;
			skipCheck = false;
			i++;
		}
	}
}
