/*
 * Builds and runs the main window of the scoring application on top of the frame view. The
 * constructor computes the title, builds the menus and status bar, and then adds five tabs whose
 * positions other code relies on. Menu actions send work to the report generator, the match and
 * division controllers, modal dialogs and the owning application. A logging handler attached to
 * the shared logger mirrors selected log records into the status bar, so initComponents must
 * create the status label before that handler is registered. The view observes the division
 * controller and rebuilds the window title on every notification.
 */
package com.FIRST.FTC.FTCScoring;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.OkCancelDialog;
import com.dalderel.ftc.OkDialog;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.AdHocMatchPanel;
import com.dalderel.ftc.matches.EliminationTracker;
import com.dalderel.ftc.matches.EstimateMatches;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.matches.MatchGenerationDialog;
import com.dalderel.ftc.matches.MatchListDialog;
import com.dalderel.ftc.matches.MatchScoringPanel;
import com.dalderel.ftc.reporting.FTPUploaderDetailsDialog;
import com.dalderel.ftc.reporting.ReportGenerator;
import com.dalderel.ftc.systemUI.FTCScoringAboutBox;
import com.dalderel.ftc.systemUI.panels.DisplayPanel;
import com.dalderel.ftc.systemUI.panels.HomePanel;
import com.dalderel.ftc.systemUI.panels.RankingUIPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileSystemView;

import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.layout.GroupLayout;

/**
 * The application's main frame.
 * 
 */
public class FTCScoringView extends FrameView implements Observer {

	/**
	 * Logging handler that turns log records into status bar text. It keeps no state of its own
	 * and writes straight into the enclosing view's statusMessageLabel.
	 */
	private class StatusHandler extends Handler {
		/**
		 * Takes no arguments; the status label is reached through the enclosing instance.
		 */
		public StatusHandler() {
		}

		/**
		 * Nothing is buffered or held open, so close has nothing to release.
		 */
		@Override
		public void close() {
		}

		/**
		 * Each record is written to the label as soon as it arrives, so there is never anything to
		 * flush.
		 */
		@Override
		public void flush() {
		}

		/**
		 * Only WARNING, SEVERE and INFO records change the label, because levels are matched with
		 * equals against exactly these three. A FINEST record, such as the ones
		 * saveDivisionWinners logs, leaves the label's text and colours unchanged. Warnings get
		 * white text on orange and errors white text on red, both opaque. INFO clears the opacity,
		 * so its grey background does not show.
		 */
		@Override
		public void publish(LogRecord logRecord) {
			Level logLevel = logRecord.getLevel();
			boolean display = false;
			if (Level.WARNING.equals(logLevel)) {
				statusMessageLabel.setOpaque(true);
				statusMessageLabel.setForeground(Color.white);
				statusMessageLabel.setBackground(Color.orange);
				display = true;
			} else if (Level.SEVERE.equals(logLevel)) {
				statusMessageLabel.setOpaque(true);
				statusMessageLabel.setForeground(Color.white);
				statusMessageLabel.setBackground(Color.red);
				display = true;
			} else if (Level.INFO.equals(logLevel)) {
				statusMessageLabel.setOpaque(false);
				statusMessageLabel.setForeground(Color.black);
				statusMessageLabel.setBackground(Color.gray);
				display = true;
			}
			// Only a note is added for a thrown exception, never the stack trace. For example, a
			// SEVERE record with message "Write failed" and an exception shows "SEVERE, Write
			// failed.  Exception Throw: See Log file for details".
			String exception = "";
			if (logRecord.getThrown() != null)
				exception = ".  Exception Throw: See Log file for details";
			// Colours are set before the text, so the new colour scheme and the new message appear
			// together.
			if (display)
				statusMessageLabel.setText(logRecord.getLevel().getName() + ", " + logRecord.getMessage() + exception);
		}
	};

