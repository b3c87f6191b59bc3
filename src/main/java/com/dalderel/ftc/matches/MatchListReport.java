/*
 * Writes an HTML table of every match of one type, taken from the match controller, with an
 * optional scheduled-time column and an optional field column. Times start at the schedule
 * category's first period and advance one match at a time through that schedule. Fields are
 * assigned round-robin from the match number. The header and each row are built from the same
 * column choices, so they stay aligned.
 */
package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimePeriod;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * A report that lists the scheduled matches of one type with their teams,
 * optionally with the scheduled time and the field of each match.
 */
public class MatchListReport extends BaseReport {
    private final boolean useTimes;
    private final boolean useFields;
    private final int fields;
    /**
     * Formats a day abbreviation and a 12-hour time, such as "Sat 9:30 AM".
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("EEE h:mm a");

    /**
     * fields is how many fields are cycled through when useFields is set, and it must be at least
     * 1.
     */
    public MatchListReport(boolean useTimes, boolean useFields, int fields) {
        super(StringBundle.getString("Reports.MatchList.Title"));
        this.useTimes = useTimes;
        this.useFields = useFields;
        this.fields = fields;
    }

    /**
     * Lists the matches of the given type. Times start at the first period of the schedule
     * category and step by the CycleTime setting (seconds) through its periods.
     */
    public final void printReportData(Enumerations.MatchType type, ScheduleCategory category) {
        final Vector<TimePeriod> times = ScheduleController.getInstance().getSchedule(category);
        // An empty schedule drops the time column even when times were requested, since there is
        // no first period to start from.
        final boolean printTimes = useTimes && !times.isEmpty();
        TimePeriod matchTime = new TimePeriod();
        if (printTimes) {
            // A missing or non-numeric CycleTime makes Integer.valueOf throw
            // NumberFormatException, which ends the report.
            final int cycleSec = Integer.valueOf(FTCProperties.getInstance().getProperty("CycleTime"));
            matchTime.setStart(times.get(0).getStart());
            // The end holds the cycle length in milliseconds; for example, a CycleTime of 420
            // gives 420000.
            matchTime.setEnd(TimeUnit.SECONDS.toMillis(cycleSec));
        }
        // Elimination alliances get three team columns each and other types two. The same count
        // drives both the header and every row.
        final int teams = type.isElimination() ? 3 : 2;
        final String headColor = "<TH BGCOLOR=\"#CCCCCC\">";

        writeLine("<CENTER><H2>"
                + StringBundle.getFormattedString("Reports.FTAMatchNotes.Matches", type.getType())
                + "</H2></CENTER>");
        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=1 CELLPADDING=0 CELLSPACING=1 WIDTH=100%>");
        write("<TR ALIGN=CENTER>" + headColor + StringBundle.getString("Reports.FTAMatchNotes.Number") + "</TH>");
        if (printTimes) {
            write(headColor + StringBundle.getString("Reports.FTAMatchNotes.TimeScheduled") + "</TH>");
        }
        if (useFields) {
            write(headColor + StringBundle.getString("Reports.MatchList.Field") + "</TH>");
        }
        for (int i = 1; i <= teams; i++) {
            write(headColor + StringBundle.getFormattedString("Reports.FTAMatchNotes.RedNumber", i) + "</TH>");
        }
        for (int i = 1; i <= teams; i++) {
            write(headColor + StringBundle.getFormattedString("Reports.FTAMatchNotes.BlueNumber", i) + "</TH>");
        }
        writeLine("</TR>");

        for (Match currMatch : MatchController.getInstance().getMatches()) {
            // Times advance only for matches of this type, in the order the controller returns
            // them.
            if (!type.equals(currMatch.getMatchType())) {
                continue;
            }
            final int matchNum = currMatch.getNumber();
            // Rows alternate by match number, odd rows white and even rows gray.
            final String td = (matchNum % 2) != 0 ? "<TD BGCOLOR=\"#FFFFFF\">" : "<TD BGCOLOR=\"#CCCCCC\">";
            write("<TR ALIGN=CENTER>" + td + currMatch.getShortString() + "</TD>");
            if (printTimes) {
                write(td + formatter.format(matchTime.getStart()) + "</TD>");
                matchTime = matchTime.getNextTimeInPeriod(times);
            }
            if (useFields) {
                // Cycles from 1 to fields: with 3 fields, matches 1, 2, 3 and 4 get fields 1, 2, 3
                // and 1.
                write(td + (((matchNum - 1) % fields) + 1) + "</TD>");
            }
            for (int i = 0; i < teams; i++) {
                // A team number of 0 marks an empty seat and is printed as a non-breaking space,
                // so the cell still renders with its border.
                write(td + (currMatch.getRedTeam(i).getNumber() != 0 ? currMatch.getRedTeamNumberString(i) : "&nbsp;") + "</TD>");
            }
            for (int i = 0; i < teams; i++) {
                write(td + (currMatch.getBlueTeam(i).getNumber() != 0 ? currMatch.getBlueTeamNumberString(i) : "&nbsp;") + "</TD>");
            }
            writeLine("</TR>");
        }
        writeLine("</TABLE></DIV>");
        writeLine("<P align=left>" + StringBundle.getString("Reports.MatchResults.Surrogate") + "</P>");
        writeLine("<CENTER><SMALL>" + StringBundle.getString("Reports.MatchResults.MatchMaker") + "</SMALL></CENTER>");
        try {
            // Pushes the buffered HTML out; a flush error is only printed and is not passed to the
            // caller.
            writer.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
