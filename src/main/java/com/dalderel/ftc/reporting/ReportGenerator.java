package com.dalderel.ftc.reporting;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.awards.AwardsReport;
import com.dalderel.ftc.awards.JudgeSchedulePanelReport;
import com.dalderel.ftc.awards.JudgeScheduleTotalReport;
import com.dalderel.ftc.awards.JudgingController;
import com.dalderel.ftc.awards.TeamAdvancementReport;
import com.dalderel.ftc.event.AnnouncerAllianceReport;
import com.dalderel.ftc.event.AnnouncerReport;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.EliminationLadderReport;
import com.dalderel.ftc.event.FTAMatchListReport;
import com.dalderel.ftc.event.InspectionController;
import com.dalderel.ftc.event.InspectionScheduleReport;
import com.dalderel.ftc.event.InspectionScheduleTotalReport;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.MatchCycleTimeReport;
import com.dalderel.ftc.matches.MatchListReport;
import com.dalderel.ftc.matches.MatchResultsDetailsReport;
import com.dalderel.ftc.matches.MatchResultsReport;
import com.dalderel.ftc.matches.RankingReport;
import com.dalderel.ftc.teams.TeamInformationReport;
import com.dalderel.ftc.time.ScheduleCategory;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Interface for generating the various reports that are generated from tournament data.
 */
public final class ReportGenerator extends Observable {
    /**
     * Set to the string "true" once a match list has been written, so other parts of the program
     * can tell the schedule has been printed.
     */
    public static final String MATCH_LIST_PRINTED_PROPERTY = "Status.MatchListPrinted";

    /**
     * Created lazily on the first getInstance call. Nothing here synchronizes that, so first use
     * should happen on one thread.
     */
    private static ReportGenerator instance;

    // Get a reference to the application logger
    private final Logger logger = FTCLogger.getInstance();

    /**
     * Holds the current division identifier followed by ".html". It is appended to most report
     * file names so that reports from different divisions do not overwrite each other.
     */
    private String fileSuffix;

    /**
     * Resolved once, when the class loads, from the working directory at that moment. A later
     * change of working directory does not move the reports.
     */
    private static final String REPORTS_DIR = System.getProperty("user.dir") + "/" + "reports";

    /**
     * Returns the single generator. Every call after the first recomputes the file suffix, so a
     * division change made between calls is picked up. Code that keeps a reference instead of
     * calling this again keeps writing under the old suffix.
     */
    public static ReportGenerator getInstance() {
        if (instance == null) {
            instance = new ReportGenerator();
        } else {
            // Refresh the file suffix from the current division
            instance.updateFileSuffix();
        }
        return instance;
    }

    public static String getReportDir() {
        return REPORTS_DIR;
    }

    /**
     * Private so the only instance comes from getInstance.
     */
    private ReportGenerator() {
        logger.logp(Level.FINEST, "ReportGenerator", "<init>", "creating report generator");
        // Build the file suffix from the division identifier
        fileSuffix = DivisionController.getInstance().getDivisionIdentifierForFileName();
        // For example, a division identifier of "_D1" gives the suffix "_D1.html", and the
        // rankings file becomes "Rankings__D1.html".
        fileSuffix = fileSuffix + ".html";

        // Open the report directory - will create it if it doesn't exist already
        File reportDirectory = new File(REPORTS_DIR);
        // mkdir creates only the last directory in the path, so this relies on the working
        // directory already existing. A failure is logged at FINEST only, and the later report
        // writes are what surface the problem.
        if (!reportDirectory.exists()) {
            final boolean status = reportDirectory.mkdir();
            if (status) {
                logger.logp(Level.FINEST, "ReportGenerator", "<init>", "Creating Reporting Directory");
            } else {
                logger.logp(Level.FINEST, "ReportGenerator", "<init>", "Error Creating Reporting Directory");
            }
        }
    }