	/**
	 * Index of the Matches tab in divisionTab. The constructor adds Dashboard at 0, Display
	 * Settings at 1 and Matches at 2, so reordering those addTab calls also means changing this
	 * value.
	 */
	private static final int MATCH_PANEL_INDEX = 2;
	private final JMenuItem aboutMenuItem = new JMenuItem(StringBundle.getString("Menu.Help.About"));
	private final JMenuItem advancementMenuItem = new JMenuItem(StringBundle.getString("Reports.Advancement.Title"));
	private final JMenuItem announceSheetsAllianceMenuItem = new JMenuItem(StringBundle
			.getString("Reports.AnnouncerSheetsAlliances.Title"));
	private final JMenuItem announcerSheetsMenuItem = new JMenuItem(StringBundle.getString("Reports.AnnouncerSheets.Title"));
	private final JMenuItem awardsMenuItem = new JMenuItem(StringBundle.getString("Reports.Awards.Title"));
	private final JMenuItem awardsScriptsMenuItem = new JMenuItem(StringBundle.getString("Reports.AwardScripts.Title"));
	/**
	 * Tab container for the five working panels. It is created in initComponents, so it is null
	 * until that method runs.
	 */
	private JTabbedPane divisionTab;
	/**
	 * The Display Settings panel, kept as a field so the mute option, getDisplayPanel and the
	 * start and stop thread methods can reach it after construction.
	 */
	private final DisplayPanel displayPanel;
	private final JMenuItem elimLadderMenuItem = new JMenuItem(StringBundle.getString("Reports.ElimLadder.Title"));
	private final JMenuItem endEventMenuItem = new JMenuItem(StringBundle.getString("Menu.File.Clear"));
	private final JMenuItem estimateMenuItem = new JMenuItem(StringBundle.getString("Matches.Estimate"));
	private final JMenuItem exitMenuItem = new JMenuItem(StringBundle.getString("Menu.File.Exit"));
	private final JMenu fileMenu = new JMenu(StringBundle.getString("Menu.File"));
	private final JMenuItem ftpMenuItem = new JMenuItem(StringBundle.getString("Menu.Reports.ConfigureFTP"));
	private final JMenuItem generateMenuItem = new JMenuItem(StringBundle.getString("Matches.Generate"));
	private final JMenuItem resetMatchStatsMenuItem = new JMenuItem(StringBundle.getString("Matches.ResetStats"));
	private final JMenu helpMenu = new JMenu(StringBundle.getString("Menu.Help"));
	private JLabel jLabel1;
	private JPanel mainPanel;
	private final JMenuItem matchListMenuItem = new JMenuItem(StringBundle.getString("Reports.MatchList.Title"));
	private final JMenuItem matchResultsDetailsMenuItem = new JMenuItem(StringBundle.getString("Reports.MatchResultsDetails.Title"));
	private final JMenuItem matchResultsMenuItem = new JMenuItem(StringBundle.getString("Reports.MatchResults.Title"));
	private final JMenuItem ftaMatchNotesMenuItem = new JMenuItem(StringBundle.getString("Reports.FTAMatchNotes.Title"));
	private final JMenuItem matchCycleMenuItem = new JMenuItem(StringBundle.getString("Reports.MatchCycle.Title"));
	private final JMenu matchesMenu = new JMenu(StringBundle.getString("Matches"));
	private final JMenuBar menuBar = new JMenuBar();
	private final JCheckBoxMenuItem muteCheckBoxMenuItem = new JCheckBoxMenuItem(StringBundle.getString("Menu.Options.Mute"));
	private final JMenuItem rankingReportMenuItem = new JMenuItem(StringBundle.getString("Reports.Rankings.Title"));
	private final JMenu reportMenu = new JMenu(StringBundle.getString("Reports"));
	private final JMenu optionsMenu = new JMenu(StringBundle.getString("Menu.Options"));
	/**
	 * Shown only for multi-division events. The constructor sets its visibility and that of
	 * saveWinnersSeparator from the division controller once, at construction.
	 */
	private final JMenuItem saveWinnersMenuItem = new JMenuItem(StringBundle.getString("Menu.Matches.SaveDivisionWinners"));
	private final JSeparator saveWinnersSeparator = new JSeparator();
	private final JMenuItem shutdownWebServerMenuItem = new JMenuItem(StringBundle.getString("Menu.Reports.StopWebServer"));
	private final JMenuItem startWebServerMenuItem = new JMenuItem(StringBundle.getString("Menu.Reports.StartWebServer"));
	/**
	 * Target of every StatusHandler update and of the status bar layout. It must exist before
	 * addStatusHandler runs.
	 */
	private JLabel statusMessageLabel;
	private JPanel statusPanel;
	private final JMenuItem teamInformationMenuItem = new JMenuItem(StringBundle.getString("Reports.TeamList.Title"));
	private final JMenuItem webPageMenuItem = new JMenuItem(StringBundle.getString("Reports.WebInstructions.Title"));
	/**
	 * Created on the first call to showAboutBox and reused after that.
	 */
	private JDialog aboutBox;

