package com.dalderel.ftc.messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class defines a message for announcing something to the display.
 */
public final class AnnouncementMessage extends BaseMessage
{
    // Message body
    private String announcement;
    private int clock;
    private int remaining;
    
    /**
     * Constructor. Sets up the message ID.
     */
    public AnnouncementMessage()
    {
        super();
        // This ID distinguishes announcement messages; the copy constructor instead keeps the ID
        // of the source message.
        messageID = 10008;
        announcement = "";
        clock = 0;
        remaining = 0;
    }

    /**
     * Constructor. Sets up the message.
     * 
     * @param message - BaseMessage containing the information required to set up the Base Message elements.
     */
    public AnnouncementMessage( BaseMessage message )
    {
        super( message );
        announcement = "";
        clock = 0;
        remaining = 0;
    }
    
    public String getAnnouncement()
    {
        return announcement;
    }
    
    public int getClock()
    {
        return clock;
    }
    
    /**
     * This method will return the time remaining.
     * 
     * @return time remaining.
     */
    public int getRemaining()
    {
    	return remaining;
    }

    /**
     * This method will accept an announcement and load it into the message appropriately.
     * 
     * @param in - data input stream containing the serialized message data
     * @see com.dalderel.ftc.messages.BaseMessage#receive(java.io.DataInputStream)
     */
    @Override
    public void receive( DataInputStream in )
    {
    	// This reads only the body: clock, remaining, then the announcement text. It must stay in
    	// the same order as send.
    	try
    	{
    		clock = in.readInt();
    		remaining = in.readInt();
    		announcement = in.readUTF();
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
    		out.writeInt( clock );
    		out.writeInt( remaining );
    		// writeUTF throws on a null string, and here that exception is not an IOException, so
    		// it would escape this catch. The modified UTF-8 encoding is limited to 65535 bytes.
    		out.writeUTF( announcement );
    	}
    	catch( IOException ioe )
    	{
    		ioe.printStackTrace();
    	}
    }
    
    public void setAnnouncement( String in )
    {
        announcement = in;
    }
    
    public void setClock( int in )
    {
        clock = in;
    }
    
    public void setRemaining( int in )
    {
        remaining = in;
    }
}
