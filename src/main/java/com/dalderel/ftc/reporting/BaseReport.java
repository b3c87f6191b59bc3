/*
 * Writes an HTML report to a file, a servlet response or a raw output stream. One of the
 * initialize methods must set the writer first. Then printReportHeader, printReportData (filled in
 * by subclasses) and printReportFooter are called in that order. The footer flushes and closes the
 * writer, so nothing can be written after it. printWebFooter adds page notes and an optional
 * refresh tag before running the normal footer. The heading text is built once in the constructor
 * from the current event and division.
 */
package com.dalderel.ftc.reporting;

import com.dalderel.ftc.CompetitionInfo;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

public class BaseReport {
    
    protected static final int CELL_PADDING = 0;
    
    protected static final int TABLE_BORDER = 1;
    
    protected static final int TABLE_WIDTH = 100;
    
    protected String header = null;
    
    protected String reportName = null;
    
    protected Writer writer;
    
    /**
     * When false, printReportHeader skips the line that holds the report name.
     */
    protected boolean printNameInHeader = true;
    
    /**
     * Leaves header and reportName null, which string concatenation in the header and footer
     * prints as the word null.
     */
    public BaseReport() {
    }
    
    public BaseReport(String inReportName) {
        this(inReportName, false);
    }
    
    /**
     * eventOnly suppresses the division part even for a multi-division event.
     */
    public BaseReport(String inReportName, boolean eventOnly) {
        reportName = inReportName;
        
        // Print event name and division if found
        header = "";
        DivisionController controller = DivisionController.getInstance();
        final String eventName = controller.getEventName();
        final String divisionName = controller.getDivision().getName();
        // The division appears only when the controller reports several divisions and the current
        // one has a name. For example, event "Spring Meet" with division "Red" and eventOnly false
        // gives "Spring Meet<br> Division: Red", and with eventOnly true it gives just "Spring
        // Meet".
        final boolean printDivision = (controller.isMultiDivision() && (divisionName != null));
        
        if (eventName != null) {
            header += eventName;
            if (printDivision && !eventOnly) {
                header += "<br>";
            }
        }
        
        if (printDivision && !eventOnly) {
            header += " Division: " + divisionName;
        }
    }
    
    public final boolean initialize(File file) {
        boolean success = false;
        
        try {
            // Passing false truncates an existing file instead of appending to it.
            FileWriter fw = new FileWriter(file, false);
            writer = new BufferedWriter(fw);
            success = true;
        } catch (IOException ioe){
            ioe.printStackTrace();
        }
        
        // Returns false when the file cannot be opened, and writer is then left as it was.
        return success;
    }
    
    public final boolean initializeForWeb(final HttpServletResponse response) {
        boolean success = false;
        
        try {
            writer = response.getWriter();
            success = true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        
        return success;
    }
    
    public final void initializeWithOutputStream(final OutputStream out) {
        // Uses the platform default charset, and closing this writer in the footer also closes
        // out.
        writer = new BufferedWriter(new OutputStreamWriter(out));
    }
    
    public void printReportData() {
        // Overridden by subclasses to generate specific report data
    }
    
    public final void printReportFooter() {
        // The timestamp uses a 12-hour clock with an AM/PM marker.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy hh:mm:ss a");
        final String dateString = sdf.format(new Date());
        
        writeLine("<CENTER><SMALL>FTC Scoring Software &copy; "
                + CompetitionInfo.getYear() + " <i>FIRST&reg;</i></CENTER></SMALL>");

        writeLine("<CENTER><SMALL>" + reportName + " "
                + StringBundle.getString("Reports.GeneratedAt")
                + " " + dateString + "</SMALL></CENTER>");
        
        writeLine("</HTML>");
        
        // Closing here ends the report: for web output it closes the response writer, and for a
        // stream it closes the stream passed in.
        try {
            writer.flush();
            writer.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    public void printReportHeader() {
        writeLine("<HTML>");
        writeLine("<head>");
        
        writeLine("<style>");
        writeLine("@media print");
        writeLine("{");
        writeLine("  table { page-break-after:auto }");
        writeLine("  tr    { page-break-inside:avoid; page-break-after:auto }");
        writeLine("  td    { page-break-inside:avoid; page-break-after:auto }");
        writeLine("  thead { display:table-header-group }");
        writeLine("  tfoot { display:table-footer-group }");
        writeLine("}");
        writeLine("</style>");

        writeLine("<STYLE TYPE=\"text/css\">");
        writeLine("<!--");
        writeLine("    .whiteText");
        writeLine("    { color:#eeeeee; }");

        writeLine("    TD");
        writeLine("    {");
        writeLine("    font-family:sans-serif;");
        writeLine("    font-weight:normal;");
        writeLine("    }");
        writeLine("-->");
        writeLine("</style>");
        
        writeLine("<TITLE>" + reportName + "</TITLE>");
        writeLine("</head>");
        
        writeLine("<CENTER><H2>" + header + "<BR>");
        if (printNameInHeader) {
            writeLine(reportName + "</H2></CENTER>");
        }
        writeLine("<HR>");
        
        // Flushing sends the header on before subclasses produce the report data.
        try {
            writer.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    public final void printWebFooter() {
        printWebFooter(0);
    }
   
    /**
     * A refreshSec of zero or less leaves out the refresh tag, while 30 emits a META tag that
     * reloads the page every 30 seconds. Because this ends with printReportFooter, it is used
     * instead of that call rather than after it.
     */
    public final void printWebFooter(int refreshSec) {
        writeLine("<hr>");
        writeParagraph(StringBundle.getString("Reports.RefreshInstructions"));
        writeParagraph(StringBundle.getString("Reports.ReturnToIndex"));
        
        // Refresh page
        if (refreshSec > 0) {
            writeLine("<META HTTP-EQUIV=\"REFRESH\" CONTENT=\"" + refreshSec + "\">");
        }
        
        printReportFooter();
    }
    
    public final void setPrintNameAtTop(boolean print) {
        printNameInHeader = print;
    }
    
    protected final void write(String output) {
        write(output, false);
    }
    
    protected final void write(String output, boolean newLine) {
        // Write errors are printed and swallowed, so a report keeps going after a failed write and
        // callers get no signal.
        try {
            writer.write(output);
            if (newLine) {
                // Uses the platform line separator, so line endings depend on the host system.
                writer.write(System.getProperty("line.separator"));
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    protected final void writeHorzLine() {
        write("<hr>", true);
    }
    
    protected final void writeLine(String output) {
        write(output, true);
    }
    
    protected final void writeParagraph(String output) {
        write("<p>" + output + "</p>", true);
    }
    
}
