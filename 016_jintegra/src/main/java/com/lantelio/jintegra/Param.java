package com.lantelio.jintegra;

import java.lang.reflect.Field;

/**
 * One parameter of a method (MemberDesc) or one field of a struct (StructDesc), as the generated
 * proxies describe it: new Param(name, vt, flags, assocKind, assocUuid, assocClass).
 * vt is the VARTYPE (0x4000 by reference, 0x2000 SAFEARRAY); flags 2 in, 4 out, 8 lcid (hidden),
 * 16 retval; assocKind is the TKIND of a user-defined type (1 record, 3 interface, 4 dispatch,
 * 5 coclass), assocUuid its IID and assocClass its Java proxy or struct class.
 */
final class Param {
    String name;
    int vt;
    int flags;
    int assocKind;
    Uuid assocUuid;
    Class assocClass;
    /** The struct field this Param stands for, set by resolve. */
    Field field;
    /** Dimensions of a fixed-size array, or null. */
    int[] fixedArrayDimensions;
    /** Index of the parameter that holds the element count of a conformant array, or -1. */
    int arraySizeParamIndex = -1;

    Param(String name, int vt, int flags, int assocKind, String assocUuid, Class assocClass) {
        this.name = name;
        this.vt = vt;
        this.flags = flags;
        this.assocKind = assocKind;
        this.assocUuid = assocUuid == null ? null : new Uuid(assocUuid);
        this.assocClass = assocClass;
    }

    boolean isIn() {
        return (flags & 2) != 0;
    }

    /** Passed in a one-element holder array: a by-reference VARTYPE or an out parameter. */
    boolean isByRef() {
        return (vt & 0x4000) != 0 || (flags & 4) != 0;
    }

    boolean isRetval() {
        return (flags & 16) != 0;
    }

    boolean isHidden() {
        return (flags & 8) != 0;
    }

    boolean isArray() {
        return (vt & 0x2000) != 0 || fixedArrayDimensions != null;
    }

    /** Finds the field of the struct class that this Param names. */
    void resolve(Class javaClass) {
        try {
            field = javaClass.getDeclaredField(name);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException("No field " + name + " in " + javaClass.getName());
        }
    }

    /** Wraps an object reference in assocClass, whose public constructor takes one Object. */
    Object wrap(Object objRef) {
        try {
            return assocClass.getConstructor(new Class[] {Object.class}).newInstance(new Object[] {objRef});
        } catch (Exception e) {
            Log.logError("Unexpected: " + e + " using " + assocClass + " and " + objRef);
            return objRef;
        }
    }

    public String toString() {
        return name + " (vt " + vt + ")";
    }
}
