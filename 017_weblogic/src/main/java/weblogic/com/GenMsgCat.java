/*
 * Standalone program that writes a message catalog file, COM.xml, in the working directory. It
 * reads every declared field of the messages class by reflection and emits one logmessage entry
 * for each field whose value is a String. Detail, cause and action are written as fixed
 * placeholder text.
 */
package weblogic.com;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;

public class GenMsgCat {
    public static void main(String[] args) throws Exception {
        Class cls = Class.forName("com.lantelio.jintegra.Messages");
        PrintWriter out = new PrintWriter(new FileWriter("COM.xml"));
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<!DOCTYPE message_catalog PUBLIC \"weblogic-message-catalog-dtd\" \"http://www.msgcat.example/servers/wls600/msgcat.dtd\">");
        out.println("<message_catalog");
        out.println(I1 + "i18n_package=\"weblogic.com\"");
        out.println(I1 + "l10n_package=\"weblogic.i18n\"");
        out.println(I1 + "subsystem=\"COM\"");
        out.println(I1 + "version=\"1.0\"");
        out.println(I1 + "baseid=\"210000\"");
        out.println(I1 + "endid=\"219999\"");
        out.println(I1 + ">");
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // setAccessible lets private fields be read; get(null) works only for static fields,
            // and an instance field would throw and end the run.
            fields[i].setAccessible(true);
            String name = fields[i].getName();
            Object value = fields[i].get(null);
            if (value instanceof String) {
                // The number is the index among all declared fields, non-String ones included, so
                // method names can skip: fields String, int, String give logCOM0 and logCOM2.
                writeField(out, i, name, (String) value);
            }
        }
        out.println("</message_catalog>");
        // Flushing pushes the buffered text into COM.xml before main returns.
        out.flush();
    }

    private static void writeField(PrintWriter out, int number, String name, String msg)
        throws IOException {
        // Text containing angle brackets is wrapped in CDATA so it stays message text rather than
        // markup.
        if (msg.indexOf("<") != -1 || msg.indexOf(">") != -1) {
            msg = "<![CDATA[" + msg + "]]>";
        }
        out.println(I1 + "<logmessage");
        out.println(I2 + "messageid=\"" + name + "\"");
        out.println(I2 + "severity=\"info\"");
        out.println(I2 + "method=\"logCOM" + number + "(String msg)\"");
        out.println(I2 + ">");
        out.println(I2 + "<messagebody>");
        out.println(I3 + msg);
        out.println(I2 + "</messagebody>");
        out.println(I2 + "<messagedetail>");
        out.println(I3 + "Need detail.");
        out.println(I2 + "</messagedetail>");
        out.println(I2 + "<cause>");
        out.println(I3 + "Need cause.");
        out.println(I2 + "</cause>");
        out.println(I2 + "<action>");
        out.println(I3 + "Need action.");
        out.println(I2 + "</action>");
        out.println(I1 + "</logmessage>");
    }

    /**
     * Indent unit of three spaces; I2 is six and I3 is nine.
     */
    private static final String I1 = "   ";
    private static final String I2 = I1 + I1;
    private static final String I3 = I2 + I1;
}
