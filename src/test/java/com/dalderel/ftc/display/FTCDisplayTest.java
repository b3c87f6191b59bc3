package com.dalderel.ftc.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations;
import com.FIRST.FTC.FTCDisplay.IconManager;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.messages.MatchInformationMessage;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class FTCDisplayTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestWorkDir.prepare();
        FTCProperties.getInstance().setProperty("Port", "24387");
    }

    /**
     * Started from main, the display is set up through its dialog, which lists the divisions
     * announced while it is open; set up for division 2 it raises the panel that MATCH_INFO's
     * header names and shows the match on it.
     */
    @Test
    public void setUpThroughDialogShowsMatchInfoOnHeaderPanel() throws Exception {
        FTCDisplay.main(new String[0]);
        final DisplaySelectDivisionDialog dialog = Displays.showingWindow(DisplaySelectDivisionDialog.class);
        final FTCDisplay display = (FTCDisplay) dialog.getOwner();

        Displays.send(Displays.divisions(7, 8), display);
        final JComboBox divisionBox = Displays.all(dialog, JComboBox.class).get(0);
        Displays.waitUntil("two divisions listed", () -> divisionBox.getItemCount() == 2);
        Displays.onEdt(() -> {
            divisionBox.setSelectedIndex(1);
            return null;
        });
        Displays.click(Displays.button(dialog, StringBundle.getString("general.OK")));
        Displays.waitUntil("display shown", display::isShowing);
        assertTrue(display.getTitle().endsWith("Division 2"));

        MatchInformationMessage mine = Displays.match(2, 1);
        mine.setAudienceMode(2);
        Displays.send(mine, display);
        Displays.waitUntil("match shown on the timer panel in front", () -> Displays.front(display) instanceof MatchTimerPanel
                && Displays.labelTexts(Displays.front(display)).contains("201"));
        String shown = Displays.labelTexts(Displays.front(display));
        assertTrue(shown, shown.contains(Enumerations.MatchPhase.TELEOPERATED.getDescription()));
    }

    /** A 3:1 event logo in a 400x100 label, less a 10% border on each side, fills the 80 pixels of height. */
    @Test
    public void eventLogoKeepsTheLabelWidth() throws Exception {
        ImageIO.write(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", new File("event_logo.png"));
        assertEquals(240, IconManager.getInstance(new Dimension(400, 100), .1).getEventIcon().getIconWidth());
    }
}
