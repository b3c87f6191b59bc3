package com.dalderel;

import java.util.StringTokenizer;

/**
 * A Helper class meant to help a programmer separate data in a line that is 
 * separated with a delimiter, without having to do error checking at every
 * step. If there is a file in which each line contains a single object, just 
 * instantiate this object with the line's string and run each get until the
 * line has been parsed. If the parsing fails at any point the stored flag
 * will be set to false. Call getSuccess() to see if all values have been
 * read.
 */
public class StringTokenizerHelper {
	
	/** The string to parse. */
	private final StringTokenizer myString;
	
	/** Did we successfully parse all values? */
	private boolean success;
	
	/**
	 * Constructor.
	 * @param s String to parse
	 */
	public StringTokenizerHelper(final StringTokenizer s) {
		myString = s;
		success = true;
	}
	
	/** 
	 * Did the values parse successfully? All values must have been parse before
	 * true is returned.
	 * 
	 * @return true if values were parse successfully
	 */
	public final boolean getSuccess() {
		return success;
	}

	/**
	 * Read the next boolean from the delimitered string.
	 * 
	 * @return next boolean
	 */
   public final boolean readNextBoolean() {
      boolean returnVal = false;

      // Once any read fails, every later read returns its default without consuming a token, so a
      // caller can read all fields in a row and check getSuccess() once at the end.
      if (success && myString.hasMoreTokens()) {
         // parseBoolean never throws. Any token other than "true" (ignoring case) yields false and
         // still counts as a successful read.
         returnVal = Boolean.parseBoolean(myString.nextToken());
         success = true;
      }
      else {
         success = false;
      }
      return returnVal;
   }

	/**
	 * Read the next double from the delimitered string.
	 * 
	 * @return next double
	 */
	public final double readNextDouble() {
		// 0.0 is what the caller gets when the read fails. Check getSuccess() to tell it apart
		// from a real zero.
		double returnVal = 0.0;

		if (success && myString.hasMoreTokens()) {
			try {
				returnVal = Double.parseDouble(myString.nextToken());
				success = true;
			}
			catch (final NumberFormatException nfe) {
				// The bad token has already been consumed, and success stays false for the rest of
				// the line.
				nfe.printStackTrace();
				success = false;
			}
		}
		else {
			success = false;
		}
		return returnVal;
	}

	/**
	 * Read the next integer from the delimitered string.
	 * 
	 * @return next integer
	 */
	public final int readNextInt() {
		int returnVal = 0;

		if (success && myString.hasMoreTokens()) {
			try {
				// Tokens outside the int range, or with spaces or a decimal point, throw here and
				// end the parse.
				returnVal = Integer.parseInt(myString.nextToken());
				success = true;
			}
			catch (final NumberFormatException nfe) {
				nfe.printStackTrace();
				success = false;
			}
		}
		else {
			success = false;
		}
		return returnVal;
	}

	/**
	 * Read the next long from the delimitered string.
	 * 
	 * @return next long
	 */
	public final long readNextLong() {
		long returnVal = 0;

		if (success && myString.hasMoreTokens()) {
			try {
				returnVal = Long.parseLong(myString.nextToken());
				success = true;
			}
			catch (final NumberFormatException nfe) {
				nfe.printStackTrace();
				success = false;
			}
		}
		else {
			success = false;
		}
		return returnVal;
	}

	/**
	 * Read the next string from the delimitered string.
	 * 
	 * @return next string
	 */
	public final String readNextString() {
		String returnVal = "";

		if (success && myString.hasMoreTokens()) {
			returnVal = myString.nextToken();
			if (returnVal == null) {
				returnVal = "";
			}
			success = true;
		}
		else {
			success = false;
		}
		return returnVal;
	}
}
