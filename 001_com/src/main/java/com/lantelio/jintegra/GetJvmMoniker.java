/*
 * Builds a standard object reference to this JVM's IDispatch activator, reachable at a given host
 * and port, and turns its marshalled bytes into text through AuthContext.encode. main takes the
 * host and port from the command line and prints a text block built around that reference.
 * Depending on RuntimeSettings.hasRecoveryFlag, it then either copies a second text to the system
 * clipboard or prints a message, and in both cases exits. get builds the same reference with no
 * output, and the two copies of the binding setup must be kept identical.
 */
package com.lantelio.jintegra;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

public class GetJvmMoniker {

    public static void main(String[] args) throws Exception {
        // Any argument count other than two prints a usage message and returns without calling
        // System.exit.
        if (args.length != 2) {
            System.out.println(ErrorMessages.HOST_NAME_AND_PORT_NUMBER_MISSING);
            return;
        }
        String hostname = args[0];
        // A port that is not numeric throws NumberFormatException and ends main.
        int port = new Integer(args[1]).intValue();
        StringBindings bindings = new StringBindings();
        bindings.addTowerEntry(7, hostname + "" + port + "");
        bindings.addSecurityBinding(10, 0xFFFF, "");
        bindings.addSecurityBinding(0, 0, "");
        NDROutputStream buffer = new NDROutputStream(true, null);
        StdObjRef.write(buffer,
            Constants.IID_IDISPATCH,
            4096L,
            0x0,
            7021788454466775370L,
            Jvm.oid,
            Constants.ACTIVATOR_IPID,
            bindings);
        // Reads the bytes only after StdObjRef.write has filled the buffer.
        byte[] bytes = buffer.getBytes();
        String objref = decodeString("") + AuthContext.encode(bytes) + "";
        String javaCallText = decodeString("");
        javaCallText += decodeString("") + hostname + decodeString("");
        javaCallText += decodeString("") + port + decodeString("");
        javaCallText += decodeString("");
        javaCallText += decodeString("") + objref + decodeString("");
        javaCallText += decodeString("");
        javaCallText += decodeString("");
        System.out.println(javaCallText);
        String vbCallText = decodeString("") + objref + decodeString("");
        vbCallText += decodeString("");
        // The clipboard path needs a graphical environment, since a headless AWT toolkit throws
        // HeadlessException from getSystemClipboard.
        if (!RuntimeSettings.hasRecoveryFlag()) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                new StringSelection(vbCallText), null);
            System.out.println(decodeString(""));
            if (Dispatch.controlFlag != 0) {
                System.out.println(decodeString(""));
            }
        }
        else {
            System.out.println(decodeString(""));
        }

        // Exits explicitly so the process ends even if clipboard access has started AWT threads.
        System.exit(0);
    }

    /**
     * Throws IOException if writing the reference fails, and does not check that the port is in
     * range.
     */
    public static String get(String hostname, int port) throws IOException {
        StringBindings bindings = new StringBindings();
        bindings.addTowerEntry(7, hostname + "" + port + "");
        bindings.addSecurityBinding(10, 0xFFFF, "");
        bindings.addSecurityBinding(0, 0, "");
        NDROutputStream buffer = new NDROutputStream(true, null);
        StdObjRef.write(buffer,
            Constants.IID_IDISPATCH,
            4096L,
            0x0,
            7021788454466775370L,
            Jvm.oid,
            Constants.ACTIVATOR_IPID,
            bindings);
        byte[] bytes = buffer.getBytes();
        return decodeString("") + AuthContext.encode(bytes) + "";
    }

/**
 * Uses the same position-based XOR scheme as the other helpers, with its own five constants.
 */
private static String decodeString(String s) {
    char[] data = s.toCharArray();
    int length = data.length;
    
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          data[i] ^= 58;
          break;
        case 1:
          data[i] ^= 89;
          break;
        case 2:
          data[i] ^= 18;
          break;
        case 3:
          data[i] ^= 60;
          break;
        default:
          data[i] ^= 49;
          break;
      }
    }
    
    return new String(data);
  }
}