    // Method to delete all of the report files and the report directory
    public void clear() {
        // Deletes only the files that sit directly in the reports directory, then the directory
        // itself. Nothing here recurses into subdirectories.
        logger.logp(Level.FINEST, "ReportGenerator", "clear",
                "Deleting Reports Files in directory: " + REPORTS_DIR);
        // Get a reference to the directory
        final File f = new File(REPORTS_DIR);
        // When the path is missing or is not a directory, the loop is skipped and only the delete
        // attempt below runs.
        boolean isDir = f.isDirectory();
        if (isDir) {
            // This is a directory. Iterate and delete all files in the directory
            final File[] files = f.listFiles();
            // listFiles returns null if the directory cannot be read, and this loop does not check
            // for that.
            for (final File file : files) {
                logger.logp(Level.FINEST, "ReportGenerator", "clear",
                        "Deleting Report File: " + file.getName());
                // A failed delete is logged and the loop carries on, so one locked file does not
                // stop the rest from being removed.
                boolean success = file.delete();
                if (!success) {
                    logger.logp(Level.FINEST, "ReportGenerator", "clear",
                            "Could not delete Report File: " + file.getName());
                }
            }
        }
        // The directory delete fails while any entry is still inside it, for example a file that
        // could not be deleted above.
        boolean success = f.delete();
        if (!success) {
            logger.logp(Level.FINEST, "ReportGenerator", "clear",
                    "Could not delete Report directory: " + f.getName());
        }

    }

    /** Generate the list of advancing teams. */
    public void generateAdvancementReport(String inParent, boolean display) {
        // Copied into a local so a null argument can be replaced by the default reports directory.
        String parent = inParent;
        logger.logp(Level.INFO, "ReportGenerator", "generateAdvancementReport", "Generating teams that qualify for advancement");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file
        String fileName = "AdvancementReport_all.html";
        // This file name has no division suffix, so every division writes to the same file and the
        // last run wins.
        final File file = new File(parent, fileName);

        // Setup the report
        final TeamAdvancementReport report = new TeamAdvancementReport();
        // Header, data and footer are printed only when initialize succeeds. On failure this
        // method writes nothing and logs nothing.
        final boolean success = report.initialize(file);
        if (success) {
            report.printReportHeader();
            report.printReportData();
            report.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        }
    }

    /** Generate the Alliance Sheets for the Announcer. */
    public void generateAnnouncerAllianceSheets(boolean display) {
        logger.logp(Level.INFO, "ReportGenerator", "generateAnnouncerAllianceSheets", "Generating Announcer Alliance Sheets");

        // Create the file
        final File file = new File(REPORTS_DIR, "AnnouncerAllianceSheets_" + fileSuffix);

        // Setup the report
        final AnnouncerAllianceReport ar = new AnnouncerAllianceReport();
        final boolean success = ar.initialize(file);
        if (success) {
            ar.printReportHeader();
            ar.printReportData();
            ar.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateAnnouncerAllianceSheets", "Error creating report");
        }
    }

    /** Generate the Sheets for the Announcer. */
    public void generateAnnouncerSheets(boolean display) {
        logger.logp(Level.INFO, "ReportGenerator", "generateAnnouncerSheets", "Generating Announcer Sheets");

        // Create the file

        final File file = new File(REPORTS_DIR, "AnnouncerSheets_" + fileSuffix);
        // Setup the report
        final AnnouncerReport ar = new AnnouncerReport();
        final boolean success = ar.initialize(file);
        if (success) {
            ar.printReportHeader();
            ar.printReportData();
            ar.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateAnnouncerSheets", "Error creating report");
        }
    }

    /**
     * Generate the list of all available award winners. If the parent window or the browser
     * launch fails, then no error will be shown to the user.
     *
     * @param includeScripts TRUE if the award scripts should be included, FALSE otherwise
     * @param inParent File path to create report in. If NULL, will use report dir
     * @param display Display the report in a browser
     */
    public void generateAwardsReport(boolean includeScripts, String inParent, boolean display) {
        String parent = inParent;

        logger.logp(Level.INFO, "ReportGenerator", "generateAwardsReport", "Generating Awards report");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file
        final File file = new File(parent, "Awards_all.html");

        // Setup the report
        final AwardsReport ar = new AwardsReport();
        final boolean success = ar.initialize(file);
        if (success) {
            ar.printReportHeader();
            ar.printReportData(includeScripts);
            ar.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateAwardsReport", "Error creating report");
        }
    }

