package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;

/**
 * Who a COM caller is: the domain and user that its AUTH3 named, and whether the NTLM response
 * was verified.
 */
class CallerCredentialsImpl implements CallerCredentials {
    private String domain;
    private String user;
    private boolean authenticated;

    CallerCredentialsImpl(String domain, String user, boolean authenticated) {
        this.domain = domain;
        this.user = user;
        this.authenticated = authenticated;
    }

    public String getCallerDomain() {
        return domain;
    }

    public String getCallerUser() {
        return user;
    }

    public boolean isCallerAuthenticated() {
        return authenticated;
    }
}
