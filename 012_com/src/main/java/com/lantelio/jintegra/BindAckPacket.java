/*
 * Reuses BindPacket's encoding and decoding, changing only the packet name and the header type
 * value taken from the common-header lookup. Its reading constructor passes no auth handler, so
 * when a trailer is announced only its four leading bytes and session key are read.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class BindAckPacket extends BindPacket {
    String getPacketName() {
        return decode("");
    }

    int getPacketType() {
        return ((IRpcCommonHeader)InternalInstanciator.getObj(this)).getValue(7);
    }

    /**
     * An alter-context request is passed where the parent expects a bind request, so the parent
     * copies the same fields from it.
     */
    BindAckPacket(RpcAlterContextPdu alterContextReq, long assocGroup, String userName) {
        super(alterContextReq, assocGroup, userName);
    }

    BindAckPacket(NdrReader reader, PduHeader header) throws IOException {
        super(reader, header, null);
    }

    void parse(NdrReader reader) throws IOException {
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encString){
        char [] chars = encString.toCharArray();
        int len = chars.length;
        for(int i = 0; i < len; i++){
            byte key;
            switch(i % 5){
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 68;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }
}
