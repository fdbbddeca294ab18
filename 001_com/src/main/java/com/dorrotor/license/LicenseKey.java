package com.dorrotor.license;

import com.dorrotor.license.Acme.Crypto.f;
import com.dorrotor.license.Acme.Crypto.i;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <P>The {@link com.dorrotor.license.LicenseKey} class represents
	an obfuscated alphanumeric license key.</P>
*/
public class LicenseKey {
	private String code = null, secret = null, label = null;
	private Date expiry = null;
	private int salt = -1;	

	/**
	 *	Creates a new {@link com.dorrotor.license.LicenseKey} object; this
		constructor is used when parsing a license key to
		verify its validity.
	 *	@param code value of a license key
	 *	@param secret encryption key used during the generation of
			<CODE>code</CODE>
	 *	@exception java.lang.Exception if <CODE>code</CODE> is malformed
	*/
	public LicenseKey(String code, String secret) throws Exception 
	{
		this.code = code;
		this.secret = secret;
		if (verify())
			parse();
	}

	public LicenseKey() {}

	/**
	 *	Creates a new {@link com.dorrotor.license.LicenseKey} object that
		satisfies the input values.
	 *	@param label unique label used by the licensing firm to describe
			this license key
	 *	@param secret encryption key to use for license generation
	 *	@exception java.lang.Exception if some unexpected error occurs
			during generation
	*/
	public static LicenseKey generate(String label, String secret)
									throws Exception 
	{
		return generateAt(label, new Date(), secret);
	}

	/**
	 *	Creates a new {@link com.dorrotor.license.LicenseKey} object that
		satisfies the input values.
	 *	@param label unique label used by the licensing firm to describe
			this license key
	 *	@param generated date to store in the license key
	 *	@param secret encryption key to use for license generation
	 *	@exception java.lang.Exception if some unexpected error occurs
			during generation
	*/
	public static LicenseKey generateAt(String label, Date generated, String secret)
									throws Exception 
	{
		byte[]bytes = new byte[13];
		int n = 0;

		label = label.toUpperCase();
		byte[]key = label.getBytes();
		int x = 0;
		while (x < label.length()) {
			int c = key[x];
			if ((c < 65 && c != 32) || c > 90)
				key[x] = 95;
			x++;
		}
		label = new String(key);

		if (label.length() > 7) {
			byte[]buffer = new byte[5];
			label = new String(label.substring(0, 7));
			packBits(label, buffer, 7);
			for (x = 0; x < buffer.length; x++)
				bytes[n++] = buffer[x];
		}
		else {
			int pad = 7 - label.length();
			for (x = 0; x < pad; x++)
				label += " ";
			byte[]buffer = new byte[5];
			packBits(label, buffer, 7);
			for (x = 0; x < buffer.length; x++)
				bytes[n++] = buffer[x];
		}

		int salt = (int)((Math.random() * 100000) % 8192);
		bytes[n - 1] |= (int)(salt >> 8);
		bytes[n++] = (byte)(salt);

		long etime = generated.getTime();
		long stime = new GregorianCalendar(2000, 0, 0).getTime().getTime();
		int date = (int)((etime - stime) / 1000 / 60);
		for (x = 0; x < 3; x++) {
			int shift = (2 - x) * 8;
			bytes[n++] = (byte)(date >> shift);
		}

		i dec = new i();
		dec.d(bytes, 0, 9);

		for (x = 0; x < 4; x++)
			bytes[n++] = dec.d()[x];

		byte[]emply = new byte[13];
		f e = new f(secret);

		e.c(bytes, 0, emply, 0, 13);
		String key2 = encodeText(emply);

		return new LicenseKey(key2, secret);
	}

	private void parse() throws Exception {
		if (!verify())
			throw new IllegalArgumentException(xorText("") + this.code +
						xorText(""));
		byte[]bytes = decodeText(code);
		byte[]emtpy = new byte[13];
		f d = new f(secret);
		d.d(bytes, 0, emtpy, 0, 13);

		byte[]array = new byte[5];
		for (int c = 0; c < 5; c++)
			array[c] = emtpy[c];
		array[4] = (byte)(array[4] & (byte)224);
		label = unpackBits(array, 7);
		salt = (0xFF & emtpy[4]) << 8 & 8191 | (0xFF & emtpy[5]);
		int time = 0;
		for (int c = 0; c < 3; c++) {
			int byte1 = 0xFF & emtpy[(6 + c)];
			int shift = (2 - c) * 8;
			time |= byte1 << shift;
		}

		long d_ = time * 60L * 1000L;

		long a = new GregorianCalendar(2000, 0, 0).getTime().getTime();

		expiry = new Date(a + d_);
	}

