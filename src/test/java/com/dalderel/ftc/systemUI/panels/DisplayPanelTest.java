/*
 * Starts a MessageReceiver that feeds a recording display, builds a DisplayPanel whose message
 * manager sends to it, and checks that the panel's choices and the controllers' data arrive intact
 * on the display side. setUp fills the division, team, match, alliance, elimination and award
 * singletons first, because the panel sends what they hold. Each test then acts on the panel on
 * the Swing thread and polls the Recorder with await until the expected messages land. The pairing
 * key the Recorder accepts is also kept in a file, which the last test examines.
 */
package com.dalderel.ftc.systemUI.panels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.DisplaySettings;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.MatchTimer;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.awards.Award;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.display.FTCDisplayInterface;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.EliminationMatchStructure;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchComboBoxModel;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.messages.AllianceSelectionMessage;
import com.dalderel.ftc.messages.AwardMessage;
import com.dalderel.ftc.messages.EliminationLadderMessage;
import com.dalderel.ftc.messages.LiveScoreMessage;
import com.dalderel.ftc.messages.MatchInformationMessage;
import com.dalderel.ftc.messages.MessageKey;
import com.dalderel.ftc.messages.MessageReceiver;
import com.dalderel.ftc.messages.RankInformationMessage;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Display Settings tab drives a real MessageReceiver on 127.0.0.1: what the operator sets and
 * what the controllers hold arrive decoded on the display side.
 */
public class DisplayPanelTest {
    /**
     * Set as the Port property and given to the receiver, so both sides use the same port.
     */
    private static final int PORT = 25387;
    /**
     * Written by the receiver's thread and read by the tests.
     */
    private static Recorder display;
    private static MessageReceiver receiver;
    private static DisplayPanel panel;

    /** Keeps the last decoded message of each kind, pairing itself like FTCDisplay.configure. */
    private static final class Recorder implements FTCDisplayInterface {
        /**
         * Fields are volatile because the receiver thread sets them while the test thread polls
         * them in await; mode stays -1 until the first mode message.
         */
        volatile int mode = -1;
        volatile MessageKey key;
        volatile MatchInformationMessage match;
        volatile RankInformationMessage ranks;
        volatile AllianceSelectionMessage alliances;
        volatile EliminationLadderMessage ladder;
        volatile AwardMessage award;
        volatile String announcement;
        /**
         * Flag and time that came with the last announcement.
         */
        volatile int clock;
        volatile int remaining;
        volatile Vector<String> sponsors;

