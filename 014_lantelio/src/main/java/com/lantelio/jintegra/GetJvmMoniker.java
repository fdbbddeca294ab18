/*
 * Command-line tool that builds an objref moniker naming a JVM at a given host and port, then
 * prints usage text that contains it and copies that text to the system clipboard.
 */
package com.lantelio.jintegra;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;

public class GetJvmMoniker {

    public static void main(String[] args) throws Exception {

        if (args.length != 2) {
            System.out.println(Messages.HOST_NAME_AND_PORT_NUMBER_MISSING);
            return;
        }

        String host = args[0];
        // A non-numeric port makes the Integer constructor throw NumberFormatException, so main
        // ends before anything is printed or copied.
        int port = new Integer(args[1]).intValue();

        String jniUrl = get(host, port);

        String msg = Messages.translate(Messages.GET_JVM_MONIKER_MESSAGE_1, host) + "\n";
        msg += "java -DJINTEGRA_DCOM_PORT=";
        msg += Messages.translate(Messages.GET_JVM_MONIKER_MESSAGE_2, port);
        msg += "com.lantelio.jintegra.Jvm.register(\"myjvm\");\n\n";
        msg += Messages.GET_JVM_MONIKER_MESSAGE_3 + "\n";
        msg += "Set jvm = GetObject(\"" + jniUrl + "\")\n\n";
        msg += "Set javaObject = jvm.get(\"theJavaClassName\")\n\n";
        msg += Messages.GET_JVM_MONIKER_MESSAGE_4 + "\n";
        msg += "Set vector = jvm.get(\"java.util.Vector\")\n";

        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(msg), null);
        System.out.println(msg);

        System.out.println(Messages.MESSAGE_IN_CLIPBOARD);

        System.exit(0);
    }

    public static String get(String host, int port) throws IOException {

        // For host "srv" and port 7050 the string is "srv[7050]\0". It is marshalled into the
        // object reference together with fixed IDs, and the bytes are encoded into the text
        // between "objref:" and the closing colon.
        String str = host + "[" + port + "]\0";

        // create objref
        NdrWriter jout = new NdrWriter(true, null);
        ObjRef.marshal(
                jout,
                IidConstants.IID_IDISPATCH,
                4096L,
                (long) 0,
                7021788454466775370L,
                Jvm.objectId,
                IidConstants.ACTIVATOR_IPID,
                str);

        byte[] objref = jout.getBytes();

        String jniUrl = "objref:" + MonikerEncoder.encode(objref) + ":";
        return jniUrl;
    }
}
