/*
 * Builds a remote call that sends one interface id and reads back a marshaled object reference;
 * writeBody sends the request header then iid, and readBody fills connectionPoint for
 * getConnectionPoint.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class FindConnectionPoint extends Rpc
{

	Uuid iid;

	StdObjRef connectionPoint;

	int getOpnum()
	{
		return 4;
	}


	public String getRIIDString()
	{
		return iid + "";
	}

	StdObjRef getConnectionPoint()
	{
		return connectionPoint;
	}

	public void setConnectionPoint(StdObjRef connectionPoint) {
		this.connectionPoint = connectionPoint;
	}

	FindConnectionPoint(Uuid iid)
	{
		this.iid = iid;
	}

	String getMethodName()
	{
		return decode2("");
	}

	void writeBody(NdrWriter w) throws IOException
	{
		w.begin(decode2(""));
		writeRequestHeader(w);
		Log.log(3, decode2("") + iid);
		w.writeUuid(iid, decode2(""));
		w.end();
	}

	void readBody(NdrReader r) throws IOException
	{
		r.begin(decode2(""));
		readResponse(r);
		r.begin(decode2(""));
		// Zero means no reference follows; the next value is read only for the log message,
		// staying 0 if that read fails, and the call then throws.
		long valid = r.readUnsignedInt(decode2(""), decode2(""));
		if (valid== 0L )
		{
			long n = 0;
			try
			{
				n = r.readUnsignedInt(decode2(""), decode2(""));
				
			}
			catch (IOException ex)
			{
			}

			Log.logError(Messages.translate(Messages.NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT, Long.toString(n)));
			throw new RuntimeException(Messages.NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT_TEXT);
		}
		// Parsed straight from the reader; the two end calls then close the two sections opened
		// above, inner first.
		connectionPoint = new StdObjRef(false, r);
		r.end();
		r.end();
	}
	
	/**
	 * Each character is XORed with one of five constants picked by its index modulo 5, so running
	 * the result through again restores the input.
	 */
	private static String decode2(String source){
		
		 char[] content = source.toCharArray();
	     int length = content.length;
	     
	     for (int i = 0; i < length; i++)
	     {
	            int offset = i % 5;
	            if(offset == 0){
	            	content[i] = (char)(content[i] ^ 26);
	            }
	            else if(offset ==1){
	            	content[i] = (char)(content[i] ^ 124);
	            }
	            else if(offset ==2){
	            	content[i] = (char)(content[i] ^ 103);
	            }
	            else if(offset ==3){
	            	content[i] = (char)(content[i] ^ 123);
	            }
	            else{
	            	content[i] = (char)(content[i] ^ 28);
	            }
	     }
	     return new String(content);
	    }

}
