package com.dalderel.ftc.time;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

/**
 * Represents a period of time between a start and end time. This is useful for
 * a schedule where there are multiple start and ends of work
 * 
 */
public class TimePeriod implements TextReadWriteable {
	/**
	 * Step used by reset when rounding the current time up; a time of 10:07 becomes 10:15.
	 */
	private static final int TIME_INCREMENT_MIN = 15;
	/**
	 * Minute precision only, so seconds and milliseconds are lost when a period is written and
	 * read back.
	 */
	private static final String FORMAT = "MM-dd-yyyy-HH-mm";

	private static final String SEPARATOR = "|";

	public static String getHeaderLine() {
		return "Start|End|Description";
	}
	/**
	 * Both dates are held as private copies; constructors, setters and getters clone them so
	 * callers never share a Date with this object.
	 */
	private Date start, end;
	private String description;
	/**
	 * Default constructor
	 */
	public TimePeriod() {
		reset();
	}

	/**
	 * Constructor that sets the Date to the starting time, ending time, and
	 * description of the TimePeriod respectively
	 * 
	 * @param startIn
	 * @param endIn
	 * @param descriptionIn
	 */
	public TimePeriod(Date startIn, Date endIn, String descriptionIn) {
		start = (Date) startIn.clone();
		end = (Date) endIn.clone();
		description = descriptionIn;
	}

	/**
	 * Creates a copy of the given TimePeriod object.
	 * 
	 * @param copy
	 */
	public TimePeriod(TimePeriod copy) {
		start = (Date) copy.start.clone();
		end = (Date) copy.end.clone();
		description = copy.description;
	}

	/**
	 * Compares two TimePeriod objects by their start times.
	 * 
	 * @see TextReadWriteable#compareTo(TextReadWriteable)
	 */
	@Override
	public final int compareTo(TextReadWriteable o) {
		int retVal = 0;

		// Any other TextReadWriteable type makes this period compare as greater. Two periods order
		// by start time alone, so equal starts give 0, matching equals.
		if (o.getClass() != TimePeriod.class) {
			retVal = 1;
		} else {
			retVal = this.start.compareTo(((TimePeriod) o).getStart());
		}

		return retVal;
	}

	/**
	 * @see TextReadWriteable#createFileString()
	 */
	@Override
	public final String createFileString() {
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
		// Written as start|end|description, the same order parseString reads back and
		// getHeaderLine names.
		return (sdf.format(start) + TimePeriod.SEPARATOR + sdf.format(end) + TimePeriod.SEPARATOR + description);
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final TimePeriod other = (TimePeriod) obj;
		// Only the start time decides equality, so two periods with the same start but different
		// ends or descriptions are equal; hashCode uses the same field.
		if (this.start != other.start && (this.start == null || !this.start.equals(other.start))) {
			return false;
		}
		return true;
	}

	/**
	 * Retrieves the description of what occurs during this time period
	 * 
	 * @return <String> the description
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * Retrieves the ending time of this time period
	 * 
	 * @return <Date> the ending time
	 */
	public final Date getEnd() {
		return (Date) end.clone();
	}

	/**
	 * Retrieves the length of the time period in milliseconds
	 * 
	 * @return <long> the length of time in the time period
	 */
	public final long getLength() {
		// Milliseconds, negative when end is before start.
		return end.getTime() - start.getTime();
	}

	/**
	 * Retrieves the next time period of the same length as this one, taken
	 * from the given periods
	 *
	 * @param periods
	 * @return the next time period with the length of this time period
	 */
	public final TimePeriod getNextTimeInPeriod(Vector<TimePeriod> periods) {
		TimePeriod result = new TimePeriod();
		// Sorts the caller's vector in place by start time, so the loop below finds the earliest
		// period containing this start.
		Collections.sort(periods);
		
		//find the current time period this time fits in
		int found = -1;
		TimePeriod currPeriod = null;
		// Stops at the first period whose range contains this start.
		for(int i = 0; i < periods.size() && found == -1; i++) {
			currPeriod = periods.elementAt(i);
			
			if(currPeriod.isInPeriod(start)) {
				found = i;
			}
		}
		
		if(found != -1) {
			currPeriod = periods.elementAt(found);
			
			//check if period end fits in this time
			if(currPeriod.isInPeriod(end) || periods.size() <= (found + 1)) {
				result = new TimePeriod();
				result.setStart(end);
			} else {
				currPeriod = periods.elementAt(found + 1);
				result = new TimePeriod(currPeriod);
			}
		} else {
			// A start outside every period also continues from this end.
			result = new TimePeriod();
			result.setStart(end);
		}
		
		// getLength is a long, so this picks the millisecond overload and gives the result the
		// same length as this period, replacing any end copied above.
		result.setEnd(this.getLength());
		return result;
	}

