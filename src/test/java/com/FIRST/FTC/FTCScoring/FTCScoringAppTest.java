/*
 * Starts the scoring application through its main method in a prepared work directory that holds a
 * two-team list and a one-sponsor file. It answers the first-start event dialog and polls until
 * the application's scoring view frame is showing, then keeps that application in a static field
 * that all three tests share. The tests check the frame, its tabs and dashboard statuses, the
 * about box, and when shutdown asks to archive. The helpers poll Window.getWindows() every 50 ms.
 * They wait for a window of a given type, hide league notices, run shutdown while cancelling its
 * prompt, and read a named label.
 */
package com.FIRST.FTC.FTCScoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.CompetitionInfo;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.OkCancelDialog;
import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.Peek;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.event.DivisionEntryDialog;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.systemUI.FTCScoringAboutBox;
import com.dalderel.ftc.systemUI.Status;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.application.Application;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Starts the scoring app as a new user does (its main, the event dialog answered) and drives the
 * window from this thread; the shutdown test runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FTCScoringAppTest {
    /**
     * Set by setUp only once the scoring view's frame is showing; if that never happens within the
     * polling limit it stays null and each test fails on it.
     */
    private static FTCScoringApp app;

    @BeforeClass
    public static void setUp() throws Exception {
        final File dir = TestWorkDir.prepare();
        // the framework keeps its window state under user.home
        System.setProperty("user.home", dir.getAbsolutePath());
        // Written relative to the working directory: teams 101 and 102 in division 1, in the same
        // pipe-separated ten-field layout the team list itself uses.
        Files.write(new File("teams.txt").toPath(),
                "1|101| Alpha| | | | |false|true|0\n1|102| Beta| | | | |false|true|0\n".getBytes());
        // A header line and one sponsor, Acme, whose city, state and country are empty.
        Files.write(new File("sponsors.txt").toPath(), "Name|City|State|Country\nAcme|||\n".getBytes());
        FTCProperties.getInstance().setProperty("Port", "41387");
        // Port 0 makes the system pick a free port; the socket closes at the end of the try,
        // leaving that number for the web server setting.
        try (ServerSocket probe = new ServerSocket(0)) {
            FTCProperties.getInstance().setProperty("webServerPort", String.valueOf(probe.getLocalPort()));
        }

        // The windows appear on the event thread, so everything after this finds them by polling.
        FTCScoringApp.main(new String[0]);
        // the first start asks for the event: name it and press OK
        final DivisionEntryDialog ded = showing(DivisionEntryDialog.class);
        // The notice is hidden first so it does not sit over the dialog; the event name typed here
        // comes back in the frame title checked in test a_.
        EventQueue.invokeAndWait(() -> {
            closeOkDialogs();
            ((JTextField) Peek.named(ded.getContentPane(), "eventTextField")).setText("Lakeside");
            ((AbstractButton) Peek.named(ded.getContentPane(), "OkButton")).doClick();
        });
        // Up to 200 passes of 50 ms, about 10 seconds. Each pass hides notices again, since they
        // can appear later, and takes the application only when its view exists and its frame is
        // showing.
        for (int i = 0; i < 200 && app == null; i++) {
            EventQueue.invokeAndWait(FTCScoringAppTest::closeOkDialogs);
            final Application a = Application.getInstance();
            if (a instanceof FTCScoringApp && ((FTCScoringApp) a).getScoringView() != null
                    && ((FTCScoringApp) a).getScoringView().getFrame().isShowing()) {
                app = (FTCScoringApp) a;
            }
            Thread.sleep(50);
        }
        // An empty task queued and waited for runs only after every event queued before it, so
        // startup work still pending on the event thread finishes before the tests run.
        EventQueue.invokeAndWait(() -> { });
    }

    @Test
    public void a_startShowsTheViewWithItsTabsAndTheDashboardStatuses() throws Exception {
        final FTCScoringView view = app.getScoringView();
        final JFrame frame = view.getFrame();
        // the window shown is the application's main frame, its size fixed (X11 may still be
        // settling the size it was packed at, so the fixed limits are what is checked)
        assertSame(app.getMainFrame(), frame);
        assertFalse(frame.isResizable());
        assertEquals(new Dimension(1024, 780), frame.getMinimumSize());
        assertEquals(new Dimension(1024, 780), frame.getMaximumSize());
        assertEquals("FTC Scoring for Lakeside", frame.getTitle());

        final JTabbedPane tabs = (JTabbedPane) Peek.named(frame.getContentPane(), "divisionTab");
        final String[] titles = {"Dashboard", "Display Settings", "Matches", "Rankings", "Score Calculator"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleAt(i));
        }
        // Selects the Matches tab, index 2 of the titles above.
        view.goToMatchTabAction();
        assertEquals("Matches", tabs.getTitleAt(tabs.getSelectedIndex()));

        // Tab 0 is the Dashboard; its status labels are looked up by component name.
        final Container home = (Container) tabs.getComponentAt(0);
        assertEquals(Status.COMPLETE.toString(), label(home, "divisionStatusLabel"));
        assertEquals(Status.COMPLETE.toString(), label(home, "sponsorStatusLabel"));
        assertEquals(Status.INPROGRESS.toString(), label(home, "teamStatusLabel"));
        assertEquals(Status.INCOMPLETE.toString(), label(home, "generateMatchesStatusLabel"));
        assertEquals(Status.INCOMPLETE.toString(), label(home, "generateAlliancesStatusLabel"));
        assertEquals(Status.INCOMPLETE.toString(), label(home, "archiveStatusLabel"));
    }

    @Test
    public void b_aboutBoxShowsNameVersionAndYearAndIsReused() throws Exception {
        // Queued without waiting, so this thread is free to poll for the box.
        EventQueue.invokeLater(() -> app.getScoringView().showAboutBox());
        final FTCScoringAboutBox box = showing(FTCScoringAboutBox.class);
        assertEquals(StringBundle.getString("About.Name"), label(box.getContentPane(), "nameLabel"));
        assertEquals(CompetitionInfo.getFullString(), label(box.getContentPane(), "versionLabel"));
        assertTrue(CompetitionInfo.getFullString().contains("2017-2018"));
        assertEquals(StringBundle.getFormattedString("About.MajorVersion", 1),
                label(box.getContentPane(), "majorVersionLabel"));
        EventQueue.invokeAndWait(() -> ((AbstractButton) Peek.named(box.getContentPane(), "closeButton")).doClick());

        EventQueue.invokeLater(() -> app.getScoringView().showAboutBox());
        // The second request shows the very box instance from the first one.
        assertSame(box, showing(FTCScoringAboutBox.class));
        EventQueue.invokeAndWait(() -> box.setVisible(false));
    }

    @Test
    public void c_shutdownAsksToArchiveOnlyOnceAlliancesAreCompleteAndNotArchived() throws Exception {
        final FTCProperties properties = FTCProperties.getInstance();
        // Alliances are not yet saved here, so no prompt is expected even though data is
        // unarchived.
        properties.setProperty("Status.ArchivedData", "false");
        assertNull(shutdownPrompt());

        // Saving alliances moves their status to COMPLETE, asserted next; only now is the archive
        // prompt expected.
        AllianceController.getInstance().saveAlliances();
        assertEquals(Status.COMPLETE, AllianceController.getInstance().getStatus());
        assertEquals("Archive Data Now?", shutdownPrompt());

        // With the data marked archived, complete alliances no longer prompt.
        properties.setProperty("Status.ArchivedData", "true");
        assertNull(shutdownPrompt());
    }

    /**
     * Runs shutdown on the event thread, as Exit does; cancels the prompt it shows, if any, and
     * gives its text.
     */
    private static String shutdownPrompt() throws Exception {
        // Counted down when shutdown returns on the event thread; this thread waits on it in 50 ms
        // steps.
        final CountDownLatch done = new CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            app.shutdown();
            done.countDown();
        });
        String prompt = null;
        // After each timed-out wait, any showing OkCancelDialog has its message kept and is
        // cancelled on the event thread; with several prompts the last text is returned, and with
        // none the result is null.
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            for (Window w : Window.getWindows()) {
                if (w instanceof OkCancelDialog && w.isShowing()) {
                    prompt = Peek.<JTextArea>get(w, "msgTextArea").getText();
                    final AbstractButton cancel = Peek.get(w, "cancelButton");
                    EventQueue.invokeAndWait(cancel::doClick);
                }
            }
        }
        return prompt;
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, returning the first showing window of the
     * type, else fails with an AssertionError naming it.
     */
    private static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The league notice the event dialog shows the first time it gains focus. */
    private static void closeOkDialogs() {
        // Hides rather than disposes each showing OkDialog.
        for (Window w : Window.getWindows()) {
            if (w instanceof OkDialog && w.isShowing()) {
                w.setVisible(false);
            }
        }
    }

    /**
     * Throws ClassCastException if the named component is not a JLabel.
     */
    private static String label(Container root, String name) {
        final Component c = Peek.named(root, name);
        return ((JLabel) c).getText();
    }
}
