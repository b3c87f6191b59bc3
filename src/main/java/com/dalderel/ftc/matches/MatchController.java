package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.awards.Award;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MatchController extends Observable implements Observer {

	public enum WinnerSeparator{
		RANKINGS("Rankings"), AWARDS("Awards");
		
		private final String separator;
		
		private WinnerSeparator(String inString){
			separator = inString;
		}
		
		public String separator(){
			return separator;
		}
	}
	
	/*
	 * This class monitors updates to matches and determine if they need to be
	 * propagated to another match.  The matches and yellow card clearances are handled here, 
	 * as most control depends on it.
	 */

	public static boolean initializationComplete = false;
	
	/*
	 * Static variable used for FTCProperties to hold MD5 hash.  If matches have been modified 
	 * outside of scoring, this reports it.
	 */
	private static final String MD5_PROPERTY_KEY = "Match.SecurityCheck";

	/**
	 * Each match will have this many teams on each side.
	 */
	public static final int TEAMS_PER_MATCH = 2;

	/**
	 * Each match will have a list of this many alliances.
	 */
	public static final int ALLIANCES_PER_MATCH = 2;

	private static MatchController instance;
	private static boolean matchesModified = false;

	/**
	 * Used to persist matches.
	 */
	private static String fileName = "matches.txt";

	/**
	 * Holds the match data used for displaying results and calculating rankings.
	 */
	private final Vector<Match> matches;
	
	/**
	 * Application logger.
	 */
	private final Logger logger;
	
	/**
	 * Handler for elimination matches advancement.
	 */
	private EliminationTracker eliminationTracker = null;
	
	/**
	 * Keeps match statistics and handles updates to the collection.
	 */
	private final MatchStatistics statistics = new MatchStatistics();

	/**
	 * Returns the name of the file used to persist the match data.
	 * @return The name of the file used to persist the match data.
	 */
	public static String getFileName(){
		return fileName;
	}

	/**
	 * Retrieves singleton instance.
	 * @return Singleton instance.
	 */
	public static MatchController getInstance(){
		if(instance == null){
			instance = new MatchController();
			// read() runs before initializationComplete is set, so observers notified during
			// loading still see it false; the flag turns true only after the whole file and the
			// elimination tracker are loaded.
			instance.read();

			initializationComplete = true;
			instance.setChanged();
			instance.notifyObservers();
		}
		return instance;
	}

	/**
	 * Sets the name of the file used to persist Match data.
	 * @param newFile
	 */
	public static void setFileName(String newFile){
		fileName = newFile;
	}

	/**
	 * Ensures existence of Singleton.
	 */
	private MatchController(){
		matches = new Vector<Match>();
		logger = FTCLogger.getInstance();
	}

	/**
	 * Removes all match data, deletes the match file and clears the stored hash.
	 */
	public void clear(){
		logger.logp(Level.INFO, "MatchController", "clear", "Removing all existing match data and deleting " + fileName);
		matches.clear();
		TeamController.getInstance().resetStatistics(division());
		DivisionController.getInstance().getDivision().setMatchesGenerated(false);
		File f = new File(fileName);
		boolean success = f.delete();
		if(!success){
			logger.logp(Level.INFO, "MatchController", "clear", "could not remove " + fileName);
		}
		matchesModified = false;
		FTCProperties.getInstance().remove(MD5_PROPERTY_KEY);
		this.setChanged();
		this.notifyObservers();
	}
	
	/**
	 * Clears all cycle time information from the saved matches.
	 */
	public final void clearCycleTimeData(){
		for(Match current : matches){
			current.clearCycleTimes();
		}
		
	}
	
	/**
	 * Clears the elimination tracker.
	 */
	public void clearEliminationTracker(){
		eliminationTracker = null;
	}
	
	/**
	 * Removes existing matches from the list for a particular type.  If the removal procedure removes all
	 * of the qualification matches, the elimination match information is cleared too.  
	 * @param type The type of match that will be removed.
	 */
	public void clearMatches(Enumerations.MatchType type){
		logger.logp(Level.INFO, "MatchController", "clearMatches", "Removing existing match data for Type: " + type);
		
		//Reset saved qualification scores if qualifications are to be removed.
		if(type == Enumerations.MatchType.QUALIFICATION){
			// Saved qualification scores are reset before the matches are removed so teams lose
			// the ranking data those matches contributed.
			for(Match match : matches){
				if(match.getDivision() == division() && match.getMatchType() == Enumerations.MatchType.QUALIFICATION && match.isSaved()){
					match.resetScore();
				}
			}
			FTCProperties.getInstance().setProperty("Status.MatchListPrinted", Boolean.FALSE.toString());
			matchesModified = false;
		}
		
		boolean elimDeleted = false;
		for(Iterator<Match> it = matches.iterator();it.hasNext();){
			Match next = it.next();
			// Matches of the given type are removed only from the current division, while on a
			// qualification clear every elimination match is removed whatever its division, since
			// eliminations depend on the qualification results.
			if(next.getDivision() == division() && next.getMatchType() == type){
				it.remove();
			}else if(type == Enumerations.MatchType.QUALIFICATION){
				if(next.getMatchType().isElimination()){
					it.remove();
					elimDeleted = true;
				}
			}
		}

		if(elimDeleted){
			eliminationTracker = null;
		}

		// Statistics are rebuilt from the remaining matches instead of subtracting the removed
		// ones.
		statistics.reset();
		for(Match m : matches){
			statistics.updateStatistics(m);
		}
		
		save();
		this.setChanged();
		this.notifyObservers();
	}
	
	/**
	 * Clears matches related to the provided match that have not been saved since the last
	 * time it was changed.  This ensures that if a match at one level of eliminations is undone,
	 * any partial results that have been entered to other matches will be cleared as well.
	 * @param in The match that was just changed in some way.
	 */
	public void clearRelatedUnsavedEliminationMatches(Match in){
		Enumerations.MatchType type = in.getMatchType();
		int series = in.getSeries();
		boolean notify = false;
		
		// Only elimination matches are handled; the tracker must already exist here, as it is
		// dereferenced without a check.
		if(type.isElimination()){
			Iterator<Match> it = matches.iterator();
			// The next level and series are looked up once, from the changed match, before any
			// matches are removed from the list.
			Enumerations.MatchType nextLevel = eliminationTracker.getNextLevel(type);
			int nextSeries = eliminationTracker.getNextSeries(in);
			for(;it.hasNext();){
				Match match = it.next();
				
				//Clear matches at this level of elimination.
				if(match.getMatchType().equals(type)){
					if(series == match.getSeries()){
						if(!match.isSaved()){
							eliminationTracker.removeMatch(match);
							// Removal goes through the iterator so the loop over matches stays
							// valid.
							it.remove();
							notify = true;
						}
					}
				}
				
				//Clear the match at the next level of this bracket.
				if(match.getMatchType().equals(nextLevel)){
					if(match.getSeries() == nextSeries){
						eliminationTracker.removeMatch(match);
						it.remove();
						notify = true;
					}
				}

			}
			if(notify){
				save();
				this.setChanged();
				this.notifyObservers();
			}
		}
	}

	/**
	 * Removes a yellow card from a team.
	 * @param team Team number to clear yellow card for.
	 * @param match Match from which to clear yellow card from.
	 */
	public void clearYellowCard(int team, Match match){
		for(Match m : matches){
			
			Enumerations.MatchType inputType = match.getMatchType();
			Enumerations.MatchType currType = m.getMatchType();
			// All elimination types count as one kind, so a card from a quarterfinal carries into
			// a semifinal, while other types match only themselves.
			boolean validType = ( (inputType.isElimination() && currType.isElimination()) || (inputType == currType) );
			// The match passed in is always skipped, unlike doesTeamHasExistingYellowCard where
			// skipping is optional.
			boolean includeMatch =  !(m.equals(match));
			
			if(validType && m.isSaved() && includeMatch){
				// Three team slots are checked per side although TEAMS_PER_MATCH is 2; the outcome
				// depends on how Match answers for the third slot.
				for(int j = 0; j < 3; j++){
					if(team == m.getRedTeam(j).getNumber() && m.getRedYellowCardReceived(j)){
						m.setRedYellowCardReceived(false, j);
						// The file is saved after each cleared card, and only the first matching
						// slot in each match is cleared.
						save();
						break;
					}else if(team == m.getBlueTeam(j).getNumber() && m.getBlueYellowCardReceived(j)){
						m.setBlueYellowCardReceived(false, j);
						save();
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Calculates and compares the MD5 hash value of the 
	 * matches file and compares it to the hash value stored in the properties file (if stored there).  Status is set by this function.
	 */
	private final void compareMD5(){
		byte[] calculatedDigest = computeMD5();
		
		String storedDigestString = FTCProperties.getInstance().getProperty(MD5_PROPERTY_KEY,"");
		
		// With no stored hash, matchesModified keeps its current value and nothing is logged, so a
		// first run never reports an edit.
		if(!storedDigestString.isEmpty()){
			// The stored digest string is the raw digest bytes decoded as ISO-8859-1, which maps
			// each byte 0-255 to one char, so encoding it back yields the exact original bytes for
			// the comparison.
			byte[] storedDigest = storedDigestString.getBytes(StandardCharsets.ISO_8859_1);
			matchesModified = !Arrays.equals(calculatedDigest, storedDigest);
			if(!matchesModified){
				logger.logp(Level.WARNING, "MatchController", "compareMD5", "Modification Check: Match file has been verified.  No modifications.");
			}else{
				logger.logp(Level.WARNING, "MatchController", "compareMD5", "Modification Check: Match file has been edited outside of scoring system.");
			}
		}
	}
	
	/**
	 * Calculates the MD5 hash for the matches file and returns it.
	 * @return MD5 Hash of matches file.
	 */
	private final byte[] computeMD5(){
		
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			
			File matchFile = new File(System.getProperty("user.dir"), fileName);
			
			FileInputStream stream = new FileInputStream(matchFile);
			DigestInputStream dis = new DigestInputStream(stream, md);
			while(dis.read() != -1);

			dis.close();
			return md.digest();
		} catch (NoSuchAlgorithmException nsae) {
			FTCLogger.getInstance().logp(Level.SEVERE, "MatchController", "computeMD5", "Can't use Md5 Hash.",nsae);
		}catch(IOException ioe){
			FTCLogger.getInstance().logp(Level.SEVERE, "MatchController", "computeMD5", "IO Exception.",ioe);
		}catch(SecurityException se){
			FTCLogger.getInstance().logp(Level.SEVERE, "MatchController", "computeMD5", "Security Exception.",se);
		}
		// An empty array is returned on any failure, for example when the match file does not
		// exist yet; it never equals a stored non-empty digest, so a lost file reads as modified.
		return new byte[0];
	}
	
	/**
	 * Method called to write out the information for submission to a central matches database.
	 * @param parent Location to write to.
	 * @param delimiter The characters used to separate columns in the report file.
	 * @param eventCode The code for the event.
	 */
	public void createDatabaseExportFile(File parent, String delimiter, String eventCode){
		File file = new File(parent, "match_data.txt");
		try {
			
			DivisionController divController = DivisionController.getInstance();
			Division division = divController.getDivision();
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			
			// The first line of the export is matches per team; each following line is one match
			// with event, region, division and type prepended.
			writer.write(String.valueOf(division.getMatchesPerTeam()));
			writer.newLine();
			
			for(Match match : matches){
				writer.write(division.getEventDateString());
				writer.write(delimiter);
				writer.write(division.getEventRegion());
				writer.write(delimiter);
				writer.write(divController.getDivisionIdentifierForFileName());
				writer.write(delimiter);
				writer.write(divController.getType().toString());
				writer.write(delimiter);
				writer.write(match.createSummaryString(delimiter));
				writer.newLine();
				writer.flush();
			}
			writer.close();
		} catch (IOException ioe) {
			logger.logp(Level.WARNING, "MatchController", "createDatabaseExportFile", "Error writing to file",ioe);	
		}
		
		// A copy of the match file goes into the export directory using only the file name,
		// without touching the stored hash.
		File saveCopy = new File(parent, fileName);
		save(saveCopy, false, matches);
	}
	
	/**
	 * Uses the semifinals to generate placeholder elimination matches.  
	 * @param in List of matches to base dummy data on.
	 * @return Six copies of each given match, numbered with increasing offsets from the original.
	 */
 	private Vector<Match> createDummyMatches(Vector<Match> in){
 		Vector<Match> result = new Vector<Match>(in.size() * 6);
 		Match temp;
 		// The outer loop is over the offset, so the result is grouped by offset: every original at
 		// +0, then every original at +1, and so on.
 		for(int i = 0; i < 6; i++){
 			for(Match match : in){
 				int matchNumber = match.getNumber();
 				temp = new Match(match);
 				// Copies get the original number plus 0 to 5; with originals 1, 11 and 21 that
 				// yields 1-6, 11-16 and 21-26, numbered one after another.
 				temp.setNumber(matchNumber + i); 
 				result.add(temp);
 			}
 		}
 		return result;
 	}
	
	/**
	 * Creates the elimination matches based off of the current alliances.
	 * 
	 * @param suppressCreate Flag to reuse the existing elimination matches instead of creating the initial ones (such as on application start up).
	 */
	public void createEliminationTracker(boolean suppressCreate){

		AllianceController allianceController = AllianceController.getInstance();
		Vector<Alliance> divAlliances = allianceController.getAlliances();
		
		if(eliminationTracker == null){
			eliminationTracker = new EliminationTracker(division(), divAlliances);
		}
		
		//Create initial data if not being suppressed.
		Vector<Match> newMatches = new Vector<Match>();
		if(suppressCreate){
			
			for(Match match : matches){
				if(match.getMatchType().isElimination()){
					newMatches.add(match);
				}
			}
		}else{
			newMatches = eliminationTracker.createInitialEliminations();
		}
		
		//If a match already exists and is saved, then check to see if next in the series
		//should be generated.
		for(int i = 0; i < newMatches.size(); i++){
			Match currMatch = newMatches.elementAt(i);
			// lastIndexOf relies on Match.equals, so the stored instance, which carries the saved
			// state, is used instead of the freshly created one.
			int matchIdx = matches.lastIndexOf(currMatch);
			if(matchIdx != -1){
				currMatch = matches.elementAt(matchIdx);
				if(currMatch.isSaved()){
					Match futureMatch = eliminationTracker.getNextMatch(currMatch);
					if(futureMatch != null){
						newMatches.add(futureMatch);
					}
				}
				
			}
		}
		
		//Create new matches and add them to the collection of matches.
		for(Match m : newMatches){
			// Every match, including ones already in the list, gets this controller as observer so
			// later score changes drive elimination advancement.
			m.addObserver(this);
			// contains uses Match.equals, so a match already present is kept and the new copy is
			// not added.
			if(!matches.contains(m)){
				matches.add(m);
			}
		}
		
		Collections.sort(matches);
		save();
		
		logger.logp(Level.FINEST, "MatchController", "createEliminationTracker", "Match controller contains " + matches.size() + " matches");
		this.setChanged();
		this.notifyObservers();
	}
	
	/**
	 * Get the current division number.
	 * @return Division number set in division controller.
	 */
	private int division(){
		return DivisionController.getInstance().getDivisionNumber();
	}

	/**
	 * Checks whether a team already received a yellow card in a saved match of the same kind.
	 * @param team Team number to check.
	 * @param match Match whose type determines which matches are checked.
	 * @param filterCurrentMatch When true, the given match itself is skipped.
	 * @return True when a yellow card was found.
	 */
	public boolean doesTeamHasExistingYellowCard(int team, Match match, boolean filterCurrentMatch){
		boolean result = false;
		
		for(Match m : matches){
			
			Enumerations.MatchType inputType = match.getMatchType();
			Enumerations.MatchType currType = m.getMatchType();
			boolean validType = ( (inputType.isElimination() && currType.isElimination()) || (inputType == currType) );
			boolean includeMatch = filterCurrentMatch ? !(m.equals(match)) : true;
			
			if(validType && m.isSaved() && includeMatch){
				// The break stops at the first card in a match but the outer loop goes on, so the
				// result is true if any saved match of that kind holds a card.
				for(int j = 0; j < 3; j++){
					if(team == m.getRedTeam(j).getNumber() && m.getRedYellowCardReceived(j)){
						result = true;
						break;
					}else if(team == m.getBlueTeam(j).getNumber() && m.getBlueYellowCardReceived(j)){
						result = true;
						break;
					}
				}
			}
		}
		return result;	
	}

	/**
	 * Returns the current division number.
	 * @return Division number.
	 */
	public int getDivision(){
		return division();
	}
	
	/**
	 * Returns the elimination tracker (has matches).
	 * @return The elimination tracker, or null if none exists.
	 */
	public EliminationTracker getEliminationTracker(){
		return eliminationTracker;
	}

	/**
	 * Returns all loaded matches.
	 * @return Loaded matches.
	 */
	public Vector<Match> getMatches(){
		return matches;
	}

	/**
	 * Returns all matches for a given match type.
	 * @param type Match type criteria for search.
	 * @return Vector of matches matching criteria.
	 */
	public Vector<Match> getMatches(Enumerations.MatchType type){
		Vector<Match> result = new Vector<Match>(matches.size());
		for(Match m : matches){
			if(m.getMatchType().equals(type)){
				result.add(m);
			}
		}
		return result;
	}
	
	/**
	 * This function will return the number of matches played for a given match type.
	 * @param type The type of matches to be returned.
	 * @param includeNotDisplayed When set to true, any "unprinted" match will be returned.  When false, it
	 * will check to see that the match results have been marked as displayed.
	 * @return The number of matches played.
	 */
	public int getMatchesPlayed(Enumerations.MatchType type, boolean includeNotDisplayed){
		int played = 0;
		for(Match m : matches){
			if(m.getMatchType().equals(type)){
 				if(m.isSaved() && (includeNotDisplayed || m.haveResultsBeenDisplayed())){
					played++;
				}
			}
		}
		return played;
	}
	
	/**
	 * Returns the status of the match list.  Complete when any qualification matches exist.
	 * @return Status of match list.
	 */
	public Status getMatchGenerationStatus(){
		Status result = Status.INCOMPLETE;
		
		if(getMatches(Enumerations.MatchType.QUALIFICATION).size() > 0){
			result = Status.COMPLETE;
		}
		return result;
	}
	
	/**
	 * Retrieves the first semi-final match of each series and creates numbered copies of them.  They aren't used, but appear.
	 * @return Vector containing padded elimination match list.
	 */
	public Vector<Match> getPaddedSemiFinalMatches(){
		Vector<Match> semiFinals = getMatches(Enumerations.MatchType.SEMIFINAL);
		Vector<Match> elimToClone = new Vector<Match>(semiFinals.size());
		Match match;
		for(Iterator<Match> it = semiFinals.iterator();it.hasNext();){
			match = it.next();
			//If one of the first matches in a series then add for duplication, if not, then disregard.
			switch(match.getNumber()){
			case 1:
			case 11:
			case 21:
				elimToClone.add(match);
				break;
			}
		}
		semiFinals = createDummyMatches(elimToClone);
		return semiFinals;
	}

	/**
	 * Returns the team's match history and the ranking data for each match.
	 * @param team The team to retrieve team rank data for.
	 * @param filterforDisplay Whether or not the TeamRankData for 
	 * a match has been displayed to the screen.  If false, then it will be returned if the scores are saved.  If true, then the
	 * scores must be saved and they must have been displayed to the screen before being added to the results.
	 * @return A vector containing the RPs and QPs earned by the team for each match.
	 */
	public Vector<Match.TeamRankData> getRankingDataForTeam(int team, boolean filterforDisplay){
		// The initial capacity of 5 only sizes the vector; it grows as needed.
		Vector<Match.TeamRankData> rankData = new Vector<Match.TeamRankData>(5);
		Match.TeamRankData matchRankData;
		
		for(Match match : matches){
			if(match.getMatchType().equals(Enumerations.MatchType.QUALIFICATION)){
				if(match.doesTeamGetRPAndQP(team, filterforDisplay)){
					matchRankData = match.getRankDataForTeam(team);
					if(matchRankData.dataPopulated()){
						rankData.add(matchRankData);
					}
				}
			}
		}
		return rankData;
		
	}

	/**
	 * This function will return all qualification matches where the scores were saved and displayed.
	 * @return Vector of matches matching criteria.
	 */
	public Vector<Match> getSavedQualificationMatch(){
		Vector<Match> results = new Vector<Match>(matches.size());
		
		for(Match m : matches){
			if(m.getMatchType() == Enumerations.MatchType.QUALIFICATION){
				if(m.isSaved() && m.haveResultsBeenDisplayed()){
					results.add(m);
				}
			}
		}
		
		return results;
	}

	/**
	 * Returns status of match scoring.
	 * @return Status of match scoring.
	 */
	public Status getScoreStatus(){
		Status result = Status.INCOMPLETE;

		if(getMatchesPlayed(Enumerations.MatchType.QUALIFICATION, true) > 0){
			result = Status.INPROGRESS;
			// Complete only when every qualification match is saved; display is not required here.
			if(getMatchesPlayed(Enumerations.MatchType.QUALIFICATION, true) == getMatches(Enumerations.MatchType.QUALIFICATION).size()){
				result = Status.COMPLETE;
			}
		}
		
		return result;
	}
	/**
	 * Returns the system statistics and updates.
	 * @return matchStatistics
	 */
	public MatchStatistics getStatistics(){
		return statistics;
	}	
	
	/**
	 * True when any match exists, of any type or division.
	 */
	public boolean isMatchesGenerated(){
		
		if(matches.size() > 0){
			return true;
		}
		return false;
	}

	/**
	 * Reads in information from data file and populates collections.
	 */
	private void read(){
		try{
			FileReader fr = new FileReader(fileName);
			BufferedReader br = new BufferedReader(fr);
			boolean valid = true;
			matches.clear();

			String tempLine = br.readLine();
			// Reading stops at the first line that fails to parse; later lines are dropped, and
			// the next save rewrites the file without them.
			while((tempLine != null) && valid){
				StringTokenizer s = new StringTokenizer(tempLine,"|");
				StringTokenizerHelper helper = new StringTokenizerHelper(s);
				Match m = new Match();
				valid = m.parseString(helper);

				if(valid){

					statistics.updateStatistics(m);
					
					matches.add(m);
					m.updateRankingData();
					
					//Set matches generated flag for division
					Division tempDivision = DivisionController.getInstance().getDivision(m.getDivision());
					if(tempDivision != null){
						tempDivision.setMatchesGenerated(true);
					}

					//Observe changes to match.
					m.addObserver(this);
					// The next line is only read after a valid one, so an invalid line ends the
					// loop through valid rather than being skipped.
					tempLine = br.readLine();
				}
			}
			
			// The hash is checked against the file as read, before createEliminationTracker saves
			// and rewrites it.
			compareMD5();
			
			logger.logp(Level.INFO, "MatchController", "read", "Matches successfully read, " + matches.size() + " read from file");	
			
			this.setChanged();
			this.notifyObservers();
			
			br.close();
			// Called with true so elimination matches already loaded from the file are reused
			// instead of new initial ones being generated.
			createEliminationTracker(true);
		}catch(FileNotFoundException fnfe){
			logger.logp(Level.INFO, "MatchController", "read", "File not found");	
		}catch(IOException ioe){
			logger.logp(Level.SEVERE, "MatchController", "read", "IO Error reading file", ioe);	
		}
	}

	/**
	 * Writes all matches to disk.
	 * @see com.dalderel.ftc.matches.MatchController#save(File, boolean, Vector)
	 */
	public void save(){
		logger.logp(Level.INFO, "MatchController", "save", "Saving real matches to disk");	
		// The match file is written first so the hash in saveMD5 covers the contents just saved.
		save(new File(System.getProperty("user.dir"), fileName), false, matches);
		saveMD5();
	}

	/**
	 * Saves collection of matches to provided directory.
	 * @param file Directory and file name of file to write to.
	 * @param append Toggles appending to existing files or creating new ones.
	 * @param matchesToSave Vector of matches to be saved to disk.
	 */
	private void save(File file, boolean append, Vector<Match> matchesToSave){
		try{
			// The writers are closed only on success; an exception skips close and the file handle
			// stays open.
			FileWriter fw = new FileWriter(file, append);
			BufferedWriter bw = new BufferedWriter(fw);
			String line;
			for(Match temp : matchesToSave){
				line = temp.createFileString();
				bw.write(line);
				bw.newLine();
			};
			bw.flush();
			bw.close();		
			logger.logp(Level.INFO, "MatchController", "save", "Saved Match information to directory " + file.getAbsolutePath());
	    }catch(IOException ioe){
	    	logger.logp(Level.SEVERE, "MatchController", "save", "IO Exception occured saving match information", ioe);
	    }
	}

	/**
	 * Method reads in the generated matches.  It clears the
	 * existing match collection and saves the new matches in its place.
	 * @param reader Reader pointing to the beginning of data section.
	 * @param perTeam The number of matches per team.
	 * @param type Match type we are looking for.
	 * @return True when the matches are successfully cleared and added.
	 */
	public boolean saveGeneratedMatches(BufferedReader reader, int perTeam, Enumerations.MatchType type){
		logger.logp(Level.INFO, "MatchController", "saveGeneratedMatches", "Saving generated matches for division: " + division() + ", Type: " + type);
		boolean success = true;

		// Alliances are cleared on every import, whatever the match type.
		AllianceController.getInstance().clear();
		
		Vector<Team> teams = TeamController.getInstance().getTeams();
		StringTokenizerHelper helper;
		StringTokenizer st;

		// Reset so the regenerated schedule's hash is stored by the next save.
		matchesModified = false;
		try{
			String line = reader.readLine();
			Vector<Match> newMatches = new Vector<Match>(matches.size());

			// An empty line or end of input marks the end of the generated match block.
			while((line != null) && !line.equals("")){
				logger.logp(Level.INFO, "MatchController", "saveGeneratedMatches", "processing line=" + line);

				st = new StringTokenizer(line);
				helper = new StringTokenizerHelper(st);

				Match match = new Match();

				//Read the match number.
				match.setNumber(helper.readNextInt());
				match.setMatchType(type);
				match.setDivision(division());

				success = success && helper.getSuccess();

				//Read in red team number, look it up.  If it's in, associate it.  Surrogate flag is next.
				int correctedTeamNumber;
				Team temp;
				// Each team number is followed by a surrogate flag, nonzero meaning surrogate; the
				// flag is only read when the team was found, so after a miss the tokens no longer
				// line up, but success is already false.
				for(int i = 0; i < 2; i++){
					correctedTeamNumber = helper.readNextInt();
					temp = new Team();
					temp.setNumber(correctedTeamNumber);
					int found = teams.indexOf(temp);

					// A team number not in the team list fails the whole import, not just this
					// match.
					if((-1 != found) && success){
						match.setRedTeam(teams.elementAt(found), i);
						match.setRedSurrogate(helper.readNextInt() != 0, i);
					}else{
						success = false;
					}
				}

				//read in blue alliance.
				for(int i = 0; i < 2; i++){
					correctedTeamNumber = helper.readNextInt();
					temp = new Team();
					temp.setNumber(correctedTeamNumber);
					int found = teams.indexOf(temp);

					if((-1 != found) && success){
						match.setBlueTeam(teams.elementAt(found), i);
						match.setBlueSurrogate(helper.readNextInt() != 0, i);
					}else{
						success = false;
					}
				}

				// success carries over from earlier lines, so one bad line fails the whole import.
				if(success && helper.getSuccess()){
					match.addObserver(this);
					newMatches.add(match);
					success = true; //ensures it's true.
				}
				line = reader.readLine();
			}
			// Existing matches of this type are replaced only after every line has been read, so a
			// failed import leaves the current schedule untouched.
			if(success){
				//Only clear matches if they were all read in for the day.
				logger.logp(Level.INFO, "MatchController", "saveGeneratedMatches", "Removing existing match information");
				// clearMatches already saves once; the save below writes again with the new
				// matches added.
				clearMatches(type);

				for(Match match : newMatches){
					matches.add(match);
				}

				Collections.sort(matches);
				save();

				logger.logp(Level.INFO, "MatchController", "saveGeneratedMatches", "setting matches in division panel");

				logger.logp(Level.INFO, "MatchController", "saveGeneratedMatches", "Setting flags in division object");
				if(type == Enumerations.MatchType.QUALIFICATION){
					Division d = DivisionController.getInstance().getDivision();
					d.setMatchesGenerated(true);
					d.setMatchesPerTeam(perTeam);
				}
				
				this.setChanged();
				this.notifyObservers();

			}else{
				logger.logp(Level.SEVERE, "MatchController", "saveGeneratedMatches", "Error Generating Matches");
			}
		}catch(IOException ioe){
			ioe.printStackTrace();
			success = false;
		}

		return success;
	}
	
	/**
	 * Stores the MD5 hash of the matches file, unless the file was found
	 * to be modified outside of scoring.
	 */
	private final void saveMD5(){
		// Once a mismatch has been detected, the stored hash is left as it was so the outside edit
		// keeps being reported instead of being accepted by the next save.
		if(matchesModified == false){
			byte[] digest = computeMD5();
			// ISO-8859-1 is used because it round-trips every byte value; a multi-byte charset
			// would alter digest bytes that are not valid characters and the later comparison
			// would fail.
			FTCProperties.getInstance().setProperty(MD5_PROPERTY_KEY,new String(digest, StandardCharsets.ISO_8859_1));
			FTCProperties.getInstance().store();
		}
	}
	
	/**
	 * 
	 * This function writes out information on the winning alliance and top teams.
	 * @param parentDir The directory used to write the output file.
	 */
	public void saveWinner(File parentDir){
		Division d = DivisionController.getInstance().getDivision();
		// The tracker must already exist and have both a winner and a finalist, as neither is
		// checked for null.
		Alliance winner = eliminationTracker.getWinner();
		Alliance finalist = eliminationTracker.getFinalist();
		
		Award winnerAward = new Award(d.getName() + " Winning Alliance");
		Award finalistAward = new Award(d.getName() + " Finalist Alliance");
		
		winnerAward.setNonTeamAward(true);
	    finalistAward.setNonTeamAward(true);
		winnerAward.setNonTeamWinner(winner.toString());
		finalistAward.setNonTeamWinner(finalist.toString());

		winnerAward.setWinner(winner.getCaptain());
		winnerAward.setPlace(1, winner.getChoice1());
		winnerAward.setPlace(2, winner.getChoice2());

		finalistAward.setWinner(finalist.getCaptain());
		finalistAward.setPlace(1, finalist.getChoice1());
		finalistAward.setPlace(2, finalist.getChoice2());
		
		AwardController.getInstance().setAward(winnerAward);
		AwardController.getInstance().setAward(finalistAward);
		
		Team[] teams = winner.getTeams();
		String winnerFile = DivisionController.getInstance().getDivisionIdentifierForFileName() + "_Winner.txt";
		
		//Set winning division.
		if(d.getNumber() == 0){
			AwardController.setWininngDivision(winner.getCaptain().getNumber());
		}
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(new File(parentDir,winnerFile)));
			writer.write(Division.getHeaderLine());
			writer.newLine();
			writer.write(d.createFileString());
			writer.newLine();
			writer.write(winner.createFileString());
			writer.newLine();
			
			for(Team t : teams){
				writer.write(t.createFileString());
				writer.newLine();
			}
			
			//Write out the rankings.
			writer.write(WinnerSeparator.RANKINGS.separator());
			writer.newLine();
			int rank = 1;
			// Rankings are written one per line as rank, a pipe, and team number, starting at 1.
			for(Team t : TeamController.getInstance().getRankings(getDivision())){
				writer.write(rank + "|" + t.getNumber());
				writer.newLine();
				++rank;
			}
			
			//Write out any and all awards won.
			writer.write(WinnerSeparator.AWARDS.separator());
			writer.newLine();
			writer.write(winnerAward.createFileString());
			writer.newLine();
			
			writer.write(finalistAward.createFileString());
			writer.newLine();
			writer.close();

		} catch (IOException ioe) {
			logger.logp(Level.WARNING, "MatchController", "saveWinner", "Error saving winner to file",ioe);			
		}
	}
	/**
	 * 
	 * This function will loop through the collection of matches and 
	 * set the results displayed flag to true for those which have
	 * been scored.
	 */
	public void setAllToResultsDisplayed(){
		for(Match match : matches){
			if(match.isSaved()){
				match.setResultsDisplayed();
			}
		}
		
		this.setChanged();
		this.notifyObservers();
	}
	
	/**
	 * Takes a match that has been passed in and updates the reference in
	 * the list if it exists.  If it did not exist before, then it adds it
	 * and sorts all of the matches.
	 * 
	 * @param in Match that has been updated.
	 */
	public void setMatch(Match in){
		int idx = matches.indexOf(in);
		if(-1 != idx){
			// An equal match replaces the old instance in place without re-sorting; only a new
			// match triggers a sort.
			matches.set(idx, in);
		}else{
			matches.add(in);
			Collections.sort(matches);
		}
		
		this.setChanged();
		this.notifyObservers();
		
		// Observers are notified before the save, so they see the change even if writing fails.
		save();
	}

	/**
	 * Sets the results displayed flag of the given match and notifies observers.
	 * @param match The match whose results have been displayed.
	 */
	public void setResultsDisplayed(Match match){
		match.setResultsDisplayed();
		this.setChanged();
		this.notifyObservers();
	}
	
	/**
	 * This function gets called when an observered match changes.  It advances the eliminations
	 * and updates the statistics based on the change.
	 * @param o Observed object that has been modified.
	 * @param arg An optional argument.
	 */
	@Override
	public void update(Observable o, Object arg){
		Match m = (Match)o;
		// Changes from matches no longer in the list are ignored, for example ones removed by
		// clearRelatedUnsavedEliminationMatches.
		if(matches.contains(m)){
			if(m.getMatchType().isElimination() && m.isSaved()){
				//Remove any matches previously entered at this level.
				clearRelatedUnsavedEliminationMatches(m);
				logger.logp(Level.FINEST, "MatchController", "update", "Looking for next elimination match.  Match " + m.getShortString() + " was just updated");
				Match newMatch = eliminationTracker.getNextMatch(m);
				if(newMatch != null){
					logger.logp(Level.FINEST, "MatchController", "update", "Elimination tracker is adding: " + newMatch.getShortString());
					newMatch.addObserver(this);
					int idx = matches.indexOf(newMatch);
					// A match equal to an existing entry replaces it, so the new instance with its
					// observer takes its place.
					if(idx != -1){
						logger.logp(Level.FINEST, "MatchController", "update", "Match exists, replacing it");
						matches.set(idx,  newMatch);
					}else{
						logger.logp(Level.FINEST, "MatchController", "update", "Match is new, add it");
						matches.add(newMatch);
					}
				}else{
					logger.logp(Level.FINEST, "MatchController", "update", "Elimination tracker could not find additional matches");
				}
				
				// The winner file is written to the working directory whenever a saved elimination
				// change leaves the tracker done, so edits after the final rewrite it.
				if(eliminationTracker.isDone()){
					logger.logp(Level.FINEST, "MatchController", "update", "Elimination tracker reporting that event is complete");
					//Save the winning alliance.
					saveWinner(new File(System.getProperty("user.dir")));
				}
			
				statistics.updateStatistics(m);
			}
			this.setChanged();
			// The changed match is passed along so observers can tell which match caused the
			// update.
			this.notifyObservers(m);
		}
	}
	
}
