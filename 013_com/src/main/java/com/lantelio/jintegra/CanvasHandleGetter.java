/*
 * Gets a native window handle for an AWT Canvas. It casts the canvas peer to
 * sun.awt.DrawingSurface, locks its DrawingSurfaceInfo, and calls a no-argument method on the
 * surface object by reflection, widening the Integer result to long. The lookup runs only when
 * Dispatch.isNativeMode(true) is true. Otherwise the handle stored by an earlier call, or zero, is
 * returned.
 */
package com.lantelio.jintegra;

import java.awt.Canvas;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;

class CanvasHandleGetter implements WindowsHandleGettable
{
	/**
	 * Kept across calls, so a call made outside native mode returns whatever the last successful
	 * lookup stored.
	 */
	private long handle;

	public long getHandleForCanvas(Canvas canvas)
	{
		DrawingSurface ds = (DrawingSurface)canvas.getPeer();
		DrawingSurfaceInfo dsi = ds.getDrawingSurfaceInfo();
		if (dsi == null)
		{
			throw new RuntimeException(Messages.FAILED_TO_GET_DRAWING_SURFACE_INFO);
		}
		if (Dispatch.isNativeMode(true))
		{
			try
			{
				// The surface is read only while locked, and the finally block unlocks on every
				// exit from the try, including a reflection failure.
				dsi.lock();
				if (System.getProperty(decodeString("")).equals(decodeString("")))
				{
					handle = ( (Integer) dsi.getSurface().getClass().getMethod(decodeString(""), new Class[0]).invoke(dsi.getSurface(), null)).longValue();
					if (Dispatch.flowFlag)
					{
						handle = ( (Integer) dsi.getSurface().getClass().getMethod(decodeString(""), new Class[0]).invoke(dsi.getSurface(), null)).longValue();
					}
				}
				else
				{
					handle = ( (Integer) dsi.getSurface().getClass().getMethod(decodeString(""), new Class[0]).invoke(dsi.getSurface(), null)).longValue();
	
				}
			}
			catch(Throwable e)
			{
				// Any failure, including a ClassCastException when the result is not an Integer,
				// is rethrown with only its text, so the original stack trace is lost.
				throw new RuntimeException(e.toString());
			}
                        finally
                        {
			dsi.unlock();
                        }
	    }

		return handle;
	}

	// reverses the XOR obfuscation of string constants
	private static String decodeString(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key repeats with period five, so index 5 uses the same key as index 0.
			switch (i % 5)
			{
				case 0:
					key = 85;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 26;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
