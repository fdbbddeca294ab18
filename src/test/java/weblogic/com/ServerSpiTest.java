package weblogic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantelio.jintegra.AutomationException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.Test;

import weblogic.j2ee.ApplicationManager;
import weblogic.security.service.AuthorizationManager;

/**
 * The service providers the bridge uses inside the server, and ExportHelper's export checks and
 * object creation (the bridge using them through the server's socket is ComPluginTest's).
 */
public class ServerSpiTest {
    static final Hashtable names = new Hashtable();

    /** A naming service holding the entries of names. */
    public static class Naming implements InitialContextFactory {
        public Context getInitialContext(Hashtable env) {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                    (proxy, method, args) -> {
                        if (!method.getName().equals("lookup"))
                            return null;
                        Object o = names.get(args[0]);
                        if (o == null)
                            throw new javax.naming.NameNotFoundException((String) args[0]);
                        return o;
                    });
        }
    }

    @Test
    public void exportHelperChecksExportsAndCreatesByProgIdJndiNameOrClass() throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
        ExportHelper helper;
        try {
            helper = new ExportHelper();
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }

        assertTrue(helper.exportAllowed(new Vector()));
        AuthorizationManager.deny(Stack.class.getName());
        assertFalse(helper.exportAllowed(new Stack()));

        assertTrue(helper.instanciate("java.util.Vector") instanceof Vector);
        Object bound = new Object();
        names.put("app/Bound", bound);
        assertSame(bound, helper.instanciate("jndi:app/Bound"));
        ApplicationManager.deploy("shop@1", getClass().getClassLoader());
        assertTrue(helper.instanciate("shop@1:java.util.ArrayList") instanceof ArrayList);

        String[] missing = {"jndi:app/Missing", "no.such.Class", "other@1:java.util.ArrayList", "java.lang.Runnable"};
        for (int i = 0; i < missing.length; i++) {
            try {
                helper.instanciate(missing[i]);
                fail(missing[i]);
            } catch (AutomationException expected) {
            }
        }
    }

    @Test
    public void settingsComeFromTheServerAndItsComService() {
        PropertySourceImpl settings = new PropertySourceImpl();
        assertEquals("127.0.0.1", settings.getStringProperty("JINTEGRA_WS_NAME"));
        assertEquals("0", settings.getStringProperty("JINTEGRA_COINIT_VALUE"));
        assertNull(settings.getStringProperty("JINTEGRA_NATIVE_MODE"));
        System.setProperty("weblogic.com.ApartmentThreaded", "true");
        System.setProperty("weblogic.com.NTAuthHost", "127.0.0.1");
        try {
            assertEquals("2", settings.getStringProperty("JINTEGRA_COINIT_VALUE"));
            assertEquals("127.0.0.1", settings.getStringProperty("JINTEGRA_NTAUTH_HOST"));
        } finally {
            System.clearProperty("weblogic.com.ApartmentThreaded");
            System.clearProperty("weblogic.com.NTAuthHost");
        }
        assertEquals(System.getProperty("java.version"), settings.getStringProperty("java.version"));
    }

    @Test
    public void loggerRoutesBridgeLinesByAdjustedSeverity() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            LoggerImpl logger = new LoggerImpl();
            String stamp = "1781690400000 +: ";
            logger.println(3, stamp + "Export of object: x barred");
            logger.println(1, stamp + "Interface for x");
            logger.println(3, stamp + "verbose line");
            logger.println(1, stamp);
        } finally {
            System.setErr(err);
        }
        assertEquals("<Error> <COM> Export of object: x barred" + System.lineSeparator(), log.toString());
    }
}
