/*
 * Swing panel that builds the inspection schedule in two stages. First, the panel count, session
 * count and session length spinners, together with the inspection time periods from
 * ScheduleController, produce an empty grid of ScheduledSession objects stored in
 * InspectionController; changing the panel or session count clears and rebuilds that grid. Then
 * Assign fills the table model's panel columns with team numbers in random, ascending or
 * descending order and saves the model once, and the grid-shaping controls stay disabled until
 * Clear. As an Observer of TeamController, the panel recomputes the sessions and time needed
 * whenever it is notified.
 */
package com.dalderel.ftc.event;

import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimeEntryPanel;
import com.dalderel.ftc.time.TimePeriod;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class InspectionSchedulingPanel extends JPanel implements Observer
{
    private static final long serialVersionUID = 1L;
    // Option enumeration for how teams should be ordered
    private static final int OPTION_RANDOM = 0;
    /**
     * These values are optionComboBox indices, so their order must match the Random, Ascending,
     * Descending entries added in initComponents.
     */
    private static final int OPTION_ASCENDING = 1;
    private static final int OPTION_DESCENDING = 2;
    // Logger
    private final Logger logger = FTCLogger.getInstance();
    // Data model
    private final InspectionTableModel model;

    /**
     * Orders teams by Team's natural compareTo; assignInOrder uses it for the ascending option.
     */
    private static class AscendingComparator implements Comparator<Team>
    {
        @Override
        public int compare(
            final Team left, 
            final Team right)
        {
            return left.compareTo(right);
        }
    }

    private static class DescendingComparator implements Comparator<Team>
    {
        @Override
        public int compare(
            final Team left,
            final Team right)
        {
            // Negating the natural comparison reverses the order, so the team that compares
            // highest comes first.
            return -1 * left.compareTo(right);
        }
    }

    public InspectionSchedulingPanel()
    {
        logger.logp(Level.INFO, "JudgeSchedulingFrame", "<init>", "Starting Scheduling Application");
        // Set the data model
        this.model = new InspectionTableModel();
        // Set up UI
        initComponents();
        // setCategory and setStatusLabels both use components, so they must come after
        // initComponents; registering as an observer makes update run on later team-list changes.
        this.timeEntryPanel.setCategory(ScheduleCategory.INSPECTIONS);
        // Register ourselves with the TeamController so that we can receive updates
        TeamController.getInstance().addObserver(this);
        // Set the current warning message
        setStatusLabels();
    }

    /**
     * Fills the grid with team numbers using the strategy selected in optionComboBox. The
     * grid-shaping controls are disabled first and stay disabled until clearAction re-enables
     * them. Auto-save is off while cells are written one by one; the model is then saved to the
     * controller once and auto-save is turned back on. An exception during assignment would leave
     * auto-save off.
     */
    public final void assignAction()
    {
        // Disable Configuration/Generation settings
        setConfigOptionsEnableState(false);
        int option = this.optionComboBox.getSelectedIndex();
        this.model.setAutoSave(false);
        switch (option)
        {
        case OPTION_RANDOM:
            logger.logp(Level.FINEST, "JudgeSchedulingFrame", "assignAction", "Assigning teams Randomly");
            assignRandom();
            break;

        case OPTION_ASCENDING:
            logger.logp(Level.FINEST, "JudgeSchedulingFrame", "assignAction", "Assigning teams in Ascending number order");
            assignInOrder(new AscendingComparator());
            break;

        case OPTION_DESCENDING:
            logger.logp(Level.FINEST, "JudgeSchedulingFrame", "assignAction", "Assigning teams in Descending number order");
            assignInOrder(new DescendingComparator());
            break;

        // The combo box offers only three entries, so this branch is not reached from the UI;
        // nothing is assigned, but the model is still saved.
        default:
            logger.logp(Level.FINEST, "JudgeSchedulingFrame", "assignAction", "Unknown option");
            break;
        }
        this.model.saveDataToController();
        this.model.setAutoSave(true);
    }

    /**
     * Copies the team list so that sorting leaves the controller's Vector in its own order, then
     * writes teams row by row across columns 1 to getColumnCount()-1, never into column 0. With 4
     * columns and teams 101 to 104 in ascending order, row 0 gets 101, 102 and 103 in columns 1 to
     * 3, and row 1 gets 104 in column 1.
     */
    private void assignInOrder(
        final Comparator<Team> comparator)
    {
        Vector<Team> teams = new Vector<Team>(TeamController.getInstance().getTeams());
        // Sort the teams
        Collections.sort(teams, comparator);
        // Iterate through the teams, filling the panels up one at a time from top to bottom, left to right.
        int panels = this.model.getColumnCount();
        int currPanel = 1;
        int currRow = 0;
        for (Team t : teams)
        {
            this.model.setValueAt(t.getNumber(), currRow, currPanel);
            currPanel++;
            // The row wraps when the index reaches the column count, because the last valid column
            // index is getColumnCount()-1.
            if (currPanel >= panels)
            {
                currRow++;
                currPanel = 1;
            }
        }
    }

    /**
     * Builds a random permutation of the teams and then writes it into the grid the same way
     * assignInOrder does. Each team draws random slots until it finds an empty one; because there
     * are exactly as many slots as teams, every team lands in exactly one slot. Later teams may
     * need many draws as the array fills.
     */
    private void assignRandom()
    {
        Vector<Team> teams = TeamController.getInstance().getTeams();
        if (teams.isEmpty())
        {
            // Random.nextInt rejects a zero bound, so an empty team list must return before any
            // draw.
            return;
        }
        Team[] schedule = new Team[teams.size()];
        Random numGen = new Random();
        // idx carries over from the previous team, so a team draws again only when the slot left
        // from the last draw is already taken.
        int idx = numGen.nextInt(teams.size());
        for (Team team : teams)
        {
            // Find a slot that is not yet taken
            while (schedule[idx] != null)
            {
                idx = numGen.nextInt(teams.size());
            }
            schedule[idx] = team;
        }
        // Now iterate through the panels and apply the teams
        int panels = this.model.getColumnCount();
        int currPanel = 1;
        int currRow = 0;
        for (Team team : schedule)
        {
            this.model.setValueAt(team.getNumber(), currRow, currPanel);
            currPanel++;
            if (currPanel >= panels)
            {
                currRow++;
                currPanel = 1;
            }
        }
    }

    /**
     * Unlocks the grid-shaping controls, empties InspectionController, then rebuilds a blank grid
     * from the current spinner values. Changes to the panel or session count spinners also run
     * this method.
     */
    public final void clearAction()
    {
        // Enable Configuration/Generation settings
        setConfigOptionsEnableState(true);
        InspectionController.getInstance().clear();
        // Regenerate the session times
        generateEmptySchedule();
    }

    public final void generateAction()
    {
        generateEmptySchedule();
    }

    /**
     * Generates a blank inspection schedule based on the parameters set
     */
    private void generateEmptySchedule()
    {
        // Get time slots needed, determine time needed between each inspection round
        Vector<TimePeriod> periods = ScheduleController.getInstance().getSchedule(ScheduleCategory.INSPECTIONS);
        // A blank grid needs at least one inspection time period to start from; otherwise only the
        // modal dialog below appears and the controller is left unchanged.
        if (!periods.isEmpty())
        {
            // Get the starting time of the first session
            TimePeriod curr = new TimePeriod();
            curr.setStart(periods.elementAt(0).getStart());
            // The end is set from the session length spinner, the same value setStatusLabels
            // treats as minutes per session.
            curr.setEnd(((Integer) this.sessionLengthSpinner.getValue()).intValue());
            int panels = ((Integer) this.panelsSpinner.getValue()).intValue();
            // Get the total number of rounds
            int sessions = ((Integer) this.sessionsSpinner.getValue()).intValue();
            // The capacity is exact at one entry per panel per round; the default values of 5
            // panels and 4 rounds give 20 sessions.
            Vector<ScheduledSession> judgeSessions = new Vector<ScheduledSession>(panels * sessions);
            // Generate sessions for however many panels there are
            for (int i = 0; i < sessions; i++)
            {
                for (int j = 0; j < panels; j++)
                {
                    ScheduledSession js = new ScheduledSession(j + 1);
                    // Every panel in a round gets the same TimePeriod object, which is what lets
                    // InspectionScheduleTotalReport group that round into one row.
                    js.setTime(curr);
                    judgeSessions.add(js);
                }
                // Moves to the next session slot within the defined periods; the new value is used
                // only by the following round.
                curr = curr.getNextTimeInPeriod(periods);
            }
            // Replaces the controller's sessions with the new grid and passes the panel count
            // along with it.
            InspectionController.getInstance().setSessions(judgeSessions, panels);
        }
        else
        {
            // Alert the user that they need to define the scheduling parameters before generating the session times
            OkDialog error = new OkDialog(null, // Parent
                true, // Modal
                StringBundle.getString("InspectionPanel.NoScheduleDefined")); // Error Message
            error.setVisible(true);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        this.panelLabel = new JLabel();
        this.panelsSpinner = new JSpinner();
        this.sessionsLabel = new JLabel();
        this.sessionsSpinner = new JSpinner();
        this.enoughSessionsStatusLabel = new JLabel();
        this.sessionLengthLabel = new JLabel();
        this.sessionLengthSpinner = new JSpinner();
        this.sessionTimeNeededLabel = new JLabel();
        this.teamsLabel = new JLabel();
        this.jScrollPane1 = new JScrollPane();
        this.sessionTable = new JTable();
        this.timeEntryPanel = new TimeEntryPanel();
        this.buttonPanel = new JPanel();
        this.assignButton = new JButton();
        this.clearButton = new JButton();
        this.optionComboBox = new JComboBox();
        this.jLabel1 = new JLabel();
        this.generatePanelsButton = new JButton();
        
        setName("schedulePanel"); // NOI18N
        setLayout(new GridBagLayout());
        
        this.panelLabel.setText(StringBundle.getString("InspectionPanel.Panels"));
        this.panelLabel.setName("panelLabel"); // NOI18N
        add(this.panelLabel, new GridBagConstraints());
        
        // The panel count defaults to 5 and has a minimum of 1 and no upper bound; the minimum
        // keeps the division in setStatusLabels away from zero.
        this.panelsSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(5), Integer.valueOf(1), null, Integer.valueOf(1)));
        this.panelsSpinner.setName("panelsSpinner"); // NOI18N
        // Any change to this spinner clears assignments and rebuilds the grid through clearAction.
        this.panelsSpinner.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(
                final ChangeEvent evt)
            {
                InspectionSchedulingPanel.this.panelsSpinnerStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(15, 0, 15, 0);
        add(this.panelsSpinner, gridBagConstraints);
        
        this.sessionsLabel.setText(StringBundle.getString("InspectionPanel.Sessions"));
        this.sessionsLabel.setName("sessionsLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(this.sessionsLabel, gridBagConstraints);
        
        // The number of session rounds defaults to 4 and has a minimum of 1 and no upper bound.
        this.sessionsSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(4), Integer.valueOf(1), null, Integer.valueOf(1)));
        this.sessionsSpinner.setName("sessionsSpinner"); // NOI18N
        this.sessionsSpinner.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(
                final ChangeEvent evt)
            {
                InspectionSchedulingPanel.this.sessionsSpinnerStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(15, 0, 15, 0);
        add(this.sessionsSpinner, gridBagConstraints);
        
        this.enoughSessionsStatusLabel.setText(StringBundle.getString("InspectionPanel.EnoughSessions"));
        this.enoughSessionsStatusLabel.setName("enoughSessionsStatusLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(this.enoughSessionsStatusLabel, gridBagConstraints);
        
        this.sessionLengthLabel.setText(StringBundle.getString("InspectionPanel.SessionLength"));
        this.sessionLengthLabel.setName("sessionLengthLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(this.sessionLengthLabel, gridBagConstraints);
        
        // Session length defaults to 15 and ranges from 10 to 30 in steps of 1; changing it
        // regenerates the blank grid without first calling clearAction.
        this.sessionLengthSpinner.setModel(new SpinnerNumberModel(15, 10, 30, 1));
        this.sessionLengthSpinner.setName("sessionLengthSpinner"); // NOI18N
        this.sessionLengthSpinner.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(
                final ChangeEvent evt)
            {
                InspectionSchedulingPanel.this.sessionLengthSpinnerStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(15, 0, 15, 0);
        add(this.sessionLengthSpinner, gridBagConstraints);
        
        this.sessionTimeNeededLabel.setName("sessionTimeNeededLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(this.sessionTimeNeededLabel, gridBagConstraints);
        
        this.teamsLabel.setName("teamsLabel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(this.teamsLabel, gridBagConstraints);
        
        this.jScrollPane1.setMinimumSize(new Dimension(23, 200));
        this.jScrollPane1.setName("jScrollPane1"); // NOI18N
        
        // The table edits the same InspectionTableModel that assignAction fills and saves.
        this.sessionTable.setModel(this.model);
        this.sessionTable.setName("sessionTable"); // NOI18N
        this.jScrollPane1.setViewportView(this.sessionTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(this.jScrollPane1, gridBagConstraints);
        this.timeEntryPanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("InspectionPanel.SessionTimes")));
        this.timeEntryPanel.setName("timeEntryPanel"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        // The time entry panel sits in column 3 and spans the first three rows, beside the
        // spinners.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        add(this.timeEntryPanel, gridBagConstraints);
        
        this.buttonPanel.setName("buttonPanel"); // NOI18N
        this.buttonPanel.setLayout(new GridBagLayout());
        this.assignButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(
                final ActionEvent arg0)
            {
                InspectionSchedulingPanel.this.assignAction();
            }
        });
        this.assignButton.setText(StringBundle.getString("InspectionPanel.AssignTeams"));
        this.assignButton.setName("assignButton"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        this.buttonPanel.add(this.assignButton, gridBagConstraints);
        this.clearButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(
                final ActionEvent e)
            {
                InspectionSchedulingPanel.this.clearAction();
            }
        });
        this.clearButton.setText(StringBundle.getString("general.Clear"));
        this.clearButton.setName("clearButton"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        this.buttonPanel.add(this.clearButton, gridBagConstraints);
        // The entry order must stay Random, Ascending, Descending to match the OPTION_ constants
        // that assignAction reads.
        this.optionComboBox.setModel(new DefaultComboBoxModel(new String[] {
            StringBundle.getString("InspectionPanel.Assign.Random"),
            StringBundle.getString("InspectionPanel.Assign.Ascending"),
            StringBundle.getString("InspectionPanel.Assign.Descending") }));
        this.optionComboBox.setName("optionComboBox"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        this.buttonPanel.add(this.optionComboBox, gridBagConstraints);
        this.jLabel1.setText(StringBundle.getString("InspectionPanel.AssignTeamsLabel")); // NOI18N
        this.jLabel1.setName("jLabel1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        this.buttonPanel.add(this.jLabel1, gridBagConstraints);
        this.generatePanelsButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(
                final ActionEvent e)
            {
                InspectionSchedulingPanel.this.generateAction();
            }
        });
        this.generatePanelsButton.setText(StringBundle.getString("InspectionPanel.GenerateSchedule"));
        this.generatePanelsButton.setName("generatePanelsButton"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.buttonPanel.add(this.generatePanelsButton, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        // The button row spans the full width at row 3, above the session table in row 4.
        add(this.buttonPanel, gridBagConstraints);
    }

    /**
     * A new panel count invalidates the grid, so the grid is cleared and regenerated before the
     * labels are recomputed.
     */
    private void panelsSpinnerStateChanged(
        final ChangeEvent evt)
    {
        clearAction();
        setStatusLabels();
    }

    /**
     * Recomputes the labels and regenerates the grid directly; unlike the other two spinners, it
     * does not go through clearAction.
     */
    private void sessionLengthSpinnerStateChanged(
        final ChangeEvent evt)
    {
        setStatusLabels();
        generateEmptySchedule();
    }

    private void sessionsSpinnerStateChanged(
        final ChangeEvent evt)
    {
        clearAction();
        setStatusLabels();
    }

    /**
     * Sets the current state of the Configuration/Generation controls
     */
    private void setConfigOptionsEnableState(
        final boolean state)
    {
        // Only controls that change the grid's shape are toggled; the assign, clear and option
        // controls stay enabled.
        this.sessionsSpinner.setEnabled(state);
        this.panelsSpinner.setEnabled(state);
        this.generatePanelsButton.setEnabled(state);
        this.sessionLengthSpinner.setEnabled(state);
    }

    /**
     * Set the text for the warning/status labels at the top of the panel
     */
    private void setStatusLabels()
    {
        // Sessions needed are teams divided by panels, rounded up. For example, 23 teams on 5
        // panels need 5 rounds, and at 15 each that is 75, which is passed to the label as 1 and
        // 15. With no teams, every value is 0.
        int teams = TeamController.getInstance().getTeams().size();
        int panels = ((Integer) this.panelsSpinner.getValue()).intValue();
        int requiredSessions = (int) Math.ceil((double) teams / (double) panels);
        int requiredTime = requiredSessions * ((Integer) this.sessionLengthSpinner.getValue()).intValue();
        // Now set a text string for the time needed
        int requiredHr = requiredTime / 60;
        int requiredMin = requiredTime % 60;
        this.teamsLabel.setText(StringBundle
            .getFormattedString("InspectionPanel.NumberTeams", TeamController.getInstance().getTeams().size()));
        this.enoughSessionsStatusLabel.setText(StringBundle
            .getFormattedString("InspectionPanel.RequiredSessions", requiredSessions));
        this.sessionTimeNeededLabel.setText(StringBundle
            .getFormattedString("InspectionPanel.RequiredTime", requiredHr, requiredMin));
    }

    /*
     * A change to the team list occurred, so recalculate the status labels.
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    @Override
    public final void update(
        final Observable o,
        final Object arg)
    {
        // A notification from TeamController only refreshes the labels; the grid and its
        // assignments are left as they are.
        setStatusLabels();
    }

    /**
     * These components are created in initComponents, so they are null until the constructor has
     * called it.
     */
    private JButton assignButton;
    private JPanel buttonPanel;
    private JButton clearButton;
    private JLabel enoughSessionsStatusLabel;
    private JButton generatePanelsButton;
    private JLabel sessionLengthLabel;
    private JSpinner sessionLengthSpinner;
    private JLabel sessionTimeNeededLabel;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JComboBox optionComboBox;
    private JLabel panelLabel;
    private JSpinner panelsSpinner;
    private JTable sessionTable;
    private JLabel sessionsLabel;
    private JSpinner sessionsSpinner;
    private JLabel teamsLabel;
    private TimeEntryPanel timeEntryPanel;
}
