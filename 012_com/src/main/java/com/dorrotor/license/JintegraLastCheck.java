/*
 * Reports the local machine over HTTP from a background task: IntChk is a Runnable built with a
 * SecureLicense and an empty payload, and run posts a body holding the payload, the host's IP
 * address and its host name to a URL. All of the URL, the request method, the header names and
 * values and the fixed body fragments are held as text passed through decodeText. The reply is not
 * read, and run swallows every failure.
 */
package com.dorrotor.license;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;

class JintegraLastCheck {

    static class IntChk implements Runnable {

    IntChk(SecureLicense lic) {
        this.owner = lic;
        payload  = "";
    }
    
    @
    Override
	public void run() {
        // Any failure, from the local host lookup to opening the reply, ends run in the empty
        // catch, so the thread that runs it learns nothing.
        try {
            URL url = new URL(decodeText("")); //$NON-NLS-1$
            URLConnection urlConn = url.openConnection();
            HttpURLConnection con = (HttpURLConnection) urlConn;
            InetAddress localHost = InetAddress.getLocalHost();
            String hostname = localHost.getHostName();
            String hostip = localHost.getHostAddress();
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setRequestMethod(decodeText("")); //$NON-NLS-1$
            con.setRequestProperty(decodeText(""), decodeText("")); //$NON-NLS-1$ //$NON-NLS-2$
            con.setRequestProperty(decodeText(""), decodeText("")); //$NON-NLS-1$ //$NON-NLS-2$
            // urlConn and con are the same object, so the method and headers set above apply;
            // setDoOutput has to come before getOutputStream or the call fails.
            OutputStream os = urlConn.getOutputStream();
            Writer writer = new OutputStreamWriter(os);
            writer.write(
            		decodeText("") //$NON-NLS-1$
                    +payload+decodeText("") //$NON-NLS-1$
                    +decodeText("") //$NON-NLS-1$
                    +decodeText("") 
                    +hostip+decodeText("") //$NON-NLS-1$
                    +decodeText("") //$NON-NLS-1$
                    +hostname+decodeText("") //$NON-NLS-1$
                    +decodeText("") //$NON-NLS-1$
                    +decodeText("")
                    +decodeText("")
                    );
            writer.flush();
            writer.close();            
            // Asking for the input stream is what makes HttpURLConnection complete the exchange
            // and read the status; the stream is closed unread.
            InputStream is  = con.getInputStream();
            is.close();
        } catch (Throwable t) {
            /* intentionally empty */
        }
    }

    private final SecureLicense owner;


    /**
     * Package-visible so package code can set it before run; it is written into the body between
     * decoded fragments.
     */
    String payload;
	/**
	 * XORs each char with a key picked by its index modulo 5, cycling 3, 84, 53, 124, 2; index 7,
	 * say, takes 53. Since XOR with the same key undoes itself, the same function both encodes and
	 * decodes.
	 */
	private static String decodeText(String text) {
		char[] data=text.toCharArray();
		  for(int i=0,n=data.length;i<n;i++)
		    switch(i%5) {
		       case 0: data[i]^=3;
		       break;
		       case 1: data[i]^=84;
		       break;
		       case 2: data[i]^=53;
		       break;
		       case 3: data[i]^=124;
		       break;
		       default: data[i]^=2;
		       break;
		    }
		  return new String(data);
	}

    }
}
