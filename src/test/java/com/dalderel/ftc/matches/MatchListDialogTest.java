/*
 * Prints the qualification match list with times and fields from the match list dialog, then
 * parses the written HTML report and checks each row. Three matches for teams 1 to 4 are saved
 * through saveGeneratedMatches, and a 09:00 to 12:00 qualification period is set in
 * ScheduleController. The dialog's controls are set and print is clicked on the event thread. The
 * report file name is built from ReportGenerator's report directory and the division identifier,
 * and the printed flag in FTCProperties is checked afterwards.
 */
package com.dalderel.ftc.matches;

import static org.junit.Assert.assertEquals;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.event.DivisionController;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class MatchListDialogTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    /** Printing with times on 2 fields lists every match with its time, field and teams. */
    @Test
    public void printsMatchListWithTimesAndFields() throws Exception {
        final Vector<Team> teams = TestWorkDir.teams(0, 1, 4);
        TeamController.getInstance().setTeams(teams);
        // Each line holds a match number and then four team numbers, each followed by a flag; the
        // blank line follows the last match.
        MatchController.getInstance().saveGeneratedMatches(new BufferedReader(new StringReader(
                "1 1 0 2 0 3 0 4 0\n2 4 0 3 0 2 0 1 0\n3 1 0 3 0 2 0 4 0\n\n")), 3, Enumerations.MatchType.QUALIFICATION);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The expected times below are formatted from this same Date, so they do not depend on the
        // default time zone.
        final Date start = format.parse("2030-03-02 09:00");
        final Vector<TimePeriod> periods = new Vector<>();
        periods.add(new TimePeriod(start, format.parse("2030-03-02 12:00"), "Qualification"));
        ScheduleController.getInstance().setSchedule(ScheduleCategory.QUALIFICATION, periods);

        final MatchListDialog dialog = new MatchListDialog(null, false);
        SwingUtilities.invokeAndWait(() -> {
            dialog.typeComboBox.setSelectedIndex(1);
            dialog.timesCheckBox.setSelected(true);
            dialog.fieldsSpinner.setValue(2);
            dialog.showFieldsCheckBox.setSelected(true);
            dialog.printButton.doClick();
        });

        final File report = new File(ReportGenerator.getReportDir(),
                "Match_With_Times_" + DivisionController.getInstance().getDivisionIdentifierForFileName() + ".html");
        final String html = new String(Files.readAllBytes(report.toPath()));
        final List<List<String>> rows = new ArrayList<>();
        // Splitting on "<TR" gives one chunk per table row plus the text before the first row;
        // chunks with no cells are skipped below.
        for (String row : html.split("<TR")) {
            final List<String> cells = new ArrayList<>();
            // The reluctant (.*?) stops each capture at the first closing tag, so neighbouring
            // cells on one line are captured separately.
            final Matcher cell = Pattern.compile("<TD[^>]*>(.*?)</TD>").matcher(row);
            while (cell.find()) {
                cells.add(cell.group(1));
            }
            if (!cells.isEmpty()) {
                // The first cell, the match, is dropped; what is left is the time, the field and
                // the four teams.
                rows.add(cells.subList(1, cells.size()));
            }
        }
        final SimpleDateFormat time = new SimpleDateFormat("EEE h:mm a");
        // Matches are expected 420 s (7 minutes) apart: 09:00, 09:07 and 09:14.
        final long cycle = 420 * 1000L;
        // With two fields the field column alternates 1, 2, 1, and the teams keep the order of the
        // schedule lines.
        assertEquals(Arrays.asList(
                Arrays.asList(time.format(start), "1", "1", "2", "3", "4"),
                Arrays.asList(time.format(new Date(start.getTime() + cycle)), "2", "4", "3", "2", "1"),
                Arrays.asList(time.format(new Date(start.getTime() + 2 * cycle)), "1", "1", "3", "2", "4")), rows);
        // Printing the list records it in FTCProperties as the string "true".
        assertEquals("true", FTCProperties.getInstance().getProperty(ReportGenerator.MATCH_LIST_PRINTED_PROPERTY));
    }
}
