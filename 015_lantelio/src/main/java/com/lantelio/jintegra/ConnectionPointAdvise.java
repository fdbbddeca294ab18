/*
 * Builds the IConnectionPoint::Advise ORPC call: the constructor marshals the sink into an ObjRef,
 * writeRequest sends it as an IUnknown reference after ORPCTHIS, and readResponse stores the
 * returned cookie before checking the status word.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class ConnectionPointAdvise extends OrpcCall
{
	ObjRef objRef;
	long cookie;

	void writeRequest(NdrWriter out) throws IOException
	{
		out.beginStruct("IConnectionPoint::Advise request");
		writeOrpcThis(out);
		out.writeUInt32(out.nextId(), "uint_32", "<ptr id>");
		
		objRef.write(out, IidConstants.IID_IUNKNOWN, false); 
		out.endStruct();
	}

	long getCookie() 
	{
		return cookie;
	}

	ObjRef getObjRef()
	{
		return objRef;
	}

	int getOpnum()
	{
		return 5;
	}
	String getName()
	{
		return "IConnectionPoint::Advise";
	}
	void readResponse(NdrReader in) throws IOException
	{
		in.beginStruct("IConnectionPoint::Advise response");
		readOrpcThat(in);
		cookie = in.readUInt32("u_int32", "cookie");
		long status = in.readUInt32("u_int32", "status");
		in.endStruct();
		// A set high bit means a failure HRESULT; the cookie has already been stored even then.
		if ((status & 0x80000000L) != 0)
		{
			throw new AutomationException(status, "IConnectionPoint::Advise");
		}
	}
	
	ConnectionPointAdvise(Object disp) throws IOException
	{
		objRef = ObjectExporter.marshalObject(disp, null);
	}	
}
