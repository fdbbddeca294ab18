package com.lantelio.jintegra;

import java.io.IOException;

class InvokerAdapter {

    private DispatchBridge target;
    
    InvokerAdapter(DispatchBridge target) {
        this.target = target;
    }
    
    int invoke(Object facade, long[] simpleRefs, StdObjRef[] objRefs) throws IOException {
        return target.enumerateRefs(facade, simpleRefs, objRefs);
    }
    
    void release(Object facade) {
        target.removeEnumeration(facade);
    }
}
