/*
 * Obtains a native window handle for an AWT Canvas from its peer's drawing surface. The surface
 * info is locked, a no-argument method on the surface object is called by reflection, and its
 * Integer result is widened to a long before the lock is released. The result is kept in a field,
 * so a call that skips the lookup because native support is unavailable returns whatever an
 * earlier call stored, or zero.
 */
package com.lantelio.jintegra;

import java.awt.Canvas;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;

class CanvasWindowHandle implements WindowsHandleGettable
{
	private long handle;

	/**
	 * Throws RuntimeException when the peer yields no surface info; the lock and reflective call
	 * happen only when Dispatch reports native support.
	 */
	public long getHandleForCanvas(Canvas canvas)
	{
		DrawingSurface drawingSurface = (DrawingSurface) canvas.getPeer();

		DrawingSurfaceInfo drawingSurfaceInfo = drawingSurface.getDrawingSurfaceInfo();

		if (drawingSurfaceInfo == null)
			throw new RuntimeException(LocalizedMessages.FAILED_TO_GET_DRAWING_SURFACE_INFO);

		if (Dispatch.isNativeAvailable(true))
		{
			try
			{
				drawingSurfaceInfo.lock();

				// Which reflective method is called depends on two system property comparisons;
				// any failure here, including an unset property, is caught below.
				if (System.getProperty(decodeString("")).equals(decodeString(""))
						|| System.getProperty(decodeString("")).equals(decodeString("")))
				{
					handle = ((Integer) drawingSurfaceInfo.getSurface().getClass().getMethod(decodeString(""), new Class[0])
							.invoke(drawingSurfaceInfo.getSurface(), null)).longValue();
					// When Dispatch.controlFlag is nonzero, the handle from the first reflective
					// call is replaced by the result of a second one.
					if (Dispatch.controlFlag != 0)
						handle = ((Integer) drawingSurfaceInfo.getSurface().getClass().getMethod(decodeString(""), new Class[0])
								.invoke(drawingSurfaceInfo.getSurface(), null)).longValue();
				}
				else
					handle = ((Integer) drawingSurfaceInfo.getSurface().getClass().getMethod(decodeString(""), new Class[0])
							.invoke(drawingSurfaceInfo.getSurface(), null)).longValue();
			}
			catch (Throwable e)
			{
				// Unlocks before rethrowing so the surface is not left locked; the original
				// Throwable survives only as its toString text.
				drawingSurfaceInfo.unlock();
				throw new RuntimeException(e.toString());
			}
			drawingSurfaceInfo.unlock();
		}
		return handle;
	}

	/**
	 * XORs each character with a key chosen by position modulo 5, so index 0 and index 5 both use
	 * 124; applying it twice gives back the input.
	 */
	private static String decodeString(String str)
	{
		char[] str2 = str.toCharArray();
		for (int inc = 0, len = str2.length; inc < len; inc += 1)
		{
			int key;
			switch (inc % 5)
			{
				case 0:
					key = 124;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 41;
					break;
			}
			str2[inc] = (char) (str2[inc] ^ key);
		}

		return new String(str2);
	}
}
