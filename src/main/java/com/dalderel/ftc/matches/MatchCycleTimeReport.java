/*
 * Builds an HTML report of the time between consecutive match starts, in separate sections for
 * qualification and elimination matches. printReportData gathers start-time entries from saved
 * matches, sorts each group, and calls writeData once for each non-empty group along with that
 * group's sorted schedule periods. writeData writes one table row per start. Each row's cycle time
 * is the gap to the next start, minus any scheduled break that falls inside the gap. It then
 * writes a statistics table with the average, highest and lowest cycle times. The break and period
 * vectors are consumed from the front as the starts advance, so they are sorted before the loop
 * walks the sorted starts.
 */
package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimePeriod;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class MatchCycleTimeReport extends BaseReport
{
	/**
	 * Formats each start as abbreviated weekday, hour, minutes, seconds and AM/PM, for example
	 * "Sat 1:05:09 PM".
	 */
	private final SimpleDateFormat startTimeFormatter = new SimpleDateFormat("EEE h:mm:ss a");

   public MatchCycleTimeReport()
   {
      super(StringBundle.getString("Reports.MatchCycle.Title"));      
   }
   
   /**
    * Converts milliseconds to zero-padded minutes and seconds, dropping leftover milliseconds and
    * not wrapping minutes into hours: 125000 gives 2 and 125-120=5, so "02:05", while 3700000
    * gives "61:40".
    */
   public String minutesSecondsString(long timeMSec)
   {
      String format = "%02d:%02d";
      long minutes = TimeUnit.MILLISECONDS.toMinutes(timeMSec);
      long seconds = TimeUnit.MILLISECONDS.toSeconds(timeMSec) - TimeUnit.MINUTES.toSeconds(minutes); 
                  
      return String.format(format, minutes, seconds);
   }
   
   @Override
   public void printReportData()
   {
	   Vector<Match> matches = MatchController.getInstance().getMatches();
		ArrayList<Match.MatchStartTimeData> qualStartTimes = new ArrayList<Match.MatchStartTimeData>();
		ArrayList<Match.MatchStartTimeData> elimStartTimes = new ArrayList<Match.MatchStartTimeData>();
		
		// Only saved matches count, and a type that is neither elimination nor qualification is
		// skipped.
		for (Match currMatch : matches)
		{
			if (currMatch.isSaved())
			{
				ArrayList<Match.MatchStartTimeData> currMatchStartTimes = currMatch.getMatchStartTimes();
				
				Enumerations.MatchType type = currMatch.getMatchType();
				if (type.isElimination())
				{
					elimStartTimes.addAll(currMatchStartTimes);
				}
				else if (type == Enumerations.MatchType.QUALIFICATION)
				{
					qualStartTimes.addAll(currMatchStartTimes);
				}
			}
		}

		// A null comparator sorts by MatchStartTimeData's natural ordering; the break-matching
		// loop below depends on this order.
		qualStartTimes.sort(null);
		elimStartTimes.sort(null);
				
		if (!qualStartTimes.isEmpty())
		{
			// The schedule is fetched only when there is at least one start to report, which also
			// keeps writeData from dividing by zero.
			Vector<TimePeriod> qualTimePeriods = ScheduleController.getInstance().getSchedule(ScheduleCategory.QUALIFICATION);
			qualTimePeriods.sort(null);
			writeData(qualTimePeriods, "MatchType.Qualification", qualStartTimes);
		}
		
		if (!elimStartTimes.isEmpty())
		{
			Vector<TimePeriod> elimTimePeriods = ScheduleController.getInstance().getSchedule(ScheduleCategory.ELIMINATION);
			elimTimePeriods.sort(null);
			writeData(elimTimePeriods, "MatchType.Elimination", elimStartTimes);
		}		
	}

   private void writeData(Vector<TimePeriod> matchPeriods, String typeResource, ArrayList<Match.MatchStartTimeData> sortedStartTimes)
   {
		String typeStr = StringBundle.getString(typeResource);
	   
		writeLine("<CENTER>" + "<H2>" + StringBundle.getFormattedString("MatchType.Matches", typeStr)
				+ "</H2>" + "</CENTER>");
		
		String tdTag = "<TD BGCOLOR=\"#CCCCCC\">";
		String thTag = "<TH BGCOLOR=\"#CCCCCC\">";
		String thCloseTag = "</TH>";
		
		// Write out the list of matches and the start times of each
		writeLine("<DIV ALIGN=CENTER>" + "<TABLE BORDER=1 "
				+ "CELLPADDING=0 CELLSPACING=1 WIDTH=100%>");

		// Table header - Match #, Start time and Cycle time
		write("<TR ALIGN=CENTER>");
		write(thTag + StringBundle.getString("Reports.MatchCycle.Number") + thCloseTag);
		write(thTag + StringBundle.getString("Reports.MatchCycle.StartTime")
				+ thCloseTag);
		write(thTag + StringBundle.getString("Reports.MatchCycle.CycleTime")
				+ thCloseTag);
		
		writeLine("</TR>");

		// Table data
		// Calculate cycle time of each match
		long totalCycleMSec = 0;
		long higestCycleMSec = 0;
		long lowestCycleMSec = Long.MAX_VALUE;
		// The OTHER-category breaks are sorted here because the loop removes expired breaks from
		// the front of this vector as it goes.
		Vector<TimePeriod> breaks = ScheduleController.getInstance().getSchedule(ScheduleCategory.OTHER);
		breaks.sort(null);
		boolean shadeCell = false;
		String tdCloseTag = "</TD>";
		
		for (int index = 0; index < sortedStartTimes.size(); index++)
		{
			Match.MatchStartTimeData data = sortedStartTimes.get(index);

			int nextIndex;
			// The last entry is paired with itself, so its cycle time is 0 and shows blank, yet it
			// still counts in the average's divisor: starts at 0, 7 and 15 minutes give 7, 8 and
			// 0, averaging 15/3 = "05:00".
			if (index == sortedStartTimes.size() - 1)
				nextIndex = index;
			else
				nextIndex = index + 1;

			Match.MatchStartTimeData next = sortedStartTimes.get(nextIndex);
			
			long startMSec = data.startTimeMSec;
			long endMSec = next.startTimeMSec;
			long breakLengthMSec = 0;
			TimePeriod actualBreakPeriod = null;
			if (breaks.size() > 0)
			{
				// Breaks that ended before this start can never apply to this or any later start.
				while(breaks.size() > 0 && breaks.firstElement().getEnd().getTime() < startMSec)
				{
					breaks.remove(0);
				}
				
				if (breaks.size() > 0)
				{
					TimePeriod nextBreak = breaks.firstElement();
					long nextBreakStart = nextBreak.getStart().getTime();
					long nextBreakEnd = nextBreak.getEnd().getTime();
					
					// A break applies only if it begins after this start and no later than the
					// next start. From 10:00 to a 10:30 next start, a 10:05–10:20 break subtracts
					// 15 minutes (cycle "15:00"), and a 10:20–10:45 break subtracts only the 10
					// minutes before 10:30 (cycle "20:00").
					if (nextBreakStart > startMSec && nextBreakStart <= endMSec)
					{
						if (nextBreakEnd < endMSec)
						{
							breakLengthMSec = nextBreak.length();
						}
						else
						{
							breakLengthMSec = endMSec - nextBreakStart;
						}
						
						// The subtracted break is also shown as its own full-width row under this
						// match.
						actualBreakPeriod = new TimePeriod();
						actualBreakPeriod.setStart(new java.util.Date(nextBreakStart));
						actualBreakPeriod.setEnd(breakLengthMSec);
						actualBreakPeriod.setDescription("No Matches");
						// Pop the break since it happened 
						breaks.remove(0);
					}
				}
			}
			else if (matchPeriods.size() > 0)
			{
				// period breaks
							
				while(matchPeriods.size() > 0 && matchPeriods.firstElement().getEnd().getTime() < startMSec)
				{
					matchPeriods.remove(0);
				}
				
				if (matchPeriods.size() > 0)
				{
					TimePeriod currentQualPeriod = matchPeriods.firstElement();
					long breakStartMSec = currentQualPeriod.getStart().getTime();
					long breakEndMSec = currentQualPeriod.getEnd().getTime();

					// This branch runs only when there are no OTHER breaks at all. The match
					// period's whole length is subtracted when this start lies inside the period
					// and the next start falls after its end.
					boolean startsInPeriod = ((startMSec >= breakStartMSec) && (startMSec <= breakEndMSec));
					boolean nextNotInPeriod = ((endMSec > breakEndMSec));
					
					if (startsInPeriod && nextNotInPeriod)
					{
						// the break was within the match time 
						breakLengthMSec = currentQualPeriod.getLength();
						if (breakLengthMSec >= endMSec-startMSec)
						{
							// the break is greater or equal to the time between matches leave breaks 0
							breakLengthMSec = 0;
						}						
					}
				}
			}
			
			// Zero or negative cycles still add to the total, but they are kept out of highest and
			// lowest.
			long cycleTimeMSec = endMSec - startMSec - breakLengthMSec;
			totalCycleMSec += cycleTimeMSec;
			
			if (cycleTimeMSec > higestCycleMSec && cycleTimeMSec > 0)
			{
				higestCycleMSec = cycleTimeMSec;
			}
			
			if (cycleTimeMSec < lowestCycleMSec && cycleTimeMSec > 0)
			{
				lowestCycleMSec = cycleTimeMSec;
			}
			
			// Rows alternate grey and white starting with white; tdTag keeps the last row's colour
			// afterwards and is reused by the statistics row.
			if (shadeCell)
				tdTag = "<TD BGCOLOR=\"#CCCCCC\">"; 
			else
				tdTag = "<TD BGCOLOR=\"#FFFFFF\">";
			
			shadeCell = !shadeCell;
			
			write("<TR  ALIGN=CENTER>");
			write(tdTag + data.matchShortTitle + tdCloseTag);
			write(tdTag + startTimeFormatter.format(new Date(data.startTimeMSec)) + tdCloseTag);
			
			if (cycleTimeMSec > 0)
			{
				write(tdTag + minutesSecondsString(cycleTimeMSec)
						+ tdCloseTag);
			}
			else
			{
				write(tdTag + "&nbsp;" + tdCloseTag);
			}
			
			writeLine("</TR>");
			if (actualBreakPeriod != null)
			{
				writeLine("<TR ALIGN=CENTER>");
				write("<TD align=center colspan=3>");
				write(actualBreakPeriod.toString());
				write("</TD>");
				writeLine("</TR>");
			}
		}

		writeLine("</TABLE>" + "</DIV>");
		writeLine("<HR>");

		writeLine("<CENTER>" + "<H3>"
			+ StringBundle.getFormattedString("Reports.MatchCycle.Statistics", typeStr)
				+ "</H3>" + "</CENTER>");
		writeLine("<DIV ALIGN=CENTER>" + "<TABLE BORDER=1 "
				+ "CELLPADDING=0 CELLSPACING=1 WIDTH=100%>");
		writeLine("<TR ALIGN=CENTER>");
		writeLine(thTag + StringBundle.getString("Reports.MatchCycle.Average")
				+ thCloseTag);
		writeLine(thTag + StringBundle.getString("Reports.MatchCycle.Highest")
				+ thCloseTag);
		writeLine(thTag + StringBundle.getString("Reports.MatchCycle.Lowest")
				+ thCloseTag);
		writeLine("</TR>");

		write("<TR ALIGN=CENTER>");
		writeLine(tdTag
				+ minutesSecondsString(totalCycleMSec / sortedStartTimes.size()) + tdCloseTag);
		writeLine(tdTag + minutesSecondsString(higestCycleMSec) + tdCloseTag);
		// If no cycle was positive, lowest still holds Long.MAX_VALUE and is shown as "00:00"
		// instead.
		writeLine(tdTag + minutesSecondsString(lowestCycleMSec == Long.MAX_VALUE ? 0 : lowestCycleMSec) + tdCloseTag);
		writeLine("</TR>");

		writeLine("</TABLE>" + "</DIV>");
		writeLine("<HR>");

		try
		{
			// An IOException from flushing is printed and not passed on, so the caller cannot tell
			// that the write failed.
			writer.flush();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
   }
}
