package com.lantelio.java2com;

/**
 * The digest the licence dialogs check a licence code with and sign a licence with: the MD4 digest
 * that Dispatch verifies a generated wrapper's licence with (init, update, digest); finish is the
 * 013 dialog's name for digest.
 */
class Digest extends com.lantelio.jintegra.Md4Digest
{
    byte[] finish()
    {
        return digest();
    }
}
