package com.dalderel.ftc.messages;

import com.dalderel.ftc.event.Division;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This class defines a message for providing the Field Control system with a list of known divisions and their attributes.
 */
public final class AvailableDivisionsMessage extends BaseMessage
{
    // Message body
    private String eventName;
    private final Vector<Division> divisionInfo;
    
    /**
     * Constructor. Sets up the message ID.
     */
    public AvailableDivisionsMessage()
    {
        // Unlike the other messages, the default constructor targets all displays and division 0.
        super();
        messageID = 10001;
        destinationDisplay = BaseMessage.DISPLAY_ALL;
        division = 0;
        divisionInfo = new Vector<Division>( 2 );
    }

    /**
     * Constructor. Sets up the message.
     * 
     * @param message - BaseMessage containing the information required to set up the Base Message elements.
     */
    public AvailableDivisionsMessage( BaseMessage message )
    {
        super( message );
        divisionInfo = new Vector<Division>( 2 );
    }
    
    /**
     * This method will return the Division information for a given Division index.
     * 
     * @param index - which Division information to return.
     * @return Division information for the given index.
     */
    public Division getDivisionInformation( int index )
    {
        // Out of range returns null instead of throwing, so callers must check the result. A
        // negative index is not caught by this test.
        if ( index < divisionInfo.size() )
        {
            return divisionInfo.elementAt( index );
        }
        else
        {
            return null;
        }
    }
    
    /**
     * This method will return the event name.
     * 
     * @return name of the event.
     */
    public String getEventName()
    {
    	return eventName;
    }
    
    /**
     * This method will return the number of Divisions in the message.
     * 
     * @return int - number of Divisions in the message. 
     */
    public int getNumberDivisions()
    {
        return divisionInfo.size();
    }
    
    /**
     * This method will accept a list of divisions and load it into the message appropriately.
     * 
     * @param in - data input stream containing the serialized message data
     * @see com.dalderel.ftc.messages.BaseMessage#receive(java.io.DataInputStream)
     */
    @Override
    public void receive( DataInputStream in )
    {
    	try
    	{
            eventName = in.readUTF();
            
            int numDivisions = in.readInt();
            // The final list is cleared and refilled in place because it cannot be reassigned.
            // Previously received divisions are dropped.
            divisionInfo.clear();
        	for( int i = 0; i < numDivisions; i++ )
        	{
                Division inDiv = new Division();
                inDiv.receive( in );
                // Each division records the address the message came from. This relies on the
                // source address being set before receive is called.
                inDiv.setServerAddress( getSource() );
                divisionInfo.add( inDiv );
            }
    	}
    	catch( IOException ioe )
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
    	super.send( out );

    	try
    	{
    	    // eventName has no default value, so it is null until set or received, and writeUTF
    	    // would throw on null.
    	    out.writeUTF( eventName );
            out.writeInt( divisionInfo.size() );
    	    for ( Division next : divisionInfo )
    	    {
    	        next.send( out );
    	    }
    	}
    	catch( IOException ioe )
    	{
    		ioe.printStackTrace();
    	}
    }
    
    /**
     * Whether a division is replaced or appended depends on Division.equals. When a match is
     * found, the existing position is kept.
     */
    public void setDivisionInfo( Division in )
    {
        int index = 0;
        if ( ( index = divisionInfo.indexOf( in ) ) != -1 )
        {
            divisionInfo.set( index, in );
        }
        else
        {
            divisionInfo.add( in );
        }
    }
    
    public void setEventName( String in )
    {
    	eventName = in;
    }
}
