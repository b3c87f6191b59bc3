package com.dalderel.ftc.time;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.ftc.logging.FTCLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Observable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Observable holder of schedule data that persists to a pipe-delimited text file in the working
 * directory. Observers get no argument after a full reload or clear, and the category after a
 * per-category change.
 */
public final class ScheduleController extends Observable {
	/**
	 * static header used to recognize if we can read this file
	 */
	private static String heading = "Event";
	/**
	 * Singleton instance of ScheduleController
	 */
	private static ScheduleController instance = null;

	/**
	 * Returns the singleton instance of ScheduleController which is used to
	 * manage all access to schedule data.
	 * 
	 * @return the singleton instance of ScheduleController
	 */
	public static ScheduleController getInstance() {
		// Lazy creation with no synchronization. Two threads calling this first could each build
		// an instance and each read the file.
		if (ScheduleController.instance == null) {
			ScheduleController.instance = new ScheduleController();
		}
		return ScheduleController.instance;
	}

	/**
	 * TreeMap of schedule time periods keyed by category name
	 */
	private final TreeMap<String, Vector<TimePeriod>> data;

	/**
	 * String containing the name of the file to read/write data
	 */
	private final String fileName = "schedule.txt";

	/**
	 * Logger for logging activity or errors
	 */
	private final Logger logger;

	/**
	 * Constructs a ScheduleController and loads any existing schedule data
	 * from the schedule file.
	 */
	private ScheduleController() {
		super();
		this.data = new TreeMap<String, Vector<TimePeriod>>();
		this.logger = FTCLogger.getInstance();
		// Loading in the constructor means observers registered later miss this first
		// notification. They must pull the data with getSchedule.
		read();
	}

	/**
	 * Resets all schedule data by clearing the set of schedule data and
	 * removing the data file.
	 */
	public void clear() {
		this.logger.logp(Level.INFO, "ScheduleController", "clear", "Removing all existing schedule data and" +
				" deleting " + this.fileName);
		this.data.clear();
		File f = new File(this.fileName);
		// A missing file also makes delete return false, so this log line appears on a first run
		// too.
		if (f.delete() == false)
			this.logger.logp(Level.INFO, "ScheduleController", "clear", "Could not delete " +
					"schedule file: " + this.fileName);

		this.setChanged();
		this.notifyObservers();
	}

	/**
	 * Clears all data for a single event and saves the file
	 * 
	 * @param event the category to clear
	 */
	public void clear(ScheduleCategory event) {
		this.logger.logp(Level.INFO, "ScheduleController", "clear(String)",
				"Clearing data for " + event);
		// This removes the category and rewrites the whole file, unlike clear(), which deletes the
		// file.
		this.data.remove(event.getCategory());
		this.save();
		this.setChanged();
		this.notifyObservers(event);
	}

	/**
	 * Gets the schedule for a specific event
	 * 
	 * @param event the category to look up
	 * @return the stored time periods, or an empty vector if there are none
	 */
	public Vector<TimePeriod> getSchedule(ScheduleCategory event) {
		// The stored vector is returned, not a copy, so a caller editing it changes the live data
		// without saving or notifying.
		Vector<TimePeriod> tempVector = this.data.get(event.getCategory());
		if (tempVector == null)
			tempVector = new Vector<TimePeriod>();

		return tempVector;
	}

	/**
	 * Reads information from the schedule file and populates the schedule
	 * data.
	 */
	private void read() {
		try {
			File f = new File(this.fileName);
			if (f.exists()) {
				FileReader fr = new FileReader(this.fileName);
				BufferedReader br = new BufferedReader(fr);
				boolean valid = true;
				// read string from file
				String tempLine = br.readLine();

				String h = heading + "|" + TimePeriod.getHeaderLine();

				// The first line must match the heading plus the TimePeriod header exactly. A
				// changed TimePeriod header makes older files unreadable, and this is logged as
				// severe.
				if (tempLine != null && tempLine.compareTo(h) == 0) {
					this.data.clear();
					tempLine = br.readLine();

					// Reading stops at the first malformed line and keeps the rows already parsed.
					// A category created for that bad line may stay in the map with no entries.
					while (tempLine != null && valid) {
						// split the line into the category key and the time period fields
						StringTokenizer s = new StringTokenizer(tempLine, "|");
						StringTokenizerHelper helper = new StringTokenizerHelper(s);
						String key = helper.readNextString();
						valid = helper.getSuccess();
						if (valid) {
							Vector<TimePeriod> tempVector = this.data.get(key);
							if (tempVector == null) {
								tempVector = new Vector<TimePeriod>();
								this.data.put(key, tempVector);
							}

							TimePeriod period = new TimePeriod();
							valid = period.parseString(helper);
							if (valid) {
								tempVector.add(period);
								// The next line is only read after a successful parse. A failed
								// parse ends the loop through valid instead.
								tempLine = br.readLine();
							}
						}
					}
					this.logger.logp(Level.INFO, "ScheduleController", "read", "Schedule successfully read from file");
					this.setChanged();
					this.notifyObservers();
				}
				else {
					this.logger.logp(Level.SEVERE, "ScheduleController", "read", 
							"Header is not from this version or file is empty, Schedule cannot be read");
				}
				// close the file
				br.close();
			}
			else {
				this.logger.logp(Level.FINEST, "ScheduleController", "read", "Schedule File does not exist");
			} // end if statement for file's existence
		}
		catch (IOException ioe) {
			this.logger.logp(Level.SEVERE, "ScheduleController", "read", "IO Error reading file", ioe);
		}// end try catch block
	}

	/**
	 * Saves the schedule information to the schedule file
	 */
	private void save() {
		try {
			// This truncates and rewrites the full file each time. If the write fails partway, the
			// file is left incomplete and only a log entry records it.
			FileWriter fw = new FileWriter(this.fileName, false);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(heading);
			bw.write("|");
			bw.write(TimePeriod.getHeaderLine());
			bw.newLine();

			// TreeMap iterates keys in sorted order, so rows are grouped by category text in
			// alphabetical order.
			Set<String> keys = this.data.keySet();
			Iterator<String> iter = keys.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				Vector<TimePeriod> tempVector = this.data.get(key);
				if (tempVector != null) {
					Iterator<TimePeriod> iter2 = tempVector.iterator();
					while (iter2.hasNext()) {
						TimePeriod period = iter2.next();
						bw.write(key);
						bw.write("|");
						bw.write(period.createFileString());
						bw.newLine();
					}
				}
			}

			bw.flush();
			bw.close();
			this.logger.logp(Level.INFO, "ScheduleController", "save", "Saved Schedule information");
		}
		catch (IOException ioe) {
			this.logger.logp(Level.SEVERE, "ScheduleController", "save", "IO Exception occured saving schedule information", ioe);
		}
	}

	/**
	 * Sets the schedule for the given event then writes this information to
	 * file
	 * 
	 * @param event the category to set
	 * @param schedule the time periods for the category
	 */
	public void setSchedule(ScheduleCategory event, Vector<TimePeriod> schedule) {
		// The caller's vector is stored directly. Any later changes to it are shared with the
		// controller.
		this.data.put(event.getCategory(), schedule);
		this.save();
		this.setChanged();
		this.notifyObservers(event);
	}

}
