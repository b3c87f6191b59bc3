/*
 * Holds the state of one match and moves it over a binary stream: teams, yellow cards, alliance
 * numbers, wins, phase, clock, field, scores, penalty points and disqualification. send writes
 * each field in a fixed order, and receive reads them back in that same order. The four enums
 * travel as their ordinal ints and are decoded by searching values(). Team numbers, ranks and
 * names follow as a trailing list of TeamStructure records, which getTeamName and getTeamRank look
 * up by team number alone. Both constructors size each alliance's team and card arrays to three
 * and give the team list an initial capacity of six.
 */
package com.dalderel.ftc.messages;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.Common.Enumerations.DisqualificationStatus;
import com.FIRST.FTC.Common.Enumerations.MatchPhase;
import com.FIRST.FTC.Common.Enumerations.MatchState;
import com.FIRST.FTC.Common.Enumerations.MatchType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class MatchInformationMessage extends BaseMessage
{

   /**
    * Null until set or received, as are matchPhase and matchState; send writes its ordinal, so it
    * must be set first.
    */
   private MatchType matchType;
   private int seriesNumber;
   private int number;
   /**
    * Filled in place by receive at its current length, three after construction, so the sender's
    * array must have the same length.
    */
   private int[] redTeams;
   private boolean[] redYellowCards;
   private int redAllianceNumber;
   private int redWins;
   private int[] blueTeams;
   private boolean[] blueYellowCards;
   private int blueAllianceNumber;
   private int blueWins;
   private MatchPhase matchPhase;
   private MatchState matchState;
   /**
    * The clock is kept as separate minutes and seconds, each sent as its own int.
    */
   private int minLeft;
   private int secLeft;
   private int field;
   /**
    * Starts at -1 in both constructors, unlike the zeroed win and penalty counts.
    */
   private int redScore;
   private int blueScore;
   private int redUnpenalizedScore;
   private int blueUnpenalizedScore;
   private int redMajorPenaltyPoints;
   private int blueMajorPenaltyPoints;
   private int redMinorPenaltyPoints;
   private int blueMinorPenaltyPoints;
   private int redMajorPenaltyAwardedPoints;
   private int blueMajorPenaltyAwardedPoints;
   private int redMinorPenaltyAwardedPoints;
   private int blueMinorPenaltyAwardedPoints;
   private boolean usingAwardedPenalties;
   /**
    * The only enum field with a constructor default, NONE.
    */
   private DisqualificationStatus disqualification;
   /**
    * Final, so entries are only ever added to it. Its initial capacity of six also decides how
    * many team records receive reads.
    */
   private final Vector<TeamStructure> teamInfo;

   /**
    * One team's number, rank and name as carried in the team list. Equality rests on number alone,
    * so a probe holding just the number finds the stored entry.
    */
   private static class TeamStructure
   {

      private int number = 0;
      private int rank = 0;
      private String name = null;

      public TeamStructure()
      {
      } // end constructor

      /**
       * Rank and name are ignored here, so two entries for team 123 with different ranks compare
       * equal.
       */
      @Override
      public boolean equals(Object obj)
      {
         if (obj == null)
         {
            return false;
         } // end if
         if (getClass() != obj.getClass())
         {
            return false;
         } // end if
         final TeamStructure other = (TeamStructure) obj;
         if (this.number != other.number)
         {
            return false;
         } // end if
         return true;
      } // end equals method

      public String getName()
      {
         return name;
      } // end getName method

      public int getRank()
      {
         return rank;
      } // end getRank method

      /**
       * Returns the same constant for every instance, which stays consistent with equals comparing
       * only number.
       */
      @Override
      public int hashCode()
      {
         int hash = 3;
         return hash;
      } // end hashCode method

      /**
       * Reads number, then rank, then name as a modified-UTF-8 string, the exact order send writes
       * them.
       */
      public void receive(DataInputStream in)
      {
         try
         {
            number = in.readInt();
            rank = in.readInt();
            name = in.readUTF();
         } // end try
         catch (IOException ioe)
         {
            ioe.printStackTrace();
         } // end catch
      } // end receive method

      /**
       * The name must be non-null when sent, since writeUTF cannot write null.
       */
      public void send(DataOutputStream out)
      {
         try
         {
            out.writeInt(number);
            out.writeInt(rank);
            out.writeUTF(name);
         } // end try
         catch (IOException ioe)
         {
            ioe.printStackTrace();
         } // end catch
      } // end send method

      public void setName(String name)
      {
         this.name = name;
      } // end setName method

      public void setNumber(int number)
      {
         this.number = number;
      } // end setNumber method

      public void setRank(int rank)
      {
         this.rank = rank;
      } // end setRank method
   } // end TeamStructure class

   /**
    * messageID and destinationDisplay are set only here; the other constructor leaves them to
    * super(in).
    */
   public MatchInformationMessage()
   {
      messageID = MessageIDs.MATCH_INFO;
      destinationDisplay = 1;
      redTeams = new int[3];
      redYellowCards = new boolean[3];
      blueTeams = new int[3];
      blueYellowCards = new boolean[3];
      // Capacity 3 + 3 = 6, which fixes how many team records receive later reads on a fresh
      // message.
      teamInfo = new Vector(redTeams.length + blueTeams.length);
      redScore = -1;
      blueScore = -1;
      redWins = 0;
      blueWins = 0;
      redMajorPenaltyPoints = 0;
      blueMajorPenaltyPoints = 0;
      redMinorPenaltyPoints = 0;
      blueMinorPenaltyPoints = 0;
      redUnpenalizedScore = 0;
      blueUnpenalizedScore = 0;
      redMajorPenaltyAwardedPoints = 0;
      blueMajorPenaltyAwardedPoints = 0;
      redMinorPenaltyAwardedPoints = 0;
      blueMinorPenaltyAwardedPoints = 0;
      usingAwardedPenalties = false;
      field = 1;
      disqualification = Enumerations.DisqualificationStatus.NONE;
   } // end constructor

   /**
    * Repeats the field defaults of the first constructor after super(in).
    */
   public MatchInformationMessage(BaseMessage in)
   {
      super(in);
      redTeams = new int[3];
      redYellowCards = new boolean[3];
      blueTeams = new int[3];
      blueYellowCards = new boolean[3];
      teamInfo = new Vector(redTeams.length + blueTeams.length);
      redScore = -1;
      blueScore = -1;
      redWins = 0;
      blueWins = 0;
      redUnpenalizedScore = 0;
      blueUnpenalizedScore = 0;
      redMajorPenaltyPoints = 0;
      blueMajorPenaltyPoints = 0;
      redMinorPenaltyPoints = 0;
      blueMinorPenaltyPoints = 0;
      redMajorPenaltyAwardedPoints = 0;
      blueMajorPenaltyAwardedPoints = 0;
      redMinorPenaltyAwardedPoints = 0;
      blueMinorPenaltyAwardedPoints = 0;
      usingAwardedPenalties = false;
      field = 1;
      disqualification = Enumerations.DisqualificationStatus.NONE;
   } // end alternate constructor

   public int getBlueAllianceNumber()
   {
      return blueAllianceNumber;
   } // end getBlueAllianceNumber method

   public int getBlueMajorPenaltyAwardedPoints()
   {
      return blueMajorPenaltyAwardedPoints;
   } // end getBlueMajorPenaltyAwardedPoints method

   public int getBlueMajorPenaltyPoints()
   {
      return blueMajorPenaltyPoints;
   } // end getBlueMajorPenaltyPoints method

   public int getBlueMinorPenaltyAwardedPoints()
   {
      return blueMinorPenaltyAwardedPoints;
   } // end getBlueMinorPenaltyAwardedPoints method

   public int getBlueMinorPenaltyPoints()
   {
      return blueMinorPenaltyPoints;
   } // end getBlueMinorPenaltyPoints method

   public int getBlueScore()
   {
      return blueScore;
   } // end getBlueScore method

   /**
    * Returns the live array, so changes by the caller alter what send writes; the other array
    * getters behave the same.
    */
   public int[] getBlueTeams()
   {
      return blueTeams;
   } // end getBlueTeams method

   public int getBlueUnpenalizedScore()
   {
      return blueUnpenalizedScore;
   } // end getBlueUnpenalizedScore method

   public int getBlueWins()
   {
      return blueWins;
   } // end getBlueWins method

   public boolean[] getBlueYellowCards()
   {
      return blueYellowCards;
   } // end getBlueYellowCards method

   public DisqualificationStatus getDisqualification()
   {
      return disqualification;
   } // end getDisqualification method

   public int getField()
   {
      return field;
   } // end getField method

   public MatchPhase getMatchPhase()
   {
      return matchPhase;
   } // end getMatchPhase method

   public MatchState getMatchState()
   {
      return matchState;
   } // end getMatchState method

   public MatchType getMatchType()
   {
      return matchType;
   } // end getMatchType method

   public int getMinutesLeft()
   {
      return minLeft;
   } // end getMinutesLeft method

   public int getNumber()
   {
      return number;
   } // end getNumber method

   public int getRedAllianceNumber()
   {
      return redAllianceNumber;
   } // end getRedAllianceNumber method

   public int getRedMajorPenaltyAwardedPoints()
   {
      return redMajorPenaltyAwardedPoints;
   } // end getRedMajorPenaltyAwardedPoints method

   public int getRedMajorPenaltyPoints()
   {
      return redMajorPenaltyPoints;
   } // end getRedMajorPenaltyPoints method

   public int getRedMinorPenaltyAwardedPoints()
   {
      return redMinorPenaltyAwardedPoints;
   } // end getRedMinorPenaltyAwardedPoints method

   public int getRedMinorPenaltyPoints()
   {
      return redMinorPenaltyPoints;
   } // end getRedMinorPenaltyPoints method

   public int getRedScore()
   {
      return redScore;
   } // end getRedScore method

   public int[] getRedTeam()
   {
      return redTeams;
   } // end getRedTeam method

   public int getRedUnpenalizedScore()
   {
      return redUnpenalizedScore;
   } // end getRedUnpenalizedScore method

   public int getRedWins()
   {
      return redWins;
   } // end getRedWins method

   public boolean[] getRedYellowCards()
   {
      return redYellowCards;
   } // end getRedYellowCards method

   public int getSecondsLeft()
   {
      return secLeft;
   } // end getSecondsLeft method

   public int getSeriesNumber()
   {
      return seriesNumber;
   } // end getSeriesNumber method

   /**
    * Builds a probe holding only the number, which is all equals compares, and takes the first
    * listed entry with that number. An unknown number gives a single space, and a matched entry
    * whose name was never set gives null. For example, after setTeamInfoRank(123, 4, "Alpha") and
    * setTeamInfoRank(123, 9, "Beta"), this returns "Alpha" for 123.
    */
   public String getTeamName(int number)
   {
      String result = " ";
      TeamStructure ts = new TeamStructure();
      ts.setNumber(number);
      int idx = teamInfo.indexOf(ts);
      if (idx != -1)
      {
         result = teamInfo.elementAt(idx).getName();
      } // end if
      return result;
   } // end getTeamName method

   /**
    * Uses the same lookup as getTeamName; a team that is not listed gives rank 0.
    */
   public int getTeamRank(int teamNumber)
   {
      int result = 0;
      TeamStructure ts = new TeamStructure();
      ts.setNumber(teamNumber);
      int idx = teamInfo.indexOf(ts);
      if (idx != -1)
      {
         result = teamInfo.elementAt(idx).getRank();
      } // end if
      return result;
   } // end getTeamRank method

   public boolean isUsingAwardedPenalties()
   {
      return usingAwardedPenalties;
   } // end isUsingAwardedPenalties method

   /**
    * Must read fields in exactly the order send writes them; one skipped or extra read shifts
    * every later field.
    */
   @Override
   public void receive(DataInputStream in)
   {
      int temp = 0;
      int i = 0;
      try
      {
         // Decodes matchType by finding the constant whose ordinal equals the int read. If nothing
         // matches, for example a value past the last constant, matchType keeps its previous
         // value.
         temp = in.readInt();
         for (MatchType mtTemp : MatchType.values())
         {
            if (temp == mtTemp.ordinal())
            {
               matchType = mtTemp;
            } // end if
         } // end for mtType
         seriesNumber = in.readInt();
         number = in.readInt();
         for (i = 0; i < redTeams.length; i++)
         {
            redTeams[i] = in.readInt();
         } // end for rTeams
         for (i = 0; i < redYellowCards.length; i++)
         {
            redYellowCards[i] = in.readBoolean();
         } // end for rYellowCards
         redAllianceNumber = in.readInt();
         redWins = in.readInt();
         for (i = 0; i < blueTeams.length; i++)
         {
            blueTeams[i] = in.readInt();
         } // end for bTeams
         for (i = 0; i < blueYellowCards.length; i++)
         {
            blueYellowCards[i] = in.readBoolean();
         } // end for bYellowCards
         blueAllianceNumber = in.readInt();
         blueWins = in.readInt();
         // Decoded the same way as matchType, and then matchState likewise.
         temp = in.readInt();
         for (MatchPhase mpTemp : MatchPhase.values())
         {
            if (temp == mpTemp.ordinal())
            {
               matchPhase = mpTemp;
            } // end if
         } // end for mpTemp
         temp = in.readInt();
         for (MatchState msTemp : MatchState.values())
         {
            if (temp == msTemp.ordinal())
            {
               matchState = msTemp;
            } // end if
         } // end for msTemp
         minLeft = in.readInt();
         secLeft = in.readInt();
         field = in.readInt();
         redScore = in.readInt();
         blueScore = in.readInt();
         redUnpenalizedScore = in.readInt();
         blueUnpenalizedScore = in.readInt();
         redMajorPenaltyPoints = in.readInt();
         blueMajorPenaltyPoints = in.readInt();
         redMinorPenaltyPoints = in.readInt();
         blueMinorPenaltyPoints = in.readInt();
         redMajorPenaltyAwardedPoints = in.readInt();
         blueMajorPenaltyAwardedPoints = in.readInt();
         redMinorPenaltyAwardedPoints = in.readInt();
         blueMinorPenaltyAwardedPoints = in.readInt();
         usingAwardedPenalties = in.readBoolean();
         // With no matching ordinal, disqualification keeps its previous value, NONE on a fresh
         // message.
         temp = in.readInt();
         for (DisqualificationStatus dqTemp : DisqualificationStatus.values())
         {
            if (temp == dqTemp.ordinal())
            {
               disqualification = dqTemp;
            } // end if
         } // end for dqTemp
         // Reads as many team records as the list's capacity, six on a fresh message, and appends
         // them after any entries already present.
         for (i = 0; i < teamInfo.capacity(); i++)
         {
            TeamStructure next = new TeamStructure();
            next.receive(in);
            teamInfo.add(next);
         } // end for teamInfo
      } // end try
      catch (IOException ioe)
      {
         // A failure midway leaves earlier fields updated and later ones at their previous values.
         ioe.printStackTrace();
      } // end catch

   } // end receive method

   /**
    * Writes after super.send in the order receive expects. matchType, matchPhase, matchState and
    * disqualification must be non-null, since their ordinals are written.
    */
   @Override
   public void send(DataOutputStream out)
   {
      super.send(out);
      int i = 0;
      try
      {
         out.writeInt(matchType.ordinal());
         out.writeInt(seriesNumber);
         out.writeInt(number);
         // Writes redTeams.length ints, and the receiver reads into arrays of its own length, so
         // both sides' lengths must agree.
         for (i = 0; i < redTeams.length; i++)
         {
            out.writeInt(redTeams[i]);
         } // end for redTeams
         for (i = 0; i < redYellowCards.length; i++)
         {
            out.writeBoolean(redYellowCards[i]);
         } // end for redYellowCards
         out.writeInt(redAllianceNumber);
         out.writeInt(redWins);
         for (i = 0; i < blueTeams.length; i++)
         {
            out.writeInt(blueTeams[i]);
         } // end for blueTeams
         for (i = 0; i < blueYellowCards.length; i++)
         {
            out.writeBoolean(blueYellowCards[i]);
         } // end for blueYellowCards
         out.writeInt(blueAllianceNumber);
         out.writeInt(blueWins);
         out.writeInt(matchPhase.ordinal());
         out.writeInt(matchState.ordinal());
         out.writeInt(minLeft);
         out.writeInt(secLeft);
         out.writeInt(field);
         out.writeInt(redScore);
         out.writeInt(blueScore);
         out.writeInt(redUnpenalizedScore);
         out.writeInt(blueUnpenalizedScore);
         out.writeInt(redMajorPenaltyPoints);
         out.writeInt(blueMajorPenaltyPoints);
         out.writeInt(redMinorPenaltyPoints);
         out.writeInt(blueMinorPenaltyPoints);
         out.writeInt(redMajorPenaltyAwardedPoints);
         out.writeInt(blueMajorPenaltyAwardedPoints);
         out.writeInt(redMinorPenaltyAwardedPoints);
         out.writeInt(blueMinorPenaltyAwardedPoints);
         out.writeBoolean(usingAwardedPenalties);
         out.writeInt(disqualification.ordinal());
         // Writes every entry in the list, while receive reads a count set by its own capacity. A
         // sender with six entries therefore matches a fresh receiver.
         for (TeamStructure next : teamInfo)
         {
            next.send(out);
         } // end for team info
      } // end try
      catch (IOException ioe)
      {
         ioe.printStackTrace();
      } // end catch
   } // end send method

   public void setBlueAllianceNumber(int blueAllianceNumber)
   {
      this.blueAllianceNumber = blueAllianceNumber;
   } // end setBlueAllianceNumber method

   /**
    * Major and minor awarded points are always set together here; the plain penalty points have
    * their own setter.
    */
   public void setBluePenaltyAwardedPoints(int major, int minor)
   {
      blueMajorPenaltyAwardedPoints = major;
      blueMinorPenaltyAwardedPoints = minor;
   } // end setBluePenaltyAwardedPoints method

   public void setBluePenaltyPoints(int major, int minor)
   {
      blueMajorPenaltyPoints = major;
      blueMinorPenaltyPoints = minor;
   } // end setBluePenaltyPoints method

   public void setBlueScore(int blueScore)
   {
      this.blueScore = blueScore;
   } // end setBlueScore method

   /**
    * Stores the caller's array itself, and its length sets how many team ints send writes.
    */
   public void setBlueTeams(int[] blueTeams)
   {
      this.blueTeams = blueTeams;
   } // end setBlueTeams method

   public void setBlueUnpenalizedScore(int blueUnpenalizedScore)
   {
      this.blueUnpenalizedScore = blueUnpenalizedScore;
   } // end setBlueUnpenalizedScore method

   public void setBlueWins(int blueWins)
   {
      this.blueWins = blueWins;
   } // end setBlueWins method

   /**
    * Stores the caller's array, so later changes to it show up in what send writes.
    */
   public void setBlueYellowCard(boolean[] blueYellowCard)
   {
      this.blueYellowCards = blueYellowCard;
   } // end setBlueYellowCard method

   public void setDisqualification(DisqualificationStatus disqualification)
   {
      this.disqualification = disqualification;
   } // end setDisqualification method

   public void setField(int f)
   {
      field = f;
   } // end setField method

   public void setMatchPhase(MatchPhase matchPhase)
   {
      this.matchPhase = matchPhase;
   } // end setMatchPhase method

   public void setMatchState(MatchState ms)
   {
      matchState = ms;
   } // end setMatchState method

   public void setMatchType(MatchType matchType)
   {
      this.matchType = matchType;
   } // end setMatchType method

   public void setMinutesLeft(int num)
   {
      minLeft = num;
   } // end setMinutesLeft method

   public void setNumber(int number)
   {
      this.number = number;
   } // end setNumber method

   public void setRedAllianceNumber(int redAllianceNumber)
   {
      this.redAllianceNumber = redAllianceNumber;
   } // end setRedAllianceNumber method

   public void setRedPenaltyAwardedPoints(int major, int minor)
   {
      redMajorPenaltyAwardedPoints = major;
      redMinorPenaltyAwardedPoints = minor;
   } // end setRedPenaltyAwardedPoints method

   public void setRedPenaltyPoints(int major, int minor)
   {
      redMajorPenaltyPoints = major;
      redMinorPenaltyPoints = minor;
   } // end setRedPenaltyPoints method

   public void setRedScore(int redScore)
   {
      this.redScore = redScore;
   } // end setRedScore method

   public void setRedTeam(int[] in)
   {
      redTeams = in;
   } // end setRedTeam method

   public void setRedUnpenalizedScore(int redUnpenalizedScore)
   {
      this.redUnpenalizedScore = redUnpenalizedScore;
   } // end setRedUnpenalizedScore method

   public void setRedWins(int redWins)
   {
      this.redWins = redWins;
   } // end setRedWins method

   public void setRedYellowCard(boolean[] redYellowCard)
   {
      this.redYellowCards = redYellowCard;
   } // end setRedYellowCard method

   public void setSecondsLeft(int seconds)
   {
      secLeft = seconds;
   } // end setSecondsLeft method

   public void setSeriesNumber(int seriesNumber)
   {
      this.seriesNumber = seriesNumber;
   } // end setSeriesNumber method

   /**
    * Appends a new entry on each call, even for a number already present. Lookups then return the
    * first entry for that number, and send writes all of them.
    */
   public void setTeamInfoRank(int number, int rank, String name)
   {
      TeamStructure ti = new TeamStructure();
      ti.setNumber(number);
      ti.setRank(rank);
      ti.setName(name);
      teamInfo.add(ti);
   } // end setTeamInfoRank method

   /**
    * The flag is only stored and sent; nothing in this class picks between awarded and plain
    * penalty points based on it.
    */
   public void setUsingAwardedPenalties(boolean awarded)
   {
      usingAwardedPenalties = awarded;
   }// end setUsingAwardedPenalties method
} // end MatchInformationMessage class
