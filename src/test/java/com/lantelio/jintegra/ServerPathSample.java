package com.lantelio.jintegra;

/**
 * The exporting JVM of part 016's server path: main starts the ExporterService (its OXID resolver
 * on a ServerConnection, with an object exporter beside it), exports a DcomSample through
 * ObjectExporter.createObjRef (a ComObjectProxy) and prints the objref moniker of it, then waits.
 * The DcomSample also serves StructSample's interface (a vtable call with a struct argument).
 */
public class ServerPathSample {

    /** DcomSample with StructSample's interface beside it. */
    public static class Sample extends DcomSample implements StructSample.Shapes {
        public int area(StructSample.Rect r) {
            return r.width * r.height;
        }
    }

    public static void main(String[] args) throws Exception {
        ExporterService.start();
        StructSample.register();
        StdObjRef ref = ObjectExporter.createObjRef(new Sample(), null, null);
        NdrWriter out = new NdrWriter(true, null);
        ref.writeObjRef(out, IidConstants.IID_IDISPATCH);
        System.out.println("objref:" + java.util.Base64.getEncoder().encodeToString(out.toByteArray()) + ":");
        System.out.flush();
        // serve until the parent closes stdin
        while (System.in.read() >= 0) { }
        System.exit(0);
    }
}
