package com.lantelio.jintegra;

/**
 * The object the exporting JVM serves: main registers the JVM behind the licence check (Jvm.start starts its DCOM
 * server), exports one DcomSample and prints the objref moniker of it, then waits.
 */
public class DcomSample implements DcomSampleApi {

    /** A property for IDispatch get and put. */
    public String title = "sample";

    public int add(int a, int b) {
        return a + b;
    }

    public String greet(String name) {
        return "Hello " + name + " from " + title;
    }

    public void fail(String message) {
        throw new IllegalStateException(message);
    }

    public String[] labels(int[] numbers) {
        String[] labels = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++)
            labels[i] = title + numbers[i];
        return labels;
    }

    /** The thread that runs the call. */
    public String thread() {
        return Thread.currentThread().getName();
    }

    /** The objref moniker of a Java object that this JVM exports. */
    public static String moniker(Object obj) throws java.io.IOException {
        ObjRef ref = ObjectExporter.marshalObject(obj, null);
        NdrWriter out = new NdrWriter(true, null);
        ref.write(out, IidConstants.IID_IDISPATCH, false);
        byte[] bytes = out.getBytes();
        // the OBJREF itself, without the two array counts in front of it
        byte[] objref = new byte[bytes.length - 8];
        System.arraycopy(bytes, 8, objref, 0, objref.length);
        return "objref:" + java.util.Base64.getEncoder().encodeToString(objref) + ":";
    }

    public static void main(String[] args) throws Exception {
        Jvm.start("sample");
        // Told when a client has released the last reference to an exported object
        Cleaner.addUnreferencedListener(o -> System.out.println("unreferenced: " + o.getClass().getName()));
        System.out.println(moniker(new DcomSample()));
        System.out.flush();
        // serve until the parent closes stdin
        while (System.in.read() >= 0) { }
        System.exit(0);
    }
}
