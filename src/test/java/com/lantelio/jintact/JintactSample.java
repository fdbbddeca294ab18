package com.lantelio.jintact;

import com.lantelio.jintegra.DcomSample;
import com.lantelio.jintegra.JvmBehindLicence;

/**
 * The activation's exporting JVM: registers the JVM behind the licence check (its DCOM server), starts the
 * Activator listener on the port given, exports the default Instanciator (a ListenerWorker) as
 * JintegraJvm and prints its objref moniker; serves until stdin closes.
 */
public class JintactSample {

    public static void main(String[] args) throws Exception {
        JvmBehindLicence.start("jintact");
        Listener.listen(Integer.parseInt(args[0]));
        System.out.println(DcomSample.moniker(new ListenerWorker()));
        System.out.flush();
        while (System.in.read() >= 0) { }
        System.exit(0);
    }
}
