/*
 * Modal Swing dialog that gathers shot clock display settings: a screen resolution from
 * Enumerations.Resolution, one of three fields, and either local control with a typed division
 * name or remote control with a chosen Division. The constructor builds a grid-bag form,
 * preselects the first resolution, field 1 and local control, and packs the window. Division
 * choices come only from setDivisions; until it is called the division combo is empty and
 * getDivision returns null. Because the dialog is modal, callers show it, and once OK or Cancel
 * disposes it they read isCanceled and the getters.
 */
package com.dalderel.ftc.display.shotclock;

import com.FIRST.FTC.Common.Enumerations;
import com.dalderel.ftc.StringBundle;
import com.dalderel.ftc.event.Division;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ShotClockOptionsDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts true, so a dialog closed with the window's close box rather than a button reports as
	 * canceled.
	 */
	private boolean canceled = true;
	/**
	 * Holds the list last accepted by setDivisions; only its size is used, to decide whether the
	 * combo model is rebuilt.
	 */
	private Vector<Division> divisions = new Vector<Division>();

	private final JPanel contentPanel = new JPanel();

	private final JComboBox resolutionComboBox;
	private final ButtonGroup fieldButtonGroup = new ButtonGroup();
	private final ButtonGroup controlButtonGroup = new ButtonGroup();
	private final JRadioButton field1RadioButton;
	private final JRadioButton field2RadioButton;
	private final JRadioButton field3RadioButton;
	private final JRadioButton localControlRadioButton;
	private final JRadioButton remoteControlRadioButton;
	private final JComboBox divisionComboBox;
	private final JButton okButton;
	private final JButton cancelButton;
	private final JLabel divisionNameLabel;
	private final JTextField divisionNameTextField;

	/**
	 * Create the dialog.
	 */
	public ShotClockOptionsDialog() {
		// Modality makes setVisible(true) block until a button disposes the dialog, so the getters
		// can be read straight after showing it.
		setModal(true);
		setBounds(100, 100, 450, 450);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl = new GridBagLayout();
		// Column 2 takes all extra width, so the text field and division combo that start there
		// stretch when the dialog widens; nothing is placed in column 0.
		gbl.columnWeights = new double[]{0.0, 0.0, 1.0, 0.0};
		contentPanel.setLayout(gbl);
		{
			JLabel resolutionLabel = new JLabel(StringBundle.getString("DisplaySetupDialog.SelectResolution"));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 1;
			gbc.gridy = 0;
			contentPanel.add(resolutionLabel, gbc);
		}
		{
			Enumerations.Resolution[] resolutions = Enumerations.Resolution.values();
			String[] resolutionStrings = new String[resolutions.length];
			for(int index = 0; index < resolutions.length; index++) {
				// The combo lists the enum constants in declaration order, and getResolution
				// relies on that order to map the selected index back through values().
				resolutionStrings[index] = resolutions[index].toString();
			}
			
			resolutionComboBox = new JComboBox();
			resolutionComboBox.setModel(new DefaultComboBoxModel(resolutionStrings));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridx = 3;
			gbc.gridy = 0;
			contentPanel.add(resolutionComboBox, gbc);
		}
		JPanel fieldPanel = new JPanel();
		{
			fieldPanel.setBorder(new TitledBorder(null, StringBundle.getString("DisplaySetupDialog.SelectField"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridwidth = 3;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 1;
			gbc.gridy = 1;
			contentPanel.add(fieldPanel, gbc);
		}
		{
			// The field panel gets its own grid-bag, with the three field buttons side by side in
			// its row 0 at columns 0, 1 and 2.
			gbl = new GridBagLayout();
			fieldPanel.setLayout(gbl);
		}
		{
			field1RadioButton = new JRadioButton(StringBundle.getFormattedString("general.Fieldn", 1));
			fieldButtonGroup.add(field1RadioButton);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			fieldPanel.add(field1RadioButton, gbc);
		}
		{
			field2RadioButton = new JRadioButton(StringBundle.getFormattedString("general.Fieldn", 2));
			fieldButtonGroup.add(field2RadioButton);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 1;
			gbc.gridy = 0;
			fieldPanel.add(field2RadioButton, gbc);
		}
		{
			field3RadioButton = new JRadioButton(StringBundle.getFormattedString("general.Fieldn", 3));
			fieldButtonGroup.add(field3RadioButton);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 2;
			gbc.gridy = 0;
			fieldPanel.add(field3RadioButton, gbc);
		}
		// Local and remote share controlButtonGroup, so choosing one clears the other; the
		// division name row belongs under local and the division combo under remote.
		localControlRadioButton = new JRadioButton(StringBundle.getString("DisplaySetupDialog.LocalControl"));
		controlButtonGroup.add(localControlRadioButton);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 2;
		contentPanel.add(localControlRadioButton, gbc);
		{
			divisionNameLabel = new JLabel(StringBundle.getString("DisplaySetupDialog.DivisionName"));
			gbc = new GridBagConstraints();
			// The 20-pixel left inset indents this label beneath the local control button it
			// belongs to.
			gbc.insets = new Insets(0, 20, 0, 0);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 1;
			gbc.gridy = 3;
			contentPanel.add(divisionNameLabel, gbc);
		}
		{
			divisionNameTextField = new JTextField();
			GridBagConstraints gbc_textField = new GridBagConstraints();
			gbc_textField.gridwidth = 2;
			gbc_textField.fill = GridBagConstraints.HORIZONTAL;
			gbc_textField.gridx = 2;
			gbc_textField.gridy = 3;
			contentPanel.add(divisionNameTextField, gbc_textField);
			divisionNameTextField.setColumns(10);
		}
		remoteControlRadioButton = new JRadioButton(StringBundle.getString("DisplaySetupDialog.RemoteControl"));
		controlButtonGroup.add(remoteControlRadioButton);
		gbc = new GridBagConstraints();
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.gridy = 4;
		contentPanel.add(remoteControlRadioButton, gbc);
		{
			JLabel divisionLabel = new JLabel(StringBundle.getString("DisplaySetupDialog.SelectDivision"));
			gbc = new GridBagConstraints();
			gbc.insets = new Insets(0, 20, 0, 0);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 1;
			gbc.gridy = 5;
			contentPanel.add(divisionLabel, gbc);
		}
		{
			divisionComboBox = new JComboBox();
			gbc = new GridBagConstraints();
			gbc.gridwidth = 2;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridx = 2;
			gbc.gridy = 5;
			contentPanel.add(divisionComboBox, gbc);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				okButton = new JButton(StringBundle.getString("general.OK"));
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						canceled = false;
						dispose();
					}
				});
				buttonPane.add(okButton);
				// Pressing Enter anywhere in the dialog activates OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				cancelButton = new JButton(StringBundle.getString("general.Cancel"));
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Setting true again means a dialog reopened after an earlier OK still
						// reports canceled when Cancel is pressed.
						canceled = true;
						dispose();
					}
				});
				buttonPane.add(cancelButton);
			}
		}
		// With these defaults an untouched dialog returns resolution values()[0], field 1 and
		// local control.
		resolutionComboBox.setSelectedIndex(0);
		field1RadioButton.setSelected(true);
		localControlRadioButton.setSelected(true);
		
		// pack resizes to the preferred size, replacing the 450 by 450 from setBounds while
		// keeping the 100,100 position.
		pack();
	}

	public Division getDivision() {
		// The combo model holds the Division objects passed to setDivisions, so the cast matches;
		// with no selection the result is null.
		return (Division) divisionComboBox.getSelectedItem();
	}
	
	public String getDivisionName() {
		return divisionNameTextField.getText();
	}
	
	public int getField() {
		// Stays -1 only if none of the three buttons is selected; the constructor selects field 1,
		// so a new dialog returns 1.
		int field = -1;
		if(field1RadioButton.isSelected()) {
			field = 1;
		} else if(field2RadioButton.isSelected()) {
			field = 2;
		} else if(field3RadioButton.isSelected()) {
			field = 3;
		}
		
		return field;
	}
	
	public Enumerations.Resolution getResolution() {
		int selectedIdx = resolutionComboBox.getSelectedIndex();
		// Index maps straight to the enum, e.g. choosing the third entry returns values()[2].
		return Enumerations.Resolution.values()[selectedIdx];
	}
	
	public boolean isCanceled() {
		return canceled;
	}

	public final void setDivisions(Vector<Division> inDivs) {
		// Only sizes are compared: a list the same length as the current one leaves the combo
		// untouched, so an initial call with an empty Vector does nothing; going from 3 divisions
		// to 4 replaces the model and selects the first entry.
		if(inDivs.size() != this.divisions.size()) {
			this.divisions = inDivs;
			divisionComboBox.setModel(new DefaultComboBoxModel(inDivs));
			divisionComboBox.setSelectedIndex(0);
		}
	}
	
	public boolean usesRemoteControl() {
		// A false result means local control, the only other button in controlButtonGroup.
		return remoteControlRadioButton.isSelected();
	}
}
