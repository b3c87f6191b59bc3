package com.dalderel.ftc.matches;

import com.FIRST.FTC.Common.Enumerations;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Describes a set of elimination matches
 * 
 *         <b>description</b><br>
 *         A contiguous set of elimination matches
 */
public class EliminationMatchStructure {

	/**
	 * Sentinel stored as the winner when a series is not played because the alliance count gives a
	 * bye.
	 */
	public static final int			RED_BYE			= -1;
	public static final int			NO_WINNER		= 0;
	public static final int			RED_WINNER		= 1;
	public static final int			BLUE_WINNER		= 2;

	private int						redAlliance;
	private int						blueAlliance;
	private int						winner;
	private Enumerations.MatchType	type			= Enumerations.MatchType.SEMIFINAL;
	private int						series			= 0;

	/**
	 * Basic ctor, sets winner to be no winner
	 */
	public EliminationMatchStructure() {
		this.redAlliance = 0;
		this.blueAlliance = 0;
		this.winner = NO_WINNER;
	}

	/**
	 * Determine the winner based on the wins
	 * 
	 * @param redWins
	 * @param blueWins
	 */
	public final void determineWinner(int redWins,
									  int blueWins) {

		// A bye is checked first, so a redWins of RED_BYE wins over any blueWins value.
		if (redWins == RED_BYE) {
			this.winner = RED_BYE;
		}
		else 
			if ((redWins < 2) && (blueWins < 2)) {
				this.winner = NO_WINNER;
			}
			else 
				if (redWins < blueWins) {
					this.winner = BLUE_WINNER;
				}
				else {
					this.winner = RED_WINNER;
				}
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Equality uses only type and series; alliances and winner are ignored, so two ladders'
		// SF.1 entries compare equal.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final EliminationMatchStructure other = (EliminationMatchStructure) obj;
		if (this.type != other.type) {
			return false;
		}
		if (this.series != other.series) {
			return false;
		}
		return true;
	}

	/**
	 * @return Returns the blueAlliance.
	 */
	public final int getBlueAlliance() {
		return this.blueAlliance;
	}

	/**
	 * @return Returns the redAlliance.
	 */
	public final int getRedAlliance() {
		return this.redAlliance;
	}

	/**
	 * @return Returns the series.
	 */
	public final int getSeries() {
		return this.series;
	}

	/**
	 * @return Returns the type.
	 */
	public final Enumerations.MatchType getType() {
		return this.type;
	}

	/**
	 * @return Returns the winner.
	 */
	public final int getWinner() {
		return this.winner;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		// Hashes the same two fields equals compares, keeping the hash/equals contract.
		int hash = 7;
		hash = 61 * hash + ((this.type != null) ? this.type.hashCode() : 0);
		hash = 61 * hash + this.series;
		return hash;
	}

	/**
	 * @param in the data stream to receive data on
	 */
	public final void receive(DataInputStream in) {
		// Reads five ints in the same order send writes them; changing either order breaks
		// interchange.
		try {
			this.redAlliance = in.readInt();
			this.blueAlliance = in.readInt();
			this.winner = in.readInt();
			this.series = in.readInt();

			final int temp = in.readInt();
			// The type is matched by ordinal; an ordinal with no matching constant leaves the
			// previous type in place.
			for (Enumerations.MatchType mtTemp : Enumerations.MatchType.values()) {
				if (temp == mtTemp.ordinal()) {
					this.type = mtTemp;
				}
			}
		}
		catch (IOException ioe) {
			// A read failure is only printed, so fields read before it keep their new values and
			// the rest keep their old ones.
			ioe.printStackTrace();
		}
	}

	/**
	 * Use to send this structure on the parameter stream for interchange with
	 * external items
	 * 
	 * @param out the data stream to send the structure to
	 */
	public final void send(DataOutputStream out) {
		try {
			// Wire layout is five 4-byte ints (20 bytes): red, blue, winner, series, type ordinal.
			out.writeInt(this.redAlliance);
			out.writeInt(this.blueAlliance);
			out.writeInt(this.winner);
			out.writeInt(this.series);
			out.writeInt(this.type.ordinal());
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * @param in The blueAlliance to set.
	 */
	public final void setBlueAlliance(int in) {
		this.blueAlliance = in;
	}

	/**
	 * @param in The redAlliance to set.
	 */
	public final void setRedAlliance(int in) {
		this.redAlliance = in;
	}

	/**
	 * @param in The series to set.
	 */
	public final void setSeries(int in) {
		this.series = in;
	}

	/**
	 * @param in The type to set.
	 */
	public final void setType(Enumerations.MatchType in) {
		this.type = in;
	}
}
