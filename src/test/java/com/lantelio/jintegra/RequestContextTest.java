package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * An export through part 014's wire layer: a RequestContext (the connection that PDUManagerImpl feeds)
 * acknowledges a bind, joins a request sent in two fragments and has the OXID resolver answer it
 * under the request's call id.
 */
public class RequestContextTest
{
	@Test(timeout = 30000)
	public void fragmentedRequestIsJoinedAndAnsweredUnderItsCallId() throws Exception
	{
		System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
		OxidResolver.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		RequestContext connection = boundConnection(out);
		assertEquals(12, out.toByteArray()[2]);
		out.reset();

		// IOXIDResolver::ResolveOxid of this JVM's OXID, with one protocol sequence (TCP)
		ByteBuffer body = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
		body.putLong(ObjectExporter.getOxid()).putShort((short) 1).putShort((short) 0).putInt(1).putShort((short) 7);
		connection.newPDU(new ByteArrayInputStream(request(1, 9, body.array(), 0, 4)));
		assertEquals(0, out.size());
		connection.newPDU(new ByteArrayInputStream(request(2, 9, body.array(), 4, 14)));

		ByteBuffer response = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(2, response.get(2));
		assertEquals(9, response.getInt(12));
		assertEquals(0, response.getInt(response.limit() - 4));
	}

	/** A connection listener is asked on a connection's first resolver request, and its refusal stops the request. */
	@Test(timeout = 30000)
	public void connectionListenerIsAskedAndMayRefuse() throws Exception
	{
		System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
		OxidResolver.start();
		final StringBuffer asked = new StringBuffer();
		ConnectionListener refuse = new ConnectionListener() {
			public boolean newConnection(InetAddress remote, String domain, String user, boolean authenticated) {
				asked.append(remote.getHostAddress());
				return false;
			}
			public void connectionClosed(InetAddress remote) {
			}
		};
		RequestContext.addListener(refuse);
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			RequestContext connection = boundConnection(out);
			out.reset();
			ByteBuffer body = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
			body.putLong(ObjectExporter.getOxid()).putShort((short) 1).putShort((short) 0).putInt(1).putShort((short) 7);
			try
			{
				connection.newPDU(new ByteArrayInputStream(request(3, 9, body.array(), 0, 18)));
				fail("not refused");
			}
			catch (java.io.IOException refused)
			{
			}
			assertEquals("127.0.0.1", asked.toString());
			assertEquals(0, out.size());
		}
		finally
		{
			RequestContext.removeListener(refuse);
		}
	}

	/** A connection that has been sent a bind to IOXIDResolver (call id 7, NDR); it answers into out. */
	static RequestContext boundConnection(ByteArrayOutputStream out) throws Exception
	{
		RequestContext connection = new RequestContext(out, new String[] { "127.0.0.1" }, 0,
				InetAddress.getLoopbackAddress(), 0);
		ByteBuffer bind = pdu(11, 3, 7, 72);
		bind.putShort((short) 5840).putShort((short) 5840).putInt(0).put((byte) 1).put(new byte[3]);
		bind.putShort((short) 0).put((byte) 1).put((byte) 0);
		bind.put(bytes(new Uuid("99fcfec4-5260-101b-bbcb-00aa0021347a"))).putInt(0);
		bind.put(bytes(BindPdu.NDR_TRANSFER_SYNTAX)).putInt(2);
		connection.newPDU(new ByteArrayInputStream(bind.array()));
		return connection;
	}

	static byte[] bytes(Uuid uuid) throws java.io.IOException
	{
		NdrWriter w = new NdrWriter(true, null);
		uuid.write(w);
		return w.getBytes();
	}

	/** A PDU with its common header written: PTYPE, pfc_flags, call id and frag_length. */
	static ByteBuffer pdu(int type, int flags, int callId, int length)
	{
		ByteBuffer b = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) 5).put((byte) 0).put((byte) type).put((byte) flags).putInt(0x10);
		return b.putShort((short) length).putShort((short) 0).putInt(callId);
	}

	/** One fragment of an opnum-0 request on context 0 carrying the given stretch of the body. */
	static byte[] request(int flags, int callId, byte[] body, int from, int count)
	{
		ByteBuffer b = pdu(0, flags, callId, 24 + count);
		b.putInt(body.length).putShort((short) 0).putShort((short) 0).put(body, from, count);
		return b.array();
	}
}
