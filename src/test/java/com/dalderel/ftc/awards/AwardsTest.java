/*
 * Drives the awards panel against the award and team controller singletons in the scratch working
 * directory prepared once for the class. Four teams are added, then a winner and two further
 * places are set in the panel's table model and saved with the panel's save button. After each
 * step the award is checked both in the controller and in awards.txt, and the status moves from
 * INCOMPLETE to INPROGRESS once an award has a winner. The awards are then exported, the award is
 * cleared through the panel, and the export is imported again.
 */
package com.dalderel.ftc.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.Peek;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.systemUI.Status;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** Default awards, a winner and finalists saved from the awards panel, export and import. */
public class AwardsTest {
    /**
     * prepare empties the working directory, so the panel cannot pick up an awards.txt left by
     * another run.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    @Test
    public void panelWinnerAndFinalistsSavedExportedAndImported() throws Exception {
        final TeamController tc = TeamController.getInstance();
        // Teams 101 to 104 in division 1; only 101, 103 and 104 are placed below.
        final Vector<Team> teams = TestWorkDir.teams(1, 101, 104);
        tc.addTeams(teams);

        final AwardsPanel panel = new AwardsPanel();
        final AwardController ac = AwardController.getInstance();
        // the twelve default awards are written at once
        assertEquals(12, ac.getAwards().size());
        assertEquals(12, Files.readAllLines(new File("awards.txt").toPath()).size());
        assertEquals(Status.INCOMPLETE, ac.getStatus());

        final String name = StringBundle.getString("Award.Think.Name");
        final JComboBox box = Peek.get(panel, "awardComboBox");
        box.setSelectedItem(name);
        // Row order in this model is the placing: row 0 becomes the winner and row 2 the place
        // read by getPlace(2), so 103 wins and 104 is at place 2.
        final AwardsTableModel finalists = Peek.get(panel, "tableModel");
        finalists.addRow(tc.getTeam(103), 0);
        finalists.addRow(tc.getTeam(101), 1);
        finalists.addRow(tc.getTeam(104), 2);
        ((JButton) Peek.named(panel, "saveAwardButton")).doClick();

        final Award think = ac.getAward(name);
        assertEquals(103, think.getWinner().getNumber());
        assertEquals(104, think.getPlace(2).getNumber());
        assertEquals(Status.INPROGRESS, ac.getStatus());
        boolean saved = false;
        for (String line : Files.readAllLines(new File("awards.txt").toPath())) {
            // The saved line starts with the award name and a '|', and ends with the team numbers
            // in row order, here 103, 101 and 104.
            saved |= line.startsWith(name + "|") && line.endsWith("|103|101|104");
        }
        assertTrue(saved);

        // The export is written before the table is cleared, so export.txt still holds winner 103.
        ac.save("export.txt");
        finalists.clear();
        ((JButton) Peek.named(panel, "saveAwardButton")).doClick();
        // Saving an empty table leaves a winner whose number is 0 rather than a null team.
        assertEquals(0, ac.getAward(name).getWinner().getNumber());

        // importing the export restores the winner; the panel keeps showing the selected award
        ac.replaceAwards(new File("export.txt").getAbsolutePath());
        // The import rewrites awards.txt with exactly the lines of the export.
        assertEquals(Files.readAllLines(new File("export.txt").toPath()),
                Files.readAllLines(new File("awards.txt").toPath()));
        assertEquals(103, ac.getAward(name).getWinner().getNumber());
        // Column 1 of the table model holds the team number, so row 0 showing 103 means the table
        // was refilled from the imported award.
        assertEquals(name, box.getSelectedItem());
        assertEquals(103, finalists.getValueAt(0, 1));
    }
}
