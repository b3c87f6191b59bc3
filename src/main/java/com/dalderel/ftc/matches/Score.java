package com.dalderel.ftc.matches;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;
import com.dalderel.ftc.StringBundle;

/**
 * The score class to represent the scores of each team at a given match inputted
 * by the referees
 */
public abstract class Score implements TextReadWriteable
{
  /**
   * Identifier for score updates
   */
  public static final String SCOREUPDATE = "ScoreUpdate";
  
  /**
   * If true, then the penalties are calculated from the awarded penalties rather than
   * the number of majors and minors.
   */
  protected static boolean useAwardedPenalties = false;
  /**
   * The total score for the match. This is the total amount of points
   * the referees calculated for the match after all figures were added in.
   */
  protected int total;

  /**
   * Minor penalties of this alliance
   */
  protected int minorPenalties;

  /**
   * Major penalties of this alliance
   */
  protected int majorPenalties;

  /**
   * Minor penalties awarded to this alliance
   */
  protected int awardedMinorPenalties;

  /**
   * Major penalties awarded to this alliance
   */
  protected int awardedMajorPenalties;

  /**
   * Penalty multipliers defining the value of minor and major
   * penalties
   */
  protected static final int MINOR_PENALTY_MULTIPLIER = 10;
  /**
   * Each minor penalty counts 10 points and each major 40; for example 2 minors and 1 major give
   * 60.
   */
  protected static final int MAJOR_PENALTY_MULTIPLIER = 40;
  
  /**
   * Constructor
   */
  public Score()
  {
  }
  
  /**
   * Copy constructor
   * @param in - Score to copy
   */
  public Score(final Score in)
  {
	  // total is not copied; getTotalScore recomputes it on each call anyway.
	  majorPenalties = in.majorPenalties;
	  minorPenalties = in.minorPenalties;

	  awardedMajorPenalties = in.awardedMajorPenalties;
	  awardedMinorPenalties = in.awardedMinorPenalties;	  
  }
  
  /**
   * Calculate the bonus score from the autonomous portion of the match. Several
   * different bonus scores may exist from this stage of the match.
   * 
   * @return the total amount of points that were earned from autonomous bonuses
   */
  public abstract int calculateAutonomousBonusScore();

  /**
   * Calculate the autonomous score for this match
   * 
   * @return the total amount of autonomous points that were earned this match
   */
  public abstract int calculateAutonomousScore();

  /**
   * Calculate the score from the end game portion of the match
   * 
   * @return the total amount of points that were earned at the endgame
   */
  public abstract int calculateEndGameScore();
  
  /**
   * Calculate the penalty score for this match. Awarded penalties are
   * returned as a negative value so that they add to the score.
   * 
   * @return the total amount of penalty points for this match
   */
  public final int calculatePenalties()
  {
    int penaltyPoints = 0;
    
    if (useAwardedPenalties)
    {
        // Awarded penalties come out negative, so subtracting them in calculateScore adds them.
        // For example 1 awarded major gives -40, which raises the score by 40.
        penaltyPoints = -1 * (
    		awardedMinorPenalties * MINOR_PENALTY_MULTIPLIER +
            awardedMajorPenalties * MAJOR_PENALTY_MULTIPLIER +
            getGameSpecificAwardedPenalties());
    }
    else
    {
    	// Penalties committed are positive here and are taken off the score.
    	penaltyPoints = minorPenalties * MINOR_PENALTY_MULTIPLIER +
    		majorPenalties * MAJOR_PENALTY_MULTIPLIER;    		
    }
    
    return penaltyPoints;
  }
  
  /**
   * Calculate the end score for the match
   * 
   * @return the final score of this match, never below zero
   */
  public final int calculateScore()
  {
    //Call the two different "components" of the score calculation
    calculateUnpenalizedScore();
    // Both results are discarded; the components are evaluated again on the next line.
    calculatePenalties();
    
    // Clamped at zero: 50 points against 60 penalty points scores 0, not -10.
    int score = calculateUnpenalizedScore() - calculatePenalties();
    //If there are more penalties than points, the minimum score
    //should be zero.
    return Math.max(0, score);
  }

  /**
   * The score from the teleop portion of the match.
   * This abstract method should be overridden with 
   * a method that follows the rules set for the teleOp
   * round of a specific season.
   * 
   * @return the score from this portion of the match
   */
  public abstract int calculateTeleOpScore();
  
  /**
   * Calculate the score from this match without taking penalties into account
   * Simply adds AutonomousScore, AutonomousBonus, TeleOp score and EndGame
   * score to obtain the sum.
   * @return The sum of the score components
   */
  private int calculateUnpenalizedScore()
  {
    return (calculateAutonomousScore() + calculateAutonomousBonusScore() + calculateTeleOpScore() + calculateEndGameScore());
  }

