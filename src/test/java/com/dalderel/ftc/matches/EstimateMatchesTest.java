/*
 * Checks that the match-estimate dialog's total, time and adequacy labels follow the entered
 * qualification periods, the matches per team and the cycle time. Eight teams are put in
 * TeamController before the dialog is built, and private fields are reached through Peek. One 70
 * minute period is added to the dialog's period table, then two spinners are changed in turn and
 * the same label objects are read again after each change. The frame that owns the dialog is
 * disposed at the end.
 */
package com.dalderel.ftc.matches;

import static org.junit.Assert.assertEquals;

import com.dalderel.ftc.Peek;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.TimeEntryPanel;
import com.dalderel.ftc.time.TimePeriod;
import com.dalderel.ftc.time.TimeTableModel;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.BeforeClass;
import org.junit.Test;

/** Matches and time needed for the teams, against the qualification periods entered. */
public class EstimateMatchesTest {
    @BeforeClass
    public static void setUp() throws Exception {
        // Runs once for the whole class, before any controller singleton is used by the test.
        TestWorkDir.prepare();
    }

    @Test
    public void estimateAgainstEnteredPeriods() throws Exception {
        final Vector<Team> teams = TestWorkDir.teams(1, 1, 8);
        // The dialog reads the team count when it is built, so the teams must be added first; the
        // spinner assertion below expects the eight just added.
        TeamController.getInstance().addTeams(teams);
        final JFrame frame = new JFrame();
        final EstimateMatches em = new EstimateMatches(frame, false);
        assertEquals(8, Peek.<JSpinner>get(em, "teamsSpinner").getValue());

        // a 70 minute qualification period entered in the dialog's period table
        final TimeTableModel periods = Peek.get(Peek.<TimeEntryPanel>get(em, "timeEntryPanel"), "model");
        // A fixed instant keeps the period the same on every run; 70 * 60000 ms is exactly 70
        // minutes.
        final Date start = new Date(1520000000000L);
        periods.addRow(new TimePeriod(start, new Date(start.getTime() + 70 * 60000L), "Qualifications"));

        // 8 teams at 5 matches, four teams a match: 10 matches of 7 minutes fill it exactly
        final JLabel total = Peek.get(em, "totalMatchesLabel");
        // The adequacy label is checked for both text and background colour: green when the time
        // fits exactly, red when it is too short.
        final JLabel adequate = Peek.get(em, "totalAdequateLabel");
        assertEquals(StringBundle.getFormattedString("estimateMatches.TotalMatches", 10), total.getText());
        assertEquals(StringBundle.getFormattedString("estimateMatches.TotalTime", "01:10"),
                Peek.<JLabel>get(em, "totalTimeLabel").getText());
        assertEquals(StringBundle.getString("estimateMatches.Exact"), adequate.getText());
        assertEquals(Color.green, adequate.getBackground());

        // 6 matches a team: 12 matches, 84 minutes, 14 short
        Peek.<JSpinner>get(em, "matchesPerTeamSpinner").setValue(6);
        // The labels fetched before the change are read again, so the dialog must update these
        // same label objects when a spinner changes.
        assertEquals(StringBundle.getFormattedString("estimateMatches.TotalMatches", 12), total.getText());
        assertEquals(StringBundle.getFormattedString("estimateMatches.TooShort", "00:14"), adequate.getText());
        assertEquals(Color.red, adequate.getBackground());

        // back to 5 a team with a 7.5 minute cycle: 75 minutes, 5 short
        Peek.<JSpinner>get(em, "matchesPerTeamSpinner").setValue(5);
        final JSpinner cycle = Peek.get(em, "cycleTimeSpinner");
        // Matches per team is back at 5, so there are 10 matches; 10 × 7.5 = 75 minutes against 70
        // gives the five minutes short shown as "00:05".
        cycle.setValue(7.5f);
        assertEquals(StringBundle.getFormattedString("estimateMatches.TooShort", "00:05"), adequate.getText());
        // Disposing the frame also releases the dialog, so no window stays open after the test.
        frame.dispose();
    }
}
