/*
 * Produces a moniker for a JVM at a host and port by marshaling a standard IDispatch object
 * reference, carrying Jvm.oid, the activator IPID and a DualStringArray of one address binding and
 * two security bindings, through an NdrWriter and encoding the bytes with ByteEncoder. main prints
 * it with instructions; get only returns it.
 */
package com.lantelio.jintegra;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

/**
 * Generates and displays a moniker string for a JVM reachable at a given
 * host and port.
 */
public class GetJvmMoniker
{
	public static void main (String[] args) throws Exception
	{

		String host;
		int port;
		// Exactly two arguments, host then port, are needed; anything else prints the usage text
		// and returns without an explicit exit.
		if (args.length!=2)
		{
			System.out.println(Messages.HOST_NAME_AND_PORT_NUMBER_MISSING);
			return;
		}
		host = args[0];
		// A non-numeric port throws NumberFormatException out of main.
		port = new Integer(args[1]).intValue();
		DualStringArray orBind = new DualStringArray();
		orBind.addStringBinding(7, host+""+port+"");
		orBind.addSecurityBinding(10, 65535, "");
		orBind.addSecurityBinding(0, 0, "");
		NdrWriter w = new NdrWriter(true, null);
		StdObjRef.writeObjRef(w, ComInterfaces.IID_IDISPATCH, 4096L, 0L, 
			7021788454466775370L, Jvm.oid, ComInterfaces.ACTIVATOR_IPID, orBind);
		byte[] marshaledObjRef = w.getBuffer();
		String moniker = decode("")+ByteEncoder.encode(marshaledObjRef)+"";
		
		String cr = "\n";

		String v = Messages.translate(Messages.GET_JVM_MONIKER_MESSAGE_1,host)+cr;
		v += decode("") + port + decode("");
		v += decode("");
		v += Messages.GET_JVM_MONIKER_MESSAGE_3+cr;
		v += decode("") + moniker + decode("");
		v += Messages.GET_JVM_MONIKER_MESSAGE_4+cr;
		v += decode("");

		System.out.println(v);
		// The whole text, not only the moniker, goes to the clipboard, and only when
		// RuntimeSettings does not disable it.
		if(RuntimeSettings.isClipboardDisabled() == false){
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
				new StringSelection(v), null);
		System.out.println(Messages.MESSAGE_IN_CLIPBOARD);
		if (Dispatch.fallThrough) {
		System.out.println(decode(""));
		}
		}
		else{
			System.out.println(decode(""));
		}
		// System.exit ends the process even if non-daemon threads, such as those the AWT toolkit
		// may start for the clipboard, are still running.
		System.exit(0);
	}

    /**
     * Returns the moniker for the given host and port.
     * @param host host to which to connect
     */
    public static String get(String host, int port) throws IOException
    {
        // Repeats the binding and marshaling steps of main, so the two must be changed together to
        // keep producing the same moniker.
        DualStringArray orBind = new DualStringArray();
        orBind.addStringBinding(7, host+""+port+"");
        orBind.addSecurityBinding(10, 65535, "");
        orBind.addSecurityBinding(0, 0, "");
        NdrWriter w = new NdrWriter(true, null);
        StdObjRef.writeObjRef(w, ComInterfaces.IID_IDISPATCH, 4096L, 0L, 
                7021788454466775370L, Jvm.oid, ComInterfaces.ACTIVATOR_IPID, orBind);
        byte[] marshaledObjRef = w.getBuffer();
        return decode("")+ByteEncoder.encode(marshaledObjRef)+"";
    }
   
  
	
	/**
	 * XORs each character with one of five constants chosen by its index modulo 5.
	 */
	private static String decode(String source){
		
		 char[] content = source.toCharArray();
	     int length = content.length;
	     
	     for (int i = 0; i < length; i++)
	     {
	            int offset = i % 5;
	            if(offset == 0){
	            	content[i] = (char)(content[i] ^ 99);
	            }
	            else if(offset ==1){
	            	content[i] = (char)(content[i] ^ 112);
	            }
	            else if(offset ==2){
	            	content[i] = (char)(content[i] ^ 85);
	            }
	            else if(offset ==3){
	            	content[i] = (char)(content[i] ^ 102);
	            }
	            else{
	            	content[i] = (char)(content[i] ^ 19);
	            }
	     }
	     return new String(content);
	    }

}
