/*
 * Holds the fixed timing values and interface identifiers that the package compares against, plus
 * two lookup tables that are built once when the class loads. Each Uuid constant is created from a
 * string passed through decodeString. The static block then maps a subset of them to display names
 * in uuidsToNames and marks four of them as unsupported in iidsWeDontSupport. nameOf turns a Uuid,
 * or its string form, into a readable name, falling back to the Uuid's own text. isUnsupported
 * checks whether a Uuid is in the unsupported list.
 */
package com.lantelio.jintegra;

import java.util.Hashtable;
import java.util.Vector;

class Constants
{   
	// 120 seconds
    public static final long PONG_SLEEP_INTERVAL_MILLIS = 120 * 1000;

    // the maximum amount of time that we will stay alive without our owning client sending
    // us a ping.
    public static final int ORPHAN_TIMEOUT_MINUTES = 6;
    
    /**
     * Works out to 1000 * 60 * 6 = 360000 ms, which is three times PONG_SLEEP_INTERVAL_MILLIS
     * (120000 ms).
     */
    public static final long ORPHAN_TIMEOUT_MILLIS = 1000 * 60 * ORPHAN_TIMEOUT_MINUTES;

    /**
     * Each Uuid constant below is built at class load from decodeString's output, so an exception
     * thrown while building any one of them fails the initialization of the whole class.
     */
    public static final Uuid IID_IDISPATCH = new Uuid(decodeString(""));
    
    public static final Uuid IID_IDISPATCH_EX = new Uuid(decodeString(""));

    public static final Uuid IID_IUNKNOWN = new Uuid(decodeString(""));

    public static final Uuid ERROR_HANDLER_CLSID = new Uuid(decodeString(""));

    public static final Uuid RECORD_HANDLER_CLSID = new Uuid(
            decodeString(""));
    
    public static final Uuid RECORD_HANDLER_CLSID2 = new Uuid(
            decodeString(""));

    public static final Uuid NULL_UUID = new Uuid(decodeString(""));
    
    public static final Uuid ERR_UUID1 = new Uuid(decodeString(""));

    public static final Uuid ERR_UUID2 = new Uuid(decodeString(""));
    
    public static final Uuid ERR_UUID3 = new Uuid(decodeString(""));

    public static final Uuid IID_IREM_UNKNOWN = new Uuid(decodeString(""));
    
    public static final Uuid IID_ISUPPORT_ERROR_INFO = new Uuid(decodeString(""));

    public static final Uuid IID_IPROVIDE_CLASS_INFO = new Uuid(
            decodeString(""));

    public static final Uuid IID_ICONNECTION_POINT_CONTAINER = new Uuid(decodeString(""));

    public static final Uuid IID_ICONNECTION_POINT = new Uuid(decodeString(""));
    
    public static final Uuid IID_IENUM_CONNECTIONS = new Uuid(decodeString(""));
    
    public static final Uuid IID_ITYPE_INFO = new Uuid(decodeString(""));
    
    public static final Uuid IID_ISOMETHING = new Uuid(
            decodeString(""));

    public static final Uuid IID_VB_COLLECTION = new Uuid(
            decodeString(""));
    
    public static final Uuid IID_IENUM_VARIANT = new Uuid(decodeString(""));
    
    public static final Uuid IID_IOXID_RESOLVER = new Uuid(decodeString(""));
    public static final Uuid IID_IREMOTE_ACTIVATION = new Uuid(decodeString(""));
    
    public static final Uuid ACTIVATOR_IPID = new Uuid(
            decodeString(""));    
    
    public static final Uuid IID_IOBJECT_CONTEXT = new Uuid(decodeString(""));
    public static final Uuid IID_IGET_CONTEXT_PROPERTIES = new Uuid(decodeString(""));
    public static final Uuid IID_IENUM_NAMES = new Uuid(decodeString(""));
    public static final Uuid IID_ISECURITY_PROPERTY = new Uuid(decodeString(""));
    
    public static final Uuid IID_IOBJECT_CONTROL = new Uuid(
            decodeString(""));

    public static final Uuid IID_IOBJECT_CONTEXT_ACTIVITY = new Uuid(decodeString(""));
    
    public static final Uuid IID_IMTS_EVENTS = new Uuid(decodeString(""));
    
    public static final Uuid IID_IMTS_EVENT_INFO = new Uuid(decodeString(""));
    
    public static final Uuid IID_IEVENT_MONIKER = new Uuid(decodeString(""));
    
    public static final Uuid IID_IMTS_LOCATER = new Uuid(decodeString(""));
    
    public static final Uuid IID_IPERSIST_PROPERTY_BAG = new Uuid(
            decodeString(""));
    
    public static final Uuid IID_IPERSIST_STREAM_INIT = new Uuid(
            decodeString(""));

	/**
	 * Both tables are public, mutable and shared by every caller; Hashtable and Vector synchronize
	 * each single call but not a sequence of calls. Java runs static initializers in textual
	 * order, so these declarations must stay above the static block that fills them, or that block
	 * would hit null.
	 */
	public static Hashtable uuidsToNames = new Hashtable();
	public static Vector iidsWeDontSupport = new Vector();
    
