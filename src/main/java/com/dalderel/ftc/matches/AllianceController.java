package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamComparator;
import com.dalderel.ftc.teams.TeamController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton class that functions as the controller for the Alliance data. Used
 * to monitor the Alliance information and load data from the input file.
 */
public final class AllianceController extends Observable implements Observer {

    /**
     * Maximum number of total alliances generated per event.
     */
    private static final int MAX_ALLIANCES = 4;
    /**
     * Threshold limit for when large alliances are used.
     */
    private static final int LARGE_ALLIANCE_THRESHOLD = 20;
    /**
     * Number of teams in large alliances.
     */
    private static final int LARGE_ALLIANCE = 3;
    /**
     * Number of teams in small alliances.
     */
    private static final int SMALL_ALLIANCE = 2;
    /**
     * The singleton object for this class.
     */
    private static AllianceController instance = null;
    /**
     * Name of file to use for reading and saving information.
     */
    private static String fileName = "alliances.txt";
    /**
     * Collection of alliances.
     */
    private Vector<Alliance> alliances = new Vector<Alliance>();
    /**
     * Collection of the teams that remain available for selection.
     */
    private final Vector<Team> availableTeams = new Vector<Team>();
    /**
     * Vector of teams unable to participate for elimination matches.
     */
    private final Vector<Team> unavailableTeams = new Vector<Team>();
    /**
     * Teams that declined their selection.
     */
    private final Vector<Team> declinedTeams = new Vector<Team>();
    /**
     * The number of teams in each alliance.
     */
    private int teamsPerAlliance;
    /**
     * Current number of total teams.
     */
    private int numberTeams;
    /**
     * Logger methods.
     */
    private final Logger logger = FTCLogger.getInstance();
    /**
     * Current division number.
     */
    private final int divisionNumber = DivisionController.getInstance().getDivisionNumber();
    /**
     * Have the alliances been created.
     */
    private boolean isGenerated;
    /**
     * Current alliance number.
     */
    private int currAlliance = 0;
    /**
     * Current team choice.
     */
    private int currChoice = 1;

    /**
     * Gets the filename for this object.
     *
     * @return filename
     */
    public static String getFileName() {
        return fileName;
    }

    /**
     * Gets the singleton instance of this object. If it is null, then it will
     * create a new object.
     *
     * @return a valid instance of this object.
     */
    public static AllianceController getInstance() {
        // Not synchronized. read runs before populateLists, so that alliances loaded from the file
        // set isGenerated and are kept rather than rebuilt from rankings.
        if (instance == null) {
            instance = new AllianceController();
            instance.read();
            instance.populateLists();
        }
        return instance;
    }

    /**
     * Sets the filename for this object.
     *
     * @param newFile filename
     */
    public static void setFileName(String newFile) {
        fileName = newFile;
    }

    /**
     * Constructor
     */
    private AllianceController() {
        // Create new alliances.
        for (int i = 0; i < MAX_ALLIANCES; i++) {
            Alliance a = new Alliance();
            a.setNumber(i + 1);
            a.setDivision(this.divisionNumber);
        }

        this.isGenerated = false;
        numberTeams = 0;
        // Listen for changes
        TeamController.getInstance().addObserver(this);
        // Changes in either controller reach update, which rebuilds the lists.
        MatchController.getInstance().addObserver(this);
    }

    /**
     * Add a new team to the list the alliance controller tracks as available
     * (they have not decline or been chosen yet).
     *
     * @param t team to add.
     */
    public void addAvailableTeam(Team t) {
        this.availableTeams.add(t);
        Collections.sort(this.availableTeams);
        setChanged();
        notifyObservers();
    }

    /**
     * Add the specified decline team to the alliance controller.
     *
     * @param t the team to add.
     */
    public void addDeclinedTeam(Team t) {
        this.declinedTeams.add(t);
        Collections.sort(this.declinedTeams);
        setChanged();
        notifyObservers();
    }

    /**
     * Add the team as a choice for the current alliance and selection number.
     *
     * @param t team to add to alliance
     */
    public void addTeamToAlliance(Team t) {
        // currAlliance is a 0-based index into alliances. currChoice is the slot being filled: 1
        // is the first choice and 2 the second.
        Alliance toChange = this.alliances.elementAt(this.currAlliance);
        toChange.setTeam(this.currChoice, t);
        this.removeAvailableTeam(t);
        this.incrementChoice();
        setChanged();
        notifyObservers();
    }

    /**
     * Add the team as unavailable.
     *
     * @param t team to add
     */
    public void addUnavailableTeam(Team t) {
        this.unavailableTeams.add(t);
        Collections.sort(this.unavailableTeams);
        setChanged();
        notifyObservers();
    }

