package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations.DisqualificationStatus;
import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/** @prof_stats_include */
public class Match extends Observable implements TextReadWriteable {
    
    /** Multipler for elim match numbers - Used to get series information from match numbers */
    private static final int ELIM_MULTIPLIER = 10;
    /** Points to award to each team on the winning alliance in a qualification match */
    private static final int QP_WIN = 2;
    /** Points to award to each team on each alliance in case of a tie */
    private static final int QP_TIE = 1;
    /** Points to award the losing alliance in a qualification match */
    private static final int QP_LOSE = 0;
    /** Number of teams on each alliance */
    public static final int TEAMS = 3;
    public static final int TEAMS_ON_FIELD = 2;
    
    public class MatchStartTimeData implements Comparable<MatchStartTimeData> {
        public String matchShortTitle;
        public MatchType type;
        public long startTimeMSec;
        
        /**
         * Compares match start times for sorting start time data
         * 
         * @param right The right hand side of this comparison
         * 
         * @return -1 if left < right, 1 if left > right, 0 if left == right
         */
        @Override
        public int compareTo(MatchStartTimeData right) {
            int returnVal;
            
            returnVal = Long.valueOf(startTimeMSec).compareTo(Long.valueOf(right.startTimeMSec));
            
            return returnVal;
        }
    }
    
    public class TeamRankData implements Comparable<TeamRankData> {
        /**
         * -1 marks a field as not yet filled; dataPopulated relies on that sentinel.
         */
        public int qp = -1;
        public int rp = -1;
        public int score = -1;
        
        /**
         * Compares ranking data for sorting
         * 
         * @param o The object to compare against
         * 
         * @return -1 if left < right, 0 if left == right, 1 if left > right
         */
        @Override
        public int compareTo(TeamRankData o) {
            int returnVal;
            
            // Ordering uses score alone, so qp and rp take no part in sorting.
            returnVal = Integer.valueOf(score).compareTo(Integer.valueOf(o.score));
            
            return returnVal;
        }
        
        /**
         * True only when qp, rp and score have all been set away from -1.
         */
        public boolean dataPopulated() {
            boolean returnVal = false;
            
            if (rp != -1 && qp != -1 && score != -1) {
                returnVal = true;
            }
            
            return returnVal;
        }
    }
    
    private class MatchRankData {
        public TeamRankData redTeamRankData;
        public TeamRankData blueTeamRankData;
        
        public MatchRankData() {
            redTeamRankData = new TeamRankData();
            blueTeamRankData = new TeamRankData();
        }
    }
    
    /**@prof_stats_exclude */
    private int division;
    /**@prof_stats_exclude */
    private MatchType matchType;
    /**@prof_stats_exclude */
    private int number;
    /**@prof_stats_exclude */
    private Team redTeam[];
    /**@prof_stats_exclude */
    private Team blueTeam[];
    /**@prof_stats_exclude */
    private boolean redYellowCardReceived[];
    /**@prof_stats_exclude */
    private boolean redDQ[];
    /**@prof_stats_exclude */
    private boolean redNoShow[];
    /**@prof_stats_exclude */
    private boolean blueYellowCardReceived[];
    /**@prof_stats_exclude */
    private boolean blueDQ[];
    /**@prof_stats_exclude */
    private boolean blueNoShow[];
    /**@prof_stats_exclude */
    private boolean redSurrogate[];
    /**@prof_stats_exclude */
    private boolean blueSurrogate[];
    /**@prof_stats_exclude */
    protected RelicRecoveryScore redScore;
    /**@prof_stats_exclude */
    protected RelicRecoveryScore blueScore;
    /**@prof_stats_exclude */
    private boolean saved;
    /**@prof_stats_exclude */
    private boolean resultsDisplayed;
    /**@prof_stats_exclude */
    private Timer forceDisplayedTimer;
    /**@prof_stats_exclude */
    private ArrayList<Long> matchStartTime_msec = new ArrayList<>();
    
    /**
     * C-Tor, resets data
     */
    public Match() {
        reset();
        
    }
    
    /**
     * Copy constructor
     * 
     * @param in The match to copy
     */
    public Match(Match in) {
        division = in.division;
        matchType = in.matchType;
        number = in.number;
        
        redScore = new RelicRecoveryScore(in.redScore);
        blueScore = new RelicRecoveryScore(in.blueScore);
        saved = in.saved;
        
        redTeam = new Team[TEAMS];
        blueTeam = new Team[TEAMS];
        
        redYellowCardReceived = new boolean[TEAMS];
        redDQ = new boolean[TEAMS];
        redNoShow = new boolean[TEAMS];
        
        blueYellowCardReceived = new boolean[TEAMS];
        blueDQ = new boolean[TEAMS];
        blueNoShow = new boolean[TEAMS];
        
        redSurrogate = new boolean[TEAMS];
        blueSurrogate = new boolean[TEAMS];
        
        for (int i = 0; i < TEAMS; i++) {
            // Team objects are shared with the source match, not cloned.
            redTeam[i] = in.redTeam[i];
            blueTeam[i] = in.blueTeam[i];
            
            redYellowCardReceived[i] = in.redYellowCardReceived[i];
            redDQ[i] = in.redDQ[i];
            redNoShow[i] = in.redNoShow[i];
            
            blueYellowCardReceived[i] = in.blueYellowCardReceived[i];
            blueDQ[i] = in.blueDQ[i];
            blueNoShow[i] = in.blueNoShow[i];
            
            redSurrogate[i] = in.redSurrogate[i];
            blueSurrogate[i] = in.blueSurrogate[i];
        }
        
        // Start times are copied into a new list, so the two matches do not share it. Team objects
        // and score objects are handled differently: teams are shared by reference, scores are
        // copied through RelicRecoveryScore.
        matchStartTime_msec = new ArrayList<>(in.matchStartTime_msec.size());
        for (long startData : in.matchStartTime_msec) {
            matchStartTime_msec.add(startData);
        }
    }
    
