/*
 * Parses a raw license string into the license struct and builds a readable summary from it.
 * parseLicense reads tokens by position: the first must equal the digest of product name plus
 * version, the second gives the type and may also give a seat count, the third is a date, the
 * fourth the holder and the fifth the detail. The date is stored as epoch milliseconds in text
 * form, which toString reads back with Long.parseLong. For that reason toString should only follow
 * a parse that produced a numeric date.
 */
package com.dorrotor.license;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * productName and productVersion must be set before parseLicense, because the first token is
 * checked against their digest.
 */
class JintegraProductSpecificLicenseImpl
{
    protected String productName    ;
    protected String productVersion ;
    protected String licenseKey     ;
    protected String licenseType    ;
    protected JintegraLicenseStruct license;
    protected String owner          ;
    protected String company        ;
    
    /**
     * Holds the input exactly as given to parseLicense. It is stored before any token is checked,
     * so it is kept even when the check fails.
     */
    protected String rawLicense;

    /**
     * Zero means no seat count was given or it could not be parsed. toString shows it only when it
     * is positive.
     */
    protected int seatCount;
    
    /**
     * Every field starts non-null, so the concatenation and the equals calls in parseLicense and
     * toString never meet null.
     */
    protected JintegraProductSpecificLicenseImpl()
    {
        this.productName = "";  
        this.productVersion = "";  
        this.licenseKey = "";   
        this.licenseType = "";   
        this.license = new JintegraLicenseStruct();
        owner = ""; 
        company = "";

        this.rawLicense = "";
        this.seatCount = 0;
    }

    protected void parseLicense(String rawLicense)
    {
        this.rawLicense = rawLicense;

        
        StringTokenizer strtok = new StringTokenizer(rawLicense,"");
        // Counts tokens so that each position goes to exactly one case. Tokens after the fifth
        // match no case and are ignored.
        int convIndex = 0;
        while(strtok.hasMoreTokens())
        {
            String token = strtok.nextToken();
           
            switch(convIndex++)
            {
                case 0: 
                    // A mismatch throws LicenseException before any field of license is written,
                    // so the struct keeps its earlier values.
                    if(!token.equals(JintegraHelpers.digest(productName + "" + productVersion)))
                        throw new LicenseException(decode(""));
                    break;
                case 1:
                    // A type token starting with 'T' may carry a seat count as its second part
                    if(token.charAt(0) == 'T')
                    {   
                        // The type token is split again. Its first part replaces the token as the
                        // type and its second part becomes seatCount. For example, parts "T" and
                        // "5" give type "T" and seatCount 5. Any further parts are ignored.
                        StringTokenizer strtok2 = new StringTokenizer(token,"");
                        int convIndex2 = 0;

                        while(strtok2.hasMoreTokens())
                        {
                            String token2 = strtok2.nextToken();

                            if( 

                                1 == ++convIndex2
                            )
                            {
                                
                                token = token2;
                            }

                            if( 

                                2 == convIndex2
                            )
                            {
                                
                                try
                                {
                                    // A non-numeric seat part is swallowed, and seatCount keeps
                                    // its value, which is 0 on a fresh object.
                                    seatCount = (new Integer(token2)).intValue();
                                }
                                catch(Exception ngf) {}

                            }
                        }
                    }

                    
                    
                    license.type = token;
                    break;
                case 2:
                    // The date is kept as milliseconds; a textual date is converted
                    license.date = token;
                    try
                    {
                        // parseLong serves only as a test. A numeric token is kept as it is.
                        // Otherwise the token is parsed as a long-style US date and replaced by
                        // its epoch milliseconds. If both fail, the raw text stays in
                        // license.date.
                        Long.parseLong(token);
                    }
                    catch(NumberFormatException err1)
                    {
                        try
                        {
                            Date d = DateFormat.getDateInstance(DateFormat.LONG, Locale.US).parse(token);
                            license.date = d.getTime() + "";
                            break;
                        }
                        catch (Exception err)
                        {
                        }
                    }
                    break;
                case 3:
                    license.holder = token;
                    break;
                case 4:
                    license.detail = token;
                    break;
            }
        }
    }
    public String toString()
    {
        // Throws NumberFormatException if license.date is not numeric. Parsing used Locale.US, but
        // this formatting uses the default locale.
        Date d = new Date(Long.parseLong(license.date));
        String toReturn = "";

        toReturn += decode("");
        toReturn += productName;
        toReturn += decode("");
        toReturn += productVersion;
        toReturn += decode("");
        toReturn += DateFormat.getDateInstance(DateFormat.LONG).format(d);
        toReturn += decode("");
        toReturn += license.type;
        if (seatCount > 0)
        {
            toReturn += decode("");
            toReturn += seatCount;
        }
        toReturn += decode("");
        toReturn += license.holder;

        return toReturn;
    }

    
    // Reverses the XOR obfuscation of string literals
    private static String decode(final String encoded)
    {
        String text = encoded;
        char[] chars = text.toCharArray();
        int length = chars.length;
        // Each char is XORed with a key picked by index mod 5. For example, index 7 gives 7 % 5 =
        // 2 and key 60. Applying decode twice returns the input.
        for(int i =0;i<length;i++)
            switch(i%5)
            {
                case 0:
                    chars[i] = (char)(chars[i]^53); 
                    break;
                case 1:
                    chars[i] = (char)(chars[i]^34); 
                    break;
                case 2:
                    chars[i] = (char)(chars[i]^60); 
                    break;
                case 3:
                    chars[i] = (char)(chars[i]^49); 
                    break;
                default:
                    chars[i] = (char)(chars[i]^93); 
            }
        text = new String(chars);
        return text;
    }
}
