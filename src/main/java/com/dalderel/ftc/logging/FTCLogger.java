package com.dalderel.ftc.logging;

import com.dalderel.ftc.CompetitionInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

// Factory class used to obtain and configure the logger for the system
// Note that this class cannot be instantiated and a single logger object is 
// returned as the static return value.
public final class FTCLogger {

   // Name of the logger as passed to the logger system
   private static final String LOGGER_NAME = "com.FIRST.FTC";

   // Directory for the log files output
   public static final String LOG_DIR = "log";

   // Boolean used to determine if the logger has been configured
   private static boolean isConfigured = false;

   // Returns the Logger instance of the FTCLogger
   public static Logger getInstance() {

      // Logger.getLogger returns the same named logger on every call, so all callers share one
      // logger and its handlers.
      Logger logger = Logger.getLogger(LOGGER_NAME);

      // If the logger is not already configured, configure it and link the
      // stderr and stdout to the output streams
      if (isConfigured == false) {

         // Obtain a handle to the logging manager and reset it
         // so that calls to this method will not
    	 // duplicate additional handlers
         LogManager logManager = LogManager.getLogManager();      
         // reset closes and removes the handlers of every logger, root included, so records are no
         // longer printed by the default root console handler.
         logManager.reset();          

         // Timestamp used in the name of the new log file
         Date now = new Date();

         // MMM gives the month abbreviation of the default locale, so file names differ between
         // locales; time is 24-hour down to the second.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss");

         try {

            // Generate the log file name
            String logFileName = "FTCScoring_log_" + sdf.format(now) + ".txt";

            // See if the log directory exists and create it if not
            File   logDir = new File(LOG_DIR);
            // Stays true when the directory already exists; it is false only when mkdir fails.
            boolean mkDir = true;

            if (!logDir.isDirectory()) {
               mkDir = logDir.mkdir();
            }

            File logFile;
            if (mkDir) {
               logFile = new File(logDir, logFileName);
            } else {
               // When the log directory cannot be made, the file goes in the working directory.
               logFile = new File(logFileName);
            }

            // Generate the logging file handler based on the current date 
            FileHandler fh = new FileHandler(logFile.getCanonicalPath());
            fh.setFormatter(new SingleLineFormatter()); 

            // Setup a console handler for output
            ConsoleHandler ch = new ConsoleHandler();
            ch.setFormatter(new SingleLineFormatter());

            // The main logger gets only the file handler; console output comes only from the
            // stdout and stderr loggers.
            logger.addHandler(fh);

            // Set the stdout to redirect to a custom stream
            Logger stdoutLogger = Logger.getLogger("stdout");
            // Both stream loggers share one file handler and one console handler. Since reset left
            // root with no handlers, propagation to root adds no second copy.
            stdoutLogger.addHandler(fh);
            stdoutLogger.addHandler(ch);
            LoggingOutputStream los = new LoggingOutputStream(stdoutLogger, 
                  StdOutErrLevel.STDOUT);
            // Autoflush makes println and byte-array writes flush the stream, and each flush
            // becomes one log record.
            System.setOut(new PrintStream(los, true));

            // Set the stderr to redirect to a custom stream
            Logger stderrLogger = Logger.getLogger("stderr");
            stderrLogger.addHandler(fh);
            stderrLogger.addHandler(ch);
            los = new LoggingOutputStream(stderrLogger, 
                  StdOutErrLevel.STDERR);
            // ch was built before this swap, so it still writes to the original stderr; built
            // after it, console output would feed back into the stderr logger.
            System.setErr(new PrintStream(los, true));

            // The logger has been configured at this point                  
            isConfigured = true;

         } catch (IOException ioe) {
            // Failure leaves isConfigured false, so the next call resets and tries again. Until
            // then the logger has no handlers and records go nowhere.
            ioe.printStackTrace();
         }

         // Turn the level on all messages at all levels during operation
         logger.setLevel(Level.ALL);

         // Input the first entry into the log indicating the program version
         logger.logp(Level.INFO, "FTCLogger", "getInstance", 
               "Starting Log - FTCScoring Version: " + CompetitionInfo.getVersion());	
      }

      return logger;
   }

   // Because the class is represented by a static method, the constructor
   // has been marked private to prevent instantiation of this class
   private FTCLogger() {
   }
}
