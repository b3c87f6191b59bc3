/*
 * Sets up a shot clock for remote control of division 2 on field 2 through its options dialog,
 * then sends it MATCH_INFO messages for field 2 and for field 1 of that division. For its own
 * field the panel raised in front must be the match timer showing blue team 201. For the other
 * field it must be the announcement panel with the not-running text. setup runs on the event
 * thread and hands its result back through an AtomicBoolean, which the test polls after clicking
 * OK.
 */
package com.dalderel.ftc.display.shotclock;

import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.display.AnnouncementPanel;
import com.dalderel.ftc.display.Displays;
import com.dalderel.ftc.display.MatchTimerPanel;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShotClockDisplayTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestWorkDir.prepare();
        FTCProperties.getInstance().setProperty("Port", "24387");
    }

    /**
     * Set up for remote control of division 2 on field 2 (as the launcher's Match Timer button
     * does), the shot clock shows the timer of MATCH_INFO for its field and the not-running
     * screen for another field.
     */
    @Test
    public void remoteModeShowsItsFieldsMatchOtherwiseNotRunning() throws Exception {
        final ShotClockDisplay shotClock = Displays.onEdt(ShotClockDisplay::new);
        final AtomicBoolean setUp = new AtomicBoolean();
        // setup returns only after its dialog is closed, so it is posted rather than called on the
        // test thread, and only a true result ends the wait for "setup done".
        EventQueue.invokeLater(() -> setUp.set(shotClock.setup()));
        final ShotClockOptionsDialog dialog = Displays.showingWindow(ShotClockOptionsDialog.class);

        // The divisions are announced while the dialog is open so its division list fills; key 7,8
        // is the key that Displays.match later puts on MATCH_INFO.
        Displays.send(Displays.divisions(7, 8), shotClock);
        // Index 1 is the second combo box in layout order, the one that receives the announced
        // divisions.
        final JComboBox divisionBox = Displays.all(dialog, JComboBox.class).get(1);
        Displays.waitUntil("divisions listed", () -> divisionBox.getItemCount() == 2);
        List<JRadioButton> radios = Displays.all(dialog, JRadioButton.class);
        Displays.click(radios.get(1)); // field 2
        Displays.click(Displays.button(dialog, StringBundle.getString("DisplaySetupDialog.RemoteControl")));
        Displays.onEdt(() -> {
            // Index 1 selects Division 2, the second division announced.
            divisionBox.setSelectedIndex(1);
            return null;
        });
        Displays.click(Displays.button(dialog, StringBundle.getString("general.OK")));
        Displays.waitUntil("setup done", setUp::get);

        Displays.send(Displays.match(2, 2), shotClock);
        Displays.waitUntil("timer of field 2 shown", () -> Displays.front(shotClock) instanceof MatchTimerPanel
                && Displays.labelTexts(Displays.front(shotClock)).contains("201"));

        // Same division but field 1, which is not the field chosen in setup.
        Displays.send(Displays.match(2, 1), shotClock);
        Displays.waitUntil("not-running screen", () -> Displays.front(shotClock) instanceof AnnouncementPanel);
        assertTrue(Displays.labelTexts(Displays.front(shotClock)).contains(StringBundle.getString("general.NotRunning")));
    }
}
