package com.dalderel;

/**
 * Interface that requires the implementer to be able to create a line to be written in a text
 * file and to be created from a line that was read from a text file.
 */
public interface TextReadWriteable extends Comparable<TextReadWriteable> {
	
	/** The deliminator in the files between fields. */
	public static final String DELIMITER = "|";

	/**
	 * Compare two records for equality.
	 * 
	 * @param obj Object to compare to
	 * 
	 * @return true if the objects are equivilant
	 */
	boolean equals(final Object obj);

	/**
	 * Hash code.
	 * 
	 * @return hash code
	 */
	int hashCode();

	/**
	 * Create a string that knows how to recreate the object from a file.
	 * 
	 * @return string that can be saved to a file
	 */
	String createFileString();
	
	/**
	 * Parse a line from a text file and parse it into data fields. One line of the file should
	 * contain one record.
	 * @param buffer Line to parse
	 * @return true if successfully parsed
	 */
	boolean parseString(StringTokenizerHelper buffer);

	/**
	 * Reset the record to an empty state.
	 */
	void reset();

}
