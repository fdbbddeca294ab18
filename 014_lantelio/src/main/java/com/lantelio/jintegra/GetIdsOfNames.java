/*
 * Sends one IDispatch::GetIDsOfNames call for a single member name and keeps the dispatch ID the
 * server returns. writeRequest fills in the request and readResponse reads the reply, which sets
 * the failed flag instead of throwing when the server rejects the name.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class GetIdsOfNames extends Rpc {

	public String name;
	public int id;
	public boolean failed = false;

	boolean isFailed() {
		return failed;
	}

	int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}

	String getName() {
		return name;
	}

	GetIdsOfNames(String name) {
		this.name = name;
	}

	String getOperationName() {
		return "IDispatch::GetIDsOfNames";
	}

	void writeRequest(MarshalOutput out) throws IOException {
		out.begin("IDispatch::GetIDsOfNames request");
		writeHeader(out);

		out.writeUuid(Constants.NULL_UUID, "iid");

		// names array
		out.writeNumber(1L, "uint_32", "nr of names");
		out.writeNumber(out.nextPointerId(), "uint_32", "<ptr id>");
		{
			// make sure the name ends with a null
			String str = name;

            // The name must be non-empty, since charAt is called on its last index. For example,
            // "Foo" is sent as "Foo\0", so the length written twice below is 4 and the offset is
            // 0.
            if (str.charAt(name.length() - 1) != '\0') str += '\0';

			out.writeNumber((long) str.length(), "uint_32", "name length");
			out.writeNumber(0L, "uint_32", "name offset");
			out.writeNumber((long) str.length(), "uint_32", "name length");

			out.writeString(str, "member name");
		}
		out.writeNumber(1L, "uint_32", "cNames");
		out.writeNumber(1033L, "uint_32", "lcid");

		out.end(); // done
	}

	void readResponse(MarshalInput in) throws IOException {
		in.begin("IDispatch::GetIDsOfNames response");

		readHeader(in);

		// names array
		long len = in.readUnsignedInt("u_int32", "rgdispid length");
		// Only a one-element reply is read further; any other length sets failed and leaves id
		// unread, at whatever value it held before.
		if (len != 1) {
            String errMessage = Messages.translate(Messages.RESPONSE_LENGTH_WAS_NOT_ONE, name, Long.toString(len));
			Log.logError(errMessage);
            failed = true;
		}else{
			id = in.readInt("u_int32", "rgdispid");

			long status = in.readUnsignedInt("u_int32", "status");
			if (status != 0) {
                String errMessage = Messages.translate(Messages.RESPONSE_STATUS_NOT_OK, name, Long.toString(status));
				Log.logError(errMessage);
				failed = true;
			} else {
                Log.log(3,
						"IDispatch::GetIDsOfNames on '" + name + "' returned ID " + id);
			}
        }
	}

	int getOpnum() {
		return 5;
	}
}
