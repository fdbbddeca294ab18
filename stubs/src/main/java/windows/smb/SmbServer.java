// Stand-in: a Windows SMB server (NetBIOS session service) that checks an NTLM logon, for
// NTLMAuthenticate.validate. It answers only the session request, the NT LM 0.12 negotiate (with a
// random challenge) and the session setup, whose NT response it checks against the one account it
// knows: MD4 of the UTF-16LE password, padded to 21 bytes, DES-encrypts the challenge three times.
package windows.smb;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.crypto.digests.MD4Digest;

public class SmbServer extends Thread {
    static final int STATUS_LOGON_FAILURE = 0xC000006D;

    private final ServerSocket server;
    private final String user;
    private final String password;

    public SmbServer(String host, int port, String user, String password) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName(host));
        this.user = user;
        this.password = password;
        setDaemon(true);
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                serve(new DataInputStream(s.getInputStream()), s.getOutputStream());
            } catch (IOException e) {
                // connection closed by the client or the server stopped
            }
        }
    }

    private void serve(DataInputStream in, OutputStream out) throws IOException {
        byte[] challenge = new byte[8];
        while (true) {
            int type = in.read();
            if (type < 0)
                return;
            in.read();
            byte[] p = new byte[in.readUnsignedShort()];
            in.readFully(p);
            if (type == 0x81) {
                out.write(new byte[] {(byte) 0x82, 0, 0, 0});
                continue;
            }
            int command = p[4] & 0xFF;
            if (command == 0x72) {
                new SecureRandom().nextBytes(challenge);
                byte[] r = header(0x72, 0, 17, 8);
                r[39] = 0x03;          // security mode: user level, challenge/response
                r[70] = 8;             // challenge length
                System.arraycopy(challenge, 0, r, 73, 8);
                out.write(r);
            } else if (command == 0x73) {
                int lmLength = u16(p, 32 + 15);
                int ntLength = u16(p, 32 + 17);
                int data = 32 + 1 + 26 + 2;
                byte[] nt = Arrays.copyOfRange(p, data + lmLength, data + lmLength + ntLength);
                int nameStart = data + lmLength + ntLength;
                int nameEnd = nameStart;
                while (p[nameEnd] != 0)
                    nameEnd++;
                String account = new String(p, nameStart, nameEnd - nameStart, "ISO-8859-1");
                boolean good = account.equalsIgnoreCase(user) && Arrays.equals(nt, response(challenge));
                out.write(header(0x73, good ? 0 : STATUS_LOGON_FAILURE, 0, 0));
                return;
            } else {
                return;
            }
        }
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    /** NBT header, 32-byte SMB header, word count, the words and the byte count; bytes follow. */
    private static byte[] header(int command, int status, int words, int bytes) {
        byte[] r = new byte[4 + 32 + 1 + words * 2 + 2 + bytes];
        int length = r.length - 4;
        r[2] = (byte) (length >> 8);
        r[3] = (byte) length;
        r[4] = (byte) 0xFF;
        r[5] = 'S';
        r[6] = 'M';
        r[7] = 'B';
        r[8] = (byte) command;
        for (int i = 0; i < 4; i++)
            r[9 + i] = (byte) (status >>> (8 * i));
        r[13] = (byte) 0x80;   // flags: reply
        r[36] = (byte) words;
        r[37 + words * 2] = (byte) bytes;
        return r;
    }

    private byte[] response(byte[] challenge) throws IOException {
        byte[] pw = password.getBytes("UTF-16LE");
        MD4Digest md4 = new MD4Digest();
        md4.update(pw, 0, pw.length);
        byte[] key = new byte[21];
        md4.doFinal(key, 0);
        byte[] r = new byte[24];
        for (int i = 0; i < 3; i++)
            System.arraycopy(des(Arrays.copyOfRange(key, i * 7, i * 7 + 7), challenge), 0, r, i * 8, 8);
        return r;
    }

    /** DES with a 56-bit key spread over eight bytes (the low bit of each is parity, unused). */
    private static byte[] des(byte[] k, byte[] data) throws IOException {
        byte[] key = new byte[8];
        long bits = 0;
        for (int i = 0; i < 7; i++)
            bits = bits << 8 | (k[i] & 0xFF);
        for (int i = 0; i < 8; i++)
            key[i] = (byte) (((bits >>> (49 - 7 * i)) & 0x7F) << 1);
        try {
            Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            return c.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e.toString());
        }
    }

    /** Arguments: user password [port]; listens on 127.0.0.1. */
    public static void main(String[] args) throws IOException {
        SmbServer s = new SmbServer("127.0.0.1", args.length > 2 ? Integer.parseInt(args[2]) : 139, args[0], args[1]);
        s.run();
    }
}
