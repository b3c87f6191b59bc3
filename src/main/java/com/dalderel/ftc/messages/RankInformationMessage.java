package com.dalderel.ftc.messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This message contains ranking information for all of the teams in an event.  In addition, it contains information on
 * recently posted matches in an event.
 */

public final class RankInformationMessage extends BaseMessage {

    /**
     * Values of the winner field in each match entry.
     */
    public static final int NOT_SCORED = 0;
    public static final int RED_WIN = 1;
    public static final int BLUE_WIN = 2;
    public static final int TIE = 3;
    /*
     * Private members
     */
    private int teams;
    private int matchesCompleted;
    private int totalMatches;
    private int matchesPerTeam;
    private int matchesSent;
    /**
     * Indexed by ranking position; the length is always teams once set through receive or
     * setNumberTeams.
     */
    private RankStructure[] rankings;
    private MatchStructure[] matches;
    private boolean displayOverall;
    /**
     * May be smaller than matchesBeingQueued.length after setMatchesBeingQueued clamps it; send
     * writes only this many entries.
     */
    private int numberMatchesBeingQueued;
    private int[] matchesBeingQueued;

    /**
     * This class contains information about a match in an event
     *
     * @see RankInformationMessage
     */
    private static class MatchStructure {
        /**
         * Eight ints on the wire, 32 bytes in all, which is the entrySize passed to readCount for
         * matches.
         */
        private int number;
        private int blueScore;
        private int redScore;
        private int winner;

        private int red1;

        private int red2;

        private int blue1;

        private int blue2;


        /**
         * This constructor creates a new instance of the class.
         */
        public MatchStructure() {

        }

        /**
         * This method returns the score for the blue team in a match.
         *
         * @return int the score for the blue team in a match
         */
        public int getBlueScore() {
            return blueScore;
        }

        /**
         * This method returns the match number that these scores were recorded against.
         *
         * @return int the match number.
         */
        public int getNumber() {
            return number;
        }

        /**
         * This method returns the score for the red team in a match.
         *
         * @return int the score for the red team in a match
         */
        public int getRedScore() {
            return redScore;
        }

        /**
         * This method returns the id for the winner of this match.
         *
         * @return int the id for the winner of this match.
         */
        public int getWinner() {
            return winner;
        }

        /**
         * This method reads class data from the Data input stream passed to the method.
         *
         * @param in the DataInputStream to read the object from.
         */
        public void receive(DataInputStream in) {
            // The read order must match send exactly: number, red score, blue score, winner, then
            // red1, red2, blue1, blue2.
            try {
                number = in.readInt();
                redScore = in.readInt();
                blueScore = in.readInt();
                winner = in.readInt();
                red1 = in.readInt();
                red2 = in.readInt();
                blue1 = in.readInt();
                blue2 = in.readInt();
            } catch (IOException ioe) {
                // A short stream leaves the later fields at their old values, and the error is
                // only printed.
                ioe.printStackTrace();
            }
        }

        /**
         * This method writes class data to the Data output stream passed to the method.
         *
         * @param out the DataOutputStream to write the object to.
         */
        public void send(DataOutputStream out) {
            try {

                out.writeInt(number);
                out.writeInt(redScore);
                out.writeInt(blueScore);
                out.writeInt(winner);
                out.writeInt(red1);
                out.writeInt(red2);
                out.writeInt(blue1);
                out.writeInt(blue2);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        }

        /**
         * This method sets the blue1 value.
         *
         * @param in the blue1 value.
         */
        public void setBlue1(int in) {
            blue1 = in;
        }

        /**
         * This method sets the blue2 value.
         *
         * @param in the blue2 value.
         */
        public void setBlue2(int in) {
            blue2 = in;
        }

        /**
         * This method sets the blue score for this match into the object.
         *
         * @param in the score for the blue team in this match.
         */
        public void setBlueScore(int in) {
            blueScore = in;
        }

        /**
         * This method sets the match number for this object.
         *
         * @param in the match number.
         */
        public void setNumber(int in) {
            number = in;
        }

        /**
         * This method sets the red1 value.
         *
         * @param in the red1 value.
         */
        public void setRed1(int in) {
            red1 = in;
        }

        /**
         * This method sets the red2 value.
         *
         * @param in the red2 value.
         */
        public void setRed2(int in) {
            red2 = in;
        }

        /**
         * This method sets the score for the red team in a match.
         *
         * @param in the score for the red team in a match.
         */
        public void setRedScore(int in) {
            redScore = in;
        }

        /**
         * This method sets the id for the winner of this match.
         *
         * @param in the id for the winner of this match.
         */
        public void setWinner(int in) {
            winner = in;
        }

    }