    /**
     * Qualification ranking rule: an alliance counts as disqualified only when every one of its
     * teams is disqualified. The winner gets QP_WIN, the loser QP_LOSE, and both get QP_TIE on
     * equal total scores. RP for both sides comes from the loser's unpenalized score, or from the
     * lower unpenalized score on a tie. For example, red 120 total (100 unpenalized) against blue
     * 90 total (80 unpenalized) gives red 2 QP and 80 RP, and blue 0 QP and 80 RP.
     */
    private MatchRankData calculateRankingData(RelicRecoveryScore redScoreIn, RelicRecoveryScore blueScoreIn) {
        boolean redAllianceDQ = true;
        boolean blueAllianceDQ = true;
        int i = 0;
        
        // Starting from true and AND-ing each flag means the alliance is disqualified only if all
        // of its teams are; a single disqualified team does not disqualify the alliance here. Only
        // the TEAMS_ON_FIELD slots hold qualification teams; the third stays empty.
        for (i = 0; i < TEAMS_ON_FIELD; i++) {
            redAllianceDQ &= redDQ[i];
        }
        for (i = 0; i < TEAMS_ON_FIELD; i++) {
            blueAllianceDQ &= blueDQ[i];
        }
        
        int redQP = QP_LOSE;
        int blueQP = QP_LOSE;
        int redRP = 0;
        int blueRP = 0;
        
        int redUnPen = redScoreIn.getUnpenalizedScore();
        int blueUnPen = blueScoreIn.getUnpenalizedScore();
        
        /* Temporary variable used to calculate RP */
        int redTemp;
        /* Temporary variable used to calculate RP */
        int blueTemp;
        
        if (!redAllianceDQ && !blueAllianceDQ) {
            // Winner and loser are decided by total score, which includes penalties, while RP uses
            // the unpenalized score.
            if (redScoreIn.getTotalScore() > blueScoreIn.getTotalScore()) {
                redQP = QP_WIN;
                redRP = blueUnPen;
                
                blueQP = QP_LOSE;
                blueRP = blueUnPen;
            } else if (redScoreIn.getTotalScore() == blueScoreIn.getTotalScore()) {
                // On a tie both alliances receive the smaller unpenalized score as RP, e.g. 100
                // against 80 gives each alliance 80.
                int tie = (redUnPen < blueUnPen) ? redUnPen : blueUnPen;
                
                redQP = QP_TIE;
                redRP = tie;
                
                blueQP = QP_TIE;
                blueRP = tie;
            } else {
                redQP = QP_LOSE;
                redRP = redUnPen;
                
                blueQP = QP_WIN;
                blueRP = redUnPen;
            }
        } else if (redAllianceDQ && !blueAllianceDQ) {
            redQP = QP_LOSE;
            redRP = 0;
            
            blueQP = QP_WIN;
            blueRP = blueUnPen;
        } else if (!redAllianceDQ && blueAllianceDQ) {
            redQP = QP_WIN;
            redRP = redUnPen;
            
            blueQP = QP_LOSE;
            blueRP = 0;
        } else /* Both alliances disqualified, no QP */ {
            // With both alliances disqualified, only the alliance with the strictly higher
            // unpenalized score keeps it as RP; on equal unpenalized scores both get 0.
            redTemp = redScoreIn.getUnpenalizedScore();
            blueTemp = blueScoreIn.getUnpenalizedScore();
            
            redQP = QP_LOSE;
            redRP = (redTemp > blueTemp) ? redTemp : 0;
            
            blueQP = QP_LOSE;
            blueRP = (redTemp < blueTemp) ? blueTemp : 0;
        }
        
        MatchRankData rankData = new MatchRankData();
        
        rankData.blueTeamRankData.qp = blueQP;
        rankData.blueTeamRankData.rp = blueRP;
        // The rank score field holds the penalized total, and TeamRankData sorts on this value.
        rankData.blueTeamRankData.score = blueScoreIn.getTotalScore();
        
        rankData.redTeamRankData.qp = redQP;
        rankData.redTeamRankData.rp = redRP;
        rankData.redTeamRankData.score = redScoreIn.getTotalScore();
        
        return rankData;
    }
    
    public void clearCycleTimes() {
        matchStartTime_msec.clear();
    }
    
