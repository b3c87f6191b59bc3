package com.dalderel.ftc;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.awards.Award;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;

/**
 * Singleton to be used to share data between the scoring display classes and the display settings class. This
 * class does nothing but hold data and provide access points to that data.
 */
public class DisplaySettings {
	
	/** Singleton instance. */
    private static final DisplaySettings instance = new DisplaySettings();
    
    /** Key to get/set the property for results being delayed for the display. */
    private static final String DELAY_ENABLED_KEY = "ResultsDelayEnabled";

    /** Key to get/set the property for the number of minutes to delay scores for the delay. */
    private static final String DELAY_MINUTES_KEY = "ResultsDelayMinutes";
    
    /** Key to get/set the property for queuing matches being sent to the displays for the queuing view. */
    private static final String QUEUING_ENABLED_KEY = "QueuingViewEnabled";

    /** Key to get/set the property for the number of queuing matches to show for the queuing view. */
    private static final String QUEUING_MATCHES_KEY = "QueuingMatches";

    /** Minutes per hour. */
    private static final int MIN_PER_HR = 60;
    
    /** Seconds per minute. */
    private static final int SEC_PER_MIN = 60;
    
    /** Seconds per hour. */
    private static final int SEC_PER_HR = MIN_PER_HR * SEC_PER_MIN;
    
    /** Static constant to indicate we should show sponsors. */
    public static final int SPONSOR_MODE = 0;
    
    /** Static constant to indicate we should show on-deck match info. */
    public static final int MATCH_INFO_MODE = 1;
    
    /** Static constant to indicate we should show match timer. */
    public static final int MATCH_TIME_MODE = 2;
    
    /** Static constant to indicate we should show on-deck match scores. */
    public static final int MATCH_SCORE_MODE = 3;
    
    /** Static constant to indicate we should show ranks. */
    public static final int RANK_MODE = 4;
    
    /** Static constant to indicate we should show alliance selections. */
    public static final int ALLIANCE_SELECTION_MODE = 5;
    
    /** Static constant to indicate we should show the elimination ladder. */
    public static final int ELMINIATION_LADDER_MODE = 6;
    
    /** Static constant to indicate we should show the awards. */
    public static final int AWARD_MODE = 7;
    
    /** Static constant to indicate we should show announcements. */
    public static final int ANNOUNCEMENT_MODE = 8;

    /** Static constant to indicate we should show a blank screen. */
    public static final int BLANK_SCREEN_MODE = 9;
    
    /** Static constant that is one more than the highest mode value. */
    public static final int DISPLAY_MODES = BLANK_SCREEN_MODE + 1;

    /** Static constant to indicate front page of awards should be shown. */
    public static final int AWARD_INTRO = 0;

    /** Static constant to indicate second through last place pages of awards should be shown. */
    public static final int AWARD_SECOND = 1;

    /** Static constant to indicate first place pages of awards should be shown. */
    public static final int AWARD_THIRD = 2;

    /** Static constant to indicate winning team pages of awards should be shown. */
    public static final int AWARD_WINNER = 3;
    
    /** The current match. */
	private Match currMatch;
	
	/** The on-deck match. */
	private Match resultsMatch;
	
    /** The mode that describes what the audience advancement screens should show. */
    private int audienceMode;

    /** The mode that describes what the audience pit screens should show. */
    private int pitMode;

    /** The section of the awards to show. */
    private Award currAward;
    
    /** Is this instance enabled? */
    private boolean enabled = true;

    /** The award mode to show: intro, secondary, main, or Winners*/
    private int awardMode;
    
	/** The announcement. */
	private String announcement;

    /** Should the announcement clock be used? */
    private int useAnnouncementClock;
    
    /** The seconds remaining for the announcement timer. */
    private int announcementTimerRemaining;

	/** Flag for delaying match results. */
	private boolean delayMatchResults;

	/** The number of minutes to delay match results. */
	private int delayMatchResultsMinutes;    
	
	/** Flag for displaying queuing matches. */
	private boolean showQueueing;
	
	/** The number of queuing matches to show. */
	private int matchesToShowForQueueing;    

    /**
     * Constructor.
     */
    private DisplaySettings() {
        // Built once, when the class loads. Building it also triggers the first load of the
        // properties file.
        super();
        currMatch = new Match();
        currAward = new Award();
        resultsMatch = new Match();
        // The audience screens start on sponsors and the pit screens start on rankings.
        audienceMode = SPONSOR_MODE;
        pitMode = RANK_MODE;
        awardMode = AWARD_INTRO;
		announcement = "";
		
		final FTCProperties properties = FTCProperties.getInstance();
		// Any stored value other than "true" (ignoring case) reads as false. A missing key falls
		// back to false.
		delayMatchResults = properties.containsKey(DELAY_ENABLED_KEY) ? 
				new Boolean( (String)properties.get(DELAY_ENABLED_KEY)).booleanValue() : false;
		// With no stored key, the default is 10 minutes. A non-numeric stored value throws
		// NumberFormatException while this singleton is being created.
		delayMatchResultsMinutes = properties.containsKey(DELAY_MINUTES_KEY) ? new Integer( (String)
				properties.get(DELAY_MINUTES_KEY)).intValue() : 10;
		showQueueing = properties.containsKey(QUEUING_ENABLED_KEY) ? 
				new Boolean((String)properties.get(QUEUING_ENABLED_KEY)).booleanValue() : false;
		// With no stored key, the default is 3 queuing matches. It has the same
		// NumberFormatException rule as the delay minutes.
		matchesToShowForQueueing = properties.containsKey(QUEUING_MATCHES_KEY) ? new Integer((String)properties.get(
				QUEUING_MATCHES_KEY)).intValue() : 3;

    }

