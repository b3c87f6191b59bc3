/*
 * Builds the operator tab that sets what the audience and pit displays show, and streams display
 * messages to them as UDP datagrams. Swing listeners write each choice straight into the shared
 * DisplaySettings object. A MessageManager thread, run between startMessageManager and
 * stopMessageManager, reads those settings and the division, team, match, alliance, award and
 * sponsor controllers every half second. In each round sendMessages builds one message of each
 * kind and hands it to send, which stamps the common header and key and sends the bytes. The
 * constructor loads or creates the message key first, and an observer refreshes the match and
 * award choices on the Swing thread whenever their controllers change.
 */
package com.dalderel.ftc.systemUI.panels;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.DisplaySettings;
import com.dalderel.ftc.FTCProperties;
import com.dalderel.ftc.MatchTimer;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.awards.Award;
import com.dalderel.ftc.awards.AwardController;
import com.dalderel.ftc.awards.AwardsComboBoxModel;
import com.dalderel.ftc.event.Division;
import com.dalderel.ftc.event.DivisionController;
import com.dalderel.ftc.event.Sponsor;
import com.dalderel.ftc.event.SponsorController;
import com.dalderel.ftc.logging.FTCLogger;
import com.dalderel.ftc.matches.Alliance;
import com.dalderel.ftc.matches.AllianceController;
import com.dalderel.ftc.matches.EliminationMatchStructure;
import com.dalderel.ftc.matches.EliminationTracker;
import com.dalderel.ftc.matches.Match;
import com.dalderel.ftc.matches.MatchComboBoxModel;
import com.dalderel.ftc.matches.MatchController;
import com.dalderel.ftc.messages.AllianceSelectionMessage;
import com.dalderel.ftc.messages.AllianceStructure;
import com.dalderel.ftc.messages.AnnouncementMessage;
import com.dalderel.ftc.messages.AvailableDivisionsMessage;
import com.dalderel.ftc.messages.AwardMessage;
import com.dalderel.ftc.messages.BaseMessage;
import com.dalderel.ftc.messages.EliminationLadderMessage;
import com.dalderel.ftc.messages.MatchInformationMessage;
import com.dalderel.ftc.messages.MessageKey;
import com.dalderel.ftc.messages.RankInformationMessage;
import com.dalderel.ftc.messages.SponsorInformationMessage;
import com.dalderel.ftc.teams.Team;
import com.dalderel.ftc.teams.TeamController;
import com.dalderel.sounds.SoundManager;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The scoring application's "Display Settings" tab. The operator chooses here what the audience and
 * pit displays show (kept in DisplaySettings) and runs the match timer; the message manager thread
 * sends the displays their messages, built from the controllers and DisplaySettings.
 */
