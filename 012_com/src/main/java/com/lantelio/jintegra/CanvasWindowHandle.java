/*
 * Obtains a native window handle for an AWT Canvas through its peer's drawing surface info. The
 * surface is locked, a no-argument method on the surface object is found and invoked by
 * reflection, its Integer result is widened into the handle field, and the surface is unlocked.
 * The method name used depends on a comparison of system properties. When
 * Dispatch.isNativeAvailable(true) is false, the lock and lookup are skipped and the stored
 * handle, initially 0, is returned.
 */
package com.lantelio.jintegra;

import java.awt.Canvas;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;

class CanvasWindowHandle implements WindowsHandleGettable
{
	private long handle;
	
	public long getHandleForCanvas (Canvas canvas)
	{
		// The cast assumes the peer implements DrawingSurface. A null info stops the call with a
		// RuntimeException before any locking.
		DrawingSurfaceInfo dsi = ((DrawingSurface) canvas.getPeer ()).getDrawingSurfaceInfo ();

		if (dsi == null)
			throw new RuntimeException (Messages.FAILED_TO_GET_DRAWING_SURFACE_INFO);
			
		if (Dispatch.isNativeAvailable (true))
		{
			try
			{
				dsi.lock ();
				
				if ((System.getProperty (decode(""))
					.equals (decode(""))) 
					|| (System.getProperty (decode(""))
						.equals (decode(""))))
				{
					handle = ((Integer) dsi.getSurface ().getClass ()
								.getMethod (decode(""), 
										new Class[] {})
								.invoke (dsi.getSurface (), 
										new Object[] {}))
								.longValue ();						
				}
				else
				{	
					handle = ((Integer) dsi.getSurface ().getClass ()
								.getMethod (decode(""), 
										new Class[] {})
								.invoke (dsi.getSurface (), 
										new Object[] {}))
								.longValue ();						
				}	
			}
			catch (Throwable t)
			{
				// Unlocks before rethrowing so that a failed reflective call does not leave the
				// surface locked. Only the cause's toString text is kept.
				dsi.unlock ();
				throw new RuntimeException (t.toString ());
			}

			dsi.unlock ();
		}
		
		return handle;
	}
	
  /**
   * Each character is XORed with one of five key characters, chosen by its index modulo 5, so
   * indexes 0 and 5 use the same key.
   */
  private static String decode(String s) {
		char szDecoded[] = s.toCharArray();
		for (int i=0,j=szDecoded.length; i<j; i++)
		{
			switch (i % 5)
			{
				case 0 :{ szDecoded[i] ^= (char) ';'; break; }
				case 1 : { szDecoded[i] ^= (char) 'R'; break; }
				case 2 : { szDecoded[i] ^= (char) '?'; break; }
				case 3 : { szDecoded[i] ^= (char) 'v'; break; }
				default : { szDecoded[i] ^= (char) 'o'; break; }
			};
		}
		return new String(szDecoded);
	}

}
