/*
 * Holds one award: its name, boilerplate and script texts, required and ordered flags, up to three
 * placed teams or a free-text winner for a non-team award, and a random ordering of the three
 * places. It saves and loads itself as one pipe-delimited line through createFileString and
 * parseString, which must keep the same field order. It travels over a data stream through send
 * and receive, whose orders must also match. reset sets the blank state used by both constructors,
 * with three new Team objects and a fresh shuffle, and equality, hashing and sorting use only the
 * name.
 */
package com.dalderel.ftc.awards;

import com.dalderel.StringTokenizerHelper;
import com.dalderel.TextReadWriteable;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

public class Award implements TextReadWriteable {

	/**
	 * A single space, not an empty string, marks unset texts and a missing non-team winner, and
	 * isWinnerSelected compares against it.
	 */
	private final static String EMPTY_STRING = " ";
	/**
	 * Number of places tracked, and WINNER, SECOND and THIRD are indexes into top.
	 */
	public final static int TOP_CHOICES = 3;

	public final static int WINNER = 0;
	public final static int SECOND = 1;
	public final static int THIRD = 2;
	private String name;
	private String boilerplate;
	private String script;
	private Vector<Team> top;
	private boolean nonTeamAward;
	private String nonTeamWinner;
	private boolean required;
	private boolean ordered;
	/**
	 * A permutation of 0 to TOP_CHOICES-1, made in reset or read by receive.
	 */
	private int[] randomOrder;

	public Award() {
		this.name = " ";
		this.reset();
	}

	public Award( final String in ) {
		this.name = in;
		this.reset();
	}

	@Override
	public final int compareTo( final TextReadWriteable o ) {
		// Sorts by name alone, and o must be an Award.
		return this.name.compareTo( ( ( Award ) o ).name );
	}

	@Override
	public final String createFileString() {
		// Field order is name, count, required, ordered, boilerplate, script, nonTeamAward and
		// nonTeamWinner, then one team number per entry in top. For example, Think|3|true|false| |
		// |false| |4567|89|1234.
		final StringBuffer ret = new StringBuffer();
		ret.append( this.name );
		ret.append( "|" );
		ret.append( this.top.size() );
		ret.append( "|" );
		ret.append( this.required );
		ret.append( "|" );
		ret.append( this.ordered );
		ret.append( "|" );
		ret.append( this.boilerplate );
		ret.append( "|" );
		ret.append( this.script );
		ret.append( "|" );
		ret.append( this.nonTeamAward );
		ret.append( "|" );
		ret.append( this.nonTeamWinner );

		for ( final Team t : this.top ) {
			ret.append( "|" );
			ret.append( t.getNumber() );
		}

		return ret.toString();
	}

	/**
	 * Always yields five fields: the name, three team numbers with 0 for each place top lacks, and
	 * the non-team winner or a space. With delimiter "," and top holding only team 4567, the
	 * result is Think,4567,0,0 followed by a comma and a space.
	 */
	public final String createSummaryString( final String delimiter ) {
		String result = this.name;

		if ( ( this.top == null ) || ( this.top.size() <= 0 ) ) {
			result += delimiter + "0" + delimiter + "0" + delimiter + "0";
		} else {
			result += delimiter + this.top.elementAt( 0 ).getNumber();

			if ( this.top.size() > 1 ) {
				result += delimiter + this.top.elementAt( 1 ).getNumber();
			} else {
				result += delimiter + "0";
			}

			if ( this.top.size() > 2 ) {
				result += delimiter + this.top.elementAt( 2 ).getNumber();
			} else {
				result += delimiter + "0";
			}
		}

		if ( this.nonTeamAward && ( this.nonTeamWinner != null ) ) {
			result += delimiter + this.nonTeamWinner;
		} else {
			result += delimiter + " ";
		}

		return result;
	}

	@Override
	public final boolean equals( final Object obj ) {
		if ( obj == null ) {
			return false;
		}
		// Only the name is compared, matching hashCode, so awards with different winners are still
		// equal.
		if ( this.getClass() != obj.getClass() ) {
			return false;
		}
		final Award other = ( Award ) obj;
		if ( ( this.name == null ) ? other.name != null : !this.name.equals( other.name ) ) {
			return false;
		}
		return true;
	}

