package coldfusion.runtime.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantelio.jintegra.DcomCaller;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** COM objects from the page runtime through ComProxy and the bridge, on 127.0.0.1. */
public class ComProxyTest {
    static final String CLSID = "{6A1F0C3E-0D8B-4C1A-9E55-1B2C3D4E5F60}";
    static Process child;
    /**
     * Filled with the child's output while setup waits for the moniker.
     */
    static final StringBuffer childLog = new StringBuffer();

    @BeforeClass
    public static void startRunningObject() throws Exception {
        File rot = Files.createTempDirectory("rot").toFile();
        // The same directory is passed to the child, so its registration is visible in this JVM.
        System.setProperty("windows.rot.dir", rot.getPath());
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        child = DcomCaller.startJvm("-Dwindows.rot.dir=" + rot, ComSample.class.getName(), CLSID);
        // Returns once the child has printed its moniker, which ComSample does only after
        // registering the object.
        DcomCaller.awaitMoniker(child, childLog);
    }

    @AfterClass
    public static void stopRunningObject() throws Exception {
        if (child != null)
            DcomCaller.stop(child);
    }

    @Test(timeout = 30000)
    public void creatingByClsidIsRefusedByTheExpiryCheck() {
        try {
            // CREATE mode is refused, and the cause's message mentions "expired".
            new ComProxy(CLSID, null, null, "CREATE", null);
            fail("created");
        } catch (ComObjectInstantiationException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause().getMessage().contains("expired"));
        }
    }

    @Test(timeout = 60000)
    public void connectsToTheRunningObject() throws Throwable {
        // CONNECT binds to the object already registered under CLSID instead of creating one.
        ComProxy com = new ComProxy(CLSID, null, "127.0.0.1", "CONNECT", null);
        try {
            assertEquals(5, com.invoke("add", new Object[] { 2, 3 }, null));
            // A string, an int, a double and a boolean map onto describe's parameters, giving "tea
            // x3 at 2.5 paid".
            assertEquals("tea x3 at 2.5 paid", com.invoke("describe", new Object[] { "tea", 3, 2.5, true }, null));

            assertEquals("sample", com.get("title"));
            com.put("title", "renamed");
            assertEquals("renamed", com.get("title"));

            // no _NewEnum: the items are walked by index
            List items = Collections.list(com.keys());
            // The items come from ComSample's Item(1) to Item(3).
            assertEquals(java.util.Arrays.asList("red", "green", "blue"), items);

            // an object that a call returns has no type information here: it is called by name
            ComProxy spare = (ComProxy) com.invoke("spare", new Object[] { "led" }, null);
            assertEquals("led", spare.get("title"));
            assertEquals(7, spare.invoke("add", new Object[] { 3, 4 }, null));
        } finally {
            // Released in finally, so the remote reference is dropped even when an assertion
            // fails.
            com.release();
        }
    }

    @Test(timeout = 60000)
    public void argumentsThatCannotBeMappedAreRefused() throws Throwable {
        // without type information: a null argument has no VARIANT type
        ComProxy com = new ComProxy(CLSID, null, "127.0.0.1", "CONNECT", null);
        try {
            com.invoke("add", new Object[] { null, 3 }, null);
            fail("mapped");
        } catch (FieldAccessException e) {
            // The refusal arrives as a FieldAccessException that wraps another
            // FieldAccessException.
            assertTrue(e.getCause() instanceof FieldAccessException);
        } finally {
            com.release();
        }
        // with a parameter typed VT_I4 (an [in] parameter): a word is no number
        try {
            ComUnknowObjTypeMapper.getUnknowObjMapper().map(new Object[] { "many" }, new int[] { (3 << 16) | 1 },
                    null, new int[] { 3 }, null);
            fail("mapped");
        } catch (FieldAccessException e) {
            // Mapping "many" to a numeric parameter fails with a NumberConversionException as the
            // cause.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof coldfusion.runtime.Cast.NumberConversionException);
        }
    }
}