	/**
	 * Retrieves the starting time of this time period
	 * 
	 * @return <Date> the starting time
	 */
	public final Date getStart() {
		return (Date) this.start.clone();
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		int hash = 5;
		hash = 67 * hash + (this.start != null ? this.start.hashCode() : 0);
		return hash;
	}

	/**
	 * Determines whether a time fits inside this time period or not
	 * 
	 * @param test
	 *            the time to test
	 * @return <boolean> whether or not this time was in this time period
	 */
	public final boolean isInPeriod(Date test) {
		// Start inclusive, end exclusive: 9:00-10:00 contains 9:00 but not 10:00, and a period
		// with equal start and end contains nothing.
		if ((this.start.equals(test) || this.start.before(test)) && this.end.after(test)) {
			return true;
		}

		return false;
	}

	/**
	 * Retrieves the length in milliseconds of the time period
	 * 
	 * @return <long>
	 */
	public final long length() {
		return end.getTime() - start.getTime();
	}

	/**
	 * Parses the given string into a TimePeriod
	 * 
	 * @see TextReadWriteable#parseString(StringTokenizerHelper)
	 */
	@Override
	public final boolean parseString(StringTokenizerHelper s) {
		boolean retVal = false;

		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);

		try {
			// If the start parses but the end does not, start keeps the new value while end keeps
			// the old one.
			start = sdf.parse(s.readNextString());
			end = sdf.parse(s.readNextString());
			// Success reflects the two time fields only; the description is read afterward and
			// does not change the result.
			retVal = s.getSuccess();
			description = s.readNextString();
		} catch (ParseException pe) {
			retVal = false;
			pe.printStackTrace();
		}

		return retVal;
	}

	/**
	 * Resets the time period to start and end at the current time rounded up
	 * to the next 15 minutes, with an empty description
	 */
	@Override
	public final void reset() {
		description = "";
		start = roundUpTo(new Date(), TIME_INCREMENT_MIN);
		end = roundUpTo(new Date(), TIME_INCREMENT_MIN);
	}

	/**
	 * Rounds the date to the next set of minutes
	 * 
	 * @param date
	 *            <Date> the time to round
	 * @param min
	 *            how many minutes to allow it to be rounded to
	 * @return <Date> the rounded time
	 */
	private Date roundUpTo(Date date, int min) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Seconds are dropped rather than rounded, so 10:00:45 becomes 10:00.
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		int currMin = cal.get(Calendar.MINUTE);
		int remainder = currMin % min;

		// 10:07 gives (0 + 1) * 15 = 15, so 10:15; 10:52 gives minute 60, which the lenient
		// Calendar carries into 11:00.
		if (remainder != 0) {
			int modMin = ((currMin / min) + 1) * TIME_INCREMENT_MIN;
			cal.set(Calendar.MINUTE, modMin);
		}

		return cal.getTime();
	}

	/**
	 * Sets the description to be a given String
	 * 
	 * @param descriptionIn
	 */
	public final void setDescription(String descriptionIn) {
		description = descriptionIn;
	}

	/**
	 * Sets the ending time of the time period
	 * 
	 * @param endIn
	 *            the new ending time
	 */
	public final void setEnd(Date endIn) {
		end = (Date) endIn.clone();
	}

	/**
	 * Sets the ending time for the time period to the given number of minutes
	 * after the starting time
	 * 
	 * @param addMin
	 *            the number of minutes to add onto the start time
	 */
	public final void setEnd(int addMin) {
		// An int argument binds here and counts minutes; a long binds to the millisecond overload
		// below.
		Calendar c = Calendar.getInstance();
		c.setTime(start);
		c.add(Calendar.MINUTE, addMin);
		end = c.getTime();
	}

	/**
	 * Sets the ending time to be a certain number of milliseconds from the
	 * starting time
	 * 
	 * @param addMSec
	 *            the number of milliseconds to add to the starting time
	 */
	public final void setEnd(long addMSec) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start.getTime() + addMSec);
		end = c.getTime();
	}

	/**
	 * Sets the starting time of the time period
	 * 
	 * @param startIn
	 *            the new starting time
	 */
	public final void setStart(Date startIn) {
		start = (Date) startIn.clone();
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public final String toString() {
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
		return (description + " from " + sdf.format(start) + " to " + sdf.format(end));
	}
}
