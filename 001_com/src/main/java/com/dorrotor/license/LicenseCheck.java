package com.dorrotor.license;

/** A party that runs a licence check (handed to the final check). */
interface LicenseCheck
{
}
