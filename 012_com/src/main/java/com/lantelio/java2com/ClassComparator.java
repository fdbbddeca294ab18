package com.lantelio.java2com;

import java.util.Comparator;

/** Orders the classes of NameMappingsDialog by their Java names. */
class ClassComparator implements Comparator
{
    ClassComparator(NameMappingsDialog dialog)
    {
    }

    public int compare(Object a, Object b)
    {
        return ((ClassWrapper) a).sourceClass.getName().compareTo(((ClassWrapper) b).sourceClass.getName());
    }
}
