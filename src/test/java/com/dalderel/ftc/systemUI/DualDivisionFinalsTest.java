/*
 * Builds two division winner files by running DivisionWinnerFile in a separate JVM for each
 * division, each in its own subdirectory holding a copy of the properties file. The tests then
 * drive DualDivisionFinals: setup() is called on the event thread through invokeAndWait and waits
 * in the winners setup dialog. Meanwhile a driver thread presses its buttons, picks files in its
 * chooser, and presses generate or cancel. After a successful setup the first test scores the
 * final matches through the window's match table and entry panel until the elimination tracker
 * names a winner. The helpers poll Window.getWindows() every 50 ms and find components by a
 * breadth-first search of the component tree.
 */
package com.dalderel.ftc.systemUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.FIRST.FTC.Common.Enumerations.MatchType;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.MatchTableModel;
import com.dalderel.ftc.matches.relicrecovery.RelicRecoveryEntryPanel;
import com.dalderel.ftc.systemUI.dialogs.DualDivisionWinnersSetupDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The finals from the two division winner files the scoring app writes: the winners dialog is
 * driven from a second thread while setup() waits in it.
 */
public class DualDivisionFinalsTest {

    /**
     * Index 0 holds division 1's file and index 1 division 2's; filled once before the tests and
     * read by both.
     */
    private static File[] winnerFiles = new File[2];

