package com.dalderel.ftc.teams;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.systemUI.Status;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Stores the information for all teams participating in the FTC
 * competition
 */
public final class TeamController extends Observable implements Observer {
    
    /** The minimum number of teams to consider the team data complete */
    private static final int MINIMUM_TEAMS = 4;
    /**
     * Lazily created by getInstance; the constructor reads fileName at that moment, so setFileName
     * must be called before the first getInstance to load a different file.
     */
    private static TeamController instance  = null;
    
    /** Configurable local team data file */
    private static String fileName = "teams.txt";
    
    /** Cache of all the team data */
    private Vector<Team> teams = new Vector<>();
    
    private final Logger logger = FTCLogger.getInstance();

    /**
     * Obtain the name of the file that we read team information from
     * @return The file name that team information is saved to
     */
    public static String getFileName() {
        return fileName;
    }
    
    /**
     * Not synchronized: two threads racing on the first call could each construct a controller and
     * each read the file.
     */
    public static TeamController getInstance() {
        if ( null == instance ) {
            instance = new TeamController();
        } // if
        return instance;
    } // getInstance
    
    /**
     * Configure the name of the file that team information is saved to.
     * 
     * The default name of the file is 'teams.txt'.
     *  
     * @param newFile the name of the file that team information is read from.
     */
    public static void setFileName(String newFile) {
        TeamController.fileName = newFile;
    }
    /**
     * Constructs the TeamController and populates the cache
     */
    private TeamController() {
        read();
    }

    /**
     * Adds a Team list to the cache
     * 
     * Only teams not already in the list are added
     * 
     * @param inTeams list of teams to add
     */
    public void addTeams(Vector<Team> inTeams) {
        for (Team t : inTeams) {
            // Team number 0 is never added, and equality (contains) decides duplicates, so an
            // incoming team equal to a cached one is dropped rather than merged.
            if (!teams.contains(t) && 0 != t.getNumber()) {
                t.addObserver(this);
                teams.add(t);
            }
        }
        // The cache is kept sorted after additions so saved files and views list teams in a stable
        // order.
        Collections.sort(teams);
        setChanged();
        notifyObservers();
        save();
    } // addTeams
    
    /**
     * Deletes the Team information file from the hard drive
     */
    public void clear() {
        logger.logp(Level.INFO, "TeamController", "clear", "Removing all existing Team data and deleting " + fileName);
        File f = new File(fileName);
        
        // Only the file is removed; the in-memory cache keeps its teams, and the next save
        // rewrites the file from them.
        boolean success = f.delete();
        
        if ( !success ) {
            logger.logp(Level.INFO, "TeamController", "clear", "Could not delete team file: " + fileName);
        } // if
        
        setChanged();
        notifyObservers();
    } // clear

