package com.dalderel.ftc;

/**
 * Information from FIRST about the current competition.
 */
public final class CompetitionInfo {

	/** The version number of the client. */
	private static final float VERSION_NUMBER = 1.4f;
	
	/** The game year. */
	private static final String COMPETITION_YEAR = StringBundle.getString("general.CompetitionYear");
    
    /** Seconds for autonomous period. */
    private static final int AUTONOMOUS_TIME_SEC = 30;
    
    /** Seconds for extra autonomous time. */
    private static final int AUTONOMOUS_EXTRA_SEC = 10;

    /** Seconds for Teleoperated period. */
    private static final int TELEOP_TIME_SEC = 120;
    
    /** Endgame time in seconds. */
    private static final int ENDGAME_TIME_SEC = 30;

    /** Time between countdown and teleop sounds in seconds. */
    private static final int WARNING_PERIOD = 5;
    
    /** Time between go and teleop sounds in seconds. */
    private static final int COUNTDOWN_PERIOD = 3;
    
    /** Seconds for the match. */
    private static final int MATCH_LENGTH_SEC = 150;
    
    /** The game name. */
    private static final String GAME_NAME = StringBundle.getString("general.GameName");
    
    /** The number of matches to keep track in the Top Matches data. */
    private static final int TOP_MATCHES_TO_SAVE = 10;
    
    /** Does the competition game include supers? */
    public static final boolean INCLUDE_SUPERS = false;
    
    /**
     * Get the extra time in seconds at the the end of autonomous before controller warning.
     * @return extra time for autonomous
     */
    public static int getAutonomousExtraTime() {
    	return AUTONOMOUS_EXTRA_SEC;
    }
	/**
     * Get the length of the autonomous period in seconds.
     * 
     * @return number of seconds for the autonomous match period
     */
    public static int getAutonomousTime() {
        return AUTONOMOUS_TIME_SEC;
    }

	/**
     * Get the length of the countdown period before the end of autonomous in seconds.
     * 
     * @return number of seconds for the countdown match period
     */
    public static int getCountdownTime() {
        return COUNTDOWN_PERIOD;
    }
	/**
     * Get the length of the endgame period in seconds.
     * 
     * @return number of seconds for the endgame match period
     */
    public static int getEndgameTime() {
        return ENDGAME_TIME_SEC;
    }
	/**
     * Get a string of the version number and competition year.
     * 
     * @return String of the version information
     */
    public static String getFullString() {
        // The float version and the year string are substituted into the bundle's
        // "About.VersionString" pattern.
        return StringBundle.getFormattedString("About.VersionString", 
        		VERSION_NUMBER, COMPETITION_YEAR);
    }
     
    /**
     * Get the name of the game.
     * 
     * @return the game name
     */
    public static String getGameName() {
        return GAME_NAME;
    }
    
    /**
     * Get the major version number of the client.
     * @return the version number of the client.
     */
    public static int getMajorVersion() {
    	// The cast truncates, so 1.4f gives major version 1.
    	return (int)VERSION_NUMBER;
    }
     
    /**
     * Get the length of a match in seconds.
     * 
     * @return length of match in seconds
     */
    public static int getMatchLength() {
        return MATCH_LENGTH_SEC;
    }
    
     /**
     * Get the number of matches to use for the Top Matches data.
     * @return number of matches
     */
    public static int getNumberTopMatches() {
    	return TOP_MATCHES_TO_SAVE;
    }
	/**
     * Get the length of the Teleoperated period in seconds.
     * 
     * @return number of seconds for the Teleoperated match period
     */
    public static int getTeleoperatedTime() {
        return TELEOP_TIME_SEC;
    }
   /**
     * Get the length of the transitioning period. It is comprised of the controller warning 
     * and the countdown warning.
     * 
     * @return number of seconds for the transitioning match period
     */
    public static int getTransitioningTime() {
        // 5 s controller warning plus 3 s countdown gives 8 s between autonomous and teleoperated.
        // These seconds are not part of the 150 s match length, which is 30 s autonomous plus 120
        // s teleoperated.
        return WARNING_PERIOD + COUNTDOWN_PERIOD;
    }
   
    /**
     * Get the version number of the client.
     * 
     * @return the version number of the client
     */
    public static float getVersion() {
        return VERSION_NUMBER;
    }
    
    /**
     * Get the game year.
     * 
     * @return FTC game year
     */
    public static String getYear() {
        return COMPETITION_YEAR;
    }
    
    /**
     * Prevent instantiation.
     */
    private CompetitionInfo() {
        super();
    }
}
