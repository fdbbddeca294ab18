/*
 * Holds shared settings for the package: two timing values, a set of identifier constants built by
 * decoding string literals through unscramble, and two lookup tables filled once when the class
 * loads. The static block registers display names for most identifiers and lists a few as
 * unsupported. describeUuid turns an identifier into a readable name, and isUnsupported tests
 * membership in the unsupported list. Static initializers run in textual order, so the constants
 * and both tables exist before the static block fills the tables.
 */
package com.lantelio.jintegra;

import java.util.Hashtable;
import java.util.Vector;

class Settings
{		
	/**
	 * 120000 ms, which is two minutes.
	 */
	public final static long PONG_SLEEP_INTERVAL_MILLIS = 120000;	
	public final static int ORPHAN_TIMEOUT_MINUTES = 6;
	/**
	 * 6*60*1000 gives 360000 ms; the product is computed as an int and then widened to long, which
	 * is well within int range.
	 */
	public final static long ORPHAN_TIMEOUT_MILLIS = ORPHAN_TIMEOUT_MINUTES*60*1000;
	
	/**
	 * Each constant is decoded at class load by calling the private static unscramble, which needs
	 * no other static state.
	 */
	public final static Uuid IID_IDISPATCH = new Uuid(unscramble(""));	
	public final static Uuid IID_IDISPATCH_EX = new Uuid(unscramble(""));	
	public final static Uuid IID_IUNKNOWN = new Uuid(unscramble(""));	
	public final static Uuid ERROR_HANDLER_CLSID = new Uuid(unscramble(""));	
	public final static Uuid RECORD_HANDLER_CLSID = new Uuid(unscramble(""));	
	public final static Uuid RECORD_HANDLER_CLSID2 = new Uuid(unscramble(""));	
	public final static Uuid NULL_UUID = new Uuid(unscramble(""));	
	
	public final static Uuid ERR_UUID1 = new Uuid(unscramble(""));	
	public final static Uuid ERR_UUID2 = new Uuid(unscramble(""));	
	public final static Uuid ERR_UUID3 = new Uuid(unscramble(""));	
	
	/* Special IIDs for remote activator */
	public final static Uuid IID_IREM_UNKNOWN = new Uuid(unscramble("")); 
	
	public final static Uuid IID_ISUPPORT_ERROR_INFO = new Uuid(unscramble(""));
	public final static Uuid IID_IPROVIDE_CLASS_INFO = new Uuid(unscramble(""));
	public final static Uuid IID_ICONNECTION_POINT_CONTAINER = new Uuid(unscramble(""));
	public final static Uuid IID_ICONNECTION_POINT = new Uuid(unscramble(""));
	public final static Uuid IID_IENUM_CONNECTIONS = new Uuid(unscramble(""));
	public final static Uuid IID_ITYPE_INFO = new Uuid(unscramble(""));
	
	public final static Uuid IID_ISOMETHING = new Uuid(unscramble(""));
	
	public final static Uuid IID_VB_COLLECTION = new Uuid(unscramble(""));
	public final static Uuid IID_IENUM_VARIANT = new Uuid(unscramble(""));	
	
	public final static Uuid IID_IOXID_RESOLVER = new Uuid(unscramble(""));
	public final static Uuid IID_IREMOTE_ACTIVATION = new Uuid(unscramble(""));
	
	public final static Uuid ACTIVATOR_IPID = new Uuid(unscramble(""));
	
	/* ActivitySupport IIDs */
	public final static Uuid IID_IOBJECT_CONTEXT = new Uuid(unscramble(""));	
	public final static Uuid IID_IGET_CONTEXT_PROPERTIES = new Uuid(unscramble(""));	
	public final static Uuid IID_IENUM_NAMES = new Uuid(unscramble(""));	
	public final static Uuid IID_ISECURITY_PROPERTY = new Uuid(unscramble(""));	
	public final static Uuid IID_IOBJECT_CONTROL = new Uuid(unscramble(""));	
	public final static Uuid IID_IOBJECT_CONTEXT_ACTIVITY = new Uuid(unscramble(""));	
	
	/* MTS+event support */
	public final static Uuid IID_IMTS_EVENTS = new Uuid(unscramble(""));	
	public final static Uuid IID_IMTS_EVENT_INFO = new Uuid(unscramble(""));	
	public final static Uuid IID_IEVENT_MONIKER = new Uuid(unscramble(""));	
	public final static Uuid IID_IMTS_LOCATER = new Uuid(unscramble(""));	
		
	/* Prop persistence support */
	public final static Uuid IID_IPERSIST_PROPERTY_BAG = new Uuid(unscramble(""));	
	public final static Uuid IID_IPERSIST_STREAM_INIT = new Uuid(unscramble(""));	
	