	/**
	 * Determines whether or not this license key is valid.
	 *	@exception java.lang.Exception if some unexpected error occurs
			during verification
	*/
	public boolean verify() throws Exception {
		byte[]bytes = new byte[13];
		byte[]array = decodeText(code);
		f cipher = new f(secret);
		cipher.d(array, 0, bytes, 0, 13);

		int adler = 0;
		for (int c = 0; c < 4; c++) {
			int shift = (3 - c) * 8;
			adler |= (0xFF & bytes[(c + 9)]) << shift;
		}

		i dec = new i();
		dec.d(bytes, 0, 9);

		int test = 0;
		for (int c = 0; c < 4; c++) {
			int shift = (3 - c) * 8;
			test |= (0xFF & dec.d()[c]) << shift;
		}
		return test == adler;
	}

	/**
	 *	Packs the first <CODE>count</CODE> characters of <CODE>label</CODE>
		into <CODE>buffer</CODE>, five bits each.
	 *	@return the bit offset reached inside the last used byte of <CODE>buffer</CODE>
	*/
	private static int packBits(String label, byte[]buffer, int count) {
		int total = 0;
		byte[]bytes = label.getBytes();
		for (int c = 0; c < count; c++) {
			byte enc = 0;
			byte ch = bytes[c];
			if (ch == 32)
				enc = (byte)(26);
			else
				enc = (byte)(ch - 65);

			int index = total % 8;

			if (index > 3) {
				buffer[(total / 8)] = (byte)(buffer[(total / 8)] | enc >> index - 3);
				buffer[(total / 8 + 1)] = (byte)(enc << 11 - index);
			}
			else
				buffer[(total / 8)] = (byte)(buffer[(total / 8)] | enc << 3 - index);

			total += 5;
		}
		return total % 8;
	}

	/**
	 * Unpacks <CODE>n</CODE> five-bit characters from <CODE>buffer</CODE>.
	 */
	private static String unpackBits(byte[]buffer, int n) {
		byte[]bytes = new byte[n];
		int bytesZ = 0;
		for (int c = 0; c < bytes.length; c++) {
			int ch = 0;
			if (bytesZ % 8 <= 3)
				ch = (0x1F & (buffer[(bytesZ / 8)] >>> 3 - bytesZ % 8));
			else {
				int mask = 255;
				byte current = buffer[(bytesZ / 8)];

				int next = 0;
				if (bytesZ / 8 + 1 >= buffer.length)
					next = 0;
				else
					next = (0xFF & buffer[(bytesZ / 8 + 1)]);

				ch = (current & (mask >>> bytesZ % 8)) << bytesZ % 8 - 3;
				ch |= next >>> 11 - bytesZ % 8;
			}

			ch = ch + 65;
			bytes[c] = (byte)ch;
			if (bytes[c] == 91)
				bytes[c] = (byte)(32);
			bytesZ += 5;
		}
		return new String(bytes);
	}

	/**
	 *	Gets this {@link com.dorrotor.license.LicenseKey} object's code.
	 *	@return this license key's code
	*/
	public String toString() {
		return code;
	}

	/**
	 *	Gets this {@link com.dorrotor.license.LicenseKey} object's label.
	 *	@return this license key's label
	*/
	public String getLabel() {
		return label;
	}

	/**
	 *	Gets this {@link com.dorrotor.license.LicenseKey} object's salt.
	 *	@return this license key's salt
	*/
	public int getSalt() {
		return salt;
	}

	/**
	 *	Gets this {@link com.dorrotor.license.LicenseKey} object's expiry date.
	 *	@return this license key's date of expiry
	*/
	public Date getExpiry() {
		return expiry;
	}

	private static String encodeText(byte[]array) {
		StringBuffer buffer = new StringBuffer((array.length * 8 + 4) / 5);
		int count = 0;

		while (count < array.length) {

			int b = array[count++] & 0xff;

			buffer.append(xorText("").charAt(b >> 3));

			b = (b & 7) << 2;
			if (count >= array.length) {
				buffer.append(xorText("").charAt(b));
				break;
			}
			int next = array[count++] & 0xff;
			buffer.append(xorText("").charAt(b | next >> 6));
			buffer.append(xorText("").charAt((next >> 1) & 31));
			b = (next & 1) << 4;
			if (count >= array.length) {
				buffer.append(xorText("").charAt(b));
				break;
			}
			next = array[count++] & 0xff;
			buffer.append(xorText("").charAt(b | next >> 4));
			b = (next & 15) << 1;
			if (count >= array.length) {
				buffer.append(xorText("").charAt(b));
				break;
			}
			next = array[count++] & 0xff;
			buffer.append(xorText("").charAt(b | next >> 7));
			buffer.append(xorText("").charAt((next >> 2) & 31));
			b = (next & 3) << 3;
			if (count >= array.length) {
				buffer.append(xorText("").charAt(b));
				break;
			}
			next = array[count++] & 0xff;
			buffer.append(xorText("").charAt(b | next >> 5));
			buffer.append(xorText("").charAt(next & 31));
		}

		return buffer.toString();
	}

