package com.FIRST.FTC.FTCScoring;

import com.dalderel.ftc.ChooserHelper;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.OkCancelDialog;
import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.DivisionEntryDialog;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.reporting.FTPUploader;
import com.dalderel.ftc.reporting.ReportCopier;
import com.dalderel.ftc.reporting.ReportGenerator;
import com.dalderel.ftc.reporting.ReportWebServer;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.systemUI.panels.DisplayPanel;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.ScheduleController;

import java.awt.Dimension;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;

import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the Scoring system application. 
 *
 */
public class FTCScoringApp extends SingleFrameApplication 
{
	/** log file */
	private static Logger logger;
	
	/** did we start already? */
	private static boolean started = false;
	/** a link to the main view */
	private FTCScoringView myView;
	
	/**
	 * Main function, executed at the start of the application
	 * @param args
	 */
	public static void main(String[] args) 
	{
		if(!started)
		{
			started = true;
			logger = FTCLogger.getInstance(); 
			logger.logp(Level.FINEST, "FTCScoringApp", "Main", "Starting FTCScoringApp");
			launch(FTCScoringApp.class, args);
		}
		else
		{
			//only one instance may run per virtual machine
			logger.logp(Level.WARNING, "FTCScoringApp", "Main", "System has already been started, "
										+ "only one instance can be run in this virtual machine");
		}
	}
	
	private FTPUploader ftpClient = null;
	private ReportWebServer web;
	private ReportCopier reportCopier = null;
	
	/**
	 * Default Constructor
	 */
	public FTCScoringApp()
	{
		reportCopier = ReportCopier.getInstance();
	}
	
	/**
	 * Adds an entire directory to a zip file stream
	 * 
	 * @param out
	 * @param relativePath
	 * @param dir
	 * 
	 * @throws IOException
	 */
	private void addDirectoryToZip(ZipOutputStream out, String relativePath, File dir) throws IOException
	{
		// listFiles returns null when dir is not a readable directory, and the loop would then
		// throw a NullPointerException.
		File[] files = dir.listFiles();
		// Entry paths nest under the parent's path, so a file two levels down in archive dir "A"
		// is named "A/sub/inner/f.txt".
		String newPath = relativePath + "/" + dir.getName();
		for(File file : files)
		{
			if(!file.isDirectory())
			{
				addToZip(out, newPath, file);
			}
			else
			{
				addDirectoryToZip(out, newPath, file);
			}
		}
	}
	
	/**
	 * Utility function for adding files to an output zip stream. This is used
	 * with the createArchiveZip method. 
	 * 
	 * @param out
	 * @param relativePath
	 * @param file
	 * 
	 * @throws IOException
	 */
	private void addToZip(ZipOutputStream out, String relativePath,	File file)
																	throws IOException
	{
		logger.logp(Level.FINEST, "FTCScoringApp", "addToZip", "Adding " + file);
		BufferedInputStream origin = null; 
		final int BUFFER = 2048; 
		byte data[] = new byte[BUFFER];
		
		FileInputStream fi = new FileInputStream(file);
		origin = new BufferedInputStream(fi, BUFFER);
		
		// The entry name always uses '/' as separator, whatever the platform's file separator is.
		ZipEntry entry = new ZipEntry(relativePath + "/" + file.getName()); 
				
		out.putNextEntry(entry);
		int count; 
		// Copies in blocks of up to BUFFER (2048) bytes until end of stream; a 5000-byte file
		// takes three reads of 2048, 2048 and 904.
		while((count = origin.read(data, 0, BUFFER)) != -1) 
		{
			out.write(data, 0, count);
		}
		// Only the input is closed; the zip entry stays open until the next putNextEntry or
		// out.close() ends it.
		origin.close();
	}
	
