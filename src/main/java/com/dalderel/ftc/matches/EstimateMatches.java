/*
 * Estimates how many matches a division needs and how long they will take, then compares that with
 * the total length of the scheduled periods for the chosen category (qualification or practice).
 * Every input control's listener, and schedule change notifications from ScheduleController, lead
 * to calculate(), which reads the current spinner values and rewrites the three result labels. The
 * type field is shared state: the combo box handler sets it, calculate() uses it to pick the
 * schedule, and update() uses it to filter notifications. initComponents() must run before
 * anything else touches the Swing fields, because they are null until it creates them.
 */
package com.dalderel.ftc.matches;

import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.EventType;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimeEntryPanel;
import com.dalderel.ftc.time.TimePeriod;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SpinnerNumberModel;

/**
 * A dialog that shows the estimated number of matches
 * and time requirements based on a user inputed turnover time
 */
public class EstimateMatches extends javax.swing.JDialog implements Observer {

    private static final long serialVersionUID = 1L;
    private javax.swing.JLabel matchesLabel;
    private javax.swing.JButton closeButton;
    private javax.swing.JSpinner cycleTimeSpinner;
    private javax.swing.JLabel cycleTimeLabel;
    private javax.swing.JSpinner matchesPerTeamSpinner;
    private javax.swing.JLabel teamsLabel;
    private javax.swing.JSpinner teamsSpinner;
    private TimeEntryPanel timeEntryPanel;
    private javax.swing.JLabel totalAdequateLabel;
    private javax.swing.JLabel totalMatchesLabel;
    private javax.swing.JLabel totalTimeLabel;
    private javax.swing.JComboBox typeComboBox;
    private javax.swing.JLabel typeLabel;
    /**
     * Category currently being estimated; it starts as qualification to match the combo box's
     * first entry, and timeEntryPanel is kept set to the same value.
     */
    private ScheduleCategory type = ScheduleCategory.QUALIFICATION;

    /**
     * Create a new EstimateMatches dialog
     * 
     * @param parent
     *            the parent frame
     * @param modal
     *            true for a modal dialog
     */
    public EstimateMatches(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Builds every component first, because the lines below dereference timeEntryPanel and
        // teamsSpinner.
        initComponents();

        // Setting the team count below fires the teams spinner's change listener, which runs the
        // first calculate(), but only if the count differs from the spinner's initial zero.
        timeEntryPanel.setCategory(type);

        // add as observer so we update when the schedule is modified
        ScheduleController.getInstance().addObserver(this);

        // preset number of teams
        teamsSpinner.setValue(TeamController.getInstance().getTeams(DivisionController.getInstance().getDivisionNumber()).size());

        // Centres on the parent's own container rather than on the parent; parent must be non-null
        // here or this call throws NullPointerException.
        setLocationRelativeTo(parent.getParent());
    }

    /**
     * Calculate and update all the variable labels in the dialog
     */
    public final void calculate() {
        // The casts hold because the teams and matches spinners use Integer models and the cycle
        // time spinner is built with Float values.
        final int teams = (Integer) teamsSpinner.getValue();
        final int matchesPerTeam = (Integer) matchesPerTeamSpinner.getValue();
        // Cycle time is entered in minutes, so 7.5 becomes 450 seconds.
        final float cycleTimeSec = (Float) cycleTimeSpinner.getValue() * 60;

        // calculate (four teams per match)
        final int matchesRequired = teams * matchesPerTeam / 4;
        // The cast drops any fractional second, which the spinner's half-minute steps never
        // produce. Example: 30 teams at 5 matches each gives 150 / 4 = 37 matches (integer
        // division discards the .5), and 37 * 420 s * 1000 = 15,540,000 ms.
        final long timeRequired = matchesRequired * (int) cycleTimeSec * 1000;

        // The same message keys set as plain placeholder text in initComponents() are filled here
        // with the computed values.
        totalMatchesLabel.setText(StringBundle.getFormattedString("estimateMatches.TotalMatches", matchesRequired));
        totalTimeLabel.setText(StringBundle.getFormattedString("estimateMatches.TotalTime", toTimeString(timeRequired)));

        // get time period's
        final Vector<TimePeriod> times = ScheduleController.getInstance().getSchedule(type);
        // calculate the total duration
        long timeAvailable = 0;
        // An empty schedule leaves the sum at 0, so any nonzero requirement is reported as too
        // short. The sum is compared directly with timeRequired, which is in milliseconds.
        for (TimePeriod period : times) {
            timeAvailable += period.getLength();
        }

        // Positive means spare time, negative a shortfall. Example: 16,200,000 ms available minus
        // 15,540,000 ms required leaves 660,000 ms, shown as padding of 00:11.
        final long timeDiff = timeAvailable - timeRequired;
        if (timeDiff < 0) {
            totalAdequateLabel.setBackground(Color.red);
            totalAdequateLabel.setForeground(Color.white);
            // The difference is negated so the shortfall is formatted as a positive duration.
            totalAdequateLabel.setText(StringBundle.getFormattedString("estimateMatches.TooShort", toTimeString(-1 * timeDiff)));
        } else {
            totalAdequateLabel.setBackground(Color.green);
            totalAdequateLabel.setForeground(Color.black);
            // Zero difference gets its own message without a time value, still on the green
            // background.
            if (timeDiff == 0) {
                totalAdequateLabel.setText(StringBundle.getString("estimateMatches.Exact"));
            } else {
                totalAdequateLabel.setText(StringBundle.getFormattedString("estimateMatches.Padded", toTimeString(timeDiff)));
            }
        }
    }

