/*
 * Builds one division with twelve teams and twelve scored qualification matches once for the
 * class. Each test then drives the alliance selection panel's actions against the controller
 * singletons, which are cleared before every test. The panel's tables are found by component name,
 * and the top available team is read through the table's model. The tests check the alliances, the
 * declined and available teams, alliances.txt and the semi-finals that the finish step creates.
 * One test restarts the controllers so they load again from the files written so far.
 */
package com.dalderel.ftc.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.Peek;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AllianceSelectionPanelTest {

    /**
     * Twelve teams (two per alliance) with twelve scored qualification matches.
     */
    @BeforeClass
    public static void scoredQualifications() throws Exception {
        TestWorkDir.prepare();
        Division d = new Division();
        d.setNumber(1);
        d.setName("D1");
        DivisionController.getInstance().setDivision(d);
        final Vector<Team> teams = TestWorkDir.teams(1, 101, 112);
        TeamController.getInstance().addTeams(teams);
        StringBuilder schedule = new StringBuilder();
        for (int m = 0; m < 12; m++) {
            schedule.append(m + 1);
            for (int k = 0; k < 4; k++) {
                // Match m takes teams 101 + (4m + 5k) mod 12, so match 1 holds 101, 106, 111 and
                // 104. For each team exactly one k in 0 to 3 fits, and that k meets four values of
                // m, so every team plays four matches.
                schedule.append(' ').append(101 + (m * 4 + k * 5) % 12).append(" 0");
            }
            schedule.append('\n');
        }
        MatchController mc = MatchController.getInstance();
        assertTrue(mc.saveGeneratedMatches(new BufferedReader(new StringReader(schedule.toString())), 4,
                MatchType.QUALIFICATION));
        for (Match m : new Vector<Match>(mc.getMatches(MatchType.QUALIFICATION))) {
            RelicRecoveryScore red = new RelicRecoveryScore();
            RelicRecoveryScore blue = new RelicRecoveryScore();
            // Each alliance scores the sum of its two teams' numbers mod 100 in tele glyphs, for
            // example 101 and 106 give 1 + 6 = 7.
            red.setTeleGlyphsScored(m.getRedTeam(0).getNumber() % 100 + m.getRedTeam(1).getNumber() % 100);
            blue.setTeleGlyphsScored(m.getBlueTeam(0).getNumber() % 100 + m.getBlueTeam(1).getNumber() % 100);
            m.saveScores(red, blue, false, 0);
            // Scores are saved on the match first, then the match is handed to the controller, the
            // same order TestWorkDir.score uses.
            mc.setMatch(m);
        }
    }

    @Before
    public void freshSelection() {
        // Clearing before each test lets every test start from the same captains and with nothing
        // declined or picked.
        AllianceController.getInstance().clear();
    }

    /**
     * A decline, a captain selected and taken back, then the picks: alliances.txt holds the
     * alliances and the semi-finals pair 1 with 4 and 2 with 3.
     */
    @Test
    public void selectionWithDeclineAndUndoSavesAlliancesAndCreatesSemiFinals() throws Exception {
        AllianceController ac = AllianceController.getInstance();
        AllianceSelectionPanel panel = new AllianceSelectionPanel();
        JTable available = table(panel, "availableTable");
        JTable alliances = table(panel, "allianceTable");
        List<Team> captains = captains();

        // The view's row 0 is converted to a model index, so a sorted table still yields the team
        // shown at the top.
        Team declined = topAvailable(available);
        available.setRowSelectionInterval(0, 0);
        panel.declineAction();
        assertTrue(ac.getDeclinedTeams().contains(declined));
        assertFalse(ac.getAvailableTeams().contains(declined));
        // A copy, so the list after the undo can be compared with the list as it stood right after
        // the decline.
        Vector<Team> availableBefore = new Vector<Team>(ac.getAvailableTeams());

        // Alliance 1 selects the captain of alliance 2; the lower captains move up.
        alliances.setRowSelectionInterval(1, 1);
        panel.selectAction();
        assertEquals(captains.get(1), ac.getAlliance(1).getChoice1());
        assertEquals(captains.get(2), ac.getAlliance(2).getCaptain());
        assertEquals(captains.get(3), ac.getAlliance(3).getCaptain());

        // Undo reverts only the last selection; the decline made before it stays in place.
        panel.undoAction();
        assertEquals(captains, captains());
        assertEquals(0, ac.getAlliance(1).getChoice1().getNumber());
        assertEquals(availableBefore, ac.getAvailableTeams());
        assertEquals(1, ac.getDeclinedTeams().size());
        assertTrue(ac.getDeclinedTeams().contains(declined));

        List<Team> picks = new ArrayList<Team>();
        // Each pass takes the top available team for the alliance whose turn it is, alliances 1 to
        // 4 in order, as the file lines below confirm.
        for (int i = 0; i < 4; i++) {
            picks.add(topAvailable(available));
            available.setRowSelectionInterval(0, 0);
            panel.selectAction();
        }
        assertTrue(ac.isFull());
        panel.finishAction();

        assertEquals(Status.COMPLETE, ac.getStatus());
        List<String> lines = Files.readAllLines(Paths.get(AllianceController.getFileName()));
        // One line per alliance, holding the alliance number, its captain and its single pick
        // between fixed fields, for example "1|2|3|<captain 2>|<pick 2>|0" for alliance 2.
        assertEquals(4, lines.size());
        for (int i = 0; i < 4; i++) {
            assertEquals("1|" + (i + 1) + "|3|" + captains.get(i).getNumber() + "|" + picks.get(i).getNumber() + "|0",
                    lines.get(i));
        }
        Vector<Match> semis = MatchController.getInstance().getMatches(MatchType.SEMIFINAL);
        assertEquals(2, semis.size());
        // The first semi-final sets alliance 1 (red) against alliance 4 (blue), the second
        // alliance 2 against alliance 3.
        int[][] pairs = {{0, 3}, {1, 2}};
        for (int s = 0; s < 2; s++) {
            Match m = semis.get(s);
            // The semi-finals are numbered 11 and 21, from (s + 1) * 10 + 1.
            assertEquals((s + 1) * 10 + 1, m.getNumber());
            assertEquals(captains.get(pairs[s][0]), m.getRedTeam(0));
            assertEquals(picks.get(pairs[s][0]), m.getRedTeam(1));
            assertEquals(captains.get(pairs[s][1]), m.getBlueTeam(0));
            assertEquals(picks.get(pairs[s][1]), m.getBlueTeam(1));
        }
    }

    /**
     * A captain may only be selected by a higher alliance in the first round: the refused
     * selections change nothing.
     */
    @Test
    public void refusedCaptainSelectionChangesNothing() {
        AllianceController ac = AllianceController.getInstance();
        AllianceSelectionPanel panel = new AllianceSelectionPanel();
        JTable available = table(panel, "availableTable");
        JTable alliances = table(panel, "allianceTable");
        List<Team> captains = captains();

        // Alliance 1 selecting its own captain.
        alliances.setRowSelectionInterval(0, 0);
        panel.selectAction();
        // The refused selection leaves every captain where it was and alliance 1 with no pick.
        assertEquals(captains, captains());
        assertEquals(0, ac.getAlliance(1).getChoice1().getNumber());

        Team pick = topAvailable(available);
        available.setRowSelectionInterval(0, 0);
        panel.selectAction();
        assertEquals(pick, ac.getAlliance(1).getChoice1());

        // Alliance 2 selecting the captain of alliance 1, then its own turn still stands.
        alliances.setRowSelectionInterval(0, 0);
        panel.selectAction();
        assertEquals(captains, captains());
        assertEquals(pick, ac.getAlliance(1).getChoice1());
        assertEquals(0, ac.getAlliance(2).getChoice1().getNumber());
        Team next = topAvailable(available);
        available.setRowSelectionInterval(0, 0);
        panel.selectAction();
        assertEquals(next, ac.getAlliance(2).getChoice1());
    }

    /** After a restart, as MatchController.read makes it, every team but the captains is available. */
    @Test
    public void restartOffersEveryTeamButTheCaptains() throws Exception {
        Peek.restart(TeamController.class);
        Peek.restart(MatchController.class);
        Peek.restart(AllianceController.class);
        // Clearing the flag makes the next getInstance load again, and that load fills the new
        // alliance controller's available list.
        MatchController.initializationComplete = false;
        MatchController.getInstance();
        // Twelve teams less the four captains leave 8 available.
        assertEquals(8, AllianceController.getInstance().getAvailableTeams().size());
    }

    /**
     * Captains of alliances 1 to 4 in order, a snapshot taken to compare before and after an
     * action.
     */
    private static List<Team> captains() {
        List<Team> result = new ArrayList<Team>();
        for (int i = 1; i <= 4; i++) {
            result.add(AllianceController.getInstance().getAlliance(i).getCaptain());
        }
        return result;
    }

    private static Team topAvailable(JTable available) {
        return ((AllianceSelectionAvailableTableModel) available.getModel()).getRow(available.convertRowIndexToModel(0));
    }

    /**
     * Searches the component tree depth first by component name and returns null when no component
     * has that name.
     */
    private static JTable table(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName())) {
                return (JTable) child;
            }
            if (child instanceof Container) {
                JTable found = table((Container) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
