package com.dalderel.ftc.matches;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.Peek;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryEntryPanel;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Relic Recovery scores entered in the scoring panel, saved to matches.txt with its hash,
 * the reports regenerated, the rankings over several matches and yellow cards carried over.
 */
public class ScoringTest {
    /**
     * One panel serves the whole class, and the single test drives it through three matches in
     * order.
     */
    private static MatchScoringPanel panel;

    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
        final Vector<Team> teams = TestWorkDir.teams(1, 101, 104);
        TeamController.getInstance().addTeams(teams);
        // the generator's schedule: number, then each team with its surrogate flag
        final String schedule = "1 101 0 102 0 103 0 104 0\n2 101 0 103 0 102 0 104 0\n3 101 0 104 0 102 0 103 0\n";
        assertTrue(MatchController.getInstance().saveGeneratedMatches(
                new BufferedReader(new StringReader(schedule)), 3, MatchType.QUALIFICATION));
        panel = new MatchScoringPanel();
        // Choosing the qualification type fills matchTable with the qualification matches; load()
        // selects rows of that list.
        Peek.<JComboBox>get(panel, "matchTypeComboBox").setSelectedItem(MatchType.QUALIFICATION.getName());
    }

    /**
     * Rows are 0-based, so row 0 opens match 1. The release handler is called with a null event,
     * so it must not read its event.
     */
    private static void load(int row) throws Exception {
        Peek.<JTable>get(panel, "matchTable").setRowSelectionInterval(row, row);
        Peek.call(panel, "matchTableMouseReleased", new Class<?>[] {java.awt.event.MouseEvent.class}, (Object) null);
    }

    /**
     * side is "red" or "blue" and picks that side's RelicRecoveryEntryPanel; field is a spinner
     * field name in that panel.
     */
    private static void enter(String side, String field, int value) throws Exception {
        final RelicRecoveryEntryPanel entry = Peek.get(panel, side + "GameSpecificScorePanel");
        Peek.<JSpinner>get(entry, field).setValue(value);
    }

    private static JCheckBox box(String name) throws Exception {
        return Peek.get(panel, name);
    }

    private static String label(String name) throws Exception {
        return Peek.<JLabel>get(panel, name).getText();
    }

    @Test
    public void scoredMatchesSavedRankedAndReported() throws Exception {
        // match 1: red 2 jewels, 1 key, 1 parked = 100; blue 1 jewel = 30; a yellow card for 101
        load(0);
        enter("red", "jewelRemainingSpinner", 2);
        enter("red", "cryptoboxKeySpinner", 1);
        enter("red", "robotParkedSpinner", 1);
        enter("blue", "jewelRemainingSpinner", 1);
        box("red1YellowCardCheckBox").setSelected(true);
        panel.saveAction();
        assertEquals("100", label("redScoreLabel"));
        // the list switched to another match type and back opens match 1 with its saved score
        final JComboBox<?> types = Peek.get(panel, "matchTypeComboBox");
        // Switching away and back reloads the list, so the 100 has to come from the saved match
        // and not from the label left over.
        types.setSelectedItem(MatchType.FINAL.getName());
        types.setSelectedItem(MatchType.QUALIFICATION.getName());
        assertEquals("100", label("redScoreLabel"));

        // match 2: red 2 jewels = 60 and one minor penalty, which blue is awarded: 10 parked + 10
        load(1);
        // Match 1 was saved with 101's card, so the card is already ticked when match 2 opens.
        assertTrue("101's card carries over", box("red1YellowCardCheckBox").isSelected());
        enter("red", "jewelRemainingSpinner", 2);
        enter("red", "minorPenaltiesSpinner", 1);
        enter("blue", "robotParkedSpinner", 1);
        // The totals are checked before saving because the labels follow the spinners. Red's minor
        // penalty stays off red's 60.
        assertEquals("60", label("redScoreLabel"));
        assertEquals("20", label("blueScoreLabel"));
        panel.saveAction();

        // match 3: a 40 to 40 tie; 101's card is taken back, which clears it everywhere
        load(2);
        assertTrue(box("red1YellowCardCheckBox").isSelected());
        enter("red", "zone3Spinner", 1);
        enter("blue", "zone3Spinner", 1);
        // Unticking the card here also clears match 1's card, as the checks below show.
        box("red1YellowCardCheckBox").setSelected(false);
        panel.saveAction();

        final MatchController mc = MatchController.getInstance();
        final Match m1 = mc.getMatches(MatchType.QUALIFICATION).get(0);
        assertFalse(m1.getRedYellowCardReceived(0));
        assertFalse(mc.doesTeamHasExistingYellowCard(101, m1, false));

        // QP 2/1/0 for win/tie/loss, RP the loser's score without penalties, ties broken on the
        // highest match score: 102 (100, 40, 20) before 103 (60, 40, 30)
        final Vector<Team> ranks = TeamController.getInstance().getRankings(1);
        // Match 3 is a tie, so 101 gets 5 QP (W W T), 102 and 103 get 3 each, and 104 gets 1 (L L
        // T).
        assertEquals(101, ranks.get(0).getNumber());
        assertEquals(102, ranks.get(1).getNumber());
        assertEquals(103, ranks.get(2).getNumber());
        assertEquals(104, ranks.get(3).getNumber());
        assertEquals(5, ranks.get(0).getQualifyingPoints(true));
        assertEquals(3, ranks.get(1).getQualifyingPoints(true));
        assertEquals(3, ranks.get(2).getQualifyingPoints(true));
        // For 102, match 2's 20 counts as 10 because the 10 awarded for red's penalty is left out.
        assertEquals(30 + 10 + 40, ranks.get(1).getRankingPoints(true));
        assertEquals(100, ranks.get(1).getHighestMatch(true));

        // matches.txt holds the saved scores and its hash is stored
        final byte[] file = Files.readAllBytes(new File("matches.txt").toPath());
        // There is one line per saved match.
        assertEquals(3, new String(file, StandardCharsets.UTF_8).split("\n").length);
        // The stored value is the MD5 of the file's exact bytes, one ISO-8859-1 char per byte, so
        // getBytes with that charset gives the 16 raw bytes back.
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(file),
                FTCProperties.getInstance().getProperty("Match.SecurityCheck").getBytes(StandardCharsets.ISO_8859_1));

        // and the results, details and rankings reports were written again
        for (String prefix : new String[] {"MatchResults_", "MatchResultsDetails_", "Rankings_"}) {
            final File[] found = new File("reports").listFiles((d, n) -> n.startsWith(prefix));
            // After three saves there is still exactly one file per report, so regenerating
            // replaces the report rather than adding another.
            assertEquals(prefix, 1, found.length);
            assertTrue(prefix, new String(Files.readAllBytes(found[0].toPath()), StandardCharsets.UTF_8).contains("104"));
        }

        // a restart reads the same saved matches back
        Peek.restart(MatchController.class);
        final Match again = MatchController.getInstance().getMatches(MatchType.QUALIFICATION).get(1);
        assertTrue(again.isSaved());
        assertEquals(60, again.getRedScore().getTotalScore());
        assertEquals(20, again.getBlueScore().getTotalScore());
    }
}
