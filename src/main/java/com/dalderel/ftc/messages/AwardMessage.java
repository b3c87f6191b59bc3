package com.dalderel.ftc.messages;

import com.dalderel.ftc.awards.Award;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class defines a message for announcing an award to the display.
 */
public final class AwardMessage extends BaseMessage
{
	// Message body
	private Award award;
	private int awardMode;

	/**
	 * Constructor. Sets up the message ID.
	 */
	public AwardMessage()
	{
		// This ID marks award messages; the copy constructor keeps the ID of the source message
		// instead.
		super();
		messageID = 10007;
		award = new Award();
		awardMode = 0;
	}

	/**
	 * Constructor. Sets up the message.
	 * 
	 * @param message
	 *            - BaseMessage containing the information required to set up
	 *            the Base Message elements.
	 */
	public AwardMessage( BaseMessage message )
	{
		super( message );
		awardMode = 0;
		award = new Award();
	}

	public Award getAward()
	{
		return award;
	}

	public int getAwardMode()
	{
		return awardMode;
	}

	/**
	 * This method will accept an award and load it into the message
	 * appropriately.
	 * 
	 * @param in
	 *            - data input stream containing the serialized message data
	 * @see com.dalderel.ftc.messages.BaseMessage#receive(java.io.DataInputStream)
	 */
	@Override
	public void receive( DataInputStream in )
	{
		// The award body is read first, then the mode, matching the order in send. The mode is
		// read even if the award read fails partway.
		award.receive( in );

		try
		{
			awardMode = in.readInt();
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * This method will write the award to the output stream passed in.
	 * 
	 * @param out
	 *            - data output stream to send serialized message data to
	 * @see com.dalderel.ftc.messages.BaseMessage#send(java.io.DataOutputStream)
	 */
	@Override
	public void send( DataOutputStream out )
	{
		super.send( out );

		award.send( out );

		try
		{
			out.writeInt( awardMode );
		}
		catch( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	/**
	 * The given Award is stored as-is. A null value would make send and receive dereference null.
	 */
	public void setAward( Award in )
	{
		award = in;
	}

	public void setAwardMode( int in )
	{
		awardMode = in;
	}
}