    static {
    	// Only the identifiers put here get a readable name; others, such as the handler class ids
    	// and the ERR_UUID values, fall back to their own string in nameOf.
    	uuidsToNames.put(Constants.IID_IDISPATCH, decodeString(""));
    	uuidsToNames.put(Constants.IID_IDISPATCH_EX, decodeString(""));
    	uuidsToNames.put(Constants.IID_IUNKNOWN, decodeString(""));
    	uuidsToNames.put(Constants.IID_ISUPPORT_ERROR_INFO, decodeString(""));
    	uuidsToNames.put(Constants.IID_IPROVIDE_CLASS_INFO, decodeString(""));
    	uuidsToNames.put(Constants.IID_ICONNECTION_POINT_CONTAINER, decodeString(""));
    	uuidsToNames.put(Constants.IID_ICONNECTION_POINT, decodeString(""));
    	uuidsToNames.put(Constants.IID_IENUM_CONNECTIONS, decodeString(""));
    	uuidsToNames.put(Constants.IID_IENUM_CONNECTIONS, decodeString(""));
    	uuidsToNames.put(Constants.IID_ITYPE_INFO, decodeString(""));
    	uuidsToNames.put(Constants.IID_VB_COLLECTION, decodeString(""));
    	uuidsToNames.put(Constants.IID_IENUM_VARIANT, decodeString(""));

    	uuidsToNames.put(Constants.IID_IOBJECT_CONTEXT, decodeString(""));
    	uuidsToNames.put(Constants.IID_IGET_CONTEXT_PROPERTIES, decodeString(""));
    	uuidsToNames.put(Constants.IID_IENUM_NAMES, decodeString(""));
    	uuidsToNames.put(Constants.IID_ISECURITY_PROPERTY, decodeString(""));
    	uuidsToNames.put(Constants.IID_IOBJECT_CONTROL, decodeString(""));
    	uuidsToNames.put(Constants.IID_IOBJECT_CONTEXT_ACTIVITY, decodeString(""));
    	uuidsToNames.put(Constants.IID_IMTS_EVENTS, decodeString(""));
    	uuidsToNames.put(Constants.IID_IMTS_EVENT_INFO, decodeString(""));
    	uuidsToNames.put(Constants.IID_IEVENT_MONIKER, decodeString(""));
    	uuidsToNames.put(Constants.IID_IMTS_LOCATER, decodeString(""));
    	uuidsToNames.put(Constants.IID_IPERSIST_PROPERTY_BAG, decodeString(""));
    	uuidsToNames.put(Constants.IID_IPERSIST_STREAM_INIT, decodeString(""));
        
        // interfaces we don't support
    	iidsWeDontSupport.addElement(Constants.IID_IPERSIST_PROPERTY_BAG);
        iidsWeDontSupport.addElement(Constants.IID_IPERSIST_STREAM_INIT);
        
        iidsWeDontSupport.addElement(Constants.IID_IDISPATCH_EX);
        
        iidsWeDontSupport.addElement(Constants.IID_IPROVIDE_CLASS_INFO);
        
        
    }
    
    
    static String nameOf(String uuidStr)
    {
    	// Parsing is left to the Uuid constructor; after that, the lookup is the same as in the
    	// Uuid overload.
    	return nameOf(new Uuid(uuidStr));
    }
    
    /**
     * Returns the known interface name for the uuid, or the uuid's string form.
     */
    static String nameOf(Uuid uuid)
    {
    	Object result = uuidsToNames.get(uuid);
    	// Hashtable.get returns null on a miss, so a uuid absent from the table comes back as
    	// uuid.toString(). A null uuid argument makes Hashtable.get throw NullPointerException.
    	return (result == null)? uuid.toString() : result.toString();
    }
    
    static boolean isUnsupported(Uuid uuid)
    {
    	// Vector.contains scans the four entries in order and matches them with equals, so the
    	// answer depends on Uuid's equals and not on object identity.
    	return Constants.iidsWeDontSupport.contains(uuid);
    }

    /**
     * Returns a string of the same length in which each char is XORed with one of five keys,
     * picked by the char's index modulo 5. Applying it twice with the same keys gives back the
     * input.
     */
    private static String decodeString(String encodedChars)
    {
        // this is a simple obfuscation which will make it harder to read
        // the deobfuscated constant strings from a disassembly or hex editor
        char decodedChars[] = encodedChars.toCharArray();
        for (int i =0 ; i< decodedChars.length; i++)
        {
            // The key cycles with period 5. For example, indexes 0, 5 and 10 use the case 0 key,
            // index 7 uses the case 2 key, and index 4 falls to default.
            switch (i % 5)
            {
            case 0: decodedChars[i] ^= 0x1a; break;
            case 1: decodedChars[i] ^= 0x57; break;
            case 2: decodedChars[i] ^= 0x3e; break;
            case 3: decodedChars[i] ^= 0x7c; break;
            default: decodedChars[i] ^= 0x4c; break;
            }
        }
        // XOR on a char stays within 16 bits, so every decoded value is still a valid char for the
        // String constructor.
        return new String(decodedChars);
    }

}
