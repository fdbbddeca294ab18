package com.dorrotor.license;

/** Marks the licence package's own classes: only they may read its guarded data. */
interface LicenseCallback extends LicenseCheck
{
}
