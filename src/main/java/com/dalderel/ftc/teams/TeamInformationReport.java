/*
 * Builds the team list report as an HTML table for the division currently selected in
 * DivisionController. It fetches the teams from TeamController, writes a header row of localized
 * headings, then one row per team. Rows alternate between white and gray backgrounds, and each
 * text field is HTML-escaped before it is written. All output goes through the inherited write and
 * writeLine methods, and the inherited writer is flushed at the end.
 */
package com.dalderel.ftc.teams;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.BaseReport;

import java.io.IOException;
import java.util.Vector;

/**
 * Generates an HTML report with all of the Team information
 */
public final class TeamInformationReport extends BaseReport {
    
    /**
     * Constructs with local instance of Team Information Report
     */
    public TeamInformationReport() {
        // The report title is looked up in the string bundle and handed to the base report
        // constructor.
        super(StringBundle.getString("Reports.TeamList.Title"));
    } // TeamInformationReport()
    
    /**
     * Creates the HTML report 
     */
    @Override
    public void printReportData() {
        // Only teams that are marked participating and whose division equals the current division
        // number are listed, in the order they are kept in the team cache.
        Vector<Team> teams = TeamController.getInstance().getTeamsForDivision();
        // This starting colour is never used for data, because every row reassigns CELL_DATA
        // before writing any cell.
        String CELL_DATA = "<TD BGCOLOR=\"#CCCCCC\">";
        String CELL_HEADER = "<TH BGCOLOR=\"#CCCCCC\">";
        String CELL_HEADER_END = "</TH>";
        
        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
        
        write("<TR ALIGN=CENTER>");
        write(CELL_HEADER + StringBundle.getString("Reports.Heading.TeamNumber") + CELL_HEADER_END);
        write(CELL_HEADER + StringBundle.getString("Reports.Heading.Name") + CELL_HEADER_END);
        write(CELL_HEADER + StringBundle.getString("Reports.Heading.School") + CELL_HEADER_END);
        write(CELL_HEADER + StringBundle.getString("Reports.Heading.City") + CELL_HEADER_END);
        write(CELL_HEADER + StringBundle.getString("Reports.Heading.State") + CELL_HEADER_END);
        write(CELL_HEADER + StringBundle.getString("Reports.Heading.Country") + CELL_HEADER_END);
        writeLine("</TR>");
        
        // The gray flag holds the colour of the previous row, so the first team row is white, the
        // second gray, the third white, and so on.
        boolean gray = false;
        for (Team currLine : teams) {
            if ( !gray ) {
                CELL_DATA = "<TD BGCOLOR=\"#FFFFFF\">";
                gray = true;
            } else {
                CELL_DATA = "<TD BGCOLOR=\"#CCCCCC\">";
                gray = false;
            }
            write("<TR  ALIGN=CENTER>");
            write(CELL_DATA + currLine.getNumber() + "</TD>");

            // A field that is exactly one space counts as empty and gets a non-breaking space so
            // the cell still renders. Any other value, including an empty string, is escaped and
            // written as it is.
            if (!currLine.getName().equals(" ")) {
                write(CELL_DATA + escapeHtml(currLine.getName()) + "</TD>");
            } else {
                write(CELL_DATA + "&nbsp;</td>");
            }
            
            if (!currLine.getSchool().equals(" ")) {
                write(CELL_DATA + escapeHtml(currLine.getSchool()) + "</TD>");
            } else {
                write(CELL_DATA + "&nbsp;</td>");
            }

            if (!currLine.getCity().equals(" ")) {
                write(CELL_DATA + escapeHtml(currLine.getCity()) + "</TD>");
            } else {
                write(CELL_DATA + "&nbsp;</td>");
            }
            
            if (!currLine.getState().equals(" ")) {
                write(CELL_DATA + escapeHtml(currLine.getState()) + "</TD>");
            } else {
                write(CELL_DATA + "&nbsp;</td>");
            }
         
            if (!currLine.getCountry().equals(" ")) {
                write(CELL_DATA + escapeHtml(currLine.getCountry()) + "</TD>");
            } else {
                write(CELL_DATA + "&nbsp;</td>");
            }
            writeLine("</TR>");
        } // for 
        writeLine("</TABLE></DIV>");
        
        try {
            // Flushing pushes the finished table to the report output. An IOException here is only
            // printed, so the caller is not told the write failed.
            writer.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    } // printReportData

    /**
     * Encodes text for inclusion in HTML content
     */
    private static String escapeHtml(String text) {
        // Escapes the five characters that can break out of element or attribute content; every
        // other character is copied unchanged, for example "A&B" becomes "A&amp;B".
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    } // escapeHtml
} // TeamInformationReport