	private static byte[] decodeText(String hex)
						throws IllegalArgumentException {
		switch (hex.length() % 8) {
			case 0:
			case 2:
			case 4:
			case 5:
			case 7:
				break;
			default:
				throw new IllegalArgumentException(xorText(""));
		}

		byte[] bytes = new byte[hex.length() * 5 / 8];
		int in = 0, out = 0;

		while (true) {
			if (in >= hex.length())
				return bytes;

			int value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;

			int i;
			byte b = (byte)((i = value) << 3);
			value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;

			b |= (byte)((i = value) >> 2);
			bytes[out++] = b;

			b = (byte)((i & 3) << 6);
			if (in >= hex.length()) {
				if (b != 0)
					throw new IllegalArgumentException(xorText(""));
				return bytes;
			}
			value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;

			b |= (byte)(((byte)(i  = value)) << 1);
			value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;

			b |= (byte)(((byte)(i = value)) >> 4);
			bytes[out++] = b;

			b = (byte)((i & 15) << 4);
			if (in >= hex.length()) {
				if (b != 0)
					throw new IllegalArgumentException(xorText(""));
				return bytes;
			}
			value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;

			b |= (byte)(((byte)(i = value)) >> 1);
			bytes[out++] = b;

			b = (byte)((i & 1) << 7);
			if (in >= hex.length()) {
				if (b != 0)
					throw new IllegalArgumentException(xorText(""));
				return bytes;
			}
			value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;

			b |= (byte)(((byte)(i = value)) << 2);
			value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;

			b |= (byte)(((byte)(i = value)) >> 3);
			bytes[out++] = b;

			b = (byte)((i & 7) << 5);
			if (in >= hex.length()) {
				if (b != 0)
					throw new IllegalArgumentException(xorText(""));
				return bytes;
			}
			value = decodeChar(hex.charAt(in++));
			if (value < 0)
				break;
			bytes[out++] = (byte)(b | value);
		}

		throw new IllegalArgumentException(xorText(""));
	}

	/**
	 * Maps a key character to its five-bit value, or -1 if it has none.
	 */
	private static int decodeChar(char ch) {
		int index = ch - 50;
		if (index < 0 || index >= DECODE_TABLE.length)
			return -1;
		return DECODE_TABLE[index];
	}

	private static String xorText(final String text) {
		final char[] cText = text.toCharArray();

		for (int i = 0, n = cText.length; i < n; ++i) {
			final char c = cText[i];
			final int m;
			switch (i % 5) {
				case 0:  m = 33;  break;
				case 1:  m = 125; break;
				case 2:  m = 45;  break;
				case 3:  m = 4;   break;
				default: m = 124; break;
			}
			cText[i] = (char)(c ^ m);
		}

		return new String(cText);
	}

	private static final byte[] DECODE_TABLE = new byte[] {
		(byte)(26), (byte)(27), (byte)(28), (byte)(29),
		(byte)(30), (byte)(31), (byte)(-1), (byte)(-1),
		(byte)(-1), (byte)(-1), (byte)(-1), (byte)(-1),
		(byte)(-1), (byte)(-1), (byte)(-1), (byte)(0),
		(byte)(1),  (byte)(2),  (byte)(3),  (byte)(4),
		(byte)(5),  (byte)(6),  (byte)(7),  (byte)(8),
		(byte)(9),  (byte)(10), (byte)(11), (byte)(12),
		(byte)(13), (byte)(14), (byte)(15), (byte)(16),
		(byte)(17), (byte)(18), (byte)(19), (byte)(20),
		(byte)(21), (byte)(22), (byte)(23), (byte)(24),
		(byte)(25), (byte)(-1), (byte)(-1), (byte)(-1),
		(byte)(-1), (byte)(-1), (byte)(-1), (byte)(0),
		(byte)(1),  (byte)(2),  (byte)(3),  (byte)(4),
		(byte)(5),  (byte)(6),  (byte)(7),  (byte)(8),
		(byte)(9),  (byte)(10), (byte)(11), (byte)(12),
		(byte)(13), (byte)(14), (byte)(15), (byte)(16),
		(byte)(17), (byte)(18), (byte)(19), (byte)(20),
		(byte)(21), (byte)(22), (byte)(23), (byte)(24),
		(byte)(25)
	};

	private static final String EMPTY = "";

	}
