package com.dalderel.ftc.messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;

/**
 * This class defines the base of a message sent or received by the FTC Event
 * Management (eventmgm) system.
 */
public class BaseMessage
{
	// Static constants regarding generic message types
	public static final int DISPLAY_ALL = 0;
	public static final int DISPLAY_AUDIENCE = 1;
	public static final int DISPLAY_PIT = 2;

	/**
	 * These header fields are written and read in one fixed order by send and receive. Subclasses
	 * write their bodies after calling super.send.
	 */
	protected int destinationDisplay;
	protected int division;
	protected int messageID;
	protected int audienceMode;
	protected int pitMode;

	private int key1;
	private int key2;
	/**
	 * The source address is never serialized. It must be set through setSource, and the copy
	 * constructor carries it over.
	 */
	private InetAddress sourceAddress;

	public BaseMessage()
	{
	}

	/**
	 * Copy Constructor
	 * 
	 * @param message
	 *            - BaseMessage containing information to be set in the new
	 *            message.
	 */
	public BaseMessage( BaseMessage message )
	{
		// Every header field is copied, including messageID, so a subclass built from this message
		// keeps the received ID.
		destinationDisplay = message.getDestinationDisplay();
		division = message.getDivision();
		messageID = message.getMessageID();
		audienceMode = message.getAudienceMode();
		pitMode = message.getPitMode();
		key1 = message.getKeyPart1();
		key2 = message.getKeyPart2();
		sourceAddress = message.getSource();
	}

	/**
	 * This method will return the audience display mode for the message.
	 * 
	 * @return display mode for the audience display
	 */
	public final int getAudienceMode()
	{
		return audienceMode;
	}

	public final int getDestinationDisplay()
	{
		return destinationDisplay;
	}

	public final int getDivision()
	{
		return division;
	}

	/**
	 * A new key object is created on each call from the two stored parts.
	 */
	public final MessageKey getKey()
	{
		return new MessageKey( key1, key2 );
	}

	public final int getKeyPart1()
	{
		return key1;
	}

	public final int getKeyPart2()
	{
		return key2;
	}

	public final int getMessageID()
	{
		return messageID;
	}

	/**
	 * This method will return the pit display mode for the message.
	 * 
	 * @return display mode for the pit display
	 */
	public final int getPitMode()
	{
		return pitMode;
	}

	public final InetAddress getSource()
	{
		return sourceAddress;
	}

	/**
	 * This method will accept the base message elements and load them into the
	 * message appropriately.
	 * 
	 * @param in
	 *            - data input stream containing the serialized message data
	 */
	public void receive( DataInputStream in )
	{
		// The order is destination, division, ID, audience mode, pit mode, then both key parts,
		// and it must match send. An IOException partway leaves the later fields unchanged.
		try
		{
			destinationDisplay = in.readInt();
			division = in.readInt();
			messageID = in.readInt();
			audienceMode = in.readInt();
			pitMode = in.readInt();
			key1 = in.readInt();
			key2 = in.readInt();
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * This method will write the base message elements to the output stream
	 * passed in.
	 * 
	 * @param out
	 *            - data output stream to send serialized message data to
	 */
	public void send( DataOutputStream out )
	{
		try
		{
			out.writeInt( destinationDisplay );
			out.writeInt( division );
			out.writeInt( messageID );
			out.writeInt( audienceMode );
			out.writeInt( pitMode );
			out.writeInt( key1 );
			out.writeInt( key2 );
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * This method will set the audience display mode for the message.
	 * 
	 * @param in
	 *            - display mode for the audience display
	 */
	public final void setAudienceMode( int in )
	{
		audienceMode = in;
	}

	/**
	 * This method will set the destination display device.
	 * 
	 * @param in
	 *            - where the message should be directed (BaseMessage.DISPLAY*)
	 */
	public final void setDestinationDisplay( int in )
	{
		destinationDisplay = in;
	}

	/**
	 * This method will set the division ID.
	 * 
	 * @param in
	 *            - which Division is associated with the operation
	 */
	public final void setDivision( int in )
	{
		division = in;
	}

	public final void setKey( int part1, int part2 )
	{
		key1 = part1;
		key2 = part2;
	}

	/**
	 * This method will set the pit display mode for the message.
	 * 
	 * @param in
	 *            - display mode for the pit display
	 */
	public final void setPitMode( int in )
	{
		pitMode = in;
	}

	/**
	 * This method will set the source address of the message.
	 * 
	 * @param in
	 *            - source address.
	 */
	public final void setSource( InetAddress in )
	{
		sourceAddress = in;
	}
}