    /**
     * This class contains information about the ranking of a specific team.
     *
     * @see RankInformationMessage
     */
    private static class RankStructure {
        /**
         * Nine ints on the wire, 36 bytes in all, matching the 9 * 4 entry size used for teams.
         */
        private int rank;
        private int teamNumber;
        private int matches;
        private int qualifyingPoints;
        private int rankingPoints;
        private int overallRank;
        private int overallQualifyingPoints;
        private int overallMatches;
        private int overallRankingPoints;

        /**
         * This constructor creates a new instance of the class.
         */
        public RankStructure() {

        }

        /**
         * This method returns the number of matches that this team has played.
         *
         * @return int the number of matches that this team has played.
         */
        public int getMatches() {
            return matches;
        }

        /**
         * This method returns the total number of matches for the team.
         *
         * @return int the overall total number of matches.
         */
        public int getOverallMatches() {
            return overallMatches;
        }

        /**
         * This method returns the total number of qualification points for this team.
         *
         * @return int the overall total number of qualification points.
         */
        public int getOverallQualifyingPoints() {
            return overallQualifyingPoints;
        }

        /**
         * This method returns the overall rank for this team.
         *
         * @return int the overall rank position.
         */
        public int getOverallRank() {
            return overallRank;
        }

        /**
         * This method returns the overall ranking points for this team.
         *
         * @return int the overall ranking points.
         */
        public int getOverallRankingPoints() {
            return overallRankingPoints;
        }

        /**
         * This method gets the number of qualifying points for the team.
         *
         * @return int the number of qualifying points.
         */
        public int getQualifyingPoints() {
            return qualifyingPoints;
        }

        /**
         * This method returns the ranking points for the team.
         *
         * @return int the ranking points for the team.
         */
        public int getRankingPoints() {
            return rankingPoints;
        }

        /**
         * This method gets the team number for this object.
         *
         * @return int the team number for this object.
         */
        public int getTeamNumber() {
            return teamNumber;
        }

