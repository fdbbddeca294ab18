/*
 * Forwards enumeration and release calls to one of two targets, chosen by which constructor was
 * used. Each constructor sets only its own field, and a non-null registry always takes precedence
 * over target.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class InvokerAdapter {

    private DispatchBridge target;
    /** Part 001's connection point (ProxyRegistry, DispatchBridge's twin), when it is the one enumerated. */
    private ProxyRegistry registry;
    
    InvokerAdapter(DispatchBridge target) {
        this.target = target;
    }

    InvokerAdapter(ProxyRegistry registry) {
        this.registry = registry;
    }
    
    int invoke(Object facade, long[] simpleRefs, StdObjRef[] objRefs) throws IOException {
        if (registry != null) return registry.enumerateRefs(facade, simpleRefs, objRefs);
        return target.enumerateRefs(facade, simpleRefs, objRefs);
    }
    
    /**
     * Release maps to resetEnumerator on the registry but to removeEnumeration on the bridge.
     */
    void release(Object facade) {
        if (registry != null) { registry.resetEnumerator(facade); return; }
        target.removeEnumeration(facade);
    }
}
