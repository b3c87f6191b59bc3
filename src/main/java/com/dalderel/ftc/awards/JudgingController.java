package com.dalderel.ftc.awards;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.event.ScheduledSession;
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
 * Manages the data for the judging sessions and has the ability to write and
 * read the data to a data file.
 * 
 * This class will notify any interested observers about any changes to the
 * judging sessions.
 * 
 * This class is a singleton, that is only one instance of this class is ever
 * created.
 */
public final class JudgingController extends java.util.Observable
{
    /**
     * Created lazily without synchronization, so first access is expected from a single thread.
     */
    private static JudgingController instance;

    private Vector<ScheduledSession> sessions;
    
    /**
     * Obtain the only instance of this class
     */
    public static JudgingController getInstance()
    {
        if (instance == null)
            instance = new JudgingController();
        
        return instance;
    }
    
    // the name of the file to use, defaults to this value if not set
    private String fileName = "judging.txt";
    private final Logger logger;
    private int panels;     // the number of panels

    /**
     * Default Constructor
     */
    private JudgingController()
    {
        super();

        sessions = new Vector<ScheduledSession>();

        // setup the logger
        logger = FTCLogger.getInstance();

        // The file is read during construction, so the first getInstance call loads any saved
        // sessions.
        read();
    }

    /**
     * Clear out all existing sessions and delete the persisted data file
     */
    public void clear()
    {
        logger.logp(Level.INFO, "JudgingController", "clear", "Removing all existing judging session data and deleting" + fileName);

        // clear out the sessions
        sessions.clear();

        // Delete the old file
        File f = new File(this.fileName);
        // Failure is only logged; the in-memory sessions are already cleared either way.
        boolean success = f.delete();
        if (!success)
        {
            // Deletion failed
            logger.logp(Level.INFO, "JudgingController", "clear", "could not delete " + fileName);
        }

        // notify all the listeners that we are changed
        setChanged();
        notifyObservers();
    }
    
    /**
     * Get the list of sessions
     */
    public Vector<ScheduledSession> getJudgingSessions()
    {
        // Returns the live vector, so callers see and can change the stored sessions directly.
        return sessions;
    }
    
    /**
     * Get the list of sessions for each panel
     * 
     * @param panel 
     * 				the judging panel to retrieve data for
     */
    public Vector<ScheduledSession> getJudgingSessions(int panel)
    {
        // A panel number that matches nothing returns an empty vector, not null.
        Vector<ScheduledSession> trimmed = new Vector<ScheduledSession>(sessions.size());

        for (ScheduledSession test : sessions)
        {
            if (test.getPanel() == panel) {
            	trimmed.add(test);
            }
        }
        return trimmed;
    }
    
    /**
     * Get the number of panels each interview period will have
     */
    public int getNumberPanels()
    {
    	// The panel count is the highest panel number seen, not a count of distinct panels; it
    	// grows only here through read and setSession, and setSessions can overwrite it.
    	return panels;
    }

    /**
     * Read in the sessions from the data file
     */
    private void read()
    {
        try
        {
            FileReader fr = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fr);

            // read the first line as it is the header
            boolean valid = true;
            String tempLine = br.readLine();

            // The file is loaded only when its first line exactly matches the expected header;
            // otherwise the existing sessions are kept.
            if (null != tempLine && 0 == tempLine.compareTo(ScheduledSession.getHeaderLine()))
            {
                // empty the current vector, there is a valid file
                sessions.clear();

                // read in each line after the first
                tempLine = br.readLine();
                // Reading stops at the first line that fails to parse, and the sessions read
                // before it are kept.
                while (null != tempLine && valid)
                {
                    StringTokenizer s = new StringTokenizer(tempLine, "|");
                    StringTokenizerHelper helper = new StringTokenizerHelper(s);
                    ScheduledSession session = new ScheduledSession();
                    valid = session.parseString(helper);

                    if (valid)
                    {
                        sessions.add(session);
                        if(session.getPanel() > panels)
                        	panels = session.getPanel();

                        // The next line is read only on success; on failure the loop exits because
                        // valid is false.
                        tempLine = br.readLine();
                    }
                }
                // on empty we have read in the file
                logger.logp(Level.INFO, "JudgingController", "read", "Judging Sessions successfully read, " + sessions.size() + " read from file");

                // notify the listener that we have new data
                setChanged();
                notifyObservers();
            }
            else
            {
                logger.logp(Level.SEVERE, "JudgingController", "read", "Header is not from this version or file is empty, Judging Sessions cannot be read");
            }
            // The reader is closed only on the normal path; an exception during reading skips
            // close.
            br.close();
        }
        catch (FileNotFoundException fnfe)
        {
            logger.logp(Level.INFO, "JudgingController", "read", "File not found");
        }
        catch (IOException ioe)
        {
            logger.logp(Level.SEVERE, "JudgingController", "read", "IO Error reading file", ioe);
        }
    }

    /**
     * save the sessions to the data file
     */
    private void save()
    {
        try
        {
            // open the file for writing, not appending
            FileWriter fw = new FileWriter(fileName, false);
            BufferedWriter bw = new BufferedWriter(fw);

            // write out the header line
            bw.write(ScheduledSession.getHeaderLine());
            bw.newLine();

            // write out each session
            for (ScheduledSession temp : sessions)
            {
                String line = temp.createFileString();
                bw.write(line);
                bw.newLine();
            }

            // cleanup and close
            bw.flush();
            bw.close();

            logger.logp(Level.INFO, "JudgingController", "save", "Saved Judging Session information");
        }
        catch (IOException ioe)
        {
            logger.logp(Level.SEVERE, "JudgingController", "save", "IO Exception occured saving judging session information", ioe);
        }
    }

    /**
     * Set the filename to use for the session data
     *
     * @param newFile
     * 			  The file to read data from and to write data to.
     */
    public void setFileName(String newFile)
    {
        fileName = newFile;
    }

    /**
     * Add a session to the list
     * @param in
     * 			session to add to the list
     */
    public void setSession(ScheduledSession in)
    {
        // looks up the passed in session using the equals method
        int idx = sessions.indexOf(in);
        // Matching uses ScheduledSession.equals, so an equal session is replaced in place rather
        // than added twice.
        if (-1 != idx)
        {
        	// found in the list
            sessions.set(idx, in);
        }
        else
        {
        	// else not found, just add it
            sessions.add(in);
        }
        
        // Check to make sure number of panels is up to date
        if(in.getPanel() > panels)
        	panels = in.getPanel();

        // notify all interested observers of the new data
        setChanged();
        // Unlike setSessions, this does not call save, so the change is held in memory only.
        notifyObservers();
    }

    /**
     * Set the list of sessions
     *
     * @param in
     *            The list of sessions.
     * @param panelsIn
     *            The number of panels.
     */
    public void setSessions(Vector<ScheduledSession> in, int panelsIn)
    {
        // The vector is stored directly, so later changes by the caller also change the
        // controller's data.
        sessions = in;
        panels = panelsIn;

        // notify all interested observers of the new data
        setChanged();
        // Observers receive true as the argument here, while other changes pass no argument.
        notifyObservers(true);

        // save the data
        save();
    }
}
