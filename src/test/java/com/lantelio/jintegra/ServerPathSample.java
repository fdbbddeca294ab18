package com.lantelio.jintegra;

/**
 * The exporting JVM of part 016's server path: main starts the ExporterService (its OXID resolver
 * on a ServerConnection, with an object exporter beside it), exports a DcomSample through
 * ObjectExporter.createObjRef (a ComObjectProxy) and prints the objref moniker of it, then waits.
 * The DcomSample also serves StructSample's interface (a vtable call with a struct argument). With
 * a name argument, Jvm.start(name) (behind the licence check) starts this JVM's DCOM server first. A Ticker (an event
 * source) is exported the same way; both monikers go out on one line.
 */
public class ServerPathSample {

    /** DcomSample with StructSample's interface beside it. */
    public static class Sample extends DcomSample implements StructSample.Shapes {
        public int area(StructSample.Rect r) {
            return r.width * r.height;
        }

        public int sum(int[] values) {
            int sum = 0;
            for (int i = 0; i < values.length; i++)
                sum += values[i];
            return sum;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0)
            Jvm.start(args[0]);
        ExporterService.start();
        StructSample.register();
        Sample sample = new Sample();
        System.out.println(moniker(sample) + " " + moniker(new Ticker()));
        System.out.flush();
        // serve until the parent closes stdin
        while (System.in.read() >= 0) { }
        System.exit(0);
    }

    /** The objref moniker of obj, exported as a ComObjectProxy. */
    static String moniker(Object obj) throws java.io.IOException {
        StdObjRef ref = ObjectExporter.createObjRef(obj, null, null);
        // the parent unmarshals a moniker in several tests, each giving back the 5 refs it
        // carries: the object keeps references for them
        ((ComObjectProxy) ObjectExporter.exportedObjects.get(obj)).incrementRefCount(100);
        NdrWriter out = new NdrWriter(true, null);
        ref.writeObjRef(out, IidConstants.IID_IDISPATCH);
        return "objref:" + java.util.Base64.getEncoder().encodeToString(out.toByteArray()) + ":";
    }
}
