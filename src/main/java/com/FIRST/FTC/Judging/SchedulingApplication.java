/*
 * Builds the Swing window for planning judging interviews, with tabs for inspection scheduling,
 * judging sessions, the team list and awards entry. On the judging tab, spinners set the panel
 * count, the session count and the interview length. Generating takes the start of the first
 * JUDGING time period and steps through those periods to create panels × sessions empty slots in
 * the shared judging controller. Assigning then writes team numbers into the table model row by
 * row, from column 1 onward, with autosave off until one save at the end. The frame observes the
 * shared team controller so that the required-session and required-time labels refresh when teams
 * change. main sets the string bundle locale before the frame is built on the event thread.
 */
package com.FIRST.FTC.Judging;

import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.awards.AwardsPanel;
import com.dalderel.ftc.awards.JudgingController;
import com.dalderel.ftc.awards.JudgingTableModel;
import com.dalderel.ftc.event.ScheduledSession;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.reporting.ReportGenerator;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.ftc.teams.TeamPanel;
import com.dalderel.ftc.time.ScheduleCategory;
import com.dalderel.ftc.time.ScheduleController;
import com.dalderel.ftc.time.TimeEntryPanel;
import com.dalderel.ftc.time.TimePeriod;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class SchedulingApplication extends javax.swing.JFrame implements Observer
{
	private static final long serialVersionUID = 1L;
	/**
	 * Indexes into optionComboBox's entries, in the order they are added in initComponents;
	 * assignAction switches on the selected index, so reordering those entries changes which
	 * strategy runs.
	 */
	private static final int OPTION_RANDOM = 0;
	private static final int OPTION_ASCENDING = 1;
	private static final int OPTION_DESCENDING = 2;
	private final Logger logger = FTCLogger.getInstance();
	/**
	 * Table model behind sessionTable and written by both assign methods; they start at column 1,
	 * so column 0 is never written by assignment.
	 */
	private final JudgingTableModel model;
	private JButton									assignButton;
	private JPanel									buttonPanel;
	private JButton									clearButton;
	private JLabel									enoughSessionsStatusLabel;
	private JMenuItem								exitMenuItem;
	private JMenu									fileMenu;
	private JButton									generatePanelsButton;
	private JLabel									interviewLengthLabel;
	private JSpinner								interviewLengthSpinner;
	private JLabel									interviewTimeNeededLabel;
	private JLabel									jLabel1;
	private JMenuBar								jMenuBar;
	private JScrollPane								jScrollPane1;
	private JTabbedPane								jTabbedPane1;
	private JComboBox<String>						optionComboBox;
	private JLabel									panelLabel;
	private JSpinner								panelsSpinner;
	private JMenuItem								printInspectionMenuItem;
	private JMenuItem								printJudgingSessionsMenuItem;
	private JPanel									schedulePanel;
	private JTable									sessionTable;
	private JLabel									sessionsLabel;
	private JSpinner								sessionsSpinner;
	private TeamPanel								teamPanel1;
	private JLabel									teamsLabel;
	private TimeEntryPanel							timeEntryPanel;

	/**
	 * Sorts teams in the natural order defined by Team.compareTo.
	 */
	private static class AscendingComparator implements Comparator<Team>
	{
		@Override
		public int compare(Team left, Team right)
		{
			return left.compareTo(right);
		}
	}

	/**
	 * Reverses Team.compareTo by negating its result; a comparison that returned 3 returns -3
	 * here, so larger teams sort first.
	 */
	private static class DescendingComparator implements Comparator<Team>
	{
		@Override
		public int compare(Team left, Team right)
		{
			return (-1 * left.compareTo(right));
		}
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[])
	{
		// An absent "language" property falls back to the JVM default locale; this has to happen
		// before the frame is built, because the constructor and initComponents read every label
		// from StringBundle.
		String language = FTCProperties.getInstance().getProperty("language");

		if (language == null)
			StringBundle.setLocale(Locale.getDefault());
		else
			StringBundle.setLocale(new Locale(language));

		// The frame is created and shown on the event dispatch thread rather than the main thread.
		java.awt.EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				new SchedulingApplication().setVisible(true);
			}
		});
	}

	/** Creates new form SchedulingApplication */
	public SchedulingApplication()
	{
		logger.logp(Level.INFO, "JudgeSchedulingFrame", "<init>", "Starting Scheduling Application");
		// The model must exist before initComponents, which binds sessionTable to it.
		model = new JudgingTableModel();

		initComponents();
		setTitle(StringBundle.getString("SchedulingApplication.Title"));
		// Points the time entry panel at the JUDGING category, the same category
		// generateEmptySchedule reads its periods from.
		timeEntryPanel.setCategory(ScheduleCategory.JUDGING);
		// After this, every notification from the team controller reaches update and refreshes the
		// status labels.
		TeamController.getInstance().addObserver(this);
		// Reads the spinners' values, so it can only run after initComponents has created them.
		setStatusLabels();
	}

	/**
	 * Fills the generated grid with teams using the strategy selected in optionComboBox.
	 */
	public final void assignAction()
	{
		// Locks the spinners and the generate button so the grid shape cannot change while teams
		// sit in it; clearAction is the only method here that unlocks them again.
		setConfigOptionsEnableState(false);

		int option = optionComboBox.getSelectedIndex();
		// Autosave stays off during the many setValueAt calls; one saveDataToController follows
		// instead. The default case still reaches the save.
		model.setAutoSave(false);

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

		default:
			logger.logp(Level.FINEST, "JudgeSchedulingFrame", "assignAction", "Unknown option");
			break;
		}

		model.saveDataToController();
		model.setAutoSave(true);
	}

	/**
	 * Places teams in sorted order, filling each row across the panel columns before moving to the
	 * next row.
	 */
	private void assignInOrder(Comparator<Team> comparator)
	{
		// Sorts a new Vector copied from the controller's list, so the controller's own order is
		// left unchanged.
		Vector<Team> teams = new Vector<>(TeamController.getInstance().getTeams());
		Collections.sort(teams, comparator);

		// The column count includes column 0, so panels occupy columns 1 to count-1. With 4
		// columns, teams go to row 0 in columns 1, 2 and 3, and the fourth team wraps to row 1,
		// column 1.
		int panels = model.getColumnCount();
		int currPanel = 1;
		int currRow = 0;

		for (Team t : teams)
		{
			model.setValueAt(t.getNumber(), currRow, currPanel);

			if (++currPanel >= panels)
			{
				currRow++;
				currPanel = 1;
			}
		}
	}

	/**
	 * Places teams in random order, using the same row-by-row fill as assignInOrder; with no teams
	 * it returns before touching the model.
	 */
	private void assignRandom()
	{
		Vector<Team> teams = TeamController.getInstance().getTeams();
		if (teams.isEmpty())
			return;

		// Builds a random permutation by dropping each team into a randomly drawn empty slot and
		// redrawing while the slot is taken. Because the array has exactly one slot per team,
		// every slot is filled when the loop ends.
		Team[] schedule = new Team[teams.size()];
		Random numGen = new Random();

		// Drawn once before the loop. Each placement leaves idx on an occupied slot, so every
		// later team redraws at least once. For example, with 3 teams: draw 1 for the first, then
		// 1 again and 0 for the second, then retries until 2 for the third.
		int idx = numGen.nextInt(teams.size());

		for (Team team : teams)
		{
			while (schedule[idx] != null)
				idx = numGen.nextInt(teams.size());

			schedule[idx] = team;
		}

		int panels = model.getColumnCount();
		int currPanel = 1;
		int currRow = 0;

		// The rows and columns advance exactly as in assignInOrder.
		for (Team team : schedule)
		{
			model.setValueAt(team.getNumber(), currRow, currPanel);

			if (++currPanel >= panels)
			{
				currRow++;
				currPanel = 1;
			}
		}
	}

	/**
	 * Unlocks the configuration, wipes the controller's sessions and rebuilds an empty grid from
	 * the current spinner values. Both the panel and session spinners call this.
	 */
	public final void clearAction()
	{
		setConfigOptionsEnableState(true);
		JudgingController.getInstance().clear();
		generateEmptySchedule();
	}

	public final void exitAction()
	{
		// Hides the window, then releases it, matching what DISPOSE_ON_CLOSE does for the window's
		// close button.
		setVisible(false);
		dispose();
	}

	public final void generateAction()
	{
		generateEmptySchedule();
	}

	/**
	 * Creates panels × sessions empty ScheduledSession slots timed from the JUDGING periods and
	 * hands them to the judging controller. With no periods it only shows an error dialog and
	 * changes nothing.
	 */
	private void generateEmptySchedule()
	{
		Vector<TimePeriod> periods = ScheduleController.getInstance().getSchedule(ScheduleCategory.JUDGING);

		if (!periods.isEmpty())
		{
			// curr is the time of the current round; every panel slot created in one pass of the
			// inner loop is given the same curr.
			TimePeriod curr = new TimePeriod();

			curr.setStart(periods.elementAt(0).getStart());
			// The end is set straight from the interview length spinner's value.
			curr.setEnd((Integer) interviewLengthSpinner.getValue());

			int panels = (Integer) panelsSpinner.getValue();
			int sessions = (Integer) sessionsSpinner.getValue();
			// Sized for every slot; for example, 5 panels and 4 sessions give 20 slots, added
			// round by round with panels 1 to 5 in each.
			Vector<ScheduledSession> judgeSessions = new Vector<>(panels * sessions);

			for (int i = 0; i < sessions; i++)
			{
				for (int j = 0; j < panels; j++)
				{
					// j + 1 numbers the panels from 1, not 0.
					ScheduledSession js = new ScheduledSession(j + 1);
					js.setTime(curr);
					judgeSessions.add(js);
				}

				// Moves to the next time slot, using the whole period list so the step can pass
				// from one defined period into the next.
				curr = curr.getNextTimeInPeriod(periods);
			}

			// The panel count is passed along with the flat session list, which holds each round's
			// panels in a run.
			JudgingController.getInstance().setSessions(judgeSessions, panels);
		}
		else
		{
			OkDialog error = new OkDialog(null, true, StringBundle.getString("JudgePanel.NoScheduleDefined"));
			error.setVisible(rootPaneCheckingEnabled);
		}
	}

	/**
	 * Creates every widget, places it with GridBagConstraints, and wires the listeners that call
	 * the action and spinner methods below.
	 */
	private void initComponents()
	{
		jTabbedPane1 = new JTabbedPane();
		schedulePanel = new JPanel();
		panelLabel = new JLabel();
		panelsSpinner = new JSpinner();
		sessionsLabel = new JLabel();
		sessionsSpinner = new JSpinner();
		enoughSessionsStatusLabel = new JLabel();
		interviewLengthLabel = new JLabel();
		interviewLengthSpinner = new JSpinner();
		interviewTimeNeededLabel = new JLabel();
		teamsLabel = new JLabel();
		jScrollPane1 = new JScrollPane();
		sessionTable = new JTable();
		timeEntryPanel = new TimeEntryPanel();
		buttonPanel = new JPanel();
		assignButton = new JButton();
		clearButton = new JButton();
		optionComboBox = new JComboBox<>();
		jLabel1 = new JLabel();
		generatePanelsButton = new JButton();
		teamPanel1 = new TeamPanel();
		jMenuBar = new JMenuBar();
		fileMenu = new JMenu();
		printJudgingSessionsMenuItem = new JMenuItem();
		printInspectionMenuItem = new JMenuItem();
		exitMenuItem = new JMenuItem();

		// Closing the window disposes the frame rather than hiding it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setName("Form");
		jTabbedPane1.setName("jTabbedPane1");

		schedulePanel.setName("schedulePanel");

		schedulePanel.setLayout(new GridBagLayout());

		panelLabel.setText(StringBundle.getString("JudgePanel.JudgePanels"));
		panelLabel.setName("panelLabel");
		schedulePanel.add(panelLabel, new GridBagConstraints());

		// Default 5, minimum 1, no maximum. The minimum keeps the division by panels in
		// setStatusLabels from ever being a division by zero.
		panelsSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(5), Integer.valueOf(1), null, Integer.valueOf(1)));
		panelsSpinner.setName("panelsSpinner");
		panelsSpinner.addChangeListener(new javax.swing.event.ChangeListener()
		{
			@Override
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				panelsSpinnerStateChanged(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(15, 0, 15, 0);
		schedulePanel.add(panelsSpinner, gridBagConstraints);

		sessionsLabel.setText(StringBundle.getString("JudgePanel.JudgeSessions"));
		sessionsLabel.setName("sessionsLabel");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		schedulePanel.add(sessionsLabel, gridBagConstraints);

		// Default 4 rounds, minimum 1, no maximum.
		sessionsSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(4), Integer.valueOf(1), null, Integer.valueOf(1)));
		sessionsSpinner.setName("sessionsSpinner");
		sessionsSpinner.addChangeListener(new javax.swing.event.ChangeListener()
		{
			@Override
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				sessionsSpinnerStateChanged(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(15, 0, 15, 0);
		schedulePanel.add(sessionsSpinner, gridBagConstraints);

		enoughSessionsStatusLabel.setText(StringBundle.getString("JudgePanel.EnoughSessions"));
		enoughSessionsStatusLabel.setName("enoughSessionsStatusLabel");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 15, 0, 0);
		schedulePanel.add(enoughSessionsStatusLabel, gridBagConstraints);

		interviewLengthLabel.setText(StringBundle.getString("JudgePanel.InterviewLength"));
		interviewLengthLabel.setName("interviewLengthLabel");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		schedulePanel.add(interviewLengthLabel, gridBagConstraints);

		// Interview length defaults to 15, limited to 10 through 30 in steps of 1; setStatusLabels
		// treats it as minutes when splitting into hours.
		interviewLengthSpinner.setModel(new javax.swing.SpinnerNumberModel(15, 10, 30, 1));
		interviewLengthSpinner.setName("interviewLengthSpinner");
		interviewLengthSpinner.addChangeListener(new javax.swing.event.ChangeListener()
		{
			@Override
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				interviewLengthSpinnerStateChanged(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(15, 0, 15, 0);
		schedulePanel.add(interviewLengthSpinner, gridBagConstraints);

		interviewTimeNeededLabel.setName("interviewTimeNeededLabel");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 15, 0, 0);
		schedulePanel.add(interviewTimeNeededLabel, gridBagConstraints);

		teamsLabel.setName("teamsLabel");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 15, 0, 0);
		schedulePanel.add(teamsLabel, gridBagConstraints);

		jScrollPane1.setMinimumSize(new java.awt.Dimension(23, 200));
		jScrollPane1.setName("jScrollPane1");

		// The table displays the same model that assignAction writes into.
		sessionTable.setModel(model);
		sessionTable.setName("sessionTable");
		jScrollPane1.setViewportView(sessionTable);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		schedulePanel.add(jScrollPane1, gridBagConstraints);

		// Sits in column 3 and spans rows 0 to 2, beside the three spinner rows.
		timeEntryPanel.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("JudgePanel.SessionTimes")));
		timeEntryPanel.setName("timeEntryPanel");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 3;
		schedulePanel.add(timeEntryPanel, gridBagConstraints);

		buttonPanel.setName("buttonPanel");
		buttonPanel.setLayout(new GridBagLayout());
		assignButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent arg0)
			{
				assignAction();
			}
		});

		assignButton.setText(StringBundle.getString("JudgePanel.AssignTeams"));
		assignButton.setName("assignButton");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(assignButton, gridBagConstraints);

		clearButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				clearAction();
			}
		});

		clearButton.setText(StringBundle.getString("general.Clear"));
		clearButton.setName("clearButton");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(clearButton, gridBagConstraints);

		// The entries must stay in the order of OPTION_RANDOM, OPTION_ASCENDING and
		// OPTION_DESCENDING, because assignAction uses the selected index.
		optionComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {
				StringBundle.getString("JudgePanel.Assign.Random"), StringBundle.getString("JudgePanel.Assign.Ascending"),
				StringBundle.getString("JudgePanel.Assign.Descending") }));
		optionComboBox.setName("optionComboBox");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(optionComboBox, gridBagConstraints);

		jLabel1.setText(StringBundle.getString("JudgePanel.AssignTeamsLabel"));
		jLabel1.setName("jLabel1");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(jLabel1, gridBagConstraints);

		generatePanelsButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				generateAction();
			}
		});

		generatePanelsButton.setText(StringBundle.getString("JudgePanel.GeneratePanelSchedule"));
		generatePanelsButton.setName("generatePanelsButton");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		buttonPanel.add(generatePanelsButton, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 0, 10, 0);
		schedulePanel.add(buttonPanel, gridBagConstraints);

		// Tabs appear in this order: inspection, judging, teams, awards.
		jTabbedPane1.addTab(StringBundle.getString("InspectionPanel.Title"), new com.dalderel.ftc.event.InspectionSchedulingPanel());

		jTabbedPane1.addTab(StringBundle.getString("JudgePanel.Title"), schedulePanel);

		teamPanel1.setName("teamPanel1");
		jTabbedPane1.addTab(StringBundle.getString("general.Teams"), teamPanel1);

		jTabbedPane1.addTab(StringBundle.getString("JudgePanel.AwardsEntry"), new AwardsPanel());

		jMenuBar.setName("jMenuBar");

		fileMenu.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				exitAction();
			}
		});

		fileMenu.setText(StringBundle.getString("Menu.File"));
		fileMenu.setName("fileMenu");
		printJudgingSessionsMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				printJudgingScheduleAction();
			}
		});

		printJudgingSessionsMenuItem.setText(StringBundle.getString("JudgePanel.PrintJudgeSchedule"));
		printJudgingSessionsMenuItem.setName("printJudgeMenuItem");
		fileMenu.add(printJudgingSessionsMenuItem);

		printInspectionMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				printInspectionScheduleAction();
			}
		});

		printInspectionMenuItem.setText(StringBundle.getString("JudgePanel.PrintInspectionSchedule"));
		printInspectionMenuItem.setName("printInspectionMenuItem");
		fileMenu.add(printInspectionMenuItem);

		exitMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				exitAction();
			}
		});

		exitMenuItem.setText(StringBundle.getString("Menu.File.Exit"));
		exitMenuItem.setName("exitMenuItem");
		fileMenu.add(exitMenuItem);

		jMenuBar.add(fileMenu);

		setJMenuBar(jMenuBar);

		// The tabbed pane is held at a preferred width of 925, while its height defaults to 595
		// and may grow.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 925, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTabbedPane1,
				GroupLayout.DEFAULT_SIZE, 595, Short.MAX_VALUE));
		pack();
	}

	/**
	 * Refreshes the labels and rebuilds the grid at once with the new length. Unlike the panel and
	 * session spinners, it does not go through clearAction, so it neither clears the controller
	 * first nor unlocks the controls.
	 */
	private void interviewLengthSpinnerStateChanged(javax.swing.event.ChangeEvent evt)
	{
		setStatusLabels();
		generateEmptySchedule();
	}

	/**
	 * Changing the panel count discards any assignment by clearing, and then refreshes the labels
	 * for the new count.
	 */
	private void panelsSpinnerStateChanged(javax.swing.event.ChangeEvent evt)
	{
		clearAction();
		setStatusLabels();
	}

	public final void printInspectionScheduleAction()
	{
		ReportGenerator.getInstance().generateInspectionScheduleReport(null, true);
	}

	public final void printJudgingScheduleAction()
	{
		ReportGenerator.getInstance().generateJudgeScheduleReport(null, true);
	}

	private void sessionsSpinnerStateChanged(javax.swing.event.ChangeEvent evt)
	{
		clearAction();
		setStatusLabels();
	}

	/**
	 * Only the grid-shaping controls are toggled; assignButton, clearButton and optionComboBox
	 * stay enabled either way.
	 */
	private void setConfigOptionsEnableState(boolean state)
	{
		sessionsSpinner.setEnabled(state);
		panelsSpinner.setEnabled(state);
		schedulePanel.setEnabled(state);
		generatePanelsButton.setEnabled(state);
		interviewLengthSpinner.setEnabled(state);
	}

	/**
	 * Works out how many rounds the teams need and how long they take. For example, 23 teams over
	 * 5 panels gives ceil(4.6) = 5 sessions; 5 × 15 = 75 minutes, shown as 1 hour 15 minutes. With
	 * no teams, both come out as zero.
	 */
	private void setStatusLabels()
	{
		int teams = TeamController.getInstance().getTeams().size();
		int panels = (Integer) panelsSpinner.getValue();
		// The cast to double keeps the division from truncating before ceil; integer division
		// would give 4 for 23/5 instead of 5.
		int requiredSessions = (int) Math.ceil((double) teams / panels);
		int requiredTime = requiredSessions * (Integer) interviewLengthSpinner.getValue();
		int requiredHr = requiredTime / 60;
		int requiredMin = requiredTime % 60;

		// The team count shown is read from the controller again, not taken from the teams local.
		teamsLabel.setText(StringBundle.getFormattedString("JudgePanel.NumberTeams", TeamController.getInstance().getTeams().size()));
		enoughSessionsStatusLabel.setText(StringBundle.getFormattedString("JudgePanel.RequiredSessions", requiredSessions));
		interviewTimeNeededLabel.setText(StringBundle.getFormattedString("JudgePanel.RequiredTime", requiredHr, requiredMin));
	}

	/**
	 * Ignores both the source and the argument; any notification from an observed object simply
	 * recomputes the status labels.
	 */
	@Override
	public final void update(Observable o, Object arg)
	{
		setStatusLabels();
	}
}