	/**
	 * Keys are Uuid objects, so lookups match only if Uuid's equals and hashCode treat equal
	 * values alike; constants left out of the static block have no name and fall back to their own
	 * text.
	 */
	public static Hashtable uuidsToNames = new Hashtable();
	/**
	 * contains compares entries with equals, so a Uuid built elsewhere with the same value must
	 * compare equal to these constants to be found.
	 */
	public static Vector iidsWeDontSupport = new Vector();
		
	static {	
					
		uuidsToNames.put(IID_IDISPATCH, unscramble(""));
		uuidsToNames.put(IID_IDISPATCH_EX, unscramble(""));
		uuidsToNames.put(IID_IUNKNOWN, unscramble(""));
		uuidsToNames.put(IID_ISUPPORT_ERROR_INFO, unscramble(""));
		uuidsToNames.put(IID_IPROVIDE_CLASS_INFO, unscramble(""));
		uuidsToNames.put(IID_ICONNECTION_POINT_CONTAINER, unscramble(""));
		uuidsToNames.put(IID_ICONNECTION_POINT, unscramble(""));
		uuidsToNames.put(IID_IENUM_CONNECTIONS, unscramble(""));
		uuidsToNames.put(IID_IENUM_CONNECTIONS, unscramble(""));
		uuidsToNames.put(IID_ITYPE_INFO, unscramble(""));	
		uuidsToNames.put(IID_VB_COLLECTION, unscramble(""));	
		uuidsToNames.put(IID_IENUM_VARIANT, unscramble(""));		
		uuidsToNames.put(IID_IOBJECT_CONTEXT, unscramble(""));		
		uuidsToNames.put(IID_IGET_CONTEXT_PROPERTIES, unscramble(""));		
		uuidsToNames.put(IID_IENUM_NAMES, unscramble(""));		
		uuidsToNames.put(IID_ISECURITY_PROPERTY, unscramble(""));		
		uuidsToNames.put(IID_IOBJECT_CONTROL, unscramble(""));		
		uuidsToNames.put(IID_IOBJECT_CONTEXT_ACTIVITY, unscramble(""));		
		uuidsToNames.put(IID_IMTS_EVENTS, unscramble(""));		
		uuidsToNames.put(IID_IMTS_EVENT_INFO, unscramble(""));		
		uuidsToNames.put(IID_IEVENT_MONIKER, unscramble(""));		
		uuidsToNames.put(IID_IMTS_LOCATER, unscramble(""));		
		uuidsToNames.put(IID_IPERSIST_PROPERTY_BAG, unscramble(""));		
		uuidsToNames.put(IID_IPERSIST_STREAM_INIT, unscramble(""));		
				
		iidsWeDontSupport.addElement(IID_IPERSIST_PROPERTY_BAG);
		iidsWeDontSupport.addElement(IID_IPERSIST_STREAM_INIT);	
		iidsWeDontSupport.addElement(IID_IDISPATCH_EX);	
		iidsWeDontSupport.addElement(IID_IPROVIDE_CLASS_INFO);							
	}
	
	/**
	 * Parses the text into a Uuid and hands off to the overload below, so both paths share one
	 * lookup.
	 */
	static String describeUuid(String uuidStr)
	{
		return describeUuid(new Uuid(uuidStr));
	}
	
	/**
	 * Returns the registered display name when there is one, otherwise the identifier's own
	 * toString text.
	 */
	static String describeUuid(Uuid uuid)
	{
		Object name = uuidsToNames.get(uuid);
		
		if(name==null)
			return uuid.toString();
		
		return name.toString();		
	}	
	
	/**
	 * Only the four identifiers added in the static block are ever reported here.
	 */
	static boolean isUnsupported(Uuid uuid)
	{
		return iidsWeDontSupport.contains(uuid);
	} 
	
    /* XOR-decodes an obfuscated string constant with a repeating 5-char key */
    private static String unscramble(String s)
    {
        // Works on its own copy of the characters and rewrites each one in place before building
        // the result.
        char ac[] = s.toCharArray();
        int i = 0;
        for(int j = ac.length; i < j; i++)
        {
            int ik = i;
            char c = ac[ik];
            int k;
            // The mask depends only on the position mod 5, so the five values repeat; for example,
            // position 7 gives 7 % 5 = 2 and mask 33.
            switch(i % 5)
            {
            case 0:
                k = 34;
                break;

            case 1:
                k = 20;
                break;

            case 2:
                k = 33;
                break;

            case 3:
                k = 51;
                break;

            default:
                k = 30;
                break;
            }
            // XOR with the same mask undoes itself, so running the routine twice gives back the
            // input; the result of XOR on two char values always fits back into a char.
            ac[ik] = (char)(c ^ k);
        }

        return new String(ac);
    }
}
