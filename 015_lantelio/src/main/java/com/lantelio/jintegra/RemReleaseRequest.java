package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Vector;

/**
 * IRemUnknown::RemRelease, opnum 5: gives back all the public references held on each IPID.
 */
class RemReleaseRequest extends OrpcCall
{
	ObjRef refs[];

	RemReleaseRequest(Vector refsVector)
	{
		refs = new ObjRef[refsVector.size()];
		refsVector.copyInto(refs);
	}

	RemReleaseRequest(ObjRef ref)
	{
		refs = new ObjRef[] { ref };
	}

	void writeRequest(NdrWriter out) throws IOException
	{
		out.begin("IRemUnknown::RemRelease in");
		writeOrpcThis(out);
		out.writeUInt16(refs.length, "u_int16", "cInterfaceRefs");
		out.writeUInt32(refs.length, "u_int32", "<array length>");
		out.begin("REMINTERFACEREF        InterfaceRefs[]");
		for (int i = 0; i < refs.length; i++)
		{
			Log.log(3, "Releasing " + refs[i].getRefCount() + " references on ipid " + refs[i].getIpid());
			out.writeUuid(refs[i].getIpid(), "ipid");
			out.writeUInt32(refs[i].getRefCount(), "u_int32", "cPublicRefs");
			out.writeUInt32(0L, "u_int32", "cPrivateRefs");
		}
		out.end();
		out.end();
	}

	int getOpnum()
	{
		return 5;
	}

	String getName()
	{
		return "IRemUnknown::RemRelease";
	}

	/** One HRESULT per reference, in request order, then the return value. */
	void readResponse(NdrReader in) throws IOException
	{
		in.begin("IRemUnknown::RemRelease out");
		readOrpcThat(in);
		for (int i = 0; i < refs.length; i++)
		{
			long status = in.readUInt32("u_int32", "HRESULT[" + i + "]");
			if (status != 0)
				Log.logError("Error status returned when attempting to RemRelease: " + status);
		}
		in.readUInt32("HRESULT", "return value");
		in.end();
	}
}
