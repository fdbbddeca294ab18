package com.lantelio.jintegra;

import java.io.IOException;

/**
 * IEnumVARIANT::Next, opnum 3: asks for up to celt VARIANTs. The [out] array comes back as a
 * conformant varying array of VARIANT pointers, then the VARIANTs, pceltFetched and the HRESULT.
 */
class EnumVariantNext extends OrpcCall
{
	int celt;
	Object[] values = new Object[0];
	long status;

	EnumVariantNext(int celt)
	{
		this.celt = celt;
	}

	void writeRequest(NdrWriter out) throws IOException
	{
		out.begin("IEnumVARIANT::Next request");
		writeOrpcThis(out);
		out.writeUInt32(celt, "ULONG", "celt");
		out.end();
	}

	int getOpnum()
	{
		return 3;
	}

	String getName()
	{
		return "IEnumVARIANT::Next";
	}

	void readResponse(NdrReader in) throws IOException
	{
		in.begin("IEnumVARIANT::Next response");
		readOrpcThat(in);
		in.readUInt32("u_int32", "max count");
		in.readUInt32("u_int32", "offset");
		long count = in.readUInt32("u_int32", "actual count");
		if (count < 0 || count > celt)
			throw new IOException("IEnumVARIANT::Next returned " + count + " of " + celt + " VARIANTs");
		values = new Object[(int)count];
		for (int i = 0; i < count; i++)
			in.readUInt32("u_int32", "<ptr id>");
		for (int i = 0; i < count; i++) {
			in.alignTo(8);
			Variant v = new Variant("rgVar[" + i + "]");
			v.readFrom(in);
			values[i] = v.getVARIANT();
		}
		in.alignTo(4);
		in.readUInt32("ULONG", "pCeltFetched");
		status = in.readUInt32("HRESULT", "status");
		in.end();
	}
}
