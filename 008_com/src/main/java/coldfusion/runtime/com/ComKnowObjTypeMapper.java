/*
 * Converts page-context values into Java arguments for a COM call and, after the call, copies
 * results back into the page context. mapKnownObj decodes each parameter's flag word and looks up
 * the named attribute for in-only or by-reference parameters. It hands each value to mapObj, which
 * converts it by type code into a plain value or a one-element holder array; trailing unnamed
 * parameters get a value from nameVals or an optional Variant. unWrapKnownObj runs afterwards on
 * the same names, flags and returned array, reading element 0 of each holder back under its name.
 * geKnowObjMapper serves one shared instance.
 */
package coldfusion.runtime.com;

import coldfusion.runtime.Cast;
import coldfusion.runtime.ExpressionException;
import coldfusion.runtime.NeoPageContext;
import coldfusion.runtime.java.ClassUtility;

import com.lantelio.jintegra.Variant;

import java.util.Date;

import javax.servlet.jsp.PageContext;

//This class use to genrate object for Parmeters
public class ComKnowObjTypeMapper extends ComObjectTypeMapper {
    /**
     * Shared instance; stays null until geKnowObjMapper is first called.
     */
    static private ComKnowObjTypeMapper mapper = null;
    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static ComKnowObjTypeMapper geKnowObjMapper() {
        if (mapper == null) {
            mapper = new ComKnowObjTypeMapper();
        }
    return mapper;
  }

    //This method use to parse Parameters and map it to
    //Java object.

    //names -> variable names looked up in the page context, or the values themselves

    //flags -> one entry per parameter: type in the high 16 bits,
    //         pass flags in the low 8 bits.
    //nameVals -> values for parameters beyond names.length

    public Object[] mapKnownObj(Object[] names, int[] flags, PageContext pageContext, Object[] nameVals)
             throws ExpressionException {
        //Parmaters hold
        Object[] parms = new Object[flags.length];
        // Every exception from the loops below, including array bounds and cast failures, leaves
        // this method wrapped in a FieldAccessException.
        try {
            // Only the first names.length flags are read here, so flags must be at least as long
            // as names; the result is sized by flags, and skipped parameters keep a null slot.
            for (int i = 0; i < names.length; i++) {
                int f = flags[i];
                // Example: f = 0x00030002 gives type 3 and pass 2, so pass_in is true and the
                // parameter is mapped as a one-element Integer array.
                int type = (f >> 16) & 0xFFFF;
                int pass = f & 0xFF;
                // The by-reference bit sits inside type, so a by-reference code matches none of
                // mapObj's plain cases and reaches its default branch.
                boolean ref_param = (type & 0x4000) != 0;
                boolean pass_in = (pass & 2) != 0;
                boolean pass_out = (pass & 8) != 0;
                boolean pass_optional = (pass & 1) != 0;
                boolean pass_retval = (pass & 0x10) != 0;
                Object name = null;
                //Map as array
                boolean asArray = false;
                // In-only and by-reference parameters are read from the page context by name and
                // passed in a one-element holder, so unWrapKnownObj can later read element 0 back;
                // names[i] must be a String here or the cast throws.
                if ((pass_in && !pass_out) || ref_param) {
                    Object val = pageContext.findAttribute( (String) names[i]);
                    // When no attribute has that name, the name itself is converted as the value.
                    if (val != null) {
                        name = val;
                    } else
                        name = names[i];
                    //it come as an array lets mapping so
                    asArray = true;
                } else if ((!pass_retval && !pass_optional) || pass_in) {
                    //No Need to map this Parmeters
                    //As it actually Out Not In
                    if (pass_out)
                        continue;
                    // Reached only when pass_out is clear, which at this point also means pass_in
                    // is clear, so the raw entry is converted as a plain value.
                    name = names[i];
                } else {
                    // Parameters that are not in but carry the return-value or optional bit land
                    // here, even with pass_out set, and are converted as plain values.
                    name = names[i];
                    asArray = false;
                }
                // A skipped out parameter never reaches this call, so its slot stays null.
                parms[i] = mapObj(type, asArray, name, pageContext);
            } // for loop
            // parameters beyond names.length take a value from nameVals
            // when flagged with 0x20, otherwise an "optional" Variant.
            if (names.length < flags.length) {
                // newvals is the next index read from nameVals.
                int newvals = 0;
                // A null nameVals counts as zero supplied values.
                int vals = nameVals == null ? 0 : nameVals.length;
                // With 2 names, 4 flags and 2 values, 2 + 2 is not above 4, so reading starts at
                // nameVals[0]; with 3 values, 2 + 3 > 4 moves the start to nameVals[2].
                if (names.length + vals > flags.length)
                    newvals = names.length;
                for (int j = names.length; j < flags.length; j++) {
                    // Bit 0x20 of the pass byte marks a trailing parameter that takes a supplied
                    // value; without it the slot gets the optional Variant and nameVals is not
                    // consumed.
                    if (((flags[j] & 0xFF) & 0x20)== 0) {
                         parms[j]= new Variant(
                                    "optional",10,new Long(2147614724L).longValue());
                    }else{
                        // A null entry yields the optional Variant and still advances newvals.
                        // Running past the end
                        // of nameVals throws and is rethrown as FieldAccessException.
                        if(nameVals != null && nameVals[newvals] != null){
                            // Supplied values are passed through unconverted, unlike named
                            // parameters, which go through mapObj.
                            parms[j] = nameVals[newvals];
                            newvals = newvals + 1;
                        } else {
                             parms[j]= new Variant(
                                    "optional",10,new Long(2147614724L).longValue());
                             // With no nameVals at all, newvals stays 0 and every flagged slot
                             // gets the optional Variant.
                             if (nameVals != null)
                                 newvals = newvals + 1;
                        }
                    }

                }

            }
        } catch (ExpressionException e) {
		// Checked and runtime failures alike are rethrown wrapped, so callers see one exception
		// type.
		throw new FieldAccessException(e);
	} catch (RuntimeException e) {
		throw new FieldAccessException(e);
	}catch(Exception e){
		throw new FieldAccessException(e);
        }
           return parms;
    }


