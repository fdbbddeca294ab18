package com.dorrotor.license;

/** Loads a product's licence file and the licence provider it names. */
interface LicenseManager
{
    void loadLicenseFile();

    ReflectiveLicense loadProvider();
}
