/*
 * Renders the sessions of one inspection panel as an HTML table through BaseReport's write and
 * writeLine, one row per session in the order InspectionController returns them for that panel.
 * Each row shows a running count, the session's start as weekday and 12-hour time, and the
 * assigned team or a blank cell.
 */
package com.dalderel.ftc.event;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.time.TimePeriod;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Vector;

public final class InspectionScheduleReport extends BaseReport
{
    /**
     * Panel number used to fetch this panel's sessions; the constructor also formats it into the
     * report title.
     */
    private final int panel;

    public InspectionScheduleReport(final int inPanel)
    {
        super(StringBundle.getFormattedString("Reports.Inspection.Title", inPanel), true);

        this.panel = inPanel;
    }

    @Override
    public void printReportData()
    {
        Vector<ScheduledSession> sessions = InspectionController.getInstance().getSessions(panel);
        // The first column counts rows from 1 in the order of the returned Vector; it is not a
        // number stored on the session.
        int sessionNumber = 1;
        String thPrefix = "<TH ALIGN=CENTER>";
        String thSuffix = "</TH>";
        String tdPrefix = "<TD ALIGN=CENTER>";
        String tdSuffix = "</TD>";
        String trPrefix = "<TR>";
        String trSuffix = "</TR>";

        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
        // Header row
        write(trPrefix + thPrefix);
        write(StringBundle.getString("general.Session"));
        write(thSuffix + thPrefix);
        write(StringBundle.getString("general.Time"));
        write(thSuffix + thPrefix);
        write(StringBundle.getString("general.Team"));
        write(thSuffix);
        writeLine(trSuffix);
        // The pattern gives an abbreviated weekday and a 12-hour clock with an AM/PM marker, so
        // 13:05 on a Saturday prints as "Sat 01:05 PM" in an English locale; the calendar date is
        // not shown.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE hh:mm aa");
        for (ScheduledSession session : sessions)
        {
            TimePeriod time = session.getTime();
            Team team = session.getTeam();

            write(trPrefix + tdPrefix);
            write(sessionNumber + "");
            write(tdSuffix + tdPrefix);
            write(sdf.format(time.getStart()));
            write(tdSuffix + tdPrefix);
            // A session with no team still gets a row, and the non-breaking space keeps the empty
            // cell drawn in the table.
            if (team != null)
            {
                write(team.toString());
            }
            else
            {
                write("&nbsp;");
            }
            writeLine(tdSuffix + trSuffix);
            sessionNumber++;
        }
        writeLine("</TABLE>");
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
