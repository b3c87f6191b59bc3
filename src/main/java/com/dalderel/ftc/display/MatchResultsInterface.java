package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.event.Division;

/**
 * Specifies the interface for managing the different panels of the JFrame
 */
public interface MatchResultsInterface {
	/**
	 * Hides the slot for alliances that field only two teams.
	 */
	public void hideRedTeam3();
	public void hideBlueTeam3();

	public void setDivisionLabel(Division in);
	public void setDivisionLabel(String in);
	/**
	 * Elimination label text is set separately from the match label.
	 */
	public void setEliminationLabel(String in);
	public void setMatchLabel(String in);
	
	/**
	* Sets the red alliance team 1 identification field.
	*
	* @param team The team number to put in the field.
	*/
	public void setRedTeam1(int team);
	/**
	* Sets the red alliance team 2 identification field.
	*
	* @param team The team number to put in the field.
	*/
	public void setRedTeam2(int team);
	/**
	* Sets the red alliance team 3 identification field.
	*
	* @param team The team number to put in the field.
	*/
	public void setRedTeam3(int team);
	public void setRed1YellowCard(boolean on);
	public void setRed2YellowCard(boolean on);
	public void setRed3YellowCard(boolean on);
	/**
	 * Sets the blue alliance team 1 identification field.
	 * 
	 * @param team the team number to be put in the field.
	 */
	public void setBlueTeam1(int team);
	/**
	 * Sets the blue alliance team 2 identification field.
	 * 
	 * @param team the team number to be put in the field.
	 */
	public void setBlueTeam2(int team);
	/**
	 * Sets the blue alliance team 3 identification field.
	 * 
	 * @param team the team number to be put in the field.
	 */
	public void setBlueTeam3(int team);
	public void setBlue1YellowCard(boolean on);
	public void setBlue2YellowCard(boolean on);
	public void setBlue3YellowCard(boolean on);
	/**
	 * 
	 * @param redScore the red alliance's score
	 * @param blueScore the blue alliance's score
	 * @param dqStatus the disqualification status of the match
	 */
	public void setMatchResults(DisplayScore redScore, DisplayScore blueScore, Enumerations.DisqualificationStatus dqStatus);
	
	/**
	 * Declared inside an interface, so this class is implicitly public and static and can be
	 * created without any implementing panel.
	 */
	public class DisplayScore
	{
	    /**
	     * Total after penalties, as opposed to unpenalizedScore.
	     */
	    private int totalScore;
	    
	    private int unpenalizedScore;
	    
	    private int majorPenaltyPoints;
	    private int minorPenaltyPoints;
	    
	    /**
	     * Used for display only when usesAwardedPenalties is true.
	     */
	    private int majorPenaltyAwardedPoints;
        private int minorPenaltyAwardedPoints;
	    
	    /**
	     * Fixed at construction. All point values have setters, but this mode flag does not.
	     */
	    private final boolean usesAwardedPenalties;
	    
	    /**
	     * Score set used for display. 
	     * 
	     * @param totalScore Total score for the alliance.
	     * @param unpenalizedScore Score for the alliance before opponent's penalties.
	     * @param majorPenaltyPoints Major penalty points.
	     * @param minorPenaltyPoints Minor penalty points.
	     * @param majorAwardedPoints Major penalty points awarded.
	     * @param minorAwardedPoints Minor penalty points awarded.
	     * @param hasAwardedPenalties Display uses awarded penalties.
	     */
	    public DisplayScore(int totalScore, int unpenalizedScore, int majorPenaltyPoints, int minorPenaltyPoints, int majorAwardedPoints, int minorAwardedPoints, boolean hasAwardedPenalties)
        {
	        this.totalScore = totalScore;
	        this.unpenalizedScore = unpenalizedScore;
	        this.majorPenaltyPoints = majorPenaltyPoints;
	        this.minorPenaltyPoints = minorPenaltyPoints;
	        this.majorPenaltyAwardedPoints = majorAwardedPoints;
	        this.minorPenaltyAwardedPoints = minorAwardedPoints;
	        this.usesAwardedPenalties = hasAwardedPenalties;
        }
	    
	    public final int getMajorPenaltyAwardedPoints()
        {
            return majorPenaltyAwardedPoints;
        }
	    
	    public final int getMajorPenaltyPoints()
        {
            return majorPenaltyPoints;
        }
	    
	    public final int getMinorPenaltyAwardedPoints()
        {
            return minorPenaltyAwardedPoints;
        }
	    
	    public final int getMinorPenaltyPoints()
        {
            return minorPenaltyPoints;
        }
	    
	    public final int getTotalScore()
        {
            return totalScore;
        }

	    public final int getUnpenalizedScore()
        {
            return unpenalizedScore;
        }
	    
        public final void setMajorPenaltyAwardedPoints(int points)
        {
            this.majorPenaltyAwardedPoints = points;
        }

        public final void setMajorPenaltyPoints(int points)
        {
            this.majorPenaltyPoints = points;
        }

        public final void setMinorPenaltyAwardedPoints(int points)
        {
            this.minorPenaltyAwardedPoints = points;
        }
        
        public final void setMinorPenaltyPoints(int points)
        {
            this.minorPenaltyPoints = points;
        }
        
	    public final void setTotalScore(int score)
        {
            this.totalScore = score;
        }
	    
	    public final void setUnpenalizedScore(int score)
        {
            this.unpenalizedScore = score;
        }
	    
	    public boolean usesAwardedPenalties()
	    {
	        return usesAwardedPenalties;
	    }
	}
}
