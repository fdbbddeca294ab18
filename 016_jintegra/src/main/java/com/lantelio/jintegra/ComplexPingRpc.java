/*
 * Encodes and decodes the ComplexPing call, which adds OIDs to and removes them from a ping set
 * named by setId. A client writes the request with writeBody and reads the set id, backoff factor
 * and status back with readResponse. A server parses an incoming request with readRequest and
 * answers with writeResponse. Sequence numbers come from one static counter shared by all
 * instances.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class ComplexPingRpc extends Rpc {

    /**
     * Holds Long OIDs; writeBody casts each element to Long, so an element of any other type fails
     * there.
     */
    Vector addToSet;
    Vector delFromSet;
    /**
     * Only advanced through the synchronized nextSequenceNum, so concurrent requests from
     * different instances get distinct numbers.
     */
    private static int sequenceCounter = 0;
    int pingBackoffFactor;
    int sequenceNum;
    long setId;

    private static Object lock = new Object();
    long hresult;

    /* Creates a new ComplexPing request */
    ComplexPingRpc() {
        // Empty sets let a bare request be written, or be filled in later by readRequest.
        addToSet = new Vector();
        delFromSet = new Vector();
    }

    /* Creates a new ComplexPing request */
    ComplexPingRpc(Vector addToSet, Vector delFromSet, long setId) {
        // The vectors are kept by reference, so changes the caller makes after construction show
        // up in the next writeBody and in getAdd/getDel.
        this.addToSet = addToSet;
        this.delFromSet = delFromSet;
        this.setId = setId;
    }

    void writeBody(NdrWriter wtr) throws IOException {
        wtr.push("IOXIDResolver::ComplexPing request [out]");
        
        /* Set ID */
        wtr.writeHyper(setId, "SETID", "pSetId");
        // Each writeBody call takes a new number, so writing the same request twice sends two
        // different sequence numbers.
        wtr.writeUInt16(nextSequenceNum(), "u_int16", "SequenceNum");
        wtr.writeUInt16(addToSet.size(), "u_int16", "cAddToSet");
        wtr.writeUInt16(delFromSet.size(), "u_int16", "cDelFromSet");
        // Each array goes out as a non-null pointer id, then its element count, then its OIDs. For
        // two adds and no deletes: cAddToSet 2, cDelFromSet 0, ptr id, 2, two hypers, ptr id, 0.
        wtr.writeUInt32(wtr.nextPointerId(), "u_int32", "<ptr id>");
        wtr.writeUInt32((long) addToSet.size(), "u_int32", "<array length>");
        wtr.push("OID AddToSet[]");
        for (Enumeration oids = addToSet.elements(); oids.hasMoreElements();) {
            long oid = ((Long) oids.nextElement()).longValue();
            wtr.writeHyper(oid, "hyper", "OID");
        }
        wtr.pop();
        wtr.writeUInt32(wtr.nextPointerId(), "u_int32", "<ptr id>");
        wtr.writeUInt32((long) delFromSet.size(), "u_int32", "<array length>");
        wtr.push("OID DelFromSet[]");
        for (Enumeration oids = delFromSet.elements(); oids.hasMoreElements();) {
            long oid = ((Long) oids.nextElement()).longValue();
            wtr.writeHyper(oid, "hyper", "OID");
        }
        wtr.pop();
        wtr.pop();
    }

    public Vector getAdd() {
        return addToSet;
    }

    public Vector getDel() {
        return delFromSet;
    }

    private static synchronized int nextSequenceNum() {
        return sequenceCounter++;
    }

    int getOpNum() {
        return 2;
    }

    long getSetId() {
        return setId;
    }

    String getMethodName() {
        return "IOXIDResolver::ComplexPing";
    }

    void readRequest(NdrReader rdr) throws IOException {

        // We ignore any push/popping that may occur
        // while we are receiving the request.
        rdr.setIgnorePushPop(true);
        rdr.push("IOXIDResolver::ComplexPing request [in]");
       
        // Fresh vectors, so a reused instance does not keep OIDs from an earlier request.
        addToSet = new Vector();
        delFromSet = new Vector();
        
        // read the set id
        setId = rdr.readHyper("SETID", "pSetId");
        
        sequenceNum = rdr.readUInt16("u_int16", "SequenceNum");
        
        // number of elements in the "addtoset" array
        int cAddToSet = rdr.readUInt16("u_int16", "cAddToSet");
        
        // number of elements in the "delfromset" array
        int cDelFromSet = rdr.readUInt16("u_int16", "cDelFromSet");
        // The pointer id and array length are read and discarded; the loops below use the counts
        // read from the header instead.
        rdr.readUInt32("u_int32", "<ptr id>");
        rdr.readUInt32("u_int32", "<array length>");
        rdr.push("OID AddToSet[]");
        // go through and get any oids to be added to the set
        for (int i = 0; i < cAddToSet; i++) {
            long oid = rdr.readHyper("OID", "oid");
            addToSet.addElement(new Long(oid));
        }
        rdr.pop();
        rdr.readUInt32("u_int32", "<ptr id>");
        rdr.readUInt32("u_int32", "<array length>");
        rdr.push("OID DelFromSet[]");
        rdr.push("OID AddToSet[]");
        for (int i = 0; i < cDelFromSet; i++) {
            long oid = rdr.readHyper("OID", "oid");
            delFromSet.addElement(new Long(oid));
        }

        rdr.pop();
        rdr.pop();
    }

    void readResponse(NdrReader rdr) throws IOException {
        rdr.push("IOXIDResolver::ComplexPing response [in]");
        setId = rdr.readHyper("SETID", "setId");
        // The values are only stored; a nonzero HRESULT is not raised as an exception here.
        pingBackoffFactor = rdr.readUInt16("u_int16", "pPingBackoffFactor");
        hresult = rdr.readUInt32("u_int32", "HRESULT");
        rdr.pop();
    }

    /**
     * Lets the server assign the set id that writeResponse echoes back to the client.
     */
    void setSetId(long setId) {
        this.setId = setId;
    }

    void writeResponse(NdrWriter wtr, long hresult) throws IOException {
        wtr.push("IOXIDResolver::ComplexPing response [out]");
        wtr.writeHyper(setId, "SETID", "setId");
        // The backoff factor is always sent as zero, whatever the client asked.
        wtr.writeUInt16(0, "u_int16", "pPingBackoffFactor");
        wtr.writeUInt32(hresult, "u_int32", "HRESULT");
        wtr.pop();
    }
}
