package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.teams.Team;

import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tracks the alliances and elimination matches of a division
 */
public class EliminationTracker {

	@SuppressWarnings("unused")
    private static final int		AL_1		= 0;
	@SuppressWarnings("unused")
    private static final int		AL_2		= 1;
	@SuppressWarnings("unused")
    private static final int		AL_3		= 2;
	@SuppressWarnings("unused")
    private static final int		AL_4		= 3;
	// we default to a 4 alliance size for the elimination matches...
	private static final int		MAX_ALLIANCES	= 4;
	// estimated number of elimination matches (3 series)
	private static final int		EST_MATCHES		= 12;
	private static final int		SERIES			= 3;
	/**
	 * Match numbers encode series * 10 + game, so 21 is series 2 game 1 and the final's 1 is
	 * series 0 game 1.
	 */
	private static final int		SERIES_MULTIPLIER	= 10;

	/**
	 * Wins needed to take a best-of-three series; also used by determineWinner's literal 2.
	 */
	public static final int			ADVANCE_THRESHOLD	= 2;

	private final int				division;
	private final Vector<Alliance>	alliances;
	private final Vector<Match>		elimMatches;
	/**
	 * Set only when a final series has been decided, and cleared again by
	 * createInitialEliminations.
	 */
	private boolean					done;
	private int						winningAllianceIdx;
	private int						finalistAllianceIdx;

	private final Logger		logger		= FTCLogger.getInstance();

	/**
	 * Basic ctor
	 * 
	 * @param div
	 */
	public EliminationTracker(int div) {
		this.division = div;
		done = false;
		winningAllianceIdx = -1;
		finalistAllianceIdx = -1;
		this.alliances = new Vector<Alliance>(MAX_ALLIANCES);
		this.elimMatches = new Vector<Match>(EST_MATCHES);
	}

	/**
	 * Ctor when alliances have already been selected
	 * 
	 * @param div
	 */
	public EliminationTracker(int div,
							  Vector<Alliance> in) {
		this.division = div;
		// The caller's vector is kept and sorted in place, so later changes by the caller show up
		// here.
		this.alliances = in;
		winningAllianceIdx = -1;
		finalistAllianceIdx = -1;
		// make sure the alliances are in the correct order
		Collections.sort(this.alliances);

		this.elimMatches = new Vector<Match>(EST_MATCHES);
	}

	/**
	 * Add an alliance after entry
	 * 
	 * @param in
	 */
	public final void addAlliance(Alliance in) {
		// Lookup uses Alliance.equals, so re-entering an alliance replaces it at its existing
		// index.
		final int idx = this.alliances.indexOf(in);
		if (-1 != idx) {
			this.alliances.set(idx,
							   in);
		}
		else {
			this.alliances.add(in);
		}
	}

	/**
	 * Creates the initial series of elimination matches, called after all the
	 * qualifying matches have completed, and the alliance captain have been
	 * selected
	 * 
	 * @return vector of the initial level of elimination matches created
	 */
	public final Vector<Match> createInitialEliminations() {
		// clear out the elimination vector
		this.elimMatches.clear();
		this.done = false;

		// SF.1 = alliance 1 v alliance 4
		// SF.2 = alliance 2 v alliance 3
		//
		// based on the number of actual alliances we will create different sets of elimination
		// matches
		final Vector<Match> firstLevel = new Vector<Match>(4);
		// Numbers follow the series * 10 + game scheme: 11 and 21 are game 1 of semifinals 1 and
		// 2, and the final is 1.
		final Match sf1 = new Match(), sf2 = new Match(), f = new Match();
		sf1.setDivision(this.division);
		sf1.setMatchType(MatchType.SEMIFINAL);
		sf1.setNumber(11);
		sf2.setDivision(this.division);
		sf2.setMatchType(MatchType.SEMIFINAL);
		sf2.setNumber(21);
		f.setDivision(this.division);
		f.setMatchType(MatchType.FINAL);
		f.setNumber(1);
		switch (this.alliances.size()) {
			// With two alliances there are no semifinals and the final is the first level.
			case 2:
				f.setRedTeams(this.alliances.elementAt(0));
				f.setBlueTeams(this.alliances.elementAt(1));
				firstLevel.add(f);
				this.elimMatches.add(f);

				break;
			// With three alliances index 0 has a bye straight to red in the final; its blue side
			// is filled later from the SF.2 winner.
			case 3:
				sf2.setRedTeams(this.alliances.elementAt(1));
				sf2.setBlueTeams(this.alliances.elementAt(2));
				firstLevel.add(sf2);
				this.elimMatches.add(sf2);

				f.setRedTeams(this.alliances.elementAt(0));
				// The final is tracked but not returned, since it cannot be played until SF.2
				// ends.
				this.elimMatches.add(f);
				break;

			case 4:
				sf1.setRedTeams(this.alliances.elementAt(0));
				sf1.setBlueTeams(this.alliances.elementAt(3));
				firstLevel.add(sf1);
				this.elimMatches.add(sf1);

				sf2.setRedTeams(this.alliances.elementAt(1));
				sf2.setBlueTeams(this.alliances.elementAt(2));
				firstLevel.add(sf2);
				this.elimMatches.add(sf2);
				break;

			// Any other alliance count leaves both the tracked and the returned lists empty.
			default: // there is an error with the number of alliance
				break;

		}
		return firstLevel;
	}