	/**
	 * Archives all the files from the scoring system to a directory and creates
	 * a zip file that can be sent to FIRST.
	 * 
	 * @param inParentDirectory default archive directory, can be null
	 */
	public final void archiveData(File inParentDirectory)
	{
		//if we didn't receive an archive directory, then set the archive directory to user.home
		File parentDirectory = inParentDirectory;
		
		// A null argument writes the zip to the user's home directory.
		if(parentDirectory == null)
		{
			String home = System.getProperty("user.home");
			parentDirectory = new File(home);
		}
		
		//build an archive directory
		String divisionName = DivisionController.getInstance().getDivisionIdentifierForFileName();
		String archiveName = "FTC_Data_" + divisionName;
		// A bare name resolves against the working directory, not parentDirectory; only the zip is
		// written under parentDirectory.
		File archiveDir = new File(archiveName);
		boolean success = true;
		//if the directory doesn't already exist, then we try to create it
		if(!archiveDir.exists() || !archiveDir.isDirectory())
		{
			// mkdir creates only the last path level and fails if a plain file of that name
			// already exists; on failure nothing is archived.
			success = archiveDir.mkdir();
			if(success)
			{
				logger.logp(Level.FINEST, "FTCScoringApp", "archiveData", "Creating Archive Directory");
			}
			else
			{
				logger.logp(Level.FINEST, "FTCScoringApp", "archiveData", "Could not create archive directory");
			}
		}
		if(success)
		{
			try
			{
				//create the reports and stats generated by the system
				logger.logp(Level.FINEST, "FTCScoringApp", "archiveData", "Creating Archived reports for this event");
				ReportGenerator reports = ReportGenerator.getInstance();
				
				// Every report is written into the archive directory's canonical path, so the zip
				// built below picks them up.
				reports.generateTeamInformationReport(archiveDir.getCanonicalPath(), false);
				reports.generateMatchResultsReport(archiveDir.getCanonicalPath(), false);
				reports.generateEliminationLadderReport(archiveDir.getCanonicalPath(), false);
				reports.generateRankingReport(archiveDir.getCanonicalPath(), false);
				reports.generateAwardsReport(true, archiveDir.getCanonicalPath(), false);
				reports.generateAdvancementReport(archiveDir.getCanonicalPath(), false);			
				//for the database files, we really need a multi-field file, so we generate them through the controllers
				logger.logp(Level.FINEST, "FTCScoringApp", "archiveData", "Creating Data file for FIRST system");
				
				// Every export file shares this one delimiter and event code.
				String delimiter = "|"; 
				String eventCode = DivisionController.getInstance().getEventCode();
				
				DivisionController.getInstance().createDataBaseExportFile(archiveDir, delimiter, eventCode);
				TeamController.getInstance().createDatabaseExportFile(archiveDir, delimiter, eventCode);
				MatchController.getInstance().createDatabaseExportFile(archiveDir, delimiter, eventCode);
				AwardController.getInstance().createDataBaseExportFile(archiveDir, delimiter, eventCode);
				
				//now dump all the log files into the archive directory
				logger.logp(Level.FINEST, "FTCScoringApp", "acrhiveData", "Saving log files to archive");
				// A relative "log" directory is read from the working directory; its copy sits
				// inside the archive directory so it goes into the zip with the rest.
				File logDir = new File("log");
				File archiveLogDir = new File(archiveDir, "log");
				//recursive copy of the log directory
				copyDirectory(logDir, archiveLogDir);
				//setup the output file
				File zipFile = new File(parentDirectory, archiveName + ".zip");
				//pack it all up
				if(success)
				{
					// This branch depends only on the mkdir result above; a failed log copy still
					// counts as success.
					boolean zipped = createArchiveZip(archiveDir, zipFile);
					OkDialog msg = new OkDialog();
					msg.displayMessage(zipped ? "Data Archived to " + zipFile.getPath()
							: "Error writing archive file " + zipFile.getPath());
				}
				else
				{
					OkDialog msg = new OkDialog();
					msg.displayMessage("Error creating Archiving Directory " + zipFile.getPath());
				}
			}
			catch (IOException ioe)
			{
				// Any failure while building reports or exports ends the archive silently, logged
				// only at FINEST, with no dialog shown.
				logger.logp(Level.FINEST, "FTCScoringApp", "archiveData", "Error creating archive", ioe);
			}
		}
	}
	
	/**
	 * Unused, AKA component configuration
	 * @param root
	 */
	@Override
	protected void configureWindow(Window root) 
	{
	}	
	/**
	 * Utility function for copying an entire directory
	 * 
	 * @param dir
	 * @param archiveDir
	 * 
	 * @return true if copy was successful
	 */
	private boolean copyDirectory(File dir, File archiveDir) 
	{
		boolean success = true;
		// if destination directory does not exists - create new directory
		if(!archiveDir.exists()) 
		{
			// Only one directory level is created; copying into a missing nested path fails.
			success = archiveDir.mkdir();
		}
		// copy into destination directory
		if(success)
		{
			// dir.list() returns null when the source does not exist or is not a directory, and
			// the loop would then throw.
			String[] files = dir.list();
			for(String file : files) 
			{
				File source = new File(dir, file);
				File destination = new File(archiveDir, file);
				if(source.isDirectory()) 
				{
					// A failure in any subdirectory makes the whole copy report false, but copying
					// still goes on with the other entries.
					success &= copyDirectory(source, destination);
				}
				else 
				{
					//create all of the necessary reader/writers
					try
					{
						// Copies files as text line by line, so line endings become the platform's
						// and binary content may not survive intact.
						BufferedReader bir = new BufferedReader(new FileReader(source));
						BufferedWriter biw = new BufferedWriter(new FileWriter(destination));
						//now copy the files line by line
						String line = bir.readLine();
						while(line != null)
						{
							biw.write(line);
							biw.newLine();
							line = bir.readLine();
						}
						//cleanup
						bir.close();
						biw.close();
					}
					catch(IOException ioe)
					{
						success = false;
						logger.logp(Level.FINEST, "FTCScoringApp", "copyDirectory", "Error copying file", ioe);
					}
				}
			}
			// Returns false if any single file failed to copy, even though the others were copied.
			return success;
		}
		return success;
	}

