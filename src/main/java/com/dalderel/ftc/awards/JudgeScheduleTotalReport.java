package com.dalderel.ftc.awards;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.ScheduledSession;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.time.TimePeriod;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Show the judging schedule information in one large chart.  Each row is a
 * time period, with one column per panel holding the number of the team
 * scheduled at that time.
 */
public final class JudgeScheduleTotalReport extends BaseReport
{
    /**
     * Constructor
     */
    public JudgeScheduleTotalReport()
    {
        super(StringBundle.getString("Reports.JudgeScheduleAll.Title"), true);
    }

    /**
     * Pull out all the data and put it in the tree map
     */
    private TreeMap<TimePeriod, ScheduledSession[]> populateTreeMap()
    {
        // get the controller
        JudgingController controller = JudgingController.getInstance();
        // A TreeMap keeps the rows sorted by TimePeriod, so the chart runs in time order.
        TreeMap<TimePeriod, ScheduledSession[]> treeData = new TreeMap<TimePeriod, ScheduledSession[]>();
        int panels = controller.getNumberPanels();
        ScheduledSession[] panelSession;

        // get all the judging sessions
        Vector<ScheduledSession> data = controller.getJudgingSessions();

        // for each judging session entry
        for (ScheduledSession js : data)
        {
            // see if we have this one already
            if (!treeData.containsKey(js.getTime()))
            {
                // need to allocate a new ScheduledSession array for this time
                panelSession = new ScheduledSession[panels];
                // Every slot starts as an empty session, so panels without a team at this time
                // print as blank cells.
                for (int i = 0; i < panels; i++)
                {
                    panelSession[i] = new ScheduledSession();
                    panelSession[i].setPanel(i+1);  // panels are 1 indexed
                    panelSession[i].setTime(js.getTime());

                }
                // set the proper panel value
                panelSession[js.getPanel()-1] = js; // panel is 1 indexed
                // update the map
                treeData.put(js.getTime(), panelSession);
            }
            else
            {
                // else it is here already, just fill in the correct panel entry
                panelSession = treeData.get(js.getTime());
                // A second session for the same panel and time replaces the first.
                panelSession[js.getPanel()-1] = js;
            }
        }

        return treeData;
    }

    /* (non-Javadoc)
     * @see com.dalderel.ftc.reporting.BaseReport#printReportData()
     */
    @Override
    public void printReportData()
    {
        String thPrefix = "<TH ALIGN=CENTER>";
        String thSuffix = "</TH>";
        String tdPrefix = "<TD ALIGN=CENTER>";
        String tdSuffix = "</TD>";
        String trPrefix = "<TR>";
        String trSuffix = "</TR>";

        // get the data from the tree map
        TreeMap<TimePeriod, ScheduledSession[]> data = populateTreeMap();
        Set<TimePeriod> sessions = data.keySet();
        int panels = JudgingController.getInstance().getNumberPanels();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE hh:mm aa");

        // output the header
        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
        write(trPrefix + thPrefix + StringBundle.getString("general.Time") + thSuffix);
        for (int i = 1; i <= panels; i++)
        {
            write(thPrefix + StringBundle.getFormattedString("Reports.JudgeScheduleAll.Panel", i) + thSuffix);
        }
        writeLine(trSuffix);

        // printout all the sessions
        for (TimePeriod period : sessions)
        {
            // get the row data
            write(trPrefix + tdPrefix);
            write(sdf.format(period.getStart()));
            write(tdSuffix);
            ScheduledSession[] row = data.get(period);
            for (ScheduledSession element : row)
            {
                write(tdPrefix);
                if ((element != null) && (element.getTeam() != null))
                {
                    // Only the team number is shown, to keep the grid narrow.
                    write(element.getTeam().getNumber()+"");
                }
                else
                {
                    write("&nbsp;");
                }
                write(tdSuffix);
            }
            writeLine(trSuffix);
        }
        writeLine("</TABLE>");
        writeLine("<HR>");
        writeLine("<CENTER>" + StringBundle.getString("Reports.JudgeScheduleAll.Footer") + "</CENTER>");
        try
        {
            writer.flush();
        }catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
}
