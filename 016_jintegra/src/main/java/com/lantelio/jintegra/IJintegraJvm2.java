/*
 * Declares the two calls of the interface whose IID string also keys IJintegraJvm2Proxy's
 * registration. getRef returns another IJintegraJvm2 and newInstance returns an object; the DISPID
 * names pair dispatch ids 2 and 1 with those methods.
 */
package com.lantelio.jintegra;

import java.io.IOException;

public interface IJintegraJvm2 {
    public IJintegraJvm2 getRef(String s, String s1, String s2, int i)
        throws IOException, AutomationException;
    public Object newInstance(String s, String s1)
        throws IOException, AutomationException;

    static final int      xxDummy                                = 0;
    static final String   IID                                    = "652f3880-2c14-11d4-b75f-204c4f4f5020";
    static final int      IID652f3880_2c14_11d4_b75f_204c4f4f5020 = 1;
    static final String   DISPID_2_NAME                          = "getRef";
    static final String   DISPID_1_NAME                          = "newInstance";
}
