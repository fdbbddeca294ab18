/*
 * Reports a licence to a remote server. IntChk, run as a Runnable, opens an HTTP connection to a
 * URL that decodeString yields, and writes a body that joins decoded strings with licenseId, the
 * local host's address and its name. It then opens and closes the response. Every failure, from
 * the host lookup to the server reply, is caught and ignored, so run never throws.
 */
package com.dorrotor.license;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;

class JintegraLastCheck {

    static class IntChk implements Runnable {
    private final LicenseCheck checker;

    IntChk(LicenseCheck checker) {
        this.checker = checker;
        // licenseId stays empty unless it is set before run, and is then sent as the empty string.
        licenseId = "";
    }

    String licenseId;
    public void run() {
        try {
            URL url = new URL(decodeString(""));
            URLConnection uc = url.openConnection();
            HttpURLConnection huc = (HttpURLConnection) uc;
            // getLocalHost can fail when the host name doesn't resolve; the catch below absorbs
            // that.
            InetAddress ia = InetAddress.getLocalHost();
            String hostnm = ia.getHostName();
            String hostip = ia.getHostAddress();
            // Output must be enabled before getOutputStream is called, or that call throws
            // ProtocolException.
            huc.setDoOutput(true);
            huc.setDoInput(true);
            huc.setRequestMethod(decodeString(""));
            huc.setRequestProperty(decodeString(""), decodeString(""));
            huc.setRequestProperty(decodeString(""), decodeString(""));
            OutputStream os = uc.getOutputStream();
            Writer w = new OutputStreamWriter(os);
            w.write(decodeString("") + licenseId + decodeString("") + decodeString("") + hostip
                    + decodeString("") + decodeString("") + hostnm + decodeString("")
                    + decodeString("") + decodeString("") + decodeString(""));
            w.flush();
            w.close();
            // With the default HttpURLConnection the written body is buffered until the response
            // is asked for, so this call is what sends the request; closing frees the connection.
            huc.getInputStream().close();
        } catch (Throwable t) {
            ;
        }
    }

    /** Runtime string decoding routine */
    private static String decodeString(String string) {
        // Each character is XORed with one of five fixed keys, picked by its position modulo 5;
        // index 7 gives 7 % 5 = 2, key 112. XOR undoes itself, so the same routine both encodes
        // and decodes.
        char[] array = string.toCharArray();
        for (int i = 0, length = array.length; i < length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 72;
                    break;
            }
            array[i] = (char) (array[i] ^ key);
        }
        return new String(array);
    }

    }
}