    /**
     * Generate the elimination ladder Report
     *
     * @param inParent Parent directory for report
     * @param display Display the report in a browser
     */
    public void generateEliminationLadderReport(String inParent, boolean display) {
        String parent = inParent;
        // The method name in this log text is spelled differently from the real method name, so a
        // search of the logs by method name will not find it.
        logger.logp(Level.INFO, "ReportGenerator", "generateEliminiationLadderReport", "Generating Elimination Ladder report");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file

        final File file = new File(parent, "ElimLadder_" + fileSuffix);
        // Setup the report
        final EliminationLadderReport elr = new EliminationLadderReport();
        final boolean success = elr.initialize(file);
        if (success) {
            elr.printReportHeader();
            elr.printReportData();
            elr.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateEliminationLadderReport", "Error creating report");
        }
    }

    /**
     * Generate the FTA match list. If the browser launch fails, then no error will be shown to the user.
     * @param type match type to list
     * @param display Display the report in a browser
     */
    public void generateFTAMatchList(Enumerations.MatchType type, boolean display) {
        logger.logp(Level.INFO, "ReportGenerator", "generateFTAMatchList", "Generating FTA Match list report");

        // Create the file

        final File file = new File(REPORTS_DIR, "FTAMatches_" + fileSuffix);
        // Setup the report
        final FTAMatchListReport fmlr = new FTAMatchListReport();
        final boolean success = fmlr.initialize(file);
        if (success) {
            fmlr.printReportHeader();
            fmlr.printReportData(type);
            fmlr.printReportFooter();
            // Observers are told after the file is complete. The notification is sent whether or
            // not a browser is opened, and it is not sent when initialize fails.
            setChanged();
            notifyObservers();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            // This log entry names generateMatchList, not this method.
            logger.logp(Level.FINEST, "ReportGenerator", "generateMatchList", "Error creating report");
        }
    }

    /**
     * Generate the inspection schedule reports for all panels. If the parent window or the browser launch fails, then no error
     * will be shown to the user. This will generate lists for each panel, and one all encompassing file.
     *
     * @param inParent Parent directory for report
     * @param display Display the report in a browser
     */
    public void generateInspectionScheduleReport(String inParent, boolean display) {
        logger.logp(Level.INFO, "ReportGenerator", "generateInspectionScheduleReport", "Generating inspection schedule");
        String parent = inParent;
        final String prefix = "InspectionSchedule_";
        final String suffix = ".html";

        File file;
        boolean success;
        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Total panel file
        file = new File(parent, prefix + "all" + suffix);
        final InspectionScheduleTotalReport jstr = new InspectionScheduleTotalReport();
        success = jstr.initialize(file);
        if (success) {
            jstr.printReportHeader();
            jstr.printReportData();
            jstr.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        }

        // Panels are numbered from 1. With a count of 0 or less, only the combined file is
        // produced. For example, 3 panels give the files InspectionSchedule_1.html through
        // InspectionSchedule_3.html.
        int panels = InspectionController.getInstance().getNumberPanels();
        for (int i = 1; i <= panels; i++) {
            file = new File(parent, prefix + i + suffix);
            final InspectionScheduleReport jspr = new InspectionScheduleReport(i);
            success = jspr.initialize(file);
            if (success) {
                jspr.printReportHeader();
                jspr.printReportData();
                jspr.printReportFooter();

                // Launch the browser if desired
                if (display) {
                    // With display set, one browser window opens for each file, so the total is
                    // the panel count plus one.
                    launchBrowser(file);
                }
            }
        }
    }
    /**
     * Generate the judging schedule reports for all panels. If the parent window or the browser launch fails, then no error
     * will be shown to the user. This will generate lists for each panel, and one all encompassing file
     *
     * @param inParent Parent directory for report
     * @param display Display the report in a browser
     */
    public void generateJudgeScheduleReport(String inParent, boolean display) {
        logger.logp(Level.INFO, "ReportGenerator", "generateJudgeScheduleReport", "Generating judging panel schedule");
        String parent = inParent;
        final String prefix = "JudgingSchedule_";
        final String suffix = ".html";

        File file;
        boolean success;

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Total panel file
        file = new File(parent, prefix + "all" + suffix);
        final JudgeScheduleTotalReport jstr = new JudgeScheduleTotalReport();
        success = jstr.initialize(file);
        if (success) {
            jstr.printReportHeader();
            jstr.printReportData();
            jstr.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        }

        // Panels are numbered from 1 to match the index page links. For example, 2 panels give
        // JudgingSchedule_1.html and JudgingSchedule_2.html next to JudgingSchedule_all.html.
        int panels = JudgingController.getInstance().getNumberPanels();
        for (int i = 1; i <= panels; i++) {
            file = new File(parent, prefix + i + suffix);
            final JudgeSchedulePanelReport jspr = new JudgeSchedulePanelReport(i);
            success = jspr.initialize(file);
            if (success) {
                jspr.printReportHeader();
                jspr.printReportData();
                jspr.printReportFooter();

                // Launch the browser if desired
                if (display) {
                    launchBrowser(file);
                }
            }
        }
    }

