package com.dalderel.ftc.messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Vector;

/**
 * This class defines a message for providing the Field Control system with team/alliance selection information.
 */
public final class AllianceSelectionMessage extends BaseMessage
{
    // These are the static constants for determining the number of items in each array.
    private static final int ALLIANCES = 8;
    /**
     * These values are only initial Vector capacities. The vectors grow past them, and receive
     * replaces them with default-capacity vectors.
     */
    private static final int TEAMS = 20;

    /**
     * Internal class that defines a Team structure.
     */
    private class TeamStructure implements Comparable<TeamStructure>
    {
        private int teamNumber;
        private int rank;

        public TeamStructure()
        {
            division = 0;
            teamNumber = 0;
            rank = 0;
        }

        public TeamStructure( int num )
        {
            teamNumber = num;
            rank = 0;
        }

        @Override
        public int compareTo( TeamStructure arg0 )
        {
            Integer left = teamNumber;
            Integer right = arg0.getTeamNumber();

            return left.compareTo( right );
        }

        @Override
        public boolean equals( Object obj )
        {
            if ( obj == null )
            {
                return false;
            }
            if ( getClass() != obj.getClass() )
            {
                return false;
            }

            final TeamStructure other = (TeamStructure) obj;
            if ( this.teamNumber != other.teamNumber )
            {
                return false;
            }

            return true;
        }

        public int getRank()
        {
            return rank;
        }

        public int getTeamNumber()
        {
            return teamNumber;
        }

        @Override
        public int hashCode()
        {
            int hash = 5;
            hash = 73 * hash + this.teamNumber;
            return hash;
        }

        /**
         * The team number is read before the rank, matching send. On an IOException the trace is
         * printed and the fields keep whatever was read so far.
         */
        public void receive( DataInputStream in )
        {
            try
            {
                teamNumber = in.readInt();
                rank = in.readInt();
            }
            catch ( IOException ioe )
            {
                ioe.printStackTrace();
            }
        }

        public void send( DataOutputStream out )
        {
            try
            {
                out.writeInt( teamNumber );
                out.writeInt( rank );
            }
            catch ( IOException ioe )
            {
                ioe.printStackTrace();
            }
        }

        public void setRank( int in )
        {
            rank = in;
        }
    }

    // Message body
    private int teamsPerAlliance;
    private Vector<AllianceStructure> allianceInfo;
    private Vector<TeamStructure> teamInfo;

    /**
     * Constructor. Sets up the message ID.
     */
    public AllianceSelectionMessage()
    {
        // The base constructor leaves messageID unset, so this constructor assigns this message's
        // own ID.
        super();
        messageID = 10005;
        allianceInfo = new Vector<AllianceStructure>( ALLIANCES );
        teamInfo = new Vector<TeamStructure>( TEAMS );
    }

    /**
     * Constructor. Sets up the message.
     *
     * @param message - BaseMessage containing the information required to set up the Base Message elements.
     */
    public AllianceSelectionMessage( BaseMessage message )
    {
        // messageID comes from the copied BaseMessage, not from this class's ID.
        super( message );
        allianceInfo = new Vector<AllianceStructure>( ALLIANCES );
        teamInfo = new Vector<TeamStructure>( TEAMS );
    }

    /**
     * This method will return the team number of the captain of the indicated alliance.
     *
     * @param alliance - index of the alliance.
     * @return team number of the captain, or 0 if not found.
     */
    public int getAllianceCaptain( int alliance )
    {
        // The probe holds only the alliance number. indexOf matches by number because
        // AllianceStructure.equals compares only that field.
        AllianceStructure find = new AllianceStructure( alliance );

        int idx = allianceInfo.indexOf( find );

        if ( idx != -1 )
        {
            find = allianceInfo.elementAt( idx );
            return find.getCaptain();
        }
        else
        {
            // A missing alliance returns 0, the same value as a stored captain of 0, so callers
            // cannot tell the two cases apart.
            return 0;
        }
    }

    /**
     * This method will return the team number of the first pick of the indicated alliance.
     *
     * @param alliance - index of the alliance.
     * @return team number of the first pick, or 0 if not found.
     */
    public int getAlliancePick1( int alliance )
    {
        AllianceStructure find = new AllianceStructure( alliance );

        int idx = allianceInfo.indexOf( find );

        if ( idx != -1 )
        {
            find = allianceInfo.elementAt( idx );
            return find.getPick1();
        }
        else
        {
            return 0;
        }
    }

    /**
     * This method will return the team number of the second pick of the indicated alliance.
     *
     * @param alliance - index of the alliance.
     * @return team number of the second pick, or 0 if not found.
     */
    public int getAlliancePick2( int alliance )
    {
        AllianceStructure find = new AllianceStructure( alliance );

        int idx = allianceInfo.indexOf( find );

        if ( idx != -1 )
        {
            find = allianceInfo.elementAt( idx );
            return find.getPick2();
        }
        else
        {
            return 0;
        }
    }

    /**
     * This method will return the number of teams available to join an alliance.
     *
     * @return int - number of teams available.
     */
    public int getAvailableTeams()
    {
        return teamInfo.size();
    }