	/**
	 * Text last used to build the window title. It is rewritten on each setTitle call.
	 */
	private String event;

	/**
	 * The order of steps matters here. The tabs can only be added after initComponents has created
	 * divisionTab, and the handler is registered last so that log records are only routed to the
	 * label once it exists. The view also registers as an observer here, so later division changes
	 * refresh the title through update.
	 */
	public FTCScoringView(SingleFrameApplication app) {
		super(app);

		setTitle();
		DivisionController controller = DivisionController.getInstance();
		controller.addObserver(this);
		boolean multipleDivisions = controller.isMultiDivision();

		initComponents();

		// The order of these calls fixes the tab indexes, and MATCH_PANEL_INDEX depends on that
		// order.
		divisionTab.addTab("Dashboard", new HomePanel());
		displayPanel = new DisplayPanel();
		divisionTab.addTab("Display Settings", displayPanel);
		divisionTab.addTab("Matches", new MatchScoringPanel());
		divisionTab.addTab("Rankings", new RankingUIPanel());
		divisionTab.addTab("Score Calculator", new AdHocMatchPanel());
		divisionTab.setSelectedIndex(0);

		// These are only relevant if this is a multi-division event
		saveWinnersSeparator.setVisible(multipleDivisions);
		saveWinnersMenuItem.setVisible(multipleDivisions);

		// Add Status Bar to Logger
		addStatusHandler();
	}

	/**
	 * Registers a new handler on the shared logger, so every record that reaches that logger's
	 * handlers is also offered to the status bar.
	 */
	private void addStatusHandler() {
		StatusHandler sh = new StatusHandler();
		FTCLogger.getInstance().addHandler(sh);
	}

	/**
	 * Passes the application's current FTP client to the dialog. After setVisible returns, it
	 * stores whatever client the dialog holds back on the application, replacing the previous one.
	 */
	public void configureFTPAction() {
		FTCScoringApp myApp = (FTCScoringApp) getApplication();
		FTPUploaderDetailsDialog dialog = new FTPUploaderDetailsDialog(getFrame(), true, myApp.getFtpClient());
		dialog.setVisible(true);
		myApp.setFtpClient(dialog.getClient());
	}

	/**
	 * A null elimination tracker means there is no ladder to report. In that case the user gets a
	 * dialog and an INFO record is logged, which StatusHandler also shows in the status bar.
	 * Otherwise the ladder report is generated.
	 */
	public void elimLadderAction() {
		EliminationTracker et = MatchController.getInstance().getEliminationTracker();
		if (et == null) {
			OkDialog error = new OkDialog();
			error.displayMessage("No elimination ladder for selected division, report aborted");
			FTCLogger.getInstance().logp(Level.INFO, "FTCScoringView", "elimLadderAction",
					"No elimination ladder for selected division");
		} else {
			ReportGenerator.getInstance().generateEliminationLadderReport(null, true);
		}

	}

	/**
	 * Asks for confirmation first, because the application's endEvent deletes all event data.
	 * Cancelling returns before the application is touched.
	 */
	public final void endEvent() {
		OkCancelDialog youSure = new OkCancelDialog(getFrame(), "Are you sure you want to delete ALL data?");
		youSure.setVisible(true);
		if (youSure.isCanceled()) {
			return;
		}

		FTCScoringApp myApp = (FTCScoringApp) getApplication();
		myApp.endEvent();
	}

	/**
	 * A confirmation is shown only when matches already exist. On a fresh event the generation
	 * dialog opens directly, and cancelling the confirmation means it never opens.
	 */
	public final void generateMatchesAction() {

		if (MatchController.getInstance().isMatchesGenerated()) {
			OkCancelDialog areYouSure = new OkCancelDialog(getFrame(), StringBundle.getString("MatchGenerationDialog.exists"));
			areYouSure.setVisible(true);
			if (areYouSure.isCanceled())
				return;
		}

		MatchGenerationDialog matchGen = new MatchGenerationDialog(getFrame(), true);
		matchGen.setLocationRelativeTo(getFrame());
		matchGen.setVisible(true);

	}

	public final DisplayPanel getDisplayPanel() {
		return displayPanel;
	}

