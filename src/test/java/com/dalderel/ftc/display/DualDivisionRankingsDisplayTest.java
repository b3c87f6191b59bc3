/*
 * Builds the dual-division rankings display, accepts its setup dialog, then sends one RANK_INFO
 * per division as a datagram to the port of the display's own receiver. The check polls until one
 * label holds division 1's second team 1112 without 2222, another holds 2222 without 1112, and
 * some label shows "60-30 R". Labels that each show only one division's team mean the two
 * divisions were not merged into one table.
 */
package com.dalderel.ftc.display;

import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.messages.BaseMessage;
import com.dalderel.ftc.messages.RankInformationMessage;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

public class DualDivisionRankingsDisplayTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestWorkDir.prepare();
        // The fixed port is set after prepare has copied the properties file and before the
        // display opens its receiver, so the receiver listens on 24387.
        FTCProperties.getInstance().setProperty("Port", "24387");
    }

    /**
     * Each message ranks two teams, firstTeam and the next number, with one match of data; the 60
     * and 30 given to setMatchData are what the check later finds as "60-30 R".
     */
    private static RankInformationMessage ranks(int division, int firstTeam) {
        RankInformationMessage m = new RankInformationMessage();
        // Sent to all displays: the dual display's receiver takes destinations 0 and 1 only.
        m.setDestinationDisplay(BaseMessage.DISPLAY_ALL);
        m.setDivision(division);
        m.setNumberTeams(2);
        m.setTeamNumber(0, firstTeam);
        m.setTeamNumber(1, firstTeam + 1);
        m.setMatchesSent(1);
        m.setMatchData(0, 1, 60, 30, 1);
        m.setMatchesBeingQueued(0, 0, 0);
        return m;
    }

    /** The RANK_INFO of divisions 1 and 2 is shown side by side, each in its own table. */
    @Test
    public void showsRankingsOfBothDivisions() throws Exception {
        final AtomicReference<DualDivisionRankingsDisplay> display = new AtomicReference<DualDivisionRankingsDisplay>();
        // The reference is filled only when the constructor returns, which the test waits for
        // after clicking OK; posting it with invokeLater leaves the test thread free to find and
        // click the setup dialog.
        EventQueue.invokeLater(() -> display.set(new DualDivisionRankingsDisplay()));
        DualDivisionRankingsSetupDialog dialog = Displays.showingWindow(DualDivisionRankingsSetupDialog.class);
        Displays.click(Displays.button(dialog, StringBundle.getString("general.OK")));
        Displays.waitUntil("display built", () -> display.get() != null);

        // The display itself is passed as owner, so send reaches its MessageReceiver field and
        // sends to that receiver's socket port.
        Displays.send(ranks(1, 1111), display.get());
        Displays.send(ranks(2, 2221), display.get());
        Displays.waitUntil("both divisions' rankings in separate tables", () -> {
            boolean first = false;
            boolean second = false;
            boolean redFirst = false;
            for (JLabel l : Displays.all(display.get(), JLabel.class)) {
                String text = String.valueOf(l.getText());
                first |= text.contains("1112") && !text.contains("2222");
                second |= text.contains("2222") && !text.contains("1112");
                redFirst |= text.contains("60-30 R");
            }
            return first && second && redFirst;
        });
    }
}
