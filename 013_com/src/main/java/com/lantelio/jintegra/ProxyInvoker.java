/*
 * Builds a proxy by reflection and passes it to receiver: invoke2 constructs it with instance as
 * the constructor argument and calls m.method on it with args. It then returns what m.member
 * returns when invoked on receiver with that proxy.
 */
package com.lantelio.jintegra;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ProxyInvoker {
    Object receiver;
    Object instance;
    ProxyInvoker(Object receiver, Object instance) {
        this.receiver = receiver;
        this.instance = instance;
    }

    Object invoke2(MemberDesc m, Object[] args) throws InstantiationException, IllegalAccessException, InvocationTargetException {
        Object proxy = m.constructor.newInstance(instance);
        m.method.invoke(proxy, args);
        return ((Method)m.member).invoke(receiver, proxy);
    }
}