    /** Generate the Match Cycle Time Report. */
    public void generateMatchCycleTimeReport(String inParent, boolean display) {
        String parent = inParent;
        logger.logp(Level.INFO, "ReportGenerator", "generateMatchCycleTimeReport", "Generating Match Cycle Time Report");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file
        final File file = new File(parent, "MatchCycleTime_" + fileSuffix);
        // Setup the report
        final MatchCycleTimeReport mctr = new MatchCycleTimeReport();
        final boolean success = mctr.initialize(file);
        if (success) {
            mctr.printReportHeader();
            mctr.printReportData();
            mctr.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateMatchCycleTimeReport", "Error creating report");
        }
    }

    /**
     * Generate the match list and mark it as printed. If the browser launch fails, then no error will be shown to the user.
     *
     * @param type type of list to print
     * @param category what category to print
     * @param useTimes Should the list include match times
     * @param display Display the report in a browser
     * @param fields number of fields
     * @param useFields Should the list show fields
     */
    public void generateMatchList(Enumerations.MatchType type, ScheduleCategory category, boolean useTimes, boolean display,
            int fields, boolean useFields) {
        logger.logp(Level.INFO, "ReportGenerator", "generateMatchList", "Generating Match list report");

        // Add prefix to title indicating schedule with times
        String prefix;
        // The prefix differs by whether times are included, so a list with times and a list
        // without them can both be kept for the same division.
        if (useTimes) {
            prefix = "Match_With_Times_";
        } else {
            prefix = "Matches_";
        }

        // Create the file
        final File file = new File(REPORTS_DIR, prefix + fileSuffix);
        // Setup the report
        final MatchListReport mlr = new MatchListReport(useTimes, useFields, fields);
        // The printed flag and the observer notification happen only after the whole report has
        // been written.
        final boolean success = mlr.initialize(file);
        if (success) {
            mlr.printReportHeader();
            mlr.printReportData(type, category);
            mlr.printReportFooter();
            // Mark the match list as printed
            FTCProperties.getInstance().setProperty(MATCH_LIST_PRINTED_PROPERTY, Boolean.TRUE.toString());
            setChanged();
            notifyObservers();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateMatchList", "Error creating report");
        }
    }

    /**
     * Generate the match results with details. If the browser launch fails, then no error will be shown to the user.
     *
     * @param inParent Directory for report
     * @param display Display the report in a browser
     */
    public void generateMatchResultsDetailsReport(String inParent, boolean display) {
        String parent = inParent;
        logger.logp(Level.INFO, "ReportGenerator", "generateMatchResultsDetailsReport", "Generating Match results with details");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file
        final String fileName = "MatchResultsDetails_";

        final File file = new File(parent, fileName + fileSuffix);

        // Setup the report
        final MatchResultsDetailsReport report = new MatchResultsDetailsReport();
        final boolean success = report.initialize(file);
        if (success) {
            report.printReportHeader();
            report.printReportData();
            report.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        }
    }

    /** Generate the MatchResults Report. */
    public void generateMatchResultsReport(String inParent, boolean display) {
        String parent = inParent;
        logger.logp(Level.INFO, "ReportGenerator", "generateMatchResultsReport", "Generating Match Results Report");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file
        final File file = new File(parent, "MatchResults_" + fileSuffix);
        // Set up the report
        final MatchResultsReport mlr = new MatchResultsReport();
        final boolean success = mlr.initialize(file);
        if (success) {
            mlr.printReportHeader();
            mlr.printReportData();
            mlr.printReportFooter();
            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateMatchResultsReport", "Error creating report");
        }
    }