    /**
     * Get the singleton instance.
     * 
     * @return instance for this singleton
     */
    public static DisplaySettings getInstanceReference() {
        return instance;
    }
	
	/**
	 * Get the announcement string.
	 * 
	 * @return The announcement.
	 */
	public final String getAnnouncement() {
		return announcement;
	}

	/**
	 * Get the string representation on the time remaining for the announcement timer.
	 * 
	 * @return string of remaining time
	 */
	public final String getAnnouncementTimeRemainingString() {
        // Example: 3725 s gives 1 h, remainder 125, 2 min, 5 s, shown as "1:02:05". Hours are not
        // zero padded and can take more than one digit.
        final int hours = announcementTimerRemaining / SEC_PER_HR;
        final int remainder = (announcementTimerRemaining % SEC_PER_HR);
        final int min = remainder / SEC_PER_MIN;
        final int sec = (remainder % SEC_PER_MIN);
        return String.format("%1$1d:%2$02d:%3$02d", hours, min, sec);
	}
	
	/**
	 * Get the announcement timer remaining.
	 * 
	 * @return Returns the announcementTimerRemaining.
	 */
	public final int getAnnouncementTimerRemaining() {
		return announcementTimerRemaining;
	}
	
	/**
	 * Get the audience mode.
	 * 
	 * @return Returns the audienceMode.
	 */
	public final int getAudienceMode() {
		return audienceMode;
	}
	
	/**
	 * Get the award page to display.
	 * 
	 * @return Returns the award page.
	 */
	public final int getAwardMode() {
		return awardMode;
	}
	
	/**
	 * Get the current award.
	 * 
	 * @return Returns the currAward.
	 */
	public final Award getCurrAward() {
		return currAward;
	}
	
	/**
	 * Get the current match.
	 * 
	 * @return Returns the currMatch.
	 */
	public final Match getCurrMatch() {
		return currMatch;
	}
	
	/**
	 * Get the match results delayed minutes.
	 * 
	 * @return Returns the delayMatchResultsMinutes.
	 */
	public final int getDelayMatchResultsMinutes() {
		return delayMatchResultsMinutes;
	}
	
	/**
	 * Get the enabled flag.
	 * 
	 * @return Returns the enabled.
	 */
	public final boolean getEnabled() {
		return enabled;
	}
	
    /**
     * Get the field we are on.
     * 
     * @return the current/next field to use
     */
    public final int getField(){
        return MatchTimer.getField();
    }
    
	/**
	 * Get the matches to delay for the Queuing view.
	 * 
	 * @return Returns the matchesToShowForQueueing.
	 */
	public final int getMatchesToShowForQueueing() {
		return matchesToShowForQueueing;
	}
	
    /**
     * Get the current phase for the match.
     * 
     * @return the current phase to display
     */
    public final Enumerations.MatchPhase getMatchPhase(){
        return MatchTimer.phase();
    }
    
    /**
     * Get the current state of the match.
     * 
     * @return the current state of the match
     */
    public final Enumerations.MatchState getMatchState(){
        return MatchTimer.state();
    }

    /**
     * Get the time remaining in the match.
     * 
     * @return the time remaining in the match, counting down to the end of the match
     */
    public final int getMatchTimeRemaining(){
        return MatchTimer.timeRemaining();
    }
    
	/**
     * Get the string representation on the time remaining in the match.
     * 
     * @return string representation of the time remaining in the match
     */
    public final String getMatchTimeRemainingString() {
    	// Example: 95 s gives "1:35". During the transition phases this is the transition
    	// countdown, not the match clock.
    	final int matchTimeRemaining = MatchTimer.timeRemaining();
        final int min = matchTimeRemaining / SEC_PER_MIN;
        final int sec = matchTimeRemaining % SEC_PER_MIN;
        return String.format("%1$1d:%2$02d", min, sec);
    }
    
    /**
	 * Get the pit mode.
	 * 
	 * @return Returns the pitMode.
	 */
	public final int getPitMode() {
		return pitMode;
	}
    
	/**
	 * Get the on-deck match.
	 * 
	 * @return Returns the resultsMatch.
	 */
	public final Match getResultsMatch() {
		return resultsMatch;
	}
	
