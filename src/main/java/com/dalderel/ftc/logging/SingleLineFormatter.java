package com.dalderel.ftc.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

// Class used to define the single line formatter for the log records and 
// provide a uniform format for the log output.
class SingleLineFormatter extends Formatter {

   private static final SimpleDateFormat DATE_FORMATTER = 
      new SimpleDateFormat("HH:mm:ss:SSS");

   public SingleLineFormatter() {
   }

   // Format the associated log record to an output line
   @Override
   public String format(LogRecord rec) {

      // 1000 is only the starting capacity; longer messages grow the buffer.
      StringBuffer sb = new StringBuffer(1000);

      // Get the formatted date for the timestamp
      sb.append(DATE_FORMATTER.format(new Date(rec.getMillis())));

      // Get the level description (e.g., the amount of information to output)
      sb.append(' ');
      // Prints the level's name, so the custom stdout and stderr levels show their own names.
      sb.append(rec.getLevel());

      // Tab 
      sb.append('\t');

      // Class name (if available)
      String srcClass = rec.getSourceClassName();
      // Empty names, as sent for redirected stdout and stderr, are skipped, so such lines read
      // "12:00:00:000 LEVEL" then a tab and the message.
      if (srcClass != null && !srcClass.equals("")) {
         sb.append(srcClass);
      } 

      // Get the method name
      String srcMethod = rec.getSourceMethodName();
      // The dot and trailing tab are written only with a method name, so a class-only record has
      // no tab before its message.
      if (srcMethod != null && !srcMethod.equals("")) {
         sb.append(".");
         sb.append(srcMethod);

         // Tab
         sb.append('\t');
      } 

      // Get the message
      sb.append(formatMessage(rec));

      // One message per line
      sb.append('\n');

      // Each record ends in '\n' rather than the platform line separator.
      return sb.toString();
   }

   // Start the log file
   @Override
   public String getHead(Handler h) {

      // Create the header for the start of the file
      return "----- Log Started at " + DATE_FORMATTER.format(new Date()) + 
         " -----" + '\n';   
   }

   // Terminate the log file
   @Override
   public String getTail(Handler h) {

      // Create the footer for the end of the file
      return "----- Log Terminated at " + DATE_FORMATTER.format(new Date()) + 
         " -----" + '\n';   
   }

}
