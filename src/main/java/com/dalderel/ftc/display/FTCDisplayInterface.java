/*
 * Declares what a display must accept from the rest of the program: a mode switch, watchdog feed
 * and trigger calls, match information, live scores, awards, the elimination ladder, rankings,
 * alliance selection, sponsors, the event name, available divisions tagged with a message key, and
 * timed announcements. The interface holds no state; each implementation decides how to render
 * each update.
 */
package com.dalderel.ftc.display;

import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.messages.AllianceSelectionMessage;
import com.dalderel.ftc.messages.AwardMessage;
import com.dalderel.ftc.messages.EliminationLadderMessage;
import com.dalderel.ftc.messages.LiveScoreMessage;
import com.dalderel.ftc.messages.MatchInformationMessage;
import com.dalderel.ftc.messages.MessageKey;
import com.dalderel.ftc.messages.RankInformationMessage;

import java.util.Vector;

public interface FTCDisplayInterface
{
    public void setMode(final int mode);
    public void feedWatchdog();
    public void triggerWatchdog();
    public void setMatchInformation(final MatchInformationMessage info);
    public void setScore(final LiveScoreMessage score);
    public void setAwardInformation(final AwardMessage awards);
    public void setEliminationLadder(final EliminationLadderMessage ladder);
    public void setRankings(final RankInformationMessage rankInfo);
    
    public void addAvailableDivisions(Vector<Division> divisions, MessageKey key);
    public void setSponsors(Vector<String> sponsors);
    public void setAllianceInformation(AllianceSelectionMessage allianceInfo);
    public void setEventName(String name);
    public void setAnnouncement(String announcement, int pagesToDisplay, int timeToDisplay);
}
