/*
 * Builds an HTML grid of every inspection session across all panels, with one row per distinct
 * session time and one column per panel. populateTreeMap groups the flat session list from
 * InspectionController into rows keyed by time. printReportData then walks those rows in key order
 * and prints each slot's team number or a blank cell, followed by a footer. Both methods read the
 * panel count from the controller, and each row array has that length.
 */
package com.dalderel.ftc.event;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.time.TimePeriod;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public final class InspectionScheduleTotalReport extends BaseReport
{
    public InspectionScheduleTotalReport()
    {
        super(StringBundle.getString("Reports.InspectionAll.Title"), true);
    }
    
    /*
     * Returns a TreeMap with a time period as the index, and a sorted array of the sessions as the data
     */
    private TreeMap<TimePeriod, ScheduledSession[]> populateTreeMap()
    {
        InspectionController controller = InspectionController.getInstance();
        // No comparator is given, so rows are ordered and times are matched by TimePeriod's own
        // compareTo; sessions of one generated round share a time and therefore share a row.
        TreeMap<TimePeriod, ScheduledSession[]> treeData = new TreeMap<TimePeriod, ScheduledSession[]>();
        // Row width; a session whose panel number is outside 1..panels makes the index panel-1
        // below throw ArrayIndexOutOfBoundsException.
        int panels = controller.getNumberPanels();
        Vector<ScheduledSession> data = controller.getSessions();

        for (ScheduledSession js: data)
        {
            // Create a new row if needed
            if (!treeData.containsKey(js.getTime()))
            {
            	// Every slot starts as a placeholder with its panel number and the row's time but
            	// no team, so a panel without a session at that time prints as an empty cell. With
            	// 3 panels and a first session on panel 2, the row becomes [placeholder 1,
            	// session, placeholder 3].
            	ScheduledSession[] panelSession = new ScheduledSession[panels];
            	for (int i = 0; i < panels; i++)
            	{
            		panelSession[i] = new ScheduledSession();
            		panelSession[i].setPanel(i+1);
            		panelSession[i].setTime(js.getTime());
            	}
            	panelSession[js.getPanel()-1] = js;
            	treeData.put(js.getTime(), panelSession);
            }
            // Find the proper slot and put the session into the row
            else
            {
            	ScheduledSession[] panelSessions  = treeData.get(js.getTime());
            	// A second session for the same panel and time replaces the one placed earlier.
            	panelSessions[js.getPanel()-1] = js;
            }
        }
        return treeData;
    }

    @Override
    public void printReportData()
    {
        String thPrefix = "<TH ALIGN=CENTER>";
        String thSuffix = "</TH>";
        String tdPrefix = "<TD ALIGN=CENTER>";
        String tdSuffix = "</TD>";
        String trPrefix = "<TR>";
        String trSuffix = "</TR>";

        TreeMap<TimePeriod, ScheduledSession[]> data = populateTreeMap();
        Set<TimePeriod> sessions = data.keySet();
        int panels = InspectionController.getInstance().getNumberPanels();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE hh:mm aa");

        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");

        // Header row
        write(trPrefix + thPrefix);
        write(StringBundle.getString("general.Time"));
        write(thSuffix);
        // Panel headings are numbered from 1, matching the 1-based panel numbers that decide each
        // session's slot.
        for (int i = 1; i <= panels; i++)
        {
            write(thPrefix);
            write(StringBundle.getFormattedString("Reports.InspectionScheduleAll.Panel", i));
            write(thSuffix);
        }
        writeLine(trSuffix);

        // Rows
        for (TimePeriod period : sessions)
        {
            write(trPrefix + tdPrefix);
            write(sdf.format(period.getStart()));
            write(tdSuffix);
            for (ScheduledSession element : data.get(period))
            {
                write(tdPrefix);
                // Placeholders have no team, so they take the same blank path as a null slot. Only
                // the team number is printed here, unlike the single-panel report, which uses the
                // team's toString.
                if (element == null || element.getTeam() == null)
                {
                    write("&nbsp;");
                }
                else
                {
                    write(element.getTeam().getNumber() + "");
                }
                write(tdSuffix);
            }
            writeLine(trSuffix);
        }

        writeLine("</TABLE>");

        // Add the footer
        writeLine("<HR>");
        writeLine("<CENTER>" + StringBundle.getString("Reports.InspectionScheduleAll.Footer") + "</CENTER>");
        // A flush failure is only printed, so the caller sees no exception and the output may be
        // incomplete.
        try
        {
            writer.flush();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
}
