/*
 * Stand-in for the outside match schedule generator, which can't be had. It makes a simple,
 * working schedule so match generation can be used and tested; it makes no attempt at the
 * outside program's pairing quality.
 *
 * Run as a single source file (Java 11 or later): java MatchMaker.java <team-list-file> <matches-per-team>
 * The team list holds one team number a line (TeamController.generateTeamList). Prints one line
 * a match, "number red1 flag red2 flag blue1 flag blue2 flag" (flag 1: surrogate), then an empty
 * line. Every team plays the asked number of matches, no team twice in one match; where the
 * count doesn't divide by four, surrogates fill the last match. Exits non-zero with a message on
 * stderr when there are fewer than four teams or the arguments are bad.
 */
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MatchMaker {
    private static final int TEAMS_PER_MATCH = 4;

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: MatchMaker <team-list-file> <matches-per-team>");
            System.exit(2);
        }
        final List<Integer> teams = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            if (!line.trim().isEmpty()) {
                teams.add(Integer.valueOf(line.trim()));
            }
        }
        final int perTeam = Integer.parseInt(args[1]);
        if (teams.size() < TEAMS_PER_MATCH) {
            System.err.println("Too few teams for a match: " + teams.size() + " (at least "
                    + TEAMS_PER_MATCH + " are needed)");
            System.exit(1);
        }
        if (perTeam < 1) {
            System.err.println("Matches per team must be at least 1");
            System.exit(2);
        }
        final int n = teams.size();
        final int[] left = new int[n];
        Arrays.fill(left, perTeam);
        final int matches = (n * perTeam + TEAMS_PER_MATCH - 1) / TEAMS_PER_MATCH;
        final StringBuilder out = new StringBuilder();
        final Random random = new Random(n * 100 + perTeam);
        final double[] draw = new double[n];
        for (int m = 0; m < matches; m++) {
            for (int t = 0; t < n; t++) {
                draw[t] = random.nextDouble();
            }
            final int[] pick = new int[TEAMS_PER_MATCH];
            final boolean[] surrogate = new boolean[TEAMS_PER_MATCH];
            final boolean[] used = new boolean[n];
            for (int s = 0; s < TEAMS_PER_MATCH; s++) {
                // Most matches left first (this keeps the schedule completable), then a fresh
                // draw each match so the groups mix; a team with none left fills in as a
                // surrogate.
                int best = -1;
                for (int t = 0; t < n; t++) {
                    if (!used[t] && (best < 0 || left[t] > left[best]
                            || (left[t] == left[best] && draw[t] < draw[best]))) {
                        best = t;
                    }
                }
                used[best] = true;
                pick[s] = best;
                surrogate[s] = left[best] == 0;
                if (!surrogate[s]) {
                    left[best]--;
                }
            }
            // Slots 0 and 2 are red, 1 and 3 blue, so the two most-waiting teams are split.
            out.append(m + 1);
            for (int s : new int[] {0, 2, 1, 3}) {
                out.append(' ').append(teams.get(pick[s])).append(' ').append(surrogate[s] ? 1 : 0);
            }
            out.append(System.lineSeparator());
        }
        out.append(System.lineSeparator());
        System.out.print(out);
    }
}