	/**
	 * Simple equals since the division should be a unique identifier
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object right) {
		boolean equal = false;
		if ((right != null) && (right.getClass() == this.getClass())) {
			final EliminationTracker rightET = (EliminationTracker) right;
			if (this.division == rightET.getDivision()) {
				equal = true;
			}
		}
		return equal;
	}

	/**
	 * Determine the number of wins the blue alliance has for this level of elimination matches
	 * 
	 * @param currMatch the current match in progress
	 * @return number of wins for the blue alliance
	 */
	public final int getBlueWins(Match currMatch,
								 boolean includeNotDisplayed) {
		int blueWins = 0;
		// generate the series number for the match given as a param
		final int series = currMatch.getNumber() / 10;
		// check if we have the current match in elim matches
		for (Match checkMatch : this.elimMatches) {
			final int checkSeries = checkMatch.getNumber() / 10;
			// we consider a match only if it has the same type and series
			if ((checkMatch.getMatchType() == currMatch.getMatchType()) && (checkSeries == series)
					&& checkMatch.isBlueWinner()
					&& (includeNotDisplayed || checkMatch.haveResultsBeenDisplayed())) {
				++blueWins;
			}
		}
		return blueWins;
	}

	/**
	 * @return Returns the division.
	 */
	public final int getDivision() {
		return this.division;
	}

	/**
	 * Get the current elimination ladder
	 * 
	 * @return the semifinal 1, semifinal 2 and final series structures
	 */
	public final Vector<EliminationMatchStructure> getEliminationLadder() {
		final Vector<EliminationMatchStructure> elimLadder = new Vector<EliminationMatchStructure>(
				SERIES);
		final EliminationMatchStructure	sf1ems	= new EliminationMatchStructure(), 
										sf2ems	= new EliminationMatchStructure(),
										fems	= new EliminationMatchStructure();
		sf1ems.setType(MatchType.SEMIFINAL);
		sf1ems.setSeries(1);
		sf2ems.setType(MatchType.SEMIFINAL);
		sf2ems.setSeries(2);
		fems.setType(MatchType.FINAL);
		switch (this.alliances.size()) {
			case 2:
				fems.setRedAlliance(this.alliances.elementAt(0).getNumber());
				fems.setBlueAlliance(this.alliances.elementAt(1).getNumber());
				// Semifinals skipped for lack of alliances are marked as byes, not as undecided.
				sf1ems.determineWinner(EliminationMatchStructure.RED_BYE,
									   0);
				sf2ems.determineWinner(EliminationMatchStructure.RED_BYE,
									   0);
				break;

			case 3:
				sf2ems.setRedAlliance(this.alliances.elementAt(1).getNumber());
				sf2ems.setBlueAlliance(this.alliances.elementAt(2).getNumber());
				fems.setRedAlliance(this.alliances.elementAt(0).getNumber());
				sf1ems.determineWinner(EliminationMatchStructure.RED_BYE,
									   0);
				break;

			case 4:
				sf1ems.setRedAlliance(this.alliances.elementAt(0).getNumber());
				sf1ems.setBlueAlliance(this.alliances.elementAt(3).getNumber());
				sf2ems.setRedAlliance(this.alliances.elementAt(1).getNumber());
				sf2ems.setBlueAlliance(this.alliances.elementAt(2).getNumber());
				break;
			default:
				break;
		}
		// add the series to the ladder
		elimLadder.add(sf1ems);
		elimLadder.add(sf2ems);
		elimLadder.add(fems);
		// iterate through the elimination matches
		Match previous = null;
		for (Match currMatch : this.elimMatches) {
			// did we just check this match
			if ((previous != null) && (currMatch.getMatchType() == previous.getMatchType())
					&& (currMatch.getSeries() == previous.getSeries())) {
				continue;
			}
			// get the wins for this match
			final int redWins = getRedWins(currMatch, false);
			final int blueWins = getBlueWins(currMatch, false);
			EliminationMatchStructure ems = null;

			// based on the match type determine the correct place to change winner
			if (currMatch.getMatchType() == MatchType.SEMIFINAL) {
				final int series = currMatch.getSeries();
				ems = (series == 1) ? sf1ems : sf2ems;

				// determine the winner based on the number of wins
				ems.determineWinner(redWins,
									blueWins);

				// if a semifinal match we need to determine who is moved to the finals
				if ((series == 1) && (ems.getWinner() != EliminationMatchStructure.NO_WINNER)) {
					final boolean isRedWinner = (ems.getWinner() == EliminationMatchStructure.RED_WINNER);
					fems.setRedAlliance(isRedWinner ? ems.getRedAlliance() : ems
							.getBlueAlliance());
				}
				else 
					if ((series == 2) && (ems.getWinner() != EliminationMatchStructure.NO_WINNER)) {
						final boolean isRedWinner = (ems.getWinner() == EliminationMatchStructure.RED_WINNER);
						fems.setBlueAlliance(isRedWinner ? ems.getRedAlliance() : ems
								.getBlueAlliance());
					}
			}
			else {
				// this should be the finals so just set the winner
				fems.determineWinner(redWins,
									 blueWins);
			}
			previous = currMatch;
		}
		return elimLadder;
	}

