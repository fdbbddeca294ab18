package com.dorrotor.license.Acme.Crypto;

/** A message digest fed with text; toString gives the digest in hex. */
public interface g
{
    void d(String text);
}
