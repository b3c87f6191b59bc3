package com.dalderel.ftc.matches;

import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;

/**
 * Contains statistics calculated during the scoring process.
 * 
 */
public class MatchStatistics {
    /**
     * The unpenalized score with the highest total score.
     */
    private RelicRecoveryScore highestUnpenalizedScore;

    /**
     * The score object that contained the highest overall score.
     */
    private RelicRecoveryScore highestScore;

    /**
     * Initializes the MatchStatistics class with empty scores and 
     *   default values.
     */
    public MatchStatistics() {
        // Starting from empty scores means neither field is ever null, which createSummaryStrings
        // and the comparisons rely on.
        reset();
    }

    /**
     * Returns a delimited string containing the header information 
     *     for the summary strings.
     * @param delimiter the character(s) to separate the head items, usually a comma.
     * @return the string containing the header items separated by the given delimiter.
     */
    public final String createSummaryHeader(final String delimiter) {
        return "Statstic" + delimiter + "value";
    }

    /**
     * Returns a list of delimited strings containing statistics 
     *     for use in creating a spreadsheet.
     * @param delimiter the character(s) to separate the score items, usually a comma.
     * @return String[] where each element contains one statistic from the 
     *         summary.
     */
    public final String[] createSummaryStrings(final String delimiter) {
        // Always two entries, in this order: overall first, unpenalized second.
        final String[] result = {"Highest Overall Score" + delimiter + 
            highestScore.getTotalScore(), "Highest Unpenalized Score" + 
            delimiter + highestUnpenalizedScore.getTotalScore()};
        
        return result;
    }

    /**
     * Returns the highest score calculated to date.
     * @return the score object containing the highest score.
     */
    public final RelicRecoveryScore getHighestScore() {
        return highestScore;
    } 

    /**
     * Returns the highest unpenalized score that has been 
     * 	calculated to date.
     * @return the score object representing the highest unpenalized score.
     */
    public final RelicRecoveryScore getHighestUnpenalizedScore() {
        return highestUnpenalizedScore;
    }

    /**
     * Resets the statistics to the defaults of scores 
     * 	that are empty.
     */
    public final void reset() {
        highestScore = new RelicRecoveryScore();
        highestUnpenalizedScore = new RelicRecoveryScore();
    }
    
    /**
     * Updates the highest scores with the given score if they are higher than the
     * 	scores already contained by this class.
     * @param score the score to check to see if it is the highest score.
     */
    private void updateHighestScores(final RelicRecoveryScore score) {
        // Strict greater-than: on a tie the earlier score stays. The score object itself is kept,
        // not a copy.
        if (score.getTotalScore() > highestScore.getTotalScore()) {
            highestScore = score;
        }
        // A score with penalties never counts here, even if its total is higher.
        if (!score.hasPenalties() && 
                score.getTotalScore() > highestUnpenalizedScore.getTotalScore()) {
            highestUnpenalizedScore = score;
        }
    }

    /**
     * Updates the highest score statistics with the given match results.
     * @param m The match to check the results of.
     */
    public final void updateStatistics(final Match m) {
        // Blue is checked before red, so when both totals are equal and set a new high, blue's
        // score is the one kept.
        updateHighestScores(m.blueScore);
        updateHighestScores(m.redScore);
    }
}
