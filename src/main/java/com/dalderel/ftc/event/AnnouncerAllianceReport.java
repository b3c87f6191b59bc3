package com.dalderel.ftc.event;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.teams.Team;

import java.io.IOException;
import java.util.Vector;

/**
 * This report will return an HTML report that details the alliances held by the Alliance Controller.
 */
public class AnnouncerAllianceReport extends BaseReport {
	/**
	 * Constructor, calls BaseReport. General Constructor for a report.
	 * 
	 */
	public AnnouncerAllianceReport() {

		super(
				// Set the report title
				StringBundle.getString("Reports.AnnouncerSheetsAlliances.ReportTitle"));

	} // end Constructor

	// The abstract method (printReportData) implementation in BaseReport. This
	// method formats and prints the
	// report data as a slave to the parent (BaseReport), which handles all of
	// the IO setup
	@Override
	public final void printReportData() {

		// Shared tag strings keep every header and data cell the same across all alliance tables.
		String tdTag, thTag, thCloseTag; // used to reduce clutter

		Vector<Alliance> alliances;
		int tempInt, teamsPerAlliance, i; // various ints needed for filling
											// values
		Team currTeam;

		// the following code filters the headings and repeats to prevent
		// re-setting this in the code rows
		tdTag = "<TD>"; // sets the standard TD opening tag
		thTag = "<TH BGCOLOR=\"#CCCCCC\">"; // sets the standard grey color
		thCloseTag = "</TH>"; // closes a heading cell

		// get the alliances from the alliance controller and provide us a
		// vector in return
		alliances = AllianceController.getInstance().getAlliances();

		// Writes one separate centered table for each alliance, in the order the alliance
		// controller returns them.
		for (Alliance currAlliance : alliances) {

			writeLine("<DIV ALIGN=CENTER>");
			writeLine("<TABLE BORDER=1 CELLPADDING=0 CELLSPACING=1 WIDTH=100%>");

			// add headers
			write("<TR ALIGN=CENTER>");
			write("<TH BGCOLOR=\"#CCCCCC\" COLSPAN=2>" + StringBundle.getString("Reports.Heading.Alliance") + "</TH>");
			write(thTag + StringBundle.getString("Reports.Heading.TeamNumber") + thCloseTag);
			write(thTag + StringBundle.getString("Reports.Heading.TeamName") + thCloseTag);
			write(thTag + StringBundle.getString("Reports.Heading.School") + thCloseTag);
			write(thTag + StringBundle.getString("Reports.Heading.City") + thCloseTag);
			write(thTag + StringBundle.getString("Reports.Heading.State") + thCloseTag);
			write(thTag + StringBundle.getString("Reports.Heading.Country") + thCloseTag);
			writeLine("</TR>"); // end the table row

			// this will report on the captain plus the partners for this
			// alliance
			i = 0;// reset the counter
			// Counts the team slots, including empty ones; the next loop lowers the count for each
			// slot that is null or has team number 0.
			teamsPerAlliance = currAlliance.getNumberOfTeams();

			// lets see how many teams there are on the alliance, may be missing
			// some
			tempInt = teamsPerAlliance;
			for (i = 0; i < teamsPerAlliance; i++) {
				currTeam = currAlliance.getTeam(i);

				// check if we have any blanks or null team numbers
				if ((currTeam == null) || (currTeam.getNumber() == 0)) {
					tempInt--;
				}

			} // end for loop that reduces the size of the team section
			// From here on only the first tempInt slots are printed, so this assumes empty slots
			// come after the filled ones. For example, 3 slots with the last one empty give 2
			// rows.
			teamsPerAlliance = tempInt; // reset to the new team number

			// now lets report on the active teams
			for (i = 0; i < teamsPerAlliance; i++) {
				currTeam = currAlliance.getTeam(i);

				// The first row opens a cell with ROWSPAN equal to the number of teams, so the
				// alliance number covers all of that alliance's rows.
				write("<TR  ALIGN=CENTER>");// start a new row

				// check if we are the first row
				if (i == 0) {
					// this is row for the team captain
					// start off the rowspan section and this will cover the
					// amount of rows an alliance needs
					write("<TD BGCOLOR=\"#CCCCCC\" ROWSPAN=" + teamsPerAlliance + ">" + currAlliance.getNumber() + "</TD>");
					// place the Captain text
					write("<TD>" + StringBundle.getString("Reports.AnnouncerSheetsAlliances.Captain") + "</TD>");
				} else {
					// must be a partner row, similar to above
					// place the partner text and add the partner number
					write("<TD>" + StringBundle.getFormattedString("Reports.AnnouncerSheetsAlliances.Partner", i + 1));
				}

				// now add the team itself
				writeTeamRow(currTeam, tdTag);

			} // end the for loop that sets up the correct number of team
				// alliance rows

			// end with an alliance and setup for the next it is necessary
			writeLine("</TABLE></DIV>");

		} // end the for loop that steps through the alliances

		try {
			// Flushed once after all tables are written; a failure is only printed and the report
			// carries on.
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
		if (!currLine.getName().equals(" ")) {
			// A field holding a single space is treated as blank and shown as a non-breaking
			// space, so the cell keeps its border in the browser.
			write(tdTag + currLine.getName() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!currLine.getSchool().equals(" ")) {
			write(tdTag + currLine.getSchool() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!currLine.getCity().equals(" ")) {
			write(tdTag + currLine.getCity() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!currLine.getState().equals(" ")) {
			write(tdTag + currLine.getState() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		}

		// test for space and if not write and close table cell
		if (!currLine.getCountry().equals(" ")) {
			write(tdTag + currLine.getCountry() + "</TD>");
		} else {
			// place blank and close table cell
			write(tdTag + "&nbsp;</td>");
		} // end the TD for this particular field
		// Closes the row opened by the caller; callers must write <TR> and the label cells before
		// calling this method.
		writeLine("</TR>"); // end the table row

	} // end of helper method

} // end class