public class DisplayPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/** The message key is kept here so restarted displays keep their pairing. */
	private static final String KEY_FILE = "messageKey.txt";
	/** A receiver without a site-local interface listens on one of Port+1 to Port+15. */
	private static final int UNICAST_PORTS = 15;
	/**
	 * Pause between rounds; each round sends every message kind once, so a change in settings
	 * reaches the displays within about this interval plus the time a round takes.
	 */
	private static final long SEND_INTERVAL_MS = 500;
	/**
	 * Used both to turn the announcement spinner's minutes into seconds and to split MatchTimer's
	 * remaining seconds into minutes and seconds.
	 */
	private static final int SEC_PER_MIN = 60;
	private static final int DEFAULT_INSET = 5;

	private final Logger logger = FTCLogger.getInstance();
	private final DisplaySettings settings = DisplaySettings.getInstanceReference();
	/**
	 * Key sent in every message header; the constructor fills it before any sender thread can be
	 * started.
	 */
	private final MessageKey key = new MessageKey();
	/**
	 * The current and results combos use separate models over the same match list, so each keeps
	 * its own selection.
	 */
	private final MatchComboBoxModel currentMatchModel = new MatchComboBoxModel();
	private final MatchComboBoxModel resultsMatchModel = new MatchComboBoxModel();
	private final AwardsComboBoxModel awardModel = new AwardsComboBoxModel();
	/**
	 * Null while no sender thread runs; startMessageManager sets it and stopMessageManager clears
	 * it, so a second start or stop does nothing.
	 */
	private MessageManager manager;
	/**
	 * Next grid row for addRow, shared by every panel passed to it; here that is only the displays
	 * panel.
	 */
	private int row;

	/**
	 * Sends every display message each half second until stopped.
	 */
	private final class MessageManager extends Thread {
		/**
		 * Opened once per thread and closed when run ends; if opening fails the constructor throws
		 * IOException, which startMessageManager logs.
		 */
		private final DatagramSocket socket;
		/**
		 * volatile so the false written by stopMessageManager on another thread is seen by this
		 * loop.
		 */
		private volatile boolean running = true;

		private MessageManager() throws IOException {
			super("MessageManager");
			socket = new DatagramSocket();
		}

		@Override
		public void run() {
			// Start of the last whole second counted; it is advanced in 1000 ms steps rather than
			// reset, so a late wakeup does not lose seconds.
			long lastSecond = System.currentTimeMillis();
			while (running) {
				try {
					// Only a RuntimeException is caught, so one bad round is logged and the loop
					// still goes on to the next.
					sendMessages(socket);
				} catch (RuntimeException re) {
					// Controllers change under the Swing thread while this one reads them.
					logger.logp(Level.WARNING, "DisplayPanel", "run", "Display messages not sent", re);
				}
				// The announcement clock counts down once a second while it is shown.
				while (System.currentTimeMillis() - lastSecond >= 1000) {
					// If 2300 ms have passed since lastSecond, this loop runs twice, taking two
					// seconds off the clock and leaving lastSecond 300 ms behind the current time.
					lastSecond += 1000;
					// The count stops at zero and only moves while the clock flag is 1, the value
					// the announce button stores when its checkbox is ticked.
					if (settings.getUseAnnouncementClock() == 1 && settings.getAnnouncementTimerRemaining() > 0) {
						settings.setAnnouncementTimerRemaining(settings.getAnnouncementTimerRemaining() - 1);
					}
				}
				try {
					// stopMessageManager interrupts this sleep, so the loop sees running false
					// without waiting out the interval.
					Thread.sleep(SEND_INTERVAL_MS);
				} catch (InterruptedException ie) {
					// stopMessageManager ends the wait
				}
			}
			// Closed on the sending thread itself, after the last round has finished.
			socket.close();
		}
	}

	public DisplayPanel() {
		// A missing key file is written with a new key; readFromFile remembers the name for that.
		if (!key.readFromFile(KEY_FILE)) {
			key.generateKey();
			key.writeToFile();
		}
		setLayout(new GridBagLayout());

		JPanel displays = new JPanel(new GridBagLayout());
		displays.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("DisplayPanel.Displays")));
		// One label per display mode, read from keys DisplayPanel.Mode0 upward; the combo index is
		// the mode number stored in DisplaySettings, so labels must be in mode order.
		String[] modes = new String[DisplaySettings.DISPLAY_MODES];
		for (int i = 0; i < modes.length; i++) {
			modes[i] = StringBundle.getString("DisplayPanel.Mode" + i);
		}
		final JComboBox<String> audienceCombo = new JComboBox<String>(modes);
		// The saved mode is selected before the listener is added, so showing it does not write it
		// back to settings.
		audienceCombo.setSelectedIndex(settings.getAudienceMode());
		audienceCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setAudienceMode(audienceCombo.getSelectedIndex());
			}
		});
		addRow(displays, "DisplayPanel.AudienceMode", audienceCombo);
		final JComboBox<String> pitCombo = new JComboBox<String>(modes);
		pitCombo.setSelectedIndex(settings.getPitMode());
		pitCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setPitMode(pitCombo.getSelectedIndex());
			}
		});
		addRow(displays, "DisplayPanel.PitMode", pitCombo);

		// Starts empty; loadLists at the end of the constructor fills it.
		JComboBox<String> currentCombo = new JComboBox<String>(currentMatchModel);
		currentCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A null selection is ignored, so emptying or reloading the list never clears the
				// match chosen in settings.
				if (currentMatchModel.getSelectedMatch() != null) {
					settings.setCurrMatch(currentMatchModel.getSelectedMatch());
				}
			}
		});
		addRow(displays, "DisplayPanel.CurrentMatch", currentCombo);
		JComboBox<String> resultsCombo = new JComboBox<String>(resultsMatchModel);
		resultsCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same null guard as the current match, for the match whose results are shown.
				if (resultsMatchModel.getSelectedMatch() != null) {
					settings.setResultsMatch(resultsMatchModel.getSelectedMatch());
				}
			}
		});
		addRow(displays, "DisplayPanel.ResultsMatch", resultsCombo);

		JComboBox<String> awardCombo = new JComboBox<String>(awardModel);
		awardCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A null award selection likewise leaves the stored award unchanged.
				if (awardModel.getSelectedAward() != null) {
					settings.setCurrAward(awardModel.getSelectedAward());
				}
			}
		});
		addRow(displays, "DisplayPanel.Award", awardCombo);
		// Steps run from 0 through AWARD_WINNER, so there are AWARD_WINNER + 1 labels and the
		// combo index is the step number stored in settings.
		String[] steps = new String[DisplaySettings.AWARD_WINNER + 1];
		for (int i = 0; i < steps.length; i++) {
			steps[i] = StringBundle.getString("DisplayPanel.AwardStep" + i);
		}
		final JComboBox<String> stepCombo = new JComboBox<String>(steps);
		stepCombo.setSelectedIndex(settings.getAwardMode());
		stepCombo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setAwardMode(stepCombo.getSelectedIndex());
			}
		});
		addRow(displays, "DisplayPanel.AwardStep", stepCombo);

		// Typing here changes nothing; only the button below copies the text into settings,
		// together with the clock values.
		final JTextField announcementField = new JTextField(settings.getAnnouncement(), 25);
		addRow(displays, "DisplayPanel.Announcement", announcementField);
		final JCheckBox clockCheck = new JCheckBox(StringBundle.getString("DisplayPanel.Clock"));
		// Minutes from 0 to 600, starting at 5; unlike the other spinners it does not start from a
		// stored value.
		final JSpinner clockSpinner = new JSpinner(new SpinnerNumberModel(5, 0, 600, 1));
		JButton announceButton = new JButton(StringBundle.getString("DisplayPanel.SetAnnouncement"));
		announceButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setAnnouncement(announcementField.getText());
				// Minutes become seconds, e.g. 5 gives 300, which the message thread then counts
				// down once a second.
				settings.setAnnouncementTimerRemaining((Integer) clockSpinner.getValue() * SEC_PER_MIN);
				// Stored as 1 or 0, the form the run loop tests and AnnouncementMessage.setClock
				// receives.
				settings.setUseAnnouncementClock(clockCheck.isSelected() ? 1 : 0);
			}
		});
		// A null label key leaves column 0 empty, so the nested pairs sit in the field column.
		addRow(displays, null, pair(pair(clockCheck, clockSpinner), announceButton));

		final JCheckBox delayCheck = new JCheckBox(StringBundle.getString("DisplayPanel.Delay"),
				settings.isDelayMatchResults());
		delayCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setDelayMatchResults(delayCheck.isSelected());
			}
		});
		// Accepts 0 to 120 minutes and starts from the stored delay; each change is written to
		// settings at once.
		final JSpinner delaySpinner = new JSpinner(new SpinnerNumberModel(settings.getDelayMatchResultsMinutes(), 0,
				120, 1));
		delaySpinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				settings.setDelayMatchResultsMinutes((Integer) delaySpinner.getValue());
			}
		});
		addRow(displays, null, pair(delayCheck, delaySpinner));

		final JCheckBox queueCheck = new JCheckBox(StringBundle.getString("DisplayPanel.Queueing"),
				settings.isShowQueueing());
		queueCheck.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setShowQueueing(queueCheck.isSelected());
			}
		});
		// Accepts 0 to 20 matches and starts from the stored count.
		final JSpinner queueSpinner = new JSpinner(new SpinnerNumberModel(settings.getMatchesToShowForQueueing(), 0,
				20, 1));
		queueSpinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				settings.setMatchesToShowForQueueing((Integer) queueSpinner.getValue());
			}
		});
		addRow(displays, null, pair(queueCheck, queueSpinner));

		MatchTimerControlPanel timerControl = new MatchTimerControlPanel();
		timerControl.setBorder(BorderFactory.createTitledBorder(StringBundle.getString("DisplayPanel.MatchTimer")));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET);
		add(displays, gbc);
		// The displays panel keeps its preferred size at the top left, while the timer panel in
		// column 1 takes all spare width and height.
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		add(timerControl, gbc);

		// The match and award lists follow their controllers.
		Observer refresh = new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				// Controllers may notify from any thread, so the reload is moved onto the Swing
				// thread before the combo models are touched.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						loadLists();
					}
				});
			}
		};
		MatchController.getInstance().addObserver(refresh);
		AwardController.getInstance().addObserver(refresh);
		// Fills the lists once now; later reloads come only through the observer.
		loadLists();
	}

	/**
	 * Adds the label, if any, in column 0 and the field in column 1 of the next row, with a gap
	 * below and to the right.
	 */
	private void addRow(JPanel panel, String labelKey, JComponent field) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = row++;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, DEFAULT_INSET, DEFAULT_INSET);
		if (labelKey != null) {
			panel.add(new JLabel(StringBundle.getString(labelKey)), gbc);
		}
		gbc.gridx = 1;
		panel.add(field, gbc);
	}

	/**
	 * Places two components side by side, left aligned, with a DEFAULT_INSET gap between them and
	 * no vertical gap.
	 */
	private static JPanel pair(JComponent left, JComponent right) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, DEFAULT_INSET, 0));
		panel.add(left);
		panel.add(right);
		return panel;
	}

	/**
	 * Reloads the match and award choices, keeping what was chosen.
	 */
	private void loadLists() {
		// Selections are read before setData replaces the contents and set again afterwards.
		Object current = currentMatchModel.getSelectedItem();
		Object results = resultsMatchModel.getSelectedItem();
		Object award = awardModel.getSelectedItem();
		// Each model gets its own Vector copy of the controller's list.
		currentMatchModel.setData(new Vector<Match>(MatchController.getInstance().getMatches()));
		resultsMatchModel.setData(new Vector<Match>(MatchController.getInstance().getMatches()));
		awardModel.setData(new Vector<Award>(AwardController.getInstance().getAwards()));
		currentMatchModel.setSelectedItem(current);
		resultsMatchModel.setSelectedItem(results);
		awardModel.setSelectedItem(award);
	}

	/**
	 * Deletes the message key file (End Event); the next start makes a new key.
	 */
	public void clearKey() {
		// File.delete returns false when the file is missing or cannot be removed; either case is
		// only logged.
		if (!new File(KEY_FILE).delete()) {
			logger.logp(Level.INFO, "DisplayPanel", "clearKey", "Could not delete " + KEY_FILE);
		}
	}

	public void setMuteSounds(boolean mute) {
		SoundManager.getInstance().muteSounds(mute);
	}

	public void startMessageManager() {
		if (manager == null) {
			try {
				// If the socket cannot be opened, manager is set back to null, so a later call can
				// try again.
				manager = new MessageManager();
				manager.start();
				logger.logp(Level.INFO, "DisplayPanel", "startMessageManager", "Message manager started");
			} catch (IOException ioe) {
				manager = null;
				logger.logp(Level.SEVERE, "DisplayPanel", "startMessageManager", "Could not open the message socket", ioe);
			}
		}
	}

	public void stopMessageManager() {
		if (manager != null) {
			// running is cleared before the interrupt, so the loop, woken from its sleep, ends at
			// its next check instead of starting another round.
			manager.running = false;
			manager.interrupt();
			try {
				// Waits until run has closed the socket; if this thread is interrupted while
				// waiting, its interrupt flag is set again and manager is still cleared.
				manager.join();
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			}
			manager = null;
		}
	}

	/**
	 * Builds every display message and sends each as one datagram.
	 */
	private void sendMessages(DatagramSocket socket) {
		DivisionController dc = DivisionController.getInstance();
		int division = dc.getDivisionNumber();
		// Rankings of the current division are read once and shared by the match, rank and
		// alliance messages of this round.
		Vector<Team> rankings = TeamController.getInstance().getRankings(division);

		AvailableDivisionsMessage adm = new AvailableDivisionsMessage();
		adm.setEventName(dc.getEventName());
		// One setDivisionInfo call per division the controller holds.
		for (Division d : dc.getDivisions()) {
			adm.setDivisionInfo(d);
		}
		// Receivers take the divisions and the key from this message whatever its division.
		send(socket, adm, 0);

		SponsorInformationMessage sim = new SponsorInformationMessage();
		List<Sponsor> sponsors = SponsorController.getInstance().getSponsors();
		sim.setNumberSponsors(sponsors.size());
		// The count is set first, then sponsors are filled in by index 0 to size minus 1.
		for (int i = 0; i < sponsors.size(); i++) {
			sim.setSponsor(i, sponsors.get(i).getName());
		}
		send(socket, sim, division);

		// In match score mode the audience sees the results match; in any other mode it sees the
		// current match.
		Match match = settings.getAudienceMode() == DisplaySettings.MATCH_SCORE_MODE ? settings.getResultsMatch()
				: settings.getCurrMatch();
		send(socket, createMatchInformation(match, rankings), division);
		send(socket, createRankInformation(dc, division, rankings), division);

		AllianceController ac = AllianceController.getInstance();
		AllianceSelectionMessage asm = new AllianceSelectionMessage();
		asm.setTeamsPerAlliance(ac.getTeamsPerAlliance());
		for (Alliance a : ac.getAlliances()) {
			// Empty captain or pick slots go out as team number 0 through number.
			asm.setAlliance(a.getNumber(), number(a.getCaptain()), number(a.getChoice1()), number(a.getChoice2()));
		}
		for (Team t : ac.getAvailableTeams()) {
			// Rank is the 1-based position in this round's rankings, or 0 for an unranked team
			// because indexOf returns -1.
			asm.setTeamStructure(t.getNumber(), rankings.indexOf(t) + 1);
		}
		send(socket, asm, division);

		EliminationTracker tracker = MatchController.getInstance().getEliminationTracker();
		// The ladder message is sent only while an elimination tracker exists.
		if (tracker != null) {
			EliminationLadderMessage elm = new EliminationLadderMessage();
			Vector<EliminationMatchStructure> ladder = tracker.getEliminationLadder();
			// The first three ladder entries are read as the two semifinals, in slots 0 and 1, and
			// the finals.
			elm.setSemiFinals(ladder.elementAt(0), 0);
			elm.setSemiFinals(ladder.elementAt(1), 1);
			elm.setFinals(ladder.elementAt(2));
			Vector<Alliance> alliances = ac.getAlliances();
			// Alliances are placed in the message by list position, while each structure carries
			// the alliance's own number.
			for (int i = 0; i < alliances.size(); i++) {
				Alliance a = alliances.elementAt(i);
				AllianceStructure as = new AllianceStructure(a.getNumber());
				as.setCaptain(number(a.getCaptain()));
				as.setPick1(number(a.getChoice1()));
				as.setPick2(number(a.getChoice2()));
				elm.setAlliance(as, i);
			}
			send(socket, elm, division);
		}

		AwardMessage am = new AwardMessage();
		am.setAward(settings.getCurrAward());
		am.setAwardMode(settings.getAwardMode());
		send(socket, am, division);

		AnnouncementMessage an = new AnnouncementMessage();
		an.setAnnouncement(settings.getAnnouncement());
		an.setClock(settings.getUseAnnouncementClock());
		an.setRemaining(settings.getAnnouncementTimerRemaining());
		send(socket, an, division);
	}

	/**
	 * Team number, or 0 for an empty slot, so absent teams show as 0 in every message.
	 */
	private static int number(Team t) {
		return t == null ? 0 : t.getNumber();
	}

	/**
	 * Fills a match message from one Match: team numbers and yellow cards per slot, rank and name
	 * per team, alliance numbers and series wins for elimination matches, the live timer, and
	 * scores once they may be shown.
	 */
	private MatchInformationMessage createMatchInformation(Match match, Vector<Team> rankings) {
		MatchInformationMessage mim = new MatchInformationMessage();
		mim.setMatchType(match.getMatchType());
		mim.setSeriesNumber(match.getSeries());
		mim.setNumber(match.getNumber());
		// One entry per team slot of each alliance; empty slots keep 0 and false.
		int[] red = new int[Match.TEAMS];
		int[] blue = new int[Match.TEAMS];
		boolean[] redCards = new boolean[Match.TEAMS];
		boolean[] blueCards = new boolean[Match.TEAMS];
		for (int i = 0; i < Match.TEAMS; i++) {
			red[i] = number(match.getRedTeam(i));
			blue[i] = number(match.getBlueTeam(i));
			redCards[i] = match.getRedYellowCardReceived(i);
			blueCards[i] = match.getBlueYellowCardReceived(i);
		}
		mim.setRedTeam(red);
		mim.setBlueTeams(blue);
		mim.setRedYellowCard(redCards);
		mim.setBlueYellowCard(blueCards);
		// The receiver reads exactly one entry per team slot.
		for (int n : red) {
			addTeamInfo(mim, n, rankings);
		}
		for (int n : blue) {
			addTeamInfo(mim, n, rankings);
		}
		if (match.getMatchType().isElimination()) {
			// Each alliance is found through the team in its first slot; if none is found, the
			// alliance number sent is 0.
			Alliance redAlliance = AllianceController.getInstance().getAlliance(match.getRedTeam(0));
			Alliance blueAlliance = AllianceController.getInstance().getAlliance(match.getBlueTeam(0));
			mim.setRedAllianceNumber(redAlliance == null ? 0 : redAlliance.getNumber());
			mim.setBlueAllianceNumber(blueAlliance == null ? 0 : blueAlliance.getNumber());
			EliminationTracker tracker = MatchController.getInstance().getEliminationTracker();
			if (tracker != null) {
				mim.setRedWins(tracker.getRedWins(match, false));
				mim.setBlueWins(tracker.getBlueWins(match, false));
			}
		}
		mim.setMatchPhase(MatchTimer.phase());
		mim.setMatchState(MatchTimer.state());
		// Remaining seconds are split for display, e.g. 150 gives 2 minutes and 30 seconds.
		int timeLeft = MatchTimer.timeRemaining();
		mim.setMinutesLeft(timeLeft / SEC_PER_MIN);
		mim.setSecondsLeft(timeLeft % SEC_PER_MIN);
		mim.setField(MatchTimer.getField());
		// Scores held back by the results delay stay unset (-1) on the displays.
		if (match.isSaved() && match.haveResultsBeenDisplayed()) {
			mim.setRedScore(match.getRedScore().getTotalScore());
			mim.setBlueScore(match.getBlueScore().getTotalScore());
			mim.setRedUnpenalizedScore(match.getRedScore().getUnpenalizedScore());
			mim.setBlueUnpenalizedScore(match.getBlueScore().getUnpenalizedScore());
			mim.setRedPenaltyPoints(match.getRedScore().getMajorPenaltyPoints(),
					match.getRedScore().getMinorPenaltyPoints());
			mim.setBluePenaltyPoints(match.getBlueScore().getMajorPenaltyPoints(),
					match.getBlueScore().getMinorPenaltyPoints());
			mim.setRedPenaltyAwardedPoints(match.getRedScore().getAwardedMajorPenaltyPoints(),
					match.getRedScore().getAwardedMinorPenaltyPoints());
			mim.setBluePenaltyAwardedPoints(match.getBlueScore().getAwardedMajorPenaltyPoints(),
					match.getBlueScore().getAwardedMinorPenaltyPoints());
			mim.setUsingAwardedPenalties(match.usesAwardedPenalties());
			mim.setDisqualification(match.getDisqualificationStatus());
		}
		return mim;
	}

	/**
	 * Rank is the team's 1-based position in rankings, 0 when it is not ranked; when the team
	 * lookup gives null, the name is sent as a single space.
	 */
	private static void addTeamInfo(MatchInformationMessage mim, int number, Vector<Team> rankings) {
		Team team = TeamController.getInstance().getTeam(number);
		mim.setTeamInfoRank(number, rankings.indexOf(team) + 1, team == null ? " " : team.getName());
	}

	/**
	 * Fills the rank message: one row per ranked team in rank order, qualification progress
	 * counts, and one entry per saved qualification match with its scores, winner and first two
	 * teams of each alliance.
	 */
	private RankInformationMessage createRankInformation(DivisionController dc, int division, Vector<Team> rankings) {
		MatchController mc = MatchController.getInstance();
		RankInformationMessage rim = new RankInformationMessage();
		rim.setNumberTeams(rankings.size());
		for (int i = 0; i < rankings.size(); i++) {
			Team t = rankings.elementAt(i);
			rim.setTeamNumber(i, t.getNumber());
			rim.setQualifyingPoints(i, t.getQualifyingPoints(true));
			rim.setRanking(i, t.getRankingPoints(true));
			rim.setMatches(i, t.getMatchesComplete(true));
		}
		// The same completed and total counts feed the queueing window below, so it matches the
		// progress the displays show.
		int completed = mc.getMatchesPlayed(Enumerations.MatchType.QUALIFICATION, false);
		int total = mc.getMatches(Enumerations.MatchType.QUALIFICATION).size();
		rim.setMatchesCompleted(completed);
		rim.setTotalMatches(total);
		rim.setMatchesPerTeam(dc.getDivision().getMatchesPerTeam());
		Vector<Match> played = mc.getSavedQualificationMatch();
		rim.setMatchesSent(played.size());
		for (int i = 0; i < played.size(); i++) {
			Match m = played.elementAt(i);
			// Red win is tested first, then blue; a match with neither is sent as a tie.
			int winner = m.isRedWinner() ? RankInformationMessage.RED_WIN
					: m.isBlueWinner() ? RankInformationMessage.BLUE_WIN : RankInformationMessage.TIE;
			rim.setMatchData(i, m.getNumber(), m.getRedScore().getTotalScore(), m.getBlueScore().getTotalScore(), winner);
			// Only the first two slots of each alliance are sent for these matches.
			rim.setMatchTeams(i, number(m.getRedTeam(0)), number(m.getRedTeam(1)), number(m.getBlueTeam(0)),
					number(m.getBlueTeam(1)));
		}
		// Queueing data is added only while it is turned on, using the match count from its
		// spinner.
		if (settings.isShowQueueing()) {
			rim.setMatchesBeingQueued(settings.getMatchesToShowForQueueing(), completed, total);
		}
		return rim;
	}

	/**
	 * Gives the message its header and sends it to the group Address:Port and to Port+1 to
	 * Port+15 on this machine.
	 */
	private void send(DatagramSocket socket, BaseMessage message, int division) {
		// Every message is addressed to all displays and takes the modes and key current at the
		// moment of sending.
		message.setDestinationDisplay(BaseMessage.DISPLAY_ALL);
		message.setDivision(division);
		message.setAudienceMode(settings.getAudienceMode());
		message.setPitMode(settings.getPitMode());
		message.setKey(key.getKeyPart1(), key.getKeyPart2());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.send(new DataOutputStream(bytes));
		byte[] data = bytes.toByteArray();

		// Address and port are read from the properties on every send, so a change there applies
		// to the next message; a Port that is not a number throws NumberFormatException, which the
		// run loop catches and logs.
		String address = FTCProperties.getInstance().getProperty("Address", "239.25.87.103");
		int port = Integer.parseInt(FTCProperties.getInstance().getProperty("Port", "10387"));
		try {
			// A failure to the group address is logged at FINE and does not stop the loopback
			// copies below.
			socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(address), port));
		} catch (IOException ioe) {
			logger.logp(Level.FINE, "DisplayPanel", "send", "Could not send to " + address + ":" + port, ioe);
		}
		// With the default port of 10387, the loopback copies go to ports 10388 through 10402.
		for (int i = 1; i <= UNICAST_PORTS; i++) {
			try {
				socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port + i));
			} catch (IOException ioe) {
				logger.logp(Level.FINE, "DisplayPanel", "send", "Could not send to port " + (port + i), ioe);
			}
		}
	}
}
