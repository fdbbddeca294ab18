package com.lantelio.jintegra;

/**
 * The marker that PduHeader's static flag test hands InternalInstanciator (part 013's FragmentHeader
 * passes the same marker under the name FlagConstantsHolder; its other marker is ConstantsHolder).
 */
class AuthFlags implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
}
