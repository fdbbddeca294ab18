package com.lantelio.jintegra;

/**
 * The exporting JVM of part 016's server path: main starts the ExporterService (its OXID resolver
 * on a ServerConnection, with an object exporter beside it), exports a DcomSample through
 * ObjectExporter.createObjRef (a ComObjectProxy) and prints the objref moniker of it, then waits.
 * The DcomSample also serves StructSample's interface (a vtable call with a struct argument). With
 * a name argument, Jvm.register(name) starts this JVM's DCOM server first.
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
            Jvm.register(args[0]);
        ExporterService.start();
        StructSample.register();
        Sample sample = new Sample();
        StdObjRef ref = ObjectExporter.createObjRef(sample, null, null);
        // the parent unmarshals the one moniker in several tests, each giving back the 5 refs it
        // carries: the object keeps references for them
        ((ComObjectProxy) ObjectExporter.exportedObjects.get(sample)).incrementRefCount(100);
        NdrWriter out = new NdrWriter(true, null);
        ref.writeObjRef(out, IidConstants.IID_IDISPATCH);
        System.out.println("objref:" + java.util.Base64.getEncoder().encodeToString(out.toByteArray()) + ":");
        System.out.flush();
        // serve until the parent closes stdin
        while (System.in.read() >= 0) { }
        System.exit(0);
    }
}
