package com.lantelio.jintegra;

import java.io.IOException;

/**
 * This JVM as a DCOM server. register(name) starts the JVM's DCOM server, the OXID resolver (on
 * the port that JINTEGRA_DCOM_PORT names, else on a free one) with the object exporter beside it,
 * and exports the Jvm object, through which COM clients create Java objects by class name.
 */
public class Jvm {

    /**
     * The OID under which the Jvm object is exported: the same (0) in every JVM, so that
     * GetJvmMoniker names it with OxidResolver.LOCAL_OXID and the ACTIVATOR_IPID.
     */
    static long objectId;
    static long oid;
    static String name;
    static Jvm current;
    /** Creates the objects that COM clients ask for by name, when installed. */
    static com.lantelio.jintact.Instanciator instanciator;

    /** Installs the check that every object passes before it is first exported (once). */
    public static void setExportChecker(ObjectExportChecker checker) {
        ObjectExporter.setExportChecker(checker);
    }

    /** Has get(name) create objects through the instanciator given. */
    public static void setInstanciator(com.lantelio.jintact.Instanciator instanciator) {
        Jvm.instanciator = instanciator;
    }

    /**
     * Starts this JVM as a DCOM server under the given name, once the bridge's licence check
     * (Dispatch.initialize) has passed; a refusal throws and nothing is started.
     */
    public static synchronized void register(String name) throws IOException {
        Dispatch.initialize();
        start(name);
    }

    /** The work of register behind its licence check. */
    static synchronized void start(String name) throws IOException {
        if (current != null)
            return;
        String port = Config.readProperty("JINTEGRA_DCOM_PORT");
        synchronized (OxidResolver.class) {
            // the port stays with ExporterService where part 016's server started first
            if (port != null && !OxidResolver.started && !ExporterService.started) {
                OxidResolver.started = true;
                OxidResolver.instance = new OxidResolver(Integer.parseInt(port));
            }
        }
        OxidResolver.start();
        if (OxidResolver.instance == null)
            throw new IOException("The DCOM server could not be started");
        Jvm.name = name;
        current = new Jvm();
        ObjectExporter.marshalObject(current, null);
        ComObjectStub stub = (ComObjectStub) ObjectExporter.proxyCache.get(current);
        ObjectExporter.addStubByOid(objectId, stub);
        ObjectExporter.addStubByIpid(IidConstants.ACTIVATOR_IPID, stub);
        Log.log(2, "JVM " + name + " registered, OXID resolver on port " + OxidResolver.instance.getListenPort());
    }

    /** The Jvm registered under the given name, or null while there is none. */
    static Jvm find(String name) {
        return current != null && name != null && name.equals(Jvm.name) ? current : null;
    }

    /** The Jvm registered in this JVM, or null. */
    static Jvm instance() {
        return current;
    }

    /** Creates an object of the named Java class for the COM client. */
    public Object get(String className) throws Exception {
        if (instanciator != null)
            return instanciator.instanciate(className);
        return Class.forName(className).newInstance();
    }
}
