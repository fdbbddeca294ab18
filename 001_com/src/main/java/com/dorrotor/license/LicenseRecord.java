package com.dorrotor.license;

/** One licence entry of the licence file: its provider class, value and owner. */
class LicenseRecord
{
    String provider;
    String value;
    String owner;
    String target;
}