    /**
     * Removes all information stored in the controller.
     */
    public void clear() {
        // The lists are emptied and isGenerated is cleared before populateLists, so that the
        // captains are rebuilt from the rankings. A file that cannot be deleted is only logged.
        this.isGenerated = false;
        logger.logp(Level.INFO, "AllianceController", "clear",
                "Removing all existing alliance data and deleting" + fileName);
        this.alliances.clear();
        this.unavailableTeams.clear();
        this.availableTeams.clear();
        this.declinedTeams.clear();
        this.currAlliance = 0;
        this.currChoice = 1;
        File f = new File(fileName);
        boolean success = f.delete();
        if (!success) {
            logger.logp(Level.INFO, "AllianceController", "clear", "Could not delete alliance data file: " + fileName);
        }

        // Remove any existing elimination matches after an alliance change.
        logger.logp(Level.INFO, "AllianceController", "clear", "Removing existing elimination matches");
        // Elimination matches are built from the alliances, so they are cleared along with them.
        MatchController mc = MatchController.getInstance();
        mc.clearMatches(Enumerations.MatchType.FINAL);
        mc.clearMatches(Enumerations.MatchType.SEMIFINAL);
        mc.clearEliminationTracker();

        this.populateLists();
        setChanged();
        notifyObservers();
    }

    /**
     * Gets the alliance based on the alliance number. Should only be used after
     * the alliances have been generated.
     *
     * @param allianceNumber the alliance number.
     * @return the Alliance based on the allianceNumber.
     */
    public Alliance getAlliance(int allianceNumber) {
        Alliance result = null;
        for (Alliance next : this.alliances) {
            if (next.getNumber() == allianceNumber) {
                result = next;
                break;
            }
        }
        return result;
    }

    /**
     * Gets the alliance based on the captain of the team.
     *
     * @param captain captain to locate alliance based on.
     * @return The alliance that the captain leads.
     */
    public Alliance getAlliance(Team captain) {
        Alliance result = null;
        for (Alliance next : this.alliances) {
            // Compares against slot 0 with Team.equals. Returns null when no alliance has this
            // captain.
            if (next.getCaptain().equals(captain)) {
                result = next;
                break;
            }
        }
        return result;
    }

    /**
     * Gets the vector of the alliance data.
     *
     * @return Vector of all alliances in controller
     */
    public Vector<Alliance> getAlliances() {
        return this.alliances;
    }

    /**
     * Gets the collection of available teams.
     *
     * @return Vector of all available teams.
     */
    public Vector<Team> getAvailableTeams() {
        return this.availableTeams;
    }

    /**
     * Gets the captain of the specified alliance.
     *
     * @param alliance the alliance number
     * @return the team that has been selected as the captain
     */
    public Team getCaptain(int alliance) {
        // alliance is 1-based and used as a position. This holds because insertCaptain and
        // removeCaptain renumber alliances to match their position.
        return this.alliances.elementAt(alliance - 1).getCaptain();
    }

    /**
     * Get if the captain has declined the assignment.
     *
     * @param alliance the alliance number.
     * @return true if that captain declines.
     */
    public boolean getCaptainDeclined(int alliance) {
        Alliance temp = this.alliances.elementAt(alliance - 1);
        return temp.getCaptainDeclined();
    }

    /**
     * Gets the teams that have declined.
     *
     * @return Vector of teams that have declined.
     */
    public Vector<Team> getDeclinedTeams() {
        return this.declinedTeams;
    }

    /**
     * Gets the number of total alliances generated for this match.
     *
     * @return the maximum number of alliances allowed.
     */
    public int getMaxAlliances() {
        return MAX_ALLIANCES;
    }

    /**
     * Gets the number of teams being tracked by the controller.
     *
     * @return the number of teams being tracked.
     */
    public int getNumberTeams() {
        return this.numberTeams;
    }

    /**
     * Calculate and return the current status for the alliances.
     *
     * @return the current status for the alliances.
     */
    public Status getStatus() {
        Status result = Status.INCOMPLETE;
        if (this.isGenerated) {
            result = Status.COMPLETE;
        }
        return result;
    }

    /**
     * Get the number of teams in the alliance.
     *
     * @return Number of teams in the alliance
     */
    public int getTeamsPerAlliance() {
        return this.teamsPerAlliance;
    }

    /**
     * Gets the teams currently removed due to elimination matches.
     *
     * @return Vector of unavailable teams.
     */
    public Vector<Team> getUnavailableTeams() {
        return this.unavailableTeams;
    }