	/**
	 * Get the finalist
	 * 
	 * @return the finalist
	 */
	public final Alliance getFinalist() {
		Alliance result = null;
		// -1 means the final has not yet been decided.
		if (this.finalistAllianceIdx != -1) {
			result = this.alliances.elementAt(this.finalistAllianceIdx);
		}
		return result;
	}

	/**
	 * Given the current type of match it provides the next level
	 * 
	 * @param in the starting point
	 * @return the next level
	 */
	public final MatchType getNextLevel(MatchType in) {
		// Anything other than SEMIFINAL has no next level and yields null.
		MatchType result = null;
		switch (in) {
			case SEMIFINAL:
				result = MatchType.FINAL;
				break;
		}
		return result;
	}

	/**
	 * Based on the current match determine the next match which should be played
	 * 
	 * @param currMatch
	 * @return NULL if no next match, complete match structure if a yet to be played match
	 */
	public final Match getNextMatch(Match currMatch) {

		logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch", 
				"Evaluating elimination ladder based on " + currMatch.getShortString());
			
		// generate the series number for the match given as a param
		final int series = currMatch.getNumber() / SERIES_MULTIPLIER;

		Match next = new Match();
		next.setDivision(this.division);

		// keep track of the finals alliance, move them through the stage conditions
		// semifinals the color will change
		// finals the roles will change

