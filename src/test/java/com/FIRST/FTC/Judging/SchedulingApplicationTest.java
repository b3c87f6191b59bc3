/*
 * Runs the scheduling application on the Swing event thread and checks the judging and inspection
 * schedules, their printed reports, and that both schedules are saved and read back. The test uses
 * a prepared work directory, adds the test teams, and gives each schedule one three-hour period.
 * It then generates and assigns sessions, prints both reports, and drops the controller singletons
 * with Peek.restart so the next getInstance reads the saved files as a new start would. A last
 * pass empties one cell in each session table through its editor and checks that one fewer
 * assigned slot is saved.
 */
package com.FIRST.FTC.Judging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalderel.ftc.Peek;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.TestWorkDir;
import com.dalderel.ftc.awards.JudgingController;
import com.dalderel.ftc.event.InspectionController;
import com.dalderel.ftc.event.InspectionSchedulingPanel;
import com.dalderel.ftc.event.ScheduledSession;
import com.dalderel.ftc.reporting.ReportGenerator;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimePeriod;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class SchedulingApplicationTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestWorkDir.prepare();
    }

    /**
     * Replaces the category's schedule with one period lasting from start until three hours later
     * (3 × 3600000 ms).
     */
    private static void period(ScheduleCategory category, long start) {
        final Vector<TimePeriod> periods = new Vector<TimePeriod>();
        periods.add(new TimePeriod(new Date(start), new Date(start + 3 * 3600000L), "slot"));
        ScheduleController.getInstance().setSchedule(category, periods);
    }

    /**
     * Searches depth first, testing each child before descending into it, and returns the first
     * component of the type found, or null.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                final T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts sessions whose team number is not 0; number 0 marks an empty slot.
     */
    private static int assigned(Vector<ScheduledSession> sessions) {
        int assigned = 0;
        for (ScheduledSession s : sessions) {
            assigned += s.getTeam().getNumber() != 0 ? 1 : 0;
        }
        return assigned;
    }

    /** Empties the first panel cell through the table's editor, as a user does. */
    private static void clearFirstCell(Object owner) {
        try {
            // Edits column 1 of row 0; stopCellEditing commits the empty text the way leaving the
            // cell would.
            final JTable table = Peek.get(owner, "sessionTable");
            table.editCellAt(0, 1);
            ((JTextField) table.getEditorComponent()).setText("");
            table.getCellEditor().stopCellEditing();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures.
            throw new AssertionError(e);
        }
    }

    @Test
    public void schedulesJudgingAndInspectionAndPrintsBoth() throws Exception {
        final Vector<Team> teams = TestWorkDir.teams(0, 101, 107);
        TeamController.getInstance().addTeams(teams);
        // Inspection starts 10000 seconds before judging, so the two three-hour periods overlap.
        period(ScheduleCategory.JUDGING, 1500000000000L);
        period(ScheduleCategory.INSPECTIONS, 1499990000000L);

        // invokeAndWait blocks until the Swing work ends, so the assertions below see the finished
        // schedules and report files.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                final SchedulingApplication app = new SchedulingApplication();
                final InspectionSchedulingPanel inspection = find(app.getContentPane(), InspectionSchedulingPanel.class);
                // Inspection sessions are generated and assigned before the judging ones.
                inspection.generateAction();
                inspection.assignAction();
                app.generateAction();
                app.assignAction();
                app.printJudgingScheduleAction();
                app.printInspectionScheduleAction();
                app.dispose();
            }
        });

        assertEquals(7, assigned(JudgingController.getInstance().getJudgingSessions()));

        final File reports = new File(ReportGenerator.getReportDir());
        assertTrue(new File(reports, "JudgingSchedule_all.html").isFile());
        // Each inspection panel, numbered from 1, has its own report file, whose title carries the
        // panel number and which lists every assigned team.
        final int panels = InspectionController.getInstance().getNumberPanels();
        for (int p = 1; p <= panels; p++) {
            final String html = new String(Files.readAllBytes(new File(reports, "InspectionSchedule_" + p + ".html").toPath()));
            assertTrue(html.contains(StringBundle.getFormattedString("Reports.Inspection.Title", p)));
            for (ScheduledSession s : InspectionController.getInstance().getSessions(p)) {
                if (s.getTeam().getNumber() != 0) {
                    assertTrue(html.contains(s.getTeam().toString()));
                }
            }
        }

        // a restart reads the saved grids back, empty slots included, and assigning again saves them
        Peek.restart(JudgingController.class);
        Peek.restart(InspectionController.class);
        EventQueue.invokeAndWait(() -> {
            final SchedulingApplication app = new SchedulingApplication();
            find(app.getContentPane(), InspectionSchedulingPanel.class).assignAction();
            app.assignAction();
            app.dispose();
        });
        Peek.restart(JudgingController.class);
        Peek.restart(InspectionController.class);
        // Read back again from disk, both schedules still hold seven assigned teams.
        assertEquals(7, assigned(JudgingController.getInstance().getJudgingSessions()));
        assertEquals(7, assigned(InspectionController.getInstance().getSessions()));

        // an emptied cell saves an empty slot
        EventQueue.invokeAndWait(() -> {
            final SchedulingApplication app = new SchedulingApplication();
            clearFirstCell(app);
            clearFirstCell(find(app.getContentPane(), InspectionSchedulingPanel.class));
            app.dispose();
        });
        Peek.restart(JudgingController.class);
        Peek.restart(InspectionController.class);
        // The one cleared cell in each table leaves six assigned teams.
        assertEquals(6, assigned(JudgingController.getInstance().getJudgingSessions()));
        assertEquals(6, assigned(InspectionController.getInstance().getSessions()));
    }
}
