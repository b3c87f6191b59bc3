/*
 * Writes an HTML table of one match type's matches for note-taking. Each row holds the match
 * number, optionally a scheduled time and a blank actual-time cell, the alliance team numbers and
 * a wide empty notes cell. Scheduled times come from the ScheduleController periods for
 * qualification or elimination. matchTime holds the current slot, and setNextMatchTime steps it
 * forward once per printed match, using lastTimeIndex to track which period is being filled.
 */
package com.dalderel.ftc.event;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimePeriod;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * A report that lists matches with scheduled times and space for notes
 *
 */
public class FTAMatchListReport extends BaseReport {
    /**
     * Length of one match cycle, read from the CycleTime property in seconds; for example, 360
     * becomes 360000 ms. A missing or non-numeric property makes Integer.valueOf throw from the
     * constructor.
     */
    private final long cycleTimeMillis;
    private Vector<TimePeriod> times;
    private TimePeriod matchTime;
    /**
     * Index into times of the period the current slot falls in. Because it is a field, it carries
     * over between calls to printReportData.
     */
    private int lastTimeIndex = 0;
    private boolean useTimes = true;
    /**
     * The pattern gives a weekday, a 12-hour time and an AM/PM marker, for example "Sat 9:30 AM".
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("EEE h:mm a");

    public FTAMatchListReport() {
        super(StringBundle.getString("Reports.FTAMatchNotes.Title"));
        final int cycleSec = Integer.valueOf(FTCProperties.getInstance().getProperty("CycleTime"));
        cycleTimeMillis = TimeUnit.SECONDS.toMillis(cycleSec);
    }

    public final void printReportData(Enumerations.MatchType type) {
        ScheduleCategory schedule = ScheduleCategory.QUALIFICATION;
        // Elimination types use the elimination schedule; every other type uses the qualification
        // schedule.
        if (type.isElimination()) {
            schedule = ScheduleCategory.ELIMINATION;
        }
        final Vector<Match> data = MatchController.getInstance().getMatches();
        times = ScheduleController.getInstance().getSchedule(schedule);
        matchTime = new TimePeriod();

        // With an empty schedule the time columns are dropped and setNextMatchTime is never
        // called, since it reads the last period of times.
        if (!times.isEmpty()) {
            matchTime.setStart(times.get(0).getStart());
            useTimes = true;
        } else {
            useTimes = false;
        }
        // Once lastTimeIndex has passed the last period, setNextMatchTime starts each new slot at
        // the previous slot's end and gives it this same end value.
        matchTime.setEnd(cycleTimeMillis);

        String loopColor = "<TD BGCOLOR=\"#CCCCCC\">";
        String headColor = "<TH BGCOLOR=\"#CCCCCC\">";
        final String typeStr = type.getType();
        final boolean isElimination = type.isElimination();

        writeLine("<CENTER><H2>"
                +StringBundle.getFormattedString("Reports.FTAMatchNotes.Matches", typeStr)
                +"</H2></CENTER>");
        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=1 CELLPADDING=0 CELLSPACING=1 WIDTH=100%>");


        write("<TR ALIGN=CENTER>");
        write(headColor +
                StringBundle.getString("Reports.FTAMatchNotes.Number")
                +"</TH>");

        if (useTimes) {
            write(headColor +
                    StringBundle.getString("Reports.FTAMatchNotes.TimeScheduled")
                    + "</TH>");
            write(headColor +
                    StringBundle.getString("Reports.FTAMatchNotes.TimeActual")
                    + "</TH>");
        }
        write(
                headColor +
                StringBundle.getFormattedString("Reports.FTAMatchNotes.RedNumber", 1)
                +"</TH>");

        write(
                headColor +
                StringBundle.getFormattedString("Reports.FTAMatchNotes.RedNumber", 2)
                +"</TH>");

        // Elimination alliances get a third team column on each side.
        if (isElimination) {
            write(headColor +
                    StringBundle.getFormattedString("Reports.FTAMatchNotes.RedNumber", 3)
                    + "</TH>");
        }

        write(
                headColor +
                StringBundle.getFormattedString("Reports.FTAMatchNotes.BlueNumber", 1)
                +"</TH>");

        write(
                headColor +
                StringBundle.getFormattedString("Reports.FTAMatchNotes.BlueNumber", 2)
                +"</TH>");

        if (isElimination) {
            write(headColor +
                    StringBundle.getFormattedString("Reports.FTAMatchNotes.BlueNumber", 3)
                    + "</TH>");
        }

        write("<TH BGCOLOR=\"#CCCCCC\" WIDTH=50%>");
        write(StringBundle.getString("Reports.FTAMatchNotes.Notes")
                +"</TH>");
        writeLine("</TR>");

        for (Match currMatch : data) {
            // Only matches of the requested type are listed; other matches in the MatchController
            // list are skipped, and times advance only for listed matches.
            if (type.equals(currMatch.getMatchType())) {
                final int matchNum;
                matchNum = currMatch.getNumber();

                // Odd match numbers get white rows and even ones grey; for example, match 3 is
                // white and match 4 is grey.
                if ((matchNum % 2) != 0) {
                    loopColor = "<TD BGCOLOR=\"#FFFFFF\">";
                } else {
                    loopColor = "<TD BGCOLOR=\"#CCCCCC\">";
                }

                write("<TR  ALIGN=CENTER>");
                write(loopColor +
                        matchNum +
                        "</TD>");
                
                if (useTimes) {
                    write(loopColor +
                            formatter.format(matchTime.getStart().getTime())
                            + "</TD>");
                    write(loopColor +
                            "&nbsp;"
                            + "</TD>");
                }

                write(loopColor +
                            currMatch.getRedTeamNumberString(0)
                            +"</TD>");
                write(loopColor +
                            currMatch.getRedTeamNumberString(1)
                            +"</TD>");

                if (isElimination) {
                    write(loopColor);
                    int number;
                    number = currMatch.getRedTeam(2).getNumber();
                    // The third team string is written only when its number is not 0; a zero
                    // leaves the cell empty.
                    if (number != 0) {
                        write(currMatch.getRedTeamNumberString(2) + "");
                    }
                    write("</TD>");
                }

                write(loopColor
                        +currMatch.getBlueTeamNumberString(0)
                        +"</TD>");
                write(loopColor
                        +currMatch.getBlueTeamNumberString(1)
                        +"</TD>");

                if (isElimination) {
                    write(loopColor);
                    int number;
                    number = currMatch.getBlueTeam(2).getNumber();
                    if (number != 0) {
                        write(currMatch.getBlueTeamNumberString(2) + "");
                    }
                    write("</TD>");
                }
                write(loopColor
                        +"&nbsp;<br>&nbsp;"
                        +"</TD>");

                writeLine("</TR>");

                // Advance after the row is written so the next listed match shows the following
                // slot.
                if (useTimes) {
                    setNextMatchTime();
                }
            }
        }
        writeLine("</TABLE></DIV>");
        try {
            writer.flush();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Moves matchTime to the next slot. While lastTimeIndex is within times, the next slot comes
     * from getNextTimeInPeriod; past the end, the next slot starts at the current slot's end. The
     * loop then advances lastTimeIndex until the period at that index contains the new start, or
     * until it reaches times.size(), after which every later call takes the past-the-end branch.
     */
    private void setNextMatchTime() {
        TimePeriod current;
        TimePeriod next;
        if (lastTimeIndex < times.size()) {
            current = times.get(lastTimeIndex);
            next = matchTime.getNextTimeInPeriod(times);
        } else {
            current = times.get(times.size() - 1);
            next = new TimePeriod();
            next.setStart(matchTime.getEnd());
            next.setEnd(cycleTimeMillis);
        }

        while (!current.isInPeriod(next.getStart()) && lastTimeIndex < times.size()) {
            lastTimeIndex++;
            if (lastTimeIndex < times.size()) {
                current = times.get(lastTimeIndex);
            }
        }
        matchTime = next;
    }
}