    @Override
    public final int compareTo(TextReadWriteable in) {
        final int greater = 1;
        final int less = -1;
        final int equals = 0;
        
        int result = -1;
        Match temp = (Match) in;
        
        /*
         * Sort by division, then elim/qual, then by match number
         */
        int div = temp.getDivision();
        int num = temp.getNumber();
        
        if (division > div) {
            result = greater;
        } else if (division < div) {
            result = less;
        } else {
            // Matches order by division, then by MatchType enum order, then by number.
            int typeComp = matchType.compareTo(temp.getMatchType());
            if (typeComp > 0) {
                result = greater;
            } else if (typeComp < 0) {
                result = less;
            } else {
                if (number > num) {
                    result = greater;
                } else if (number < num) {
                    result = less;
                } else {
                    result = equals;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Creates a file string from all relevant components of this data type
     * 
     * @return A file string
     */
    @Override
    public final String createFileString() {
        int i = 0;
        // Field order in this file string must exactly match the reads in parseString: division,
        // type ordinal, number, the count of start times followed by each time, red teams, blue
        // teams, red status, red cards, blue status, blue cards, red surrogates, blue surrogates,
        // saved flag, red score, blue score.
        StringBuffer returnVal = new StringBuffer();
        
        /* Output division */
        returnVal.append(division);
        /* Output match type */
        returnVal.append("|");
        // The match type is stored by enum ordinal, so reordering MatchType changes the meaning of
        // saved files.
        returnVal.append(matchType.ordinal());
        /* Output match number */
        returnVal.append("|");
        returnVal.append(number);
        
        /* Output match start time data */
        returnVal.append("|");
        returnVal.append(matchStartTime_msec.size());
        // Each start time is followed by its own separator, so the red team section that follows
        // begins with a doubled "|" and yields an empty field between them.
        returnVal.append("|");
        for (long time : matchStartTime_msec) {
            returnVal.append(time);
            returnVal.append("|");
        }
        
        /* Output red alliance team numbers */
        for (i = 0; i < TEAMS; i++) {
            returnVal.append("|");
            returnVal.append(redTeam[i].getNumber());
        }
        
        /* Output blue alliance team numbers */
        for (i = 0; i < TEAMS; i++) {
            returnVal.append("|");
            returnVal.append(blueTeam[i].getNumber());
        }
        
        /* Output the status of red alliance team disqualifications: 0 = ok, 1 = no show, 2 = DQ */
        int state;
        for (i = 0; i < TEAMS; i++) {
            // Status code 0 means ok, 1 means no-show and 2 means disqualified. No-show takes
            // precedence, so a team flagged both ways is saved as 1 and reloads as no-show only.
            state = 0;
            if (redNoShow[i]) {
                state = 1;
            } else if (redDQ[i]) {
                state = 2;
            }
            
            returnVal.append("|");
            returnVal.append(state);
        }
        
        /* Output the status of red alliance team yellow cards */
        for (i = 0; i < TEAMS; i++) {
            returnVal.append("|");
            // Yellow cards are written as the words true or false, unlike the 0 and 1 used for
            // surrogates and the saved flag.
            returnVal.append(redYellowCardReceived[i]);
        }
        
        /* Output the status of blue alliance team disqualifications */
        for (i = 0; i < TEAMS; i++) {
            state = 0;
            if (blueNoShow[i]) {
                state = 1;
            } else if (blueDQ[i]) {
                state = 2;
            }
            
            returnVal.append("|");
            returnVal.append(state);
        }
        
        /* Output the status of blue alliance team yellow cards */
        for (i = 0; i < TEAMS; i++) {
            returnVal.append("|");
            returnVal.append(blueYellowCardReceived[i]);
        }
        
        /* Write red alliance team surrogate status */
        for (i = 0; i < TEAMS; i++) {
            returnVal.append("|");
            if (redSurrogate[i]) {
                returnVal.append("1");
            } else {
                returnVal.append("0");
            }
        }
        
        /* Write blue alliance team surrogate status */
        for (i = 0; i < TEAMS; i++) {
            returnVal.append("|");
            if (blueSurrogate[i]) {
                returnVal.append("1");
            } else {
                returnVal.append("0");
            }
        }
        
        /* Output saved state */
        returnVal.append("|");
        if (saved) {
            returnVal.append("1");
        } else {
            returnVal.append("0");
        }
        returnVal.append("|");
        returnVal.append(redScore.createFileString());
        returnVal.append("|");
        returnVal.append(blueScore.createFileString());
        
        return returnVal.toString();
    }
    
    public final String createSummaryString(String delimiter) {
        // Match
        int i = 0;
        String result = "" + getShortString() + delimiter + matchType;
        
        for (; i < TEAMS;) {
            result += delimiter + redTeam[i++].getNumber();
        }
        
        for (i = 0; i < TEAMS;) {
            result += delimiter + blueTeam[i++].getNumber();
        }
        
        result += delimiter + redScore.getUnpenalizedScore();
        result += delimiter + redScore.getTotalScore();
        
        result += delimiter + blueScore.getUnpenalizedScore();
        result += delimiter + blueScore.getTotalScore();
        
        String winStr = getWinString();
        
        // Result
        result += delimiter + winStr;
        
        return result;
    }
    
    /**
     * Determines if a team gets RP and/or qual points form the match
     * 
     * @param team The team number to compare
     * @param filterForDisplay TRUE to take into account a permanent lock on the match results to prevent displaying them prior to approval, FALSE to not use this condition in the calculation
     * 
     * @return TRUE if the team played in the match and had results saved for the match, FALSE if otherwise
     */
    public final boolean doesTeamGetRPAndQP(int team, boolean filterForDisplay) {
        // Only slots 0 and 1 of each alliance are checked, which matches TEAMS_ON_FIELD. A team in
        // slot 2 never gets credit here.
        boolean credit = (redTeam[0].getNumber() == team) && !(redSurrogate[0]);
        credit = credit || ((redTeam[1].getNumber() == team) && !(redSurrogate[1]));

        credit = credit || ((blueTeam[0].getNumber() == team) && !(blueSurrogate[0]));
        credit = credit || ((blueTeam[1].getNumber() == team) && !(blueSurrogate[1]));
        
        // Credit also requires saved scores and, when filtering for display, results that are not
        // held back by a display delay.
        credit = credit && saved;
        
        if (filterForDisplay) {
            credit = credit && resultsDisplayed;
        }
        
        return credit;
    }
    
    @Override
    public final boolean equals(Object in) {
        boolean equal = false;
        
        if (in != null && in.getClass() == getClass()) {
            Match temp = (Match) in;
            
            // Equality and hashCode use only division, match type and number, so two matches with
            // different teams or scores still compare equal.
            if (number == temp.getNumber() && division == temp.getDivision() && matchType == temp.matchType) {
                equal = true;
            }
        }
        
        return equal;
    }
    
    /**
     * Fetches whether or not a blue alliance member has been disqualified from the match
     * 
     * @return TRUE if the team has been disqualified, FALSE otherwise
     */
    public final boolean getBlueDQ(int index) {
        // Only the upper bound is checked; a negative index is not caught here.
        if (index < blueDQ.length) {
            return blueDQ[index];
        } else {
            return false;
        }
    }
    
    /**
     * Fetches whether or not a blue alliance member has been marked as no show from the match
     * 
     * @return TRUE if the team has been marked as no show, FALSE otherwise
     */
    public final boolean getBlueNoShow(int index) {
        if (index < blueNoShow.length) {
            return blueNoShow[index];
        } else {
            return false;
        }
    }
    
    /**
     * Fetches the score of the match for the blue alliance
     * 
     * @return A RelicRecoveryScore containing the data for the blue alliance
     */
    public final RelicRecoveryScore getBlueScore() {
        return blueScore;
    }
    
    /**
     * Fetches whether or not a blue alliance team is a surrogate
     * 
     * @return TRUE if the team is a surrogate, FALSE otherwise
     */
    public final boolean getBlueSurrogate(int index) {
        if (index < blueSurrogate.length) {
            return blueSurrogate[index];
        } else {
            return false;
        }
    }
    
    /**
     * Fetches the indicated blue alliance team
     * 
     * @return A an object descibing a team
     */
    public final Team getBlueTeam(int index) {
        if (index < blueTeam.length) {
            return blueTeam[index];
        } else {
            return null;
        }
    }
    
    /**
     * Fetches a string representing the blue team number, suffixes the result with * if the team is a surrogate
     * @param idx Index of the desired team
     * 
     * @return A string representing the team number for the alliance and position defined in the method call
     */
    public final String getBlueTeamNumberString(int idx) {
        // Throws if the index is out of range, because getBlueTeam then returns null.
        String result = "" + getBlueTeam(idx).getNumber();
        if(getBlueSurrogate(idx)) {
            result += "*";
        }
        return result;
    }
    
    /**
     * Fetches whether or not a blue alliance member has received a yellow card
     * 
     * @return TRUE if a yellow card has been received, FALSE otherwise
     */
    public final boolean getBlueYellowCardReceived(int index) {
        if (index < blueYellowCardReceived.length) {
            return blueYellowCardReceived[index];
        } else {
            return false;
        }
    }
    
    /**
     * Fetches the disqualification status of a match
     * 
     * @return A DisqualificationStatus showing which alliance(s) have a disqualified team
     */
    public final DisqualificationStatus getDisqualificationStatus() {
        DisqualificationStatus ds = DisqualificationStatus.NONE;
        
        if (isRedDQ() && isBlueDQ()) {
            ds = DisqualificationStatus.BOTH;
        } else if (isRedDQ()) {
            ds = DisqualificationStatus.RED;
        } else if (isBlueDQ()) {
            ds = DisqualificationStatus.BLUE;
        }
        
        return ds;
    }
    
    /**
     * Gets the division number
     * 
     * @return Division number
     */
    public final int getDivision() {
        return division;
    }
    
    public final ArrayList<MatchStartTimeData> getMatchStartTimes() {
        ArrayList<MatchStartTimeData> startTimes = new ArrayList<>(matchStartTime_msec.size());
        
        for (long startTime_msec : matchStartTime_msec) {
            MatchStartTimeData mstd = new MatchStartTimeData();
            
            // Every entry gets the same title and type; only the start time differs.
            mstd.matchShortTitle = getShortString();
            mstd.startTimeMSec = startTime_msec;
            mstd.type = matchType;
            
            startTimes.add(mstd);
        }
        
        return startTimes;
    }
    
    /**
     * Gets the match type
     * 
     * @return Match type
     */
    public final MatchType getMatchType() {
        return matchType;
    }
    
    /**
     * Gets the number for this match
     * 
     * @return Number for this match
     */
    public final int getNumber() {
        return number;
    }
    
    /**
     * Fetches match results summary for a specific team. Results may not be displayable depending on lock state variables, check to ensure the match is saved and that it is permitted to display results if applicable.
     * 
     * @param team The team to lookup
     * 
     * @return A TeamRankData object representing the score data a team received in the match
     */
    public final TeamRankData getRankDataForTeam(int team) {
        // Ranking data is recomputed from the current scores on every call rather than read from a
        // cache.
        MatchRankData rankData = calculateRankingData(redScore, blueScore);
        TeamRankData teamData = new TeamRankData();
        
        /* Find team and pull score data */
        int i = 0;
        for (i = 0; i < redTeam.length; i++) {
            if (redTeam[i].getNumber() == team) {
                // A team that is disqualified or a no-show, and not a surrogate, gets an explicit
                // all-zero record. A surrogate keeps the unpopulated -1 record, so the caller can
                // tell that the match does not count for it.
                if (!redSurrogate[i] && !redDQ[i] && !redNoShow[i]) {
                    teamData = rankData.redTeamRankData;
                } else if (!redSurrogate[i]) {
                    teamData = new TeamRankData();
                    teamData.rp = 0;
                    teamData.qp = 0;
                    teamData.score = 0;
                }
                // Only the first red slot with a matching number is considered.
                break;
            }
        }
        // The blue alliance is searched only when red gave no populated result, so a surrogate on
        // red can still be matched on blue.
        if (!teamData.dataPopulated()) {
            for (i = 0; i < blueTeam.length; i++) {
                if (blueTeam[i].getNumber() == team) {
                    if (!blueSurrogate[i] && !blueDQ[i] && !blueNoShow[i]) {
                        teamData = rankData.blueTeamRankData;
                    } else if (!blueSurrogate[i]) {
                        teamData = new TeamRankData();
                        teamData.rp = 0;
                        teamData.qp = 0;
                        teamData.score = 0;
                    }
                    break;
                }
            }
        }
        
        return teamData;
    }
    
    /**
     * Fetches whether or not a red alliance member has been disqualified from the match
     * 
     * @return TRUE if the team has been disqualified, FALSE otherwise
     */
    public final boolean getRedDQ(int index) {
        if (index < redDQ.length) {
            return redDQ[index];
        } else {
            return false;
        }
    }
    
    /**
     * Fetches whether or not a red alliance member has been marked as no show from the match
     * 
     * @return TRUE if the team has been marked as no show, FALSE otherwise
     */
    public final boolean getRedNoShow(int index) {
        if (index < redNoShow.length) {
            return redNoShow[index];
        } else {
            return false;
        }
    }
    
    /**
     * Fetches the score of the match for the red alliance
     * 
     * @return A RelicRecoveryScore containing the data for the red alliance
     */
    public final RelicRecoveryScore getRedScore() {
        return redScore;
    }
    
    /**
     * Fetches whether or not a red alliance team is a surrogate
     * 
     * @return TRUE if the team is a surrogate, FALSE otherwise
     */
    public final boolean getRedSurrogate(int index) {
        if (index < redSurrogate.length) {
            return redSurrogate[index];
        } else {
            return false;
        }
    }
    
    /**
     * Fetches the indicated red alliance team
     * 
     * @return A an object descibing a team
     */
    public final Team getRedTeam(int index) {
        if (index < redTeam.length) {
            return redTeam[index];
        } else {
            return null;
        }
    }
    
    /**
     * Fetches a string representing the red team number, suffixes the result with * if the team is a surrogate
     * @param idx Index of the desired team
     * 
     * @return A string representing the team number for the alliance and position defined in the method call
     */
    public final String getRedTeamNumberString(int idx) {
        String result = "" + getRedTeam(idx).getNumber();
        if(getRedSurrogate(idx)) {
            result += "*";
        }
        return result;
    }
    
    /**
     * Fetches whether or not a red alliance member has received a yellow card
     * 
     * @return TRUE if a yellow card has been received, FALSE otherwise
     */
    public final boolean getRedYellowCardReceived(int index) {
        if (index < redYellowCardReceived.length) {
            return redYellowCardReceived[index];
        } else {
            return false;
        }
    }
    
    /**
     * Gets the series data for this match (only elimination matches would have series data)
     * 
     * @return Series data for this match
     */
    public final int getSeries() {
        int result = 0;
        
        if (matchType.isElimination()) {
            // Elimination numbers encode series times ELIM_MULTIPLIER plus the match within the
            // series. For example, 23 means series 2, match 3.
            result = number / ELIM_MULTIPLIER;
        }
        
        return result;
    }
    
    /**
     * Gets a short title for this match
     * 
     * @return The short name of the match type, a dash and the match number; non-final elimination matches show series and match within the series
     */
    public final String getShortString() {
        String result = matchType.getShortName() + "-";
        
        // The elimination check here compares the type string, while getSeries uses
        // isElimination(); the two must agree for the title and the series to match.
        if (matchType.getType().equalsIgnoreCase("Elimination")) {
            if (matchType.equals(MatchType.FINAL)) {
                result += number;
            } else {
                // Non-final elimination matches are shown as series-match. For example, number 23
                // gives "<short name>-2-3".
                result += (number / ELIM_MULTIPLIER) + "-" + (number % ELIM_MULTIPLIER);
            }
        } else {
            result += number;
        }
        
        return result;
    }
    
    /**
     * Fetches a string that represents the match winner and final score
     * 
     * @return A string representing the winner and final score, or empty string if the scores have not been saved
     */
    public final String getWinString() {
        String returnVal = "";
        
        if (saved) {
            String redStr = "";
            String blueStr = "";
            String win = "";
            
            if (isRedDQ()) {
                redStr = "DQ";
            } else {
                redStr = String.valueOf(redScore.getTotalScore());
            }
            if (isBlueDQ()) {
                blueStr = "DQ";
            } else {
                blueStr = String.valueOf(blueScore.getTotalScore());
            }
            
            // If neither alliance wins, the result is reported as a tie. This includes
            // qualification cases where a disqualified alliance had the higher total.
            if (isRedWinner()) {
                win = "R";
            } else if (isBlueWinner()) {
                win = "B";
            } else {
                win = "T";
            }
            
            returnVal = redStr + "-" + blueStr + " " + win;
        }
        
        return returnVal;
    }
    
    @Override
    public final int hashCode() {
        int hash = 7;
        
        hash = 89 * hash + this.division;
        hash = 89 * hash + (this.matchType != null ? this.matchType.hashCode() : 0);
        hash = 89 * hash + this.number;
        
        return hash;
    }
    
    /**
     * Checks to see if the results have been displayed yet
     * 
     * @return TRUE if results should be shown, FALSE if otherwise
     */
    public final boolean haveResultsBeenDisplayed() {
        return resultsDisplayed;
    }
    
    /**
     * Gets whether or not blue alliance has been disqualified
     * 
     * @return TRUE if the blue alliance has been disqualified, FALSE otherwise
     */
    public final boolean isBlueDQ() {
        // The disqualification rule depends on match type. In qualification matches every team
        // on the field must be disqualified, so the value starts true and is AND-ed over the
        // TEAMS_ON_FIELD slots. In elimination matches a single disqualified team is enough, so
        // the value starts false and is OR-ed.
        boolean returnVal = !matchType.isElimination();
        
        for (int i = 0; i < TEAMS; i++) {
            if (!matchType.isElimination()) {
                returnVal = returnVal && (blueDQ[i] || i >= TEAMS_ON_FIELD);
            } else {
                returnVal = returnVal || blueDQ[i];
            }
        }
        
        return returnVal;
    }
    
    /**
     * Gets whether or not blue alliance is the winner of the match
     * 
     * @return TRUE if blue alliance is the winner, FALSE otherwise
     */
    public final boolean isBlueWinner() {
        boolean returnVal = false;
        
        if (saved) {
            // In elimination matches a disqualified opponent gives the win regardless of score.
            // Otherwise a strictly higher total is needed, so a tie leaves both winner methods
            // false.
            if (matchType.isElimination() && isRedDQ()) {
                returnVal = true;
            } else if (!isBlueDQ() && blueScore.getTotalScore() > redScore.getTotalScore()) {
                returnVal = true;
            }
        }
        
        return returnVal;
    }
    
    /**
     * Gets whether or not red alliance has been disqualified
     * 
     * @return TRUE if the red alliance has been disqualified, FALSE otherwise
     */
    public final boolean isRedDQ() {
        // Same rule as isBlueDQ: all teams on the field in qualification matches, any one team in
        // elimination matches.
        boolean returnVal = !matchType.isElimination();
        
        for (int i = 0; i < TEAMS; i++) {
            if (!matchType.isElimination()) {
                returnVal = returnVal && (redDQ[i] || i >= TEAMS_ON_FIELD);
            } else {
                returnVal = returnVal || redDQ[i];
            }
        }
        
        return returnVal;
    }
    
    /**
     * Gets whether or not red alliance is the winner of the match
     * 
     * @return TRUE if red alliance is the winner, FALSE otherwise
     */
    public final boolean isRedWinner() {
        boolean returnVal = false;
        
        if (saved) {
            // Mirror of isBlueWinner for the red alliance.
            if (matchType.isElimination() && isBlueDQ()) {
                returnVal = true;
            } else if (!isRedDQ() && redScore.getTotalScore() > blueScore.getTotalScore()) {
                returnVal = true;
            }
        }
        
        return returnVal;
    }
    
    /**
     * Returns if the scores have been saved. Depending on lock state variables, this does not indicate if the scores are displayable on screen.
     * 
     * @return TRUE if scores have been saved, FALSE otherwise
     */
    public final boolean isSaved() {
        return saved;
    }
    
    public final void markMatchStartTime() {
        // Start times are wall-clock milliseconds and are added on each call, so repeated starts
        // build up until clearCycleTimes is called.
        matchStartTime_msec.add(new Date().getTime());
    }
    
    @Override
    public final boolean parseString(StringTokenizerHelper helper) {
        // New score objects are created first, so a parse failure never leaves the previous scores
        // in place.
        redScore = new RelicRecoveryScore();
        blueScore = new RelicRecoveryScore();
        
        // Initialize variables
        boolean success = false;
        int temp = 0;
        
        /* Read division and MatchType */
        division = helper.readNextInt();
        temp = helper.readNextInt();
        
        for (MatchType mtTemp : MatchType.values()) {
            // success becomes true only when the type ordinal matches a MatchType. All team,
            // status and surrogate fields below are applied only while it holds.
            if (helper.getSuccess() && temp == mtTemp.ordinal()) {
                matchType = mtTemp;
                success = true;
            }
        }
        
        /* Read match number */
        number = helper.readNextInt();
        
        /* Read match start time data */
        int times = helper.readNextInt();
        // The start time list is rebuilt from the count that was read, replacing any times held
        // before.
        matchStartTime_msec = new ArrayList<>(times);
        for (int i = 0; i < times; i++) {
            matchStartTime_msec.add(helper.readNextLong());
        }
        
        TeamController tc = TeamController.getInstance();
        
        /* Read team numbers for red alliance */
        int i = 0;
        for (; i < TEAMS; i++) {
            temp = helper.readNextInt();
            if (helper.getSuccess() && success) {
                /* Find matching Team object by number */
                Team t = tc.getTeam(temp);
                
                // An existing team from TeamController is shared by reference. An unknown number
                // gets a new Team that is not registered with the controller.
                if (t != null) {
                    /* TeamController contained matching team, populate redTeam array with existing team */
                    redTeam[i] = t;
                } else {
                    /* TeamController did not contain the team, create a new one in the redTeam array */
                    redTeam[i] = new Team();
                    redTeam[i].setNumber(temp);
                }
                success = true;
            }
        }
        
        /* Read team numbers for blue alliance */
        for (i = 0; i < TEAMS; i++) {
            temp = helper.readNextInt();
            if (helper.getSuccess() && success) {
                /* Find matching Team object by number */
                Team t = tc.getTeam(temp);
                
                if (t != null) {
                    /* TeamController contained matching team, populate blueTeam array with existing team */
                    blueTeam[i] = t;
                } else {
                    /* TeamController did not contain the team, create a new one in the blueTeam array */
                    blueTeam[i] = new Team();
                    blueTeam[i].setNumber(temp);
                }
            }
        }
        
        /* Read the disqualification status of the red alliance teams */
        for (i = 0; i < TEAMS; i++) {
            temp = helper.readNextInt();
            if (helper.getSuccess() && success) {
                // Each code maps to at most one of no-show and disqualified. Any code other than 1
                // or 2 clears both flags.
                redNoShow[i] = temp == 1;
                redDQ[i] = temp == 2;
            }
        }
        
        /* Read the yellow card state of the red alliance teams */
        for (i = 0; i < TEAMS; i++) {
            // Yellow cards are read even when success is false, unlike the status and surrogate
            // fields.
            redYellowCardReceived[i] = helper.readNextBoolean();
        }
        
        /* Read the disqualification status of the blue alliance teams */
        for (i = 0; i < TEAMS; i++) {
            temp = helper.readNextInt();
            if (helper.getSuccess() && success) {
                blueNoShow[i] = temp == 1;
                blueDQ[i] = temp == 2;
            }
        }
        
        /* Read the yellow card state of the blue alliance teams */
        for (i = 0; i < TEAMS; i++) {
            blueYellowCardReceived[i] = helper.readNextBoolean();
        }
        
        /* Read the surrogate status of the red alliance teams */
        for (i = 0; i < TEAMS; i++) {
            temp = helper.readNextInt();
            if (helper.getSuccess() && success) {
                if (temp == 1) {
                    redSurrogate[i] = true;
                } else {
                    redSurrogate[i] = false;
                }
            }
        }
        
        /* Read the surrogate status of the blue alliance teams */
        for (i = 0; i < TEAMS; i++) {
            temp = helper.readNextInt();
            if (helper.getSuccess() && success) {
                if (temp == 1) {
                    blueSurrogate[i] = true;
                } else {
                    blueSurrogate[i] = false;
                }
            }
        }
        
        /* Read saved state */
        temp = helper.readNextInt();
        // A saved value of 1 also marks results as displayed, so a reloaded match never stays
        // hidden behind a display delay; any value other than 1 leaves resultsDisplayed as it was.
        if (1 == temp) {
            saved = true;
            resultsDisplayed = true;
        } else {
            saved = false;
        }
        
        /* Read red score and blue scores */
        redScore.parseString(helper);
        blueScore.parseString(helper);
        
        return success;
    }
    
    /**
     * Resets all match variables
     */
    @Override
    public final void reset() {
        // Reset restores division 1, qualification type, number 0 and fresh Team placeholders.
        // resultsDisplayed and the list of start times are not cleared here.
        division = 1;
        matchType = MatchType.QUALIFICATION;
        number = 0;
        redScore = new RelicRecoveryScore();
        blueScore = new RelicRecoveryScore();
        saved = false;
        redTeam = new Team[TEAMS];
        blueTeam = new Team[TEAMS];
        redDQ = new boolean[TEAMS];
        redYellowCardReceived = new boolean[TEAMS];
        redNoShow = new boolean[TEAMS];
        blueDQ = new boolean[TEAMS];
        blueYellowCardReceived = new boolean[TEAMS];
        blueNoShow = new boolean[TEAMS];
        redSurrogate = new boolean[TEAMS];
        blueSurrogate = new boolean[TEAMS];
        
        for (int i = 0; i < TEAMS; i++) {
            redTeam[i] = new Team();
            blueTeam[i] = new Team();
            redYellowCardReceived[i] = false;
            redDQ[i] = false;
            redNoShow[i] = false;
            blueYellowCardReceived[i] = false;
            blueDQ[i] = false;
            blueNoShow[i] = false;
            redSurrogate[i] = false;
            blueSurrogate[i] = false;
        }
        
    }
    
    public final void resetScore() {
        saved = false;
        resultsDisplayed = false;
        
        setChanged();
        notifyObservers();
    }
    
    /**
     * Saves the scores for the match
     * 
     * @param redScoreIn RelicRecoveryScore for the red alliance
     * @param blueScoreIn RelicRecoveryScore for the blue alliance
     * @param delay TRUE if results should not be displayed immediately
     * @param delayPeriod Time to delay announcement of results in minutes
     */
    public final void saveScores(RelicRecoveryScore redScoreIn, RelicRecoveryScore blueScoreIn, boolean delay, int delayPeriod) {
        
        // Scores are stored only on the first save. A later call leaves the scores unchanged but
        // still notifies observers; resetScore must clear saved before new scores can replace the
        // old ones.
        if (!saved) {
            saved = true;
            resultsDisplayed = !delay;
            // The passed score objects are kept by reference, not copied, so later changes made by
            // the caller show up in this match.
            redScore = redScoreIn;
            blueScore = blueScoreIn;
            
            updateRankingData(redScore, blueScore);
            
            // Any timer left from an earlier delayed save is cancelled first, so that only one
            // pending reveal exists at a time.
            if (delay) {
                if (forceDisplayedTimer != null) {
                    forceDisplayedTimer.cancel();
                }
                
                forceDisplayedTimer = new Timer();
                forceDisplayedTimer.schedule(new TimerTask() {
                    
                    @Override
                    public void run() {
                        // This runs on the Timer thread and writes resultsDisplayed and
                        // forceDisplayedTimer without synchronization.
                        resultsDisplayed = true;
                        forceDisplayedTimer.cancel();
                        forceDisplayedTimer = null;
                    }
                },
                        TimeUnit.MINUTES.toMillis(delayPeriod));
            }
        }
        
        setChanged();
        notifyObservers();
    }
    
    /**
     * Sets whether or not a blue alliance member has been disqualified from the match
     * 
     * @param in TRUE if the team has been disqualified, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setBlueDQ(boolean in, int index) {
        if (index < blueDQ.length) {
            blueDQ[index] = in;
        }
    }
    
    /**
     * Sets whether or not a blue alliance member has been marked as no show from the match
     * 
     * @param in TRUE if the team has been marked no show, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setBlueNoShow(boolean in, int index) {
        if (index < blueNoShow.length) {
            blueNoShow[index] = in;
        }
    }
    
    /**
     * Sets whether or not a blue alliance team is a surrogate
     * 
     * @param in TRUE if the team is a surrogate, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setBlueSurrogate(boolean in, int index) {
        if (index < blueSurrogate.length) {
            blueSurrogate[index] = in;
        }
    }
    
    /**
     * Sets the blue alliance team
     * 
     * @param in Object describing a team
     * @param index Index of the desired team
     */
    public final void setBlueTeam(Team in, int index) {
        if (index < blueTeam.length) {
            blueTeam[index] = in;
        }
    }
    
    /**
     * Sets the blue alliance teams from an alliance
     *
     * @param in The aliance to set the teams from
     */
    public final void setBlueTeams(Alliance in) {
        // Copies TEAMS slots from the alliance without a bounds check on the alliance side.
        for (int i = 0; i < TEAMS; i++) {
            blueTeam[i] = in.getTeam(i);
        }
    }
    
    /**
     * Sets whether or not a blue alliance member has received a yellow card
     * 
     * @param in TRUE if a yellow card has been received, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setBlueYellowCardReceived(boolean in, int index) {
        if (index < blueYellowCardReceived.length) {
            blueYellowCardReceived[index] = in;
        }
    }
    
    /**
     * Sets the division for the match
     * 
     * @param in Division number
     */
    public final void setDivision(int in) {
        division = in;
    }
    
    /**
     * Sets the match type
     * 
     * @param in Match type
     */
    public final void setMatchType(MatchType in) {
        matchType = in;
    }
    
    /**
     * Sets the number for this match
     * 
     * @param in Number for this match
     */
    public final void setNumber(int in) {
        number = in;
    }
    
    /**
     * Sets whether or not a red alliance member has been disqualified from the match
     * 
     * @param in TRUE if the team has been disqualified, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setRedDQ(boolean in, int index) {
        if (index < redDQ.length) {
            redDQ[index] = in;
        }
    }
    
    /**
     * Sets whether or not a red alliance member has been marked as no show from the match
     * 
     * @param in TRUE if the team has been marked no show, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setRedNoShow(boolean in, int index) {
        if (index < redNoShow.length) {
            redNoShow[index] = in;
        }
    }
    
    /**
     * Sets whether or not a red alliance team is a surrogate
     * 
     * @param in TRUE if the team is a surrogate, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setRedSurrogate(boolean in, int index) {
        if (index < redSurrogate.length) {
            redSurrogate[index] = in;
        }
    }
    
    /**
     * Sets the red alliance team
     * 
     * @param in Object describing a team
     * @param index Index of the desired team
     */
    public final void setRedTeam(Team in, int index) {
        if (index < redTeam.length) {
            redTeam[index] = in;
        }
    }
    
    /**
     * Sets the red alliance teams from an alliance
     *
     * @param in The aliance to set the teams from
     */
    public final void setRedTeams(Alliance in) {
        for (int i = 0; i < TEAMS; i++) {
            redTeam[i] = in.getTeam(i);
        }
    }
    
    /**
     * Sets whether or not a red alliance member has received a yellow card
     * 
     * @param in TRUE if a yellow card has been received, FALSE otherwise
     * @param index Index of the team to affect disqualification
     */
    public final void setRedYellowCardReceived(boolean in, int index) {
        if (index < redYellowCardReceived.length) {
            redYellowCardReceived[index] = in;
        }
    }
    
    /**
     * Calls for results to be displayed immediately
     */
    void setResultsDisplayed() {
        // Forces the reveal at once and drops any pending delayed reveal.
        resultsDisplayed = true;
        if (forceDisplayedTimer != null) {
            forceDisplayedTimer.cancel();
            forceDisplayedTimer = null;
        }
    }
    
    /**
     * Re-calculates ranking data based off current score data
     */
    public final void updateRankingData() {
        if (isSaved()) {
            updateRankingData(redScore, blueScore);
        }
    }
    
    /**
     * Updates ranking stats for this match
     * 
     * @param redScoreIn RelicRecoveryScore for the red alliance
     * @param blueScoreIn RelicRecoveryScore for the blue alliance
     */
    private void updateRankingData(RelicRecoveryScore redScoreIn, RelicRecoveryScore blueScoreIn) {
        // For qualification matches the calculated result is discarded here. Ranking values are
        // recomputed on request in getRankDataForTeam.
        if (matchType == MatchType.QUALIFICATION) {
            calculateRankingData(redScoreIn, blueScoreIn);
        } else if (matchType.isElimination()) {
            boolean redAllianceDQ = false;
            boolean blueAllianceDQ = false;
            int i = 0;
            
            /* Check disqualification status of red alliance teams */
            for (i = 0; i < redTeam.length; i++) {
                if (redDQ[i]) {
                    redAllianceDQ = true;
                }
            }
            // In elimination matches one disqualified team replaces its alliance's score with a
            // fresh empty RelicRecoveryScore, throwing away the saved points.
            if (redAllianceDQ) {
                redScore = new RelicRecoveryScore();
            }
            
            /* Check disqualification status of blue alliance teams */
            for (i = 0; i < blueTeam.length; i++) {
                if (blueDQ[i]) {
                    blueAllianceDQ = true;
                }
            }
            if (blueAllianceDQ) {
                blueScore = new RelicRecoveryScore();
            }
        }
    }
    
    public final boolean usesAwardedPenalties() {
        // Only the red score is consulted to decide whether awarded penalties are in use.
        return redScore.usesAwardedPenalties();
    }
}
