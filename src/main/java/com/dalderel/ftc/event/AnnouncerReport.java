package com.dalderel.ftc.event;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.teams.Team;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * This report will return an HTML report that details match team matchups for the Alliance Announcer crew. The report covers the qualification matches, one table per match.
 */
public final class AnnouncerReport extends BaseReport {
	/**
	 * Constructor, calls BaseReport. General Constructor for a report.
	 * 
	 */
	public AnnouncerReport() {

		super(
				// Set the report title
				StringBundle.getString("Reports.AnnouncerSheets.Title"));

	} // end Constructor

	// The abstract method (printReportData) implementation in BaseReport. This method formats and prints the
	// report data as a slave to the parent (BaseReport), which handles all of the IO setup
	@Override
	public void printReportData() {

		// Shared tag strings keep the header and team cells the same in every match table.
		String tdTag, thTag, thCloseTag; // used to reduce clutter

		Vector<Match> matches; // used to search
		Match currMatch; // current match
		Team currTeam; // current team
		int i = 0;

		// the following code filters the headings and repeats to prevent re-setting this in the code rows
		tdTag = "<TD>"; // sets the standard TD opening tag
		thTag = "<TH BGCOLOR=\"#CCCCCC\">"; // sets the standard grey color
		thCloseTag = "</TH>"; // closes a heading cell

		matches = MatchController.getInstance().getMatches();
		// Every match is looked at, but tables are written only for qualification matches.
		for (Iterator<Match> mItr = matches.iterator(); mItr.hasNext();) {

			// get the current match
			currMatch = mItr.next();

			// only looking for qualification matches
			if (currMatch.getMatchType().equals(Enumerations.MatchType.QUALIFICATION)) {

				writeLine("<DIV ALIGN=CENTER>");
				writeLine("<TABLE BORDER=1 CELLPADDING=0 CELLSPACING=1 WIDTH=100%>");

				// add headers
				write("<TR ALIGN=CENTER>");
				write(thTag + StringBundle.getString("Reports.Heading.Match") + thCloseTag);
				write(thTag + StringBundle.getString("Reports.Heading.Color") + thCloseTag);
				write(thTag + StringBundle.getString("Reports.Heading.TeamNumber") + thCloseTag);
				write(thTag + StringBundle.getString("Reports.Heading.TeamName") + thCloseTag);
				write(thTag + StringBundle.getString("Reports.Heading.School") + thCloseTag);
				write(thTag + StringBundle.getString("Reports.Heading.City") + thCloseTag);
				write(thTag + StringBundle.getString("Reports.Heading.State") + thCloseTag);
				write(thTag + StringBundle.getString("Reports.Heading.Country") + thCloseTag);
				writeLine("</TR>"); // end the table row

				// Display only the red team
				for (i = 0; i < 2; i++) {
					// Each match is expected to have exactly two red and two blue teams, indexed 0
					// and 1.
					currTeam = currMatch.getRedTeam(i);
					write("<TR  ALIGN=CENTER>");

					// The match label cell spans 4 rows, which must stay equal to the two red plus
					// two blue rows written below.
					if (i == 0) {
						// place header for match, spanning the red and blue rows
						write("<TD BGCOLOR=\"#CCCCCC\" ROWSPAN=4>" + currMatch.getShortString() + "</TD>");

					}

					// The label is numbered from 1, so index 0 is shown as Red 1.
					write("<TD>" + StringBundle.getFormattedString("Reports.Heading.RedNumber", i + 1) + "</TD>");

					// A null team here would throw, because writeTeamRow calls methods on it
					// without checking.
					writeTeamRow(currTeam, tdTag);

				} // end red team for loop

				// Display only the blue team
				for (i = 0; i < 2; i++) {

					currTeam = currMatch.getBlueTeam(i);
					write("<TR  ALIGN=CENTER>");

					write("<TD>" + StringBundle.getFormattedString("Reports.Heading.BlueNumber", i + 1) + "</TD>");

					writeTeamRow(currTeam, tdTag);

				} // end blue team for loop for current match

				// end with a match and setup for the next it is necessary
				writeLine("</TABLE></DIV>");

			} // end of if statement that filters for qualification

		} // end for loop that steps through matches

		try {
			// Flushed once after all tables are written; an IOException is only printed.
			writer.flush(); // flush the writer
		} catch (IOException ioe) {

			ioe.printStackTrace();

		}

	} // end printReportData method

	/**
	 * Helper method that builds the table based on team specific information found in currLine.
	 * 
	 * @param currLine
	 *            current team being considered
	 * @param tdTag
	 *            the TD opening tag, stored this way to make code neater
	 */
	private void writeTeamRow(Team currLine, String tdTag) {

		// place team number and close table cell
		write(tdTag + currLine.getNumber() + "</TD>");

		// test for space and if not write and close table cell
		if (!(currLine.getName().equals(" "))) {
			// A single-space value is replaced by a non-breaking space so the empty cell still
			// keeps its border.
			write(tdTag + currLine.getName() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!(currLine.getSchool().equals(" "))) {
			write(tdTag + currLine.getSchool() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!(currLine.getCity().equals(" "))) {
			write(tdTag + currLine.getCity() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!(currLine.getState().equals(" "))) {
			write(tdTag + currLine.getState() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!(currLine.getCountry().equals(" "))) {
			write(tdTag + currLine.getCountry() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		} // end the TD for this particular field

		// Closes the row that the caller opened before writing the colour cell.
		writeLine("</TR>");

	} // end of helper method
} // end class