    /**
     * Increments to the next choice for the alliance.
     */
    private void incrementChoice() {
        // Picks go round-robin: alliances 1 to 4 each make one pick, then the order wraps back to
        // alliance 1 for the next choice. For example, after alliance 4 picks its first choice
        // (currAlliance 3), currAlliance becomes 0 and currChoice becomes 2.
        this.currAlliance++;
        if (this.currAlliance == MAX_ALLIANCES) {
            this.currChoice++;
            this.currAlliance = 0;
        }
    }

    /**
     * Inserts a new captain at the specified alliance and shift down older
     * captains
     *
     * @param t team that will be the new captain
     * @param alliance alliance number to shift down
     */
    public void insertCaptain(Team t, int alliance) {
        // Puts the new captain at the 1-based position and raises the numbers of later alliances
        // by one. It then drops the last alliance, so the count stays as it was.
        Alliance a = new Alliance();
        a.setNumber(alliance);
        a.setDivision(this.divisionNumber);
        a.setCaptain(t);
        this.alliances.add(alliance - 1, a);
        for (int i = alliance; i < this.alliances.size(); i++) {
            this.alliances.elementAt(i).setNumber(this.alliances.elementAt(i).getNumber() + 1);
        }
        this.alliances.remove(this.alliances.size() - 1);
    }

    /**
     * Is the list of alliances full.
     *
     * @return true if completed or false if more work to be done.
     */
    public boolean isFull() {
        // currChoice reaches teamsPerAlliance once the last slot is filled. With two-team
        // alliances that is after four picks; with three-team alliances it is after eight.
        if (this.currChoice == this.teamsPerAlliance) {
            return true;
        }
        return false;
    }

    /**
     * Determines if the selection is valid. The selection should not be done
     * for a previous alliance (such as 1 by 3rd or 4th captain). Also, the 2nd
     * choice for the current or previous alliances should not be allowed.
     *
     * @param alliance The alliance that wants to make the selection.
     * @return True if the alliance selection is allowed, false otherwise.
     */
    public boolean isValidSelection(int alliance) {
        boolean valid = true;
        // alliance is 1-based and currAlliance is 0-based, so this rejects the picking alliance
        // and every alliance before it. For example, while alliance 2 picks (currAlliance 1),
        // alliances 1 and 2 are rejected and alliances 3 and 4 are allowed. Every such selection
        // is rejected once the second round has begun.
        if ((alliance - 1) <= this.currAlliance) {
            valid = false;
        } else if (this.currChoice > 1) {
            valid = false;
        }
        return valid;
    }

    /**
     * Moves the current captain
     *
     * @param t team to move
     * @param alliance current alliance number
     */
    public void moveCaptain(Team t, int alliance) {
        // The team is placed into the current pick before its old alliance is removed and the
        // later alliances shift up.
        this.addTeamToAlliance(t);
        this.removeCaptain(alliance);
    }

    /**
     * Populates the available teams from the team controller and remove any
     * teams that have already been chosen.
     */
    private void populateLists() {

        // Team count and alliance size are recomputed only when the number of teams changes. More
        // than 20 teams gives three-team alliances; for example 21 teams gives 3 and 20 teams
        // gives 2.
        Vector<Team> allTeams = TeamController.getInstance().getTeams(DivisionController.getInstance().getDivisionNumber());
        if (numberTeams != allTeams.size()) {
            this.numberTeams = allTeams.size();
            if (this.numberTeams > LARGE_ALLIANCE_THRESHOLD) {
                this.teamsPerAlliance = LARGE_ALLIANCE;
            } else {
                this.teamsPerAlliance = SMALL_ALLIANCE;
            }
        }

        // Collections.copy needs a destination at least as long as the source. setSize makes the
        // lengths match, and the copy then replaces the whole available list with every team in
        // the division.
        this.availableTeams.setSize(allTeams.size());
        Collections.copy(this.availableTeams, allTeams);

        // Before generation the alliances are rebuilt from the rankings on every call. After
        // generation they are kept, and their members are filtered out of the available list.
        if (!this.isGenerated) {
            this.alliances.clear();
        }

        // remove any teams that are unavailable
        Iterator<Team> iter = this.availableTeams.iterator();
        while (iter.hasNext()) {
            Team t = iter.next();
            boolean used = false;
            for (Alliance a : this.alliances) {
                // Calls equals on every slot, so every alliance slot must hold a Team.
                for (Team allianceTeam : a.getTeams()) {
                    if (allianceTeam.equals(t)) {
                        used = true;
                    }
                }
            }
            if (!used) {
                for (Team next : this.unavailableTeams) {
                    if (next.equals(t)) {
                        used = true;
                    }
                }
            }
            if (used) {
                iter.remove();
            }
        }

        if (!this.isGenerated) {
            // Add captains based on qualification Ranking if available.
            Vector<Team> ranked = TeamController.getInstance().getRankings(divisionNumber);
            // The top four ranked teams become captains and leave the available list. Ranks that
            // are missing get a placeholder captain with only the division set; for example, with
            // three ranked teams alliance 4 gets a placeholder.
            for (int i = 0; i < MAX_ALLIANCES; i++) {
                Alliance a = new Alliance();
                a.setNumber(i + 1);
                a.setDivision(divisionNumber);
                if (ranked.size() > i) {
                    a.setCaptain(ranked.elementAt(i));
                    this.availableTeams.remove(ranked.elementAt(i));
                } else {
                    Team t = new Team();
                    t.setDivision(divisionNumber);
                    a.setCaptain(t);
                }
                this.alliances.add(a);
            }
        }

        setChanged();
        notifyObservers();
    }

