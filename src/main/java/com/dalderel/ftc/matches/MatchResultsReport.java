/*
 * Writes a short HTML table of every match from MatchController: match, result, red team and blue
 * team. Each match takes one table row per team slot. The match and result cells span those rows
 * with ROWSPAN, and each slot row pairs red team i with blue team i. The footer text and the final
 * flush of the shared writer work as in the detailed report.
 */
package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.BaseReport;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * An extremely simple match result report meant only to contain the 
 * 	 match results.
 * 
 */
public final class MatchResultsReport extends BaseReport {
	
	/**
	 * Initializes a new MatchResultsReport with the title from the 
	 * 	 properties file.
	 */
	public MatchResultsReport() {
        super(StringBundle.getString("Reports.MatchResults.Title"));
    }
	
	/* (non-Javadoc)
	 * @see com.dalderel.ftc.reporting.BaseReport#printReportData()
	 */
	public void printReportData() {
	    final Vector<Match> data = MatchController.getInstance().getMatches();
	    
	    // The td prefix is left open so that ROWSPAN can be appended before the closing ">". Cells
	    // without a span add tdTagClose instead.
	    String tdTag = "<TD BGCOLOR=\"#CCCCCC\"";
	    String tdTagClose = ">";
	    String tdTagSpan = " ROWSPAN=";
	    String thTag = "<TH BGCOLOR=\"#CCCCCC\">";
	    String thCloseTag = "</TH>";
	    
	    writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
        write("<TR ALIGN=CENTER>");
        write(thTag + StringBundle.getString("general.Match") +
            thCloseTag);
        write(thTag + StringBundle.getString("Reports.Heading.Result") + 
            thCloseTag);
        write(thTag + StringBundle.getString("general.Red") + 
            thCloseTag);
        write(thTag + StringBundle.getString("general.Blue") + 
            thCloseTag);
        writeLine("</TR>");
        final Iterator<Match> matchIterator = data.iterator();
		while (matchIterator.hasNext()) {
			final Match currMatch = matchIterator.next();
			final int matchNum = currMatch.getNumber();
			if (matchNum % 2 != 0) {
                tdTag = "<TD BGCOLOR=\"#FFFFFF\"";
            }
            else {
                tdTag = "<TD BGCOLOR=\"#CCCCCC\"";
            }
			write("<TR ALIGN=CENTER>");
			final boolean isElimination = currMatch.getMatchType().isElimination();
            // span is the number of team slots, and so the number of table rows for this match. It
            // is 2 for a qualification match and 3 for an elimination match.
            int span = 2;
            if (isElimination) {
            	span = 3;
            }
			write(tdTag + tdTagSpan + span + ">" + currMatch.getShortString() + "</TD>");
			// writeWinner gets the same span so that the result cell covers every slot row.
			writeWinner(currMatch, span);
			for (int i = 0; i < span; i++) {
				// After the first slot, the current row is closed and a new one opened. The first
				// slot shares its row with the spanned match and result cells, and each later row
				// holds only the two team cells.
				if (i != 0) {
					write("</TR><TR ALIGN=CENTER>");
				}
				// An empty slot (team number 0) still writes a blank cell rather than being
				// skipped, so each slot row keeps both its red and blue cells aligned.
				if (currMatch.getRedTeam(i).getNumber() != 0){
					write(tdTag + tdTagClose + currMatch.getRedTeamNumberString(i) +
								"</TD>");
				}
				else {
					write(tdTag + tdTagClose + "&nbsp;</td>");
				}
				if (currMatch.getBlueTeam(i).getNumber() != 0) {
					write(tdTag + tdTagClose + currMatch.getBlueTeamNumberString(i) +
								"</TD>");
				}
				else {
					write(tdTag + tdTagClose + "&nbsp;</td>");
				}
			}
			write("</TR>");
		}
		writeLine("</TABLE></DIV>");
	    writeLine("<HR>");
	    writeLine("<P align=left>" + StringBundle.getString("Reports.MatchResults.Surrogate") + "</P>");
	    writeLine("<CENTER><SMALL>" + StringBundle.getString("Reports.MatchResults.MatchMaker") +
	            "</SMALL></CENTER>");
	    // The flush is handled as in the detailed report: an IOException is printed and not passed
	    // on.
	    try {
			writer.flush();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Adds the match winner data to the table.
	 * @param currMatch the match to add winner data.
	 * @param span the number of rows to apply to this cell. 
	 */
	private void writeWinner(final Match currMatch, final int span) {
        String color = "#FFFFFF";
        boolean whiteText = false;
        // The result cell starts with the row's odd/even colour, and a red or blue win overrides
        // it below.
        if (currMatch.getNumber() % 2 == 0) {
            color = "#CCCCCC";
        }
        if (currMatch.isRedWinner()) {
            whiteText = true;
        	color = "#FF4444";
        }
        else if (currMatch.isBlueWinner()) {
            whiteText = true;
            color = "#44AAFF"; 
        }
        String winString = currMatch.getWinString();
        if (winString.trim().isEmpty()) {
        	winString = "&nbsp;";
        }
        // ROWSPAN must equal the number of slot rows written in printReportData, or the table
        // columns shift.
        write("<TD BGCOLOR=\"" + color + "\" ROWSPAN=" + span);
        if (whiteText) {
        	write(" class=whiteText");
        }
        write(">" + winString + "</TD>");
    }

}
