package com.lantelio.jintegra;

/**
 * An interface whose method takes a struct (a COM record), described the way a generated wrapper
 * describes it: a StructDesc for the record, an InterfaceDesc with the method's MemberDesc, and the
 * public static targetClass that InterfaceDesc reads from the wrapper.
 */
public class StructSample {

    public interface Shapes {
        int area(Rect r);

        int sum(int[] values);
    }

    /** The record: two 32-bit fields. */
    public static class Rect {
        public int width;
        public int height;
    }

    public static final Class targetClass = Shapes.class;
    static final String IID = "6b0c5a52-3d1e-4c7b-9a51-2f8e1d0c7a11";
    static final String RECT_UUID = "6b0c5a53-3d1e-4c7b-9a51-2f8e1d0c7a11";

    /** Registers the record and the interface; opnum 3 is area, after IUnknown's three, 4 is sum. */
    static void register() {
        StructDesc.add(new StructDesc(RECT_UUID, "6b0c5a54-3d1e-4c7b-9a51-2f8e1d0c7a11", 1, 0, Rect.class, new Param[] {
                new Param("width", 3, 0, 0, null, null), new Param("height", 3, 0, 0, null, null) }));
        InterfaceDesc.add(IID, StructSample.class, null, 3, new MemberDesc[] {
                new MemberDesc("area", new Class[] { Rect.class }, new Param[] {
                        new Param("r", 36, 2, 1, RECT_UUID, Rect.class),
                        new Param("retval", 3, 20, 0, null, null) }),
                new MemberDesc("sum", new Class[] { int[].class }, new Param[] {
                        new Param("values", 0x2003, 2, 0, null, null),
                        new Param("retval", 3, 20, 0, null, null) }) });
    }
}
