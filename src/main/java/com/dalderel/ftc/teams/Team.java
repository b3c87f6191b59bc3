/*
 * Holds one team's identity and location data, with a list of qualifying, ranking and raw scores
 * carried over from past events. Current-event results are not stored here: each points, score or
 * match-count query asks MatchController for the team's rank data, and gets nothing until
 * MatchController.initializationComplete is set. Teams are built from spreadsheet rows, from
 * pipe-delimited text through parseString, or from a data stream. createFileString writes fields
 * in the order parseString reads them. The rank comparisons break final ties with a random number
 * chosen per team, so sorting the same set twice gives the same order.
 */
package com.dalderel.ftc.teams;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.EventType;
import com.dalderel.ftc.matches.Match.TeamRankData;
import com.dalderel.ftc.matches.MatchController;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Observable;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class Team extends Observable implements TextReadWriteable {
	/**
	 * One saved match result; natural order puts the highest qualifying points first and breaks
	 * ties by the highest ranking points, and the raw score plays no part in the ordering.
	 */
	private class MatchScore implements Comparable<MatchScore> {
		private final int	qualifyingPoints;
		private final int	rankingPoints;
		private final int	score;

		MatchScore(final int qpIn, final int rpIn, final int scoreIn) {
			qualifyingPoints = qpIn;
			rankingPoints = rpIn;
			score = scoreIn;
		}

		/**
		 * Compares right against this, so the order is descending: for QP 2 against QP 0 the QP-2
		 * entry sorts first.
		 */
		@Override
		public int compareTo(final MatchScore right) {
			int result = 0;

			if (right.qualifyingPoints > qualifyingPoints) {
				result = 1;
			} else if (right.qualifyingPoints == qualifyingPoints) {
				result = Integer.valueOf(right.rankingPoints).compareTo(Integer.valueOf(rankingPoints));
			} else {
				result = -1;
			}

			return result;
		}

		/**
		 * Equality also needs the same enclosing Team, so equal numbers held by two teams are
		 * never equal.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final MatchScore other = (MatchScore) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (qualifyingPoints != other.qualifyingPoints)
				return false;
			if (rankingPoints != other.rankingPoints)
				return false;
			if (score != other.score)
				return false;
			return true;
		}

		private Team getOuterType() {
			return Team.this;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + qualifyingPoints;
			result = prime * result + rankingPoints;
			result = prime * result + score;
			return result;
		}
	}

	/**
	 * Returns a Team object from the given row, or null if the layout does not
	 * contain team data.
	 * 
	 * Layout:
	 * 
	 * Div | # | Name | School | City | State | Country | Advancing
	 */
	public static Team getTeamFromExcelRow(final Row row) {

		// Column indices follow the layout in the comment above; the number column alone decides
		// whether a Team is returned.
		final int divCol = 0;
		final int numberCol = 1;
		final int nameCol = 2;
		final int schoolCol = 3;
		final int cityCol = 4;
		final int stateCol = 5;
		final int countryCol = 6;
		final int advancingCol = 7;
		boolean valid = false;
		Team team = new Team();
		int number;

		Cell currCell = row.getCell(numberCol);
		if (currCell != null) {
			// pull and validate the number
			number = (int) currCell.getNumericCellValue();

			// A numeric cell is truncated to int by the cast, and a zero or negative number leaves
			// the row invalid.
			if (number > 0) {
				team.setNumber(number);

				// now set valid
				valid = true;
			}
		}

		// division
		currCell = row.getCell(divCol);
		if (currCell != null) {
			team.setDivision((int) currCell.getNumericCellValue());
		}

		// name
		currCell = row.getCell(nameCol);
		// Each text cell is used only when non-null and non-empty; otherwise the field keeps the "
		// " placeholder set by reset.
		if ((currCell != null) && (currCell.getStringCellValue() != null) && !(currCell.getStringCellValue().isEmpty())) {
			team.setName(currCell.getStringCellValue());
		}

		// school
		currCell = row.getCell(schoolCol);
		if ((currCell != null) && (currCell.getStringCellValue() != null) && !(currCell.getStringCellValue().isEmpty())) {
			team.setSchool(currCell.getStringCellValue());
		}

		// city
		currCell = row.getCell(cityCol);
		if ((currCell != null) && (currCell.getStringCellValue() != null) && !(currCell.getStringCellValue().isEmpty())) {
			team.setCity(currCell.getStringCellValue());
		}

		// state
		currCell = row.getCell(stateCol);
		if ((currCell != null) && (currCell.getStringCellValue() != null) && !(currCell.getStringCellValue().isEmpty())) {
			team.setState(currCell.getStringCellValue());
		}

		// country
		currCell = row.getCell(countryCol);
		if ((currCell != null) && (currCell.getStringCellValue() != null) && !(currCell.getStringCellValue().isEmpty())) {
			team.setCountry(currCell.getStringCellValue());
		}

		// already advanced
		currCell = row.getCell(advancingCol);
		if (currCell != null) {
			// A cell that does not hold a boolean throws IllegalStateException, so its text is
			// checked instead: "x", "yes", "true" or "Y" in any case mean advanced, and any other
			// text leaves the flag false.
			try {
				team.setAlreadyAdvanced(currCell.getBooleanCellValue());
			} catch (final IllegalStateException ise) {
				final String cellString = currCell.getStringCellValue();
				if ((cellString != null) && (("x".equalsIgnoreCase(cellString)) || ("yes".equalsIgnoreCase(cellString)) || ("true".equalsIgnoreCase(cellString)) || ("Y".equalsIgnoreCase(cellString)))) {
					team.setAlreadyAdvanced(true);
				}
			}
		}

		// The team is built in full before this check, but a row without a positive number still
		// yields null.
		if (valid == false) {
			team = null;
		}

		return team;
	}

	private int					number;

	private String				name;

	private int					division;
	private String				school;
	private String				city;
	private String				state;
	private String				country;
	private boolean				alreadyAdvanced;

	private boolean				participating;
	/**
	 * Random value in [0, 1) used as the last tie-break in both rank comparisons; it is drawn
	 * again on reset and copied by the copy constructor and mergeData, so a team keeps one value
	 * across comparisons.
	 */
	private Double				coinFlip				= Math.random();

	/**
	 * Scores from earlier events; parseString and mergeData add to it, and it is what
	 * createFileString writes out.
	 */
	private Vector<MatchScore>	historicalEventScores;

	/**
	 * How many of the best historical matches count toward a league championship's starting QP and
	 * RP.
	 */
	private static final int	MATCHES_IN_INITIAL_RANKINGS	= 10;

	public Team() {
		reset();
	}

	/**
	 * Copies every field; the score list is a new Vector, so adding to the copy's list leaves the
	 * source's list unchanged.
	 */
	public Team(final Team t) {
		number = t.number;
		name = t.name;
		division = t.division;
		school = t.school;
		city = t.city;
		state = t.state;
		country = t.country;
		coinFlip = t.coinFlip;
		alreadyAdvanced = t.alreadyAdvanced;
		participating = t.participating;

		historicalEventScores = new Vector<MatchScore>(t.historicalEventScores);
	}

	/**
	 * Ascending order by historical plus current QP, then by the same sum of RP, then by coin
	 * flip: with QP 10 against 12 the result is negative.
	 */
	public final int compareHistoricalRank(final Team in, final boolean filter) {
		Integer left = getOverallQP(filter);
		Integer right = in.getOverallQP(filter);
		int result = left.compareTo(right);
		if (result == 0) {
			left = getOverallRP(filter);
			right = in.getOverallRP(filter);
			result = left.compareTo(right);

			if (result == 0) {
				result = coinFlip.compareTo(in.getCoinFlip());
			}
		}
		return result;
	}

	/**
	 * Ascending order by current-event QP, then RP (both include the top historical matches at a
	 * league championship), then by match scores, then by coin flip.
	 */
	public final int compareRank(final Team in, final boolean filter) {
		Integer left = getQualifyingPoints(filter);
		Integer right = in.getQualifyingPoints(filter);
		int result = left.compareTo(right);
		if (result == 0) {
			left = getRankingPoints(filter);
			right = in.getRankingPoints(filter);
			result = left.compareTo(right);

			if (result == 0) {
				// Tie-break on match scores sorted highest first, one by one
				final Vector<TeamRankData> leftVectorUnsorted = getRankData(filter);
				// Both lists are sorted in the reverse of TeamRankData's natural order, so index 0
				// holds each team's first entry in that reversed order.
				TeamRankData[] leftSorted = new TeamRankData[leftVectorUnsorted.size()];
				leftSorted = leftVectorUnsorted.toArray(leftSorted);
				Arrays.sort(leftSorted, Collections.reverseOrder());

				final Vector<TeamRankData> rightVectorUnsorted = in.getRankData(filter);
				TeamRankData[] rightSorted = new TeamRankData[rightVectorUnsorted.size()];
				rightSorted = rightVectorUnsorted.toArray(rightSorted);
				Arrays.sort(rightSorted, Collections.reverseOrder());

				int index = 0;
				// Scores are compared pairwise until one differs or the shorter list runs out; for
				// left 90, 50 and right 90, 40 the first pair ties and 50 against 40 gives a
				// positive result.
				while ((result == 0) && (index < leftSorted.length) && (index < rightSorted.length)) {
					left = leftSorted[index].score;
					right = rightSorted[index].score;
					result = left.compareTo(right);

					index++;
				}

				// Equal score prefixes, including when one team has played more matches, fall
				// through to the coin flip.
				if (result == 0) {
					result = coinFlip.compareTo(in.getCoinFlip());
				}
			}
		}

		return result;
	}

	/**
	 * Orders by division, then by team number; the cast throws ClassCastException if the argument
	 * is not a Team.
	 */
	@Override
	public final int compareTo(final TextReadWriteable in) {
		// Sort by division, then by team number
		final Team temp = (Team) in;
		Integer left = division;
		Integer right = temp.getDivision();
		int result = left.compareTo(right);
		if (result == 0) {
			left = number;
			right = temp.getNumber();
			result = left.compareTo(right);
		}

		return result;
	}

	@Override
	public final String createFileString() {
		return createFileString(false);
	}

	/**
	 * Historical scores are always written; with includeCurrentEvent true, the current event's
	 * unfiltered results are added to the list as well, so a later parse treats them as history.
	 */
	public final String createFileString(final boolean includeCurrentEvent) {
		// Field order here must stay in step with parseString: division, number, name, school,
		// city, state, country, alreadyAdvanced, participating, then the score block.
		String returnVal = division + "|" + number + "|" + name + "|" + school + "|" + city + "|" + state + "|" + country + "|" + alreadyAdvanced + "|" + participating;

		returnVal += writeMatchScores(includeCurrentEvent);

		return returnVal;
	}

	/**
	 * Fields follow in this order: number, name, school, city, state, country, highest score, RP,
	 * QP, all taken from unfiltered rank data.
	 */
	public final String createSummaryString(final String delimiter) {
		String result;
		result = "" + number;
		if ((name != null) && (!name.isEmpty()) && (!name.equals(" "))) {
			result += (delimiter + name);
		} else {
			result += (delimiter + " ");
		}

		result += (delimiter + school + delimiter + city + delimiter + state + delimiter + country);
		result += (delimiter + getHighestMatch(false) + delimiter + getRankingPoints(false) + delimiter + getQualifyingPoints(false));

		return result;
	}

	/**
	 * Needs the same class and team number; a team whose own division is 0 also matches the same
	 * number in any division.
	 */
	@Override
	public final boolean equals(final Object in) {
		boolean result = false;

		if ((in != null) && (in.getClass() == this.getClass())) {
			final Team temp = (Team) in;
			final int num = temp.getNumber();
			final int div = temp.getDivision();
			if (((division == div) || (division == 0)) && (number == num)) {
				result = true;
			}
		}

		return result;
	}

	public final String getCity() {
		return city;
	}

	public final Double getCoinFlip() {
		return coinFlip;
	}

	public final String getCountry() {
		return country;
	}

	/**
	 * Sums the qp of each current-event entry, giving 0 before match data is ready.
	 */
	private int getCurrentQualifyingPoints(final boolean filter) {
		int qualifyingPoints = 0;
		final Vector<TeamRankData> rankData = getRankData(filter);

		for (final TeamRankData matchData : rankData) {
			qualifyingPoints += matchData.qp;
		}

		return qualifyingPoints;
	}

	private int getCurrentRankingPoints(final boolean filter) {
		int rankingPoints = 0;
		final Vector<TeamRankData> rankData = getRankData(filter);

		for (final TeamRankData matchData : rankData) {
			rankingPoints += matchData.rp;
		}

		return rankingPoints;
	}

	public final int getDivision() {
		return division;
	}

	/**
	 * Highest raw score in the current event; 0 when there are no matches or all scores are zero
	 * or negative.
	 */
	public final int getHighestMatch(final boolean filter) {
		int highestMatch = 0;
		final Vector<TeamRankData> rankData = getRankData(filter);
		for (final TeamRankData matchData : rankData) {
			if (matchData.score > highestMatch) {
				highestMatch = matchData.score;
			}
		}

		return highestMatch;
	}

	public final int getHistoricalMatches() {
		return historicalEventScores.size();
	}

	public final int getHistoricalQualificationPoints() {
		int qualificationPoints = 0;

		for (final MatchScore score : historicalEventScores) {
			qualificationPoints += score.qualifyingPoints;
		}

		return qualificationPoints;
	}

	public final int getHistoricalRankingPoints() {
		int rankingPoints = 0;

		for (final MatchScore score : historicalEventScores) {
			rankingPoints += score.rankingPoints;
		}

		return rankingPoints;
	}

	/**
	 * Sorts a copy of the historical scores best-first and sums the QP of at most the first
	 * MATCHES_IN_INITIAL_RANKINGS; with 12 saved matches only the best 10 count, with 3 all 3 do.
	 */
	public final int getInitialQualificationPoints() {
		// Initial qualification is top ranked MATCHES_IN_INITIAL_RANKINGS
		// matches
		MatchScore[] scoreArray = new MatchScore[historicalEventScores.size()];
		scoreArray = historicalEventScores.toArray(scoreArray);

		// Sort
		Arrays.sort(scoreArray);

		// Get running sum of qp
		int sum = 0;
		int qp = 0;
		// The counter named qp walks the array index, while items stops the sum after ten entries.
		for (int items = 0; qp < scoreArray.length; qp++) {

			if (items < MATCHES_IN_INITIAL_RANKINGS) {
				sum += scoreArray[qp].qualifyingPoints;
				items++;
			} else {
				break;
			}
		}

		return sum;
	}

	/**
	 * Same selection as getInitialQualificationPoints, summing RP from matches ordered by QP
	 * first, so the ten chosen are not always the ten with the highest RP.
	 */
	public final int getInitialRankingPoints() {
		// Initial ranking is top ranked MATCHES_IN_INITIAL_RANKINGS
		// matches
		MatchScore[] scoreArray = new MatchScore[historicalEventScores.size()];
		scoreArray = historicalEventScores.toArray(scoreArray);

		// Sort
		Arrays.sort(scoreArray);

		// Get running sum of rp
		int sum = 0;
		int rp = 0;
		for (int items = 0; rp < scoreArray.length; rp++) {

			if (items < MATCHES_IN_INITIAL_RANKINGS) {
				sum += scoreArray[rp].rankingPoints;
				items++;
			} else {
				break;
			}
		}

		return sum;
	}

	public final int getMatchesComplete(final boolean filter) {
		return getRankData(filter).size();
	}

	public final String getName() {
		return name;
	}

	public final int getNumber() {
		return number;
	}

	/**
	 * All historical matches plus current-event matches, which depend on filter.
	 */
	public final int getOverallMatches(final boolean filter) {
		return getMatchesComplete(filter) + getHistoricalMatches();
	}

	/**
	 * Every historical match counts here, not only the best ten used by getQualifyingPoints.
	 */
	public final int getOverallQP(final boolean filter) {
		return getHistoricalQualificationPoints() + getCurrentQualifyingPoints(filter);
	}

	public final int getOverallRP(final boolean filter) {
		return getHistoricalRankingPoints() + getCurrentRankingPoints(filter);
	}

	/**
	 * At a league championship the best historical matches form a starting total; at any other
	 * event type only current-event QP counts.
	 */
	public final int getQualifyingPoints(final boolean filter) {
		int qualifyingPoints = 0;

		if (DivisionController.getInstance().getType() == EventType.LEAGUE_CHAMPIONSHIP) {
			qualifyingPoints += getInitialQualificationPoints();
		}

		qualifyingPoints += getCurrentQualifyingPoints(filter);
		return qualifyingPoints;
	}

	/**
	 * Returns an empty Vector until MatchController is initialized; otherwise asks it for this
	 * team number's results, with filter passed on.
	 */
	private Vector<TeamRankData> getRankData(final boolean filter) {
		Vector<TeamRankData> rankingData = new Vector<TeamRankData>();
		if (MatchController.initializationComplete) {
			rankingData = MatchController.getInstance().getRankingDataForTeam(number, filter);
		}

		return rankingData;
	}

	public final int getRankingPoints(final boolean filter) {
		int rankingPoints = 0;

		if (DivisionController.getInstance().getType() == EventType.LEAGUE_CHAMPIONSHIP) {
			rankingPoints += getInitialRankingPoints();
		}

		rankingPoints += getCurrentRankingPoints(filter);
		return rankingPoints;
	}

	public final String getSchool() {
		return school;
	}

	public final String getState() {
		return state;
	}

	@Override
	public final int hashCode() {
		int hash = 3;
		hash = 59 * hash + number;
		hash = 59 * hash + division;
		return hash;
	}

	public final boolean isAlreadyAdvanced() {
		return alreadyAdvanced;
	}

	public final boolean isParticipating() {
		return participating;
	}

	/**
	 * Merges information from a supplied team. Team before MUST equal Team
	 * After.
	 */
	public final void mergeData(final Team mergeTeam) {
		// Text fields are overwritten and the flags are ORed; division and number stay as they
		// are, and historical scores are appended, so merging the same team twice counts its
		// scores twice.
		name = mergeTeam.name;
		school = mergeTeam.school;
		city = mergeTeam.city;
		state = mergeTeam.state;
		country = mergeTeam.country;
		alreadyAdvanced = alreadyAdvanced || mergeTeam.alreadyAdvanced;
		participating = participating || mergeTeam.participating;
		coinFlip = mergeTeam.coinFlip;
		historicalEventScores.addAll(mergeTeam.historicalEventScores);
	}

	/**
	 * Reads fields in the order createFileString writes them.
	 */
	@Override
	public final boolean parseString(final StringTokenizerHelper s) {
		boolean success = false;
		division = s.readNextInt();
		number = s.readNextInt();
		name = s.readNextString();

		// The success flag is captured after the first three reads, so failures in later fields do
		// not change the return value.
		success = s.getSuccess();
		school = s.readNextString();
		city = s.readNextString();
		state = s.readNextString();
		country = s.readNextString();
		alreadyAdvanced = s.readNextBoolean();
		participating = s.readNextBoolean();
		readMatchVector(s);

		return success;
	}

	/**
	 * Reads a count, then that many qp, rp, raw triples, appending each to the existing historical
	 * list.
	 */
	private void readMatchVector(final StringTokenizerHelper helper) {
		final int size = helper.readNextInt();
		for (int i = 0; i < size; i++) {
			final int qp = helper.readNextInt();
			final int rp = helper.readNextInt();
			final int raw = helper.readNextInt();
			final MatchScore score = new MatchScore(qp, rp, raw);
			historicalEventScores.add(score);
		}
	}

	/**
	 * Reads only the seven identity and location fields, in send's order; an IOException is
	 * printed and fields read before it keep their new values.
	 */
	public final void receive(final DataInputStream in) {
		try {
			division = in.readInt();
			number = in.readInt();
			name = in.readUTF();
			school = in.readUTF();
			city = in.readUTF();
			state = in.readUTF();
			country = in.readUTF();
		} catch (final IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Copies identity, location and both flags, but leaves this team's coin flip and historical
	 * scores untouched.
	 */
	public final void replaceInfo(final Team in) {
		division = in.division;
		number = in.number;
		name = in.name;
		school = in.school;
		city = in.city;
		state = in.state;
		country = in.country;
		alreadyAdvanced = in.alreadyAdvanced;
		participating = in.participating;
	}

	/**
	 * Placeholders are a single space rather than empty text, and participating starts true.
	 */
	@Override
	public final void reset() {
		number = 0;
		name = " ";
		division = 0;
		school = " ";
		city = " ";
		state = " ";
		country = " ";
		coinFlip = Math.random();
		alreadyAdvanced = false;
		participating = true;
		historicalEventScores = new Vector<MatchScore>();
	}

	/**
	 * Clears nothing itself; it only marks the team changed and notifies observers.
	 */
	public final void resetCurrentEventData() {
		setChanged();
		notifyObservers();
	}

	/**
	 * Writes the seven fields receive reads, in the same order; flags and scores are not sent.
	 */
	public final void send(final DataOutputStream out) {
		try {
			out.writeInt(division);
			out.writeInt(number);
			out.writeUTF(name);
			out.writeUTF(school);
			out.writeUTF(city);
			out.writeUTF(state);
			out.writeUTF(country);
		} catch (final IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public final void setAlreadyAdvanced(final boolean advanced) {
		alreadyAdvanced = advanced;
	}

	public final void setCity(final String in) {
		if ((in == null) || (in.equals(""))) {
			city = " ";
		} else {
			city = in;
		}
	}

	public final void setCountry(final String in) {
		if ((in == null) || (in.equals(""))) {
			country = " ";
		} else {
			country = in;
		}
	}

	public final void setDivision(final int in) {
		division = in;
	}

	/**
	 * Null or empty input becomes " ", the placeholder that toString and createSummaryString treat
	 * as having no name; the other text setters do the same.
	 */
	public final void setName(final String in) {
		if ((in == null) || (in.equals(""))) {
			name = " ";
		} else {
			name = in;
		}
	}

	public final void setNumber(final int in) {
		number = in;
	}

	public final void setParticipating(final boolean here) {
		participating = here;
	}

	public final void setSchool(final String in) {
		if ((in == null) || (in.equals(""))) {
			school = " ";
		} else {
			school = in;
		}
	}

	public final void setState(final String in) {
		if ((in == null) || (in.equals(""))) {
			state = " ";
		} else {
			state = in;
		}
	}

	/**
	 * Number alone, or "number, name" when a real name is set, for example "1234" or "1234,
	 * Gears".
	 */
	@Override
	public final String toString() {
		String retval;

		retval = number + "";
		if ((name != null) && (!name.isEmpty()) && (!name.equals(" "))) {
			retval += (", " + name);
		}

		return retval;
	}

	/**
	 * Produces "|count" followed by "|qp|rp|score" for each entry; for two historical scores
	 * (2,5,80) and (0,3,40) the output is "|2|2|5|80|0|3|40".
	 */
	private String writeMatchScores(final boolean includeCurrentEvent) {
		final Vector<TeamRankData> currentEventScores = getRankData(false);

		// Current-event results are read unfiltered whether or not they are included.
		final int size = historicalEventScores.size() + (includeCurrentEvent ? currentEventScores.size() : 0);

		final Vector<MatchScore> scoresToWrite = new Vector<MatchScore>(size);
		scoresToWrite.addAll(historicalEventScores);

		if (includeCurrentEvent) {
			final Vector<MatchScore> currentScores = new Vector<MatchScore>(currentEventScores.size());

			for (final TeamRankData currentMatch : currentEventScores) {
				final MatchScore newMatch = new MatchScore(currentMatch.qp, currentMatch.rp, currentMatch.score);
				scoresToWrite.add(newMatch);
			}

			scoresToWrite.addAll(currentScores);
		}
		final StringBuffer buff = new StringBuffer("|");
		buff.append(scoresToWrite.size());

		for (final MatchScore score : scoresToWrite) {
			buff.append("|");
			buff.append(score.qualifyingPoints);

			buff.append("|");
			buff.append(score.rankingPoints);

			buff.append("|");
			buff.append(score.score);
		}

		return buff.toString();
	}
}
