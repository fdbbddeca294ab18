package com.dorrotor.license;

/** The fields of one product's decrypted licence: type, date (milliseconds), holder, detail. */
class JintegraLicenseStruct
{
    String type;
    String date;
    String holder;
    String detail;
}
