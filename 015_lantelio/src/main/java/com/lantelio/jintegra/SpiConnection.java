package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.PDUFeedable;

/**
 * The bridge's side of the connections that a PDUManager service provider accepts: each connection
 * is served as a socket whose input is the PDUs fed to it, by the OXID resolver when its bind names
 * IOXIDResolver, else by the object exporter.
 */
class SpiConnection extends Socket implements ConnectionHandler, PDUFeedable {
  private static final Uuid resolverIid = new Uuid("99fcfec4-5260-101b-bbcb-00aa0021347a");

  private final RpcServer resolver;
  private final RpcServer exporter;
  private OutputStream out;
  private InetAddress remoteHost;
  private int remotePort;
  private boolean started;
  private final LinkedBlockingQueue pdus = new LinkedBlockingQueue();

  SpiConnection(RpcServer resolver, RpcServer exporter)
  {
    this.resolver = resolver;
    this.exporter = exporter;
  }

  public PDUFeedable newConnection(OutputStream out, InetAddress remoteHost, int remotePort)
  {
    SpiConnection c = new SpiConnection(resolver, exporter);
    c.out = out;
    c.remoteHost = remoteHost;
    c.remotePort = remotePort;
    return c;
  }

  public void newPDU(InputStream in) throws IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; )
      b.write(buffer, 0, n);
    byte[] pdu = b.toByteArray();
    pdus.add(pdu);
    if (!started)
    {
      started = true;
      Uuid ifUuid = new BindPdu(new NdrReader(true, new ByteArrayInputStream(pdu), null)).getIfUuid();
      (resolverIid.equals(ifUuid) ? resolver : exporter).handleConnection(this);
    }
  }

  public void connectionClosed()
  {
    pdus.add(new byte[0]);
  }

  private InputStream in;

  public synchronized InputStream getInputStream()
  {
    if (in == null) in = new InputStream() {
      private byte[] pdu = new byte[0];
      private int pos;

      public int read() throws IOException
      {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
      }

      public int read(byte[] b, int off, int len) throws IOException
      {
        try
        {
          while (pdu != null && pos == pdu.length)
          {
            pdu = (byte[]) pdus.take();
            pos = 0;
            if (pdu.length == 0)
              pdu = null;
          }
        }
        catch (InterruptedException e)
        {
          throw new IOException(e.toString());
        }
        if (pdu == null)
        {
          pdus.add(new byte[0]);
          return -1;
        }
        int n = Math.min(len, pdu.length - pos);
        System.arraycopy(pdu, pos, b, off, n);
        pos += n;
        return n;
      }
    };
    return in;
  }

  public OutputStream getOutputStream()
  {
    return out;
  }

  public InetAddress getInetAddress()
  {
    return remoteHost;
  }

  public int getPort()
  {
    return remotePort;
  }

  public synchronized void close() throws IOException
  {
    out.close();
  }
}
