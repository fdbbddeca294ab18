package weblogic.com;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The server JVM of the plug-in's tests: the stand-in server (COM service, DCOM on its socket) with
 * GetORMServlet in Jetty on 127.0.0.1, a policy that bars exports of java.util.Stack; prints the servlet's URL and serves until stdin closes.
 */
public class PluginHost {
    public static void main(String[] args) throws Exception {
        // the server's policy bars COM clients from java.util.Stack
        weblogic.security.service.AuthorizationManager.deny("java.util.Stack");
        weblogic.Server.start();
        org.eclipse.jetty.server.Server jetty = new org.eclipse.jetty.server.Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(GetORMServlet.class, "/GetORM");
        jetty.setHandler(context);
        jetty.start();
        System.out.println("url: http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/GetORM");
        while (System.in.read() >= 0) {
        }
        jetty.stop();
    }
}
