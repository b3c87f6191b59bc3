/*
 * Builds an HTML rankings report for the current division by writing table markup through the base
 * report's write and writeLine methods. It fetches the division's ranked teams from the team
 * controller, then writes a header, one row per team and a closing set of definition paragraphs.
 * When the division type allows overall rankings, it adds a grouping header row and three extra
 * columns to every row. The same flag drives both the header and the body, so the two must change
 * together to keep the columns aligned.
 */
package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.reporting.BaseReport;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.IOException;
import java.util.Vector;

/**
 * This is the Rankings report class
 */
public final class RankingReport extends BaseReport
{
  /**
   * Default constructor
   */
  public RankingReport()
  {
    super(StringBundle.getString("Reports.Rankings.Title"));
  }

  @Override
  public void printReportData()
  {
    // get data
    Vector<Team> rankings = TeamController.
         getInstance().getRankings(DivisionController.getInstance()
             .getDivisionNumber());
    
    // Read once so that the header rows and every data row agree on whether the three overall
    // columns are present.
    boolean showOverallRankings = DivisionController.getInstance().getType().allowsOverallRankings(); 
    
    // begin the table
    String backgroundColor1 = "<TD BGCOLOR=\"#CCCCCC\">";
    String backgroundColor2 = "<TD BGCOLOR=\"#FFFFFF\">";
    String colorHeader = "<TH BGCOLOR=\"#CCCCCC\" COLSPAN=4>";
    String colorHeaderTwo = "<TH BGCOLOR=\"#CCCCCC\" COLSPAN=3>";
    String colorHeaderThree = "<TH BGCOLOR=\"#CCCCCC\">";
    String colorHeaderClose = "</TH>";
    writeLine("<DIV ALIGN=CENTER>"
        + "<TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
    
    // The grouping row spans 3 + 4 + 3 = 10 columns: a blank cell over rank, number and name, the
    // event heading over QP, RP, Highest and Matches, and the overall heading over the overall QP,
    // RP and Matches. Adding or removing a column below means changing these COLSPAN values too.
    if (showOverallRankings)
    {
    	write("<TR ALIGN=CENTER>");
    	write(colorHeaderTwo+"&nbsp;"+colorHeaderClose);    
   	    write(colorHeader
                + StringBundle.getString("Reports.Heading.Event")
                + colorHeaderClose);
   	    write(colorHeaderTwo
                + StringBundle.getString("Reports.Heading.Overall")
                + colorHeaderClose);
    	writeLine("</TR>");
    }
    // add columns
    write("<TR ALIGN=CENTER>");
    write(colorHeaderThree
            + StringBundle.getString("Reports.Heading.Rank")
            + colorHeaderClose);

    write(colorHeaderThree
        + StringBundle.getString("Reports.Heading.TeamNumber") 
        + colorHeaderClose);
    
    write(colorHeaderThree
        + StringBundle.getString("Reports.Heading.TeamName") 
        + colorHeaderClose);
    
    write(colorHeaderThree
        + StringBundle.getString("Reports.Heading.QP") 
        + colorHeaderClose);
    
    write(colorHeaderThree
        + StringBundle.getString("Reports.Heading.RP") 
        + colorHeaderClose);
    
    write(colorHeaderThree
        + StringBundle.getString("Reports.Heading.Highest") 
        + colorHeaderClose);
    write(colorHeaderThree
        + StringBundle.getString("Reports.Heading.Matches") 
        + colorHeaderClose);
    
    // These three headings match the three overall cells written for each team further down, in
    // the same order.
    if (showOverallRankings)
    {
    	write(colorHeaderThree
    			+ StringBundle.getString("Reports.Heading.QP") 
    			+ colorHeaderClose);

    	write(colorHeaderThree
    			+ StringBundle.getString("Reports.Heading.RP") 
    			+ colorHeaderClose);
  	
    	write(colorHeaderThree
    			+ StringBundle.getString("Reports.Heading.Matches") 
    			+ colorHeaderClose);
    }
    writeLine("</TR>");

    // go through the rankings list and add each entry
    boolean color = false;
    
    // Rows alternate background colours, starting with white for the first team and grey for the
    // second, because the flag starts false and flips on every row.
    for (Team currLine : rankings)
    {
      String currColor;

      if (!color)
      {
        currColor = backgroundColor2;
        color = true;
      }
      else
      {
        currColor = backgroundColor1;
        color = false;
      }
      
      write("<TR  ALIGN=CENTER>");
      //Write the rank of the team
      int rankVal = rankings.indexOf(currLine) + 1;
      // The rank is the team's position in the rankings list plus one, so the third team gets 3.
      // indexOf scans from the start of the list for every row.
      write(currColor + rankVal + "</TD>");
      //Write the team number
      write(currColor + currLine.getNumber() + "</TD>");
      //Do the same for the name
      write(currColor + currLine.getName() + "</TD>");
      //Write the Qualifying points
      write(currColor + currLine.getQualifyingPoints(true) + "</TD>");
      //Write the Ranking Points
      write(currColor + currLine.getRankingPoints(true) + "</TD>");
      //Write the Highest Match
      write(currColor + currLine.getHighestMatch(true) + "</TD>");
      //Get the number of matches
      write(currColor + currLine.getMatchesComplete(true) + "</TD>");
      
      // The overall cells use the same alternating colour as the rest of the row.
      if (showOverallRankings)
      {
          //Write the overall Qualifying points
          write(currColor + currLine.getOverallQP(true) + "</TD>");
          //Write the overall Ranking Points
          write(currColor + currLine.getOverallRP(true) + "</TD>");
          //Write the overall number of matches
          write(currColor + currLine.getOverallMatches(true) + "</TD>");
          
      }
      
      writeLine("</TR>");
      
    }

    // The table is closed before the definitions are written, so they appear below it as separate
    // paragraphs.
    writeLine("</TABLE></DIV>");
    String paragraph = "<P>";
    String endParagraph = "</P>";
    // close with the definitions
    writeLine("<hr>");
    writeLine(paragraph + StringBundle.getString("Reports.Rankings.QPDef") + endParagraph);
    writeLine(paragraph + StringBundle.getString("Reports.Rankings.RPDef") + endParagraph);
    writeLine(paragraph + StringBundle.getString("Reports.Rankings.HighestDef") + endParagraph);
    writeLine(paragraph + StringBundle.getString("Reports.Rankings.NumMatches") + endParagraph);
    
    // Needed to output all the rest of the HTML into the report
    try
    {
      // Flushes the base report's writer so the buffered HTML reaches the output. An IOException
      // here is only printed and is not passed to the caller.
      writer.flush();
    } 
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
  }
}
