/*
 * Carries a context id and a call id between the two directions: the bind-request constructor and
 * write produce an outgoing packet, and the reader constructor parses an incoming one whose fields
 * after the context id may be missing. write takes the header's type, flags and two leading values
 * from the common-header lookup.
 */
package com.lantelio.jintegra;

import java.io.EOFException;
import java.io.IOException;

final class CancelPacket implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
    int contextId;
    long sessionId;
    long extraValue;

    CancelPacket(RpcBindPdu bindReq, int contextId) {
        this.sessionId = bindReq.getCallId();
        this.contextId = contextId;
    }

    CancelPacket(NdrReader reader) throws IOException {
        reader.beginSection(decode(""));
        this.contextId = reader.readUnsignedShort(decode(""), decode(""));

        // The trailing fields may be absent
        try {
            // If the input ends anywhere in these three reads, the EOFException is swallowed,
            // extraValue stays 0 and parsing still reaches endSection.
            reader.readUnsignedByte(decode(""), decode(""));
            reader.readUnsignedByte(decode(""), decode(""));
            this.extraValue = reader.readUnsignedInt(decode(""), decode(""));
        } catch (EOFException e) {
        }

        reader.endSection();
    }

    void write(NdrWriter writer) throws IOException {
        writer.beginSection(decode(""));
        IRpcCommonHeader ch = (IRpcCommonHeader)InternalInstanciator.getObj(this);
        // The fragment length is a fixed 20 and the auth length is 0; type and flags come from
        // lookup indexes 5 and 26.
        PduHeader hdr = new PduHeader(ch.getValue(5), ch.getValue(26), this.sessionId, 20);
        hdr.write(writer);
        writer.writeShortField(this.contextId, decode(""), decode(""));
        // These are the same two lookup values that PduHeader writes as its first two bytes.
        writer.writeByteField(ch.getValue(22), decode(""), decode(""));
        writer.writeByteField(ch.getValue(23), decode(""), decode(""));
        writer.writeIntField(5L, decode(""), decode(""));
        writer.endSection();
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encString){
        char [] chars = encString.toCharArray();
        int len = chars.length;

        for(int i = 0; i < len; i++){
            byte key;
            switch(i % 5){
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 60;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars);
    }
}
