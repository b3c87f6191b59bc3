/*
 * Orders teams by division, lowest first, then by standing at the current event via compareRank;
 * the filter flag chosen at construction is passed to every comparison.
 */
package com.dalderel.ftc.teams;

import java.io.Serializable;
import java.util.Comparator;

public class TeamComparator implements Comparator<Team>, Serializable {
	private static final long	serialVersionUID	= 1L;

	private final boolean		filter;

	public TeamComparator(final boolean filterIn) {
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
			result = left.compareRank(right, filter);
		}

		return result;
	}
}
