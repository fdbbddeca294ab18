/*
 * Holds fixed timing values and the COM interface and class identifiers the package compares
 * against, each built as a Uuid from a string passed through decode. A static block then fills a
 * name table, which nameOf uses to give readable names and otherwise falls back to the Uuid's own
 * string form, and a short list of interface ids that isUnsupported reports. Both collections are
 * filled once at class initialization and only read afterwards through the static lookups.
 */
package com.lantelio.jintegra;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Constants used for the Com package.
 */
class ComConstants {

	/**
	 * Two minutes, expressed in milliseconds.
	 */
	public static final long PONG_SLEEP_INTERVAL_MILLIS = 120000L;
		
	public static final int ORPHAN_TIMEOUT_MINUTES = 6;
	/**
	 * Computed in long arithmetic: 6 * 60000L gives 360000 ms, so changing the minutes value keeps
	 * both constants in step.
	 */
	public static final long ORPHAN_TIMEOUT_MILLIS = ORPHAN_TIMEOUT_MINUTES * 60000L;
	
	/**
	 * Each identifier is built during class initialization, in declaration order, by decoding its
	 * string before the Uuid constructor parses it.
	 */
	public static final Uuid IID_IDISPATCH = new Uuid(decode(""));
	public static final Uuid IID_IDISPATCH_EX = new Uuid(decode(""));
	public static final Uuid IID_IUNKNOWN = new Uuid(decode(""));
	public static final Uuid ERROR_HANDLER_CLSID = new Uuid(decode(""));

	public static final Uuid RECORD_HANDLER_CLSID = new Uuid(decode(""));
	public static final Uuid RECORD_HANDLER_CLSID2 = new Uuid(decode(""));
	public static final Uuid NULL_UUID = new Uuid(decode(""));
	public static final Uuid ERR_UUID1 = new Uuid(decode(""));
	public static final Uuid ERR_UUID2 = new Uuid(decode(""));
	public static final Uuid ERR_UUID3 = new Uuid(decode(""));
	
	public static final Uuid IID_IREM_UNKNOWN = new Uuid(decode(""));
	public static final Uuid IID_ISUPPORT_ERROR_INFO = new Uuid(decode(""));
	public static final Uuid IID_IPROVIDE_CLASS_INFO = new Uuid(decode(""));
	public static final Uuid IID_ICONNECTION_POINT_CONTAINER = new Uuid(decode(""));
	public static final Uuid IID_ICONNECTION_POINT = new Uuid(decode(""));
	public static final Uuid IID_IENUM_CONNECTIONS = new Uuid(decode(""));
	public static final Uuid IID_ITYPE_INFO = new Uuid(decode(""));
	public static final Uuid IID_ISOMETHING = new Uuid(decode(""));
	public static final Uuid IID_VB_COLLECTION = new Uuid(decode(""));
	public static final Uuid IID_IENUM_VARIANT = new Uuid(decode(""));
	public static final Uuid IID_IOXID_RESOLVER = new Uuid(decode(""));
	public static final Uuid IID_IREMOTE_ACTIVATION = new Uuid(decode(""));
	public static final Uuid ACTIVATOR_IPID = new Uuid(decode(""));

	public static final Uuid IID_IOBJECT_CONTEXT = new Uuid(decode(""));
	public static final Uuid IID_IGET_CONTEXT_PROPERTIES = new Uuid(decode(""));
	public static final Uuid IID_IENUM_NAMES = new Uuid(decode(""));
	public static final Uuid IID_ISECURITY_PROPERTY = new Uuid(decode(""));

	public static final Uuid IID_IOBJECT_CONTROL = new Uuid(decode(""));

	public static final Uuid IID_IOBJECT_CONTEXT_ACTIVITY = new Uuid(decode(""));
    
	public static final Uuid IID_IMTS_EVENTS = new Uuid(decode(""));
	public static final Uuid IID_IMTS_EVENT_INFO = new Uuid(decode(""));
	public static final Uuid IID_IEVENT_MONIKER = new Uuid(decode(""));
	public static final Uuid IID_IMTS_LOCATER = new Uuid(decode(""));

	public static final Uuid IID_IPERSIST_PROPERTY_BAG = new Uuid(decode(""));
	public static final Uuid IID_IPERSIST_STREAM_INIT = new Uuid(decode(""));

