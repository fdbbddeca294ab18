package com.lantelio.ocxhost;

/** Marks J-Integra initialization as done; later calls do nothing.
 */

public class JIntegraInit {
    
    public static void init() {
        if (initialized)
            return;
        initialized = true;
    }	
    
    static boolean initialized = false;
    
    public static boolean enabled;
    
}
