package coldfusion.runtime.com;

import com.lantelio.jintegra.DcomSample;
import com.lantelio.jintegra.JvmBehindLicence;

/**
 * The running object a page connects to: main registers the JVM's DCOM server, exports one
 * ComSample, enters its moniker in the running object table under the CLSID it is given, prints
 * the moniker and serves until stdin closes.
 */
public class ComSample {

    public String title = "sample";

    private final String[] items = { "red", "green", "blue" };

    public int add(int a, int b) {
        return a + b;
    }

    public String describe(String name, int count, double price, boolean paid) {
        return name + " x" + count + " at " + price + (paid ? " paid" : " open");
    }

    /** Another object, returned to the caller. */
    public ComSample spare(String title) {
        ComSample spare = new ComSample();
        spare.title = title;
        return spare;
    }

    /** A collection without _NewEnum, walked by index from 1. */
    public String Item(int index) {
        return items[index - 1];
    }

    public static void main(String[] args) throws Exception {
        JvmBehindLicence.start("cfcom");
        String moniker = DcomSample.moniker(new ComSample());
        windows.ole.RunningObjectTable.registerActiveObject(args[0], moniker);
        System.out.println(moniker);
        System.out.flush();
        while (System.in.read() >= 0) { }
        System.exit(0);
    }
}