    /**
     * This method will return the number of alliances present in the message.
     *
     * @return int - number of alliances present.
     */
    public int getNumberAlliances()
    {
        return allianceInfo.size();
    }

    /**
     * This method will return the team number of the indicated team.
     *
     * @param index - index of the team.
     * @return team number, or 0 if not found.
     */
    public int getTeamNumber( int index )
    {
        // Only the upper bound is checked; a negative index would reach elementAt. teamInfo is
        // kept sorted by team number, so an index refers to sorted position, not insertion order.
        if ( index < teamInfo.size() )
        {
            return teamInfo.elementAt( index ).getTeamNumber();
        }
        else
        {
            return 0;
        }
    }

    /**
     * This method will return the rank of the indicated team.
     *
     * @param index - index of the team.
     * @return team rank, or 0 if not found.
     */
    public int getTeamRank( int index )
    {
        if ( index < teamInfo.size() )
        {
            return teamInfo.elementAt( index ).getRank();
        }
        else
        {
            return 0;
        }
    }

    /**
     * This method will return the number of teams per alliance.
     *
     * @return int - teams per alliance selection.
     */
    public int getTeamsPerAlliance()
    {
        return teamsPerAlliance;
    }

    /**
     * This method will accept a list of alliance/team info and load it into the message appropriately.
     *
     * @param in - data input stream containing the serialized message data
     * @see com.dalderel.ftc.messages.BaseMessage#receive(java.io.DataInputStream)
     */
    @Override
    public void receive( DataInputStream in )
    {
        // Only the message body is read here; the base fields are not read by this method. The
        // wire order is alliance count, teams per alliance, team count, then all alliances, then
        // all teams.
        try
        {
            // The lists are replaced rather than cleared, so data from a previous receive is
            // discarded.
            allianceInfo = new Vector<AllianceStructure>();
            int numAlliances = in.readInt();

            // read teams per alliance information
            teamsPerAlliance = in.readInt();

            teamInfo = new Vector<TeamStructure>();
            int numTeams = in.readInt();

            int i;
            AllianceStructure currAlliance;
            TeamStructure currTeam;

            for ( i = 0; i < numAlliances; i++ )
            {
                currAlliance = new AllianceStructure();
                currAlliance.receive( in );
                allianceInfo.add( currAlliance );
            }
            for ( i = 0; i < numTeams; i++ )
            {
                currTeam = new TeamStructure();
                currTeam.receive( in );
                teamInfo.add( currTeam );
            }
        }
        catch ( IOException ioe )
        {
            ioe.printStackTrace();
        }
    }

    /**
     * This method will write the message data to the output stream passed in.
     *
     * @param out - data output stream to send serialized message data to
     * @see com.dalderel.ftc.messages.BaseMessage#send(java.io.DataOutputStream)
     */
    @Override
    public void send( DataOutputStream out )
    {
        // The base header is written first, then the body in the same order receive reads it. Both
        // counts are written before either list so the reader knows how many entries to consume.
        super.send( out );

        try
        {
            out.writeInt( allianceInfo.size() );

            // send teams per alliance information
            out.writeInt( teamsPerAlliance );

            out.writeInt( teamInfo.size() );
            for ( AllianceStructure currAlliance : allianceInfo )
            {
                currAlliance.send( out );
            }
            for ( TeamStructure currTeam : teamInfo )
            {
                currTeam.send( out );
            }
        }
        catch ( IOException ioe )
        {
            ioe.printStackTrace();
        }
    }

    /**
     * This method will set up an alliance for sending to the Field Control system.
     *
     * @param alliance - which alliance to set.
     * @param captain - team number of team that should be the alliance captain.
     * @param pick1 - team number of team that should be the alliance 1st pick.
     * @param pick2 - team number of team that should be the alliance 2nd pick.
     */
    public void setAlliance( int alliance, int captain, int pick1, int pick2 )
    {
        // Adding never replaces an existing entry, so calling this twice for the same alliance
        // number stores two entries. The lookups then return whichever sorts first.
        AllianceStructure find = new AllianceStructure( alliance );
        find.setCaptain( captain );
        find.setPick1( pick1 );
        find.setPick2( pick2 );
        allianceInfo.add( find );

        // The list is re-sorted by alliance number after each add, so send writes alliances in
        // ascending number order.
        Collections.sort( allianceInfo );
    }

    /**
     * This method will set the number of teams per alliance.
     *
     * @param in - teams per alliance selection.
     */
    public void setTeamsPerAlliance( int in )
    {
        teamsPerAlliance = in;
    }

    /**
     * This method will set up a team structure for sending to the Field Control system.
     *
     * @param number - the team number
     * @param rank - the rank of the team, which is local to the event being played in.
     */
    public void setTeamStructure( int number, int rank )
    {
        TeamStructure find = new TeamStructure( number );
        find.setRank( rank );
        teamInfo.add( find );

        // Sorting by team number means index-based getters see ascending team numbers, not the
        // order of the calls. Duplicate team numbers are kept.
        Collections.sort( teamInfo );
    }
}
