/*
 * Writes an HTML report of every match held by MatchController, with each alliance's score split
 * into its parts. It first prints a legend that explains the column abbreviations, using
 * description text from a RelicRecoveryScore. Then it writes a table with two header rows and one
 * row per match, and ends with footer text and a flush of the shared writer. Rows alternate white
 * and grey by match number, and writeWinner colours the result cell by the winning alliance.
 * Output goes through BaseReport's write, writeLine and writeParagraph methods and its writer
 * field.
 */
package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryScore;
import com.dalderel.ftc.reporting.BaseReport;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * A detailed version of the match results report containing all 
 * 	 relevant scoring information.
 * 
 */
public class MatchResultsDetailsReport extends BaseReport {
	
	/**
	 * Initializes a new MatchResultsDetailsReport with the title from the 
	 * 	 properties file.
	 */
	public MatchResultsDetailsReport() {
		super(StringBundle.getString("Reports.MatchResultsDetails.Title"));
	}

	/* (non-Javadoc)
	 * @see com.dalderel.ftc.reporting.BaseReport#printReportData()
	 */
	public final void printReportData() {
	    // Matches are written in the controller's list order with no filtering by division or
	    // match type, unlike the on-screen table model.
	    final Vector<Match> data = MatchController.getInstance().getMatches();
	    
	    String tdTag = "<TD BGCOLOR=\"#CCCCCC\">";
	    String liTag = "<li>";
	    String liCloseTag = "</li>";
	    // This empty score object is used only for its description text in the legend. It is never
	    // filled with match data.
	    final RelicRecoveryScore score = new RelicRecoveryScore();
	    
	    final String abbrev = StringBundle.getString("Reports.MatchResultsDetails.ColumnAbbreviations");
	    writeLine(abbrev);
        writeLine("<ul>");
        writeLine(liTag + StringBundle.getString("Reports.MatchResultsDetails.TotDef") + liCloseTag);
        writeLine(liTag + 
            StringBundle.getFormattedString("Reports.MatchResultsDetails.AutoDef", score.getAutonomousScoreDescription())
            + liCloseTag);
        writeLine(liTag + 
            StringBundle.getFormattedString("Reports.MatchResultsDetails.AutoBDef", score.getAutonomousBonusDescription())
            + liCloseTag);
        writeLine(liTag + 
            StringBundle.getFormattedString("Reports.MatchResultsDetails.TeleDef", score.getTeleOpScoreDescription())
            + liCloseTag);
        writeLine(liTag + 
            StringBundle.getFormattedString("Reports.MatchResultsDetails.EndGDef", score.getEndGameDescription())
            + liCloseTag);
        writeLine(liTag + StringBundle.getString("Reports.MatchResultsDetails.PenDef") + liCloseTag);
        writeParagraph(" ");
        writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
        tdTag = "<TD BGCOLOR=\"#CCCCCC\">";
        String thTag = "<TH BGCOLOR=\"#CCCCCC\">";
        // COLSPAN 6 covers the six score columns each alliance gets in the header loop below and
        // in every match row.
        String thAllianceTag = "<TH BGCOLOR=\"#CCCCCC\" COLSPAN=\"6\">";
        String thCloseTag = "</TH>";
        
        // The first header row has four blank cells over Match, Result, Red teams and Blue teams,
        // then two alliance headings of six columns each, for 4 + 12 = 16 columns in all.
        write("<TR ALIGN=CENTER>");
        write("<TH BGCOLOR=\"#CCCCCC\">&nbsp;</th>");
        write("<TH BGCOLOR=\"#CCCCCC\">&nbsp;</th>");
        write("<TH BGCOLOR=\"#CCCCCC\">&nbsp;</th>");
        write("<TH BGCOLOR=\"#CCCCCC\">&nbsp;</th>");
        write(thAllianceTag + StringBundle.getString("Reports.Heading.RedScores") +
            thCloseTag);
        write(thAllianceTag + StringBundle.getString("Reports.Heading.BlueScores") + 
            thCloseTag);
        write("<TR ALIGN=CENTER>");
        write(thTag + StringBundle.getString("general.Match") + thCloseTag);
        write(thTag + StringBundle.getString("Reports.Heading.Result") + 
            thCloseTag);
        write(thTag + StringBundle.getString("Reports.Heading.RedTeams") + 
            thCloseTag);
        write(thTag + StringBundle.getString("Reports.Heading.BlueTeams") + 
            thCloseTag);
        
        // The loop runs once for red and once for blue. The headings must keep the same order as
        // the score cells written per match: total, autonomous, autonomous bonus, tele-op, end
        // game, penalties.
        for (int i = 0; i < 2; i++) {
            write(thTag + StringBundle.getString("Reports.MatchResultsDetails.Tot") + 
                thCloseTag);
            write(thTag + StringBundle.getString("Reports.MatchResultsDetails.Auto") + 
                    thCloseTag);
            write(thTag + StringBundle.getString("Reports.MatchResultsDetails.AutoB") + 
                        thCloseTag);
            write(thTag + StringBundle.getString("Reports.MatchResultsDetails.Tele") + 
                    thCloseTag);
            write(thTag + StringBundle.getString("Reports.MatchResultsDetails.EndG") + 
                    thCloseTag);
            write(thTag + StringBundle.getString("Reports.MatchResultsDetails.Pen") + 
                thCloseTag);
        }
        writeLine("</TR>");
        final Iterator<Match> matchIterator = data.iterator();
		while (matchIterator.hasNext()) {
			final Match currMatch = matchIterator.next();
			final int matchNum = currMatch.getNumber();
			// Odd match numbers get a white background and even ones grey, so match 3 is white and
			// match 4 is grey. writeWinner uses the same parity rule for result cells that have no
			// winner colour.
			if (matchNum % 2 != 0) {
			    tdTag = "<TD BGCOLOR=\"#FFFFFF\">";
			}
			else {
			    tdTag = "<TD BGCOLOR=\"#CCCCCC\">";
			}
			write("<TR ALIGN=CENTER>");
			write(tdTag + currMatch.getShortString() + "</TD>");
			// The result cell goes between the match cell and the team cells to match the header
			// order.
			writeWinner(currMatch);
			// Qualification alliances list two team slots and elimination alliances three. end
			// bounds the index passed to getRedTeam and getBlueTeam.
			int end = 2;
			if (currMatch.getMatchType().isElimination()) {
				end = 3;
			}
			StringBuffer teams = new StringBuffer();
			for (int i = 0; i < end; i++) {
				// A team number of 0 marks an empty slot and is skipped, so an elimination
				// alliance with only two teams lists two numbers. Each number is followed by a
				// space in the single team cell.
				if (currMatch.getRedTeam(i).getNumber() != 0){
					teams.append(currMatch.getRedTeamNumberString(i));
					teams.append(" ");
				}
			}
			write(tdTag + teams.toString() + "</TD>");
			teams = new StringBuffer();
			for (int i = 0; i < end; i++) {
				if (currMatch.getBlueTeam(i).getNumber() != 0) {
					teams.append(currMatch.getBlueTeamNumberString(i));
					teams.append(" ");
				}
			}
			write(tdTag + teams.toString() + "</TD>");
			// Scores appear only for saved matches.
			if (currMatch.isSaved()) {
			    write(tdTag + currMatch.getRedScore().calculateScore() + 
			        "</TD>");
			    write(tdTag + currMatch.getRedScore().calculateAutonomousScore() + 
			        "</TD>");
			    write(tdTag + currMatch.getRedScore().calculateAutonomousBonusScore() + 
			            "</TD>");
			    write(tdTag + currMatch.getRedScore().calculateTeleOpScore() + 
			            "</TD>");
			    write(tdTag + currMatch.getRedScore().calculateEndGameScore() + 
			            "</TD>");			    
			    // Penalties are printed as an absolute value, so a penalty total of -40 shows as
			    // 40.
			    write(tdTag + Math.abs(currMatch.getRedScore().calculatePenalties()) + 
			        "</TD>");
			}
			else {
			    // Six blank cells stand in for the six red score columns, which keeps the row at
			    // 16 cells.
			    write(tdTag + "&nbsp;</TD>");
			    write(tdTag + "&nbsp;</TD>");
			    write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
			}
			if (currMatch.isSaved()) {
			    write(tdTag + currMatch.getBlueScore().calculateScore() + 
			        "</TD>");
			    write(tdTag + currMatch.getBlueScore().calculateAutonomousScore() + 
			        "</TD>");
			    write(tdTag + currMatch.getBlueScore().calculateAutonomousBonusScore() + 
			            "</TD>");
			    write(tdTag + currMatch.getBlueScore().calculateTeleOpScore() + 
			            "</TD>");
			    write(tdTag + currMatch.getBlueScore().calculateEndGameScore() + 
			            "</TD>");			    
			    write(tdTag + Math.abs(currMatch.getBlueScore().calculatePenalties()) + 
			        "</TD>");
            }
            else {
                write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
                write(tdTag + "&nbsp;</TD>");
            }
			write("</TR>");
		}
		
		writeLine("</TABLE></DIV>");
	    writeLine("<HR>");
	    writeLine("<P align=left>" + StringBundle.getString("Reports.MatchResults.Surrogate") + "</P>");
	    writeLine("<CENTER><SMALL>" + StringBundle.getString("Reports.MatchResults.MatchMaker") +
	            "</SMALL></CENTER>");
	    // flush pushes the buffered HTML to the writer. An IOException is only printed, so the
	    // caller is never told that the write failed.
	    try {
			writer.flush();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Creates the appropriate data for the winner column for the given match.
	 * @param currMatch the match to create data for.
	 */
	private void writeWinner(final Match currMatch) {
        // The default colour follows the same odd/even rule as the row cells.
        String color = "#FFFFFF";
        boolean whiteText = false;
        if (currMatch.getNumber() % 2 == 0) {
            color = "#CCCCCC";
        }
        // Red is checked before blue. A win colour replaces the parity colour and adds the
        // whiteText class, while a tie or an unplayed match keeps the row colour.
        if (currMatch.isRedWinner()) {
            whiteText = true;
        	color = "#FF4444";
        }
        else if (currMatch.isBlueWinner()) {
            whiteText = true;
            color = "#44AAFF"; 
        }
        String winString = currMatch.getWinString();
        // A blank or whitespace-only win string becomes a non-breaking space so the cell still
        // draws.
        if (winString.trim().isEmpty()) {
        	winString = "&nbsp;";
        }
        write("<TD BGCOLOR=\"" + color + "\"");
        if (whiteText) {
        	write(" class=whiteText");
        }
        write(">" + winString + "</TD>");
    }

}
