package com.dalderel.ftc.messages;

import com.dalderel.ftc.event.Division;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Not yet implemented.
 *
 */
public final class LiveScoreMessage extends BaseMessage
{

   /**
    * Placeholder message; its body is empty on the wire, and receive reads nothing.
    */
   public LiveScoreMessage()
   {
      messageID = MessageIDs.LIVE_SCORE_UPDATE;
      destinationDisplay = 0;
      division = 0;
   } // end constructor

   public LiveScoreMessage(BaseMessage in)
   {
      super(in);
   } // end alternate constructor

   public void getLiveInformation(int division)
   {
   } // end getLiveInformation method

   @Override
   public void receive(DataInputStream in)
   {
   } // end receive method

   @Override
   public void send(DataOutputStream out)
   {
      super.send(out);
   } // end send method

   public void setDivisionInfo(Division in)
   {
   } // end setDivisionInfo method
} // end LiveScoreMessage class