  /**
   * Orders by total score, then by penalty points, then by major count, then by minor count. Each
   * step compares raw values, so more penalties rank higher.
   */
  @Override
  public final int compareTo(final TextReadWriteable t)
  {
    Score right = (Score)t;
    // getTotalScore recalculates and stores total on both scores while comparing them.
    Integer rightTest = right.getTotalScore();
    Integer leftTest = this.getTotalScore();
    int result = leftTest.compareTo(rightTest);
    
    if (result == 0)
    {
      // tie breaker #1: penalty points
      rightTest = right.calculatePenalties();
      leftTest = this.calculatePenalties();
      result = leftTest.compareTo(rightTest);
      
      if (result == 0)
      {
        // tie breaker #2: number of major penalties
        rightTest = right.getMajorPenalties();
        leftTest = this.getMajorPenalties();
        result = leftTest.compareTo(rightTest);
        
        if (result == 0)
        {
          // tie breaker #3: number of minor penalties
          rightTest = right.getMinorPenalties();
          leftTest = this.getMinorPenalties();
          result = leftTest.compareTo(rightTest);
        }
      }
    }
    return result;
  }

  @Override
  public String createFileString()
  {
    // The field order here must match the reading order in parseString: minor, major, awarded
    // minor, awarded major.
    String returnVal = minorPenalties + "|" + majorPenalties + "|" +
                       awardedMinorPenalties + "|" + awardedMajorPenalties;
    return returnVal;
  }
  
  /**
   * Method for getting the description of what the Autonomous Bonus score in the current season 
   * represents
   * 
   * @return The description of Autonomous Bonus score
   */
  public final String getAutonomousBonusDescription()
  {
    return StringBundle.getString("Score.AutonomousBonus.Desc");
  }
  
  /**
   * Method for getting the description of what the Autonomous score in the current season 
   * represents
   * 
   * @return The description of Autonomous score
   */
  public final String getAutonomousScoreDescription()
  {
    return StringBundle.getString("Score.AutonomousScore.Desc");
  }
  
  public final int getAwardedMajorPenalties()
  {
    return awardedMajorPenalties;
  }
  
  public final int getAwardedMajorPenaltyPoints()
  {
    return awardedMajorPenalties * MAJOR_PENALTY_MULTIPLIER;
  }

  public final int getAwardedMinorPenalties()
  {
    return awardedMinorPenalties;
  }
  
  public final int getAwardedMinorPenaltyPoints()
  {
    return awardedMinorPenalties * MINOR_PENALTY_MULTIPLIER;
  }

  /**
   * Method for getting the description of what the EndGame score in the current season 
   * represents
   * 
   * @return The description of EndGame Game score
   */
  public final String getEndGameDescription()
  {
    return StringBundle.getString("Score.EndGame.Desc");
  }
  
  /**
   * Method to get the game specific awarded penalties that are
   * in this game (if any).
   * @return - The game specific awarded penalties
   */
  public abstract int getGameSpecificAwardedPenalties();  
  
  public final int getMajorPenalties()
  {
    return majorPenalties;
  }

  public final int getMajorPenaltyPoints()
  {
    return majorPenalties * MAJOR_PENALTY_MULTIPLIER;
  }

  public final int getMinorPenalties()
  {
    return minorPenalties;
  }

  public final int getMinorPenaltyPoints()
  {
    return minorPenalties * MINOR_PENALTY_MULTIPLIER;
  }

  /**
   * Method for obtaining the description of what the TeleOP score in the current season 
   * represents
   * 
   * @return A String description of the Teleop score
   */
  public final String getTeleOpScoreDescription()
  {
    return StringBundle.getString("Score.Teleop.Desc");
  }
  
  public final int getTotalPenalties()
  {
    // This is the number of penalties, not points, and awarded penalties are not included.
    return minorPenalties + majorPenalties;
  }

  public final int getTotalScore()
  {
    // ensure we always return an up-to-date total
    total = calculateScore();

    return total;
  }

  public final int getUnpenalizedScore()
  {
    return calculateUnpenalizedScore();
  }
  
  public final boolean hasPenalties()
  {
    // Only penalties committed count here; awarded ones are ignored.
    if ((minorPenalties > 0) || (majorPenalties > 0))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  @Override
  public boolean parseString(final StringTokenizerHelper s)
  {
    // The read order must match createFileString. The return value reports whether all four
    // integers were read.
    minorPenalties = s.readNextInt();
    majorPenalties = s.readNextInt();
    
    awardedMinorPenalties = s.readNextInt();
    awardedMajorPenalties = s.readNextInt();
    
    return s.getSuccess();
  }

  @Override
  public void reset()
  {
    total = 0;
    minorPenalties = 0;
    majorPenalties = 0;
    awardedMajorPenalties = 0;
    awardedMinorPenalties = 0;
  }
  
  public final void setAwardedMajorPenalties(final int awarded)
  {
    awardedMajorPenalties = awarded;
  }
  
  public final void setAwardedMinorPenalties(final int awarded)
  {
    awardedMinorPenalties = awarded;
  }
  
  public final void setMajorPenalties(final int penalties)
  {
    majorPenalties = penalties;
  }
  
  public final void setMinorPenalties(final int penalties)
  {
    minorPenalties = penalties;
  }
  
  public final boolean usesAwardedPenalties()
  {
      return useAwardedPenalties;
  }
  
}
