package com.lantelio.jintegra;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Single-block DES as NTLM uses it: expandKey keeps the 8 key bytes in the schedule array and
 * encrypt runs DES/ECB over one 8-byte block with them, through the JDK's DES.
 */
final class DesCipher {

    private final boolean decrypt;

    DesCipher(boolean decrypt) {
        this.decrypt = decrypt;
    }

    void expandKey(byte[] key, int[] schedule) {
        for (int i = 0; i < 8; i++)
            schedule[i] = key[i] & 0xFF;
    }

    void encrypt(byte[] in, byte[] out, int[] schedule) {
        byte[] key = new byte[8];
        for (int i = 0; i < 8; i++)
            key[i] = (byte) schedule[i];
        try {
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            System.arraycopy(des.doFinal(in, 0, 8), 0, out, 0, 8);
        } catch (java.security.GeneralSecurityException e) {
            throw new RuntimeException(ErrorMessages.NO_SPI_DES);
        }
    }
}
