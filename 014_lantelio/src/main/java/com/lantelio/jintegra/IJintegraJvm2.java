package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Dispatch interface with the IID below. Both methods throw IOException on transport errors and
 * AutomationException on DCOM application errors.
 */
public interface IJintegraJvm2 {

	public static final int
			IID652f3880_2c14_11d4_b75f_204c4f4f5020	=	1;

	public static final int
			xxDummy							=	0;

	/**
	 * IID must stay equal to the value spelled in the first constant's name. DISPID_1_NAME and
	 * DISPID_2_NAME match the two method names declared below.
	 */
	public static final String
			IID							=	"652f3880-2c14-11d4-b75f-204c4f4f5020",
			DISPID_1_NAME				=	"newInstance",
			DISPID_2_NAME				=	"getRef";

	// ## METHODS ##

	/**********************************************************************************
	 * @return Returns a value of type : Object
	 *
	 * @param  className  a parameter of type : String
	 * @param  monikerName  a parameter of type : String
	 *
	 * @exception java.io.IOException
	 *            if an I/O error occurs.
	 * @exception AutomationException
	 *            if a DCOM application error occurs.
	 *
	 **********************************************************************************/
	Object newInstance(final String className,final String monikerName)
			throws IOException, AutomationException;

	/**********************************************************************************
	 * @return Returns a value of type : IJintegraJvm2
	 *
	 * @param  className  a parameter of type : String
	 * @param  monikerName  a parameter of type : String
	 * @param  host  a parameter of type : String
	 * @param  constructor  a parameter of type : int
	 *
	 * @exception java.io.IOException
	 *            if an I/O error occurs.
	 * @exception AutomationException
	 *            if a DCOM application error occurs.
	 *
	 **********************************************************************************/
	IJintegraJvm2 getRef(final String className,final String monikerName,String host,int constructor)
			throws IOException, AutomationException;

}