	/**
	 * @return the boilerplate
	 */
	public final String getBoilerplate() {
		return this.boilerplate;
	}

	public final String getName() {
		return this.name;
	}

	public final String getNonTeamWinner() {
		return this.nonTeamWinner;
	}

	public final Team getPlace( final int place ) {
		Team temp = null;

		// Out-of-range places and null entries both yield a new Team instead of null.
		if ( ( place >= 0 ) && ( place < Award.TOP_CHOICES ) ) {
			temp = this.top.elementAt( place );
		}

		if ( temp == null ) {
			temp = new Team();
		}

		return temp;
	}

	public final int getRandomIndex( final int index ) {
		int result = index;
		// Indexes past the permutation map to themselves.
		if ( index < this.randomOrder.length ) {
			result = this.randomOrder[index];
		}
		return result;
	}

	public final int[] getRandomOrder() {
		// Returns a copy, so callers cannot reorder this award's array.
		return Arrays.copyOf( this.randomOrder, Award.TOP_CHOICES );
	}

	/**
	 * @return the script
	 */
	public final String getScript() {
		return this.script;
	}

	public final Vector<Team> getTop() {
		return this.top;
	}

	public final Team getWinner() {
		return this.top.elementAt( 0 );
	}

	@Override
	public final int hashCode() {
		int hash = 3;
		hash = 67 * hash + ( this.name != null ? this.name.hashCode() : 0 );
		return hash;
	}

	/**
	 * @return the nonTeamAward
	 */
	public final boolean isNonTeamAward() {
		return this.nonTeamAward;
	}

	/**
	 * @return the ordered
	 */
	public final boolean isOrdered() {
		return this.ordered;
	}

	public final boolean isRequired() {
		return this.required;
	}