    /**
     * All three input listeners simply recompute everything; there is no partial update.
     */
    private void cycleTimeSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        calculate();
    }

    /**
     * Lays out a grid with the type selector in row 0, the time entry panel in row 1, inputs in
     * columns 0 and 1 of rows 2 to 4 with their result labels in column 2, and the close button in
     * row 5.
     */
    private void initComponents() {
        timeEntryPanel = new TimeEntryPanel();
        teamsLabel = new javax.swing.JLabel();
        teamsSpinner = new javax.swing.JSpinner();
        matchesLabel = new javax.swing.JLabel();
        matchesPerTeamSpinner = new javax.swing.JSpinner();
        cycleTimeLabel = new javax.swing.JLabel();
        cycleTimeSpinner = new javax.swing.JSpinner();
        totalMatchesLabel = new javax.swing.JLabel();
        totalTimeLabel = new javax.swing.JLabel();
        totalAdequateLabel = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();
        typeLabel = new javax.swing.JLabel();
        typeComboBox = new javax.swing.JComboBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form");
        getContentPane().setLayout(new GridBagLayout());

        timeEntryPanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("estimateMatches.BorderTitle")));
        timeEntryPanel.setName("timeEntryPanel");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the panel spans the rest of its
        // row.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 0, 10);
        getContentPane().add(timeEntryPanel, gridBagConstraints);

        teamsLabel.setText(StringBundle.getString("estimateMatches.NumberTeams"));
        teamsLabel.setName("teamsLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        getContentPane().add(teamsLabel, gridBagConstraints);

        // The spinner keeps JSpinner's default number model (Integer, starting at 0, no bounds),
        // which is what calculate()'s Integer cast relies on.
        teamsSpinner.setMinimumSize(new java.awt.Dimension(60, 28));
        teamsSpinner.setName("teamsSpinner");
        teamsSpinner.setPreferredSize(new java.awt.Dimension(50, 28));
        teamsSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                teamsSpinnerStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 5, 0, 5);
        getContentPane().add(teamsSpinner, gridBagConstraints);

        matchesLabel.setText(StringBundle.getString("estimateMatches.MatchesPerTeam"));
        matchesLabel.setName("MatchesLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        getContentPane().add(matchesLabel, gridBagConstraints);

        // Starts at 5, allows no fewer than 4 and has no upper limit, stepping by 1.
        matchesPerTeamSpinner.setModel(new SpinnerNumberModel(5, 4, null, 1));
        matchesPerTeamSpinner.setName("matchesPerTeamSpinner");
        matchesPerTeamSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                matchesPerTeamSpinnerStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        getContentPane().add(matchesPerTeamSpinner, gridBagConstraints);

        cycleTimeLabel.setText(StringBundle.getString("estimateMatches.CycleTime"));
        cycleTimeLabel.setName("cycleTimeLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        getContentPane().add(cycleTimeLabel, gridBagConstraints);

        // determine minimum cycle time
        final EventType eType = DivisionController.getInstance().getType();
        // The minimum cycle time is 3 minutes, raised to 7 minutes for the four event types tested
        // below.
        float cycleTimeMin = 3;
        if (eType.equals(EventType.LEAGUE) || eType.equals(EventType.LEAGUE_CHAMPIONSHIP) || eType.equals(EventType.QUALIFIER)
                || eType.equals(EventType.REGIONAL_CHAMPIONSHIP)) {
            cycleTimeMin = 7;
        }

        // Float arguments with a null maximum select the Number/Comparable constructor, so the
        // spinner value is a Float. The start value of 7.0 is valid under either minimum.
        cycleTimeSpinner.setModel(new SpinnerNumberModel(7.0f, cycleTimeMin, null, 0.5f));
        cycleTimeSpinner.setName("cycleTimeSpinner");
        cycleTimeSpinner.setPreferredSize(new java.awt.Dimension(60, 28));
        cycleTimeSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                cycleTimeSpinnerStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        getContentPane().add(cycleTimeSpinner, gridBagConstraints);

        totalMatchesLabel.setText(StringBundle.getString("estimateMatches.TotalMatches"));
        totalMatchesLabel.setName("totalMatchesLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        getContentPane().add(totalMatchesLabel, gridBagConstraints);

        totalTimeLabel.setText(StringBundle.getString("estimateMatches.TotalTime"));
        totalTimeLabel.setName("totalTimeLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        getContentPane().add(totalTimeLabel, gridBagConstraints);

        // This text is a placeholder until calculate() replaces it.
        totalAdequateLabel.setText(StringBundle.getString("estimateMatches.TooShort"));
        totalAdequateLabel.setName("totalAdequateLabel");
        // A JLabel is transparent by default, so without this the red and green backgrounds set in
        // calculate() would not be painted.
        totalAdequateLabel.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        getContentPane().add(totalAdequateLabel, gridBagConstraints);

        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event) {
                // Closing only disposes the dialog, matching the DISPOSE_ON_CLOSE window behaviour
                // set above.
                dispose();
            }
        });
        closeButton.setText(StringBundle.getString("general.Close"));
        closeButton.setMinimumSize(new java.awt.Dimension(125, 29));
        closeButton.setName("closeButton");
        closeButton.setPreferredSize(new java.awt.Dimension(125, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(closeButton, gridBagConstraints);

        typeLabel.setText(StringBundle.getString("general.MatchType"));
        typeLabel.setName("typeLabel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        getContentPane().add(typeLabel, gridBagConstraints);

        // The entries are localized strings; typeComboBoxActionPerformed() maps the selection back
        // to a category by comparing text, and the first entry matches the initial qualification
        // type.
        typeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { StringBundle.getString("MatchType.Qualification"), StringBundle.getString("MatchType.Practice") }));
        typeComboBox.setName("typeComboBox");
        typeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 10);
        getContentPane().add(typeComboBox, gridBagConstraints);

        // Sizes the dialog to the preferred sizes of the components added above.
        pack();
    }

    private void matchesPerTeamSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        calculate();
    }

    private void teamsSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        calculate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void update(final Observable observable, final Object arg) {
        // validate the source and the argument
        if (!observable.getClass().equals(ScheduleController.getInstance().getClass())) {
            // Notifications are accepted only when the source is of the same class as the
            // ScheduleController singleton.
            return;
        }
        if ((arg == null) || !type.equals(arg)) {
            // The argument is expected to be the ScheduleCategory that changed; changes to any
            // other category, or a null argument, leave the labels as they are.
            return;
        }

        // if we're still here, then make the necessary updates
        calculate();
    }

    /**
     * Convert a length of time into a more readable formatted string hh:mm
     * 
     * @param time
     *            the time as a long in milliseconds
     * @return a Human readable time
     */
    private String toTimeString(final long time) {
        // Formats as hours:minutes, each padded to at least two digits; seconds are dropped and
        // hours can exceed 99.
        String formatString = "%1$02d:%2$02d";
        // change to seconds
        final int timeSec = (int) (time / 1000L);

        // calculate a string to display hours:minutes
        final int hours = timeSec / 3600;
        // Example: 15,540,000 ms is 15,540 s, which is 4 hours with 1,140 s left over, or 19
        // minutes, giving "04:19".
        final int min = ((timeSec % 3600) / 60);

        return String.format(formatString, hours, min);
    }

    private void typeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // The selected display text is compared with the localized practice label; any other
        // selection is treated as qualification.
        if (typeComboBox.getSelectedItem().equals(StringBundle.getString("MatchType.Practice"))) {
            type = ScheduleCategory.PRACTICE;
        } else {
            type = ScheduleCategory.QUALIFICATION;
        }

        // The panel is switched to the new category before recalculating so that it and the
        // estimate refer to the same schedule.
        timeEntryPanel.setCategory(type);
        // recalculate
        calculate();
    }
}
