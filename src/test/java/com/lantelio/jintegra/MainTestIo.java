package com.lantelio.jintegra;

/** Reads a child process's output to its end, so it cannot block on a full pipe. */
public class MainTestIo {
    public static String drain(Process p) throws java.io.IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = p.getInputStream().read(buf)) > 0; )
            b.write(buf, 0, n);
        return b.toString();
    }
}
