package com.lantelio.java2com;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A node of the name mappings tree: one analysed class (its methods and fields are the rows of the
 * mapping table, keyed as ClassWrapper looks them up), or the global node, whose rows are the
 * mappings of plain member names that hold for every class.
 */
class ClassNode extends CheckableNode
{
    private ClassWrapper wrapper;
    private Hashtable mappings;
    private Vector members = new Vector();
    private Vector globalNames = new Vector();

    /** The node of one class. */
    ClassNode(ClassWrapper wrapper, Hashtable mappings)
    {
        super(wrapper.sourceClass.getName(), true);
        this.wrapper = wrapper;
        this.mappings = mappings;
        members.addAll(wrapper.getMethods());
        members.addAll(wrapper.getFields());
    }

    /** The global node, holding the plain-name mappings already in the table. */
    ClassNode(Hashtable mappings)
    {
        super("", false);
        this.mappings = mappings;
        for (Enumeration e = mappings.keys(); e.hasMoreElements();)
        {
            String key = e.nextElement() + "";
            if (key.indexOf(' ') == -1)
                globalNames.addElement(key);
        }
    }

    boolean isGlobalMapping()
    {
        return wrapper == null;
    }

    boolean isClass()
    {
        return wrapper != null;
    }

    /** The key of the class's own COM name in the mappings (as ClassWrapper reads it). */
    String getFullClassname()
    {
        return isClass() ? wrapper.sourceClass + "" : "";
    }

    /** The COM name proposed for the class. */
    String getCOMName()
    {
        return wrapper.getIdlClassName() != null ? wrapper.getIdlClassName() : wrapper.getIdlInterfaceName();
    }

    int getFieldCount()
    {
        return isClass() ? members.size() : globalNames.size();
    }

    /** A field's name, or a method's name with its parameter types. */
    String getFieldName(int row)
    {
        if (isGlobalMapping())
            return (String) globalNames.elementAt(row);
        Member m = (Member) members.elementAt(row);
        if (m instanceof Field)
            return m.getName();
        StringBuffer s = new StringBuffer(m.getName()).append('(');
        Class[] params = ((Method) m).getParameterTypes();
        for (int i = 0; i < params.length; i++)
            s.append(i == 0 ? "" : ",").append(params[i].getName());
        return s.append(')').toString();
    }

    /** The key of a row's mapping: the member itself for a class, the plain name for the global node. */
    String getFieldSignature(int row)
    {
        return isGlobalMapping() ? getFieldName(row) : members.elementAt(row) + "";
    }

    void addField(String name)
    {
        globalNames.addElement(name);
    }

    void removeField(String name)
    {
        globalNames.removeElement(name);
    }

    void updateFieldName(String oldName, String newName)
    {
        int i = globalNames.indexOf(oldName);
        if (i != -1)
            globalNames.setElementAt(newName, i);
    }

    /** A class is ticked unless it is mapped to an empty name (left out). */
    boolean isSelected()
    {
        return !"".equals(mappings.get(getFullClassname()));
    }

    /** A class is dirty when it or one of its members has a mapping. */
    boolean isDirty()
    {
        if (mappings.get(getFullClassname()) != null)
            return true;
        for (int i = 0; i < getFieldCount(); i++)
            if (mappings.get(getFieldSignature(i)) != null)
                return true;
        return false;
    }
}
