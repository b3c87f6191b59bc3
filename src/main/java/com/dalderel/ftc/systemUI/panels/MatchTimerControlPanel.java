/*
 * Swing panel that drives the shared MatchTimer: buttons start, abort, pause/resume and reset it,
 * a label shows the remaining time as minutes and seconds, and three radio buttons pick the field
 * number passed to MatchTimer.setField. Button handlers only call static MatchTimer methods and
 * never change the widgets themselves. The panel registers as a timer observer, and each
 * notification from a MatchTimer reruns configureUserInterface, which reads the timer state to
 * enable buttons, relabel Pause and redraw the time. Starting also stamps the current match's
 * start time and saves match data.
 */
package com.dalderel.ftc.systemUI.panels;

import com.dalderel.ftc.DisplaySettings;
import com.dalderel.ftc.MatchTimer;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.matches.MatchController;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MatchTimerControlPanel extends JPanel implements Observer {
	private static final long serialVersionUID = 1L;
	/**
	 * Gap in pixels used as the bottom and right insets between grid cells.
	 */
	private static final int DEFAULT_INSET = 5;
	private static final int SEC_PER_MIN = 60;
	private final JLabel timeLabel;
	private final JButton startButton;
	private final JButton abortButton;
	private final JButton pauseButton;
	private final JButton resetButton;
	private final JPanel panel;
	/**
	 * Constraints for the reset button; the only constraints object kept as a field, all the
	 * others are locals.
	 */
	private final GridBagConstraints gbc1;
	private final JRadioButton field1Button;
	private final JRadioButton field2Button;
	private final JRadioButton field3Button;

	/**
	 * Tells MatchTimer which field is selected; each radio button gets its own instance carrying
	 * its fixed field number 1, 2 or 3.
	 */
	private class FieldAction implements ActionListener {
		private final int field;

		private FieldAction(int fieldIn) {
			field = fieldIn;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			MatchTimer.setField(field);
		}
	}

	/**
	 * Makes the three field radio buttons mutually exclusive once they are added at the end of the
	 * constructor.
	 */
	private final ButtonGroup fieldGroup = new ButtonGroup();

	/**
	 * Row 0 holds Start and the time label spanning columns 1 and 2, row 1 holds Abort, Pause and
	 * Reset, and row 2 holds the field panel across all three columns. Only column 0 and row 2
	 * carry weight, so extra width goes to the Start/Abort column and extra height to the field
	 * panel.
	 */
	public MatchTimerControlPanel() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 0, 0, 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, 0.0, 0.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);

		startButton = new JButton(StringBundle.getString("DisplaySettings.Start"));
		startButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Start the match, record its start time and save
				MatchTimer.start();
				// Order matters: the timer starts first, then the current match records its start
				// time, and save runs after the stamp so it is present when match data is written.
				DisplaySettings.getInstanceReference().getCurrMatch().markMatchStartTime();
				MatchController.getInstance().save();
			}
		});
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, DEFAULT_INSET, DEFAULT_INSET);
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(startButton, gbc);

		// Placeholder until configureUserInterface writes the real remaining time at the end of
		// the constructor.
		timeLabel = new JLabel("X:XX");
		timeLabel.setFont(new Font("Lucida Grande", 0, 26));
		gbc = new GridBagConstraints();
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 0, DEFAULT_INSET, 0);
		gbc.gridx = 1;
		gbc.gridy = 0;
		add(timeLabel, gbc);

		abortButton = new JButton(StringBundle.getString("DisplaySettings.Abort"));
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, DEFAULT_INSET, DEFAULT_INSET);
		gbc.gridx = 0;
		gbc.gridy = 1;
		add(abortButton, gbc);
		abortButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				MatchTimer.stop();
			}
		});

		pauseButton = new JButton(StringBundle.getString("DisplaySettings.Pause"));
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, DEFAULT_INSET, DEFAULT_INSET);
		gbc.gridx = 1;
		gbc.gridy = 1;
		add(pauseButton, gbc);
		pauseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// One button toggles: resume when paused, otherwise pause. Its caption is switched
				// between Pause and Continue by configureUserInterface, not here.
				if (MatchTimer.isPaused())
					MatchTimer.resume();
				else
					MatchTimer.pause();
			}
		});

		resetButton = new JButton(StringBundle.getString("DisplaySettings.Reset"));
		gbc1 = new GridBagConstraints();
		gbc1.insets = new Insets(0, 0, DEFAULT_INSET, 0);
		gbc1.gridx = 2;
		gbc1.gridy = 1;
		add(resetButton, gbc1);
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				MatchTimer.reset();
			}
		});

		// From here on, timer notifications reach update, which refreshes the buttons and the time
		// label.
		MatchTimer.addTimerObserver(this);

		{
			// Inner panel lays the three radio buttons side by side in one row; none of its
			// columns carries weight, so they keep their preferred widths.
			panel = new JPanel();
			GridBagConstraints gbcPanel = new GridBagConstraints();
			gbcPanel.gridwidth = 3;
			gbcPanel.insets = new Insets(0, 0, 0, DEFAULT_INSET);
			gbcPanel.fill = GridBagConstraints.BOTH;
			gbcPanel.gridx = 0;
			gbcPanel.gridy = 2;
			add(panel, gbcPanel);
			GridBagLayout gblPanel = new GridBagLayout();
			gblPanel.columnWidths = new int[] { 0, 0, 0, 0 };
			gblPanel.rowHeights = new int[] { 0, 0 };
			gblPanel.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
			gblPanel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
			panel.setLayout(gblPanel);

			field1Button = new JRadioButton(StringBundle.getFormattedString("general.Fieldn", 1));
			GridBagConstraints gbcField1Button = new GridBagConstraints();
			gbcField1Button.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gbcField1Button.insets = new Insets(0, 0, 0, DEFAULT_INSET);
			gbcField1Button.gridx = 0;
			gbcField1Button.gridy = 0;
			panel.add(field1Button, gbcField1Button);
			field1Button.addActionListener(new FieldAction(1));

			field2Button = new JRadioButton(StringBundle.getFormattedString("general.Fieldn", 2));
			GridBagConstraints gbcField2Button = new GridBagConstraints();
			gbcField2Button.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gbcField2Button.insets = new Insets(0, 0, 0, DEFAULT_INSET);
			gbcField2Button.gridx = 1;
			gbcField2Button.gridy = 0;
			panel.add(field2Button, gbcField2Button);
			field2Button.addActionListener(new FieldAction(2));

			field3Button = new JRadioButton(StringBundle.getFormattedString("general.Fieldn", 3));
			GridBagConstraints gbcField3Button = new GridBagConstraints();
			gbcField3Button.fill = java.awt.GridBagConstraints.HORIZONTAL;
			// Last button in the row, so it has no right inset.
			gbcField3Button.gridx = 2;
			gbcField3Button.gridy = 0;
			panel.add(field3Button, gbcField3Button);
			field3Button.addActionListener(new FieldAction(3));
		}

		// Make sure the UI reflects the current state of the timer
		configureUserInterface();

		fieldGroup.add(field1Button);
		fieldGroup.add(field2Button);
		fieldGroup.add(field3Button);
		// setSelected does not fire action listeners, so field 1 is shown as chosen without
		// calling MatchTimer.setField.
		field1Button.setSelected(true);
	}

	/**
	 * While the timer runs or is paused, only Pause/Continue and Abort are usable; when it does
	 * neither, only Start and Reset are. The running check is tested first.
	 */
	private void configureUserInterface() {
		if (MatchTimer.isRunning()) {
			startButton.setEnabled(false);
			resetButton.setEnabled(false);
			pauseButton.setEnabled(true);
			pauseButton.setText(StringBundle.getString("DisplaySettings.Pause"));
			abortButton.setEnabled(true);
		} else if (MatchTimer.isPaused()) {
			startButton.setEnabled(false);
			resetButton.setEnabled(false);
			pauseButton.setEnabled(true);
			pauseButton.setText(StringBundle.getString("DisplaySettings.Continue"));
			abortButton.setEnabled(true);
		} else {
			startButton.setEnabled(true);
			resetButton.setEnabled(true);
			pauseButton.setEnabled(false);
			pauseButton.setText(StringBundle.getString("DisplaySettings.Pause"));
			abortButton.setEnabled(false);
		}

		// Remaining seconds are split into whole minutes and seconds, with seconds zero-padded to
		// two digits: 150 gives 2 and 30, shown as 2:30, and 65 shows as 1:05.
		int matchTimeRemaining = MatchTimer.timeRemaining();
		int min = matchTimeRemaining / SEC_PER_MIN;
		int sec = matchTimeRemaining % SEC_PER_MIN;
		String timeString = String.format("%1$1d:%2$02d", min, sec);
		timeLabel.setText(timeString);
	}

	/**
	 * Hides only the three radio buttons; the inner panel that holds them stays in the layout.
	 */
	public void hideFieldButtons() {
		field1Button.setVisible(false);
		field2Button.setVisible(false);
		field3Button.setVisible(false);
	}

	@Override
	public final void update(Observable o, Object arg) {
		// Exact class comparison: only an observable whose runtime class is MatchTimer itself
		// triggers a refresh; other observables and subclasses are ignored.
		if (o.getClass() == MatchTimer.class)
			configureUserInterface();
	}
}