	/**
	 * Creates a Zip file from the data directory and copied log directory.
	 *
	 * @return false if the zip file could not be written
	 */
	private boolean createArchiveZip(File archiveDir, File zipFile)
	{
		try 
		{
			logger.logp(Level.INFO, "FTCScoringApp", "createArchiveZip", "Writing data to "
									+ zipFile.getAbsolutePath());
	    	FileOutputStream dest = new FileOutputStream(zipFile); 
	    	ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));	
			
			String[] files = archiveDir.list();
			for(String file : files)
			{
				// Skips a file named like the zip so an archive written into this directory is not
				// packed into itself.
				if(!file.equals(zipFile.getName()))
				{
					File temp= new File(archiveDir, file);
					if(!temp.isDirectory())
					{
						// The archive directory's name is the top folder inside the zip, e.g.
						// "FTC_Data_X/report.html".
						addToZip(out, archiveDir.getName(), temp);
					}
					else
					{
						addDirectoryToZip(out, archiveDir.getName(), temp);
					}
				}
			}
			// Closing finishes the last entry and writes the zip directory; an exception before
			// this leaves the stream open and the zip incomplete.
			out.close();
		} 
		catch (IOException ioe) 
		{
			logger.logp(Level.WARNING, "FTCScoringApp", "createArchiveZip", "Error creating zip file", ioe);
			ioe.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * @param newEvent whether to create a new division even if it already exists
	 */
	public final void createDivision(boolean newEvent)
	{
		logger.logp(Level.FINEST, "FTCScoringApp", "createDivision", "Creating Division");
		//division setup test
		boolean success = !DivisionController.getInstance().isEmpty();
		Division division = DivisionController.getInstance().getDivision();
		//looks like we need to configure a division
		if(!success || newEvent)
		{
			logger.logp(Level.FINEST, "FTCScoringApp", "createDivisions", 
							"Starting the division entry dialog box");
			// Neither getMainFrame() nor show(dialog) is used here: either makes the framework
			// create a stand-in main window before the scoring view exists, and the view that
			// startup shows would then not be the main frame.
			DivisionEntryDialog ded = new DivisionEntryDialog(null, true);
			ded.setLocationRelativeTo(null);
			ded.setDivision(DivisionController.getInstance().getDivision());
			ded.setEventName(DivisionController.getInstance().getEventName());
			ded.setEventType(DivisionController.getInstance().getType());
			// The dialog is modal, so setVisible returns only after the user closes it.
			ded.setVisible(true);
			if(ded.isDataGood())
			{
				division = ded.getDivision();
				DivisionController.getInstance().setMultiDivision(ded.isMultipleDivisions());
				DivisionController.getInstance().setEventName(ded.getEventName());
				DivisionController.getInstance().setType(ded.getEventType());
				logger.logp(Level.INFO, "FTCScoringApp", "createDivisions", 
						"Divisions configured");
				// Multi-division flag, name and type are set before the division itself.
				DivisionController.getInstance().setDivision(division);
				success = true;
			}
			else 
			{
				logger.logp(Level.SEVERE, "FTCScoringApp", "createDivisions", 
								"No divisions specified, exiting");
				//kill!
				exit();
			}
		}
	}
	
	/**
	 * @param run whether or not to start the web server
	 */
	public final void enableWebServer(boolean run)
	{
		//either stop (if running) or start (if not) the server based on currently running status
		if(!run && web.isRunning())
		{
			web.stopServer();
		}
		else if(run && !web.isRunning())
		{
			web.startServer();
		}
	}
	
	/**
	 * Ends the event, clears all event specific data and exits the system
	 */
	public final void endEvent()
	{
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Ending event and removing event specific files");
		
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Deleting Message Key File");
		// Needs myView, so this works only after startup has built the view.
		DisplayPanel dp = myView.getDisplayPanel();
		dp.clearKey();
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Deleting Awards File");
		AwardController.getInstance().clear();
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Deleting Match File");
		MatchController.getInstance().clear();
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Deleting Reports");
		ReportGenerator.getInstance().clear();
		logger.logp(Level.FINEST, "FTCScoringAppl", "endEvent", 
						"Deleting Team Data");
		TeamController.getInstance().clear();
		logger.logp(Level.FINEST, "FTCScoringAppl", "endEvent", 
						"Deleting Division Data");
		DivisionController.getInstance().clear();
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Deleting Alliance File");
		AllianceController.getInstance().clear();
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Deleting Schedule Information");
		ScheduleController.getInstance().clear();
		
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent", 
						"Clearing match printed status");
		// Both status flags are reset so the next event starts with nothing printed and nothing
		// archived.
		FTCProperties.getInstance().setProperty(
				"Status.MatchListPrinted", "false");
		
		logger.logp(Level.FINEST, "FTCScoringApp", "endEvent",
				"Clearing archived data to send to FIRST flag.");
		FTCProperties.getInstance().setProperty(
				"Status.ArchivedData", Boolean.FALSE.toString());
		
		// Properties must be stored before System.exit, since exit skips the normal shutdown path.
		FTCProperties.getInstance().store();
		
		//the system is exited after the event data is cleared
		System.exit(0);
	}
	
	/**
	 * @return the ftpClient
	 */
	public final FTPUploader getFtpClient() 
	{
		return ftpClient;
	}
	
	/**
	 * @return the myView
	 */
	public FTCScoringView getScoringView() 
	{
		return myView;
	}
	
	/**
	 * @param ftpClientIn the ftpClient to set 
	 */
	public final void setFtpClient(FTPUploader ftpClientIn) 
	{
		this.ftpClient = ftpClientIn;
		if(null != ftpClient)
		{
			ftpClient.writeProperties();
		}
	}
	
	/**
	 * Shuts down the application
	 */
	@Override
	public final void shutdown() 
	{
		String value = FTCProperties.getInstance().getProperty(
				"Status.ArchivedData", 
				"false");
		boolean archived = Boolean.parseBoolean(value);
		// The archive prompt appears only when alliances are COMPLETE and no archive has yet been
		// recorded.
		if(!archived && 
				AllianceController.getInstance().getStatus().equals(Status.COMPLETE))
		{
			OkCancelDialog archiveNow = new OkCancelDialog(getMainFrame(), 
							"Archive Data Now?");
			archiveNow.setVisible(true);
			if(!archiveNow.isCanceled())
			{
				File archiveFile = ChooserHelper.showSelectDirectory(
						"Select Directory to write Archive file");
				// Cancelling the directory chooser skips archiving without asking again.
				if(archiveFile != null)
				{
					archiveData(archiveFile);
				}
			}
		}
		
		logger.logp(Level.FINEST, "FTCScoringApp", "shutdown", "Shutting down the Scoring System");
		// The view's threads are stopped after the framework shutdown, then properties are saved
		// last.
		super.shutdown();
		//shut all the threads down
		myView.stopThreads();
		FTCProperties.getInstance().store();
	}

	/**
	 * At startup here is what we do
	 */
	@Override
	protected final void startup()
	{
		boolean newEvent = false;
		//make sure a division is configured before building the UI
		createDivision(newEvent);
		this.myView = new FTCScoringView(this);
		show(myView);
		
		JFrame frame = getMainView().getFrame();
		// Fixed size with resizing disabled keeps the layout at 1024 by 780.
		Dimension d = new Dimension(1024, 780);
		frame.setSize(d);
		frame.setMinimumSize(d);
		frame.setMaximumSize(d);
		frame.setResizable(false);
		//making blank reports for the web client to get at
		ReportGenerator.getInstance().
						generateMatchResultsDetailsReport(null, false);
		ReportGenerator.getInstance().
						generateMatchResultsReport(null, false);
		ReportGenerator.getInstance().
						generateRankingReport(null, false);
		// Created here so enableWebServer has a server to control; the view shows whether it is
		// already running.
		web = new ReportWebServer();
		myView.setWebServerStatus(web.isRunning());
		myView.startThreads();
		
		// initialize may return null, and then no upload thread starts.
		ftpClient = FTPUploader.initialize();
		if(null != ftpClient)
		{
			ftpClient.start();
		}
	}
}
