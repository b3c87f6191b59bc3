package com.dalderel.ftc.reporting;

import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.logging.FTCLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.nio.SelectChannelConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * This class is the web server for output to the web.
 * 
 */
public class ReportWebServer {
  // The port may be set from the properties file. The default is 8080
  private static int port = Integer.parseInt(FTCProperties.getInstance().getProperty("webServerPort",
      "8080"));
  // used to write messages to the log
  private final static Logger LOGGER = FTCLogger.getInstance();

  // This is the embedded Jetty server.
  private Server webServer;

  /**
   * Gets the port for the web server. This is needed by the WebPageInstructionsReport so it can
   * display the proper URLs.
   * 
   * @return the port that the web server is running on
   */
  public static int getPort() {
    return port;
  }

  /**
   * Initialize and start the embedded web server
   */
  public ReportWebServer() {
    // The constructor starts the server, so startServer() must not also be called by the caller. A
    // second call would bind the port again and register a second shutdown hook.
    startServer();
  }

  /**
   * This method returns if the web server is running
   * 
   * @return true if it is running
   */
  public final boolean isRunning() {
    boolean running = false;
    if (webServer != null) {
      if (webServer.isRunning()) {
        running = true;
      }
    }
    return running;
  }

  /**
   * Initialize and start the embedded web server. This should only be called once.
   */
  public final void startServer() {
    LOGGER.logp(Level.FINEST, "ReportWebServer", "initialize", "Creating Web server");
    // Create the server on the specified port
    webServer = new Server();
    SelectChannelConnector connector = new SelectChannelConnector();
    connector.setPort(port);
    webServer.addConnector(connector);

    // This creates the servlet that will render the reports for the web
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.setContextPath("/");
    webServer.setHandler(context);
    context.addServlet(new ServletHolder(new ReportServlet()), "/*");

    try {
      webServer.start();
    } catch (Exception exp) {
      // A start failure, such as the port already being in use, is only logged. The object still
      // exists, and isRunning() will report false.
      LOGGER.logp(Level.SEVERE, "ReportWebServer", "initialize", "Error starting web server", exp);
    }

    // This stops the Jetty server when the program is closed.
    Runtime runtime = Runtime.getRuntime();
    // The hook is registered even when start failed; stopping a server that never started then
    // runs at JVM exit.
    runtime.addShutdownHook(new Thread() {
      @Override
      public void run() {
        stopServer();
      }
    });
  }

  /**
   * Stops the web server. This should only happen when FTC-SMS is exiting.
   */
  public final void stopServer() {
    try {
      // webServer is only null if startServer() never ran, which the constructor prevents.
      webServer.stop();
    } catch (Exception exp) {
      LOGGER.logp(Level.SEVERE, "ReportWebServer", "stopServer", "Error stopping web server", exp);
    }
  }
}
