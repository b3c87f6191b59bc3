/*
 * Writes the advancement report as an HTML table that pairs each criterion, numbered from 1, with
 * its team, in the order the award controller lists them.
 */
package com.dalderel.ftc.awards;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.reporting.BaseReport;

import java.io.IOException;
import java.util.ArrayList;

public final class TeamAdvancementReport extends BaseReport {
	
	public TeamAdvancementReport() {
		super(StringBundle.getString("Reports.Advancement.Title"), true);
	}

	public void printReportData() {
		
		ArrayList<AwardController.AdvancementCriteria> list = AwardController.getInstance().getAdvancementList();
		
		// Team numbers already printed as plain entries in this report, used to mark later
		// repeats.
		ArrayList<Integer> teamsAdded = new ArrayList<Integer>(list.size());
		
		int row = 1;
		
		// Set up table and column headings
		writeLine("<DIV ALIGN=CENTER><TABLE BORDER=2 CELLPADDING=5 CELLSPACING=1 WIDTH=75%>");
		
		String thTag = "<TH ALIGH=CENTER>";
		String thClose = "</TH>";

		String tdTag = "<TD>";
		String tdCenterTag = "<TD ALIGN=CENTER>";
		String tdClose = "</TD>";
		
		String trTag = "<TR>";
		String trClose = "</TR>";
		
		write(trTag + thTag);
		write(StringBundle.getString("Reports.Advancement.Criteria"));
		write(thClose + thTag);
		write(StringBundle.getString("Reports.Heading.TeamNumber"));
		writeLine(thClose + trClose);
		
		for ( AwardController.AdvancementCriteria criteria : list ) {
			
			write(trTag + tdTag);
			
			write(row + ". " + criteria.getCriteria());
			
			write(tdClose + tdCenterTag);
			
			int team = criteria.getTeam().getNumber();
			
			// A zero or negative team number means no team was picked for this criterion.
			if ( team > 0 ) {
				
				// An already-advanced team gets the qualified message, is never added to
				// teamsAdded, and skips the repeat check.
				if ( criteria.getTeam().isAlreadyAdvanced() ) {
					
					write( StringBundle.getFormattedString("Reports.Advancement.Qualified", team) );
					
				} else {
					
					if ( teamsAdded.contains(team)) {
						
						write( StringBundle.getFormattedString("Reports.Advancement.Earlier", team));
						
					} else {
						
						teamsAdded.add(team);
						
						write(team + "");
						
					}
					
					
					
				}
				
			} else {
				
				write( StringBundle.getString("Reports.Advancement.NoTeam") );
				
			}
			
			writeLine(tdClose + trClose);
			
			row++;
			
		}
		
		// Flushes so the whole table reaches the writer's target; a failure is only printed, not
		// rethrown.
		try {
			
			writer.flush();
			
		} catch (IOException ioe ) { ioe.printStackTrace(); }
		
		
	}
	
}
