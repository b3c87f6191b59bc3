/*
 * Runs the match generation dialog end to end for twelve teams and checks the qualification
 * schedule it produces and stores. setUp prepares the work directory and rewrites the generator
 * command property so that its "../stubs" path becomes absolute. The test registers one division
 * and twelve teams, drives the dialog's controls on the Swing event thread, and then reads the
 * result from MatchController, matches.txt and FTCScoring.properties.
 */
package com.dalderel.ftc.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class MatchGenerationDialogTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
        // The shipped command names the stand-in relative to run/; point it at the same file from here.
        final FTCProperties properties = FTCProperties.getInstance();
        // basedir falls back to "../.." when the property is not set; the absolute path lets the
        // command run from any current directory.
        final String stubs = new File(System.getProperty("basedir", "../.."), "stubs").getAbsolutePath();
        // replace changes every "../stubs" in the stored command; a command without it is left as
        // it was.
        properties.setProperty(MatchGenerationDialog.COMMAND_PROPERTY,
                properties.getProperty(MatchGenerationDialog.COMMAND_PROPERTY).replace("../stubs", stubs));
    }

    /** 12 teams at 5 a team: the dialog runs the generator and the schedule is saved to matches.txt. */
    @Test
    public void generatesQualificationSchedule() throws Exception {
        final Division division = new Division();
        division.setNumber(1);
        final Vector<Division> divisions = new Vector<>();
        divisions.add(division);
        // The dialog marks this same Division object, which is checked later through
        // isMatchesGenerated and getMatchesPerTeam.
        DivisionController.getInstance().addDivisions(divisions);
        final Vector<Team> teams = TestWorkDir.teams(0, 101, 112);
        // The check on played.size() below expects exactly these twelve teams, numbered 101 to
        // 112.
        TeamController.getInstance().setTeams(teams);

        final MatchGenerationDialog dialog = new MatchGenerationDialog(null, false);
        // invokeAndWait runs the changes and the click on the event dispatch thread and blocks
        // until the click handler returns, so the assertions only see matches that were generated
        // and saved within that handler.
        SwingUtilities.invokeAndWait(() -> {
            dialog.typeComboBox.setSelectedIndex(1);
            dialog.perTeamSpinner.setValue(5);
            // The stored CycleTime property is expected to read "300" at the end.
            dialog.cycleTimeSpinner.setValue(300);
            dialog.generateButton.doClick();
        });

        final Vector<Match> matches = MatchController.getInstance().getMatches(Enumerations.MatchType.QUALIFICATION);
        // 12 teams × 5 matches, with 4 teams a match, gives 60 / 4 = 15 matches.
        assertEquals(15, matches.size());
        final Map<Integer, Integer> played = new HashMap<>();
        for (Match match : matches) {
            // A set of four distinct numbers shows that no team fills two places in one match.
            final Set<Integer> inMatch = new HashSet<>();
            for (int i = 0; i < 2; i++) {
                inMatch.add(match.getRedTeam(i).getNumber());
                inMatch.add(match.getBlueTeam(i).getNumber());
                // merge starts each team's count at 1 and adds 1 for every further appearance.
                played.merge(match.getRedTeam(i).getNumber(), 1, Integer::sum);
                played.merge(match.getBlueTeam(i).getNumber(), 1, Integer::sum);
            }
            assertEquals(4, inMatch.size());
        }
        assertEquals(12, played.size());
        assertTrue(played.values().stream().allMatch(n -> n == 5));
        assertTrue(division.isMatchesGenerated());
        assertEquals(5, division.getMatchesPerTeam());

        final String saved = new String(Files.readAllBytes(new File(MatchController.getFileName()).toPath()));
        for (Match match : matches) {
            // Every match's file line must appear in the saved file, which ties the file to the
            // schedule in memory.
            assertTrue(saved.contains(match.createFileString()));
        }
        final Properties stored = new Properties();
        // The properties file is read straight from disk, so this checks that the cycle time was
        // saved, not only held in memory.
        try (FileInputStream in = new FileInputStream("FTCScoring.properties")) {
            stored.load(in);
        }
        assertEquals("300", stored.getProperty("CycleTime"));
    }
}
