/*
 * Builds an object through a descriptor's constructor, runs one method on it, then hands it to a
 * second method called on the target.
 */
package com.lantelio.jintegra;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes a method on an object
 */
class MethodInvoker
{
    Object instanceClass;
    Object target;

    MethodInvoker(Object target_, Object pdesc)
    {
        target = target_;
        instanceClass = pdesc;
    }

    Object invokeMethod(MemberDesc desc, Object args[]) throws InstantiationException,
            IllegalAccessException,
            InvocationTargetException
    {

        // The constructor gets exactly one argument, the pdesc object kept in instanceClass.
        Object instance = desc.constructor.newInstance(new Object[] { instanceClass });

        desc.method.invoke(instance, args);
        // The result of desc.method is discarded. desc.member must be a Method, and only its
        // result is returned.
        return ((Method) desc.member).invoke(target, new Object[] { instance });
    }
}
