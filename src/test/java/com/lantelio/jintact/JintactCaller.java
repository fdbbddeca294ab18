package com.lantelio.jintact;

import com.lantelio.jintegra.Cleaner;
import com.lantelio.jintegra.DcomCaller;
import com.lantelio.jintegra.Variant;

/**
 * The activation's calling side: binds to the JintegraJvm whose moniker it is given, has it create a
 * java.util.Vector and calls the new object by name.
 */
public class JintactCaller {

    public static void main(String[] args) throws Exception {
        JintegraJvmProxy jvm = new JintegraJvmProxy(DcomCaller.bind(args[0]));
        DcomCaller vector = new DcomCaller(jvm.instanciate("java.util.Vector"));
        vector.call("add", 1, new Variant[] { new Variant("o", 8, "first") });
        System.out.println("instanciate(\"java.util.Vector\"): size() = " + vector.call("size", 1, new Variant[0]).getI4()
                + ", get(0) = " + vector.call("get", 1, new Variant[] { new Variant("i", 3, 0) }).getBSTR());
        Cleaner.release(vector);
        Cleaner.release(jvm);
    }
}
