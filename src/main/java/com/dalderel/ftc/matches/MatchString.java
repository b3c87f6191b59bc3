package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;

import java.awt.Color;

/**
 * A simple class used to contain the information needed to show an individual match.
 * 
 */
public class MatchString {

    /**
     * The background color of the match.
     */
    private Color background;

    /**
     * The color of the text to place on top of the 
     *     {@link #matchNumber MatchNumber} and {@link #score Score}.
     */
    private Color textColor;

    /**
     * The match number as an already formatted string.
     */
    private final String matchNumber;

    /**
     * The score as an already formatted string.
     */
    private final String score;

    /**
     * Creates a new MatchString with the given parameters and appropriate
     * 	 values for the background/text colors depending on who won or if 
     * 	 there was a tie.
     * @param number the number of the match.
     * @param redScore the score for the red alliance.
     * @param blueScore the score for the blue alliance.
     * @param winner the alliance that won the match: 0 for none, 1 for red, 
     *   2 for blue, 3 for a tie.
     * @throws IllegalArgumentException if the winner id is invalid.
     */
    public MatchString (final int number, final int redScore, final int blueScore, 
            final int winner) {
        // Stays empty when there is no winner (0), so the score is formatted with no suffix.
        String winnerStr = "";
        
        // Only 0 to 3 are accepted; any other value throws before either color is set.
        switch (winner) {
        case 0:
            this.background = Color.WHITE;
            this.textColor = Color.BLACK;
            break;
        case 1:
            this.background = Color.RED;
            this.textColor = Color.WHITE;
            winnerStr = StringBundle.getString("general.MatchScore.RedSuffix");
            break;
        case 2:
            this.background = Color.BLUE;
            this.textColor = Color.WHITE;
            winnerStr = StringBundle.getString("general.MatchScore.BlueSuffix");
            break;
        case 3:
            this.background = Color.GRAY;
            this.textColor = Color.BLACK;
            winnerStr = StringBundle.getString("general.MatchScore.TieSuffix");
            break;
        default:
            throw new IllegalArgumentException("Invalid winner");
        }
        // Always uses the qualifier match-number format, whatever kind of match number was passed.
        matchNumber = StringBundle.getFormattedString(
            "general.MatchScore.QualifierMatchNumber", number);
        // The score text is built once here; later calls return this same string.
        score = StringBundle.getFormattedString(
            "general.MatchScore.MatchScore", redScore, blueScore, winnerStr);
    }

    /**
     * Returns the color to be used as the background of this MatchString.
     * @return the color to be used as the background for this match.
     */
    public final Color getBackground() {
        return background;
    }

    /**
     * Returns the string representing the match number.
     * @return the formatted string representing the match number.
     */
    public final String getMatchNumber() {
        return matchNumber;
    }

    /**
     * Returns the string to be used to represent the score and winner of this 
     * 	 match.
     * @return the preformatted string to show the score for this match.
     */
    public final String getScore() {
        return score;
    }

    /**
     * Returns the color to be used for the text appearing on this MatchString.
     * @return the color to be used as the text color for this match.
     */
    public final Color getTextColor() {
        return textColor;
    }

    /**
     * Returns the preformatted string containing all of the information for 
     * 	 this match.
     * @return the string representing this Match and the result.
     */
    public final String toString() {
        // Combines the two strings already formatted in the constructor.
        return StringBundle.getFormattedString("general.MatchScore.MatchString", 
            matchNumber, score);
    }

}
