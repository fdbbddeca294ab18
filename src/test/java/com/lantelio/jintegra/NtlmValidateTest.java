package com.lantelio.jintegra;

import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import windows.smb.SmbServer;

/** NTLMAuthenticate.validate against an SMB server on 127.0.0.1 at the port the code names. */
public class NtlmValidateTest {
    static SmbServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new SmbServer("127.0.0.1", 139, "alice", "Secret-1");
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test(timeout = 20000)
    public void rightPasswordIsAcceptedWrongIsRefused() throws Exception {
        NTLMAuthenticate.validate("127.0.0.1", "DOMAIN", "alice", "Secret-1");
        try {
            // Only the first letter's case differs from the accepted password, so the refusal
            // shows the password comparison is case-sensitive.
            NTLMAuthenticate.validate("127.0.0.1", "DOMAIN", "alice", "secret-1");
            fail("a wrong password must be refused");
        } catch (SecurityException expected) {
        }
    }
}
