/*
 * Holds the integer message identifiers, each an offset from a shared base of 10000, so
 * AVAILABLE_DIVISIONS is 10001 and LIVE_SCORE_UPDATE is 10009. The private constructor prevents
 * instantiation.
 */
package com.dalderel.ftc.messages;

public final class MessageIDs
{

   public static final int BASE = 10000;
   public static final int AVAILABLE_DIVISIONS = BASE + 1;
   public static final int SPONSOR_INFO = BASE + 2;
   public static final int MATCH_INFO = BASE + 3;
   public static final int RANK_INFO = BASE + 4;
   public static final int ALLIANCE_SELECTION = BASE + 5;
   public static final int ELIMINATION_LADDER = BASE + 6;
   public static final int AWARDS = BASE + 7;
   public static final int ANNOUNCEMENT = BASE + 8;
   public static final int LIVE_SCORE_UPDATE = BASE + 9;

   private MessageIDs()
   {
   }
}
