/*
 * Tests the TeamController singleton and TeamTableModel against teams.txt in the prepared work
 * directory, with the controller's list cleared before each test. The sheet helper writes
 * old-format or new-format Excel workbooks with a header row, and numbers lists the controller's
 * team numbers in list order for comparison. The tests cover table edits and text import and
 * export, Excel imports including rows that yield no team, and a text file with a bad line. The
 * last test drives the team panel's import through its file-type dialog, chooser and
 * merge-or-replace prompt on the event thread, once for each choice.
 */
package com.dalderel.ftc.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.OkCancelDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.display.Displays;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.EventType;
import com.dalderel.ftc.systemUI.dialogs.ImportExportFileTypeDialog;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Teams added and deleted in the team table, saved, imported and exported. */
public class TeamsTest {
    /**
     * The singleton, fetched once after the work directory is prepared and shared by every test.
     */
    private static TeamController tc;

    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
        tc = TeamController.getInstance();
    }

    @Before
    public void empty() {
        // Each test starts with no teams in the controller's list.
        tc.getTeams().clear();
    }

    private static List<String> lines(String file) throws IOException {
        return Files.readAllLines(new File(file).toPath());
    }

    /**
     * Writes a sheet: a header row, then one row per team (division, number, name, ..., advancing);
     * a null team leaves its row blank.
     */
    private static String sheet(Workbook wb, String file, Object[]... teams) throws IOException {
        // Row 0 holds the headings, so team r is written to row r + 1.
        final Sheet s = wb.createSheet("Teams");
        final String[] head = {"Div", "#", "Name", "School", "City", "State", "Country", "Advancing"};
        Row row = s.createRow(0);
        for (int c = 0; c < head.length; c++) {
            row.createCell(c).setCellValue(head[c]);
        }
        for (int r = 0; r < teams.length; r++) {
            // A null team writes no row, leaving a blank row in the sheet.
            if (teams[r] == null) {
                continue;
            }
            row = s.createRow(r + 1);
            for (int c = 0; c < teams[r].length; c++) {
                final Object v = teams[r][c];
                // Numbers become numeric cells, booleans boolean cells, other values text cells,
                // and a null creates no cell at all.
                if (v instanceof Number) {
                    row.createCell(c).setCellValue(((Number) v).doubleValue());
                } else if (v instanceof Boolean) {
                    row.createCell(c).setCellValue((Boolean) v);
                } else if (v != null) {
                    row.createCell(c).setCellValue((String) v);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        wb.close();
        return new File(file).getAbsolutePath();
    }

    @Test
    public void tableAddDeleteThenNativeImportAndExport() throws Exception {
        final TeamTableModel model = new TeamTableModel();
        model.setDefaultDevision(1);
        // single division, not a league: the view starts at the Number column
        model.addRow();
        // Each new row is edited at index 0, so every added row is at the top until sort reorders
        // by number.
        model.setValueAt(4001, 0, 0);
        model.setValueAt("Gearheads", 0, 1);
        // Column 3 is City: the line below shows Detroit in the fifth field, after the division,
        // number, name and school fields.
        model.setValueAt("Detroit", 0, 3);
        model.addRow();
        model.setValueAt(4002, 0, 0);
        model.addRow();
        model.setValueAt(4003, 0, 0);
        model.sort();
        // Empty fields are written as a single space; the last three fields here are false, true
        // and 0.
        assertEquals("1|4001|Gearheads| |Detroit| | |false|true|0", lines("teams.txt").get(0));
        // After sorting, row 1 is 4002, so 4001 and 4003 remain.
        model.deleteRow(1);
        assertEquals(Arrays.asList("1|4001|Gearheads| |Detroit| | |false|true|0",
                "1|4003| | | | | |false|true|0"), lines("teams.txt"));

        // export, then import that file over a changed list as TeamPanel does for a qualifier
        tc.save("export.txt");
        model.deleteRow(0);
        tc.importTeams(new File("export.txt").getAbsolutePath(), false, false, true, true);
        // The import brings back 4001, deleted just before, so the list again matches the export.
        assertEquals(Arrays.asList(4001, 4003), numbers());
        assertEquals(lines("export.txt"), lines("teams.txt"));
    }

    @Test
    public void excelSheetsWithHeaderRow() throws Exception {
        // Team a is given division 0 and the text Y, yet comes out in division 1 and advanced;
        // team b is advanced through a boolean cell.
        final Object[] a = {0, 5001, "Robo Rams", "Central High", "Austin", "TX", "USA", "Y"};
        final Object[] b = {1, 5002, "Byte Force", null, null, null, null, true};
        tc.importTeamsFromExcel(sheet(new HSSFWorkbook(), "teams.xls", a, b), false, false);
        assertEquals(Arrays.asList(5001, 5002), numbers());
        final Team t = tc.getTeam(5001);
        assertEquals(1, t.getDivision());
        assertEquals("Robo Rams", t.getName());
        assertEquals("TX", t.getState());
        assertTrue(t.isAlreadyAdvanced());
        assertTrue(tc.getTeam(5002).isAlreadyAdvanced());
        assertEquals("1|5001|Robo Rams|Central High|Austin|TX|USA|true|true|0", lines("teams.txt").get(0));

        final Object[] c = {1, 5003, "Nuts and Bolts", "West", "Reno", "NV", "USA", "no"};
        // Without keeping teams the import replaces the list, and the text no reads as not
        // advanced.
        tc.importTeamsFromExcel(sheet(new XSSFWorkbook(), "teams.xlsx", c), false, false);
        assertEquals(Arrays.asList(5003), numbers());
        assertFalse(tc.getTeam(5003).isAlreadyAdvanced());

        // kept teams: one already listed is not added again, and rows after a blank row are read
        tc.importTeamsFromExcel(sheet(new XSSFWorkbook(), "more.xlsx", c, null, a), true, false);
        // 5003 is not added twice, and 5001 comes from the row after the blank one; 5001 is listed
        // first even though the sheet has 5003 first.
        assertEquals(Arrays.asList(5001, 5003), numbers());
    }

    /** Imports that find nothing usable leave the teams as they were. */
    @Test
    public void importErrorPaths() throws Exception {
        // A row with only a division and a number is enough to add team 6001.
        tc.importTeamsFromExcel(sheet(new XSSFWorkbook(), "a.xlsx", new Object[] {1, 6001}), false, false);
        // a heading-only sheet and a sheet whose rows have no team number
        tc.importTeamsFromExcel(sheet(new XSSFWorkbook(), "b.xlsx"), false, false);
        // A team number of 0 counts as no number.
        tc.importTeamsFromExcel(sheet(new XSSFWorkbook(), "c.xlsx", new Object[] {1, 0, "No number"}), false, false);
        // a missing file
        tc.importTeamsFromExcel("missing.xlsx", false, false);
        // Only 6001 remains after the heading-only sheet, the numberless row and the missing file.
        assertEquals(Arrays.asList(6001), numbers());

        // a native file is read up to its first bad line
        Files.write(new File("bad.txt").toPath(), Arrays.asList(
                "1|6002|Good| | | | |false|true|0", "1|x|Bad| | | | |false|true|0", "1|6003|Lost| | | | |false|true|0"));
        // 6002 is read, the x in the number field stops the import, and 6003 after it is not read.
        tc.importTeams(new File("bad.txt").getAbsolutePath(), false, false, true, true);
        assertEquals(Arrays.asList(6002), numbers());
    }

    /** In a league event with teams, an Excel import through the team panel merges or replaces as chosen. */
    @Test(timeout = 60000)
    public void leagueExcelImportMergesOrReplaces() throws Exception {
        DivisionController.getInstance().setType(EventType.LEAGUE);
        // The teams added in each round go into the current division.
        final int div = DivisionController.getInstance().getDivisionNumber();
        final File file = new File(sheet(new XSSFWorkbook(), "league.xlsx", new Object[] {0, 6001, "New Team"}));
        for (String choice : new String[] {"TeamPanel.merge", "TeamPanel.overwrite"}) {
            tc.getTeams().clear();
            tc.addTeams(TestWorkDir.teams(div, 5001, 5002));
            // The panel is built on the event thread.
            final TeamPanel panel = Displays.onEdt(TeamPanel::new);
            // Queued without waiting, so this thread can poll for the file-type dialog.
            EventQueue.invokeLater(Displays.button(panel, StringBundle.getString("TeamPanel.import"))::doClick);
            final ImportExportFileTypeDialog type = Displays.showingWindow(ImportExportFileTypeDialog.class);
            Displays.click(Displays.button(type, StringBundle.getString("ImportExportDialog.ExcelFile")));
            Displays.click(Displays.button(type, "OK"));
            final JFileChooser[] chooser = new JFileChooser[1];
            // Searches every showing window; if more than one holds a chooser, the last one found
            // is used.
            Displays.waitUntil("file chooser showing", () -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && !Displays.all(w, JFileChooser.class).isEmpty()) {
                        chooser[0] = Displays.all(w, JFileChooser.class).get(0);
                    }
                }
                return chooser[0] != null;
            });
            Displays.onEdt(() -> {
                chooser[0].setSelectedFile(file);
                chooser[0].approveSelection();
                return null;
            });
            // Presses the merge or overwrite button of the prompt, per the round's choice.
            Displays.click(Displays.button(Displays.showingWindow(OkCancelDialog.class), StringBundle.getString(choice)));
            Displays.waitUntil("teams imported", () -> tc.getTeam(6001) != null);
            // Merge keeps 5001 and 5002 and adds 6001; overwrite leaves 6001 alone.
            assertEquals(choice.endsWith("merge") ? Arrays.asList(5001, 5002, 6001) : Arrays.asList(6001), numbers());
        }
    }

    private static List<Integer> numbers() {
        // Sized from the list and filled in list order, so the result also checks the order of the
        // teams.
        final Integer[] n = new Integer[tc.getTeams().size()];
        for (int i = 0; i < n.length; i++) {
            n[i] = tc.getTeams().get(i).getNumber();
        }
        return Arrays.asList(n);
    }
}