        /**
         * This method reads the data from the stream passed in.
         *
         * @param in the DataInputStream to read the object from.
         */
        public void receive(DataInputStream in) {
            // Read order matches send; overallMatches comes before overallQualifyingPoints on the
            // wire.
            try {
                rank = in.readInt();
                teamNumber = in.readInt();
                matches = in.readInt();
                qualifyingPoints = in.readInt();
                rankingPoints = in.readInt();
                overallRank = in.readInt();
                overallMatches = in.readInt();
                overallQualifyingPoints = in.readInt();
                overallRankingPoints = in.readInt();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        /**
         * This method writes the data to the stream from the object.
         *
         * @param out the DataOutputStream to write the object to.
         */
        public void send(DataOutputStream out) {
            try {
                out.writeInt(rank);
                out.writeInt(teamNumber);
                out.writeInt(matches);
                out.writeInt(qualifyingPoints);
                out.writeInt(rankingPoints);
                out.writeInt(overallRank);
                out.writeInt(overallMatches);
                out.writeInt(overallQualifyingPoints);
                out.writeInt(overallRankingPoints);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        /**
         * This method sets the number of event matches that this team has played.
         *
         * @param in the number of event matches that this team has played so far.
         */
        public void setMatches(int in) {
            matches = in;
        }

        /**
         *
         * @param inMatches the overall number of matches played by this team.
         */
        public void setOverallMatches(int inMatches) {
            overallMatches = inMatches;

        }


        /**
         *
         * @param inQualifyingPoints the overall qualifying points for this team.
         */
        public void setOverallQualifyingPoints(int inQualifyingPoints) {
            overallQualifyingPoints = inQualifyingPoints;
        }

        /**
         * This method sets the overall rank for this object.
         *
         * @param inRank the overall rank in the tournament.
         */
        public void setOverallRank(int inRank) {
            overallRank = inRank;
        }

        public void setOverallRankingPoints(int inRankingPoints) {
            overallRankingPoints = inRankingPoints;
        }

        /**
         * This method sets the current number of qualifying points for this team.
         *
         * @param in the current number of qualifying points for this team.
         */
        public void setQualifyingPoints(int in) {
            qualifyingPoints = in;
        }

        /**
         * This method sets the ranking points.
         *
         * @param in the ranking points.
         */
        public void setRankingPoints(int in) {
            rankingPoints = in;
        }

        /**
         * This method sets the team number for the team that this object represents.
         *
         * @param in the team number for the team that this object represents.
         */
        public void setTeamNumber(int in) {
            teamNumber = in;
        }

    }


    /**
     * Defaults to destination 2, the pit display.
     */
    public RankInformationMessage() {
        this.messageID = 10004;
        destinationDisplay = 2;
    }

    /**
     * Copies the header already parsed by the receiver, so receive() here reads only the body.
     */
    public RankInformationMessage(BaseMessage message) {

        super(message);
    }

    public int getBlueScore(int index) {
        // Indexes at matchesSent or above return 0; a negative index is not checked and throws.
        if (index < matchesSent) {
            return matches[index].getBlueScore();
        }

        return 0;
    }


    /**
     * This method returns the matches for a specific ranking position.
     *
     * @param rank the ranking position..
     *
     * @return int the number of matches that this team has played.
     */
    public int getMatches(int rank) {
        // Like the other rank accessors, an out-of-range position returns 0 rather than throwing;
        // a negative one is not checked.
        if (rank < teams) {
            return rankings[rank].getMatches();
        }

        return 0;
    }

    /**
     * This method returns the match numbers queued after the last scored match.
     *
     * @return an int array of matches that are to be complete after the match that has just been completed.
     */
    public int[] getMatchesBeingQueued() {
        return matchesBeingQueued;
    }

    /**
     * This method returns the number of matches that have been completed.
     *
     * @return int the number of matches that have been completed.
     */
    public int getMatchesCompleted() {
        return matchesCompleted;
    }

    /**
     * This method returns the number of matches each team plays.
     *
     * @return int the number of matches each team plays.
     */
    public int getMatchesPerTeam() {
        return matchesPerTeam;
    }

    /**
     * This method returns the number of matches sent as part of this object.
     *
     * @return int the number of matches sent as part of this object.
     */
    public int getMatchesSent() {
        return matchesSent;
    }

    public int getMatchNumber(int index) {
        if (index < matchesSent) {
            return matches[index].getNumber();
        }

        return 0;
    }

    /**
     * This method returns the number of teams in the event.
     *
     * @return int the number of teams in the event.
     */
    public int getNumberTeams() {
        return teams;
    }

    /**
     * This method returns the overall matches for a specific ranking position.
     *
     * @param rank the ranking position..
     *
     * @return int the number of matches that this team has played.
     */
    public int getOverallMatches(int rank) {
        if (rank < teams) {
            return rankings[rank].getOverallMatches();
        }

        return 0;
    }

    /**
     * This method returns the overall qualification points for this team.
     *
     * @param rank ranking position in the event.
     *
     * @return int the overall qualification points.
     */
    public int getOverallQualifyingPoints(int rank) {

        if (rank < teams) {
            return rankings[rank].getOverallQualifyingPoints();
        }

        return 0;
    }

    /**
     * This method returns the team rank for this team.
     *
     * @param rank ranking position in the event.
     *
     * @return int the teams rank
     */
    public int getOverallRank(int rank) {
        if (rank < teams) {
            return rankings[rank].getOverallRank();
        }

        return 0;
    }

    /**
     * This method returns the overall ranking points for this team.
     *
     * @param rank ranking position in the event.
     *
     * @return int the teams overall ranking points
     */
    public int getOverallRankingPoints(int rank) {
        if (rank < teams) {
            return rankings[rank].getOverallRankingPoints();
        }

        return 0;
    }

    /**
     * This method returns the qualifying points for this team.
     *
     * @param rank ranking position in the event.
     *
     * @return int the teams event qualifying points
     */
    public int getQualifyingPoints(int rank) {
        if (rank < teams) {
            return rankings[rank].getQualifyingPoints();
        }

        return 0;
    }

    /**
     * This method returns the ranking points for this team.
     *
     * @param rank ranking position in the event.
     *
     * @return int the teams ranking points
     */
    public int getRankingPoints(int rank) {
        if (rank < teams) {
            return rankings[rank].getRankingPoints();
        }

        return 0;
    }

    public int getRedScore(int index) {
        if (index < matchesSent) {
            return matches[index].getRedScore();
        }

        return 0;
    }

    /**
     * This method returns the team number for the specific ranking position.
     *
     * @param rank the ranking position..
     *
     * @return int the team number for this team.
     */
    public int getTeamNumber(int rank) {
        if (rank < teams) {
            return rankings[rank].getTeamNumber();
        }

        return 0;
    }

    /**
     * This method returns the total number of matches for this event.
     *
     * @return int the total number of matches for this event.
     */
    public int getTotalMatches() {
        return totalMatches;
    }

    public int getWinner(int index) {
        if (index < matchesSent) {
            return matches[index].getWinner();
        }

        return 0;
    }

    /**
     * This method returns true if the rankings to be displayed are the overall event rankings.
     *
     * @return boolean true if the rankings to be displayed are the overall event rankings.
     */
    public boolean isDisplayOverall() {
        return displayOverall;
    }

    /**
     * This method reads data into the object from the stream passed in.
     *
     * @param in The DataInputStream to read the object from.
     */
    @Override
    public void receive(DataInputStream in) {
        try {
            // Each ranking takes 36 bytes, so a count larger than the bytes left divided by 36 is
            // rejected before the array is allocated.
            int teamCount = readCount(in, 9 * 4);
            matchesCompleted = in.readInt();
            totalMatches = in.readInt();
            matchesPerTeam = in.readInt();
            // Counted before displayOverall is read, so the check against available() includes the
            // one boolean byte.
            matchesSent = readCount(in, 8 * 4);
            // Read after both counts and before the arrays, matching the order in send.
            displayOverall = in.readBoolean();

            // The arrays are built only after both counts pass, so a bad count leaves the old
            // arrays and any fields set before the failure.
            teams = teamCount;
            rankings = new RankStructure[teams];
            for (int i = 0; i < teams; i++) {
                rankings[i] = new RankStructure();
                rankings[i].receive(in);
            }

            matches = new MatchStructure[matchesSent];
            for (int j = 0; j < matchesSent; j++) {
                matches[j] = new MatchStructure();
                matches[j].receive(in);
            }

            // Each queued entry is one 4-byte int.
            numberMatchesBeingQueued = readCount(in, 4);
            matchesBeingQueued = new int[numberMatchesBeingQueued];

            for (int q = 0; q < numberMatchesBeingQueued; q++) {
                matchesBeingQueued[q] = in.readInt();
            }


        } catch (IOException ioe) {
            // On a rejected count the error is printed and the message keeps partly updated
            // fields; the caller still passes it to the application.
            ioe.printStackTrace();
        }
    }

    /**
     * Reads an entry count and checks that the remaining stream can hold that many entries.
     *
     * @param in the DataInputStream to read the count from.
     * @param entrySize the number of bytes each entry takes in the stream.
     *
     * @return int the entry count.
     */
    private static int readCount(DataInputStream in, int entrySize) throws IOException {
        int count = in.readInt();
        // available() on the receiver's ByteArrayInputStream counts to the end of the 65000-byte
        // buffer, not to the datagram length, so this bound is loose for short packets. Dividing
        // first avoids int overflow that count * entrySize could cause.
        if (count < 0 || count > in.available() / entrySize) {
            throw new IOException("Invalid entry count: " + count);
        }
        return count;
    }

    /**
     * This method writes the object to the data stream passed into the method.
     *
     * @param out the DataOutputStream to write the object to.
     */
    @Override
    public void send(DataOutputStream out) {
        // The header is written first, matching the receiver, which reads BaseMessage before the
        // body.
        super.send(out);
        try {
            out.writeInt(teams);
            out.writeInt(matchesCompleted);
            out.writeInt(totalMatches);
            out.writeInt(matchesPerTeam);
            out.writeInt(matchesSent);
            out.writeBoolean(displayOverall);

            // Assumes rankings and matches were sized through setNumberTeams and setMatchesSent; a
            // count changed without them would index past the arrays.
            for (int i = 0; i < teams; i++) {
                rankings[i].send(out);
            }

            for (int j = 0; j < matchesSent; j++) {
                matches[j].send(out);
            }

            out.writeInt(numberMatchesBeingQueued);

            for (int k = 0; k < numberMatchesBeingQueued; k++) {
                out.writeInt(matchesBeingQueued[k]);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * This method sets the display mode that should be applied.
     *
     * @param displayOverallIn true if the message contains the overall event rankings, false if it is only for a
     * single division.
     */
    public void setDisplayOverall(boolean displayOverallIn) {
        this.displayOverall = displayOverallIn;
    }

    /**
     * This method records the scores for a recent match indexed by the position in the array and not the actual match
     * number.
     *
     * @param index the index in the array of recent matches that this data should go into.
     * @param number the matches number.
     * @param red the matches red score.
     * @param blue the matches blue score.
     * @param winner the matches winner.
     */
    public void setMatchData(int index, int number, int red, int blue, int winner) {
        if (index < matchesSent) {
            matches[index].setNumber(number);
            matches[index].setRedScore(red);
            matches[index].setBlueScore(blue);
            matches[index].setWinner(winner);
        }
    }

    public void setMatches(int rank, int in) {
        if (rank < teams) {
            rankings[rank].setMatches(in);
        }
    }

    /**
     * This method sets the number of matches and which matches are pending after the last match that has been
     * scored.
     *
     * @param numberOfMatches number of matches to queue up.
     * @param currentMatch the last scored match number.
     * @param totalMatches the total number of matches.
     */
    public void setMatchesBeingQueued(int numberOfMatches, int currentMatch, int totalMatches) {
        // The array is sized from the requested count before clamping, so it can have unused
        // trailing zeros.
        this.numberMatchesBeingQueued = numberOfMatches;

        matchesBeingQueued = new int[this.numberMatchesBeingQueued];
        // Matches left after currentMatch. For example, total 50, current 48 and 5 requested give
        // diff 2, so only 49 and 50 are queued.
        int diff = totalMatches - currentMatch;

        if (diff < numberMatchesBeingQueued) {
            numberMatchesBeingQueued = diff;
        }
        // Clamped when currentMatch is past totalMatches; a negative numberOfMatches still makes
        // new int[] throw NegativeArraySizeException first.
        if (numberMatchesBeingQueued < 0) {
            numberMatchesBeingQueued = 0;
        }

        for (int i = 0; i < numberMatchesBeingQueued; i++) {

            // Match numbers run consecutively right after the last scored match.
            matchesBeingQueued[i] = currentMatch + i + 1;
        }

    }

    public void setMatchesCompleted(int in) {
        matchesCompleted = in;
    }

    public void setMatchesPerTeam(int in) {
        matchesPerTeam = in;
    }

    /**
     * Replaces all match entries with empty ones, so call this before setMatchData or
     * setMatchTeams.
     */
    public void setMatchesSent(int in) {
        matchesSent = in;

        matches = new MatchStructure[matchesSent];

        for (int i = 0; i < matchesSent; i++) {
            matches[i] = new MatchStructure();
        }
    }

    public void setMatchTeams(int index, int red1, int red2, int blue1, int blue2) {
        if (index < matchesSent) {
            matches[index].setRed1(red1);
            matches[index].setRed2(red2);
            matches[index].setBlue1(blue1);
            matches[index].setBlue2(blue2);
        }
    }

    /**
     * This method sets the number of teams in the event being represented by this object.
     *
     * @param in the number of teams in the event being represented by this object.
     */
    public void setNumberTeams(int in) {
        // Replaces all ranking entries, so call this before any per-rank setter; those setters
        // ignore ranks at teams or above.
        teams = in;

        rankings = new RankStructure[teams];

        for (int i = 0; i < teams; i++) {
            rankings[i] = new RankStructure();
        }
    }

    /**
     * @param rank the current position of the team in ranking order.
     * @param overall the position of the team in the event.
     * @param matchesIn the total number of matches that this team has completed in this tournament.
     * @param qp the total number of qualification points for this team in this tournament.
     * @param rp the total ranking points for this tournament.
     */
    public void setOverallRankingInfo(int rank, int overall, int matchesIn, int qp, int rp) {
        // Sets the event-wide fields only; the per-division fields are set by their own setters.
        if (rank < teams) {
            rankings[rank].setOverallMatches(matchesIn);
            rankings[rank].setOverallQualifyingPoints(qp);
            rankings[rank].setOverallRank(overall);
            rankings[rank].setOverallRankingPoints(rp);
        }

    }

    public void setQualifyingPoints(int rank, int in) {
        if (rank < teams) {
            rankings[rank].setQualifyingPoints(in);
        }
    }

    /**
     * Sets ranking points, not rank; the rank field itself is never set by any setter.
     */
    public void setRanking(int rank, int in) {
        if (rank < teams) {
            rankings[rank].setRankingPoints(in);
        }
    }

    public void setTeamNumber(int rank, int in) {
        if (rank < teams) {
            rankings[rank].setTeamNumber(in);
        }
    }

    public void setTotalMatches(int in) {
        totalMatches = in;
    }

}
