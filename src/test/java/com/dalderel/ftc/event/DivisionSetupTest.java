/*
 * Fills DivisionEntryDialog's fields through reflection as a user would and accepts it with its OK
 * button. The dialog's values are then copied into the division controller in the order the
 * scoring app uses, which writes divisions.txt. The file's lines are checked, the controller
 * singleton is restarted, and every value read back from the file must match. This includes a
 * matches-per-team count set only after the first write.
 */
package com.dalderel.ftc.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.Peek;
import com.dalderel.ftc.TestWorkDir;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdatepicker.impl.UtilCalendarModel;
import org.junit.BeforeClass;
import org.junit.Test;

/** The event entered in DivisionEntryDialog is saved to divisions.txt and read back. */
public class DivisionSetupTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    @Test
    public void dialogEntrySavedAndReadBack() throws Exception {
        final DivisionController dc = DivisionController.getInstance();
        // as FTCScoringApp.createDivision fills the dialog
        final DivisionEntryDialog ded = new DivisionEntryDialog(null, true);
        ded.setDivision(dc.getDivision());
        ded.setEventName(dc.getEventName());
        ded.setEventType(dc.getType());

        // what the user enters
        Peek.<JTextField>get(ded, "eventTextField").setText("Lakeside Qualifier");
        final JComboBox types = Peek.get(ded, "typeComboBox");
        types.setSelectedItem(EventType.OTHER.getName());
        final JComboBox regions = Peek.get(ded, "regionsComboBox");
        regions.setSelectedItem("Michigan");
        final UtilCalendarModel calendar = Peek.get(ded, "calendarModel");
        // The month is zero-based as in java.util.Calendar, so 0 here is January.
        calendar.setDate(2018, 0, 17);
        // the panel's own notice of a day picked in its calendar
        Peek.call(Peek.get(ded, "datePanel"), "fireActionPerformed", new Class<?>[0]);
        final JCheckBox multi = Peek.get(ded, "divisionCheckBox");
        // doClick runs the check box's action listeners as a real click does, which a plain
        // setSelected call would not.
        multi.doClick();
        Peek.<JTextField>get(ded, "nameTextField").setText("Franklin");
        Peek.<JComboBox>get(ded, "numberTextField").setSelectedItem(2);
        ((JButton) Peek.named(ded.getContentPane(), "OkButton")).doClick();
        // isDataGood being true shows the OK handler accepted every entered field.
        assertTrue(ded.isDataGood());

        // as createDivision stores it
        dc.setMultiDivision(ded.isMultipleDivisions());
        dc.setEventName(ded.getEventName());
        dc.setType(ded.getEventType());
        // setDivision comes last, so the division line checked below reflects the name, number,
        // date and region chosen above.
        dc.setDivision(ded.getDivision());

        final List<String> lines = Files.readAllLines(new File("divisions.txt").toPath());
        assertEquals("Lakeside Qualifier", lines.get(1));
        assertEquals("OTHER", lines.get(3));
        assertEquals("2|Franklin|0|0|17|2018|Michigan", lines.get(7));
        // as MatchController.saveGeneratedMatches records the matches per team
        dc.getDivision(2).setMatchesPerTeam(4);

        // Restarting discards the singleton, so getInstance reads divisions.txt again; the count
        // of 4 returns only if setMatchesPerTeam saved it by itself.
        Peek.restart(DivisionController.class);
        final DivisionController again = DivisionController.getInstance();
        assertEquals("Lakeside Qualifier", again.getEventName());
        assertEquals(EventType.OTHER, again.getType());
        assertTrue(again.isMultiDivision());
        final Division d = again.getDivision(2);
        assertEquals("Franklin", d.getName());
        assertEquals("Michigan", d.getEventRegion());
        assertEquals(17, d.getEventDay());
        assertEquals(2018, d.getEventYear());
        assertTrue(d.isDateSet());
        assertEquals(4, d.getMatchesPerTeam());
        // The identifier joins the event name and the division name with underscores and turns the
        // space into one: "Lakeside Qualifier" and "Franklin" give Lakeside_Qualifier_Franklin.
        assertEquals("Lakeside_Qualifier_Franklin", again.getDivisionIdentifierForFileName());
    }
}
