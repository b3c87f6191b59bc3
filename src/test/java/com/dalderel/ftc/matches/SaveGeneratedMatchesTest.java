/*
 * Checks that saveGeneratedMatches refuses a schedule that names an unknown team and leaves both
 * the saved matches and the file as they were. A one-match schedule for teams 1 to 4 is saved
 * first and the file's contents are kept; a two-line schedule whose first line names team 99 is
 * then refused.
 */
package com.dalderel.ftc.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class SaveGeneratedMatchesTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    /**
     * Returns the controller's result for a string schedule, always with 1 and QUALIFICATION.
     */
    private static boolean save(String schedule) {
        return MatchController.getInstance().saveGeneratedMatches(
                new BufferedReader(new StringReader(schedule)), 1, Enumerations.MatchType.QUALIFICATION);
    }

    /** A team outside the team list refuses the whole import, even when later lines are good. */
    @Test
    public void unknownTeamRefusesImport() throws Exception {
        final Vector<Team> teams = TestWorkDir.teams(0, 1, 4);
        TeamController.getInstance().setTeams(teams);
        assertTrue(save("1 1 0 2 0 3 0 4 0\n\n"));
        final String before = new String(Files.readAllBytes(new File(MatchController.getFileName()).toPath()));

        // Team 99 is not among teams 1 to 4, so the valid second line must not be saved either.
        assertFalse(save("1 1 0 2 0 3 0 99 0\n2 4 0 3 0 2 0 1 0\n\n"));

        final Vector<Match> matches = MatchController.getInstance().getMatches(Enumerations.MatchType.QUALIFICATION);
        assertEquals(1, matches.size());
        // Blue place 1 still holds team 4, so this is the match from the first import.
        assertEquals(4, matches.get(0).getBlueTeam(1).getNumber());
        // The file must be byte for byte the same as after the first import.
        assertEquals(before, new String(Files.readAllBytes(new File(MatchController.getFileName()).toPath())));
    }
}