    //Unwrap Object
    public void unWrapKnownObj(Object[] names, Object[] params, int[] flags, PageContext pageContext)
                     throws ExpressionException {
        // Uses the same test as mapKnownObj, so only parameters that were passed in holders are
        // written back.
        for (int i = 0; i < names.length; i++) {
            int f = flags[i];
            int type = (f >> 16) & 0xFFFF;
            int pass = f & 0xFF;
            boolean ref_param = (type & 0x4000) != 0;
            boolean pass_in = (pass & 2) != 0;
            boolean pass_out = (pass & 8) != 0;
            // The try covers one parameter, so an invalid variable name skips only that write-back
            // and the loop goes on.
            try {
                switch (type) {
                    // mapObj has no plain case for codes 0, 1 and 24; here the whole entry, not
                    // element 0, is cast to int before storing.
                    case 0:
                    case 1:
                    case 24:
                        if ((pass_in && !pass_out) || ref_param) {
                            Integer intVal = (Integer) ClassUtility.cast(params[i], int.class);
                            pageContext.setAttribute((String) names[i], intVal);
                        }
                        break;
                    case 11:
                        if ((pass_in && !pass_out) || ref_param) {
                            // Element 0 of the Boolean holder that mapObj builds for code 11 holds
                            // the value after the call.
                            Boolean boolVal = (Boolean)((Boolean[]) params[i])[0];
                            pageContext.setAttribute((String) names[i], boolVal);
                        }
                        break;
                    case 6:
                    case 10:
                    case 20:
                    case 21:
                    case 25:
                        if ((pass_in && !pass_out) || ref_param) {
                            // Codes 6, 10, 20, 21 and 25 all use the Long holder that mapObj
                            // builds for them.
                            Long[] longArray = (Long[]) params[i];
                            pageContext.setAttribute((String) names[i], longArray[0]);
                        }
                        break;

                    // Codes 16 and 17 share one Byte holder layout and are read back alike.
                    case 16:
                        if ((pass_in && !pass_out) || ref_param) {
                            Byte[] byteArray = (Byte[]) params[i];
                            pageContext.setAttribute((String) names[i], byteArray[0]);
                        }
                        break;

                    case 17:

                        if ((pass_in && !pass_out) || ref_param) {
                            Byte[] byteArray = (Byte[]) params[i];
                            pageContext.setAttribute((String) names[i], byteArray[0]);
                        }
                        break;
                    case 2:
                    case 18:
                        if ((pass_in && !pass_out) || ref_param) {
                            Short[] shortArray = (Short[]) params[i];
                            pageContext.setAttribute((String) names[i], shortArray[0]);
                        }

                        break;
                    case 3:
                    case 19:
                    case 22:
                    case 23:
                        if ((pass_in && !pass_out) || ref_param) {
                            Integer[] intgArray = (Integer[]) params[i];
                            pageContext.setAttribute((String) names[i], intgArray[0]);
                        }
                        break;

                    case 4:
                        if ((pass_in && !pass_out) || ref_param) {
                            Float[] floatArray = (Float[]) params[i];
                            pageContext.setAttribute((String) names[i], floatArray[0]);
                        }
                        break;
                    case 5:
                        if ((pass_in && !pass_out) || ref_param) {
                            Double[] doubleArray = (Double[]) params[i];
                            pageContext.setAttribute((String) names[i], doubleArray[0]);
                        }
                        break;
                    case 7:
                        if ((pass_in && !pass_out) || ref_param) {
                            java.util.Date[] date = (java.util.Date[]) params[i];
                            pageContext.setAttribute((String) names[i], date[0]);
                        }
                        break;
                    case 8:
                    case 30:
                    case 31:

                        if ((pass_in && !pass_out) || ref_param) {
                            String[] string = (String[]) params[i];
                            pageContext.setAttribute((String) names[i], string[0]);
                        }
                        break;
                    // Object holders are passed through Wrap again, with the same true flag that
                    // mapObj used, before storing.
                    case 12:
                    case 27:
                        if ((pass_in && !pass_out) || ref_param) {
                            Object[] objects = (Object[]) params[i];
                            pageContext.setAttribute((String) names[i], Wrap(objects[0],pageContext,true));
                        }
                        break;
                    case 13:
                        if ((pass_in && !pass_out) || ref_param) {
                            Object[] obj = (Object[]) params[i];
                            pageContext.setAttribute((String) names[i], Wrap(obj[0],pageContext,true));
                        }
                        break;

                    // Codes without a case, including by-reference codes carrying 0x4000 and code
                    // 29, land here; the Object[] cast also accepts the Integer[], Boolean[] or
                    // String[] holders that mapObj builds for code 29.
                    case 9:
                    default:
                        if ((pass_in && !pass_out) || ref_param) {
                            Object[] object = (Object[]) params[i];
                            pageContext.setAttribute((String) names[i], Wrap(object[0],pageContext,true));
                        }
                        break;
                }
            }catch(NeoPageContext.InvalidVariableNameException in){
            //Do nothing
            }

        }
    }