    @BeforeClass
    public static void makeWinnerFiles() throws Exception {
        File work = TestWorkDir.prepare();
        FTCProperties.getInstance().setProperty("Port", "32387");
        for (int div = 1; div <= 2; div++) {
            File dir = new File(work, "div" + div);
            dir.mkdir();
            // Each child JVM runs in its own directory, so it needs its own copy of the prepared
            // properties.
            Files.copy(new File(work, "FTCScoring.properties").toPath(), new File(dir, "FTCScoring.properties").toPath());
            // Runs DivisionWinnerFile's main with the division number on this JVM's class path,
            // sharing its console; it must exit with 0.
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                    System.getProperty("java.class.path"), DivisionWinnerFile.class.getName(), "" + div)
                    .directory(dir).inheritIO().start();
            assertEquals(0, p.waitFor());
            // Named from the event name and division number, so division 2 gives
            // Test_Event_Division_2_Winner.txt.
            winnerFiles[div - 1] = new File(dir, "Test_Event_Division_" + div + "_Winner.txt");
            assertTrue(winnerFiles[div - 1].exists());
        }
    }

    /**
     * The wait loops in the helpers have no limit of their own, so this timeout is what ends a
     * stuck run.
     */
    @Test(timeout = 120000)
    public void finalsFromTwoWinnerFilesAreScoredToAWinner() throws Exception {
        final DualDivisionFinals finals = new DualDivisionFinals();
        // A separate thread, because the test thread stays blocked in invokeAndWait until setup
        // returns. Exceptions here are only printed, so a failure shows up as a timeout or a
        // failed assertion.
        Thread driver = new Thread() {
            @Override
            public void run() {
                try {
                    Window dialog = waitShowing(DualDivisionWinnersSetupDialog.class);
                    // Division 1's winners become red and division 2's blue, which is why the
                    // first final pairs 101 against 201.
                    importFile(dialog, "redAllianceButton", winnerFiles[0]);
                    importFile(dialog, "blueAllianceButton", winnerFiles[1]);
                    find(dialog, JTextField.class, "eventTextField").setText("Test Event");
                    click(find(dialog, JButton.class, "generateButton"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        driver.start();
        final AtomicBoolean setup = new AtomicBoolean();
        // The result of setup crosses back from the event thread through the AtomicBoolean.
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                setup.set(finals.setup());
            }
        });
        assertTrue(setup.get());

        // The finals are division 0 between the two division winners.
        assertEquals(0, DivisionController.getInstance().getDivisionNumber());
        // Three divisions: the two that fed the finals plus the finals' own division 0.
        assertEquals(3, DivisionController.getInstance().getDivisions().size());
        assertNotNull(AwardController.getInstance().getAward("Division 2 Winning Alliance"));
        Match first = MatchController.getInstance().getMatches(MatchType.FINAL).firstElement();
        assertEquals(0, first.getDivision());
        assertEquals(101, first.getRedTeam(0).getNumber());
        assertEquals(201, first.getBlueTeam(0).getNumber());

        // Score the final matches in the window's scoring panel, showing the eliminations: red
        // wins each.
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                // Index 3 depends on the order of the combo box's items.
                find(finals, JComboBox.class, "matchTypeComboBox").setSelectedIndex(3);
            }
        });
        // Two games, each saved with red ahead; the tracker is asserted done only after both.
        for (int game = 0; game < 2; game++) {
            EventQueue.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    JTable table = find(finals, JTable.class, "matchTable");
                    MatchTableModel model = (MatchTableModel) table.getModel();
                    // The first row whose match is not yet saved is the next one to score; if
                    // every row were saved the loop would run past the model.
                    int row = 0;
                    while (model.getMatch(row).isSaved()) {
                        row++;
                    }
                    assertEquals(MatchType.FINAL, model.getMatch(row).getMatchType());
                    table.setRowSelectionInterval(row, row);
                    // A synthetic mouse release acts as the user's click, so the table's mouse
                    // handling sees the row just selected.
                    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
                    Container red = find(finals, Container.class, "redPanel");
                    // Sets the first spinner of red's RelicRecoveryEntryPanel to 2; nothing is
                    // entered for blue.
                    find(find(red, RelicRecoveryEntryPanel.class, null), JSpinner.class, null).setValue(2);
                    find(finals, JButton.class, "saveButton").doClick();
                }
            });
        }
        // An empty task waited for drains events queued by the saves before the checks.
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        assertTrue(MatchController.getInstance().getEliminationTracker().isDone());
        assertEquals(101, MatchController.getInstance().getEliminationTracker().getWinner().getCaptain().getNumber());
        // The winner label names alliance 1 with its teams 101 and 102.
        assertTrue(find(finals, JLabel.class, "winnerLabel").getText().contains("1: 101,102"));
        // The finals winner file is written like a division's.
        assertTrue(new File("Test_Event_Winner.txt").exists());
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                finals.dispose();
            }
        });
    }

    @Test(timeout = 120000)
    public void malformedWinnerFileIsRefusedAndCancelEndsSetup() throws Exception {
        List<String> lines = Files.readAllLines(winnerFiles[0].toPath());
        Path cut = new File("cut_Winner.txt").toPath();
        // A winner file that ends in its rankings, without the awards block.
        Files.write(cut, lines.subList(0, lines.indexOf(MatchController.WinnerSeparator.AWARDS.separator())));

        final DualDivisionFinals finals = new DualDivisionFinals();
        // Arrays carry the driver's readings out; driver.join() below comes before they are read,
        // so the reads see its writes.
        final String[] details = new String[1];
        final int[] alliances = {-1};
        Thread driver = new Thread() {
            @Override
            public void run() {
                try {
                    Window dialog = waitShowing(DualDivisionWinnersSetupDialog.class);
                    importFile(dialog, "redAllianceButton", cut.toFile());
                    details[0] = find(dialog, JLabel.class, "redAllianceDetailsLabel").getText();
                    alliances[0] = ((DualDivisionWinnersSetupDialog) dialog).getAlliances().size();
                    click(find(dialog, JButton.class, "cancelButton"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        driver.start();
        // Starts true so that the assertFalse below shows setup itself returned false.
        final AtomicBoolean setup = new AtomicBoolean(true);
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                setup.set(finals.setup());
            }
        });
        driver.join();
        // A refused file leaves the details label at the no-information text and adds no alliance.
        assertEquals(StringBundle.getString("DualDivisionSetup.NoInformation"), details[0]);
        assertEquals(0, alliances[0]);
        assertFalse(setup.get());
        finals.dispose();
    }

    /** Presses an import button of the showing winners dialog and picks the file in its chooser. */
    private static void importFile(Window dialog, String button, File file) throws Exception {
        // Queued without waiting, so this thread goes on to poll for the chooser the button opens.
        click(find(dialog, JButton.class, button));
        final JFileChooser chooser = waitForChooser();
        final File f = file.getAbsoluteFile();
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                chooser.setSelectedFile(f);
                chooser.approveSelection();
            }
        });
        // Wait until the import has run and the dialog is back in front.
        while (chooser.isShowing()) {
            Thread.sleep(50);
        }
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private static void click(final JButton b) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                b.doClick();
            }
        });
    }

    /**
     * No limit of its own; the test timeout ends it if no chooser appears.
     */
    private static JFileChooser waitForChooser() throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows()) {
                // Only showing windows are searched, so a chooser left in a hidden window is not
                // returned.
                JFileChooser c = w.isShowing() ? find(w, JFileChooser.class, null) : null;
                if (c != null) {
                    return c;
                }
            }
            Thread.sleep(50);
        }
    }

    private static <T extends Window> T waitShowing(Class<T> type) throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
    }

    /**
     * Breadth-first over the tree under root, skipping root itself; a null name matches any name.
     * It returns null when nothing matches, and callers that chain calls on the result then fail
     * with a NullPointerException.
     */
    private static <T extends Component> T find(Container root, Class<T> type, String name) {
        List<Component> todo = new ArrayList<Component>();
        todo.add(root);
        while (!todo.isEmpty()) {
            Component c = todo.remove(0);
            if (c != root && type.isInstance(c) && (name == null || name.equals(c.getName()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                for (Component child : ((Container) c).getComponents()) {
                    todo.add(child);
                }
            }
        }
        return null;
    }
}
