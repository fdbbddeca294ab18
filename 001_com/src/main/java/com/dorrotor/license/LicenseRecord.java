package com.dorrotor.license;

/** One licence entry of the licence file: its provider class, value (the provider's check method) and owner. */
class LicenseRecord
{
    String provider;
    String value;
    String owner;
}