		// check if we have the current match in elim matches
		final int elimIdx = this.elimMatches.indexOf(currMatch);
		// Lookup uses Match.equals; the stored entry is replaced with the caller's copy so its
		// result is counted.
		if (-1 != elimIdx) {
			this.elimMatches.setElementAt(currMatch,
										  elimIdx);
			logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
						"found match, replacing it");				
		}
		else // error since the match should have been in there
		{
			this.elimMatches.add(currMatch);
			logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
					"Cannot find match, adding it");				
		}
		// determine how many wins each alliance 
		final int redWins = getRedWins(currMatch,true);
		final int blueWins = getBlueWins(currMatch,true);
		
		logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
				"Red alliance has " + redWins + " wins");	
		logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
				"Blue alliance has " + blueWins + " wins");
		
		// Series still open: the next game gets the next number with the same teams in the same
		// colours, e.g. 12 becomes 13.
		if ((redWins < ADVANCE_THRESHOLD) && (blueWins < ADVANCE_THRESHOLD)) {
			logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
				"Neither team has enough wins, generating next match");				
				
			next.setMatchType(currMatch.getMatchType());
			next.setNumber(currMatch.getNumber() + 1);
			for (int i = 0; i < 3; i++) {
				next.setRedTeam(currMatch.getRedTeam(i),i);
				next.setBlueTeam(currMatch.getBlueTeam(i),i);
			}
			if (!this.elimMatches.contains(next)) {
				this.elimMatches.add(next);
			}
		}
		else {
			logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
				"Winner has been determined, advancing to next level in ladder");				
				
			// if we have 2 wins for either alliance we move along the elimination matches
			MatchType nextType = null, currType = currMatch.getMatchType();
			int nextSeries = 1; // next series number
			boolean nextRed = false; // should the next match be on the red alliance
			switch (currType) {
				case SEMIFINAL: // if current is semifinal then move to finals
					logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
						"Determine if alliance is red or blue in Finals");				

					nextType = MatchType.FINAL;
					// The final uses series 0, so its first match number is 0 * 10 + 1 = 1.
					nextSeries = 0;
					if (series == 1) {				
						logger.logp(Level.FINEST,"EliminationTracker", "getNextMatch",
								"Alliance is Red");
						nextRed = true;
					}
					else {		
						logger.logp(Level.FINEST,"EliminationTracker", "getNextMatch",
								"Alliance is Blue");
						nextRed = false;
					}
					break;
				case FINAL: // if finals then we stop the process
					logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
							"Finals completed, event is finished, no more matches.");				

					this.done = true;
					nextType = null;
					Team tempCaptain = null, tempFinalist = null;
					// The captain is taken as team slot 0 of each side.
					if (redWins >= ADVANCE_THRESHOLD) {
						logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
								"Finals completed, Red Won.");				
						tempCaptain = currMatch.getRedTeam(0);
						tempFinalist = currMatch.getBlueTeam(0);
					}
					else {
						logger.logp(Level.FINEST, "EliminationTracker", "getNextMatch",
								"Finals completed, Blue Won.");				
						tempCaptain = currMatch.getBlueTeam(0);
						tempFinalist = currMatch.getRedTeam(0);
					}
					this.winningAllianceIdx = -1;
					// Only the first alliance whose captain matches is kept.
					for (int i = 0;i < this.alliances.size();++i) {
						// if the alliance owns a team that is the same as the winning team
						if ((this.winningAllianceIdx == -1) && 
							(tempCaptain.equals(this.alliances.elementAt(i).getCaptain()))) {
							this.winningAllianceIdx = i;
						}
					}
					
					this.finalistAllianceIdx = -1;
					for (int i = 0;i < this.alliances.size();++i) {
						// if the alliance owns a team that is the same as the finalist team
						if ((this.finalistAllianceIdx == -1) && 
							(tempFinalist.equals(this.alliances.elementAt(i).getCaptain()))) {
							this.finalistAllianceIdx = i;
						}
					}
					
					break;
			}
			if (nextType != null) // if there is another match to create
			{
				final int nextMatchNum = (nextSeries * SERIES_MULTIPLIER) + 1;
				next.setMatchType(nextType);
				next.setNumber(nextMatchNum);

				// we need to find out if the alliance captain is on the
				// Red alliance of the next round or not
				final EliminationMatchStructure nems = new EliminationMatchStructure();
				nems.setSeries(nextSeries);
				nems.setType(nextType);

				// When the other semifinal has already created the final, that match is reused and
				// filled in, not replaced.
				final int idx = this.elimMatches.indexOf(next);
				boolean complete = false;
				// if we already have the match then we append to that instead of stomping on the
				// top of it
				if (-1 != idx) {
					next = this.elimMatches.elementAt(idx);
					// A reused final is complete only if the slots being filled are still empty;
					// an occupied slot clears this below.
					complete = true;
				}
				else {
					this.elimMatches.add(next);
				}

				// insert the teams into the next round elimination
				Team transferTeam = null;
				int existing = 0;
				for (int teamIdx = 0;teamIdx < 3;++teamIdx) {
					// whom should we put over?
					if (redWins >= ADVANCE_THRESHOLD) {
						transferTeam = currMatch.getRedTeam(teamIdx);
					}
					else {
						transferTeam = currMatch.getBlueTeam(teamIdx);
					}

					// if the next match is to be on the red alliance put the teams in
					// there otherwise put them on the blue alliance
					if (nextRed) {
						existing = next.getRedTeam(teamIdx).getNumber();
						if (existing != 0) {
							complete = false; // not a complete match, since was already occupied
						}
						next.setRedTeam(transferTeam,teamIdx);
						if (teamIdx == 0) {
							for (int i = 0;i < this.alliances.size();++i) {
								// if the alliance owns a team that is the same as the transfer team
								if (transferTeam.equals(this.alliances.elementAt(i).getCaptain())) {
									nems.setRedAlliance(this.alliances.elementAt(i).getNumber());
								}
							}
						}
					}
					else {
						existing = next.getBlueTeam(teamIdx).getNumber();
						if (existing != 0) {
							complete = false; // not a complete match, since was already occupied
						}
						next.setBlueTeam(transferTeam,teamIdx);
						if (teamIdx == 0) {
							for (int i = 0;i < this.alliances.size();++i) {
								// if the alliance owns a team that is the same as the transfer team
								if (transferTeam.equals(this.alliances.elementAt(i).getCaptain())) {
									nems.setBlueAlliance(this.alliances.elementAt(i).getNumber());
								}
							}
						}
					}
				}

				// if the next match is supposed to be a complete match but one of the final team
				// spots was occupied we do not return that match
				if (!complete) {
					next = null;
				}
			}
			else {
				// no further match to play
				next = null;
			}
		}
		return next;
	}

	/**
	 * Get the next series number based upon the current match in progress
	 * @param in current match in progress
	 * @return series number to use for the next match in progress, currently always 0
	 */
	public final int getNextSeries(Match in) {
		int nextSeries = 0;
		
		return nextSeries;
	}

	/**
	 * Determine the number of wins the red alliance has for this level of elimination matches
	 * 
	 * @param currMatch the current match in progress
	 * @return number of wins for the red alliance
	 */
	public final int getRedWins(Match currMatch,
								boolean includeNotDisplayed) {
		int redWins = 0;
		// generate the series number for the match given as a param
		final int series = currMatch.getNumber() / 10;
		// check if we have the current match in elim matches
		for (Match checkMatch : this.elimMatches) {
			final int checkSeries = checkMatch.getNumber() / 10;
			// we consider a match only if it has the same type and series
			if ((checkMatch.getMatchType() == currMatch.getMatchType()) && (checkSeries == series)
					&& checkMatch.isRedWinner()
					&& (includeNotDisplayed || checkMatch.haveResultsBeenDisplayed())) {
				++redWins;
			}
		}
		return redWins;
	}

	/**
	 * If the finals have been run the winner should be the winner of the finals
	 * otherwise returns NULL
	 * 
	 * @return the winning alliance or NULL
	 */
	public final Alliance getWinner() {
		Alliance result = null;
		if (this.winningAllianceIdx != -1) {
			result = this.alliances.elementAt(this.winningAllianceIdx);
		}
		return result;
	}

	/**
	 * Base on division
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		int hash = 3;
		hash = 61 * hash + this.division;
		return hash;
	}

	/**
	 * Are the eliminations done
	 * 
	 * @return true if they are done
	 */
	public final boolean isDone() {
		return this.done;
	}

	/**
	 * Number of alliances
	 * 
	 * @return number of alliances
	 */
	public final int numberAlliances() {
		return this.alliances.size();
	}

	/**
	 * remove the match from being tracked. Used when a match needs to be deleted and then created
	 * with new teams etc
	 * 
	 * @param currMatch
	 */
	public final void removeMatch(Match currMatch) {
		// first we need to remove the current match
		this.elimMatches.remove(currMatch);

		// Removing the last match of a series and type rebuilds the ladder by replaying
		// getNextMatch over every remaining match.
		final int series = currMatch.getSeries();
		final MatchType type = currMatch.getMatchType();
		boolean found = false;
		// next we need to determine if this series and type already have a match in it
		// if it doesn't then we need to restitch of the matches
		for (Match check : this.elimMatches) {
			if (!found) { // if we haven't found one yet
				if ((series == check.getSeries()) && type.equals(check.getMatchType())) {
					// so there is still a series out there of this type we don't restitch
					found = true;
				}
			}
		}

		// if we didn't find a match of this type and series we need to re-stitch
		if (!found) {
			// The replay goes over a copy because getNextMatch adds to elimMatches, which would
			// break iteration over the live vector.
			final Vector<Match> elimCopy = new Vector<Match>(this.elimMatches);
			for (Match match : elimCopy) {
				getNextMatch(match);
			}
		}
	}
}
