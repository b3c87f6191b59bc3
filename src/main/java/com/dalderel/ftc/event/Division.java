/*
 * Holds one competition division's number, name, match settings, event date, region and server
 * address, and lets observers watch it for changes. Changing the number, name, matches per team or
 * generated flag calls notifyObservers, while the date, region and server setters change state
 * without notifying. createFileString and parseString share one seven-field pipe-delimited order,
 * and send and receive exchange only the number and name over data streams, in matching order.
 * Equality, hashing and ordering all rest on the number alone.
 */
package com.dalderel.ftc.event;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;

public class Division extends Observable implements TextReadWriteable 
{
	private int number;
	private String name;
	private boolean matchesGenerated;
	private int matchesPerTeam;
	private int eventMonth;
	private int eventDay;
	private int eventYear;
	private String eventRegion;
	private InetAddress serverAddress;

	public static String getHeaderLine() 
	{
		return "Number|Name|Matches Per Team|Password";
	}

	public Division() 
	{
		// called to clear all internal values to defaults
		// Note that this calls the notifyObservers function
		reset();
	}

	@Override
	public final int compareTo(TextReadWriteable in) 
	{
		// The argument is cast to Division, so any other TextReadWriteable throws
		// ClassCastException; ordering uses only the number.
		Integer left = number;
		Integer right = ((Division) in).getNumber();
		return left.compareTo(right);
	}

	@Override
	public final String createFileString() 
	{
		String returnVal = number + "|" + name + "|" + this.matchesPerTeam
				+ "|" + this.eventMonth + "|" + this.eventDay + "|"
				+ this.eventYear + "|" + this.eventRegion;
		return returnVal;
	}

	public final String createSummaryString(String delimiter) 
	{
		return name;
	}

	@Override
	public final boolean equals(Object in) 
	{
		boolean result = false;
		if (in != null) 
		{
			// The classes must match exactly, so a subclass instance never equals a Division, even
			// with the same number.
			if (in.getClass() == this.getClass()) 
			{
				Division temp = (Division) in;
				if (this.number == temp.getNumber()) 
				{
					result = true;
				}
			}
		}
		return result;
	}

	public Date getEventDate() 
	{
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// Calendar months are zero-based, so eventMonth 0 with day 5 gives January 5; calling
		// clear() first keeps the time at midnight.
		cal.set(this.eventYear, this.eventMonth, this.eventDay);
		return cal.getTime();
	}

	public String getEventDateString() 
	{
		Date eventDate = this.getEventDate();
		SimpleDateFormat sdf = new SimpleDateFormat();
		return sdf.format(eventDate);
	}

	public int getEventDay() 
	{
		return eventDay;
	}

	public int getEventMonth() 
	{
		return eventMonth;
	}

	public final String getEventRegion() 
	{
		return eventRegion;
	}

	public int getEventYear() 
	{
		return eventYear;
	}

	public final int getMatchesPerTeam() 
	{
		return matchesPerTeam;
	}

	public final String getName() 
	{
		return name;
	}

	public final int getNumber() 
	{
		return number;
	}

	public final InetAddress getServerAddress() 
	{
		return serverAddress;
	}

	@Override
	public final int hashCode() 
	{
		int hash = 3;
		// Only the number is used, which matches equals; for example, number 2 gives 29*3+2 = 89.
		hash = 29 * hash + this.number;
		return hash;
	}

	public final boolean isDateSet() 
	{
		// The month is not tested, because 0 is a valid month (January) in the numbering that
		// getEventDate uses.
		if (this.eventDay == 0 || this.eventYear == 0) 
		{
			return false;
		} 
		else 
		{
			return true;
		}
	}

	public final boolean isMatchesGenerated() 
	{
		return matchesGenerated;
	}

	@Override
	public final boolean parseString(StringTokenizerHelper s) 
	{
		this.number = s.readNextInt();
		this.name = s.readNextString();
		// The flag is taken right after the name is read, so the result reflects only the first
		// two fields.
		boolean success = s.getSuccess();
		this.matchesPerTeam = s.readNextInt();
		this.eventMonth = s.readNextInt();
		this.eventDay = s.readNextInt();
		this.eventYear = s.readNextInt();
		this.eventRegion = s.readNextString();
		return success;
	}

	public final void receive(DataInputStream in) 
	{
		try 
		{
			this.number = in.readInt();
			this.name = in.readUTF();
			// Observers are notified only after both fields are read; an IOException skips the
			// notification.
			setChanged();
			notifyObservers();
		} 
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
		}
	}

	@Override
	public final void reset() 
	{
		// The event date, region and server address are left unchanged.
		this.number = 0;
		this.name = "";
		this.matchesGenerated = false;
		this.matchesPerTeam = 0;
		setChanged();
		notifyObservers();
	}

	public final void send(DataOutputStream out) 
	{
		try 
		{
			// These writes must stay in the same order that receive reads them.
			out.writeInt(this.number);
			out.writeUTF(this.name);
		} 
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
		}
	}

	public void setEventDay(int in) 
	{
		this.eventDay = in;
	}

	public void setEventMonth(int in) 
	{
		this.eventMonth = in;
	}

	public final void setEventRegion(String region) 
	{
		eventRegion = region;
	}

	public void setEventYear(int in) 
	{
		this.eventYear = in;
	}

	public final void setMatchesGenerated(boolean in) 
	{
		this.matchesGenerated = in;
		setChanged();
		notifyObservers();

	}

	public final void setMatchesPerTeam(int in) 
	{
		this.matchesPerTeam = in;
		setChanged();
		notifyObservers();
	}

	public final void setName(String in) 
	{
		this.name = in;
		setChanged();
		notifyObservers();
	}

	public final void setNumber(int in) 
	{
		this.number = in;
		setChanged();
		notifyObservers();
	}

	public final void setServerAddress(InetAddress in) 
	{
		serverAddress = in;
	}

	@Override
	public final String toString() 
	{
		return number + ". " + name;
	}
}
