/*
 * Starts a MessageReceiver on a local port and checks which messages it passes on to the display
 * interface, by key and division. Recorder turns announcements and division lists into strings on
 * a blocking queue, and take waits for them with a timeout. Messages are sent through
 * Displays.send in a fixed order and the expected strings follow that order. The key is then
 * changed to NONE to check that filtering by key and division stops.
 */
package com.dalderel.ftc.messages;

import static org.junit.Assert.assertEquals;

import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.display.Displays;
import com.dalderel.ftc.display.FTCDisplayInterface;
import com.dalderel.ftc.event.Division;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageReceiverTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestWorkDir.prepare();
        // The same port that the receiver is built with below.
        FTCProperties.getInstance().setProperty("Port", "24387");
    }

    /** Records the announcements and division lists the receiver passes on. */
    private static final class Recorder implements FTCDisplayInterface {
        /**
         * A LinkedBlockingQueue lets the receiver's calls add entries while the test thread waits
         * in poll.
         */
        final BlockingQueue<String> got = new LinkedBlockingQueue<String>();

        public void setAnnouncement(String text, int pages, int time) { got.add(text); }
        /**
         * Only the key is recorded; the assertion expects it to print as "9,9".
         */
        public void addAvailableDivisions(Vector<Division> d, MessageKey k) { got.add("divisions " + k); }
        public void setMode(int mode) { }
        public void feedWatchdog() { }
        public void triggerWatchdog() { }
        public void setMatchInformation(MatchInformationMessage info) { }
        public void setScore(LiveScoreMessage score) { }
        public void setAwardInformation(AwardMessage awards) { }
        public void setEliminationLadder(EliminationLadderMessage ladder) { }
        public void setRankings(RankInformationMessage rankInfo) { }
        public void setSponsors(Vector<String> sponsors) { }
        public void setAllianceInformation(AllianceSelectionMessage allianceInfo) { }
        public void setEventName(String name) { }
    }

    private static AnnouncementMessage announcement(String text, int division, int key1, int key2) {
        AnnouncementMessage m = new AnnouncementMessage();
        m.setAnnouncement(text);
        m.setDivision(division);
        m.setKey(key1, key2);
        return m;
    }

    /**
     * Collects up to n strings, waiting at most 10 s for each, and stops at the first timeout, so
     * a shorter list means fewer messages arrived.
     */
    private static List<String> take(BlockingQueue<String> q, int n) throws InterruptedException {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            String s = q.poll(10, TimeUnit.SECONDS);
            if (s == null) {
                break;
            }
            result.add(s);
        }
        return result;
    }

    /**
     * A message passes when key and division match, when it is for division 0, or when the
     * receiver's key is NONE; the list of available divisions always passes.
     */
    @Test
    public void filtersByKeyAndDivision() throws Exception {
        Recorder app = new Recorder();
        // Listens on 24387 at the loopback address, matching the Port property set in prepare.
        MessageReceiver receiver = new MessageReceiver(app, 24387, "127.0.0.1");
        receiver.setKey(new MessageKey(5, 6));
        receiver.setDivision(1);
        receiver.start();

        // Division 1 with key 5,6 matches the receiver's own settings, so this message must pass.
        Displays.send(announcement("own key and division", 1, 5, 6), receiver);
        Displays.send(announcement("other division", 2, 5, 6), receiver);
        Displays.send(announcement("other key", 1, 9, 9), receiver);
        Displays.send(announcement("division 0", 0, 9, 9), receiver);
        AvailableDivisionsMessage divisions = new AvailableDivisionsMessage();
        divisions.setEventName("Event");
        divisions.setKey(9, 9);
        divisions.setDivision(2);
        Displays.send(divisions, receiver);
        // Only the matching message, the division 0 message and the division list pass; a wrongly
        // passed message would shift the list and fail the check.
        assertEquals(Arrays.asList("own key and division", "division 0", "divisions 9,9"), take(app.got, 3));

        // With the NONE key, a message with another key and another division also passes.
        receiver.setKey(MessageKey.NONE);
        Displays.send(announcement("other key and division", 2, 9, 9), receiver);
        assertEquals(Arrays.asList("other key and division"), take(app.got, 1));
    }
}
