package com.dalderel.ftc.event;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.logging.FTCLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A controller class for holding scheduling for an inspection.
 */
public final class InspectionController extends Observable {

    /**
     * Lazily created singleton; creating it reads the schedule file at once.
     */
    private static InspectionController instance;

    public static InspectionController getInstance() {
        if (null == instance) {
            instance = new InspectionController();
        }
        return instance;
    }
    /**
     * A list of inspection scheduled sessions for teams.
     */
    private Vector<ScheduledSession> sessions;
    private String fileName = "inspection.txt";
    private final Logger logger;
    /**
     * Highest panel number seen, not a count of distinct panels; it never decreases when sessions
     * are replaced, and clear leaves it unchanged.
     */
    private int panels;

    private InspectionController() {
        sessions = new Vector<>();
        logger =FTCLogger.getInstance();
        read();
    }
    /**
     * Removes all teams from the inspection schedule and deletes the schedule file
     */
    public void clear() {
        logger.logp(Level.INFO, "InspectionController", "clear", "Removing all existing inspection session data and deleting" + fileName);
        sessions.clear();
        File f = new File(fileName);
        // A failed delete, for example when the file was never created, is only logged; the
        // in-memory list is still emptied.
        boolean success = f.delete();

        if (!success) {
            logger.logp(Level.INFO, "InspectionController", "clear", "could not delete " + fileName);
        }

        setChanged();
        notifyObservers();
    }
    /**
     * Returns the highest panel number currently in the inspection schedule.
     *
     */
    public int getNumberPanels() {
        return panels;
    }
    /**
     * Returns a list of all of the teams that are currently scheduled for inspection
     */
    public Vector<ScheduledSession> getSessions() {
        return sessions;
    }
    /**
     * Returns a list of all of the teams that are currently scheduled for inspection on the provided panel
     *
     */
    public Vector<ScheduledSession> getSessions(int panel) {
        Vector<ScheduledSession> trimmed = new Vector<ScheduledSession>(sessions.size());
        for (ScheduledSession test : sessions) {
            if (test.getPanel() == panel) {
                trimmed.add(test);
            }
        }
        return trimmed;
    }

    private void read() {
        try {
            FileReader fr = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fr);
            boolean valid = true;
            String tempLine = br.readLine();
            // The file is used only if its first line exactly equals the current header line;
            // otherwise nothing is loaded and the existing sessions are kept.
            if (tempLine != null && tempLine.compareTo(ScheduledSession.getHeaderLine()) == 0) {
                sessions.clear();
                tempLine = br.readLine();
                // Reading stops at the first line that does not parse, so later lines are dropped
                // while the sessions already parsed are kept.
                while (tempLine != null && valid) {
                    StringTokenizer s = new StringTokenizer(tempLine, "|");
                    StringTokenizerHelper helper = new StringTokenizerHelper(s);
                    ScheduledSession session = new ScheduledSession();
                    valid = session.parseString(helper);
                    if (valid) {
                        sessions.add(session);
                        if (session.getPanel() > panels) {
                            panels = session.getPanel();
                        }
                        tempLine = br.readLine();
                    }
                }
                logger.logp(Level.INFO, "InspectionController", "read", "inspection Sessions successfully read, " + sessions.size() + " read from file");
                setChanged();
                notifyObservers();
            }
            else {
                logger.logp(Level.SEVERE, "InspectionController", "read", "Header is not from this version or file is empty, inspection Sessions cannot be read");
            }
            br.close();
        }
        catch (FileNotFoundException fnfe) {
            logger.logp(Level.INFO, "InspectionController", "read", "File not found");
        }
        catch (IOException ioe) {
            logger.logp(Level.SEVERE, "InspectionController", "read", "IO Error reading file", ioe);
        }
    }

    private void save() {
        try {
            // Overwrites the whole file each time; the header is written first so read can check
            // it.
            FileWriter fw = new FileWriter(fileName, false);

            BufferedWriter bw = new BufferedWriter(fw);


            // recreate the header
            bw.write(ScheduledSession.getHeaderLine());
            bw.newLine();

            // and now dump all of the Sessions
            for (ScheduledSession temp : sessions) {
                String line = temp.createFileString();
                bw.write(line);
                bw.newLine();
            }

            bw.flush();
            bw.close();
            logger.logp(Level.INFO, "InspectionController", "save", "Saved inspection Session information");
        }
        catch (IOException ioe) {
            logger.logp(Level.SEVERE, "InspectionController", "save", "IO Exception occured saving inspection session information", ioe);
        }
    }
    /**
     * Set the file to read inspection schedule information from.
     */
    public void setFileName(String newFile) {
        // Changing the file name does not reload; only the constructor calls read.
        fileName = newFile;
    }
    /**
     * Sets or replaces the session for a team.
     *
     */
    public void setSession(ScheduledSession in) {
        // Replacement depends on ScheduledSession equality; unlike setSessions, this change is not
        // saved to the file.
        int idx = sessions.indexOf(in);
        if (-1 != idx) {
            sessions.set(idx, in);
        }
        else {
            sessions.add(in);
        }
        if (in.getPanel() > panels) {
            panels = in.getPanel();
        }
        setChanged();
        notifyObservers();
    }
    /**
     * Sets the inspection scheduled sessions lists for all teams based on the passed in vector,
     * which contains all teams and their session data, and saves them to the file.
     * @param panelsIn the number of panels required for the event
     */
    public void setSessions(Vector<ScheduledSession> in, int panelsIn) {
        // Keeps the caller's vector itself, so later changes the caller makes to it show up here.
        // Observers get true as the argument to tell a bulk replacement apart from a single
        // change.
        sessions = in;
        panels = panelsIn;
        setChanged();
        notifyObservers(true);
        save();
    }
}
