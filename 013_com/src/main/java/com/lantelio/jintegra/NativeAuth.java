/*
 * Drives a native authentication handshake over NDR streams: sendAuth writes a negotiate message
 * built by native code, receiveAuth keeps the peer's reply bytes as a token, and sendAuthTrailer
 * turns that token into an authenticate message, so receiveAuth must run before sendAuthTrailer.
 */
package com.lantelio.jintegra;

import java.io.IOException;

public final class NativeAuth extends Authentication {
  public long context;
  /**
   * Challenge bytes from the last receiveAuth; null until then, and handed as is to
   * getAuthenticateMessage.
   */
  private byte[] token;
  public String toString() {
    return decodeString("");
  }
  public int hashCode() {
    return decodeString("").hashCode();
  }
  public boolean equals(Object o) {
    return (o instanceof NativeAuth);
  }
  void sendAuth(NdrWriter out) throws IOException {
    out.writeString(decodeString(""));
    byte[] bs = getNegociateMessage();
    if (bs == null)
      throw new RuntimeException(Messages.ERROR_INITIALISING_NATIVE_AUTH_SERVICES);
    out.writeBytes(bs, 0, bs.length, decodeString(""));
    out.finish();
  }
  void receiveAuth(NdrReader in) throws IOException {
    // Sizes the buffer to everything still available, so the whole remaining input becomes the
    // token.
    token = new byte[in.available()];
    in.readFully(token, decodeString(""));
  }
  void sendAuthTrailer(NdrWriter out) throws IOException {
    out.writeString(decodeString(""));
    byte[] bs = getAuthenticateMessage(token);
    if (bs == null)
      throw new RuntimeException(Messages.ERROR_INITIALISING_NATIVE_AUTH_SERVICES);
    out.writeBytes(bs, 0, bs.length, decodeString(""));
    out.finish();
  }
  native void release();
  native byte [] getNegociateMessage();
  native byte [] getAuthenticateMessage(byte [] challenge);
  private static boolean loadAttempted;
  private static boolean loaded;
  /**
   * Tries the load only once; later calls return the cached outcome, so a failed load stays
   * failed.
   */
  static synchronized boolean loadLibrary() {
    if (!loadAttempted) {
      loadAttempted = true;
      try {
        System.loadLibrary(decodeString(""));
        Log.log(3, decodeString(""));
        loaded = true;
      } catch (Throwable t) {
        Log.log(1, Messages.translate(Messages.FAILED_TO_LOAD_NATIVE_AUTH_LIBRARY, t));
      }
    }
    return loaded;
  }
  /**
   * XORs each character with one of five constants picked by index mod 5; applying it twice gives
   * back the input.
   */
  private static String decodeString(String s) {
    char c[] = s.toCharArray();
    int m = c.length;
    for (int i = 0; i < m; i++) {
      switch (i % 5) {
        case 0: c[i] ^= 'y'; break;
        case 1: c[i] ^= 'E'; break;
        case 2: c[i] ^= '\"'; break;
        case 3: c[i] ^= ' '; break;
        default: c[i] ^= 0x1f;
      }
    }
    return new String(c);
  }

}
