/*
 * Describes one alliance by its number and the team numbers of its captain and two picks, and
 * serializes these as four ints in the order number, captain, pick1, pick2. Equality, hashing and
 * ordering all use only the number. A structure built with just a number therefore finds the
 * stored entry through indexOf, and sorting orders alliances by number.
 */
package com.dalderel.ftc.messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class defines an Alliance structure.
 */
public final class AllianceStructure implements Comparable<AllianceStructure>
{
	private int captain;
	private int pick1;
	private int pick2;
	private int number;
        
    public AllianceStructure()
    {
        captain = 0;
        pick1 = 0;
        pick2 = 0;
        number = 0;
    }

    public AllianceStructure( int num )
    {
        captain = 0;
        pick1 = 0;
        pick2 = 0;
        number = num;
    }
    
    @Override
    public int compareTo( AllianceStructure compare )
    {
        Integer left = number;
        Integer right = compare.getNumber();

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

        final AllianceStructure other = (AllianceStructure)obj;
        if ( this.number != other.number )
        {
            return false;
        }

        return true;
    }

    public int getCaptain()
    {
    	return captain;
    }
    
    public int getNumber()
    {
    	return number;
    }
    
    public int getPick1()
    {
    	return pick1;
    }
    
    public int getPick2()
    {
    	return pick2;
    }
    
    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 11 * hash + this.number;
        return hash;
    }

    public void receive( DataInputStream in )
    {
    	try
    	{
    		// Fields are read in the order send writes them. On an IOException the trace is
    		// printed, and any fields read before the failure keep their new values.
    		number = in.readInt();
    		captain = in.readInt();
    		pick1 = in.readInt();
    		pick2 = in.readInt();
    	}
    	catch( IOException ioe )
    	{
    		ioe.printStackTrace();
    	}
    }
    
    public void send( DataOutputStream out )
    {
    	try
    	{
    		out.writeInt( number );
    		out.writeInt( captain );
    		out.writeInt( pick1 );
    		out.writeInt( pick2 );
    	}
    	catch( IOException ioe )
    	{
    		ioe.printStackTrace();
    	}
    }
    
    public void setCaptain( int in )
    {
    	captain = in;
    }
    
    public void setNumber( int in )
    {
    	number = in;
    }
    
    public void setPick1( int in )
    {
    	pick1 = in;
    }
    
    public void setPick2( int in )
    {
    	pick2 = in;
    }
    
    @Override
    public String toString()
    {
        // Picks of 0 are left out, while the captain always appears, even when 0. For example,
        // number 2, captain 100, pick1 0 and pick2 300 give "2: 100, 300".
        String retString = number + ": " + captain;

        if( pick1 != 0 )
        {
            retString += ", " + pick1;
        }
        if( pick2 != 0 )
        {
            retString+= ", " + pick2;
        }
        
        return retString;
    }
}
