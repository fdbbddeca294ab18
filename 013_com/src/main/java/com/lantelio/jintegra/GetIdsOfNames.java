package com.lantelio.jintegra;

import java.io.IOException;

/*
 * The GetIdsOfNames class is responsible for calling
 * the GetIDsOfNames method on IDispatch.
 */
class GetIdsOfNames extends Rpc
{

	// The property or method name
	public String name;

	// The id of the name (return)
	public int id;

	/**
	 * Was there a failure
	 */
	public boolean failed = false;

	/**
	 * Return true if failed
	 * 
	 * @return boolean true if the request failed, false otherwise
	 */
	boolean isFailed()
	{
		return failed;
	}

	int getOpnum()
	{
		return 5;
	}

	/**
	 * Get the id
	 * 
	 * @return int id
	 */
	int getId()
	{
		return id;
	}

	/**
	 * Set the id
	 * 
	 * @param id A new id
	 */
	void setId(int id)
	{
		this.id = id;
	}

	/**
	 * Get the name
	 * 
	 * @return String name
	 */
	String getName()
	{
		return name;
	}

	/**
	 * Construct with the method/property name.
	 * 
	 * @param name The name
	 */
	GetIdsOfNames(String name)
	{
		this.name = name;
	}

	String getMethodName()
	{

		return decode3("");
	}

	void writeBody(NdrWriter w) throws IOException
	{
		w.begin(decode3(""));
		writeRequestHeader(w);
		w.writeUuid(ComInterfaces.NULL_UUID, decode3(""));
		w.writeUnsignedInt(1, decode3(""), decode3(""));
		w.writeUnsignedInt(w.nextCallId(), decode3(""), decode3(""));
		/* the name is sent null terminated */
		String shortName = name;
		if(name.charAt(name.length()-1) != '\0'){
			shortName = name+'\0';
		}
		w.writeUnsignedInt(shortName.length(), decode3(""), decode3(""));
		w.writeUnsignedInt(0, decode3(""), decode3(""));
		w.writeUnsignedInt(shortName.length(), decode3(""), decode3(""));
		w.writeUtf16(shortName, decode3(""));
		w.writeUnsignedInt(1, decode3(""), decode3(""));
		w.writeUnsignedInt(0x409, decode3(""), decode3(""));
		w.end();
	}

	void readBody(NdrReader r) throws IOException
	{
		r.begin(decode3(""));
		readResponse(r);
		long returnedCount = r.readUnsignedInt(decode3(""), decode3(""));
		if (returnedCount!=1)
		{
			Log.logError(Messages.translate(Messages.RESPONSE_LENGTH_WAS_NOT_ONE, name, Long.toString(returnedCount)));
			failed=true;
			return;
		}
		id = r.readInt(decode3(""), decode3(""));
		long status = r.readUnsignedInt(decode3(""), decode3(""));
		if (status!=0)
		{
			Log.logError(Messages.translate(Messages.RESPONSE_STATUS_NOT_OK, name, Long.toString(status)));
			failed=true;
			return;
		}
		Log.log(3, decode3("") + name + decode3("") + id);
	}
	
	private static String decode3(String source){
		
		 char[] content = source.toCharArray();
	     int length = content.length;
	     
	     for (int i = 0; i < length; i++)
	     {
	            int offset = i % 5;
	            if(offset == 0){
	            	content[i] = (char)(content[i] ^ 121);
	            }
	            else if(offset ==1){
	            	content[i] = (char)(content[i] ^ 10);
	            }
	            else if(offset ==2){
	            	content[i] = (char)(content[i] ^ 100);
	            }
	            else if(offset ==3){
	            	content[i] = (char)(content[i] ^ 22);
	            }
	            else{
	            	content[i] = (char)(content[i] ^ 115);
	            }
	     }
	     return new String(content);
	    }

}
