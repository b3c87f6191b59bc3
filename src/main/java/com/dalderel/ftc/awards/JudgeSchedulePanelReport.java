/*
 * Writes an HTML table of one judging panel's schedule, one row per session, giving a running
 * session number, the start time and the team. Sessions come from JudgingController filtered to
 * this panel, in the order the controller holds them. The writer inherited from BaseReport is
 * flushed at the end.
 */
package com.dalderel.ftc.awards;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.ScheduledSession;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.time.TimePeriod;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Judging schedule report for a single panel
 */
public final class JudgeSchedulePanelReport extends BaseReport
{
    /**
     * Panel number, matched against each session's panel and shown in the title.
     */
    private final int panel;

    /**
     * Constructor
     */
    public JudgeSchedulePanelReport(int inPanel)
    {
        super(StringBundle.getFormattedString("Reports.JudgeSchedule.Title", inPanel), true);
        this.panel = inPanel;
    }

    /* (non-Javadoc)
     * @see com.dalderel.ftc.reporting.BaseReport#printReportData()
     */
    @Override
    public void printReportData()
    {
        Vector<ScheduledSession> sessions = JudgingController.getInstance().getJudgingSessions(panel);
        // Rows are numbered 1, 2, 3 by list position, not by time.
        int sessionNumber = 1;

        String thPrefix = "<TH ALIGN=CENTER>";
        String thSuffix = "</TH>";
        String tdPrefix = "<TD ALIGN=CENTER>";
        String tdSuffix = "</TD>";
        String trPrefix = "<TR>";
        String trSuffix = "</TR>";

        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
        write(trPrefix + thPrefix);
        write(StringBundle.getString("general.Session"));
        write(thSuffix+thPrefix);
        write(StringBundle.getString("general.Time"));
        write(thSuffix+thPrefix);
        write(StringBundle.getString("general.Team"));
        writeLine(thSuffix+trSuffix);

        // Weekday plus 12-hour time with an AM/PM marker, e.g. Sat 09:30 AM.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE hh:mm aa");

        for (ScheduledSession session : sessions)
        {
            TimePeriod time = session.getTime();
            Team team = session.getTeam();

            write(trPrefix + tdPrefix);
            write("" + sessionNumber);
            write(tdSuffix + tdPrefix);
            write(sdf.format(time.getStart()));
            write(tdSuffix + tdPrefix);
            // Unassigned slots get &nbsp; so the cell still draws.
            if (team != null)
            {
                write(team.toString());
            } else
            {
                write("&nbsp;");
            }
             writeLine(tdSuffix + trSuffix);
            sessionNumber++;
        }

        writeLine("</TABLE>");
        try
        {
            // IO errors on flush are printed, not rethrown.
            writer.flush();
        }catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

}
