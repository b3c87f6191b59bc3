/*
 * Builds a one-column form whose controls hold the dialog's result: the getters read the combo
 * boxes, radio groups and check boxes directly, and only the overlay colour and the canceled flag
 * live in fields. The OK and Cancel listeners set canceled and then dispose, so a caller shows the
 * dialog, waits for setVisible to return, then reads the getters. setDivisions may be called off
 * the event thread and passes its work to it. The resolution and field choices are stored as list
 * positions and turned back into an enum value or a field number when read.
 */
package com.dalderel.ftc.display;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal setup dialog of the audience, pit and match timer display. It lists the divisions that the
 * display's receiver has announced so far; after it closes, the caller checks isCanceled and reads
 * the choices through the getters.
 */
public class DisplaySelectDivisionDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts true, so a dialog closed with the window's close box reports as canceled.
	 */
	private boolean canceled = true;
	/**
	 * Changed only by the colour chooser behind overlayColorButton, whose background always
	 * mirrors this value; returned as is by getVideoOverlayColor.
	 */
	private Color videoOverlayColor = Color.GREEN;

	/**
	 * Its model is replaced as a whole by setDivisions rather than edited item by item.
	 */
	private final JComboBox divisionComboBox = new JComboBox();
	private final JComboBox resolutionComboBox = new JComboBox();
	private final JRadioButton audienceRadioButton;
	private final JRadioButton pitRadioButton;
	private final JRadioButton matchTimerRadioButton;
	/**
	 * The array length sets how many field buttons are built and the range of getSelectedField: 3
	 * gives fields 1 to 3.
	 */
	private final JRadioButton[] fieldRadioButtons = new JRadioButton[3];
	private final JCheckBox videoOverlayCheckBox;
	private final JButton overlayColorButton;
	private final JCheckBox alternateOverlayCheckBox;
	private final JCheckBox timerCheckBox;
	private final JCheckBox liveScoringCheckBox;

	/**
	 * With modal true, setVisible(true) blocks the caller until an OK or Cancel listener disposes
	 * the dialog.
	 */
	public DisplaySelectDivisionDialog(FTCDisplay parent, boolean modal) {
		super(parent, modal);
		setTitle(StringBundle.getString("DisplaySetupDialog.Title"));
		getContentPane().setLayout(new BorderLayout());
		JPanel contentPanel = new JPanel(new GridBagLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// gridx stays 0 and gridy keeps its default RELATIVE, so each component added with gbc
		// goes into a new row below the previous one.
		gbc.gridx = 0;

		contentPanel.add(new JLabel(StringBundle.getString("DisplaySetupDialog.SelectDivision")), gbc);
		contentPanel.add(divisionComboBox, gbc);
		contentPanel.add(new JLabel(StringBundle.getString("DisplaySetupDialog.SelectResolution")), gbc);
		// Items follow the order of Resolution.values(), which getResolution relies on.
		Enumerations.Resolution[] resolutions = Enumerations.Resolution.values();
		String[] resolutionStrings = new String[resolutions.length];
		for (int index = 0; index < resolutions.length; index++) {
			resolutionStrings[index] = resolutions[index].toString();
		}
		// DefaultComboBoxModel selects its first item when the array is non-empty, so a resolution
		// is selected before the user touches the list.
		resolutionComboBox.setModel(new DefaultComboBoxModel(resolutionStrings));
		contentPanel.add(resolutionComboBox, gbc);

		JPanel typePanel = new JPanel(new GridLayout(0, 1));
		typePanel.setBorder(new TitledBorder(StringBundle.getString("DisplaySetupDialog.DisplayType")));
		ButtonGroup typeButtonGroup = new ButtonGroup();
		// Preselected, and it is also the value getAudienceMode returns when neither of the other
		// two buttons is selected.
		audienceRadioButton = new JRadioButton(StringBundle.getString("DisplaySetupDialog.AudienceDisplay"), true);
		pitRadioButton = new JRadioButton(StringBundle.getString("DisplaySetupDialog.PitDisplay"));
		matchTimerRadioButton = new JRadioButton(StringBundle.getString("DisplaySetupDialog.MatchTimer"));
		for (JRadioButton button : new JRadioButton[] {audienceRadioButton, pitRadioButton, matchTimerRadioButton}) {
			typeButtonGroup.add(button);
			typePanel.add(button);
		}
		contentPanel.add(typePanel, gbc);

		// The field matters only to the match timer, which shows the matches of this field.
		JPanel fieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fieldPanel.setBorder(new TitledBorder(StringBundle.getString("DisplaySetupDialog.SelectField")));
		ButtonGroup fieldButtonGroup = new ButtonGroup();
		for (int i = 0; i < fieldRadioButtons.length; i++) {
			// Labels count from 1 while indexes count from 0; only Field 1 starts selected.
			fieldRadioButtons[i] = new JRadioButton(StringBundle.getFormattedString("general.Fieldn", i + 1), i == 0);
			fieldButtonGroup.add(fieldRadioButtons[i]);
			fieldPanel.add(fieldRadioButtons[i]);
		}
		contentPanel.add(fieldPanel, gbc);

		JPanel overlayPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		videoOverlayCheckBox = new JCheckBox(StringBundle.getString("DisplaySetupDialog.VideoOverlay"));
		overlayPanel.add(videoOverlayCheckBox);
		overlayColorButton = new JButton(StringBundle.getString("DisplaySetupDialog.OverlayColor"));
		overlayColorButton.setBackground(videoOverlayColor);
		overlayColorButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The chooser opens on the current colour and is owned by this dialog, so it stays
				// in front of it.
				Color chosen = JColorChooser.showDialog(DisplaySelectDivisionDialog.this,
						StringBundle.getString("DisplaySetupDialog.OverlayColor"), videoOverlayColor);
				// A chooser closed without a choice returns null and keeps the colour.
				if (chosen != null) {
					videoOverlayColor = chosen;
					overlayColorButton.setBackground(chosen);
				}
			}
		});
		overlayPanel.add(overlayColorButton);
		contentPanel.add(overlayPanel, gbc);
		alternateOverlayCheckBox = new JCheckBox(StringBundle.getString("DisplaySetupDialog.AlternateOverlay"));
		contentPanel.add(alternateOverlayCheckBox, gbc);
		timerCheckBox = new JCheckBox(StringBundle.getString("DisplaySetupDialog.UseTimer"), true);
		contentPanel.add(timerCheckBox, gbc);
		liveScoringCheckBox = new JCheckBox(StringBundle.getString("DisplaySetupDialog.LiveScoring"));
		contentPanel.add(liveScoringCheckBox, gbc);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton(StringBundle.getString("general.OK"));
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Set before dispose, so the caller sees the OK result as soon as setVisible
				// returns.
				canceled = false;
				dispose();
			}
		});
		buttonPane.add(okButton);
		// Pressing Enter anywhere in the dialog acts as OK.
		getRootPane().setDefaultButton(okButton);
		JButton cancelButton = new JButton(StringBundle.getString("general.Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				canceled = true;
				dispose();
			}
		});
		buttonPane.add(cancelButton);
		pack();
	}

	/**
	 * Called from the receiver thread each time a new division is announced; the list is copied and
	 * shown on the event thread, keeping the division already selected.
	 */
	public final void setDivisions(Vector<Division> inDivs) {
		// Copied on the calling thread so the Runnable reads a snapshot, not the caller's vector,
		// which may change before the Runnable runs.
		final Vector<Division> divisions = new Vector<Division>(inDivs);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Read before the model is swapped, because the new model selects its own first
				// item; null when the list was empty.
				Object selected = divisionComboBox.getSelectedItem();
				divisionComboBox.setModel(new DefaultComboBoxModel(divisions));
				if (selected != null) {
					// On a non-editable combo box this selects only an item equal to the old one,
					// so a division missing from the new list leaves the first one selected.
					divisionComboBox.setSelectedItem(selected);
				}
			}
		});
	}

	public boolean isCanceled() {
		return canceled;
	}

	public Enumerations.Resolution getResolution() {
		// The selected index is also the index into values(), since the items were built in that
		// order: index 2 gives values()[2].
		return Enumerations.Resolution.values()[resolutionComboBox.getSelectedIndex()];
	}

	public boolean useVideoOverlay() {
		return videoOverlayCheckBox.isSelected();
	}

	public boolean useAlternateOverlay() {
		return alternateOverlayCheckBox.isSelected();
	}

	public Color getVideoOverlayColor() {
		return videoOverlayColor;
	}

	public boolean useTimer() {
		return timerCheckBox.isSelected();
	}

	public boolean useLiveScoring() {
		return liveScoringCheckBox.isSelected();
	}

	/**
	 * Returns null while no division has been announced.
	 */
	public Division getSelectedDivision() {
		// Items are the Division objects passed to setDivisions, so the cast holds.
		return (Division) divisionComboBox.getSelectedItem();
	}

	public FTCDisplay.DisplayType getAudienceMode() {
		// Pit is checked before the match timer, and the audience display is the fallback,
		// matching its preselection.
		if (pitRadioButton.isSelected()) {
			return FTCDisplay.DisplayType.PIT_DISPLAY;
		} else if (matchTimerRadioButton.isSelected()) {
			return FTCDisplay.DisplayType.MATCH_TIMER;
		}
		return FTCDisplay.DisplayType.AUDIENCE_DISPLAY;
	}

	/**
	 * Field number from 1 to 3.
	 */
	public int getSelectedField() {
		// Starts at 1; the button group lets at most one button be selected, so the loop yields
		// its index plus 1, e.g. the third button gives 3.
		int field = 1;
		for (int i = 0; i < fieldRadioButtons.length; i++) {
			if (fieldRadioButtons[i].isSelected()) {
				field = i + 1;
			}
		}
		return field;
	}
}
