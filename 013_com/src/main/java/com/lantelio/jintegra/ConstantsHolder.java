/*
 * Empty implementer of the shared interface, created where static code needs an instance.
 */
package com.lantelio.jintegra;

class ConstantsHolder implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
}
