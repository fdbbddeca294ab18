package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Remote call carrying lists of object ids to add and to delete.
 */
class RemAddRelease extends Rpc {
    Vector addIds = null;   // vector of longs
    Vector delIds = null;   // vector of longs
    long objectId;
    int mode;
    long timestamp;
    int count;

    public Vector getAdd() {
        return addIds;
    }

    public Vector getDel() {
        return delIds;
    }

    /**
     * Returns the object id.
     * @return long
     */
    long getObjectId() {
        return objectId;
    }

    void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    /**
     * Constructor for add/delete requests
     *
     * @param addIds - ids to add (Long)
     * @param delIds - ids to delete (Long)
     * @param objectId - long
     * @param count - int
     */
    RemAddRelease(Vector addIds, Vector delIds, long objectId,
            int count) {
        this.addIds = addIds;
        this.delIds = delIds;
        this.objectId = objectId;
        this.count = count;
    }

    RemAddRelease() {
        addIds = new Vector();
        delIds = new Vector();
    }

    String getMethodName() {
        return b(""); //$NON-NLS-1$
    }

    /**
     * Reads the header followed by the add and delete id lists.
     * @throws java.io.IOException
     */
    void readRefLists(NdrReader reader) throws IOException {
        reader.setFlag(true);
        reader.beginSection(b("")); //$NON-NLS-1$
        addIds = new Vector();
        delIds = new Vector();
        objectId = reader.readHyper(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        count = reader.readShort(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        int addcount = reader.readShort(b(""), b("")); //$NON-NLS-1$, //$NON-NLS-2$
        int delcount = reader.readShort(b(""), b("")); //$NON-NLS-1$, //$NON-NLS-2$
        reader.readInt(b(""), b("")); //$NON-NLS-1$, //$NON-NLS-2$
        reader.readInt(b(""), b("")); //$NON-NLS-1$, //$NON-NLS-2$
        reader.beginSection(b("")); //$NON-NLS-1$
        for (int i = 0; i < addcount; i++) {
            long addOid = reader.readHyper(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
            addIds.addElement(new Long(addOid));
        }
        reader.endSection();
        reader.readInt(b(""), b("")); //$NON-NLS-1$, //$NON-NLS-2$
        reader.readInt(b(""), b("")); //$NON-NLS-1$, //$NON-NLS-2$
        reader.beginSection(b(""));               //$NON-NLS-1$
        for (int i = 0; i < delcount; i++) {
            long delOid = reader.readHyper(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
            delIds.addElement(new Long(delOid));
        }
        reader.endSection();
        reader.endSection();
    }

    /**
     * Writes the header followed by the add and delete id lists.
     * @throws java.io.IOException
     */
    void writeBody(NdrWriter writer) throws IOException {
        writer.beginSection(b("")); //$NON-NLS-1$
        writer.writeHyper(objectId, b(""), b(""));
        writer.writeShort(count, b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        writer.writeShort(addIds.size(), b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        writer.writeShort(delIds.size(), b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$

        writer.writeInt(writer.nextReferentId(), b(""), b(""));
        writer.writeInt((long) addIds.size(), b(""), b(""));
        // ids to add
        writer.beginSection(b("")); //$NON-NLS-1$
        for (Enumeration e = addIds.elements(); e.hasMoreElements();) {
            Long value = (Long) e.nextElement();
            writer.writeHyper(value.longValue(), b(""), b(""));
        }
        writer.endSection();     // end of add list

        writer.writeInt(writer.nextReferentId(), b(""), b(""));
        writer.writeInt((long) delIds.size(), b(""), b(""));
        // ids to delete
        writer.beginSection(b(""));               //$NON-NLS-1$
        for (Enumeration e = delIds.elements(); e.hasMoreElements();) {
            Long value = (Long) e.nextElement();
            writer.writeHyper(value.longValue(), b(""), b(""));
        }
        writer.endSection();  // end of delete list

        writer.endSection();
    }

    void readResponse(NdrReader reader) throws IOException {

        reader.beginSection(b("")); //$NON-NLS-1$
        objectId = reader.readHyper(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        mode = reader.readShort(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        timestamp = reader.readInt(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        reader.endSection();
    }

    void writeRelease(NdrWriter writer, long deviceId) throws IOException {
        writer.beginSection(b("")); //$NON-NLS-1$
        writer.writeHyper(objectId, b(""), b(""));
        writer.writeShort(0, b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        writer.writeInt(deviceId, b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        writer.endSection();
    }

    int getOpNum() {
        return 2;
    }

    private static String b(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int pos = i;
            char c = cs[pos];
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 56;
                    break;
            }
            cs[pos] = (char) (c ^ key);
        }
        return new String(cs);
    }
}
