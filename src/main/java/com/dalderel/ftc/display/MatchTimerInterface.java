package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.event.Division;

import java.awt.Color;
import java.util.Vector;

/**
 * Interface to the match timer controller
 */

public interface MatchTimerInterface
{
    /**
     * Hide timer
     */
    void hideTimer();

    /**
     * @param message - match status message to display
     */
    void setMatchStatus(String message);

    /**
     * Set status color
     * @param newColor - color to set
     */
    void setMatchStatusColor(Color newColor);

    /**
     * @param show - when true shows rankings, false to hide
     */
    void hideRankings(boolean show);

    /**
     * Set team number in display
     * @param team - team number
     */
    void setRedTeam1(int team);
    
    /**
     * Set team number in display
     * @param team - team number
     */
    void setRedTeam2(int team);
    
    /**
     * Hide team 3 label
     */
    void hideRedTeam3();

    /**
     * Set team number in display
     * @param team - team number
     */
    void setRedTeam3(int team);
    
    /**
     * Hide team 3 label
     */
    void hideBlueTeam3();

    /**
     * Set team number in display
     * @param team - team number
     */
    void setBlueTeam1(int team);

    /**
     * Set team number in display
     * @param team - team number
     */
    void setBlueTeam2(int team);

    /**
     * Set team number in display
     * @param team - team number
     */
    void setBlueTeam3(int team);

    /**
     * Set red 1 yellow card indicator if team has received yellow card
     * @param yellowCard - true means show yellow card
     */
    void setRed1YellowCard(boolean yellowCard);
    
    /**
     * Set red 2 yellow card indicator if team has received yellow card
     * @param yellowCard - true means show yellow card
     */
    void setRed2YellowCard(boolean yellowCard);
    
    /**
     * Set red 3 yellow card indicator if team has received yellow card
     * @param yellowCard - true means show yellow card
     */
    void setRed3YellowCard(boolean yellowCard);

    /**
     * Set blue 1 yellow card indicator if team has received yellow card
     * @param yellowCard - true means show yellow card
     */
    void setBlue1YellowCard(boolean yellowCard);
    
    /**
     * Set blue 2 yellow card indicator if team has received yellow card
     * @param yellowCard - true means show yellow card
     */
    void setBlue2YellowCard(boolean yellowCard);
    
    /**
     * Set blue 3 yellow card indicator if team has received yellow card
     * @param yellowCard - true means show yellow card
     */
    void setBlue3YellowCard(boolean yellowCard);

    /*
     * Set match label
     * @param label - match label
     */
    void setMatchLabel(String label);
    
    /*
     * Set division label
     * @param division - division to show
     */
    void setDivisionLabel(Division division);
    
    /*
     * Set division label
     * @param label - division label
     */
    void setDivisionLabel(String label);
    
    /**
     * Display time on remote display
     * @param minutes - minutes to display
     * @param seconds - seconds to display
     * @param phase - match phase to display
     */
    void setTime(int minutes, int seconds, Enumerations.MatchPhase phase);

    /**
     * @param rankStrings - string vector with rankings
     */
    void setRankStrings(Vector<String> rankStrings);
}

// EOF MatchTimerInterface.java
