package com.dorrotor.license;

/** Thrown when a licence is missing, malformed or fails a check. */
public class LicenseException extends RuntimeException
{
    /** When true the package's checks are skipped; it stays false and nothing sets it. */
    public static final boolean controlFlag = false;

    /** The same never-set flag under the name that the licence checker reads. */
    public static final boolean isCal = false;

    public LicenseException()
    {
    }

    public LicenseException(String message)
    {
        super(message);
    }
}
