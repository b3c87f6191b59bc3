/*
 * Checks that the Rankings tab's played-match count follows matches saved from the scoring panel.
 * A one-time setup stores teams and two qualification matches. The test then builds the rankings
 * panel, drives the scoring panel's private members to select and score the first match, saves it,
 * and rereads the same label.
 */
package com.dalderel.ftc.systemUI.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.Peek;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.MatchScoringPanel;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Rankings tab's "Matches played" follows the matches as they are saved in the Matches tab. */
public class RankingUIPanelTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
        final Vector<Team> teams = TestWorkDir.teams(1, 101, 104);
        TeamController.getInstance().addTeams(teams);
        // Each line is a match number followed by four team and flag pairs; flag 0 marks a team
        // that is not a surrogate.
        assertTrue(MatchController.getInstance().saveGeneratedMatches(new BufferedReader(new StringReader(
                "1 101 0 102 0 103 0 104 0\n2 101 0 103 0 102 0 104 0\n")), 2, MatchType.QUALIFICATION));
    }

    @Test
    public void playedCountFollowsSavedMatches() throws Exception {
        final RankingUIPanel rankings = new RankingUIPanel();
        final JLabel played = Peek.get(rankings, "playedLabel");
        // No score has been saved yet, so the count starts at zero.
        assertEquals(StringBundle.getFormattedString("RankingUIPanel.MatchesPlayed", 0), played.getText());

        final MatchScoringPanel scoring = new MatchScoringPanel();
        Peek.<JComboBox>get(scoring, "matchTypeComboBox").setSelectedItem(MatchType.QUALIFICATION.getName());
        Peek.<JTable>get(scoring, "matchTable").setRowSelectionInterval(0, 0);
        // The handler is called directly with a null event, so the selected row loads as it would
        // on a click.
        Peek.call(scoring, "matchTableMouseReleased", new Class<?>[] {java.awt.event.MouseEvent.class}, (Object) null);
        Peek.<JSpinner>get(Peek.get(scoring, "redGameSpecificScorePanel"), "jewelRemainingSpinner").setValue(2);
        scoring.saveAction();
        // The label fetched earlier is read again, so the rankings panel must refresh itself
        // without being rebuilt.
        assertEquals(StringBundle.getFormattedString("RankingUIPanel.MatchesPlayed", 1), played.getText());
    }
}
