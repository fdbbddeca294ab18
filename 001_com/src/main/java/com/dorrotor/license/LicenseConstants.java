package com.dorrotor.license;

/** The product's licence texts. */
interface LicenseConstants
{
    String formatMessage(String arg, Object callback);
}
