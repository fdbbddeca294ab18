package weblogic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import weblogic.i18n.JIntegraTextFormatter;

/**
 * The message catalog that GenMsgCat writes, and the texts JIntegraTextFormatter takes
 * from the bundle made from it.
 */
public class MessageCatalogTest {

    /** Runs GenMsgCat in a new directory and reads the COM.xml it writes. */
    private static NodeList catalog() throws Exception {
        File dir = Files.createTempDirectory("msgcat").toFile();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), GenMsgCat.class.getName()).directory(dir).inheritIO().start();
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        File xml = new File(dir, "COM.xml");
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList messages = f.newDocumentBuilder().parse(xml).getElementsByTagName("logmessage");
        xml.delete();
        dir.delete();
        return messages;
    }

    @Test(timeout = 60000)
    public void genMsgCatWritesOneLogMessagePerStringOfTheBridge() throws Exception {
        NodeList messages = catalog();
        Field[] fields = Class.forName("com.lantelio.jintegra.Messages").getDeclaredFields();
        int m = 0;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() != String.class)
                continue;
            Element e = (Element) messages.item(m++);
            assertEquals(fields[i].getName(), e.getAttribute("messageid"));
            assertEquals("logCOM" + i + "(String msg)", e.getAttribute("method"));
            assertEquals("info", e.getAttribute("severity"));
        }
        assertEquals(m, messages.getLength());
    }

    @Test(timeout = 60000)
    public void formatterTakesItsTextsFromTheBundleMadeFromTheCatalog() throws Exception {
        NodeList messages = catalog();
        Properties bundle = new Properties();
        InputStream in = JIntegraTextFormatter.class.getResourceAsStream("JIntegraTextLocalizer.properties");
        bundle.load(in);
        in.close();
        for (int i = 0; i < messages.getLength(); i++) {
            Element e = (Element) messages.item(i);
            String body = e.getElementsByTagName("messagebody").item(0).getTextContent().trim();
            assertEquals(body, bundle.getProperty(e.getAttribute("messageid")));
        }

        JIntegraTextFormatter formatter = JIntegraTextFormatter.getInstance();
        // every id the formatter names is in the bundle; the texts are hidden in the bridge, so they stay empty
        Method[] methods = JIntegraTextFormatter.class.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().startsWith("logCOM"))
                assertEquals(methods[i].getName(), "", methods[i].invoke(formatter, new Object[methods[i].getParameterTypes().length]));
        }
        formatter.setExtendedFormat(true);
        String extended = formatter.logCOM672("x");
        assertTrue(extended, extended.startsWith("<") && extended.endsWith("><COM><ALL_LOCAL_PORTS_ARE_IN_USE> "));
    }
}