	/**
	 * Lookup goes through Hashtable, so keys match by Uuid's equals and hashCode; only identifiers
	 * put in the static block below have entries.
	 */
	public static Hashtable uuidsToNames = new java.util.Hashtable();

	// interfaces that are not supported
	public static Vector iidsWeDontSupport = new Vector();
	static {
		uuidsToNames.put(IID_IDISPATCH,decode(""));
		uuidsToNames.put(IID_IDISPATCH_EX,decode(""));
		uuidsToNames.put(IID_IUNKNOWN,decode(""));
		uuidsToNames.put(IID_ISUPPORT_ERROR_INFO,decode(""));
		uuidsToNames.put(IID_IPROVIDE_CLASS_INFO,decode(""));
		uuidsToNames.put(IID_ICONNECTION_POINT_CONTAINER,decode(""));
		uuidsToNames.put(IID_ICONNECTION_POINT,decode(""));
		uuidsToNames.put(IID_IENUM_CONNECTIONS,decode(""));
		uuidsToNames.put(IID_IENUM_CONNECTIONS,decode(""));
		uuidsToNames.put(IID_ITYPE_INFO,decode(""));
		uuidsToNames.put(IID_VB_COLLECTION,decode(""));
		uuidsToNames.put(IID_IENUM_VARIANT,decode(""));
		uuidsToNames.put(IID_IOBJECT_CONTEXT,decode(""));
		uuidsToNames.put(IID_IGET_CONTEXT_PROPERTIES,decode(""));
		uuidsToNames.put(IID_IENUM_NAMES,decode(""));
		uuidsToNames.put(IID_ISECURITY_PROPERTY,decode(""));
		uuidsToNames.put(IID_IOBJECT_CONTROL,decode(""));
		uuidsToNames.put(IID_IOBJECT_CONTEXT_ACTIVITY,decode(""));
		uuidsToNames.put(IID_IMTS_EVENTS,decode(""));
		uuidsToNames.put(IID_IMTS_EVENT_INFO,decode(""));
		uuidsToNames.put(IID_IEVENT_MONIKER,decode(""));
		uuidsToNames.put(IID_IMTS_LOCATER,decode(""));
		uuidsToNames.put(IID_IPERSIST_PROPERTY_BAG,decode(""));
		uuidsToNames.put(IID_IPERSIST_STREAM_INIT,decode(""));

		// Each of these four unsupported ids also has a display name above.
		iidsWeDontSupport.addElement(IID_IPERSIST_PROPERTY_BAG);
		iidsWeDontSupport.addElement(IID_IPERSIST_STREAM_INIT);
		iidsWeDontSupport.addElement(IID_IDISPATCH_EX);
		iidsWeDontSupport.addElement(IID_IPROVIDE_CLASS_INFO);
		
	}	

    /**
     * Parses the text into a Uuid and defers to the Uuid overload, so both forms share one lookup.
     */
    static String nameOf(String uuid) {
		
		return nameOf(new Uuid(uuid));
	}
	
	static String nameOf(Uuid uuid) {
		
		Object value = uuidsToNames.get(uuid);
		
		// Identifiers without an entry, such as ACTIVATOR_IPID or NULL_UUID, come back as
		// uuid.toString() rather than null.
		return value == null ? uuid.toString() : value.toString();
	}
	
	
	static boolean isUnsupported(Uuid uuid) {
		
		// Vector.contains compares with equals, scanning the four entries in order.
		return iidsWeDontSupport.contains(uuid);
	}
	
	/**
	 * Pedestrian encoded string decoder.
	 */
	private static String decode(String encoded) {
		
		// Works on the array from toCharArray and XORs each char with one of five fixed keys
		// chosen by position mod 5, so index 7 uses the case 2 key; since XOR undoes itself,
		// decoding an output again returns the input.
		char[] chars = encoded.toCharArray();
		
		char parity;
		
		for(int loop = 0, max = chars.length; loop < max; loop++) {
			
			switch (loop % 5) {
			case 0:
				parity = 106;
				break;
			case 1:
				parity = 86;
				break;
			case 2:
				parity = 31;
				break;
			case 3:
				parity = 122;
				break;
			default:
				parity = 92;
			}
			
			chars[loop] ^= parity;
		}
		
		return new String(chars);
	}

}