        public void setMode(int in) { mode = in; }
        /**
         * Messages the tests don't check are dropped.
         */
        public void feedWatchdog() { }
        public void triggerWatchdog() { }
        public void setMatchInformation(MatchInformationMessage in) { match = in; }
        public void setScore(LiveScoreMessage in) { }
        public void setAwardInformation(AwardMessage in) { award = in; }
        public void setEliminationLadder(EliminationLadderMessage in) { ladder = in; }
        public void setRankings(RankInformationMessage in) { ranks = in; }
        public void setSponsors(Vector<String> in) { sponsors = in; }
        public void setAllianceInformation(AllianceSelectionMessage in) { alliances = in; }
        public void setEventName(String name) { }
        public void setAnnouncement(String text, int useClock, int time) {
            announcement = text;
            clock = useClock;
            remaining = time;
        }
        /**
         * Accepts the first key offered with at least one division and sets the receiver to that
         * division and key; once key is set, later offers are ignored.
         */
        public void addAvailableDivisions(Vector<Division> divisions, MessageKey in) {
            if (key == null && divisions.size() > 0) {
                key = in;
                receiver.setDivision(divisions.elementAt(0).getNumber());
                receiver.setKey(in);
            }
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
        FTCProperties.getInstance().setProperty("Port", "" + PORT);
        Division division = new Division();
        division.setNumber(1);
        division.setName("Alpha");
        Vector<Division> divisions = new Vector<Division>();
        divisions.add(division);
        DivisionController.getInstance().addDivisions(divisions);
        final Vector<Team> teams = TestWorkDir.teams(1, 101, 108);
        TeamController.getInstance().setTeams(teams);
        Match match = new Match();
        // Match 7 has red 101 and 102 and blue 103 and 104, from the i loop.
        match.setNumber(7);
        for (int i = 0; i < 2; i++) {
            match.setRedTeam(teams.elementAt(i), i);
            match.setBlueTeam(teams.elementAt(i + 2), i);
        }
        MatchController.getInstance().setMatch(match);
        Vector<Alliance> alliances = new Vector<Alliance>();
        // Each alliance pairs team a with team 7 - a: alliance 1 is 101 and 108, 2 is 102 and 107,
        // 3 is 103 and 106, 4 is 104 and 105.
        for (int a = 0; a < 4; a++) {
            Alliance alliance = new Alliance();
            alliance.setNumber(a + 1);
            alliance.setDivision(1);
            alliance.setCaptain(teams.elementAt(a));
            alliance.setChoice1(teams.elementAt(7 - a));
            alliances.add(alliance);
        }
        AllianceController.getInstance().setAlliances(alliances);
        // Built from the four alliances just set; the ladder test compares against its first
        // entry.
        MatchController.getInstance().createEliminationTracker(false);
        Vector<Award> awards = new Vector<Award>();
        awards.add(new Award("Spirit"));
        AwardController.getInstance().setAwards(awards);

        display = new Recorder();
        // Started before the panel, so a listener is already waiting when the message manager
        // starts sending.
        receiver = new MessageReceiver(display, PORT, "127.0.0.1");
        receiver.start();
        // Swing components are created on the event dispatch thread, and invokeAndWait blocks
        // until panel is set.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel = new DisplayPanel();
            }
        });
        panel.startMessageManager();
    }

    @AfterClass
    public static void tearDown() {
        // Sender stopped before receiver, then any match timer a test left running is cleared.
        panel.stopMessageManager();
        receiver.abortThread();
        MatchTimer.reset();
    }

    /**
     * Polls condition every 50 ms and fails once ten seconds pass without it holding. The
     * condition is checked before the deadline, so one that is already true passes at once.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("display did not get it in time", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * Returns the index-th component of the given type in depth-first tree order; an index past
     * the count makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    private static <T extends Component> T find(Container c, Class<T> type, int index) {
        Vector<T> found = new Vector<T>();
        collect(c, type, found);
        return found.elementAt(index);
    }

    private static <T extends Component> void collect(Container c, Class<T> type, Vector<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }

    /**
     * Finds a button by its localized text from StringBundle and fails with the key if no button
     * matches.
     */
    private static AbstractButton button(String key) {
        Vector<AbstractButton> buttons = new Vector<AbstractButton>();
        collect(panel, AbstractButton.class, buttons);
        for (AbstractButton b : buttons) {
            if (b.getText().equals(StringBundle.getString(key))) {
                return b;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void chosenMatchAndTimerReachTheDisplay() throws Exception {
        final Match match = MatchController.getInstance().getMatches(Enumerations.MatchType.QUALIFICATION).elementAt(0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The third combo box in tree order is the match chooser, which the model check
                // confirms; the first one sets the display mode.
                JComboBox<?> matches = find(panel, JComboBox.class, 2);
                assertTrue(matches.getModel() instanceof MatchComboBoxModel);
                matches.setSelectedItem(match.getShortString());
                find(panel, JComboBox.class, 0).setSelectedIndex(DisplaySettings.MATCH_INFO_MODE);
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Match 7 is the only qualification match set in setUp.
                return display.mode == DisplaySettings.MATCH_INFO_MODE && display.match.getNumber() == 7;
            }
        });
        MatchInformationMessage mim = display.match;
        // Only two teams per side were set, so the third slot of each array is 0.
        assertArrayEquals(new int[] {101, 102, 0}, mim.getRedTeam());
        assertArrayEquals(new int[] {103, 104, 0}, mim.getBlueTeams());
        // TestWorkDir.teams names each team "Team " plus its number.
        assertEquals("Team 103", mim.getTeamName(103));
        assertEquals(Enumerations.MatchPhase.NOT_STARTED, mim.getMatchPhase());

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                button("DisplaySettings.Start").doClick();
            }
        });
        // The timer runs the match chosen in the tab, and the display counts down with it.
        assertEquals(1, match.getMatchStartTimes().size());
        // Time left before the start, in seconds: 2 minutes 30 seconds gives 150, and the wait
        // below needs a smaller value in autonomous.
        final int start = mim.getMinutesLeft() * 60 + mim.getSecondsLeft();
        await(new Callable<Boolean>() {
            public Boolean call() {
                MatchInformationMessage m = display.match;
                return m.getMatchPhase() == Enumerations.MatchPhase.AUTONOMOUS
                        && m.getMinutesLeft() * 60 + m.getSecondsLeft() < start;
            }
        });
        // Stops the timer so its countdown does not carry into the other tests.
        MatchTimer.reset();
    }

    @Test
    public void rankingsAlliancesLadderAwardAndAnnouncementReachTheDisplay() throws Exception {
        // The award and its mode go straight onto the shared settings, before the clicks that send
        // the messages.
        final DisplaySettings settings = DisplaySettings.getInstanceReference();
        settings.setCurrAward(AwardController.getInstance().getAward("Spirit"));
        settings.setAwardMode(DisplaySettings.AWARD_WINNER);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The first text field holds the announcement. Clock is pressed before
                // SetAnnouncement, so the announcement goes out with the clock on, which arrives
                // as 1.
                find(panel, JTextField.class, 0).setText("Lunch");
                button("DisplayPanel.Clock").doClick();
                button("DisplayPanel.SetAnnouncement").doClick();
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                return display.award != null && display.award.getAwardMode() == DisplaySettings.AWARD_WINNER
                        && "Lunch".equals(display.announcement) && display.ladder != null;
            }
        });
        // Division 1 rankings, compared with the message position by position.
        Vector<Team> rankings = TeamController.getInstance().getRankings(1);
        RankInformationMessage rim = display.ranks;
        assertEquals(rankings.size(), rim.getNumberTeams());
        for (int i = 0; i < rankings.size(); i++) {
            assertEquals(rankings.elementAt(i).getNumber(), rim.getTeamNumber(i));
        }
        AllianceSelectionMessage asm = display.alliances;
        assertEquals(4, asm.getNumberAlliances());
        Alliance second = AllianceController.getInstance().getAlliance(2);
        // Alliance 2 is captain 102 with first pick 107.
        assertEquals(second.getCaptain().getNumber(), asm.getAllianceCaptain(2));
        assertEquals(second.getChoice1().getNumber(), asm.getAlliancePick1(2));
        EliminationLadderMessage elm = display.ladder;
        // The message's first semifinal must name the same red and blue alliances as the tracker's
        // first ladder entry.
        EliminationMatchStructure semi = MatchController.getInstance().getEliminationTracker().getEliminationLadder()
                .elementAt(0);
        assertEquals(semi.getRedAlliance(), elm.getSemiFinal(0).getRedAlliance());
        assertEquals(semi.getBlueAlliance(), elm.getSemiFinal(0).getBlueAlliance());
        Alliance fourth = AllianceController.getInstance().getAlliances().elementAt(3);
        // getAllianceInfo is matched against elementAt with the same index, so index 3 is alliance
        // 4, whose captain is 104.
        assertEquals(fourth.getNumber(), elm.getAllianceInfo(3).getNumber());
        assertEquals(fourth.getCaptain().getNumber(), elm.getAllianceInfo(3).getCaptain());
        assertEquals("Spirit", display.award.getAward().getName());
        assertEquals(1, display.clock);
        // The announcement clock counts down on the display.
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The remaining time must be above zero and under five minutes, 300 seconds.
                return display.remaining > 0 && display.remaining < 5 * 60;
            }
        });
    }

    @Test
    public void keyFileIsKeptAcrossRestartsAndRemovedByClearKey() throws Exception {
        // Waits for the Recorder to accept a key, which happens when the panel offers divisions.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return display.key != null;
            }
        });
        // messageKey.txt in the working directory holds the key in its toString form.
        File file = new File("messageKey.txt");
        String saved = new String(Files.readAllBytes(file.toPath())).trim();
        assertEquals(display.key.toString(), saved);
        // A second panel built while the file exists leaves the file as it was.
        new DisplayPanel();
        assertEquals(saved, new String(Files.readAllBytes(file.toPath())).trim());
        // clearKey deletes the file, and the next panel writes a different key.
        panel.clearKey();
        assertFalse(file.exists());
        new DisplayPanel();
        assertNotEquals(saved, new String(Files.readAllBytes(file.toPath())).trim());
    }
}
