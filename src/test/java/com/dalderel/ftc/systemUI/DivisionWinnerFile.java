/*
 * Standalone program that builds one division of an event from scratch, forms two alliances and
 * scores the division's final until the elimination tracker reports it done, then exits. It fills
 * the same controller singletons the scoring app uses, so the winner file is written by the match
 * controller, not by this code.
 */
package com.dalderel.ftc.systemUI;

import com.dalderel.ftc.TestWorkDir;
import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.util.Vector;

/**
 * Run in a division's working directory (args: division number): plays that division's final
 * between two alliances of teams N01+N02 and N03+N04 until red has won twice, which makes the
 * match controller write the division's winner file there, as the scoring app does.
 */
public final class DivisionWinnerFile {
    private DivisionWinnerFile() {
    }

    public static void main(String[] args) {
        // Division number N; the teams are N*100+1 to N*100+4, so division 2 plays teams 201 to
        // 204.
        final int div = Integer.parseInt(args[0]);
        DivisionController dc = DivisionController.getInstance();
        dc.setEventName("Test Event");
        dc.setMultiDivision(true);
        Division d = new Division();
        d.setNumber(div);
        d.setName("Division " + div);
        dc.setDivision(d);
        final Vector<Team> teams = TestWorkDir.teams(div, div * 100 + 1, div * 100 + 4);
        TeamController.getInstance().addTeams(teams);
        Vector<Alliance> alliances = new Vector<Alliance>();
        for (int i = 0; i < 2; i++) {
            Alliance a = new Alliance();
            a.setNumber(i + 1);
            a.setDivision(div);
            // Alliance 1 gets teams 0 and 1 as captain and first pick, and alliance 2 gets teams 2
            // and 3.
            a.setCaptain(teams.get(2 * i));
            a.setChoice1(teams.get(2 * i + 1));
            alliances.add(a);
        }
        MatchController mc = MatchController.getInstance();
        AllianceController ac = AllianceController.getInstance();
        ac.setAlliances(alliances);
        ac.saveAlliances();
        mc.createEliminationTracker(false);
        while (!mc.getEliminationTracker().isDone()) {
            // Iterates a copy of the current final matches and skips saved ones; the outer loop
            // fetches the list again, so any match added after a save is scored on the next pass.
            for (Match m : new Vector<Match>(mc.getMatches(MatchType.FINAL))) {
                if (!m.isSaved()) {
                    // Red gets one robot parked in autonomous, and blue gets an empty score every
                    // time.
                    RelicRecoveryScore red = new RelicRecoveryScore();
                    red.setAutoRobotParked(1);
                    m.saveScores(red, new RelicRecoveryScore(), false, 0);
                }
            }
        }
        // Ends the JVM at once, whatever other threads are still running.
        System.exit(0);
    }
}
