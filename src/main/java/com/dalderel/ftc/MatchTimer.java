package com.dalderel.ftc;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.sounds.SoundManager;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Scoring timer for a Match. This is an Observable.
 */
public final class MatchTimer extends Observable {
	
	/**
	 * Task to handle the 1 second interval for the timer.
	 */
	private class TimeTickTask extends TimerTask{
		
		/**
		 * Constructor.
		 */
		public TimeTickTask() {
			super();
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void run() {
			// The Timer keeps firing while paused. Skipping the tick freezes both counters, so the
			// match resumes where it stopped.
			if (isPaused) {
				//Do nothing if the timer is paused.
				return;
			}
			
			// During the transition only the transition counter runs. secondsRemaining holds at
			// 120 until teleoperated begins.
			if (( phase == Enumerations.MatchPhase.CONTROLLER_WARNING ) 
				|| ( phase == Enumerations.MatchPhase.TELEOPERATED_COUNTDOWN )) {
				--autoToTeleopSecondsRemaining;
				
			} else {
				--secondsRemaining;
			}
			
			// This check comes first, so the endgame and end-of-match checks only run once
			// secondsRemaining has left 120. Sequence: at 120 with 8 left the warning starts, at 3
			// the countdown starts, and at 0 teleoperated starts. The whole match takes 158 s.
			if ( secondsRemaining == CompetitionInfo.getTeleoperatedTime() ) {
				if ( autoToTeleopSecondsRemaining == 0 ) {
					//
					//Time for the match 
					//
					phase = Enumerations.MatchPhase.TELEOPERATED;
					state = Enumerations.MatchState.NORMAL;
					SoundManager.getInstance().playSound(SoundManager.Sound.RESTART);
				}
				else if ( autoToTeleopSecondsRemaining == TOTAL_TRANSITION_SECONDS ) {
					//
					//Playing the drivers station warning
					//
					phase = Enumerations.MatchPhase.CONTROLLER_WARNING;
					state = Enumerations.MatchState.NORMAL;
					SoundManager.getInstance().playSound(SoundManager.Sound.TELE_WARNING);
				}
				else if ( autoToTeleopSecondsRemaining == CompetitionInfo.getCountdownTime() ) {
					//
					//Playing the drivers station countdown
					//
					phase = Enumerations.MatchPhase.TELEOPERATED_COUNTDOWN;
					state = Enumerations.MatchState.NORMAL;
					SoundManager.getInstance().playSound(SoundManager.Sound.TELE_COUNTDOWN);
				}
			}
			else if ( secondsRemaining == CompetitionInfo.getEndgameTime() ) {
					//
					//Endgame (wrapping up) sound
					//
					phase = Enumerations.MatchPhase.ENDGAME;
					// Reached when 30 s of teleoperated remain.
					SoundManager.getInstance().playSound(SoundManager.Sound.BONUS);
			}
			else if ( secondsRemaining == 0 ) {
				//
				//End of the match
				//
				if ( null != myTimer ) {
					// Cancelling from inside the task stops any later ticks. running() then
					// reports false.
					myTimer.cancel();
				}
				myTimer = null;
				phase = Enumerations.MatchPhase.COMPLETE;
				SoundManager.getInstance().playSound(SoundManager.Sound.END);
			}
			//Let the observers know a second has ticked.
			setChanged();
			// Observers are called on the Timer's thread, once per tick, including the final tick.
			notifyObservers();
		}
	}
	
    /** The total number of seconds the match will last. */
    private static final int TOTAL_SECONDS = CompetitionInfo.getMatchLength();
    
    /** The total number of seconds from autonomous to operator control. */
    private static final int TOTAL_TRANSITION_SECONDS = CompetitionInfo.getTransitioningTime();
    
    /** The initial delay from the start of the timer to the first tick. */
    private static final long INITIAL_DELAY = TimeUnit.SECONDS.toMillis(1);
    
    /** The the timer's interval. */
    private static final long INTERVAL = TimeUnit.SECONDS.toMillis(1);
    
    /** The singleton instance of this class. */
    private static final MatchTimer INSTANCE = new MatchTimer();
    
    /**
     * Add an observer to the timer
     * @param observer Observer to add
     */
    public static void addTimerObserver(final Observer observer) {
    	INSTANCE.addObserver(observer);
    }
    
    /**
     * Get the field we are on.
     * 
     * @return the current/next field to use
     */
    public static int getField(){
    	return INSTANCE.field;
    }
    
    /**
     * @return the isPaused
     */
    public static boolean isPaused() {
        return INSTANCE.isPaused;
    }
    
    /**
     * @return true if the timer is running
     */
    public static boolean isRunning() {
        return INSTANCE.running();
    }

    /**
     * Pause the timer.
     */
    public static void pause() {
        INSTANCE.pauseTimer();
    }
    
    /**
     * Get the current phase for the match.
     * 
     * @return the current phase to display
     */
    public static Enumerations.MatchPhase phase(){
    	return INSTANCE.phase;
    }
    
    /**
     * Remove an observer to the timer
     * @param observer Observer to remove
     */
    public static void removeTimerObserver(final Observer observer) {
    	INSTANCE.deleteObserver(observer);
    }
    
    /**
     * Reset the timer.
     */
    public static void reset() {
        INSTANCE.resetTimer();
    }
    