	public final boolean isWinnerSelected() {
		boolean result = false;

		// A team award counts as decided once its first entry has a team number other than 0. A
		// non-team award counts once its winner text differs from the single-space marker.
		if ( !this.nonTeamAward ) {
			// A team award
			if ( this.top.elementAt( 0 ).getNumber() != 0 ) {
				result = true;
			}
		} else {
			// A non-team award
			if ( !Award.EMPTY_STRING.equals( this.nonTeamWinner ) ) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public final boolean parseString( final StringTokenizerHelper s ) {
		this.name = s.readNextString();

		final int topSize = s.readNextInt();
		this.required = s.readNextBoolean();
		this.ordered = s.readNextBoolean();
		this.boilerplate = s.readNextString();
		this.script = s.readNextString();
		// The flag is read as text and parsed with Boolean.valueOf, so anything but "true" in any
		// letter case gives false.
		this.nonTeamAward = Boolean.valueOf( s.readNextString() );
		this.nonTeamWinner = s.readNextString();

		// top is rebuilt only when every header field parsed. Otherwise the old list is kept and
		// false is returned.
		if ( s.getSuccess() ) {
			this.top = new Vector<>( topSize );

			for ( int i = 0; i < topSize; ++i ) {
				final int tempNumber = s.readNextInt();

				// Team numbers unknown to TeamController become new Team objects, so top keeps
				// topSize entries.
				Team tempTeam = TeamController.getInstance().getTeam( tempNumber );
				if ( tempTeam == null ) {
					tempTeam = new Team();
				}

				this.top.add( tempTeam );
			}
		}

		return s.getSuccess();
	}

	/**
	 * Reads fields in the order send writes them and always reads three teams, while boilerplate,
	 * script and required do not travel over the stream. On IOException the trace is printed, and
	 * fields already read keep their new values.
	 */
	public final void receive( final DataInputStream in ) {
		try {
			this.name = in.readUTF();
			this.nonTeamAward = in.readBoolean();
			this.ordered = in.readBoolean();
			this.nonTeamWinner = in.readUTF();
			for ( int i = 0; i < Award.TOP_CHOICES; ++i ) {
				this.randomOrder[i] = in.readInt();
			}

			this.top = new Vector<>( Award.TOP_CHOICES );
			for ( int i = 0; i < Award.TOP_CHOICES; ++i ) {
				final Team temp = new Team();
				temp.receive( in );
				this.top.add( temp );
			}
		} catch ( final IOException ioe ) {
			ioe.printStackTrace();
		}
	}

	@Override
	public final void reset() {
		this.boilerplate = Award.EMPTY_STRING;
		this.script = Award.EMPTY_STRING;
		this.required = false;
		this.ordered = false;

		this.top = new Vector<>( Award.TOP_CHOICES );
		for ( int i = 0; i < Award.TOP_CHOICES; ++i ) {
			final Team temp = new Team();
			this.top.add( temp );
		}

		this.nonTeamAward = false;
		this.nonTeamWinner = Award.EMPTY_STRING;

		final Vector<Integer> temp = new Vector<>( Award.TOP_CHOICES );
		for ( int i = 0; i < Award.TOP_CHOICES; ++i ) {
			temp.add( i );
		}

		// Draws the three place indexes without replacement. With draws 2 then 0, temp [0,1,2]
		// gives 2 and [0,1] gives 0, and the one left, 1, fills the last slot, so randomOrder is
		// {2,0,1}.
		final Random r = new Random();
		this.randomOrder = new int[Award.TOP_CHOICES];
		for ( int i = 0; i < ( Award.TOP_CHOICES - 1 ); ++i ) {
			final int idx = r.nextInt( Award.TOP_CHOICES - i );
			this.randomOrder[i] = temp.remove( idx );
		}

		this.randomOrder[Award.TOP_CHOICES - 1] = temp.remove( 0 );
	}

	public final void send( final DataOutputStream out ) {
		try {
			out.writeUTF( this.name );
			out.writeBoolean( this.nonTeamAward );
			out.writeBoolean( this.ordered );
			out.writeUTF( this.nonTeamWinner );
			// Writes every int in randomOrder and every team in top, so receive lines up only when
			// both hold three entries.
			for ( final int i : this.randomOrder ) {
				out.writeInt( i );
			}

			for ( final Team t : this.top ) {
				t.send( out );
			}
		} catch ( final IOException ioe ) {
			ioe.printStackTrace();
		}
	}

	/**
	 * @param boilerplateIn the boilerplate to set
	 */
	public final void setBoilerplate( final String boilerplateIn ) {
		this.boilerplate = boilerplateIn;
	}

	public final void setName( final String in ) {
		this.name = in;
	}

	/**
	 * @param nonTeamAwardIn the nonTeamAward to set
	 */
	public final void setNonTeamAward( final boolean nonTeamAwardIn ) {
		this.nonTeamAward = nonTeamAwardIn;
	}

	/**
	 * @param nonTeamWinnerIn the nonTeamWinner to set
	 */
	public final void setNonTeamWinner( final String nonTeamWinnerIn ) {
		this.nonTeamWinner = nonTeamWinnerIn;
	}

	/**
	 * @param orderedIn the ordered to set
	 */
	public final void setOrdered( final boolean orderedIn ) {
		this.ordered = orderedIn;
	}

	/**
	 * Places outside 0 to 2 are ignored.
	 */
	public final void setPlace( final int place, final Team team ) {
		if ( ( place >= 0 ) && ( place < Award.TOP_CHOICES ) ) {
			this.top.set( place, team );
		}
	}

	public final void setRequired( final boolean isRequired ) {
		this.required = isRequired;
	}

	/**
	 * @param scriptIn the script to set
	 */
	public final void setScript( final String scriptIn ) {
		this.script = scriptIn;
	}

	public final void setTop( final Vector<Team> topIn ) {
		this.top = topIn;
	}

	/**
	 * A null winner leaves the current first place unchanged.
	 */
	public final void setWinner( final Team winner ) {
		if ( winner != null ) {
			this.top.set( 0, winner );
		}
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
