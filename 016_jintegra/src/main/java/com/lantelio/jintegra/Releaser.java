package com.lantelio.jintegra;

/**
 * Releases the references held on a remote interface pointer through its {@link OxidEntry},
 * unless the release has been suppressed by {@link #setShuttingDown}.
 */

class Releaser implements Runnable
{
    private Uuid ipid = null;
    private long oid;
    private int references;
    private OxidEntry owner;

    // Once set, pending releases are skipped.
    static boolean shuttingDown = false;


    public void run()
    {
        try
        {
            // Holding the class lock makes each Releaser's flag check and both calls one step
            // relative to other Releasers.
            synchronized(Releaser.class)
            {
                if(!shuttingDown)
                {
                    owner.releaseReferences(ipid, oid, references);
                    // Reached only if releaseReferences returns normally; if it throws, the
                    // references stay recorded and the error is only logged.
                    owner.removeReferences(ipid, oid, references);
                }
            }
        }
        catch(Exception e)
        {
            Log.logError("Releaser got exception " + e + " when releasing ipid " + ipid);
        }
    }

    static void setShuttingDown(boolean bShuttingDown)
    {
        synchronized(Releaser.class)
        {
            shuttingDown = bShuttingDown;
        }
    }


    Releaser(OxidEntry oe, Uuid ipIdentifier, long oidentifier, int refs)
    {
        owner = oe;
        ipid = ipIdentifier;
        oid = oidentifier;
        references = refs;
    }
}