    /**
     * Resume the timer.
     */
    public static void resume() {
        INSTANCE.continueTimer();
    }
    
    /**
     * Set the field to use for the current/next match.
     * 
     * @param field the current/next field to use
     */
    public static void setField(final int field){
        INSTANCE.field = field;
    }
    
    /**
     * Start the timer.
     */
    public static void start() {
        INSTANCE.startTimer();
    }
    
    /**
     * Get the current state of the match.
     * 
     * @return the current state of the match
     */
    public static Enumerations.MatchState state(){
        return INSTANCE.state;
    }
    
    /**
     * Stop the timer.
     */
    public static void stop() {
        INSTANCE.stopTimer();
    }

    /**
     * Get the time remaining in the match.
     * 
     * @return the time remaining in the match, counting down to the end of the match
     */
    public static int timeRemaining(){
        return INSTANCE.getTimeRemaining();
    }
    
	/** The current match phase. */
    private Enumerations.MatchPhase phase = Enumerations.MatchPhase.NOT_STARTED;
    
    /** The current match state. */
    private Enumerations.MatchState state = Enumerations.MatchState.NORMAL;
    
    /** Seconds remaining in the phase. */
    private int secondsRemaining;
    
    /** Seconds remaining until teleoperated. */
    private int autoToTeleopSecondsRemaining;
    
    /** The timer. */
    private Timer myTimer;
    
    /** Is the timer paused? */
    private boolean isPaused;
    
    /** The current field we are on. */
    private int field = 1;
    
    /**
     * Constructor. Initialize instance variables. Note that myTimer is initially null and will be created as a side effect
     * of the call to startTimer().
     */
    private MatchTimer() {
        secondsRemaining = TOTAL_SECONDS;
        isPaused = false;
        myTimer = null;
    }
    
	/**
	 * Resume the timer.
	 */
	private void continueTimer() {
		//Have it start displaying again
		isPaused = false;
		setChanged();
		notifyObservers();
		
		//Put the match in normal state
		state = Enumerations.MatchState.NORMAL;
		SoundManager.getInstance().playSound(SoundManager.Sound.RESTART);	
	}
	    
    /**
     * Get the time remaining in the phase.
     * 
     * @return time remaining in the phase
     */
    private int getTimeRemaining(){
        if (phase == Enumerations.MatchPhase.CONTROLLER_WARNING) {
            // The warning covers transition counts 8 to 4, so this shows 5 down to 1. The
            // countdown then shows 3 down to 1.
            return autoToTeleopSecondsRemaining - CompetitionInfo.getCountdownTime();
        }
        else if (phase == Enumerations.MatchPhase.TELEOPERATED_COUNTDOWN) {
            return autoToTeleopSecondsRemaining;
        }
        else {
            return secondsRemaining;
        }        
    }

    /**
     * Pause the timer.
     */
    private void pauseTimer() {
        //Have it stop displaying
        isPaused = true;
        
        //Put the match in pause state and let the controller know what's going on
        state = Enumerations.MatchState.PAUSED;
        setChanged();
        notifyObservers();
    }

    /**
     * Reset the timer back to the start with the autonomous timer set.
     */
    private void resetTimer() {
        //Return to being prepared for the match again
        secondsRemaining = TOTAL_SECONDS;
        // Both counters are restored, and any running timer is cancelled, so the next start begins
        // a fresh match.
        autoToTeleopSecondsRemaining = TOTAL_TRANSITION_SECONDS;
        if( null != myTimer){
            myTimer.cancel();
        }
        myTimer = null;
        isPaused = false;
        phase = Enumerations.MatchPhase.NOT_STARTED;
        state = Enumerations.MatchState.NORMAL;

        //Let the screens know
        setChanged();
        notifyObservers();
    }
    
    /**
     * @return true if the timer is running
     */
    private boolean running() {
        // A timer must exist and not be paused. A completed, stopped or reset match has no timer.
        if ((myTimer != null) && (!isPaused)) {
            return true;
        }
        return false;
    }
    
    /**
     * Start the timer.
     */
    private void startTimer() {
        secondsRemaining = TOTAL_SECONDS;
        autoToTeleopSecondsRemaining = TOTAL_TRANSITION_SECONDS;
        // Restarting always replaces any existing timer, so two tasks never tick the same
        // counters.
        if ( null == myTimer) {
            myTimer = new Timer();
        }
        else {
            //A timer did exist, replace it
            myTimer.cancel();
            myTimer = new Timer();
        }
        //Now schedule the timer
        myTimer.scheduleAtFixedRate(new TimeTickTask(), INITIAL_DELAY, INTERVAL);
        SoundManager.getInstance().playSound(SoundManager.Sound.START);
        
        phase = Enumerations.MatchPhase.AUTONOMOUS;
        state = Enumerations.MatchState.NORMAL;
        setChanged();
        notifyObservers();
    }
    
    /**
     * Stop the timer.
     */
    private void stopTimer() {
        isPaused = false;
        // Phase is left as it was. Only state marks the abort, and the clock shows 0.
        secondsRemaining = 0;
        if ( null != myTimer){
            myTimer.cancel();
        }
        myTimer = null;
        SoundManager.getInstance().playSound(SoundManager.Sound.ABORT);
        state = Enumerations.MatchState.ABORTED;

        setChanged();
        notifyObservers();
    }
}
