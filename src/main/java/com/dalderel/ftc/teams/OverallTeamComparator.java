/*
 * Orders teams by division number, lowest first, and within a division by accumulated historical
 * plus current-event points via compareHistoricalRank; the filter flag is fixed at construction
 * and passed through to every comparison.
 */
package com.dalderel.ftc.teams;

import java.io.Serializable;
import java.util.Comparator;

public class OverallTeamComparator implements Comparator<Team>, Serializable {
	private static final long	serialVersionUID	= 1L;

	private final boolean		filter;

	public OverallTeamComparator(final boolean filterIn) {
		filter = filterIn;
	}

	@Override
	public final int compare(final Team left, final Team right) {
		int result = -1;
		final int lDiv = left.getDivision();
		final int rDiv = right.getDivision();

		if (lDiv > rDiv) {
			result = 1;
		} else if (lDiv < rDiv) {
			result = -1;
		} else {
			// Same division, so the order falls to QP, then RP, then the team's random coin flip.
			result = left.compareHistoricalRank(right, filter);
		}

		return result;
	}
}
