/*
 * Generates the match list report through ReportGenerator twice, once plain and once with times
 * and fields, and checks the written HTML. Eight teams and three matches are saved and one
 * hour-long qualification period is set first. The read helper finds each report by its file-name
 * prefix in the report directory. The first generation also flips the match-list-printed property
 * from false to true.
 */
package com.dalderel.ftc.matches;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.reporting.ReportGenerator;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimePeriod;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class MatchListReportTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    /**
     * Returns the first file whose name starts with the prefix, or fails the test naming that
     * prefix; listFiles gives no fixed order if several files match.
     */
    private static String read(String prefix) throws Exception {
        for (File f : new File(ReportGenerator.getReportDir()).listFiles()) {
            if (f.getName().startsWith(prefix)) {
                return new String(Files.readAllBytes(f.toPath()));
            }
        }
        throw new AssertionError("no report " + prefix);
    }

    @Test
    public void listsSavedMatchesWithTimesAndFieldsWhenAsked() throws Exception {
        final Vector<Team> teams = TestWorkDir.teams(0, 201, 208);
        TeamController.getInstance().addTeams(teams);
        // The last team of match 2 carries flag 1, and the plain report is expected to show it as
        // "208*".
        assertTrue(MatchController.getInstance().saveGeneratedMatches(new BufferedReader(new StringReader(
                "1 201 0 202 0 203 0 204 0\n2 205 0 206 0 207 0 208 1\n3 201 0 205 0 202 0 206 0\n\n")),
                2, MatchType.QUALIFICATION));
        final long start = 1500000000000L;
        final Vector<TimePeriod> periods = new Vector<TimePeriod>();
        periods.add(new TimePeriod(new Date(start), new Date(start + 3600000L), "morning"));
        ScheduleController.getInstance().setSchedule(ScheduleCategory.QUALIFICATION, periods);
        final String printed = ReportGenerator.MATCH_LIST_PRINTED_PROPERTY;
        // parseBoolean gives false for null as well as for "false", so an unset property passes
        // this check.
        assertFalse(Boolean.parseBoolean(FTCProperties.getInstance().getProperty(printed)));

        // Both calls use the same match type and schedule; only the flags and the count (1, then
        // 2) differ, and the assertions show times only in the second report.
        ReportGenerator.getInstance().generateMatchList(MatchType.QUALIFICATION, ScheduleCategory.QUALIFICATION,
                false, false, 1, false);
        final String plain = read("Matches_");
        assertTrue(plain.contains("208*"));
        // The plain report must not contain the period's start time.
        assertFalse(plain.contains(new SimpleDateFormat("EEE h:mm a").format(new Date(start))));
        assertTrue(Boolean.parseBoolean(FTCProperties.getInstance().getProperty(printed)));

        ReportGenerator.getInstance().generateMatchList(MatchType.QUALIFICATION, ScheduleCategory.QUALIFICATION,
                true, false, 2, true);
        final String timed = read("Match_With_Times_");
        // CycleTime is in seconds; times 1000 gives milliseconds, and match m + 1 is expected at
        // start + m × cycle.
        final int cycle = Integer.parseInt(FTCProperties.getInstance().getProperty("CycleTime")) * 1000;
        final SimpleDateFormat time = new SimpleDateFormat("EEE h:mm a");
        for (int m = 0; m < 3; m++) {
            assertTrue(timed.contains(time.format(new Date(start + m * cycle))));
        }
        // Each row is match, time, field, then the teams; fields alternate 1, 2, 1.
        final String[] rows = timed.split("<TR ALIGN=CENTER>");
        for (int m = 1; m <= 3; m++) {
            final String[] cells = rows[m + 1].split("</TD>");
            assertTrue(cells[0].endsWith("-" + m));
            // (m − 1) % 2 + 1 gives 1, 2, 1 for m = 1, 2, 3.
            assertTrue(cells[2].endsWith(">" + ((m - 1) % 2 + 1)));
        }
    }
}