    /**
     * Generate the ranking Report
     *
     * @param inParent Directory for report
     * @param display Display the report in a browser
     */
    public void generateRankingReport(String inParent, boolean display) {
        String parent = inParent;
        logger.logp(Level.INFO, "ReportGenerator", "generateRankingReport", "Generating Rankings report");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file
        final File file = new File(parent, "Rankings_" + fileSuffix);

        // Setup the report
        final RankingReport rr = new RankingReport();
        final boolean success = rr.initialize(file);
        if (success) {
            rr.printReportHeader();
            rr.printReportData();
            rr.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateRankingReport", "Error creating report");
        }

    }

    /**
     * Generate the Team Information report
     *
     * @param inParent Directory for report
     * @param display Display the report in a browser
     */
    public void generateTeamInformationReport(String inParent, boolean display) {
        String parent = inParent;
        logger.logp(Level.INFO, "ReportGenerator", "generateTeaminformationReport", "Generating team information report");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file

        final File file = new File(parent, "TeamInfo_" + fileSuffix);
        // Setup the report
        final TeamInformationReport tir = new TeamInformationReport();
        final boolean success = tir.initialize(file);
        if (success) {
            tir.printReportHeader();
            tir.printReportData();
            tir.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        } else {
            logger.logp(Level.FINEST, "ReportGenerator", "generateTeaminformationReport", "Error creating report");
        }

    }

    /**
     * Generates the web page instructions report into the given directory, or into the reports
     * directory when the argument is null.
     */
    public void generateWebPageInstructions(String inParent, boolean display) {
        String parent = inParent;
        logger.logp(Level.INFO, "ReportGenerator", "generateWebPageInstructions", "Generating Instructions for the web page");

        // Make sure we have a parent
        if (parent == null) {
            parent = REPORTS_DIR;
        }

        // Create the file
        final String fileName = "webInstructions.html";
        // Add the suffix

        final File file = new File(parent, fileName + fileSuffix);
        // Setup the report
        final WebPageInstructionsReport report = new WebPageInstructionsReport();
        final boolean success = report.initialize(file);
        if (success) {
            report.printReportHeader();
            report.printReportData();
            report.printReportFooter();

            // Launch the browser
            if (display) {
                launchBrowser(file);
            }
        }
    }

    /**
     * Opens the file with the platform's default handler: "open" on macOS, and the url.dll
     * FileProtocolHandler through rundll32 on Windows. Any other OS is only logged. A failed
     * launch is logged at FINEST and is never shown to the user.
     */
    private void launchBrowser(File file) {
        // Launch the browser - start the default browser for the OS
        final String[] exeStrMac = {"open", file.getAbsolutePath()};
        try {
            final String os = System.getProperty("os.name");
            String[] execStr = {"rundll32", "url.dll,FileProtocolHandler", file.getAbsolutePath()};
            boolean valid = false;
            // The check is a substring test on os.name. The rundll32 command is the default, and
            // it is used only when the name contains "Windows".
            if (-1 != os.indexOf("Mac OS X")) {
                execStr = exeStrMac;
                valid = true;
            } else if (-1 != os.indexOf("Windows")) {
                valid = true;
            }
            if (valid) {
                logger.logp(Level.INFO, "ReportGenerator", "launchBrowser", "Launching browser for OS: " + os);
                // exec starts the process without waiting for it or reading its output. Only
                // failure to start reaches the catch below.
                Runtime.getRuntime().exec(execStr);
            } else {
                logger.logp(Level.INFO, "ReportGenerator", "launchBrowser", "Unsupported Operating System: " + os
                        + ", Browser not started");
            }
        } catch (final IOException ioe) {
            logger.logp(Level.FINEST, "ReportGenerator", "launchBrowser", "Error Starting Browser", ioe);
        }
    }

    private void updateFileSuffix() {
        fileSuffix = DivisionController.getInstance().getDivisionIdentifierForFileName();
        fileSuffix = fileSuffix + ".html";
    }
}
