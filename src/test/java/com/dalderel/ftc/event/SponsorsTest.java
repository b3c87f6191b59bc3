/*
 * Drives the SponsorController singleton and a SponsorTableModel through one test in which each
 * step starts from the sponsors.txt the previous step left in the prepared work directory. Table
 * edits rewrite the file, save writes a copy, replaceSponsors and importFromExcel swap the list,
 * and the copy saved early is read back near the end. The steps must stay in order: the export
 * taken before the first replace is the file that restores the first list.
 */
package com.dalderel.ftc.event;

import static org.junit.Assert.assertEquals;

import com.dalderel.ftc.TestWorkDir;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sponsors entered in the table, saved, exported, and imported from text and Excel. */
public class SponsorsTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    private static List<String> lines(String file) throws Exception {
        return Files.readAllLines(new File(file).toPath());
    }

    @Test
    public void tableSaveExportAndImports() throws Exception {
        final SponsorController sc = SponsorController.getInstance();
        final SponsorTableModel model = new SponsorTableModel();
        final int[] notices = {0};
        // Counts controller notifications; four cell edits give 4, so the addRow before them adds
        // none to the count.
        sc.addObserver((o, arg) -> notices[0]++);
        model.addRow();
        // Columns 1 to 4 are name, city, state and country; column 0 is not set here.
        model.setValueAt("Acme Tools", 0, 1);
        model.setValueAt("Flint", 0, 2);
        model.setValueAt("MI", 0, 3);
        model.setValueAt("USA", 0, 4);
        // The file holds the header line and is rewritten as each edit is made.
        assertEquals(Arrays.asList("Name|City|State|Country", "Acme Tools|Flint|MI|USA"), lines("sponsors.txt"));
        assertEquals(4, notices[0]);

        // Saved now, before any replace, so that it still holds only Acme Tools when it is
        // re-imported at the end.
        sc.save("export.txt");
        Files.write(new File("other.txt").toPath(),
                Arrays.asList("Name|City|State|Country", "Zeta Labs|Erie|PA|USA", "Beta Corp|Troy|NY|USA"));
        sc.replaceSponsors(new File("other.txt").getAbsolutePath());
        assertEquals(Arrays.asList("Name|City|State|Country", "Zeta Labs|Erie|PA|USA", "Beta Corp|Troy|NY|USA"),
                lines("sponsors.txt"));

        final XSSFWorkbook wb = new XSSFWorkbook();
        final Sheet s = wb.createSheet();
        // Row 0 is the header, row 2 has an empty name, the null leaves row 3 blank, and row 4
        // follows the blank. The result keeps both named rows and drops the empty-name one. It
        // comes out Alpha before Widget, unlike the sheet order.
        final String[][] rows = {{"Name", "City", "State", "Country"}, {"Widget Co", "Ames", "IA", "USA"},
            {"", "No", "Name", "Row"}, null, {"Alpha Inc", "Lima", "OH", "USA"}};
        for (int r = 0; r < rows.length; r++) {
            if (rows[r] == null) {
                continue; // a blank row
            }
            final Row row = s.createRow(r);
            for (int c = 0; c < 4; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        try (FileOutputStream out = new FileOutputStream("sponsors.xlsx")) {
            wb.write(out);
        }
        sc.importFromExcel(new File("sponsors.xlsx").getAbsolutePath());
        assertEquals(Arrays.asList("Name|City|State|Country", "Alpha Inc|Lima|OH|USA", "Widget Co|Ames|IA|USA"),
                lines("sponsors.txt"));

        // an empty city keeps the state and country in their places
        Files.write(new File("blank.txt").toPath(), Arrays.asList("Name|City|State|Country", "Gamma Inc||OH|USA"));
        sc.replaceSponsors(new File("blank.txt").getAbsolutePath());
        // A single sponsor is loaded, so index 0 is Gamma Inc, whose state must still be OH.
        assertEquals("OH", sc.getSponsors().get(0).getState());

        // the export made earlier brings the first list back
        sc.replaceSponsors(new File("export.txt").getAbsolutePath());
        assertEquals(Arrays.asList("Name|City|State|Country", "Acme Tools|Flint|MI|USA"), lines("sponsors.txt"));
        // a file without the header is refused and the sponsors stay
        sc.replaceSponsors(new File("sponsors.xlsx").getAbsolutePath());
        assertEquals(Arrays.asList("Name|City|State|Country", "Acme Tools|Flint|MI|USA"), lines("sponsors.txt"));
        // A new table model shows the one sponsor the controller still holds.
        assertEquals(1, new SponsorTableModel().getRowCount());
    }
}
