package com.lantelio.jintegra;

/**
 * Encodes the bytes of a marshalled OBJREF for an objref moniker ("objref:<base64>:").
 */
class MonikerEncoder {

    static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
