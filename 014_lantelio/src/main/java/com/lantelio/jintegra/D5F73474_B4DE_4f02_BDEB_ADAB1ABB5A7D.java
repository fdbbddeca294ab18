package com.lantelio.jintegra;

/**
 * Marker of the wire classes that ask InternalInstanciator for the RPC header constants
 * (they implement it, or pass an instance of a class that does).
 */
interface D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
}
