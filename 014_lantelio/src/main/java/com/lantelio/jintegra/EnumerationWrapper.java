package com.lantelio.jintegra;

import java.util.Enumeration;

/**
 * The enumeration that a collection's _NewEnum hands out. Exported, it answers IEnumVARIANT
 * (ComObjectStub), so the other side walks it through VariantEnumeration.
 */
public class EnumerationWrapper implements Enumeration {

    private Enumeration enumeration;

    public EnumerationWrapper(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    public boolean hasMoreElements() {
        return enumeration.hasMoreElements();
    }

    public Object nextElement() {
        return enumeration.nextElement();
    }
}
