package com.lantelio.jintegra;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * Describes a member of a class.
 *
 */
public class MemberDesc
{
    /*
     * Constructs a new instance.
     *
     * @param  name        the member name
     * @param  paramTypes  the parameter types of the method
     * @param  params      the dispatch parameters used by the method
     */
    public MemberDesc(String name, Class[] paramTypes, Param[] params)
    {
        this(name, paramTypes, params, false);
    }

    /*
     * Constructs a new instance.
     *
     * @param  name        the member name
     * @param  paramTypes  the parameter types of the method
     * @param  params      the dispatch parameters used by the method
     * @param  isField     indicates if field access
     */
    public MemberDesc(String name, Class[] paramTypes, Param[] params, boolean isField)
    {
        this.memberName = name;
        this.paramTypes = paramTypes;
        this.params = params;
        this.isField = isField;
    }

    /*
     * Equivalent of Class.forName that wraps exceptions.
     */
    static Class forName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Turns the checked exception into an error so callers need not declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /*
     * Resolves any needed reflection information for the member.
     *
     * @param  clazz        the associated class
     * @param  needCtorFlag true if constructor needed
     */
    synchronized public void resolve(Class clazz, boolean needCtorFlag)
        throws NoSuchMethodException, NoSuchFieldException
    {
        if (!isField)
        {
            member = clazz.getMethod(memberName, paramTypes);

            // The extra lookup applies only to a method with one non-primitive parameter.
            if (needCtorFlag && (paramTypes.length == 1) && !paramTypes[0].isPrimitive())
            {
                try
                {
                    // The cached class is shared across instances, but each thread that fills it
                    // stores the same Class.
                    if (objectClass == null)
                        objectClass = MemberDesc.forName("java.lang.Object");

                    // If this constructor is missing, constructor and method keep their earlier
                    // values and member stays resolved.
                    constructor = paramTypes[0].getConstructor(objectClass);
                    Method[] methods = paramTypes[0].getMethods();

                    for (int i = 0; i < methods.length; ++i)
                    {
                        // Takes the first method named "init" whatever its parameters;
                        // Class.getMethods returns methods in no set order.
                        if (methods[i].getName().equals("init"))
                        {
                            method = methods[i];
                            break;
                        }
                    }
                }
                catch (NoSuchMethodException ex)
                {
                    // No constructor taking an Object; nothing more to resolve
                }
            }
        }
        else
            member = clazz.getField(memberName);
    }

    /*
     * Returns a textual description of the method.
     */
    public String toString()
    {
        // Without parameter types only the name is printed, as "null" if the name is null.
        if (paramTypes == null)
            return String.valueOf(memberName);

        String s = memberName + "(";

        for (int i = 0; i < paramTypes.length; ++i)
        {
            if (i != 0)
                s += ", ";
            s += paramTypes[i];
        }

        return s + ")";
    }

    /** The name of the member */
    String memberName;

    /** The parameter types of the member */
    Class[] paramTypes;

    /** The dispatch parameters of the member */
    Param[] params;

    /** Indicates field access */
    boolean isField;

    /** The resolved method or field */
    Member member;

    /** Constructor of the parameter type taking an Object */
    Constructor constructor;

    /** The init method of the parameter type */
    Method method;

    /** The Class object representing java.lang.Object at runtime */
    static Class objectClass;
}