    /**
     * Exports the team information into a flat file seperated by the character specified
     * 
     * @param parent  Path to the output file
     * @param delimiter  Character used to delimit the fields
     */
    public void createDatabaseExportFile(File parent, String delimiter, String eventCode) {
        File file = new File(parent,"team_data.txt");
        
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));

            for(Team team : teams) {
                writer.write(eventCode);
                writer.write(delimiter);
                writer.write(team.createSummaryString(delimiter));
                writer.newLine();
                writer.flush();
            }
            writer.close();
        } catch (IOException ioe) {
            logger.logp(Level.WARNING, "TeamController", "createDatabaseExportFile", "Error writing to file", ioe);
        } // try
        
        File saveCopy = new File(parent,fileName);
        try {
            // Writes a copy under the same file name inside the export folder through the public
            // save, which merges overall and current event scores, unlike the default save.
            save(saveCopy.getCanonicalPath());
        } catch (IOException ioe) {
            // The source tag names DivisionController although this is TeamController.
            logger.logp(Level.WARNING, "DivisionController", "createDatabaseExportFile","Error copying data to file",ioe);
        } // try
    } // createDatabaseExportFile

    /**
     * Generates a Team list file for match generation
     * 
     * @param division  The division to produce the Team list for
     * @param fileNameGen  The filename to save the Team list to
     * 
     * @return The number of teams written
     */
    public int generateTeamList(int division, String fileNameGen) {
        logger.logp(Level.INFO, "TeamController", "generateTeamList", "Creating Team list file for match generation: " + fileNameGen);
        
        try {
            FileWriter fw = new FileWriter(fileNameGen, false);
            BufferedWriter bw = new BufferedWriter(fw);
            int teamsSaved = 0;
            
            boolean includeTeam = false;
            // In a multi-division event, division membership alone decides inclusion; otherwise
            // only the participating flag does, and the division argument is ignored.
            boolean useDivision = DivisionController.getInstance().isMultiDivision();

            for (Team next : teams) {
                includeTeam = (useDivision == true) ? next.getDivision() == division : next.isParticipating();
               
                if ( includeTeam ) {
                    bw.write("" + next.getNumber());
                    bw.newLine();
                    teamsSaved++;
                } // if
            } // for
            
            bw.flush();
            bw.close();
            
            return teamsSaved;
        } catch (IOException ioe) {
            logger.logp(Level.FINEST, "TeamController", "generateTeamList", "Error generating team list", ioe);
        } // try
        // Also returned when writing fails, so a caller cannot tell an I/O error from a division
        // with no teams.
        return 0;
    } // generateTeamList
    
    /**
     * Obtains the Team ranking information for the overall or filtered event
     * 
     * @param division  Division of the information desired
     * @param filter  True if the information returned is limited by the scores of current event
     *                False returns all scores
     *                
     * @return Ordered list of Teams
     */
    public Vector<Team> getOverallRankings(int division, boolean filter) {
        Vector<Team> rankings = new Vector<>();
        
        if (teams != null) {
            rankings = getTeams(division);
            OverallTeamComparator c = new OverallTeamComparator(filter);
            // Comparators rank ascending, so the reversed order puts the highest-ranked team
            // first.
            Collections.sort(rankings,Collections.reverseOrder(c));
        } // if
        
        return rankings;
    } // getOverallRankings
    
    /**
     * Obtains the Team ranking information for the filtered events
     * 
     * @param division  Division of the information desired
     * @return Ordered list of Teams
     */
    public Vector<Team> getRankings(int division) {
        return getRankingsForDivision(division, true);
    }

    /**
     * The logic that will retieve the Team information from cache, order the list, and return it
     * 
     * @param division  Division of the information desired
     * @param filter  True if the information returned is limited by the scores of current event
     *                False returns all scores
     * @return Ordered list of Teams
     */
    private Vector<Team> getRankingsForDivision(int division, boolean filter) {
        Vector<Team> rankings = new Vector<>();
        
        if (teams != null) {
            rankings = getTeams(division);
            TeamComparator c = new TeamComparator(filter);
            Collections.sort(rankings,Collections.reverseOrder(c));
        } // if
   
        return rankings;
    } // getRankingsForDivision
    
    /**
     * Determines status based on amount of data 
     * @return Status of Team information
     */
    public Status getStatus() {
        Status result = Status.INCOMPLETE;
        
        // Zero teams is INCOMPLETE, one to three is INPROGRESS, and MINIMUM_TEAMS (4) or more is
        // COMPLETE.
        if (teams.size() > 0)  {
            result  = Status.INPROGRESS;
            
            if (teams.size() >= MINIMUM_TEAMS) {
                result = Status.COMPLETE;
            } // if
        }
        
        return result;
    }

    /**
     * Obtains a single Team object based on team number
     * Assumes that a team number is unique across divisions
     * 
     * @param number  Number of team to retrieve
     * @return Team object or NULL if not found
     */
    public Team getTeam(int number) {
        // A probe Team carrying only the number is used for lookup, which relies on Team equality
        // matching by number.
        Team t = new Team();
        t.setNumber(number);
        
        int idx = teams.indexOf(t);
        if (-1 != idx) {
            t = teams.elementAt(idx);
        } else {
            t = null;
        } // if
        
        return t;
    } // getTeam
    
    /**
     * Obtains all of the teams in cache
     * @return List of all teams
     */
    public Vector<Team> getTeams() {
        // Returns the live cache, so changes made by a caller bypass sorting, observer
        // registration and saving.
        return teams;
    }

    /**
     * Obtains all of the participating teams in a division
     * @return List of all participating teams in a division
     */
    public Vector<Team> getTeams(int division) {
        Vector<Team> retVal = new Vector<>();
        
        for (Team t : teams) {
            // Non-participating teams are left out even when they belong to the division.
            if (t.getDivision() == division && t.isParticipating()) {
                retVal.add(t);
            } // if
        } // for
        
        return retVal;
    } // getTeams
    
    public Vector<Team> getTeamsForDivision() {
        return getTeams(DivisionController.getInstance().getDivisionNumber());
    }

    /**
     * Obtains the Team ranking information for the unfiltered events
     * 
     * @param division  Division of the information desired
     * @return Ordered list of Teams
     */
    public Vector<Team> getUnfilteredRankings(int division) {
        return getRankingsForDivision(division, false);
    }
    
    /**
     * Populate cache with team information from a file
     * 
     * @param file  The name of the file with the Team data to import,
     *              in teams.txt compatible format
     */
    public void importTeams(String file, 
                            boolean keepExistingData, 
                            boolean createInitialRankings,
                            boolean forceParticipating,
                            boolean clearExistingTeams) {
        // Only clearExistingTeams is honoured; the other flags have no effect, and participation
        // is never forced here.
        read(file, false, clearExistingTeams);
        save();
    } // importTeams
    
    /**
     * Populate cache with team information from an Excel file.
     * 
     * @param excelFile  The name of the Excel file with the Team data to import
     * @param keepExistingData  Useful when adding to existing team list.  When false the 
     *  teams in cache are removed before the imported teams are added.
     */
    public void importTeamsFromExcel(String excelFile, 
                                     boolean keepExistingData,
                                     boolean createInitialRankings) {
        try {
              Workbook workbook = WorkbookFactory.create(new FileInputStream(excelFile));
              Sheet dataSheet = workbook.getSheetAt(0);
              // Counts rows up to the last one used, including the heading row, so the capacity
              // below reserves one slot fewer than this count.
              int rows = dataSheet.getLastRowNum() + 1;
              
              Vector<Team> tempTeams = new Vector<>(rows -1);
              logger.logp(Level.FINEST, "TeamController", "ImportTeamsFromExcel", "Team file contains " + rows + " rows");
              
              Row row = null;
              Team team = null;
              
              // row 0 holds the column headings
              for (int r = 1; r < rows; r++) {
                  row = dataSheet.getRow(r);
                  // getRow returns null for a row with no cells inside the counted range, so such
                  // rows are skipped.
                  if (null == row) {
                      continue;
                  }
                  int cols = row.getPhysicalNumberOfCells();
                  logger.logp(Level.FINEST, "TeamController", "ImportTeamsFromExcel", "Row " + r + " contains " + cols + " columns");
                  
                  team = Team.getTeamFromExcelRow(row);
                  
                  if (null != team) {
                      // Division 0 in the sheet means unassigned, and such teams go to the current
                      // division.
                      if ( 0 == team.getDivision() ) {
                          team.setDivision(DivisionController.getInstance().getDivisionNumber());
                      }
                      tempTeams.add(team);
                  }
              } // for r
              
              // An empty or heading-only sheet leaves the cache and file untouched, even when
              // keepExistingData is false.
              if (!tempTeams.isEmpty() ) {
                  for (Team t : tempTeams) {
                      t.addObserver(this);
                    }

                    if ( !keepExistingData ) {
                        teams.clear();
                    } // if
                    
                    // Only teams not already in the cache are appended.
                    for (Team t : tempTeams) {
                        if (!teams.contains(t)) {
                            teams.add(t);
                        }
                    }

                    Collections.sort(teams);
                    setChanged();
                    notifyObservers();            
                    save();
              }
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } catch (InvalidFormatException ife) {
                ife.printStackTrace();
            }
    } // importTeamsFromExcel

    /**
     *  Populate cache with team information from file
     */
    private void read() {
        read(fileName);
    }
    
    /**
     * Polulate cache with team information from the file specified,
     * removing all existing teams from cache first
     *
     * @param file - file to read information from
     * 
     * File must contain data in compatible format 
     */
    private void read(String file) {
        read(file, false, true);
    }
    
    /**
     * Polulate cache with team information from the file specified
     *
     * @param file - file to read information from
     * @param forceParticipatingFlag - mark every team read as participating
     * @param clearExistingTeams - Should all existing teams be removed from cache before reading the file
     * 
     * File must contain data in compatible format 
     */
    private void read(String file, boolean forceParticipatingFlag, boolean clearExistingTeams) {

        try {
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);

            String tempLine;
            boolean valid = true;
            
            // Cleared before the first line is parsed, so a file that opens but holds bad data
            // still empties the cache; a missing file leaves it as it was.
            if (clearExistingTeams) {
                teams.clear();
            } // if
            
            tempLine = br.readLine();
            // Stops at the first line that fails to parse; earlier lines stay loaded and the rest
            // of the file is ignored.
            while(null != tempLine && valid) {
                StringTokenizer s = new StringTokenizer(tempLine, "|");
                StringTokenizerHelper helper = new StringTokenizerHelper(s);
                
                Team t = new Team();
                valid = t.parseString(helper);
                
                if (forceParticipatingFlag) {
                    t.setParticipating(true);
                } // if
                
                // Lookup uses Team equality, so a parsed team matching a cached one updates that
                // entry instead of adding a second one.
                int idx = teams.indexOf(t);
                
                if ( -1 !=  idx) {
                    Team existingTeam = teams.elementAt(idx);
                    // Merging happens even when the line failed to parse, so partial data from an
                    // invalid line can reach an existing team.
                    existingTeam.mergeData(t);
                } // if
                
                if (valid) {
                    if ( -1 == idx) {
                        teams.add(t);
                        t.addObserver(this);
                    }
                    // The next line is read only after a valid one; after an invalid line the loop
                    // condition ends the loop.
                    tempLine = br.readLine();
                } // if
            } // while

            logger.logp(Level.INFO, "TeamController", "read", "Teams successfully read, " + teams.size() + " read from file");
            setChanged();
            notifyObservers();
            br.close();
        } catch (FileNotFoundException fnfe) {
            logger.logp(Level.INFO, "TeamController", "read", "File not found");
        } catch (IOException ioe) {
            logger.logp(Level.SEVERE, "TeamController", "read", "IO Error reading file", ioe);
        }
    } // read
    
    /**
     * 
     * Add Team Info to the cache
     * 
     * @param original  Team to be replace
     * @param replace  Information to replace with
     * 
     */
    public void replaceTeamInfo(Team original, Team replace) {
        if (teams.contains(original)) {
            original.replaceInfo(replace);
            // The observer is added again whether or not it was already registered; Observable
            // ignores an observer it already holds.
            original.addObserver(this);
        } else {
            // When original is absent, replace is appended unsorted, unlike setTeam.
            teams.add(replace);
            replace.addObserver(this);
        } // if
        
        setChanged();
        notifyObservers();
        save();
    } // replaceTeamInfo
    
    /**
     * Resets all of event scores for Teams that belong to the division
     * 
     * @param division  Division for which scores will be reset
     */
    public void resetStatistics(int division) {
        boolean anyChange = false;

        logger.logp(Level.INFO, "TeamController", "resetStatistics", "Resetting statistics for teams in division + " + division);
        for (Team t : teams) {
            if ( t.getDivision() == division ) {
                anyChange = true;
                t.resetCurrentEventData();
            }
        }
        
        if (anyChange) {
            setChanged();
            notifyObservers();
            save();
        }
    } // resetStatistics

    /**
     * Save the team information to the file
     * 
     * Saves to the default team filename
     */
    private void save() {
        // Passes false, so the working file keeps overall and current event scores separate.
        saveToFile(fileName, false);
    } 

    /**
     * Save the team information to the specified file
     * 
     * @param file to save information to
     */
    public void save(String file) {
        saveToFile(file, true);
    }
    
    /**
     * Writes the data to a file
     * 
     * @param file  File to write to
     * @param mergeOverallScores  True indicates the overall event scores and current event scores should be merged to one score
     */
    private void saveToFile(String file, boolean mergeOverallScores) {
        try {
            // Opened in overwrite mode, so the file always holds exactly the current cache.
            FileWriter fw = new FileWriter(file, false);
            BufferedWriter bw = new BufferedWriter(fw);

            for (Team temp : teams) {
                String line = temp.createFileString(mergeOverallScores);
                bw.write(line);
                bw.newLine();
            } // for

            bw.flush();
            bw.close();
            logger.logp(Level.INFO, "TeamController", "save", "Saved team information");
        } catch (IOException ioe) {
            logger.logp(Level.SEVERE, "TeamController", "save", "IO Exception occured saving team information", ioe);
        }
    } // save

    /**
     * Add / update Team data to cache
     * 
     * @param t Add / update Team data
     */
    public void setTeam(Team t) {
        int idx = teams.indexOf(t);
        
        if (-1 != idx) {
            // The new object takes the old one's slot; the replaced object stays registered to
            // this observer but is no longer in the cache.
            teams.set(idx,t); 
        } else {
            teams.add(t);
            Collections.sort(teams);
        } // else
        t.addObserver(this);
        setChanged();
        notifyObservers();          
        save();
    } // setTeam
    
    /**
     * Overwrites the current Team information with the list provided
     * @param inTeams list that overwrites the current list
     */
    public void setTeams(Vector<Team> inTeams) {
        // The caller's vector becomes the cache itself and is sorted in place, so the caller sees
        // later changes.
        teams = inTeams;
        for (Team t : teams) {
            t.addObserver(this);
        }
        Collections.sort(teams);
        setChanged();
        notifyObservers();            
        save();
    } // setTeams

    /**
     * Updates the cache based on Obserable updates
     */
    @Override
    public void update(Observable o, Object arg) {
        // Only exact Team instances are handled; a subclass instance does not match the class
        // comparison.
        if (o.getClass().equals( new Team().getClass())) {
            Team t = (Team) o;
            // Changes from teams no longer cached are ignored, so replaced or removed teams do not
            // trigger a save.
            if ( teams.contains(t) ) {
                setChanged();
                notifyObservers();            
                save();
            }
        }
    } //  update
} // TeamController
