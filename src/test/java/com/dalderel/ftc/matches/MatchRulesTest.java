/*
 * Checks the rules MatchController applies to saved matches: ranking credit under
 * disqualification, no-show and surrogate flags; where yellow cards carry over; and when the
 * stored hash of matches.txt changes. The match helper builds a Match with two red and two blue
 * teams, TestWorkDir.score saves it, and credit reads back a team's ranking data. All the tests
 * share the controller singletons and the work directory prepared once for the class.
 */
package com.dalderel.ftc.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.Peek;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;
import com.dalderel.ftc.teams.Team;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules scoring rests on: who gets ranking credit, yellow-card kinds and the match file's hash. */
public class MatchRulesTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    /**
     * teams[0] and teams[1] go to red and teams[2] and teams[3] to blue, so at least four numbers
     * are needed.
     */
    private static Match match(MatchType type, int number, int... teams) {
        final Match m = new Match();
        m.setMatchType(type);
        m.setNumber(number);
        for (int i = 0; i < 2; i++) {
            final Team red = new Team();
            red.setNumber(teams[i]);
            m.setRedTeam(red, i);
            final Team blue = new Team();
            blue.setNumber(teams[i + 2]);
            m.setBlueTeam(blue, i);
        }
        return m;
    }

    private static String credit(int team) {
        // Each ranking entry becomes "qp/rp/score"; a team with no counted match gives an empty
        // string.
        final Vector<Match.TeamRankData> data = MatchController.getInstance().getRankingDataForTeam(team, true);
        final StringBuilder s = new StringBuilder();
        for (Match.TeamRankData d : data) {
            s.append(d.qp).append('/').append(d.rp).append('/').append(d.score).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void rankingCreditForDisqualifiedNoShowAndSurrogateTeams() {
        // one disqualified red team does not disqualify the alliance; it alone gets nothing
        final Match q1 = match(MatchType.QUALIFICATION, 1, 1, 2, 3, 4);
        q1.setRedDQ(true, 0);
        q1.setBlueNoShow(true, 1);
        q1.setBlueSurrogate(true, 0);
        TestWorkDir.score(q1, 2, 1);
        // Red team 2 keeps the win: 2 QP, 30 RP and its 60 score, while its disqualified partner
        // gets zeros; blue's no-show team 4 also gets zeros.
        assertEquals("0/0/0", credit(1));
        assertEquals("2/30/60", credit(2));
        assertEquals("surrogate match does not count", "", credit(3));
        assertEquals("0/0/0", credit(4));

        // both teams on the field disqualified: the alliance loses whatever it scored
        final Match q2 = match(MatchType.QUALIFICATION, 2, 5, 6, 7, 8);
        q2.setRedDQ(true, 0);
        q2.setRedDQ(true, 1);
        TestWorkDir.score(q2, 3, 1);
        assertEquals("0/0/0", credit(5));
        // With both red teams disqualified, blue team 7 takes the win with 2 QP, and red is not
        // the winner.
        assertEquals("2/30/30", credit(7));
        assertFalse(q2.isRedWinner());

        // in eliminations one disqualified team loses the match for its alliance
        final Match f1 = match(MatchType.FINAL, 1, 1, 2, 3, 4);
        f1.setRedDQ(true, 1);
        final RelicRecoveryScore red = new RelicRecoveryScore();
        red.setAutoJewelsRemaining(3);
        // Red has jewels entered, yet its total must be 0 because of the disqualification.
        f1.saveScores(red, new RelicRecoveryScore(), false, 0);
        assertEquals(0, f1.getRedScore().getTotalScore());
        assertTrue(f1.isBlueWinner());
        assertFalse(f1.isRedWinner());
    }

    @Test
    public void yellowCardsCarryWithinQualificationsOrWithinEliminations() {
        final MatchController mc = MatchController.getInstance();
        final Match q = match(MatchType.QUALIFICATION, 11, 21, 22, 23, 24);
        q.setBlueYellowCardReceived(true, 1);
        TestWorkDir.score(q, 0, 0);
        final Match nextQ = match(MatchType.QUALIFICATION, 12, 24, 25, 26, 27);
        final Match sf = match(MatchType.SEMIFINAL, 11, 24, 25, 26, 27);
        // Team 24's qualification card counts for its next qualification match but not for a
        // semifinal.
        assertTrue(mc.doesTeamHasExistingYellowCard(24, nextQ, true));
        assertFalse(mc.doesTeamHasExistingYellowCard(24, sf, true));

        sf.setRedYellowCardReceived(true, 1);
        TestWorkDir.score(sf, 0, 0);
        // A semifinal card carries into the finals, but not back into qualifications.
        assertTrue(mc.doesTeamHasExistingYellowCard(25, match(MatchType.FINAL, 1, 25, 28, 29, 30), true));
        assertFalse(mc.doesTeamHasExistingYellowCard(25, nextQ, true));
    }

    @Test
    public void editOutsideScoringKeepsTheStoredHash() throws Exception {
        TestWorkDir.score(match(MatchType.QUALIFICATION, 31, 41, 42, 43, 44), 1, 0);
        // The hash kept after the first save, compared with the next one below.
        final String stored = FTCProperties.getInstance().getProperty("Match.SecurityCheck");
        // a further save stores the new file's hash
        TestWorkDir.score(match(MatchType.QUALIFICATION, 32, 41, 42, 43, 44), 1, 0);
        final String second = FTCProperties.getInstance().getProperty("Match.SecurityCheck");
        assertNotEquals(stored, second);

        // an edit made outside is found at the next start, and later saves leave the hash alone
        final File file = new File("matches.txt");
        // Only the first line of matches.txt is kept, so the file no longer matches the stored
        // hash.
        Files.write(file.toPath(), Files.readAllLines(file.toPath()).subList(0, 1), StandardOpenOption.TRUNCATE_EXISTING);
        // The controller singleton is started again, so it reads the edited file.
        Peek.restart(MatchController.class);
        TestWorkDir.score(match(MatchType.QUALIFICATION, 33, 41, 42, 43, 44), 1, 0);
        // After the edit is found, a further save leaves the property at the value from the second
        // save.
        assertEquals(second, FTCProperties.getInstance().getProperty("Match.SecurityCheck"));
    }
}
