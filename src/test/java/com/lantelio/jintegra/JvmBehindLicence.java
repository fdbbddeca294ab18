package com.lantelio.jintegra;

/**
 * For the samples and tests of other packages: starts this JVM's DCOM server behind the bridge's
 * licence check (Jvm.start, the work of Jvm.register once the check has passed), as tries of the
 * work behind the check do. A program's own Jvm.register meets the check.
 */
public class JvmBehindLicence {

    public static void start(String name) throws java.io.IOException {
        Jvm.start(name);
    }
}