	/**
	 * Switches to the Matches tab using the fixed index set up in the constructor.
	 */
	public void goToMatchTabAction() {
		divisionTab.setSelectedIndex(MATCH_PANEL_INDEX);
	}

	/**
	 * Creates the panels and the status label, lays out the main panel, and wires every menu item
	 * to its action. The frame view receives the component, the menu bar and the status bar at the
	 * end. The menu is built in a fixed order: File, Matches, Reports, Options, Help.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		divisionTab = new JTabbedPane();
		statusPanel = new JPanel();
		statusMessageLabel = new JLabel();
		jLabel1 = new JLabel();

		ResourceMap resourceMap = Application.getInstance(FTCScoringApp.class).getContext().getResourceMap(FTCScoringView.class);
		mainPanel.setBackground(resourceMap.getColor("mainPanel.background")); // NOI18N
		mainPanel.setBorder(new MatteBorder(null));
		mainPanel.setAutoscrolls(true);
		// Minimum, maximum and preferred sizes are all set to 1000 by 750, which fixes the main
		// panel's requested size.
		mainPanel.setMaximumSize(new Dimension(1000, 750));
		mainPanel.setMinimumSize(new Dimension(1000, 750));
		mainPanel.setName("mainPanel"); // NOI18N
		mainPanel.setPreferredSize(new Dimension(1000, 750));

		divisionTab.setAutoscrolls(true);
		divisionTab.setMinimumSize(new Dimension(950, 0));
		divisionTab.setName("divisionTab"); // NOI18N
		divisionTab.setPreferredSize(new Dimension(1000, 0));

		GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
		// The tab pane is placed after a container gap and can grow up to Short.MAX_VALUE in both
		// directions, so it fills whatever space the main panel gets.
		mainPanelLayout.setHorizontalGroup(
				mainPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
						mainPanelLayout.createSequentialGroup().addContainerGap().add(divisionTab, GroupLayout.DEFAULT_SIZE, 1009,
								Short.MAX_VALUE)));
		mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.LEADING).add(divisionTab,
				GroupLayout.DEFAULT_SIZE, 778, Short.MAX_VALUE));

		fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
		fileMenu.setName("fileMenu"); // NOI18N

		Application.getInstance(FTCScoringApp.class).getContext().getActionMap(FTCScoringView.class, this);
		endEventMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				endEvent();
			}
		});
		fileMenu.add(endEventMenuItem);

		// The frame is disposed before the application's exit is requested.
		exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				getFrame().dispose();
				getApplication().exit();
			}
		});

		fileMenu.add(exitMenuItem);

		menuBar.add(fileMenu);

		generateMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				generateMatchesAction();
			}
		});
		matchesMenu.add(generateMenuItem);

		estimateMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				(new EstimateMatches(getFrame(), true)).setVisible(true);
			}
		});
		matchesMenu.add(estimateMenuItem);

		// Cycle time data is cleared only when the user confirms. Cancelling leaves the stored
		// statistics as they are.
		resetMatchStatsMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				OkCancelDialog verify = new OkCancelDialog(StringBundle.getString("Matches.ResetStatsVerify"));
				verify.setVisible(true);

				if (!verify.isCanceled()) {
					MatchController.getInstance().clearCycleTimeData();
				}

			}
		});
		matchesMenu.add(resetMatchStatsMenuItem);
		saveWinnersSeparator.setName("saveWinnersSeparator");
		matchesMenu.add(saveWinnersSeparator);

		saveWinnersMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				saveDivisionWinners();
			}
		});
		matchesMenu.add(saveWinnersMenuItem);
		menuBar.add(matchesMenu);

		matchListMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				matchListAction();
			}
		});
		reportMenu.add(matchListMenuItem);

		matchResultsMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateMatchResultsReport(null, true);
			}
		});
		reportMenu.add(matchResultsMenuItem);

		matchResultsDetailsMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				ReportGenerator.getInstance().generateMatchResultsDetailsReport(null, true);
			}
		});
		reportMenu.add(matchResultsDetailsMenuItem);

		// This report always covers qualification matches only, whatever the current match phase.
		ftaMatchNotesMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				ReportGenerator.getInstance().generateFTAMatchList(Enumerations.MatchType.QUALIFICATION, true);
			}
		});
		reportMenu.add(ftaMatchNotesMenuItem);

		matchCycleMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				ReportGenerator.getInstance().generateMatchCycleTimeReport(null, true);
			}
		});
		reportMenu.add(matchCycleMenuItem);

		JSeparator separator = new JSeparator();
		reportMenu.add(separator);

		rankingReportMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateRankingReport(null, true);
			}
		});
		reportMenu.add(rankingReportMenuItem);

		teamInformationMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateTeamInformationReport(null, true);
			}
		});
		reportMenu.add(teamInformationMenuItem);

		elimLadderMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				elimLadderAction();
			}
		});
		reportMenu.add(elimLadderMenuItem);
		reportMenu.add(new JSeparator());

		announcerSheetsMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateAnnouncerSheets(true);
			}
		});
		reportMenu.add(announcerSheetsMenuItem);

		announceSheetsAllianceMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateAnnouncerAllianceSheets(true);
			}
		});
		reportMenu.add(announceSheetsAllianceMenuItem);
		reportMenu.add(new JSeparator());

		// The first argument selects the variant: false gives the plain awards report, and the
		// awards scripts item below passes true to the same call.
		awardsMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateAwardsReport(false, null, true);
			}
		});
		reportMenu.add(awardsMenuItem);

		awardsScriptsMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateAwardsReport(true, null, true);
			}
		});
		reportMenu.add(awardsScriptsMenuItem);

		advancementMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateAdvancementReport(null, true);
			}
		});
		reportMenu.add(advancementMenuItem);
		reportMenu.add(new JSeparator());

		webPageMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ReportGenerator.getInstance().generateWebPageInstructions(null, true);
			}
		});
		reportMenu.add(webPageMenuItem);

		startWebServerMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				startWebServerMenuItemActionPerformed(evt);
			}
		});

		reportMenu.add(startWebServerMenuItem);

		shutdownWebServerMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				shutdownWebServerMenuItemActionPerformed(evt);
			}
		});

		reportMenu.add(shutdownWebServerMenuItem);

		reportMenu.add(new JSeparator());

		ftpMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				configureFTPAction();
			}
		});
		reportMenu.add(ftpMenuItem);

		menuBar.add(reportMenu);

		optionsMenu.setText(resourceMap.getString("samanthaMenu.text")); // NOI18N
		optionsMenu.setName("samanthaMenu"); // NOI18N

		// Copies the checkbox state to the display panel on every toggle. The panel is not read
		// back, so the checkbox starts unticked whatever the panel's initial setting is.
		muteCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				displayPanel.setMuteSounds(muteCheckBoxMenuItem.isSelected());
			}
		});
		optionsMenu.add(muteCheckBoxMenuItem);

		menuBar.add(optionsMenu);

		aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				showAboutBox();
			}
		});
		helpMenu.add(aboutMenuItem);

		menuBar.add(helpMenu);

		statusPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
		statusPanel.setMaximumSize(new Dimension(1024, 20));
		statusPanel.setMinimumSize(new Dimension(1024, 20));
		statusPanel.setName("statusPanel"); // NOI18N
		statusPanel.setOpaque(false);
		statusPanel.setPreferredSize(new Dimension(1024, 20));

		statusMessageLabel.setName("statusMessageLabel"); // NOI18N

		jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
		jLabel1.setName("jLabel1"); // NOI18N

		GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
		statusPanel.setLayout(statusPanelLayout);
		// The message label has a fixed width of 879 and a height of 19, so long status messages
		// are cut off rather than widening the bar.
		statusPanelLayout.setHorizontalGroup(statusPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
				statusPanelLayout
						.createSequentialGroup()
						.add(jLabel1)
						.addPreferredGap(1)
						.add(statusMessageLabel, GroupLayout.PREFERRED_SIZE, 879, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(84, Short.MAX_VALUE)));
		statusPanelLayout.setVerticalGroup(statusPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
				statusPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(statusMessageLabel,
						GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)));

		setComponent(mainPanel);
		setMenuBar(menuBar);
		setStatusBar(statusPanel);
	}

	public void matchListAction() {
		MatchListDialog mld = new MatchListDialog(getFrame(), true);
		mld.setLocationRelativeTo(getFrame());
		mld.setVisible(true);
	}

	/**
	 * Winners can only be saved once an elimination tracker exists and reports done. Otherwise the
	 * user is told matches are incomplete and nothing is written. Cancelling the folder chooser
	 * returns null, and in that case too nothing is saved.
	 */
	public void saveDivisionWinners() {
		Logger logger = FTCLogger.getInstance();
		// Make sure the event is valid
		EliminationTracker tracker = MatchController.getInstance().getEliminationTracker();
		boolean valid = tracker != null && tracker.isDone();

		if (valid) {
			// Prompt for a location
			File saveDir = showSaveToChooser("Select Location to save division winners");
			if (saveDir != null) {
				logger.logp(Level.FINEST, "FTCScoringView", "saveDivisionWinners",
						"Saving division winners to " + saveDir.getAbsolutePath());
				MatchController.getInstance().saveWinner(saveDir);
			} else {
				logger.logp(Level.FINEST, "FTCScoringView", "saveDivisionWinners", "Input Canceled");
			}
		} else {
			OkDialog dialog = new OkDialog();
			dialog.displayMessage("Matches are not complete, no winners to save");
			logger.logp(Level.FINEST, "FTCScoringView", "saveDivisionWinners", "Event is not completed, no winners to save");
		}
	}

