package com.dalderel.ftc.logging;

import java.util.logging.Level;

/**
 * Log levels for the records made from the standard output and error streams.
 */
public final class StdOutErrLevel extends Level {
   private static final long serialVersionUID = 1L;

   // Output written to System.out, logged as information
   public static final Level STDOUT = new StdOutErrLevel("STDOUT", Level.INFO.intValue() + 53);

   // Output written to System.err, logged as an error
   public static final Level STDERR = new StdOutErrLevel("STDERR", Level.INFO.intValue() + 54);

   private StdOutErrLevel(String name, int value) {
      super(name, value);
   }
}
