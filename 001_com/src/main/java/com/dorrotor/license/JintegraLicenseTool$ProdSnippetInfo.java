package com.dorrotor.license;

/** One product's snippet (header, three lines, end line) that the licence tool copies between files. */
class JintegraLicenseTool$ProdSnippetInfo
{
    String headerLine;
    String secondLine;
    String thirdLine;
    String fourthLine;
    String endLine;
    boolean written;

    JintegraLicenseTool$ProdSnippetInfo(JintegraLicenseTool tool)
    {
    }
}