	@Override
	public void update(Observable observable, Object arg) {
		setTitle();
	}

	/**
	 * Builds the title from the event name and adds the division only for multi-division events.
	 * For example, event "Regional" with division "North" gives "FTC Scoring for Regional, North
	 * Division"; a single-division event gives "FTC Scoring for Regional".
	 */
	private void setTitle() {
		event = DivisionController.getInstance().getEventName();
		if (DivisionController.getInstance().isMultiDivision()) {
			event = event + ", " + DivisionController.getInstance().getDivision().getName() + " Division";
		}
		getFrame().setTitle("FTC Scoring for " + event);
	}

	/**
	 * Keeps the two web server items opposite each other, so only the action that makes sense for
	 * the current state is enabled.
	 */
	public void setWebServerStatus(boolean running) {
		startWebServerMenuItem.setEnabled(!running);
		shutdownWebServerMenuItem.setEnabled(running);

	}

	/**
	 * Creates the dialog and centres it on the main frame only the first time. Later calls show
	 * the same instance.
	 */
	public void showAboutBox() {
		if (aboutBox == null) {
			JFrame mainFrame = getFrame();
			aboutBox = new FTCScoringAboutBox(mainFrame);
			aboutBox.setLocationRelativeTo(mainFrame);
		}
		Application.getInstance(FTCScoringApp.class).show(aboutBox);
	}

