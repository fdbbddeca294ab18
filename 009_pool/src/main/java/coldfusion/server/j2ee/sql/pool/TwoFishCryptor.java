package coldfusion.server.j2ee.sql.pool;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * Decrypts the passwords that a pool's settings store encrypted: hex text of the UTF-8 password,
 * Twofish with PKCS7 padding under the pool's key, block by block. The cipher is BouncyCastle's.
 */
public class TwoFishCryptor
{
	static final byte[] KEY = "j2ee.sql.pool.pw".getBytes(StandardCharsets.US_ASCII);

	/** Text that is not such a value throws IllegalArgumentException. */
	public String decrypt(String encrypted)
	{
		try
		{
			byte[] in = Hex.decode(encrypted.trim());
			PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new TwofishEngine());
			cipher.init(false, new KeyParameter(KEY));
			byte[] out = new byte[cipher.getOutputSize(in.length)];
			int n = cipher.processBytes(in, 0, in.length, out, 0);
			n += cipher.doFinal(out, n);
			return new String(out, 0, n, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Not an encrypted password: " + encrypted, e);
		}
	}
}
