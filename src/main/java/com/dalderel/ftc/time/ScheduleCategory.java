/*
 * Fixed set of schedule categories, each holding display text looked up from StringBundle once
 * when the enum loads. ScheduleController uses that text as both its map key and its file key.
 */
package com.dalderel.ftc.time;

import com.dalderel.ftc.StringBundle;

public enum ScheduleCategory {
	OTHER(StringBundle.getString("general.Other")),
	QUALIFICATION(StringBundle.getString("general.Matches")),
	PRACTICE(StringBundle.getString("MatchType.Practice")),
	ELIMINATION(StringBundle.getString("MatchType.Elimination")),
	JUDGING(StringBundle.getString("general.Judging")),
	INSPECTIONS(StringBundle.getString("general.Inspection"));

	private String category;
	
	ScheduleCategory(String category) {
		this.category = category;
	}
	
	public String getCategory() {
		return this.category;
	}
}
