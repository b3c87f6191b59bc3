/*
 * Keeps the event's award list in memory, reads it from pipe-separated lines in a text file, and
 * builds the ordered list of teams that advance. The single, lazily created instance reads
 * awards.txt when it is first requested. If that file is missing or cannot be parsed, it falls
 * back to twelve built-in awards. setAward and setAwards write the whole list back to the file and
 * then notify observers. Static division rankings, filled through addRanking and tagged by
 * setWininngDivision, supply the fill-in picks in getAdvancementList. When no winning division is
 * set, those picks come from TeamController's rankings for the current division instead.
 */
package com.dalderel.ftc.awards;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AwardController extends Observable {
	/**
	 * Pairs a team with the text that explains why it advances. getAdvancementList creates one per
	 * slot and uses a blank Team when no winner is known for that place.
	 */
	public class AdvancementCriteria {
		private Team team;
		private String criteria;
		
		public AdvancementCriteria(Team who, String why) {
			team = who;
			criteria = why;
		}
		
		/**
		 * @return the criteria
		 */
		public final String getCriteria() {
			return criteria;
		}
		
		/**
		 * @return the team
		 */
		public final Team getTeam() {
			return team;
		}
		
		/**
		 * @param criteriaIn the criteria to set
		 */
		public final void setCriteria(final String criteriaIn) {
			this.criteria = criteriaIn;
		}
		
		/**
		 * @param teamIn the team to set
		 */
		public final void setTeam(final Team teamIn) {
			this.team = teamIn;
		}
	}
	/**
	 * Per-division map from rank to team number. The inner TreeMaps iterate in ascending rank
	 * order, so values() yields the best-ranked teams first.
	 */
	private static Map<Integer, Map<Integer, Integer>> divisionRankings = new TreeMap<Integer, Map<Integer, Integer>>();
	/**
	 * Division that holds the winning captain, or 0 when none is set. While it is 0, fill-in picks
	 * use TeamController's rankings instead of divisionRankings.
	 */
	private static int winningDivision = 0;
	/**
	 * Alternation flag for addNextHighestUnadvancedTeam. It is static and getAdvancementList never
	 * resets it, so its parity carries over from one list build to the next.
	 */
	private static boolean losingDivisionRankShouldBeAdded;
	private static AwardController instance;
	
	/**
	 * Keys by rank, so adding a second team at the same rank in the same division replaces the
	 * first one. Each division's map is created on first use.
	 */
	public static void addRanking(int division, int team, int rank) {
		Map<Integer, Integer> rankings = divisionRankings.get(division);
		if (rankings == null) {
			rankings = new TreeMap<Integer, Integer>();
			divisionRankings.put(division, rankings);
		}
		
		rankings.put(rank, team);
	}
	
	/**
	 * @return the instance
	 */
	public static AwardController getInstance() {
		// The first call constructs the controller, which reads the awards file at once.
		if (AwardController.instance == null) {
			AwardController.instance = new AwardController();
		}
		return AwardController.instance;
	}
	
	/**
	 * Searches the rankings of division 1 and then division 2 for the team number and stores the
	 * first division that lists it. If neither division lists it, winningDivision keeps its
	 * previous value.
	 */
	public static void setWininngDivision(int teamCaptain) {
		for (int division = 1; division <= 2; division++) {
			Collection<Integer> teams = divisionRankings.get(division).values();
			
			if (teams.contains(teamCaptain)) {
				winningDivision = division;
				break;
			}
		}
	}
	/**
	 * Relative path, resolved against the working directory. The constructor has already read the
	 * default file, so setFileName only affects later saves, clears and replaceAwards writes.
	 */
	private String fileName = "awards.txt";
	private final Logger logger;
	private Vector<Award> awards;
	/**
	 * Private, so it is reached only through getInstance. Because the file is read here, observers
	 * that register later do not receive the notification sent by that load.
	 */
	private AwardController() {
		super();
		this.awards = new Vector<Award>();
		this.logger = FTCLogger.getInstance();
		this.read();
	}
	/**
	 * Adds exactly one entry per call, with no duplicate check. The team is the award's entry at
	 * the zero-based place index (0 first, 1 second, 2 third). A new blank Team is used when that
	 * place is empty or the award is not found.
	 */
	private void addAdvancementCriteria(final ArrayList<AdvancementCriteria> list, final String awardName, final String description, final int place) {
		Award award = this.getAward(awardName);
		
		if (award != null) {
			Team team = award.getPlace(place);
			
			if (team == null) {
				team = new Team();
			}
			
			final AdvancementCriteria next = new AdvancementCriteria(team, description);
			list.add(next);
		} else {
			final Team temp = new Team();
			final AdvancementCriteria empty = new AdvancementCriteria(temp, description);
			list.add(empty);
		}
	}
	private void addNextHighestUnadvancedTeam(final ArrayList<AdvancementCriteria> list) {
		if (winningDivision != 0) {
			int division = winningDivision;
			
			// With a winning division set, successive calls alternate between divisions. While the
			// flag is false, the winning division is used and the flag is set; the next call uses
			// the other division and clears the flag. Example: with winningDivision 1, successive
			// calls use divisions 1, 2, 1, 2.
			if (losingDivisionRankShouldBeAdded) {
				division = (winningDivision == 1 ? 2 : 1);
				losingDivisionRankShouldBeAdded = false;
			} else {
				losingDivisionRankShouldBeAdded = true;
			}
			
			Map<Integer, Integer> rankings = divisionRankings.get(division);
			
			// Adds the chosen division's best-ranked team number that is not already in the list,
			// comparing by number only. If every ranked team is already listed, nothing is added.
			for (Integer team : rankings.values()) {
				if (!alreadyInList(list, team)) {
					// Only the number is set on this Team, which is enough for the number-based
					// duplicate check on later calls.
					Team teamObject = new Team();
					teamObject.setNumber(team);
					final AdvancementCriteria next = new AdvancementCriteria(teamObject, StringBundle.getString("Award.Unadvanced"));
					list.add(next);
					break;
				}
			}
		} else {
			// Without a winning division, walks the current division's ranking from
			// TeamController. It adds the first team that is neither already listed nor marked as
			// advanced; if no team qualifies, the list is unchanged.
			final Vector<Team> rankedTeams = TeamController.getInstance().getRankings(DivisionController.getInstance().getDivisionNumber());
			final Iterator<Team> iter = rankedTeams.iterator();
			
			Team ranked = null;
			boolean found = false;
			while (iter.hasNext() && !found) {
				ranked = iter.next();
				
				if (!this.alreadyInList(list, ranked) && !ranked.isAlreadyAdvanced()) {
					final AdvancementCriteria next = new AdvancementCriteria(ranked, StringBundle.getString("Award.Unadvanced"));
					list.add(next);
					found = true;
				}
			}
		}
	}
	/**
	 * Matches on team number only: it boxes each listed team's number and searches with Integer
	 * equality.
	 */
	private boolean alreadyInList(final ArrayList<AdvancementCriteria> list, final int team) {
		final Vector<Integer> existingTeams = new Vector<Integer>(list.size());
		
		for (final AdvancementCriteria criteria : list) {
			existingTeams.add(Integer.valueOf(criteria.getTeam().getNumber()));
		}
		
		if (- 1 != existingTeams.indexOf(team)) {
			return true;
		}
		return false;
	}
	/**
	 * Matches with Team.equals against the listed Team objects. This overload is used on the
	 * TeamController path, where real Team instances are compared.
	 */
	private boolean alreadyInList(final ArrayList<AdvancementCriteria> list, final Team team) {
		final Vector<Team> existingTeams = new Vector<Team>(list.size());
		
		for (final AdvancementCriteria criteria : list) {
			existingTeams.add(criteria.getTeam());
		}
		
		if (- 1 != existingTeams.indexOf(team)) {
			return true;
		}
		return false;
	}
	/**
	 * Deletes the awards file and notifies observers, but leaves the in-memory awards vector as it
	 * is. A file that is missing or cannot be deleted is logged at INFO rather than thrown.
	 */
	public void clear() {
		this.logger.logp(Level.INFO, "AwardController", "clear", "Removing all existing Awards data and deleting " + this.fileName);
		final File f = new File(this.fileName);
		final boolean success = f.delete();
		
		if (!success) {
			this.logger.logp(Level.INFO, "AwardController", "clear", "Could not delete award file: " + this.fileName);
		}
		
		this.setChanged();
		this.notifyObservers();
	}
	/**
	 * Writes one summary line per award, prefixed by the event code, to award_data.txt in the
	 * given directory, then saves a copy of the awards file there.
	 */
	public void createDataBaseExportFile(final File parent, final String delimiter, final String eventCode) {
		// Overwrites any existing award_data.txt. A write failure is logged and the awards-file
		// copy is still attempted.
		final File file = new File(parent, "award_data.txt");
		try {
			final BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			for (final Award award : this.awards) {
				writer.write(eventCode);
				writer.write(delimiter);
				writer.write(award.createSummaryString(delimiter));
				writer.newLine();
				writer.flush();
			}
			writer.close();
		} catch (final IOException ioe) {
			this.logger.logp(Level.WARNING, "DivisionController", "createDatabaseExportFile", "Error writing to file", ioe);
		}
		
		final File saveCopy = new File(parent, this.fileName);
		try {
			// getCanonicalPath can itself throw IOException, which is caught and logged below.
			this.save(saveCopy.getCanonicalPath());
		} catch (final IOException ioe) {
			this.logger.logp(Level.WARNING, "DivisionController", "createDatabaseExportFile", "Error copying data to file", ioe);
		}
	}
	/**
	 * Appends the twelve built-in awards, named and described from StringBundle, and keeps any
	 * awards already in the vector. It then notifies observers and saves. Seven are required
	 * (Control, Motivate, Design, Innovate, Connect, Think, Inspire), three are non-team (Compass
	 * and both Dean's List entries), and only Inspire is ordered.
	 */
	private void createDefaultAwards() {
		if (this.awards == null) {
			this.awards = new Vector<Award>();
		}
		
		Award tempAward = new Award(StringBundle.getString("Award.Judges.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Judges.BoilerPlate"));
		tempAward.setRequired(false);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Compass.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Compass.BoilerPlate"));
		tempAward.setRequired(false);
		tempAward.setNonTeamAward(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Promote.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Promote.BoilerPlate"));
		tempAward.setRequired(false);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Control.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Control.BoilerPlate"));
		tempAward.setRequired(true);
		tempAward.setNonTeamAward(false);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Motivate.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Motivate.BoilerPlate"));
		tempAward.setRequired(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Design.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Design.BoilerPlate"));
		tempAward.setRequired(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Innovate.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Innovate.BoilerPlate"));
		tempAward.setRequired(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Connect.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Connect.BoilerPlate"));
		tempAward.setRequired(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Think.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Think.BoilerPlate"));
		tempAward.setRequired(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.DeansList.Semi.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.DeansList.Semi.BoilerPlate"));
		tempAward.setRequired(false);
		tempAward.setNonTeamAward(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.DeansList.Finalist.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.DeansList.Finalist.BoilerPlate"));
		tempAward.setRequired(false);
		tempAward.setNonTeamAward(true);
		this.awards.add(tempAward);
		tempAward = new Award(StringBundle.getString("Award.Inspire.Name"));
		tempAward.setBoilerplate(StringBundle.getString("Award.Inspire.BoilerPlate"));
		tempAward.setRequired(true);
		tempAward.setOrdered(true);
		this.awards.add(tempAward);
		this.setChanged();
		this.notifyObservers();
		this.save();
	}
	/**
	 * Builds the advancement order as a fixed sequence. Fifteen award places come first, then
	 * twelve second- and third-place entries, each preceded by one fill-in pick from
	 * addNextHighestUnadvancedTeam. Award entries are always added, so the list holds 27 entries
	 * plus up to 12 fill-ins. The same team can appear more than once through award entries.
	 */
	public ArrayList<AdvancementCriteria> getAdvancementList() {
		final ArrayList<AdvancementCriteria> result = new ArrayList<AdvancementCriteria>();
		
		// The current division's name and a space are prefixed only to the winners and finalist
		// award names, which must match the names stored for those awards.
		final String divisionName = DivisionController.getInstance().getDivision().getName() + " ";
		//Award names
		final String inspireAward = StringBundle.getString("Award.Inspire.Name");
		final String winnersAward = divisionName + StringBundle.getString("Award.Winners.Name");
		final String finalistAward = divisionName + StringBundle.getString("Award.Finalist.Name");
		final String thinkAward = StringBundle.getString("Award.Think.Name");
		final String connectAward = StringBundle.getString("Award.Connect.Name");
		final String innovateAward = StringBundle.getString("Award.Innovate.Name");
		final String designAward = StringBundle.getString("Award.Design.Name");
		final String motivateAward = StringBundle.getString("Award.Motivate.Name");
		final String controlAward = StringBundle.getString("Award.Control.Name");
		//Places
		final String winnerText = StringBundle.getString("Award.Winner");
		final String secondText = StringBundle.getString("Award.Second");
		final String thirdText = StringBundle.getString("Award.Third");
		final String captainText = StringBundle.getString("Alliance.Captain");
		final String firstPickText = StringBundle.getString("Alliance.FirstPick");
		final String secondPickText = StringBundle.getString("Alliance.SecondPick");
		//Teams are added in advancement order:
		//Inspire - 1st
		this.addAdvancementCriteria(result, inspireAward, this.getAwardDescription(inspireAward, winnerText), 0);
		//Division winners - 1st
		this.addAdvancementCriteria(result, winnersAward, this.getAwardDescription(winnersAward, captainText), 0);
		//Inspire - 2nd
		this.addAdvancementCriteria(result, inspireAward, this.getAwardDescription(inspireAward, secondText), 1);
		//Division Winners - 2nd
		this.addAdvancementCriteria(result, winnersAward, this.getAwardDescription(winnersAward, firstPickText), 1);
		//Inspire - 3rd
		this.addAdvancementCriteria(result, inspireAward, this.getAwardDescription(inspireAward, thirdText), 2);
		//Division Winners - 3rd
		this.addAdvancementCriteria(result, winnersAward, this.getAwardDescription(winnersAward, secondPickText), 2);
		//Think - 1st
		this.addAdvancementCriteria(result, thinkAward, this.getAwardDescription(thinkAward, winnerText), 0);
		//Division Finalists - 1st
		this.addAdvancementCriteria(result, finalistAward, this.getAwardDescription(finalistAward, captainText), 0);
		//Connect - 1st
		this.addAdvancementCriteria(result, connectAward, this.getAwardDescription(connectAward, winnerText), 0);
		//Division Finalists - 2nd
		this.addAdvancementCriteria(result, finalistAward, this.getAwardDescription(finalistAward, firstPickText), 1);
		//Innovate - 1st
		this.addAdvancementCriteria(result, innovateAward, this.getAwardDescription(innovateAward, winnerText), 0);
		//Division Finalists - 3rd
		this.addAdvancementCriteria(result, finalistAward, this.getAwardDescription(finalistAward, secondPickText), 2);
		//Design - 1st
		this.addAdvancementCriteria(result, designAward, this.getAwardDescription(designAward, winnerText), 0);
		//Motivate - 1st
		this.addAdvancementCriteria(result, motivateAward, this.getAwardDescription(motivateAward, winnerText), 0);
		//Control - 1st
		this.addAdvancementCriteria(result, controlAward, this.getAwardDescription(controlAward, winnerText), 0);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Think - 2nd
		this.addAdvancementCriteria(result, thinkAward, this.getAwardDescription(thinkAward, secondText), 1);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Connect - 2nd
		this.addAdvancementCriteria(result, connectAward, this.getAwardDescription(connectAward, secondText), 1);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Innovate - 2nd
		this.addAdvancementCriteria(result, innovateAward, this.getAwardDescription(innovateAward, secondText), 1);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Design - 2nd
		this.addAdvancementCriteria(result, designAward, this.getAwardDescription(designAward, secondText), 1);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Motivate - 2nd
		this.addAdvancementCriteria(result, motivateAward, this.getAwardDescription(motivateAward, secondText), 1);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Control - 2nd
		this.addAdvancementCriteria(result, controlAward, this.getAwardDescription(controlAward, secondText), 1);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Think - 3rd
		this.addAdvancementCriteria(result, thinkAward, this.getAwardDescription(thinkAward, thirdText), 2);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Connect - 3rd
		this.addAdvancementCriteria(result, connectAward, this.getAwardDescription(connectAward, thirdText), 2);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Innovate - 3rd
		this.addAdvancementCriteria(result, innovateAward, this.getAwardDescription(innovateAward, thirdText), 2);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Design - 3rd
		this.addAdvancementCriteria(result, designAward, this.getAwardDescription(designAward, thirdText), 2);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Motivate - 3rd
		this.addAdvancementCriteria(result, motivateAward, this.getAwardDescription(motivateAward, thirdText), 2);
		//Next highest unadvanced team
		this.addNextHighestUnadvancedTeam(result);
		//Control - 3rd
		this.addAdvancementCriteria(result, controlAward, this.getAwardDescription(controlAward, thirdText), 2);
		return result;
	}
	/**
	 * Finds a stored award equal to a fresh Award built from the name. When none matches, that
	 * fresh Award is returned, so the result is never null and callers cannot tell a missing award
	 * from an empty one.
	 */
	public Award getAward(final String name) {
		Award temp = new Award(name);
		final int idx = this.awards.indexOf(temp);
		if (- 1 != idx) {
			temp = this.awards.elementAt(idx);
		}
		return temp;
	}
	/**
	 * Joins the award name and the place text with a single space.
	 */
	private String getAwardDescription(final String award, final String place) {
		return award + " " + place;
	}
	/**
	 * Returns the controller's own vector, not a copy.
	 */
	public Vector<Award> getAwards() {
		return this.awards;
	}
	/**
	 * Collects every award whose getWinner() equals the given team, in list order.
	 */
	public ArrayList<Award> getAwards(final Team t) {
		final ArrayList<Award> teamAwards = new ArrayList<Award>();
		for (final Award a : this.awards) {
			if (a.getWinner().equals(t)) {
				teamAwards.add(a);
			}
		}
		return teamAwards;
	}
	/**
	 * Returns INCOMPLETE when no award has a winner. Returns INPROGRESS when at least one award
	 * has a winner but some required award has none. Returns COMPLETE when at least one winner is
	 * set and every required award has one. Example: with the defaults, selecting all seven
	 * required winners gives COMPLETE even if the five optional awards are empty. An empty list
	 * gives INCOMPLETE.
	 */
	public Status getStatus() {
		Status result = Status.INCOMPLETE;
		int determined = 0;
		boolean requiredDetermined = true;
		for (final Award award : this.awards) {
			if (award.isWinnerSelected()) {
				result = Status.INPROGRESS;
				determined++;
			} else if (award.isRequired()) {
				requiredDetermined = false;
			}
		}
		if (determined > 0) {
			if (requiredDetermined) {
				result = Status.COMPLETE;
			}
		}
		return result;
	}
	private void read() {
		this.read(this.fileName);
	}
	/**
	 * Splits each line on "|" and parses it into a new Award, merging the result into the current
	 * vector.
	 */
	private void read(final String file) {
		try {
			final FileReader fr = new FileReader(file);
			final BufferedReader br = new BufferedReader(fr);
			boolean valid = true;
			
			String tempLine = br.readLine();
			
			while (tempLine != null && valid) {
				final StringTokenizer s = new StringTokenizer(tempLine, "|");
				final StringTokenizerHelper helper = new StringTokenizerHelper(s);
				Award a = new Award();
				// parseString reports whether the line held a valid award. On the first false, the
				// line is not advanced and the while test ends the loop.
				valid = a.parseString(helper);
				
				//Check to see if this is the first time this award is read in.
				if (valid) {
					// Relies on Award.equals. A parsed award equal to one already held replaces it
					// in place, keeping its position; otherwise it is appended.
					final int index = this.awards.indexOf(a);
					if (index == - 1) {
						this.awards.add(a);
					} else {
						this.awards.set(index, a);
					}
					tempLine = br.readLine();
				}
			}
			
			// An empty file, or any line that fails to parse, leads to createDefaultAwards, which
			// appends the defaults after any awards already parsed.
			if (this.awards.size() > 0 && valid) {
				this.logger.logp(Level.INFO, "AwardController", "read", "Awards successfully read, " + this.awards.size() + " read from file");
			} else {
				this.logger.logp(Level.SEVERE, "AwardController", "read", "Awards file does not contain valid awards, generating default awards");
				this.createDefaultAwards();
			}
			
			this.setChanged();
			this.notifyObservers();
			br.close();
		} catch (final FileNotFoundException fnfe) {
			this.logger.logp(Level.INFO, "AwardController", "read", "File not found, creating default awards");
			this.createDefaultAwards();
		} catch (final IOException ioe) {
			// Other read errors are only logged, so the list keeps whatever was merged before the
			// failure.
			this.logger.logp(Level.SEVERE, "AwardController", "read", "IO Error reading file", ioe);
		}
	}
	/**
	 * Merges the given file into the current list: equal awards are replaced, others appended and
	 * nothing is removed. It then writes the result to fileName.
	 */
	public void replaceAwards(final String file) {
		this.read(file);
		this.save();
	}
	private void save() {
		this.saveToFile(this.fileName);
	}
	public void save(final String file) {
		this.saveToFile(file);
	}
	/**
	 * Overwrites the target (append is false), writing one line per award from createFileString.
	 * Errors are logged rather than thrown, so callers cannot tell whether the save succeeded.
	 */
	private void saveToFile(final String file) {
		try {
			final FileWriter fw = new FileWriter(file, false);
			final BufferedWriter bw = new BufferedWriter(fw);
			
			for (final Award temp : this.awards) {
				final String line = temp.createFileString();
				bw.write(line);
				bw.newLine();
			}
			bw.flush();
			bw.close();
			this.logger.logp(Level.INFO, "AwardController", "save", "Saved Award information");
		} catch (final IOException ioe) {
			this.logger.logp(Level.SEVERE, "AwardController", "save", "IO Exception occured saving award information", ioe);
		}
	}
	/**
	 * Replaces an equal award in place or appends it, writes the whole list to fileName, then
	 * notifies observers so views can refresh.
	 */
	public void setAward(final Award in) {
		this.logger.logp(Level.FINEST, "AwardController", "setAward", "Adding award " + in.getName());
		final int idx = this.awards.indexOf(in);
		if (- 1 != idx) {
			this.awards.set(idx, in);
		} else {
			this.awards.add(in);
		}
		this.save();
		
		this.setChanged();
		this.notifyObservers();
	}
	/**
	 * Stores the caller's vector itself, so later changes to that vector alter this controller's
	 * list without a save or a notification.
	 */
	public void setAwards(final Vector<Award> awardsIn) {
		this.logger.logp(Level.FINEST, "AwardController", "setAwards", "Replacing Awards");
		this.awards = awardsIn;
		this.save();
		
		this.setChanged();
		this.notifyObservers();
	}
	public void setFileName(final String newFile) {
		this.fileName = newFile;
	}
}
