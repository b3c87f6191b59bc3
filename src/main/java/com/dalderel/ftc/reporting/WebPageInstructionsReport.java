package com.dalderel.ftc.reporting;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * This prints a report to give instructions on how to access the FTC-SMS web
 * server.
 * 
 */
public final class WebPageInstructionsReport extends BaseReport {

  /**
   * Initialize the instructions web page.
   */
  public WebPageInstructionsReport() {
    super(StringBundle.getString("Report.WebPageInstructions.Title"));
  }

  /**
   * Creates the URL for a hostname or IP based on the values.
   * 
   * @param address the hostname or IP address.
   * @return urlString string of the URL to print
   */
  private String createURL(String address) {
    // The port comes from the server's static setting, so these links match the port the connector
    // was bound to.
    return "http://" + address + ":" + ReportWebServer.getPort();
  }

  /**
   * Print the Instructions report.
   */
  @Override
  public void printReportData() {
    // Output description on how to access these reports from a web browser
    String type = "Event";
    if (DivisionController.getInstance().isMultiDivision()) {
      writeParagraph(StringBundle.getString("Report.WebPageInstructions.Paragraph1Event"));
    } else {
      writeParagraph(StringBundle.getString("Report.WebPageInstructions.Paragraph1Division"));
    }
    writeParagraph(StringBundle.getString("Report.WebPageInstructions.Paragraph2"));
    writeParagraph(StringBundle.getString("Report.WebPageInstructions.Paragraph3"));

    writeLine("<ul>");
    writeAddresses();
    writeLine("</ul>");
  }

  /**
   * Writes a URL to the io stream.
   * 
   * @param address - the address to print
   */
  private void writeAddress(InetAddress address) {
    // getCanonicalHostName() falls back to the textual IP when reverse lookup fails; in that case
    // the two strings are equal and only the IP link is printed.
    String addrStr = address.getCanonicalHostName();
    String ipStr = address.getHostAddress();

    // A null addrStr marks "no distinct hostname" and suppresses the hostname line below.
    if (addrStr.equals(ipStr))
      addrStr = null;
    else {
      addrStr = createURL(addrStr);
    }
    ipStr = createURL(ipStr);

    if (addrStr != null) {
      writeLine("<li>" + StringBundle.getString("Report.WebPageInstructions.ByHostname")
          + "<a href=\"" + addrStr + "\">" + addrStr + "</a></li>");
    }
    writeLine("<li>" + StringBundle.getString("Report.WebPageInstructions.ByAddress")
        + "<a href=\"" + ipStr + "\">" + ipStr + "</a></li>");
  }

  /**
   * Utility method that writes the host name and IP address for all local
   * interfaces that have them assigned.
   */
  private void writeAddresses() {
    try {
      Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
      if (ifs != null) {
        while (ifs.hasMoreElements()) {
          NetworkInterface ni = ifs.nextElement();
          Enumeration<InetAddress> addrs = ni.getInetAddresses();
          while (addrs.hasMoreElements()) {
            InetAddress ia = addrs.nextElement();
            // Only IPv4, non-loopback addresses are listed, since loopback URLs would not work
            // from other machines.
            if ((ia.getClass() == Inet4Address.class) && !ia.isLoopbackAddress())
              writeAddress(ia);
          }
        }
      } else {
        // getNetworkInterfaces() returns null when no interfaces exist.
        writeLine("<li>No Network Interfaces present</li>");
        // This fallback link hard-codes port 8080, so it ignores a webServerPort property set to
        // another value.
        writeLine("<li><a href=\"http://127.0.0.1:8080\">http://127.0.0.1:8080</a></li>");
      }
    } catch (IOException ioe) {
      // A failure to enumerate interfaces leaves the list written so far, possibly empty, between
      // the ul tags.
      ioe.printStackTrace();
    }
  }
}
