/*
 * Carries an elimination ladder between processes as a binary message: two semifinal series, one
 * final, four alliance records and an integer type. Construction fills every slot through init, so
 * getters return objects rather than null for valid indexes. send writes the type, then semifinals
 * 0 and 1, then the finals, then alliances 0 to 3. receive reads them back in that same order into
 * the objects already in place, so the two methods must keep matching sequences.
 */
package com.dalderel.ftc.messages;

import com.dalderel.ftc.matches.EliminationMatchStructure;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EliminationLadderMessage extends BaseMessage
{
   
   private static final int SEMI_FINALS = 2;
   private static final int ALLIANCES = 4;
   
   private int type;
   private EliminationMatchStructure[] semiFinals;
   private EliminationMatchStructure finals;
   private AllianceStructure[] allianceInfo;

   /**
    * The copying constructor below does not set type, so it keeps the int default of 0 there too.
    */
   public EliminationLadderMessage()
   {
      destinationDisplay = 2;
      messageID = MessageIDs.ELIMINATION_LADDER;
      type = 0;
      init();
   }

   public EliminationLadderMessage(BaseMessage in)
   {
      super(in);
      init();
   }

   /**
    * Indexes 0 to 3 return the stored alliance, and 4 or more returns null; for example,
    * getAllianceInfo(4) gives null.
    */
   public AllianceStructure getAllianceInfo(int allianceNumber)
   {
      if (allianceNumber < ALLIANCES)
      {
         return allianceInfo[allianceNumber];
      } // end if
      else
      {
         return null;
      } // end else
   } // end getAllianceInfo method

   public EliminationMatchStructure getFinals()
   {
      return finals;
   } // end getFinals method

   /**
    * Indexes 0 and 1 return a semifinal, and 2 or more returns null.
    */
   public EliminationMatchStructure getSemiFinal(int number)
   {
      if (number < SEMI_FINALS)
      {
         return semiFinals[number];
      } // end if
      else
      {
         return null;
      } // end else
   } // end getSemiFinal method

   public int getType()
   {
      return type;
   } // end getType method

   /**
    * Replaces every slot with fresh objects and numbers the semifinal series 1 and 2 from their
    * index. Calling it again discards any data set or received earlier.
    */
   public void init()
   {
      semiFinals = new EliminationMatchStructure[SEMI_FINALS];
      int idx = 0;
      for (idx = 0; idx < semiFinals.length; idx++)
      {
         semiFinals[idx] = new EliminationMatchStructure();
         semiFinals[idx].setSeries(idx + 1);
      } // end for semiFinals

      finals = new EliminationMatchStructure();

      allianceInfo = new AllianceStructure[ALLIANCES];
      for (idx = 0; idx < allianceInfo.length; idx++)
      {
         allianceInfo[idx] = new AllianceStructure();
      }
   } // end init method

   @Override
   public void receive(DataInputStream in)
   {
      try
      {
         // Each structure reads its own part of the stream into the existing object, so init must
         // have run before this.
         type = in.readInt();

         int i = 0;
         for (i = 0; i < semiFinals.length; i++)
         {
            semiFinals[i].receive(in);
         } // semi finals loop

         finals.receive(in);

         for (i = 0; i < allianceInfo.length; i++)
         {
            allianceInfo[i].receive(in);
         }


      } // end try
      catch (IOException ioe)
      {
         // A read failure leaves the parts read so far updated and the rest unchanged.
         ioe.printStackTrace();
      } // end catch
   } // end receive method

   @Override
   public void send(DataOutputStream out)
   {
      // The base part is written first, followed by this message's fields in the order receive
      // reads them.
      super.send(out);
      messageID = MessageIDs.ELIMINATION_LADDER;
      try
      {
         out.writeInt(type);

         int idx = 0;
         for (idx = 0; idx < semiFinals.length; idx++)
         {
            semiFinals[idx].send(out);
         } // end for idx

         finals.send(out);

         for (idx = 0; idx < allianceInfo.length; idx++)
         {
            allianceInfo[idx].send(out);
         }

      } // end try
      catch (IOException ioe)
      {
         ioe.printStackTrace();
      } // end catch
   } // end send method

   /**
    * Positions past the last alliance slot are ignored without notice; the given object itself is
    * stored.
    */
   public void setAlliance(AllianceStructure alliance, int pos)
   {
      if (pos < allianceInfo.length)
      {
         allianceInfo[pos] = alliance;
      } // end if
   } // end setAlliance method

   public void setFinals(EliminationMatchStructure in)
   {
      finals = in;
   } // end setFinals method

   /**
    * A number of 2 or higher leaves the semifinals unchanged.
    */
   public void setSemiFinals(EliminationMatchStructure semiFinals, int number)
   {
      if (number < SEMI_FINALS)
      {
         this.semiFinals[number] = semiFinals;
      } // end if
   } // end setSemiFinals method

   public void setType(int in)
   {
      type = in;
   } // end setType method
} // end class