	/**
	 * Get the use announcement clock flag.
	 * 
	 * @return Returns the useAnnouncementClock.
	 */
	public final int getUseAnnouncementClock() {
		return useAnnouncementClock;
	}
	
	/**
	 * Get the delay match results flag.
	 * 
	 * @return Returns the delayMatchResults.
	 */
	public final boolean isDelayMatchResults() {
		return delayMatchResults;
	}
	
	/**
	 * Get the Queuing view flag.
	 * 
	 * @return Returns true if queuing is to be shown.
	 */
	public final boolean isShowQueueing() {
		return showQueueing;
	}
	
	/**
	 * Set the announcement string.
	 * 
	 * @param in The announcement to set.
	 */
	public final void setAnnouncement(final String in) {
		announcement = in;
	}
	
	/**
	 * Set the announcement timer remaining.
	 * 
	 * @param timerRemaining The announcementTimerRemaining to set.
	 */
	public final void setAnnouncementTimerRemaining(final int timerRemaining) {
		this.announcementTimerRemaining = timerRemaining;
	}
	
	/**
	 * Set the audience mode.
	 * 
	 * @param in The audienceMode to set.
	 */
	public final void setAudienceMode(final int in) {
		audienceMode = in;
	}
	
	/**
	 * Set the award section to shown.
	 * 
	 * @param in The award page to set
	 */
	public final void setAwardMode(final int in) {
		awardMode = in;
	}
	
	/**
	 * Set the current award.
	 * 
	 * @param in The currAward to set.
	 */
	public final void setCurrAward(final Award in) {
		currAward = in;
	}
	
	/**
	 * Set the current match.
	 * 
	 * @param in The match to set.
	 */
	public final void setCurrMatch(final Match in) {
		currMatch = in;
	}
	
	/**
	 * Set the delay match results flag.
	 * 
	 * @param delayMatchResults The delayMatchResults to set.
	 */
	public final void setDelayMatchResults(final boolean delayMatchResults) {
		this.delayMatchResults = delayMatchResults;
		final FTCProperties properties = FTCProperties.getInstance();
		// This only updates the properties held in memory. FTCProperties.store() must run for the
		// change to reach the file.
		properties.setProperty(DELAY_ENABLED_KEY, ((Boolean)delayMatchResults).toString());
		// All matches are marked as results displayed whenever the delay flag is set, whether it
		// is turned on or off.
		MatchController.getInstance().setAllToResultsDisplayed();
	}
	
	/**
	 * Set the match results delayed minutes.
	 * 
	 * @param delayMatchResultsMinutes The delayMatchResultsMinutes to set.
	 */
	public final void setDelayMatchResultsMinutes(final int delayMatchResultsMinutes) {
		this.delayMatchResultsMinutes = delayMatchResultsMinutes;
		final FTCProperties properties = FTCProperties.getInstance();
		// Persisted as a decimal string, which the constructor reads back with new Integer.
		properties.setProperty(DELAY_MINUTES_KEY, ((Integer)delayMatchResultsMinutes).toString());
	}
	
	/**
	 * Set the enabled flag.
	 * 
	 * @param in The enabled to set.
	 */
	public final void setEnabled(final boolean in) {
		enabled = in;
	}
	
	/**
	 * Set the matches to delay for the Queuing view.
	 * 
	 * @param matchesToShowForQueueing The matchesToShowForQueueing to set.
	 */
	public final void setMatchesToShowForQueueing(final int matchesToShowForQueueing) {
		this.matchesToShowForQueueing = matchesToShowForQueueing;
		final FTCProperties properties = FTCProperties.getInstance();
		// Persisted as a decimal string, which the constructor reads back with new Integer.
		properties.setProperty(QUEUING_MATCHES_KEY, ((Integer)matchesToShowForQueueing).toString());
	}
	
	/**
	 * Set the pit mode.
	 * 
	 * @param in The pitMode to set.
	 */
	public final void setPitMode(final int in) {
		pitMode = in;
	}
	
	/**
	 * Set the on-deck match.
	 * 
	 * @param in The resultsMatch to set.
	 */
	public final void setResultsMatch(final Match in) {
		resultsMatch = in;
	}
	
	/**
	 * Set the Queuing view flag.
	 * 
	 * @param showQueueing to set.
	 */
	public final void setShowQueueing(final boolean showQueueing) {
		this.showQueueing = showQueueing;
		final FTCProperties properties = FTCProperties.getInstance();
		// Persisted as "true" or "false", which the constructor reads back with new Boolean.
		properties.setProperty(QUEUING_ENABLED_KEY, ((Boolean)showQueueing).toString());
	}
	
	/**
	 * Set the use announcement clock flag.
	 * 
	 * @param useClock The useAnnouncementClock to set.
	 */
	public final void setUseAnnouncementClock(final int useClock) {
		useAnnouncementClock = useClock;
	}
}
