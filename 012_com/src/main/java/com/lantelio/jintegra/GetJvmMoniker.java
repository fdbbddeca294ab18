/*
 * Builds a reference to the IDispatch interface for a given host and port, using Jvm.objectId and
 * ComConstants.ACTIVATOR_IPID. It marshals the reference with NDROutputStream and Base64-encodes
 * the bytes. main prints a full moniker built around that encoding; then, depending on
 * Settings.isPoolingEnabled, it either copies a shorter sequence to the system clipboard and
 * prints a message, or prints another message. get repeats the same marshalling and returns only
 * the encoded part, so both give the same encoding for the same host and port.
 */
package com.lantelio.jintegra;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

/**
 * Builds a moniker for a remote JVM from a host name and a port number.
 */
public class GetJvmMoniker
{
    /**
     * Prints the moniker for the given host and port.
     * 
     * @param args args[0] is the host name, args[1] is the port number.
     */

    public static void main(String[] args) throws Exception
    {
        // With any argument count other than two, main prints a message and returns without
        // reaching System.exit.
        if (args.length != 2)
        {
            System.out.println(ErrorMessages.HOST_NAME_AND_PORT_NUMBER_MISSING);
            return;
        }

        String host = args[0];

        // A port that is not a number throws NumberFormatException out of main.
        int port = new Integer(args[1]).intValue();
        StringBindings bindings = new StringBindings();
        // Host and port are concatenated into a single string binding.
        bindings.addString(7, host + "" + port + "");
        bindings.addBinding(10, 0xffff, "");
        bindings.addBinding(0, 0, "");
        NDROutputStream out = new NDROutputStream(true, null);

        // The constant arguments are identical in get, which keeps the two encodings in step.
        StdObjRef.marshal(out, ComConstants.IID_IDISPATCH, 0x00001000, 0, 7021788454466775370L, Jvm.objectId, ComConstants.ACTIVATOR_IPID, bindings);
        byte[] buffer = out.bufferBytes();

        // secondPart is reused by both the printed moniker and the clipboard sequence.
        String secondPart = decrypt("") + Base64Encoder.encode(buffer) + "";
        String namedMoniker = decrypt("");
        namedMoniker += decrypt("") + host + decrypt("");
        namedMoniker += decrypt("") + port + decrypt("");
        namedMoniker += decrypt("");
        namedMoniker += decrypt("") + secondPart + decrypt("");
        namedMoniker += decrypt("");
        namedMoniker += decrypt("");

        System.out.println(namedMoniker);

        String aspSequence = decrypt("") + secondPart + decrypt("");
        aspSequence += decrypt("");

        if (!Settings.isPoolingEnabled())
        {
            // Clipboard access needs a graphical environment; under a headless JVM, Toolkit throws
            // HeadlessException here.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(aspSequence), null);
            System.out.println(decrypt(""));

            if (Dispatch.alternateFlow)
            {
                System.out.println(decrypt(""));
            }
        }
        else
        {
            System.out.println(decrypt(""));
        }

        // System.exit ends the JVM even if non-daemon threads, such as ones started by the
        // clipboard call, are still running.
        System.exit(0);
    }

    /**
     * Get a Jvm moniker as a string
     * 
     * @param host the host name
     * @param port the port number
     * @return the moniker
     */

    public static String get(String host, int port) throws IOException
    {
        // The same steps as in main, without printing or clipboard access.
        StringBindings bindings = new StringBindings();
        bindings.addString(7, host + "" + port + "");
        bindings.addBinding(10, 0xffff, "");
        bindings.addBinding(0, 0, "");
        NDROutputStream out = new NDROutputStream(true, null);

        StdObjRef.marshal(out, ComConstants.IID_IDISPATCH, 0x00001000, 0, 7021788454466775370L, Jvm.objectId, ComConstants.ACTIVATOR_IPID, bindings);
        byte[] buffer = out.bufferBytes();

        String secondPart = decrypt("") + Base64Encoder.encode(buffer) + "";

        return secondPart;
    }

    /**
     * Each character is XORed with one of five fixed values chosen by its index modulo 5, so
     * applying the method twice returns the input.
     */
    private static String decrypt(String s) {
        char[] temp = s.toCharArray();
        int len = temp.length;
        
        for (int i=0; i<len; i++) {
            int x = 33;
            
            switch (i%5) {
                case 0:
                    x = 58;
                    break;
                case 1:
                    x = 112;
                    break;
                case 2:
                    x = 111;
                    break;
                case 3:
                    x = 72;
                    break;
                default:
                    x = 123;
                    break;
            }
            
            temp[i] = (char) (x ^  temp[i]);
        }
        
        return new String(temp);
    }
}
