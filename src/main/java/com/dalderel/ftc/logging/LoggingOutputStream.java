/*
 * Buffers text written by the autoflushing PrintStream that FTCLogger installs over stdout and
 * stderr, and on each flush logs the buffered text as one record at a fixed level.
 */
package com.dalderel.ftc.logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

// Output stream that sends each flushed chunk of output to a logger
class LoggingOutputStream extends ByteArrayOutputStream {

   private static final String LINE_SEPARATOR = 
      System.getProperty("line.separator");

   private final Logger logger;
   private final Level  level;

   public LoggingOutputStream(Logger inLogger, Level inLevel) {  
      super();
      logger = inLogger;
      level  = inLevel; 
   }

   @Override  
   public void flush() throws IOException {  
      synchronized (this) {

         super.flush();

         String record = this.toString();
         // The buffer is emptied before the check below, so skipped chunks never carry into the
         // next record.
         super.reset();

         // A chunk holding only a line break is dropped rather than logged as an empty record.
         if(record.length() == 0 || record.equals(LINE_SEPARATOR)) {
            // skip blank lines
            return;
         }

         logger.logp(level, "", "", record);        

      }  
   }
}