	/**
	 * Opens a folders-only chooser and returns the chosen directory, or null if the user does not
	 * approve. The chooser starts at "/Volumes", except on Windows, where it starts at the first
	 * file system root.
	 */
	private File showSaveToChooser(String title) {
		File result = null;

		String base = "/Volumes";
		String os = System.getProperty("os.name");
		if (-1 != os.indexOf("Windows")) {
			// On Windows start from the first file system root
			FileSystemView fsv = FileSystemView.getFileSystemView();
			File[] roots = fsv.getRoots();
			base = roots[0].getAbsolutePath();
		}

		JFileChooser chooser = new JFileChooser(base);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle(title);
		chooser.setMultiSelectionEnabled(false);
		int option = chooser.showDialog(null, "Save To");
		if (option == JFileChooser.APPROVE_OPTION) {
			result = chooser.getSelectedFile();
			// If the chosen path is not an existing directory, its parent is returned instead. For
			// example, a typed "/Volumes/USB/new" that does not exist yields "/Volumes/USB".
			if (!result.isDirectory() || !result.exists())
				result = result.getParentFile();
		}
		return result;
	}

	/**
	 * Updates the menu state first and then asks the application to turn its web server off.
	 */
	private void shutdownWebServerMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		setWebServerStatus(false);
		FTCScoringApp myApp = (FTCScoringApp) getApplication();
		myApp.enableWebServer(false);

	}

	/**
	 * Starts the display panel's message manager. It is paired with stopThreads, which stops it
	 * again.
	 */
	public void startThreads() {
		displayPanel.startMessageManager();
	}

	/**
	 * Updates the menu state first and then asks the application to turn its web server on.
	 */
	private void startWebServerMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		setWebServerStatus(true);
		FTCScoringApp myApp = (FTCScoringApp) getApplication();
		myApp.enableWebServer(true);

	}

	/**
	 * Stops the message manager started by startThreads.
	 */
	public void stopThreads() {
		displayPanel.stopMessageManager();
	}
}
