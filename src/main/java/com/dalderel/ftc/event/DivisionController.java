package com.dalderel.ftc.event;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.StringUtilities;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DivisionController extends Observable implements Observer 
{
	private static DivisionController instance;
	// The file name
	private static String fileName = "divisions.txt";
	/**
	 * The defaults come from properties at construction. The read in the constructor can then
	 * replace them with the values stored in the file.
	 */
	private String eventName = FTCProperties.getInstance()
			.getProperty("EventName",
					StringBundle.getString("division.default"));
	private EventType type = EventType.REGIONAL_CHAMPIONSHIP;
	private boolean multipleDivisions = Boolean
			.parseBoolean(FTCProperties.getInstance().getProperty(
					"MultipleDivisions", "FALSE"));
	private final Logger logger;
	private final Vector<Division> data;

	public static String getFileName() 
	{
		return fileName;
	}

	public static DivisionController getInstance() 
	{
		// This lazy creation has no synchronization. Two threads calling it at once can each
		// construct an instance and each read the file.
		if (instance == null) 
		{
			instance = new DivisionController();
		}
		return instance;
	}

	public static void setFileName(String inFile) 
	{
		fileName = inFile;
	}

	private DivisionController() 
	{
		logger = FTCLogger.getInstance();
		data = new Vector<Division>();
		// If the file is missing, empty or has the wrong header, the controller starts with no
		// divisions and the property defaults.
		read();
	}

	// Adds Divisions to the controller and saves them to the file
	public void addDivisions(Vector<Division> in) 
	{
		data.addAll(in);
		for (Division d : in)
		{
			d.addObserver(this);
		}
		setChanged();
		notifyObservers();
		save();
	}

	// Deletes the division file
	public void clear() 
	{
		logger.logp(Level.INFO, "DivisionController", "clear",
				"Removing all existing division data and deleting " + fileName);
		File f = new File(fileName);
		// Both the file and the divisions held in memory are removed.
		boolean success = f.delete();
		data.clear();
		if (!success) 
		{
			logger.logp(Level.INFO, "DivisionController", "clear",
					"Could not delete division file: " + fileName);
		}
		setChanged();
		notifyObservers();
	}

	public void createDataBaseExportFile(File parent, String delimiter,
			String eventCode) 
	{
		File file = new File(parent, "event_data.txt");
		try 
		{
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));

			for (Division division : data) 
			{
				// One line per division
				writer.write(eventCode);
				writer.write(delimiter);
				writer.write(this.getEventName());
				writer.write(delimiter);
				writer.write(this.getType().toString());
				writer.write(delimiter);
				writer.write(division.createSummaryString(delimiter));
				writer.newLine();
				writer.flush();
			}
			writer.close();
		} 
		catch (IOException ioe) 
		{
			logger.logp(Level.WARNING, "DivisionController",
					"createDatabaseExportFile", "Error writing to file", ioe);
		}
		// Finish by saving a copy of the current division file
		File saveCopy = new File(parent, fileName);
		try 
		{
			save(saveCopy.getCanonicalPath());
		} 
		catch (IOException ioe) 
		{
			logger.logp(Level.WARNING, "DivisionController",
					"createDatabaseExportFile", "Error writing to file", ioe);
		}
	}

	// Returns the first division, or a new empty one if there are none
	public Division getDivision() 
	{
		Division retVal = new Division();
		if (data.size() > 0) 
		{
			retVal = data.elementAt(0);
		}
		return retVal;
	}

	public Division getDivision(int div) 
	{
		// The probe division matches any stored division with the same number, because equality
		// compares numbers only. Returns null when none match.
		Division test = new Division();
		test.setNumber(div);
		Division retVal = null;
		if (data.size() > 0) 
		{
			// Get the index of the test
			int idx = data.indexOf(test);
			if (idx != -1) 
			{
				retVal = data.elementAt(idx);
			} 
		} 
		return retVal;
	}

	public String getDivisionIdentifierForFileName() 
	{
		String result = eventName;
		if (multipleDivisions) 
		{
			// With no divisions, getDivision returns a fresh one whose name is empty. The result
			// then ends in a trailing underscore before it is cleaned for the file system.
			result = result + "_" + this.getDivision().getName();
		}
		return StringUtilities.getFileSystemLegalString(result);
	}

	// Returns the number of the first division, or 1 if there are none
	public int getDivisionNumber() 
	{
		int retVal = 1;
		if (data.size() > 0) 
		{
			retVal = data.elementAt(0).getNumber();
		}
		return retVal;
	}

	public Vector<Division> getDivisions() 
	{
		return data;
	}

	public String getEventCode() 
	{
		// The date is today's date, not the stored event date. The same event yields different
		// codes on different days.
		SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyy");
		String date = sdf.format(new Date());
		String sep = "_";
		StringBuilder s = new StringBuilder();
		s.append(date);
		s.append(sep);
		s.append(type);
		s.append(sep);
		s.append(eventName);
		return s.toString();
	}

	public String getEventName() 
	{
		return eventName;
	}

	public EventType getType() 
	{
		return type;
	}

	public boolean isEmpty() 
	{
		if (data.size() > 0) 
		{
			return false;
		} 
		else 
		{
			return true;
		}
	}

	public boolean isMultiDivision() 
	{
		return multipleDivisions;
	}

	// Purpose: Reads Division data from a file
	// Data is stored as delimited strings organized by rows
	// Where each row contains fields for a single division
	private void read() {
		try {
			FileReader fr = new FileReader(fileName);
			BufferedReader br = new BufferedReader(fr);
			// Reset to assume valid by default
			boolean valid = true;

			// Read the event name
			String tempLine = br.readLine();
			// Each labelled block is optional. If a label line is missing, the line read in its
			// place is consumed and the next check sees the following line.
			if ("Event Name".equals(tempLine)) {
				logger.logp(Level.FINEST, "DivisionController", "read",
						"Reading event name from file");
				this.eventName = br.readLine();
			}

			// Read the event type
			tempLine = br.readLine();
			if ("Event Type".equals(tempLine)) {
				logger.logp(Level.FINEST, "DivisionController", "read",
						"Reading event type from file");
				// A missing or unknown type name keeps the current type.
				String typeName = br.readLine();
				if (typeName != null) {
					try {
						this.type = EventType.valueOf(typeName);
					} catch (IllegalArgumentException iae) {
						logger.logp(Level.WARNING, "DivisionController", "read",
								"Unknown event type in file: " + typeName);
					}
				}
			}

			// Read in the multiple division flag
			tempLine = br.readLine();
			if ("Using Multiple Divisions".equals(tempLine)) {
				logger.logp(Level.FINEST, "DivisionController", "read",
						"multiple division flag from file");
				this.multipleDivisions = Boolean.parseBoolean(br.readLine());
			}

			tempLine = br.readLine();
			// Verify that the file matches header
			if (tempLine != null && tempLine.compareTo(Division.getHeaderLine()) == 0) {
				// Can remove all current data without writing it to file
				data.clear();
				// Read in a single row
				tempLine = br.readLine();
				// The loop stops at the first line that fails to parse. That line and every line
				// after it are dropped, yet the summary below is still logged at INFO.
				while (tempLine != null && valid) {
					StringTokenizer s = new StringTokenizer(tempLine, "|");
					StringTokenizerHelper helper = new StringTokenizerHelper(s);
					Division d = new Division();
					valid = d.parseString(helper);
					if (valid) {
						// Adds the division to the end of the vector
						data.add(d);
						// Registering the controller as an observer makes every later setter call
						// on the division re-save the whole file through update.
						d.addObserver(this);
						tempLine = br.readLine();
					}
				}
				logger.logp(Level.INFO, "DivisionController", "read",
						"Divisions successfully read, " + data.size()
								+ " read from file");
				setChanged();
				notifyObservers();
			} else {
				logger.logp(Level.SEVERE, "DivisionController", "read",
						"Header is not from this version or file is empty, Divisions cannot be read");
			}
			br.close();
		} catch (FileNotFoundException fnfe) {
			logger.logp(Level.INFO, "DivisionController", "read",
					"File not found");
		} catch (IOException ioe) {
			logger.logp(Level.SEVERE, "DivisionController", "read",
					"IO Error reading file", ioe);
		}
	}

	// Saves all Divisions to the division file
	private void save() {
		save(fileName);
	}

	private void save(String file) {
		try {
			// The file is truncated before writing. If the write fails part way, the previous
			// contents are lost.
			FileWriter fw = new FileWriter(file, false);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write("Event Name");
			bw.newLine();
			bw.write(eventName);
			bw.newLine();
			bw.write("Event Type");
			bw.newLine();
			bw.write(type.toString());
			bw.newLine();
			bw.write("Using Multiple Divisions");
			bw.newLine();
			bw.write(Boolean.toString(this.multipleDivisions));
			bw.newLine();
			bw.write(Division.getHeaderLine());
			bw.newLine();
			for (Division temp : data) {
				String line = temp.createFileString();
				bw.write(line);
				bw.newLine();
			}
			bw.flush();
			bw.close();
			logger.logp(Level.INFO, "DivisionController", "save",
					"Saved Division information to " + fileName);
		} catch (IOException ioe) {
			logger.logp(Level.SEVERE, "DivisionController", "save",
					"IO Exception occured saving match information", ioe);
		}
	}

	// Sets the Division according based on the division number
	public void setDivision(Division in) 
	{
		// Lookup is by division number. A division with an existing number replaces the stored one
		// instead of being added beside it.
		int idx = data.indexOf(in);
		if (idx != -1) 
		{
			data.set(idx, in);
		} 
		else 
		{
			data.add(in);
		}
		in.addObserver(this);
		setChanged();
		notifyObservers();
		// Saves the division information
		save();
	}

	public void setEventName(String in) 
	{
		eventName = in;
		setChanged();
		notifyObservers();
	}

	public void setMultiDivision(boolean in) 
	{
		multipleDivisions = in;
		setChanged();
		notifyObservers();
	}

	public void setType(EventType typeIn) 
	{
		// Unlike the other setters, this one neither notifies observers nor saves.
		this.type = typeIn;
	}

	@Override
	public void update(Observable o, Object arg) 
	{
		// The contains check ignores notifications from divisions that are not in the list. A
		// division with the same number as a stored one still passes, because contains uses number
		// equality.
		if (o.getClass() == Division.class && this.data.contains(o)) 
		{
			save();
			setChanged();
			notifyObservers();
		}
	}
}
