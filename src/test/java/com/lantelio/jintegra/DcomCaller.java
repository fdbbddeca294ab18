package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;

/**
 * The calling side: binds to the object whose objref moniker it is given and calls it by name
 * through IDispatch (GetIDsOfNames, then Invoke).
 */
public class DcomCaller extends Dispatch {

    public DcomCaller(Object obj) throws java.io.IOException {
        super(obj, "00020400-0000-0000-C000-000000000046");
    }

    /** flags: 1 method call, 2 property get, 4 property put. */
    public Variant call(String name, int flags, Variant[] args) throws Exception {
        return invoke(name, getDispatchIdOfName(name), flags, args);
    }

    protected byte[] getLicense() { return null; }
    protected String getLicensee() { return ""; }
    protected byte[] getLicenseVerifier() { return null; }

    /** The OBJREF of an objref moniker, read as the bridge reads object references. */
    static ObjRef objRef(String moniker) throws java.io.IOException {
        byte[] objref = java.util.Base64.getDecoder().decode(moniker.substring(7, moniker.length() - 1));
        byte[] data = new byte[objref.length + 4];
        data[0] = (byte) objref.length;
        data[1] = (byte) (objref.length >> 8);
        System.arraycopy(objref, 0, data, 4, objref.length);
        return new ObjRef(false, false, new NdrReader(true, new ByteArrayInputStream(data), null));
    }

    /** A child JVM on this classpath, its DCOM on 127.0.0.1; args: more options, the main class and its arguments. */
    public static Process startJvm(String... args) throws java.io.IOException {
        java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.Arrays.asList(System.getProperty("java.home")
                + "/bin/java", "-cp", System.getProperty("java.class.path"), "-DJINTEGRA_LOCAL_HOST=127.0.0.1"));
        cmd.addAll(java.util.Arrays.asList(args));
        return new ProcessBuilder(cmd).redirectErrorStream(true).start();
    }

    /** Reads a child JVM's output up to the moniker it prints, then copies the rest into log. */
    public static String awaitMoniker(Process child, StringBuffer log) throws java.io.IOException {
        java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(child.getInputStream()));
        String moniker = null;
        for (String line; (line = r.readLine()) != null; ) {
            if (line.startsWith("objref:")) {
                moniker = line;
                break;
            }
            System.out.println("child: " + line);
        }
        org.junit.Assert.assertNotNull("no moniker from the exporting JVM", moniker);
        Thread echo = new Thread(() -> {
            try {
                for (String line; (line = r.readLine()) != null; )
                    log.append(line).append('\n');
            } catch (java.io.IOException e) {
            }
        });
        echo.setDaemon(true);
        echo.start();
        return moniker;
    }

    /** Ends a child JVM that serves until its stdin closes: closes it and waits, else ends it. */
    public static void stop(Process child) throws Exception {
        child.getOutputStream().close();
        if (!child.waitFor(10, java.util.concurrent.TimeUnit.SECONDS))
            child.destroyForcibly();
    }

    /** The object reference that an objref moniker names, for a proxy's constructor. */
    public static Object bind(String moniker) throws java.io.IOException {
        return objRef(moniker);
    }

    public static void main(String[] args) throws Exception {
        DcomCaller obj = new DcomCaller(objRef(args[0]));
        System.out.println("add(2, 3) = "
                + obj.call("add", 1, new Variant[] { new Variant("a", 3, 2), new Variant("b", 3, 3) }).getI4());
        System.out.println("title = " + obj.call("title", 2, new Variant[0]).getBSTR());
        System.out.println(obj.call("greet", 1, new Variant[] { new Variant("name", 8, "World") }).getBSTR());
        // with a second argument the reference is kept: it goes back when this JVM exits, after a
        // second one, obtained through QueryInterface, is given back at once
        if (args.length == 1)
            Cleaner.release(obj);
        else
            obj.getRemoteObject().queryInterface(IidConstants.IID_IDISPATCH).release(true);
    }
}
