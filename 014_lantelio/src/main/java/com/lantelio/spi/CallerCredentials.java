package com.lantelio.spi;

/**
 * Who made a call over a connection.
 */
public interface CallerCredentials {

    String getCallerDomain();

    String getCallerUser();

    boolean isCallerAuthenticated();
}
