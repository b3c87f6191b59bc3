package com.dalderel.ftc;

import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;
import com.dalderel.ftc.teams.Team;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Vector;

/**
 * Prepares the scratch working directory of a test JVM: empties it, copies the shipped
 * settings and regions from run/, and keeps display messages on this machine.
 */
public final class TestWorkDir {
    private TestWorkDir() {
    }

    /**
     * Deletes everything under user.dir but keeps the directory itself, so the working directory
     * must be a scratch directory.
     */
    public static File prepare() throws IOException {
        final File dir = new File(System.getProperty("user.dir"));
        delete(dir, false);
        // Without a basedir property, run/ is looked for two levels above the working directory.
        final File run = new File(System.getProperty("basedir", "../.."), "run");
        for (String name : new String[] {"FTCScoring.properties", "regions.txt"}) {
            // Files.copy without options fails if the target exists; the delete above clears it
            // first.
            Files.copy(new File(run, name).toPath(), new File(dir, name).toPath());
        }
        // The leading newline keeps the appended entry on its own line even if the copied file has
        // no final newline.
        Files.write(new File(dir, "FTCScoring.properties").toPath(), "\nAddress=127.0.0.1\n".getBytes(),
                StandardOpenOption.APPEND);
        return dir;
    }

    /** Teams numbered first to last in the given division, each named "Team <number>". */
    public static Vector<Team> teams(int division, int first, int last) {
        final Vector<Team> teams = new Vector<Team>();
        for (int n = first; n <= last; n++) {
            final Team t = new Team();
            t.setNumber(n);
            t.setDivision(division);
            t.setName("Team " + n);
            teams.add(t);
        }
        return teams;
    }

    /** Saves the match as the scoring panel does: scores on the match, then the match to the controller. */
    public static void score(Match m, int redJewels, int blueJewels) {
        final RelicRecoveryScore red = new RelicRecoveryScore();
        red.setAutoJewelsRemaining(redJewels);
        final RelicRecoveryScore blue = new RelicRecoveryScore();
        blue.setAutoJewelsRemaining(blueJewels);
        m.saveScores(red, blue, false, 0);
        MatchController.getInstance().setMatch(m);
    }

    /**
     * Children go before their directory because File.delete fails on a non-empty one. Its result
     * is not checked. listFiles returns null for a plain file.
     */
    private static void delete(File f, boolean self) {
        final File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c, true);
            }
        }
        if (self) {
            f.delete();
        }
    }
}