    /**
     * Populates the alliance structure from data stored in the specified file.
     */
    private void read() {
        try {
            FileReader fr = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fr);

            boolean valid = true;
            // Reading stops at the first line that fails to parse, and the lines before it are
            // kept. A missing file leaves isGenerated false, so populateLists builds the alliances
            // from the rankings.
            this.alliances.clear();
            String tempLine = br.readLine();
            while ((tempLine != null) && valid) {
                StringTokenizer s = new StringTokenizer(tempLine, "|");
                StringTokenizerHelper helper = new StringTokenizerHelper(s);
                Alliance alliance = new Alliance();
                valid = alliance.parseString(helper);
                if (valid) {
                    this.alliances.add(alliance);
                    tempLine = br.readLine();
                    this.isGenerated = true;
                }
            }

            logger.logp(Level.INFO, "AllianceController", "read",
                    "Alliances successfully read, " + this.alliances.size() + " read from file");
            setChanged();
            notifyObservers();
            br.close();
        } catch (FileNotFoundException fnfe) {
            logger.logp(Level.INFO, "AllianceController", "read", "File not found");
        } catch (IOException ioe) {
            logger.logp(Level.SEVERE, "AllianceController", "read", "IO Error reading file", ioe);
        }
    }

    /**
     * Removes the team from the list of available teams as they have accepted a
     * selection.
     *
     * @param t the selected team to remove
     */
    public void removeAvailableTeam(Team t) {
        this.availableTeams.remove(t);
        setChanged();
        notifyObservers();
    }

    /**
     * Removes the captain from the alliances and any of his selected choices.
     *
     * @param alliance removed alliance number
     */
    public void removeCaptain(int alliance) {
        // Shift down all the captains
        this.alliances.remove(this.alliances.elementAt(alliance - 1));
        // Alliances after the removed one move up one position and their numbers drop by one. For
        // example, removing alliance 2 turns alliances 3 and 4 into 2 and 3, and a new alliance 4
        // is appended below.
        for (int i = alliance - 1; i < this.alliances.size(); i++) {
            Alliance temp = this.alliances.elementAt(i);
            temp.setNumber(temp.getNumber() - 1);
        }

        // Append the next available alliance.
        Alliance lastCaptain = new Alliance();
        lastCaptain.setDivision(divisionNumber);
        lastCaptain.setNumber(MAX_ALLIANCES);

        Vector<Team> remainingTeams = new Vector<Team>(this.availableTeams);
        remainingTeams.addAll(this.unavailableTeams);
        remainingTeams.addAll(this.declinedTeams);

        boolean previouslyDeclined = false;

        if (remainingTeams.size() > 0) {
            // The new last captain is the first team in reverse TeamComparator(false) order that
            // is not unavailable. Available and declined teams can both qualify.
            Collections.sort(remainingTeams, Collections.reverseOrder(new TeamComparator(false)));

            boolean found = false;
            int index = 0;
            // We should never be at the end of the list with no more teams.
            while (!found && (index < remainingTeams.size())) {
                Team ranked = remainingTeams.elementAt(index);
                found = !unavailableTeams.contains(ranked);
                if (found) {
                    lastCaptain.setCaptain(ranked);

                    // Remove from available and declined lists.
                    this.removeAvailableTeam(ranked);
                    this.removeUnavialableTeam(ranked);
                    // Must be read before removeDeclinedTeam; otherwise it would always be false.
                    previouslyDeclined = declinedTeams.contains(ranked);
                    this.removeDeclinedTeam(ranked);
                } else {
                    index++;
                }
            }
        } else {
            // The placeholder captain has no division set. If every remaining team is unavailable,
            // the alliance keeps the blank captain that reset gave it.
            lastCaptain.setCaptain(new Team());
        }

        lastCaptain.setCaptainDeclined(previouslyDeclined);
        this.alliances.add(lastCaptain);

        setChanged();
        notifyObservers();
    }

    /**
     * Removes the team from the collection of declined selections.
     *
     * @param t team to remove.
     */
    public void removeDeclinedTeam(Team t) {
        this.declinedTeams.remove(t);
        setChanged();
        notifyObservers();
    }

    /**
     * Removes the last team selection
     */
    public void removeLastSelection() {
        // Steps back one pick, wrapping from alliance 1 of one choice to alliance 4 of the
        // previous choice. removeTeamFromAlliance takes a 1-based alliance number, hence the + 1.
        this.currAlliance--;
        if (this.currAlliance < 0) {
            this.currAlliance = MAX_ALLIANCES - 1;
            this.currChoice--;
        }
        this.removeTeamFromAlliance(this.currAlliance + 1, this.currChoice);
    }

    /**
     * Removes the alliance selection.
     *
     * @param alliance the alliance captain
     * @param selection the team choice to remove
     */
    public void removeTeamFromAlliance(int alliance, int selection) {
        Alliance toChange = this.alliances.elementAt(alliance - 1);
        // The slot gets a blank team in this division, and the team that was there goes back to
        // the sorted available list.
        Team oldTeam = toChange.getTeam(selection);
        // Nullify old team
        Team t = new Team();
        t.setDivision(divisionNumber);
        toChange.setTeam(selection, t);

        // Move old team to available team list
        this.addAvailableTeam(oldTeam);

        setChanged();
        notifyObservers();
    }

    /**
     * Removes the team from the collection of unavailable teams
     *
     * @param t team to remove.
     */
    public void removeUnavialableTeam(Team t) {
        this.unavailableTeams.remove(t);
        setChanged();
        notifyObservers();
    }

    /**
     * Writes the Alliance information to the output file.
     */
    private void save() {
        try {
            // false truncates the file, so it always holds exactly one createFileString line per
            // current alliance, which read parses back.
            FileWriter fw = new FileWriter(fileName, false);
            BufferedWriter bw = new BufferedWriter(fw);
            for (Alliance temp : this.alliances) {
                String line = temp.createFileString();
                bw.write(line);
                bw.newLine();
            }
            bw.flush();
            bw.close();
            logger.logp(Level.INFO, "AllianceController", "save", "Saved Alliance information");
        } catch (IOException ioe) {
            logger.logp(Level.SEVERE, "AllianceController", "save", "IO Exception occured saving alliance information",
                    ioe);
        }
    }

    /**
     * Marks the alliances as generated and saves the list of current alliances.
     */
    public void saveAlliances() {
        // isGenerated is set before observers are notified, so they see COMPLETE from getStatus.
        this.isGenerated = true;
        setChanged();
        notifyObservers();
        this.save();
    }

    /**
     * Sets the alliance
     *
     * @param in Alliance to set.
     */
    public void setAlliance(Alliance in) {
        // indexOf uses Alliance.equals, so an alliance with the same division and number replaces
        // the existing one regardless of its teams.
        int idx = this.alliances.indexOf(in);
        if (-1 != idx) {
            this.alliances.set(idx, in);
        } else {
            this.alliances.add(in);
        }
        setChanged();
        notifyObservers();
    }

    /**
     * Set all alliances from vector.
     *
     * @param in Vector of alliance objects.
     */
    public void setAlliances(Vector<Alliance> in) {
        // Keeps the caller's vector itself. Objects that took the vector from getAlliances earlier
        // still refer to the previous one.
        this.alliances = in;
        setChanged();
        notifyObservers();
    }

    /**
     * Sets captain decline for this alliance number.
     *
     * @param alliance alliance number.
     * @param in Is the captain declined.
     */
    public void setCaptainDeclined(int alliance, boolean in) {
        Alliance temp = this.alliances.elementAt(alliance - 1);
        temp.setCaptainDeclined(in);
    }

    /**
     * Inspects the Match and Team information for changes.
     *
     * @param o observable object that is being monitored.
     * @param arg argument that changed
     */
    @Override
    public void update(Observable o, Object arg) {
        // The check uses exact class equality, so a subclass of either controller does not trigger
        // a rebuild.
        if ((o.getClass() == MatchController.class) || (o.getClass() == TeamController.class)) {
            this.populateLists();
        }
    }
}
// EOF - AllianceController.java