    /**
     * Converts one value for the given type code: with isArray it returns a one-element array of
     * the converted value to act as a holder, otherwise the value itself. Conversion failures
     * propagate to mapKnownObj.
     */
    private Object mapObj(int type,
                         boolean isArray , Object name,PageContext pageContext) throws Exception{
        Object val =null;
        switch(type){
            case 8:
            case 30:
            case 31:
                if(isArray)
                    val = (String[])new String[] {(String)ClassUtility.cast(name, ((new String()).getClass()))};
                else
                    val = (String)ClassUtility.cast(name, ((new String()).getClass()));
                break;

            case 9:
            case 12:
            case 13:
            case 27:
                if(isArray)
                    val  = new Object[]{Wrap(name, pageContext,true)};
                else
                    val = Wrap(name,pageContext,true);
                break;
            case 16:
            case 17:
                // Both byte codes convert through byte.class; a failure there surfaces from
                // mapKnownObj as a FieldAccessException.
                if(isArray)
                    val= new Byte[]{ (Byte)ClassUtility.cast(name , byte.class)};
                else
                    val= (Byte)ClassUtility.cast(name , byte.class);
              break;
            case 2:
            case 18:
                 if(isArray)
                    val= new Short[]{ (Short)ClassUtility.cast(name , short.class)};
                 else
                    val= (Short)ClassUtility.cast(name , short.class);
                break;
            case 3:
            case 19:
            case 22:
            case 23:
                if(isArray)
                    val= new  Integer[]{(Integer)ClassUtility.cast(name , int.class)};
                else
                    val= (Integer)ClassUtility.cast(name , int.class);
                break;
            case 11:
                if(isArray)
                    val= new Boolean[]{ (Boolean)ClassUtility.cast(name , boolean.class)};
                else
                    val= (Boolean)ClassUtility.cast(name , boolean.class);
                break;
            case 6:
            case 10:
            case 20:
            case 21:
            case 25:
                if(isArray)
                    val= new Long[]{ (Long)ClassUtility.cast(name , long.class)};
                else
                    val= (Long)ClassUtility.cast(name , long.class);
                break;
            case 7:
                if(isArray)
                    val = new Date[]{ (Date)ClassUtility.cast(name,((new java.util.Date()).getClass()))};
                else
                    val = (Date)ClassUtility.cast(name,((new java.util.Date()).getClass()));
                break;
            case 4:
                if(isArray)
                    val  = new Float[]{(Float)ClassUtility.cast(name,float.class)};
                else
                    val = (Float)ClassUtility.cast(name,float.class);
                break;
            case 5:
                if(isArray)
                    val = new Double[]{ (Double)ClassUtility.cast(name,double.class)};
                else
                    val = (Double)ClassUtility.cast(name,double.class);
                break;
            case 29:
                // try int, then boolean, then string, else wrap the object
                if(isArray) {
                    // A value that fails int conversion but passes boolean conversion becomes a
                    // Boolean; each step catches only its own conversion exception, so any other
                    // failure from Cast._int or Cast._boolean propagates.
                    try {
                        val = new Integer[]{new Integer(Cast._int(name))};
                    } catch (Cast.NumberConversionException e) {
                        try {
                            val = new Boolean[]{new Boolean(Cast._boolean(name))};
                        } catch (Cast.BooleanConversionException e1) {
                            try {
                                val = new String[]{Cast._String(name)};
                            } catch (Exception e2) {
                                val = new Object[]{Wrap(name, pageContext,true)};
                            }
                        }
                    }
                } else {
                    try {
                        val = new Integer(Cast._int(name));
                    } catch (Cast.NumberConversionException e) {
                        try {
                            val = new Boolean(Cast._boolean(name));
                        } catch (Cast.BooleanConversionException e1) {
                            try {
                                val = Cast._String(name);
                            } catch (Exception e2) {
                                val = Wrap(name, pageContext,true);
                            }
                        }
                    }
                }
                break;
            default:
                {
                // getHighBits and getLowBits come from ComObjectTypeMapper; the by-reference bit
                // in high forces a holder array even when the caller asked for a plain value.
                int high = getHighBits(type);
                // Requiring low to differ from type means the recursive call never receives the
                // code that led to this branch.
                int low = getLowBits(type);
                boolean byRef = (high & 0x4000) != 0;
                if(byRef)
                    isArray = true;
                // Low codes in these ranges that differ from the code itself are mapped again
                // through this switch. Any other code is wrapped as an object.
                if (low != type && ((low >= 0 && low <=31 ) || low== 36 || (low>= 64 && low <=72) || low ==75))
                    val = mapObj(low,isArray,name,pageContext);
                else {
                      if(isArray)
                        val = new Object[]{Wrap(name, pageContext,true)};
                      else
                        val = Wrap(name, pageContext,true);
                   }
             }  //default block
        }
        return val;
    }
}
