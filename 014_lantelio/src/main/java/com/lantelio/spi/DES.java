package com.lantelio.spi;

/**
 * DES block cipher, as NTLM needs it.
 */
public interface DES {

    /**
     * Expands the 8-byte key into the key schedule.
     */
    void setKey(byte[] key, int[] schedule);

    /**
     * Encrypts one 8-byte block of in into out with the key schedule.
     */
    void ecbEncrypt(byte[] in, byte[] out, int[] schedule);
}
